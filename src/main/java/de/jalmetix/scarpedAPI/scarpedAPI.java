/*
 * Static facade over the native library: each method forwards to the matching scarpedAPIJNI call
 * and keeps no Java state. The register*APIProviders methods only trigger native registration. The
 * getInvalid* accessors hand back the native sentinel values that mark an absent id or coordinate.
 * The vector helpers wrap the native pointer they get back in a new Java vector object.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class scarpedAPI implements scarpedAPIConstants {
  /**
   * A zero pointer from native becomes null. Otherwise the pointer is wrapped with false as the
   * second constructor argument, whereas the vector helpers below pass true for the results they
   * create.
   */
  public static GeodCoordFloat getInvalidGeodCoord() {
    long cPtr = scarpedAPIJNI.InvalidGeodCoord_get();
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public static long ceilogb(long val) {
    return scarpedAPIJNI.ceilogb(val);
  }

  /**
   * No register method has a Java-side guard against repeated calls or a fixed order; each call
   * goes straight to native.
   */
  public static void registerAssetLoaderAPIProviders() {
    scarpedAPIJNI.registerAssetLoaderAPIProviders();
  }

  public static void registerConfigurationAPIProviders() {
    scarpedAPIJNI.registerConfigurationAPIProviders();
  }

  public static void registerDisplayInformationAPIProviders() {
    scarpedAPIJNI.registerDisplayInformationAPIProviders();
  }

  public static void registerFlightPlannerAPIProviders() {
    scarpedAPIJNI.registerFlightPlannerAPIProviders();
  }

  public static void registerGeographyAPIProviders() {
    scarpedAPIJNI.registerGeographyAPIProviders();
  }

  public static void registerGeoProcessingAPIProviders() {
    scarpedAPIJNI.registerGeoProcessingAPIProviders();
  }

  public static void registerMenuStructureAPIProviders() {
    scarpedAPIJNI.registerMenuStructureAPIProviders();
  }

  public static void registerNavigationAPIProviders() {
    scarpedAPIJNI.registerNavigationAPIProviders();
  }

  /**
   * This sentinel is a String, so compare it with equals, not ==.
   */
  public static String getInvalidOfflineCoverageID() {
    return scarpedAPIJNI.InvalidOfflineCoverageID_get();
  }

  public static long getInvalidOfflineCoverageIndex() {
    return scarpedAPIJNI.InvalidOfflineCoverageIndex_get();
  }

  public static void registerOfflineCoverageAPIProviders() {
    scarpedAPIJNI.registerOfflineCoverageAPIProviders();
  }

  public static void registerRegionSelectionAPIProviders() {
    scarpedAPIJNI.registerRegionSelectionAPIProviders();
  }

  public static void registerDynamicRegionsAPIProviders() {
    scarpedAPIJNI.registerDynamicRegionsAPIProviders();
  }

  public static void registerServerCommunicationAPIProviders() {
    scarpedAPIJNI.registerServerCommunicationAPIProviders();
  }

  /**
   * These ids come back as BigInteger, so compare them with equals or compareTo; == tests identity
   * and will not match reliably.
   */
  public static BigInteger getInvalidNID() {
    return scarpedAPIJNI.InvalidNID_get();
  }

  public static long getInvalidFID() {
    return scarpedAPIJNI.InvalidFID_get();
  }

  public static long getInvalidUID() {
    return scarpedAPIJNI.InvalidUID_get();
  }

  public static long getInvalidGID() {
    return scarpedAPIJNI.InvalidGID_get();
  }

  public static BigInteger getInvalidShapeID() {
    return scarpedAPIJNI.InvalidShapeID_get();
  }

  public static BigInteger getInvalidShapeRenderableID() {
    return scarpedAPIJNI.InvalidShapeRenderableID_get();
  }

  public static void registerShapeDatabaseAPIProviders() {
    scarpedAPIJNI.registerShapeDatabaseAPIProviders();
  }

  /**
   * This reads a different native accessor from getInvalidShapeID above, so do not assume the two
   * return the same value.
   */
  public static BigInteger getInvalidShapeId() {
    return scarpedAPIJNI.InvalidShapeId_get();
  }

  public static BigInteger getInvalidShapeRenderableId() {
    return scarpedAPIJNI.InvalidShapeRenderableId_get();
  }

  public static void registerRoutingAPIProviders() {
    scarpedAPIJNI.registerRoutingAPIProviders();
  }

  public static void registerNetworkAPIProviders() {
    scarpedAPIJNI.registerNetworkAPIProviders();
  }

  public static void registerMessageBrokerClientAPIProviders() {
    scarpedAPIJNI.registerMessageBrokerClientAPIProviders();
  }

  /**
   * param0 is passed both as a raw pointer and as the Java object itself, which keeps the proxy
   * reachable during the native call. The two Json values go only as raw pointers, so their
   * holders must stay referenced until the call returns.
   */
  public static boolean checkForNoErrorJFM(ActionResponse param0, SWIGTYPE_p_Json__Value param1, SWIGTYPE_p_Json__Value param2) {
    return scarpedAPIJNI.checkForNoErrorJFM(ActionResponse.getCPtr(param0), param0, SWIGTYPE_p_Json__Value.getCPtr(param1), SWIGTYPE_p_Json__Value.getCPtr(param2));
  }

  public static int getInvalidRID() {
    return scarpedAPIJNI.InvalidRID_get();
  }

  public static long getInvalidPID() {
    return scarpedAPIJNI.InvalidPID_get();
  }

  /**
   * The native side maps the int first, and swigToEnum then turns the native result into the Java
   * enum constant.
   */
  public static DSOpenState toOpenState(int i) {
    return DSOpenState.swigToEnum(scarpedAPIJNI.toOpenState(i));
  }

  public static long getInvalidRouteID() {
    return scarpedAPIJNI.InvalidRouteID_get();
  }

  public static BigInteger getInvalidMissionID() {
    return scarpedAPIJNI.InvalidMissionID_get();
  }

  public static int getMINIMUM_VECTOR_OUTPUT_PRECISION() {
    return scarpedAPIJNI.MINIMUM_VECTOR_OUTPUT_PRECISION_get();
  }

  public static void registerShapeLayerAPIProviders() {
    scarpedAPIJNI.registerShapeLayerAPIProviders();
  }

  public static void registerTrackManagerAPIProviders() {
    scarpedAPIJNI.registerTrackManagerAPIProviders();
  }

  public static int getInvalidTrackId() {
    return scarpedAPIJNI.InvalidTrackId_get();
  }

  public static void registerInternationalizationAPIProviders() {
    scarpedAPIJNI.registerInternationalizationAPIProviders();
  }

  /**
   * Each vmin, vmax and cross overload calls the native variant for its vector type, selected by
   * the numeric suffix. It wraps the fresh result with true, so the returned Java object takes the
   * result for its own, and neither argument is changed.
   */
  public static Vector2f vmin(Vector2f lhs, Vector2f rhs) {
    return new Vector2f(scarpedAPIJNI.vmin__SWIG_3(Vector2f.getCPtr(lhs), lhs, Vector2f.getCPtr(rhs), rhs), true);
  }

  public static Vector2f vmax(Vector2f lhs, Vector2f rhs) {
    return new Vector2f(scarpedAPIJNI.vmax__SWIG_3(Vector2f.getCPtr(lhs), lhs, Vector2f.getCPtr(rhs), rhs), true);
  }

  public static Vector3f cross(Vector3f lhs, Vector3f rhs) {
    return new Vector3f(scarpedAPIJNI.cross__SWIG_1(Vector3f.getCPtr(lhs), lhs, Vector3f.getCPtr(rhs), rhs), true);
  }

  public static Vector3f vmin(Vector3f lhs, Vector3f rhs) {
    return new Vector3f(scarpedAPIJNI.vmin__SWIG_4(Vector3f.getCPtr(lhs), lhs, Vector3f.getCPtr(rhs), rhs), true);
  }

  public static Vector3f vmax(Vector3f lhs, Vector3f rhs) {
    return new Vector3f(scarpedAPIJNI.vmax__SWIG_4(Vector3f.getCPtr(lhs), lhs, Vector3f.getCPtr(rhs), rhs), true);
  }

  public static Vector4f vmin(Vector4f lhs, Vector4f rhs) {
    return new Vector4f(scarpedAPIJNI.vmin__SWIG_5(Vector4f.getCPtr(lhs), lhs, Vector4f.getCPtr(rhs), rhs), true);
  }

  public static Vector4f vmax(Vector4f lhs, Vector4f rhs) {
    return new Vector4f(scarpedAPIJNI.vmax__SWIG_5(Vector4f.getCPtr(lhs), lhs, Vector4f.getCPtr(rhs), rhs), true);
  }

  public static Vector3d cross(Vector3d lhs, Vector3d rhs) {
    return new Vector3d(scarpedAPIJNI.cross__SWIG_2(Vector3d.getCPtr(lhs), lhs, Vector3d.getCPtr(rhs), rhs), true);
  }

  public static Vector3d vmin(Vector3d lhs, Vector3d rhs) {
    return new Vector3d(scarpedAPIJNI.vmin__SWIG_6(Vector3d.getCPtr(lhs), lhs, Vector3d.getCPtr(rhs), rhs), true);
  }

  public static Vector3d vmax(Vector3d lhs, Vector3d rhs) {
    return new Vector3d(scarpedAPIJNI.vmax__SWIG_6(Vector3d.getCPtr(lhs), lhs, Vector3d.getCPtr(rhs), rhs), true);
  }

  public static Vector3i cross(Vector3i lhs, Vector3i rhs) {
    return new Vector3i(scarpedAPIJNI.cross__SWIG_3(Vector3i.getCPtr(lhs), lhs, Vector3i.getCPtr(rhs), rhs), true);
  }

  public static Vector3i vmin(Vector3i lhs, Vector3i rhs) {
    return new Vector3i(scarpedAPIJNI.vmin__SWIG_7(Vector3i.getCPtr(lhs), lhs, Vector3i.getCPtr(rhs), rhs), true);
  }

  public static Vector3i vmax(Vector3i lhs, Vector3i rhs) {
    return new Vector3i(scarpedAPIJNI.vmax__SWIG_7(Vector3i.getCPtr(lhs), lhs, Vector3i.getCPtr(rhs), rhs), true);
  }

}

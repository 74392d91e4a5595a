/*
 * Exposes native geometric processing on line strings and coordinates. It resamples geodetic and
 * Cartesian line strings and projects a line string onto a heightfield. It also reads single
 * values for a coordinate from a heightfield, a geoid correction or a named grid file. There is no
 * public constructor here, so instances come through the protected constructor, and the caller
 * decides ownership. Each method passes both its address and this to the native call, which keeps
 * the wrapper reachable for the length of the call.
 */
package de.jalmetix.scarpedAPI;

public class GeoProcessingAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GeoProcessingAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeoProcessingAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned, and zeroing the address afterwards makes later calls from user code or
   * finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeoProcessingAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The two-argument overload below calls a different native entry point with no height, so the
   * native side decides how to sample without one. Both overloads wrap the result with true as the
   * ownership argument.
   */
  public SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t sampleLineString(SWIGTYPE_p_LineString3T_float_t lsarg1, float dist, int height) {
    return new SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t(scarpedAPIJNI.GeoProcessingAPI_sampleLineString__SWIG_0(swigCPtr, this, SWIGTYPE_p_LineString3T_float_t.getCPtr(lsarg1), dist, height), true);
  }

  public SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t sampleLineString(SWIGTYPE_p_LineString3T_float_t lsarg1, float dist) {
    return new SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t(scarpedAPIJNI.GeoProcessingAPI_sampleLineString__SWIG_1(swigCPtr, this, SWIGTYPE_p_LineString3T_float_t.getCPtr(lsarg1), dist), true);
  }

  /**
   * Same overload split as sampleLineString, applied to an array of Cartesian float vectors. The
   * input array is passed along with its address, so it stays reachable while it is sampled.
   */
  public Vector3fArray sampleCartesianLineString(Vector3fArray as, float dist, int height) {
    return new Vector3fArray(scarpedAPIJNI.GeoProcessingAPI_sampleCartesianLineString__SWIG_0(swigCPtr, this, Vector3fArray.getCPtr(as), as, dist, height), true);
  }

  public Vector3fArray sampleCartesianLineString(Vector3fArray as, float dist) {
    return new Vector3fArray(scarpedAPIJNI.GeoProcessingAPI_sampleCartesianLineString__SWIG_1(swigCPtr, this, Vector3fArray.getCPtr(as), as, dist), true);
  }

  /**
   * The three overloads reach three native entry points: one with dist and resolution, one with
   * dist only, and one with the line string alone.
   */
  public SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t projectOntoHeightfield(SWIGTYPE_p_LineString3T_float_t lsarg1, float dist, float resolution) {
    return new SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t(scarpedAPIJNI.GeoProcessingAPI_projectOntoHeightfield__SWIG_0(swigCPtr, this, SWIGTYPE_p_LineString3T_float_t.getCPtr(lsarg1), dist, resolution), true);
  }

  public SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t projectOntoHeightfield(SWIGTYPE_p_LineString3T_float_t lsarg1, float dist) {
    return new SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t(scarpedAPIJNI.GeoProcessingAPI_projectOntoHeightfield__SWIG_1(swigCPtr, this, SWIGTYPE_p_LineString3T_float_t.getCPtr(lsarg1), dist), true);
  }

  public SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t projectOntoHeightfield(SWIGTYPE_p_LineString3T_float_t lsarg1) {
    return new SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t(scarpedAPIJNI.GeoProcessingAPI_projectOntoHeightfield__SWIG_2(swigCPtr, this, SWIGTYPE_p_LineString3T_float_t.getCPtr(lsarg1)), true);
  }

  /**
   * The boolean is the native call's result. The float array is passed to the native side as
   * given, next to the coordinate's address.
   */
  public boolean getHeightFieldSample(GeodCoordFloat gc, float[] height) {
    return scarpedAPIJNI.GeoProcessingAPI_getHeightFieldSample(swigCPtr, this, GeodCoordFloat.getCPtr(gc), gc, height);
  }

  /**
   * Same pattern as getHeightFieldSample, but the input is a coordinate that already carries a
   * height.
   */
  public boolean getGeoidCorrectedHeight(GeodCoordHFloat geodCoord, float[] ret) {
    return scarpedAPIJNI.GeoProcessingAPI_getGeoidCorrectedHeight(swigCPtr, this, GeodCoordHFloat.getCPtr(geodCoord), geodCoord, ret);
  }

  /**
   * gridFileName travels as a Java string to the native lookup. It goes together with the
   * coordinate and a float array handled as in the other lookups.
   */
  public boolean getValueFromGrid(GeodCoordFloat gc, String gridFileName, float[] ret) {
    return scarpedAPIJNI.GeoProcessingAPI_getValueFromGrid(swigCPtr, this, GeodCoordFloat.getCPtr(gc), gc, gridFileName, ret);
  }

}

package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * Static native entry points into the native library. In nearly every method the first long is the
 * address of the native object being acted on. The proxy argument after it is the Java wrapper
 * holding that address, and passing it keeps the wrapper reachable until the call returns. Without
 * it, the wrapper could be collected and its native object freed while native code still uses the
 * address.
 */
public class scarpedAPIJNI {

  /**
   * The numbered variants differ only in how many trailing doubles they pass: four in _0, then
   * three, two, one, and none in _4. What the omitted values become is decided on the native side.
   */
  public final static native void Camera_setTiling__SWIG_0(long jarg1, Camera jarg1_, double jarg2, double jarg3, double jarg4, double jarg5);
  public final static native void Camera_setTiling__SWIG_1(long jarg1, Camera jarg1_, double jarg2, double jarg3, double jarg4);
  public final static native void Camera_setTiling__SWIG_2(long jarg1, Camera jarg1_, double jarg2, double jarg3);
  public final static native void Camera_setTiling__SWIG_3(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setTiling__SWIG_4(long jarg1, Camera jarg1_);
  public final static native void Camera_setSeparation(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setTargetRoll(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_, long jarg3, Vector3d jarg3_, double jarg4);
  /**
   * Returns the native address of the result rather than the coordinates themselves, and the
   * caller must wrap it before use.
   */
  public final static native long Camera_unprojectFromDevice__SWIG_0(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  /**
   * The trailing long has no proxy companion, so nothing on the Java side keeps that native object
   * alive during the call; the caller must.
   */
  public final static native long Camera_unprojectFromDevice__SWIG_1(long jarg1, Camera jarg1_, int jarg2, int jarg3, long jarg4);

  /**
   * BigInteger carries the value instead of long, so counts past Long.MAX_VALUE
   * (9223372036854775807) cross without wrapping to negative. Callers must not narrow the value
   * with longValue() unless they know it fits.
   */
  public final static native BigInteger ChallengeStats_distance_get(long jarg1, ChallengeStats jarg1_);
  /**
   * The BigInteger must fit the native field's range, and a negative or oversized value is left to
   * the native conversion.
   */
  public final static native void ChallengeStats_distance_set(long jarg1, ChallengeStats jarg1_, BigInteger jarg2);
  public final static native BigInteger ChallengeStats_descent_get(long jarg1, ChallengeStats jarg1_);
  public final static native void ChallengeStats_descent_set(long jarg1, ChallengeStats jarg1_, BigInteger jarg2);
  public final static native BigInteger ChallengeStats_seconds_get(long jarg1, ChallengeStats jarg1_);
  public final static native void ChallengeStats_seconds_set(long jarg1, ChallengeStats jarg1_, BigInteger jarg2);

  /**
   * Combines a RoutePart into this object and reports the outcome as a boolean, which callers
   * should check rather than assume success.
   */
  public final static native boolean CombinedRoutePart_combine(long jarg1, CombinedRoutePart jarg1_, long jarg2, RoutePart jarg2_);
  public final static native String CombinedRoutePart_shapeClass_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_shapeClass_set(long jarg1, CombinedRoutePart jarg1_, String jarg2);
  /**
   * Struct-typed field getters like this return a native address that the caller wraps; they do
   * not return a Java value.
   */
  public final static native long CombinedRoutePart_shapes_get(long jarg1, CombinedRoutePart jarg1_);
  /**
   * The array is passed by address together with its proxy, so the wrapper stays reachable while
   * native code reads it.
   */
  public final static native void CombinedRoutePart_shapes_set(long jarg1, CombinedRoutePart jarg1_, long jarg2, ShapeIDArray jarg2_);
  public final static native double CombinedRoutePart_startHeight_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_startHeight_set(long jarg1, CombinedRoutePart jarg1_, double jarg2);
  public final static native double CombinedRoutePart_endHeight_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_endHeight_set(long jarg1, CombinedRoutePart jarg1_, double jarg2);
  public final static native double CombinedRoutePart_length_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_length_set(long jarg1, CombinedRoutePart jarg1_, double jarg2);
  public final static native double CombinedRoutePart_duration_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_duration_set(long jarg1, CombinedRoutePart jarg1_, double jarg2);
  public final static native String CombinedRoutePart_databaseID_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_databaseID_set(long jarg1, CombinedRoutePart jarg1_, String jarg2);
  /**
   * Returns an address to be wrapped as GeodCoordFloat, not a coordinate value.
   */
  public final static native long CombinedRoutePart_startCoord_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_startCoord_set(long jarg1, CombinedRoutePart jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native long CombinedRoutePart_endCoord_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_endCoord_set(long jarg1, CombinedRoutePart jarg1_, long jarg2, GeodCoordFloat jarg2_);

  /**
   * Size and capacity come back as long, but get and set take an int index. Only indices 0 to
   * 2147483647 can be reached, even if size reports more.
   */
  public final static native long CombinedRoutePartArray_size(long jarg1, CombinedRoutePartArray jarg1_);
  public final static native long CombinedRoutePartArray_capacity(long jarg1, CombinedRoutePartArray jarg1_);
  /**
   * Takes a long count, unlike the int index used by get and set.
   */
  public final static native void CombinedRoutePartArray_reserve(long jarg1, CombinedRoutePartArray jarg1_, long jarg2);
  public final static native boolean CombinedRoutePartArray_isEmpty(long jarg1, CombinedRoutePartArray jarg1_);
  public final static native void CombinedRoutePartArray_clear(long jarg1, CombinedRoutePartArray jarg1_);
  public final static native void CombinedRoutePartArray_add(long jarg1, CombinedRoutePartArray jarg1_, long jarg2, CombinedRoutePart jarg2_);
  /**
   * Returns the native address of the element at the index, not a Java copy, and the caller must
   * wrap it before reading fields.
   */
  public final static native long CombinedRoutePartArray_get(long jarg1, CombinedRoutePartArray jarg1_, int jarg2);
  /**
   * The index is an int, so the same 2147483647 ceiling applies as for get. The element is passed
   * as an address together with its proxy to keep it alive during the call.
   */
  public final static native void CombinedRoutePartArray_set(long jarg1, CombinedRoutePartArray jarg1_, int jarg2, long jarg3, CombinedRoutePart jarg3_);

  /**
   * The one-argument overload below passes no boolean, leaving that choice to the native side.
   */
  public final static native boolean ConfigurationAPI_addConfiguration__SWIG_0(long jarg1, ConfigurationAPI jarg1_, String jarg2, boolean jarg3);
  public final static native boolean ConfigurationAPI_addConfiguration__SWIG_1(long jarg1, ConfigurationAPI jarg1_, String jarg2);
  /**
   * Returns a native address that the caller wraps, not a Java object.
   */
  public final static native long ConfigurationAPI_getConfiguration(long jarg1, ConfigurationAPI jarg1_);
  public final static native long ConfigurationAPI_getPaths(long jarg1, ConfigurationAPI jarg1_);
  /**
   * Both the argument and the result are raw native values without a proxy, so their lifetime is
   * managed entirely by the caller.
   */
  public final static native long ConfigurationAPI_connectIniChangeSlot(long jarg1, ConfigurationAPI jarg1_, long jarg2);

  /**
   * Date values cross the boundary as java.util.Date in both directions for this pair's first
   * member.
   */
  public final static native Date DSForecastDateCode_first_get(long jarg1, DSForecastDateCode jarg1_);
  public final static native void DSForecastDateCode_first_set(long jarg1, DSForecastDateCode jarg1_, Date jarg2);
  public final static native int DSForecastDateCode_second_get(long jarg1, DSForecastDateCode jarg1_);
  public final static native void DSForecastDateCode_second_set(long jarg1, DSForecastDateCode jarg1_, int jarg2);

  /**
   * Same container contract as the other arrays: long size and capacity, int index for get and
   * set.
   */
  public final static native long DSForecastDateCodesArray_size(long jarg1, DSForecastDateCodesArray jarg1_);
  public final static native long DSForecastDateCodesArray_capacity(long jarg1, DSForecastDateCodesArray jarg1_);
  public final static native void DSForecastDateCodesArray_reserve(long jarg1, DSForecastDateCodesArray jarg1_, long jarg2);
  public final static native boolean DSForecastDateCodesArray_isEmpty(long jarg1, DSForecastDateCodesArray jarg1_);
  public final static native void DSForecastDateCodesArray_clear(long jarg1, DSForecastDateCodesArray jarg1_);
  public final static native void DSForecastDateCodesArray_add(long jarg1, DSForecastDateCodesArray jarg1_, long jarg2, DSForecastDateCode jarg2_);
  public final static native long DSForecastDateCodesArray_get(long jarg1, DSForecastDateCodesArray jarg1_, int jarg2);
  public final static native void DSForecastDateCodesArray_set(long jarg1, DSForecastDateCodesArray jarg1_, int jarg2, long jarg3, DSForecastDateCode jarg3_);

  /**
   * The int arguments of these entry points are passed through as given, with no range checks on
   * the Java side.
   */
  public final static native void DSJsonUpdatesCallback_onWebcamUpdates(long jarg1, DSJsonUpdatesCallback jarg1_, int jarg2);
  public final static native void DSJsonUpdatesCallback_onWeatherUpdates(long jarg1, DSJsonUpdatesCallback jarg1_, int jarg2);
  public final static native void DSJsonUpdatesCallback_onSkiCircuitsUpdates(long jarg1, DSJsonUpdatesCallback jarg1_, int jarg2);
  public final static native void DSJsonUpdatesCallback_onSlopeUpdates(long jarg1, DSJsonUpdatesCallback jarg1_, int jarg2);
  public final static native void DSJsonUpdatesCallback_onLiftUpdates(long jarg1, DSJsonUpdatesCallback jarg1_, int jarg2);
  /**
   * Unlike the other update entry points, this one and onCompleted take no int argument.
   */
  public final static native void DSJsonUpdatesCallback_onNewsUpdates(long jarg1, DSJsonUpdatesCallback jarg1_);
  public final static native void DSJsonUpdatesCallback_onCompleted(long jarg1, DSJsonUpdatesCallback jarg1_);
  /**
   * Binds this Java object to its native counterpart so that native calls to the callback methods
   * reach the Java overrides. mem_own says whether the Java side is responsible for deleting the
   * native object. weak_global picks a weak global reference, which lets the Java object be
   * collected even while native code still holds its counterpart. This must run before native code
   * invokes any callback, or the overrides are never reached.
   */
  public final static native void DSJsonUpdatesCallback_director_connect(DSJsonUpdatesCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Switches ownership of the native object after construction. take_or_release chooses between
   * the Java side taking deletion responsibility and releasing it to native code. Whichever side
   * ends up not owning must not delete the object.
   */
  public final static native void DSJsonUpdatesCallback_change_ownership(DSJsonUpdatesCallback obj, long cptr, boolean take_or_release);

  public final static native int DSLift_rid_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_rid_set(long jarg1, DSLift jarg1_, int jarg2);
  public final static native long DSLift_pid_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_pid_set(long jarg1, DSLift jarg1_, long jarg2);
  public final static native void DSLift_name_set(long jarg1, DSLift jarg1_, String jarg2);
  public final static native String DSLift_name_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_number_set(long jarg1, DSLift jarg1_, long jarg2);
  public final static native long DSLift_number_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_typeCode_set(long jarg1, DSLift jarg1_, long jarg2);
  public final static native long DSLift_typeCode_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_typeName_set(long jarg1, DSLift jarg1_, String jarg2);
  public final static native String DSLift_typeName_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_capacity_set(long jarg1, DSLift jarg1_, long jarg2);
  public final static native long DSLift_capacity_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_infoText_set(long jarg1, DSLift jarg1_, String jarg2);
  public final static native String DSLift_infoText_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_seasenStart_set(long jarg1, DSLift jarg1_, Date jarg2);
  public final static native Date DSLift_seasenStart_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_seasenEnd_set(long jarg1, DSLift jarg1_, Date jarg2);
  public final static native Date DSLift_seasenEnd_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_state_set(long jarg1, DSLift jarg1_, int jarg2);
  public final static native int DSLift_state_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_openEnd_set(long jarg1, DSLift jarg1_, Date jarg2);
  public final static native Date DSLift_openEnd_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_openStart_set(long jarg1, DSLift jarg1_, Date jarg2);
  public final static native Date DSLift_openStart_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_rid_skiresort_set(long jarg1, DSLift jarg1_, int jarg2);
  public final static native int DSLift_rid_skiresort_get(long jarg1, DSLift jarg1_);
  /**
   * Validity is reported by native code, and the check happens entirely on the native side.
   */
  public final static native boolean DSLift_isValid(long jarg1, DSLift jarg1_);

  public final static native long DSLiftsArray_size(long jarg1, DSLiftsArray jarg1_);
  public final static native long DSLiftsArray_capacity(long jarg1, DSLiftsArray jarg1_);
  public final static native void DSLiftsArray_reserve(long jarg1, DSLiftsArray jarg1_, long jarg2);
  public final static native boolean DSLiftsArray_isEmpty(long jarg1, DSLiftsArray jarg1_);
  public final static native void DSLiftsArray_clear(long jarg1, DSLiftsArray jarg1_);
  public final static native void DSLiftsArray_add(long jarg1, DSLiftsArray jarg1_, long jarg2, DSLift jarg2_);
  public final static native long DSLiftsArray_get(long jarg1, DSLiftsArray jarg1_, int jarg2);
  public final static native void DSLiftsArray_set(long jarg1, DSLiftsArray jarg1_, int jarg2, long jarg3, DSLift jarg3_);

  public final static native long DSNewsArray_size(long jarg1, DSNewsArray jarg1_);
  public final static native long DSNewsArray_capacity(long jarg1, DSNewsArray jarg1_);
  public final static native void DSNewsArray_reserve(long jarg1, DSNewsArray jarg1_, long jarg2);
  public final static native boolean DSNewsArray_isEmpty(long jarg1, DSNewsArray jarg1_);
  public final static native void DSNewsArray_clear(long jarg1, DSNewsArray jarg1_);
  public final static native void DSNewsArray_add(long jarg1, DSNewsArray jarg1_, long jarg2, DSNewsItem jarg2_);
  public final static native long DSNewsArray_get(long jarg1, DSNewsArray jarg1_, int jarg2);
  public final static native void DSNewsArray_set(long jarg1, DSNewsArray jarg1_, int jarg2, long jarg3, DSNewsItem jarg3_);

  public final static native void DSNewsItem_date_set(long jarg1, DSNewsItem jarg1_, Date jarg2);
  public final static native Date DSNewsItem_date_get(long jarg1, DSNewsItem jarg1_);
  public final static native void DSNewsItem_headline_set(long jarg1, DSNewsItem jarg1_, String jarg2);
  public final static native String DSNewsItem_headline_get(long jarg1, DSNewsItem jarg1_);
  public final static native void DSNewsItem_short_text_set(long jarg1, DSNewsItem jarg1_, String jarg2);
  public final static native String DSNewsItem_short_text_get(long jarg1, DSNewsItem jarg1_);
  public final static native void DSNewsItem_detail_text_set(long jarg1, DSNewsItem jarg1_, String jarg2);
  public final static native String DSNewsItem_detail_text_get(long jarg1, DSNewsItem jarg1_);
  public final static native void DSNewsItem_title_set(long jarg1, DSNewsItem jarg1_, String jarg2);
  public final static native String DSNewsItem_title_get(long jarg1, DSNewsItem jarg1_);
  public final static native void DSNewsItem_imageURL_set(long jarg1, DSNewsItem jarg1_, String jarg2);
  public final static native String DSNewsItem_imageURL_get(long jarg1, DSNewsItem jarg1_);

  /**
   * The state argument is a short, which is narrower than the int used for the identifier before
   * it.
   */
  public final static native void DSOpenStateUpdatesCallback_onLiftOpenStateUpdate(long jarg1, DSOpenStateUpdatesCallback jarg1_, int jarg2, short jarg3);
  public final static native void DSOpenStateUpdatesCallback_onSlopeOpenStateUpdate(long jarg1, DSOpenStateUpdatesCallback jarg1_, int jarg2, short jarg3);
  public final static native void DSOpenStateUpdatesCallback_onCompleted(long jarg1, DSOpenStateUpdatesCallback jarg1_);

  /**
   * Goes through virtual dispatch, so once the director is connected this reaches a Java override
   * when one exists.
   */
  public final static native void DSPushNotificationCallback_onPushNotificationReceived(long jarg1, DSPushNotificationCallback jarg1_, long jarg2, DSPushNotification jarg2_);
  /**
   * Calls the native base implementation directly, skipping dispatch to a Java override. A Java
   * subclass needs this for super-style calls, because the plain entry point would route back into
   * the override and recurse without end.
   */
  public final static native void DSPushNotificationCallback_onPushNotificationReceivedSwigExplicitDSPushNotificationCallback(long jarg1, DSPushNotificationCallback jarg1_, long jarg2, DSPushNotification jarg2_);
  /**
   * Same binding rules as DSJsonUpdatesCallback_director_connect: mem_own decides who deletes the
   * native object, and weak_global decides whether the Java object may be collected first.
   */
  public final static native void DSPushNotificationCallback_director_connect(DSPushNotificationCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void DSPushNotificationCallback_change_ownership(DSPushNotificationCallback obj, long cptr, boolean take_or_release);

  /**
   * Returns a String built on the native side from the String argument.
   */
  public final static native String DSPushNotification_getLink(long jarg1, DSPushNotification jarg1_, String jarg2);
  public final static native String DSPushNotification_getMessage(long jarg1, DSPushNotification jarg1_, String jarg2);
  /**
   * Lets callers test for an empty notification before reading its link or message.
   */
  public final static native boolean DSPushNotification_empty(long jarg1, DSPushNotification jarg1_);

  public final static native void DSRegionLiftData_skiresortRID_set(long jarg1, DSRegionLiftData jarg1_, int jarg2);
  public final static native int DSRegionLiftData_skiresortRID_get(long jarg1, DSRegionLiftData jarg1_);
  public final static native void DSRegionLiftData_openLiftCount_set(long jarg1, DSRegionLiftData jarg1_, long jarg2);
  public final static native long DSRegionLiftData_openLiftCount_get(long jarg1, DSRegionLiftData jarg1_);
  /**
   * The lifts array is passed by address together with its proxy, so the wrapper stays reachable
   * while native code reads it.
   */
  public final static native void DSRegionLiftData_lifts_set(long jarg1, DSRegionLiftData jarg1_, long jarg2, DSLiftsArray jarg2_);
  /**
   * Returns the native address of the lifts array, which the caller wraps.
   */
  public final static native long DSRegionLiftData_lifts_get(long jarg1, DSRegionLiftData jarg1_);

  public final static native long DSRegionLiftsDataArray_size(long jarg1, DSRegionLiftsDataArray jarg1_);
  public final static native long DSRegionLiftsDataArray_capacity(long jarg1, DSRegionLiftsDataArray jarg1_);
  public final static native void DSRegionLiftsDataArray_reserve(long jarg1, DSRegionLiftsDataArray jarg1_, long jarg2);
  public final static native boolean DSRegionLiftsDataArray_isEmpty(long jarg1, DSRegionLiftsDataArray jarg1_);
  public final static native void DSRegionLiftsDataArray_clear(long jarg1, DSRegionLiftsDataArray jarg1_);
  public final static native void DSRegionLiftsDataArray_add(long jarg1, DSRegionLiftsDataArray jarg1_, long jarg2, DSRegionLiftData jarg2_);
  public final static native long DSRegionLiftsDataArray_get(long jarg1, DSRegionLiftsDataArray jarg1_, int jarg2);
  public final static native void DSRegionLiftsDataArray_set(long jarg1, DSRegionLiftsDataArray jarg1_, int jarg2, long jarg3, DSRegionLiftData jarg3_);

  /**
   * The slopes array is passed by address together with its proxy, following the same rule as the
   * lifts setter.
   */
  public final static native void DSRegionSlopeData_slopes_set(long jarg1, DSRegionSlopeData jarg1_, long jarg2, DSSlopesArray jarg2_);
  public final static native long DSRegionSlopeData_slopes_get(long jarg1, DSRegionSlopeData jarg1_);

  public final static native long DSRegionSlopesDataArray_size(long jarg1, DSRegionSlopesDataArray jarg1_);
  public final static native long DSRegionSlopesDataArray_capacity(long jarg1, DSRegionSlopesDataArray jarg1_);
  public final static native void DSRegionSlopesDataArray_reserve(long jarg1, DSRegionSlopesDataArray jarg1_, long jarg2);
  public final static native boolean DSRegionSlopesDataArray_isEmpty(long jarg1, DSRegionSlopesDataArray jarg1_);
  public final static native void DSRegionSlopesDataArray_clear(long jarg1, DSRegionSlopesDataArray jarg1_);
  public final static native void DSRegionSlopesDataArray_add(long jarg1, DSRegionSlopesDataArray jarg1_, long jarg2, DSRegionSlopeData jarg2_);
  public final static native long DSRegionSlopesDataArray_get(long jarg1, DSRegionSlopesDataArray jarg1_, int jarg2);
  public final static native void DSRegionSlopesDataArray_set(long jarg1, DSRegionSlopesDataArray jarg1_, int jarg2, long jarg3, DSRegionSlopeData jarg3_);

  public final static native long DSRegionWeatherDataArray_size(long jarg1, DSRegionWeatherDataArray jarg1_);
  public final static native long DSRegionWeatherDataArray_capacity(long jarg1, DSRegionWeatherDataArray jarg1_);
  public final static native void DSRegionWeatherDataArray_reserve(long jarg1, DSRegionWeatherDataArray jarg1_, long jarg2);
  public final static native boolean DSRegionWeatherDataArray_isEmpty(long jarg1, DSRegionWeatherDataArray jarg1_);
  public final static native void DSRegionWeatherDataArray_clear(long jarg1, DSRegionWeatherDataArray jarg1_);
  public final static native void DSRegionWeatherDataArray_add(long jarg1, DSRegionWeatherDataArray jarg1_, long jarg2, DSRegionWeatherData jarg2_);
  public final static native long DSRegionWeatherDataArray_get(long jarg1, DSRegionWeatherDataArray jarg1_, int jarg2);
  public final static native void DSRegionWeatherDataArray_set(long jarg1, DSRegionWeatherDataArray jarg1_, int jarg2, long jarg3, DSRegionWeatherData jarg3_);

  public final static native void DSRegionWeatherData_id_set(long jarg1, DSRegionWeatherData jarg1_, int jarg2);
  public final static native int DSRegionWeatherData_id_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_name_set(long jarg1, DSRegionWeatherData jarg1_, String jarg2);
  public final static native String DSRegionWeatherData_name_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_mountainWeatherCode_set(long jarg1, DSRegionWeatherData jarg1_, int jarg2);
  public final static native int DSRegionWeatherData_mountainWeatherCode_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_valleyWeatherCode_set(long jarg1, DSRegionWeatherData jarg1_, int jarg2);
  public final static native int DSRegionWeatherData_valleyWeatherCode_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_mountainTemperature_set(long jarg1, DSRegionWeatherData jarg1_, float jarg2);
  public final static native float DSRegionWeatherData_mountainTemperature_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_valleyTemperature_set(long jarg1, DSRegionWeatherData jarg1_, float jarg2);
  public final static native float DSRegionWeatherData_valleyTemperature_get(long jarg1, DSRegionWeatherData jarg1_);
  /**
   * Snow depths are exchanged as long values in centimeters, as the field name states.
   */
  public final static native void DSRegionWeatherData_mountainSnowDepthCentiMeters_set(long jarg1, DSRegionWeatherData jarg1_, long jarg2);
  public final static native long DSRegionWeatherData_mountainSnowDepthCentiMeters_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_valleySnowDepthCentiMeters_set(long jarg1, DSRegionWeatherData jarg1_, long jarg2);
  public final static native long DSRegionWeatherData_valleySnowDepthCentiMeters_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_mountainWindSpeed_set(long jarg1, DSRegionWeatherData jarg1_, float jarg2);
  public final static native float DSRegionWeatherData_mountainWindSpeed_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_valleyWindSpeed_set(long jarg1, DSRegionWeatherData jarg1_, float jarg2);
  public final static native float DSRegionWeatherData_valleyWindSpeed_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_slopesTotal_set(long jarg1, DSRegionWeatherData jarg1_, long jarg2);
  public final static native long DSRegionWeatherData_slopesTotal_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_slopesOpen_set(long jarg1, DSRegionWeatherData jarg1_, long jarg2);
  public final static native long DSRegionWeatherData_slopesOpen_get(long jarg1, DSRegionWeatherData jarg1_);
  /**
   * The forecast codes array is passed by address together with its proxy.
   */
  public final static native void DSRegionWeatherData_forecastDateCodes_set(long jarg1, DSRegionWeatherData jarg1_, long jarg2, DSForecastDateCodesArray jarg2_);
  /**
   * Returns a native address to be wrapped as DSForecastDateCodesArray.
   */
  public final static native long DSRegionWeatherData_forecastDateCodes_get(long jarg1, DSRegionWeatherData jarg1_);

  public final static native long DSRegionWebcamDataArray_size(long jarg1, DSRegionWebcamDataArray jarg1_);
  public final static native long DSRegionWebcamDataArray_capacity(long jarg1, DSRegionWebcamDataArray jarg1_);
  public final static native void DSRegionWebcamDataArray_reserve(long jarg1, DSRegionWebcamDataArray jarg1_, long jarg2);
  public final static native boolean DSRegionWebcamDataArray_isEmpty(long jarg1, DSRegionWebcamDataArray jarg1_);
  public final static native void DSRegionWebcamDataArray_clear(long jarg1, DSRegionWebcamDataArray jarg1_);
  public final static native void DSRegionWebcamDataArray_add(long jarg1, DSRegionWebcamDataArray jarg1_, long jarg2, DSRegionWebcamData jarg2_);
  public final static native long DSRegionWebcamDataArray_get(long jarg1, DSRegionWebcamDataArray jarg1_, int jarg2);
  public final static native void DSRegionWebcamDataArray_set(long jarg1, DSRegionWebcamDataArray jarg1_, int jarg2, long jarg3, DSRegionWebcamData jarg3_);

  /**
   * The webcams array is passed by address together with its proxy.
   */
  public final static native void DSRegionWebcamData_webcams_set(long jarg1, DSRegionWebcamData jarg1_, long jarg2, DSWebcamsArray jarg2_);
  public final static native long DSRegionWebcamData_webcams_get(long jarg1, DSRegionWebcamData jarg1_);

}

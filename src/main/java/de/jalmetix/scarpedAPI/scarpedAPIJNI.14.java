package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * Each method here is a bare binding to a native function, with no Java body. The native library
 * matches methods by class, method name and signature, so renaming a method, changing a parameter
 * type or moving the class breaks that match. Calls then fail with UnsatisfiedLinkError, and they
 * also fail that way until the library that holds these functions has been loaded.
 */
public class scarpedAPIJNI {

  /**
   * Read-only string constants held on the native side. Only getters exist, so Java cannot change
   * these values. Every call crosses into native code, so callers that need a value often should
   * keep the result instead of calling again.
   */
  public final static native String TrackManagerAPI_OriginGroupShared_get();
  public final static native String TrackManagerAPI_OriginGroupRouting_get();
  public final static native String TrackManagerAPI_OriginGroupOwn_get();
  public final static native String TrackManagerAPI_OriginUndefined_get();
  public final static native String TrackManagerAPI_OriginShared_get();
  public final static native String TrackManagerAPI_OriginRouting_get();
  public final static native String TrackManagerAPI_OriginPlanned_get();
  public final static native String TrackManagerAPI_OriginUserTracking_get();
  public final static native String TrackManagerAPI_OriginMLTSession_get();
  public final static native String TrackManagerAPI_OriginMLTSessionProvisional_get();
  public final static native String TrackManagerAPI_OriginIGCImport_get();
  public final static native String TrackManagerAPI_OriginKomootTourRecorded_get();
  public final static native String TrackManagerAPI_OriginKomootTourPlanned_get();
  public final static native String TrackManagerAPI_OriginKomootTourUnknown_get();
  public final static native String TrackManagerAPI_TypeUndefined_get();
  public final static native String TrackManagerAPI_TypeHike_get();
  public final static native String TrackManagerAPI_TypeBicycle_get();
  public final static native String TrackManagerAPI_TypeFlight_get();
  public final static native String TrackManagerAPI_TypeSkiTour_get();
  public final static native String TrackManagerAPI_TypeOther_get();
  public final static native String TrackManagerAPI_TypeMountainHike_get();
  public final static native String TrackManagerAPI_TypeAlpineTour_get();
  public final static native String TrackManagerAPI_TypeViaFerrata_get();
  public final static native String TrackManagerAPI_TypeAlpineSkiing_get();
  public final static native String TrackManagerAPI_TypeRacingCycle_get();
  public final static native String TrackManagerAPI_TypeMTB_get();
  public final static native String TrackManagerAPI_TypeJogging_get();
  /**
   * Convention for every member call below: the first long is the address of the native object,
   * and the typed argument after it is that object's Java wrapper. The wrapper is passed so it
   * stays reachable for the whole call. If the wrapper frees its native object when it is
   * collected, a call given only the address could see that object freed mid-call. Nothing on the
   * Java side validates the address, so 0 or an already released address reaches native code
   * unchecked.
   */
  public final static native long TrackManagerAPI_TrackImage_image_get(long jarg1, TrackManagerAPI.TrackImage jarg1_);
  /**
   * The image is passed the same way as the receiver: its address plus its wrapper, which keeps
   * the XLContentFile wrapper reachable while the call runs.
   */
  public final static native void TrackManagerAPI_TrackImage_image_set(long jarg1, TrackManagerAPI.TrackImage jarg1_, long jarg2, XLContentFile jarg2_);
  public final static native int TrackManagerAPI_TrackImage_trackId_get(long jarg1, TrackManagerAPI.TrackImage jarg1_);
  public final static native void TrackManagerAPI_TrackImage_trackId_set(long jarg1, TrackManagerAPI.TrackImage jarg1_, int jarg2);
  public final static native void TrackManagerAPI_enableTrackRendering(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * The numbered suffixes give each overload its own native function, because a native name cannot
   * be overloaded. The three variants differ only in their trailing argument: an int, a boolean,
   * or none.
   */
  public final static native void TrackManagerAPI_disableTrackRendering__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native void TrackManagerAPI_disableTrackRendering__SWIG_1(long jarg1, TrackManagerAPI jarg1_, boolean jarg2);
  public final static native void TrackManagerAPI_disableTrackRendering__SWIG_2(long jarg1, TrackManagerAPI jarg1_);
  /**
   * Java arrays pass by reference, so any values the native side writes into these float arrays
   * are visible to the caller after return. Their required lengths are not checked in Java.
   */
  public final static native void TrackManagerAPI_calculateLatLonHeight(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, float[] jarg4, float[] jarg5, float[] jarg6, float[] jarg7, long jarg8);
  public final static native void TrackManagerAPI_calculateLatLonHeightShort(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, float[] jarg4, float[] jarg5, float[] jarg6);
  public final static native String TrackManagerAPI_exportGPXTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
  public final static native String TrackManagerAPI_exportGPXTrack__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * The callback wrapper passed here keeps the callback reachable only for the duration of this
   * call. Any later use of the callback from native code depends on the caller keeping its own
   * reference.
   */
  public final static native void TrackManagerAPI_endMultiLiveTrackingSession(long jarg1, TrackManagerAPI jarg1_, long jarg2, MLTSessionCallback jarg2_, long jarg3);
  public final static native void TrackManagerAPI_addedMultiLiveTrackingSamples(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingCurrentSession(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_connectMultiLiveTrackingMessageSentListener(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native void TrackManagerAPI_clearTrackSamples(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * BigInteger carries a value that may not fit a signed long. For example, 18446744073709551615
   * (2^64 - 1) fits in a BigInteger, while a long tops out at 9223372036854775807.
   */
  public final static native BigInteger TrackManagerAPI_getNID(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * Two lookups with one name: the long overload and the BigInteger overload below bind to
   * separate native functions. The BigInteger form can take values above Long.MAX_VALUE.
   */
  public final static native int TrackManagerAPI_findTrackID__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native int TrackManagerAPI_findTrackID__SWIG_1(long jarg1, TrackManagerAPI jarg1_, BigInteger jarg2);
  public final static native String TrackManagerAPI_getMLTFriendNameForTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getMLTFriendName(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native boolean TrackManagerAPI_enableMultiLiveTrackingUserTrack(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
  public final static native boolean TrackManagerAPI_enableMultiLiveTrackingUserMarker(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
  public final static native boolean TrackManagerAPI_enableMultiLiveTrackingUser(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
  public final static native long TrackManagerAPI_getMultiLiveTrackingSessionIds(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingSessionIdsArray(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingUID__SWIG_0(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
  public final static native long TrackManagerAPI_getMultiLiveTrackingTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native int TrackManagerAPI_getMultiLiveTrackingTrackId(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native long TrackManagerAPI_getMultiLiveTrackingUserIndex(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native String TrackManagerAPI_getMultiLiveTrackingUserAbbreviation(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  /**
   * The GeodCoordFloat is passed as address plus wrapper, like the receiver, so that object stays
   * reachable for the call.
   */
  public final static native long TrackManagerAPI_getMultiLiveTrackingLastUpdate(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3, GeodCoordFloat jarg3_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingSession(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native long TrackManagerAPI_getMLTUserColorsList(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMLTUserColorsTopomapList(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingUID__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native long TrackManagerAPI_getMultiLiveTrackingUID__SWIG_2(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native long TrackManagerAPI_getMultiLiveTrackingUpdateInterval(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingEnabledTrackIds(long jarg1, TrackManagerAPI jarg1_);
  public final static native void TrackManagerAPI_addMLTFriend(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3, TrackManagerAPI.MLTFriendListEntry jarg3_);
  public final static native boolean TrackManagerAPI_getAllowReFilterSmoothing(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getComment(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getDescription(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getOrigin(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native long TrackManagerAPI_getOriginList(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getOriginsInGroup(long jarg1, TrackManagerAPI jarg1_, String jarg2);
  public final static native String TrackManagerAPI_getOriginGroup__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getOriginGroup__SWIG_1(long jarg1, TrackManagerAPI jarg1_, String jarg2);
  public final static native String TrackManagerAPI_getDefaultTrackType(long jarg1, TrackManagerAPI jarg1_);
  public final static native float TrackManagerAPI_getSamplingDistance(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native int TrackManagerAPI_addTrack(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native String TrackManagerAPI_getRegion(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native void TrackManagerAPI_deleteTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * The two cutTrack variants differ only in the final boolean. Both UIntArray arguments are
   * passed as address plus wrapper and must refer to live native arrays.
   */
  public final static native int TrackManagerAPI_cutTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, UIntArray jarg3_, long jarg4, UIntArray jarg4_, String jarg5, boolean jarg6);
  public final static native int TrackManagerAPI_cutTrack__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, UIntArray jarg3_, long jarg4, UIntArray jarg4_, String jarg5);
  /**
   * The getSeries variants shrink by dropping trailing booleans, from two to none. Argument order
   * must match the native side exactly, because native code matches arguments by position, not by
   * name.
   */
  public final static native boolean TrackManagerAPI_getSeries__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, FloatArray jarg3_, long jarg4, FloatArray jarg4_, long jarg5, FloatArray jarg5_, long jarg6, boolean jarg7, boolean jarg8);
  public final static native boolean TrackManagerAPI_getSeries__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, FloatArray jarg3_, long jarg4, FloatArray jarg4_, long jarg5, FloatArray jarg5_, long jarg6, boolean jarg7);
  public final static native boolean TrackManagerAPI_getSeries__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, FloatArray jarg3_, long jarg4, FloatArray jarg4_, long jarg5, FloatArray jarg5_, long jarg6);
  public final static native String TrackManagerAPI_getBaseStorageLocation(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getContainingRegions(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, DynamicRegionsAPI jarg3_);
  public final static native long TrackManagerAPI_calculateSampleCount__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
  public final static native long TrackManagerAPI_calculateSampleCount__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * The Date travels as a Java object. Converting it to a native time happens on the native side,
   * not here.
   */
  public final static native long TrackManagerAPI_collectSamplesSince(long jarg1, TrackManagerAPI jarg1_, int jarg2, Date jarg2_);
  public final static native String TrackManagerAPI_getAuthor(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getName(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native int TrackManagerAPI_getRouting(long jarg1, TrackManagerAPI jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  /**
   * Seven createTrack bindings: three take a single string and four take two strings. Within each
   * group, variants drop trailing arguments one at a time. The suffix number, not the argument
   * list, picks the native function.
   */
  public final static native int TrackManagerAPI_createTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3, long jarg4);
  public final static native int TrackManagerAPI_createTrack__SWIG_1(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3);
  public final static native int TrackManagerAPI_createTrack__SWIG_2(long jarg1, TrackManagerAPI jarg1_, String jarg2);
  public final static native int TrackManagerAPI_createTrack__SWIG_3(long jarg1, TrackManagerAPI jarg1_, String jarg2, String jarg3, boolean jarg4, Date jarg4_, long jarg5, TrackStatistics jarg5_);
  public final static native int TrackManagerAPI_createTrack__SWIG_4(long jarg1, TrackManagerAPI jarg1_, String jarg2, String jarg3, boolean jarg4, Date jarg4_);
  public final static native int TrackManagerAPI_createTrack__SWIG_5(long jarg1, TrackManagerAPI jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native int TrackManagerAPI_createTrack__SWIG_6(long jarg1, TrackManagerAPI jarg1_, String jarg2, String jarg3);
  public final static native void TrackManagerAPI_addSamples__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, boolean jarg4, boolean jarg5);
  public final static native void TrackManagerAPI_addSamples__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, boolean jarg4);
  public final static native void TrackManagerAPI_addSamples__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3);
  public final static native long TrackManagerAPI_getMaxSupportedFilterSmootherVersion(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getDefaultFilterSmootherVersion(long jarg1, TrackManagerAPI jarg1_);
  public final static native boolean TrackManagerAPI_getRenderingTrackImages(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingGoOverThereIDs(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingGoOverThere(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native long TrackManagerAPI_getMultiLiveTrackingDroneZoneIDs(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingDroneZone(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  /**
   * The two variants differ only in the final float. The coordinate is passed as address plus
   * wrapper.
   */
  public final static native long TrackManagerAPI_addMultiLiveTrackingDroneZone__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3, float jarg4);
  public final static native long TrackManagerAPI_addMultiLiveTrackingDroneZone__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3);
  public final static native long TrackManagerAPI_addMultiLiveTrackingGoOverThere__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, String jarg3, float jarg4);
  public final static native long TrackManagerAPI_addMultiLiveTrackingGoOverThere__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, String jarg3);
  /**
   * The two variants differ only in the final boolean. The float arguments are passed positionally
   * and must keep this order.
   */
  public final static native void TrackManagerAPI_addMultiLiveTrackingSample__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_, boolean jarg7);
  public final static native void TrackManagerAPI_addMultiLiveTrackingSample__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingServerRequestsObject(long jarg1, TrackManagerAPI jarg1_);
  public final static native int TrackManagerAPI_createOrFindMultiLiveTrackingSessionTrack(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3);
  public final static native int TrackManagerAPI_createMultiLiveTrackingSessionTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3);
  public final static native int TrackManagerAPI_createMultiLiveTrackingSessionTrack__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, String jarg3);
  /**
   * addSample comes in five forms, from four trailing booleans in SWIG_0 down to none in SWIG_4.
   * Each form binds separately, so a change to the native parameter list must be matched in every
   * form that includes that parameter.
   */
  public final static native boolean TrackManagerAPI_addSample__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_, boolean jarg7, boolean jarg8, boolean jarg9, boolean jarg10);
  public final static native boolean TrackManagerAPI_addSample__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_, boolean jarg7, boolean jarg8, boolean jarg9);
  public final static native boolean TrackManagerAPI_addSample__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_, boolean jarg7, boolean jarg8);
  public final static native boolean TrackManagerAPI_addSample__SWIG_3(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_, boolean jarg7);
  public final static native boolean TrackManagerAPI_addSample__SWIG_4(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_);
  public final static native String TrackManagerAPI_createTrackImageRenderable(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
  /**
   * The renderable id is passed as a BigInteger, so its full unsigned range survives the crossing
   * into native code.
   */
  public final static native long TrackManagerAPI_getImageForRenderable(long jarg1, TrackManagerAPI jarg1_, BigInteger jarg2);
  public final static native boolean TrackManagerAPI_filterSample(long jarg1, TrackManagerAPI jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, Date jarg5_);
  public final static native int TrackManagerAPI_findDuplicateTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native Date TrackManagerAPI_getModificationTime(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native Date TrackManagerAPI_getCreationTime(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native Date TrackManagerAPI_getFirstSampleTimestamp(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * Overloads split by coordinate type (GeodCoordFloat or GeodCoordHFloat) and by whether a
   * trailing boolean is given. That makes four separate native entry points.
   */
  public final static native long TrackManagerAPI_findClosestPoint__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordFloat jarg3_, boolean jarg4);
  public final static native long TrackManagerAPI_findClosestPoint__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordFloat jarg3_);
  public final static native long TrackManagerAPI_findClosestPoint__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordHFloat jarg3_, boolean jarg4);
  public final static native long TrackManagerAPI_findClosestPoint__SWIG_3(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordHFloat jarg3_);
  public final static native long TrackManagerAPI_getImages(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native long TrackManagerAPI_getImageCoordinates(long jarg1, TrackManagerAPI jarg1_, long jarg2, XLContentFile jarg2_);
  public final static native long TrackManagerAPI_getImageThumbnailPath(long jarg1, TrackManagerAPI jarg1_, long jarg2, XLContentFile jarg2_);
  public final static native String TrackManagerAPI_getImageThumbnailPathString(long jarg1, TrackManagerAPI jarg1_, long jarg2, XLContentFile jarg2_);
  /**
   * The addImage variants accept the image either as an XLContentFile wrapper with its address or
   * as a String. The optional GeodCoordHFloat and boolean come after it.
   */
  public final static native String TrackManagerAPI_addImage__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_, long jarg4, GeodCoordHFloat jarg4_, boolean jarg5);
  public final static native String TrackManagerAPI_addImage__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_, long jarg4, GeodCoordHFloat jarg4_);
  public final static native String TrackManagerAPI_addImage__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_);
  public final static native String TrackManagerAPI_addImage__SWIG_3(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3, long jarg4, GeodCoordHFloat jarg4_);
  public final static native String TrackManagerAPI_addImage__SWIG_4(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
  /**
   * Same argument layout as addImage, bound to separate native functions. Native code tells them
   * apart by name only.
   */
  public final static native String TrackManagerAPI_addImageSimpleCopy__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_, long jarg4, GeodCoordHFloat jarg4_, boolean jarg5);
  public final static native String TrackManagerAPI_addImageSimpleCopy__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_, long jarg4, GeodCoordHFloat jarg4_);
  public final static native String TrackManagerAPI_addImageSimpleCopy__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_);
  public final static native String TrackManagerAPI_addImageSimpleCopy__SWIG_3(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3, long jarg4, GeodCoordHFloat jarg4_);
  public final static native String TrackManagerAPI_addImageSimpleCopy__SWIG_4(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
  public final static native long TrackManagerAPI_getGPXImportTrackColor(long jarg1, TrackManagerAPI jarg1_);
  public final static native float TrackManagerAPI_getGPXImportTrackColorHue(long jarg1, TrackManagerAPI jarg1_);
  public final static native float TrackManagerAPI_getRoutingTrackColorHue(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getFirstSample(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordFloat jarg3_);
  public final static native long TrackManagerAPI_getLastSample(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordFloat jarg3_);
  public final static native long TrackManagerAPI_getCurrentlyRecordingTrackColor(long jarg1, TrackManagerAPI jarg1_);
  public final static native float TrackManagerAPI_getCurrentlyRecordingTrackColorHue(long jarg1, TrackManagerAPI jarg1_);
  public final static native int TrackManagerAPI_getCurrentlyRecordingTrack(long jarg1, TrackManagerAPI jarg1_);
  /**
   * The Camera is passed as address plus wrapper, and the two booleans follow it in fixed order.
   */
  public final static native long TrackManagerAPI_getFlyToInfo(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, Camera jarg3_, boolean jarg4, boolean jarg5);
  public final static native long TrackManagerAPI_getNumberOfTracks(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getCurrentTrackStatistics(long jarg1, TrackManagerAPI jarg1_, int jarg2);

}

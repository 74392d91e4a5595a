package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * Every member is a static native entry point that takes native objects as raw addresses in a
 * long. The native library has to be loaded before the first call, or the JVM throws
 * UnsatisfiedLinkError. Each method name has to match its exported JNI symbol, so renaming a
 * method, this class or its package still compiles but fails at run time when the method is
 * called.
 */
public class scarpedAPIJNI {

	/**
	 * In each TrackManagerAPI call, jarg1 is the address of the native object and jarg1_ is its
	 * Java proxy. The proxy goes along so it stays reachable and cannot be finalized, freeing the
	 * native object, while the call runs. Every later long/object argument pair follows the same
	 * rule.
	 */
	public final static native boolean TrackManagerAPI_getSeries__SWIG_3(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, FloatArray jarg3_, long jarg4, FloatArray jarg4_, long jarg5, FloatArray jarg5_);
	public final static native long TrackManagerAPI_getSharedTrackColor(long jarg1, TrackManagerAPI jarg1_);
	public final static native float TrackManagerAPI_getSharedTrackColorHue(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_getSortedMLTFriendList(long jarg1, TrackManagerAPI jarg1_);
	public final static native String TrackManagerAPI_getStorageLocation(long jarg1, TrackManagerAPI jarg1_);
	public final static native int TrackManagerAPI_getTitleImageIndex(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	/**
	 * The __SWIG_n suffix gives each native overload its own Java name and JNI symbol. Each suffix
	 * number must stay paired with its exact parameter list, or the call binds to the wrong native
	 * variant.
	 */
	public final static native long TrackManagerAPI_getTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_getTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getTrackHighlightColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_getTrackHighlightColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	/**
	 * NIDs and renderable IDs cross as BigInteger so the full unsigned 64-bit range survives.
	 * 18446744073709551615 (2^64 - 1) would not fit in a signed long.
	 */
	public final static native int TrackManagerAPI_getTrackIDfromNID(long jarg1, TrackManagerAPI jarg1_, BigInteger jarg2);
	public final static native int TrackManagerAPI_getTrackIDfromShapeRenderableID(long jarg1, TrackManagerAPI jarg1_, BigInteger jarg2);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_0(long jarg1, TrackManagerAPI jarg1_, boolean jarg2);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_1(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_2(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3, boolean jarg4);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_3(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_4(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_5(long jarg1, TrackManagerAPI jarg1_, long jarg2, StringArray jarg2_, boolean jarg3, boolean jarg4);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_6(long jarg1, TrackManagerAPI jarg1_, long jarg2, StringArray jarg2_, boolean jarg3);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_7(long jarg1, TrackManagerAPI jarg1_, long jarg2, StringArray jarg2_);
	public final static native BigInteger TrackManagerAPI_getTrackRenderableId(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getTrackRenderableIds(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getTrackStatistics(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	/**
	 * Returns an address rather than an object, like the other long-returning getters here. The
	 * Java side has to wrap it before use.
	 */
	public final static native long TrackManagerAPI_getTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getTracksByAuthor(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_getTranslatedTypeList(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native String TrackManagerAPI_getType(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getTypeList(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_getUserTrackColor(long jarg1, TrackManagerAPI jarg1_);
	public final static native float TrackManagerAPI_getUserTrackColorHue(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_getUuid(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getValidImages(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native boolean TrackManagerAPI_hasMultiLiveTrackingCurrentSession(long jarg1, TrackManagerAPI jarg1_);
	public final static native boolean TrackManagerAPI_hasTrackWithOrigin(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native boolean TrackManagerAPI_imagesExist(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_importGPXTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3, long jarg4);
	public final static native long TrackManagerAPI_importGPXTrack__SWIG_1(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_importGPXTrack__SWIG_2(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native int TrackManagerAPI_importIGCTrack(long jarg1, TrackManagerAPI jarg1_, String jarg2, long jarg3);
	public final static native boolean TrackManagerAPI_isMultiLiveTrackingActive(long jarg1, TrackManagerAPI jarg1_);
	public final static native boolean TrackManagerAPI_isMultiLiveTrackingCommunityMode(long jarg1, TrackManagerAPI jarg1_);
	public final static native boolean TrackManagerAPI_isMultiLiveTrackingTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native boolean TrackManagerAPI_isTemporaryTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native boolean TrackManagerAPI_isTrackRenderingEnabled(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingGetGroups(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_multiLiveTrackingGetPossibleSkills(long jarg1, TrackManagerAPI jarg1_);
	public final static native String TrackManagerAPI_multiLiveTrackingGetUserSkill(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native int TrackManagerAPI_multiLiveTrackingGetUserTypeOfMovement(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupAcceptInvitation(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	/**
	 * The member list travels as a UIntArray, so member ids are unsigned 32-bit values carried in
	 * the array's long elements.
	 */
	public final static native long TrackManagerAPI_multiLiveTrackingGroupCreate(long jarg1, TrackManagerAPI jarg1_, String jarg2, long jarg3, UIntArray jarg3_);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupDelete(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupFinish(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupInvite__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3, UIntArray jarg3_);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupInvite__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupKick(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupLeave(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupRename(long jarg1, TrackManagerAPI jarg1_, long jarg2, String jarg3);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupSetActive(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_multiLiveTrackingUserUpdate__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingUserUpdate__SWIG_1(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native void TrackManagerAPI_persistTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	/**
	 * The callback crosses as an address plus its Java proxy, the same pairing used for every
	 * object argument here.
	 */
	public final static native void TrackManagerAPI_registerMultiLiveTrackingCallback(long jarg1, TrackManagerAPI jarg1_, long jarg2, MultiLiveTrackingCallback jarg2_);
	public final static native void TrackManagerAPI_registerTrackChangeCallback(long jarg1, TrackManagerAPI jarg1_, long jarg2, TrackChangeCallback jarg2_);
	public final static native void TrackManagerAPI_removeImage__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_, boolean jarg4);
	public final static native void TrackManagerAPI_removeImage__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_);
	public final static native void TrackManagerAPI_removeImages__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3, boolean jarg4);
	public final static native void TrackManagerAPI_removeImages__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
	public final static native void TrackManagerAPI_removeImages__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_removeMLTFriend(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_removeMultiLiveTrackingObject(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native void TrackManagerAPI_removeOldSamples(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3);
	/**
	 * The track ids go over as an IntArray address and proxy, not as a Java int[].
	 */
	public final static native void TrackManagerAPI_replaceMultiLiveTrackingSessionTracks(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3, IntArray jarg3_);
	public final static native boolean TrackManagerAPI_resetCurrentlyRecordingTrack(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_sendMLTFriendAccept(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_sendMLTFriendChangeActive(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_sendMLTFriendDelete(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_sendMLTFriendInvite(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native long TrackManagerAPI_sendMLTFriendLogout(long jarg1, TrackManagerAPI jarg1_);
	public final static native void TrackManagerAPI_setAllowReFilterSmoothing(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
	public final static native void TrackManagerAPI_setAuthor(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setComment(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	/**
	 * Times cross as java.util.Date, which holds only milliseconds since the epoch. No time zone
	 * is passed along.
	 */
	public final static native void TrackManagerAPI_setCreationTime(long jarg1, TrackManagerAPI jarg1_, int jarg2, Date jarg3);
	public final static native boolean TrackManagerAPI_setCurrentlyRecordingTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_);
	public final static native void TrackManagerAPI_setDefaultFilterSmootherVersion(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native void TrackManagerAPI_setDescription(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setFilterParms(long jarg1, TrackManagerAPI jarg1_, double jarg2, double jarg3, double jarg4);
	public final static native void TrackManagerAPI_setGPXImportTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setGPXImportTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_);
	public final static native void TrackManagerAPI_setImages__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFileArray jarg3_, boolean jarg4);
	public final static native void TrackManagerAPI_setImages__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFileArray jarg3_);
	public final static native void TrackManagerAPI_setModificationTime__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, Date jarg3);
	public final static native void TrackManagerAPI_setModificationTime__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_setMultiLiveTrackingUpdateInterval(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native void TrackManagerAPI_setNID(long jarg1, TrackManagerAPI jarg1_, int jarg2, BigInteger jarg3);
	public final static native void TrackManagerAPI_setName(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setOrigin(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setRegion(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setRenderingTrackImages(long jarg1, TrackManagerAPI jarg1_, boolean jarg2);
	public final static native void TrackManagerAPI_setRoutingTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setRoutingTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_);
	public final static native void TrackManagerAPI_setSamplingDistance(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3);
	public final static native void TrackManagerAPI_setSharedTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setSharedTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_);
	public final static native boolean TrackManagerAPI_setStorageLocation(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native void TrackManagerAPI_setTitleImage(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_);
	public final static native void TrackManagerAPI_setTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_setType(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setUserTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setUserTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_);
	public final static native long TrackManagerAPI_startMultiLiveTracking__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, String jarg3);
	public final static native long TrackManagerAPI_startMultiLiveTracking__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native void TrackManagerAPI_stopMultiLiveTracking(long jarg1, TrackManagerAPI jarg1_);
	public final static native boolean TrackManagerAPI_store__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native boolean TrackManagerAPI_store__SWIG_1(long jarg1, TrackManagerAPI jarg1_);
	public final static native boolean TrackManagerAPI_trackExists(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_updateTrackRenderable__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, int jarg3);
	public final static native void TrackManagerAPI_updateTrackRenderable__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_updateTrackRenderables(long jarg1, TrackManagerAPI jarg1_);
	public final static native void TrackManagerAPI_updateTrackStatistics(long jarg1, TrackManagerAPI jarg1_, int jarg2);

	public final static native void TrackSamplesArray_add(long jarg1, TrackSamplesArray jarg1_, long jarg2, SwigableTrackSample jarg2_);
	public final static native long TrackSamplesArray_capacity(long jarg1, TrackSamplesArray jarg1_);
	public final static native void TrackSamplesArray_clear(long jarg1, TrackSamplesArray jarg1_);
	/**
	 * Object results come back as a native address in a long, not as a Java object; a value of 0
	 * is a null pointer.
	 */
	public final static native long TrackSamplesArray_get(long jarg1, TrackSamplesArray jarg1_, int jarg2);
	public final static native boolean TrackSamplesArray_isEmpty(long jarg1, TrackSamplesArray jarg1_);
	public final static native void TrackSamplesArray_reserve(long jarg1, TrackSamplesArray jarg1_, long jarg2);
	public final static native void TrackSamplesArray_set(long jarg1, TrackSamplesArray jarg1_, int jarg2, long jarg3, SwigableTrackSample jarg3_);
	public final static native long TrackSamplesArray_size(long jarg1, TrackSamplesArray jarg1_);

	/**
	 * Reads a native constant, so it takes no object address. Each call crosses into native code
	 * again, so callers that need the value often can read it once.
	 */
	public final static native double TrackStatistics_SPEED_IN_MOTION_THRESHOLD_get();
	/**
	 * Each statistic comes as a pair: __SWIG_0 takes an extra boolean, and __SWIG_1 takes only the
	 * statistics object.
	 */
	public final static native float TrackStatistics_getAverageSpeed__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getAverageSpeed__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getDurationInMotion__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getDurationInMotion__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getDuration__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getDuration__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getElevationDown__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getElevationDown__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getElevationMax__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getElevationMax__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getElevationMin__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getElevationMin__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getElevationUp__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getElevationUp__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getElevation__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getElevation__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getLength__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getLength__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getMaxSpeed__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getMaxSpeed__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native int TrackStatistics_getNumSamples(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getSpeed__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getSpeed__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native boolean TrackStatistics_hasTime(long jarg1, TrackStatistics jarg1_);

	/**
	 * Elements are widened to short because an unsigned byte runs from 0 to 255 while Java's byte
	 * stops at 127. This way 200 arrives as 200 rather than -56.
	 */
	public final static native void UCharArray_add(long jarg1, UCharArray jarg1_, short jarg2);
	public final static native long UCharArray_capacity(long jarg1, UCharArray jarg1_);
	public final static native void UCharArray_clear(long jarg1, UCharArray jarg1_);
	public final static native short UCharArray_get(long jarg1, UCharArray jarg1_, int jarg2);
	public final static native boolean UCharArray_isEmpty(long jarg1, UCharArray jarg1_);
	public final static native void UCharArray_reserve(long jarg1, UCharArray jarg1_, long jarg2);
	public final static native void UCharArray_set(long jarg1, UCharArray jarg1_, int jarg2, short jarg3);
	public final static native long UCharArray_size(long jarg1, UCharArray jarg1_);

	/**
	 * Converts a UIDActionResponse address into the address of its native base class. Use this
	 * instead of reusing the long as is, because with multiple or virtual inheritance the base
	 * part can sit at a different address.
	 */
	public final static native long UIDActionResponse_SWIGUpcast(long jarg1);
	public final static native long UIDActionResponse_uid_get(long jarg1, UIDActionResponse jarg1_);
	public final static native void UIDActionResponse_uid_set(long jarg1, UIDActionResponse jarg1_, long jarg2);

	/**
	 * Elements are carried in a long because Java has no unsigned 32-bit int. For example,
	 * 4294967295 only fits this way. Size and capacity come back as long too, but get and set take
	 * an int index, so only positions up to Integer.MAX_VALUE can be reached from here.
	 */
	public final static native void UIntArray_add(long jarg1, UIntArray jarg1_, long jarg2);
	public final static native long UIntArray_capacity(long jarg1, UIntArray jarg1_);
	public final static native void UIntArray_clear(long jarg1, UIntArray jarg1_);
	public final static native long UIntArray_get(long jarg1, UIntArray jarg1_, int jarg2);
	public final static native boolean UIntArray_isEmpty(long jarg1, UIntArray jarg1_);
	public final static native void UIntArray_reserve(long jarg1, UIntArray jarg1_, long jarg2);
	public final static native void UIntArray_set(long jarg1, UIntArray jarg1_, int jarg2, long jarg3);
	public final static native long UIntArray_size(long jarg1, UIntArray jarg1_);

	/**
	 * Base-class conversion as with UIDActionResponse; the same warning against reusing the raw
	 * long applies.
	 */
	public final static native long UpdateShareActionResponse_SWIGUpcast(long jarg1);
	public final static native BigInteger UpdateShareActionResponse_nid_get(long jarg1, UpdateShareActionResponse jarg1_);
	public final static native void UpdateShareActionResponse_nid_set(long jarg1, UpdateShareActionResponse jarg1_, BigInteger jarg2);

	/**
	 * These _get/_set pairs read and write a native field directly. The returned String is a Java
	 * value, so later native changes to the field do not reach it.
	 */
	public final static native String User_bereitschaft_get(long jarg1, User jarg1_);
	public final static native void User_bereitschaft_set(long jarg1, User jarg1_, String jarg2);
	/**
	 * Asks the native User object whether it is empty; no Java-side state is consulted.
	 */
	public final static native boolean User_empty(long jarg1, User jarg1_);
}

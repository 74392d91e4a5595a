package de.jalmetix.scarpedAPI;
import java.util.Date;

/**
 * Static JNI bridge for the native library. Each instance call takes the raw native address as a
 * long and then the Java wrapper that owns it. Passing the wrapper makes it a local reference for
 * the length of the call, so it cannot be collected while native code still uses that address.
 */
public class scarpedAPIJNI {

  // Director upcalls from native code, forwarded to the Java callback implementations
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingUserChanged(MultiLiveTrackingCallback self, long userID) {
    self.onMultiLiveTrackingUserChanged(userID);
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingStarted(MultiLiveTrackingCallback self) {
    self.onMultiLiveTrackingStarted();
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingStopped(MultiLiveTrackingCallback self) {
    self.onMultiLiveTrackingStopped();
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingLogin(MultiLiveTrackingCallback self) {
    self.onMultiLiveTrackingLogin();
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingLogout(MultiLiveTrackingCallback self) {
    self.onMultiLiveTrackingLogout();
  }
  /**
   * id and userName are passed on unchanged. A null userName reaches the callback as null.
   */
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingInvitationReceived(MultiLiveTrackingCallback self, long id, String userName) {
    self.onMultiLiveTrackingInvitationReceived(id, userName);
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingDeletedByFriend(MultiLiveTrackingCallback self, String userName) {
    self.onMultiLiveTrackingDeletedByFriend(userName);
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingFriendListChanged(MultiLiveTrackingCallback self) {
    self.onMultiLiveTrackingFriendListChanged();
  }
  /**
   * errorCode arrives as a Java long and is forwarded without being range-checked or mapped.
   */
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingError(MultiLiveTrackingCallback self, long errorCode, String errorMessage) {
    self.onMultiLiveTrackingError(errorCode, errorMessage);
  }
  public static void SwigDirector_StatusCallback_onCompleted(StatusCallback self) {
    self.onCompleted();
  }
  public static void SwigDirector_StatusCallback_onCanceled(StatusCallback self) {
    self.onCanceled();
  }
  /**
   * progress and total are forwarded as received with no division, so a total of zero reaches the
   * callback unchanged.
   */
  public static void SwigDirector_SyncPersistentsProgressCallback_onProgressUpdate(SyncPersistentsProgressCallback self, long progress, long total) {
    self.onProgressUpdate(progress, total);
  }
  public static void SwigDirector_SyncPersistentsProgressCallback_onPersistentsDownloadSuccessful(SyncPersistentsProgressCallback self) {
    self.onPersistentsDownloadSuccessful();
  }
  public static void SwigDirector_SyncPersistentsProgressCallback_onConnectionError(SyncPersistentsProgressCallback self) {
    self.onConnectionError();
  }
  /**
   * Returns the base-class address of the same native object. The result can differ from the
   * input, so where a base pointer is expected the converted value must be passed, not the
   * original.
   */
  public final static native long ActionResponse_SWIGUpcast(long jarg1);
  /**
   * The result is carried as a plain int both ways. Any meaning attached to its values lives on
   * the native side.
   */
  public final static native int ActionResponse_actionResult_get(long jarg1, ActionResponse jarg1_);
  public final static native void ActionResponse_actionResult_set(long jarg1, ActionResponse jarg1_, int jarg2);
  public final static native boolean AssetLoaderAPI_extractFile(long jarg1, AssetLoaderAPI jarg1_, String jarg2, String jarg3);
  public final static native boolean AssetLoaderAPI_isFullyInitialized(long jarg1, AssetLoaderAPI jarg1_);
  public final static native boolean AssetLoaderAPI_loadAsset(long jarg1, AssetLoaderAPI jarg1_, String jarg2, String jarg3, long jarg4);
  public final static native boolean AssetLoaderAPI_loadImage(long jarg1, AssetLoaderAPI jarg1_, String jarg2, long jarg3);
  public final static native boolean AssetLoaderAPI_loadTexture(long jarg1, AssetLoaderAPI jarg1_, String jarg2, long jarg3);
  /**
   * The overload with fewer arguments leaves the omitted trailing argument to its native default.
   * The same split applies to every other name that ends in a __SWIG_n suffix.
   */
  public final static native void AssetLoaderAPI_renameFolderEntries__SWIG_0(long jarg1, AssetLoaderAPI jarg1_, long jarg2, boolean jarg3);
  public final static native void AssetLoaderAPI_renameFolderEntries__SWIG_1(long jarg1, AssetLoaderAPI jarg1_, long jarg2);
  public final static native boolean AugmentedRealityRendererAPI_redrawRequested(long jarg1, AugmentedRealityRendererAPI jarg1_);
  /**
   * The overload without the trailing long leaves that argument to the native default.
   */
  public final static native void AugmentedRealityRendererAPI_renderAugmentedRealityDisplay__SWIG_0(long jarg1, AugmentedRealityRendererAPI jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, long jarg8);
  public final static native void AugmentedRealityRendererAPI_renderAugmentedRealityDisplay__SWIG_1(long jarg1, AugmentedRealityRendererAPI jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7);
  public final static native void AugmentedRealityRendererAPI_setCameraParameters(long jarg1, AugmentedRealityRendererAPI jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native int BOOST_PARAMETER_MAX_ARITY_get();
  /**
   * The element is passed as its native address plus its wrapper object. Indices are int, while
   * size, capacity and reserve use long, so elements past Integer.MAX_VALUE cannot be reached
   * through get or set.
   */
  public final static native void BSREventArray_add(long jarg1, BSREventArray jarg1_, long jarg2, BerchtesgadenServerRequests.Event jarg2_);
  public final static native long BSREventArray_capacity(long jarg1, BSREventArray jarg1_);
  public final static native void BSREventArray_clear(long jarg1, BSREventArray jarg1_);
  /**
   * Returns the element's native address, which the Java side then wraps.
   */
  public final static native long BSREventArray_get(long jarg1, BSREventArray jarg1_, int jarg2);
  public final static native boolean BSREventArray_isEmpty(long jarg1, BSREventArray jarg1_);
  public final static native void BSREventArray_reserve(long jarg1, BSREventArray jarg1_, long jarg2);
  public final static native void BSREventArray_set(long jarg1, BSREventArray jarg1_, int jarg2, long jarg3, BerchtesgadenServerRequests.Event jarg3_);
  public final static native long BSREventArray_size(long jarg1, BSREventArray jarg1_);
  public final static native void BSREventDateArray_add(long jarg1, BSREventDateArray jarg1_, long jarg2, BerchtesgadenServerRequests.Event.Date jarg2_);
  public final static native long BSREventDateArray_capacity(long jarg1, BSREventDateArray jarg1_);
  public final static native void BSREventDateArray_clear(long jarg1, BSREventDateArray jarg1_);
  public final static native long BSREventDateArray_get(long jarg1, BSREventDateArray jarg1_, int jarg2);
  public final static native boolean BSREventDateArray_isEmpty(long jarg1, BSREventDateArray jarg1_);
  public final static native void BSREventDateArray_reserve(long jarg1, BSREventDateArray jarg1_, long jarg2);
  public final static native void BSREventDateArray_set(long jarg1, BSREventDateArray jarg1_, int jarg2, long jarg3, BerchtesgadenServerRequests.Event.Date jarg3_);
  public final static native long BSREventDateArray_size(long jarg1, BSREventDateArray jarg1_);
  /**
   * Counterpart of SWIGUpcast for objects held through a smart pointer. Its result only belongs
   * where a smart-pointer handle of the base type is expected, and must not be mixed with values
   * from plain SWIGUpcast.
   */
  public final static native long BaseDataServerRequests_SWIGSmartPtrUpcast(long jarg1);
  public final static native int BaseServerRequests_changeProfileData(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  /**
   * In the Async variants the outcome is reported through the callback instead of being returned
   * as an int. The callback is passed as its native address plus its wrapper so it stays
   * referenced for the call.
   */
  public final static native void BaseServerRequests_changeProfileDataAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);
  public final static native int BaseServerRequests_changeProfilePictureFID(long jarg1, BaseServerRequests jarg1_, long jarg2);
  public final static native long BaseServerRequests_getChallengeStats(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getCookiePath(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getHost(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getHostName(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInAddress(long jarg1, BaseServerRequests jarg1_);
  /**
   * The native side returns a java.util.Date directly, which is why Date is imported.
   */
  public final static native Date BaseServerRequests_getLoggedInCreationDate(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInEmail(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInFirstName(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInLastName(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInPassword(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInProfilePictureURL(long jarg1, BaseServerRequests jarg1_);
  public final static native void BaseServerRequests_getLoggedInProfilePictureURLAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  public final static native int BaseServerRequests_getLoggedInState(long jarg1, BaseServerRequests jarg1_);
  public final static native long BaseServerRequests_getLoggedInUID(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInUsername(long jarg1, BaseServerRequests jarg1_);
  public final static native boolean BaseServerRequests_getPremium(long jarg1, BaseServerRequests jarg1_);
  public final static native long BaseServerRequests_getPromoRegions(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getUserToken(long jarg1, BaseServerRequests jarg1_);
  public final static native void BaseServerRequests_loggedInAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  /**
   * The shorter overload takes the boolean flag's native default.
   */
  public final static native int BaseServerRequests_loggedIn__SWIG_0(long jarg1, BaseServerRequests jarg1_, boolean jarg2);
  public final static native int BaseServerRequests_loggedIn__SWIG_1(long jarg1, BaseServerRequests jarg1_);
  public final static native int BaseServerRequests_login(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3);
  public final static native int BaseServerRequests_loginAsMyDolomitiUser(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_loginAsMyDolomitiUserAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native void BaseServerRequests_loginAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4);
  public final static native int BaseServerRequests_loginViaFacebook(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_loginViaFacebookAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native int BaseServerRequests_loginViaSession(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3);
  public final static native void BaseServerRequests_loginViaSessionAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4);
  public final static native int BaseServerRequests_loginViaToken(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_loginViaTokenAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native void BaseServerRequests_logoutAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  public final static native int BaseServerRequests_logout__SWIG_0(long jarg1, BaseServerRequests jarg1_, boolean jarg2);
  public final static native int BaseServerRequests_logout__SWIG_1(long jarg1, BaseServerRequests jarg1_);
  /**
   * The three overloads take five, four or three trailing strings. The shorter ones leave the
   * remaining strings to native defaults, and the same pattern applies to the synchronous
   * registerUser overloads.
   */
  public final static native void BaseServerRequests_registerUserAsync__SWIG_0(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);
  public final static native void BaseServerRequests_registerUserAsync__SWIG_1(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native void BaseServerRequests_registerUserAsync__SWIG_2(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4, String jarg5);
  public final static native int BaseServerRequests_registerUser__SWIG_0(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native int BaseServerRequests_registerUser__SWIG_1(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int BaseServerRequests_registerUser__SWIG_2(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native int BaseServerRequests_resetPasswordWithMailAddress(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_resetPasswordWithMailAddressAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native int BaseServerRequests_resetPasswordWithUsername(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_resetPasswordWithUsernameAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native int BaseServerRequests_resetPasswordWithUsernameOrMailAddress(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_resetPasswordWithUsernameOrMailAddressAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native void BaseServerRequests_setPremium(long jarg1, BaseServerRequests jarg1_, boolean jarg2);
  public final static native void BaseServerRequests_setUserID(long jarg1, BaseServerRequests jarg1_, long jarg2);
  public final static native void BaseServerRequests_setUserToken(long jarg1, BaseServerRequests jarg1_, String jarg2);
  /**
   * jarg3 sets whether the Java wrapper owns the native object and so deletes it when released.
   * Switching it off hands deletion to the native side.
   */
  public final static native void BerchtesgadenServerRequestsCallback_change_ownership(BerchtesgadenServerRequestsCallback jarg1, long jarg2, boolean jarg3);
  /**
   * Links the Java object to its native director so that native calls to onEventsUpdated and
   * onPathConditionsUpdated reach Java overrides. When weak_global is true the native side holds
   * only a weak global reference, so the Java object must be kept strongly reachable elsewhere for
   * as long as callbacks can arrive.
   */
  public final static native void BerchtesgadenServerRequestsCallback_director_connect(BerchtesgadenServerRequestsCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void BerchtesgadenServerRequestsCallback_onEventsUpdated(long jarg1, BerchtesgadenServerRequestsCallback jarg1_);
  public final static native void BerchtesgadenServerRequestsCallback_onPathConditionsUpdated(long jarg1, BerchtesgadenServerRequestsCallback jarg1_);
  /**
   * Date values cross the boundary as java.util.Date in both directions, for the start and end
   * fields alike.
   */
  public final static native Date BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_get(long jarg1, BerchtesgadenServerRequests.Event.Date jarg1_);
  public final static native void BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_set(long jarg1, BerchtesgadenServerRequests.Event.Date jarg1_, Date jarg2);
  public final static native Date BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_get(long jarg1, BerchtesgadenServerRequests.Event.Date jarg1_);
  public final static native void BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_set(long jarg1, BerchtesgadenServerRequests.Event.Date jarg1_, Date jarg2);
  /**
   * Returns the native address of the dates array inside the event, not a separate Java list.
   */
  public final static native long BerchtesgadenServerRequests_Event_dates_get(long jarg1, BerchtesgadenServerRequests.Event jarg1_);
  public final static native void BerchtesgadenServerRequests_Event_dates_set(long jarg1, BerchtesgadenServerRequests.Event jarg1_, long jarg2, BSREventDateArray jarg2_);
  public final static native String BerchtesgadenServerRequests_Event_description_get(long jarg1, BerchtesgadenServerRequests.Event jarg1_);
  public final static native void BerchtesgadenServerRequests_Event_description_set(long jarg1, BerchtesgadenServerRequests.Event jarg1_, String jarg2);
  public final static native String BerchtesgadenServerRequests_Event_title_get(long jarg1, BerchtesgadenServerRequests.Event jarg1_);
  public final static native void BerchtesgadenServerRequests_Event_title_set(long jarg1, BerchtesgadenServerRequests.Event jarg1_, String jarg2);
  public final static native long BerchtesgadenServerRequests_getEvents(long jarg1, BerchtesgadenServerRequests jarg1_);
  public final static native Date BerchtesgadenServerRequests_getPathConditionsLastUpdate(long jarg1, BerchtesgadenServerRequests jarg1_);
  /**
   * Registers the callback by its native address. Its wrapper is passed along so that it stays
   * referenced for the call.
   */
  public final static native void BerchtesgadenServerRequests_registerBerchtesgadenServerRequestsCallback(long jarg1, BerchtesgadenServerRequests jarg1_, long jarg2, BerchtesgadenServerRequestsCallback jarg2_);
  public final static native void BerchtesgadenServerRequests_triggerPathConditionsUpdate(long jarg1, BerchtesgadenServerRequests jarg1_);
  public final static native void BoolVector_add(long jarg1, BoolVector jarg1_, boolean jarg2);
  public final static native long BoolVector_capacity(long jarg1, BoolVector jarg1_);
  public final static native void BoolVector_clear(long jarg1, BoolVector jarg1_);
  public final static native boolean BoolVector_get(long jarg1, BoolVector jarg1_, int jarg2);
  public final static native boolean BoolVector_isEmpty(long jarg1, BoolVector jarg1_);
  public final static native void BoolVector_reserve(long jarg1, BoolVector jarg1_, long jarg2);
  public final static native void BoolVector_set(long jarg1, BoolVector jarg1_, int jarg2, boolean jarg3);
  public final static native long BoolVector_size(long jarg1, BoolVector jarg1_);
  public final static native void Camera_activate(long jarg1, Camera jarg1_);
  /**
   * These constants are read from the native library at runtime. Code should call the getters
   * rather than copy the values as literals, because the native values can change without any
   * change here.
   */
  public final static native int Camera_cfBottom_get();
  public final static native int Camera_cfFar_get();
  public final static native int Camera_cfLeft_get();
  public final static native int Camera_cfNear_get();
  public final static native int Camera_cfRight_get();
  public final static native int Camera_cfTop_get();
  /**
   * The overload without the trailing int leaves that argument to the native default.
   */
  public final static native double Camera_clipEdge__SWIG_0(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_, long jarg3, Vector3d jarg3_, int jarg4);
  public final static native double Camera_clipEdge__SWIG_1(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_, long jarg3, Vector3d jarg3_);
  public final static native int Camera_cpBottom_get();
  public final static native int Camera_cpFar_get();
  public final static native int Camera_cpLeft_get();
  public final static native int Camera_cpNear_get();
  public final static native int Camera_cpRight_get();
  public final static native int Camera_cpTop_get();
  public final static native void Camera_draw(long jarg1, Camera jarg1_);
  /**
   * Returns the native address of the plane object.
   */
  public final static native long Camera_getClipPlane(long jarg1, Camera jarg1_, int jarg2);
  public final static native long Camera_getClippedCamera(long jarg1, Camera jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native int Camera_getClippingFlags(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  public final static native double Camera_getDeviceRotation(long jarg1, Camera jarg1_);
  /**
   * Both overloads have the same Java signature, so only the suffix picks the native overload. The
   * two longs are untyped native addresses and must point to storage of the type that overload
   * expects. The same holds for getPixelProjection __SWIG_1 and __SWIG_3.
   */
  public final static native void Camera_getDistanceRange__SWIG_0(long jarg1, Camera jarg1_, long jarg2, long jarg3);
  public final static native void Camera_getDistanceRange__SWIG_1(long jarg1, Camera jarg1_, long jarg2, long jarg3);
  public final static native long Camera_getEyePosition(long jarg1, Camera jarg1_);
  public final static native double Camera_getFoV(long jarg1, Camera jarg1_);
  public final static native double Camera_getFocalLength(long jarg1, Camera jarg1_);
  public final static native long Camera_getForwardVector(long jarg1, Camera jarg1_);
  /**
   * The f-suffixed getters return the float variant of each matrix. Their addresses must not be
   * used where the double variant is expected.
   */
  public final static native long Camera_getModelViewMatrix(long jarg1, Camera jarg1_);
  public final static native long Camera_getModelViewMatrixf(long jarg1, Camera jarg1_);
  public final static native long Camera_getOrientation(long jarg1, Camera jarg1_);
  public final static native long Camera_getOrientationf(long jarg1, Camera jarg1_);
  public final static native double Camera_getOrthogonal(long jarg1, Camera jarg1_);
  /**
   * __SWIG_0 takes a double and __SWIG_2 a float as the last argument. The output addresses must
   * match the precision of the overload chosen.
   */
  public final static native void Camera_getPixelProjection__SWIG_0(long jarg1, Camera jarg1_, long jarg2, long jarg3, double jarg4);
  public final static native void Camera_getPixelProjection__SWIG_1(long jarg1, Camera jarg1_, long jarg2, long jarg3);
  public final static native void Camera_getPixelProjection__SWIG_2(long jarg1, Camera jarg1_, long jarg2, long jarg3, float jarg4);
  public final static native void Camera_getPixelProjection__SWIG_3(long jarg1, Camera jarg1_, long jarg2, long jarg3);
  public final static native long Camera_getPosition(long jarg1, Camera jarg1_);
  public final static native long Camera_getProjectionMatrix(long jarg1, Camera jarg1_);
  public final static native long Camera_getProjectionMatrixf(long jarg1, Camera jarg1_);
  /**
   * Both the input and the result are passed as raw native addresses.
   */
  public final static native long Camera_getRayDirection(long jarg1, Camera jarg1_, long jarg2);
  public final static native void Camera_getResolution(long jarg1, Camera jarg1_, long jarg2, long jarg3);
  public final static native int Camera_getResolutionX(long jarg1, Camera jarg1_);
  public final static native int Camera_getResolutionY(long jarg1, Camera jarg1_);
  public final static native long Camera_getRightVector(long jarg1, Camera jarg1_);
  public final static native double Camera_getSeparation(long jarg1, Camera jarg1_);
  public final static native long Camera_getUpVector(long jarg1, Camera jarg1_);
  public final static native long Camera_getViewRay(long jarg1, Camera jarg1_, int jarg2, int jarg3);
  /**
   * isDirty stays set until resetDirty is called. Calling resetDirty before the changed state is
   * consumed loses the change signal.
   */
  public final static native boolean Camera_isDirty(long jarg1, Camera jarg1_);
  public final static native long Camera_projectToDevice(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long Camera_projectToScreen(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long Camera_projectToWindow(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  /**
   * These two conversions take a depth value and return one as float. The first starts from clip
   * space and the second from window space, so passing the wrong kind of depth gives a wrong
   * result.
   */
  public final static native float Camera_rescaleClipSpaceToEyeSpaceDepth(long jarg1, Camera jarg1_, float jarg2);
  public final static native float Camera_rescaleWindowSpaceToEyeSpaceDepth(long jarg1, Camera jarg1_, float jarg2);
  public final static native void Camera_resetDirty(long jarg1, Camera jarg1_);
  public final static native void Camera_setDeviceRotation(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setDistanceRange(long jarg1, Camera jarg1_, double jarg2, double jarg3);
  /**
   * The boolean is passed to the native side unchanged.
   */
  public final static native void Camera_setExternalProjectionMatrix(long jarg1, Camera jarg1_, boolean jarg2);
  public final static native void Camera_setFoV(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setFocalLength(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setLookAt(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_, long jarg3, Vector3d jarg3_, long jarg4, Vector3d jarg4_);
  public final static native void Camera_setModelViewMatrix(long jarg1, Camera jarg1_, long jarg2);
  public final static native void Camera_setOrientation(long jarg1, Camera jarg1_, long jarg2);
  public final static native void Camera_setOrthogonal(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setPosition(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  public final static native void Camera_setProjectionMatrix(long jarg1, Camera jarg1_, long jarg2);
  /**
   * The four overloads take six, five, four and three arguments. Each drops trailing parameters
   * and leaves them to native defaults, so the first two ints are always required.
   */
  public final static native void Camera_setResolution__SWIG_0(long jarg1, Camera jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, double jarg6);
  public final static native void Camera_setResolution__SWIG_1(long jarg1, Camera jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void Camera_setResolution__SWIG_2(long jarg1, Camera jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void Camera_setResolution__SWIG_3(long jarg1, Camera jarg1_, int jarg2, int jarg3);
}

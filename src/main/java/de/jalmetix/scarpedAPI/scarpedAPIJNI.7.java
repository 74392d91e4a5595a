package de.jalmetix.scarpedAPI;

/**
 * Every entry point is a static native whose JNI symbol is derived from the package, class and
 * method name, so renaming any of these or moving the class breaks linking with an
 * UnsatisfiedLinkError at the first call. The native library has to be loaded before any method
 * here runs. For instance calls, the long argument is the address of the C++ object, and the
 * paired Java argument is its proxy. Passing the proxy keeps it reachable for the length of the
 * call, so the garbage collector cannot finalize it and free the native object while native code
 * still uses it.
 */
public class scarpedAPIJNI {
  public final static native void KomootServerRequests_setUserAccessToken(long jarg1, KomootServerRequests jarg1_, String jarg2, String jarg3);
  /**
   * The callback proxy is held only for the length of this native call. If native code invokes the
   * callback after the request finishes, a Java reference to it must be kept elsewhere, or it can
   * be collected first.
   */
  public final static native void KomootServerRequests_updateToursListAsync(long jarg1, KomootServerRequests jarg1_, long jarg2, KomootServerRequestsCallback jarg2_);
  /**
   * Overload pair. __SWIG_1 below omits the trailing boolean, so the C++ default for that
   * parameter applies instead of a Java-chosen value.
   */
  public final static native void KomootServerRequests_completeTourDownloadAsync__SWIG_0(long jarg1, KomootServerRequests jarg1_, int jarg2, long jarg3, KomootServerRequestsCallback jarg3_, boolean jarg4);
  public final static native void KomootServerRequests_completeTourDownloadAsync__SWIG_1(long jarg1, KomootServerRequests jarg1_, int jarg2, long jarg3, KomootServerRequestsCallback jarg3_);
  public final static native void KomootServerRequests_uploadTrackAsync(long jarg1, KomootServerRequests jarg1_, int jarg2, long jarg3, KomootServerRequestsCallback jarg3_);
  /**
   * Read from native code on every call; nothing here caches the value.
   */
  public final static native int MINIMUM_VECTOR_OUTPUT_PRECISION_get();
  public final static native long MLTFriendPair_first_get(long jarg1, MLTFriendPair jarg1_);
  public final static native void MLTFriendPair_first_set(long jarg1, MLTFriendPair jarg1_, long jarg2);
  public final static native long MLTFriendPair_second_get(long jarg1, MLTFriendPair jarg1_);
  /**
   * The setter takes a list-entry proxy, but the getter above returns only an address. A caller
   * must wrap that address itself to use the entry.
   */
  public final static native void MLTFriendPair_second_set(long jarg1, MLTFriendPair jarg1_, long jarg2, TrackManagerAPI.MLTFriendListEntry jarg2_);
  /**
   * add receives the pair's native address; the proxy argument only keeps that pair reachable
   * during the call.
   */
  public final static native void MLTFriendsArray_add(long jarg1, MLTFriendsArray jarg1_, long jarg2, MLTFriendPair jarg2_);
  public final static native long MLTFriendsArray_capacity(long jarg1, MLTFriendsArray jarg1_);
  public final static native void MLTFriendsArray_clear(long jarg1, MLTFriendsArray jarg1_);
  /**
   * Element access takes a Java int index, while size, capacity and reserve use long. Indices
   * above Integer.MAX_VALUE cannot be addressed even when size reports more.
   */
  public final static native long MLTFriendsArray_get(long jarg1, MLTFriendsArray jarg1_, int jarg2);
  public final static native boolean MLTFriendsArray_isEmpty(long jarg1, MLTFriendsArray jarg1_);
  public final static native void MLTFriendsArray_reserve(long jarg1, MLTFriendsArray jarg1_, long jarg2);
  public final static native void MLTFriendsArray_set(long jarg1, MLTFriendsArray jarg1_, int jarg2, long jarg3, MLTFriendPair jarg3_);
  public final static native long MLTFriendsArray_size(long jarg1, MLTFriendsArray jarg1_);
  public final static native void MLTIDArray_add(long jarg1, MLTIDArray jarg1_, long jarg2, TrackManagerAPI.MLTTrackId jarg2_);
  public final static native long MLTIDArray_capacity(long jarg1, MLTIDArray jarg1_);
  public final static native void MLTIDArray_clear(long jarg1, MLTIDArray jarg1_);
  public final static native long MLTIDArray_get(long jarg1, MLTIDArray jarg1_, int jarg2);
  public final static native boolean MLTIDArray_isEmpty(long jarg1, MLTIDArray jarg1_);
  public final static native void MLTIDArray_reserve(long jarg1, MLTIDArray jarg1_, long jarg2);
  public final static native void MLTIDArray_set(long jarg1, MLTIDArray jarg1_, int jarg2, long jarg3, TrackManagerAPI.MLTTrackId jarg3_);
  public final static native long MLTIDArray_size(long jarg1, MLTIDArray jarg1_);
  /**
   * Switches the native director's hold on the Java object between weak and strong, according to
   * jarg3. It must match whichever side is meant to free the object, or the object is either freed
   * twice or never collected.
   */
  public final static native void MLTSessionCallback_change_ownership(MLTSessionCallback jarg1, long jarg2, boolean jarg3);
  /**
   * Binds a Java subclass instance to its native director, so C++ virtual calls reach the Java
   * overrides. mem_own says whether the Java side owns the C++ object. weak_global says whether
   * the director holds the Java object only weakly, in which case the native side does not by
   * itself keep it alive.
   */
  public final static native void MLTSessionCallback_director_connect(MLTSessionCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The result object is passed as an address plus proxy, like the owner, so it stays reachable
   * while the callback runs.
   */
  public final static native void MLTSessionCallback_onEndSessionResult(long jarg1, MLTSessionCallback jarg1_, long jarg2, ActionResponse jarg2_);
  public final static native boolean MLTSessionCallback_isCurrentlyEndingSession(long jarg1, MLTSessionCallback jarg1_, long jarg2);
  /**
   * The SwigExplicit form runs the C++ base implementation directly instead of dispatching through
   * the director. It is used when the Java class does not override the method, because dispatching
   * would call back into Java and loop.
   */
  public final static native boolean MLTSessionCallback_isCurrentlyEndingSessionSwigExplicitMLTSessionCallback(long jarg1, MLTSessionCallback jarg1_, long jarg2);
  public final static native String MSNILocation_uuid_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_uuid_set(long jarg1, MSNILocation jarg1_, String jarg2);
  public final static native String MSNILocation_category_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_category_set(long jarg1, MSNILocation jarg1_, String jarg2);
  public final static native String MSNILocation_title_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_title_set(long jarg1, MSNILocation jarg1_, String jarg2);
  public final static native String MSNILocation_subtitle_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_subtitle_set(long jarg1, MSNILocation jarg1_, String jarg2);
  public final static native String MSNILocation_address_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_address_set(long jarg1, MSNILocation jarg1_, String jarg2);
  /**
   * Latitude and longitude are stored as 32-bit floats with a 24-bit significand. For example,
   * near 47 degrees the step between adjacent values is 2^-18, about 3.8e-6 degrees, or roughly
   * 0.4 m of latitude, so finer input is rounded.
   */
  public final static native float MSNILocation_latitude_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_latitude_set(long jarg1, MSNILocation jarg1_, float jarg2);
  /**
   * Same float rounding as latitude. Near 11 degrees the step is 2^-20, about 9.5e-7 degrees.
   */
  public final static native float MSNILocation_longitude_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_longitude_set(long jarg1, MSNILocation jarg1_, float jarg2);
  public final static native boolean MSNILocation_favourite_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_favourite_set(long jarg1, MSNILocation jarg1_, boolean jarg2);
  public final static native boolean MSNILocation_checkin_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_checkin_set(long jarg1, MSNILocation jarg1_, boolean jarg2);
  public final static native String MSNILocation_weather_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_weather_set(long jarg1, MSNILocation jarg1_, String jarg2);
  public final static native void MSNILocationsArray_add(long jarg1, MSNILocationsArray jarg1_, long jarg2, MSNILocation jarg2_);
  public final static native long MSNILocationsArray_capacity(long jarg1, MSNILocationsArray jarg1_);
  public final static native void MSNILocationsArray_clear(long jarg1, MSNILocationsArray jarg1_);
  public final static native long MSNILocationsArray_get(long jarg1, MSNILocationsArray jarg1_, int jarg2);
  public final static native boolean MSNILocationsArray_isEmpty(long jarg1, MSNILocationsArray jarg1_);
  public final static native void MSNILocationsArray_reserve(long jarg1, MSNILocationsArray jarg1_, long jarg2);
  public final static native void MSNILocationsArray_set(long jarg1, MSNILocationsArray jarg1_, int jarg2, long jarg3, MSNILocation jarg3_);
  public final static native long MSNILocationsArray_size(long jarg1, MSNILocationsArray jarg1_);
  public final static native String MSNIServerRequests_login(long jarg1, MSNIServerRequests jarg1_, String jarg2, String jarg3);
  public final static native boolean MSNIServerRequests_logout(long jarg1, MSNIServerRequests jarg1_, String jarg2);
  public final static native long MSNIServerRequests_getTouristDetails(long jarg1, MSNIServerRequests jarg1_, String jarg2);
  public final static native long MSNIServerRequests_getTourIds(long jarg1, MSNIServerRequests jarg1_, String jarg2);
  /**
   * A Java int array can be written by native code, so jarg5 lets values come back to the caller
   * in addition to the boolean result. __SWIG_1 is the same call without the trailing
   * TrackManagerAPI argument.
   */
  public final static native boolean MSNIServerRequests_getTour__SWIG_0(long jarg1, MSNIServerRequests jarg1_, String jarg2, String jarg3, long jarg4, MSNILocationsArray jarg4_, int[] jarg5, long jarg6, TrackManagerAPI jarg6_);
  public final static native boolean MSNIServerRequests_getTour__SWIG_1(long jarg1, MSNIServerRequests jarg1_, String jarg2, String jarg3, long jarg4, MSNILocationsArray jarg4_, int[] jarg5);
  /**
   * The shorter __SWIG_1 form drops the second string and relies on the C++ default for it.
   */
  public final static native long MSNIServerRequests_explore__SWIG_0(long jarg1, MSNIServerRequests jarg1_, String jarg2, String jarg3);
  public final static native long MSNIServerRequests_explore__SWIG_1(long jarg1, MSNIServerRequests jarg1_, String jarg2);
  public final static native String MenuEntry_getType(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getLabel(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getSubLabel(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getIconBaseName(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getImageBaseName(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getLinkType(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getLinkData(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getGravity(long jarg1, MenuEntry jarg1_);
  public final static native long MenuEntry_getMinRow(long jarg1, MenuEntry jarg1_);
  public final static native long MenuEntry_getMaxRow(long jarg1, MenuEntry jarg1_);
  public final static native long MenuEntry_getMinCol(long jarg1, MenuEntry jarg1_);
  public final static native long MenuEntry_getMaxCol(long jarg1, MenuEntry jarg1_);
  public final static native long MenuEntry_getLabelBarColor(long jarg1, MenuEntry jarg1_);
  /**
   * Overload pair. __SWIG_1 omits the boolean and falls back to the C++ default.
   */
  public final static native long MenuStructureAPI_getMainMenu__SWIG_0(long jarg1, MenuStructureAPI jarg1_, boolean jarg2);
  public final static native long MenuStructureAPI_getMainMenu__SWIG_1(long jarg1, MenuStructureAPI jarg1_);
  public final static native boolean MenuStructureAPI_hasQuickLinkMenu(long jarg1, MenuStructureAPI jarg1_, String jarg2);
  public final static native long MenuStructureAPI_getQuickLinkMenu(long jarg1, MenuStructureAPI jarg1_, String jarg2);
  public final static native long MenuStructureAPI_getSubMenu(long jarg1, MenuStructureAPI jarg1_, String jarg2);
  public final static native void MenuListing_appendMenuEntry(long jarg1, MenuListing jarg1_, long jarg2, MenuEntry jarg2_);
  /**
   * Insert, set and remove address entries by int position; getMenuEntryCount gives the current
   * upper bound.
   */
  public final static native void MenuListing_insertMenuEntry(long jarg1, MenuListing jarg1_, int jarg2, long jarg3, MenuEntry jarg3_);
  public final static native void MenuListing_setMenuEntry(long jarg1, MenuListing jarg1_, int jarg2, long jarg3, MenuEntry jarg3_);
  public final static native void MenuListing_removeMenuEntry(long jarg1, MenuListing jarg1_, int jarg2);
  /**
   * Takes a bare address with no proxy, so the same reachability caveat applies to whatever object
   * jarg2 points to.
   */
  public final static native void MenuListing_setMenuEntries(long jarg1, MenuListing jarg1_, long jarg2);
  public final static native void MenuListing_clearMenuEntries(long jarg1, MenuListing jarg1_);
  public final static native long MenuListing_getMenuEntry(long jarg1, MenuListing jarg1_, int jarg2);
  public final static native int MenuListing_getMenuEntryCount(long jarg1, MenuListing jarg1_);
  public final static native void MenuListing_setIconSizeDiP(long jarg1, MenuListing jarg1_, float jarg2);
  public final static native float MenuListing_getIconSizeDiP(long jarg1, MenuListing jarg1_);
  public final static native void MenuListing_setTextSizePt(long jarg1, MenuListing jarg1_, float jarg2);
  public final static native float MenuListing_getTextSizePt(long jarg1, MenuListing jarg1_);
  public final static native void MessageBrokerCallback_change_ownership(MessageBrokerCallback jarg1, long jarg2, boolean jarg3);
  public final static native void MessageBrokerCallback_director_connect(MessageBrokerCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MessageBrokerCallback_onMessageBrokerError(long jarg1, MessageBrokerCallback jarg1_, long jarg2, String jarg3);
  public final static native void MessageBrokerCallback_onMessageBrokerLogin(long jarg1, MessageBrokerCallback jarg1_);
  public final static native void MessageBrokerCallback_onMessageBrokerLogout(long jarg1, MessageBrokerCallback jarg1_);
  public final static native long MessageBrokerClientAPI_getELAAlpinMessageBrokerClient(long jarg1, MessageBrokerClientAPI jarg1_, long jarg2, ELAAlpinServerRequests jarg2_, long jarg3, TrackManagerAPI jarg3_);
  public final static native long MessageBrokerClientAPI_getSkiamadeMessageBrokerClient(long jarg1, MessageBrokerClientAPI jarg1_, long jarg2, TrackManagerAPI jarg2_);
  public final static native void MultiLiveTrackingCallback_change_ownership(MultiLiveTrackingCallback jarg1, long jarg2, boolean jarg3);
  public final static native void MultiLiveTrackingCallback_director_connect(MultiLiveTrackingCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingError(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2, String jarg3);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingLogin(long jarg1, MultiLiveTrackingCallback jarg1_);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingLogout(long jarg1, MultiLiveTrackingCallback jarg1_);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingStarted(long jarg1, MultiLiveTrackingCallback jarg1_);
  /**
   * Same base-call variant as above, for the started event; it bypasses any Java override.
   */
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingStartedSwigExplicitMultiLiveTrackingCallback(long jarg1, MultiLiveTrackingCallback jarg1_);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingStopped(long jarg1, MultiLiveTrackingCallback jarg1_);
  /**
   * Same base-call variant as above, for the stopped event.
   */
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingStoppedSwigExplicitMultiLiveTrackingCallback(long jarg1, MultiLiveTrackingCallback jarg1_);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingInvitationReceived(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2, String jarg3);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingGroupInvited(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingGroupAdded(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingGroupChanged(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingGroupLost(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingDeletedByFriend(long jarg1, MultiLiveTrackingCallback jarg1_, String jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingFriendListChanged(long jarg1, MultiLiveTrackingCallback jarg1_);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingUserAdded(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingUserChanged(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingUserLost(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingGroupsChecked(long jarg1, MultiLiveTrackingCallback jarg1_);
  /**
   * Unlike the other array wrappers, add and set here take no proxy object alongside the element
   * address. Nothing in this call keeps the element's Java wrapper reachable, so the caller must
   * hold it until the call returns.
   */
  public final static native void MultiTouchStateArray_add(long jarg1, MultiTouchStateArray jarg1_, long jarg2);
  public final static native long MultiTouchStateArray_capacity(long jarg1, MultiTouchStateArray jarg1_);
  public final static native void MultiTouchStateArray_clear(long jarg1, MultiTouchStateArray jarg1_);
  public final static native long MultiTouchStateArray_get(long jarg1, MultiTouchStateArray jarg1_, int jarg2);
  public final static native boolean MultiTouchStateArray_isEmpty(long jarg1, MultiTouchStateArray jarg1_);
  public final static native void MultiTouchStateArray_reserve(long jarg1, MultiTouchStateArray jarg1_, long jarg2);
  public final static native void MultiTouchStateArray_set(long jarg1, MultiTouchStateArray jarg1_, int jarg2, long jarg3);
  public final static native long MultiTouchStateArray_size(long jarg1, MultiTouchStateArray jarg1_);
  public final static native int NavigationAPI_MultiTouchFingerState_FingerID_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_FingerID_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, int jarg2);
  public final static native int NavigationAPI_MultiTouchFingerState_x_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_x_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, int jarg2);
  public final static native int NavigationAPI_MultiTouchFingerState_y_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_y_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, int jarg2);
  public final static native int NavigationAPI_MultiTouchFingerState_dX_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_dX_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, int jarg2);
  public final static native int NavigationAPI_MultiTouchFingerState_dY_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_dY_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, int jarg2);
  public final static native float NavigationAPI_MultiTouchFingerState_pressure_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_pressure_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, float jarg2);
  /**
   * Button constants are fetched from native code each time rather than held as Java constants, so
   * they cannot be used in a switch case label.
   */
  public final static native int NavigationAPI_LeftButton_get();
  public final static native int NavigationAPI_MiddleButton_get();
  public final static native int NavigationAPI_RightButton_get();
  public final static native void NavigationAPI_setAlternativeGestureHandling(long jarg1, NavigationAPI jarg1_, boolean jarg2);
  public final static native boolean NavigationAPI_getAlternativeGestureHandling(long jarg1, NavigationAPI jarg1_);
  public final static native void NavigationAPI_enableUserTracking(long jarg1, NavigationAPI jarg1_, boolean jarg2);
  public final static native boolean NavigationAPI_isUserTrackingEnabled(long jarg1, NavigationAPI jarg1_);
  /**
   * Four overloads: a coordinate object or separate doubles, each with or without a trailing
   * double. The shorter forms leave that last value to the C++ default.
   */
  public final static native boolean NavigationAPI_isValidUserPosition__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3);
  public final static native boolean NavigationAPI_isValidUserPosition__SWIG_1(long jarg1, NavigationAPI jarg1_, double jarg2, double jarg3, double jarg4);
  public final static native boolean NavigationAPI_isValidUserPosition__SWIG_2(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordDouble jarg2_);
  public final static native boolean NavigationAPI_isValidUserPosition__SWIG_3(long jarg1, NavigationAPI jarg1_, double jarg2, double jarg3);
  public final static native long NavigationAPI_getUserPosition(long jarg1, NavigationAPI jarg1_);
  public final static native double NavigationAPI_getUserPositionHeight(long jarg1, NavigationAPI jarg1_);
  public final static native long NavigationAPI_getVirtualUserPosition(long jarg1, NavigationAPI jarg1_);
  public final static native double NavigationAPI_getVirtualUserPositionHeight(long jarg1, NavigationAPI jarg1_);
  public final static native float NavigationAPI_getHeading(long jarg1, NavigationAPI jarg1_);
  public final static native float NavigationAPI_getPitch(long jarg1, NavigationAPI jarg1_);
  public final static native float NavigationAPI_getFOV(long jarg1, NavigationAPI jarg1_);
  public final static native long NavigationAPI_getCamera(long jarg1, NavigationAPI jarg1_);
  public final static native int NavigationAPI_getCurrentNavigationMode(long jarg1, NavigationAPI jarg1_);
  public final static native void NavigationAPI_rereadConfiguration(long jarg1, NavigationAPI jarg1_);
  /**
   * The path is passed as a bare address with no proxy, so its Java wrapper must stay referenced
   * by the caller during the call.
   */
  public final static native void NavigationAPI_applyPath(long jarg1, NavigationAPI jarg1_, long jarg2, double jarg3);
  public final static native void NavigationAPI_cancelTransition(long jarg1, NavigationAPI jarg1_);
  /**
   * Overloads taking a StatusCallback differ from those without it only by that argument. The
   * callback proxy rides along for the same reachability reason as the owner proxy.
   */
  public final static native void NavigationAPI_flyTo__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3, float jarg4, long jarg5, StatusCallback jarg5_);
  public final static native void NavigationAPI_flyTo__SWIG_1(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3, float jarg4);
  public final static native void NavigationAPI_flyTo__SWIG_2(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, float jarg4, long jarg5, StatusCallback jarg5_);
  public final static native void NavigationAPI_flyTo__SWIG_3(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, float jarg4);
  public final static native void NavigationAPI_flyToCameraPos__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3, float jarg4, float jarg5, double jarg6, long jarg7, StatusCallback jarg7_);
  public final static native void NavigationAPI_flyToCameraPos__SWIG_1(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3, float jarg4, float jarg5, double jarg6);
  public final static native void NavigationAPI_animateLookAt__SWIG_0(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, long jarg4, StatusCallback jarg4_);
  public final static native void NavigationAPI_animateLookAt__SWIG_1(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3);
  public final static native boolean NavigationAPI_getPhoneAsCameraMode(long jarg1, NavigationAPI jarg1_);
  public final static native float NavigationAPI_getUserHeading(long jarg1, NavigationAPI jarg1_);
  public final static native void  NavigationAPI_enable2DNavigation(long jarg1, NavigationAPI jarg1_, boolean enable);
  public final static native void  NavigationAPI_resetStatusCallback(long jarg1, NavigationAPI jarg1_);
  public final static native void  NavigationAPI_fixCameraAtTerrainHeight(long jarg1, NavigationAPI jarg1_, boolean fix);
  public final static native boolean NavigationAPI_isFixCameraAtTerrainHeight(long jarg1, NavigationAPI jarg1_);
  public final static native long  NavigationAPI_getUserTrack(long jarg1, NavigationAPI jarg1_);
  /**
   * Without doReset, the __SWIG_1 form below uses the C++ default for resetting the changed flag,
   * so two calls in a row may not report the same change.
   */
  public final static native boolean NavigationAPI_hasCameraChanged__SWIG_0(long jarg1, NavigationAPI jarg1_, boolean doReset);
  public final static native boolean NavigationAPI_hasCameraChanged__SWIG_1(long jarg1, NavigationAPI jarg1_);
  public final static native void  NavigationAPI_jumpToUserPosition(long jarg1, NavigationAPI jarg1_);
  /**
   * Overload numbering, not declaration order, ties each method to its native symbol, so listing
   * __SWIG_1 before __SWIG_0 has no effect.
   */
  public final static native void  NavigationAPI_flyToUserPosition__SWIG_1(long jarg1, NavigationAPI jarg1_);
  public final static native void  NavigationAPI_flyToUserPosition__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, StatusCallback jarg2_);
  public final static native long NavigationAPI_createPathBuilder(long jarg1, NavigationAPI jarg1_);
  /**
   * Same as applyPath: the path address has no accompanying proxy.
   */
  public final static native boolean NavigationAPI_followPath(long jarg1, NavigationAPI jarg1_, long jarg2);
}

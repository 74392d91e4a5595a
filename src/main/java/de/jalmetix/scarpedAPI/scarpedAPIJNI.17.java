package de.jalmetix.scarpedAPI;

/**
 * JNI bridge to the native scarped library. Among others, declares the native methods for
 * XLContentRequestCallback, XLContentServerRequests, vector math, and the delete and
 * constructor entry points for many wrapped native types.
 */
public class scarpedAPIJNI {
  /**
   * Each wrapped argument arrives as a pair: the native address as a long and the Java proxy it
   * came from. The proxy is passed only to keep it reachable until the call returns. Without it,
   * the garbage collector could finalize the proxy and free the native object while native code is
   * still using the address. This plain form dispatches virtually, so an override in a Java
   * subclass is reached.
   */
  public final static native void XLContentRequestCallback_onSetGoOverThereResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ActionResponse jarg2_);
  /**
   * The SwigExplicit form runs the native base implementation directly instead of dispatching
   * virtually. A Java subclass that wants the default behaviour from inside its own override must
   * use this form. Calling the plain form from there would re-enter the override and recurse
   * without end. The same pairing applies to every SwigExplicit method below.
   */
  public final static native void XLContentRequestCallback_onSetGoOverThereResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onShareTrackResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ShareActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onShareTrackResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ShareActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onTrackRemovalResponse(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onTrackRemovalResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onUIDActionResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, UIDActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onUIDActionResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, UIDActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onUpdatePositionsResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2);
  public final static native void XLContentRequestCallback_onUpdatePositionsResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2);
  public final static native void XLContentRequestCallback_onUpdateShareResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, UpdateShareActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onUpdateShareResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, UpdateShareActionResponse jarg2_);
  /**
   * The long is the address of a smart pointer to XLContentServerRequests. The result is the
   * address of a smart pointer to its base type, so a base-class proxy can share ownership of the
   * same object instead of copying or stealing it.
   */
  public final static native long XLContentServerRequests_SWIGSmartPtrUpcast(long jarg1);
  public final static native void XLContentServerRequests_abortAllTransfers(long jarg1, XLContentServerRequests jarg1_);
  /**
   * The callback proxy is pinned only for the duration of this call. If the native side reports
   * through it after returning, the caller must keep its own reference to the callback until then.
   * The __SWIG_1 overload leaves out the progress callback, and its native default applies.
   */
  public final static native void XLContentServerRequests_deleteTrackAsync__SWIG_0(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, long jarg3, TrackManagerAPI jarg3_, int jarg4, long jarg5, SyncTracksProgressCallback jarg5_);
  public final static native void XLContentServerRequests_deleteTrackAsync__SWIG_1(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, long jarg3, TrackManagerAPI jarg3_, int jarg4);
  /**
   * This is the synchronous counterpart of deleteTrackAsync and reports its outcome as the
   * returned int. The __SWIG_1 overload leaves out the progress callback.
   */
  public final static native int XLContentServerRequests_deleteTrack__SWIG_0(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, int jarg3, long jarg4, SyncTracksProgressCallback jarg4_);
  public final static native int XLContentServerRequests_deleteTrack__SWIG_1(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, int jarg3);
  public final static native long XLContentServerRequests_getBasePointer(long jarg1, XLContentServerRequests jarg1_);
  public final static native String XLContentServerRequests_getTokenMLT(long jarg1, XLContentServerRequests jarg1_);
  public final static native long XLContentServerRequests_getUID(long jarg1, XLContentServerRequests jarg1_, String jarg2);
  public final static native long XLContentServerRequests_getUIDForMail(long jarg1, XLContentServerRequests jarg1_, String jarg2);
  public final static native long XLContentServerRequests_getUser(long jarg1, XLContentServerRequests jarg1_, long jarg2);
  public final static native String XLContentServerRequests_getUsername(long jarg1, XLContentServerRequests jarg1_, long jarg2);
  public final static native long XLContentServerRequests_getUsernames(long jarg1, XLContentServerRequests jarg1_);
  public final static native long XLContentServerRequests_getUsernamesCount(long jarg1, XLContentServerRequests jarg1_);
  /**
   * The three importTracks overloads drop trailing arguments from right to left. __SWIG_1 leaves
   * out the boolean flag, and __SWIG_2 also leaves out the progress callback. The native defaults
   * fill in whatever is left out.
   */
  public final static native long XLContentServerRequests_importTracks__SWIG_0(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, IntArray jarg3_, long jarg4, SyncTracksProgressCallback jarg4_, boolean jarg5);
  public final static native long XLContentServerRequests_importTracks__SWIG_1(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, IntArray jarg3_, long jarg4, SyncTracksProgressCallback jarg4_);
  public final static native long XLContentServerRequests_importTracks__SWIG_2(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, IntArray jarg3_);
  public final static native boolean XLContentServerRequests_isTrackAssociatedWithServer(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, int jarg3);
  public final static native long XLContentServerRequests_listUsers(long jarg1, XLContentServerRequests jarg1_);
  /**
   * Only this call keeps the callback proxy reachable. For the callback to stay usable afterwards,
   * the caller has to hold a reference to it for as long as it should receive results.
   */
  public final static native void XLContentServerRequests_registerUsersRetrievedCallback(long jarg1, XLContentServerRequests jarg1_, long jarg2, UsersRetrievedCallback jarg2_);
  /**
   * The callback proxy is pinned only while this call runs. Any later response relies on the
   * caller's own reference.
   */
  public final static native void XLContentServerRequests_removeProfilePictureAsync(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  public final static native void XLContentServerRequests_requestUserNames(long jarg1, XLContentServerRequests jarg1_);
  public final static native long XLContentServerRequests_retrieveShares(long jarg1, XLContentServerRequests jarg1_);
  /**
   * retrieveShares above blocks and returns the address of its result. This async form delivers
   * the result through the callback instead, so the callback must stay referenced until it has
   * been called.
   */
  public final static native void XLContentServerRequests_retrieveSharesAsync(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  public final static native void XLContentServerRequests_setTokenMLT(long jarg1, XLContentServerRequests jarg1_, String jarg2);
  public final static native void XLContentServerRequests_setTrackManager(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_);
  /**
   * The track id is a Java BigInteger because it is an unsigned 64-bit value that a signed long
   * cannot hold above 2^63 - 1. For example, 2^63 is 9223372036854775808, one past Long.MAX_VALUE.
   * Values must lie between 0 and 2^64 - 1. UIntArray likewise holds unsigned 32-bit entries.
   */
  public final static native long XLContentServerRequests_shareTrack(long jarg1, XLContentServerRequests jarg1_, java.math.BigInteger jarg2, long jarg3, UIntArray jarg3_);
  /**
   * This combines the callback rule of the async methods with the unsigned 64-bit id rule of
   * shareTrack.
   */
  public final static native void XLContentServerRequests_shareTrackAsync(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, java.math.BigInteger jarg3, long jarg4, UIntArray jarg4_);
  /**
   * syncTracks overloads drop trailing arguments in the same way. __SWIG_1 leaves out the
   * IntArray, and __SWIG_2 also leaves out the progress callback.
   */
  public final static native boolean XLContentServerRequests_syncTracks__SWIG_0(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, SyncTracksProgressCallback jarg3_, long jarg4, IntArray jarg4_);
  public final static native boolean XLContentServerRequests_syncTracks__SWIG_1(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, SyncTracksProgressCallback jarg3_);
  public final static native boolean XLContentServerRequests_syncTracks__SWIG_2(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_);
  public final static native long XLContentServerRequests_updateShareState(long jarg1, XLContentServerRequests jarg1_, java.math.BigInteger jarg2, boolean jarg3);
  /**
   * The share id follows the same unsigned 64-bit BigInteger rule as shareTrack. The callback must
   * stay referenced until the response arrives.
   */
  public final static native void XLContentServerRequests_updateShareStateAsync(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, java.math.BigInteger jarg3, boolean jarg4);
  public final static native int XLContentServerRequests_uploadProfilePicture(long jarg1, XLContentServerRequests jarg1_, String jarg2);
  /**
   * This is the callback form of uploadProfilePicture. The callback proxy is pinned only while
   * this call runs.
   */
  public final static native void XLContentServerRequests_uploadProfilePictureAsync(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  /**
   * __SWIG_1 leaves out the progress callback, and the native default applies.
   */
  public final static native long XLContentServerRequests_uploadTracks__SWIG_0(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, IntArray jarg3_, long jarg4, SyncTracksProgressCallback jarg4_);
  public final static native long XLContentServerRequests_uploadTracks__SWIG_1(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, IntArray jarg3_);
  public final static native long ceilogb(long jarg1);
  public final static native boolean checkForNoErrorJFM(long jarg1, ActionResponse jarg1_, long jarg2, long jarg3);
  /**
   * The result is a new native vector returned by value. The receiving proxy owns it and must free
   * it with the matching delete_ method. For example, the cross product of (1, 0, 0) and (0, 1, 0)
   * is (0, 0, 1). The overloads differ only in component type: float, double and int.
   */
  public final static native long cross__SWIG_1(long jarg1, Vector3f jarg1_, long jarg2, Vector3f jarg2_);
  public final static native long cross__SWIG_2(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long cross__SWIG_3(long jarg1, Vector3i jarg1_, long jarg2, Vector3i jarg2_);
  /**
   * Every delete_ method frees the native object at the given address. Call it at most once per
   * object, and only for objects the Java side owns. Afterwards the address dangles, and any proxy
   * still holding it must no longer be used.
   */
  public final static native void delete_ActionResponse(long jarg1);
  public final static native void delete_AssetLoaderAPI(long jarg1);
  public final static native void delete_AugmentedRealityRendererAPI(long jarg1);
  public final static native void delete_BSREventArray(long jarg1);
  public final static native void delete_BSREventDateArray(long jarg1);
  public final static native void delete_BaseDataServerRequests(long jarg1);
  public final static native void delete_BaseServerRequests(long jarg1);
  public final static native void delete_BerchtesgadenServerRequests(long jarg1);
  public final static native void delete_BerchtesgadenServerRequestsCallback(long jarg1);
  public final static native void delete_BerchtesgadenServerRequests_Event(long jarg1);
  public final static native void delete_BerchtesgadenServerRequests_Event_Date(long jarg1);
  public final static native void delete_BoolVector(long jarg1);
  public final static native void delete_Camera(long jarg1);
  public final static native void delete_ChallengeStats(long jarg1);
  public final static native void delete_CombinedRoutePart(long jarg1);
  public final static native void delete_CombinedRoutePartArray(long jarg1);
  public final static native void delete_ConfigurationAPI(long jarg1);
  public final static native void delete_DSForecastDateCode(long jarg1);
  public final static native void delete_DSForecastDateCodesArray(long jarg1);
  public final static native void delete_DSJsonUpdatesCallback(long jarg1);
  public final static native void delete_DSLift(long jarg1);
  public final static native void delete_DSLiftsArray(long jarg1);
  public final static native void delete_DSNewsArray(long jarg1);
  public final static native void delete_DSNewsItem(long jarg1);
  public final static native void delete_DSOpenStateUpdatesCallback(long jarg1);
  public final static native void delete_DSPushNotification(long jarg1);
  public final static native void delete_DSPushNotificationCallback(long jarg1);
  public final static native void delete_DSRegionLiftData(long jarg1);
  public final static native void delete_DSRegionLiftsDataArray(long jarg1);
  public final static native void delete_DSRegionSlopeData(long jarg1);
  public final static native void delete_DSRegionSlopesDataArray(long jarg1);
  public final static native void delete_DSRegionWeatherData(long jarg1);
  public final static native void delete_DSRegionWeatherDataArray(long jarg1);
  public final static native void delete_DSRegionWebcamData(long jarg1);
  public final static native void delete_DSRegionWebcamDataArray(long jarg1);
  public final static native void delete_DSServerRequests(long jarg1);
  public final static native void delete_DSSkiCircuit(long jarg1);
  public final static native void delete_DSSkiCircuitArray(long jarg1);
  public final static native void delete_DSSlope(long jarg1);
  public final static native void delete_DSSlopesArray(long jarg1);
  public final static native void delete_DSWebcam(long jarg1);
  public final static native void delete_DSWebcamsArray(long jarg1);
  public final static native void delete_DisplayInformationAPI(long jarg1);
  public final static native void delete_DoubleArray(long jarg1);
  public final static native void delete_DoublePair(long jarg1);
  public final static native void delete_DoublePairArray(long jarg1);
  public final static native void delete_DynamicRegionsAPI(long jarg1);
  public final static native void delete_ELAAlpinMessageBrokerCallback(long jarg1);
  public final static native void delete_ELAAlpinMessageBrokerClient(long jarg1);
  public final static native void delete_ELAAlpinMission(long jarg1);
  public final static native void delete_ELAAlpinServerRequests(long jarg1);
  public final static native void delete_ELAAlpinServerRequestsCallback(long jarg1);
  public final static native void delete_ELAAlpinUser(long jarg1);
  public final static native void delete_FilterExpression(long jarg1);
  public final static native void delete_FlightPlanPoints(long jarg1);
  public final static native void delete_FlightPlannerAPI(long jarg1);
  public final static native void delete_FlightPlannerAPI_FlightPlan(long jarg1);
  public final static native void delete_FlightPlannerAPI_FlightPlan_Point(long jarg1);
  public final static native void delete_FlightPlannerCallback(long jarg1);
  public final static native void delete_FloatArray(long jarg1);
  public final static native void delete_FlyToInformation(long jarg1);
  public final static native void delete_GenericMessageBrokerClient(long jarg1);
  public final static native void delete_GeoProcessingAPI(long jarg1);
  public final static native void delete_GeodCoordArray(long jarg1);
  public final static native void delete_GeodCoordDouble(long jarg1);
  public final static native void delete_GeodCoordFloat(long jarg1);
  public final static native void delete_GeodCoordHArray(long jarg1);
  public final static native void delete_GeodCoordHDouble(long jarg1);
  public final static native void delete_GeodCoordHFloat(long jarg1);
  public final static native void delete_GeographyAPI(long jarg1);
  public final static native void delete_GetSharesResponse(long jarg1);
  public final static native void delete_Group(long jarg1);
  public final static native void delete_GroupActionResponse(long jarg1);
  public final static native void delete_GroupArray(long jarg1);
  public final static native void delete_GroupMembersMap(long jarg1);
  public final static native void delete_GroupMembership(long jarg1);
  public final static native void delete_GroupsActionResponse(long jarg1);
  public final static native void delete_GroupsChangeCallback(long jarg1);
  public final static native void delete_INIFile(long jarg1);
  public final static native void delete_IntArray(long jarg1);
  public final static native void delete_InternationalizationAPI(long jarg1);
  public final static native void delete_KomootServerRequests(long jarg1);
  public final static native void delete_KomootServerRequestsCallback(long jarg1);
  public final static native void delete_KomootServerRequests_ResultBase(long jarg1);
  public final static native void delete_MLTFriendPair(long jarg1);
  public final static native void delete_MLTFriendsArray(long jarg1);
  public final static native void delete_MLTIDArray(long jarg1);
  public final static native void delete_MLTSessionCallback(long jarg1);
  public final static native void delete_MSNILocation(long jarg1);
  public final static native void delete_MSNILocationsArray(long jarg1);
  public final static native void delete_MSNIServerRequests(long jarg1);
  public final static native void delete_MenuEntry(long jarg1);
  public final static native void delete_MenuListing(long jarg1);
  public final static native void delete_MenuStructureAPI(long jarg1);
  public final static native void delete_MessageBrokerCallback(long jarg1);
  public final static native void delete_MessageBrokerClientAPI(long jarg1);
  public final static native void delete_MultiLiveTrackingCallback(long jarg1);
  public final static native void delete_MultiTouchStateArray(long jarg1);
  public final static native void delete_NavigationAPI(long jarg1);
  public final static native void delete_NavigationAPI_MultiTouchFingerState(long jarg1);
  public final static native void delete_NetworkAPI(long jarg1);
  public final static native void delete_NetworkRequestsCallback(long jarg1);
  public final static native void delete_NetworkTransferHandle(long jarg1);
  public final static native void delete_OfflineCoverageAPI(long jarg1);
  public final static native void delete_OfflineCoverageDownloadCallback(long jarg1);
  public final static native void delete_OpenInvite(long jarg1);
  public final static native void delete_OpenStatesUpdateCallback(long jarg1);
  public final static native void delete_OrderExpression(long jarg1);
  public final static native void delete_OrderGroupArray(long jarg1);
  public final static native void delete_POIArray(long jarg1);
  public final static native void delete_POISearchServerRequests(long jarg1);
  public final static native void delete_POISearchServerRequestsCallback(long jarg1);
  public final static native void delete_POISearchServerRequests_POI(long jarg1);
  public final static native void delete_POISearchServerRequests_ResultBase(long jarg1);
  public final static native void delete_POISearchServerRequests_ResultQueryPOIs(long jarg1);
  public final static native void delete_PathConditionArray(long jarg1);
  public final static native void delete_PathConditionRenderableArray(long jarg1);
  public final static native void delete_PathConfig(long jarg1);
  public final static native void delete_PointCircleZone(long jarg1);
  public final static native void delete_RegionSelectionAPI(long jarg1);
  public final static native void delete_ResponseBase(long jarg1);
  public final static native void delete_RouteMetaData(long jarg1);
  public final static native void delete_RoutePart(long jarg1);
  public final static native void delete_RoutePartArray(long jarg1);
  public final static native void delete_Routing(long jarg1);
  public final static native void delete_RoutingAPI(long jarg1);
  public final static native void delete_RoutingAPI_RouteProgress(long jarg1);
  public final static native void delete_RoutingAPI_RoutingEdgeProperty(long jarg1);
  public final static native void delete_RoutingAPI_RoutingPoint(long jarg1);
  public final static native void delete_RoutingPointArray(long jarg1);
  public final static native void delete_RoutingServerRequests(long jarg1);
  public final static native void delete_RoutingServerRequestsCallback(long jarg1);
  public final static native void delete_RoutingServerRequests_ResultBase(long jarg1);
  public final static native void delete_RoutingServerRequests_ResultRoute(long jarg1);
  public final static native void delete_RoutingServerRequests_RouteData(long jarg1);
  public final static native void delete_RoutingServerRequests_RouteData_SlopeSegment(long jarg1);
  public final static native void delete_RoutingServerRequests_RouteData_WayTypeSegment(long jarg1);
  public final static native void delete_Routing_RouteData(long jarg1);
  public final static native void delete_ScarpedApplication(long jarg1);
  public final static native void delete_ScarpedRendererAPI(long jarg1);
  public final static native void delete_ScarpedRendererAPI_DiscConfiguration(long jarg1);
  public final static native void delete_ServerCommunicationAPI(long jarg1);
  public final static native void delete_ServerTrack(long jarg1);
  public final static native void delete_ServerTrackActionResponse(long jarg1);
  public final static native void delete_ShapeDatabaseAPI(long jarg1);
  public final static native void delete_ShapeDatabaseAPI_OrderGroup(long jarg1);
  public final static native void delete_ShapeDatabaseAPI_group_camera_t(long jarg1);
  public final static native void delete_ShapeDatabaseAPI_path_condition_t(long jarg1);
  public final static native void delete_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t(long jarg1);
  public final static native void delete_ShapeIDArray(long jarg1);
  public final static native void delete_ShapeLayerAPI(long jarg1);
  public final static native void delete_ShapeObject(long jarg1);
  public final static native void delete_ShareActionResponse(long jarg1);
  public final static native void delete_SharesArray(long jarg1);
  public final static native void delete_SizeTypeArray(long jarg1);
  public final static native void delete_SkiAmadeServerRequests(long jarg1);
  public final static native void delete_SkiAmadeServerRequestsCallback(long jarg1);
  public final static native void delete_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData(long jarg1);
  public final static native void delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData(long jarg1);
  public final static native void delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast(long jarg1);
  public final static native void delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText(long jarg1);
  public final static native void delete_SkiamadeMessageBrokerClient(long jarg1);
  public final static native void delete_SlopeSegments(long jarg1);
  public final static native void delete_SplashScreenAPI(long jarg1);
  public final static native void delete_StatusCallback(long jarg1);
  public final static native void delete_StringArray(long jarg1);
  public final static native void delete_StringMap(long jarg1);
  public final static native void delete_StringTimestampPair(long jarg1);
  public final static native void delete_StringTimestampPairArray(long jarg1);
  public final static native void delete_SubsystemParameters(long jarg1);
  public final static native void delete_SwigableTrackSample(long jarg1);
  public final static native void delete_SyncPersistentsProgressCallback(long jarg1);
  public final static native void delete_SyncTracksProgressCallback(long jarg1);
  public final static native void delete_TerrainCoordinates(long jarg1);
  public final static native void delete_TrackChangeCallback(long jarg1);
  public final static native void delete_TrackManagerAPI(long jarg1);
  public final static native void delete_TrackManagerAPI_MLTFriendListEntry(long jarg1);
  public final static native void delete_TrackManagerAPI_MLTTrackId(long jarg1);
  public final static native void delete_TrackManagerAPI_TrackImage(long jarg1);
  public final static native void delete_TrackSamplesArray(long jarg1);
  public final static native void delete_TrackStatistics(long jarg1);
  public final static native void delete_UCharArray(long jarg1);
  public final static native void delete_UIDActionResponse(long jarg1);
  public final static native void delete_UIntArray(long jarg1);
  public final static native void delete_UpdateShareActionResponse(long jarg1);
  public final static native void delete_User(long jarg1);
  public final static native void delete_UsersArray(long jarg1);
  public final static native void delete_UsersRetrievedCallback(long jarg1);
  public final static native void delete_Vector2f(long jarg1);
  public final static native void delete_Vector3d(long jarg1);
  public final static native void delete_Vector3f(long jarg1);
  public final static native void delete_Vector3fArray(long jarg1);
  public final static native void delete_Vector3i(long jarg1);
  public final static native void delete_Vector3iArray(long jarg1);
  public final static native void delete_Vector4f(long jarg1);
  public final static native void delete_Vector4fArray(long jarg1);
  public final static native void delete_WayTypeSegments(long jarg1);
  public final static native void delete_XLContentFile(long jarg1);
  public final static native void delete_XLContentFileArray(long jarg1);
  public final static native void delete_XLContentRequestCallback(long jarg1);
  /**
   * For a type handled through a smart pointer, the address points at the smart-pointer holder, so
   * this releases that holder's reference rather than necessarily destroying the shared object.
   */
  public final static native void delete_XLContentServerRequests(long jarg1);
  public final static native void delete_reprojection_error(long jarg1);
  /**
   * Every new_ method allocates a native object and returns its address. The proxy that receives
   * the address owns the object and must release it exactly once through the matching delete_
   * method.
   */
  public final static native long new_ActionResponse();
  public final static native long new_BSREventArray__SWIG_0();
  public final static native long new_BSREventArray__SWIG_1(long jarg1);
  public final static native long new_BSREventDateArray__SWIG_0();
  public final static native long new_BSREventDateArray__SWIG_1(long jarg1);
  public final static native long new_BaseDataServerRequests(long jarg1, long jarg2);
  public final static native long new_BaseServerRequests(long jarg1, long jarg2);
  public final static native long new_BerchtesgadenServerRequests(long jarg1, long jarg2, long jarg3);
  public final static native long new_BerchtesgadenServerRequestsCallback();
  public final static native long new_BerchtesgadenServerRequests_Event();
  public final static native long new_BerchtesgadenServerRequests_Event_Date();
  public final static native long new_BoolVector__SWIG_0();
  public final static native long new_BoolVector__SWIG_1(long jarg1);
  public final static native long new_Camera();
  public final static native long new_ChallengeStats();
  public final static native long new_CombinedRoutePartArray__SWIG_0();
  public final static native long new_CombinedRoutePartArray__SWIG_1(long jarg1);
  public final static native long new_CombinedRoutePart__SWIG_0();
  /**
   * This builds a CombinedRoutePart from a RoutePart. The RoutePart proxy is passed only to keep
   * it reachable during construction.
   */
  public final static native long new_CombinedRoutePart__SWIG_1(long jarg1, RoutePart jarg1_);
  /**
   * The INIFile proxy is kept reachable only for the duration of this constructor call. The
   * boolean maps directly to a native bool.
   */
  public final static native long new_ConfigurationAPI(long jarg1, INIFile jarg1_, long jarg2, boolean jarg3);
}

package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * JNI bridge class. Declares native constructor factories for many API types,
 * the provider registration hooks, and a set of native vector min/max helpers.
 */
public class scarpedAPIJNI {
  /**
   * Every name here binds to an exported native symbol built from the package, class and method
   * name. For example, new_DSLift links to
   * Java_de_jalmetix_scarpedAPI_scarpedAPIJNI_new_1DSLift, with each underscore in the method
   * name written as _1. Renaming a method, the class or the package breaks that link. The break
   * only shows as an UnsatisfiedLinkError on the first call, not at compile time.
   */
  public final static native long new_DSForecastDateCode__SWIG_0();
  public final static native long new_DSForecastDateCode__SWIG_1(Date jarg1, int jarg2);
  /**
   * In a (long, proxy) pair the long is the native address and the proxy is the Java object
   * holding it. The proxy is passed as well so it stays reachable until the native call returns.
   * Without it the collector could finalize the proxy and free the native object while the call is
   * still reading it. This is the copy-from-existing form, so the source must stay valid for the
   * whole call.
   */
  public final static native long new_DSForecastDateCode__SWIG_2(long jarg1, DSForecastDateCode jarg1_);
  public final static native long new_DSForecastDateCodesArray__SWIG_0();
  public final static native long new_DSForecastDateCodesArray__SWIG_1(long jarg1);
  public final static native long new_DSJsonUpdatesCallback();
  public final static native long new_DSLift();
  public final static native long new_DSLiftsArray__SWIG_0();
  public final static native long new_DSLiftsArray__SWIG_1(long jarg1);
  public final static native long new_DSNewsArray__SWIG_0();
  public final static native long new_DSNewsArray__SWIG_1(long jarg1);
  public final static native long new_DSNewsItem();
  public final static native long new_DSPushNotificationCallback();
  public final static native long new_DSPushNotification__SWIG_0(long jarg1, String jarg1_);
  public final static native long new_DSPushNotification__SWIG_1(long jarg1);
  public final static native long new_DSRegionLiftData();
  public final static native long new_DSRegionLiftsDataArray__SWIG_0();
  public final static native long new_DSRegionLiftsDataArray__SWIG_1(long jarg1);
  public final static native long new_DSRegionSlopeData();
  public final static native long new_DSRegionSlopesDataArray__SWIG_0();
  public final static native long new_DSRegionSlopesDataArray__SWIG_1(long jarg1);
  public final static native long new_DSRegionWeatherData();
  public final static native long new_DSRegionWeatherDataArray__SWIG_0();
  public final static native long new_DSRegionWeatherDataArray__SWIG_1(long jarg1);
  public final static native long new_DSRegionWebcamData();
  public final static native long new_DSRegionWebcamDataArray__SWIG_0();
  public final static native long new_DSRegionWebcamDataArray__SWIG_1(long jarg1);
  public final static native long new_DSSkiCircuit();
  public final static native long new_DSSkiCircuitArray__SWIG_0();
  public final static native long new_DSSkiCircuitArray__SWIG_1(long jarg1);
  public final static native long new_DSSlope();
  public final static native long new_DSSlopesArray__SWIG_0();
  public final static native long new_DSSlopesArray__SWIG_1(long jarg1);
  public final static native long new_DSWebcam();
  public final static native long new_DSWebcamsArray__SWIG_0();
  public final static native long new_DSWebcamsArray__SWIG_1(long jarg1);
  /**
   * The four DisplayInformationAPI entries differ only in how many trailing arguments they pass.
   * __SWIG_0 takes all six plus the progress callback, and __SWIG_3 takes only the first three.
   * The native side fills the rest with its own defaults. Adding an argument in the middle shifts
   * every overload, so all four must change together.
   */
  public final static native long new_DisplayInformationAPI__SWIG_0(long jarg1, long jarg2, int jarg3, boolean jarg4, boolean jarg5, long jarg6, SyncPersistentsProgressCallback jarg6_);
  public final static native long new_DisplayInformationAPI__SWIG_1(long jarg1, long jarg2, int jarg3, boolean jarg4, boolean jarg5);
  public final static native long new_DisplayInformationAPI__SWIG_2(long jarg1, long jarg2, int jarg3, boolean jarg4);
  public final static native long new_DisplayInformationAPI__SWIG_3(long jarg1, long jarg2, int jarg3);
  public final static native long new_DoubleArray__SWIG_0();
  public final static native long new_DoubleArray__SWIG_1(long jarg1);
  public final static native long new_DoublePairArray__SWIG_0();
  public final static native long new_DoublePairArray__SWIG_1(long jarg1);
  public final static native long new_DoublePair__SWIG_0();
  public final static native long new_DoublePair__SWIG_1(double jarg1, double jarg2);
  public final static native long new_DoublePair__SWIG_2(long jarg1, DoublePair jarg1_);
  public final static native long new_ELAAlpinMessageBrokerCallback();
  public final static native long new_ELAAlpinMessageBrokerClient(long jarg1, long jarg2, long jarg3, ELAAlpinServerRequests jarg3_, long jarg4);
  public final static native long new_ELAAlpinMission__SWIG_0();
  /**
   * BigInteger stands for an unsigned 64-bit native value. Only 0 through 2^64-1 is representable,
   * and a negative value or one with more than 64 bits has no matching native value. Each
   * UIntArray and ShapeIDArray argument is again a pointer/proxy pair, so all four arrays stay
   * reachable during construction.
   */
  public final static native long new_ELAAlpinMission__SWIG_1(BigInteger jarg1, String jarg2, String jarg3, String jarg4, Date jarg5, long jarg6, UIntArray jarg6_, long jarg7, UIntArray jarg7_, long jarg8, UIntArray jarg8_, long jarg9, ShapeIDArray jarg9_);
  public final static native long new_ELAAlpinServerRequests(long jarg1, long jarg2, long jarg3, long jarg4, TrackManagerAPI jarg4_);
  public final static native long new_ELAAlpinServerRequestsCallback();
  public final static native long new_ELAAlpinUser__SWIG_0();
  public final static native long new_ELAAlpinUser__SWIG_1(long jarg1, long jarg2, BigInteger jarg3, String jarg4, String jarg5, String jarg6);
  public final static native long new_FilterExpression__SWIG_0(boolean jarg1);
  public final static native long new_FilterExpression__SWIG_1();
  public final static native long new_FlightPlanPoints__SWIG_0();
  public final static native long new_FlightPlanPoints__SWIG_1(long jarg1);
  public final static native long new_FlightPlannerAPI(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native long new_FlightPlannerAPI_FlightPlan();
  public final static native long new_FlightPlannerAPI_FlightPlan_Point();
  public final static native long new_FlightPlannerCallback();
  public final static native long new_FloatArray__SWIG_0();
  public final static native long new_FloatArray__SWIG_1(long jarg1);
  public final static native long new_FlyToInformation();
  public final static native long new_GenericMessageBrokerClient(long jarg1, long jarg2);
  public final static native long new_GeodCoordArray__SWIG_0();
  public final static native long new_GeodCoordArray__SWIG_1(long jarg1);
  public final static native long new_GeodCoordDouble__SWIG_0();
  public final static native long new_GeodCoordDouble__SWIG_1(double jarg1, double jarg2);
  public final static native long new_GeodCoordFloat__SWIG_0();
  public final static native long new_GeodCoordFloat__SWIG_1(float jarg1, float jarg2);
  public final static native long new_GeodCoordHArray__SWIG_0();
  public final static native long new_GeodCoordHArray__SWIG_1(long jarg1);
  public final static native long new_GeodCoordHDouble__SWIG_0();
  public final static native long new_GeodCoordHDouble__SWIG_1(double jarg1, double jarg2, double jarg3);
  public final static native long new_GeodCoordHDouble__SWIG_2(double jarg1, double jarg2);
  public final static native long new_GeodCoordHDouble__SWIG_3(long jarg1, GeodCoordDouble jarg1_, double jarg2);
  public final static native long new_GeodCoordHDouble__SWIG_4(long jarg1, GeodCoordDouble jarg1_);
  public final static native long new_GeodCoordHFloat__SWIG_0();
  public final static native long new_GeodCoordHFloat__SWIG_1(float jarg1, float jarg2, float jarg3);
  public final static native long new_GeodCoordHFloat__SWIG_2(float jarg1, float jarg2);
  public final static native long new_GeodCoordHFloat__SWIG_3(long jarg1, GeodCoordFloat jarg1_, float jarg2);
  public final static native long new_GeodCoordHFloat__SWIG_4(long jarg1, GeodCoordFloat jarg1_);
  public final static native long new_GeographyAPI();
  public final static native long new_GetSharesResponse();
  public final static native long new_GroupActionResponse();
  public final static native long new_GroupArray__SWIG_0();
  public final static native long new_GroupArray__SWIG_1(long jarg1);
  public final static native long new_GroupMembersMap__SWIG_0();
  public final static native long new_GroupMembersMap__SWIG_1(long jarg1, GroupMembersMap jarg1_);
  public final static native long new_GroupMembership();
  public final static native long new_Group__SWIG_0();
  public final static native long new_Group__SWIG_1(long jarg1);
  public final static native long new_GroupsActionResponse();
  public final static native long new_GroupsChangeCallback();
  public final static native long new_INIFile__SWIG_0();
  public final static native long new_INIFile__SWIG_1(long jarg1, INIFile jarg1_);
  public final static native long new_IntArray__SWIG_0();
  public final static native long new_IntArray__SWIG_1(long jarg1);
  public final static native long new_InternationalizationAPI__SWIG_0(long jarg1, String jarg2);
  public final static native long new_InternationalizationAPI__SWIG_1(long jarg1);
  public final static native long new_KomootServerRequests(long jarg1, long jarg2, long jarg3);
  public final static native long new_KomootServerRequestsCallback();
  public final static native long new_KomootServerRequests_ResultBase();
  public final static native long new_MLTFriendPair__SWIG_0();
  public final static native long new_MLTFriendPair__SWIG_1(long jarg1, long jarg2, TrackManagerAPI.MLTFriendListEntry jarg2_);
  public final static native long new_MLTFriendPair__SWIG_2(long jarg1, MLTFriendPair jarg1_);
  public final static native long new_MLTFriendsArray__SWIG_0();
  public final static native long new_MLTFriendsArray__SWIG_1(long jarg1);
  public final static native long new_MLTIDArray__SWIG_0();
  public final static native long new_MLTIDArray__SWIG_1(long jarg1);
  public final static native long new_MLTSessionCallback();
  public final static native long new_MSNILocation();
  public final static native long new_MSNILocationsArray__SWIG_0();
  public final static native long new_MSNILocationsArray__SWIG_1(long jarg1);
  public final static native long new_MSNIServerRequests();
  /**
   * The eight MenuEntry entries form one chain that drops one trailing argument per step. __SWIG_0
   * passes 14 values (13 logical arguments plus a proxy), and __SWIG_7 passes only the six
   * strings. jarg12 and jarg12_ count as one Vector4f argument, so they appear or disappear
   * together, never one without the other.
   */
  public final static native long new_MenuEntry__SWIG_0(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, long jarg9, long jarg10, String jarg11, long jarg12, Vector4f jarg12_, String jarg13);
  public final static native long new_MenuEntry__SWIG_1(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, long jarg9, long jarg10, String jarg11, long jarg12, Vector4f jarg12_);
  public final static native long new_MenuEntry__SWIG_2(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, long jarg9, long jarg10, String jarg11);
  public final static native long new_MenuEntry__SWIG_3(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, long jarg9, long jarg10);
  public final static native long new_MenuEntry__SWIG_4(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, long jarg9);
  public final static native long new_MenuEntry__SWIG_5(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8);
  public final static native long new_MenuEntry__SWIG_6(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7);
  public final static native long new_MenuEntry__SWIG_7(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native long new_MenuListing();
  public final static native long new_MessageBrokerCallback();
  public final static native long new_MultiLiveTrackingCallback();
  public final static native long new_MultiTouchStateArray__SWIG_0();
  public final static native long new_MultiTouchStateArray__SWIG_1(long jarg1);
  public final static native long new_NavigationAPI_MultiTouchFingerState();
  public final static native long new_NetworkRequestsCallback();
  public final static native long new_OfflineCoverageDownloadCallback();
  public final static native long new_OpenInvite();
  public final static native long new_OrderGroupArray__SWIG_0();
  public final static native long new_OrderGroupArray__SWIG_1(long jarg1);
  public final static native long new_POIArray__SWIG_0();
  public final static native long new_POIArray__SWIG_1(long jarg1);
  public final static native long new_POISearchServerRequests(long jarg1, long jarg2, long jarg3);
  public final static native long new_POISearchServerRequestsCallback();
  public final static native long new_POISearchServerRequests_POI();
  public final static native long new_POISearchServerRequests_ResultBase();
  public final static native long new_POISearchServerRequests_ResultQueryPOIs();
  public final static native long new_PathConditionArray__SWIG_0();
  public final static native long new_PathConditionArray__SWIG_1(long jarg1);
  public final static native long new_PathConditionRenderableArray__SWIG_0();
  public final static native long new_PathConditionRenderableArray__SWIG_1(long jarg1);
  /**
   * PointCircleZone has both a two-float form and a no-argument form. The suffix numbers follow
   * the native overload order, not the argument count, so __SWIG_0 is not always the empty
   * constructor.
   */
  public final static native long new_PointCircleZone__SWIG_0(float jarg1, float jarg2);
  public final static native long new_PointCircleZone__SWIG_1();
  public final static native long new_ResponseBase();
  public final static native long new_RouteMetaData();
  public final static native long new_RoutePart();
  public final static native long new_RoutePartArray__SWIG_0();
  public final static native long new_RoutePartArray__SWIG_1(long jarg1);
  public final static native long new_Routing();
  public final static native long new_RoutingAPI(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native long new_RoutingAPI_RouteProgress();
  public final static native long new_RoutingAPI_RoutingEdgeProperty();
  public final static native long new_RoutingAPI_RoutingPoint();
  public final static native long new_RoutingPointArray__SWIG_0();
  public final static native long new_RoutingPointArray__SWIG_1(long jarg1);
  public final static native long new_RoutingServerRequests(long jarg1, long jarg2, long jarg3);
  public final static native long new_RoutingServerRequestsCallback();
  public final static native long new_RoutingServerRequests_ResultBase();
  public final static native long new_RoutingServerRequests_ResultRoute();
  public final static native long new_RoutingServerRequests_RouteData();
  public final static native long new_RoutingServerRequests_RouteData_SlopeSegment();
  public final static native long new_RoutingServerRequests_RouteData_WayTypeSegment();
  public final static native long new_Routing_RouteData();
  public final static native long new_ScarpedApplication();
  public final static native long new_ScarpedRendererAPI_DiscConfiguration();
  public final static native long new_ServerTrack();
  public final static native long new_ServerTrackActionResponse();
  public final static native long new_ShapeDatabaseAPI_OrderGroup__SWIG_0();
  public final static native long new_ShapeDatabaseAPI_OrderGroup__SWIG_1(int jarg1, long jarg2, String jarg3);
  public final static native long new_ShapeDatabaseAPI_group_camera_t();
  public final static native long new_ShapeDatabaseAPI_path_condition_t__SWIG_0();
  /**
   * The first two arguments are unsigned 64-bit values carried as BigInteger and follow the same
   * range rule as above. The Vector4f travels as pointer plus proxy.
   */
  public final static native long new_ShapeDatabaseAPI_path_condition_t__SWIG_1(BigInteger jarg1, BigInteger jarg2, long jarg3, Vector4f jarg3_);
  public final static native long new_ShapeDatabaseAPI_path_condition_t__SWIG_2(int jarg1, String jarg2);
  public final static native long new_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t__SWIG_0();
  /**
   * This nested renderable type takes the same argument shape as path_condition_t__SWIG_1, so the
   * two native constructors must keep matching signatures for callers that build one from the
   * other's data.
   */
  public final static native long new_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t__SWIG_1(BigInteger jarg1, BigInteger jarg2, long jarg3, Vector4f jarg3_);
  public final static native long new_ShapeIDArray__SWIG_0();
  public final static native long new_ShapeIDArray__SWIG_1(long jarg1);
  public final static native long new_ShareActionResponse();
  public final static native long new_SharesArray__SWIG_0();
  public final static native long new_SharesArray__SWIG_1(long jarg1);
  public final static native long new_SizeTypeArray__SWIG_0();
  public final static native long new_SizeTypeArray__SWIG_1(long jarg1);
  public final static native long new_SkiAmadeServerRequests(long jarg1, long jarg2, long jarg3);
  public final static native long new_SkiAmadeServerRequestsCallback();
  public final static native long new_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData();
  public final static native long new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData();
  public final static native long new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast();
  public final static native long new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText();
  public final static native long new_SkiamadeMessageBrokerClient(long jarg1, long jarg2, long jarg3);
  public final static native long new_SlopeSegments__SWIG_0();
  public final static native long new_SlopeSegments__SWIG_1(long jarg1);
  public final static native long new_StatusCallback();
  public final static native long new_StringArray__SWIG_0();
  public final static native long new_StringArray__SWIG_1(long jarg1);
  public final static native long new_StringMap__SWIG_0();
  public final static native long new_StringMap__SWIG_1(long jarg1, StringMap jarg1_);
  public final static native long new_StringTimestampPairArray__SWIG_0();
  public final static native long new_StringTimestampPairArray__SWIG_1(long jarg1);
  public final static native long new_StringTimestampPair__SWIG_0();
  public final static native long new_StringTimestampPair__SWIG_1(String jarg1, Date jarg2);
  public final static native long new_StringTimestampPair__SWIG_2(long jarg1, StringTimestampPair jarg1_);
  public final static native long new_SubsystemParameters();
  public final static native long new_SwigableTrackSample();
  public final static native long new_SyncPersistentsProgressCallback();
  public final static native long new_SyncTracksProgressCallback();
  public final static native long new_TerrainCoordinates();
  public final static native long new_TrackChangeCallback();
  public final static native long new_TrackManagerAPI_MLTFriendListEntry__SWIG_0();
  public final static native long new_TrackManagerAPI_MLTFriendListEntry__SWIG_1(String jarg1, int jarg2, boolean jarg3);
  public final static native long new_TrackManagerAPI_MLTTrackId();
  public final static native long new_TrackManagerAPI_TrackImage();
  public final static native long new_TrackSamplesArray__SWIG_0();
  public final static native long new_TrackSamplesArray__SWIG_1(long jarg1);
  public final static native long new_UCharArray__SWIG_0();
  public final static native long new_UCharArray__SWIG_1(long jarg1);
  public final static native long new_UIDActionResponse();
  public final static native long new_UIntArray__SWIG_0();
  public final static native long new_UIntArray__SWIG_1(long jarg1);
  public final static native long new_UpdateShareActionResponse();
  public final static native long new_User();
  public final static native long new_UsersArray__SWIG_0();
  public final static native long new_UsersArray__SWIG_1(long jarg1);
  public final static native long new_UsersRetrievedCallback();
  public final static native long new_Vector2f__SWIG_0();
  /**
   * The (long, proxy) form copies an existing Vector2f. The later single-long form passes a bare
   * long with no proxy, so nothing keeps a Java owner alive for that value. The two must not be
   * confused, because they differ only in whether the proxy is present.
   */
  public final static native long new_Vector2f__SWIG_1(long jarg1, Vector2f jarg1_);
  public final static native long new_Vector2f__SWIG_2(float jarg1, float jarg2);
  public final static native long new_Vector2f__SWIG_3(float jarg1);
  public final static native long new_Vector2f__SWIG_4(long jarg1);
  public final static native long new_Vector3d__SWIG_0();
  public final static native long new_Vector3d__SWIG_1(long jarg1, Vector3d jarg1_);
  public final static native long new_Vector3d__SWIG_2(double jarg1, double jarg2, double jarg3);
  public final static native long new_Vector3d__SWIG_3(double jarg1);
  public final static native long new_Vector3d__SWIG_4(long jarg1);
  public final static native long new_Vector3fArray__SWIG_0();
  public final static native long new_Vector3fArray__SWIG_1(long jarg1);
  public final static native long new_Vector3f__SWIG_0();
  public final static native long new_Vector3f__SWIG_1(long jarg1, Vector3f jarg1_);
  public final static native long new_Vector3f__SWIG_2(float jarg1, float jarg2, float jarg3);
  public final static native long new_Vector3f__SWIG_3(float jarg1);
  public final static native long new_Vector3f__SWIG_4(long jarg1);
  public final static native long new_Vector3iArray__SWIG_0();
  public final static native long new_Vector3iArray__SWIG_1(long jarg1);
  public final static native long new_Vector3i__SWIG_0();
  public final static native long new_Vector3i__SWIG_1(long jarg1, Vector3i jarg1_);
  public final static native long new_Vector3i__SWIG_2(int jarg1, int jarg2, int jarg3);
  public final static native long new_Vector3i__SWIG_3(int jarg1);
  public final static native long new_Vector3i__SWIG_4(long jarg1);
  public final static native long new_Vector4fArray__SWIG_0();
  public final static native long new_Vector4fArray__SWIG_1(long jarg1);
  public final static native long new_Vector4f__SWIG_0();
  /**
   * Vector4f can be built from a Vector3f plus one float. The Vector3f is passed as pointer and
   * proxy, and the float is a separate plain argument, so it is not part of the pair.
   */
  public final static native long new_Vector4f__SWIG_1(long jarg1, Vector3f jarg1_, float jarg2);
  public final static native long new_Vector4f__SWIG_2(long jarg1, Vector4f jarg1_);
  public final static native long new_Vector4f__SWIG_3(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_Vector4f__SWIG_4(float jarg1);
  public final static native long new_Vector4f__SWIG_5(long jarg1);
  public final static native long new_WayTypeSegments__SWIG_0();
  public final static native long new_WayTypeSegments__SWIG_1(long jarg1);
  public final static native long new_XLContentFileArray__SWIG_0();
  public final static native long new_XLContentFileArray__SWIG_1(long jarg1);
  public final static native long new_XLContentFile__SWIG_0(long jarg1, long jarg2, long jarg3, boolean jarg4);
  public final static native long new_XLContentFile__SWIG_1(long jarg1, long jarg2, long jarg3);
  public final static native long new_XLContentFile__SWIG_2(long jarg1, long jarg2);
  public final static native long new_XLContentFile__SWIG_3();
  public final static native long new_XLContentRequestCallback();
  public final static native long new_XLContentServerRequests(long jarg1, long jarg2);
  /**
   * The message string is copied across the boundary during the call. The returned long is a new
   * native object, just like the other new_ entries.
   */
  public final static native long new_reprojection_error(String jarg1);
  /**
   * The register hooks take no arguments and return nothing. Any failure inside them can only
   * reach Java as an exception thrown from native code, not as a return value.
   */
  public final static native void registerAssetLoaderAPIProviders();
  public final static native void registerConfigurationAPIProviders();
  public final static native void registerDisplayInformationAPIProviders();
  public final static native void registerDynamicRegionsAPIProviders();
  public final static native void registerFlightPlannerAPIProviders();
  public final static native void registerGeoProcessingAPIProviders();
  public final static native void registerGeographyAPIProviders();
  public final static native void registerInternationalizationAPIProviders();
  public final static native void registerMenuStructureAPIProviders();
  public final static native void registerMessageBrokerClientAPIProviders();
  public final static native void registerNavigationAPIProviders();
  public final static native void registerNetworkAPIProviders();
  public final static native void registerOfflineCoverageAPIProviders();
  public final static native void registerRegionSelectionAPIProviders();
  public final static native void registerRoutingAPIProviders();
  public final static native void registerServerCommunicationAPIProviders();
  public final static native void registerShapeDatabaseAPIProviders();
  public final static native void registerShapeLayerAPIProviders();
  public final static native void registerTrackManagerAPIProviders();
  /**
   * This entry is private, so only this class can run the native module setup. Callers outside the
   * class cannot reach it.
   */
  private final static native void swig_module_init();
  public final static native int toOpenState(int jarg1);
  /**
   * The vmax suffixes run from 3 to 7 because they mirror each overload's index in the native
   * overload set. They must keep matching the native symbol names even though they do not start at
   * 0. Each call passes two (pointer, proxy) pairs of the same vector type so both inputs stay
   * reachable. The result is a new native vector whose address the caller owns.
   */
  public final static native long vmax__SWIG_3(long jarg1, Vector2f jarg1_, long jarg2, Vector2f jarg2_);
  public final static native long vmax__SWIG_4(long jarg1, Vector3f jarg1_, long jarg2, Vector3f jarg2_);
  public final static native long vmax__SWIG_5(long jarg1, Vector4f jarg1_, long jarg2, Vector4f jarg2_);
  public final static native long vmax__SWIG_6(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long vmax__SWIG_7(long jarg1, Vector3i jarg1_, long jarg2, Vector3i jarg2_);
  /**
   * vmin follows the same numbering and ownership rules as vmax. Suffix n covers the same vector
   * type in both families, for example __SWIG_6 is Vector3d for each. Any change to one family's
   * suffixes must be made to the other as well.
   */
  public final static native long vmin__SWIG_3(long jarg1, Vector2f jarg1_, long jarg2, Vector2f jarg2_);
  public final static native long vmin__SWIG_4(long jarg1, Vector3f jarg1_, long jarg2, Vector3f jarg2_);
  public final static native long vmin__SWIG_5(long jarg1, Vector4f jarg1_, long jarg2, Vector4f jarg2_);
  public final static native long vmin__SWIG_6(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long vmin__SWIG_7(long jarg1, Vector3i jarg1_, long jarg2, Vector3i jarg2_);
}

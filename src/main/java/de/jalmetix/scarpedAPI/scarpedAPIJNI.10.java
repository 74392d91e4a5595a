package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

// Native JNI bridge methods for routing data accessors, routing server requests,
// application startup and lifecycle, and renderer gizmos and shape icons.
public class scarpedAPIJNI {
  /**
   * Every method here binds by name to a native symbol of the form
   * Java_de_jalmetix_scarpedAPI_scarpedAPIJNI_<method>, and each underscore in the method name
   * is written as _1 in that symbol. Renaming a method, this class or its package breaks the
   * binding. The break only shows up as an UnsatisfiedLinkError on the first call, not at compile
   * or load time. The same error comes from any call made before the native library is loaded. The
   * parameterless int getters in this block return constants held on the native side, so read them
   * at run time instead of copying their numbers into Java code.
   */
  public final static native int ScarpedRendererAPI_SteepIndicator_get();
  public final static native int ScarpedRendererAPI_LODMeshGeometry_get();
  public final static native int ScarpedRendererAPI_LensFlare_get();
  public final static native int ScarpedRendererAPI_ForceShapesVisible_get();
  public final static native int ScarpedRendererAPI_DryRun_get();
  public final static native int ScarpedRendererAPI_UnrestrictedRefine_get();
  public final static native int ScarpedRendererAPI_TerrainBoundingBoxes_get();
  public final static native int ScarpedRendererAPI_FixedDistanceRange_get();
  public final static native int ScarpedRendererAPI_TerrainTexture_get();
  public final static native int ScarpedRendererAPI_SkyDome_get();
  public final static native int ScarpedRendererAPI_TerrainGeometry_get();
  public final static native int ScarpedRendererAPI_VectorGeometry_get();
  public final static native int ScarpedRendererAPI_RenderDecorators_get();
  public final static native int ScarpedRendererAPI_ShadeDecorators_get();
  /**
   * Instance accessors take the native object's address as a long, followed by the Java proxy that
   * holds that address. Passing the proxy keeps it reachable for the whole call. Without it, the
   * garbage collector could finalize the proxy and free the native object while native code is
   * still using it. Both arguments must describe the same object.
   */
  public final static native long ScarpedRendererAPI_DiscConfiguration_position_get(long jarg1, ScarpedRendererAPI.DiscConfiguration jarg1_);
  public final static native void ScarpedRendererAPI_DiscConfiguration_position_set(long jarg1, ScarpedRendererAPI.DiscConfiguration jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native float ScarpedRendererAPI_DiscConfiguration_radius_get(long jarg1, ScarpedRendererAPI.DiscConfiguration jarg1_);
  public final static native void ScarpedRendererAPI_DiscConfiguration_radius_set(long jarg1, ScarpedRendererAPI.DiscConfiguration jarg1_, float jarg2);
  public final static native int ScarpedRendererAPI_Atmosphere_get();
  /**
   * Native way type values travel as Java short. The argument of getWayTypeColor uses the same
   * type, so values read here can be passed there without conversion.
   */
  public final static native short RoutingServerRequests_WayTypeCount_get();
  public final static native Date RoutingServerRequests_RouteData_creationDateTime_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_creationDateTime_set(long jarg1, RoutingServerRequests.RouteData jarg1_, Date jarg2);
  public final static native String RoutingServerRequests_RouteData_name_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_name_set(long jarg1, RoutingServerRequests.RouteData jarg1_, String jarg2);
  public final static native long RoutingServerRequests_RouteData_bboxMin_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_bboxMin_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native long RoutingServerRequests_RouteData_bboxMax_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_bboxMax_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native float RoutingServerRequests_RouteData_distance_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_distance_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);
  public final static native float RoutingServerRequests_RouteData_elevationMin_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_elevationMin_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);
  public final static native float RoutingServerRequests_RouteData_elevationMax_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_elevationMax_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);
  public final static native float RoutingServerRequests_RouteData_descent_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_descent_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);
  public final static native float RoutingServerRequests_RouteData_energy_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_energy_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);
  /**
   * Unsigned 64-bit native values cross as BigInteger because a Java long tops out at 2^63 - 1.
   * For example, 2^64 - 1 = 18446744073709551615 would read as -1 in a long. Any value passed back
   * must lie between 0 and 2^64 - 1.
   */
  public final static native BigInteger RoutingServerRequests_RouteData_durationMS_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_durationMS_set(long jarg1, RoutingServerRequests.RouteData jarg1_, BigInteger jarg2);
  public final static native long RoutingServerRequests_RouteData_points_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_points_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2, GeodCoordHArray jarg2_);
  public final static native long RoutingServerRequests_RouteData_segmentsSlope_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_segmentsSlope_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2, SlopeSegments jarg2_);
  public final static native long RoutingServerRequests_RouteData_segmentsWayType_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_segmentsWayType_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2, WayTypeSegments jarg2_);
  public final static native long RoutingServerRequests_RouteData_distancePerWayType_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_distancePerWayType_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2);
  /**
   * Only a native address goes in and comes out, with no proxy alongside it. Nothing in this call
   * keeps the Java object behind jarg1 reachable, so the caller must do that.
   */
  public final static native long RoutingServerRequests_SWIGSmartPtrUpcast(long jarg1);
  public final static native void RoutingServerRequests_setRenderMode(long jarg1, RoutingServerRequests jarg1_, int jarg2);
  public final static native int RoutingServerRequests_getRenderMode(long jarg1, RoutingServerRequests jarg1_);
  /**
   * Overload _0 takes nothing beyond the instance, while _1 (further down) adds one long argument.
   * Both bind to separate native symbols that differ only in the suffix.
   */
  public final static native void RoutingServerRequests_enableRendering__SWIG_0(long jarg1, RoutingServerRequests jarg1_);
  public final static native void RoutingServerRequests_disableRendering__SWIG_0(long jarg1, RoutingServerRequests jarg1_);
  /**
   * Passing the TrackManagerAPI proxy guarantees its reachability only while this call runs. The
   * Java side keeps the object alive afterwards only through references it holds itself.
   */
  public final static native void RoutingServerRequests_setTrackManagerAPI(long jarg1, RoutingServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_);
  public final static native long RoutingServerRequests_getSingleColor(long jarg1, RoutingServerRequests jarg1_);
  public final static native long RoutingServerRequests_getSlopeColor(long jarg1, RoutingServerRequests jarg1_, float jarg2);
  public final static native long RoutingServerRequests_getWayTypeColor(long jarg1, RoutingServerRequests jarg1_, short jarg2);
  public final static native void RoutingServerRequests_deleteRoute(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native void RoutingServerRequests_abortAllTransfers(long jarg1, RoutingServerRequests jarg1_);
  public final static native void RoutingServerRequests_persistRoute(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native long RoutingServerRequests_getRouteIDs(long jarg1, RoutingServerRequests jarg1_);
  public final static native long RoutingServerRequests_getRouteID(long jarg1, RoutingServerRequests jarg1_, BigInteger jarg2);
  public final static native long RoutingServerRequests_getRoute(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native void RoutingServerRequests_setName(long jarg1, RoutingServerRequests jarg1_, long jarg2, String jarg3);
  public final static native int RoutingServerRequests_getCorrespondingTrackId(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native String RoutingServerRequests_getName(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native boolean RoutingServerRequests_isRenderingEnabled(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native void RoutingServerRequests_enableRendering__SWIG_1(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native void RoutingServerRequests_disableRendering__SWIG_1(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  /**
   * Each of the four array arguments travels as an address followed by its proxy, under the same
   * pairing rule as the accessors above.
   */
  public final static native void RoutingServerRequests_getSeries(long jarg1, RoutingServerRequests jarg1_, long jarg2, long jarg3, FloatArray jarg3_, long jarg4, FloatArray jarg4_, long jarg5, FloatArray jarg5_, long jarg6, UCharArray jarg6_);
  /**
   * For route, _0 takes the extra GeodCoordArray and BoolVector, _1 drops the BoolVector and _2
   * drops both. routeAsync numbers its overloads the other way round: its _0 lacks the BoolVector
   * and its _1 includes it. A suffix therefore does not mean the same argument set across
   * different method names.
   */
  public final static native long RoutingServerRequests_route__SWIG_0(long jarg1, RoutingServerRequests jarg1_, long jarg2, GeodCoordFloat jarg2_, long jarg3, GeodCoordFloat jarg3_, int jarg4, int jarg5, long jarg6, GeodCoordArray jarg6_, long jarg7, BoolVector jarg7_);
  public final static native long RoutingServerRequests_route__SWIG_1(long jarg1, RoutingServerRequests jarg1_, long jarg2, GeodCoordFloat jarg2_, long jarg3, GeodCoordFloat jarg3_, int jarg4, int jarg5, long jarg6, GeodCoordArray jarg6_);
  public final static native long RoutingServerRequests_route__SWIG_2(long jarg1, RoutingServerRequests jarg1_, long jarg2, GeodCoordFloat jarg2_, long jarg3, GeodCoordFloat jarg3_, int jarg4, int jarg5);
  /**
   * The callback proxy is guaranteed reachable only for the length of this call. An asynchronous
   * request may report after the call returns, so the caller has to hold its own reference to the
   * callback until then.
   */
  public final static native void RoutingServerRequests_routeAsync__SWIG_0(long jarg1, RoutingServerRequests jarg1_, long jarg2, GeodCoordFloat jarg2_, long jarg3, GeodCoordFloat jarg3_, int jarg4, int jarg5, long jarg6, GeodCoordArray jarg6_, long jarg7, RoutingServerRequestsCallback jarg7_);
  public final static native void RoutingServerRequests_routeAsync__SWIG_1(long jarg1, RoutingServerRequests jarg1_, long jarg2, GeodCoordFloat jarg2_, long jarg3, GeodCoordFloat jarg3_, int jarg4, int jarg5, long jarg6, GeodCoordArray jarg6_, long jarg7, BoolVector jarg7_, long jarg8, RoutingServerRequestsCallback jarg8_);
  public final static native void Routing_clear(long jarg1, Routing jarg1_);
  public final static native String Routing_RouteData_source_get(long jarg1, Routing.RouteData jarg1_);
  public final static native void Routing_RouteData_source_set(long jarg1, Routing.RouteData jarg1_, String jarg2);
  public final static native String Routing_RouteData_target_get(long jarg1, Routing.RouteData jarg1_);
  public final static native void Routing_RouteData_target_set(long jarg1, Routing.RouteData jarg1_, String jarg2);
  public final static native long Routing_RouteData_metaData_get(long jarg1, Routing.RouteData jarg1_);
  public final static native void Routing_RouteData_metaData_set(long jarg1, Routing.RouteData jarg1_, long jarg2, RouteMetaData jarg2_);
  public final static native long Routing_RouteData_parts_get(long jarg1, Routing.RouteData jarg1_);
  public final static native void Routing_RouteData_parts_set(long jarg1, Routing.RouteData jarg1_, long jarg2, RoutePartArray jarg2_);
  public final static native void ScarpedApplication_enableDebugMessages(long jarg1, ScarpedApplication jarg1_, boolean jarg2);
  /**
   * The startup overloads form a chain in which each higher suffix drops trailing parameters. _1
   * omits the progress callback, _2 also drops the second boolean, and _3 drops both booleans. _4
   * to _6 replace the first boolean with a SubsystemParameters object and shorten in the same way.
   * The suffix number is part of the native symbol name, so it cannot be renumbered on this side
   * alone.
   */
  public final static native long ScarpedApplication_startup__SWIG_0(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, boolean jarg5, boolean jarg6, long jarg7, SyncPersistentsProgressCallback jarg7_);
  public final static native long ScarpedApplication_startup__SWIG_1(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, boolean jarg5, boolean jarg6);
  public final static native long ScarpedApplication_startup__SWIG_2(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, boolean jarg5);
  public final static native long ScarpedApplication_startup__SWIG_3(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4);
  public final static native long ScarpedApplication_startup__SWIG_4(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, long jarg5, SubsystemParameters jarg5_, boolean jarg6, long jarg7, SyncPersistentsProgressCallback jarg7_);
  public final static native long ScarpedApplication_startup__SWIG_5(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, long jarg5, SubsystemParameters jarg5_, boolean jarg6);
  public final static native long ScarpedApplication_startup__SWIG_6(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, long jarg5, SubsystemParameters jarg5_);
  public final static native void ScarpedApplication_waitForStartupFinished(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_shutdown(long jarg1, ScarpedApplication jarg1_);
  public final static native void ScarpedApplication_startupGL(long jarg1, ScarpedApplication jarg1_);
  public final static native void ScarpedApplication_shutdownGL(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getRegionSelectionAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getShapeLayerAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getTrackManagerAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getShapeDatabaseAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getNavigationAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getSplashScreenAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getScarpedRendererAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getServerCommunicationAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getGeoProcessingAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getGeographyAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getMessageBrokerClientAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getDynamicRegionsAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getInternationalizationAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getMenuStructureAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getRoutingAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getFlightPlannerAPI__SWIG_0(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getLegacyCollisionAPI__SWIG_0(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getNetworkAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getConfigurationAPI__SWIG_0(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getOfflineCoverageAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getAssetLoaderAPI__SWIG_0(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getBlockedTiles(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getDisplayInformationAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isRegionSelectionAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isShapeLayerAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isTrackManagerAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isShapeDatabaseAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isNavigationAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isSplashScreenAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isScarpedRendererAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isServerCommunicationAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isGeoProcessingAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isGeographyAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isMessageBrokerClientAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isDynamicRegionsAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isInternationalizationAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isMenuStructureAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isRoutingAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isFlightPlannerAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isLegacyCollisionAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isNetworkAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isConfigurationAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isOfflineCoverageAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isAssetLoaderAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isDisplayInformationAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getLoginUrl(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getMetgisKey(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getFakeUserAgentString(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getHtmlBaseUrl(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getTileServerString(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerTileScheme(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerZoomTilesMinMax(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerZoomLevelMin(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerZoomLevelMax(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerTilesMinX(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerTilesMaxX(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerTilesMinY(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerTilesMaxY(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getTileServerStyleURL(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getTileServerSwitchValues(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getPersistentsPath(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTopoNavigationBBMinZoom(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTopoNavigationBBMaxZoom(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getTopoNavigationBBSouthWest(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getTopoNavigationBBNorthEast(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getSubscriptionCount(long jarg1, ScarpedApplication jarg1_, String jarg2);
  public final static native void ScarpedRendererAPI_beginSynchronization(long jarg1, ScarpedRendererAPI jarg1_);
  public final static native boolean ScarpedRendererAPI_addUserPositionMarker__SWIG_0(long jarg1, ScarpedRendererAPI jarg1_, String jarg2, long jarg3, Vector4f jarg3_);
  public final static native boolean ScarpedRendererAPI_addUserPositionMarker__SWIG_1(long jarg1, ScarpedRendererAPI jarg1_, String jarg2);
  public final static native boolean ScarpedRendererAPI_addUserPositionMarker__SWIG_2(long jarg1, ScarpedRendererAPI jarg1_, String jarg2, String jarg3);
  public final static native void ScarpedRendererAPI_clearGizmos(long jarg1, ScarpedRendererAPI jarg1_);
  public final static native void ScarpedRendererAPI_addGizmo(long jarg1, ScarpedRendererAPI jarg1_, long jarg2);
  public final static native void ScarpedRendererAPI_clearDiscGizmos(long jarg1, ScarpedRendererAPI jarg1_);
  public final static native void ScarpedRendererAPI_addDiscGizmos(long jarg1, ScarpedRendererAPI jarg1_, long jarg2);
  public final static native void ScarpedRendererAPI_addArrowGizmos(long jarg1, ScarpedRendererAPI jarg1_, long jarg2, long jarg3, Vector4f jarg3_);
  /**
   * The BigInteger results of createLineStringRenderable and createShapeIcon have the same
   * unsigned 64-bit type that addToParent takes for both of its arguments.
   */
  public final static native BigInteger ScarpedRendererAPI_createLineStringRenderable__SWIG_0(long jarg1, ScarpedRendererAPI jarg1_, long jarg2);
  public final static native BigInteger ScarpedRendererAPI_createLineStringRenderable__SWIG_1(long jarg1, ScarpedRendererAPI jarg1_, long jarg2, long jarg3);
  /**
   * All arguments are positional: two floats, five Strings, four floats, an int, a Vector4f and
   * booleans. Swapping two arguments of the same type still compiles and is passed through without
   * any error. Overload _1 is this call minus the final boolean.
   */
  public final static native BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_0(long jarg1, ScarpedRendererAPI jarg1_, float jarg2, float jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, float jarg9, float jarg10, float jarg11, float jarg12, int jarg13, long jarg14, Vector4f jarg14_, boolean jarg15, boolean jarg16);
  public final static native BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_1(long jarg1, ScarpedRendererAPI jarg1_, float jarg2, float jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, float jarg9, float jarg10, float jarg11, float jarg12, int jarg13, long jarg14, Vector4f jarg14_, boolean jarg15);
  public final static native void ScarpedRendererAPI_addToParent(long jarg1, ScarpedRendererAPI jarg1_, BigInteger jarg2, BigInteger jarg3);
}

package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/*
 * Native JNI bridge methods for the POI search requests, point-circle zones, path conditions,
 * path configuration, regions, responses, routes, route parts, routing, and routing callbacks and results.
 */
public class scarpedAPIJNI {
  /**
   * Each proxy argument is passed twice: its native address as a long and the Java object itself.
   * The object keeps the proxy reachable for the length of the call, so its finalizer cannot free
   * the native memory while native code still uses it. For this asynchronous query, that
   * protection ends when the method returns. The caller keeps its own reference to the callback
   * until the result has arrived.
   */
  public final static native void POISearchServerRequests_queryPOIsAsync(long jarg1, POISearchServerRequests jarg1_, String jarg2, long jarg3, POISearchServerRequestsCallback jarg3_);
  /**
   * Array wrappers share one shape: add, set and get take the element as address plus proxy and
   * hand back element addresses as long. The Java wrapper builds the proxy around the returned
   * address.
   */
  public final static native void PathConditionArray_add(long jarg1, PathConditionArray jarg1_, long jarg2, ShapeDatabaseAPI.path_condition_t jarg2_);
  /**
   * Size and capacity come back as long so that native unsigned counts fit. Indices for get and
   * set are int, so elements past Integer.MAX_VALUE cannot be addressed from Java.
   */
  public final static native long PathConditionArray_capacity(long jarg1, PathConditionArray jarg1_);
  public final static native void PathConditionArray_clear(long jarg1, PathConditionArray jarg1_);
  /**
   * Returns an element address, not a Java object. A zero address must not be wrapped as if it
   * were an element.
   */
  public final static native long PathConditionArray_get(long jarg1, PathConditionArray jarg1_, int jarg2);
  public final static native boolean PathConditionArray_isEmpty(long jarg1, PathConditionArray jarg1_);
  /**
   * The reserve count is a long to match the long size and capacity values.
   */
  public final static native void PathConditionArray_reserve(long jarg1, PathConditionArray jarg1_, long jarg2);
  public final static native void PathConditionArray_set(long jarg1, PathConditionArray jarg1_, int jarg2, long jarg3, ShapeDatabaseAPI.path_condition_t jarg3_);
  public final static native long PathConditionArray_size(long jarg1, PathConditionArray jarg1_);
  public final static native void PathConditionRenderableArray_add(long jarg1, PathConditionRenderableArray jarg1_, long jarg2, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg2_);
  public final static native long PathConditionRenderableArray_capacity(long jarg1, PathConditionRenderableArray jarg1_);
  public final static native void PathConditionRenderableArray_clear(long jarg1, PathConditionRenderableArray jarg1_);
  public final static native long PathConditionRenderableArray_get(long jarg1, PathConditionRenderableArray jarg1_, int jarg2);
  public final static native boolean PathConditionRenderableArray_isEmpty(long jarg1, PathConditionRenderableArray jarg1_);
  public final static native void PathConditionRenderableArray_reserve(long jarg1, PathConditionRenderableArray jarg1_, long jarg2);
  public final static native void PathConditionRenderableArray_set(long jarg1, PathConditionRenderableArray jarg1_, int jarg2, long jarg3, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg3_);
  public final static native long PathConditionRenderableArray_size(long jarg1, PathConditionRenderableArray jarg1_);
  /**
   * Status values are read from the native library at run time, so the Java side never hard-codes
   * them. The library must be loaded before any of these getters is called.
   */
  public final static native int PathConditionStatus_green_get();
  public final static native int PathConditionStatus_red_and_blocked_get();
  public final static native int PathConditionStatus_red_get();
  public final static native int PathConditionStatus_unknown_get();
  public final static native int PathConditionStatus_yellow_get();
  /**
   * Folder identifiers are read from the native side and passed as the int folder argument of
   * getFileFromFolder and getSearchPaths. Only values obtained from these getters are known to be
   * accepted.
   */
  public final static native int PathConfig_CADMeshFolder_get();
  public final static native int PathConfig_FontFolder_get();
  public final static native int PathConfig_HtmlFolder_get();
  public final static native int PathConfig_ImageFolder_get();
  public final static native int PathConfig_MeshFolder_get();
  public final static native int PathConfig_OverViewMapFolder_get();
  public final static native int PathConfig_PrivateFontFolder_get();
  public final static native int PathConfig_ShapeFolder_get();
  public final static native int PathConfig_TerrainFolder_get();
  public final static native long PathConfig_getApplicationCachePath(long jarg1, PathConfig jarg1_);
  /**
   * __SWIG_0 and __SWIG_1 are overloads of one native method. The shorter form drops the trailing
   * argument and so gets the native default for it.
   */
  public final static native long PathConfig_getApplicationDataPath__SWIG_0(long jarg1, PathConfig jarg1_, String jarg2);
  public final static native long PathConfig_getApplicationDataPath__SWIG_1(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getApplicationExecutablePath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getAssetPath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getBasePath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getDataCachePath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getDiskCachePath(long jarg1, PathConfig jarg1_);
  /**
   * Same split as getApplicationDataPath: __SWIG_1 omits the final String argument.
   */
  public final static native long PathConfig_getFileFromFolder__SWIG_0(long jarg1, PathConfig jarg1_, int jarg2, String jarg3, long jarg4, String jarg5);
  public final static native long PathConfig_getFileFromFolder__SWIG_1(long jarg1, PathConfig jarg1_, int jarg2, String jarg3, long jarg4);
  /**
   * Both long arguments are native addresses of objects without a Java proxy here, so no proxy is
   * passed to keep them alive. The caller must hold whatever owns them.
   */
  public final static native long PathConfig_getFileFromInstallFolders(long jarg1, PathConfig jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native long PathConfig_getInstallFolders(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getLogfilePath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getPersistentDatasetPath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getSearchPaths(long jarg1, PathConfig jarg1_, int jarg2);
  public final static native long PathConfig_getTemporaryDataPath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getTrackImagesPath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getTrackImagesThumbnailsPath(long jarg1, PathConfig jarg1_);
  /**
   * The Date is converted on the native side, in both directions.
   */
  public final static native Date PointCircleZone_added_at_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_added_at_set(long jarg1, PointCircleZone jarg1_, Date jarg2);
  public final static native float PointCircleZone_elevation_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_elevation_set(long jarg1, PointCircleZone jarg1_, float jarg2);
  /**
   * Call this before trusting lat, lon and radius. The validity rule lives in native code.
   */
  public final static native boolean PointCircleZone_isValid(long jarg1, PointCircleZone jarg1_);
  public final static native float PointCircleZone_lat_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_lat_set(long jarg1, PointCircleZone jarg1_, float jarg2);
  public final static native float PointCircleZone_lon_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_lon_set(long jarg1, PointCircleZone jarg1_, float jarg2);
  public final static native float PointCircleZone_radius_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_radius_set(long jarg1, PointCircleZone jarg1_, float jarg2);
  public final static native String PointCircleZone_text_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_text_set(long jarg1, PointCircleZone jarg1_, String jarg2);
  /**
   * Regions are addressed by a long index here but looked up by name through getRegionIndex, which
   * returns an int. hasRegion can be called first to avoid passing an unknown name.
   */
  public final static native void RegionSelectionAPI_activateRegion(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  public final static native void RegionSelectionAPI_flyToRegion(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  public final static native long RegionSelectionAPI_getActiveRegion(long jarg1, RegionSelectionAPI jarg1_);
  public final static native String RegionSelectionAPI_getInternalName(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  /**
   * The coordinate is passed as address plus proxy, so the GeodCoordDouble must not be disposed
   * before this returns.
   */
  public final static native long RegionSelectionAPI_getRegionAt(long jarg1, RegionSelectionAPI jarg1_, long jarg2, GeodCoordDouble jarg2_);
  public final static native long RegionSelectionAPI_getRegionCount(long jarg1, RegionSelectionAPI jarg1_);
  public final static native String RegionSelectionAPI_getRegionImage(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  public final static native int RegionSelectionAPI_getRegionIndex(long jarg1, RegionSelectionAPI jarg1_, String jarg2);
  public final static native String RegionSelectionAPI_getRegionName(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  public final static native boolean RegionSelectionAPI_hasRegion(long jarg1, RegionSelectionAPI jarg1_, String jarg2);
  public final static native void RegionSelectionAPI_jumpToRegion(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  public final static native int ResponseBase_statusCode_get(long jarg1, ResponseBase jarg1_);
  public final static native void ResponseBase_statusCode_set(long jarg1, ResponseBase jarg1_, int jarg2);
  public final static native String ResponseBase_statusMessage_get(long jarg1, ResponseBase jarg1_);
  public final static native void ResponseBase_statusMessage_set(long jarg1, ResponseBase jarg1_, String jarg2);
  public final static native double RouteMetaData_busDuration_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_busDuration_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native double RouteMetaData_busLength_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_busLength_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native int RouteMetaData_difficulty_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_difficulty_set(long jarg1, RouteMetaData jarg1_, int jarg2);
  public final static native double RouteMetaData_liftDuration_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_liftDuration_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native double RouteMetaData_liftLength_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_liftLength_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native double RouteMetaData_slopeDuration_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_slopeDuration_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native double RouteMetaData_slopeLength_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_slopeLength_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native void RoutePartArray_add(long jarg1, RoutePartArray jarg1_, long jarg2, RoutePart jarg2_);
  public final static native long RoutePartArray_capacity(long jarg1, RoutePartArray jarg1_);
  public final static native void RoutePartArray_clear(long jarg1, RoutePartArray jarg1_);
  public final static native long RoutePartArray_get(long jarg1, RoutePartArray jarg1_, int jarg2);
  public final static native boolean RoutePartArray_isEmpty(long jarg1, RoutePartArray jarg1_);
  public final static native void RoutePartArray_reserve(long jarg1, RoutePartArray jarg1_, long jarg2);
  public final static native void RoutePartArray_set(long jarg1, RoutePartArray jarg1_, int jarg2, long jarg3, RoutePart jarg3_);
  public final static native long RoutePartArray_size(long jarg1, RoutePartArray jarg1_);
  public final static native String RoutePart_databaseID_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_databaseID_set(long jarg1, RoutePart jarg1_, String jarg2);
  public final static native double RoutePart_duration_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_duration_set(long jarg1, RoutePart jarg1_, double jarg2);
  public final static native long RoutePart_endCoord_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_endCoord_set(long jarg1, RoutePart jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native double RoutePart_endHeight_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_endHeight_set(long jarg1, RoutePart jarg1_, double jarg2);
  public final static native double RoutePart_length_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_length_set(long jarg1, RoutePart jarg1_, double jarg2);
  public final static native String RoutePart_partID_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_partID_set(long jarg1, RoutePart jarg1_, String jarg2);
  public final static native String RoutePart_shapeClass_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_shapeClass_set(long jarg1, RoutePart jarg1_, String jarg2);
  /**
   * Shape identifiers travel as BigInteger, so native unsigned 64-bit values above Long.MAX_VALUE
   * survive the trip. Converting them to long would wrap large IDs to negative numbers.
   */
  public final static native BigInteger RoutePart_shape_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_shape_set(long jarg1, RoutePart jarg1_, BigInteger jarg2);
  public final static native long RoutePart_startCoord_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_startCoord_set(long jarg1, RoutePart jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native double RoutePart_startHeight_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_startHeight_set(long jarg1, RoutePart jarg1_, double jarg2);
  /**
   * Static getter with no instance argument: the value belongs to the RoutingAPI type, not to one
   * routing object.
   */
  public final static native String RoutingAPI_DummyRoutePartClassName_get();
  /**
   * The part index is a long, matching the long sizes of the part arrays. It has to be narrowed to
   * int before it can be used with RoutePartArray_get.
   */
  public final static native long RoutingAPI_RouteProgress_currentRoutePartIndex_get(long jarg1, RoutingAPI.RouteProgress jarg1_);
  public final static native void RoutingAPI_RouteProgress_currentRoutePartIndex_set(long jarg1, RoutingAPI.RouteProgress jarg1_, long jarg2);
  public final static native double RoutingAPI_RouteProgress_distanceSoFar_get(long jarg1, RoutingAPI.RouteProgress jarg1_);
  public final static native void RoutingAPI_RouteProgress_distanceSoFar_set(long jarg1, RoutingAPI.RouteProgress jarg1_, double jarg2);
  public final static native double RoutingAPI_RouteProgress_distanceToNextRoutePart_get(long jarg1, RoutingAPI.RouteProgress jarg1_);
  public final static native void RoutingAPI_RouteProgress_distanceToNextRoutePart_set(long jarg1, RoutingAPI.RouteProgress jarg1_, double jarg2);
  public final static native double RoutingAPI_RouteProgress_distanceToTarget_get(long jarg1, RoutingAPI.RouteProgress jarg1_);
  public final static native void RoutingAPI_RouteProgress_distanceToTarget_set(long jarg1, RoutingAPI.RouteProgress jarg1_, double jarg2);
  /**
   * Check this before reading the distance fields or the part index of a progress result.
   */
  public final static native boolean RoutingAPI_RouteProgress_isValid(long jarg1, RoutingAPI.RouteProgress jarg1_);
  public final static native double RoutingAPI_RoutingEdgeProperty_costDuration_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_costDuration_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, double jarg2);
  public final static native double RoutingAPI_RoutingEdgeProperty_costEasy_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_costEasy_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, double jarg2);
  public final static native double RoutingAPI_RoutingEdgeProperty_costHard_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_costHard_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, double jarg2);
  public final static native double RoutingAPI_RoutingEdgeProperty_costLength_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_costLength_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, double jarg2);
  public final static native double RoutingAPI_RoutingEdgeProperty_costMedium_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_costMedium_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, double jarg2);
  public final static native long RoutingAPI_RoutingEdgeProperty_routePart_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_routePart_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, long jarg2, RoutePart jarg2_);
  public final static native String RoutingAPI_RoutingPoint_name_get(long jarg1, RoutingAPI.RoutingPoint jarg1_);
  public final static native void RoutingAPI_RoutingPoint_name_set(long jarg1, RoutingAPI.RoutingPoint jarg1_, String jarg2);
  public final static native long RoutingAPI_RoutingPoint_position_get(long jarg1, RoutingAPI.RoutingPoint jarg1_);
  public final static native void RoutingAPI_RoutingPoint_position_set(long jarg1, RoutingAPI.RoutingPoint jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native void RoutingAPI_clearRouteProgress(long jarg1, RoutingAPI jarg1_);
  /**
   * __SWIG_0 also takes the points to route through. __SWIG_1 takes only start, target and the
   * routing mode int, which is one of the easy, medium, hard, fastest or shortest values below.
   */
  public final static native long RoutingAPI_computeCombinedRouteParts__SWIG_0(long jarg1, RoutingAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, long jarg3, GeodCoordDouble jarg3_, int jarg4, long jarg5, RoutingPointArray jarg5_);
  public final static native long RoutingAPI_computeCombinedRouteParts__SWIG_1(long jarg1, RoutingAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, long jarg3, GeodCoordDouble jarg3_, int jarg4);
  /**
   * The route parts and the position are both borrowed for the call only. Both proxies must stay
   * alive until it returns.
   */
  public final static native long RoutingAPI_computeRouteProgress(long jarg1, RoutingAPI jarg1_, long jarg2, CombinedRoutePartArray jarg2_, long jarg3, GeodCoordHDouble jarg3_);
  /**
   * Takes and returns bare addresses. The returned value is not wrapped in a proxy here, so its
   * lifetime is up to the caller.
   */
  public final static native long RoutingAPI_connectUpdatedSlot(long jarg1, RoutingAPI jarg1_, long jarg2);
  /**
   * Routing mode values are read from native code, like the status constants. They are passed as
   * the int mode argument of the route queries.
   */
  public final static native int RoutingAPI_easy_get();
  public final static native int RoutingAPI_fastest_get();
  public final static native long RoutingAPI_getBaseVertexPositions(long jarg1, RoutingAPI jarg1_);
  /**
   * Source and target are shape identifiers as BigInteger, and the int is a routing mode value.
   * hasRoute takes the same three arguments and can be checked first.
   */
  public final static native long RoutingAPI_getCombinedRouteParts(long jarg1, RoutingAPI jarg1_, BigInteger jarg2, BigInteger jarg3, int jarg4);
  public final static native String RoutingAPI_getNumberAttributeName(long jarg1, RoutingAPI jarg1_);
  public final static native long RoutingAPI_getRouteMetaData(long jarg1, RoutingAPI jarg1_, BigInteger jarg2, BigInteger jarg3, int jarg4);
  public final static native long RoutingAPI_getRouteParts__SWIG_0(long jarg1, RoutingAPI jarg1_, BigInteger jarg2, BigInteger jarg3, int jarg4);
  /**
   * Unlike __SWIG_0 this overload returns nothing. Its results come back through the shape ID,
   * double and pair arrays passed in, which must be live proxies.
   */
  public final static native void RoutingAPI_getRouteParts__SWIG_1(long jarg1, RoutingAPI jarg1_, BigInteger jarg2, BigInteger jarg3, int jarg4, long jarg5, ShapeIDArray jarg5_, long jarg6, DoubleArray jarg6_, long jarg7, DoubleArray jarg7_, long jarg8, DoublePairArray jarg8_);
  public final static native String RoutingAPI_getRoutingPointName(long jarg1, RoutingAPI jarg1_, long jarg2);
  public final static native long RoutingAPI_getRoutingPointNames(long jarg1, RoutingAPI jarg1_);
  public final static native long RoutingAPI_getRoutingPointPosition(long jarg1, RoutingAPI jarg1_, long jarg2);
  public final static native long RoutingAPI_getRoutingPointPositions(long jarg1, RoutingAPI jarg1_);
  public final static native long RoutingAPI_getRoutingPoints(long jarg1, RoutingAPI jarg1_);
  /**
   * Takes a BigInteger shape identifier, like the route queries, so IDs above Long.MAX_VALUE are
   * not truncated.
   */
  public final static native long RoutingAPI_getShapePos(long jarg1, RoutingAPI jarg1_, BigInteger jarg2);
  public final static native long RoutingAPI_getSources(long jarg1, RoutingAPI jarg1_);
  public final static native long RoutingAPI_getTargets(long jarg1, RoutingAPI jarg1_, BigInteger jarg2);
  public final static native String RoutingAPI_getTypeAttributeName(long jarg1, RoutingAPI jarg1_);
  public final static native int RoutingAPI_hard_get();
  public final static native boolean RoutingAPI_hasRoute(long jarg1, RoutingAPI jarg1_, BigInteger jarg2, BigInteger jarg3, int jarg4);
  /**
   * Other RoutingAPI queries are made against the native object after this call. The order is left
   * to the caller.
   */
  public final static native void RoutingAPI_initialize(long jarg1, RoutingAPI jarg1_);
  public final static native int RoutingAPI_medium_get();
  public final static native int RoutingAPI_shortest_get();
  public final static native void RoutingPointArray_add(long jarg1, RoutingPointArray jarg1_, long jarg2, GeodCoordDouble jarg2_);
  public final static native long RoutingPointArray_capacity(long jarg1, RoutingPointArray jarg1_);
  public final static native void RoutingPointArray_clear(long jarg1, RoutingPointArray jarg1_);
  public final static native long RoutingPointArray_get(long jarg1, RoutingPointArray jarg1_, int jarg2);
  public final static native boolean RoutingPointArray_isEmpty(long jarg1, RoutingPointArray jarg1_);
  public final static native void RoutingPointArray_reserve(long jarg1, RoutingPointArray jarg1_, long jarg2);
  public final static native void RoutingPointArray_set(long jarg1, RoutingPointArray jarg1_, int jarg2, long jarg3, GeodCoordDouble jarg3_);
  public final static native long RoutingPointArray_size(long jarg1, RoutingPointArray jarg1_);
  /**
   * Hands ownership of the native callback object to or from the Java proxy. The boolean says
   * whether Java takes it over. Getting this wrong means a double free or a leak.
   */
  public final static native void RoutingServerRequestsCallback_change_ownership(RoutingServerRequestsCallback jarg1, long jarg2, boolean jarg3);
  /**
   * Links a Java subclass to its native counterpart so that native calls to onRouteResult reach
   * the Java override. weak_global picks a weak Java reference, which does not keep the callback
   * alive on its own.
   */
  public final static native void RoutingServerRequestsCallback_director_connect(RoutingServerRequestsCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Calls the native implementation directly with the result as address plus proxy.
   */
  public final static native void RoutingServerRequestsCallback_onRouteResult(long jarg1, RoutingServerRequestsCallback jarg1_, long jarg2, RoutingServerRequests.ResultRoute jarg2_);
  public final static native int RoutingServerRequests_ResultBase_code_get(long jarg1, RoutingServerRequests.ResultBase jarg1_);
  public final static native void RoutingServerRequests_ResultBase_code_set(long jarg1, RoutingServerRequests.ResultBase jarg1_, int jarg2);
  public final static native String RoutingServerRequests_ResultBase_errorMessage_get(long jarg1, RoutingServerRequests.ResultBase jarg1_);
  public final static native void RoutingServerRequests_ResultBase_errorMessage_set(long jarg1, RoutingServerRequests.ResultBase jarg1_, String jarg2);
  public final static native String RoutingServerRequests_ResultBase_errorString_get(long jarg1, RoutingServerRequests.ResultBase jarg1_);
  public final static native void RoutingServerRequests_ResultBase_errorString_set(long jarg1, RoutingServerRequests.ResultBase jarg1_, String jarg2);
  /**
   * Converts a ResultRoute address into its ResultBase address. The base part need not sit at the
   * same address, so reusing the derived long as a base pointer is not equivalent.
   */
  public final static native long RoutingServerRequests_ResultRoute_SWIGUpcast(long jarg1);
  public final static native long RoutingServerRequests_ResultRoute_routeID_get(long jarg1, RoutingServerRequests.ResultRoute jarg1_);
  public final static native void RoutingServerRequests_ResultRoute_routeID_set(long jarg1, RoutingServerRequests.ResultRoute jarg1_, long jarg2);
  /**
   * Segment indices are long, like the other native unsigned counts in this class.
   */
  public final static native long RoutingServerRequests_RouteData_SlopeSegment_index_get(long jarg1, RoutingServerRequests.RouteData.SlopeSegment jarg1_);
  public final static native void RoutingServerRequests_RouteData_SlopeSegment_index_set(long jarg1, RoutingServerRequests.RouteData.SlopeSegment jarg1_, long jarg2);
  public final static native float RoutingServerRequests_RouteData_SlopeSegment_slope_get(long jarg1, RoutingServerRequests.RouteData.SlopeSegment jarg1_);
  public final static native void RoutingServerRequests_RouteData_SlopeSegment_slope_set(long jarg1, RoutingServerRequests.RouteData.SlopeSegment jarg1_, float jarg2);
  public final static native long RoutingServerRequests_RouteData_WayTypeSegment_index_get(long jarg1, RoutingServerRequests.RouteData.WayTypeSegment jarg1_);
  public final static native void RoutingServerRequests_RouteData_WayTypeSegment_index_set(long jarg1, RoutingServerRequests.RouteData.WayTypeSegment jarg1_, long jarg2);
  /**
   * The way type comes back as a short, a width that holds the native value without sign loss.
   */
  public final static native short RoutingServerRequests_RouteData_WayTypeSegment_type_get(long jarg1, RoutingServerRequests.RouteData.WayTypeSegment jarg1_);
  public final static native void RoutingServerRequests_RouteData_WayTypeSegment_type_set(long jarg1, RoutingServerRequests.RouteData.WayTypeSegment jarg1_, short jarg2);
  public final static native float RoutingServerRequests_RouteData_ascent_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_ascent_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);

}

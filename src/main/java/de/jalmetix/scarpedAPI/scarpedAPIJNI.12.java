package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

// Native JNI bridge methods for the shape database, shape layer, shape object, share action,
// array and weather API types.
public class scarpedAPIJNI {

  /**
   * Every instance method here takes the native object's address as a long, followed by the Java
   * wrapper that holds that address. The wrapper argument keeps the wrapper reachable for the
   * whole call, so its cleanup cannot free the native memory while native code still uses it. Both
   * arguments must describe the same object. Vector3fArray is passed the same way, as an address
   * plus its wrapper.
   */
  public final static native String ShapeDatabaseAPI_getShapeGeometry(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2, long jarg3, Vector3fArray jarg3_);
  public final static native long ShapeDatabaseAPI_getShapeGeometryInGeodCoordinates(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  /**
   * Returns nothing. Any result can only come back through the Vector3fArray passed by address and
   * wrapper, so that array must stay alive until the call returns.
   */
  public final static native void ShapeDatabaseAPI_getShapeGeometryInSrs(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2, long jarg3, Vector3fArray jarg3_, String jarg4);
  public final static native long ShapeDatabaseAPI_getShapeHighlightColor(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  /**
   * Shape IDs and renderable IDs are BigInteger throughout, because a Java long cannot hold the
   * full range of an unsigned 64-bit value. Converting them to long can turn large IDs negative.
   */
  public final static native BigInteger ShapeDatabaseAPI_getShapeIDFromShapeRenderableID(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  public final static native long ShapeDatabaseAPI_getShapeIDsForRouting(long jarg1, ShapeDatabaseAPI jarg1_);
  public final static native long ShapeDatabaseAPI_getShapeObject(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  /**
   * Counts and sizes come back as long because Java has no unsigned int. Callers that narrow them
   * to int must handle values above Integer.MAX_VALUE.
   */
  public final static native long ShapeDatabaseAPI_getShapeRenderableCount(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native BigInteger ShapeDatabaseAPI_getShapeRenderableIDFromShapeID(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  /**
   * A long result that is not a count is the address of a native object. It means nothing until it
   * is wrapped in the matching Java class, and it must not be used as a number.
   */
  public final static native long ShapeDatabaseAPI_getShapeRenderableIDs(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native BigInteger ShapeDatabaseAPI_getUngroupedShapeRenderableIDFromShapeID(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  /**
   * Struct fields get a get/set pair each. The first argument addresses the struct instance, not
   * the database object.
   */
  public final static native long ShapeDatabaseAPI_group_camera_t_camPos_get(long jarg1, ShapeDatabaseAPI.group_camera_t jarg1_);
  public final static native void ShapeDatabaseAPI_group_camera_t_camPos_set(long jarg1, ShapeDatabaseAPI.group_camera_t jarg1_, long jarg2, GeodCoordHFloat jarg2_);
  public final static native long ShapeDatabaseAPI_group_camera_t_camYPR_get(long jarg1, ShapeDatabaseAPI.group_camera_t jarg1_);
  public final static native void ShapeDatabaseAPI_group_camera_t_camYPR_set(long jarg1, ShapeDatabaseAPI.group_camera_t jarg1_, long jarg2, Vector3f jarg2_);
  public final static native boolean ShapeDatabaseAPI_isRenderingEnabled(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native boolean ShapeDatabaseAPI_isRenderingSwitchable(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native long ShapeDatabaseAPI_listAttributeEnumerationValues(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2, String jarg3);
  public final static native long ShapeDatabaseAPI_listClassAttributes(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native long ShapeDatabaseAPI_listClassesInCategory(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native long ShapeDatabaseAPI_listSearchCategories(long jarg1, ShapeDatabaseAPI jarg1_);
  public final static native long ShapeDatabaseAPI_listSearchCategoriesContainingClass(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native long ShapeDatabaseAPI_listSearchCategoriesContainingShape(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  public final static native long ShapeDatabaseAPI_listSearchableClassAttributes(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  /**
   * The __SWIG_0, __SWIG_1 suffixes keep overloads with the same native name apart. Each suffix is
   * tied to one parameter list, so a new overload must not renumber the existing ones.
   */
  public final static native long ShapeDatabaseAPI_listShapeCategories__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_listShapeCategories__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native long ShapeDatabaseAPI_listSharedAttributeEnumerationValues(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, StringArray jarg2_, String jarg3);
  public final static native long ShapeDatabaseAPI_listSharedClassAttributes(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, StringArray jarg2_);
  public final static native long ShapeDatabaseAPI_listSharedSearchableClassAttributes(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, StringArray jarg2_);
  public final static native boolean ShapeDatabaseAPI_loadLocalTOCDatabase(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  /**
   * This field accessor and registerOpenStatesUpdateCallback below both receive an
   * OpenStatesUpdateCallback. Each one passes the callback as an address plus its wrapper.
   */
  public final static native long ShapeDatabaseAPI_m_openStatesUpdateCallback_get(long jarg1, ShapeDatabaseAPI jarg1_);
  public final static native void ShapeDatabaseAPI_m_openStatesUpdateCallback_set(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, OpenStatesUpdateCallback jarg2_);
  public final static native long ShapeDatabaseAPI_orderByAscent(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByDescent(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByDifficulty(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  /**
   * The four orderByDistance overloads differ only in the reference point type and the extra
   * parameters. Vector3d takes an optional float, and GeodCoordDouble takes a double plus an
   * optional float. The trailing boolean sits last in every ordering call.
   */
  public final static native long ShapeDatabaseAPI_orderByDistance__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, Vector3d jarg2_, boolean jarg3);
  public final static native long ShapeDatabaseAPI_orderByDistance__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3, boolean jarg4);
  public final static native long ShapeDatabaseAPI_orderByDistance__SWIG_2(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, Vector3d jarg2_, float jarg3, boolean jarg4);
  public final static native long ShapeDatabaseAPI_orderByDistance__SWIG_3(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3, float jarg4, boolean jarg5);
  public final static native long ShapeDatabaseAPI_orderByDuration(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByFirstOccurenceOf(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_orderByLength(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByName(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByNumberAttribute(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_orderByOrderAttribute(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByStringAttribute(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2, boolean jarg3);
  /**
   * getRenderableID is a method on the path condition struct, unlike the plain field accessors
   * that follow. It still returns an unsigned 64-bit ID as BigInteger.
   */
  public final static native BigInteger ShapeDatabaseAPI_path_condition_t_getRenderableID(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_);
  public final static native long ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor_get(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor_set(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_, long jarg2, Vector4f jarg2_);
  public final static native BigInteger ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID_get(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID_set(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_, BigInteger jarg2);
  public final static native BigInteger ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID_get(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID_set(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_, BigInteger jarg2);
  public final static native BigInteger ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID_get(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID_set(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_, BigInteger jarg2);
  public final static native long ShapeDatabaseAPI_path_condition_t_renderables_get(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_renderables_set(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_, long jarg2, PathConditionRenderableArray jarg2_);
  public final static native String ShapeDatabaseAPI_path_condition_t_statusText_get(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_statusText_set(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_, String jarg2);
  public final static native int ShapeDatabaseAPI_path_condition_t_status_get(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_status_set(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_, int jarg2);
  public final static native void ShapeDatabaseAPI_registerOpenStatesUpdateCallback(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, OpenStatesUpdateCallback jarg2_);
  public final static native void ShapeDatabaseAPI_reload(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native boolean ShapeDatabaseAPI_selectLanguage(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native void ShapeDatabaseAPI_setPathRenderingStyle(long jarg1, ShapeDatabaseAPI jarg1_, int jarg2);
  public final static native boolean ShapeDatabaseAPI_shapeExists(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  public final static native void ShapeDatabaseAPI_shapesChanged(long jarg1, ShapeDatabaseAPI jarg1_);
  public final static native String ShapeDatabaseAPI_translateAttributeName(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native String ShapeDatabaseAPI_translateClassName(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native String ShapeDatabaseAPI_translateSearchCategoryName(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  /**
   * The array wrappers share one pattern: get and set take an int index, while size, capacity and
   * reserve use long. An index beyond Integer.MAX_VALUE cannot be reached through get or set, even
   * when size reports it.
   */
  public final static native void ShapeIDArray_add(long jarg1, ShapeIDArray jarg1_, BigInteger jarg2);
  public final static native long ShapeIDArray_capacity(long jarg1, ShapeIDArray jarg1_);
  public final static native void ShapeIDArray_clear(long jarg1, ShapeIDArray jarg1_);
  public final static native BigInteger ShapeIDArray_get(long jarg1, ShapeIDArray jarg1_, int jarg2);
  public final static native boolean ShapeIDArray_isEmpty(long jarg1, ShapeIDArray jarg1_);
  public final static native void ShapeIDArray_reserve(long jarg1, ShapeIDArray jarg1_, long jarg2);
  public final static native void ShapeIDArray_set(long jarg1, ShapeIDArray jarg1_, int jarg2, BigInteger jarg3);
  public final static native long ShapeIDArray_size(long jarg1, ShapeIDArray jarg1_);
  /**
   * This is the only ShapeLayerAPI entry that takes no object address, so it can be called without
   * a ShapeLayerAPI instance. It returns a layer ID as a long.
   */
  public final static native long ShapeLayerAPI_InvalidShapeLayerID();
  public final static native boolean ShapeLayerAPI_addShapeRenderableToLayer(long jarg1, ShapeLayerAPI jarg1_, BigInteger jarg2, String jarg3);
  public final static native boolean ShapeLayerAPI_createShapeLayer(long jarg1, ShapeLayerAPI jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native boolean ShapeLayerAPI_deleteShapeLayer(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native void ShapeLayerAPI_disableShapeCategoryRendering(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native void ShapeLayerAPI_disableShapeRendering__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  /**
   * Layer calls come in pairs: __SWIG_0 names the layer by a String and __SWIG_1 by a numeric
   * layer ID passed as long. A numeric ID equal to InvalidShapeLayerID does not name a layer.
   */
  public final static native void ShapeLayerAPI_disableShapeRendering__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native void ShapeLayerAPI_enableShapeCategoryRendering(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native void ShapeLayerAPI_enableShapeRendering__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native void ShapeLayerAPI_enableShapeRendering__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_getLayerChildren(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_getLayerParent(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_getShapeCount__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native long ShapeLayerAPI_getShapeCount__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native String ShapeLayerAPI_getShapeLayerButtonIcon(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native String ShapeLayerAPI_getShapeLayerIcon(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native String ShapeLayerAPI_getShapeLayerName(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native boolean ShapeLayerAPI_isRenderingEnabled__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native boolean ShapeLayerAPI_isRenderingEnabled__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native boolean ShapeLayerAPI_isRenderingSwitchable__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native boolean ShapeLayerAPI_isRenderingSwitchable__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_listShapeIDsInLayer__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native long ShapeLayerAPI_listShapeIDsInLayer__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_listShapeLayerIDs(long jarg1, ShapeLayerAPI jarg1_);
  public final static native long ShapeLayerAPI_listShapeLayerIDsContainingShapeFromCategory(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native long ShapeLayerAPI_listShapeLayerIDsContainingShapeFromClassList(long jarg1, ShapeLayerAPI jarg1_, long jarg2, StringArray jarg2_);
  public final static native long ShapeLayerAPI_listShapeLayers(long jarg1, ShapeLayerAPI jarg1_);
  public final static native long ShapeLayerAPI_listShapeLayersContainingShapeFromCategory(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native long ShapeLayerAPI_listShapeLayersContainingShapeFromClassList(long jarg1, ShapeLayerAPI jarg1_, long jarg2, StringArray jarg2_);
  public final static native long ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native long ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_listTopLevelShapeLayerIDs(long jarg1, ShapeLayerAPI jarg1_);
  public final static native String ShapeLayerAPI_mapKeyToShapeLayer(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native void ShapeLayerAPI_recreateLayerToShapetreeMappings(long jarg1, ShapeLayerAPI jarg1_);
  public final static native boolean ShapeLayerAPI_removeShapeRenderableFromLayer(long jarg1, ShapeLayerAPI jarg1_, BigInteger jarg2, String jarg3);
  public final static native void ShapeLayerAPI_synchronizeShapeTreeRenderables(long jarg1, ShapeLayerAPI jarg1_);
  public final static native String ShapeObject_getAttributeValue(long jarg1, ShapeObject jarg1_, String jarg2);
  public final static native String ShapeObject_getCategory(long jarg1, ShapeObject jarg1_);
  public final static native BigInteger ShapeObject_getID(long jarg1, ShapeObject jarg1_);
  public final static native String ShapeObject_getIconFilename(long jarg1, ShapeObject jarg1_);
  public final static native String ShapeObject_getName(long jarg1, ShapeObject jarg1_);
  public final static native int ShapeObject_getSortIndex(long jarg1, ShapeObject jarg1_);
  public final static native boolean ShapeObject_hasAttribute(long jarg1, ShapeObject jarg1_, String jarg2);
  public final static native long ShapeObject_listAttributes(long jarg1, ShapeObject jarg1_);
  /**
   * Takes only an address and returns that object's address as its base type. It must be used
   * whenever a ShareActionResponse is handed to code that expects the base type.
   */
  public final static native long ShareActionResponse_SWIGUpcast(long jarg1);
  public final static native long ShareActionResponse_notified_users_get(long jarg1, ShareActionResponse jarg1_);
  public final static native void ShareActionResponse_notified_users_set(long jarg1, ShareActionResponse jarg1_, long jarg2, UIntArray jarg2_);
  /**
   * SharesArray stores OpenInvite values. Add and set take the element as an address plus its
   * wrapper, and get returns an address that has to be wrapped.
   */
  public final static native void SharesArray_add(long jarg1, SharesArray jarg1_, long jarg2, OpenInvite jarg2_);
  public final static native long SharesArray_capacity(long jarg1, SharesArray jarg1_);
  public final static native void SharesArray_clear(long jarg1, SharesArray jarg1_);
  public final static native long SharesArray_get(long jarg1, SharesArray jarg1_, int jarg2);
  public final static native boolean SharesArray_isEmpty(long jarg1, SharesArray jarg1_);
  public final static native void SharesArray_reserve(long jarg1, SharesArray jarg1_, long jarg2);
  public final static native void SharesArray_set(long jarg1, SharesArray jarg1_, int jarg2, long jarg3, OpenInvite jarg3_);
  public final static native long SharesArray_size(long jarg1, SharesArray jarg1_);
  public final static native void SizeTypeArray_add(long jarg1, SizeTypeArray jarg1_, long jarg2);
  public final static native long SizeTypeArray_capacity(long jarg1, SizeTypeArray jarg1_);
  public final static native void SizeTypeArray_clear(long jarg1, SizeTypeArray jarg1_);
  public final static native long SizeTypeArray_get(long jarg1, SizeTypeArray jarg1_, int jarg2);
  public final static native boolean SizeTypeArray_isEmpty(long jarg1, SizeTypeArray jarg1_);
  public final static native void SizeTypeArray_reserve(long jarg1, SizeTypeArray jarg1_, long jarg2);
  public final static native void SizeTypeArray_set(long jarg1, SizeTypeArray jarg1_, int jarg2, long jarg3);
  public final static native long SizeTypeArray_size(long jarg1, SizeTypeArray jarg1_);
  /**
   * Takes the Java object itself, not an address. The boolean switches which side owns the native
   * object, and so which side must release it.
   */
  public final static native void SkiAmadeServerRequestsCallback_change_ownership(SkiAmadeServerRequestsCallback jarg1, long jarg2, boolean jarg3);
  /**
   * Binds a Java subclass of the callback to its native counterpart, so that native calls such as
   * onWeatherUpdatedForRegion reach the Java override. The two booleans set ownership and how
   * strongly the native side holds the Java object. The connection has to exist before native code
   * invokes the callback.
   */
  public final static native void SkiAmadeServerRequestsCallback_director_connect(SkiAmadeServerRequestsCallback jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void SkiAmadeServerRequestsCallback_onWeatherUpdatedForRegion(long jarg1, SkiAmadeServerRequestsCallback jarg1_, long jarg2);
  /**
   * Converts a shared-pointer address to one of its base type without unwrapping it. The result is
   * still a smart-pointer address, not a raw object address.
   */
  public final static native long SkiAmadeServerRequests_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The date field crosses the bridge directly as java.util.Date.
   */
  public final static native Date SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_get(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
  public final static native void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_set(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, Date jarg2);
  public final static native long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts_get(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
  /**
   * This setter takes only the address of the forecasts value, with no Java wrapper. Nothing in
   * the call keeps the wrapper of that value alive, so the caller must hold a reference to it
   * until the call returns.
   */
  public final static native void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts_set(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, long jarg2);
  /**
   * getForecast, getSnowHeight and getTemperatureForLocation all take an int argument. getForecast
   * returns an address to wrap, while the other two return the float value directly.
   */
  public final static native long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getForecast(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, int jarg2);
  public final static native int SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getNumberOfForecasts(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
  public final static native float SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getSnowHeight(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, int jarg2);
  public final static native float SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getTemperatureForLocation(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, int jarg2);
  public final static native long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures_get(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
  public final static native void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures_set(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, long jarg2);
  public final static native long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight_get(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
}

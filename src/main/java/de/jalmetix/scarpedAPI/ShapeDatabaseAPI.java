/*
 * Wraps a shape database object reached through the scarpedAPIJNI entry points: each instance
 * holds that object's handle in swigCPtr and passes it, together with itself, on each call,
 * turning returned handles into wrapper objects. Queries are built in two steps: filterBy* and
 * orderBy* return FilterExpression and OrderExpression wrappers, which filterShapes turns into a
 * ShapeIDArray. The IDs in that array feed per-shape lookups such as getShapeObject,
 * getFlyToInformation and calcDistance. Each wrapper class here follows the same ownership rule: a
 * flag set at construction decides whether delete, called directly or from finalize, frees the
 * referenced object, and delete zeroes the handle so the free runs at most once. The nested enums
 * convert between Java constants and the integer codes exchanged with the entry points.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * Exposes the shape database to Java; its only state is the handle and the ownership flag, and all
 * real work happens behind the entry points it calls.
 */
public class ShapeDatabaseAPI {
  /**
   * Handle of the wrapped object; 0 means no object, either from construction or after delete has
   * run, and later calls then pass 0 along.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the object; delete clears it before freeing
   * so a second delete cannot free twice.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores the handle and ownership flag as given; nothing is checked, so a 0 handle yields a
   * wrapper whose calls all pass 0.
   */
  protected ShapeDatabaseAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object by handle; a null argument becomes handle 0 instead of
   * throwing.
   */
  protected static long getCPtr(ShapeDatabaseAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the object when the collector reclaims the wrapper, if delete has not already done so;
   * calling delete earlier releases it at a known time.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a direct call and finalize cannot both see a non-zero owned handle and free it
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // A wrapper built with cMemoryOwn false only drops its handle and leaves the object alive.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ShapeDatabaseAPI(swigCPtr);
      }
      // Zeroed in both branches, so after delete this wrapper never reaches the old object again.
      swigCPtr = 0;
    }
  }

  /**
   * The enum is sent as its integer code from swigValue(); a null style throws
   * NullPointerException before any call is made.
   */
  public void setPathRenderingStyle(PathRenderStyle style) {
    scarpedAPIJNI.ShapeDatabaseAPI_setPathRenderingStyle(swigCPtr, this, style.swigValue());
  }

  /**
   * The returned code is mapped back through swigToEnum, which throws IllegalArgumentException for
   * a code no constant carries.
   */
  public PathRenderStyle getPathRenderingStyle() {
    return PathRenderStyle.swigToEnum(scarpedAPIJNI.ShapeDatabaseAPI_getPathRenderingStyle(swigCPtr, this));
  }

  /**
   * The returned array wrapper owns its object (flag true), so deleting it or letting it be
   * collected frees it independently of this database.
   */
  public PathConditionArray getPathConditions() {
    return new PathConditionArray(scarpedAPIJNI.ShapeDatabaseAPI_getPathConditions(swigCPtr, this), true);
  }

  /**
   * Returns a new owned path_condition_t for the given renderable ID; the ID crosses the boundary
   * as a BigInteger.
   */
  public path_condition_t getPathCondition(BigInteger renderableID) {
    return new path_condition_t(scarpedAPIJNI.ShapeDatabaseAPI_getPathCondition(swigCPtr, this, renderableID), true);
  }

  /**
   * Only the slot's handle is passed, via getCPtr, so a null sf sends handle 0; the returned
   * connection wrapper owns its object.
   */
  public SWIGTYPE_p_boost__signals2__connection connectShapesChangeSlot(SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type sf) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.ShapeDatabaseAPI_connectShapesChangeSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type.getCPtr(sf)), true);
  }

  public void shapesChanged() {
    scarpedAPIJNI.ShapeDatabaseAPI_shapesChanged(swigCPtr, this);
  }

  /**
   * Each overload calls its own entry point, so what the shorter overload uses in place of
   * checkAccess is decided there, not in Java.
   */
  public StringArray listShapeCategories(String shapeFile, boolean checkAccess) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listShapeCategories__SWIG_0(swigCPtr, this, shapeFile, checkAccess), true);
  }

  public StringArray listShapeCategories(String shapeFile) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listShapeCategories__SWIG_1(swigCPtr, this, shapeFile), true);
  }

  public boolean isRenderingSwitchable(String shapeFile) {
    return scarpedAPIJNI.ShapeDatabaseAPI_isRenderingSwitchable(swigCPtr, this, shapeFile);
  }

  public long getShapeRenderableCount(String shapeFile) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getShapeRenderableCount(swigCPtr, this, shapeFile);
  }

  public ShapeIDArray getShapeRenderableIDs(String shapeFile) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_getShapeRenderableIDs(swigCPtr, this, shapeFile), true);
  }

  public boolean enableShapeRendering(String shapeFile) {
    return scarpedAPIJNI.ShapeDatabaseAPI_enableShapeRendering(swigCPtr, this, shapeFile);
  }

  public boolean disableShapeRendering(String shapeFile) {
    return scarpedAPIJNI.ShapeDatabaseAPI_disableShapeRendering(swigCPtr, this, shapeFile);
  }

  public boolean isRenderingEnabled(String shapeFile) {
    return scarpedAPIJNI.ShapeDatabaseAPI_isRenderingEnabled(swigCPtr, this, shapeFile);
  }

  public String getShapeCategoryIcon(String shapeFile) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getShapeCategoryIcon(swigCPtr, this, shapeFile);
  }

  /**
   * The clear flag is passed through unchanged; nothing on the Java side is reset by a reload.
   */
  public void reload(boolean clear) {
    scarpedAPIJNI.ShapeDatabaseAPI_reload(swigCPtr, this, clear);
  }

  public group_camera_t getGroupCamera(long gid) {
    return new group_camera_t(scarpedAPIJNI.ShapeDatabaseAPI_getGroupCamera(swigCPtr, this, gid), true);
  }

  public boolean loadLocalTOCDatabase(String dbName) {
    return scarpedAPIJNI.ShapeDatabaseAPI_loadLocalTOCDatabase(swigCPtr, this, dbName);
  }

  public boolean selectLanguage(String language) {
    return scarpedAPIJNI.ShapeDatabaseAPI_selectLanguage(swigCPtr, this, language);
  }

  public String getCurrentLanguageID() {
    return scarpedAPIJNI.ShapeDatabaseAPI_getCurrentLanguageID(swigCPtr, this);
  }

  public BigInteger getShapeIDFromShapeRenderableID(BigInteger shapeRenderableID) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getShapeIDFromShapeRenderableID(swigCPtr, this, shapeRenderableID);
  }

  public BigInteger getShapeRenderableIDFromShapeID(BigInteger shapeID) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getShapeRenderableIDFromShapeID(swigCPtr, this, shapeID);
  }

  public BigInteger getUngroupedShapeRenderableIDFromShapeID(BigInteger shapeID) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getUngroupedShapeRenderableIDFromShapeID(swigCPtr, this, shapeID);
  }

  public StringArray listSearchCategories() {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSearchCategories(swigCPtr, this), true);
  }

  public StringArray listClassesInCategory(String searchCategory) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listClassesInCategory(swigCPtr, this, searchCategory), true);
  }

  public StringArray listClassAttributes(String className) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listClassAttributes(swigCPtr, this, className), true);
  }

  public StringArray listSearchableClassAttributes(String className) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSearchableClassAttributes(swigCPtr, this, className), true);
  }

  /**
   * The class-name array is passed both as a handle and as the wrapper itself, so the wrapper
   * stays reachable and is not finalized while the call runs.
   */
  public StringArray listSharedClassAttributes(StringArray classNames) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSharedClassAttributes(swigCPtr, this, StringArray.getCPtr(classNames), classNames), true);
  }

  public StringArray listSharedSearchableClassAttributes(StringArray classNames) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSharedSearchableClassAttributes(swigCPtr, this, StringArray.getCPtr(classNames), classNames), true);
  }

  public StringArray listSharedAttributeEnumerationValues(StringArray classNames, String attributeName) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSharedAttributeEnumerationValues(swigCPtr, this, StringArray.getCPtr(classNames), classNames, attributeName), true);
  }

  public StringArray listAttributeEnumerationValues(String jsdbClassName, String attributeName) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listAttributeEnumerationValues(swigCPtr, this, jsdbClassName, attributeName), true);
  }

  /**
   * Unlike the other list methods, this wraps the result with ownership false, so deleting the
   * returned array frees nothing; its handle stays valid only as long as the object it refers to
   * does.
   */
  public StringArray listSearchCategoriesContainingShape(BigInteger shapeID) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSearchCategoriesContainingShape(swigCPtr, this, shapeID), false);
  }

  /**
   * Also returns a non-owning array, like listSearchCategoriesContainingShape.
   */
  public StringArray listSearchCategoriesContainingClass(String jsdbInternalClassName) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSearchCategoriesContainingClass(swigCPtr, this, jsdbInternalClassName), false);
  }

  public String translateClassName(String jsdbClassName) {
    return scarpedAPIJNI.ShapeDatabaseAPI_translateClassName(swigCPtr, this, jsdbClassName);
  }

  public String translateSearchCategoryName(String className) {
    return scarpedAPIJNI.ShapeDatabaseAPI_translateSearchCategoryName(swigCPtr, this, className);
  }

  public String translateAttributeName(String attributeName) {
    return scarpedAPIJNI.ShapeDatabaseAPI_translateAttributeName(swigCPtr, this, attributeName);
  }

  /**
   * Builds a filter expression rather than running a search; pass it to filterShapes to get
   * matching IDs. The one-argument overload below uses a separate entry point.
   */
  public FilterExpression filterByFreeformText(String text, boolean useOpenName) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByFreeformText__SWIG_0(swigCPtr, this, text, useOpenName), true);
  }

  public FilterExpression filterByFreeformText(String text) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByFreeformText__SWIG_1(swigCPtr, this, text), true);
  }

  public FilterExpression filterByClassNameEquals(String className) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByClassNameEquals(swigCPtr, this, className), true);
  }

  public FilterExpression filterByClassNameIn(StringArray classNames) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByClassNameIn(swigCPtr, this, StringArray.getCPtr(classNames), classNames), true);
  }

  public FilterExpression filterByShapeCategoryEquals(String category) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByShapeCategoryEquals(swigCPtr, this, category), true);
  }

  public FilterExpression filterByAttributeExists(String attributeName) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByAttributeExists(swigCPtr, this, attributeName), true);
  }

  public FilterExpression filterByAttributeValueEquals(String attributeName, String attributeValue) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByAttributeValueEquals(swigCPtr, this, attributeName, attributeValue), true);
  }

  public FilterExpression filterByOpenStatus(short openStatus) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByOpenStatus(swigCPtr, this, openStatus), true);
  }

  public OrderExpression orderByOrderAttribute(boolean ascending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByOrderAttribute(swigCPtr, this, ascending), true);
  }

  public OrderExpression orderByName(boolean ascending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByName(swigCPtr, this, ascending), true);
  }

  public OrderExpression orderByDifficulty(boolean ascending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDifficulty(swigCPtr, this, ascending), true);
  }

  /**
   * Four overloads choose by position type (Vector3d or GeodCoordDouble plus elevation) and by
   * whether a polygon distance threshold is given; each maps to its own entry point.
   */
  public OrderExpression orderByDistance(Vector3d pos, boolean useOpenName) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDistance__SWIG_0(swigCPtr, this, Vector3d.getCPtr(pos), pos, useOpenName), true);
  }

  public OrderExpression orderByDistance(GeodCoordDouble coord, double elev, boolean useOpenName) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDistance__SWIG_1(swigCPtr, this, GeodCoordDouble.getCPtr(coord), coord, elev, useOpenName), true);
  }

  public OrderExpression orderByDistance(Vector3d pos, float usePolyDistanceThreshold, boolean useOpenName) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDistance__SWIG_2(swigCPtr, this, Vector3d.getCPtr(pos), pos, usePolyDistanceThreshold, useOpenName), true);
  }

  public OrderExpression orderByDistance(GeodCoordDouble coord, double elev, float usePolyDistanceThreshold, boolean useOpenName) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDistance__SWIG_3(swigCPtr, this, GeodCoordDouble.getCPtr(coord), coord, elev, usePolyDistanceThreshold, useOpenName), true);
  }

  public OrderExpression orderByLength(boolean ascending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByLength(swigCPtr, this, ascending), true);
  }

  public OrderExpression orderByDuration(boolean ascending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDuration(swigCPtr, this, ascending), true);
  }

  public OrderExpression orderByFirstOccurenceOf(String name, boolean ascending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByFirstOccurenceOf(swigCPtr, this, name, ascending), true);
  }

  public OrderExpression orderByAscent(boolean ascending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByAscent(swigCPtr, this, ascending), true);
  }

  public OrderExpression orderByDescent(boolean ascending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDescent(swigCPtr, this, ascending), true);
  }

  public OrderExpression orderByStringAttribute(String key, boolean ascending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByStringAttribute(swigCPtr, this, key, ascending), true);
  }

  public OrderExpression orderByNumberAttribute(String key, boolean ascending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByNumberAttribute(swigCPtr, this, key, ascending), true);
  }

  /**
   * Overloads taking a search-category string and those taking a FilterExpression map to distinct
   * entry points; limit and start are passed through unchanged, and any defaulting for omitted
   * arguments happens behind the call.
   */
  public ShapeIDArray filterShapes(String searchCategory, boolean useOpenName) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_0(swigCPtr, this, searchCategory, useOpenName), true);
  }

  public ShapeIDArray filterShapes(String searchCategory) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_1(swigCPtr, this, searchCategory), true);
  }

  public ShapeIDArray filterShapes(String searchCategory, long limit, long start, boolean useOpenName) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_2(swigCPtr, this, searchCategory, limit, start, useOpenName), true);
  }

  public ShapeIDArray filterShapes(String searchCategory, long limit, long start) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_3(swigCPtr, this, searchCategory, limit, start), true);
  }

  public ShapeIDArray filterShapes(String searchCategory, long start) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_4(swigCPtr, this, searchCategory, start), true);
  }

  /**
   * query is passed by handle and as the wrapper, so a null query sends handle 0 together with
   * null.
   */
  public ShapeIDArray filterShapes(FilterExpression query) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_5(swigCPtr, this, FilterExpression.getCPtr(query), query), true);
  }

  public ShapeIDArray filterShapes(FilterExpression query, long limit, long start) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_6(swigCPtr, this, FilterExpression.getCPtr(query), query, limit, start), true);
  }

  public ShapeIDArray filterShapes(FilterExpression query, long start) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_7(swigCPtr, this, FilterExpression.getCPtr(query), query, start), true);
  }

  /**
   * Combines a filter from the filterBy* methods with an order from the orderBy* methods; both
   * wrappers stay reachable for the duration of the call.
   */
  public ShapeIDArray filterShapes(FilterExpression query, OrderExpression order, long limit, long start) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_8(swigCPtr, this, FilterExpression.getCPtr(query), query, OrderExpression.getCPtr(order), order, limit, start), true);
  }

  public ShapeIDArray filterShapes(FilterExpression query, OrderExpression order, long start) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_9(swigCPtr, this, FilterExpression.getCPtr(query), query, OrderExpression.getCPtr(order), order, start), true);
  }

  /**
   * Takes no arguments besides this database, so it addresses whatever filtering that object is
   * running rather than one particular result.
   */
  public void cancelFilterShapes() {
    scarpedAPIJNI.ShapeDatabaseAPI_cancelFilterShapes(swigCPtr, this);
  }

  public boolean belongsToClass(BigInteger sid, String className) {
    return scarpedAPIJNI.ShapeDatabaseAPI_belongsToClass(swigCPtr, this, sid, className);
  }

  public String getClass(BigInteger sid) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getClass(swigCPtr, this, sid);
  }

  public boolean shapeExists(BigInteger sid) {
    return scarpedAPIJNI.ShapeDatabaseAPI_shapeExists(swigCPtr, this, sid);
  }

  /**
   * A 0 handle from the call is reported as null, so callers must check for null; otherwise the
   * ShapeObject owns what it points to.
   */
  public ShapeObject getShapeObject(BigInteger sid) {
    long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_getShapeObject(swigCPtr, this, sid);
    return (cPtr == 0) ? null : new ShapeObject(cPtr, true);
  }

  public short getOpenStatus(BigInteger sid) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getOpenStatus(swigCPtr, this, sid);
  }

  /**
   * The Date is returned directly, with no wrapper or ownership flag.
   */
  public Date getOpenStatusDate() {
    return scarpedAPIJNI.ShapeDatabaseAPI_getOpenStatusDate(swigCPtr, this);
  }

  public StringArray getBlendIconNameFromShape(BigInteger sid, short blendIndex) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_getBlendIconNameFromShape(swigCPtr, this, sid, blendIndex), true);
  }

  public StringArray getBlendIconNameFromRenderable(BigInteger iid, short blendIndex) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_getBlendIconNameFromRenderable(swigCPtr, this, iid, blendIndex), true);
  }

  /**
   * The four overloads differ in whether a Camera and the default_height flag are supplied; each
   * calls a separate entry point, so a missing argument is filled in there.
   */
  public FlyToInformation getFlyToInformation(BigInteger sid, Camera cam, boolean default_height) {
    return new FlyToInformation(scarpedAPIJNI.ShapeDatabaseAPI_getFlyToInformation__SWIG_0(swigCPtr, this, sid, Camera.getCPtr(cam), cam, default_height), true);
  }

  public FlyToInformation getFlyToInformation(BigInteger sid, Camera cam) {
    return new FlyToInformation(scarpedAPIJNI.ShapeDatabaseAPI_getFlyToInformation__SWIG_1(swigCPtr, this, sid, Camera.getCPtr(cam), cam), true);
  }

  public FlyToInformation getFlyToInformation(BigInteger sid, boolean default_height) {
    return new FlyToInformation(scarpedAPIJNI.ShapeDatabaseAPI_getFlyToInformation__SWIG_2(swigCPtr, this, sid, default_height), true);
  }

  public FlyToInformation getFlyToInformation(BigInteger sid) {
    return new FlyToInformation(scarpedAPIJNI.ShapeDatabaseAPI_getFlyToInformation__SWIG_3(swigCPtr, this, sid), true);
  }

  /**
   * The three overloads measure from a camera, a Cartesian position, or a geodetic coordinate with
   * height; the shape is always named by its ID.
   */
  public double calcDistance(BigInteger shapeID, Camera cam) {
    return scarpedAPIJNI.ShapeDatabaseAPI_calcDistance__SWIG_0(swigCPtr, this, shapeID, Camera.getCPtr(cam), cam);
  }

  public double calcDistance(BigInteger shapeID, Vector3d pos) {
    return scarpedAPIJNI.ShapeDatabaseAPI_calcDistance__SWIG_1(swigCPtr, this, shapeID, Vector3d.getCPtr(pos), pos);
  }

  public double calcDistance(BigInteger shapeID, GeodCoordDouble geocoord, double height) {
    return scarpedAPIJNI.ShapeDatabaseAPI_calcDistance__SWIG_2(swigCPtr, this, shapeID, GeodCoordDouble.getCPtr(geocoord), geocoord, height);
  }

  /**
   * points is passed by handle, so whatever the call does to it acts on the caller's array object;
   * the String comes back separately.
   */
  public String getShapeGeometry(BigInteger shapeID, Vector3fArray points) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getShapeGeometry(swigCPtr, this, shapeID, Vector3fArray.getCPtr(points), points);
  }

  /**
   * Returns nothing; any result can only reach the caller through the points array passed by
   * handle.
   */
  public void getShapeGeometryInSrs(BigInteger shapeID, Vector3fArray points, String srs) {
    scarpedAPIJNI.ShapeDatabaseAPI_getShapeGeometryInSrs(swigCPtr, this, shapeID, Vector3fArray.getCPtr(points), points, srs);
  }

  public GeodCoordHArray getShapeGeometryInGeodCoordinates(BigInteger shapeID) {
    return new GeodCoordHArray(scarpedAPIJNI.ShapeDatabaseAPI_getShapeGeometryInGeodCoordinates(swigCPtr, this, shapeID), true);
  }

  public Vector4f getShapeColor(BigInteger shapeID) {
    return new Vector4f(scarpedAPIJNI.ShapeDatabaseAPI_getShapeColor(swigCPtr, this, shapeID), true);
  }

  public Vector4f getShapeHighlightColor(BigInteger shapeID) {
    return new Vector4f(scarpedAPIJNI.ShapeDatabaseAPI_getShapeHighlightColor(swigCPtr, this, shapeID), true);
  }

  public ShapeIDArray getShapeIDsForRouting() {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_getShapeIDsForRouting(swigCPtr, this), true);
  }

  public long getGroupID(BigInteger shapeID) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getGroupID(swigCPtr, this, shapeID);
  }

  public String getGroupName(long groupID) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getGroupName(swigCPtr, this, groupID);
  }

  /**
   * order_indices is passed by handle alongside the category, and the result is a new owned
   * OrderGroupArray.
   */
  public OrderGroupArray getGroupOrder(String searchCategory, SizeTypeArray order_indices) {
    return new OrderGroupArray(scarpedAPIJNI.ShapeDatabaseAPI_getGroupOrder__SWIG_0(swigCPtr, this, searchCategory, SizeTypeArray.getCPtr(order_indices), order_indices), true);
  }

  public OrderGroupArray getGroupOrder(StringArray jsdbClasses, SizeTypeArray order_indices) {
    return new OrderGroupArray(scarpedAPIJNI.ShapeDatabaseAPI_getGroupOrder__SWIG_1(swigCPtr, this, StringArray.getCPtr(jsdbClasses), jsdbClasses, SizeTypeArray.getCPtr(order_indices), order_indices), true);
  }

  public OrderGroupArray getGroupOrderForSearchCategory(String searchCategory, SizeTypeArray order_indices) {
    return new OrderGroupArray(scarpedAPIJNI.ShapeDatabaseAPI_getGroupOrderForSearchCategory(swigCPtr, this, searchCategory, SizeTypeArray.getCPtr(order_indices), order_indices), true);
  }

  /**
   * The callback is passed by handle and wrapper; a null callback sends handle 0.
   */
  public void registerOpenStatesUpdateCallback(OpenStatesUpdateCallback callback) {
    scarpedAPIJNI.ShapeDatabaseAPI_registerOpenStatesUpdateCallback(swigCPtr, this, OpenStatesUpdateCallback.getCPtr(callback), callback);
  }

  /**
   * Writes the stored callback member directly, using the same handle-plus-wrapper form as
   * registerOpenStatesUpdateCallback.
   */
  public void setM_openStatesUpdateCallback(OpenStatesUpdateCallback value) {
    scarpedAPIJNI.ShapeDatabaseAPI_m_openStatesUpdateCallback_set(swigCPtr, this, OpenStatesUpdateCallback.getCPtr(value), value);
  }

  /**
   * Returns null when no callback is stored; otherwise a non-owning wrapper, so deleting it never
   * frees the stored callback.
   */
  public OpenStatesUpdateCallback getM_openStatesUpdateCallback() {
    long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_m_openStatesUpdateCallback_get(swigCPtr, this);
    return (cPtr == 0) ? null : new OpenStatesUpdateCallback(cPtr, false);
  }

  /**
   * Each shown constant uses the no-argument constructor, so codes follow declaration order:
   * normal is 0, path_condition 1, difficulty 2.
   */
  public enum PathRenderStyle {
    normal,
    path_condition,
    difficulty;

    /**
     * The integer sent in place of the constant, for example to setPathRenderingStyle.
     */
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Maps an integer code back to its constant; used by getPathRenderingStyle.
     */
    public static PathRenderStyle swigToEnum(int swigValue) {
      PathRenderStyle[] swigValues = PathRenderStyle.class.getEnumConstants();
      // Fast path when codes equal positions: swigToEnum(1) checks index 1, finds path_condition
      // carrying code 1, and returns it without scanning.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Fallback for codes that do not match their index, which can happen when the explicit-value
      // constructors were used.
      for (PathRenderStyle swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // Example: swigToEnum(5) fails the range check and the scan, and ends here.
      throw new IllegalArgumentException("No enum " + PathRenderStyle.class + " with value " + swigValue);
    }

    /**
     * Takes the next free code and advances the counter, which starts at 0 because the counter
     * field has no initializer.
     */
    PathRenderStyle() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Sets an explicit code and moves the counter past it, so a following no-argument constant
     * gets code plus one; after a constant with 10, the next gets 11.
     */
    PathRenderStyle(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Copies another constant's code, so two constants can share a code; swigToEnum then returns
     * the first one in declaration order.
     */
    PathRenderStyle(PathRenderStyle swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    /**
     * Fixed per constant at construction; swigToEnum compares against it instead of using
     * ordinal().
     */
    private final int swigValue;

    // Holds the running counter used while the constants are constructed.
    private static class SwigNext {
      private static int next;
    }
  }

  /**
   * Same numbering scheme as PathRenderStyle: Easy 0, Medium 1, Hard 2, Unknown 3, all from the
   * no-argument constructor.
   */
  public enum Difficulty {
    Easy,
    Medium,
    Hard,
    Unknown;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * swigToEnum(2) returns Hard through the index fast path; a negative or unknown code throws
     * IllegalArgumentException.
     */
    public static Difficulty swigToEnum(int swigValue) {
      Difficulty[] swigValues = Difficulty.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Difficulty swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Difficulty.class + " with value " + swigValue);
    }

    /**
     * Uses a counter separate from PathRenderStyle's, so both enums start at 0.
     */
    Difficulty() {
      this.swigValue = SwigNext.next++;
    }

    Difficulty(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    Difficulty(Difficulty swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Holds the running counter used while the constants are constructed.
    private static class SwigNext {
      private static int next;
    }
  }

  /**
   * Wraps a path condition record; its lifetime follows the same ownership flag and delete rule as
   * the outer class.
   */
  public static class path_condition_t {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected path_condition_t(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(path_condition_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Frees only when this wrapper owns the record; wrappers handed out by getPathCondition and
     * the public constructors do.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ShapeDatabaseAPI_path_condition_t(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Each public constructor creates a new record behind the entry points and takes ownership of
     * it.
     */
    public path_condition_t() {
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_path_condition_t__SWIG_0(), true);
    }

    public path_condition_t(BigInteger renderableID, BigInteger labelRenderableID, Vector4f color) {
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_path_condition_t__SWIG_1(renderableID, labelRenderableID, Vector4f.getCPtr(color), color), true);
    }

    /**
     * The status enum is sent as its integer code; a null status throws NullPointerException
     * before the record is created.
     */
    public path_condition_t(PathConditionStatus status_val, String status_text_val) {
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_path_condition_t__SWIG_2(status_val.swigValue(), status_text_val), true);
    }

    public BigInteger getRenderableID() {
      return scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_getRenderableID(swigCPtr, this);
    }

    /**
     * Passes the array by handle; what happens to the caller's array afterwards is decided behind
     * the call.
     */
    public void setRenderables(PathConditionRenderableArray value) {
      scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_renderables_set(swigCPtr, this, PathConditionRenderableArray.getCPtr(value), value);
    }

    /**
     * Returns null for a 0 handle; otherwise a non-owning view of this record's renderables, valid
     * only while this record exists.
     */
    public PathConditionRenderableArray getRenderables() {
      long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_renderables_get(swigCPtr, this);
      return (cPtr == 0) ? null : new PathConditionRenderableArray(cPtr, false);
    }

    public void setStatus(PathConditionStatus value) {
      scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_status_set(swigCPtr, this, value.swigValue());
    }

    /**
     * Converts the stored integer back through PathConditionStatus.swigToEnum.
     */
    public PathConditionStatus getStatus() {
      return PathConditionStatus.swigToEnum(scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_status_get(swigCPtr, this));
    }

    public void setStatusText(String value) {
      scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_statusText_set(swigCPtr, this, value);
    }

    public String getStatusText() {
      return scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_statusText_get(swigCPtr, this);
    }

    /**
     * Holds the renderable, line and icon IDs and a base color for one part of a path condition,
     * with the same ownership rule as its enclosing class.
     */
    public static class path_condition_renderable_t {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected path_condition_renderable_t(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(path_condition_renderable_t obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      public path_condition_renderable_t() {
        this(scarpedAPIJNI.new_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t__SWIG_0(), true);
      }

      /**
       * The color is passed by handle and wrapper; the new record is owned by this wrapper.
       */
      public path_condition_renderable_t(BigInteger renderable_id_val, BigInteger label_renderable_id_val, Vector4f base_color_val) {
        this(scarpedAPIJNI.new_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t__SWIG_1(renderable_id_val, label_renderable_id_val, Vector4f.getCPtr(base_color_val), base_color_val), true);
      }

      public void setRenderableID(BigInteger value) {
        scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID_set(swigCPtr, this, value);
      }

      public BigInteger getRenderableID() {
        return scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID_get(swigCPtr, this);
      }

      public void setLineRenderableID(BigInteger value) {
        scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID_set(swigCPtr, this, value);
      }

      public BigInteger getLineRenderableID() {
        return scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID_get(swigCPtr, this);
      }

      public void setIconRenderableID(BigInteger value) {
        scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID_set(swigCPtr, this, value);
      }

      public BigInteger getIconRenderableID() {
        return scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID_get(swigCPtr, this);
      }

      public void setBaseColor(Vector4f value) {
        scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor_set(swigCPtr, this, Vector4f.getCPtr(value), value);
      }

      /**
       * Returns null for a 0 handle, otherwise a non-owning Vector4f view of this record's base
       * color.
       */
      public Vector4f getBaseColor() {
        long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor_get(swigCPtr, this);
        return (cPtr == 0) ? null : new Vector4f(cPtr, false);
      }

    }

  }

  /**
   * Holds a camera position and yaw-pitch-roll vector for a group, as returned by getGroupCamera.
   */
  public static class group_camera_t {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected group_camera_t(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(group_camera_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ShapeDatabaseAPI_group_camera_t(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setCamPos(GeodCoordHFloat value) {
      scarpedAPIJNI.ShapeDatabaseAPI_group_camera_t_camPos_set(swigCPtr, this, GeodCoordHFloat.getCPtr(value), value);
    }

    /**
     * Non-owning view of the stored position, or null when the handle is 0; deleting it frees
     * nothing.
     */
    public GeodCoordHFloat getCamPos() {
      long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_group_camera_t_camPos_get(swigCPtr, this);
      return (cPtr == 0) ? null : new GeodCoordHFloat(cPtr, false);
    }

    public void setCamYPR(Vector3f value) {
      scarpedAPIJNI.ShapeDatabaseAPI_group_camera_t_camYPR_set(swigCPtr, this, Vector3f.getCPtr(value), value);
    }

    /**
     * Same non-owning rule as getCamPos, here for the orientation vector.
     */
    public Vector3f getCamYPR() {
      long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_group_camera_t_camYPR_get(swigCPtr, this);
      return (cPtr == 0) ? null : new Vector3f(cPtr, false);
    }

    /**
     * Creates an owned, empty camera record; the protected constructor is the one used to wrap
     * existing handles.
     */
    public group_camera_t() {
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_group_camera_t(), true);
    }

  }

  /**
   * Pairs an order index with a group ID and name; getGroupOrder returns these inside an
   * OrderGroupArray.
   */
  public static class OrderGroup {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected OrderGroup(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(OrderGroup obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ShapeDatabaseAPI_OrderGroup(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public OrderGroup() {
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_OrderGroup__SWIG_0(), true);
    }

    /**
     * The three values are forwarded to the new record, which this wrapper owns; setters below
     * change them in place through the handle.
     */
    public OrderGroup(int orderIndex_, long groupID_, String groupName_) {
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_OrderGroup__SWIG_1(orderIndex_, groupID_, groupName_), true);
    }

    public void setOrderIndex(int value) {
      scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_orderIndex_set(swigCPtr, this, value);
    }

    public int getOrderIndex() {
      return scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_orderIndex_get(swigCPtr, this);
    }

    public void setGroupID(long value) {
      scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_groupID_set(swigCPtr, this, value);
    }

    public long getGroupID() {
      return scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_groupID_get(swigCPtr, this);
    }

    public void setGroupName(String value) {
      scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_groupName_set(swigCPtr, this, value);
    }

    public String getGroupName() {
      return scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_groupName_get(swigCPtr, this);
    }

  }

}

package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

/**
 * Controls the native shape layers of the map, where a layer is addressed either by a string shape
 * map key or by a numeric layer ID. Many queries and toggles exist in both forms as overloads.
 * Lists come back as new owning SizeTypeArray, StringArray or ShapeIDArray wrappers, which the
 * caller frees with delete(). Creating and deleting layers, and adding or removing renderables by
 * nid, report success as a boolean. recreateLayerToShapetreeMappings and
 * synchronizeShapeTreeRenderables take no arguments and return nothing; they only change native
 * state.
 */
public class ShapeLayerAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ShapeLayerAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShapeLayerAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ShapeLayerAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Static, so it needs no instance; the value is fetched from native code on every call.
   */
  public static long InvalidShapeLayerID() {
    return scarpedAPIJNI.ShapeLayerAPI_InvalidShapeLayerID();
  }

  public void recreateLayerToShapetreeMappings() {
    scarpedAPIJNI.ShapeLayerAPI_recreateLayerToShapetreeMappings(swigCPtr, this);
  }

  public SizeTypeArray listShapeLayerIDs() {
    // Each call returns a new owning wrapper without a zero check, so it never returns null.
    return new SizeTypeArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayerIDs(swigCPtr, this), true);
  }

  public SizeTypeArray listTopLevelShapeLayerIDs() {
    return new SizeTypeArray(scarpedAPIJNI.ShapeLayerAPI_listTopLevelShapeLayerIDs(swigCPtr, this), true);
  }

  public StringArray listShapeLayers() {
    return new StringArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayers(swigCPtr, this), true);
  }

  /**
   * A layer ID is a Java long here and in the overloads below.
   */
  public String getShapeLayerName(long layerID) {
    return scarpedAPIJNI.ShapeLayerAPI_getShapeLayerName(swigCPtr, this, layerID);
  }

  public SizeTypeArray getLayerChildren(long layerID) {
    return new SizeTypeArray(scarpedAPIJNI.ShapeLayerAPI_getLayerChildren(swigCPtr, this, layerID), true);
  }

  /**
   * Returns the parent's ID as a long.
   */
  public long getLayerParent(long layerID) {
    return scarpedAPIJNI.ShapeLayerAPI_getLayerParent(swigCPtr, this, layerID);
  }

  public String getShapeLayerIcon(String shapeMapKey) {
    return scarpedAPIJNI.ShapeLayerAPI_getShapeLayerIcon(swigCPtr, this, shapeMapKey);
  }

  public String getShapeLayerButtonIcon(String shapeMapKey) {
    return scarpedAPIJNI.ShapeLayerAPI_getShapeLayerButtonIcon(swigCPtr, this, shapeMapKey);
  }

  public boolean isRenderingSwitchable(String shapeMapKey) {
    // Overload pair: the String version selects a layer by map key, the long version by layer ID.
    // An int literal widens to long, so it picks the ID form.
    return scarpedAPIJNI.ShapeLayerAPI_isRenderingSwitchable__SWIG_0(swigCPtr, this, shapeMapKey);
  }

  public boolean isRenderingSwitchable(long layerID) {
    return scarpedAPIJNI.ShapeLayerAPI_isRenderingSwitchable__SWIG_1(swigCPtr, this, layerID);
  }

  public void enableShapeRendering(String shapeMapKey) {
    scarpedAPIJNI.ShapeLayerAPI_enableShapeRendering__SWIG_0(swigCPtr, this, shapeMapKey);
  }

  public void enableShapeRendering(long layerID) {
    scarpedAPIJNI.ShapeLayerAPI_enableShapeRendering__SWIG_1(swigCPtr, this, layerID);
  }

  public void disableShapeRendering(String shapeMapKey) {
    scarpedAPIJNI.ShapeLayerAPI_disableShapeRendering__SWIG_0(swigCPtr, this, shapeMapKey);
  }

  public void disableShapeRendering(long layerID) {
    scarpedAPIJNI.ShapeLayerAPI_disableShapeRendering__SWIG_1(swigCPtr, this, layerID);
  }

  public void enableShapeCategoryRendering(String shapeCategory) {
    scarpedAPIJNI.ShapeLayerAPI_enableShapeCategoryRendering(swigCPtr, this, shapeCategory);
  }

  public void disableShapeCategoryRendering(String shapeCategory) {
    scarpedAPIJNI.ShapeLayerAPI_disableShapeCategoryRendering(swigCPtr, this, shapeCategory);
  }

  public String mapKeyToShapeLayer(String shapeMapKey) {
    // Resolves a shape map key to a layer string, with the lookup done natively.
    return scarpedAPIJNI.ShapeLayerAPI_mapKeyToShapeLayer(swigCPtr, this, shapeMapKey);
  }

  public boolean isRenderingEnabled(String shapeMapKey) {
    return scarpedAPIJNI.ShapeLayerAPI_isRenderingEnabled__SWIG_0(swigCPtr, this, shapeMapKey);
  }

  public boolean isRenderingEnabled(long layerID) {
    return scarpedAPIJNI.ShapeLayerAPI_isRenderingEnabled__SWIG_1(swigCPtr, this, layerID);
  }

  public boolean createShapeLayer(String shapeMapKey, String displayName, boolean isHidden) {
    // The boolean result reports whether the native side created the layer. isHidden is forwarded
    // unchanged.
    return scarpedAPIJNI.ShapeLayerAPI_createShapeLayer(swigCPtr, this, shapeMapKey, displayName, isHidden);
  }

  public boolean addShapeRenderableToLayer(BigInteger nid, String shapeMapKey) {
    // nid uses BigInteger, matching the element type of ShapeIDArray.
    return scarpedAPIJNI.ShapeLayerAPI_addShapeRenderableToLayer(swigCPtr, this, nid, shapeMapKey);
  }

  public boolean removeShapeRenderableFromLayer(BigInteger nid, String shapeMapKey) {
    return scarpedAPIJNI.ShapeLayerAPI_removeShapeRenderableFromLayer(swigCPtr, this, nid, shapeMapKey);
  }

  public boolean deleteShapeLayer(String shapeMapKey) {
    return scarpedAPIJNI.ShapeLayerAPI_deleteShapeLayer(swigCPtr, this, shapeMapKey);
  }

  public ShapeIDArray listShapeRenderablesInLayer(String shapeMapKey) {
    // Both this method and listShapeIDsInLayer return owning ShapeIDArray wrappers. What each one
    // selects is decided natively.
    return new ShapeIDArray(scarpedAPIJNI.ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_0(swigCPtr, this, shapeMapKey), true);
  }

  public ShapeIDArray listShapeRenderablesInLayer(long layerID) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_1(swigCPtr, this, layerID), true);
  }

  public ShapeIDArray listShapeIDsInLayer(String shapeMapKey) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeLayerAPI_listShapeIDsInLayer__SWIG_0(swigCPtr, this, shapeMapKey), true);
  }

  public ShapeIDArray listShapeIDsInLayer(long layerID) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeLayerAPI_listShapeIDsInLayer__SWIG_1(swigCPtr, this, layerID), true);
  }

  public long getShapeCount(String shapeMapKey) {
    return scarpedAPIJNI.ShapeLayerAPI_getShapeCount__SWIG_0(swigCPtr, this, shapeMapKey);
  }

  public long getShapeCount(long layerID) {
    return scarpedAPIJNI.ShapeLayerAPI_getShapeCount__SWIG_1(swigCPtr, this, layerID);
  }

  public StringArray listShapeLayersContainingShapeFromCategory(String category) {
    return new StringArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayersContainingShapeFromCategory(swigCPtr, this, category), true);
  }

  public StringArray listShapeLayersContainingShapeFromClassList(StringArray patterns) {
    // patterns is passed as a native address plus its wrapper; a null array becomes address zero.
    return new StringArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayersContainingShapeFromClassList(swigCPtr, this, StringArray.getCPtr(patterns), patterns), true);
  }

  public SizeTypeArray listShapeLayerIDsContainingShapeFromCategory(String category) {
    return new SizeTypeArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayerIDsContainingShapeFromCategory(swigCPtr, this, category), true);
  }

  public SizeTypeArray listShapeLayerIDsContainingShapeFromClassList(StringArray patterns) {
    return new SizeTypeArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayerIDsContainingShapeFromClassList(swigCPtr, this, StringArray.getCPtr(patterns), patterns), true);
  }

  public void synchronizeShapeTreeRenderables() {
    // Takes no arguments and returns nothing; its effect is entirely on native state.
    scarpedAPIJNI.ShapeLayerAPI_synchronizeShapeTreeRenderables(swigCPtr, this);
  }

}

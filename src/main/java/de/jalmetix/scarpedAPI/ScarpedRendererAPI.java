/*
 * Wraps a native renderer object behind a Java class, with every method forwarding to a matching
 * static native method on scarpedAPIJNI. Each wrapper holds a raw native handle and an ownership
 * flag; delete, or finalize when the garbage collector runs it, frees the native object only if
 * the flag is set. Each instance call passes the handle together with the Java object itself.
 * Argument wrappers are passed the same way, as their handle from getCPtr plus the wrapper. The
 * nested DiscConfiguration uses the same handle-and-ownership scheme for a position and radius
 * pair. The RenderFlags enum maps native integer constants to Java values and back.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ScarpedRendererAPI {
  /**
   * Address of the native object, or zero once delete has run; transient because a raw address
   * means nothing outside this process.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; delete clears it before
   * freeing so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native handle; cMemoryOwn decides whether delete will later free it or
   * leave it to whoever else holds it.
   */
  protected ScarpedRendererAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to a zero handle, so methods that take a ScarpedRendererAPI argument hand native
   * code zero instead of throwing in Java.
   */
  protected static long getCPtr(ScarpedRendererAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release the native object when no one called delete; because delete is
   * idempotent, an earlier explicit delete makes this a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call racing with finalize cannot both see a nonzero handle and
   * free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership before the native free means a re-entrant or repeated call finds
        // nothing to free even if the native call fails.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ScarpedRendererAPI(swigCPtr);
      }
      // Zeroed whether or not this wrapper owned the object, so a non-owning wrapper also drops
      // its reference here.
      swigCPtr = 0;
    }
  }

  /**
   * Native record with a geodetic position and a float radius, wrapped with the same handle and
   * ownership rules as the outer class; instances can be created from Java or adopted from native
   * handles.
   */
  public static class DiscConfiguration {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected DiscConfiguration(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(DiscConfiguration obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Same release logic as the outer delete: free only if owned, then zero the handle.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ScarpedRendererAPI_DiscConfiguration(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setPosition(GeodCoordFloat value) {
      // Passes the value wrapper's handle, zero if value is null, and the wrapper itself so it
      // stays reachable while native code reads it.
      scarpedAPIJNI.ScarpedRendererAPI_DiscConfiguration_position_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
    }

    public GeodCoordFloat getPosition() {
      // Native code returns the address of the stored position, or zero when there is none.
      long cPtr = scarpedAPIJNI.ScarpedRendererAPI_DiscConfiguration_position_get(swigCPtr, this);
      // Zero becomes null. Otherwise the new wrapper is built with ownership false, so deleting it
      // never frees the position held inside this configuration.
      return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
    }

    public void setRadius(float value) {
      scarpedAPIJNI.ScarpedRendererAPI_DiscConfiguration_radius_set(swigCPtr, this, value);
    }

    public float getRadius() {
      return scarpedAPIJNI.ScarpedRendererAPI_DiscConfiguration_radius_get(swigCPtr, this);
    }

    /**
     * Allocates a fresh native record and takes ownership of it (true), so delete or finalize will
     * free it.
     */
    public DiscConfiguration() {
      this(scarpedAPIJNI.new_ScarpedRendererAPI_DiscConfiguration(), true);
    }

  }

  public void initializeGLContext() {
    // Passing this alongside the raw handle keeps this object reachable for the length of the
    // native call, so finalize cannot free the native object mid-call; every instance method below
    // follows the same pattern.
    scarpedAPIJNI.ScarpedRendererAPI_initializeGLContext(swigCPtr, this);
  }

  public void deinitializeGLContext() {
    scarpedAPIJNI.ScarpedRendererAPI_deinitializeGLContext(swigCPtr, this);
  }

  public float getPixelError() {
    return scarpedAPIJNI.ScarpedRendererAPI_getPixelError(swigCPtr, this);
  }

  public void setPixelError(float pixelError) {
    scarpedAPIJNI.ScarpedRendererAPI_setPixelError(swigCPtr, this, pixelError);
  }

  public float getVerticalFoV() {
    return scarpedAPIJNI.ScarpedRendererAPI_getVerticalFoV(swigCPtr, this);
  }

  public void setVerticalFoV(float verticalFoV) {
    scarpedAPIJNI.ScarpedRendererAPI_setVerticalFoV(swigCPtr, this, verticalFoV);
  }

  public float getProgressiveTimeout() {
    return scarpedAPIJNI.ScarpedRendererAPI_getProgressiveTimeout(swigCPtr, this);
  }

  public void setProgressiveTimeout(float timeout) {
    scarpedAPIJNI.ScarpedRendererAPI_setProgressiveTimeout(swigCPtr, this, timeout);
  }

  public RenderFlags getRenderFlags() {
    // The native int is turned back into a constant by swigToEnum, which throws
    // IllegalArgumentException if native code returns a value that matches no constant.
    return RenderFlags.swigToEnum(scarpedAPIJNI.ScarpedRendererAPI_getRenderFlags(swigCPtr, this));
  }

  public void setRenderFlags(ScarpedRendererAPI.RenderFlags flags) {
    // Sends the constant's native int; a null flags argument throws NullPointerException in Java
    // before any native call is made.
    scarpedAPIJNI.ScarpedRendererAPI_setRenderFlags(swigCPtr, this, flags.swigValue());
  }

  public boolean enableNetworkStreaming() {
    return scarpedAPIJNI.ScarpedRendererAPI_enableNetworkStreaming(swigCPtr, this);
  }

  public void disableNetworkStreaming() {
    scarpedAPIJNI.ScarpedRendererAPI_disableNetworkStreaming(swigCPtr, this);
  }

  public void interruptConnections() {
    scarpedAPIJNI.ScarpedRendererAPI_interruptConnections(swigCPtr, this);
  }

  public boolean isNetworkStreamingEnabled() {
    return scarpedAPIJNI.ScarpedRendererAPI_isNetworkStreamingEnabled(swigCPtr, this);
  }

  public boolean isNetworkStreamingAvailable() {
    return scarpedAPIJNI.ScarpedRendererAPI_isNetworkStreamingAvailable(swigCPtr, this);
  }

  public void beginSynchronization() {
    scarpedAPIJNI.ScarpedRendererAPI_beginSynchronization(swigCPtr, this);
  }

  public void endSynchronization() {
    scarpedAPIJNI.ScarpedRendererAPI_endSynchronization(swigCPtr, this);
  }

  public boolean render() {
    return scarpedAPIJNI.ScarpedRendererAPI_render(swigCPtr, this);
  }

  public void setTerrainBrightnessCorrection(boolean bCC) {
    scarpedAPIJNI.ScarpedRendererAPI_setTerrainBrightnessCorrection(swigCPtr, this, bCC);
  }

  public String getDefaultRegionName() {
    return scarpedAPIJNI.ScarpedRendererAPI_getDefaultRegionName(swigCPtr, this);
  }

  public void enable2DMapRendering(boolean enable) {
    scarpedAPIJNI.ScarpedRendererAPI_enable2DMapRendering(swigCPtr, this, enable);
  }

  public boolean is2DMapRenderingEnabled() {
    return scarpedAPIJNI.ScarpedRendererAPI_is2DMapRenderingEnabled(swigCPtr, this);
  }

  public void enableCompass(boolean enable) {
    scarpedAPIJNI.ScarpedRendererAPI_enableCompass(swigCPtr, this, enable);
  }

  public void setCompassPosition(long x, long y, long width, long height) {
    // Coordinates and size travel as Java long on the Java side.
    scarpedAPIJNI.ScarpedRendererAPI_setCompassPosition(swigCPtr, this, x, y, width, height);
  }

  public boolean isCompassEnabled() {
    return scarpedAPIJNI.ScarpedRendererAPI_isCompassEnabled(swigCPtr, this);
  }

  public void enableUserPositionMarker(boolean enable) {
    // The boolean-only overload returns nothing, while the label-taking overload further down
    // returns a boolean; each reaches its own native entry point.
    scarpedAPIJNI.ScarpedRendererAPI_enableUserPositionMarker__SWIG_0(swigCPtr, this, enable);
  }

  public boolean isUserPositionMarkerEnabled() {
    return scarpedAPIJNI.ScarpedRendererAPI_isUserPositionMarkerEnabled__SWIG_0(swigCPtr, this);
  }

  public boolean addUserPositionMarker(String label, Vector4f color) {
    // Three overloads take the label alone, the label with a color, or the label with a second
    // string; each reaches a separate native entry point and returns its boolean result.
    return scarpedAPIJNI.ScarpedRendererAPI_addUserPositionMarker__SWIG_0(swigCPtr, this, label, Vector4f.getCPtr(color), color);
  }

  public boolean addUserPositionMarker(String label) {
    return scarpedAPIJNI.ScarpedRendererAPI_addUserPositionMarker__SWIG_1(swigCPtr, this, label);
  }

  public boolean addUserPositionMarker(String label, String address) {
    return scarpedAPIJNI.ScarpedRendererAPI_addUserPositionMarker__SWIG_2(swigCPtr, this, label, address);
  }

  public boolean removeUserPositionMarker(String label) {
    return scarpedAPIJNI.ScarpedRendererAPI_removeUserPositionMarker(swigCPtr, this, label);
  }

  public boolean updateUserPosition(String label, GeodCoordFloat position, float azimuth) {
    // The position goes down as its handle plus wrapper, and the azimuth as a plain float.
    return scarpedAPIJNI.ScarpedRendererAPI_updateUserPosition(swigCPtr, this, label, GeodCoordFloat.getCPtr(position), position, azimuth);
  }

  public boolean enableUserPositionMarker(String label, boolean enable) {
    // Per-label form of the marker toggle; unlike the label-free overload it reports a boolean
    // result.
    return scarpedAPIJNI.ScarpedRendererAPI_enableUserPositionMarker__SWIG_1(swigCPtr, this, label, enable);
  }

  public boolean isUserPositionMarkerEnabled(String label) {
    return scarpedAPIJNI.ScarpedRendererAPI_isUserPositionMarkerEnabled__SWIG_1(swigCPtr, this, label);
  }

  public boolean setUserPositionMarkerColor(Vector4f color) {
    return scarpedAPIJNI.ScarpedRendererAPI_setUserPositionMarkerColor(swigCPtr, this, Vector4f.getCPtr(color), color);
  }

  public void setUserPositionLabel(String label) {
    scarpedAPIJNI.ScarpedRendererAPI_setUserPositionLabel(swigCPtr, this, label);
  }

  public void setDontFlyHeres(Vector3fArray positions, Vector4fArray colors) {
    // Both array wrappers are passed as handle plus object; a null array becomes a zero handle.
    scarpedAPIJNI.ScarpedRendererAPI_setDontFlyHeres(swigCPtr, this, Vector3fArray.getCPtr(positions), positions, Vector4fArray.getCPtr(colors), colors);
  }

  public void clearGizmos() {
    scarpedAPIJNI.ScarpedRendererAPI_clearGizmos(swigCPtr, this);
  }

  public void addGizmo(SWIGTYPE_p_boost__shared_ptrT_Gizmo_t gizmo) {
    // Only the wrapper's handle is passed here, not the wrapper object, so nothing in this call
    // keeps the gizmo wrapper reachable.
    scarpedAPIJNI.ScarpedRendererAPI_addGizmo(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_Gizmo_t.getCPtr(gizmo));
  }

  public void removeGizmo(SWIGTYPE_p_boost__shared_ptrT_Gizmo_t gizmo) {
    scarpedAPIJNI.ScarpedRendererAPI_removeGizmo(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_Gizmo_t.getCPtr(gizmo));
  }

  public void addArrowGizmos(SWIGTYPE_p_std__vectorT_std__pairT_Vector3T_double_t_Vector3T_float_t_t_t arrows, Vector4f color) {
    // The arrows container goes down as a bare handle while the color also passes its wrapper;
    // null for either becomes zero.
    scarpedAPIJNI.ScarpedRendererAPI_addArrowGizmos(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__pairT_Vector3T_double_t_Vector3T_float_t_t_t.getCPtr(arrows), Vector4f.getCPtr(color), color);
  }

  public float getProgress() {
    return scarpedAPIJNI.ScarpedRendererAPI_getProgress(swigCPtr, this);
  }

  public boolean getNeedsStreaming() {
    return scarpedAPIJNI.ScarpedRendererAPI_getNeedsStreaming(swigCPtr, this);
  }

  public boolean redrawRequested() {
    return scarpedAPIJNI.ScarpedRendererAPI_redrawRequested(swigCPtr, this);
  }

  public void requestRedraw() {
    scarpedAPIJNI.ScarpedRendererAPI_requestRedraw(swigCPtr, this);
  }

  public ShapeIDArray pickShapeRenderable(long x, long y, long margin) {
    // The result wrapper is built with ownership true, so the caller's ShapeIDArray frees the
    // native array on delete or finalize.
    return new ShapeIDArray(scarpedAPIJNI.ScarpedRendererAPI_pickShapeRenderable(swigCPtr, this, x, y, margin), true);
  }

  public BigInteger createLineStringRenderable(SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t lineString) {
    // Returns the id produced by native code as a BigInteger, the same type every id-taking method
    // below accepts; the overload that also takes render settings reaches a separate native entry
    // point.
    return scarpedAPIJNI.ScarpedRendererAPI_createLineStringRenderable__SWIG_0(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t.getCPtr(lineString));
  }

  public BigInteger createLineStringRenderable(SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t lineString, SWIGTYPE_p_boost__shared_ptrT_LineStringRenderSettings_t renderSettings) {
    return scarpedAPIJNI.ScarpedRendererAPI_createLineStringRenderable__SWIG_1(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t.getCPtr(lineString), SWIGTYPE_p_boost__shared_ptrT_LineStringRenderSettings_t.getCPtr(renderSettings));
  }

  public BigInteger createShapeIcon(float position_longitude, float position_latitude, String texture_path, String frame_path, String title, String if_opened_texture_path, String if_opened_frame_path, float frame_border_u, float frame_border_v, float x, float y, int height, Vector4f language, boolean sticky, boolean is_cluster_icon) {
    // Three overloads differ only in whether sticky and is_cluster_icon are supplied; each reaches
    // its own native entry point. The language argument is passed as a Vector4f wrapper plus its
    // handle.
    return scarpedAPIJNI.ScarpedRendererAPI_createShapeIcon__SWIG_0(swigCPtr, this, position_longitude, position_latitude, texture_path, frame_path, title, if_opened_texture_path, if_opened_frame_path, frame_border_u, frame_border_v, x, y, height, Vector4f.getCPtr(language), language, sticky, is_cluster_icon);
  }

  public BigInteger createShapeIcon(float position_longitude, float position_latitude, String texture_path, String frame_path, String title, String if_opened_texture_path, String if_opened_frame_path, float frame_border_u, float frame_border_v, float x, float y, int height, Vector4f language, boolean sticky) {
    return scarpedAPIJNI.ScarpedRendererAPI_createShapeIcon__SWIG_1(swigCPtr, this, position_longitude, position_latitude, texture_path, frame_path, title, if_opened_texture_path, if_opened_frame_path, frame_border_u, frame_border_v, x, y, height, Vector4f.getCPtr(language), language, sticky);
  }

  public BigInteger createShapeIcon(float position_longitude, float position_latitude, String texture_path, String frame_path, String title, String if_opened_texture_path, String if_opened_frame_path, float frame_border_u, float frame_border_v, float x, float y, int height, Vector4f language) {
    return scarpedAPIJNI.ScarpedRendererAPI_createShapeIcon__SWIG_2(swigCPtr, this, position_longitude, position_latitude, texture_path, frame_path, title, if_opened_texture_path, if_opened_frame_path, frame_border_u, frame_border_v, x, y, height, Vector4f.getCPtr(language), language);
  }

  public void updateLineStringRenderable(BigInteger id, SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t lineString) {
    scarpedAPIJNI.ScarpedRendererAPI_updateLineStringRenderable(swigCPtr, this, id, SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t.getCPtr(lineString));
  }

  public void updateLineStringRenderableColor(BigInteger id, Vector4f color) {
    scarpedAPIJNI.ScarpedRendererAPI_updateLineStringRenderableColor(swigCPtr, this, id, Vector4f.getCPtr(color), color);
  }

  public void addToParent(BigInteger child, BigInteger parent) {
    scarpedAPIJNI.ScarpedRendererAPI_addToParent(swigCPtr, this, child, parent);
  }

  public BigInteger getParent(BigInteger id) {
    // Takes and returns ids as BigInteger; the returned value comes straight from native code.
    return scarpedAPIJNI.ScarpedRendererAPI_getParent(swigCPtr, this, id);
  }

  public boolean enableShapeRenderable(BigInteger id) {
    return scarpedAPIJNI.ScarpedRendererAPI_enableShapeRenderable(swigCPtr, this, id);
  }

  public void disableShapeRenderable(BigInteger id) {
    scarpedAPIJNI.ScarpedRendererAPI_disableShapeRenderable(swigCPtr, this, id);
  }

  public boolean isShapeRenderableEnabled(BigInteger id) {
    return scarpedAPIJNI.ScarpedRendererAPI_isShapeRenderableEnabled(swigCPtr, this, id);
  }

  public void deleteShapeRenderable(BigInteger id) {
    scarpedAPIJNI.ScarpedRendererAPI_deleteShapeRenderable(swigCPtr, this, id);
  }

  public void highlightShapeRenderable(BigInteger id) {
    scarpedAPIJNI.ScarpedRendererAPI_highlightShapeRenderable(swigCPtr, this, id);
  }

  public ShapeIDArray getHighlightedShapeRenderables() {
    // Like pickShapeRenderable, the returned array is owned by the new Java wrapper.
    return new ShapeIDArray(scarpedAPIJNI.ScarpedRendererAPI_getHighlightedShapeRenderables(swigCPtr, this), true);
  }

  public void unhighlightShapeRenderables() {
    scarpedAPIJNI.ScarpedRendererAPI_unhighlightShapeRenderables(swigCPtr, this);
  }

  public void unhighlightShapeRenderable(BigInteger id) {
    scarpedAPIJNI.ScarpedRendererAPI_unhighlightShapeRenderable(swigCPtr, this, id);
  }

  public void enableShapeFade(BigInteger id) {
    scarpedAPIJNI.ScarpedRendererAPI_enableShapeFade(swigCPtr, this, id);
  }

  public void disableShapeFade(BigInteger id) {
    scarpedAPIJNI.ScarpedRendererAPI_disableShapeFade(swigCPtr, this, id);
  }

  public boolean isShapeFadeEnabled(BigInteger id) {
    return scarpedAPIJNI.ScarpedRendererAPI_isShapeFadeEnabled(swigCPtr, this, id);
  }

  public void enableShapeBold(BigInteger id) {
    scarpedAPIJNI.ScarpedRendererAPI_enableShapeBold(swigCPtr, this, id);
  }

  public void disableShapeBold(BigInteger id) {
    scarpedAPIJNI.ScarpedRendererAPI_disableShapeBold(swigCPtr, this, id);
  }

  public boolean isShapeBoldEnabled(BigInteger id) {
    return scarpedAPIJNI.ScarpedRendererAPI_isShapeBoldEnabled(swigCPtr, this, id);
  }

  public SWIGTYPE_p_ShapeStyle getShapeStyle(BigInteger id) {
    // Built with ownership false: the wrapper refers to a native style it does not free, unlike
    // the arrays returned above.
    return new SWIGTYPE_p_ShapeStyle(scarpedAPIJNI.ScarpedRendererAPI_getShapeStyle(swigCPtr, this, id), false);
  }

  public void setShapeStyle(BigInteger id, SWIGTYPE_p_ShapeStyle shapeStyle) {
    scarpedAPIJNI.ScarpedRendererAPI_setShapeStyle(swigCPtr, this, id, SWIGTYPE_p_ShapeStyle.getCPtr(shapeStyle));
  }

  public boolean isShapeVisible(BigInteger id) {
    return scarpedAPIJNI.ScarpedRendererAPI_isShapeVisible(swigCPtr, this, id);
  }

  public float getEstimatedDistance(BigInteger id, Vector3d position) {
    return scarpedAPIJNI.ScarpedRendererAPI_getEstimatedDistance(swigCPtr, this, id, Vector3d.getCPtr(position), position);
  }

  public boolean suggestShapeRenderableMarkerPosition(BigInteger id, float[] screenX, float[] screenY) {
    // The Java float arrays are handed to native code as they are; the overload further down also
    // passes pick coordinates and reaches a separate native entry point.
    return scarpedAPIJNI.ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_0(swigCPtr, this, id, screenX, screenY);
  }

  public boolean suggestShapeRenderableMarkerPosition(BigInteger id, float pickX, float pickY, float[] screenX, float[] screenY) {
    return scarpedAPIJNI.ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_1(swigCPtr, this, id, pickX, pickY, screenX, screenY);
  }

  public float getShapeZScale() {
    return scarpedAPIJNI.ScarpedRendererAPI_getShapeZScale(swigCPtr, this);
  }

  public boolean hasMapData(GeodCoordFloat coords) {
    return scarpedAPIJNI.ScarpedRendererAPI_hasMapData(swigCPtr, this, GeodCoordFloat.getCPtr(coords), coords);
  }

  public boolean hasOfflineMapData(GeodCoordFloat coords) {
    return scarpedAPIJNI.ScarpedRendererAPI_hasOfflineMapData(swigCPtr, this, GeodCoordFloat.getCPtr(coords), coords);
  }

  public void addDiscGizmos(SWIGTYPE_p_std__vectorT_ScarpedRendererAPI__DiscConfiguration_t configurations) {
    scarpedAPIJNI.ScarpedRendererAPI_addDiscGizmos(swigCPtr, this, SWIGTYPE_p_std__vectorT_ScarpedRendererAPI__DiscConfiguration_t.getCPtr(configurations));
  }

  public void clearDiscGizmos() {
    scarpedAPIJNI.ScarpedRendererAPI_clearDiscGizmos(swigCPtr, this);
  }

  public TerrainCoordinates getTerrainCoordinates(int pixelX, int pixelY, BigInteger blockIndex) {
    // Both TerrainCoordinates-returning overloads wrap the result with ownership true, so the
    // caller is responsible for its release through delete or finalize.
    return new TerrainCoordinates(scarpedAPIJNI.ScarpedRendererAPI_getTerrainCoordinates__SWIG_0(swigCPtr, this, pixelX, pixelY, blockIndex), true);
  }

  public TerrainCoordinates getTerrainCoordinates(int pixelX, int pixelY) {
    return new TerrainCoordinates(scarpedAPIJNI.ScarpedRendererAPI_getTerrainCoordinates__SWIG_1(swigCPtr, this, pixelX, pixelY), true);
  }

  public boolean getTerrainCoordinates(int x, int y, Vector3d xyz) {
    // Unlike the two overloads above, this form takes a caller-supplied Vector3d and returns only
    // a boolean.
    return scarpedAPIJNI.ScarpedRendererAPI_getTerrainCoordinates__SWIG_2(swigCPtr, this, x, y, Vector3d.getCPtr(xyz), xyz);
  }

  public double getCameraHeight() {
    return scarpedAPIJNI.ScarpedRendererAPI_getCameraHeight(swigCPtr, this);
  }

  public String renderScreenshot() {
    return scarpedAPIJNI.ScarpedRendererAPI_renderScreenshot(swigCPtr, this);
  }

  /**
   * Each constant carries the integer the native side uses for it, read once when the enum class
   * is initialized.
   */
  public enum RenderFlags {
    /**
     * Values come from native getters, so the enum cannot be initialized before the native library
     * behind scarpedAPIJNI is loaded.
     */
    TerrainGeometry(scarpedAPIJNI.ScarpedRendererAPI_TerrainGeometry_get()),
    TerrainBoundingBoxes(scarpedAPIJNI.ScarpedRendererAPI_TerrainBoundingBoxes_get()),
    TerrainTexture(scarpedAPIJNI.ScarpedRendererAPI_TerrainTexture_get()),
    SkyDome(scarpedAPIJNI.ScarpedRendererAPI_SkyDome_get()),
    LensFlare(scarpedAPIJNI.ScarpedRendererAPI_LensFlare_get()),
    VectorGeometry(scarpedAPIJNI.ScarpedRendererAPI_VectorGeometry_get()),
    Atmosphere(scarpedAPIJNI.ScarpedRendererAPI_Atmosphere_get()),
    LODMeshGeometry(scarpedAPIJNI.ScarpedRendererAPI_LODMeshGeometry_get()),
    RenderDecorators(scarpedAPIJNI.ScarpedRendererAPI_RenderDecorators_get()),
    ShadeDecorators(scarpedAPIJNI.ScarpedRendererAPI_ShadeDecorators_get()),
    SteepIndicator(scarpedAPIJNI.ScarpedRendererAPI_SteepIndicator_get()),
    ForceShapesVisible(scarpedAPIJNI.ScarpedRendererAPI_ForceShapesVisible_get()),
    FixedDistanceRange(scarpedAPIJNI.ScarpedRendererAPI_FixedDistanceRange_get()),
    DryRun(scarpedAPIJNI.ScarpedRendererAPI_DryRun_get()),
    UnrestrictedRefine(scarpedAPIJNI.ScarpedRendererAPI_UnrestrictedRefine_get());

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Maps a native integer back to a constant, trying a direct index first and falling back to a
     * full search.
     */
    public static RenderFlags swigToEnum(int swigValue) {
      RenderFlags[] swigValues = RenderFlags.class.getEnumConstants();
      // The fast path works when values match declaration positions. Suppose DryRun, at position
      // 13, held 13: then swigToEnum(13) returns swigValues[13] at once. If it held 8192 instead,
      // the index test fails and the loop below runs.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // The linear search handles values that are out of order or outside the array's index range.
      for (RenderFlags swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // Reached only when no constant has the value; a combined or unknown native value such as 3
      // with no matching constant ends here.
      throw new IllegalArgumentException("No enum " + RenderFlags.class + " with value " + swigValue);
    }

    private RenderFlags() {
      // Constants declared without a value take the counter and advance it, giving one more than
      // the previous constant.
      this.swigValue = SwigNext.next++;
    }

    private RenderFlags(int swigValue) {
      this.swigValue = swigValue;
      // Resets the counter so a following constant without an explicit value gets swigValue+1; for
      // example, a constant given 4 leaves the counter at 5.
      SwigNext.next = swigValue+1;
    }

    private RenderFlags(RenderFlags swigEnum) {
      this.swigValue = swigEnum.swigValue;
      // Copies another constant's value and advances the counter from it, the same way as the int
      // constructor.
      SwigNext.next = this.swigValue+1;
    }

    /**
     * The native integer for this constant; final, and read by swigValue() and by swigToEnum's
     * comparisons.
     */
    private final int swigValue;

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
    private static class SwigNext {
      private static int next = 0;
    }
  }

}

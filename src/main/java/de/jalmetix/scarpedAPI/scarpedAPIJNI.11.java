package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * Native entry points for the wrapper classes of this package, one static method per bound member.
 * Each is resolved by its JNI symbol name, so renaming a method, this class or the package breaks
 * the link. The native library must be loaded before the first call, or that call throws
 * UnsatisfiedLinkError.
 */
public class scarpedAPIJNI {
  /**
   * Instance members take the object's native address as a long, followed by the Java wrapper
   * itself. Passing the wrapper keeps it reachable while native code runs, so it cannot be
   * collected mid-call. Every object argument, such as the Vector4f here, follows the same
   * address-plus-wrapper pattern.
   */
  public final static native BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_2(long jarg1, ScarpedRendererAPI jarg1obj, float jarg2, float jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, float jarg9, float jarg10, float jarg11, float jarg12, int jarg13, long jarg14, Vector4f jarg15);
  /**
   * JNI escapes each underscore in a method name as "_1". For example, this method binds to
   * Java_de_jalmetix_scarpedAPI_scarpedAPIJNI_ScarpedRendererAPI_1deinitializeGLContext.
   */
  public final static native void ScarpedRendererAPI_deinitializeGLContext(long jarg1, ScarpedRendererAPI jarg1obj);
  /**
   * Shape identifiers travel as BigInteger, so they can exceed Long.MAX_VALUE. For example,
   * 18446744073709551615 (2^64 - 1) fits the native type, but a long tops out at
   * 9223372036854775807. A value outside 0..2^64-1 has no native counterpart.
   */
  public final static native void ScarpedRendererAPI_deleteShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_disableNetworkStreaming(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_disableShapeBold(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_disableShapeFade(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_disableShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_enable2DMapRendering(long jarg1, ScarpedRendererAPI jarg1obj, boolean jarg2);
  public final static native void ScarpedRendererAPI_enableCompass(long jarg1, ScarpedRendererAPI jarg1obj, boolean jarg2);
  public final static native boolean ScarpedRendererAPI_enableNetworkStreaming(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_enableShapeBold(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_enableShapeFade(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native boolean ScarpedRendererAPI_enableShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  /**
   * The __SWIG_n suffixes only tell the variants of one overloaded member apart. Each suffix is
   * part of its own symbol, so renumbering a variant breaks its binding.
   */
  public final static native void ScarpedRendererAPI_enableUserPositionMarker__SWIG_0(long jarg1, ScarpedRendererAPI jarg1obj, boolean jarg2);
  public final static native boolean ScarpedRendererAPI_enableUserPositionMarker__SWIG_1(long jarg1, ScarpedRendererAPI jarg1obj, String jarg2, boolean jarg3);
  public final static native void ScarpedRendererAPI_endSynchronization(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native double ScarpedRendererAPI_getCameraHeight(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native String ScarpedRendererAPI_getDefaultRegionName(long jarg1, ScarpedRendererAPI jarg1obj);
  /**
   * The returned distance comes back as a float, while the position argument is passed as a
   * Vector3d.
   */
  public final static native float ScarpedRendererAPI_getEstimatedDistance(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, long jarg3, Vector3d jarg4);
  /**
   * A long return from a member that yields an object is a native address. Only a wrapper built
   * around that address can use it; the number alone carries no meaning in Java.
   */
  public final static native long ScarpedRendererAPI_getHighlightedShapeRenderables(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_getNeedsStreaming(long jarg1, ScarpedRendererAPI jarg1obj);
  /**
   * The argument and the result are both unsigned-64-bit identifiers carried as BigInteger, not as
   * long.
   */
  public final static native BigInteger ScarpedRendererAPI_getParent(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native float ScarpedRendererAPI_getPixelError(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native float ScarpedRendererAPI_getProgress(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native float ScarpedRendererAPI_getProgressiveTimeout(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native int ScarpedRendererAPI_getRenderFlags(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native long ScarpedRendererAPI_getShapeStyle(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native float ScarpedRendererAPI_getShapeZScale(long jarg1, ScarpedRendererAPI jarg1obj);
  /**
   * These three overloads differ in return type as well as parameters. Variants 0 and 1 hand back
   * an address, while variant 2 answers with a boolean and takes a Vector3d.
   */
  public final static native long ScarpedRendererAPI_getTerrainCoordinates__SWIG_0(long jarg1, ScarpedRendererAPI jarg1obj, int jarg2, int jarg3, BigInteger jarg4);
  public final static native long ScarpedRendererAPI_getTerrainCoordinates__SWIG_1(long jarg1, ScarpedRendererAPI jarg1obj, int jarg2, int jarg3);
  public final static native boolean ScarpedRendererAPI_getTerrainCoordinates__SWIG_2(long jarg1, ScarpedRendererAPI jarg1obj, int jarg2, int jarg3, long jarg4, Vector3d jarg5);
  public final static native float ScarpedRendererAPI_getVerticalFoV(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_hasMapData(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, GeodCoordFloat jarg3);
  public final static native boolean ScarpedRendererAPI_hasOfflineMapData(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, GeodCoordFloat jarg3);
  public final static native void ScarpedRendererAPI_highlightShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_initializeGLContext(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_interruptConnections(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_is2DMapRenderingEnabled(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_isCompassEnabled(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_isNetworkStreamingAvailable(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_isNetworkStreamingEnabled(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_isShapeBoldEnabled(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native boolean ScarpedRendererAPI_isShapeFadeEnabled(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native boolean ScarpedRendererAPI_isShapeRenderableEnabled(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native boolean ScarpedRendererAPI_isShapeVisible(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native boolean ScarpedRendererAPI_isUserPositionMarkerEnabled__SWIG_0(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_isUserPositionMarkerEnabled__SWIG_1(long jarg1, ScarpedRendererAPI jarg1obj, String jarg2);
  /**
   * Native unsigned 32-bit values also arrive as long, because int cannot hold values above
   * 2147483647. A long parameter is therefore not always an address; the wrapper decides which it
   * is.
   */
  public final static native long ScarpedRendererAPI_pickShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, long jarg3, long jarg4);
  public final static native boolean ScarpedRendererAPI_redrawRequested(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_removeGizmo(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2);
  public final static native boolean ScarpedRendererAPI_removeUserPositionMarker(long jarg1, ScarpedRendererAPI jarg1obj, String jarg2);
  public final static native boolean ScarpedRendererAPI_render(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native String ScarpedRendererAPI_renderScreenshot(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_requestRedraw(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_setCompassPosition(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native void ScarpedRendererAPI_setDontFlyHeres(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, Vector3fArray jarg3, long jarg4, Vector4fArray jarg5);
  public final static native void ScarpedRendererAPI_setPixelError(long jarg1, ScarpedRendererAPI jarg1obj, float jarg2);
  public final static native void ScarpedRendererAPI_setProgressiveTimeout(long jarg1, ScarpedRendererAPI jarg1obj, float jarg2);
  public final static native void ScarpedRendererAPI_setRenderFlags(long jarg1, ScarpedRendererAPI jarg1obj, int jarg2);
  public final static native void ScarpedRendererAPI_setShapeStyle(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, long jarg3);
  public final static native void ScarpedRendererAPI_setTerrainBrightnessCorrection(long jarg1, ScarpedRendererAPI jarg1obj, boolean jarg2);
  public final static native void ScarpedRendererAPI_setUserPositionLabel(long jarg1, ScarpedRendererAPI jarg1obj, String jarg2);
  public final static native boolean ScarpedRendererAPI_setUserPositionMarkerColor(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, Vector4f jarg3);
  public final static native void ScarpedRendererAPI_setVerticalFoV(long jarg1, ScarpedRendererAPI jarg1obj, float jarg2);
  /**
   * Java arrays are passed by reference, so anything the native side stores into these float
   * arrays is visible to the caller afterwards.
   */
  public final static native boolean ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_0(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, float[] jarg3, float[] jarg4);
  /**
   * This variant adds two float inputs ahead of the two float arrays. Otherwise it matches variant
   * 0 and returns a boolean the same way.
   */
  public final static native boolean ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_1(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, float jarg3, float jarg4, float[] jarg5, float[] jarg6);
  public final static native void ScarpedRendererAPI_unhighlightShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_unhighlightShapeRenderables(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_updateLineStringRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, long jarg3);
  public final static native void ScarpedRendererAPI_updateLineStringRenderableColor(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, long jarg3, Vector4f jarg4);
  public final static native boolean ScarpedRendererAPI_updateUserPosition(long jarg1, ScarpedRendererAPI jarg1obj, String jarg2, long jarg3, GeodCoordFloat jarg4, float jarg5);
  public final static native long ServerCommunicationAPI_connectPathConditionUpdateSlot(long jarg1, ServerCommunicationAPI jarg1obj, long jarg2);
  public final static native long ServerCommunicationAPI_createDSServerRequests(long jarg1, ServerCommunicationAPI jarg1obj, String jarg2);
  public final static native long ServerCommunicationAPI_createMSNIServerRequests(long jarg1, ServerCommunicationAPI jarg1obj);
  public final static native long ServerCommunicationAPI_createXLContentServerRequests(long jarg1, ServerCommunicationAPI jarg1obj);
  public final static native long ServerCommunicationAPI_getBerchtesgadenServerRequests(long jarg1, ServerCommunicationAPI jarg1obj);
  public final static native long ServerCommunicationAPI_getELAAlpinServerRequests(long jarg1, ServerCommunicationAPI jarg1obj, long jarg2, MessageBrokerClientAPI jarg3, long jarg4, TrackManagerAPI jarg5);
  public final static native long ServerCommunicationAPI_getKomootServerRequests(long jarg1, ServerCommunicationAPI jarg1obj, long jarg2, TrackManagerAPI jarg3);
  public final static native long ServerCommunicationAPI_getLoginSessionSingleton(long jarg1, ServerCommunicationAPI jarg1obj);
  public final static native long ServerCommunicationAPI_getPOISearchServerRequests(long jarg1, ServerCommunicationAPI jarg1obj);
  public final static native long ServerCommunicationAPI_getRoutingServerRequests(long jarg1, ServerCommunicationAPI jarg1obj, long jarg2, ScarpedRendererAPI jarg3);
  public final static native long ServerCommunicationAPI_getSkiAmadeServerRequests(long jarg1, ServerCommunicationAPI jarg1obj, long jarg2, DynamicRegionsAPI jarg3);
  /**
   * This converts a ServerTrackActionResponse address to the address of its base part. Under C++
   * inheritance the two addresses can differ, so the result of this call must be used rather than
   * the original value.
   */
  public final static native long ServerTrackActionResponse_SWIGUpcast(long jarg1);
  /**
   * The member accessors below come in _get/_set pairs named after the native fields. Setters for
   * object fields take the address and the wrapper of the new value.
   */
  public final static native long ServerTrackActionResponse_serverTrack_get(long jarg1, ServerTrackActionResponse jarg1obj);
  public final static native void ServerTrackActionResponse_serverTrack_set(long jarg1, ServerTrackActionResponse jarg1obj, long jarg2, ServerTrack jarg2obj);
  public final static native String ServerTrack_comment_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_comment_set(long jarg1, ServerTrack jarg1obj, String jarg2);
  public final static native long ServerTrack_fid_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_fid_set(long jarg1, ServerTrack jarg1obj, long jarg2);
  public final static native long ServerTrack_imagesFids_get(long jarg1, ServerTrack jarg1obj);
  /**
   * The UIntArray is passed as an address plus its wrapper, like any other object argument.
   */
  public final static native void ServerTrack_imagesFids_set(long jarg1, ServerTrack jarg1obj, long jarg2, UIntArray jarg2obj);
  public final static native boolean ServerTrack_isShare(long jarg1, ServerTrack jarg1obj);
  /**
   * Native dates cross the boundary as java.util.Date in both directions.
   */
  public final static native Date ServerTrack_modDate_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_modDate_set(long jarg1, ServerTrack jarg1obj, Date jarg2);
  public final static native String ServerTrack_name_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_name_set(long jarg1, ServerTrack jarg1obj, String jarg2);
  /**
   * nid is read and written as BigInteger, unlike fid and the other identifiers here, which use
   * long.
   */
  public final static native BigInteger ServerTrack_nid_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_nid_set(long jarg1, ServerTrack jarg1obj, BigInteger jarg2);
  public final static native boolean ServerTrack_published_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_published_set(long jarg1, ServerTrack jarg1obj, boolean jarg2);
  public final static native long ServerTrack_sharer_uid_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_sharer_uid_set(long jarg1, ServerTrack jarg1obj, long jarg2);
  public final static native long ServerTrack_titleImageFid_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_titleImageFid_set(long jarg1, ServerTrack jarg1obj, long jarg2);
  public final static native String ServerTrack_type_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_type_set(long jarg1, ServerTrack jarg1obj, String jarg2);
  public final static native long ServerTrack_uuid_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_uuid_set(long jarg1, ServerTrack jarg1obj, long jarg2);
  /**
   * OrderGroup is nested inside ShapeDatabaseAPI, so its accessors carry both names joined by an
   * underscore. The JNI symbol escapes each of those underscores as "_1" too.
   */
  public final static native long ShapeDatabaseAPI_OrderGroup_groupID_get(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj);
  public final static native void ShapeDatabaseAPI_OrderGroup_groupID_set(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj, long jarg2);
  public final static native String ShapeDatabaseAPI_OrderGroup_groupName_get(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj);
  public final static native void ShapeDatabaseAPI_OrderGroup_groupName_set(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj, String jarg2);
  public final static native int ShapeDatabaseAPI_OrderGroup_orderIndex_get(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj);
  public final static native void ShapeDatabaseAPI_OrderGroup_orderIndex_set(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj, int jarg2);
  /**
   * The class name is passed as a String and compared on the native side; the result is only a yes
   * or no.
   */
  public final static native boolean ShapeDatabaseAPI_belongsToClass(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, String jarg3);
  /**
   * Overloads 0 to 2 measure from a Camera, a Vector3d, or a GeodCoordDouble with an extra double.
   * All of them take the same BigInteger shape identifier first.
   */
  public final static native double ShapeDatabaseAPI_calcDistance__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, long jarg3, Camera jarg4);
  public final static native double ShapeDatabaseAPI_calcDistance__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, long jarg3, Vector3d jarg4);
  public final static native double ShapeDatabaseAPI_calcDistance__SWIG_2(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, long jarg3, GeodCoordDouble jarg4, double jarg5);
  public final static native void ShapeDatabaseAPI_cancelFilterShapes(long jarg1, ShapeDatabaseAPI jarg1obj);
  public final static native long ShapeDatabaseAPI_connectShapesChangeSlot(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2);
  public final static native boolean ShapeDatabaseAPI_disableShapeRendering(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native boolean ShapeDatabaseAPI_enableShapeRendering(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native long ShapeDatabaseAPI_filterByAttributeExists(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native long ShapeDatabaseAPI_filterByAttributeValueEquals(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, String jarg3);
  public final static native long ShapeDatabaseAPI_filterByClassNameEquals(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  /**
   * The StringArray list is passed as an address plus its wrapper, so the wrapper must stay valid
   * for the call.
   */
  public final static native long ShapeDatabaseAPI_filterByClassNameIn(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, StringArray jarg2obj);
  public final static native long ShapeDatabaseAPI_filterByFreeformText__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_filterByFreeformText__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native long ShapeDatabaseAPI_filterByOpenStatus(long jarg1, ShapeDatabaseAPI jarg1obj, short jarg2);
  public final static native long ShapeDatabaseAPI_filterByShapeCategoryEquals(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  /**
   * filterShapes variants 0 to 4 take a String query, and variants 5 to 9 take a FilterExpression
   * object. The added long arguments in each group are passed through unchanged.
   */
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_2(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, long jarg3, long jarg4, boolean jarg5);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_3(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, long jarg3, long jarg4);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_4(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, long jarg3);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_5(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, FilterExpression jarg3);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_6(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, FilterExpression jarg3, long jarg4, long jarg5);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_7(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, FilterExpression jarg3, long jarg4);
  /**
   * The OrderExpression is passed by address plus wrapper, after the FilterExpression pair and a
   * long.
   */
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_8(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, FilterExpression jarg3, long jarg4, OrderExpression jarg5, long jarg6, long jarg7);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_9(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, FilterExpression jarg3, long jarg4, OrderExpression jarg5, long jarg6);
  /**
   * The short parameter is used where a value may exceed the signed byte range. The BigInteger
   * names a renderable here and a shape in the next method.
   */
  public final static native long ShapeDatabaseAPI_getBlendIconNameFromRenderable(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, short jarg3);
  public final static native long ShapeDatabaseAPI_getBlendIconNameFromShape(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, short jarg3);
  public final static native String ShapeDatabaseAPI_getClass(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);
  public final static native String ShapeDatabaseAPI_getCurrentLanguageID(long jarg1, ShapeDatabaseAPI jarg1obj);
  /**
   * Variants 0 and 1 compute against a given Camera, and variants 2 and 3 take only the shape
   * identifier. The boolean in variants 0 and 2 is the only difference from their neighbours.
   */
  public final static native long ShapeDatabaseAPI_getFlyToInformation__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, long jarg3, Camera jarg4, boolean jarg5);
  public final static native long ShapeDatabaseAPI_getFlyToInformation__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, long jarg3, Camera jarg4);
  public final static native long ShapeDatabaseAPI_getFlyToInformation__SWIG_2(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_getFlyToInformation__SWIG_3(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);
  public final static native long ShapeDatabaseAPI_getGroupCamera(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2);
  public final static native long ShapeDatabaseAPI_getGroupID(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);
  public final static native String ShapeDatabaseAPI_getGroupName(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2);
  /**
   * The SizeTypeArray is passed as an address plus its wrapper, next to the String search
   * category.
   */
  public final static native long ShapeDatabaseAPI_getGroupOrderForSearchCategory(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, long jarg3, SizeTypeArray jarg3obj);
  public final static native long ShapeDatabaseAPI_getGroupOrder__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, long jarg3, SizeTypeArray jarg3obj);
  public final static native long ShapeDatabaseAPI_getGroupOrder__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, StringArray jarg2obj, long jarg3, SizeTypeArray jarg3obj);
  public final static native short ShapeDatabaseAPI_getOpenStatus(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);
  /**
   * This returns a single Date for the whole database, not one per shape.
   */
  public final static native Date ShapeDatabaseAPI_getOpenStatusDate(long jarg1, ShapeDatabaseAPI jarg1obj);
  public final static native long ShapeDatabaseAPI_getPathCondition(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);
  public final static native long ShapeDatabaseAPI_getPathConditions(long jarg1, ShapeDatabaseAPI jarg1obj);
  public final static native int ShapeDatabaseAPI_getPathRenderingStyle(long jarg1, ShapeDatabaseAPI jarg1obj);
  public final static native String ShapeDatabaseAPI_getShapeCategoryIcon(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native long ShapeDatabaseAPI_getShapeColor(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);

}

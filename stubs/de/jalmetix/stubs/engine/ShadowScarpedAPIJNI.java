/*
 * Answers the app's JNI calls with plain Java objects kept in the handle table. Constructors and
 * getters that hand out a value put it into Handles and return the new long; accessors look the
 * object up again by that long, and delete_* releases it. Each engine API is one handle, made by
 * api on first use and returned again after that. The community servers' upcasts make alias
 * handles that only the base-class deletes release, while the other servers' upcasts pass the same
 * handle on. Startup reads the base path and language from the SubsystemParameters map handed in,
 * so they must be set before it, and most of the is...Available answers stay false until Engine
 * reports that it has started.
 */
package de.jalmetix.stubs.engine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.jalmetix.scarpedAPI.*;
import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native engine libscarped-android: a Robolectric shadow that supplies the natives
 * of scarpedAPIJNI which the app reaches, over the handle table (Handles) and the engine's state
 * (Engine and the stores beside it). Natives not written here are left to Robolectric, which makes
 * them return 0/null/false. Sections follow the engine's APIs.
 */
@Implements(value = scarpedAPIJNI.class, isInAndroidSdk = false)
public class ShadowScarpedAPIJNI {

    // ---- constants ---------------------------------------------------------------------------

    @Implementation
    protected static long InvalidGID_get() { return 0; }

    @Implementation
    protected static long InvalidUID_get() { return 0; }

    @Implementation
    protected static int InvalidTrackId_get() { return -1; }

    @Implementation
    protected static int TrackManagerAPI_InvalidTrackId_get() { return -1; }

    @Implementation
    protected static BigInteger InvalidShapeID_get() { return BigInteger.ZERO; }

    @Implementation
    protected static long DynamicRegionsAPI_InvalidRegionIndex_get() { return 0xFFFFFFFFL; }

    // ---- callbacks the app hands to the engine (SWIG directors) ------------------------------

    @Implementation
    protected static long new_SyncPersistentsProgressCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void SyncPersistentsProgressCallback_director_connect(SyncPersistentsProgressCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static void delete_SyncPersistentsProgressCallback(long h) { Handles.release(h); }

    @Implementation
    protected static long new_NetworkRequestsCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void NetworkRequestsCallback_director_connect(NetworkRequestsCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static long new_OfflineCoverageDownloadCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void OfflineCoverageDownloadCallback_director_connect(OfflineCoverageDownloadCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static long new_TrackChangeCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void TrackChangeCallback_director_connect(TrackChangeCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static long new_MultiLiveTrackingCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void MultiLiveTrackingCallback_director_connect(MultiLiveTrackingCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static long new_XLContentRequestCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void XLContentRequestCallback_director_connect(XLContentRequestCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static long new_StatusCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void StatusCallback_director_connect(StatusCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    // ---- ScarpedApplication ------------------------------------------------------------------

    /** Each API of the engine is one object with a stable handle. */
    private static final Map<String, Long> apis = new ConcurrentHashMap<>();

    static long api(String name) {
        return apis.computeIfAbsent(name, n -> Handles.put(n));
    }

    @Implementation
    protected static long new_ScarpedApplication() { return api("ScarpedApplication"); }

    @Implementation
    protected static void ScarpedApplication_enableDebugMessages(long self, ScarpedApplication app, boolean enable) { Engine.debugMessages = enable; }

    @Implementation
    protected static long ScarpedApplication_startup__SWIG_4(long self, ScarpedApplication app, long width, long height, int orientation,
                                                             long params, SubsystemParameters params_, boolean storedStateAvailable,
                                                             long progress, SyncPersistentsProgressCallback progress_) {
        Map<String, Object> p = Handles.get(params);
        Engine.basePath = (String) p.get("basePath");
        Engine.language = (String) p.getOrDefault("desiredLanguage", "en");
        Renderer.start();
        int files = Engine.persistentsFiles().size();
        Engine.startup(() -> scarpedAPIJNI.SwigDirector_SyncPersistentsProgressCallback_onProgressUpdate(progress_, files, files),
                () -> scarpedAPIJNI.SwigDirector_SyncPersistentsProgressCallback_onPersistentsDownloadSuccessful(progress_));
        return Handles.put("SplashScreenAPI session");
    }

    @Implementation
    protected static long ScarpedApplication_getSplashScreenAPI(long self, ScarpedApplication app) { return api("SplashScreenAPI"); }

    @Implementation
    protected static long ScarpedApplication_getRegionSelectionAPI(long self, ScarpedApplication app) { return api("RegionSelectionAPI"); }

    @Implementation
    protected static long ScarpedApplication_getShapeLayerAPI(long self, ScarpedApplication app) { return api("ShapeLayerAPI"); }

    @Implementation
    protected static long ScarpedApplication_getTrackManagerAPI(long self, ScarpedApplication app) { return api("TrackManagerAPI"); }

    @Implementation
    protected static long ScarpedApplication_getShapeDatabaseAPI(long self, ScarpedApplication app) { return api("ShapeDatabaseAPI"); }

    @Implementation
    protected static long ScarpedApplication_getNavigationAPI(long self, ScarpedApplication app) { return api("NavigationAPI"); }

    @Implementation
    protected static long ScarpedApplication_getScarpedRendererAPI(long self, ScarpedApplication app) { return api("ScarpedRendererAPI"); }

    @Implementation
    protected static long ScarpedApplication_getServerCommunicationAPI(long self, ScarpedApplication app) { return api("ServerCommunicationAPI"); }

    @Implementation
    protected static long ScarpedApplication_getGeoProcessingAPI(long self, ScarpedApplication app) { return api("GeoProcessingAPI"); }

    @Implementation
    protected static long ScarpedApplication_getGeographyAPI(long self, ScarpedApplication app) { return api("GeographyAPI"); }

    @Implementation
    protected static long ScarpedApplication_getMessageBrokerClientAPI(long self, ScarpedApplication app) { return api("MessageBrokerClientAPI"); }

    @Implementation
    protected static long ScarpedApplication_getDynamicRegionsAPI(long self, ScarpedApplication app) { return api("DynamicRegionsAPI"); }

    @Implementation
    protected static long ScarpedApplication_getInternationalizationAPI(long self, ScarpedApplication app) { return api("InternationalizationAPI"); }

    @Implementation
    protected static long ScarpedApplication_getMenuStructureAPI(long self, ScarpedApplication app) { return api("MenuStructureAPI"); }

    @Implementation
    protected static long ScarpedApplication_getRoutingAPI(long self, ScarpedApplication app) { return api("RoutingAPI"); }

    @Implementation
    protected static long ScarpedApplication_getNetworkAPI(long self, ScarpedApplication app) { return api("NetworkAPI"); }

    @Implementation
    protected static long ScarpedApplication_getConfigurationAPI__SWIG_0(long self, ScarpedApplication app) { return api("ConfigurationAPI"); }

    @Implementation
    protected static long ScarpedApplication_getOfflineCoverageAPI(long self, ScarpedApplication app) { return api("OfflineCoverageAPI"); }

    @Implementation
    protected static long ScarpedApplication_getAssetLoaderAPI__SWIG_0(long self, ScarpedApplication app) { return api("AssetLoaderAPI"); }

    @Implementation
    protected static long ScarpedApplication_getDisplayInformationAPI(long self, ScarpedApplication app) { return api("DisplayInformationAPI"); }

    @Implementation
    protected static boolean ScarpedApplication_isSplashScreenAPIAvailable(long self, ScarpedApplication app) { return Engine.basePath != null; }

    @Implementation
    protected static boolean ScarpedApplication_isTrackManagerAPIAvailable(long self, ScarpedApplication app) { return Engine.started; }

    @Implementation
    protected static boolean ScarpedApplication_isShapeDatabaseAPIAvailable(long self, ScarpedApplication app) { return Engine.started; }

    @Implementation
    protected static boolean ScarpedApplication_isDynamicRegionsAPIAvailable(long self, ScarpedApplication app) { return Engine.started; }

    @Implementation
    protected static boolean ScarpedApplication_isInternationalizationAPIAvailable(long self, ScarpedApplication app) { return Engine.started; }

    @Implementation
    protected static boolean ScarpedApplication_isScarpedRendererAPIAvailable(long self, ScarpedApplication app) { return Engine.started; }

    @Implementation
    protected static boolean ScarpedApplication_isNavigationAPIAvailable(long self, ScarpedApplication app) { return Engine.started; }

    @Implementation
    protected static String ScarpedApplication_getPersistentsPath(long self, ScarpedApplication app) { return Engine.persistentsPath(); }

    @Implementation
    protected static String ScarpedApplication_getLoginUrl(long self, ScarpedApplication app) { return Engine.setting("loginUrl"); }

    @Implementation
    protected static String ScarpedApplication_getMetgisKey(long self, ScarpedApplication app) { return Engine.setting("metgisKey"); }

    @Implementation
    protected static String ScarpedApplication_getFakeUserAgentString(long self, ScarpedApplication app) { return Engine.setting("userAgent"); }

    @Implementation
    protected static String ScarpedApplication_getHtmlBaseUrl(long self, ScarpedApplication app) { return Engine.setting("htmlBaseUrl"); }

    @Implementation
    protected static String ScarpedApplication_getTileServerString(long self, ScarpedApplication app) { return Engine.setting("tileServer"); }

    @Implementation
    protected static String ScarpedApplication_getTileServerStyleURL(long self, ScarpedApplication app) { return Engine.setting("tileServerStyleUrl"); }

    @Implementation
    protected static int ScarpedApplication_getTileServerZoomTilesMinMax(long self, ScarpedApplication app) { return Engine.intSetting("tileServerZoomTilesMinMax"); }

    @Implementation
    protected static int ScarpedApplication_getTileServerZoomLevelMin(long self, ScarpedApplication app) { return Engine.intSetting("tileServerZoomLevelMin"); }

    @Implementation
    protected static int ScarpedApplication_getTileServerZoomLevelMax(long self, ScarpedApplication app) { return Engine.intSetting("tileServerZoomLevelMax"); }

    @Implementation
    protected static int ScarpedApplication_getTileServerTilesMinX(long self, ScarpedApplication app) { return Engine.intSetting("tileServerTilesMinX"); }

    @Implementation
    protected static int ScarpedApplication_getTileServerTilesMaxX(long self, ScarpedApplication app) { return Engine.intSetting("tileServerTilesMaxX"); }

    @Implementation
    protected static int ScarpedApplication_getTileServerTilesMinY(long self, ScarpedApplication app) { return Engine.intSetting("tileServerTilesMinY"); }

    @Implementation
    protected static int ScarpedApplication_getTileServerTilesMaxY(long self, ScarpedApplication app) { return Engine.intSetting("tileServerTilesMaxY"); }

    @Implementation
    protected static int ScarpedApplication_getTopoNavigationBBMinZoom(long self, ScarpedApplication app) { return Engine.intSetting("topoNavigationMinZoom"); }

    @Implementation
    protected static int ScarpedApplication_getTopoNavigationBBMaxZoom(long self, ScarpedApplication app) { return Engine.intSetting("topoNavigationMaxZoom"); }

    /** The topo map may be navigated over the area of the tile server's tiles: its corners as Vector2f (x lat, y lon). */
    @Implementation
    protected static long ScarpedApplication_getTopoNavigationBBSouthWest(long self, ScarpedApplication app) { return new_Vector2f__SWIG_2((float) Renderer.AREA[0], (float) Renderer.AREA[1]); }

    @Implementation
    protected static long ScarpedApplication_getTopoNavigationBBNorthEast(long self, ScarpedApplication app) { return new_Vector2f__SWIG_2((float) Renderer.AREA[2], (float) Renderer.AREA[3]); }

    /** The topo map's tiles the tile server does not serve: none here. */
    @Implementation
    protected static long ScarpedApplication_getBlockedTiles(long self, ScarpedApplication app) { return new_Vector3iArray__SWIG_0(); }

    @Implementation
    protected static int ScarpedApplication_getSubscriptionCount(long self, ScarpedApplication app, String type) { return Engine.intSetting("subscriptions." + type); }

    // ---- SplashScreenAPI ---------------------------------------------------------------------

    @Implementation
    protected static float SplashScreenAPI_getProgress(long self, SplashScreenAPI splash) { return Engine.progress; }

    @Implementation
    protected static int SplashScreenAPI_waitForSplashEvent__SWIG_1(long self, SplashScreenAPI splash) {
        if (Engine.started && Engine.splashEvents.isEmpty()) return Engine.SPLASH_FINISHED;
        try {
            return Engine.splashEvents.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Engine.SPLASH_FINISHED;
        }
    }

    @Implementation
    protected static String SplashScreenAPI_getLastMessage(long self, SplashScreenAPI splash) { return Engine.lastMessage; }

    // ---- SubsystemParameters -----------------------------------------------------------------

    @Implementation
    protected static long new_SubsystemParameters() { return Handles.put(new HashMap<String, Object>()); }

    @Implementation
    protected static void delete_SubsystemParameters(long h) { Handles.release(h); }

    @Implementation
    protected static void SubsystemParameters_m_proVersion_set(long self, SubsystemParameters p, boolean pro) { Handles.<Map<String, Object>>get(self).put("proVersion", pro); }

    @Implementation
    protected static void SubsystemParameters_setCoverageStoragePaths__SWIG_1(long self, SubsystemParameters p, long paths, StringArray paths_) {
        Handles.<Map<String, Object>>get(self).put("coverageStoragePaths", new ArrayList<>(Handles.<List<String>>get(paths)));
    }

    @Implementation
    protected static void SubsystemParameters_setBasePath(long self, SubsystemParameters p, String path) { Handles.<Map<String, Object>>get(self).put("basePath", path); }

    @Implementation
    protected static void SubsystemParameters_setDesiredLanguage(long self, SubsystemParameters p, String lang) { Handles.<Map<String, Object>>get(self).put("desiredLanguage", lang); }

    @Implementation
    protected static void SubsystemParameters_m_initialRegion_set(long self, SubsystemParameters p, String region) { Handles.<Map<String, Object>>get(self).put("initialRegion", region); }

    // ---- arrays and vectors ------------------------------------------------------------------

    @Implementation
    protected static long new_StringArray__SWIG_0() { return Handles.put(new ArrayList<String>()); }

    @Implementation
    protected static void delete_StringArray(long h) { Handles.release(h); }

    @Implementation
    protected static void StringArray_add(long self, StringArray a, String s) { Handles.<List<String>>get(self).add(s); }

    @Implementation
    protected static String StringArray_get(long self, StringArray a, int i) { return Handles.<List<String>>get(self).get(i); }

    @Implementation
    protected static long StringArray_size(long self, StringArray a) { return Handles.<List<String>>get(self).size(); }

    @Implementation
    protected static boolean StringArray_isEmpty(long self, StringArray a) { return Handles.<List<String>>get(self).isEmpty(); }

    @Implementation
    protected static long new_Vector4f__SWIG_0() { return Handles.put(new float[4]); }

    @Implementation
    protected static long new_Vector4f__SWIG_3(float x, float y, float z, float w) { return Handles.put(new float[] {x, y, z, w}); }

    @Implementation
    protected static void delete_Vector4f(long h) { Handles.release(h); }

    @Implementation
    protected static float Vector4f_x_get(long self, Vector4f v) { return Handles.<float[]>get(self)[0]; }

    @Implementation
    protected static float Vector4f_y_get(long self, Vector4f v) { return Handles.<float[]>get(self)[1]; }

    @Implementation
    protected static float Vector4f_z_get(long self, Vector4f v) { return Handles.<float[]>get(self)[2]; }

    @Implementation
    protected static float Vector4f_w_get(long self, Vector4f v) { return Handles.<float[]>get(self)[3]; }

    @Implementation
    protected static void Vector4f_x_set(long self, Vector4f v, float f) { Handles.<float[]>get(self)[0] = f; }

    @Implementation
    protected static void Vector4f_y_set(long self, Vector4f v, float f) { Handles.<float[]>get(self)[1] = f; }

    @Implementation
    protected static void Vector4f_z_set(long self, Vector4f v, float f) { Handles.<float[]>get(self)[2] = f; }

    @Implementation
    protected static void Vector4f_w_set(long self, Vector4f v, float f) { Handles.<float[]>get(self)[3] = f; }

    // ---- InternationalizationAPI -------------------------------------------------------------

    @Implementation
    protected static boolean InternationalizationAPI_selectLanguage(long self, InternationalizationAPI i18n, String lang) { return Engine.selectLanguage(lang); }

    @Implementation
    protected static String InternationalizationAPI_getCurrentLanguageID(long self, InternationalizationAPI i18n) { return Engine.language; }

    @Implementation
    protected static String InternationalizationAPI_getValue(long self, InternationalizationAPI i18n, String key) { return Engine.strings.getProperty(key, ""); }

    @Implementation
    protected static boolean InternationalizationAPI_keyExists(long self, InternationalizationAPI i18n, String key) { return Engine.strings.containsKey(key); }

    /** The localized sibling of path (x.html -> x_de.html) if there is one, else path. */
    @Implementation
    protected static String InternationalizationAPI_findBestFittingFileLocalization(long self, InternationalizationAPI i18n, String path, String lang) {
        int dot = path.lastIndexOf('.');
        String localized = dot < 0 ? path + "_" + lang : path.substring(0, dot) + "_" + lang + path.substring(dot);
        return new File(localized).exists() ? localized : path;
    }

    // ---- MenuStructureAPI: menus from data/menus.json ----------------------------------------

    /** A quick link menu the data doesn't name is empty. */
    private static long menu(String name) {
        JsonObject menu = Engine.menus.getAsJsonObject(name);
        return Handles.put(menu != null ? menu : Engine.menus.getAsJsonObject("empty"));
    }

    @Implementation
    protected static long MenuStructureAPI_getMainMenu__SWIG_0(long self, MenuStructureAPI m, boolean landscape) { return menu("main"); }

    @Implementation
    protected static long MenuStructureAPI_getMainMenu__SWIG_1(long self, MenuStructureAPI m) { return menu("main"); }

    @Implementation
    protected static boolean MenuStructureAPI_hasQuickLinkMenu(long self, MenuStructureAPI m, String name) { return Engine.menus.has(name); }

    @Implementation
    protected static long MenuStructureAPI_getQuickLinkMenu(long self, MenuStructureAPI m, String name) { return menu(name); }

    @Implementation
    protected static long MenuStructureAPI_getSubMenu(long self, MenuStructureAPI m, String uri) { return menu(uri); }

    @Implementation
    protected static int MenuListing_getMenuEntryCount(long self, MenuListing l) { return Handles.<JsonObject>get(self).getAsJsonArray("entries").size(); }

    @Implementation
    protected static long MenuListing_getMenuEntry(long self, MenuListing l, int i) { return Handles.put(Handles.<JsonObject>get(self).getAsJsonArray("entries").get(i)); }

    @Implementation
    protected static float MenuListing_getIconSizeDiP(long self, MenuListing l) { return Handles.<JsonObject>get(self).get("iconSizeDiP").getAsFloat(); }

    @Implementation
    protected static float MenuListing_getTextSizePt(long self, MenuListing l) { return Handles.<JsonObject>get(self).get("textSizePt").getAsFloat(); }

    private static String entry(long self, String key) {
        JsonElement e = Handles.<JsonObject>get(self).get(key);
        return e == null ? "" : e.getAsString();
    }

    private static long entryNumber(long self, String key) {
        JsonElement e = Handles.<JsonObject>get(self).get(key);
        return e == null ? 0 : e.getAsLong();
    }

    @Implementation
    protected static String MenuEntry_getType(long self, MenuEntry e) { return entry(self, "type"); }

    @Implementation
    protected static String MenuEntry_getLabel(long self, MenuEntry e) { return entry(self, "label"); }

    @Implementation
    protected static String MenuEntry_getSubLabel(long self, MenuEntry e) { return entry(self, "subLabel"); }

    @Implementation
    protected static String MenuEntry_getIconBaseName(long self, MenuEntry e) { return entry(self, "icon"); }

    @Implementation
    protected static String MenuEntry_getImageBaseName(long self, MenuEntry e) { return entry(self, "image"); }

    @Implementation
    protected static String MenuEntry_getLinkType(long self, MenuEntry e) { return entry(self, "linkType"); }

    @Implementation
    protected static String MenuEntry_getLinkData(long self, MenuEntry e) { return entry(self, "linkData"); }

    @Implementation
    protected static String MenuEntry_getGravity(long self, MenuEntry e) { return entry(self, "gravity"); }

    @Implementation
    protected static long MenuEntry_getMinRow(long self, MenuEntry e) { return entryNumber(self, "row"); }

    @Implementation
    protected static long MenuEntry_getMaxRow(long self, MenuEntry e) { return entryNumber(self, "row") + Math.max(0, entryNumber(self, "rows") - 1); }

    @Implementation
    protected static long MenuEntry_getMinCol(long self, MenuEntry e) { return entryNumber(self, "col"); }

    @Implementation
    protected static long MenuEntry_getMaxCol(long self, MenuEntry e) { return entryNumber(self, "col") + Math.max(0, entryNumber(self, "cols") - 1); }

    @Implementation
    protected static long MenuEntry_getLabelBarColor(long self, MenuEntry e) {
        JsonArray c = Handles.<JsonObject>get(self).getAsJsonArray("labelBarColor");
        return c == null ? Handles.put(new float[4])
                : Handles.put(new float[] {c.get(0).getAsFloat(), c.get(1).getAsFloat(), c.get(2).getAsFloat(), c.get(3).getAsFloat()});
    }

    @Implementation
    protected static void delete_MenuEntry(long h) { Handles.release(h); }

    @Implementation
    protected static void delete_MenuListing(long h) { Handles.release(h); }

    // ---- DisplayInformationAPI ---------------------------------------------------------------

    private static final Map<String, Object> display = new ConcurrentHashMap<>();

    @Implementation
    protected static void DisplayInformationAPI_connectionsAllowed__SWIG_0(long self, DisplayInformationAPI d, boolean allowed) { display.put("connectionsAllowed", allowed); }

    @Implementation
    protected static boolean DisplayInformationAPI_connectionsAllowed__SWIG_1(long self, DisplayInformationAPI d) { return (Boolean) display.getOrDefault("connectionsAllowed", true); }

    @Implementation
    protected static void DisplayInformationAPI_streamingAllowed__SWIG_0(long self, DisplayInformationAPI d, boolean allowed) { display.put("streamingAllowed", allowed); }

    @Implementation
    protected static boolean DisplayInformationAPI_streamingAllowed__SWIG_1(long self, DisplayInformationAPI d) { return (Boolean) display.getOrDefault("streamingAllowed", true); }

    @Implementation
    protected static void DisplayInformationAPI_setDPI(long self, DisplayInformationAPI d, float x, float y) { display.put("dpi", new float[] {x, y}); }

    // ==== tracks (TrackManagerAPI and its track data) ====
    // The track store, its GPX files, statistics and series are in Tracks. Value types that other APIs share
    // (GeodCoordFloat/HFloat, UIntArray, FlyToInformation) are reached here only through their natives.

    @Implementation
    protected static String TrackManagerAPI_OriginUndefined_get() { return Tracks.UNDEFINED; }

    @Implementation
    protected static String TrackManagerAPI_OriginUserTracking_get() { return Tracks.USER_TRACKING; }

    @Implementation
    protected static String TrackManagerAPI_OriginGPXImport_get() { return Tracks.GPX_IMPORT; }

    @Implementation
    protected static String TrackManagerAPI_OriginShared_get() { return Tracks.SHARED; }

    @Implementation
    protected static String TrackManagerAPI_OriginRouting_get() { return Tracks.ROUTING; }

    @Implementation
    protected static String TrackManagerAPI_OriginMLTSession_get() { return Tracks.MLT_SESSION; }

    @Implementation
    protected static String TrackManagerAPI_OriginGroupOwn_get() { return Tracks.GROUP_OWN; }

    @Implementation
    protected static String TrackManagerAPI_OriginGroupImported_get() { return Tracks.GROUP_IMPORTED; }

    @Implementation
    protected static String TrackManagerAPI_OriginGroupShared_get() { return Tracks.GROUP_SHARED; }

    @Implementation
    protected static String TrackManagerAPI_OriginGroupMLT_get() { return Tracks.GROUP_MLT; }

    @Implementation
    protected static String TrackManagerAPI_OriginGroupRouting_get() { return Tracks.GROUP_ROUTING; }

    @Implementation
    protected static String TrackManagerAPI_OriginGroupKomoot_get() { return Tracks.GROUP_KOMOOT; }

    @Implementation
    protected static BigInteger InvalidNID_get() { return Tracks.INVALID_NID; }

    @Implementation
    protected static void TrackManagerAPI_registerTrackChangeCallback(long self, TrackManagerAPI tm, long cb, TrackChangeCallback cb_) { Tracks.register(cb); }

    private static void editTrack(int id, java.util.function.Consumer<Tracks.Track> edit) {
        Tracks.Track t = Tracks.find(id);
        if (t != null) edit.accept(t);
    }

    @Implementation
    protected static int TrackManagerAPI_createTrack__SWIG_5(long self, TrackManagerAPI tm, String name, String origin, boolean recording) {
        Tracks.Track t = new Tracks.Track();
        t.name = name;
        t.origin = origin;
        Tracks.store(Tracks.add(t));
        if (recording) Tracks.setRecording(t.id);
        return t.id;
    }

    /** Samples are kept as given: the recording service already drops coarse and too frequent fixes. */
    @Implementation
    protected static boolean TrackManagerAPI_addSample__SWIG_3(long self, TrackManagerAPI tm, int id, float lat, float lon, float height, float accuracy, java.util.Date time, boolean filter) {
        Tracks.Track t = Tracks.find(id);
        if (t != null) Tracks.addSample(t, new Tracks.Sample(lat, lon, height, accuracy, time.getTime()));
        return t != null;
    }

    @Implementation
    protected static int TrackManagerAPI_getCurrentlyRecordingTrack(long self, TrackManagerAPI tm) { return Tracks.recording(); }

    @Implementation
    protected static boolean TrackManagerAPI_resetCurrentlyRecordingTrack(long self, TrackManagerAPI tm) {
        boolean recording = Tracks.recording() >= 0;
        Tracks.setRecording(-1);
        return recording;
    }

    @Implementation
    protected static boolean TrackManagerAPI_trackExists(long self, TrackManagerAPI tm, int id) { return Tracks.find(id) != null; }

    @Implementation
    protected static boolean TrackManagerAPI_isTemporaryTrack(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).temporary; }

    @Implementation
    protected static void TrackManagerAPI_deleteTrack(long self, TrackManagerAPI tm, int id) { editTrack(id, Tracks::delete); }

    @Implementation
    protected static boolean TrackManagerAPI_store__SWIG_0(long self, TrackManagerAPI tm, int id) { return Tracks.find(id) != null && Tracks.store(Tracks.find(id)); }

    @Implementation
    protected static void TrackManagerAPI_persistTrack(long self, TrackManagerAPI tm, int id) { editTrack(id, Tracks::persist); }

    private static long importGpx(String gpx, boolean temporary) {
        List<Integer> ids = new ArrayList<>();
        for (Tracks.Track t : Tracks.parse(gpx.trim().startsWith("<") ? gpx : Tracks.read(new File(gpx)), null)) {
            t.origin = Tracks.GPX_IMPORT;
            t.temporary = temporary;
            ids.add(Tracks.add(t).id);
            Tracks.store(t);
        }
        return Handles.put(ids);
    }

    /** The app hands in the GPX text (a path is read too); the second form keeps the tracks temporary. */
    @Implementation
    protected static long TrackManagerAPI_importGPXTrack__SWIG_1(long self, TrackManagerAPI tm, String gpx, boolean temporary) { return importGpx(gpx, temporary); }

    @Implementation
    protected static long TrackManagerAPI_importGPXTrack__SWIG_2(long self, TrackManagerAPI tm, String gpx) { return importGpx(gpx, false); }

    @Implementation
    protected static int TrackManagerAPI_cutTrack__SWIG_0(long self, TrackManagerAPI tm, int id, long from, UIntArray from_, long to, UIntArray to_, String name, boolean inclusive) {
        Tracks.Track t = Tracks.find(id);
        if (t == null || UIntArray_size(from, from_) == 0 || UIntArray_size(to, to_) == 0) return -1;
        Tracks.Track cut = Tracks.cut(t, UIntArray_get(from, from_, 0), UIntArray_get(to, to_, 0), name, inclusive);
        return cut == null ? -1 : cut.id;
    }

    private static long trackIds(String originOrGroup, boolean byName, boolean withShared) {
        List<Integer> ids = new ArrayList<>();
        for (int id : Tracks.ids()) {
            Tracks.Track t = Tracks.get(id);
            String group = Tracks.group(t.origin);
            if (originOrGroup == null || originOrGroup.equals(t.origin) || originOrGroup.equals(group) || withShared && group.equals(Tracks.GROUP_SHARED)) ids.add(id);
        }
        if (byName) ids.sort(java.util.Comparator.comparing(id -> Tracks.get(id).name));
        return Handles.put(ids);
    }

    @Implementation
    protected static long TrackManagerAPI_getTrackIds__SWIG_0(long self, TrackManagerAPI tm, boolean byName) { return trackIds(null, byName, false); }

    @Implementation
    protected static long TrackManagerAPI_getTrackIds__SWIG_1(long self, TrackManagerAPI tm) { return trackIds(null, false, false); }

    /** The app passes an origin group and whether to add the shared tracks. */
    @Implementation
    protected static long TrackManagerAPI_getTrackIds__SWIG_2(long self, TrackManagerAPI tm, String originOrGroup, boolean byName, boolean withShared) { return trackIds(originOrGroup, byName, withShared); }

    @Implementation
    protected static String TrackManagerAPI_getOriginGroup__SWIG_0(long self, TrackManagerAPI tm, int id) { return Tracks.group(Tracks.get(id).origin); }

    @Implementation
    protected static String TrackManagerAPI_getOriginGroup__SWIG_1(long self, TrackManagerAPI tm, String origin) { return Tracks.group(origin); }

    @Implementation
    protected static String TrackManagerAPI_getName(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).name; }

    @Implementation
    protected static String TrackManagerAPI_getComment(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).comment; }

    @Implementation
    protected static String TrackManagerAPI_getDescription(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).description; }

    @Implementation
    protected static String TrackManagerAPI_getType(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).type; }

    @Implementation
    protected static String TrackManagerAPI_getRegion(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).region; }

    @Implementation
    protected static String TrackManagerAPI_getAuthor(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).author; }

    @Implementation
    protected static String TrackManagerAPI_getOrigin(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).origin; }

    @Implementation
    protected static java.util.Date TrackManagerAPI_getCreationTime(long self, TrackManagerAPI tm, int id) { return new java.util.Date(Tracks.get(id).created.getTime()); }

    @Implementation
    protected static BigInteger TrackManagerAPI_getNID(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).nid; }

    @Implementation
    protected static void TrackManagerAPI_setName(long self, TrackManagerAPI tm, int id, String name) { editTrack(id, t -> t.name = name); }

    @Implementation
    protected static void TrackManagerAPI_setComment(long self, TrackManagerAPI tm, int id, String comment) { editTrack(id, t -> t.comment = comment); }

    @Implementation
    protected static void TrackManagerAPI_setDescription(long self, TrackManagerAPI tm, int id, String description) { editTrack(id, t -> t.description = description); }

    @Implementation
    protected static void TrackManagerAPI_setType(long self, TrackManagerAPI tm, int id, String type) { editTrack(id, t -> t.type = type); }

    @Implementation
    protected static void TrackManagerAPI_setRegion(long self, TrackManagerAPI tm, int id, String region) { editTrack(id, t -> t.region = region); }

    @Implementation
    protected static void TrackManagerAPI_setOrigin(long self, TrackManagerAPI tm, int id, String origin) { editTrack(id, t -> t.origin = origin); }

    @Implementation
    protected static void TrackManagerAPI_setCreationTime(long self, TrackManagerAPI tm, int id, java.util.Date time) { editTrack(id, t -> t.created = new java.util.Date(time.getTime())); }

    @Implementation
    protected static long TrackManagerAPI_getTypeList(long self, TrackManagerAPI tm) {
        long types = new_StringArray__SWIG_0();
        for (String type : Tracks.TYPES) StringArray_add(types, null, type);
        return types;
    }

    // ---- samples, statistics, series

    @Implementation
    protected static long TrackManagerAPI_calculateSampleCount__SWIG_0(long self, TrackManagerAPI tm, int id, boolean raw) { return Tracks.get(id).samples.size(); }

    @Implementation
    protected static long TrackManagerAPI_calculateSampleCount__SWIG_1(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).samples.size(); }

    /** Writes sample `index` into [0] of each array. */
    @Implementation
    protected static void TrackManagerAPI_calculateLatLonHeightShort(long self, TrackManagerAPI tm, int id, long index, float[] lat, float[] lon, float[] height) {
        List<Tracks.Sample> samples = Tracks.get(id).samples;
        if (index < 0 || index >= samples.size()) return;
        Tracks.Sample s = samples.get((int) index);
        lat[0] = s.lat;
        lon[0] = s.lon;
        height[0] = s.ele;
    }

    /** Writes the first or last sample's position into out and answers its time (ms), -1 without samples. */
    private static long endSample(int id, boolean last, GeodCoordFloat out) {
        List<Tracks.Sample> samples = Tracks.get(id).samples;
        if (samples.isEmpty()) return -1;
        Tracks.Sample s = samples.get(last ? samples.size() - 1 : 0);
        out.setLat(s.lat);
        out.setLon(s.lon);
        return s.time;
    }

    @Implementation
    protected static long TrackManagerAPI_getFirstSample(long self, TrackManagerAPI tm, int id, long out, GeodCoordFloat out_) { return endSample(id, false, out_); }

    @Implementation
    protected static long TrackManagerAPI_getLastSample(long self, TrackManagerAPI tm, int id, long out, GeodCoordFloat out_) { return endSample(id, true, out_); }

    @Implementation
    protected static long TrackManagerAPI_findClosestPoint__SWIG_1(long self, TrackManagerAPI tm, int id, long point, GeodCoordFloat point_) {
        Tracks.Sample s = Tracks.closest(Tracks.get(id), point_.getLat(), point_.getLon());
        return s == null ? new_GeodCoordFloat__SWIG_0() : new_GeodCoordFloat__SWIG_1(s.lat, s.lon);
    }

    @Implementation
    protected static long TrackManagerAPI_getTrackStatistics(long self, TrackManagerAPI tm, int id) { return Handles.put(Tracks.statistics(Tracks.get(id))); }

    /** From sample `from` on: distance from the start (m), speed (m/s) and elevation (m), appended. */
    @Implementation
    protected static boolean TrackManagerAPI_getSeries__SWIG_2(long self, TrackManagerAPI tm, int id, long distances, FloatArray d_, long speeds, FloatArray s_, long elevations, FloatArray e_, long from) {
        Tracks.series(Tracks.get(id), from, list(distances), list(speeds), list(elevations));
        return Tracks.find(id) != null;
    }

    @Implementation
    protected static boolean TrackManagerAPI_getSeries__SWIG_3(long self, TrackManagerAPI tm, int id, long distances, FloatArray d_, long speeds, FloatArray s_, long elevations, FloatArray e_) {
        return TrackManagerAPI_getSeries__SWIG_2(self, tm, id, distances, d_, speeds, s_, elevations, e_, 0);
    }

    @Implementation
    protected static long TrackManagerAPI_getFlyToInfo(long self, TrackManagerAPI tm, int id, long camera, Camera camera_, boolean adjust2D, boolean mlt) {
        long info = new_FlyToInformation();
        FlyToInformation_trackId_set(info, null, id);
        float[] view = Tracks.view(Tracks.get(id));
        if (view != null) {
            long target = new_GeodCoordFloat__SWIG_1(view[0], view[1]);
            FlyToInformation_targetPosition_set(info, null, target, null);
            delete_GeodCoordFloat(target);
            FlyToInformation_targetHeight_set(info, null, view[2]);
            FlyToInformation_distance_set(info, null, view[3]);
        }
        return info;
    }

    /** The regions (of the DynamicRegionsAPI handed in) that contain any sample of the track. */
    @Implementation
    protected static long TrackManagerAPI_getContainingRegions(long self, TrackManagerAPI tm, int id, long regions, DynamicRegionsAPI regions_) {
        java.util.Set<Long> found = new java.util.LinkedHashSet<>();
        for (Tracks.Sample s : Tracks.get(id).samples) {
            UIntArray in = regions_.getContainingRegions(new GeodCoordFloat(s.lat, s.lon));
            for (int i = 0; i < in.size(); i++) found.add(in.get(i));
        }
        long result = new_UIntArray__SWIG_0();
        for (long region : found) UIntArray_add(result, null, region);
        return result;
    }

    // ---- images

    private static String addImage(int id, String path, GeodCoordHFloat pos) {
        Tracks.Track t = Tracks.find(id);
        if (t == null) return "";
        return Tracks.addImage(t, path, pos.isValid() ? new float[] {pos.getGeodCoord().getLat(), pos.getGeodCoord().getLon(), pos.getHeight()}
                : new float[] {Float.NaN, Float.NaN, Float.NaN});
    }

    @Implementation
    protected static String TrackManagerAPI_addImage__SWIG_3(long self, TrackManagerAPI tm, int id, String path, long pos, GeodCoordHFloat pos_) { return addImage(id, path, pos_); }

    @Implementation
    protected static String TrackManagerAPI_addImageSimpleCopy__SWIG_3(long self, TrackManagerAPI tm, int id, String path, long pos, GeodCoordHFloat pos_) { return addImage(id, path, pos_); }

    /** Makes the thumbnail that stands for the picture in the map and answers its path. */
    @Implementation
    protected static String TrackManagerAPI_createTrackImageRenderable(long self, TrackManagerAPI tm, int id, String path) { return Tracks.createThumbnail(path); }

    @Implementation
    protected static long TrackManagerAPI_getValidImages(long self, TrackManagerAPI tm, int id) {
        List<String> paths = new ArrayList<>();
        for (Tracks.Image i : Tracks.get(id).images) if (i.file.exists()) paths.add(i.file.getPath());
        return Handles.put(paths);
    }

    @Implementation
    protected static int TrackManagerAPI_getTitleImageIndex(long self, TrackManagerAPI tm, int id) { return 0; }

    @Implementation
    protected static void TrackManagerAPI_removeImage__SWIG_1(long self, TrackManagerAPI tm, int id, long image, XLContentFile image_) {
        Tracks.Image i = Tracks.image(Handles.get(image));
        if (i != null) editTrack(id, t -> Tracks.remove(t, i));
    }

    @Implementation
    protected static long TrackManagerAPI_getImageCoordinates(long self, TrackManagerAPI tm, long image, XLContentFile image_) {
        Tracks.Image i = Tracks.image(Handles.get(image));
        return i == null ? new_GeodCoordHFloat__SWIG_0() : new_GeodCoordHFloat__SWIG_1(i.pos[0], i.pos[1], i.pos[2]);
    }

    @Implementation
    protected static String TrackManagerAPI_getImageThumbnailPathString(long self, TrackManagerAPI tm, long image, XLContentFile image_) {
        File thumb = Tracks.thumbnail(new File(Handles.<String>get(image)));
        return thumb.exists() ? thumb.getPath() : Handles.get(image);
    }

    @Implementation
    protected static boolean TrackManagerAPI_imagesExist(long self, TrackManagerAPI tm) {
        for (int id : Tracks.ids()) if (!Tracks.get(id).images.isEmpty()) return true;
        return false;
    }

    @Implementation
    protected static boolean TrackManagerAPI_getRenderingTrackImages(long self, TrackManagerAPI tm) { return Tracks.renderImages; }

    @Implementation
    protected static void TrackManagerAPI_setRenderingTrackImages(long self, TrackManagerAPI tm, boolean render) { Tracks.renderImages = render; }

    // ---- rendering and colours

    @Implementation
    protected static void TrackManagerAPI_enableTrackRendering(long self, TrackManagerAPI tm, int id) { editTrack(id, t -> t.rendered = true); }

    @Implementation
    protected static void TrackManagerAPI_disableTrackRendering__SWIG_0(long self, TrackManagerAPI tm, int id) { editTrack(id, t -> t.rendered = false); }

    /** Hides every track (and their pictures if asked). */
    @Implementation
    protected static void TrackManagerAPI_disableTrackRendering__SWIG_1(long self, TrackManagerAPI tm, boolean images) {
        for (int id : Tracks.ids()) editTrack(id, t -> t.rendered = false);
        if (images) Tracks.renderImages = false;
    }

    @Implementation
    protected static boolean TrackManagerAPI_isTrackRenderingEnabled(long self, TrackManagerAPI tm, int id) { return Tracks.get(id).rendered; }

    @Implementation
    protected static BigInteger TrackManagerAPI_getTrackRenderableId(long self, TrackManagerAPI tm, int id) { return Tracks.RENDERABLE_BASE.add(BigInteger.valueOf(id)); }

    @Implementation
    protected static int TrackManagerAPI_getTrackIDfromShapeRenderableID(long self, TrackManagerAPI tm, BigInteger renderable) {
        BigInteger id = renderable.subtract(Tracks.RENDERABLE_BASE);
        return id.signum() >= 0 && id.bitLength() < 31 && Tracks.find(id.intValue()) != null ? id.intValue() : -1;
    }

    private static long color(float[] c) { return new_Vector4f__SWIG_3(c[0], c[1], c[2], c[3]); }

    private static void setColor(String kind, Vector4f c) { Tracks.colors.put(kind, new float[] {c.getX(), c.getY(), c.getZ(), c.getW()}); }

    @Implementation
    protected static long TrackManagerAPI_getUserTrackColor(long self, TrackManagerAPI tm) { return color(Tracks.colors.get("user")); }

    @Implementation
    protected static long TrackManagerAPI_getGPXImportTrackColor(long self, TrackManagerAPI tm) { return color(Tracks.colors.get("gpx")); }

    @Implementation
    protected static long TrackManagerAPI_getSharedTrackColor(long self, TrackManagerAPI tm) { return color(Tracks.colors.get("shared")); }

    @Implementation
    protected static long TrackManagerAPI_getCurrentlyRecordingTrackColor(long self, TrackManagerAPI tm) { return color(Tracks.colors.get("recording")); }

    @Implementation
    protected static void TrackManagerAPI_setUserTrackColor__SWIG_1(long self, TrackManagerAPI tm, long c, Vector4f c_) { setColor("user", c_); }

    @Implementation
    protected static void TrackManagerAPI_setGPXImportTrackColor__SWIG_1(long self, TrackManagerAPI tm, long c, Vector4f c_) { setColor("gpx", c_); }

    @Implementation
    protected static void TrackManagerAPI_setSharedTrackColor__SWIG_1(long self, TrackManagerAPI tm, long c, Vector4f c_) { setColor("shared", c_); }

    @Implementation
    protected static void TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_1(long self, TrackManagerAPI tm, long c, Vector4f c_) { setColor("recording", c_); }

    @Implementation
    protected static long TrackManagerAPI_getTrackColor__SWIG_1(long self, TrackManagerAPI tm, int id) { return color(Tracks.colors.get(Tracks.colorKind(Tracks.get(id)))); }

    /** The track's colour halfway to white. */
    @Implementation
    protected static long TrackManagerAPI_getTrackHighlightColor__SWIG_1(long self, TrackManagerAPI tm, int id) {
        float[] c = Tracks.colors.get(Tracks.colorKind(Tracks.get(id)));
        return color(new float[] {(c[0] + 1) / 2, (c[1] + 1) / 2, (c[2] + 1) / 2, c[3]});
    }

    // ---- TrackStatistics (a Tracks.Statistics), SwigableTrackSample (a Tracks.Sample)

    private static Tracks.Statistics stats(long h) { return Handles.get(h); }

    @Implementation
    protected static float TrackStatistics_getLength__SWIG_1(long self, TrackStatistics s) { return stats(self).length; }

    @Implementation
    protected static float TrackStatistics_getDuration__SWIG_0(long self, TrackStatistics s, boolean total) { return stats(self).duration; }

    @Implementation
    protected static float TrackStatistics_getDurationInMotion__SWIG_1(long self, TrackStatistics s) { return stats(self).inMotion; }

    @Implementation
    protected static float TrackStatistics_getSpeed__SWIG_1(long self, TrackStatistics s) { return stats(self).speed; }

    @Implementation
    protected static float TrackStatistics_getAverageSpeed__SWIG_1(long self, TrackStatistics s) { return stats(self).averageSpeed; }

    @Implementation
    protected static float TrackStatistics_getMaxSpeed__SWIG_1(long self, TrackStatistics s) { return stats(self).maxSpeed; }

    @Implementation
    protected static float TrackStatistics_getElevation__SWIG_1(long self, TrackStatistics s) { return stats(self).elevation; }

    @Implementation
    protected static float TrackStatistics_getElevationMin__SWIG_1(long self, TrackStatistics s) { return stats(self).min; }

    @Implementation
    protected static float TrackStatistics_getElevationMax__SWIG_1(long self, TrackStatistics s) { return stats(self).max; }

    @Implementation
    protected static float TrackStatistics_getElevationUp__SWIG_1(long self, TrackStatistics s) { return stats(self).up; }

    @Implementation
    protected static float TrackStatistics_getElevationDown__SWIG_1(long self, TrackStatistics s) { return stats(self).down; }

    @Implementation
    protected static void delete_TrackStatistics(long h) { Handles.release(h); }

    @Implementation
    protected static float SwigableTrackSample_lat_get(long self, SwigableTrackSample s) { return Handles.<Tracks.Sample>get(self).lat; }

    @Implementation
    protected static float SwigableTrackSample_lon_get(long self, SwigableTrackSample s) { return Handles.<Tracks.Sample>get(self).lon; }

    @Implementation
    protected static float SwigableTrackSample_elevation_get(long self, SwigableTrackSample s) { return Handles.<Tracks.Sample>get(self).ele; }

    @Implementation
    protected static java.util.Date SwigableTrackSample_timestamp_get(long self, SwigableTrackSample s) { return new java.util.Date(Handles.<Tracks.Sample>get(self).time); }

    @Implementation
    protected static void delete_SwigableTrackSample(long h) { Handles.release(h); }

    // ---- IntArray, FloatArray, UIntArray (lists; a null handle reads as empty), XLContentFile (a path) and its array

    private static <T> List<T> list(long h) {
        List<T> l = Handles.get(h);
        return l == null ? new ArrayList<>() : l;
    }

    @Implementation
    protected static long new_IntArray__SWIG_0() { return Handles.put(new ArrayList<Integer>()); }

    @Implementation
    protected static void IntArray_add(long self, IntArray a, int v) { list(self).add(v); }

    @Implementation
    protected static int IntArray_get(long self, IntArray a, int i) { return Handles.<List<Integer>>get(self).get(i); }

    @Implementation
    protected static void IntArray_reserve(long self, IntArray a, long n) {}

    @Implementation
    protected static long IntArray_size(long self, IntArray a) { return list(self).size(); }

    @Implementation
    protected static void delete_IntArray(long h) { Handles.release(h); }

    @Implementation
    protected static long new_FloatArray__SWIG_0() { return Handles.put(new ArrayList<Float>()); }

    @Implementation
    protected static void FloatArray_add(long self, FloatArray a, float v) { list(self).add(v); }

    @Implementation
    protected static float FloatArray_get(long self, FloatArray a, int i) { return Handles.<List<Float>>get(self).get(i); }

    @Implementation
    protected static long FloatArray_size(long self, FloatArray a) { return list(self).size(); }

    @Implementation
    protected static void delete_FloatArray(long h) { Handles.release(h); }

    @Implementation
    protected static long new_UIntArray__SWIG_0() { return Handles.put(new ArrayList<Long>()); }

    @Implementation
    protected static void UIntArray_add(long self, UIntArray a, long v) { list(self).add(v); }

    @Implementation
    protected static long UIntArray_get(long self, UIntArray a, int i) { return Handles.<List<Long>>get(self).get(i); }

    @Implementation
    protected static long UIntArray_size(long self, UIntArray a) { return list(self).size(); }

    @Implementation
    protected static boolean UIntArray_isEmpty(long self, UIntArray a) { return list(self).isEmpty(); }

    @Implementation
    protected static void delete_UIntArray(long h) { Handles.release(h); }

    @Implementation
    protected static long XLContentFileArray_get(long self, XLContentFileArray a, int i) { return Handles.put(Handles.<List<String>>get(self).get(i)); }

    @Implementation
    protected static long XLContentFileArray_size(long self, XLContentFileArray a) { return list(self).size(); }

    @Implementation
    protected static boolean XLContentFileArray_isEmpty(long self, XLContentFileArray a) { return list(self).isEmpty(); }

    @Implementation
    protected static void delete_XLContentFileArray(long h) { Handles.release(h); }

    @Implementation
    protected static String XLContentFile_getPathString(long self, XLContentFile f) { return Handles.get(self); }

    @Implementation
    protected static boolean XLContentFile_isValid(long self, XLContentFile f) { return Handles.get(self) != null && new File(Handles.<String>get(self)).exists(); }

    @Implementation
    protected static void delete_XLContentFile(long h) { Handles.release(h); }

    // ---- GeodCoordFloat (float[] lat, lon) and GeodCoordHFloat (float[] lat, lon, height; its geodCoord is the
    // same array); NaN until set

    @Implementation
    protected static long new_GeodCoordFloat__SWIG_0() { return Handles.put(new float[] {Float.NaN, Float.NaN}); }

    @Implementation
    protected static long new_GeodCoordFloat__SWIG_1(float lat, float lon) { return Handles.put(new float[] {lat, lon}); }

    @Implementation
    protected static float GeodCoordFloat_lat_get(long self, GeodCoordFloat g) { return Handles.<float[]>get(self)[0]; }

    @Implementation
    protected static float GeodCoordFloat_lon_get(long self, GeodCoordFloat g) { return Handles.<float[]>get(self)[1]; }

    @Implementation
    protected static void GeodCoordFloat_lat_set(long self, GeodCoordFloat g, float lat) { Handles.<float[]>get(self)[0] = lat; }

    @Implementation
    protected static void GeodCoordFloat_lon_set(long self, GeodCoordFloat g, float lon) { Handles.<float[]>get(self)[1] = lon; }

    @Implementation
    protected static boolean GeodCoordFloat_isValid(long self, GeodCoordFloat g) {
        float[] c = Handles.get(self);
        return Math.abs(c[0]) <= 90 && Math.abs(c[1]) <= 180;
    }

    @Implementation
    protected static void delete_GeodCoordFloat(long h) { Handles.release(h); }

    @Implementation
    protected static long new_GeodCoordHFloat__SWIG_0() { return Handles.put(new float[] {Float.NaN, Float.NaN, 0}); }

    @Implementation
    protected static long new_GeodCoordHFloat__SWIG_1(float lat, float lon, float height) { return Handles.put(new float[] {lat, lon, height}); }

    @Implementation
    protected static long GeodCoordHFloat_geodCoord_get(long self, GeodCoordHFloat g) { return Handles.put(Handles.<float[]>get(self)); }

    @Implementation
    protected static void GeodCoordHFloat_geodCoord_set(long self, GeodCoordHFloat g, long c, GeodCoordFloat c_) { System.arraycopy(Handles.<float[]>get(c), 0, Handles.<float[]>get(self), 0, 2); }

    @Implementation
    protected static float GeodCoordHFloat_height_get(long self, GeodCoordHFloat g) { return Handles.<float[]>get(self)[2]; }

    @Implementation
    protected static void GeodCoordHFloat_height_set(long self, GeodCoordHFloat g, float height) { Handles.<float[]>get(self)[2] = height; }

    @Implementation
    protected static boolean GeodCoordHFloat_isValid(long self, GeodCoordHFloat g) { return GeodCoordFloat_isValid(self, null); }

    @Implementation
    protected static void delete_GeodCoordHFloat(long h) { Handles.release(h); }

    // ---- FlyToInformation (a Tracks.FlyTo); valid once it has a target

    private static Tracks.FlyTo flyTo(long h) { return Handles.get(h); }

    @Implementation
    protected static long new_FlyToInformation() { return Handles.put(new Tracks.FlyTo()); }

    @Implementation
    protected static boolean FlyToInformation_isValid(long self, FlyToInformation f) { return !Float.isNaN(flyTo(self).target[0]); }

    @Implementation
    protected static long FlyToInformation_targetPosition_get(long self, FlyToInformation f) { return Handles.put(flyTo(self).target); }

    @Implementation
    protected static void FlyToInformation_targetPosition_set(long self, FlyToInformation f, long c, GeodCoordFloat c_) { System.arraycopy(Handles.<float[]>get(c), 0, flyTo(self).target, 0, 2); }

    @Implementation
    protected static float FlyToInformation_targetHeight_get(long self, FlyToInformation f) { return flyTo(self).height; }

    @Implementation
    protected static void FlyToInformation_targetHeight_set(long self, FlyToInformation f, float height) { flyTo(self).height = height; }

    @Implementation
    protected static float FlyToInformation_distance_get(long self, FlyToInformation f) { return flyTo(self).distance; }

    @Implementation
    protected static void FlyToInformation_distance_set(long self, FlyToInformation f, float distance) { flyTo(self).distance = distance; }

    @Implementation
    protected static int FlyToInformation_trackId_get(long self, FlyToInformation f) { return flyTo(self).trackId; }

    @Implementation
    protected static void FlyToInformation_trackId_set(long self, FlyToInformation f, int id) { flyTo(self).trackId = id; }

    @Implementation
    protected static BigInteger FlyToInformation_shapeId_get(long self, FlyToInformation f) { return flyTo(self).shapeId; }

    @Implementation
    protected static void delete_FlyToInformation(long h) { Handles.release(h); }
    // ==== end tracks ====

    // ==== regions (DynamicRegionsAPI, RegionSelectionAPI, OfflineCoverageAPI) ====
    // Regions, their state and trial are in Regions; the offline coverages in Coverages; NetworkAPI and its
    // content server in Network. A StringArray or UIntArray handed out is a list (see their natives above).

    /** Lists the engine keeps (the app's wrappers don't own them): "categories", "countries <region>". */
    private static final Map<String, Long> regionLists = new ConcurrentHashMap<>();

    private static long regionStrings(List<String> l) { return Handles.put(new ArrayList<>(l)); }

    private static long regionIndices(List<Long> l) { return Handles.put(new ArrayList<>(l)); }

    @Implementation
    protected static String DynamicRegionsAPI_RegionTopoMap_get() { return "topomap"; }

    @Implementation
    protected static long DynamicRegionsAPI_getRegionCount(long self, DynamicRegionsAPI d) { return Regions.list.size(); }

    @Implementation
    protected static long DynamicRegionsAPI_getPurchasableRegionCount(long self, DynamicRegionsAPI d) { return Regions.purchasableCount(); }

    @Implementation
    protected static String DynamicRegionsAPI_getName(long self, DynamicRegionsAPI d, long i) { return Regions.name(i); }

    @Implementation
    protected static String DynamicRegionsAPI_getRegionName(long self, DynamicRegionsAPI d, long i) { return Regions.regionName(i); }

    @Implementation
    protected static String DynamicRegionsAPI_getRegionTitle(long self, DynamicRegionsAPI d, long i) { return Regions.text(i, "title"); }

    @Implementation
    protected static String DynamicRegionsAPI_getRegionDisplayName(long self, DynamicRegionsAPI d, long i) { return Regions.displayName(i); }

    @Implementation
    protected static String DynamicRegionsAPI_getRegionSection(long self, DynamicRegionsAPI d, long i) { return Regions.name(i); }

    @Implementation
    protected static String DynamicRegionsAPI_getRegionStyle(long self, DynamicRegionsAPI d, long i) { return Regions.text(i, "style"); }

    @Implementation
    protected static String DynamicRegionsAPI_getRegionCategory(long self, DynamicRegionsAPI d, long i) { return Regions.text(i, "category"); }

    @Implementation
    protected static String DynamicRegionsAPI_getRegionImageName(long self, DynamicRegionsAPI d, long i) { return "region_" + Regions.name(i) + ".jpg"; }

    @Implementation
    protected static String DynamicRegionsAPI_getRegionDetailImageName(long self, DynamicRegionsAPI d, long i) { return "region_" + Regions.name(i) + "_detail.jpg"; }

    @Implementation
    protected static String DynamicRegionsAPI_getMapStrokeColor(long self, DynamicRegionsAPI d, long i) { return Regions.text(i, "strokeColor"); }

    @Implementation
    protected static String DynamicRegionsAPI_getMapShadowColor(long self, DynamicRegionsAPI d, long i) { return Regions.text(i, "shadowColor"); }

    @Implementation
    protected static String DynamicRegionsAPI_getWeatherURL(long self, DynamicRegionsAPI d, long i) { return Regions.text(i, "weatherURL"); }

    @Implementation
    protected static String DynamicRegionsAPI_getParentRegion(long self, DynamicRegionsAPI d, long i) { return Regions.text(i, "parent"); }

    @Implementation
    protected static long DynamicRegionsAPI_getSurroundingRegion(long self, DynamicRegionsAPI d, long i) { return Regions.surrounding(i); }

    @Implementation
    protected static int DynamicRegionsAPI_getSortIndex(long self, DynamicRegionsAPI d, long i) { return Regions.get(i).has("sortIndex") ? Regions.get(i).get("sortIndex").getAsInt() : 0; }

    @Implementation
    protected static long DynamicRegionsAPI_getRegionIndex(long self, DynamicRegionsAPI d, String name) { return Regions.index(name); }

    @Implementation
    protected static long DynamicRegionsAPI_getRegionIndicesForRegion(long self, DynamicRegionsAPI d, String regionName) { return regionIndices(Regions.indicesOf(regionName)); }

    @Implementation
    protected static long DynamicRegionsAPI_getCategoryOrder(long self, DynamicRegionsAPI d) {
        return regionLists.computeIfAbsent("categories", k -> regionStrings(Regions.strings(Regions.data.getAsJsonArray("categoryOrder"))));
    }

    @Implementation
    protected static long DynamicRegionsAPI_getCountryOrder(long self, DynamicRegionsAPI d) { return regionStrings(Regions.strings(Regions.data.getAsJsonArray("countryOrder"))); }

    @Implementation
    protected static long DynamicRegionsAPI_getCountries__SWIG_0(long self, DynamicRegionsAPI d, boolean onlyPurchasable) { return regionStrings(Regions.countries(onlyPurchasable)); }

    @Implementation
    protected static long DynamicRegionsAPI_getCountries__SWIG_1(long self, DynamicRegionsAPI d, long i) {
        return regionLists.computeIfAbsent("countries " + i, k -> regionStrings(Regions.strings(Regions.get(i).getAsJsonArray("countries"))));
    }

    @Implementation
    protected static long DynamicRegionsAPI_getINIFile(long self, DynamicRegionsAPI d, long i) { return Handles.put(Regions.ini(i)); }

    @Implementation
    protected static String INIFile_getString__SWIG_0(long self, INIFile ini, String key) { return Handles.<java.util.Properties>get(self).getProperty(key, ""); }

    @Implementation
    protected static float INIFile_getFloat__SWIG_1(long self, INIFile ini, String key, float defaultValue) {
        String value = Handles.<java.util.Properties>get(self).getProperty(key);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    /** The engine's configuration is its config.ini. */
    @Implementation
    protected static long ConfigurationAPI_getConfiguration(long self, ConfigurationAPI c) { return Handles.put(Engine.config); }

    @Implementation
    protected static void delete_INIFile(long h) { Handles.release(h); }

    @Implementation
    protected static boolean DynamicRegionsAPI_isPurchase(long self, DynamicRegionsAPI d, long i) { return Regions.flag(i, "purchase"); }

    @Implementation
    protected static boolean DynamicRegionsAPI_isDemoRegion(long self, DynamicRegionsAPI d, long i) { return Regions.flag(i, "demo"); }

    @Implementation
    protected static boolean DynamicRegionsAPI_isRegionWithDataset(long self, DynamicRegionsAPI d, long i) { return Regions.flag(i, "dataset"); }

    @Implementation
    protected static boolean DynamicRegionsAPI_isRegionActivateable(long self, DynamicRegionsAPI d, long i) { return Regions.activateable(i); }

    @Implementation
    protected static boolean DynamicRegionsAPI_purgeRegionActivateable(long self, DynamicRegionsAPI d, long i) { return Regions.purge(i); }

    @Implementation
    protected static boolean DynamicRegionsAPI_isRegionTrialExpired(long self, DynamicRegionsAPI d, long i) { return Regions.trialExpired(i); }

    @Implementation
    protected static String DynamicRegionsAPI_getTrialRegionName(long self, DynamicRegionsAPI d) { return Regions.trialName(); }

    @Implementation
    protected static String DynamicRegionsAPI_getDefaultName(long self, DynamicRegionsAPI d) { return Regions.data.get("defaultName").getAsString(); }

    @Implementation
    protected static long DynamicRegionsAPI_getDefaultActivationVersion(long self, DynamicRegionsAPI d) { return Regions.data.get("defaultActivationVersion").getAsLong(); }

    @Implementation
    protected static long DynamicRegionsAPI_getActiveRegion(long self, DynamicRegionsAPI d) { return Regions.active(); }

    /** Synchronous: the callback hears the sync's progress and end before this returns. */
    @Implementation
    protected static boolean DynamicRegionsAPI_setActiveRegion__SWIG_0(long self, DynamicRegionsAPI d, long i, long cb, SyncPersistentsProgressCallback cb_) { return Regions.activate(i, cb_); }

    /** Synchronous: the callback hears the size to sync (nothing is left once the start has synced) before this returns. */
    @Implementation
    protected static boolean DynamicRegionsAPI_getActivateRegionSyncSize(long self, DynamicRegionsAPI d, long i, long cb, SyncPersistentsProgressCallback cb_) {
        if (cb_ != null) scarpedAPIJNI.SwigDirector_SyncPersistentsProgressCallback_onProgressUpdate(cb_, 0, 0);
        return Regions.flag(i, "dataset");
    }

    @Implementation
    protected static long DynamicRegionsAPI_getCameraCoordinates(long self, DynamicRegionsAPI d, long i) {
        double[] cam = Regions.camera(i);
        if (cam == null) return 0;
        long t = scarpedAPIJNI.new_TerrainCoordinates(), pos = scarpedAPIJNI.new_GeodCoordDouble__SWIG_1(cam[0], cam[1]);
        scarpedAPIJNI.TerrainCoordinates_geodCoord_set(t, null, pos, null);
        scarpedAPIJNI.TerrainCoordinates_height_set(t, null, cam[2]);
        scarpedAPIJNI.delete_GeodCoordDouble(pos);
        return t;
    }

    @Implementation
    protected static long DynamicRegionsAPI_getMapMarkerPos(long self, DynamicRegionsAPI d, long i) {
        double[] cam = Regions.camera(i);
        return cam == null ? scarpedAPIJNI.new_GeodCoordDouble__SWIG_0() : scarpedAPIJNI.new_GeodCoordDouble__SWIG_1(cam[0], cam[1]);
    }

    @Implementation
    protected static boolean DynamicRegionsAPI_setRegionCamera(long self, DynamicRegionsAPI d, long i) { return Regions.toCamera(i); }

    @Implementation
    protected static long DynamicRegionsAPI_getContainingRegions(long self, DynamicRegionsAPI d, long pos, GeodCoordFloat pos_) {
        return regionIndices(Regions.containing(GeodCoordFloat_lat_get(pos, pos_), GeodCoordFloat_lon_get(pos, pos_)));
    }

    @Implementation
    protected static long DynamicRegionsAPI_getCoverageIndices(long self, DynamicRegionsAPI d, long i) { return regionIndices(Coverages.of(i)); }

    @Implementation
    protected static long DynamicRegionsAPI_findFirstCoverageAssociatedToRegion(long self, DynamicRegionsAPI d, long i) {
        return Coverages.of(i).isEmpty() ? Coverages.INVALID : Coverages.of(i).get(0);
    }

    @Implementation
    protected static long DynamicRegionsAPI_findFirstRegionAssociatedToCoverage(long self, DynamicRegionsAPI d, long c) {
        return Coverages.get(c) == null || Regions.indicesOf(Coverages.get(c).region).isEmpty() ? Regions.INVALID : Regions.indicesOf(Coverages.get(c).region).get(0);
    }

    /** The title of the coverage's region, or its own name when no region has it. */
    @Implementation
    protected static String DynamicRegionsAPI_getCoverageTitle(long self, DynamicRegionsAPI d, long c) {
        long region = DynamicRegionsAPI_findFirstRegionAssociatedToCoverage(self, d, c);
        return region != Regions.INVALID ? Regions.text(region, "title") : Coverages.get(c) == null ? "" : Coverages.get(c).name;
    }

    /** Starts the downloads of the region's coverages that are neither there nor loading; their count. */
    @Implementation
    protected static long DynamicRegionsAPI_downloadCoverages(long self, DynamicRegionsAPI d, long i) {
        long n = 0;
        for (long c : Coverages.of(i)) {
            if (Coverages.status(c) == Coverages.AVAILABLE || Coverages.status(c) == Coverages.DOWNLOADING) continue;
            Coverages.download(c);
            n++;
        }
        return n;
    }

    // ---- RegionSelectionAPI: the same regions

    @Implementation
    protected static long RegionSelectionAPI_getActiveRegion(long self, RegionSelectionAPI r) { return Regions.active(); }

    @Implementation
    protected static String RegionSelectionAPI_getRegionName(long self, RegionSelectionAPI r, long i) { return Regions.text(i, "title"); }

    @Implementation
    protected static void RegionSelectionAPI_jumpToRegion(long self, RegionSelectionAPI r, long i) { Regions.toCamera(i); }

    // ---- OfflineCoverageAPI

    @Implementation
    protected static long OfflineCoverageAPI_InvalidOfflineCoverageIndex_get() { return Coverages.INVALID; }

    @Implementation
    protected static String OfflineCoverageAPI_InvalidOfflineCoverageID_get() { return ""; }

    @Implementation
    protected static void OfflineCoverageAPI_setOfflineCoverageDownloadListener(long self, OfflineCoverageAPI o, long cb, OfflineCoverageDownloadCallback cb_) { Coverages.listener = cb; }

    @Implementation
    protected static void OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_0(long self, OfflineCoverageAPI o, long paths, StringArray paths_) {
        Coverages.paths.clear();
        Coverages.paths.addAll(Handles.<List<String>>get(paths));
    }

    @Implementation
    protected static long OfflineCoverageAPI_getCoverageCount(long self, OfflineCoverageAPI o) { return Coverages.list.size(); }

    @Implementation
    protected static String OfflineCoverageAPI_getCoverageID(long self, OfflineCoverageAPI o, long c) { return Coverages.get(c) == null ? "" : Coverages.get(c).id; }

    @Implementation
    protected static long OfflineCoverageAPI_getCoverageIndex(long self, OfflineCoverageAPI o, String id) { return Coverages.index(id); }

    @Implementation
    protected static String OfflineCoverageAPI_getCoverageName__SWIG_1(long self, OfflineCoverageAPI o, long c) { return Coverages.get(c) == null ? "" : Coverages.get(c).name; }

    @Implementation
    protected static String OfflineCoverageAPI_getAssociatedRegion__SWIG_1(long self, OfflineCoverageAPI o, long c) { return Coverages.get(c) == null ? "" : Coverages.get(c).region; }

    @Implementation
    protected static String OfflineCoverageAPI_getRealAssociatedRegion__SWIG_1(long self, OfflineCoverageAPI o, long c) { return OfflineCoverageAPI_getAssociatedRegion__SWIG_1(self, o, c); }

    @Implementation
    protected static BigInteger OfflineCoverageAPI_getCoverageSize__SWIG_1(long self, OfflineCoverageAPI o, long c) { return BigInteger.valueOf(Coverages.get(c) == null ? 0 : Coverages.get(c).size); }

    @Implementation
    protected static BigInteger OfflineCoverageAPI_getCoverageSize__SWIG_0(long self, OfflineCoverageAPI o, String id) { return OfflineCoverageAPI_getCoverageSize__SWIG_1(self, o, Coverages.index(id)); }

    @Implementation
    protected static BigInteger OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_1(long self, OfflineCoverageAPI o, long c) { return BigInteger.valueOf(Coverages.bytes(c)); }

    @Implementation
    protected static BigInteger OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_0(long self, OfflineCoverageAPI o, String id) { return BigInteger.valueOf(Coverages.bytes(Coverages.index(id))); }

    @Implementation
    protected static int OfflineCoverageAPI_getCoverageStatus__SWIG_1(long self, OfflineCoverageAPI o, long c) { return Coverages.status(c); }

    @Implementation
    protected static int OfflineCoverageAPI_getCoverageStatus__SWIG_0(long self, OfflineCoverageAPI o, String id) { return Coverages.status(Coverages.index(id)); }

    @Implementation
    protected static boolean OfflineCoverageAPI_isCoverageAvailable__SWIG_1(long self, OfflineCoverageAPI o, long c) { return Coverages.status(c) == Coverages.AVAILABLE; }

    @Implementation
    protected static boolean OfflineCoverageAPI_isCoverageAvailable__SWIG_0(long self, OfflineCoverageAPI o, String id) { return Coverages.status(Coverages.index(id)) == Coverages.AVAILABLE; }

    @Implementation
    protected static int OfflineCoverageAPI_getObsoleteCoverageCount(long self, OfflineCoverageAPI o) { return Coverages.obsolete(); }

    @Implementation
    protected static void OfflineCoverageAPI_downloadCoverage__SWIG_1(long self, OfflineCoverageAPI o, long c) { Coverages.download(c); }

    @Implementation
    protected static void OfflineCoverageAPI_stopCoverageDownload__SWIG_1(long self, OfflineCoverageAPI o, long c) { Coverages.stop(c); }

    @Implementation
    protected static void OfflineCoverageAPI_removeCoverage__SWIG_1(long self, OfflineCoverageAPI o, long c) { Coverages.remove(c); }

    // ---- NetworkAPI, its transfers and AssetLoaderAPI.extractFile

    @Implementation
    protected static void NetworkAPI_checkIfUpdateAvailableAsync__SWIG_0(long self, NetworkAPI n, String url, String local, long cb, NetworkRequestsCallback cb_) { Network.check(url, local, cb); }

    @Implementation
    protected static long NetworkAPI_queueHTTPGet__SWIG_5(long self, NetworkAPI n, String url, String target, float timeout, boolean waitForConnectivity) { return Handles.put(Network.get(url, target)); }

    @Implementation
    protected static String NetworkAPI_getMd5Sum(long self, NetworkAPI n, String file) { return Network.md5(file); }

    @Implementation
    protected static float NetworkTransferHandle_getProgress(long self, NetworkTransferHandle t) { return Handles.<Network.Transfer>get(self).progress; }

    @Implementation
    protected static boolean NetworkTransferHandle_hasTransferFinished(long self, NetworkTransferHandle t) { return Handles.<Network.Transfer>get(self).finished; }

    @Implementation
    protected static boolean NetworkTransferHandle_hasTransferSucceeded(long self, NetworkTransferHandle t) { return Handles.<Network.Transfer>get(self).finished && Handles.<Network.Transfer>get(self).succeeded; }

    @Implementation
    protected static boolean NetworkTransferHandle_hasTransferFailed(long self, NetworkTransferHandle t) { return Handles.<Network.Transfer>get(self).finished && !Handles.<Network.Transfer>get(self).succeeded; }

    @Implementation
    protected static void NetworkTransferHandle_cancelTransfer(long self, NetworkTransferHandle t) { Handles.<Network.Transfer>get(self).cancelled = true; }

    @Implementation
    protected static void delete_NetworkTransferHandle(long h) { Handles.release(h); }

    @Implementation
    protected static boolean AssetLoaderAPI_extractFile(long self, AssetLoaderAPI a, String zip, String dir) { return Network.extract(zip, dir); }

    // ==== end regions ====

    // ==== community (ServerCommunicationAPI, BaseServerRequests, XLContent, multi live tracking, Komoot, POI search, routing) ====
    // The servers are in Community (users, session, synced tracks, shares, groups, positions), LiveTracking, Komoot
    // and Routing. A server's requests object is one marker object; its smart-pointer upcasts are fresh handles of the
    // same object. Responses are Community.Response (their upcasts the same handle), arrays lists; a GeodCoordFloat
    // is a float[] {lat, lon}. Answers of the *Async calls come from the engine's thread. Where the proxies' parameter
    // names and the app's calls disagree, the app's reading counts: the partner servers' registerUserAsync takes
    // username, password, mail (as both their callers pass them; the XLContent server's reads the proxy's order);
    // changeProfileDataAsync username, mail, first and last name, password; startMultiLiveTracking the uid;
    // completeTourDownloadAsync and the Komoot callbacks a track id; RoutingServerRequests.getSeries fills distances,
    // elevations, slopes and way types.

    /** The base-class handles the upcasts made; a base delete releases only these (other servers' handles stay). */
    private static final java.util.Set<Long> serverAliases = ConcurrentHashMap.newKeySet();

    private static long serverAlias(long h) {
        long alias = Handles.put(Handles.<Object>get(h));
        serverAliases.add(alias);
        return alias;
    }

    private static void releaseAlias(long h) {
        if (serverAliases.remove(h)) Handles.release(h);
    }

    private static long serverList(List<?> l) { return Handles.put(new ArrayList<>(l)); }

    private static Community.Response xlResponse(long h) { return Handles.get(h); }

    @Implementation
    protected static long ServerCommunicationAPI_createXLContentServerRequests(long self, ServerCommunicationAPI api) { return Handles.put(Community.SERVER); }

    @Implementation
    protected static long ServerCommunicationAPI_getKomootServerRequests(long self, ServerCommunicationAPI api, long tm, TrackManagerAPI tm_) { return Handles.put(Komoot.SERVER); }

    @Implementation
    protected static long ServerCommunicationAPI_getPOISearchServerRequests(long self, ServerCommunicationAPI api) { return Handles.put("POISearchServerRequests"); }

    @Implementation
    protected static long ServerCommunicationAPI_getRoutingServerRequests(long self, ServerCommunicationAPI api, long renderer, ScarpedRendererAPI renderer_) { return Handles.put("RoutingServerRequests"); }

    @Implementation
    protected static long BaseDataServerRequests_SWIGSmartPtrUpcast(long h) { return serverAlias(h); }

    @Implementation
    protected static long XLContentServerRequests_SWIGSmartPtrUpcast(long h) { return serverAlias(h); }

    @Implementation
    protected static long KomootServerRequests_SWIGSmartPtrUpcast(long h) { return serverAlias(h); }

    @Implementation
    protected static long POISearchServerRequests_SWIGSmartPtrUpcast(long h) { return serverAlias(h); }

    @Implementation
    protected static long RoutingServerRequests_SWIGSmartPtrUpcast(long h) { return serverAlias(h); }

    @Implementation
    protected static void delete_BaseServerRequests(long h) { releaseAlias(h); }

    @Implementation
    protected static void delete_BaseDataServerRequests(long h) { releaseAlias(h); }

    @Implementation
    protected static void delete_XLContentServerRequests(long h) { Handles.release(h); }

    @Implementation
    protected static void delete_KomootServerRequests(long h) { Handles.release(h); }

    @Implementation
    protected static void delete_POISearchServerRequests(long h) { Handles.release(h); }

    @Implementation
    protected static void delete_RoutingServerRequests(long h) { Handles.release(h); }

    // ---- the account (BaseServerRequests) and the director callbacks of the community requests

    @Implementation
    protected static long new_SyncTracksProgressCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void SyncTracksProgressCallback_director_connect(SyncTracksProgressCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static void delete_SyncTracksProgressCallback(long h) { Handles.release(h); }

    @Implementation
    protected static long new_UsersRetrievedCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void UsersRetrievedCallback_director_connect(UsersRetrievedCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static void delete_UsersRetrievedCallback(long h) { Handles.release(h); }

    @Implementation
    protected static long new_GroupsChangeCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void GroupsChangeCallback_director_connect(GroupsChangeCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static void delete_GroupsChangeCallback(long h) { Handles.release(h); }

    @Implementation
    protected static void delete_XLContentRequestCallback(long h) { Handles.release(h); }

    @Implementation
    protected static void BaseServerRequests_loginAsync(long self, BaseServerRequests s, long cb, XLContentRequestCallback cb_, String login, String password) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onLoginResult(cb_, Community.login(login, password)));
    }

    /** Facebook's sign-in can't be had here: the server can't check the token and refuses it. */
    @Implementation
    protected static void BaseServerRequests_loginViaFacebookAsync(long self, BaseServerRequests s, long cb, XLContentRequestCallback cb_, String token) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onLoginResult(cb_, LoginResult.LOGIN_FAILURE.swigValue()));
    }

    @Implementation
    protected static void BaseServerRequests_logoutAsync(long self, BaseServerRequests s, long cb, XLContentRequestCallback cb_) {
        Community.later(() -> {
            int result = Community.logout();
            // in community mode live tracking runs for the logged-in user only
            if (LiveTracking.communityMode()) LiveTracking.stop();
            scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onLogoutResult(cb_, result);
        });
    }

    @Implementation
    protected static void BaseServerRequests_loggedInAsync(long self, BaseServerRequests s, long cb, XLContentRequestCallback cb_) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onLoggedInResult(cb_, Community.checkSession()));
    }

    @Implementation
    protected static int BaseServerRequests_loggedIn__SWIG_1(long self, BaseServerRequests s) { return Community.sessionState(); }

    @Implementation
    protected static void BaseServerRequests_registerUserAsync__SWIG_0(long self, BaseServerRequests s, long cb, XLContentRequestCallback cb_, String username, String mail, String password, String firstName, String lastName) {
        boolean partner = Handles.get(self) != Community.SERVER;
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onRegistrationResult(cb_, Community.register(username, partner ? mail : password, partner ? password : mail, firstName, lastName)));
    }

    @Implementation
    protected static void BaseServerRequests_changeProfileDataAsync(long self, BaseServerRequests s, long cb, XLContentRequestCallback cb_, String username, String mail, String firstName, String lastName, String password) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onChangeProfileDataResult(cb_, Community.changeProfile(username, mail, firstName, lastName, password)));
    }

    @Implementation
    protected static void BaseServerRequests_resetPasswordWithUsernameAsync(long self, BaseServerRequests s, long cb, XLContentRequestCallback cb_, String username) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onResetResult(cb_, Community.resetPassword(username)));
    }

    @Implementation
    protected static void BaseServerRequests_resetPasswordWithUsernameOrMailAddressAsync(long self, BaseServerRequests s, long cb, XLContentRequestCallback cb_, String login) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onResetResult(cb_, Community.resetPassword(login)));
    }

    @Implementation
    protected static long BaseServerRequests_getLoggedInUID(long self, BaseServerRequests s) { return Community.uid(); }

    @Implementation
    protected static String BaseServerRequests_getLoggedInUsername(long self, BaseServerRequests s) { return Community.me() == null ? "" : Community.me().username; }

    @Implementation
    protected static String BaseServerRequests_getLoggedInPassword(long self, BaseServerRequests s) { return Community.me() == null ? "" : Community.me().password; }

    @Implementation
    protected static String BaseServerRequests_getLoggedInEmail(long self, BaseServerRequests s) { return Community.me() == null ? "" : Community.me().email; }

    @Implementation
    protected static String BaseServerRequests_getLoggedInFirstName(long self, BaseServerRequests s) { return Community.me() == null ? "" : Community.me().firstName; }

    @Implementation
    protected static String BaseServerRequests_getLoggedInLastName(long self, BaseServerRequests s) { return Community.me() == null ? "" : Community.me().lastName; }

    /** The community keeps no postal address. */
    @Implementation
    protected static String BaseServerRequests_getLoggedInAddress(long self, BaseServerRequests s) { return ""; }

    @Implementation
    protected static java.util.Date BaseServerRequests_getLoggedInCreationDate(long self, BaseServerRequests s) { return new java.util.Date(Community.me() == null ? 0 : Community.me().created); }

    @Implementation
    protected static String BaseServerRequests_getLoggedInProfilePictureURL(long self, BaseServerRequests s) { return Community.picture(); }

    @Implementation
    protected static void BaseServerRequests_getLoggedInProfilePictureURLAsync(long self, BaseServerRequests s, long cb, XLContentRequestCallback cb_) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onProfilePictureURLReceived(cb_, Community.picture()));
    }

    /** The session's token: the logged-in uid ("" when nobody is). */
    @Implementation
    protected static String BaseServerRequests_getUserToken(long self, BaseServerRequests s) { return Community.uid() == Community.NO_UID ? "" : String.valueOf(Community.uid()); }

    @Implementation
    protected static void BaseServerRequests_setUserID(long self, BaseServerRequests s, long uid) {}

    @Implementation
    protected static String BaseServerRequests_getHost(long self, BaseServerRequests s) { return Community.settings.get("host").getAsString(); }

    @Implementation
    protected static String BaseServerRequests_getCookiePath(long self, BaseServerRequests s) { return Community.file("cookies.txt").getPath(); }

    @Implementation
    protected static void BaseServerRequests_setPremium(long self, BaseServerRequests s, boolean premium) { Community.setPremium(premium); }

    /** The server grants no promotion regions. */
    @Implementation
    protected static long BaseServerRequests_getPromoRegions(long self, BaseServerRequests s) { return Handles.put(new ArrayList<>()); }

    @Implementation
    protected static long new_StringTimestampPairArray__SWIG_0() { return Handles.put(new ArrayList<>()); }

    @Implementation
    protected static long StringTimestampPairArray_size(long self, StringTimestampPairArray a) { return list(self).size(); }

    @Implementation
    protected static long StringTimestampPairArray_get(long self, StringTimestampPairArray a, int i) { return Handles.put(list(self).get(i)); }

    @Implementation
    protected static void delete_StringTimestampPairArray(long h) { Handles.release(h); }

    // ---- XLContentServerRequests: tracks, shares, users

    @Implementation
    protected static void XLContentServerRequests_setTrackManager(long self, XLContentServerRequests s, long tm, TrackManagerAPI tm_) {}

    @Implementation
    protected static boolean XLContentServerRequests_syncTracks__SWIG_0(long self, XLContentServerRequests s, long tm, TrackManagerAPI tm_, long cb, SyncTracksProgressCallback cb_, long ids, IntArray ids_) {
        return Community.sync(new ArrayList<>(ShadowScarpedAPIJNI.<Integer>list(ids)), cb_);
    }

    @Implementation
    protected static boolean XLContentServerRequests_syncTracks__SWIG_1(long self, XLContentServerRequests s, long tm, TrackManagerAPI tm_, long cb, SyncTracksProgressCallback cb_) {
        return Community.sync(null, cb_);
    }

    @Implementation
    protected static boolean XLContentServerRequests_isTrackAssociatedWithServer(long self, XLContentServerRequests s, long tm, TrackManagerAPI tm_, int id) { return !Tracks.get(id).nid.equals(Community.NO_NID); }

    @Implementation
    protected static void XLContentServerRequests_deleteTrackAsync__SWIG_0(long self, XLContentServerRequests s, long cb, XLContentRequestCallback cb_, long tm, TrackManagerAPI tm_, int id, long progress, SyncTracksProgressCallback progress_) {
        Community.later(() -> {
            boolean[] deleted = {false};
            int result = Community.delete(id, deleted);
            if (deleted[0] && progress_ != null) scarpedAPIJNI.SwigDirector_SyncTracksProgressCallback_onTrackRemoved(progress_, id);
            scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onTrackRemovalResponse(cb_, result);
        });
    }

    @Implementation
    protected static void XLContentServerRequests_shareTrackAsync(long self, XLContentServerRequests s, long cb, XLContentRequestCallback cb_, BigInteger nid, long uids, UIntArray uids_) {
        List<Long> users = new ArrayList<>(ShadowScarpedAPIJNI.<Long>list(uids));
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onShareTrackResponse(cb_, Handles.put(Community.share(nid, users))));
    }

    @Implementation
    protected static void XLContentServerRequests_retrieveSharesAsync(long self, XLContentServerRequests s, long cb, XLContentRequestCallback cb_) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onRetrieveSharesResponse(cb_, Handles.put(Community.invites())));
    }

    @Implementation
    protected static void XLContentServerRequests_updateShareStateAsync(long self, XLContentServerRequests s, long cb, XLContentRequestCallback cb_, BigInteger nid, boolean accepted) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onUpdateShareResponse(cb_, Handles.put(Community.answer(nid, accepted))));
    }

    @Implementation
    protected static void XLContentServerRequests_uploadProfilePictureAsync(long self, XLContentServerRequests s, long cb, XLContentRequestCallback cb_, String path) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onProfilePictureUploadResult(cb_, Community.uploadPicture(path)));
    }

    @Implementation
    protected static void XLContentServerRequests_removeProfilePictureAsync(long self, XLContentServerRequests s, long cb, XLContentRequestCallback cb_) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onProfilePictureRemoveResult(cb_, Community.removePicture()));
    }

    private static volatile long usersRetrieved;

    @Implementation
    protected static void XLContentServerRequests_registerUsersRetrievedCallback(long self, XLContentServerRequests s, long cb, UsersRetrievedCallback cb_) { usersRetrieved = cb; }

    /** The names come with every answer here, so the request only tells the registered callback. */
    @Implementation
    protected static void XLContentServerRequests_requestUserNames(long self, XLContentServerRequests s) {
        long cb = usersRetrieved;
        Community.later(() -> {
            UsersRetrievedCallback c = Handles.get(cb);
            if (c != null) scarpedAPIJNI.SwigDirector_UsersRetrievedCallback_onUsersRetrieved(c);
        });
    }

    @Implementation
    protected static long XLContentServerRequests_getUsernames(long self, XLContentServerRequests s) {
        List<String> names = new ArrayList<>();
        for (Community.User u : Community.users()) names.add(u.username);
        return Handles.put(names);
    }

    @Implementation
    protected static String XLContentServerRequests_getUsername(long self, XLContentServerRequests s, long uid) { return Community.username(uid); }

    /** The app passes a username. */
    @Implementation
    protected static long XLContentServerRequests_getUID(long self, XLContentServerRequests s, String username) { return Community.uidOf(username); }

    /** Status 0 for the legacy answer; the uid is invalid when no user has that mail address. */
    @Implementation
    protected static long XLContentServerRequests_getUIDForMail(long self, XLContentServerRequests s, String mail) {
        Community.Response r = new Community.Response();
        r.status = 0;
        r.uid = Community.uidOfMail(mail);
        return Handles.put(r);
    }

    @Implementation
    protected static long XLContentServerRequests_getUser(long self, XLContentServerRequests s, long uid) {
        Community.User u = Community.user(uid);
        return Handles.put(u == null ? new Community.User() : u);
    }

    @Implementation
    protected static long XLContentServerRequests_listUsers(long self, XLContentServerRequests s) { return serverList(Community.users()); }

    @Implementation
    protected static String User_firstName_get(long self, User u) { return Handles.<Community.User>get(self).firstName; }

    @Implementation
    protected static String User_lastName_get(long self, User u) { return Handles.<Community.User>get(self).lastName; }

    @Implementation
    protected static String User_bereitschaft_get(long self, User u) { return Handles.<Community.User>get(self).bereitschaft; }

    @Implementation
    protected static String User_username_get(long self, User u) { return Handles.<Community.User>get(self).username; }

    @Implementation
    protected static void delete_User(long h) { Handles.release(h); }

    @Implementation
    protected static long UsersArray_size(long self, UsersArray a) { return list(self).size(); }

    @Implementation
    protected static long UsersArray_get(long self, UsersArray a, int i) { return Handles.put(list(self).get(i)); }

    @Implementation
    protected static void delete_UsersArray(long h) { Handles.release(h); }

    @Implementation
    protected static int ResponseBase_statusCode_get(long self, ResponseBase r) { return xlResponse(self).status; }

    @Implementation
    protected static String ResponseBase_statusMessage_get(long self, ResponseBase r) { return xlResponse(self).message; }

    @Implementation
    protected static void delete_ResponseBase(long h) { Handles.release(h); }

    @Implementation
    protected static long ActionResponse_SWIGUpcast(long h) { return h; }

    @Implementation
    protected static int ActionResponse_actionResult_get(long self, ActionResponse r) { return xlResponse(self).result; }

    @Implementation
    protected static void delete_ActionResponse(long h) { Handles.release(h); }

    @Implementation
    protected static long UIDActionResponse_SWIGUpcast(long h) { return h; }

    @Implementation
    protected static long UIDActionResponse_uid_get(long self, UIDActionResponse r) { return xlResponse(self).uid; }

    @Implementation
    protected static void delete_UIDActionResponse(long h) { Handles.release(h); }

    @Implementation
    protected static long ShareActionResponse_SWIGUpcast(long h) { return h; }

    @Implementation
    protected static long ShareActionResponse_notified_users_get(long self, ShareActionResponse r) { return Handles.put(xlResponse(self).notified); }

    @Implementation
    protected static void delete_ShareActionResponse(long h) { Handles.release(h); }

    @Implementation
    protected static long GetSharesResponse_SWIGUpcast(long h) { return h; }

    @Implementation
    protected static long GetSharesResponse_open_invites_get(long self, GetSharesResponse r) { return Handles.put(xlResponse(self).invites); }

    @Implementation
    protected static void delete_GetSharesResponse(long h) { Handles.release(h); }

    @Implementation
    protected static long UpdateShareActionResponse_SWIGUpcast(long h) { return h; }

    @Implementation
    protected static BigInteger UpdateShareActionResponse_nid_get(long self, UpdateShareActionResponse r) { return xlResponse(self).nid; }

    @Implementation
    protected static void delete_UpdateShareActionResponse(long h) { Handles.release(h); }

    @Implementation
    protected static long SharesArray_size(long self, SharesArray a) { return list(self).size(); }

    @Implementation
    protected static long SharesArray_get(long self, SharesArray a, int i) { return Handles.put(list(self).get(i)); }

    @Implementation
    protected static BigInteger OpenInvite_original_nid_get(long self, OpenInvite i) { return Handles.<Community.Invite>get(self).nid; }

    @Implementation
    protected static long OpenInvite_sharer_uid_get(long self, OpenInvite i) { return Handles.<Community.Invite>get(self).sharer; }

    @Implementation
    protected static String OpenInvite_sharer_name_get(long self, OpenInvite i) { return Handles.<Community.Invite>get(self).sharerName; }

    @Implementation
    protected static String OpenInvite_track_name_get(long self, OpenInvite i) { return Handles.<Community.Invite>get(self).trackName; }

    // ---- multi live tracking (TrackManagerAPI) and its groups

    @Implementation
    protected static void TrackManagerAPI_registerMultiLiveTrackingCallback(long self, TrackManagerAPI tm, long cb, MultiLiveTrackingCallback cb_) { LiveTracking.register(cb); }

    @Implementation
    protected static boolean TrackManagerAPI_isMultiLiveTrackingCommunityMode(long self, TrackManagerAPI tm) { return LiveTracking.communityMode(); }

    @Implementation
    protected static long TrackManagerAPI_getMultiLiveTrackingServerRequestsObject(long self, TrackManagerAPI tm) { return Handles.put(Community.SERVER); }

    @Implementation
    protected static long TrackManagerAPI_startMultiLiveTracking__SWIG_0(long self, TrackManagerAPI tm, long uid, String prefix) { return LiveTracking.start(uid) ? Handles.put(Community.SERVER) : 0; }

    @Implementation
    protected static long TrackManagerAPI_startMultiLiveTracking__SWIG_1(long self, TrackManagerAPI tm, long uid) { return LiveTracking.start(uid) ? Handles.put(Community.SERVER) : 0; }

    @Implementation
    protected static void TrackManagerAPI_stopMultiLiveTracking(long self, TrackManagerAPI tm) { LiveTracking.stop(); }

    @Implementation
    protected static boolean TrackManagerAPI_isMultiLiveTrackingActive(long self, TrackManagerAPI tm) { return LiveTracking.active(); }

    @Implementation
    protected static void TrackManagerAPI_addMultiLiveTrackingSample__SWIG_0(long self, TrackManagerAPI tm, long uid, float lat, float lon, float height, float accuracy, java.util.Date time, boolean filtered) {
        LiveTracking.sample(uid, lat, lon, height, time.getTime());
    }

    @Implementation
    protected static long TrackManagerAPI_getMultiLiveTrackingUID__SWIG_0(long self, TrackManagerAPI tm) { return LiveTracking.uid; }

    @Implementation
    protected static long TrackManagerAPI_getMultiLiveTrackingUID__SWIG_1(long self, TrackManagerAPI tm, int trackId) { return LiveTracking.uidOf(trackId); }

    @Implementation
    protected static int TrackManagerAPI_getMultiLiveTrackingTrackId(long self, TrackManagerAPI tm, long uid) { return LiveTracking.trackOf(uid); }

    @Implementation
    protected static boolean TrackManagerAPI_isMultiLiveTrackingTrack(long self, TrackManagerAPI tm, int trackId) { return LiveTracking.uidOf(trackId) != Community.NO_UID; }

    @Implementation
    protected static String TrackManagerAPI_getMLTFriendNameForTrack(long self, TrackManagerAPI tm, int trackId) { return LiveTracking.name(trackId); }

    @Implementation
    protected static long new_TrackManagerAPI_MLTFriendListEntry__SWIG_0() { return Handles.put(new String[] {""}); }

    @Implementation
    protected static void TrackManagerAPI_MLTFriendListEntry_name_set(long self, TrackManagerAPI.MLTFriendListEntry e, String name) { Handles.<String[]>get(self)[0] = name; }

    @Implementation
    protected static void delete_TrackManagerAPI_MLTFriendListEntry(long h) { Handles.release(h); }

    @Implementation
    protected static void TrackManagerAPI_addMLTFriend(long self, TrackManagerAPI tm, long uid, long entry, TrackManagerAPI.MLTFriendListEntry entry_) { LiveTracking.friends.put(uid, Handles.<String[]>get(entry)[0]); }

    @Implementation
    protected static long TrackManagerAPI_getMultiLiveTrackingEnabledTrackIds(long self, TrackManagerAPI tm) { return serverList(LiveTracking.users(true)); }

    @Implementation
    protected static boolean TrackManagerAPI_enableMultiLiveTrackingUser(long self, TrackManagerAPI tm, long uid, boolean enable) {
        LiveTracking.enable(uid, enable);
        return true;
    }

    @Implementation
    protected static long TrackManagerAPI_getMultiLiveTrackingLastUpdate(long self, TrackManagerAPI tm, long uid, long position, GeodCoordFloat position_) { return LiveTracking.lastUpdate(uid, Handles.get(position)); }

    @Implementation
    protected static long TrackManagerAPI_getMultiLiveTrackingTrackColor__SWIG_0(long self, TrackManagerAPI tm, long uid, boolean selected) { return Handles.put(LiveTracking.color(uid, selected)); }

    @Implementation
    protected static long TrackManagerAPI_getMultiLiveTrackingTrackColor__SWIG_1(long self, TrackManagerAPI tm, long uid) { return Handles.put(LiveTracking.color(uid, true)); }

    @Implementation
    protected static long TrackManagerAPI_getMultiLiveTrackingUserIndex(long self, TrackManagerAPI tm, long uid) { return LiveTracking.index(uid); }

    /** The community gives its users no abbreviation; the app labels them by index and initials. */
    @Implementation
    protected static String TrackManagerAPI_getMultiLiveTrackingUserAbbreviation(long self, TrackManagerAPI tm, long uid) { return ""; }

    @Implementation
    protected static long TrackManagerAPI_getMultiLiveTrackingSessionIdsArray(long self, TrackManagerAPI tm) { return serverList(new ArrayList<>(LiveTracking.sessions().tracks.keySet())); }

    @Implementation
    protected static long TrackManagerAPI_getMultiLiveTrackingSession(long self, TrackManagerAPI tm, long session) {
        List<Integer> ids = new ArrayList<>();
        for (int id : LiveTracking.sessions().tracks.getOrDefault(session, new ArrayList<>()))
            if (Tracks.find(id) != null) ids.add(id);
        return Handles.put(ids);
    }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingGetGroups(long self, TrackManagerAPI tm) { return serverList(LiveTracking.groups()); }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingGroupCreate(long self, TrackManagerAPI tm, String name, long members, UIntArray members_) {
        LiveTracking.create(name, ShadowScarpedAPIJNI.<Long>list(members));
        return LiveTracking.message();
    }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingGroupInvite__SWIG_0(long self, TrackManagerAPI tm, long gid, long members, UIntArray members_) {
        LiveTracking.invite(gid, ShadowScarpedAPIJNI.<Long>list(members));
        return LiveTracking.message();
    }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingGroupKick(long self, TrackManagerAPI tm, long gid, long uid) {
        LiveTracking.kick(gid, uid);
        return LiveTracking.message();
    }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingGroupLeave(long self, TrackManagerAPI tm, long gid) {
        LiveTracking.leave(gid);
        return LiveTracking.message();
    }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingGroupFinish(long self, TrackManagerAPI tm, long gid) {
        LiveTracking.finish(gid);
        return LiveTracking.message();
    }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingGroupRename(long self, TrackManagerAPI tm, long gid, String name) {
        LiveTracking.rename(gid, name);
        return LiveTracking.message();
    }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingGroupSetActive(long self, TrackManagerAPI tm, long gid, boolean active) {
        LiveTracking.setActive(gid, active, false);
        return LiveTracking.message();
    }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingGroupAcceptInvitation(long self, TrackManagerAPI tm, long gid) {
        LiveTracking.setActive(gid, true, true);
        return LiveTracking.message();
    }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingGetPossibleSkills(long self, TrackManagerAPI tm) { return Handles.put(LiveTracking.skills()); }

    @Implementation
    protected static String TrackManagerAPI_multiLiveTrackingGetUserSkill(long self, TrackManagerAPI tm, long uid) { return LiveTracking.skill(uid); }

    @Implementation
    protected static long TrackManagerAPI_multiLiveTrackingUserUpdate__SWIG_1(long self, TrackManagerAPI tm, String skill) {
        LiveTracking.setSkill(skill);
        return LiveTracking.message();
    }

    /** Friend requests only come from other devices; answering one tells the app its friend list changed. */
    @Implementation
    protected static long TrackManagerAPI_sendMLTFriendAccept(long self, TrackManagerAPI tm, long uid) {
        LiveTracking.tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingFriendListChanged(c));
        return LiveTracking.message();
    }

    @Implementation
    protected static long TrackManagerAPI_sendMLTFriendDelete(long self, TrackManagerAPI tm, long uid) {
        LiveTracking.tell(c -> scarpedAPIJNI.SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingFriendListChanged(c));
        return LiveTracking.message();
    }

    @Implementation
    protected static long MLTIDArray_size(long self, MLTIDArray a) { return list(self).size(); }

    @Implementation
    protected static long MLTIDArray_get(long self, MLTIDArray a, int i) { return Handles.put(list(self).get(i)); }

    @Implementation
    protected static void delete_MLTIDArray(long h) { Handles.release(h); }

    @Implementation
    protected static int TrackManagerAPI_MLTTrackId_trackId_get(long self, TrackManagerAPI.MLTTrackId id) { return (int) Handles.<long[]>get(self)[1]; }

    @Implementation
    protected static long TrackManagerAPI_MLTTrackId_uid_get(long self, TrackManagerAPI.MLTTrackId id) { return Handles.<long[]>get(self)[0]; }

    @Implementation
    protected static long GroupArray_size(long self, GroupArray a) { return list(self).size(); }

    @Implementation
    protected static long GroupArray_get(long self, GroupArray a, int i) { return Handles.put(list(self).get(i)); }

    @Implementation
    protected static void delete_GroupArray(long h) { Handles.release(h); }

    @Implementation
    protected static long Group_gid_get(long self, Group g) { return Handles.<Community.Group>get(self).gid; }

    @Implementation
    protected static String Group_name_get(long self, Group g) { return Handles.<Community.Group>get(self).name; }

    @Implementation
    protected static long Group_getOwner(long self, Group g) { return Handles.<Community.Group>get(self).owner; }

    @Implementation
    protected static long Group_listMembers(long self, Group g) { return Handles.put(new ArrayList<>(Handles.<Community.Group>get(self).members.keySet())); }

    @Implementation
    protected static long Group_members_get(long self, Group g) { return Handles.put(Handles.<Community.Group>get(self).members); }

    @Implementation
    protected static long GroupMembersMap_get(long self, GroupMembersMap m, long uid) { return Handles.put(Handles.<Map<Long, Community.Membership>>get(self).get(uid)); }

    @Implementation
    protected static boolean GroupMembership_accepted_get(long self, GroupMembership m) { return Handles.<Community.Membership>get(self).accepted; }

    @Implementation
    protected static boolean GroupMembership_active_get(long self, GroupMembership m) { return Handles.<Community.Membership>get(self).active; }

    @Implementation
    protected static boolean GroupMembership_owner_get(long self, GroupMembership m) { return Handles.<Community.Membership>get(self).owner; }

    @Implementation
    protected static java.util.Date GroupMembership_last_state_change_get(long self, GroupMembership m) { return new java.util.Date(Handles.<Community.Membership>get(self).changed); }

    // ---- Komoot

    @Implementation
    protected static long new_KomootServerRequestsCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void KomootServerRequestsCallback_director_connect(KomootServerRequestsCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static void delete_KomootServerRequestsCallback(long h) { Handles.release(h); }

    @Implementation
    protected static void KomootServerRequests_setUserAccessToken(long self, KomootServerRequests s, String userId, String token) { Komoot.login(userId, token); }

    @Implementation
    protected static void KomootServerRequests_updateToursListAsync(long self, KomootServerRequests s, long cb, KomootServerRequestsCallback cb_) {
        Community.later(() -> {
            List<Integer> added = new ArrayList<>();
            Komoot.Result r = Komoot.list(added);
            scarpedAPIJNI.SwigDirector_KomootServerRequestsCallback_onToursListUpdated(cb_, Handles.put(r), Handles.put(added));
        });
    }

    @Implementation
    protected static void KomootServerRequests_completeTourDownloadAsync__SWIG_1(long self, KomootServerRequests s, int trackId, long cb, KomootServerRequestsCallback cb_) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_KomootServerRequestsCallback_onCompleteTourDownload(cb_, Handles.put(Komoot.download(trackId)), trackId));
    }

    @Implementation
    protected static void KomootServerRequests_uploadTrackAsync(long self, KomootServerRequests s, int trackId, long cb, KomootServerRequestsCallback cb_) {
        Community.later(() -> scarpedAPIJNI.SwigDirector_KomootServerRequestsCallback_onCompleteTourUpload(cb_, Handles.put(Komoot.upload(trackId)), trackId));
    }

    @Implementation
    protected static long new_KomootServerRequests_ResultBase() { return Handles.put(new Komoot.Result()); }

    @Implementation
    protected static int KomootServerRequests_ResultBase_code_get(long self, KomootServerRequests.ResultBase r) { return Handles.<Komoot.Result>get(self).code; }

    @Implementation
    protected static void KomootServerRequests_ResultBase_code_set(long self, KomootServerRequests.ResultBase r, int code) { Handles.<Komoot.Result>get(self).code = code; }

    @Implementation
    protected static String KomootServerRequests_ResultBase_errorString_get(long self, KomootServerRequests.ResultBase r) { return Handles.<Komoot.Result>get(self).errorString; }

    @Implementation
    protected static void KomootServerRequests_ResultBase_errorString_set(long self, KomootServerRequests.ResultBase r, String s) { Handles.<Komoot.Result>get(self).errorString = s; }

    @Implementation
    protected static String KomootServerRequests_ResultBase_errorMessage_get(long self, KomootServerRequests.ResultBase r) { return Handles.<Komoot.Result>get(self).errorMessage; }

    @Implementation
    protected static void KomootServerRequests_ResultBase_errorMessage_set(long self, KomootServerRequests.ResultBase r, String s) { Handles.<Komoot.Result>get(self).errorMessage = s; }

    @Implementation
    protected static void delete_KomootServerRequests_ResultBase(long h) { Handles.release(h); }

    // ---- POI search: the shapes whose name holds the query (any case); a POI is the shape itself

    @Implementation
    protected static long POISearchServerRequests_queryPOIs(long self, POISearchServerRequests s, String query) {
        List<Shapes.Shape> pois = new ArrayList<>();
        for (Shapes.Shape shape : Shapes.shapes.values())
            if (!query.trim().isEmpty() && shape.name.toLowerCase(java.util.Locale.ROOT).contains(query.trim().toLowerCase(java.util.Locale.ROOT))) pois.add(shape);
        return Handles.put(new Object[] {query.trim().isEmpty() ? 400 : 200, pois});
    }

    @Implementation
    protected static void POISearchServerRequests_abortAllTransfers(long self, POISearchServerRequests s) {}

    @Implementation
    protected static long POISearchServerRequests_ResultQueryPOIs_SWIGUpcast(long h) { return h; }

    @Implementation
    protected static int POISearchServerRequests_ResultBase_code_get(long self, POISearchServerRequests.ResultBase r) { return (Integer) Handles.<Object[]>get(self)[0]; }

    @Implementation
    protected static long POISearchServerRequests_ResultQueryPOIs_pois_get(long self, POISearchServerRequests.ResultQueryPOIs r) { return Handles.put(Handles.<Object[]>get(self)[1]); }

    @Implementation
    protected static void delete_POISearchServerRequests_ResultQueryPOIs(long h) { Handles.release(h); }

    @Implementation
    protected static void delete_POISearchServerRequests_ResultBase(long h) { Handles.release(h); }

    @Implementation
    protected static long POIArray_size(long self, POIArray a) { return list(self).size(); }

    @Implementation
    protected static long POIArray_get(long self, POIArray a, int i) { return Handles.put(list(self).get(i)); }

    @Implementation
    protected static String POISearchServerRequests_POI_name_get(long self, POISearchServerRequests.POI p) { return Handles.<Shapes.Shape>get(self).name; }

    @Implementation
    protected static String POISearchServerRequests_POI_icon_get(long self, POISearchServerRequests.POI p) { return Handles.<Shapes.Shape>get(self).attributes.getOrDefault("icon", ""); }

    @Implementation
    protected static long POISearchServerRequests_POI_coordinate_get(long self, POISearchServerRequests.POI p) {
        Tracks.Sample s = Handles.<Shapes.Shape>get(self).points.samples.get(0);
        return Handles.put(new float[] {s.lat, s.lon});
    }

    // ---- the routing server of the topo map (RoutingServerRequests)

    @Implementation
    protected static long InvalidRouteID_get() { return 0; }

    @Implementation
    protected static short RoutingServerRequests_WayTypeCount_get() { return (short) Routing.wayTypeColors.size(); }

    @Implementation
    protected static long new_RoutingServerRequestsCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void RoutingServerRequestsCallback_director_connect(RoutingServerRequestsCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static void delete_RoutingServerRequestsCallback(long h) { Handles.release(h); }

    @Implementation
    protected static void RoutingServerRequests_setTrackManagerAPI(long self, RoutingServerRequests s, long tm, TrackManagerAPI tm_) {}

    /** Type: Hike 0, MTB 1; weighting: Fastest 0, Shortest 1, LowestEnergy 2; one flag a way type. Answers 200 with the route, or 400. */
    @Implementation
    protected static void RoutingServerRequests_routeAsync__SWIG_1(long self, RoutingServerRequests s, long start, GeodCoordFloat start_, long end, GeodCoordFloat end_, int type, int weighting,
                                                                   long via, GeodCoordArray via_, long filter, BoolVector filter_, long cb, RoutingServerRequestsCallback cb_) {
        float[] from = Handles.<float[]>get(start).clone(), to = Handles.<float[]>get(end).clone();
        List<float[]> stops = new ArrayList<>(ShadowScarpedAPIJNI.<float[]>list(via));
        List<Boolean> allowed = ShadowScarpedAPIJNI.list(filter);
        boolean[] types = new boolean[allowed.size()];
        for (int i = 0; i < types.length; i++) types[i] = allowed.get(i);
        Community.later(() -> {
            Routing.Route route = Routing.plan(from, to, stops, type, weighting, types);
            Routing.Result r = new Routing.Result();
            if (route.error.isEmpty()) r.routeId = Routing.keep(route, type).id;
            else {
                r.code = 400;
                r.errorString = "Bad Request";
                r.errorMessage = route.error;
            }
            scarpedAPIJNI.SwigDirector_RoutingServerRequestsCallback_onRouteResult(cb_, Handles.put(r));
        });
    }

    @Implementation
    protected static long RoutingServerRequests_getRouteIDs(long self, RoutingServerRequests s) { return serverList(new ArrayList<>(Routing.routes().keySet())); }

    @Implementation
    protected static long RoutingServerRequests_getRoute(long self, RoutingServerRequests s, long id) { return Handles.put(Routing.route(id)); }

    @Implementation
    protected static void RoutingServerRequests_setName(long self, RoutingServerRequests s, long id, String name) { Routing.rename(id, name); }

    @Implementation
    protected static int RoutingServerRequests_getCorrespondingTrackId(long self, RoutingServerRequests s, long id) { return Routing.route(id).trackId; }

    @Implementation
    protected static void RoutingServerRequests_persistRoute(long self, RoutingServerRequests s, long id) { Routing.persist(id); }

    @Implementation
    protected static void RoutingServerRequests_deleteRoute(long self, RoutingServerRequests s, long id) { Routing.routes().remove(id); }

    @Implementation
    protected static boolean RoutingServerRequests_isRenderingEnabled(long self, RoutingServerRequests s, long id) { return Routing.route(id).rendering; }

    @Implementation
    protected static long RoutingServerRequests_getWayTypeColor(long self, RoutingServerRequests s, short type) { return Handles.put(Routing.wayTypeColors.get(Math.min(type, Routing.wayTypeColors.size() - 1)).clone()); }

    @Implementation
    protected static long RoutingServerRequests_getSlopeColor(long self, RoutingServerRequests s, float slope) { return Handles.put(Routing.slopeColor(slope)); }

    @Implementation
    protected static void RoutingServerRequests_setRenderMode(long self, RoutingServerRequests s, int mode) { Routing.renderMode = mode; }

    @Implementation
    protected static int RoutingServerRequests_getRenderMode(long self, RoutingServerRequests s) { return Routing.renderMode; }

    /** Per point: the distance from the start (m), the elevation, the slope (%) and the way type of the stretch that begins there. */
    @Implementation
    protected static void RoutingServerRequests_getSeries(long self, RoutingServerRequests s, long id, long distances, FloatArray d_, long elevations, FloatArray e_, long slopes, FloatArray s_, long types, UCharArray t_) {
        List<float[]> points = Routing.route(id).points;
        List<Integer> stretches = Routing.route(id).types;
        double total = 0;
        for (int i = 0; i < points.size(); i++) {
            total += i == 0 ? 0 : Routing.distance(points.get(i - 1), points.get(i));
            int stretch = Math.min(i, points.size() - 2);
            ShadowScarpedAPIJNI.<Float>list(distances).add((float) total);
            ShadowScarpedAPIJNI.<Float>list(elevations).add(points.get(i)[2]);
            ShadowScarpedAPIJNI.<Float>list(slopes).add(Routing.slope(points.get(stretch), points.get(stretch + 1)));
            ShadowScarpedAPIJNI.<Short>list(types).add(stretches.get(stretch).shortValue());
        }
    }

    @Implementation
    protected static void RoutingServerRequests_abortAllTransfers(long self, RoutingServerRequests s) {}

    @Implementation
    protected static int RoutingServerRequests_ResultBase_code_get(long self, RoutingServerRequests.ResultBase r) { return Handles.<Routing.Result>get(self).code; }

    @Implementation
    protected static String RoutingServerRequests_ResultBase_errorString_get(long self, RoutingServerRequests.ResultBase r) { return Handles.<Routing.Result>get(self).errorString; }

    @Implementation
    protected static String RoutingServerRequests_ResultBase_errorMessage_get(long self, RoutingServerRequests.ResultBase r) { return Handles.<Routing.Result>get(self).errorMessage; }

    @Implementation
    protected static long RoutingServerRequests_ResultRoute_SWIGUpcast(long h) { return h; }

    @Implementation
    protected static long RoutingServerRequests_ResultRoute_routeID_get(long self, RoutingServerRequests.ResultRoute r) { return Handles.<Routing.Result>get(self).routeId; }

    @Implementation
    protected static void delete_RoutingServerRequests_ResultRoute(long h) { Handles.release(h); }

    @Implementation
    protected static void delete_RoutingServerRequests_ResultBase(long h) { Handles.release(h); }

    private static Routing.Route routeData(long h) { return Handles.get(h); }

    @Implementation
    protected static float RoutingServerRequests_RouteData_distance_get(long self, RoutingServerRequests.RouteData r) { return routeData(self).distance; }

    @Implementation
    protected static BigInteger RoutingServerRequests_RouteData_durationMS_get(long self, RoutingServerRequests.RouteData r) { return BigInteger.valueOf(routeData(self).durationMs); }

    @Implementation
    protected static float RoutingServerRequests_RouteData_ascent_get(long self, RoutingServerRequests.RouteData r) { return routeData(self).ascent; }

    @Implementation
    protected static float RoutingServerRequests_RouteData_descent_get(long self, RoutingServerRequests.RouteData r) { return routeData(self).descent; }

    @Implementation
    protected static float RoutingServerRequests_RouteData_elevationMax_get(long self, RoutingServerRequests.RouteData r) { return routeData(self).max; }

    @Implementation
    protected static float RoutingServerRequests_RouteData_elevationMin_get(long self, RoutingServerRequests.RouteData r) { return routeData(self).min; }

    @Implementation
    protected static long RoutingServerRequests_RouteData_points_get(long self, RoutingServerRequests.RouteData r) { return Handles.put(routeData(self).points); }

    @Implementation
    protected static long RoutingServerRequests_RouteData_segmentsWayType_get(long self, RoutingServerRequests.RouteData r) { return Handles.put(routeData(self).wayTypeSegments); }

    @Implementation
    protected static long RoutingServerRequests_RouteData_segmentsSlope_get(long self, RoutingServerRequests.RouteData r) { return Handles.put(routeData(self).slopeSegments); }

    @Implementation
    protected static long WayTypeSegments_size(long self, WayTypeSegments a) { return list(self).size(); }

    @Implementation
    protected static long WayTypeSegments_get(long self, WayTypeSegments a, int i) { return Handles.put(list(self).get(i)); }

    @Implementation
    protected static long RoutingServerRequests_RouteData_WayTypeSegment_index_get(long self, RoutingServerRequests.RouteData.WayTypeSegment w) { return Handles.<long[]>get(self)[0]; }

    @Implementation
    protected static short RoutingServerRequests_RouteData_WayTypeSegment_type_get(long self, RoutingServerRequests.RouteData.WayTypeSegment w) { return (short) Handles.<long[]>get(self)[1]; }

    @Implementation
    protected static long SlopeSegments_size(long self, SlopeSegments a) { return list(self).size(); }

    @Implementation
    protected static long SlopeSegments_get(long self, SlopeSegments a, int i) { return Handles.put(list(self).get(i)); }

    @Implementation
    protected static long RoutingServerRequests_RouteData_SlopeSegment_index_get(long self, RoutingServerRequests.RouteData.SlopeSegment w) { return (long) Handles.<float[]>get(self)[0]; }

    @Implementation
    protected static float RoutingServerRequests_RouteData_SlopeSegment_slope_get(long self, RoutingServerRequests.RouteData.SlopeSegment w) { return Handles.<float[]>get(self)[1]; }

    @Implementation
    protected static long new_BoolVector__SWIG_0() { return Handles.put(new ArrayList<Boolean>()); }

    @Implementation
    protected static void BoolVector_add(long self, BoolVector v, boolean b) { list(self).add(b); }

    @Implementation
    protected static void delete_BoolVector(long h) { Handles.release(h); }

    @Implementation
    protected static long new_UCharArray__SWIG_0() { return Handles.put(new ArrayList<Short>()); }

    @Implementation
    protected static long UCharArray_size(long self, UCharArray a) { return list(self).size(); }

    @Implementation
    protected static short UCharArray_get(long self, UCharArray a, int i) { return Handles.<List<Short>>get(self).get(i); }

    @Implementation
    protected static void delete_UCharArray(long h) { Handles.release(h); }

    @Implementation
    protected static boolean SizeTypeArray_isEmpty(long self, SizeTypeArray a) { return list(self).isEmpty(); }

    /** Balloon routing: a temporary track of origin Routing along the way network (hiking, fastest), or the invalid id. */
    @Implementation
    protected static int TrackManagerAPI_getRouting(long self, TrackManagerAPI tm, float startLat, float startLon, float endLat, float endLon) {
        Routing.Route r = Routing.plan(new float[] {startLat, startLon}, new float[] {endLat, endLon}, new ArrayList<>(), Routing.HIKE, Routing.FASTEST, new boolean[0]);
        return r.error.isEmpty() ? Routing.track(r, Routing.HIKE).id : -1;
    }

    // ---- the 3D map's routing (RoutingAPI) over the shape database

    @Implementation
    protected static int RoutingAPI_fastest_get() { return Routing.D_FASTEST; }

    @Implementation
    protected static int RoutingAPI_easy_get() { return Routing.D_EASY; }

    @Implementation
    protected static int RoutingAPI_medium_get() { return Routing.D_MEDIUM; }

    @Implementation
    protected static int RoutingAPI_hard_get() { return Routing.D_HARD; }

    @Implementation
    protected static int RoutingAPI_shortest_get() { return Routing.D_SHORTEST; }

    @Implementation
    protected static String RoutingAPI_DummyRoutePartClassName_get() { return Routing.DUMMY; }

    @Implementation
    protected static void RoutingAPI_initialize(long self, RoutingAPI r) { Routing.initialize(); }

    @Implementation
    protected static long RoutingAPI_getRoutingPointNames(long self, RoutingAPI r) { return Handles.put(Routing.routingPointNames()); }

    @Implementation
    protected static long RoutingAPI_computeCombinedRouteParts__SWIG_0(long self, RoutingAPI r, long start, GeodCoordDouble start_, long end, GeodCoordDouble end_, int difficulty, long points, RoutingPointArray points_) {
        List<float[]> stops = new ArrayList<>();
        for (double[] p : ShadowScarpedAPIJNI.<double[]>list(points)) stops.add(new float[] {(float) p[0], (float) p[1]});
        double[] from = Handles.get(start), to = Handles.get(end);
        return serverList(Routing.parts(new float[] {(float) from[0], (float) from[1]}, new float[] {(float) to[0], (float) to[1]}, stops, difficulty));
    }

    @Implementation
    protected static long RoutingAPI_computeRouteProgress(long self, RoutingAPI r, long parts, CombinedRoutePartArray parts_, long position, GeodCoordHDouble position_) {
        double[] p = Handles.get(position);
        return Handles.put(new long[] {Routing.progress(ShadowScarpedAPIJNI.list(parts), new float[] {(float) p[0], (float) p[1]})});
    }

    @Implementation
    protected static long RoutingAPI_RouteProgress_currentRoutePartIndex_get(long self, RoutingAPI.RouteProgress p) { return Handles.<long[]>get(self)[0]; }

    @Implementation
    protected static void delete_RoutingAPI_RouteProgress(long h) { Handles.release(h); }

    @Implementation
    protected static long new_CombinedRoutePartArray__SWIG_0() { return Handles.put(new ArrayList<Routing.Part>()); }

    @Implementation
    protected static long CombinedRoutePartArray_get(long self, CombinedRoutePartArray a, int i) { return Handles.put(list(self).get(i)); }

    @Implementation
    protected static boolean CombinedRoutePartArray_isEmpty(long self, CombinedRoutePartArray a) { return list(self).isEmpty(); }

    @Implementation
    protected static long CombinedRoutePartArray_size(long self, CombinedRoutePartArray a) { return list(self).size(); }

    @Implementation
    protected static void delete_CombinedRoutePartArray(long h) { Handles.release(h); }

    @Implementation
    protected static long CombinedRoutePart_shapes_get(long self, CombinedRoutePart p) { return Handles.put(Handles.<Routing.Part>get(self).shapes); }

    @Implementation
    protected static double CombinedRoutePart_length_get(long self, CombinedRoutePart p) { return Handles.<Routing.Part>get(self).length; }

    @Implementation
    protected static double CombinedRoutePart_duration_get(long self, CombinedRoutePart p) { return Handles.<Routing.Part>get(self).duration; }

    @Implementation
    protected static String CombinedRoutePart_shapeClass_get(long self, CombinedRoutePart p) { return Handles.<Routing.Part>get(self).cls; }

    @Implementation
    protected static long new_RoutingPointArray__SWIG_0() { return Handles.put(new ArrayList<double[]>()); }

    @Implementation
    protected static void RoutingPointArray_add(long self, RoutingPointArray a, long p, GeodCoordDouble p_) { Handles.<List<double[]>>get(self).add(Handles.<double[]>get(p).clone()); }

    @Implementation
    protected static void delete_RoutingPointArray(long h) { Handles.release(h); }
    // ==== end community ====

    // ==== partners (ELAAlpin mission server and message broker, SkiAmade, Berchtesgaden) ====
    // The three partner servers are in Missions (Bergwacht mission server and message broker), SkiAmade
    // (weather) and Berchtesgaden (events and path conditions). Their accounts are the engine's one login
    // session (Community), which the BaseServerRequests natives serve for every server. Each server and the
    // broker client is one object with a stable handle; an upcast hands on the same handle.

    @Implementation
    protected static BigInteger InvalidMissionID_get() { return Missions.INVALID; }

    @Implementation
    protected static long ServerCommunicationAPI_getBerchtesgadenServerRequests(long self, ServerCommunicationAPI s) { return api("BerchtesgadenServerRequests"); }

    @Implementation
    protected static long ServerCommunicationAPI_getSkiAmadeServerRequests(long self, ServerCommunicationAPI s, long regions, DynamicRegionsAPI regions_) { return api("SkiAmadeServerRequests"); }

    @Implementation
    protected static long ServerCommunicationAPI_getELAAlpinServerRequests(long self, ServerCommunicationAPI s, long broker, MessageBrokerClientAPI broker_, long tm, TrackManagerAPI tm_) {
        Missions.open();
        return api("ELAAlpinServerRequests");
    }

    @Implementation
    protected static long SkiAmadeServerRequests_SWIGSmartPtrUpcast(long h) { return h; }

    @Implementation
    protected static long ELAAlpinServerRequests_SWIGSmartPtrUpcast(long h) { return h; }

    @Implementation
    protected static long ELAAlpinMessageBrokerClient_SWIGSmartPtrUpcast(long h) { return h; }

    @Implementation
    protected static long ELAAlpinMessageBrokerCallback_SWIGUpcast(long h) { return h; }

    @Implementation
    protected static long new_BerchtesgadenServerRequestsCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void BerchtesgadenServerRequestsCallback_director_connect(BerchtesgadenServerRequestsCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static long new_SkiAmadeServerRequestsCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void SkiAmadeServerRequestsCallback_director_connect(SkiAmadeServerRequestsCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static long new_ELAAlpinServerRequestsCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void ELAAlpinServerRequestsCallback_director_connect(ELAAlpinServerRequestsCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    @Implementation
    protected static long new_ELAAlpinMessageBrokerCallback() { return Handles.put(new Object()); }

    @Implementation
    protected static void ELAAlpinMessageBrokerCallback_director_connect(ELAAlpinMessageBrokerCallback obj, long cptr, boolean memOwn, boolean weak) { Handles.connect(cptr, obj); }

    // ---- Berchtesgaden: events and path conditions

    @Implementation
    protected static void BerchtesgadenServerRequests_registerBerchtesgadenServerRequestsCallback(long self, BerchtesgadenServerRequests s, long cb, BerchtesgadenServerRequestsCallback cb_) {
        Berchtesgaden.register(cb);
    }

    @Implementation
    protected static void BerchtesgadenServerRequests_triggerPathConditionsUpdate(long self, BerchtesgadenServerRequests s) { Berchtesgaden.update(false); }

    @Implementation
    protected static java.util.Date BerchtesgadenServerRequests_getPathConditionsLastUpdate(long self, BerchtesgadenServerRequests s) { return new java.util.Date(Berchtesgaden.lastUpdate); }

    @Implementation
    protected static long BerchtesgadenServerRequests_getEvents(long self, BerchtesgadenServerRequests s) { return Handles.put(new ArrayList<>(Berchtesgaden.events)); }

    @Implementation
    protected static long BSREventArray_size(long self, BSREventArray a) { return list(self).size(); }

    @Implementation
    protected static long BSREventArray_get(long self, BSREventArray a, int i) { return Handles.put(list(self).get(i)); }

    @Implementation
    protected static void delete_BSREventArray(long h) { Handles.release(h); }

    @Implementation
    protected static String BerchtesgadenServerRequests_Event_title_get(long self, BerchtesgadenServerRequests.Event e) { return Handles.<Berchtesgaden.Event>get(self).title; }

    @Implementation
    protected static String BerchtesgadenServerRequests_Event_description_get(long self, BerchtesgadenServerRequests.Event e) { return Handles.<Berchtesgaden.Event>get(self).description; }

    @Implementation
    protected static long BerchtesgadenServerRequests_Event_dates_get(long self, BerchtesgadenServerRequests.Event e) { return Handles.put(Handles.<Berchtesgaden.Event>get(self).dates); }

    @Implementation
    protected static long BSREventDateArray_size(long self, BSREventDateArray a) { return list(self).size(); }

    @Implementation
    protected static long BSREventDateArray_get(long self, BSREventDateArray a, int i) { return Handles.put(list(self).get(i)); }

    /** A fresh Date each time: the app shifts the one it gets to its time zone. */
    @Implementation
    protected static java.util.Date BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_get(long self, BerchtesgadenServerRequests.Event.Date d) {
        return new java.util.Date(Handles.<java.util.Date[]>get(self)[0].getTime());
    }

    @Implementation
    protected static java.util.Date BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_get(long self, BerchtesgadenServerRequests.Event.Date d) {
        return new java.util.Date(Handles.<java.util.Date[]>get(self)[1].getTime());
    }

    // ---- SkiAmade: weather of the ski regions

    @Implementation
    protected static void SkiAmadeServerRequests_registerSkiAmadeServerRequestsCallback(long self, SkiAmadeServerRequests s, long cb, SkiAmadeServerRequestsCallback cb_) { SkiAmade.register(cb); }

    @Implementation
    protected static long SkiAmadeServerRequests_getCurrentWeatherData(long self, SkiAmadeServerRequests s, long region) { return Handles.put(SkiAmade.weather(region)); }

    @Implementation
    protected static long new_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData() { return Handles.put(new SkiAmade.Weather()); }

    @Implementation
    protected static void delete_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData(long h) { Handles.release(h); }

    private static SkiAmade.Weather weather(long h) { return Handles.get(h); }

    @Implementation
    protected static java.util.Date SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_get(long self, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData w) {
        return new java.util.Date(weather(self).date.getTime());
    }

    @Implementation
    protected static String SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text_get(long self, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData w) { return weather(self).text; }

    @Implementation
    protected static int SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode_get(long self, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData w) { return weather(self).code; }

    @Implementation
    protected static float SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getTemperatureForLocation(long self, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData w, int location) {
        return weather(self).temperature[location];
    }

    @Implementation
    protected static float SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getSnowHeight(long self, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData w, int location) {
        return weather(self).snow[location];
    }

    @Implementation
    protected static int SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getNumberOfForecasts(long self, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData w) {
        return weather(self).forecasts.size();
    }

    @Implementation
    protected static long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getForecast(long self, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData w, int i) {
        return Handles.put(weather(self).forecasts.get(i));
    }

    @Implementation
    protected static void delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast(long h) { Handles.release(h); }

    @Implementation
    protected static java.util.Date SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date_get(long self, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast f) {
        return new java.util.Date(Handles.<SkiAmade.Forecast>get(self).date.getTime());
    }

    @Implementation
    protected static int SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode_get(long self, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast f) {
        return Handles.<SkiAmade.Forecast>get(self).code;
    }

    @Implementation
    protected static float SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin_get(long self, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast f) {
        return Handles.<SkiAmade.Forecast>get(self).min;
    }

    @Implementation
    protected static float SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax_get(long self, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast f) {
        return Handles.<SkiAmade.Forecast>get(self).max;
    }

    // ---- ELAAlpin mission server: login, members

    @Implementation
    protected static void ELAAlpinServerRequests_registerELAAlpinServerRequestsCallback(long self, ELAAlpinServerRequests s, long cb, ELAAlpinServerRequestsCallback cb_) {
        Missions.serverCallback = cb;
    }

    @Implementation
    protected static long ELAAlpinServerRequests_getMessageBrokerClientObject(long self, ELAAlpinServerRequests s) { return api("ELAAlpinMessageBrokerClient"); }

    /** The account that logs in (or is still logged in) is a member of the mountain rescue from then on. */
    private static void member() {
        Community.User me = Community.me();
        if (me != null) Missions.member(me.uid, me.firstName, me.lastName);
    }

    @Implementation
    protected static void ELAAlpinServerRequests_loginAsync(long self, ELAAlpinServerRequests s, long cb, XLContentRequestCallback cb_, String username, String password) {
        Missions.engine.execute(() -> {
            int result = Community.login(username, password);
            member();
            scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onLoginResult(cb_, result);
        });
    }

    @Implementation
    protected static void ELAAlpinServerRequests_loggedInAsync(long self, ELAAlpinServerRequests s, long cb, XLContentRequestCallback cb_) {
        Missions.engine.execute(() -> {
            member();
            scarpedAPIJNI.SwigDirector_XLContentRequestCallback_onLoggedInResult(cb_, Community.loggedInState());
        });
    }

    @Implementation
    protected static void ELAAlpinServerRequests_requestUsersAsync(long self, ELAAlpinServerRequests s) {
        Missions.tellServer(cb -> scarpedAPIJNI.SwigDirector_ELAAlpinServerRequestsCallback_onUsersRetrieved(cb, ActionResult.ACTION_OKAY.swigValue()));
    }

    @Implementation
    protected static long ELAAlpinServerRequests_getAllUsers(long self, ELAAlpinServerRequests s) { return Handles.put(new ArrayList<>(Missions.users.keySet())); }

    @Implementation
    protected static long ELAAlpinServerRequests_getUser(long self, ELAAlpinServerRequests s, long uid) { return Handles.put(Missions.user(uid)); }

    @Implementation
    protected static void delete_ELAAlpinUser(long h) { Handles.release(h); }

    private static Missions.User member(long h) { return Handles.get(h); }

    @Implementation
    protected static long ELAAlpinUser_uid_get(long self, ELAAlpinUser u) { return member(self).uid; }

    @Implementation
    protected static String ELAAlpinUser_firstName_get(long self, ELAAlpinUser u) { return member(self).firstName; }

    @Implementation
    protected static String ELAAlpinUser_lastName_get(long self, ELAAlpinUser u) { return member(self).lastName; }

    @Implementation
    protected static String ELAAlpinUser_radioName_get(long self, ELAAlpinUser u) { return member(self).radioName; }

    @Implementation
    protected static BigInteger ELAAlpinUser_regionID_get(long self, ELAAlpinUser u) { return member(self).region; }

    @Implementation
    protected static boolean ELAAlpinUser_active_get(long self, ELAAlpinUser u) { return member(self).active; }

    @Implementation
    protected static java.util.Date ELAAlpinUser_joinedMissionTS_get(long self, ELAAlpinUser u) { return new java.util.Date(member(self).joined.getTime()); }

    @Implementation
    protected static java.util.Date ELAAlpinUser_lastActivity_get(long self, ELAAlpinUser u) { return new java.util.Date(member(self).lastActivity.getTime()); }

    // ---- ELAAlpin message broker: missions

    @Implementation
    protected static void ELAAlpinMessageBrokerClient_registerMessageBrokerCallback(long self, ELAAlpinMessageBrokerClient c, long cb, ELAAlpinMessageBrokerCallback cb_) {
        Missions.brokerCallback = cb;
    }

    /** The broker takes the logged-in account with its token. */
    @Implementation
    protected static void ELAAlpinMessageBrokerClient_start(long self, ELAAlpinMessageBrokerClient c, long uid, String token) {
        Missions.start(uid, uid != Community.NO_UID && uid == Community.uid() && token != null && !token.isEmpty());
    }

    @Implementation
    protected static void ELAAlpinMessageBrokerClient_stop(long self, ELAAlpinMessageBrokerClient c) { Missions.stop(); }

    @Implementation
    protected static long ELAAlpinMessageBrokerClient_getCurrentMission(long self, ELAAlpinMessageBrokerClient c) { return Handles.put(Missions.current()); }

    @Implementation
    protected static long ELAAlpinMessageBrokerClient_getMission(long self, ELAAlpinMessageBrokerClient c, BigInteger id) { return Handles.put(Missions.mission(id)); }

    @Implementation
    protected static long ELAAlpinMessageBrokerClient_getMissions(long self, ELAAlpinMessageBrokerClient c, boolean ongoing) { return Handles.put(Missions.list(ongoing)); }

    @Implementation
    protected static boolean ELAAlpinMessageBrokerClient_currentUserIsManager(long self, ELAAlpinMessageBrokerClient c, BigInteger id) { return Missions.mission(id).managers.contains(Missions.me); }

    /** The app sends the mission's title, description and description of the person sought, the members it
     * invites and the mission's devices. */
    @Implementation
    protected static void ELAAlpinMessageBrokerClient_sendCreateMission(long self, ELAAlpinMessageBrokerClient c, String title, String description, String personDescription,
                                                                        long team, UIntArray team_, long devices, ShapeIDArray devices_) {
        Missions.create(title, description, personDescription, new ArrayList<>(list(team)), new ArrayList<>(list(devices)));
    }

    @Implementation
    protected static void ELAAlpinMessageBrokerClient_sendInviteMember(long self, ELAAlpinMessageBrokerClient c, long uid) { Missions.invite(uid); }

    @Implementation
    protected static void ELAAlpinMessageBrokerClient_sendExpelMember(long self, ELAAlpinMessageBrokerClient c, long uid, String reason) { Missions.expel(uid); }

    @Implementation
    protected static void ELAAlpinMessageBrokerClient_sendJoinMission(long self, ELAAlpinMessageBrokerClient c, BigInteger id) { Missions.join(id); }

    @Implementation
    protected static void ELAAlpinMessageBrokerClient_sendRejectMission(long self, ELAAlpinMessageBrokerClient c, BigInteger id, String message) { Missions.reject(id); }

    @Implementation
    protected static void ELAAlpinMessageBrokerClient_sendLeaveMission(long self, ELAAlpinMessageBrokerClient c, String message) { Missions.leave(); }

    @Implementation
    protected static void ELAAlpinMessageBrokerClient_sendTerminateMission(long self, ELAAlpinMessageBrokerClient c, String message) { Missions.terminate(message); }

    @Implementation
    protected static void ELAAlpinMessageBrokerClient_sendPosition(long self, ELAAlpinMessageBrokerClient c, float lat, float lon, long seconds) { Missions.position(lat, lon, seconds); }

    @Implementation
    protected static void delete_ELAAlpinMission(long h) { Handles.release(h); }

    private static Missions.Mission mission(long h) { return Handles.get(h); }

    @Implementation
    protected static BigInteger ELAAlpinMission_missionID_get(long self, ELAAlpinMission m) { return mission(self).id; }

    @Implementation
    protected static int ELAAlpinMission_state_get(long self, ELAAlpinMission m) { return mission(self).state; }

    @Implementation
    protected static String ELAAlpinMission_title_get(long self, ELAAlpinMission m) { return mission(self).title; }

    @Implementation
    protected static String ELAAlpinMission_description_get(long self, ELAAlpinMission m) { return mission(self).description; }

    @Implementation
    protected static String ELAAlpinMission_personDescription_get(long self, ELAAlpinMission m) { return mission(self).personDescription; }

    @Implementation
    protected static java.util.Date ELAAlpinMission_created_get(long self, ELAAlpinMission m) { return new java.util.Date(mission(self).created.getTime()); }

    @Implementation
    protected static long ELAAlpinMission_getManagers(long self, ELAAlpinMission m) { return Handles.put(new ArrayList<>(mission(self).managers)); }

    @Implementation
    protected static long ELAAlpinMission_getTeam(long self, ELAAlpinMission m) { return Handles.put(new ArrayList<>(mission(self).team)); }

    @Implementation
    protected static long ELAAlpinMission_getPendingInvites(long self, ELAAlpinMission m) { return Handles.put(new ArrayList<>(mission(self).invited)); }

    // ==== end partners ====

    // ==== renderer (ScarpedRendererAPI, NavigationAPI, Camera, GeographyAPI, geometry types) ====
    // The camera, renderables and picking are in Renderer, the grids in Geography. Angles are radians. Where the
    // proxies' parameter names and the app's calls disagree, the app's reading counts: flyTo and setCameraTarget
    // take the target's height, then the distance; setCamera the eye's height, heading, pitch; setUserPosition the
    // height third. GeodCoordDouble is a double[] {lat, lon}; TerrainCoordinates and GeodCoordHDouble a double[]
    // {lat, lon, height} whose geodCoord is the same array; Vector2f/3f a float[], Vector3d a double[], Vector3i an
    // int[]; their arrays are lists. Natives whose answer is nothing, false or 0 (single tap, camera lock,
    // getNeedsStreaming) are left to Robolectric.

    private static float[] geod(long h) { return Handles.get(h); }

    private static long geodDouble(double lat, double lon) { return Handles.put(new double[] {lat, lon}); }

    // ---- NavigationAPI

    @Implementation
    protected static long NavigationAPI_getCamera(long self, NavigationAPI n) { return api("Camera"); }

    @Implementation
    protected static boolean NavigationAPI_updateCamera(long self, NavigationAPI n) { return Renderer.updateCamera(); }

    @Implementation
    protected static void NavigationAPI_setFOV(long self, NavigationAPI n, float degrees) { Renderer.fov = degrees; }

    @Implementation
    protected static float NavigationAPI_getFOV(long self, NavigationAPI n) { return (float) Renderer.fov; }

    @Implementation
    protected static boolean NavigationAPI_switchNavigationMode(long self, NavigationAPI n, int mode) { return Renderer.switchMode(mode); }

    @Implementation
    protected static int NavigationAPI_getCurrentNavigationMode(long self, NavigationAPI n) { return Renderer.mode; }

    @Implementation
    protected static void NavigationAPI_turnNorth(long self, NavigationAPI n) { Renderer.turn(-Renderer.heading); }

    @Implementation
    protected static void NavigationAPI_setHeading(long self, NavigationAPI n, float heading) { Renderer.setAngles(heading, Renderer.pitch); }

    @Implementation
    protected static float NavigationAPI_getHeading(long self, NavigationAPI n) { return (float) Renderer.heading; }

    @Implementation
    protected static void NavigationAPI_setPitch(long self, NavigationAPI n, float pitch) { Renderer.setAngles(Renderer.heading, pitch); }

    @Implementation
    protected static float NavigationAPI_getPitch(long self, NavigationAPI n) { return Renderer.pitch(); }

    /** The flight ends at once: the camera looks at the target from the distance, then the callback hears of it. */
    @Implementation
    protected static void NavigationAPI_flyTo__SWIG_0(long self, NavigationAPI n, long target, GeodCoordFloat target_, float height, float distance, long cb, StatusCallback cb_) {
        Renderer.lookAt(geod(target)[0], geod(target)[1], height, distance);
        Renderer.flown(cb);
    }

    @Implementation
    protected static void NavigationAPI_flyToCameraPos__SWIG_1(long self, NavigationAPI n, long pos, GeodCoordDouble pos_, double height, float pitch, float heading, double time) {
        Renderer.setAngles(heading, pitch);
        Renderer.setEye(Handles.<double[]>get(pos)[0], Handles.<double[]>get(pos)[1], height);
    }

    @Implementation
    protected static void NavigationAPI_resetStatusCallback(long self, NavigationAPI n) { Renderer.resetStatusCallback(); }

    @Implementation
    protected static void NavigationAPI_setCameraTarget__SWIG_0(long self, NavigationAPI n, long target, GeodCoordFloat target_, float height, float distance, float heading, float pitch) {
        Renderer.setAngles(heading, pitch);
        Renderer.lookAt(geod(target)[0], geod(target)[1], height, distance);
    }

    @Implementation
    protected static void NavigationAPI_setCamera__SWIG_1(long self, NavigationAPI n, long pos, GeodCoordFloat pos_, float height, float heading, float pitch) {
        Renderer.setAngles(heading, pitch);
        Renderer.setEye(geod(pos)[0], geod(pos)[1], height);
    }

    /** seekFromGround: the height is above the terrain. */
    @Implementation
    protected static void NavigationAPI_setCamera__SWIG_2(long self, NavigationAPI n, long regions, DynamicRegionsAPI regions_, long pos, GeodCoordFloat pos_, float height, float heading, float pitch, boolean seekFromGround) {
        Renderer.setAngles(heading, pitch);
        Renderer.setEye(geod(pos)[0], geod(pos)[1], height + (seekFromGround ? Renderer.TERRAIN : 0));
    }

    @Implementation
    protected static boolean NavigationAPI_isValidUserPosition__SWIG_0(long self, NavigationAPI n, long pos, GeodCoordDouble pos_, double accuracy) { return NavigationAPI_isValidUserPosition__SWIG_2(self, n, pos, pos_); }

    @Implementation
    protected static boolean NavigationAPI_isValidUserPosition__SWIG_1(long self, NavigationAPI n, double lat, double lon, double accuracy) { return Renderer.inArea(lat, lon); }

    @Implementation
    protected static boolean NavigationAPI_isValidUserPosition__SWIG_2(long self, NavigationAPI n, long pos, GeodCoordDouble pos_) { return Renderer.inArea(Handles.<double[]>get(pos)[0], Handles.<double[]>get(pos)[1]); }

    @Implementation
    protected static boolean NavigationAPI_isValidUserPosition__SWIG_3(long self, NavigationAPI n, double lat, double lon) { return Renderer.inArea(lat, lon); }

    @Implementation
    protected static void NavigationAPI_setUserPosition__SWIG_0(long self, NavigationAPI n, double lat, double lon, double height) { Renderer.setUser(lat, lon, height); }

    @Implementation
    protected static void NavigationAPI_setUserHeading(long self, NavigationAPI n, float heading) { Renderer.userHeading = heading; }

    @Implementation
    protected static long NavigationAPI_getUserPosition(long self, NavigationAPI n) { return geodDouble(Renderer.user[0], Renderer.user[1]); }

    @Implementation
    protected static double NavigationAPI_getUserPositionHeight(long self, NavigationAPI n) { return Renderer.user[2]; }

    /** The virtual user is the camera's eye. */
    @Implementation
    protected static long NavigationAPI_getVirtualUserPosition(long self, NavigationAPI n) { return geodDouble(Renderer.lat, Renderer.lon); }

    @Implementation
    protected static double NavigationAPI_getVirtualUserPositionHeight(long self, NavigationAPI n) { return Renderer.height; }

    @Implementation
    protected static void NavigationAPI_submitDragGesture(long self, NavigationAPI n, int x0, int y0, int x1, int y1) { Renderer.drag(x0, y0, x1, y1); }

    @Implementation
    protected static void NavigationAPI_submitTwoFingerDragGesture(long self, NavigationAPI n, int x0, int y0, int x1, int y1) { Renderer.tilt(y1 - y0); }

    /** The app hands in the fingers' distance and the angle turned. */
    @Implementation
    protected static void NavigationAPI_submitTwoFingerRotateGesture(long self, NavigationAPI n, int x, int y, float radius, float radians) { Renderer.turn(radians); }

    /** From the fingers' old to their new positions; they spread by scale. */
    @Implementation
    protected static void NavigationAPI_submitPinchZoomGesture(long self, NavigationAPI n, int x1, int y1, int x2, int y2, int nx1, int ny1, int nx2, int ny2, float scale) {
        Renderer.zoom((nx1 + nx2) / 2.0, (ny1 + ny2) / 2.0, scale);
    }

    @Implementation
    protected static void NavigationAPI_submitDoubleTapGesture(long self, NavigationAPI n, int x, int y) { Renderer.zoom(x, y, 2); }

    @Implementation
    protected static void NavigationAPI_fixCameraAtTerrainHeight(long self, NavigationAPI n, boolean fix) { Renderer.fixAtTerrain(fix); }

    @Implementation
    protected static void NavigationAPI_setPhoneAsCameraMode(long self, NavigationAPI n, boolean enabled) { Renderer.phoneAsCamera = enabled; }

    @Implementation
    protected static void NavigationAPI_setAlternativeGestureHandling(long self, NavigationAPI n, boolean enabled) { Renderer.alternativeGestures = enabled; }

    // ---- ScarpedRendererAPI and the GL calls

    @Implementation
    protected static void ScarpedApplication_startupGL(long self, ScarpedApplication app) {
        Renderer.gl = true;
        Renderer.highlight(null, false);
    }

    @Implementation
    protected static void ScarpedApplication_shutdownGL(long self, ScarpedApplication app) { Renderer.gl = false; }

    @Implementation
    protected static void DisplayInformationAPI_setResolution(long self, DisplayInformationAPI d, long width, long height) { Renderer.resolution = new long[] {width, height}; }

    /** Nothing is drawn; no further frame is wanted. */
    @Implementation
    protected static boolean ScarpedRendererAPI_render(long self, ScarpedRendererAPI r) {
        Renderer.redrawRequested();
        return false;
    }

    @Implementation
    protected static boolean ScarpedRendererAPI_redrawRequested(long self, ScarpedRendererAPI r) { return Renderer.redrawRequested(); }

    @Implementation
    protected static float ScarpedRendererAPI_getProgress(long self, ScarpedRendererAPI r) { return 1f; }

    @Implementation
    protected static String ScarpedRendererAPI_renderScreenshot(long self, ScarpedRendererAPI r) { return Renderer.screenshot(); }

    @Implementation
    protected static void ScarpedRendererAPI_setTerrainBrightnessCorrection(long self, ScarpedRendererAPI r, boolean correct) { Renderer.brightnessCorrection = correct; }

    @Implementation
    protected static String ScarpedRendererAPI_getDefaultRegionName(long self, ScarpedRendererAPI r) { return Renderer.DEFAULT_REGION; }

    @Implementation
    protected static void ScarpedRendererAPI_enable2DMapRendering(long self, ScarpedRendererAPI r, boolean enable) { Renderer.enable2D(enable); }

    @Implementation
    protected static boolean ScarpedRendererAPI_is2DMapRenderingEnabled(long self, ScarpedRendererAPI r) { return Renderer.twoD; }

    @Implementation
    protected static void ScarpedRendererAPI_enableCompass(long self, ScarpedRendererAPI r, boolean enable) { Renderer.compass = enable; }

    @Implementation
    protected static boolean ScarpedRendererAPI_isCompassEnabled(long self, ScarpedRendererAPI r) { return Renderer.compass; }

    @Implementation
    protected static boolean ScarpedRendererAPI_enableNetworkStreaming(long self, ScarpedRendererAPI r) { return Renderer.streaming = true; }

    @Implementation
    protected static void ScarpedRendererAPI_disableNetworkStreaming(long self, ScarpedRendererAPI r) { Renderer.streaming = false; }

    @Implementation
    protected static void ScarpedRendererAPI_setUserPositionLabel(long self, ScarpedRendererAPI r, String label) { Renderer.userLabel = label; }

    /** The first two floats are longitude, latitude. */
    @Implementation
    protected static BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_0(long self, ScarpedRendererAPI r, float lon, float lat, String texture, String frame, String title, String openedTexture, String openedFrame,
                                                                           float u, float v, float x, float y, int height, long language, Vector4f language_, boolean sticky, boolean cluster) {
        return Renderer.createIcon(lat, lon);
    }

    @Implementation
    protected static BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_2(long self, ScarpedRendererAPI r, float lon, float lat, String texture, String frame, String title, String openedTexture, String openedFrame,
                                                                           float u, float v, float x, float y, int height, long language, Vector4f language_) {
        return Renderer.createIcon(lat, lon);
    }

    @Implementation
    protected static void ScarpedRendererAPI_deleteShapeRenderable(long self, ScarpedRendererAPI r, BigInteger id) { Renderer.delete(id); }

    @Implementation
    protected static boolean ScarpedRendererAPI_enableShapeRenderable(long self, ScarpedRendererAPI r, BigInteger id) {
        Renderer.enable(id, true);
        return true;
    }

    @Implementation
    protected static void ScarpedRendererAPI_disableShapeRenderable(long self, ScarpedRendererAPI r, BigInteger id) { Renderer.enable(id, false); }

    @Implementation
    protected static boolean ScarpedRendererAPI_isShapeRenderableEnabled(long self, ScarpedRendererAPI r, BigInteger id) { return Renderer.isEnabled(id); }

    @Implementation
    protected static void ScarpedRendererAPI_highlightShapeRenderable(long self, ScarpedRendererAPI r, BigInteger id) { Renderer.highlight(id, true); }

    @Implementation
    protected static void ScarpedRendererAPI_unhighlightShapeRenderables(long self, ScarpedRendererAPI r) { Renderer.highlight(null, false); }

    @Implementation
    protected static long ScarpedRendererAPI_getHighlightedShapeRenderables(long self, ScarpedRendererAPI r) { return Handles.put(new ArrayList<>(Renderer.highlighted)); }

    /** The renderable nearest to the point within the margin, or none. */
    @Implementation
    protected static long ScarpedRendererAPI_pickShapeRenderable(long self, ScarpedRendererAPI r, long x, long y, long margin) {
        List<BigInteger> picked = new ArrayList<>();
        BigInteger id = Renderer.pick(x, y, margin);
        if (id != null) picked.add(id);
        return Handles.put(picked);
    }

    private static boolean marker(BigInteger id, float x, float y, float[] screenX, float[] screenY) {
        double[] p = Renderer.marker(id, x, y);
        if (p == null) return false;
        screenX[0] = (float) p[0];
        screenY[0] = (float) p[1];
        return true;
    }

    @Implementation
    protected static boolean ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_0(long self, ScarpedRendererAPI r, BigInteger id, float[] screenX, float[] screenY) { return marker(id, Float.NaN, Float.NaN, screenX, screenY); }

    @Implementation
    protected static boolean ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_1(long self, ScarpedRendererAPI r, BigInteger id, float x, float y, float[] screenX, float[] screenY) { return marker(id, x, y, screenX, screenY); }

    @Implementation
    protected static long ScarpedRendererAPI_getTerrainCoordinates__SWIG_1(long self, ScarpedRendererAPI r, int x, int y) {
        double[] p = Renderer.terrain(x, y);
        return Handles.put(p != null ? p : new double[] {Double.NaN, Double.NaN, 0});
    }

    // ---- GeoProcessingAPI, GeographyAPI

    @Implementation
    protected static boolean GeoProcessingAPI_getHeightFieldSample(long self, GeoProcessingAPI g, long pos, GeodCoordFloat pos_, float[] height) {
        if (!Renderer.inArea(geod(pos)[0], geod(pos)[1])) return false;
        height[0] = (float) Renderer.TERRAIN;
        return true;
    }

    @Implementation
    protected static boolean GeographyAPI_transformGeodeticToUTM(long self, GeographyAPI g, double lat, double lon, double[] easting, double[] northing, long[] zone) {
        double[] utm = Geography.toUTM(lat, lon);
        if (utm == null) return false;
        easting[0] = utm[0];
        northing[0] = utm[1];
        zone[0] = (long) utm[2];
        return true;
    }

    /** The UTM vector is easting, northing (and the zone as its z). */
    @Implementation
    protected static long GeographyAPI_transformUTMtoGeodetic(long self, GeographyAPI g, long utm, Vector3d utm_, long zone) {
        double[] p = Geography.fromUTM(Handles.<double[]>get(utm)[0], Handles.<double[]>get(utm)[1], zone);
        return p == null ? geodDouble(Double.NaN, Double.NaN) : geodDouble(p[0], p[1]);
    }

    @Implementation
    protected static boolean GeographyAPI_transformGeodeticToGK(long self, GeographyAPI g, long pos, GeodCoordDouble pos_, double[] easting, double[] northing) {
        double[] gk = Geography.toGK(Handles.<double[]>get(pos)[0], Handles.<double[]>get(pos)[1]);
        if (gk == null) return false;
        easting[0] = gk[0];
        northing[0] = gk[1];
        return true;
    }

    @Implementation
    protected static long GeographyAPI_transformGKtoGeodetic(long self, GeographyAPI g, double easting, double northing) {
        double[] p = Geography.fromGK(easting, northing);
        return p == null ? geodDouble(Double.NaN, Double.NaN) : geodDouble(p[0], p[1]);
    }

    // ---- geometry types

    @Implementation
    protected static long new_GeodCoordDouble__SWIG_0() { return geodDouble(Double.NaN, Double.NaN); }

    @Implementation
    protected static long new_GeodCoordDouble__SWIG_1(double lat, double lon) { return geodDouble(lat, lon); }

    @Implementation
    protected static double GeodCoordDouble_lat_get(long self, GeodCoordDouble g) { return Handles.<double[]>get(self)[0]; }

    @Implementation
    protected static double GeodCoordDouble_lon_get(long self, GeodCoordDouble g) { return Handles.<double[]>get(self)[1]; }

    @Implementation
    protected static boolean GeodCoordDouble_isValid(long self, GeodCoordDouble g) { return Math.abs(Handles.<double[]>get(self)[0]) <= 90 && Math.abs(Handles.<double[]>get(self)[1]) <= 180; }

    @Implementation
    protected static void delete_GeodCoordDouble(long h) { Handles.release(h); }

    @Implementation
    protected static long new_GeodCoordHDouble__SWIG_3(long pos, GeodCoordDouble pos_, double height) { return Handles.put(new double[] {Handles.<double[]>get(pos)[0], Handles.<double[]>get(pos)[1], height}); }

    @Implementation
    protected static void delete_GeodCoordHDouble(long h) { Handles.release(h); }

    @Implementation
    protected static long new_TerrainCoordinates() { return Handles.put(new double[] {Double.NaN, Double.NaN, 0}); }

    @Implementation
    protected static long TerrainCoordinates_geodCoord_get(long self, TerrainCoordinates t) { return Handles.put(Handles.<double[]>get(self)); }

    @Implementation
    protected static void TerrainCoordinates_geodCoord_set(long self, TerrainCoordinates t, long pos, GeodCoordDouble pos_) { System.arraycopy(Handles.<double[]>get(pos), 0, Handles.<double[]>get(self), 0, 2); }

    @Implementation
    protected static double TerrainCoordinates_height_get(long self, TerrainCoordinates t) { return Handles.<double[]>get(self)[2]; }

    @Implementation
    protected static void TerrainCoordinates_height_set(long self, TerrainCoordinates t, double height) { Handles.<double[]>get(self)[2] = height; }

    @Implementation
    protected static boolean TerrainCoordinates_isValid(long self, TerrainCoordinates t) { return GeodCoordDouble_isValid(self, null); }

    @Implementation
    protected static void delete_TerrainCoordinates(long h) { Handles.release(h); }

    @Implementation
    protected static long new_Vector2f__SWIG_2(float x, float y) { return Handles.put(new float[] {x, y}); }

    @Implementation
    protected static float Vector2f_x_get(long self, Vector2f v) { return Handles.<float[]>get(self)[0]; }

    @Implementation
    protected static float Vector2f_y_get(long self, Vector2f v) { return Handles.<float[]>get(self)[1]; }

    @Implementation
    protected static void delete_Vector2f(long h) { Handles.release(h); }

    @Implementation
    protected static float Vector3f_x_get(long self, Vector3f v) { return Handles.<float[]>get(self)[0]; }

    @Implementation
    protected static float Vector3f_y_get(long self, Vector3f v) { return Handles.<float[]>get(self)[1]; }

    @Implementation
    protected static float Vector3f_z_get(long self, Vector3f v) { return Handles.<float[]>get(self)[2]; }

    @Implementation
    protected static long new_Vector3d__SWIG_0() { return Handles.put(new double[3]); }

    @Implementation
    protected static void Vector3d_x_set(long self, Vector3d v, double x) { Handles.<double[]>get(self)[0] = x; }

    @Implementation
    protected static void Vector3d_y_set(long self, Vector3d v, double y) { Handles.<double[]>get(self)[1] = y; }

    @Implementation
    protected static void Vector3d_z_set(long self, Vector3d v, double z) { Handles.<double[]>get(self)[2] = z; }

    @Implementation
    protected static double Vector3d_z_get(long self, Vector3d v) { return Handles.<double[]>get(self)[2]; }

    @Implementation
    protected static void delete_Vector3d(long h) { Handles.release(h); }

    @Implementation
    protected static long new_Vector3iArray__SWIG_0() { return Handles.put(new ArrayList<int[]>()); }

    @Implementation
    protected static long Vector3iArray_size(long self, Vector3iArray a) { return Handles.<List<int[]>>get(self).size(); }

    @Implementation
    protected static long Vector3iArray_get(long self, Vector3iArray a, int i) { return Handles.put(Handles.<List<int[]>>get(self).get(i)); }

    @Implementation
    protected static void delete_Vector3iArray(long h) { Handles.release(h); }

    @Implementation
    protected static int Vector3i_x_get(long self, Vector3i v) { return Handles.<int[]>get(self)[0]; }

    @Implementation
    protected static int Vector3i_y_get(long self, Vector3i v) { return Handles.<int[]>get(self)[1]; }

    @Implementation
    protected static int Vector3i_z_get(long self, Vector3i v) { return Handles.<int[]>get(self)[2]; }

    @Implementation
    protected static long new_GeodCoordArray__SWIG_0() { return Handles.put(new ArrayList<float[]>()); }

    @Implementation
    protected static void GeodCoordArray_add(long self, GeodCoordArray a, long pos, GeodCoordFloat pos_) { Handles.<List<float[]>>get(self).add(geod(pos).clone()); }

    @Implementation
    protected static void delete_GeodCoordArray(long h) { Handles.release(h); }
    // ==== end renderer ====

    // ==== shapes (ShapeDatabaseAPI, ShapeLayerAPI, ShapeObject, filters, search) ====
    // The shape database and its layers are in Shapes. A FilterExpression is a Predicate of a shape, an
    // OrderExpression a Comparator; ShapeIDArray, SizeTypeArray, GeodCoordHArray and Vector3fArray are lists
    // (Vector3f a float[] x, y, z); a shape's renderable id is its shape id.

    @Implementation
    protected static BigInteger InvalidShapeId_get() { return BigInteger.ZERO; }

    @Implementation
    protected static BigInteger InvalidShapeRenderableID_get() { return BigInteger.ZERO; }

    @Implementation
    protected static BigInteger InvalidShapeRenderableId_get() { return BigInteger.ZERO; }

    private static Shapes.Shape shapeOf(long h) { return Handles.get(h); }

    private static long shapeIdList(List<BigInteger> ids) { return Handles.put(new ArrayList<>(ids)); }

    private static long layerIdList(java.util.stream.LongStream values) { return Handles.put(values.boxed().collect(java.util.stream.Collectors.toList())); }

    private static long shapeStrings(List<String> strings) { return Handles.put(new ArrayList<>(strings)); }

    @Implementation
    protected static boolean ShapeDatabaseAPI_selectLanguage(long self, ShapeDatabaseAPI db, String language) {
        Shapes.language = language;
        return true;
    }

    @Implementation
    protected static boolean ShapeDatabaseAPI_shapeExists(long self, ShapeDatabaseAPI db, BigInteger id) { return Shapes.get(id) != null; }

    @Implementation
    protected static long ShapeDatabaseAPI_getShapeObject(long self, ShapeDatabaseAPI db, BigInteger id) { return Handles.put(Shapes.get(id)); }

    @Implementation
    protected static String ShapeDatabaseAPI_getClass(long self, ShapeDatabaseAPI db, BigInteger id) { return Shapes.get(id) == null ? "" : Shapes.get(id).cls; }

    @Implementation
    protected static boolean ShapeDatabaseAPI_belongsToClass(long self, ShapeDatabaseAPI db, BigInteger id, String cls) { return cls.equals(ShapeDatabaseAPI_getClass(self, db, id)); }

    @Implementation
    protected static BigInteger ShapeDatabaseAPI_getShapeIDFromShapeRenderableID(long self, ShapeDatabaseAPI db, BigInteger renderable) { return Shapes.get(renderable) == null ? BigInteger.ZERO : renderable; }

    @Implementation
    protected static BigInteger ShapeDatabaseAPI_getShapeRenderableIDFromShapeID(long self, ShapeDatabaseAPI db, BigInteger id) { return Shapes.get(id) == null ? BigInteger.ZERO : id; }

    @Implementation
    protected static BigInteger ShapeDatabaseAPI_getUngroupedShapeRenderableIDFromShapeID(long self, ShapeDatabaseAPI db, BigInteger id) { return ShapeDatabaseAPI_getShapeRenderableIDFromShapeID(self, db, id); }

    @Implementation
    protected static long ShapeDatabaseAPI_listClassesInCategory(long self, ShapeDatabaseAPI db, String category) { return shapeStrings(Shapes.classesIn(category)); }

    @Implementation
    protected static long ShapeDatabaseAPI_listSearchableClassAttributes(long self, ShapeDatabaseAPI db, String cls) { return shapeStrings(Shapes.searchableAttributes(cls)); }

    @Implementation
    protected static long ShapeDatabaseAPI_listSearchCategoriesContainingShape(long self, ShapeDatabaseAPI db, BigInteger id) {
        return shapeStrings(Shapes.get(id) == null ? new ArrayList<>() : Shapes.categoriesOf(Shapes.get(id)));
    }

    @Implementation
    protected static String ShapeDatabaseAPI_translateClassName(long self, ShapeDatabaseAPI db, String cls) { return Shapes.translate("classes", cls); }

    @Implementation
    protected static String ShapeDatabaseAPI_translateSearchCategoryName(long self, ShapeDatabaseAPI db, String category) { return Shapes.translate("categories", category); }

    // ---- ShapeObject (a Shapes.Shape)

    /** A new BigInteger on each call, as JNI makes one (the balloon tells shapes apart by identity). */
    @Implementation
    protected static BigInteger ShapeObject_getID(long self, ShapeObject o) { return new BigInteger(shapeOf(self).id.toByteArray()); }

    @Implementation
    protected static String ShapeObject_getName(long self, ShapeObject o) { return shapeOf(self).name; }

    @Implementation
    protected static String ShapeObject_getCategory(long self, ShapeObject o) { return Shapes.category(shapeOf(self)); }

    /** The icon file (attribute "icon") in the persistents' images folder. */
    @Implementation
    protected static String ShapeObject_getIconFilename(long self, ShapeObject o) { return Engine.persistentsPath() + "images/" + shapeOf(self).attributes.getOrDefault("icon", ""); }

    @Implementation
    protected static boolean ShapeObject_hasAttribute(long self, ShapeObject o, String key) { return shapeOf(self).attributes.containsKey(key); }

    @Implementation
    protected static String ShapeObject_getAttributeValue(long self, ShapeObject o, String key) { return shapeOf(self).attributes.getOrDefault(key, ""); }

    @Implementation
    protected static void delete_ShapeObject(long h) { Handles.release(h); }

    // ---- filters

    private static java.util.function.Predicate<Shapes.Shape> shapeFilter(long h) { return Handles.get(h); }

    private static long shapeFilter(java.util.function.Predicate<Shapes.Shape> f) { return Handles.put(f); }

    @Implementation
    protected static long new_FilterExpression__SWIG_0(boolean result) { return shapeFilter(s -> result); }

    /** An empty expression sets no condition. */
    @Implementation
    protected static long new_FilterExpression__SWIG_1() { return shapeFilter(s -> true); }

    @Implementation
    protected static long FilterExpression_FilterOr(long self, FilterExpression f, long other, FilterExpression other_) { return shapeFilter(shapeFilter(self).or(shapeFilter(other))); }

    @Implementation
    protected static long FilterExpression_FilterAnd(long self, FilterExpression f, long other, FilterExpression other_) { return shapeFilter(shapeFilter(self).and(shapeFilter(other))); }

    @Implementation
    protected static void delete_FilterExpression(long h) { Handles.release(h); }

    @Implementation
    protected static long ShapeDatabaseAPI_filterByFreeformText__SWIG_1(long self, ShapeDatabaseAPI db, String text) { return shapeFilter(Shapes.freeformText(text)); }

    @Implementation
    protected static long ShapeDatabaseAPI_filterByClassNameEquals(long self, ShapeDatabaseAPI db, String cls) { return shapeFilter(s -> s.cls.equals(cls)); }

    @Implementation
    protected static long ShapeDatabaseAPI_filterByClassNameIn(long self, ShapeDatabaseAPI db, long classes, StringArray classes_) {
        List<String> in = new ArrayList<>(list(classes));
        return shapeFilter(s -> in.contains(s.cls));
    }

    @Implementation
    protected static long ShapeDatabaseAPI_filterByShapeCategoryEquals(long self, ShapeDatabaseAPI db, String category) { return shapeFilter(s -> Shapes.category(s).equals(category)); }

    @Implementation
    protected static long ShapeDatabaseAPI_filterByAttributeValueEquals(long self, ShapeDatabaseAPI db, String key, String value) { return shapeFilter(s -> value.equals(s.attributes.get(key))); }

    @Implementation
    protected static long ShapeDatabaseAPI_filterByOpenStatus(long self, ShapeDatabaseAPI db, short status) { return shapeFilter(s -> s.open == status); }

    // ---- orders

    private static long shapeOrder(java.util.Comparator<Shapes.Shape> order) { return Handles.put(order); }

    @Implementation
    protected static long ShapeDatabaseAPI_orderByName(long self, ShapeDatabaseAPI db, boolean ascending) { return shapeOrder(Shapes.byName(ascending)); }

    /** By the attribute "order". */
    @Implementation
    protected static long ShapeDatabaseAPI_orderByOrderAttribute(long self, ShapeDatabaseAPI db, boolean ascending) { return shapeOrder(Shapes.by(s -> Shapes.number(s, "order"), ascending)); }

    @Implementation
    protected static long ShapeDatabaseAPI_orderByDifficulty(long self, ShapeDatabaseAPI db, boolean ascending) { return shapeOrder(Shapes.byDifficulty(ascending)); }

    @Implementation
    protected static long ShapeDatabaseAPI_orderByLength(long self, ShapeDatabaseAPI db, boolean ascending) { return shapeOrder(Shapes.by(s -> Shapes.number(s, "length"), ascending)); }

    @Implementation
    protected static long ShapeDatabaseAPI_orderByDuration(long self, ShapeDatabaseAPI db, boolean ascending) { return shapeOrder(Shapes.by(s -> Shapes.number(s, "duration"), ascending)); }

    @Implementation
    protected static long ShapeDatabaseAPI_orderByAscent(long self, ShapeDatabaseAPI db, boolean ascending) { return shapeOrder(Shapes.by(s -> Shapes.number(s, "ascent"), ascending)); }

    @Implementation
    protected static long ShapeDatabaseAPI_orderByFirstOccurenceOf(long self, ShapeDatabaseAPI db, String text, boolean ascending) { return shapeOrder(Shapes.byFirstOccurrence(text, ascending)); }

    /** Nearest first (the flag is the open-name choice, not a direction). */
    @Implementation
    protected static long ShapeDatabaseAPI_orderByDistance__SWIG_1(long self, ShapeDatabaseAPI db, long pos, GeodCoordDouble pos_, double height, boolean useOpenName) {
        double lat = pos_.getLat(), lon = pos_.getLon();
        return shapeOrder(java.util.Comparator.comparingDouble(s -> Shapes.distance(s, lat, lon, height)));
    }

    @Implementation
    protected static void delete_OrderExpression(long h) { Handles.release(h); }

    @Implementation
    protected static long ShapeDatabaseAPI_filterShapes__SWIG_5(long self, ShapeDatabaseAPI db, long filter, FilterExpression filter_) { return shapeIdList(Shapes.filter(shapeFilter(filter), null, 0)); }

    @Implementation
    protected static long ShapeDatabaseAPI_filterShapes__SWIG_9(long self, ShapeDatabaseAPI db, long filter, FilterExpression filter_, long order, OrderExpression order_, long start) {
        return shapeIdList(Shapes.filter(shapeFilter(filter), Handles.get(order), start));
    }

    /** Filtering runs to its end within the call, so there is nothing to cancel. */
    @Implementation
    protected static void ShapeDatabaseAPI_cancelFilterShapes(long self, ShapeDatabaseAPI db) {}

    @Implementation
    protected static double ShapeDatabaseAPI_calcDistance__SWIG_2(long self, ShapeDatabaseAPI db, BigInteger id, long pos, GeodCoordDouble pos_, double height) {
        return Shapes.get(id) == null ? -1 : Shapes.distance(Shapes.get(id), pos_.getLat(), pos_.getLon(), height);
    }

    // ---- open states, colours, geometry, fly-to

    @Implementation
    protected static short ShapeDatabaseAPI_getOpenStatus(long self, ShapeDatabaseAPI db, BigInteger id) { return Shapes.get(id) == null ? Shapes.UNKNOWN_OPEN_STATUS : Shapes.get(id).open; }

    @Implementation
    protected static java.util.Date ShapeDatabaseAPI_getOpenStatusDate(long self, ShapeDatabaseAPI db) { return new java.util.Date(Shapes.openStatusDate.getTime()); }

    /** The blend icon for an open state: entry `status` of the ";"-separated attribute "blend_icons". */
    @Implementation
    protected static long ShapeDatabaseAPI_getBlendIconNameFromShape(long self, ShapeDatabaseAPI db, BigInteger id, short status) {
        List<String> names = new ArrayList<>();
        String[] icons = Shapes.get(id) == null ? new String[0] : Shapes.get(id).attributes.getOrDefault("blend_icons", "").split(";");
        if (status >= 0 && status < icons.length && !icons[status].isEmpty()) names.add(icons[status]);
        return shapeStrings(names);
    }

    @Implementation
    protected static long ShapeDatabaseAPI_getShapeColor(long self, ShapeDatabaseAPI db, BigInteger id) { return color(Shapes.get(id) == null ? new float[4] : Shapes.color(Shapes.get(id))); }

    /** The shape's colour halfway to white. */
    @Implementation
    protected static long ShapeDatabaseAPI_getShapeHighlightColor(long self, ShapeDatabaseAPI db, BigInteger id) {
        float[] c = Shapes.get(id) == null ? new float[4] : Shapes.color(Shapes.get(id));
        return color(new float[] {(c[0] + 1) / 2, (c[1] + 1) / 2, (c[2] + 1) / 2, c[3]});
    }

    private static List<float[]> shapePoints(BigInteger id, boolean lonLat) {
        List<float[]> points = new ArrayList<>();
        if (Shapes.get(id) != null)
            for (Tracks.Sample p : Shapes.get(id).points.samples) points.add(lonLat ? new float[] {p.lon, p.lat, p.ele} : new float[] {p.lat, p.lon, p.ele});
        return points;
    }

    /** The points as WGS84 longitude, latitude, height (the only reference system the database holds). */
    @Implementation
    protected static void ShapeDatabaseAPI_getShapeGeometryInSrs(long self, ShapeDatabaseAPI db, BigInteger id, long points, Vector3fArray points_, String srs) { list(points).addAll(shapePoints(id, true)); }

    @Implementation
    protected static String ShapeDatabaseAPI_getShapeGeometry(long self, ShapeDatabaseAPI db, BigInteger id, long points, Vector3fArray points_) {
        list(points).addAll(shapePoints(id, true));
        return "+proj=longlat +datum=wgs84 +ellps=wgs84";
    }

    @Implementation
    protected static long ShapeDatabaseAPI_getShapeGeometryInGeodCoordinates(long self, ShapeDatabaseAPI db, BigInteger id) { return Handles.put(shapePoints(id, false)); }

    /** The middle of the shape's bounding box from 1.5 times its diagonal (500 m at least); a negative distance
     * for an unknown shape. */
    private static long flyToShape(BigInteger id) {
        long info = new_FlyToInformation();
        Tracks.FlyTo f = Handles.get(info);
        float[] view = Shapes.get(id) == null ? null : Tracks.view(Shapes.get(id).points);
        f.distance = -1;
        if (view != null) {
            f.shapeId = id;
            f.target[0] = view[0];
            f.target[1] = view[1];
            f.height = view[2];
            f.distance = view[3];
        }
        return info;
    }

    @Implementation
    protected static long ShapeDatabaseAPI_getFlyToInformation__SWIG_0(long self, ShapeDatabaseAPI db, BigInteger id, long cam, Camera cam_, boolean defaultHeight) { return flyToShape(id); }

    @Implementation
    protected static long ShapeDatabaseAPI_getFlyToInformation__SWIG_1(long self, ShapeDatabaseAPI db, BigInteger id, long cam, Camera cam_) { return flyToShape(id); }

    @Implementation
    protected static long ShapeDatabaseAPI_getFlyToInformation__SWIG_3(long self, ShapeDatabaseAPI db, BigInteger id) { return flyToShape(id); }

    // ---- groups

    @Implementation
    protected static long ShapeDatabaseAPI_getGroupID(long self, ShapeDatabaseAPI db, BigInteger id) { return Shapes.get(id) == null ? 0 : Shapes.get(id).group; }

    @Implementation
    protected static long ShapeDatabaseAPI_getGroupCamera(long self, ShapeDatabaseAPI db, long group) { return Handles.put(Shapes.groupCamera(group)); }

    /** A group_camera_t is a float[] lat, lon, height (its camPos, a GeodCoordHFloat), yaw, pitch, roll. */
    @Implementation
    protected static long ShapeDatabaseAPI_group_camera_t_camPos_get(long self, ShapeDatabaseAPI.group_camera_t c) { return Handles.put(Handles.get(self)); }

    @Implementation
    protected static long ShapeDatabaseAPI_group_camera_t_camYPR_get(long self, ShapeDatabaseAPI.group_camera_t c) { return Handles.put(java.util.Arrays.copyOfRange(Handles.<float[]>get(self), 3, 6)); }

    @Implementation
    protected static void delete_ShapeDatabaseAPI_group_camera_t(long h) { Handles.release(h); }

    /** A class, or a search category standing for its classes. */
    @Implementation
    protected static long ShapeDatabaseAPI_getGroupOrder__SWIG_0(long self, ShapeDatabaseAPI db, String classOrCategory, long starts, SizeTypeArray starts_) {
        List<String> classes = Shapes.classesIn(classOrCategory);
        if (classes.isEmpty()) classes.add(classOrCategory);
        return Handles.put(Shapes.groupOrder(classes, list(starts)));
    }

    @Implementation
    protected static long ShapeDatabaseAPI_getGroupOrder__SWIG_1(long self, ShapeDatabaseAPI db, long classes, StringArray classes_, long starts, SizeTypeArray starts_) {
        return Handles.put(Shapes.groupOrder(list(classes), list(starts)));
    }

    @Implementation
    protected static long OrderGroupArray_size(long self, OrderGroupArray a) { return list(self).size(); }

    @Implementation
    protected static long OrderGroupArray_get(long self, OrderGroupArray a, int i) { return Handles.put(Handles.<List<Shapes.OrderGroup>>get(self).get(i)); }

    @Implementation
    protected static void delete_OrderGroupArray(long h) { Handles.release(h); }

    @Implementation
    protected static String ShapeDatabaseAPI_OrderGroup_groupName_get(long self, ShapeDatabaseAPI.OrderGroup g) { return Handles.<Shapes.OrderGroup>get(self).name; }

    @Implementation
    protected static long ShapeDatabaseAPI_OrderGroup_groupID_get(long self, ShapeDatabaseAPI.OrderGroup g) { return Handles.<Shapes.OrderGroup>get(self).group; }

    // ---- path conditions

    @Implementation
    protected static void ShapeDatabaseAPI_setPathRenderingStyle(long self, ShapeDatabaseAPI db, int style) { Shapes.pathStyle = style; }

    @Implementation
    protected static int ShapeDatabaseAPI_getPathRenderingStyle(long self, ShapeDatabaseAPI db) { return Shapes.pathStyle; }

    @Implementation
    protected static long ShapeDatabaseAPI_getPathConditions(long self, ShapeDatabaseAPI db) {
        List<Shapes.Condition> conditions = new ArrayList<>();
        for (Shapes.Shape s : Shapes.shapes.values()) if (s.condition != null) conditions.add(s.condition);
        return Handles.put(conditions);
    }

    /** The condition of the shape the renderable stands for; unknown, without text, for a shape without one. */
    @Implementation
    protected static long ShapeDatabaseAPI_getPathCondition(long self, ShapeDatabaseAPI db, BigInteger renderable) {
        Shapes.Shape s = Shapes.get(renderable);
        return Handles.put(s == null || s.condition == null ? new Shapes.Condition() : s.condition);
    }

    @Implementation
    protected static long PathConditionArray_size(long self, PathConditionArray a) { return list(self).size(); }

    @Implementation
    protected static long PathConditionArray_get(long self, PathConditionArray a, int i) { return Handles.put(Handles.<List<Shapes.Condition>>get(self).get(i)); }

    @Implementation
    protected static void delete_PathConditionArray(long h) { Handles.release(h); }

    @Implementation
    protected static BigInteger ShapeDatabaseAPI_path_condition_t_getRenderableID(long self, ShapeDatabaseAPI.path_condition_t c) { return Handles.<Shapes.Condition>get(self).renderable; }

    @Implementation
    protected static int ShapeDatabaseAPI_path_condition_t_status_get(long self, ShapeDatabaseAPI.path_condition_t c) { return Handles.<Shapes.Condition>get(self).status; }

    @Implementation
    protected static String ShapeDatabaseAPI_path_condition_t_statusText_get(long self, ShapeDatabaseAPI.path_condition_t c) { return Handles.<Shapes.Condition>get(self).text; }

    @Implementation
    protected static void delete_ShapeDatabaseAPI_path_condition_t(long h) { Handles.release(h); }

    // ---- ShapeLayerAPI (Shapes.Layer)

    @Implementation
    protected static long ShapeLayerAPI_listShapeLayerIDs(long self, ShapeLayerAPI sl) { return layerIdList(Shapes.layers.stream().mapToLong(l -> l.id)); }

    @Implementation
    protected static long ShapeLayerAPI_listShapeLayers(long self, ShapeLayerAPI sl) { return shapeStrings(Shapes.layers.stream().map(l -> l.key).collect(java.util.stream.Collectors.toList())); }

    /** The layers shown under a layer (0: the top level); hidden ones are left out. */
    @Implementation
    protected static long ShapeLayerAPI_getLayerChildren(long self, ShapeLayerAPI sl, long parent) { return layerIdList(Shapes.layers.stream().filter(l -> l.parent == parent && !l.hidden).mapToLong(l -> l.id)); }

    @Implementation
    protected static String ShapeLayerAPI_getShapeLayerName(long self, ShapeLayerAPI sl, long id) { return Shapes.layer(id) == null ? "" : Shapes.name(Shapes.layer(id)); }

    /** Looked up by key or by shown name. */
    @Implementation
    protected static String ShapeLayerAPI_getShapeLayerIcon(long self, ShapeLayerAPI sl, String key) { return Shapes.layer(key) == null ? "" : Shapes.layer(key).icon; }

    @Implementation
    protected static boolean ShapeLayerAPI_isRenderingSwitchable__SWIG_0(long self, ShapeLayerAPI sl, String key) { return Shapes.layer(key) != null && !Shapes.layer(key).hidden; }

    @Implementation
    protected static boolean ShapeLayerAPI_isRenderingEnabled__SWIG_0(long self, ShapeLayerAPI sl, String key) { return Shapes.layer(key) != null && Shapes.layer(key).enabled; }

    @Implementation
    protected static boolean ShapeLayerAPI_isRenderingEnabled__SWIG_1(long self, ShapeLayerAPI sl, long id) { return Shapes.layer(id) != null && Shapes.layer(id).enabled; }

    @Implementation
    protected static void ShapeLayerAPI_enableShapeRendering__SWIG_0(long self, ShapeLayerAPI sl, String key) { Shapes.enable(Shapes.layer(key), true); }

    @Implementation
    protected static void ShapeLayerAPI_enableShapeRendering__SWIG_1(long self, ShapeLayerAPI sl, long id) { Shapes.enable(Shapes.layer(id), true); }

    @Implementation
    protected static void ShapeLayerAPI_disableShapeRendering__SWIG_0(long self, ShapeLayerAPI sl, String key) { Shapes.enable(Shapes.layer(key), false); }

    @Implementation
    protected static void ShapeLayerAPI_disableShapeRendering__SWIG_1(long self, ShapeLayerAPI sl, long id) { Shapes.enable(Shapes.layer(id), false); }

    /** Hides every layer holding shapes of the category. */
    @Implementation
    protected static void ShapeLayerAPI_disableShapeCategoryRendering(long self, ShapeLayerAPI sl, String category) {
        for (Shapes.Layer l : Shapes.layers)
            if (Shapes.shapeIds(l).stream().anyMatch(id -> Shapes.category(Shapes.get(id)).equals(category))) l.enabled = false;
    }

    @Implementation
    protected static long ShapeLayerAPI_listShapeLayerIDsContainingShapeFromCategory(long self, ShapeLayerAPI sl, String category) {
        return layerIdList(Shapes.layers.stream().filter(l -> Shapes.shapeIds(l).stream().anyMatch(id -> Shapes.category(Shapes.get(id)).equals(category))).mapToLong(l -> l.id));
    }

    /** Layers holding shapes of a class the patterns ("*" for any text) name. */
    @Implementation
    protected static long ShapeLayerAPI_listShapeLayerIDsContainingShapeFromClassList(long self, ShapeLayerAPI sl, long patterns, StringArray patterns_) {
        List<String> p = list(patterns);
        return layerIdList(Shapes.layers.stream().filter(l -> Shapes.shapeIds(l).stream().anyMatch(id -> p.stream().anyMatch(c -> Shapes.get(id).cls.matches(java.util.regex.Pattern.quote(c).replace("*", "\\E.*\\Q"))))).mapToLong(l -> l.id));
    }

    @Implementation
    protected static boolean ShapeLayerAPI_createShapeLayer(long self, ShapeLayerAPI sl, String key, String name, boolean hidden) { return Shapes.create(key, name, hidden); }

    @Implementation
    protected static boolean ShapeLayerAPI_deleteShapeLayer(long self, ShapeLayerAPI sl, String key) { return Shapes.layers.remove(Shapes.layer(key)); }

    @Implementation
    protected static boolean ShapeLayerAPI_addShapeRenderableToLayer(long self, ShapeLayerAPI sl, BigInteger renderable, String key) { return Shapes.layer(key) != null && Shapes.layer(key).renderables.add(renderable); }

    @Implementation
    protected static boolean ShapeLayerAPI_removeShapeRenderableFromLayer(long self, ShapeLayerAPI sl, BigInteger renderable, String key) { return Shapes.layer(key) != null && Shapes.layer(key).renderables.remove(renderable); }

    @Implementation
    protected static long ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_0(long self, ShapeLayerAPI sl, String key) { return shapeIdList(Shapes.renderables(Shapes.layer(key))); }

    @Implementation
    protected static long ShapeLayerAPI_listShapeIDsInLayer__SWIG_0(long self, ShapeLayerAPI sl, String key) { return shapeIdList(Shapes.shapeIds(Shapes.layer(key))); }

    @Implementation
    protected static long ShapeLayerAPI_listShapeIDsInLayer__SWIG_1(long self, ShapeLayerAPI sl, long id) { return shapeIdList(Shapes.shapeIds(Shapes.layer(id))); }

    @Implementation
    protected static long ShapeLayerAPI_getShapeCount__SWIG_0(long self, ShapeLayerAPI sl, String key) { return Shapes.renderables(Shapes.layer(key)).size(); }

    @Implementation
    protected static long ShapeLayerAPI_getShapeCount__SWIG_1(long self, ShapeLayerAPI sl, long id) { return Shapes.renderables(Shapes.layer(id)).size(); }

    // ---- ShapeIDArray, SizeTypeArray, GeodCoordHArray (float[] lat, lon, height each), Vector3fArray

    @Implementation
    protected static long new_ShapeIDArray__SWIG_0() { return Handles.put(new ArrayList<BigInteger>()); }

    @Implementation
    protected static long ShapeIDArray_size(long self, ShapeIDArray a) { return list(self).size(); }

    @Implementation
    protected static BigInteger ShapeIDArray_get(long self, ShapeIDArray a, int i) { return Handles.<List<BigInteger>>get(self).get(i); }

    @Implementation
    protected static void ShapeIDArray_add(long self, ShapeIDArray a, BigInteger id) { list(self).add(id); }

    @Implementation
    protected static void ShapeIDArray_clear(long self, ShapeIDArray a) { list(self).clear(); }

    @Implementation
    protected static boolean ShapeIDArray_isEmpty(long self, ShapeIDArray a) { return list(self).isEmpty(); }

    @Implementation
    protected static void delete_ShapeIDArray(long h) { Handles.release(h); }

    @Implementation
    protected static long new_SizeTypeArray__SWIG_0() { return Handles.put(new ArrayList<Long>()); }

    @Implementation
    protected static long SizeTypeArray_size(long self, SizeTypeArray a) { return list(self).size(); }

    @Implementation
    protected static long SizeTypeArray_get(long self, SizeTypeArray a, int i) { return Handles.<List<Long>>get(self).get(i); }

    @Implementation
    protected static void delete_SizeTypeArray(long h) { Handles.release(h); }

    @Implementation
    protected static long new_GeodCoordHArray__SWIG_1(long size) {
        List<float[]> points = new ArrayList<>();
        for (long i = 0; i < size; i++) points.add(new float[] {Float.NaN, Float.NaN, 0});
        return Handles.put(points);
    }

    @Implementation
    protected static long GeodCoordHArray_size(long self, GeodCoordHArray a) { return list(self).size(); }

    @Implementation
    protected static long GeodCoordHArray_get(long self, GeodCoordHArray a, int i) { return Handles.put(Handles.<List<float[]>>get(self).get(i)); }

    @Implementation
    protected static void delete_GeodCoordHArray(long h) { Handles.release(h); }

    @Implementation
    protected static long new_Vector3fArray__SWIG_0() { return Handles.put(new ArrayList<float[]>()); }

    @Implementation
    protected static long Vector3fArray_size(long self, Vector3fArray a) { return list(self).size(); }

    @Implementation
    protected static long Vector3fArray_get(long self, Vector3fArray a, int i) { return Handles.put(Handles.<List<float[]>>get(self).get(i)); }

    @Implementation
    protected static void delete_Vector3fArray(long h) { Handles.release(h); }
    // ==== end shapes ====
}

/*
 * Holds the app's preference key strings, their default values, and the request, notification and
 * layer id constants. It also provides static helpers that read and write the default
 * SharedPreferences and read values from the app's Resources. initialize must run first: it stores
 * the preferences object and Resources in static fields that every helper uses, and fills in the
 * defaults that come from resources. Typed Preference objects bind a key to a boxed default, so
 * the overloaded get, put and remove methods pick the matching SharedPreferences call by argument
 * type, with optional suffixed keys for per-item values. Plain String key constants go through the
 * raw-key helpers instead, with their defaults kept in separate ...DefaultValue fields.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

/**
 * Encapsulates preference keys and per-key default values.
 * For each key, there is a strongly typed get/put/remove method pair.
 */

public class PreferenceKeys {

	/**
	 * Both fields stay null until initialize runs. Every get, put and remove below dereferences
	 * prefs, and the resource helpers dereference res, so calling any of them earlier dereferences
	 * null.
	 */
	private static SharedPreferences prefs;
	private static Resources res;

	/**
	 * Assigns prefs and res first, because the resource lookups that follow go through res. It
	 * then sets the seven values whose defaults come from resources. Before it runs, AskForRating,
	 * TopoMapShapesOverlay and LastActiveRegion are null, the three boolean defaults are false and
	 * CamFovDefaultValue is 0. A second call builds new preference objects, so references kept
	 * from the first call still carry the old defaults.
	 */
	public static void initialize(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		res = context.getResources();

		// set values with default values from resource in-code.
		AllowGATrackingDefaultValue = res.getBoolean(R.bool.ga_enabled);
		AcceptEverySingleSampleDefaultValue = res.getBoolean(R.bool.accept_all_location_samples);
		MultiLiveTrackingEnabledDefaultValue = res.getBoolean(R.bool.mlt_default_activation);
		// Goes through getIntFromResources, so a failed lookup is logged and leaves the default at
		// 0 instead of aborting initialize.
		CamFovDefaultValue = PreferenceKeys.getIntFromResources(R.dimen.camera_fov_default);
		// getStringFromResources does not catch, so a missing string resource makes initialize
		// throw before AskForRating and TopoMapShapesOverlay are assigned.
		LastActiveRegion = new StringPreference("REGION_SELECTION_LAST_ACTIVE_REGION", PreferenceKeys.getStringFromResources(R.string.PrefLastActiveRegionDefaultValue));
		// Created here instead of at their declarations because their defaults need res, which
		// exists only once initialize has run.
		AskForRating = new BoolPreference("PROMPT_USER_TO_RATE_APP", res.getBoolean(R.bool.ask_for_rating));
		TopoMapShapesOverlay = new BoolPreference("TOPOMAP_SHAPES_OVERLAY", res.getBoolean(R.bool.showShapesInTopoMap));
	}

	/**
	 * Passing true resolves references, so an id that points at another resource yields the final
	 * value. getFloat reinterprets the TypedValue's raw data bits as a float, so the resource must
	 * hold a float-typed value for the result to mean anything. Any exception, such as
	 * Resources.NotFoundException for an unknown id, is logged under TAG and yields 0.0f.
	 */
	public static float getFloatFromResources(int resourceId) {
		try {
			TypedValue typedValue = new TypedValue();
			res.getValue(resourceId, typedValue, true);
			return typedValue.getFloat();
		}
		catch(java.lang.Exception ex)
		{
			Log.e(TAG, ex.getMessage());
			return 0.0f;
		}
	}
	/**
	 * Same lookup as getFloatFromResources, then Math.round, which rounds halves upward: 59.5
	 * gives 60, 59.4 gives 59 and -0.5 gives 0. A failure is logged and returns 0, which callers
	 * cannot tell apart from a stored 0.
	 */
	public static int getIntFromResources(int resourceId) {
		try {
			TypedValue typedValue = new TypedValue();
			res.getValue(resourceId, typedValue, true);
			return Math.round(typedValue.getFloat());
		}
		catch(java.lang.Exception ex)
		{
			Log.e(TAG, ex.getMessage());
			return 0;
		}
	}
	/**
	 * No exception handling here: an unknown id throws Resources.NotFoundException to the caller.
	 */
	public static String getStringFromResources(int resourceId) {
		return res.getString(resourceId);
	}
	/**
	 * getDimension converts the value to pixels using the current display metrics, so 10dp on a
	 * screen of density 2 returns 20.0. Unknown ids throw to the caller.
	 */
	public static float getDimensionFromResources(int resourceId) {
		return res.getDimension(resourceId);
	}

	// the suffixed variants store under "<key>_<suffix>"
	public static String get(StringPreference preference) {
		// SharedPreferences throws ClassCastException when the key holds a value of another type,
		// for example a boolean saved earlier under the same key. The catch turns that into the
		// preference's default. An absent key also yields the default.
		try {
			return prefs.getString(preference.key, preference.defaultValue);
		}
		catch(ClassCastException ex)
		{
			return preference.defaultValue;
		}
	}
	/**
	 * The fallback is the base preference's default, not the unsuffixed stored value. If
	 * LoginUsername holds "abc" but LoginUsername_2 is absent, get(LoginUsername, "2") returns "".
	 */
	public static String get(StringPreference preference, String suffix) {
		try {
			return prefs.getString(preference.key + "_" + suffix, preference.defaultValue);
		}
		catch(ClassCastException ex)
		{
			return preference.defaultValue;
		}
	}
	/**
	 * apply updates the in-memory map at once and writes to disk in the background, so an
	 * immediate get sees the new value. In SharedPreferences a null value passed to putString acts
	 * as removal, so a later get returns the default.
	 */
	public static void put(StringPreference preference, String value) {
		prefs.edit().putString(preference.key, value).apply();
	}
	public static void put(StringPreference preference, String suffix, String value) {
		prefs.edit().putString(preference.key + "_" + suffix, value).apply();
	}

	/**
	 * Unboxes the Boolean default with booleanValue. Every BoolPreference created in this class
	 * passes a non-null default, either a literal or an autoboxed res.getBoolean result.
	 */
	public static boolean get(BoolPreference preference) {
		try {
			return prefs.getBoolean(preference.key, preference.defaultValue.booleanValue());
		}
		catch(ClassCastException ex)
		{
			return preference.defaultValue.booleanValue();
		}
	}
	/**
	 * RenderTrack's key already ends in an underscore, so suffix "42" builds "RENDER_TRACK__42"
	 * with two underscores. Code that reaches the same entry through a raw key must reproduce that
	 * exact string.
	 */
	public static boolean get(BoolPreference preference, String suffix) {
		try {
			return prefs.getBoolean(preference.key + "_" + suffix, preference.defaultValue.booleanValue());
		}
		catch(ClassCastException ex)
		{
			return preference.defaultValue.booleanValue();
		}
	}
	public static void put(BoolPreference preference, boolean value) {
		prefs.edit().putBoolean(preference.key, value).apply();
	}
	public static void put(BoolPreference preference, String suffix, boolean value) {
		prefs.edit().putBoolean(preference.key + "_" + suffix, value).apply();
	}

	/**
	 * SharedPreferences does not convert between numeric types. A long or float stored under this
	 * key makes getInt throw ClassCastException, and the catch returns the default.
	 */
	public static int get(IntPreference preference) {
		try {
			return prefs.getInt(preference.key, preference.defaultValue.intValue());
		}
		catch(ClassCastException ex)
		{
			return preference.defaultValue.intValue();
		}
	}
	public static int get(IntPreference preference, String suffix) {
		try {
			return prefs.getInt(preference.key + "_" + suffix, preference.defaultValue.intValue());
		}
		catch(ClassCastException ex)
		{
			return preference.defaultValue.intValue();
		}
	}
	public static void put(IntPreference preference, int value) {
		prefs.edit().putInt(preference.key, value).apply();
	}
	public static void put(IntPreference preference, String suffix, int value) {
		prefs.edit().putInt(preference.key + "_" + suffix, value).apply();
	}

	public static float get(FloatPreference preference) {
		try {
			// A value written with putInt under the same key is not converted to float; the
			// resulting ClassCastException also falls back to the default.
			return prefs.getFloat(preference.key, preference.defaultValue.floatValue());
		}
		catch(ClassCastException ex)
		{
			return preference.defaultValue.floatValue();
		}
	}
	public static float get(FloatPreference preference, String suffix) {
		try {
			return prefs.getFloat(preference.key + "_" + suffix, preference.defaultValue.floatValue());
		}
		catch(ClassCastException ex)
		{
			return preference.defaultValue.floatValue();
		}
	}
	public static void put(FloatPreference preference, float value) {
		prefs.edit().putFloat(preference.key, value).apply();
	}
	public static void put(FloatPreference preference, String suffix, float value) {
		prefs.edit().putFloat(preference.key + "_" + suffix, value).apply();
	}

	/**
	 * Only values written with putLong are read back. An int stored under the same key, for
	 * example through putIntPreference, is not widened and yields the default.
	 */
	public static long get(LongPreference preference) {
		try {
			return prefs.getLong(preference.key, preference.defaultValue.longValue());
		}
		catch(ClassCastException ex)
		{
			return preference.defaultValue.longValue();
		}
	}
	public static long get(LongPreference preference, String suffix) {
		try {
			return prefs.getLong(preference.key + "_" + suffix, preference.defaultValue.longValue());
		}
		catch(ClassCastException ex)
		{
			return preference.defaultValue.longValue();
		}
	}
	public static void put(LongPreference preference, long value) {
		prefs.edit().putLong(preference.key, value).apply();
	}
	public static void put(LongPreference preference, String suffix, long value) {
		prefs.edit().putLong(preference.key + "_" + suffix, value).apply();
	}

	/**
	 * Accepts any Preference subtype because removal needs only the key. After removal, every
	 * typed get returns that preference's default.
	 */
	public static void remove(Preference<?> preference) {
		prefs.edit().remove(preference.key).apply();
	}
	/**
	 * Builds the key exactly as the suffixed get and put do, so it removes only that one suffixed
	 * entry and leaves the base key and other suffixes untouched.
	 */
	public static void remove(Preference<?> preference, String suffix) {
		prefs.edit().remove(preference.key + "_" + suffix).apply();
	}
	/**
	 * Used with the plain String key constants, which have no Preference object.
	 */
	public static void remove(String key) {
		prefs.edit().remove(key).apply();
	}

	/**
	 * The raw-key readers have no ClassCastException fallback, so reading a key that holds another
	 * type throws to the caller. The caller supplies the default, such as one of the
	 * ...DefaultValue fields below.
	 */
	public static boolean getBooleanPreference(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}
	public static int getIntPreference(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}
	public static long getLongPreference(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}
	public static float getFloatPreference(String key, float defaultValue) {
		return prefs.getFloat(key, defaultValue);
	}
	public static String getStringPreference(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}
	/**
	 * Returns null when the key is absent.
	 */
	public static String getStringPreference(String key) {
		return prefs.getString(key, null);
	}

	/**
	 * Writes go through apply like the typed put methods: visible at once to readers in this
	 * process, written to disk asynchronously.
	 */
	public static void putBooleanPreference(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}
	public static void putIntPreference(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}
	public static void putLongPreference(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}
	public static void putFloatPreference(String key, float value) {
		prefs.edit().putFloat(key, value).apply();
	}
	public static void putStringPreference(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	/**
	 * Binds a stored key to the default returned when the key is missing or holds another type.
	 * Both fields are final and set once. The constructor is package-private, so only code in this
	 * package can create instances.
	 */
	public static class Preference<T> {
		public final String key;
		public final T defaultValue;

		Preference(String key, T defaultValue) {
			this.key = key;
			this.defaultValue = defaultValue;
		}
	}

	/**
	 * The subclasses add no state. They exist so the overloads of get, put and remove resolve by
	 * argument type, which lets get(BoolPreference) return boolean while get(IntPreference)
	 * returns int.
	 */
	public static class StringPreference extends Preference<String> {
		StringPreference(String key, String defaultValue) {
			super(key, defaultValue);
		}
	}

	public static class BoolPreference extends Preference<Boolean> {
		BoolPreference(String key, Boolean defaultValue) {
			super(key, defaultValue);
		}
	}

	public static class IntPreference extends Preference<Integer> {
		IntPreference(String key, Integer defaultValue) {
			super(key, defaultValue);
		}
	}

	public static class FloatPreference extends Preference<Float> {
		FloatPreference(String key, Float defaultValue) {
			super(key, defaultValue);
		}
	}

	public static class LongPreference extends Preference<Long> {
		LongPreference(String key, Long defaultValue) {
			super(key, defaultValue);
		}
	}



	static final public long LAYERID_USER_TRACKS = 9223372036854775807L; // what a number: 2^63 - 1
	/**
	 * The values are Long.MAX_VALUE - 2 and Long.MAX_VALUE - 1, so the three layer ids take the
	 * top three long values and all differ. They match the LAYERKEY_ strings further down by name
	 * only; nothing here links them.
	 */
	static final public long LAYERID_TRACK_IMAGES = 9223372036854775805L;
	static final public long LAYERID_GPX_IMPORTS = 9223372036854775806L;


	public static final String PreferencesSeparatorSuffix = "_SEPARATOR";
	/**
	 * The fully qualified class name, "de.jalmetix.utils.PreferenceKeys", used as the log tag by
	 * the resource helpers. It is not a compile-time constant, but the helpers only run after
	 * class initialization has set it.
	 */
	private static final String TAG = PreferenceKeys.class.getName();

	/**
	 * Both invalid ids are BigInteger zero but are separate objects. Compare them with equals or
	 * compareTo, since == between the two constants is false.
	 */
	public static final BigInteger InvalidShapeID = new BigInteger("0");
	public static final BigInteger InvalidShapeRenderableID = new BigInteger("0");

	/**
	 * From here on, each String constant is the literal key a value is stored under, and its
	 * ...DefaultValue partner, where one exists, is passed separately to the raw-key helpers.
	 * Saved values live under the literal, not the field name, so editing a literal leaves earlier
	 * saved values unreachable. As compile-time constants, these literals are inlined into the
	 * classes that use them.
	 */
	public final static String HasButton="HAS_BUTTON";

	public final static String RenderOwnTracks = "RENDER_OWN_TRACKS";
	public static final boolean RenderOwnTracksDefaultValue = true;

	public final static String RenderTrackId = "RENDER_TRACK_ID";

	public static final String StopTracking = "STOP_TRACKING";
	public static final String StartTracking = "START_TRACKING";

	public static final String TrackId="TRACK_ID";
	public static final String TrackBeingShared="TRACK_BEING_SHARED";

	public final static String MissionId = "MISSION_ID";
	public static final String LastRunSessionID = "LAST_RUN_SESSION_ID";
	public static final String TimerRunning = "TIMER_RUNNING";
	public static final String TimerElapsedTime = "TIMER_ELAPSED_TIME";
	public static final String TimerLastStartAt = "TIMER_LAST_START_AT";
	public static final String TrackAdapterPosition = "TRACK_ADAPTER_POSITION";

	public static final String GalleryAdapterPosition = "GALLERY_ADAPTER_POSITION";

	public static final String ShowGraphFragment = "SHOW_GALLERY_FRAGMENT";

	public static final String ShowPrivacyPolicyOnStartup = "SHOW_PRIVACY_POLICY_ON_STARTUP";
	public static final boolean ShowPrivacyPolicyOnStartupDefaultValue = false;
	public static final String ShowDisclaimer = "SHOW_DISCLAIMER";
	public static final boolean ShowDisclaimerDefaultValue = true;
	public static final String ShowTestInstructionsOnStartup = "SHOW_TEST_INSTRUCTIONS_ON_STARTUP";
	public static final boolean ShowTestInstructionsOnStartupDefaultValue = true;
	public static final String ShowHintsViewOnStartup = "SHOW_HINTS_VIEW_ON_STARTUP";
	public static final boolean ShowHintsViewOnStartupDefaultValue = true;
	public static final String ShowDownloadCoverageNowAlert = "SHOW_DOWNLOAD_COVERAGE_NOW_ALERT";
	public static final String ShowRegionSelectionBounds = "SHOW_REGION_SELECTION_BOUNDS";
	public static final String ShowRegionSelectionOverlay = "SHOW_REGION_SELECTION_OVERLAY";
	public static final String ShowShareTrackOverlay = "SHOW_SHARE_TRACK_OVERLAY";

	public static final String TextForFacebook = "TEXT_FOR_FACEBOOK";
	public static final String ShowUserPos = "SHOW_POS";
	public static final boolean ShowUserPosDefaultValue = true;
	public static final String ShowCompass = "SHOW_COMPASS";
	public static final boolean ShowCompassDefaultValue = true;
	public static final String ShowMapControls = "MAP_CONTROLS";
	public static final String EnableZoom = "ENABLE_ZOOM";
	public static final boolean EnableZoomDefaultValue = true;

	public static final boolean ShowMapControlsDefaultValue = false;
	public static final String ResetCameraPos = "RESET_CAMERA_POS";
	public static final boolean ResetCameraPosDefaultValue = false;
	public static final String UseNewMapGestures = "USE_NEW_MAP_GESTURES";
	public static final String BoostTerrainBrightness = "BOOST_TERRAIN_BRIGHTNESS";
	public static final boolean BoostTerrainBrightnessDefaultValue = false;
	public static final String TakeScreenshot = "TAKE_SCREENSHOT";
	public static final String TakeScreenshotOption = "TAKE_SCREENSHOT_OPTION";

	public static final String AddScreenshot = "ADD_SCREENSHOT";

	public static final String DefaultCoordinatesFormat = "DEFAULT_COORDINATES_FORMAT";
	/**
	 * The default equals DefaultCoordinatesFormatOptionG, both "g". The three options "g", "gm"
	 * and "gms" are distinct strings, so a stored value should be matched with equals against
	 * these constants.
	 */
	public static final String DefaultCoordinatesFormatDefaultValue = "g";
	public static final String DefaultCoordinatesFormatOptionG = "g";
	public static final String DefaultCoordinatesFormatOptionGM = "gm";
	public static final String DefaultCoordinatesFormatOptionGMS = "gms";

	public static final String LengthUnit = "lengthUnit";

	public static final String CurrentCategory = "CURRENT_CATEGORY";

	public static final String SingleTab = "SINGLE_TAB";
	public static final boolean SingleTabDefaultValue = false;

	public static final String SelectTabInTabLayout = "SELECT_TAB_IN_TAB_LAYOUT";
	public static final String BottomTabLayoutExpanded = "BOTTOM_TAB_BAR_EXPANDED";

	public static final String ActivityTitle = "ACTIVITY_TITLE";

	public static final String HTMLPagerBasename = "HTML_PAGER_BASENAME";
	public static final String HTMLBasenameActivityTipsPrefix = "linktype_";
	public static final String HTMLBasenameDisclaimer = "disclaimer";
	public static final String HTMLBasenameFirstStartTips = "tips_startup";
	public static final String HTMLBasenamePrivacyPolicy = "privacy";
	public static final String HTMLBasenameTips = "tips";
	public static final String Content = "CONTENT";
	public static final String LoadHTTPInternally = "LOAD_HTTP_INTERNALLY";
	public static final boolean LoadHTTPInternallyDefaultValue = true;
	public static final String BackIntent = "BACK_INTENT";
	public static final String OnSuccessIntent = "ON_SUCCESS_INTENT";

	public static final String UrlPostData = "POST_DATA";

	public final static int notificationId_pushNotification = 1000;
	public final static String ActiveClass = "ACTIVE_CLASS";
	public static final String FollowUserPosNavigation = "FOLLOW_USER_POS_NAVIGATION";
	public static final boolean FollowUserPosNavigationDefaultValue = false;

	public static final String SwitchToPathConditions = "SWITCH_TO_PATH_CONDITIONS";
	public static final boolean SwitchToPathConditionsDefaultValue = false;

	public static final String GenerateRandomWalk = "GENERATE_RANDOM_WALK";
	public static final boolean GenerateRandomWalkDefaultValue = false;

	public static final String FlyToTrackId = "FLYTO_TRACK_ID";
	public static final String FlyToPosition = "FLYTO_POSITION";
	public static final String FlyToPositionZoom = "FLYTO_POSITION_ZOOM";

	public static final String MapViewIn3D = "MAP_VIEW_IN_3D";

	public static final String RenderGPXTracks = "RENDER_GPX_TRACKS";
	public static final boolean RenderGPXTracksDefaultValue = true;

	public static final String RenderMLTTracks = "RENDER_MLT_TRACKS";
	public static final boolean RenderMLTTracksDefaultValue = true;

	public static final String RoutingPointStartLat = "ROUTING_POINT_START_LAT";
	public static final String RoutingPointStartLon = "ROUTING_POINT_START_LON";
	public static final String RoutingPointTargetLat = "ROUTING_POINT_TARGET_LAT";
	public static final String RoutingPointTargetLon = "ROUTING_POINT_TARGET_LON";
	public static final String RoutingPointIntermediateLat = "ROUTING_POINT_INTERMEDIATE_LAT";
	public static final String RoutingPointIntermediateLon = "ROUTING_POINT_INTERMEDIATE_LON";

	/**
	 * Three distinct consecutive ids, one for each kind of routing point.
	 */
	public static final int RoutingPointMarkerIDStart = 100;
	public static final int RoutingPointMarkerIDTarget = 101;
	public static final int RoutingPointMarkerIDIntermediate = 102;

	public static final String LinkData = "LINK_DATA";

	public static final String UserPosLon = "USER_POSITION_LON";
	public static final String UserPosLat = "USER_POSITION_LAT";
	public static final String UserPosHeight = "USER_POSITION_HEIGHT";
	public static final String UserPosHeading = "USER_POSITION_HEADING";

	public static final String MetGisLayerType = "METGIS_LAYER_TYPE";
	public static final String MetGisLayerProgressIndex = "METGIS_LAYER_PROGRESS_INDEX";

	public static final String CamPosX = "CAMERA_POSITION_X";
	public static final String CamPosY = "CAMERA_POSITION_Y";
	public static final String CamPosZ = "CAMERA_POSITION_Z";
	public static final String CamPosHeading = "CAMERA_POSITION_HEADING";
	public static final String CamPosPitch = "CAMERA_POSITION_PITCH";
	public static final String CamFov = "CAMERA_FOV";
	/**
	 * Not final. It stays 0 until initialize copies the rounded resource value in, so code that
	 * reads it earlier gets 0.
	 */
	public static int CamFovDefaultValue;


	public static final String LinkTypeDefaultValue = "default";
	public static final String LinkType = "LINK_TYPE";

	public static final String StateCurrentTab = "CURRENT_TAB_STATE";
	public static final String StateExpandableListView = "EXPANDABLE_LISTVIEW_STATE";

	public static final String InputCoordinateOnMapMode = "INPUT_COORDINATE_ON_MAP_MODE";

	public static final String DescriptionFilepathStringArray = "DESCRIPTION_FILEPATH_STRING_ARRAY";

	public static final String EnableLayersStringArray = "ENABLE_LAYERS_STRING_ARRAY";
	public static final String ScreenshotFilepathStringArray = "SCREENSHOT_FILEPATH_STRING_ARRAY";

	public static final String AcceptEverySingleSample = "ACCEPT_EVERY_SINGLE_SAMPLE";
	/**
	 * false until initialize reads the resource value.
	 */
	public static boolean AcceptEverySingleSampleDefaultValue;

	public static final String AllowGATracking = "ALLOW_GOOGLE_ANALYTICS_TRACKING";
	/**
	 * false until initialize reads the resource value.
	 */
	public static boolean AllowGATrackingDefaultValue;

	public static final String LAYERKEY_USER_TRACKS = "LAYERKEY_USER_TRACKS";
	public static final String LAYERKEY_TRACK_IMAGES = "LAYERKEY_TRACK_IMAGES";
	public static final String LAYERKEY_GPX_IMPORTS = "LAYERKEY_GPX_IMPORTS";

	public final static String LayerEnabled = "IS_LAYER_ENABLED_";
	public final static boolean LayerEnabledDefaultValue = false;

	public final static int notificationId_pushNotificationCount = 5;

	public final static int notificationId_tracking = 1;

	public static final String ShapeIDs = "SHAPE_IDS";

    public static final String ShapeID = "SHAPE_ID";
	public static final String ShapeOrder = "SHAPE_ORDER";
	public static final String ShapeCategory = "SHAPE_CATEGORY";
	public static final String ShapeSubCategory = "SHAPE_SUBCATEGORY";
    public static final String ShapeRenderableID = "SHAPE_RENDERABLE_ID";

	public static final String DisplayMessage = "DISPLAY_MESSAGE";
	public final static String FeatureNotInDemo = "FEATURE_NOT_IN_DEMO";
    public final static String UsePOISearcher = "USE_POI_SEARCHER";


    public static final String TopoMapZoomLevelCache = "TOPO_MAP_ZOOM_LEVEL_CACHE";
	public static final int TopoMapZoomLevelCacheDefaultValue = 11;
	public static final String TopoMapPositionCache = "TOPO_MAP_POSITION_CACHE";
	public static final String TopoMapPositionCacheDefaultValue = "";

	public final static int notificationId_multilivetracking = 2;

	public final static String MultiLiveTrackingEnabled = "MULTI_LIVE_TRACKING_ENABLED";
	/**
	 * false until initialize reads the resource value.
	 */
	public static boolean MultiLiveTrackingEnabledDefaultValue;

	public final static String MultiLiveTrackingGroupEditMode = "MULTI_LIVE_TRACKING_GROUP_EDIT_MODE";
	public final static boolean MultiLiveTrackingGroupEditModeDefaultValue = false;

	public final static String MultiLiveTrackingGID = "MULTI_LIVE_TRACKING_GID";
	public final static String MultiLiveTrackingUserEnabled = "MULTI_LIVE_TRACKING_USER_ENABLED_";
	public final static boolean MultiLiveTrackingUserEnabledDefaultValue = false;
	public final static String MultiLiveTrackingUpdateInterval = "MULTI_LIVE_TRACKING_UPDATE_INTERVAL";
	public final static long MultiLiveTrackingUpdateIntervalDefaultValue = 10;
	public final static String MltUid = "MLT_UID";
	public final static long MltUidDefaultValue = 0;

	public final static String TopoMapMetgisMode = "TOPOMAP_METGIS_MODE";
	public final static boolean TopoMapMetgisModeDefaultValue = false;

	public final static String TopoMapRoutingOverlay = "TOPOMAP_ROUTING_OVERLAY";
	public final static boolean TopoMapRoutingOverlayDefaultValue = false;
	public final static String TopoMapRoutingOverlayShowInstructionsDialog = "TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG";
	public final static boolean TopoMapRoutingOverlayShowInstructionsDialogDefaultValue = false;

	 /**
	  * Null until initialize creates it. Passing it to get before then throws NullPointerException
	  * when preference.key is read.
	  */
	 public static BoolPreference TopoMapShapesOverlay;

	public final static String TopoMapTilesGridMode = "TOPOMAP_TILES_GRID_MODE";
	public final static boolean TopoMapTilesGridModeDefaultValue = false;

	public final static String StartPanoramaMode = "START_PANORAMA_MODE";
	public final static String UseCamOfGroup = "USE_CAMERA_OF_GROUP";

	public final static String GPSEnergySavingMode = "GPS_ENERGY_SAVING_MODE";
	public final static boolean GPSEnergySavingModeDefaultValue = false;

	/**
	 * 3 × 24 × 3,600,000 ms = 259,200,000.
	 */
	public static final long AskForRatingFirstMillis = 259200000; // after three days
	/**
	 * 7 × 86,400,000 ms = 604,800,000.
	 */
	public static final long AskForRatingIntervalMillis = 604800000; // every week
	/**
	 * A mean month of 365.25 / 12 = 30.4375 days, and 30.4375 × 86,400,000 = 2,629,800,000 ms. The
	 * L suffix is required because this exceeds Integer.MAX_VALUE (2,147,483,647), while the two
	 * values above fit in an int literal.
	 */
	public static final long AskForLoginIntervalMillis = 2629800000L;   // every month

	public final static String MyTracksStartTab = "";
	public final static String MyTracksStartTabDefaultValue = "";

	public static final String currTrackingPaused = "CURRENT_TRACKING_PAUSED";

	public static final String PhoneToCameraMode = "PHONE_TO_CAMERA_MODE";
	public static final boolean PhoneToCameraModeDefaultValue = false;

	public static final String PhoneToCameraModeWaitingForTap = "PHONE_TO_CAMERA_MODE_WAITING_FOR_TAP";

	public static final String MinSampleDistance = "MINIMUM_SAMPLE_DISTANCE";
	public static final int MinSampleDistanceDefaultValue = 4;

	public static final String MinSampleIntervalPreset = "MINIMUM_SAMPLE_INTERVAL_PRESET";
	/**
	 * The same string as GPSPresetTrekking, so an equals comparison against that preset matches
	 * the default.
	 */
	public static final String MinSampleIntervalPresetDefaultValue = "trekking";

	public static final String GPSPresetEnergySaving = "energy_saving";
	public static final String GPSPresetExpertMode = "expert_mode";
	public static final String GPSPresetMTB = "mtb";
	public static final String GPSPresetTrekking = "trekking";

	public static final String PushNotificationLastId = "LAST_PUSHNOTIFICATION_ID";
	/**
	 * 1004 equals notificationId_pushNotification + notificationId_pushNotificationCount - 1, the
	 * highest of five consecutive ids starting at 1000. It is written as a literal, so changing
	 * either of those constants leaves it unchanged.
	 */
	public static final int PushNotificationLastIdDefaultValue = 1004;

	public static final String ForceActivity = "FORCE_ACTIVITY";

	public static final String SOSMode = "SOS_MODE";
	public static final boolean  SOSModeDefaultValue = false;

	public static BoolPreference AskForUploadOfUnsyncedTracks = new BoolPreference("PROMPT_USER_TO_UPLOAD_UNSYNCED_TRACKS", true);
	public static IntPreference AskForUploadOfUnsyncedTracksLastHashCode = new IntPreference("PROMPT_USER_TO_UPLOAD_UNSYNCED_TRACKS_LAST_HASHCODE", 0);
	public static BoolPreference AutomaticUploadOfUnsyncedTracks = new BoolPreference("AUTOMATICALLY_UPLOAD_UNSYNCED_TRACKS", false);
	/**
	 * (long)0 is needed because the constructor takes Long. Java boxes an int literal only to
	 * Integer and never widens and boxes in one step, so a bare 0 would not compile. The same cast
	 * recurs for every LongPreference here.
	 */
	public static final LongPreference AskForRatingLastTime = new LongPreference("PROMPT_USER_TO_RATE_APP_LAST_TIME", (long)0);
	public static final IntPreference AskForRatingCounter = new IntPreference("PROMPT_USER_TO_RATE_APP_COUNTER", 0);
	public static final LongPreference AskForLoginUsageStart = new LongPreference("PROMPT_USER_TO_LOGIN_START_TIME", (long)0);
	public static final LongPreference AppStartsCounter = new LongPreference("APP_STARTS_COUNTER", (long)0);
	/**
	 * Null until initialize creates it with the resource-supplied default.
	 */
	public static BoolPreference AskForRating;
	public static final BoolPreference AskForPremiumDone = new BoolPreference("PROMPT_USER_TO_PURCHASE_PREMIUM", false);
	public static final BoolPreference SuccessfulLoginPerformed = new BoolPreference("SUCCESSFUL_LOGIN_PERFORMED", false);
	public static final StringPreference LoginToken = new StringPreference("LOGIN_TOKEN", "");
	public static final StringPreference LoginUsername = new StringPreference("LOGIN_USERNAME", "");
	public static final StringPreference LoginEmail = new StringPreference("LOGIN_EMAIL", "");
	public static final StringPreference LoginPassword = new StringPreference("LOGIN_PASSWORD", "");
	public static final StringPreference LoginFirstName = new StringPreference("LOGIN_FIRST_NAME", "");
	public static final StringPreference LoginLastName = new StringPreference("LOGIN_LAST_NAME", "");
	public static final StringPreference LoginAddress = new StringPreference("LOGIN_ADDRESS", "");
	public static final StringPreference LoginProfilePictureURL = new StringPreference("LOGIN_PROFILE_PICTURE_URL", "");
	public static final StringPreference LoginCreationDate = new StringPreference("LOGIN_CREATION_DATE", "");
	public static final BoolPreference FriendTrackerNeverShowInstructions = new BoolPreference("FRIEND_TRACKER_NEVER_SHOW_INSTRUCTIONS", false);
	/**
	 * Evaluated once during class initialization by calling scarpedAPI, so first use of this class
	 * also initializes scarpedAPI. Since it is not a compile-time constant, other classes read its
	 * value at runtime instead of inlining it.
	 */
	public static final long MultiLiveTrackingGIDDefaultValue = scarpedAPI.getInvalidGID();
	/**
	 * The default uid is likewise fetched from scarpedAPI once, when this class initializes.
	 */
	public static final LongPreference LastLoggedInUID = new LongPreference("LAST_LOGGED_IN_UID", scarpedAPI.getInvalidUID());
	public static final StringPreference LastLoggedInUser = new StringPreference("LAST_LOGGED_IN_USER", "");
	public static final StringPreference SelectedCountry = new StringPreference("SELECTED_COUNTRY", "");
	public static final IntPreference MinSampleInterval = new IntPreference("MINIMUM_SAMPLE_INTERVAL", 2);
	/**
	 * With the suffixed methods, keys become "RENDER_TRACK__" followed by the suffix. The
	 * unsuffixed key "RENDER_TRACK_" is a separate entry.
	 */
	public static final BoolPreference RenderTrack = new BoolPreference("RENDER_TRACK_", true);
	public static final BoolPreference RenderTrackImages = new BoolPreference("RENDER_TRACK_IMAGES", true);
	public static final StringPreference LastSplashImageSessionId = new StringPreference("LAST_SPLASH_IMAGE_SESSION_ID", "");
	public static final IntPreference LastSplashImageIndex = new IntPreference("LAST_SPLASH_IMAGE_INDEX", 0);
	/**
	 * Null until initialize creates it with a default taken from a string resource.
	 */
	public static StringPreference LastActiveRegion;
	/**
	 * Starts empty. When passed as the default to getStringSet, this same instance is returned for
	 * an absent key, so every such reader shares it.
	 */
	public static final Set<String> PRegionsDefaultValue = new HashSet<>();
	public static String RequestTakePhotoFilepath = "REQUEST_TAKE_PHOTO_FILEPATH";
	public static String RequestTakePhotoTrackId = "REQUEST_TAKE_PHOTO_TRACK_ID";
	public static final BoolPreference RoutingWayTypeRoads = new BoolPreference("ROUTING_WAY_TYPE_ROADS", true);
	public static final BoolPreference RoutingWayTypeHighQTracks = new BoolPreference("ROUTING_WAY_TYPE_HIGHQ_TRACKS", true);
	public static final BoolPreference RoutingWayTypeLowQTracks = new BoolPreference("ROUTING_WAY_TYPE_LOWQ_TRACKS", true);
	public static final BoolPreference RoutingWayTypeHighQPaths = new BoolPreference("ROUTING_WAY_TYPE_HIGHQ_PATHS", true);
	public static final BoolPreference RoutingWayTypeLowQPaths = new BoolPreference("ROUTING_WAY_TYPE_LOWQ_PATHS", true);
	public static final StringPreference RoutingVehicleType = new StringPreference("ROUTING_VEHICLE_TYPE", "customhike");
	/**
	 * Evaluates to "0". Static fields initialize in textual order, so this relies on
	 * InvalidShapeID, declared higher up, already being assigned. Moving this line above that
	 * declaration would call toString on null during class initialization.
	 */
	public static final String SelectedShapeIDsDefaultValue = InvalidShapeID.toString();
	public static final StringPreference FileMD5SumOnline = new StringPreference("FILE_MD5_SUM_ONLINE", "");
	public static final StringPreference FileMD5SumLocal = new StringPreference("FILE_MD5_SUM_LOCAL", "");
	/**
	 * Long.MIN_VALUE is a value no file size can take, so a stored size of 0 stays distinguishable
	 * from a size that was never stored.
	 */
	public static final LongPreference FileSizeOnline = new LongPreference("FILE_SIZE_ONLINE", Long.MIN_VALUE);
	public static final LongPreference FileSizeOnlineLastCheck = new LongPreference("FILE_SIZE_ONLINE_LAST_CHECK", (long)0);
	public static final StringPreference DownloadsCategory = new StringPreference("DOWNLOADS_CATEGORY", "htmls");
	public static final IntPreference CustomSelectionKeyCount = new IntPreference("CUSTOM_SELECTION_KEY_COUNT", 0);
	public static final StringPreference CustomSelectionKey = new StringPreference("CUSTOM_SELECTION_KEY", "");
	public static final IntPreference Position = new IntPreference("POSITION", 0);
	/**
	 * The request and permission codes 1 through 16 are all distinct, so a result callback can
	 * tell them apart by code. A new code needs a number not already used in this list.
	 */
	public static final int REQUEST_TAKE_PHOTO = 1;
	public static final int REQUEST_PICK_IMAGE = 2;
	public static final int REQUEST_GOOGLE_PLAY_SERVICES = 3;
	public static final int REQUEST_CHOOSE_FILE = 4;
	public static final int REQUEST_TAKE_TRACK_PHOTO = 5;
	public static final int REQUEST_PICK_TRACK_PHOTO = 6;
	public static final int REQUEST_PICK_GPX_FILE = 7;
	public static final int PERMISSION_REQUEST_ALL_PERMISSIONS = 8;
	public static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 9;
	public static final int LOCATION_PERMISSION_REQUIRED_TO_START_TRACKING = 10;
	public static final int STORAGE_PERMISSION_REQUIRED_TO_IMPORT_GPX = 11;
	public static final int LOCATION_PERMISSION_REQUIRED_FOR_NAVIGATION_MODE = 12;
	public static final int LOCATION_PERMISSION_REQUIRED_TO_FLY_TO_USER_POSITION = 13;
	public static final int LOCATION_PERMISSION_REQUIRED_BY_MARKETING_CLOUD_SDK = 14;
	public static final int PERMISSIONS_REQUESTED_FOR_DJI_SDK = 15;
	public static final int REQUEST_PICK_IMAGE_MULTIPLE = 16;

	public static BoolPreference FlightZoneSelection = new BoolPreference("FLIGHT_ZONE_SELECTION", false);

	/**
	 * A blank final, assigned in the static block below. The language requires exactly one
	 * assignment there before class initialization completes.
	 */
	public static final LongPreference currentContentOnlyRegionId;

	public static final LongPreference LastActiveRegionVersion;

	public static IntPreference currTrackId;

	static {
		// Calling TrackManagerAPI here means initializing this class also initializes
		// TrackManagerAPI. The invalid id is captured once, so later changes to what that method
		// returns are not seen by this default.
		currTrackId = new IntPreference("CURRENT_TRACK_ID",
				TrackManagerAPI.getInvalidTrackId());

		currentContentOnlyRegionId = new LongPreference("CURRENT_CONTENT_ONLY_REGION_ID",
				(long) -1);

		LastActiveRegionVersion = new LongPreference("REGION_SELECTION_LAST_ACTIVE_VERSION",
				(long)0);

	}


	public static final LongPreference LastSyncSizeForRegionIndex = new LongPreference("REGION_SYNC_LAST_TOTAL_SIZE", (long)-2);
	public static final BoolPreference LastSyncSizeForRegionIndexActivateable = new BoolPreference("REGION_SYNC_LAST_ACTIVATEABLE", false);
	public static final LongPreference LastSyncSizeForRegionIndexTimestamp = new LongPreference("REGION_SYNC_LAST_TOTAL_TIMESTAMP", (long)0);
	public static final BoolPreference TrackUsageStatistics = new BoolPreference("TRACK_USAGE_STATISTICS", true);
	public static final StringPreference LastActiveSeason = new StringPreference("LAST_ACTIVE_SEASON", "");

	public static final BoolPreference NetworkUsageOnMobile = new BoolPreference("NETWORK_USAGE_ON_MOBILE", true);

	public static final BoolPreference FromMapView = new BoolPreference("FROM_MAP_VIEW", false);

	public static final BoolPreference MapViewRoutingMode = new BoolPreference("MAPVIEW_ROUTING_MODE", false);

	public static final BoolPreference DontShowTips = new BoolPreference("DONT_SHOW_TIPS", false);

	public static final BoolPreference StreamingOnMobile = new BoolPreference("NETWORK_STREAMING_ON_MOBILE", true);
	/**
	 * The default "noPurchaseToken" is non-empty, so an absent token reads differently from an
	 * empty stored string.
	 */
	public static final StringPreference ProVersionPurchaseToken = new StringPreference("APP_PROVERSION", "noPurchaseToken");
	public static final StringPreference SemiProVersionPurchaseToken = new StringPreference("APP_SEMIPROVERSION", "noPurchaseToken");

	public static final BoolPreference TipsForLinkTypeAlreadyShown = new BoolPreference("TIPS_FOR_LINKTYPE_ALREADY_SHOWN", false);
	public static final BoolPreference PurchasesToSubscriptionDisclaimerAlreadyShown = new BoolPreference("PURCHASES_TO_SUBSCRIPTION_DISCLAIMER_ALREADY_SHOWN_1", false);

	public static final LongPreference FirstAppStartTime = new LongPreference("FIRST_APP_START_TIME", (long)0);

	public static final boolean UseLocationMockingDefaultValue = false;
	public static final String UseLocationMocking = "USE_LOCATION_MAPPING";

	/**
	 * ISO 639-1 language code for German.
	 */
	public static final String defaultLocale = "de";

	public static final String GcmRegistrationComplete = "GCM_REGISTRATION_COMPLETE";
	public static final String GcmSentTokenToServer ="GCM_SENT_TOKEN_TO_SERVER";
	public static final boolean GcmSentTokenToServerDefaultValue = false;

	public static final String RegionTrial = "RT";
	public static final String RegionTrialDefaultValue = "";

	public static final String RegionTrialTime = "RTT";
	public static final String RegionTrialTimeDefaultValue = "19700101T000000Z";


	public static final String PRegions = "PREGIONS";
	public static final String PRegionsTS = "PREGIONS_TS";
	public static final long PRegionsTSDefaultValue = 0;

	public static final String RoutingStarted = "ROUTING_STARTED";

	public static final String CoveragesDownloadLocation = "COVERAGES_DOWNLOAD_LOCATION";
	public static final String CoveragesDownloadLocationAutomatic = "auto";
	/**
	 * Copies "auto" from CoveragesDownloadLocationAutomatic. Both are compile-time constants, so
	 * their textual order does not matter here, unlike SelectedShapeIDsDefaultValue.
	 */
	public static final String CoveragesDownloadLocationDefaultValue = CoveragesDownloadLocationAutomatic;
	public static final String CoverageWifiOnly = "COVERAGES_NETWORK_STREAMING_WIFI_ONLY";
	public static final boolean CoverageWifiOnlyDefaultValue = true;
	public static final String CoverageNetworkStreaming = "COVERAGES_NETWORK_STREAMING";
	public static final boolean CoverageNetworkStreamingDefaultValue = true;

	public static final String DownloadingOnMobile = "DOWNLOAD_ON_MOBILE";
	public static final boolean DownloadingOnMobileDefaultValue = false;

	public static final String TilesDownloadLocation = "TILES_DOWNLOAD_LOCATION";
	public static final String TilesDownloadLocationDefaultValue = "";
	/**
	 * The default for TilesDownloadLocationAuto, declared just below, not for
	 * TilesDownloadLocation.
	 */
	public static final boolean TilesDownloadLocationAutoDefaultValue = true;

	public static final String TilesDownloadLocationAuto = "TILES_DOWNLOAD_LOCATION_AUTO";


	public static final String DontShowGPXImportDialog = "DONT_SHOW_GPX_IMPORT_TUTORIAL_DIALOG";


	public static final String SearchCategoryAccommodations = "accommodations";
	public static final String SearchCategoryTours = "tours";
	public static final String SearchCategoryVideos = "videos";

	public static final String DownloadsCategoryHTML = "html";

	public static final String Url = "URL";

	public static final String Logout = "LOGOUT";

	public static final String Komoot = "KOMOOT";
	public static final boolean KomootDefaultValue = false;

	public static final String KomootUsername = "KOMOOT_USERNAME_FOR_";
	public static final String KomootUsernameDefaultValue = "";

	public static final String KomootUserID = "KOMOOT_USERID";
	public static final String KomootUserIDDefaultValue = "";

	public static final String ColorUserTrackingTrack = "COLOR_USER_TRACKING_TRACK";
	public static final String ColorCurrentlyRecordingTrack = "COLOR_CURRENTLY_RECORDING_TRACK";
	public static final String ColorGPXImportTrack = "COLOR_GPXIMPORT_TRACK";
	public static final String ColorSharedTrack = "COLOR_SHARED_TRACK";

	public static final String OpenImportTourOptions = "OPEN_IMPORT_TOUR_OPTIONS";

	public static String PERMISSION_GRANTED = "PERMISSION_GRANTED";

	/**
	 * When nothing is stored under this key, SelectedShapeIDsDefaultValue supplies "0", the string
	 * form of InvalidShapeID.
	 */
	public final static String SelectedShapeIDs = "SELECTED_SHAPE_IDS";

	public final static String MapsDefaultMap = "MAPS_DEFAULT_MAP";
	public final static String MapsDefaultMapDefaultValue = "map3d";
}

/*
 * Holds the app's build-time settings as static fields. Nearly all of them are read once, while
 * the class is initialized, from Android resources (bool, integer, dimen and string-array) through
 * ScarpedApp.getInstance().getResources(). Java runs the static initializers in textual order, so
 * the fields derived from others (ENABLE_LOG_FILE, ALWAYS_ALLOW_COVERAGE_DOWNLOAD) must stay below
 * their inputs. The app's resources must already be reachable when Config is first touched.
 * shapeRequiresFullFeatures combines one of the loaded category sets with a shape-database query,
 * so callers can ask per shape whether full features are needed.
 */
package de.jalmetix.utils;

import android.view.LayoutInflater;

import androidx.core.view.ViewCompat;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Static-only holder; the shown code never creates an instance. The first access to any
 * non-constant field runs every initializer below in order. If any resource lookup throws during
 * that run, class initialization fails with ExceptionInInitializerError and Config cannot be used
 * afterwards.
 */
public class Config {

    /* Layout direction is taken from an inflated sample list item. */
    public final static boolean LayoutDirectionLTR = (ViewCompat.getLayoutDirection(LayoutInflater.from(ScarpedApp.getInstance()).inflate(R.layout.centered_text_list_item, null)) == ViewCompat.LAYOUT_DIRECTION_LTR);
    /**
     * Each flag of this form calls getResources().getBoolean once, at class initialization. The
     * value is then fixed for the life of the process, so resource values that change with the
     * configuration later are not picked up here.
     */
    public final static boolean ALWAYS_EXPAND_ALL_GROUPS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.always_expand_all_groups);
    public final static boolean PROMPT_FOR_LOGIN_AT_APPSTART = ScarpedApp.getInstance().getResources().getBoolean(R.bool.prompt_for_login_at_appstart);

    /**
     * Read independently of PROMPT_FOR_LOGIN_AT_APPSTART; neither flag is derived from the other,
     * so both combinations of true and false are possible.
     */
    public final static boolean PROMPT_FOR_LOGIN = ScarpedApp.getInstance().getResources().getBoolean(R.bool.prompt_for_login);

    /**
     * A compile-time constant, unlike the resource-backed flags. javac inlines its value into the
     * classes that use it, so changing it requires recompiling those classes, not just this one.
     */
    public final static boolean ENABLE_DEBUG_MESSAGES = false;

    /**
     * Feature switches, one per resource id. getBoolean throws Resources.NotFoundException if an
     * id has no value for the current configuration, which would abort the whole Config
     * initialization.
     */
    public static final boolean ENABLED_COMMUNITY = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_community);
    public static final boolean ENABLED_FACEBOOK = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_facebook);
    public static final boolean ENABLED_TRACKMANAGER = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_trackmanager);
    public static final boolean ENABLED_TRACKING = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_tracking);
    public static final boolean ENABLED_OSM = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_osm);
    public static final boolean ENABLED_SHOW_TOUR_DIFFICULTY = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_show_tour_difficulty);
    public static final boolean ENABLED_SELECT_TOUR = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_select_tour);
    public static final boolean ENABLED_SHOW_TIPS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_show_tips);
    public static final boolean ENABLED_SHOW_TEST_INSTRUCTIONS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_show_test_instructions);
    public static final boolean ENABLED_INAPP_PURCHASES = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_inapp_purchases);
    public static final boolean ENABLED_OSM_TILE_DOWNLOAD = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_download_osm_tiles);
    public final static boolean ENABLED_MORE_TOPOMAPS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_more_topomaps);
    public final static boolean ENABLED_SHOW_BEARING = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_show_bearing);
    public final static boolean ENABLED_TRACK_MODIFICATION = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_track_modification);

    public static final boolean ACTIVITY_NO_AUTOMATIC_LOCK = ScarpedApp.getInstance().getResources().getBoolean(R.bool.activity_no_automatic_lock);

    public final static boolean STORE_CREDENTIALS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.store_credentials);

    /**
     * Fixed once read, while the accept flag below is not final and can be reassigned at runtime.
     */
    public static final boolean REQUEST_EVERY_SINGLE_SAMPLE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.request_all_location_samples);
    /**
     * Not final, so it is shared mutable state. It starts from the resource value, but any code
     * may change it later, and every reader sees the current value rather than the resource.
     */
    public static boolean ACCEPT_EVERY_SINGLE_SAMPLE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.accept_all_location_samples);
    /**
     * Not final either. It starts as whatever TrackManagerAPI.getInvalidTrackId() returns, so a
     * track id compared against it does not match until some code assigns a real id.
     */
    public static int ACCEPT_EVERY_SINGLE_SAMPLE_TRACK_ID = TrackManagerAPI.getInvalidTrackId();

    public final static boolean SHOW_DONT_SHOW_AGAIN_CHECKBOX_FOR_TIPS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.showDontShowAgainCheckBoxForTips);

    public final static boolean SHOW_COMMUNITY_LOGIN_INFO = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_community_login_info);

    public final static boolean SHOW_TRACKING_SAMPLES_TYPE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_tracking_samples_type);

    public final static boolean HIDE_TRACK_STATS_ON_CLICK = ScarpedApp.getInstance().getResources().getBoolean(R.bool.hide_track_stats_on_click);

    public static final boolean EXPANDABLE_BOTTOM_TOOLBAR_IS_PART_OF_TRACK_STATS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.expandable_bottom_toolbar_is_part_of_track_stats);

    public static final boolean ALWAYS_SHOW_SHARE_BUTTON = ScarpedApp.getInstance().getResources().getBoolean(R.bool.always_show_share_button);

    /**
     * Compile-time constant; the same inlining rule as ENABLE_DEBUG_MESSAGES applies.
     */
    public final static boolean KILL_AFTER_DELAY = false;

    public static final boolean ENABLE_SAVE_ROUTES = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_save_routes);

    public static final boolean COMPASS_ONLY_IN_UI = ScarpedApp.getInstance().getResources().getBoolean(R.bool.compass_only_in_ui);

    public static final boolean CHANGE_TEXT_COLOR_ON_GPS_SIGNAL_LOST = ScarpedApp.getInstance().getResources().getBoolean(R.bool.change_text_color_on_gps_signal_lost);

    public static final boolean SHOW_MAPVIEW_AFTER_REGION_ACTIVATION = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_mapview_after_region_activation);

    public static final boolean DUMP_COOKIES = ScarpedApp.getInstance().getResources().getBoolean(R.bool.dump_cookies);

    public static final boolean TERRAIN_COORDS_ON_SHORT_TAP = ScarpedApp.getInstance().getResources().getBoolean(R.bool.terrain_coords_on_short_tap);

    public static final boolean LOG_GESTURES_TO_FILE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.log_gestures_to_file);
    public static final boolean LOG_GPS_TO_FILE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.log_gps_to_file);

    /* The log file is enabled when GPS or gesture logging to file is enabled. */
    public static final boolean ENABLE_LOG_FILE = Config.LOG_GPS_TO_FILE | Config.LOG_GESTURES_TO_FILE;

    /**
     * Read like the other flags, from the resource bool of the same name.
     */
    public static final boolean DSS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.DSS);

    public static final boolean USE_POI_SEARCHER = ScarpedApp.getInstance().getResources().getBoolean(R.bool.use_online_poi_searcher);

    public final static boolean ASK_FOR_RATING = ScarpedApp.getInstance().getResources().getBoolean(R.bool.ask_for_rating);

    /* When this is set to true, the drawer will push content, when false, it will overlay it. */
    public static final boolean DRAWER_PUSHES_CONTENT = ScarpedApp.getInstance().getResources().getBoolean(R.bool.drawer_pushes_content);

    /* Drawer width relative to the screen width, read from resources. */
    public static final float DRAWER_WIDTH_PERCENTAGE = PreferenceKeys.getFloatFromResources(R.dimen.drawer_width_percentage);

    public static final boolean HAS_PRO_VERSION_PURCHASE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.has_pro_version_purchase);
    public static final boolean REMIND_OF_PRO_VERSION_PURCHASE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.remind_of_pro_version_purchase);

    public static final boolean INAPP_PURCHASES_USE_SUBSCRIPTIONS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.inapp_purchases_use_subscriptions);

    public static final boolean USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.use_dynamic_regions_api_coverage_downloads);
    public static final boolean ACTIVATE_INITIAL_REGION = ScarpedApp.getInstance().getResources().getBoolean(R.bool.activate_initial_region);

    public static final boolean PERSIST_LAYER_ACTIVATION_STATES = ScarpedApp.getInstance().getResources().getBoolean(R.bool.persist_layer_activation_states);

    /**
     * Compile-time constant set to true, so code guarded by it in other classes is compiled as
     * always taken.
     */
    public static final boolean MOVE_FOLDERS_HACK = true;

    /**
     * Three levels of dependence on Play services. PLAY_SERVICES_USAGE at the end of the class
     * picks one of them. The constants are lower-case, so name() returns, for example,
     * "not_required".
     */
    public enum PlayServicesUsage {
        not_required,
        required,
        desired
    }

    public static final boolean USE_NEW_MAP_GESTURES_AS_DEFAULT = ScarpedApp.getInstance().getResources().getBoolean(R.bool.use_new_map_gestures_as_default);

    public static final boolean USE_TRACK_DETAILS_V2 = ScarpedApp.getInstance().getResources().getBoolean(R.bool.use_track_details_v2);
    public static final boolean USE_TRACK_DETAILS_CHART_V3 = ScarpedApp.getInstance().getResources().getBoolean(R.bool.use_track_details_chart_v3);

    public static final boolean TRACK_REGION_SELECTION = ScarpedApp.getInstance().getResources().getBoolean(R.bool.track_region_selection);

    public static final boolean USE_TOUR_INFO_ACTIVITY = ScarpedApp.getInstance().getResources().getBoolean(R.bool.use_tour_info_activity);

    /**
     * Region-specific switches read independently of one another. Nothing in this class requires
     * that at most one of them is true.
     */
    public static final boolean BERCHTESGADEN_SERVER_REQUESTS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.berchtesgaden_server_requests);
    public static final boolean SKIAMADE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.ski_amade);
    public final static boolean GRAUBUENDEN = ScarpedApp.getInstance().getResources().getBoolean(R.bool.graubuenden);
    public static final boolean BERGWACHT = ScarpedApp.getInstance().getResources().getBoolean(R.bool.bergwacht);
    public static final boolean NATIONAL_PARK = ScarpedApp.getInstance().getResources().getBoolean(R.bool.national_park);

    public static final boolean BERCHTESGADEN = ScarpedApp.getInstance().getResources().getBoolean(R.bool.berchtesgaden);
    public static final boolean RHOEN = ScarpedApp.getInstance().getResources().getBoolean(R.bool.rhoen);

    public final static boolean FIXED_ORDER_DYNAMIC_REGIONS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.fixed_order_dynamic_regions);
    public static final boolean ACTIVE_REGION_AS_APP_TITLE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.active_region_as_app_title);
    public static final boolean USE_BORDER = ScarpedApp.getInstance().getResources().getBoolean(R.bool.use_border);

    public final static boolean TEST_VERSION = ScarpedApp.getInstance().getResources().getBoolean(R.bool.test_version);

    public final static boolean ENABLED_METGIS_LAYER = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_metgis_layer);
    public final static boolean ENABLED_TILES_GRID = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_tiles_grid);

    public static final boolean COVERAGE_DELETION_ALLOWED = ScarpedApp.getInstance().getResources().getBoolean(R.bool.coverage_deletion_allowed);

    public static final boolean COVERAGE_FOR_NON_PURCHASE_ALLOWED = ScarpedApp.getInstance().getResources().getBoolean(R.bool.coverage_for_non_purchase_allowed);

    public static final boolean SHOWCASE_VERSION = ScarpedApp.getInstance().getResources().getBoolean(R.bool.is_showcase_version);

    /**
     * Read with getInteger and no range check, so zero or a negative value from resources reaches
     * callers unchanged.
     */
    public static final int MAX_NUMBER_OF_ACTIONS = ScarpedApp.getInstance().getResources().getInteger(R.integer.max_number_of_actions);

    public static final boolean DRAWER_ENABLED = ScarpedApp.getInstance().getResources().getBoolean(R.bool.enable_feature_navigation_drawer);

    public static final boolean MLT_INSAG_MODE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.mlt_insag_mode);

    public static final boolean SHOW_APP_ICON_IN_ACTIONBAR = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_app_icon_in_actionbar);

    public static final boolean ALWAYS_SHOW_IMPORTED_ORIGIN_GROUP = ScarpedApp.getInstance().getResources().getBoolean(R.bool.always_show_imported_origin_group);
    public static final boolean ALWAYS_SHOW_SHARED_ORIGIN_GROUP = ScarpedApp.getInstance().getResources().getBoolean(R.bool.always_show_shared_origin_group);

    public final static boolean SHOW_ACTIONBAR_IN_ROOTVIEW = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_actionbar_in_rootview);
    public final static boolean SHOW_ACTIONBAR_IN_REGIONSELECTION = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_actionbar_in_regionSelection);

    public final static boolean SHOW_MAP_COVERAGE_IN_REGION_LISTS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_map_coverage_in_region_lists);
    public final static boolean SHOW_STATUS_IN_REGION_LISTS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_status_in_region_lists);

    public final static boolean CREATE_FILTER_TRACKS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.create_filter_tracks);

    /**
     * Resource-driven, unlike the constant ENABLE_DEBUG_MESSAGES; the two are not linked by
     * anything here.
     */
    public final static boolean SHOW_DEBUG_FEATURES = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_debug_features);

    public final static boolean WEBVIEW_CACHE_ENABLED = ScarpedApp.getInstance().getResources().getBoolean(R.bool.webview_cache_enabled);

    public final static boolean HACKY_BERCHTESGADEN_STUFF = ScarpedApp.getInstance().getResources().getBoolean(R.bool.hacky_berchtesgaden_stuff);

    public final static boolean SHOW_MY_TOUR_BOOK_ACTIVITY = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_my_tour_book_activity);

    public final static boolean SHOW_SETTINGS_IN_RESULTLISTS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_settings_in_resultlists);
    public final static boolean SHOW_VGTABBUTTONS_IN_RESULTLISTS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_vgtabbuttons_in_resultlists);

    public final static boolean SHOW_DIALOG_ON_ITEM_CLICK = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_dialog_on_item_click);

    public final static boolean OPEN_IF_THERE_IS_ONLY_ONE_SHAPE = ScarpedApp.getInstance().getResources().getBoolean(R.bool.open_if_there_is_only_one_shape);

    public static final boolean FINISH_ACTIVITY_WHEN_ENDING_PANORAMA = ScarpedApp.getInstance().getResources().getBoolean(R.bool.finish_activity_when_ending_panorama);

    public static final boolean APP_HAS_REGION_SELECTION_ON_TOPO_MAP = ScarpedApp.getInstance().getResources().getBoolean(R.bool.app_has_region_selection_on_topomap);

    /**
     * Copied into a HashSet so that shapeRequiresFullFeatures gets constant-time contains checks.
     * Duplicate entries in the string array collapse into one element.
     */
    public static final HashSet<String> FULL_FEATURE_SEARCH_CATEGORIES =
            new HashSet<>(Arrays.asList(ScarpedApp.getInstance().getResources().getStringArray(R.array.full_feature_search_categories)));

    /**
     * Arrays.asList gives a fixed-size list backed by the array. add or remove throws
     * UnsupportedOperationException, and contains is a linear scan.
     */
    public static final List<String> FULL_FEATURE_ACTIONS = Arrays.asList(ScarpedApp.getInstance().getResources().
            getStringArray(R.array.full_feature_actions));
    public static final List<String> FULL_FEATURE_ACTIONS_SUB = Arrays.asList(ScarpedApp.getInstance().getResources().
            getStringArray(R.array.full_feature_actions_sub));

    /**
     * Semi-feature action lists, also fixed-size. ALWAYS_ALLOW_COVERAGE_DOWNLOAD reads
     * SEMI_FEATURE_ACTIONS, so it must stay declared after this line; moved above, the field would
     * still be null and contains would throw NullPointerException during initialization.
     */
    public static final List<String> SEMI_FEATURE_ACTIONS = Arrays.asList(ScarpedApp.getInstance().getResources().
            getStringArray(R.array.semi_feature_actions));
    public static final List<String> SEMI_FEATURE_ACTIONS_SUB = Arrays.asList(ScarpedApp.getInstance().getResources().
            getStringArray(R.array.semi_feature_actions_sub));

    /* Coverage download is always allowed unless the coverages action is a full or semi feature. */
    public final static boolean ALWAYS_ALLOW_COVERAGE_DOWNLOAD = !(FULL_FEATURE_ACTIONS.contains(QuickLinkFactory.IntentActionCoverages) ||
            SEMI_FEATURE_ACTIONS.contains(QuickLinkFactory.IntentActionCoverages));

    /* True if the shape is contained in any search category that requires full features. */
    public static boolean shapeRequiresFullFeatures(BigInteger shapeId) {
        // An empty category set makes the answer false without touching the shape database, so
        // builds without full-feature categories skip the query entirely.
        if (FULL_FEATURE_SEARCH_CATEGORIES.isEmpty()) {
            return false;
        }

        // Asks the shape database for every search category containing the shape. The result is
        // matched by exact string equality against the resource set.
        StringArray searchCategories = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().
                listSearchCategoriesContainingShape(shapeId);
        // Returns on the first match. Example: with the set {"a"} and categories ["b", "a"], i = 0
        // misses and i = 1 returns true.
        for (int i = 0; i < searchCategories.size(); i++) {
            if (FULL_FEATURE_SEARCH_CATEGORIES.contains(searchCategories.get(i))) {
                return true;
            }
        }
        // Reached when the shape has no categories or none of them is in the set.
        return false;
    }

    /**
     * Resource-driven, while USE_FLURRY below is a compile-time constant.
     */
    public static final boolean USE_FIREBASE_ANALYTICS = ScarpedApp.getInstance().getResources().getBoolean(R.bool.use_firebase_analytics);

    public static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";
    /**
     * Constant false, inlined at compile time like the other constants.
     */
    public static final boolean USE_FLURRY = false;

    public static final boolean PREF_SCREEN_SHOW_INTERNET_PREF = ScarpedApp.getInstance().getResources().getBoolean(R.bool.show_internet_pref);

    /**
     * required takes priority over desired. Example: with both bools true the result is required,
     * with only play_services_desired true it is desired, and with both false it is not_required.
     * The desired resource is read only when required is false.
     */
    public static final PlayServicesUsage PLAY_SERVICES_USAGE = (ScarpedApp.getInstance().getResources().getBoolean(R.bool.play_services_required) ?
            PlayServicesUsage.required : (ScarpedApp.getInstance().getResources().getBoolean(R.bool.play_services_desired) ?
            PlayServicesUsage.desired : PlayServicesUsage.not_required));

}

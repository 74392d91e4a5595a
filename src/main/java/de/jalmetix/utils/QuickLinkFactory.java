/*
 * Turns link-type strings from the app's menu structure into Android intents and launches them.
 * Action-bar menus and the navigation drawer are built from MenuStructureAPI listings, and their
 * clicks come back through startActivity or handleMenuItemClick, which dispatch on the item's
 * resource id. Every intent is produced by generateIntent, which first tries a separately loadable
 * factory class by reflection and otherwise uses DefaultQuickLinkFactory. Shared static state is a
 * weakly keyed list of menu items to link data and a cached drawer item list, rebuilt after
 * updateDrawer raises a flag under a mutex. Map-switching and fly-to helpers change the renderer's
 * 2D mode on the GL thread before launching map screens, and photo helpers capture or pick
 * pictures and attach the results to tracks.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.core.view.MenuItemCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMLayersDialog;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMRegionSelectionOverview;
import de.jalmetix.main.RMSearchActivity;
import de.jalmetix.main.RMSearchDialog;
import de.jalmetix.main.RMSplashScreen;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.MenuEntry;
import de.jalmetix.scarpedAPI.MenuListing;
import de.jalmetix.scarpedAPI.MenuStructureAPI;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AlertDialog.Builder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class QuickLinkFactory {

	/**
	 * Link type whose entries carry a URL as link data. addMenuItems lets it appear several times
	 * in one menu, and handleMenuItemClick opens its link data with a VIEW intent.
	 */
	public static String IntentActionVIEW = "ACTION_VIEW";

	/**
	 * Link-type keys. addMenuItems, and the fallback in startActivity, resolve them to view id
	 * resources of the same name with getIdentifier, so changing a value breaks that lookup for
	 * menus and the dispatch in handleMenuItemClick.
	 */
	public static String IntentAction2DView = "map2d";
	/**
	 * Default map type, used by startActivity when the MAPS_DEFAULT_MAP preference is unset or
	 * holds an unknown value.
	 */
	public static String IntentAction3DView = "map3d";
	/**
	 * Generic "map" link type, which startActivity replaces with the stored default map type
	 * before building the intent.
	 */
	public static String IntentActionMapView = "map";
	/**
	 * The only link type that getCorrespondingActivityName maps to an activity class name.
	 */
	public static String IntentActionOSM = "osm";
	/**
	 * Always skipped by addMenuItems, and in the drawer shown only when Config.ENABLED_COMMUNITY
	 * is set.
	 */
	public static String IntentActionCommunity = "community";
	public static String IntentActionCommunityWeb = "community_web";
	public static String IntentActionCoordinatesInput = "coordinates_input";
	public static String IntentActionLoginActivity = "login_activity";
	public static String IntentActionMapDownload = "mapdownload";
	public static String IntentActionFriendTracker = "friendtracker";

	public static String IntentActionTITLE = "TITLE";

	/**
	 * Holds the same string as IntentActionRouting, so the two compare equal wherever link types
	 * are matched.
	 */
	public static String IntentAdditionRouting = "routing";
	public static String IntentAdditionKomoot = "komoot";
	public static String IntentAdditionTours = "tours";
	/**
	 * Used as link data together with the OSM link type, and fillDrawer hides the drawer entry
	 * with that pair when the metgis layer is disabled.
	 */
	public static String IntentAdditionMetgis = "metgis";
	/**
	 * Paired with the OSM link type like the metgis addition, and hidden in the drawer unless
	 * Config.ENABLED_TILES_GRID is set.
	 */
	public static String IntentAdditionTilesGrid = "tiles_grid";
	public static String IntentAdditionSelectFlightZone = "select_flight_zone";
	public static String IntentAdditionPhoneToCamera = "phone2cam";

	/**
	 * Opens an HTML page. showShapeDetails and showWebView pass the URL as link data, and
	 * showWebView chooses the internal variant only on request.
	 */
	public static String IntentActionHTMLView = "htmlview";
	public static String IntentActionHTMLViewInternal = "htmlview_internal";
	public static String IntentActionHTMLPagerView = "htmlview_pager";
	public static String IntentActionSPACE = "SPACE";

	public static String IntentActionResultList = "result_list";

	public static String IntentActionWebcam = "webcam";
	public static String IntentActionWebcamList = "webcam_list";
	
	public static String IntentActionWeather = "weather";
	public static String IntentActionWeatherInternal = "weather_internal";
	public static String IntentActionWeatherList = "weather_list";

	public static String IntentActionLayersActivity = "layers_activity";

	/**
	 * In MLT_INSAG_MODE, fillDrawer shows this entry only while no mission is active.
	 */
	public static String IntentActionMissionsMenu = "missions";
	public static String IntentActionCreateMission = "create_mission";
	public static String IntentActionJoinMission = "join_mission";
	/**
	 * In MLT_INSAG_MODE, fillDrawer shows this entry only while a mission is active, so exactly
	 * one of the two mission entries appears.
	 */
	public static String IntentActionMissionCockpit = "mission_cockpit";
	public static String IntentActionMissionDetails = "mission_details";

	public static String IntentActionMainMenu = "rm_main_menu";
	public static String IntentActionToolsMenu = "tools";
	public static String IntentActionAddResources = "add_resources";
	public static String IntentActionAddParticipants = "add_participants";
	public static String IntentActionMLT = "multi_live_tracking";
	public static String IntentActionMLTGroup = "multi_live_tracking_group";
	public static String IntentActionMLTGroupCreate = "multi_live_tracking_group_create";

	public static String IntentActionOSMCoverages = "osm_coverages";

	/**
	 * The two tracking link types are left out of menus unless full features are activated and
	 * tracking is enabled.
	 */
	public static String IntentActionTracking = "tracking";
	public static String IntentActionTrackManager = "track_manager";

	public static String IntentActionOptions = "options";
	public static String IntentActionSafetyNotes = "safety_notes";
	public static String IntentActionManual = "manual";
	public static String IntentActionImpressum = "impressum";
	public static String IntentActionLogout = "logout";

	/**
	 * The root menu key "mainmenu" is what showRootView launches and what the default drawer's
	 * Home entry carries.
	 */
	public static String IntentActionStartMenu = "startmenu";
	public static String IntentActionRootMenu = "mainmenu";

	public static String IntentActionAssignmentDetails = "assignment_details";
	public static String IntentActionMyAssignments = "my_assignments";

	/**
	 * startActivity intercepts this link type for RMActivity sources and shows tips directly
	 * instead of launching an intent.
	 */
	public static String IntentActionTips = "tips";

	/**
	 * addMenuItems skips a search entry when building the search menu itself, so a search screen
	 * does not link to itself.
	 */
	public static String IntentActionSearch = "search";
	public static String IntentActionCategorySearch = "category_search";
	public static String IntentActionCategorySearchSingleTab = "category_search_singletab";

	/**
	 * When this is started from a map view, startActivity strips PHONE_TO_CAMERA_MODE from the
	 * source's intent. The menu id of the same name launches the map-download link type instead.
	 */
	public static String IntentActionSwitchRegion = "switchRegion";
	public static String IntentActionSwitchSeason = "switch_season";

	public static String IntentActionTrackDetails = "track_details";
	public static String IntentActionGetTrackDetails = "get_track_details";
	public static String IntentActionShare = "share";
	public static String IntentActionShareScreenshot = "share_screenshot";
	public static String IntentActionShareScreenshotTopoMap= "share_screenshot_topo_map";
	public static String IntentActionShareTrack = "share_track";
	public static String IntentActionShareShape = "share_shape";
	public static String IntentActionGetShapeDescription = "get_shape_description";
	public static String IntentActionSelectToursType = "select_tours_type";
	public static String IntentActionSortAlphanum = "sort_alphanumeric";
	public static String IntentActionSortDistance = "sort_distance";

	public static String IntentActionTourSuggestions = "tour_suggestions";
	public static String IntentActionTourDetails = "tour_details";
	public static String IntentActionToursKomoot = "tours_komoot";
	public static String IntentActionToursInternal = "tours_internal";
	public static String IntentActionPathConditions = "path_conditions";

	public static String IntentActionDownloads = "downloads";
	public static String IntentActionTopoCoveragesPurchase = "topo_coverages_purchase";
	public static String IntentActionCoverages = "coverages";

	public static String IntentActionOSMRegionSelection = "osm_region_selection";
	public static String IntentActionRegionSelection = "region_selection";
	public static String IntentActionRegionOverview = "region_overview";
	public static String IntentActionSkiAmadeMyProfileEditData = "ski_amade_my_profile_edit_data";
	public static String IntentActionSkiAmadeMyProfile = "ski_amade_my_profile";
	public static String IntentActionMyProfile = "my_profile";

	public static String IntentActionXLContentLogin = "xlcontent_login";
	public static String IntentActionXLContentRegistration = "xlcontent_register";

	public static String IntentActionBerchtesgadenEvents = "berchtesgaden_events";

	public static String IntentActionApps = "apps";

	public static String IntentActionPurchases = "purchases";
	/**
	 * showShapeDetails launches this when ScarpedApp.mayShowShapeDetails rejects the shape.
	 */
	public static String IntentActionPurchasesImplicit = "purchases_implicit";

	/**
	 * startDynamicRegionActivity launches this for regions that are neither purchased nor covered
	 * by a pro purchase.
	 */
	public static String IntentActionDynamicRegion = "dynamic_region";

	/**
	 * startActivity launches this only after the storage permission check succeeds.
	 */
	public static String IntentActionGPXImport = "gpx_import";

	public static String IntentActionBergwachtLogout = "bw_logout";
	public static String IntentActionBergwachtLogin = "bw_login";
	public static String IntentActionBergwachtUserData = "bw_user_data";
	public static String IntentActionBergwachtRegisterAccount = "bw_register_account";
	public static String IntentActionMissionsHistory = "missions_history";

	public static String IntentActionRecordRouteActivity = "record_route_activity";

	/**
	 * startActivity never builds an intent for this link type; it opens the OSM view with the
	 * region-selection overlay instead.
	 */
	public static String IntentActionRegionSelectionOverview = "region_selection_overview";
	public static String IntentActionRegionSelectionOverviewActivity = "region_selection_overview_activity";

	public static String IntentActionkrRouting = "krRouting";
	public static String IntentActionRouting = "routing";
	public static String IntentActionSOS = "sos";

	public static String IntentActionTicketShop = "ticketshop";

	public static String IntentActionComingSoon = "coming_soon";

	public static String IntentActionVirtualPanorama = "panorama";

	public static String IntentActionPrivacy = "privacy";
	public static String IntentActionOutdoor = "outdoor";
	public static String IntentActionMore = "more";
	public static String IntentActionEntry = "entry";
	public static String IntentActionSkiAmadeHighlights = "highlights";

	public static String IntentActionFinishApp = "finish_app";

	public static String IntentActionOSMRoutingOverlay = "osm_routing_overlay";

	/**
	 * Cached drawer entries, null until the first fillDrawer. They are rebuilt when sUpdateDrawer
	 * is set, and are read and written only while holding sUpdateMutex.
	 */
	private static ArrayList<SimpleImageTextAdapter.Item> sDrawerItemCandidates = null;

	/**
	 * Static initialisers read the application singleton when the class loads, so the first use of
	 * this class must come after that instance exists.
	 */
	private static ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
	private static Resources res = scarpedApp.getResources();
	/**
	 * Maps menu items created by addMenuItems to their link data. Weak references let items from
	 * discarded menus be collected, and dead pairs are pruned by addMenuItems and getLinkData. The
	 * list object itself is the lock.
	 */
	private static ArrayList<Pair<WeakReference<MenuItem>, String>> sMenuItemToLinkData = new ArrayList<>();

	/**
	 * Starts true so the first fillDrawer builds the candidates. updateDrawer sets it again, and
	 * fillDrawer clears it after rebuilding.
	 */
	private static boolean sUpdateDrawer = true;
	/**
	 * Guards both sUpdateDrawer and sDrawerItemCandidates, and also the reset timestamp written by
	 * updateDrawer.
	 */
	private static final Object sUpdateMutex = new Object();

	public static final String TAG = "QuickLinkFactory";

	/**
	 * Adds nothing unless Config.ENABLED_FACEBOOK is set. Otherwise it adds an item with the
	 * shareButton id that shows in the action bar if there is room, and clicks go to the given
	 * listener.
	 */
	public static void addShareMenuItem(Menu menu, MenuItem.OnMenuItemClickListener listener) {
		ScarpedApp scarpedApp = ScarpedApp.getInstance();
		if (Config.ENABLED_FACEBOOK) {
			MenuItem shareItem = menu.add(0, R.id.shareButton, 0, CommonUtils.translateString("share"));
			shareItem.setOnMenuItemClickListener(listener);
			MenuItemCompat.setShowAsAction(shareItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
			shareItem.setIcon(scarpedApp.getResources().getDrawable(R.drawable.quicklink_facebook));
		}
	}

	/**
	 * Adds one action item per entry of the quick-link menu named sMenu, with null treated as the
	 * empty name. Entries are skipped when their link type has no id resource, when they are
	 * community entries, when they are search entries inside the search menu, when they are
	 * tracking entries with tracking unavailable, or when they duplicate an id already in the menu
	 * (ACTION_VIEW excepted). Returns true only if the menu grew.
	 */
	public static boolean addMenuItems(final Activity activity, String sMenu, Menu menu) {

		// Remove MenuItem/LinkData Pairs with WeakReferences that got garbage collected
		synchronized (sMenuItemToLinkData) {
			// After a removal, i is decremented so the element that shifted into slot i is checked
			// too. Example: with [dead, live], removing index 0 sets i to -1, the loop increments
			// it to 0, and the live pair is then tested.
			for (int i = 0; i < sMenuItemToLinkData.size(); i++) {
				if (sMenuItemToLinkData.get(i).first.get() == null) {
					sMenuItemToLinkData.remove(i);
					i--;
				}
			}
		}

		// Taken before any additions; comparing it with the final size yields the return value.
		int oldMenuSize = menu.size();

		if (sMenu == null) {
			sMenu = "";
		}

		if (sMenu != null) {
			MenuStructureAPI menuStructureAPI = ScarpedApp.getInstance().getScarpedApp().getMenuStructureAPI();
			MenuListing ml = menuStructureAPI.getQuickLinkMenu(sMenu);

			int actionItemCount = 0;

			for (int index = 0; index < ml.getMenuEntryCount(); index++) {
				final MenuEntry entry = ml.getMenuEntry(index);
				String sLinkType = entry.getLinkType();

				// Resolves the link-type name to a view id. For example, "map3d" becomes
				// R.id.map3d, which handleMenuItemClick dispatches on. getIdentifier returns 0 for
				// names without a resource, and such entries are logged and skipped.
				int Id = scarpedApp.getResources().getIdentifier(sLinkType, "id", scarpedApp.getPackageName());

				if (Id == 0) {
					Log.e(TAG, "LinkType \"" + sLinkType + "\" is unknown!");
					continue;
				}

				if ((sLinkType.equals(IntentActionSearch) && sMenu.equals(IntentActionSearch)) ||
						sLinkType.equals(IntentActionCommunity)) {
					continue;
				}

				if (sLinkType.equals(IntentActionTrackManager) || sLinkType.equals(IntentActionTracking)) {
					if (!ScarpedApp.getInstance().fullFeaturesActivated() || !Config.ENABLED_TRACKING) {
						continue;
					}
				}

				// Menus find items by id, so only ACTION_VIEW may repeat; its entries differ only
				// by their link data URLs.
				MenuItem existingEntry = menu.findItem(Id);

				if (!sLinkType.equals(QuickLinkFactory.IntentActionVIEW)) {
					if (existingEntry != null) {
						Log.e(TAG, "MenuItem for \"" + sLinkType + "\" is already present in the menu!");
						continue;
					}
				}

				// Link data is recorded only when it is non-empty, so getLinkData returns "" for
				// the other items.
				final MenuItem mi = menu.add(0, Id, 0, CommonUtils.translateString(entry.getLabel()));
				if (!entry.getLinkData().isEmpty()) {
					synchronized (sMenuItemToLinkData) {
						sMenuItemToLinkData.add(Pair.create(new WeakReference<>(mi), entry.getLinkData()));
					}
				}

				// Create Intent
				Intent intent = generateIntent(entry);

				// The item gets a custom action view. Clicks on a custom action view do not reach
				// the activity's menu dispatch by themselves, so the listener below forwards them
				// to onOptionsItemSelected with this item.
				mi.setActionView(R.layout.action_item_icon);
				View actionView = mi.getActionView();

				// Each item raises actionItemCount here and again if it is downgraded to IF_ROOM
				// below. With MAX_NUMBER_OF_ACTIONS = 3, the first icon entry goes from 1 to 2 and
				// becomes IF_ROOM; the second reaches 3, fails 3 < 3 and stays ALWAYS.
				MenuItemCompat.setShowAsAction(mi, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
				actionItemCount++;

				actionView.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View view) {
						activity.onOptionsItemSelected(mi);
					}
				});

				// The icon is loaded asynchronously from the entry's icon base name. Only a failed
				// load changes the item, by falling back to a bundled drawable.
				if (actionView instanceof ImageView) {
					String iconUri = Utils.imageFileStringToUri(entry.getIconBaseName());

					CommonUtils.getImageLoader().displayImage(iconUri, (ImageView) actionView, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							// The drawable is looked up by the lowercased icon base name; for
							// example "Search" looks for drawable "search". getIdentifier yields 0
							// when no such drawable exists.
							int icon_id = activity.getResources().getIdentifier(entry.getIconBaseName().toLowerCase(), "drawable", ScarpedApp.getInstance().getPackageName());
							mi.setIcon(icon_id);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
				}

				// If the activity does not consume the selection, the framework starts this intent
				// when the item is chosen.
				mi.setIntent(intent);

				// A negative MAX_NUMBER_OF_ACTIONS means no limit. Entries without an icon name
				// keep SHOW_AS_ACTION_ALWAYS.
				if (Config.MAX_NUMBER_OF_ACTIONS < 0 || actionItemCount < Config.MAX_NUMBER_OF_ACTIONS) {
					if (!entry.getIconBaseName().isEmpty()) {
						MenuItemCompat.setShowAsAction(mi, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
						actionItemCount++;
					}
				}

				// In SkiAmade builds the items are still added, so id lookups and link data work,
				// but they are hidden.
				if (Config.SKIAMADE) {
					mi.setVisible(false);
				}
			}
		}
		return menu.size() > oldMenuSize;
	}

	/**
	 * Loads a class by its fully qualified name. Returns null when the class is absent, which both
	 * correspondingActivityExists and generateIntent treat as "not available".
	 */
	public static Class<?> getCorrespondingActivityClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
		}
		return null;
	}


	/**
	 * Returns null for every link type except OSM.
	 */
	private static String getCorrespondingActivityName(String linktype) {
		if (linktype.equals(IntentActionOSM)) {
			return "de.jalmetix.main.RMTopoMap";
		}
		return null;
	}

	/**
	 * Returns true only if three checks pass in order: the link type has a class name, the class
	 * can be loaded, and the package manifest declares an activity with exactly that name. The
	 * layers popup uses it to decide whether to offer OSM.
	 */
	public static boolean correspondingActivityExists(String linktype) {

		String fqan = getCorrespondingActivityName(linktype);

		if (fqan == null) {
			return false;
		}

		Class<?> cls = getCorrespondingActivityClass(fqan);

		if (cls == null) {
			return false;
		}

		PackageManager pm = scarpedApp.getPackageManager();
		PackageInfo info;
		try {
			// GET_ACTIVITIES fills info.activities, which is null when the package declares no
			// activities.
			info = pm.getPackageInfo(scarpedApp.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}

		ActivityInfo[] activityList = info.activities;
		if (activityList == null) {
			return false;
		}

		for (ActivityInfo ai : activityList) {
			if (ai.name.equals(fqan)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Builds an explicit intent for the search activity carrying a translated title and the search
	 * link type as extras.
	 */
	private static Intent generateSearchIntent() {
		ScarpedApp scarpedApp = ScarpedApp.getInstance();
		Context context = scarpedApp.getApplicationContext();
		Intent intent = new Intent(context, RMSearchActivity.class);
		intent.putExtra("ACTIVITY_TITLE", CommonUtils.translateString("search"));
		intent.putExtra("LINK_TYPE", IntentActionSearch);
		return intent;
	}


	/**
	 * The shorter overloads delegate step by step to the six-argument form, filling an empty
	 * title, empty link data and null extras.
	 */
	public static void startActivity(Activity source, String sLinkType) {
		startActivity(source, sLinkType, "");
	}

	public static void startActivity(Activity source, String sLinkType, String sActivityTitle) {
		startActivity(source, sLinkType, sActivityTitle, "", null);
	}

	public static void startActivity(Activity source, String sLinkType, String sActivityTitle, Bundle extras) {
		startActivity(source, sLinkType, sActivityTitle, "", extras);
	}

	public static void startActivity(Activity source, String sLinkType, String sActivityTitle, String sLinkData, Bundle extras) {
		startActivity(source, sLinkType, sActivityTitle, sLinkData, extras, false);
	}

	/**
	 * Tips and region-selection-overview requests are handled without an intent. The generic map
	 * type is replaced by the stored default, the intent is generated, map-mode state is handed
	 * over for map or OSM targets, and the intent is launched only while the app is visible. When
	 * generateIntent returns null, the link type is resolved to a menu id and dispatched through
	 * handleMenuItemClick with a DummyMenuItem.
	 */
	public static void startActivity(Activity source, String sLinkType, String sActivityTitle, String sLinkData, Bundle extras, boolean camera3dView) {

		Intent intent;

		if (sLinkType.equals(IntentActionTips) && source instanceof RMActivity) {
			ScarpedApp.showTips((RMActivity) source);
			return;
		}

		if (sLinkType.equals(IntentActionSwitchRegion) && source instanceof RMMapView) {
			source.getIntent().removeExtra("PHONE_TO_CAMERA_MODE");
		}

		// Example: preference "map2d" yields map2d, while a stored "foo" is replaced by map3d.
		// Afterwards sLinkType is one of map3d, map2d or osm.
		if (sLinkType.equals(IntentActionMapView)) {
			sLinkType = PreferenceKeys.getStringPreference("MAPS_DEFAULT_MAP", "map3d");

			// Correct bad entries
			if (!sLinkType.equals(IntentAction3DView) && !sLinkType.equals(IntentAction2DView) && !sLinkType.equals(IntentActionOSM)) {
				sLinkType = IntentAction3DView;
			}
		}

		intent = generateIntent(sLinkType, sActivityTitle, sLinkData, extras);

		// Insert information for the specific intent types
		if (sLinkType.equals(IntentAction2DView) || sLinkType.equals(IntentAction3DView) || sLinkType.equals(IntentActionMapView)) {
			// Leaving the topo map for a 2D or 3D map: renderer 2D mode is switched on first, then
			// the navigation camera is set from the topo camera's centre, with the zoom converted
			// to an elevation. A 3D target then gets the renderer switched back to 3D without
			// waiting.
			if (source instanceof RMTopoMap) {
				ScarpedRendererAPI scarpedRenderer = ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI();
				NavigationAPI navigationAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
				DynamicRegionsAPI dynamicRegions = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
				// Captured before the mode change so the later decision uses the renderer's
				// previous state.
				boolean isInVectormapMode = scarpedRenderer.is2DMapRenderingEnabled();
				RunnableFuture f = new ChangeMapModeFuture(true);
				ScarpedApp.runOnGLView(f);
				// Busy-waits until the GL thread has run the future and set its volatile done
				// flag, so the camera update below happens in 2D mode. There is no timeout.
				while (!f.isDone()){}
				LatLng center = RMTopoManager.Companion.getInstance().getCameraPosition();
				navigationAPI.setCamera(dynamicRegions, new GeodCoordFloat((float) center.getLatitude(), (float) center.getLongitude()),
						(float) RMTopoManager.Companion.zoomToElevation(RMTopoManager.Companion.getInstance().getCameraZoomLevel()), 0.0f, 0.0f, true);
				if (sLinkType.equals(IntentAction3DView) || (!isInVectormapMode && sLinkType.equals(IntentActionMapView))) {
					ScarpedApp.runOnGLView(new ChangeMapModeFuture(false));
				}
			}
		} else if (sLinkType.equals(IntentActionOSM)) {
			// Leaving a map view for OSM: 2D mode is enabled temporarily if needed so that the
			// virtual user position can be read. The position is passed as fly-to extras, and 3D
			// mode is restored only if it was active before.
			if (source instanceof RMMapView) {
				ScarpedRendererAPI scarpedRenderer = ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI();
				NavigationAPI navigationAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
				boolean isInVectormapMode = scarpedRenderer.is2DMapRenderingEnabled();
				if (!isInVectormapMode) {
					RunnableFuture f = new ChangeMapModeFuture(true);
					ScarpedApp.runOnGLView(f);
					while (!f.isDone()){}
				}
				GeodCoordDouble fv_pos = navigationAPI.getVirtualUserPosition();
				// A NaN latitude or longitude means there is no virtual position, and the OSM
				// intent then gets no fly-to extras.
				if (!Double.isNaN(fv_pos.getLat()) && !Double.isNaN(fv_pos.getLon())) {
					double zoom = RMTopoManager.Companion.elevationToZoom(navigationAPI.getVirtualUserPositionHeight());
					intent.putExtra("FLYTO_POSITION", new LatLng(fv_pos.getLat(), fv_pos.getLon()));
					intent.putExtra("FLYTO_POSITION_ZOOM", (float) zoom);
				}
				if (!isInVectormapMode) {
					ScarpedApp.runOnGLView(new ChangeMapModeFuture(false));
				}
			}
		} else if (sLinkType.equals(IntentActionGPXImport)) {
			// If the permission is not yet granted, nothing is launched; the request runs under
			// the GPX-import request code.
			if (!scarpedApp.checkAndRequestPermission(source, "android.permission.WRITE_EXTERNAL_STORAGE", PreferenceKeys.STORAGE_PERMISSION_REQUIRED_TO_IMPORT_GPX)) {
				return;
			}
		} else if (sLinkType.equals(IntentActionRegionSelectionOverview)) {
			// Opens OSM with the region-selection overlay, bounds enabled and category "trekking".
			// The generated intent is dropped.
			showOSMView(source, true, "trekking", true);
			return;
		}

		// Nothing is started while the app is not visible. Otherwise the link type and link data
		// are recorded as tracked actions before launching.
		if (RMActivity.isAppVisible()) {
			if (intent != null) {
				ScarpedApp.getInstance().TrackAction(sLinkType);
				ScarpedApp.getInstance().TrackSubAction(sLinkData);
				source.startActivity(intent);
			} else {
				// The DummyMenuItem carries the resolved id and the link data, so
				// handleMenuItemClick and getLinkData treat it like a real menu item.
				MenuItem prefDummyMenuItem = new QuickLinkFactory.DummyMenuItem(scarpedApp.getResources().getIdentifier(sLinkType, "id", scarpedApp.getPackageName()), sLinkData);
				handleMenuItemClick(source, prefDummyMenuItem);
			}
		}
	}

	/**
	 * The entry's label becomes the activity title, and no extras are added.
	 */
	public static Intent generateIntent(MenuEntry entry) {
		return generateIntent(entry.getLinkType(), entry.getLabel(), entry.getLinkData(), null);
	}

	public static Intent generateIntent(String sLinkType, String sActivityTitle, String sLinkData) {
		return generateIntent(sLinkType, sActivityTitle, sLinkData, null);
	}

	/**
	 * Looks for a separately loadable factory class and calls its static four-argument
	 * generateIntent, passing a null receiver. A non-null result is used. A null result, a missing
	 * class or method, or any reflection failure falls through to DefaultQuickLinkFactory.
	 */
	public static Intent generateIntent(String sLinkType, String sActivityTitle, String sLinkData, Bundle extras) {
		Class<?> internalQuickLinkFactoryClass = getCorrespondingActivityClass("de.jalmetix.external.QuickLinkFactory");
		if (internalQuickLinkFactoryClass != null) {
			try {
				Intent result = (Intent)internalQuickLinkFactoryClass.getMethod("generateIntent", new Class[] {String.class, String.class, String.class, Bundle.class})
									.invoke(null, sLinkType, sActivityTitle, sLinkData, extras);
				if (result != null) {
					return result;
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return DefaultQuickLinkFactory.generateIntent(sLinkType, sActivityTitle, sLinkData, extras);
	}

	/**
	 * Regions that are neither purchased nor covered by a pro purchase open the dynamic-region
	 * screen with the region index as an extra. Otherwise the selection is tracked and the region
	 * is activated by a background task.
	 */
	public static void startDynamicRegionActivity(Activity activity, long regionIndex) {
		if (!ScarpedApp.getInstance().isRegionPurchased(regionIndex) && !Config.HAS_PRO_VERSION_PURCHASE) {
			DynamicRegionsAPI regions = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
			Intent intent = QuickLinkFactory.generateIntent(IntentActionDynamicRegion, regions.getRegionTitle(regionIndex), "");
			intent.putExtra("regionIndex", regionIndex);
			if (RMActivity.isAppVisible()) {
				activity.startActivity(intent);
			}
		} else {
			scarpedApp.TrackEvent("RegionSelectionFromList", scarpedApp.getScarpedApp().getDynamicRegionsAPI().getName(regionIndex), null);
			new ScarpedApp.ActivateRegionTask(regionIndex, activity, null, null).execute();
		}
	}

	/**
	 * BigInteger is Serializable, so the ids travel as serializable extras. SHAPE_ID is derived
	 * from the renderable id through the shape database.
	 */
	public static Intent generateShareShapeIntent(Activity source, BigInteger shapeRenderableId, String title, String sLinkData) {
		Intent intent = generateIntent(IntentActionShareShape, title, "");
		intent.putExtra("SHAPE_RENDERABLE_ID", shapeRenderableId);
		BigInteger shapeID = scarpedApp.getScarpedApp().getShapeDatabaseAPI().getShapeIDFromShapeRenderableID(shapeRenderableId);
		intent.putExtra("SHAPE_ID", shapeID);
		intent.putExtra("URL", sLinkData);
		return intent;
	}

	/**
	 * Like the share-shape intent, but carries only the renderable id and URL, without the derived
	 * shape id.
	 */
	public static Intent generateGetShapeDescriptionIntent(Activity source, BigInteger shapeRenderableId, String title, String sLinkData) {
		Intent intent = generateIntent(IntentActionGetShapeDescription, title, "");
		intent.putExtra("SHAPE_RENDERABLE_ID", shapeRenderableId);
		intent.putExtra("URL", sLinkData);
		return intent;
	}

	public static void shareShape(Activity source, BigInteger shapeRenderableId, String title, String sLinkData) {
		if (RMActivity.isAppVisible()) {
			Intent intent = generateShareShapeIntent(source, shapeRenderableId, title, sLinkData);
			source.startActivity(intent);
		}
	}

	/**
	 * The track's name from the track manager becomes the title, and the id goes in TRACK_ID.
	 */
	public static Intent generateShareTrackIntent(Activity source, int trackId) {
		TrackManagerAPI trackManager = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		Intent intent = generateIntent(IntentActionShareTrack, trackManager.getName(trackId), "");
		intent.putExtra("TRACK_ID", trackId);
		return intent;
	}

	public static Intent generateGetTrackDetailsIntent(Activity source, int trackId) {
		TrackManagerAPI trackManager = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		Intent intent = generateIntent(IntentActionGetTrackDetails, trackManager.getName(trackId), "");
		intent.putExtra("TRACK_ID", trackId);
		return intent;
	}


	public static void shareTrack(Activity source, int trackId) {
		if (RMActivity.isAppVisible()) {
			Intent intent = generateShareTrackIntent(source, trackId);
			source.startActivity(intent);
		}
	}


	/**
	 * Builds a share intent and copies over only the extras the calling intent has. The two
	 * file-path arrays are copied unconditionally and are therefore null when absent. A missing
	 * title becomes "".
	 */
	public static void startShareActivity(Activity source, Intent callingIntent) {
		String title = callingIntent.getStringExtra("ACTIVITY_TITLE");
		if (title == null) {
			title = "";
		}

		Intent intent = generateIntent(IntentActionShare, title, "");
		intent.putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", callingIntent.getStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY"));
		intent.putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", callingIntent.getStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY"));

		if (callingIntent.hasExtra("TRACK_ID")) {
			// The invalid-track default applies only if TRACK_ID is present but not stored as an
			// int.
			int trackID = callingIntent.getIntExtra("TRACK_ID", TrackManagerAPI.getInvalidTrackId());
			intent.putExtra("TRACK_ID", trackID);
		}

		if (callingIntent.hasExtra("HAS_BUTTON")) {
			intent.putExtra("HAS_BUTTON", callingIntent.getBooleanExtra("HAS_BUTTON", false));
		}

		if (callingIntent.hasExtra("SHAPE_RENDERABLE_ID")) {
			// The shape ids are read back as the BigInteger serializables stored by
			// generateShareShapeIntent.
			intent.putExtra("SHAPE_RENDERABLE_ID", (BigInteger)callingIntent.getExtras().get("SHAPE_RENDERABLE_ID"));
		}

		if (callingIntent.hasExtra("SHAPE_ID")) {
			intent.putExtra("SHAPE_ID", (BigInteger)callingIntent.getExtras().get("SHAPE_ID"));
		}

		if (callingIntent.hasExtra("URL")) {
			intent.putExtra("URL", callingIntent.getStringExtra("URL"));
		}

		if (RMActivity.isAppVisible()) {
			source.startActivity(intent);
		}
	}

	/**
	 * Minimal future whose run sets the renderer's 2D mode and then marks itself done. Only isDone
	 * carries meaning: cancel is a no-op and both get methods return null immediately, so callers
	 * wait by polling isDone.
	 */
	static class ChangeMapModeFuture implements RunnableFuture {
		/**
		 * Volatile so that a thread polling isDone sees the write made by the GL thread in run.
		 */
		private volatile boolean done = false;
		private final boolean twoDmode;

		ChangeMapModeFuture(boolean enable2D) {
			twoDmode = enable2D;
		}

		@Override
		public void run() {
			ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI().enable2DMapRendering(twoDmode);
			done = true;
		}

		@Override
		public boolean isDone() {
			return done;
		}

		@Override
		public boolean cancel(boolean mayInterruptIfRunning) {
			return false;
		}

		@Override
		public Object get() throws InterruptedException, ExecutionException {
			return null;
		}

		@Override
		public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
			return null;
		}

		@Override
		public boolean isCancelled() {
			return false;
		}
	}

	public static void startMapViewWithFlyTo(RMActivity source, BigInteger shapeID, Intent intentToCall) {
		startMapViewWithFlyTo(source, shapeID, intentToCall, false);
	}

	/**
	 * Wraps the single id in a one-element list and delegates to the list form.
	 */
	public static void startMapViewWithFlyTo(RMActivity source, BigInteger shapeID, Intent intentToCall, boolean recommendedFlyToCamera) {
		ArrayList<BigInteger> shapeIDs = new ArrayList<>(1);
		shapeIDs.add(shapeID);
		startMapViewWithFlyTo(source, shapeIDs, intentToCall, recommendedFlyToCamera);
	}

	/**
	 * Defaults recommendedFlyToCamera to false.
	 */
	public static void startActivityWithFlyTo(RMActivity source, ArrayList<BigInteger> shapeIDs, Intent intentToCall, Intent extras) {
		startActivityWithFlyTo(source, shapeIDs, intentToCall, extras, false);
	}

	/**
	 * Leaves follow-user navigation and takes fly-to data from the first id the shape database
	 * knows. When no intent is given, it picks OSM or 3D from the target position, tags the intent
	 * with shape ids and the no-tips flag, and then hands over to the FlyToInformation overload.
	 */
	public static void startActivityWithFlyTo(RMActivity source, ArrayList<BigInteger> shapeIDs, Intent intentToCall, Intent extras, boolean recommendedFlyToCamera) {
		ScarpedApp app = ScarpedApp.getInstance();
		FlyToInformation fti = null;
		ShapeDatabaseAPI shapeDatabase = app.getScarpedApp().getShapeDatabaseAPI();
		boolean followingUser = app.getScarpedApp().getNavigationAPI().getCurrentNavigationMode() ==
				NavigationAPI.NavigationMode.FollowUserNavigation;

		if (followingUser) {
			app.toggleUserNavigationMode(source, false);
		}

		// Retrieve FlyToInformation of the first existing shape
		for (BigInteger si: shapeIDs) {
			if (shapeDatabase.shapeExists(si)) {
				fti = shapeDatabase.getFlyToInformation(si, ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getCamera(), recommendedFlyToCamera);
				break;
			}
		}
		if (intentToCall == null) {
			ScarpedApp app_local = ScarpedApp.getInstance();
			DynamicRegionsAPI dynamicRegions = app_local.getScarpedApp().getDynamicRegionsAPI();
			// OSM is chosen only when fly-to data exists, OSM is enabled and no downloaded region
			// contains the target. A target outside every region gives "osm"; a null fti gives
			// map3d.
			boolean pointIsOutsideOfDownloadedRegions = fti != null && Config.ENABLED_OSM && dynamicRegions.getContainingRegions(fti.getTargetPosition()).isEmpty();
			intentToCall = generateIntent(pointIsOutsideOfDownloadedRegions ? IntentActionOSM : IntentAction3DView, "", "");
		}
		if (fti != null) {
			// SHAPE_ID is the list's first id, and it is set only when some shape yielded fly-to
			// data; this decides whether the later overload adds follow-user navigation.
			intentToCall.putExtra("SHAPE_ID", shapeIDs.get(0));
		}
		intentToCall.putExtra("SHAPE_IDS", shapeIDs);
		// Do not show tips when displaying a POI.
		intentToCall.putExtra(PreferenceKeys.DontShowTips.key, true);
		startActivityWithFlyTo(source, fti, intentToCall, extras);
	}

	/**
	 * Shorthand that allows OSM as the target.
	 */
	private static Intent generateFlyToIntent(FlyToInformation fti) {
		return generateFlyToIntent(fti, true);
	}

	/**
	 * With can_show_osm false the result is always a 3D-map intent, whatever the position.
	 */
	private static Intent generateFlyToIntent(FlyToInformation fti, boolean can_show_osm) {
		ScarpedApp app = ScarpedApp.getInstance();
		DynamicRegionsAPI dynamicRegions = app.getScarpedApp().getDynamicRegionsAPI();
		boolean pointIsOutsideOfDownloadedRegions = fti != null && Config.ENABLED_OSM && can_show_osm && dynamicRegions.getContainingRegions(fti.getTargetPosition()).isEmpty();
		return generateIntent(pointIsOutsideOfDownloadedRegions ? IntentActionOSM : IntentAction3DView, "", "");
	}

	/**
	 * Chooses the target intent when none is given, leaves follow-user mode, and stores valid
	 * fly-to data in the app while disabling ordered execution on the GL view. It then merges
	 * extras and launches only while the app is visible.
	 */
	public static void startActivityWithFlyTo(RMActivity source, FlyToInformation fti, Intent intentToCall, Intent extras) {
		// OSM is only offered as fly-to target when not already coming from a topo map or the region selection overview
		if (intentToCall == null) {
			intentToCall = generateFlyToIntent(fti, !(source instanceof RMTopoMap) && !(source instanceof RMRegionSelectionOverview));
		}

		boolean followingUser = scarpedApp.getScarpedApp().getNavigationAPI().getCurrentNavigationMode() ==
				NavigationAPI.NavigationMode.FollowUserNavigation;

		if (followingUser) {
			scarpedApp.toggleUserNavigationMode(source, false);
		}

		// Only valid fly-to data is stored, and RESET_CAMERA_POS is removed from the intent only
		// in that case.
		if (fti != null && fti.isValid()) {
			GLView glView = ScarpedApp.getInstance().getGLView();
			if (glView != null) {
				glView.setOrderExecution(false);
			}
			ScarpedApp.getInstance().setFlyToInfo(fti);
			intentToCall.removeExtra("RESET_CAMERA_POS");
		}
		if (extras != null) {
			intentToCall.putExtras(extras);
		}

		// An intent without SHAPE_ID (for example when no shape existed) asks the target to follow
		// the user's position instead.
		if (!intentToCall.hasExtra("SHAPE_ID")) {
			intentToCall.putExtra("FOLLOW_USER_POS_NAVIGATION", true);
		}
		if (RMActivity.isAppVisible()) {
			source.startActivity(intentToCall);
		}
	}

	public static void startMapViewWithFlyTo(RMActivity source, ArrayList<BigInteger> shapeIDs, Intent intentToCall) {
		startMapViewWithFlyTo(source, shapeIDs, intentToCall, false);
	}

	public static void startMapViewWithFlyTo(RMActivity source, ArrayList<BigInteger> shapeIDs, Intent intentToCall, boolean recommendedFlyToCamera) {
		// The caller's intent is passed as extras and the target intent as null, so the target is
		// chosen from the fly-to position and the caller's extras are merged into it.
		startActivityWithFlyTo(source, shapeIDs, null, intentToCall, recommendedFlyToCamera);
	}


	public static void showShapeDetails(RMActivity source, String shapeTitle, String url, BigInteger shapeID) {
		showShapeDetails(source, shapeTitle, url, shapeID, false);
	}

	/**
	 * An expired test region shows only an alert. Otherwise a rejected shape opens purchases, tour
	 * details are used when requested, and all other shapes open the HTML view with a button and
	 * zoom disabled.
	 */
	public static void showShapeDetails(RMActivity source, String shapeTitle, String url, BigInteger shapeID, boolean showTourDetails) {
		if (ScarpedApp.currentRegionIsExpiredTestRegion()) {
			ScarpedApp.showFeatureNotInDemoAlert(source, false);
		} else {
			Intent intent;
			if (!ScarpedApp.mayShowShapeDetails(shapeID)) {
				intent = QuickLinkFactory.generateIntent(IntentActionPurchasesImplicit, "", null);
			} else if (showTourDetails){
				intent = QuickLinkFactory.generateIntent(IntentActionTourDetails, shapeTitle, url);
				intent.putExtra("SHAPE_ID", shapeID);
			} else {
				intent = QuickLinkFactory.generateIntent(IntentActionHTMLView, shapeTitle, url);
				intent.putExtra("SHAPE_ID", shapeID);
				intent.putExtra("HAS_BUTTON", true);
				intent.putExtra("ENABLE_ZOOM", false);
			}

			if (RMActivity.isAppVisible()) {
				source.startActivity(intent);
			}
		}
	}

	/**
	 * The internal web view is used only when requested; the URL is passed as link data.
	 */
	public static void showWebView(Activity source, String title, String url, boolean useInternalWebView) {
		Intent intent = QuickLinkFactory.generateIntent(useInternalWebView ? IntentActionHTMLViewInternal : IntentActionHTMLView, title, url);
		if (RMActivity.isAppVisible()) {
			source.startActivity(intent);
		}
	}

	public static void showWebView(Activity source, String title, String url) {
		showWebView(source, title, url, false);
	}

	public static void showWebcam(Activity source, BigInteger shapeID, String title, String url) {
		Intent intent = QuickLinkFactory.generateIntent(IntentActionWebcam, title, url);
		intent.putExtra("SHAPE_ID", shapeID);
		if (RMActivity.isAppVisible()) {
			source.startActivity(intent);
		}
	}

	/**
	 * Sub-category is added only when non-null and non-empty; the category is always set.
	 */
	public static void showSearchResults(Activity source, String title, String category, String subcategory) {
		Intent intent = QuickLinkFactory.generateIntent(IntentActionResultList, title, "");
		intent.putExtra("SHAPE_CATEGORY", category);
		if (subcategory != null && !subcategory.isEmpty()) {
			intent.putExtra("SHAPE_SUBCATEGORY", subcategory);
		}
		Log.i(TAG, "Starting ResultList with Category: "+category);
		if (RMActivity.isAppVisible()) {
			source.startActivity(intent);
		}
	}

	/**
	 * The splash screen receives the intended target in BACK_INTENT, and the source is finished.
	 */
	public static void showSplashscreen(Activity source, Intent intent) {
		Intent i = new Intent(source.getApplicationContext(), RMSplashScreen.class);
		i.putExtra("BACK_INTENT", intent);
		source.startActivity(i);
		source.finish();
	}

	public static void showTrackDetails(Activity source, int trackId) {
		// -1 means no adapter position, and the TRACK_ADAPTER_POSITION extra is then omitted.
		showTrackDetails(source, trackId, -1);
	}

	public static void showTrackDetails(Activity source, int trackId, int groupPosition) {
		ScarpedApp app = ScarpedApp.getInstance();

		TrackManagerAPI tracks = app.getScarpedApp().getTrackManagerAPI();

		Intent intent = QuickLinkFactory.generateIntent(IntentActionTrackDetails, "", "");
		if (groupPosition != -1) {
			intent.putExtra("TRACK_ADAPTER_POSITION", groupPosition);
		}

		intent.putExtra("TRACK_ID", trackId);
		if (RMActivity.isAppVisible()) {
			source.startActivity(intent);
		}
	}

	public static void showOSMView(Activity source, boolean setRegionSelectionOverlay, String category) {
		showOSMView(source, setRegionSelectionOverlay, category, false);
	}

	/**
	 * The overlay flags and category are added only when the overlay is requested. The title is
	 * the app label.
	 */
	public static void showOSMView(Activity source, boolean setRegionSelectionOverlay, String category, boolean setRegionSelectionOverlayEnabled) {
		String a_title = ScarpedApp.getApplicationLabel();
		Bundle extras = new Bundle();
		if (setRegionSelectionOverlay) {
			extras.putBoolean("SHOW_REGION_SELECTION_OVERLAY", true);
			extras.putBoolean("SHOW_REGION_SELECTION_BOUNDS", setRegionSelectionOverlayEnabled);
			extras.putString("CURRENT_CATEGORY", category);
		}
		startActivity(source, QuickLinkFactory.IntentActionOSM, a_title, extras);
	}

	public static void showRootView(Activity source) {
		showRootView(source, false);
	}

	/**
	 * The download-coverage alert flag is set only when requested.
	 */
	public static void showRootView(Activity source, boolean showDownloadCoverageNowAlert) {
		String a_title = ScarpedApp.getApplicationLabel();
		Bundle extras = new Bundle();
		if (showDownloadCoverageNowAlert) {
			extras.putBoolean("SHOW_DOWNLOAD_COVERAGE_NOW_ALERT", true);
		}
		startActivity(source, QuickLinkFactory.IntentActionRootMenu, a_title, extras);
	}

	/**
	 * Builds a path named JPEG_yyyyMMdd_HHmmss_.jpg in the picture directory, using the current
	 * time. It does not create the file on disk.
	 */
	public static File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = ScarpedApp.getPictureStorageDirectory();
		return new File(storageDir, imageFileName + ".jpg");
	}

	public static void dispatchPickPictureIntent(Activity source) {
		dispatchPickPictureIntent(source, PreferenceKeys.REQUEST_PICK_IMAGE, false);
	}

	/**
	 * Returns without launching when the storage permission is not yet granted. The picked image
	 * comes back through onActivityResult under requestCode, and multiple selection is only
	 * requested, not enforced.
	 */
	public static void dispatchPickPictureIntent(Activity source, int requestCode, boolean allowMultipleSelectionIfAvailable) {
		if (!scarpedApp.checkAndRequestPermission(source, "android.permission.WRITE_EXTERNAL_STORAGE", requestCode)) {
			return;
		}
		Intent pickPhoto = new Intent(Intent.ACTION_PICK);
		pickPhoto.setType("image/*");
		if (allowMultipleSelectionIfAvailable) {
			pickPhoto.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		}
		if (RMActivity.isAppVisible()) {
			source.startActivityForResult(pickPhoto, requestCode);
		}
	}

	public static void dispatchTakePhotoIntent(Activity source) {
		dispatchTakePhotoIntent(source, PreferenceKeys.REQUEST_TAKE_PHOTO);
	}

	/**
	 * Launches capture only when some activity resolves the capture action. The target path is
	 * stored in preferences so that handleActivityResult can read it back when the result arrives.
	 */
	public static void dispatchTakePhotoIntent(Activity source, int requestCode) {
		if (!scarpedApp.checkAndRequestPermission(source, "android.permission.WRITE_EXTERNAL_STORAGE", requestCode)) {
			return;
		}
		Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		if (takePictureIntent.resolveActivity(source.getPackageManager()) != null) {

			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
				Log.e(TAG, "Error when creating file  " + photoFile);
				return;
			}

			if (photoFile != null) {
				// "output" is the key of MediaStore.EXTRA_OUTPUT. A FileProvider content URI under
				// the app's authority lets the camera app write to the file.
				takePictureIntent.putExtra("output", FileProvider.getUriForFile(source,
						source.getString(R.string.provider_authority), photoFile));
				prefs.edit().putString(PreferenceKeys.RequestTakePhotoFilepath, photoFile.getAbsolutePath()).apply();

				if (RMActivity.isAppVisible()) {
					source.startActivityForResult(takePictureIntent, requestCode);
				}
			}
		}
	}


	/**
	 * Handles only track-photo requests, returning true for them even when the user cancels, and
	 * false for any other code. It resolves the image path, waits for the file to have content,
	 * then adds the image to the gallery and attaches it to a track with the last known location.
	 */
	static public boolean handleActivityResult(final Activity source, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data): " + Integer.toString(
				requestCode) + " " + Integer.toString(resultCode));
		switch (requestCode) {
		case PreferenceKeys.REQUEST_TAKE_TRACK_PHOTO:
		case PreferenceKeys.REQUEST_PICK_TRACK_PHOTO:
			if (resultCode == Activity.RESULT_OK) {
				// For capture requests this is the path that dispatchTakePhotoIntent stored before
				// launching the camera.
				String path = PreferenceKeys.getStringPreference(PreferenceKeys.RequestTakePhotoFilepath);

				// Request 6 delivers a picked picture via its Uri
				if (requestCode == PreferenceKeys.REQUEST_PICK_TRACK_PHOTO) {
					Uri selectedImage = data.getData();
					path = CommonUtils.getPathFromUri(source, selectedImage);
				}

				final File file = new File(path);
				Date date = new Date();

				// Wait until the picture has actually been written
				while (file.length() == 0) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					Log.d(TAG, "Picture at " + path + " has no length, yet");
					long elapsedTimeInMilliSeconds = new Date().getTime() - date.getTime();
					long elapsedTimeInSeconds = elapsedTimeInMilliSeconds / 1000;
					if (elapsedTimeInSeconds > 10) {
						CommonUtils.showStyledToast(source, "Waited more than " + Long.toString(elapsedTimeInSeconds) + " seconds for the image " + path + " to be written. Aborting...", 1);
						return true;
					}
				}

				// Falls back to the currently tracked track when no id was stored. The key is
				// removed so that a later photo does not reuse it.
				final int trackId = prefs.getInt(PreferenceKeys.RequestTakePhotoTrackId, RMTrackingService.getCurrentTrackingTrackId());
				PreferenceKeys.remove(PreferenceKeys.RequestTakePhotoTrackId);
				final String filepath = path;

				// Runs synchronously on the calling thread; only the inner track work may move to
				// the GL thread.
				new Runnable() {
					@Override
					public void run() {
						Utils.addPicToGallery(file);

						GLView glView = ScarpedApp.getInstance().getGLView();

						Runnable runnable = new Runnable() {

							@Override
							public void run() {
								Location loc = ScarpedApp.getInstance().getLastKnownLocation();

								GeodCoordHFloat pos = new GeodCoordHFloat();

								// Without a known location, pos keeps its default-constructed
								// coordinates.
								if (loc != null) {
									pos.setGeodCoord(new GeodCoordFloat((float) loc.getLatitude(), (float) loc.getLongitude()));
									pos.setHeight((float) loc.getAltitude());
								}

								// The picture is attached only to a valid track id; otherwise it
								// ends up only in the gallery.
								if (trackId != TrackManagerAPI.getInvalidTrackId()) {
									TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

									String newPath;
									// With community enabled the image goes through addImage,
									// otherwise through a simple copy. Either way the returned
									// path gets the original's EXIF tags with a new GPS tag, a
									// renderable rotated by its orientation tag, and a stored
									// track followed by an update notification.
									if (Config.ENABLED_COMMUNITY) {
										newPath = tracks.addImage(trackId, filepath, pos);
									} else {
										newPath = tracks.addImageSimpleCopy(trackId, filepath, pos);
									}
									CommonUtils.transferExifTagsAndModifyGpsTag(filepath, newPath, pos);
									int orientation = CommonUtils.getExifOrientationTag(newPath);
									CommonUtils.rotateImageAccordingToExifTag(tracks.createTrackImageRenderable(trackId, newPath), orientation);

									ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().store(trackId);
									XLContentUtils.triggerOnTrackDataUpdated(trackId);
								}
							}
						};

						// Track and renderable work is queued on the GL thread when a GL view
						// exists, and runs inline otherwise.
						if (glView != null) {
							glView.queueEvent(runnable);
						} else {
							runnable.run();
						}
					}
				}.run();
			} else {
				Log.e(TAG, "Request " + Integer.toString(requestCode) + " returned with resultCode " + Integer.toString(resultCode) + " !");
			}
			return true;
		default:
			Log.e(TAG, "Unknown request "+Integer.toString(requestCode)+ " passed by...");
			return false;
		}
	}

	/**
	 * Dispatches on the item's id. Source intent extras plus the no-tips flag are forwarded to map
	 * launches. It returns true for handled ids, false for unknown ids, and also false after the
	 * layers popup, ACTION_VIEW and toggle_drawer branches even though those act.
	 */
	static public boolean handleMenuItemClick(final Activity source, final MenuItem mi) {
		String sTitle;

		String language = Locale.getDefault().getLanguage();

		// Handle menu actions
		int id = mi.getItemId();

		RMActivity rmActivity = (source instanceof RMActivity) ? (RMActivity) source : null;

		// Mark selected item
		if (rmActivity != null) {
			// Marks the chosen item in RMActivity sources before the action runs.
			rmActivity.selectActionItem(id);
		}

		// The source's extras are carried into the next map activity. A missing bundle is replaced
		// by an empty one, so the no-tips flag can always be added.
		Bundle extras = source.getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		// Do not show tips when clicking a menu item
		extras.putBoolean(PreferenceKeys.DontShowTips.key, true);

		if (id == R.id.map3d || id == R.id.map2d || id == R.id.map) {
			// The generic map id is treated like the 3D map.
			if (id == R.id.map3d || id == R.id.map) {
				extras.putString("LINK_TYPE", QuickLinkFactory.IntentAction3DView);
				QuickLinkFactory.startActivity(source, QuickLinkFactory.IntentAction3DView, "", extras);
			} else {
				extras.putString("LINK_TYPE", QuickLinkFactory.IntentAction2DView);
				QuickLinkFactory.startActivity(source, QuickLinkFactory.IntentAction2DView, "", extras);
			}
			return true;

		} else if (id == R.id.osm) {
			// From a map view, the OSM map opens at the virtual user position, with a zoom derived
			// from its height as log2(4.0E7 / height). Example: height 10000 gives log2(4000) ≈
			// 11.97, and height 40000 gives log2(1000) ≈ 9.97. Other sources open OSM with only a
			// title.
			if (source instanceof RMMapView) {
				NavigationAPI navigationAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
				GeodCoordDouble fv_pos = navigationAPI.getVirtualUserPosition();
				double flyto_lat = fv_pos.getLat();
				double flyto_lon = fv_pos.getLon();
				double virtualUserPositionHeight = navigationAPI.getVirtualUserPositionHeight();
				LatLng p_test = new LatLng(flyto_lat, flyto_lon);
				double zoom = Math.log(4.0E7 / virtualUserPositionHeight) / Math.log(2);
				extras.putFloat("FLYTO_POSITION_ZOOM", (float) zoom);
				extras.putParcelable("FLYTO_POSITION", p_test);
				extras.putString("LINK_TYPE", QuickLinkFactory.IntentActionOSM);
				startActivity(source, IntentActionOSM, CommonUtils.translateString("ActivityOSM"), extras);
			} else {
				startActivity(source, IntentActionOSM, CommonUtils.translateString("ActivityOSM"));
			}
			return true;
		} else if (id == R.id.info_pages) {
			sTitle = CommonUtils.translateString("info_pages");

			String filepath;
			// Picks the localized variant of the HTML file that best fits the device language and
			// shows it through a file URL. The manual, impressum and safety-notes branches do the
			// same with their own files.
			filepath = ScarpedApp.getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
					ScarpedApp.getInstance().getPersistentsPath() + "html/3d.html", language);

			showWebView(source, sTitle, "file://" + filepath);
			return true;

		} else if (id == R.id.missions) {
			sTitle = CommonUtils.translateString("LauncherMissionsTitle");

			startActivity(source, IntentActionMissionsMenu, sTitle);
			return true;

		} else if (id == R.id.mission_cockpit) {
			sTitle = CommonUtils.translateString("LauncherMissionCockpitTitle");

			startActivity(source, IntentActionMissionCockpit, sTitle);
			return true;

		} else if (id == R.id.skiamade_custom_map) {
			openSkiAmadeCustomMap(source);
			return true;

		} else if (id == R.id.manual) {
			sTitle = CommonUtils.translateString("manual");

			String filepath;
			filepath = ScarpedApp.getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
					ScarpedApp.getInstance().getPersistentsPath() + "html/manual.html", language);
			showWebView(source, sTitle, "file://" + filepath);
			return true;

		} else if (id == R.id.impressum) {
			sTitle = CommonUtils.translateString("impressum");

			String filepath;
			filepath = ScarpedApp.getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
					ScarpedApp.getInstance().getPersistentsPath() + "html/impressum.html", language);
			showWebView(source, sTitle, "file://" + filepath);
			return true;

		} else if (id == R.id.options) {
			sTitle = CommonUtils.translateString("options");
			startActivity(source, QuickLinkFactory.IntentActionOptions, sTitle);
			return true;

		} else if (id == R.id.safety_notes) {
			sTitle = CommonUtils.translateString("safety_notes");

			String filepath;
			filepath = ScarpedApp.getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
					ScarpedApp.getInstance().getPersistentsPath() + "html/safety_notes.html", language);

			showWebView(source, sTitle, "file://" + filepath);
			return true;

		} else if (id == R.id.switchRegion) {
			sTitle = CommonUtils.translateString("switchRegion");
			// The switchRegion menu id launches the map-download link type.
			startActivity(source, QuickLinkFactory.IntentActionMapDownload, sTitle);

			return true;

		} else if (id == R.id.switch_season) {
			// False when the source is not an RMActivity or switchSeason reports failure.
			return rmActivity != null && rmActivity.switchSeason();

		} else if (id == android.R.id.home) {
			showRootView(source);
			return true;

		} else if (id == R.id.layers) {
			// The popup is anchored at the layers view if present, else the action-bar
			// placeholder, else the toolbar.
			View view = source.findViewById(R.id.layers);
			if (view == null) {
				view = source.findViewById(R.id.actionBarPlaceHolder);
				if (view == null) {
					view = source.findViewById(R.id.toolbar);
				}
			}
			PopupMenu popup = new PopupMenu(source, view);
			// Popup entries reuse the map3d, map2d and osm ids, so a listener that passes them
			// back into this method reaches the map branches above.
			MenuItem dummyItem = popup.getMenu().add(0, R.id.map3d, 0, CommonUtils.translateString("three_d"));
			MenuItem dummyItem2 = popup.getMenu().add(0, R.id.map2d, 0,
					CommonUtils.translateString("two_d"));

			if (Config.ENABLED_OSM && QuickLinkFactory.correspondingActivityExists(IntentActionOSM)) {
				MenuItem dummyItem3 = popup.getMenu().add(0, R.id.osm, 0,
						CommonUtils.translateString("OSM"));
			}
			// The source must implement PopupMenu.OnMenuItemClickListener, or this cast throws.
			popup.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) source);
			popup.show();

		} else if (id == R.id.map_location_search) {

			GLView glView = null;
			try {
				// Any activity exposing a public getGLView method supplies its GL view; reflection
				// failures leave glView null.
				Method m = source.getClass().getMethod("getGLView");
				glView = (GLView) m.invoke(source);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			// Without a GL view, an empty dialog from the local Builder is shown instead of the
			// search dialog.
			if (glView == null) {
				new Builder(source).show();
			} else {
				RMSearchDialog dlg = new RMSearchDialog();
				dlg.setGLView(glView);
				dlg.show(source.getFragmentManager(), "RMSearchDialog");
			}

			return true;

		} else if (id == R.id.map_pois) {

			GLView glView = null;
			try {
				Method m = source.getClass().getMethod("getGLView");
				glView = (GLView) m.invoke(source);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			// The layers dialog is used when a GL view exists or the source is the topo map.
			// Otherwise a multi-choice list of the non-empty shape layers is built.
			if (glView != null || source instanceof RMTopoMap) {
				RMLayersDialog dlg = new RMLayersDialog();
				dlg.setGLView(glView);
				dlg.show(source);
			} else {
				final GLView glView_local = glView;
				ShapeLayerAPI shapeLayer = scarpedApp.getScarpedApp().getShapeLayerAPI();
				StringArray availableLayers = shapeLayer.listShapeLayers();

				// Remove layers which are completely empty
				final ArrayList<String> nonEmptyLayers = new ArrayList<>((int) availableLayers.size());
				// Layers with zero shapes are left out, so list index i in the dialog corresponds
				// to nonEmptyLayers index i.
				for (int i = 0; i < availableLayers.size(); i++) {
					String layer = availableLayers.get(i);
					long layerSize = shapeLayer.getShapeCount(layer);
					if (layerSize > 0) {
						nonEmptyLayers.add(layer);
					}
				}

				CharSequence[] sequence = new CharSequence[nonEmptyLayers.size()];

				final boolean[] checkedItems = new boolean[sequence.length];

				for (int i = 0; i < checkedItems.length; i++) {
					final String layer = nonEmptyLayers.get(i);
					sequence[i] = layer;
					checkedItems[i] = shapeLayer.isRenderingEnabled(layer);
				}

				Builder builder = new Builder(source);
				builder.setTitle("Optionen");

				builder.setMultiChoiceItems(sequence, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {
						// Checking a layer enables only that layer. Unchecking disables every
						// listed layer, clears that slot and re-enables the layers still marked
						// checked. Example: with A, B, C marked true, false, true, unchecking C
						// leaves only A enabled.
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								final String layer = nonEmptyLayers.get(which);
								if (isChecked) {
									// Enable given layer
									shapeLayer.enableShapeRendering(layer);
									Log.i("MapOptions", "Enabled layer '" + layer + "'");
								} else {
									// Disable this layer and enable other layers which were enabled previously
									for (long i = 0; i < nonEmptyLayers.size(); i++) {
										String str = nonEmptyLayers.get((int) i);
										shapeLayer.disableShapeRendering(str);
									} // Turn off everything
									checkedItems[which] = false; // Turn off this one explicitly
									for (long i = 0; i < nonEmptyLayers.size(); i++) {
										if (checkedItems[(int) i]) {
											String str = nonEmptyLayers.get((int) i);
											shapeLayer.enableShapeRendering(str);
										}
									}
									Log.i("MapOptions", "Disabled layer '" + layer + "'");
								}
							}
						};
						// Layer changes go to the GL thread and trigger a redraw when a GL view
						// exists; otherwise they run inline.
						if (glView_local != null) {
							glView_local.queueEvent(runnable);
							glView_local.requestRender();
						} else {
							runnable.run();
						}
						return;
					}
				});
				builder.show();
			}

			return true;

		} else if (id == R.id.coordinates_input) {
			// Shows the coming-soon message and leaves the item unchecked.
			comingSoon();
			mi.setChecked(false);
			return true;

		} else if (id == R.id.coverages) {
			sTitle = CommonUtils.translateString("coverages_downloads");
			startActivity(source, QuickLinkFactory.IntentActionCoverages, sTitle);
			return true;

		} else if (id == R.id.search) {
			sTitle = CommonUtils.translateString("search");
			startActivity(source, QuickLinkFactory.IntentActionSearch, sTitle);
			return true;

		} else if (id == R.id.track_manager) {
			sTitle = CommonUtils.translateString("LauncherTrackManagerTitle");
			startActivity(source, QuickLinkFactory.IntentActionTrackManager, sTitle);
			return true;

		} else if (id == R.id.ACTION_VIEW) {
			// The URL is the item's link data. For items without recorded data getLinkData yields
			// "", which is parsed as an empty URI.
			String webpageId = getLinkData(mi);
			source.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webpageId)));

		} else if (id == R.id.take_track_photo) {
			// Uses the track-photo request code so that handleActivityResult attaches the picture
			// to a track.
			dispatchTakePhotoIntent(source, PreferenceKeys.REQUEST_TAKE_TRACK_PHOTO);
			return true;
		} else if (id == R.id.toggle_drawer) {
			// Only RMActivity sources can toggle the drawer; the branch still returns false.
			if (source instanceof RMActivity) {
				((RMActivity) source).toggleDrawer();
			}
		}
		return false;
	}

	/**
	 * Returns a DummyMenuItem's own data. Other items are found by a linear search with equals
	 * that prunes dead pairs on the way, using the same index step-back as addMenuItems. Returns
	 * "" when no pair matches.
	 */
	public static String getLinkData(MenuItem selectedItem) {
		if (selectedItem instanceof DummyMenuItem) {
			return ((DummyMenuItem) selectedItem).getLinkData();
		} else {
			synchronized (sMenuItemToLinkData) {
				for (int index = 0; index < sMenuItemToLinkData.size(); index++) {
					Pair<WeakReference<MenuItem>, String> pair = sMenuItemToLinkData.get(index);
					if (selectedItem.equals(pair.first.get())) {
						return pair.second;
					} else if (pair.first.get() == null) {
						sMenuItemToLinkData.remove(index);
						index--;
					}
				}
			}
		}
		return "";
	}

	/**
	 * Only marks the cache stale and stamps RMActivity's reset time; the rebuild happens on the
	 * next fillDrawer.
	 */
	public static void updateDrawer() {
		synchronized (sUpdateMutex) {
			sUpdateDrawer = true;
			RMActivity.resetViewRequestTS = new Date();
		}
	}

	/**
	 * Fills the activity's drawer list from cached candidates, rebuilding them if stale, and
	 * filters out entries for disabled features. It wires clicks to startActivity, makes the scrim
	 * transparent, locks the drawer when drawers are disabled, and widens the drawer's edge drag
	 * zone.
	 */
	public static DrawerLayout fillDrawer(final Activity activity, final View menuButton) {

		final DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		final ListView drawerList = (ListView) activity.findViewById(R.id.drawer_list);
		CommonUtils.translateTextViewsAndLoadImages(drawerLayout);

		Resources res = scarpedApp.getResources();
		// add everything to listview using custom adapter for icon and text
		final ArrayList<SimpleImageTextAdapter.Item> drawerItems = new ArrayList<>();

		synchronized (sUpdateMutex) {
			// Candidates come from the "drawer" quick-link menu when one is defined, each carrying
			// an Action with link type, label and link data. Otherwise a fixed default list is
			// used whose entries carry a bare link-type string.
			if (sDrawerItemCandidates == null || sUpdateDrawer) {
				MenuStructureAPI menuStructureAPI = scarpedApp.getScarpedApp().getMenuStructureAPI();

				sDrawerItemCandidates = new ArrayList<>();

				if (menuStructureAPI.hasQuickLinkMenu("drawer")) {
					MenuListing menu = menuStructureAPI.getQuickLinkMenu("drawer");
					for (int index = 0; index < menu.getMenuEntryCount(); index++) {
						MenuEntry entry = menu.getMenuEntry(index);
						String iconUri = Utils.imageFileStringToUri(entry.getIconBaseName());
						Action action = new Action(entry.getLinkType(), CommonUtils.translateString(entry.getLabel()), entry.getLinkData());
						SimpleImageTextAdapter.Item item = new SimpleImageTextAdapter.Item(iconUri, action.label, action, CommonUtils.getColor(entry.getLabelBarColor()));
						sDrawerItemCandidates.add(item);
					}
				} else {                // Default behavior
					SimpleImageTextAdapter.Item home = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_home, CommonUtils.translateString("Home"), IntentActionRootMenu);
					sDrawerItemCandidates.add(home);

					SimpleImageTextAdapter.Item map3d = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_map3d, CommonUtils.translateString("Launcher3DMapTitle"), IntentAction3DView);
					sDrawerItemCandidates.add(map3d);

					SimpleImageTextAdapter.Item map2d = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_map2d, CommonUtils.translateString("Launcher2DMapTitle"), IntentAction2DView);
					sDrawerItemCandidates.add(map2d);

					SimpleImageTextAdapter.Item mapOSM = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_maposm, CommonUtils.translateString("LauncherOSMTitle"), IntentActionOSM);
					sDrawerItemCandidates.add(mapOSM);

					SimpleImageTextAdapter.Item tracking = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_tracking, CommonUtils.translateString("ActivityTracking"), IntentActionTracking);
					sDrawerItemCandidates.add(tracking);

					SimpleImageTextAdapter.Item trackManager = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_trackmanager, CommonUtils.translateString("LauncherTrackManagerTitle"), IntentActionTrackManager);
					sDrawerItemCandidates.add(trackManager);

					SimpleImageTextAdapter.Item community = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_community, CommonUtils.translateString("Community"), IntentActionCommunity);
					sDrawerItemCandidates.add(community);

					SimpleImageTextAdapter.Item searchItem = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_search, CommonUtils.translateString("search"), IntentActionSearch);
					sDrawerItemCandidates.add(searchItem);

					SimpleImageTextAdapter.Item coverageItem = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_coverages, CommonUtils.translateString("Coverages"), IntentActionCoverages);
					sDrawerItemCandidates.add(coverageItem);

					SimpleImageTextAdapter.Item optionsItem = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_settings, CommonUtils.translateString("common_prefs"), IntentActionOptions);
					sDrawerItemCandidates.add(optionsItem);

					// The manual entry opens tips instead whenever any tips pages exist.
					SimpleImageTextAdapter.Item manualItem = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_manual, CommonUtils.translateString("manual"), ScarpedApp.getNumberOfPages("tips") != 0 ? IntentActionTips : IntentActionManual);
					sDrawerItemCandidates.add(manualItem);

					SimpleImageTextAdapter.Item impressumItem = new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_impressum, CommonUtils.translateString("impressum"), IntentActionImpressum);
					sDrawerItemCandidates.add(impressumItem);
				}

				sUpdateDrawer = false;
			}

			// Filtering is repeated on every call while the candidates stay cached, so the
			// mission-dependent entries follow the current result of
			// BWUtils.currentMissionIsActive.
			for (SimpleImageTextAdapter.Item i : sDrawerItemCandidates) {
				// Filter out disabled features
				if (!Config.ENABLED_OSM && i.object instanceof String && ((String) i.object).equals(IntentActionOSM)) {
					continue;
				} else if (!Config.ENABLED_TRACKING && i.object instanceof String && ((String) i.object).equals(IntentActionTracking)) {
					continue;
				} else if (!Config.ENABLED_TRACKMANAGER && i.object instanceof String && ((String) i.object).equals(IntentActionTrackManager)) {
					continue;
				} else if (!Config.ENABLED_COMMUNITY && i.object instanceof String && ((String) i.object).equals(IntentActionCommunity)) {
					continue;
				} else if (!Config.ENABLED_METGIS_LAYER && i.object instanceof Action && ((Action) i.object).compareTo(new Action(IntentActionOSM, "", IntentAdditionMetgis)) == 0) {
					continue;
				} else if (!Config.ENABLED_TILES_GRID && i.object instanceof Action && ((Action) i.object).compareTo(new Action(IntentActionOSM, "", IntentAdditionTilesGrid)) == 0) {
					continue;
				} else if (Config.MLT_INSAG_MODE && i.object instanceof Action && BWUtils.currentMissionIsActive() && QuickLinkFactory.IntentActionMissionsMenu.equals(((Action) i.object).intentAction)) {
					continue;
				} else if (Config.MLT_INSAG_MODE && i.object instanceof Action && !BWUtils.currentMissionIsActive() && QuickLinkFactory.IntentActionMissionCockpit.equals(((Action) i.object).intentAction)) {
					continue;
				}

				drawerItems.add(i);
			}
		}

		DrawerAdapter drawerAdapter = new DrawerAdapter(activity, drawerItems);

		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// drawerItems is the same list, in the same order, as the adapter's, so a click
				// position indexes it directly.
				SimpleImageTextAdapter.Item selection = drawerItems.get(position);

				// String entries start with an empty title. Action entries pass their translated
				// label and link data.
				if (selection.object instanceof String) {
					String sLinkType = (String) selection.object;
					if (sLinkType != null) {
						QuickLinkFactory.startActivity(activity, sLinkType, "");
					}
				} else if (selection.object instanceof Action) {
					Action action = (Action) selection.object;
					QuickLinkFactory.startActivity(activity, action.intentAction, action.label, action.linkData, null);
				}
			}
		});
		// A scrim colour of 0 is fully transparent, so the content behind an open drawer is not
		// dimmed.
		drawerLayout.setScrimColor(0);
		if (!Config.DRAWER_ENABLED) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		// Modify drawer sensitive area to enable opening of drawer while still in map mode
		try {
			// Reaches DrawerLayout's private left ViewDragHelper and sets its edge size to 50 dp,
			// then restores both accessible flags. getDeclaredField searches only the exact
			// runtime class, so a subclass or a renamed field throws, and the exception is
			// ignored, keeping the default edge.
			Field draggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
			boolean draggerAccessible = draggerField.isAccessible();
			draggerField.setAccessible(true);
			ViewDragHelper dragger = (ViewDragHelper) draggerField.get(drawerLayout);
			Field edgeSizeField = dragger.getClass().getDeclaredField("mEdgeSize");
			boolean edgeSizeAccessible = edgeSizeField.isAccessible();
			edgeSizeField.setAccessible(true);
			edgeSizeField.setInt(dragger, (int) CommonUtils.convertDpToPixel(50));
			draggerField.setAccessible(draggerAccessible);
			edgeSizeField.setAccessible(edgeSizeAccessible);
		} catch (Exception e) {
		}
		return drawerLayout;
	}

	/**
	 * Tries a direct VIEW intent first. Any exception, such as no handling app, leads to a chooser
	 * with a translated title.
	 */
	static public void openUrlExternally(Activity source, Uri uri) {

		Intent intent = new Intent("android.intent.action.VIEW", uri);
		try {
			source.startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, "Exception thrown while opening url in external app...");
			source.startActivity(Intent.createChooser(intent, CommonUtils.translateString("ChooseApp")));
		}
	}

	/**
	 * Does nothing for an invalid current region. It reads CUSTOM_MAP_ID from the region's INI
	 * section and picks a German or English title and page. A non-empty value is appended as a
	 * zoom query; for example "12" gives page + "?zoom=12".
	 */
	static public void openSkiAmadeCustomMap(Activity activity) {
		long regionId = Utils.getCurrentRegionId();

		if (Utils.isValidRegion(regionId)) {
			DynamicRegionsAPI regions = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
			String zoom = regions.getINIFile(regionId).getString(regions.getRegionSection(regionId) + "/CUSTOM_MAP_ID");
			String url, title;
			if (!Utils.getLanguageCode().equals("de")) {
				title = "Slopes Panorama";
				url = "https://www.resort.example/en/winter/skiresorts/slopespanorama";
			} else {
				title = "Pistenpanorama";
				url = "https://www.resort.example/de/winter/skiregionen/pistenpanorama";
			}
			activity.startActivity(QuickLinkFactory.generateIntent(IntentActionHTMLViewInternal, title, zoom.length() > 0 ? url + "?zoom=" + zoom : url, null));
		}
	}

	public static void comingSoon() {
		CommonUtils.presentMessage("ComingSoon");
	}

	/**
	 * Drawer payload holding link type, translated label and link data. compareTo orders by link
	 * type, then link data, and never looks at the label.
	 */
	static class Action implements Comparable<Action> {

		final String intentAction;
		final String label;
		final String linkData;

		Action(String action, String label, String linkData) {
			this.intentAction = action;
			this.label = label;
			this.linkData = linkData;
		}

		@Override
		public int compareTo(Action o) {
			int x = intentAction.compareTo(o.intentAction);
			if (x != 0) {
				return x;
			}
			x = linkData.compareTo(o.linkData);
			return x;
		}
	}

	private static class DummyMenuItem implements MenuItem {
		private int itemId;

		@Override
		public int getItemId() {
			return itemId;
		}

		private String linkData;

		DummyMenuItem(int id, String linkData) {
			itemId = id;
			this.linkData = linkData;
		}

		/**
		 * Null link data is reported as "", matching getLinkData's result for unknown items.
		 */
		String getLinkData() {
			return (linkData != null) ? linkData : "";
		}

		@Override
		public int getOrder() {
			return 0;
		}

		/**
		 * Setters return null rather than this item, so a chained call such as
		 * setTitle(...).setIcon(...) would throw. The code here uses only setChecked, and it
		 * ignores the return value.
		 */
		@Override
		public MenuItem setTitle(CharSequence title) {
			return null;
		}

		@Override
		public MenuItem setTitle(int title) {
			return null;
		}

		@Override
		public CharSequence getTitle() {
			return null;
		}

		@Override
		public MenuItem setTitleCondensed(CharSequence title) {
			return null;
		}

		@Override
		public CharSequence getTitleCondensed() {
			return null;
		}

		@Override
		public MenuItem setIcon(Drawable icon) {
			return null;
		}

		@Override
		public MenuItem setIcon(int iconRes) {
			return null;
		}

		@Override
		public Drawable getIcon() {
			return null;
		}

		@Override
		public MenuItem setIntent(Intent intent) {
			return null;
		}

		@Override
		public Intent getIntent() {
			return null;
		}

		@Override
		public MenuItem setShortcut(char numericChar, char alphaChar) {
			return null;
		}

		@Override
		public MenuItem setNumericShortcut(char numericChar) {
			return null;
		}

		@Override
		public char getNumericShortcut() {
			return 0;
		}

		@Override
		public MenuItem setAlphabeticShortcut(char alphaChar) {
			return null;
		}

		@Override
		public char getAlphabeticShortcut() {
			return 0;
		}

		@Override
		public MenuItem setCheckable(boolean checkable) {
			return null;
		}

		@Override
		public boolean isCheckable() {
			return false;
		}

		@Override
		public MenuItem setChecked(boolean checked) {
			return null;
		}

		@Override
		public boolean isChecked() {
			return false;
		}

		@Override
		public MenuItem setVisible(boolean visible) {
			return null;
		}

		/**
		 * Visibility and enabled state are always false, but handleMenuItemClick reads neither.
		 */
		@Override
		public boolean isVisible() {
			return false;
		}

		@Override
		public MenuItem setEnabled(boolean enabled) {
			return null;
		}

		@Override
		public boolean isEnabled() {
			return false;
		}

		@Override
		public boolean hasSubMenu() {
			return false;
		}

		@Override
		public SubMenu getSubMenu() {
			return null;
		}

		@Override
		public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
			return null;
		}

		@Override
		public ContextMenu.ContextMenuInfo getMenuInfo() {
			return null;
		}

		@Override
		public void setShowAsAction(int actionEnum) {
		}

		@Override
		public MenuItem setShowAsActionFlags(int actionEnum) {
			return null;
		}

		@Override
		public MenuItem setActionView(View view) {
			return null;
		}

		@Override
		public MenuItem setActionView(int resId) {
			return null;
		}

		@Override
		public View getActionView() {
			return null;
		}

		@Override
		public int getGroupId() {
			return 0;
		}

		@Override
		public MenuItem setActionProvider(ActionProvider actionProvider) {
			return null;
		}

		@Override
		public ActionProvider getActionProvider() {
			return null;
		}

		@Override
		public boolean expandActionView() {
			return false;
		}

		@Override
		public boolean collapseActionView() {
			return false;
		}

		@Override
		public boolean isActionViewExpanded() {
			return false;
		}

		@Override
		public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
			return null;
		}
	}

}

/*
 * Turns a quick-link string, with an optional title, data string and extras Bundle, into an
 * Android Intent for one of the app's screens. generateIntent takes the action from the link after
 * its first colon and asks mayPerformAction whether the current activation level allows it.
 * mayPerformAction gets the required level from requiresFeatureActivationLevel, which reads the
 * Config action lists. A blocked action is swapped for the implicit purchase action. A long
 * if/else chain then picks the target activity and fills the shared extras Bundle; a few branches
 * only show a dialog, and a few call generateIntent again. Last, ACTIVITY_TITLE, LINK_TYPE and
 * LINK_DATA are added unless a branch already set them.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.mapbox.mapboxsdk.geometry.LatLng;

import de.jalmetix.main.ActivitySubscriptions;
import de.jalmetix.main.BWAddParticipants;
import de.jalmetix.main.BWAddResources;
import de.jalmetix.main.BWAssignmentDetails;
import de.jalmetix.main.BWCreateMission;
import de.jalmetix.main.BWJoinMission;
import de.jalmetix.main.BWLogin;
import de.jalmetix.main.BWMenuActivity;
import de.jalmetix.main.BWMissionDetails;
import de.jalmetix.main.BWMissionsHistory;
import de.jalmetix.main.BWMyAssignments;
import de.jalmetix.main.BWRegisterAccount;
import de.jalmetix.main.BWUserDataActivity;
import de.jalmetix.main.BerchtesgadenEvents;
import de.jalmetix.main.Downloads;
import de.jalmetix.main.EntryActivity;
import de.jalmetix.main.MultiLiveTracking;
import de.jalmetix.main.MultiLiveTrackingGroup;
import de.jalmetix.main.MultiLiveTrackingNoCommunity;
import de.jalmetix.main.PagerWebview;
import de.jalmetix.main.PathConditions;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMCoordinatesInputActivity;
import de.jalmetix.main.RMCoverages;
import de.jalmetix.main.RMDynamicRegion;
import de.jalmetix.main.RMFriendTracker;
import de.jalmetix.main.RMLayersActivity;
import de.jalmetix.main.RMLoginActivity;
import de.jalmetix.main.RMMainMenu;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMMyProfile;
import de.jalmetix.main.RMMyTourBook;
import de.jalmetix.main.RMPreferenceFragmentActivity;
import de.jalmetix.main.RMPurchase;
import de.jalmetix.main.RMRecordRoute;
import de.jalmetix.main.RMRegionOverview;
import de.jalmetix.main.RMRegionSelectionHost;
import de.jalmetix.main.RMRegionSelectionOverview;
import de.jalmetix.main.RMRegionSelectionSimple;
import de.jalmetix.main.RMResultListHost;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.RMSearch;
import de.jalmetix.main.RMSearchActivity;
import de.jalmetix.main.RMSkiAmadeHighlights;
import de.jalmetix.main.RMSkiAmadeLogin;
import de.jalmetix.main.RMSkiAmadeMyProfile;
import de.jalmetix.main.RMSkiAmadeMyProfileEditData;
import de.jalmetix.main.RMSkiAmadeWeatherWeather;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.main.RMTourDetails;
import de.jalmetix.main.RMTourSuggestions;
import de.jalmetix.main.RMWebCamView;
import de.jalmetix.main.RMWebView;
import de.jalmetix.main.RMWebcam;
import de.jalmetix.main.SelectToursType;
import de.jalmetix.main.ShareActivity;
import de.jalmetix.main.TopoCoveragesPurchase;
import de.jalmetix.main.XLContentLogin;
import de.jalmetix.main.XLContentRegistration;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TerrainCoordinates;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.tracker.RMTrackDetails;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.tracker.RMTracking;

import java.util.Locale;

/**
 * Holds only static members, so callers use it without an instance; all routing state lives in the
 * extras Bundle, the ScarpedApp singleton and Config.
 */
public class DefaultQuickLinkFactory {
    public static final String TAG = "DefaultQuickLinkFactory";
    /**
     * Works out how much activation an action needs. Each Config action list has a parallel *_SUB
     * list, matched by index, that narrows the rule to certain data values. SEMI is checked before
     * FULL, so an action listed in both, with a matching sub entry in each, counts as SEMI.
     */
    public static ScarpedApp.FeatureActivationLevel requiresFeatureActivationLevel(String intentAction, String intentData) {
        // indexOf returns -1 for an action that is not listed, so unlisted actions skip this
        // block.
        if(Config.SEMI_FEATURE_ACTIONS.indexOf(intentAction) >= 0) {
            // The size test comes first so get is never called past the end of the sub list. An
            // action with no sub entry matches any data: with the action at index 2 and a sub list
            // of 2 entries, 2 <= 2 holds and SEMI is returned. A "*" entry also matches any data;
            // any other entry must equal the data string exactly.
            if(Config.SEMI_FEATURE_ACTIONS_SUB.size() <= Config.SEMI_FEATURE_ACTIONS.indexOf(intentAction) ||
               Config.SEMI_FEATURE_ACTIONS_SUB.get(Config.SEMI_FEATURE_ACTIONS.indexOf(intentAction)).equals("*") ||
               Config.SEMI_FEATURE_ACTIONS_SUB.get(Config.SEMI_FEATURE_ACTIONS.indexOf(intentAction)).equals(intentData))
                return ScarpedApp.FeatureActivationLevel.SEMI;
        }
        // Same test as for SEMI, run against the FULL lists.
        if(Config.FULL_FEATURE_ACTIONS.indexOf(intentAction) >= 0) {
            if(Config.FULL_FEATURE_ACTIONS_SUB.size() <= Config.FULL_FEATURE_ACTIONS.indexOf(intentAction) ||
               Config.FULL_FEATURE_ACTIONS_SUB.get(Config.FULL_FEATURE_ACTIONS.indexOf(intentAction)).equals("*") ||
               Config.FULL_FEATURE_ACTIONS_SUB.get(Config.FULL_FEATURE_ACTIONS.indexOf(intentAction)).equals(intentData))
                return ScarpedApp.FeatureActivationLevel.FULL;
        }
        // Reached when the action is in neither list, or when its sub entries do not match the
        // data.
        return ScarpedApp.FeatureActivationLevel.NONE;
    }
    /**
     * Returns true when the app has full features or when the action needs no activation. A SEMI
     * action is also allowed once semi features are active; a FULL action is otherwise blocked. In
     * an alpha build every action is allowed.
     */
    public static boolean mayPerformAction(String intentAction, String intentData) {
        if(!ScarpedApp.getInstance().fullFeaturesActivated()){
            // requiresFeatureActivationLevel may return a value of type
            // FeatureActivationLevel.NONE, FeatureActivationLevel.SEMI
            // or FeatureActivationLevel.FULL
            ScarpedApp.FeatureActivationLevel intentFal;
            // Looked up only when full features are off, because with them on every level is
            // allowed.
            intentFal = requiresFeatureActivationLevel(intentAction, intentData);
            // Blocks only when all three hold: activation is needed, the build is not alpha, and
            // the semi-activation exemption does not apply.
            if (intentFal != ScarpedApp.FeatureActivationLevel.NONE &&
                !ScarpedApp.isAlphaVersion() &&
                !(ScarpedApp.getInstance().semiFeaturesActivated() && intentFal == ScarpedApp.FeatureActivationLevel.SEMI))
                return false;
        }
        return true;
    }
    /**
     * Builds the Intent for a quick link; it may return null. The given extras Bundle is written
     * to in place, and a fresh one is used when null. Several branches call this method again with
     * a fixed action and then add to, or replace, the result.
     */
    public static Intent generateIntent(String deepLink, String title, String data, Bundle extras) {
        Intent intent = null;
        // A null title becomes empty so the isEmpty checks at the end can run.
        if(title == null)
            title = new String();
        // Keeps everything after the first colon as the action: "x:Weather" gives "Weather". With
        // no colon, indexOf returns -1 and substring(0) keeps the whole string.
        String intentAction = deepLink.substring(deepLink.indexOf(":") + 1);
        // Kept apart from data because some branches replace it (the tours default, the impressum
        // and privacy file URLs). The LINK_DATA extra is taken from intentData, not from data.
        String intentData = data;
        // A blocked action is redirected rather than refused, so the user reaches the purchase
        // screen. That branch then marks the Bundle with FEATURE_NOT_IN_DEMO.
        if(!mayPerformAction(intentAction, data))
            intentAction = QuickLinkFactory.IntentActionPurchasesImplicit;
        // Lets every branch put extras without a null check.
        if(extras == null)
            extras = new Bundle();
        // An empty action matches no branch, so intent stays null and null is returned.
        if(intentAction.length() != 0) {
            ScarpedApp scarpedApp = ScarpedApp.getInstance();
            Context context = scarpedApp.getApplicationContext();
            // Used to pick the localized variant of the bundled HTML files.
            String languageCode = Locale.getDefault().getLanguage();
            if(intentAction.equals(QuickLinkFactory.IntentActionMore)) {
                intent = new Intent(context, RMWebView.class);
                String filePath = ScarpedApp.getInstance().getPersistentsPath() + "/html/apps.html";
                // Swaps the base path for the best-fitting localized file for the device language.
                filePath= scarpedApp.getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(filePath, languageCode);
                extras.putString("URL", "file://" + filePath);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMapDownload)) {
                // Sets FORCE_ACTIVITY in the extras passed to the region selection screen.
                intent = new Intent(context, RMRegionSelectionHost.class);
                extras.putBoolean("FORCE_ACTIVITY", true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionHTMLView) ||
                      intentAction.equals(QuickLinkFactory.IntentActionHTMLViewInternal) ||
                      intentAction.equals(QuickLinkFactory.IntentActionTicketShop)) {
                intent = new Intent(context, RMWebView.class);
                extras.putString("URL", data);
                // True for the internal HTML view and the ticket shop, false for the plain HTML
                // view.
                extras.putBoolean("LOAD_HTTP_INTERNALLY", (intentAction.equals(QuickLinkFactory.IntentActionHTMLViewInternal) || intentAction.equals(QuickLinkFactory.IntentActionTicketShop)));
            } else if(intentAction.equals(QuickLinkFactory.IntentActionHTMLPagerView)) {
                intent = new Intent(context, PagerWebview.class);
                extras.putString("HTML_PAGER_BASENAME", data);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionEntry)) {
                intent = new Intent(context, EntryActivity.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionWeather)) {
                intent = new Intent(context, RMWebView.class);
                // An explicit URL in data wins. Otherwise the active region's weather URL is used,
                // but only if a region is active and its URL is not empty. Failing both, no URL
                // extra is set.
                if(data != null && !data.isEmpty()) {
                    extras.putString("URL", data);
                } else {
                    DynamicRegionsAPI regionsApi = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
                    long region = regionsApi.getActiveRegion();
                    if(region != DynamicRegionsAPI.getInvalidRegionIndex() && regionsApi.getWeatherURL(region).length() > 0)
                        extras.putString("URL", regionsApi.getWeatherURL(region));
                }
                // Set in every weather case, whichever URL source was used.
                extras.putBoolean("LOAD_HTTP_INTERNALLY", true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionWeatherInternal)) {
                intent = new Intent(context, RMSkiAmadeWeatherWeather.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionWebcamList) ||
                      intentAction.equals(QuickLinkFactory.IntentActionWeatherList)) {
                intent = new Intent(context, RMWebcam.class);
                // Webcam and weather lists share one screen and get the raw data under linkData.
                extras.putString("linkData", data);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionWebcam)) {
                intent = new Intent(context, RMWebCamView.class);
                extras.putString("URL", data);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionPurchases) ||
                      intentAction.equals(QuickLinkFactory.IntentActionPurchasesImplicit)) {
                // Config decides whether purchases go through the subscription screen or the
                // purchase screen.
                if(Config.INAPP_PURCHASES_USE_SUBSCRIPTIONS)
                    intent = new Intent(context, ActivitySubscriptions.class);
                else
                    intent = new Intent(context, RMPurchase.class);
                if(intentAction.equals(QuickLinkFactory.IntentActionPurchasesImplicit))
                    extras.putBoolean("FEATURE_NOT_IN_DEMO", true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMLT)) {
                // The tracking manager's community mode picks the screen; only the community
                // screen gets the 3D flag.
                if(ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().isMultiLiveTrackingCommunityMode()) {
                    intent = new Intent(context, MultiLiveTracking.class);
                    extras.putBoolean("MAP_VIEW_IN_3D", true);
                } else {
                    intent = new Intent(context, MultiLiveTrackingNoCommunity.class);
                }
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMLTGroup)) {
                intent = new Intent(context, MultiLiveTrackingGroup.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMLTGroupCreate)) {
                // Opens the same screen as the group action, so only LINK_TYPE set at the end
                // tells the two apart.
                intent = new Intent(context, MultiLiveTrackingGroup.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionOSM)) {
                try {
                    // The topo map class is loaded by name. If it cannot be loaded, the stack
                    // trace is printed and intent stays null, so the method returns null.
                    intent = new Intent(context, Class.forName("de.jalmetix.main.RMTopoMap"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // Clears the routing flags first, so a reused extras Bundle does not carry routing
                // mode into a plain map. The routing branch below sets them again.
                extras.remove("TOPOMAP_ROUTING_OVERLAY");
                extras.remove("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG");
                // Data picks the topo map mode: tile grid, routing, or the default map with an
                // optional region fly-to.
                if(QuickLinkFactory.IntentAdditionTilesGrid.equals(data))
                {
                    extras.putBoolean("TOPOMAP_TILES_GRID_MODE",true);
                    // The grid mode opens at the origin and initial zoom level given by
                    // RMTopoGridOverlayManager.
                    double latitude = RMTopoGridOverlayManager.Companion.getOrigin().getLatitude();
                    double longitude = RMTopoGridOverlayManager.Companion.getOrigin().getLongitude();
                    extras.putParcelable("FLYTO_POSITION",new LatLng(latitude, longitude));
                    extras.putInt("FLYTO_POSITION_ZOOM",RMTopoGridOverlayManager.Companion.getGridInitialZoomLevel());
                }
                else if(QuickLinkFactory.IntentActionRouting.equals(data))
                {
                    extras.putBoolean("TOPOMAP_ROUTING_OVERLAY",true);
                    extras.putBoolean("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG",true);
                }
                else
                {
                    // Flies to the active region's camera only when a region is active and no topo
                    // map position is cached in the default preferences. An empty cache string
                    // counts as no cached position.
                    DynamicRegionsAPI dynamicRegionsApi = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
                    long region = dynamicRegionsApi.getActiveRegion();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    if(region != DynamicRegionsAPI.getInvalidRegionIndex() &&
                       prefs.getString("TOPO_MAP_POSITION_CACHE", "").equals("")) {
                        TerrainCoordinates terrainCoordinates = dynamicRegionsApi.getCameraCoordinates(region);
                        LatLng latLng = new LatLng(terrainCoordinates.getGeodCoord().getLat(), terrainCoordinates.getGeodCoord().getLon());
                        extras.putParcelable("FLYTO_POSITION", latLng);
                        // derive the map zoom level from the camera height of the active region
                        double zoomlevel = Math.log(40000000.0/terrainCoordinates.getHeight())/Math.log(2.0);

                        extras.putFloat("FLYTO_POSITION_ZOOM", (float)zoomlevel);

                    }
                    // These data values add a sub-mode on top of the default map.
                    if(QuickLinkFactory.IntentAdditionMetgis.equals(intentData))
                        extras.putBoolean("TOPOMAP_METGIS_MODE", true);
                    else if(QuickLinkFactory.IntentAdditionSelectFlightZone.equals(intentData))
                        extras.putBoolean(PreferenceKeys.FlightZoneSelection.key, true);
                }
            } else if(intentAction.equals(QuickLinkFactory.IntentActionRouting)) {
                intent = new Intent(context, RMMapView.class);
                // Set on the intent directly; the extras Bundle is merged in at the end and does
                // not contain this key.
                intent.putExtra(PreferenceKeys.MapViewRoutingMode.key, true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionOSMRegionSelection)) {
                // Builds the topo map intent by calling this method again with the same extras
                // Bundle and empty data, so it takes the default map branch. The inner call
                // already sets LINK_TYPE, LINK_DATA (empty) and the fallback title, and the
                // hasExtra checks at the end keep those values. The keys added below reach the
                // intent when the Bundle is merged again at the end.
                intent = generateIntent(QuickLinkFactory.IntentActionOSM, "", "", extras);
                extras.putBoolean("SHOW_REGION_SELECTION_OVERLAY", true);
                // Non-empty data names the category for the region selection overlay.
                if(!intentData.isEmpty())
                    extras.putString("CURRENT_CATEGORY", intentData);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionRootMenu)) {
                intent = new Intent(context, RMRootView.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMainMenu)) {
                intent = new Intent(context, RMMainMenu.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionStartMenu)){
                // The menu screens get a fixed LINK_DATA. The hasExtra check at the end keeps it
                // instead of intentData.
                intent = new Intent(context, BWMenuActivity.class);
                extras.putString("LINK_DATA", "start");
            } else if(intentAction.equals(QuickLinkFactory.IntentActionToolsMenu)){
                intent = new Intent(context, BWMenuActivity.class);
                extras.putString("LINK_DATA", "tools");
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMissionsMenu)) {
                intent = new Intent(context, BWMenuActivity.class);
                extras.putString("LINK_DATA", "mission");
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMissionCockpit)){
                intent = new Intent(context, BWMenuActivity.class);
                extras.putString("LINK_DATA", "mission_cockpit");
            } else if(intentAction.equals(QuickLinkFactory.IntentActionCoordinatesInput)) {
                intent = new Intent(context, RMCoordinatesInputActivity.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionFinishApp)) {
                // Only shows a dialog; intent stays null.
                ScarpedApp.showFinishAppDialog();
            } else if(intentAction.equals(QuickLinkFactory.IntentActionBergwachtLogout)) {
                // Only shows the logout dialog; intent stays null.
                BWUtils.showLogoutDialog();
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMyAssignments)) {
                intent = new Intent(context, BWMyAssignments.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionAssignmentDetails)) {
                intent = new Intent(context, BWAssignmentDetails.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionCreateMission)) {
                intent = new Intent(context, BWCreateMission.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionAddParticipants)) {
                intent = new Intent(context, BWAddParticipants.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionAddResources)) {
                intent = new Intent(context, BWAddResources.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionJoinMission)) {
                intent = new Intent(context, BWJoinMission.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMissionsHistory)) {
                intent = new Intent(context, BWMissionsHistory.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMissionDetails)) {
                intent = new Intent(context, BWMissionDetails.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionLayersActivity)) {
                intent = new Intent(context, RMLayersActivity.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionRecordRouteActivity)) {
                intent = new Intent(context, RMRecordRoute.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionRegionOverview)){
                intent = new Intent(context, RMRegionOverview.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionLoginActivity)) {
                // Without the SKIAMADE config flag this action gives no intent.
                if(Config.SKIAMADE)
                    intent = new Intent(context, RMSkiAmadeLogin.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionSkiAmadeMyProfile)) {
                intent = new Intent(context, RMSkiAmadeMyProfile.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionSkiAmadeMyProfileEditData)) {
                intent = new Intent(context, RMSkiAmadeMyProfileEditData.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionSkiAmadeHighlights)) {
                intent = new Intent(context, RMSkiAmadeHighlights.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionFriendTracker)) {
                // Without a login the tracker is not opened. A dialog on the foreground activity
                // offers the login screen instead, and the method returns null.
                if(SkiAmadeUtils.loggedIn())
                    intent = new Intent(context, RMFriendTracker.class);
                else
                {
                    final RMActivity activity = RMActivity.getForegroundActivity();
                    de.jalmetix.utils.AlertDialog.Builder builder = new de.jalmetix.utils.AlertDialog.Builder(activity);
                    builder.setTitle(CommonUtils.translateString("NotLoggedIn"));
                    builder.setMessage(CommonUtils.translateString("login_required_friendtracker_message"));
                    builder.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Pressing OK starts the login action through QuickLinkFactory, titled
                            // with the translated profile label.
                            QuickLinkFactory.startActivity(activity,
                                QuickLinkFactory.IntentActionLoginActivity,
                                CommonUtils.translateString("ActivityMySkiAmade"));
                        }
                    });
                    builder.show();
                }
            } else if(intentAction.equals(QuickLinkFactory.IntentActionTrackManager) ||
                      intentAction.equals(QuickLinkFactory.IntentActionToursKomoot)) {
                // The Komoot flag is set either by the Komoot tours action or by the Komoot
                // addition as data.
                intent = new Intent(context, RMMyTracksHost.class);
                if(QuickLinkFactory.IntentAdditionKomoot.equals(data) ||
                   intentAction.equals(QuickLinkFactory.IntentActionToursKomoot))
                    extras.putBoolean("KOMOOT", true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMyProfile)) {
                intent = new Intent(context, RMMyProfile.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionBergwachtLogin)) {
                intent = new Intent(context, BWLogin.class);
                // Starts login in a new task and clears the current task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionBergwachtRegisterAccount)) {
                intent = new Intent(context, BWRegisterAccount.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionBergwachtUserData)) {
                intent = new Intent(context, BWUserDataActivity.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionSearch)) {
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(scarpedApp);
                intent = new Intent(context, RMSearchActivity.class);

            } else if(intentAction.equals(QuickLinkFactory.IntentActionCategorySearch) ||
                      intentAction.equals(QuickLinkFactory.IntentActionCategorySearchSingleTab) ||
                      intentAction.equals(QuickLinkFactory.IntentActionToursInternal)) {
                // The internal tours action defaults to the tours category when no data is given.
                if((intentData == null || intentData.isEmpty()) && intentAction.equals(QuickLinkFactory.IntentActionToursInternal))
                    intentData = QuickLinkFactory.IntentAdditionTours;
                ShapeDatabaseAPI shapeDb = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
                // Data has the form category[:class[:order]]; this keeps everything before the
                // first colon. "A:B:C" gives category "A"; the split below gives ACTIVE_CLASS "B"
                // and SHAPE_ORDER "C".
                String category = intentData.replaceAll(":.*", "");
                StringArray shapeClasses = shapeDb.listClassesInCategory(category);
                FilterExpression filterExpr = null;
                // ORs together one class-name filter per class in the category. For an empty
                // category the filter stays null.
                for(int i=0; i<shapeClasses.size(); i++) {
                    if(i == 0)
                        filterExpr = shapeDb.filterByClassNameEquals(shapeClasses.get(i));
                    else
                        filterExpr = filterExpr.FilterOr(shapeDb.filterByClassNameEquals(shapeClasses.get(i)));
                }
                // A category with one class that has exactly one searchable attribute goes
                // straight to the search screen. Otherwise the filter is stored on the app
                // singleton for the result list. It must be stored before that screen starts,
                // because it is passed there through the singleton and not through the extras.
                if(shapeClasses.size() == 1 && shapeDb.listSearchableClassAttributes(shapeClasses.get(0)).size() == 1) {
                    intent = new Intent(context, RMSearch.class);
                } else {
                    ScarpedApp.getInstance().setFilterExpression(filterExpr);
                    intent = new Intent(context, RMResultListHost.class);
                }
                extras.putString("CURRENT_CATEGORY", category);
                // Missing parts are left out: "A" sets neither key, and "A:B" sets only
                // ACTIVE_CLASS.
                String[] pieces = intentData.split(":");
                if(pieces.length >= 2) {
                    extras.putString("ACTIVE_CLASS", pieces[1]);
                    if(pieces.length >= 3)
                        extras.putString("SHAPE_ORDER", pieces[2]);
                }
                extras.putString("SHAPE_CATEGORY", category);
                if(intentAction.equals(QuickLinkFactory.IntentActionCategorySearchSingleTab))
                    extras.putBoolean("SINGLE_TAB", true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionTourSuggestions)) {
                // Runs the same category lookup on the tours addition, ignoring the given data.
                intentData = QuickLinkFactory.IntentAdditionTours;
                ShapeDatabaseAPI shapeDb = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
                String category = intentData.replaceAll(":.*", "");
                StringArray shapeClasses = shapeDb.listClassesInCategory(category);
                FilterExpression filterExpr = null;
                for(int i=0; i<shapeClasses.size(); i++) {
                    if(i == 0)
                        filterExpr = shapeDb.filterByClassNameEquals(shapeClasses.get(i));
                    else
                        filterExpr = filterExpr.FilterOr(shapeDb.filterByClassNameEquals(shapeClasses.get(i)));
                }
                if(shapeClasses.size() == 1 && shapeDb.listSearchableClassAttributes(shapeClasses.get(0)).size() == 1) {
                    intent = new Intent(context, RMSearch.class);
                } else {
                    ScarpedApp.getInstance().setFilterExpression(filterExpr);
                    intent = new Intent(context, RMResultListHost.class);
                }
                extras.putString("CURRENT_CATEGORY", category);
                String[] pieces = intentData.split(":");
                if(pieces.length >= 2) {
                    extras.putString("ACTIVE_CLASS", pieces[1]);
                    if(pieces.length >= 3)
                        extras.putString("SHAPE_ORDER", pieces[2]);
                }
                extras.putString("SHAPE_CATEGORY", category);
                if(intentAction.equals(QuickLinkFactory.IntentActionCategorySearchSingleTab))
                    extras.putBoolean("SINGLE_TAB", true);
                // Replaces the intent chosen above with the tour suggestions screen. What remains
                // from the lookup are the extras and, in the multi-class case, the filter stored
                // on the app.
                intent = new Intent(context, RMTourSuggestions.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionTourDetails)) {
                intent = new Intent(context, RMTourDetails.class);
                extras.putString("URL", data);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionOutdoor)) {
                // Leaves the app: the data string is parsed as a URI and handed to any app that
                // views it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            } else if(intentAction.equals(QuickLinkFactory.IntentActionMapView) ||
                      intentAction.equals(QuickLinkFactory.IntentAction2DView) ||
                      intentAction.equals(QuickLinkFactory.IntentAction3DView) ||
                      intentAction.equals(QuickLinkFactory.IntentActionVirtualPanorama) ||
                      intentAction.equals(QuickLinkFactory.IntentActionSOS)) {
                // Sets MAP_VIEW_IN_3D by mode. Panorama mode, from the addition or the panorama
                // action, takes priority over SOS, 3D and 2D. The plain map view action leaves the
                // flag unset.
                intent = new Intent(context, RMMapView.class);
                if(QuickLinkFactory.IntentAdditionPhoneToCamera.equals(data) ||
                   intentAction.equals(QuickLinkFactory.IntentActionVirtualPanorama)) {
                    extras.putBoolean("MAP_VIEW_IN_3D", true);
                    extras.putBoolean("START_PANORAMA_MODE", true);
                } else {
                    if(intentAction.equals(QuickLinkFactory.IntentActionSOS)) {
                        extras.putBoolean("MAP_VIEW_IN_3D", true);
                        extras.putBoolean("SOS_MODE", true);
                    } else if(intentAction.equals(QuickLinkFactory.IntentAction3DView))
                        extras.putBoolean("MAP_VIEW_IN_3D", true);
                    else if(intentAction.equals(QuickLinkFactory.IntentAction2DView))
                        extras.putBoolean("MAP_VIEW_IN_3D", false);
                }
                // The routing addition adds routing mode to any of these map actions.
                if(QuickLinkFactory.IntentAdditionRouting.equals(data))
                    extras.putBoolean(PreferenceKeys.MapViewRoutingMode.key, true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionGPXImport)) {
                intent = new Intent(context, RMMyTracksHost.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionSortAlphanum) ||
                      intentAction.equals(QuickLinkFactory.IntentActionSortDistance)) {
                // sort actions open no activity
            } else if(intentAction.equals(QuickLinkFactory.IntentActionXLContentLogin)) {
                // With a foreground activity, login is shown as a dialog there and intent stays
                // null. Otherwise the login screen is started.
                if(RMActivity.getForegroundActivity() != null) {
                    RMActivity.getForegroundActivity().showLoginDialog(false);
                }else
                    intent = new Intent(context, XLContentLogin.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionXLContentRegistration)) {
                intent = new Intent(context, XLContentRegistration.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionCommunity)) {
                intent = new Intent(context, RMLoginActivity.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionLogout)) {
                intent = new Intent(context, XLContentLogin.class);
                if(intentAction.equals(QuickLinkFactory.IntentActionLogout))
                    extras.putBoolean("LOGOUT", true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionCommunityWeb)) {
                intent = new Intent(context, RMWebView.class);
                // Points the web view at the login page on the content host. If the user is logged
                // out, online and an activity is in front, the intent as built so far is handed to
                // the login dialog and this method returns null.
                extras.putString("URL", XLContentUtils.getHost() + "/de/anmelden");
                if(!XLContentUtils.loggedIn() &&
                   scarpedApp.isConnectionEstablished(false) &&
                   RMActivity.getForegroundActivity() != null) {
                    RMActivity.getForegroundActivity().showLoginDialog(false, intent);
                    intent = null;
                }
            } else if(intentAction.equals(QuickLinkFactory.IntentActionImpressum)) {
                // Builds a file URL for the localized impressum page. The recursive call opens it
                // in the HTML view with a fresh Bundle, so extras gathered here are merged only at
                // the end. The inner call also sets LINK_TYPE and LINK_DATA first.
                intentData = "file://"+
                          scarpedApp.getScarpedApp().getInternationalizationAPI().
                            findBestFittingFileLocalization(ScarpedApp.getInstance().getPersistentsPath() + "html/impressum.html",
                              languageCode);
                intent = generateIntent(QuickLinkFactory.IntentActionHTMLView,CommonUtils.translateString("impressum"),intentData, null);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionPrivacy)) {
                // Same as the impressum branch, using the privacy page and its translated title.
                intentData = "file://"+
                          scarpedApp.getScarpedApp().getInternationalizationAPI().
                            findBestFittingFileLocalization(ScarpedApp.getInstance().getPersistentsPath() + "html/privacy.html",
                              languageCode);
                intent = generateIntent(QuickLinkFactory.IntentActionHTMLView,CommonUtils.translateString("Privacy"),intentData, null);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionRegionSelectionOverviewActivity)) {
                intent = new Intent(context, RMRegionSelectionOverview.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionRegionSelection)) {
                intent = new Intent(context, RMRegionSelectionSimple.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionDynamicRegion)) {
                intent = new Intent(context, RMDynamicRegion.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionOptions)) {
                intent = new Intent(context, RMPreferenceFragmentActivity.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionResultList)) {
                intent = new Intent(context, RMResultListHost.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionTrackDetails)) {
                // Config picks which version of the track details screen opens.
                intent = new Intent(context, Config.USE_TRACK_DETAILS_V2 ? RMTrackDetailsV2.class : RMTrackDetails.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionTracking)) {
                intent = new Intent(context, RMTracking.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionShareShape) ||
                      intentAction.equals(QuickLinkFactory.IntentActionShareTrack)) {
                intent = new Intent(context, ShareActivity.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionShareScreenshot)) {
                intent = new Intent(context, RMMapView.class);
                extras.putBoolean("TAKE_SCREENSHOT_OPTION", true);
                // LINK_TYPE is preset to the 3D view action, so the end keeps it instead of the
                // screenshot action.
                extras.putString("LINK_TYPE", QuickLinkFactory.IntentAction3DView);
                extras.putBoolean("MAP_VIEW_IN_3D", true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionShareScreenshotTopoMap)) {
                intent = new Intent(context, RMTopoMap.class);
                extras.putBoolean("TAKE_SCREENSHOT_OPTION", true);
                // Lower-cased with Locale.US to match the LINK_TYPE form built at the end.
                extras.putString("LINK_TYPE", QuickLinkFactory.IntentActionOSM.toLowerCase(Locale.US));
            } else if(intentAction.equals(QuickLinkFactory.IntentActionShare)) {
                intent = new Intent(context, ShareActivity.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionGetShapeDescription)) {
                intent = new Intent(context, RMWebView.class);
                extras.putBoolean("TAKE_SCREENSHOT", true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionGetTrackDetails)) {
                // Same screen choice as the track details action, with the screenshot flag added.
                intent = new Intent(context, Config.USE_TRACK_DETAILS_V2 ? RMTrackDetailsV2.class : RMTrackDetails.class);
                extras.putBoolean("TAKE_SCREENSHOT", true);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionCoverages)) {
                intent = new Intent(context, RMCoverages.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionOSMCoverages)) {
                intent = new Intent(context, RMCoverages.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionApps)) {
                intent = new Intent(Intent.ACTION_VIEW);
                // The target URI comes from the translated MoreAppsUri string, so it can differ by
                // language.
                intent.setData(Uri.parse(CommonUtils.translateString("MoreAppsUri")));
            } else if(intentAction.equals(QuickLinkFactory.IntentActionTopoCoveragesPurchase)) {
                intent = new Intent(context, TopoCoveragesPurchase.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionBerchtesgadenEvents)) {
                intent = new Intent(context, BerchtesgadenEvents.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionPathConditions)) {
                intent = new Intent(context, PathConditions.class);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionDownloads)) {
                intent = new Intent(context, Downloads.class);
                // The data string becomes the downloads category.
                extras.putString(PreferenceKeys.DownloadsCategory.key, data);
            } else if(intentAction.equals(QuickLinkFactory.IntentActionSelectToursType)) {
                // Config picks between the tour book and the tour type chooser.
                if(Config.SHOW_MY_TOUR_BOOK_ACTIVITY)
                    intent = new Intent(context, RMMyTourBook.class);
                else
                    intent = new Intent(context, SelectToursType.class);
            } else {
                // Any other action is taken as a class name in the app package: action "Foo" loads
                // "<package>.Foo". An unknown name prints the stack trace and leaves intent null.
                try {
                    intent = new Intent(scarpedApp, Class.forName(scarpedApp.getPackageName() + "." + intentAction));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only branches that built an intent get the shared extras and link metadata; dialog-only
        // branches return null.
        if(intent != null) {
            intent.putExtras(extras);
            // Lower-cased with Locale.US so the result does not depend on the device locale.
            String linkType = intentAction.toLowerCase(Locale.US);
            // if title is empty provide fallback title
            // with linktype_<linktype> as lookup key into string resources
            if (title.isEmpty()) {
                // Action "Weather" looks up the key "linktype_weather".
                title = CommonUtils.translateString("linktype_" + linkType);
            }
            // A title set earlier, for example by a recursive call, is kept; an empty translation
            // adds no title.
            if(!title.isEmpty() && !intent.hasExtra("ACTIVITY_TITLE"))
                intent.putExtra("ACTIVITY_TITLE", title);
            // Presets from branches or inner calls win over the action's own type.
            if(!intent.hasExtra("LINK_TYPE"))
                intent.putExtra("LINK_TYPE", linkType);
            // Takes intentData, so values replaced in a branch, such as the tours default, are
            // what the screen receives.
            if(!intent.hasExtra("LINK_DATA"))
                intent.putExtra("LINK_DATA", intentData);
        }
        // Null when the action is empty, only shows a dialog, or names a class that cannot be
        // loaded.
        return intent;
    }
}

/*
 * One activity serving four menus: start, tools, missions and mission cockpit. The menu is chosen
 * from the "LINK_DATA" intent extra and mapped to a layout. updateUI runs on every resume. It
 * shows a non-cancelable "connecting" dialog while the message broker is disconnected, and
 * dismisses it with a toast once connected. It also sets the start-menu subtitle and toggles
 * buttons by whether a current mission is active and whether the user manages it. When the menu
 * type does not match the mission state, it redirects between the missions menu and the cockpit.
 * The remaining methods are button handlers that open screens through QuickLinkFactory.
 */
package de.jalmetix.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

public class BWMenuActivity extends RMActivity {

    /**
     * These constant values are what the "LINK_DATA" extra carries to select a menu.
     */
    public static final String StartMenu = "start";
    public static final String ToolsMenu = "tools";
    public static final String MissionsMenu = "mission";
    public static final String MissionCockpit = "mission_cockpit";

    /**
     * Defaults to the start menu when the intent has no "LINK_DATA" extra.
     */
    public String menuType = StartMenu;

    private View btnMissions;
    private View btnMissionCockpit;
    private View btnReassignOrFinish;
    private View btnLeaveMission;

    /**
     * Non-null exactly while the connecting dialog is shown. It acts as the flag that keeps
     * updateUI from stacking more than one dialog.
     */
    private Dialog connectingToServerDialog;
    /**
     * Once false, it stays false for this activity instance; nothing sets it back to true.
     */
    private boolean goingBackIsEnabled = true;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        long activeUID = PreferenceKeys.get(PreferenceKeys.LastLoggedInUID);
        String activeUser  = PreferenceKeys.get(PreferenceKeys.LastLoggedInUser);
        // Login is started only when both the stored UID is invalid and no user name is stored.
        // This activity is not finished, so initialization continues below.
        if (activeUID == scarpedAPI.getInvalidUID()&&(activeUser==null||activeUser.isEmpty())){
            QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionBergwachtLogin);
        }

        if(getIntent() != null && getIntent().getExtras() != null) {
            String receivedMenuType = getIntent().getExtras().getString("LINK_DATA");

            if(receivedMenuType != null)
            {
               menuType = receivedMenuType;
            }
        }

        // An empty type also selects the start menu. A value matching none of the four constants
        // sets no layout here.
        if(menuType.equals(StartMenu) || menuType.isEmpty()) {
            setContentView(R.layout.bw_menu_start);
        } else if(menuType.equals(ToolsMenu)) {
            setContentView(R.layout.bw_menu_tools);
        } else if(menuType.equals(MissionsMenu)) {
            setContentView(R.layout.bw_menu_missions);
        } else if(menuType.equals(MissionCockpit)) {
            setContentView(R.layout.bw_menu_mission_cockpit);
        }

        // Each layout holds only some of these buttons, so lookups can return null. The buttons
        // are only used through Utils.setVisibilityWithNullCheck.
        btnMissions = findViewById(R.id.btnMissions);
        btnMissionCockpit = findViewById(R.id.btnMissionCockpit);
        btnReassignOrFinish = findViewById(R.id.btnReassignMission);
        btnLeaveMission = findViewById(R.id.btnLeaveMission);

    }

    @Override
    public void onResume() {
        super.onResume();

        updateUI();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving its activity window.
        if(connectingToServerDialog != null) {
            connectingToServerDialog.dismiss();
            connectingToServerDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void updateUI() {
        // Of the four combinations of connected state and dialog presence, only two act:
        // disconnected with no dialog shows one, and connected with a dialog shows the toast and
        // dismisses it. The toast therefore appears only after a dialog was shown.
        if(!BWUtils.isMessageBrokerConnected() && connectingToServerDialog == null) {
            Builder builder = new Builder(this);
            builder.setMessage("Connecting to server...");
            builder.setView(RMLayoutInflater.from(this).inflate(R.layout.rm_loading, null));
            // The user cannot close the dialog; it goes away only on a later updateUI that sees a
            // connection, or in onDestroy.
            builder.setCancelable(false);
            connectingToServerDialog = builder.show();
        } else if(BWUtils.isMessageBrokerConnected() && connectingToServerDialog != null){
            CommonUtils.showStyledToast("Successfully connected.");
            connectingToServerDialog.dismiss();
            connectingToServerDialog = null;
        }

        // Make sure we have the correct action bar subtitle for the start menu
        if((menuType.equals(StartMenu) || menuType.isEmpty()) && (subtitle == null || subtitle.isEmpty() || subtitle.equals("linktype_null") || subtitle.equals("linktype_startmenu"))) {
            subtitle = CommonUtils.translateString("LauncherStartMenuTitle");
            adjustActionBar();
        }

        boolean showMissionCockpit = BWUtils.currentMissionIsActive();

        Utils.setVisibilityWithNullCheck(btnMissions, showMissionCockpit ? View.GONE : View.VISIBLE);
        Utils.setVisibilityWithNullCheck(btnMissionCockpit, showMissionCockpit ? View.VISIBLE : View.GONE);

        // Only the missions and cockpit menus redirect; start and tools only toggle buttons.
        // Finishing after the launch keeps the mismatched menu out of the back stack.
        if(showMissionCockpit && menuType.equals(MissionsMenu)) {
            // A current mission is active - switch to mission cockpit and close this menu
            actionMissionCockpit(null);
            finish();
        } else if(!showMissionCockpit && menuType.equals(MissionCockpit)) {
            // No current mission is active - switch to missions menu and close this menu
            actionMissions(null);
            finish();
        }

        // A mission manager sees the reassign/finish button and never the leave button; everyone
        // else sees the reverse.
        boolean isMissionManager = BWUtils.isManagerOfCurrentMission();
        Utils.setVisibilityWithNullCheck(btnReassignOrFinish, isMissionManager ? View.VISIBLE : View.GONE);
        Utils.setVisibilityWithNullCheck(btnLeaveMission, isMissionManager ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // After disableGoingBack, back does not return to an earlier screen; it closes every
        // activity in the task.
        if(goingBackIsEnabled) {
            // Go back as usual
            super.onBackPressed();
        } else {
            // Going back is disabled - close all activities of this task instead
            finishAffinity();
        }
    }

    public void disableGoingBack() {
        goingBackIsEnabled = false;
    }

    public void actionMap(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMapView, CommonUtils.translateString("LauncherMapTitle"));
    }
    /**
     * The tools button calls actionComingSoon instead of opening the tools menu.
     */
    public void actionTools(View view) {
        actionComingSoon(view);
    }
    public void actionMissions(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMissionsMenu, CommonUtils.translateString("LauncherMissionsTitle"));
    }
    public void actionMissionCockpit(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMissionCockpit, CommonUtils.translateString("LauncherMissionCockpitTitle"));
    }

    // Tools //
    public void actionInputCoordinates(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCoordinatesInput, CommonUtils.translateString("InputCoordinates"));
    }
    public void actionSearch(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionSearch, CommonUtils.translateString("search"));
    }
    public void actionCategories(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionLayersActivity, CommonUtils.translateString("Categories"));
    }
    public void actionRecordRoute(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionRecordRouteActivity, CommonUtils.translateString("RecordRoute"));
    }

    // Missions Menu
    public void actionCreateOperatMiss(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCreateMission, CommonUtils.translateString("LauncherCreateMissionTitle"));
    }
    public void actionJoinMission(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionJoinMission, CommonUtils.translateString("JoinMission"));
    }
    public void actionMissionsHistory(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMissionsHistory, CommonUtils.translateString("MissionsHistory"));
    }

    // Mission Cockpit Menu
    public void actionCurrentMission(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMissionDetails, CommonUtils.translateString("LauncherCurrentMissionTitle"));
    }
    public void actionMyAssignments(View view) {
        actionComingSoon(view);
    }
    /**
     * Reassigning or finishing goes entirely through BWUtils.showFinishMissionDialog; the view
     * argument is ignored.
     */
    public void btnReassignOrFinishMission(View view) {
        BWUtils.showFinishMissionDialog();
    }
    /**
     * Leaving the mission goes through BWUtils.showLeaveMissionDialog; the view argument is
     * ignored.
     */
    public void btnLeaveMission(View view) {
        BWUtils.showLeaveMissionDialog();
    }
}

/*
 * Shows the signed-in user's live-tracking groups in a list and opens the group screen when a row
 * is tapped. initialize builds the views and the adapter. onResume picks the logged-in or
 * logged-out panel, subscribes to group and user callbacks and refills the list, and onPause
 * unsubscribes. Every group, user and position callback funnels into updateGroupsList, which
 * rebuilds the adapter from XLContentUtils.getGroups() and recomputes whether the create button is
 * enabled. The static helpers keep a per-user enabled flag in the default shared preferences and
 * push it to the track manager API.
 */
package de.jalmetix.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.MLTGroupAdapter;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.UserPositionsUpdateListener;
import de.jalmetix.utils.XLContentUtils;

public class MultiLiveTracking extends MLTActivity implements UserPositionsUpdateListener,
        IGroupsChangeCallback, IUsersRetrievedCallback {

    private ListView mMLTGroups;
    private MLTGroupAdapter mMLTGroupsAdapter;
    private TextView mTVGroupsEmpty, mTVGroupsLabel;
    private TrackManagerAPI mTrackManagerAPI;
    private Button mBTNCreateGroup;

    /**
     * Alternative panels: onResume makes exactly one of them visible, depending on the login
     * state.
     */
    private View mGroupLoggedIn, mGroupNotLoggedIn;
    

    private SharedPreferences mPrefs;
    private SharedPreferences.Editor mPrefEditor;


    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        mTrackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

        setContentView(R.layout.multi_live_tracking);
        mGroupLoggedIn = findViewById(R.id.groupLoggedIn);
        mGroupNotLoggedIn = findViewById(R.id.groupNotLoggedIn);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance());
        mPrefEditor = mPrefs.edit();
        mMLTGroups = (ListView) findViewById(android.R.id.list);
        mTVGroupsEmpty = (TextView) findViewById(R.id.tv_not_part_of_any_group);
        mTVGroupsLabel = (TextView) findViewById(R.id.tv_groups_label);
        // In INSAG mode the groups heading is hidden and the empty text becomes an HTML-formatted
        // manual instead of the plain not-in-a-group message.
        mTVGroupsLabel.setVisibility(Config.MLT_INSAG_MODE ? View.GONE : View.VISIBLE);
        mTVGroupsEmpty.setText(Config.MLT_INSAG_MODE ?
                Html.fromHtml(CommonUtils.translateString("FriendTrackerManual"))
                : CommonUtils.translateString("FriendTrackerNotPartOfAnyGroup"));

        mBTNCreateGroup =(Button) findViewById(R.id.buttonCreateGroup);

        mMLTGroupsAdapter = new MLTGroupAdapter(this);
        mMLTGroups.setAdapter(mMLTGroupsAdapter);
        mMLTGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                openGroup(position);
            }
        });
    }

    /**
     * Passes the tapped row's group id under MULTI_LIVE_TRACKING_GID, the same extra key the group
     * screens read, so position must be a valid adapter index.
     */
    protected void openGroup(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("MULTI_LIVE_TRACKING_GID", mMLTGroupsAdapter.getItem(position).getGid());
        QuickLinkFactory.startActivity(MultiLiveTracking.this,
                QuickLinkFactory.IntentActionMLTGroup, "", bundle);
    }

    @Override
    protected void onResume() {
        // Visibility is recomputed on each resume, so coming back from the login screen swaps the
        // panels without recreating the activity.
        if(XLContentUtils.loggedIn()) {
            mGroupLoggedIn.setVisibility(View.VISIBLE);
            mGroupNotLoggedIn.setVisibility(View.GONE);

        } else {
            mGroupLoggedIn.setVisibility(View.GONE);
            mGroupNotLoggedIn.setVisibility(View.VISIBLE);
        }
        // Paired with the unregister calls in onPause, so callbacks only refresh views while this
        // screen is in the foreground.
        ScarpedApp.getInstance().registerGroupsChangeListener(this);
        ScarpedApp.getInstance().registerUsersRetrievedListener(this);

        updateGroupsList();

        super.onResume();
    }

    @Override
    protected void onUpdateMLTActiveState(boolean active) {
        super.onUpdateMLTActiveState(active);
        // Creating a group is offered only while tracking is active, the groups check has finished
        // and the user has no group yet; for example, active with one group yields false.
        mBTNCreateGroup.setEnabled(active && XLContentUtils.isGroupsChecked() && XLContentUtils.getGroups().size() == 0);
    }

    /**
     * Rebuilds the list from scratch, because clear before addAll keeps repeated callbacks from
     * piling up duplicate rows. The empty label shows only when the adapter ends up with zero
     * rows.
     */
    public void updateGroupsList() {
        mMLTGroupsAdapter.clear();
        mMLTGroupsAdapter.addAll(XLContentUtils.getGroups());
        mMLTGroupsAdapter.notifyDataSetChanged();
        mTVGroupsEmpty.setVisibility(mMLTGroupsAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        mBTNCreateGroup.setEnabled(ScarpedApp.isMultiLiveTrackingActive() && XLContentUtils.isGroupsChecked() && XLContentUtils.getGroups().size() == 0);
        // In INSAG mode the list is bypassed: as soon as at least one group exists, the first one
        // is opened and this screen finishes.
        if (Config.MLT_INSAG_MODE) {
            if (mMLTGroupsAdapter.getCount() > 0) {
                openGroup(0);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScarpedApp.getInstance().unregisterGroupsChangeListener(this);
        ScarpedApp.getInstance().unregisterUsersRetrievedListener(this);
    }

    @Override
    public void onUserPositionsUpdate() {
        updateGroupsList();
    }

    /**
     * Tells the track manager first, then stores the flag under a key built from the uid; for
     * example, uid 42 gives MULTI_LIVE_TRACKING_USER_ENABLED_42. commit writes synchronously.
     */
    public static void enableMLTUser(long uid, boolean enable) {
        Context context = ScarpedApp.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().enableMultiLiveTrackingUser(uid, enable);
        prefs.edit().putBoolean("MULTI_LIVE_TRACKING_USER_ENABLED_" + Long.toString(uid), enable).commit();
    }

    /**
     * Reads the stored flag, which is false for a uid never set, and also re-applies that value to
     * the track manager, so every query also syncs the API with the preferences.
     */
    public static boolean isMLTUserEnabled(long uid) {
        Context context = ScarpedApp.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean enable = prefs.getBoolean("MULTI_LIVE_TRACKING_USER_ENABLED_" + Long.toString(uid), false);
        ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().enableMultiLiveTrackingUser(uid, enable);
        return enable;
    }

    /**
     * The View parameter is unused. This opens the community login screen, titled with the
     * translated Community string.
     */
    public void actionToTheLogin(View view) {
        QuickLinkFactory.startActivity(MultiLiveTracking.this, QuickLinkFactory.IntentActionXLContentLogin, CommonUtils.translateString("Community"));
    }

    @Override
    public void onGroupChanged(long gid) {
        updateGroupsList();
    }

    @Override
    public void onGroupAdded(long gid) {
        updateGroupsList();
    }

    @Override
    public void onGroupInvited(long gid) {
        updateGroupsList();
    }

    @Override
    public void onGroupLost(long gid) {
        updateGroupsList();
    }

    /**
     * Called when the groups check completes, so only the active state and an empty group list
     * decide the create button; the list itself is not refreshed here.
     */
    @Override
    public void onGroupsChecked() {
        mBTNCreateGroup.setEnabled(ScarpedApp.isMultiLiveTrackingActive() && XLContentUtils.getGroups().size() == 0);
    }

    public void actionGroupCreate(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMLTGroupCreate);
    }

    @Override
    public void onMultiLiveTrackingLogin() {
    }

    @Override
    public void onMultiLiveTrackingLogout() {
    }

    /**
     * Re-evaluates the create button once tracking starts, using the same three conditions as
     * updateGroupsList.
     */
    @Override
    public void onMultiLiveTrackingStarted() {
        super.onMultiLiveTrackingStarted();
        mBTNCreateGroup.setEnabled(ScarpedApp.isMultiLiveTrackingActive() && XLContentUtils.isGroupsChecked() && XLContentUtils.getGroups().size() == 0);
    }

    /**
     * Errors, invitations, friend deletions and friend-list changes need no handling on this
     * screen; list updates arrive through the group, user and position callbacks instead.
     */
    @Override
    public void onMultiLiveTrackingError(long category, String message) {
    }

    @Override
    public void onMultiLiveTrackingInvitationReceived(long fromUID, String fromUsername) {

    }

    @Override
    public void onMultiLiveTrackingDeletedByFriend(String username) {

    }

    @Override
    public void onMultiLiveTrackingFriendListChanged() {
    }

    /**
     * Rebuilds the list when user data arrives, the same way as position and group changes.
     */
    @Override
    public void onUsersRetrieved() {
        updateGroupsList();
    }
}

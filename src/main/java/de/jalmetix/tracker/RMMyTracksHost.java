/*
 * Shows the user's tracks grouped by origin group, with one tab or button per group, and runs in
 * one of three modes chosen by intent extras: normal track management with community sync, Komoot
 * tour import ("KOMOOT"), or GPX import when "LINK_TYPE" is the GPX-import action. The static
 * groupedTrackLists map is rebuilt for the active mode in onResume and in server callbacks.
 * updateUI then calls updateTabs to rebuild either the FragmentTabHost or the custom button row,
 * and refreshes the sync and empty-state views. The RMMyTracks fragment pulls its data back
 * through getTrackIds, getSortExpression and the activity-filter getters. In GPX mode, files from
 * the Downloads folder are parsed on a background pool as temporary tracks, and only the selected
 * ones are persisted. onPause stops that pool, unregisters every listener registered in onResume
 * and deletes the temporary tracks that are left.
 */
package de.jalmetix.tracker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.main.ActivityFiltersFragment;
import de.jalmetix.main.ListSettingsFragment;
import de.jalmetix.main.LoadTourFragment;
import de.jalmetix.main.RMActivityWithTabLayout;
import de.jalmetix.main.RMTooltipFragment;
import de.jalmetix.main.ToolTipPosition;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.KomootServerRequests;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.KomootOAuth;
import de.jalmetix.utils.KomootUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.SkiAmadeUtils;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Listens for tab changes, community sync progress, community server responses, Komoot request
 * results and search-field edits; most response methods are empty, and only those that change the
 * track list or the invites trigger work.
 */
@SuppressWarnings({ "Convert2Diamond" })
public class RMMyTracksHost extends RMActivityWithTabLayout
        implements TabHost.OnTabChangeListener, XLContentUtils.ISyncTracksProgressCallback, IRequestCallbackListener, IKomootServerRequestsCallback, TextWatcher {
    private static final String TAG = RMMyTracksHost.class.getName();
    // Tab name list key = track list owner id, value = list of tracks that belong to the user which owns the track list
    private static Map<String, HashMap<Integer, RMTrackLog>> groupedTrackLists = new HashMap<String, HashMap<Integer, RMTrackLog>>();
    /**
     * Set of selected tours for importing
     */
    public final static HashSet<Integer> selectedTours = new HashSet<Integer>();
    // Ids of share invites already shown in a dialog; being static, an invite is offered once per
    // process even if this activity is recreated, because presentNextOpenInvite marks an id before
    // showing it.
    private static HashSet<BigInteger> presentedInvites = new HashSet<BigInteger>();
    // Four-thread pool that reads and imports GPX files; onPause calls shutdownNow on it, so
    // onResume creates a new pool before each GPX scan, since a shut-down executor rejects new
    // tasks.
    private static ExecutorService service = Executors.newFixedThreadPool(4);
    private Button btnSyncTracks;
    private FragmentTabHost tabHost;
    // Origin-group key of the selected tab; it indexes groupedTrackLists in getTrackIds, is empty
    // when no group is selected, and is replaced by updateTabs when its group no longer exists.
    public String currentTab = "";
    // Set by failed sync or tour-list results; updateUI reports it once as a message and then
    // clears it, and onResume resets it.
    private boolean lastSyncFailed = false;
    private boolean komootMode;
    // Komoot tour ids whose full download was started by the import button; onCompleteTourDownload
    // uses membership to choose between persisting the tour and opening its details, and a
    // non-empty set counts as a running sync in updateUI.
    private final HashSet<Integer> downloadingTours = new HashSet<Integer>();
    private View vgSyncTracks;
    private ProgressBar progressSyncTracks;
    private TextView syncTracksFailedText;

    // The single list fragment used with the button-row layout, created lazily by handleTabClick;
    // while it is null, getCurrentFragment falls back to a tag lookup and getNumberOfTracks
    // reports zero.
    private RMMyTracks fragment;
    private View realTabContent;
    private TextView mTvMessage;
    private TextView mTvRecordFirstTrack;
    private TextView mTvSeasonButton;
    private TextView mTvNewTrack;
    private View grpNoTracks;
    private View grpFirstTrack;
    private TextView mTvFirstTrack;//button for record new track
    private View grpCurrentTrack;
    private View grpSyncTracks;
    private ImageView ivPhoto;
    private TextView tvName;
    private EditText etSearch;
    private CheckBox mCheckBoxAutomaticUpload;
    @SuppressWarnings({ "unused" })
    private StringArray mAvailableActivities;
    @SuppressWarnings({ "unused" })
    private boolean[] mIsActivityChecked;
    private TrackManagerAPI trackManagerAPI;
    // True while the screen serves a GPX import; it is re-read from the intent in onResume and
    // cleared once a selected import is persisted.
    private boolean mGpxImport = false;
    private View mVButtonSettings;

    // Set of all tabs currently added to the tab host
    private HashSet<String> presentTabs = new HashSet<String>();
    // When the layout contains this row, the screen builds its own group buttons; when it is null,
    // the FragmentTabHost path is used instead, and updateTabs and initialize branch on that.
    private ViewGroup vgTabButtons;
    // Posted to the UI thread by import workers; each worker first removes any pending copy, so a
    // burst of imported tracks leaves at most one queued reload that rebuilds the imported group's
    // list and refreshes the fragment.
    private Runnable mReloadListRunnable = new Runnable() {
        public void run() {
            // update track list and fragment view
            RMMyTracksHost.groupedTrackLists = Utils.getOriginGroupTrackList(TrackManagerAPI.getOriginGroupImported(), true);
            fragment.LoadList();
        }

        ;
    };

    // Holds the open not-logged-in dialog so a second sync attempt can dismiss it before showing a
    // new one; cleared on cancel and when login is chosen.
    private AlertDialog notLoggedInAlert;

    @Override
    public void onToursListUpdated(KomootServerRequests.ResultBase result, ArrayList<Integer> tourids) {
        if (result.getCode() >= 400) {
            lastSyncFailed = true;
        }
        RMMyTracksHost.groupedTrackLists = Utils.getOriginGroupTrackList(TrackManagerAPI.getOriginGroupKomoot(), false);
        updateUI();
    }

    @Override
    public void onCompleteTourDownload(KomootServerRequests.ResultBase result, int id) {
        // A result with any error text or a code of 400 or more only shows a message, and only
        // when the code is below 400; a successful download requested by the import button
        // persists the temporary tour and deselects it; any other successful download opens the
        // tour's details.
        if (!result.getErrorMessage().isEmpty() || !result.getErrorString().isEmpty() || result.getCode() >= 400) {
            if (result.getCode() < 400) {
                CommonUtils.presentMessage(result.getErrorMessage(), true);
            }
        } else if (downloadingTours.contains(id)) {
            if (result.getErrorMessage().isEmpty() && result.getErrorString().isEmpty()) {
                trackManagerAPI.persistTrack(id);
                selectedTours.remove(id);
            }
        } else {
            QuickLinkFactory.showTrackDetails(this, id);
        }
        // Runs on every outcome, so a failed download stops counting as running and the spinner
        // can hide in updateUI.
        downloadingTours.remove(id);
        updateUI();
    }

    @Override
    public void onCompleteTourUpload(KomootServerRequests.ResultBase response, int id) {
    }

    // Reads the mode from the intent before looking up views, because the mode decides whether the
    // tab layout is built; the tab host is set up only when the layout has no custom button row.
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.rm_mytrackshost_view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (getIntent().getExtras() != null) {
            currentTab = getIntent().getExtras().getString("", "");
        }
        komootMode = getIntent().getBooleanExtra("KOMOOT", false);
        mGpxImport = QuickLinkFactory.IntentActionGPXImport.equals(getIntent().getStringExtra("LINK_TYPE"));
        // Komoot and GPX import screens use a side menu instead of the bottom tab layout, which is
        // hidden at the end of this method.
        boolean hasSideMenu = komootMode || mGpxImport;
        vgTabButtons = (ViewGroup) findViewById(R.id.vg_tab_buttons);

        trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

        if (vgTabButtons == null) {
            tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
            tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
            tabHost.setOnTabChangedListener(this);
        }

        this.vgSyncTracks = findViewById(R.id.SyncTracksGroup);
        this.btnSyncTracks = (Button) findViewById(R.id.ButtonSyncTracks);
        this.progressSyncTracks = (ProgressBar) findViewById(R.id.ProgressCircleSyncTracks);
        this.syncTracksFailedText = (TextView) findViewById(R.id.syncFailed);

        this.realTabContent = findViewById(R.id.realtabcontent);
        this.mTvMessage = (TextView) findViewById(R.id.tvMessage);
        this.mTvRecordFirstTrack = (TextView) findViewById(R.id.tvRecordFirstTrack);
        this.mTvSeasonButton = (TextView) findViewById(R.id.tvSeasonButton);
        this.mTvNewTrack = (TextView) findViewById(R.id.tvNewTrack);
        this.grpNoTracks = findViewById(R.id.grpNoTracks);
        this.grpFirstTrack = findViewById(R.id.grpFirstTrack);
        this.mTvFirstTrack = (TextView) findViewById(R.id.tvFirstTrack);
        this.grpCurrentTrack = findViewById(R.id.grpCurrentTrack);
        this.grpSyncTracks = this.findViewById(R.id.grpSyncTracks);
        // The sync icon is only looked up when the layout has the separate sync group; the tab
        // layout and updateTabs may assign it later.
        if (grpSyncTracks != null)
        {
            mIvButtonSync = (ImageView)grpSyncTracks.findViewById(R.id.ivSync);
        }

        // Komoot mode fetches the tour list at once: any view other than btnSyncTracks sends
        // ActionSyncTracks down the list-update branch rather than the download-selected-tours
        // branch.
        if (komootMode) {
            ActionSyncTracks(mVButtonSync);
        }
        this.mCheckBoxAutomaticUpload = (CheckBox) findViewById(R.id.CheckBoxAutomaticUpload);
        if (mCheckBoxAutomaticUpload != null)
        {
            // The checkbox mirrors the stored preference, and every toggle writes straight back to
            // it.
            mCheckBoxAutomaticUpload.setChecked(PreferenceKeys.get(PreferenceKeys.AutomaticUploadOfUnsyncedTracks));
            mCheckBoxAutomaticUpload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PreferenceKeys.put(PreferenceKeys.AutomaticUploadOfUnsyncedTracks, isChecked);
                }
            });
        }

        this.ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        this.tvName = (TextView) findViewById(R.id.tvName);

        // set search filter
        this.etSearch = (EditText) findViewById(R.id.etSearch);
        // Each edit of the search field reaches afterTextChanged, which filters and reloads the
        // fragment.
        if(etSearch != null) {
            etSearch.addTextChangedListener(this);
        }

        mAvailableActivities = scarpedApp.getScarpedApp().getTrackManagerAPI().getTypeList();
        // The list size is narrowed to int to size the parallel filter array.
        mIsActivityChecked = new boolean[(int) mAvailableActivities.size()];
        Arrays.fill(mIsActivityChecked, true);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        frameLayoutDrawer = (FrameLayout) findViewById(R.id.frameLayoutDrawer);

        // The three-tab layout is only built when both its views exist and no side menu is used;
        // its first tab adapts to the group: import for imported tracks, routing for routes, sync
        // otherwise.
        if (tabLayout != null && frameLayoutDrawer != null && !hasSideMenu) {
            String[] iconFileNames = new String[]{"icon_sync.png", "icon_activities.png", "icon_settings_list.png"};
            String[] tooltipKeyNames = new String[]{"tab_refresh", "tab_activities", "tab_list_settings"};

            if (currentTab.equals(TrackManagerAPI.getOriginGroupImported())) {
                iconFileNames[0] = "icon_import.png";
                tooltipKeyNames[0] = "tab_import";
            } else if (currentTab.equals(TrackManagerAPI.getOriginGroupRouting())) {
                iconFileNames[0] = "icon_routing.png";
                tooltipKeyNames[0] = "Routing";
            }

            setupTabLayout(
                    iconFileNames,
                    tooltipKeyNames,
                    new RMActivityWithTabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            RMTooltipFragment fragment = null;
                            // Tab 0 opens the import tooltip for imported tracks, starts routing
                            // for the routing group, or otherwise acts as a sync button: it grabs
                            // the icon image from the tab's nested custom view (errors ignored),
                            // starts the sync and deselects the tab so it can be tapped again.
                            switch (tab.getPosition()) {
                                case 0:
                                    if (RMMyTracksHost.this.currentTab.equals(TrackManagerAPI.getOriginGroupImported())) {
                                        fragment = new LoadTourFragment();
                                    } else if (RMMyTracksHost.this.currentTab.equals(TrackManagerAPI.getOriginGroupRouting())) {
                                        Intent i = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionOSM, "", QuickLinkFactory.IntentActionRouting);
                                        startActivity(i);
                                    } else {
                                        try {
                                            ViewGroup contentView = (ViewGroup) tab.getCustomView();
                                            contentView = (ViewGroup) contentView.getChildAt(0);
                                            mIvButtonSync = (ImageView) contentView.getChildAt(0);
                                        } catch (Exception ex) {
                                        }
                                        ActionSyncTracks(null);
                                        deselectAllTabs();
                                    }
                                    break;
                                case 1:
                                    fragment = new ActivityFiltersFragment();
                                    break;
                                case 2:
                                    fragment = new ListSettingsFragment();
                                    break;
                            }
                            // Tooltip fragments are anchored to the tab's own view, taken from the
                            // tab strip's first child at the tab's position.
                            if (fragment != null) {
                                loadFragment(
                                        fragment,
                                        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition()),
                                        true,
                                        ToolTipPosition.TOP
                                );
                            }
                        }
                    }
            );
        }


        if (hasSideMenu && tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    // Rebuilds the group navigation under trackListsMutex, the same lock getTrackIds and
    // getOriginGroupOrder use on the shared map; the first branch drives the FragmentTabHost, the
    // second rebuilds the custom button row.
    private void updateTabs() {
        synchronized (Utils.trackListsMutex) {
            // Update available tabs and list only if changed
            if (vgTabButtons == null) {
                int firstTabToBeSelected = -1;
                // With no tabs yet, the host is fully rebuilt, which also inserts the dummy tab.
                boolean mustUpdateTabs = (presentTabs.size() == 0);
                // Check if tabs changed:
                final Set<String> availableTabs = new HashSet<String>(Config.MLT_INSAG_MODE ? Arrays.asList(TrackManagerAPI.getOriginMLTSession()
                ) : groupedTrackLists.keySet());

                // A tab whose group vanished forces a rebuild; new groups alone are caught by the
                // set comparison below.
                for (String s : presentTabs) {
                    if (!availableTabs.contains(s)) {
                        mustUpdateTabs = true;
                        break;
                    }
                }
                // A missing current group falls back to the map's first key in HashMap iteration
                // order, or to empty when there are no groups.
                if (!availableTabs.contains(currentTab)) {
                    if (groupedTrackLists.size() > 0) {
                        currentTab = groupedTrackLists.keySet().iterator().next();
                    } else {
                        currentTab = "";
                    }
                }
                if (mustUpdateTabs || !presentTabs.equals(availableTabs)) {
                    // This strange trick is used to get rid of the first tabFragment associated with
                    // the first call to addTab() in the following code:
                    // For some reason, if the first tabFragment is placed inside the FrameLayout
                    // it acts as a dummy placeholder and the first tab doesn't react to clicks.
                    tabHost.clearAllTabs();
                    // After clearing, presentTabs is empty, so the loop below re-adds every group
                    // in order.
                    presentTabs.clear();
                    TabSpec tabSpecDummyTab = tabHost.newTabSpec("DUMMY_TAB");
                    tabHost.addTab(Utils.setIndicator(tabSpecDummyTab, "DUMMY_TAB"), RMMyTracks.class, null);
                }
                // Tab index 0 is the dummy tab, so a new group's index equals presentTabs.size()
                // just after it is added; for example, with Own added then Imported, Imported sits
                // at index 2. Without new tabs the selection index stays -1 and the current tab is
                // left alone.
                for (final String trackGroup : getOriginGroupOrder()) {
                    if (!presentTabs.contains(trackGroup)) {
                        if (firstTabToBeSelected == -1) {
                            firstTabToBeSelected = 1;
                        }
                        TabSpec tabSpec = tabHost.newTabSpec(trackGroup);
                        tabHost.addTab(
                                Utils.setIndicator(tabSpec, trackGroup),
                                RMMyTracks.class, null);
                        presentTabs.add(trackGroup);
                        if (mGpxImport && TrackManagerAPI.getOriginGroupImported().equals(currentTab)
                                || !mGpxImport && trackGroup.equals(currentTab)) {
                            firstTabToBeSelected = presentTabs.size();
                        }
                    }
                }
                // The session tab is appended after the ordered groups when not already present.
                if (Config.MLT_INSAG_MODE) {
                    if (!presentTabs.contains(TrackManagerAPI.getOriginMLTSession())) {
                        TabSpec tabSpecInsag = tabHost.newTabSpec(TrackManagerAPI.getOriginMLTSession());
                        tabHost.addTab(Utils.setIndicator(tabSpecInsag, TrackManagerAPI.getOriginMLTSession()), RMMyTracks.class, null);
                        presentTabs.add(TrackManagerAPI.getOriginMLTSession());
                    }
                }
                // Selecting index 0 first loads the dummy fragment, then the wanted tab is
                // selected if its index is within range.
                if (firstTabToBeSelected >= 0) {
                    //select the dummy tab as needed to preload fragments
                    tabHost.setCurrentTab(0);

                    //select the important tab
                    if (firstTabToBeSelected <= presentTabs.size()) {
                        tabHost.setCurrentTab(firstTabToBeSelected);
                    }
                }

                // The tab strip only appears with two or more real groups; with none, the activity
                // closes itself.
                findViewById(android.R.id.tabs).setVisibility(presentTabs.size() >= 2 ? View.VISIBLE : View.GONE);
                if (presentTabs.size() == 0) {
                    finish();
                }
            } else {
                // Every call rebuilds the row from scratch: a weighted spacer, one button per
                // group, the sync and settings buttons, and another spacer; both spacers share the
                // zero-size, weight-1 params, so the buttons sit centred.
                vgTabButtons.removeAllViews();
                ArrayList<String> orderedTabs = getOriginGroupOrder();
                // Komoot mode keeps its current tab, since the loop below sets it to the Komoot
                // group anyway.
                if (!orderedTabs.contains(currentTab) && !komootMode) {
                    currentTab = "";
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
                lp.weight = 1;
                View flexView = new View(this);
                flexView.setLayoutParams(lp);
                vgTabButtons.addView(flexView);
                for (String ownerID : orderedTabs) {
                    String icon;
                    // The Komoot group always becomes current; other icons use the id from its
                    // sixth character on, lowercased, so an id shorter than five characters would
                    // make substring throw.
                    if (ownerID.contains("Komoot")) {
                        icon = "komoot";
                        currentTab = ownerID;
                    } else {
                        icon = ownerID.substring(5).toLowerCase();
                    }
                    View tc = Utils.createClassTabView(RMMyTracksHost.this, icon, Utils.getOriginGroupString(ownerID), R.layout.tabwidget_tab_track_details);
                    // With no valid current group, the first group in order is selected.
                    if (currentTab.isEmpty()) {
                        currentTab = ownerID;
                    }
                    tc.setTag(ownerID);
                    tc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleTabClick((String) v.getTag());
                        }
                    });
                    // Komoot and imported buttons are created and wired but never added to the
                    // row, so those groups can be current without a visible button.
                    if (!icon.equals("komoot") && !icon.equals("imported")) {
                        vgTabButtons.addView(tc);
                    }
                }
                // Selects the current group; on the first call this also creates and attaches the
                // fragment.
                handleTabClick(currentTab);
                mVButtonSync = Utils.createClassTabView(RMMyTracksHost.this, "sync", CommonUtils.translateString("Synchronize"), R.layout.tabwidget_tab_track_details);
                // The Integer tag marks this as an action button; handleMenuItemClick excludes it
                // from selection toggling, and handleTabClick ignores it because its tag is not a
                // String.
                mVButtonSync.setTag(R.id.sync);
                mVButtonSync.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionSyncTracks(v);
                    }
                });

                // Keeps an icon already found in initialize or the tab layout; otherwise uses the
                // image of this newly built sync button.
                if (mIvButtonSync == null) {
                    mIvButtonSync = (ImageView) mVButtonSync.findViewById(R.id.Image);
                }

                vgTabButtons.addView(mVButtonSync);

                mVButtonSettings = Utils.createClassTabView(RMMyTracksHost.this, "settings", CommonUtils.translateString("Modify"), R.layout.tabwidget_tab_track_details);
                mVButtonSettings.setTag(R.id.settings);
                mVButtonSettings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleMenuItemClick((Integer) v.getTag());
                    }
                });
                vgTabButtons.addView(mVButtonSettings);
                flexView = new View(this);
                flexView.setLayoutParams(lp);
                vgTabButtons.addView(flexView);

                findViewById(android.R.id.tabs).setVisibility(View.GONE);
            }
        }
    }

    // Integer-tagged children are action buttons and String-tagged ones are groups; the clicked
    // action toggles its selected state while the other actions, except sync, are deselected, and
    // only the settings id opens a dialog.
    private void handleMenuItemClick(int itemId) {
        if (vgTabButtons != null) {
            for (int i = 0; i < vgTabButtons.getChildCount(); i++) {
                View child = vgTabButtons.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof Integer) {
                    int itemIdOfChild = (Integer) tag;
                    if (itemIdOfChild != R.id.sync) {
                        if (itemIdOfChild == itemId) {
                            //Toggle if clicked on it
                            child.setSelected(!child.isSelected());
                        } else {
                            child.setSelected(false);
                        }
                    }
                }
            }
        }
        if (itemId == R.id.settings) {
            showSettingsDialog();
        }
    }

    // The item list and its index mapping depend on the Komoot extra, read again locally; in
    // normal mode items 0 and 1 set visibility for all tracks of the current tab and refresh the
    // fragment through onSyncFinished(true).
    private void showSettingsDialog() {
        Builder alert = new Builder(this);
        boolean komootMode = getIntent().getBooleanExtra("KOMOOT", false);
        String[] items = komootMode ?
                new String[]{
                        CommonUtils.translateString("sort_by_name"),
                        CommonUtils.translateString("sort_by_length"),
                        CommonUtils.translateString("sort_by_date"),
                        CommonUtils.translateString("LogOut")
                } :
                new String[]{
                        CommonUtils.translateString("enable_all_tracks"),
                        CommonUtils.translateString("disable_all_tracks"),
                        CommonUtils.translateString("sort_by_date"),
                        CommonUtils.translateString("sort_by_type")
                };
        alert.setItems(
                items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (komootMode) {
                            if (item == 0) {
                                RMMyTracksHost.this.triggerSort(SortExpression.byName);
                            } else if (item == 1) {
                                RMMyTracksHost.this.triggerSort(SortExpression.byLength);
                            } else if (item == 2) {
                                RMMyTracksHost.this.triggerSort(SortExpression.byDate);
                            } else if (item == 3) {
                                actionLogout(null);
                            }
                        } else if (item < 2) {
                            boolean value = item == 0;
                            for (RMTrackLog t : getTrackIds().values()) {
                                ScarpedApp.setTrackVisible(t.getTrackId(), value);
                            }
                            fragment.onSyncFinished(true);
                        } else if (item == 2) {
                            triggerSort(SortExpression.byDate);
                        } else if (item == 3) {
                            triggerSort(SortExpression.byType);
                        }
                        // Each way the dialog ends, whether by item, cancel, OK or dismiss, clears
                        // the settings button's selected state, so the toggle from
                        // handleMenuItemClick never stays on.
                        if (mVButtonSettings != null) {
                            mVButtonSettings.setSelected(false);
                        }
                    }
                }
        );
        alert.setOnCancelListener(
                new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (mVButtonSettings != null) {
                            mVButtonSettings.setSelected(false);
                        }
                    }
                }
        );
        alert.setPositiveButton(CommonUtils.translateString("okLabel"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mVButtonSettings != null) {
                            mVButtonSettings.setSelected(false);
                        }
                    }
                }
        );
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mVButtonSettings != null) {
                    mVButtonSettings.setSelected(false);
                }
            }
        });
        alert.show();
    }

    // Logout exists only in Komoot mode: after confirmation it logs out, clears the stored token
    // and feeds a success result into onToursListUpdated, which rebuilds the Komoot list and UI
    // without flagging a sync failure.
    private void actionLogout(View view) {
        if (getIntent().getBooleanExtra("KOMOOT", false)) {
            Builder builder = new Builder(this);
            builder.setMessage(CommonUtils.translateString("LogoutQ"))
                    .setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            KomootOAuth.logoutKomootUser(RMMyTracksHost.this);
                            KomootUtils.setUserAccessToken("", "");
                            KomootServerRequests.ResultBase result = new KomootServerRequests.ResultBase();
                            result.setCode(200);
                            onToursListUpdated(result, null);
                        }
                    })
                    .setNegativeButton(CommonUtils.translateString("No"), null);
            builder.show();
        }
    }

    // The first call creates the fragment and pops every back-stack entry before replacing the
    // content, so no stale fragment stays behind it; later calls only reload the list for the new
    // group. Group buttons are then marked selected when their String tag equals the group.
    private void handleTabClick(String currentTab) {
        this.currentTab = currentTab;
        if (fragment == null) {
            fragment = new RMMyTracks();
            FragmentManager fm = getSupportFragmentManager();
            while (fm.popBackStackImmediate()) {
                ;
            }
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.realtabcontent, fragment);
            transaction.commit();
        } else {
            fragment.LoadList();
        }
        if (vgTabButtons != null) {
            for (int i = 0; i < vgTabButtons.getChildCount(); i++) {
                View child = vgTabButtons.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof String) {
                    child.setSelected(((String) tag).equals(currentTab));
                }
            }
        }
    }

    // Komoot mode yields only the Komoot group. Otherwise the order is Own (skipped in GPX mode,
    // and added even when it has no tracks), Imported (always in GPX mode), Shared, Routing, then
    // every other group in map order except the multi-live-tracking group.
    private ArrayList<String> getOriginGroupOrder() {
        if (getIntent().getBooleanExtra("KOMOOT", false)) {
            HashSet<String> processed = new HashSet<String>();
            ArrayList<String> orderedTabs = new ArrayList<String>();
            orderedTabs.add(TrackManagerAPI.getOriginGroupKomoot());
            processed.add(TrackManagerAPI.getOriginGroupKomoot());
            return orderedTabs;
        }
        //Preset with priority track lists
        ArrayList<String> orderedTabs = new ArrayList<String>();
        if (!mGpxImport) {
            orderedTabs.add(TrackManagerAPI.getOriginGroupOwn());
        }

        synchronized (Utils.trackListsMutex) {
            if (mGpxImport || groupedTrackLists.containsKey(TrackManagerAPI.getOriginGroupImported())) {
                orderedTabs.add(TrackManagerAPI.getOriginGroupImported());
            }
            if (groupedTrackLists.containsKey(TrackManagerAPI.getOriginGroupShared())) {
                orderedTabs.add(TrackManagerAPI.getOriginGroupShared());
            }
            if (groupedTrackLists.containsKey(TrackManagerAPI.getOriginRouting())) {
                orderedTabs.add(TrackManagerAPI.getOriginGroupRouting());
            }
            for (String ownerID : groupedTrackLists.keySet()) {
                if (!orderedTabs.contains(ownerID) && !TrackManagerAPI.getOriginGroupMLT().equals(ownerID)) {
                    orderedTabs.add(ownerID);
                }
            }
            return orderedTabs;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mTvMessage != null) {
            mTvMessage.setText("");
        }

        // The mode is re-read because ActionSyncTracks rewrites LINK_TYPE after persisting
        // imports, which turns a returning import screen into normal track management.
        mGpxImport = QuickLinkFactory.IntentActionGPXImport.equals(getIntent().getStringExtra("LINK_TYPE"));
        //intercept if imported via GPX Import
        if (mGpxImport) {
            groupedTrackLists = Utils.getOriginGroupTrackList(TrackManagerAPI.getOriginGroupImported(), true);
            // A marker extra on the intent shows the import tutorial once per intent, not on every
            // resume.
            if (!getIntent().hasExtra("DONT_SHOW_GPX_IMPORT_TUTORIAL_DIALOG")) {
                CommonUtils.presentMessage(CommonUtils.translateString("GPXImport_dialog_message"), false);
                getIntent().putExtra("DONT_SHOW_GPX_IMPORT_TUTORIAL_DIALOG", true);
            }
        } else if (getIntent().getBooleanExtra("KOMOOT", false)) {
            // Registered here and unregistered in onPause, so Komoot results only reach this
            // screen while it is visible.
            ScarpedApp.getInstance().registerKomootServerRequestsListener(this);
            groupedTrackLists = Utils.getOriginGroupTrackList(TrackManagerAPI.getOriginGroupKomoot(), false);
            if (mTvMessage != null) {
                mTvMessage.setText(CommonUtils.translateString("message_komoot_import"));
            }
        } else {
            groupedTrackLists = Utils.getGroupedTrackLists();
        }
        if (mTvMessage != null) {
            mTvMessage.setVisibility((mTvMessage.getText().length() > 0) ? View.VISIBLE : View.GONE);
        }

        Fragment fragment = getCurrentFragment();

        if (fragment instanceof RMMyTracks) {
            ((RMMyTracks) fragment).LoadList();
        }

        lastSyncFailed = false;

        // With community features disabled, the sync group is hidden; this expects the view to
        // exist in the layout.
        if (!Config.ENABLED_COMMUNITY) {
            View vgSyncTracks = findViewById(R.id.SyncTracksGroup);
            vgSyncTracks.setVisibility(View.GONE);
        }

        updateUI();

        // Paired with the unregister call in onPause, so sync progress only updates a resumed
        // screen.
        XLContentUtils.registerSyncTrackProgressListener(this);

        // Shares are only requested when connections are allowed; their response calls
        // presentNextOpenInvite again, while the direct call below uses invites already cached.
        if (ScarpedApp.connectionsAllowed())
        {
            ScarpedApp.getInstance().registerRequestCallbackListener(this);
            XLContentUtils.retrieveShares();
        }
        presentNextOpenInvite();

        // On the multi-live-tracking tab, rendering is disabled for every track of every session
        // and the render list is cleared.
        if (TrackManagerAPI.getOriginMLTSession().equals(currentTab)) {
            //Disable rendering of all tracks of the multi live tracking sessions
            UIntArray mltSessions = trackManagerAPI.getMultiLiveTrackingSessionIdsArray();
            for (int sessionIdIdx = 0; sessionIdIdx < mltSessions.size(); sessionIdIdx++) {
                IntArray trackIds = trackManagerAPI.getMultiLiveTrackingSession(mltSessions.get(sessionIdIdx));
                for (int trackIdIdx = 0; trackIdIdx < trackIds.size(); trackIdIdx++) {
                    int trackId = trackIds.get(trackIdIdx);
                    trackManagerAPI.disableTrackRendering(trackId);
                }
            }
            ScarpedApp.clearTracksToRender();
        }

        // Leftover temporary tracks from an earlier scan are deleted first and a fresh pool
        // replaces the one stopped in onPause; then the Downloads folder is scanned recursively.
        if (mGpxImport) {
            clearTemporaryImportedTracks();
            service = Executors.newFixedThreadPool(4);

            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (downloads.isDirectory()) {
                importGPXFiles(downloads);
            }
        }

        // The import options open once: the first tab is selected and the extra is removed so a
        // later resume does not reopen them.
        if (tabLayout != null && getIntent().getBooleanExtra("OPEN_IMPORT_TOUR_OPTIONS", false) && currentTab.equals(TrackManagerAPI.getOriginGroupImported())) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            tab.select();
            getIntent().removeExtra("OPEN_IMPORT_TOUR_OPTIONS");
        }
    }


    // Walks folders on the calling thread and hands each file to the pool; listFiles returns null
    // for unreadable or non-directory paths, which ends that branch.
    private void importGPXFiles(final File fileOrDirectory) {
        File[] filesInFolder = fileOrDirectory.listFiles();
        if (filesInFolder == null) {
            return;
        }
        for (final File file : filesInFolder) {
            if (file.isDirectory()) {
                importGPXFiles(file);
            } else {
                //Check if contains <gpx
                service.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Files over 10 * 1024 * 1024 = 10,485,760 bytes are skipped; smaller
                            // ones are read whole, and only the first 1000 characters are checked
                            // for a gpx element.
                            if (file.length() <= 10 * 1024 * 1024) {
                                InputStream inputStream = new FileInputStream(file);
                                String content = Utils.inputStreamToString(inputStream);
                                if (content != null) {
                                    String head = content.substring(0, Math.min(1000, content.length()));
                                    if (head.contains("<gpx ") || head.contains("<gpx>")) {
                                        // A file can yield several tracks; each is named after the
                                        // file, tagged with the GPX-import origin, stamped with
                                        // the current time, and followed by a coalesced reload
                                        // posted to the UI thread.
                                        IntArray importedTracks = trackManagerAPI.importGPXTrack(content, true);
                                        for (int idx = 0; idx < importedTracks.size(); idx++) {
                                            int track = importedTracks.get(idx);
                                            trackManagerAPI.setName(track, file.getName());
                                            trackManagerAPI.setOrigin(track, TrackManagerAPI.getOriginGPXImport());
                                            trackManagerAPI.setCreationTime(track, new Date());
                                            CommonUtils.uiHandler().removeCallbacks(mReloadListRunnable);
                                            CommonUtils.uiHandler().post(mReloadListRunnable);
                                        }
                                    }
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    // Shows at most one dialog per call: the first open invite whose id (the first element of the
    // key pair) has not been shown yet; the message is filled from the value pair's two elements.
    private void presentNextOpenInvite() {
        for (Map.Entry openInvite : XLContentUtils.getOpenInvites().entrySet()) {
            final BigInteger nid = (BigInteger) ((Pair) openInvite.getKey()).first;
            if (presentedInvites.contains(nid)) {
                continue;
            }
            presentedInvites.add(nid);

            Builder builder = new Builder(RMMyTracksHost.this);
            builder.setTitle(CommonUtils.translateString("dialog_title_track_shared"));
            builder.setMessage(String.format(CommonUtils.translateString("dialog_message_track_shared"), ((Pair) openInvite.getValue()).first, ((Pair) openInvite.getValue()).second));
            builder.setPositiveButton(CommonUtils.translateString("Accept"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    XLContentUtils.updateShareState(nid, true);
                }
            });
            builder.setNegativeButton(CommonUtils.translateString("Decline"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    XLContentUtils.updateShareState(nid, false);
                }
            });
            // The dialog cannot be cancelled, so each shown invite ends with an accept or decline
            // sent through updateShareState.
            builder.setCancelable(false);
            builder.show();
            break;
        }
    }

    @Override
    protected void onPause() {
        // Undoes every registration made in onResume.
        XLContentUtils.unregisterSyncTrackProgressListener(this);
        ScarpedApp.getInstance().unregisterRequestCallbackListener(this);
        ScarpedApp.getInstance().unregisterKomootServerRequestsListener(this);

        // shutdownNow interrupts running imports and drops queued ones; the wait returns only
        // after every worker has stopped, so no import can add a temporary track after the cleanup
        // below, and an interruption is rethrown as a RuntimeException.
        service.shutdownNow();
        try {
            if (!service.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS)) {
                throw new RuntimeException("The ExecutorService could not be terminated in time.");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new RuntimeException("The ExecutorService was interrupted.");
        }

        // A reload still queued by a worker is dropped so it cannot run after the screen is
        // paused.
        CommonUtils.uiHandler().removeCallbacks(mReloadListRunnable);

        clearTemporaryImportedTracks();
        super.onPause();
    }

    // In GPX mode the imported group's list is rebuilt first so tracks imported during this visit
    // are included; then every track of the current group that still exists and is temporary is
    // deleted, and the existence check skips ids the map holds after their track was removed.
    private void clearTemporaryImportedTracks() {
        if (mGpxImport) {
            groupedTrackLists = Utils.getOriginGroupTrackList(TrackManagerAPI.getOriginGroupImported(), true);
        }
        //delete non persisted tracks
        for (int trackId : getTrackIds().keySet()) {
            //Important check before operation
            if (trackManagerAPI.trackExists(trackId) && trackManagerAPI.isTemporaryTrack(trackId)) {
                trackManagerAPI.deleteTrack(trackId);
            }
        }
    }

    // updateTabs runs first so the tab state and currentTab are current before the superclass and
    // the visibility logic read them.
    public void updateUI() {
        updateTabs();
        super.updateUI();

        boolean isKomootMode = getIntent().getBooleanExtra("KOMOOT", false);
        // The non-short-circuit OR gives the same result as || for these two booleans.
        boolean shouldHide = mGpxImport | isKomootMode;

        if (!Config.SHOW_VGTABBUTTONS_IN_RESULTLISTS && !shouldHide) {
            vgTabButtons.setVisibility(View.GONE);
        }

        if (mCheckBoxAutomaticUpload != null) {
            mCheckBoxAutomaticUpload.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        }

        btnSyncTracks.setText(CommonUtils.translateString(shouldHide ? "ImportSelectedTours" : "Synchronize"));
        // In normal mode with a button row, the separate sync group is hidden because the row has
        // its own sync button; import screens show the group with the import label.
        Utils.setVisibilityWithNullCheck(vgSyncTracks, (!shouldHide && vgTabButtons != null ? View.GONE : View.VISIBLE));

        if (mVButtonSync != null) {
            mVButtonSync.setVisibility(mGpxImport ? View.GONE : View.VISIBLE);
        }
        if (mVButtonSettings != null) {
            mVButtonSettings.setVisibility(mGpxImport ? View.GONE : View.VISIBLE);
        }

        boolean syncRunning = false;
        // Komoot counts as running while the tour list updates or any download started here is
        // pending; other modes depend on the community sync state.
        if (isKomootMode) {
            syncRunning = KomootUtils.isToursListUpdateRunning() || !downloadingTours.isEmpty();
        } else {
            syncRunning = XLContentUtils.syncTracksRunning();
        }
        if (syncRunning) {
            progressSyncTracks.setVisibility(View.VISIBLE);
            syncTracksFailedText.setVisibility(View.GONE);
        } else {
            // Even when no sync runs, Komoot mode keeps the spinner while any tour is downloading.
            progressSyncTracks.setVisibility((isKomootMode && KomootUtils.isTourDownloading()) ? View.VISIBLE : View.GONE);
            if (lastSyncFailed) {
                syncTracksFailedText.setVisibility(View.GONE);
                XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("SyncFailed"), true);
                lastSyncFailed = false;
            } else {
                syncTracksFailedText.setVisibility(View.GONE);
            }
        }
        // The sync or import button is disabled while work runs, which prevents a second start.
        btnSyncTracks.setEnabled(!syncRunning);
        onListLoaded();

        if (Config.SKIAMADE) {
            SkiAmadeUtils.loadUserNameAndPhoto(tvName, ivPhoto);
        }
    }

    /**
     * updates the views that depend on the number of tracks and on the current recording state
     */
    @SuppressWarnings("deprecation")
    public void onListLoaded() {
        // The recording views update even when the layout has neither empty-state group, which
        // ends the method just below.
        Utils.setTextWithNullCheck(mTvNewTrack, CommonUtils.translateString(isCurrentlyTracking() ? "current_recording" : "new_track"));
        Utils.setVisibilityWithNullCheck(grpCurrentTrack, RMTracking.isCurrentlyTracking() ? View.VISIBLE : View.GONE);
        if (grpNoTracks == null && grpFirstTrack == null) {
            return;
        }
        // A zero count shows the empty-state groups and hides the list; otherwise the reverse; the
        // season button stays hidden in both cases.
        Utils.setVisibilityWithNullCheck(grpFirstTrack, (getNumberOfTracks() == 0) ? View.VISIBLE : View.GONE);
        Utils.setTextWithNullCheck(mTvFirstTrack, CommonUtils.translateString(RMTracking.isCurrentlyTracking() ? "current_recording" : "record_first_track"));
        if (getNumberOfTracks() == 0) {
            Utils.setVisibilityWithNullCheck(grpNoTracks, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(mTvRecordFirstTrack, RMTracking.isCurrentlyTracking() ? View.GONE : View.VISIBLE);
            Utils.setVisibilityWithNullCheck(tabHost, View.GONE);
            Utils.setVisibilityWithNullCheck(realTabContent, View.GONE);
            Utils.setVisibilityWithNullCheck(mTvSeasonButton, View.GONE);
        } else {
            Utils.setVisibilityWithNullCheck(grpNoTracks, View.GONE);
            Utils.setVisibilityWithNullCheck(mTvRecordFirstTrack, View.GONE);
            Utils.setVisibilityWithNullCheck(tabHost, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(realTabContent, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(mTvSeasonButton, View.GONE);
        }
    }


    // Reports zero until the fragment exists, so the empty state shows before the first list load.
    private int getNumberOfTracks() {
        return (fragment instanceof RMMyTracks) ? fragment.getNumberOfTracks() : 0;
    }

    /**
     * called when the selected tab changes
     */
    public void onTabChanged(String tabId) {
        // Tab ids are the group keys passed to newTabSpec, so this selects the matching list; the
        // dummy tab's id matches no group, and getTrackIds then returns an empty map.
        currentTab = tabId;
    }


    /**
     * retrieve track ids that belong to the currently selected tab
     *
     * @return hash map, key = track ids
     */
    public HashMap<Integer, RMTrackLog> getTrackIds() {
        synchronized (Utils.trackListsMutex) {
            // Returns the map stored in groupedTrackLists itself rather than a copy, and a new
            // empty map when the current group has none.
            HashMap<Integer, RMTrackLog> trackIds = RMMyTracksHost.groupedTrackLists.get(currentTab);
            if (trackIds != null) {
                return trackIds;
            } else {
                return new HashMap<Integer, RMTrackLog>();
            }
        }
    }

    /**
     * sync tracks for the user that belongs to the currently selected tab
     *
     * @param view the view that triggered this method
     */
    public void ActionSyncTracks(View view) {
        // GPX mode persists only selected tracks that still exist, are temporary and have the
        // GPX-import origin; for example, with selection {3, 7} where only 3 qualifies, 3 is
        // persisted and deselected while 7 stays selected.
        if (mGpxImport) {
            ArrayList<Integer> toBePersisted = new ArrayList<Integer>();
            boolean persistedAtLeastOne = false;
            for (int trackId : RMMyTracksHost.selectedTours) {
                if (trackManagerAPI.trackExists(trackId) && trackManagerAPI.isTemporaryTrack(trackId)
                        && trackManagerAPI.getOrigin(trackId).equals(TrackManagerAPI.getOriginGPXImport())) {
                    scarpedApp.TrackEvent("TrackManager", "GPXImportDone", null);
                    persistedAtLeastOne = true;
                    trackManagerAPI.persistTrack(trackId);
                    toBePersisted.add(trackId);
                }
            }
            selectedTours.removeAll(toBePersisted);
            // After a persist, the intent is switched to track-manager mode so later resumes load
            // every group, and the UI and title change accordingly.
            if (persistedAtLeastOne) {
                getIntent().putExtra("LINK_TYPE", QuickLinkFactory.IntentActionTrackManager);
                mGpxImport = false;
                groupedTrackLists = Utils.getGroupedTrackLists();
                updateUI();
                subtitle = CommonUtils.translateString("LauncherTrackManagerTitle");
                adjustActionBar();
            }
        } else if (getIntent().getBooleanExtra("KOMOOT", false)) {
            // Komoot work runs only after an access token has been set. The import button
            // downloads each selected temporary tour and records it in downloadingTours;
            // onCompleteTourDownload deselects it later. Other selected ids are dropped at once.
            // Any other trigger refreshes the tour lists.
            KomootUtils.setUserAccessToken(this, new IOperationDone() {
                @Override
                public void operationDone() {
                    if (view == RMMyTracksHost.this.btnSyncTracks) {
                        ArrayList<Integer> toBeRemoved = new ArrayList<Integer>();
                        for (int trackId : RMMyTracksHost.selectedTours) {

                            if (trackManagerAPI.trackExists(trackId) && trackManagerAPI.isTemporaryTrack(trackId)) {
                                scarpedApp.TrackEvent("TrackManager", "DownloadingKomootTour", null);
                                downloadingTours.add(trackId);
                                KomootUtils.completeTourDownload(trackId);
                            } else {
                                toBeRemoved.add(trackId);
                            }
                        }
                        selectedTours.removeAll(toBeRemoved);
                    } else {
                        KomootUtils.updateTrackLists();
                        updateUI();
                    }
                }
            });
        } else {
            // Logged-in users start an async sync, with this activity receiving progress, after a
            // confirmation dialog under the DSS config; updateUI then shows the spinner.
            if (XLContentUtils.loggedIn()) {
                if (Config.DSS) {
                    Builder builder = new Builder(this);
                    builder.setTitle(CommonUtils.translateString("title_syncConfirmation"))
                            .setMessage(CommonUtils.translateString("message_syncConfirmation"))
                            .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    XLContentUtils.syncTracksAsync(RMMyTracksHost.this);
                                    updateUI();
                                }
                            })
                            .setNegativeButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    builder.show();
                } else {
                    XLContentUtils.syncTracksAsync(this);
                    updateUI();
                }
            } else {
                // Without login, the non-DSS build shows a custom dialog whose button opens the
                // login screen; any earlier such dialog is dismissed first, so only one stays
                // open.
                if (!Config.DSS) {
                    View alertLayout = RMLayoutInflater.from(this).inflate(R.layout.dialog_sync_tracks_not_logged_in, null);

                    Builder builder = new Builder(this);
                    builder.setView(alertLayout);
                    Button loginButton = (Button) alertLayout.findViewById(R.id.loginButton);
                    loginButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuickLinkFactory.startActivity(RMMyTracksHost.this, QuickLinkFactory.IntentActionXLContentLogin, CommonUtils.translateString("Community"));
                            if (notLoggedInAlert != null) {
                                notLoggedInAlert.dismiss();
                                notLoggedInAlert = null;
                            }
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            notLoggedInAlert = null;
                        }
                    });
                    if (notLoggedInAlert != null) {
                        notLoggedInAlert.dismiss();
                    }
                    notLoggedInAlert = builder.show();
                } else {
                    showLoginDialog(false);
                }
            }
        }
    }

    /**
     * called when syncing tracks has finished (for the display via the progress bar if synching is currently active)
     */
    public void onSyncFinished(boolean success) {
        // A failed sync is stored so updateUI shows the failure message once and then resets the
        // flag.
        lastSyncFailed = !success;
        updateUI();
    }

    @Override
    public void onTrackRemoved(int trackId) {
        TrackManagerAPI tm = trackManagerAPI;
        String group = tm.getOriginGroup(trackId);
        if (group.equals(getCurrentTab())) {
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Fragment fragment = RMMyTracksHost.this.getCurrentFragment();
                    if (fragment instanceof RMMyTracks) {
                        ((RMMyTracks) fragment).LoadList();
                    }
                }
            });
        }
    }

    // The button-row fragment takes precedence; with the tab host, the fragment is found by a tag
    // equal to the tab id, which is the group key.
    private Fragment getCurrentFragment() {
        if (fragment != null) {
            return fragment;
        }
        return getSupportFragmentManager().findFragmentByTag(getCurrentTab());
    }

    /**
     * returns the ownerId of the currently selected tab
     *
     * @return ownerId
     */
    public String getCurrentTab() {
        return currentTab;
    }


    // The ordinal doubles as the popup menu item id; the popup lists only the values before
    // byName, while byName and byLength are reached through the Komoot settings dialog and
    // sortByName.
    public enum SortExpression {byDate, byType, byRegion, byDuration, byName, byLength, None;}

    // Default order is by date, ascending.
    private SortExpression currentSortExpression = SortExpression.byDate;
    private boolean currentSortAscending = true;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sort_dropdown) {
            // Show popup with sort-options
            View v = findViewById(R.id.sort_dropdown);
            final PopupMenu popup = new PopupMenu(this, v);

            // Each listed option is translated by its enum name, and the active one is bold and
            // highlighted so the user sees the current order.
            for (SortExpression se : SortExpression.values()) {
                if (se.ordinal() >= SortExpression.byName.ordinal()) {
                    continue;
                }
                String seString = CommonUtils.translateString(se.name());
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(seString);

                if (se == currentSortExpression) {
                    strBuilder.setSpan(
                            new StyleSpan(
                                    Typeface.BOLD
                            ),
                            0,           //start
                            strBuilder.length(),           //end
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE   //behaviour
                    );
                    strBuilder.setSpan(
                            new ForegroundColorSpan(
                                    getResources().getColor(R.color.highlighted_text)
                            ),
                            0,           //start
                            strBuilder.length(),           //end
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE   //behaviour
                    );
                }
                popup.getMenu().add(0, se.ordinal(), 0, strBuilder);
            }

            popup.setOnMenuItemClickListener(
                    new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The item id is the ordinal set when the item was added, so values()
                            // maps it back to the expression.
                            RMMyTracksHost.SortExpression se = RMMyTracksHost.SortExpression.values()[item.getItemId()];
                            triggerSort(se);
                            return true;
                        }
                    }
            );
            popup.show();
        }
        return super.onOptionsItemSelected(item);
    }

    // Sorting is refused with a warning while a community sync runs. A new expression starts
    // ascending and repeating the current one flips the direction: byDate ascending, then byDate
    // gives descending, then byType gives ascending.
    private void triggerSort(SortExpression se) {
        if (XLContentUtils.syncTracksRunning()) {
            Builder builder = new Builder(this);
            builder .setTitle(CommonUtils.translateString("WarningSnycInProgressTitle"))
                    .setMessage(CommonUtils.translateString("WarningSnycInProgressMessage"))
                    .setPositiveButton(CommonUtils.translateString("okLabel"), null);
            builder.show();
            return;
        }
        if (se != currentSortExpression) {
            currentSortExpression = se;
            currentSortAscending = true;
        } else {
            currentSortAscending = !currentSortAscending;
        }
        // The fragment is only told to re-sort; it reads the new order through getSortExpression.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof RMMyTracks) {
            ((RMMyTracks) fragment).onSorted();
        }
    }

    // Sorts and then closes the open tooltip, unlike the menu and dialog paths that call
    // triggerSort directly.
    public void sortByDate() {
        triggerSort(SortExpression.byDate);
        hideToolTip();
    }

    public void sortByName() {
        triggerSort(SortExpression.byName);
        hideToolTip();
    }

    public void sortByType() {
        triggerSort(SortExpression.byType);
        hideToolTip();
    }


    // Builds a new pair on each call from the expression and direction that triggerSort maintains.
    public Pair<SortExpression, Boolean> getSortExpression() {
        return new Pair<SortExpression, Boolean>(currentSortExpression, currentSortAscending);
    }

    // Returns true for a group without tracks, since no track can fail the check.
    public boolean areAllTracksVisible() {
        for (RMTrackLog t : getTrackIds().values()) {
            if (!ScarpedApp.isTrackVisible(t.getTrackId())) {
                return false;
            }
        }
        return true;
    }

    // Expects the fragment to exist; onSyncFinished(true) is used to refresh its list after the
    // visibility change.
    public void setAllTracksVisibility(boolean value) {
        for (RMTrackLog t : getTrackIds().values()) {
            ScarpedApp.setTrackVisible(t.getTrackId(), value);
        }
        fragment.onSyncFinished(true);
    }

    // Linear search over the type list; a type not in the list counts as enabled.
    public boolean isActivityTypeAvailable(String type) {
        for (int typeIdx = 0; typeIdx < mAvailableActivities.size(); typeIdx++) {
            if (type.equals(mAvailableActivities.get(typeIdx))) {
                return mIsActivityChecked[typeIdx];
            }
        }
        return true;
    }

    // Accepts either the checkbox itself, already toggled by the click, or a row view whose
    // checkbox is toggled here.
    public void actionToggleActivityFilter(View view) {
        AppCompatCheckBox checkBox;
        if (view instanceof AppCompatCheckBox) {
            checkBox = (AppCompatCheckBox) view;
        } else {
            checkBox = (AppCompatCheckBox) view.findViewById(R.id.appCompatCheckBoxSelect);
            if (checkBox != null) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
        if (checkBox instanceof AppCompatCheckBox) {
            int position;
            try {
                // The checkbox's parent is taken as the row and its grandparent as the
                // RecyclerView; the row's adapter position is used as the index into
                // mIsActivityChecked, so the adapter must list types in the order of
                // mAvailableActivities.
                position = ((RecyclerView) checkBox.getParent().getParent()).getChildAdapterPosition((View) checkBox.getParent());
                // A negative position, an unexpected view hierarchy or a position past the array
                // ends the method without changing any filter.
                if (position < 0) {
                    return;
                }
            } catch (Exception ex) {
                return;
            }
            if (position >= mIsActivityChecked.length) {
                return;
            }
            mIsActivityChecked[position] = checkBox.isChecked();
            if (fragment instanceof RMMyTracks) {
                ((RMMyTracks) fragment).LoadList();
            }
        }
    }

    public boolean[] getIsActivityChecked() {
        return mIsActivityChecked;
    }

    public StringArray getAvailableActivities() {
        return mAvailableActivities;
    }

    public void actionRecordTrack(View view) {
        // Recording requires a login; otherwise a message is shown whose completion callback opens
        // the login screen.
        if (SkiAmadeUtils.loggedIn()) {
            QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTracking, "");
        } else {
            CommonUtils.presentMessage(CommonUtils.translateString("NotLoggedIn"), CommonUtils.translateString("login_required_tracking_message"), false, new IOperationDone() {
                @Override
                public void operationDone() {
                    actionOpenLogin(null);
                }
            });
        }
    }

    public void actionSeason(View view) {
        actionComingSoon(null);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit sets the search text and reloads the list; edits made before the fragment
        // exists are ignored.
        if (fragment != null) {
            fragment.setSearchString(editable.toString());
            fragment.LoadList();
        }
    }

    public void actionNewTrack(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTracking, "");
    }

    public void actionCurrentTrack(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTracking, "");
    }

    @Override
    public void onTrackDownloaded(int trackId) {

    }

    @Override
    public void onTrackDataUpdated(int trackId) {

    }

    @Override
    public void onTrackUploaded(int trackId) {

    }

    @Override
    public void onRegistrationResult(RegistrationResult result) {

    }

    @Override
    public void onLoginResult(LoginResult result) {

    }


    @Override
    public void onLogoutResult(ActionResult result) {

    }

    @Override
    public void onLoggedInResult(LoggedInState result) {

    }

    @Override
    public void onResetResult(ResetResult result) {

    }

    @Override
    public void onUpdatePositionsResponse(long time) {

    }

    @Override
    public void onSendPositionResponse(ActionResponse actionResponse) {

    }

    @Override
    public void onGroupsActionResponse(GroupsActionResponse sgar) {

    }

    @Override
    public void onUpdateShareResponse(UpdateShareActionResponse actionResponse) {

    }

    @Override
    public void onRetrieveSharesResponse(GetSharesResponse getSharesResponse) {
        // Each shares response may bring new invites, so the next unseen one is offered.
        presentNextOpenInvite();
    }

    @Override
    public void onShareTrackResponse(ShareActionResponse sharedActionResponse) {

    }

    @Override
    public void onTrackRemovalResponse(ActionResult validateResultMessage) {

    }

    @Override
    public void onUIDActionResponse(UIDActionResponse response) {

    }

    @Override
    public void onGroupActionResponse(GroupActionResponse sgar) {

    }
}

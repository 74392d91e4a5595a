package de.jalmetix.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import de.jalmetix.interfaces.IBergwachtServerRequestsCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingCallback;
import de.jalmetix.interfaces.IOnDismissCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IRoutingOverlay;
import de.jalmetix.interfaces.ITapListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.ELAAlpinMessageBrokerResult;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.tracker.ITrackingService;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.tracker.TrackingListener;
import de.jalmetix.utils.AudioPlayerOverlay;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.LoginDialogFragment;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TaskCompletionDelegate;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.VisibilityManager;
import de.jalmetix.utils.XLContentUtils;

/**
 * Base of the app's activities. It wraps the subclass layout (setContentView) into the shared frame
 * with toolbar, drawer and action items, keeps track of the foreground activity, builds the options
 * menu from the quick link menu of the intent's LINK_TYPE, binds the tracking service on demand and
 * receives the app's request, multi live tracking, Bergwacht and tap callbacks while resumed, so that
 * subclasses only override the ones they need.
 */
public abstract class RMActivity extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ServiceConnection,
        IRequestCallbackListener, IMultiLiveTrackingCallback, IBergwachtServerRequestsCallback, ITapListener, IOnDismissCallback {

    /**
     * Set by QuickLinkFactory.updateDrawer. Activities whose drawer and menu are older rebuild them on resume.
     */
    public static Date resetViewRequestTS = new Date();
    private static RMActivity sForegroundActivity;
    /** The toolbar background of the layout, restored by map activities after changing it. */
    protected static Drawable sToolbarBackground;

    protected ScarpedApp scarpedApp;
    protected ShapeDatabaseAPI shapeDatabaseAPI;
    protected DynamicRegionsAPI dynamicRegionsAPI;
    protected RMActivity thisActivity;

    protected Toolbar toolbar;
    protected ViewGroup vgToolbar;
    public View drawerIndicator;
    protected DrawerLayout mDrawerLayout;
    protected String title;
    protected String subtitle;
    protected String subsubtitle;
    /** The ACTIVITY_TITLE extra the subtitle was last taken from. */
    private String mActivityTitle;

    /** Optional bar with one view per menu item (tag: item id), built from mActionItemViewRes. */
    protected ViewGroup mGrpActionItems;
    protected int mActionItemViewRes = R.layout.action_item_icon;
    protected View mActionItemFollowUserPos;
    protected View mActionItemMapPOIs;
    protected View mActionItemShareScreenshot;
    protected View mActionItemSearch;
    protected MenuItem mMenuItemUserPos;
    protected MenuItem mMenuItemSort;
    protected MenuItem MenuItemLoggedIn;
    protected View mVButtonSync;
    protected ImageView mIvButtonSync;
    protected View mVBorderLeft;
    protected View mVBorderRight;
    protected IRoutingOverlay mRoutingOverlay;

    /** Cleared by screens that must not show tips. */
    protected boolean mAllowTips = true;
    /** Set before super.onCreate: the activity is not shown over the lock screen. */
    protected boolean forceNotOverLockScreen = false;
    /** Set before super.onCreate: landscape stays allowed where the app is portrait only. */
    protected boolean forceAllowRotation = false;

    /** Tracking service binding: mTrackId is the track recorded after actionStartTracking. */
    protected int mTrackId = TrackManagerAPI.getInvalidTrackId();
    protected ITrackingService service;
    protected boolean connected = false;
    private boolean mStartTrackingOnConnect = false;

    private Menu mMenu;
    private final HashSet<Integer> mSelectedActionItems = new HashSet<>();
    private Date mViewResetTS = new Date();
    private boolean mLocked = false;
    private int mShownDialogs = 0;
    private AudioPlayerOverlay mAudioPlayerOverlay;
    private final ArrayList<WeakReference<DialogFragment>> mDialogFragments = new ArrayList<>();
    private final ArrayList<WeakReference<Dialog>> mDialogs = new ArrayList<>();

    public static RMActivity getForegroundActivity() {
        return sForegroundActivity;
    }

    public static boolean isAppVisible() {
        return ScarpedApp.isApplicationInForeground();
    }

    public static boolean isActivityFinishing() {
        return sForegroundActivity != null && sForegroundActivity.isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        scarpedApp = ScarpedApp.getInstance();
        shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
        dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
        if (!forceAllowRotation && ScarpedApp.shouldNotSupportLandscapeOrientation())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!forceNotOverLockScreen)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if (Config.ACTIVITY_NO_AUTOMATIC_LOCK)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initialize(savedInstanceState);
        initViews();
    }

    /**
     * Sets up the shared frame (toolbar, drawer, content frame) and the action bar texts: the title
     * is the app (or active region) name, the subtitle the ACTIVITY_TITLE extra. Subclasses call
     * super first and then setContentView with their own layout; a layout set before is moved into
     * the content frame.
     */
    public void initialize(Bundle savedInstanceState) {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View contentSetBefore = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
        super.setContentView(R.layout.rm_activity);
        if (contentSetBefore != null)
            ((ViewGroup) findViewById(R.id.content_frame)).addView(contentSetBefore);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
            setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        drawerIndicator = findViewById(R.id.drawerIndicator);
        Utils.setOnClickListenerWithNullCheck(drawerIndicator, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
        if (findViewById(R.id.drawer_layout) != null) {
            mDrawerLayout = QuickLinkFactory.fillDrawer(this, drawerIndicator);
            View drawerList = findViewById(R.id.drawer_list);
            drawerList.getLayoutParams().width = Math.round(getResources().getDisplayMetrics().widthPixels * Config.DRAWER_WIDTH_PERCENTAGE / 100f);
            if (Config.DRAWER_PUSHES_CONTENT) {
                mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        findViewById(R.id.background_content_frame).setTranslationX(drawerView.getWidth() * slideOffset);
                    }
                });
            }
        }

        long activeRegion = dynamicRegionsAPI.getActiveRegion();
        if (Config.ACTIVE_REGION_AS_APP_TITLE && activeRegion != DynamicRegionsAPI.getInvalidRegionIndex())
            title = dynamicRegionsAPI.getRegionTitle(activeRegion);
        else
            title = getApplicationInfo().loadLabel(getPackageManager()).toString();
        subtitle = CommonUtils.translateString(mActivityTitle = getIntent().getStringExtra("ACTIVITY_TITLE"));
        subsubtitle = "";
    }

    /**
     * The layout goes into the content frame of the shared frame; without that frame it becomes
     * the whole content view.
     */
    @Override
    public void setContentView(int layoutResID) {
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        if (contentFrame == null) {
            super.setContentView(layoutResID);
            CommonUtils.translateTextViewsAndLoadImages(findViewById(android.R.id.content));
            return;
        }
        contentFrame.removeAllViews();
        RMLayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
    }

    /**
     * Called after initialize, once the subclass layout is set.
     */
    protected void initViews() {
        vgToolbar = (ViewGroup) findViewById(R.id.vgToolbar);
        if (vgToolbar != null && sToolbarBackground == null)
            sToolbarBackground = vgToolbar.getBackground();
        mGrpActionItems = (ViewGroup) findViewById(R.id.grpActionItems);
        mVBorderLeft = findViewById(R.id.vBorderLeft);
        mVBorderRight = findViewById(R.id.vBorderRight);
    }

    /**
     * Shows title, subtitle and subsubtitle in the action bar. Subclasses set the fields first.
     */
    protected void adjustActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setSubtitle(subtitle);
        }
        TextView tvSubsubtitle = (TextView) findViewById(R.id.subsubtitle);
        Utils.setTextWithNullCheck(tvSubsubtitle, subsubtitle);
        Utils.setVisibilityWithNullCheck(tvSubsubtitle, subsubtitle == null || subsubtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Refreshes what depends on the app state (login, purchases, tracking): the options menu and
     * with it the action items.
     */
    public void updateUI() {
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a subclass may hand a new ACTIVITY_TITLE before this (the home menu the active region's title)
        String activityTitle = getIntent().getStringExtra("ACTIVITY_TITLE");
        if (activityTitle != null && !activityTitle.equals(mActivityTitle))
            subtitle = CommonUtils.translateString(mActivityTitle = activityTitle);
        adjustActionBar();
        sForegroundActivity = this;
        VisibilityManager.setForegroundActivity(this);
        scarpedApp.registerRequestCallbackListener(this);
        scarpedApp.registerMultiLiveTrackingListener(this);
        if (Config.BERGWACHT)
            BWUtils.registerBergwachtListener(this);
        if (resetViewRequestTS.after(mViewResetTS)) {
            mViewResetTS = new Date();
            if (mDrawerLayout != null)
                QuickLinkFactory.fillDrawer(this, drawerIndicator);
            supportInvalidateOptionsMenu();
        }
        updateAudioPlayerOverlay();
    }

    /**
     * Once resumed, one of the pending startup dialogs is shown, unless a dialog is already open:
     * privacy policy, tips, tips of this link type, then the login, premium, rating and track upload prompts.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mShownDialogs > 0 || ScarpedApp.showPrivacyPolicyIfNotAlreadyShown(this) || ScarpedApp.showTipsIfNotAlreadyShown(this)
                || showLinkTypeTipsIfNotAlreadyShown() || ScarpedApp.testShowTestIsOverDialogIfNotAlreadyShown(this)
                || ScarpedApp.testPromptForLogin(this) || ScarpedApp.testPromptForPremium(this) || ScarpedApp.testPromptForUserRating(this))
            return;
        ScarpedApp.testPromptForTrackUpload();
    }

    /**
     * Tips of the HTML set "linktype_" + LINK_TYPE are shown once per link type.
     */
    private boolean showLinkTypeTipsIfNotAlreadyShown() {
        String linkType = getIntent().getStringExtra("LINK_TYPE");
        if (!getTipsAllowed() || linkType == null || PreferenceKeys.get(PreferenceKeys.TipsForLinkTypeAlreadyShown, linkType)
                || ScarpedApp.getNumberOfPages(PreferenceKeys.HTMLBasenameActivityTipsPrefix + linkType) == 0)
            return false;
        if (!ScarpedApp.showHTMLsDialog(this, PreferenceKeys.HTMLBasenameActivityTipsPrefix + linkType, false, "tips"))
            return false;
        PreferenceKeys.put(PreferenceKeys.TipsForLinkTypeAlreadyShown, linkType, true);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        scarpedApp.unregisterRequestCallbackListener(this);
        scarpedApp.unregisterMultiLiveTrackingListener(this);
        BWUtils.unregisterBergwachtListener(this);
        if (connected) {
            if (this instanceof TrackingListener)
                service.unregisterForUpdates((TrackingListener) this);
            unbindService(this);
            connected = false;
        }
        if (mAudioPlayerOverlay != null) {
            mAudioPlayerOverlay.clear();
            mAudioPlayerOverlay = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // the dialog fragments get their content from the activity and cannot be restored
        for (WeakReference<DialogFragment> dialogFragment : mDialogFragments)
            if (dialogFragment.get() != null && dialogFragment.get().isAdded())
                dialogFragment.get().dismissAllowingStateLoss();
        mDialogFragments.clear();
        for (WeakReference<Dialog> dialog : mDialogs)
            if (dialog.get() != null && dialog.get().isShowing())
                dialog.get().dismiss();
        mDialogs.clear();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (sForegroundActivity == this)
            sForegroundActivity = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!QuickLinkFactory.handleActivityResult(this, requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    public void addDialogFragment(WeakReference<DialogFragment> dialogFragment) {
        mDialogFragments.add(dialogFragment);
    }

    // the app's builder dialogs: their window gets the dialog width here, as the builder does for a context without this
    public void addDialog(WeakReference<Dialog> dialog) {
        mDialogs.add(dialog);
        CommonUtils.adjustDialogWindow(dialog.get());
    }

    public boolean getTipsAllowed() {
        return mAllowTips && !getIntent().getBooleanExtra(PreferenceKeys.DontShowTips.key, false);
    }

    // called by the app's dialogs when they are shown and dismissed
    public void onDialogShown() {
        mShownDialogs++;
    }

    public void onDialogDismissed() {
        if (mShownDialogs > 0)
            mShownDialogs--;
    }

    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public static void setDialogWindowMatchParent(Activity activity, Dialog dialog) {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Starts the given activity with title (translated there as ACTIVITY_TITLE).
     */
    public void startActivity(Class<?> activityClass, String activityTitle) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("ACTIVITY_TITLE", activityTitle);
        startActivity(intent);
    }

    //
    // options menu and action items
    //

    /**
     * The menu holds the quick link menu named by LINK_TYPE and the community login item. A locked
     * activity has no menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        mMenu = menu;
        if (mLocked)
            return false;
        QuickLinkFactory.addMenuItems(this, getIntent().getStringExtra("LINK_TYPE"), menu);
        MenuItemLoggedIn = XLContentUtils.addLoggedInMenuItem(menu);
        mMenuItemUserPos = menu.findItem(R.id.user_pos_navigation);
        mMenuItemSort = menu.findItem(R.id.sort_dropdown);
        fillGrpActionItems();
        updateMenuItemUserPosNavigation();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return QuickLinkFactory.handleMenuItemClick(this, item);
    }

    /**
     * Fills mGrpActionItems, if the layout has it, with one view per visible menu item. Then picks
     * the action item views that subclasses use: from the bar, else the menu items' action views.
     */
    protected void fillGrpActionItems() {
        if (mGrpActionItems != null && mMenu != null) {
            mGrpActionItems.removeAllViews();
            for (int i = 0; i < mMenu.size(); i++) {
                final MenuItem item = mMenu.getItem(i);
                if (!item.isVisible())
                    continue;
                View v = RMLayoutInflater.from(this).inflate(mActionItemViewRes, mGrpActionItems, false);
                v.setTag(item.getItemId());
                v.setSelected(mSelectedActionItems.contains(item.getItemId()));
                ImageView icon = v instanceof ImageView ? (ImageView) v : (ImageView) v.findViewById(R.id.Image);
                Drawable drawable = item.getActionView() instanceof ImageView ? ((ImageView) item.getActionView()).getDrawable() : item.getIcon();
                if (icon != null)
                    icon.setImageDrawable(drawable != null ? drawable : item.getIcon());
                TextView label = (TextView) v.findViewById(android.R.id.text1);
                if (label != null)
                    label.setText(item.getTitle());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOptionsItemSelected(item);
                    }
                });
                mGrpActionItems.addView(v);
            }
        }
        mActionItemFollowUserPos = findActionItem(R.id.user_pos_navigation);
        mActionItemMapPOIs = findActionItem(R.id.map_pois);
        mActionItemSearch = findActionItem(R.id.map_location_search);
        mActionItemShareScreenshot = findActionItem(R.id.share_screenshot);
        if (mActionItemShareScreenshot == null)
            mActionItemShareScreenshot = findActionItem(R.id.share_screenshot_topo_map);
    }

    private View findActionItem(int itemId) {
        if (mGrpActionItems != null)
            return mGrpActionItems.findViewWithTag(itemId);
        MenuItem item = mMenu != null ? mMenu.findItem(itemId) : null;
        return item != null ? item.getActionView() : null;
    }

    /**
     * Toggles the action item: its view gets selected or unselected and enabledItem is told.
     */
    public void selectActionItem(int itemId) {
        boolean toggled = mSelectedActionItems.add(itemId);
        if (!toggled)
            mSelectedActionItems.remove(itemId);
        View v = findActionItem(itemId);
        if (v != null)
            v.setSelected(toggled);
        enabledItem(itemId, toggled);
    }

    /**
     * Hook for subclasses: an action item was toggled on or off.
     */
    protected void enabledItem(int itemId, boolean toggled) {
    }

    public boolean isAnyMenuItemVisible() {
        if (mMenu != null)
            for (int i = 0; i < mMenu.size(); i++)
                if (mMenu.getItem(i).isVisible())
                    return true;
        return false;
    }

    /**
     * Marks the user position item while the map follows the user position.
     */
    public void updateMenuItemUserPosNavigation() {
        if (mActionItemFollowUserPos != null)
            mActionItemFollowUserPos.setSelected(PreferenceKeys.getBooleanPreference("FOLLOW_USER_POS_NAVIGATION", false));
    }

    //
    // drawer and locking
    //

    public void toggleDrawer() {
        if (mDrawerLayout == null)
            return;
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
            mDrawerLayout.closeDrawer(GravityCompat.START);
        else
            mDrawerLayout.openDrawer(GravityCompat.START);
    }

    public void actionCloseDrawer(View view) {
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * A locked activity can't be left by the drawer, the home button or the menu.
     */
    public void lockActivity() {
        lockActivity(true);
    }

    public void lockActivity(boolean lock) {
        mLocked = lock;
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(lock || !Config.DRAWER_ENABLED ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        if (lock)
            Utils.setVisibilityWithNullCheck(drawerIndicator, View.GONE);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(!lock);
        supportInvalidateOptionsMenu();
    }

    //
    // actions
    //

    /**
     * Activates the region and stays in this activity; the delegate runs when the activation is done.
     */
    public void selectRegion(long regionIndex, boolean dontLeaveActivity, boolean keepCurrentCameraPosition, TaskCompletionDelegate delegate) {
        new ScarpedApp.ActivateRegionTask(regionIndex, this, null, delegate, dontLeaveActivity, keepCurrentCameraPosition).execute();
    }

    /**
     * False without network; with showMessage the user is told so.
     */
    public boolean checkInternetConnection(boolean showMessage) {
        boolean connectionEstablished = scarpedApp.isConnectionEstablished(false);
        if (!connectionEstablished && showMessage)
            CommonUtils.presentMessage(CommonUtils.translateString("no_connection"));
        return connectionEstablished;
    }

    public void showLoginDialog(boolean appStart) {
        showLoginDialog(appStart, null);
    }

    public void showLoginDialog(boolean appStart, Intent onSuccessIntent) {
        showLoginDialog(appStart, onSuccessIntent, null);
    }

    public void showLoginDialog(boolean appStart, Intent onSuccessIntent, Runnable onSuccessRunnable) {
        if (checkInternetConnection(true))
            performShowLoginDialog(appStart, onSuccessIntent, onSuccessRunnable);
    }

    /**
     * Shows the login dialog; its dismissal comes back through onDismiss.
     */
    protected void performShowLoginDialog(boolean appStart, Intent onSuccessIntent, Runnable onSuccessRunnable) {
        LoginDialogFragment loginDialog = new LoginDialogFragment();
        loginDialog.setAppStartFlag(appStart);
        loginDialog.setOnSuccessIntent(onSuccessIntent);
        loginDialog.setOnSuccessRunnable(onSuccessRunnable);
        loginDialog.setOnDismissCallback(this);
        loginDialog.show(getFragmentManager(), "login");
    }

    public void actionOpenLogin(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionLoginActivity);
    }

    public void actionComingSoon(View view) {
        QuickLinkFactory.comingSoon();
    }

    /**
     * Flies to the user's last known position.
     */
    public void goToUserPos() {
        Location location = scarpedApp.getUserPosition();
        if (location != null)
            ScarpedApp.flyToPosition(new GeodCoordFloat((float) location.getLatitude(), (float) location.getLongitude()),
                    scarpedApp.getScarpedApp().getConfigurationAPI().getConfiguration().getFloat("FLYTO_DISTANCE", 500f));
    }

    /**
     * Switches between summer and winter (stored as the last active season) and tells onSeasonChanged.
     */
    public boolean switchSeason() {
        String season = PreferenceKeys.get(PreferenceKeys.LastActiveSeason);
        boolean winter = !(season.isEmpty() ? ScarpedApp.getCurrentRegionSeasonIdentifier() : season).equals("winter");
        PreferenceKeys.put(PreferenceKeys.LastActiveSeason, winter ? "winter" : "summer");
        onSeasonChanged(winter);
        return true;
    }

    public void onSeasonChanged(boolean winter) {
    }

    /**
     * Shows the audio player controls at the bottom while audio is played.
     */
    public void updateAudioPlayerOverlay() {
        if (mAudioPlayerOverlay != null)
            mAudioPlayerOverlay.clear();
        mAudioPlayerOverlay = null;
        View frame = findViewById(R.id.background_content_frame);
        if (ScarpedApp.getAudioPlayerCount() > 0 && frame instanceof RelativeLayout)
            mAudioPlayerOverlay = new AudioPlayerOverlay((RelativeLayout) frame);
    }

    public void minimizeApp() {
        moveTaskToBack(true);
    }

    public void closeAppCompletely() {
        finishAffinity();
    }

    //
    // tracking
    //

    public static boolean isCurrentlyTracking() {
        return RMTrackingService.isRecording();
    }

    /**
     * Starts recording in the tracking service (after the location permission and GPS checks). The
     * service is bound to this activity; mTrackId is the recorded track once it has started.
     */
    public void actionStartTracking(View v) {
        if (!scarpedApp.checkAndRequestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, PreferenceKeys.LOCATION_PERMISSION_REQUIRED_TO_START_TRACKING))
            return;
        if (!ScarpedApp.isGpsActivated()) {
            if (!Config.SHOWCASE_VERSION)
                ScarpedApp.showGPSInfowindow(this);
            return;
        }
        ContextCompat.startForegroundService(this, new Intent(this, RMTrackingService.class));
        if (connected) {
            startTracking(v);
        } else {
            mStartTrackingOnConnect = true;
            bindService(new Intent(this, RMTrackingService.class), this, BIND_AUTO_CREATE);
        }
    }

    public void startTracking(View v) {
        if (!RMTrackingService.isRecording())
            service.startStopTracking();
        mTrackId = RMTrackingService.getCurrentTrackingTrackId();
        getIntent().putExtra("TRACK_ID", mTrackId);
        updateUI();
    }

    protected void actionStopConfirmed() {
        if (connected && RMTrackingService.isRecording())
            service.startStopTracking();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((RMTrackingService.LocalBinder) binder).getTrackingService();
        connected = true;
        if (this instanceof TrackingListener)
            service.registerForUpdates((TrackingListener) this);
        if (mStartTrackingOnConnect) {
            mStartTrackingOnConnect = false;
            startTracking(null);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connected = false;
    }

    /** Once fine location is granted (request 10), the app's location listener starts; the user taps Start again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        de.jalmetix.utils.RMMapboxManager.Companion.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PreferenceKeys.LOCATION_PERMISSION_REQUIRED_TO_START_TRACKING && grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            scarpedApp.initializeLocationManager();
            if (this instanceof de.jalmetix.tracker.RMTrackDetailsV2)
                ((de.jalmetix.tracker.RMTrackDetailsV2) this).mUserHasJustGrantedLocationPermission = true;
        }
    }

    //
    // callbacks received while resumed; subclasses override what they need
    //

    @Override
    public void onDismiss(Object sender, boolean success) {
    }

    @Override public void onLoginResult(LoginResult result) {}
    @Override public void onShareTrackResponse(ShareActionResponse result) {}
    @Override public void onSendPositionResponse(ActionResponse result) {}
    @Override public void onUpdatePositionsResponse(long counts) {}
    @Override public void onResetResult(ResetResult result) {}
    @Override public void onChangeProfileDataResult(ChangeDataResult result) {}
    @Override public void onRegistrationResult(RegistrationResult result) {}
    @Override public void onLoggedInResult(LoggedInState result) {}
    @Override public void onTrackRemovalResponse(ActionResult result) {}
    @Override public void onLogoutResult(ActionResult result) {}
    @Override public void onRetrieveSharesResponse(GetSharesResponse param) {}
    @Override public void onUpdateShareResponse(UpdateShareActionResponse param) {}
    @Override public void onUIDActionResponse(UIDActionResponse param) {}
    @Override public void onGroupActionResponse(GroupActionResponse groupActionResponse) {}
    @Override public void onGroupsActionResponse(GroupsActionResponse retrieveGroupsResponse) {}

    @Override public void onMultiLiveTrackingLogin() {}
    @Override public void onMultiLiveTrackingLogout() {}
    @Override public void onMultiLiveTrackingError(long message_id, String message_text) {}
    @Override public void onMultiLiveTrackingFriendListChanged() {}
    @Override public void onMultiLiveTrackingStarted() {}
    @Override public void onMultiLiveTrackingStopped() {}
    @Override public void onMultiLiveTrackingUserAdded(long user_id) {}
    @Override public void onMultiLiveTrackingUserChanged(long user_id) {}
    @Override public void onMultiLiveTrackingUserLost(long user_id) {}
    @Override public void onMultiLiveTrackingDeletedByFriend(String friendName) {}
    @Override public void onMultiLiveTrackingInvitationReceived(long invitingUserId, String invitingUserName) {}

    @Override public void onMessageBrokerLogin() { updateUI(); }
    @Override public void onMessageBrokerLogout() {}
    @Override public void onMessageBrokerError(long resultId, String description) {}
    @Override public void onMissionInvitation(BigInteger missionId, String userName, long userAccept) {}
    @Override public void onMemberRejectedInvitation(long missionId, String userName) {}
    @Override public void onMissionLeft() {}
    @Override public void onMemberLeft(long id) {}
    @Override public void onMemberJoined(long id) {}
    @Override public void onJoinMissionResult(ELAAlpinMessageBrokerResult r, int what, String description) {}
    @Override public void onMemberJoinRequestReceived(long id) {}
    @Override public void onMissionJoinRequestDenied(long missionId) {}
    @Override public void onMemberJoinRequestDenied(long missionId, long userId) {}
    @Override public void onMemberInvited(long id) {}
    @Override public void onMemberActiveChanged(long id) {}
    @Override public void onMemberRoleChanged(long id) {}
    @Override public void onMemberDataChanged(long id) {}
    @Override public void onMissionExpulsion(long id, String reason) {}
    @Override public void onMemberExpelled(long missionId, long userId, String reason) {}
    @Override public void onMissionFinished(String reason) {}
    @Override public void onMissionTerminated(long missionId, String reason) {}
    @Override public void onCreateMissionResult(ELAAlpinMessageBrokerResult r, int what, String description) {}
    @Override public void onMissionCreated(BigInteger id) {}
    @Override public void onTerminateMissionResult(ELAAlpinMessageBrokerResult r, int what, String description) {}
    @Override public void onLeaveMissionResult(ELAAlpinMessageBrokerResult r, int what, String description) {}
    @Override public void onInviteMembersResult(ELAAlpinMessageBrokerResult r, int what, String description) {}
    @Override public void onExpelMemberResult(ELAAlpinMessageBrokerResult r, int what, String description) {}
    @Override public void onRejectMissionResult(ELAAlpinMessageBrokerResult r, int what, String description) {}
    @Override public void onUpdateMissionResult(ELAAlpinMessageBrokerResult r, int what, String description) {}
    @Override public void onUsersRetrieved(ActionResult result) {}
    @Override public void onMissionsRetrieved(ActionResult result) {}
    @Override public void onMissionRetrieved(BigInteger missionId, ActionResult result) {}
    @Override public void onMissionJoined() {}
    @Override public void onVocabulariesRetrieved(ActionResult result) {}

    @Override public void onTap(int x, int y) {}
    @Override public void onTap(float x, float y) {}
    @Override public void onLongTap(int x, int y) {}
    @Override public void onLongTap(float x, float y) {}
}

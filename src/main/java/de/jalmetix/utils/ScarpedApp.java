package de.jalmetix.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.robobunny.SeekBarPreference;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import de.jalmetix.interfaces.IApplicationStateCallback;
import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.ICustomSelectionsUpdateListener;
import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingState;
import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.interfaces.ITapListener;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.main.BWMenuActivity;
import de.jalmetix.main.Downloads;
import de.jalmetix.main.MultiLiveTracking;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMCoverages;
import de.jalmetix.main.RMDynamicRegion;
import de.jalmetix.main.RMFriendTracker;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMPurchase;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.main.RMWebView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.AndroidJNIGlue;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.DisplayInformationAPI;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.GeodCoordHArray;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.InternationalizationAPI;
import de.jalmetix.scarpedAPI.KomootServerRequests;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.MLTIDArray;
import de.jalmetix.scarpedAPI.MultiLiveTrackingCallback;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.NetworkFileUpdateCheckResult;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.scarpedAPI.RegionSelectionAPI;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.StringTimestampPair;
import de.jalmetix.scarpedAPI.StringTimestampPairArray;
import de.jalmetix.scarpedAPI.SubsystemParameters;
import de.jalmetix.scarpedAPI.SwigableTrackSample;
import de.jalmetix.scarpedAPI.SyncPersistentsProgressCallback;
import de.jalmetix.scarpedAPI.TrackChangeCallback;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.scarpedAPI.Vector4f;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.tracker.GpsStateListener;
import de.jalmetix.tracker.ITrackingService;
import de.jalmetix.tracker.MultiLiveTrackingService;
import de.jalmetix.tracker.RMTrackDetails;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.views.RMRoutingOverlay;
import io.fabric.sdk.android.Fabric;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URI;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import org.json.JSONObject;
import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.appstore.googleUtils.SkuDetails;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Process-wide application object that owns billing, location, sensor and tracking state. It also
 * relays many subsystem callbacks, through the interfaces it implements, to listener lists it
 * holds.
 *
 * Application-wide hub that receives callbacks from many sources and forwards each to the
 * listeners registered for it.
 *
 * Application-wide hub that owns listener registries, location and GPS access, network state,
 * region activation and the wake lock. Most register methods return false for null or duplicate
 * listeners instead of throwing.
 *
 * ScarpedApp is the application class and is responsible
 * for managing application (global) variables and routines
 *
 * The application class providing static access to the ScarpedApplication object.
 *
 * Application singleton that receives sync, live-tracking and track callbacks and passes them on
 * to the UI thread.
 */
public class ScarpedApp extends Application implements ServiceConnection, TaskCompletionDelegate, IConnectionChangeListener,
        ICallbackFollowUserPos, android.app.Application.ActivityLifecycleCallbacks, SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener, IGroupsChangeCallback, IUsersRetrievedCallback,
         LocationListener, YawPitchRollProvider.ChangeEventListener, ITrackChangeCallback, IMultiLiveTrackingState, IRequestCallbackListener, IMultiLiveTrackingCallback,
        IBerchtesgadenServerRequestsCallback, ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback, INetworkRequestCallback, IShapeLayerStateCallback
{
    // validates the initial user position when following the user position
    /**
     * Checks a one-shot location fix obtained while activating the follow-user-position mode.
     */
    class FollowUserPosLocationGetter implements LocationListener
    {
        // The position is checked only while mLocationListener is set. The check reports
        // either activation or an invalid user position.
        /**
         * Only acts while the main location listener exists. It turns the fix into exactly one of
         * two outcomes: follow mode activated, or failed because the position is invalid.
         */
        @Override
        public void onLocationChanged(Location location)
        {
            // A fix that arrives after the main location listener has been cleared is ignored, so
            // neither outcome is reported.
            if (ScarpedApp.this.mLocationListener != null)
            {
                // The coordinate check is left to the navigation API. A fix outside what it
                // accepts counts as a failure, not as a reason to wait for another fix.
                if (ScarpedApp.this.getScarpedApp().getNavigationAPI().isValidUserPosition(location.getLatitude(), location.getLongitude()))
                {
                    ScarpedApp.getInstance().onFollowUserPosActivated();
                } else
                {
                    ScarpedApp.getInstance().onFollowUserPosFailedUserPosInvalid();
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider)
        {
        }

        @Override
        public void onProviderEnabled(String provider)
        {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }
    }

    // Google Analytics =====================
    /**
     * Keys of mTrackers. At most one Tracker is kept per name.
     */
    public enum TrackerName
    {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    /**
     * SEMI is set only when Config.HAS_PRO_VERSION_PURCHASE is true.
     */
    /**
     * Ordered from most to least unlocked. NONE is the starting value of mFullFeaturesActivated.
     */
    public enum FeatureActivationLevel
    {
        FULL,
        SEMI,
        NONE
    }

    /**
     * Lifecycle of initializeInstance. mRunInit starts it only while it has not been started.
     */
    private enum InitializationState
    {
        NotStarted,
        Started,
        Interrupted,
        Completed
    }

    /**
     * Both free-space limits are in megabytes. This one is the lower, critical limit;
     * MIN_FREE_SPACE_MB is the ordinary one.
     */
    private static final long CRITICAL_MIN_FREE_SPACE_MB = 10L;
    public static final String DISCLAIMER_FRAGMENT_TAG = "disclaimer";
    public static double[] DUMMY_POINT;
    public static final boolean KILL_AFTER_DELAY = false;
    private static final long MIN_FREE_SPACE_MB = 250L;
    public static Intent OnLoginSuccessIntent;
    public static Runnable OnLoginSuccessRunnable;
    static final String PDF_MIME_TYPE = "application/pdf";
    public static final String PRIVACY_POLICY_FRAGMENT_TAG = "privacy";
    /**
     * A purchase whose SKU starts with this prefix is treated as consumable. After it is bought,
     * the dynamic-region screen is not opened.
     */
    public static final String SKU_CONSUMABLE_PREFIX = "de.jalmetix.consumable_";
    public static final String SKU_MORE_TOPOMAPS = "more_topomaps";
    public static String SKU_PRO;
    public static final String SKU_SUBSCRIPTION_PREFIX = "subscription_";
    public static final String SKU_SUBSCRIPTION_SUFFIX_MONTHLY = "monthly";
    public static final String SKU_SUBSCRIPTION_SUFFIX_WEEKLY = "weekly";
    public static final String SKU_SUBSCRIPTION_SUFFIX_YEARLY = "yearly";
    public static final String TIPS_FRAGMENT_TAG = "tips";
    private static BigInteger currentlyFollowedShape;
    /**
     * Compared against the removed track id in onTrackRemoved to stop following a deleted track.
     */
    private static int currentlyFollowedTrack;
    public static final int dynamicRegionResultCode = 1;
    private static boolean inForeground;
    private static Bitmap mCircleBitmapBlack;
    private static Bitmap mCircleBitmapGrey;
    /**
     * Receives network connection changes; registered while connection change listeners exist.
     */
    private static RMNetworkReceiver mNetworkReceiver;
    /**
     * Must be assigned before any static rendering or dialog helper runs; all of them read it
     * without a null check.
     */
    /**
     * Must be assigned before the download-location methods run, since they read it without a null
     * check.
     */
    private static SharedPreferences mPrefs;
    static final int requestCode = 1;
    private static StringArray sAvailableCountries;
    // Controlling Variables
    private static ScarpedApp sInstance;
    /**
     * Static. Holds the last bearing sent to the navigation API, which later readings are compared
     * against.
     */
    private static float sLastBearing;
    private static BigInteger sRouteAlongShape;
    private static ArrayList<String> sTotalCountryOrder;
    /**
     * Date(0) lies far in the past, so the first GPS dialog is never throttled.
     */
    /**
     * Starts at the epoch rather than null, so it can be compared before any GPS dialog was ever
     * shown.
     */
    private static Date sLastGPSDialogPresentation = new Date(0);
    /**
     * Created once per process start; the splash rotation uses it to detect a new session.
     */
    /**
     * Drawn once per process at class load, so every event in one run shares the same ID.
     */
    public static final UUID sessionID = UUID.randomUUID();
    /**
     * Static and shared by all instances. It is iterated during state changes, so a listener must
     * not register or unregister from inside its own callback.
     */
    private static HashSet<IApplicationStateCallback> mApplicationStateListeners = new HashSet<>();
    /**
     * This is static, so it survives across instances within the process.
     */
    private static boolean sAPIPostInitializationDone = false;
    /**********************Rating stuff**********************/
    private static int currentStarRating = 0;
    private static boolean sRouteAlongShapeFromUserPos = false;
    public static final String TAG = ScarpedApp.class.getName();
    public static String PACKAGE_NAME = "default";
    private static ArrayList<PurchaseCompletedListener> mPurchaseCompletedListeners = new ArrayList<>();
    private static HashMap<String, Integer> mNumberOfPages = new HashMap<>();
    /**
     * Static, so the render selection is shared by all activities.
     */
    private static ArrayList<Integer> mTracksToRender = new ArrayList<>();
    /**
     * Resolved by name at class load instead of being referenced directly.
     */
    public static final Class<?> osmAct = getClassForName("de.jalmetix.main.RMTopoMap");
    /**
     * This flag is static, so the disclaimer is queued at most once per process. The persisted
     * preference is set only when a dialog button is pressed. A dialog dismissed any other way is
     * shown again after the next start.
     */
    private static boolean purchaseToSubscriptionDialogshown = false;
    static final double epsilon;
    static ArrayList<DownloadUpdateListener> downloadUpdateListeners;
    static boolean isDownloading;
    static long nextRecalculation;
    static Timer updateTimer;
    /**
     * Set on the first tick without downloads or listeners. A second such tick cancels the timer.
     */
    static boolean timerWillBeCancelled;
    /**
     * Holds coverage IDs, not indices, of downloads that were started and not yet finished, so they
     * can be resumed.
     */
    private static HashSet<String> sDownloadingCoverages;
    //the track hash code, for which we last prompted the user about individual track upload
    private static int lastTestPromptForTrackUploadHashCode;
    private static boolean sPromptedForLogin;
    private static Thread mRoutingThread;
    /**
     * These lists must be non-null before use, since the setters call clear() on them directly.
     */
    static ArrayList<BigInteger> sSelectedShapeIDs;
    static ArrayList<BigInteger> sPermanentlySelectedShapeIDs;
    static ArrayList<BigInteger> sPermanentlySelectedTrackIDs;
    static ArrayList<BigInteger> sRoutingShapeIDs;
    static boolean mHintsViewShown;
    static boolean mDisclaimerShown;
    static boolean mDialogNoRegionsActivateableShown;
    static boolean mDialogTestIsOverShown;
    // Call backs for other parts of the app that want to be told about the state of following the user position   
    /**
     * Callers are held through WeakReference so that registering does not keep an activity or view
     * alive. Entries may therefore turn null after garbage collection.
     */
    static ArrayList<WeakReference<ICallbackFollowUserPos>> sFollowUserPosCallbacks;
    /**
     * True from the start of a follow-user request until it is stopped, and read by
     * toggleUserNavigationMode.
     */
    static boolean isRequestingUserPosition;
    /**
     * Shared by all callers and locked on itself in getDownloadCoverageObject.
     */
    static final HashMap<String, RMCoverages.DownloadCoverage> sID2DownloadCoverage;
    /**
     * Every access locks on this list, including the completion listener.
     */
    private static ArrayList<MediaPlayer> sMediaPlayers;
    /// Whether the offline warning for path conditions has already been shown;
    /// it is shown only once.
    private static boolean sPathConditionOfflineWarningShown;

    // analytics tracker instance
    private Tracker analyticsTracker;
    private GoogleApiClient mAPIClient;
    /**
     * Task for region activation.
     */
    private ActivateRegionTask mActivateRegionTask;
    private Display mDisplay;
    private FirebaseAnalytics mFirebaseAnalytics;
    private GLView mGLView;
    private boolean mGPSOverrideEnabled;
    private boolean mGPSPositionAvailable;
    private OpenIabHelper mHelper;
    private boolean mInProgress;
    // in-app billing inventory used for the purchase stats
    Inventory mInventory;
    private BigInteger mLastShapeObject;
    private RMLocationListener mLocationListener;
    private LocationManager mLocationManager;
    private LocationRequest mLocationRequest;
    private double[] mMockVector;
    private MultiLiveTrackingUpdates mMultiLiveTrackingUpdates;
    private int mOrientation;
    private OrientationEventListener mOrientationEventListener;
    ArrayList<String> mSKUs;
    private ScarpedApplication mScarpedApp;
    private Sensor mSensorAccelerometer;
    private float[] mSensorDataAccelerometer;
    private float[] mSensorDataMagneticField;
    private float[] mSensorDataRotation;
    private Sensor mSensorMagneticField;
    private SensorManager mSensorManager;
    private Sensor mSensorRotation;
    ArrayList<String> mSubSKUs;
    private TrackChangeUpdates mTrackChangeUpdates;
    private YawPitchRollProvider mYawPitchRollProvider;
    PowerManager.WakeLock wakeLock;
    private int startedCount = 0;
    private boolean autoPausedAudio = false;
    private boolean mDeviceAsCameraMode = false;
    private SplashSyncProgressUpdates mSplashSyncProgressUpdates = null;
    private String mPersistentsPath = null;
    private boolean mDebugMode = false;
    private FilterExpression mFilterExpression = null;
    private FlyToInformation mFlyTo = null;
    private FlyToInformation mLastFlyTo = null;
    private Boolean servicesAvailable = false;
    private ArrayList<UserPositionsUpdateListener> mUserPositionsUpdateListeners = new ArrayList<UserPositionsUpdateListener>();
    private ArrayList<IGroupsChangeCallback> mGroupsChangeListeners = new ArrayList<IGroupsChangeCallback>();
    /**
     * Registries of WeakReference let listeners be collected without unregistering. The plain
     * lists below hold listeners until they are removed.
     */
    /**
     * Like the lists below that use WeakReference, entries may be cleared by the collector and
     * must be null-checked before use.
     */
    private ArrayList<WeakReference<IUsersRetrievedCallback>> mUsersRetrievedListeners = new ArrayList<WeakReference<IUsersRetrievedCallback>>();
    private ArrayList<WeakReference<IBerchtesgadenServerRequestsCallback>> mBerchtesgadenServerRequestsListeners = new ArrayList<WeakReference<IBerchtesgadenServerRequestsCallback>>();
    private ArrayList<WeakReference<ISkiAmadeWeatherServerRequestsCallback>> mSkiAmadeWeatherServerRequestsListeners = new ArrayList<WeakReference<ISkiAmadeWeatherServerRequestsCallback>>();
    private ArrayList<WeakReference<IKomootServerRequestsCallback>> mKomootServerRequestsListeners = new ArrayList<WeakReference<IKomootServerRequestsCallback>>();
    private ArrayList<WeakReference<IMultiLiveTrackingState>> mMultiLiveTrackingStateListeners = new ArrayList<WeakReference<IMultiLiveTrackingState>>();
    /**
     * Held weakly so registration does not keep a listener alive.
     */
    private ArrayList<WeakReference<YawPitchRollProvider.ChangeEventListener>> mYawPitchRollChangeListeners = new ArrayList<WeakReference<YawPitchRollProvider.ChangeEventListener>>();

    private ArrayList<ITapListener> mTapListeners = new ArrayList<ITapListener>();
    private ArrayList<IShapeLayerStateCallback> mShapeLayerStateListeners = new ArrayList<IShapeLayerStateCallback>();
    /**
     * Access is synchronized on the list itself, as done in onTrackSampleAdded.
     */
    private ArrayList<ITrackChangeCallback> mTrackChangeListeners = new ArrayList<ITrackChangeCallback>();
    private ArrayList<IRequestCallbackListener> mRequestCallbackListeners = new ArrayList<IRequestCallbackListener>();
    private ArrayList<SharedPreferences.OnSharedPreferenceChangeListener> mSharedPreferenceChangedListeners = new ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>();
    private ArrayList<ICustomSelectionsUpdateListener> mCustomSelectionsUpdateListeners = new ArrayList<ICustomSelectionsUpdateListener>();

    private ArrayList<WeakReference<IMultiLiveTrackingCallback>> mMultiLiveTrackingListeners = new ArrayList<WeakReference<IMultiLiveTrackingCallback>>();

    protected RMRenderableInfosAPI mRenderableInfos = new RMRenderableInfosAPI();
    // Extra shape layer
    private String m_extraShapeLayerName = "Points of interest";

    private Boolean mHelperSetup = false;
    private Boolean mHelperAsyncInProgress = false;

    /**
     * Lock object guarding access to mInventory.
     */
    /**
     * Guards reads and writes of mInventory between the inventory-query and purchase callbacks.
     */
    Object mInventoryMutex = new Object();
    private String mProVersionPurchaseToken = "";
    private String mSemiProVersionPurchaseToken = "";
    /** Has pro version been purchased. */
    private boolean mProVersion = false;
    /** Has semi pro version been purchased. */
    private boolean mSemiProVersion = false;

    private InitializationState mInitState = InitializationState.NotStarted;

    //the level of activated pro features
    /**
     * indicates in which {@link FeatureActivationLevel} the application currently is.
     */
    private FeatureActivationLevel mFullFeaturesActivated = FeatureActivationLevel.NONE;

    private Map<String, Date> mPRegions = new HashMap<>();
    private Boolean mIABSetupRunning = false;
    private boolean mUseRotationVector = true;
    private IabHelper.OnIabSetupFinishedListener mIABSetupFinishedListener;
    private Runnable mRunInit;
    // Listener that's called when we finish querying the items and subscriptions
    // we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
    private Activity mPurchaseActivity;
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    HashMap<TrackerName, Tracker> mTrackers;
    final FollowUserPosLocationGetter sFollowUserPosLocationGetter;
    final Runnable sFollowUserTimeOutRunnable;
    private boolean isNetworkStreamingBlocked;

    static
    {
        // the native part of the application has to be available before anything else
        System.loadLibrary("scarped-android");
        // Tolerance of 1e-10 for comparing doubles, e.g. 0.1 + 0.2 and 0.3 differ by about 5.6e-17
        // and count as equal.
        epsilon = Math.pow(10, -10);
        downloadUpdateListeners = new ArrayList<DownloadUpdateListener>();
        isDownloading = false;
        // elapsedRealtime counts from boot, including deep sleep, so this schedule does not move
        // when the user changes the wall clock.
        nextRecalculation = SystemClock.elapsedRealtime();
        updateTimer = null;
        timerWillBeCancelled = false;
        sDownloadingCoverages = new HashSet<String>();
        lastTestPromptForTrackUploadHashCode = 0;
        sPromptedForLogin = false;
        mRoutingThread = null;
        sSelectedShapeIDs = new ArrayList<BigInteger>();
        sPermanentlySelectedShapeIDs = new ArrayList<BigInteger>();
        sPermanentlySelectedTrackIDs = new ArrayList<BigInteger>();
        sRoutingShapeIDs = new ArrayList<BigInteger>();
        mHintsViewShown = false;
        mDisclaimerShown = false;
        mDialogNoRegionsActivateableShown = false;
        mDialogTestIsOverShown = false;
        sFollowUserPosCallbacks = new ArrayList<WeakReference<ICallbackFollowUserPos>>();
        isRequestingUserPosition = false;
        sID2DownloadCoverage = new HashMap<String, RMCoverages.DownloadCoverage>();
        sMediaPlayers = new ArrayList<MediaPlayer>();
        sPathConditionOfflineWarningShown = false;
    }

    /**
     * Only builds the billing, init and follow-position callbacks. None of them runs here; they
     * reach the application context only when later invoked.
     */
    public ScarpedApp()
    {
        // On success the inventory query is sent to a background thread, so this callback returns
        // without waiting for it.
        mIABSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener()
        {
            @Override
            public void onIabSetupFinished(IabResult result)
            {
                Log.d(TAG, "Setup finished.");
                if (!result.isSuccess())
                {
                    Log.e(TAG, "Problem setting up in-app billing: " + result);
                } else
                {
                    Log.d(TAG, "Setup successful. Querying inventory.");
                    CommonUtils.runOnBackgroundThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mHelper.queryInventoryAsync(true, getSKUs(), getSubSKUs(), mGotInventoryListener);
                        }
                    });
                    synchronized (mHelperSetup)
                    {
                        mHelperSetup = true;
                    }
                }
                // Cleared on both the failure and the success path.
                mIABSetupRunning = false;
            }
        };
        // Guarded by initStarted, so posting this runnable more than once still runs
        // initializeInstance at most once.
        mRunInit = new Runnable()
        {
            @Override
            public void run()
            {
                if (!initStarted())
                {
                    initializeInstance();
                }
            }
        };
        // Result of an inventory query. The in-progress flag is cleared before the failure check,
        // so a failed query also ends the async operation.
        mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
        {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory)
            {
                synchronized (mHelperAsyncInProgress)
                {
                    mHelperAsyncInProgress = false;
                    Log.d(TAG, "Query inventory finished.");
                    if (result.isFailure())
                    {
                        Log.e(TAG, "Failed to query inventory: " + result);
                        return;
                    }
                    Log.d(TAG, "Query inventory was successful.");
                    boolean inventoryChanged;
                    synchronized (mInventoryMutex)
                    {
                        // Compares the old and new inventory under the mutex, so the comparison
                        // and the swap happen as one step against concurrent purchase callbacks.
                        inventoryChanged = !ScarpedApp.getInstance().equals(mInventory, inventory);
                        mInventory = inventory;
                    }
                    // Pro state is refreshed on every successful query, even when the inventory is
                    // unchanged.
                    updateProVersionState();
                    // Feature activation depends on state built by initialization, so it is only
                    // recalculated once initialization has completed.
                    if (initCompleted())
                    {
                        calculateFullFeatureActivation(true);
                    }
                    // Listeners and the premium state are only told about real changes. false
                    // tells listeners that no new purchase was made in this session.
                    if (inventoryChanged)
                    {
                        if (Config.ENABLED_COMMUNITY && XLContentUtils.loggedIn())
                        {
                            XLContentUtils.updatePremiumState();
                        }
                        for (PurchaseCompletedListener listener : mPurchaseCompletedListeners)
                        {
                            listener.onCompleted(false);
                        }
                    }
                }
            }
        };
        mPurchaseActivity = null;
        // Result of a purchase flow. A failed result or a purchase that fails payload verification
        // returns before the inventory, stats or UI are touched.
        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
        {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase)
            {
                Log.e(TAG, "Purchase finished: " + result + ", purchase: " + (purchase != null ? purchase.getSku() : null));
                if (result.isFailure())
                {
                    Log.e(TAG, "Error purchasing: " + result);
                    return;
                }
                if (!verifyDeveloperPayload(purchase))
                {
                    Log.e(TAG, "Error purchasing. Authenticity verification failed.");
                    return;
                }
                // The purchase is added to the cached inventory right away, so pro state and
                // feature activation below see it without a new query.
                synchronized (mInventoryMutex)
                {
                    mInventory.addPurchase(purchase);
                }
                sendPurchaseStats(purchase);
                updateProVersionState();
                Log.e(TAG, "Purchase successful.");
                CommonUtils.showStyledToast(getApplicationContext(), CommonUtils.translateString("thx_for_purchase"), 1);
                // For SKU_PRO, the purchase screen is restarted in the one listed package;
                // otherwise the activity that started the purchase is closed, if known.
                if (purchase.getSku().equals(SKU_PRO))
                {
                    if (getPackageName().equals("de.jalmetix.everest"))
                    {
                        Log.e(TAG, "Purchase is ProVersion. Restarting App in Pro stance...");
                        // FLAG_ACTIVITY_NEW_TASK is required because this starts an activity from
                        // the application context, not from an activity.
                        startActivity(new Intent(getApplicationContext(), RMPurchase.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else if (mPurchaseActivity != null)
                    {
                        mPurchaseActivity.finish();
                    }
                } else if (!purchase.getSku().startsWith(SKU_CONSUMABLE_PREFIX))
                {
                    startActivity(new Intent(getApplicationContext(), RMDynamicRegion.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                calculateFullFeatureActivation(true);
                // true marks this as a purchase completed in this session, unlike the false sent
                // after an inventory query.
                for (PurchaseCompletedListener listener : mPurchaseCompletedListeners)
                {
                    listener.onCompleted(true);
                }
                // Cleared last so the pro branch above can still finish the purchasing activity.
                mPurchaseActivity = null;
            }
        };
        mTrackers = new HashMap<TrackerName, Tracker>();
        sFollowUserPosLocationGetter = new FollowUserPosLocationGetter();
        // Fires when no location fix arrived in time and reports follow mode as failed for lack of
        // GPS.
        sFollowUserTimeOutRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                onFollowUserPosFailedNoGPS();
            }
        };
        isNetworkStreamingBlocked = false;
    }

    public static void selectGPSTimeIntervalPreset(SeekBarPreference seekBarPreference, String preset) {
        if ("expert_mode".equals(preset)) {
            if (seekBarPreference != null) {
                seekBarPreference.setEnabled(true);
            }
        } else {
            if ("trekking".equals(preset)) {
                PreferenceKeys.put(PreferenceKeys.MinSampleInterval, PreferenceKeys.MinSampleInterval.defaultValue.intValue());
            } else if ("mtb".equals(preset)) {
                PreferenceKeys.put(PreferenceKeys.MinSampleInterval, PreferenceKeys.MinSampleInterval.defaultValue.intValue());
            } else if ("energy_saving".equals(preset)) {
                PreferenceKeys.put(PreferenceKeys.MinSampleInterval, 20);
            }
            // Any preset other than expert_mode locks the slider and shows the stored value. An
            // unknown preset leaves the stored value as it is but still locks the slider.
            if (seekBarPreference != null) {
                seekBarPreference.setEnabled(false);
                seekBarPreference.setValue(PreferenceKeys.get(PreferenceKeys.MinSampleInterval));
            }
        }
        RMLocationListener rmLocationListener = ScarpedApp.getInstance().getRMLocationListener();
        if (rmLocationListener != null) {
            // The preference holds seconds and the listener takes milliseconds. Example: the
            // energy_saving value 20 becomes 20000 ms. This runs for every preset, expert_mode
            // included, so the listener always matches the stored value.
            rmLocationListener.setMinimumSampleIntervalMilliseconds(PreferenceKeys.get(PreferenceKeys.MinSampleInterval) * 1000);
        }
    }

    private void onApplicationEnteredForeground() {
        inForeground = true;
        if (autoPausedAudio) {
            resumeAudio();
        }
        for (IApplicationStateCallback listener : mApplicationStateListeners) {
            listener.onApplicationEnteredForeground();
        }
        // The language is selected again each time the app returns to the foreground, but only
        // after API startup is done.
        if (ScarpedApplicationSingletonWrapper.isAPIStartupDone()) {
            getScarpedApp().getInternationalizationAPI().selectLanguage(Utils.getLanguageCode());
        }
    }

    private void onApplicationEnteredBackground() {
        inForeground = false;
        // Remember whether audio was playing before pausing it, so the return to foreground
        // resumes only audio this method paused. Audio the user had already stopped stays stopped.
        autoPausedAudio = isAudioPlaying();
        pauseAudio();
        for (IApplicationStateCallback listener : mApplicationStateListeners) {
            listener.onApplicationEnteredBackground();
        }
    }

    /**
     * A new listener is told the current state at once, so it never has to ask for it. The set is
     * a HashSet, so registering twice adds nothing, but the callback still runs again.
     */
    public static void registerApplicationStateListener(IApplicationStateCallback callback) {
        mApplicationStateListeners.add(callback);
        if (inForeground) {
            callback.onApplicationEnteredForeground();
        } else {
            callback.onApplicationEnteredBackground();
        }
    }

    public static boolean isApplicationInForeground() {
        return inForeground;
    }

    public static void unregisterApplicationStateListener(IApplicationStateCallback callback) {
        mApplicationStateListeners.remove(callback);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // startedCount counts started activities. Foreground fires only on the 0 to 1 step and
        // background only on the 1 to 0 step. When one activity opens another, the new one starts
        // before the old one stops, so the count stays above zero and no background event fires.
        if(startedCount == 0) {
            onApplicationEnteredForeground();
        }
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if(startedCount == 0) {
            onApplicationEnteredBackground();
        }
    }

    /**
     * Derived from startedCount. The static isApplicationInForeground changes only when a
     * foreground or background transition runs.
     */
    public boolean isInForeground() {
        return startedCount > 0;
    }

    public boolean isInBackground() {
        return !isInForeground();
    }

    public boolean registerSharedPreferenceChangedListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // Null and duplicate listeners are rejected. Returns true only when the listener was
        // added.
        if(onSharedPreferenceChangeListener != null && !mSharedPreferenceChangedListeners.contains(onSharedPreferenceChangeListener)) {
            mSharedPreferenceChangedListeners.add(onSharedPreferenceChangeListener);
            return true;
        }
        return false;
    }

    public boolean unregisterSharedPreferenceChangedListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // Returns true only when the listener was in the list.
        if(onSharedPreferenceChangeListener != null) {
            return mSharedPreferenceChangedListeners.remove(onSharedPreferenceChangeListener);
        }
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        for(SharedPreferences.OnSharedPreferenceChangeListener listener : mSharedPreferenceChangedListeners) {
            listener.onSharedPreferenceChanged(sharedPreferences, key);
        }
        // Shared preference listeners are called first. Only the DOWNLOAD_ON_MOBILE key changes
        // download permission: downloads are allowed on Wi-Fi, or on any network when the key is
        // true.
        if ("DOWNLOAD_ON_MOBILE".equals(key)) {
            onDownloadingAllowed(getCurrentNetworkState().equals(RMNetworkReceiver.STATE.WIFI_CONNECTED) ||
                    sharedPreferences.getBoolean("DOWNLOAD_ON_MOBILE", false));
        }
    }

    public void onConnectionsAllowed(boolean allow) {
        getScarpedApp().getDisplayInformationAPI().connectionsAllowed(allow);
    }

    public void onDownloadingAllowed(boolean allow) {
        RMTopoDownloadsManager.Companion.setDownloadingAllowed(allow);
    }

    public void onStreamingAllowed(boolean allow) {
        getScarpedApp().getDisplayInformationAPI().streamingAllowed(allow);
    }

    @Override
    public void onUsersRetrieved() {
        // Cleared weak references are skipped here but not removed from the list.
        for(WeakReference<IUsersRetrievedCallback> ref : mUsersRetrievedListeners) {
            IUsersRetrievedCallback callback = ref.get();
            if(callback != null) {
                callback.onUsersRetrieved();
            }
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Location handling runs off the calling thread. A null location is ignored inside the
        // runnable.
        CommonUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (location != null) {
                    final TrackManagerAPI trackMgr = getScarpedApp().getTrackManagerAPI();
                    // A multi live tracking sample is sent only when the preference is on and
                    // tracking is active. Otherwise, in Bergwacht builds, the position goes to the
                    // message broker instead, never to both.
                    if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("MULTI_LIVE_TRACKING_ENABLED", PreferenceKeys.MultiLiveTrackingEnabledDefaultValue) &&
                            trackMgr.isMultiLiveTrackingActive()) {
                        trackMgr.addMultiLiveTrackingSample(XLContentUtils.getOwnUID(), (float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), location.getAccuracy(), new Date(location.getTime()), true);
                    } else {
                        if(Config.BERGWACHT) {
                            //Bergwacht: Send own position
                            BWUtils.elaAlpinMessageBrokerClient.sendPosition((float) location.getLatitude(), (float) location.getLongitude(), location.getTime() / 1000);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBearingChanged(double bearing) {
        float fltBearing = (float) bearing;
        float diff = Math.abs(fltBearing - sLastBearing);
        // Wraps the difference across north so it is the shorter arc. Example: last 359, new 1
        // gives abs 358, which becomes 2, so it counts as a 2 degree turn and not as 358.
        if (diff > 180) {
            diff = 360 - diff;
        }
        // Changes of 1 degree or less are dropped. sLastBearing moves only when an update is
        // applied, so slow drift adds up until it exceeds 1 degree from the last applied heading.
        if (diff > 1) {
            getScarpedApp().getNavigationAPI().setUserHeading(fltBearing);
            GLView glView = mGLView;
            if(glView != null) {
                glView.requestRender();
            }
            sLastBearing = fltBearing;
        }
    }

    @Override
    public void onYawPitchRollChanged(double yaw, double pitch, double roll) {
        if(mDeviceAsCameraMode) {
            NavigationAPI navAPI = getScarpedApp().getNavigationAPI();
            // The sensor gives degrees and the navigation API takes radians. Example: yaw 90
            // becomes about 1.5708. The camera is driven only in device-as-camera mode, but
            // listeners below are notified in every mode.
            navAPI.setHeading((float) (yaw * Math.PI / 180.0));
            navAPI.setPitch((float)(Math.PI * pitch / 180.0));
            GLView glView = getGLView();
            if (glView != null) {
                glView.requestRender();
            }
        }
        // Cleared references are collected first and removed after the loop. Removing from the
        // list while the for-each loop runs would throw ConcurrentModificationException.
        ArrayList<WeakReference<YawPitchRollProvider.ChangeEventListener>> toRemove = new ArrayList<WeakReference<YawPitchRollProvider.ChangeEventListener>>();
        for(final WeakReference<YawPitchRollProvider.ChangeEventListener> ref : mYawPitchRollChangeListeners) {
            YawPitchRollProvider.ChangeEventListener listener = ref.get();
            if(listener == null) {
                toRemove.add(ref);
            } else {
                listener.onYawPitchRollChanged(yaw, pitch, roll);
            }
        }
        for(WeakReference<YawPitchRollProvider.ChangeEventListener> ref : toRemove) {
            mYawPitchRollChangeListeners.remove(ref);
        }
    }

    public void setDeviceAsCameraMode(boolean deviceAsCameraMode) {
        // Runs only on a real change, so repeated calls with the same value do nothing. Both
        // navigation calls always get the same flag.
        if(mDeviceAsCameraMode != deviceAsCameraMode) {
            mDeviceAsCameraMode = deviceAsCameraMode;
            final NavigationAPI navAPI = getScarpedApp().getNavigationAPI();
            navAPI.fixCameraAtTerrainHeight(deviceAsCameraMode);
            navAPI.setPhoneAsCameraMode(deviceAsCameraMode);
        }
    }

    public boolean getDeviceAsCameraMode() {
        return mDeviceAsCameraMode;
    }

    @Override
    public void onTrackSampleAdded(int trackIndex, TrackSample trackSample) {
        // Track listeners are held by strong references, unlike the weak lists, so each stays
        // reachable while it is in the list.
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTrackSampleAdded(trackIndex, trackSample);
        }
    }

    @Override
    public void onTrackSamplesAdded(int trackIndex, TrackSamplesArray trackSamples) {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTrackSamplesAdded(trackIndex, trackSamples);
        }
    }

    @Override
    public void onTracksChanged() {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTracksChanged();
        }
    }

    @Override
    public void onTrackAdded(int trackIndex) {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTrackAdded(trackIndex);
        }
    }

    @Override
    public void onTrackRemoved(int trackIndex) {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTrackRemoved(trackIndex);
        }
    }

    @Override
    public void onTrackMetaDataChanged(int trackIndex) {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTrackMetaDataChanged(trackIndex);
        }
    }

    @Override
    public void onTracksImageRenderingChanged() {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTracksImageRenderingChanged();
        }
    }

    public boolean registerMultiLiveTrackingStartedListener(IMultiLiveTrackingState callback) {
        // findInWeakRefArray gives a negative index when the callback is absent. A callback
        // already in the list is not added again, and false is returned.
        int listenerIndex = CommonUtils.findInWeakRefArray(callback, mMultiLiveTrackingStateListeners);
        if(listenerIndex < 0) {
            mMultiLiveTrackingStateListeners.add(new WeakReference<IMultiLiveTrackingState>(callback));
            return true;
        }
        return false;
    }

    public boolean unregisterMultiLiveTrackingStartedListener(IMultiLiveTrackingState callback) {
        int listenerIndex = CommonUtils.findInWeakRefArray(callback, mMultiLiveTrackingStateListeners);
        if(listenerIndex >= 0) {
            mMultiLiveTrackingStateListeners.remove(listenerIndex);
            return true;
        }
        return false;
    }

    @Override
    public void onMultiLiveTrackingStarted() {
        XLContentUtils.onMultiLiveTrackingStarted();
        // Cleared references are pruned from the state list before notifying.
        // mMultiLiveTrackingListeners is not pruned here, and its cleared entries are skipped.
        CommonUtils.expurgeWeakRefArray(mMultiLiveTrackingStateListeners);
        for (WeakReference<IMultiLiveTrackingState> mMultiLiveTrackingStateListener : mMultiLiveTrackingStateListeners) {
            IMultiLiveTrackingState listener = mMultiLiveTrackingStateListener.get();
            if (listener != null) {
                listener.onMultiLiveTrackingStarted();
            }
        }
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingStarted();
            }
        }
    }

    @Override
    public void onMultiLiveTrackingStopped() {
        XLContentUtils.onMultiLiveTrackingStopped();
        CommonUtils.expurgeWeakRefArray(mMultiLiveTrackingStateListeners);
        for (WeakReference<IMultiLiveTrackingState> mMultiLiveTrackingStateListener : mMultiLiveTrackingStateListeners) {
            IMultiLiveTrackingState listener = mMultiLiveTrackingStateListener.get();
            if (listener != null) {
                listener.onMultiLiveTrackingStopped();
            }
        }
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingStopped();
            }
        }
    }

    @Override
    public void onMultiLiveTrackingLogin() {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingLogin();
            }
        }
    }

    @Override
    public void onMultiLiveTrackingLogout() {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingLogout();
            }
        }
    }

    @Override
    public void onMultiLiveTrackingInvitationReceived(final long uid, final String name) {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingInvitationReceived(uid, name);
            }
        }
        // The foreground activity and API are captured on the calling thread before the dialog is
        // built on the main thread.
        final RMActivity foregroundActivity = RMActivity.getForegroundActivity();
        final TrackManagerAPI trackManagerAPI = getScarpedApp().getTrackManagerAPI();
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (foregroundActivity == null) {
                    return;
                }
                Builder alertDialogBuilder = new Builder(foregroundActivity);
                alertDialogBuilder.setTitle(CommonUtils.translateString("mlt_friend_invitation_received_title"));
                alertDialogBuilder.setMessage(String.format(CommonUtils.translateString("mlt_friend_invitation_received_message"), name));
                alertDialogBuilder.setPositiveButton(CommonUtils.translateString("okLabel"),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whether tracking is active is checked when the button is clicked, not
                        // when the invitation arrived. If tracking has stopped in between, the
                        // user only gets a message.
                        if(trackManagerAPI != null && trackManagerAPI.isMultiLiveTrackingActive()) {
                            trackManagerAPI.sendMLTFriendAccept(uid);
                        } else {
                            CommonUtils.presentMessage("mlt_friend_invitation_not_handled");
                        }
                    }
                });
                alertDialogBuilder.setNegativeButton(CommonUtils.translateString("Cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(trackManagerAPI != null && trackManagerAPI.isMultiLiveTrackingActive()) {
                            trackManagerAPI.sendMLTFriendDelete(uid);
                        } else {
                            CommonUtils.presentMessage("mlt_friend_invitation_not_handled");
                        }
                    }
                });
                // Not cancelable, so the dialog closes only through accept or delete.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.show();
            }
        });
    }

    @Override
    public void onMultiLiveTrackingDeletedByFriend(String friendName) {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingDeletedByFriend(friendName);
            }
        }
        // After the listeners are called, the user sees a message and the friend-list-changed
        // callback also fires. Listeners therefore get two callbacks for one deletion.
        CommonUtils.presentMessage(String.format(CommonUtils.translateString("mlt_deleted_by_friend"), friendName));
        onMultiLiveTrackingFriendListChanged();
    }

    @Override
    public void onMultiLiveTrackingFriendListChanged() {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingFriendListChanged();
            }
        }
    }

    @Override
    public void onMultiLiveTrackingError(long uid, String errorMessage) {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingError(uid, errorMessage);
            }
        }
    }

    @Override
    public void onRegistrationResult(final RegistrationResult result) {
        // Results are posted to the UI handler, so listeners run on the main thread whatever
        // thread delivered the result.
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onRegistrationResult(result);
                }
            }
        });
    }

    @Override
    public void onLoginResult(final LoginResult result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onLoginResult(result);
                }
            }
        });
    }

    @Override
    public void onLogoutResult(final ActionResult result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onLogoutResult(result);
                }
            }
        });
    }

    @Override
    public void onResetResult(final ResetResult result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onResetResult(result);
                }
            }
        });
    }

    @Override
    public void onLoggedInResult(final LoggedInState result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onLoggedInResult(result);
                }
            }
        });
    }

    @Override
    public void onUIDActionResponse(final UIDActionResponse result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onUIDActionResponse(result);
                }
            }
        });
    }

    @Override
    public void onGroupActionResponse(final GroupActionResponse result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onGroupActionResponse(result);
                }
            }
        });
    }

    @Override
    public void onGroupsActionResponse(final GroupsActionResponse result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onGroupsActionResponse(result);
                }
            }
        });
    }

    @Override
    public void onSendPositionResponse(final ActionResponse response) {
        // The listeners are invoked on the UI thread, whatever thread the response arrived on. The
        // list is read when the runnable runs, not when the response arrives.
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onSendPositionResponse(response);
            }
        });
    }


    @Override
    public void onUpdatePositionsResponse(final long totalNextCheckTimestamp) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onUpdatePositionsResponse(totalNextCheckTimestamp);
            }
        });
    }


    @Override
    public void onTrackRemovalResponse(final ActionResult response) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onTrackRemovalResponse(response);
            }
        });
    }


    @Override
    public void onShareTrackResponse(final ShareActionResponse response) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onShareTrackResponse(response);
            }
        });
    }


    @Override
    public void onRetrieveSharesResponse(final GetSharesResponse response) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onRetrieveSharesResponse(response);
            }
        });
    }


    @Override
    public void onUpdateShareResponse(final UpdateShareActionResponse response) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onUpdateShareResponse(response);
            }
        });

    }


    @Override
    public void onChangeProfileDataResult(final ChangeDataResult response) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onChangeProfileDataResult(response);
            }
        });
    }


    public boolean registerMultiLiveTrackingListener(IMultiLiveTrackingCallback multiLiveTrackingCallback) {
        // Registration is idempotent. A callback that is already present returns false, and the
        // listeners are started only for a new registration.
        if (CommonUtils.findInWeakRefArray(multiLiveTrackingCallback, mMultiLiveTrackingListeners) < 0) {
            mMultiLiveTrackingListeners.add(new WeakReference<IMultiLiveTrackingCallback>(multiLiveTrackingCallback));
            startMultiLiveTrackingListeners();
            return true;
        }
        return false;
    }


    public boolean unregisterMultiLiveTrackingListener(IMultiLiveTrackingCallback multiLiveTrackingCallback) {
        final int index = CommonUtils.findInWeakRefArray(multiLiveTrackingCallback, mMultiLiveTrackingListeners);
        if (index >= 0) {
            mMultiLiveTrackingListeners.remove(index);
            return true;
        }
        return false;
    }


    @Override
    public void onMultiLiveTrackingUserAdded(long userId) {
        for (int i = 0; i < mMultiLiveTrackingListeners.size(); i++) {
            IMultiLiveTrackingCallback cbl = mMultiLiveTrackingListeners.get(i).get();
            if (cbl == null) {
                // A listener that has been collected is dropped by moving the last entry into its
                // slot and removing the tail, so removal costs O(1) but listener order is not
                // kept. Stepping i back makes the loop visit the entry that was swapped in.
                Collections.swap(mMultiLiveTrackingListeners, i, mMultiLiveTrackingListeners.size() - 1);
                mMultiLiveTrackingListeners.remove(mMultiLiveTrackingListeners.size() - 1);
                --i;
            } else {
                cbl.onMultiLiveTrackingUserAdded(userId);
            }
        }
    }


    @Override
    public void onMultiLiveTrackingUserLost(long userId) {
        for (int i = 0; i < mMultiLiveTrackingListeners.size(); i++) {
            IMultiLiveTrackingCallback cbl = mMultiLiveTrackingListeners.get(i).get();
            if (cbl == null) {
                Collections.swap(mMultiLiveTrackingListeners, i, mMultiLiveTrackingListeners.size() - 1);
                mMultiLiveTrackingListeners.remove(mMultiLiveTrackingListeners.size() - 1);
                --i;
            } else {
                cbl.onMultiLiveTrackingUserLost(userId);
            }
        }
    }


    @Override
    public void onMultiLiveTrackingUserChanged(long userId) {
        for (int i = 0; i < mMultiLiveTrackingListeners.size(); i++) {
            IMultiLiveTrackingCallback cbl = mMultiLiveTrackingListeners.get(i).get();
            if (cbl == null) {
                Collections.swap(mMultiLiveTrackingListeners, i, mMultiLiveTrackingListeners.size() - 1);
                mMultiLiveTrackingListeners.remove(mMultiLiveTrackingListeners.size() - 1);
                --i;
            } else {
                cbl.onMultiLiveTrackingUserChanged(userId);
            }
        }
    }


    @Override
    public void onEventsUpdated() {
        // Cleared weak references are skipped but left in the list. A listener must not register
        // or unregister from inside the callback. The for-each iterator would then throw
        // ConcurrentModificationException.
        for (WeakReference<IBerchtesgadenServerRequestsCallback> listenerRef : mBerchtesgadenServerRequestsListeners) {
            IBerchtesgadenServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onEventsUpdated();
            }
        }
    }


    @Override
    public void onPathConditionsUpdated() {
        for (WeakReference<IBerchtesgadenServerRequestsCallback> listenerRef : mBerchtesgadenServerRequestsListeners) {
            IBerchtesgadenServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onPathConditionsUpdated();
            }
        }
    }


    @Override
    public void onToursListUpdated(KomootServerRequests.ResultBase result, ArrayList<Integer> tourIds) {
        // Codes of 400 and above show the server's error message, but the listeners are still
        // notified with the same result.
        if (result.getCode() >= 400) {
            CommonUtils.presentMessage(result.getErrorMessage(), true);
        }

        for (WeakReference<IKomootServerRequestsCallback> listenerRef : mKomootServerRequestsListeners) {
            IKomootServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onToursListUpdated(result, tourIds);
            }
        }
    }


    @Override
    public void onCompleteTourDownload(KomootServerRequests.ResultBase result, int tourid) {
        if (result.getCode() >= 400) {
            // A 403 carrying the error string "TourLocked" gets a translated locked-tour message
            // instead of the raw server message.
            if (result.getCode() == 403 && "TourLocked".equals(result.getErrorString())) {
                CommonUtils.presentMessage(CommonUtils.translateString("messageLockedKomootTour"), true);
            } else {
                CommonUtils.presentMessage(result.getErrorMessage(), true);
            }
        }

        for (WeakReference<IKomootServerRequestsCallback> listenerRef : mKomootServerRequestsListeners) {
            IKomootServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onCompleteTourDownload(result, tourid);
            }
        }
    }


    @Override
    public void onCompleteTourUpload(KomootServerRequests.ResultBase result, int localContextNumber) {
        TrackManagerAPI tmAPI = getScarpedApp().getTrackManagerAPI();

        if (result.getCode() >= 400) {
            CommonUtils.presentMessage(result.getErrorMessage(), true);
        } else if (result.getCode() == 0) {
            CommonUtils.presentMessage(String.format(CommonUtils.translateString("komootUploadFailed"), tmAPI.getName(localContextNumber)), true);
        } else {
            CommonUtils.showStyledToast(getContext(), String.format(CommonUtils.translateString("komootUploadSuccessful"), tmAPI.getName(localContextNumber)), Toast.LENGTH_LONG);
        }

        for (WeakReference<IKomootServerRequestsCallback> listenerRef : mKomootServerRequestsListeners) {
            IKomootServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onCompleteTourUpload(result, localContextNumber);
            }
        }
    }


    @Override
    public void onFileUpdateCheckComplete(String fileName, NetworkFileUpdateCheckResult fileUpdateCheckResult) {
        // Updates are downloaded only on Wi-Fi. Every check result except FileDoesNotExist and
        // FileUpToDate triggers a download. The URL uses only the file's last path component,
        // while the file is saved to the full path given.
        if (getCurrentNetworkState() == RMNetworkReceiver.STATE.WIFI_CONNECTED) {
            if (fileUpdateCheckResult != NetworkFileUpdateCheckResult.FileDoesNotExist && fileUpdateCheckResult != NetworkFileUpdateCheckResult.FileUpToDate) {
                NetworkDownloads.downloadFile(Downloads.getURL(new File(fileName).getName()), fileName);
            }
        }
    }


    public boolean registerShapeLayerStateListener(IShapeLayerStateCallback listener) {
        // Null and duplicates are rejected. These listeners are held strongly, so each one stays
        // referenced until it is unregistered.
        if (listener != null && !mShapeLayerStateListeners.contains(listener)) {
            mShapeLayerStateListeners.add(listener);
            return true;
        }
        return false;
    }

    public boolean unregisterShapeLayerStateListener(IShapeLayerStateCallback listener) {
        if (listener != null)
            return mShapeLayerStateListeners.remove(listener);
        return false;
    }

    /**
     * Delegates to all registered IShapeLayerStateCallback that shape layer state has changed.
     */
    @Override
    public void onShapeLayersChanged() {
        // Listeners run on the main thread regardless of the calling thread.
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IShapeLayerStateCallback listener : mShapeLayerStateListeners) {
                    listener.onShapeLayersChanged();
                }
            }
        });
    }


    @Override
    public void onWeatherUpdatedForRegion(long regionId) {
        for (WeakReference<ISkiAmadeWeatherServerRequestsCallback> listenerRef : mSkiAmadeWeatherServerRequestsListeners) {
            ISkiAmadeWeatherServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onWeatherUpdatedForRegion(regionId);
            }
        }
    }


    public View getSplashSyncPersistentsProgressGroup() {
        // Returns null when no splash sync progress is being shown.
        return mSplashSyncProgressUpdates != null ? mSplashSyncProgressUpdates.getSyncProgressGroup() : null;
    }


    /**
     * Recomputes pro and semi pro from the current inventory. The flags and stored tokens are
     * cleared first, so a purchase that is no longer present stops granting access. With no
     * inventory, or in the alpha version, nothing is cleared. Pro is only switched on there.
     */
    private void updateProVersionState() {
        if (mInventory != null && !isAlphaVersion()) {
            PreferenceKeys.remove(PreferenceKeys.ProVersionPurchaseToken);
            mProVersion = false;
            PreferenceKeys.remove(PreferenceKeys.SemiProVersionPurchaseToken);
            mSemiProVersion = false;

            final GregorianCalendar endDate = new GregorianCalendar();
            endDate.set(2018, Calendar.AUGUST, 1);
            for (Purchase p : mInventory.getPurchaseMap().values()) {
                // A purchase state of 0 means purchased. Other states are skipped.
                if (p.getPurchaseState() == 0) { // 0: purchased
                    if (p.getSku().equals(SKU_PRO)) {
                        mProVersionPurchaseToken = p.getToken();
                        mProVersion = true;
                        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, mProVersionPurchaseToken);
                    } else if (p.getSku().startsWith("de.jalmetix.consumable_")) {
                        // The SKU suffix gives a length in days, which is turned into milliseconds
                        // in float and then cast to long. For example, 30 days gives 30 * 24 * 60
                        // * 60 * 1000 = 2,592,000,000 ms.
                        final long duration = (long) (Utils.convertSKUSuffixToDays(p.getSku().replace("de.jalmetix.consumable_", "")) * 24f * 60f * 60f * 1000f);
                        // A consumable counts as expired once its purchase time is more than
                        // duration before now. Expired ones are consumed and do not grant pro, and
                        // the result of the consume is ignored.
                        if (p.getPurchaseTime() < (new Date().getTime() - duration)) {
                            // expired consumable, consume it
                            mHelper.consumeAsync(p, new IabHelper.OnConsumeFinishedListener() {
                                @Override
                                public void onConsumeFinished(Purchase purchase, IabResult result) {
                                }
                            });
                        } else {
                            mProVersionPurchaseToken = p.getToken();
                            mProVersion = true;
                            PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, p.getToken());
                            // The break stops the scan, so purchases later in the map are not
                            // checked once an active consumable is found. That includes any semi
                            // pro purchase that would come later.
                            break;
                        }
                    } else if (p.getSku().startsWith("subscription_")) {
                        mProVersionPurchaseToken = p.getToken();
                        mProVersion = true;
                        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, p.getToken());
                        // As with consumables, an active subscription ends the scan. A plain
                        // SKU_PRO purchase does not break, so the scan goes on after it.
                        break;
                    } else { // any other purchased SKU counts as semi pro
                        if (!purchaseToSubscriptionDialogshown && !PreferenceKeys.get(PreferenceKeys.PurchasesToSubscriptionDisclaimerAlreadyShown) && Config.INAPP_PURCHASES_USE_SUBSCRIPTIONS) {
                            purchaseToSubscriptionDialogshown = true;
                            CommonUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (RMActivity.getForegroundActivity() == null) {
                                        // No activity is in the foreground yet, so the same
                                        // runnable is posted again after 100 ms. It keeps retrying
                                        // until an activity exists to host the dialog.
                                        CommonUtils.runOnMainThread(this, 100L);
                                    } else {
                                        final Context ctxt = RMActivity.getForegroundActivity();


                                        final Builder builder = new Builder(ctxt, R.style.MyAlertDialogTheme);
                                        final LinearLayout l = new LinearLayout(ctxt);
                                        l.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        final TextView t = new TextView(ctxt);
                                        t.setTextColor(ctxt.getResources().getColor(R.color.text_dialog));
                                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        final int pxPadding = (int) CommonUtils.convertDpToPixel(15f);
                                        params.setMargins(pxPadding, pxPadding, pxPadding, pxPadding);
                                        t.setLayoutParams(params);
                                        t.setText(Html.fromHtml(CommonUtils.translateString("disclaimer_html_purchases_to_subscriptions")));
                                        l.addView(t);

                                        builder.setView(l);
                                        builder.setNegativeButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                PreferenceKeys.put(PreferenceKeys.PurchasesToSubscriptionDisclaimerAlreadyShown, true);
                                            }
                                        });
                                        builder.setPositiveButton(CommonUtils.translateString("WriteToSupport"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogArg1, int arg1) {
                                                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@vendor.example"));
                                                email.putExtra(Intent.EXTRA_SUBJECT, getApplicationLabel());
                                                ctxt.startActivity(Intent.createChooser(email, CommonUtils.translateString("WriteToSupport")));
                                                PreferenceKeys.put(PreferenceKeys.PurchasesToSubscriptionDisclaimerAlreadyShown, true);
                                            }
                                        });
                                        builder.show();
                                    }

                                }
                            });
                        }

                        mSemiProVersionPurchaseToken = p.getToken();
                        mSemiProVersion = true;
                        PreferenceKeys.put(PreferenceKeys.SemiProVersionPurchaseToken, mSemiProVersionPurchaseToken);

                        // compareTo <= 0 means "now" is on or before endDate.
                        if (new Date().compareTo(endDate.getTime()) <= 0) {
                            mProVersionPurchaseToken = p.getToken();
                            mProVersion = true;
                            PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, mProVersionPurchaseToken);
                        }
                    }
                }
            }
        } else {
            // The alpha version, or a build without the pro purchase, always gets pro without
            // consulting the inventory.
            if (isAlphaVersion() || !Config.HAS_PRO_VERSION_PURCHASE) mProVersion = true;
        }

        // Each region entry maps a key to an expiry date. Any entry that expires in the future
        // grants pro, and its key is kept as the token. If several are valid, the last one in the
        // map's iteration order wins.
        if (mProVersion == false) { // check the region entries that are still valid
            for (Map.Entry<String, Date> e : mPRegions.entrySet()) {
                if (e.getValue().compareTo(new Date()) > 0) {
                    mProVersion = true;
                    mProVersionPurchaseToken = e.getKey();
                }
            }
        }

        // This must run after both flags are final, because it derives the feature activation from
        // them.
        calculateFullFeatureActivation();
    }


    /**
     * Compares only the SKUs listed in mSKUs. Details that are the same reference, including both
     * being null, skip the purchase check. Purchases are compared by reference and prices by their
     * string.
     */
    private boolean equals(Inventory i1, Inventory i2) {
        if (i1 == i2) return true;
        if (i1 == null || i2 == null) return false;
        for (String skuId : mSKUs) {
            SkuDetails sd1 = i1.getSkuDetails(skuId);
            SkuDetails sd2 = i2.getSkuDetails(skuId);
            Purchase p1 = i1.getPurchase(skuId);
            Purchase p2 = i2.getPurchase(skuId);
            if (sd1 == sd2) continue;
            if (sd1 == null || sd2 == null) return false;
            if (p1 != p2) return false;
            if (!sd1.getPrice().equals(sd2.getPrice())) return false;
        }
        return true;
    }


    public Inventory getInventory() {
        // Reads the inventory under mInventoryMutex so that callers see a complete assignment.
        synchronized (mInventoryMutex) {
            return mInventory;
        }
    }

	public boolean isPro()
	{
		return mProVersion;
	}

	public boolean isSemiPro()
	{
		return mProVersion || mSemiProVersion;
	}

	public static ScarpedApp getInstance()
	{
		return sInstance;
	}
	public ScarpedApplication getScarpedApp()
	{
		return mScarpedApp;
	}

	@Override
	public Display getDisplay()
	{
		return mDisplay;
	}

	public FilterExpression getFilterExpression()
	{
		return mFilterExpression;
	}

	public void setFilterExpression(FilterExpression filterExpression)
	{
		mFilterExpression = filterExpression;
	}

	public FlyToInformation getFlyToInfo()
	{
		return mFlyTo;
	}

	public FlyToInformation getLastFlyToInfo()
	{
		return mLastFlyTo;
	}

	public void setFlyToInfo(FlyToInformation flyToInfo)
	{
		mFlyTo = flyToInfo;
		if (flyToInfo != null)
		{
			mLastFlyTo = flyToInfo;
		}
	}

	@Deprecated
	public void setGPSOverrideEnabled(boolean enabled)
	{
		mGPSOverrideEnabled = enabled;
	}
	
	@Deprecated
	public boolean isGPSOverrideEnabled()
	{
		return mGPSOverrideEnabled;
	}
	
	@Deprecated
	public boolean getGPSOverrideEnabled()
	{
		return mGPSOverrideEnabled;
	}

	public void setMockVector(double[] mockPos)
	{
		mMockVector = mockPos;
	}

	public double[] getMockVector()
	{
		return mMockVector;
	}

	public void setGLView(GLView view)
	{
		mGLView = view;
	}

	public GLView getGLView()
	{
		return mGLView;
	}

	public void setLastShapeObject(BigInteger shapeID)
	{
		if (mLastShapeObject != null)
		{
			mScarpedApp.getScarpedRendererAPI().disableShapeRenderable(mLastShapeObject);
			mLastShapeObject = null;
		}
		if (shapeID != null)
		{
			BigInteger sid = mScarpedApp.getShapeDatabaseAPI().getShapeRenderableIDFromShapeID(shapeID);
			if (!mScarpedApp.getScarpedRendererAPI().isShapeRenderableEnabled(sid))
			{
				mScarpedApp.getScarpedRendererAPI().enableShapeRenderable(sid);
				mLastShapeObject = sid;
			}
		}
	}

	public BigInteger getLastShapeObject()
	{
		return mLastShapeObject;
	}

	@Override
	public void onCreate()
	{
		Log.e(TAG, "onCreate()");
		super.onCreate();
		sInstance = this;

		//Initialize Custom Font
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
				.setDefaultFontPath("fonts/default.otf")
				.setDefaultBoldFontPath("fonts/default-bold.otf")
				.setDefaultItalicFontPath("fonts/default-italic.otf")
				.setDefaultBoldItalicFontPath("fonts/default-bold-italic.otf")
				.setFontAttrId(R.attr.fontPath)
				.build());

        PreferenceKeys.initialize(this);

        if (PreferenceKeys.get(PreferenceKeys.FirstAppStartTime) == 0) {
            PreferenceKeys.put(PreferenceKeys.FirstAppStartTime, new Date().getTime());
        }

		PreferenceKeys.put(PreferenceKeys.AppStartsCounter, PreferenceKeys.get(PreferenceKeys.AppStartsCounter) + 1);

		mOrientationEventListener = new OrientationEventListener(this);

		RMNetworkReceiver.setContext(this);
		registerActivityLifecycleCallbacks(this);

		mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        CommonUtils.mPrefsSetter(mPrefs);

        // Allow overwriting config parameters via preferences
        Config.ACCEPT_EVERY_SINGLE_SAMPLE &= mPrefs.getBoolean("ACCEPT_EVERY_SINGLE_SAMPLE", PreferenceKeys.AcceptEverySingleSampleDefaultValue);

		// Network connectivity receiver
		mNetworkReceiver = new RMNetworkReceiver( this);


        SKU_PRO = getString(R.string.pro_version_SKU);

        if (Config.USE_FIREBASE_ANALYTICS)
        {
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            setTrackingEnabled(PreferenceKeys.get(PreferenceKeys.TrackUsageStatistics)
                    && PreferenceKeys.getBooleanPreference("ALLOW_GOOGLE_ANALYTICS_TRACKING", PreferenceKeys.AllowGATrackingDefaultValue));
        }
        else {
            // Initialize the Google Analytics tracker.
            GoogleAnalytics.getInstance(this).setAppOptOut(!PreferenceKeys.get(PreferenceKeys.TrackUsageStatistics) ||
                    !PreferenceKeys.getBooleanPreference("ALLOW_GOOGLE_ANALYTICS_TRACKING", PreferenceKeys.AllowGATrackingDefaultValue));
            analyticsTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
            analyticsTracker.enableAutoActivityTracking(getResources().getBoolean(R.bool.ga_autoActivityTracking));
            analyticsTracker.enableExceptionReporting(getResources().getBoolean(R.bool.ga_reportUncaughtExceptions));
        }

        DUMMY_POINT = new double[] { PreferenceKeys.getFloatFromResources(R.dimen.mock_position_lat), PreferenceKeys.getFloatFromResources(R.dimen.mock_position_lon) };

		PACKAGE_NAME = getPackageName();


        // Initialize Sensormanager
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		// Find the sensors we're interested in
		mSensorAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		mSensorRotation = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        // Track the session creation.
        TrackSessionCreation();

        mRunInit.run();

		// Listen to network download requests
		NetworkDownloads.registerRequestListener(this);
	}

	public Tracker getAnalyticsTracker()
	{
		return analyticsTracker;
	}

	/**
	 * Enable or disable Firebase Analytics collection.
	 * @param enabled true if tracking shall be enabled, false otherwise.
	 */
    public void setTrackingEnabled(boolean enabled) {
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
    }

    public void setScreenNameForTracker(Activity activity, String screenTitle)
    {
        mFirebaseAnalytics.setCurrentScreen(activity, screenTitle, null /* class override */);
    }

    protected void initializeInstance()
    {
        File oldPath = new File("/mnt/sdcard/jalmetix/Zugspitze Sommer");
        if(oldPath.exists()) {
            File newPath = new File("/mnt/sdcard/Android/data/de.jalmetix.zugspitze/cache");
            newPath.mkdirs();
            File oldAssets = new File(oldPath, "assets");
            File newAssets = new File(newPath, "assets");
            oldAssets.renameTo(newAssets);
            File oldNetCache = new File(oldPath, "netcache");
            File newNetCache = new File(newPath, "netcache");
            oldNetCache.renameTo(newNetCache);
            File oldFiles = oldNetCache.getParentFile();
            File newFiles = new File(newPath.getParentFile(), "files");
            oldFiles.renameTo(newFiles);
        }

        AndroidJNIGlue.nativeSetAndroidApplicationContext(getApplicationContext());

		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getApplicationContext()));

		Fabric.with(this, new Crashlytics());

		// Restore ProVersion state
		mProVersionPurchaseToken = PreferenceKeys.get(PreferenceKeys.ProVersionPurchaseToken);
		mProVersion = !mProVersionPurchaseToken.equals(PreferenceKeys.ProVersionPurchaseToken.defaultValue) || isAlphaVersion();
        if (!mProVersion) {
            mSemiProVersionPurchaseToken = PreferenceKeys.get(PreferenceKeys.SemiProVersionPurchaseToken);
            mSemiProVersion = !mSemiProVersionPurchaseToken.equals(PreferenceKeys.SemiProVersionPurchaseToken.defaultValue);
        }
        updateProVersionState();

		// Restore our known PRegions
        Set<String> pregions = mPrefs.getStringSet("PREGIONS", PreferenceKeys.PRegionsDefaultValue);
        Date pregionsTimestamp = new Date(mPrefs.getLong("PREGIONS_TS", 0));
		if (new Date().compareTo(pregionsTimestamp) > 0)
		{
			// Pregion validity expired
			pregions.clear();
            mPrefs.edit().putStringSet("PREGIONS", pregions).apply();
        } else
		{
			synchronized (mPRegions)
			{
				for (String s : pregions)
					mPRegions.put(s, pregionsTimestamp);
			}
        }

		mScarpedApp = ScarpedApplicationSingletonWrapper.scarpedApplication();

        mScarpedApp.enableDebugMessages(mDebugMode);

        boolean isConnected = isConnectionEstablished(false); 
		if (isConnected && mNetworkReceiver.getCurrentState() == RMNetworkReceiver.STATE.MOBILE_CONNECTED)
		{
			mInitState = InitializationState.Interrupted;
		} else
		{
			finalizeInitialization(isConnected);
		}

	}

	public void queryInventoryAsync()
	{
		if (ScarpedApplicationSingletonWrapper.isAPIStartupDone())
		{
			synchronized (mHelperSetup)
			{
				if (mHelperSetup)
				{
					synchronized (mHelperAsyncInProgress)
					{
						if (!mHelperAsyncInProgress)
						{
							if (mInventory == null)
							{
								mHelperAsyncInProgress = true;
								mHelper.queryInventoryAsync(true, getSKUs(),
										getSubSKUs(), mGotInventoryListener);
							}
						}
					}
				} else if (!mHelperSetup)
					runIABSetup();
			}
		}
	}

	private void runIABSetup()
	{
		if (Config.ENABLED_INAPP_PURCHASES)
		{
			synchronized (mIABSetupRunning)
			{
				if (!mIABSetupRunning && !mHelperSetup)
				{
					// Store public key per app package; without a key, purchase verification is skipped
					String base64EncodedPublicKey = null;
					if (PACKAGE_NAME.equals("de.jalmetix.everest"))
						base64EncodedPublicKey = "GOOGLE_PLAY_PUBLIC_KEY_PLACEHOLDER_1";
					else if (PACKAGE_NAME.equals("de.jalmetix.alpen"))
						base64EncodedPublicKey = "GOOGLE_PLAY_PUBLIC_KEY_PLACEHOLDER_2";

					OpenIabHelper.Options.Builder builder = new OpenIabHelper.Options.Builder();
					if (base64EncodedPublicKey == null)
					{
						builder.setVerifyMode(1);
					} else
					{
						builder.setVerifyMode(0);
						builder.addStoreKey("com.google.play", base64EncodedPublicKey);
					}
					builder.setStoreSearchStrategy(1).addAvailableStoreNames("com.google.play");
					mHelper = new OpenIabHelper(this, builder.build());
					mIABSetupRunning = true;
					mHelper.startSetup(mIABSetupFinishedListener);
				}
			}
		}
	}

	public OpenIabHelper getIabHelper()
	{
		return mHelper;
	}

	boolean verifyDeveloperPayload(Purchase p)
	{
		p.getDeveloperPayload();
		return true;
	}

	public void purchaseItem(Activity returnActivity, String SKU)
	{
		if (mInventory != null)
		{
			SkuDetails d = mInventory.getSkuDetails(SKU);
			if (d != null)
			{
				if (d.getType().equals("inapp"))
				{
					mPurchaseActivity = returnActivity;
					mHelper.launchPurchaseFlow(returnActivity, SKU, 1, mPurchaseFinishedListener, "");
				} else if (d.getType().equals("subs"))
				{
					mHelper.launchSubscriptionPurchaseFlow(returnActivity, SKU, 1, mPurchaseFinishedListener, "");
				}
			}
		}
	}

	public ArrayList<String> getSKUs()
	{
		if (mSKUs == null)
			mSKUs = new ArrayList<String>();

		synchronized (mSKUs)
		{
			if (mSKUs.size() == 0)
			{
				String packageName = getApplicationContext().getPackageName();

				if (!SKU_PRO.isEmpty())
				{
					mSKUs.add(SKU_PRO);
				} else
				{
					// Make sure we only grab SKUs that are available if we're
					// already running.
					if (initCompleted())
					{
						if (packageName.equals("de.jalmetix.alpen"))
						{
							DynamicRegionsAPI dynamicRegionsAPI = getScarpedApp().getDynamicRegionsAPI();
							for(int i = 0; i < dynamicRegionsAPI.getRegionCount(); ++i)
								mSKUs.add(getSKUForRegion(i));
						}
						if (!mSKUs.contains("kitzbuehel"))
							mSKUs.add("kitzbuehel");

						// Add the virtual sku to the store mapping so we can use it
						// when purchasing and querying the inventory.
						for (String s : mSKUs)
							OpenIabHelper.mapSku(s, OpenIabHelper.NAME_GOOGLE, createAndroidSKU(s));
					}
				}
			}
		}
		return mSKUs;
	}

	public ArrayList<String> getSubSKUs()
	{
		if (mSubSKUs == null)
			mSubSKUs = new ArrayList<String>();

		synchronized (mSubSKUs)
		{
			if (mSubSKUs.size() == 0)
			{
				mSubSKUs.add(getSubscriptionSKU("weekly"));
				mSubSKUs.add(getSubscriptionSKU("monthly"));
				mSubSKUs.add(getSubscriptionSKU("yearly"));
			}
		}
		return mSubSKUs;
	}

	public static String getSubscriptionSKU(String type)
	{
		int version = getInstance().getScarpedApp().getSubscriptionCount(type);
		return "subscription_" + type + (version > 1 ? "_" + Integer.toString(version - 1) : "");
	}

	public boolean initStarted()
	{
		return mInitState != InitializationState.NotStarted;
	}
	public boolean initInterrupted()
	{
		return mInitState == InitializationState.Interrupted;
	}
	public boolean initCompleted()
	{
		return mInitState == InitializationState.Completed;
	}

	public RMRenderableInfosAPI getRenderableInfosAPI()
	{
		return mRenderableInfos;
	}

	public void createShapeIcon(Integer resourceID, Intent intentToSet, float screenXCoord, float Shapeid, String iconAssetName, String nameAssetName,
			String markerPointerAssetName, String highlightIconAssetName, String highlightedNameAssetName, float pointMarkerScale, float iconScale, float nameScale,
			float heightOverScor, int staticIcon, Vector4f color)
	{
		mRenderableInfos.createShapeIcon(resourceID, intentToSet, screenXCoord, Shapeid, iconAssetName, nameAssetName, markerPointerAssetName, highlightIconAssetName,
				highlightedNameAssetName, pointMarkerScale, iconScale, nameScale, heightOverScor, staticIcon, color);
	}

	public boolean removeShape(Integer resourceID)
	{
		return mRenderableInfos.removeShape(resourceID);
	}

	public void setExtraShapeLayerName(String name)
	{
		m_extraShapeLayerName = name;
	}

	public String getExtraShapeLayerName()
	{
		return m_extraShapeLayerName;
	}

    /**
     * This is the first initialization phase and runs only while initCompleted() is false, so
     * repeated calls afterwards do nothing. The state becomes Completed only after all steps
     * succeed, and only then is onInitCompleted called.
     */
    public void finalizeInitialization(boolean storedStateAvailable)
    {
        if (!initCompleted()) {
            mInitState = InitializationState.Started;

            mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            mDisplay.getMetrics(metrics);
            mSplashSyncProgressUpdates = new SplashSyncProgressUpdates();

            SubsystemParameters subsystemParameters = new SubsystemParameters();
            subsystemParameters.setM_proVersion(mProVersion);
            subsystemParameters.setCoverageStoragePaths(Utils.toStringArray(getExternalFilesDirectories("coverage")));
            // getExternalFilesDir(null) can return null when shared storage is unavailable, and
            // internal storage is used then. The base path is the parent of the files directory,
            // so ".../files" becomes the folder above it.
            if(getExternalFilesDir(null) != null)
                subsystemParameters.setBasePath(getExternalFilesDir(null).getParentFile().getAbsolutePath());
            else
                subsystemParameters.setBasePath(getFilesDir().getParentFile().getAbsolutePath());

            subsystemParameters.setDesiredLanguage(Utils.getLanguageCode());
            subsystemParameters.setM_initialRegion(PreferenceKeys.get(PreferenceKeys.LastActiveRegion));

            mScarpedApp.enableDebugMessages(false);
            // The engine starts with the default display's pixel size, always declared as Portrait
            // whatever the current rotation.
            mScarpedApp.startup(metrics.widthPixels, metrics.heightPixels, DisplayInformationAPI.DisplayOrientation.Portrait, subsystemParameters, storedStateAvailable, mSplashSyncProgressUpdates);

            /* Reset FOLLOW_USER_POS_NAVIGATION on every start */
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean("FOLLOW_USER_POS_NAVIGATION", false);
            editor.apply();
            mLastShapeObject = null;

            mMockVector = null;

            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The wake lock is only created here and not acquired. ON_AFTER_RELEASE keeps the
            // screen on briefly after release.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);

            Log.i(TAG, "Created Instance of ScarpedApplication (Display: " + mDisplay.getHeight() + "/" + mDisplay.getWidth() + "; Debug-Mode: " + mDebugMode + ")");

            calculateFullFeatureActivation();
            mInitState = InitializationState.Completed;
            onInitCompleted();
        }
    }

    /**
     * This is the second initialization phase. Later steps use the engine APIs and preferences
     * configured by the earlier ones, so the order matters.
     */
    public void onAPIPostInitialization()
    {
        // The fake user agent is fetched only once and kept if already set.
        if (RMWebView.USER_AGENT_FAKE == null)
            RMWebView.USER_AGENT_FAKE = getScarpedApp().getFakeUserAgentString();

        queryInventoryAsync();

        // Posted rather than called inline, so the location manager is set up on the UI thread.
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                initializeLocationManager();
            }
        });

        // Off WiFi, connecting and streaming follow the user's mobile-data preferences. On WiFi
        // neither is set here.
        if (! getCurrentNetworkState().equals(RMNetworkReceiver.STATE.WIFI_CONNECTED)) {
            DisplayInformationAPI displayInformation = ScarpedApp.getInstance().getScarpedApp().getDisplayInformationAPI();
            displayInformation.connectionsAllowed(PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile));
            displayInformation.streamingAllowed(PreferenceKeys.get(PreferenceKeys.StreamingOnMobile));
        }

        DialogTopoCoverageDownload.setup(ScarpedApp.getContext(), getScarpedApp());
        RMTopoDownloadsManager.Companion.setTilesDownloadLocations(ScarpedApp.getTilesDownloadLocations());
        RMTopoDownloadsManager.Companion.setTileServerStyleBaseURL(getScarpedApp().getTileServerStyleURL());

        ScarpedApplication scarpedApp = getScarpedApp();
        RMWebSourceTileLayer.Companion.setTileServerBaseString(ScarpedApp.getTileServerString());
        RMWebSourceTileLayer.Companion.setTileServerZoomLevels(scarpedApp.getTileServerZoomLevelMin(), scarpedApp.getTileServerZoomLevelMax());
        RMWebSourceTileLayer.Companion.setTileServerBoundaries(scarpedApp.getTileServerZoomTilesMinMax(), scarpedApp.getTileServerTilesMinX(),scarpedApp.getTileServerTilesMaxX(), scarpedApp.getTileServerTilesMinY(), scarpedApp.getTileServerTilesMaxY());

        RMTopoManager.Companion.setup(ScarpedApp.getContext(), getScarpedApp());

        MetGisWebSourceTileLayer.INSTANCE.setMetgisKey(scarpedApp.getMetgisKey());

        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Downloading is allowed on WiFi, or on any connection when DOWNLOAD_ON_MOBILE is
                // set. The listener is registered right after the initial state is pushed.
                onDownloadingAllowed(getCurrentNetworkState().equals(RMNetworkReceiver.STATE.WIFI_CONNECTED) || mPrefs.getBoolean("DOWNLOAD_ON_MOBILE", false));
                ScarpedApp.registerConnectionChangeListener(ScarpedApp.this);
                // Region outlines are read from disk on a background thread to keep the main
                // thread free.
                CommonUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogTopoCoverageDownload.setRegionNameToRegionRectMap(CommonUtils.getRegionNameToRegionRectMap(new File(getPersistentsPath() + "outlines/")));
                    }
                });
            }
        });
        Utils.init();

        if (Config.BERCHTESGADEN_SERVER_REQUESTS)
            BerchtesgadenUtils.start();

        if (Config.SKIAMADE)
            SkiAmadeUtils.start();

        if(Config.BERGWACHT)
            BWUtils.start();

        String language = Locale.getDefault().getLanguage();
        ScarpedApp.getInstance().getScarpedApp().getInternationalizationAPI().selectLanguage(language);

        ScarpedApp instance = ScarpedApp.getInstance();
        DynamicRegionsAPI dryapi = instance.getScarpedApp().getDynamicRegionsAPI();
        TrackManagerAPI trackManagerAPI = instance.getScarpedApp().getTrackManagerAPI();
        instance.getScarpedApp().getOfflineCoverageAPI().setOfflineCoverageDownloadListener(RMCoverages.sOfflineCoverageDownloadUpdates);

        // New tracks default to the newest filter smoother version the engine supports.
        trackManagerAPI.setDefaultFilterSmootherVersion(trackManagerAPI.getMaxSupportedFilterSmootherVersion());

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        // A track color is overridden only when its key is stored, so the 0xFF000000 fallback
        // never takes effect. The engine default stays otherwise.
        if (sharedPref.contains("COLOR_USER_TRACKING_TRACK"))
            trackManagerAPI.setUserTrackColor(CommonUtils.getColor(sharedPref.getInt("COLOR_USER_TRACKING_TRACK", 0xFF000000)));
        if (sharedPref.contains("COLOR_GPXIMPORT_TRACK"))
            trackManagerAPI.setGPXImportTrackColor(CommonUtils.getColor(sharedPref.getInt("COLOR_GPXIMPORT_TRACK", 0xFF000000)));
        if (sharedPref.contains("COLOR_SHARED_TRACK"))
            trackManagerAPI.setSharedTrackColor(CommonUtils.getColor(sharedPref.getInt("COLOR_SHARED_TRACK", 0xFF000000)));
        if (sharedPref.contains("COLOR_CURRENTLY_RECORDING_TRACK"))
            trackManagerAPI.setCurrentlyRecordingTrackColor(CommonUtils.getColor(sharedPref.getInt("COLOR_CURRENTLY_RECORDING_TRACK", 0xFF000000)));

        // Followed track and shape and the route-along shape are reset to invalid markers on every
        // start, and routing points are cleared.
        currentlyFollowedTrack = TrackManagerAPI.getInvalidTrackId();
        currentlyFollowedShape = PreferenceKeys.InvalidShapeID;
        sRouteAlongShape = PreferenceKeys.InvalidShapeID;
        RMRoutingOverlay.clearRoutingPoints();

        if (dryapi.getRegionCount() == 0) { // no dynamic regions: jump to the active region
            RegionSelectionAPI regionSelectionAPI = ScarpedApp.getInstance().getScarpedApp().getRegionSelectionAPI();
            long regionID = regionSelectionAPI.getActiveRegion();
            regionSelectionAPI.jumpToRegion(regionID);
        }

        Config.ACCEPT_EVERY_SINGLE_SAMPLE = sharedPref.getBoolean("ACCEPT_EVERY_SINGLE_SAMPLE", PreferenceKeys.AcceptEverySingleSampleDefaultValue);

        if (Config.ACTIVATE_INITIAL_REGION) {
            instance.activateInitialRegion();
        }

        // The splash progress reporter from the first phase is no longer needed after startup.
        mSplashSyncProgressUpdates = null;

        ScarpedApp.getInstance().getScarpedApp().getDisplayInformationAPI().setDPI(getResources().getDisplayMetrics().xdpi, getResources().getDisplayMetrics().ydpi);
        Log.i(TAG, "INITIAL SETTING - Device Resolution: " + getResources().getDisplayMetrics().xdpi + "/" + getResources().getDisplayMetrics().ydpi);
        // Balloons may take at most half the screen width, for example 540 px on a 1080 px wide
        // screen.
        BalloonOverlayView.Companion.setSMaxBalloonWidth(getResources().getDisplayMetrics().widthPixels / 2);
        Log.i(TAG, "INITAL SETTING - Max Balloon Size: "+ getResources().getDisplayMetrics().widthPixels / 2);
        Log.i(TAG, "INITIAL SETTING - Language: " + language);

        if(Config.SKIAMADE)
            getScarpedApp().getScarpedRendererAPI().setUserPositionLabel(CommonUtils.translateString("mlt_my_user_position_label"));

        // In MLT_INSAG_MODE multi-live tracking is forced on and persisted, even if the user
        // turned it off.
        if(Config.MLT_INSAG_MODE) {
            if (!sharedPref.getBoolean("MULTI_LIVE_TRACKING_ENABLED", PreferenceKeys.MultiLiveTrackingEnabledDefaultValue)) {
                sharedPref.edit().putBoolean("MULTI_LIVE_TRACKING_ENABLED", true).apply();
            }
        }

        if (sharedPref.getBoolean("MULTI_LIVE_TRACKING_ENABLED", PreferenceKeys.MultiLiveTrackingEnabledDefaultValue))
            restartMultiLiveTracking();

        // A recording still in progress gets its tracking service restarted as a foreground
        // service.
        if (RMTrackingService.isRecording()) {
            Intent trackingServiceIntent = new Intent(this, RMTrackingService.class);
            ContextCompat.startForegroundService(this, trackingServiceIntent);
        }

        ScarpedApp.getInstance().calculateFullFeatureActivation();

        //setup Coverage download locations.
        ScarpedApp.setCoverageDownloadLocations();

        // Each stored rendering setting is read and written back to push the saved state into the
        // engine.
        ScarpedApp.setOwnTracksRendering(ScarpedApp.getOwnTracksRendering());
        ScarpedApp.setGPXTracksRendering(ScarpedApp.getGPXTracksRendering());
        ScarpedApp.setMLTTracksRendering(ScarpedApp.getMLTTracksRendering());
        ScarpedApp.setTrackImagesRendering(ScarpedApp.getTrackImagesRendering());

        if(Config.ENABLED_COMMUNITY) {
            XLContentUtils.loggedInAsync();
        }

        // An optional external Startup class is looked up by name, and its absence is the normal
        // case. The found class is handed to the posted task through a final copy, because an
        // anonymous class can only capture effectively final locals.
        Class externalStartup = null;

        try
        {
            externalStartup = Class.forName("de.jalmetix.external.Startup");
        }
        catch (ClassNotFoundException ignored) {	} //no external Startup class available - do nothing

        final Class finalExternalStartup = externalStartup;
        if(externalStartup != null) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Method startupMethod =  finalExternalStartup.getMethod("onStartup", Application.class);
                        startupMethod.invoke(null, ScarpedApp.this);
                    }
                    catch (NoSuchMethodException ignoredexception) {
                        ignoredexception.printStackTrace();
                    } catch (InvocationTargetException ignoredexception) {
                        ignoredexception.printStackTrace();
                    } catch (IllegalAccessException ignoredexception) {
                        ignoredexception.printStackTrace();
                    }
                }
            });
        }

        getScarpedApp().getNavigationAPI().setFOV(sharedPref.getInt("CAMERA_FOV", PreferenceKeys.CamFovDefaultValue  ));
        getScarpedApp().getScarpedRendererAPI().setTerrainBrightnessCorrection(sharedPref.getBoolean("BOOST_TERRAIN_BRIGHTNESS", false));

        // The class is looked up again for a second, no-argument onStartup. It runs synchronously
        // here, while the Application variant above was only posted, so this one may run first. If
        // both methods exist, both run. Reflection failures are only printed, so startup
        // continues.
        try
        {
            Class externalStartup2 = Class.forName("de.jalmetix.external.Startup");
            Method startupMethod =  externalStartup2.getMethod("onStartup");
            // The receiver is ignored for a static method, and a null argument array means no
            // arguments.
            startupMethod.invoke(externalStartup2, (Object[]) null);
        }
        catch (ClassNotFoundException ignored) {	} //no external Startup class available - do nothing
        catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        ScarpedApp.resumeDownloadingCoverages();

        Utils.getTrackLists();

        // This is set as the very last step, so isAPIPostInitializationDone reports true only
        // after every step above ran without throwing.
        sAPIPostInitializationDone = true;
    }

    public static boolean isAPIPostInitializationDone() {
        return sAPIPostInitializationDone;
    }

    public static boolean checkForAccessFineLocationPermission() {
        return PermissionChecker.checkCallingOrSelfPermission(ScarpedApp.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * This runs only when fine location is granted. The manager and listener are created once, and
     * the MLT location requests are re-evaluated on every call.
     */
    public void initializeLocationManager() {
        if (checkForAccessFineLocationPermission()) {
            if (mLocationManager == null) {
                mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                mLocationListener = new RMLocationListener();
            }
            updateMLTLocationRequests();
        }
    }

    /**
     * This returns translation keys, not text, and callers pass them to translateString.
     */
    public String getPermissionRequestMessage(String permission) {
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "permission_rationale_WRITE_EXTERNAL_STORAGE";
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "permission_rationale_ACCESS_FINE_LOCATION";
            default:
                return "permission_rationale_GENERIC";
        }
    }

    /* Returns true if the permission is already granted; otherwise requests it (after showing a rationale if needed) and returns false */
    public boolean checkAndRequestPermission(final Activity activity, final String permission, final int requestCode) {
        if (PermissionChecker.checkCallingOrSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Builder builder = new Builder(activity);
                builder.setMessage(CommonUtils.translateString(getPermissionRequestMessage(permission)));
                builder.setPositiveButton(CommonUtils.translateString("okLabel"), null);
                AlertDialog dialog = builder.create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (PermissionChecker.checkCallingOrSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
                            // A pending storage-write request blocks network streaming before the
                            // system prompt appears.
                            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                blockNetworkStreaming(true);
                            if (activity instanceof RMTopoMap)
                                RMTopoMap.requestingPermission = true;
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                        }
                    }
                });
                dialog.show();
            } else {
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    blockNetworkStreaming(true);
                if (activity instanceof RMTopoMap)
                    RMTopoMap.requestingPermission = true;
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
            return false;
        }
        return true;
    }

    /**
     * The MLT GPS listener stays registered only while multi-live tracking is active and there is
     * an active group, or the SKIAMADE or BERGWACHT build is used.
     */
    public void updateMLTLocationRequests() {
        if (isMultiLiveTrackingActive() && (XLContentUtils.activeGroupExists() || Config.SKIAMADE || Config.BERGWACHT)) {
            Log.d(TAG, "Registering MLT GPS listener...");
            registerLocationListener(this);
        } else {
            Log.d(TAG, "Unregistering MLT GPS listener...");
            unregisterLocationListener(this);
        }
    }

    /**
     * A writable picture directory is enough, and no permission check is made then. Without the
     * permission a request is started on the foreground activity with request code 9, and false is
     * returned. With no foreground activity it returns false without asking.
     */
    public static boolean canWritePictures() {
        if (getPictureStorageDirectory().canWrite())
            return true;

        if (ContextCompat.checkSelfPermission(ScarpedApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
            if (RMActivity.getForegroundActivity() != null)
                ScarpedApp.getInstance().checkAndRequestPermission(RMActivity.getForegroundActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, PreferenceKeys.PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * With acceptAvailableRegion, an available region counts as connected without a network check.
     * Mobile data counts only when NetworkUsageOnMobile is enabled, and otherwise only a connected
     * WiFi counts.
     */
    public boolean isConnectionEstablished(boolean acceptAvailableRegion) {
        if (acceptAvailableRegion && isRegionAvailable())
            return true;

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile)) {
            // getNetworkInfo returns null when the device has no network of that type.
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null && mobileInfo.getDetailedState().equals(NetworkInfo.DetailedState.CONNECTED))
                return true;
        }
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo != null && wifiInfo.getDetailedState().equals(NetworkInfo.DetailedState.CONNECTED);
    }

    public boolean isWifiActive() {
        NetworkInfo wifiInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo == null)
            return false;
        return wifiInfo.getDetailedState().equals(NetworkInfo.DetailedState.CONNECTED);
    }

    public boolean isRegionAvailable() {
        return isRegionAvailable(DynamicRegionsAPI.getInvalidRegionIndex());
    }

    public boolean isRegionAvailable(long active) {
    	OfflineCoverageAPI ocAPI = mScarpedApp.getOfflineCoverageAPI();
        DynamicRegionsAPI drAPI = mScarpedApp.getDynamicRegionsAPI();

        // The invalid index means "use the currently active region". If that is also invalid, the
        // branches below decide.
        if(active == DynamicRegionsAPI.getInvalidRegionIndex()) {
            active = drAPI.getActiveRegion();
        }

        String rName;

        // With a valid index the region is matched by its name. With no active region the choice
        // depends on whether any regions are known. If none are known, any usable coverage counts.
        // Otherwise the renderer's default region name is checked.
        if(active != DynamicRegionsAPI.getInvalidRegionIndex()) {
            rName = drAPI.getRegionName(active);
        }
        else if(drAPI.getRegionCount() == 0) {
            // Without a given region and without known regions, any available coverage counts.
            for (long i = 0; i < ocAPI.getCoverageCount(); i++) {
                OfflineCoverageAPI.CoverageStatus status = ocAPI.getCoverageStatus(i);
                if (status.equals(OfflineCoverageAPI.CoverageStatus.Available) || status.equals(OfflineCoverageAPI.CoverageStatus.Outdated)) {
                    return true;
                }
            }
            return false;
        }
        else {
            rName = mScarpedApp.getScarpedRendererAPI().getDefaultRegionName();
        }

        for (long i = 0; i < ocAPI.getCoverageCount(); i++) {
            Log.d(TAG, "Compare: \"" + rName + "\" and \"" + ocAPI.getAssociatedRegion(i) + "\" --> Already loaded: " + ocAPI.getCoverageStatus(i).equals(OfflineCoverageAPI.CoverageStatus.Available));
            // The match uses getRealAssociatedRegion. Both Available and Outdated coverage count
            // as present, so an outdated download still makes the region usable offline.
            if (ocAPI.getRealAssociatedRegion(i).equals(rName)) {
                OfflineCoverageAPI.CoverageStatus status = ocAPI.getCoverageStatus(i);
                if (status.equals(OfflineCoverageAPI.CoverageStatus.Available) || status.equals(OfflineCoverageAPI.CoverageStatus.Outdated)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAnyRegionAvailable(){
        OfflineCoverageAPI ocAPI = mScarpedApp.getOfflineCoverageAPI();

        for(long i = 0; i < ocAPI.getCoverageCount(); ++i){
            // Unlike isRegionAvailable, only Available counts here. A device holding nothing but
            // Outdated coverage returns false.
            if(ocAPI.getCoverageStatus(i).equals(OfflineCoverageAPI.CoverageStatus.Available)) {
                Log.d(TAG, "At least region \""+ocAPI.getAssociatedRegion(i)+" is available offline.");
                return true;
            }
        }
        return false;
    }

    public RMLocationListener getRMLocationListener(){
        return mLocationListener;
    }

    /**
     * Check if the GPS location provider is enabled
     *
     * @return true if GPS is enabled
     * @see LocationManager#isProviderEnabled(String)
     */
    public boolean isProviderEnabled() {
        // Without a LocationManager, GPS is reported as disabled rather than throwing.
        if (mLocationManager == null)
            return false;

        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Make sure a User position has been computed or collected. If not, return false. Otherwise, return true.
     *
     * @return true if a user position is available, otherwise false.
     */
    public boolean hasUserPosition(){
        // True only when a listener exists and has recorded at least one location.
        if(mLocationListener != null && mLocationListener.getLastKnownLocation() != null){
            return true;
        }
        return false;
    }

    /**
     * Retrieve the user's last known position. If no position is available, null is returned.
     *
     * @return A Location reflecting the user's position.
     */
    public Location getUserPosition(){
        if(mLocationListener != null){
            return mLocationListener.getLastKnownLocation();
        }
        return null;
    }

    /**
     * Check whether the given location is from a much more precise location provider (e.g. GPS)
     *
     * @param location
     *            to check
     * @return true if location is a Fine location.
     */
    public boolean isFineLocation(Location location) {
        if (mLocationListener == null)
            return false;

        return mLocationListener.isFineLocation(location);
    }

    /**
     * Gets a wake lock
     */
    public void acquireWakeLock() {
        // Checking isHeld keeps at most one acquisition outstanding. A single releaseWakeLock then
        // undoes any number of acquireWakeLock calls. wakeLock must be set before either method is
        // called.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Register an {@link IBerchtesgadenServerRequestsCallback}.
     *
     * @param listener
     *            the object which listens to the object status
     */
    public boolean registerBerchtesgadenServerRequestsListener(IBerchtesgadenServerRequestsCallback listener) {
        // Listeners are held through WeakReference, so this registry does not keep them alive. A
        // listener already present yields false instead of a second entry.
        int index = CommonUtils.findInWeakRefArray(listener, mBerchtesgadenServerRequestsListeners);
        if(index < 0) {
            mBerchtesgadenServerRequestsListeners.add(new WeakReference<>(listener));
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Unregisters the registered object
     *
     * @param listener
     *            the object which should be removed from the internal container of listeners
     */
    public boolean unregisterBerchtesgadenServerRequestsListener(IBerchtesgadenServerRequestsCallback listener) {
        // Removes only the entry found for this listener and returns false if it was never
        // registered.
        int index = CommonUtils.findInWeakRefArray(listener, mBerchtesgadenServerRequestsListeners);
        if(index >= 0) {
            mBerchtesgadenServerRequestsListeners.remove(index);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Register an {@link ISkiAmadeWeatherServerRequestsCallback}.
     *
     * @param listener
     *            the object which listens to the object status
     */
    public boolean registerSkiamadeServerRequestsListener(ISkiAmadeWeatherServerRequestsCallback listener) {
        int index = CommonUtils.findInWeakRefArray(listener, mSkiAmadeWeatherServerRequestsListeners );
        if(index < 0) {
            mSkiAmadeWeatherServerRequestsListeners.add(new WeakReference<>(listener));
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Unregisters the registered object
     *
     * @param listener
     *            the object which should be removed from the internal container of listeners
     */
    public boolean unregisterSkiamadeServerRequestsListener(ISkiAmadeWeatherServerRequestsCallback listener) {
        int index = CommonUtils.findInWeakRefArray(listener,mSkiAmadeWeatherServerRequestsListeners);
        if(index >= 0) {
            mSkiAmadeWeatherServerRequestsListeners.remove(index);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Register an {@link IKomootServerRequestsCallback}.
     *
     * @param listener
     *            the object which listens to the object status
     */
    public boolean registerKomootServerRequestsListener(IKomootServerRequestsCallback listener) {
        int index = CommonUtils.findInWeakRefArray(listener,mKomootServerRequestsListeners);
        if(index < 0) {
            mKomootServerRequestsListeners.add(new WeakReference<>(listener));
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Unregisters the registered object
     *
     * @param listener
     *            the object which should be removed from the internal container of listeners
     */
    public boolean unregisterKomootServerRequestsListener(IKomootServerRequestsCallback listener) {
        int index = CommonUtils.findInWeakRefArray(listener,mKomootServerRequestsListeners);
        if(index >= 0) {
            mKomootServerRequestsListeners.remove(index);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Registers the listener for the user location updates and ensures show the decision dialog if GPS has been disabled by the user.
     *
     * @param listener
     *            which will receive updates
     */
    public boolean registerLocationListener(LocationListener listener) {
        // The GPS hint is shown whenever a location listener registers while GPS is off, subject
        // to the five minute throttle. A null foreground activity simply suppresses it.
        // Registration still goes ahead either way.
        if (mLocationManager != null && !isGpsActivated()) {
            showGPSInfowindow(RMActivity.getForegroundActivity());
        }

        if (mLocationListener != null) {
            return mLocationListener.registerLocationListener(listener);
        }
        return false;
    }

    /**
     * Registers a listener getting purchase completed event. Can be forced to get removed with the function below.
     *
     * @param listener which will receive updates.
     * @return True if successfully registered, otherwise false.
     */
    public static boolean registerPurchaseCompletedListener(PurchaseCompletedListener listener)
    {
        // The list is static and holds strong references, so listeners stay alive until
        // unregistered. Null and duplicates (by equals) are rejected with false.
        if(listener != null && !mPurchaseCompletedListeners.contains(listener))
        {
            mPurchaseCompletedListeners.add(listener);
            return true;
        }
        else
            return false;
    }

    /**
     * Remove a previously registered listener.
     * @param listener to be removed
     * @return True if it was removed, otherwise false.
     */
    public static boolean unregisterPurchaseCompletedListener(PurchaseCompletedListener listener)
    {
        if(listener != null)
            return mPurchaseCompletedListeners.remove(listener);
        else
            return false;
    }

    /**
     * Registers a listener for updates of the user positions.
     *
     * @param listener
     *            to be registered.
     * @return True if it was successfully registered, otherwise false.
     */
    public boolean registerUserPositionsUpdateListener(UserPositionsUpdateListener listener)
    {
        // Strong references: a registered listener is kept alive until it is explicitly
        // unregistered. Null and duplicates return false.
        if(listener != null && !mUserPositionsUpdateListeners.contains(listener))
        {
            mUserPositionsUpdateListeners.add(listener);
            return true;
        }
        else
            return false;
    }

    /**
     * Remove a previously registered listener.
     * @param listener to be removed
     * @return True if it was removed, otherwise false.
     */
    public boolean unregisterUserPositionsUpdateListener(UserPositionsUpdateListener listener)
    {
        if(listener != null)
            return mUserPositionsUpdateListeners.remove(listener);
        else
            return false;
    }


    public boolean registerGroupsChangeListener(IGroupsChangeCallback listener)
    {
        if(listener != null && !mGroupsChangeListeners.contains(listener))
        {
            mGroupsChangeListeners.add(listener);
            return true;
        }
        else
            return false;
    }

    /**
     * Remove a previously registered listener.
     * @param listener to be removed
     * @return True if it was removed, otherwise false.
     */
    public boolean unregisterGroupsChangeListener(IGroupsChangeCallback listener)
    {
        if(listener != null)
            return mGroupsChangeListeners.remove(listener);
        else
            return false;
    }

    /**
     * Registers a listener for retrieved users.
     * @param listener to be registered
     * @return True if it was registered, otherwise false.
     */
    public boolean registerUsersRetrievedListener(IUsersRetrievedCallback listener)
    {
        int index = CommonUtils.findInWeakRefArray(listener,mUsersRetrievedListeners);
        if(index < 0)
        {
            mUsersRetrievedListeners.add(new WeakReference<>(listener));
            return true;
        }
        else
            return false;
    }

    /**
     * Remove a previously registered listener.
     * @param listener to be removed
     * @return True if it was removed, otherwise false.
     */
    public boolean unregisterUsersRetrievedListener(IUsersRetrievedCallback listener)
    {
        int index = CommonUtils.findInWeakRefArray(listener,mUsersRetrievedListeners);
        if(index >= 0)
        {
            mUsersRetrievedListeners.remove(index);
            return true;
        }
        else
            return false;
    }


    /**
     * Registers a listener getting a notification about updated custom selections
     *
     * @param listener which will receive notifications
     * @return True if the listener was successfully registered, otherwise false
     */
    public boolean registerCustomSelectionUpdateListener(ICustomSelectionsUpdateListener listener)
    {
        if(listener != null && !mCustomSelectionsUpdateListeners.contains(listener))
        {
            mCustomSelectionsUpdateListeners.add(listener);
            return true;
        }
        else
            return false;
    }

    /**
     * Unregisters a listener for custom selection updates.
     * @param listener to unregister
     * @return True is successful, otherwise false
     */
    public boolean unregisterCustomSelectionUpdateListener(ICustomSelectionsUpdateListener listener)
    {
        if(listener != null)
            return mCustomSelectionsUpdateListeners.remove(listener);
        else
            return false;
    }

    /**
     * Register an listener for touches.
     *
     * @param listener
     *            to be registered.
     * @return TRUE if registered successfully, otherwise false.
     */
    public boolean registerTapListener(ITapListener listener) {
        if (listener != null && !mTapListeners.contains(listener)) {
            mTapListeners.add(listener);
            return true;
        } else
            return false;
    }

    /**
     * Unregister an listener for touches.
     *
     * @param listener
     *          to be unregistered.
     * @return TRUE if unregister successfully, otherwise false.
     */
    public boolean unregisterTapListener(ITapListener listener) {
        if (listener != null)
            return mTapListeners.remove(listener);
        else
            return false;
    }

    /**
     * Passing tap information to all registered listeners.
     *
     * @param x
     *          coordinates of tap
     * @param y
     *          coordinates of tap
     * @param longTap
     *          indicating if the user used long tap or not
     */
    public void notifyAboutTap(float x, float y, boolean longTap) {
        // Iterates the live list. A listener that registers or unregisters tap listeners from
        // inside onTap or onLongTap changes the list during the for-each loop, which throws
        // ConcurrentModificationException.
        for (ITapListener listener : mTapListeners) {
            if(longTap) {
                listener.onLongTap(x, y);
            } else {
                listener.onTap(x, y);
            }
        }
    }

    /**
     * Passing tap information to all registered listeners.
     *
     * @param x
     *          coordinates of tap
     * @param y
     *          coordinates of tap
     * @param longTap
     *          indicating if the user used long tap or not
     */
    public void notifyAboutTap(int x, int y, boolean longTap) {
        for (ITapListener listener : mTapListeners) {
            if(longTap) {
                listener.onLongTap(x, y);
            } else {
                listener.onTap(x, y);
            }
        }
    }

    /**
     * Register an listener for track changes.
     *
     * @param listener
     *            to be registered.
     * @return TRUE if registered successfully, otherwise false.
     */
    public boolean registerTrackChangeListener(ITrackChangeCallback listener) {
        if (listener != null && !mTrackChangeListeners.contains(listener)) {
            mTrackChangeListeners.add(listener);
            // The list is added to first, so a size of 1 means this is the first listener. Only
            // then is the single shared TrackChangeUpdates handed to the track manager. It is
            // created lazily once and reused after every later re-registration.
            if(mTrackChangeListeners.size() == 1){
                //Register at Scarped if first listener
                if(mTrackChangeUpdates == null)
                    mTrackChangeUpdates = new TrackChangeUpdates();
                getScarpedApp().getTrackManagerAPI().registerTrackChangeCallback(mTrackChangeUpdates);
            }
            return true;
        } else
            return false;
    }

    /**
     * Unregister an listener for track changes.
     *
     * @param listener
     *          to be unregistered.
     * @return TRUE if unregister successfully, otherwise false.
     */
    public boolean unregisterTrackChangeListener(ITrackChangeCallback listener) {
        if (listener != null){
            boolean result = mTrackChangeListeners.remove(listener);
            // Only a successful removal of the last listener detaches from the track manager, by
            // registering null. Removing an unknown listener leaves the registration untouched.
            if(result && mTrackChangeListeners.size() == 0){
                //Unregister at Scarped if last listener
                getScarpedApp().getTrackManagerAPI().registerTrackChangeCallback(null);
            }
            return result;
        } else
            return false;
    }

    /**
     * Register an listener for request callbacks.
     *
     * @param listener
     *            to be registered.
     * @return TRUE if registered successfully, otherwise false.
     */
    public boolean registerRequestCallbackListener(IRequestCallbackListener listener) {
        if (listener != null && !mRequestCallbackListeners.contains(listener)) {
            mRequestCallbackListeners.add(listener);
            return true;
        } else
            return false;
    }

    /**
     * Unregister an listener for request callbacks.
     *
     * @param listener
     *          to be unregistered.
     * @return TRUE if unregister successfully, otherwise false.
     */
    public boolean unregisterRequestCallbackListener(IRequestCallbackListener listener) {
        if (listener != null)
            return mRequestCallbackListeners.remove(listener);
        else
            return false;
    }

    /**
     * Registers a {@link IConnectionChangeListener} which gets a notification whether the network is available.
     *
     * @param listener
     *            which to be added to the internal container
     * @return True if the listener was added, otherwise false
     */
    public static boolean registerConnectionChangeListener(IConnectionChangeListener listener) {
        // If no listener exists before this one, then register the BroadcastReceiver
        if (mNetworkReceiver.getListenerCount() == 0 && listener != null) {
            // The receiver is registered before the listener is added, so the count check above
            // sees the state before this call. Only the transition from zero to one listeners
            // registers the receiver.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            getInstance().registerReceiver(mNetworkReceiver, filter);
        }
        return mNetworkReceiver.registerConnectionChangeListener(listener);
    }

    /**
     * Un-registers a {@link IConnectionChangeListener} which remove the given listener if it has been contained before.
     *
     * @param listener
     *            which to be removed from the internal container
     * @return True if the listener was removed, otherwise false
     */
    public static boolean unregisterConnectionChangeListener(IConnectionChangeListener listener) {
        // The listener is removed first, so the count reflects the remaining listeners when
        // deciding whether to unregister the receiver.
        boolean listenerRemoved = mNetworkReceiver.unregisterConnectionChangeListener(listener);

        // If the last network listener was removed, then unregister the BroadcastReceiver
        if (listenerRemoved && mNetworkReceiver.getListenerCount() == 0) {
            getInstance().unregisterReceiver(mNetworkReceiver);
        }
        return listenerRemoved;
    }

    /**
     * Get the current network state from the internal {@link RMNetworkReceiver} object
     *
     * @return the enum value of the current state
     */
    public static RMNetworkReceiver.STATE getCurrentNetworkState() {
        // mNetworkReceiver is dereferenced without a null check in all static network methods. It
        // must be assigned before any of them run.
        return mNetworkReceiver.getCurrentState();
    }

    /**
     * Check whether network connections, stream and downloads are allowed to be initiated or not.
     *
     * @return true if they are allowed, otherwise false
     */
    public static boolean connectionsAllowed() {
        // When mobile data use is disabled, only MOBILE_CONNECTED blocks connections. Every other
        // state, including no connection, returns true. With mobile use enabled the network state
        // is not consulted.
        if (!PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile)) {
            return !getCurrentNetworkState().equals(RMNetworkReceiver.STATE.MOBILE_CONNECTED);
        }
        return true;
    }

    /**
     * Check whether network streams are allowed to be initiated or not.
     *
     * @return true if they are allowed, otherwise false
     */
    public static boolean streamingAllowed() {
        // StreamingOnMobile alone allows streaming, even if NetworkUsageOnMobile is off. Without
        // it, streaming needs a state other than MOBILE_CONNECTED. Examples:
        // StreamingOnMobile=false on WiFi gives true, on mobile gives false.
        // StreamingOnMobile=true on mobile gives true.
        return PreferenceKeys.get(PreferenceKeys.StreamingOnMobile)
                || (!getCurrentNetworkState().equals(RMNetworkReceiver.STATE.MOBILE_CONNECTED) && connectionsAllowed());
    }

    public void onUserPositionsUpdate() {
        for (final UserPositionsUpdateListener listener : mUserPositionsUpdateListeners) {
            // Each listener gets its own runnable on the UI handler, so callbacks run later on the
            // main thread. A listener unregistered after this loop still receives the already
            // posted call.
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserPositionsUpdate();
                }
            });
        }
    }


    /**
     * Unregisters a LocationListener, if it was registered.
     * 
     * @param listener
     *            to be unregistered.
     * @return TRUE if unregistered successfully, otherwise false.
     */
    public boolean unregisterLocationListener(LocationListener listener) {
        if (mLocationListener != null) {
            return mLocationListener.unregisterLocationListener(listener);
        }
        return false;
    }

    /**
     * Registers the listener for the GPS availability updates.
     *
     * @param listener
     *            which will receive updates
     */
    public boolean registerGpsStateListener(GpsStateListener listener) {
        if (mLocationListener != null) {
            return mLocationListener.registerGpsStateListener(listener);
        }
        return false;
    }

    /**
     * Unregisters the listener for the GPS availability updates.
     * 
     * @param listener
     *            which will no longer receive updates
     * @return true if removed from the container of listeners
     */
    public boolean unregisterGpsStateListener(GpsStateListener listener) {
        if (mLocationListener != null) {
            return mLocationListener.unregisterGpsStateListener(listener);
        }
        return false;
    }



    /**
     * Disengage wake-lock holder
     */
    public void releaseWakeLock() {
        // Releasing only when held keeps repeated calls from releasing a lock that is not held.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Check whether location updates are received.
     * 
     * @return true if the location manager is listening for regular updates
     */
    public boolean isLocationUpdate() {
        if (mLocationListener == null)
            return false;

        return mLocationListener.isListening();
    }

    /**
     * Check whether any low accuracy of GPS position is available.
     * This does not say that any position has been received.
     * 
     * @return true if GPS is available (disabled or enabled)
     */
    public boolean isGpsAvailable() {
        if (mLocationListener == null)
            return false;

        return mLocationListener.isGpsAvailable();
    }


    /**
     * Check whether the GPS provider is enabled.
     *
     * @return true if GPS is enabled
     */
    public static boolean isGpsActivated() {
        // Goes through getInstance(), so it reports false until this instance has a
        // LocationManager.
        return getInstance().isProviderEnabled();
    }

    /**
     * Returns the last saved location
     * 
     * @return null if no location was saved
     */
    public Location getLastKnownLocation() {
        if (mLocationListener != null)
            return mLocationListener.getLastKnownLocation();
        return null;
    }

    public static AlertDialog showGPSInfowindow(final RMActivity activity) {
        // Not forced: the five minute throttle applies.
        return showGPSInfowindow(activity, false);
    }

    /**
     * Returns null when there is no activity, when the fine location permission check fails, when
     * throttled, or when the dialog could not be shown. Callers must handle null.
     */
    public static AlertDialog showGPSInfowindow(final RMActivity activity, boolean forced) {

        // Without an activity no dialog can be shown.

        if (activity == null || !checkForAccessFineLocationPermission())
            return null;

        // Keep the previous presentation time so it can be restored when no dialog appears. A
        // failed attempt then does not block the next one for five minutes.
        Date last = sLastGPSDialogPresentation;

        // Show the dialog at most every five minutes unless forced
        if (forced || sLastGPSDialogPresentation.getTime() < new Date().getTime() - 5 * 60 * 1000L) {
            sLastGPSDialogPresentation = new Date();
        } else {
            sLastGPSDialogPresentation = last;
            return null;
        }

        Builder builder = new Builder(activity);
        builder.setTitle(CommonUtils.translateString("gps_dialog_title"))
                .setMessage(CommonUtils.translateString("gps_dialog_message"))
                .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(gpsOptionsIntent);
                    }

                }).setNegativeButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // A finishing activity cannot host the dialog. Restoring the old time lets the next call
        // with a live activity show it at once.
        if (activity == null || activity.isFinishing()) {
            sLastGPSDialogPresentation = last;
            return null;
        }

        // Any exception from show() is logged and swallowed, and the method returns null as if the
        // dialog were throttled.
        try {
            return builder.show();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // Dialog was not shown, so keep the previous presentation time
        sLastGPSDialogPresentation = last;
        return null;

    }

    /**
     * Activates a region, sets this region as active in the settings and refreshes the QuickLinkFactory.
     * Furthermore it removes the cached map positions if the region changed.
     *
     * @param regionIndex The index of the region to be activated
     * @param listener    optional listener to get notified on what currently performs
     * @return True if the activation was successful
     */
    public boolean activateDynamicRegion(long regionIndex, SyncPersistentsProgressCallback listener){
        DynamicRegionsAPI regionsAPI = getScarpedApp().getDynamicRegionsAPI();

        // If the region is already active, setActiveRegion is not called and the selected shape is
        // kept. Only the stored region name and version are refreshed, and the result is always
        // true.
        if(regionsAPI.getActiveRegion() != regionIndex){
            //Reset selected shape if region changes
            setSelectedShapeID(null);

            boolean successful = regionsAPI.setActiveRegion(regionIndex, listener);

            // Reset the stored sync size information of the region
            String regionIndexIdentifierIndex = Long.toString(regionIndex);
            // Stored sync size and its timestamp are dropped whether or not activation succeeded.
            // The activateable flag is written only on success, so when written it is always true.
            if (successful) {
                PreferenceKeys.remove(
                        PreferenceKeys.LastSyncSizeForRegionIndex,
                        regionIndexIdentifierIndex
                );
                PreferenceKeys.remove(
                        PreferenceKeys.LastSyncSizeForRegionIndexTimestamp,
                        regionIndexIdentifierIndex
                );
                PreferenceKeys.put(
                        PreferenceKeys.LastSyncSizeForRegionIndexActivateable,
                        regionIndexIdentifierIndex,
                        successful
                );
            }
            else{
                PreferenceKeys.remove(
                        PreferenceKeys.LastSyncSizeForRegionIndex,
                        regionIndexIdentifierIndex
                );
                PreferenceKeys.remove(
                        PreferenceKeys.LastSyncSizeForRegionIndexTimestamp,
                        regionIndexIdentifierIndex
                );
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // If the activation was successful, then put the region name etc. to the settings
            if (regionsAPI.getActiveRegion() == regionIndex) {
                String lastActiveRegion = regionsAPI.getName(regionIndex);
                PreferenceKeys.put(PreferenceKeys.LastActiveRegion, lastActiveRegion);
                // The activation version is stored only for the default region. For other regions
                // any earlier LastActiveRegionVersion stays as it was.
                if (lastActiveRegion.equals(regionsAPI.getDefaultName()))
                    PreferenceKeys.put(PreferenceKeys.LastActiveRegionVersion, regionsAPI.getDefaultActivationVersion());
            }

            //Update settings only if region actually changed
            if(successful) {

                // Delete the cached map positions of the old region
                prefs.edit().remove("TOPO_MAP_POSITION_CACHE").apply();

                QuickLinkFactory.updateDrawer();
            }

            return successful;
        }
        else{
            String lastActiveRegion = regionsAPI.getName(regionIndex);
            PreferenceKeys.put(PreferenceKeys.LastActiveRegion, lastActiveRegion);
            if (lastActiveRegion.equals(regionsAPI.getDefaultName()))
                PreferenceKeys.put(PreferenceKeys.LastActiveRegionVersion, regionsAPI.getDefaultActivationVersion());

            return true;
        }

    }



    /**
     * Activates a specific region, sets this region as active and refreshes the quick link panel.
     *
     * @param regionName Name of the region to be activated
     * @return Index of the region, or the invalid region index if it is unknown
     */
    public long activateDynamicRegion(String regionName) {
        long regionIndex = getScarpedApp().getDynamicRegionsAPI().getRegionIndex(regionName);
        // An unknown name returns the invalid index without attempting activation. For a known
        // name the activation result is not reported, only the index.
        if(regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
            activateDynamicRegion(regionIndex, null);
        }
        return regionIndex;
    }

    public int getScreenWidth() {
        return this.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return this.getResources().getDisplayMetrics().heightPixels;
    }
	
	/**
	 * Landscape is not supported if the smaller screen side is at most 3.5 inches.
	 */
	public static boolean shouldNotSupportLandscapeOrientation() {

	    Resources resources = getInstance().getResources();
	    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
	    // Pixels divided by 160 × density gives inches, e.g. 720 × 1280 px at density 2.0 is
	    // 720/320 = 2.25 by 4.0 inches, so the smaller side, 2.25, disables landscape.
	    double smallestScreenWidth = Math.min(displayMetrics.heightPixels/(160d*displayMetrics.density),displayMetrics.widthPixels/(160d*displayMetrics.density));
	    
	    return smallestScreenWidth <= 3.5;
	}
	
	public String getPersistentsPath()
	{
		// Resolved once and cached; the first call also hands the path to RMTopoManager, so later
		// calls never push it again.
		if(mPersistentsPath!=null)
			return mPersistentsPath;
		
		ScarpedApplication scarped = getScarpedApp();
		mPersistentsPath = scarped.getPersistentsPath();
		RMTopoManager.Companion.setPersistentsPath(mPersistentsPath);
		return mPersistentsPath;
	}

	
	public String getTempPath()
	{
		return getExternalCacheDir().getAbsolutePath();
	}
	
	public static String getTileServerString()
	{
		return getInstance().getScarpedApp().getTileServerString();
	}
	
	private String getSKUForRegion(long RegionIndex)
	{
		ScarpedApplication scarped = getScarpedApp();
		DynamicRegionsAPI regions = scarped.getDynamicRegionsAPI();
		
		String regionSKU = regions.getName(RegionIndex);
		return regionSKU;
	}
	
	private String createAndroidSKU(String SKU)
	{
		// The prefix is added only when missing, e.g. "alps" becomes "de.jalmetix.alps" and an
		// already prefixed SKU is returned unchanged.
		if(!SKU.startsWith("de.jalmetix."))
			return "de.jalmetix."+SKU;
		return SKU;
	}
	
	private SkuDetails getSKUDetailsForRegion(long RegionIndex)
	{
		ScarpedApplication scarped = getScarpedApp();
		DynamicRegionsAPI regions = scarped.getDynamicRegionsAPI();
		synchronized (mInventoryMutex) {
			// Returns null while the inventory is not yet loaded or when the index is not below
			// the region count.
			if(RegionIndex<regions.getRegionCount() && mInventory!=null ){
		            return mInventory.getSkuDetails(getSKUForRegion(RegionIndex));
			}
			return null;
		}
	}

	private Purchase getPurchaseForRegion(long RegionIndex)
	{
		ScarpedApplication scarped = getScarpedApp();
		DynamicRegionsAPI regions = scarped.getDynamicRegionsAPI();
		synchronized (mInventoryMutex) {
			if(RegionIndex<regions.getRegionCount() && mInventory!=null ){
			    return mInventory.getPurchase(getSKUForRegion(RegionIndex));
			}
			return null;
		}
	}
	
	private Purchase getPurchaseForRegion(int RegionIndex)
	{
		synchronized (mInventoryMutex) {
			ScarpedApplication scarped = getScarpedApp();
			DynamicRegionsAPI regions = scarped.getDynamicRegionsAPI();
			if(RegionIndex<regions.getRegionCount() && mInventory!=null ){
			    return mInventory.getPurchase(getSKUForRegion(RegionIndex));
			}
			return null;
		}
	}
	
	public boolean isRegionPurchaseable(long RegionIndex)
	{
		return getSKUDetailsForRegion(RegionIndex)!=null;
	}
	
	public void buyRegion(Activity activity, long RegionIndex)
	{
		SkuDetails skuDetails = getSKUDetailsForRegion(RegionIndex);
		Purchase purchase = getPurchaseForRegion(RegionIndex);
		// Starts a purchase only if the SKU is known and there is no purchase or its state is not
		// 0, the purchased state.
		if(skuDetails!=null && (purchase==null ||purchase.getPurchaseState()!=0))
			purchaseItem(activity,skuDetails.getSku());
	}
	
	
	/**
	 * The first call stamps the trial start in "RTT". Later calls only swap the region name, so
	 * moving the trial to another region keeps the original start time.
	 */
	private void writeRegionTrialPrefs(long RegionIndex) {
		if(!mPrefs.contains("RT")) {
			Time now = new Time();
			now.setToNow();
			mPrefs.edit().putString("RT", getScarpedApp().getDynamicRegionsAPI().getName(RegionIndex)).
				putString("RTT", now.format2445()).commit();
		}
		else {
			mPrefs.edit().putString("RT", getScarpedApp().getDynamicRegionsAPI().getName(RegionIndex)).commit();
		}
	}
	
	private long getTrialRegionIndexApp() {
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		long trialRegionIndex;
		try {
			//the trial region may be stored as index or as name
			trialRegionIndex = mPrefs.getLong("RT", DynamicRegionsAPI.getInvalidRegionIndex());
		}
		catch (ClassCastException e) {
			// A region name stored by writeRegionTrialPrefs makes getLong throw
			// ClassCastException, so the value is read again as a name.
			trialRegionIndex = regions.getRegionIndex(mPrefs.getString("RT", ""));
		}
		if(trialRegionIndex!=DynamicRegionsAPI.getInvalidRegionIndex() && regions.isPurchase(trialRegionIndex))
			return trialRegionIndex;
		
		// This getter has a side effect: an invalid or non-purchasable trial region is removed
		// from the preferences, while "RTT" is kept.
		mPrefs.edit().remove("RT").commit();
		return DynamicRegionsAPI.getInvalidRegionIndex();
	}
	
	private String getTrialRegionNameApp() {
		long trialRegionIndex = getTrialRegionIndexApp();
		
		if(trialRegionIndex==DynamicRegionsAPI.getInvalidRegionIndex())
			return "";
		
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		return regions.getName(trialRegionIndex);
	}
	
	public boolean isRegionTrialExpired() {
		long trialRegionIndex = getTrialRegionIndexApp();
		
		if(trialRegionIndex==DynamicRegionsAPI.getInvalidRegionIndex())
			return false;
		
		// Expired if either the regions API or the app's own 14-day check says so. The second
		// check may start a trial as a side effect.
		return getScarpedApp().getDynamicRegionsAPI().isRegionTrialExpired(trialRegionIndex) || isRegionTrialExpired(trialRegionIndex);
	}
	
	private boolean isRegionTrialExpired(long RegionIndex){
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		long trialRegionIndex = getTrialRegionIndexApp();
		// With no valid stored trial, this call makes RegionIndex the trial region and reports it
		// as not expired.
		if(trialRegionIndex==DynamicRegionsAPI.getInvalidRegionIndex() || !regions.isPurchase(trialRegionIndex)) {
			writeRegionTrialPrefs(RegionIndex);
			return false;
		}

		// Only one region can be on trial; every other region counts as expired.
		if(trialRegionIndex!=RegionIndex)
			return true;

		Time now = new Time();
		now.setToNow();

		Time expire = new Time();
		// A missing start time parses as the epoch, so the elapsed time is far above 14 days
		// (1209600000 ms = 14 × 86400000) and the trial counts as expired.
		expire.parse(mPrefs.getString("RTT", "19700101T000000Z"));

		// 14 days trial
		if((now.toMillis(false) - expire.toMillis(false)) <= 1209600000L) {
			return false;
		}

		return true;
	}
	
	public boolean hasRegionTrialStarted(){
		return !getTrialRegionName().isEmpty();
	}
	
	public boolean isRegionInTrialPeriod(long RegionIndex, boolean activate){
		ScarpedApp scarped = getInstance();
		DynamicRegionsAPI regions = scarped.getScarpedApp().getDynamicRegionsAPI();
		
		boolean isInTrial;
		if(!hasRegionTrialStarted() && !activate)
			isInTrial = false;
		else
		{
			//start trial when activating region 
			if(activate)
				writeRegionTrialPrefs(RegionIndex);
			boolean notExpiredInRegions = !regions.isRegionTrialExpired(RegionIndex);
			isInTrial = !isRegionTrialExpired(RegionIndex) & notExpiredInRegions;
		}
		// Feature activation is recomputed even when no trial was running, because activating may
		// have just started one.
		if(activate)
			calculateFullFeatureActivation();
		
		return isInTrial;
	}
	
	//a region with dataset is activateable if the pro version can be purchased, or if it is purchased or the trial region
	public boolean isRegionActivateable(long RegionIndex){
		return getScarpedApp().getDynamicRegionsAPI().isRegionWithDataset(RegionIndex) && 
				(Config.HAS_PRO_VERSION_PURCHASE || isRegionPurchased(RegionIndex) || isTrialRegion(RegionIndex));
	}
	
	public boolean isAtLeastOneRegionActivateable(boolean AkgVhAll) {
		return getActivateableRegions(AkgVhAll).size()>0;
	}
	
	public ArrayList<Long> getActivateableRegions(boolean akgVhAll) {
		ArrayList<Long> result = new ArrayList<Long>();
		
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		long regionCount = regions.getRegionCount();
		for(long region = 0; region < regionCount; region++)
			if(regions.isPurchase(region) && (akgVhAll || !regions.isDemoRegion(region)) && isRegionActivateable(region))
				result.add(region);
		return result;
	}
	
	public static boolean isAnyRegionActive() {
		ScarpedApp scarped = getInstance();
		DynamicRegionsAPI regions = scarped.getScarpedApp().getDynamicRegionsAPI();
		
		// Without purchasable regions, nothing needs activation, so a region always counts as
		// active.
		if(regions.getPurchasableRegionCount() == 0)
			return true;
		
		long activeRegionIndex = regions.getActiveRegion();
		return activeRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex() && regions.isPurchase(activeRegionIndex);
	}
	
	public static int getVersionCode()
	{
		ScarpedApp scarped = getInstance();
		PackageInfo pinfo;
		try {
			pinfo = scarped.getPackageManager().getPackageInfo(scarped.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
		return pinfo.versionCode;
	}
	
	public static String getVersionName()
	{
		ScarpedApp scarped = getInstance();
		PackageInfo pinfo;
		try {
			pinfo = scarped.getPackageManager().getPackageInfo(scarped.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
		return pinfo.versionName;
	}
	
	public static boolean isAlphaVersion() {
		int versionCode = getVersionCode();
		if(versionCode<0)
			return false;
		
		//alpha versions have uneven numbers
		if(versionCode%2==1)
			return true;
		
		// Reached only for even version codes, e.g. 1024; an odd code such as 1023 is alpha on its
		// own, and a failed lookup (-1) is never alpha.
		if(Config.TEST_VERSION)
			return true;
		return false; 
	}
	
	public boolean isDemoRegion(long RegionIndex){
		ScarpedApp scarped = getInstance();
		DynamicRegionsAPI regions = scarped.getScarpedApp().getDynamicRegionsAPI();
		return regions.getName(RegionIndex).endsWith("Demo");
	}
	
	/**
	 * The cloud list replaces the previous one. All listed regions get the newest timestamp as
	 * their shared expiry, e.g. entries expiring at now+1 day and now+5 days are both kept until
	 * now+5 days.
	 */
	public void updatePRegions(StringTimestampPairArray PregionsbyCloudMessage)
	{
		synchronized (mPRegions) {
			mPRegions.clear();
			long nowTimeStamp = new Date().getTime();
			long latestTimeStamp = nowTimeStamp;
			Set<String> pRegionsSet = new HashSet<String>();
			for(int i=0;i<PregionsbyCloudMessage.size();i++)
			{
				StringTimestampPair pair = PregionsbyCloudMessage.get(i);
				pRegionsSet.add(pair.getFirst());
				latestTimeStamp = Math.max(latestTimeStamp, pair.getSecond().getTime());
			}
			// If no timestamp lies in the future, including an empty list, nothing is kept and an
			// empty set is stored.
			if(latestTimeStamp>nowTimeStamp)
			{
				for(String entry : pRegionsSet)
					mPRegions.put(entry, new Date(latestTimeStamp));
			}
			else
				pRegionsSet.clear();
			mPrefs.edit().putStringSet("PREGIONS", pRegionsSet).putLong("PREGIONS_TS", latestTimeStamp).apply();
		}
		// Called after the lock is released, so the recalculation never runs while mPRegions is
		// held.
		updateProVersionState();
		calculateFullFeatureActivation();	

		if(Config.ACTIVATE_INITIAL_REGION)
			CommonUtils.uiHandler().post(new Runnable() {
				public void run(){
					activateInitialRegion(true);
				}
			});	
	}
	
	public boolean isRegionPurchased(long RegionIndex)
	{
		// Alpha builds and builds without a pro purchase treat every region as purchased. The
		// checks run in order from cheapest to the ones that read state.
		if(isAlphaVersion() || !Config.HAS_PRO_VERSION_PURCHASE)
		    return true;
		if (fullFeaturesActivated())
			return true;
		ScarpedApp scarped = getInstance();
		DynamicRegionsAPI regions = scarped.getScarpedApp().getDynamicRegionsAPI();
		String regionName = regions.getName(RegionIndex);
		
		synchronized (mPRegions) {
			Date purchaseDate = mPRegions.get(regionName);
			// A cloud-granted region counts until its expiry date, inclusive of the current
			// moment.
			if(purchaseDate!=null && purchaseDate.compareTo(new Date())>=0)
				return true;
		}
		
		if(regionName.endsWith("Demo"))
            return true;
		
		// The two kitzbuehel parts are unlocked by the combined "kitzbuehel" purchase.
		if((regionName.equals("kitzbuehel_ost")||regionName.equals("kitzbuehel_west")) && isPurchased("kitzbuehel", DynamicRegionsAPI.getInvalidRegionIndex()))
		    return true;
		
		boolean isRegionPurchased = isPurchased(regionName, RegionIndex);
		// A purchased trial region gets its trial clock reset to now on every check.
		if (isRegionPurchased && RegionIndex == getTrialRegionIndexApp())
		{
			Time now = new Time();
			now.setToNow();
			// restart the trial time of a purchased trial region
			mPrefs.edit().putString("RTT", now.format2445()).apply();
		}
		return isRegionPurchased;
	}
	
	
	public static boolean mayShowShapeDetails(ShapeObject shape)
	{
		return mayShowShapeDetails(shape.getID());
	}
	
	public static boolean mayShowShapeDetails(BigInteger shapeLayerId)
	{
		ScarpedApp scarped = getInstance();
		// Shapes that need full features are shown with semi features only when the active region
		// is purchased.
		if(!scarped.fullFeaturesActivated() && Config.shapeRequiresFullFeatures(shapeLayerId))
		{
			if(!scarped.semiFeaturesActivated())
				return false;
			if(!scarped.isRegionPurchased(scarped.getScarpedApp().getDynamicRegionsAPI().getActiveRegion()))
				return false;
		}
		return true; 
	}
	
	public void activateInitialRegion()
	{
		activateInitialRegion(false);
	}
	
	public void activateInitialRegion(boolean isRunningOnForegroundActivitySet)
	{
		//Activate or reactivate Region
		long lastActiveRegionVersion = PreferenceKeys.get(PreferenceKeys.LastActiveRegionVersion);
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		String initialActivationName;
		// The default region is applied only when its activation version is newer than the last
		// one seen. The version advances only if the default name resolves.
		if(regions.getDefaultActivationVersion()>lastActiveRegionVersion){
			initialActivationName  = regions.getDefaultName();
			if(regions.getRegionIndex(initialActivationName) == DynamicRegionsAPI.getInvalidRegionIndex()) {
				initialActivationName  = PreferenceKeys.get(PreferenceKeys.LastActiveRegion);
			}
			else {
				lastActiveRegionVersion = regions.getDefaultActivationVersion();
			}
		}
		else {
			initialActivationName  = PreferenceKeys.get(PreferenceKeys.LastActiveRegion);
		}
		final long finalActiveRegionVersion = lastActiveRegionVersion;
		
		long initialRegion = regions.getRegionIndex(initialActivationName);
		if(initialRegion == DynamicRegionsAPI.getInvalidRegionIndex())
		{
			initialRegion = regions.getRegionIndex(initialActivationName);
			if(initialRegion == DynamicRegionsAPI.getInvalidRegionIndex())
				initialRegion = regions.getActiveRegion();
		}
		
		if(initialRegion != DynamicRegionsAPI.getInvalidRegionIndex() && !isRegionActivateable(initialRegion))
				initialRegion = DynamicRegionsAPI.getInvalidRegionIndex();
		
		// An unpurchased region whose trial has started but is no longer running is dropped. This
		// value is captured before the fallbacks below, so onRegionActivationDone compares against
		// the intended region, not a fallback.
		final long finalActiveRegionIndex = initialRegion != DynamicRegionsAPI.getInvalidRegionIndex() && 
				!getInstance().isRegionPurchased(initialRegion) && hasRegionTrialStarted() && !isRegionInTrialPeriod(initialRegion, false) ? 
						DynamicRegionsAPI.getInvalidRegionIndex() : initialRegion;
		
		initialRegion = finalActiveRegionIndex;
		if(initialRegion==DynamicRegionsAPI.getInvalidRegionIndex())
		{
			// Fallback order: the first purchasable activateable region, then a per-package
			// region, then the only purchasable region, then the demo region.
			for(long region = 0; region<regions.getRegionCount();region++)
			{
				if(regions.isPurchase(region)&&getInstance().isRegionActivateable(region))
				{
					initialRegion = region;
					break;
				}
			}
			if(initialRegion==DynamicRegionsAPI.getInvalidRegionIndex())
			{
				if (getPackageName().equals("de.jalmetix.insag")) {
					initialRegion = regions.getRegionIndex("zugspitze");
				}
				else if(getPackageName().equals("de.jalmetix.ski"))
				{
					//initial activate the ski demo to show features
					initialRegion = regions.getRegionIndex("schladmingDemo");
				}
				else if (regions.getPurchasableRegionCount()==1)
				{
					//use the only purchasable region
					for(long region = 0; region<regions.getRegionCount();region++)
					{
						if(regions.isPurchase(region))
						{
							initialRegion = region;
							break;
						}
					}
				}
				else {
					//fall back to the demo region
					initialRegion = regions.getRegionIndex("zugspitzeDemo");
				}
			}
		}
		if (initialRegion != DynamicRegionsAPI.getInvalidRegionIndex())
		{
			// A visible activity gets an asynchronous activation with progress. Otherwise
			// activation runs synchronously, which also applies when the region is already active.
			if(isRunningOnForegroundActivitySet && RMActivity.getForegroundActivity()!=null && regions.getActiveRegion() != initialRegion)
			{
				mActivateRegionTask = new ActivateRegionTask(initialRegion, RMActivity.getForegroundActivity(), null, new TaskCompletionDelegate() {
					
					@Override
					public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
						onRegionActivationDone(finalActiveRegionIndex, finalActiveRegionVersion, true);
					}
				});
				mActivateRegionTask.execute();
			}
			else 
			{
				activateDynamicRegion(initialRegion, mSplashSyncProgressUpdates);
				onRegionActivationDone(finalActiveRegionIndex, finalActiveRegionVersion, false);
			}
		}
	}

	private void onRegionActivationDone(long finalActiveRegionIndex, long finalActiveRegionVersion, boolean isRunningOnForegroundActivitySet) {
		//if the intended region is not active, restore the last active region
		ScarpedApplication scarped = getScarpedApp();
		DynamicRegionsAPI regions = scarped.getDynamicRegionsAPI();
		// When the intended region did not end up active, the last stored region is activated
		// again, if it resolves and is not already active.
		if(regions.getActiveRegion()!=finalActiveRegionIndex)
		{
			long lastValidRegion = regions.getRegionIndex(PreferenceKeys.get(PreferenceKeys.LastActiveRegion));
			if(lastValidRegion!=DynamicRegionsAPI.getInvalidRegionIndex() && regions.getActiveRegion()!=lastValidRegion)
			{
				if(isRunningOnForegroundActivitySet && RMActivity.getForegroundActivity()!=null)
				{
					mActivateRegionTask = new ActivateRegionTask(lastValidRegion, RMActivity.getForegroundActivity(), null, null);
					mActivateRegionTask.execute();
				}
				else {
					activateDynamicRegion(lastValidRegion, mSplashSyncProgressUpdates);
				}
			}
		}
	}
	
	/**
	 * Reconciles the trial region kept by the regions API with the one kept in the app
	 * preferences. When they disagree, the regions API value wins and the preferences are
	 * rewritten to match.
	 */
	public String getTrialRegionName() {
		DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
		String regionNameApp;
		String regionName = regions.getTrialRegionName();
		regionNameApp = getTrialRegionNameApp();
		//both sources agree
		if(regionName.equals(regionNameApp))
			return regionName;
		//Trial was not yet set in regions
		if(regionName.isEmpty())
		{
			//try to restore trial region
			long trialRegionIndex = regions.getRegionIndex(regionNameApp);
			if(trialRegionIndex!=DynamicRegionsAPI.getInvalidRegionIndex() && regions.isPurchase(trialRegionIndex))
			{
				regions.isRegionTrialExpired(trialRegionIndex);
				return regionNameApp;
			}
			
			return "";
		}
		//Trial is not stored in the app preferences
		if(regionNameApp.isEmpty())
		{
			//try to restore trial region
			long trialRegionIndex = regions.getRegionIndex(regionName);
			if(trialRegionIndex!=DynamicRegionsAPI.getInvalidRegionIndex() && regions.isPurchase(trialRegionIndex))
			{
				// The app preferences hold no valid trial here, so this call writes the region
				// back into "RT". If "RT" was absent, it also stamps a new start time.
				isRegionTrialExpired(trialRegionIndex);
				return regionName;
			}
			return "";
		}
		//Changed trial region
		long trialRegionIndex = regions.getRegionIndex(regionName);
		// Removing "RT" makes the next call rewrite it, and since "RT" is then absent, "RTT" is
		// restamped, restarting the trial clock for the changed region.
		mPrefs.edit().remove("RT").commit();
		isRegionTrialExpired(trialRegionIndex);
		return regionName;
	}
	
	public static boolean currentRegionIsExpiredTestRegion()
	{
		ScarpedApp scarped = getInstance();
		DynamicRegionsAPI regions = scarped.getScarpedApp().getDynamicRegionsAPI();
		
		long currentRegion = regions.getActiveRegion(); 
		
		if(currentRegion == DynamicRegionsAPI.getInvalidRegionIndex())
			return false;
		
		//purchased regions are always active
		if(scarped.isRegionPurchased(currentRegion))
			return false;
		
		if(scarped.getTrialRegionName().equals(regions.getName(currentRegion)))
			return scarped.isRegionTrialExpired(currentRegion);
			
		return false;
	}
    
    public static void showFeatureNotInDemoAlert(RMActivity activity, boolean regionNotPurchased) {
        Builder builder = new Builder(activity);
        builder.setMessage(CommonUtils.translateString(regionNotPurchased?"region_not_purchased":"feature_not_in_demo"))
        	.setTitle(CommonUtils.translateString("dialog_hint"))
			.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
        builder.show();
    }

  public static void showDownloadCoverageNowAlert(final RMActivity activity, final long dynamicRegionIndex)
  {
    final DynamicRegionsAPI dynamicRegionsAPI = getInstance().getScarpedApp().getDynamicRegionsAPI();
    final long size = getCoverageSizeInMB(dynamicRegionIndex);
    // Shows nothing when nothing is left to download, when the app is in the background or when
    // the activity is finishing.
    if (size > 0 && RMActivity.isAppVisible() && !RMActivity.isActivityFinishing())
    {
      Builder builder = new Builder(activity);
      String question = CommonUtils.translateString("download_coverage_nowQ");
      // The translated text takes the region title and then the size in MB, in that order.
      question = String.format(question, dynamicRegionsAPI.getRegionTitle(dynamicRegionIndex), size);
      builder.setMessage(question).setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          dynamicRegionsAPI.downloadCoverages(dynamicRegionIndex);
          // jump to downloads menu
          QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionCoverages, "");
        }
      }).setNegativeButton(CommonUtils.translateString("abort"), null);
      builder.show();
    }
  }

  public static long getCoverageSizeInMB(long regionIndex)
  {
    long size = 0;
    ScarpedApp app = getInstance();
    DynamicRegionsAPI dynamicRegionsAPI = app.getScarpedApp().getDynamicRegionsAPI();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

    UIntArray covCount = dynamicRegionsAPI.getCoverageIndices(regionIndex);
    BigInteger totalSize = new BigInteger("0");
    for (int i = 0; i < covCount.size(); ++i)
    {
      // add up all coverage sizes for associated offlineCoverageIndices
      long covIndex = covCount.get(i);
      // add only those offline coverage indices that are not downloaded yet
      if (!offlineCoverageAPI.isCoverageAvailable(covIndex))
        totalSize = totalSize.add(offlineCoverageAPI.getCoverageSize(covIndex));
    }

    // get size in megabyte
    double sizeMB = ((double)totalSize.doubleValue() / (1024.0 * 1024.0));
    // Sums only coverages not yet on the device and rounds to whole megabytes, e.g. 1,572,864
    // bytes = 1.5 MB gives 2. Anything under 0.5 MB gives 0, and the alert is then not shown.
    size = (long)Math.round(sizeMB);
    return size;
  }

  public boolean isTrialRegion(long regionIndex)
  {
    DynamicRegionsAPI dynamicRegions = this.getScarpedApp().getDynamicRegionsAPI();
    String trialRegionName = this.getTrialRegionName();
    return dynamicRegions.getName(regionIndex).equals(trialRegionName);
  }

  private boolean isPurchased(String sku, long regionIndex)
  {
    synchronized (mInventoryMutex) {
      if (mInventory == null) {
        // With no inventory, any valid region other than the trial region counts as purchased when
        // it can be activated.
        if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() && regionIndex != getTrialRegionIndexApp())
          return getScarpedApp().getDynamicRegionsAPI().isRegionActivateable(regionIndex); // return true if region can be activated
        return false;
      }
      Purchase purchaseRegioninfo = mInventory.getPurchase(sku);
      SkuDetails skuDetailsRegioninfo = mInventory.getSkuDetails(sku);
      if (purchaseRegioninfo == null && skuDetailsRegioninfo == null)
      {
        // the inventory has no such item -> fall back to whether the region can be activated
        if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() && regionIndex != getTrialRegionIndexApp())
          return getScarpedApp().getDynamicRegionsAPI().isRegionActivateable(regionIndex); // return true if region can be activated
        return false;
      }
      else if ( !Config.HAS_PRO_VERSION_PURCHASE && ( purchaseRegioninfo == null || (  purchaseRegioninfo != null && (purchaseRegioninfo.getPurchaseState() != 0) ) )
              && regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() && !isTrialRegion(regionIndex))
      {
        // not purchased and not the trial region: reset the activateable info
        getScarpedApp().getDynamicRegionsAPI().purgeRegionActivateable(regionIndex);
      }
      // Purchase state 0 is the only state treated as purchased.
      return (purchaseRegioninfo != null && purchaseRegioninfo.getPurchaseState() == 0);
    }
  }

  public boolean isRegionPurchased(String title)
  {
    long regionIdx = getScarpedApp().getDynamicRegionsAPI().getRegionIndex(title);
    if (regionIdx != DynamicRegionsAPI.getInvalidRegionIndex())
      return isRegionPurchased(regionIdx);
    else
      return false;
  }
  
  public int getOfflineCoverageIndex(long regionIndex)
  {
    DynamicRegionsAPI dynamicRegionsAPI = getScarpedApp().getDynamicRegionsAPI();
    OfflineCoverageAPI offlineCoverageAPI = getScarpedApp().getOfflineCoverageAPI();

    String targetCoverageRegionName = Utils.cleanupSuffixes(dynamicRegionsAPI.getRegionName(regionIndex));
    for (int i=0;i<offlineCoverageAPI.getCoverageCount();++i) {
      String associatedRegionName = offlineCoverageAPI.getAssociatedRegion(i);
      // Returns the first coverage whose associated region matches the region name without
      // suffixes, or -1 if none does.
      if (associatedRegionName.equals(targetCoverageRegionName))
        return i;
    }
    return -1;
  }

  public String getRegionPriceString(long regionIndex)
  {
    SkuDetails skuDetailsRegioninfo = getSKUDetailsForRegion(regionIndex);
    // Returns an empty string when the store has no SKU details for the region.
    if (skuDetailsRegioninfo == null)
    {
      return "";
    }
    return skuDetailsRegioninfo.getPrice();
  }

  public static boolean isDownloadingCoverages()
  {
    // The scan over all coverages runs at most once every 5000 ms. Calls in between return the
    // cached isDownloading value.
    if (SystemClock.elapsedRealtime() >= nextRecalculation)
    {
      ScarpedApp app = ScarpedApp.getInstance();
      OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

      isDownloading = false;
      for (long covInd = 0; covInd < offlineCoverageAPI.getCoverageCount(); covInd++)
      {
        OfflineCoverageAPI.CoverageStatus covStatus = offlineCoverageAPI.getCoverageStatus(covInd);
        if (covStatus.equals(OfflineCoverageAPI.CoverageStatus.Downloading))
        {
          isDownloading = true;
          break;
        }
      }
      nextRecalculation = SystemClock.elapsedRealtime() + 5000;
    }

    return isDownloading;
  }

  public void updateUserPosition()
  {
    NavigationAPI navigationAPI = getScarpedApp().getNavigationAPI();
    // Does nothing when there is no listener or no last known location.
    if (this.mLocationListener != null) {
    	Location location = this.mLocationListener.getLastKnownLocation();
    	if (location != null) {
	    	GeodCoordDouble userPosition = navigationAPI.getUserPosition();
	    	if (Math.abs(location.getLatitude() - userPosition.getLat()) < ScarpedApp.epsilon &&
	    		Math.abs(location.getLongitude() - userPosition.getLon()) < ScarpedApp.epsilon)
	    		setUserPosition(location.getLatitude(), location.getLongitude(), location.getAltitude());
	    	else
	    		setUserPosition(location.getLatitude(), location.getLongitude(), location.getAltitude());
    	}
    }
  }

  static public boolean setUserPosition(double lat, double lon, double alt)
  {
  	// The native position is set before the map activity and the position listeners are notified,
  	// so they read the new value. Always returns true.
  	getInstance().getScarpedApp().getNavigationAPI().setUserPosition(lat, lon, alt);
    if (getInstance().mGLView != null && getInstance().mGLView.mapActivity != null) {
      getInstance().mGLView.mapActivity.onUserPositionUpdated();
    }

    ScarpedApp.getInstance().onUserPositionsUpdate();
    return true;
  }
  
  public void calculateFullFeatureActivation()
  {
      calculateFullFeatureActivation(false);
  }

  public void calculateFullFeatureActivation(boolean skipEarlyOut)
  {
    FeatureActivationLevel fullFeaturesActivated = FeatureActivationLevel.NONE;
    if (Config.HAS_PRO_VERSION_PURCHASE)
    {
      if (isPro())
        fullFeaturesActivated = FeatureActivationLevel.FULL;       
      else if ( isSemiPro() ) 
        fullFeaturesActivated = FeatureActivationLevel.SEMI;
      else
        fullFeaturesActivated = FeatureActivationLevel.NONE;

    } else {
      // check all regions if ONE is totally activated
      ScarpedApplication app = getScarpedApp();
      // Stays NONE until the splash progress reaches 1, so regions are only checked once that
      // point is reached.
      if (app != null && app.getSplashScreenAPI().getProgress() >= 1.f) {
        DynamicRegionsAPI dynamicRegionsAPI = app.getDynamicRegionsAPI();
        for (long idx = 0; idx < dynamicRegionsAPI.getRegionCount(); idx++) {
          if (dynamicRegionsAPI.isPurchase(idx)) {
            // One purchasable, non-demo region that is purchased or in its trial period is enough
            // for FULL.
            if (!dynamicRegionsAPI.isDemoRegion(idx) && (isRegionPurchased(idx) || isRegionInTrialPeriod(idx, false))) {
              fullFeaturesActivated = FeatureActivationLevel.FULL;
            }
            // With skipEarlyOut the loop goes on through every region after FULL is found. The
            // result is the same, but the checks run for all regions.
            if (fullFeaturesActivated == FeatureActivationLevel.FULL && !skipEarlyOut) {
              break;
            }
          }
        }
      }
    }
    // Assigned once at the end, so readers never see a value from partway through the loop.
    mFullFeaturesActivated = fullFeaturesActivated;
  }

  /************************************************************************
   * coverage download functions, dialogues and callbacks
   ************************************************************************/
  private static void resumeDownloadingCoverages()
  {
    // Returns before the API has started, since the coverage data is not available yet.
    if (!ScarpedApplicationSingletonWrapper.isAPIStartupDone())
      return;

    ScarpedApp app = ScarpedApp.getInstance();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

    // restore downloads if something is in downloadingCoverages
    ArrayList<String> finishedCoverages = new ArrayList<String>();
    // Finished IDs are collected and removed after the loop, because removing from the set inside
    // the for-each would throw ConcurrentModificationException.
    for (String downloadingCoverageID : sDownloadingCoverages)
    {
      long index = offlineCoverageAPI.getCoverageIndex(downloadingCoverageID);
      if (index != OfflineCoverageAPI.getInvalidOfflineCoverageIndex()) {
        OfflineCoverageAPI.CoverageStatus status = offlineCoverageAPI.getCoverageStatus(index);
        // Only Error and Downloading coverages are restarted. IDs that no longer resolve to a
        // coverage, or are in any other state, are dropped from the set.
        if (status == OfflineCoverageAPI.CoverageStatus.Error ||
            status == OfflineCoverageAPI.CoverageStatus.Downloading) {
          downloadCoverageByCoverageIndex(index);
          continue;
        }
      }
      finishedCoverages.add(downloadingCoverageID);
    }
    sDownloadingCoverages.removeAll(finishedCoverages);

    // if Wlan then download all HTMLs
    if (getCurrentNetworkState() == RMNetworkReceiver.STATE.WIFI_CONNECTED)
    {
      for (long covInd = 0; covInd < offlineCoverageAPI.getCoverageCount(); covInd++)
      {
        OfflineCoverageAPI.CoverageStatus covStatus = offlineCoverageAPI.getCoverageStatus(covInd);
        if (covStatus != OfflineCoverageAPI.CoverageStatus.NotDownloaded)
          downloadAssociatedHTMLs(covInd);
      }
    }
  }

  private static void downloadAssociatedHTMLs(long coverageIndex)
  {
    ScarpedApp app = ScarpedApp.getInstance();
    DynamicRegionsAPI dynamicRegionsAPI = app.getScarpedApp().getDynamicRegionsAPI();

    // Only the first region associated with the coverage is used. Nothing is fetched when no
    // region is associated.
    final long regionIndex = dynamicRegionsAPI.findFirstRegionAssociatedToCoverage(coverageIndex);
    if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex())
    {
      String regionName = dynamicRegionsAPI.getName(regionIndex);
      String filename = regionName + ".zip";
      String filepath = Downloads.getFilePath(filename);
      NetworkDownloads.getFileInfoAsync(Downloads.getURL(filename), filepath, 3600);
    }
  }

  public static void downloadCoverageByCoverageIndex(long coverageIndex)
  {
    ScarpedApp app = ScarpedApp.getInstance();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

    // The ID is recorded before the download starts, so resumeDownloadingCoverages can restart it
    // later.
    sDownloadingCoverages.add(offlineCoverageAPI.getCoverageID(coverageIndex));
    offlineCoverageAPI.downloadCoverage(coverageIndex);
    coverageDownloadStarted(coverageIndex);
    downloadAssociatedHTMLs(coverageIndex);
  }

  public static void coverageDownloadStarted(long coverageIndex)
  {
    for (DownloadUpdateListener listener : downloadUpdateListeners)
      listener.onStarted(coverageIndex);
    startDownloadUpdates();

    getInstance().TrackCoverageDownload(coverageIndex);
  }

  public static void removeCoverageByCoverageIndex(long coverageIndex)
  {
    ScarpedApp app = ScarpedApp.getInstance();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

    offlineCoverageAPI.removeCoverage(coverageIndex);
    coverageDownloadStopped(coverageIndex);
  }

  public static void stopCoverageByCoverageIndex(long coverageIndex)
  {
    ScarpedApp app = ScarpedApp.getInstance();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();

    offlineCoverageAPI.stopCoverageDownload(coverageIndex);
    coverageDownloadStopped(coverageIndex);
  }

  public static void coverageDownloadStopped(long coverageIndex)
  {
    ScarpedApp app = ScarpedApp.getInstance();
    OfflineCoverageAPI offlineCoverageAPI = app.getScarpedApp().getOfflineCoverageAPI();
    // remove from downloading coverage ids and notify the listeners
    OfflineCoverageAPI.CoverageStatus covStatus = offlineCoverageAPI.getCoverageStatus(coverageIndex);
    // The ID is removed only while the status still reads Downloading. Otherwise it stays, and
    // resumeDownloadingCoverages later restarts it (Error) or drops it. Listeners are always
    // notified.
    if (covStatus.equals(OfflineCoverageAPI.CoverageStatus.Downloading) && !covStatus.equals(OfflineCoverageAPI.CoverageStatus.Error))
      sDownloadingCoverages.remove(offlineCoverageAPI.getCoverageID(coverageIndex));
    for (DownloadUpdateListener listener : downloadUpdateListeners)
      listener.onStopped(coverageIndex);
  }

  public static void startDownloadUpdates() {
    if (updateTimer == null) {
      // Forcing isDownloading to true and delaying the next status scan by 1000 ms makes the first
      // ticks (0 ms and 500 ms) count as active, so the timer is not cancelled before the new
      // download reports Downloading.
      isDownloading = true;
      nextRecalculation = SystemClock.elapsedRealtime() + 1000;
      updateTimer = new Timer();
      timerWillBeCancelled = false;
      // A new Handler needs a Looper on the calling thread, so startDownloadUpdates must be called
      // from a thread that has one.
      final Handler handler = new Handler();
      // Ticks every 500 ms from the start. The listeners' onUpdate is posted through the Handler,
      // so it runs on the thread that called startDownloadUpdates, not on the timer thread.
      updateTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          if (updateTimer != null) {
            handler.post(new Runnable() {
              @Override
              public void run() {
                for (DownloadUpdateListener listener : downloadUpdateListeners)
                  listener.onUpdate();
              }
            });
            // Any tick that sees downloads and at least one listener clears the pending cancel.
            // With 500 ms ticks, the timer stops after about one second without downloads or
            // listeners.
            if (isDownloadingCoverages() && !downloadUpdateListeners.isEmpty()) {
              timerWillBeCancelled = false;
              return;
            }
            // cancel only after a second tick without active downloads or listeners
            if (timerWillBeCancelled) {
              updateTimer.cancel();
              updateTimer = null;
            } else {
              timerWillBeCancelled = true;
            }
          }
        }
      }, 0, 500);
    }
  }

  public static void registerCoverageDownloadUpdateListener(DownloadUpdateListener listener) {
    // A listener is added only once.
    if (!downloadUpdateListeners.contains(listener)) {
      downloadUpdateListeners.add(listener);
    }
    // The timer stops when there are no listeners, so it is restarted here if downloads are
    // running.
    if (ScarpedApp.isDownloadingCoverages())
      startDownloadUpdates();
  }

  public static void unregisterCoverageDownloadUpdateListener(DownloadUpdateListener listener) {
    // The timer is not stopped here. It stops itself after two ticks without listeners.
    downloadUpdateListeners.remove(listener);
  }

	/**
	 * prompts for a user rating if the following points are satisfied
	 * <p/>
	 * -ask for rating is enabled (based on user choice, stored in preferences)
	 * -a connection is established
	 * -the given activity is the foreground activity
	 * -the app start counter is > 2
	 * -at least 3 days passed since the first app start
	 * -at least 7 days passed since we last asked for rating
	 * <p/>
	 * we track the last time we asked for rating
	 * we track the number of times we ask for rating
	 * we track the rating choice
	 *
	 * @return true if dialog shown for rating, false otherwise
	 */
	public static boolean testPromptForUserRating(final RMActivity activity) {
		// Each check below must pass, or no dialog is shown and no preference changes.
		if (PreferenceKeys.get(PreferenceKeys.AskForRating) && getInstance().isConnectionEstablished(false)) {
			if (RMActivity.getForegroundActivity() == activity) {
				//app start counter needs to be > 2
				//first app start needs to be three days (= 3*24*60*60*1000 millis) ago
				//last rating prompt needs to be seven days (= 7*24*60*60*1000 millis) ago
				long currentTime = new Date().getTime();
				if ((PreferenceKeys.get(PreferenceKeys.AppStartsCounter) > 2) &&
					(currentTime > (PreferenceKeys.get(PreferenceKeys.FirstAppStartTime) + PreferenceKeys.AskForRatingFirstMillis)) && //at least 3 days passed first start
					(currentTime > (PreferenceKeys.get(PreferenceKeys.AskForRatingLastTime) + PreferenceKeys.AskForRatingIntervalMillis))) { //at least 7 days passed since last ask for rating

					String starEmpty = getInstance().getScarpedApp().getPersistentsPath() + "images/icon_star_empty.png";
					try {
						// Without the star image no prompt is shown. The last-time and counter
						// preferences are left untouched, so the next call tries again.
						if (!new File(starEmpty).exists())
						{
							return false;
						}
						final int counter = PreferenceKeys.get(PreferenceKeys.AskForRatingCounter);
						Builder builder = new Builder(activity);

						builder.setCancelable(false);
						builder.setTitle(CommonUtils.translateString("RatingBaseTitle"));
						builder.setMessage(CommonUtils.translateString("RatingBaseMessage"));
						LinearLayout layout = new LinearLayout(activity);
						int size = activity.getResources().getDimensionPixelSize(R.dimen.icon_default_size);
						final String emptyUrl = "file://" + starEmpty;
						final String fullUrl = "file://" + getInstance().getScarpedApp().getPersistentsPath() + "images/icon_star_full.png";
						final TextView positiveButton = builder.getPositiveButton();

						final ArrayList<ImageView> stars = new ArrayList<>(5);
						for (int i = 0; i < 5; ++i) {
							ImageView imageView = new ImageView(activity);
							// The tag holds the 1-based rating that the touch handler reads back.
							// Tapping the third star gives tag 3, so stars 0, 1 and 2 are drawn
							// full.
							imageView.setTag(i + 1);
							stars.add(imageView);
							LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
							imageView.setLayoutParams(imageParams);
							CommonUtils.getImageLoader().displayImage(emptyUrl, imageView);
							layout.addView(imageView);
						}
						layout.setOrientation(LinearLayout.HORIZONTAL);
						ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
						final int margin = activity.getResources().getDimensionPixelSize(R.dimen.standard_margin);
						layoutParams.setMargins(margin, margin, margin, 4 * margin);
						layout.setLayoutParams(layoutParams);
						builder.setView(layout);
						builder.create();

						for (final ImageView imageView : stars) {
							imageView.setOnTouchListener(new View.OnTouchListener() {
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									if (event.getAction() == MotionEvent.ACTION_DOWN) {
										currentStarRating = (int) v.getTag();
										for (int i = 0; i < 5; ++i) {
											if (i < currentStarRating) {
												CommonUtils.getImageLoader().displayImage(fullUrl, stars.get(i));
											} else {
												CommonUtils.getImageLoader().displayImage(emptyUrl, stars.get(i));
											}
										}
										positiveButton.setEnabled(true);
									}
									// Returning false leaves the touch unconsumed, so the view's
									// other touch handling still runs.
									return false;
								}
							});
						}

						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								getInstance().TrackEvent("Rating", "Submitting rating", new Long(currentStarRating));
								// Only four or five stars lead to the store, and only confirming
								// there disables further rating prompts. Low ratings keep
								// AskForRating on, so the 7-day cycle continues.
								if (currentStarRating >= 4) {
									//clicked four or five stars
									AlertDialog.Builder builderHigh = new AlertDialog.Builder(activity);
									builderHigh.setTitle(CommonUtils.translateString("RatingHighTitle"));
									builderHigh.setMessage(CommonUtils.translateString("RatingHighMessage"));
									builderHigh.setPositiveButton(CommonUtils.translateString("RatingHighButtonPositive"), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											PreferenceKeys.put(PreferenceKeys.AskForRating, false);
											activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName())));
											getInstance().TrackEvent("Rating", "RateAppInStore", new Long(counter));
											dialog.dismiss();
										}
									});
									builderHigh.setNegativeButton(CommonUtils.translateString("RatingHighButtonNegative"), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
									builderHigh.show();
								} else {
									//clicked three or less stars
									AlertDialog.Builder builderLow = new AlertDialog.Builder(activity);
									builderLow.setTitle(CommonUtils.translateString("RatingLowTitle"));
									builderLow.setMessage(CommonUtils.translateString("RatingLowMessage"));
									builderLow.setPositiveButton(CommonUtils.translateString("RatingLowButtonPositive"), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@company.example"));
											email.putExtra(Intent.EXTRA_SUBJECT, getApplicationLabel());
											activity.startActivity(Intent.createChooser(email, CommonUtils.translateString("WriteToSupport")));
											getInstance().TrackEvent("Rating", "WriteToSupport", new Long(counter));
										}
									});
									builderLow.setNegativeButton(CommonUtils.translateString("RatingHighButtonNegative"), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											//nothing to do
										}
									});
									builderLow.show();
								}
								dialog.dismiss();
							}
						};

						builder.setPositiveButton(CommonUtils.translateString("dialog_rating_submit"), clickListener);
						// Submit stays disabled until a star is touched. This keeps the submitted
						// rating from being 0 or a value left over in the static field from an
						// earlier dialog.
						positiveButton.setEnabled(false);
						builder.setNegativeButton(CommonUtils.translateString("Cancel"), null);

						builder.show();


						// The time and counter are stored only after the dialog was shown. The
						// events above report the counter value from before the increment.
						PreferenceKeys.put(PreferenceKeys.AskForRatingLastTime, new Date().getTime());
						getInstance().TrackEvent("Rating", "RatingDialogShown", new Long(counter));

						int incrementedCounter = counter + 1;
						PreferenceKeys.put(PreferenceKeys.AskForRatingCounter, incrementedCounter);
						return true;
					} catch (Exception ex) {
						return false;
					}
				}
			}
		}
		return false;
	}

	/**
	 * uploads the unsynced local tracks directly if automatic upload is enabled,
	 * otherwise asks the user whether to upload them, unless he already declined for the same tracks
	 *
	 * @return true if the dialog for individual track upload was shown, false otherwise
	 */
	public static boolean testPromptForTrackUpload() {
		if (!PreferenceKeys.get(PreferenceKeys.AutomaticUploadOfUnsyncedTracks)) {
			if (PreferenceKeys.get(PreferenceKeys.AskForUploadOfUnsyncedTracks) && Config.ENABLED_COMMUNITY && getInstance().isConnectionEstablished(false)) {
				final RMActivity activity = RMActivity.getForegroundActivity();
				if (activity != null) {
					final ArrayList<Integer> unsyncedLocalTracks = XLContentUtils.getUnsyncedLocalTracks();
					final int unsyncedTracksHash = unsyncedLocalTracks.hashCode();

					//check hash codes, we must not prompt again for the same constellation of unsynced local tracks, that the user has hit cancel for
					if ((lastTestPromptForTrackUploadHashCode != unsyncedTracksHash) //the session hascode is not the same as the current one, aka prompt is newly shown
						&& (!unsyncedLocalTracks.isEmpty()) //there exist unsynced track locally
						&& (unsyncedTracksHash != PreferenceKeys.get(PreferenceKeys.AskForUploadOfUnsyncedTracksLastHashCode)) //the hash code stored in the shared preferences is not the same as the current one
					) {
						// This is set before the dialog shows. Dismissing with back, without
						// pressing a button, still suppresses the prompt for this list until the
						// process restarts, but nothing is persisted.
						lastTestPromptForTrackUploadHashCode = unsyncedTracksHash; //store the current hashcode for this new collection
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);

						builder.setCancelable(true);
						builder.setTitle(CommonUtils.translateString("UnsyncedLocalTracksTitle"));
						builder.setMessage(CommonUtils.translateString("UnsyncedLocalTracksMessage"));
						builder.setPositiveButton(CommonUtils.translateString("UnsyncedLocalTracksButtonPositive"), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								final Runnable onSuccesRunnable = new Runnable() {
									@Override
									public void run() {
										lastTestPromptForTrackUploadHashCode = unsyncedTracksHash;
										XLContentUtils.performAutomaticUnsyncedLocalTracksUpload();
										AlertDialog.Builder builder = new AlertDialog.Builder(activity);
										builder.setCancelable(true);
										builder.setTitle(CommonUtils.translateString("UnsyncedLocalTracksAutomaticTitle"));
										builder.setMessage(CommonUtils.translateString("UnsyncedLocalTracksAutomaticMessage"));
										builder.setPositiveButton(CommonUtils.translateString("UnsyncedLocalTracksAutomaticButtonPositive"), new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// Accepting here turns on automatic upload. Later
												// calls then skip all dialogs and upload directly.
												PreferenceKeys.put(PreferenceKeys.AutomaticUploadOfUnsyncedTracks, true);
											}
										});
										builder.setNegativeButton(CommonUtils.translateString("UnsyncedLocalTracksAutomaticButtonNegative"), new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
											}
										});

										builder.show();
									}
								};
								// A logged-out user must log in first. The upload and the
								// follow-up dialog run only from the login success runnable.
								if (!XLContentUtils.loggedIn()) {
									//switch to login-view first
									activity.showLoginDialog(false, null, onSuccesRunnable);
								} else {
									onSuccesRunnable.run();
								}
							}
						});
						builder.setNegativeButton(CommonUtils.translateString("UnsyncedLocalTracksButtonNegative"), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Only an explicit decline is persisted. A later change in the set
								// of unsynced tracks yields a new hash and prompts again.
								PreferenceKeys.put(PreferenceKeys.AskForUploadOfUnsyncedTracksLastHashCode, unsyncedTracksHash);
							}
						});
						builder.show();
						return true;
					}
				}
			}
		} else {
			// With automatic upload on, every call starts an upload and returns false, because no
			// dialog was shown.
			XLContentUtils.performAutomaticUnsyncedLocalTracksUpload();
		}
		return false;
	}

	/**
	 * prompts to login if the following points are satisfied
	 * <p/>
	 * -community and login prompts are enabled
	 * -we have not yet prompted at app start, or the app was started at least 2 times and we last asked more than a month ago
	 * -the user is not logged in, the login state was checked and a connection is established
	 * -the given activity is the foreground activity
	 *
	 * @return true is a ui-action has been performed, false if prompting was skipped for any reason
	 */
	public static boolean testPromptForLogin(final RMActivity activity) {
		// The app-start prompt happens at most once per process, because sPromptedForLogin is
		// static and never reset here.
		final boolean promptAtAppStart = Config.PROMPT_FOR_LOGIN_AT_APPSTART && !sPromptedForLogin;
		if (Config.ENABLED_COMMUNITY && Config.PROMPT_FOR_LOGIN && (promptAtAppStart
			|| ((PreferenceKeys.get(PreferenceKeys.AppStartsCounter) >= 2)
				&& (new Date().getTime() > (PreferenceKeys.get(PreferenceKeys.AskForLoginUsageStart) + PreferenceKeys.AskForLoginIntervalMillis))))) {
			// A logged-in user also marks the prompt as done, so the app-start prompt is skipped
			// for the rest of the process.
			if ((XLContentUtils.loggedIn())) {
				sPromptedForLogin = true;
				return false;
			}
			// No connection or an unchecked login state returns early without setting the flag, so
			// a later call can still prompt.
			if ((!(getInstance().isConnectionEstablished(false)))) {
				return false;
			}
			if ((!XLContentUtils.loggedInStateChecked())) {
				return false;
			}
			if (RMActivity.getForegroundActivity() == activity) {
				if (promptAtAppStart) {
					activity.showLoginDialog(true);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(CommonUtils.translateString("message_ask_for_login")).setPositiveButton(CommonUtils.translateString("LoginNow"), new DialogInterface.OnClickListener() {
										   public void onClick(DialogInterface dialog, int id) {
											   activity.showLoginDialog(false);
										   }
									   }
									).setNeutralButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
								}
							}
					);
					builder.show();
				}
				// Both paths restart the one-month wait and mark this process as prompted.
				PreferenceKeys.put(PreferenceKeys.AskForLoginUsageStart, new Date().getTime());
				sPromptedForLogin = true;
				return true;
			}
		}
		return false;

	}
	/*********************************************************/

	public static boolean testPromptForPremium(final RMActivity activity) {
		if (Config.HAS_PRO_VERSION_PURCHASE && Config.REMIND_OF_PRO_VERSION_PURCHASE) {
			if ((PreferenceKeys.get(PreferenceKeys.AppStartsCounter) > 2) &&
				(!PreferenceKeys.get(PreferenceKeys.AskForPremiumDone)) &&
				(getInstance().isConnectionEstablished(false)) && !getInstance().fullFeaturesActivated() && (getInstance().getInventory() != null) && (!getInstance().getInventory().getSkuMap().isEmpty())) {
				// Only an RMActivity that is an RMRootView and is currently in the foreground gets
				// the prompt.
				if ((RMActivity.getForegroundActivity() == activity) && (activity instanceof RMRootView)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(CommonUtils.translateString("message_ask_for_premium")).setPositiveButton(CommonUtils.translateString("answer_positive_ask_for_premium"), new DialogInterface.OnClickListener() {
										   public void onClick(DialogInterface dialog, int id) {
											   QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionPurchases);
										   }
									   }
									).setNegativeButton(CommonUtils.translateString("answer_negative_ask_for_premium"), null);
					builder.show();
					// The flag is set as soon as the dialog shows, whatever the answer, so this
					// prompt appears at most once per installation.
					PreferenceKeys.put(PreferenceKeys.AskForPremiumDone, true);
					return true;
				}
			}
		}
		return false;
	}

	public boolean fullFeaturesActivated() {
		return mFullFeaturesActivated == FeatureActivationLevel.FULL;
	}

	public boolean semiFeaturesActivated() {
		// FULL implies SEMI. A null level counts as neither, here or in fullFeaturesActivated.
		return ((mFullFeaturesActivated == FeatureActivationLevel.FULL) || (mFullFeaturesActivated == FeatureActivationLevel.SEMI));
	}

	/**
	 * return whether we are currently tracking other users (their current position)
	 *
	 * @return true if we are tracking user locations
	 * @see MultiLiveTrackingUpdates
	 */
	public static boolean isMultiLiveTrackingActive() {
		// BERGWACHT builds report the broker connection instead of the track manager state.
		if (Config.BERGWACHT)
			return BWUtils.isMessageBrokerConnected();

		return getInstance().getScarpedApp().getTrackManagerAPI().isMultiLiveTrackingActive();
	}

	/**
	 * registers the multi live tracking callback, if not done yet
	 *
	 * @see #isMultiLiveTrackingActive()
	 */
	protected void startMultiLiveTrackingListeners() {
		// The callback is registered only once per application instance. Repeated restarts do not
		// add duplicates.
		if (mMultiLiveTrackingUpdates == null) {
			mMultiLiveTrackingUpdates = new MultiLiveTrackingUpdates();
			getScarpedApp().getTrackManagerAPI().registerMultiLiveTrackingCallback(mMultiLiveTrackingUpdates);
		}
	}

	public static void restartMultiLiveTracking() {

		// BERGWACHT builds skip the API callback, because there the active state comes from the
		// message broker connection.
		if (!Config.BERGWACHT)
			getInstance().startMultiLiveTrackingListeners();

		MultiLiveTrackingService.start();
	}

	public static void stopMultiLiveTracking() {
		ScarpedApp app = getInstance();

		// The service is stopped first, then tracking in the API. Location requests are updated
		// next, and each group is notified so it can refresh.
		MultiLiveTrackingService.stop();
		app.getScarpedApp().getTrackManagerAPI().stopMultiLiveTracking();
		// In MLT_INSAG_MODE and SKIAMADE the enabled preference is kept, so stopping does not
		// persist a disabled state.
		if ((!Config.MLT_INSAG_MODE) && (!Config.SKIAMADE)) {
			mPrefs.edit().putBoolean("MULTI_LIVE_TRACKING_ENABLED", false).apply();
		}
		app.updateMLTLocationRequests();

		for (MLTGroup g : XLContentUtils.getGroups()) {
			app.onGroupChanged(g.getGid());
		}
	}


	@Override
	public void onServiceConnected(ComponentName arg0, IBinder arg1) {
		Log.i(TAG, "MultiLiveTracking service connected...");
	}

	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		// Losing the service connection also stops multi live tracking in the API.
		getInstance().getScarpedApp().getTrackManagerAPI().stopMultiLiveTracking();
	}

	public static Notification getNotification(int notificationId, int reason) {
		ScarpedApp app = getInstance();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

			// The channel is created once and reused afterwards. Its name is fixed from the label
			// and translation at creation time, so later changes to them do not rename it.
			if (null == notificationManager.getNotificationChannel("TRACKING_NOTIFICATION_CHANNEL")) {
				String appName = ScarpedApp.getApplicationLabel();
				String channelName = String.format(CommonUtils.translateString("notificationTrackingTitle"), appName);
				NotificationChannel notificationChannel = new NotificationChannel("TRACKING_NOTIFICATION_CHANNEL", channelName, NotificationManager.IMPORTANCE_DEFAULT);
				notificationChannel.setShowBadge(false);
				notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				notificationManager.createNotificationChannel(notificationChannel);
			}
		}
		// Id 1 is the track-recording notification and id 2 is multi live tracking. Both share one
		// channel, and any other id returns null.
		if (notificationId == 1) {
			Intent notificationIntent = new Intent(app, RMTrackDetailsV2.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, notificationIntent, 0);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(app, "TRACKING_NOTIFICATION_CHANNEL");
			notificationBuilder.setContentTitle(String.format(CommonUtils.translateString("notificationTrackingTitle"), getApplicationLabel()))
				.setSmallIcon(R.drawable.notification_tracking)
				.setOngoing(true)
				.setContentIntent(pendingIntent);
			// Reason 0 means initialized and 1 means a position update stamped with the current
			// local time. Any other value means started.
			if (reason == 0) {
				notificationBuilder.setContentText(CommonUtils.translateString("notificationTrackingInitialized"));
			} else if (reason == 1) {
				notificationBuilder.setContentText(String.format(CommonUtils.translateString("notificationTrackingPositionUpdate"), DateFormat.getTimeInstance().format(new Date())));
			} else {
				notificationBuilder.setContentText(CommonUtils.translateString("notificationTrackingStarted"));
			}
			return notificationBuilder.build();
		} else if (notificationId == 2) {
			// SKIAMADE builds open the friend tracker. All other builds open the BW menu.
			Intent notificationIntent = Config.SKIAMADE ? new Intent(app, RMFriendTracker.class) : new Intent(app, BWMenuActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, notificationIntent, 0);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(app,"TRACKING_NOTIFICATION_CHANNEL");
			notificationBuilder.setContentTitle(String.format(CommonUtils.translateString("notificationMLTTitle"), getApplicationLabel()))
				.setSmallIcon(R.drawable.notification_tracking)
				.setOngoing(true)
				.setContentIntent(pendingIntent);
			return notificationBuilder.build();
		}
		return null;
	}

	public static String getApplicationLabel() {
		ScarpedApp app = getInstance();
		ApplicationInfo applicationInfo = app.getApplicationInfo();
		PackageManager pkgManager = app.getPackageManager();
		return (String) applicationInfo.loadLabel(pkgManager);
	}


	public void showMLTSession(Activity act, long sid) {
		TrackManagerAPI trackManager = getScarpedApp().getTrackManagerAPI();

		//first deactivate all user-tracks
		UIntArray users = trackManager.getMultiLiveTrackingSessionIdsArray();
		for (int i = 0; i < users.size(); ++i) {
			IntArray session = trackManager.getMultiLiveTrackingSession(users.get(i));
			for (int j = 0; j < session.size(); j++) {
				trackManager.disableTrackRendering(session.get(j));
			}
		}

		IntArray session = trackManager.getMultiLiveTrackingSession(sid);

		for (int i = 0; i < session.size(); ++i) {
			trackManager.enableTrackRendering(session.get(i));
		}
		// An empty session has no track to fly to, so the map view is opened instead.
		if (session.size() > 0) {
			flyToTrack(act, session.get(0), null);
		} else {
			QuickLinkFactory.startActivity(act, QuickLinkFactory.IntentActionMapView);
		}
	}

    public interface OnStartupCallback {
        void onStartup();
    }

    /**
     * Passes true, so the final fly-to may open the topo map.
     */
    public void flyToTrack(Activity activity, int trackId, Intent previousIntent) {
        this.flyToTrack(activity, trackId, previousIntent, true);
    }

    public void flyToTrack(Activity activity, int trackId, Intent previousIntent, boolean resetFlyToAfterFlight) {
        final TrackManagerAPI tm = getScarpedApp().getTrackManagerAPI();
        final DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
        if (!tm.trackExists(trackId)) {
            CommonUtils.showStyledToast(
                    activity,
                    CommonUtils.translateString("TrackDoesNotExist"),
                    Toast.LENGTH_SHORT);
            return;
        }
        long sampleSize = tm.calculateSampleCount(trackId);
        // Tracks without samples are rejected, except the current tracking track, which may
        // legitimately be empty while recording.
        if (trackId != RMTrackingService.getCurrentTrackingTrackId() && sampleSize < 1) {
            CommonUtils.showStyledToast(
                    activity,
                    CommonUtils.translateString("TrackDoesNotContainAnySample"),
                    Toast.LENGTH_LONG);
            return;
        }
        // Check if we need to activate a region. Configurable via flag ``allow_region_activation``.
        boolean activate = this.getResources().getBoolean(R.bool.allow_region_activation);
        if (activate) {
            // In case it's a MLT track, use the regions containing its last sample.
            boolean isMlt = tm.isMultiLiveTrackingTrack(trackId);
            boolean isOwnTrack = tm.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupOwn());
            // Fetch the regions for the track.
            ArrayList<Long> containingRegions = new ArrayList<Long>();
            long regionId = regions.getRegionIndex(tm.getRegion(trackId));
            if (regionId != DynamicRegionsAPI.getInvalidRegionIndex()) {
                containingRegions.add(regionId);
            }
            float[] vals = new float[1];
            if (isMlt) {
                float[] latOut = new float[1];
                float[] lonOut = new float[1];
                // Index sampleSize - 1 is the last sample, the latest reported position of the MLT
                // track. Only latitude and longitude are used; the height lands in vals and is
                // discarded.
                tm.calculateLatLonHeightShort(
                        trackId,
                        sampleSize - 1,
                        latOut,
                        lonOut,
                        vals);
                Utils.addToArray(containingRegions, regions.getContainingRegions(
                        new GeodCoordFloat(latOut[0], lonOut[0])), true);
            } else if (!isOwnTrack) {
                float[] latOut = new float[1];
                float[] lonOut = new float[1];
                // Index 0 is the first sample of a track from another origin group.
                tm.calculateLatLonHeightShort(trackId, 0, latOut, lonOut, vals);
                Utils.addToArray(containingRegions, regions.getContainingRegions(
                        new GeodCoordFloat(latOut[0], lonOut[0])
                ), true);
            } else {
                // Special handling for the tracking case.
                if (trackId == RMTrackingService.getCurrentTrackingTrackId()) {
                    // For the track being recorded, the device position decides the region, since
                    // the samples may lag behind.
                    Location loc = getInstance().getLastKnownLocation();
                    if (loc != null) {
                        Utils.addToArray(containingRegions, regions.getContainingRegions(
                                new GeodCoordFloat((float) loc.getLatitude(), (float) loc.getLongitude())
                        ), true);
                    } else {
                        // No location provided by sensors. Fallback check the regions the track consists of.
                        Utils.addToArray(containingRegions, tm.getContainingRegions(trackId, regions), true);
                    }
                } else {
                    Utils.addToArray(containingRegions, tm.getContainingRegions(trackId, regions), true);
                }
            }
            // If there aren't any regions, we can only load into topo map (if available) or load the track as is without region.
            if (containingRegions.size() > 0) {
                // Regions can only be activated if we are connected or the region is available for offline usage.
                boolean connected = getInstance().isConnectionEstablished(false);
                long activeRegion = regions.getActiveRegion();
                // If any containing region is already active, the track is shown without
                // activation and without the topo map.
                if (containingRegions.contains(activeRegion)) {
                    // No need to activate region, as it is already active.
                    showTrackInMap(false, trackId, activity, previousIntent);
                    // Handled. Exit.
                    return;
                }
                // Try to find a region the track is inside, that is activateable.
                for (Long regionIndexLong : containingRegions) {
                    long regionIndex = regionIndexLong.longValue();
                    if (activeRegion != regionIndex) {
                        if (isRegionActivateable(regionIndex)) {
                            if (!connected && !isRegionAvailable(regionIndex)) {
                                CommonUtils.showStyledToast(
                                        this,
                                        String.format(
                                                CommonUtils.translateString("trackRegionOfflineNotAvailable"),
                                                regions.getRegionTitle(regionIndex)
                                        ),
                                        Toast.LENGTH_LONG
                                );
                            } else {
                                // If the region is already downloaded, or we have an internet connection, trigger the activation.
                                mActivateRegionTask = new ActivateRegionTask(regionIndex, activity, previousIntent, this);
                                mActivateRegionTask.setTrackId(trackId);
                                mActivateRegionTask.execute();
                                // The track is shown as soon as the region got activated.
                                return;
                            }
                        } else {
                            CommonUtils.showStyledToast(
                                    this,
                                    String.format(
                                            CommonUtils.translateString("trackRegionNotActivateable"),
                                            regions.getRegionTitle(regionIndex)
                                    ),
                                    Toast.LENGTH_LONG
                            );
                        }
                    } else {
                        // No need to activate region, as it is already active.
                        showTrackInMap(false, trackId, activity, previousIntent);
                        return;
                    }
                }
                // Reached when no region could be activated. Execution continues to the plain
                // fly-to at the end.
                CommonUtils.showStyledToast(
                        this,
                        CommonUtils.translateString("trackRegionsNotActivateable"),
                        Toast.LENGTH_LONG);
            } else {
                // With no containing region, the track is still shown when a topo map exists.
                // Without one, the method stops after the toast.
                if (Config.ENABLED_OSM) {
                    CommonUtils.showStyledToast(
                            this,
                            CommonUtils.translateString("trackRegionNotFound"),
                            Toast.LENGTH_LONG
                    );
                } else {
                    CommonUtils.showStyledToast(
                            this,
                            CommonUtils.translateString("trackRegionNotFoundNoTopoMap"),
                            Toast.LENGTH_LONG);
                    // Exit function.
                    return;
                }
            }
        }
        // No region could be activated or none is needed. Just fly to.
        showTrackInMap(resetFlyToAfterFlight, trackId, activity, previousIntent);
    }

    public static void flyToShape(RMActivity rmActivity, BigInteger shapeIndex, Intent previousIntent) {
        // Does not force the map view.
        flyToShape(rmActivity, shapeIndex, previousIntent, false);
    }

    public static void flyToShape(RMActivity rmActivity, BigInteger shapeIndex, Intent previousIntent, boolean forceMapView) {
        QuickLinkFactory.startMapViewWithFlyTo(rmActivity, shapeIndex, previousIntent, forceMapView);
    }

    /**
     * Opens the map view using the camera of the given group.
     * @param groupId The id of the group.
     */
    public static void showGroupCamera(Activity activity, long groupId) {
        final Intent intent = QuickLinkFactory.generateIntent(
                QuickLinkFactory.IntentActionMapView,
				"",
                "");
        // The opened map view reads this extra to use the camera of that group.
        intent.putExtra("USE_CAMERA_OF_GROUP", groupId);
        activity.startActivity(intent);
    }

    /**
     * Calculates a route from the given start to the given target.
     *
     * @param startLat Latitude of the start location.
     * @param startLon Longitude of the start location.
     * @param endLat Latitude of the target location.
     * @param endLon Longitude of the target location.
     */
    public static void routeFromTo(final float startLat, final float startLon, final float endLat, final float endLon) {
        // At most one routing runs at a time. Calls made while a routing thread is alive are
        // dropped silently.
        if (mRoutingThread == null || !mRoutingThread.isAlive()) {
            mRoutingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final ScarpedApp app = getInstance();
                    final int trackId = getInstance().getScarpedApp()
                            .getTrackManagerAPI().getRouting(
                                    startLat, startLon, endLat, endLon);
                    if (trackId == TrackManagerAPI.getInvalidTrackId()) {
                        // The toast is posted to the UI handler because this runnable runs on the
                        // routing thread.
                        CommonUtils.uiHandler().post(new Runnable() {
                            public void run() {
                                CommonUtils.showStyledToast(getInstance(),
                                        CommonUtils.translateString("noRouteFound"),
                                        Toast.LENGTH_LONG);
                            }
                        });
                    } else {
                        app.getScarpedApp().getTrackManagerAPI().enableTrackRendering(trackId);
                    }
                }
            });
            mRoutingThread.start();
        }
    }

	/**
     * Checks if the given SKU is purchased.
     *
     * @param SKU The SKU to check.
     *
     * @return True, if the given SKU is purchased. False otherwise.
     */
    public boolean isSKUPurchased(String SKU) {
    	boolean result = false;
    	// Inventory reads are done under mInventoryMutex. Only a purchase with state 0 counts as
    	// purchased; a missing purchase yields false.
    	synchronized (mInventoryMutex) {
    		Purchase purchase = mInventory.getPurchase(SKU);
    		if (purchase != null && purchase.getPurchaseState() == 0) {
    			result = true; 
    		}
    	}
    	return result;
    }

    /**
     * Returns true, if location mocking is enabled in the settings of an alpha version.
     *
     * @return True, if location mocking should be used. False otherwise.
     */
    public static boolean useLocationMocking() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getInstance());
        // Both flags need an alpha build and default to false when the preference is unset.
        return isAlphaVersion() && sp.getBoolean("USE_LOCATION_MAPPING", false);
    }

    /**
     * Returns true, if generating a random walk is enabled in the settings of an alpha version.
     *
     * @return True, if random walk should be generated.
     */
    public static boolean generateRandomWalk() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getInstance());
        return isAlphaVersion() && sp.getBoolean("GENERATE_RANDOM_WALK", false);
    }

    public static void flyToPosition(GeodCoordFloat pos, float distance) {
        ScarpedApp app = getInstance();
        final GeoProcessingAPI pros = app.getScarpedApp().getGeoProcessingAPI();
        final NavigationAPI nav = app.getScarpedApp().getNavigationAPI();
        // Try to retrieve the height at the target location. Fallback is 1000 m.
        float[] floats = new float[1];
        if (!pros.getHeightFieldSample(pos, floats)) {
            floats[0] = 1000.0f;
        }
        FlyToInformation flyToInfo = new FlyToInformation();
        flyToInfo.setDistance(distance);
        flyToInfo.setTargetHeight(floats[0]);
        flyToInfo.setTargetPosition(pos);
        // Stored globally so the target activity performs the flight when it starts or on
        // performFlyTo.
        getInstance().setFlyToInfo(flyToInfo);
        // Use the 3D view for valid positions unless the topo map is in front, otherwise the topo map.
        final RMActivity foregroundActivity = RMActivity.getForegroundActivity();
        if (!(foregroundActivity instanceof RMTopoMap) && nav.isValidUserPosition(CommonUtils.castGeodCoord(pos))) {
            // Open or use the 3D view.
            if (!(foregroundActivity instanceof RMMapView)) {
                QuickLinkFactory.startActivity(foregroundActivity,
                        QuickLinkFactory.IntentAction3DView, "");
            } else {
                ((RMMapView) foregroundActivity).getGLView().getRenderer().performFlyTo();
            }
        } else if (!(foregroundActivity instanceof RMTopoMap)) {
            // Open topo map.
            QuickLinkFactory.startActivity(foregroundActivity,
                    QuickLinkFactory.IntentActionOSM, "");
        } else {
            ((RMTopoMap) foregroundActivity).performFlyTo();
        }
    }

    private void showTrackInMap(boolean resetFlyToAfterFlight, final int trackId, final Activity activity, final Intent previousIntent) {
        final TrackManagerAPI tm = getScarpedApp().getTrackManagerAPI();
        boolean runTopolan = Config.ENABLED_OSM && QuickLinkFactory
                .correspondingActivityExists(
                        QuickLinkFactory.IntentActionOSM);
        // The topo map is used only when the caller asks for resetFlyToAfterFlight. Callers
        // passing false, such as after a region was already active or got activated, always get
        // the 3D view.
        runTopolan = runTopolan && resetFlyToAfterFlight;
        boolean isMlt = tm.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupMLT());
        // MLT tracks are not put into the render list, so the current render selection stays
        // untouched for them.
        if (!isMlt) {
            setTrackToRender(trackId);
        }
        Bundle bundle = null;
        if (previousIntent != null) {
            bundle = previousIntent.getExtras();
            if (bundle != null) {
                // The previous intent's extras are forwarded to the next activity without the
                // LINK_TYPE entry.
                bundle.remove("LINK_TYPE");
            }
        }
        boolean trackingTrackWithNoSamples = trackId == RMTrackingService.getCurrentTrackingTrackId() &&
                tm.calculateSampleCount(trackId) == 0;
        if (runTopolan) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            if (trackingTrackWithNoSamples) {
                Location lastKnownLocation = getInstance().getLastKnownLocation();
                if (lastKnownLocation != null) {
                    bundle.putParcelable("FLYTO_POSITION",
                            new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
                    // Zoom is log2(40000), about 15.29, for flying to the device position when the
                    // tracking track has no samples yet.
                    bundle.putFloat("FLYTO_POSITION_ZOOM", (float) (Math.log(40000) / Math.log(2)));
                }
            } else {
                bundle.putInt("FLYTO_TRACK_ID", trackId);
            }
            QuickLinkFactory.startActivity(activity,
                    QuickLinkFactory.IntentActionOSM,
                    CommonUtils.translateString("ActivityOSM"),
                    bundle);
        } else {
            float[] latitude = new float[1], longitude = new float[1], height = new float[1], distance = new float[1];
            // If no last known location exists, latitude, longitude and height stay at their array
            // default of 0. The distance is then raised to 300 below.
            if (trackingTrackWithNoSamples) {
                Location loc = getInstance().getLastKnownLocation();
                if (loc != null) {
                    latitude[0] = (float) loc.getLatitude();
                    longitude[0] = (float) loc.getLongitude();
                    if (!getInstance().getScarpedApp().getGeoProcessingAPI().getHeightFieldSample(
                            new GeodCoordFloat(latitude[0], longitude[0]), height)) {
                        // Fall back to the altitude of the location.
                        height[0] = (float) loc.getAltitude();
                    }
                    distance[0] = 300.0f;
                }
            } else {
                Boolean isMLT = tm.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupMLT());
                FlyToInformation tracksInfo = tm.getFlyToInfo(trackId, getInstance().getScarpedApp().
                        getNavigationAPI().getCamera(), isMLT, false);
                latitude[0] = tracksInfo.getTargetPosition().getLat();
                longitude[0] = tracksInfo.getTargetPosition().getLon();
                height[0] = tracksInfo.getTargetHeight();
                distance[0] = tracksInfo.getDistance();
                // With at least one sample, position and height from getFlyToInfo are replaced by
                // the last sample for MLT tracks or the first sample for foreign tracks. The
                // distance from getFlyToInfo is kept. Own tracks keep the getFlyToInfo target.
                long sc = tm.calculateSampleCount(trackId);
                // MLT tracks use their last sample, tracks of other groups than "Own" their first sample.
                if (sc > 0) {
                    if (tm.isMultiLiveTrackingTrack(trackId)) {
                        tm.calculateLatLonHeightShort(trackId, sc - 1, latitude, longitude, height);
                    } else if (!tm.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupOwn())) {
                        tm.calculateLatLonHeightShort(trackId, 0, latitude, longitude, height);
                    }
                }
            }
            // Also applies after getFlyToInfo, so no fly-to comes closer than 300 m.
            distance[0] = Math.max(distance[0], 300.0f);    // Keep a minimum distance of 300 m.
            FlyToInformation flyToInfo = new FlyToInformation();
            flyToInfo.setDistance(distance[0]);
            flyToInfo.setTargetHeight(height[0]);
            flyToInfo.setTargetPosition(new GeodCoordFloat(latitude[0], longitude[0]));
            flyToInfo.setTrackId(trackId);
            getInstance().setFlyToInfo(flyToInfo);
            // An already visible 3D view flies directly; any other activity starts the 3D view
            // with the forwarded extras.
            if (activity instanceof RMMapView) {
                GLView view = ((RMMapView) activity).getGLView();
                view.getRenderer().performFlyTo();
            } else {
                QuickLinkFactory.startActivity(activity,
                        QuickLinkFactory.IntentAction3DView, "",
                        bundle);
            }
        }
    }
	
	/**
	 * Shows the track of a completed region activation task, falling back to the topo map if the activation failed.
	 * @param task The task that completed.
	 */
	@Override
	public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
		// Completions of any other task, including an earlier replaced activation, are ignored.
		if (task.equals(this.mActivateRegionTask)) {
			try {
				if (this.mActivateRegionTask.get()) {
					// Region got activated.
					showTrackInMap(false, this.mActivateRegionTask.trackId, this.mActivateRegionTask.activity, this.mActivateRegionTask.previousIntent);
				} else {
					// Region activation failed. Notify user and fallback track to fly to.
					final DynamicRegionsAPI regions = getScarpedApp().getDynamicRegionsAPI();
					CommonUtils.showStyledToast(this,
							String.format(CommonUtils.translateString("trackRegionActivationFailed"),
									regions.getRegionTitle(this.mActivateRegionTask.getRegionIndex())),
							Toast.LENGTH_LONG);
					// Passing true lets a failed activation fall back to the topo map when one
					// exists.
					showTrackInMap(true, this.mActivateRegionTask.trackId, this.mActivateRegionTask.activity, this.mActivateRegionTask.previousIntent);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			// Cleared even when get() threw, so a later completion of the same task does nothing.
			this.mActivateRegionTask = null;
		}
	}

	@Override
	public void onMobileConnected() {
		// Update the connection settings in the background.
		CommonUtils.bgHandler().post(new Runnable() {

			@Override
			public void run() {
				// On mobile data the user's settings decide what is allowed. On WiFi everything is
				// allowed.
				onConnectionsAllowed(connectionsAllowed());
				onDownloadingAllowed(downloadOnMobileAllowed());
				onStreamingAllowed(streamingAllowed());
			}
		});
		queryInventoryAsync();
		resumeDownloadingCoverages();
		if (Config.BERCHTESGADEN_SERVER_REQUESTS && !Config.BERCHTESGADEN) {
			BerchtesgadenUtils.triggerPathConditionsUpdate();
		}

        if(Config.ENABLED_COMMUNITY) {
            // Login is attempted only after API startup has finished and only when not already
            // logged in.
            if(ScarpedApplicationSingletonWrapper.isAPIStartupDone() && !XLContentUtils.loggedIn()) {
                XLContentUtils.loggedInAsync();
            }
        }

        if(Config.SKIAMADE) {
            SkiAmadeUtils.loggedInAsync();
        }

	}

	@Override
	public void onWiFiConnected() {
		// Update the connection settings in the background.
		CommonUtils.bgHandler().post(new Runnable() {

			@Override
			public void run() {
				onConnectionsAllowed(true);
				onDownloadingAllowed(true);
				onStreamingAllowed(true);
			}
		});
		queryInventoryAsync();
		resumeDownloadingCoverages();
		if (Config.BERCHTESGADEN_SERVER_REQUESTS && !Config.BERCHTESGADEN) {
			BerchtesgadenUtils.triggerPathConditionsUpdate();
		}

        if(Config.ENABLED_COMMUNITY) {
            if(ScarpedApplicationSingletonWrapper.isAPIStartupDone() && !XLContentUtils.loggedIn()) {
                XLContentUtils.loggedInAsync();
            }
        }

        if(Config.SKIAMADE) {
            SkiAmadeUtils.loggedInAsync();
        }
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		
		// Unregister global connection listener.
		unregisterConnectionChangeListener(this);
	}

    public static boolean testFreeDiskSpace(final Activity activity, final ScarpedApp.OnStartupCallback callback) {
        final long freeDiskSpace = Utils.getFreeDiskMegaBytes();
        // Startup needs at least 250 MB free. At 10 MB or less the critical message is used,
        // formatted with 10; between 11 and 249 MB the normal message is formatted with 250. For
        // example, 8 MB gives the critical text with 10, and 100 MB gives the normal text with
        // 250.
        final boolean hasFreeDiskSpace = freeDiskSpace >= MIN_FREE_SPACE_MB;

        // Returns false immediately without waiting for the dialog. The callback fires only after
        // the user presses OK, and never when activity is null.
        if (!hasFreeDiskSpace) {
            if(activity != null) {
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        String errorMsg = String.format(
                                activity.getString((freeDiskSpace <= CRITICAL_MIN_FREE_SPACE_MB) ? R.string.error_internal_sdcard_almost_full_critical : R.string.error_internal_sdcard_almost_full),
                                (freeDiskSpace > CRITICAL_MIN_FREE_SPACE_MB) ? MIN_FREE_SPACE_MB : CRITICAL_MIN_FREE_SPACE_MB);
                        Builder dialogBuilder = new Builder(activity);
                        dialogBuilder.setTitle(R.string.error_internal_sdcard_almost_full_title)
                                .setMessage(errorMsg)
                                .setPositiveButton(R.string.okLabel,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                                if (callback != null) {
                                                    callback.onStartup();
                                                }
                                            }
                                        }).setCancelable(false);
                        dialogBuilder.show();
                    }
                });
            }
            return false;
        } else {
            return true;
        }
    }

     public static void setTrackToRender(int trackId) {
    	 clearTracksToRender();
    	 mTracksToRender.add(trackId);
     }
     
     public static void addTrackToRender(int trackId) {
    	 // Keeps the list free of duplicates. setTrackToRender instead clears first, leaving
    	 // exactly one id.
    	 if(!mTracksToRender.contains(trackId)) {
    		 mTracksToRender.add(trackId);
    	 }
     }
     
     public static boolean removeTrackToRender(int trackId) {
    	 // Boxing the id picks List.remove(Object), which removes by value. Passing the int
    	 // directly would pick remove(int) and delete by position instead. Returns false when the
    	 // id is not in the list.
    	 return mTracksToRender.remove(new Integer(trackId));
     }

     public static void runOnGLView(Runnable runnable) {
         ScarpedApp app = getInstance();
         GLView view = app.getGLView();
         // Without a GL view, the runnable executes synchronously on the current thread instead of
         // the GL thread.
         if(view != null) {
             view.queueEvent(runnable);
         } else {
             runnable.run();
         }
     }
     
     /**
      * Prunes ids of tracks that no longer exist in place, and queues rendering for the rest on
      * the GL thread. When there is no GL view, rendering runs at once on the calling thread.
      * Returns the shared static list itself, so changes by the caller affect every later reader.
      */
     public static ArrayList<Integer> getTracksToRender() {
    	 final ScarpedApp app = getInstance();
    	 final ScarpedApplication api = app.getScarpedApp();
    	 final TrackManagerAPI tm = api.getTrackManagerAPI();
    	 for(int i = 0; i < mTracksToRender.size(); ++i) {
    		 final int trackId = mTracksToRender.get(i);
    		 if(!tm.trackExists(trackId)) {
    			 mTracksToRender.remove(i);
    			 --i; // move the "cursor" one back, because we shifted tracks to render
    		 } else {
                 runOnGLView(new Runnable() {
                     @Override
                     public void run() {
                         tm.enableTrackRendering(trackId);
                     }
                 });
    		 }
    	 }
    	 return mTracksToRender;
     }

    public static void registerGLViewTapListener(ITapListener tapListener) {
        ScarpedApp app = getInstance();
        // getInstance may return null here, in which case the listener is not registered.
        if(app != null) {
            app.registerTapListener(tapListener);
        }
    }

    public static void unregisterGLViewTapListener(ITapListener tapListener) {
        ScarpedApp app = getInstance();
        if(app != null) {
            app.unregisterTapListener(tapListener);
        }
    }

     /**
      * Returns true if the track is rendered on the map.
      * @param trackId The id of the track.
      * @return True, if the track with given id is rendered in map.
      */
     public static boolean isTrackVisible(Integer trackId) {
    	 // Visibility is a persisted preference per track id and is independent of the in-memory
    	 // render list.
    	 return PreferenceKeys.get(
                 PreferenceKeys.RenderTrack, trackId.toString());
     }

    public static void setTrackVisible(Integer trackId, boolean visible) {
        PreferenceKeys.put(PreferenceKeys.RenderTrack, trackId.toString(), visible);
    }

	public static void clearTracksToRender() {
		mTracksToRender.clear();
	}

	public static boolean doGPXTracksExist() {
		return doGPXTracksExist(true);
	}

    /**
     * Returns if imported GPX tracks exist in the database
     * @return true if an imported GPX track exists
     * @param includeDisabledRendering ignore tracks with disabled track rendering
     */
    public static boolean doGPXTracksExist(boolean includeDisabledRendering) {
        // With includeDisabledRendering true only visible GPX tracks count; with false any
        // existing GPX track counts. No tracks gives false.
        TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        IntArray trackIDs = tracks.getTrackIds();
        for (int i = 0; i < trackIDs.size(); ++i) {
            int trackID = trackIDs.get(i);
            if (tracks.trackExists(trackID))
                if (tracks.getOrigin(trackID).equals(TrackManagerAPI.getOriginGPXImport())) {
                    if (!includeDisabledRendering || isTrackVisible(trackID))
                        return true;
                }
        }
        return false;
    }

    /**
     * Returns if own tracks (tracks not imported from GPX) exist in the database
     * @return true if an own track exists
     */
    public static boolean doOwnTracksExist() {
        // Passes true, so only own tracks that are visible count.
        return doOwnTracksExist(true);
    }

    /**
     * Returns if own tracks (tracks not imported from GPX) exist in the database
     * @return true if an own track exists
     * @param includeDisabledRendering ignore tracks with disabled track rendering
     */
    public static boolean doOwnTracksExist(boolean includeDisabledRendering) {
        TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        IntArray trackIDs = tracks.getTrackIds();
        for (int i = 0; i < trackIDs.size(); ++i) {
            int trackID = trackIDs.get(i);
            if (tracks.trackExists(trackID))
                if (!tracks.getOrigin(trackID).equals(TrackManagerAPI.getOriginGPXImport())) {
                    if (!includeDisabledRendering || isTrackVisible(trackID))
                        return true;
                }
        }
        return false;
    }

    /**
     * Enable or disable multi-live tracking tracks rendering.
     * @param enabled new rendering enable state
     * @return the IDs of the enabled tracks and of the tracks of sessions whose tracks are all rendered
     */
    public static ArrayList<Integer> setMLTTracksRendering(boolean enabled) {
        // Rendering is reapplied to the tracks on every call; only the preference write and the
        // change notification depend on the stored value differing.
        final ArrayList<Integer> enabledTracks = setMLTRendering(enabled);
        if (getMLTTracksRendering() != enabled) {
            mPrefs.edit().putBoolean("RENDER_MLT_TRACKS", enabled).apply();
            // Queued on the GL view behind the rendering changes, then moved to the main thread,
            // so onTracksChanged runs on the main thread.
            runOnGLView(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getInstance().onTracksChanged();
                                    }
                                });
                            }
                        });
        }
        return enabledTracks;
    }

    /**
     * Enable or disable own tracks rendering.
     * Affects all loaded tracks that are not of GPXImport origin.
     * @param enabled new rendering enable state
     * @return the IDs of the tracks that get enabled
     */
    public static ArrayList<Integer> setOwnTracksRendering(boolean enabled) {
        final ArrayList<Integer> enabledTracks = setTrackRendering(enabled, TrackManagerAPI.getOriginGPXImport(), true);
        if (getOwnTracksRendering() != enabled) {
            mPrefs.edit().putBoolean("RENDER_OWN_TRACKS", enabled).apply();
            runOnGLView(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            getInstance().onTracksChanged();
                        }
                    });
                }
            });
        }
        return enabledTracks;
    }

    /**
     * All three track-rendering preferences default to true when never written.
     */
    public static boolean getOwnTracksRendering() {
        return mPrefs.getBoolean("RENDER_OWN_TRACKS", true);
    }

    /**
     * Enable or disable imported GPX tracks rendering.
     * Affects all loaded tracks of GPXImport origin.
     * @param enabled new rendering enable state
     * @return the IDs of the tracks that get enabled
     */
    public static ArrayList<Integer> setGPXTracksRendering(boolean enabled) {
        final ArrayList<Integer> enabledTracks = setTrackRendering(enabled, TrackManagerAPI.getOriginGPXImport(), false);
        if (getGPXTracksRendering() != enabled) {
            // commit writes the preference synchronously, unlike the apply used for own and MLT
            // tracks.
            mPrefs.edit().putBoolean("RENDER_GPX_TRACKS", enabled).commit();
            // Without a GL view the notification runs directly on the calling thread.
            if (getInstance().mGLView != null) {
                getInstance().mGLView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                getInstance().onTracksChanged();
                            }
                        });
                    }
                });
            } else
                getInstance().onTracksChanged();
        }
        return enabledTracks;
    }

    public static boolean getGPXTracksRendering() {
        return mPrefs.getBoolean("RENDER_GPX_TRACKS", true);
    }

    public static boolean getMLTTracksRendering() {
        return mPrefs.getBoolean("RENDER_MLT_TRACKS", true);
    }

    public static boolean getTrackImagesRendering(){return PreferenceKeys.get(PreferenceKeys.RenderTrackImages);}
    /**
     * Enable or disable rendering of the loaded tracks whose origin matches the given origin
     * (or, if reversed, does not match it).
     * @param enabled new rendering enable state
     * @param origin the origin of the tracks to modify
     * @param reversed modify the tracks that are not of the given origin instead
     * @return the IDs of the tracks that get enabled
     */
    private static ArrayList<Integer> setTrackRendering(final boolean enabled, final String origin, final boolean reversed) {
        final TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        final IntArray trackIDs = tracks.getTrackIds();
        final ArrayList<Integer> enableTracks = new ArrayList<>(),
                disableTracks = new ArrayList<>();
        for (int i = 0; i < trackIDs.size(); ++i) {
            int trackID = trackIDs.get(i);
            // The comparison with reversed is an exclusive or: false picks tracks of the given
            // origin, true picks every other origin. When enabling, a track whose isTrackVisible
            // is false still goes to the disable list, so enabling never shows a hidden track.
            if (tracks.trackExists(trackID) && tracks.getOrigin(trackID).equals(origin) != reversed) {
                if (enabled && isTrackVisible(trackID))
                    enableTracks.add(trackID);
                else
                    disableTracks.add(trackID);
            }
        }
        // The ID lists are built on the caller's thread and applied later on the GL view; the
        // returned list names the tracks to be enabled, not tracks already enabled.
        runOnGLView(new Runnable() {
            @Override
            public void run() {
                for (int trackID : enableTracks)
                    tracks.enableTrackRendering(trackID);
                for (int trackID : disableTracks)
                    tracks.disableTrackRendering(trackID);
            }
        });
        return enableTracks;
    }

    /**
     * Enables or disables every multi-live-tracking track, then returns the enabled IDs plus all
     * tracks of sessions whose tracks all report rendering enabled. A track can appear twice:
     * enabling tracks 4 and 5 that form one fully enabled session returns [4, 5, 4, 5].
     */
    private static ArrayList<Integer> setMLTRendering(final boolean enabled) {
        final TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        final MLTIDArray multiLiveTrackingEnabledTrackIDs = trackManagerAPI.getMultiLiveTrackingEnabledTrackIds();

        final ArrayList<Integer> enableTracks = new ArrayList<>(),
                disableTracks = new ArrayList<>();
        for (int i = 0; i < multiLiveTrackingEnabledTrackIDs.size(); ++i) {
            int trackID = multiLiveTrackingEnabledTrackIDs.get(i).getTrackId();
            if (enabled)
                enableTracks.add(trackID);
            else
                disableTracks.add(trackID);

        }
        runOnGLView(new Runnable() {
            @Override
            public void run() {
                for (int trackID : enableTracks)
                    trackManagerAPI.enableTrackRendering(trackID);
                for (int trackID : disableTracks)
                    trackManagerAPI.disableTrackRendering(trackID);
            }
        });
        // The session check below reads rendering state on the calling thread, apart from the
        // runnable just queued, so it sees whatever the track manager holds at this moment.
        ArrayList<Integer> result = new ArrayList<Integer>(enableTracks);
        // add the tracks of the sessions whose tracks are all rendered
        UIntArray knownMultiLiveTrackingSessionIDs = trackManagerAPI.getMultiLiveTrackingSessionIdsArray();
        for (int sessionIndex = 0; sessionIndex < knownMultiLiveTrackingSessionIDs.size(); ++sessionIndex) {
            long sessionID = knownMultiLiveTrackingSessionIDs.get(sessionIndex);
            IntArray multiLiveTrackingSession = trackManagerAPI.getMultiLiveTrackingSession(sessionID);
            // Sessions without tracks are skipped and add nothing to the result.
            if (multiLiveTrackingSession.size() > 0) {
                // check if all of the session tracks are enabled
                boolean allEnabled = true;
                for (int index=0;index<multiLiveTrackingSession.size();++index) {
                    int trackID = multiLiveTrackingSession.get(index);
                    if (!trackManagerAPI.isTrackRenderingEnabled(trackID)) {
                        allEnabled = false;
                        break;
                    }
                }
                if (!allEnabled)
                    // skip this session
                    continue;

                // add all tracks to result
                for (int index=0;index<multiLiveTrackingSession.size();++index) {
                    int trackID = multiLiveTrackingSession.get(index);
                    result.add(trackID);
                }
            }
        }
        return result;
    }

    /**
     * Enable or disable loaded tracks image rendering.
     * @param enabled new image rendering enable state
     */
    public static void setTrackImagesRendering(boolean enabled){
        // The preference is stored at once; the renderer changes only when the queued runnable
        // runs.
        PreferenceKeys.put(PreferenceKeys.RenderTrackImages, enabled);
        final TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        runOnGLView(new Runnable() {
                        @Override
                        public void run() {
                            // The notification runs on the GL-view path here, not posted to the
                            // main thread as in the track-visibility setters.
                            tracks.setRenderingTrackImages(enabled);
                            getInstance().onTracksImageRenderingChanged();
                        }});

    }

    /**
     * Get the selected shape
     * @return null if not exactly one shape is selected, or the selected shape ID
     */
    public static BigInteger getSelectedShapeID() {
        List<BigInteger> resultList = getSelectedShapeIDs();
        // Returns null both when nothing and when several shapes are selected.
        if (resultList.size() == 1)
            return resultList.get(0);
        return null;
    }

    public static List<BigInteger> getSelectedShapeIDs() {
        // The unmodifiable wrapper is a view, not a copy: it reflects later clear() calls but not
        // a later replacement of the list by setSelectedShapeIDs.
        return Collections.unmodifiableList(sSelectedShapeIDs);
    }

    /**
     * Select a single shape and disable rendering of the
     * search categories containing it
     * @param shapeID shape ID of the shape to select, or null to
     *                remove any previously selected shape
     */
    public static void setSelectedShapeID(BigInteger shapeID) {
        if (shapeID == null)
            setSelectedShapeIDs(null);
        else {
            ArrayList<BigInteger> shapeIDs = new ArrayList<>(1);
            shapeIDs.add(shapeID);
            setSelectedShapeIDs(shapeIDs);

            // disable all groups that contain the shapeID
            final ScarpedApp scarpedApp = ScarpedApp.getInstance();
            ShapeDatabaseAPI shapeDatabase = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
            ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();

            // Selecting a shape turns off every search category containing it, and the new
            // category state is persisted right away.
            StringArray groups = shapeDatabase.listSearchCategoriesContainingShape(shapeID);
            for (int i = 0; i < groups.size(); ++i)
                shapeLayerAPI.disableShapeCategoryRendering(groups.get(i));
            storeShapelayersEnabledState();

        }
    }

    /**
     * Select a list of shapes
     * @param shapeIDs shape IDs of the shapes to select, or null to
     *                remove any previously selected shapes
     */
    public static void setSelectedShapeIDs(ArrayList<BigInteger> shapeIDs) {
        // Null clears the current list in place; a non-null list is stored as given, so later
        // changes by the caller alter the selection.
        if (shapeIDs == null)
            sSelectedShapeIDs.clear();
        else
            sSelectedShapeIDs = shapeIDs;
    }

    /**
     * Permanently select a list of SearchLayer shape.
     * Also clears the set list of permanently selected track shapes
     * @param shapeIDs shape ID of the shape to select, or null to
     *                remove any previously selected shape
     */
    public static void setPermanentlySelectedShapeIDs(ArrayList<BigInteger> shapeIDs) {
        setPermanentlySelectedShapeIDs(shapeIDs, true);
    }

    /**
     * Permanently select a list of SearchLayer shape.
     * Optionally also clears the set list of permanently selected track shapes
     * @param shapeIDs shape ID of the shape to select, or null to
     *                remove any previously selected shape
     * @param clearIfValidShape     clear routeing information, on valid shape ID selection
     */
    public static void setPermanentlySelectedShapeIDs(ArrayList<BigInteger> shapeIDs,boolean clearIfValidShape) {
        // Permanent shapes, permanent tracks and routing shapes are kept mutually exclusive: with
        // clearIfValidShape a non-null list clears the other two, resets the route-along shape to
        // InvalidShapeID and clears the drawn route. Null clears only this list.
        if (shapeIDs == null)
            sPermanentlySelectedShapeIDs.clear();
        else {
            sPermanentlySelectedShapeIDs = shapeIDs;
            if(clearIfValidShape) {
                sPermanentlySelectedTrackIDs.clear();
                sRoutingShapeIDs.clear();
                sRouteAlongShape = PreferenceKeys.InvalidShapeID;
                // clear the route
                RMRoutingOverlay.clearRoute();
            }
        }
    }

    /**
     * Get the selected track shapes IDs list
     */
    public static ArrayList<BigInteger> getPermanentlySelectedTrackIDs() {
        // Returns a copy, so callers cannot change the stored selection through it; the other list
        // getters do the same.
        return new ArrayList<>(sPermanentlySelectedTrackIDs);
    }

    /**
     * Set the selected track shapes IDs list.
     * Also clears the set list of permanently selected shapes
     * @param ids list of track shapes IDs
     */
    public static void setPermanentlySelectedTrackIDs(ArrayList<BigInteger> ids) {
        if (ids == null)
            sPermanentlySelectedTrackIDs.clear();
        else {
            // Same exclusivity as for permanent shapes, without an opt-out.
            sPermanentlySelectedTrackIDs = ids;
            sPermanentlySelectedShapeIDs.clear();
            sRoutingShapeIDs.clear();
            sRouteAlongShape = PreferenceKeys.InvalidShapeID;
            // clear the route
            RMRoutingOverlay.clearRoute();
        }
    }

    /**
     * Get the selected shapes IDs list
     */
    public static ArrayList<BigInteger> getPermanentlySelectedShapeIDs() {
        return new ArrayList<>(sPermanentlySelectedShapeIDs);
    }

    public static void setRoutingShapeIDs(ArrayList<BigInteger> shapeIDs) {
        if (shapeIDs == null)
            sRoutingShapeIDs.clear();
        else {
            // Clears both permanent lists but leaves the route-along shape and the drawn route
            // untouched.
            sRoutingShapeIDs = shapeIDs;
            sPermanentlySelectedShapeIDs.clear();
            sPermanentlySelectedTrackIDs.clear();
        }
    }

    public static ArrayList<BigInteger> getRoutingShapeIDs() {
        return new ArrayList<>(sRoutingShapeIDs);
    }

    /**
     * Set particular route shape ID to route along.
     */
    public static void setRouteAlongShape(BigInteger shapeID) {
        // Keeps the permanent selections; only the routing shape list and the drawn route are
        // reset.
        ScarpedApp.sRouteAlongShape = shapeID;
        // clear any selected set
        sRoutingShapeIDs.clear();
        // clear the route
        RMRoutingOverlay.clearRoute();
    }

    /**
     * Get particular route shape ID to route along.
     * @return  shape ID of the shape to route along
     */
    public static BigInteger getRouteAlongShape(){
        return sRouteAlongShape;
    }

    public static void setRouteAlongShapeFromUserPos(boolean value) {
        sRouteAlongShapeFromUserPos = value;
    }

    public static boolean getRouteAlongShapeFromUserPos(){
        return sRouteAlongShapeFromUserPos;
    }

    public static void confirmSelectedShapesHighlighting() {
        ShapeDatabaseAPI shapeDatabase = getInstance().getScarpedApp().getShapeDatabaseAPI();
        ScarpedRendererAPI renderer = getInstance().getScarpedApp().getScarpedRendererAPI();
        TrackManagerAPI trackManager = getInstance().getScarpedApp().getTrackManagerAPI();
        for (BigInteger shapeID : sSelectedShapeIDs) {
            if (shapeDatabase.shapeExists(shapeID))
                renderer.highlightShapeRenderable(shapeDatabase.getShapeRenderableIDFromShapeID(shapeID));
        }
        for (BigInteger shapeID : sPermanentlySelectedShapeIDs) {
            if (shapeDatabase.shapeExists(shapeID))
                renderer.highlightShapeRenderable(shapeDatabase.getShapeRenderableIDFromShapeID(shapeID));
        }
        for (BigInteger shapeID : sPermanentlySelectedTrackIDs) {
            // Track IDs are held as BigInteger but the track manager takes int; intValue keeps
            // only the low 32 bits. Null and invalid IDs are skipped.
            if (shapeID != null && shapeID.intValue() != TrackManagerAPI.getInvalidTrackId() &&
                    trackManager.trackExists(shapeID.intValue()))
                renderer.highlightShapeRenderable(trackManager.getTrackRenderableId(shapeID.intValue()));
        }
        for (BigInteger shapeID : sRoutingShapeIDs) {
            // Routing shapes are highlighted through their ungrouped renderable, unlike the other
            // selections.
            if (shapeDatabase.shapeExists(shapeID))
                renderer.highlightShapeRenderable(shapeDatabase.getUngroupedShapeRenderableIDFromShapeID(shapeID));
        }
    }

    public static String getHTMLPage(String pageName) {
        // Only the language part of the locale is used, so every German locale yields "de"
        // whatever its country.
        String ll = Locale.getDefault().getLanguage();
        // android specific name is favored: page_android.html
        String fileName = "file://" + getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
                getInstance().getPersistentsPath() + "html/" + pageName + "_android.html", ll);
        // check if file exists
        if (!new File(URI.create(fileName)).exists())
            fileName = "";
        // File(URI) needs a file URI without authority, so the localized path must start with "/",
        // and a path with spaces would make URI.create throw. The generic fallback is returned
        // without an existence check, so the result may name a missing file.
        if (fileName.isEmpty())
            // generic page file name: page.html
            fileName = "file://" + getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
                    getInstance().getPersistentsPath() + "html/" + pageName + ".html", ll);
        return fileName;
    }

    public static String getHTMLPage(String pageName, int pageNumber) {
        String ll = Locale.getDefault().getLanguage();

        // Android paged html file name:
        // page_0.html - for generic pages
        // page_android_1.html - for pages considering android specific features

        // android specific name is favored
        String fileName = "file://" + getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
                getInstance().getPersistentsPath() + "html/" + pageName + "_android_" +
                        pageNumber + ".html", ll);
        // check if file exists
        if (!new File(URI.create(fileName)).exists())
            fileName = "";

        if (fileName.isEmpty()) {
            fileName = "file://" + getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
                    getInstance().getPersistentsPath() + "html/" + pageName + "_" +
                            pageNumber + ".html", ll);
        }
        // Lookup order for "tips", page 0: tips_android_0.html, tips_0.html, then
        // tips_android.html and tips.html. Only page 0 falls back to the unnumbered name.
        if (pageNumber == 0 &&                 // check if file exists
                !new File(URI.create(fileName)).exists())
            // a missing page with 0 value
            // falls back to the unnumbered page file name
            return getHTMLPage(pageName);
        return fileName;
    }

    // retrieve number of pages either formatted as xxx_android_#.html (for pages with extra android features)
    // or formatted as xxx_#.html
    public static int getNumberOfPages(String pageName) {
        int numberOfPages;
        // Counts are cached per name for the life of the process; files added later are not seen.
        if (mNumberOfPages.containsKey(pageName))
            numberOfPages = mNumberOfPages.get(pageName);
        else {
            // Counting stops at the first missing number: with only tips_0 and tips_2 the count is
            // 1. A lone tips.html counts as 1 through the page-0 fallback.
            numberOfPages = 0;
            // count pages
            while (new File(URI.create(getHTMLPage(pageName, numberOfPages))).exists())
                numberOfPages++;
            mNumberOfPages.put(pageName, numberOfPages);
        }
        return numberOfPages;
    }

    public static void showTips(RMActivity activity) {
        // skipCheck is passed on as isTemporaryView.
        showTips(activity, true, false);
    }

    public static boolean showTips(RMActivity activity, boolean skipCheck, boolean showOnStartup) {
        String tips = "tips"; // default tips
        // The startup set is used only at startup and only if it has pages; otherwise the default
        // tips show.
        if (showOnStartup) {
            if (getNumberOfPages("tips_startup") > 0)
                tips = "tips_startup"; // on startup tips
        }
        // Both sets use the fragment tag "tips", which showTipsIfNotAlreadyShown looks up. The
        // flag is set only when the dialog was actually shown.
        if (showHTMLsDialog(activity, tips, skipCheck, "tips")) {
            mHintsViewShown = true;
            return true;
        }
        return false;
    }

    public static boolean showHTMLsDialog(RMActivity activity, String HTMLsFile, boolean isTemporaryView, String fragmentTag) {
        return showHTMLsDialog(activity, HTMLsFile, true, isTemporaryView, null, fragmentTag);
    }

    public static boolean showHTMLsDialog(RMActivity activity, String HTMLsFile,
                                          boolean cancelable, boolean isTemporaryView,
                                          String preferenceFlagRemover, String fragmentTag) {
        if (fragmentTag == null)
            fragmentTag = TAG;
        // Shows nothing and returns false when the app is not visible or another activity is in
        // front.
        if (!RMActivity.isAppVisible() || RMActivity.getForegroundActivity() != activity)
            return false;
        RMHTMLsDialog HTMLsDialog = new RMHTMLsDialog(activity, HTMLsFile, cancelable, isTemporaryView, preferenceFlagRemover);
        // The fragment itself is never cancelable; the cancelable argument only goes to the
        // RMHTMLsDialog constructor.
        HTMLsDialog.setCancelable(false);
        // The activity keeps only a weak reference to the dialog.
        activity.addDialogFragment(new WeakReference<>(HTMLsDialog));
        HTMLsDialog.show(activity.getSupportFragmentManager(), fragmentTag);
        return true;
    }

    public static boolean showPrivacyPolicyIfNotAlreadyShown(RMActivity activity) {
        // show the privacy policy if it is requested on startup and not already shown
        Fragment FragmentDialogPrivacyPolicy = activity.getSupportFragmentManager().findFragmentByTag("privacy");
        // The flag is cleared only after the dialog is shown, so a failed attempt is retried next
        // time. An existing "privacy" fragment is only consulted when this branch is not taken.
        if (mPrefs.getBoolean("SHOW_PRIVACY_POLICY_ON_STARTUP", false) && getNumberOfPages("privacy") > 0) {
            if (showHTMLsDialog(activity, "privacy", true, "privacy" )) {
                mPrefs.edit().putBoolean("SHOW_PRIVACY_POLICY_ON_STARTUP", false).apply();
                return true;
            }
        } else if (FragmentDialogPrivacyPolicy != null)
            return true;
        return false;
    }

    public static boolean showTipsIfNotAlreadyShown(RMActivity activity) {
        // show the tips in case they are allowed and not already shown
        Fragment dialogHints = activity.getSupportFragmentManager().findFragmentByTag("tips");

        // Short-circuit skips the page counts and the preference read once tips are disabled or
        // already shown; then the result only tells whether a tips fragment exists.
        if (Config.ENABLED_SHOW_TIPS &&
                activity.getTipsAllowed() && !mHintsViewShown &&
                (getNumberOfPages("tips_startup") > 0 || getNumberOfPages("tips") > 0) &&
                mPrefs.getBoolean("SHOW_HINTS_VIEW_ON_STARTUP", true)) {
            return showTips(activity, false, true);
        }
        return dialogHints != null;
    }

    public static boolean showDisclaimerIfNotAlreadyShown(RMActivity activity) {
        // show the disclaimer in case it is enabled and not already shown
        Fragment dialogDisclaimer = activity.getSupportFragmentManager().findFragmentByTag("disclaimer");

        // mDisclaimerShown is static, so the disclaimer shows at most once per process even while
        // SHOW_DISCLAIMER stays true. It is shown non-cancelable.
        if (!mDisclaimerShown && getNumberOfPages("disclaimer") > 0 &&
                mPrefs.getBoolean("SHOW_DISCLAIMER",true)) {
            if (showHTMLsDialog(activity, "disclaimer",false, true, "SHOW_DISCLAIMER", "disclaimer")) {
                mDisclaimerShown = true;
                return true;
            }
        } else if (dialogDisclaimer != null)
            return true;
        return false;
    }

    public static boolean showNoRegionActivateableDialog(RMActivity act) {
        if (RMActivity.isAppVisible() && !RMActivity.isActivityFinishing()) {
            // notify about the problem
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setMessage(Html.fromHtml(CommonUtils.translateString("dialog_no_regions_activateable_message")));
            // The listener is empty; AlertDialog dismisses itself on a button press, so the button
            // only closes the dialog.
            builder.setPositiveButton(CommonUtils.translateString("dialog_no_regions_activateable_positive_button"), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
            return true;
        }
        return false;
    }
    // =======================================
    
    public static boolean showTestIsOverDialog(final RMActivity act)
    {
    	boolean retVal = false;
    	
    	 // The dialog is shown only while the app is visible and the activity is not finishing. It
    	 // also needs a valid trial region. Returns true only when a dialog was actually shown.
    	 if(RMActivity.isAppVisible() == true && RMActivity.isActivityFinishing() == false)
    	 {
    		ScarpedApp scarpedApp = getInstance();
 	 		DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();

 			long lRegionIndex = scarpedApp.getTrialRegionIndexApp();
 			if(lRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex())
 			{
	 			String cfgRegionDisplayName = dynamicRegionsAPI.getRegionDisplayName(lRegionIndex);
	 			AlertDialog.Builder builder = new AlertDialog.Builder(act);
	 			String strMessage = CommonUtils.translateString("dialog_no_regions_after_test_message");
	 			// The translated message is a format string that takes the region display name,
	 			// and it is rendered as HTML.
	 			strMessage = String.format(strMessage, cfgRegionDisplayName);
	 	        builder.setMessage(Html.fromHtml(strMessage));
	 	        builder.setPositiveButton(CommonUtils.translateString("okLabel"),new DialogInterface.OnClickListener() 
	 	        {
	 	            @Override
	 	            public void onClick(DialogInterface arg0, int arg1) 
	 	            {
	 	            	QuickLinkFactory.startActivity(act, QuickLinkFactory.IntentActionMapDownload);
	 	            }
	 	        });
	 	        builder.show();
	 	        
	 	        retVal = true;
 			}
    	 }
    	
        return retVal;
    }
    
    public static void showNoRegionActivateableDialogIfNotAlreadyShown(final RMActivity act)
    {
    	if(mDialogNoRegionsActivateableShown == false)
    	{
    		// The flag is set only after a dialog was really shown, so a call that showed nothing
    		// allows a later retry. Being static, it holds for the whole process.
    		if(showNoRegionActivateableDialog(act) == true)
    		{
    			mDialogNoRegionsActivateableShown = true;
    		}
    	}
    }
    
    public static boolean doesCoverageExist(long lRegionIndex)
    {
    	ScarpedApp scarpedApp = getInstance();
 		DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
    	
    	long lCoverageFileIndex = dynamicRegionsAPI.findFirstCoverageAssociatedToRegion(lRegionIndex);
    	if(lCoverageFileIndex != OfflineCoverageAPI.getInvalidOfflineCoverageIndex()) return true;
    	
    	return false;
    }
    
    
    /**
     * Lookup order is the internationalization API, then an Android string resource of the same
     * name, then strFallback. A key that exists with an empty value returns the empty string, not
     * the fallback.
     */
    public static String translateString(String strText, String strFallback) 
    {
    	ScarpedApp scarpedApp = getInstance();
		InternationalizationAPI internationalizationAPI = scarpedApp.getScarpedApp().getInternationalizationAPI();

		String strResult = internationalizationAPI.getValue(strText);
		if(strResult.isEmpty() == true && internationalizationAPI.keyExists(strText) == false) 
		{
			int idxStringName = getInstance().getResources().getIdentifier(scarpedApp.getPackageName() + ":string/" + strText, null, null);

			// getIdentifier returns 0 when no such resource exists.
			if(idxStringName != 0)
			{
				strText = scarpedApp.getResources().getString(idxStringName);
			} 
			else 
			{
				strText = strFallback;
			}
		}
		else
		{
			strText = strResult;
		}
			
		return strText;
	}
    
    /**
     * Returns null instead of throwing when the class cannot be found.
     */
    public static Class<?> getClassForName(String strClassName)
    {
    	try
    	{
    		return Class.forName(strClassName);
    	} catch(ClassNotFoundException cNFe) { }
    	
    	return null;
    }
    
    public static void storeShapelayersEnabledState() 
    {
		// Only switchable layers are stored, under "IS_LAYER_ENABLED_" plus the layer name.
		// commit() writes synchronously before returning.
		if(Config.PERSIST_LAYER_ACTIVATION_STATES)
		{
			ScarpedApp scarpedApp = getInstance();
			ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();

			StringArray svRenderableLayers = shapeLayerAPI.listShapeLayers();
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			for(int i = 0; i < svRenderableLayers.size(); i++) 
			{
				String strRenderableLayer = svRenderableLayers.get(i);
				if(shapeLayerAPI.isRenderingSwitchable(strRenderableLayer) == true)
				{
					editor.putBoolean("IS_LAYER_ENABLED_" + strRenderableLayer, shapeLayerAPI.isRenderingEnabled(strRenderableLayer));
				}
			}
			
			editor.commit();
		}
	}
	
	public static void restoreShapeLayersEnabledState(final GLView glView) 
	{
		if(Config.PERSIST_LAYER_ACTIVATION_STATES)
		{
			final ScarpedApp scarpedApp = getInstance();
			final ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();
			// The restore runs later on the GL view's event queue, not on the caller's thread.
			// Layers without a stored key keep their current state. Highlighting is confirmed
			// once, after all layers have been set.
			glView.queueEvent(new Runnable()
			{
				@Override
				public void run()
				{
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
					StringArray svRenderableLayers = shapeLayerAPI.listShapeLayers();
					for(int i = 0; i < svRenderableLayers.size(); i++) 
					{
						String strRenderableLayer = svRenderableLayers.get(i);
						if(		sharedPreferences.contains("IS_LAYER_ENABLED_" + strRenderableLayer)  == true
							&&	shapeLayerAPI.isRenderingSwitchable(strRenderableLayer)				  == true )
						{
							if(sharedPreferences.getBoolean("IS_LAYER_ENABLED_" + strRenderableLayer, false) == true)
							{
								shapeLayerAPI.enableShapeRendering(strRenderableLayer);
							}
							else
							{
								shapeLayerAPI.disableShapeRendering(strRenderableLayer);
							}
						}
					}
					
					glView.confirmShapeHighlighting();
				}
			});
		}
	}
    
    public static void storeTopoShapelayersEnabledState() 
    {
		if(Config.PERSIST_LAYER_ACTIVATION_STATES)
		{
			ScarpedApp scarpedApp = getInstance();
			ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();

			StringArray svRenderableLayers = shapeLayerAPI.listShapeLayers();
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			for(int i = 0; i < svRenderableLayers.size(); i++) 
			{
				String strRenderableLayer = svRenderableLayers.get(i);
				if(shapeLayerAPI.isRenderingSwitchable(strRenderableLayer) == true)
				{
					editor.putBoolean("IS_LAYER_ENABLED_" + strRenderableLayer, shapeLayerAPI.isRenderingEnabled(strRenderableLayer));
				}
			}
			editor.commit();
		}
	}
    
    /**
     * Reads the same keys as the other restore, but applies them right away on the calling thread.
     */
    public static void restoreTopoShapeLayersEnabledState() 
    {
		if(Config.PERSIST_LAYER_ACTIVATION_STATES)
		{
			ScarpedApp scarpedApp = getInstance();
			ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();

			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
			
			StringArray svRenderableLayers = shapeLayerAPI.listShapeLayers();
			for(int i = 0; i < svRenderableLayers.size(); i++) 
			{
				String strRenderableLayer = svRenderableLayers.get(i);
				if(		sharedPreferences.contains("IS_LAYER_ENABLED_" + strRenderableLayer)  == true
					&&	shapeLayerAPI.isRenderingSwitchable(strRenderableLayer)				  == true )
				{
					if(sharedPreferences.getBoolean("IS_LAYER_ENABLED_" + strRenderableLayer, false) == true)
					{
						shapeLayerAPI.enableShapeRendering(strRenderableLayer);
					}
					else
					{
						shapeLayerAPI.disableShapeRendering(strRenderableLayer);
					}
				}
			}
		}
	}
    
    /**	Update the progress circle. This static method can be called from multiple classes.
     * 	So here is the best place to group these operations.
     */
	public static void updateCircleProgress(boolean checkRmovSelected, ImageView progressViewImage, ImageView animationImageView, View indicatorView, View maskView) {
		// The two circle bitmaps are static and built once, then shared by every caller and view.
		if (mCircleBitmapBlack == null || mCircleBitmapGrey == null) {
			// Initialize
			mCircleBitmapGrey = Utils.generateCircleBitmap(127,32,32,32);
			mCircleBitmapBlack = Utils.generateCircleBitmap(255,0,0,0);
		}
		
		ScarpedApp scarpedApp = getInstance();
		ScarpedRendererAPI scarpedRendererAPI = scarpedApp.getScarpedApp().getScarpedRendererAPI();
		Resources resources = scarpedApp.getResources();
		
		float fProgress = scarpedRendererAPI.getProgress();
		
		PreferenceManager.getDefaultSharedPreferences(getInstance().getApplicationContext());
		if(checkRmovSelected == true
			&& (
				(		getInstance().isConnectionEstablished(false) == false )
				||
					( 	getInstance().isWifiActive() == false
					&& 	(	PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile) 	== false
					|| 		PreferenceKeys.get(PreferenceKeys.StreamingOnMobile) 		== false ) ) ) 
		   )
		{
			maskView.setVisibility(View.GONE);
		}
		else
		{
			maskView.setVisibility(View.GONE);
		}
		/**
		 * Check blinking state.
		 */
		boolean doAnim = false;
		AnimationDrawable animDrawable = (AnimationDrawable)animationImageView.getDrawable();
		if(animDrawable != null) 
		{
			doAnim = animDrawable.isRunning();
		}
		// Blinking is started only when progress is below 1 and no animation is running, so
		// repeated calls do not restart it. Two frames of 1000 ms give a 2 s loop. At completion a
		// new, unstarted drawable replaces the running one, which stops the blinking.
		if (fProgress < 1.0f && ! doAnim) {
			AnimationDrawable adp = new AnimationDrawable();
		    adp.addFrame(new BitmapDrawable(resources, mCircleBitmapBlack), 1000);
		    adp.addFrame(new BitmapDrawable(resources, mCircleBitmapGrey), 1000);
		    adp.setOneShot(false);
			animationImageView.setImageDrawable(adp);
			adp.start();
		} else if (fProgress >= 1.0f && doAnim){
			animationImageView.setImageDrawable(null);
			AnimationDrawable adp = new AnimationDrawable();
		    adp.addFrame(new BitmapDrawable(resources, mCircleBitmapBlack), 1000);
		    adp.addFrame(new BitmapDrawable(resources, mCircleBitmapGrey), 1000);
		    animationImageView.setImageDrawable(adp);
		}
		/**
		 * Alpha Animation
		 */
		Float aniAlpha = (Float) indicatorView.getTag();
		
		if (fProgress < 1.0f) {
			if(indicatorView.getVisibility() != View.VISIBLE)
				indicatorView.setVisibility(View.VISIBLE);
			
			if (aniAlpha==null || aniAlpha != 1.0f) {
				indicatorView.animate().setDuration(200).alpha(1.0f);
				Log.d("Streaming", "Animate alpha to 1");
				indicatorView.setTag(1.0f);
			}
				
		} else {
			if (aniAlpha==null || aniAlpha != 0.0f) {
				indicatorView.animate().setDuration(600).alpha(0.0f);
				Log.d("Streaming", "Animate alpha to 0");
				indicatorView.setTag(0.0f);
			}
		}
		
		progressViewImage.setImageBitmap(Utils.generateProgressCircleBitmap(fProgress));
	}
	
	/**
	 * Creates each tracker on first request and caches it, so every caller gets the same instance.
	 * APP_TRACKER reuses the analyticsTracker field instead of creating a new one. Synchronized so
	 * that concurrent first calls cannot create two trackers.
	 */
	synchronized Tracker getTracker(TrackerName trackerId)
	{
		if(!mTrackers.containsKey(trackerId))
		{
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analyticsTracker
					: (trackerId == TrackerName.GLOBAL_TRACKER) ? analytics.newTracker(getString(R.string.ga_trackingId_global))
					: analytics.newTracker(getString(R.string.ga_trackingId_ecommerce));
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}
	
	public void sendPurchaseStats(Purchase purchase)
	{
		// Purchase stats go only to Google Analytics. With Firebase analytics enabled this method
		// sends nothing.
		if(!Config.USE_FIREBASE_ANALYTICS)
		{
			Tracker analyticsTracker = getAnalyticsTracker();
			Tracker ecommerceTracker = getTracker(TrackerName.ECOMMERCE_TRACKER);
			
			JSONObject jsonSkuDetails = null;
			SkuDetails skuDetails;
			// The lock on mInventory covers only the SKU lookup and JSON parse; the hits are sent
			// outside it. A parse failure leaves jsonSkuDetails null.
			synchronized(mInventory)
			{
				skuDetails = mInventory.getSkuDetails(purchase.getSku());
				if(skuDetails != null)
				{
					try
					{
						jsonSkuDetails = new JSONObject(skuDetails.getJson());
					}
					catch(Exception e) { }
				}
			}
			
			Map<String, String> item = new HitBuilders.ItemBuilder()
					.setTransactionId(purchase.getOrderId())
					.setName(skuDetails != null ? skuDetails.getTitle() : "")
					.setSku(purchase.getSku())
					.setCategory(purchase.getItemType())
					.setPrice(jsonSkuDetails != null ? jsonSkuDetails.optLong("price_amount_micros") / 1E06 : 0.0)
					.setQuantity(1L)
					.setCurrencyCode(jsonSkuDetails != null ? jsonSkuDetails.optString("price_currency_code") : "")
					.build();
			analyticsTracker.send(item);
			ecommerceTracker.send(item);
		}
	}
	
	public void TrackTracking(boolean bStart)
	{
		TrackEvent("Tracking", bStart ? "start" : "stop", null);
	}
	
	public void TrackCoverageDownload(long lCoverageIndex)
	{
		TrackEvent("Coverages", "download", null, RMCoverages.getCoverageName(lCoverageIndex));
	}
	
	public void TrackAction(String strAction)
	{
		TrackEvent("Action", strAction, null);
	}
	
	public void TrackSubAction(String strSubAction)
	{
		// Null or empty sub-actions are not reported.
		if(strSubAction != null && !strSubAction.isEmpty())
		{
			TrackEvent("SubAction", strSubAction, null);
		}
	}
	
	public void TrackEvent(String strCategory, String strAction, Long lValue)
	{
		TrackEvent(strCategory, strAction, lValue, null);
	}
	
	/**
	 * With Firebase the category becomes the event name and the action is sent under "Details";
	 * strLabel is not sent there. With Google Analytics, value and label are set only when they
	 * are non-null.
	 */
	public void TrackEvent(String strCategory, String strAction, Long lValue, String strLabel)
	{
		if(Config.USE_FIREBASE_ANALYTICS)
		{
			Bundle bundle = new Bundle();
			bundle.putString("Details", strAction);
			if(lValue != null)
			{
				bundle.putLong("Numeric", lValue);
			}
			mFirebaseAnalytics.logEvent(strCategory, bundle);
		}
		else
		{
			Tracker tracker = getTracker(TrackerName.APP_TRACKER);
			HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
			eventBuilder.setCategory(strCategory);
			eventBuilder.setAction(strAction);
			if(lValue != null)
			{
				eventBuilder.setValue(lValue);
			}
			if(strLabel != null)
			{
				eventBuilder.setLabel(strLabel);
			}
			tracker.send(eventBuilder.build());
		}
	}
	
	public void TrackSessionCreation()
	{
		TrackEvent("Session", "create", null);
	}
    
    public static void dumpCookies(String sUrl, String fName)
    { 
        // The cookies are written to fName + ".tmp" first, so the real file only ever appears in
        // completed form.
        File ef = new File(fName + ".tmp");
    	File parent = ef.getParentFile();
    	// mkdirs() also returns false when the directory already exists, so this log does not stop
    	// the write that follows.
    	if(parent.mkdirs() == false)
    	{
    		Log.e(TAG, "Creating directories " + parent.toString() + " failed!");
    	}

    	try 
    	{
	        BufferedWriter out = new BufferedWriter(new FileWriter(ef));
	    	
	    	boolean bInit = false;
	    	String strCookies = CookieManager.getInstance().getCookie(sUrl);
			if(strCookies != null) 
			{
				bInit = true;
				for(String valPair : strCookies.split(";")) 
				{
			    	// Only pairs that split into exactly two parts are written. A value that
			    	// itself contains '=' or a bare name yields a different count and is skipped.
			    	// Leading spaces left after splitting on ';' are removed by trim() below.
			    	String parts[]  = valPair.split("=");
			    	if(parts.length == 2) 
			    	{
			    		String sCookie = "#HttpOnly_";
				    	Date date = new Date();
				    	String strHostTrimmed = XLContentUtils.getHost();
				    	if(strHostTrimmed.indexOf("://") != -1)
				    	{
				    		strHostTrimmed = strHostTrimmed.substring(strHostTrimmed.indexOf("://") + 3, strHostTrimmed.length());
				    		while(strHostTrimmed.endsWith("/")) strHostTrimmed = strHostTrimmed.substring(0, strHostTrimmed.length() - 1);
				    	}
				    	
			    		// Each line holds seven tab-separated fields: host, "FALSE", path "/", a
			    		// secure flag that is TRUE only for an https host, expiry in epoch
			    		// seconds, cookie name and value. The expiry is now plus 172800 s (2
			    		// days), so a clock of 1,000,000 s gives 1172800.
			    		sCookie += strHostTrimmed + "\t"
			    			+ "FALSE" + "\t"
							+ "/" + "\t"
							+ (XLContentUtils.getHost().startsWith("https") ? "TRUE" : "FALSE") + "\t"
							+ String.valueOf(new Long((date.getTime()/1000) + (60 * 60 * 24 * 2))) + "\t"
							+ parts[0].trim() + "\t" 
							+ parts[1].trim()
							+ "\n" ;
						
						out.write(sCookie);
			    	}
			    }
			} 
			out.close();
			
			// The target file is replaced by the temp file only when the cookie manager returned a
			// cookie string. With no cookies for sUrl, any earlier file under fName is left as it
			// was.
			if(bInit == true)
			{
				ef.renameTo(new File(fName));
			} 
		}
    	catch (IOException ioe) 
    	{
    		ioe.printStackTrace();
    		Log.e(TAG, "Couldn't open file " + ef.toString() + " for writing.");
    	}
    	catch (Exception e)
        {
        	e.printStackTrace();
        	Log.e(TAG, e.getMessage());	
        }
    }
    
    public static void readCookies(String sUrl, String fName)
    {
    	File ef = new File(fName);

    	CookieManager cookieManager = CookieManager.getInstance();
    	String strCookie = cookieManager.getCookie(sUrl);
    	
    	try 
    	{
	    	BufferedReader br = new BufferedReader(new FileReader(ef));
	    	String line = br.readLine();
	    	while(line != null)
	    	{
	    		String [] parts = line.split("\t");
	    		// A line is used only if it has at least seven tab fields and starts with
	    		// "#HttpOnly_". Name and value are taken from the last two fields, and the host
	    		// after the prefix must occur somewhere in sUrl. Lines without that prefix are
	    		// ignored.
	    		if(parts.length >= 7)
	    		{
	    			String sHttpOnly = "#HttpOnly_";
	    			if(parts[0].startsWith(sHttpOnly) == true && sUrl.contains(parts[0].substring(sHttpOnly.length())) )
	    			{
	    				String sNameValue = parts[parts.length-2] + "=" + parts[parts.length-1];
	    				// strCookie accumulates what is already set for sUrl. A pair whose text
	    				// already appears in it is not set again, so duplicate lines in the file
	    				// cause no repeated setCookie calls.
	    				if(strCookie == null || strCookie.isEmpty())
	    				{
	    					strCookie = sNameValue;
			    			cookieManager.setCookie(sUrl, sNameValue);
	    				} 
	    				else if(!strCookie.contains(sNameValue))
	    				{
	    					strCookie += "; " + sNameValue;
			    			cookieManager.setCookie(sUrl, sNameValue);
	    				}
	    			}
	    		}
	    		line = br.readLine();
	    	}
	    	
			br.close();
    	}
    	catch (IOException ioe) 
    	{
    		ioe.printStackTrace();
    		Log.e(TAG, "Couldn't open file " + ef.toString() + " for reading.");
    	}
        catch (Exception e)
        {
        	e.printStackTrace();
        	Log.e(TAG, e.getMessage());	
        }
    	
    	// Runs even when the file could not be read, so cookies set before an exception still get
    	// persisted.
    	ScarpedApp.flushCookies();
    }
    
    @SuppressWarnings("deprecation")
	protected static void clearCookie(String sUrl)
    {       
		CookieManager cookieManager = CookieManager.getInstance();

    	String strCookies = cookieManager.getCookie(sUrl);
		if(strCookies != null) 
		{
			for(String valPair : strCookies.split(";")) 
			{              
		    	String parts[]  = valPair.split("=");
		    	if(parts.length == 2) 
		    	{
		    		// Each cookie is overwritten with an empty value rather than removed, using
		    		// the same split rule as dumpCookies.
		    		cookieManager.setCookie(sUrl, parts[0] + "=");
		    	}
        	}
        } 
	}
    
	@SuppressWarnings("deprecation")
	protected static void flushCookies() 
	{
		// From API 21 CookieManager.flush() persists directly. Older versions need
		// CookieSyncManager, whose getInstance() throws IllegalStateException until
		// createInstance() has been called once.
		if (Build.VERSION.SDK_INT >= 21)
		{
			CookieManager.getInstance().flush();
		} 
		else 
		{
			CookieSyncManager cookieSyncManager;
			try {
				cookieSyncManager = CookieSyncManager.getInstance();
			} catch (final IllegalStateException e) {
				CookieSyncManager.createInstance(ScarpedApp.getInstance());
				cookieSyncManager = CookieSyncManager.getInstance();
			}
			cookieSyncManager.sync();
        }
    }
	
	/**
	 * Returns the shape ID of the first renderable in the layer, or null when the layer has none.
	 */
	public static BigInteger getAnyShapeIDInLayer(String strShapeLayerName)
	{
		ScarpedApp scarpedApp = getInstance();
		ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();

		ShapeIDArray sidvShapeRenderables = shapeLayerAPI.listShapeRenderablesInLayer(strShapeLayerName);
		if(sidvShapeRenderables.size() > 0)
		{			
			return scarpedApp.getScarpedApp().getShapeDatabaseAPI().getShapeIDFromShapeRenderableID(sidvShapeRenderables.get(0));
		}
		
		return null;
	}
	
	public static String translateCategory(String category)
	{		
		return CommonUtils.translateString(category);	
	}
	
	public static ArrayList<String> getExternalFilesDirectories(String type)
	{
		ArrayList<String> lstDirectories = new ArrayList<String>();
		
		// Entries for unavailable storage can be null and are skipped, so the list may be shorter
		// than the number of volumes, or empty.
		File [] files = ContextCompat.getExternalFilesDirs(getInstance(), type);
		for(File file : files)
		{
			if(file != null)
				lstDirectories.add(file.getAbsolutePath());
		}
		
		return lstDirectories;
	}
	
	public static void setCoverageDownloadLocations()
	{
		ScarpedApp scarpedApp = ScarpedApp.getInstance();		
		OfflineCoverageAPI offlineCoverageAPI = scarpedApp.getScarpedApp().getOfflineCoverageAPI();
		
		ArrayList<String> lstFilesDirsCoverage = ScarpedApp.getExternalFilesDirectories("coverage");
		// A stored location is used only while it is still one of the current coverage
		// directories. Otherwise all directories are passed.
		String strPreferenceURI = mPrefs.getString("COVERAGES_DOWNLOAD_LOCATION","auto");
		if(strPreferenceURI != "auto" && lstFilesDirsCoverage.contains(strPreferenceURI)) 
		{
			lstFilesDirsCoverage.clear();
			lstFilesDirsCoverage.add(strPreferenceURI);
			offlineCoverageAPI.setCoverageDownloadPaths(Utils.toStringArray(lstFilesDirsCoverage));
		} 
		else 
		{
			offlineCoverageAPI.setCoverageDownloadPaths(Utils.toStringArray(lstFilesDirsCoverage));
		}
	}
	
	public static ArrayList<String> getTilesDownloadLocations()
	{
		ArrayList<String> lstFilesDirs = getExternalFilesDirectories("topomaps_tiles_cache");
		String strPreferenceURI = mPrefs.getString("TILES_DOWNLOAD_LOCATION","");
		boolean bAutoSelect = mPrefs.getBoolean("TILES_DOWNLOAD_LOCATION_AUTO", true);
		// A manual choice applies only when auto-select is off and the stored path is still
		// present. Otherwise all directories are returned.
		if(bAutoSelect == false && lstFilesDirs.contains(strPreferenceURI)) 
		{
			lstFilesDirs.clear();
			lstFilesDirs.add(strPreferenceURI);
		} 
		
		return lstFilesDirs;
	}
	
	/// *** STUFF for getting the gps signal and forwarding it to the navigation api ***
	
	private void startFollowUserPosLocationRequests( )
	{
		// Without a location listener nothing is registered and isRequestingUserPosition stays
		// false.
		if ( mLocationListener != null )
		{
			mLocationListener.registerLocationListener( sFollowUserPosLocationGetter );
			
			// plan to cancel this request after 3 seconds
			CommonUtils.uiHandler().postDelayed( sFollowUserTimeOutRunnable, 3000L );						
			
			isRequestingUserPosition = true;
			
			// Try the last known location, if it is not older than 5 minutes
			Location fix = getLastKnownLocation();
			// A cached fix counts only if it is at most 300000 ms (5 minutes) old. For example, a
			// fix taken 4 minutes ago is passed on at once, while the 3 second request keeps
			// running for a better one.
			if ( fix != null &&
				 fix.getTime() >= new Date().getTime() - 300000L )
				sFollowUserPosLocationGetter.onLocationChanged(fix);
		}
	}
	
	private void stopFollowUserPosLocationRequests( )
	{
		if ( mLocationListener != null )
			mLocationListener.unregisterLocationListener( sFollowUserPosLocationGetter );

		// The timeout is removed even when there is no location listener, so a runnable posted
		// earlier cannot fire after the stop.
		CommonUtils.uiHandler().removeCallbacks( sFollowUserTimeOutRunnable );
		
		isRequestingUserPosition = false;
	}
	
	
	// ****************************************** Implementation of ICallbackFollowUserPos **********************************************
	
	/**
	 * call when the user position is being requested
	 */
	public void onRequestingUserPos()
	{
		startFollowUserPosLocationRequests();
				
		// Callbacks are held weakly, so collected ones are skipped. The list is not cleared here
		// because the callers still wait for the result.
		for ( WeakReference<ICallbackFollowUserPos> cur : sFollowUserPosCallbacks )
		{
			ICallbackFollowUserPos callback = cur.get();
			if ( callback != null )
				callback.onRequestingUserPos();
		}
}

	/**
	 * call when request to GPS positioning has failed, since the user is outside of the available region
	 */
	public void onFollowUserPosFailedUserPosInvalid()
	{
		// stop the pending location request
		stopFollowUserPosLocationRequests();
		
		for ( WeakReference<ICallbackFollowUserPos> cur : sFollowUserPosCallbacks )
		{
			ICallbackFollowUserPos callback = cur.get();
			if ( callback != null )
				callback.onFollowUserPosFailedUserPosInvalid();
		}
		
		// cleanup. The calling activities have to re-register if they want any notification again
		sFollowUserPosCallbacks.clear();
	}

	/**
	 * call when request to GPS positioning has failed, since GPS is disabled
	 */
	public void onFollowUserPosFailedNoGPS()
	{
		// stop the pending location request
		stopFollowUserPosLocationRequests();
		
		for ( WeakReference<ICallbackFollowUserPos> cur : sFollowUserPosCallbacks )
		{
			ICallbackFollowUserPos callback = cur.get();
			if ( callback != null )
				callback.onFollowUserPosFailedNoGPS();
		}

		// cleanup. The calling activities have to re-register if they want any notification again
		sFollowUserPosCallbacks.clear();
	}

	/**
	 * call when request to GPS positioning has been activated
	 */
	public void onFollowUserPosActivated()
	{
		// The preference is written synchronously before the mode switch, so it is stored by the
		// time callbacks run.
		mPrefs.edit().putBoolean( "FOLLOW_USER_POS_NAVIGATION", true ).commit();			
		getScarpedApp().getNavigationAPI().switchNavigationMode( NavigationAPI.NavigationMode.FollowUserNavigation);
	
		// stop the pending location request
		stopFollowUserPosLocationRequests();

		for ( WeakReference<ICallbackFollowUserPos> cur : sFollowUserPosCallbacks )
		{
			ICallbackFollowUserPos callback = cur.get();
			if ( callback != null )
				callback.onFollowUserPosActivated();
		}

		// cleanup. The calling activities have to re-register if they want any notification again
		sFollowUserPosCallbacks.clear();
	}
	
	/**
	 * call when request to GPS positioning has been deactivated
	 */
	public void onFollowUserPosDeactivated()
	{
		// stop the pending location request
		stopFollowUserPosLocationRequests();
		
		for ( WeakReference<ICallbackFollowUserPos> cur : sFollowUserPosCallbacks )
		{
			ICallbackFollowUserPos callback = cur.get();
			if ( callback != null )
				callback.onFollowUserPosDeactivated();
		}
		
		// cleanup. The calling activities have to re-register if they want any notification again
		sFollowUserPosCallbacks.clear();
	}
	
	/**
	 * toggle following user position navigation
	 * @param caller the activity to be notified about the result, if it implements ICallbackFollowUserPos
	 * @param forceResetOnFailure if the user should be told that GPS is disabled
	 * 
	 */
	public void toggleUserNavigationMode( RMActivity caller, boolean forceResetOnFailure )
	{
		NavigationAPI nav = getScarpedApp().getNavigationAPI();

		// The caller is registered again on every toggle without a duplicate check. Registrations
		// last only until the next result, which empties the list.
		if ( caller instanceof ICallbackFollowUserPos )
			sFollowUserPosCallbacks.add( new WeakReference<ICallbackFollowUserPos>( (ICallbackFollowUserPos) caller) );

		// A pending request counts as following, so toggling during the 3 second request cancels
		// it instead of starting a second one.
		if ( nav.getCurrentNavigationMode() == NavigationAPI.NavigationMode.FollowUserNavigation ||
			 isRequestingUserPosition == true )
		{
			getScarpedApp().getScarpedRendererAPI();
			nav.switchNavigationMode( NavigationAPI.NavigationMode.DefaultNavigation );
			PreferenceManager.getDefaultSharedPreferences( caller ).edit().putBoolean( "FOLLOW_USER_POS_NAVIGATION", false ).apply();
			
			onFollowUserPosDeactivated();
			
		}
		else
		{		
			if ( isGpsActivated() == true )
			{
				// we might be ready for putting the user directly to the user pos, but we enter "requesting-userpos mode" anyway
				// that includes subscribing to more (probably more precise) position updates and a timeout for this request
	
				Location fix = getLastKnownLocation();
				// This is stricter than the 5 minute rule used while requesting: the fix must be
				// under 60000 ms (1 minute) old and, when a listener exists, fine. Otherwise a
				// timed request is started instead of jumping straight to the position.
				if ( fix == null ||
					 fix.getTime() < new Date().getTime() - 60000L ||
					 mLocationListener != null && mLocationListener.isFineLocation(fix) == false )
				{	
					onRequestingUserPos();
				}
				else
				{
					// A fresh, fine fix outside every region ends the request as a failure, and
					// the position is never handed to the navigation API.
					if ( nav.isValidUserPosition( fix.getLatitude(), fix.getLongitude()) == false )
					{
						// outside any of the available regions
						onFollowUserPosFailedUserPosInvalid();
						return;
					}
					
					nav.setUserPosition( fix.getLatitude(), fix.getLongitude(), fix.getAltitude() );
					onFollowUserPosActivated();										
				}
			}
			else if ( forceResetOnFailure == true )
			{
				CommonUtils.showStyledToast( this, CommonUtils.translateString( "gps_disabled" ), Toast.LENGTH_LONG );
				showGPSInfowindow( caller );							
						
				onFollowUserPosFailedNoGPS();
			}
		}
	}
	 
	/**
	 * *** END OF STUFF for getting the gps signal and forwarding it to the navigation api ***
	 */

	// ######################################## download coverages
	public static RMCoverages.DownloadCoverage getDownloadCoverageObject( String id )
	{
		return getDownloadCoverageObject( id, true );
	}

	/**
	 * Returns the cached download coverage for the given id and updates it.
	 * If there is none yet, a new one is created and cached if createIfMissing is set.
	 */
	public static RMCoverages.DownloadCoverage getDownloadCoverageObject( String id, boolean createIfMissing )
	{
		// Every access in this method holds the map's own monitor. An existing coverage is updated
		// on each lookup. With createIfMissing false, an unknown id yields null.
		synchronized ( sID2DownloadCoverage )
		{
			RMCoverages.DownloadCoverage coverage = sID2DownloadCoverage.get( id );
			if ( coverage == null )
			{
				if ( createIfMissing )
				{
					coverage = new RMCoverages.DownloadCoverage( id );
					sID2DownloadCoverage.put( id, coverage );
				}
			}
			else
				coverage.update();
			return coverage;
		}
	}

	public static RMCoverages.DownloadCoverage removeDownloadCoverageObject( String id )
	{
		return sID2DownloadCoverage.remove( id );
	}

	// ######################################## audio playback
	public static void playAudio( Uri uri )
	{
		playAudio( uri, true );
	}

	/**
	 * Plays the given audio file
	 * @param stopOthers if all players currently running should be released first
	 */
	public static void playAudio( Uri uri, boolean stopOthers )
	{
		// A null or empty uri is ignored, and running players are left untouched.
		if ( uri == null || Uri.EMPTY.equals( uri ) )
			return;

		synchronized ( sMediaPlayers )
		{
			if ( stopOthers )
			{
				// Players are released before the list is cleared, so none stays alive outside the
				// list.
				for ( MediaPlayer cur : sMediaPlayers )
					cur.release();
				sMediaPlayers.clear();
			}

			MediaPlayer player = MediaPlayer.create( getInstance(), uri );
			if ( player == null )
				return;
			player.start();
			// A finished player removes itself under the same lock before being released. It then
			// no longer counts in getAudioPlayerCount or getExclusiveAudioPlayer.
			player.setOnCompletionListener( new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion( MediaPlayer mp )
				{
					synchronized ( sMediaPlayers )
					{
						sMediaPlayers.remove( mp );
					}
					mp.release();
				}
			});
			sMediaPlayers.add( player );
		}
	}

	public static void pauseAudio()
	{
		synchronized ( sMediaPlayers )
		{
			for ( MediaPlayer cur : sMediaPlayers )
				cur.pause();
		}
	}

	public static void resumeAudio()
	{
		synchronized ( sMediaPlayers )
		{
			for ( MediaPlayer cur : sMediaPlayers )
				cur.start();
		}
	}

	public static void stopAudio()
	{
		synchronized ( sMediaPlayers )
		{
			for ( MediaPlayer cur : sMediaPlayers )
			{
				// Players are stopped before release, and the emptied list means later pause or
				// resume calls find nothing.
				cur.stop();
				cur.release();
			}
			sMediaPlayers.clear();
		}
	}

	public static int getAudioPlayerCount()
	{
		synchronized ( sMediaPlayers )
		{
			return sMediaPlayers.size();
		}
	}

	/**
	 * Returns the player if exactly one is running, otherwise null
	 */
	public static MediaPlayer getExclusiveAudioPlayer()
	{
		synchronized ( sMediaPlayers )
		{
			// Returns null both when no player exists and when several do.
			if ( sMediaPlayers.size() == 1 )
				return sMediaPlayers.get( 0 );
			return null;
		}
	}

	public static boolean isAudioPlaying()
	{
		synchronized ( sMediaPlayers )
		{
			for ( MediaPlayer cur : sMediaPlayers )
				if ( cur.isPlaying() )
					return true;
			return false;
		}
	}

	public static int AndroidAPILevel()
	{
		return Build.VERSION.SDK_INT;
	}

	public static Context getContext()
	{
		return getInstance();
	}

	public static boolean downloadOnMobileAllowed()
	{
		// Both conditions must hold. The preference defaults to false, so mobile downloads stay
		// off until it is set.
		return connectionsAllowed() && mPrefs.getBoolean( "DOWNLOAD_ON_MOBILE", false );
	}

	public static String getDefaultRegionSeasonIdentifier()
	{
		// Returns the style of the default region if it is winter, otherwise summer
		DynamicRegionsAPI regions = getInstance().getScarpedApp().getDynamicRegionsAPI();
		long id = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getRegionIndex( regions.getDefaultName() );
		if ( id != DynamicRegionsAPI.getInvalidRegionIndex() )
		{
			String climateZone = regions.getRegionStyle(id);
			// Any style other than "winter" maps to "summer". An invalid region index falls back
			// to Utils.getSeasonIdentifier().
			return climateZone.equals( "winter" ) ? climateZone : "summer";
		}
		else
			return Utils.getSeasonIdentifier();
	}
	
	public static String getCurrentRegionSeasonIdentifier()
	{
		// Returns the style of the active region if it is winter, otherwise summer
		DynamicRegionsAPI regions = getInstance().getScarpedApp().getDynamicRegionsAPI();
		long id = regions.getActiveRegion();
		if ( id != DynamicRegionsAPI.getInvalidRegionIndex() )
		{
			String climateZone = regions.getRegionStyle(id);
			// Same mapping as for the default region, but applied to the active region.
			return climateZone.equals( "winter" ) ? climateZone : "summer";
		}
		else
			return Utils.getSeasonIdentifier();
	}

	private void registerSensorListeners()
	{
		// Unregistering first lets this run repeatedly, or switch modes, without leaving the other
		// sensor set registered or registering twice.
		mSensorManager.unregisterListener( this );

		if ( mUseRotationVector && mSensorRotation != null )
			mSensorManager.registerListener(this, mSensorRotation, SensorManager.SENSOR_DELAY_GAME );
		else{
			// Without a rotation sensor the flag is forced back to false. The getter then reports
			// the mode actually in use, and onSensorChanged forwards the accelerometer and
			// magnetic events.
			mUseRotationVector = false;
			// so if we didn't find the rotation vector sensor, we need to use the fallback solution, with the old sensors
		    mSensorManager.registerListener(this, mSensorAccelerometer, SensorManager.SENSOR_DELAY_GAME );
		    mSensorManager.registerListener(this, mSensorMagneticField, SensorManager.SENSOR_DELAY_GAME );
			}
		
	}

	public void switchSensorEventsType( boolean preferRotationVectorSensor )
	{
		if ( mUseRotationVector != preferRotationVectorSensor )
		{		
			mUseRotationVector = preferRotationVectorSensor;
			
			// Without a provider, sensor events are not being requested. The choice is only stored
			// and takes effect on the next start.
			if ( mYawPitchRollProvider != null )
				registerSensorListeners( );
		}
	}

	public boolean getSensorEventsTypeRotationVector()
	{
		return mUseRotationVector;
	}

	public void startRequestingSensorEvents()
	{
		// The provider is reused until stopRequestingSensorEvents drops it.
		if ( mYawPitchRollProvider == null )
			mYawPitchRollProvider = new YawPitchRollProvider( this );
		
		registerSensorListeners();
		registerLocationListener( mYawPitchRollProvider );
		
		// pass the current (last known) location to the provider
		if ( mLocationListener != null && mLocationListener.getLastKnownLocation() != null )
			mYawPitchRollProvider.onLocationChanged( mLocationListener.getLastKnownLocation() );

		mYawPitchRollProvider.setChangeEventListener( this );
	}

	public void stopRequestingSensorEvents()
	{
		mSensorManager.unregisterListener( this );
		unregisterLocationListener( mYawPitchRollProvider );

		// Clearing the provider makes the next start create a fresh one and stops
		// switchSensorEventsType from re-registering sensors.
		mYawPitchRollProvider = null;
	}
	
	public boolean registerYawPitchRollChangeListener( YawPitchRollProvider.ChangeEventListener listener )
	{
		// A negative index means the listener is not registered yet, so duplicates are rejected
		// and false is returned.
		int idx = CommonUtils.findInWeakRefArray( listener, mYawPitchRollChangeListeners );
		if ( idx < 0 )
		{
			mYawPitchRollChangeListeners.add( new WeakReference<YawPitchRollProvider.ChangeEventListener>( listener ) );
			return true;
		}
		else
			return false;
	}
	
	public boolean unregisterYawPitchRollChangeListener( YawPitchRollProvider.ChangeEventListener listener )
	{
		int idx = CommonUtils.findInWeakRefArray( listener, mYawPitchRollChangeListeners );
		if ( idx >= 0 )
		{
			mYawPitchRollChangeListeners.remove( idx );
			return true;
		}
		else
			return false;
	}
	
	// implementation of interface SensorEventListener
	/**
	 * Called when the underlying sensor provider provides us with a new event.
	 * 
	 * Only events of the sensors used in the current mode are forwarded
	 * to the yaw/pitch/roll provider.
	 */
	public void onSensorChanged(SensorEvent event)
	{
	    boolean dataReceived = false;
	
	    // Values from all three sensors are kept, but an event reaches the provider only if its
	    // sensor belongs to the current mode.
	    if( event.sensor == mSensorAccelerometer ) 
	    { 
	        mSensorDataAccelerometer = event.values; 
	        if ( !mUseRotationVector )
	            dataReceived = true;
	     } 
	     else if( event.sensor == mSensorMagneticField ) 
	     { 
	         mSensorDataMagneticField = event.values;
	         if ( !mUseRotationVector )
	             dataReceived = true;
	     }
	     else if ( event.sensor == mSensorRotation )
	     {
	    	 mSensorDataRotation = event.values;
	    	 if ( mUseRotationVector )
	    		 dataReceived = true; 
	     }
	     else
	     {
	    	 Log.e( TAG, "SensorEvent for unknown sensor (type) received!");
	     }

	     if ( dataReceived && mYawPitchRollProvider != null )
	    	 mYawPitchRollProvider.onSensorChanged(event);
	}
	
	private static void printMatrix( int cols, int rows, float[] data )
	{
		// data holds cols*rows values. Each log line prints rows values starting at i*rows. For
		// example, with cols=2 and rows=3, the second line prints data[3..5], formatted like
		// "+0.500".
		if ( data.length < cols*rows )
		{
			Log.e( TAG, "The matrix is larger than the provided array!");
			return;
		}
		
		String line;
        for( int i = 0; i < cols; i++) 
        {
        	line = "( ";
            for( int j = 0; j < rows; j++) 
                line += String.format( "%+1.03f ", data[i*rows+j] );
            line += ")";
            Log.e( TAG, line );
        }
	}
	
    
    public void onOrientationChanged(int orientation)
    {
		Configuration config = this.getResources().getConfiguration();
		boolean bIsLandscape = ( config.orientation == Configuration.ORIENTATION_LANDSCAPE );
        
        if (bIsLandscape == true) 
        {
            // Only the direction within the current configuration's axis is chosen, never a switch
            // between portrait and landscape. For example, in landscape 90 gives LANDSCAPE and 200
            // gives REVERSE_LANDSCAPE.
            if (orientation < 180)
            	mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            else
            	mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } 
        else 
        {
            // Portrait covers [0, 90) and [270, 360). For example, 45 and 300 give PORTRAIT, and
            // 180 gives REVERSE_PORTRAIT.
            if ((orientation < 90) || (orientation >= 270))
            	mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            else
            	mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
    }
	
	
	// ######################################## open ressources
	public static void openPDF( final RMActivity activity, Uri pdfUri )
	{
		Intent pdfIntent;
		pdfIntent = new Intent( Intent.ACTION_VIEW );
		pdfIntent.setDataAndType( pdfUri, "application/pdf" );

		// find out whether there is an app installed that can handle PDFs at all
		PackageManager packageManager = activity.getPackageManager();
		// MATCH_DEFAULT_ONLY keeps only activities that take CATEGORY_DEFAULT, which are the ones
		// startActivity can resolve. An empty list leads to the dialog.
		List<ResolveInfo> availablePDFViewers = packageManager.queryIntentActivities( pdfIntent, PackageManager.MATCH_DEFAULT_ONLY );
			
		if ( availablePDFViewers.size() > 0 )
			activity.startActivity( pdfIntent );
		else
		{
			final Builder alertDialogWindowBuilder = new Builder( activity );
	
			alertDialogWindowBuilder.setTitle( CommonUtils.translateString( "TitleNoPDFViewerFound" ) );
			alertDialogWindowBuilder.setMessage( CommonUtils.translateString( "MessageNoPDFViewerFound" ) );

			alertDialogWindowBuilder.setNegativeButton( CommonUtils.translateString( "abort" ), new DialogInterface.OnClickListener()
			{
				public void onClick( DialogInterface dialog, int id )
				{
					// Both buttons finish the calling activity. Abort only skips the store search.
					activity.finish();
				}
			});

			alertDialogWindowBuilder.setPositiveButton( CommonUtils.translateString( "okLabel" ), new DialogInterface.OnClickListener()
			{
				public void onClick( DialogInterface dialog, int id )
				{									
					// search the store for a PDF viewer
					Intent storeIntent = new Intent( Intent.ACTION_VIEW );
					storeIntent.setData( Uri.parse( "http://play.google.com/store/search?q=pdf&c=apps" ) );
					activity.startActivity( storeIntent  );
					
					activity.finish();
				}
			});
						
			alertDialogWindowBuilder.show();
		}
			
	}
	
	// callbacks in case the groups have changed
	
	public void onGroupChanged( long id )
	{
		// forward and call everybody who's interested
		for ( IGroupsChangeCallback cur : mGroupsChangeListeners )
			cur.onGroupChanged( id );
	}

	public void onGroupAdded( long id )
	{
		// forward and call everybody who's interested
		for ( IGroupsChangeCallback cur : mGroupsChangeListeners )
			cur.onGroupAdded( id );
	}
	
	public void onGroupInvited( long id )
	{
		// forward and call everybody who's interested
		for ( IGroupsChangeCallback cur : mGroupsChangeListeners )
			cur.onGroupInvited( id );
	}
	
	public void onGroupLost( long id )
	{
		// forward and call everybody who's interested
		for ( IGroupsChangeCallback cur : mGroupsChangeListeners )
			cur.onGroupLost( id );
	}
	
	public void onGroupsChecked()
	{
		// forward and call everybody who's interested
		for ( IGroupsChangeCallback cur : mGroupsChangeListeners )
			cur.onGroupsChecked();
	}
	
	public static void showImageDialog( final Context context, final File imageFile )
	{
		final Dialog imageDialog = new Dialog( context );

		imageDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		// The transparent background and missing title leave only the image and its margins
		// visible.
		imageDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
		imageDialog.setOnDismissListener(new Dialog.OnDismissListener()
		{
			@Override
			public void onDismiss( DialogInterface dialog )
			{
			}
		});

		RelativeLayout imageNDescriptionLayout = new RelativeLayout( context );
		// Tapping either the image or the margin around it closes the dialog.
		imageNDescriptionLayout.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				imageDialog.dismiss();
			}
		});

		ImageView markerImage = new ImageView( context );							
		CommonUtils.getImageLoader().displayImage("file://" + imageFile.getAbsolutePath(), markerImage );
		markerImage.setScaleType( ImageView.ScaleType.FIT_CENTER );	
		markerImage.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				imageDialog.dismiss();
			}
		});

		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
		int margin = (int) context.getResources().getDimension(R.dimen.standard_margin); 
		rllp.setMargins( margin, margin, margin, margin );
		imageNDescriptionLayout.addView( markerImage, rllp );

		imageDialog.addContentView( imageNDescriptionLayout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );

		// let the dialog fill the whole screen
		DialogInterface.OnShowListener osl = new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow( DialogInterface dialog ) 
			{								
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				Window wnd = null;
				if ( dialog instanceof Dialog )
					wnd = ((Dialog)dialog).getWindow();
							    	
				if (wnd != null) 
				{
				    // The current window attributes are copied so that only width and height
				    // change when the dialog is shown.
				    lp.copyFrom(wnd.getAttributes());
				    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
				    wnd.setAttributes( lp );
				}							    	
			}
		}; 

		imageDialog.setOnShowListener( osl );
		imageDialog.show();
	}
	
	public static File getPictureStorageDirectory()
	{		
		File appDir = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), getApplicationLabel() );

		// if a file with the app's name exists, try the name with a suffix
		while( appDir.exists() == true && appDir.isDirectory() == false)
			appDir = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), getApplicationLabel() + Integer.toString( 1 ) );
			
		// mkdirs does nothing if the directory already exists.
		appDir.mkdirs();
		
		return appDir;
	}

	/**
	 * Returns true if the device is in RestrictedMode from the keyguard but the screen might actually be still on
	 */
	public static boolean isScreenLocked() 
	{
		KeyguardManager km = (KeyguardManager)getInstance().getSystemService(Context.KEYGUARD_SERVICE);
		return km.inKeyguardRestrictedInputMode();	
	}
	
	public static boolean isServiceRunning( Class<?> serviceClass ) 
	{
	    ActivityManager manager = (ActivityManager) getInstance().getSystemService(Context.ACTIVITY_SERVICE);
	    // Integer.MAX_VALUE asks for every running service. A null class never matches, so the
	    // result is false.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
	    	if (serviceClass != null && serviceClass.getName().equals( service.service.getClassName() ) ) 
	            return true;
	    return false;
	}
	
	/**
	 * Blocks or unblocks network streaming.
	 * 
	 * @param block  Whether to block or unblock streaming.
	 */
	public void blockNetworkStreaming(boolean block) {
		Log.i(TAG, "Blocking network streaming: "+block);
		// The flag stays set until it is cleared again, and every later call to
		// setNetworkStreaming honours it.
		isNetworkStreamingBlocked = block;
		setNetworkStreaming();
	}
	
	/**
	 * Make sure that network streaming is enabled or disabled regarding<br/>
	 * - whether it is blocked and <br/>
	 * - which kind of network is used (wifi or mobile)
	 */
	public void setNetworkStreaming() {
		ScarpedRendererAPI renderer = getScarpedApp().getScarpedRendererAPI();
		
		// A block always wins, even on wifi; on mobile, both the general network permission and
		// the streaming permission must be set.
		if (!isNetworkStreamingBlocked && 
				(isWifiActive() ||  
						(PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile) &&  // overall allowance to use mobile network
								PreferenceKeys.get(PreferenceKeys.StreamingOnMobile)))) { // streaming allowance
			renderer.enableNetworkStreaming();
		} else {
			renderer.disableNetworkStreaming();
		}
	}
	
	/**
	 * Asks the user to confirm and deletes the track with the given index. If the track is
	 * being recorded at the moment, recording is aborted instead.
	 * 
	 * @param index            Index of the track.
	 * @param context          The current context in which to show the dialog.
	 * @param trackingService  Tracking service to stop recording if necessary.
	 * @param callback         Callback to execute if the track is actually removed.
	 */
	public void deleteTrack(final int index, final Context context, 
			final ITrackingService trackingService, 
			final IOperationDone callback) {
		final RMTrackLog track = Utils.getTrack(index);
		
		// The user may only delete synced tracks if he is logged in.
		if (track.isAssociatedWithServer() && !XLContentUtils.loggedIn()) {
			Builder builder = new Builder(context);
			builder.setMessage(CommonUtils.translateString("YouHaveToBeLoggedInToDeleteSyncedTracks"));
			builder.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {										
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Nothing to do.
				}
			});
			builder.show();
		} else {		
			Builder delTrack = new Builder(context);
			
			// bergwacht-specific
			String okLabel = CommonUtils.translateString("okLabel");
			String cancelLabel = CommonUtils.translateString("Cancel");
			if (Config.BERGWACHT) {
				// This variant uses its own dialog theme and layout, and Yes/No labels instead of
				// OK/Cancel.
				delTrack = new Builder(context, R.style.MyAlertDialogTheme, R.layout.bw_dialog_frame_round_buttons);
				
				okLabel = CommonUtils.translateString("Yes");
				cancelLabel = CommonUtils.translateString("No");
			}
			
			delTrack.setTitle(CommonUtils.translateString("removeTrack")).setPositiveButton(okLabel,new DialogInterface.OnClickListener() {							
				@Override
				public void onClick(DialogInterface dialog, int which) {
					int trackId = track.getTrackId();
					
					// A track that is being recorded is aborted, not deleted from the database;
					// without a tracking service nothing happens and the callback is not called.
					if (trackId == RMTrackingService.getCurrentTrackingTrackId()) {
						// The track is being recorded at the moment: abort recording.
						if (trackingService != null) {
							trackingService.abortTracking();
							if (callback != null) {
								callback.operationDone();
							}
						}
					} else {
						// Delete the track from the database.
						XLContentUtils.deleteTrack(trackId);
						if (callback != null) {
							callback.operationDone();
						}
					}
					// The UI refresh runs after 100 ms on the main thread in every case, and only
					// when the dialog was opened from an RMActivity.
					CommonUtils.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							if (context instanceof RMActivity) {
								((RMActivity)context).updateUI();
							}
						}
					},100);
				}
			});
			delTrack.setNegativeButton(cancelLabel, null);
			
			if (track.isAssociatedWithServer()) {
				delTrack.setMessage(CommonUtils.translateString("trackDeleteSyncedQ")); 
			} else {
				delTrack.setMessage(CommonUtils.translateString("trackDeleteLocalQ")); 
			}
			
			delTrack.show();
		}		
	}
	
	/**
	 * Returns the currently selected country. 
	 * - normally this returns the value from preferences. the preferences value
	 *   is updated when a new country is selected.
	 * - if there are no available countries, an empty string is returned
	 * - if there is no matching country in the list of available countries,
	 *   {@link #nextCountry(String, boolean)} is used to find a new one
	 *   
	 * @return    Selected country.
	 */
	public static String getCurrentCountry() {
		return getCurrentCountry(false, false);
	}
	
	/**
	 * @param directionForward    If true, the next country is selected. This also happens
	 *                            when no valid country is selected.
	 * @param directionBackwards  If true, the country before the current one is selected instead.
	 *                            See {@link #getCurrentCountry()} for more details.
	 * @return    Selected country.
	 */
	public static String getCurrentCountry(boolean directionForward, boolean directionBackwards) {
		// Every call writes the result back to the preferences, including the plain getter, so an
		// invalid stored country is replaced on first read.
		String country = PreferenceKeys.get(PreferenceKeys.SelectedCountry);
		
		// The available countries are fetched once per process and cached; later changes to the
		// region data are not picked up here.
		if (sAvailableCountries == null) {
			ScarpedApp application = getInstance();
			sAvailableCountries = application.getScarpedApp().getDynamicRegionsAPI().getCountries(true);
		}

		// Without available countries there is no selection; an invalid
		// country forces the selection of another one.
		if (sAvailableCountries.isEmpty()) {
			country = "";
		} else {
			
			if (!Utils.contains(sAvailableCountries, country))
				directionForward = true;
		}

		// Select the next country if requested.
		if (directionForward) {
			// This also runs when no countries are available: nextCountry then starts from the
			// empty string and returns the first entry of the total order, or the last one when
			// stepping backwards.
			country = nextCountry(country,directionBackwards);
		}
				
		// Save the selected country.
		PreferenceKeys.put(PreferenceKeys.SelectedCountry, country);
		
		return country;
	}

	/**
	 * @param current               Current country.
	 * @param getPrevCountryOnList  Whether the previous instead of the next country
	 *                              should be returned.
	 * @return                      The neighbouring country on the list of countries known (wrapping around),
	 *                              or an empty string if the list is empty.
	 */
	private static String nextCountry(String current, boolean getPrevCountryOnList) {
		// The neighbour comes from the total country order, not from the available countries, and
		// the list is loaded once per process and then kept.
		if (sTotalCountryOrder == null) {
			sTotalCountryOrder = Utils.getTotalCountryOrder();
		}
		
		if (sTotalCountryOrder.size() == 0) {
			return "";
		}
		
		// indexOf gives -1 for a country not on the list, so the forward step lands on index 0 and
		// the backward step gives -2, which wraps to the last entry. With three countries,
		// stepping forward from the last one (index 2) gives 3, which wraps to 0.
		int index = sTotalCountryOrder.indexOf(current) + (getPrevCountryOnList ? -1 : 1);
		
		if (index >= sTotalCountryOrder.size()) {
			index = 0;
		} else if (index < 0) {
			index = sTotalCountryOrder.size() - 1;
		}
		
		return sTotalCountryOrder.get(index);
	}
	
	public static void loadSplashImageForSession(ImageView bgView, ImageView splashView) {
		String lastId = PreferenceKeys.get(PreferenceKeys.LastSplashImageSessionId);
		String currentId = sessionID.toString();
		int splashIndex = PreferenceKeys.get(PreferenceKeys.LastSplashImageIndex);
				
		// Previous session?
		if (lastId.equals(currentId) == false) {
			// sessionID is new for every process, so the index moves on exactly once per app start
			// and stays the same for further calls within one session.
			splashIndex++; // Use the next splash image.
		}
		
		String language = Locale.getDefault().getLanguage();
		
		// Seasonal images in the current language.
		String bgPath = generateSplashFilePath(false, true, language, splashIndex);
		String splashPath = generateSplashFilePath(true, true, language, splashIndex);
		File bgF = new File(bgPath);
		File splashF = new File(splashPath);
		
		// Seasonal images without language.
		if (!bgF.exists() && !splashF.exists()) {
			bgPath = generateSplashFilePath(false, true, "", splashIndex);
			splashPath = generateSplashFilePath(true, true, "", splashIndex);
			bgF = new File(bgPath);
			splashF = new File(splashPath);
		}
		
		// Start over with the first seasonal images.
		if (!bgF.exists() && !splashF.exists() && splashIndex > 0) {
			bgPath = generateSplashFilePath(false, true, language, 0);
			splashPath = generateSplashFilePath(true, true, language, 0);
			bgF = new File(bgPath);
			splashF = new File(splashPath);
			
			if (!bgF.exists() && !splashF.exists()) {
				bgPath = generateSplashFilePath(false, true, "", 0);
				splashPath = generateSplashFilePath(true, true, "", 0);
				bgF = new File(bgPath);
				splashF = new File(splashPath);
			}
			
			// The index is reset only if the first seasonal images exist, so the non-seasonal
			// steps below still try the advanced index.
			if (bgF.exists() || splashF.exists()) {
				splashIndex = 0;
			}
		}
		
		// Images without season in the current language.
		if (!bgF.exists() && !splashF.exists()) {
			bgPath = generateSplashFilePath(false, language, splashIndex);
			splashPath = generateSplashFilePath(true, language, splashIndex);
			bgF = new File(bgPath);
			splashF = new File(splashPath);
		}
		
		// Images without season and without language.
		if (!bgF.exists() && !splashF.exists()) {
			bgPath = generateSplashFilePath(false, "", splashIndex);
			splashPath = generateSplashFilePath(true, "", splashIndex);
			bgF = new File(bgPath);
			splashF = new File(splashPath);
		}
		
		// Start over with the first images without season.
		if (!bgF.exists() && !splashF.exists() && splashIndex > 0) {
			bgPath = generateSplashFilePath(false, language, 0);
			splashPath = generateSplashFilePath(true, language, 0);
			bgF = new File(bgPath);
			splashF = new File(splashPath);
			
			if (!bgF.exists() && !splashF.exists()) {
				bgPath = generateSplashFilePath(false, "", 0);
				splashPath = generateSplashFilePath(true, "", 0);
				bgF = new File(bgPath);
				splashF = new File(splashPath);
			}
			
			// Unlike the seasonal step, the reset happens even when no index-0 image exists, so
			// the stored index drops to 0 whenever nothing was found for a positive index.
			splashIndex = 0;
		} 
		
		// finally try to use the background file without index
		if (bgF.exists() == false) {
			bgPath = generateSplashFilePath(false, language, -1);
			bgF = new File(bgPath);
			
			if (!bgF.exists()) {
				bgPath = generateSplashFilePath(false, "", -1);
				bgF = new File(bgPath);
			}
		}
		
		// finally try to use the splash file without index
		if (splashF.exists() == false) {
			splashPath = generateSplashFilePath(true, language, -1);
			splashF = new File(splashPath);
			
			if (!splashF.exists()) {
				splashPath = generateSplashFilePath(true, "", -1);
				splashF = new File(splashPath);
			}
		}
		
		ImageLoader loader = CommonUtils.getImageLoader();			
		if (bgView != null && bgF.exists()) 			loader.displayImage("file://" + bgPath, bgView);
		if (splashView != null && splashF.exists()) 	loader.displayImage("file://" + splashPath, splashView);
			
		// Remember this session.
		PreferenceKeys.put(PreferenceKeys.LastSplashImageSessionId, currentId);
		// The index is stored even if no indexed file was found, so the next session continues
		// from it.
		PreferenceKeys.put(PreferenceKeys.LastSplashImageIndex, splashIndex);
	}
	
	private static String generateSplashFilePath(boolean isSplash, String language, int splashIndex) {
		return generateSplashFilePath(isSplash, false, language, splashIndex);
	}
	/**
	 * Builds the file name from optional parts: a negative index or empty language leaves out that
	 * suffix. For example, a splash without season, language "de", index 2 in landscape gives
	 * "<persistents>/splash/landscape/splash_de_2.png". The orientation is read at call time.
	 */
	private static String generateSplashFilePath(boolean isSplash, boolean withSeason, String language, int splashIndex) {
		boolean landscape = ScarpedApp.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		String path = ScarpedApp.getInstance().getPersistentsPath() + "/splash/" + (landscape ? "landscape/" : "portrait/");
		String season = withSeason ? ("_" + Utils.getSeasonIdentifier()) : "";
		
		return path + ((isSplash ? "splash" : "background") + season + (language.length() > 0 ? ("_" + language) : "") + (splashIndex >= 0 ? ("_" + Integer.valueOf(splashIndex).toString()) : "") + (isSplash ? ".png" : ".jpg"));
	}
	
	public static void showSoftInput(View view) {
		((InputMethodManager) ScarpedApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
	}
	
	public static void hideSoftInput(View view) {
		((InputMethodManager) ScarpedApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public static boolean testShowPathConditionOfflineWarning() {
		// The flag is static and not stored, so the warning appears at most once per process. Only
		// the call that shows it returns true.
		if (sPathConditionOfflineWarningShown == false && (ScarpedApp.getInstance().isConnectionEstablished(false)) == false) {
			sPathConditionOfflineWarningShown = true;
			CommonUtils.presentMessage(CommonUtils.translateString("waystate_offline_warning"), false);
			return true;
		}
		return false;
	}
	
	public void onClickBalloonOverlay(BalloonOverlayView view) {
		if (view.getRoutingBalloon()) {
			// A routing balloon starts routing between its two positions and hides itself.
			ScarpedApp.routeFromTo(view.getStartPos().getLat(), view.getStartPos().getLon(), view.getEndPos().getLat(), view.getEndPos().getLon());
			view.setVisibility(View.GONE); 
		} else {
			Intent intent = view.getIntent();
			if (view.getShape() != null) {
				if (getScarpedApp().getShapeDatabaseAPI().getClass(view.getShape().getID()).equals("webcam")) {
					// Try to launch ip camera app to see webcam pic.
					String url = view.getShape().getAttributeValue("quelle").trim();
					// A null result means no app can show the webcam, which is why the WebView
					// fallback follows.
					intent = ExternalUtils.getWebcamIntent(url);
					
					// If no app could be found, use own WebView.
					if (intent == null) {
						intent = new Intent(RMActivity.getForegroundActivity(), RMWebView.class);
						intent.putExtra("ACTIVITY_TITLE", view.getShape().getName());
						intent.putExtra("URL", url);
					}
				} else if (view.getShape().hasAttribute("html_info") && !view.getShape().getAttributeValue("html_info").isEmpty()) {
					// Setup the intent to open a RMWebView showing the html.
					intent = new Intent(RMActivity.getForegroundActivity(), RMWebView.class);
				    intent.putExtra("SHAPE_ID", view.getShape().getID());
				    
				    /* Page title:
				     * Go through the search categories containing the shape. If a category
				     * contains more than one class, the translated class name of the shape is
				     * used, otherwise the translated name of the category.
				     */
				     int classesSize = 0;
				     
				     // request all search categories which contain current shape
				     for (String category : Utils.toStringArrayList(getScarpedApp().getShapeDatabaseAPI().listSearchCategoriesContainingShape(view.getShape().getID()))) {
				    	 
				    	 // request all classes which contain current search category
			  		 	 int classCount = (int) getScarpedApp().getShapeDatabaseAPI().listClassesInCategory(category).size();
			  		 	 
			  		 	 // Only a category with more classes than any seen so far changes the
			  		 	 // title. The loop stops at the first such category with more than one
			  		 	 // class; a category with zero classes never sets a title.
			  		 	 if( classCount > classesSize ){
			  		 	 
			  		 		 classesSize = classCount;
			  		 		 
				  		 	 if(classCount > 1){
				  		 		 // if category contains more than 1 class
				  		 		 intent.putExtra("ACTIVITY_TITLE", getScarpedApp().getShapeDatabaseAPI().translateClassName(getScarpedApp().getShapeDatabaseAPI().getClass(view.getShape().getID())) );
				  		 		 break;
				  		 		 
				  		 	 } else {				  		 		 
				  		 		 // category contains only 1 class
				  		 		 intent.putExtra("ACTIVITY_TITLE", getScarpedApp().getShapeDatabaseAPI().translateSearchCategoryName(category) );				  		 		 
				  		 	 }
				  		 	 
			  		 	 }
			  		 	 
				     }
				     
				    intent.putExtra("HAS_BUTTON", true);
				    intent.putExtra("URL", view.getShape().getAttributeValue("html_info"));
				    
				    // Use native TourInfoActivity if it is enabled in the config.
				    if (Config.USE_TOUR_INFO_ACTIVITY && getShapeGeometryInGeodCoordinates(view.getShape().getID()).size() > 1) {
				    	// Show native activity instead of website if it's a way (== a tour).
				    	QuickLinkFactory.showShapeDetails(RMActivity.getForegroundActivity(),
				    			intent.getStringExtra("ACTIVITY_TITLE"), 
				    			view.getShape().getAttributeValue("html_info"), 
								view.getShape().getID(), true);
				    	return;
				    }
				} else if (view.getShape().hasAttribute("link") && !view.getShape().getAttributeValue("link").isEmpty()) {
					// Use normal URLs instead of WebView.
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.getShape().getAttributeValue("link")));
				}
				
				if (intent != null) {
					// Shapes whose details may not be shown open the purchases screen instead of
					// the detail page.
					if (!mayShowShapeDetails(view.getShape())) {
						intent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionPurchasesImplicit, "", null);
					}
				}
			}
			
			if (intent != null) {
				Intent intentResolved = intent;
				
				// A valid track id overrides the shape intent: multi live tracking tracks open
				// their own screen, temporary tracks open nothing, and other tracks open the track
				// details.
				if (view.getTrackId() != TrackManagerAPI.getInvalidTrackId()) {
					if (!getScarpedApp().getTrackManagerAPI().isMultiLiveTrackingTrack(view.getTrackId())) {
						if (getScarpedApp().getTrackManagerAPI().isTemporaryTrack(view.getTrackId()) == false) {
							intentResolved = new Intent(RMActivity.getForegroundActivity(), Config.USE_TRACK_DETAILS_V2 ? RMTrackDetailsV2.class : RMTrackDetails.class);
							intentResolved.putExtra("TRACK_ID", view.getTrackId());	
						} else {
							// Ignore if temporary track.
							intentResolved = null;
						}
					} else {
						intentResolved = new Intent(RMActivity.getForegroundActivity(), MultiLiveTracking.class);
					}
				}
				
				// Open the intent if not changed.
				if (intentResolved != null) {
					// Only intents built for html_info carry SHAPE_ID; they go to the detail view
					// instead of being started directly.
					if (intentResolved.hasExtra("SHAPE_ID")) {
				    	// A web site to display the shape details.
					    QuickLinkFactory.showShapeDetails(RMActivity.getForegroundActivity(),
					    		intentResolved.getStringExtra("ACTIVITY_TITLE"), 
					    		intentResolved.getStringExtra("URL"), 
					    		(BigInteger)intentResolved.getSerializableExtra("SHAPE_ID"));
					} else {
						// Launch external activity/app.
						intentResolved.putExtra("LINK_TYPE", "default");
						RMActivity.getForegroundActivity().startActivity(intentResolved);
					}
				}
			} else if (view.getAction() != null) {
				view.getAction().run();
			} else if (view.getTrackId()!= TrackManagerAPI.getInvalidTrackId()) {
				// Remove track immediately if no intent is given.
				Utils.removeTrackFromTrackList(view.getTrackId());
				getScarpedApp().getTrackManagerAPI().deleteTrack(view.getTrackId());
				view.setTrackId(TrackManagerAPI.getInvalidTrackId());
				view.setVisibility(View.GONE);
			}
			
			// Play the audio file associated with the overlay.
			playAudio(view.getAudioUri());
			RMActivity.getForegroundActivity().updateAudioPlayerOverlay();
		}
	}
	
	public static GeodCoordHArray getShapeGeometryInGeodCoordinates(BigInteger shapeId) {
		GeodCoordHArray coords;
		// Shape geometry queries are serialized on the ScarpedApp class lock. shapeId must not be
		// null; the invalid id gives an empty array without a database query.
		synchronized (ScarpedApp.class) {
			synchronized (ScarpedApp.class) {
				coords = !shapeId.equals(scarpedAPI.getInvalidShapeID()) ?
						getInstance().getScarpedApp().getShapeDatabaseAPI().getShapeGeometryInGeodCoordinates(shapeId) : 
							new GeodCoordHArray(0);
			}
		}
		return coords;
	}
	
	public static boolean shouldUseNewMapGestures() {
		// mPrefs must be set before this is called, otherwise this throws a NullPointerException.
		return mPrefs.getBoolean("USE_NEW_MAP_GESTURES", getDefaultMapGestures());
	}
	
	public static boolean getDefaultMapGestures() {
		return Config.USE_NEW_MAP_GESTURES_AS_DEFAULT;
	}
	
	/**
	 * Asks the user how to follow the given track, starting at its first sample.
	 */
	public static void followTrack(Context context, int trackId) {
		actionFollowRoute(context, getTrackStart(trackId), null, trackId);
	}
	
	private static GeodCoordHFloat getTrackStart(int trackId) {
		// Returns null for a track without samples, which makes actionFollowRoute show no dialog
		// at all. Sample 0 is read into one-element output arrays.
		if (ScarpedApplicationSingletonWrapper.trackManagerAPI().calculateSampleCount(trackId) > 0) {
			float[] startlat = new float[1];
			float[] startlon = new float[1];
			float[] startheight = new float[1];
			
			ScarpedApplicationSingletonWrapper.trackManagerAPI().calculateLatLonHeightShort(trackId, 0, startlat, startlon, startheight);
			
			GeodCoordHFloat g = new GeodCoordHFloat();
			g.getGeodCoord().setLat(startlat[0]);
			g.getGeodCoord().setLon(startlon[0]);
			g.setHeight(startheight[0]);
			
			return g;
		}
		
		return null;
	}
	
	public static void actionFollowRoute(final Context context, final GeodCoordHFloat routeStart, final BigInteger shapeId, final int trackId) {
		// Present user with options to choose from.
		if (routeStart != null) {
			// Location.distanceTo returns metres, so the start counts as distant beyond 500 m.
			final float maxDistance = 500.0F;
			final Location l = new Location("");
			l.setLatitude(routeStart.getGeodCoord().getLat());
			l.setLongitude(routeStart.getGeodCoord().getLon());
			final Location current = getInstance().getLastKnownLocation();
			
			// Warn the user if no position or far distance is given.
			if (current == null) {
				Builder builder = new Builder(context);
				builder.setMessage(CommonUtils.translateString("dialog_follow_tour_no_position_message"));
				builder.setNeutralButton(CommonUtils.translateString("dialog_follow_tour_record_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, true);
					}
				});
				builder.setPositiveButton(CommonUtils.translateString("dialog_follow_tour_no_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, false);
					}
				});
				builder.setNegativeButton(CommonUtils.translateString("Cancel"), null);
				builder.setVerticalButtonLayout();
				builder.show();
			} else if (current.distanceTo(l) > maxDistance) {
				Builder builder = new Builder(context);
				builder.setMessage(CommonUtils.translateString("dialog_follow_tour_distant_position_message"));
				builder.setNeutralButton(CommonUtils.translateString("dialog_follow_tour_record_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, true);
					}
				});
				builder.setPositiveButton(CommonUtils.translateString("dialog_follow_tour_no_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, false);
					}
				});
				builder.setNegativeButton(CommonUtils.translateString("Cancel"), null);
				builder.setVerticalButtonLayout();
				builder.show();
			} else {
				Builder builder = new Builder(context);
				builder.setNeutralButton(CommonUtils.translateString("dialog_follow_tour_record_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, true);
					}
				});
				builder.setPositiveButton(CommonUtils.translateString("dialog_follow_tour_no_track_option"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startFollowRoute(routeStart, shapeId, trackId, false);
					}
				});
				builder.setNegativeButton(CommonUtils.translateString("Cancel"), null);
				
				builder.setVerticalButtonLayout();
				builder.show();
			}
		}
	}
    
	
    /**
     * This makes a shape, or a track when no valid shape id is given, the permanently selected
     * route. It can start recording and flies the camera to routeStart. Without tracking
     * permission it opens the tracking quick link instead.
     */
    public static void startFollowRoute(final GeodCoordHFloat routeStart, BigInteger trackOrShapeId, int trackId, boolean activateTrackingIfNotActive){

        if (DefaultQuickLinkFactory.mayPerformAction(QuickLinkFactory.IntentActionTracking, "")) {
            boolean switchToTrack = false;
            // A null or invalid shape id falls back to the track id, and the route is then
            // followed as a track rather than a shape.
            if ((trackOrShapeId == null) || trackOrShapeId.equals(scarpedAPI.getInvalidShapeID())) {
                trackOrShapeId = BigInteger.valueOf(trackId);
                switchToTrack = true;
            }
            if (trackOrShapeId == null) {
                return;
            }

            // Existing shape highlights are cleared before the new selection is set, so only the
            // followed route stays highlighted.
            getInstance().getScarpedApp().getScarpedRendererAPI().unhighlightShapeRenderables();

            final ArrayList<BigInteger> selectedShapes = new ArrayList<>();
            selectedShapes.add(trackOrShapeId);
            if (switchToTrack) {
                setPermanentlySelectedTrackIDs(selectedShapes);
                ScarpedApp.currentlyFollowedTrack = trackId;
            } else {
                setPermanentlySelectedShapeIDs(selectedShapes);
                ScarpedApp.currentlyFollowedShape = trackOrShapeId;
            }
            // The highlight is confirmed only after the selection and the followed id are stored.
            confirmSelectedShapesHighlighting();
            
            final RMActivity activity = RMActivity.getForegroundActivity();
            if (activateTrackingIfNotActive) {
                // Recording starts only when a foreground activity exists and no recording is
                // already running.
                if (activity != null && !RMTrackingService.isRecording()) {
                    activity.actionStartTracking(null);                    
                }
            }
            
            if (activity instanceof RMTopoMap) {
                RMTopoMap topoMap = (RMTopoMap) activity;
                topoMap.unhighlightShapes();
                topoMap.updateHighlightingOfPermanentlySelectedShape();
                // Following a route ends routing mode, so the map returns to default mode and
                // redraws its tracks.
                if (topoMap.getCurrentMode() == RMTopoMap.TopoMapMode.Routing) {
                    topoMap.switchTopoMapMode(RMTopoMap.TopoMapMode.Default);
                    topoMap.updateTracksRendering();
                }
            }
            
            if (activity != null) {
                activity.updateUI();
            }

            // The fly-to runs on the main thread after 100 ms, once the mode switch and UI update
            // have been queued. The distance comes from FLYTO_DISTANCE and defaults to 500.
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
		            if (routeStart != null) {
						float defaultZoom = getInstance().getScarpedApp().getConfigurationAPI().getConfiguration().getFloat("FLYTO_DISTANCE", 500f);
		                flyToPosition(routeStart.getGeodCoord(), defaultZoom);
		            }
                }
            }, 100);
        } else {
            RMActivity activity = RMActivity.getForegroundActivity();
            if (activity != null) {
                QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionTracking);
            }
        }
    }

    public static int getCurrentlyFollowedTrack() {
        return currentlyFollowedTrack;
    }

    public static BigInteger getCurrentlyFollowedShape() {
        return currentlyFollowedShape;
    }

    /**
     * The selection is cleared only when a track is being followed, and the followed id is then
     * reset to the invalid id.
     */
    public static void stopFollowingTrack() {
        if (currentlyFollowedTrack != TrackManagerAPI.getInvalidTrackId()) {
            setPermanentlySelectedTrackIDs(null);
            currentlyFollowedTrack = TrackManagerAPI.getInvalidTrackId();
        }
    }

    public static void stopFollowingShape() {
        if (!currentlyFollowedShape.equals(PreferenceKeys.InvalidShapeID)) {
            setPermanentlySelectedShapeIDs(null);
            currentlyFollowedShape = PreferenceKeys.InvalidShapeID;
        }
    }

    /**
     * Following either a shape or a track counts as following.
     */
    public static boolean isFollowingTrackOrShape() {
        return !currentlyFollowedShape.equals(PreferenceKeys.InvalidShapeID) || (currentlyFollowedTrack != TrackManagerAPI.getInvalidTrackId());
    }

    public enum FLURRY_EVENTS {
        ERROR, MAP_VIEW_3D, MAP_VIEW_2D, ROOT_VIEW, WEB_VIEW, WEBCAM_VIEW, WEB_FACEBOOK, WEB_FLICKR, WEB_GOOGLE_PLUS, WEB_YOUTUBE, WEB_TWITTER, WEB_VIMEO, WEB_WEATHER, TRACK_VIEW, TRACKING_STARTED, TRACKING_STOPPED, TRACKING_PAUSE, TRACKING_RESUME, SEARCH_TOURS, SEARCH_FREE
    }

    /**
     * The dialog is built on the current foreground activity. Both close buttons show a toast,
     * then wait 1 s before minimizing or closing, so the toast appears and the dialog is gone
     * first.
     */
    public static void showFinishAppDialog() {
        final RMActivity activity = RMActivity.getForegroundActivity();

        Builder alert = new Builder(activity);
        alert.setTitle(CommonUtils.translateString("finish_app_title"));

        final View layout = RMLayoutInflater.from(activity).inflate(R.layout.bw_finish_app, null);

        alert.setView(layout);

        final AlertDialog dialog = alert.show();

        // send app to background
        Utils.setOnClickListenerWithNullCheck(layout.findViewById(R.id.btnLeaveInBackground), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showStyledToast(activity, CommonUtils.translateString("closingApp"), Toast.LENGTH_SHORT);
                dialog.dismiss();
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.minimizeApp();
                    }
                }, 1000);
            }
        });

        // close the app completely
        Utils.setOnClickListenerWithNullCheck(layout.findViewById(R.id.btnCloseCompletely), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showStyledToast(activity, CommonUtils.translateString("closingApp"), Toast.LENGTH_SHORT);
                dialog.dismiss();
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.closeAppCompletely();
                    }
                }, 1000);
            }
        });

        Utils.setOnClickListenerWithNullCheck(layout.findViewById(R.id.btnCancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    private void onInitCompleted() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onDownloadProgressUpdate(String fileName, float progress) {
    }

    @Override
    public void onDownloadSuccess(String filename) {
    }

    @Override
    public void onDownloadFailure(String filename) {
    }

    public static boolean testShowTestIsOverDialogIfNotAlreadyShown(RMActivity activity) {
        return false;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Deprecated
    public void setUserTracking(final boolean b) {
    }
    
    public static class ActivateRegionTask extends AsyncTask<Void, Integer, Boolean> {
        private static final String TAG = "ActivateRegionTask";
        private de.jalmetix.utils.AlertDialog.AlertDialog progressDialog;
        private Long regionIndex;
        private Activity activity;
        private Intent previousIntent;
        private Handler handler;
        private TaskCompletionDelegate completionDelegate;
        private DynamicRegionsAPI dynamicRegionsAPI;
        /**
         * This defaults to the invalid id. setTrackId accepts only ids of tracks that exist, so an
         * unknown id leaves the previous value.
         */
        private int trackId = TrackManagerAPI.getInvalidTrackId();
        private boolean wasActivateable;
        private boolean aborted = false;
        private SyncProgressUpdates syncProgressUpdates;
        private final NavigationAPI navigationAPI;
        private final TrackManagerAPI trackManagerAPI;
        private final GLView glView;
        private final boolean dontLeaveActivity;
        private final boolean keepCurrentCameraPosition;
        private GeodCoordDouble mCamPos;
        private double mCamPosHeight;
        private float mCamHeading;
        private float mCamPitch;

        public ActivateRegionTask(final Long regionIndex, final Activity activity, final Intent previousIntent, final TaskCompletionDelegate callback) {
            this(regionIndex, activity, previousIntent, callback, false, false);
        }

        public ActivateRegionTask(final Long regionIndex, final Activity activity, final Intent previousIntent, final TaskCompletionDelegate callback,
                final boolean dontLeaveActivity, final boolean keepCurrentCameraPosition) {
            final ScarpedApp scarpedApp = ScarpedApp.getInstance();
            this.regionIndex = regionIndex;
            Builder builder = new Builder(activity);
            builder.setMessage(String.format(CommonUtils.translateString("regionActivationRunning"), ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI()
                    .getRegionTitle(this.regionIndex)));
            // The dialog cannot be cancelled, so the Abort button is the only way to interrupt the
            // sync from the UI.
            builder.setCancelable(false);
            builder.setPositiveButton(CommonUtils.translateString("AbortSynchronization"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The abort flag makes repeated taps call abortSyncPersistents only once. It
                    // also selects the "syncAborted" message for state 2.
                    if (!aborted) {
                        scarpedApp.getScarpedApp().getDynamicRegionsAPI().abortSyncPersistents();
                        aborted = true;
                    }
                }
            });
            progressDialog = builder.create();
            syncProgressUpdates = new SyncProgressUpdates(progressDialog);
            handler = new Handler();
            this.activity = activity;
            this.completionDelegate = callback;
            this.previousIntent = previousIntent;
            dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
            navigationAPI = scarpedApp.getScarpedApp().getNavigationAPI();
            trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();
            // This is read before activation runs. Later it decides whether coverage is checked
            // before going to the root view; regions that were already activateable skip that
            // check.
            wasActivateable = dynamicRegionsAPI.isRegionActivateable(this.regionIndex);
            glView = getInstance().getGLView();
            this.dontLeaveActivity = dontLeaveActivity;
            this.keepCurrentCameraPosition = keepCurrentCameraPosition;
        }

        public void setTrackId(int id) {
            if (ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().trackExists(id)) {
                trackId = id;
            }
        }

        public int getTrackId() {
            return trackId;
        }

        public long getRegionIndex() {
            return regionIndex;
        }

        @Override
        protected void onPreExecute() {
            // Rendering is paused while the region is swapped and resumed in onPostExecute, so the
            // GL view never draws during the switch.
            if (glView != null) {
                glView.onPause();
            }
            // The camera is captured before activation, which may move it, and restored in
            // onPostExecute. The doubles are narrowed to float there because setCamera takes a
            // GeodCoordFloat.
            if (keepCurrentCameraPosition) {
                mCamPos = navigationAPI.getVirtualUserPosition();
                mCamPosHeight = navigationAPI.getVirtualUserPositionHeight();
                mCamHeading = navigationAPI.getHeading();
                mCamPitch = navigationAPI.getPitch();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            publishProgress(0);
            if (dynamicRegionsAPI.getActiveRegion() == regionIndex) {
                // Progress states used by onProgressUpdate: 0 shows the dialog, 1 reports success,
                // 2 reports failure or abort. If the region is already active, nothing is synced
                // and the task reports success at once.
                publishProgress(1);
                return true;
            } else {
                boolean success = ScarpedApp.getInstance().activateDynamicRegion(regionIndex, syncProgressUpdates);
                if (success) {
                    publishProgress(1);
                } else if (ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getActiveRegion() != regionIndex) {
                    publishProgress(2);
                } else {
                    publishProgress(1);
                }
                return success;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Once the task is cancelled, the dialog is dropped and no later progress state
            // touches it.
            if (isCancelled()) {
                progressDialog = null;
                return;
            }
            int state = values[0];
            if (state == 0) {
                // The dialog is shown only while the app is visible and its own activity is in the
                // foreground. The message is still updated either way.
                if (RMActivity.isAppVisible() && Utils.equalActivity(progressDialog.getContext(), RMActivity.getForegroundActivity())) {
                    progressDialog.show();
                }
                progressDialog.setMessage(String.format(CommonUtils.translateString("regionActivationRunning"), ScarpedApp.getInstance().getScarpedApp()
                        .getDynamicRegionsAPI().getRegionTitle(regionIndex)));
            } else if (state == 1) {
                progressDialog.setMessage(CommonUtils.translateString("regionActivationSuccess"));
                progressDialog.setProgress(progressDialog.getMax());
                progressDialog.hidePositiveButton();
                // The success message stays visible for 1 s before the dialog closes. A failure
                // message stays for 3 s.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The dismiss is guarded so that an IllegalArgumentException is only
                        // logged. The navigation that follows still runs.
                        try {
                            QuickLinkFactory.updateDrawer();
                            progressDialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            Log.e(TAG, e.getMessage());
                        }
                        // The task leaves the activity only when no delegate is handling
                        // completion and the caller did not ask to stay.
                        if (!dontLeaveActivity && completionDelegate == null) {
                            boolean doesCoverageExist = !wasActivateable && ScarpedApp.doesCoverageExist(ActivateRegionTask.this.regionIndex);
                            // The 3D map opens only when the config allows it and the network is
                            // not disconnected. Otherwise the root view opens.
                            if (Config.SHOW_MAPVIEW_AFTER_REGION_ACTIVATION
                                    && RMNetworkReceiver.getInstance().getCurrentState() != RMNetworkReceiver.STATE.DISCONNECTED) {
                                QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentAction3DView);
                            } else {
                                QuickLinkFactory.showRootView(activity, doesCoverageExist);
                            }
                            activity.finish();
                        }
                    }
                }, 1000);
            } else if (state == 2) {
                if (aborted) {
                    DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
                    // After an abort, the message names the region that is still active, not the
                    // one that was requested.
                    long regionIndex = dynamicRegionsAPI.getActiveRegion();
                    progressDialog.setMessage(String.format(CommonUtils.translateString("syncAborted"), dynamicRegionsAPI.getRegionTitle(regionIndex)));
                } else {
                    progressDialog.setMessage(CommonUtils.translateString("regionActivationFailure"));
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            QuickLinkFactory.updateDrawer();
                            progressDialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }, 3000);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            trackManagerAPI.disableTrackRendering(false);
            if (keepCurrentCameraPosition && mCamPos != null) {
                navigationAPI.setCamera(new GeodCoordFloat((float) mCamPos.getLat(), (float) mCamPos.getLon()), (float) mCamPosHeight, mCamHeading, mCamPitch);
            }
            getInstance().setNetworkStreaming();
            if (glView != null) {
                glView.onResume();
            }
            if (completionDelegate != null) {
                // The delegate is posted rather than called directly, so it runs after
                // onPostExecute has finished restoring rendering and the camera.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        completionDelegate.onTaskCompleted(ActivateRegionTask.this);
                    }
                });
            }
        }

        private class SyncProgressUpdates extends SyncPersistentsProgressCallback {

            private de.jalmetix.utils.AlertDialog.AlertDialog progressDialog;
            private boolean numberFormatSet = false;

            public SyncProgressUpdates(de.jalmetix.utils.AlertDialog.AlertDialog progressDialog) {
                this.progressDialog = progressDialog;
                this.progressDialog.setProgress(0);
            }

            @Override
            public void onPersistentsDownloadSuccessful() {
                // The max is stored in kilobytes, so multiplying by 1024 reports roughly the byte
                // size. For example, a max of 2048 reports 2,097,152.
                ScarpedApp.getInstance().TrackEvent("RegionSyncSuccess", dynamicRegionsAPI.getName(regionIndex), 1024L * progressDialog.getMax());
            }

            @Override
            public void onConnectionError() {
                ScarpedApp.getInstance().TrackEvent("RegionSyncError", dynamicRegionsAPI.getName(regionIndex), 1024L * progressDialog.getMax());
            }

            @Override
            public void onProgressUpdate(long downloaded, long total) {
                // A total of 0 is skipped so the dialog never gets a max of 0.
                if (total == 0) {
                    return;
                }
                // Progress and max are stored in kilobytes by integer division, so a count of
                // 1,536,000 bytes shows as 1500. In kilobytes, an int holds totals up to about 2
                // TiB.
                progressDialog.setProgress((int) (downloaded / 1024));
                progressDialog.setMax((int) (total / 1024));
                // The number format is applied once, on the first update with a nonzero total, and
                // only on API levels that support it.
                if (!numberFormatSet && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    // progress and max are given in kilobytes
                    progressDialog.setProgressNumberFormat("%1$d/%2$d kb");
                    numberFormatSet = true;
                }
            }
        }
    }

    class SplashSyncProgressUpdates extends SyncPersistentsProgressCallback {
        /**
         * Field initializers run before the constructor and read the static sInstance, so the app
         * instance must already be set before this class is created. The group is inflated with no
         * parent, and whoever shows it must attach the view returned by getSyncProgressGroup.
         */
        private View syncGroup = LayoutInflater.from(sInstance).inflate(R.layout.rm_sync_progress_group
                , null);
        private ProgressBar progressBar = (ProgressBar) syncGroup.findViewById(R.id.syncSplashBar);
        private TextView syncTextView = (TextView) syncGroup.findViewById(R.id.TextSplashSync);
        private TextView syncProgressTextView = (TextView) syncGroup.findViewById(R.id.TextSplashProgressSync);

        public SplashSyncProgressUpdates() {
            syncGroup.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPersistentsDownloadSuccessful() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        syncGroup.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        @Override
        public void onConnectionError() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        syncGroup.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        @Override
        public void onProgressUpdate(final long transferredSize, final long totalSize) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (syncGroup != null) {
                        // Shows the group only while a transfer is still running and hides it once
                        // transferredSize reaches totalSize. A report with totalSize 0 also lands
                        // in the hide branch.
                        if ((syncGroup.getVisibility() != View.VISIBLE) && (transferredSize < totalSize)) {
                            syncGroup.setVisibility(View.VISIBLE);
                        } else if (transferredSize >= totalSize) {
                            syncGroup.setVisibility(View.INVISIBLE);
                        }
                        // With an unknown or empty total, the bar and the text keep their last
                        // values.
                        if (totalSize == 0) return;
                        // Sizes are cut down to whole kilobytes. For example, 5,242,880 of
                        // 10,485,760 bytes shows as 5120/10240 kb. The int cast keeps the value
                        // correct only up to about 2 TB.
                        int curSyncProgressInKB = (int) (transferredSize / 1024);
                        int curSyncMaxSizeInKB = (int) (totalSize / 1024);
                        progressBar.setProgress(curSyncProgressInKB);
                        progressBar.setMax(curSyncMaxSizeInKB);
                        syncProgressTextView.setText(String.format("%1$d/%2$d kb", curSyncProgressInKB, curSyncMaxSizeInKB));
                    }
                }
            });
        }

        public View getSyncProgressGroup() {
            return syncGroup;
        }
    }

    /**
     * Each callback forwards to the matching ScarpedApp method on the UI thread. Only the error
     * callback does extra work before forwarding.
     */
    private class MultiLiveTrackingUpdates extends MultiLiveTrackingCallback {
        @Override
        public void onMultiLiveTrackingUserAdded(final long uid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingUserAdded(uid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingUserLost(final long uid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingUserLost(uid);
                }
            });
        }


        @Override
        public void onMultiLiveTrackingGroupAdded(final long gid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onGroupAdded(gid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingGroupLost(final long gid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onGroupLost(gid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingGroupChanged(final long gid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onGroupChanged(gid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingGroupInvited(final long gid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onGroupInvited(gid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingGroupsChecked() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onGroupsChecked();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingUserChanged(final long uid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingUserChanged(uid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingStarted() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingStarted();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingStopped() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingStopped();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingLogin() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingLogin();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingLogout() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingLogout();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingInvitationReceived(final long gid, final String userName) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingInvitationReceived(gid, userName);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingDeletedByFriend(final String userName) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingDeletedByFriend(userName);
                }
            });
        }

        @Override
         public void onMultiLiveTrackingFriendListChanged()
        {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingFriendListChanged();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingError(final long errorCode, final String errorStr) {
            // Every error is logged to analytics first, even the codes that otherwise get no
            // handling of their own.
            TrackEvent(CommonUtils.translateString("analytics_friendtracker_error"), errorCode + "", null);
            if ((errorCode == 200)
                    || (errorCode == 400)) {
                // For 200 and 400, tracking is stopped before it is restarted, so the restart
                // begins from a stopped state.
                stopMultiLiveTracking();
                restartMultiLiveTracking();
            } else if (errorCode == 601) {
                CommonUtils.presentMessage("mlt_friend_error_title", "friendtracker_restart_required_message");
            } else if ((errorCode == 500)
                    || (errorCode == 501)) {
                SkiAmadeUtils.tryAutomaticLogin();
            } else if (errorCode == 600) {
            } else if (errorCode == 100) {
                CommonUtils.presentMessage("mlt_friend_error_title", "friendtracker_already_friends_message");
            } else if (errorCode == 101) {
                CommonUtils.presentMessage("mlt_friend_error_title", "friendtracker_self_invite_message");
            } else if (errorCode == 102) {
                CommonUtils.presentMessage("mlt_friend_error_title", "friendtracker_invited_nonexistent_user_message");
            } else if (errorCode == 103) {
                CommonUtils.presentMessage("mlt_friend_error_title", "friendtracker_kicked_by_new_login_message");
                // The enabled flag is saved as false before tracking stops, so the stored setting
                // stays off after being kicked by another login.
                mPrefs.edit().putBoolean("MULTI_LIVE_TRACKING_ENABLED", false).apply();
                stopMultiLiveTracking();
            } else if ((errorCode == 300)
                    || (errorCode == 401)) {
            } else {
                // Codes not listed above show the server's own error text. Codes 600, 300 and 401
                // show nothing but are still passed on below.
                CommonUtils.presentMessage("mlt_friend_error_title", errorStr);
            }
            // Code-specific handling runs right away on the calling thread. Only forwarding to the
            // app's own handler is posted to the UI thread.
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingError(errorCode, errorStr);
                }
            });
        }
    }

    /**
     * Forwards track events to the app instance on the UI thread. Shared track state is updated
     * before each post.
     */
    private class TrackChangeUpdates extends TrackChangeCallback {
        @Override
        public void onTrackSampleAdded(final int trackId, SwigableTrackSample sample) {
            // With no registered listeners, the method returns before the stats refresh and the
            // sample copy, so nothing is done for this sample.
            synchronized (mTrackChangeListeners) {
                if (mTrackChangeListeners.isEmpty()) return;
            }
            RMTrackLog track = Utils.getTrack(trackId);
            if (track != null) track.refreshStats();
            // Copies the sample's fields into a plain TrackSample on the calling thread, so the
            // posted runnable doesn't hold on to sample. The timestamp is wrapped in a new Date
            // built from its millisecond value.
            final TrackSample s = new TrackSample();
            s.ele = sample.getElevation();
            s.lat = sample.getLat();
            s.lon = sample.getLon();
            s.timestamp = new Date(sample.getTimestamp().getTime());
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTrackSampleAdded(trackId, s);
                }
            });
        }

        @Override
        public void onTrackSamplesAdded(final int trackId, final TrackSamplesArray samples) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTrackSamplesAdded(trackId, samples);
                }
            });
        }

        @Override
        public void onTracksChanged() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTracksChanged();
                }
            });
        }

        @Override
        public void onTrackAdded(final int trackId) {
            // The track lists are updated on the calling thread before the UI notification is
            // posted, so listeners already see the new track.
            Utils.addTrackToTrackLists(trackId);
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTrackAdded(trackId);
                }
            });
        }

        @Override
        public void onTrackRemoved(final int trackId) {
            Utils.removeTrackFromTrackList(trackId);
            // If the removed track is the one being followed, following stops here, before
            // listeners are told it is gone.
            if (trackId == currentlyFollowedTrack) stopFollowingTrack();
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTrackRemoved(trackId);
                }
            });
        }

        @Override
        public void onTrackMetaDataChanged(final int trackId) {
            // Track data is refreshed before listeners are notified, so they read the changed
            // metadata.
            Utils.refreshTrack(trackId);
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTrackMetaDataChanged(trackId);
                }
            });
        }
    }
}

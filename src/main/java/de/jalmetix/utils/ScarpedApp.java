package de.jalmetix.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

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
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.interfaces.ITapListener;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.main.RMCoverages;
import de.jalmetix.main.RMDynamicRegion;
import de.jalmetix.main.RMPurchase;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.StringArray;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;
import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

/**
 * Process-wide application object that owns billing, location, sensor and tracking state. It also
 * relays many subsystem callbacks, through the interfaces it implements, to listener lists it
 * holds.
 */
public class ScarpedApp extends Application implements ServiceConnection, TaskCompletionDelegate, IConnectionChangeListener,
        ICallbackFollowUserPos, android.app.Application.ActivityLifecycleCallbacks, SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener, IGroupsChangeCallback, IUsersRetrievedCallback,
         LocationListener, YawPitchRollProvider.ChangeEventListener, ITrackChangeCallback, IMultiLiveTrackingState, IRequestCallbackListener, IMultiLiveTrackingCallback,
        IBerchtesgadenServerRequestsCallback, ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback, INetworkRequestCallback, IShapeLayerStateCallback
{
    /**
     * Checks a one-shot location fix obtained while activating the follow-user-position mode.
     */
    class FollowUserPosLocationGetter implements LocationListener
    {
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
    private static int currentlyFollowedTrack;
    public static final int dynamicRegionResultCode = 1;
    private static boolean inForeground;
    private static Bitmap mCircleBitmapBlack;
    private static Bitmap mCircleBitmapGrey;
    private static RMNetworkReceiver mNetworkReceiver;
    private static SharedPreferences mPrefs;
    static final int requestCode = 1;
    private static StringArray sAvailableCountries;
    private static ScarpedApp sInstance;
    private static float sLastBearing;
    private static BigInteger sRouteAlongShape;
    private static ArrayList<String> sTotalCountryOrder;
    /**
     * Starts at the epoch rather than null, so it can be compared before any GPS dialog was ever
     * shown.
     */
    private static Date sLastGPSDialogPresentation = new Date(0);
    /**
     * Drawn once per process at class load, so every event in one run shares the same ID.
     */
    public static final UUID sessionID = UUID.randomUUID();
    private static HashSet<IApplicationStateCallback> mApplicationStateListeners = new HashSet<>();
    private static boolean sAPIPostInitializationDone = false;
    private static int currentStarRating = 0;
    private static boolean sRouteAlongShapeFromUserPos = false;
    public static final String TAG = ScarpedApp.class.getName();
    public static String PACKAGE_NAME = "default";
    private static ArrayList<PurchaseCompletedListener> mPurchaseCompletedListeners = new ArrayList<>();
    private static HashMap<String, Integer> mNumberOfPages = new HashMap<>();
    private static ArrayList<Integer> mTracksToRender = new ArrayList<>();
    /**
     * Resolved by name at class load instead of being referenced directly.
     */
    public static final Class<?> osmAct = getClassForName("de.jalmetix.main.RMTopoMap");
    private static boolean purchaseToSubscriptionDialogshown = false;
    static final double epsilon;
    static ArrayList<DownloadUpdateListener> downloadUpdateListeners;
    static boolean isDownloading;
    static long nextRecalculation;
    static Timer updateTimer;
    static boolean timerWillBeCancelled;
    private static HashSet<String> sDownloadingCoverages;
    private static int lastTestPromptForTrackUploadHashCode;
    private static boolean sPromptedForLogin;
    private static Thread mRoutingThread;
    static ArrayList<BigInteger> sSelectedShapeIDs;
    static ArrayList<BigInteger> sPermanentlySelectedShapeIDs;
    static ArrayList<BigInteger> sPermanentlySelectedTrackIDs;
    static ArrayList<BigInteger> sRoutingShapeIDs;
    static boolean mHintsViewShown;
    static boolean mDisclaimerShown;
    static boolean mDialogNoRegionsActivateableShown;
    static boolean mDialogTestIsOverShown;
    /**
     * Callers are held through WeakReference so that registering does not keep an activity or view
     * alive. Entries may therefore turn null after garbage collection.
     */
    static ArrayList<WeakReference<ICallbackFollowUserPos>> sFollowUserPosCallbacks;
    static boolean isRequestingUserPosition;
    static final HashMap<String, RMCoverages.DownloadCoverage> sID2DownloadCoverage;
    private static ArrayList<MediaPlayer> sMediaPlayers;
    private static boolean sPathConditionOfflineWarningShown;

    private Tracker analyticsTracker;
    private GoogleApiClient mAPIClient;
    private ActivateRegionTask mActivateRegionTask;
    private Display mDisplay;
    private FirebaseAnalytics mFirebaseAnalytics;
    private GLView mGLView;
    private boolean mGPSOverrideEnabled;
    private boolean mGPSPositionAvailable;
    private OpenIabHelper mHelper;
    private boolean mInProgress;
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
     * Like the lists below that use WeakReference, entries may be cleared by the collector and
     * must be null-checked before use.
     */
    private ArrayList<WeakReference<IUsersRetrievedCallback>> mUsersRetrievedListeners = new ArrayList<WeakReference<IUsersRetrievedCallback>>();
    private ArrayList<WeakReference<IBerchtesgadenServerRequestsCallback>> mBerchtesgadenServerRequestsListeners = new ArrayList<WeakReference<IBerchtesgadenServerRequestsCallback>>();
    private ArrayList<WeakReference<ISkiAmadeWeatherServerRequestsCallback>> mSkiAmadeWeatherServerRequestsListeners = new ArrayList<WeakReference<ISkiAmadeWeatherServerRequestsCallback>>();
    private ArrayList<WeakReference<IKomootServerRequestsCallback>> mKomootServerRequestsListeners = new ArrayList<WeakReference<IKomootServerRequestsCallback>>();
    private ArrayList<WeakReference<IMultiLiveTrackingState>> mMultiLiveTrackingStateListeners = new ArrayList<WeakReference<IMultiLiveTrackingState>>();
    private ArrayList<WeakReference<YawPitchRollProvider.ChangeEventListener>> mYawPitchRollChangeListeners = new ArrayList<WeakReference<YawPitchRollProvider.ChangeEventListener>>();

    private ArrayList<ITapListener> mTapListeners = new ArrayList<ITapListener>();
    private ArrayList<IShapeLayerStateCallback> mShapeLayerStateListeners = new ArrayList<IShapeLayerStateCallback>();
    private ArrayList<ITrackChangeCallback> mTrackChangeListeners = new ArrayList<ITrackChangeCallback>();
    private ArrayList<IRequestCallbackListener> mRequestCallbackListeners = new ArrayList<IRequestCallbackListener>();
    private ArrayList<SharedPreferences.OnSharedPreferenceChangeListener> mSharedPreferenceChangedListeners = new ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>();
    private ArrayList<ICustomSelectionsUpdateListener> mCustomSelectionsUpdateListeners = new ArrayList<ICustomSelectionsUpdateListener>();

    private ArrayList<WeakReference<IMultiLiveTrackingCallback>> mMultiLiveTrackingListeners = new ArrayList<WeakReference<IMultiLiveTrackingCallback>>();

    protected RMRenderableInfosAPI mRenderableInfos = new RMRenderableInfosAPI();
    private String m_extraShapeLayerName = "Points of interest";

    private Boolean mHelperSetup = false;
    private Boolean mHelperAsyncInProgress = false;

    /**
     * Guards reads and writes of mInventory between the inventory-query and purchase callbacks.
     */
    Object mInventoryMutex = new Object();
    private String mProVersionPurchaseToken = "";
    private String mSemiProVersionPurchaseToken = "";
    private boolean mProVersion = false;
    private boolean mSemiProVersion = false;

    private InitializationState mInitState = InitializationState.NotStarted;

    /**
     * indicates in which {@link FeatureActivationLevel} the application currently is.
     */
    private FeatureActivationLevel mFullFeaturesActivated = FeatureActivationLevel.NONE;

    private Map<String, Date> mPRegions = new HashMap<>();
    private Boolean mIABSetupRunning = false;
    private boolean mUseRotationVector = true;
    private IabHelper.OnIabSetupFinishedListener mIABSetupFinishedListener;
    private Runnable mRunInit;
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
    private Activity mPurchaseActivity;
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
}

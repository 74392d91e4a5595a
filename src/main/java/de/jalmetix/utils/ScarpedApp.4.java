package de.jalmetix.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationListener;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingState;
import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.AndroidJNIGlue;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.Vector4f;

import io.fabric.sdk.android.Fabric;
import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ScarpedApp extends Application implements ServiceConnection, TaskCompletionDelegate, IConnectionChangeListener, ICallbackFollowUserPos, android.app.Application.ActivityLifecycleCallbacks, SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener, IGroupsChangeCallback, IUsersRetrievedCallback, LocationListener, YawPitchRollProvider.ChangeEventListener, ITrackChangeCallback, IMultiLiveTrackingState, IRequestCallbackListener, IMultiLiveTrackingCallback, IBerchtesgadenServerRequestsCallback, ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback, INetworkRequestCallback, IShapeLayerStateCallback
{
	public static final String TAG = ScarpedApp.class.getName();

	// Extra shape layer
	private String m_extraShapeLayerName;

	private static ScarpedApp sInstance;
	private FirebaseAnalytics mFirebaseAnalytics;

	public static String PACKAGE_NAME = "default";

	public static double[] DUMMY_POINT;

	public static String SKU_PRO;

	private boolean mProVersion = false;

	public boolean isPro()
	{
		return mProVersion;
	}

    private boolean mSemiProVersion = false;

	public boolean isSemiPro()
	{
		return mProVersion || mSemiProVersion;
	}

	private String mProVersionPurchaseToken;
	private String mSemiProVersionPurchaseToken;

	private boolean mDebugMode;

	private Tracker analyticsTracker;

	public static ScarpedApp getInstance()
	{
		return sInstance;
	}

	private ScarpedApplication mScarpedApp;
	public ScarpedApplication getScarpedApp()
	{
		return mScarpedApp;
	}

	private enum InitializationState
	{
		NotStarted, Started, Interrupted, Completed 
	}
	private InitializationState mInitState;

	private Runnable mRunInit;

	private Map<String, Date> mPRegions;

	private Display mDisplay;

	@Override
	public Display getDisplay()
	{
		return mDisplay;
	}

	private OrientationEventListener mOrientationEventListener;

	private SensorManager mSensorManager;
	private Sensor mSensorAccelerometer;
	private Sensor mSensorMagneticField;
	private Sensor mSensorRotation;

	private static SharedPreferences mPrefs;
	private static RMNetworkReceiver mNetworkReceiver;
	private FlyToInformation mFlyTo;

	private FilterExpression mFilterExpression;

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

	private FlyToInformation mLastFlyTo;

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
	
	private boolean mGPSOverrideEnabled;

	private double[] mMockVector;

	public void setMockVector(double[] mockPos)
	{
		mMockVector = mockPos;
	}

	public double[] getMockVector()
	{
		return mMockVector;
	}

	private GLView mGLView;

	public void setGLView(GLView view)
	{
		mGLView = view;
	}

	public GLView getGLView()
	{
		return mGLView;
	}

	private BigInteger mLastShapeObject;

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

	private OpenIabHelper mHelper;
	private Boolean mHelperSetup;
	private Boolean mHelperAsyncInProgress;
	private Boolean mIABSetupRunning;
	private IabHelper.OnIabSetupFinishedListener mIABSetupFinishedListener;

	Inventory mInventory;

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

	// Listener that's called when we finish querying the items and subscriptions
	// we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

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

	private Activity mPurchaseActivity;

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	ArrayList<String> mSKUs;
	ArrayList<String> mSubSKUs;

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

	protected RMRenderableInfosAPI mRenderableInfos;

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
}

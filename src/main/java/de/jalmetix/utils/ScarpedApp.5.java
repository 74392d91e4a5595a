package de.jalmetix.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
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
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMCoverages;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.main.RMWebView;
import de.jalmetix.scarpedAPI.DisplayInformationAPI;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.RegionSelectionAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.SubsystemParameters;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.views.RMRoutingOverlay;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Locale;

public class ScarpedApp extends Application implements ServiceConnection, TaskCompletionDelegate, IConnectionChangeListener, ICallbackFollowUserPos, Application.ActivityLifecycleCallbacks, SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener, IGroupsChangeCallback, IUsersRetrievedCallback, LocationListener, YawPitchRollProvider.ChangeEventListener, ITrackChangeCallback, IMultiLiveTrackingState, IRequestCallbackListener, IMultiLiveTrackingCallback, IBerchtesgadenServerRequestsCallback, ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback, INetworkRequestCallback, IShapeLayerStateCallback {

    private ScarpedApplication mScarpedApp;
    private boolean mProVersion;
    private boolean mDebugMode;

    private enum InitializationState { NotStarted, Started, Interrupted, Completed };
    private InitializationState mInitState;

    /**
     * This is static, so it survives across instances within the process.
     */
    private static boolean sAPIPostInitializationDone = false;

	private Display mDisplay;

	public static final String TAG = ScarpedApp.class.getName();

    private double[] mMockVector;

    private SplashSyncProgressUpdates mSplashSyncProgressUpdates;

    private static SharedPreferences mPrefs;

    private BigInteger mLastShapeObject;

    private static BigInteger currentlyFollowedShape;
    private static BigInteger sRouteAlongShape;
    private static int currentlyFollowedTrack;

    private RMLocationListener mLocationListener;
    private LocationManager mLocationManager;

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

        sharedPref.getBoolean("MULTI_LIVE_TRACKING_ENABLED", PreferenceKeys.MultiLiveTrackingEnabledDefaultValue);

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
                ScarpedApp.getInstance().checkAndRequestPermission(RMActivity.getForegroundActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 9);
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

	PowerManager.WakeLock wakeLock;

}

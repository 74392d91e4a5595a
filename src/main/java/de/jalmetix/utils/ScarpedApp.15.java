package de.jalmetix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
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
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.SyncPersistentsProgressCallback;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AlertDialog.Builder;
import java.math.BigInteger;
import java.util.ArrayList;

public class ScarpedApp extends Application implements ServiceConnection, TaskCompletionDelegate, IConnectionChangeListener, ICallbackFollowUserPos,
        android.app.Application.ActivityLifecycleCallbacks, SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener, IGroupsChangeCallback,
        IUsersRetrievedCallback, LocationListener, YawPitchRollProvider.ChangeEventListener, ITrackChangeCallback, IMultiLiveTrackingState,
        IRequestCallbackListener, IMultiLiveTrackingCallback, IBerchtesgadenServerRequestsCallback, ISkiAmadeWeatherServerRequestsCallback,
        IKomootServerRequestsCallback, INetworkRequestCallback, IShapeLayerStateCallback {

	
	private RMLocationListener mLocationListener;
    
	private static BigInteger currentlyFollowedShape;
    private static int currentlyFollowedTrack;
    
	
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

    public enum FeatureActivationLevel {
        FULL, SEMI, NONE
    }

    public interface OnStartupCallback {
        void onStartup();
    }

    public enum FLURRY_EVENTS {
        ERROR, MAP_VIEW_3D, MAP_VIEW_2D, ROOT_VIEW, WEB_VIEW, WEBCAM_VIEW, WEB_FACEBOOK, WEB_FLICKR, WEB_GOOGLE_PLUS, WEB_YOUTUBE, WEB_TWITTER, WEB_VIMEO, WEB_WEATHER, TRACK_VIEW, TRACKING_STARTED, TRACKING_STOPPED, TRACKING_PAUSE, TRACKING_RESUME, SEARCH_TOURS, SEARCH_FREE
    }


    private enum InitializationState {
        NotStarted, Started, Interrupted, Completed
    }

    public enum TrackerName {
        APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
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

    // validates the initial user position when following the user position
    class FollowUserPosLocationGetter implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
        	// The position is checked only while mLocationListener is set. The check reports
        	// either activation or an invalid user position.
        	if (mLocationListener != null) {
                if (getScarpedApp().getNavigationAPI().isValidUserPosition(location.getLatitude(), location.getLongitude())) {
                	ScarpedApp.getInstance().onFollowUserPosActivated();
                } else {
                	ScarpedApp.getInstance().onFollowUserPosFailedUserPosInvalid();
                }
            }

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
                    progressDialog.setProgressNumberFormat("%1d/%2d kb");
                    numberFormatSet = true;
                }
            }
        }
    }

}

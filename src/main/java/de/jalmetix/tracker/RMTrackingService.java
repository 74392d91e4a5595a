package de.jalmetix.tracker;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackStatistics;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Records the user's GPS fixes as samples of a track in the TrackManagerAPI. Activities bind to
 * it and drive recording; while started it runs in the foreground with notification id 1. The
 * recording state is kept by the engine (the currently recording track) and the preferences (the
 * paused flag), so the static getters answer before the service exists, e.g. at app start.
 */
public class RMTrackingService extends Service implements ITrackingService, LocationListener, IRMLocationListener {

	private static final String TAG = RMTrackingService.class.getName();

	public class LocalBinder extends Binder {
		public RMTrackingService getTrackingService() {
			return RMTrackingService.this;
		}
	}

	private final IBinder mBinder = new LocalBinder();
	private final ArrayList<TrackingListener> mListeners = new ArrayList<TrackingListener>();
	private TrackManagerAPI mTrackManagerAPI;
	// Time of the last sample; 0 before the first one.
	private long mLastSampleTime = 0;
	private boolean mWaitingForFix = false;

	public static int getCurrentTrackingTrackId() {
		return ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().getCurrentlyRecordingTrack();
	}

	private static RMTrackingStatus getStatus() {
		if (getCurrentTrackingTrackId() == TrackManagerAPI.getInvalidTrackId()) {
			return RMTrackingStatus.STOPPED;
		}
		return PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance()).getBoolean(PreferenceKeys.currTrackingPaused, false) ?
				RMTrackingStatus.PAUSED : RMTrackingStatus.RUNNING;
	}

	public static boolean isRecording() {
		return getStatus() != RMTrackingStatus.STOPPED;
	}

	public static boolean isPaused() {
		return getStatus() == RMTrackingStatus.PAUSED;
	}

	public static boolean isRunning() {
		return getStatus() == RMTrackingStatus.RUNNING;
	}

	/**
	 * Shows the track being recorded in the map; does nothing while no track is recorded.
	 */
	public static void enableRenderingOfCurrentlyRecordingTrack() {
		final int trackId = getCurrentTrackingTrackId();
		if (trackId != TrackManagerAPI.getInvalidTrackId()) {
			ScarpedApp.runOnGLView(new Runnable() {
				@Override
				public void run() {
					ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().enableTrackRendering(trackId);
				}
			});
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mTrackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		ScarpedApp.getInstance().registerLocationListener(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// startForegroundService requires startForeground soon after the start.
		startForeground(PreferenceKeys.notificationId_tracking, ScarpedApp.getNotification(PreferenceKeys.notificationId_tracking, isRecording() ? 2 : 0));
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		ScarpedApp.getInstance().unregisterLocationListener(this);
		super.onDestroy();
	}

	/**
	 * Starts a new track when none is recorded, otherwise stops and stores the recorded one.
	 */
	@Override
	public boolean startStopTracking() {
		if (isRecording()) {
			final int trackId = getCurrentTrackingTrackId();
			mTrackManagerAPI.store(trackId);
			endRecording();
			for (TrackingListener listener : new ArrayList<TrackingListener>(mListeners)) {
				listener.goToDetailActivity(trackId);
			}
			return false;
		}
		final int trackId = mTrackManagerAPI.createTrack(DateFormat.getDateTimeInstance().format(new Date()), TrackManagerAPI.getOriginUserTracking(), true);
		if (trackId == TrackManagerAPI.getInvalidTrackId()) {
			for (TrackingListener listener : new ArrayList<TrackingListener>(mListeners)) {
				listener.hidePendingDialog(true);
			}
			return false;
		}
		Log.i(TAG, "Recording track " + trackId);
		// Filed in the app's track lists at once, so screens find the new track by its id.
		de.jalmetix.utils.Utils.addTrackToTrackLists(trackId);
		setPaused(false);
		enableRenderingOfCurrentlyRecordingTrack();
		updateNotification(2);
		// Without a GPS signal the listeners wait for the first fix.
		mWaitingForFix = !ScarpedApp.getInstance().isGpsAvailable();
		if (mWaitingForFix) {
			for (TrackingListener listener : new ArrayList<TrackingListener>(mListeners)) {
				listener.showPendingDialog();
			}
		}
		sendUiValues(mListeners, true);
		return true;
	}

	/**
	 * A paused track is stored; fixes are ignored until recording is resumed.
	 */
	@Override
	public boolean pauseResumeTracking() {
		if (!isRecording()) {
			return false;
		}
		final boolean pause = !isPaused();
		setPaused(pause);
		if (pause) {
			mTrackManagerAPI.store(getCurrentTrackingTrackId());
		}
		return pause;
	}

	/**
	 * Ends the recording and deletes its track.
	 */
	@Override
	public boolean abortTracking() {
		final int trackId = getCurrentTrackingTrackId();
		if (trackId == TrackManagerAPI.getInvalidTrackId()) {
			return false;
		}
		endRecording();
		mTrackManagerAPI.deleteTrack(trackId);
		for (TrackingListener listener : new ArrayList<TrackingListener>(mListeners)) {
			listener.gotoListActivity();
		}
		return true;
	}

	private void endRecording() {
		mTrackManagerAPI.resetCurrentlyRecordingTrack();
		setPaused(false);
		mWaitingForFix = false;
		stopForeground(true);
		stopSelf();
	}

	private void setPaused(boolean paused) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PreferenceKeys.currTrackingPaused, paused).apply();
		// The interval check starts afresh after a start or a pause.
		mLastSampleTime = 0;
	}

	@Override
	public boolean registerForUpdates(TrackingListener trackingListener) {
		if (!mListeners.contains(trackingListener)) {
			mListeners.add(trackingListener);
		}
		if (mWaitingForFix) {
			trackingListener.showPendingDialog();
		}
		sendUiValues(Collections.singletonList(trackingListener), true);
		return true;
	}

	@Override
	public boolean unregisterForUpdates(TrackingListener trackingListener) {
		return mListeners.remove(trackingListener);
	}

	@Override
	public void onLocationChanged(Location location) {
		onNewLocation(location);
	}

	/**
	 * Adds a fine fix to the running track. Unless every sample is accepted, fixes closer in time
	 * than the minimum sample interval to the last sample are dropped and the engine filters the
	 * samples.
	 */
	@Override
	public void onNewLocation(final Location pLocation) {
		if (pLocation == null || !isRunning() || !ScarpedApp.getInstance().isFineLocation(pLocation)) {
			return;
		}
		if (!Config.ACCEPT_EVERY_SINGLE_SAMPLE && mLastSampleTime > 0
				&& pLocation.getTime() - mLastSampleTime < PreferenceKeys.get(PreferenceKeys.MinSampleInterval) * 1000L) {
			return;
		}
		mLastSampleTime = pLocation.getTime();
		mTrackManagerAPI.addSample(getCurrentTrackingTrackId(), (float) pLocation.getLatitude(), (float) pLocation.getLongitude(),
				(float) pLocation.getAltitude(), pLocation.getAccuracy(), new Date(pLocation.getTime()), !Config.ACCEPT_EVERY_SINGLE_SAMPLE);
		updateNotification(1);
		if (mWaitingForFix) {
			mWaitingForFix = false;
			for (TrackingListener listener : new ArrayList<TrackingListener>(mListeners)) {
				listener.hidePendingDialog(false);
			}
		}
		sendUiValues(mListeners, false);
	}

	private void updateNotification(int reason) {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(PreferenceKeys.notificationId_tracking,
				ScarpedApp.getNotification(PreferenceKeys.notificationId_tracking, reason));
	}

	/**
	 * Hands the figures of the recorded track to the given listeners on the main thread.
	 */
	private void sendUiValues(List<TrackingListener> listeners, final boolean isInitial) {
		final int trackId = getCurrentTrackingTrackId();
		if (trackId == TrackManagerAPI.getInvalidTrackId()) {
			return;
		}
		final TrackStatistics stats = mTrackManagerAPI.getTrackStatistics(trackId);
		final float timeComplete = (new Date().getTime() - mTrackManagerAPI.getCreationTime(trackId).getTime()) / 1000.0f;
		final ArrayList<TrackingListener> receivers = new ArrayList<TrackingListener>(listeners);
		CommonUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				for (TrackingListener listener : receivers) {
					listener.updateUiValues(stats.getDuration(true), timeComplete, stats.getDurationInMotion(), stats.getLength(),
							stats.getSpeed(), stats.getAverageSpeed(), stats.getMaxSpeed(), stats.getElevation(),
							stats.getElevationUp(), stats.getElevationDown(), isInitial);
				}
			}
		});
	}

	private TrackStatistics getStatistics() {
		return mTrackManagerAPI.getTrackStatistics(getCurrentTrackingTrackId());
	}

	@Override
	public float getCurrTrackedTime() {
		return getStatistics().getDuration(true);
	}

	@Override
	public long getCurrStoppedTime() {
		final TrackStatistics stats = getStatistics();
		return (long) (stats.getDuration(true) - stats.getDurationInMotion());
	}

	@Override
	public float getCurrDist() {
		return getStatistics().getLength();
	}

	@Override
	public float getCurrSpeed() {
		return getStatistics().getSpeed();
	}

	@Override
	public float getCurrHeight() {
		return getStatistics().getElevation();
	}
}

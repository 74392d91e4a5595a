package de.jalmetix.tracker;

/**
 * Receives the updates of the tracking service (RMTrackingService) while registered with
 * registerForUpdates. Callbacks arrive on the main thread.
 */
public interface TrackingListener {

	/**
	 * Live figures of the track being recorded, taken from its statistics. Times are in seconds,
	 * distances and heights in metres, speeds in m/s. isInitial marks the first update after
	 * registering. duration is the track's whole duration (RMTrackDetailsOverviewV2 shows it where a stored track
	 * shows its duration), timeComplete the time since the track was created, movementDuration the time in motion.
	 * RMTracking names the first two stopped and track time, but it forwards at once and shows neither.
	 */
	public void updateUiValues(float duration, float timeComplete, float movementDuration, float distance, float currSpeed,
			float avgSpeed, float maxSpeed, float altitude, float ascent, float descent, boolean isInitial);

	/**
	 * Recording has started but no GPS signal is available yet.
	 */
	public void showPendingDialog();

	/**
	 * The wait for the GPS signal is over; with showWarning because no tracking is possible.
	 */
	public void hidePendingDialog(boolean showWarning);

	/**
	 * Recording of the track with the given id has stopped and the track is stored.
	 */
	public void goToDetailActivity(int trackId);

	/**
	 * Recording was aborted and its track deleted.
	 */
	public void gotoListActivity();
}

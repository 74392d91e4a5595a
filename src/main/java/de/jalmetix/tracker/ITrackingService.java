package de.jalmetix.tracker;

/**
 * Tracking functionality. Components register a TrackingListener for
 * tracking updates and control tracking with startStopTracking and
 * pauseResumeTracking.
 */

public interface ITrackingService {
	/**
	 * Sets/Resets tracking state.
	 *
	 * @return new state of tracking
	 */
	public boolean startStopTracking();

	/**
	 * Pause or resume tracking.
	 *
	 * @return new state of pause/resume
	 */
	public boolean pauseResumeTracking();

	/**
	 * This method will close any non-ended tracking session. To make a new
	 * tracking session, {@link #startStopTracking} should be called
	 */
	public boolean abortTracking();

	/**
	 * Register given interface as TrackingListener for upcoming TrackingUpdates
	 *
	 * @param trackingListener
	 *            interface to register
	 * @return true if given object is registered successfully
	 */
	public boolean registerForUpdates(TrackingListener trackingListener);

	/**
	 * Unregister given interface from TrackingListeners
	 *
	 * @param trackingListener
	 *            interface to unregister
	 * @return true if given object was registered earlier and now successfully
	 *         unregistered
	 */
	public boolean unregisterForUpdates(TrackingListener trackingListener);
	
	// getter ---------------------------------------------------------------------------------------------------------
	public float getCurrTrackedTime();

	/**
	 * Stopped time is a long, while tracked time is a float. Convert explicitly before comparing
	 * or combining them.
	 */
	public long getCurrStoppedTime();

	/**
	 * These report values for the current session. The implementation defines their units.
	 */
	public float getCurrDist();

	public float getCurrSpeed();

	public float getCurrHeight();
}

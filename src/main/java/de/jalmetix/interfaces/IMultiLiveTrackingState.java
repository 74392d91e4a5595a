package de.jalmetix.interfaces;

/**
 * Interface for all classes in need for knowledge about MultiLiveTracking
 * state.
 */
public interface IMultiLiveTrackingState
{
	/**
	 * Called when MultiLiveTracking is started.
	 */
	public void onMultiLiveTrackingStarted();
	
	/**
	 * Called when MultiLiveTracking is stopped.
	 */
	public void onMultiLiveTrackingStopped();
}

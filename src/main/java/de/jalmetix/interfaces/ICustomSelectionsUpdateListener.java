package de.jalmetix.interfaces;

/**
 * interface for objects that need to be informed about the state change of the user region selection
 */
public interface ICustomSelectionsUpdateListener
{
	/**
	 * indicates that an offline region has been created
	 * @param regionName:String the name of the region
	 */
	public void onCreateOfflineRegion(String regionName);
	
	/**
	 * indicates that an offline region has been deleted
	 * @param regionName:String the name of the region
	 */
	public void onDeleteOfflineRegion(String regionName);
	
	/**
	 * indicates that the download progress of an offline region has been updated
	 * @param regionName:String the name of the region
	 * @param progress:double the download progress of the selection between 0.0 and 1.0 inclusive
	 */
	public void onOfflineRegionProgressUpdates(String regionName, double progress);
	
	/**
	 * indicates that the download of an offline region has been completed
	 * @param regionName:String the name of the region
	 * @param progress:double the download progress of the selection between 0.0 and 1.0 inclusive
	 */
	public void onOfflineRegionProgressCompleted(String regionName, double progress);
	
}

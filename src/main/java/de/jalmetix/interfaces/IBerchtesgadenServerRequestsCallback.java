package de.jalmetix.interfaces;

/**
 * Interface for callbacks caused by requests situated to the Berchtesgaden test case
 */
public interface IBerchtesgadenServerRequestsCallback
{
	/**
	 * called when an event update was carried out completely
	 */
	public void onEventsUpdated();
	
	/**
	 * called when a path conditions update was carried out completely
	 */
	public void onPathConditionsUpdated();
}

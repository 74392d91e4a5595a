package de.jalmetix.interfaces;

/**
 * Interface for callbacks caused by requests situated to the SKIAMADE server
 */
public interface ISkiAmadeWeatherServerRequestsCallback
{
	/**
	 * called when the weather update was successful
	 * @param region_id: long the region ID for which the weather data have been updated
	 */
	public void onWeatherUpdatedForRegion(long region_id);
}

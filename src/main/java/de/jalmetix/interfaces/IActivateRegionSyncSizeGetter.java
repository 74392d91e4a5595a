package de.jalmetix.interfaces;

/**
 * callback when region sync data size is requested
 */
public interface IActivateRegionSyncSizeGetter
{
	/**
	 * called when the sync size request result and the amount of data to be transferred on region activate is available
	 * @param regionId:long the ID of the region
	 * @param isUpward:boolean whether upward/downward data traffic has been retrieved. true: upward traffic, false: downward traffic
	 * @param size:long the size of data to be transferred in byte
	 */
	public void onActivateRegionSyncSizeResult(long regionId, boolean isUpward, long size);
}

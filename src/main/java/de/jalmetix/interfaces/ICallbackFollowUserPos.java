package de.jalmetix.interfaces;

/**
 * callback on UI related events related to following the user's position
 */
public interface ICallbackFollowUserPos
{
	/**
	 * called when request for activating follow user mode is issued and the user position is still unknown
	 */
	public void onRequestingUserPos();
	
	/**
	 * called when follow user mode could not be activated because
	 * last known user position is not valid
	 */
	public void onFollowUserPosFailedUserPosInvalid();
	
	/**
	 * called when follow user mode could not be activated because
	 * GPS positioning is not enabled
	 */
	public void onFollowUserPosFailedNoGPS();
	
	/**
	 * called when follow user mode is activated
	 */
	public void onFollowUserPosActivated();

	/**
	 * called when follow user mode is de-activated
	 */
	public void onFollowUserPosDeactivated();
}

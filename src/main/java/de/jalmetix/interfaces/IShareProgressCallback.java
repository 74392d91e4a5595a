package de.jalmetix.interfaces;

/**
 * callback for the progress of share processes
 */
public interface IShareProgressCallback
{
	/**
	 * called when the share has failed
	 */
	public void onShareFailure();
	
	/**
	 * called when the share has been carried out successfully
	 */
	public void onShareSuccess();
}

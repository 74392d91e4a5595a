package de.jalmetix.interfaces;

/**
 * interface that receives calls about network connection changes
 */
public interface IConnectionChangeListener
{
	/**
	 * called when the app has lost it's network connection. Invoked in a background thread
	 */
	public void onDisconnected();
	
	/**
	 * called when the app connected to a Wifi network. Invoked in a background thread
	 */
	public void onWiFiConnected();
	
	/**
	 * called when the app connected to the mobile network. Invoked in a background thread
	 */
	public void onMobileConnected();
}

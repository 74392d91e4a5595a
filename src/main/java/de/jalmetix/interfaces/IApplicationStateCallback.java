package de.jalmetix.interfaces;

/**
 * The callback for application state changes.
 */
public interface IApplicationStateCallback
{
	/**
	 * Called when the application enters the foreground (resumes).
	 */
	public void onApplicationEnteredForeground();
	
	/**
	 * Called when the application enters the background (pauses).
	 */
	public void onApplicationEnteredBackground();
}

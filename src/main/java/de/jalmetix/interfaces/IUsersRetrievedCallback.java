package de.jalmetix.interfaces;

/**
 * callback for retrieved users
 */
public interface IUsersRetrievedCallback
{
	/**
	 * gets called when the asynchronously retrieved users have been parsed and ready to use
	 */
	public void onUsersRetrieved();
}

package de.jalmetix.interfaces;

/**
 * interface for all komoot-specific server token retrieval callbacks.
 */
public interface IKomootUserAccessTokenCallback
{
	/**
	 * called when the access token has been retrieved asynchronously from the Komoot servers
	 * @param accessToken:String the access token that is used to retrieve information about the tour that has been published on Komoot
	 * @param userId:String the user ID that can be used to retrieve information about the published tour
	 */
	public void onUserAccessToken(String accessToken, String userId);
}

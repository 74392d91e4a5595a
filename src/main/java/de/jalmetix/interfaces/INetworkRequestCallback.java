package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.NetworkFileUpdateCheckResult;

/**
 * The callback for network requests.
 */
public interface INetworkRequestCallback
{
	/**
	 * Indicates that the file update for a given filename is checked and gives the result of that check.
	 *
	 * @param filename The filename of the checked file.
	 * @param result The result of the check for an update on the corresponding file.
	 */
	public void onFileUpdateCheckComplete(String filename, NetworkFileUpdateCheckResult result);

	/**
	 * Indicates the progress of a file download operation
	 *
	 * @param filename The filename of the file that is being downloaded.
	 * @param progress The download progress between 0.f and 1.f
	 */
	public void onDownloadProgressUpdate(String filename, float progress);

	/**
	 * Indicates the completion of a file download operation
	 *
	 * @param filename The filename of the file that has been downloaded.
	 */
	public void onDownloadSuccess(String filename);

	/**
	 * Indicates that an error occurred during a file download operation
	 *
	 * @param filename The filename of the file for which a download caused an error.
	 */
	public void onDownloadFailure(String filename);
}

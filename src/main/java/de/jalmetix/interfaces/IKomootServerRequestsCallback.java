package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.KomootServerRequests;

import java.util.ArrayList;

/**
 * interface for all komoot-specific server request callbacks.
 */
public interface IKomootServerRequestsCallback
{
	/**
	 * called when the user tour list has been retrieved asynchronously from the Komoot servers
	 * @param res:{@link KomootServerRequests.ResultBase} whether the retrieval of the tour list was successful
	 * @param tourList:ArrayList<Integer> the updated list of tours IDs
	 */
	public void onToursListUpdated(KomootServerRequests.ResultBase res, ArrayList<Integer> tourList);
	
	/**
	 * called when a tour has been downloaded completely
	 * @param res:{@link KomootServerRequests.ResultBase} whether the tour has been downloaded successfully
	 * @param id:int the unique, absolute identifier of the tour
	 */
	public void onCompleteTourDownload(KomootServerRequests.ResultBase res, int id);
	
	/**
	 * called when a tour has been uploaded to the komoot servers completely
	 * @param res:{@link KomootServerRequests.ResultBase} whether the tour has been uploaded successfully
	 * @param id:int the unique, absolute identifier of the tour on the server.
	 */
	public void onCompleteTourUpload(KomootServerRequests.ResultBase res, int id);
}

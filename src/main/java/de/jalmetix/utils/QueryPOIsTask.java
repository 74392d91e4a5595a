package de.jalmetix.utils;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.POIArray;
import de.jalmetix.scarpedAPI.POISearchServerRequests;

import java.util.ArrayList;

public class QueryPOIsTask extends AsyncTask<String, POISearcher.SearchData, POIArray> {

	//Debug
	private static final String TAG = QueryPOIsTask.class.getName();
	
	// Core
	private ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private POISearchServerRequests poiSearchServerRequests = this.scarpedApp.getScarpedApp().getServerCommunicationAPI().getPOISearchServerRequests();
	
	private POISearchAdapter mSearchAdapter;
	private ListView mListView;
	private String mQuery;
	private final boolean mHideListViewWhenEmpty;

	TextView mTVHitInfo;

	public QueryPOIsTask(POISearchAdapter searchAdapter, String query, ListView listView, TextView tvHitInfo) {
		this(searchAdapter, query, listView, tvHitInfo, true);
	}
	
	/**
	 * @param searchAdapter The POISearch adapter to notify of the query results.
	 * @param query The query string.
	 * @param listView The list view to show the entries.    
	 * @param tvHitInfo TextView to show additional information (in case of error, or no results previously in the listView).
	 */
	public QueryPOIsTask(POISearchAdapter searchAdapter, String query, ListView listView, TextView tvHitInfo, boolean hideListViewWhenEmpty) {
		
		mSearchAdapter = searchAdapter;
		mListView = listView;
		mQuery = query;
		mTVHitInfo = tvHitInfo;
		mHideListViewWhenEmpty = hideListViewWhenEmpty;
	}
	
	/**
	 * This is the POI query, run in background.
	 *
	 * <p>
	 * The query-result is pushed in multiple parts to the GUI by publishing progress.
	 * </p>
	 */
	@Override
	protected POIArray doInBackground(String... params) {

		// Sends the query to the server:
		if(params.length == 1) {
			
			String searchTerm = params[0];
			
			// Networking must run in background! 
			try {

		        // An empty term, meaning fewer than three typed characters, cancels the task.
		        // onPostExecute is then skipped, and the views keep the state onPreExecute gave
		        // them.
		        if(searchTerm.isEmpty()) {

		            cancel(true);
		        }

		        if(isCancelled()) {
		        	return null;
		        }

		        POISearchServerRequests.ResultQueryPOIs result = this.poiSearchServerRequests.queryPOIs(mQuery);
		        // Codes of 400 and above fall through to return null, which onPostExecute shows as
		        // "RequestFailed".
		        if(!isCancelled() && result.getCode() < 400) {

		        	POIArray pois = null;
		        	ArrayList<POISearcher.SearchData> data = null;

		        	try {

			        	pois = result.getPois();
			        	data = new ArrayList<POISearcher.SearchData>();

		        		for (int i = 0; i < pois.size(); i++){

							// Results go out in batches of ten. The first call at i = 0 publishes
							// an empty array. For 25 POIs the batches are 0, 10 and 10, and the
							// remaining 5 are published after the loop.
							if (i % 10 == 0){
									publishProgress(data.toArray(new POISearcher.SearchData[data.size()]));
									data = new ArrayList<POISearcher.SearchData>();

							}

		        			POISearchServerRequests.POI poi = pois.get(i);
		        			data.add(new POISearcher.SearchData(poi.getName(), poi.getIcon(), 
		        					new GeodCoordFloat(poi.getCoordinate().getLat(), poi.getCoordinate().getLon())));
		        			
	        				if(isCancelled()) {
		        				return null;
		        			}
		        		}
			        	publishProgress(data.toArray(new POISearcher.SearchData[data.size()]));

		        	} catch (Throwable t) {
		        	}

		        	// Errors while converting POIs are swallowed and pois is still returned. It is
		        	// null if getPois itself threw, and then the failure text is shown.
		        	return pois;
		        }
			}
			catch(Throwable t) {}
			
		}
		return null;
	}

	
	@Override
    protected void onPreExecute() {
		
		super.onPreExecute();

		// Runs on the UI thread before the background work starts, so the previous query's rows
		// are gone before new batches arrive.
		mSearchAdapter.clear();
		mSearchAdapter.setQueryString(mQuery);
		
		if(mListView != null) {
			if(mQuery != null && !mQuery.isEmpty()) {
				if(mHideListViewWhenEmpty) {
					mListView.setVisibility(View.VISIBLE);
				}
				if(mTVHitInfo != null) {
					mTVHitInfo.setVisibility(View.VISIBLE);
					mTVHitInfo.setText(CommonUtils.translateString("Search_running"));
				}
			}
			else {
				if(mHideListViewWhenEmpty) {
					mListView.setVisibility(View.GONE);
				}
				if(mTVHitInfo != null) {
					mTVHitInfo.setVisibility(View.GONE);
				}
			}
		}
	}

	
	@Override
	protected void onPostExecute(POIArray result) {

		// Was the request successful?
		if (result == null) {

			if(mTVHitInfo!= null) {

				mTVHitInfo.setText(CommonUtils.translateString("RequestFailed"));
			}
			
			return; // nothing to do here.
		}

		// now update the list
		boolean hits = result.size() > 0;
		if(mTVHitInfo != null) {

			if(!hits) {
				mTVHitInfo.setVisibility(View.VISIBLE);
				mTVHitInfo.setText(CommonUtils.translateString("no_hits"));
			}
			else {

				// INVISIBLE rather than GONE, so the hit info keeps its space in the layout.
				mTVHitInfo.setVisibility(View.INVISIBLE);
			}
		}
		
		// Make list visible according to query result.
		if (mListView != null && mHideListViewWhenEmpty) {
			if(!hits) {
				mListView.setVisibility(View.GONE);
			}
			else {
				mListView.setVisibility(View.VISIBLE);
			}
		}

		// Refresh the list.
		mSearchAdapter.notifyDataSetChanged();
	}

	
	@Override
	protected void onProgressUpdate(POISearcher.SearchData... progress) {

		Log.d(TAG, this.hashCode() + ": cancelled = " + isCancelled());
		// Batches arriving after cancel are dropped. Otherwise a superseded query would add rows
		// to the adapter that the next task also fills.
		if(!this.isCancelled()) {

			super.onProgressUpdate(progress);
			
			// Add progressive result.
			mSearchAdapter.addAll(progress);
		}

	}
}

package de.jalmetix.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.interfaces.IPOISearchCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.POISearchServerRequests;

import java.util.ArrayList;

/**
 * POISearcher listens to a search text-field, queries the server for POIs
 * and shows the results in a list view.
 */
public class POISearcher implements TextView.OnEditorActionListener, TextWatcher {
	
	/**
	 * simple data holder to transfer results from query task into adapter.
	 */
	public static class SearchData {
		
		public final String name;
		public final String icon;
		public final GeodCoordFloat coordinate;
		
		SearchData(String name, String icon, GeodCoordFloat coord) {
			
			this.name = name;
			this.icon = icon;
			this.coordinate = coord;
		}
	}
	
	// Debug
	static final String TAG = POISearcher.class.getName();
	
	// Scarped and server-access stuff
	private final ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private final POISearchServerRequests poiSearchServerRequests = scarpedApp.getScarpedApp().getServerCommunicationAPI().getPOISearchServerRequests();
	
	// Callback interface to the activity
	private IPOISearchCallback mPOISearchCallback;
	
	// UI elements
	private EditText mSearchField;
	private ListView mListView;
	private final TextView mHitInfo;
	private final View mVAbort;
	private POISearchAdapter mSearchAdapter;
	private final boolean mHideListViewWhenEmpty;
	private ArrayList<SearchData> mData = new ArrayList<SearchData>();
	
	// Threading stuff
	private Handler mUIHandler;
	private QueryPOIsTask filterTask;
	private String mQuery;
	
	/**
	 * @param callback interface that handles the picked POI.
	 * @param searchField text-field to enter the search query.
	 * @param listView list-view where the POIs are shown.
	 * @param hitInfo a TextView to show additional info (e.g. "No hits.").
	 * @param abortView optional view that is hidden while the query is empty.
	 * @param listRowLayout Identifier of a layout resource to be inflated as a list row.
	 * @param hideListViewWhenEmpty Hides the list view when the query string (with at least three characters) doesn't produce any results.
	 * 				If this parameter is set to false, then the list view is never hidden.
	 */
	public POISearcher(IPOISearchCallback callback, EditText searchField, ListView listView, TextView hitInfo, View abortView, int listRowLayout, boolean hideListViewWhenEmpty) {
		
		mPOISearchCallback = callback;
		mHideListViewWhenEmpty = hideListViewWhenEmpty;
		mUIHandler = new Handler();
		
		// adapter to bind data to listView
		mSearchAdapter = new POISearchAdapter(this.scarpedApp, listRowLayout, R.id.text, mData);
		mSearchAdapter.notifyDataSetChanged();
		
		mListView = listView;
		mListView.setAdapter(mSearchAdapter);			
		
		mHitInfo = hitInfo;
		mVAbort = abortView;
		// At construction the abort view is hidden only when the field is completely empty. From
		// then on afterTextChanged hides it for any query shorter than three characters.
		if(mVAbort != null && searchField.getText().toString().isEmpty()) {
			
			mVAbort.setVisibility(View.GONE);
		}
		
		// set input (text-field) where text entered, or POIs selected
		mSearchField = searchField;
		mSearchField.setOnEditorActionListener(this);
		mSearchField.addTextChangedListener(this);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				// Rows hold the SearchData entries that QueryPOIsTask adds to the shared adapter.
				SearchData item = (SearchData) adapterView.getItemAtPosition(position);
				mPOISearchCallback.pickedPOI(item);
			}
		});
		
		// The field gets focus and the keyboard is requested as soon as the searcher exists.
		this.showSoftInput();
	}

	
	/**
	 * @param callback interface that handles the picked POI.
	 * @param searchField text-field to enter the search query.
	 * @param listView list-view where the POIs are shown.
	 * @param hitInfo a TextView to show additional info (e.g. "No hits.").
	 * @param abortView optional view that is hidden while the query is empty.
	 * @param listRowLayout Identifier of a layout resource to be inflated as a list row.
	 */
	public POISearcher(IPOISearchCallback callback, EditText searchField, ListView listView, TextView hitInfo, View abortView, int listRowLayout) {
		
		// Defaults to hiding the list view when a query has no hits.
		this(callback, searchField, listView, hitInfo, abortView, listRowLayout, true);
	}

	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		Log.d(TAG, "Action ID: " + actionId);
		// Only DONE is consumed. Other actions return false so their default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// Enter key was hit
			Log.d(TAG, "DONE clicked.");
			hideSoftInput();
			return true;
		}		

		return false;
	}
	
	
	/**
	 * user interface handling: set keyboard focus to search-field & open soft keyboard 
	 */
	public void showSoftInput() {
		
		// set focus to our EditText
		mSearchField.requestFocus();
		
		// show it!
		InputMethodManager imm = (InputMethodManager) this.scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mSearchField, InputMethodManager.SHOW_IMPLICIT);
	}
	
	
	/**
	 * user interface handling: hide soft keyboard 
	 */
	public void hideSoftInput() {

		InputMethodManager imm = (InputMethodManager) this.scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mSearchField.getWindowToken(), 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		// This empty method needs to be implemented for use in a TextWatcher.
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This empty method needs to be implemented for use in a TextWatcher.
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		String query = mSearchField.getText().toString();
		// Queries of two characters or fewer become "", which means no search: the task cancels
		// itself, the hit info is hidden, the list is hidden if mHideListViewWhenEmpty is set, and
		// the abort view goes GONE. For example "ab" becomes "" and "abc" is kept.
		mQuery = (query.length() > 2) ? query : "";

		// cancel(false) only flags the old task, and its later batches are dropped in
		// onProgressUpdate. Aborting the transfers ends the server request it may still be waiting
		// on.
		if(filterTask != null) {
			filterTask.cancel(false);
			this.poiSearchServerRequests.abortAllTransfers();
		}
		
		// An AsyncTask can run only once, so every text change needs a new task. The same string
		// goes to the constructor and to execute, and doInBackground uses both.
		filterTask = new QueryPOIsTask(mSearchAdapter, mQuery, mListView, mHitInfo, mHideListViewWhenEmpty);
		filterTask.execute(mQuery);
		
		if(mVAbort!= null) {
			
			mVAbort.setVisibility(mQuery.isEmpty() ? View.GONE : View.VISIBLE);
		}
				
	}

}

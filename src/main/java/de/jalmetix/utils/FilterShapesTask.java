package de.jalmetix.utils;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;

import java.util.ArrayList;

/**
 * Free-text search in the shape database, run in the background. Hits are ordered by where the
 * query first occurs in their names, optionally restricted to the current region, and reach the
 * adapter in batches of ten; the hit info tells about a running search, no hits or a failure.
 */
public class FilterShapesTask extends AsyncTask<String, SearchData, ShapeIDArray> {

	private static final String TAG = FilterShapesTask.class.getName();

	private final ShapeDatabaseAPI mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
	private final RMSearchAdapter mSearchAdapter;
	private final String mQuery;
	private final ListView mListView;
	private final TextView mTVHitInfo;
	private final boolean mHideListViewWhenEmpty;
	private final boolean mFilterByRegion;

	public FilterShapesTask(RMSearchAdapter searchAdapter, String query, ListView listView, TextView tvHitInfo, boolean hideListViewWhenEmpty, boolean filterByRegion) {
		mSearchAdapter = searchAdapter;
		mQuery = query;
		mListView = listView;
		mTVHitInfo = tvHitInfo;
		mHideListViewWhenEmpty = hideListViewWhenEmpty;
		mFilterByRegion = filterByRegion;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The previous query's rows are gone before the first batch of this one arrives.
		mSearchAdapter.clear();
		mSearchAdapter.setQueryString(mQuery);
		boolean searching = mQuery != null && !mQuery.isEmpty();
		if (mListView != null && mHideListViewWhenEmpty)
			mListView.setVisibility(searching ? View.VISIBLE : View.GONE);
		if (mTVHitInfo != null) {
			mTVHitInfo.setVisibility(searching ? View.VISIBLE : View.GONE);
			mTVHitInfo.setText(CommonUtils.translateString("Search_running"));
		}
	}

	/**
	 * An empty query cancels the task, so onPostExecute does not run. Null is returned on cancel
	 * or failure.
	 */
	@Override
	protected ShapeIDArray doInBackground(String... params) {
		if (params.length != 1)
			return null;
		String query = params[0];
		if (query.isEmpty())
			cancel(false);
		if (isCancelled())
			return null;
		try {
			FilterExpression filter = mShapeDB.filterByFreeformText(query);
			if (mFilterByRegion && Utils.isCurrentRegionValid())
				filter = filter.FilterAnd(Utils.createFilterByRegionExpression());
			ShapeIDArray ids = mShapeDB.filterShapes(filter, mShapeDB.orderByFirstOccurenceOf(query, true), 0L);
			ArrayList<SearchData> batch = new ArrayList<SearchData>();
			for (int i = 0; i < ids.size(); ++i) {
				if (isCancelled())
					return null;
				if (i > 0 && i % 10 == 0) {
					publishProgress(batch.toArray(new SearchData[batch.size()]));
					batch = new ArrayList<SearchData>();
				}
				ShapeObject so = mShapeDB.getShapeObject(ids.get(i));
				// A missing icon file falls back to the "icon" attribute inside the images directory.
				String iconFileName = so.getIconFilename();
				if (iconFileName == null || !Utils.fileExists(iconFileName))
					iconFileName = CommonUtils.getImagesDir() + so.getAttributeValue("icon");
				batch.add(new SearchData(so.getID(), so.getName(), so.getCategory(), iconFileName, so.getAttributeValue("html_info")));
			}
			publishProgress(batch.toArray(new SearchData[batch.size()]));
			return ids;
		} catch (Exception e) {
			Log.e(TAG, "Search for \"" + query + "\" failed: " + e);
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(SearchData... values) {
		// Batches that reach the UI thread after cancel belong to a superseded query.
		if (!isCancelled())
			mSearchAdapter.addAll(values);
	}

	@Override
	protected void onPostExecute(ShapeIDArray result) {
		boolean hits = result != null && result.size() > 0;
		if (mTVHitInfo != null) {
			if (result == null)
				mTVHitInfo.setText(CommonUtils.translateString("RequestFailed"));
			else if (!hits)
				mTVHitInfo.setText(CommonUtils.translateString("no_hits"));
			// INVISIBLE rather than GONE keeps the hit info's space in the layout.
			mTVHitInfo.setVisibility(hits ? View.INVISIBLE : View.VISIBLE);
		}
		if (mListView != null && mHideListViewWhenEmpty)
			mListView.setVisibility(hits ? View.VISIBLE : View.GONE);
		mSearchAdapter.notifyDataSetChanged();
	}
}

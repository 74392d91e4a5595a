/*
 * Shows search results as an expandable list, fills it in the background, and acts on taps. The
 * owning activity must set the category and shape class before it calls onSorted with the matching
 * shape IDs. onSorted cancels any running load and picks an AsyncTask by shape class and category.
 * That task installs a fresh adapter in onPreExecute, reads each shape from the shape database off
 * the UI thread, and hands the items to the adapter through onProgressUpdate. onPostExecute then
 * runs onItemsLoadingDone, which may open a lone result at once and restores the list state saved
 * in onPause. A tap goes to handleItemClick, which shows HTML details, opens a link or source,
 * flies to the shape, or reports being offline.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.utils.AccommodationData;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMAccommodationAdapter;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMResultAdapter;
import de.jalmetix.utils.RMTourAdapter;
import de.jalmetix.utils.RowData;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ShapeGroupAdapter;
import de.jalmetix.utils.SimpleImageTextAdapter;
import de.jalmetix.utils.StateExpandableListView;
import de.jalmetix.utils.TourData;

import java.util.Vector;

public class RMResultList extends Fragment {
	private final String TAG = "RMResultList";

	
	/**
	 * Set in onCreateView and read by the click handlers, the load tasks and the pause and
	 * load-done code.
	 */
	private StateExpandableListView mListView;
	/**
	 * The only load task still tracked; cancelAdapterTask cancels it before onSorted starts a new
	 * one and on pause or destroy.
	 */
	private AsyncTask mAdapterTask;
	/**
	 * Defaults to "tours"; onSorted uses it to pick a task, and the click code uses it to choose
	 * the displayed class name.
	 */
	private String mCategory="tours";
	/**
	 * The value "SINGLE_TAB" is a marker; it makes onSorted group by every class in the category,
	 * whatever the category is.
	 */
	private String mShapeClass;
	private String mSubCategory = null;

	private ShapeDatabaseAPI mShapeDB;
	private DynamicRegionsAPI mDynamicRegionsAPI;

	/**
	 * IDs from the latest onSorted; each task copies this reference when it is built, so a later
	 * onSorted does not change a running load.
	 */
	private ShapeIDArray mResIds;
	/**
	 * Saved in onPause and applied after every finished load, so the list's expansion and scroll
	 * state survive reloads; a null save never overwrites it.
	 */
	private Parcelable storedInstanceState;


	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater inflater = RMLayoutInflater.from(_inflater.getContext());
		View view = inflater.inflate(R.layout.rm_custom_list, container, false);

		mListView = (StateExpandableListView) view.findViewById(android.R.id.list);

		mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
		mDynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// Top-level items have no group, so group 0 is passed; it is only used if the item
				// turns out to be null.
				handleItemClick(0, item);
			}  

		});

		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {

				final ExpandableListAdapter adapter = parent.getExpandableListAdapter();
				Object item = adapter.getChild(groupPosition, childPosition);
				handleItemClick(groupPosition, item);
				// Returning true marks the child click as handled by this listener.
				return true;
			}
		});

		return view;
	}


	/**
	 * Unwraps the tapped item to an RMBaseObject and acts on the first info it has, in this order:
	 * HTML info, then a link, then a source string, and otherwise a fly-to or a host dialog when
	 * online. A null item counts as a tapped group header.
	 */
	private void handleItemClick(int groupPosition, Object item) {
		RMBaseObject selected = null;
		
		if (item instanceof SimpleImageTextAdapter.Item) {
			SimpleImageTextAdapter.Item imageItem = (SimpleImageTextAdapter.Item)item;
			selected = (RMBaseObject) imageItem.object;
		}
		
		// Maybe we already have a RMBaseObject
		if (null == selected) {
			// A non-null item that is neither an Item nor an RMBaseObject throws
			// ClassCastException here; a null item stays null.
			selected = (RMBaseObject) item;
		}
		
		// No child element has been clicked, but a group
		if ( selected == null) {
			ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
			if (adapter instanceof ShapeGroupAdapter) {
				ShapeGroupAdapter shapeGroupAdapter = (ShapeGroupAdapter) adapter;
				
				// The group's shape ID is read from the current adapter, so a group tap only moves
				// the camera when the list uses a ShapeGroupAdapter.
				long shapeID = shapeGroupAdapter.getGroupID(groupPosition);
				
				ScarpedApp.showGroupCamera(getActivity(), shapeID);
			}
		}
		else {
			// The object's audio is played before any branch below, so every tapped object plays
			// its audio.
			ScarpedApp.playAudio(selected.getAudioUri());
			
			if (!selected.getHTMLInfo().isEmpty() || !selected.getLinkInfo().isEmpty()) {
				if (!selected.getHTMLInfo().isEmpty()) {
					// Category names are shown only when the category has at most one class; for
					// example, a category with two classes shows the translated mShapeClass name
					// instead.
					String className = mShapeDB.listClassesInCategory(mCategory).size() > 1?
							mShapeDB.translateClassName(mShapeClass):
								mShapeDB.translateSearchCategoryName(mCategory);

					// The tour-info form of the detail view is used only when the config flag is
					// on and the shape's geometry has more than one coordinate.
					if(Config.USE_TOUR_INFO_ACTIVITY
							&& true == ScarpedApp.getShapeGeometryInGeodCoordinates(selected.getID()).size() > 1)
						QuickLinkFactory.showShapeDetails((RMActivity)getActivity(), className, selected.getHTMLInfo(), selected.getID(), true);
					else
						QuickLinkFactory.showShapeDetails((RMActivity)getActivity(), className, selected.getHTMLInfo(), selected.getID());
				} else {
					// Reached only when the HTML info is empty, so a non-empty link is opened as a
					// URI.
					Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(selected.getLinkInfo()));
					startActivity(webIntent);
				}
			} else if (!selected.getSource().isEmpty()) {
				String source = selected.getSource();
				// Only absolute http or https sources go to the browser; any other source is
				// handed to the detail view as its content.
				if (source.startsWith("http://") || source.startsWith("https://")) { // start browser with url
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(source));
					startActivity(i);
				} else { // maybe we have a web resource which we should show
					String className = mShapeDB.listClassesInCategory(mCategory).size() > 1?
							mShapeDB.translateClassName(mShapeClass):
								mShapeDB.translateSearchCategoryName(mCategory);
					
					QuickLinkFactory.showShapeDetails((RMActivity)getActivity(), className, source, selected.getID());
				}
			} else {
				if (ScarpedApp.getInstance().isConnectionEstablished(true)) {
					if( true == Config.SHOW_DIALOG_ON_ITEM_CLICK){
						FragmentActivity fa = this.getActivity();
						// If the host does not implement RMResultListHost, the tap does nothing
						// further.
						if(fa instanceof RMResultListHost)
							((RMResultListHost)fa).actionShowOnItemClickDialog(selected);
					}
					else
						flyToObject(selected);
				} else {
					Builder alert = new Builder(getActivity());
					
					alert.setMessage(CommonUtils.translateString("offline_message_mapview"))
					.setPositiveButton(CommonUtils.translateString("okLabel"),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
					alert.show();
				}
			}
		}
		
	}

	/**
	 * cancel(false) lets a running doInBackground finish its current step, and the tasks stop at
	 * their next isCancelled check. get() is reached only when cancel fails, which happens once
	 * the task has already completed; get() then returns its stored result. Clearing the field
	 * afterwards lets the next onSorted start fresh.
	 */
	private void cancelAdapterTask() {
		if(mAdapterTask != null) {
			// wait for the task only if it could not be cancelled
			if(!mAdapterTask.isCancelled() && !mAdapterTask.cancel(false)) {
				try {
					mAdapterTask.get();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mAdapterTask = null;
		}
	}

	@Override
	public void onDestroy() {
		cancelAdapterTask();

		// Only a tour adapter is cleared here; the other adapters are left to be dropped with the
		// view.
		if (mListView != null && mListView.getExpandableListAdapter() instanceof RMTourAdapter) {
			RMTourAdapter adapter = (RMTourAdapter) mListView.getExpandableListAdapter();
			adapter.clear();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The host activity must implement RMResultListHost, or this cast throws; registering here
		// lets the host reach this list while it is resumed.
		RMResultListHost parentActivity = (RMResultListHost)getActivity();
		parentActivity.setResultList(this);
	}

	@Override
	public void onPause() {
		RMResultListHost parentActivity = (RMResultListHost)getActivity();
		// Unregistering before pausing keeps the host from calling into a paused list.
		parentActivity.setResultList(null);

		super.onPause();
		cancelAdapterTask();
		
		// The list state is read after the load is cancelled, so it reflects whatever items had
		// arrived by then.
		Parcelable temp = mListView.saveInstanceState();
		if(null != temp)
			storedInstanceState = temp;
	}

	public void setCategory(String category) {
		mCategory = category;
	}

	public void setSubCategory(String SubCategory) {
		mSubCategory = SubCategory;
	}

	public void setShapeClass(String ShapeClass) {
		mShapeClass = ShapeClass;
	}


	/**
	 * Expects setCategory and setShapeClass to have been called first. The "SINGLE_TAB" check
	 * comes before the category checks, so it wins over every category. Unknown categories get a
	 * ShapeGroupAdapter over mShapeClass alone.
	 */
	public void onSorted(ShapeIDArray resIds){
		cancelAdapterTask();
		mResIds = resIds;

		if ("SINGLE_TAB".equals(mShapeClass)) {
			mAdapterTask = new BaseAdapterTask(mShapeDB.listClassesInCategory(mCategory));
		}
		else if(mCategory.equals("tours"))
			mAdapterTask = new TourAdapterTask(mShapeClass);
		else if(mCategory.equals("accommodations"))
			mAdapterTask = new AccommodationAdapterTask();
		else if((mCategory.equals("videos"))) {
			mAdapterTask = new BaseAdapterTask(mShapeDB.listClassesInCategory("videos"), R.layout.list_item_video_item);
		}
		else
		{
			Log.e(TAG, "The given category \""+mCategory+"\" is not recognized. Assuming \"tours\" as fallback.");

			mAdapterTask = new BaseAdapterTask(mShapeClass);
		}

		// Runs in AsyncTask's default serial order; the new task reads mResIds at construction,
		// just above.
		mAdapterTask.execute();

		// 8 is View.GONE; the no-hits view is hidden only when there are results, and for zero
		// results it is left as it is.
		if(mResIds.size() > 0)
		{
			((TextView)getView().findViewById(R.id.noSearchHits)).setVisibility(8);
		}
	}

	/**
	 * Runs after a load finishes; cancelled tasks never get here, because AsyncTask skips
	 * onPostExecute for them. It auto-opens a result only when the list has exactly one group
	 * holding exactly one child and the category has exactly one class.
	 */
	protected void onItemsLoadingDone() {
		ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
		if (null != adapter) {
			if (Config.OPEN_IF_THERE_IS_ONLY_ONE_SHAPE 
					&& adapter.getGroupCount() == 1 
					&& adapter.getChildrenCount(0) == 1
					&& 1 == mShapeDB.listClassesInCategory(mCategory).size()) {
				
				// Only one result. Handle it like a click
				handleItemClick(0, adapter.getChild(0, 0));
				// After the single result is handled as a tap, the hosting activity is closed.
				getActivity().finish();
			}
		}
		
		if(null != storedInstanceState)
			mListView.restoreInstanceState(storedInstanceState);
	}

	private class RowAdapterTask extends AsyncTask<Void, RowData, Long> {
		Vector<RowData> mData;
		protected void onPreExecute(){
			mData = new Vector<RowData>();
			mListView.setAdapter(new RMResultAdapter(RMResultList.this.getActivity(), R.layout.rm_custom_list_row, R.id.custom_list_row_name, mData));
		}

		@Override
		protected Long doInBackground(Void... v) {
			
			for (int i = 0; i < mResIds.size(); i++) {
				ShapeObject obj = mShapeDB.getShapeObject(mResIds.get(i));

				String id = obj.getAttributeValue("region");
				long regionNdx;
				String appendix = "";
				if(!id.isEmpty() &&
						((regionNdx = mDynamicRegionsAPI.getRegionIndex(id)) != DynamicRegionsAPI.getInvalidRegionIndex()))
				{
					appendix = " ("+Html.fromHtml(mDynamicRegionsAPI.getRegionDisplayName(regionNdx).replaceAll("<br>", "  "))+")";
				}

				publishProgress(new RowData(obj.getID(),
						obj.getName() + appendix, obj.getCategory(),
						obj.getIconFilename(),
						obj.getAttributeValue("html_info"),
						obj.getAttributeValue("link")));
			}

			return mResIds.size();
		}

		@Override
		protected void onProgressUpdate(RowData... objects) {
		}

		protected void onPostExecute(Long count) {
			Log.i(TAG, "Loaded " + count + " records.");
			onItemsLoadingDone();
		}
	}

	/**
	 * Loads tour rows; every TourData receives the same user position and height, read once before
	 * the loop.
	 */
	private class TourAdapterTask extends AsyncTask<Object, TourData, Long> {
		Vector<TourData> mData;
		final ShapeIDArray mIds = mResIds;
		String shapeClass;

		TourAdapterTask(String shapeClass) {
			this.shapeClass = shapeClass;
		}

		protected void onPreExecute(){
			mData = new Vector<TourData>();
			mListView.setAdapter(new RMTourAdapter(RMResultList.this.getActivity(), shapeClass, mData));

			ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
			// The group count is checked on the newly set, still empty adapter, so whether group 0
			// expands depends on what RMTourAdapter reports before any data arrives.
			if (adapter != null && adapter.getGroupCount() == 1) {
				mListView.expandGroup(0);
			}
		}

		@Override
		protected Long doInBackground(Object... p) {
			long i;

			NavigationAPI navigationAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();

			GeodCoordDouble userPosition = null;
			double userHeight;

			// Falls back to the virtual user position and height when the app has no real user
			// position.
			if(ScarpedApp.getInstance().hasUserPosition())
			{
				userPosition = navigationAPI.getUserPosition();
				userHeight = navigationAPI.getUserPositionHeight();
			}
			else
			{
				userPosition = navigationAPI.getVirtualUserPosition();
				userHeight = navigationAPI.getVirtualUserPositionHeight();
			}

			// results are available as: mIds (shapeIDs)
			for (i = 0; i < mIds.size(); i++) {
				// Checked for every item, so a cancelled task stops within one item and returns
				// how many it processed.
				if (isCancelled()) 
					return i;
				ShapeObject o = mShapeDB.getShapeObject(mIds.get((int)i));

				publishProgress(new TourData(o, userPosition, userHeight));
			}

			return mIds.size();
		}

		@Override
		protected void onProgressUpdate(TourData... objects) {
			// Progress posted before a cancel can still arrive afterwards, and those updates are
			// dropped here.
			if(!isCancelled() && mListView != null) { // mListView is only available if this fragment is currently active
				ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
				if(adapter != null) {
					// The cast assumes the adapter is still the RMTourAdapter set in onPreExecute.
					RMTourAdapter rmAdapter = (RMTourAdapter) adapter;
					rmAdapter.add(objects[0]);
				}
				else {
					Log.e(TAG, "Adapter is null!!!!");
				}
			}
		}

		@Override
		protected void onPostExecute(Long count) {
			Log.i(TAG, "Loaded " + count + " records.");
			onItemsLoadingDone();
		}
	}
	
	
	/**
	 * Follows the same load pattern as the tour task, but builds AccommodationData rows from named
	 * shape attributes and uses an accommodation adapter.
	 */
	private class AccommodationAdapterTask extends AsyncTask<Object, AccommodationData, Long> {
		Vector<AccommodationData> mData;
		final ShapeIDArray mIds = mResIds;

		AccommodationAdapterTask() {
		}

		protected void onPreExecute(){
			mData = new Vector<AccommodationData>();
			mListView.setAdapter(new RMAccommodationAdapter(RMResultList.this.getActivity(), R.layout.rm_accommodation_list_row, R.id.TextName, mData));

			ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
			if (adapter != null && adapter.getGroupCount() == 1) {
				mListView.expandGroup(0);
			}
		}

		@Override
		protected Long doInBackground(Object... p) {
			long i;

			for (i = 0; i < mIds.size(); i++) {
				if (isCancelled())
					return i;
				ShapeObject o = mShapeDB.getShapeObject(mIds.get((int)i));

				AccommodationData data = new AccommodationData(o.getID(), o.getAttributeValue("image_file"), o.getName(), o.getAttributeValue("address"), o.getAttributeValue("phone"), o.getAttributeValue("web"), o.getAttributeValue("html_info"), o.getAttributeValue("link"));
				
				publishProgress(data);
			}

			return mIds.size();
		}

		@Override
		protected void onProgressUpdate(AccommodationData... objects) {
			if(!isCancelled() && mListView != null) { // mListView is only available if this fragment is currently active
				ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
				if(adapter != null) {
					RMAccommodationAdapter rmAdapter = (RMAccommodationAdapter) adapter;
					rmAdapter.add(objects[0]);
				}
				else {
					Log.e(TAG, "Adapter is null!!!!");
				}
			}
		}

		@Override
		protected void onPostExecute(Long count) {
			Log.i(TAG, "Loaded " + count + " records.");
			onItemsLoadingDone();
		}
	}

	/**
	 * Groups RMBaseObjects under one shape class or under a list of classes; each constructor sets
	 * only one of the two, and the child layout stays 0 unless one is given.
	 */
	private class BaseAdapterTask extends AsyncTask<Object, RMBaseObject, Long> {
		Vector<RMBaseObject> mData;
		final ShapeIDArray mIds = mResIds;
		String shapeClass;
		StringArray shapeClasses;
		int layoutResourceChildView;

		BaseAdapterTask(String shapeClass) {
			this.shapeClass = shapeClass;
		}

		BaseAdapterTask(String shapeClass, int layoutResourceChildView) {
			this.shapeClass = shapeClass;
			this.layoutResourceChildView = layoutResourceChildView;
		}

		BaseAdapterTask(StringArray shapeClasses) {
			this.shapeClasses = shapeClasses;
		}

		BaseAdapterTask(StringArray shapeClasses, int layoutResourceChildView) {
			this.shapeClasses = shapeClasses;
			this.layoutResourceChildView = layoutResourceChildView;
		}

		protected void onPreExecute(){
			mData = new Vector<RMBaseObject>();
			// shapeClass takes priority; the class list is used only when no single class was
			// given.
			if (null != shapeClass) {
				mListView.setAdapter(new ShapeGroupAdapter(RMResultList.this.getActivity(), shapeClass, mData, layoutResourceChildView));
			} else {
				mListView.setAdapter(new ShapeGroupAdapter(RMResultList.this.getActivity(), shapeClasses, mData, layoutResourceChildView));
			}

			ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
			if (adapter != null && adapter.getGroupCount() == 1) {
				mListView.expandGroup(0);
			}
		}

		@Override
		protected Long doInBackground(Object... p) {
			long i;

			for (i = 0; i < mIds.size(); i++) {
				if(isCancelled())
					return i;
				ShapeObject o = mShapeDB.getShapeObject(mIds.get((int)i));

				publishProgress(new RMBaseObject(o));
			}

			return mIds.size();
		}

		@Override
		protected void onProgressUpdate(RMBaseObject... objects) {
			if(mListView != null) { // mListView is only available if this fragment is currently active
				ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
				if(adapter != null) {
					RMBaseObject item = objects[0];
					// mData is the same Vector the adapter was built with, so adding to it and
					// then notifying is how the adapter sees the new item.
					mData.add(item);
					
					if (adapter instanceof BaseExpandableListAdapter) {
						// Notify baseadapter about dataset change
						BaseExpandableListAdapter simpleAdapter = (BaseExpandableListAdapter) adapter;
						simpleAdapter.notifyDataSetChanged();
					}
				} else {
					Log.e(TAG, "Adapter is null!!!!");
				}
			}
		}

		@Override
		protected void onPostExecute(Long count) {
			Log.i(TAG, "Loaded " + count + " records.");
			onItemsLoadingDone();
		}
	}

	/**
	 * Records the object as the last shape, then asks the database for fly-to data relative to the
	 * current camera. The fly-to info is stored and the flight started only when the distance is
	 * zero or more; a negative distance means nothing happens.
	 */
	public void flyToObject(RMBaseObject obj) {
		ScarpedApp.getInstance().setLastShapeObject(obj.getID());
		FlyToInformation flyToInfo = mShapeDB.getFlyToInformation(obj.getID(), 
				ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getCamera());
		if (flyToInfo.getDistance() >= 0) { // Valid distance? A negative one is invalid
			ScarpedApp.getInstance().setFlyToInfo(flyToInfo);
			ScarpedApp.flyToShape((RMActivity)getActivity(), obj.getID(), null);
		}
	}
}

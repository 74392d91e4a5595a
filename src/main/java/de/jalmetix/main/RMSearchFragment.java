/*
 * Hosts the search screen: it inflates the search layout, wires the abort button, the tutorial
 * text and an offline disclaimer, and on every resume builds a fresh POISearcher bound to the
 * search field and the result list. The searchers call back into pickedPOI and flyToShape through
 * the two implemented interfaces. Both callbacks look up the regions that contain the target and
 * switch the parent activity's region first when that region can be activated and is not already
 * active. The fly-to is started from a TaskCompletionDelegate, and the API handles fetched once in
 * onCreateView are shared by these callbacks.
 */
package de.jalmetix.main;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.IPOISearchCallback;
import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.GeodCoordHArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.POISearcher;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ShapeSearcher;
import de.jalmetix.utils.TaskCompletionDelegate;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;

/**
 * Activity search in search activity. Start search by entering letters in textfield.
 */
public class RMSearchFragment extends RMFragment implements IShapeSearchActivity, IPOISearchCallback {

	private final String TAG = RMSearchFragment.class.getName();

	/** link to the scarped app */
	private ScarpedApp scarpedApp;

	/** parent activity */
	private RMActivity parentActivity;

	/** search field on the top of activity */
	private EditText mSearchField;

	/** switch, ob nur innerhalb aktueller region gesucht werden soll */
	private Switch mSwitchListOnlyCurrentRegion;

	/** TextView showing the current region name */
	private TextView tvCurrentRegion;

	/** View containing the abort search button view. */
	private View mTVSearchAbort;

	/** TextView containing the search tutorial words. */
	private TextView mTVSearchTutorial;

	/** resultlist */
	private ListView mListView;

	/** Showing Search Hit Info. */
	private TextView mTvHitInfo;

	/** scarped app objects */
	private ShapeDatabaseAPI shapeDatabaseAPI;

	/**
	 * Answers which regions contain a coordinate and which region is active; used by both pick
	 * callbacks and by onResume for the region label.
	 */
	private DynamicRegionsAPI dynamicRegionsAPI;

	/**
	 * Supplies the terrain height sample at a picked POI, used as the fly-to target height.
	 */
	private GeoProcessingAPI geoProcessingAPI;

	/** shape searcher object. */
	private ShapeSearcher mShapeSearcher;

	/** POI searcher object. */
	private POISearcher mPOISearcher;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View v = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_activity_search, container, false);

		// A failed cast is swallowed and leaves parentActivity null, so the pick callbacks and
		// region switching need an RMActivity host.
		try {
			parentActivity = (RMActivity) getActivity();
		} catch (Exception e) {}

		// Singleton wrapper; getScarpedApp on it yields the app object whose API handles are
		// cached below.
		scarpedApp = ScarpedApp.getInstance();

		// Get link on scarped app objects.
		shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
		dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
		geoProcessingAPI = scarpedApp.getScarpedApp().getGeoProcessingAPI();

		// Get elements from view.
		mListView = (ListView) v.findViewById(R.id.lvSearchResults);
		// Its checked state is read only in updateFilterExpression, which forwards it to the shape
		// searcher.
		mSwitchListOnlyCurrentRegion = (Switch) v.findViewById(R.id.switchListOnlyCurrentRegion);
		tvCurrentRegion = (TextView) v.findViewById(R.id.tvCurrentRegion);
		mTvHitInfo = (TextView) v.findViewById(R.id.tvSearchHitInfo);

		// Erase hits at start
		if (mTvHitInfo != null) {
			// Starts hidden; the POISearcher receives this view in onResume.
			mTvHitInfo.setVisibility(View.GONE);
		}

		// set filterExpression field and listener
		mSearchField = (EditText) v.findViewById(R.id.etSearch);
		mTVSearchAbort = v.findViewById(R.id.tvAbort);
		if (mTVSearchAbort != null) {
			mTVSearchAbort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Aborting only empties the field; no searcher method is called from here.
					mSearchField.setText("");
				}
			});
		}

		// "Tutorial" TextView for preliminary search info
		mTVSearchTutorial = (TextView) v.findViewById(R.id.tvSearchTutorial);
		// Only a tutorial that starts visible is touched: it stays visible when its text is
		// non-empty and is collapsed otherwise, e.g. an empty text gives GONE so it takes no
		// space.
		if (mTVSearchTutorial != null && mTVSearchTutorial.getVisibility() == View.VISIBLE) {
			mTVSearchTutorial.setVisibility(mTVSearchTutorial.getText().length() > 0 ? View.VISIBLE : View.GONE);
		}

		// search disclaimer text
		final TextView tvSearchDisclaimer = (TextView) v.findViewById(R.id.tvSearchDisclaimer);
		// Runs on every layout pass of the list, so the disclaimer follows list visibility without
		// explicit calls; while the list is hidden the disclaimer is shown only when no connection
		// is established.
		mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (mListView.getVisibility() == View.VISIBLE) {
					Utils.setVisibilityWithNullCheck(tvSearchDisclaimer, View.GONE);
				} else {
					// if not connected to online, show search disclaimer
					if (ScarpedApp.getInstance().isConnectionEstablished(false)) {
						Utils.setVisibilityWithNullCheck(tvSearchDisclaimer, View.GONE);
					} else {
						Utils.setVisibilityWithNullCheck(tvSearchDisclaimer, View.VISIBLE);
					}
				}
			}
		});

		return v;
	}


	@Override
	public void onResume() {
		super.onResume();

		// The shape searcher is reset and not recreated here, so updateFilterExpression does
		// nothing until it is assigned again.
		mShapeSearcher = null;

		// powerful search method.
		mPOISearcher = new POISearcher(this, mSearchField, mListView, mTvHitInfo, mTVSearchAbort, R.layout.list_item_search, true);
		// Fires the searcher's text-change handler once with no Editable, so it runs without
		// waiting for the first keystroke.
		mPOISearcher.afterTextChanged(null);

		// Guarded because the handle may be null; the label shows the display name of the active
		// region.
		if (dynamicRegionsAPI != null) {
			Utils.setTextWithNullCheck(tvCurrentRegion, dynamicRegionsAPI.getRegionDisplayName(dynamicRegionsAPI.getActiveRegion()));
		}
	}


	/**
	 * Required by IShapeSearchActivity; this fragment has nothing to release when a search ends.
	 */
	@Override
	public void endSearch() {
		// nothing to do
	}


	@Override
	public void flyToShape(final BigInteger shapeID) {

		mShapeSearcher.hideSoftInput();

		// Only the first coordinate of the shape geometry decides the region, so a shape spanning
		// regions is assigned to the region containing that point.
		GeodCoordHArray coordinates = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID);

		final UIntArray containingRegions = dynamicRegionsAPI.getContainingRegions(coordinates.get(0).getGeodCoord());
		// Outside every region there is nothing to switch, so the fly-to starts at once.
		if(containingRegions.isEmpty()) {
			// flyto
			ScarpedApp.flyToShape(parentActivity, shapeID, null);
		} else {

			// Deferred so the last-shape selection and the fly-to happen after any region switch;
			// the task argument is ignored.
			TaskCompletionDelegate delegate = new TaskCompletionDelegate() {
				@Override
				public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
					// select last stored shape (navigation shape)
					ScarpedApp.getInstance().setLastShapeObject(shapeID);

					// flyto
					ScarpedApp.flyToShape(parentActivity, shapeID, null);
				}
			};

			// Switch only when the first containing region can be activated and differs from the
			// active one; e.g. regions [7] with 7 already active runs the delegate directly with a
			// null task.
			if(scarpedApp.isRegionActivateable(containingRegions.get((0))) && containingRegions.get(0) != dynamicRegionsAPI.getActiveRegion()) {
				// RMActivity.selectRegion receives the delegate along with the two flags.
				parentActivity.selectRegion(containingRegions.get(0), true, true, delegate);
			} else {
				delegate.onTaskCompleted(null);
			}
		}
	}


	@Override
	public void pickedPOI(final POISearcher.SearchData searchData) {

		mPOISearcher.hideSoftInput();

		// Unlike flyToShape, the POI's own coordinate is tested, so no geometry lookup is needed.
		final UIntArray containingRegions = dynamicRegionsAPI.getContainingRegions(searchData.coordinate);

		final FlyToInformation flyTo = new FlyToInformation();

		flyTo.setTargetPosition(searchData.coordinate);
		// getHeightFieldSample writes into this one-element array and reports success; on false
		// the height falls back to 0 so the target still has a height.
		float[] z = new float[1];
		if(!geoProcessingAPI.getHeightFieldSample(searchData.coordinate, z)) {
			z[0] = 0.0f;
		}
		flyTo.setTargetHeight(z[0]);

		// Same fixed distance of 4000 for every POI; nothing in the search data changes it.
		flyTo.setDistance(4000.0F);

		// Unlike the shape path, no last shape object is set; the delegate only opens the fly-to
		// through QuickLinkFactory.
		TaskCompletionDelegate delegate = new TaskCompletionDelegate() {
			@Override
			public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
				QuickLinkFactory.startActivityWithFlyTo(RMSearchFragment.this.parentActivity, flyTo, null, null);
			}
		};

		// No containing region, a region that cannot be activated, or the already active region
		// all run the delegate immediately; only a different activatable region goes through
		// selectRegion first.
		if(!containingRegions.isEmpty()) {
			// select region of poi active
			if(scarpedApp.isRegionActivateable(containingRegions.get((0))) && containingRegions.get(0) != dynamicRegionsAPI.getActiveRegion()) {
				parentActivity.selectRegion(containingRegions.get(0), true, true, delegate);
			} else {
				delegate.onTaskCompleted(null);
			}
		} else {
			delegate.onTaskCompleted(null);
		}
	}


	/** Updates the region filter of the shape searcher from the state of the region switch.
	 *
	 * @param v View
	 */
	public void updateFilterExpression(View v) {
		// The switch is read even without a shape searcher, in which case nothing changes.
		boolean showOnlyCurrentRegion = mSwitchListOnlyCurrentRegion.isChecked();
		if (mShapeSearcher != null) {
			mShapeSearcher.updateFilterByRegion(showOnlyCurrentRegion);
		}
	}
}

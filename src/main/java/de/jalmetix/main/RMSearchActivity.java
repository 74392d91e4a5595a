/*
 * Hosts a search screen that runs either a POI search or a shape search over one shared set of
 * field, list and hit views, then flies the map to the chosen result. initialize binds the views
 * and map APIs, onResume decides which searcher exists, and the searchers call back into
 * flyToShape or pickedPOI when an item is chosen. Both pick paths first ask which dynamic regions
 * contain the target. When the active region is not among them and the first containing region can
 * be activated, the fly-to waits in a completion delegate until that region is selected.
 */
package de.jalmetix.main;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import de.jalmetix.interfaces.IPOISearchCallback;
import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.GeodCoordHArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.POISearcher;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ShapeSearcher;
import de.jalmetix.utils.TaskCompletionDelegate;

import java.math.BigInteger;

public class RMSearchActivity extends RMActivity implements IShapeSearchActivity, IPOISearchCallback {

    private final String TAG = RMSearchActivity.class.getName();

    private EditText mSearchField;
    private ListView mListView;
    private View mTVSearchAbort;
    private Switch mSwitchListOnlyCurrentRegion;

    private TextView mTvHitInfo;
    private TextView mTVSearchTutorial;

    private ShapeDatabaseAPI shapeDatabaseAPI;
    private DynamicRegionsAPI dynamicRegionsAPI;
    private GeoProcessingAPI geoProcessingAPI;

    private ShapeSearcher mShapeSearcher;
    private POISearcher mPOISearcher;

    @Override
    public void initialize(final Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        this.setContentView(R.layout.rm_activity_search);

        shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
        dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
        geoProcessingAPI = scarpedApp.getScarpedApp().getGeoProcessingAPI();

        mListView = (ListView) findViewById(R.id.lvSearchResults);
        mSwitchListOnlyCurrentRegion = (Switch) findViewById(R.id.switchListOnlyCurrentRegion);
        mTvHitInfo = (TextView) findViewById(R.id.tvSearchHitInfo);
        // The hit line starts hidden and is handed to whichever searcher onResume creates.
        if (null != mTvHitInfo) mTvHitInfo.setVisibility(View.GONE);
        mSearchField = (EditText) findViewById(R.id.etSearch);

        mTVSearchAbort = findViewById(R.id.tvAbort);
        if (null != mTVSearchAbort) {
            mTVSearchAbort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Aborting only clears the query text; the screen stays open.
                    mSearchField.setText("");
                }
            });
        }
        mTVSearchTutorial = (TextView) findViewById(R.id.tvSearchTutorial);
        // Only a tutorial that the layout leaves visible is checked, and it is hidden when its
        // text is empty.
        if (null != mTVSearchTutorial && mTVSearchTutorial.getVisibility() == View.VISIBLE) {
            final int newVisibility = mTVSearchTutorial.getText().length() > 0 ? View.VISIBLE : View.GONE;
            mTVSearchTutorial.setVisibility(newVisibility);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Either the launching intent or the global config flag enables POI search; a missing
        // extra counts as false.
        final boolean usePOISearcher = getIntent().getBooleanExtra("USE_POI_SEARCHER",
                false) || Config.USE_POI_SEARCHER;

        if (usePOISearcher) {
            // A searcher is built only once per instance, so later resumes keep its state;
            // creating one nulls the other, so at most one is non-null and the null checks
            // elsewhere select the active mode.
            if (null == mPOISearcher) {
                mShapeSearcher = null;
                mPOISearcher = new POISearcher(this, mSearchField, mListView, mTvHitInfo, mTVSearchAbort,
                        R.layout.list_item_search);
            }
        } else {
            if (null == mShapeSearcher) {
                mPOISearcher = null;
                // The shape searcher takes the switch state when it is created, and later toggles
                // reach it through updateFilterExpression; a missing switch means no region
                // filter.
                final boolean listOnlyCurrentRegion = null != mSwitchListOnlyCurrentRegion && mSwitchListOnlyCurrentRegion.isChecked();
                mShapeSearcher = new ShapeSearcher(this, mSearchField, mListView, mTvHitInfo, mTVSearchAbort,
                        R.layout.list_item_search, listOnlyCurrentRegion);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        // Gaining focus reopens the keyboard for the active searcher; losing focus does nothing.
        if (hasFocus) {
            if (null != mShapeSearcher) mShapeSearcher.showSoftInput();
            if (null != mPOISearcher) mPOISearcher.showSoftInput();
        }
    }

    @Override
    public void flyToShape(final BigInteger shapeID) {
        // make keyboard disappear
        mShapeSearcher.hideSoftInput();
        // Only the first geometry coordinate is used to find the containing regions, so a shape
        // crossing region borders is judged by that one point.
        final GeodCoordHArray geodCoordHArray = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID);
        final UIntArray referedDynamicRegions = dynamicRegionsAPI.getContainingRegions(geodCoordHArray.get(0).getGeodCoord());
        // check whether the active region is one of the regions containing the shape
        boolean currentRegionContainsShape = false;
        for (int i = 0; i < referedDynamicRegions.size(); i++) {
            if (referedDynamicRegions.get(i) == dynamicRegionsAPI.getActiveRegion()) {
                currentRegionContainsShape = true;
                break;
            }
        }

        // With no containing region, or with the active region among them, the camera flies at
        // once without changing region.
        if (referedDynamicRegions.isEmpty() || currentRegionContainsShape) {
            ScarpedApp.flyToShape(this, shapeID, null);
        } else {
            final TaskCompletionDelegate delegate =
                    new TaskCompletionDelegate() {
                        @Override
                        public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
                            // Runs after region selection finishes, or directly with a null task,
                            // and records the shape as last selected before flying.
                            ScarpedApp.getInstance().setLastShapeObject(shapeID);
                            ScarpedApp.flyToShape(RMSearchActivity.this, shapeID, null);
                        }
                    };
            // Only the first containing region is considered; if it cannot be activated, the
            // fly-to still happens in the current region.
            if (scarpedApp.isRegionActivateable(referedDynamicRegions.get(0)) &&
                    referedDynamicRegions.get(0) != dynamicRegionsAPI.getActiveRegion()) {
                selectRegion(referedDynamicRegions.get(0),
                        true,
                        true,
                        delegate);
            } else {
                delegate.onTaskCompleted(null);
            }
        }
    }

    @Override
    public void endSearch() {

    }

    @Override
    public void pickedPOI(final POISearcher.SearchData poi) {
        // make keyboard disappear
        mPOISearcher.hideSoftInput();

        // The POI coordinate drives both the region lookup and the fly-to target.
        final UIntArray referedDynamicRegions = dynamicRegionsAPI.getContainingRegions(poi.coordinate);
        final FlyToInformation flyToInfo = new FlyToInformation();
        flyToInfo.setTargetPosition(poi.coordinate);
        float[] heightInMeter = new float[1];
        // Terrain height under the POI sets the target height; a failed sample falls back to 0 so
        // the fly-to still proceeds.
        boolean success = geoProcessingAPI.getHeightFieldSample(poi.coordinate, heightInMeter);
        if (!success) {
            heightInMeter[0] = 0f;
        }
        flyToInfo.setTargetHeight(heightInMeter[0]);
        // The viewing distance is fixed at 4000 for every POI.
        flyToInfo.setDistance(4000f);

        final RMActivity activity = this;
        TaskCompletionDelegate delegate = new TaskCompletionDelegate() {
            @Override
            public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
                QuickLinkFactory.startActivityWithFlyTo(activity, flyToInfo, null, null);
            }
        };
        // A region switch happens only when a containing region exists, the first one can be
        // activated and it is not already active; otherwise the delegate runs at once with a null
        // task.
        if (!referedDynamicRegions.isEmpty() &&
                scarpedApp.isRegionActivateable(referedDynamicRegions.get(0)) &&
                referedDynamicRegions.get(0) != dynamicRegionsAPI.getActiveRegion()) {

            selectRegion(referedDynamicRegions.get(0),
                    true,
                    true,
                    delegate);
        } else {
            delegate.onTaskCompleted(null);
        }


    }

    /**
     * Takes a View so it can serve as a click handler; the switch state reaches only the shape
     * searcher, so POI mode ignores the toggle.
     */
    public void updateFilterExpression(final View v) {
        final boolean listOnlyCurrentRegion = mSwitchListOnlyCurrentRegion.isChecked();
        if (null != mShapeSearcher) mShapeSearcher.updateFilterByRegion(listOnlyCurrentRegion);
    }
}

/*
 * Wires a search text field to a list of matching shapes. Every text change cancels the running
 * filter, both the background task and the database filtering, and then starts a new
 * FilterShapesTask with the current query, the region flag and the shared adapter. The abort view
 * is visible only while the query is non-empty. Tapping a result records it as the last shape
 * object and, if the database can compute a fly-to from the current camera, ends the search and
 * flies there. The keyboard's Done action hides the soft input.
 */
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

import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;

import java.util.ArrayList;

public class ShapeSearcher implements TextView.OnEditorActionListener, TextWatcher {
    static final String TAG = ShapeSearcher.class.getName();
    private String mQuery;
    private EditText mSearchField;
    private final View mVAbort;
    private RMSearchAdapter mSearchAdapter;
    private ListView mListView;
    private ShapeDatabaseAPI shapeDatabaseAPI;
    private ArrayList<SearchData> mData = new ArrayList<>();
    private FilterShapesTask filterTask;
    private ShapeIDArray mSearchIds;
    private IShapeSearchActivity mShapeSearchCallback;
    private Handler mUIHandler;
    private final TextView mHitInfo;
    private ScarpedApp scarpedApp = ScarpedApp.getInstance();
    private final boolean mHideListViewWhenEmpty;
    private final String imagesDir = scarpedApp.getScarpedApp().getPersistentsPath() + "/images/";
    private boolean mFilterByRegion;

    /**
     * Passes true for showHitDetail, which is stored as mHideListViewWhenEmpty and handed to every
     * filter task.
     */
    public ShapeSearcher(IShapeSearchActivity shapeSearchCallback, EditText searchField, ListView listView, TextView hitInfo, View vAbort, int showFavoritesChoiceLayout, boolean filterByRegion) {
        this(shapeSearchCallback, searchField, listView, hitInfo, vAbort, showFavoritesChoiceLayout, true, filterByRegion);
    }

    public ShapeSearcher(IShapeSearchActivity shapeSearchCallback, EditText searchField, ListView listView, TextView hitInfo, View vAbort, int showFavoritesChoiceLayout, boolean showHitDetail, boolean filterByRegion) {
        mShapeSearchCallback = shapeSearchCallback;
        shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
        mHideListViewWhenEmpty = showHitDetail;
        mUIHandler = new Handler();
        // The adapter is built over mData, the same list this class holds.
        mSearchAdapter = new RMSearchAdapter(scarpedApp, showFavoritesChoiceLayout, R.id.text, mData);
        mSearchAdapter.notifyDataSetChanged();
        mListView = listView;
        mListView.setAdapter(mSearchAdapter);
        mHitInfo = hitInfo;

        mFilterByRegion = filterByRegion;
        mVAbort = vAbort;
        // The abort view starts hidden when the field is empty; after that, afterTextChanged keeps
        // its visibility matched to the query.
        if (mVAbort != null) {
            if (searchField.getText().toString().isEmpty())
                mVAbort.setVisibility(View.GONE);
        }
        mSearchField = searchField;
        mSearchField.setOnEditorActionListener(this);
        mSearchField.addTextChangedListener(this);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final ShapeObject item = ((SearchData) parent.getItemAtPosition(position)).getShapeObject();
                final ScarpedApp scarpedApp = ScarpedApp.getInstance();
                scarpedApp.setLastShapeObject(item.getID());
                // With a negative distance the search stays open and nothing else happens,
                // although the last shape object has already been set.
                if (shapeDatabaseAPI.getFlyToInformation(item.getID(), ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getCamera()).getDistance() >= 0) {
                    mShapeSearchCallback.endSearch();
                    mShapeSearchCallback.flyToShape(item.getID());
                }
            }
        });
        showSoftInput();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Restart filtering and update state of delete button
        mQuery = mSearchField.getText().toString();
        // cancel(false) doesn't interrupt a task that is already running, so the database filter
        // is cancelled as well before a new task is started with the current settings.
        if (filterTask != null) {
            filterTask.cancel(false);
            shapeDatabaseAPI.cancelFilterShapes();
        }
        filterTask = new FilterShapesTask(mSearchAdapter, mQuery, mListView, mHitInfo, mHideListViewWhenEmpty, mFilterByRegion);
        filterTask.execute(mQuery);
        if (mVAbort != null)
            mVAbort.setVisibility(mQuery.isEmpty() ? View.GONE : View.VISIBLE);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Log.d(TAG, "Action ID: " + Integer.toString(actionId));
        // Only Done is consumed; any other action returns false, so the field's default handling
        // runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Log.d(TAG, "DONE clicked.");
            hideSoftInput();
            return true;
        }
        return false;
    }

    /**
     * Focus is requested first so that the search field is the view the input method shows the
     * keyboard for.
     */
    public void showSoftInput() {
        mSearchField.requestFocus();
        InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchField, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchField.getWindowToken(), 0);
    }

    /**
     * Reruns the current query with the new setting by taking the same path as a text edit.
     */
    public void updateFilterByRegion(boolean filterByRegion) {
        mFilterByRegion = filterByRegion;
        this.afterTextChanged(mSearchField.getEditableText());
    }
}

/*
 * Shows a search dialog over the map that filters the shape database by free text as the user
 * types, listing matching shapes with their region and icon. Each text change cancels the running
 * FilterTask and starts a new one. That task clears the adapter, queries ids on a background
 * thread and streams rows to the adapter in batches. Tapping a row either flies the camera to the
 * shape when online or opens its HTML details, and both successful paths dismiss the dialog.
 * setGLView must be called before the dialog is shown, because onCreateView returns no view
 * without it.
 */
package de.jalmetix.main;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.OrderExpression;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.GLView;
import de.jalmetix.utils.LayerListAdapter;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMSearchAdapter;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.SearchData;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.Vector;

public class RMSearchDialog extends DialogFragment implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

    private final String TAG = "RMSearchDialog";
    private EditText mSearchField;
    private ListView mListView;

    private int highlightColor = ScarpedApp.getInstance().getResources().getColor(R.color.highlighted_text);

    /**
     * Latest query text, set in afterTextChanged and passed to the adapter in onPreExecute.
     */
    private String mQuery;

    /**
     * Backing list shared with mSearchAdapter; FilterTask changes it only through the adapter in
     * its UI-thread callbacks.
     */
    private Vector<SearchData> mData;
    private ShapeDatabaseAPI mShapeDB;
    private DynamicRegionsAPI mDynamicRegionsAPI;
    private ShapeIDArray mSearchIds;
    private RMSearchAdapter mSearchAdapter;
    /**
     * The currently running task, or null once one has finished; a new query uses it to cancel the
     * previous one.
     */
    private FilterTask filterTask = null;

    private View buttonClose;

    private ListView list;
    private LayerListAdapter adapter;

    private GLView glView = null;
    private View view;

    public RMSearchDialog() {
        super();

    }

    public void setGLView(GLView component) {
        glView = component;
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup container, Bundle savedInstanceState) {
        // Without a GL view set through setGLView, no layout is inflated and the dialog has no
        // content.
        if (glView == null) {
            return null;
        }
        view = RMLayoutInflater.from(i.getContext()).inflate(R.layout.rm_search_dialog, container);
        mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
        mDynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

        mData = new Vector<SearchData>();
        mSearchAdapter = new RMSearchAdapter(ScarpedApp.getContext(), R.layout.list_item_search, R.id.custom_list_row_name, mData);
        mListView = (ListView) view.findViewById(R.id.rm_search_result_list);
        mListView.setAdapter(mSearchAdapter);

        TextView noHits = (TextView) view.findViewById(R.id.rm_search_noHits);
        // The no-hits label starts hidden, so the dialog does not report zero results before any
        // search has run.
        noHits.setVisibility(View.GONE);

        mSearchField = (EditText) view.findViewById(R.id.rm_search_field);
        mSearchField.setOnEditorActionListener(this);
        mSearchField.addTextChangedListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> listView,
                                    final View v,
                                    final int pos,
                                    final long id) {
                // A row with empty HTML info is a shape to fly to; a row with HTML info opens a
                // details view instead.
                RMBaseObject boundedInfo =
                        (RMBaseObject) listView.getItemAtPosition(pos);
                //Check if Link or not
                if (boundedInfo.getHTMLInfo().equals("")) {

                    //Check if Online or Offline
                    if (ScarpedApp.getInstance().isConnectionEstablished(true)) {
                        // The shape is stored as last selected before the fly-to is computed from
                        // the current camera.
                        ScarpedApp.getInstance().setLastShapeObject(boundedInfo.getID());
                        FlyToInformation flyToInfo = mShapeDB.getFlyToInformation(boundedInfo.getID(), ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getCamera());
                        // A negative distance marks fly-to information that could not be computed;
                        // in that case nothing happens and the dialog stays open.
                        if (flyToInfo.getDistance() >= 0.0f) {
                            ScarpedApp.getInstance().setFlyToInfo(flyToInfo);
                            ScarpedApp.flyToShape((de.jalmetix.main.RMActivity) getActivity(), boundedInfo.getID(), null);
                            dismiss();
                        }
                    } else {
                        // When offline, an alert shows the translated offline message and the
                        // search dialog stays open.
                        Builder builder = new Builder(ScarpedApp.getContext());
                        builder.setMessage(CommonUtils.translateString("offline_message_mapview"))
                                .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        //Do nothing but close the dialog
                                        dialog.cancel();
                                    }
                                });
                        builder.show();
                    }


                } else {
                    // Dismisses first, then asks the hosting activity, cast to RMActivity, to show
                    // the shape's name, HTML info and id.
                    RMSearchDialog.this.dismiss();
                    QuickLinkFactory.showShapeDetails((de.jalmetix.main.RMActivity) RMSearchDialog.this.getActivity(), boundedInfo.getName(), boundedInfo.getHTMLInfo(), boundedInfo.getID());
                }
            }
        });

        buttonClose = view.findViewById(R.id.rm_search_dialog_close);
        buttonClose.setOnClickListener(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent, title-less theme keeps the activity behind the dialog visible.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void actionClose(View v) {
        this.dismiss();
    }

    public void onClick(View v) {
        // Only the close button registers this listener, so no other view reaches this method.
        if (v == buttonClose) {
            actionClose(v);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable s) {
        EditText searchEdit = (EditText) view.findViewById(R.id.rm_search_field);
        mQuery = searchEdit.getText().toString();

        // first instance, or new query received
        if (filterTask != null) {
            // Cancelling with interruption lets the old task stop between rows through
            // isCancelled, and onProgressUpdate drops its late batches, so rows from two queries
            // never mix.
            filterTask.cancel(true);
        }
        // A fresh task is needed each time because an AsyncTask can be executed only once.
        filterTask = new FilterTask();
        filterTask.execute(mQuery);
    }


    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        Log.d(TAG, "Action ID: " + actionId);

        // Only the Done action is handled: it hides the keyboard and returns true to consume the
        // event, while other actions return false for default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Log.d(TAG, "DONE clicked.");
            EditText searchEdit = (EditText) this.view.findViewById(R.id.rm_search_field);
            InputMethodManager imm = (InputMethodManager) ScarpedApp.getContext().getSystemService(ScarpedApp.getContext().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            return true;
        }
        return false;
    }


    /**
     * Runs one query. The UI-thread setup clears old rows, the background step looks up shapes and
     * builds rows, progress updates add them, and completion toggles the no-hits label.
     */
    private class FilterTask extends AsyncTask<String, SearchData, ShapeIDArray> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing here, before the background step starts, keeps rows from the previous query
            // out of the list.
            mSearchAdapter.clear();
            mSearchAdapter.setQueryString(mQuery);
        }

        @Override
        protected ShapeIDArray doInBackground(String... params) {
            ShapeIDArray ids = null;
            if (params.length == 1) {
                String query = params[0];
                try {
                    // An empty query cancels the task itself, so no database call is made and the
                    // list stays cleared.
                    if (query.isEmpty()) {
                        cancel(true);
                    }

                    if (!isCancelled()) {
                        FilterExpression filter = mShapeDB.filterByFreeformText(query);

                        // order by first occurenct of query
                        OrderExpression order = mShapeDB.orderByFirstOccurenceOf(query, true);
                        // All matching ids are fetched in one call, ordered by where the query
                        // first appears; rows are then built one shape at a time.
                        ids = mShapeDB.filterShapes(filter, order, 0L);
                        try {
                            if (!isCancelled()) {
                                ArrayList<SearchData> a = new ArrayList<SearchData>();
                                for (int i = 0; i < ids.size(); ++i) {
                                    // Every tenth index flushes the batch collected so far. For
                                    // example, 25 ids publish an empty batch at i = 0, ten rows at
                                    // i = 10 and i = 20, and the last five after the loop.
                                    if (i % 10 == 0) {
                                        publishProgress(a.toArray(new SearchData[a.size()]));
                                        a = new ArrayList<SearchData>();
                                    }
                                    ShapeObject so = mShapeDB.getShapeObject(ids.get(i));

                                    String region = "";
                                    String regionAttribute = so.getAttributeValue("region");
                                    // A region suffix is added only when the shape has a region
                                    // attribute that maps to a valid region index.
                                    if (!regionAttribute.isEmpty()) {
                                        long regionIdx = mDynamicRegionsAPI.getRegionIndex(regionAttribute);

                                        if (regionIdx != DynamicRegionsAPI.getInvalidRegionIndex()) {
                                            // Line breaks in the display name become two spaces
                                            // and the remaining HTML is turned into text, so name
                                            // "Peak" with region "North" gives the row title "Peak
                                            // (North)".
                                            region = " (" + Html.fromHtml(mDynamicRegionsAPI.getRegionDisplayName(regionIdx).replaceAll("<br>", "  ")) + ")";
                                        }
                                    }

                                    String iconFileName = so.getIconFilename();
                                    // When the shape's own icon file is null or missing, the icon
                                    // attribute is looked up in the images directory instead.
                                    if (iconFileName == null || !Utils.fileExists(iconFileName)) {
                                        iconFileName = CommonUtils.getImagesDir() + so.getAttributeValue("icon");
                                    }

                                    a.add(new SearchData(
                                            so.getID(),
                                            so.getName() + region,
                                            so.getCategory(),
                                            iconFileName,
                                            so.getAttributeValue("html_info")));
                                    // Checked after each row, so a superseded query stops within
                                    // one shape lookup; returning null skips the final publish.
                                    if (isCancelled()) {
                                        return null;
                                    }
                                }
                                publishProgress(a.toArray(new SearchData[a.size()]));
                            } else {
                                return null;
                            }
                        } catch (Throwable e) {
                            // keep the ids found so far
                        }
                    } else {
                        return null;
                    }
                } catch (Throwable e) {
                    // fall through and return what was found
                    Log.e(TAG, "Search query failed", e);
                }
            }
            // Null when params do not hold exactly one query or the filter call threw; otherwise
            // the ids, even if building rows failed partway.
            return ids;
        }

        @Override
        protected void onPostExecute(ShapeIDArray result) {
            mSearchIds = result;
            // A null or empty result counts as no hits.
            boolean hasHits = mSearchIds == null || mSearchIds.size() <= 0 ? false : true;


            //Hittinfo
            TextView nullInfo = (TextView) RMSearchDialog.this.view.findViewById(R.id.rm_search_noHits);
            if (!hasHits) {

                nullInfo.setVisibility(View.VISIBLE);
            } else {
                // With hits, the label becomes INVISIBLE rather than GONE, so it keeps its layout
                // space.
                nullInfo.setVisibility(View.INVISIBLE);
            }

            mSearchAdapter.notifyDataSetChanged();
            // Cleared so that the next text change does not try to cancel a task that has already
            // finished.
            filterTask = null;

        }

        @Override
        protected void onProgressUpdate(SearchData... values) {
            Log.d(TAG, hashCode() + ": cancelled = " + isCancelled());
            // Batches from a cancelled task can still arrive after the next task has cleared the
            // adapter; skipping them keeps stale rows out of the new list.
            if (!isCancelled()) {
                super.onProgressUpdate(values);
                mSearchAdapter.addAll(values);
            }
        }

    }
}

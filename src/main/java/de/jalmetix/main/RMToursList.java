/*
 * Shows a list of shape search results for one category and reacts to taps on them. onSorted
 * receives sorted shape IDs and picks a background task by shape class and category. That task
 * looks up each shape in the shape database off the main thread and publishes entries one by one
 * into the adapter it installed on the expandable list. When loading ends, onItemsLoadingDone may
 * open a lone result automatically and restores the saved list state. A tap goes through
 * handleItemClick and leads to a details screen, a web page, or a flight of the map camera to the
 * shape.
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

public class RMToursList extends Fragment {

    private final String TAG = "RMToursList";

    /**
     * IDs from the last onSorted call; each task copies this reference into its final mIds field
     * when constructed, so it must be assigned before a task is created.
     */
    private ShapeIDArray mResIds;
    private StateExpandableListView mListView;
    /**
     * The current loading task; replaced by onSorted and cancelled through cancelAdapterTask when
     * the fragment is paused, destroyed or given new results.
     */
    private AsyncTask mAdapterTask;
    private ShapeDatabaseAPI mShapeDB;
    private DynamicRegionsAPI mDynamicRegionsAPI;

    /**
     * Decides which task onSorted picks and how titles are translated on click; stays tours until
     * setCategory is called.
     */
    private String mCategory = "tours";
    /**
     * The special value SINGLE_TAB makes onSorted load with every class of the category instead of
     * this single class.
     */
    private String mShapeClass;

    /**
     * List state captured in onPause and reapplied after the next load finishes; only overwritten
     * when saveInstanceState returns non-null.
     */
    private Parcelable storedInstanceState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater customInflater = RMLayoutInflater.from(inflater.getContext());
        View rootView = customInflater.inflate(R.layout.rm_custom_list, container, false);

        // The view must be a StateExpandableListView, because its saveInstanceState and
        // restoreInstanceState are used in onPause and onItemsLoadingDone.
        mListView = (StateExpandableListView) rootView.findViewById(android.R.id.list);
        mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
        mDynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

        // Flat item clicks carry no group, so they are handled as group 0.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
                Object o = adapter.getItemAtPosition(position);
                handleItemClick(0, o);
            }
        });

        // Child clicks pass the real group position, which handleItemClick needs to find that
        // group's camera when the child carries no shape object; returning true marks the click as
        // handled.
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView adapter, View arg1, int groupPosition, int childPosition,
                                        long arg4) {
                ExpandableListAdapter expandableListAdapter = adapter.getExpandableListAdapter();
                Object o = expandableListAdapter.getChild(groupPosition, childPosition);
                handleItemClick(groupPosition, o);
                return true;
            }
        });
        return rootView;
    }

    /**
     * Handles clicks on suggestion items.
     *
     * @param groupPosition
     *            the position of the clicked item's group
     * @param o
     *            the clicked item
     */
    private void handleItemClick(int groupPosition, Object o) {
        // Items from SimpleImageTextAdapter wrap the shape in their object field; items from other
        // adapters are cast directly, so they must themselves be RMBaseObject instances, and a
        // null item leaves baseObject null.
        RMBaseObject baseObject = null;
        if (o instanceof SimpleImageTextAdapter.Item) {
            SimpleImageTextAdapter.Item sita = (SimpleImageTextAdapter.Item) o;
            baseObject = (RMBaseObject) sita.object;
        }

        if (baseObject == null) {
            baseObject = (RMBaseObject) o;
        }

        if (baseObject == null) {
            // no shape object: show the camera of the clicked group
            ExpandableListAdapter listAdapter = mListView.getExpandableListAdapter();
            // Only a ShapeGroupAdapter can map a group position to a group ID; with any other
            // adapter the click does nothing.
            if (listAdapter instanceof ShapeGroupAdapter) {
                long group = ((ShapeGroupAdapter) listAdapter).getGroupID(groupPosition);
                ScarpedApp.showGroupCamera(getActivity(), group);
            }
            return;
        }

        // Audio is started for every resolved object before any of the branches below, so it plays
        // whether details, a web page or the map follows.
        ScarpedApp.playAudio(baseObject.getAudioUri());

        // either html_info or link may be filled out
        if(!baseObject.getHTMLInfo().isEmpty() || !baseObject.getLinkInfo().isEmpty()) {
            // click on info icon
            if(!baseObject.getHTMLInfo().isEmpty()) {
                // show the shape details
                String class_name = mShapeDB.getClass(baseObject.getID());
                // With more than one class in the category, the clicked shape's own translated
                // class name becomes the title; with one or none, the category's search name is
                // used. Example: a category holding classes A and B titles a shape of class B with
                // the translated B.
                if (mShapeDB.listClassesInCategory(mCategory).size() > 1) {
                    class_name = mShapeDB.translateClassName(class_name);
                } else {
                    class_name = mShapeDB.translateSearchCategoryName(mCategory);
                }
                QuickLinkFactory.showShapeDetails(((RMActivity) getActivity()), class_name, baseObject.getHTMLInfo(), baseObject.getID());
            }else{
                // A link without HTML info is handed to the system as an ACTION_VIEW intent for
                // its URI.
                Intent webViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseObject.getLinkInfo()));
                startActivity(webViewIntent);
            }
        } else {
            // no info needed -> move to map
            if(!baseObject.getSource().isEmpty()) {
                // Web url source
                String url = baseObject.getSource();
                // Only http and https sources open externally; any other non-empty source falls
                // through to the details screen.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse(url));
                    startActivity(webIntent);
                }else {
                    String class_name;
                    // Unlike the HTML-info branch above, the title here comes from the fragment's
                    // mShapeClass, not from the clicked shape's own class.
                    if (mShapeDB.listClassesInCategory(mCategory).size() > 1) {
                        class_name = mShapeDB.translateClassName(mShapeClass);
                    } else {
                        class_name = mShapeDB.translateSearchCategoryName(mCategory);
                    }
                    QuickLinkFactory.showShapeDetails(((RMActivity) getActivity()), class_name, baseObject.getHTMLInfo(), baseObject.getID());
                }
            }else {
                //check for internet connection
                if (ScarpedApp.getInstance().isConnectionEstablished(true)) {
                    // The shape is recorded as the last shape before the fly-to lookup, which is
                    // computed relative to the current navigation camera.
                    ScarpedApp.getInstance().setLastShapeObject(baseObject.getID());
                    FlyToInformation flyInformation = mShapeDB.getFlyToInformation(baseObject.getID(), ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getCamera());
                    // A negative distance skips the flight entirely and nothing is stored.
                    if (flyInformation.getDistance() >= 0) {
                        //Store the fly-to info before flying to the shape
                        ScarpedApp.getInstance().setFlyToInfo(flyInformation);
                        ScarpedApp.flyToShape((RMActivity) getActivity(), baseObject.getID(), null);
                    }
                }else {

                    // Offline: only a message dialog is shown, whose OK button just dismisses it;
                    // no shape is recorded and no flight starts.
                    Builder myAlert = new Builder(getActivity());
                    myAlert.setMessage(CommonUtils.translateString("offline_message_mapview"))
                            .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    myAlert.show();

                }
            }
        }
    }

    /**
     * Cancelling first stops a running task from publishing more rows; then a tour adapter's data
     * is cleared, while other adapter types are left as they are.
     */
    @Override
    public void onDestroy() {
        // clear adapter task and release memory references
        cancelAdapterTask();
        if (mListView != null && mListView.getExpandableListAdapter() instanceof RMTourAdapter) {
            RMTourAdapter adapter = (RMTourAdapter) mListView.getExpandableListAdapter();
            adapter.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // While resumed, the fragment registers as the result list of its host; the cast assumes
        // the host is RMTourSuggestions.
        super.onResume();
        ((RMTourSuggestions) getActivity()).setResultList(this);
    }

    @Override
    public void onPause() {
        ((RMTourSuggestions) getActivity()).setResultList(null);
        super.onPause();
        // clear adapter task
        cancelAdapterTask();

        // save instance state
        Parcelable stored = mListView.saveInstanceState();
        if (stored != null) {
            storedInstanceState = stored;
        }
    }

    /**
     * Sets the category to display.
     *
     * @param category
     *            the category to display.
     */
    public void setCategory(String category) {
        mCategory = category;
    }

    /**
     * Sets the shape class to display
     *
     * @param shapeClass
     *            the shape class to display
     */
    public void setShapeClass(String shapeClass) {
        mShapeClass = shapeClass;
    }

    /**
     * Entry point for new results: stops any running load, stores the IDs and starts the matching
     * task. SINGLE_TAB is checked before the category. Example: category videos with another class
     * loads every video class with the video item layout; an unknown category logs an error and
     * loads a BaseAdapterTask for mShapeClass alone.
     */
    public void onSorted(ShapeIDArray idArray) {
        cancelAdapterTask();

        // now process the flat list of the ids in the data
        mResIds = idArray;
        if ("SINGLE_TAB".equals(mShapeClass))
            mAdapterTask = new BaseAdapterTask(mShapeDB
                    .listClassesInCategory(mCategory));
        else if (mCategory.equals("tours"))
            mAdapterTask = new TourAdapterTask(mShapeClass);
        else if (mCategory
                .equals("accommodations"))
            mAdapterTask = new AccommodationAdapterTask();
        else if (mCategory.equals("videos"))
            mAdapterTask = new BaseAdapterTask(mShapeDB
                    .listClassesInCategory(mCategory),
                    R.layout.list_item_video_item);
        else {
            Log.e(TAG, "The given category \"" + mCategory
                    + "\" is not recognized. Assuming \"tours\" as fallback.");
            // fallback
            mAdapterTask = new BaseAdapterTask(mShapeClass);
        }
        // execute() runs onPreExecute at once on this thread, so the new adapter is installed
        // before this method returns.
        mAdapterTask.execute();

        // The no-hits label is only hidden here, and only when at least one ID arrived.
        if (mResIds.size() > 0)
            ((TextView) getView().findViewById(R.id.noSearchHits))
                    .setVisibility(View.GONE);
    }

    /**
     * Called from the tasks' onPostExecute on the main thread once all rows are published.
     */
    protected void onItemsLoadingDone() {
        //if we have only 1 element then directly open it
        ExpandableListAdapter listAdapter = mListView.getExpandableListAdapter();
        if (listAdapter != null) {
            // Example: a search that yields one group with one tour in a single-class category
            // replays the click as if tapped and then finishes the host activity.
            if (listAdapter.getGroupCount() == 1 && listAdapter.getChildrenCount(0) == 1) {
                // only proceed if the category has exactly one shape class

                boolean autoproceed = mShapeDB.listClassesInCategory(mCategory).size() == 1;
                if (autoproceed) {
                    Object o = listAdapter.getChild(0, 0);
                    handleItemClick(0, o);
                    //and then kill the search
                    getActivity().finish();
                }
            }
        }

        // The state is applied only after loading, when the adapter holds its rows.
        if (storedInstanceState != null) {
            mListView.restoreInstanceState(storedInstanceState);
        }
    }

    /**
     * Stops the current task without interrupting it: cancel(false) only sets the flag that
     * doInBackground checks at each loop step. If cancel returns false although the task was not
     * cancelled, the task typically has already finished, and get() waits for and returns its
     * result; any exception from get is only printed. The field is set to null whenever a task
     * existed.
     */
    private void cancelAdapterTask() {
        if (mAdapterTask != null) {
            if (mAdapterTask.isCancelled() == false) {
                if (mAdapterTask.cancel(false) == false) {
                    try {
                        mAdapterTask.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            mAdapterTask = null;
        }
    }

    /**
     * Generic loader of RMBaseObject rows into a ShapeGroupAdapter. Depending on the constructor,
     * either one shapeClass or a StringArray of classes is set; without a layout argument the
     * child layout stays 0.
     */
    private class BaseAdapterTask extends AsyncTask<Object, RMBaseObject, Long> {
        Vector<RMBaseObject> mData;
        /**
         * Captured when the task is constructed, so a later onSorted that replaces mResIds does
         * not change this load.
         */
        final ShapeIDArray mIds = mResIds;
        int layoutResourceChildView;
        String shapeClass;
        StringArray shapeClasses;

        BaseAdapterTask(String shapeClass) {
            this.shapeClass = shapeClass;
        }

        BaseAdapterTask(String shapeClass, int layoutResourceChildView) {
            this.shapeClass = shapeClass;
            this.layoutResourceChildView = layoutResourceChildView;
        }

        BaseAdapterTask(StringArray shapes) {
            shapeClasses = shapes;
        }

        BaseAdapterTask(StringArray shapes, int layoutResourceChildView) {
            shapeClasses = shapes;
            this.layoutResourceChildView = layoutResourceChildView;
        }

        @Override
        protected void onPreExecute() {
            // mData is the vector the adapter is built on, so rows appended in onProgressUpdate
            // show up after notifyDataSetChanged. A lone group is expanded up front so rows appear
            // as they arrive.
            mData = new Vector<RMBaseObject>();
            // shapeClass takes precedence; the class array is used only when no single class was
            // given.
            if(shapeClass != null)
                mListView.setAdapter(new ShapeGroupAdapter(getActivity(), shapeClass, mData, layoutResourceChildView));
            else
                mListView.setAdapter(new ShapeGroupAdapter(getActivity(), shapeClasses, mData, layoutResourceChildView));
            ExpandableListAdapter listAdapter = mListView.getExpandableListAdapter();
            if (listAdapter != null && listAdapter.getGroupCount() == 1) {
                mListView.expandGroup(0);
            }
        }

        @Override
        protected Long doInBackground(Object... params) {
            // Returns the number of shapes handed on. On cancellation that is the index reached:
            // cancelled before the third of five IDs gives 2. The long counter is cast back to int
            // for ShapeIDArray.get.
            for (long i = 0; i < mIds.size(); i++) {
                // check if the task is cancelled
                if (this.isCancelled()) {
                    return i;
                }

                ShapeObject shape = mShapeDB.getShapeObject(mIds.get((int) i));
                RMBaseObject bo = new RMBaseObject(shape);
                // update the progress view
                publishProgress(bo);
            }
            return mIds.size();
        }

        @Override
        protected void onProgressUpdate(RMBaseObject... values) {
            // Runs on the main thread, so mData is only changed there; the redraw is requested
            // only when the adapter is a BaseExpandableListAdapter.
            if (mListView != null) {
                ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
                if (adapter != null) {
                    RMBaseObject tourData = values[0];
                    mData.add(tourData);
                    if (adapter instanceof BaseExpandableListAdapter)
                        ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
                } else {
                    Log.e(TAG, "Adapter is null!!!!");
                }
            }
        }

        @Override
        protected void onPostExecute(Long result) {
            Log.i(TAG, "Loaded " + result + " records.");
            onItemsLoadingDone();
        }
    }

    /**
     * Loads TourData rows into an RMTourAdapter, each built against the user's position at the
     * moment the load starts.
     */
    private class TourAdapterTask extends AsyncTask<Object, TourData, Long> {
        Vector<TourData> mData;
        final ShapeIDArray mIds = mResIds;
        String shapeClass;

        TourAdapterTask(String shapeClass) {
            this.shapeClass = shapeClass;
        }

        @Override
        protected void onPreExecute() {
            mData = new Vector<TourData>();
            mListView.setAdapter(new RMTourAdapter(getActivity(), shapeClass, mData));
            ExpandableListAdapter listAdapter = mListView.getExpandableListAdapter();
            if (listAdapter != null && listAdapter.getGroupCount() == 1) {
                mListView.expandGroup(0);
            }
        }

        @Override
        protected Long doInBackground(Object... params) {
            NavigationAPI mNavigationAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();

            // get current location
            GeodCoordDouble pos;
            double height;
            // The real user position is preferred, otherwise the virtual one. Position and height
            // are read once and shared by every TourData built in the loop below.
            if (ScarpedApp.getInstance().hasUserPosition()) {
                pos = mNavigationAPI.getUserPosition();
                height = mNavigationAPI.getUserPositionHeight();
            } else {
                pos = mNavigationAPI.getVirtualUserPosition();
                height = mNavigationAPI.getVirtualUserPositionHeight();
            }

            // go through the list item per item and fill the data adapter
            // asynchronously.
            for (long i = 0; i < mIds.size(); i++) {
                // check if the task is cancelled
                if (this.isCancelled()) {
                    return i;
                }

                ShapeObject shapeObject = mShapeDB.getShapeObject(mIds.get((int) i));
                TourData data = new TourData(shapeObject, pos, height);
                // update the progress view
                publishProgress(data);
            }
            return mIds.size();
        }

        @Override
        protected void onProgressUpdate(TourData... values) {
            // Progress arriving after cancellation is dropped, so a replaced or paused load adds
            // no rows; the cast assumes the RMTourAdapter installed in onPreExecute is still set.
            if (!this.isCancelled()) {
                if (mListView != null) {
                    ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
                    if (adapter != null) {
                        TourData data = values[0];
                        ((RMTourAdapter) adapter).add(data);
                    } else {
                        Log.e(TAG, "Adapter is null!!!!");
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Long result) {
            Log.i(TAG, "Loaded " + result + " records.");
            onItemsLoadingDone();
        }
    }

    /**
     * Builds AccommodationData from shape attributes into an RMAccommodationAdapter; unlike the
     * other loaders it expands no group.
     */
    private class AccommodationAdapterTask extends AsyncTask<Object, AccommodationData, Long> {
        Vector<AccommodationData> mData;
        final ShapeIDArray mIds = mResIds;

        @Override
        protected void onPreExecute() {
            mData = new Vector<AccommodationData>();
            mListView.setAdapter(new RMAccommodationAdapter(getActivity(), R.layout.rm_accommodation_list_row,
                    R.id.TextName, mData));
        }

        @Override
        protected Long doInBackground(Object... params) {
            for (long i = 0; i < mIds.size(); i++) {
                // check if the task is cancelled
                if (this.isCancelled()) {
                    return i;
                }

                ShapeObject shape = mShapeDB.getShapeObject(mIds.get((int) i));

                // Attributes are read by key and passed in constructor order: ID, image_file,
                // name, address, phone, web, html_info, link.
                AccommodationData data = new AccommodationData(shape.getID(), shape.getAttributeValue("image_file"),
                        shape.getName(), shape.getAttributeValue("address"), shape.getAttributeValue("phone"),
                        shape.getAttributeValue("web"), shape.getAttributeValue("html_info"),shape.getAttributeValue("link"));

                // update the progress view
                publishProgress(data);
            }
            return mIds.size();
        }

        @Override
        protected void onProgressUpdate(AccommodationData... values) {
            if (!this.isCancelled() && mListView != null) {
                ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
                if (adapter != null) {
                    AccommodationData tourData = values[0];
                    ((RMAccommodationAdapter) adapter).add(tourData);
                } else {
                    Log.e(TAG, "Adapter is null!!!!");
                }
            }
        }

        @Override
        protected void onPostExecute(Long result) {
            Log.i(TAG, "Loaded " + result + " records.");
            onItemsLoadingDone();
        }
    }

    /**
     * Builds RowData rows for an RMResultAdapter, reading mResIds directly instead of a copy taken
     * at construction.
     */
    private class RowAdapterTask extends AsyncTask<Void, RowData, Long> {
        Vector<RowData> mData;

        @Override
        protected void onPreExecute() {
            mData = new Vector<RowData>();
            mListView.setAdapter(new RMResultAdapter(getActivity(), R.layout.rm_custom_list_row,
                    R.id.custom_list_row_name, mData));
        }

        @Override
        protected Long doInBackground(Void... params) {
            for (int i = 0; i < mResIds.size(); i++) {
                ShapeObject shape = mShapeDB.getShapeObject(mResIds.get(i));
                String region = shape.getAttributeValue("region");
                String subtitle = "";
                // A subtitle is added only for a non-empty region that resolves to a valid index.
                // Its display name has each <br> replaced by two spaces, is converted from HTML to
                // text and is put in parentheses: name Castle with region North gives Castle
                // (North).
                if (!region.isEmpty()) {
                    long regIndex = mDynamicRegionsAPI.getRegionIndex(region);
                    long invalidIndex = DynamicRegionsAPI.getInvalidRegionIndex();
                    if (regIndex != invalidIndex) {
                        // good region
                        String translatedRegion = mDynamicRegionsAPI.getRegionDisplayName(regIndex);
                        subtitle = " (" + Html.fromHtml(translatedRegion.replaceAll("<br>", "  ")) + ")";
                    }
                }

                String translatedName = shape.getName() + subtitle;
                RowData data = new RowData(shape.getID(), translatedName, shape.getCategory(), shape.getIconFilename(),shape.getAttributeValue("html_info"),shape.getAttributeValue("link"));

                // update the progress view
                publishProgress(data);
            }
            return mResIds.size();
        }

        @Override
        protected void onPostExecute(Long result) {
            Log.i(TAG, "Loaded " + result.longValue() + " records.");
            onItemsLoadingDone();
        }

        @Override
        protected void onProgressUpdate(RowData... values) {
        }
    }
}

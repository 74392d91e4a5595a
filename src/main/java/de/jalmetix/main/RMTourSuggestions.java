/*
 * Shows the tour suggestions of one category in a list fragment, with sort buttons, per-class
 * checkboxes and a free-text search that narrow the results. The filter lives app-wide in
 * ScarpedApp as a FilterExpression: initialize seeds it when absent, and updateFilterExpression
 * rebuilds it from the checkbox states and the search text. Every sort or filter change runs
 * through sortByExpression, which queries the shape database and hands the resulting ID array to
 * the RMToursList fragment once that fragment has registered through setResultList. Repeating the
 * same sort flips its direction, while re-sorting after a filter change keeps the previous
 * direction.
 */
package de.jalmetix.main;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.OrderExpression;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Activity for providing the overview about the tour suggestions in a selected category.
 */

public class RMTourSuggestions extends RMActivityWithTabLayout {

    private final String TAG = "RMTourSuggestions";
    private FragmentTabHost tabHost;
    /**
     * Static, so all instances of this activity share it. It is passed to the result list as its
     * shape class and written to the saved state, and it stays "" unless something assigns it.
     */
    private static String currentTab = "";

    //used array with shape IDs
    private ShapeIDArray mResIds = new ShapeIDArray();
    /**
     * Set at the start of initialize; every query and filter builder below goes through it, so no
     * other method may run before initialize.
     */
    private ShapeDatabaseAPI mShapeDB;
    //the category of the recommended shape
    private String mCategory;

    /** defines the sort order expressions */
    private enum sortExpression { None, byName, byDifficulty, byDistance, byDuration, byLength, byOrder, byAscent };

    /** true if sorting is used ascending */
    private boolean mSortAscending = false;

    /** the last used sort expression */
    private sortExpression mLastSortExpression = sortExpression.None;

    /** the default sort expression */
    private sortExpression mDefaultSortExpression = sortExpression.byName;

    /** the list of all activities (class names in category) */
    private StringArray mAllActivities;

    /** the list of available activities (class names in category with altleast one entry */
    private StringArray mAvailableActivities;

    /** true, if the activity is selected for display */
    private boolean[] mIsActivityChecked;

    /**
     * Weak, so this activity does not keep a discarded fragment alive. It starts empty, so
     * sortShapes skips the hand-over until setResultList has been called.
     */
    private WeakReference<RMToursList> mResultList = new WeakReference<>(null);
    /**
     * Filter used by the last completed sort, compared by reference in sortByExpression; every
     * rebuild creates a new object, so any rebuild counts as a change.
     */
    private FilterExpression mLastFilterExpression = null;

    private EditText etSearch;


    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.rm_tour_suggestions);

        mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
        mCategory = getIntent().getStringExtra("SHAPE_CATEGORY");

        mDefaultSortExpression = sortExpression.byName;


        FilterExpression filterExpression = ScarpedApp.getInstance().getFilterExpression();

        //build the filter expression for all classes shown in this category ...
        if ( filterExpression == null ) {
            // The seed filter is built from the "CURRENT_CATEGORY" extra, while mCategory and the
            // checkbox list come from "SHAPE_CATEGORY".
            String category = getIntent().getStringExtra("CURRENT_CATEGORY");
            StringArray classesInCat = mShapeDB.listClassesInCategory(category);
            FilterExpression filterExpressionClasses = null;

            // Chains the classes left to right as c0 OR c1 OR c2. For a category without classes
            // the expression stays null, the stored filter remains null and the activity finishes
            // below.
            for ( int i = 0; i<classesInCat.size(); ++i ) {
                if ( i == 0 )
                    filterExpressionClasses = mShapeDB.filterByClassNameEquals(classesInCat.get(i));
                else
                    filterExpressionClasses = filterExpressionClasses.FilterOr(mShapeDB.filterByClassNameEquals(classesInCat.get(i)));
            }

            ScarpedApp.getInstance().setFilterExpression(filterExpressionClasses);
        }

        // initialize the Result pane
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.clearAllTabs();

        // Single tab hosting RMToursList without arguments; the fragment gets its category and IDs
        // when it calls setResultList.
        tabHost.addTab(tabHost.newTabSpec("tour").setIndicator(Utils.createClassTabView(this, "tour")), RMToursList.class, null);

        tabHost.setCurrentTab(0);
        // hide the default tab layout (replaced by the custom tab-layout)
        findViewById(android.R.id.tabs).setVisibility(View.GONE);

        if ( ScarpedApp.getInstance().getFilterExpression() == null ) {
            finish();
            mResIds = new ShapeIDArray();
        }
        else {
            mResIds = new ShapeIDArray();
            // First sort: the last filter is null and the current one is not, so the direction
            // flips from false to true, and byName differs from None, so it is set to true again;
            // names are listed ascending.
            sortByExpression(mDefaultSortExpression);
        }

        // initialize the main tap-bar
        tabLayout = findViewById(R.id.tabLayout);
        frameLayoutDrawer = findViewById(R.id.frameLayoutDrawer);
        if (tabLayout != null && frameLayoutDrawer != null) {
            String[] tabImages = {"icon_import.png", "icon_activities.png", "icon_settings_list.png"};
            String[] tabTexts = {"tab_import", "tab_activities", "tab_list_settings"};

            // Tab positions 0 to 2 each open their fragment as a tooltip above the tapped tab; any
            // other position passes a null fragment.
            setupTabLayout(tabImages, tabTexts, new OnTabSelectedListener() { @Override public void onTabSelected(TabLayout.Tab tab) {
                RMTooltipFragment fragment;
                switch (tab.getPosition()) {
                    // add a fragment depending on the selected tab
                    case 0: fragment = new LoadTourFragment(); break;
                    case 1: fragment = new ActivityFiltersFragment(); break;
                    case 2: fragment = new ListSettingsFragment(); break;
                    default: fragment = null;
                }
                // Child 0 of the TabLayout is the strip whose children are the tab views in
                // position order, so the tab position selects the anchor view.
                ViewGroup tabStrip = (ViewGroup)tabLayout.getChildAt(0);       // get the TabStrip from the TabLayout
                loadFragment(fragment, tabStrip.getChildAt(tab.getPosition()), true, ToolTipPosition.TOP);
            }});
        }

        /////////////////////////////////////////////////////////////////////////////////
        //initialize the activity filer block
        /////////////////////////////////////////////////////////////////////////////////

        // get a list of all activities (class names) in the current category
        mAllActivities = mShapeDB.listClassesInCategory(mCategory);

        int numClasses = (int)mAllActivities.size();
        mAvailableActivities = new StringArray();
        for ( int i = 0; i < numClasses; ++i ){
            // Runs one filter query per class and keeps only classes with at least one shape; the
            // filter UI and updateFilterExpression work on this reduced list.
            if ( mShapeDB.filterShapes(mShapeDB.filterByClassNameEquals(mAllActivities.get(i))).size() > 0) {
                mAvailableActivities.add(mAllActivities.get(i));
            }
        }

        // Sized by all classes, not just the available ones, and all set to true, so every class
        // starts selected, matching the seeded OR filter.
        mIsActivityChecked = new boolean[numClasses];
        Arrays.fill(mIsActivityChecked, true);
        //End....//////////////////////////////////////////////////////////////////////

        etSearch = findViewById(R.id.etSearch);
        if (etSearch != null) {
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit rebuilds the filter and reruns the last sort; the new filter
                    // object makes sortByExpression keep the current direction.
                    updateFilterExpression();
                    sortByExpression(mLastSortExpression);
                }
            });
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adjustActionBar();
    }

    @Override
    protected void adjustActionBar() {
        // The subtitle has to be set before the base class builds the action bar, or the
        // translated category name would not appear.
        subtitle = mShapeDB.translateSearchCategoryName(mCategory);
        super.adjustActionBar();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        ScarpedApp.showDisclaimerIfNotAlreadyShown(this);
    }


    ////////////////////////////////////////////////////////////////////////////
    ///////// Sorting the shapes by different expressions //////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Sort expression
     * @param sortExp The expression to use
     */
    private void sortByExpression(sortExpression sortExp) {
        // None means no sort has been applied yet, so nothing is queried.
        if ( sortExp == sortExpression.None )
            return;

        // Undoes the toggle at the end of the previous sort when only the filter changed. Example:
        // after a descending byName sort the flag is true; a new search text flips it to false,
        // and byName is listed descending again.
        if ( mLastFilterExpression != scarpedApp.getFilterExpression())
            mSortAscending = !mSortAscending;

        // reset the sort-order of the expression changed ...
        if ( mLastSortExpression != sortExp )
            mSortAscending = true;

        if ( sortExp == sortExpression.byName )
            sortShapes(mShapeDB.orderByName(mSortAscending));
        else if ( sortExp == sortExpression.byOrder )
            sortShapes(mShapeDB.orderByOrderAttribute(mSortAscending));
        else if ( sortExp == sortExpression.byDifficulty )
            sortShapes(mShapeDB.orderByDifficulty(mSortAscending));
        else if ( sortExp == sortExpression.byLength )
            sortShapes(mShapeDB.orderByLength(mSortAscending));
        else if ( sortExp == sortExpression.byDuration )
            sortShapes(mShapeDB.orderByDuration(mSortAscending));
        else if ( sortExp == sortExpression.byDistance ) {
            // Distance sorting needs a position. Without one, a toast is shown and the method
            // returns before updating the last sort, the last filter or the direction, so the
            // shown list is left as it was.
            Location userPos = ScarpedApp.getInstance().getUserPosition();
            if ( userPos == null ) {
                CommonUtils.showStyledToast(CommonUtils.translateString("noUserPosition"), Toast.LENGTH_LONG);
                return;
            }
            sortShapes(mShapeDB.orderByDistance(new GeodCoordDouble(userPos.getLatitude(), userPos.getLongitude()), userPos.getAltitude(), mSortAscending));
        } else if ( sortExp == sortExpression.byAscent )
            sortShapes(mShapeDB.orderByAscent(mSortAscending));

        // set fthe new sort expression
        mLastSortExpression = sortExp;
        mLastFilterExpression = scarpedApp.getFilterExpression();

        // reverse the sort order for the next sort ...
        mSortAscending = !mSortAscending;
    }


    // Sort functions called from the UI

    public void sortByName(View v) {sortByExpression(sortExpression.byName); hideToolTip();}
    /**
     * Click handlers wired from the layout; each one also closes any open tooltip fragment.
     */
    public void sortByDifficulty(View v)  {sortByExpression(sortExpression.byDifficulty);  hideToolTip();}
    public void sortByDistance(View v)  {sortByExpression(sortExpression.byDistance);  hideToolTip();}
    public void sortByLength(View v)  {sortByExpression(sortExpression.byLength);  hideToolTip();}
    public void sortByDuration(View v)  {sortByExpression(sortExpression.byDuration);  hideToolTip();}
    public void sortByAscent(View v)  {sortByExpression(sortExpression.byAscent);  hideToolTip();}

    /** Sort the currently selected shape array and refresh the fragment */
    private void sortShapes( OrderExpression orderExp ) {
        FilterExpression filterExpression = ScarpedApp.getInstance().getFilterExpression();
        // Applies the current app-wide filter with the given order, and the result replaces
        // mResIds.
        mResIds = mShapeDB.filterShapes(filterExpression, orderExp, 0L);
        RMToursList resultList = mResultList.get();
        if ( resultList != null )
            resultList.onSorted(mResIds);
        // The sort menu item is hidden for zero or one result, where ordering changes nothing.
        boolean isVisible = mResIds.size() > 1;
        if ( mMenuItemSort != null )
            mMenuItemSort.setVisible(isVisible);
    }

    ////////////////////////////////////////////////////////////////////////////
    ////////////// Menu handling ///////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The fragment registers itself here and at once receives the category, currentTab and the IDs
     * sorted during initialize, even though it attached later. Passing null only clears the
     * reference.
     */
    public void setResultList(RMToursList resultList) {
        if ( resultList != null ) {
            resultList.setCategory(mCategory);
            resultList.setShapeClass(currentTab);
            resultList.onSorted(mResIds);
        }
        mResultList = new WeakReference<>(resultList);
    }

    /** handling a click on a string */
    public void actionTextView(View v) {
        // Only text starting with "http" is opened, as a URI through ACTION_VIEW; any other text
        // is ignored.
        String str = ((TextView)v).getText().toString();
        if ( str.startsWith("http") ) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            startActivity(myIntent);
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    ////////// DropDown Menu Handling //////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the sort dropdown is handled here, by the base class's onMenuItemClick; other items
        // go to the default handling.
        if (item.getItemId() == R.id.sort_dropdown )
            return onMenuItemClick(item);
        else
            return super.onOptionsItemSelected(item);
    }


    //////////////////////////////////////////////////////////////////////

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores the shared currentTab under "CURRENT_TAB_STATE".
        outState.putString("CURRENT_TAB_STATE", currentTab);
    }

    @Override
    public void onRestoreInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onRestoreInstanceState(outState, outPersistentState);
    }

    public void actionToggleActivityFilter(View v) {
        AppCompatCheckBox cb;

        // A click on the checkbox itself has already toggled it; a click on the row toggles the
        // checkbox here, so both paths end with the new state.
        if ( v instanceof AppCompatCheckBox )
            cb = (AppCompatCheckBox) v;
        else {
            cb = (AppCompatCheckBox) v.findViewById(R.id.appCompatCheckBoxSelect);
            if ( cb != null )
                cb.setChecked(!cb.isChecked());
        }

        // Acts as a null check, since cb is null only when the row holds no checkbox.
        if ( cb instanceof AppCompatCheckBox ) {
            int pos;

            try {
                // The checkbox's parent is taken as the row and the row's parent as the
                // RecyclerView. A different layout throws and the click is ignored, as is a
                // negative (unbound) position.
                pos = ((RecyclerView) cb.getParent().getParent()).getChildAdapterPosition((View) cb.getParent());
                if (pos < 0)
                    return;
            } catch (Exception ex) { return; }

            // The adapter position indexes mIsActivityChecked; positions beyond it are ignored.
            if ( pos < mIsActivityChecked.length ) {
                mIsActivityChecked[pos] = cb.isChecked();

                updateFilterExpression();

                // Reruns the last sort against the new filter object, so the direction is kept.
                sortByExpression(mLastSortExpression);
            }
        }
    }

    private void updateFilterExpression() {
        FilterExpression filterExpression = null;
        // Walks the available classes by index and reads the flag at the same index; checked
        // classes A and C give A OR C.
        for (int i = 0; i < mAvailableActivities.size(); ++i)
            if (mIsActivityChecked[i]) {
                if (filterExpression == null)
                    filterExpression = mShapeDB.filterByClassNameEquals(mAvailableActivities.get(i));
                else
                    filterExpression = filterExpression.FilterOr(mShapeDB.filterByClassNameEquals(mAvailableActivities.get(i)));
            }

        // With no class checked, this falls back to a filter on the class name "none", so
        // FilterAnd below and sortShapes always get a non-null expression.
        if (filterExpression == null)
            filterExpression = mShapeDB.filterByClassNameEquals("none");

        // check, if an addtional text needs to be filtered
        if (etSearch != null && !etSearch.getText().toString().isEmpty())
            filterExpression = filterExpression.FilterAnd(mShapeDB.filterByFreeformText(etSearch.getText().toString()));

        // Only stores the filter; callers must sort afterwards to refresh the list.
        scarpedApp.setFilterExpression(filterExpression);
    }

    /**
     * Returns the live array, so a caller's writes change the selection without rebuilding the
     * filter.
     */
    public boolean[] getIsActivityChecked() {
        return mIsActivityChecked;
    }

    /**
     * Classes with at least one shape, in the order given by listClassesInCategory; the filter UI
     * builds its rows from this list.
     */
    public StringArray getAvailableActivities() {
        return mAvailableActivities;
    }
}

/*
 * Hosts a filtered, sortable list of shapes from the shape database, split into one tab per shape
 * class of the category named in the intent. onResume builds the tabs, either in a FragmentTabHost
 * led by a dummy tab or as plain buttons in vg_tab_buttons that all drive one RMResultList
 * fragment. A tab change puts that class into the filter. updateFilterExpression then builds the
 * full filter, stores it as the app-wide filter and re-sorts through sortByExpression. sortShapes
 * runs the query, hands the ids to the fragment registered through setResultList, and shows sort
 * buttons only for attributes the first result carries. The sort direction, the last filter and
 * the last sort expression are fields that these methods read and flip, so the order of calls
 * decides whether a sort runs ascending or descending.
 */
package de.jalmetix.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.OrderExpression;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.SkiAmadeUtils;
import de.jalmetix.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Tab Supporting List View. Each tab is an instance of RMResultList which gets filtered out the variable mClasses
 */
public class RMResultListHost extends RMActivity implements TabHost.OnTabChangeListener, PopupMenu.OnMenuItemClickListener
{

    private ShapeDatabaseAPI mShapeDB = null;
    /**
     * Ids from the latest sortShapes run, kept so that a fragment attaching later through
     * setResultList can be filled at once.
     */
    private ShapeIDArray mResIds = new ShapeIDArray();        // last sorted shape set
    /**
     * Holds only the class names that got a real tab in the FragmentTabHost, without the dummy, so
     * an index here equals the selectedIndex used by the scroll-centering listener.
     */
    private ArrayList<String> mTabList = new ArrayList<String>(); // for tabs (width + selected)
    /**
     * Direction the next sortByExpression call will use once its own adjustments are applied;
     * right after each sort it holds the opposite of the direction just used.
     */
    private boolean mSortAscending = false;        // will be toggled in sort*() functions
    // if groupByRegions is true, the ResultList will be sorted by regions instead of inside
    private boolean groupByRegion = false;
    /**
     * None means no sort has run yet; sortByExpression ignores None, so updateFilterExpression
     * cannot sort until a tab handler has sorted by mDefaultSortExpression.
     */
    private sortExpression mLastSortExpression = sortExpression.None;
    /**
     * Reset to byName on every onResume and replaced by the intent's SHAPE_ORDER when that names a
     * valid constant.
     */
    private sortExpression mDefaultSortExpression = sortExpression.byName;

    // stuff for dynamic sort buttons -------------------------------------------------------------------------------
    private ArrayList<Boolean> mAvailability = new ArrayList<Boolean>(MAX_BUTTON_COUNT); // 0: name, 1: difficulty, 2: length, 3: duration, for caching
    private ArrayList<Button> mButtons = new ArrayList<Button>(MAX_BUTTON_COUNT);
    private ArrayList<View> mVSpaceBeforeButtons = new ArrayList<View>(MAX_BUTTON_COUNT);
    /**
     * Maps a sort button's view id to its slot in mButtons and mAvailability; distance maps to -1
     * because it has no slot, which keeps it out of the dropdown built in onMenuItemClick.
     */
    private HashMap<Integer, Integer> mActionToButtonIndex = new HashMap<Integer, Integer>();
    private static final int MAX_BUTTON_COUNT = 4;
    // stuff for dynamic sort buttons -------------------------------------------------------------------------------

    private WeakReference<RMResultList> mResultList = new WeakReference<RMResultList>(null);

    /**
     * Compared by reference, not by content, in sortByExpression and updateFilterExpression to
     * tell whether the filter changed since the last sort.
     */
    private FilterExpression mLastFilterExpression = null;

    private View llTopBar;
    private EditText appCompactEditTextSearch;
    private View grpEverythingInTopBarExceptSearch;


    private View grpShowOnlyOpen;
    private View grpOnlyCurrentRegion;
    private View grpLegendAndSorting;
    private View grpListHeaders;
    private TextView tvShowOnlyOpen;
    private Switch switchShowOnlyOpen;
    private Switch mSwitchListOnlyCurrentRegion;
    private TextView tvMiddleColumn;
    private View llLegendDifficulty;
    private View llLegendStatus;
    private TextView tvSortBy;
    private Dialog listSettingsDialog;

    private View llDialogSortBy;
    private View llDialogOnItemClick;
    private View appCompactImageViewClose;
    private View btnCloseDialog;
    private View btnFlyTo;
    private View btnGetRoute;
    private View llSortByLengthOrDifficulty;
    private View btnListSettings;
    /**
     * Settings entry added to the tab button bar for tours; it is tagged with an Integer id,
     * unlike the class tabs, which carry String tags.
     */
    private View mVButtonSettings;


    // for sorting after button click
    private View grpSortButtons;
    private View btnSortByName;
    private View btnSortByDistance;

    private View mVGButtonsSort;
    private Button mButtonSortByName;
    private Button mButtonSortByDiff;
    private Button mButtonSortByDist;
    private Button mButtonSortByLength;
    private Button mButtonSortByDuration;
    private View mVSpaceBeforeSortByName;
    private View mVSpaceBeforeSortByDiff;
    private View mVSpaceBeforeSortByDist;
    private View mVSpaceBeforeSortByLength;
    private View mVSpaceBeforeSortByDuration;


    private FragmentTabHost tabHost;
    private HorizontalScrollView mHSVTabs;
    private final String TAG = "RMResultListHost";
    private boolean singleTab;
    /**
     * Static, so the last chosen class outlives this activity instance and serves as the fallback
     * tab when the intent has no ACTIVE_CLASS.
     */
    private static String currentTab = "";
    /**
     * Single list fragment used in button-tab mode, created on the first handleTabClick and reused
     * for every class after that.
     */
    private RMResultList fragment;

    private ViewGroup vgTabButtons;
    /**
     * Re-registered each time onResume rebuilds the tab host and removed in onPause, so it only
     * scrolls while the activity is in the foreground.
     */
    private OnGlobalLayoutListener mHSVLayoutListener = new OnGlobalLayoutListener();


    private String mCategory;
    private String mSubCategory;
    /**
     * Class names of the current category, reloaded in onResume; its size decides whether the
     * class filter and the class subtitle apply.
     */
    private StringArray mClasses;


    /**
     * Finds the views of rm_custom_listhost and sets them up for the category from
     * CURRENT_CATEGORY, wires search, open-only and sort-dialog listeners, chooses tab-host or
     * button-tab mode, and fills the parallel lists behind the dynamic sort buttons.
     */
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.rm_custom_listhost);
        mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

        // This extra is only used for the top-bar setup and the first filter; onResume reads the
        // category used for listing from SHAPE_CATEGORY.
        final String category = getIntent().getStringExtra("CURRENT_CATEGORY");

        // Seeds the app-wide filter only when none exists yet, so a filter left by an earlier
        // screen is kept until a tab click or filter update replaces it.
        if (ScarpedApp.getInstance().getFilterExpression() == null) {
            FilterExpression fex = Utils.createFilterExpressionForCategory(category);
            ScarpedApp.getInstance().setFilterExpression(fex);
        }

        this.llTopBar = findViewById(R.id.llTopBar);
        if (llTopBar != null) {
            //top bar for search / dropdownmenu
            appCompactEditTextSearch = findViewById(R.id.appCompactEditTextSearch);
            grpEverythingInTopBarExceptSearch = findViewById(R.id.grpEverythingInTopBarExceptSearch);
            grpShowOnlyOpen = findViewById(R.id.grpShowOnlyOpen);
            grpOnlyCurrentRegion = findViewById(R.id.grpListOnlyCurrentRegion);
            grpLegendAndSorting = findViewById(R.id.grpLegendAndSorting);
            grpListHeaders = findViewById(R.id.grpListHeaders);
            tvShowOnlyOpen = findViewById(R.id.tvShowOnlyOpen);
            switchShowOnlyOpen = findViewById(R.id.switchShowOnlyOpen);
            mSwitchListOnlyCurrentRegion = findViewById(R.id.switchListOnlyCurrentRegion);
            tvMiddleColumn = findViewById(R.id.tvMiddleColumn);
            llLegendDifficulty = findViewById(R.id.llLegendDifficulty);
            llLegendStatus = findViewById(R.id.llLegendStatus);
            tvSortBy = findViewById(R.id.tvSortBy);

            llDialogSortBy = findViewById(R.id.llDialogSortBy);
            // Both the dim background and the close icon close the sort overlay, so a tap outside
            // its content dismisses it.
            if (llDialogSortBy != null) {
                appCompactImageViewClose = findViewById(R.id.appCompactImageViewClose);
                llSortByLengthOrDifficulty = findViewById(R.id.llSortByLengthOrDifficulty);

                View.OnClickListener btnCloseListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionCloseSortByDialog(v);
                    }
                };

                llDialogSortBy.setOnClickListener(btnCloseListener);
                Utils.setOnClickListenerWithNullCheck(appCompactImageViewClose, btnCloseListener);
            }

            btnListSettings = findViewById(R.id.btnListSettings);
            // if lifts display --------------------------------------------------------------
            if ("lifts".equals(category)) {
                // Lifts show an open-status legend and no length/difficulty sort, while slopes
                // show the difficulty legend; neither shows the current-region switch.
                Utils.setTextWithNullCheck(tvShowOnlyOpen, CommonUtils.translateString("show_only_open_lifts"));
                if (tvMiddleColumn != null) {
                    tvMiddleColumn.setText(CommonUtils.translateString("list_header_lifts"));
                    tvMiddleColumn.setVisibility(View.VISIBLE);
                }
                Utils.setVisibilityWithNullCheck(llLegendDifficulty, View.GONE);
                Utils.setVisibilityWithNullCheck(llLegendStatus, View.VISIBLE);
                Utils.setVisibilityWithNullCheck(llSortByLengthOrDifficulty, View.GONE);
                Utils.setVisibilityWithNullCheck(grpOnlyCurrentRegion, View.GONE);
            }
            else if ("slopes".equals(category)) { // if slopes display
                Utils.setTextWithNullCheck(tvShowOnlyOpen, CommonUtils.translateString("show_only_open_slopes"));
                if (tvMiddleColumn != null) {
                    tvMiddleColumn.setText(CommonUtils.translateString("list_header_slopes"));
                    tvMiddleColumn.setVisibility(View.VISIBLE);
                }
                Utils.setVisibilityWithNullCheck(llLegendDifficulty, View.VISIBLE);
                Utils.setVisibilityWithNullCheck(llLegendStatus, View.GONE);
                Utils.setVisibilityWithNullCheck(llSortByLengthOrDifficulty, View.VISIBLE);
                Utils.setVisibilityWithNullCheck(grpOnlyCurrentRegion, View.GONE);
            } // if ski restaurant display
            else if ("huts".equals(category)) {
                Utils.setVisibilityWithNullCheck(grpShowOnlyOpen, View.GONE);
                Utils.setVisibilityWithNullCheck(grpLegendAndSorting, View.GONE);
                Utils.setVisibilityWithNullCheck(grpListHeaders, View.GONE);
            } // if other display
            else {
                // Categories other than lifts, slopes and huts keep only the search field in the
                // top bar.
                Utils.setVisibilityWithNullCheck(grpEverythingInTopBarExceptSearch, View.GONE);
                Utils.setVisibilityWithNullCheck(grpListHeaders, View.GONE);
                Utils.setVisibilityWithNullCheck(tvMiddleColumn, View.GONE);
            }
            // --------------------------------------------------------------
            if (appCompactEditTextSearch != null) {
                // Every edit to the search text rebuilds the filter and re-sorts, through
                // afterTextChanged once the text is final.
                appCompactEditTextSearch.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        updateFilterExpression();
                    }
                });
            }

            Utils.setOnClickListenerWithNullCheck(switchShowOnlyOpen, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateFilterExpression();
                }
            });

            Utils.setOnClickListenerWithNullCheck(tvSortBy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionShowSortByDialog(v);
                }
            });

        }

        llDialogOnItemClick = findViewById(R.id.llDialogOnItemClick);
        if (llDialogOnItemClick != null) {
            btnFlyTo = findViewById(R.id.btnFlyTo);
            btnGetRoute = findViewById(R.id.btnGetRoute);
            btnCloseDialog = findViewById(R.id.btnCloseDialog);

            View.OnClickListener btnCloseListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionCloseOnItemClickDialog(v);
                }
            };

            llDialogOnItemClick.setOnClickListener(btnCloseListener);
            Utils.setOnClickListenerWithNullCheck(btnCloseDialog, btnCloseListener);
        }

        // tab buttons
        vgTabButtons = findViewById(R.id.vg_tab_buttons);
        // Without a vg_tab_buttons container the layout must hold the FragmentTabHost; setup binds
        // its tab contents to realtabcontent and routes tab changes to onTabChanged.
        if (vgTabButtons == null) {
            tabHost = findViewById(android.R.id.tabhost);
            tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
            tabHost.setOnTabChangedListener(this);
        }
        // Optional scroll view around the tab widget; when it is absent the tabs are never
        // centered.
        mHSVTabs = findViewById(R.id.hsvTabs);

        // sorting buttons
        mVGButtonsSort = findViewById(R.id.vg_buttons_sort);
        mButtonSortByName = mVGButtonsSort.findViewById(R.id.button_sort_name);
        mButtonSortByDiff = mVGButtonsSort.findViewById(R.id.button_sort_difficulty);
        mButtonSortByDist = mVGButtonsSort.findViewById(R.id.button_sort_distance);
        mButtonSortByLength = mVGButtonsSort.findViewById(R.id.button_sort_length);
        mButtonSortByDuration = mVGButtonsSort.findViewById(R.id.button_sort_duration);
        mVSpaceBeforeSortByName = mVGButtonsSort.findViewById(R.id.vSpaceBeforeSortName);
        mVSpaceBeforeSortByDiff = mVGButtonsSort.findViewById(R.id.vSpaceBeforeSortDifficulty);
        mVSpaceBeforeSortByDist = mVGButtonsSort.findViewById(R.id.vSpaceBeforeSortDistance);
        mVSpaceBeforeSortByLength = mVGButtonsSort.findViewById(R.id.vSpaceBeforeSortLength);
        mVSpaceBeforeSortByDuration = mVGButtonsSort.findViewById(R.id.vSpaceBeforeSortDuration);
        // Prefills four false entries so that sortShapes can set them by index.
        for (int i = 0; i < MAX_BUTTON_COUNT; ++i)
            mAvailability.add(false);
        mButtons.add(mButtonSortByName);
        mButtons.add(mButtonSortByDiff);
        mButtons.add(mButtonSortByLength);
        mButtons.add(mButtonSortByDuration);
        mVSpaceBeforeButtons.add(mVSpaceBeforeSortByName);
        mVSpaceBeforeButtons.add(mVSpaceBeforeSortByDiff);
        mVSpaceBeforeButtons.add(mVSpaceBeforeSortByLength);
        mVSpaceBeforeButtons.add(mVSpaceBeforeSortByDuration);
        // Name, difficulty, length and duration keep the order of mButtons, while distance is not
        // in that list and gets -1.
        mActionToButtonIndex.put(R.id.button_sort_name, 0);
        mActionToButtonIndex.put(R.id.button_sort_difficulty, 1);
        mActionToButtonIndex.put(R.id.button_sort_distance, -1);
        mActionToButtonIndex.put(R.id.button_sort_length, 2);
        mActionToButtonIndex.put(R.id.button_sort_duration, 3);
        // Gives every sort button its plain, unselected label before any sort has run.
        updateSortButton(sortExpression.byName, true, false);
        updateSortButton(sortExpression.byDifficulty, true, false);
        updateSortButton(sortExpression.byDistance, true, false);
        updateSortButton(sortExpression.byLength, true, false);
        updateSortButton(sortExpression.byDuration, true, false);
        // mLastSortExpression is still None here, which has no label and no button, so this call
        // changes no button.
        updateSortButton(mLastSortExpression, !mSortAscending, true);

        // for sorting after button click
        grpSortButtons = findViewById(R.id.grpSortButtons);
        // Two-button sort group (name, distance) used when the button-tab bar is hidden; name
        // starts selected to match the default name sort.
        if (grpSortButtons != null) {
            btnSortByName = findViewById(R.id.btnSortByName);
            if (btnSortByName != null)
                btnSortByName.setSelected(true);
            btnSortByDistance = findViewById(R.id.btnSortByDistance);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSortButtonClicked(v);
                }
            };

            Utils.setOnClickListenerWithNullCheck(btnSortByName, listener);
            Utils.setOnClickListenerWithNullCheck(btnSortByDistance, listener);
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

    /**
     * Reads the listing parameters from the intent, rebuilds tabs only when the category changed
     * or the class list differs, and closes itself with a message when no class has any shape. It
     * ends by refreshing the filter and the action bar.
     */
    @SuppressWarnings("deprecation") // for version compatibility
    @Override
    protected void onResume() {
        // Copies of the previous category and class list, taken before they are overwritten, so
        // the rebuild below runs only when something changed.
        StringArray old_cats = mClasses;
        String old_category_filter = mCategory;
        int filteredShapeCount = 0;
        long shape_count = 0;
        mCategory = getIntent().getStringExtra("SHAPE_CATEGORY");
        mSubCategory = getIntent().getStringExtra("SHAPE_SUBCATEGORY");
        mDefaultSortExpression = sortExpression.byName;
        // An empty ACTIVE_CLASS falls back to the static currentTab, which restores the last
        // chosen class.
        String activeTab = getIntent().getExtras().getString("ACTIVE_CLASS", "");
        singleTab = getIntent().getBooleanExtra("SINGLE_TAB", false);
        if (activeTab.isEmpty())
            activeTab = currentTab;
        // get last used sorting
        try {
            // valueOf throws when SHAPE_ORDER is missing or not a constant name; the empty catch
            // then keeps byName as the default.
            mDefaultSortExpression = sortExpression.valueOf(getIntent().getStringExtra("SHAPE_ORDER"));
        } catch (Exception ex) {
        }
        if (!mCategory.equals(old_category_filter) || !Utils.equals(mClasses, old_cats)) {
            mClasses = mShapeDB.listClassesInCategory(mCategory);

            // FragmentTabHost mode: tab 0 is a dummy, so a real class at position k in the host
            // sits at index k-1 in mTabList.
            if (vgTabButtons == null) {
                mTabList.clear();
                tabHost.clearAllTabs();
                // add a dummy tab to assure that the first visible tab has its proper action.
                tabHost.addTab(tabHost.newTabSpec("DUMMY").setIndicator(Utils.createClassTabView(this, "DUMMY")), RMResultList.class, null);
                // Defaults to the first real tab; if activeTab matches no class with shapes, that
                // tab is chosen.
                int activeIndex = 1;
                if (singleTab) {
                    filteredShapeCount++;
                    tabHost.addTab(tabHost.newTabSpec("SINGLE_TAB").setIndicator(Utils.createClassTabView(this, "SINGLE_TAB")), RMResultList.class, null);
                } else {
                    for (int i = 0; i < mClasses.size(); i++) {
                        String shapeClass = mClasses.get(i);
                        // only add the tab if the list is not empty
                        shape_count = mShapeDB.filterShapes(mShapeDB.filterByClassNameEquals(shapeClass)).size();
                        // Classes without any shape get no tab. For example, classes A (0 shapes),
                        // B (3) and C (5) with activeTab C give B at host index 1 and C at index
                        // 2, so activeIndex becomes 2.
                        if (shape_count > 0) {
                            filteredShapeCount++;
                            tabHost.addTab(tabHost.newTabSpec(shapeClass).setIndicator(Utils.createClassTabView(this, shapeClass)), RMResultList.class, null);
                            mTabList.add(shapeClass);
                            if (shapeClass.equals(activeTab))
                                activeIndex = filteredShapeCount;
                        }
                    }
                }
                // A single tab gives nothing to choose, so the tab strip is hidden.
                if (filteredShapeCount < 2)
                    findViewById(android.R.id.tabs).setVisibility(View.GONE);
                else
                    findViewById(android.R.id.tabs).setVisibility(View.VISIBLE);
                // Jumping to the dummy first makes the move to activeIndex a real change, so
                // onTabChanged fires even when activeIndex equals the previously current tab.
                if (filteredShapeCount > 0) {
                    // this is a trick to make the proper tab action since a runnable does not work as anticipated
                    tabHost.setCurrentTab(0);
                    tabHost.setCurrentTab(activeIndex);

                    if (this.mHSVTabs != null) {
                        // the following code centers the item of all tab items which is currently activated
                        this.mHSVLayoutListener.tabCount = filteredShapeCount;
                        // Minus one converts the host index, which counts the dummy, into the
                        // position the centering listener expects.
                        this.mHSVLayoutListener.selectedIndex = activeIndex - 1;
                        tabHost.getTabWidget().getViewTreeObserver().addOnGlobalLayoutListener(mHSVLayoutListener);
                    }
                }
            } else {
                // Button-tab mode: each class becomes a tagged view whose click goes to
                // handleTabClick with its class name, and one shared fragment shows the list.
                vgTabButtons.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                params.weight = 1;

                // SINGLE_TAB is used as the tab tag as well; the class filter in handleTabClick
                // and updateFilterExpression is skipped for it because singleTab is set.
                if (singleTab) {
                    filteredShapeCount++;
                    View v = Utils.createClassTabView(this, "SINGLE_TAB", "", R.layout.tabwidget_tab_track_details);
                    v.setTag("SINGLE_TAB");
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleTabClick((String) v.getTag());
                        }
                    });
                    vgTabButtons.addView(v);

                    currentTab = "SINGLE_TAB";
                } else {
                    // Cleared so that the loop picks the first class with shapes, unless activeTab
                    // matches a later one. For classes B and C with activeTab C, B is taken first
                    // and then replaced by C.
                    currentTab = "";
                    for (int i = 0; i < mClasses.size(); i++) {
                        String shapeClass = mClasses.get(i);
                        // only add the tab if the list is not empty
                        shape_count = mShapeDB.filterShapes(mShapeDB.filterByClassNameEquals(shapeClass)).size();
                        if (shape_count > 0) {
                            filteredShapeCount++;
                            View v = Utils.createClassTabView(this, shapeClass, mShapeDB.translateClassName(shapeClass), R.layout.tabwidget_tab_track_details);
                            v.setTag(shapeClass);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    handleTabClick((String) v.getTag());
                                }
                            });
                            vgTabButtons.addView(v);
                            // When activeTab matches an earlier class and currentTab is not empty
                            // afterwards, later classes do not replace it.
                            if (shapeClass.equals(activeTab) || currentTab.isEmpty()) {
                                currentTab = shapeClass;
                            }
                        }
                    }
                }
                // Creates the fragment on the first call, applies the class filter and sorts it,
                // and marks the matching button as selected.
                handleTabClick(currentTab);

                vgTabButtons.setVisibility(View.VISIBLE);
                // The settings entry is tagged with the Integer R.id.settings so
                // handleMenuItemClick can tell it from class tabs, which carry String tags.
                if (Config.SHOW_SETTINGS_IN_RESULTLISTS && mCategory != null && mCategory.equals("tours")) {
                    mVButtonSettings = Utils.createClassTabView(this, "settings", CommonUtils.translateString("Modify"), R.layout.tabwidget_tab_track_details);
                    mVButtonSettings.setTag(R.id.settings);
                    mVButtonSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleMenuItemClick(((Integer) v.getTag()).intValue());
                        }
                    });
                    vgTabButtons.addView(mVButtonSettings);
                } else if (filteredShapeCount < 2) {
                    // With fewer than two classes and no settings entry the bar is hidden, and the
                    // name/distance sort group is shown in its place.
                    vgTabButtons.setVisibility(View.GONE);
                    if (grpSortButtons != null)
                        grpSortButtons.setVisibility(View.VISIBLE);
                }
                findViewById(android.R.id.tabs).setVisibility(View.GONE);
            }
            // finish() comes first, and the message is posted to the main thread so it appears
            // independently of this activity closing.
            if (filteredShapeCount <= 0) {
                finish(); // finish this list host since no onResume() event will be called if we return to the activity because there was no data
                CommonUtils.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        String translation = CommonUtils.translateString("NoShapesFoundInCategory");
                        CommonUtils.presentMessage(String.format(translation, mShapeDB.translateSearchCategoryName(mCategory)), false);
                    }
                });
            }
        }
        // Rebuilds the filter with the current options, but sorts only if a sort expression is
        // already set and the filter object differs from the last one.
        updateFilterExpression(); // will filter and sort the list with the current options
        super.onResume();

        adjustActionBar();
    }

    /**
     * Toggles the selected state of the Integer-tagged entries, selecting only the clicked one,
     * and opens the list settings dialog for the settings id.
     */
    private void handleMenuItemClick(int mItemId)
    // handle clicks on the tab category buttons
    {
        if (this.vgTabButtons != null) {
            for (int i = 0; i < vgTabButtons.getChildCount(); ++i) {
                View c = vgTabButtons.getChildAt(i);
                Object o = c.getTag();
                // Class tabs carry String tags and are skipped here; their selection is set in
                // handleTabClick.
                if (o instanceof Integer) { // make sure to ignore the tab category buttons
                    if (((Integer) o).intValue() == mItemId)
                        c.setSelected(!c.isSelected());
                    else
                        c.setSelected(false);
                }
            }
        }

        // The dialog's dismiss listener clears the settings entry's selected state again.
        if (mItemId == R.id.settings) {
            actionOpenListSettingsDialog(null);
        }

    }

    /**
     * Switches the button-tab list to class der_id. It resets the app filter to the class filter,
     * rebuilds the full filter and then sorts ascending by the last or default expression, so the
     * order in which the filter and direction fields are set matters.
     */
    private void handleTabClick(String der_id) // tagName
    {
        currentTab = der_id;
        // The first call pops the whole back stack at once and puts the fragment into
        // realtabcontent; later calls only change the class of the existing fragment.
        if (fragment == null) {
            fragment = new RMResultList();
            FragmentManager fragmentManager = getSupportFragmentManager();
            // on first call, clear the back stack
            while (fragmentManager.popBackStackImmediate()) {
                ;
            }
            FragmentTransaction fTransaction = fragmentManager.beginTransaction();
            fTransaction.replace(R.id.realtabcontent, fragment);
            fTransaction.commit();
        }
        fragment.setShapeClass(currentTab);

        // to keep the state of the current tab, I ammend the bundle here
        getIntent().putExtra("ACTIVE_CLASS", der_id);

        // With a single tab or at most one class, the filter keeps every class of the category
        // instead of one class.
        if (singleTab || mClasses.size() <= 1) {
            // no need to filter by class name if we only have one class
            ScarpedApp.getInstance().setFilterExpression(mShapeDB.filterByClassNameIn(mShapeDB.listClassesInCategory(mCategory)));
            // The filter update below replaces this bare class filter with one that also keeps the
            // search text and the other options; it stores it, so with the reset below a tab click
            // always sorts ascending, by the last used or the default expression.
            mLastFilterExpression = ScarpedApp.getInstance().getFilterExpression();
        } else {
            // Stored as mLastFilterExpression so that, as in the other branch, the filter update
            // below compares against this bare class filter.
            ScarpedApp.getInstance().setFilterExpression(mShapeDB.filterByClassNameEquals(currentTab));
            mLastFilterExpression = ScarpedApp.getInstance().getFilterExpression();
        }
        updateFilterExpression();
        // Set after updateFilterExpression has stored its filter, so sortByExpression sees an
        // unchanged filter, does not flip, and sorts ascending.
        mSortAscending = true; // reset ordering state for a new list
        if (mLastSortExpression == sortExpression.None) {
            sortByExpression(mDefaultSortExpression);
        } else {
            sortByExpression(mLastSortExpression);
        }

        // Only tabs of the FragmentTabHost are listed in mTabList; button tabs give -1 here and
        // leave the centering listener unchanged.
        int newActive = mTabList.indexOf(currentTab);
        if (newActive >= 0) {
            this.mHSVLayoutListener.tabCount = mTabList.size();
            this.mHSVLayoutListener.selectedIndex = newActive;
        }

        // Marks only the button whose String tag equals der_id as selected.
        if (vgTabButtons != null)
            for (int i = 0; i < vgTabButtons.getChildCount(); ++i) {
                View c = vgTabButtons.getChildAt(i);
                Object o = c.getTag();
                if (o instanceof String) // make sure to ignore the "settings" dialog button
                    c.setSelected(((String) o).equals(der_id));
            }

        adjustActionBar();
    }

    /**
     * With several classes the subtitle names the current class; otherwise it names the category,
     * using the plain translation key when the category translation returns the name unchanged.
     */
    @Override
    protected void adjustActionBar() {
        // set the Actionbar title and subtitles accordingly
        if (!singleTab && mClasses.size() > 1) {
            subtitle = mShapeDB.translateClassName(currentTab);
        } else {
            subtitle = mShapeDB.translateSearchCategoryName(mCategory);
            if (subtitle != null && subtitle.equals(mCategory))
                subtitle = CommonUtils.translateString(mCategory);
        }

        // For slopes, lifts and huts the current region name is put in front of the subtitle when
        // a valid region is set.
        if (Config.SKIAMADE &&
                (mCategory.equals("slopes") || mCategory.equals("lifts") || mCategory.equals("huts"))) {
            if (Utils.isCurrentRegionValid()) {
                subtitle = Utils.getCurrentRegionDisplayName() + " " + subtitle;
            }
            if (mCategory.equals("slopes") || mCategory.equals("lifts")) {
                Date openStatusDate = mShapeDB.getOpenStatusDate();
                // Dates at or below 100 ms after the epoch count as unset, so no last-update line
                // is shown.
                if (openStatusDate != null && openStatusDate.getTime() > 100) {
                    subsubtitle = String.format(CommonUtils.translateString("last_update_format"), SkiAmadeUtils.getFormatedDateTime(openStatusDate));
                }
            }
        }

        super.adjustActionBar();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // now that the activity is ready and all components are initialized, it is time to show the disclaimer
        ScarpedApp.showDisclaimerIfNotAlreadyShown(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // removeOnGlobalLayoutListener exists only from API level 16, hence the version check.
        if (ScarpedApp.AndroidAPILevel() >= 16) {
            if (tabHost != null)
                tabHost.getTabWidget().getViewTreeObserver().removeOnGlobalLayoutListener(mHSVLayoutListener);
        }
    }

    /**
     * byDistance needs the user position; byOrder and byAscent have no button and are reached only
     * through sortByOrder and sortByAscent.
     */
    private enum sortExpression {
        None,
        byName,
        byDifficulty,
        byDistance,
        byDuration,
        byLength,
        byOrder,
        byAscent
    }

    /**
     * Sorts by s and flips mSortAscending afterwards, so repeated calls with the same expression
     * and filter alternate the order. Calling with None does nothing, and byDistance without a
     * user position shows a toast and returns before any state changes or the dialog closes.
     */
    private void sortByExpression(sortExpression s) {
        if (s == sortExpression.None)
            return;
        // A changed filter undoes the flip from the last sort, so the new list keeps the last
        // direction. Example: name ascending leaves false, then a new search filter flips it back
        // to true and the list stays ascending.
        if (mLastFilterExpression != scarpedApp.getFilterExpression())
            mSortAscending = !mSortAscending;

        // A new attribute always starts ascending, whatever the earlier flips left.
        if (mLastSortExpression != s) {  //if now sorting by other attribute it always begins with ascending order
            mSortAscending = true;
        }

        if (s == sortExpression.byName) {
            sortShapes(mShapeDB.orderByName(mSortAscending));
        }
        else if (s == sortExpression.byOrder) {
            sortShapes(mShapeDB.orderByOrderAttribute(mSortAscending));
        } else if (s == sortExpression.byDifficulty) {
            sortShapes(mShapeDB.orderByDifficulty(mSortAscending));
        } else if (s == sortExpression.byLength) {
            sortShapes(mShapeDB.orderByLength(mSortAscending));
        } else if (s == sortExpression.byDuration) {
            sortShapes(mShapeDB.orderByDuration(mSortAscending));
        } else if (s == sortExpression.byDistance) {
            Location userLoc = ScarpedApp.getInstance().getUserPosition();
            if (userLoc == null) {
                CommonUtils.showStyledToast(CommonUtils.translateString("noUserPosition"), Toast.LENGTH_LONG);
                return;
            } else {
                sortShapes(mShapeDB.orderByDistance(new GeodCoordDouble(userLoc.getLatitude(), userLoc.getLongitude()), userLoc.getAltitude(),
                        mSortAscending));
            }
        } else if (s == sortExpression.byAscent) {
            sortShapes(mShapeDB.orderByAscent(mSortAscending));
        }

        // Clears the bold label of the previous expression, then marks the new one; the boolean
        // passed in has no effect on the label text.
        updateSortButton(mLastSortExpression, true, false);
        mLastSortExpression = s;
        updateSortButton(mLastSortExpression, !mSortAscending, true);
        // Recorded so the next call can tell whether the filter changed in between.
        mLastFilterExpression = scarpedApp.getFilterExpression();
        // Prepares the opposite direction for a repeated request on the same filter.
        mSortAscending = !mSortAscending;

        actionCloseSortByDialog(null);
    }

    /**
     * These public handlers take a View so they can serve as click handlers; a repeated tap on the
     * same option reverses the order. Only name, difficulty, distance and length also update the
     * sort label.
     */
    public void sortByName(View v) {
        Utils.setTextWithNullCheck(tvSortBy, CommonUtils.translateString("sort_by_name"));

        sortByExpression(sortExpression.byName);
        actionCloseListSettingsDialog(v);
    }

    public void sortByDifficulty(View v) {
        Utils.setTextWithNullCheck(tvSortBy, CommonUtils.translateString("sort_by_difficulty"));

        sortByExpression(sortExpression.byDifficulty);
        actionCloseListSettingsDialog(v);
    }

    public void sortByDistance(View v) {
        Utils.setTextWithNullCheck(tvSortBy, CommonUtils.translateString("sort_by_distance"));

        sortByExpression(sortExpression.byDistance);
        actionCloseListSettingsDialog(v);
    }

    public void sortByLength(View v) {
        Utils.setTextWithNullCheck(tvSortBy, CommonUtils.translateString("sort_by_length"));

        sortByExpression(sortExpression.byLength);
        actionCloseListSettingsDialog(v);
    }

    public void sortByDuration(View v) {
        sortByExpression(sortExpression.byDuration);
        actionCloseListSettingsDialog(v);
    }

    public void sortByOrder(View v) {
        sortByExpression(sortExpression.byOrder);
        actionCloseListSettingsDialog(v);

    }

    public void sortByAscent(View v) {
        sortByExpression(sortExpression.byAscent);
        actionCloseListSettingsDialog(v);
    }

    /**
     * Returns the translated label for the five button expressions and an empty string for None,
     * byOrder and byAscent.
     */
    private String getSortButtonMainText(sortExpression sortExpression) {
        if (sortExpression == sortExpression.byName)
            return CommonUtils.translateString("sort_by_name");
        else if (sortExpression == sortExpression.byDifficulty)
            return CommonUtils.translateString("sort_by_difficulty");
        else if (sortExpression == sortExpression.byDistance)
            return CommonUtils.translateString("sort_by_distance");
        else if (sortExpression == sortExpression.byLength)
            return CommonUtils.translateString("sort_by_length");
        else if (sortExpression == sortExpression.byDuration)
            return CommonUtils.translateString("sort_by_duration");
        else
            return "";
    }

    /**
     * Expressions without a button are ignored, so the text goes nowhere for them.
     */
    private void setSortButtonText(sortExpression sortExpression, SpannableStringBuilder txt) {
        if (sortExpression == sortExpression.byName)
            mButtonSortByName.setText(txt, TextView.BufferType.SPANNABLE);
        else if (sortExpression == sortExpression.byDifficulty)
            mButtonSortByDiff.setText(txt, TextView.BufferType.SPANNABLE);
        else if (sortExpression == sortExpression.byDistance)
            mButtonSortByDist.setText(txt, TextView.BufferType.SPANNABLE);
        else if (sortExpression == sortExpression.byLength)
            mButtonSortByLength.setText(txt, TextView.BufferType.SPANNABLE);
        else if (sortExpression == sortExpression.byDuration)
            mButtonSortByDuration.setText(txt, TextView.BufferType.SPANNABLE);
    }

    /**
     * The parameter named mSortAscending shadows the field; the label is only the main text, shown
     * bold and in buttonTextSelected color when selected.
     */
    private void updateSortButton(sortExpression sortExpression, boolean mSortAscending, boolean selected) {
        String name = getSortButtonMainText(sortExpression);
        if (mSortAscending)
            CommonUtils.translateString("sort_ascending");
        else
            CommonUtils.translateString("sort_descending");

        // Both spans cover the whole label; for an empty label they cover nothing.
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        if (selected) {
            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.buttonTextSelected)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setSortButtonText(sortExpression, builder);
    }

    /**
     * Queries the ids for the current app filter and expExpression order, hands them to the
     * registered fragment, and shows the sort controls only when there are at least two results.
     */
    private void sortShapes(OrderExpression expOrder) {
        ShapeIDArray a;
        FilterExpression exp_filter = ScarpedApp.getInstance().getFilterExpression();

        // if groupByRegion is true, the ResultList will be sorted by regions instead of inside!
        if (groupByRegion) {
            // In region mode each region is sorted on its own and the regions follow the order
            // from Utils.getSortedRegionIndices.
            a = filterShapesGroupedByRegion(exp_filter, expOrder);
        } else {
            a = mShapeDB.filterShapes(exp_filter, expOrder, 0);
        }
        // Kept even with no fragment registered, because setResultList passes these ids to a
        // fragment that attaches later.
        mResIds = a;
        RMResultList rl = mResultList.get();
        if (rl != null)
            rl.onSorted(mResIds);

        // Sorting one or zero items changes nothing, so the sort menu item and all buttons are
        // hidden then.
        boolean showSortMenuItem = a.size() > 1;
        if (mMenuItemSort != null)
            mMenuItemSort.setVisible(showSortMenuItem);

        // now update the items that are in the sort menu
        if (showSortMenuItem) {
            // Availability is rebuilt on every sort: name depends only on sort_tours_by_name, the
            // other three need a non-empty attribute value on the first result and their resource
            // flag.
            for (int i = 0; i < mAvailability.size(); ++i)
                mAvailability.set(i, false);
            // Only the first result is inspected, so an attribute missing there hides its button
            // even if later shapes have it.
            ShapeObject s = mShapeDB.getShapeObject(a.get(0));
            int sortOptionCount = 0;
            if (getResources().getBoolean(R.bool.sort_tours_by_name)) {
                mAvailability.set(0, true);
                ++sortOptionCount;
            }
            if (!s.getAttributeValue("difficulty").isEmpty() && getResources().getBoolean(R.bool.sort_tours_by_difficulty)) {
                mAvailability.set(1, true);
                ++sortOptionCount;
            }
            if (!s.getAttributeValue("length").isEmpty() && getResources().getBoolean(R.bool.sort_tours_by_length)) {
                mAvailability.set(2, true);
                ++sortOptionCount;
            }
            if (!s.getAttributeValue("duration").isEmpty() && getResources().getBoolean(R.bool.sort_tours_by_duration)) {
                mAvailability.set(3, true);
                ++sortOptionCount;
            }
            // Buttons appear only if at least two options are available. The first visible
            // button's spacer is GONE and later ones are INVISIBLE, so spacing shows only between
            // buttons. With name and length available, name has no spacer, difficulty and duration
            // are hidden, and length keeps its spacer.
            boolean firstIsFound = true;
            for (int i = 0; i < MAX_BUTTON_COUNT; ++i) {
                Button b = mButtons.get(i);
                View vSpace = mVSpaceBeforeButtons.get(i);
                if (mAvailability.get(i) && sortOptionCount > 1) {
                    b.setVisibility(View.VISIBLE);
                    if (vSpace != null) {
                        vSpace.setVisibility(firstIsFound ? View.GONE : View.INVISIBLE);
                        firstIsFound = false;
                    }
                } else {
                    b.setVisibility(View.GONE);
                    if (vSpace != null)
                        vSpace.setVisibility(View.GONE);
                }
            }
        } else {
            // With fewer than two results every sort button and spacer is removed from the layout.
            for (Button b : mButtons)
                b.setVisibility(View.GONE);
            for (View v : mVSpaceBeforeButtons)
                if (v != null)
                    v.setVisibility(View.GONE);
        }
    }

    /**
     * Filters the shape ids by regions and sorts after expOrder (sorting is done in shapedatabaseAPI)
     */
    private ShapeIDArray filterShapesGroupedByRegion(FilterExpression exp_filter, OrderExpression expOrder) {
        // get every shape in the sorted order and sort by region
        ShapeIDArray sorted = new ShapeIDArray();
        // Loops over the regions in this order and appends each region's matches, each already
        // sorted by expOrder. Shapes whose region attribute equals none of these names are not
        // included.
        int[] sortedRegionIndices = Utils.getSortedRegionIndices();

        for (int i = 0; i < sortedRegionIndices.length; ++i) {
            // Joins the region equality filter with the full list filter, so search text and open
            // status still apply per region.
            FilterExpression exp_region = shapeDatabaseAPI.filterByAttributeValueEquals("region", dynamicRegionsAPI.getRegionName(sortedRegionIndices[i]));
            exp_region = exp_region.FilterAnd(exp_filter); // add the search expression and existing filter expression
            ShapeIDArray a2 = shapeDatabaseAPI.filterShapes(exp_region, expOrder, 0);
            // add the shapes in this region to the list
            for (int j = 0; j < a2.size(); ++j) {
                sorted.add(a2.get(j));
            }
        }
        return sorted;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs when the FragmentTabHost selects a tab, including the dummy jump from onResume. It
     * records the class, rebuilds the filter, which sorts when it changed, and then sorts again
     * ascending.
     */
    @Override
    public void onTabChanged(String currentTab) {
        // Qualified because the parameter has the same name as the static field.
        RMResultListHost.currentTab = currentTab;
        // to keep the state of the current tab, I ammend the bundle here
        getIntent().putExtra("ACTIVE_CLASS", currentTab);

        // The new class gives a new filter object, so this call sorts with the last expression if
        // one is set, and records the filter.
        updateFilterExpression();
        // With the filter just recorded, the following sort does not flip, so the tab opens
        // ascending.
        mSortAscending = true; // reset ordering state for a new list
        if (mLastSortExpression == sortExpression.None) {
            sortByExpression(mDefaultSortExpression);
        } else {
            sortByExpression(mLastSortExpression);
        }

        // Tab host positions come as class names; looking them up in mTabList gives the index
        // without the dummy for centering.
        int newActive = mTabList.indexOf(currentTab);
        if (newActive >= 0) {
            this.mHSVLayoutListener.tabCount = mTabList.size();
            this.mHSVLayoutListener.selectedIndex = newActive;
        }
        adjustActionBar();
    }

    // scrolls the tab bar so that the selected tab is centered
    private class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Written by onResume and the tab handlers before layout; the defaults center the first of
         * one tab.
         */
        public int tabCount = 1;
        public int selectedIndex = 0;

        @Override
        public void onGlobalLayout() {
            if (RMResultListHost.this.mHSVTabs != null) {
                // Assumes equal tab widths. Example: widget width 1000, 4 tabs, selected 2, scroll
                // view width 400 gives 250 * 2.5 - 200 = 425. The width is divided as integers
                // before the 0.5 offset applies.
                RMResultListHost.this.mHSVTabs.scrollTo((int) ((tabHost.getTabWidget().getWidth() / tabCount * (selectedIndex + 0.5)) - RMResultListHost.this.mHSVTabs.getWidth() / 2.0), 0);
            }
        }
    }

    /* always a good idea to add a context as reference to fragment:
    *  especilly if the layout implicitly defines the activity this
    *  fragment is going to be bound to.
    */
    public void setResultList(RMResultList fragment) {

        // A fragment that attaches after sorting gets the category, subcategory, class and latest
        // ids at once.
        if (fragment != null) {
            fragment.setCategory(mCategory);
            fragment.setSubCategory(mSubCategory);
            fragment.setShapeClass(currentTab);
            fragment.onSorted(mResIds);
        }

        // Held weakly, so the host never keeps a discarded fragment alive; callers check the
        // reference before use.
        mResultList = new WeakReference<RMResultList>(fragment);
    }

    public void actionTextView(View v) {
        final TextView tv = (TextView) v;
        String str = tv.getText().toString();
        // Only text starting with "http" is opened, through ACTION_VIEW with the text as URI;
        // other text does nothing.
        if (str.startsWith("http")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            startActivity(i);
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Builds a popup with one entry per available sort option, using the button's current
        // label and its view id, and a tap on an entry clicks that button.
        if (itemId == R.id.sort_dropdown) {
            View v = findViewById(R.id.sort_dropdown);

            android.widget.PopupMenu tmp_popup = new android.widget.PopupMenu(this, v);
            for (int i = 0; i < mAvailability.size(); ++i) {
                if (mAvailability.get(i)) {
                    int mapped_id = 0;
                    // Reverse lookup in mActionToButtonIndex from slot to view id; distance is
                    // mapped to -1 and never matches a slot.
                    for (Map.Entry<Integer, Integer> entry : mActionToButtonIndex.entrySet()) {
                        if (entry.getValue().equals(i))
                            mapped_id = entry.getKey();
                    }
                    // Zero stands for no matching view id, and such an entry is left out.
                    if (mapped_id != 0)
                        tmp_popup.getMenu().add(0, mapped_id, 0, mButtons.get(i).getText());
                }
            }

            tmp_popup.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Maps the entry id back to a slot; -1 or an unknown id returns false.
                    Integer idx = mActionToButtonIndex.get(item.getItemId());
                    if (idx != null && idx >= 0) {
                        return mButtons.get(idx).callOnClick();
                    }
                    return false;
                }
            });

            tmp_popup.show();
        }
        // Reached for every item, including sort_dropdown after the popup is shown.
        return super.onMenuItemClick(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int itemId = item.getItemId();
        // The sort_dropdown action item opens the same popup as the menu click path.
        if (itemId == R.id.sort_dropdown) {
            return onMenuItemClick(item);
        }

        return super.onOptionsItemSelected(item);
    }

    // ----------------------------------------
    // Fragment lifecycle
    // ----------------------------------------

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        // Save the current tab in case we need to recreate the fragment
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        // Stored under CURRENT_TAB_STATE, which onRestoreInstanceState reads back.
        savedInstanceState.putString("CURRENT_TAB_STATE", currentTab);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Goes through onTabChanged, so restoring also re-filters and re-sorts for that class; a
        // missing key gives an empty class name.
        onTabChanged(savedInstanceState.getString("CURRENT_TAB_STATE", ""));
    }

    public void actionCloseOnItemClickDialog(View v) {
        Utils.setVisibilityWithNullCheck(llDialogOnItemClick, View.GONE);
    }

    /**
     * Shows the item overlay and binds the fly-to button to obj on every call, so it always acts
     * on the latest item.
     */
    public void actionShowOnItemClickDialog(RMBaseObject obj) {
        Utils.setVisibilityWithNullCheck(llDialogOnItemClick, View.VISIBLE);

        // The fly-to action does nothing once the fragment is gone, because of the weak reference.
        Utils.setOnClickListenerWithNullCheck(btnFlyTo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RMResultList list = mResultList.get();
                if (list != null) {
                    list.flyToObject(obj);
                }
            }
        });
    }

    public void actionShowSortByDialog(View v) {
        Utils.setVisibilityWithNullCheck(llDialogSortBy, View.VISIBLE);
    }

    public void actionCloseSortByDialog(View v) {
        Utils.setVisibilityWithNullCheck(llDialogSortBy, View.GONE);
    }

    public void updateFilterExpression(View v) {
        updateFilterExpression();
    }

    /**
     * Composes the list filter from category, open-only switch, search text, current region,
     * subcategory and current class. When the result is a new object it becomes the app filter and
     * is sorted by the last expression.
     */
    private void updateFilterExpression() {
        // No category yet, as before the first onResume, means nothing to filter.
        if (mCategory == null)
            return;
        FilterExpression f;
        f = Utils.createFilterExpressionForCategory(mCategory);

        // Open status is matched with the value 1.
        if (switchShowOnlyOpen != null && switchShowOnlyOpen.isChecked())
            f = f.FilterAnd(mShapeDB.filterByOpenStatus((short) 1));

        // Empty search text adds no text filter.
        if (appCompactEditTextSearch != null && !appCompactEditTextSearch.getText().toString().isEmpty())
            f = f.FilterAnd(mShapeDB.filterByFreeformText(appCompactEditTextSearch.getText().toString()));

        if (Config.SKIAMADE &&
                Utils.isCurrentRegionValid()) {
            // && binds tighter than ||, so this is true for slopes and lifts whatever the switch
            // says, and for huts only when the switch is checked.
            boolean current_region = mCategory.equals("slopes") || mCategory.equals("lifts") || mCategory.equals("huts") && mSwitchListOnlyCurrentRegion.isChecked();
            if (current_region) {
                f = f.FilterAnd(Utils.createFilterByRegionExpression());
            }
        }
        // set sort by regions
        if (mCategory.equals("themetours") || mCategory.equals("funslopes") || mCategory.equals("snowparks")) {
            // Read by sortShapes, so the grouping takes effect with the sort below.
            groupByRegion = true;
        } else {
            groupByRegion = false;
        }

        // A non-empty subcategory must equal the shape's category attribute.
        if (mSubCategory != null && !mSubCategory.isEmpty())
            f = f.FilterAnd(mShapeDB.filterByAttributeValueEquals("category", mSubCategory));

        // The class filter applies only when more than one class shares the category and it is not
        // single-tab mode.
        if (!singleTab && mClasses.size() > 1)
            f = f.FilterAnd(mShapeDB.filterByClassNameEquals(currentTab));

        // set new filter expression in applogic if it has changed
        if (f != null && f != mLastFilterExpression) {
            // The comparison is by reference, so a newly built expression counts as changed even
            // when its content matches the last one.
            sortExpression expression;
            if (mLastSortExpression == null)
                expression = mDefaultSortExpression;
            else
                expression = mLastSortExpression;
            // Set before sorting because sortShapes queries the app-wide filter.
            ScarpedApp.getInstance().setFilterExpression(f);
            sortByExpression(expression);
            // Recorded here as well, because sortByExpression stores it only when it gets through
            // to sorting.
            mLastFilterExpression = f;
        }
    }

    /**
     * Inflates list_settings_fragment into a new dialog on every call and keeps only the newest in
     * listSettingsDialog for the sort handlers to dismiss.
     */
    public void actionOpenListSettingsDialog(View v) {
        Builder builder = new Builder(this);
        RMLayoutInflater inflater = RMLayoutInflater.from(this);
        final View contentView = inflater.inflate(R.layout.list_settings_fragment, null);
        builder.setView(contentView);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mVButtonSettings != null)
                    mVButtonSettings.setSelected(false);
            }
        });
        listSettingsDialog = builder.show();
    }

    /**
     * Called by each sort handler; without an open dialog it does nothing.
     */
    public void actionCloseListSettingsDialog(View v) {
        if (listSettingsDialog != null)
            listSettingsDialog.dismiss();
    }


    // for sorting after click on the button

    public void onSortButtonClicked(View v) {
        // Tapping the already selected button does nothing, so it never reverses the order the way
        // the sortBy handlers do.
        if (v != null && !v.isSelected()) {
            // Without a user position the distance button stays unselected and a message is shown.
            if (v.getId() == R.id.btnSortByDistance && !ScarpedApp.getInstance().hasUserPosition()) {
                CommonUtils.presentMessage("map_pos_notyetfound");
                v.setSelected(false);
                return;
            }

            // Clears both buttons before selecting the tapped one, so exactly one appears
            // selected.
            if (btnSortByName != null)
                btnSortByName.setSelected(false);
            if (btnSortByDistance != null)
                btnSortByDistance.setSelected(false);

            if (v != null)
                v.setSelected(true);

            // With the filter unchanged since the last sort, sortByExpression keeps this value and
            // sorts ascending.
            mSortAscending = true;
            if (v.getId() == R.id.btnSortByName) {
                sortByExpression(sortExpression.byName);
            } else if (v.getId() == R.id.btnSortByDistance) {
                sortByExpression(sortExpression.byDistance);
            }
        }
    }
}

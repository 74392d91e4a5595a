/*
 * Offers four ways to pick a region as tabs: map, GPS position, a list and a search. The map and
 * GPS tabs only launch actions, while the list and search tabs swap a lazily created fragment into
 * the content frame. As the follow-user-position callback, it reselects the tab of the fragment
 * still shown when GPS following fails or ends. onResume does the same when the map or GPS tab is
 * still selected on return.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;

public class RMRegionSelectionOverview extends RMActivityWithTabLayout implements ICallbackFollowUserPos {

    private FrameLayout fragmentContent;
    private Fragment currentFragment;
    private Fragment selectFromListFragment;
    private Fragment searchFragment;

    /**
     * tabIcons and tabTexts are index-aligned, and positions 0 to 3 match the cases of the
     * listener's switch.
     */
    public static final String[] tabIcons = {
            "icon_map.png",
            "icon_position.png",
            "icon_sort_alphabetic.png",
            "icon_search.png"
    };

    public static final String[] tabTexts = {
            "tab_map",
            "tab_position",
            "tab_choose_region",
            "tab_search"
    };


    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.rm_region_selection_overview);

        tabLayout = findViewById(R.id.tabLayout);
        if(tabLayout != null){
            OnTabSelectedListener onTabSelectedListener = new OnTabSelectedListener(){
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    switch(tab.getPosition()) {
                        case 0: // map
                            actionChooseOnMap(null);
                            break;
                        case 1: // gps position
                            actionUseGPSPosition(null);
                            break;
                        case 2: // choose region
                            // Each fragment is created once and reused, so the identity check in
                            // selectFragment can skip a redundant replace.
                            if(selectFromListFragment == null) selectFromListFragment = new RMRegionSelectionFromList();
                            selectFragment(selectFromListFragment);
                            break;
                        case 3: // search
                            if(searchFragment == null) searchFragment = new RMSearchFragment();
                            selectFragment(searchFragment);
                            break;
                    }
                }
            };
            setupTabLayout(tabIcons, tabTexts, onTabSelectedListener);
            //Don't allow to deselect a tab
            isTabDeselectionAllowed = false;

            // Initially we select the region choice fragment as the default option!
            TabLayout.Tab firstTab = tabLayout.getTabAt(2);
            firstTab.select();
        }
    }

    /**
     * Does nothing if the fragment is already shown. The replace is committed without
     * addToBackStack, so back does not return to the previous fragment.
     */
    private void selectFragment(Fragment fragment) {
        if (fragment != currentFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            // Make sure old fragment is not on backstack
            while(fragmentManager.popBackStackImmediate());

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fragmentContent, fragment);

            ft.commit();
            currentFragment = fragment;
        }
    }

    @Override
    public void onResume(){

        // Make sure to switch the tab selection if the user is recreating this view after for example
        // a map-position selection (from the Map view) or a search-result selection afterwards

        super.onResume();
        // Positions 0 and 1 have no content of their own, so the tab of the fragment actually
        // displayed is reselected: the list fragment gives 2, anything else gives 3.
        if(tabLayout.getSelectedTabPosition() < 2) {
            if (currentFragment == selectFromListFragment) {
                TabLayout.Tab tab = tabLayout.getTabAt(2);
                tab.select();
            }else{
                TabLayout.Tab tab = tabLayout.getTabAt(3);
                tab.select();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void adjustActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            getSupportActionBar().setSubtitle(
                    CommonUtils.translateString("ActivityRegionSelection")
            );
        super.adjustActionBar();
    }

    public void actionChooseOnMap(View v) {
        // The map is opened for the "trekking" category, unlike the host screen, which passes its
        // selected tab.
        QuickLinkFactory.showOSMView(this, true, "trekking", true);
    }

    public void actionUseGPSPosition (View v) {
        ScarpedApp.getInstance().toggleUserNavigationMode(this, true);
    }

    @Override
    public void onFollowUserPosFailedUserPosInvalid() {
        // Even with an invalid user position, the tab returns to the shown fragment and
        // goToUserPos is still called.
        selectPreviousTabInTabLayout();
        goToUserPos();
    }

    @Override
    public void onFollowUserPosFailedNoGPS() {
        selectPreviousTabInTabLayout();
        CommonUtils.showStyledToast(this, CommonUtils.translateString("followUserPosNoPosition"), Toast.LENGTH_LONG);
    }

    @Override
    public void onRequestingUserPos() {
    }

    @Override
    public void onFollowUserPosActivated() {
        goToUserPos();
    }

    @Override
    public void onFollowUserPosDeactivated() {
        selectPreviousTabInTabLayout();
    }

    private void selectPreviousTabInTabLayout(){

        // Deselect the GPS tab, to indicate that the user isn't following his position anymore
        if(tabLayout != null) {
            try {
                // Same rule as onResume: the list fragment maps to tab 2, any other fragment to
                // tab 3.
                int prevTabIndex = currentFragment == selectFromListFragment ? 2 : 3;
                TabLayout.Tab previouslySelectedTab = tabLayout.getTabAt(prevTabIndex);
                previouslySelectedTab.select();
            }catch(Exception e){
                // Ignored, e.g. if the tab is missing
            }
        }
    }
}

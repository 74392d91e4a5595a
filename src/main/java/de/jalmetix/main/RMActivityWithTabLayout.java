/*
 * Base activity that fills a TabLayout with icon tabs and shows fragments in a tooltip anchored to
 * a view. setupTabLayout adds tabs built from icon file names and translation keys, attaches the
 * listener and gives each tab a custom view. By default it also appends a 1x1 "fake" tab and
 * selects it, so no real tab looks active. loadFragment replaces any open tooltip and records the
 * fragment for getFragment; removeToolTip hides the drawer frame, dismisses the tooltip and
 * reselects the fake tab. onResume can select a tab given by an intent extra, and disableTab and
 * enableTab grey out a tab and toggle whether it can be tapped.
 */
package de.jalmetix.main;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.fenchtose.tooltip.Tooltip;
import com.google.android.material.tabs.TabLayout;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

public class RMActivityWithTabLayout extends RMActivity implements FragmentRequester, ToolTipController {
    /**
     * Not assigned in this class; it must be set before the three-argument setupTabLayout is
     * called.
     */
    protected TabLayout tabLayout;
    /**
     * Made visible by loadFragment and hidden by removeToolTip; loadFragment expects it to be
     * non-null.
     */
    protected FrameLayout frameLayoutDrawer;
    protected Tooltip tooltip;
    /**
     * Holds the fragment from the last loadFragment call, which may be null.
     */
    protected FragmentRequester fragmentRequester;
    /**
     * When false, tapping the selected tab again leaves its tooltip open.
     */
    protected boolean isTabDeselectionAllowed = true;

    @Override
    public void initialize(final Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
    }

    protected void setupTabLayout(final String[] tabIcons, final String[] tabText, final OnTabSelectedListener onTabSelectedListener) {
        setupTabLayout(tabLayout, tabIcons, tabText, onTabSelectedListener, true);
    }

    /**
     * If the two arrays differ in length, only the shorter count is used and a warning is logged.
     * For example, 4 icons and 3 texts make 3 tabs.
     */
    protected void setupTabLayout(TabLayout tabLayout, final String[] tabIcons, final String[] tabText, final OnTabSelectedListener onTabSelectedListener, boolean shouldHaveFakeTab) {
        int tabsCount = tabIcons.length;
        if (tabIcons.length != tabText.length) {
            tabsCount = Math.min(tabIcons.length, tabText.length);
            Log.w(RMActivityWithTabLayout.class.getSimpleName(), "tabIcons[] has length " + tabIcons.length + " and tabText[] has length " + tabText.length + ", but they should have the same length.");
        }
        // Each entry in tabIcons is a path relative to this images folder.
        final String imagesDir = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/";
        final Resources res = getResources();
        for (int n = 0; n < tabsCount; ++n) {
            // files come from the persistents path, not the APK -> we use ImageLoader
            Bitmap bitmap = CommonUtils.getImageLoader().loadImageSync(imagesDir + tabIcons[n]);
            BitmapDrawable d = new BitmapDrawable(res, bitmap);
            tabLayout.addTab(tabLayout.newTab().setIcon(d).setText(CommonUtils.translateString(tabText[n])));
        }

        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        // Loops over getTabCount, so any tabs already in the layout also get the custom view.
        for (int n = 0; n < tabLayout.getTabCount(); n++) {
            addTabView(tabLayout, n);
        }

        //so nothing highlighted
        if (shouldHaveFakeTab) {
            // Appended after the real tabs; if the layout held no tabs before, its view is child
            // tabsCount of the tab strip. That view is shrunk to 1x1, and if this step throws, the
            // tab is removed again.
            fakeTab = tabLayout.newTab();
            tabLayout.addTab(fakeTab);
            try {
                View dummyV = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tabsCount);
                ViewGroup.LayoutParams dummyLP = new LinearLayout.LayoutParams(1, 1);
                dummyV.setLayoutParams(dummyLP);

            } catch (Exception e) {
                tabLayout.removeTabAt(tabsCount);
            }
        }
        // Selecting the fake tab leaves every real tab unhighlighted at start.
        deselectAllTabs();
    }

    private TabLayout.Tab fakeTab;

    /**
     * Does nothing when no fake tab was created.
     */
    public void deselectAllTabs() {
        if (fakeTab != null) {
            if (!fakeTab.isSelected())
                fakeTab.select();
        }
    }

    private void addTabView(TabLayout tabLayout, int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null)
            tab.setCustomView(R.layout.view_home_tab);
    }

    /**
     * Always dismisses the previous tooltip. A null fragment stops after recording it for
     * getFragment. The ordinal of toolTipPosition is passed as the tooltip's position, so the
     * order of that enum decides placement.
     */
    protected void loadFragment(final Fragment fragment, final View anchor, boolean hasHorizontalPadding, ToolTipPosition toolTipPosition) {
        ViewGroup toolTipContainer = (ViewGroup) findViewById(R.id.content_frame);
        // Dismiss the toolTip in case another is already open ...
        if (tooltip != null) {
            tooltip.dismiss();
            tooltip = null;
        }

        fragmentRequester = new FragmentRequester() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }
        };

        // Fragment can be null, because the container for the fragment is loaded separately into the Tooltip for a better look and
        // feeling. So if the current fragment is empty the tooltip needs to be dismissed.
        if (fragment == null) {
            return;
        }

        View fragmentContainer = RMLayoutInflater.from(this).inflate(R.layout.fragment_layout_container, null, false);
        if(hasHorizontalPadding)
            fragmentContainer.setPadding(40,0,40,0);

        // The tooltip is not cancelable, so it closes through removeToolTip or the next
        // loadFragment.
        tooltip = new Tooltip.Builder(this)
                .anchor(anchor, toolTipPosition.ordinal())
                .content(fragmentContainer)
                .into(toolTipContainer)
                .cancelable(false)
                .withTip(new Tooltip.Tip(40, 40, Color.WHITE))
                .show();

        frameLayoutDrawer.setVisibility(View.VISIBLE);
    }

    /**
     * loadFragment must have run first; before that, fragmentRequester is null.
     */
    @Override
    public Fragment getFragment() {
        return fragmentRequester.getFragment();
    }

    @Override
    public void hideToolTip() {
        removeToolTip();
    }

    /**
     * Reselecting the fake tab afterwards clears the tab highlight.
     */
    public void removeToolTip() {
        if(frameLayoutDrawer!=null) frameLayoutDrawer.setVisibility(View.GONE);
        if (tooltip != null) tooltip.dismiss();
        deselectAllTabs();
    }

    public class OnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        protected OnTabSelectedListener() {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Tapping the active tab again closes its tooltip.
            if (isTabDeselectionAllowed) {
                removeToolTip();
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // -1 means no tab was requested; a missing tab or a missing layout throws, and the
        // exception is ignored.
        int extra = getIntent().getIntExtra("SELECT_TAB_IN_TAB_LAYOUT", -1);
        if (extra >= 0)
            try {
                tabLayout.getTabAt(extra).select();
            } catch (Exception e) {
                // do nothing
            }
    }

    /**
     * Indices at or past the tab count are ignored. Otherwise the custom view is greyed and the
     * tab's view in the strip stops taking clicks.
     */
    public void disableTab(final TabLayout tabLayout, final int index) {
        if (tabLayout == null || index >= tabLayout.getTabCount()) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setBackgroundColor(Color.GRAY);
        }
        LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
        layout.getChildAt(index).setClickable(false);
        layout.getChildAt(index).setEnabled(false);
    }

    /**
     * Undoes disableTab, setting the custom view's background to transparent.
     */
    public void enableTab(final TabLayout tabLayout, final int index) {
        if (tabLayout == null || index >= tabLayout.getTabCount()) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setBackgroundColor(Color.TRANSPARENT);
        }
        LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
        layout.getChildAt(index).setClickable(true);
        layout.getChildAt(index).setEnabled(true);
    }
}

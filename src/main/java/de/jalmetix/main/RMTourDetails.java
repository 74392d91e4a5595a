/*
 * Shows a tour's detail screen as swipeable pages with a matching row of tab icons, built from the
 * "URL" and "SHAPE_ID" intent extras. initialize parses the URL into page names, builds one web
 * page per name plus an elevation chart page, then builds the tabs, which are those pages plus one
 * map tab that has no page. A tab selection moves the pager, and a page swipe selects the matching
 * tab, so both stay in step. Selecting the map tab flies to the shape instead of switching pages,
 * and onResume moves the selection away from that tab again.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class RMTourDetails extends RMActivityWithTabLayout {

    private static final String TAG = RMTourDetails.class.getName();

    /**
     * Page names from parseUrl; setupViewPager and setupTabLayout both read its length, so
     * parseUrl must run before either.
     */
    private String          url;
    private String[]        HTMLs;
    private ViewPager       viewPager;
    /**
     * Passed to the chart page when it is built, so it has to be set before setupViewPager runs.
     */
    private BigInteger      shapeID = PreferenceKeys.InvalidShapeID;
    private int             numTabs = 0;
    private int             chartTabIndex = -1;
    private int             mapTabIndex = -1;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        url = getIntent().getStringExtra("URL");
        parseUrl();

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // If the extra is absent, Bundle.get returns null and replaces the default; the chart
            // fragment treats null like the invalid ID and draws no data.
            shapeID = (BigInteger)extras.get("SHAPE_ID");
        }

        // Set layout file
        setContentView(R.layout.rm_tour_details);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        setupTabLayout();
   }

    /**
     * Adds one page per HTML name plus the chart page: for three names, pages 0 to 2 are web views
     * and page 3 is the chart.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // HTML pages
        for(int i = 0; i < HTMLs.length; i++){
            String page = HTMLs[i];

            // remove extension
            if(page.endsWith(".html")){
                // For example, "p0.html" becomes "p0" before it is looked up with
                // ScarpedApp.getHTMLPage.
                page = page.substring(0, page.length()-".html".length());
            }

            adapter.addFragment(
                    RMWebViewFragment.newInstance(ScarpedApp.getHTMLPage(page)),
                    "");
        }

        // Elevation chart
        adapter.addFragment(new RMTourDetailsFragmentChart(shapeID), "");

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override

            public void onPageSelected(int position) {
                // Page positions never exceed the chart index, but the check also covers a layout
                // without tabs. Selecting only an unselected tab keeps the tab listener from
                // driving the pager back to the same page.
                if(tabLayout != null && tabLayout.getTabCount() > position) {
                    TabLayout.Tab tab = tabLayout.getTabAt(position);
                    if (tab != null && !tab.isSelected()) tabLayout.getTabAt(position).select();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    public void onResume(){
        super.onResume();

        // Select first page (required because we select the map tab at some other place.
        if(tabLayout != null){
            // Selecting tab 0 calls the tab listener, which sets the pager back to page 0. The
            // layout always has at least two tabs, so tab 0 exists.
            if(tabLayout.getSelectedTabPosition() == mapTabIndex){
                tabLayout.getTabAt(0).select();
            }
        }
    }

    /**
     * Turns url into page names. Example: "multipage_3:p##N##.html" gives p0.html, p1.html and
     * p2.html, with ##N## replaced by the zero-based index. Any other non-null url becomes a single
     * entry, and a null url gives no pages.
     */
    private void parseUrl(){


        // substring(10) skips the ten characters of "multipage_". If there is no ':', indexOf
        // gives -1 and substring throws; the exception is logged and numPages stays 0, so HTMLs
        // ends up empty.
        if( url != null && url.startsWith("multipage_")){
            String page = "";
            int numPages = 0;

            try{
                int separatorPosition = url.indexOf(':');

                // Get number of pages
                numPages = Integer.parseInt(url.substring(10, separatorPosition));

                page = url.substring(separatorPosition + 1);

            }
            catch(Exception e){
                Log.e(TAG,e.toString());
            }

            HTMLs = new String[numPages];

            for (int i = 0; i < numPages; i++) {
                HTMLs[i] = page.replace("##N##",Integer.toString(i));
            }
        }
        else{
            HTMLs = url != null ? new String[]{url} : new String[0];
        }
    }

    private void setupTabLayout(){


        tabLayout = (TabLayout) findViewById(de.jalmetix.package_placeholder.R.id.tabLayout);

        if(tabLayout == null){
            return;
        }

        // With three pages: tabs 0 to 2 are web pages, chart is 3, map is 4, five tabs in all.
        numTabs = HTMLs.length + 2; // WebViews + Graph + Map
        chartTabIndex = HTMLs.length;
        mapTabIndex = HTMLs.length + 1;

        String[] imageFileNames = new String[numTabs];
        String[] tooltipTextKeys = new String[numTabs];

        for(int tab = 0; tab < HTMLs.length; tab++){
            // The icon and text key of web tab n are numbered by n, e.g.
            // "icon_tour_details_tab_0.png".
            imageFileNames[tab] = "icon_tour_details_tab_" + tab + ".png";
            tooltipTextKeys[tab] = "tour_details_tab_" + tab;
        }
        // Elevation chart
        imageFileNames[chartTabIndex] = "icon_trackdetails_graph.png";
        tooltipTextKeys[chartTabIndex] = "tour_details_graph";

        // Map
        imageFileNames[mapTabIndex] = "icon_map.png";
        tooltipTextKeys[mapTabIndex] = "tab_map";

        setupTabLayout(imageFileNames, tooltipTextKeys, new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                if(index < HTMLs.length) {
                    viewPager.setCurrentItem(index);
                } else if(index == chartTabIndex) {
                    if(viewPager.getAdapter().getCount() > chartTabIndex){
                        viewPager.setCurrentItem(chartTabIndex);
                    }
                } else if(index == mapTabIndex) {
                    // The pager is not moved, so the page of the previously selected tab stays on
                    // screen.
                    ScarpedApp.flyToShape(thisActivity, shapeID, null);
                }
            }
        });

        // Set before the first selection below, which shows page 0 through the listener.
        isTabDeselectionAllowed = false;
        tabLayout.getTabAt(0).select();
    }

    public BigInteger getShapeID(){
        return shapeID;
    }

    /**
     * Keeps fragments and titles in two parallel lists with the same index. getItem returns the
     * stored instance instead of creating a new one. Every title added in this activity is empty,
     * because tabs show icons.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}

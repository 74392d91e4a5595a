/*
 * Checks text search and category browsing. await, rows, shapes and tap read the lists through
 * their adapters, so the asserts see the current results whether or not rows are laid out. Shape
 * search and POI search fill the same result list with two different item types, and rows reads
 * either. Picking a hit must open the 3D map, and where the hit lies in another region, it must
 * make that region active, which region() reads back from the engine. Category searches open
 * either a result list host with class tabs, sorting and a filter field, or, for a category of one
 * class, the plain search screen.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMResultListHost;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.RMSearch;
import de.jalmetix.main.RMSearchActivity;
import de.jalmetix.main.RMTourDetails;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.utils.POISearcher;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.SearchData;
import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Text search (shape search and POI search, a hit flies there) and categories (result lists, sorting, details). */
@RunWith(FreshProcess.class)
public class SearchTest {

    /** Runs the main looper (and lets the app's background tasks work) until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each round, with at most 500 rounds of one frame plus a 10
        // ms sleep, about five seconds of real time; the final assert fails with "timed out" if it
        // still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void idle(int frames) {
        for (int i = 0; i < frames; i++) shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
    }

    /** The text of each row of the list's adapter. */
    static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            // Shape search rows hold SearchData and POI search rows hold POISearcher.SearchData;
            // any other item type fails the cast.
            names.add(o instanceof SearchData ? ((SearchData) o).getName() : ((POISearcher.SearchData) o).name);
        }
        return names;
    }

    static String region() {
        DynamicRegionsAPI regions = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
        // The internal name ("zugspitze"), not the shown title.
        return regions.getName(regions.getActiveRegion());
    }

    @Test
    public void shapeSearchListsHitsByFirstOccurrenceAndFliesToTheHitInItsRegion() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity search = AppStart.open(root, "search", "");
        ListView list = search.findViewById(R.id.lvSearchResults);
        ((EditText) search.findViewById(R.id.etSearch)).setText("knorr");
        await(() -> list.getAdapter().getCount() == 2);
        // The two hits for "knorr" in the order the adapter lists them.
        assertEquals(List.of("Knorrhütte", "Reintal zur Knorrhütte"), rows(list));

        ((EditText) search.findViewById(R.id.etSearch)).setText("gipfelkreuz");
        await(() -> list.getAdapter().getCount() == 0);
        // The hit info text updates after the list empties, so the test runs a few more frames
        // before reading it.
        idle(10);
        assertEquals("No hits", ((TextView) search.findViewById(R.id.tvSearchHitInfo)).getText().toString());

        // The app starts in the zugspitze region; the pick below lies in berchtesgaden and must
        // switch the region.
        assertEquals("zugspitze", region());
        ((EditText) search.findViewById(R.id.etSearch)).setText("watzmannhaus tour");
        await(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent map = AppStart.awaitNextActivity(Duration.ofSeconds(20));
        assertEquals(RMMapView.class.getName(), map.getComponent().getClassName());
        // The map is opened with the hit's shape id as an extra.
        assertEquals(BigInteger.valueOf(1304), map.getSerializableExtra("SHAPE_ID"));
        assertEquals("berchtesgaden", region());
    }

    @Test
    public void poiSearchAsksTheServerFromThreeLettersOnAndFliesToThePickedPoi() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Bundle extras = new Bundle();
        // With this extra the search link opens the POI search screen, checked by the cast below.
        extras.putBoolean("USE_POI_SEARCHER", true);
        QuickLinkFactory.startActivity(root, "search", null, "", extras);
        RMSearchActivity search = (RMSearchActivity) AppStart.follow(AppStart.awaitNextActivity(Duration.ofSeconds(20))).get();
        ListView list = search.findViewById(R.id.lvSearchResults);
        ((EditText) search.findViewById(R.id.etSearch)).setText("ei");
        // Two letters give no results; "eibsee" below then lists the two matching places.
        await(() -> list.getAdapter().getCount() == 0);
        ((EditText) search.findViewById(R.id.etSearch)).setText("eibsee");
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals(List.of("Webcam Eibsee", "Gasthof am Eibsee"), rows(list));
        shadowOf(list).performItemClick(1);
        Intent map = AppStart.awaitNextActivity(Duration.ofSeconds(20));
        assertEquals(RMMapView.class.getName(), map.getComponent().getClassName());
        // The fly-to target latitude must match the picked place within 1e-4 degrees.
        assertEquals(47.456f, ScarpedApp.getInstance().getFlyToInfo().getTargetPosition().getLat(), 1e-4);
    }

    @Test
    public void theRegionOverviewsSearchAsksThePoiServerAndFliesToThePickInItsRegion() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity overview = AppStart.open(root, "region_selection_overview_activity", "");
        ((TabLayout) overview.findViewById(R.id.tabLayout)).getTabAt(3).select();
        idle(5);
        ListView list = overview.findViewById(R.id.lvSearchResults);
        ((EditText) overview.findViewById(R.id.etSearch)).setText("Watzmann");
        await(() -> rows(list).contains("Watzmannhaus Tour"));
        // The row is found by name, since the POI server can list more hits than this one.
        shadowOf(list).performItemClick(rows(list).indexOf("Watzmannhaus Tour"));
        assertEquals(RMMapView.class.getName(), AppStart.awaitNextActivity(Duration.ofSeconds(20)).getComponent().getClassName());
        assertEquals("berchtesgaden", region());
        // The fly-to target latitude of the picked tour, within 1e-4 degrees.
        assertEquals(47.597f, ScarpedApp.getInstance().getFlyToInfo().getTargetPosition().getLat(), 1e-4);
    }

    /** The shapes an expandable result list shows, group by group. */
    static List<String> shapes(ExpandableListView list) {
        List<String> names = new ArrayList<>();
        // A missing list or adapter gives an empty result, so await can poll before the list
        // exists.
        ExpandableListAdapter a = list == null ? null : list.getExpandableListAdapter();
        // Only children that are RMBaseObject count as shapes; other children are skipped.
        for (int g = 0; a != null && g < a.getGroupCount(); g++)
            for (int c = 0; c < a.getChildrenCount(g); c++)
                if (a.getChild(g, c) instanceof RMBaseObject) names.add(((RMBaseObject) a.getChild(g, c)).getName());
        return names;
    }

    /** Taps the row of the shape with the name. */
    static void tap(ExpandableListView list, String name) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++)
            for (int c = 0; c < a.getChildrenCount(g); c++)
                if (a.getChild(g, c) instanceof RMBaseObject && ((RMBaseObject) a.getChild(g, c)).getName().equals(name)) {
                    // The group is expanded first so the child has a row in the flat list to
                    // click.
                    list.expandGroup(g);
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
        throw new AssertionError(name + " not listed");
    }

    static ExpandableListView resultList(Activity host) {
        // Searching inside realtabcontent finds the list of the tab being shown.
        return host.findViewById(R.id.realtabcontent).findViewById(android.R.id.list);
    }

    @Test
    public void categoryListsATabPerClassSortsItAndOpensTheDetailsOfATour() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity host = AppStart.open(root, "category_search", "tours");
        assertTrue(host instanceof RMResultListHost);
        // The first tab's list loads asynchronously, so the test waits for its three tours.
        await(() -> shapes(resultList(host)).size() == 3);
        assertEquals(List.of("Partnachklamm Runde", "Reintal zur Knorrhütte", "Watzmannhaus Tour"), shapes(resultList(host)));
        // The first click sorts by difficulty, and the second click below gives exactly the
        // reverse order.
        host.findViewById(R.id.button_sort_difficulty).performClick();
        await(() -> shapes(resultList(host)).equals(List.of("Partnachklamm Runde", "Watzmannhaus Tour", "Reintal zur Knorrhütte")));
        host.findViewById(R.id.button_sort_difficulty).performClick();
        await(() -> shapes(resultList(host)).equals(List.of("Reintal zur Knorrhütte", "Watzmannhaus Tour", "Partnachklamm Runde")));

        ViewGroup tabs = host.findViewById(R.id.vg_tab_buttons);
        // Tab buttons are found by their class tag.
        tabs.findViewWithTag("tour_bike").performClick();
        await(() -> shapes(resultList(host)).equals(List.of("Loisachtal Radtour")));
        tap(resultList(host), "Loisachtal Radtour");
        Intent details = AppStart.awaitNextActivity(Duration.ofSeconds(20));
        assertEquals(RMTourDetails.class.getName(), details.getComponent().getClassName());
        // The details get the tour's page file and shape id as extras.
        assertEquals("tour_loisachtal.html", details.getStringExtra("URL"));
        assertEquals(BigInteger.valueOf(1303), details.getSerializableExtra("SHAPE_ID"));
    }

    @Test
    public void theSearchTextOfAResultListStillFiltersAfterATabClick() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity host = AppStart.open(root, "category_search", "tours");
        ViewGroup tabs = host.findViewById(R.id.vg_tab_buttons);
        tabs.findViewWithTag("tour_hiking").performClick();
        await(() -> shapes(resultList(host)).size() == 3);
        ((EditText) host.findViewById(R.id.appCompactEditTextSearch)).setText("ur");
        await(() -> shapes(resultList(host)).equals(List.of("Reintal zur Knorrhütte", "Watzmannhaus Tour")));

        tabs.findViewWithTag("tour_bike").performClick();
        // Switching to another tab and back must keep the filter applied to the list.
        tabs.findViewWithTag("tour_hiking").performClick();
        await(() -> shapes(resultList(host)).equals(List.of("Reintal zur Knorrhütte", "Watzmannhaus Tour")));
    }

    @Test
    public void aCategoryOfOneClassWithOneSearchableAttributeOpensTheSearchInItAndFliesToThePick() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity search = AppStart.open(root, "category_search", "peaks");
        // A category of one class opens the plain search screen instead of a result list host.
        assertTrue(search instanceof RMSearch);
        ListView list = search.findViewById(R.id.lvSearchResults);
        // Read without waiting, so this list must already be filled when the screen is opened, and
        // it must update directly when the text changes.
        assertEquals(List.of("Alpspitze", "Zugspitze"), rows(list));
        ((EditText) search.findViewById(R.id.etSearch)).setText("zug");
        assertEquals(List.of("Zugspitze"), rows(list));
        shadowOf(list).performItemClick(0);
        Intent map = AppStart.awaitNextActivity(Duration.ofSeconds(20));
        assertEquals(RMMapView.class.getName(), map.getComponent().getClassName());
        // The map is opened with the picked peak's shape id.
        assertEquals(BigInteger.valueOf(1101), map.getSerializableExtra("SHAPE_ID"));
    }
}

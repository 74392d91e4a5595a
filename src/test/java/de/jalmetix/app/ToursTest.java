/*
 * Exercises the tour screens opened through the app's links. Tour suggestions are filtered by an
 * activity checkbox and a search text. Tour details are reached from a category search and show a
 * web page, an elevation chart and a map tab. The tour book gates its content behind a login. List
 * reading, tapping and waiting come from SearchTest's helpers. follow waits for the intent of an
 * activity the app started and launches it, so a test can continue in that screen.
 */
package de.jalmetix.app;

import static de.jalmetix.app.SearchTest.await;
import static de.jalmetix.app.SearchTest.resultList;
import static de.jalmetix.app.SearchTest.shapes;
import static de.jalmetix.app.SearchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMMyTourBook;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.RMTourDetails;
import de.jalmetix.main.RMTourSuggestions;
import de.jalmetix.package_placeholder.R;
import java.math.BigInteger;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Tours: tour suggestions with their activity filter, tour details (page, elevation chart, map), the tour book. */
@RunWith(FreshProcess.class)
public class ToursTest {

    static Activity follow() throws Exception {
        // Waits up to 20 seconds for an activity start. It fails with "no activity started" when
        // none arrives, and otherwise launches that activity and returns it once ready.
        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(20));
        assertTrue("no activity started", next != null);
        return AppStart.follow(next).get();
    }

    @Test
    public void tourSuggestionsListTheToursOfTheCheckedActivitiesAndOpenATour() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        RMTourSuggestions tours = (RMTourSuggestions) AppStart.open(root, "tour_suggestions", "");
        // The list fills asynchronously, so the test waits until all four tours are listed before
        // any filter applies.
        await(() -> shapes(resultList(tours)).size() == 4);
        // by group (hiking tours, bike tours), by name within a group
        assertEquals(List.of("Partnachklamm Runde", "Reintal zur Knorrhütte", "Watzmannhaus Tour", "Loisachtal Radtour"), shapes(resultList(tours)));

        ((TabLayout) tours.findViewById(R.id.tabLayout)).getTabAt(1).select();
        SearchTest.idle(5);
        RecyclerView filters = tours.findViewById(R.id.recyclerViewSliderPresentation);
        // On the second tab, child 1 of the filter list is the bike-tour entry. Clicking its
        // checkbox removes the bike tours, leaving three.
        View bike = filters.getChildAt(1);
        assertEquals("Bike tour", ((TextView) bike.findViewById(R.id.appCompatTextViewTitle)).getText().toString());
        bike.findViewById(R.id.appCompatCheckBoxSelect).performClick();
        await(() -> shapes(resultList(tours)).size() == 3);
        assertEquals(List.of("Partnachklamm Runde", "Reintal zur Knorrhütte", "Watzmannhaus Tour"), shapes(resultList(tours)));

        ((EditText) tours.findViewById(R.id.etSearch)).setText("klamm");
        // The search text narrows the list further, on top of the activity filter.
        await(() -> shapes(resultList(tours)).equals(List.of("Partnachklamm Runde")));
    }

    @Test
    public void tourDetailsShowTheTourPageItsElevationProfileAndFlyToItOnTheMapTab() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity host = AppStart.open(root, "category_search", "tours");
        // The tour is tapped only once it appears in the category results, and details opens as a
        // new activity.
        await(() -> shapes(resultList(host)).contains("Reintal zur Knorrhütte"));
        tap(resultList(host), "Reintal zur Knorrhütte");
        RMTourDetails details = (RMTourDetails) follow();
        SearchTest.idle(10);
        WebView page = details.findViewById(R.id.rm_webview);
        // The page tab loads the tour's HTML from the app's persistent files.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/persistents/html/tour_reintal.html"));

        TabLayout tabs = details.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        SearchTest.idle(10);
        // The second tab's chart has one data set. Y holds the elevation in metres and x the
        // distance in km, so entry 3 is the hut at 2051 m.
        LineDataSet profile = (LineDataSet) ((LineChart) details.findViewById(R.id.chart)).getData().getDataSets().get(0);
        assertEquals(4, profile.getEntryCount());
        assertEquals(750f, profile.getEntries().get(0).getY(), 0.01f);
        assertEquals(2051f, profile.getEntries().get(3).getY(), 0.01f);
        // the distance along the tour in km: 10.6 km from the valley to the hut
        assertEquals(10.6f, profile.getEntries().get(3).getX(), 0.05f);

        tabs.getTabAt(2).select();
        // The map tab does not show a map inside details. It starts the map screen with the tour's
        // shape id as a BigInteger extra, and the test only inspects that intent.
        Intent map = AppStart.awaitNextActivity(Duration.ofSeconds(20));
        assertEquals(RMMapView.class.getName(), map.getComponent().getClassName());
        assertEquals(BigInteger.valueOf(1302), map.getSerializableExtra("SHAPE_ID"));
    }

    @Test
    public void tourBookAsksForTheLoginThenShowsTheUserAndOpensTheTours() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        RMMyTourBook book = (RMMyTourBook) AppStart.open(root, "select_tours_type", "");
        // Before login only the login group is visible.
        assertEquals(View.VISIBLE, book.findViewById(R.id.grpLogin).getVisibility());
        ((EditText) book.findViewById(R.id.username)).setText("anna");
        ((EditText) book.findViewById(R.id.password)).setText("bergauf24");
        book.findViewById(R.id.ButtonLogIn).performClick();
        // Login completes asynchronously. The user data group then appears, the login group is
        // gone, and the shown name contains the typed user name capitalised.
        await(() -> book.findViewById(R.id.grpUserData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, book.findViewById(R.id.grpLogin).getVisibility());
        assertTrue(((TextView) book.findViewById(R.id.tvUserName)).getText().toString().contains("Anna"));

        // The handler is called directly with a null view, as a click binding would call it. It
        // must start the tour suggestions screen.
        book.actionTourSuggestions(null);
        assertTrue(follow() instanceof RMTourSuggestions);
    }
}

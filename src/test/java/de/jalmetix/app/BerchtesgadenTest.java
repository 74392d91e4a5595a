package de.jalmetix.app;

import static de.jalmetix.app.PartnersNav.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import de.jalmetix.main.BerchtesgadenEvents;
import de.jalmetix.main.PathConditions;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMWebView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.ScarpedApp;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The Berchtesgaden variant (its flags from the qualifier mcc001-mnc03, in a sandbox of its own: see
 * BergwachtTest): the path conditions and the events calendar the Berchtesgaden server sends.
 */
@RunWith(FreshProcess.class)
@Config(qualifiers = "mcc001-mnc03", instrumentedPackages = "variant.mnc03")
public class BerchtesgadenTest {
    @After
    public void leave() {
        PartnersNav.leave();
    }

    static boolean shown(String category) {
        ShapeLayerAPI layers = ScarpedApp.getInstance().getScarpedApp().getShapeLayerAPI();
        return layers.isRenderingEnabled(layers.listShapeLayerIDsContainingShapeFromCategory(category).get(0));
    }

    /** The conditions worse than green, worst first; a tap shows the path on the map, its paths in their conditions, until switched back. */
    @Test
    public void pathConditionsListTheBadPathsAndATapShowsThemOnTheMap() throws Exception {
        PathConditions conditions = (PathConditions) open(home(), "path_conditions", "");
        ListView list = conditions.findViewById(R.id.list);
        until(() -> list.getAdapter().getCount() == 2);
        View worst = list.getAdapter().getView(0, null, list), next = list.getAdapter().getView(1, null, list);
        assertEquals("Höllental Klettersteig", text(worst, R.id.tvName));
        assertEquals("Rinnkendlsteig", text(next, R.id.tvName));
        assertEquals("Snow fields above 1600 m, crampons needed", text(next, R.id.tvStatus));

        list.performItemClick(next, 1, 1);
        RMMapView map = next(RMMapView.class);
        assertEquals(BigInteger.valueOf(1503), map.getIntent().getSerializableExtra("SHAPE_ID"));
        ShapeDatabaseAPI shapes = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
        assertEquals(ShapeDatabaseAPI.PathRenderStyle.path_condition, shapes.getPathRenderingStyle());
        assertTrue(shown("paths"));
        assertFalse(shown("tours"));
        map.actionPathConditions(null);
        assertEquals(ShapeDatabaseAPI.PathRenderStyle.normal, shapes.getPathRenderingStyle());
        assertTrue(shown("tours"));
    }

    /** The home menu's events tile opens the calendar, which shows a month's event dates; an event opens with its description. */
    @Test
    public void eventsCalendarShowsTheMonthsEventsAndOpensOne() throws Exception {
        PurchaseTest.tile(home(), CommonUtils.translateString("linktype_berchtesgaden_events")).performClick();
        BerchtesgadenEvents calendar = next(BerchtesgadenEvents.class);
        ListView list = calendar.findViewById(R.id.list);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Christkindlmarkt", text(first, R.id.tvTitle));
        assertEquals("16:00", text(first, R.id.tvTimeStart));
        assertEquals("20:00", text(first, R.id.tvTimeEnd));
        list.performItemClick(first, 0, 0);
        assertTrue(next(RMWebView.class).getIntent().getStringExtra("CONTENT").contains("Advent market on the castle square"));
    }

    /** Month by month to the last with events: every date in order; a date without an end shows its start alone. */
    @Test
    public void calendarMonthsHoldEveryDateInOrder() throws Exception {
        BerchtesgadenEvents calendar = (BerchtesgadenEvents) open(home(), "berchtesgaden_events", "");
        ListView list = calendar.findViewById(R.id.list);
        List<String> titles = new ArrayList<>();
        View last = null;
        while (true) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                last = list.getAdapter().getView(i, null, list);
                titles.add(text(last, R.id.tvTitle));
            }
            if (calendar.findViewById(R.id.ibMonthNext).getVisibility() != View.VISIBLE) break;
            calendar.actionNextMonth(null);
        }
        assertEquals(Arrays.asList("Christkindlmarkt", "Christkindlmarkt", "Christkindlmarkt", "Christmas shooting",
                "Königssee ice run", "Königssee ice run", "Watzmann hut opening"), titles);
        assertEquals("09:00", text(last, R.id.tvTimeStart));
        assertEquals(View.INVISIBLE, last.findViewById(R.id.tvTimeEnd).getVisibility());
    }

    /** The calendar's range runs from the first date (today) to the last, which has no end (Watzmann hut opening). */
    @Test
    public void calendarRangeReachesTheLastDateWithoutAnEnd() throws Exception {
        BerchtesgadenEvents calendar = (BerchtesgadenEvents) open(home(), "berchtesgaden_events", "");
        MaterialCalendarView view = calendar.findViewById(R.id.calendar);
        until(() -> view.getMaximumDate() != null);
        assertTrue(view.getMinimumDate() + " .. " + view.getMaximumDate(), view.getMaximumDate().isAfter(view.getMinimumDate()));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.format(new Date()), day.format(view.getMinimumDate().getDate()));
    }
}

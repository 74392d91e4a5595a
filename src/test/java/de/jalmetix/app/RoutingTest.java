/*
 * Checks routing on the 3D map and the topo map, and following a track. On the 3D map, start and
 * end points are typed into fields, chosen from their lists, and the route's distance, shape ids
 * and parts list are asserted. On the topo map, waypoints are set by long press and a balloon
 * button, and the route the routing server returns is checked in the text fields, in the rendered
 * line features and after saving it as a track. Tests start the app with AppStart.start directly
 * and then run the main looper with idle or settle, so the engine's threads can answer before the
 * asserts.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.RoutingServerRequests;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RoutingOverlayHelper;
import de.jalmetix.utils.ScarpedApp;
import java.math.BigInteger;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A route on the 3D map, a route on the topo map, following a track. */
@RunWith(FreshProcess.class)
public class RoutingTest {
    /**
     * Each frame advances the paused main looper by AppStart.FRAME and runs the tasks due by then,
     * without letting real time pass.
     */
    static void idle(int frames) {
        for (int i = 0; i < frames; i++) shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
    }

    /** Lets the engine's threads answer (the routing server answers from one). */
    static void settle() throws InterruptedException {
        // 50 rounds of one frame plus a 10 ms sleep give the engine's threads about half a second
        // of real time; no condition is checked.
        for (int i = 0; i < 50; i++) {
            idle(1);
            Thread.sleep(10);
        }
    }

    /**
     * The cast also covers EditText, which extends TextView, so routing point fields can be read
     * with it.
     */
    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /** Types into a routing point field of the 3D map and picks the first routing point the chooser then lists. */
    static void choose(Activity map, int field, int list, String typed) {
        EditText text = map.findViewById(field);
        // The field gets focus before the text is set, as it would when a user types into it;
        // position 0 of the given list is clicked afterwards.
        text.requestFocus();
        text.setText(typed);
        ((ListView) map.findViewById(list)).performItemClick(null, 0, 0);
        idle(2);
    }

    /** Taps a button that shows with a size, as a user can. */
    static void tapAsDrawn(View button) {
        // Fails the test when the button is hidden or has no laid-out size, instead of clicking a
        // button a user could not reach.
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        button.performClick();
        idle(1);
    }

    /** Sets a waypoint on the topo map as a user does: a long press there, then the balloon's button. */
    static void waypoint(RMTopoMap topo, float lat, float lon, int button) {
        // PointF takes x then y, so the longitude comes first, the reverse of this helper's
        // parameter order.
        topo.onLongClickLocation(new PointF(lon, lat));
        idle(2);
        topo.findViewById(button).performClick();
        idle(2);
    }

    @Test
    public void routeBetweenTwoRoutingPointsOnThe3DMap() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity map = AppStart.open(root, "routing", "");
        idle(20);
        // each routing point is offered once, and typing in one field leaves the other field's list whole
        ListView ends = map.findViewById(R.id.listChoosePointEnd);
        // Collects every offered end point; a HashSet of them is smaller than the list exactly
        // when an item appears twice.
        List<Object> offered = new java.util.ArrayList<>();
        for (int i = 0; i < ends.getAdapter().getCount(); i++) offered.add(ends.getAdapter().getItem(i));
        assertEquals(new java.util.HashSet<>(offered).size(), offered.size());
        choose(map, R.id.SpinnerStart, R.id.listChoosePointStart, "Ski");
        // Typing "Ski" in the start field must leave the end field's list at its full count.
        assertEquals(offered.size(), ends.getAdapter().getCount());
        choose(map, R.id.SpinnerEnd, R.id.listChoosePointEnd, "Bock");
        // The start field now shows the chosen point's full name.
        assertEquals("Skistadion", text(map.getWindow().getDecorView(), R.id.SpinnerStart));
        // Cleared so the next awaited start is the 3D map opened by the routing start.
        shadowOf(map.getApplication()).clearNextStartedActivities();
        map.findViewById(R.id.routingStarten).performClick();
        idle(5);

        // the route runs along the one path between the two points (3.46 km), and the map shows it
        assertEquals("3464", text(map.getWindow().getDecorView(), R.id.tv_total_distance));
        assertEquals("m", text(map.getWindow().getDecorView(), R.id.tv_unit_total_distance));
        // The route uses one shape, with id 1502.
        assertEquals(List.of(BigInteger.valueOf(1502)), ScarpedApp.getRoutingShapeIDs());
        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(5));
        assertEquals(RMMapView.class.getName(), next.getComponent().getClassName());
        // there the list button shows the route's parts with the totals
        Activity routing = AppStart.follow(next).get();
        idle(5);
        // The list button shows the route's parts together with the total distance.
        tapAsDrawn(routing.findViewById(R.id.grpListButton));
        assertTrue(routing.findViewById(R.id.tv_total_distance).isShown());
        assertEquals("3464", text(routing.getWindow().getDecorView(), R.id.tv_total_distance));
        ListView parts = routing.findViewById(R.id.listResult);
        assertTrue(parts.isShown());
        assertEquals(1, parts.getAdapter().getCount());
        // and the map button goes back to the map
        tapAsDrawn(routing.findViewById(R.id.grpMapButton));
        // The map button hides the parts list again.
        assertFalse(parts.isShown());
    }

    @Test
    public void routingPointsNoWayJoinsGiveNoRoute() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity map = AppStart.open(root, "routing", "");
        idle(20);
        choose(map, R.id.SpinnerStart, R.id.listChoosePointStart, "Ski");
        // These two points have no connecting ways, so no route exists.
        choose(map, R.id.SpinnerEnd, R.id.listChoosePointEnd, "Höllental");
        map.findViewById(R.id.routingStarten).performClick();
        idle(5);
        assertEquals(map.getString(R.string.NoRouteFound), ShadowToast.getTextOfLatestToast());
        // No route shapes are kept after the failed search.
        assertTrue(ScarpedApp.getRoutingShapeIDs().isEmpty());
    }

    @Test
    public void routeOverWaypointsOnTheTopoMapIsDrawnAndSavedAsTrack() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        RMTopoMap topo = (RMTopoMap) AppStart.open(root, "osm", "routing");
        idle(20);
        waypoint(topo, 47.4915f, 11.0962f, R.id.grpStartButton);
        // Start and destination set; settle then gives the routing server's thread time to answer.
        waypoint(topo, 47.4500f, 11.0900f, R.id.grpDestButton);
        settle();

        // hiking, fastest: station - Reintal - Bockhütte, 6.05 km and 345 m up
        assertEquals("6.05 km", text(topo.getWindow().getDecorView(), R.id.txtDistance));
        assertEquals("345 m", text(topo.getWindow().getDecorView(), R.id.txtAscent));
        // the map draws the route through its points, in one colour, then in pieces by slope
        RoutingServerRequests.RouteData route = RoutingOverlayHelper.INSTANCE.getRoute(RoutingOverlayHelper.INSTANCE.getRenderingRouteID());
        // A rectangle far larger than the screen catches every rendered feature of the route line
        // layer.
        List<Feature> line = TopoMapTest.map().queryRenderedFeatures(new RectF(-1e6f, -1e6f, 1e6f, 1e6f), "RouteFeaturesLines");
        assertEquals(1, line.size());
        // In one-colour mode the route is a single line with one coordinate per route point.
        assertEquals(route.getPoints().size(), ((LineString) line.get(0).geometry()).coordinates().size());
        ((Spinner) topo.findViewById(R.id.spinner_render_mode)).setSelection(1);
        idle(2);
        assertEquals(route.getSegmentsSlope().size(), TopoMapTest.map().queryRenderedFeatures(new RectF(-1e6f, -1e6f, 1e6f, 1e6f), "RouteFeaturesLines").size());
        topo.findViewById(R.id.btnSaveRoute).performClick();
        idle(2);
        ScarpedApplication engine = ScarpedApp.getInstance().getScarpedApp();
        RoutingServerRequests server = engine.getServerCommunicationAPI().getRoutingServerRequests(engine.getScarpedRendererAPI());
        // The saved route's id maps to a track id, which must no longer be a temporary track; the
        // save button then disappears.
        int track = server.getCorrespondingTrackId(RoutingOverlayHelper.INSTANCE.getRenderingRouteID());
        assertFalse(engine.getTrackManagerAPI().isTemporaryTrack(track));
        assertEquals(View.GONE, topo.findViewById(R.id.btnSaveRoute).getVisibility());
    }

    @Test
    public void waypointsAwayFromAnyWayShowTheNoRouteMessage() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        RMTopoMap topo = (RMTopoMap) AppStart.open(root, "osm", "routing");
        idle(20);
        waypoint(topo, 47.4915f, 11.0962f, R.id.grpStartButton);
        // This destination lies away from any way, so the server finds no route and the app shows
        // a dialog.
        waypoint(topo, 47.3000f, 11.3000f, R.id.grpDestButton);
        settle();
        assertEquals(de.jalmetix.utils.CommonUtils.translateString("routing_failed_no_route_message"),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvMessage));
    }

    /**
     * Builds a GPX 1.1 text with one track of one segment. The points run north from latitude
     * 47.47 in steps of 0.002 along longitude 11.1, with elevation rising 10 m per point from 800;
     * for 5 points the elevations are 800 to 840.
     */
    static String gpx(int points) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?>\n<gpx version=\"1.1\" creator=\"test\"><trk><name>Tour</name><trkseg>");
        for (int i = 0; i < points; i++)
            b.append("<trkpt lat=\"").append(47.47 + i * 0.002).append("\" lon=\"11.1\"><ele>").append(800 + 10 * i).append("</ele></trkpt>");
        return b.append("</trkseg></trk></gpx>").toString();
    }

    @Test
    public void followedTrackIsHighlightedUntilStoppedOnTheMap() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        // Following a track is run as a paying user.
        RegionsTest.pay();
        TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        // importGPXTrack returns a list of track ids; the first one is the imported tour.
        int id = tracks.importGPXTrack(gpx(5)).get(0);
        QuickLinkFactory.showTrackDetails(root, id);
        RMTrackDetailsV2 details = (RMTrackDetailsV2) AppStart.follow(AppStart.awaitNextActivity(Duration.ofSeconds(10))).get();
        idle(5);
        // Follows the track as the details' follow action does.
        details.actionFollow(null);
        idle(2);
        // no position yet: the app asks whether to record; follow without recording
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        idle(10);
        // After the confirm the track is the one followed.
        assertEquals(id, ScarpedApp.getCurrentlyFollowedTrack());

        // The 3D map opened from the details shows the stop button while a track is followed.
        RMMapView map = (RMMapView) AppStart.open(details, "map3d", "");
        idle(5);
        View stop = map.findViewById(R.id.btnStopFollowTour);
        assertEquals(View.VISIBLE, stop.getVisibility());
        stop.performClick();
        // Stopping sets the followed track back to the invalid id and ends following of any track
        // or shape.
        assertEquals(TrackManagerAPI.getInvalidTrackId(), ScarpedApp.getCurrentlyFollowedTrack());
        assertFalse(ScarpedApp.isFollowingTrackOrShape());
    }
}

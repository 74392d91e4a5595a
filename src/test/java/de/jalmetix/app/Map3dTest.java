/*
 * Drives the 3D map screens through the same links the menus use and checks the engine's state
 * through the ScarpedApplication APIs: camera position and height, renderer mode, highlighted
 * shapes and layer flags. The GL thread and the engine's threads run beside Robolectric's paused
 * main looper, so every check that depends on them goes through await, which steps the main looper
 * one frame at a time until a condition holds or ten seconds pass. Screens are reached by
 * capturing the next started intent with started and building it with AppStart.follow through
 * after. Location, rotation sensor and touch input are simulated with shadows and MotionEvents.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import de.jalmetix.main.ActivitySubscriptions;
import de.jalmetix.main.RMLayersActivity;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.main.RMWebView;
import de.jalmetix.main.ShareActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.TerrainCoordinates;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.SearchData;
import java.io.File;
import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** 3D map, panorama and SOS view, shape layers, tapping a POI or track, map screenshot. */
@RunWith(FreshProcess.class)
public class Map3dTest {
    /**
     * Looked up anew on each call, so it always reaches the app instance of the current sandbox.
     */
    private static ScarpedApplication api() {
        return ScarpedApp.getInstance().getScarpedApp();
    }

    /** Runs the main loop until the condition holds; the GL thread and the engine's threads run beside it. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline, since the background threads advance in real time; the condition is
        // checked before the first step, so one already true returns at once.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + what);
            // Each pass advances the main looper by one AppStart.FRAME and sleeps 5 ms so the
            // other threads get to run.
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
            Thread.sleep(5);
        }
    }

    /** Opens a link as the menus do and waits for the map's first frame. */
    private static RMMapView map(Activity from, String link) throws Exception {
        // The cast fails if the link opens anything but a map; waiting for the first frame makes
        // later touches and centre reads hit a rendering surface.
        RMMapView map = (RMMapView) after(() -> QuickLinkFactory.startActivity(from, link, null, "", null));
        await("frame", () -> map.getGLView().getRenderer().isRendering());
        return map;
    }

    /** The map's action item, once its menu is made. */
    private static View item(Activity a, int id) throws InterruptedException {
        ViewGroup items = a.findViewById(R.id.grpActionItems);
        // Action items carry their menu id as a tag and are added after the screen starts, so the
        // lookup waits until the tag is present.
        await("action item", () -> items.findViewWithTag(id) != null);
        return items.findViewWithTag(id);
    }

    /** Does what the user does and returns what the app starts then (screens started before are passed over). */
    private static Intent started(Runnable action) {
        // Each getNextStartedActivity call removes the entry it returns, so looping until null
        // empties the queue and the result belongs to the action.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {}
        action.run();
        // awaitNextActivity allows up to ten seconds for the start to appear.
        return AppStart.awaitNextActivity(Duration.ofSeconds(10));
    }

    private static Activity after(Runnable action) throws Exception {
        // follow builds the started activity from the captured intent and returns its controller;
        // after returns the activity itself.
        return AppStart.follow(started(action)).get();
    }

    private static int fixes;

    /** A GPS fix; each one a minute after the last. */
    private static void fix(double lat, double lon) {
        // Counts fixes so each one is stamped later than the last: the third fix gets now plus 3
        // minutes.
        fixes++;
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis() + fixes * 60_000L);
        // The elapsed-realtime stamp moves by the same minute in nanoseconds (60 000 000 000 per
        // fix), keeping both clocks of a fix in step.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + fixes * 60_000_000_000L);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // One frame of main-loop time delivers the simulated fix to the app's listeners.
        shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The terrain point the map shows in its centre (lat, lon). */
    static double[] centre(RMMapView map) {
        // Asks the engine which terrain point lies under the middle pixel of the GL view; integer
        // halves, so a width of 1081 picks pixel 540.
        TerrainCoordinates c = api().getScarpedRendererAPI().getTerrainCoordinates(map.getGLView().getWidth() / 2, map.getGLView().getHeight() / 2);
        return new double[] {c.getGeodCoord().getLat(), c.getGeodCoord().getLon()};
    }

    private static void assertCentre(double lat, double lon, RMMapView map) {
        // A tolerance of 1e-4 degrees is about 11 m of latitude.
        assertEquals(lat, centre(map)[0], 1e-4);
        assertEquals(lon, centre(map)[1], 1e-4);
    }

    /** One finger down at the first point, moved through the others, and up. */
    static void touch(View v, float... xy) {
        long t = SystemClock.uptimeMillis();
        // xy holds x,y pairs and last indexes the final pair's x: three points (six values) give
        // last 4.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            // The first pair is ACTION_DOWN and later pairs ACTION_MOVE, 20 ms apart because i
            // steps by two; a single pair gives a down and an up at one point, a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xy[i], xy[i + 1], 0));
        }
        // ACTION_UP repeats the final point at xy.length × 10 ms, after the last move: with four
        // values the moves are at 0 and 20 ms and the up at 40 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length * 10, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }

    private static void search(RMMapView map, String text) throws InterruptedException {
        item(map, R.id.map_location_search).performClick();
        ((EditText) map.findViewById(R.id.etSearch)).setText(text);
        ListView results = map.findViewById(R.id.lvSearchResults);
        // Waits until the first result's name starts with the typed text, so no result left from
        // before typing is clicked.
        await("search result", () -> results.getCount() > 0 && ((SearchData) results.getItemAtPosition(0)).getName().startsWith(text));
        results.performItemClick(null, 0, 0);
    }

    /** Taps a button of the latest dialog shown, beside the login prompt that the process's first start may show over it. */
    private static void answer(int button) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the newest dialog, skipping hidden ones and the login prompt; if none
        // qualifies, the index goes below zero and get throws.
        int i = shown.size() - 1;
        while (!shown.get(i).isShowing() || StartTest.loginPrompt(shown.get(i))) i--;
        shown.get(i).findViewById(button).performClick();
    }

    private static TextView balloonTitle(RMMapView map) {
        return map.findViewById(R.id.balloon_item_title);
    }

    // ---- 3D terrain map

    @Test
    public void mapFliesToThePlaceFoundInItsSearch() throws Exception {
        RMMapView map = map(AppStart.start(RMRootView.class), "map");
        search(map, "Knorr");

        // the camera looks at the hut from the fly-to distance, and the hut's balloon shows
        await("balloon", () -> balloonTitle(map).getText().toString().equals("Knorrhütte"));
        NavigationAPI nav = api().getNavigationAPI();
        float[] across = new float[1];
        Location.distanceBetween(nav.getVirtualUserPosition().getLat(), nav.getVirtualUserPosition().getLon(), 47.4085, 11.018, across);
        // Camera-to-hut distance is the hypotenuse of the ground distance and the height
        // difference: 300 m across and 400 m up give 500, within 5 m.
        assertEquals(500, Math.hypot(across[0], nav.getVirtualUserPositionHeight() - 2051), 5);
        // Flying to a search result leaves the 3D renderer on.
        assertFalse(api().getScarpedRendererAPI().is2DMapRenderingEnabled());
    }

    @Test
    public void map2dAndMap3dLinksSwitchTheRenderer() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        // Each link opens a map, and the renderer mode is checked once that map has drawn its
        // first frame.
        map(root, "map2d");
        assertTrue(api().getScarpedRendererAPI().is2DMapRenderingEnabled());
        map(root, "map3d");
        assertFalse(api().getScarpedRendererAPI().is2DMapRenderingEnabled());
    }

    @Test
    public void mapFollowsTheGpsPositionUntilMovedByHand() throws Exception {
        grantLocation();
        RMMapView map = map(AppStart.start(RMRootView.class), "map");
        fix(47.45, 11.0);
        // With a fix known, the follow item switches to following the user, and the next fix
        // recentres the map on it.
        item(map, R.id.user_pos_navigation).performClick();
        assertEquals(NavigationAPI.NavigationMode.FollowUserNavigation, api().getNavigationAPI().getCurrentNavigationMode());
        fix(47.46, 11.01);
        assertCentre(47.46, 11.01, map);

        View gl = map.getGLView();
        // A 60-pixel horizontal drag on the GL view; waiting for the centre's longitude to leave
        // the fix confirms the engine applied it.
        touch(gl, 100, 200, 160, 200);
        await("drag", () -> Math.abs(centre(map)[1] - 11.01) > 1e-4);
        // Moving by hand drops back to default navigation, so the next fix leaves the centre where
        // the drag put it.
        assertEquals(NavigationAPI.NavigationMode.DefaultNavigation, api().getNavigationAPI().getCurrentNavigationMode());
        double[] moved = centre(map);
        fix(47.47, 11.02);
        assertCentre(moved[0], moved[1], map);
    }

    /** A position outside the terrain can't be followed on the 3D map: the topo map shows it. */
    @Test
    public void followingAPositionOutsideTheTerrainOpensTheTopoMap() throws Exception {
        grantLocation();
        RMMapView map = map(AppStart.start(RMRootView.class), "map");
        fix(52.52, 13.40);
        View follow = item(map, R.id.user_pos_navigation);
        assertTrue(after(follow::performClick) instanceof RMTopoMap);
    }

    @Test
    public void leavingTheTopoMapHandsItsCameraToThe3dMap() throws Exception {
        Activity topo = AppStart.open(AppStart.start(RMRootView.class), "osm", "");
        // A latitude of 0 is taken as the topo camera not yet being set.
        await("topo camera", () -> RMTopoManager.Companion.getInstance().getCameraPosition().getLatitude() != 0);
        double lat = RMTopoManager.Companion.getInstance().getCameraPosition().getLatitude();
        double lon = RMTopoManager.Companion.getInstance().getCameraPosition().getLongitude();
        // Opening map3d from the topo screen must centre the 3D map on the topo camera's last
        // position, within 1e-4 degrees.
        RMMapView map = map(topo, "map3d");
        assertCentre(lat, lon, map);
    }

    // ---- virtual panorama, phone as camera, SOS view

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void panoramaStandsTheCameraAtTheUserAndTurnsWithThePhone() throws Exception {
        // a phone with a rotation sensor, found by the app as it starts
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        // The sensor is added before grantLocation first reaches the application, which
        // LazyApplication ON leaves uncreated until then.
        new ShadowSensorManager().addSensor(rotation);
        grantLocation();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        RMMapView map = map(AppStart.start(RMRootView.class), "panorama");
        fix(47.44, 11.03);
        // The positive answer to the position prompt starts the panorama at the GPS fix just
        // given.
        answer(R.id.btnPositive);
        await("panorama", () -> map.findViewById(R.id.btnEndPanorama).getVisibility() == View.VISIBLE);

        // the eye stands on the terrain (1000 m) near the user
        NavigationAPI nav = api().getNavigationAPI();
        float[] across = new float[1];
        Location.distanceBetween(nav.getVirtualUserPosition().getLat(), nav.getVirtualUserPosition().getLon(), 47.44, 11.03, across);
        assertTrue(across[0] <= 100);
        // 1002 is the 1000 m terrain plus 2 m of eye height, within 1 m.
        assertEquals(1002, nav.getVirtualUserPositionHeight(), 1);

        // the phone held upright, its camera looking east: the map looks east at the horizon
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, new float[] {0.5f, -0.5f, -0.5f, 0.5f}).build());
        // Heading and pitch are the engine's angles in radians, checked within 0.15 and 0.05.
        assertEquals(Math.PI / 2, nav.getHeading(), 0.15);
        assertEquals(Math.PI / 2, nav.getPitch(), 0.05);

        map.findViewById(R.id.btnEndPanorama).performClick();
        // Ending the panorama lifts the camera above the eye height it stood at.
        assertTrue(nav.getVirtualUserPositionHeight() > 1002);
    }

    @Test
    public void panoramaTakesAUsablePositionOrOneChosenOnTheMap() throws Exception {
        grantLocation();
        RMMapView map = map(AppStart.start(RMRootView.class), "panorama");
        answer(R.id.btnPositive);
        // With no fix yet, the positive answer is refused with a toast and no panorama starts.
        assertEquals("Your position has not been found yet", ShadowToast.getTextOfLatestToast());

        fix(52.52, 13.40);
        // showPanoramaChoosePosDialog opens the position prompt again for the next case.
        map.showPanoramaChoosePosDialog();
        answer(R.id.btnPositive);
        assertEquals("Your position is outside the map area", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, map.findViewById(R.id.btnEndPanorama).getVisibility());

        map.showPanoramaChoosePosDialog();
        // The negative answer lets the user pick the spot: a crosshair shows and the next tap on
        // the map sets the position.
        answer(R.id.btnNegative);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ivCrosshair).getVisibility());
        // The centre is read before the tap, because the tap at the middle of the view picks about
        // the same terrain point.
        double[] tapped = centre(map);
        touch(map.getGLView(), map.getGLView().getWidth() / 2f, map.getGLView().getHeight() / 2f);
        await("panorama", () -> map.findViewById(R.id.btnEndPanorama).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, map.findViewById(R.id.ivCrosshair).getVisibility());
        float[] across = new float[1];
        Location.distanceBetween(api().getNavigationAPI().getVirtualUserPosition().getLat(), api().getNavigationAPI().getVirtualUserPosition().getLon(), tapped[0], tapped[1], across);
        // The panorama must stand within 100 m of the tapped point.
        assertTrue(across[0] <= 100);
    }

    @Test
    public void sosViewShowsTheUsersCoordinates() throws Exception {
        grantLocation();
        RMMapView map = map(AppStart.start(RMRootView.class), "sos");
        fix(47.46, 11.01);
        TextView coordinates = map.findViewById(R.id.tvSosCoordinates);
        assertEquals(View.VISIBLE, coordinates.getVisibility());
        // Coordinates show as decimal degrees with six places and a hemisphere letter, one per
        // line.
        assertEquals("47.460000' N\n11.010000' E", coordinates.getText().toString());
    }

    // ---- shape layers

    private static int row(ListView list, String name) {
        // Builds each row from the adapter instead of reading list children, so rows that are not
        // laid out are found too; names must match exactly.
        for (int i = 0; i < list.getCount(); i++) {
            if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText().toString().equals(name)) return i;
        }
        throw new AssertionError("no layer " + name);
    }

    private static void click(ListView list, String name) {
        int i = row(list, name);
        // Passes the row's view with its index as both position and id, as a tap on that row
        // would.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    @Test
    public void layersScreenSwitchesALayerOfTheMap() throws Exception {
        Activity layers = AppStart.open(AppStart.start(RMRootView.class), "layers_activity", "");
        assertTrue(layers instanceof RMLayersActivity);
        ListView list = layers.findViewById(R.id.list);
        BigInteger zugspitze = BigInteger.valueOf(1101);
        // The starting state is read first, so the test holds whether peaks start on or off: one
        // click must flip it and the second flip it back.
        boolean shown = api().getScarpedRendererAPI().isShapeRenderableEnabled(zugspitze);
        click(list, "Peaks");
        await("peaks switched", () -> api().getScarpedRendererAPI().isShapeRenderableEnabled(zugspitze) != shown);
        click(list, "Peaks");
        await("peaks switched back", () -> api().getScarpedRendererAPI().isShapeRenderableEnabled(zugspitze) == shown);
    }

    @Test
    public void layerChoiceOfTheMapIsKeptForTheNextMap() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        QuickLinkFactory.startActivity(root, "map3d", "");
        // Started by hand and kept as a controller so the test can pause it; after the pause the
        // choice must be in preferences.
        ActivityController<? extends Activity> first = AppStart.follow(AppStart.awaitNextActivity(Duration.ofSeconds(10)));
        RMMapView map = (RMMapView) first.get();
        ShapeLayerAPI layers = api().getShapeLayerAPI();
        // The finally turns peaks back on in the engine, so a failing check does not leave the
        // layer off for later tests in this process.
        try {
            item(map, R.id.map_pois).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = dialog.findViewById(R.id.list);
            click(list, "Peaks");
            await("peaks off", () -> !layers.isRenderingEnabled("peaks"));
            dialog.findViewById(R.id.ButtonClose).performClick();
            first.pause();
            // Reading with default true passes only if false was stored under IS_LAYER_ENABLED_
            // plus the layer name.
            assertFalse(PreferenceManager.getDefaultSharedPreferences(root).getBoolean("IS_LAYER_ENABLED_peaks", true));

            // the engine starts anew with every layer on; the next map restores the choice
            layers.enableShapeRendering("peaks");
            // Opening a new map must read the stored choice and switch peaks off again.
            map(root, "map3d");
            assertFalse(layers.isRenderingEnabled("peaks"));
        } finally {
            layers.enableShapeRendering("peaks");
        }
    }

    // ---- tapping a POI or track

    @Test
    public void tappingAHutOnTheMapOpensItsDetailsPage() throws Exception {
        RMMapView map = map(AppStart.start(RMRootView.class), "map");
        search(map, "Kärlinger");
        // the map looks at the hut; a tap on it highlights it and shows its balloon
        View gl = map.getGLView(), balloon = map.findViewById(R.id.balloon_main_layout);
        // The search centred the map on the hut, so a tap at the middle of the view hits it.
        touch(gl, gl.getWidth() / 2f, gl.getHeight() / 2f);
        await("balloon", () -> balloon.isShown() && balloonTitle(map).getText().toString().equals("Kärlingerhaus"));
        // The tapped shape must be the first entry of the highlighted list.
        assertEquals(BigInteger.valueOf(1202), api().getScarpedRendererAPI().getHighlightedShapeRenderables().get(0));
        Activity details = after(balloon::performClick);
        assertTrue(details instanceof RMWebView);
        // The details page gets the shape id as a serializable BigInteger extra.
        assertEquals(BigInteger.valueOf(1202), details.getIntent().getSerializableExtra("SHAPE_ID"));
    }

    /** The balloon of a track opens the track's details, of a webcam its picture, of a shape with a link the link. */
    @Test
    public void balloonsOpenWhatTheirObjectOffers() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        // importGPXTrack returns the ids of the imported tracks; this GPX holds one, taken at
        // index 0.
        int track = api().getTrackManagerAPI().importGPXTrack("<gpx><trk><name>Abendrunde</name><trkseg>"
                + "<trkpt lat=\"47.45\" lon=\"11.05\"><ele>900</ele></trkpt><trkpt lat=\"47.46\" lon=\"11.07\"><ele>950</ele></trkpt>"
                + "</trkseg></trk></gpx>").get(0);
        // flyToTrack starts the map itself, so its intent is captured and followed with after.
        RMMapView map = (RMMapView) after(() -> ScarpedApp.getInstance().flyToTrack(root, track, null));
        await("track balloon", () -> balloonTitle(map).getText().toString().equals("Abendrunde"));
        View balloon = map.findViewById(R.id.balloon_main_layout);
        Activity details = after(balloon::performClick);
        assertTrue(details instanceof RMTrackDetailsV2);
        // A default of -1 makes the check fail when the extra is missing.
        assertEquals(track, details.getIntent().getIntExtra("TRACK_ID", -1));

        // The same map is reused for the next two searches; for those balloons only the started
        // intent is checked, without building the target screen.
        search(map, "Webcam Eibsee");
        await("webcam balloon", () -> balloonTitle(map).getText().toString().equals("Webcam Eibsee"));
        assertEquals("http://localhost:8089/webcams/eibsee.jpg", started(balloon::performClick).getStringExtra("URL"));

        search(map, "Gasthof am Eibsee");
        await("link balloon", () -> balloonTitle(map).getText().toString().equals("Gasthof am Eibsee"));
        Intent link = started(balloon::performClick);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("http://localhost:8089/eibsee"), link.getData());
    }

    /** The subscription variant locks the tours: on the unpaid store a tour's balloon opens the offers, not its details. */
    @Test
    @Config(qualifiers = "mcc001-mnc08", instrumentedPackages = "variant.mnc08") // own sandbox: Config's flags are static
    public void aLockedToursBalloonOpensThePurchaseScreen() throws Exception {
        RMMapView map = map(AppStart.start(RMRootView.class), "map");
        search(map, "Partnachklamm");
        await("tour balloon", () -> balloonTitle(map).getText().toString().equals("Partnachklamm Runde"));
        // The method reference binds the balloon view at once; the click must open the
        // subscription offers flagged with FEATURE_NOT_IN_DEMO.
        Activity offers = after(map.findViewById(R.id.balloon_main_layout)::performClick);
        assertTrue(offers instanceof ActivitySubscriptions);
        assertTrue(offers.getIntent().getBooleanExtra("FEATURE_NOT_IN_DEMO", false));
    }

    // ---- map screenshot

    @Test
    public void screenshotOfTheMapIsSharedAsAnImageFile() throws Exception {
        // The share_screenshot link opens the map with its take-screenshot button visible.
        RMMapView map = map(AppStart.start(RMRootView.class), "share_screenshot");
        View take = map.findViewById(R.id.btnTakeScreenshot);
        assertEquals(View.VISIBLE, take.getVisibility());
        ShareActivity share = (ShareActivity) after(take::performClick);

        ArrayList<String> images = share.getIntent().getStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY");
        assertEquals(1, images.size());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image size, without decoding pixels; it must equal the
        // GL view's size, a capture of the whole view.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(images.get(0), size);
        assertEquals(map.getGLView().getWidth(), size.outWidth);
        assertEquals(map.getGLView().getHeight(), size.outHeight);

        share.findViewById(R.id.shareButton).performClick();
        // The share button wraps its send intent in EXTRA_INTENT, as a chooser does, so the
        // streams are read from the wrapped intent.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> streams = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, streams.size());
        // The image is offered as a content URI of the app's own provider authority, and its path
        // ends with the file's name.
        assertEquals("content", streams.get(0).getScheme());
        assertEquals(share.getString(R.string.provider_authority), streams.get(0).getAuthority());
        assertTrue(streams.get(0).getPath().endsWith(new File(images.get(0)).getName()));
    }

    @Test
    public void screenshotOfTheTopoMapIsShared() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity topo = after(() -> QuickLinkFactory.startActivity(root, "share_screenshot_topo_map", null, "", null));
        View take = topo.findViewById(R.id.btnTakeScreenshot);
        assertEquals(View.VISIBLE, take.getVisibility());
        ArrayList<String> images = after(take::performClick).getIntent().getStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY");
        // A non-empty file shows that the topo screenshot was written.
        assertTrue(new File(images.get(0)).length() > 0);
    }
}

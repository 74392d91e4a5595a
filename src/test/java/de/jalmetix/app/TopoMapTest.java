/*
 * Drives the topo map screen under Robolectric, from app start to rendered map. Each test starts
 * the app on a shadow device with fine location granted and a simulated GPS location, then opens
 * the map through a link keyword. It then advances the main looper in frame steps so the map's
 * style, sources and layers settle before assertions read them back from the map. The helpers
 * share the statically held map: they touch geographic points by projecting them to pixels, search
 * view trees for a typed view, and read raster tile URLs out of shadowed sources. The after hook
 * destroys finished activities between tests.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.BalloonOverlayView;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMCustomSelection;
import de.jalmetix.utils.RMCustomSelections;
import de.jalmetix.utils.RMMapboxManager;
import de.jalmetix.utils.RMTopoDownloadsManager;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.stubs.mapbox.ShadowSource;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Topo map, its overlays, offline areas: opened by the app's links, drawn on the Mapbox stand-in. */
@RunWith(FreshProcess.class)
public class TopoMapTest {
    /**
     * Runs after every test, failing ones included, so activities a test finished do not remain
     * when the next test starts.
     */
    @After
    public void leave() {
        AppStart.destroyFinished(true);
    }

    /**
     * Each step advances the main looper's clock by one AppStart.FRAME, running the tasks due in
     * it. The 2 ms of real sleep between steps gives other threads time to run and post back. So
     * idle(150) covers 150 frames of looper time but only about 300 ms of real time.
     */
    static void idle(int frames) throws Exception {
        for (int i = 0; i < frames; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
            Thread.sleep(2);
        }
    }

    /** The app started on a device whose GPS last saw the Zugspitze; then the topo map opened by its link. */
    static Activity openTopoMap(String linkData, Runnable beforeOpening) throws Exception {
        Application app = AppStart.device();
        // Granting fine location before the app starts lets the map's first style load set up the
        // location component without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A fresh GPS location with 5 m accuracy and the current time is simulated before the app
        // starts, so it is already the device's last location when the app asks. The long-tap
        // distance in the first test is measured from here.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(47.4211);
        l.setLongitude(10.9853);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        RMRootView root = AppStart.start(RMRootView.class);
        // The hook runs after the root screen exists but before the map opens, so tracks and
        // images it imports are already stored when the map first builds its layers.
        beforeOpening.run();
        Activity topo = AppStart.open(root, "osm", linkData);
        // 150 frames give the style load and the overlay rendering time to finish before callers
        // assert on the map.
        idle(150);
        return topo;
    }

    /** A GPX track of 6 points going north from 47.5 N 11 E, 0.001 degrees a minute. */
    static String gpx() {
        // Point i lies at latitude 47.5 + 0.001 * i on longitude 11.0 with elevation 1000 + 10 *
        // i. For example, i = 5 gives 47.505 and 1050, the last point the first test checks. The
        // minute is the single digit i written after "10:0", so the times stay valid only while i
        // is below 10.
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?>\n<gpx version=\"1.1\"><trk><name>Gipfel</name><trkseg>");
        for (int i = 0; i < 6; i++) {
            b.append("<trkpt lat=\"").append(47.5 + i * 0.001).append("\" lon=\"11.0\"><ele>").append(1000 + 10 * i)
                    .append("</ele><time>2024-06-01T10:0").append(i).append(":00Z</time></trkpt>");
        }
        return b.append("</trkseg></trk></gpx>").toString();
    }

    static MapboxMap map() {
        // The map is held by the manager's companion object, so helpers reach it without a
        // reference to the activity.
        return RMMapboxManager.Companion.getMapviewMap();
    }

    /**
     * Converts the point to the map view's pixel position using the current camera, sends DOWN
     * there, then idles holdMs / 16 + 1 frames before sending UP at the same pixel. A hold of 0
     * still idles 1 frame and gives a short tap. A hold of 800 idles 51 frames, which the tests
     * use as a long press. The final 60 frames let the app react.
     */
    static void touch(LatLng at, long holdMs) throws Exception {
        MapView v = RMMapboxManager.Companion.getMapView();
        PointF p = map().getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        idle((int) (holdMs / 16) + 1);
        // The UP keeps the DOWN's start time and takes the current uptime as its event time, so
        // the gesture lasts as long as the frames idled in between.
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle(60);
    }

    /**
     * Searches depth first in child index order, checking the root itself first. Returns the first
     * view that is an instance of cls, or null when the tree has none.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void topoMapDrawsTheEnginesStyleTracksAndShapesAndAnswersTaps() throws Exception {
        // The lambda can only capture effectively final locals, so one-element arrays carry the
        // imported track id and the photo file back out of it.
        int[] track = new int[1];
        File[] photo = new File[1];
        Activity topo = openTopoMap("", () -> {
            TrackManagerAPI tm = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
            // The import returns a list of ids. The single track in this GPX is element 0, and its
            // id forms the name of the track's line layer.
            track[0] = tm.importGPXTrack(gpx()).get(0);
            photo[0] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(photo[0])) {
                // An 8x8 PNG in the cache directory is attached to the track as a photo at a
                // coordinate near the track.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            tm.addImage(track[0], photo[0].getPath(), new GeodCoordHFloat(47.44f, 10.99f, 1500f));
        });

        // the summer style of the engine's tile server
        assertEquals("http://localhost:8089/styles/summer.json", map().getStyle().getUri());
        // the imported track: a line through its points, its photo a marker
        RectF all = new RectF(-1e6f, -1e6f, 1e6f, 1e6f);
        // The huge rectangle makes the query cover every rendered feature. The test waits until
        // both the track's line layer and the image layer have features, because they render
        // asynchronously.
        Map3dTest.await("track and photo", () -> !map().queryRenderedFeatures(all, "LAYER_TRACK_BASE_" + track[0]).isEmpty()
                && !map().queryRenderedFeatures(all, "LAYER_TRACK_IMAGES").isEmpty());
        List<Feature> line = map().queryRenderedFeatures(all, "LAYER_TRACK_BASE_" + track[0]);
        List<Point> points = ((LineString) line.get(0).geometry()).coordinates();
        // Six line coordinates match the six trkpt entries. The last latitude, 47.5 + 5 * 0.001 =
        // 47.505, shows that point order was kept.
        assertEquals(6, points.size());
        assertEquals(47.505, points.get(5).latitude(), 1e-5);

        // the track's photo opens
        Dialog before = ShadowDialog.getLatestDialog();
        // A short tap on the photo's coordinate. Comparing with the dialog captured before shows
        // that a new dialog opened and the check did not pick up an old one.
        touch(new LatLng(47.44, 10.99), 0);
        Map3dTest.await("photo", () -> ShadowDialog.getLatestDialog() != before);
        Dialog photoDialog = ShadowDialog.getLatestDialog();
        assertTrue(photoDialog.isShowing());
        // The dialog must contain an ImageView somewhere in its window to count as showing the
        // photo.
        assertNotNull(find(photoDialog.getWindow().getDecorView(), ImageView.class));
        photoDialog.dismiss();

        // a long tap tells how far it is from the user (on the Zugspitze) to the Alpspitze
        touch(new LatLng(47.4106, 11.0553), 800);
        assertEquals("5.4 km from here", ShadowToast.getTextOfLatestToast());

        // a tap on a shape of the engine's layers shows its balloon, the map centred on it at the same zoom
        double zoom = map().getCameraPosition().zoom;
        // A short tap at the same point. The zoom read just before must be unchanged to 1e-6, so
        // the camera only moved its centre.
        touch(new LatLng(47.4106, 11.0553), 0);
        assertEquals(zoom, map().getCameraPosition().zoom, 1e-6);
        // The balloon is looked up in the activity's own decor view, not in a dialog window.
        BalloonOverlayView balloon = find(topo.getWindow().getDecorView(), BalloonOverlayView.class);
        assertTrue(balloon.isShown());
        assertEquals("Alpspitze", ((TextView) balloon.findViewById(R.id.balloon_item_title)).getText().toString());
    }

    /** Two GPX imports and no recorded track: the layer list offers the GPX row only. */
    @Test
    public void layerListOffersNoOwnTracksRowForGpxImportsOnly() throws Exception {
        // The two imports differ only in longitude, giving two separate tracks. Neither is a
        // recorded track.
        Activity topo = openTopoMap("", () -> {
            TrackManagerAPI tm = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
            tm.importGPXTrack(gpx());
            tm.importGPXTrack(gpx().replace("lon=\"11.0\"", "lon=\"11.1\""));
        });
        ((RMTopoMap) topo).showShapeLayersSelectionDialog();
        idle(5);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        // Each row is built by asking the adapter for its view directly instead of reading the
        // list's children, so rows that are not laid out are counted too.
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText().toString());
        }
        // Labels go through the app's own translation, so the checks hold in any active language.
        // The row list is the failure message.
        assertTrue(rows.toString(), rows.contains(CommonUtils.translateString("GPXImport")));
        assertFalse(rows.toString(), rows.contains(CommonUtils.translateString("UserTracking")));
    }

    static String[] tiles(String sourceId) {
        // The cast fails if the style's source with that id is not shadowed as a raster source.
        // The returned array holds the tile URL templates the source was built with.
        return ((ShadowSource.Raster) Shadow.extract(map().getStyle().getSource(sourceId))).tiles;
    }

    /** The MetGis link's weather layer: its hour from the time slider, its type from the legend, with the engine's key. */
    @Test
    public void metGisLayerFollowsTheTimeSliderAndTheLegend() throws Exception {
        // The link data selects the weather layer, and no preparation hook is needed.
        Activity topo = openTopoMap("metgis", () -> {});
        // Only %s is a format specifier. The {z}, {x} and {y} placeholders pass through
        // String.format unchanged, as the tile template expects.
        String url = "http://tiles.metgis.com/tiles-demo/tiles.py/%s/{z}/{x}/{y}.png?key=local-metgis-key";
        // At slider position 0 the layer name ends in _1. Position n gives suffix n + 1, so
        // setProgress(4) below leads to _5.
        assertEquals(String.format(url, "tmp2m_1"), tiles("metgis_source")[0]);
        ((SeekBar) topo.findViewById(R.id.seekbar_metgis_layer)).setProgress(4);
        idle(20);
        assertEquals(String.format(url, "tmp2m_5"), tiles("metgis_source")[0]);
        // 12:00 of 3 Feb 2015 and 4 steps of 3 hours
        assertEquals("04.02.2015 - 00:00", ((TextView) topo.findViewById(R.id.metGisDateTimeTextLable)).getText().toString());
        // The legend click changes the layer type but keeps the hour suffix _5. The type spinner
        // moves to position 1 to match.
        topo.findViewById(R.id.imageview_metgis_layer_legend).performClick();
        idle(20);
        assertEquals(String.format(url, "hr_p_5"), tiles("metgis_source")[0]);
        assertEquals(1, ((Spinner) topo.findViewById(R.id.metGisLayerSpinner)).getSelectedItemPosition());
    }

    /** The column (x) and row (y) of a point in the zoom-11 tiles, as real numbers. */
    static double[] tile11(LatLng p) {
        // Web Mercator tile coordinates at zoom 11, which has 2^11 = 2048 tiles per axis. x grows
        // east from longitude -180, and y grows south from the north edge. For example, longitude
        // 0 gives x = 1024 and latitude 0 gives y = 1024.
        double lat = Math.toRadians(p.getLatitude());
        return new double[] {(p.getLongitude() + 180) / 360 * 2048, (1 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / Math.PI) / 2 * 2048};
    }

    @Test
    public void tilesGridDrawsOneCellAZoom11TileAndMarksTheBoughtTile() throws Exception {
        openTopoMap("tiles_grid", () -> {});
        idle(100);
        // One polyline is drawn per grid cell.
        assertEquals(35 * 17, map().getPolylines().size());
        for (Polyline cell : map().getPolylines()) {
            // Points 0 and 2 are opposite corners. The first must sit on whole tile numbers, and
            // the cell must span exactly one tile. x rises by 1 to the east, and y falls by 1 to
            // the north because tile rows count from the north.
            double[] leftBottom = tile11(cell.getPoints().get(0)), rightTop = tile11(cell.getPoints().get(2));
            assertEquals(Math.rint(leftBottom[0]), leftBottom[0], 1e-4);
            assertEquals(Math.rint(leftBottom[1]), leftBottom[1], 1e-4);
            assertEquals(1, rightTop[0] - leftBottom[0], 1e-4);
            assertEquals(-1, rightTop[1] - leftBottom[1], 1e-4);
        }
        // the bought tile 274/180 of zoom 9: its 4 x 4 cells green
        assertEquals(16, map().getPolygons().size());
        // Every point of the green polygons goes into one builder, so its bounds are the union of
        // the 16 cells. Each zoom-9 tile splits into 4 x 4 zoom-11 tiles.
        LatLngBounds.Builder green = new LatLngBounds.Builder();
        for (Polygon cell : map().getPolygons()) {
            assertEquals(Color.GREEN, cell.getFillColor());
            green.includes(cell.getPoints());
        }
        LatLngBounds bought = green.build();
        // Column 274 of 512 gives 274 / 512 * 360 - 180 = 12.65625, and column 275 gives
        // 13.359375. The latitudes are the Mercator inverse of rows 180 and 181.
        assertEquals(12.65625, bought.getLonWest(), 1e-9);
        assertEquals(13.359375, bought.getLonEast(), 1e-9);
        assertEquals(47.040182, bought.getLatNorth(), 1e-6);
        assertEquals(46.558860, bought.getLatSouth(), 1e-6);
    }

    @Test
    public void flightZoneIsTheConvexHullOfTheTappedPoints() throws Exception {
        openTopoMap("select_flight_zone", () -> {});
        // The first three taps are the hull's corners. At latitude 47.43 their triangle spans
        // longitude 10.995 to 11.06, so the fourth tap at 11.01 lies inside it and must not become
        // a corner.
        LatLng[] taps = {new LatLng(47.40, 10.99), new LatLng(47.46, 11.00), new LatLng(47.43, 11.06), new LatLng(47.43, 11.01)};
        for (LatLng p : taps) touch(p, 0);

        RectF all = new RectF(-1e6f, -1e6f, 1e6f, 1e6f);
        // Every tap is drawn as a point, hull corner or not.
        assertEquals(4, map().queryRenderedFeatures(all, "FLIGHT_AREA_SELECTION_POINTS").size());
        // the ring of the outer three, closed; the inner tap is no corner
        List<Point> ring = ((com.mapbox.geojson.Polygon) map().queryRenderedFeatures(all, "FLIGHT_AREA_SELECTION_POLYGON").get(0).geometry()).coordinates().get(0);
        // A closed ring repeats its first position at the end, so three corners give four
        // positions with the first equal to the last.
        assertEquals(4, ring.size());
        assertEquals(ring.get(0), ring.get(3));
        // Each of the first three ring positions must match one of the first three taps to 1e-6
        // degrees. Their order is not checked. The copy into corner exists because the lambda
        // needs an effectively final variable.
        for (int i = 0; i < 3; i++) {
            int corner = i;
            assertTrue(java.util.Arrays.stream(taps, 0, 3).anyMatch(t -> Math.abs(t.getLatitude() - ring.get(corner).latitude()) < 1e-6
                    && Math.abs(t.getLongitude() - ring.get(corner).longitude()) < 1e-6));
        }
    }

    @Test
    public void offlineAreaIsDownloadedToTheChosenZoomAndStoredUnderItsName() throws Exception {
        Activity topo = openTopoMap("", () -> {});
        // The same menu item turns the drawing mode on and off. The second selection sits in
        // finally, so the mode ends even when an assertion fails.
        MenuItem draw = shadowOf(topo).getOptionsMenu().findItem(R.id.custom_selection_download);
        topo.onOptionsItemSelected(draw);
        idle(20);
        try {
            offlineArea(topo);
        } finally {
            // the same item ends the drawing mode, which outlives the map
            topo.onOptionsItemSelected(draw);
            idle(5);
        }
        // Once the mode is off, the save button is no longer shown.
        assertFalse(topo.findViewById(R.id.SaveSelection).isShown());
    }

    private static void offlineArea(Activity topo) throws Exception {
        // The drawn area's rectangle is read before saving: left and right are longitudes, top and
        // bottom are latitudes. It is compared with the stored region's bounds later.
        RectF area = RMTopoManager.Companion.getInstance().getCustomRectF();
        topo.findViewById(R.id.SaveSelection).performClick();
        idle(20);

        // the area's tiles up to zoom 12 (19) and 14 (61), 20000 bytes each
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView size = dialog.findViewById(R.id.topo_coverage_dialog_estimatedsize_value);
        // 19 tiles of 20000 bytes make 380000 bytes, and 380000 / 1024 is about 371.1, shown as
        // 371 KB.
        assertEquals("371 KB", size.getText().toString());
        // without a name the app asks for one and keeps the dialog open to type it
        Dialog shown = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.topo_coverage_dialog_startdownload).performClick();
        idle(2);
        // Starting without a name must leave the dialog open.
        assertTrue(shown.isShowing());
        dialog.findViewById(R.id.topo_custom_selection_name).requestFocus();
        ((TextView) dialog.findViewById(R.id.topo_custom_selection_name)).setText("Wetterstein");
        ((SeekBar) dialog.findViewById(R.id.topo_coverage_dialog_zoomlevel_seekbar)).setProgress(2);
        idle(20);
        // At zoom 14, 61 tiles of 20000 bytes make 1220000 bytes, about 1.16 MB, shown as 1 MB.
        assertEquals("1 MB", size.getText().toString());
        dialog.findViewById(R.id.topo_coverage_dialog_startdownload).performClick();
        idle(20);

        // The region list arrives through a callback, so a one-element array holds the match and
        // two frames pass before it is read. A region counts only when its name, as
        // RMCustomSelections reads it, is the typed name.
        OfflineRegion[] region = new OfflineRegion[1];
        RMTopoDownloadsManager.Companion.getOfflineManager().listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            public void onList(OfflineRegion[] regions) {
                for (OfflineRegion r : regions) if (RMCustomSelections.Companion.getRegionName(r).equals("Wetterstein")) region[0] = r;
            }

            public void onError(String error) {}
        });
        idle(2);
        // The region keeps the map's style URL and the maximum zoom picked by the slider.
        assertEquals("http://localhost:8089/styles/summer.json", region[0].getDefinition().getStyleURL());
        assertEquals(14, region[0].getDefinition().getMaxZoom(), 0);
        LatLngBounds bounds = region[0].getDefinition().getBounds();
        // The rectangle's top and bottom may hold either latitude, so min and max give south and
        // north.
        assertEquals(Math.min(area.top, area.bottom), bounds.getLatSouth(), 1e-5);
        assertEquals(Math.max(area.top, area.bottom), bounds.getLatNorth(), 1e-5);
        assertEquals(area.left, bounds.getLonWest(), 1e-5);
        assertEquals(area.right, bounds.getLonEast(), 1e-5);

        // the selection is kept, downloaded, and read back from the settings
        RMCustomSelections.Companion.restoreFromPrefs();
        RMCustomSelection stored = RMCustomSelections.Companion.getCustomSelection("Wetterstein");
        assertEquals(14, stored.getMaxZoom());
        assertTrue(stored.getDownloadComplete());

        // the area again: at its downloaded zoom there is nothing left to download
        topo.findViewById(R.id.SaveSelection).performClick();
        idle(20);
        // For the same area at its downloaded zoom, the start button is disabled.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.topo_coverage_dialog_startdownload).isEnabled());
    }
}

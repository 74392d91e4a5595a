package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.BalloonOverlayView;
import de.jalmetix.utils.RMMapboxManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.stubs.mapbox.ShadowSource;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J6 topo map, J10 its overlays, J11 offline areas: opened by the app's links, drawn on the Mapbox stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopoMapTest {
    @After
    public void leave() {
        AppStart.destroyFinished(true);
    }

    static void idle(int frames) throws Exception {
        for (int i = 0; i < frames; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
            Thread.sleep(2);
        }
    }

    /** The app started on a device whose GPS last saw the Zugspitze; then the topo map opened by its link. */
    static Activity openTopoMap(String linkData, Runnable beforeOpening) throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = AppStart.device();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(47.4211);
        l.setLongitude(10.9853);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        RMRootView root = AppStart.start(RMRootView.class);
        beforeOpening.run();
        Activity topo = AppStart.open(root, "osm", linkData);
        idle(150);
        return topo;
    }

    /** A GPX track of 6 points going north from 47.5 N 11 E, 0.001 degrees a minute. */
    static String gpx() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?>\n<gpx version=\"1.1\"><trk><name>Gipfel</name><trkseg>");
        for (int i = 0; i < 6; i++) {
            b.append("<trkpt lat=\"").append(47.5 + i * 0.001).append("\" lon=\"11.0\"><ele>").append(1000 + 10 * i)
                    .append("</ele><time>2024-06-01T10:0").append(i).append(":00Z</time></trkpt>");
        }
        return b.append("</trkseg></trk></gpx>").toString();
    }

    static MapboxMap map() {
        return RMMapboxManager.Companion.getMapviewMap();
    }

    static void touch(LatLng at, long holdMs) throws Exception {
        MapView v = RMMapboxManager.Companion.getMapView();
        PointF p = map().getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        idle((int) (holdMs / 16) + 1);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle(60);
    }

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
        int[] track = new int[1];
        File[] photo = new File[1];
        Activity topo = openTopoMap("", () -> {
            TrackManagerAPI tm = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
            track[0] = tm.importGPXTrack(gpx()).get(0);
            photo[0] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(photo[0])) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            tm.addImage(track[0], photo[0].getPath(), new GeodCoordHFloat(47.44f, 10.99f, 1500f));
        });

        // the summer style of the engine's tile server
        assertEquals("http://localhost:8089/styles/summer.json", map().getStyle().getUri());
        // the imported track: a line through its points
        List<Feature> line = map().queryRenderedFeatures(new RectF(-1e6f, -1e6f, 1e6f, 1e6f), "LAYER_TRACK_BASE_" + track[0]);
        List<Point> points = ((LineString) line.get(0).geometry()).coordinates();
        assertEquals(6, points.size());
        assertEquals(47.505, points.get(5).latitude(), 1e-5);

        // the track's photo opens
        Dialog before = ShadowDialog.getLatestDialog();
        touch(new LatLng(47.44, 10.99), 0);
        Dialog photoDialog = ShadowDialog.getLatestDialog();
        assertNotSame(before, photoDialog);
        assertTrue(photoDialog.isShowing());
        assertNotNull(find(photoDialog.getWindow().getDecorView(), ImageView.class));
        photoDialog.dismiss();

        // a long tap tells how far it is from the user (on the Zugspitze) to the Alpspitze
        touch(new LatLng(47.4106, 11.0553), 800);
        assertEquals("5.4 km from here", ShadowToast.getTextOfLatestToast());

        // a tap on a shape of the engine's layers shows its balloon
        touch(new LatLng(47.4106, 11.0553), 0);
        BalloonOverlayView balloon = find(topo.getWindow().getDecorView(), BalloonOverlayView.class);
        assertTrue(balloon.isShown());
        assertEquals("Alpspitze", ((TextView) balloon.findViewById(R.id.balloon_item_title)).getText().toString());
    }

    static String[] tiles(String sourceId) {
        return ((ShadowSource.Raster) Shadow.extract(map().getStyle().getSource(sourceId))).tiles;
    }

    @Test
    public void metGisLayer() throws Exception {
        Activity topo = openTopoMap("metgis", () -> {});
        System.out.println("TOPOCLASS " + topo.getClass());
        System.out.println("TILES " + java.util.Arrays.toString(tiles("metgis_source")));
        SeekBar bar = topo.findViewById(R.id.seekbar_metgis_layer);
        bar.setProgress(4);
        idle(20);
        System.out.println("TILES4 " + java.util.Arrays.toString(tiles("metgis_source")));
        topo.findViewById(R.id.imageview_metgis_layer_legend).performClick();
        idle(20);
        Spinner spinner = topo.findViewById(R.id.metGisLayerSpinner);
        System.out.println("TILESL " + java.util.Arrays.toString(tiles("metgis_source")) + " spinner " + spinner.getSelectedItemPosition() + " " + spinner.getSelectedItem() + " vis " + spinner.isShown());
    }

    @Test
    public void tilesGrid() throws Exception {
        Activity topo = openTopoMap("tiles_grid", () -> {});
        idle(100);
        System.out.println("GRID " + map().getPolylines().size() + " cam " + map().getCameraPosition());
        java.util.TreeSet<Double> lats = new java.util.TreeSet<>(), lons = new java.util.TreeSet<>();
        for (com.mapbox.mapboxsdk.annotations.Polyline pl : map().getPolylines()) { lats.add(pl.getPoints().get(0).getLatitude()); lons.add(pl.getPoints().get(0).getLongitude()); }
        System.out.println("ROWS " + lats.size() + " " + lats + " COLS " + lons.size() + " first " + lons.first() + " polygons " + map().getPolygons().size());
        for (com.mapbox.mapboxsdk.annotations.Polygon pg : map().getPolygons()) System.out.println("PG " + pg.getFillColor() + " " + pg.getPoints().get(0));
    }

    @Test
    public void flightZone() throws Exception {
        Activity topo = openTopoMap("select_flight_zone", () -> {});
        System.out.println("FZSTART draw=" + de.jalmetix.utils.RMTopoManager.Companion.getDrawSelectionEnabled() + " ann=" + map().getAnnotations().size());
        for (LatLng p : new LatLng[] {new LatLng(47.40, 10.99), new LatLng(47.46, 11.00), new LatLng(47.43, 11.06), new LatLng(47.43, 11.01)}) {
            System.out.println("TAPAT " + map().getProjection().toScreenLocation(p) + " cam " + map().getCameraPosition());
            touch(p, 0);
            System.out.println("ZONEP " + map().queryRenderedFeatures(new RectF(-1e6f, -1e6f, 1e6f, 1e6f), "FLIGHT_AREA_SELECTION_POINTS"));
        }
        System.out.println("ZONE " + map().queryRenderedFeatures(new RectF(-1e6f, -1e6f, 1e6f, 1e6f), "FLIGHT_AREA_SELECTION_POLYGON"));
        System.out.println("ZONEP " + map().queryRenderedFeatures(new RectF(-1e6f, -1e6f, 1e6f, 1e6f), "FLIGHT_AREA_SELECTION_POINTS").size());
    }

    @Test
    public void offlineArea() throws Exception {
        Activity topo = openTopoMap("", () -> {});
        android.view.Menu menu = shadowOf(topo).getOptionsMenu();
        System.out.println("MENU " + menu);
        if (menu != null) for (int i = 0; i < menu.size(); i++) System.out.println("ITEM " + menu.getItem(i).getTitle());
        topo.onOptionsItemSelected(menu.findItem(R.id.custom_selection_download));
        idle(20);
        View save = topo.findViewById(R.id.SaveSelection);
        System.out.println("SAVE " + save.isShown() + " rect " + de.jalmetix.utils.RMTopoManager.Companion.getInstance().getCustomRectF());
        save.performClick();
        idle(20);
        Dialog d = ShadowDialog.getLatestDialog();
        View dv = d.getWindow().getDecorView();
        System.out.println("DLG " + d + " " + ((TextView) dv.findViewById(R.id.topo_coverage_dialog_estimatedsize_value)).getText() + " " + ((TextView) dv.findViewById(R.id.topo_coverage_dialog_zoomlevel_seekbar_value)).getText());
        dv.findViewById(R.id.topo_custom_selection_name).requestFocus();
        ((TextView) dv.findViewById(R.id.topo_custom_selection_name)).setText("Wetterstein");
        ((SeekBar) dv.findViewById(R.id.topo_coverage_dialog_zoomlevel_seekbar)).setProgress(2);
        idle(20);
        System.out.println("DLG2 " + ((TextView) dv.findViewById(R.id.topo_coverage_dialog_estimatedsize_value)).getText() + " " + ((TextView) dv.findViewById(R.id.topo_coverage_dialog_zoomlevel_seekbar_value)).getText() + " " + ((TextView) dv.findViewById(R.id.topo_coverage_dialog_resolution_value)).getText());
        dv.findViewById(R.id.topo_coverage_dialog_startdownload).performClick();
        idle(20);
        de.jalmetix.utils.RMCustomSelection sel = de.jalmetix.utils.RMCustomSelections.Companion.getCustomSelection("Wetterstein");
        System.out.println("SEL " + sel + " " + (sel == null ? "" : sel.getMaxZoom() + " " + sel.getDownloadComplete() + " " + sel.getLatLngBounds() + " " + sel.getTotalSize()));
        for (de.jalmetix.utils.RMCustomSelection x : de.jalmetix.utils.RMCustomSelections.Companion.getListOfCustomSelections()) System.out.println("LIST " + x.getSelectionName());
        de.jalmetix.utils.RMTopoDownloadsManager.Companion.getOfflineManager().listOfflineRegions(new com.mapbox.mapboxsdk.offline.OfflineManager.ListOfflineRegionsCallback() {
            public void onList(com.mapbox.mapboxsdk.offline.OfflineRegion[] rs) { for (com.mapbox.mapboxsdk.offline.OfflineRegion r : rs) System.out.println("REGION " + r.getDefinition().getStyleURL() + " " + r.getDefinition().getMaxZoom() + " " + r.getDefinition().getBounds() + " " + new String(r.getMetadata())); }
            public void onError(String e) {}
        });
        topo.onOptionsItemSelected(shadowOf(topo).getOptionsMenu().findItem(R.id.custom_selection_download));
        idle(5);
        System.out.println("AFTER " + save.isShown() + " ann " + map().getAnnotations().size());
    }
}

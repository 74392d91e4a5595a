// Stand-in for Mapbox's native map (NativeMapView, libmapbox-gl): camera, Web-Mercator projection, style, annotations and queries as plain state.
package de.jalmetix.stubs.mapbox;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.BasePointCollection;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Image;
import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.Source;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The map keeps what Mapbox's native map would hold and answers from it; nothing is drawn or fetched.
 * - Style: a style URL is stored, not fetched, so every style loads empty (JSON is kept as text); the style
 *   is reported loaded on the next turn of the main loop, unless another style was set in between.
 *   Sources, layers (in drawing order) and images are those the code adds. As the style lacks the layers of
 *   the URL's style, a layer placed above or below a missing layer goes on top.
 * - Camera: centre, zoom, bearing and pitch, clamped as the native map does. A move without duration
 *   happens at once; an animated one ends after its duration on the main loop (then its callbacks run).
 *   Only the camera for bounds heeds padding.
 * - Projection: Web Mercator with 512-pixel tiles over the view (logical pixels), turned by the bearing;
 *   pitch is kept but not drawn in perspective.
 * - Annotations get ids; taps find markers and shapes whose geometry meets the tapped box.
 * - queryRenderedFeatures tests the features of GeoJSON sources under visible layers against the box
 *   (points of symbol layers by the size of their icon image), with the filters ==, !=, !, all, any, get,
 *   has and literal.
 */
@Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView", isInAndroidSdk = false)
public class ShadowNativeMapView {
    private static final double TILE_SIZE = 512;
    private static final double MAX_LATITUDE = 85.051128779806604;

    @RealObject Object map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int width;
    private int height;

    private double latitude;
    private double longitude;
    private double zoom;
    private double bearing;
    private double pitch;
    private double minZoom = 0;
    private double maxZoom = 25.5;
    private double minPitch = 0;
    private double maxPitch = 60;
    private LatLngBounds targetBounds;
    private Runnable transition;
    private int styleLoads;

    private String styleUrl = "";
    private String styleJson = "";
    private final List<ShadowLayer> layers = new ArrayList<>();
    private final Map<String, ShadowSource> sources = new LinkedHashMap<>();
    private final Map<String, Image> images = new LinkedHashMap<>();

    private final Map<Long, Annotation> annotations = new LinkedHashMap<>();
    private long lastAnnotationId = -1;

    @Implementation
    protected void nativeDestroy() { handler.removeCallbacksAndMessages(null); }

    @Implementation
    protected void nativeResizeView(int viewWidth, int viewHeight) {
        width = viewWidth;
        height = viewHeight;
    }

    // ---- style ----------------------------------------------------------------------------------

    @Implementation
    protected void nativeSetStyleUrl(String url) { loadStyle(url, ""); }

    @Implementation
    protected void nativeSetStyleJson(String json) { loadStyle("", json); }

    private void loadStyle(String url, String json) {
        styleUrl = url;
        styleJson = json;
        layers.clear();
        sources.clear();
        images.clear();
        call("onWillStartLoadingMap");
        int load = ++styleLoads;
        handler.post(() -> {
            if (load == styleLoads && !(boolean) call("isDestroyed")) {
                call("onDidFinishLoadingStyle");
                call("onDidFinishLoadingMap");
            }
        });
    }

    @Implementation
    protected String nativeGetStyleUrl() { return styleUrl; }

    @Implementation
    protected String nativeGetStyleJson() { return styleJson; }

    @Implementation
    protected Layer[] nativeGetLayers() {
        Layer[] result = new Layer[layers.size()];
        for (int i = 0; i < result.length; i++) result[i] = layers.get(i).layer;
        return result;
    }

    @Implementation
    protected Layer nativeGetLayer(String id) {
        int index = indexOfLayer(id);
        return index < 0 ? null : layers.get(index).layer;
    }

    private int indexOfLayer(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).id.equals(id)) return i;
        }
        return -1;
    }

    @Implementation
    protected void nativeAddLayer(long ptr, String before) {
        int index = before == null ? -1 : indexOfLayer(before);
        addLayerAt(ShadowLayer.of(ptr), index < 0 ? layers.size() : index);
    }

    @Implementation
    protected void nativeAddLayerAbove(long ptr, String above) {
        int index = indexOfLayer(above);
        addLayerAt(ShadowLayer.of(ptr), index < 0 ? layers.size() : index + 1);
    }

    private void addLayerAt(ShadowLayer layer, int index) {
        if (indexOfLayer(layer.id) >= 0) throw new CannotAddLayerException("Layer " + layer.id + " already exists");
        layers.add(index, layer);
    }

    @Implementation
    protected boolean nativeRemoveLayer(long ptr) { return layers.remove(ShadowLayer.of(ptr)); }

    @Implementation
    protected Source[] nativeGetSources() {
        Source[] result = new Source[sources.size()];
        int i = 0;
        for (ShadowSource source : sources.values()) result[i++] = source.source;
        return result;
    }

    @Implementation
    protected Source nativeGetSource(String id) {
        ShadowSource source = sources.get(id);
        return source == null ? null : source.source;
    }

    @Implementation
    protected void nativeAddSource(Source source, long ptr) {
        ShadowSource added = ShadowSource.of(ptr);
        if (sources.containsKey(added.id)) throw new CannotAddSourceException("Source " + added.id + " already exists");
        sources.put(added.id, added);
    }

    /** A source that a layer still uses stays, as on the native map. */
    @Implementation
    protected boolean nativeRemoveSource(Source source, long ptr) {
        ShadowSource removed = ShadowSource.of(ptr);
        for (ShadowLayer layer : layers) {
            if (removed.id.equals(layer.sourceId)) return false;
        }
        return sources.remove(removed.id, removed);
    }

    @Implementation
    protected void nativeAddImages(Image[] added) {
        for (Image image : added) images.put((String) field(image, "name"), image);
    }

    @Implementation
    protected void nativeRemoveImage(String name) { images.remove(name); }

    @Implementation
    protected Bitmap nativeGetImage(String name) {
        Image image = images.get(name);
        if (image == null) return null;
        Bitmap bitmap = Bitmap.createBitmap((int) field(image, "width"), (int) field(image, "height"),
                Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap((byte[]) field(image, "buffer")));
        return bitmap;
    }

    // ---- camera ---------------------------------------------------------------------------------

    @Implementation
    protected CameraPosition nativeGetCameraPosition() {
        return new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(zoom).bearing(bearing)
                .tilt(pitch).build();
    }

    @Implementation
    protected double nativeGetZoom() { return zoom; }

    @Implementation
    protected double nativeGetBearing() { return bearing; }

    @Implementation
    protected double nativeGetPitch() { return pitch; }

    @Implementation
    protected void nativeJumpTo(double toBearing, double lat, double lon, double toPitch, double toZoom,
                                double[] padding) {
        move(lat, lon, toZoom, toBearing, toPitch, 0);
    }

    /**
     * The easing flag is ignored here: the camera holds still for the whole duration and then
     * jumps to the target, unlike Mapbox's native map, which moves it frame by frame along the
     * curve that the flag chooses.
     */
    @Implementation
    protected void nativeEaseTo(double toBearing, double lat, double lon, long duration, double toPitch, double toZoom,
                                double[] padding, boolean easing) {
        move(lat, lon, toZoom, toBearing, toPitch, duration);
    }

    /**
     * The fly path is not drawn here: the camera jumps to the target once the duration ends, as
     * with easeTo. Mapbox's native map instead zooms out and back in along the way.
     */
    @Implementation
    protected void nativeFlyTo(double toBearing, double lat, double lon, long duration, double toPitch, double toZoom,
                               double[] padding) {
        move(lat, lon, toZoom, toBearing, toPitch, duration);
    }

    /** Moves the map content by (dx, dy) pixels. */
    @Implementation
    protected void nativeMoveBy(double dx, double dy, long duration) {
        LatLng center = centerFor(new LatLng(latitude, longitude), width / 2.0 + dx, height / 2.0 + dy, zoom, bearing);
        move(center.getLatitude(), center.getLongitude(), -1, -1, -1, duration);
    }

    /** Zooms about the focal point (cx, cy), which keeps its place on the screen. */
    @Implementation
    protected void nativeSetZoom(double toZoom, double cx, double cy, long duration) {
        double clamped = Math.max(minZoom, Math.min(maxZoom, toZoom));
        LatLng center = centerFor(latLngFor(cx, cy), cx, cy, clamped, bearing);
        move(center.getLatitude(), center.getLongitude(), clamped, -1, -1, duration);
    }

    @Implementation
    protected void nativeSetBearing(double toBearing, long duration) {
        move(latitude, longitude, -1, toBearing, -1, duration);
    }

    /** Turns the map about the focal point (fx, fy), which keeps its place on the screen. */
    @Implementation
    protected void nativeSetBearingXY(double toBearing, double fx, double fy, long duration) {
        LatLng center = centerFor(latLngFor(fx, fy), fx, fy, zoom, toBearing);
        move(center.getLatitude(), center.getLongitude(), -1, toBearing, -1, duration);
    }

    @Implementation
    protected void nativeSetPitch(double toPitch, long duration) {
        move(latitude, longitude, -1, -1, toPitch, duration);
    }

    @Implementation
    protected void nativeCancelTransitions() {
        if (transition != null) {
            handler.removeCallbacks(transition);
            transition = null;
            call("onCameraDidChange", true);
        }
    }

    @Implementation
    protected void nativeSetLatLngBounds(LatLngBounds bounds) { targetBounds = bounds; }

    @Implementation
    protected void nativeSetMinZoom(double value) { minZoom = value; }

    @Implementation
    protected double nativeGetMinZoom() { return minZoom; }

    @Implementation
    protected void nativeSetMaxZoom(double value) { maxZoom = value; }

    @Implementation
    protected double nativeGetMaxZoom() { return maxZoom; }

    @Implementation
    protected void nativeSetMinPitch(double value) { minPitch = value; }

    @Implementation
    protected double nativeGetMinPitch() { return minPitch; }

    @Implementation
    protected void nativeSetMaxPitch(double value) { maxPitch = value; }

    @Implementation
    protected double nativeGetMaxPitch() { return maxPitch; }

    /**
     * Values of -1 leave zoom, bearing and pitch as they are. Without duration the camera changes at once;
     * otherwise it reaches the target when the duration is over, and the change is reported as animated.
     */
    private void move(double lat, double lon, double toZoom, double toBearing, double toPitch, long duration) {
        Runnable apply = () -> {
            latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat));
            longitude = ((lon + 180) % 360 + 360) % 360 - 180;
            if (targetBounds != null) {
                latitude = Math.max(targetBounds.getLatSouth(), Math.min(targetBounds.getLatNorth(), latitude));
                longitude = Math.max(targetBounds.getLonWest(), Math.min(targetBounds.getLonEast(), longitude));
            }
            if (toZoom != -1) zoom = Math.max(minZoom, Math.min(maxZoom, toZoom));
            if (toBearing != -1) bearing = (toBearing % 360 + 360) % 360;
            if (toPitch != -1) pitch = Math.max(minPitch, Math.min(maxPitch, toPitch));
            // The camera is reported as changing only once per move, when the target is applied.
            // Mapbox's native map reports each frame of an animated move.
            call("onCameraIsChanging");
        };
        nativeCancelTransitions();
        boolean animated = duration > 0;
        call("onCameraWillChange", animated);
        if (!animated) {
            apply.run();
            call("onCameraDidChange", false);
            return;
        }
        transition = () -> {
            transition = null;
            apply.run();
            call("onCameraDidChange", true);
        };
        handler.postDelayed(transition, duration);
    }

    // ---- projection -----------------------------------------------------------------------------

    @Implementation
    protected PointF nativePixelForLatLng(double lat, double lon) { return pixelFor(lat, lon); }

    @Implementation
    protected LatLng nativeLatLngForPixel(float x, float y) { return latLngFor(x, y); }

    @Implementation
    protected double nativeGetMetersPerPixelAtLatitude(double lat, double atZoom) {
        return Math.cos(Math.toRadians(lat)) * 2 * Math.PI * 6378137 / (TILE_SIZE * Math.pow(2, atZoom));
    }

    /** The camera that shows the bounds inside the padding, centred in it. */
    @Implementation
    protected CameraPosition nativeGetCameraForLatLngBounds(LatLngBounds bounds, double top, double left, double bottom,
                                                            double right, double toBearing, double toPitch) {
        double west = worldX(bounds.getLonWest(), 0);
        double east = worldX(bounds.getLonEast(), 0);
        double north = worldY(bounds.getLatNorth(), 0);
        double south = worldY(bounds.getLatSouth(), 0);
        // The fit uses the unturned box, so bearing and pitch do not change the zoom. With a
        // bearing, the corners of the bounds can fall outside the view, whereas Mapbox's native
        // map fits the turned bounds.
        double scale = Math.min((width - left - right) / (east - west), (height - top - bottom) / (south - north));
        double fitZoom = Math.max(minZoom, Math.min(maxZoom, Math.log(scale) / Math.log(2)));
        LatLng middle = fromWorld((west + east) / 2, (north + south) / 2, 0);
        LatLng center = centerFor(middle, (width + left - right) / 2.0, (height + top - bottom) / 2.0, fitZoom,
                toBearing);
        return new CameraPosition.Builder().target(center).zoom(fitZoom).bearing(toBearing).tilt(toPitch).build();
    }

    private static double worldX(double lon, double atZoom) {
        return (lon + 180) / 360 * TILE_SIZE * Math.pow(2, atZoom);
    }

    private static double worldY(double lat, double atZoom) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat)));
        return (1 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / Math.PI) / 2 * TILE_SIZE * Math.pow(2, atZoom);
    }

    private static LatLng fromWorld(double x, double y, double atZoom) {
        double size = TILE_SIZE * Math.pow(2, atZoom);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), x / size * 360 - 180);
    }

    private PointF pixelFor(double lat, double lon) {
        double dx = worldX(lon, zoom) - worldX(longitude, zoom);
        double dy = worldY(lat, zoom) - worldY(latitude, zoom);
        double b = Math.toRadians(bearing);
        return new PointF((float) (width / 2.0 + dx * Math.cos(b) + dy * Math.sin(b)),
                (float) (height / 2.0 - dx * Math.sin(b) + dy * Math.cos(b)));
    }

    private LatLng latLngFor(double x, double y) {
        double sx = x - width / 2.0;
        double sy = y - height / 2.0;
        double b = Math.toRadians(bearing);
        return fromWorld(worldX(longitude, zoom) + sx * Math.cos(b) - sy * Math.sin(b),
                worldY(latitude, zoom) + sx * Math.sin(b) + sy * Math.cos(b), zoom);
    }

    /** The camera centre that puts the given place at pixel (x, y) for that zoom and bearing. */
    private LatLng centerFor(LatLng place, double x, double y, double atZoom, double atBearing) {
        double sx = x - width / 2.0;
        double sy = y - height / 2.0;
        double b = Math.toRadians(atBearing);
        return fromWorld(worldX(place.getLongitude(), atZoom) - (sx * Math.cos(b) - sy * Math.sin(b)),
                worldY(place.getLatitude(), atZoom) - (sx * Math.sin(b) + sy * Math.cos(b)), atZoom);
    }

    // ---- annotations ----------------------------------------------------------------------------

    @Implementation
    protected long[] nativeAddMarkers(Marker[] markers) { return addAnnotations(markers); }

    @Implementation
    protected long[] nativeAddPolylines(Polyline[] polylines) { return addAnnotations(polylines); }

    @Implementation
    protected long[] nativeAddPolygons(com.mapbox.mapboxsdk.annotations.Polygon[] polygons) {
        return addAnnotations(polygons);
    }

    private long[] addAnnotations(Annotation[] added) {
        long[] ids = new long[added.length];
        for (int i = 0; i < added.length; i++) {
            ids[i] = ++lastAnnotationId;
            annotations.put(ids[i], added[i]);
        }
        return ids;
    }

    @Implementation
    protected void nativeRemoveAnnotations(long[] ids) { for (long id : ids) annotations.remove(id); }

    @Implementation
    protected long[] nativeQueryPointAnnotations(RectF box) {
        List<Long> hits = new ArrayList<>();
        for (Map.Entry<Long, Annotation> entry : annotations.entrySet()) {
            if (entry.getValue() instanceof Marker) {
                LatLng position = ((Marker) entry.getValue()).getPosition();
                PointF pixel = pixelFor(position.getLatitude(), position.getLongitude());
                if (lineHits(Collections.singletonList(pixel), box)) hits.add(entry.getKey());
            }
        }
        return toArray(hits);
    }

    @Implementation
    protected long[] nativeQueryShapeAnnotations(RectF box) {
        List<Long> hits = new ArrayList<>();
        for (Map.Entry<Long, Annotation> entry : annotations.entrySet()) {
            if (entry.getValue() instanceof BasePointCollection) {
                List<PointF> pixels = new ArrayList<>();
                for (LatLng point : ((BasePointCollection) entry.getValue()).getPoints()) {
                    pixels.add(pixelFor(point.getLatitude(), point.getLongitude()));
                }
                boolean area = entry.getValue() instanceof com.mapbox.mapboxsdk.annotations.Polygon;
                if (area ? areaHits(Collections.singletonList(pixels), box) : lineHits(pixels, box)) {
                    hits.add(entry.getKey());
                }
            }
        }
        return toArray(hits);
    }

    private static long[] toArray(List<Long> values) {
        long[] result = new long[values.size()];
        for (int i = 0; i < result.length; i++) result[i] = values.get(i);
        return result;
    }

    // ---- snapshot and feature queries -----------------------------------------------------------

    /** The snapshot of a map that draws nothing is a blank bitmap the size of the view. */
    @Implementation
    protected void nativeTakeSnapshot() {
        float pixelRatio = (float) field(map, "pixelRatio");
        handler.post(() -> call("onSnapshotReady", Bitmap.createBitmap(Math.max(1, Math.round(width * pixelRatio)),
                Math.max(1, Math.round(height * pixelRatio)), Bitmap.Config.ARGB_8888)));
    }

    @Implementation
    protected Feature[] nativeQueryRenderedFeaturesForPoint(float x, float y, String[] layerIds, Object[] filter) {
        return nativeQueryRenderedFeaturesForBox(x, y, x, y, layerIds, filter);
    }

    /** Features of the topmost layer come first; no layer ids (as from MapboxMap's varargs left out) query all layers. */
    @Implementation
    protected Feature[] nativeQueryRenderedFeaturesForBox(float left, float top, float right, float bottom,
                                                          String[] layerIds, Object[] filter) {
        List<Feature> hits = new ArrayList<>();
        for (int i = layers.size() - 1; i >= 0; i--) {
            ShadowLayer layer = layers.get(i);
            ShadowSource source = sources.get(layer.sourceId);
            if (source == null || "none".equals(layer.properties.get("visibility"))
                    || layerIds != null && layerIds.length > 0 && !Arrays.asList(layerIds).contains(layer.id)) {
                continue;
            }
            RectF box = new RectF(left, top, right, bottom);
            Object iconName = layer.properties.get("icon-image");
            Image icon = iconName instanceof String ? images.get(iconName) : null;
            for (Feature feature : source.features) {
                boolean passes = filter == null || Boolean.TRUE.equals(eval(filter, feature));
                if (passes && hits(feature.geometry(), box, icon, layer)) hits.add(feature);
            }
        }
        return hits.toArray(new Feature[0]);
    }

    /**
     * A point grows only by the size of its symbol icon. A circle layer's circle-radius is not
     * heeded, so a point of a circle layer hits only when its exact pixel lies in the box.
     * Mapbox's native map tests the drawn circle.
     */
    private boolean hits(Geometry geometry, RectF box, Image icon, ShadowLayer layer) {
        if (geometry instanceof Point) {
            RectF grown = new RectF(box);
            if (icon != null) {
                Object size = layer.properties.get("icon-size");
                float ratio = (float) field(icon, "pixelRatio"); // 0 for Robolectric's bitmaps, which have no density
                double scale = (size instanceof Number ? ((Number) size).doubleValue() : 1) / (ratio > 0 ? ratio : 1);
                grown.inset((float) (-(int) field(icon, "width") * scale / 2),
                        (float) (-(int) field(icon, "height") * scale / 2));
            }
            return lineHits(pixels(Collections.singletonList((Point) geometry)), grown);
        }
        if (geometry instanceof MultiPoint) {
            for (Point point : ((MultiPoint) geometry).coordinates()) if (hits(point, box, icon, layer)) return true;
            return false;
        }
        // Lines are tested as zero-width paths here, so line-width is not heeded. Mapbox's native
        // map tests the drawn line, which a box beside the path can still touch.
        if (geometry instanceof LineString) return lineHits(pixels(((LineString) geometry).coordinates()), box);
        if (geometry instanceof MultiLineString) {
            for (List<Point> line : ((MultiLineString) geometry).coordinates()) {
                if (lineHits(pixels(line), box)) return true;
            }
            return false;
        }
        if (geometry instanceof Polygon) return areaHits(rings(((Polygon) geometry).coordinates()), box);
        if (geometry instanceof MultiPolygon) {
            for (List<List<Point>> polygon : ((MultiPolygon) geometry).coordinates()) {
                if (areaHits(rings(polygon), box)) return true;
            }
            return false;
        }
        if (geometry instanceof GeometryCollection) {
            for (Geometry part : ((GeometryCollection) geometry).geometries()) {
                if (hits(part, box, icon, layer)) return true;
            }
        }
        return false;
    }

    private List<PointF> pixels(List<Point> points) {
        List<PointF> result = new ArrayList<>();
        for (Point point : points) result.add(pixelFor(point.latitude(), point.longitude()));
        return result;
    }

    private List<List<PointF>> rings(List<List<Point>> rings) {
        List<List<PointF>> result = new ArrayList<>();
        for (List<Point> ring : rings) result.add(pixels(ring));
        return result;
    }

    /** True when a point of the line lies in the box or a segment crosses it (Liang-Barsky clipping). */
    private static boolean lineHits(List<PointF> line, RectF box) {
        for (int i = 0; i < line.size(); i++) {
            PointF a = line.get(i);
            PointF b = line.get(Math.min(i + 1, line.size() - 1));
            double t0 = 0;
            double t1 = 1;
            double[] p = {a.x - b.x, b.x - a.x, a.y - b.y, b.y - a.y};
            double[] q = {a.x - box.left, box.right - a.x, a.y - box.top, box.bottom - a.y};
            boolean inside = true;
            for (int k = 0; k < 4 && inside; k++) {
                if (p[k] == 0) {
                    inside = q[k] >= 0;
                } else if (p[k] < 0) {
                    t0 = Math.max(t0, q[k] / p[k]);
                } else {
                    t1 = Math.min(t1, q[k] / p[k]);
                }
            }
            if (inside && t0 <= t1) return true;
        }
        return false;
    }

    /** True when the outline meets the box, or the box's centre lies inside the outer ring and in no hole. */
    private static boolean areaHits(List<List<PointF>> rings, RectF box) {
        boolean inside = false;
        for (int r = 0; r < rings.size(); r++) {
            List<PointF> ring = rings.get(r);
            if (lineHits(ring, box)) return true;
            boolean inRing = false;
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                PointF a = ring.get(i);
                PointF b = ring.get(j);
                if ((a.y > box.centerY()) != (b.y > box.centerY())
                        && box.centerX() < (b.x - a.x) * (box.centerY() - a.y) / (b.y - a.y) + a.x) {
                    inRing = !inRing;
                }
            }
            inside = r == 0 ? inRing : inside && !inRing;
        }
        return inside;
    }

    /** Evaluates the part of the expression language that the filters use. */
    private static Object eval(Object expression, Feature feature) {
        if (!(expression instanceof Object[])) return expression;
        Object[] e = (Object[]) expression;
        switch (String.valueOf(e[0])) {
            case "literal":
                return e[1];
            case "get":
                JsonElement value = feature.getProperty(String.valueOf(eval(e[1], feature)));
                if (value == null || value.isJsonNull()) return null;
                if (!value.isJsonPrimitive()) return value.toString();
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                return primitive.isBoolean() ? (Object) primitive.getAsBoolean()
                        : primitive.isNumber() ? (Object) primitive.getAsDouble() : primitive.getAsString();
            case "has":
                return feature.hasProperty(String.valueOf(eval(e[1], feature)));
            case "==":
                return same(eval(e[1], feature), eval(e[2], feature));
            case "!=":
                return !same(eval(e[1], feature), eval(e[2], feature));
            case "!":
                return !Boolean.TRUE.equals(eval(e[1], feature));
            case "all":
                for (int i = 1; i < e.length; i++) if (!Boolean.TRUE.equals(eval(e[i], feature))) return false;
                return true;
            case "any":
                for (int i = 1; i < e.length; i++) if (Boolean.TRUE.equals(eval(e[i], feature))) return true;
                return false;
            // Any operator outside the handful above throws here. Mapbox's native map evaluates
            // the whole expression language in filters.
            default:
                throw new UnsupportedOperationException("filter expression " + e[0]);
        }
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return Objects.equals(a, b);
    }

    // ---- calls back into NativeMapView and reads of Mapbox's fields ----------------------------

    /** Calls NativeMapView's method of that name, as the native map calls its callbacks. */
    private Object call(String name, Object... args) {
        for (Method method : map.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    return method.invoke(map, args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no NativeMapView." + name);
    }

    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

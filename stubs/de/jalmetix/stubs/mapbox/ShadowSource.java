// Stand-in for the native peers of Mapbox style sources (Source, GeoJsonSource, RasterSource): id, GeoJSON features and tile URLs as state.
package de.jalmetix.stubs.mapbox;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * Like ShadowLayer, a source made in Java gets a native pointer that ShadowNativeMapView looks up. A GeoJSON
 * source keeps its features, which queryRenderedFeatures tests against the view; nothing is fetched.
 */
@Implements(value = Source.class, isInAndroidSdk = false)
public class ShadowSource {
    private static final Map<Long, ShadowSource> BY_PTR = new HashMap<>();
    private static final AtomicLong LAST_PTR = new AtomicLong();

    @RealObject Source source;
    String id;
    String url;
    List<Feature> features = Collections.emptyList();

    @Resetter
    public static void reset() { BY_PTR.clear(); }

    void initialize(String sourceId) {
        id = sourceId;
        long ptr = LAST_PTR.incrementAndGet();
        setPtr(Source.class, source, ptr);
        synchronized (BY_PTR) {
            BY_PTR.put(ptr, this);
        }
    }

    static ShadowSource of(long ptr) {
        synchronized (BY_PTR) {
            return BY_PTR.get(ptr);
        }
    }

    /** Sets the nativePtr field that Mapbox's Java code hands to the map. */
    static void setPtr(Class<?> type, Object peer, long ptr) {
        try {
            Field field = type.getDeclaredField("nativePtr");
            field.setAccessible(true);
            field.setLong(peer, ptr);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected String nativeGetId() { return id; }

    @Implements(value = GeoJsonSource.class, isInAndroidSdk = false)
    public static class GeoJson extends ShadowSource {
        @Implementation
        protected void initialize(String sourceId, Object options) { super.initialize(sourceId); }

        @Implementation
        protected void nativeSetFeatureCollection(FeatureCollection collection) {
            features = collection.features() == null ? Collections.emptyList() : new ArrayList<>(collection.features());
        }

        @Implementation
        protected void nativeSetFeature(Feature feature) { features = Collections.singletonList(feature); }

        @Implementation
        protected void nativeSetGeometry(Geometry geometry) {
            features = Collections.singletonList(Feature.fromGeometry(geometry));
        }

        @Implementation
        protected void nativeSetUrl(String sourceUrl) { url = sourceUrl; }

        @Implementation
        protected String nativeGetUrl() { return url; }
    }

    /** A raster source made from a URL or a TileSet; its tiles are never loaded. */
    @Implements(value = RasterSource.class, isInAndroidSdk = false)
    public static class Raster extends ShadowSource {
        /** The tile URL templates of a TileSet. */
        public String[] tiles = new String[0];

        @Implementation
        protected void initialize(String sourceId, Object urlOrTileSet, int tileSize) {
            super.initialize(sourceId);
            url = urlOrTileSet instanceof String ? (String) urlOrTileSet : null;
            if (urlOrTileSet instanceof Map) tiles = (String[]) ((Map<?, ?>) urlOrTileSet).get("tiles");
        }

        @Implementation
        protected String nativeGetUrl() { return url; }
    }
}

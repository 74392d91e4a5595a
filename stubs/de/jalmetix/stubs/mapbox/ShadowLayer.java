// Stand-in for the native peers of Mapbox style layers (Layer and the Line, Fill, Symbol, Raster, Circle layers): id, source and properties as state.
package de.jalmetix.stubs.mapbox;

import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * A layer made in Java gets a native pointer that ShadowNativeMapView looks up when the layer is added to
 * the style. Layout and paint properties are kept by name with the value Mapbox's Java code converts them to.
 */
@Implements(value = Layer.class, isInAndroidSdk = false)
public class ShadowLayer {
    private static final Map<Long, ShadowLayer> BY_PTR = new HashMap<>();
    private static final AtomicLong LAST_PTR = new AtomicLong();

    @RealObject Layer layer;
    String id;
    String sourceId;
    final Map<String, Object> properties = new HashMap<>();

    @Resetter
    public static void reset() { BY_PTR.clear(); }

    void initialize(String layerId, String source) {
        id = layerId;
        sourceId = source;
        long ptr = LAST_PTR.incrementAndGet();
        ShadowSource.setPtr(Layer.class, layer, ptr);
        synchronized (BY_PTR) {
            BY_PTR.put(ptr, this);
        }
    }

    static ShadowLayer of(long ptr) {
        synchronized (BY_PTR) {
            return BY_PTR.get(ptr);
        }
    }

    @Implementation
    protected String nativeGetId() { return id; }

    @Implementation
    protected Object nativeGetVisibility() {
        return properties.containsKey("visibility") ? properties.get("visibility") : "visible";
    }

    @Implementation
    protected void nativeSetLayoutProperty(String name, Object value) { properties.put(name, value); }

    @Implementation
    protected void nativeSetPaintProperty(String name, Object value) { properties.put(name, value); }

    @Implements(value = LineLayer.class, isInAndroidSdk = false)
    public static class Line extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String sourceId) { super.initialize(layerId, sourceId); }
    }

    @Implements(value = FillLayer.class, isInAndroidSdk = false)
    public static class Fill extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String sourceId) { super.initialize(layerId, sourceId); }
    }

    @Implements(value = SymbolLayer.class, isInAndroidSdk = false)
    public static class Symbol extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String sourceId) { super.initialize(layerId, sourceId); }
    }

    @Implements(value = RasterLayer.class, isInAndroidSdk = false)
    public static class Raster extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String sourceId) { super.initialize(layerId, sourceId); }
    }

    /** The location component draws its accuracy ring with a circle layer. */
    @Implements(value = CircleLayer.class, isInAndroidSdk = false)
    public static class Circle extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String sourceId) { super.initialize(layerId, sourceId); }
    }
}

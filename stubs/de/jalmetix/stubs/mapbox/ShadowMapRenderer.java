// Stand-in for Mapbox's native GL renderer (MapRenderer, libmapbox-gl): it draws nothing; its surface comes up at once.
package de.jalmetix.stubs.mapbox;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import java.lang.reflect.Method;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GL surface of the map never exists on the JVM, so the renderer reports it as created on the next
 * turn of the main loop, once the MapView that made the renderer is built. MapView then makes its
 * MapboxMap as soon as it is attached to a window, and getMapAsync's callbacks run.
 */
@Implements(value = MapRenderer.class, isInAndroidSdk = false)
public class ShadowMapRenderer {

    @Implementation
    protected void nativeInitialize(MapRenderer renderer, float pixelRatio, String localIdeographFontFamily) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method created = MapRenderer.class.getDeclaredMethod("onSurfaceCreated", GL10.class, EGLConfig.class);
                created.setAccessible(true);
                created.invoke(renderer, null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}

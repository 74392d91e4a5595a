package de.jalmetix.stubs.engine;

import android.opengl.GLSurfaceView;
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the stand-in for the native engine (libscarped-android): the GL thread under the 3D map (GLSurfaceView's
 * GLThread), without EGL, which the JVM lacks. The thread's surface comes up, sized as the view, once the view is
 * attached and laid out; then it runs the queued events and draws a frame on request, or every 16 ms
 * while rendering continuously, in order, until the view exits it. Nothing is drawn. Robolectric's GLSurfaceView
 * keeps pause and resume from the thread, so the surface stays until then. Mapbox's map view, whose renderer has a
 * stand-in of its own (stubs/de/jalmetix/stubs/mapbox), gets no surface here: its thread only runs the queued events.
 */
@Implements(className = "android.opengl.GLSurfaceView$GLThread", isInAndroidSdk = false)
public class ShadowGLThread {
    private WeakReference<GLSurfaceView> view;
    private final ArrayDeque<Runnable> events = new ArrayDeque<>();
    private int mode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private boolean frameDue = true, exit;
    private Thread thread;

    @Implementation
    protected void __constructor__(WeakReference<GLSurfaceView> view) { this.view = view; }

    @Implementation
    protected void run() {
        thread = Thread.currentThread();
        GLSurfaceView.Renderer renderer = null;
        while (true) {
            Runnable event = null;
            GLSurfaceView created = null;
            synchronized (this) {
                while (true) {
                    if (exit) return;
                    event = events.poll();
                    if (event != null) break;
                    if (renderer == null) {
                        created = view.get();
                        if (created == null) return;
                        if (created.isAttachedToWindow() && created.getWidth() > 0 && !(renderer(created) instanceof MapRenderer)) break;
                    } else if (frameDue) {
                        frameDue = false;
                        break;
                    }
                    try {
                        wait(renderer != null && mode == GLSurfaceView.RENDERMODE_WHEN_DIRTY ? 0 : 16);
                    } catch (InterruptedException e) {
                        return;
                    }
                    frameDue |= mode == GLSurfaceView.RENDERMODE_CONTINUOUSLY;
                }
            }
            if (event != null) {
                event.run();
            } else if (renderer == null) {
                renderer = renderer(created);
                renderer.onSurfaceCreated(null, null);
                renderer.onSurfaceChanged(null, created.getWidth(), created.getHeight());
            } else {
                renderer.onDrawFrame(null);
            }
        }
    }

    @Implementation
    protected synchronized void setRenderMode(int mode) {
        this.mode = mode;
        notifyAll();
    }

    @Implementation
    protected synchronized int getRenderMode() { return mode; }

    @Implementation
    protected synchronized void queueEvent(Runnable r) {
        events.add(r);
        notifyAll();
    }

    @Implementation
    protected synchronized void requestRender() {
        frameDue = true;
        notifyAll();
    }

    @Implementation
    protected void requestExitAndWait() {
        synchronized (this) {
            exit = true;
            notifyAll();
        }
        try {
            if (thread != null && thread != Thread.currentThread()) thread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static GLSurfaceView.Renderer renderer(GLSurfaceView v) {
        try {
            Field f = GLSurfaceView.class.getDeclaredField("mRenderer");
            f.setAccessible(true);
            return (GLSurfaceView.Renderer) f.get(v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

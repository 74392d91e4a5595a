package de.jalmetix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import de.jalmetix.utils.QuickLinkFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/** Starts the app as a device would: the launcher activity, then each activity the app itself starts. */
public final class AppStart {
    private AppStart() {}

    /**
     * A device with free storage and a Wi-Fi connection, whose screen draws a frame each 16 ms of the
     * main looper's clock (the app re-lays out some views on every layout pass, as a device would each frame).
     */
    public static Application device() {
        forgetEarlierActivities();
        forgetFileProviderRoots();
        newProcess();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(FRAME);
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 500_000, 500_000);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return app;
    }

    public static final Duration FRAME = Duration.ofMillis(16);

    /** The activities shown and not yet destroyed. */
    private static final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    public static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        shown.add(c);
        return c.setup();
    }

    /** Destroys the shown activities that finished, as the system would (all of them when all is true: at a test's end). */
    public static void destroyFinished(boolean all) {
        for (Iterator<ActivityController<? extends Activity>> i = shown.iterator(); i.hasNext(); ) {
            ActivityController<? extends Activity> c = i.next();
            if (all || c.get().isFinishing()) {
                i.remove();
                c.pause().stop().destroy();
            }
        }
    }

    /** An earlier test's activities are gone with its process: those that finished get their onDestroy. */
    private static void forgetEarlierActivities() {
        for (ActivityController<? extends Activity> c : shown) {
            try {
                if (c.get().isFinishing()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(c.get());
            } catch (RuntimeException e) {
                // its host (the earlier test's application) is gone: the activity only had to leave the screen
            }
        }
        shown.clear();
    }

    /**
     * The app's helpers keep the application, its preferences and resources in static fields from their first use:
     * in one JVM, those of an earlier test's application; Utils the track lists of that test's engine. This test's
     * process would start with its own.
     */
    private static void newProcess() {
        Application app = RuntimeEnvironment.getApplication();
        Object[][] fields = {{"scarpedApp", app}, {"prefs", android.preference.PreferenceManager.getDefaultSharedPreferences(app)},
                {"res", app.getResources()}, {"trackLists", null}, {"groupedTrackLists", null}};
        org.robolectric.internal.ClassTracker loader = (org.robolectric.internal.ClassTracker) AppStart.class.getClassLoader();
        for (String name : new String[] {"QuickLinkFactory", "Utils", "XLContentUtils", "SkiAmadeUtils", "BWUtils", "BerchtesgadenUtils", "KomootOAuth"}) {
            if (!loader.isClassLoaded("de.jalmetix.utils." + name)) continue; // first used in this test: it takes this application
            for (Object[] f : fields) {
                try {
                    java.lang.reflect.Field field = Class.forName("de.jalmetix.utils." + name).getDeclaredField((String) f[0]);
                    if (java.lang.reflect.Modifier.isFinal(field.getModifiers())) continue;
                    field.setAccessible(true);
                    field.set(null, f[1]);
                } catch (NoSuchFieldException e) {
                    // this helper keeps no such field
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** FileProvider keeps the roots it read in a static cache: those of an earlier test's (deleted) app folders. */
    private static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (the app's background threads post to it) until the app starts an activity; null after the
     * timeout. The system's permission dialog (the topo map asks for location) is no screen of the app's.
     */
    public static Intent awaitNextActivity(Duration timeout) {
        Application app = RuntimeEnvironment.getApplication();
        long wallEnd = System.currentTimeMillis() + timeout.toMillis();
        while (System.currentTimeMillis() < wallEnd) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            destroyFinished(false);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && !android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) return next;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    /** Starts the app from its launcher and follows the activities it starts until one of class cls is shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Class<T> cls) throws ClassNotFoundException {
        Application app = device();
        ActivityController<? extends Activity> c = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (!cls.isInstance(c.get())) {
            Intent next = awaitNextActivity(Duration.ofSeconds(20));
            if (next == null) throw new AssertionError("the app stopped at " + c.get().getClass().getName());
            c = follow(next);
        }
        return (T) c.get();
    }

    /** Opens a link the way the app's menus and tiles do (QuickLinkFactory.startActivity) and shows the screen the app starts. */
    public static Activity open(Activity from, String linkType, String linkData) throws ClassNotFoundException {
        QuickLinkFactory.startActivity(from, linkType, null, linkData, null);
        Intent next = awaitNextActivity(Duration.ofSeconds(20));
        if (next == null) throw new AssertionError("link " + linkType + " started no activity");
        return follow(next).get();
    }

    /** Starts the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(cls, intent);
    }
}

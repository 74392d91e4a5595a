package de.jalmetix.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Moving through the partner variants' screens as a user does. */
final class PartnersNav {
    private PartnersNav() {}

    /** Runs the main looper until the condition holds (the servers answer on the engine's threads). */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The app goes to the background at the end of a test: its screens stop listening to the app's callbacks. */
    static void leave() {
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
    }

    /** The screen under a finished one comes to the front again, as the system brings it back. */
    static void back(Activity under) {
        AppStart.destroyFinished(false);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(under);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(under);
    }

    /** The home screen, with the screens the start queued up left behind. */
    static RMRootView home() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        drop();
        return root;
    }

    /** Leaves behind the screens the app has asked for and not yet been shown. */
    static void drop() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Opens a link as the app's menus do. */
    static Activity open(Activity from, String linkType, String linkData) throws Exception {
        return AppStart.open(from, linkType, linkData);
    }

    /** Follows the screens the app starts until one of class cls is shown. */
    static <T extends Activity> T next(Class<T> cls) throws Exception {
        while (true) {
            Intent intent = AppStart.awaitNextActivity(Duration.ofSeconds(10));
            assertNotNull("no " + cls.getSimpleName(), intent);
            Activity a = AppStart.follow(intent).get();
            if (cls.isInstance(a)) return cls.cast(a);
        }
    }

    static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static void type(Activity a, int id, String text) throws InterruptedException {
        ((EditText) find(a, id)).setText(text);
    }

    /** A view of the fragment of class f that the activity shows (pagers add theirs on layout). */
    static View in(FragmentActivity a, Class<?> f, int id) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        until(() -> {
            for (Fragment fragment : a.getSupportFragmentManager().getFragments())
                if (f.isInstance(fragment) && fragment.getView() != null) found[0] = fragment;
            return found[0] != null;
        });
        return found[0].requireView().findViewById(id);
    }

    /** A view of the activity, once its layout has added it. */
    static View find(Activity a, int id) throws InterruptedException {
        until(() -> a.findViewById(id) != null);
        return a.findViewById(id);
    }

    /** The rows of a list, each scrolled into view and laid out. */
    static List<View> rows(View list) throws InterruptedException {
        RecyclerView rv = (RecyclerView) list;
        until(() -> rv.getAdapter() != null && !rv.isLayoutRequested());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            int position = i;
            rv.scrollToPosition(position);
            until(() -> rv.findViewHolderForAdapterPosition(position) != null);
            rows.add(rv.findViewHolderForAdapterPosition(position).itemView);
        }
        return rows;
    }

    /** The names (R.id.tvName) of a list's rows. */
    static List<String> names(View list) throws InterruptedException {
        return names(list, R.id.tvName);
    }

    /** The texts of a list's rows in their views of the given id ("" where a row has none). */
    static List<String> names(View list, int id) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) names.add(row.findViewById(id) == null ? "" : text(row, id));
        return names;
    }

    static View row(View list, String name) throws InterruptedException {
        return row(list, R.id.tvName, name);
    }

    static View row(View list, int id, String name) throws InterruptedException {
        return rows(list).get(names(list, id).indexOf(name));
    }

    /** The message of the latest dialog the app showed. */
    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || d.findViewById(R.id.tvMessage) == null ? "" : text(d, R.id.tvMessage);
    }

    /** Presses the latest dialog's button of the given id. */
    static void press(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

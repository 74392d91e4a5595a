package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMMainMenu;
import de.jalmetix.main.RMPreferenceFragmentActivity;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DisplayInformationAPI;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Launch and home menu: from the launcher through the engine's start to the menu the engine's data names;
 * the start on mobile data, a startup error and too little storage; the searchable main menu.
 */
@RunWith(FreshProcess.class)
public class StartTest {
    @Test
    public void launcherReachesTheHomeMenuOfTheEngine() throws Exception {
        RMRootView root = home();

        GridLayout grid = root.findViewById(R.id.menuGrid);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.mainlabel_noimage)).getText().toString());
        }
        assertEquals("3D map", labels.get(0));
        assertEquals("Topo map", labels.get(1));
        // billing answers unpaid, so the edition is lite and the engine's "lite:" tile is shown
        assertTrue(labels.contains("Pro version"));
        assertEquals(26, labels.size());
        // the tiles take the screen's room, and the toolbar shows the app's title over the active region's
        for (int i = 0; i < grid.getChildCount(); i++) assertTrue(grid.getChildAt(i).getHeight() > 0);
        androidx.appcompat.widget.Toolbar bar = root.findViewById(R.id.toolbar);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof TextView && bar.getChildAt(i).getWidth() > 0) shown.add(((TextView) bar.getChildAt(i)).getText().toString());
        assertEquals(List.of("Isargeschichten", "Zugspitze"), shown);
        // the webcam strip holds the engine's webcams
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.recyclerViewWebcams)).getAdapter().getItemCount());

        // a tile opens the screen its link names
        grid.getChildAt(labels.indexOf("Settings")).performClick();
        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(5));
        assertEquals(RMPreferenceFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("options", next.getStringExtra("LINK_TYPE"));
    }

    @Test
    public void onMobileDataTheSplashGoesOnWithTheUsersMobileDataSettings() throws Exception {
        // Robolectric's device is on mobile data when the app's process starts: the app holds its start back
        assertTrue(ScarpedApp.getInstance().initInterrupted());
        PreferenceKeys.put(PreferenceKeys.NetworkUsageOnMobile, false);
        PreferenceKeys.put(PreferenceKeys.StreamingOnMobile, false);
        // the device of AppStart.device(), but left on mobile data
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(AppStart.FRAME);
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 500_000, 500_000);

        Activity splash = AppStart.follow(launcher(app)).get();
        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(20));

        assertEquals(RMRootView.class.getName(), next.getComponent().getClassName());
        ProgressBar bar = splash.findViewById(R.id.splashBar);
        assertEquals(bar.getMax(), bar.getProgress());
        assertTrue(new File(ScarpedApp.getInstance().getPersistentsPath(), "html/impressum.html").exists());
        DisplayInformationAPI display = ScarpedApp.getInstance().getScarpedApp().getDisplayInformationAPI();
        assertFalse(display.connectionsAllowed());
        assertFalse(display.streamingAllowed());
    }

    @Test
    public void aStartupErrorShowsTheErrorDialogAndStartsNothing() throws Exception {
        Application app = AppStart.device();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a file stands where the engine keeps its persistent data, so the engine can't store it
        File base = app.getExternalFilesDir(null).getParentFile();
        assertTrue(new File(base, "persistents").createNewFile());

        AppStart.follow(launcher(app));

        assertNull(AppStart.awaitNextActivity(Duration.ofSeconds(3)));
        // only the text before "///" is shown
        assertEquals("System error|The app data could not be stored|Close", texts(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void withLittleFreeStorageTheStartWaitsUntilTheWarningIsConfirmed() throws Exception {
        Application app = AppStart.device();
        // 100 MB free (4 KB blocks)
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 25_600, 25_600);

        AppStart.follow(launcher(app));

        assertNull(AppStart.awaitNextActivity(Duration.ofSeconds(2)));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("Storage almost full|Less than 250 MB of internal storage are free.|OK", texts(warning));
        warning.findViewById(R.id.btnPositive).performClick();
        assertEquals(RMRootView.class.getName(), AppStart.awaitNextActivity(Duration.ofSeconds(20)).getComponent().getClassName());
    }

    @Test
    public void theMainMenuFiltersItsTilesByTheTypedText() throws Exception {
        RMMainMenu menu = (RMMainMenu) AppStart.open(home(), "rm_main_menu", "");
        RecyclerView tiles = menu.findViewById(R.id.recyclerViewMenu);
        assertEquals(26, tiles.getAdapter().getItemCount());

        // the text is matched against the entries' label keys (menu.tracking, menu.tracks, menu.live_tracking), case aside
        ((EditText) menu.findViewById(R.id.appCompactEditTextSearch)).setText("TRACK");
        assertEquals(3, tiles.getAdapter().getItemCount());
        ((EditText) menu.findViewById(R.id.appCompactEditTextSearch)).setText("");
        assertEquals(26, tiles.getAdapter().getItemCount());
    }

    static Intent launcher(Application app) {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * The home screen from the launcher, once the splash's late second start of it (the splash isn't destroyed
     * after finishing under Robolectric) has been dropped.
     */
    static RMRootView home() throws Exception {
        // an activity an earlier test left finishing would hold the splash (RMActivity.isActivityFinishing)
        RMActivity left = RMActivity.getForegroundActivity();
        if (left != null && left.isFinishing()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(left);
        RMRootView root = AppStart.start(RMRootView.class);
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
        while (shadowOf(root.getApplication()).getNextStartedActivity() != null) { }
        return root;
    }

    /** Whether a dialog is the app's prompt to log in (at a process's first start, or once a month). */
    static boolean loginPrompt(Dialog dialog) {
        return texts(dialog).matches("(Log in to save and share your tracks|Log in to save your tracks in your account)\\..*");
    }

    /** The visible texts of a dialog, joined by "|". */
    static String texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return String.join("|", texts);
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }
}

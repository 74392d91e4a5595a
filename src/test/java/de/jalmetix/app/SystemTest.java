/*
 * Tests the audio guide, the crash screen, the finish_app link, the GPS-off hint, external links,
 * connectivity handling and the prompts of the home screen. Each test reaches the app through
 * StartTest.home(). It reads started intents with PurchaseTest.next() and runs queued work with
 * PurchaseTest.idle(). Several tests store PreferenceKeys values or set device shadows before
 * home(), because the start of the app reads them. The private helpers at the end send media keys
 * and connectivity changes, poll for conditions and result lists, and collect the home screen's
 * prompt past any login prompts.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import de.jalmetix.main.RMPurchase;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DisplayInformationAPI;
import de.jalmetix.tracker.RMTracking;
import de.jalmetix.utils.ExceptionActivity;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.SimpleImageTextAdapter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The audio guide and the system helpers: crash screen, prompts, finish_app, external links, connectivity. */
@RunWith(FreshProcess.class)
public class SystemTest {
    @Test
    public void aPoisAudioPlaysWithItsControlsAndTheMediaButtons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The "huts" category search opens a result list that fills in after loading.
        Activity huts = AppStart.open(StartTest.home(), "category_search", "huts");

        ExpandableListView list = awaitList(huts);
        list.expandGroup(0);
        // The children of a group load only after it is expanded, so the test idles up to 200
        // times until the first group has any.
        for (int i = 0; i < 200 && list.getExpandableListAdapter().getChildrenCount(0) == 0; i++) PurchaseTest.idle();
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(0); i++) {
            // Every child named like the hut is clicked: its packed position is turned into a flat
            // position, and the loop goes on after a match.
            if ("Knorrhütte".equals(name(list.getExpandableListAdapter().getChild(0, i))))
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, i)), 0);
        }
        // The tap starts the hut's audio even before its page is shown.
        assertTrue(ScarpedApp.isAudioPlaying());
        // the hut's page opens with the player at its bottom
        Activity page = AppStart.follow(PurchaseTest.next()).get();
        View overlay = page.findViewById(R.id.AudioPlayerOverlay);
        assertNotNull(overlay);

        // Play/pause on the overlay toggles the playing audio to paused.
        overlay.findViewById(R.id.ButtonPlayPause).performClick();
        assertFalse(ScarpedApp.isAudioPlaying());
        SeekBar seeker = overlay.findViewById(R.id.Seeker);
        // the hut's audio file, 4.5 s long
        assertEquals(4_500, seeker.getMax());
        SeekBar.OnSeekBarChangeListener seeking = shadowOf(seeker).getOnSeekBarChangeListener();
        // The listener's touch start and stop surround the progress change, as a user's drag
        // would.
        seeking.onStartTrackingTouch(seeker);
        seeker.setProgress(2_000);
        seeking.onStopTrackingTouch(seeker);
        PurchaseTest.idle();
        // After the seek, the player stands at 2000 ms, and the time label shows it as 0:02.
        assertEquals(2_000, ScarpedApp.getExclusiveAudioPlayer().getCurrentPosition());
        assertEquals("0:02", ((TextView) overlay.findViewById(R.id.TextPlayTime)).getText().toString());

        // the media buttons reach the receiver the manifest declares
        mediaKey(app, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(ScarpedApp.isAudioPlaying());
        // letting go of the key sends its key-up, which toggles nothing
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        PurchaseTest.idle();
        assertTrue(ScarpedApp.isAudioPlaying());
        // The stop key removes every audio player, so the count drops to 0.
        mediaKey(app, KeyEvent.KEYCODE_MEDIA_STOP);
        assertEquals(0, ScarpedApp.getAudioPlayerCount());
        // the overlay's next look at the player (each second while paused) removes it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(page.findViewById(R.id.AudioPlayerOverlay));
    }

    @Test
    public void theCrashScreenRestartsTheAppAndMailsTheReport() throws Exception {
        RMRootView root = StartTest.home();
        // the screen as the app's ExceptionHandler starts it after an uncaught exception (the handler itself ends
        // the process with System.exit, which would end the test run)
        Intent crash = new Intent(root, ExceptionActivity.class).putExtra("mainReason", "boom")
                .putExtra("stacktrace", "java.lang.IllegalStateException: boom").putExtra("lastMessages", "Loading the region");
        ExceptionActivity screen = (ExceptionActivity) AppStart.follow(crash).get();
        assertEquals("boom", ((TextView) screen.findViewById(R.id.out_main)).getText().toString());
        assertEquals("Loading the region", ((TextView) screen.findViewById(R.id.out_msg)).getText().toString());

        screen.findViewById(R.id.feedback).performClick();
        Intent mail = PurchaseTest.next();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail text is the three extras joined by newlines, in that order.
        assertEquals("boom\njava.lang.IllegalStateException: boom\nLoading the region", mail.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.restart).performClick();
        // Restart starts the home screen and finishes the crash screen.
        assertEquals(RMRootView.class.getName(), PurchaseTest.next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void finishAppClosesTheAppCompletelyOnceTheToastIsShown() throws Exception {
        RMRootView root = StartTest.home();
        QuickLinkFactory.startActivity(root, "finish_app");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog closes at once, but the home screen finishes only later, after about a
        // second, as the next idle shows.
        dialog.findViewById(R.id.btnCloseCompletely).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(root.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(root.isFinishing());
        // as the device then does (the app remembers its foreground activity until it is destroyed)
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(root);
    }

    @Test
    public void withGpsOffTheTrackingScreenPointsToTheLocationSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location permission is granted but the GPS provider is off, which is the case the hint
        // handles.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        RMRootView root = StartTest.home();
        // The store reports the pro SKU as owned before the tracking link is used.
        PurchaseTest.storeOwns(ScarpedApp.SKU_PRO);
        // a new process: no hint shown in the last five minutes (an earlier test's hint stays in the static field)
        Field last = ScarpedApp.class.getDeclaredField("sLastGPSDialogPresentation");
        last.setAccessible(true);
        // Date(0) puts the last hint far outside the five-minute window.
        last.set(null, new Date(0));

        QuickLinkFactory.startActivity(root, "tracking");
        // the tracking screen forwards in its onCreate to the recording's screen and finishes, so it is never resumed
        Robolectric.buildActivity(RMTracking.class, PurchaseTest.next()).create();
        Activity recording = AppStart.follow(PurchaseTest.next()).get();
        recording.findViewById(R.id.linearLayoutStartButton).performClick();
        // The start button brings up the GPS hint, and its positive button opens the system's
        // location settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, PurchaseTest.next().getAction());
    }

    @Test
    public void externalLinksOpenInOtherApps() throws Exception {
        RMRootView root = StartTest.home();
        QuickLinkFactory.startActivity(root, "apps");
        Intent apps = PurchaseTest.next();
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        // The "apps" link becomes an ACTION_VIEW with a market search URI.
        assertEquals("market://search?q=pub:Jalmetix", apps.getDataString());

        // The geo URI passed as the fourth argument becomes the started intent's data unchanged.
        QuickLinkFactory.startActivity(root, "outdoor", "", "geo:47.4211,10.985", null);
        assertEquals("geo:47.4211,10.985", PurchaseTest.next().getDataString());
    }

    @Test
    public void connectivityChangesReachTheEngine() throws Exception {
        // the user allows neither connections nor streaming over mobile data, on which the app starts
        PreferenceKeys.put(PreferenceKeys.NetworkUsageOnMobile, false);
        PreferenceKeys.put(PreferenceKeys.StreamingOnMobile, false);
        RMRootView root = StartTest.home();
        DisplayInformationAPI display = ScarpedApp.getInstance().getScarpedApp().getDisplayInformationAPI();

        // On Wi-Fi the engine allows both connections and streaming, even though both are off for
        // mobile data.
        network(root.getApplication(), ConnectivityManager.TYPE_WIFI);
        await(() -> display.connectionsAllowed() && display.streamingAllowed());

        // Back on mobile data, the two stored preferences turn both off again.
        network(root.getApplication(), ConnectivityManager.TYPE_MOBILE);
        await(() -> !display.connectionsAllowed() && !display.streamingAllowed());
    }

    @Test
    public void theHomeScreenRemindsOfThePremiumVersionOnce() throws Exception {
        // With the start counter preset before home() and the store owning nothing, the prompt of
        // the home screen is the premium reminder.
        PreferenceKeys.put(PreferenceKeys.AppStartsCounter, 3L);
        RMRootView root = StartTest.home();
        PurchaseTest.storeOwns();

        Dialog reminder = homePrompt(root);
        assertEquals("Get the pro version for all maps, tours and offline use.|Later|Show me", StartTest.texts(reminder));
        // The flag is stored when the reminder is shown, which is what keeps it to one showing.
        assertTrue(PreferenceKeys.get(PreferenceKeys.AskForPremiumDone));
        ((android.app.AlertDialog) reminder).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(RMPurchase.class.getName(), PurchaseTest.next().getComponent().getClassName());
    }

    @Test
    public void aHighRatingLeadsToTheStoreAndEndsThePrompts() throws Exception {
        // the fourth start, four days after the first; the premium reminder was already shown
        PreferenceKeys.put(PreferenceKeys.AppStartsCounter, 3L);
        // The first start is set 4 × 24 × 3600000 ms back, i.e. four days.
        PreferenceKeys.put(PreferenceKeys.FirstAppStartTime, System.currentTimeMillis() - 4 * 24 * 3600_000L);
        PreferenceKeys.put(PreferenceKeys.AskForPremiumDone, true);

        Dialog rating = homePrompt(StartTest.home());
        View submit = rating.findViewById(R.id.btnPositive);
        // Submit stays disabled until a rating view is touched; the view tagged 5 enables it.
        assertFalse(submit.isEnabled());
        rating.getWindow().getDecorView().findViewWithTag(5).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(submit.isEnabled());
        submit.performClick();
        // After submitting, an alert dialog asks again, and its positive button opens the store
        // page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();

        assertEquals("market://details?id=de.jalmetix.isargeschichten", PurchaseTest.next().getDataString());
        // Once the user goes to the store, AskForRating is cleared, so no further rating prompts
        // come.
        assertFalse(PreferenceKeys.get(PreferenceKeys.AskForRating));
    }

    /**
     * The prompt the home screen shows at this or a next visit. Each showing asks one thing, first to log in
     * (at the process's first start, once the app knows the user isn't logged in, and on later starts once a
     * month): the user closes that.
     */
    private static Dialog homePrompt(RMRootView root) throws Exception {
        // Up to four visits: a showing login prompt is dismissed and the main menu is opened
        // again; the first other prompt is returned.
        for (int visit = 0; visit < 4; visit++) {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing()) {
                if (!StartTest.loginPrompt(shown)) return shown;
                shown.dismiss();
            }
            root = (RMRootView) AppStart.open(root, "mainmenu", "");
        }
        // Reached when four visits showed nothing but login prompts or no dialog at all.
        throw new AssertionError("the home screen asked nothing");
    }

    private static void mediaKey(Application app, int keyCode) {
        // Only a key-down is sent, and the idle lets the receiver handle it before the caller
        // asserts.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        PurchaseTest.idle();
    }

    private static void network(Application app, int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // A connected NetworkInfo of the given type is set both as the active network and for its
        // type; the CONNECTIVITY_ACTION broadcast then lets the app react.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        shadowOf(cm).setNetworkInfo(type, info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        PurchaseTest.idle();
    }

    /** The app applies connectivity changes on its background thread. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about 2 s, then asserts once more, so a timeout fails as
        // an assertion.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }

    private static ExpandableListView awaitList(Activity host) {
        for (int i = 0; i < 200; i++) {
            ExpandableListView list = host.findViewById(android.R.id.list);
            // The list counts as ready only once its adapter has at least one group.
            if (list != null && list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0) return list;
            PurchaseTest.idle();
        }
        throw new AssertionError("the result list stayed empty");
    }

    private static String name(Object child) {
        // A SimpleImageTextAdapter.Item is unwrapped to its object; an RMBaseObject gives its
        // name, and anything else gives String.valueOf.
        Object o = child instanceof SimpleImageTextAdapter.Item ? ((SimpleImageTextAdapter.Item) child).object : child;
        return o instanceof RMBaseObject ? ((RMBaseObject) o).getName() : String.valueOf(o);
    }
}

/*
 * Drives the app's tracking features end to end under Robolectric: recording from simulated
 * location fixes, a track's details screen, photos, the track list with search and delete, GPX
 * import and sharing. Tracks a test needs are written as GPX files into the engine's store before
 * start() launches the app. start() then hands the app a pro purchase and fetches the
 * TrackManagerAPI that the assertions query. Screens are reached by opening links and following
 * the activities the app queues with next(), which shows each one and records its controller so
 * that closeScreens() can tear them all down after the test. Small helpers idle the looper, click
 * in dialogs and search view trees depth-first.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Recording a track, track details, photos, the track manager, GPX import and sharing. */
@RunWith(FreshProcess.class)
public class TracksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned only in start(), so it is null until the app has been started.
     */
    private TrackManagerAPI tracks;
    /**
     * Elapsed-realtime stamp of the last simulated fix. fix() adds 60 s before each fix, so each
     * fix is stamped a minute after the previous one, whatever wall time the fix carries.
     */
    private long fixClock = SystemClock.elapsedRealtimeNanos();

    /**
     * Next id that storedTrack hands out. Ids start at 0 for each test instance and rise by one,
     * so the first stored track is 0.gpx and the second is 1.gpx.
     */
    private int storedTracks;

    /** A track already on the device, in the engine's track store (a GPX file per track id); its id. Before start(). */
    private int storedTrack(String name, int points) throws Exception {
        // The store sits beside the external files dir: for that dir's parent P, the file is
        // P/persistents/tracks/<id>.gpx.
        java.io.File f = new java.io.File(app.getExternalFilesDir(null).getParentFile(), "persistents/tracks/" + storedTracks + ".gpx");
        f.getParentFile().mkdirs();
        java.nio.file.Files.write(f.toPath(), gpx(name, points).getBytes());
        // Post-increment: returns the id just written, then moves the counter on for the next
        // track.
        return storedTracks++;
    }

    /**
     * Starts the app and makes the store stand-in answer with a pro purchase (tracking is a full feature).
     */
    private RMRootView start() throws Exception {
        // Static tour selection on the track host, emptied before the app starts so that each test
        // begins with no tour selected.
        de.jalmetix.tracker.RMMyTracksHost.selectedTours.clear();
        RMRootView root = AppStart.start(RMRootView.class);
        Inventory inventory = new Inventory();
        // An inventory holding one purchase of the pro SKU, made now.
        inventory.addPurchase(new Purchase("inapp", ScarpedApp.SKU_PRO, "order", "token", 0, System.currentTimeMillis()));
        // The app keeps its inventory callback in a private field. Reading it by reflection and
        // calling it with an OK result delivers the purchase as if the billing query had finished,
        // with no store connection.
        Field f = ScarpedApp.class.getDeclaredField("mGotInventoryListener");
        f.setAccessible(true);
        ((IabHelper.QueryInventoryFinishedListener) f.get(ScarpedApp.getInstance()))
                .onQueryInventoryFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, ""), inventory);
        // Fetched only after the purchase is delivered, from the app instance that start() has
        // just created.
        tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        return root;
    }

    private static void idle() {
        // Runs the main looper ten times for AppStart.FRAME each, so tasks that post further tasks
        // get several rounds, not just one.
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
    }

    /**
     * Every controller that show() created, in order, including forwarders and screens that next()
     * passed over, so closeScreens can destroy them all.
     */
    private final java.util.List<ActivityController<? extends Activity>> shown = new java.util.ArrayList<>();

    /** Shows the activity an intent names; one that finishes while it is created (a forwarder) goes no further, as on a device. */
    private ActivityController<? extends Activity> show(Intent intent) throws Exception {
        // The intent must name an explicit component. Its class is loaded by name and built with
        // that same intent, so the extras reach onCreate.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
        shown.add(c);
        // A finishing activity gets no start or resume after create. Any other activity is taken
        // all the way to visible, so its views are laid out and clickable.
        return c.get().isFinishing() ? c : c.start().postCreate(null).resume().visible();
    }

    /** The screens this test showed are gone with the app's process. */
    @org.junit.After
    public void closeScreens() {
        // Each controller goes through pause, stop and destroy, in the order the screens were
        // shown.
        for (ActivityController<? extends Activity> c : shown) c.pause().stop().destroy();
    }

    /** Follows the activities the app starts until one of class cls is shown. */
    private <T extends Activity> ActivityController<T> next(Class<T> cls) throws Exception {
        // Intents are taken in the order the app started them. Each one is shown even if it is not
        // of the wanted class, so forwarders run and can start the next screen.
        while (true) {
            Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(20));
            // null means the app started nothing within 20 seconds.
            if (next == null) throw new AssertionError("the app started no " + cls.getSimpleName());
            ActivityController<? extends Activity> c = show(next);
            if (cls.isInstance(c.get())) {
                @SuppressWarnings("unchecked")
                ActivityController<T> t = (ActivityController<T>) c;
                return t;
            }
        }
    }

    /** Opens a link as the app's menus do. */
    private <T extends Activity> T open(Activity from, String link, Class<T> cls) throws Exception {
        // Only the link varies. The screen it starts is taken from the queue by next(cls), which
        // shows any other screens on the way.
        QuickLinkFactory.startActivity(from, link, null, "", null);
        return next(cls).get();
    }

    /** Clicks the shown view whose text is text. */
    private static boolean click(View v, String text) {
        // Matches on the exact text and only on shown views, so hidden views with the same text
        // are skipped. The first match in depth-first order is clicked, and its performClick
        // result is returned.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v.performClick();
        // Children are searched in index order; the first subtree that clicks ends the search.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static void clickInDialog(String text) {
        // Fails, naming the text, if the latest dialog shows no such view. It idles afterwards so
        // that whatever the click posts gets to run.
        assertTrue(text, click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        idle();
    }

    /** Picks the entry of the latest dialog's list that shows text. */
    private static void chooseInDialog(String text) {
        // Idling first lets the dialog's list create its rows. Only rows already created as child
        // views are searched.
        idle();
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < items.getChildCount(); i++)
            if (text.contentEquals(find(items.getChildAt(i), TextView.class).getText())) {
                // The row position is also passed as the row id of the item click.
                items.performItemClick(items.getChildAt(i), i, i);
                idle();
                return;
            }
        // On failure, the message lists the first text of every row, each followed by '|',
        // together with the dialog itself.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < items.getChildCount(); i++) b.append(find(items.getChildAt(i), TextView.class).getText()).append('|');
        throw new AssertionError(text + " not in " + b + " of " + ShadowDialog.getLatestDialog());
    }

    private static <V extends View> V find(View v, Class<V> cls) {
        // The view itself counts, so searching a TextView for TextView returns it. Otherwise the
        // first match depth-first is returned, or null if there is none.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        return null;
    }

    private static String text(View root, int id) {
        // Throws if id does not name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A GPX track of n points going north by 0.001 degrees (111 m) and up by 10 m each minute. */
    private static String gpx(String name, int n) {
        // The name goes into the XML unescaped, so it must not contain markup characters.
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?><gpx version=\"1.1\" creator=\"test\"><trk><name>" + name + "</name><trkseg>");
        // Point i lies at latitude 47.5 + i·0.001 and elevation 1000 + 10·i, at minute i. So n
        // points span n−1 steps: 4 points give 3 × 111 m ≈ 0.33 km and 30 m of ascent, and 6
        // points give ≈ 0.56 km, 50 m of ascent and a top of 1050 m. The minute is written as '0'
        // followed by i, so the times stay valid only for n up to 10.
        for (int i = 0; i < n; i++)
            b.append("<trkpt lat=\"").append(47.5 + i * 0.001).append("\" lon=\"11.0\"><ele>").append(1000 + 10 * i)
                    .append("</ele><time>2024-06-01T10:0").append(i).append(":00Z</time></trkpt>");
        return b.append("</trkseg></trk></gpx>").toString();
    }

    /** The device's location service reports a fix; the service's own clock moves on a minute per fix. */
    private void fix(String provider, double lat, double ele, long time) {
        // Longitude is fixed at 11.0 and accuracy at 5 m. Only the provider, latitude, elevation
        // and wall time vary from fix to fix.
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(11.0);
        l.setAltitude(ele);
        l.setAccuracy(5);
        l.setTime(time);
        l.setElapsedRealtimeNanos(fixClock += 60_000_000_000L);
        // Delivered through the shadow location manager, then the looper is idled so the app
        // handles the fix before the caller goes on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    /** The user takes a moment: what the engine tells the app from its own thread arrives. */
    private static void engineSettles() throws InterruptedException {
        // A real 200 ms wait gives the engine's own thread time to post its messages, and the idle
        // then runs them on the main looper. Ordering depends on that thread finishing within the
        // wait.
        Thread.sleep(200);
        idle();
    }

    /** The device runs the tracking service for the app's bindService and startForegroundService calls. */
    private ServiceController<RMTrackingService> trackingService() {
        // Created once here; a test that needs onStartCommand drives it itself.
        ServiceController<RMTrackingService> service = Robolectric.buildService(RMTrackingService.class).create();
        // Registers the service's binder for its component, so a bindService call from the app
        // connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RMTrackingService.class), service.get().onBind(null));
        return service;
    }

    /** The user grants fine location when the app asks for it (request 10). */
    private void grantLocation(Activity asking) {
        // Fails unless the last permission request used code 10.
        assertEquals(10, shadowOf(asking).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Grant result 0 is PERMISSION_GRANTED. The result is delivered by hand because no
        // permission dialog is shown.
        asking.onRequestPermissionsResult(10, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
    }

    // ---- record a GPS track ---------------------------------------------------------------------

    @Test
    public void recordsATrackFromGpsFixes() throws Exception {
        RMRootView root = start();
        RMTrackDetailsV2 details = open(root, "tracking", RMTrackDetailsV2.class);
        View startButton = details.findViewById(R.id.linearLayoutStartButton);
        // Location is not granted yet, so this first click only asks for it. The second click
        // below, made after the grant and with the service bound, starts the recording.
        startButton.performClick();
        grantLocation(details);
        ServiceController<RMTrackingService> service = trackingService();
        startButton.performClick();
        idle();
        // Runs onStartCommand, as the device would after the app's startForegroundService call.
        service.startCommand(0, 1);
        int id = tracks.getCurrentlyRecordingTrack();
        assertTrue(id >= 0);

        long t = System.currentTimeMillis();
        // Four GPS fixes one minute apart, each 0.001° further north and 10 m higher than the one
        // before.
        for (int i = 0; i < 4; i++) fix(LocationManager.GPS_PROVIDER, 47.5 + i * 0.001, 1000 + 10 * i, t + i * 60_000);
        // The three one-minute steps between the four fixes give 00:03:00.
        assertEquals("00:03:00", text(details.findViewById(R.id.fragmentContent), R.id.txtTrackingDuration));
        details.findViewById(R.id.linearLayoutStopButton).performClick();
        idle();
        // Stopping asks for confirmation first.
        clickInDialog("Yes");

        assertEquals(TrackManagerAPI.getInvalidTrackId(), tracks.getCurrentlyRecordingTrack());
        // All four fixes are kept, being fine GPS fixes a minute apart. That gives 3 × 111 m ≈
        // 0.33 km of distance and 3 × 10 m = 30 m of ascent.
        assertEquals(4, tracks.calculateSampleCount(id));
        assertEquals("0.33 km", text(details.getWindow().getDecorView(), R.id.txtDistance));
        assertEquals("30 m", text(details.getWindow().getDecorView(), R.id.txtAscent));
    }

    /** Coarse fixes, fixes within the sample interval and fixes while paused are dropped; abort deletes the track. */
    @Test
    public void recordingKeepsFineFixesAtTheSampleIntervalUntilAborted() throws Exception {
        // Granted before the app starts, so the first start click records straight away without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RMRootView root = start();
        ServiceController<RMTrackingService> service = trackingService();
        RMTrackDetailsV2 details = open(root, "tracking", RMTrackDetailsV2.class);
        details.findViewById(R.id.linearLayoutStartButton).performClick();
        idle();
        int id = tracks.getCurrentlyRecordingTrack();

        long t = System.currentTimeMillis();
        // Kept: the first fine fix.
        fix(LocationManager.GPS_PROVIDER, 47.5, 1000, t);
        // Dropped: its wall time is only 1 s after the kept fix.
        fix(LocationManager.GPS_PROVIDER, 47.501, 1000, t + 1_000);
        // Dropped: a network fix, even though it comes a minute after the kept one.
        fix(LocationManager.NETWORK_PROVIDER, 47.502, 1000, t + 60_000);
        assertEquals(1, tracks.calculateSampleCount(id));

        // The pause button toggles: this first click pauses, and the second click below resumes.
        details.findViewById(R.id.linearLayoutPauseButton).performClick();
        // Arrives while paused, so it is not stored.
        fix(LocationManager.GPS_PROVIDER, 47.503, 1000, t + 120_000);
        assertEquals(1, tracks.calculateSampleCount(id));
        details.findViewById(R.id.linearLayoutPauseButton).performClick();
        // After resuming, a GPS fix three minutes after the first is stored.
        fix(LocationManager.GPS_PROVIDER, 47.504, 1000, t + 180_000);
        assertEquals(2, tracks.calculateSampleCount(id));

        // Abort asks for confirmation. OK deletes the track and ends the service's recording.
        details.actionAbort(null);
        clickInDialog("OK");
        assertFalse(tracks.trackExists(id));
        assertFalse(RMTrackingService.isRecording());
    }

    @Test
    public void recordRouteStartsATrackUnderTheGivenName() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RMRootView root = start();
        // The returned controller is not needed; registering the binder is what counts.
        trackingService();
        de.jalmetix.main.RMRecordRoute record = open(root, "record_route_activity", de.jalmetix.main.RMRecordRoute.class);
        ((TextView) record.findViewById(R.id.etName)).setText("Abendrunde");
        // Starting from the record-route screen hands over to the details screen, and the
        // record-route screen finishes itself.
        record.findViewById(R.id.grpStartButton).performClick();
        idle();
        ActivityController<RMTrackDetailsV2> details = next(RMTrackDetailsV2.class);
        int id = tracks.getCurrentlyRecordingTrack();
        assertTrue(record.isFinishing());
        // Lets the engine's news of the new recording reach the screen before pausing.
        engineSettles();
        details.get().findViewById(R.id.linearLayoutPauseButton).performClick();
        engineSettles();
        details.get().findViewById(R.id.linearLayoutStopButton).performClick();
        idle();
        // Two dialogs follow the stop, a Yes confirmation and then an OK, clicked in that order.
        clickInDialog("Yes");
        clickInDialog("OK");
        engineSettles();
        // The name is checked only after the details screen has been paused.
        details.pause();
        assertEquals("Abendrunde", tracks.getName(id));
    }

    // ---- track details --------------------------------------------------------------------------

    @Test
    public void trackDetailsShowTheStatisticsAndChartOfTheSamples() throws Exception {
        // Six points: 5 steps of 111 m ≈ 0.56 km over 5 minutes, 50 m of ascent, and a top of 1000
        // + 50 = 1050 m.
        int id = storedTrack("Gipfel", 6);
        RMRootView root = start();
        QuickLinkFactory.showTrackDetails(root, id);
        RMTrackDetailsV2 details = next(RMTrackDetailsV2.class).get();
        idle();

        View content = details.findViewById(R.id.fragmentContent);
        assertEquals("0.56 km", text(content, R.id.txtDistance));
        assertEquals("00:05:00", text(content, R.id.txtTrackingDuration));
        assertEquals("50 m", text(content, R.id.txtAscent));
        assertEquals("1050 m", text(content, R.id.txtMaxElevation));

        ((com.google.android.material.tabs.TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        // The chart's first data set holds one entry per sample: elevation over distance.
        com.github.mikephil.charting.data.LineDataSet elevation =
                ((de.jalmetix.utils.RMSelectableLineChart) details.findViewById(R.id.chart)).getData().getDataSets().get(0);
        assertEquals(6, elevation.getEntryCount());
        assertEquals(1050f, elevation.getEntries().get(5).getY(), 0.01f);
        // The x axis is distance in km: the sixth point lies 5 × 0.111 ≈ 0.556 km from the start.
        assertEquals(0.556f, elevation.getEntries().get(5).getX(), 0.001f);
    }

    /** The graph and cut buttons above the details show the chart of the samples. */
    @Test
    public void graphAndCutButtonsShowTheChart() throws Exception {
        int id = storedTrack("Gipfel", 6);
        RMRootView root = start();
        QuickLinkFactory.showTrackDetails(root, id);
        RMTrackDetailsV2 details = next(RMTrackDetailsV2.class).get();
        idle();
        // The row of buttons above the details; its children are addressed by index.
        ViewGroup buttons = details.findViewById(R.id.vg_buttons_menu);

        // Clicks children 4 and 1, in that order. After each click, the chart in fragmentContent
        // must show all six samples.
        for (int button : new int[] {4, 1}) {
            buttons.getChildAt(button).performClick();
            idle();
            de.jalmetix.utils.RMSelectableLineChart chart = details.findViewById(R.id.fragmentContent).findViewById(R.id.chart);
            assertEquals(6, chart.getData().getDataSets().get(0).getEntryCount());
        }
    }

    @Test
    public void editingAndDeletingATrackChangeTheStore() throws Exception {
        int id = storedTrack("Gipfel", 3);
        RMRootView root = start();
        QuickLinkFactory.showTrackDetails(root, id);
        ActivityController<RMTrackDetailsV2> details = next(RMTrackDetailsV2.class);
        idle();
        View content = details.get().findViewById(R.id.fragmentContent);
        ((TextView) content.findViewById(R.id.EditTextTrackName)).setText("Zugspitze");
        ((TextView) content.findViewById(R.id.txtComment)).setText("windig");
        ((ViewGroup) content.findViewById(R.id.llActivities)).getChildAt(5).findViewById(R.id.appCompatImageViewIcon).performClick();
        // Tapping the sixth activity icon (index 5) sets the track's type at once to the sixth
        // entry of the type list.
        assertEquals(tracks.getTypeList().get(5), tracks.getType(id));
        // Name and comment are checked only after the engine thread has run and the screen has
        // gone through pause and resume.
        engineSettles();
        details.pause().resume();
        assertEquals("Zugspitze", tracks.getName(id));
        assertEquals("windig", tracks.getComment(id));

        // Deleting asks for confirmation. After OK, the track is gone from the store and the
        // screen finishes.
        details.get().actionDelete(null);
        clickInDialog("OK");
        assertFalse(tracks.trackExists(id));
        assertTrue(details.get().isFinishing());
    }

    // ---- photos on a track ----------------------------------------------------------------------

    @Test
    public void cameraPhotoIsStoredWithTheTrackAndWhereItWasTaken() throws Exception {
        // a device with a camera app, storage and a GPS fix at the summit
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // The external storage root becomes the parent of the public Pictures dir, so the Pictures
        // dir lies under the storage the app sees.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for the capture action, so the app can resolve a camera app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This fix comes before start(), so a position (47.42°, 11.0°, 2960 m) is already known
        // when the photo is taken.
        fix(LocationManager.GPS_PROVIDER, 47.42, 2960, System.currentTimeMillis());
        int id = storedTrack("Gipfel", 3);
        RMRootView root = start();
        QuickLinkFactory.showTrackDetails(root, id);
        RMTrackDetailsV2 details = next(RMTrackDetailsV2.class).get();
        ((com.google.android.material.tabs.TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(2).select();
        idle();

        // Tab 2 holds the photos. Taking a photo records the target path in a preference and
        // starts the capture intent.
        details.findViewById(R.id.buttonTakePhoto).performClick();
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // the camera writes its picture where the app asked and reports success (request 5)
        java.io.File photo = new java.io.File(de.jalmetix.utils.PreferenceKeys.getStringPreference(de.jalmetix.utils.PreferenceKeys.RequestTakePhotoFilepath));
        photo.getParentFile().mkdirs();
        // A 32×24 RGB JPEG is written to the path the app asked for, as a camera app would.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(32, 24, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // onActivityResult is protected, so it is called by reflection. Request 5 with RESULT_OK
        // and no data intent reports the capture as done.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(details, 5, Activity.RESULT_OK, null);
        idle();

        assertEquals(1, tracks.getValidImages(id).size());
        // The stored copy's path, read back to check its EXIF tags.
        java.io.File stored = new java.io.File(tracks.getValidImages(id).get(0).getPathString());
        org.apache.commons.imaging.formats.tiff.TiffImageMetadata.GPSInfo gps =
                ((org.apache.commons.imaging.formats.jpeg.JpegImageMetadata) org.apache.commons.imaging.Imaging.getMetadata(stored)).getExif().getGPS();
        // The latitude comes from the fix made before start. The longitude is the 11.0 that fix()
        // always sets.
        assertEquals(47.42, gps.getLatitudeAsDegreesNorth(), 0.001);
        assertEquals(11.0, gps.getLongitudeAsDegreesEast(), 0.001);
        // A thumbnail with the same file name lies in a thumbs dir beside the photo's own dir.
        assertTrue(new java.io.File(stored.getParentFile().getParentFile(), "thumbs/" + stored.getName()).exists());
        // The photo grid is the content's first child and lists exactly one item.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) ((ViewGroup) details.findViewById(R.id.fragmentContent)).getChildAt(0)).getAdapter().getItemCount());
    }

    // ---- track manager --------------------------------------------------------------------------

    /** The rows of the track list: name and distance, sorted by name. */
    private static java.util.List<String> rows(ListView list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // With no convertView, getView builds a fresh row for every position, so rows off
            // screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tvTrackName) + " " + text(row, R.id.tvTrackDistance));
        }
        // Sorted in natural string order, so the assertions do not depend on the list's own order.
        rows.sort(null);
        return rows;
    }

    @Test
    public void trackManagerListsTheOwnTracks() throws Exception {
        // Alpha has 6 points, ≈ 0.56 km. Beta has 3 points, 2 × 111 m ≈ 0.22 km.
        storedTrack("Alpha", 6);
        storedTrack("Beta", 3);
        RMRootView root = start();
        Activity manager = open(root, "track_manager", de.jalmetix.tracker.RMMyTracksHost.class);
        idle();

        assertEquals(java.util.Arrays.asList("Alpha 0.56 km", "Beta 0.22 km"), rows(manager.findViewById(android.R.id.list)));
    }

    /** Search narrows the list to the names holding the text in any case; the context menu deletes a track. */
    @Test
    public void trackManagerSearchesAndDeletesFromTheContextMenu() throws Exception {
        storedTrack("Alpha", 6);
        int beta = storedTrack("Beta", 3);
        // 4 points: ≈ 0.33 km.
        storedTrack("Kalbsalm", 4);
        RMRootView root = start();
        Activity manager = open(root, "track_manager", de.jalmetix.tracker.RMMyTracksHost.class);
        idle();
        ListView list = manager.findViewById(android.R.id.list);

        ((TextView) manager.findViewById(R.id.etSearch)).setText("AL");
        idle();
        // 'AL' matches Alpha and Kalbsalm regardless of case, but not Beta.
        assertEquals(java.util.Arrays.asList("Alpha 0.56 km", "Kalbsalm 0.33 km"), rows(list));
        ((TextView) manager.findViewById(R.id.etSearch)).setText("");
        // Clearing the search brings back all three rows before the delete.
        idle();

        // Scans adapter positions for Beta's id; the loop relies on Beta being listed.
        int position = 0;
        while (((de.jalmetix.tracker.RMTrackLog) list.getItemAtPosition(position)).getTrackId() != beta) position++;
        // Selecting the position scrolls its row into view, so the row has a child view.
        list.setSelection(position);
        idle();
        // The child index is the adapter position minus the first visible position.
        list.showContextMenuForChild(list.getChildAt(position - list.getFirstVisiblePosition()));
        // The context menu appears as a dialog list; Delete then asks for OK.
        chooseInDialog("Delete");
        clickInDialog("OK");
        assertFalse(tracks.trackExists(beta));
        assertEquals(java.util.Arrays.asList("Alpha 0.56 km", "Kalbsalm 0.33 km"), rows(list));
    }

    /** While a search is on, a track added to the store is listed only if its name holds the text. */
    @Test
    public void trackManagerListsAnAddedTrackOnlyIfItMatchesTheSearch() throws Exception {
        storedTrack("Alpha", 6);
        RMRootView root = start();
        Activity manager = open(root, "track_manager", de.jalmetix.tracker.RMMyTracksHost.class);
        idle();
        ((TextView) manager.findViewById(R.id.etSearch)).setText("AL");
        idle();

        // Tracks created with no samples are listed at 0.00 km.
        tracks.createTrack("Berg", TrackManagerAPI.getOriginUserTracking(), false);
        tracks.createTrack("Almweg", TrackManagerAPI.getOriginUserTracking(), false);
        // the engine tells of new tracks from its own thread, Berg before Almweg
        ListView list = manager.findViewById(android.R.id.list);
        // Waits for Almweg's row. Berg was announced first, so by then its turn is over, and its
        // absence shows that the search filter held.
        Map3dTest.await("Almweg row", () -> rows(list).contains("Almweg 0.00 km"));
        assertEquals(java.util.Arrays.asList("Almweg 0.00 km", "Alpha 0.56 km"), rows(list));
    }

    // ---- GPX import -----------------------------------------------------------------------------

    @Test
    public void gpxImportTakesTheSelectedGpxFilesFromDownloads() throws Exception {
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // tour.gpx has 4 points, ≈ 0.33 km. notes.txt is not GPX and must not be listed.
        java.nio.file.Files.write(new java.io.File(downloads, "tour.gpx").toPath(), gpx("Tour", 4).getBytes());
        java.nio.file.Files.write(new java.io.File(downloads, "notes.txt").toPath(), "no track here".getBytes());
        RMRootView root = start();
        // Without storage access, the link only asks for it, with request code 11.
        QuickLinkFactory.startActivity(root, "gpx_import", null, "", null);
        assertEquals(11, shadowOf(root).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Opening the link again, now with access granted, shows the import list.
        Activity host = open(root, "gpx_import", de.jalmetix.tracker.RMMyTracksHost.class);
        ListView list = host.findViewById(android.R.id.list);
        // The files are read in the background, so rows appear later.
        Map3dTest.await("imported rows", () -> list.getCount() > 0);
        // The row shows the file name, not the track's name.
        assertEquals(java.util.Collections.singletonList("tour.gpx 0.33 km"), rows(list));
        int id = ((de.jalmetix.tracker.RMTrackLog) list.getItemAtPosition(0)).getTrackId();
        // Listed files are held as temporary tracks until they are imported.
        assertTrue(tracks.isTemporaryTrack(id));

        // Clicking position 0, with the track id as row id, marks it. The sync button then makes
        // it permanent, with GPX-import origin and all 4 samples.
        list.performItemClick(null, 0, id);
        host.findViewById(R.id.ButtonSyncTracks).performClick();
        assertFalse(tracks.isTemporaryTrack(id));
        assertEquals(TrackManagerAPI.getOriginGPXImport(), tracks.getOrigin(id));
        assertEquals(4, tracks.calculateSampleCount(id));
    }

    // ---- share ----------------------------------------------------------------------------------

    @Test
    public void sharingATrackSendsAPictureOfItsDetailsThroughTheFileProvider() throws Exception {
        int id = storedTrack("Gipfel", 6);
        RMRootView root = start();
        QuickLinkFactory.shareTrack(root, id);
        de.jalmetix.main.ShareActivity share = next(de.jalmetix.main.ShareActivity.class).get();
        // The share button stays disabled until something is attached.
        assertFalse(share.findViewById(R.id.shareButton).isEnabled());

        // add the track's description: its details screen is drawn into a picture
        share.findViewById(R.id.addPictureButton).performClick();
        // The details screen opens so it can be drawn into the picture; afterwards the app returns
        // to the share screen.
        chooseInDialog("Add a description");
        next(RMTrackDetailsV2.class);
        share = next(de.jalmetix.main.ShareActivity.class).get();
        // Sharing starts a chooser that wraps a send-multiple intent.
        share.findViewById(R.id.shareButton).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        java.util.ArrayList<android.net.Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, streams.size());
        // The stream is a content URI from the app's file provider, whose authority is the
        // provider_authority string.
        assertEquals(app.getString(R.string.provider_authority), streams.get(0).getAuthority());
        // The URI's last segment names a non-empty picture in the cache's screenshots dir.
        assertTrue(new java.io.File(app.getCacheDir(), "screenshots/" + streams.get(0).getLastPathSegment()).length() > 0);
    }
}

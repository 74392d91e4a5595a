/*
 * Drives the app's community login, registration, profile editing, track sync and sharing, and
 * Komoot tour import and upload through its real screens and dialogs under Robolectric. It checks
 * the results in XLContentUtils, the track manager and the preferences. Each test starts the root
 * screen with AppStart.start and opens further screens through QuickLinkFactory links. It reaches
 * the screen a link starts through next(), which waits for the started intent. Answers from the
 * engine's threads are let through with idle, which alternates main-looper frames with short
 * real-time sleeps, so most clicks that reach a server are followed by idle(20).
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.api.client.auth.oauth2.CredentialStore;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMLoginActivity;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.XLContentLogin;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.utils.AESCrypt;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.KomootOAuth;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Community account, track sync and sharing, Komoot, against the engine stand-in's community and Komoot servers (users anna and ben). */
@RunWith(FreshProcess.class)
public class CommunityTest {
    /**
     * A new process: AppStart.device gives the app's helpers this application and its preferences (the Komoot
     * sign-ins among them); XLContentUtils keeps the group listener of the JVM's first test, KomootOAuth that
     * test's sign-in, RMMyTracksHost and ScarpedApp the invites and upload offers it presented; this test gets
     * them as a process start would.
     */
    @Before
    public void newProcess() throws Exception {
        // Hands the app's helpers this test's application first; the reflective resets below then
        // clear what earlier tests in the same JVM left in static fields.
        AppStart.device();
        set(XLContentUtils.class, "sGroupChangeUpdates", null);
        // The Komoot credential store is a static field, read with get(null); deleting
        // KOMOOT_USER's entry removes any Komoot sign-in an earlier test stored.
        Field komootCredentials = KomootOAuth.class.getDeclaredField("credentialStore");
        komootCredentials.setAccessible(true);
        ((CredentialStore) komootCredentials.get(null)).delete(KOMOOT_USER, null);
        set(RMMyTracksHost.class, "presentedInvites", new java.util.HashSet<>());
        set(ScarpedApp.class, "lastTestPromptForTrackUploadHashCode", 0);
    }

    /**
     * Writes a static field by reflection, private ones included; because the target object is
     * null, an instance field would make Field.set throw NullPointerException.
     */
    private static void set(Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper while the engine's thread answers. */
    static void idle(int frames) throws InterruptedException {
        // Each pass moves the main looper's clock on by one AppStart.FRAME and then sleeps 5 ms of
        // real time so the engine's threads can post their answers; idle(20) thus lasts at least
        // 100 ms.
        for (int i = 0; i < frames; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
            Thread.sleep(5);
        }
    }

    /** The view of id in a screen or dialog. */
    static <T extends View> T view(Object in, int id) {
        // Anything that isn't an Activity is cast to Dialog, so passing any other type fails with
        // ClassCastException.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id);
    }

    /**
     * The view of id must be a TextView or a subclass, such as an EditText or Button.
     */
    static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    static void type(Object in, int id, String text) {
        ((EditText) view(in, id)).setText(text);
    }

    /** Opens the login link and returns the login dialog it shows over the foreground screen. */
    static Dialog loginDialog(Activity screen) throws InterruptedException {
        QuickLinkFactory.startActivity(screen, QuickLinkFactory.IntentActionXLContentLogin, null, "", null);
        idle(5);
        // The fragment is looked up by the tag login on RMActivity's foreground screen, not on
        // screen itself; if none shows after five frames, getDialog on the null result throws
        // NullPointerException.
        return ((DialogFragment) RMActivity.getForegroundActivity().getFragmentManager().findFragmentByTag("login")).getDialog();
    }

    /**
     * Fills both fields and submits; the twenty frames give the login request time to be answered
     * before callers assert on XLContentUtils.
     */
    static void logIn(Dialog dialog, String user, String password) throws InterruptedException {
        type(dialog, R.id.username, user);
        type(dialog, R.id.password, password);
        dialog.findViewById(R.id.ButtonLogIn).performClick();
        idle(20);
    }

    /**
     * Logs in through the dialog, checks the session and that the dialog closed, then opens the
     * logout link, which starts XLContentLogin; confirming its LogoutQ question ends the session
     * and finishes that screen.
     */
    @Test
    public void logsInThroughTheLoginLinkAndOutThroughTheLogoutLink() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Dialog dialog = loginDialog(root);
        logIn(dialog, "anna", "bergauf24");

        assertTrue(XLContentUtils.loggedIn());
        assertEquals("anna", XLContentUtils.getLoggedInUsername());
        assertFalse(dialog.isShowing());

        ActivityController<?> logout = open(root, QuickLinkFactory.IntentActionLogout);
        assertTrue(logout.get() instanceof XLContentLogin);
        assertEquals(CommonUtils.translateString("LogoutQ"), text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        idle(20);
        assertFalse(XLContentUtils.loggedIn());
        assertTrue(logout.get().isFinishing());
    }

    /** The shown dialog with that message (the app's own dialogs show it in tvMessage), once the app shows it. */
    static Dialog dialogSaying(String message) throws InterruptedException {
        // Polls up to 100 frames: each pass checks every dialog shown so far, and the loop's
        // update idles one frame before the next pass. A dialog with a tvMessage view is matched
        // on that text; one without it matches only as an AlertDialog whose message, through
        // String.valueOf, equals message, so a missing message compares as the text null.
        for (int frame = 0; frame < 100; frame++, idle(1))
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && (d.findViewById(R.id.tvMessage) != null ? message.equals(text(d, R.id.tvMessage))
                        : d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))) return d;
        // Reached only after all 100 frames pass without a match.
        throw new AssertionError("no dialog says " + message);
    }

    /** The screen the app starts next. */
    static ActivityController<?> next() throws Exception {
        // Waits up to ten seconds for the next started intent and returns the controller
        // AppStart.follow builds for it.
        return AppStart.follow(AppStart.awaitNextActivity(java.time.Duration.ofSeconds(10)));
    }

    /** Lets the engine's threads deliver what the test started before the next test's process starts. */
    @After
    public void settle() throws InterruptedException {
        Thread.sleep(200);
    }

    /** Opens a link as the app's menus do; the controller of the screen it starts. */
    static ActivityController<?> open(Activity from, String link) throws Exception {
        QuickLinkFactory.startActivity(from, link, null, "", null);
        return next();
    }

    /** Clicks the view showing label (a button without id). */
    static void press(Activity screen, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT a text view matches when its text contains label, ignoring
        // case, so the first match in view-tree order is clicked; no match makes get(0) throw
        // IndexOutOfBoundsException.
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Registers with every field filled and expects the success group; its Log in now button
     * starts RMLoginActivity, where the account logs in by its e-mail address and the session
     * still reports the username clara.
     */
    @Test
    public void registersAnAccountThatLogsInOnTheCommunityScreen() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity registration = AppStart.open(root, QuickLinkFactory.IntentActionXLContentRegistration, "");
        type(registration, R.id.username, "clara");
        type(registration, R.id.eMail, "clara@example.org");
        type(registration, R.id.password, "wandern42");
        type(registration, R.id.repeat_password, "wandern42");
        type(registration, R.id.firstName, "Clara");
        type(registration, R.id.lastName, "Berg");
        registration.findViewById(R.id.ButtonRegister).performClick();
        idle(20);
        assertEquals(View.VISIBLE, registration.findViewById(R.id.grpRegistrationSuccessful).getVisibility());

        press(registration, "Log in now");
        RMLoginActivity community = (RMLoginActivity) next().get();
        type(community, R.id.username, "clara@example.org");
        type(community, R.id.password, "wandern42");
        community.findViewById(R.id.ButtonLogIn).performClick();
        idle(20);
        assertEquals(View.VISIBLE, community.findViewById(R.id.grpUserData).getVisibility());
        assertEquals("clara", XLContentUtils.getLoggedInUsername());
    }

    @Test
    public void editsTheProfileFromTheCommunityScreen() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        RMLoginActivity community = (RMLoginActivity) AppStart.open(root, QuickLinkFactory.IntentActionCommunity, "");
        type(community, R.id.username, "ben");
        type(community, R.id.password, "gipfel99");
        community.findViewById(R.id.ButtonLogIn).performClick();
        idle(20);

        // The same label is on the community screen and on the profile screen; each press starts
        // the next screen in the chain.
        press(community, "Edit profile");
        ActivityController<?> profile = next();
        assertEquals("ben@example.org", text(profile.get(), R.id.tvEmail));
        press(profile.get(), "Edit profile");
        ActivityController<?> edit = next();
        assertEquals("Maier", text(edit.get(), R.id.etLastName));
        type(edit.get(), R.id.etEmail, "ben.maier@example.org");
        type(edit.get(), R.id.etPassword, "gipfel2000");
        type(edit.get(), R.id.etRepeatPassword, "gipfel2000");
        press(edit.get(), "Save");
        idle(20);
        // The editor is finished and destroyed by hand; the profile is then paused and resumed,
        // after which it must show the new e-mail.
        edit.get().finish();
        AppStart.destroyFinished(false);
        profile.pause().resume();
        assertEquals("ben.maier@example.org", text(profile.get(), R.id.tvEmail));
    }

    /** A login or logout answered while the community screen was left ends its spinner when the screen comes back. */
    @Test
    public void anAnswerThatCameWhileAwayEndsTheSpinner() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        ActivityController<?> community = open(root, QuickLinkFactory.IntentActionCommunity);
        type(community.get(), R.id.username, "anna");
        type(community.get(), R.id.password, "bergab24");
        // The screen is paused before any frame runs, so the answer to this wrong password arrives
        // while the screen is away; on resume the spinner must already be gone.
        community.get().findViewById(R.id.ButtonLogIn).performClick();
        community.pause();
        idle(20);
        community.resume();
        assertEquals(View.GONE, community.get().findViewById(R.id.progressBarLogin).getVisibility());

        // The second round logs in with the right password, then logs out and again pauses before
        // its answer can be shown.
        type(community.get(), R.id.password, "bergauf24");
        community.get().findViewById(R.id.ButtonLogIn).performClick();
        idle(20);
        ((RMLoginActivity) community.get()).actionLogout(null);
        community.pause();
        idle(20);
        community.resume();
        assertFalse(XLContentUtils.loggedIn());
        assertEquals(View.GONE, community.get().findViewById(R.id.progressBarLogout).getVisibility());
    }

    /** A wrong password and the Facebook sign-in are refused. */
    @Test
    public void loginRefusesAWrongPasswordAndFacebook() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        // The dialog stays open after the failed login, so the same dialog is reused for the
        // Facebook attempt.
        Dialog dialog = loginDialog(root);
        logIn(dialog, "anna", "bergab24");
        assertFalse(XLContentUtils.loggedIn());
        assertEquals(CommonUtils.translateString("LogInFailedWrongUsernamePW"), text(dialog, R.id.TextLoginResult));

        dialog.findViewById(R.id.ButtonLoginViaFacebook).performClick();
        idle(20);
        assertFalse(XLContentUtils.loggedIn());
        assertTrue(text(dialog, R.id.TextLoginResult).contains("FacebookException"));
    }

    /** With store_credentials, the credentials an earlier run stored log the user in when the app starts without a session. */
    @Test
    public void storedCredentialsLogInAtTheStart() throws Exception {
        // A fixed secure ANDROID_ID is put in place before the password is encrypted and the app
        // started.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The username is stored as typed, the password only as AESCrypt output.
        PreferenceKeys.put(PreferenceKeys.LoginUsername, "ben");
        PreferenceKeys.put(PreferenceKeys.LoginPassword, AESCrypt.encrypt("gipfel99"));
        // a new process: the automatic login wasn't tried yet
        Field tried = Class.forName("de.jalmetix.utils.XLContentUtils$ServerRequestUpdates").getDeclaredField("automaticLoginTried");
        tried.setAccessible(true);
        tried.set(null, false);

        AppStart.start(RMRootView.class);
        // Polls rather than asserting at once, giving the login made by the start time to be
        // answered.
        PartnersNav.until(XLContentUtils::loggedIn);
        assertEquals("ben", XLContentUtils.getLoggedInUsername());
    }

    /** The registration form wants every field and a password without the username; the server refuses a taken username. */
    @Test
    public void registrationRefusesMissingFieldsWeakPasswordsAndTakenNames() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        Activity registration = AppStart.open(root, QuickLinkFactory.IntentActionXLContentRegistration, "");
        // Each attempt fills one gap of the one before: the first lacks the last name, the
        // second's password anna-2024 contains the username anna, and the third is complete but
        // names the existing user anna. The first two are checked with no idle between click and
        // assert, so the form refuses them by itself; only the third waits twenty frames for the
        // server.
        type(registration, R.id.username, "anna");
        type(registration, R.id.eMail, "anna2@example.org");
        type(registration, R.id.password, "anna-2024");
        type(registration, R.id.repeat_password, "anna-2024");
        type(registration, R.id.firstName, "Anna");
        registration.findViewById(R.id.ButtonRegister).performClick();
        assertEquals(CommonUtils.translateString("registration_missing_parameter_message"), text(registration, R.id.TextRegistrationResult));

        type(registration, R.id.lastName, "Huber");
        registration.findViewById(R.id.ButtonRegister).performClick();
        assertEquals(CommonUtils.translateString("registration_password_not_secure"), text(registration, R.id.TextRegistrationResult));

        type(registration, R.id.password, "bergauf25");
        type(registration, R.id.repeat_password, "bergauf25");
        registration.findViewById(R.id.ButtonRegister).performClick();
        idle(20);
        assertEquals(CommonUtils.translateString("RegistrationUserOrMailNotAvailable"), text(registration, R.id.TextRegistrationResult));
        assertEquals(View.GONE, registration.findViewById(R.id.grpRegistrationSuccessful).getVisibility());
    }

    /** The Komoot user whose tours data/komoot.json holds. */
    static final String KOMOOT_USER = "1001";

    /**
     * A GPX 1.1 track of three points whose elevations rise from 760 to 1780 m; importTrack hands
     * this text to the track manager.
     */
    static final String GPX = "<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>Wank</name><trkseg>"
            + "<trkpt lat=\"47.5100\" lon=\"11.1300\"><ele>760</ele></trkpt><trkpt lat=\"47.5150\" lon=\"11.1400\"><ele>1100</ele></trkpt>"
            + "<trkpt lat=\"47.5200\" lon=\"11.1450\"><ele>1780</ele></trkpt></trkseg></trk></gpx>";

    /** The track manager shows the share ben made (data/community.json), its sync brings that track and uploads the user's own, which is then shared with ben. */
    @Test
    public void syncsTracksAndSharesThemWithFriends() throws Exception {
        // Anna logs in, opens the track manager and accepts ben's Kramersteig share offer;
        // importing a local track and syncing then uploads it and brings the shared track, which
        // must be the only one in the shared origin group.
        RMRootView root = AppStart.start(RMRootView.class);
        logIn(loginDialog(root), "anna", "bergauf24");
        ActivityController<?> manager = open(root, QuickLinkFactory.IntentActionTrackManager);
        dialogSaying(String.format(CommonUtils.translateString("dialog_message_track_shared"), "ben", "Kramersteig")).findViewById(R.id.btnPositive).performClick();
        int track = importTrack();
        manager.get().findViewById(R.id.ButtonSyncTracks).performClick();
        idle(20);
        assertTrue(XLContentUtils.isTrackAssociatedWithServer(track));
        java.util.Collection<RMTrackLog> shared = Utils.getGroupedTrackLists().get(TrackManagerAPI.getOriginGroupShared()).values();
        assertEquals(1, shared.size());
        assertEquals("Kramersteig", shared.iterator().next().getName());

        // The imported track's details open on the share tab; the friend dialog gets ben's name,
        // and the two positive clicks each go to whichever dialog is latest at that moment, the
        // name dialog and then the one it leads to.
        QuickLinkFactory.showTrackDetails(manager.get(), track, -1);
        ActivityController<?> details = next();
        tab(details.get(), R.id.track_share);
        details.get().findViewById(R.id.btnShareFriend).performClick();
        type(ShadowDialog.getLatestDialog(), R.id.actv_usernames, "ben");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        idle(20);
        assertEquals(String.format(CommonUtils.translateString("TrackSharedSuccessfully"), "ben"), text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
    }

    /** Imports a track on the open track manager, as its GPX import does. */
    static int importTrack() throws InterruptedException {
        // importGPXTrack returns a list of track ids, of which only the first is used; the origin
        // is set to GPX import and the track persisted, then five frames let the manager take it
        // up.
        TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        int track = tracks.importGPXTrack(GPX, true).get(0);
        tracks.setOrigin(track, TrackManagerAPI.getOriginGPXImport());
        tracks.persistTrack(track);
        idle(5);
        return track;
    }

    /** Without a login the sync offers the login, and a track is shared only once it is synced. */
    @Test
    public void syncAsksForALoginAndSharingForASync() throws Exception {
        // Syncing without a session shows a dialog whose login button opens the login fragment on
        // the manager screen. Logging in there doesn't upload the imported track by itself, so its
        // share button answers with TrackSyncBeforeSharing.
        RMRootView root = AppStart.start(RMRootView.class);
        ActivityController<?> manager = open(root, QuickLinkFactory.IntentActionTrackManager);
        int track = importTrack();
        manager.get().findViewById(R.id.ButtonSyncTracks).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.loginButton).performClick();
        idle(5);
        logIn(((DialogFragment) manager.get().getFragmentManager().findFragmentByTag("login")).getDialog(), "anna", "bergauf24");
        assertTrue(XLContentUtils.loggedIn());
        assertFalse(XLContentUtils.isTrackAssociatedWithServer(track));

        QuickLinkFactory.showTrackDetails(manager.get(), track, -1);
        ActivityController<?> details = next();
        tab(details.get(), R.id.track_share);
        details.get().findViewById(R.id.btnShareFriend).performClick();
        idle(5);
        assertEquals(CommonUtils.translateString("TrackSyncBeforeSharing"), text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
    }

    /** A declined share brings no track and isn't offered again. */
    @Test
    public void aDeclinedShareBringsNoTrack() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        logIn(loginDialog(root), "anna", "bergauf24");
        ActivityController<?> manager = open(root, QuickLinkFactory.IntentActionTrackManager);
        // Declining ben's share and then syncing must leave the shared origin group empty.
        dialogSaying(String.format(CommonUtils.translateString("dialog_message_track_shared"), "ben", "Kramersteig")).findViewById(R.id.btnNegative).performClick();
        idle(20);
        manager.get().findViewById(R.id.ButtonSyncTracks).performClick();
        idle(20);
        assertTrue(Utils.getGroupedTrackLists().get(TrackManagerAPI.getOriginGroupShared()).isEmpty());
        // The count of shown dialogs taken before pausing and resuming must not grow, so the
        // declined offer doesn't come back.
        int dialogs = ShadowDialog.getShownDialogs().size();
        manager.pause().resume();
        idle(20);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** When a screen shows, the app offers to upload the tracks only on the device; yes uploads them and can make that automatic. */
    @Test
    public void unsyncedTracksAreOfferedForUpload() throws Exception {
        // Anna logs in and imports a track, then opening the community screen brings the offer for
        // tracks only on the device; its positive button uploads the track, and the follow-up
        // question's positive button turns on AutomaticUploadOfUnsyncedTracks.
        RMRootView root = AppStart.start(RMRootView.class);
        logIn(loginDialog(root), "anna", "bergauf24");
        ActivityController<?> manager = open(root, QuickLinkFactory.IntentActionTrackManager);
        int track = importTrack();
        open(manager.get(), QuickLinkFactory.IntentActionCommunity);
        idle(5);
        ((AlertDialog) dialogSaying(CommonUtils.translateString("UnsyncedLocalTracksMessage"))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        assertTrue(XLContentUtils.isTrackAssociatedWithServer(track));
        ((AlertDialog) dialogSaying(CommonUtils.translateString("UnsyncedLocalTracksAutomaticMessage"))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertTrue(PreferenceKeys.get(PreferenceKeys.AutomaticUploadOfUnsyncedTracks));
    }

    /** The Komoot tours link lists the user's tours, imports the chosen one and uploads it back. */
    @Test
    public void importsAKomootTourAndUploadsATrack() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        // this install's Komoot id, by which the sign-in stand-in names the Komoot user (data/komoot.json)
        PreferenceManager.getDefaultSharedPreferences(root).edit().putString("KOMOOT_USERID", KOMOOT_USER).commit();
        ActivityController<?> tours = open(root, QuickLinkFactory.IntentActionToursKomoot);
        idle(20);
        // The list holds two Komoot tours; the loop clicks the one named Kramerplateauweg and
        // keeps its id, which stays -1 if no row has that name.
        ListView list = tours.get().findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        int tour = -1;
        for (int i = 0; i < list.getCount(); i++)
            if (((RMTrackLog) list.getItemAtPosition(i)).getName().equals("Kramerplateauweg")) {
                list.performItemClick(list, i, i);
                tour = ((RMTrackLog) list.getItemAtPosition(i)).getTrackId();
            }
        // Syncing imports the clicked tour, so it stops being temporary and its statistics give a
        // length of 3476 within 1.
        tours.get().findViewById(R.id.ButtonSyncTracks).performClick();
        idle(20);
        TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        assertFalse(tracks.isTemporaryTrack(tour));
        assertEquals(3476, tracks.getTrackStatistics(tour).getLength(), 1);

        // The share tab's Komoot button uploads the imported tour back, reported by a toast that
        // names it.
        QuickLinkFactory.showTrackDetails(tours.get(), tour, -1);
        ActivityController<?> details = next();
        tab(details.get(), R.id.track_share);
        details.get().findViewById(R.id.btnKomoot).performClick();
        idle(20);
        assertEquals(String.format(CommonUtils.translateString("komootUploadSuccessful"), "Kramerplateauweg"), ShadowToast.getTextOfLatestToast());
    }

    /** A listed tour is uploaded to Komoot only once imported; signing out of Komoot takes the listed tours away. */
    @Test
    public void komootUploadsOnlyImportedToursAndSignsOut() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        PreferenceManager.getDefaultSharedPreferences(root).edit().putString("KOMOOT_USERID", KOMOOT_USER).commit();
        ActivityController<?> tours = open(root, QuickLinkFactory.IntentActionToursKomoot);
        idle(20);
        ListView list = tours.get().findViewById(android.R.id.list);
        // The first listed tour isn't imported in this test, so its Komoot upload is answered with
        // TrackDoesNotExist.
        QuickLinkFactory.showTrackDetails(tours.get(), ((RMTrackLog) list.getItemAtPosition(0)).getTrackId(), -1);
        ActivityController<?> details = next();
        tab(details.get(), R.id.track_share);
        details.get().findViewById(R.id.btnKomoot).performClick();
        dialogSaying(CommonUtils.translateString("TrackDoesNotExist"));

        // The settings menu opens a list dialog; the item at position 3 is clicked and its LogoutQ
        // question confirmed, after which the tours list built earlier must hold no rows.
        tab(tours.get(), R.id.settings);
        ListView settings = ShadowDialog.getLatestDialog().findViewById(R.id.lvItems);
        settings.performItemClick(settings, 3, 3);
        dialogSaying(CommonUtils.translateString("LogoutQ")).findViewById(R.id.btnPositive).performClick();
        idle(5);
        assertEquals(0, list.getCount());
    }

    /** Clicks the tab or menu button the screen made for the menu item id. */
    static void tab(Activity screen, int id) throws InterruptedException {
        // Walks the whole view tree and clicks every view tagged with the Integer id, not just the
        // first; Integer.valueOf(id).equals passes over untagged views and tags of other types
        // without failing.
        for (View v : allViews(screen.getWindow().getDecorView()))
            if (Integer.valueOf(id).equals(v.getTag())) v.performClick();
        idle(5);
    }

    /**
     * Collects v and all its descendants depth first, each parent before its children.
     */
    static java.util.List<View> allViews(View v) {
        java.util.List<View> l = new java.util.ArrayList<>();
        l.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) l.addAll(allViews(((android.view.ViewGroup) v).getChildAt(i)));
        return l;
    }
}

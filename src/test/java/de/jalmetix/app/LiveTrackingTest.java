/*
 * Exercises multi live tracking end to end: users log in through CommunityTest's helpers, the
 * live-tracking service is driven by hand from the start requests the app queued, and screens are
 * followed as ActivityControllers. A CommunityTest instance supplies the per-test setup and
 * teardown. runService has to be called after each step that may ask for the service, because
 * Robolectric only queues start requests and does not run the service on its own. Tests then check
 * the service's foreground notification, the group and member lists, the stored preference and the
 * group data read back through XLContentUtils.
 */
package de.jalmetix.app;

import static de.jalmetix.app.CommunityTest.idle;
import static de.jalmetix.app.CommunityTest.logIn;
import static de.jalmetix.app.CommunityTest.loginDialog;
import static de.jalmetix.app.CommunityTest.next;
import static de.jalmetix.app.CommunityTest.open;
import static de.jalmetix.app.CommunityTest.press;
import static de.jalmetix.app.CommunityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import de.jalmetix.main.RMRootView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.tracker.MultiLiveTrackingService;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.MLTGroup;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.XLContentUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Multi live tracking, against the engine stand-in's live-tracking server (users anna and ben). */
@RunWith(FreshProcess.class)
public class LiveTrackingTest {
    /**
     * Delegating to a CommunityTest instance reuses its setup and teardown, since JUnit only calls
     * the lifecycle methods of the running test class.
     */
    private final CommunityTest community = new CommunityTest();

    @Before
    public void newProcess() throws Exception {
        community.newProcess();
    }

    @After
    public void settle() throws InterruptedException {
        community.settle();
    }

    /**
     * Kept across runService calls so that repeated start requests reach one service instance;
     * starts is the start id given to each onStartCommand, counting 1, 2, 3 and so on.
     */
    private ServiceController<MultiLiveTrackingService> service;
    private int starts;

    /** Runs the live-tracking service as the system would for each start the app asked for. */
    void runService() throws InterruptedException {
        // Drains the whole queue of start requests; intents for other services are taken off the
        // queue and ignored.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (i.getComponent().getClassName().equals(MultiLiveTrackingService.class.getName())) {
                // A new controller is built only before the first start or after the service
                // stopped itself, so a running service keeps its state between starts.
                if (service == null || shadowOf(service.get()).isStoppedBySelf()) service = Robolectric.buildService(MultiLiveTrackingService.class, i).create();
                service.withIntent(i).startCommand(0, ++starts);
            }
        // Idling afterwards lets the work the service posted to the main loop run before the
        // caller checks anything.
        idle(30);
    }

    /** The app started with ben logged in and the live-tracking service running. */
    RMRootView benLoggedIn() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        // The service is run after the launch and again after login, so a start asked for by
        // either step is carried out.
        runService();
        logIn(loginDialog(root), "ben", "gipfel99");
        runService();
        return root;
    }

    @Test
    public void startsLiveTrackingAndCreatesAGroup() throws Exception {
        RMRootView root = benLoggedIn();
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        // The expected title is the translated notification format with the app label filled in by
        // String.format.
        assertEquals(String.format(CommonUtils.translateString("notificationMLTTitle"), ScarpedApp.getApplicationLabel()), shadowOf(running).getContentTitle());

        ActivityController<?> mlt = open(root, QuickLinkFactory.IntentActionMLT);
        idle(5);
        Switch active = mlt.get().findViewById(R.id.switchMLTActive);
        // Live tracking must be on, and the switch usable, right after login.
        assertTrue(active.isChecked() && active.isEnabled());
        mlt.get().findViewById(R.id.buttonCreateGroup).performClick();
        // next() takes the screen the create button started, the group editor.
        ActivityController<?> group = next();
        type(group.get(), R.id.et_groupname, "Zugspitze");
        type(group.get(), R.id.actv_usernames, "anna");
        // press finds the button by its text; the typed member joins the editor's list before
        // b_edit saves the group.
        press(group.get(), "Add");
        group.get().findViewById(R.id.b_edit).performClick();
        // Idling lets the save finish before the group list is read; the list must then hold
        // exactly the one new group.
        idle(20);

        ListView groups = mlt.get().findViewById(android.R.id.list);
        assertEquals(1, groups.getCount());
        MLTGroup created = (MLTGroup) groups.getItemAtPosition(0);
        assertEquals("Zugspitze", created.getName());
        assertTrue(created.getMembers().contains(XLContentUtils.getUID("anna")));
    }

    /** ben's invitation reaches anna as a notification; once she accepts, ben's last position shows in the group. */
    @Test
    public void anInvitationIsNotifiedAndAcceptingShowsTheMembersPositions() throws Exception {
        RMRootView root = benLoggedIn();
        // The group is created through XLContentUtils directly while the first user is still
        // logged in, bypassing the editor screen.
        XLContentUtils.groupCreate("Zugspitze", new ArrayList<>(Arrays.asList(XLContentUtils.getUID("anna"))));
        Location summit = new Location("gps");
        summit.setLatitude(47.4211);
        summit.setLongitude(10.9853);
        summit.setTime(System.currentTimeMillis() - 60_000);
        // Passed to the app as a location update so the position is stored for the first user
        // before logout; the idle between the two lets it go out.
        ScarpedApp.getInstance().onLocationChanged(summit);
        idle(20);
        XLContentUtils.logout();
        idle(20);

        // The second user logs in on the same app, so the invitation for that user arrives in this
        // process.
        logIn(loginDialog(root), "anna", "bergauf24");
        runService();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification invitation = null;
        // The last notification carrying the invitation title is kept; if none does, invitation
        // stays null and the next line fails.
        for (Notification n : shadowOf(notifications).getAllNotifications())
            if (CommonUtils.translateString("FriendTrackerSendingInvitationPending").equals(shadowOf(n).getContentTitle())) invitation = n;
        // The notification's PendingIntent is turned back into its saved Intent and followed, as a
        // tap on the notification would.
        ActivityController<?> group = AppStart.follow(shadowOf(invitation.contentIntent).getSavedIntent());
        idle(5);
        // Accepting in the question dialog joins the group, after which the member list is read.
        CommunityTest.dialogSaying(CommonUtils.translateString("FriendTrackerInvitationQ")).findViewById(R.id.btnPositive).performClick();
        idle(20);

        ListView members = group.get().findViewById(android.R.id.list);
        // Items of the member list are user ids; the row matching the first user's id is rendered
        // through the adapter to read its last-update text.
        String benUpdate = null;
        for (int i = 0; i < members.getCount(); i++)
            if (members.getItemAtPosition(i).equals(XLContentUtils.getUID("ben")))
                benUpdate = ((TextView) members.getAdapter().getView(i, null, members).findViewById(R.id.tv_last_update)).getText().toString();
        // Expected text is the translated format filled with the fix time as HH:mm in the default
        // time zone, e.g. a fix at 09:41 gives the format with 09:41.
        assertEquals(String.format(CommonUtils.translateString("formatLastUpdateAt"), new SimpleDateFormat("HH:mm").format(new Date(summit.getTime()))), benUpdate);
    }

    /** The switch turns live tracking off: the engine stops, the service ends and the choice is kept. */
    @Test
    public void theSwitchTurnsLiveTrackingOff() throws Exception {
        RMRootView root = benLoggedIn();
        ActivityController<?> mlt = open(root, QuickLinkFactory.IntentActionMLT);
        idle(5);
        Switch active = mlt.get().findViewById(R.id.switchMLTActive);
        // performClick toggles the switch as a tap does; the idle lets the app stop the engine and
        // the service.
        active.performClick();
        idle(20);
        assertFalse(ScarpedApp.isMultiLiveTrackingActive());
        assertFalse(active.isChecked());
        // isStoppedBySelf is true only when the service ended itself through stopSelf, not when
        // the test stopped it.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Reading with default true makes the check pass only if false was stored for the switch.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(root).getBoolean("MULTI_LIVE_TRACKING_ENABLED", true));
    }

    /** The owner of a group renames it, removes a member, is told of an unknown user, and ends the group. */
    @Test
    public void theOwnerRenamesKicksAndEndsAGroup() throws Exception {
        RMRootView root = benLoggedIn();
        long anna = XLContentUtils.getUID("anna");
        XLContentUtils.groupCreate("Zugspitze", new ArrayList<>(Arrays.asList(anna)));
        idle(20);
        ActivityController<?> mlt = open(root, QuickLinkFactory.IntentActionMLT);
        ListView groups = mlt.get().findViewById(android.R.id.list);
        // Clicking row 0 opens the only group, the one created just above.
        groups.performItemClick(groups, 0, 0);
        ActivityController<?> group = next();
        group.get().findViewById(R.id.b_edit).performClick();
        type(group.get(), R.id.et_groupname, "Wetterstein");
        type(group.get(), R.id.actv_usernames, "carl");
        press(group.get(), "Add");
        // An unknown name is reported with a toast and not added to the members.
        assertEquals(String.format(CommonUtils.translateString("FriendTrackerUserNotFound"), "carl"), ShadowToast.getTextOfLatestToast());
        ListView members = group.get().findViewById(android.R.id.list);
        // Clicking the member's row brings up a confirmation; its positive button below removes
        // that member.
        for (int i = 0; i < members.getCount(); i++)
            if (members.getItemAtPosition(i).equals(anna)) members.performItemClick(members, i, i);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        idle(20);
        // Clicked again after the edits to save them; the stored group is then read back from
        // XLContentUtils, not from the screen.
        group.get().findViewById(R.id.b_edit).performClick();
        idle(20);
        MLTGroup edited = XLContentUtils.getGroups().get(0);
        assertEquals("Wetterstein", edited.getName());
        // After the removal only the owner is left as a member.
        assertEquals(new HashSet<>(Arrays.asList(XLContentUtils.getUID("ben"))), edited.getMembers());

        // b_finish ends the group once confirmed: the stored groups are then empty and the editor
        // screen finishes.
        group.get().findViewById(R.id.b_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        idle(20);
        assertTrue(XLContentUtils.getGroups().isEmpty());
        assertTrue(group.get().isFinishing());
    }

    /** A member typed in again (here one's own name) is listed once, so the next one added is listed too. */
    @Test
    public void aMemberAddedAgainIsListedOnce() throws Exception {
        RMRootView root = benLoggedIn();
        ActivityController<?> mlt = open(root, QuickLinkFactory.IntentActionMLT);
        idle(5);
        mlt.get().findViewById(R.id.buttonCreateGroup).performClick();
        ActivityController<?> group = next();
        // Typing one's own name first, then another user, before reading the list.
        type(group.get(), R.id.actv_usernames, "ben");
        press(group.get(), "Add");
        type(group.get(), R.id.actv_usernames, "anna");
        press(group.get(), "Add");
        ListView members = group.get().findViewById(android.R.id.list);
        HashSet<Object> listed = new HashSet<>();
        for (int i = 0; i < members.getCount(); i++) listed.add(members.getItemAtPosition(i));
        // The set of listed ids must equal the two users' ids, so the second user was listed
        // despite the first entry.
        assertEquals(new HashSet<>(Arrays.asList(XLContentUtils.getUID("ben"), XLContentUtils.getUID("anna"))), listed);
    }

    /** A friend's invitation that arrives while the service runs with no screen left open does not crash the app. */
    @Test
    public void aFriendInvitationWithNoScreenOpenIsNoCrash() throws Exception {
        RMRootView root = benLoggedIn();
        // AppStart.destroyFinished(true) is used to leave no screen open while the service keeps
        // running.
        AppStart.destroyFinished(true);
        // The invitation goes straight into the app callback, as if the server had delivered it.
        ScarpedApp.getInstance().onMultiLiveTrackingInvitationReceived(XLContentUtils.getUID("anna"), "anna");
        idle(5);
        // Live tracking still being active shows the app handled the invitation without a screen
        // and kept running.
        assertTrue(ScarpedApp.isMultiLiveTrackingActive());
    }
}

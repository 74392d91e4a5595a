/*
 * Robolectric tests that drive the Bergwacht variant's member screens: login, refused login,
 * registration, logout, creating, joining, managing and finishing missions, and an assignment's
 * elevation profile. Most tests start through logIn, or by opening the start menu from home, and
 * then pass from screen to screen with PartnersNav's open and next. Results the app reaches on
 * background threads are checked inside until, and dialogs are read with message and confirmed
 * with press. The JUnit class and Config comments above explain why this class gets a sandbox of
 * its own, separate from the other variants.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static de.jalmetix.app.PartnersNav.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import de.jalmetix.main.BWAddParticipants;
import de.jalmetix.main.BWAddResources;
import de.jalmetix.main.BWAssignmentDetails;
import de.jalmetix.main.BWCreateMission;
import de.jalmetix.main.BWCreateMissionFragmentDescription;
import de.jalmetix.main.BWCreateMissionFragmentGallery;
import de.jalmetix.main.BWCreateMissionFragmentParticipants;
import de.jalmetix.main.BWCreateMissionFragmentPersonalDescription;
import de.jalmetix.main.BWCreateMissionFragmentResources;
import de.jalmetix.main.BWCreateMissionFragmentSummary;
import de.jalmetix.main.BWCreateMissionFragmentTitle;
import de.jalmetix.main.BWJoinMission;
import de.jalmetix.main.BWLogin;
import de.jalmetix.main.BWMissionDetails;
import de.jalmetix.main.BWMissionDetailsInfo;
import de.jalmetix.main.BWMissionDetailsParticipants;
import de.jalmetix.main.BWMissionsHistory;
import de.jalmetix.main.BWMyAssignments;
import de.jalmetix.main.BWRegisterAccount;
import de.jalmetix.main.BWMenuActivity;
import de.jalmetix.main.BWUserDataActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.tracker.MessageBrokerService;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import com.github.mikephil.charting.charts.LineChart;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Bergwacht variant (its flags from the qualifier mcc001-mnc01). The app reads its flags into
 * static finals once per class loader, so the variant runs in its own sandbox: the instrumented package
 * "variant.mnc01" (which holds no class) only gives this class a sandbox key of its own.
 */
@RunWith(FreshProcess.class)
@Config(qualifiers = "mcc001-mnc01", instrumentedPackages = "variant.mnc01")
public class BergwachtTest {
    /**
     * JUnit runs this after every test, passed or failed, so PartnersNav.leave is never skipped
     * between tests that share this sandbox.
     */
    @After
    public void leave() {
        PartnersNav.leave();
    }

    /** Opens the Bergwacht start menu from home; with no member stored the app asks for the login, which is given. */
    static BWMenuActivity logIn(String user, String password) throws Exception {
        // With no member stored, the start menu link leads to the login screen, and next picks
        // that screen up.
        open(home(), "startmenu", "");
        BWLogin login = next(BWLogin.class);
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        // The handler is called directly rather than through a click, so its View argument is
        // null.
        login.actionLogin(null);
        BWMenuActivity menu = next(BWMenuActivity.class);
        // The menu can appear before the broker connection is up, so callers of this helper may
        // rely on a connected broker.
        until(BWUtils::isMessageBrokerConnected);
        drop();
        return menu;
    }

    /** The start menu asks for the login while no member is stored, and waits for the broker, which the login connects. */
    @Test
    public void memberLogsInAndTheMenusConnectToTheBroker() throws Exception {
        open(home(), "startmenu", "");
        // Opening the start menu at once shows a progress dialog with this text, and the next line
        // checks that it is still showing.
        assertEquals("Connecting to server...", message());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        BWLogin login = next(BWLogin.class);
        type(login, R.id.username, "anna");
        type(login, R.id.password, "bergauf24");
        // Counts the dialogs shown before login, so the wait below looks only at dialogs shown
        // after it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        login.actionLogin(null);
        BWMenuActivity menu = next(BWMenuActivity.class);
        // Waits until the broker is connected and no dialog shown since login still shows a
        // "Connecting" message; dialogs without a tvMessage view are skipped, because text could
        // not read them.
        until(() -> BWUtils.isMessageBrokerConnected() && ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())
                .stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.tvMessage) != null && text(d, R.id.tvMessage).startsWith("Connecting")));
        drop();

        // Takes started services off the queue until it finds the broker service's intent; if none
        // had been started, the null intent would end the test with an exception.
        Intent service;
        do service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(MessageBrokerService.class.getName()));
        // Robolectric does not run a started service by itself, so the service is built from the
        // same intent and put through onCreate and onStartCommand (flags 0, start ID 1).
        MessageBrokerService running = Robolectric.buildService(MessageBrokerService.class, service).create().startCommand(0, 1).get();
        assertEquals(2, shadowOf(running).getLastForegroundNotificationId());

        // The stored member data is shown by name once login has filled it in.
        BWUserDataActivity data = (BWUserDataActivity) open(menu, "bw_user_data", "");
        assertEquals("Anna", text(data, R.id.tvFirstName));
        assertEquals("Huber", text(data, R.id.tvLastName));
        // The missions link reuses BWMenuActivity and picks its menu type from the link.
        BWMenuActivity missions = (BWMenuActivity) open(menu, "missions", "");
        assertEquals(BWMenuActivity.MissionsMenu, missions.menuType);
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        open(home(), "startmenu", "");
        BWLogin login = next(BWLogin.class);
        type(login, R.id.username, "anna");
        type(login, R.id.password, "bergab");
        login.actionLogin(null);
        // A wrong password ends with the translated failure message, and neither login nor broker
        // state is set.
        until(() -> message().equals(CommonUtils.translateString("LogInFailedWrongUsernamePW")));
        assertFalse(BWUtils.isLoggedIn());
        assertFalse(BWUtils.isMessageBrokerConnected());
    }
    @Test
    public void registrationChecksItsTwoStepsThenTheNewMemberLogsIn() throws Exception {
        open(home(), "startmenu", "");
        BWLogin login = next(BWLogin.class);
        // Registration has two steps: account data first, then, after btnNext, name and e-mail.
        login.actionRegister(null);
        BWRegisterAccount register = next(BWRegisterAccount.class);
        type(register, R.id.username, "chris");
        type(register, R.id.password, "Gipfel!2024");
        type(register, R.id.repeat_password, "Gipfel!2024");
        register.findViewById(R.id.btnNext).performClick();
        type(register, R.id.firstName, "Chris");
        type(register, R.id.lastName, "Kurz");
        // Each pair is an e-mail input and the message key it must produce: an empty address gives
        // the missing-parameter message, one without "@" the invalid-address message.
        for (String[] bad : new String[][] {{"", "registration_missing_parameter_message"}, {"chris.example.org", "registration_invalid_email_message"}}) {
            type(register, R.id.eMail, bad[0]);
            register.findViewById(R.id.ButtonRegister).performClick();
            until(() -> message().equals(CommonUtils.translateString(bad[1])));
        }
        type(register, R.id.eMail, "chris@example.org");
        // "Gipfel!2025" starts with G, so the repeat field gets "Gipfel!2024" and the two differ,
        // which gives the mismatch message; "gipfel2024" is repeated as typed, so it passes the
        // match check and is refused as not secure.
        for (String[] bad : new String[][] {{"Gipfel!2025", "registration_password_mismatch_message"}, {"gipfel2024", "registration_password_not_secure"}}) {
            type(register, R.id.password, bad[0]);
            type(register, R.id.repeat_password, bad[0].startsWith("G") ? "Gipfel!2024" : bad[0]);
            register.findViewById(R.id.ButtonRegister).performClick();
            until(() -> message().equals(CommonUtils.translateString(bad[1])));
        }
        // Restores a matching valid password before the real registration.
        type(register, R.id.password, "Gipfel!2024");
        type(register, R.id.repeat_password, "Gipfel!2024");
        register.findViewById(R.id.ButtonRegister).performClick();
        until(() -> message().equals(CommonUtils.translateString("RegistrationSuccessfulMessage")));
        // Confirming the success dialog finishes the registration screen, and the earlier login
        // screen is used again.
        press(R.id.btnPositive);
        assertTrue(register.isFinishing());
        type(login, R.id.username, "chris");
        type(login, R.id.password, "Gipfel!2024");
        login.actionLogin(null);
        next(BWMenuActivity.class);
        until(BWUtils::isMessageBrokerConnected);
    }

    @Test
    public void logoutEndsTheSessionAndAsksForTheLogin() throws Exception {
        BWMenuActivity menu = logIn("ben", "gipfel99");
        // The two-argument link call opens a confirmation dialog, whose positive button logs out.
        QuickLinkFactory.startActivity(menu, "bw_logout");
        press(R.id.btnPositive);
        next(BWLogin.class);
        // The broker may disconnect only after the login screen is shown, so this is waited for.
        until(() -> !BWUtils.isMessageBrokerConnected());
        assertFalse(BWUtils.isLoggedIn());
    }

    /** The steps of a new mission, with a participant and the resources screen, then the summary sends it. */
    @Test
    public void memberCreatesAMissionThatIsThenListed() throws Exception {
        BWMenuActivity menu = logIn("anna", "bergauf24");
        BWCreateMission create = (BWCreateMission) open(menu, "create_mission", "");
        // Next with an empty title is refused with a message, and the title step stays current.
        in(create, BWCreateMissionFragmentTitle.class, R.id.btnNext).performClick();
        until(() -> message().equals(CommonUtils.translateString("PleaseEnterMissionName")));
        ((EditText) in(create, BWCreateMissionFragmentTitle.class, R.id.etTitle)).setText("Avalanche Jenner");
        in(create, BWCreateMissionFragmentTitle.class, R.id.btnNext).performClick();
        ((EditText) in(create, BWCreateMissionFragmentDescription.class, R.id.etDescription)).setText("Skier buried below the Jenner top station.");
        in(create, BWCreateMissionFragmentDescription.class, R.id.btnNext).performClick();
        ((EditText) in(create, BWCreateMissionFragmentPersonalDescription.class, R.id.etPersonalDescription)).setText("Female, 28, green jacket");
        in(create, BWCreateMissionFragmentPersonalDescription.class, R.id.btnNext).performClick();
        // The gallery step is passed with no pictures.
        in(create, BWCreateMissionFragmentGallery.class, R.id.btnNext).performClick();

        in(create, BWCreateMissionFragmentParticipants.class, R.id.btnAddParticipants).performClick();
        BWAddParticipants add = next(BWAddParticipants.class);
        // Tapping a row selects that member, and actionAdd hands the selection back and finishes
        // the picker.
        row(find(add, R.id.recyclerView), "Florian Stangassinger").performClick();
        add.actionAdd(null);
        assertTrue(add.isFinishing());
        in(create, BWCreateMissionFragmentParticipants.class, R.id.btnNext).performClick();
        in(create, BWCreateMissionFragmentResources.class, R.id.btnAddResources).performClick();
        // The resources screen is closed at once, so the mission goes out without resources.
        next(BWAddResources.class).finish();
        back(create);
        in(create, BWCreateMissionFragmentResources.class, R.id.btnNext).performClick();

        in(create, BWCreateMissionFragmentSummary.class, R.id.btnCreate).performClick();
        BWMenuActivity start = next(BWMenuActivity.class);
        // Mission creation completes asynchronously: the start menu shows first, and the mission
        // becomes current later.
        until(BWUtils::currentMissionIsActive);
        assertEquals("Avalanche Jenner", BWUtils.getCurrentMission().getTitle());
        assertEquals(View.VISIBLE, start.findViewById(R.id.btnMissionCockpit).getVisibility());

        BWMissionsHistory history = (BWMissionsHistory) open(start, "missions_history", "");
        // The new mission heads the history list.
        assertEquals("Avalanche Jenner", names(find(history, R.id.recyclerView)).get(0));
        View mine = row(find(history, R.id.recyclerView), "Avalanche Jenner");
        assertEquals("Anna Huber", text(mine, R.id.tvLeader));
        mine.findViewById(R.id.btnMissionDetails).performClick();
        BWMissionDetails details = next(BWMissionDetails.class);
        assertEquals("Female, 28, green jacket", ((TextView) in(details, BWMissionDetailsInfo.class, R.id.etPersonalDescription)).getText().toString());
        // The creator is listed first among the participants, then the member added in the picker.
        assertEquals(Arrays.asList("Anna Huber", "Florian Stangassinger"), names(in(details, BWMissionDetailsParticipants.class, R.id.recyclerView)));
    }

    /** Pictures picked together from the gallery are added to the new mission's gallery. */
    @Test
    public void picturesPickedFromTheGalleryJoinTheMission() throws Exception {
        BWMenuActivity menu = logIn("anna", "bergauf24");
        BWCreateMission create = (BWCreateMission) open(menu, "create_mission", "");
        // Calls actionNext directly three times, the number of steps before the gallery; the
        // gallery's Next button is then looked up before the pick result is delivered.
        for (int i = 0; i < 3; i++) create.actionNext(null);
        in(create, BWCreateMissionFragmentGallery.class, R.id.btnNext);
        // A ClipData with two URIs stands for several pictures picked in one go.
        android.content.ClipData picked = android.content.ClipData.newRawUri("", android.net.Uri.parse("file:///sdcard/DCIM/a.jpg"));
        picked.addItem(new android.content.ClipData.Item(android.net.Uri.parse("file:///sdcard/DCIM/b.jpg")));
        Intent data = new Intent();
        data.setClipData(picked);
        // onActivityResult is protected on Activity, so reflection calls it with request code 16
        // and RESULT_OK.
        java.lang.reflect.Method result = android.app.Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(create, 16, android.app.Activity.RESULT_OK, data);
        // The file URIs are kept as their paths, in the order they were picked.
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"), create.getGalleryImagesList());
    }

    /** The live missions of the last 72 hours and the older ones; a member joins one from the list and leaves it from the cockpit. */
    @Test
    public void memberJoinsALiveMissionAndLeavesIt() throws Exception {
        BWMenuActivity menu = logIn("anna", "bergauf24");
        BWJoinMission join = (BWJoinMission) open(menu, "join_mission", "");
        // The upper list holds the live missions and the lower one the older missions.
        assertEquals(Arrays.asList("Rockfall Watzmann east face", "Injured skier Alpspitze"), names(find(join, R.id.recyclerView)));
        assertEquals(Arrays.asList("Search Untersberg plateau"), names(find(join, R.id.recyclerViewOlder)));
        row(find(join, R.id.recyclerView), "Injured skier Alpspitze").findViewById(R.id.btnJoinMission).performClick();
        // Joining asks for confirmation before the member is added.
        press(R.id.btnPositive);
        BWMenuActivity start = next(BWMenuActivity.class);
        until(BWUtils::currentMissionIsActive);
        assertEquals("Injured skier Alpspitze", BWUtils.getCurrentMission().getTitle());

        BWMenuActivity cockpit = (BWMenuActivity) open(start, "mission_cockpit", "");
        // A member who only joined gets no reassign button; the manager's test below uses that
        // button.
        assertEquals(View.GONE, cockpit.findViewById(R.id.btnReassignMission).getVisibility());
        // Leaving takes the cockpit button, the dialog's leave button and then a confirmation.
        cockpit.findViewById(R.id.btnLeaveMission).performClick();
        press(R.id.btnLeaveMission);
        press(R.id.btnPositive);
        next(BWMenuActivity.class);
        until(() -> !BWUtils.currentMissionIsActive());
    }

    /** The manager of a live mission invites a member from its details and then finishes it. */
    @Test
    public void managerInvitesAMemberAndFinishesTheMission() throws Exception {
        BWMenuActivity menu = logIn("ben", "gipfel99");
        // This account has a live mission on the server, which becomes current after login without
        // being created.
        until(BWUtils::currentMissionIsActive);
        BWMenuActivity cockpit = (BWMenuActivity) open(menu, "mission_cockpit", "");
        BWMissionDetails details = (BWMissionDetails) open(cockpit, "mission_details", "");
        in(details, BWMissionDetailsParticipants.class, R.id.btnAddParticipants).performClick();
        BWAddParticipants add = next(BWAddParticipants.class);
        row(find(add, R.id.recyclerView), "Maria Aschauer").performClick();
        add.actionAdd(null);
        // The invite stays pending, and the list holds the invited member's ID.
        until(() -> BWUtils.getCurrentMission().getPendingInvites().size() == 1);
        assertEquals(5103, BWUtils.getCurrentMission().getPendingInvites().get(0));

        // The reassign button opens a dialog offering to finish the mission, which is then
        // confirmed.
        cockpit.findViewById(R.id.btnReassignMission).performClick();
        press(R.id.btnFinishMission);
        press(R.id.btnPositive);
        until(() -> message().equals("onMissionFinished!"));
        assertFalse(BWUtils.currentMissionIsActive());
        // Dismissing the finished message returns to the start menu, whose missions button is then
        // visible.
        press(R.id.btnPositive);
        BWMenuActivity start = next(BWMenuActivity.class);
        assertEquals(View.VISIBLE, start.findViewById(R.id.btnMissions).getVisibility());
    }

    /** The assignments list opens an assignment's details with its elevation profile. */
    @Test
    public void assignmentDetailsShowTheElevationProfile() throws Exception {
        BWMenuActivity menu = logIn("anna", "bergauf24");
        BWMyAssignments assignments = (BWMyAssignments) open(menu, "my_assignments", "");
        assignments.actionAssignmentDetails(null);
        BWAssignmentDetails details = next(BWAssignmentDetails.class);
        LineChart chart = details.findViewById(R.id.chart);
        // The profile's highest value on the left axis must be exactly 4000.
        assertEquals(4000f, chart.getData().getYMax(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT), 0f);
    }
}

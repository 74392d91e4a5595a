/*
 * Runs the partner variant selected by the configuration qualifier through region selection, the
 * region dashboard, web pages, login, registration and friend tracking. The screens are driven
 * with the static helpers of PartnersNav: open starts a link from a screen, next(Class) takes the
 * next started activity of that class, find/row/rows/text/names read views, type fills fields,
 * message and press handle dialogs, and until waits for a condition. dashboard() and page()
 * combine these helpers into steps shared by several tests. The asserted counts, temperatures,
 * names and server answers are what this variant's test data yields, so a change in that data
 * changes the expected values.
 */
package de.jalmetix.app;

import static de.jalmetix.app.PartnersNav.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import de.jalmetix.main.RMFriendTracker;
import de.jalmetix.main.RMRegionOverview;
import de.jalmetix.main.RMRegionSelectionSimple;
import de.jalmetix.main.RMSkiAmadeHighlights;
import de.jalmetix.main.RMSkiAmadeLogin;
import de.jalmetix.main.RMSkiAmadeMyProfile;
import de.jalmetix.main.RMSkiAmadeMyProfileEditData;
import de.jalmetix.main.RMWebView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.tracker.MultiLiveTrackingService;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.SkiAmadeUtils;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SkiAmade variant (its flags from the qualifier mcc001-mnc02, in a sandbox of its own:
 * see BergwachtTest).
 */
@RunWith(FreshProcess.class)
@Config(qualifiers = "mcc001-mnc02", instrumentedPackages = "variant.mnc02")
public class SkiAmadeTest {
    /**
     * Runs after every test, failed ones included, and leaves the cleanup of the navigation state
     * to PartnersNav.
     */
    @After
    public void leave() {
        PartnersNav.leave();
    }

    /** The ski region picked from the region selection, its dashboard shown. */
    static RMRegionOverview dashboard() throws Exception {
        RMRegionSelectionSimple selection = (RMRegionSelectionSimple) open(home(), "region_selection", "");
        // The row is matched by its item title text, so renaming the region in the data breaks
        // this step.
        row(find(selection, R.id.recyclerView), R.id.appCompactTextViewItemTitle, "Zugspitze Winter").performClick();
        // Picking a region must lead straight to its overview; next fails if another activity
        // starts instead.
        return next(RMRegionOverview.class);
    }

    /** The URL the web page the app opens next shows. */
    static String page() throws Exception {
        // The page's address is read from the "URL" extra of the next started RMWebView, not from
        // a loaded page.
        return next(RMWebView.class).getIntent().getStringExtra("URL");
    }

    /** The region's dashboard counts its open slopes and lifts, shows the mountain weather and its webcams. */
    @Test
    public void dashboardShowsTheOpenSlopesLiftsWeatherAndWebcamsOfTheRegion() throws Exception {
        RMRegionOverview overview = dashboard();
        // The open counts are shown as plain numbers: two slopes and one lift in the test data.
        assertEquals("2", text(overview, R.id.tvNumOpenSlopes));
        assertEquals("1", text(overview, R.id.tvNumOpenLifts));
        // Temperatures are shown as whole degrees with a degree sign: current, then maximum and
        // minimum.
        assertEquals("-11°", text(overview, R.id.tvTemperature));
        assertEquals("-1°", text(overview, R.id.tvMaxTemperature));
        assertEquals("-12°", text(overview, R.id.tvMinTemperature));
        assertEquals(2, rows(find(overview, R.id.recyclerViewWebcams)).size());

        // The action handlers are called directly with a null view, as a click would call them
        // with its own.
        overview.actionTickets(null);
        assertEquals("https://tickets.region-partner.example/en", page());
        // The custom map quick link opens a web page; only the end of its address, the panorama
        // path with its zoom, is checked.
        QuickLinkFactory.startActivity(overview, "skiamade_custom_map");
        assertTrue(page().endsWith("/slopespanorama?zoom=12"));
        overview.actionHighlights(null);
        // The highlights screen opens first, and its taste action then opens the web page.
        next(RMSkiAmadeHighlights.class).actionTaste(null);
        assertEquals("https://www.skiamade.com/en/winter/activities/taste", page());
    }

    /** The friend tracker asks a logged-out skier to log in; logged in, the profile shows the account and the tracker the live tracks. */
    @Test
    public void skierLogsInAndTheFriendTrackerShowsTheLiveTracks() throws Exception {
        // Location permission is granted first, so the friend tracker can use the position later
        // in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = home();
        QuickLinkFactory.startActivity(home, "friendtracker");
        // While logged out, the friend tracker shows the login-required message instead of
        // opening.
        assertEquals(CommonUtils.translateString("login_required_friendtracker_message"), message());
        press(R.id.btnPositive);
        RMSkiAmadeLogin login = next(RMSkiAmadeLogin.class);
        type(login, R.id.etLoginEmail, "anna@example.org");
        type(login, R.id.etLoginPassword, "bergauf24");
        // The stay-logged-in switch is turned on before the login is sent.
        login.findViewById(R.id.switchStayLogged).performClick();
        login.actionLogin(null);
        // The login finishes its screen only once the server accepts it, so the test waits for
        // that.
        until(login::isFinishing);
        assertTrue(SkiAmadeUtils.loggedIn());

        // The profile is opened from the home screen, because the login screen has finished.
        RMSkiAmadeMyProfile profile = (RMSkiAmadeMyProfile) open(home, "ski_amade_my_profile", "");
        assertEquals("Anna Huber", text(profile, R.id.tvName));
        assertEquals("anna", text(profile, R.id.tvEmail));
        profile.actionEditProfileData(null);
        next(RMSkiAmadeMyProfileEditData.class);

        // Robolectric records the service starts without running them; each recorded start of
        // MultiLiveTrackingService is created and started by hand, and other recorded services are
        // dropped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (i.getComponent().getClassName().equals(MultiLiveTrackingService.class.getName()))
                Robolectric.buildService(MultiLiveTrackingService.class, i).create().startCommand(0, 1);
        profile.actionFriendTracker(null);
        RMFriendTracker tracker = next(RMFriendTracker.class);
        // The tracker has to be active before a location can reach it.
        until(ScarpedApp::isMultiLiveTrackingActive);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(47.445);
        here.setLongitude(11.073);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        // A fresh GPS fix with 5 m accuracy, fed through the shadow LocationManager, gives the
        // tracking a position to share.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ListView friends = tracker.findViewById(android.R.id.list);
        // The single row is the logged-in account, shown by the name part of its address.
        until(() -> friends.getAdapter().getCount() == 1);
        assertEquals("anna", text(friends.getAdapter().getView(0, null, friends), R.id.username));
    }

    /** The search narrows the regions to the matches, each under its parent; a parent without a matching region goes. */
    @Test
    public void regionSearchKeepsTheParentsOfTheMatchesOnly() throws Exception {
        RMRegionSelectionSimple selection = (RMRegionSelectionSimple) open(home(), "region_selection", "");
        View list = find(selection, R.id.recyclerView);
        // Typing "winter" leaves one header and one item; names returns an empty string for a row
        // without the asked view, so row 0 is the parent header and row 1 is its matching region.
        type(selection, R.id.appCompactEditTextSearch, "winter");
        assertEquals(Arrays.asList("Zugspitze – Wetterstein", ""), names(list, R.id.appCompactTextViewHeaderTitle));
        assertEquals(Arrays.asList("", "Zugspitze Winter"), names(list, R.id.appCompactTextViewItemTitle));
        // "Kitz" matches no region, so the list is empty, with no header left over.
        type(selection, R.id.appCompactEditTextSearch, "Kitz");
        assertTrue(rows(list).isEmpty());
    }

    /** Without a region picked, the dashboard hands over to the region selection. */
    @Test
    public void dashboardWithoutARegionOpensTheRegionSelection() throws Exception {
        Activity overview = open(home(), "region_overview", "");
        // The overview finishes itself in its own start, because no region has been picked.
        assertTrue(overview.isFinishing());
        next(RMRegionSelectionSimple.class);
    }

    /** A wrong password is refused; a password reset is sent only for an address the server knows. */
    @Test
    public void loginRefusesAWrongPasswordAndResetsOnlyKnownAccounts() throws Exception {
        RMSkiAmadeLogin login = (RMSkiAmadeLogin) open(home(), "login_activity", "");
        type(login, R.id.etLoginEmail, "anna@example.org");
        type(login, R.id.etLoginPassword, "bergab");
        // A wrong password shows the failure message, leaves the user logged out and keeps the
        // login screen open.
        login.actionLogin(null);
        until(() -> message().equals(CommonUtils.translateString("LogInFailedWrongUsernamePW")));
        assertFalse(SkiAmadeUtils.loggedIn());
        assertFalse(login.isFinishing());

        type(login, R.id.etLoginEmail, "nobody@example.org");
        // The reset for an address the server doesn't know shows the does-not-exist message,
        // formatted with that address.
        login.actionResetPassword(null);
        until(() -> message().equals(String.format(CommonUtils.translateString("GenericUserDoesNotExist"), "nobody@example.org")));
        type(login, R.id.etLoginEmail, "anna@example.org");
        // For the known address, the reset succeeds.
        login.actionResetPassword(null);
        until(() -> message().equals(CommonUtils.translateString("PasswordResetSuccess")));
    }

    /** The registration form checks the address, registers, and goes back to the login form. */
    @Test
    public void registrationChecksTheAddressThenRegisters() throws Exception {
        RMSkiAmadeLogin login = (RMSkiAmadeLogin) open(home(), "login_activity", "");
        // The first call switches the form to the registration views; the later calls submit them.
        login.actionRegister(null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.llRegisterViews).getVisibility());
        type(login, R.id.etRegisterFirstName, "Clara");
        type(login, R.id.etRegisterLastName, "Schuss");
        type(login, R.id.etRegisterEmail, "clara");
        type(login, R.id.etRegisterPassword, "Piste!2024");
        type(login, R.id.etRegisterRepeatPassword, "Piste!2024");
        // The address without a domain is refused by the form before anything is registered.
        login.actionRegister(null);
        until(() -> message().equals(CommonUtils.translateString("registration_invalid_email_message")));
        type(login, R.id.etRegisterEmail, "clara@example.org");
        login.actionRegister(null);
        until(() -> message().equals(CommonUtils.translateString("RegistrationSuccessfulMessage")));
        // Confirming the success dialog brings the form back to the login views.
        press(R.id.btnPositive);
        assertEquals(View.VISIBLE, login.findViewById(R.id.llLoginViews).getVisibility());

        type(login, R.id.etLoginEmail, "clara@example.org");
        type(login, R.id.etLoginPassword, "Piste!2024");
        // The new account logs in at once, which finishes the login screen.
        login.actionLogin(null);
        until(login::isFinishing);
        assertTrue(SkiAmadeUtils.loggedIn());
    }
}

/*
 * Drives the app under Robolectric as a user would, to check region choice, the trial and purchase
 * offers in region details, downloading and deleting offline coverages, content packages, the
 * region overview map and the season switch. Each test opens a screen by link or tap, waits with
 * AppStart.awaitNextActivity for the activity that starts, and creates it with AppStart.follow. It
 * then runs the paused main looper with idle, settle or until, so that work on the app's own
 * threads can end before the asserts. Engine state is read back through the ScarpedApp singleton
 * (regions(), coverages()), so each test checks both the screen and what the engine holds.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMPurchase;
import de.jalmetix.main.RMRegionSelectionHost;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.utils.RMMapboxManager;
import com.google.android.material.tabs.TabLayout;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.utils.ScarpedApp;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Choosing the region, region details, offline 3D coverages, region content packages. */
@RunWith(FreshProcess.class)
@Config(shadows = {RegionsTest.RealTabHost.class, RegionsTest.RealTabSpec.class})
public class RegionsTest {
    /** Robolectric's TabHost shadow keeps tabs to itself (the TabWidget stays empty): the app's tab hosts need the real one. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {}

    // An empty shadow for TabSpec as well, so the real TabSpec code runs together with the real
    // TabHost code that RealTabHost lets through.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {}

    // Each frame advances the main looper's clock by AppStart.FRAME and runs the tasks due by
    // then; no real time passes, so threads outside the looper get no extra time here.
    static void idle(int frames) {
        for (int i = 0; i < frames; i++) shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
    }

    /** The store stand-in answers with a pro purchase, as a paying user's store would. */
    static void pay() throws Exception {
        // An inventory that holds only the pro SKU purchase.
        Inventory inventory = new Inventory();
        inventory.addPurchase(new Purchase("inapp", ScarpedApp.SKU_PRO, "order", "token", 0, System.currentTimeMillis()));
        // The listener is a private field of the running app's instance, so it is reached by
        // reflection and pay() only works after the app has started; renaming that field breaks
        // this helper.
        Field f = ScarpedApp.class.getDeclaredField("mGotInventoryListener");
        f.setAccessible(true);
        ((IabHelper.QueryInventoryFinishedListener) f.get(ScarpedApp.getInstance()))
                .onQueryInventoryFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, ""), inventory);
    }

    /**
     * Starts the app and lets its start's background work end (the account check, which on "not
     * logged in" activates the last active region again), as a user's first taps come later.
     */
    static RMRootView start() throws Exception {
        RMRootView root = AppStart.start(RMRootView.class);
        settle();
        return root;
    }

    /** Runs the main looper while the app's background work (region activation, downloads) ends. */
    static void settle() throws InterruptedException {
        // 100 rounds of one frame plus a 10 ms sleep give background threads about a second of
        // real time; unlike until, no condition is checked, so slower work can still be running
        // afterwards.
        for (int i = 0; i < 100; i++) {
            idle(1);
            Thread.sleep(10);
        }
    }

    static DynamicRegionsAPI regions() { return ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI(); }

    /** The position of the row that shows the text. */
    static int row(ListView list, String text) {
        // Each row is built fresh with getView(i, null, list), so the text comes from the
        // adapter's current data and not from views laid out on screen.
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            TextView t = a.getView(i, null, list).findViewById(R.id.regionTextView);
            // Rows without a regionTextView are skipped, and the first row with matching text
            // wins.
            if (t != null && t.getText().toString().equals(text)) return i;
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the region's details as the app links them: link dynamic_region with the region's index. */
    static Activity details(Activity from, String name) throws Exception {
        Bundle extras = new Bundle();
        // getRegionIndex takes the region's name ("kitzbuehel"), not the title the screens show
        // ("Kitzbühel").
        extras.putLong("regionIndex", regions().getRegionIndex(name));
        QuickLinkFactory.startActivity(from, "dynamic_region", "", "", extras);
        // Waits up to 10 seconds for the activity the link starts and creates it, so callers get a
        // screen they can query at once.
        return AppStart.follow(AppStart.awaitNextActivity(Duration.ofSeconds(10))).get();
    }

    /** Presses a button (R.id.btnPositive ...) of the dialog the app shows last. */
    static void press(int button) {
        // getLatestDialog is the dialog created last; if no dialog is shown the lookup fails. The
        // two frames let the click's handlers run.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle(2);
    }

    @Test
    public void regionDetailsStartTheTrialThenActivateTheRegion() throws Exception {
        RMRootView root = start();
        Activity details = details(root, "kitzbuehel");
        Button select = details.findViewById(R.id.selectRegion);
        // Before a trial exists, the details button offers the trial; after the confirmed dialog
        // and settle, the same button reads selectRegion.
        assertEquals(CommonUtils.translateString("testRegion"), select.getText().toString());
        select.performClick();
        press(R.id.btnPositive);
        settle();
        assertEquals("kitzbuehel", regions().getTrialRegionName());
        assertEquals(CommonUtils.translateString("selectRegion"), select.getText().toString());

        // Clears the starts recorded so far, so the awaitNextActivity below returns the purchase
        // screen opened by the coverage toggle and not an earlier start.
        shadowOf(details.getApplication()).clearNextStartedActivities();
        // its offline map: the coverages are for buyers, so a trial user is offered the purchase
        details.findViewById(R.id.toggleCoverage).performClick();
        assertEquals(RMPurchase.class.getName(), AppStart.awaitNextActivity(Duration.ofSeconds(10)).getComponent().getClassName());
        // The second click on the same button now activates the trial region and opens the 3D map.
        select.performClick();
        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(10));
        assertEquals(RMMapView.class.getName(), next.getComponent().getClassName());
        // The active region is checked by its title, while the details were opened by its name.
        assertEquals("Kitzbühel", regions().getRegionTitle(regions().getActiveRegion()));
        settle();
    }

    @Test
    public void onlyOneRegionGetsATrial() throws Exception {
        RMRootView root = start();
        Activity first = details(root, "kitzbuehel");
        // Starting the trial on the first region is what hides the other region's buttons below.
        first.findViewById(R.id.selectRegion).performClick();
        press(R.id.btnPositive);
        Activity other = details(first, "berchtesgaden");
        // INVISIBLE keeps the select button's space in the layout, while the buy button and
        // coverage toggle are GONE.
        assertEquals(View.INVISIBLE, other.findViewById(R.id.selectRegion).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.buyRegion).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.toggleCoverage).getVisibility());
    }

    /** The list's row that shows the text in the view with the id. */
    static View rowView(ListView list, int id, String text) {
        // Unlike row, the cast has no null check, so every row must contain the view with the id.
        // Each call builds a new row view, which is why tests call rowView again after a download
        // instead of reusing an older view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (((TextView) v.findViewById(id)).getText().toString().equals(text)) return v;
        }
        throw new AssertionError("no row " + text);
    }

    static OfflineCoverageAPI coverages() { return ScarpedApp.getInstance().getScarpedApp().getOfflineCoverageAPI(); }

    // Checks the condition before each round, so a condition that already holds returns at once;
    // otherwise one frame plus a 10 ms sleep per round until the 10-second real-time deadline.
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(1);
            Thread.sleep(10);
        }
    }

    /** The offline maps screen, as a paying user opens it. */
    static ListView coverageList() throws Exception {
        RMRootView root = start();
        // pay() comes after start(), because it reads the listener from the started app's
        // instance; the coverages screen then opens as a paying user sees it.
        pay();
        Activity screen = AppStart.open(root, "coverages", "");
        idle(5);
        return screen.findViewById(R.id.list);
    }

    /** Taps the coverage's row and confirms the dialog the app shows. */
    static void tapAndConfirm(ListView list, String name) {
        // The same tap and confirm starts a download, aborts a running one or deletes a downloaded
        // coverage, depending on the row's state (see the test below).
        rowView(list, R.id.tvName, name).performClick();
        press(R.id.btnPositive);
    }

    @Test
    public void coverageOfARegionIsDownloadedForOfflineUse() throws Exception {
        ListView list = coverageList();
        // The names in the adapter's order; the size column of the Zugspitze row reads "3 MB".
        assertEquals(List.of("Zugspitze – Wetterstein", "Berchtesgadener Land", "Kitzbühel"), texts(list, R.id.tvName));
        assertEquals("3 MB", ((TextView) rowView(list, R.id.tvName, "Zugspitze – Wetterstein").findViewById(R.id.tvSize)).getText().toString());
        tapAndConfirm(list, "Zugspitze – Wetterstein");
        // The coverage is looked up by its id "zugspitze_terrain", and right after the confirm its
        // status is already Downloading, before until waits for the download to end.
        long c = coverages().getCoverageIndex("zugspitze_terrain");
        assertEquals(OfflineCoverageAPI.CoverageStatus.Downloading, coverages().getCoverageStatus(c));
        until(() -> coverages().isCoverageAvailable(c));
        assertTrue(((CompoundButton) rowView(list, R.id.tvName, "Zugspitze – Wetterstein").findViewById(R.id.switchDownloaded)).isChecked());
    }

    @Test
    public void runningDownloadIsAbortedAndDownloadedCoverageDeleted() throws Exception {
        ListView list = coverageList();
        // The index is taken before the taps so the lambdas below can capture it.
        long c = coverages().getCoverageIndex("kitzbuehel_terrain");
        tapAndConfirm(list, "Kitzbühel");
        // A second tap while the first download runs aborts it, and the status falls back to
        // NotDownloaded.
        tapAndConfirm(list, "Kitzbühel");
        until(() -> coverages().getCoverageStatus(c) == OfflineCoverageAPI.CoverageStatus.NotDownloaded);

        tapAndConfirm(list, "Kitzbühel");
        until(() -> coverages().isCoverageAvailable(c));
        // With the coverage downloaded, the tap deletes it, and the status is NotDownloaded at
        // once, without waiting.
        tapAndConfirm(list, "Kitzbühel");
        assertEquals(OfflineCoverageAPI.CoverageStatus.NotDownloaded, coverages().getCoverageStatus(c));
        assertFalse(((CompoundButton) rowView(list, R.id.tvName, "Kitzbühel").findViewById(R.id.switchDownloaded)).isChecked());
    }

    @Test
    public void regionDetailsShowTheRunningDownloadOfItsCoverage() throws Exception {
        ListView list = coverageList();
        // The list's context is the offline maps activity, used as the screen the details are
        // opened from.
        Activity screen = (Activity) list.getContext();
        long c = coverages().getCoverageIndex("kitzbuehel_terrain");
        tapAndConfirm(list, "Kitzbühel");
        Activity details = details(screen, "kitzbuehel");
        assertEquals(OfflineCoverageAPI.CoverageStatus.Downloading, coverages().getCoverageStatus(c));
        assertEquals(View.VISIBLE, details.findViewById(R.id.progressBarCoverageDownload).getVisibility());
        // back on the offline maps, the download ends there
        details.finish();
        // Returns to the offline maps screen after the details finish; the download must still end
        // there.
        PartnersNav.back(screen);
        until(() -> coverages().isCoverageAvailable(c));
    }

    static List<String> texts(ListView list, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            l.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        return l;
    }

    @Test
    public void changedContentPackageIsDownloadedAndUnpacked() throws Exception {
        // The home screen's downloads tile is found by its translated label and tapped; the screen
        // it starts is then followed.
        PurchaseTest.tile(start(), CommonUtils.translateString("linktype_downloads")).performClick();
        Activity screen = AppStart.follow(AppStart.awaitNextActivity(Duration.ofSeconds(10))).get();
        ListView list = screen.findViewById(android.R.id.list);
        // The package list fills asynchronously, so the test waits for both rows before reading
        // them.
        until(() -> list.getAdapter().getCount() == 2);
        assertEquals(List.of("berchtesgaden", "zugspitze"), texts(list, R.id.tvName));
        // Position 1 is "zugspitze", the second entry in the asserted order.
        list.performItemClick(null, 1, 1);
        press(R.id.btnPositive);
        // The check mark in the status column marks the package as downloaded and unpacked; the
        // region page then exists under the app's persistents path.
        until(() -> texts(list, R.id.tvStatus).get(1).equals("\u2713"));
        File page = new File(ScarpedApp.getInstance().getPersistentsPath(), "html/region_zugspitze.html");
        assertTrue(page.isFile());
        // The package that was not tapped keeps an empty status.
        assertEquals("", texts(list, R.id.tvStatus).get(0));
    }

    @Test
    public void regionOverviewListsTheRegionsAndItsMapActivatesTheTappedRegion() throws Exception {
        RMRootView root = start();
        Activity overview = AppStart.open(root, "region_selection_overview_activity", "");
        idle(10);
        assertTrue(texts(overview.findViewById(android.R.id.list), R.id.regionTextView).contains("Berchtesgadener Land"));

        // the map tab: the topo map in region-selection mode, where a tap activates the region there and flies to it in 3D
        ((TabLayout) overview.findViewById(R.id.tabLayout)).getTabAt(0).select();
        RMTopoMap topo = (RMTopoMap) AppStart.follow(AppStart.awaitNextActivity(Duration.ofSeconds(10))).get();
        idle(20);
        // Cleared so the next awaited start is the 3D map opened by the tap.
        shadowOf(topo.getApplication()).clearNextStartedActivities();
        // x is the longitude and y the latitude, as in RoutingTest's waypoint helper; this point
        // lies in the Berchtesgaden region.
        topo.onClickLocation(new PointF(12.95f, 47.6f));
        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(10));
        assertEquals(RMMapView.class.getName(), next.getComponent().getClassName());
        assertEquals("Berchtesgadener Land", regions().getRegionTitle(regions().getActiveRegion()));
        settle();
    }

    @Test
    public void switchingTheSeasonShowsTheWinterMap() throws Exception {
        RMTopoMap topo = (RMTopoMap) AppStart.open(start(), "osm", "");
        // The topo map starts with the summer style; the style loads asynchronously, so the test
        // polls for it.
        until(() -> style().endsWith("/styles/summer.json"));
        QuickLinkFactory.startActivity(topo, "switch_season", null, "", null);
        until(() -> style().endsWith("/styles/winter.json"));
    }

    static String style() {
        MapboxMap map = RMMapboxManager.Companion.getMapviewMap();
        // Returns "" while the map or its style is not loaded yet, so until keeps polling instead
        // of failing.
        return map == null || map.getStyle() == null ? "" : map.getStyle().getUri();
    }

    @Test
    public void regionListActivatesTheChosenRegionAndShowsItsMap() throws Exception {
        RMRootView root = start();
        RMRegionSelectionHost host = (RMRegionSelectionHost) AppStart.open(root, "mapdownload", "");
        idle(10);
        ListView list = host.findViewById(android.R.id.list);
        // A list of zero height would have no rows a user could tap.
        assertTrue(list.getHeight() > 0); // below the row of flags, the list has room on the screen
        int pos = row(list, "Berchtesgadener Land");
        shadowOf(host.getApplication()).clearNextStartedActivities();
        // The item id is taken from the adapter, as a real row click passes it.
        list.performItemClick(null, pos, list.getAdapter().getItemId(pos));

        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(10));
        assertEquals(RMMapView.class.getName(), next.getComponent().getClassName());
        assertEquals("Berchtesgadener Land", regions().getRegionTitle(regions().getActiveRegion()));
        settle();
        // back on the home menu, its toolbar names the region now active
        PartnersNav.back(root);
        assertEquals("Berchtesgadener Land", root.getSupportActionBar().getSubtitle());
    }
}

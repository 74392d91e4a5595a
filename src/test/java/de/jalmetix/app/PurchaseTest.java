/*
 * Exercises the purchase screen, the links a purchase unlocks and the coverages shop, each
 * starting from the home screen. The tests expect the billing backend to leave every purchase
 * unpaid, so ownership is faked by storeOwns: it reaches the app's private inventory listener by
 * reflection and hands it a built Inventory that keeps the SKU details the app already loaded and
 * adds purchases made by purchase. Screens are reached by a home tile, by QuickLinkFactory or by
 * AppStart.open; next waits for the started intent and idle runs the main looper so billing
 * callbacks land before the assertions.
 */
package de.jalmetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import de.jalmetix.main.ActivitySubscriptions;
import de.jalmetix.main.RMPurchase;
import de.jalmetix.main.RMRegionSelectionHost;
import de.jalmetix.main.RMRootView;
import de.jalmetix.main.RMWebView;
import de.jalmetix.main.TopoCoveragesPurchase;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.appstore.googleUtils.SkuDetails;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The purchase screen against the billing stand-in (unpaid), what a purchase unlocks, and the coverages shop. */
@RunWith(FreshProcess.class)
public class PurchaseTest {
    @Test
    public void theProTileOpensThePurchaseListAndTheUnpaidStoreLeavesTheAppLite() throws Exception {
        RMRootView root = StartTest.home();
        tile(root, "Pro version").performClick();
        // The tile only queues an intent; follow creates the RMPurchase activity from it.
        RMPurchase purchase = (RMPurchase) AppStart.follow(next()).get();

        ListView offers = purchase.findViewById(android.R.id.list);
        // Unpaid, the list holds a single offer, the pro SKU.
        assertEquals(1, offers.getAdapter().getCount());
        SkuDetails pro = (SkuDetails) offers.getAdapter().getItem(0);
        assertEquals(ScarpedApp.SKU_PRO, pro.getSku());

        // Clicking row 0 asks the store for that SKU; idle lets its answer run, which the app logs
        // as not paid and leaves isPro false.
        offers.performItemClick(null, 0, 0);
        idle();

        assertTrue(ShadowLog.getLogsForTag(ScarpedApp.TAG).stream().anyMatch(l -> l.msg.contains("Purchase of pro_version not paid")));
        assertFalse(ScarpedApp.getInstance().isPro());
    }

    @Test
    public void aRegionPurchaseUnlocksTheSemiLinksAndTheProPurchaseEverything() throws Exception {
        RMRootView root = StartTest.home();

        // Owning a region SKU turns on the semi feature level: the coverages link opens its
        // screen, while tracking still routes to RMPurchase.
        storeOwns("kitzbuehel");
        assertTrue(ScarpedApp.getInstance().semiFeaturesActivated());
        QuickLinkFactory.startActivity(root, "osm_coverages");
        assertEquals("de.jalmetix.main.RMCoverages", next().getComponent().getClassName());
        QuickLinkFactory.startActivity(root, "tracking");
        assertEquals(RMPurchase.class.getName(), next().getComponent().getClassName());

        // Each storeOwns call delivers a new inventory, so this one holds only the pro purchase,
        // not the region bought above.
        storeOwns(ScarpedApp.SKU_PRO);
        assertTrue(ScarpedApp.getInstance().isPro());
        QuickLinkFactory.startActivity(root, "tracking");
        assertEquals("de.jalmetix.tracker.RMTracking", next().getComponent().getClassName());
        // the pro edition's home has no "lite:" tile
        RMRootView proHome = (RMRootView) AppStart.open(root, "mainmenu", "");
        // The count of tiles the pro home's menu grid is expected to hold.
        assertEquals(25, ((GridLayout) proHome.findViewById(R.id.menuGrid)).getChildCount());

        // the purchase screen offers the restart, which brings the app back through the region selection
        RMPurchase purchase = (RMPurchase) AppStart.open(proHome, "purchases", "");
        // The restart schedules an alarm and kills the process; the shadows only record both, so
        // the test can read the alarm's intent and check the kill.
        purchase.findViewById(R.id.proRestartButton).performClick();
        AlarmManager alarms = (AlarmManager) purchase.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(RMRegionSelectionHost.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theCoveragesShopListsThePurchaseRegions() throws Exception {
        Activity shop = AppStart.open(StartTest.home(), "topo_coverages_purchase", "");
        assertTrue(shop instanceof TopoCoveragesPurchase);

        ListView list = shop.findViewById(android.R.id.list);
        DynamicRegionsAPI regions = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
        List<String> titles = new ArrayList<>();
        // first the row of the map overview, then the regions in the engine's sort order
        assertEquals(DynamicRegionsAPI.getInvalidRegionIndex(), (long) (Long) list.getAdapter().getItem(0));
        for (int i = 1; i < list.getAdapter().getCount(); i++) titles.add(regions.getRegionTitle((Long) list.getAdapter().getItem(i)));
        assertEquals(List.of("Zugspitze", "Zugspitze Winter", "Berchtesgadener Land", "Kitzbühel", "Zugspitze Demo"), titles);
    }

    @Test
    @Config(qualifiers = "mcc001-mnc08", instrumentedPackages = "variant.mnc08") // own sandbox: Config's flags are static
    public void theSubscriptionVariantOffersSubscriptionsAlsoThroughAPagesSubscribeLink() throws Exception {
        RMRootView root = StartTest.home();
        // With no SKUs this just waits for the first inventory and redelivers it without
        // purchases, so the app stays non-pro.
        storeOwns();
        ActivitySubscriptions offers = (ActivitySubscriptions) AppStart.open(root, "purchases", "");
        ListView list = offers.findViewById(android.R.id.list);
        List<String> skus = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) skus.add(((SkuDetails) list.getAdapter().getItem(i)).getSku());
        assertEquals(List.of("subscription_weekly", "subscription_monthly", "subscription_yearly"), skus);

        // a page's subscribe:// link asks the store for that subscription, which the stand-in leaves unpaid
        RMWebView page = (RMWebView) AppStart.open(root, "htmlview", "file://" + ScarpedApp.getInstance().getPersistentsPath() + "html/impressum.html");
        WebView web = page.findViewById(R.id.rm_webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "subscribe://monthly"));
        idle();
        assertTrue(ShadowLog.getLogsForTag(ScarpedApp.TAG).stream().anyMatch(l -> l.msg.contains("Purchase of subscription_monthly not paid")));
        assertFalse(ScarpedApp.getInstance().isPro());

        // the store ends the subscription's purchase flow paid: the subscription is the pro edition, the offers close
        Field flow = ScarpedApp.class.getDeclaredField("mPurchaseFinishedListener");
        flow.setAccessible(true);
        ((IabHelper.OnIabPurchaseFinishedListener) flow.get(ScarpedApp.getInstance())).onIabPurchaseFinished(
                new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Success"), purchase("subscription_monthly"));
        assertTrue(ScarpedApp.getInstance().isPro());
        assertTrue(offers.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(offers);
    }

    /** The store, asked again, answers that the account owns these SKUs (test code only: the stand-in answers unpaid). */
    static void storeOwns(String... skus) throws Exception {
        ScarpedApp app = ScarpedApp.getInstance();
        // Up to 100 idle rounds of ten frames each wait for the app's first inventory query; if it
        // never comes, getInventory stays null and the copy below throws.
        for (int i = 0; i < 100 && app.getInventory() == null; i++) idle();
        Inventory inventory = new Inventory();
        // Copying the SKU map keeps the details the offer lists read from the inventory.
        inventory.getSkuMap().putAll(app.getInventory().getSkuMap());
        for (String sku : skus) inventory.addPurchase(purchase(sku));
        Field listener = ScarpedApp.class.getDeclaredField("mGotInventoryListener");
        listener.setAccessible(true);
        ((IabHelper.QueryInventoryFinishedListener) listener.get(app))
                .onQueryInventoryFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    private static Purchase purchase(String sku) {
        // Subscriptions get type "subs", everything else "inapp"; order id and token derive from
        // the SKU, so "pro_version" yields "order-pro_version" and "token-pro_version".
        return new Purchase(sku.startsWith("subscription_") ? "subs" : "inapp", sku, "order-" + sku, "token-" + sku, 0, System.currentTimeMillis());
    }

    static android.view.View tile(RMRootView root, String label) {
        GridLayout grid = root.findViewById(R.id.menuGrid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Matches the tile's text exactly; the first equal tile wins, and no match ends in the
            // AssertionError below.
            if (label.equals(((TextView) grid.getChildAt(i).findViewById(R.id.mainlabel_noimage)).getText().toString())) return grid.getChildAt(i);
        }
        throw new AssertionError("no tile " + label);
    }

    static void idle() {
        // Ten frames per call, enough here for posted callbacks to run before assertions.
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(AppStart.FRAME);
    }

    static Intent next() {
        // Waits up to five seconds for the next started activity and fails the test when none
        // appears.
        Intent next = AppStart.awaitNextActivity(Duration.ofSeconds(5));
        assertNotNull("no activity was started", next);
        return next;
    }
}

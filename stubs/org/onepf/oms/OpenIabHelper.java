package org.onepf.oms;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

import java.util.List;

/**
 * Stand-in for OpenIAB's billing helper (not served by the registry). It answers unpaid: setup
 * succeeds, the inventory offers the SKUs asked for and owns nothing, every purchase ends in a
 * failure result without a purchase, and consuming finds nothing owned. Results arrive on the
 * main thread, as from the store.
 */
public class OpenIabHelper {
    public static final String NAME_GOOGLE = "com.google.play";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** The stand-in store is the only store and verifies nothing, so these settings go unused. */
    public static class Options {
        public static class Builder {
            public Builder setVerifyMode(int verifyMode) { return this; }

            public Builder addStoreKey(String storeName, String publicKey) { return this; }

            public Builder setStoreSearchStrategy(int strategy) { return this; }

            public Builder addAvailableStoreNames(String... storeNames) { return this; }

            public Options build() { return new Options(); }
        }
    }

    public OpenIabHelper(Context context, Options options) {
    }

    /** The stand-in store knows the app's own SKU names, so no store mapping is kept. */
    public static void mapSku(String sku, String storeName, String storeSku) {
    }

    public void startSetup(final IabHelper.OnIabSetupFinishedListener listener) {
        mMainHandler.post(() -> listener.onIabSetupFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    final IabHelper.QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        if (querySkuDetails) {
            for (String sku : moreItemSkus) inventory.getSkuMap().put(sku, new SkuDetails("inapp", sku));
            for (String sku : moreSubsSkus) inventory.getSkuMap().put(sku, new SkuDetails("subs", sku));
        }
        mMainHandler.post(() -> listener.onQueryInventoryFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, IabHelper.OnIabPurchaseFinishedListener listener, String extraData) {
        endUnpaid(sku, listener);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, IabHelper.OnIabPurchaseFinishedListener listener, String extraData) {
        endUnpaid(sku, listener);
    }

    private void endUnpaid(final String sku, final IabHelper.OnIabPurchaseFinishedListener listener) {
        mMainHandler.post(() -> listener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_ERROR, "Purchase of " + sku + " not paid: the store stand-in takes no payment"), null));
    }

    public void consumeAsync(final Purchase purchase, final IabHelper.OnConsumeFinishedListener listener) {
        mMainHandler.post(() -> listener.onConsumeFinished(purchase, new IabResult(IabHelper.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned")));
    }
}

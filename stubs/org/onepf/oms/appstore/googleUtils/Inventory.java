package org.onepf.oms.appstore.googleUtils;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for OpenIAB (not served by the registry): the products on offer and the purchases owned, by SKU. */
public class Inventory {
    private final Map<String, SkuDetails> mSkuMap = new HashMap<>();
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) { return mSkuMap.get(sku); }

    public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }

    public void addPurchase(Purchase purchase) { mPurchaseMap.put(purchase.getSku(), purchase); }

    public Map<String, SkuDetails> getSkuMap() { return mSkuMap; }

    public Map<String, Purchase> getPurchaseMap() { return mPurchaseMap; }
}

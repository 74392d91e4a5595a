package org.onepf.oms.appstore.googleUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for OpenIAB (not served by the registry): a product the store offers. The stand-in
 * store knows no titles or prices: the title is the SKU, price and description are empty.
 */
public class SkuDetails {
    private final String mItemType, mSku;

    /** itemType: "inapp" or "subs". */
    public SkuDetails(String itemType, String sku) {
        mItemType = itemType;
        mSku = sku;
    }

    public String getSku() { return mSku; }

    public String getType() { return mItemType; }

    public String getTitle() { return mSku; }

    public String getPrice() { return ""; }

    public String getDescription() { return ""; }

    public String getJson() {
        Map<String, String> json = new HashMap<>();
        json.put("productId", mSku);
        json.put("type", mItemType);
        json.put("title", getTitle());
        json.put("price", getPrice());
        json.put("description", getDescription());
        return new JSONObject(json).toString();
    }
}

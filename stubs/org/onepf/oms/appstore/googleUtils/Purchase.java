package org.onepf.oms.appstore.googleUtils;

/**
 * Stand-in for OpenIAB (not served by the registry): the record of one purchase (purchase state 0
 * is purchased). The stand-in store never makes one; only test code does.
 */
public class Purchase {
    private final String mItemType, mSku, mOrderId, mToken;
    private final int mPurchaseState;
    private final long mPurchaseTime;

    public Purchase(String itemType, String sku, String orderId, String token, int purchaseState, long purchaseTime) {
        mItemType = itemType;
        mSku = sku;
        mOrderId = orderId;
        mToken = token;
        mPurchaseState = purchaseState;
        mPurchaseTime = purchaseTime;
    }

    public String getItemType() { return mItemType; }

    public String getSku() { return mSku; }

    public String getOrderId() { return mOrderId; }

    public String getToken() { return mToken; }

    public int getPurchaseState() { return mPurchaseState; }

    public long getPurchaseTime() { return mPurchaseTime; }

    public String getDeveloperPayload() { return ""; }
}

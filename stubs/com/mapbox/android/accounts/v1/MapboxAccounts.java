package com.mapbox.android.accounts.v1;

import java.util.UUID;

/**
 * Stand-in for com.mapbox.mapboxsdk:mapbox-android-accounts (not served by the registry), which
 * Mapbox's AccountsManager calls while the map starts: a random end-user id and a token made from it.
 */
public final class MapboxAccounts {
    private MapboxAccounts() {}

    public static String obtainEndUserId() {
        return UUID.randomUUID().toString();
    }

    public static String obtainMapsSkuUserToken(String userId) {
        return "sku-" + userId + "-" + System.currentTimeMillis();
    }
}

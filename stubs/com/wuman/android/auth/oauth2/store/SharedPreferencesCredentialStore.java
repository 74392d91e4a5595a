/*
 * Keeps each user's access token, refresh token and expiry under separate keys prefixed with the
 * user id, in private shared preferences.
 */
package com.wuman.android.auth.oauth2.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialStore;
import com.google.api.client.json.JsonFactory;

/**
 * Stand-in for wu-man android-oauth-client (see com.wuman.android.auth.AuthorizationFlow): keeps
 * each user's access token, refresh token and expiry in the named shared preferences.
 */
public class SharedPreferencesCredentialStore implements CredentialStore {
    private final SharedPreferences mPrefs;

    public SharedPreferencesCredentialStore(Context context, String name, JsonFactory jsonFactory) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public boolean load(String userId, Credential credential) {
        if (!mPrefs.contains(userId + ".accessToken")) return false;
        credential.setAccessToken(mPrefs.getString(userId + ".accessToken", null));
        credential.setRefreshToken(mPrefs.getString(userId + ".refreshToken", null));
        credential.setExpirationTimeMilliseconds(mPrefs.contains(userId + ".expiresAt") ? mPrefs.getLong(userId + ".expiresAt", 0L) : null);
        return true;
    }

    @Override
    public void store(String userId, Credential credential) {
        SharedPreferences.Editor editor = mPrefs.edit()
                .putString(userId + ".accessToken", credential.getAccessToken())
                .putString(userId + ".refreshToken", credential.getRefreshToken());
        if (credential.getExpirationTimeMilliseconds() != null) editor.putLong(userId + ".expiresAt", credential.getExpirationTimeMilliseconds());
        else editor.remove(userId + ".expiresAt");
        editor.apply();
    }

    @Override
    public void delete(String userId, Credential credential) {
        mPrefs.edit().remove(userId + ".accessToken").remove(userId + ".refreshToken").remove(userId + ".expiresAt").apply();
    }
}

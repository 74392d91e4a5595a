/*
 * Runs an explicit OAuth 2 login against the komoot auth server and records which account it
 * belongs to. On first use, each install gets a random ID stored in default shared preferences,
 * which serves as the key in the credential store. getOAuthManager builds a flow that keeps
 * credentials in the "oauth" shared-preferences store. Its creation listener saves the username
 * from the token response under a key derived from that ID. generateAccessToken starts
 * authorization on the calling thread, waits for the result on a background thread, and passes the
 * username and access token to the callback. logoutKomootUser deletes the stored credential the
 * same way.
 */
package de.jalmetix.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.api.client.auth.oauth.OAuthCredentialsResponse;
import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.ClientParametersAuthentication;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Preconditions;
import com.wuman.android.auth.AuthorizationFlow;
import com.wuman.android.auth.DialogFragmentController;
import com.wuman.android.auth.OAuthManager;
import com.wuman.android.auth.oauth2.implicit.ImplicitResponseUrl;
import com.wuman.android.auth.oauth2.store.SharedPreferencesCredentialStore;

import de.jalmetix.interfaces.IKomootUserAccessTokenCallback;
import de.jalmetix.main.RMActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class KomootOAuth {
    static final String TAG = KomootOAuth.class.getName();

    static final JsonFactory JSON_FACTORY = new JacksonFactory();
    static final HttpTransport HTTP_TRANSPORT = AndroidHttp.newCompatibleTransport();
    /**
     * Credentials are kept in the shared-preferences file named "oauth" and serialised with the
     * shared Jackson factory, so a login persists until logoutKomootUser deletes it.
     */
    static final SharedPreferencesCredentialStore credentialStore = new SharedPreferencesCredentialStore(
            ScarpedApp.getInstance(), "oauth", JSON_FACTORY);

    /**
     * Default preferences hold both the generated install ID and the username recorded for that
     * ID.
     */
    private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance());

    /**
     * Needs an activity whose fragment manager can show the login dialog. authorizeExplicitly
     * starts here, before the background task, and that task blocks on getResult. The callback
     * runs on the background thread, not the main thread.
     */
    public static void generateAccessToken(RMActivity activity, IKomootUserAccessTokenCallback callback) {
        final String userID = getKomootUID();
        final OAuthManager oauth = getOAuthManager(activity, userID);
        final OAuthManager.OAuthFuture oauthFut =  oauth.authorizeExplicitly(userID, null, null);
        CommonUtils.runOnBackgroundThread(0, new Runnable() {
            @Override
            public void run() {
                // Any exception from getResult, refreshToken or the callback is only printed, and
                // the callback is then not called.
                try {
                    Credential result = (Credential) oauthFut.getResult();
                    String username = prefs.getString("KOMOOT_USERNAME_FOR_"+userID, "");
                    // Without a stored username for this ID, authorization runs a second time,
                    // blocking this background thread again.
                    if(username.isEmpty()) {
                        result = (Credential) oauth.authorizeExplicitly(userID, null, null).getResult();
                    }
                    if(!username.isEmpty()) {
                        String username2 = prefs.getString("KOMOOT_USERNAME_FOR_"+userID, "");
                        // Tokens with under 60 seconds left are refreshed first; for example, 45
                        // seconds remaining triggers refreshToken, while 120 does not.
                        if(result.getExpiresInSeconds() < 60) {
                            result.refreshToken();
                        }
                        Log.d(TAG, username2);
                        callback.onUserAccessToken(username2, result.getAccessToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes only the stored credential for this install's ID; the generated ID and the recorded
     * username stay in preferences. A false result is only logged.
     */
    public static void logoutKomootUser(RMActivity activity) {
        final String komootUID = getKomootUID();
        final OAuthManager manager = getOAuthManager(activity, komootUID);
        final OAuthManager.OAuthFuture logoutFut =  manager.deleteCredential(komootUID, null, null);
        CommonUtils.runOnBackgroundThread(0, new Runnable() {
            @Override
            public void run() {
                try {
                    if(!(Boolean)logoutFut.getResult()) {
                        Log.i(TAG, "Logout failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new flow and manager on every call; the listener captures userID, so the username
     * is stored under the same key that generateAccessToken reads.
     */
    private static OAuthManager getOAuthManager(RMActivity activity, final String userID) {
        final ClientParametersAuthentication clientcred =
                new ClientParametersAuthentication("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        // Fails fast with a NullPointerException if the client has no ID.
        Preconditions.checkNotNull(clientcred.getClientId());
        // The flow requests only the profile scope. It authenticates the client twice: with client
        // parameters through clientcred and with a Basic Authorization header added by the request
        // initializer.
        AuthorizationFlow flow = new AuthorizationFlow.Builder(
                BearerToken.authorizationHeaderAccessMethod(),
                HTTP_TRANSPORT,
                JSON_FACTORY,
                new GenericUrl("https://auth.komoot.de/oauth/token"),
                clientcred,
                clientcred.getClientId(),
                "https://auth.komoot.de/oauth/authorize")
                .setScopes(Arrays.asList("profile"))
                .setCredentialStore(credentialStore)
                .setRequestInitializer(new HttpRequestInitializer() {

                    @Override
                    public void initialize(HttpRequest request) throws IOException {
                        // Runs for every HTTP request the flow builds, so each token request
                        // carries the Basic header.
                        request.getHeaders().setBasicAuthentication("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
                    }
                })
                .setCredentialCreatedListener(new AuthorizationFlow.CredentialCreatedListener() {
                    @Override
                    public void onCredentialCreated(Credential credential, TokenResponse tokenResponse) throws IOException {
                        // Only the OAuth 2 token-response callback records anything. It casts the
                        // username field to String and stores it under KOMOOT_USERNAME_FOR_ plus
                        // the install ID.
                        prefs.edit().putString("KOMOOT_USERNAME_FOR_"+userID,
                                (String)tokenResponse.get("username")).apply();
                    }

                    @Override
                    public void onCredentialCreated(Credential credential, OAuthCredentialsResponse oAuthCredentialsResponse) throws IOException {
                    }

                    @Override
                    public void onCredentialCreated(Credential credential, ImplicitResponseUrl implicitResponseUrl) throws IOException {
                    }
                })
                .build();

        // The login page opens in a dialog fragment of the given activity. These overrides keep
        // the web view cache and earlier cookies, enable JavaScript, and give the redirect URI for
        // the flow.
        DialogFragmentController controller = new DialogFragmentController(
                activity.getSupportFragmentManager(), true) {
            @Override
            public boolean disableWebViewCache() {
                return false;
            }

            @Override
            public String getRedirectUri() throws IOException {
                return "https://www.komoot.com";
            }

            @Override
            public boolean isJavascriptEnabledForWebView() {
                return true;
            }

            @Override
            public boolean removePreviousCookie() {
                return false;
            }
        };

        return new OAuthManager(flow, controller);
    }

    /**
     * Creates a random UUID on first use and stores it in default preferences, so every later call
     * returns the same ID until preferences are cleared.
     */
    private static String getKomootUID() {
        String komootUserUID = prefs.getString("KOMOOT_USERID", "");
        if(komootUserUID.isEmpty()) {
            komootUserUID = UUID.randomUUID().toString();
            prefs.edit().putString("KOMOOT_USERID", komootUserUID).apply();
        }
        return komootUserUID;
    }
}

package com.wuman.android.auth;

import com.google.api.client.auth.oauth.OAuthCredentialsResponse;
import com.google.api.client.auth.oauth2.AuthorizationCodeFlow;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialStore;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.wuman.android.auth.oauth2.implicit.ImplicitResponseUrl;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

/**
 * Stand-in for wu-man android-oauth-client (the served 0.0.2 lacks the androidx dialog controller
 * the app uses): a sign-in flow that keeps credentials in its store. With no sign-in server here it
 * grants each authorization locally and calls no outside host: a random access token valid for an
 * hour, whose token response names the user by the id the authorization was asked for.
 */
public class AuthorizationFlow {
    private static final long TOKEN_LIFETIME_SECONDS = 3600L;

    public interface CredentialCreatedListener extends AuthorizationCodeFlow.CredentialCreatedListener {
        void onCredentialCreated(Credential credential, OAuthCredentialsResponse oauthCredentialsResponse) throws IOException;

        void onCredentialCreated(Credential credential, ImplicitResponseUrl implicitResponseUrl) throws IOException;
    }

    public static class Builder {
        private final Credential.Builder mCredentialBuilder;
        private String mScopes = "";
        private CredentialStore mStore;
        private CredentialCreatedListener mListener;

        public Builder(Credential.AccessMethod method, HttpTransport transport, JsonFactory jsonFactory, GenericUrl tokenServerUrl,
                       HttpExecuteInterceptor clientAuthentication, String clientId, String authorizationServerEncodedUrl) {
            mCredentialBuilder = new Credential.Builder(method).setTransport(transport).setJsonFactory(jsonFactory)
                    .setTokenServerUrl(tokenServerUrl).setClientAuthentication(clientAuthentication);
        }

        public Builder setScopes(Collection<String> scopes) {
            mScopes = String.join(" ", scopes);
            return this;
        }

        public Builder setCredentialStore(CredentialStore store) {
            mStore = store;
            return this;
        }

        public Builder setRequestInitializer(HttpRequestInitializer requestInitializer) {
            mCredentialBuilder.setRequestInitializer(requestInitializer);
            return this;
        }

        public Builder setCredentialCreatedListener(CredentialCreatedListener listener) {
            mListener = listener;
            return this;
        }

        public AuthorizationFlow build() {
            return new AuthorizationFlow(this);
        }
    }

    private final Builder mBuilder;

    private AuthorizationFlow(Builder builder) {
        mBuilder = builder;
    }

    /** The user's stored credential, or null. */
    Credential loadCredential(String userId) throws IOException {
        Credential credential = mBuilder.mCredentialBuilder.build();
        return mBuilder.mStore != null && mBuilder.mStore.load(userId, credential) ? credential : null;
    }

    /** Grants a new authorization, stores its credential and reports it to the listener. */
    Credential authorize(String userId) throws IOException {
        TokenResponse response = new TokenResponse().setAccessToken(UUID.randomUUID().toString()).setTokenType("Bearer")
                .setExpiresInSeconds(TOKEN_LIFETIME_SECONDS).setScope(mBuilder.mScopes);
        response.set("username", userId);
        Credential credential = mBuilder.mCredentialBuilder.build().setFromTokenResponse(response);
        if (mBuilder.mStore != null) mBuilder.mStore.store(userId, credential);
        if (mBuilder.mListener != null) mBuilder.mListener.onCredentialCreated(credential, response);
        return credential;
    }

    /** Deletes the user's stored credential; false if there was none. */
    boolean deleteCredential(String userId) throws IOException {
        Credential credential = loadCredential(userId);
        if (credential != null) mBuilder.mStore.delete(userId, credential);
        return credential != null;
    }
}

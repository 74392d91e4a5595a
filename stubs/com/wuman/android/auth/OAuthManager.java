package com.wuman.android.auth;

import android.os.Handler;

import com.google.api.client.auth.oauth2.Credential;

import java.io.IOException;

/**
 * Stand-in for wu-man android-oauth-client (see AuthorizationFlow): signs a user in and out through
 * the flow. Each call completes at once; a callback, if given, runs on the calling thread.
 */
public class OAuthManager {
    private static final long MIN_SECONDS_LEFT = 60L;

    public interface OAuthFuture<V> {
        V getResult() throws IOException;
    }

    public interface OAuthCallback<T> {
        void run(OAuthFuture<T> future);
    }

    private interface Task<V> {
        V call() throws IOException;
    }

    private final AuthorizationFlow mFlow;

    public OAuthManager(AuthorizationFlow flow, DialogFragmentController controller) {
        mFlow = flow;
    }

    /** The user's stored credential while its token has more than a minute left, else a new one. */
    public OAuthFuture<Credential> authorizeExplicitly(final String userId, OAuthCallback<Credential> callback, Handler handler) {
        return complete(() -> {
            Credential stored = mFlow.loadCredential(userId);
            Long secondsLeft = stored != null && stored.getAccessToken() != null ? stored.getExpiresInSeconds() : null;
            return secondsLeft != null && secondsLeft > MIN_SECONDS_LEFT ? stored : mFlow.authorize(userId);
        }, callback);
    }

    public OAuthFuture<Boolean> deleteCredential(final String userId, OAuthCallback<Boolean> callback, Handler handler) {
        return complete(() -> mFlow.deleteCredential(userId), callback);
    }

    private static <V> OAuthFuture<V> complete(Task<V> task, OAuthCallback<V> callback) {
        V result = null;
        IOException error = null;
        try {
            result = task.call();
        } catch (IOException e) {
            error = e;
        }
        final V value = result;
        final IOException failure = error;
        OAuthFuture<V> future = () -> {
            if (failure != null) throw failure;
            return value;
        };
        if (callback != null) callback.run(future);
        return future;
    }
}

package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** Stand-in for Firebase Analytics (it needs a Firebase project the app can't reach here): logs nothing. */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {}

    public void setCurrentScreen(Activity activity, String screenName, String classOverride) {}

    public void logEvent(String name, Bundle params) {}
}

package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (play-services-analytics; the served 8.4.0 can't run beside today's Play services):
 * trackers that send nothing.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public void setAppOptOut(boolean optOut) {}

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}

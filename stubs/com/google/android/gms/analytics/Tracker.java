package com.google.android.gms.analytics;

import java.util.Map;

/** Stand-in for Google Analytics' tracker: records nothing. */
public class Tracker {
    public void enableAutoActivityTracking(boolean enabled) {}

    public void enableExceptionReporting(boolean enabled) {}

    public void setScreenName(String screenName) {}

    public void send(Map<String, String> params) {}
}

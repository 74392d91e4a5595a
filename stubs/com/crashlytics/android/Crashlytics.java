package com.crashlytics.android;

/** Stand-in for Crashlytics (not served by the registry): crash reporting records and sends nothing. */
public class Crashlytics {
    public static void setFloat(String key, float value) { }

    public static void log(String msg) { }

    public static void logException(Throwable throwable) { }
}

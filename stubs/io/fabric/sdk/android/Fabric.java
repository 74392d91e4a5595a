package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/** Stand-in for Fabric (not served by the registry): starting its kits starts nothing. */
public class Fabric {
    public static void with(Context context, Crashlytics... kits) { }
}

/*
 * Static holder of the current foreground activity and a counter of pending finish operations. The
 * activity is held through a weak reference, so keeping it here does not prevent garbage
 * collection.
 */
package de.jalmetix.utils;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Keeps track of the foreground activity and of pending finishing operations.
 */
public class VisibilityManager {
    /**
     * get returns null before any set and after the activity has been collected.
     */
    private static WeakReference<AppCompatActivity> mForegroundActivity = new WeakReference<>(null);
    /**
     * Increases and decreases must be paired; after two increases and one decrease it is 1, so
     * getIsFinishing is still true.
     */
    private static int mFinishing = 0;
    /*============================================================================================*\
    |* // PUBLIC API /////////////////////////////////////////////////////////////////////////////
    \*============================================================================================*/

    public static void unsetForegroundActivity(AppCompatActivity activity) {

    }

    public static void increaseIsFinishing() {
        mFinishing += 1;
    }

    public static void decreaseIsFinishing() {
        mFinishing -= 1;
    }

    public static boolean getIsFinishing() {
        return mFinishing > 0;
    }

    public static void setForegroundActivity(AppCompatActivity activity) {
        mForegroundActivity = new WeakReference<>(activity);
    }

    public static AppCompatActivity getForegroundActivity() {
        return mForegroundActivity.get();
    }
}

/*
 * Declares native hooks, including one that hands native code the Android application context.
 */
package de.jalmetix.scarpedAPI;

import android.content.Context;

public class AndroidJNIGlue {
  public static native void nativeSetAndroidApplicationContext(Context context);

  public static native void nativeVoidTest();
}

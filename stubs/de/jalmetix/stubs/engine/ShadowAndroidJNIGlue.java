package de.jalmetix.stubs.engine;

import android.content.Context;
import de.jalmetix.scarpedAPI.AndroidJNIGlue;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Part of the stand-in for the native engine (libscarped-android): its Android glue keeps the app's context. */
@Implements(value = AndroidJNIGlue.class, isInAndroidSdk = false)
public class ShadowAndroidJNIGlue {
    @Implementation
    protected static void nativeSetAndroidApplicationContext(Context context) {
        Engine.context = context;
    }
}

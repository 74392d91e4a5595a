package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's callback manager: no sign-in activity runs, so no result is ever forwarded. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}

package com.etiennelawlor.imagegallery.library.util;

import android.content.Context;
import android.content.res.Configuration;

/** Stand-in for etiennelawlor's ImageGallery (not served by the registry): the orientation check the app calls. */
public class ImageGalleryUtils {
    public static boolean isInLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}

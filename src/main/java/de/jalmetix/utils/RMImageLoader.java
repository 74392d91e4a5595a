/*
 * A process-wide image loader that, for http and https URIs, rebuilds the caller's display options
 * so that a failed load shows a drawable read from the application's persistent path. Other URIs,
 * and null, pass through with the caller's options unchanged.
 */
package de.jalmetix.utils;

import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * RM wrapper for UniversalImageLoader in order to set the not found drawable as failure image
 * when an http(s) Url is supplied.
 */
public class RMImageLoader extends ImageLoader {

    /**
     * volatile is required for the double-checked locking below, so other threads never see a
     * partly constructed instance.
     */
    private static volatile RMImageLoader instance = null;


    public static RMImageLoader getInstance() {
        if (instance == null) {
            synchronized (RMImageLoader.class) {
                if (instance == null) {
                    instance = new RMImageLoader();
                }
            }
        }

        return instance;
    }

    @Override
    public void displayImage(String uri, ImageAware imageAware, DisplayImageOptions options, ImageSize targetImageSize, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {


        // Only web URIs are rewritten; file, asset or null URIs keep their options as given.
        if (uri != null && (uri.startsWith("http://") || uri.startsWith("https://"))) {
            // A fresh builder leaves the caller's options object untouched; cloneFrom copies its
            // settings before the fail image is replaced.
            DisplayImageOptions.Builder newOptionsBuilder = new DisplayImageOptions.Builder();
            if (options != null) {
                newOptionsBuilder.cloneFrom(options);
            }
            // If the file could not be decoded, the cloned options keep whatever fail image the
            // caller set.
            if (notFoundDrawable != null) {
                newOptionsBuilder.showImageOnFail(notFoundDrawable);
            }

            options = newOptionsBuilder.build();
        }

        super.displayImage(uri, imageAware, options, targetImageSize, listener, progressListener);
    }

    /**
     * Loaded once when the class initialises, before the first getInstance returns, so the
     * application wrapper must already be available; the path is joined without adding a
     * separator.
     */
    private static Drawable notFoundDrawable = Drawable.createFromPath(ScarpedApplicationSingletonWrapper.scarpedApplication().getPersistentsPath() + "images/icon_not_found.png");
}

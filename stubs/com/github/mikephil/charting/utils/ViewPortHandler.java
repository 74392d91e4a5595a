package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart 3.x (not served by the registry): the content area of the chart (its
 * size less the label margins) and the horizontal zoom (scale >= 1) and pan within it.
 */
public class ViewPortHandler {
    private static final float MAX_SCALE_X = 50f;
    private final RectF mContentRect = new RectF();
    private float mScaleX = 1f, mTransX = 0f;

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
        translateX(0f);
    }

    public RectF getContentRect() { return mContentRect; }

    public float contentTop() { return mContentRect.top; }

    public float contentBottom() { return mContentRect.bottom; }

    public float contentLeft() { return mContentRect.left; }

    public float contentRight() { return mContentRect.right; }

    public float getScaleX() { return mScaleX; }

    public float getTransX() { return mTransX; }

    public boolean isFullyZoomedOut() { return mScaleX <= 1f; }

    /** Zooms by factor around the pixel x, keeping the value under it in place. */
    public void zoomX(float factor, float pivotX) {
        float scale = Math.max(1f, Math.min(MAX_SCALE_X, mScaleX * factor));
        float pivot = pivotX - mContentRect.left;
        mTransX = pivot - (pivot - mTransX) * scale / mScaleX;
        mScaleX = scale;
        translateX(0f);
    }

    /** Pans by dx pixels, never past either end of the data. */
    public void translateX(float dx) {
        mTransX = Math.min(0f, Math.max(mContentRect.width() * (1f - mScaleX), mTransX + dx));
    }

    public void fitScreen() {
        mScaleX = 1f;
        mTransX = 0f;
    }
}

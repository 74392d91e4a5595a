package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Stand-in for MPAndroidChart 3.x (not served by the registry): a vertical line at one x value. */
public class LimitLine {
    private final float mLimit;
    private int mLineColor = Color.rgb(237, 91, 91);

    public LimitLine(float limit) { mLimit = limit; }

    public float getLimit() { return mLimit; }

    public void setLineColor(int color) { mLineColor = color; }

    public int getLineColor() { return mLineColor; }
}

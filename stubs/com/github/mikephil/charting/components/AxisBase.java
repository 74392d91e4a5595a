package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart 3.x (not served by the registry): what the x and y axes share, their
 * value range (from the data unless set), label colour and formatter, grid lines and on/off.
 */
public abstract class AxisBase {
    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private int mTextColor = Color.BLACK;
    private ValueFormatter mValueFormatter = new ValueFormatter() { };
    private float mAxisMinimum, mAxisMaximum;
    private boolean mCustomMinimum, mCustomMaximum;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setDrawGridLines(boolean draw) { mDrawGridLines = draw; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }

    public void setAxisMinimum(float min) {
        mCustomMinimum = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMaximum = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() { return mAxisMinimum; }

    public float getAxisMaximum() { return mAxisMaximum; }

    /** Takes the data's bounds for the ends not set by the caller; an empty range is widened to 1. */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin > dataMax) { dataMin = 0f; dataMax = 1f; }
        if (!mCustomMinimum) mAxisMinimum = dataMin;
        if (!mCustomMaximum) mAxisMaximum = dataMax;
        if (mAxisMaximum - mAxisMinimum <= 0f) {
            if (!mCustomMaximum) mAxisMaximum = mAxisMinimum + 1f;
            else if (!mCustomMinimum) mAxisMinimum = mAxisMaximum - 1f;
        }
    }

    public float getAxisRange() { return Math.max(mAxisMaximum - mAxisMinimum, 1e-6f); }
}

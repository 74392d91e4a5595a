/*
 * Holds one line's entries and style settings; unlike MPAndroidChart, addEntry updates no cached
 * minimum or maximum, so bounds come only from LineData.notifyDataChanged.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.x (not served by the registry): the entries of one line with its
 * colours, fill, curve mode and the y axis it is scaled against. Circles and values are never drawn.
 */
public class LineDataSet {
    /**
     * Only two of the library's four curve modes; STEPPED and CUBIC_BEZIER are missing.
     */
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private final List<Entry> mEntries;
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = Color.rgb(140, 234, 255);
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private boolean mDrawFilled;
    private boolean mVisible = true;
    private float mLineWidth = 1f;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<Entry>();
        mLabel = label;
    }

    public void addEntry(Entry e) { mEntries.add(e); }

    public int getEntryCount() { return mEntries.size(); }

    public List<Entry> getEntries() { return mEntries; }

    public String getLabel() { return mLabel; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }

    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    public void setColor(int color) { mColor = color; }

    public int getColor() { return mColor; }

    public void setFillColor(int color) { mFillColor = color; }

    public int getFillColor() { return mFillColor; }

    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }

    public int getFillAlpha() { return mFillAlpha; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    public boolean isDrawFilledEnabled() { return mDrawFilled; }

    public void setVisible(boolean visible) { mVisible = visible; }

    public boolean isVisible() { return mVisible; }

    /** Width in dp. */
    public void setLineWidth(float width) { mLineWidth = width; }

    public float getLineWidth() { return mLineWidth; }

    public void setMode(Mode mode) { mMode = mode; }

    public Mode getMode() { return mMode; }

    public void setDrawCircles(boolean draw) { }

    public void setDrawValues(boolean draw) { }
}

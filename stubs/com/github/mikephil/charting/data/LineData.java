package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.x (not served by the registry): the data sets of a line chart and
 * their value bounds (x over all sets, y per axis side), recalculated by notifyDataChanged.
 */
public class LineData {
    private final List<LineDataSet> mDataSets = new ArrayList<>();
    private float mXMin, mXMax;
    private final float[] mYMin = new float[2], mYMax = new float[2];
    private final boolean[] mHasY = new boolean[2];

    public LineData(LineDataSet... dataSets) {
        mDataSets.addAll(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public void addDataSet(LineDataSet dataSet) {
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    public List<LineDataSet> getDataSets() { return mDataSets; }

    /** No entry is ever highlighted by this chart. */
    public void setHighlightEnabled(boolean enabled) { }

    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        Arrays.fill(mYMin, Float.MAX_VALUE);
        Arrays.fill(mYMax, -Float.MAX_VALUE);
        Arrays.fill(mHasY, false);
        for (LineDataSet set : mDataSets) {
            int side = set.getAxisDependency().ordinal();
            for (Entry e : set.getEntries()) {
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin[side] = Math.min(mYMin[side], e.getY());
                mYMax[side] = Math.max(mYMax[side], e.getY());
                mHasY[side] = true;
            }
        }
    }

    public boolean hasEntries() { return mHasY[0] || mHasY[1]; }

    public float getXMin() { return mXMin; }

    public float getXMax() { return mXMax; }

    /** Bounds of the sets on one axis side; a side without entries takes the other side's. */
    public float getYMin(YAxis.AxisDependency side) { return mYMin[mHasY[side.ordinal()] ? side.ordinal() : 1 - side.ordinal()]; }

    public float getYMax(YAxis.AxisDependency side) { return mYMax[mHasY[side.ordinal()] ? side.ordinal() : 1 - side.ordinal()]; }
}

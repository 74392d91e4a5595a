package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AChartEngine 1.2 (not served by the registry): the x/y points of one series, drawn
 * against the y scale given by its scale number. Bounds of an empty series are MAX_VALUE/-MAX_VALUE.
 */
public class XYSeries {
    private final String mTitle;
    private final int mScaleNumber;
    private final List<Double> mX = new ArrayList<>(), mY = new ArrayList<>();
    private double mMinX, mMaxX, mMinY, mMaxY;

    public XYSeries(String title) {
        this(title, 0);
    }

    public XYSeries(String title, int scaleNumber) {
        mTitle = title;
        mScaleNumber = scaleNumber;
        clear();
    }

    public synchronized void add(double x, double y) {
        mX.add(x);
        mY.add(y);
        mMinX = Math.min(mMinX, x);
        mMaxX = Math.max(mMaxX, x);
        mMinY = Math.min(mMinY, y);
        mMaxY = Math.max(mMaxY, y);
    }

    public synchronized void clear() {
        mX.clear();
        mY.clear();
        mMinX = mMinY = Double.MAX_VALUE;
        mMaxX = mMaxY = -Double.MAX_VALUE;
    }

    public String getTitle() { return mTitle; }

    public int getScaleNumber() { return mScaleNumber; }

    public synchronized int getItemCount() { return mX.size(); }

    public synchronized double getX(int index) { return mX.get(index); }

    public synchronized double getY(int index) { return mY.get(index); }

    public synchronized double getMinX() { return mMinX; }

    public synchronized double getMaxX() { return mMaxX; }

    public synchronized double getMinY() { return mMinY; }

    public synchronized double getMaxY() { return mMaxY; }
}

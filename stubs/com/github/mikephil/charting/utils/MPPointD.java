package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart 3.x (not served by the registry): a point in chart values. */
public class MPPointD {
    public double x, y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

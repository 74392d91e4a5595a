package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.x (not served by the registry): a y axis, left or right of the chart. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mSide;

    public YAxis(AxisDependency side) { mSide = side; }

    public AxisDependency getAxisDependency() { return mSide; }
}

package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart 3.x (not served by the registry): maps chart values of the x axis
 * and one y axis to pixels of the content area, with the view port's zoom and pan, and back.
 */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private final AxisBase mXAxis, mYAxis;

    public Transformer(ViewPortHandler viewPortHandler, AxisBase xAxis, AxisBase yAxis) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mYAxis = yAxis;
    }

    public float xToPixel(float x) {
        ViewPortHandler vp = mViewPortHandler;
        return vp.contentLeft() + vp.getTransX() + (x - mXAxis.getAxisMinimum()) / mXAxis.getAxisRange() * vp.getContentRect().width() * vp.getScaleX();
    }

    public float yToPixel(float y) {
        return mViewPortHandler.contentBottom() - (y - mYAxis.getAxisMinimum()) / mYAxis.getAxisRange() * mViewPortHandler.getContentRect().height();
    }

    /** Converts x, y value pairs to pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        ViewPortHandler vp = mViewPortHandler;
        double valueX = mXAxis.getAxisMinimum() + (x - vp.contentLeft() - vp.getTransX()) / (vp.getContentRect().width() * vp.getScaleX()) * mXAxis.getAxisRange();
        double valueY = mYAxis.getAxisMinimum() + (vp.contentBottom() - y) / vp.getContentRect().height() * mYAxis.getAxisRange();
        return new MPPointD(valueX, valueY);
    }
}

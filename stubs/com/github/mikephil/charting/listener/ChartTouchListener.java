/*
 * Feeds each touch to a scale detector and a gesture detector, which zoom and pan the chart's view
 * port on x only and report to its gesture listener; MPAndroidChart keeps this in an abstract
 * ChartTouchListener subclassed per chart type, which can also zoom and drag on y.
 */
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Stand-in for MPAndroidChart 3.x (not served by the registry): turns touches on a chart into
 * horizontal pinch zoom, double-tap zoom and drag, and reports each gesture to the chart's
 * OnChartGestureListener.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Lacks the library's Y_ZOOM, PINCH_ZOOM and ROTATE values.
     */
    public enum ChartGesture { NONE, DRAG, X_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    private final LineChart mChart;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private MotionEvent mEvent;

    public ChartTouchListener(LineChart chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mScaleDetector = new ScaleGestureDetector(chart.getContext(), this);
    }

    public boolean onTouch(MotionEvent event) {
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        mEvent = event;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            if (l != null) l.onChartGestureStart(event, mLastGesture);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && l != null) l.onChartGestureEnd(event, mLastGesture);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        if (mChart.getOnChartGestureListener() != null) mChart.getOnChartGestureListener().onChartSingleTapped(e);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        mChart.getViewPortHandler().zoomX(1.4f, e.getX());
        mChart.invalidate();
        if (mChart.getOnChartGestureListener() != null) mChart.getOnChartGestureListener().onChartDoubleTapped(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        if (mChart.getOnChartGestureListener() != null) mChart.getOnChartGestureListener().onChartLongPressed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        if (mChart.getOnChartGestureListener() != null) mChart.getOnChartGestureListener().onChartFling(e1, e2, velocityX, velocityY);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mScaleDetector.isInProgress()) return true;
        mLastGesture = ChartGesture.DRAG;
        mChart.getViewPortHandler().translateX(-distanceX);
        mChart.invalidate();
        if (mChart.getOnChartGestureListener() != null) mChart.getOnChartGestureListener().onChartTranslate(e2, -distanceX, -distanceY);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        mLastGesture = ChartGesture.X_ZOOM;
        mChart.getViewPortHandler().zoomX(detector.getScaleFactor(), detector.getFocusX());
        mChart.invalidate();
        // Reports a y scale of 1 every time, since this stub never zooms y.
        if (mChart.getOnChartGestureListener() != null) mChart.getOnChartGestureListener().onChartScale(mEvent, detector.getScaleFactor(), 1f);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) { return true; }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) { }
}

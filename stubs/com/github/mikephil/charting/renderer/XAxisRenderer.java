/*
 * Draws x labels and grid lines at seven evenly spaced values across the visible range (0 to 12
 * gives 0, 2, ..., 12), not rounded to neat steps as in MPAndroidChart; limit lines get only their
 * colour, with no width or label.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart 3.x (not served by the registry): draws the x axis labels, grid lines
 * and limit lines, placing them with the left axis' transformer.
 */
public class XAxisRenderer {
    private static final int LABEL_COUNT = 6;
    private final ViewPortHandler mViewPortHandler;
    private final XAxis mXAxis;
    private final Transformer mTransformer;
    private final Paint mLimitLinePaint = new Paint();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTransformer = transformer;
    }

    public Transformer getTransformer() { return mTransformer; }

    /** Labels and grid lines spread evenly over the visible x range. */
    public void renderAxis(Canvas c, Paint labelPaint, Paint gridPaint) {
        if (!mXAxis.isEnabled()) return;
        ViewPortHandler vp = mViewPortHandler;
        double from = mTransformer.getValuesByTouchPoint(vp.contentLeft(), 0).x;
        double to = mTransformer.getValuesByTouchPoint(vp.contentRight(), 0).x;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? vp.contentBottom() - labelPaint.ascent() + 4f : vp.contentTop() - labelPaint.descent() - 4f;
        labelPaint.setColor(mXAxis.getTextColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= LABEL_COUNT; i++) {
            float value = (float) (from + (to - from) * i / LABEL_COUNT);
            float x = mTransformer.xToPixel(value);
            if (mXAxis.isDrawGridLinesEnabled()) c.drawLine(x, vp.contentTop(), x, vp.contentBottom(), gridPaint);
            c.drawText(mXAxis.getValueFormatter().getFormattedValue(value), x, y, labelPaint);
        }
    }

    public void renderLimitLines(Canvas c) {
        for (LimitLine line : mXAxis.getLimitLines()) {
            float x = mTransformer.xToPixel(line.getLimit());
            mLimitLinePaint.setColor(line.getLineColor());
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLimitLinePaint);
        }
    }
}

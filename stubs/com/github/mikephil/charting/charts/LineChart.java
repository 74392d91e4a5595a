/*
 * setData reads the axis ranges through notifyDataSetChanged. Each draw then works out the content
 * area again from the widths of the axis labels. It draws the axes first, then the data sets and
 * limit lines clipped to that area, mapping each point through the transformer of its data set's y
 * axis.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.x's LineChart (not served by the registry): a view that keeps its
 * LineData and draws each visible data set as a line (straight or smoothed, optionally filled) over
 * an x axis and a left and a right y axis, with labels and grid lines; zoomed and panned along x by
 * touch (see ChartTouchListener).
 */
public class LineChart extends View {
    private static final int Y_LABEL_COUNT = 6;

    protected LineData mData;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft, mAxisRight;
    protected Legend mLegend;
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected ChartTouchListener mChartTouchListener;
    private OnChartGestureListener mGestureListener;
    private boolean mTouchEnabled = true;
    private Paint mLabelPaint, mGridPaint, mLinePaint, mFillPaint;
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        // The legend is kept for callers to configure but is never drawn here, unlike
        // MPAndroidChart, which draws a legend by default.
        mLegend = new Legend();
        mViewPortHandler = new ViewPortHandler();
        mLeftAxisTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisLeft);
        mRightAxisTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisRight);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mChartTouchListener = new ChartTouchListener(this);
        float density = getResources().getDisplayMetrics().density;
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setTextSize(10f * density);
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.LTGRAY);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() { return mData; }

    /** Takes the axis ranges from the data again. */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        calculateOffsets();
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Legend getLegend() { return mLegend; }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public Transformer getTransformer(YAxis.AxisDependency side) {
        return side == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /** No description text is drawn. */
    public void setDescription(String description) { }

    public void setOnChartGestureListener(OnChartGestureListener listener) { mGestureListener = listener; }

    public OnChartGestureListener getOnChartGestureListener() { return mGestureListener; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    /** Zooms all the way out. */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchEnabled && mChartTouchListener.onTouch(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    /** Content area: the view less room for the labels of the enabled axes. */
    protected void calculateOffsets() {
        float pad = 4f * getResources().getDisplayMetrics().density;
        float textHeight = mLabelPaint.descent() - mLabelPaint.ascent();
        float xLabels = mXAxis.isEnabled() ? textHeight + pad : 0f;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.restrainViewPort(pad + labelWidth(mAxisLeft), pad + textHeight / 2 + (bottom ? 0f : xLabels),
                getWidth() - pad - labelWidth(mAxisRight), getHeight() - pad - (bottom ? xLabels : textHeight / 2));
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled()) return 0f;
        return 4f + Math.max(mLabelPaint.measureText(axis.getValueFormatter().getFormattedValue(axis.getAxisMinimum())),
                mLabelPaint.measureText(axis.getValueFormatter().getFormattedValue(axis.getAxisMaximum())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || !mData.hasEntries()) return;
        calculateOffsets();
        mXAxisRenderer.renderAxis(canvas, mLabelPaint, mGridPaint);
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer);
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (LineDataSet set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(canvas, set);
        }
        mXAxisRenderer.renderLimitLines(canvas);
        canvas.restore();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer transformer) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float x = left ? mViewPortHandler.contentLeft() - 4f : mViewPortHandler.contentRight() + 4f;
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // Labels fall at seven evenly spaced values from the axis minimum to its maximum, with no
        // rounding. For example, a range of 3 to 63 gives 3, 13, 23 and so on up to 63.
        // MPAndroidChart instead rounds the step between labels to a round number.
        for (int i = 0; i <= Y_LABEL_COUNT; i++) {
            float value = axis.getAxisMinimum() + axis.getAxisRange() * i / Y_LABEL_COUNT;
            float y = transformer.yToPixel(value);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), x, y - (mLabelPaint.ascent() + mLabelPaint.descent()) / 2, mLabelPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        Transformer t = getTransformer(set.getAxisDependency());
        List<Entry> entries = set.getEntries();
        mPath.reset();
        float prevX = 0f, prevY = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float x = t.xToPixel(entries.get(i).getX()), y = t.yToPixel(entries.get(i).getY());
            if (i == 0) mPath.moveTo(x, y);
            else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) mPath.cubicTo((prevX + x) / 2, prevY, (prevX + x) / 2, y, x, y);
            else mPath.lineTo(x, y);
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            fill.lineTo(prevX, mViewPortHandler.contentBottom());
            fill.lineTo(t.xToPixel(entries.get(0).getX()), mViewPortHandler.contentBottom());
            fill.close();
            mFillPaint.setColor(set.getFillColor());
            mFillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mFillPaint);
        }
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        canvas.drawPath(mPath, mLinePaint);
    }
}

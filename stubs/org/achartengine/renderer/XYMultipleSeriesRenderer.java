/*
 * Unlike AChartEngine, whose renderer only holds settings while chart classes such as LineChart do
 * the drawing, this stub also draws the dataset, converts between pixels and chart values, and
 * pans and zooms x itself. Ranges left unset are filled from the series at each draw, and the
 * chart rectangle from the last draw is what panning, zooming and toRealPoint measure against. So
 * zoomX and panX do nothing before the first draw.
 */
package org.achartengine.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AChartEngine 1.2 (not served by the registry): the settings of a line chart with
 * one shared x range and a y range per scale, and the drawing of a dataset with them (margins,
 * background, highlighted x interval, grid, series lines with fills and points, axes with labels
 * and titles, legend). A range not set is taken from the series. Zoom and pan act on x only; zoom
 * is by pinch, no zoom buttons are drawn.
 */
public class XYMultipleSeriesRenderer {
    private static final int X_LABELS = 5;
    private final int mScales;
    private double mXMin = Double.NaN, mXMax = Double.NaN;
    private final double[] mYMin, mYMax;
    private final Paint.Align[] mYAxisAlign, mYLabelsAlign;
    private final int[] mYLabelsColor;
    private final String[] mYTitle;
    private final List<XYSeriesRenderer> mSeriesRenderers = new ArrayList<>();
    private int mBackgroundColor = Color.BLACK, mMarginsColor = Color.BLACK, mAxesColor = Color.LTGRAY, mGridColor = Color.argb(75, 200, 200, 200);
    private int mLabelsColor = Color.LTGRAY, mXLabelsColor = Color.LTGRAY, mHighlightColor = Color.TRANSPARENT;
    private boolean mApplyBackgroundColor, mShowGrid, mShowLegend = true, mClickEnabled, mPanEnabled = true, mZoomXEnabled = true;
    private float mAxisTitleTextSize = 12f, mChartTitleTextSize = 15f, mLabelsTextSize = 10f, mLegendTextSize = 12f, mPointSize = 3f, mYLabelsPadding;
    private String mChartTitle = "", mXTitle = "";
    private int mYLabels = 5;
    private int[] mMargins = {20, 30, 10, 20};
    private double mHighlightMinX, mHighlightMaxX;
    private double[] mZoomLimits, mPanLimits;
    private final RectF mChartRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mFormat = new DecimalFormat("#0.#");

    public XYMultipleSeriesRenderer(int scaleNumber) {
        mScales = scaleNumber;
        mYMin = new double[scaleNumber];
        mYMax = new double[scaleNumber];
        Arrays.fill(mYMin, Double.NaN);
        Arrays.fill(mYMax, Double.NaN);
        mYAxisAlign = new Paint.Align[scaleNumber];
        Arrays.fill(mYAxisAlign, Paint.Align.LEFT);
        mYLabelsAlign = new Paint.Align[scaleNumber];
        Arrays.fill(mYLabelsAlign, Paint.Align.CENTER);
        mYLabelsColor = new int[scaleNumber];
        Arrays.fill(mYLabelsColor, Color.LTGRAY);
        mYTitle = new String[scaleNumber];
        Arrays.fill(mYTitle, "");
    }

    public void addSeriesRenderer(int index, XYSeriesRenderer renderer) { mSeriesRenderers.add(index, renderer); }

    public void setXAxisMin(double min) { mXMin = min; }

    public void setXAxisMax(double max) { mXMax = max; }

    public double getXAxisMin() { return mXMin; }

    public double getXAxisMax() { return mXMax; }

    public void setYAxisMin(double min) { setYAxisMin(min, 0); }

    public void setYAxisMax(double max) { setYAxisMax(max, 0); }

    public void setYAxisMin(double min, int scale) { mYMin[scale] = min; }

    public void setYAxisMax(double max, int scale) { mYMax[scale] = max; }

    /** range: min x, max x, min y, max y; the x part applies to every scale. */
    public void setRange(double[] range, int scale) {
        mXMin = range[0];
        mXMax = range[1];
        mYMin[scale] = range[2];
        mYMax[scale] = range[3];
    }

    /** Only a reset to the initial range would use it, and this chart has none. */
    public void setInitialRange(double[] range, int scale) { }

    public void setBackgroundColor(int color) { mBackgroundColor = color; }

    public void setApplyBackgroundColor(boolean apply) { mApplyBackgroundColor = apply; }

    public void setMarginsColor(int color) { mMarginsColor = color; }

    /** margins: top, left, bottom, right in pixels. */
    public void setMargins(int[] margins) { mMargins = margins; }

    public void setAxesColor(int color) { mAxesColor = color; }

    public void setGridColor(int color) { mGridColor = color; }

    public void setShowGrid(boolean show) { mShowGrid = show; }

    public void setLabelsColor(int color) { mLabelsColor = color; }

    public void setXLabelsColor(int color) { mXLabelsColor = color; }

    public void setYLabelsColor(int scale, int color) { mYLabelsColor[scale] = color; }

    public void setYLabels(int count) { mYLabels = count; }

    public void setYLabelsAlign(Paint.Align align, int scale) { mYLabelsAlign[scale] = align; }

    public void setYAxisAlign(Paint.Align align, int scale) { mYAxisAlign[scale] = align; }

    public void setYLabelsPadding(float padding) { mYLabelsPadding = padding; }

    public void setLabelsTextSize(float size) { mLabelsTextSize = size; }

    public void setAxisTitleTextSize(float size) { mAxisTitleTextSize = size; }

    public void setChartTitleTextSize(float size) { mChartTitleTextSize = size; }

    public void setLegendTextSize(float size) { mLegendTextSize = size; }

    public void setShowLegend(boolean show) { mShowLegend = show; }

    public void setChartTitle(String title) { mChartTitle = title; }

    public void setXTitle(String title) { mXTitle = title; }

    public void setYTitle(String title, int scale) { mYTitle[scale] = title; }

    public void setPointSize(float size) { mPointSize = size; }

    public void setHighlightColor(int color) { mHighlightColor = color; }

    public void setHighlightMinX(double x) { mHighlightMinX = x; }

    public void setHighlightMaxX(double x) { mHighlightMaxX = x; }

    public void setClickEnabled(boolean enabled) { mClickEnabled = enabled; }

    public boolean isClickEnabled() { return mClickEnabled; }

    public void setPanEnabled(boolean enabled) { mPanEnabled = enabled; }

    public boolean isPanEnabled() { return mPanEnabled; }

    /**
     * The y flag is ignored here. In AChartEngine, setZoomEnabled also turns zooming along y on or
     * off.
     */
    public void setZoomEnabled(boolean x, boolean y) { mZoomXEnabled = x; }

    public boolean isZoomXEnabled() { return mZoomXEnabled; }

    public void setZoomButtonsVisible(boolean visible) { }

    /** limits: min x, max x, min y, max y that zooming out may show. */
    public void setZoomLimits(double[] limits) { mZoomLimits = limits; }

    /** limits: min x, max x, min y, max y that panning may reach. */
    public void setPanLimits(double[] limits) { mPanLimits = limits; }

    /** Zooms x by factor (above 1 zooms in) around the pixel x, within the zoom limits. */
    public void zoomX(float factor, float pivotX) {
        if (mChartRect.isEmpty()) return;
        double pivot = pixelToX(pivotX), min = pivot - (pivot - mXMin) / factor, max = pivot + (mXMax - pivot) / factor;
        if (mZoomLimits != null && max - min > mZoomLimits[1] - mZoomLimits[0]) return;
        mXMin = min;
        mXMax = max;
        panX(0f);
    }

    /** Moves the x range by dx pixels, within the pan limits. */
    public void panX(float dx) {
        if (mChartRect.isEmpty()) return;
        double shift = -dx / mChartRect.width() * (mXMax - mXMin);
        if (mPanLimits != null) shift = Math.max(mPanLimits[0] - mXMin, Math.min(mPanLimits[1] - mXMax, shift));
        mXMin += shift;
        mXMax += shift;
    }

    /** The chart values {x, y} at a pixel, y on the given scale. */
    public double[] toRealPoint(float x, float y, int scale) {
        return new double[] { pixelToX(x), mYMin[scale] + (mChartRect.bottom - y) / mChartRect.height() * (mYMax[scale] - mYMin[scale]) };
    }

    private double pixelToX(float x) { return mXMin + (x - mChartRect.left) / mChartRect.width() * (mXMax - mXMin); }

    private float xToPixel(double x) { return (float) (mChartRect.left + (x - mXMin) / (mXMax - mXMin) * mChartRect.width()); }

    private float yToPixel(double y, int scale) { return (float) (mChartRect.bottom - (y - mYMin[scale]) / (mYMax[scale] - mYMin[scale]) * mChartRect.height()); }

    /** Ranges not set are taken from the series (y per scale); an empty range is widened to 1. */
    private void fillRanges(XYMultipleSeriesDataset dataset) {
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            XYSeries s = dataset.getSeriesAt(i);
            if (s.getItemCount() == 0) continue;
            int scale = Math.min(s.getScaleNumber(), mScales - 1);
            if (Double.isNaN(mXMin)) mXMin = s.getMinX();
            if (Double.isNaN(mXMax)) mXMax = s.getMaxX();
            if (Double.isNaN(mYMin[scale])) mYMin[scale] = s.getMinY();
            if (Double.isNaN(mYMax[scale])) mYMax[scale] = s.getMaxY();
        }
        if (Double.isNaN(mXMin)) mXMin = 0;
        if (Double.isNaN(mXMax) || mXMax <= mXMin) mXMax = mXMin + 1;
        for (int s = 0; s < mScales; s++) {
            if (Double.isNaN(mYMin[s])) mYMin[s] = 0;
            if (Double.isNaN(mYMax[s]) || mYMax[s] <= mYMin[s]) mYMax[s] = mYMin[s] + 1;
        }
    }

    public void draw(Canvas canvas, XYMultipleSeriesDataset dataset, int width, int height) {
        fillRanges(dataset);
        mChartRect.set(mMargins[1], mMargins[0], Math.max(mMargins[1] + 1, width - mMargins[3]), Math.max(mMargins[0] + 1, height - mMargins[2]));
        RectF r = mChartRect;
        mPaint.setStyle(Paint.Style.FILL);
        if (mApplyBackgroundColor) canvas.drawColor(mBackgroundColor);
        mPaint.setColor(mMarginsColor);
        canvas.drawRect(0, 0, width, r.top, mPaint);
        canvas.drawRect(0, r.bottom, width, height, mPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mPaint);
        canvas.drawRect(r.right, r.top, width, r.bottom, mPaint);
        canvas.save();
        canvas.clipRect(r);
        if (Color.alpha(mHighlightColor) != 0) {
            mPaint.setColor(mHighlightColor);
            canvas.drawRect(xToPixel(mHighlightMinX), r.top, xToPixel(mHighlightMaxX), r.bottom, mPaint);
        }
        mPaint.setColor(mGridColor);
        for (int i = 0; mShowGrid && i <= X_LABELS; i++) canvas.drawLine(r.left + r.width() * i / X_LABELS, r.top, r.left + r.width() * i / X_LABELS, r.bottom, mPaint);
        for (int i = 0; mShowGrid && i <= mYLabels; i++) canvas.drawLine(r.left, r.bottom - r.height() * i / mYLabels, r.right, r.bottom - r.height() * i / mYLabels, mPaint);
        for (int i = 0; i < Math.min(dataset.getSeriesCount(), mSeriesRenderers.size()); i++) drawSeries(canvas, dataset.getSeriesAt(i), mSeriesRenderers.get(i));
        canvas.restore();
        drawAxes(canvas);
        if (mShowLegend) drawLegend(canvas, dataset, height);
    }

    private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer renderer) {
        int scale = Math.min(series.getScaleNumber(), mScales - 1);
        Path path = new Path();
        synchronized (series) {
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = xToPixel(series.getX(i)), y = yToPixel(series.getY(i), scale);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
                if (mPointSize > 0) {
                    mPaint.setStyle(renderer.mFillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
                    mPaint.setColor(renderer.mColor);
                    canvas.drawCircle(x, y, mPointSize, mPaint);
                }
            }
            if (series.getItemCount() == 0) return;
            for (XYSeriesRenderer.FillOutsideLine fill : renderer.mFills) {
                Path area = new Path(path);
                area.lineTo(xToPixel(series.getX(series.getItemCount() - 1)), mChartRect.bottom);
                area.lineTo(xToPixel(series.getX(0)), mChartRect.bottom);
                area.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(fill.getColor());
                canvas.drawPath(area, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(renderer.mLineWidth);
        mPaint.setColor(renderer.mColor);
        canvas.drawPath(path, mPaint);
        mPaint.setStrokeWidth(0f);
    }

    private void drawAxes(Canvas canvas) {
        RectF r = mChartRect;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mAxesColor);
        canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mPaint);
        mPaint.setTextSize(mLabelsTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mXLabelsColor);
        for (int i = 0; i <= X_LABELS; i++) canvas.drawText(mFormat.format(mXMin + (mXMax - mXMin) * i / X_LABELS), r.left + r.width() * i / X_LABELS, r.bottom + mLabelsTextSize * 4 / 3, mPaint);
        for (int s = 0; s < mScales; s++) {
            float axisX = mYAxisAlign[s] == Paint.Align.RIGHT ? r.right : r.left;
            mPaint.setColor(mAxesColor);
            canvas.drawLine(axisX, r.top, axisX, r.bottom, mPaint);
            mPaint.setColor(mYLabelsColor[s]);
            mPaint.setTextAlign(mYLabelsAlign[s]);
            float x = axisX + (mYLabelsAlign[s] == Paint.Align.RIGHT ? -mYLabelsPadding : mYLabelsAlign[s] == Paint.Align.LEFT ? mYLabelsPadding : 0);
            for (int i = 0; i <= mYLabels; i++) canvas.drawText(mFormat.format(mYMin[s] + (mYMax[s] - mYMin[s]) * i / mYLabels), x, r.bottom - r.height() * i / mYLabels + mLabelsTextSize / 3, mPaint);
            mPaint.setColor(mLabelsColor);
            mPaint.setTextSize(mAxisTitleTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float titleX = axisX == r.left ? mAxisTitleTextSize : r.right + mMargins[3] - mAxisTitleTextSize / 2;
            canvas.save();
            canvas.rotate(axisX == r.left ? -90 : 90, titleX, r.centerY());
            canvas.drawText(mYTitle[s], titleX, r.centerY(), mPaint);
            canvas.restore();
            mPaint.setTextSize(mLabelsTextSize);
        }
        mPaint.setColor(mLabelsColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mAxisTitleTextSize);
        canvas.drawText(mXTitle, r.centerX(), r.bottom + mLabelsTextSize * 4 / 3 + mAxisTitleTextSize * 4 / 3, mPaint);
        mPaint.setTextSize(mChartTitleTextSize);
        canvas.drawText(mChartTitle, r.centerX(), mChartTitleTextSize, mPaint);
    }

    private void drawLegend(Canvas canvas, XYMultipleSeriesDataset dataset, int height) {
        mPaint.setTextSize(mLegendTextSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float x = mChartRect.left;
        for (int i = 0; i < Math.min(dataset.getSeriesCount(), mSeriesRenderers.size()); i++) {
            mPaint.setColor(mSeriesRenderers.get(i).mColor);
            canvas.drawText(dataset.getSeriesAt(i).getTitle(), x, height - mLegendTextSize / 3, mPaint);
            x += mPaint.measureText(dataset.getSeriesAt(i).getTitle()) + mLegendTextSize;
        }
    }
}

package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Stand-in for AChartEngine 1.2's chart view (not served by the registry): draws its dataset with
 * its renderer, pans by drag and zooms by pinch along x, hands taps to the click listener when the
 * renderer allows clicks, and converts the last touch point to chart values.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final ScaleGestureDetector mScaleDetector;
    private volatile boolean mSkipDrawing, mDrawing;
    private float mTouchX, mTouchY, mLastX;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mRenderer.zoomX(detector.getScaleFactor(), detector.getFocusX());
                invalidate();
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSkipDrawing) return;
        mDrawing = true;
        try {
            mRenderer.draw(canvas, mDataset, getWidth(), getHeight());
        } finally {
            mDrawing = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchX = mLastX = event.getX();
            mTouchY = event.getY();
        }
        if (mRenderer.isZoomXEnabled()) mScaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mRenderer.isPanEnabled() && event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
            mRenderer.panX(event.getX() - mLastX);
            invalidate();
        }
        mLastX = event.getX();
        return mRenderer.isClickEnabled() ? super.onTouchEvent(event) : true;
    }

    /** Chart values {x, y} of the last touch, y on the given scale. */
    public double[] toRealPoint(int scale) {
        return mRenderer.toRealPoint(mTouchX, mTouchY, scale);
    }

    /** Redraws; may be called from any thread. */
    public void repaint() {
        postInvalidate();
    }

    public void setSkipDrawing(boolean skip) { mSkipDrawing = skip; }

    public boolean isDrawing() { return mDrawing; }
}

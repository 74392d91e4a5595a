/*
 * Keeps the colour as HSV plus alpha and draws one bar per channel (hue, saturation, brightness,
 * then alpha), each marked at its current value; a touch's row picks the bar and its x sets the
 * value. The library's picker instead has a hue-saturation view, sliders and a hex field.
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the rarepebble colorpicker (not served by the registry): a colour chosen on stacked
 * bars, touched or dragged: hue, saturation, brightness and, unless hidden, alpha.
 */
public class ColorPickerView extends View {
    private final float[] mHsv = {0f, 1f, 1f};
    private int mAlpha = 255;
    private boolean mShowAlpha = true;
    private final Paint mBarPaint = new Paint(), mMarkPaint = new Paint();

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMarkPaint.setStyle(Paint.Style.STROKE);
        mMarkPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
    }

    public int getColor() { return Color.HSVToColor(mAlpha, mHsv); }

    public void setColor(int color) {
        Color.colorToHSV(color, mHsv);
        mAlpha = Color.alpha(color);
        invalidate();
    }

    public void showAlpha(boolean show) {
        mShowAlpha = show;
        if (!show) mAlpha = 255;
        invalidate();
    }

    private int barCount() { return mShowAlpha ? 4 : 3; }

    /** Colours along bar i and the position (0..1) of the current value on it. */
    private int[] barColors(int bar) {
        switch (bar) {
            case 0: return new int[] {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
            case 1: return new int[] {Color.HSVToColor(new float[] {mHsv[0], 0f, mHsv[2]}), Color.HSVToColor(new float[] {mHsv[0], 1f, mHsv[2]})};
            case 2: return new int[] {Color.BLACK, Color.HSVToColor(new float[] {mHsv[0], mHsv[1], 1f})};
            default: return new int[] {Color.HSVToColor(0, mHsv), Color.HSVToColor(mHsv)};
        }
    }

    private float barValue(int bar) {
        return bar == 0 ? mHsv[0] / 360f : bar < 3 ? mHsv[bar] : mAlpha / 255f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barHeight = (float) getHeight() / barCount();
        for (int bar = 0; bar < barCount(); bar++) {
            float top = bar * barHeight, bottom = top + barHeight * 0.8f;
            mBarPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, barColors(bar), null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, top, getWidth(), bottom, mBarPaint);
            float x = barValue(bar) * getWidth();
            canvas.drawRect(x - 4f, top, x + 4f, bottom, mMarkPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int bar = (int) Math.min(barCount() - 1, Math.max(0, event.getY() * barCount() / Math.max(1, getHeight())));
        float value = Math.min(1f, Math.max(0f, event.getX() / Math.max(1, getWidth())));
        if (bar == 0) mHsv[0] = value * 360f;
        else if (bar < 3) mHsv[bar] = value;
        else mAlpha = Math.round(value * 255f);
        invalidate();
        return true;
    }
}

/*
 * A Drawable that paints one fixed line of bold, antialiased text with a centered shadow of radius
 * 6. Its text bounds are measured once in the constructor. The intrinsic size is those bounds plus
 * the radius on each side, and drawing places the text inside the current bounds with that same
 * inset.
 */
package de.jalmetix.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private final String text;

    private final Paint paint;

    private Rect textBounds = new Rect();

    private static final float radius = 6.0f;

    public TextDrawable(String text, float textSize, int textColor, int shadowColor) {

        this.text = text;

        this.paint = new Paint();

        this.paint.setColor(textColor);

        this.paint.setTextSize(textSize);

        this.paint.setAntiAlias(true);

        this.paint.setFakeBoldText(true);

        this.paint.setShadowLayer(radius /* shadow radius */, 0, 0,
                shadowColor /* shadow color */);

        this.paint.setStyle(Paint.Style.FILL);

        this.paint.setTextAlign(Paint.Align.LEFT);

        // The bounds are measured once here. The text is final, so they never go stale.
        this.paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    public TextDrawable(String text) {

        this(text, 22.0f, Color.WHITE, Color.BLACK);
    }

    @Override
    public void draw(Canvas canvas) {

        // The radius inset leaves room for the shadow. With bounds (0, 0, 100, 40), the text
        // starts at x 6 with its baseline at y 34.
        canvas.drawText(this.text, (int) (Math.min(getBounds().left, getBounds().right) + radius),
                (int) (Math.max(getBounds().top, getBounds().bottom) - radius), this.paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Text 50 pixels wide gives 50 + 2 × 6 = 62.
        return (int)(textBounds.width() + 2.0f * radius);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int)(textBounds.height() + 2.0f * radius);
    }

    @Override
    public void setAlpha(int alpha) {

        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {

        // Only the glyphs and their shadow are painted, so the rest of the bounds stays
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}

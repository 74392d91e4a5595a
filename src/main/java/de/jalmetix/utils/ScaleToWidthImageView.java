/*
 * Sizes the image view from the width it is offered, capped by an optional maximum, and derives
 * the height from the drawable's aspect ratio. Every image setter requests a new layout, so
 * onMeasure runs again and the height follows the new image. FIT_XY stretches the image to fill
 * exactly those measured bounds.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleToWidthImageView extends ImageView {
    private int maxWidth;
    // Left without initializers so values stored by the super constructor survive.
    private boolean maxWidthSet;

    public ScaleToWidthImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public ScaleToWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public ScaleToWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        this.maxWidthSet = true;
    }

    @Override
    public int getMaxWidth() {
        // Until setMaxWidth is called there is no cap, so onMeasure uses the offered width
        // unchanged.
        return maxWidthSet ? maxWidth : Integer.MAX_VALUE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int width = Math.min(getMaxWidth(), size);
        int height;

        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
            // Example: with an offered width of 300, a cap of 200 and a 400x100 drawable, the
            // height is 100*200/400 = 50.
            height = getDrawable().getIntrinsicHeight() * width / getDrawable().getIntrinsicWidth();
        } else {
            // With no drawable or a zero intrinsic width, a 4:3 ratio is assumed, so a width of
            // 200 gives a height of 150.
            height = (int) (width * 3.0 / 4);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        requestLayout();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        requestLayout();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        requestLayout();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        requestLayout();
    }
}

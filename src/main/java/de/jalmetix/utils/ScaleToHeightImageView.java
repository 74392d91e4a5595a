/*
 * Sizes the image view from the height it is offered and derives the width from the drawable's
 * aspect ratio; the offered width is ignored.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleToHeightImageView extends ImageView {
	public ScaleToHeightImageView(Context context) {
        super(context);
    }

    public ScaleToHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScaleToHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = MeasureSpec.getSize(heightMeasureSpec);

            int width;
            if (getDrawable() != null && getDrawable().getIntrinsicHeight() > 0 ) {
                // Example: a 200x100 drawable in a 50-pixel height gets a width of 200*50/100 =
                // 100, and multiplying before dividing keeps integer precision.
                width = getDrawable().getIntrinsicWidth() * size / getDrawable().getIntrinsicHeight();
            } else {
                    // With no drawable or a zero intrinsic height, a 4:3 ratio is assumed, so a
                    // height of 60 gives a width of 80.
                    width = (int) (size * 4.0/3);
            }

            setMeasuredDimension(width, size);
    }
}

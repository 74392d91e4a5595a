/*
 * An ImageView that scales its drawable to cover the padded view area and uses fractional offsets
 * to choose which part of the drawable stays visible. setOffset only stores the fractions, and the
 * matrix is rebuilt in onSizeChanged. The bitmap and resource setters also call onSizeChanged, so
 * offsets take effect on the next size change or image set.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewExtended extends ImageView {

    float mWidthPercent = 0;
    float mHeightPercent = 0;
    
    public ImageViewExtended(Context context) {
        super(context);
        setup();
    }

    public ImageViewExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ImageViewExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public void setOffset(float widthPercent, float heightPercent) {
    	mWidthPercent = widthPercent;
    	mHeightPercent = heightPercent;
    }

    private void setup() {
        // The matrix scale type is required for the image matrix built in onSizeChanged to be used
        // when drawing.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Matrix matrix = getImageMatrix();

        float scaleFactor, actualX, actualY;
        RectF drawableRect, viewRect, calcRect;

        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        Drawable drawable = getDrawable();
        int drawableWidth=0, drawableHeight=0;
        if(drawable!=null) {
	        drawableWidth = getDrawable().getIntrinsicWidth();
	        drawableHeight = getDrawable().getIntrinsicHeight();
        }

        // Compares aspect ratios by cross-multiplying, so the scale is taken from the side that
        // makes the drawable cover the view. Example: a 200x100 drawable in a 100x100 view gives
        // 20000 > 10000, so the scale is 100/100 = 1.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scaleFactor = (float) viewHeight / (float) drawableHeight;
        } else {
            scaleFactor = (float) viewWidth / (float) drawableWidth;
        }

        // Gives the size, in drawable pixels, of the region that fills the view at this scale. In
        // the example that is 100x100.
        actualX = viewWidth / scaleFactor;
        actualY = viewHeight / scaleFactor;

        // choose the view rect
        viewRect = new RectF(0, 0, viewWidth, viewHeight);
        
        // project rect to the given parameters
        drawableRect = new RectF(
            mWidthPercent*(drawableWidth-actualX),
            mHeightPercent*(drawableHeight-actualY),
            mWidthPercent*(drawableWidth-actualX)+actualX,
            mHeightPercent*(drawableHeight-actualY)+actualY
        );

        // The offsets place the visible region within the leftover space. Continuing the example
        // with a width offset of 0.5, the left edge is 0.5*(200-100)=50, so drawable columns 50 to
        // 150 fill the view. An offset of 0 shows the left edge and 1 shows the right.
        calcRect = new RectF(
        		viewRect
        );

        // calculate new translation matrix
        matrix.setRectToRect(drawableRect, calcRect, Matrix.ScaleToFit.FILL);

        // commit changes
        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Reruns the matrix math at the current size, because a new drawable changes the intrinsic
        // dimensions.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    @Override
    public void setImageResource(int resourceId) {
        super.setImageResource(resourceId);
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }
}

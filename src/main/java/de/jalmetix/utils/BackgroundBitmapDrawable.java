package de.jalmetix.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

/**
 * Draws the bitmap scaled to cover the bounds and centred, cropping any overflow. A minimum size
 * of 0 means it never forces its view to grow.
 */
public class BackgroundBitmapDrawable extends BitmapDrawable
{
	private Matrix mMatrix = new Matrix();
	private int moldHeight;
	private int moldWidth;

	public BackgroundBitmapDrawable(Resources r, Bitmap bitmap)
	{
		super(r, bitmap);
	}

	@Override
	protected void onBoundsChange(Rect bounds)
	{
		if(bounds.height() > moldHeight || bounds.width() != moldWidth) // only recalculate matrix when view height increased or width changed
		{
			// When only the height shrinks, the old matrix is kept, so the image stays at the larger
			// cover size.
			moldHeight = bounds.height();
			moldWidth = bounds.width();

			Bitmap bitmap = getBitmap();

			float scale;
			float dx = 0, dy = 0;

			RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			float bitmapWidth = src.width();
			float bitmapHeight = src.height();
			float destWidth = bounds.width();
			float destHeight = bounds.height();

			// scale to cover the bounds and center the bitmap
			if (bitmapWidth != 0 && bitmapHeight != 0)
			{
				scale = Math.max(destWidth / bitmapWidth, destHeight / bitmapHeight);
				// For example, a 100x50 bitmap in 200x200 bounds gives scale = max(2, 4) = 4. It
				// is drawn at 400x200 with dx = -100 and dy = 0.
				dx = (destWidth - bitmapWidth * scale) * 0.5f;
				dy = (destHeight - bitmapHeight * scale) * 0.5f;
			}
			else
			{
				// An empty bitmap gets identity scale and no offset.
				scale = 1.0f;
			}

			mMatrix.setScale(scale, scale);
			mMatrix.postTranslate(dx, dy);
		}
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(getBitmap(), mMatrix, null);
	}

	@Override
	public int getMinimumHeight()
	{
		return 0;
	}

	@Override
	public int getMinimumWidth()
	{
		return 0;
	}
}

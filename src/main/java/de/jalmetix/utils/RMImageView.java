/*
 * An image view whose visibility follows its enabled state. Two layout attributes are read at
 * construction, and setEnabled picks VISIBLE or INVISIBLE from them on each change, never touching
 * a GONE view.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import de.jalmetix.package_placeholder.R;

public class RMImageView extends ImageView {

    /**
     * With these defaults the view stays VISIBLE in both states; the one-argument constructor
     * keeps them.
     */
    private boolean mVisibleWhenEnabled = true;
    private boolean mInvisibleWhenDisabled = false;

    public RMImageView(Context context) {
        super(context);
    }

    public RMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.View);

        mVisibleWhenEnabled = a.getBoolean(
                R.styleable.View_visibleWhenEnabled, true);

        mInvisibleWhenDisabled = a.getBoolean(
                R.styleable.View_invisibleWhenDisabled, false);

        a.recycle();
    }

    public RMImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // defStyle lets a theme style provide the flags when the layout does not.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.View, defStyle, 0);

        mVisibleWhenEnabled = a.getBoolean(
                R.styleable.View_visibleWhenEnabled, true);

        mInvisibleWhenDisabled = a.getBoolean(
                R.styleable.View_invisibleWhenDisabled, false);

        a.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Example: enabled with visibleWhenEnabled false gives INVISIBLE; disabled with
        // invisibleWhenDisabled false gives VISIBLE.
        if (getVisibility() != View.GONE) {
            if (enabled) {
                setVisibility(mVisibleWhenEnabled ? View.VISIBLE : View.INVISIBLE);
            } else {
                setVisibility(mInvisibleWhenDisabled ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}

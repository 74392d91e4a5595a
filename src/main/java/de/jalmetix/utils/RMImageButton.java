/*
 * An image button whose visibility follows its enabled state. Two boolean layout attributes are
 * read once in the constructors, and setEnabled uses them to pick VISIBLE or INVISIBLE on each
 * later enable or disable, leaving a GONE button alone.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import de.jalmetix.package_placeholder.R;

public class RMImageButton extends AppCompatImageButton {


    /**
     * Defaults keep the button VISIBLE whether enabled or disabled; the one-argument constructor
     * reads no attributes, so these defaults are what it gets.
     */
    private boolean mVisibleWhenEnabled = true;
    private boolean mInvisibleWhenDisabled = false;

    public RMImageButton(Context context) {
        super(context);
    }

    public RMImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray must be recycled after reading, as done below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.View);

        mVisibleWhenEnabled = a.getBoolean(
                R.styleable.View_visibleWhenEnabled, true);

        mInvisibleWhenDisabled = a.getBoolean(
                R.styleable.View_invisibleWhenDisabled, false);

        a.recycle();
    }

    public RMImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing defStyle lets a theme style supply the two flags when the layout omits them.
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

        // GONE is never overridden, so a button removed from layout stays removed; for example,
        // disabled with invisibleWhenDisabled true gives INVISIBLE, and re-enabling it with the
        // default flags gives VISIBLE again.
        if (getVisibility() != View.GONE) {
            if (enabled) {
                setVisibility(mVisibleWhenEnabled ? View.VISIBLE : View.INVISIBLE);
            } else {
                setVisibility(mInvisibleWhenDisabled ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}

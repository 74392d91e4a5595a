package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An extension of AppCompatTextView that is GONE while it has no text. The last visibility
 * set on it is tracked separately (mSetVisibility) and applied again once text is set.
 */
public class TextViewGoneWhenEmpty extends AppCompatTextView
{
    /**
     * The visibility callers asked for. It takes effect only while the text is non-empty.
     */
    protected int mSetVisibility;

    public TextViewGoneWhenEmpty(Context context) {
        super(context);
        initialize();
    }

    public TextViewGoneWhenEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TextViewGoneWhenEmpty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    protected void initialize() {
        CharSequence text = this.getText();
        if (text != null && text.length() != 0) {
            mSetVisibility = getVisibility();
        }
        adjustVisibility();
    }

    protected void adjustVisibility() {
        CharSequence text = this.getText();
        if (text != null && text.length() != 0) {
            // text exists so use the intended visibility
            super.setVisibility(mSetVisibility);
        } else {
            // no text, hide no matter what the set visibility
            super.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Stored and applied only while there is text.
        mSetVisibility = visibility;
        adjustVisibility();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // TextView's setText(CharSequence) overloads end here, so every text change rechecks
        // visibility.
        super.setText(text, type);
        adjustVisibility();
    }
}

/*
 * A WebView subclass that takes focus when touched and reports itself as a text editor, so the
 * soft keyboard can be shown for typing into web page fields; the constructors only pass through
 * to the platform WebView.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    /**
     * Requests focus for this view when it is touched, so that the keyboard can be shown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int eventType = event.getAction();
        if( ( eventType == MotionEvent.ACTION_DOWN ||  // Ignore other events ..
              eventType == MotionEvent.ACTION_UP )  &&
               !hasFocus() )
            requestFocus();  // .. to avoid excessive calls here
        // The event is always handed on, so scrolling and link taps behave as in a plain WebView.
        return super.onTouchEvent( event );
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true tells the input method framework this view accepts text input.
        return true;
    }
}

/*
 * All four constructors pass straight through to LinearLayout and then call an empty initialize
 * hook. The only added behavior is in onTouchEvent.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Used to hide the soft keyboard when touched in empty parts of the layout.
 * The touch is not consumed.
 *
 */

public class HideKeyboardLinearLayout extends LinearLayout
{
    public HideKeyboardLinearLayout(Context context)
    {
        super(context);
        initialize();
    }

    public HideKeyboardLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public HideKeyboardLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public HideKeyboardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
      }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

    	// The base handler runs first, so the layout's normal touch handling happens before the
    	// keyboard is hidden.
    	super.onTouchEvent(event);

    	ScarpedApp.hideSoftInput(this);
    	
		// Returning false means that after an ACTION_DOWN the framework delivers no further events
		// of that gesture to this view.
		return false;

    }
}

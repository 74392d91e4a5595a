package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that passes all touch-events to the child views. 
 */
public class PassingScrollView extends ScrollView {
	
	//Debug
	private static final String TAG = PassingScrollView.class.getName();
	
	public PassingScrollView(Context context) {
		super(context);
	}

	public PassingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PassingScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public PassingScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	

	/**
	 * Always returns false so that children receive every event. Scrolling still works because
	 * events are fed to this view's own onTouchEvent: always on UP, otherwise only once super
	 * detects a drag.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// NEVER consume the event, it must be passed to the child-views!
		
		if(ev.getAction() == MotionEvent.ACTION_UP) {
			
			// ... except on UP action: then the touch must be consumed from the superclass
			//     to track scrolling again.
			this.onTouchEvent(ev);
		}
		else {
			
			// detect scrolling with super implementation
			if(super.onInterceptTouchEvent(ev)) {

				this.onTouchEvent(ev);
			}
		}
			
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		super.onTouchEvent(ev);
		// Returns false even though super has processed the event, so this view never claims the
		// touch.
		return false;
	}
	

}

package de.jalmetix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import de.jalmetix.package_placeholder.R;

/**
 * Custom Version of Button that gives additional control over setEnabled().<p>
 * XML Attributes:<p>
 * - visibleWhenEnabled: Set the visibility of the widget when it is enabled (i.e. true is same as visibility="visible");<p>
 * - invisibleWhenDisabled: Set the visibility of the widget when it is disabled (i.e. true is same as visibility="invisible");<p>
 *
 */
public class RMButton extends AppCompatButton {
	
	/**
	 * Same defaults as the XML attributes, so a button created in code behaves like a plain
	 * button.
	 */
	private boolean mVisibleWhenEnabled = true;
	private boolean mInvisibleWhenDisabled = false;
	
	public RMButton(Context context) {
		
		super(context);
	}

	public RMButton(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.View);
		mVisibleWhenEnabled = a.getBoolean(R.styleable.View_visibleWhenEnabled, true);
		mInvisibleWhenDisabled = a.getBoolean(R.styleable.View_invisibleWhenDisabled, false);
		
		// A TypedArray returned by recycle must not be read afterwards.
		a.recycle();
		
	}

	public RMButton(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		
		// get attributes from xml declaration
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.View, defStyle, 0);
		mVisibleWhenEnabled = a.getBoolean(R.styleable.View_visibleWhenEnabled, true);
		mInvisibleWhenDisabled = a.getBoolean(R.styleable.View_invisibleWhenDisabled, false);
		
		a.recycle();
	}

	
	/**
	 * Override to handle specific view when button is enabled/disabled.
	 */
	@Override
	public void setEnabled(boolean enable) {
		
		super.setEnabled(enable);

		// A GONE button stays GONE. Otherwise visibility switches only between VISIBLE and
		// INVISIBLE, so a button hidden while disabled reappears once it is enabled again, if
		// mVisibleWhenEnabled is set.
		if(getVisibility() != GONE) {
			if(enable) {
				setVisibility(mVisibleWhenEnabled ? VISIBLE : INVISIBLE);
			}
			else {
				setVisibility(mInvisibleWhenDisabled ? INVISIBLE : VISIBLE);
			}
		}
	}	
	
}

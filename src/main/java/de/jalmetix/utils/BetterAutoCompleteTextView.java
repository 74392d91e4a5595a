/*
 * Auto-complete text field that changes how the back key behaves while its suggestion list is
 * open.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

// hides the keyboard on back button press while the suggestion popup is showing
public class BetterAutoCompleteTextView extends AutoCompleteTextView
{
	public BetterAutoCompleteTextView(Context context)
	{
		super(context);
	}

	public BetterAutoCompleteTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public BetterAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public BetterAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		// onKeyPreIme sees the key before the input method does, so the back key can be handled
		// while the keyboard is still up.
		if(keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing())
		{
			// hideSoftInputFromWindow returns true only if the keyboard was actually hidden; in
			// that case the key is consumed and the popup stays open, and otherwise the default
			// handling runs.
			if(((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(this.findFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS))
				return true;
		}
		return super.onKeyPreIme(keyCode, event);
	}
}

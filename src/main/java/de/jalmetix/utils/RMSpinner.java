/*
 * A Spinner that tells its adapter the chosen position before selecting it; the adapter must be a
 * HighLightArrayAdapter.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class RMSpinner extends Spinner {
	
	public RMSpinner(Context context) {
		super(context);
	}
	
	public RMSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setSelection (int position) {
		((HighLightArrayAdapter) getAdapter()).setSelection(position);
		super.setSelection(position);
	}
	
	
}

/*
 * An array adapter for a drop-down list that paints one chosen row with the highlight color and
 * makes every other row transparent.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.jalmetix.package_placeholder.R;

public class HighLightArrayAdapter<C> extends ArrayAdapter<CharSequence> {

    /**
     * The value -1 means no row is highlighted, because no position equals it.
     */
    private int mSelectedIndex = -1;  

    public HighLightArrayAdapter(Context ctx, int resource) {
    	super(ctx, resource);
    }

	public void setSelection(int position) {  
		mSelectedIndex = position;
		notifyDataSetChanged();
	}  

	@Override  
	public View getDropDownView(int position, View convertView, ViewGroup parent) {  

		View view = super.getDropDownView(position, convertView, parent);    
		
		// Both branches set a color because drop-down views are recycled. Without the transparent
		// reset, a reused view would keep an old highlight.
		if (position == mSelectedIndex) {  
			view.setBackgroundColor(ScarpedApp.getContext().getResources().getColor(R.color.highlighted_text));  
		}  
		else  {  
			view.setBackgroundColor(Color.TRANSPARENT);  
		}  
		return view;  
	}  
}

/*
 * Lists strings and highlights the row picked with setSelection by giving it a colored background
 * and complementary text; every other row gets no background and the standard text color.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;

/**
 * Array adapter which can highlight a selected row
 */
public class SelectableListTextAdapter
		extends ArrayAdapter<String> {
	/**
	 * Starts at 0, so the first row is highlighted until setSelection is called.
	 */
	private int mSelectedItem = 0;

    /*
        * Constructor to init array adapter
        *
        */
	public SelectableListTextAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

	public void setSelection(int selectedItem){
		mSelectedItem = selectedItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = super.getView(position, convertView, parent);
		if (position == mSelectedItem) {
			// The cast below requires the row layout's root view to be a TextView.
			rowView.setBackgroundColor(getContext().getResources().getColor(R.color.rm_list_selected_row));
			((TextView) rowView).setTextColor(
					ColorUtils.getComplimentaryColor(
							getContext().getResources().getColor(R.color.rm_list_selected_row)));
		} else {
			// Recycled row views may still carry the highlight from another position, so the
			// background and the text color are both reset here.
			rowView.setBackgroundResource(0);
			((TextView) rowView).setTextColor(getContext().getResources().getColor(R.color.standard_text));
		}

		return rowView;
	}
}

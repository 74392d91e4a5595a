package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.StringArray;

import java.util.List;

/**
 * Expandable list of accommodations in one unnamed group. Each row of the given layout shows the
 * accommodation's name in the given text view and its address in the row's description view, if
 * the layout has one.
 */
public class RMAccommodationAdapter extends ShapeGroupAdapter<AccommodationData> {
	private final RMLayoutInflater mInflater;
	private final int mLayoutID;
	private final int mTextViewID;

	public RMAccommodationAdapter(Context context, int layoutID, int textViewID, List<AccommodationData> items) {
		super(context, new StringArray(), items, layoutID);
		mInflater = RMLayoutInflater.from(context);
		mLayoutID = layoutID;
		mTextViewID = textViewID;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = mInflater.inflate(mLayoutID, null);
		// Without an item the row is the group's camera row.
		AccommodationData data = (AccommodationData) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(mTextViewID)).setText(data != null ? data.getName() : CommonUtils.translateString("show_group_camera"));
		Utils.setTextWithNullCheck((TextView) convertView.findViewById(R.id.description), data != null ? data.getAddress() : "");
		return convertView;
	}
}

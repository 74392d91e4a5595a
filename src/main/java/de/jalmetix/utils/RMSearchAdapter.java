/*
 * Binds search hits to rows that use the caller's layout or, if none is given, the custom list
 * row. Each word of the query last passed to setQueryString is highlighted in the name in bold and
 * the highlight colour, so that method has to run before rows are bound. The category, icon and
 * region views are optional and are filled only when the layout has them. The region shown is the
 * display name of the first region that contains the shape's first coordinate.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeodCoordHArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.UIntArray;

import java.util.List;

public class RMSearchAdapter extends ArrayAdapter<SearchData> {
	
	private static final String TAG = RMSearchAdapter.class.getName();
	
	private RMLayoutInflater mInflater;
	private int viewResId;   // layout used for the rows
	
	private String[] mQueryStrings = null; 
	private int highlightColor = ScarpedApp.getInstance().getResources().getColor(R.color.highlighted_text);
	
	/**
	 * Static, so both APIs are fetched once when the class loads and are shared by every instance.
	 */
	private static final ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
	private static final DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
	
	public RMSearchAdapter(Context context, int resourceId, int textViewResourceId, List<SearchData> objects) {
		super(context, resourceId, textViewResourceId, objects);
		mInflater = RMLayoutInflater.from(context);
		// A resource ID of 0 means the caller gave no layout.
		viewResId = (resourceId == 0) ?  R.layout.rm_custom_list_row : resourceId; // customized view if no resource has been provided  
	}
	
	public void setQueryString(String queryString) {
		// Lower-cases, trims and splits on runs of whitespace, so "  Red  Lift " becomes red and
		// lift.
		mQueryStrings = queryString.toLowerCase().trim().split("\\s+");  // split to words
	}
		
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final SearchData rowData = this.getItem(position);
		ViewHolder holder;

		View view = convertView;

		if (view == null) {
			view = mInflater.inflate(viewResId, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		else {
			holder = (ViewHolder) view.getTag();
		}

		// Update row data
		// name text (over multiple occurrences possible)
		SpannableString nameString = new SpannableString(rowData.getName());
		for (String query : mQueryStrings) {
			// Matches case-insensitively and marks only the first occurrence of each word; several
			// words can each add their own span.
			int start = rowData.getName().toLowerCase().indexOf(query);
			if (start < 0) continue; // word does not occur in the name
			// Clamped so that the span never runs past the end of the name.
			int end = Math.min(start + query.length(), rowData.getName().length());
			
			nameString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameString.setSpan(new ForegroundColorSpan(highlightColor), start, end, 0);
		}		
		holder.name.setText(nameString);
		
		if (holder.category != null) {
			holder.category.setText(rowData.getCategory());
			// Hidden when the category is empty, so no blank line is left in the row.
			holder.category.setVisibility(holder.category.getText().length() == 0 ? View.GONE : View.VISIBLE);
		}
		
		if (holder.icon != null) {
			CommonUtils.getImageLoader().displayImage("file://" + rowData.getIconPath(), holder.icon);
		}
		
		// find the region containing the element
		if (holder.region != null) {
			// Only the first coordinate of the shape's geometry is used to look up the region.
			GeodCoordHArray coords = ScarpedApp.getShapeGeometryInGeodCoordinates(rowData.getID());
			if (coords.size() > 0) {
				UIntArray regionIds = dynamicRegionsAPI.getContainingRegions( coords.get(0).getGeodCoord() );
				if (regionIds.size() > 0) {
					// The translated format is filled with the first containing region's name and
					// then rendered as HTML.
					holder.region.setText( Html.fromHtml( String.format( CommonUtils.translateString("RegionFormat"), dynamicRegionsAPI.getRegionDisplayName(regionIds.get(0))) ) );
					holder.region.setVisibility(View.VISIBLE);
				} else { // shape is in no region
					Log.e(TAG, "Shape " + rowData.getID().toString() + " \"" + rowData.getName() + "\" has no geometry!");
					holder.region.setVisibility(View.GONE);
				}
			} else { // no coordinates for shape
				holder.region.setVisibility(View.GONE);
			}
		}
		
		return view;
	}

	private class ViewHolder {
		public final ViewGroup mRow;
		public final TextView name;
		public final TextView category;
		private final TextView region;
		public final ImageView icon;
		
		public ViewHolder(View view) {
			// skip outer layout
			this.mRow = (ViewGroup) view;
			
			this.icon = (ImageView)mRow.findViewById(R.id.icon);
			this.name = (TextView) mRow.findViewById(R.id.name);
			this.category = (TextView) mRow.findViewById(R.id.category);
			
			this.region = (TextView) mRow.findViewById(R.id.region);
		}
	}
}

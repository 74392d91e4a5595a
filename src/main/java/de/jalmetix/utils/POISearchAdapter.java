/*
 * Shows search results in a list, highlighting each query word inside a result's name, loading the
 * result's icon from the app's images folder and naming the first region that contains its
 * coordinate. setQueryString must be called before rows are drawn, since getView loops over the
 * stored words. Rows are reused through a holder, and the icon and region are filled only when the
 * row layout has those views.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.UIntArray;

import java.util.List;

public class POISearchAdapter extends ArrayAdapter<POISearcher.SearchData>
{
	private static final String TAG = POISearchAdapter.class.getName();
	private final ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private final DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
	private String[] mQueryStrings = null;
	private RMLayoutInflater mInflater;
	private int viewResId;
	private int highlightColor;
	private final String imagesDir;

	public POISearchAdapter(Context context, int resource, int textViewResourceId, List<POISearcher.SearchData> objects)
	{
		super(context, resource, textViewResourceId, objects);

		this.highlightColor = ScarpedApp.getInstance().getResources().getColor(R.color.highlighted_text);
		this.imagesDir = ScarpedApp.getInstance().getScarpedApp().getPersistentsPath() + "/images/";

		mInflater = RMLayoutInflater.from(context);

		// A resource of 0 selects the default row layout.
		viewResId = resource == 0 ? R.layout.rm_custom_list_row : resource;
	}

	public void setQueryString(String s)
	{
		// Lowercased and split on runs of whitespace: "  Old Town " becomes ["old", "town"]; an
		// empty query gives one empty word that matches at 0 and spans nothing.
		s = s.toLowerCase().trim();
		mQueryStrings = s.split("\\s+");
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		POISearcher.SearchData searchData = getItem(position);

		ViewHolder holder;

		if (view == null)
		{
			view = mInflater.inflate(viewResId, null);

			holder = new ViewHolder(view);

			view.setTag(holder);
		}
		else
			holder = (ViewHolder) view.getTag();

		SpannableString str = new SpannableString(searchData.name);

		for (String qStr : mQueryStrings)
		{
			// Only the first occurrence of each word is marked; matching uses the lowercased name
			// and the end is clamped to the original name's length.
			int start = searchData.name.toLowerCase().indexOf(qStr);
			if (start < 0)
				continue;
			int end = Math.min(start + qStr.length(), searchData.name.length());
			str.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			str.setSpan(new ForegroundColorSpan(highlightColor), start, end, 0);
		}

		holder.name.setText(str);

		if (holder.icon != null)
		{
			String imagePath = imagesDir + searchData.icon;
			CommonUtils.getImageLoader().displayImage("file://" + imagePath, holder.icon);
		}

		if (holder.region != null)
		{
			UIntArray regionIDs = dynamicRegionsAPI.getContainingRegions(searchData.coordinate);
			// Only the first containing region is shown; hiding the view when there is none keeps
			// a reused row from showing a stale region.
			if (regionIDs.size() > 0)
			{
				holder.region.setText(String.format(CommonUtils.translateString("RegionFormat"), dynamicRegionsAPI.getRegionDisplayName(regionIDs.get(0))));
				holder.region.setVisibility(View.VISIBLE);
			}
			else
				holder.region.setVisibility(View.GONE);
		}

		return view;
	}

	private class ViewHolder
	{
		public final ViewGroup mRow;
        public final ImageView icon;
        public final TextView name;
		public final TextView category;
		private final TextView region;

		public ViewHolder(View view)
		{
			mRow = (ViewGroup) view;
			icon = (ImageView) mRow.findViewById(R.id.icon);
			name = (TextView) mRow.findViewById(R.id.name);
			category = (TextView) mRow.findViewById(R.id.category);
			region = (TextView) mRow.findViewById(R.id.region);
		}
	}
}

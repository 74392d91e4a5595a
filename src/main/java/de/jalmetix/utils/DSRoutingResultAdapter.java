/*
 * Lists the inner parts of a combined route, skipping the first and last parts, so list position p
 * shows route element p + 1. Each row takes its name from the shape database object of the part's
 * first shape, along with the length in meters and the duration in minutes.
 * getTravelTimeLiftsOnlyMinutes and getTotalDistance sum over the same inner parts through
 * getCount and getItem.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.CombinedRoutePart;
import de.jalmetix.scarpedAPI.CombinedRoutePartArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;

public class DSRoutingResultAdapter extends BaseAdapter {
	private final Context context;
	private final CombinedRoutePartArray route;
	private final RMLayoutInflater inflater;

	private final ShapeDatabaseAPI shapeDatabaseAPI;

	public DSRoutingResultAdapter(final Context context, final CombinedRoutePartArray route) {
		this.context = context;
		this.route = route;
		inflater = RMLayoutInflater.from(context);
		final ScarpedApp scarpedApp = ScarpedApp.getInstance();
		shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
	}

	@Override
	public int getCount() {
		if(route == null) {
			return 0;
		} else {
			// The two end parts are dropped. For example, a 5-part route gives 3 rows (elements 1
			// to 3), and a route of 2 or fewer parts gives 0.
			return (int) Math.max(0, route.size() - 2);
		}
	}

	@Override
	public CombinedRoutePart getItem(final int position) {
		// Shifted by one to skip the first route part.
		return route.get(position+1);
	}

	public Long getTravelTimeLiftsOnlyMinutes() {
		Long time = 0L;

		for (int i = 0; i < getCount(); i++) {
		       CombinedRoutePart p = getItem(i);
		       if("lift".equals(p.getShapeClass())) {
		    	   // Only parts whose shape class equals "lift" count. The cast truncates after
		    	   // each addition, so durations 2.7 and 1.6 give 2, then 3.
		    	   time = (long) (time + p.getDuration());
		       }
		}

		return time;
	}

	public Long getTotalDistance() {
		Long distance = 0L;

		for (int i = 0; i < getCount(); i++) {
			distance = (long) (distance + getItem(i).getLength());
		}

		return distance;
	}

	@Override
	public long getItemId(final int position) {
		// Every item reports id 0.
		return 0;
	}

	private class Holder {
		private final ImageView ivIconBase, ivIconState;
		private final TextView tvName, tvLength, tvUnitLength, tvDuration, tvUnitDuration;
		private final View grpLength, grpDuration;

		Holder(final View convertView) {
			ivIconBase = (ImageView)convertView.findViewById(R.id.IconBase);
			ivIconState = (ImageView)convertView.findViewById(R.id.IconOpenState);
			tvName = (TextView)convertView.findViewById(R.id.TextName);
			tvLength = (TextView)convertView.findViewById(R.id.TextLength);
			tvUnitLength = (TextView)convertView.findViewById(R.id.TextUnitLength);
			tvDuration = (TextView)convertView.findViewById(R.id.TextDuration);
			tvUnitDuration = (TextView)convertView.findViewById(R.id.TextUnitDuration);
			grpLength = convertView.findViewById(R.id.GrpLength);
			grpDuration = convertView.findViewById(R.id.GrpDuration);
		}

		public void update(final CombinedRoutePart p) {
			final ShapeIDArray shapes = p.getShapes();

			// The holder is reused across rows, so icons are cleared and the groups hidden before
			// binding. The duration group is hidden unless Config.SKIAMADE is set.
			ivIconState.setImageResource(0);
			ivIconBase.setImageResource(0);
			if(!Config.SKIAMADE)
				grpDuration.setVisibility(View.GONE);
			grpLength.setVisibility(View.GONE);

			if(shapes.size() == 0) {
				tvName.setText("No shapes for this part");
			}
			else if(shapes.get(0).equals(PreferenceKeys.InvalidShapeID)) {
				tvName.setText("ShapeID is invalid");
			} else {
				final ShapeObject obj = shapeDatabaseAPI.getShapeObject(shapes.get(0));

				grpLength.setVisibility(View.VISIBLE);

				tvName.setText(obj.getName());

				Long duration = 0L;
				// Durations under one minute stay 0 and display as "< 1". Otherwise they are
				// rounded, so 2.5 shows as 3.
				if(p.getDuration() >= 1.0f) {
					duration = Math.round(p.getDuration());
				}

				// The length is rounded to a whole number of meters, so 12.6 shows as 13.
				String length = Long.valueOf(Math.round(p.getLength())).toString();
				String minutes = duration == 0 ? "< 1" : duration.toString();

				tvLength.setText(length);
				tvDuration.setText(minutes);
				tvUnitLength.setText(context.getString(R.string.unit_meter));
				tvUnitDuration.setText(context.getString(R.string.unit_minute));
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		Holder h;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.ds_routing_result_row, null);
			h = new Holder(convertView);
			convertView.setTag(h);
		} else {
			h = (Holder)convertView.getTag();
		}
		// Uses the same +1 offset as getItem.
		h.update(route.get(position+1));
		return convertView;
	}
}

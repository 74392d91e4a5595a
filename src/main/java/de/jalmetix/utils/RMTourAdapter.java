/*
 * Expandable list adapter for tours in one category, grouped by the category's group order from
 * the shape database. The constructor maps each group index to its group name. If there is no
 * order, it falls back to one unnamed group at index 0. getChildView binds a row: the first child
 * of a group that has a group camera becomes a centred "show group camera" entry. Every other
 * child shows the tour's name, difficulty icon, description and metadata. The row view's id stores
 * the bound tour id, so a recycled row that already shows the same tour is returned without
 * rebinding.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.OrderGroupArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.SizeTypeArray;

import java.math.BigInteger;
import java.util.List;

public class RMTourAdapter extends ShapeGroupAdapter<TourData> {
	private static final String TAG = "RMResultAdapter";
	private RMLayoutInflater mInflater;
	/**
	 * Maps a group index to its display name.
	 */
	private SparseArray<String> mGroupNames = new SparseArray<String>();
	private Handler mUIHandler;
	

	private static ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
	private ShapeDatabaseAPI mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

	// cache images dir
	private static String imagesDir = ScarpedApp.getInstance().getPersistentsPath() + "/images/";
	
	
    public RMTourAdapter(Context context, String category_name, List<TourData> business_datas) {
		super(context, category_name, business_datas);
		mInflater = RMLayoutInflater.from(context);
		mUIHandler = new Handler();
		
		SizeTypeArray group_indices = new SizeTypeArray();
		OrderGroupArray group_order = shapeDatabaseAPI.getGroupOrder(category_name, group_indices);
		// group_indices is filled by the call, and entry i of both arrays describes the same
		// group.
		if (group_order.size() > 0) {
			for (int i = 0; i < group_order.size(); i++) {
				mGroupNames.append((int) group_indices.get(i), group_order.get(i).getGroupName());
			}
		} else {
			// With no group order, everything falls under one group, index 0, with an empty name.
			mGroupNames.append(0, "");
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rm_tour_list_row, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The camera row gets view id 0, so a later tour bind on this recycled view does not match
		// the id check unless the tour's id truncates to 0.
		if (hasGroupCamera(groupPosition) && childPosition == 0) {
			holder.clearImageViews();
			holder.setName(CommonUtils.translateString("show_group_camera"));
			holder.setDescription("");
			holder.clearMetaData();
			convertView.setId(0);
			holder.setTextGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
		} else {
			holder.setTextGravity(Gravity.LEFT);

			TourData businessData = (TourData) getChild(groupPosition,
					childPosition);
			final BigInteger id = businessData.getID();

			// Matching ids mean this recycled row already shows this tour, so rebinding is
			// skipped; only the text gravity has been reapplied.
			if (convertView.getId() == id.intValue()) {
				return convertView;
			}
			convertView.setId(id.intValue());
			holder.setName(businessData.getName());

			String difficulty = mShapeDB.getShapeObject(businessData
					.getID()).getAttributeValue("difficulty");
			
			// Some row layouts have no difficulty icon, so the view can be null.
			if (holder.mDifficultyIcon != null) {
			
			// The icon shows only when the tour has a difficulty attribute and the config flag is
			// on; otherwise it is removed from the layout.
			if (!difficulty.isEmpty() && Config.ENABLED_SHOW_TOUR_DIFFICULTY) {
				holder.mDifficultyIcon.setVisibility(View.VISIBLE);
				holder.mDifficultyIcon.setImageBitmap(Utils.getDifficultyBitmap(difficulty));
			} else {
				holder.mDifficultyIcon.setVisibility(View.GONE);
			}
			}
			
			String description = businessData.getDescription();
			// Without a description, one is built from length and duration. For example, "12 km"
			// and "3 h" give the translated LengthColon label, then "12 km / 3 h". A length of
			// "unknown_dist" leaves only "3 h".
			if (description.isEmpty()) {
				if (!businessData.getLength().isEmpty() && !"unknown_dist".equals(businessData.getLength())) {
					description = CommonUtils.translateString("LengthColon")
							+ " " + businessData.getLength();
				}
				if (!businessData.getDuration().equals("")) {
					if (description.length() > 0) {
						description += " / ";
					}
					description += businessData.getDuration();
				}
			}
			holder.setDescription(description);
			holder.updateMetaData(businessData);
			holder.setImageOrIcon(businessData);
		}

		return convertView;
	}

	/**
	 * Every view is looked up by id and may be null in layouts that lack it, so each use is
	 * null-checked.
	 */
	private static class ViewHolder extends ShapeGroupAdapter.ViewHolder {
		public final ImageView mDifficultyIcon;
		public final TextView tvLengthValue, tvDurationValue, tvHeightMetersValue, 
			tvAscentValue, tvDescentValue, tvMaxElevation, tvMinElevation;

		/**
		 * Constructor.
		 * 
		 * @param row
		 *            Layout of the list view row for this view holder.
		 */
		public ViewHolder(View row) {
			super(row);
			mDifficultyIcon = (ImageView) row
					.findViewById(R.id.tour_list_row_difficulty_icon);
			tvLengthValue = (TextView) row.findViewById(R.id.length_value);
			tvDurationValue = (TextView) row.findViewById(R.id.duration_value);
			tvHeightMetersValue = (TextView) row
					.findViewById(R.id.height_meters_value);
			tvAscentValue = (TextView) row.findViewById(R.id.ascent_value);
			tvDescentValue = (TextView) row.findViewById(R.id.descent_value);
			tvMaxElevation = (TextView) row
					.findViewById(R.id.max_elevation_value);
			tvMinElevation = (TextView) row
					.findViewById(R.id.min_elevation_value);
		}
		
		public void clearImageViews() {
			super.clearImageViews();
			if (mDifficultyIcon != null) {
				CommonUtils.getImageLoader().displayImage("", mDifficultyIcon);
			}
		}

		/**
		 * Used for the camera row, which has no tour metadata.
		 */
		private void clearMetaData() {
			TextView[] views = { tvLengthValue, tvDurationValue, tvHeightMetersValue,
					tvAscentValue, tvDescentValue, tvMaxElevation, tvMinElevation };
			for (TextView tv : views) {
				if (tv != null) {
					tv.setText("");
				}
			}
		}
		
		/**
		 * Each field shows "?" when its value is empty; length also shows "?" for "unknown_dist".
		 */
		public void updateMetaData(TourData data) {
			if (tvLengthValue != null) {
				String length = data.getLength();
				if (length.isEmpty() || "unknown_dist".equals(length)) {
					tvLengthValue.setText("?");
				} else {
					tvLengthValue.setText(length);
				}
			}
			
			if (tvDurationValue != null) {
				String duration = data.getDuration();
				if (duration.isEmpty()) {
					tvDurationValue.setText("?");
				} else {
					tvDurationValue.setText(duration);
				}
			}

			if (tvHeightMetersValue != null) {
				String heightMeters = data.getHeightMeters();
				if (heightMeters.isEmpty()) {
					tvHeightMetersValue.setText("?");
				} else {
					tvHeightMetersValue.setText(heightMeters);
				}
			}

			if (tvAscentValue != null) {
				String ascent = data.getAscent();
				if (ascent.isEmpty()) {
					tvAscentValue.setText("?");
				} else {
					tvAscentValue.setText(ascent);
				}
			}

			if (tvDescentValue != null) {
				String descent = data.getDescent();
				if (descent.isEmpty()) {
					tvDescentValue.setText("?");
				} else {
					tvDescentValue.setText(descent);
				}
			}
			
			if (tvMaxElevation != null) {
				String max_elevation = data.getMaxElevation();
				if (max_elevation.isEmpty()) {
					tvMaxElevation.setText("?");
				} else {
					tvMaxElevation.setText(max_elevation);
				}
			}

			if (tvMinElevation != null) {
				String min_elevation = data.getMinElevation();
				if (min_elevation.isEmpty()) {
					tvMinElevation.setText("?");
				} else {
					tvMinElevation.setText(min_elevation);
				}
			}
		}
	}
}

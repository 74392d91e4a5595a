/*
 * Binds result rows with a name, category, icon and distance, and reuses row views through a
 * holder kept in each view's tag. The distance for each row is queued on one worker thread. That
 * task reads the real or virtual user position, asks the shape database for the distance to the
 * row's ID, and posts the text back to the view. The task checks the view's tag against the ID
 * before the lookup, and the posted update checks it again before writing. A recycled row
 * therefore never shows another item's distance.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RMResultAdapter extends ArrayAdapter<RowData> {

	private RMLayoutInflater                      mInflater;
	private NavigationAPI mNavAPI;
	private ShapeDatabaseAPI mShapeAPI;
	/**
	 * Static, so every adapter instance shares one queue, and lookups run one at a time in the
	 * order they were submitted.
	 */
	private static final ExecutorService sDistanceExecutor = Executors.newSingleThreadExecutor();

	public RMResultAdapter(final Context context, final int layoutID, final int itemRow, final List<RowData> objects) {
		super(context, layoutID, itemRow, objects);
		mInflater = RMLayoutInflater.from(context);
		mNavAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
		mShapeAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final RowData rowData = this.getItem(position);

		ViewHolder holder;

		if (convertView == null) {
			// The holder caches the child views, so a later rebind of this view skips
			// findViewById.
			convertView = mInflater.inflate(R.layout.rm_custom_list_row, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		holder.getName().setText(rowData.getName());
		holder.getCategory().setText(rowData.getCategory());

		TextView ltv = holder.getDistance();

		// The distance lookup runs off the UI thread on a shared worker; the view is tagged with the
		// bound ID so results for an earlier binding are dropped.
		ltv.setTag(rowData.getID());
		// Cleared first so that a recycled row does not keep the previous item's distance until
		// the new result arrives.
		ltv.setText("");
		sDistanceExecutor.execute(new BackgroundThread(ltv, rowData.getID()));

		ImageView iv = holder.getIcon();

		// The icon value is a local file path, and the prefix turns it into a file URI for the
		// image loader.
		CommonUtils.getImageLoader().displayImage("file://" + rowData.getIcon(), iv);

		return convertView;
	}

	private class ViewHolder {
		private TextView  mName     = null;
		private TextView  mCategory = null;
		private TextView mDistance;
		private ImageView mIcon     = null;

		public ViewHolder(View footer) {
			mIcon = footer.findViewById(R.id.custom_list_row_icon);
			mName = footer.findViewById(R.id.custom_list_row_name);
			mCategory = footer.findViewById(R.id.custom_list_row_category);
			mDistance = footer.findViewById(R.id.custom_list_row_distance);
		}

		public TextView getName() {
			return mName;
		}

		public ImageView getIcon() {
			return mIcon;
		}

		public TextView getCategory() {
			return mCategory;
		}

		public TextView getDistance() {
			return mDistance;
		}
	}

	/**
	 * Holds the target view and the ID it was queued for. Despite its name, it runs on the shared
	 * executor.
	 */
	private class BackgroundThread implements Runnable {
		private TextView mTextView;
		private BigInteger mID;

		public BackgroundThread(TextView pT, BigInteger pID) {
			mTextView = pT;
			mID = pID;
		}

		@Override
		public void run() {
			// Skips the lookup when the view was rebound to another ID while this task waited in
			// the queue.
			if (!mID.equals(mTextView.getTag())) {
				return;
			}
			//user position
			final GeodCoordDouble coordinates;
			final double height;
			// Falls back to the virtual position and height when no real user position is known.
			if (ScarpedApp.getInstance().hasUserPosition()) {
				coordinates = mNavAPI.getUserPosition();
				height = mNavAPI.getUserPositionHeight();
			} else {
				coordinates = mNavAPI.getVirtualUserPosition();
				height = mNavAPI.getVirtualUserPositionHeight();
			}
			final double dist = mShapeAPI.calcDistance(mID, coordinates,height);

			//user interface update in main thread
			final double dist_km = dist / 1000;
			mTextView.post(new Runnable() {
				@Override
				public void run() {
					if (mID.equals(mTextView.getTag())) {
						mTextView.setText(String.format(CommonUtils.translateString("distance_to_poi"), dist_km));
					}
				}
			});
		}
	}
}

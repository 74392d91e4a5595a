/*
 * A ListView adapter over a list of shape ids. Each row shows the name of its shape, looked up in
 * the shape database when the row is drawn. Rows reuse convertView and keep a ViewHolder in the
 * view tag; the position serves as the item id.
 */
package de.jalmetix.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;

public class RoutingPointsAdapter extends BaseAdapter {

	@SuppressWarnings("unused")
	private static final String TAG = "RoutingPointsAdapter";

	private final Context mContext;
	private final RMLayoutInflater mInflater;
	private final int mLayoutResource;
	/**
	 * The caller's list is kept by reference, so changes to it appear after notifyDataSetChanged.
	 */
	private final ArrayList<BigInteger> mRoutingPointIds;
	ShapeDatabaseAPI shapeDatabaseAPI;

	public RoutingPointsAdapter(Context context, ArrayList<BigInteger> routingPointIds, int layoutResource) {
		mRoutingPointIds = routingPointIds;
		mContext = context;
		mInflater = RMLayoutInflater.from(context);
		mLayoutResource = layoutResource;
		shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
	}

	@Override
	public int getCount() {
		return mRoutingPointIds.size();
	}

	@Override
	public Object getItem(int position) {
		return mRoutingPointIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;

		// Inflated without a parent, so the row root's layout_ attributes are not applied from the
		// list.
		if (convertView == null) {
			view = mInflater.inflate(mLayoutResource, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// The name is looked up again each time a row is drawn; nothing is cached in the adapter.
		ShapeObject so = shapeDatabaseAPI.getShapeObject(mRoutingPointIds.get(position));
		Utils.setTextWithNullCheck(holder.tvName, so.getName());
		return view;
	}

	private static class ViewHolder {
		private final TextView tvName;
		private ArrayList<TextView> textViews;


		ViewHolder(View v) {
			textViews =new ArrayList<TextView>();


			tvName = (TextView) v.findViewById(R.id.tvName);


		}
	}
}

/*
 * Builds the list of map layers the user can switch on and off and flips their rendering when a
 * row is clicked. The constructor gathers every shape layer that holds at least one shape. It then
 * appends the sentinel keys "LAYERKEY_USER_TRACKS" and "LAYERKEY_GPX_IMPORTS" when matching tracks
 * exist. getView shows each key with the selected or default colour depending on whether it is
 * rendered. clickItem toggles that state and calls notifyDataSetChanged, so the rows are redrawn
 * with the new colour. The key list is fixed after construction, so a position keeps pointing at
 * the same layer.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;

import java.util.ArrayList;

public class RMTopoLayerListAdapter extends BaseAdapter {
	private static final String TAG = "LayerListAdapter";
	private RMLayoutInflater mInflater;
	ArrayList<String> layers;
	SparseArray<ViewHolder> viewHolders;
	private int viewResource;
	
	ScarpedApp scarpedApp = ScarpedApp.getInstance();
	Resources res = scarpedApp.getResources();
	/**
	 * Both colours are read once, when the adapter is created; visible layers get color_selected
	 * and hidden ones color_default.
	 */
	int color_selected = res.getColor(R.color.layer_selected);
	int color_default = res.getColor(R.color.layer_not_selected);
	
	private Handler uiHandler;

	ShapeLayerAPI shapeLayerAPI;
	TrackManagerAPI trackManagerAPI;

	public RMTopoLayerListAdapter(Context context, int view_resource) {
		mInflater = RMLayoutInflater.from(context);
		viewResource = view_resource;
		uiHandler = new Handler();

		shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();
		trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();
		
		StringArray shape_layers = shapeLayerAPI.listShapeLayers();
		// The capacity is sized for every shape layer, which is an upper bound before empty layers
		// are filtered out; trimToSize later drops the unused room.
		layers = new ArrayList<String>((int)shape_layers.size());
		for (int i = 0; i < shape_layers.size(); i++) {
			String key = shape_layers.get(i);
			// Layers with zero shapes are left out of the list entirely.
			if (shapeLayerAPI.getShapeCount(key) > 0) {
				layers.add(key);
			}
		}
		IntArray track_ids = trackManagerAPI.getTrackIds();
		boolean hasUserTracks = false;
		boolean hasGPXTracks = false;
		String origin;
		// A track whose origin equals the GPX import origin counts as a GPX track, and any other
		// origin counts as a user track. For example, with origins [GPX, other, GPX] both flags
		// are true after the second id, and the loop breaks there.
		for (int i = 0; i < track_ids.size(); i++) {
			origin = trackManagerAPI.getOrigin(track_ids.get(i));
			if (origin.equals(TrackManagerAPI.getOriginGPXImport())) {
				hasGPXTracks = true;
			} else {
				hasUserTracks = true;
			}
			if (hasGPXTracks && hasUserTracks) {
				break;
			}
		}
		// The sentinel keys go after all shape layers, so they are the last rows; getView and
		// clickItem recognise them only by these exact strings.
		if (hasUserTracks) {
			layers.add("LAYERKEY_USER_TRACKS");
		}
		if (hasGPXTracks) {
			layers.add("LAYERKEY_GPX_IMPORTS");
		}
		layers.trimToSize();
		viewHolders = new SparseArray<ViewHolder>(layers.size());
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(viewResource, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Holders are keyed by list position; because views are recycled, the same holder can end
		// up stored under several positions.
		viewHolders.put(position, holder);

		String layer = layers.get(position);
		boolean visible;
		// Sentinel rows show a translated label, and their visibility comes from app-wide flags;
		// any other row shows the raw layer key and asks the shape layer API.
		if (layer.equals("LAYERKEY_USER_TRACKS")) {
			layer = CommonUtils.translateString("UserTracking");
			visible = ScarpedApp.getOwnTracksRendering();
		} else if (layer.equals("LAYERKEY_GPX_IMPORTS")) {
			layer = CommonUtils.translateString("GPXImport");
			visible = ScarpedApp.getGPXTracksRendering();
		} else {
			visible = shapeLayerAPI.isRenderingEnabled(layer);
		}
		holder.mText.setText(layer);
		holder.mText.setTextColor(visible ? color_selected : color_default);

		return convertView;
	}
	
	/**
	 * Position must be a valid index into layers. For sentinel rows, hide holds the state before
	 * the click, so true means the tracks were visible and are now switched off.
	 */
	public void clickItem(int position) {
		String topic = layers.get(position);
		if (topic.equals("LAYERKEY_GPX_IMPORTS") || topic.equals("LAYERKEY_USER_TRACKS")) {
			boolean hide;
			if (topic.equals("LAYERKEY_USER_TRACKS")) {
				hide = ScarpedApp.getOwnTracksRendering();
				ScarpedApp.setOwnTracksRendering(!hide);
			} else {
				hide = ScarpedApp.getGPXTracksRendering();
				ScarpedApp.setGPXTracksRendering(!hide);
			}
			if (hide) {
				ScarpedApp.getTracksToRender();
			}
			// Rebinding the rows is what recolours the clicked row; the key list itself does not
			// change.
			notifyDataSetChanged();
		} else {
			boolean rendering_enabled = shapeLayerAPI.isRenderingEnabled(topic);
			if (rendering_enabled) {
				shapeLayerAPI.disableShapeRendering(topic);
			} else {
				shapeLayerAPI.enableShapeRendering(topic);
			}
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return layers.size();
	}

	public Object getItem(int position) {
		return layers.get(position);
	}

	/**
	 * The position works as a stable id because the list is never reordered after construction.
	 */
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		public final TextView mText;
		
		public ViewHolder(View view) {
			// The row layout given as view_resource must contain a TextView with id R.id.text.
			mText = (TextView)view.findViewById(R.id.text);
		}
	}

}

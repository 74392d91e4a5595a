package de.jalmetix.tracker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

import java.util.ArrayList;

/**
 * This class adapts a list of track logs into ListView row items: name, creation time, distance
 * and duration, in another colour while the track is not synchronised with the server. The check
 * box shows the track on the map; in selection mode (Komoot, GPX import) it shows instead whether
 * a temporary track is selected, which a click on the row toggles.
 */
public class TrackLogListAdapter extends BaseAdapter implements View.OnClickListener {

	private final RMLayoutInflater mInflater;
	/**
	 * The caller's list, not a copy: the caller changes it and then notifies this adapter.
	 */
	private final ArrayList<RMTrackLog> mTracks;
	private final boolean mSelection;
	private final TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
	private final int colorTextStandard = ScarpedApp.getInstance().getResources().getColor(R.color.standard_text);
	private final int colorTextNotSynced = ScarpedApp.getInstance().getResources().getColor(R.color.track_unsynced);

	public TrackLogListAdapter(Context context, ArrayList<RMTrackLog> tracks, boolean selection) {
		mInflater = RMLayoutInflater.from(context);
		mTracks = tracks;
		mSelection = selection;
	}

	public static String getTrackName(TrackLogListAdapter adapter, int position) {
		return RMTrackLog.getTrackName(adapter.getItem(position).getName(), position);
	}

	public static String getTrackComment(TrackLogListAdapter adapter, int position) {
		return adapter.getItem(position).getComment();
	}

	/**
	 * The type key as stored with the track, not its translation.
	 */
	public static String getTrackTypeUntranslated(TrackLogListAdapter adapter, int position) {
		return adapter.getItem(position).getType();
	}

	@Override
	public int getCount() {
		return mTracks.size();
	}

	@Override
	public RMTrackLog getItem(int position) {
		return mTracks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return mTracks.get(position).getTrackId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rm_track_list_row, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RMTrackLog track = getItem(position);
		int trackId = track.getTrackId();
		holder.tvName.setText(RMTrackLog.getTrackName(track.getName(), position));
		holder.tvDate.setText(track.getCreationDateTimeString());
		holder.tvDistance.setText(String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), track.getDistanceInKm()));
		holder.tvDuration.setText(track.getDurationString());
		int color = track.isAssociatedWithServer() ? colorTextStandard : colorTextNotSynced;
		for (TextView tv : new TextView[]{holder.tvName, holder.tvDate, holder.tvDistance, holder.tvDuration})
			tv.setTextColor(color);

		// The check box must not take the focus, or the list gets no item clicks.
		holder.cbVisible.setFocusable(false);
		holder.cbVisible.setTag(trackId);
		if (mSelection) {
			// Only temporary tracks can be selected; the list's item click does the toggling.
			holder.cbVisible.setChecked(RMMyTracksHost.selectedTours.contains(trackId));
			holder.cbVisible.setEnabled(trackManagerAPI.isTemporaryTrack(trackId));
			holder.cbVisible.setClickable(false);
		} else {
			holder.cbVisible.setChecked(ScarpedApp.isTrackVisible(trackId));
			holder.cbVisible.setEnabled(true);
			holder.cbVisible.setOnClickListener(this);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// handle check boxes click events: the tag is the track id
		Integer trackId = (Integer) v.getTag();
		if (trackId != null)
			ScarpedApp.setTrackVisible(trackId, ((CheckBox) v).isChecked());
	}

	private static class ViewHolder {
		final TextView tvName;
		final TextView tvDate;
		final TextView tvDistance;
		final TextView tvDuration;
		final CheckBox cbVisible;

		ViewHolder(View view) {
			tvName = view.findViewById(R.id.tvTrackName);
			tvDate = view.findViewById(R.id.tvTrackDate);
			tvDistance = view.findViewById(R.id.tvTrackDistance);
			tvDuration = view.findViewById(R.id.tvTrackDuration);
			cbVisible = view.findViewById(R.id.cbTrackVisible);
		}
	}
}

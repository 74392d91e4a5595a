/*
 * Feeds a list view with multi-live-tracking session ids read from TrackManagerAPI. getCount and
 * getItem query the id array afresh on each call, so the list always reflects the current native
 * state. getView inflates a row or reuses one, and its ViewHolder fills it with the session id,
 * participant count and overall time span. The span runs from the earliest first sample to the
 * latest last sample of the session's tracks. onClick switches a track's visibility from a check
 * box's tag and checked state.
 */
package de.jalmetix.tracker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class adapts list of multi-live-tracking sessions into ListView row items
 */

public class MLTSessionsListAdapter extends BaseAdapter implements View.OnClickListener {

    private final RMLayoutInflater mInflater;
    private final Context mCtx;
    private final SimpleDateFormat mDateFormatter;
    /**
     * Fetched while the adapter is being built, so the application and its track manager must
     * already exist when the constructor runs.
     */
    private final TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    private final int colorTextStandard = ScarpedApp.getInstance().getResources().getColor(R.color.standard_text);
    private final int colorTextNotSynced = ScarpedApp.getInstance().getResources().getColor(R.color.track_unsynced);

    static final String TAG = MLTSessionsListAdapter.class.getName();

    public MLTSessionsListAdapter(Context context) {
        super();
        mCtx = context;
        mInflater = RMLayoutInflater.from(context);
        mDateFormatter = new SimpleDateFormat(CommonUtils.translateString("trackingDateFormatDetailed"));
    }

    @Override
    public int getCount() {
        // The size arrives as a long and is narrowed to int.
        return (int) trackManagerAPI.getMultiLiveTrackingSessionIdsArray().size();
    }

    @Override
    public Object getItem(int index) {
        return trackManagerAPI.getMultiLiveTrackingSessionIdsArray().get(index);
    }

    @Override
    public long getItemId(int index) {
        // The id is the row position, so it does not stay with a session when the list changes.
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rm_mlt_session_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row is rebound on every call, so a reused row shows current data, not stale data.
        holder.setSessionID((Long) getItem(position)); // fill text views with new values

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // handle check boxes click events
        final CheckBox cb = (CheckBox) v;
        // The tag must be an Integer track id. Views with no tag are ignored, and the cast to
        // CheckBox means only check boxes should carry this listener.
        Integer sessionID = (Integer) v.getTag();
        if (sessionID != null) {
            ScarpedApp.setTrackVisible(sessionID, cb.isChecked());
        }
    }

    private class ViewHolder {
        public final TextView tvSessionID;
        public final TextView tvNumParticipants;
        public final TextView tvDateStart;
        public final TextView tvDateEnd;

        /**
         * Every TextView in the row, gathered once per holder, so setTextColor can recolour the
         * whole row.
         */
        private ArrayList<TextView> textViews = new ArrayList<>();

        ViewHolder(View view) {
            tvSessionID = view.findViewById(R.id.tvSessionID);
            tvNumParticipants = view.findViewById(R.id.tvNumParticipants);
            tvDateStart = view.findViewById(R.id.tvStart);
            tvDateEnd = view.findViewById(R.id.tvEnd);

            if (view instanceof ViewGroup) {
                collectTextViews((ViewGroup) view);
            }
        }

        public void setSessionID(long multiLTSessionID){

            IntArray tracks = trackManagerAPI.getMultiLiveTrackingSession(multiLTSessionID);

            tvSessionID.setText(Long.toString(multiLTSessionID));
            tvNumParticipants.setText(Long.toString(tracks.size()));

            // -1 means no timed sample has been seen yet. endTimeMin actually keeps the latest end
            // time.
            long startTimeMin = -1;
            long endTimeMin = -1;

            for (int idx = 0; idx < tracks.size(); ++idx){
                int trackID = (int) tracks.get(idx);

                // Only the returned time is used; the coordinate filled into each new
                // GeodCoordFloat is thrown away. A time of -1 marks a track without samples.
                long startTime = (long) trackManagerAPI.getFirstSample(trackID, new GeodCoordFloat());
                long endTime = (long) trackManagerAPI.getLastSample(trackID, new GeodCoordFloat());

                // Example: tracks with spans (1000,5000) and (800,6000), plus one track that
                // returned -1, give start 800 and end 6000. The -1 track is skipped.
                if(startTime != -1 && endTime != -1){
                    if(startTimeMin == -1){
                        startTimeMin = startTime;
                        endTimeMin = endTime;
                    }
                    else{
                        startTimeMin = Math.min(startTimeMin, startTime);
                        endTimeMin = Math.max(endTimeMin, endTime);
                    }
                }
            }

            // The times are treated as epoch milliseconds by Date. If no track had both times,
            // both labels are cleared, so a reused row shows no old dates.
            if(startTimeMin >= 0) {
                Date startDate = new Date(startTimeMin);
                Date endDate = new Date(endTimeMin);
                tvDateStart.setText(mDateFormatter.format(startDate));
                tvDateEnd.setText(mDateFormatter.format(endDate));
            }
            else{
                tvDateStart.setText("");
                tvDateEnd.setText("");
            }
        }

        /**
         * Depth-first walk of the row. TextView subclasses such as CheckBox are collected too, and
         * nested groups are searched in turn.
         */
        private void collectTextViews(ViewGroup viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof TextView) {
                    textViews.add((TextView) view);
                } else if (view instanceof ViewGroup) {
                    collectTextViews((ViewGroup) view);
                }
            }
        }

        public void setTextColor(int newColor) {
            for (TextView textView : textViews) {
                textView.setTextColor(newColor);
            }
        }
    }
}

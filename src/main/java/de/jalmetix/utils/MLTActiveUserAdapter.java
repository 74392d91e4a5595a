/*
 * Adapts multi-live-tracking track ids to list rows that show each user's name, last update time
 * and track colour, with a checkbox that enables or disables that user through MultiLiveTracking.
 * getView reuses row views and their holders. The holder's checkbox listener acts on whichever uid
 * was last bound to it.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.main.MultiLiveTracking;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.TrackManagerAPI;

import java.text.DateFormat;
import java.util.Date;

public class MLTActiveUserAdapter extends ArrayAdapter<TrackManagerAPI.MLTTrackId> {

    private static final String TAG = "RMActiveUserAdapter";
    /**
     * Fetched once when the adapter is created and used for every row's update time and colour.
     */
    private TrackManagerAPI mTrackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    private RMLayoutInflater mInflater;

    public MLTActiveUserAdapter(Context context, int resource) {
        super(context, resource);
        mInflater = RMLayoutInflater.from(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TrackManagerAPI.MLTTrackId item = getItem(position);

        ViewHolder holder = null;
        if (convertView == null) {
            // A freshly inflated row has no holder yet; one is created below.
            convertView = mInflater.inflate(R.layout.rm_active_user_list_row, null);
        } else {
            // A recycled row already built for this same position keeps its holder; its name,
            // time and color are still refreshed below.
            holder = (ViewHolder) convertView.getTag();
            if (holder.getPosition() != position) {
                holder = null;
            }
        }

        long uid = item.getUid();
        String username = XLContentUtils.getUsername(uid);

        // A row built for another position gets a new holder. It sets its own checkbox listener,
        // which replaces the old holder's listener on the same row.
        if (holder == null) {
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        }

        holder.setUsername(uid, username);
        // setUpdateTime treats this value as epoch milliseconds, with -1 meaning no update.
        holder.setUpdateTime(mTrackManagerAPI.getMultiLiveTrackingLastUpdate(uid, new GeodCoordFloat()));
        holder.setUserColor(CommonUtils.getColor(mTrackManagerAPI.getMultiLiveTrackingTrackColor(uid)));

        return convertView;
    }

    /**
     * Caches a row's child views and the position it was created for; getView compares that
     * position to decide whether to reuse it.
     */
    private static class ViewHolder {

        private final Resources res = ScarpedApp.getInstance().getResources();

        private int mPosition;
        private ImageView mUserColor;
        private TextView mUsername;
        private TextView mLastUpdate;
        private CheckBox mUserEnabledCheckbox;

        private ViewGroup mRow;

        private long mUid;

        public ViewHolder(View row, int position) {
            mPosition = position;
            mRow = (ViewGroup) row;
            mUserColor = (ImageView) mRow.findViewById(R.id.userColor);
            mUsername = (TextView) mRow.findViewById(R.id.username);
            mLastUpdate = (TextView) mRow.findViewById(R.id.lastUpdateAt);
            mUserEnabledCheckbox = (CheckBox) mRow.findViewById(R.id.userEnabledCheckbox);

            mUserEnabledCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads mUid at the moment of the change, so a holder rebound to another user
                    // toggles that user.
                    MultiLiveTracking.enableMLTUser(mUid, isChecked);
                }
            });
        }

        public int getPosition() {
            return mPosition;
        }

        public void setUserColor(int color) {
            // The layout height in pixels is divided by density to get dp. For example, 48 px at
            // density 2.0 gives size 24, and a second argument of 24 / 5 = 4.
            int size = (int) (mUserColor.getLayoutParams().height / ScarpedApp.getInstance().getResources().getDisplayMetrics().density);
            mUserColor.setImageBitmap(Utils.getCircleInRoundedRectBitmap(size, size / 5, color));
        }

        public void setUsername(long uid, String username) {
            // mUid must be set before setChecked, because setChecked can fire the listener, which
            // then reports this row's user with the state just read.
            mUid = uid;
            mUsername.setText(username);
            mUserEnabledCheckbox.setChecked(MultiLiveTracking.isMLTUserEnabled(mUid));
        }

        public void setUpdateTime(long updateTime) {
            if (updateTime == -1) {
                mLastUpdate.setText(CommonUtils.translateString("noUpdate"));
            } else {
                // Otherwise the time is formatted in the default locale's date-time style and
                // inserted into the translated template.
                mLastUpdate.setText(String.format(CommonUtils.translateString("formatLastUpdateAt"), DateFormat.getDateTimeInstance().format(new Date(updateTime))));
            }
        }
    }
}

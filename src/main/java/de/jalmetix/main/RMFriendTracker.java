package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.MLTIDArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.MLTActiveUserAdapter;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

/**
 * SkiAmade friend tracker. Beside the live tracking state of MLTActivity it lists the friends whose
 * live tracks are shown, with colour, last update and a checkbox to show or hide them; a tap flies
 * to the friend's last position. The list follows the user changes of the multi live tracking,
 * which RMActivity passes on while the screen is in the foreground.
 */
public class RMFriendTracker extends MLTActivity implements AdapterView.OnItemClickListener {

    private MLTActiveUserAdapter mActiveUsersAdapter;
    private View mTVNoActiveUsers;
    private TrackManagerAPI mTrackManagerAPI;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        mTrackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

        setContentView(R.layout.rm_friend_tracker);
        mTVNoActiveUsers = findViewById(R.id.tv_no_active_users);

        mActiveUsersAdapter = new MLTActiveUserAdapter(this, R.layout.rm_active_user_list_row);
        ListView listView = (ListView) findViewById(android.R.id.list);
        listView.setAdapter(mActiveUsersAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        updateUsersList();

        super.onResume();
    }

    /**
     * Clears and refills the adapter from the live tracks, then shows the empty text if there are
     * none.
     */
    public void updateUsersList() {
        mActiveUsersAdapter.clear();
        MLTIDArray trackIds = mTrackManagerAPI.getMultiLiveTrackingEnabledTrackIds();
        for (int i = 0; i < trackIds.size(); i++) {
            mActiveUsersAdapter.add(trackIds.get(i));
        }
        Utils.setVisibilityWithNullCheck(mTVNoActiveUsers, mActiveUsersAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GeodCoordFloat lastPosition = new GeodCoordFloat();
        // A negative update time means no position has been received for this friend yet.
        if (mTrackManagerAPI.getMultiLiveTrackingLastUpdate(mActiveUsersAdapter.getItem(position).getUid(), lastPosition) >= 0) {
            ScarpedApp.flyToPosition(lastPosition, 500.f);
        }
    }

    @Override
    public void onMultiLiveTrackingUserAdded(long uid) {
        updateUsersList();
    }

    @Override
    public void onMultiLiveTrackingUserChanged(long uid) {
        updateUsersList();
    }

    @Override
    public void onMultiLiveTrackingUserLost(long uid) {
        updateUsersList();
    }

    @Override
    public void onMultiLiveTrackingFriendListChanged() {
        updateUsersList();
    }
}

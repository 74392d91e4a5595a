/*
 * Activity listing missions in two RecyclerViews, split by creation time: missions newer than 72
 * hours and missions older than that. Each list has its own BWMissionAdapter. Both lists are
 * reloaded on every resume and whenever updateUI is called.
 */
package de.jalmetix.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;

public class BWJoinMission extends RMActivity {

    RecyclerView recyclerView;
    RecyclerView recyclerViewOlder;
    BWMissionAdapter adapter;
    BWMissionAdapter adapterOlder;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.bw_join_mission);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Both adapters get the same arguments except the filter, so together they cover newer and
        // older missions in separate lists.
        adapter = new BWMissionAdapter(this, true, BWMissionAdapter.CreationTimeFilter.NEWER_THAN_72_HOURS);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        recyclerViewOlder = (RecyclerView) findViewById(R.id.recyclerViewOlder);
        adapterOlder = new BWMissionAdapter(this, true, BWMissionAdapter.CreationTimeFilter.OLDER_THAN_72_HOURS);
        recyclerViewOlder.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewOlder.setAdapter(adapterOlder);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing here means the lists are reloaded each time the screen returns to the
        // foreground.
        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();

        // The adapters are created in initialize, so this assumes initialize has already run.
        adapter.updateMissionsList();
        adapterOlder.updateMissionsList();
    }
}

package de.jalmetix.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;

/**
 * Shows every mission known to the message broker, whatever its age, state or the user's part in
 * it.
 */
public class BWMissionsHistory extends RMActivity {

    RecyclerView recyclerView;
    BWMissionAdapter adapter;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.bw_missions_history);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new BWMissionAdapter(this, false, BWMissionAdapter.CreationTimeFilter.ANY_TIME);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing on every resume keeps the list current after returning from another screen.
        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();

        adapter.updateMissionsList();
    }
}

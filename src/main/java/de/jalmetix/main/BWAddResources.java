package de.jalmetix.main;

import android.os.Bundle;

import de.jalmetix.package_placeholder.R;

/**
 * Adds resources to a mission, opened from the resources step of BWCreateMission. Resources are
 * picked at the headquarter, so the page shows the headquarter fragment.
 */
public class BWAddResources extends RMActivity {

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.bw_add_resources);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContent, new BWAddResourcesFragmentHeadquarter())
                    .commit();
        }
    }
}

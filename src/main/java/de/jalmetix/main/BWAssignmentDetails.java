package de.jalmetix.main;

import android.os.Bundle;

import de.jalmetix.package_placeholder.R;

/**
 * Details of an assignment opened from BWMyAssignments; the title comes with the link, and the
 * page shows the info fragment with the elevation chart.
 */
public class BWAssignmentDetails extends RMActivity {

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.bw_assignment_details);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContent, new BWAssignmentDetailsFragmentInfo())
                    .commit();
        }
    }
}

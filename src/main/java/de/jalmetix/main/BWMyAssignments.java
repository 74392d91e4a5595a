/*
 * Activity that shows the bw_my_assignments layout and opens assignment details through
 * QuickLinkFactory with a fixed label.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.QuickLinkFactory;

public class BWMyAssignments extends RMActivity {

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.bw_my_assignments);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void actionAssignmentDetails(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionAssignmentDetails, "Auftragsbezeichnung");
    }
}

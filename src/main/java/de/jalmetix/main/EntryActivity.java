package de.jalmetix.main;

import android.os.Bundle;

import de.jalmetix.package_placeholder.R;

/**
 * Screen of the "entry" link; it only shows the entry_activity layout on top of RMActivity.
 */
public class EntryActivity extends RMActivity {

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.entry_activity);
    }
}

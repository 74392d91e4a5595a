/*
 * Activity that, after the base initialization, shows the abs_main_activity layout; its resume
 * step only defers to the base class.
 */
package de.jalmetix.main;

import android.os.Bundle;

import de.jalmetix.package_placeholder.R;

public class ABSMainActivity extends RMActivity {

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.abs_main_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Sets the coordinates input layout on initialize and shows the CoordinatesInput returned by
 * getsInstance each time the activity resumes.
 */
package de.jalmetix.main;

import android.os.Bundle;

import de.jalmetix.package_placeholder.R;

public class RMCoordinatesInputActivity extends RMActivity {

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.rm_coordinates_input_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        CoordinatesInput.getsInstance().show(this);
    }
}

/*
 * Shows the profile data editing layout, setting only the content view after the base
 * initialization.
 */
package de.jalmetix.main;

import android.os.Bundle;

import de.jalmetix.package_placeholder.R;

/**
 * SkiAmade-App edit the users profile data.
 */
public class RMSkiAmadeMyProfileEditData extends RMActivity {

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_ski_amade_my_profile_edit_data);
	}
}

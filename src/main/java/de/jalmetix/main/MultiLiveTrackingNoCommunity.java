/*
 * Lets the user enter a numeric id for live tracking, stores it as MLT_UID in the default
 * preferences and restarts tracking with it. initialize pre-fills the field with the stored id
 * when that id is positive.
 */
package de.jalmetix.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.ScarpedApp;

public class MultiLiveTrackingNoCommunity extends MLTActivity {

	static final String TAG = MultiLiveTrackingNoCommunity.class.getName();

	EditText mEditText;
	SharedPreferences prefs;


	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.multi_live_tracking_start);
		mEditText = (EditText) findViewById(R.id.uid);
		long uid = prefs.getLong("MLT_UID", 0L);
		if (uid > 0) {
			mEditText.setText(Long.toString(uid));
		}

	}

	public void actionStart(View view) {
		try {
			// Parsing runs before the write, so non-numeric input stores nothing and tracking is
			// not restarted.
			prefs.edit().putLong("MLT_UID", Long.parseLong(mEditText.getText().toString())).apply();
			ScarpedApp.restartMultiLiveTracking();
		} catch (Exception e) {
			// invalid input is ignored
		}
	}
}

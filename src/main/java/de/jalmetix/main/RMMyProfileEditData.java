/*
 * Profile editing screen: fills the form from the logged-in user's stored name and email, sends
 * every field to XLContentUtils.changeProfileData on save, and shows a progress bar until
 * onChangeProfileDataResult arrives. The processRunning flag is the shared state: actionSave sets
 * it after sending, the result callback clears it, and updateUI turns it into the progress bar's
 * visibility. The activity registers with scarpedApp for request callbacks in initialize and
 * unregisters in onStop.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

public class RMMyProfileEditData extends RMActivity {

	private EditText etUserName;
	private EditText etEmail;
	private EditText etFirstName;
	private EditText etLastName;
	private EditText etPassword;
	private EditText etRepeatPassword;
	private View	 progressBar;
	private boolean processRunning = false;
		
	@Override
	public void initialize(Bundle savedInstanceState) {

		super.initialize(savedInstanceState);

		setContentView(R.layout.rm_my_profile_edit_data);
		etUserName 			= (EditText)findViewById(R.id.etUserName);
		etEmail 			= (EditText)findViewById(R.id.etEmail);
		etFirstName 		= (EditText)findViewById(R.id.etFirstName);
		etLastName 			= (EditText)findViewById(R.id.etLastName);		
		etPassword 			= (EditText)findViewById(R.id.etPassword);		
		etRepeatPassword 	= (EditText)findViewById(R.id.etRepeatPassword);		
		progressBar 		= (View)	findViewById(R.id.progressBar);		
		
		// Only a logged-in user's data is prefilled; otherwise the screen closes, though the
		// registration below still runs.
		if (XLContentUtils.loggedIn()) {
			Utils.setTextWithNullCheck(etUserName, XLContentUtils.getLoggedInUsername());
			Utils.setTextWithNullCheck(etEmail, XLContentUtils.getLoggedInEmail());
			Utils.setTextWithNullCheck(etFirstName, XLContentUtils.getLoggedInFirstName());
			Utils.setTextWithNullCheck(etLastName, XLContentUtils.getLoggedInLastName());
		} else {
			finish();
		}
			
		scarpedApp.registerRequestCallbackListener(this); 
	}
	
	@Override
	public void onStop() {
		// Unregister Event Listeners		
		scarpedApp.unregisterRequestCallbackListener(this);  

		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateUI();
	}
	
	@Override
	public void updateUI() {
		super.updateUI();

		// true shows the spinner, false removes it without leaving space (GONE).
		Utils.setVisibilityWithNullCheck(progressBar, processRunning ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Handler Method: Save Button is clicked
	 *
	 * @param v
	 *            The clicked View.
	 */
	public void actionSave(View v) {

		// Each field is read null-safely, so a view missing from the layout contributes an empty
		// string instead of throwing.
		String userName = 		etUserName 			!= null ? etUserName.getText().toString() : "";
		String email 	= 		etEmail 			!= null ? etEmail.getText().toString() : "";
		String firstName = 		etFirstName 		!= null ? etFirstName.getText().toString() : "";
		String lastName = 		etLastName 			!= null ? etLastName.getText().toString() : "";
		String password = 		etPassword 			!= null ? etPassword.getText().toString() : "";
		String passwordRepeat = etRepeatPassword 	!= null ? etRepeatPassword.getText().toString() : "";
				
		// Passing true presumably lets the check report a missing connection; when it fails
		// nothing is sent and processRunning stays false.
		if (checkInternetConnection(true)) {
			XLContentUtils.changeProfileData(userName, email, firstName, lastName, password, passwordRepeat);
			// The flag is raised only after the request is sent, so the spinner appears exactly
			// while a reply is pending.
			processRunning = true;
			updateUI();
		}
	}
	
	/**
	 * Handler Method: Cancel Button is clicked
	 *
	 * @param v
	 *            The clicked View.
	 */
	public void actionCancel(View v) {
		finish();
	}
	
	@Override
	public void onChangeProfileDataResult(ChangeDataResult aRequestResult) {
		
		// The result object is not inspected; success or failure both just hide the spinner.
		processRunning = false;
		updateUI();
	}
}

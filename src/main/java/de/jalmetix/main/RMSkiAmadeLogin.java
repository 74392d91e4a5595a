/*
 * Login and registration screen that toggles between two view groups in one layout, tracked by the
 * loginViews flag. On start it sends an already logged-in user to the profile screen and finishes;
 * otherwise it clears stored login data and preference keys. Login and registration read the input
 * fields and pass the values, together with this activity, to SkiAmadeUtils. The public
 * hideProgressBarLogin and showProgressBarRegister only touch the progress bars while the activity
 * is not finishing, and the back key returns from registration to login before leaving the screen.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.SkiAmadeUtils;
import de.jalmetix.utils.Utils;

/**
 * SkiAmade-App login and registration screen.
 */
public class RMSkiAmadeLogin extends RMActivity {

	/**
	 * True while the login group is shown, false for registration; it decides what actionRegister
	 * and the back key do.
	 */
	private boolean loginViews = true;
	private LinearLayout llLoginViews;
	private LinearLayout llRegisterViews;
	private EditText etLoginEmail;
	private EditText etLoginPassword;
	private Switch switchStayLogged;
	private ProgressBar progressBarLogin;
	private ImageView ivProfileButton;
	private EditText etRegisterFirstName;
	private EditText etRegisterLastName;
	private EditText etRegisterEmail;
	private EditText etRegisterBirthday;
	private EditText etRegisterPassword;
	private EditText etRegisterRepeatPassword;
	private ProgressBar progressBarRegister;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);

		setContentView(R.layout.rm_ski_amade_login);

		ivProfileButton = ((ImageView) findViewById(R.id.ivProfileButton));
		// The profile button is hidden on this screen.
		Utils.setVisibilityWithNullCheck(ivProfileButton, View.GONE);

		llLoginViews = (LinearLayout) findViewById(R.id.llLoginViews);
		llRegisterViews = (LinearLayout) findViewById(R.id.llRegisterViews);
		etLoginEmail = (EditText) findViewById(R.id.etLoginEmail);
		etLoginPassword = (EditText) findViewById(R.id.etLoginPassword);
		switchStayLogged = (Switch) findViewById(R.id.switchStayLogged);
		progressBarLogin = (ProgressBar) findViewById(R.id.progressBarLogin);
		if (etLoginPassword != null) {
			etLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// The keyboard's send action in the password field submits the login;
					// returning false leaves the default editor handling in place.
					if (actionId == EditorInfo.IME_ACTION_SEND) {
						RMSkiAmadeLogin.this.actionLogin(v);
					}
					return false;
				}
			});
		}
		etRegisterFirstName = (EditText) findViewById(R.id.etRegisterFirstName);
		etRegisterLastName = (EditText) findViewById(R.id.etRegisterLastName);
		etRegisterEmail = (EditText) findViewById(R.id.etRegisterEmail);
		etRegisterBirthday = (EditText) findViewById(R.id.etRegisterBirthday);
		etRegisterPassword = (EditText) findViewById(R.id.etRegisterPassword);
		etRegisterRepeatPassword = (EditText) findViewById(R.id.etRegisterRepeatPassword);
		progressBarRegister = (ProgressBar) findViewById(R.id.progressBarRegister);
		if (etRegisterRepeatPassword != null) {
			etRegisterRepeatPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Send in the repeated-password field calls actionRegister, which submits
					// because the register views are showing whenever this field is reachable.
					if (actionId == EditorInfo.IME_ACTION_SEND) {
						RMSkiAmadeLogin.this.actionRegister(v);
					}
					return false;
				}
			});
		}

		// logged in?
		if(SkiAmadeUtils.loggedIn()) {
			// yes, show profile view instead
			QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionSkiAmadeMyProfile, CommonUtils.translateString("ActivityMySkiAmade"));
			// Finishing removes the login form from the back stack; showLoginViews below still
			// runs on the finishing activity.
			finish();
		}
		else {
			// Not logged in, so stored login data and preference keys are wiped before the form
			// opens.
			SkiAmadeUtils.clearLoginData();
			SkiAmadeUtils.clearPreferenceKeys();
		}

		showLoginViews();
	}

	public void showLoginViews() {
		loginViews = true;
		Utils.setVisibilityWithNullCheck(llLoginViews, View.VISIBLE);
		Utils.setVisibilityWithNullCheck(llRegisterViews, View.GONE);
	}

	public void showRegisterViews() {
		loginViews = false;
		Utils.setVisibilityWithNullCheck(llLoginViews, View.GONE);
		Utils.setVisibilityWithNullCheck(llRegisterViews, View.VISIBLE);
	}

	public void actionLogin(View view) {
		// Without a connection the login is not attempted and the progress bar stays hidden.
		if(!checkInternetConnection(true)) {
			return;
		}

		boolean stayLoggedIn = false;
		if (switchStayLogged != null) {
			stayLoggedIn = switchStayLogged.isChecked();
		}

		if(etLoginEmail == null || etLoginPassword == null) {
			return;
		}

		// Shown before the request starts; hideProgressBarLogin is the public hook to hide it
		// again.
		Utils.setVisibilityWithNullCheck(progressBarLogin, View.VISIBLE);
		String username = etLoginEmail.getText().toString();
		String password = etLoginPassword.getText().toString();
		SkiAmadeUtils.login(this, username, password, stayLoggedIn);

		// hide keyboard
		CommonUtils.hideKeyboard(this);
	}

	public void hideProgressBarLogin() {
		// The isFinishing guard keeps a late response from changing views of a closing activity.
		if (!isFinishing()) {
			Utils.setVisibilityWithNullCheck(progressBarLogin, View.GONE);
		}
	}

	public void actionRegister(View view) {

		// Doubles as the switch into registration: the first tap only reveals the form, the next
		// one submits it.
		if(loginViews) {
			showRegisterViews();
		} else {
			// Missing fields become empty strings, so register always receives non-null values.
			String firstname = etRegisterFirstName != null ? etRegisterFirstName.getText().toString() : "";
			String lastname = etRegisterLastName != null ? etRegisterLastName.getText().toString() : "";
			String email = etRegisterEmail != null ? etRegisterEmail.getText().toString() : "";
			String birthday = etRegisterBirthday != null ? etRegisterBirthday.getText().toString() : "";
			String password = etRegisterPassword != null ? etRegisterPassword.getText().toString() : "";
			String repeatedPassword = etRegisterRepeatPassword != null ? etRegisterRepeatPassword.getText().toString() : "";

			// Argument order differs from the field order: email and both passwords come before
			// the names.
			SkiAmadeUtils.register(this, email, password, repeatedPassword, firstname, lastname);

			// hide keyboard
			CommonUtils.hideKeyboard(this);
		}
	}

	/**
	 * Takes whatever is typed in the login email field, username or mail address, without
	 * validation here.
	 */
	public void actionResetPassword(View view) {
		if (etLoginEmail != null) {
			String username = etLoginEmail.getText().toString();
			SkiAmadeUtils.resetPasswordWithUsernameOrMailAddress(username);
		}
	}

	@Override
	public void onBackPressed() {
		// Back from the registration form returns to login instead of closing the screen.
		if(!loginViews) {
			showLoginViews();
		} else {
			super.onBackPressed();
		}
	}

	public void showProgressBarRegister(boolean visible) {
		if (!isFinishing()) {
			Utils.setVisibilityWithNullCheck(progressBarRegister, visible ? View.VISIBLE : View.GONE);
		}
	}
}

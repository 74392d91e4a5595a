/*
 * Login screen with no toolbar. actionLogin sends the entered username and password through
 * BWUtils.login and shows a progress bar. The result comes back through onLoginResult, which hides
 * the progress bar and re-enables both fields. On LOGIN_OKAY it opens the start menu and finishes
 * this activity. On resume, a user who is already logged in is forwarded the same way. A
 * password-visibility toggle is also tracked as an analytics event.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

public class BWLogin extends RMActivity {
    private ScarpedApp scarpedApp = ScarpedApp.getInstance();

    private EditText etUsername;
    private EditText etPassword;
    private View progressBarLogin;

    private boolean showPassword = false;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.bw_login);

        if(toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        mAllowTips = false;

        etUsername = (EditText) findViewById(R.id.username);
        etPassword = (EditText) findViewById(R.id.password);

        progressBarLogin = findViewById(R.id.progressBarLogin);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onLoginSuccessful only starts the menu and calls finish(), which does not return, so
        // lockActivity and updateUI below still run in that case.
        if(BWUtils.isLoggedIn()) {
            onLoginSuccessful();
        }

        lockActivity(true);

        updateUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void updateUI() {
        super.updateUI();
    }

    public void actionTogglePasswordVisibility(View view) {
        showPassword = !showPassword;
        // The event value is 1 when the password has just become visible and 0 when it has been
        // hidden.
        scarpedApp.TrackEvent("Login", "ShowPasswordClicked", Long.valueOf(showPassword ? 1L : 0L));

        // The selection end is saved before changing the input type and restored afterwards, so
        // the cursor stays where it was.
        int selectionEnd = etPassword.getSelectionEnd();
        if(showPassword) {
            // Show password
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // Hide password
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        etPassword.setSelection(selectionEnd);
    }

    public void actionRegister(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionBergwachtRegisterAccount, CommonUtils.translateString("Register"), "", null);
    }

    public void actionLogin(View view) {
        // Without a connection no login request is sent and the progress bar stays hidden, but the
        // keyboard is still dismissed below.
        if(checkInternetConnection(true)) {
            BWUtils.login(this, etUsername.getText().toString(), etPassword.getText().toString(), true);
            Utils.setVisibilityWithNullCheck(progressBarLogin, View.VISIBLE);
            updateUI();
        }

        CommonUtils.hideKeyboard(this);
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
        Utils.setVisibilityWithNullCheck(progressBarLogin, View.GONE);

        // Both fields are re-enabled for every result, failures included, so the user can edit and
        // retry.
        if(etUsername != null) {
            etUsername.setEnabled(true);
        }
        if(etPassword != null) {
            etPassword.setEnabled(true);
        }

        // Any result other than LOGIN_OKAY leaves the user on this screen.
        if(loginResult == LoginResult.LOGIN_OKAY) {
            onLoginSuccessful();
        }
    }

    /**
     * finish() removes the login screen, so going back from the start menu does not return here.
     */
    public void onLoginSuccessful() {
        QuickLinkFactory.startActivity(BWLogin.this, QuickLinkFactory.IntentActionStartMenu, CommonUtils.translateString("LauncherStartMenuTitle"));
        finish();
    }

    public void showLoadingIcon() {
        Utils.setVisibilityWithNullCheck(progressBarLogin, View.VISIBLE);
    }

    public void hideLoadingIcon() {
        Utils.setVisibilityWithNullCheck(progressBarLogin, View.GONE);
    }
}

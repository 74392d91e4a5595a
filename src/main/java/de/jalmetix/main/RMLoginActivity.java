/*
 * Switches one screen between an inline login form and the logged-in user's data and profile
 * options, based on the login state that XLContentUtils reports. initialize builds the views and a
 * Login helper over the rootLogin subtree, then registers for request callbacks so login and
 * logout results reach this activity. updateUI is the single place that decides which groups are
 * visible and whether the logout spinner shows. A logout starts in actionLogout and ends in
 * onLogoutResult, with logoutProcessRunning carrying the pending state between them.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.utils.Login;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

public class RMLoginActivity extends RMActivity {
    private Login loginFragment;
    private View loginFragmentButtonClose;
    private View loginFragmentTextResult;
    private ImageView ivPhoto;
    private TextView tvUserName;
    /**
     * Set by actionLogout and cleared by onLogoutResult, or by onResume when no account action is
     * pending; updateUI maps it to progressBarLogout visibility.
     */
    private boolean logoutProcessRunning = false;

    private View rootLogin;
    private View progressBarLogout;

    private View grpLogin;
    private View grpUserData;
    private View grpProfileOptions;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.rm_login_activity);

        tvUserName = findViewById(R.id.tvUserName);
        ivPhoto = findViewById(R.id.ivPhoto);
        progressBarLogout = findViewById(R.id.progressBarLogout);

        rootLogin = findViewById(R.id.rootLogin);
        // The close button and result text are looked up after the Login helper is built, and both
        // start hidden on this screen.
        loginFragment = new Login(this, rootLogin, savedInstanceState, this);
        loginFragmentButtonClose = findViewById(R.id.ButtonClose);
        Utils.setVisibilityWithNullCheck(loginFragmentButtonClose, View.GONE);
        loginFragmentTextResult = findViewById(R.id.TextLoginResult);
        Utils.setVisibilityWithNullCheck(loginFragmentTextResult, View.GONE);

        grpLogin = findViewById(R.id.grpLogin);
        grpUserData = findViewById(R.id.grpUserData);
        grpProfileOptions = findViewById(R.id.grpProfileOptions);

        // Pairs with the unregister in onStop; results that arrive while unregistered are not
        // delivered here.
        scarpedApp.registerRequestCallbackListener(this);

        Utils.setVisibilityWithNullCheck(findViewById(R.id.tvMessage), View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginFragment != null)
            loginFragment.onResume();
        // A logout result that arrived while paused was not delivered here.
        if (!XLContentUtils.accountActionInProgress())
            logoutProcessRunning = false;
        updateUI();
    }

    @Override
    public void updateUI() {
        // Logged in shows name, photo and profile options; logged out refreshes the Login helper
        // and shows only the form.
        if (XLContentUtils.loggedIn()) {
            XLContentUtils.loadUserNameAndPhoto(tvUserName, ivPhoto);
            Utils.setVisibilityWithNullCheck(grpUserData, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(grpLogin, View.GONE);
            Utils.setVisibilityWithNullCheck(grpProfileOptions, View.VISIBLE);
        } else {
            if (loginFragment != null)
                loginFragment.updateUI();
            Utils.setVisibilityWithNullCheck(grpUserData, View.GONE);
            Utils.setVisibilityWithNullCheck(grpLogin, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(grpProfileOptions, View.GONE);
        }
        // Applied after either branch, so the spinner follows logoutProcessRunning whatever the
        // login state is.
        Utils.setVisibilityWithNullCheck(progressBarLogout, logoutProcessRunning ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loginFragment != null)
            loginFragment.onPause();
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop so no result callback reaches a stopped activity.
        scarpedApp.unregisterRequestCallbackListener(this);
        super.onStop();
    }

    public void actionEditProfile(View v) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMyProfile);
    }

    public void actionLogout(View v) {
        // The flag is set after the logout call, and updateUI runs at once so the spinner shows
        // before any result arrives.
        XLContentUtils.logout();
        logoutProcessRunning = true;
        updateUI();
    }

    @Override
    public void onLogoutResult(ActionResult result) {
        // The flag is cleared before updateUI so the spinner hides in the same refresh that shows
        // the login form.
        logoutProcessRunning = false;
        updateUI();
        super.onLogoutResult(result);
    }

    @Override
    public void onLoginResult(LoginResult result) {
        // Refreshes the layout first so a successful login swaps the form for the user data before
        // the base handling runs.
        updateUI();
        super.onLoginResult(result);
    }
}

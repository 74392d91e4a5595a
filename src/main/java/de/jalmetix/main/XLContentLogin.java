/*
 * Login screen activity that either confirms a logout or makes sure the user is logged in, then
 * closes itself once nothing is left to do. On each resume it refreshes the logged-in icon and
 * runs initializeLoginUI. That method reads the "LOGOUT" intent extra to choose between the
 * logout-confirmation path and the login path. A Login helper built in initialize gets this
 * activity as its callback listener, and resume, pause and activity results are passed on to it. A
 * successful login result or a finished login dialog closes the activity, and a logout result runs
 * the same decision logic again.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Login;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.XLContentUtils;

public class XLContentLogin extends RMActivity implements IRequestCallbackListener {
    private static final String TAG = XLContentLogin.class.getName();

    private Login mLogin;

    private View mRootView;
    private ScarpedApp scarpedApp = ScarpedApp.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base activity's
        // creation code runs.
        forceNotOverLockScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.xlcontent_login);

        // The helper gets the whole content view, the saved state and this activity as its
        // listener, so login results come back through onLoginResult and the callbacks below;
        // mLogin stays null until initialize runs, yet onResume, onPause and onActivityResult all
        // use it.
        mLogin = new Login(this, findViewById(android.R.id.content), savedInstanceState, this);
        // Can be null if the layout has no view with this id; initializeLoginUI checks for that
        // before changing its visibility.
        mRootView = findViewById(R.id.rm_root_layout);
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
        // The UI is refreshed for every result, but only LOGIN_OKAY closes the screen, so a failed
        // login leaves the activity open for another try.
        updateUI();
        if (loginResult==LoginResult.LOGIN_OKAY)
            finish();
    }

    @Override
    public void onGroupActionResponse(GroupActionResponse response) {
    }

    @Override
    public void onRegistrationResult(RegistrationResult registrationResult) {
    }

    @Override
    public void onResetResult(ResetResult resetResult) {
        updateUI();
    }

    @Override
    public void onGroupsActionResponse(GroupsActionResponse response) {
    }

    @Override
    public void onLogoutResult(ActionResult logoutResult) {
        updateUI();
        // After a logout the screen decision runs again through the same branches used on resume,
        // so it reacts to the new logged-out state.
        initializeLoginUI();
    }

    @Override
    public void onLoggedInResult(LoggedInState response) {
        updateUI();
    }

    @Override
    public void onRetrieveSharesResponse(GetSharesResponse response) {
    }

    @Override
    public void onTrackRemovalResponse(ActionResult result) {
    }

    @Override
    public void onUpdateShareResponse(UpdateShareActionResponse response) {
    }

    @Override
    public void onShareTrackResponse(ShareActionResponse response) {
    }

    @Override
    public void onUIDActionResponse(UIDActionResponse response) {
    }

    @Override
    public void onSendPositionResponse(ActionResponse actionResponse) {
    }

    @Override
    public void onUpdatePositionsResponse(long positionAge) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLogin.onResume();

        // The login flow is decided again on every resume, not only at first start, so coming back
        // to this activity checks the logged-in state and the LOGOUT extra again.
        updateUI();
        initializeLoginUI();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mLogin.onPause();
    }

    @Override
    public void updateUI() {
        XLContentUtils.updateLoggedinIcon(MenuItemLoggedIn);

        super.updateUI();
    }

    @Override
    protected void adjustActionBar() {
        super.adjustActionBar();

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the activity has no action bar, so the subtitle is
        // set only when one exists.
        if (actionBar != null)
            actionBar.setSubtitle(CommonUtils.translateString("Community"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the Login helper before the base class handles it.
        mLogin.onActivityResult(requestCode,  resultCode,  data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDismiss(Object dialog, boolean cancel) {
        super.onDismiss(dialog, cancel);

        // Any dialog dismissal handled by the base class also closes this activity.
        finish();
    }

    protected void initializeLoginUI() {
        // The boolean "LOGOUT" extra, false when absent, selects the logout-confirmation branch;
        // otherwise the login branch runs.
        if (getIntent().getBooleanExtra("LOGOUT", false)) {
            if (XLContentUtils.loggedIn()) {
                // Every way out of this confirmation dialog (Yes, No, cancel or dismiss) calls
                // finish, so the activity does not stay open behind a closed dialog; only Yes
                // actually logs out.
                Builder builder = new Builder(this);
                builder.setMessage(CommonUtils.translateString("LogoutQ"));
                builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XLContentUtils.logout();

                        CommonUtils.showStyledToast(XLContentLogin.this, CommonUtils.translateString("SuccessfullyLoggedOut"), 1);
                        finish();
                    }
                });
                builder.setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                builder.show();
            } else {
                CommonUtils.showStyledToast(XLContentLogin.this, CommonUtils.translateString("NotLoggedIn"), 1);
                finish();
            }
        } else {
            // The root content is shown only to a logged-in user; INVISIBLE rather than GONE keeps
            // its layout space while the login dialog is up.
            if (mRootView!=null)
                mRootView.setVisibility(XLContentUtils.loggedIn() ? View.VISIBLE : View.INVISIBLE);

            if (!XLContentUtils.loggedIn()) {
                // The Runnable handed to the login dialog finishes this activity when it runs.
                performShowLoginDialog(false, null, new Runnable(){@Override public void run(){ finish(); } });
            }
        }
    }
}

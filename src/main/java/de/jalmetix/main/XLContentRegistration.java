/*
 * Account registration screen that checks the entered form on the device, sends a registration
 * request and shows the answer. initialize binds the form fields. onResume and onPause register
 * and unregister the activity with the shared ScarpedApp instance, so it listens for request
 * callbacks only between those two calls. registerAction checks the fields in a fixed order and
 * stops at the first failure, showing its message in the result text view. updateUI keeps the
 * Register button disabled while an account action is running, and onRegistrationResult is the
 * only listener callback here that changes the screen.
 */
package de.jalmetix.main;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

public class XLContentRegistration extends RMActivity implements IRequestCallbackListener {


    private static final int NUM_PAGES = 2;

    private PagerAdapter pagerAdapter;
    private ViewPager mPager;
    private BWRegisterAccountFragment1 mFrag1;
    private BWRegisterAccountFragment2 mFrag2;
    private boolean showPassword = false;
    private ScarpedApp scarpedApp = ScarpedApp.getInstance();

    private EditText mUsername;
    private EditText mPassword;
    private EditText mRepeatPassword;
    private EditText mEMailAddress;
    private EditText mFirstName;
    private EditText mLastName;
    private Button mBRegister;
    private View mShowPassword;
    private TextView mTextRegistrationResult;
    private View mGrpRegistrationSuccessful;
    private View mGrpRegistrationViews;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.xlcontent_register);

        mUsername = findViewById(R.id.username);
        mPassword = findViewById(R.id.password);
        mRepeatPassword = findViewById(R.id.repeat_password);
        mEMailAddress = findViewById(R.id.eMail);
        mFirstName = findViewById(R.id.firstName);
        mLastName = findViewById(R.id.lastName);
        mBRegister = findViewById(R.id.ButtonRegister);
        mShowPassword = findViewById(R.id.show_password);
        // A click toggles both password fields between masked and plain text.
        Utils.setOnClickListenerWithNullCheck(mShowPassword, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleShowPasswordButton();
            }
        } );
        mTextRegistrationResult = findViewById(R.id.TextRegistrationResult);
        mGrpRegistrationViews = findViewById(R.id.grpRegistrationViews);
        mGrpRegistrationSuccessful = findViewById(R.id.grpRegistrationSuccessful);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and removed on pause; the two calls must stay paired so the
        // listener is not left registered after the activity leaves the foreground.
        ScarpedApp.getInstance().registerRequestCallbackListener(this);

        // Sets the Register button's enabled state from whether an account action is still
        // running, for example when the user comes back to the screen during a request.
        updateUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScarpedApp.getInstance().unregisterRequestCallbackListener(this);
    }

    /**
     * Public with a single View parameter, the signature Android needs for a method named in a
     * layout onClick attribute.
     */
    public void registerAction(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so it does not cover the validation or result message; the
        // window token comes from the result text view on this screen.
        imm.hideSoftInputFromWindow(mTextRegistrationResult.getApplicationWindowToken(), 0);

        // Empty-field check over all six inputs that stops at the first empty one; a field missing
        // from the layout (null) is skipped rather than treated as empty.
        for (EditText field : new EditText[] { mUsername, mEMailAddress, mFirstName, mLastName, mPassword, mRepeatPassword }) {
            if (field != null && field.getText().toString().isEmpty()) {
                mTextRegistrationResult.setText(CommonUtils.translateString("registration_missing_parameter_message"));
                return;
            }
        }
        // String.matches needs the whole text to fit the platform e-mail pattern, so surrounding
        // spaces or a missing domain part make the check fail.
        if (!mEMailAddress.getText().toString().matches(Patterns.EMAIL_ADDRESS.pattern())) {
            mTextRegistrationResult.setText(CommonUtils.translateString("PleaseEnterValidMailAddress"));
            return;
        }

        // Compared exactly, so a difference in case or a trailing space counts as a mismatch.
        if (!mPassword.getText().toString().equals(mRepeatPassword.getText().toString())) {
            mTextRegistrationResult.setText(CommonUtils.translateString("repeatPasswordDoesNotMatch"));
            return;
        }

        String username = mUsername.getText().toString();
        String password = mPassword.getText().toString();
        // Password rule: at least 6 characters and not containing the username, ignoring case. For
        // username "anna", "Anna2024" is rejected because its lower-case form "anna2024" contains
        // "anna", and "abc12" is rejected for having only 5 characters.
        if (password.length() < 6 || password.toLowerCase().contains(username.toLowerCase())) {
            mTextRegistrationResult.setText(CommonUtils.translateString("registration_password_not_secure"));
            return;
        }

        // Replaces any earlier validation message before the request is sent.
        mTextRegistrationResult.setText(CommonUtils.translateString(""));
        // The answer comes later through onRegistrationResult; the values are read again from the
        // fields, not from the local variables above.
        XLContentUtils.register(mUsername.getText().toString(), mEMailAddress.getText().toString(), mPassword.getText().toString(), mFirstName.getText().toString(), mLastName.getText().toString());

        // Called right after sending, so the Register button reflects the account action now in
        // progress.
        updateUI();
    }

    @Override
    public void onRegistrationResult(RegistrationResult registrationResult) {
        // updateUI runs first and sets the button from the in-progress flag; the error branches
        // below then enable it directly so the user can correct the form and try again.
        updateUI();

        if (registrationResult==RegistrationResult.REGISTRATION_FAILURE) {
            mTextRegistrationResult.setText(CommonUtils.translateString("RegistrationFailed"));
            mBRegister.setEnabled(true);
        }
        else if (registrationResult==RegistrationResult.EMAIL_ALREADY_IN_USE) {
            // The e-mail conflict and the username conflict show the same message, so the user is
            // not told which of the two is already taken.
            mTextRegistrationResult.setText(CommonUtils.translateString("RegistrationUserOrMailNotAvailable"));
            mBRegister.setEnabled(true);
        }
        else if (registrationResult==RegistrationResult.USERNAME_ALREADY_IN_USE) {
            mTextRegistrationResult.setText(CommonUtils.translateString("RegistrationUserOrMailNotAvailable"));
            mBRegister.setEnabled(true);
        }
        else if (mGrpRegistrationSuccessful != null && mGrpRegistrationViews != null){
            mGrpRegistrationViews.setVisibility(View.GONE);
            mGrpRegistrationSuccessful.setVisibility(View.VISIBLE);
        }
        else {
            // Used when the layout lacks those groups: the translated success text serves as a
            // format string with the username filled in.
            mTextRegistrationResult.setText(String.format(CommonUtils.translateString("RegistrationSuccessful"), mUsername.getText().toString()));
        }
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
    }

    @Override
    public void onGroupActionResponse(GroupActionResponse response) {
    }

    @Override
    public void updateUI() {
        super.updateUI();

        // mBRegister is null until initialize binds the views, so the enabled state is only set
        // once the button exists.
        if (mBRegister!=null)
            mBRegister.setEnabled(!XLContentUtils.accountActionInProgress());
    }

    @Override
    public void onResetResult(ResetResult resetResult) {
    }

    @Override
    public void onGroupsActionResponse(GroupsActionResponse response) {
    }

    @Override
    public void onLogoutResult(ActionResult logoutResult) {
    }

    @Override
    public void onLoggedInResult(LoggedInState response) {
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

    public void toggleShowPasswordButton() {
        // One flag drives both password fields, so they always switch together.
        showPassword = !showPassword;
        // Cursor positions are saved before setInputType and restored after it, since changing an
        // EditText's input type can move its cursor.
        int startPassword = mPassword.getSelectionEnd();
        int startRepeatPassword = mRepeatPassword.getSelectionEnd();
        if (showPassword) {
            // VISIBLE_PASSWORD shows the characters as plain text, while
            // TYPE_TEXT_VARIATION_PASSWORD masks them.
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        mPassword.setSelection(startPassword);
        mRepeatPassword.setSelection(startRepeatPassword);
    }

    @Override
    public void onSendPositionResponse(ActionResponse actionResponse) {
    }

    @Override
    public void onUpdatePositionsResponse(long positionAge) {
    }

    public void actionLoginNow(View view) {
        // Opens the IntentActionCommunity quick link with a translated title, so an existing user
        // can log in instead of registering.
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCommunity, CommonUtils.translateString("loginTitle"));
    }
}

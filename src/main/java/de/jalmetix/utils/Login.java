/*
 * Connects a login panel inside a host activity's container view to the account backend in
 * XLContentUtils and to Facebook login. The constructor looks up the optional views, wires their
 * listeners, pre-fills credentials and registers a Facebook callback. User actions start requests;
 * results come back through the IRequestCallbackListener methods while the panel is registered
 * between onResume and onPause. Each handled result refreshes the panel through updateUI and is
 * then forwarded to the parent callback. The host must pass its activity results to
 * onActivityResult, or Facebook login never reaches onSuccess.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the login dialog which can be integrated to any Activity.
 */
public class Login implements IRequestCallbackListener
{
	
	private static final String TAG = Login.class.getName();
	
	/**
	 * Serves three purposes: the read permission requested from Facebook, the field name asked for
	 * in the Graph request, and the JSON key read from its answer.
	 */
	private static String emailPermission = "email";
	
	/**
	 * Host activity, used for the network check, toast inflation, starting Facebook login and
	 * refreshing the host UI after a login result.
	 */
	private final RMActivity mActivity;
	
	/**
	 * Parent listener that receives every login, logout, reset and logged-in result after this
	 * panel has handled it; it may be null, and each use checks for that.
	 */
	private final IRequestCallbackListener mCallback;
	
	/**
	 * This and the other view fields below are looked up in the constructor and stay null when the
	 * container is null or lacks the id, so most uses check for null first.
	 */
	private View mGroupLoggedInAs;
	
	private View mGroupUsername;
	
	private View mGroupPassword;


    private View mButtonRegister;

    private View mButtonForgotPassword;
	private View mButtonLogIn;

    private View mIconLoginViaFacebook;
    private TextView mText3DRMLogin;
    private TextView mTextFacebookLogin;
    private TextView mTextRegistrationHint;
    private View mProgressBarLogin;
	
	private View mGroupShowPassword;
    private View mIvShowPassword;
	
	private View mButtonLogOut;
	
	private View mButtonLogInViaFacebook;
	
	private CheckBox mShowPassword;
	
	private TextView mLoggedInUsername;
	
	private EditText mUsername;
	
	private EditText mPassword;
	
	private TextView mTextLoginResult;
	
	/**
	 * State of the eye-icon toggle; it is separate from the show-password checkbox, and both write
	 * the same password field.
	 */
	private boolean showPassword = false;

    private ScarpedApp scarpedApp = ScarpedApp.getInstance();

    /**
     * The Facebook SDK reports login results through this manager, which only receives them when
     * onActivityResult forwards the host's activity results.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * Set to true once a Facebook token login has been started and to false by a password login,
     * so onLoginResult can tell which kind of message to show.
     */
    private boolean facebookLogin = false;

    /**
     * True from actionLogin until onLoginResult arrives; updateUI shows the progress bar only
     * while it is set.
     */
    private boolean loginProcessRunning = false;
	
	/**
	 * With a null container, only the Facebook callback is registered and every view field stays
	 * null.
	 */
	public Login(RMActivity activity, View container, Bundle savedInstanceState, IRequestCallbackListener parentCallback)
	{
		this.mActivity = activity;
		this.mCallback = parentCallback;

		// Register callback for facebook result
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            // The backend login does not start with the token alone; a Graph "me" request must
            // first return a non-empty email address.
            @Override
            public void onSuccess(final LoginResult loginResult)
            {

                scarpedApp.TrackEvent("Login", "LoginViaFacebookSuccess", null);

                // Captured as final so the asynchronous Graph callback below can still use it
                // after onSuccess has returned.
                final String token = loginResult.getAccessToken().getToken();

                // Get the e-mail address, which is also returned
                final GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback()
                {
                    public void onCompleted(JSONObject object, GraphResponse response)
                    {
                        // Marked on a Graph error or when the email key cannot be read; both cases
                        // end in the CouldNotGetFacebookEMail message.
                        boolean error = false;

                        if (response.getError() != null)
                        {
                            error = true;
                        }

                        if (!error)
                        {
                            String email = null;
                            try
                            {
                                email = object.getString(emailPermission);
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();

                                error = true;
                            }

                            // Three outcomes: a non-empty email starts the token login; an empty
                            // email with no error reports an unconfirmed address; an error falls
                            // through to the message below.
                            if (email != null && !email.isEmpty())
                            {
                                // The flag is set right after the login starts, and onLoginResult
                                // then reports failures with the Facebook message.
                                XLContentUtils.loginViaFacebook(token);
                                facebookLogin = true;
                            }
                            else if (!error)
                            {
                                if (mTextLoginResult != null)
                                {
                                    mTextLoginResult.setText(CommonUtils.translateString("UnconfirmedFacebookEMail"));
                                }
                                showErrorToast(CommonUtils.translateString("UnconfirmedFacebookEMail"));
                            }
                        }

                        if (error)
                        {
                            if (mTextLoginResult != null)
                            {
                                mTextLoginResult.setText(CommonUtils.translateString("CouldNotGetFacebookEMail"));
                            }
                            showErrorToast(CommonUtils.translateString("CouldNotGetFacebookEMail"));
                        }

                    }
                }
                );
                // Restricts the Graph response to the email field alone.
                Bundle parameters = new Bundle();
                parameters.putString("fields", emailPermission);
                request.setParameters(parameters);
                // Runs in the background; onCompleted above fires later with the response.
                request.executeAsync();
            }

            // A canceled Facebook dialog is only tracked, and the panel shows nothing.
            @Override
            public void onCancel()
            {

                scarpedApp.TrackEvent("Login", "LoginViaFacebookCanceled", null);

            }

            // The raw exception text is shown in the result label, and no toast is shown.
            @Override
            public void onError(FacebookException e)
            {
                scarpedApp.TrackEvent("Login", "LoginViaFacebookError=" + e.toString(), null);

                if (mTextLoginResult != null)
                {
                    mTextLoginResult.setText(String.valueOf(e.toString()));
                }

            }
        });

        if (container != null)
		{
			
			mGroupLoggedInAs = container.findViewById(R.id.GroupLoggedInAs);
			
			mGroupUsername = container.findViewById(R.id.GroupUsername);
			
			mGroupPassword = container.findViewById(R.id.GroupPassword);
			
			mGroupShowPassword = container.findViewById(R.id.show_password_group);

            mIvShowPassword = container.findViewById(R.id.ivShowPassword);

			mButtonLogIn = container.findViewById(R.id.ButtonLogIn);
			
			mButtonLogOut = container.findViewById(R.id.ButtonLogOut);
			
			mButtonRegister = container.findViewById(R.id.ButtonRegister);

            mButtonForgotPassword = container.findViewById(R.id.ButtonForgotPassword);

            mButtonLogInViaFacebook = container.findViewById(R.id.ButtonLoginViaFacebook);

            mIconLoginViaFacebook = container.findViewById(R.id.IconLoginViaFacebook);
            mText3DRMLogin = (TextView) container.findViewById(R.id.RM3DLoginText);
            mTextFacebookLogin = (TextView) container.findViewById(R.id.FacebookLoginText);
            mTextRegistrationHint = (TextView) container.findViewById(R.id.tv_registration_hint);

            mProgressBarLogin = container.findViewById(R.id.progressBarLogin);

		}

        // Adapt the height of the Facebook button to the 3D Reality Maps button
        if(mButtonLogIn != null && mButtonLogInViaFacebook != null)
        {
            // The global layout listener fires on every layout pass. The done flag copies the
            // height once, on the first pass where the login button has a height above 0, since
            // before layout its height is still 0.
            mButtonLogIn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {

                private boolean done = false;

                @Override
                public void onGlobalLayout()
                {
                    if(!done)
                    {
                        final int height = mButtonLogIn.getHeight();
                        if(height > 0)
                        {
                            done = true;

                            // Posted to the UI handler, so the layout parameters change after the
                            // current layout callback has returned and not during it.
                            CommonUtils.uiHandler().post(new Runnable()
                            {
                                public void run()
                                {
                                    // This requires the Facebook button's parent to be a
                                    // LinearLayout; any other parent makes this cast throw.
                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mButtonLogInViaFacebook.getLayoutParams();
                                    lp.height = height;
                                    mButtonLogInViaFacebook.setLayoutParams(lp);
                                }
                            });
                        }
                    }
                }
            });
        }
		
		if (mButtonLogIn != null)
		{
			mButtonLogIn.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					actionLogin(v);
				}
				
			});
		}

        if(mButtonLogInViaFacebook != null)
        {
            mButtonLogInViaFacebook.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    actionLoginViaFacebook(v);
                }

            });
        }

		// This second Facebook view is not stored in a field, so updateUI never changes its
		// visibility or enabled state.
		View buttonLogInViaFacebook = container != null ? container.findViewById(R.id.ButtonLoginViaFacebookReal) : null;
        if(buttonLogInViaFacebook != null)
        {
        	buttonLogInViaFacebook.setOnClickListener(new View.OnClickListener()
        	{
        		
				@Override
				public void onClick(View v)
				{
					actionLoginViaFacebook(v);
				}
				
			});
        }
		
		if (mButtonForgotPassword != null)
		{
			mButtonForgotPassword.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					actionForgotPassword(v);
				}
			});
		}
		
		if (mButtonLogOut != null)
		{
			mButtonLogOut.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					actionLogout(v);
				}
				
			});
		}
		
		if (mButtonRegister != null)
		{
			mButtonRegister.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					actionRegister(v);
				}
				
			});
		}

        if (container != null)
		{
			mShowPassword = (CheckBox) container.findViewById(R.id.show_password);
		}
		if (mShowPassword != null)
		{
			mShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					onShowPasswordCheckBoxClicked(buttonView);
				}
				
			});
		}

        if (container != null)
		{
			mLoggedInUsername = (TextView) container.findViewById(R.id.loggedInUsername);
			
			mUsername = (EditText) container.findViewById(R.id.username);
			
			mPassword = (EditText) container.findViewById(R.id.password);
		}
		if (mUsername != null)
		{
			// With STORE_CREDENTIALS, both the stored username and the stored password are filled
			// in; otherwise only the last logged-in username is, and the password stays empty.
			if (Config.STORE_CREDENTIALS)
			{
				mUsername.setText(PreferenceKeys.get(PreferenceKeys.LoginUsername));
			}
			else
			{
				String lastLoggedInUser = PreferenceKeys.get(PreferenceKeys.LastLoggedInUser);
				mUsername.setText(lastLoggedInUser);
			}
		}
		if (mPassword != null)
		{
			if (Config.STORE_CREDENTIALS)
			{
				mPassword.setText(XLContentUtils.retrievePassword());
			}
			// The keyboard's send action starts a login. Returning false leaves the event
			// unconsumed, so the default editor handling still runs.
			mPassword.setOnEditorActionListener(new EditText.OnEditorActionListener()
			{

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
				{
					if (actionId == EditorInfo.IME_ACTION_SEND)
					{
						actionLogin(v);
					}
					return false;
				}
				
			});
		}
		if (container != null)
		{
			mTextLoginResult = (TextView) container.findViewById(R.id.TextLoginResult);
		}

        // The eye-icon toggle is wired through a helper that skips the call when the icon view is
        // absent.
        Utils.setOnClickListenerWithNullCheck(mIvShowPassword, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleShowPasswordButton();
            }
        });
	}

    /**
     * Clears the running flag and refreshes this panel and the host before any message is set.
     * Facebook logins only report failure, with one generic message. Password logins map each
     * failure kind to its own text, and any other result, including success, clears the label.
     */
    @Override
    public void onLoginResult(de.jalmetix.scarpedAPI.LoginResult loginResult)
    {

        loginProcessRunning = false;
        updateUI();

        if(mActivity != null)
        {
            mActivity.updateUI();
        }

        if (facebookLogin)
        {
            if(loginResult != de.jalmetix.scarpedAPI.LoginResult.LOGIN_OKAY)
            {
                onFacebookLoginFailed();
            }
        }
        else if (mTextLoginResult != null)
        {
            if (loginResult == de.jalmetix.scarpedAPI.LoginResult.LOGIN_FAILURE)
            {
                mTextLoginResult.setText(CommonUtils.translateString("LogInFailed"));
            }
            else if (loginResult == de.jalmetix.scarpedAPI.LoginResult.WRONG_USERNAME_PASSWORD_COMBINATION)
            {
                mTextLoginResult.setText(CommonUtils.translateString("LogInFailedWrongUsernamePW"));
            }
            else if (loginResult == de.jalmetix.scarpedAPI.LoginResult.NOT_ACTIVATED_OR_BLOCKED)
            {
                mTextLoginResult.setText(CommonUtils.translateString("LogInFailedBlockedOrNotActivated"));
            }
            else
            {
                mTextLoginResult.setText("");
            }
        }

        // A success toast follows on either login path; showToast picks its layout from the
        // current logged-in state, not from this result.
        if (loginResult == de.jalmetix.scarpedAPI.LoginResult.LOGIN_OKAY)
        {
            showToast();

        }

        if(mCallback != null)
        {
            mCallback.onLoginResult(loginResult);
        }
    }

	/**
	 * The panel has already refreshed once in actionLogout; this second refresh reflects the state
	 * after the backend answer.
	 */
	@Override
	public void onLogoutResult(ActionResult actionResult)
	{
		updateUI();
		
		if(mCallback != null)
		{
			mCallback.onLogoutResult(actionResult);
		}
	}

    /**
     * Sets a message for each reset outcome and clears the label for any other, then forwards the
     * result to the parent.
     */
    @Override
    public void onResetResult(ResetResult resetResult)
    {

        updateUI();

        if (mTextLoginResult != null)
        {
            if (resetResult == ResetResult.RESET_FAILURE)
            {
                mTextLoginResult.setText(CommonUtils.translateString("PasswordResetFailure"));
            }
            else if (resetResult == ResetResult.USERNAME_OR_EMAIL_DONT_EXIST)
            {

                // String.format fills the translated pattern with whatever the username field
                // currently holds, which may be a username or an email address.
                String message = String.format(CommonUtils.translateString("UserDoesNotExist"), mUsername.getText().toString());
                mTextLoginResult.setText(message);
            }
            else if (resetResult == ResetResult.RESET_OKAY)
            {
                mTextLoginResult.setText(CommonUtils.translateString("PasswordResetSuccess"));

            }
            else
            {
                mTextLoginResult.setText("");
            }
        }

        if (mCallback != null)
        {
            mCallback.onResetResult(resetResult);
        }
    }

	/**
	 * updateUI itself notifies the parent with LoggedIn when logged in, so while logged in the
	 * parent receives that state once from there and again from the forward below.
	 */
	@Override
	public void onLoggedInResult(LoggedInState loggedInState)
	{
		updateUI();
		
		if(mCallback != null)
		{
			mCallback.onLoggedInResult(loggedInState);
		}
	}
	
	// --- Public interface ------------------------------------------------------------------------------------------------------------------------------------------------

    public void onResume()
    {
        // Registers for request results until onPause unregisters. A login may have finished while
        // unregistered, so the running flag is cleared when no account action is in progress, and
        // the progress bar does not stay visible.
        ScarpedApp.getInstance().registerRequestCallbackListener(this);
        if (!XLContentUtils.accountActionInProgress())
        {
            loginProcessRunning = false;
        }
        updateUI();
    }

    public void onPause()
    {
        // After this call the panel no longer listens for request results, so it must be paired
        // with onResume.
        ScarpedApp.getInstance().unregisterRequestCallbackListener(this);
    }

	/**
	 * Update the UI, e.g. whether the user is logged in or not.
	 */
	public void updateUI()
	{
		// Splits on the backend's logged-in state. Logged in hides all input and login controls
		// and shows the username and logout button. Logged out does the reverse, with the Facebook
		// button shown only when Config.ENABLED_FACEBOOK is set.
		boolean isLoggedIn = XLContentUtils.loggedIn();
		
		if(isLoggedIn)
		{
			// Show "Logged in as x."
			
			if (mGroupLoggedInAs != null)
			{
				mGroupLoggedInAs.setVisibility(View.VISIBLE);
			}
			
			if (mLoggedInUsername != null)
			{
				String loggedInUsername = XLContentUtils.getLoggedInUsername();
				mLoggedInUsername.setText(loggedInUsername);
			}
			
			if (mGroupUsername != null)
			{
				mGroupUsername.setVisibility(View.GONE);
			}
			
			if (mGroupPassword != null)
			{
				mGroupPassword.setVisibility(View.GONE);
			}
			
			if (mGroupShowPassword != null)
			{
				mGroupShowPassword.setVisibility(View.GONE);
			}

			if(mButtonLogIn != null)
			{
				mButtonLogIn.setVisibility(View.GONE);
			}
		
			if(mButtonLogOut != null)
			{
				mButtonLogOut.setVisibility(View.VISIBLE);
			}

            if(mButtonLogInViaFacebook != null)
            {
                mButtonLogInViaFacebook.setVisibility(View.GONE);
            }

			if(mButtonRegister != null)
			{
				mButtonRegister.setVisibility(View.GONE);
			}
			
			if (mButtonForgotPassword != null)
			{
				mButtonForgotPassword.setVisibility(View.GONE);
			}

            if(mText3DRMLogin != null)
            {
                mText3DRMLogin.setVisibility(View.GONE);
            }
		
			if(mTextFacebookLogin != null)
			{
				mTextFacebookLogin.setVisibility(View.GONE);
			}
            if(mTextRegistrationHint != null)
            {
                mTextRegistrationHint.setVisibility(View.GONE);
            }


            // Update texts

            if(mText3DRMLogin != null)
            {
                mText3DRMLogin.setText(CommonUtils.translateString("LogOut"));
            }

			if(mTextLoginResult != null)
			{
				mTextLoginResult.setText("");
			}
			
			// Notify
			
			if(mCallback != null)
			{
				// Runs on every refresh while logged in, so the parent hears LoggedIn each time
				// this method is called.
				mCallback.onLoggedInResult(LoggedInState.LoggedIn);
			}
		}
		else
		{			
			// Show username and password
			
			if (mGroupLoggedInAs != null)
			{
				mGroupLoggedInAs.setVisibility(View.GONE);
			}
			
			if (mLoggedInUsername != null)
			{
				mLoggedInUsername.setText(CommonUtils.translateString("NotLoggedIn"));
			}
			
			if (mGroupUsername != null)
			{
				mGroupUsername.setVisibility(View.VISIBLE);
			}
			
			if (mGroupPassword != null)
			{
				mGroupPassword.setVisibility(View.VISIBLE);
			}
			
			if (mGroupShowPassword != null)
			{
				mGroupShowPassword.setVisibility(View.VISIBLE);
			}
			
			// Show log in and log out buttons as needed

			if(mButtonLogIn != null)
			{
				mButtonLogIn.setVisibility(View.VISIBLE);
			}

			if(mButtonLogOut != null)
			{
				mButtonLogOut.setVisibility(View.GONE);
			}

            if(mButtonLogInViaFacebook != null)
            {
                // The Facebook button follows the config flag, while the Facebook label below
                // stays hidden in both branches.
                mButtonLogInViaFacebook.setVisibility(Config.ENABLED_FACEBOOK ? View.VISIBLE : View.GONE);
            }

            if(mButtonRegister != null)
            {
                mButtonRegister.setVisibility(View.VISIBLE);
            }

            if (mButtonForgotPassword != null)
            {
                mButtonForgotPassword.setVisibility(View.VISIBLE);
            }

            if(mText3DRMLogin != null)
            {
                mText3DRMLogin.setVisibility(View.VISIBLE);

            }
		
			if(mTextFacebookLogin != null)
			{
				boolean fbStatus = Config.ENABLED_FACEBOOK;

				mTextFacebookLogin.setVisibility(View.GONE);
			}

            if(mTextRegistrationHint != null)
            {
                mTextRegistrationHint.setVisibility(View.VISIBLE);
            }

            if(mText3DRMLogin != null)
            {
                mText3DRMLogin.setText(CommonUtils.translateString("LoginVia3DRM"));
            }
		}
		
		// Toggle interaction state of the UI elements

		boolean loginInProgress = XLContentUtils.accountActionInProgress();
		
		// The buttons are disabled while any account action runs, which blocks double submits even
		// when the progress bar is hidden.
		boolean enabled = !loginInProgress;
		
		if (mButtonLogIn != null)
		{
			mButtonLogIn.setEnabled(enabled);
		}
		
		if (mButtonLogOut != null)
		{
			mButtonLogOut.setEnabled(enabled);
		}

        if(mButtonLogInViaFacebook != null)
        {
            mButtonLogInViaFacebook.setEnabled(enabled);
        }

		if(mButtonRegister != null)
		{
			mButtonRegister.setEnabled(enabled);
		}

        // The bar follows loginProcessRunning and not the backend's in-progress state, so it
        // appears only for logins started by actionLogin.
        Utils.setVisibilityWithNullCheck(mProgressBarLogin, loginProcessRunning ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Log into the XLContent service.
	 */
	public void actionLogin(View view)
	{
		// Without a network connection no request is sent and the flags stay unchanged, but the
		// keyboard is still hidden below.
		scarpedApp.TrackEvent("Login", "LoginClicked", null);
		
		boolean networkOk = mActivity.checkInternetConnection(true);
		
		if(networkOk)
		{

            loginProcessRunning = true;

			// The request is started before facebookLogin is cleared and before the panel is
			// refreshed; the result arrives later through onLoginResult.
			XLContentUtils.login(mUsername.getText().toString(), mPassword.getText().toString());

            facebookLogin = false;
			
			updateUI();
		}

        // Hide keyboard
        InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the login button's window token, so the login button must exist even when the call
        // comes from the password field's send action.
        imm.hideSoftInputFromWindow(mButtonLogIn.getApplicationWindowToken(), 0);

	}

	/**
     * Execute a "forgot password" command.
     */
    public void actionForgotPassword(View view)
    {
        // Sends whatever is in the username field, which may be a username or an email address;
        // the outcome arrives in onResetResult.
        scarpedApp.TrackEvent("Login", "ForgotPasswordClicked", null);

        XLContentUtils.resetPasswordWithUsernameOrMailAddress(mUsername.getText().toString());
    }
	
    private void showToast()
    {
    	// Called only after a successful login result, so it normally inflates the logged-in
    	// layout; the logged-out layout shows only if the state has already changed again.
    	boolean isLoggedIn = XLContentUtils.loggedIn();
    	
    	RMLayoutInflater inflater = RMLayoutInflater.from(mActivity);
        View layout = null;
        
    	if(isLoggedIn)
    	{
    		layout = inflater.inflate(R.layout.toast_logged_in, null);
    	}
    	else
    	{
    		layout = inflater.inflate(R.layout.toast_logged_out, null);
    	}
    	
        // A toast with a custom view, centered on screen with no offset.
        Toast toast = new Toast(mActivity);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();


    }

    private void showErrorToast(String message)
    {
        CommonUtils.presentMessage(message, true);
    }
	
	public void actionLogout(View view)
	{
		// Refreshes at once, before the backend answers, and refreshes again in onLogoutResult.
		scarpedApp.TrackEvent("Login", "LogoutClicked", null);
		
		XLContentUtils.logout();
		
		updateUI();
	}
	
	public void actionRegister(View view)
	{
		scarpedApp.TrackEvent("Login", "RegisterClicked", null);
		
        // Registration happens in a separate screen started through QuickLinkFactory, with the
        // translated "Register" title.
        QuickLinkFactory.startActivity(mActivity, QuickLinkFactory.IntentActionXLContentRegistration, CommonUtils.translateString("Register"), "", null);
	}
	
	/**
	 * Show or hide the password (permanently).
	 * @param view The view which calls this method.
	 */
	public void onShowPasswordCheckBoxClicked(View view)
	{
		// The tracked value is 1 when checked and 0 when not. setInputType replaces the whole
		// input type, so each branch sets both the text class and the password variation.
		scarpedApp.TrackEvent("Login", "ShowPasswordClicked", Long.valueOf(mShowPassword.isChecked() ? 1 : 0));
		
		if(mShowPassword.isChecked())
		{
			mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		else
		{
			mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
	
	/**
	 * Toggle showing or hiding the password, keeping the cursor position.
	 */
	public void toggleShowPasswordButton()
	{
		// For example, a first tap sets showPassword to true, tracks 1 and shows plain text; a
		// second tap hides it again and tracks 0.
		showPassword = !showPassword;
		
		scarpedApp.TrackEvent("Login", "ShowPasswordClicked", Long.valueOf(showPassword ? 1 : 0));
		
		// The cursor end is saved before the input type changes and restored afterwards, so the
		// cursor stays where it was.
		int end = mPassword.getSelectionEnd();
		
		if(showPassword)
		{
			mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		else
		{
			mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		
		mPassword.setSelection(end);
	}

    /**
     * Log in via Facebook
     */
    public void actionLoginViaFacebook(View view)
    {
        scarpedApp.TrackEvent("Login", "LoginViaFacebookClicked", null);

        // Only the email read permission is requested. The result comes back through the host's
        // onActivityResult into callbackManager, which then calls onSuccess, onCancel or onError
        // in the constructor.
        LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList(emailPermission));
    }

    private void onFacebookLoginFailed()
    {
        // Shown only for Facebook logins whose backend result is anything other than LOGIN_OKAY.
        if(mTextLoginResult != null)
        {
            mTextLoginResult.setText(CommonUtils.translateString("FacebookLoginFailed"));
        }
    }
	
	/**
	 * You have to delegate this activity result directly from your Activity or Fragment.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        // Without this forwarding the Facebook SDK never completes, and none of the Facebook
        // callbacks registered in the constructor run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * This and the following callbacks belong to the listener interface; the panel ignores them,
     * so these results reach neither the panel nor the parent.
     */
    @Override
    public void onRegistrationResult(RegistrationResult registrationResult)
    {

    }

    @Override
    public void onChangeProfileDataResult(ChangeDataResult changeDataResult)
    {

    }
	
	@Override
	public void onUIDActionResponse(UIDActionResponse response)
	{
		
	}

	@Override
	public void onShareTrackResponse(ShareActionResponse response)
	{
		
	}

	@Override
	public void onRetrieveSharesResponse(GetSharesResponse response)
	{
		
	}

	@Override
	public void onGroupActionResponse(GroupActionResponse response)
	{
		
	}

	@Override
	public void onGroupsActionResponse(GroupsActionResponse response)
	{
		
	}

	@Override
	public void onUpdateShareResponse(
			UpdateShareActionResponse updateShareResponse)
	{
		
	}

	@Override
	public void onSendPositionResponse(ActionResponse response)
	{
		
	}

	/**
	 * Ignored like the other non-account results; the timestamp is not used.
	 */
	@Override
	public void onUpdatePositionsResponse(long timestamp)
	{
		
	}

	@Override
	public void onTrackRemovalResponse(ActionResult result)
	{
		
	}

}

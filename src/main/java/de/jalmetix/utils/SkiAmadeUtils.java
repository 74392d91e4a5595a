/*
 * Keeps the app's weather lookups and the signed-in user's account state in static fields and
 * routes account actions through the server requests object. start() registers a weather callback,
 * creates the login callback and asks the server whether a session exists; the answer in
 * onLoggedInResult either adopts the session, makes one automatic login from stored credentials,
 * or reports an unknown state. The public register, login and reset methods check connectivity and
 * input, then call SkiAmadeLoginServerRequestUpdates, which lets only one account request run at a
 * time. onLoggedIn copies the user data from the server requests object and, when asked, persists
 * it to preferences, while onLoggedOut wipes both copies. logout and loggedInAsync use the login
 * callback without creating it, so start() must have run first.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMSkiAmadeLogin;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.ConfigurationAPI;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ServerCommunicationAPI;
import de.jalmetix.scarpedAPI.SkiAmadeServerRequests;
import de.jalmetix.scarpedAPI.SkiAmadeServerRequestsCallback;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.XLContentRequestCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkiAmadeUtils extends XLContentRequestCallback
{
	private final static String TAG = SkiAmadeUtils.class.getName();

	/**
	 * Resolved when the class loads; the preferences and every API handle below come from it, so
	 * the application instance must already exist when this class is first used.
	 */
	private static ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);

	public static final DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
	public static final ServerCommunicationAPI serverCommunicationAPI = scarpedApp.getScarpedApp().getServerCommunicationAPI();
	public static final ConfigurationAPI configurationAPI = scarpedApp.getScarpedApp().getConfigurationAPI();
	/**
	 * Must stay below dynamicRegionsAPI, because static fields initialize in declaration order and
	 * this call passes that handle in.
	 */
	public final static SkiAmadeServerRequests skiAmadeServerRequests = scarpedApp.getScarpedApp().getServerCommunicationAPI()
			.getSkiAmadeServerRequests(dynamicRegionsAPI);
	
	/**
	 * Created by start(); null means start() has not run yet, which register, login and the
	 * password reset check before using the login callback.
	 */
	public static SkiAmadeWeatherServerRequestUpdates skiAmadeWeatherServerRequestUpdates = null;
	public static SkiAmadeLoginServerRequestUpdates skiAmadeLoginServerRequestsUpdates = null;
	
	/**
	 * Prints day and month with two digits and the year with four, separated by dots; the second
	 * format adds hours in 24-hour form and minutes.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

	// infos about the logged in user
	private static String loggedInToken = null;
	/**
	 * The preference default serves as the marker for "no user"; checkPreferenceKeys and startMLT
	 * compare against it.
	 */
	private static long loggedInUID = PreferenceKeys.LastLoggedInUID.defaultValue;
	private static String loggedInUsername = null;
	private static String loggedInAddress = null;
	private static String loggedInFirstName = null;
	private static String loggedInLastName = null;
	private static String loggedInProfilePictureURL = null;

	private static final Date lastLoggedInCheck = new Date(0);
	/**
	 * Set by tryAutomaticLogin and cleared only by onLoggedIn, so a NotLoggedIn answer leads to at
	 * most one automatic login until some login succeeds.
	 */
	private static boolean automaticLoginTried = false;
	/**
	 * While true, onLoginResult shows no failure message. It starts true and is cleared after
	 * every login result, or at once when no credentials are stored.
	 */
	private static boolean tryingAutomaticLogin = true;
	/**
	 * Activity that started the last login or registration; its progress bars are toggled from the
	 * callbacks, and it is finished and released after a successful login.
	 */
	private static Activity loginActivity = null;
	/**
	 * Decides whether onLoggedIn writes the session and credentials to preferences.
	 */
	private static boolean stayLoggedIn = false;

	/**
	 * Can be called repeatedly: each callback is created at most once, so the weather callback is
	 * never registered twice. The closing loggedInAsync asks the server for the current session;
	 * its answer arrives in onLoggedInResult.
	 */
	public static void start()
	{
		if (skiAmadeWeatherServerRequestUpdates == null)
		{
			skiAmadeWeatherServerRequestUpdates = new SkiAmadeWeatherServerRequestUpdates();
			skiAmadeServerRequests.registerSkiAmadeServerRequestsCallback(skiAmadeWeatherServerRequestUpdates);
		}
		if (skiAmadeLoginServerRequestsUpdates == null) {
			skiAmadeLoginServerRequestsUpdates = new SkiAmadeLoginServerRequestUpdates();
		}
		loggedInAsync();
	}

	/**
	 * Reached through the handler in SkiAmadeWeatherServerRequestUpdates, so it runs on the main
	 * thread.
	 */
	private static void onWeatherUpdatedForRegion(long regionId)
	{
		ScarpedApp.getInstance().onWeatherUpdatedForRegion(regionId);
	}

	public static SkiAmadeServerRequests.SkiAmadeCurrentWeatherData getWeatherData(long region)
	{
		return skiAmadeServerRequests.getCurrentWeatherData(region);
	}
	
	public static boolean isValidWeatherData(SkiAmadeServerRequests.SkiAmadeCurrentWeatherData weatherData)
	{
		if (weatherData == null)
			return false;
		// Date.getYear returns the year minus 1900, so a Date built from 0 milliseconds gives 70
		// and is rejected; only years from 99 upward count as valid data.
		if (weatherData.getDate().getYear() >= 99)
			return true;
		else
			return false;
	}

	public static String getWeatherIconPathForWeatherCode(int weatherCode)
	{
		// Negative codes fall back to icon 0: -3 gives ".../weather/icon_0.png", while 12 gives
		// ".../weather/icon_12.png".
		if (weatherCode < 0)
			weatherCode = 0;
		return Utils.imagesDir + "weather/icon_" + weatherCode + ".png";
	}

	public static String getFormatedDate(Date date)
	{
		return dateFormat.format(date);
	}

	public static String getFormatedDateTime(Date date) {
		return dateTimeFormat.format(date);
	}
	
	public static String getFormatedTemperature(float temperature)
	{
		// The int cast truncates toward zero: 3.9 becomes "3°" and -2.7 becomes "-2°".
		return String.valueOf((int) temperature) + "\u00B0";
	}

	public static String getFormatedSnowHeight(float snowHeight)
	{
		// Truncates like the temperature: 15.8 becomes "15cm".
		return String.valueOf((int) snowHeight) + "cm";
	}

	public static void tryAutomaticLogin()
	{
		automaticLoginTried = true;
		tryingAutomaticLogin = true;
		String username = PreferenceKeys.get(PreferenceKeys.LoginUsername);
		String password = retrievePassword();
		// Only the in-memory user data is cleared, so the app does not look logged in while the
		// request is pending; the preferences just read stay in place.
		clearLoginData();
		if (username != null && password != null) {
			// Forced on so that a successful automatic login writes the session back to
			// preferences. This needs start() to have created the login callback, and if an
			// account request is already running the login is dropped while tryingAutomaticLogin
			// stays true until the next login result.
			stayLoggedIn = true;
			skiAmadeLoginServerRequestsUpdates.login(username, password);
		} else {
			// no login is sent, so no result will reset the flag
			tryingAutomaticLogin = false;
		}
	}

	public static void register(Activity loginActivity, String username, String password, String repeatedPassword, String firstName, String lastName) {
		// The checks run in order and the first one that fails shows its single message:
		// connectivity, then missing fields, e-mail format, password match and password strength.
		if (!scarpedApp.isConnectionEstablished(false)) {
			CommonUtils.presentMessage(CommonUtils.translateString("cant_perform_action_while_offline"));
			return;
		}
		if (skiAmadeLoginServerRequestsUpdates == null) {
			start();
		}
		// Stored even when validation fails below, so later callbacks target this activity.
		SkiAmadeUtils.loginActivity = loginActivity;
		if (username == null || username.isEmpty() || password == null || password.isEmpty() ||
				repeatedPassword == null || repeatedPassword.isEmpty() || firstName == null || firstName.isEmpty() ||
				lastName == null || lastName.isEmpty()) {
			CommonUtils.presentMessage(CommonUtils.translateString("registration_missing_parameter_message"));
		}
		else if (username == null || username.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
			CommonUtils.presentMessage(CommonUtils.translateString("registration_invalid_email_message"));
		}
		else if (!password.equals(repeatedPassword)) {
			CommonUtils.presentMessage(CommonUtils.translateString("registration_password_mismatch_message"));
		}
		else if (!isValidPassword(password)) {
			CommonUtils.presentMessage(CommonUtils.translateString("registration_password_not_secure"));
		}
		else {
			// The progress bar is shown on the main thread and hidden again in
			// onRegistrationResult.
			CommonUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (SkiAmadeUtils.loginActivity instanceof RMSkiAmadeLogin) {
						((RMSkiAmadeLogin)SkiAmadeUtils.loginActivity).showProgressBarRegister(true);
					}
				}
			});
			// The username is passed twice, once as user and once as mail.
			skiAmadeLoginServerRequestsUpdates.register(username, password, username, firstName, lastName);
		}
	}

	public static void login(Activity loginActivity, String username, String password, boolean stayLoggedIn)
	{
		// No input is checked here; the server's LoginResult decides, and onLoginResult shows any
		// error.
		if (!scarpedApp.isConnectionEstablished(false)) {
			CommonUtils.presentMessage(CommonUtils.translateString("cant_perform_action_while_offline"));
			return;
		}
		if (skiAmadeLoginServerRequestsUpdates == null) {
			start();
		}
		SkiAmadeUtils.loginActivity = loginActivity;
		// Recorded before the request so that onLoggedIn later knows whether to persist the
		// session.
		SkiAmadeUtils.stayLoggedIn = stayLoggedIn;
		skiAmadeLoginServerRequestsUpdates.login(username, password);
	}

	public static void loggedInAsync()
	{
		// When offline nothing is sent and the in-memory login state stays as it is.
		if (scarpedApp.isConnectionEstablished(false)) {
			skiAmadeLoginServerRequestsUpdates.loggedInAsync();
		}
	}
	
	public static void logout()
	{
		// Needs start() to have run, because the login callback is used without a null check;
		// multi live tracking stops inside the callback's logout.
		skiAmadeLoginServerRequestsUpdates.logout();
	}

	public static void resetPasswordWithUsernameOrMailAddress(String usernameOrMailAddress)
	{
		if (!scarpedApp.isConnectionEstablished(false)) {
			CommonUtils.presentMessage(CommonUtils.translateString("cant_perform_action_while_offline"), true);
			return;
		}
		if (skiAmadeLoginServerRequestsUpdates == null) {
			start();
		}
		// An empty input gets its own message; anything else must match the e-mail pattern before
		// the request is sent, so a plain username is rejected here.
		if (usernameOrMailAddress == null || usernameOrMailAddress.isEmpty())
		{
			CommonUtils.presentMessage(CommonUtils.translateString("PasswordResetNoUsername"));
		}
		else if (usernameOrMailAddress == null || usernameOrMailAddress.isEmpty() ||
				!Patterns.EMAIL_ADDRESS.matcher(usernameOrMailAddress).matches())
		{
			CommonUtils.presentMessage(CommonUtils.translateString("registration_invalid_email_message"));
		}
		else
		{
			skiAmadeLoginServerRequestsUpdates.resetPasswordWithUsernameOrMailAddress(usernameOrMailAddress);
		}
	}
	
	/**
	 * check if we have data from previous logins
	 */
	private static void checkPreferenceKeys() {
		// Only non-empty stored values, and a UID different from the default, overwrite the
		// in-memory fields; missing values leave the current ones alone, so this method never
		// clears anything.
		String loggedInToken = PreferenceKeys.get(PreferenceKeys.LoginToken);
		long loggedInUID = PreferenceKeys.get(PreferenceKeys.LastLoggedInUID);
		String loggedInUsername = PreferenceKeys.get(PreferenceKeys.LoginUsername);
		String loggedInFirstName = PreferenceKeys.get(PreferenceKeys.LoginFirstName);
		String loggedInLastName = PreferenceKeys.get(PreferenceKeys.LoginLastName);
		String loggedInAddress = PreferenceKeys.get(PreferenceKeys.LoginAddress);
		String loggedInProfilePictureURL = PreferenceKeys.get(PreferenceKeys.LoginProfilePictureURL);
		if (loggedInToken != null && !loggedInToken.isEmpty()) {
			SkiAmadeUtils.loggedInToken = loggedInToken;
		}
		if (loggedInUID != PreferenceKeys.LastLoggedInUID.defaultValue) {
			SkiAmadeUtils.loggedInUID = loggedInUID;
		}
		if (loggedInUsername != null && !loggedInUsername.isEmpty()) {
			SkiAmadeUtils.loggedInUsername = loggedInUsername;
		}
		if (loggedInFirstName != null && !loggedInFirstName.isEmpty()) {
			SkiAmadeUtils.loggedInFirstName = loggedInFirstName;
		}
		if (loggedInLastName != null && !loggedInLastName.isEmpty()) {
			SkiAmadeUtils.loggedInLastName = loggedInLastName;
		}
		if (loggedInAddress != null && !loggedInAddress.isEmpty()) {
			SkiAmadeUtils.loggedInAddress = loggedInAddress;
		}
		if (loggedInProfilePictureURL != null && !loggedInProfilePictureURL.isEmpty()) {
			SkiAmadeUtils.loggedInProfilePictureURL = loggedInProfilePictureURL;
		}
	}
	
	/**
	 * Unlike clearLoginData this also removes the stored password, so no automatic login is
	 * possible afterwards.
	 */
	public static void clearPreferenceKeys() {
		PreferenceKeys.remove(PreferenceKeys.LoginToken);
		PreferenceKeys.remove(PreferenceKeys.LastLoggedInUID);
		PreferenceKeys.remove(PreferenceKeys.LoginUsername);
		PreferenceKeys.remove(PreferenceKeys.LoginPassword);
		PreferenceKeys.remove(PreferenceKeys.LoginFirstName);
		PreferenceKeys.remove(PreferenceKeys.LoginLastName);
		PreferenceKeys.remove(PreferenceKeys.LoginAddress);
		PreferenceKeys.remove(PreferenceKeys.LoginProfilePictureURL);
	}
	
	/**
	 * Touches memory only; the stored preferences survive, so tryAutomaticLogin can still read
	 * them.
	 */
	public static void clearLoginData() {
		loggedInToken = null;
		loggedInUID = PreferenceKeys.LastLoggedInUID.defaultValue;
		loggedInUsername = null;
		loggedInAddress = null;
		loggedInFirstName = null;
		loggedInLastName = null;
		loggedInProfilePictureURL = null;
	}
	
	public static boolean loggedIn() {
		// The token alone decides; username and UID are not checked.
		return (loggedInToken != null && !loggedInToken.isEmpty());
	}
	
	public static void onRegistrationSuccessful() {
		// Runs after the user dismisses the success message and switches the login screen back to
		// its login views.
		if (loginActivity instanceof RMSkiAmadeLogin) {
			((RMSkiAmadeLogin) loginActivity).showLoginViews();
		}
	}
	
	public static void onLoggedIn()
	{
		// The server requests object holds the session after a successful login or a positive
		// session check; each value is copied from it here.
		loggedInToken = skiAmadeServerRequests.getUserToken();
		loggedInUID = skiAmadeServerRequests.getLoggedInUID();
		loggedInUsername = skiAmadeServerRequests.getLoggedInUsername();
		loggedInAddress = skiAmadeServerRequests.getLoggedInAddress();
		loggedInFirstName = skiAmadeServerRequests.getLoggedInFirstName();
		loggedInLastName = skiAmadeServerRequests.getLoggedInLastName();
		loggedInProfilePictureURL = skiAmadeServerRequests.getLoggedInProfilePictureURL();
		if (stayLoggedIn) {
			PreferenceKeys.put(PreferenceKeys.LoginToken, loggedInToken);;
			PreferenceKeys.put(PreferenceKeys.LastLoggedInUID, loggedInUID);
			PreferenceKeys.put(PreferenceKeys.LoginUsername, loggedInUsername);
			// The password is stored encrypted; if encryption throws, nothing is written for it
			// and the remaining keys are still saved.
			storePassword(skiAmadeServerRequests.getLoggedInPassword());
			PreferenceKeys.put(PreferenceKeys.LoginAddress, loggedInAddress);
			PreferenceKeys.put(PreferenceKeys.LoginFirstName, loggedInFirstName);
			PreferenceKeys.put(PreferenceKeys.LoginLastName, loggedInLastName);
			PreferenceKeys.put(PreferenceKeys.LoginProfilePictureURL, loggedInProfilePictureURL);
		}
		// Reads the tracking switch straight from the default preferences, using the default from
		// PreferenceKeys when it was never set.
		if (PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance().getApplicationContext())
			.getBoolean("MULTI_LIVE_TRACKING_ENABLED", PreferenceKeys.MultiLiveTrackingEnabledDefaultValue)) {
			ScarpedApp.restartMultiLiveTracking();
		}
		// Cleared so that a later NotLoggedIn answer may again trigger an automatic login.
		automaticLoginTried = false;
		if (loginActivity != null) {
			loginActivity.finish();
			loginActivity = null;
		}
	}
	
	public static void onLoggedOut() {
		// Memory and preferences are both wiped, so neither loggedIn() nor an automatic login can
		// bring the old session back.
		clearLoginData();
		clearPreferenceKeys();
		// Any exception while opening the login screen is swallowed, so the clearing above still
		// takes effect.
		try {
			RMActivity rma = RMActivity.getForegroundActivity();
			rma.actionOpenLogin(null);
			rma.finish();
		} catch (Exception e) {}
	}

	public static String getLoggedInUsername()
	{
		return loggedInUsername;
	}
	
	public static String getLoggedInAddress() {
		return loggedInAddress;
	}
	
	public static String getLoggedInFirstName() {
		return loggedInFirstName;
	}
	
	public static String getLoggedInLastName() {
		return loggedInLastName;
	}
	
	public static String getLoggedInProfilePictureURL() {
		return loggedInProfilePictureURL;
	}
	
	public static void loadUserNameAndPhoto(TextView tv, ImageView iv) {
		String defaultPic = Utils.getImagesDir() + "account_image_dummy.png";
		// When logged in, the profile picture loads with the dummy image as fallback and the name
		// is shown as first and last name joined by a space, e.g. "X" and "Y" give "X Y".
		if (loggedIn()) {
			Utils.loadImagePath(iv, getLoggedInProfilePictureURL(), defaultPic);
			Utils.setTextWithNullCheck(tv, getLoggedInFirstName() + " " + getLoggedInLastName());
		}
		else {
			Utils.loadImagePath(iv, defaultPic);
			Utils.setTextWithNullCheck(tv, CommonUtils.translateString("NotLoggedIn"));
		}
	}
	
	private static class SkiAmadeWeatherServerRequestUpdates extends SkiAmadeServerRequestsCallback
	{
		/**
		 * Bound to the main looper, so every posted forward runs on the UI thread whatever thread
		 * delivered the callback.
		 */
		private Handler uiHandler = new Handler(ScarpedApp.getInstance().getMainLooper());
		
		@Override
		public void onWeatherUpdatedForRegion(final long index)
		{
			uiHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					SkiAmadeUtils.onWeatherUpdatedForRegion(index);
				}
			});
		}
	}
	
	/**
	 * Receives all account results. accountProcessRunning works as a single-request guard: each
	 * request method does nothing while it is set, and each result handler clears it first. A
	 * second request sent while one is pending is dropped, not queued.
	 */
	public static class SkiAmadeLoginServerRequestUpdates extends XLContentRequestCallback
	{
		protected boolean accountProcessRunning = false;
		/**
		 * Remembers the input of the last register, login or reset request; the reset failure
		 * message formats it in.
		 */
		private String account = "";
		
		public boolean accountProcessRunning()
		{
			return accountProcessRunning;
		}
		
		public void loggedInAsync()
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				skiAmadeServerRequests.loggedInAsync(this);
			}
		}
		
		public void register(String user, String pass, String mail, String firstname, String lastname)
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				this.account = user;
				skiAmadeServerRequests.registerUserAsync(this, user, pass, mail, firstname, lastname);
			}
		}
		
		public void login(String user, String pass)
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				this.account = user;
				skiAmadeServerRequests.loginAsync(this, user, pass);
			}
		}
		
		void loginViaFacebook(String facebookToken) {
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				// Unlike the other requests this does not update account.
				skiAmadeServerRequests.loginViaFacebookAsync(this, facebookToken);
			}
		}

		public void logout()
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				skiAmadeServerRequests.logoutAsync(this);
				// Tracking stops as soon as the logout is sent, before the server answers.
				ScarpedApp.stopMultiLiveTracking();
			}
		}
		
		public void resetPasswordWithUsername(String user)
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				this.account = user;
				skiAmadeServerRequests.resetPasswordWithUsernameAsync(this, user);
			}
		}
		
		public void resetPasswordWithUsernameOrMailAddress(String input)
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				this.account = input;
				skiAmadeServerRequests.resetPasswordWithUsernameOrMailAddressAsync(this, input);
			}
		}

		@Override
		public void onRegistrationResult(RegistrationResult result)
		{
			// Cleared first so that follow-up actions taken from the result can start a new
			// request.
			accountProcessRunning = false;
			if (result == RegistrationResult.REGISTRATION_FAILURE)
			{
				scarpedApp.TrackEvent("Registration", "RegistrationFailed", null);
				CommonUtils.presentMessage(CommonUtils
						.translateString("RegistrationFailed"), CommonUtils
						.translateString("RegistrationFailedMessage"), false,
						null);
			}
			else if (result == RegistrationResult.EMAIL_ALREADY_IN_USE)
			{
				scarpedApp.TrackEvent("Registration", "RegistrationEmailAlreadyInUse", null);
				CommonUtils.presentMessage(
						CommonUtils.translateString("RegistrationUserOrMailNotAvailable"));
			}
			else if (result == RegistrationResult.USERNAME_ALREADY_IN_USE)
			{
				scarpedApp.TrackEvent("Registration", "RegistrationUsernameAlreadyInUse", null);
				CommonUtils.presentMessage(
						CommonUtils.translateString("RegistrationUserOrMailNotAvailable"));
			}
			else
			{
				// Every result other than the three failures above counts as success.
				scarpedApp.TrackEvent("Registration", "RegistrationSuccessful", null);
				CommonUtils.presentMessage(CommonUtils
						.translateString("RegistrationSuccessful"), CommonUtils
						.translateString("RegistrationSuccessfulMessage"), false,
						new IOperationDone()
					{
						@Override
						public void operationDone()
						{
							onRegistrationSuccessful();
						}
					});
			}
			// Hides the progress bar that register showed, whatever the result.
			CommonUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (loginActivity instanceof RMSkiAmadeLogin) {
						((RMSkiAmadeLogin)loginActivity).showProgressBarRegister(false);
					}
				}
			});
			ScarpedApp.getInstance().onRegistrationResult(result);
		}

		@Override
		public void onLoginResult(LoginResult result)
		{
			// Cleared before onLoggedIn runs, so code started from it can send new account
			// requests.
			accountProcessRunning = false;
			CommonUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (loginActivity instanceof RMSkiAmadeLogin) {
						((RMSkiAmadeLogin)loginActivity).hideProgressBarLogin();
					}
				}
			});
			if (LoginResult.LOGIN_OKAY == result)
			{
				scarpedApp.TrackEvent("Login", "LoginOkay", null);
				onLoggedIn();
			}
			else if (!tryingAutomaticLogin)
			{
				// Results not listed here show no message, but the user data is still cleared
				// below.
				if (result == LoginResult.LOGIN_FAILURE) {
					scarpedApp.TrackEvent("Login", "LoginFailure", null);
					CommonUtils.presentMessage(CommonUtils
							.translateString("LogInFailed"));
				} else if (result == LoginResult.WRONG_USERNAME_PASSWORD_COMBINATION) {
					scarpedApp.TrackEvent("Login", "LoginWrongUsernamePasswordCombination", null);
					CommonUtils.presentMessage(CommonUtils
							.translateString("LogInFailedWrongUsernamePW"));
				} else if (result == LoginResult.NOT_ACTIVATED_OR_BLOCKED) {
					scarpedApp.TrackEvent("Login", "LoginNotActivatedOrBlocked", null);
					CommonUtils.presentMessage(CommonUtils
							.translateString("LogInFailedBlockedOrNotActivated"));
				}
				clearLoginData();
			}
			else
			{
				// A failed automatic login stays silent and only drops the in-memory user data;
				// the stored credentials remain.
				clearLoginData();
			}
			ScarpedApp.getInstance().onLoginResult(result);
			// Reset last, after the app has been notified, so every later login result shows its
			// failure messages.
			tryingAutomaticLogin = false;
		}

		@Override
		public void onLogoutResult(ActionResult result)
		{
			accountProcessRunning = false;
			if (result.equals(ActionResult.ACTION_OKAY))
				scarpedApp.TrackEvent("Logout", "LogoutOkay", null);
			else
				scarpedApp.TrackEvent("Logout", "LogoutFailure", null);
			ScarpedApp.getInstance().onLogoutResult(result);
		}

		@Override
		public void onResetResult(ResetResult result)
		{
			accountProcessRunning = false;
			// Any ResetResult value not listed here shows no message but is still passed to the
			// app.
			if (result == ResetResult.RESET_FAILURE)
			{
				scarpedApp.TrackEvent("PasswordReset", "ResetFailure", null);
				CommonUtils.presentMessage(CommonUtils.translateString("PasswordResetFailure"), true);
			}
			else if (result == ResetResult.USERNAME_OR_EMAIL_DONT_EXIST)
			{
				scarpedApp.TrackEvent("PasswordReset", "UsernameOrEmailDontExist", null);
				// The translated text is a format string that receives the input remembered in
				// account.
				CommonUtils.presentMessage(String.format(CommonUtils.translateString("GenericUserDoesNotExist"), account), true);
			}
			else if (result == ResetResult.RESET_OKAY)
			{
				scarpedApp.TrackEvent("PasswordReset", "ResetOkay", null);
				CommonUtils.presentMessage(CommonUtils.translateString("PasswordResetSuccess"));
			}
			ScarpedApp.getInstance().onResetResult(result);
		}

		@Override
		public void onLoggedInResult(LoggedInState loggedIn)
		{
			// Cleared first so that tryAutomaticLogin below is not blocked by this callback's own
			// guard.
			accountProcessRunning = false;
			if (loggedIn == LoggedInState.LoggedIn) {
				onLoggedIn();
			} else if (loggedIn == LoggedInState.NotLoggedIn) {
				// Only the first NotLoggedIn answer since the last successful login leads to an
				// automatic login attempt.
				if (!automaticLoginTried) {
					tryAutomaticLogin();
				}
			} else {
				// Any state other than LoggedIn and NotLoggedIn is handed over here.
				XLContentUtils.onLoggedInStateUnknown();
			}
			ScarpedApp.getInstance().onLoggedInResult(loggedIn);
		}
	}
	
	public static boolean isValidPassword(String password){
		// A null password would throw here; register calls this only after its null and empty
		// checks.
		if (password.length()<8)
			return false;
		// Needs a digit, a lower-case letter, an upper-case letter and a character that is neither
		// letter nor digit, allows no whitespace, and requires at least 8 characters. "Abcdef1!"
		// passes, "abcdef1!" fails for lack of an upper-case letter, and "Abc def1!" fails because
		// of the space.
		String patternStr = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^a-zA-Z0-9])(?=\\S+$).{8,}$";
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(password);
		return  matcher.matches();
	}
	
	/**
	 * Returns null when reading or decrypting throws.
	 */
	private static String retrievePassword() {
		// A null result here makes tryAutomaticLogin skip the login and clear
		// tryingAutomaticLogin.
		String result = null;
		try {
			result = AESCrypt.decrypt(PreferenceKeys.get(PreferenceKeys.LoginPassword));
		} catch (Exception e) {}
		return result;
	}
	
	private static void storePassword(String password) {
		try {
			// If encryption throws, nothing is written, so any password stored earlier remains.
			PreferenceKeys.put(PreferenceKeys.LoginPassword, AESCrypt.encrypt(password));
		} catch (Exception e) {}
	}
	
	public static void startMLT(TrackManagerAPI tmapi) {
		// Loads the persisted session into memory first, so tracking can start after a restart
		// before any login answer has arrived.
		checkPreferenceKeys();
		// Tracking starts only with both a non-empty token and a UID other than the default;
		// otherwise the method returns without doing anything.
		if (loggedInToken == null || loggedInToken.isEmpty() ||
				loggedInUID == PreferenceKeys.LastLoggedInUID.defaultValue) {
			return;
		}
		tmapi.startMultiLiveTracking(loggedInUID, loggedInToken);
		ScarpedApp.getInstance().updateMLTLocationRequests();
	}
}

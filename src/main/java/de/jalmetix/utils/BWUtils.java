/*
 * Holds the app's account session and mission state in static fields, shared by the server-request
 * client and the message-broker client. start() fetches the APIs, creates and registers the two
 * callback objects once, restores the last user ID and asks whether the session is still logged
 * in. Register, login, logout and the automatic login all run through
 * ELAAlpinServerRequestUpdates, whose result callbacks fill or clear the cached login fields and
 * the stored preferences. ELAAlpinServerCallback and ELAAlpinMessageBrokerUpdates pass server and
 * broker events on to weakly held listeners, some after adding track-manager friends, showing
 * dialogs or resetting the activity stack. The remaining methods query the current mission, format
 * dates and build the mission and logout dialogs; they rely on start() having assigned
 * elaAlpinServerRequests and elaAlpinMessageBrokerClient.
 */
package de.jalmetix.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import de.jalmetix.interfaces.IBergwachtServerRequestsCallback;
import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.main.BWLogin;
import de.jalmetix.main.BWMenuActivity;
import de.jalmetix.main.BWRegisterAccount;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.ELAAlpinMessageBrokerCallback;
import de.jalmetix.scarpedAPI.ELAAlpinMessageBrokerClient;
import de.jalmetix.scarpedAPI.ELAAlpinMessageBrokerResult;
import de.jalmetix.scarpedAPI.ELAAlpinMission;
import de.jalmetix.scarpedAPI.ELAAlpinMissionState;
import de.jalmetix.scarpedAPI.ELAAlpinServerRequests;
import de.jalmetix.scarpedAPI.ELAAlpinServerRequestsCallback;
import de.jalmetix.scarpedAPI.ELAAlpinUser;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.MessageBrokerClientAPI;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.XLContentRequestCallback;
import de.jalmetix.tracker.MessageBrokerService;
import de.jalmetix.utils.AlertDialog.Builder;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Every member is static, so the class acts as one process-wide session holder; callers use its
 * static methods instead of creating instances.
 */
public class BWUtils extends XLContentRequestCallback {
    private static final String TAG = BWUtils.class.getName();

    /**
     * Both values are resolved once, when the class is first loaded, from the application instance
     * returned at that moment.
     */
    private static ScarpedApp scarpedApp = ScarpedApp.getInstance();
    private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);

    /**
     * These three API handles and the two clients below are assigned only in start() and stay null
     * until it runs.
     */
    public static TrackManagerAPI trackManagerAPI;
    public static MessageBrokerClientAPI messageBrokerClientAPI;
    public static DynamicRegionsAPI dynamicRegionsAPI;

    /**
     * The message-broker client is taken from the server-request object in start(), so both refer
     * to the same session.
     */
    public static ELAAlpinServerRequests elaAlpinServerRequests;
    public static ELAAlpinMessageBrokerClient elaAlpinMessageBrokerClient;

    /**
     * The null initial values let start() create and register each callback object only once, even
     * if start() is called again by register() or login().
     */
    public static ELAAlpinServerRequestUpdates elaAlpinServerRequestsUpdates = null;
    public static ELAAlpinMessageBrokerUpdates elaAlpinMessageBrokerUpdates = null;
    public static ELAAlpinServerCallback elaAlpinServerCallback = null;

    /**
     * Session values cached by onLoggedIn() and reset by clearLoginData(); isLoggedIn() looks only
     * at the token.
     */
    private static String loggedInToken;
    private static String loggedInUsername;
    private static String loggedInAddress;
    private static String loggedInFirstName;
    private static String loggedInLastName;
    private static String loggedInProfilePictureURL;

    /**
     * Fixed patterns: day.month.four-digit year, the same followed by 24-hour time, and 24-hour
     * time alone. getFormattedTimeOrDate chooses between the first and last of these.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Listeners are held through weak references, so a listener that gets garbage-collected is
     * skipped during dispatch without being unregistered. Its empty entry stays in the list until
     * unregisterBergwachtListener removes it.
     */
    private static ArrayList<WeakReference<IBergwachtServerRequestsCallback>> mBergwachtListeners = new ArrayList<>();
    /**
     * Set by the broker login and logout callbacks and read through isMessageBrokerConnected().
     */
    private static boolean messageBrokerConnected = false;

    /**
     * The screens that started the last login or registration; registerActivity is finished by
     * onRegistrationSuccessful().
     */
    private static BWLogin loginActivity = null;
    private static BWRegisterAccount registerActivity = null;

    /**
     * stayLoggedIn decides whether onLoggedIn() writes the credentials to preferences.
     * automaticLoginTried stops a second automatic attempt after a NotLoggedIn result until a
     * successful login clears it. tryingAutomaticLogin makes onLoginResult open the login screen
     * instead of showing error messages.
     */
    private static boolean stayLoggedIn = false;
    private static boolean automaticLoginTried = false;
    private static boolean tryingAutomaticLogin = false;
    /**
     * Starts at the preference default and is replaced in start() by the stored value from the
     * last session.
     */
    private static long loggedInUID = PreferenceKeys.LastLoggedInUID.defaultValue;

    /**
     * The order matters: the server-request object is built from the broker and track-manager
     * APIs, and the broker client comes from that object, so the APIs must be fetched first.
     */
    public static void start() {
        dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
        trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();
        messageBrokerClientAPI = scarpedApp.getScarpedApp().getMessageBrokerClientAPI();

        elaAlpinServerRequests = scarpedApp.getScarpedApp().getServerCommunicationAPI().getELAAlpinServerRequests(messageBrokerClientAPI, trackManagerAPI);
        elaAlpinMessageBrokerClient = elaAlpinServerRequests.getMessageBrokerClientObject();

        // Created here before loggedInAsync() at the end uses it; loggedInAsync() does not check
        // for null.
        if (elaAlpinServerRequestsUpdates == null) {
            elaAlpinServerRequestsUpdates = new ELAAlpinServerRequestUpdates();
        }
        if (elaAlpinMessageBrokerUpdates == null) {
            elaAlpinMessageBrokerUpdates = new ELAAlpinMessageBrokerUpdates();
            // Registered only when it is first created, so repeated start() calls do not register
            // a second callback with the same client.
            elaAlpinMessageBrokerClient.registerMessageBrokerCallback(elaAlpinMessageBrokerUpdates);
        }
        if (elaAlpinServerCallback == null) {
            elaAlpinServerCallback = new ELAAlpinServerCallback();
            elaAlpinServerRequests.registerELAAlpinServerRequestsCallback(elaAlpinServerCallback);
        }

        // The stored UID is handed to the server-request object before the logged-in check, so the
        // check runs for the user of the last session.
        loggedInUID = PreferenceKeys.get(PreferenceKeys.LastLoggedInUID);
        elaAlpinServerRequests.setUserID(loggedInUID);

        // Does nothing while offline; otherwise the answer arrives in
        // ELAAlpinServerRequestUpdates.onLoggedInResult.
        loggedInAsync();
    }

    //*********************************************************************
    //***                 INCOMING EVENTS AND UPDATES
    //*********************************************************************

    public static boolean registerBergwachtListener(IBergwachtServerRequestsCallback callback) {
        // A negative index from the weak-reference search means the callback is not registered
        // yet. A second registration of the same object returns false and adds nothing.
        if (CommonUtils.findInWeakRefArray(callback, mBergwachtListeners) < 0) {
            mBergwachtListeners.add(new WeakReference<>(callback));
        } else {
            return false;
        }

        return true;
    }

    public static boolean unregisterBergwachtListener(IBergwachtServerRequestsCallback callback) {
        // Returns false when the callback is not in the list, so unregistering twice is harmless.
        int pos = CommonUtils.findInWeakRefArray(callback, mBergwachtListeners);
        if (pos >= 0)
            mBergwachtListeners.remove(pos);
        else
            return false;

        return true;
    }

    /**
     * Sends the account requests: logged-in check, registration, login and logout. Its result
     * callbacks reset accountProcessRunning, react in the UI, and then forward the result to
     * ScarpedApp. Only one request can be in flight at a time; a request made while another runs
     * is dropped without notice.
     */
    public static class ELAAlpinServerRequestUpdates extends XLContentRequestCallback {
        // This is to prevent double entries when the user presses the button twice before we can disable the button
        protected boolean accountProcessRunning = false;
        /**
         * Username from the last register or login call, used to fill in the not-found message
         * after a password reset.
         */
        private String account = "";

        public boolean accountProcessRunning() {
            return accountProcessRunning;
        }

        /**
         * Skipped while another account request is running; otherwise the answer comes back
         * through onLoggedInResult.
         */
        public void loggedInAsync( ) {
            if( ! accountProcessRunning ) {
                accountProcessRunning = true;
                elaAlpinServerRequests.loggedInAsync(this);
            }
        }

        /**
         * Remembers the username before sending, for onResetResult's message; the answer comes
         * back through onRegistrationResult.
         */
        public void register(String username, String password, String email, String firstName, String lastName) {
            if( ! accountProcessRunning ) {
                accountProcessRunning = true;
                account = username;
                elaAlpinServerRequests.registerUserAsync(this, username, password, email, firstName, lastName);
            }
        }

        public void login(String username, String password) {
            if( ! accountProcessRunning ) {
                accountProcessRunning = true;
                account = username;
                elaAlpinServerRequests.loginAsync(this, username, password);
            }
        }

        /**
         * Unlike the other requests, the local token and the stored credentials are cleared even
         * when the server request is skipped, so isLoggedIn() turns false at once. The other
         * cached name and address fields are left as they are.
         */
        public void logout() {
            if( ! accountProcessRunning ) {
                accountProcessRunning = true;
                elaAlpinServerRequests.logoutAsync(this);
            }
            loggedInToken = null;
            clearPreferenceKeys();
        }

        @Override
        public void onRegistrationResult(RegistrationResult result) {
            // Cleared first, so that a new attempt started from the message shown below is not
            // blocked.
            accountProcessRunning = false;

            // Only the three failure values are checked, so any other RegistrationResult counts as
            // success.
            if( result == RegistrationResult.REGISTRATION_FAILURE ) {
                scarpedApp.TrackEvent("Registration", "RegistrationFailed", null);
                CommonUtils.presentMessage(CommonUtils.translateString("RegistrationFailed"), CommonUtils.translateString("RegistrationFailedMessage"), false, null);
            } else if( result == RegistrationResult.EMAIL_ALREADY_IN_USE ) {
                scarpedApp.TrackEvent("Registration", "RegistrationEmailAlreadyInUse", null);
                CommonUtils.presentMessage(CommonUtils.translateString("RegistrationUserOrMailNotAvailable"));
            } else if( result == RegistrationResult.USERNAME_ALREADY_IN_USE ) {
                scarpedApp.TrackEvent("Registration", "RegistrationUsernameAlreadyInUse", null);
                CommonUtils.presentMessage(CommonUtils.translateString("RegistrationUserOrMailNotAvailable"));
            } else  {
                scarpedApp.TrackEvent("Registration", "RegistrationSuccessful", null);

                // The register screen is closed only after the user dismisses the success message,
                // through the IOperationDone callback.
                CommonUtils.presentMessage(CommonUtils.translateString("RegistrationSuccessful"), CommonUtils.translateString("RegistrationSuccessfulMessage"), false, new IOperationDone() {
                    @Override
                    public void operationDone() {
                        onRegistrationSuccessful();
                    }
                });
            }

            // Forwarded for every result, including the failures handled above.
            ScarpedApp.getInstance().onRegistrationResult(result);
        }

        @Override
        public void onLoginResult(LoginResult result) {
            accountProcessRunning = false;

            // Three paths follow. A success starts the session; a failed manual login shows the
            // matching message and clears the cached fields; a failed automatic login sends the
            // user to the login screen with no error message.
            if( LoginResult.LOGIN_OKAY == result )
            {
                scarpedApp.TrackEvent("Login", "LoginOkay", null);
                onLoggedIn();
            }
            else  if(!tryingAutomaticLogin){
                if( result == LoginResult.LOGIN_FAILURE )
                {
                    scarpedApp.TrackEvent("Login", "LoginFailure", null);
                    CommonUtils.presentMessage(CommonUtils.translateString("LogInFailed"));
                }
                else if( result == LoginResult.WRONG_USERNAME_PASSWORD_COMBINATION )
                {
                    scarpedApp.TrackEvent("Login", "LoginWrongUsernamePasswordCombination", null);
                    CommonUtils.presentMessage(CommonUtils.translateString("LogInFailedWrongUsernamePW"));
                }
                else if( result == LoginResult.NOT_ACTIVATED_OR_BLOCKED )
                {
                    scarpedApp.TrackEvent("Login", "LoginNotActivatedOrBlocked", null);
                    CommonUtils.presentMessage(CommonUtils.translateString("LogInFailedBlockedOrNotActivated"));
                }
                // Clears only the in-memory values; stored preferences are left untouched.
                clearLoginData();
            }else  if(tryingAutomaticLogin){
                // ask for manual login
                RMActivity foregroundActivity = RMActivity.getForegroundActivity();
                // Not started when the login screen is already in front, so that screen is not
                // stacked on top of itself.
                if(foregroundActivity != null && !(foregroundActivity instanceof BWLogin)) {
                    QuickLinkFactory.startActivity(foregroundActivity, QuickLinkFactory.IntentActionBergwachtLogin);
                }
            }else{
              clearLoginData();
            }

            ScarpedApp.getInstance().onLoginResult(result);
            // Reset only after ScarpedApp is notified, so the flag is still set while the result
            // is being handled.
            tryingAutomaticLogin = false;
        }

        @Override
        public void onLogoutResult(ActionResult result) {
            accountProcessRunning = false;

            // Any result other than ACTION_OKAY is tracked as a logout failure; no message is
            // shown in either case.
            if( result.equals(ActionResult.ACTION_OKAY))
                scarpedApp.TrackEvent("Logout", "LogoutOkay", null);
            else
                scarpedApp.TrackEvent("Logout", "LogoutFailure", null);


            ScarpedApp.getInstance().onLogoutResult(result);
        }

        @Override
        public void onResetResult(ResetResult result) {
            accountProcessRunning = false;

            // Result values other than these three get no message but are still forwarded below.
            if( result == ResetResult.RESET_FAILURE )
            {
                scarpedApp.TrackEvent("PasswordReset", "ResetFailure", null);
                CommonUtils.presentMessage(CommonUtils.translateString("PasswordResetFailure"), true);
            }
            else if( result == ResetResult.USERNAME_OR_EMAIL_DONT_EXIST )
            {
                scarpedApp.TrackEvent("PasswordReset", "UsernameOrEmailDontExist", null);
                // The format inserts the username from the last register or login call. Before
                // either has run, account is the empty string it was initialised with.
                CommonUtils.presentMessage(String.format(CommonUtils.translateString("GenericUserDoesNotExist"), account), true);
            }
            else if( result == ResetResult.RESET_OKAY )
            {
                scarpedApp.TrackEvent("PasswordReset", "ResetOkay", null);
                CommonUtils.presentMessage(CommonUtils.translateString("PasswordResetSuccess"));
            }

            ScarpedApp.getInstance().onResetResult(result);
        }

        @Override
        public void onLoggedInResult(LoggedInState state) {
            accountProcessRunning = false;

            // A confirmed session goes straight to onLoggedIn(). NotLoggedIn triggers at most one
            // automatic login until a successful login clears automaticLoginTried. Any other state
            // is passed to XLContentUtils.
            if (state == LoggedInState.LoggedIn) {
                onLoggedIn();
            } else if (state == LoggedInState.NotLoggedIn) {
                if (!automaticLoginTried) {
                    tryAutomaticLogin();
                }
            } else {
                XLContentUtils.onLoggedInStateUnknown();
            }

            ScarpedApp.getInstance().onLoggedInResult(state);
        }
    }

    /**
     * Logs in with the stored username and password without going through
     * ELAAlpinServerRequestUpdates.login(), so the accountProcessRunning guard is neither checked
     * nor set. onLoginResult clears that flag when the answer arrives.
     */
    public static void tryAutomaticLogin() {
        // The user is not logged in currently; try the stored credentials
        automaticLoginTried = true;
        tryingAutomaticLogin = true;
        String username = PreferenceKeys.get(PreferenceKeys.LoginUsername);
        // Null when nothing is stored or when decryption throws; in both cases the manual-login
        // branch below is taken.
        String password = retrievePassword();
        // Clears stale cached values before the new attempt; if it fails, isLoggedIn() is already
        // false.
        clearLoginData();
        if (username != null && password != null) {
            // Login the user when automatic login is used
            stayLoggedIn = true;
            elaAlpinServerRequests.loginAsync( elaAlpinServerRequestsUpdates, username, password);
        } else {
            // Automatic login not available, ask for manual login
            tryingAutomaticLogin = false;
            RMActivity foregroundActivity = RMActivity.getForegroundActivity();
            if (foregroundActivity != null && !(foregroundActivity instanceof BWLogin)) {
                QuickLinkFactory.startActivity(foregroundActivity, QuickLinkFactory.IntentActionBergwachtLogin);
            }
        }
        // Continuation at ELAAlpinServerRequestUpdates.onLoginResult
    }

    /**
     * Checks run in this order: connectivity, lazy start(), missing fields, email format, matching
     * passwords, password strength. Only the first failed check shows a message. For example, a
     * valid email with passwords "Abcdef1!" and "Abcdef1?" stops at the mismatch check, and no
     * loading icon is shown.
     */
    public static void register(BWRegisterAccount registerActivity, String username, String email, String password, String password2, String firstname, String lastname) {
        // Check if we have internet access
        if(!scarpedApp.isConnectionEstablished(false)) {
            CommonUtils.presentMessage(CommonUtils.translateString("cant_perform_action_while_offline"));
            return;
        }

        if (elaAlpinServerRequestsUpdates == null) {
            // Creates the callback objects and clients if the app has not started this class yet.
            start();
        }

        // Stored before validation, so even a registration attempt rejected by the checks below
        // replaces the previous screen.
        BWUtils.registerActivity = registerActivity;
        if (username == null || username.isEmpty() || email == null || email.isEmpty() || password == null || password.isEmpty() || password2 == null || password2.isEmpty() ||  firstname == null || firstname.isEmpty() || lastname == null || lastname.isEmpty()) {
            CommonUtils.presentMessage(CommonUtils.translateString("registration_missing_parameter_message"));
        } else if (email == null || email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            CommonUtils.presentMessage(CommonUtils.translateString("registration_invalid_email_message"));
        } else if (!password.equals(password2)) {
            CommonUtils.presentMessage(CommonUtils.translateString("registration_password_mismatch_message"));
        } else if( !isValidPassword(password)) {
            CommonUtils.presentMessage(CommonUtils.translateString("registration_password_not_secure"));
        } else {
            if (BWUtils.registerActivity != null) {
                BWUtils.registerActivity.showLoadingIcon();
            }
            // Dropped without notice if another account request is still running; the loading icon
            // then stays visible.
            elaAlpinServerRequestsUpdates.register(username, password, email, firstname, lastname);
        }
    }

    /**
     * Called from the success message in onRegistrationResult; does nothing if no register screen
     * was recorded.
     */
    public static void onRegistrationSuccessful() {
        if (BWUtils.registerActivity != null) {
            BWUtils.registerActivity.finish();
        }
    }

    /**
     * No field checks are done here; the server answers bad input through onLoginResult.
     * stayLoggedIn is stored first because onLoggedIn() reads it once the login succeeds.
     */
    public static void login(BWLogin loginActivity, String username, String password, boolean stayLoggedIn) {
        // Check if we have internet access
        if(!scarpedApp.isConnectionEstablished(false)) {
            CommonUtils.presentMessage(CommonUtils.translateString("cant_perform_action_while_offline"));
            return;
        }

        if (elaAlpinServerRequestsUpdates == null) {
            start();
        }

        BWUtils.loginActivity = loginActivity;
        BWUtils.stayLoggedIn = stayLoggedIn;

        // Continuation at ELAAlpinServerRequestUpdates.onLoginResult
        elaAlpinServerRequestsUpdates.login(username, password);
    }

    /**
     * Offline, no request is sent and no callback follows, so the automatic login in
     * onLoggedInResult does not happen on this path. Requires start() to have created
     * elaAlpinServerRequestsUpdates.
     */
    public static void loggedInAsync() {
        // Check if we have internet access
        if(!scarpedApp.isConnectionEstablished(false)) {
            return;
        }

        // Continuation at ELAAlpinServerRequestUpdates.onLoggedInResult
        elaAlpinServerRequestsUpdates.loggedInAsync();
    }

    /**
     * The local session ends at once: the token and stored credentials are cleared, and the broker
     * client and service are stopped without waiting for onLogoutResult.
     */
    public static void logout() {
        // Continuation at ELAAlpinServerRequestUpdates.onLogoutResult
        elaAlpinServerRequestsUpdates.logout();

        elaAlpinMessageBrokerClient.stop();
        MessageBrokerService.stop();
    }

    /**
     * Copies the session data from the server-request object, starts the broker client with the
     * UID and token, and stores everything if the user chose to stay logged in. It then asks for
     * all users; the answer arrives in ELAAlpinServerCallback.onUsersRetrieved.
     */
    public static void onLoggedIn()
    {
        loggedInToken = elaAlpinServerRequests.getUserToken();
        loggedInUID = elaAlpinServerRequests.getLoggedInUID();
        loggedInUsername = elaAlpinServerRequests.getLoggedInUsername();
        loggedInAddress = elaAlpinServerRequests.getLoggedInAddress();
        loggedInFirstName = elaAlpinServerRequests.getLoggedInFirstName();
        loggedInLastName = elaAlpinServerRequests.getLoggedInLastName();
        loggedInProfilePictureURL = elaAlpinServerRequests.getLoggedInProfilePictureURL();

        // The broker needs the UID and token read just above, so this must follow those reads.
        elaAlpinMessageBrokerClient.start(loggedInUID, loggedInToken);

        if(BWUtils.stayLoggedIn) {
            // Store login credentials for later automatic login
            PreferenceKeys.put(PreferenceKeys.LoginToken, loggedInToken);
            PreferenceKeys.put(PreferenceKeys.LastLoggedInUID, loggedInUID);
            PreferenceKeys.put(PreferenceKeys.LoginUsername, loggedInUsername);
            // The password is read back from the server-request object and kept only in the form
            // returned by storePassword's encryption.
            storePassword(elaAlpinServerRequests.getLoggedInPassword());
            PreferenceKeys.put(PreferenceKeys.LoginAddress, loggedInAddress);
            PreferenceKeys.put(PreferenceKeys.LoginFirstName, loggedInFirstName);
            PreferenceKeys.put(PreferenceKeys.LoginLastName, loggedInLastName);
            PreferenceKeys.put(PreferenceKeys.LoginProfilePictureURL, loggedInProfilePictureURL);
        }

        // Cleared so that a later NotLoggedIn result can try the stored credentials again.
        automaticLoginTried = false;

        RMActivity foregroundActivity = RMActivity.getForegroundActivity();
        // The login screen is told about success only when it is in front; other screens are left
        // alone.
        if (foregroundActivity != null && foregroundActivity instanceof BWLogin) {
            BWLogin loginActivity = (BWLogin) foregroundActivity;
            loginActivity.onLoginSuccessful();
        }

        // retrieve all bergwacht users (for adding mission members)
        elaAlpinServerRequests.requestUsersAsync();
    }

    /**
     * Removes every key onLoggedIn() writes, including the encrypted password, so
     * tryAutomaticLogin() falls back to the manual login screen afterwards.
     */
    public static void clearPreferenceKeys() {
        // Clear login credentials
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
     * Resets only the in-memory session; the UID returns to the preference default rather than
     * zero.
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

    /**
     * True only for a token that is neither null nor empty; no other cached field is checked.
     */
    public static boolean isLoggedIn() {
        return loggedInToken != null && !loggedInToken.isEmpty();
    }

    /**
     * The length check rejects short input before the regex is compiled. The lookaheads then
     * require a digit, a lowercase letter, an uppercase letter, a character that is not a letter
     * or digit, and no whitespace. For example, "Abcdef1!" passes, "abcdef1!" fails for lack of an
     * uppercase letter, and "Abc def1!" fails on the space.
     */
    public static boolean isValidPassword(String password) {
        if (password.length() < 8) {
            return false;
        }
        Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^a-zA-Z0-9])(?=\\S+$).{8,}$");
        return pattern.matcher(password).matches();
    }

    /**
     * Any exception, such as a failed cast, a missing value or a decryption error, gives null,
     * which tryAutomaticLogin() treats as no stored password.
     */
    private static String retrievePassword() {
        try {
            return AESCrypt.decrypt((String)PreferenceKeys.get(PreferenceKeys.LoginPassword));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * If encryption throws, nothing is stored, so a later automatic login finds no password and
     * shows the login screen.
     */
    private static void storePassword(String password) {
        try {
            String encoded = AESCrypt.encrypt(password);
            PreferenceKeys.put(PreferenceKeys.LoginPassword, encoded);
        } catch (Exception e) {
        }
    }

    //*********************************************************************
    //*****************  ELAAlpinServerRequestsCallback  ****************
    //*********************************************************************

    public static class ELAAlpinServerCallback extends ELAAlpinServerRequestsCallback
    {
        @Override
        public void onUsersRetrieved(ActionResult result) {
            // On success, every known user is added to the track manager as a friend named by
            // first and last name. Listeners are notified whatever the result.
            if(result == ActionResult.ACTION_OKAY) {
                UIntArray usersArray = elaAlpinServerRequests.getAllUsers();
                for(int i = 0; i < usersArray.size(); i++) {
                    long userID = usersArray.get(i);
                    TrackManagerAPI.MLTFriendListEntry user = new TrackManagerAPI.MLTFriendListEntry();
                    user.setName(getUserFullName(userID));
                    trackManagerAPI.addMLTFriend(userID, user);
                }
            }

            // Entries whose listener was collected give null and are skipped, not removed.
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onUsersRetrieved(result);
                }
            }
        }

        @Override
        public void onVocabulariesRetrieved(ActionResult result) {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onVocabulariesRetrieved(result);
                }
            }
        }

        @Override
        public void onMissionsRetrieved(ActionResult result) {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMissionsRetrieved(result);
                }
            }
        }

        /**
         * A plain relay; the mission's data is read by the listeners through getMission().
         */
        @Override
        public void onMissionRetrieved(BigInteger uuid, ActionResult result) {


            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMissionRetrieved(uuid, result);
                }
            }
        }

    }

    //*********************************************************************
    //*****************  ELAAlpinMessageBrokerCallback  *******************
    //*********************************************************************

    public static class ELAAlpinMessageBrokerUpdates extends ELAAlpinMessageBrokerCallback {

        @Override
        public void onMessageBrokerLogin() {
            // The flag is set before listeners are told, so a listener that calls
            // isMessageBrokerConnected() sees true.
            messageBrokerConnected = true;
            MessageBrokerService.start();
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMessageBrokerLogin();
                }
            }
        }

        @Override
        public void onMessageBrokerLogout() {
            messageBrokerConnected = false;
            MessageBrokerService.stop();
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMessageBrokerLogout();
                }
            }
        }

        @Override
        public void onMessageBrokerError(long errorCode, String description) {
            // Shows the raw error code and description text to the user before listeners are
            // notified.
            CommonUtils.presentMessage("onMessageBrokerError " + errorCode + " " + description);

            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMessageBrokerError(errorCode, description);
                }
            }
        }

        @Override
        public void onMemberActiveChanged(long uid) {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMemberActiveChanged(uid);
                }
            }
        }

        @Override
        public void onMemberJoined(long uid) {
            // The new member is added to the track-manager friends first, so listeners already
            // find the entry with its full name.
            TrackManagerAPI.MLTFriendListEntry user = new TrackManagerAPI.MLTFriendListEntry();
            user.setName(getUserFullName(uid));

            trackManagerAPI.addMLTFriend(uid, user);

            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMemberJoined(uid);
                }
            }
        }


        @Override
        public void onMemberLeft(long uid) {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMemberLeft(uid);
                }
            }
        }

        @Override
        public void onMemberRoleChanged(long uid) {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMemberRoleChanged(uid);
                }
            }
        }

        @Override
        public void onMemberDataChanged(long uid) {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMemberDataChanged(uid);
                }
            }
        }


        @Override
        public void onMissionCreated(BigInteger uuid) {
            // The leader is the first manager; with no managers, getMissionLeaderId returns the
            // invalid index and no friend is added.
            long memberID = getMissionLeaderId(uuid);
            if( memberID != TrackManagerAPI.getInvalidUserIndex() ) {
                TrackManagerAPI.MLTFriendListEntry user = new TrackManagerAPI.MLTFriendListEntry();
                user.setName(getUserFullName(memberID));
                trackManagerAPI.addMLTFriend(memberID, user);
            }


            // The activity stack is reset and the toast shown before listeners are notified.
            goToStartMenuAndCleanActivityStack();
            CommonUtils.showStyledToast(CommonUtils.translateString("mission_created_message"));

            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMissionCreated(uuid);
                }
            }
        }

        @Override
        public void onMissionInvitation(final BigInteger id, final String name, final long uid) {
            // The inviting user is looked up before switching to the main thread; the dialog
            // itself is built there.
            final ELAAlpinUser manager = elaAlpinServerRequests.getUser(uid);
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    RMActivity activity = RMActivity.getForegroundActivity();

                    Builder dialog = new Builder(activity);
                    // Not cancelable, so the dialog can only be closed by accepting or declining.
                    dialog.setCancelable(false);
                    dialog.setTitle(CommonUtils.translateString("mlt_friend_invitation_received_title"));
                    dialog.setMessage("(TEMP) You have been invited by " + manager.getFirstName() + " " + manager.getLastName() + " to join the mission \"" + name + "\".");

                    dialog.setPositiveButton(CommonUtils.translateString("Accept"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting sends the join request; its answer arrives in
                            // onJoinMissionResult.
                            elaAlpinMessageBrokerClient.sendJoinMission(id);
                        }
                    });

                    dialog.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The decline dialog is bound to whatever activity is in front when
                            // the button is pressed. OK sends the rejection with the typed text;
                            // Cancel sends nothing, which leaves the invitation unanswered.
                            RMActivity activity = RMActivity.getForegroundActivity();

                            Builder reasonDialog = new Builder(activity);
                            reasonDialog.setCancelable(false);
                            reasonDialog.setTitle("(TEMP) Reject invitation");
                            reasonDialog.setMessage("(TEMP) Enter a message to mission managers:");
                            final EditText message = reasonDialog.addEditText(CommonUtils.translateString("message_to_mission_participants"));

                            reasonDialog.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    elaAlpinMessageBrokerClient.sendRejectMission(id, message.getText().toString());
                                }
                            });

                            reasonDialog.setNegativeButton(CommonUtils.translateString("Cancel"), null);
                            reasonDialog.show();
                        }
                    });
                    dialog.show();
                }
            });

            // Listeners are notified right away, before the user has answered the dialog.
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMissionInvitation(id, name, uid);
                }
            }
        }

        @Override
        public void onMissionJoinRequestDenied(long uid) {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMissionJoinRequestDenied(uid);
                }
            }
        }

        @Override
        public void onMissionLeft() {
            CommonUtils.showStyledToast("(TEMP): You left the mission.");

            goToStartMenuAndCleanActivityStack();

            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMissionLeft();
                }
            }
        }

        @Override
        public void onMissionFinished(String message) {
            // Listeners are told first; the return to the start menu waits until the user
            // dismisses the message.
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMissionFinished(message);
                }
            }

            CommonUtils.presentMessage("onMissionFinished!", false, new IOperationDone() {
                @Override
                public void operationDone() {
                    goToStartMenuAndCleanActivityStack();
                }
            });
        }

        @Override
        public void onMissionTerminated(long uid, String message) {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMissionTerminated(uid, message);
                }
            }

            // The terminating user is looked up only to show a name in the message.
            ELAAlpinUser user = elaAlpinServerRequests.getUser(uid);
            CommonUtils.presentMessage("Mission terminated by " + user.getFirstName() + " " + user.getLastName() + ", message: " + message, false, new IOperationDone() {
                @Override
                public void operationDone() {
                    goToStartMenuAndCleanActivityStack();
                }
            });
        }



        @Override
        public void onUpdateMissionResult(ELAAlpinMessageBrokerResult result, int reasonCode, String reason) {


            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onUpdateMissionResult(result, reasonCode, reason);
                }
            }
        }


        @Override
        public void onCreateMissionResult(ELAAlpinMessageBrokerResult result, int reasonCode, String reason) {


            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onCreateMissionResult(result, reasonCode, reason);
                }
            }
        }


        @Override
        public void onInviteMembersResult(ELAAlpinMessageBrokerResult result, int reasonCode, String reason) {


            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onInviteMembersResult(result, reasonCode, reason);
                }
            }
        }


        @Override
        public void onJoinMissionResult(ELAAlpinMessageBrokerResult result, int reasonCode, String reason) {

            // Returns to the start menu whether the join succeeded or not, before listeners are
            // notified.
            goToStartMenuAndCleanActivityStack();

            if( result == ELAAlpinMessageBrokerResult.ResponseSuccess ) {

            } else {

            }

            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onJoinMissionResult(result, reasonCode, reason);
                }
            }
        }


        @Override
        public void onRejectMissionResult(ELAAlpinMessageBrokerResult result, int reasonCode, String reason) {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onRejectMissionResult(result, reasonCode, reason);
                }
            }
        }


        @Override
        public void onLeaveMissionResult(ELAAlpinMessageBrokerResult result, int reasonCode, String reason) {

            if( result == ELAAlpinMessageBrokerResult.ResponseSuccess ) {
            } else {

            }

            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onLeaveMissionResult(result, reasonCode, reason);
                }
            }
        }


        @Override
        public void onExpelMemberResult(ELAAlpinMessageBrokerResult result, int reasonCode, String reason) {


            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onExpelMemberResult(result, reasonCode, reason);
                }
            }
        }


        @Override
        public void onTerminateMissionResult(ELAAlpinMessageBrokerResult result, int reasonCode, String reason) {


            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onTerminateMissionResult(result, reasonCode, reason);
                }
            }
        }


        @Override
        public void onMemberInvited(long uid) {


            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMemberInvited(uid);
                }
            }
        }

        @Override
        public void onMemberRejectedInvitation(long uid, String message) {


            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMemberRejectedInvitation(uid, message);
                }
            }
        }



        @Override
        public void onMemberExpelled(long uid, long expel_uid, String message) {


            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMemberExpelled(uid, expel_uid, message);
                }
            }
        }

        @Override
        public void onMemberJoinRequestReceived(final long uid) {
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Built on the main thread. Yes invites the requester into the mission; No
                    // expels the requester with a fixed message text.
                    Builder dialog = new Builder();

                    dialog.setTitle("(TMP) Join Request");
                    dialog.setMessage("(TMP) " + getUserFullName(uid) + " requested to join the mission. Approve?");

                    dialog.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            elaAlpinMessageBrokerClient.sendInviteMember(uid);
                        }
                    });

                    dialog.setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            elaAlpinMessageBrokerClient.sendExpelMember(uid, "no_message");
                        }
                    });
                    dialog.show();
                }
            });

            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMemberJoinRequestReceived(uid);
                }
            }
        }

        @Override
        public void onMemberJoinRequestDenied(long uid, long token) {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMemberJoinRequestDenied(uid, token);
                }
            }
        }


        @Override
        public void onMissionExpulsion(long uid, String message) {


            // Resets to the start menu before listeners are notified of the expulsion.
            goToStartMenuAndCleanActivityStack();

            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMissionExpulsion(uid, message);
                }
            }
        }


        @Override
        public void onMissionJoined() {
            for( WeakReference<IBergwachtServerRequestsCallback> c : mBergwachtListeners ) {
                IBergwachtServerRequestsCallback callback = c.get();
                if( callback != null ) {
                    callback.onMissionJoined();
                }
            }
        }

    }




    //*********************************************************************
    //***                       OUTGOING ACTIONS
    //*********************************************************************

    public static void goToStartMenuAndCleanActivityStack() {
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                RMActivity activity = RMActivity.getForegroundActivity();

                // Check if we are already in the start menu
                boolean isStartMenu = false;
                if (activity instanceof BWMenuActivity) {
                    BWMenuActivity menuActivity = (BWMenuActivity) activity;
                    // Only a menu whose type is "start" counts; other BWMenuActivity screens are
                    // replaced like any other activity.
                    if (menuActivity.menuType.equals("start")) {
                        isStartMenu = true;
                        ((BWMenuActivity) activity).disableGoingBack();
                        ((BWMenuActivity) activity).updateUI();
                    }
                }

                if (!isStartMenu) {
                    // Start a new instance of the start menu activity
                    Intent targetIntent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionStartMenu, CommonUtils.translateString("LauncherStartMenuTitle"), null);
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (activity != null) {
                        activity.startActivity(targetIntent);
                    }
                }
            }
        });
    }

    /**
     * Sends one invitation for each ID that is not already a manager, team member or pending
     * invitee. For example, IDs {3,5,7} with managers [3], team [3,5] and no pending invites send
     * only one invitation, for 7. IDs already present are skipped without notice.
     */
    public static void sendMissionInvitations(Set<Integer> memberids)    {
        UIntArray missionmanagers = elaAlpinMessageBrokerClient.getCurrentMission().getManagers();
        UIntArray missionteam = elaAlpinMessageBrokerClient.getCurrentMission().getTeam();
        UIntArray pendinginvites= elaAlpinMessageBrokerClient.getCurrentMission().getPendingInvites();

        UIntArray additionalmembers = new UIntArray();
        for( int memberid : memberids ) {
            // Invite each member that is not yet part of the mission
            if (! Utils.UIntArrayContains(missionmanagers, memberid) && ! Utils.UIntArrayContains(missionteam, memberid) &&
               ! Utils.UIntArrayContains(pendinginvites, memberid))
                elaAlpinMessageBrokerClient.sendInviteMember(memberid);
        }
    }

    public static boolean isMessageBrokerConnected() {
        return messageBrokerConnected;
    }

    /**
     * False before start() has assigned the client; after that, only the Live state counts as
     * active.
     */
    public static boolean currentMissionIsActive() {
        if(elaAlpinMessageBrokerClient == null) {
            return false;
        }

        return elaAlpinMessageBrokerClient.getCurrentMission().getState() == ELAAlpinMissionState.Live;
    }

    public static ELAAlpinMission getCurrentMission() {
        return elaAlpinMessageBrokerClient.getCurrentMission();
    }

    /**
     * Checks the logged-in user against the ID of the broker's current mission.
     */
    public static boolean isManagerOfCurrentMission() {
        final ELAAlpinMission mission = elaAlpinMessageBrokerClient.getCurrentMission();
        return elaAlpinMessageBrokerClient.currentUserIsManager(mission.getMissionID());
    }
    public static boolean isManagerOfMission(final BigInteger missionID)    {
        return  elaAlpinMessageBrokerClient.currentUserIsManager(missionID);
    }

    public static boolean isMemberOfMission(final BigInteger missionID) {
        final ELAAlpinMission mission = getMission(missionID);
        return isMemberOfMission(mission);
    }

    /**
     * Scans the team linearly for the user ID from getCurrentUserID(); only membership in the team
     * list counts.
     */
    public static boolean isMemberOfMission(final ELAAlpinMission mission) {
        final UIntArray team = mission.getTeam();
        long userID = getCurrentUserID();
        long sizeL = team.size();
        for (int i = 0; i < sizeL; i++ ){
            if (team.get(i) == userID){
                return true;
            }
        }
        return false;
    }

    /**
     * Only useful for managers of a mission
     */
    public static boolean canRemoveUserFromMission(final long userID, final BigInteger missionID) {
        // A manager may remove any user except themselves; non-managers may remove no one.
        return isManagerOfMission(missionID) && (userID != getCurrentUserID());
    }

    /**
     * Read live from the server-request object, not from the cached loggedInUID, so it reflects
     * the server session even after clearLoginData().
     */
    public static long getCurrentUserID() {
        return elaAlpinServerRequests.getLoggedInUID();
    }

    public static ELAAlpinUser getUser(long id) {
        return elaAlpinServerRequests.getUser(id);
    }

    public static ELAAlpinMission getMission(final BigInteger missionID) {
        return elaAlpinMessageBrokerClient.getMission(missionID);
    }

    /**
     * The first manager in the list is treated as the leader; an empty list gives
     * TrackManagerAPI's invalid user index.
     */
    public static long getMissionLeaderId(BigInteger missionID) {
        final ELAAlpinMission mission = BWUtils.getMission(missionID);
        final UIntArray managers = mission.getManagers();

        if(managers.size() == 0) {
            return TrackManagerAPI.getInvalidUserIndex();
        }

        return managers.get(0);
    }

    /**
     * Gives an empty string instead of a name when the mission has no managers.
     */
    public static String getMissionLeader(final ELAAlpinMission mission) {
        final UIntArray managers = mission.getManagers();

        if(managers.size() == 0) {
            return "";
        }

        return BWUtils.getUserFullName(managers.get(0));
    }

    public static String getMissionLeader(final BigInteger missionID) {
        final ELAAlpinMission mission = BWUtils.getMission(missionID);
        return getMissionLeader(mission);
    }

    /**
     * Simple concatenation with one space; a null part appears as "null" under Java string
     * concatenation.
     */
    public static String getUserFullName(final ELAAlpinUser user) {
        return user.getFirstName() + " " + user.getLastName();
    }

    public static String getUserFullName(final long userID){
        return getUserFullName(BWUtils.getUser(userID));
    }

    public static String getFormattedDate(Date date) {
        return dateFormat.format(date);
    }

    public static String getFormattedDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    public static String getFormattedTime(Date date) {
        return timeFormat.format(date);
    }

    /**
     * Uses a rolling 24-hour window, since 86400000 ms is 24 × 60 × 60 × 1000, not the calendar
     * day. For example, a date 3 hours old shows only its time, while one 30 hours old shows only
     * its date. A date later than now also shows as a time.
     */
    public static String getFormattedTimeOrDate(Date date) {
        Date now = new Date();
        final Date theDayBeforeNow = new Date(now.getTime() - 86400000);
        if(date.after(theDayBeforeNow))
            return getFormattedTime(date);
        else
            return getFormattedDate(date);
    }



    //*********************************************************************
    //***                       USER INTERFACE
    //*********************************************************************


    public static void showFinishMissionDialog() {
        final RMActivity activity = RMActivity.getForegroundActivity();
        Builder dialog = new Builder(activity);
        dialog.setTitle(CommonUtils.translateString("finish_mission_title"));
        dialog.setMessage(Html.fromHtml(CommonUtils.translateString("finish_mission_text")));

        View layout = RMLayoutInflater.from(activity).inflate(R.layout.bw_finish_mission, null);
        dialog.setView(layout);

        final AlertDialog dialogInstance = dialog.show();

        Utils.setOnClickListenerWithNullCheck(layout.findViewById(R.id.btnReassignMission), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reassigning is not offered yet; the button only shows the coming-soon notice.
                QuickLinkFactory.comingSoon();
            }
        });

        Utils.setOnClickListenerWithNullCheck(layout.findViewById(R.id.btnFinishMission), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Builder dialog2 = new Builder(activity);
                dialog2.setCancelable(false);
                dialog2.setTitle(CommonUtils.translateString("btn_finish_mission"));
                dialog2.setMessage(CommonUtils.translateString("finish_mission_question"));
                final EditText input = dialog2.addEditText(CommonUtils.translateString("message_to_mission_participants"));
                dialog2.setNegativeButton(CommonUtils.translateString("Cancel"), null);
                dialog2.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        elaAlpinMessageBrokerClient.sendTerminateMission(input.getText().toString());
                    }
                });
                dialog2.show();
                // Dismissed as soon as the confirmation appears; cancelling the confirmation does
                // not bring this dialog back.
                dialogInstance.dismiss();
            }
        });

        Utils.setOnClickListenerWithNullCheck(layout.findViewById(R.id.btnCancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstance.dismiss();
            }
        });
    }

    /**
     * Works like showFinishMissionDialog but without a reassign button. OK on the confirmation
     * sends the leave request with the typed message; its answer arrives in onLeaveMissionResult.
     */
    public static void showLeaveMissionDialog() {
        final RMActivity activity = RMActivity.getForegroundActivity();
        Builder dialog = new Builder(activity);
        dialog.setTitle(CommonUtils.translateString("leave_mission_title"));
        dialog.setMessage(Html.fromHtml(CommonUtils.translateString("leave_mission_text")));

        View layout = RMLayoutInflater.from(activity).inflate(R.layout.bw_leave_mission, null);
        dialog.setView(layout);

        final AlertDialog dialogInstance = dialog.show();

        Utils.setOnClickListenerWithNullCheck(layout.findViewById(R.id.btnLeaveMission), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Builder dialog2 = new Builder();
                dialog2.setCancelable(false);
                dialog2.setTitle(CommonUtils.translateString("btnLeaveMission"));
                dialog2.setMessage(CommonUtils.translateString("leave_mission_question"));
                final EditText input = dialog2.addEditText(CommonUtils.translateString("message_to_mission_participants"));
                dialog2.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        elaAlpinMessageBrokerClient.sendLeaveMission(input.getText().toString());
                    }
                });

                dialog2.setNegativeButton(CommonUtils.translateString("Cancel"), null);
                dialog2.show();
                dialogInstance.dismiss();
            }
        });

        Utils.setOnClickListenerWithNullCheck(layout.findViewById(R.id.btnCancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInstance.dismiss();
            }
        });
    }

    /**
     * Yes logs out locally and opens the login screen from the activity captured when the dialog
     * was built; No only closes that activity's drawer.
     */
    public static void showLogoutDialog() {
        final RMActivity activity = RMActivity.getForegroundActivity();
        Builder dialog = new Builder(activity);
        dialog.setTitle(CommonUtils.translateString("LogOut"));
        dialog.setMessage(Html.fromHtml(CommonUtils.translateString("LogoutQ")));
        dialog.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                logout();
                QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionBergwachtLogin);
            }
        });
        dialog.setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (activity != null) {
                    activity.actionCloseDrawer(null);
                }
            }
        });
        dialog.show();
    }

    /**
     * The question inserts the mission title from the broker's mission data; Yes sends the join
     * request, whose answer arrives in onJoinMissionResult.
     */
    public static void showJoinMissionDialog(final RMActivity root, final BigInteger missionID) {
        final ELAAlpinMission mission = BWUtils.getMission(missionID);
        final Builder dialog = new Builder(root, R.style.MyAlertDialogTheme, R.layout.bw_dialog_frame_round_orange_buttons);

        dialog.setMessage(String.format(CommonUtils.translateString("joinMissionQ"), mission.getTitle()));
        dialog.setNegativeButton(CommonUtils.translateString("No"), null);
        dialog.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                elaAlpinMessageBrokerClient.sendJoinMission(missionID);
            }
        });
        dialog.show();
    }
}

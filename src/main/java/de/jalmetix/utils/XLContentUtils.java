/*
 * Serves as the app's static entry point to the content server and to multi live tracking: account
 * actions, track sync and sharing, profile pictures and group management all go through its static
 * methods. Requests run asynchronously on the XLCsr server-requests object. Their results come
 * back through one lazily created ServerRequestUpdates instance, which updates stored preferences
 * and the caches held here and then forwards each result to the application object. Sync progress
 * reaches weakly held listeners through a single SyncTracksProgressUpdates dispatcher, and a
 * static in-progress flag stops a new sync task from starting while one runs. User and group
 * lookups prefer MLTsr once restartMultiLiveTracking has set it. The group map, the open-invite
 * map and the login state are static state shared by all callers, the two maps each guarded by its
 * own lock.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.util.Pair;
import androidx.core.view.MenuItemCompat;

import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IShareProgressCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.ShareActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.BaseServerRequests;
import de.jalmetix.scarpedAPI.ChallengeStats;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.Group;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupArray;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.GroupsChangeCallback;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.OpenInvite;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ResponseBase;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.SharesArray;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.StringTimestampPairArray;
import de.jalmetix.scarpedAPI.SyncTracksProgressCallback;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.scarpedAPI.User;
import de.jalmetix.scarpedAPI.UsersArray;
import de.jalmetix.scarpedAPI.UsersRetrievedCallback;
import de.jalmetix.scarpedAPI.XLContentRequestCallback;
import de.jalmetix.scarpedAPI.XLContentServerRequests;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.tracker.RMTrackLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * XL Content related utility class.
 */
public class XLContentUtils extends SyncTracksProgressCallback {

	private static final String TAG = XLContentUtils.class.getName();
	/**
	 * These initializers dereference ScarpedApp.getInstance() when the class first loads, so the
	 * application instance must exist before any member of this class is touched; otherwise class
	 * initialization throws.
	 */
	private static ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
	
	private static XLContentServerRequests XLCsr = scarpedApp.getScarpedApp().getServerCommunicationAPI().createXLContentServerRequests();

	/**
	 * Stays null until restartMultiLiveTracking stores the track manager's multi live tracking
	 * requests object; while non-null, the user and username lookups below use it instead of
	 * XLCsr, and updateGroups dereferences it.
	 */
	private static XLContentServerRequests MLTsr; 
	
	private static TrackManagerAPI trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();
	
	/**
	 * True from the moment syncTracksAsync starts a task until
	 * SyncTracksProgressUpdates.onSyncFinished clears it on the main thread; syncTracksRunning and
	 * getUnsyncedLocalTracks read it.
	 */
	private static Boolean mSyncTrackInProgress = false;
	private static SyncTracksAsyncTask mSyncTracksAsyncTask;
	/**
	 * Single dispatcher created on demand by initializeSyncTracksProgressUpdatesInstance; it holds
	 * the same list object as mSyncTrackProgressListeners, so it sees registrations made after its
	 * creation.
	 */
	private static SyncTracksProgressUpdates sSyncTracksProgressUpdates;
	/**
	 * Listeners are held weakly, so a registered object that is otherwise unreachable can be
	 * collected; cleared entries are skipped during dispatch and are not removed by it.
	 */
	private static final ArrayList<WeakReference<ISyncTracksProgressCallback> > mSyncTrackProgressListeners = new ArrayList<>();
	
	private static float FB_MAX_IMAGE_WIDTH = 1920;
	private static float FB_MAX_IMAGE_HEIGHT = 1920;

	/**
	 * Created once in onMultiLiveTrackingStarted and registered with the application; while it is
	 * null, isGroupsChecked reports false.
	 */
	private static GroupChangeUpdates sGroupChangeUpdates = null;	
	private static UsersRetrievedUpdates sUsersRetrievedUpdates = null;
	
	/**
	 * Both stay null unless the external class can be loaded and its static
	 * getServerRequestsObject call succeeds; callPrimaryServerRequests reports failure while
	 * primaryServerRequestsObject is null.
	 */
	private static Class externalCommunityUtilsClass;
	private static Object primaryServerRequestsObject;
	
	/**
	 * Runs once at class load, after the static fields declared above it have been set: it hands
	 * the track manager to XLCsr, then probes for the optional external class by reflection.
	 */
	static
	{
		//Set the TrackManager object into the server requests object
		XLCsr.setTrackManager(ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI());
		
		//Check if an external CommunityUtils class exists and get its server requests object
		{
			try
			{
				// Class.forName throws ClassNotFoundException when the class is absent; that case
				// is expected and leaves externalCommunityUtilsClass null.
				externalCommunityUtilsClass = Class.forName("de.jalmetix.external.CommunityUtils");
			}
			catch (ClassNotFoundException e)
			{
				//Happens when this class does not exist
			}
			
			if (externalCommunityUtilsClass != null)
			{
				try
				{
					// invoke receives null as its target, so getServerRequestsObject must be a
					// public static method without parameters; any reflection failure is printed
					// and leaves primaryServerRequestsObject null.
					primaryServerRequestsObject = externalCommunityUtilsClass.getMethod("getServerRequestsObject").invoke(null);
				}
				catch (NoSuchMethodException e)
				{
					e.printStackTrace();
				}
				catch (InvocationTargetException e)
				{
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	//------------------------------------
	//-------------INTERFACES-------------
	//------------------------------------
	
	
	public interface ISyncTracksProgressCallback
	{
		/**
		 * Listeners registered through registerSyncTrackProgressListener receive these calls from
		 * SyncTracksProgressUpdates; onSyncFinished is delivered on the main looper, while the
		 * per-track calls run on whatever thread invokes the dispatcher.
		 */
		public void onSyncFinished(boolean success);
		
		/**
		 * Called when the track with the given trackId has been downloaded from the server.
		 */
		public void onTrackDownloaded(int trackId);
		
		/**
		 * Called when the track has been uploaded to the server and is now associated with it.
		 */
		public void onTrackUploaded(int trackId);
		
		/**
		 * Called when the track with the given trackId has been removed locally
		 */
		public void onTrackRemoved(int trackId);
		
		/**
		 * Called when the data of the track with the given trackId has been updated.
		 */
		public void onTrackDataUpdated(int trackId);
	}
	
    public interface OnFinishedSyncTracks
    {
    	public void onFinished(boolean success);
    }
	
	//------------------------------------
	//------SERVER REQUESTS CLASSES-------
	//------------------------------------
	
	private static class GroupChangeUpdates extends GroupsChangeCallback implements IGroupsChangeCallback
    {
		/**
		 * Receives group events through its registration with the application and keeps sGroups
		 * and the invitation notifications in step with them; each add, change and loss rebuilds
		 * the whole group cache through updateGroups.
		 */
		private Handler uiHandler = new Handler(ScarpedApp.getInstance().getMainLooper());
		/**
		 * Starts false and is set true by the first onGroupsChecked call; nothing in this class
		 * sets it back.
		 */
		private boolean groupsChecked = false;

		@Override
		public void onGroupAdded(long gid) {
			updateGroups();
		}

		@Override
		public void onGroupChanged(long gid) {
			updateGroups();
			MLTGroup group = XLContentUtils.getGroup(gid);
			//Remove the invitation notification unless there is still an invitation pending for us
			if (group == null || !group.getMembers().contains(XLContentUtils.getOwnUID()) || group.hasAccepted(XLContentUtils.getOwnUID()))
			{
				// onGroupInvited posted the invitation with id (int)gid, so cancelling the same id
				// removes that group's notification; the cast keeps only the low 32 bits of the
				// gid.
				NotificationManager nMgr = (NotificationManager) ScarpedApp.getInstance().getSystemService(ScarpedApp.NOTIFICATION_SERVICE);
				nMgr.cancel((int)gid);
			}
		}

		@Override
		public void onGroupInvited(long gid) {
			ScarpedApp.getInstance().getResources();
			// Reads the cached group under the sGroups lock without rebuilding the cache; for a
			// gid not cached yet, the group is null, and the notification then shows an empty
			// timestamp and the placeholder owner name.
			MLTGroup group = null;
			synchronized (sGroups)
			{
				group = sGroups.get(gid);
			}
			
			String groupOwnerName = "";
			if(group != null)
				groupOwnerName = XLContentUtils.getUsername(group.getOwner());
			if(groupOwnerName.isEmpty())
				groupOwnerName = "<unknown username>";

			String titleContent = CommonUtils.translateString("FriendTrackerSendingInvitationPending");
			// The translated format receives the own member's last state change timestamp first
			// and the owner name second; for a null group an empty string stands in for the
			// timestamp.
			String messageContent = String.format(CommonUtils.translateString("FriendTrackerInvitationTitle"), group != null ? group.getLastStateChangeTimestamp(getOwnUID()).toString() : "", groupOwnerName);
			
			@SuppressWarnings("deprecation")
			NotificationCompat.Builder builder =
			        new NotificationCompat.Builder(ScarpedApp.getInstance());

			// setAutoCancel(true) removes the notification when it is tapped; onGroupChanged can
			// also cancel it through the same id.
			builder.setSmallIcon(R.drawable.icon_arrow_right)
				.setContentTitle(titleContent)
				.setContentText(messageContent)
				.setAutoCancel(true );
			
			// Creates an Intent for the Activity
			Intent pending = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionMLTGroup, "", "");
			// The gid is stored as a long extra, so the opened screen must read
			// MULTI_LIVE_TRACKING_GID as a long.
			pending.putExtra("MULTI_LIVE_TRACKING_GID", gid);
			
			// Request code (int)gid with FLAG_UPDATE_CURRENT gives each group its own
			// PendingIntent, whose extras carry that group's gid.
			PendingIntent resultPendingIntent =
					PendingIntent.getActivity(ScarpedApp.getInstance(), (int)gid, pending, PendingIntent.FLAG_UPDATE_CURRENT);

			builder.setContentIntent(resultPendingIntent);
			
			// Gets an instance of the NotificationManager service
			NotificationManager mNotifyMgr = (NotificationManager) ScarpedApp.getInstance().getSystemService(ScarpedApp.NOTIFICATION_SERVICE);

			// Builds the notification and issues it.
			mNotifyMgr.notify((int)gid, builder.build());
		}

		@Override
		public void onGroupLost(long gid) {
			updateGroups();
		}

		@Override
		public void onGroupsChecked()
		{
			groupsChecked = true;
		}
		
		public boolean isGroupsChecked() {
			return groupsChecked;
		}
    }
	
	private static class UsersRetrievedUpdates extends UsersRetrievedCallback
	{
		private Handler uiHandler = new Handler(ScarpedApp.getInstance().getMainLooper());
		@Override
		public void onUsersRetrieved()
		{
			// Posting to the main looper makes the application's onUsersRetrieved run on the UI
			// thread, whatever thread reports the retrieval.
			uiHandler.post(new Runnable()
			{
				
				@Override
				public void run()
				{
					ScarpedApp.getInstance().onUsersRetrieved();
				}
			});
		}
		
	}
	
	/**
	 * Turns the asynchronous results of requests started through baseServerRequests into tracked
	 * events, user messages, preference updates and cache changes, then forwards each result to
	 * the application object. The accountProcessRunning flag allows one account request at a time:
	 * the starting methods do nothing while it is set, and each account result handler clears it.
	 */
	public static class ServerRequestUpdates extends XLContentRequestCallback
	{

		private BaseServerRequests baseServerRequests;
		/**
		 * Set by each starting method and cleared at the top of the matching result handler; while
		 * it is set, further account calls on this instance do nothing.
		 */
		protected boolean accountProcessRunning = false;
		/**
		 * Holds the name passed to the last register, login or password reset call, so the reset
		 * handler can name what the user typed in its not-found message.
		 */
		private String account = "";
		
		public ServerRequestUpdates(BaseServerRequests baseServerRequests)
		{
			this.baseServerRequests = baseServerRequests;
			
			//The baseServerRequests object should not be NULL and else this whole class is not usable!
			if (this.baseServerRequests == null)
				throw new RuntimeException("Can't create this class without a BaseServerRequests object!!!");
		}
		
		public boolean accountProcessRunning()
		{
			return accountProcessRunning;
		}
		
		/**
		 * Each starting method follows one pattern: ignore the call while an account request runs,
		 * otherwise mark one as running and start the asynchronous request; the result arrives in
		 * the matching handler below, here onLoggedInResult.
		 */
		public void loggedIn()
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				baseServerRequests.loggedInAsync(this);
			}
		}
		
		public void register(String username, String eMail, String pw, String pw_confirm, String user_agb)
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				account = username;
				baseServerRequests.registerUserAsync(this, username, eMail, pw, pw_confirm, user_agb);
			}
		}
		
		public void login(String login, String password)
		{
			// Login also ignores null or empty credentials without setting the flag, so a missing
			// stored username or password turns the automatic login into a no-op.
			if (!accountProcessRunning)
				if (login != null && !login.isEmpty() && password != null && !password.isEmpty())
				{
					accountProcessRunning = true;
					account = login;
					baseServerRequests.loginAsync(this, login, password);
				}
		}
		
		public void loginViaFacebook(String facebookAccessToken)
		{
			if(!accountProcessRunning)
			{
				accountProcessRunning = true;
				baseServerRequests.loginViaFacebookAsync(this,facebookAccessToken);
			}
		}
		
		public void logout()
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				baseServerRequests.logoutAsync(this);
			}
		}
		
		public void resetPasswordWithUsername(String username)
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				account = username;
				baseServerRequests.resetPasswordWithUsernameAsync(this, username);
			}
		}
		
		public void resetPasswordWithUsernameOrMailAddress(String usernameOrMailAddress)
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				account = usernameOrMailAddress;
				baseServerRequests.resetPasswordWithUsernameOrMailAddressAsync(this, usernameOrMailAddress);
			}
		}
		
		public void changeProfileData(String newLogin, String newEMail, String newFirstName, String newLastName, String newPassword)
		{
			if (!accountProcessRunning)
			{
				accountProcessRunning = true;
				baseServerRequests.changeProfileDataAsync(this, newLogin, newEMail, newFirstName, newLastName, newPassword);
			}
		}
		
		@Override
		public void onRegistrationResult(RegistrationResult result) 
		{
			// Each result handler clears the flag before anything else, so follow-up account
			// requests started from within a handler, such as the automatic login in
			// onLoggedInResult, are not dropped.
			accountProcessRunning = false;

			//Check if the registration failed
			if (result == RegistrationResult.REGISTRATION_FAILURE)
			{
				scarpedApp.TrackEvent("Registration", "RegistrationFailed", null);
				XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("RegistrationFailed"), true);
			}
			//Check if the registration failed because the e-mail address is already in use
			else if (result == RegistrationResult.EMAIL_ALREADY_IN_USE)
			{
				scarpedApp.TrackEvent("Registration", "RegistrationEmailAlreadyInUse", null);
				XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("RegistrationUserOrMailNotAvailable"), true);
			}
			//Check if the registration failed because the username is already in use
			else if (result == RegistrationResult.USERNAME_ALREADY_IN_USE)
			{
				scarpedApp.TrackEvent("Registration", "RegistrationUsernameAlreadyInUse", null);
				XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("RegistrationUserOrMailNotAvailable"), true);
			}
			else //otherwise track the successful registration
				scarpedApp.TrackEvent("Registration", "RegistrationSuccessful", null);
			
			// Forwarded for every outcome, including failures already shown to the user above.
			ScarpedApp.getInstance().onRegistrationResult(result);
		}
		
		@Override
		public void onLoginResult(LoginResult loginResult) 
		{
			accountProcessRunning = false;
			
			if (LoginResult.LOGIN_OKAY == loginResult)
			{
				scarpedApp.TrackEvent("Login", "LoginOkay", null);
				// onLoggedIn stores the UID and profile data in preferences and records the
				// LoggedIn state.
				XLContentUtils.onLoggedIn();
			}
			else if (loginResult == LoginResult.LOGIN_FAILURE)
			{
				scarpedApp.TrackEvent("Login", "LoginFailure", null);
				XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("LogInFailed"), true);
			}
			else if (loginResult == LoginResult.WRONG_USERNAME_PASSWORD_COMBINATION)
			{
				scarpedApp.TrackEvent("Login", "LoginWrongUsernamePasswordCombination", null);

				// With the rejected credentials removed, a later automatic login has nothing to
				// resend.
				PreferenceKeys.remove(PreferenceKeys.LoginUsername);
				PreferenceKeys.remove(PreferenceKeys.LoginPassword);

				XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("LogInFailedWrongUsernamePW"), true);
			}
			else if (loginResult == LoginResult.NOT_ACTIVATED_OR_BLOCKED)
			{
				scarpedApp.TrackEvent("Login", "LoginNotActivatedOrBlocked", null);
				XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("LogInFailedBlockedOrNotActivated"), true);
			}

			ScarpedApp.getInstance().onLoginResult(loginResult);
		}

		@Override
		public void onLogoutResult(ActionResult result)
		{
			accountProcessRunning = false;

			// The stored UID and credentials are dropped for every outcome, before the result is
			// checked.
			PreferenceKeys.remove(PreferenceKeys.LastLoggedInUID);
			PreferenceKeys.remove(PreferenceKeys.LoginUsername);
			PreferenceKeys.remove(PreferenceKeys.LoginPassword);
			
			XLContentUtils.onLoggedOut();
			
			if (result.equals(ActionResult.ACTION_OKAY))
			{
				scarpedApp.TrackEvent("Logout", "LogoutOkay", null);
			}
			else
			{
				scarpedApp.TrackEvent("Logout", "LogoutFailure", null);
				
				//We are not sure right now whether we are still logged in or not - so we should check that asynchronously
				XLContentUtils.onLoggedInStateUnknown();
			}
			
			ScarpedApp.getInstance().onLogoutResult(result);

		}

		@Override
		public void onResetResult(ResetResult result)
		{
			accountProcessRunning = false;
			
			// RESET_FAILURE and the not-found case show errors and RESET_OKAY shows a plain
			// success message; any other value only reaches the application.
			if (result == ResetResult.RESET_FAILURE)
			{
				scarpedApp.TrackEvent("PasswordReset", "ResetFailure", null);
				XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("PasswordResetNoUsername"), true);
			}
			else if (result == ResetResult.USERNAME_OR_EMAIL_DONT_EXIST)
			{
				scarpedApp.TrackEvent("PasswordReset", "UsernameOrEmailDontExist", null);
				XLContentUtils.presentMessageOnMainThread(String.format(CommonUtils.translateString("UserDoesNotExist"), account), true);
			}

			else if (result == ResetResult.RESET_OKAY)
			{
				scarpedApp.TrackEvent("PasswordReset", "ResetOkay", null);
				XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("PasswordResetSuccess"));			}
			
			ScarpedApp.getInstance().onResetResult(result);
		}
		/**
		 * Static, so at most one automatic login is attempted while the class stays loaded, across
		 * all instances; nothing here resets it.
		 */
		private static boolean automaticLoginTried = false;

		@Override
		public void onLoggedInResult(LoggedInState logged_in)
		{
			accountProcessRunning = false;

			if (logged_in == LoggedInState.LoggedIn)
			{
				XLContentUtils.onLoggedIn();
			}
			else if (logged_in == LoggedInState.NotLoggedIn)
			{
				// Read before onLoggedOut removes it.
				String username = PreferenceKeys.get(PreferenceKeys.LoginUsername);
				XLContentUtils.onLoggedOut();
				// The automatic login runs only when credentials are stored and none was tried
				// before; it reuses the username read above and the decrypted stored password, and
				// login ignores it if either one is empty.
				if (Config.STORE_CREDENTIALS && !automaticLoginTried)
				{
					automaticLoginTried = true;
					login(username, retrievePassword());
				}
			}
			else //the logged in state is not known yet
			{
				// Any other state counts as unknown and triggers the throttled recheck.
				XLContentUtils.onLoggedInStateUnknown();
			}
			
			ScarpedApp.getInstance().onLoggedInResult(logged_in);
		}

		@Override
		public void onChangeProfileDataResult(ChangeDataResult result) 
		{
			accountProcessRunning = false;

			// A successful change refreshes the stored profile data through onLoggedIn; each known
			// failure maps to its own message key, and any other result shows the generic failure.
			if (result == ChangeDataResult.CHANGE_DATA_OKAY)
			{
				XLContentUtils.onLoggedIn();
				CommonUtils.presentMessage("profile_data_changed_message");
			}
			else if (result == ChangeDataResult.CHANGE_DATA_FAILURE_NOT_LOGGED_IN)
			{
				CommonUtils.presentMessage("NotLoggedIn");
			}
			else if (result == ChangeDataResult.CHANGE_DATA_FAILURE_USERNAME_ALREADY_IN_USE)
			{
				CommonUtils.presentMessage("username_already_used");
			}
			else if (result == ChangeDataResult.CHANGE_DATA_FAILURE_EMAIL_ALREADY_IN_USE)
			{
				CommonUtils.presentMessage("email_already_used_message");
			}
			else
			{
				CommonUtils.presentMessage("profile_data_change_failed");
			}
			
			ScarpedApp.getInstance().onChangeProfileDataResult(result);
		}
		
		@Override
		public void onUIDActionResponse(UIDActionResponse response)
		{
			ScarpedApp.getInstance().onUIDActionResponse(response);
		}
		
		@Override
		public void onGroupActionResponse(GroupActionResponse response)
		{
			// Responses with a status code of 400 or above show their status message and are not
			// forwarded; lower codes reach the application.
			if (checkResponse(response))
				ScarpedApp.getInstance().onGroupActionResponse(response);
		}
		
		@Override
		public void onGroupsActionResponse(GroupsActionResponse response)
		{
			if (checkResponse(response))
				ScarpedApp.getInstance().onGroupsActionResponse(response);
		}

		@Override
		public void onSendPositionResponse(ActionResponse response)
		{
			ScarpedApp.getInstance().onSendPositionResponse(response);
		}
		
		@Override
		public void onUpdatePositionsResponse(long uid)
		{
			ScarpedApp.getInstance().onUpdatePositionsResponse(uid);
		}
		@Override
		public void onTrackRemovalResponse(ActionResult result) 
		{
			// A failed removal shows an error, and the result is forwarded in both cases.
			if(!result.equals(ActionResult.ACTION_OKAY))
			{
				XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("trackingDeletionFailed"), true);
			}
			ScarpedApp.getInstance().onTrackRemovalResponse(result);
		}
		@Override
		public void onShareTrackResponse(ShareActionResponse response) 
		{
			// A status of 400 or above shows the server message instead; the application is still
			// notified after this block in every case.
			if (checkResponse(response))
			{
				//Successfully shared the tracking
				if (response.getActionResult() == ActionResult.ACTION_OKAY)
				{
					//Create a string containing the notified users separated by commas
					UIntArray notifiedUsers = response.getNotified_users();
					// The names are joined with commas: notified UIDs resolving to "a" and "b"
					// give "a, b". An empty result shows the TrackSharedAlready text instead.
					String userListString = "";
					for (int i = 0; i < notifiedUsers.size(); i++)
					{
						// getUsername returns an empty name for an uncached UID and asks for a
						// refresh, so such a user contributes an empty entry this time.
						String username = XLContentUtils.getUsername(notifiedUsers.get(i));
						//Add a comma before every element except the first one
						if (i > 0)
							userListString += ", ";
						//Add the current user to the string
						userListString += username;
					}
					//Present the message that tells the user to whom the track has been sent
					if (userListString.isEmpty())
						XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("TrackSharedAlready"));
					else
						XLContentUtils.presentMessageOnMainThread(String.format(CommonUtils.translateString("TrackSharedSuccessfully"), userListString));
				}
				//An error occured
				else
					XLContentUtils.presentMessageOnMainThread(response.getStatusMessage(), true);
			}
			ScarpedApp.getInstance().onShareTrackResponse(response);
		}
		
		@Override
		public void onRetrieveSharesResponse(GetSharesResponse response)
		{
			if (checkResponse(response))
			{
				if (response.getActionResult() == ActionResult.ACTION_OKAY)
				{
					SharesArray shares = response.getOpen_invites();
					synchronized (sOpenInvites)
					{
						// The server list replaces the cache as a whole, so invites absent from
						// the response are dropped locally.
						sOpenInvites.clear();
						for(int i = 0; i < shares.size(); i++)
						{
							OpenInvite share = shares.get(i);
							sOpenInvites.put(new Pair<BigInteger, Long>(share.getOriginal_nid(), share.getSharer_uid()), new Pair<String, String>(share.getSharer_name(), share.getTrack_name()));
						}
					}
				}
			}
			ScarpedApp.getInstance().onRetrieveSharesResponse(response);
		}
		
		@Override
		public void onUpdateShareResponse(UpdateShareActionResponse response)
		{
			if (checkResponse(response))
			{
				if (response.getActionResult() == ActionResult.ACTION_OKAY)
				{
					synchronized (sOpenInvites)
					{
						// Removes the first entry whose nid matches the response; the break right
						// after the removal is needed because continuing to iterate a HashMap
						// changed outside its iterator throws ConcurrentModificationException.
						for (Map.Entry<Pair<BigInteger, Long>, Pair<String, String>> current :  sOpenInvites.entrySet())
						{
							if (current.getKey().first.equals(response.getNid()))
							{
								sOpenInvites.remove(current.getKey());
								break;
							}
						}	
					}
				}
			}
			ScarpedApp.getInstance().onUpdateShareResponse(response);
		}

		@Override
		public void onProfilePictureUploadResult(ActionResult result) {
			// Clears the flag set by uploadProfileDataAsync before the result is checked, so
			// isProfilePictureUploadInProgress turns false on success and on failure.
			profilePictureUploadInProgress = false;
			if (result != ActionResult.ACTION_OKAY) {
				CommonUtils.presentMessage("Something wrong while uploading picture, result = "+result);
			} else {
				// After a successful upload the new picture URL is requested asynchronously, and
				// the image loader's memory cache is cleared on the main thread, so the foreground
				// screen redraws without the old cached picture.
				XLCsr.getLoggedInProfilePictureURLAsync(this);
				final RMActivity currActivity = RMActivity.getForegroundActivity();
				if (currActivity != null){
					CommonUtils.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							CommonUtils.getImageLoader().clearMemoryCache();
							currActivity.updateUI();
						}
					});
				}
			}
		}
		
		@Override
		public void onProfilePictureRemoveResult(ActionResult result) {
			// Handled like the upload result, except that no new picture URL is requested.
			profilePictureUploadInProgress = false;
			if (result != ActionResult.ACTION_OKAY) {
				CommonUtils.presentMessage("Something wrong while removing picture, result = "+result);
			} else {
				final RMActivity currActivity = RMActivity.getForegroundActivity();
				if (currActivity != null){
					CommonUtils.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							CommonUtils.getImageLoader().clearMemoryCache();
							currActivity.updateUI();
						}
					});
				}
				
			}
		}


	}
	
	/**
	 * Created on first use by initializeRequestCallbacks and shared by all account, sharing and
	 * profile requests; methods that pass it on without calling initializeRequestCallbacks rely on
	 * an earlier call having created it.
	 */
	private static ServerRequestUpdates sServerRequestUpdates;
	/**
	 * Keyed by gid in ascending order, guarded by synchronizing on the map itself, and rebuilt as
	 * a whole by updateGroups.
	 */
	private static TreeMap<Long, MLTGroup> sGroups = new TreeMap<>();
	private static HashMap<Pair<BigInteger, Long>, Pair<String, String>> sOpenInvites = new HashMap<>(); //It is a map of a pair of <nid;sharerUID> to Pair of <sharerName, trackName>
	
	/**
	 * Forwards the sync progress to the registered listeners.
	 */
	private static class SyncTracksProgressUpdates extends SyncTracksProgressCallback
	{
		/**
		 * Each callback first does its own work (tracking events, marking uploaded tracks as
		 * associated with the server, removing deleted tracks from the local list, refreshing
		 * updated tracks) and then forwards to every live listener in the shared list.
		 */
		private Handler uiHandler = new Handler(ScarpedApp.getInstance().getMainLooper());
		/**
		 * The same list instance as mSyncTrackProgressListeners, so locking on it during dispatch
		 * excludes concurrent register and unregister calls.
		 */
		private final ArrayList<WeakReference<ISyncTracksProgressCallback>> mListeners;
		public SyncTracksProgressUpdates(ArrayList<WeakReference<ISyncTracksProgressCallback>> listeners)
		{
			mListeners = listeners;
		}
		@Override
		public void onSyncFinished(boolean success)
		{
			// Only this callback is posted to the main looper, and the in-progress flag is cleared
			// inside that runnable, so syncTracksRunning reports true, and no new sync can start,
			// until the runnable has run.
			scarpedApp.TrackEvent("TrackManager", "SyncTracksDone", success?1L:0L);
				//Important: synchronize the global lock as well as the listener array for the whole synchronized environment!!
				uiHandler.post(new Runnable() { public void run()
				{
					synchronized (mSyncTrackInProgress)
					{
						mSyncTrackInProgress = false;
					}
					synchronized (mListeners)
					{
						for (WeakReference<ISyncTracksProgressCallback> listener : mListeners)
						{
							ISyncTracksProgressCallback aListener = listener.get();
							if (aListener != null)
								aListener.onSyncFinished(success);
						}
					}
				} });
		}

		@Override
		public void onTrackDownloaded(int trackId)
		{
			scarpedApp.TrackEvent("TrackManager", "SyncTracksTrackDownloaded", null);
			synchronized (mListeners)
			{
				for (WeakReference<ISyncTracksProgressCallback> listener : mListeners)
				{
					ISyncTracksProgressCallback aListener = listener.get();
					if (aListener != null)
						aListener.onTrackDownloaded(trackId);
				}
			}
		}

		@Override
		public void onTrackUploaded(int trackId)
		{
			scarpedApp.TrackEvent("TrackManager", "SyncTracksTrackUploaded", null);

			// When the uploaded track is no longer in the local track list, the method returns
			// before any listener is notified.
			RMTrackLog rmTrackLog = Utils.getTrack(trackId);
			if (rmTrackLog == null)
				return;
			rmTrackLog.setAssociatedWithServer(true);

			synchronized (mListeners)
			{
				for (WeakReference<ISyncTracksProgressCallback> listener : mListeners)
				{
					ISyncTracksProgressCallback aListener = listener.get();
					if (aListener != null)
						aListener.onTrackUploaded(trackId);
				}
			}
		}

		@Override
		public void onTrackRemoved(int trackId)
		{
			scarpedApp.TrackEvent("TrackManager", "SyncTracksTrackRemoved", null);
			// The local list is updated before listeners hear of the removal, so they already read
			// the new list.
			Utils.removeTrackFromTrackList(trackId);
			synchronized (mListeners)
			{
				for (WeakReference<ISyncTracksProgressCallback> listener : mListeners)
				{
					ISyncTracksProgressCallback aListener = listener.get();
					if (aListener != null)
						aListener.onTrackRemoved(trackId);
				}
			}
		}

		@Override
		public void onTrackDataUpdated(int trackId)
		{
			// The local copy is refreshed first, so listeners read the new data.
			Utils.refreshTrack(trackId);
			synchronized (mListeners)
			{
				for (WeakReference<ISyncTracksProgressCallback> listener : mListeners)
				{
					ISyncTracksProgressCallback aListener = listener.get();
					if (aListener != null)
						aListener.onTrackDataUpdated(trackId);
				}
			}
		}
	}

	
	//------------------------------------
	//----------PUBLIC INTERFACE ---------
	//------------------------------------
	
	private static <T> Pair<Boolean, T> callPrimaryServerRequests(String methodName, Object... passInParameters)
	{
		// Reflectively calls the public method methodName on the external requests object, with
		// arguments given as class, value pairs: ("m", String.class, "x", int.class, 3) looks up
		// m(String, int) and invokes it with "x" and 3. The pair holds true and the return value
		// when the call went through, and (false, null) when there is no object, the method is not
		// found or not accessible, or the method itself throws.
		if (passInParameters.length % 2 != 0)
			throw new RuntimeException("The parameter list has odd length. "
					+ "Please always provide the type's class first, and then the type's second, and then the same for the next parameter, etc...");

		if (primaryServerRequestsObject != null)
		{
			try
			{
				// Half the varargs length, because each parameter takes two slots: its class, then
				// its value.
				Class[] inputParameterClasses = new Class[passInParameters.length / 2];
				Object[] inputParameterValues = new Object[passInParameters.length / 2];
				for (int i = 0; i < passInParameters.length / 2; i++)
				{
					inputParameterClasses[i] = (Class)passInParameters[i * 2];
					inputParameterValues[i] = passInParameters[i * 2 + 1];
				}
				@SuppressWarnings("unchecked")
				T result = (T)primaryServerRequestsObject.getClass().getMethod(methodName, inputParameterClasses).invoke(primaryServerRequestsObject, inputParameterValues);
				return new Pair<Boolean, T>(true, result);
			}
			catch (	NoSuchMethodException
					| InvocationTargetException
					| IllegalAccessException
					| ClassCastException ex)
			{
				//Report the call as failed below
			}
		}
		
		return new Pair<Boolean, T>(false, null);
	}
	
	/**
	 * With credential storage enabled, the username and encrypted password are saved before the
	 * connection check, so they are kept even when the login cannot start offline; the request
	 * itself is dropped while another account request runs.
	 */
	public static void login(String login, String password)
	{
		if (Config.STORE_CREDENTIALS)
		{	
			PreferenceKeys.put(PreferenceKeys.LoginUsername, login);
			storePassword(password);
		}
		
		if (!scarpedApp.isConnectionEstablished(false))
		{
			XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("cant_perform_action_while_offline"), true);
		}
		else
		{
			initializeRequestCallbacks();
			sServerRequestUpdates.login(login, password);
		}
	}
	
	public static void loginViaFacebook(String facebookAccessToken)
	{
		if (!scarpedApp.isConnectionEstablished(false))
		{
			XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("cant_perform_action_while_offline"), true);
		}
		else
		{
			initializeRequestCallbacks();
			sServerRequestUpdates.loginViaFacebook(facebookAccessToken);
		}
	}
	
	public static void logout()
	{
		XLContentUtils.logout(false);
	}
	
	/**
	 * Unlike login this runs without a connection check; the outcome arrives in onLogoutResult,
	 * which clears stored credentials whatever the result.
	 */
	public static void logout(boolean closeApplication)
	{
		initializeRequestCallbacks();
		sServerRequestUpdates.logout();
	}
	
	/**
	 * Returns the synchronously known state with side effects: a definite LoggedIn or NotLoggedIn
	 * runs onLoggedIn or onLoggedOut, which write or clear preferences, so UI callers such as
	 * loadUserNameAndPhoto and updateLoggedinIcon also update stored data.
	 */
	public static boolean loggedIn()
	{
		LoggedInState logged_in = XLCsr.loggedIn();
		
		// The intermediate states fall back on earlier knowledge: CurrentlyVerifying reports true
		// only if the last known state was LoggedIn, and NotYetVerified reports true if a UID from
		// an earlier login is stored; otherwise both end at the final line and report false. Any
		// other state requests a throttled recheck and reports false.
		if (LoggedInState.LoggedIn.equals(logged_in))
			onLoggedIn();
		else if (LoggedInState.NotLoggedIn.equals(logged_in))
			onLoggedOut();
		else if (LoggedInState.CurrentlyVerifying.equals(logged_in))
		{
			//We have started a verification before and are currently waiting for it to finish
			if (LoggedInState.LoggedIn.equals(lastLoggedInState))
				return true;
		}
		else if (LoggedInState.NotYetVerified.equals(logged_in))
		{
			//A previous login was stored, so we assume we are still logged in
			if (PreferenceKeys.get(PreferenceKeys.LastLoggedInUID) != scarpedAPI.getInvalidUID())
				return true;
		}
		else
			onLoggedInStateUnknown();
		
		return LoggedInState.LoggedIn.equals(logged_in);
	}

	/**
	 * False while the recorded state is one of the two intermediate states; lastLoggedInState
	 * starts as NotYetVerified, so this stays false until a check or login records another state.
	 */
	public static boolean loggedInStateChecked() {
		return !LoggedInState.NotYetVerified.equals(lastLoggedInState) &&
				!LoggedInState.CurrentlyVerifying.equals(lastLoggedInState);
	}
	
	/**
	 * Offline calls do nothing. The synchronous state is recorded before the request, so loggedIn
	 * and loggedInStateChecked can use it while the answer is pending; the answer arrives in
	 * onLoggedInResult.
	 */
	public static void loggedInAsync()
	{
		if (scarpedApp.isConnectionEstablished(false))
		{
			initializeRequestCallbacks();
			
			//Remember the current state while the asynchronous check is running
			lastLoggedInState = XLCsr.loggedIn();
			sServerRequestUpdates.loggedIn();
		}
	}
	
	/**
	 * Persists the current account data so that the getLoggedIn getters can fall back on it when
	 * the server object returns nothing.
	 */
	protected static void onLoggedIn()
	{
		PreferenceKeys.put(PreferenceKeys.LastLoggedInUID,
				getLoggedInUID());
		PreferenceKeys.put(PreferenceKeys.SuccessfulLoginPerformed,
				true);

		if (Config.STORE_CREDENTIALS)
		{
			PreferenceKeys.put(PreferenceKeys.LoginUsername, getLoggedInUsername());
			String loggedInPassword = getLoggedInPassword();
			storePassword(loggedInPassword);
		}
		PreferenceKeys.put(PreferenceKeys.LoginEmail, getLoggedInEmail());
		PreferenceKeys.put(PreferenceKeys.LoginFirstName, getLoggedInFirstName());
		PreferenceKeys.put(PreferenceKeys.LoginLastName, getLoggedInLastName());
		PreferenceKeys.put(PreferenceKeys.LoginCreationDate, getLoggedInCreationDate());

		// Pushes the promotion regions known after login; onLoggedOut replaces them with an empty
		// array.
		scarpedApp.updatePRegions(XLCsr.getPromoRegions());

		// Restart multi live tracking when it is not active yet
		if((MLTsr!=null)&&(!scarpedApp.isMultiLiveTrackingActive()))
		{
			// Runs only when a multi live tracking requests object exists but tracking is
			// inactive, so a running session is not restarted.
			scarpedApp.stopMultiLiveTracking();
			scarpedApp.restartMultiLiveTracking();
		}
		// Update the premium state when newly logged in
		if(lastLoggedInState != LoggedInState.LoggedIn)
			updatePremiumState();
		// The comparison above runs before this assignment, so updatePremiumState runs only on a
		// transition into LoggedIn and not on every repeated call.
		lastLoggedInState = LoggedInState.LoggedIn;
	}
	public static void updatePremiumState() {
		// The premium state is sent only when an inventory exists and its SKU map is non-empty;
		// otherwise nothing is sent.
		if(scarpedApp.getInventory()!=null)
		{
			if(!scarpedApp.getInventory().getSkuMap().isEmpty())
			{
				XLCsr.setPremium(scarpedApp.fullFeaturesActivated());
			}
		}
	}

	
	public static boolean isGroupsChecked()
	{
		// False until onMultiLiveTrackingStarted has created the listener and its first
		// onGroupsChecked call has arrived.
		if (sGroupChangeUpdates != null)
			return sGroupChangeUpdates.isGroupsChecked();
		return false;
	}

	/**
	 * Reverses onLoggedIn: clears the stored UID and profile fields, empties the promotion regions
	 * and the group cache, and records NotLoggedIn. The encrypted password is not removed here,
	 * which the automatic login in onLoggedInResult relies on.
	 */
	protected static void onLoggedOut()
	{
		PreferenceKeys.remove(PreferenceKeys.LastLoggedInUID);
		PreferenceKeys.remove(PreferenceKeys.SuccessfulLoginPerformed);

		PreferenceKeys.remove(PreferenceKeys.LoginUsername);
		PreferenceKeys.remove(PreferenceKeys.LoginEmail);
		PreferenceKeys.remove(PreferenceKeys.LoginFirstName);
		PreferenceKeys.remove(PreferenceKeys.LoginLastName);
		PreferenceKeys.remove(PreferenceKeys.LoginCreationDate);

		scarpedApp.updatePRegions(new StringTimestampPairArray());
		synchronized (sGroups)
		{
			sGroups.clear();
		}
		lastLoggedInState = LoggedInState.NotLoggedIn;
	}

	/**
	 * Throttle timestamp and lock shared by onLoggedInStateUnknown and presentMessageOnMainThread;
	 * it starts at the epoch, so the first check always passes.
	 */
	private static final Date lastLoggedInCheck = new Date(0);
	
	/**
	 * Last login state seen by this class; it starts as NotYetVerified and is updated by
	 * loggedInAsync, onLoggedIn and onLoggedOut.
	 */
	private static LoggedInState lastLoggedInState = LoggedInState.NotYetVerified;
	protected static void onLoggedInStateUnknown()
	{
		Date now = new Date();
		synchronized (lastLoggedInCheck)
		{
			// The window is 10*60*1000 = 600000 ms: after a check at time T, calls before T+600000
			// ms are skipped. Error messages consume the same timestamp, so a check from either
			// path delays the next one for both.
			if (lastLoggedInCheck.getTime()+10*60*1000 < now.getTime()) //only every 10 minutes when this occurs...
			{
				lastLoggedInCheck.setTime(now.getTime());
				XLContentUtils.loggedInAsync();
			}
		}
	}
	
	

	// Dumps the cookies when enabled in the config
	public static void dumpCookies()
	{
		// The asynchronous login check runs whether or not the cookies were dumped.
		if (Config.DUMP_COOKIES)
			XLContentUtils.scarpedApp.dumpCookies(getHost(), getCookiePath());
		XLContentUtils.loggedInAsync();
	}

	// Reads the stored cookies
	public static void readCookies()
	{
		// Loading the stored cookies is followed by an asynchronous logged-in check.
		XLContentUtils.scarpedApp.readCookies(getHost(), getCookiePath());
		XLContentUtils.loggedInAsync();
	}
	
	
	/**
	 * Follows the same pattern as login and register: offline calls only show the offline message;
	 * otherwise the callback object is created if needed and starts the request, which it drops
	 * while another account request runs.
	 */
	public static void resetPasswordWithUsername(String username)
	{
		if (!scarpedApp.isConnectionEstablished(false))
		{
			XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("cant_perform_action_while_offline"), true);
		}
		else
		{
			initializeRequestCallbacks();
			sServerRequestUpdates.resetPasswordWithUsername(username);
		}
	}
	
	public static void resetPasswordWithUsernameOrMailAddress(String usernameOrMailAddress)
	{
		if (!scarpedApp.isConnectionEstablished(false))
		{
			XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("cant_perform_action_while_offline"), true);
		}
		else
		{
			initializeRequestCallbacks();
			sServerRequestUpdates.resetPasswordWithUsernameOrMailAddress(usernameOrMailAddress);
		}
	}
	
	public static String getLoggedInUsername()
	{
		// These getters prefer the server object's value and fall back on the preference written
		// by onLoggedIn when that value is null or empty, so the data stays available after a
		// login even when the server object returns nothing.
		String username = XLCsr.getLoggedInUsername();
		if(username == null || username.isEmpty())
			username = PreferenceKeys.get(PreferenceKeys.LoginUsername);
		
		return username;
	}
	
	public static String getLoggedInPassword()
	{
		// The fallback is the decrypted stored password, or "" when decryption fails.
		String pw = XLCsr.getLoggedInPassword();
		if(pw == null || pw.isEmpty())
			pw = retrievePassword();
		
		return pw;
	}
	public static String getLoggedInFirstName()
	{
		String firstName = XLCsr.getLoggedInFirstName();
		if(firstName == null || firstName.isEmpty())
			firstName = PreferenceKeys.get(PreferenceKeys.LoginFirstName);
		
		return firstName;
	}
	
	public static String getLoggedInLastName()
	{
		String lastName = XLCsr.getLoggedInLastName();
		if(lastName == null || lastName.isEmpty())
			lastName = PreferenceKeys.get(PreferenceKeys.LoginLastName);
		
		return lastName;
	}
	
	public static String getLoggedInEmail()
	{
		String email = XLCsr.getLoggedInEmail();
		if(email == null || email.isEmpty())
			email = PreferenceKeys.get(PreferenceKeys.LoginEmail);
		
		return email;
	}
	
	public static String getLoggedInCreationDate()
	{
		// The date is formatted first, so the fallback also applies when formatting yields null or
		// an empty string; the stored value was already formatted by onLoggedIn.
		String creationDate = Utils.getFormatedDate(XLCsr.getLoggedInCreationDate());

		if(creationDate == null || creationDate.isEmpty())
			creationDate = PreferenceKeys.get(PreferenceKeys.LoginCreationDate);
		
		return creationDate;
	}
	
	public static String getLoggedInProfilePictureURL()
	{
		return XLCsr.getLoggedInProfilePictureURL();
	}
	
	public static void loadUserNameAndPhoto(TextView name, ImageView picture)
	{
		final String pathToDummyImage = Utils.getImagesDir()+"account_image_dummy.png";

		// loggedIn() may update stored login data as a side effect; when logged in, the profile
		// picture loads with the dummy image as fallback and the text joins first and last name
		// with a space.
		if(loggedIn())
		{
			Utils.loadImagePath(
					picture,
					getLoggedInProfilePictureURL(),
					pathToDummyImage);

			Utils.setTextWithNullCheck(name,getLoggedInFirstName()+ " " +getLoggedInLastName());
		}
		else
		{
			Utils.loadImagePath(picture, pathToDummyImage);
			Utils.setTextWithNullCheck(name,CommonUtils.translateString("NotLoggedIn"));
		}
	}
	
	public static ChallengeStats getChallengeStats()
	{
		return XLCsr.getChallengeStats();
	}
	
	public static void register(String username, String eMail, String pw, String pw_confirm, String user_agb)
	{
		if (!scarpedApp.isConnectionEstablished(false))
		{
			XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("cant_perform_action_while_offline"), true);
		}
		else
		{
			initializeRequestCallbacks();
			sServerRequestUpdates.register(username, eMail, pw, pw_confirm, user_agb);
		}
	}
	
	
	/**
	 * Set by uploadProfileDataAsync and removeProfilePicture, and cleared in the matching result
	 * handlers of ServerRequestUpdates.
	 */
	private static boolean profilePictureUploadInProgress = false;
	public static void uploadProfileDataAsync(String profilePictureFilename) {

		profilePictureUploadInProgress = true;

		//Copy the picture to the profile picture location under a temporary name and upload that copy
		String extension = "";
		// The temporary copy is placed next to the current remote picture path, with the extension
		// taken from the text after the last dot.
		String remoteProfileURL = getLoggedInProfilePictureURL();
		//Find the the filename extension
		{

			// The split is on a literal dot. For "/a.b/pic" the segments are "/a" and "b/pic"; the
			// last one contains "/", so no extension is taken.
			String[] profilePictureURLSegments = remoteProfileURL.split("\\.");
			// Only a dot in the file's own name starts an extension; a dot in a folder name doesn't.
			if(profilePictureURLSegments.length > 1 && !profilePictureURLSegments[profilePictureURLSegments.length-1].contains("/"))
				extension = profilePictureURLSegments[profilePictureURLSegments.length-1];
		}
		// Replaces the extension with "_tmp." plus the extension. For example ".../abc.jpg"
		// becomes ".../abc_tmp.jpg"; the +1 removes the dot. A name without a dot is kept whole:
		// ".../abc" becomes ".../abc_tmp.".
		final String newProfilePictureFileURL = remoteProfileURL.substring(0, remoteProfileURL.length() - (extension.isEmpty() ? 0 : extension.length() + 1)) + "_tmp." + extension;

		// The local file is first copied to the temporary path, and that path is what gets
		// uploaded; the outcome arrives in onProfilePictureUploadResult.
		FileUtils.copyFile(profilePictureFilename, newProfilePictureFileURL);
		XLCsr.uploadProfilePictureAsync(sServerRequestUpdates, newProfilePictureFileURL);
	}
	
	public static void removeProfilePicture() {
		profilePictureUploadInProgress = true;
		XLCsr.removeProfilePictureAsync(sServerRequestUpdates);
	}
	
	public static void changeProfileData(String newLogin, String newEMail, String newFirstName, String newLastName, String newPassword, String newPassword2)
	{

		// Checks run in order and stop at the first failure, each with its own message: missing or
		// malformed e-mail, differing passwords, then a weak password. The request reaches the
		// server only when all pass, and only if no other account request is running.
		if ( newEMail == null || newEMail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(newEMail).matches())
		{
			CommonUtils.presentMessage(CommonUtils.translateString("registration_invalid_email_message"));
		}
		else if ( ! newPassword.equals(newPassword2) )
		{
			CommonUtils.presentMessage(CommonUtils.translateString("registration_password_mismatch_message"));
		}
		else if ( newPassword.length() < 6 || newPassword.toLowerCase().contains(newLogin.toLowerCase()) )
		{
			// Weak means shorter than six characters or containing the login, ignoring case: login
			// "anna" with password "Anna123" lowercases to "anna123", which contains "anna", so it
			// is rejected.
			CommonUtils.presentMessage(CommonUtils.translateString("registration_password_not_secure"));
		}
		else
			sServerRequestUpdates.changeProfileData(newLogin, newEMail, newFirstName, newLastName, newPassword);
	}
	
	public static boolean syncTracksRunning()
	{
		synchronized (mSyncTrackInProgress)
		{
			return mSyncTrackInProgress;
		}
	}
	
	private static void initializeSyncTracksProgressUpdatesInstance()
	{
		// The lock on the listener list keeps two threads from each creating a dispatcher, so
		// exactly one exists once this returns.
		synchronized (mSyncTrackProgressListeners)
		{
			if (sSyncTracksProgressUpdates == null) //Don't recreate it each time please
				sSyncTracksProgressUpdates = new SyncTracksProgressUpdates(mSyncTrackProgressListeners);
		}
	}
	
	public static void syncTrackAsync(ISyncTracksProgressCallback progressCallback, int trackId)
	{
		IntArray trackIds = new IntArray();
		// A single id is wrapped in an array, which the task treats as a selective sync.
		trackIds.add(trackId);

		syncTracksAsync(progressCallback, trackIds);
	}
	
	public static void syncTracksAsync(ISyncTracksProgressCallback progressCallback)
	{
		// A null id array makes the task sync all tracks.
		syncTracksAsync(progressCallback, null);
	}
	/**
	 * Runs the blocking sync call off the main thread; completion is reported through
	 * sSyncTracksProgressUpdates, and the returned Boolean is not used.
	 */
	private static class SyncTracksAsyncTask extends AsyncTask<Void, Void, Boolean>
    {
		IntArray mTrackIds;
		public SyncTracksAsyncTask(IntArray trackIds)
		{
			mTrackIds = trackIds;
		}
		public SyncTracksAsyncTask(int trackId)
		{
			mTrackIds = new IntArray();
			mTrackIds.add(trackId);
		}
		public SyncTracksAsyncTask() { }

		@Override
		protected Boolean doInBackground(Void... params)
		{
			// Makes sure the dispatcher exists before it is handed to the sync call.
			initializeSyncTracksProgressUpdatesInstance();
			
			//Sync all tracks
			if (mTrackIds == null || mTrackIds.size() == 0)
				return XLCsr.syncTracks(trackManagerAPI, sSyncTracksProgressUpdates);
			//Sync the given tracks
			else 
				return XLCsr.syncTracks(trackManagerAPI, sSyncTracksProgressUpdates, mTrackIds);

		}
    }
	
	public static void syncTracksAsync(ISyncTracksProgressCallback progressCallback, IntArray trackIds)
	{
		// The callback is registered before the checks, so it stays registered and, when a sync is
		// already running, still receives that sync's onSyncFinished.
		registerSyncTrackProgressListener(progressCallback);

		if (!scarpedApp.isConnectionEstablished(false))
		{
			// Offline, only this callback hears of the failure; other registered listeners are not
			// told, and the in-progress flag is left unchanged.
			if (progressCallback != null)
				progressCallback.onSyncFinished(false);
			return;
		}
		
		synchronized (mSyncTrackInProgress)
		{
			// A call made while a sync runs starts nothing, and its track ids are not queued.
			if (mSyncTrackInProgress)
				return;
			
			//Start the async task together with the progress callback
			mSyncTracksAsyncTask = new SyncTracksAsyncTask(trackIds);
			// The flag is set under the same lock as the check above, so a second caller that
			// enters the lock afterwards sees it and returns.
			mSyncTrackInProgress = true;
			mSyncTracksAsyncTask.execute();
		}

	}

	public static void registerSyncTrackProgressListener(ISyncTracksProgressCallback progressCallback)
	{
		synchronized (mSyncTrackProgressListeners)
		{
			// A callback that is already in the list is not added again.
			if (CommonUtils.findInWeakRefArray(progressCallback, mSyncTrackProgressListeners) == -1)
				mSyncTrackProgressListeners.add(new WeakReference<ISyncTracksProgressCallback>(progressCallback));
		}	
	}
	
	public static void unregisterSyncTrackProgressListener(ISyncTracksProgressCallback progressCallback)
	{
		synchronized (mSyncTrackProgressListeners)
		{
			int pos = CommonUtils.findInWeakRefArray(progressCallback, mSyncTrackProgressListeners);
			if (pos >= 0)
				mSyncTrackProgressListeners.remove(pos);
		}
	}
	
	/**
	 * Adds the community menu item whose icon shows the login state.
	 */
	public static MenuItem addLoggedInMenuItem(Menu menu)
	{
		// Returns null and adds nothing when the community feature is off or the app runs under
		// the excluded package name; callers must handle a null item.
		if (!Config.ENABLED_COMMUNITY)
			return null;
		
		if (ScarpedApp.getInstance().getPackageName().equals("de.jalmetix.everest"))
			return null;
		else
		{
			// The login screen itself: the xlcontent_login link would show the login dialog over the foreground screen whenever the menu is built.
			Intent showCommunity = new Intent(scarpedApp, de.jalmetix.main.XLContentLogin.class);
			MenuItem item = menu.add(CommonUtils.translateString("Community"));
			item.setIntent(showCommunity);
			MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);
			updateLoggedinIcon(item);
			return item;
		}
	}
	
	public static void updateLoggedinIcon(MenuItem item)
	{
		if (item != null)
		{
			// loggedIn() may update stored login data as a side effect of choosing the icon.
			if (loggedIn())
				item.setIcon(scarpedApp.getResources().getDrawable(R.drawable.community_loggedin));
			else
				item.setIcon(scarpedApp.getResources().getDrawable(R.drawable.community_loggedout));
		}
	}
	
	public static boolean publishToFacebook(ShareActivity.OpenGraphObjectType oType,
			Activity activity,
			String title,
			ArrayList<String> geoPoints,
			String text,
			String UIDsToShareTo,
			String messageText,
			IShareProgressCallback shareProgressCallback)
	{
		//Ensure that we have at least one point to share
		if (geoPoints.size() < 1)
		{
			if (shareProgressCallback != null)
				shareProgressCallback.onShareFailure();
			return false;
		}

		new Handler();

		return false;
	}

	//------------------------------------
	//---------SERVER IP STUFF -----------
	//------------------------------------

	/** Returns the server host with a scheme and without trailing slashes */
	public static String getHost()
	{
		String hostname = XLCsr.getHost();
		
		String host = hostname;
		if (!host.startsWith("http://") && !host.startsWith("https://"))
			host = "http://"+host;
		while (host.endsWith("/"))
			host = host.substring(0, host.length()-1);
		
		return host;
	}
	/**
	 * Returns the cookie path which is attached to the host
	 */
	public static String getCookiePath()
	{
		return XLCsr.getCookiePath();
	}
	
	//------------------------------------
	//------------MANAGER STUFF-----------
	//------------------------------------
	public static boolean isTrackAssociatedWithServer(int trackId)
	{
		//Make sure the trackId exists at all...
		if (!trackManagerAPI.trackExists(trackId))
			return false;
		
		// Because of the existence check above, an unknown trackId returns false without reaching
		// the server object.
		return XLCsr.isTrackAssociatedWithServer(trackManagerAPI, trackId);
	}
	
	/**
	 * Lists local track ids that are neither associated with the server nor from the excluded
	 * origin group; while a sync runs, an empty list is returned, which the automatic upload
	 * treats as nothing to do.
	 */
	public static ArrayList<Integer> getUnsyncedLocalTracks()
	{
		//No unsynced tracks are reported while a sync is running
		if (syncTracksRunning())
			return new ArrayList<Integer>();
		
		IntArray localTracks = trackManagerAPI.getTrackIds(true);
		ArrayList<Integer> unsyncedTracks = new ArrayList<Integer>();
		for (int i = 0; i < localTracks.size(); i++)
		{
			int trackId = localTracks.get(i);
			
			//Ignore tracks that are stored on the server side
			if(isTrackAssociatedWithServer(trackId))
				continue;

			// -> If the track originates from komoot we will
			// NEVER sync this track even if associated with server is
			// not set.
			if (trackManagerAPI.getOriginGroup(trackId).equals(TrackManagerAPI.getOriginGroupKomoot()))
				continue;
			
			unsyncedTracks.add(trackId);
		}
		return unsyncedTracks;
	}
	
	/**
	 * 0 means no automatic upload chain is running; otherwise it holds the current retry delay in
	 * milliseconds, which starts at 60000 and doubles after each unsuccessful round.
	 */
	private static final AtomicLong nextUploadUnsyncedTracksRetryDelayOnFailure = new AtomicLong(0);
	public static void performAutomaticUnsyncedLocalTracksUpload()
	{
		// The public entry always passes the base delay of 60000 ms, which starts an upload only
		// when the counter is 0.
		performAutomaticUnsyncedLocalTracksUpload(60*1000);
	}
	
	private static void performAutomaticUnsyncedLocalTracksUpload(long retryDelayOnFailure)
	{
		//Only when logged in...
		if (!XLContentUtils.loggedIn())
		{
			// A retry, recognised by a delay above 60000 ms, that finds the user logged out ends
			// the chain by resetting the counter.
			if (retryDelayOnFailure > 60*1000)
				nextUploadUnsyncedTracksRetryDelayOnFailure.set(0);
			return;
		}
		
		//Find which tracks are not synced yet
		ArrayList<Integer> unsyncedLocalTracks = getUnsyncedLocalTracks();
		// An empty list returns without touching the counter. The compareAndSet below tests and
		// claims in one step: it succeeds only when no chain is running and stores the delay,
		// while retries with a delay above 60000 ms pass regardless of the counter.
		if (unsyncedLocalTracks.isEmpty())
			return;
		
		//Only start when no upload is pending yet or when this is a retry
		if (nextUploadUnsyncedTracksRetryDelayOnFailure.compareAndSet(0, retryDelayOnFailure)
				|| retryDelayOnFailure > 60*1000)
			XLContentUtils.syncTracksAsync(uploadUnsyncedTracksCallback, CommonUtils.toArray(unsyncedLocalTracks)); //Sync only the actually not yet synced tracks
	}

	/**
	 * Held in a static final field, so the weak reference in the listener list is never cleared;
	 * this class never unregisters it, so once registered it also receives the finish of syncs
	 * started by other callers.
	 */
	private static final ISyncTracksProgressCallback uploadUnsyncedTracksCallback = new ISyncTracksProgressCallback() 
	{		
		@Override
		public void onTrackUploaded(int trackId)
		{	
			//Prevent this dialog from coming back immediately after it was cancelled by such a small modification
			PreferenceKeys.put(PreferenceKeys.AskForUploadOfUnsyncedTracksLastHashCode, getUnsyncedLocalTracks().hashCode());
		}
		
		@Override
		public void onTrackRemoved(int trackId) { }
		
		@Override
		public void onTrackDownloaded(int trackId) { }
		
		@Override
		public void onTrackDataUpdated(int trackId) { }
		
		@Override
		public void onSyncFinished(boolean success)
		{
			//Reset the delay when nothing is left to upload
			if (success && (getUnsyncedLocalTracks().isEmpty() || !XLContentUtils.loggedIn()))
			{
				// Setting the counter back to 0, here or when a retry finds the user logged out,
				// lets a later automatic upload start a new chain. Success alone does not reset it while unsynced tracks
				// remain and the user is still logged in.
				nextUploadUnsyncedTracksRetryDelayOnFailure.set(0);
				return;
			}
			
			//Retry using an exponential backoff
			final long currentValue = nextUploadUnsyncedTracksRetryDelayOnFailure.get();
			// Backoff trace: the first failure reads 60000, waits 60000 ms on the main thread,
			// stores 120000 and retries with it; the next failure waits 120000 ms and retries with
			// 240000, and so on.
			CommonUtils.runOnMainThread(new Runnable() { public void run()
			{
				// The doubling happens when the runnable runs, based on the value read before
				// scheduling.
				nextUploadUnsyncedTracksRetryDelayOnFailure.getAndSet(currentValue*2);
				performAutomaticUnsyncedLocalTracksUpload(nextUploadUnsyncedTracksRetryDelayOnFailure.get());
			}	}, currentValue);
		}
	};
	
	
	//------------------------------------
	//-----------SHARING STUFF------------
	//------------------------------------
	
	public static long getLoggedInUID()
	{
		return XLCsr.getLoggedInUID();
	}
	
	/**
	 * Returns the UID used for multi live tracking. It might return the invalid UID,
	 * which has to be recognized and handled.
	 */
	public static long getOwnUID()
	{
		// This UID, and not getLoggedInUID, is what activeGroupExists and the group notification
		// code check membership against.
		return trackManagerAPI.getMultiLiveTrackingUID();
	}
	
	public static long getLastLoggedInUID()
	{
		// Without a valid current UID, an asynchronous login check is started and the UID stored
		// by the last onLoggedIn is returned, which may date from an earlier session.
		long uid = XLContentUtils.getLoggedInUID();
		
		if (uid != scarpedAPI.getInvalidUID())
			return uid;

		XLContentUtils.loggedInAsync();
		return PreferenceKeys.get(PreferenceKeys.LastLoggedInUID);		
	}
	
	public static XLContentServerRequests getServerRequestsObjectForMLT() {
		return MLTsr;
	}
	
	public static void requestUsernames()
	{
		// Each user lookup below prefers MLTsr when set and otherwise uses XLCsr; here a request
		// is issued only while the cached name list is empty.
		XLContentServerRequests csr = XLCsr;

		if(MLTsr!=null)
			csr = MLTsr;

		if (csr.getUsernames().isEmpty())
			csr.requestUserNames();

	}
	
	public static String getUsername(long uid)
	{
		XLContentServerRequests csr = XLCsr;

		if(MLTsr!=null)
			csr = MLTsr;

		// An empty name triggers a refresh and is returned as is, so callers see "" for a UID that
		// is not cached yet.
		String name = csr.getUsername(uid);

		// Refresh usernames if empty
		if (name.isEmpty())
			csr.requestUserNames(); // No forced refresh when not empty!

		return name;
	}

	public static String getUserInitials(long uid)
	{
		// Takes the first letter of each non-empty name: names starting with "A" and "B" give
		// "AB", and a missing user gives "".
		User user = getUser(uid);
		String result = "";
		if(user!=null)
		{
			String firstName = user.getFirstName();
			String lastName = user.getLastName();
			if(!firstName.isEmpty())
				result += firstName.charAt(0);
			if(!lastName.isEmpty())
				result += lastName.charAt(0);
		}
		return result;
	}

	public static String getUserFullname(long uid)
	{
		// A missing user gives "", otherwise first and last name joined by one space, even when
		// one of them is empty.
		User user = getUser(uid);
		String result = "";
		if(user != null)
		{
			String fname = user.getFirstName();
			String lname = user.getLastName();

			result += fname + " " + lname;
		}
		return result;
	}

	public static User getUser(long uid)
	{
		XLContentServerRequests csr = XLCsr;

		if(MLTsr != null)
			csr = MLTsr;

		return csr.getUser(uid);
	}
	
	public static ArrayList<String> getUsernames()
	{
		XLContentServerRequests csr = XLCsr;

		if(MLTsr!=null)
			csr = MLTsr;

		csr.requestUserNames();
		StringArray all = csr.getUsernames();

		// Copies the cached names into a new list sized to the cache.
		ArrayList<String> result = new ArrayList<>((int)all.size());
		for(int i=0;i< all.size();i++)
			result.add(all.get(i));
		return result;
	}

	public static ArrayList<String> getMLTUsersList()
	{
		XLContentServerRequests csr = XLCsr;

		if(MLTsr!=null)
			csr = MLTsr;
		csr.requestUserNames();
		UsersArray all = csr.listUsers();

		ArrayList<String> result = new ArrayList<>((int)all.size());
		for(int i=0;i< all.size();i++)
		{
			User user = all.get(i);
			// Each entry has the form "first last (value)", where the value is getBereitschaft().
			result.add(user.getFirstName()+" "+user.getLastName()+" ("+user.getBereitschaft()+")");
		}
		return result;
	}
	
	public static long getUID(String username)
	{
		XLContentServerRequests csr = XLCsr;

		if(MLTsr!=null)
			csr = MLTsr;

		csr.requestUserNames();

		// getUIDFromUsernameOrMail compares this result against the invalid UID to detect an
		// unknown name.
		return csr.getUID(username);
	}
	
	public static UIDActionResponse getUIDForMail(String mail)
	{
		UIDActionResponse response = XLCsr.getUIDForMail(mail);
		// The legacy check shows the message for any non-zero status code; the response is
		// returned whatever its status.
		checkResponseLegacy(response);
		return response;
	}
	
	//------------------------------------
	//-------CONTACT RELATED STUFF--------
	//------------------------------------
	
	private static void updateGroups()
	{
		// Requires MLTsr to be set, since the own UID is read from it; the callers here run after
		// onMultiLiveTrackingStarted has checked it.
		synchronized (sGroups)
		{
			sGroups.clear();
			GroupArray groups = trackManagerAPI.multiLiveTrackingGetGroups();
			long ownUID = MLTsr.getLoggedInUID();
			boolean startUpdateLocation = false;
			for (int i = 0; i < groups.size(); i++)
			{
				Group g = groups.get(i);
				MLTGroup group = new MLTGroup(g);
				sGroups.put(g.getGid(), group);
				if (!startUpdateLocation && group.hasAccepted(ownUID) && group.isActive(ownUID))
					startUpdateLocation = true;
			}
		}
		// Runs after the lock is released, once the map has been rebuilt.
		ScarpedApp.getInstance().updateMLTLocationRequests(); // Notify update!
	}
	
	public static boolean activeGroupExists()
	{
		synchronized (sGroups)
		{
			long ownUID = getOwnUID();
			for (MLTGroup group : sGroups.values() )
			{
				if (group.hasAccepted(ownUID) && group.isActive(ownUID) )
					return true;
			}
			return false;
		}
	}
	
	/** Is profile picture currently uploaded/managed? */
	public static boolean isProfilePictureUploadInProgress() {
		return profilePictureUploadInProgress;
	}
	
	public static HashMap<Pair<BigInteger, Long>, Pair<String, String>> getOpenInvites()
	{
		synchronized (sOpenInvites)
		{
			// Returns a copy taken under the lock, so callers can iterate it while result handlers
			// change the cache.
			return new HashMap<>(sOpenInvites);
		}
	}
	
	public static ArrayList<MLTGroup> getGroups()
	{
		ArrayList<MLTGroup> result = new ArrayList<>();
		synchronized (sGroups)
		{
			// The snapshot is in ascending gid order because sGroups is a TreeMap.
			result.addAll(sGroups.values());
		}
		return result;
	}
	/** Return MLTGroup for groupID */
	public static MLTGroup getGroup(long groupId)
	{
		MLTGroup result = null;
		synchronized (sGroups)
		{
			// Scans the values and compares gids; a gid that is not cached gives null.
			for (MLTGroup group : sGroups.values())
				if (group.getGid() == groupId) {
					result = group;
					break;
				}
		}
		return result;
	}

	/**
	 * Stores the new requests object, then picks the UID to start with. It returns early when that
	 * UID is invalid or already the tracking UID, returning true only in the second case;
	 * otherwise it stops tracking, starts the listeners, starts tracking with the UID and shows a
	 * toast, returning whether the start gave a non-null result.
	 */
	public static boolean restartMultiLiveTracking(TrackManagerAPI trackManagerAPI)
	{
		//Update the Server requests implementation for multi live tracking
		MLTsr = trackManagerAPI.getMultiLiveTrackingServerRequestsObject();

		//Then get the uid that we were logged in with the last time:
		//the LastLoggedInUID in community mode, otherwise the stored MLT_UID
		long lastLoggedInUID;
		// Outside community mode the UID comes from the "MLT_UID" preference, read with a default
		// of 0.
		if (trackManagerAPI.isMultiLiveTrackingCommunityMode())
			lastLoggedInUID = getLastLoggedInUID();
		else
			lastLoggedInUID = prefs.getLong("MLT_UID", 0);			

		Log.d(TAG, "lastLoggedInUID: " + Long.toString(lastLoggedInUID));
		
		//Only re-initialize MLT when the uid is valid and not already in use
		if (lastLoggedInUID == scarpedAPI.getInvalidUID() || lastLoggedInUID == trackManagerAPI.getMultiLiveTrackingUID())
		{
			scarpedApp.updateMLTLocationRequests();
			return lastLoggedInUID != scarpedAPI.getInvalidUID();
		}
		
		//Try to re-enable multi live tracking by stopping a potentially active session and starting it with the correct uid
		trackManagerAPI.stopMultiLiveTracking();
		ScarpedApp.getInstance().startMultiLiveTrackingListeners();
		
		Log.d(TAG, "starting MLT...");
		if (trackManagerAPI.startMultiLiveTracking(lastLoggedInUID) != null) {
			CommonUtils.showStyledToast(ScarpedApp.getInstance(), CommonUtils.translateString("FriendTrackerActive"), Toast.LENGTH_LONG);
			// A successful start also runs onLoggedIn, which stores the account data and records
			// the LoggedIn state.
			onLoggedIn(); //Make sure that the logged in state is handled properly
			return true;
		}
		CommonUtils.showStyledToast(ScarpedApp.getInstance(), CommonUtils.translateString("FriendTrackerActivationFailed"), Toast.LENGTH_LONG);
		return false;
	}
	
	/**
	 * Does nothing while MLTsr is null. The group listener is created and registered once, the
	 * cache is filled right away, and the users-retrieved callback is registered on every call, so
	 * a new MLTsr after a restart gets it as well.
	 */
	public static void onMultiLiveTrackingStarted()
	{
		//In case we have to talk to the MLT server...
		if (MLTsr != null)
		{
			//Register all the group change listeners here
			if (sGroupChangeUpdates == null)
			{	
				sGroupChangeUpdates = new GroupChangeUpdates();
				scarpedApp.registerGroupsChangeListener(sGroupChangeUpdates);
	
			}
			//And update the groups in case there are already any so we have them right away...
			updateGroups();
			//Register all the name getting listeners here
			if (sUsersRetrievedUpdates == null)
			{
				sUsersRetrievedUpdates = new UsersRetrievedUpdates();
			}
			MLTsr.registerUsersRetrievedCallback(sUsersRetrievedUpdates);
		}
	}
	
	/**
	 * Only the users-retrieved callback is detached, by registering null; the group listener stays
	 * registered and sGroups keeps its content.
	 */
	public static void onMultiLiveTrackingStopped()
	{
		//In case we have to talk to the MLT server...
		if (MLTsr != null)
		{
			//Unregister the users retrieved callback
			MLTsr.registerUsersRetrievedCallback(null);
		}
	}
	
	public static void groupKick(long gid, long uid)
	{
		trackManagerAPI.multiLiveTrackingGroupKick(gid, uid);
	}
	
	public static void groupAcceptInvitation(long gid)
	{
		trackManagerAPI.multiLiveTrackingGroupAcceptInvitation(gid);
	}
	
	public static void groupLeave(long gid)
	{
		trackManagerAPI.multiLiveTrackingGroupLeave(gid);
	}
	
	public static void groupCreateStrings(String gname, ArrayList<String> usernames)
	{
		if(MLTsr!=null)
		{
			// Each username is resolved through getUID, which also asks for the user names again
			// on every iteration.
			initializeRequestCallbacks();

			ArrayList<Long> uidlist = new ArrayList<>();
			for(String username : usernames)
				uidlist.add(getUID(username));

			groupCreate(gname, uidlist);
		}
	}
	
	public static void groupCreate(String gname, ArrayList<Long> users)
	{
		trackManagerAPI.multiLiveTrackingGroupCreate(gname, Utils.castArray(users));
	}

	public static void groupInviteStrings(long gid, ArrayList<String> usernames)
	{
		if(MLTsr!=null)
		{
			initializeRequestCallbacks();

			ArrayList<Long> uidlist = new ArrayList<>();
			for(String username : usernames)
				uidlist.add(getUID(username));

			groupInvite(gid, uidlist);
		}
	}

	public static void groupInvite(long gid, ArrayList<Long> users)
	{
		trackManagerAPI.multiLiveTrackingGroupInvite(gid, Utils.castArray(users));
	}

	public static void groupRename(long gid, String newName)
	{
		trackManagerAPI.multiLiveTrackingGroupRename(gid, newName);
	}

	
	public static void groupSetActive(long gid, boolean active)
	{
		trackManagerAPI.multiLiveTrackingGroupSetActive(gid, active);
	}

	//------------------------------------
	//-----------GENERAL STUFF------------
	//------------------------------------
	private static void checkResponseLegacy(ResponseBase response)
	{
		// Legacy convention: any non-zero status code counts as an error.
		if(response.getStatusCode() != 0)
			presentMessageOnMainThread(response.getStatusMessage(), true);
	}
	private static boolean checkResponse(ResponseBase response)
	{
		// Anything below 400 counts as success: 200 and 304 pass, while 404 shows the status
		// message and returns false.
		if(response.getStatusCode() < 400)
			return true;
		else
		{
			presentMessageOnMainThread(response.getStatusMessage(), true);
			return false;
		}
	}
	public static void presentMessageOnMainThread(final String message)
	{
		presentMessageOnMainThread(message, false);
	}
	
	public static void presentMessageOnMainThread(final String message, boolean error)
	{
		// Error messages also trigger a logged-in recheck, throttled by the same 600000 ms window
		// as onLoggedInStateUnknown.
		if (error)
		{
			Date now = new Date();
			synchronized (lastLoggedInCheck)
			{
				if (lastLoggedInCheck.getTime() + 10*60*1000 < now.getTime()) //only every 10 minutes when this occurs...
				{
					lastLoggedInCheck.setTime(now.getTime());
					XLContentUtils.loggedInAsync();
				}
			}
		}
		
		CommonUtils.presentMessage(message, error);
	}
	
	
	//------------------------------------
	//------------"PRIVATE" STUFF---------
	//------------------------------------
	
	/**
	 * Make sure this is called before you use other functions of this class! 
	 */
	private static void initializeRequestCallbacks()
	{
		// Must run before any method that hands sServerRequestUpdates to XLCsr; it creates the
		// single instance, bound to XLCsr, on the first call only.
		if (sServerRequestUpdates == null)
			sServerRequestUpdates = new ServerRequestUpdates(XLCsr);
	}
	
	public static void triggerOnTrackDataUpdated(final int trackId)
	{
		//Update all listeners that the data of this track has been updated
		initializeSyncTracksProgressUpdatesInstance();
		// The dispatch is synchronous on the caller's thread: the track is refreshed, then each
		// live listener's onTrackDataUpdated is called.
		sSyncTracksProgressUpdates.onTrackDataUpdated(trackId);
	}
	
	public static void shareTrack(int trackId, UIntArray userIds)
	{
		initializeRequestCallbacks();
		
		//Get the nid for the given trackId
		BigInteger nid = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().getNID(trackId);
		
		//Show the notification that currently we can't do that and that the track has to be synced...
		if (nid.equals(scarpedAPI.getInvalidNID()))
		{
			// With an invalid nid nothing is sent to the server; the user only sees the message.
			CommonUtils.presentMessage(CommonUtils.translateString("TrackSyncBeforeSharing"), false);
		}
		
		//Perform the actual action and show the retrieved set of UIDs under which a track was shared to...
		else
			XLCsr.shareTrackAsync(sServerRequestUpdates, nid, userIds);
	}
	
	public static void deleteTrack(int trackId)
	{
		initializeRequestCallbacks();
		initializeSyncTracksProgressUpdatesInstance();
		// Passing the dispatcher lets the deletion report through the same listeners as a sync;
		// the server outcome arrives in onTrackRemovalResponse.
		XLCsr.deleteTrackAsync(sServerRequestUpdates, trackManagerAPI, trackId, sSyncTracksProgressUpdates);
	}
	
	public static void retrieveShares()
	{
		initializeRequestCallbacks();
		// The result replaces the whole sOpenInvites cache in onRetrieveSharesResponse.
		XLCsr.retrieveSharesAsync(sServerRequestUpdates);
	}
	
	public static void updateShareState(BigInteger nid, boolean accepted)
	{
		initializeRequestCallbacks();
		// On success onUpdateShareResponse removes the matching invite from sOpenInvites.
		XLCsr.updateShareStateAsync(sServerRequestUpdates, nid, accepted);
	}
	
	/**
	 * Resolves a username or e-mail address to a UID.
	 * @return A pair of {uid,correspondingName}
	 */
	public static Pair<Long, String> getUIDFromUsernameOrMail(String usernameOrMail)
	{
		// Resolution order: username lookup first; then, for input containing "@", a mail lookup
		// whose UID must also map to a non-empty username. Each failure shows a not-found toast
		// and returns the invalid UID, and the second element always repeats the input.
		ScarpedApp scarpedApp = ScarpedApp.getInstance();
		scarpedApp.getResources();
		
		long UID = getUID(usernameOrMail);
		if (UID != scarpedAPI.getInvalidUID())
			return new Pair<Long, String>(UID, usernameOrMail);
		else
		{
			if (usernameOrMail.contains("@"))
			{
				UIDActionResponse response = getUIDForMail(usernameOrMail);
				if (response.getUid() != scarpedAPI.getInvalidUID())
				{
					UID = response.getUid();
					//In case this is some stale UID which is not a user at the moment anymore
					if (!getUsername(UID).isEmpty())
						return new Pair<Long, String>(UID, usernameOrMail);
					else
						CommonUtils.showStyledToast(scarpedApp, String.format(CommonUtils.translateString("FriendTrackerUserNotFound"), usernameOrMail), Toast.LENGTH_SHORT);
				}
				else
					CommonUtils.showStyledToast(scarpedApp, String.format(CommonUtils.translateString("FriendTrackerUserNotFound"), usernameOrMail), Toast.LENGTH_SHORT);
			}
			else
				CommonUtils.showStyledToast(scarpedApp, String.format(CommonUtils.translateString("FriendTrackerUserNotFound"), usernameOrMail), Toast.LENGTH_SHORT);
		}
		
		return new Pair<Long, String>(scarpedAPI.getInvalidUID(), usernameOrMail);
	}
	
	public static void endMLTSession(long gid)
	{
		trackManagerAPI.multiLiveTrackingGroupFinish(gid);
	}

	/** If some account action is currently running */
	public static boolean accountActionInProgress() {
		// True only while the callback object exists and an account request started through it has
		// no result yet.
		return sServerRequestUpdates != null && sServerRequestUpdates.accountProcessRunning;
	}

	public static boolean isCurrentlyLeavingGroup(long GID)
	{
		// False before the callback object exists.
		if (sServerRequestUpdates != null)
			return sServerRequestUpdates.isCurrentlyLeavingGroup(GID);
		
		return false;
	}
	public static boolean isCurrentlyEndingSession(long GID)
	{
		return false;
	}
	static String retrievePassword()
	{
		try
		{
			// Any exception, including a missing or undecryptable stored value, yields "".
			return AESCrypt.decrypt(PreferenceKeys.get(PreferenceKeys.LoginPassword));
		}
		catch (Exception e){}
		return "";
	}

	private static void storePassword(String pw)
	{
		try
		{
			// An exception from encryption or storage is swallowed, so callers get no sign of
			// failure.
			PreferenceKeys.put(PreferenceKeys.LoginPassword, AESCrypt.encrypt(pw));
		}
		catch (Exception e){}
	}
}

/*
 * Personal area screen: shows either an embedded login panel or the user's name, photo and profile
 * options, depending on XLContentUtils.loggedIn(), and opens the tracking, map, tour suggestion
 * and track manager screens through QuickLinkFactory. updateUI is the one place that sets panel
 * visibility and is rerun from onResume, after a logout starts, and from the login and logout
 * callbacks. logoutProcessRunning is raised in actionLogout and cleared in onLogoutResult to drive
 * the logout spinner. The Login helper gets this activity's onResume and onPause forwarded to it.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Login;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

public class RMMyTourBook extends RMActivity {

	private View		 grpLogin;
	private View		 grpUserData;
	private View		 grpProfileOptions;
	private View		 progressBarLogout;
	private TextView 	 tvUserName;
	private ImageView    ivPhoto;
	private Login 		 loginFragment;
	private View 		 rootLogin;
	private View 		 loginFragmentButtonClose;
	private View 		 loginFragmentTextResult;
	private boolean		 logoutProcessRunning = false;

	@Override
	public void initialize(Bundle savedInstanceState) {

		super.initialize(savedInstanceState);

		setContentView(R.layout.rm_my_tour_book);
		
		tvUserName 		= (TextView) 	findViewById(R.id.tvUserName);
		ivPhoto      	= (ImageView) 	findViewById(R.id.ivPhoto);
		progressBarLogout = (View) 		findViewById(R.id.progressBarLogout);
		
		rootLogin   	= (View)findViewById(R.id.rootLogin);		
		// The Login helper works on the views inside rootLogin and receives the saved state, so
		// its lifecycle calls must be forwarded below.
		loginFragment 	= new Login(this, rootLogin, savedInstanceState, this);

		loginFragmentButtonClose = (View) findViewById(R.id.ButtonClose);
	    // The helper's close button and result text are found in this layout and hidden at setup.
	    Utils.setVisibilityWithNullCheck(loginFragmentButtonClose, View.GONE);
		
	    loginFragmentTextResult = findViewById(R.id.TextLoginResult);
	    Utils.setVisibilityWithNullCheck(loginFragmentTextResult, View.GONE);
	    
	    grpLogin 			= (View) findViewById(R.id.grpLogin);
	    grpUserData 		= (View) findViewById(R.id.grpUserData);
	    grpProfileOptions 	= (View) findViewById(R.id.grpProfileOptions);

		scarpedApp.registerRequestCallbackListener(this); 
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (loginFragment != null) {
			loginFragment.onResume();
		}
		
		updateUI();
	}
	
	@Override
	public void updateUI() {

		
		// Logged in: user data and profile options VISIBLE, login panel GONE; logged out: the
		// reverse, after the Login helper refreshes its own views.
		if (XLContentUtils.loggedIn()) {
			XLContentUtils.loadUserNameAndPhoto(tvUserName, ivPhoto);
			
			Utils.setVisibilityWithNullCheck(grpUserData, View.VISIBLE);
			Utils.setVisibilityWithNullCheck(grpLogin, View.GONE);
			Utils.setVisibilityWithNullCheck(grpProfileOptions, View.VISIBLE);
		} else {
			if (loginFragment != null) {
				loginFragment.updateUI();
			}
			Utils.setVisibilityWithNullCheck(grpUserData, View.GONE);
			Utils.setVisibilityWithNullCheck(grpLogin, View.VISIBLE);
			Utils.setVisibilityWithNullCheck(grpProfileOptions, View.GONE);
		}

		// Independent of login state, so the spinner can stay up while a logout is still pending.
		Utils.setVisibilityWithNullCheck(progressBarLogout, logoutProcessRunning ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		if (loginFragment != null) {
			loginFragment.onPause();
		}
	}
	
	@Override
	public void onStop() {
		// Unregister Event Listeners		
		scarpedApp.unregisterRequestCallbackListener(this);  
		
		super.onStop();
	}

	/**
	 * Handler Method: Record Button is clicked
	 *
	 * @param v
	 *            The clicked View.
	 */
	public void actionRecord(View v) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTracking, "");
	}
	
	public void actionMyRoutes(View v) {
		
		Bundle bundle = new Bundle();
		// The three track manager actions differ only in the origin group stored under the empty
		// key and the translated title.
		bundle.putString("", TrackManagerAPI.getOriginGroupRouting());
		
		startActivity(
			QuickLinkFactory.generateIntent(
				QuickLinkFactory.IntentActionTrackManager, 
				CommonUtils.translateString("ActivityMyRoutes"), "", bundle));
	}

	public void actionImportedtours(View v) {
		
		Bundle bundle = new Bundle();
		bundle.putString("", TrackManagerAPI.getOriginGroupImported());
		
		startActivity(
			QuickLinkFactory.generateIntent(
				QuickLinkFactory.IntentActionTrackManager, 
				CommonUtils.translateString("GPXImports"), "", bundle));
	}

	public void actionSharedtours(View v) {
		
		Bundle bundle = new Bundle();
		bundle.putString("", TrackManagerAPI.getOriginGroupShared());
		
		startActivity(
			QuickLinkFactory.generateIntent(
				QuickLinkFactory.IntentActionTrackManager, 
				CommonUtils.translateString("SharedTrack"), "", bundle));
	}

	public void actionTourSuggestions(View v) {
		
		QuickLinkFactory.startActivity(this, 
				QuickLinkFactory.IntentActionTourSuggestions, 
				CommonUtils.translateString("ActivityTours")); 
	}

	public void actionMap(View v) {
		
		// Open Map Activity
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMapView, ""); 
	}

	public void actionImportTour(View v) {
		
		Bundle bundle = new Bundle();
		bundle.putString("", TrackManagerAPI.getOriginGroupImported());
		// Same target as actionImportedtours, plus a flag asking the track manager to open its
		// import options.
		bundle.putBoolean("OPEN_IMPORT_TOUR_OPTIONS", true);
		
		startActivity(
			QuickLinkFactory.generateIntent(
				QuickLinkFactory.IntentActionTrackManager, 
				CommonUtils.translateString("GPXImports"), "", bundle));
	}
	
	/**
	 * Handler Method: Edit Profile Button is clicked
	 *
	 * @param v
	 *            The clicked View.
	 */
	public void actionEditProfile(View v) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMyProfile);
	}
	
	/**
	 * Handler Method: Logout Button is clicked
	 *
	 * @param v
	 *            The clicked View.
	 */
	public void actionLogout(View v) {
		
		// The logout request is sent first; the spinner then stays visible until onLogoutResult.
		XLContentUtils.logout();
		logoutProcessRunning = true;
		updateUI();
	}
	
	@Override
	public void onLogoutResult(ActionResult aRequestResult) {
		
		// The flag is cleared before updateUI so the spinner hides and the panels switch to the
		// logged-out layout.
		logoutProcessRunning = false;
		updateUI();
		super.onLogoutResult(aRequestResult);
	}
	
	@Override
	public void onLoginResult(LoginResult aRequestResult) {
		// Refreshing on each login result switches to the user panel when the login succeeded.
		updateUI();
		super.onLoginResult(aRequestResult);
	}

}

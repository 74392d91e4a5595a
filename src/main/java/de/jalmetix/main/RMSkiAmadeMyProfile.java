/*
 * Profile screen that fills its views with the logged-in user's name, photo, email and address
 * through SkiAmadeUtils, while its action handlers open related screens, a ticket page, a picture
 * dialog or log out. Every resume checks the login state and, when logged out, opens the login
 * screen and finishes. initialize looks up the views before loadUserData writes into them.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.SkiAmadeUtils;
import de.jalmetix.utils.Utils;

/**
 * SkiAmade-App my profile page. Loggedin users can see
 * his/her profile picture, name, email and address here.
 * A list of buttons can unfold more information.
 */
public class RMSkiAmadeMyProfile extends RMActivity {

	private ImageView ivPhoto;
	private TextView tvName;
	private TextView tvEmail;
	private TextView tvBirthday;
	private TextView tvAddress;
	private TextView tvLogoutButton;
	private ImageView ivProfileButton;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);

		ivProfileButton = ((ImageView) findViewById(R.id.ivProfileButton));
		// The profile button is hidden on the profile screen itself.
		Utils.setVisibilityWithNullCheck(ivProfileButton, View.GONE);

		setContentView(R.layout.rm_ski_amade_my_profile);

		ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
		tvName = (TextView) findViewById(R.id.tvName);
		tvEmail = (TextView) findViewById(R.id.tvEmail);
		tvBirthday = (TextView) findViewById(R.id.tvBirthday);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvLogoutButton = (TextView) findViewById(R.id.tvLogoutButton);

		loadUserData();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Checked on every resume, not only at creation, so returning here while logged out leads
		// to the login screen.
		if(!SkiAmadeUtils.loggedIn()) {
			actionOpenLogin(null);
			finish();
		}
	}

	public void actionEditProfileData(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionSkiAmadeMyProfileEditData, CommonUtils.translateString("ActivityMySkiAmade"));
	}

	public void actionEditProfilePicture(View view) {
		// The close icon and the outer area of this transparent dialog both dismiss it.
		final AppCompatDialog dialog = new AppCompatDialog(this, R.style.TransparentDialog);
		dialog.setContentView(R.layout.dialog_edit_my_profile_picture);

		// translate text views
		CommonUtils.translateTextViewsAndLoadImages(dialog.findViewById(R.id.llOutsideArea));

		// Sized to match the parent window before it is shown.
		setDialogWindowMatchParent(this, dialog);
		showDialog(dialog);

		View.OnClickListener dialogCloseClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				RMActivity.dismissDialog(dialog);
			}
		};
		AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(R.id.appCompactImageViewClose);
		LinearLayout llOutsideArea = (LinearLayout) dialog.findViewById(R.id.llOutsideArea);
		// Null-checked so a dialog layout without either view still opens.
		Utils.setOnClickListenerWithNullCheck(ivClose, dialogCloseClickListener);
		Utils.setOnClickListenerWithNullCheck(llOutsideArea, dialogCloseClickListener);
	}

	void loadUserData() {
		if(!SkiAmadeUtils.loggedIn()) {
			// finish only schedules closing, so the lines below still run.
			finish();
		}

		SkiAmadeUtils.loadUserNameAndPhoto(tvName, ivPhoto);
		Utils.setTextWithNullCheck(tvEmail, SkiAmadeUtils.getLoggedInUsername());
		Utils.setTextWithNullCheck(tvAddress, SkiAmadeUtils.getLoggedInAddress());
		// The birthday view is always cleared to an empty string.
		Utils.setTextWithNullCheck(tvBirthday, "");
	}

	public void actionTickets(View view) {
		String title = "LauncherTicketShopTitle";
		String urlEn = "https://tickets.skiamade.com";
		String urlDe = urlEn;
		// Both variants share one base URL: "de" gets the bare base, every other language gets
		// "/en" appended.
		String url = (Utils.getLanguageCode().equals("de")) ? urlDe : urlEn + "/en";
		// Uses the ticketshop target instead of the internal HTML view used elsewhere.
		startActivity(QuickLinkFactory.generateIntent("ticketshop", title, url, null));
	}

	public void actionImpressum(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionImpressum, CommonUtils.translateString("LauncherImpressumTitle"));
	}

	public void actionTrackManager(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTrackManager, CommonUtils.translateString("LauncherTrackManagerTitle"));
	}

	public void actionFriendTracker(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionFriendTracker, CommonUtils.translateString("LauncherFriendTrackerTitle"));
	}

	public void actionSeason(View view) {
		// Delegates to actionComingSoon of the base class.
		actionComingSoon(null);
	}

	public void actionLogout(View view) {
		// This screen does not finish here; onLoggedOut is called after logout, and the onResume
		// login check covers a later return to this screen.
		SkiAmadeUtils.logout();
		SkiAmadeUtils.onLoggedOut();
	}
}

/*
 * Shows the logged-in user's profile details on one screen. initialize sets the content view,
 * fills the profile spinner and looks up every text view once. onResume then calls updateUI, which
 * reads the current user from BWUtils.elaAlpinServerRequests each time the screen returns to the
 * foreground. The two action methods hand off to an inherited coming-soon handler and to the
 * shared logout dialog.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ELAAlpinUser;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.Utils;

public class BWUserDataActivity extends RMActivity {

    private Spinner spinnerProfile;

    private TextView tvFirstName;
    private TextView tvLastName;
    private TextView tvEmail;
    private TextView tvRegionTitle;
    private TextView tvHeadquarter;
    private TextView tvRadioName;
    private TextView tvPhoneNumber;
    private TextView tvStreet;
    private TextView tvHouseNumber;
    private TextView tvZIP;
    private TextView tvCity;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        this.setContentView(R.layout.bw_user_data);

        // The spinner is filled only if the layout contains it, using the same spinner_options
        // array as the registration spinners.
        this.spinnerProfile = (Spinner) findViewById(R.id.spinnerProfile);
        if (this.spinnerProfile != null) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                    R.array.spinner_options, R.layout.spinner_item);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerProfile.setAdapter(adapter);
        }

        // Looked up once here so updateUI can refill them on every resume without searching the
        // view tree again.
        this.tvFirstName = (TextView)findViewById(R.id.tvFirstName);
        this.tvLastName = (TextView)findViewById(R.id.tvLastName);
        this.tvEmail = (TextView)findViewById(R.id.tvEmail);
        this.tvRegionTitle = (TextView)findViewById(R.id.tvRegionTitle);
        this.tvHeadquarter = (TextView)findViewById(R.id.tvHeadquarter);
        this.tvRadioName = (TextView)findViewById(R.id.tvRadioName);
        this.tvPhoneNumber = (TextView)findViewById(R.id.tvPhoneNumber);
        this.tvStreet = (TextView)findViewById(R.id.tvStreet);
        this.tvHouseNumber = (TextView)findViewById(R.id.tvHouseNumber);
        this.tvZIP = (TextView)findViewById(R.id.tvZIP);
        this.tvCity = (TextView)findViewById(R.id.tvCity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume shows changes made while another screen was in front.
        this.updateUI();
    }

    @Override
    public void updateUI() {
        // The user object and its region ID are dereferenced without checks, so this expects a
        // logged-in user with a region.
        long uid = BWUtils.elaAlpinServerRequests.getLoggedInUID();
        ELAAlpinUser user = BWUtils.elaAlpinServerRequests.getUser(uid);
        Utils.setTextWithNullCheck(this.tvFirstName, user.getFirstName());
        Utils.setTextWithNullCheck(this.tvLastName, user.getLastName());
        // The e-mail comes from the stored login preference rather than from the user object.
        Utils.setTextWithNullCheck(this.tvEmail, PreferenceKeys.get(PreferenceKeys.LoginEmail));
        Utils.setTextWithNullCheck(this.tvRegionTitle, scarpedApp.getScarpedApp().getRegionSelectionAPI().getRegionName(user.getRegionID().longValue()));
        // These fields are passed null, so they show no user data.
        Utils.setTextWithNullCheck(this.tvHeadquarter, null);
        Utils.setTextWithNullCheck(this.tvRadioName, user.getRadioName());
        Utils.setTextWithNullCheck(this.tvPhoneNumber, null);
        Utils.setTextWithNullCheck(this.tvStreet, null);
        Utils.setTextWithNullCheck(this.tvHouseNumber, null);
        Utils.setTextWithNullCheck(this.tvZIP, null);
        Utils.setTextWithNullCheck(this.tvCity, null);
    }

    /**
     * Online editing is routed to the inherited coming-soon action.
     */
    public void actionEditOnline(View view) {
        actionComingSoon(view);
    }

    public void actionLogOut(View view) {
        BWUtils.showLogoutDialog();
    }

}

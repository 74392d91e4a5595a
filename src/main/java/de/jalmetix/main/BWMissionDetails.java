/*
 * Hosts a three-tab pager (information, participants, resources) for one mission and acts as the
 * IBWMissionDetails data source those tabs read from. initialize resolves the mission ID from the
 * launching intent, builds the pager and finds the join button. onResume then calls updateUI,
 * which shows the join button only when joining is possible. Every data getter goes through
 * getMission. getMission caches the mission object and fetches it again when the cached mission's
 * ID differs from missionId; each fetch also updates the action bar subtitle.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.interfaces.IBWMissionDetails;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ELAAlpinMission;
import de.jalmetix.scarpedAPI.ELAAlpinMissionState;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for viewing mission information, participants and resources.
 */
public class BWMissionDetails extends RMActivity implements IBWMissionDetails {
    private View btnJoinMission;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BWMissionDetailsInfo mFragmentInfo;

    /**
     * Stays at the invalid sentinel when the activity starts without extras; updateUI and
     * actionJoinMission both test for it.
     */
    BigInteger missionId = scarpedAPI.getInvalidMissionID();
    ELAAlpinMission mission = null;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        // get intent extras
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // The fallback argument is evaluated before getLong runs, so BWUtils.getCurrentMission
            // is called whether or not the key is present; without the key, the current mission is
            // shown.
            long missionIdInt = extras.getLong("MISSION_ID", BWUtils.getCurrentMission().getMissionID().longValue());
            missionId = BigInteger.valueOf(missionIdInt);
        }


        // create info fragment
        mFragmentInfo = new BWMissionDetailsInfo();
        setContentView(R.layout.bw_mission_details);

        // get UI
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        // setupViewPager adds mFragmentInfo as the first tab, so the fragment has to exist
        // already. The tabs are linked only after the adapter is set, so they take their titles
        // from getPageTitle.
        setupViewPager(viewPager);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        btnJoinMission = findViewById(R.id.btnJoinMission);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();

        // the mission can be joined if it is Live and the participant is not in mission
        boolean canJoin = !missionId.equals(scarpedAPI.getInvalidMissionID()) &&
                getMission().getState() == ELAAlpinMissionState.Live &&
                BWUtils.getCurrentMission().getState() == ELAAlpinMissionState.NoMission;

        // canJoin short-circuits on the invalid ID, so getMission is not reached in that case.
        // GONE also removes the button's space from the layout.
        Utils.setVisibilityWithNullCheck(btnJoinMission, canJoin ? View.VISIBLE : View.GONE);
    }




    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Add fragments
        adapter.addFragment(mFragmentInfo, CommonUtils.translateString("Information"));
        adapter.addFragment(new BWMissionDetailsParticipants(), CommonUtils.translateString("FriendTrackerParticipants"));
        adapter.addFragment(new BWMissionDetailsResources(), CommonUtils.translateString("Resources"));

        viewPager.setAdapter(adapter);
    }

    /**
     * Each fetch sets the inherited subtitle to the mission title, or to an empty string when
     * BWUtils returns null, and then calls adjustActionBar.
     */
    public ELAAlpinMission getMission(){
        // cache mission to avoid too many calls
        // cache invalid if different ID
        if(mission == null || !missionId.equals(mission.getMissionID())) {
            mission = BWUtils.getMission(missionId);
            if (mission != null) {
                subtitle = mission.getTitle();
            } else {
                subtitle = "";
            }
            adjustActionBar();
        }
        return mission;
    }

    @Override
    public BigInteger getMissionId(){
        // Returns the cached mission's own ID, read through getMission, rather than the missionId
        // field.
        return getMission().getMissionID();
    }

    @Override
    public String getMissionDescription(){
        return getMission().getDescription();
    }

    @Override
    public ArrayList<String> getGalleryImagesList(){
        return null;
    }

    @Override
    public String getPersonalDescription(){
        return getMission().getPersonDescription();
    }

    @Override
    public UIntArray getManagers(){
        return getMission().getManagers();
    }

    @Override
    public UIntArray getTeam(){
        return getMission().getTeam();
    }

    @Override
    public UIntArray getPendingInvites(){
        return getMission().getPendingInvites();
    }

    @Override
    public boolean isAddParticipantsEnabled(){
        // Only a manager of a Live mission may add participants; BWMissionDetailsParticipants
        // shows its add button from this result.
        return BWUtils.isManagerOfMission(getMissionId()) &&
                getMission().getState() == ELAAlpinMissionState.Live;
    }

    /**
     * Does nothing while missionId is still the invalid sentinel.
     */
    public void actionJoinMission(View view) {
        if(!missionId.equals(scarpedAPI.getInvalidMissionID())){
            BWUtils.showJoinMissionDialog(this,missionId);
        }

    }


    /**
     * Keeps fragments and titles in two parallel lists filled by addFragment; the same index
     * selects a page and its tab title, so addFragment must always append to both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}

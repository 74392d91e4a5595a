/*
 * Final step of the mission-creation flow. Three tabs (information, participants, resources) are
 * shown through a ViewPager linked to a TabLayout. Create disables itself, shows a progress bar,
 * reads the title, both descriptions and the team from the host BWCreateMission, and sends a
 * create-mission request through the message broker client. The public enableButtonCreate lets
 * outside code restore the button once the request is handled. Cancel asks for confirmation and
 * then finishes the host activity.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BWCreateMissionFragmentSummary extends RMFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private BWCreateMission activity;
    /**
     * Kept as a field because this exact instance is added as the first page. It is recreated in
     * each onCreateView before setupViewPager uses it.
     */
    private BWMissionDetailsInfo mFragmentInfo;

    private View btnCancel;
    private View btnCreate;
    private View progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getActivity() instanceof BWCreateMission) {
            activity = (BWCreateMission) getActivity();
        }

        mFragmentInfo = new BWMissionDetailsInfo();

        ViewGroup layout = (ViewGroup)RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_create_mission_fragment_summary, container, false);

        viewPager = (ViewPager) layout.findViewById(R.id.viewpager);
        // This must run before tabLayout.setupWithViewPager, because the tabs are built from the
        // adapter's page titles. mFragmentInfo must already exist here, since setupViewPager adds
        // it.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) layout.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        btnCancel = layout.findViewById(R.id.btnCancel);
        Utils.setOnClickListenerWithNullCheck(btnCancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionCancel(view);
            }
        });

        btnCreate = layout.findViewById(R.id.btnCreate);
        Utils.setOnClickListenerWithNullCheck(btnCreate, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionCreate(view);
            }
        });

        progressBar = layout.findViewById(R.id.progressBar);

        return layout;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager is used because the page fragments live inside this fragment
        // rather than directly in the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The call order fixes the tab positions: 0 is Information, 1 is participants, 2 is
        // resources.
        adapter.addFragment(mFragmentInfo, CommonUtils.translateString("Information"));
        adapter.addFragment(new BWMissionDetailsParticipants(), CommonUtils.translateString("FriendTrackerParticipants"));
        adapter.addFragment(new BWMissionDetailsResources(), CommonUtils.translateString("Resources"));
        viewPager.setAdapter(adapter);
    }

    public void actionCancel(View view) {
        Builder alertDialogBuilder = new Builder(getContext());
        alertDialogBuilder.setMessage(CommonUtils.translateString("cancelCreateMissionConfirmationMessage"));
        // A null listener means "No" only closes the dialog.
        alertDialogBuilder.setNegativeButton(CommonUtils.translateString("No"), null);
        alertDialogBuilder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Finishing the host activity discards everything entered in the earlier steps.
                getActivity().finish();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Reads all inputs from activity without a null check, so this requires the fragment to be
     * hosted by BWCreateMission.
     */
    public void actionCreate(View view) {
        // Disabling comes first so a second tap cannot send a second request. The button stays
        // disabled until enableButtonCreate is called from outside this method.
        disableButtonCreate();

        String missionTitle = activity.getMissionTitle();
        String missionDescription = activity.getMissionDescription();
        String personalDescription = activity.getPersonalDescription();
        UIntArray team = activity.getTeam();

        // The mission is created with no shapes attached.
        ShapeIDArray emptyShapeList = new ShapeIDArray();

        BWUtils.elaAlpinMessageBrokerClient.sendCreateMission(missionTitle, missionDescription, personalDescription, team, emptyShapeList);
    }

    private void disableButtonCreate() {
        if(btnCreate != null) {
            btnCreate.setEnabled(false);
        }
        Utils.setVisibilityWithNullCheck(progressBar, View.VISIBLE);
    }

    public void enableButtonCreate() {
        if(btnCreate != null) {
            btnCreate.setEnabled(true);
        }
        Utils.setVisibilityWithNullCheck(progressBar, View.GONE);
    }

    /**
     * Keeps two parallel lists that addFragment always grows together, so index i in both refers
     * to the same page. getItem returns the pre-built instances rather than creating new ones.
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

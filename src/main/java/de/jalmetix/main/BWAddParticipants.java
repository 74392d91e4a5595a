/*
 * Lets the user pick people to add to a mission on two tabs: a headquarter page and a searchable
 * people list. The chosen user ids live in this activity's sorted set. The people adapter reads
 * and changes that set through addParticipant, removeParticipant and isParticipantSelected. Typing
 * in the search field makes the people fragment rebuild its list, and the fragment reads the text
 * back through getSearchString. On add, the ids are either sent as invitations for the active
 * mission or stored with BWCreateMission for a mission not yet created.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class BWAddParticipants extends RMActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText etSearch;

    /**
     * Created together with the activity, so the search watcher can reach the people fragment even
     * before that fragment has a view.
     */
    private BWAddParticipantsFragmentHeadquarter fragmentHeadquarter = new BWAddParticipantsFragmentHeadquarter();
    private BWAddParticipantsFragmentPeople fragmentPeople = new BWAddParticipantsFragmentPeople();

    /**
     * A TreeSet keeps the ids unique and in ascending order.
     */
    private Set<Integer> selectedUsers = new TreeSet<>();

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        // Earlier chosen participants are preselected only when a new mission is being created.
        // For an active mission the selection starts empty.
        if (!BWUtils.currentMissionIsActive()){
            selectedUsers.addAll(BWCreateMission.getParticipants());
        }

        setContentView(R.layout.bw_add_participants);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Runs after setupViewPager so the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);

        this.etSearch = (EditText) findViewById(R.id.etSearch);
        if (etSearch != null) {
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Called after the text has changed, so getSearchString already returns the
                    // new text when the list is rebuilt.
                    fragmentPeople.notifyFiltersChanged();
                }
            });
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragmentHeadquarter, CommonUtils.translateString("Headquarter"));
        adapter.addFragment(fragmentPeople, CommonUtils.translateString("Person"));
        viewPager.setAdapter(adapter);
        // Opens on the people tab, index 1, because the headquarter fragment is added first.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for confirmation. Only Yes closes the activity, and it closes without sending or saving
     * the selection.
     */
    public void actionCancel(@SuppressWarnings("UnusedParameters") View view) {
        Builder builder = new Builder(this);
        builder.setMessage(CommonUtils.translateString("cancelCreateMissionConfirmationMessage"));
        builder.setNegativeButton(CommonUtils.translateString("No"), null);
        builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    public void actionAdd(@SuppressWarnings("UnusedParameters") View view) {

        if (BWUtils.currentMissionIsActive()) {//send participants to server
            BWUtils.sendMissionInvitations(selectedUsers);
        } else {// save participants for the mission to be created
            BWCreateMission.setParticipants(selectedUsers);
        }

        finish();
    }

    public void addParticipant(int userId) {
        selectedUsers.add(userId);
    }

    public void removeParticipant(int userId) {
        // Removing an id that is not selected leaves the set unchanged.
        selectedUsers.remove(userId);
    }

    /**
     * Returns the set held by this activity, so a caller's changes affect the selection.
     */
    public Set<Integer> getParticipants() {
        return selectedUsers;
    }

    public boolean isParticipantSelected( int userId ) {
        return selectedUsers.contains(userId);
    }

    public String getSearchString() {
        // Gives an empty string when the layout has no search field, and the adapter treats that
        // as no filter.
        return etSearch != null ? etSearch.getText().toString() : "";
    }


    /**
     * Keeps fragments and titles in two parallel lists, so position i gives both the page and its
     * tab title.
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

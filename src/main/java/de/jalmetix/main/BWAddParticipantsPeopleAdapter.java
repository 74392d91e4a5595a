/*
 * Lists the users who can still be invited, and lets a tap on a row toggle that user in the host's
 * selection. updateListUserIds starts from every user id known to the server requests. It drops
 * the logged-in user and anyone not matching the search text by full name or radio name. For an
 * active mission it also drops anyone already a manager, team member or pending invitee, then
 * sorts the rest by name. Selection state is kept only in BWAddParticipants: rows read it when
 * bound and write it when tapped.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ELAAlpinUser;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BWAddParticipantsPeopleAdapter extends RecyclerView.Adapter<BWAddParticipantsPeopleAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Null when the host is another activity, and then the list stays empty.
     */
    private BWAddParticipants bwActivity;

    private List<Integer> listAvailableUserIds = new ArrayList<>();

    private View rootView;

    public BWAddParticipantsPeopleAdapter(Activity activity) {
        this.activity = activity;

        if(activity instanceof BWAddParticipants){
            bwActivity = (BWAddParticipants) activity;
        }

        // Builds the list at once from the host's current search text.
        updateListUserIds();
    }

    public void updateListUserIds() {
        if(bwActivity == null) {
            return;
        }

        listAvailableUserIds = new ArrayList<>();

        UIntArray userIds = getUserIds();
        // Cast to int so it can be compared with each int user id.
        int myUID = (int) BWUtils.elaAlpinServerRequests.getLoggedInUID();

        String searchFilter = bwActivity.getSearchString();

        // These stay empty when no mission is active, so only the self check and the search check
        // apply.
        UIntArray uIntArrayManagers = new UIntArray();
        UIntArray uIntArrayTeam = new UIntArray();
        UIntArray uIntArrayPendingInvites = new UIntArray();

        if (BWUtils.currentMissionIsActive()) {
            uIntArrayManagers = BWUtils.getCurrentMission().getManagers();
            uIntArrayTeam = BWUtils.getCurrentMission().getTeam();
            uIntArrayPendingInvites = BWUtils.getCurrentMission().getPendingInvites();
        }

        for (int i=0; i<userIds.size(); i++) {
            int currentUID = (int) userIds.get(i);
            if(currentUID != myUID) {

                // The filter is lower-cased and matched as a substring, so ann matches a user
                // named Anna Berg or any radio name containing ann.
                if (searchFilter != null && !searchFilter.isEmpty()) {
                    //Filter is set and contains data

                    searchFilter = searchFilter.toLowerCase();
                    ELAAlpinUser elaAlpinUser = BWUtils.elaAlpinServerRequests.getUser(currentUID);
                    String searchString = elaAlpinUser.getFirstName().toLowerCase() + " " + elaAlpinUser.getLastName().toLowerCase();
                    String radioName = elaAlpinUser.getRadioName().toLowerCase();

                    if(!searchString.contains(searchFilter) && !radioName.contains(searchFilter)){
                        continue; //Does not match filter
                    }

                }

                // A user is added only if they are in none of the three mission lists.
                if (!Utils.UIntArrayContains(uIntArrayManagers, currentUID) && !Utils.UIntArrayContains(uIntArrayTeam, currentUID) && !Utils.UIntArrayContains(uIntArrayPendingInvites, currentUID)) {
                    listAvailableUserIds.add(currentUID);
                }
            }
        }

        // Sorts by first name, a space, then last name. A user with both names empty gives a
        // single space and goes after every named user: comparing it with Anna Berg returns 1. All
        // other names use String.compareTo, which is case-sensitive, so uppercase letters sort
        // before lowercase ones.
        Collections.sort(listAvailableUserIds, new Comparator<Integer>() {
            @Override
            public int compare(Integer uid1, Integer uid2) {
                String leftName = BWUtils.elaAlpinServerRequests.getUser(uid1).getFirstName() + " " + BWUtils.elaAlpinServerRequests.getUser(uid1).getLastName();
                String rightName = BWUtils.elaAlpinServerRequests.getUser(uid2).getFirstName() + " " + BWUtils.elaAlpinServerRequests.getUser(uid2).getLastName();

                if (leftName.equals(" ") && !rightName.equals(" ")) {
                    return 1;
                }
                if (rightName.equals(" ") && !leftName.equals(" ")) {
                    return -1;
                }

                return leftName.compareTo(rightName);
            }
        });

        // Redraws all rows because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = RMLayoutInflater.from(activity).inflate(R.layout.bw_add_participants_adapter_person_row, parent, false);

        return  new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Ids are read by position, so a position is valid only until the next rebuild.
        final int localUserId = listAvailableUserIds.get(position);
        final ELAAlpinUser currentUser = BWUtils.elaAlpinServerRequests.getUser(localUserId);

        Utils.loadImage(holder.ivIcon, "specialty_ground_rescue.png");
        Utils.setTextWithNullCheck(holder.tvName, currentUser.getFirstName() + " " + currentUser.getLastName());
        Utils.setTextWithNullCheck(holder.tvRadioName, currentUser.getRadioName());

        // The checked state comes from the host set, so a recycled row shows the state of the user
        // it now holds.
        boolean isSelected = bwActivity.isParticipantSelected(localUserId);// set if participant is selected or not

        if(holder.cbSelected != null){
            holder.cbSelected.setChecked(isSelected);
        }

        // A new listener is set on each bind and captures this row's user id. A tap anywhere on
        // the row flips the checkbox and updates the host set together, so the two stay in step.
        Utils.setOnClickListenerWithNullCheck(holder.rootView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.cbSelected.isChecked()) {// uncheck and remove participant
                    holder.cbSelected.setChecked(false);
                    bwActivity.removeParticipant(localUserId);

                } else {// check and add participant
                    holder.cbSelected.setChecked(true);
                    bwActivity.addParticipant(localUserId);

                }

            }
        });

    }

    private UIntArray getUserIds() {
        return BWUtils.elaAlpinServerRequests.getAllUsers();
    }

    @Override
    public int getItemCount() {
        return listAvailableUserIds.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvRadioName;
        private CompoundButton cbSelected;

        /**
         * Each view is stored only when a view is passed in, and any view the row layout lacks is
         * left null.
         */
        public ViewHolder(View view) {
            super(view);

            if(view != null) {
                this.rootView = view;

                this.ivIcon = (ImageView) rootView.findViewById(R.id.ivIcon);
                this.tvName = (TextView) rootView.findViewById(R.id.tvName);
                this.tvRadioName = (TextView) rootView.findViewById(R.id.tvRadioName);
                this.cbSelected = (CompoundButton) rootView.findViewById(R.id.cbSelected);
            }
        }
    }
}

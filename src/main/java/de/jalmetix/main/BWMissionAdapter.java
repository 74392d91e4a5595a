/*
 * Shows a filtered list of missions in a RecyclerView, one row per mission ID. updateMissionsList
 * asks the message broker client for mission IDs. When only joinable missions are wanted, it drops
 * those the user already manages or belongs to. It then applies the 72-hour creation-time filter,
 * stores the remaining IDs and asks the view to redraw. onBindViewHolder fetches each stored
 * mission by ID, fills the row, chooses either a role icon or the join button, and wires the join
 * and details buttons. The constructor runs updateMissionsList once, and callers run it again to
 * refresh the list.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ELAAlpinMission;
import de.jalmetix.scarpedAPI.ELAAlpinMissionState;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

public class BWMissionAdapter extends RecyclerView.Adapter<BWMissionAdapter.ViewHolder> {

    private RMActivity activity;
    private boolean onlyJoinableMissions;
    private CreationTimeFilter creationTimeFilter;
    private View rootView;
    /**
     * Mission IDs that passed the filters, kept in the order getMissions returned them; an index
     * in this list is the adapter position of its row.
     */
    private ArrayList<BigInteger> listMissionIDs = new ArrayList<>();

    /**
     * Filters by creation time against a cutoff taken 72 hours before the moment
     * updateMissionsList runs, so the cutoff moves with every refresh.
     */
    public enum CreationTimeFilter{
        ANY_TIME,
        NEWER_THAN_72_HOURS,
        OLDER_THAN_72_HOURS
    }

    public BWMissionAdapter(RMActivity activity, boolean onlyJoinableMissions, CreationTimeFilter creationTimeFilter){
        this.activity = activity;
        this.onlyJoinableMissions = onlyJoinableMissions;
        this.creationTimeFilter = creationTimeFilter;
        updateMissionsList();
    }

    public void updateMissionsList(){
        // get missions (only join-able ones if requested)
        ShapeIDArray missions = BWUtils.elaAlpinMessageBrokerClient.
                getMissions(onlyJoinableMissions);
        // A new list replaces the old one, so IDs from an earlier call never remain once the
        // filters exclude them.
        listMissionIDs = new ArrayList<BigInteger>();

        // "filter" missions
        for (int i = 0; i < missions.size(); i++) {
            BigInteger id = missions.get(i);
            // The mission object is needed only to read its creation date in the time filter
            // below.
            ELAAlpinMission alpinMission = BWUtils.elaAlpinMessageBrokerClient.getMission(id);

            // a mission can only be joined once
            if (onlyJoinableMissions && (BWUtils.isManagerOfMission(id) || BWUtils.isMemberOfMission(id))) {
                continue;
            }

            // mission creation time filter
            if (creationTimeFilter == CreationTimeFilter.ANY_TIME){
                // ignore
            }
            else{
                Date creationDate = alpinMission.getCreated();
                Date dateLast72Hours = new Date();
                // 72 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int, so the cutoff lands
                // exactly 72 hours before now.
                dateLast72Hours.setTime(dateLast72Hours.getTime() - 72 * 60 * 60 * 1000); // 72 hours ago
                // after() is strict, so a mission created exactly at the cutoff counts as older
                // and is kept only by OLDER_THAN_72_HOURS.
                boolean younger72h = creationDate.after(dateLast72Hours);
                // Only a match between age and filter falls through to the add below; for example,
                // a mission created 10 hours ago under OLDER_THAN_72_HOURS reaches the final else
                // and is skipped.
                if (younger72h && (creationTimeFilter == CreationTimeFilter.NEWER_THAN_72_HOURS)) {
                    // ignore
                }
                else if (younger72h == false && (creationTimeFilter == CreationTimeFilter.OLDER_THAN_72_HOURS)){
                    // ignore
                }
                else{
                    // don't add missions that don't match the creation time filter
                    continue;
                }
            }
            listMissionIDs.add(id);
        }
        // Redraws every row; no per-item change events are sent.
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The rootView field is overwritten on every call, so it only ever refers to the most
        // recently inflated row.
        rootView = RMLayoutInflater.from(activity).inflate(R.layout.bw_mission_adapter, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The mission is fetched again by ID at each bind instead of being kept from the filter
        // pass.
        final BigInteger id = listMissionIDs.get(position);
        final ELAAlpinMission mission = BWUtils.getMission(id);
        final String missionName = mission.getTitle();

        // Only the first row hides its divider; INVISIBLE rather than GONE keeps the divider's
        // space, so every row has the same layout.
        Utils.setVisibilityWithNullCheck(holder.divider, (position == 0) ? View.INVISIBLE : View.VISIBLE);
        Utils.setTextWithNullCheck(holder.tvName, missionName);
        Utils.setTextWithNullCheck(holder.tvDescription, mission.getDescription());
        Utils.setTextWithNullCheck(holder.tvLeader, BWUtils.getMissionLeader(mission));
        Utils.setTextWithNullCheck(holder.tvDate, BWUtils.getFormattedDate(mission.getCreated()));
        // Team and managers are summed; for example, 3 team entries and 1 manager show as 4
        // participants.
        long participantsCount = mission.getTeam().size() + mission.getManagers().size();
        String text  = String.format(CommonUtils.translateString("mission_participant_count_format"), participantsCount);
        Utils.setTextWithNullCheck(holder.tvParticipants, text);
        // The manager check runs first, so a user who is both manager and member gets the star
        // icon. Both role branches hide the join button.
        if (BWUtils.isManagerOfMission(mission.getMissionID())) {
            // manager of the mission
            Utils.loadImage(holder.ivRoleInMission, "icon_star.png");
            Utils.setVisibilityWithNullCheck(holder.ivRoleInMission, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(holder.btnJoinMission, View.GONE);
        }else if (BWUtils.isMemberOfMission(mission)) {
            // member of the mission
            Utils.loadImage(holder.ivRoleInMission, "icon_operation_member.png");
            Utils.setVisibilityWithNullCheck(holder.ivRoleInMission, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(holder.btnJoinMission, View.GONE);
        } else {
            Utils.setVisibilityWithNullCheck(holder.ivRoleInMission, View.GONE);
            // A user who is neither manager nor member sees the join button only while the mission
            // state is Live.
            Utils.setVisibilityWithNullCheck(holder.btnJoinMission, (mission.getState() == ELAAlpinMissionState.Live) ? View.VISIBLE : View.GONE);
        }

        // join button action
        Utils.setOnClickListenerWithNullCheck(holder.btnJoinMission, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BWUtils.showJoinMissionDialog(activity, id);
            }
        });

        // details button action
        Utils.setOnClickListenerWithNullCheck(holder.btnMissionDetails, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The ID is sent as a long under MISSION_ID, the key BWMissionDetails reads back
                // in initialize.
                bundle.putLong("MISSION_ID", id.longValue());
                QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionMissionDetails, missionName, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listMissionIDs.size();
    }

    /**
     * Looks up the row's child views once per inflated row; any id missing from the layout leaves
     * its field null, as findViewById returns null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private View rootView;
        private View divider;
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvDate;
        private TextView tvDescription;
        private TextView tvLeader;
        private TextView tvParticipants;
        private View btnJoinMission;
        private ImageView ivRoleInMission;
        private View btnMissionDetails;

        public ViewHolder(View rootView) {
            super(rootView);
            if (rootView != null) {
                this.rootView = rootView;
                divider = this.rootView.findViewById(R.id.divider);
                ivIcon = (ImageView) this.rootView.findViewById(R.id.ivIcon);
                tvName = (TextView) this.rootView.findViewById(R.id.tvName);
                tvDate = (TextView) this.rootView.findViewById(R.id.tvDate);
                tvDescription = (TextView) this.rootView.findViewById(R.id.tvDescription);
                tvLeader = (TextView) this.rootView.findViewById(R.id.tvLeader);
                tvParticipants= (TextView) this.rootView.findViewById(R.id.tvParticipants);
                btnJoinMission = this.rootView.findViewById(R.id.btnJoinMission);
                ivRoleInMission = (ImageView) this.rootView.findViewById(R.id.ivRoleInMission);
                btnMissionDetails = this.rootView.findViewById(R.id.btnMissionDetails);
            }
        }
    }
}

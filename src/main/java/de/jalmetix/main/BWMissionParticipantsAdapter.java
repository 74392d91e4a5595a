/*
 * Shows a mission's participants as one flattened list: managers first, then team members, then
 * pending invites, all read from the hosting activity through IBWMissionDetails. Each row looks up
 * its user with BWUtils.elaAlpinServerRequests.getUser and shows an icon, the name, the radio name
 * and the last signal time. Rows also carry a delete icon and a pending indicator whose visibility
 * depends on the row's group. The details button opens a dialog whose remove button, like the
 * delete icon and the pending indicator, leads to removeParticipant or withdrawInvite. Both of
 * those confirm in a dialog before calling sendExpelMember.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.interfaces.IBWMissionDetails;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ELAAlpinUser;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;

public class BWMissionParticipantsAdapter extends RecyclerView.Adapter<BWMissionParticipantsAdapter.ViewHolder> {

    /**
     * Overwritten by every onCreateViewHolder call, so it only refers to the most recently
     * inflated row; each ViewHolder keeps its own root.
     */
    private View rootView;

    /**
     * The same object as activity, cast to IBWMissionDetails; it stays null when the activity does
     * not implement that interface, and getItemCount then reports zero rows.
     */
    private IBWMissionDetails bwActivity;
    private Activity activity;

    public BWMissionParticipantsAdapter(Activity _activity) {
        this.activity = _activity;
        if (this.activity instanceof IBWMissionDetails)
            this.bwActivity = (IBWMissionDetails) this.activity;
    }

    @Override
    public BWMissionParticipantsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row layout's params resolve against it, but attachToRoot is
        // false because RecyclerView attaches the row itself.
        rootView = RMLayoutInflater.from(activity).inflate(R.layout.bw_mission_participants_adapter, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(BWMissionParticipantsAdapter.ViewHolder holder, int position) {
        // Read once per bind for the visibility decisions below; the details click handler reads
        // the mission ID again at click time instead.
        BigInteger missionID = bwActivity.getMissionId();

        UIntArray managerArray = this.bwActivity.getManagers();
        UIntArray teamArray = this.bwActivity.getTeam();
        UIntArray invitedArray = this.bwActivity.getPendingInvites();

        // list order: managers first, then team members, then pending invites
        final boolean isManager = position < managerArray.size();
        // Example: with 2 managers, 3 team members and 1 invite, position 4 is not a manager (4 >=
        // 2) but is team (4 < 5), and position 5 falls through to the invites.
        final boolean isTeam = !isManager && position < managerArray.size() + teamArray.size();

        long userID = 0;
        if (isManager)
            userID = managerArray.get(position);
        else if (isTeam) {
            // Offsets into the team array by the manager count: position 4 with 2 managers gives
            // team index 2.
            userID = teamArray.get(position - (int) managerArray.size());
        } else
            userID = invitedArray.get(position - (int) managerArray.size() - (int) teamArray.size());

        // Final copy of the chosen ID so the anonymous click listeners below can capture it.
        final long userUID = userID;

        final ELAAlpinUser user = BWUtils.elaAlpinServerRequests.getUser(userUID);

        // A star marks managers; team members and invites share the other icon.
        Utils.loadImage(holder.ivIcon, isManager ? "icon_star.png" : "specialty_ground_rescue.png");
        // The delete icon is shown only on manager or team rows, and only when
        // BWUtils.isManagerOfMission is true for this mission.
        Utils.setVisibilityWithNullCheck(holder.ivDelete, (isManager || isTeam) && BWUtils.isManagerOfMission(missionID) ? View.VISIBLE : View.GONE);
        // The pending indicator appears only on invite rows.
        Utils.setVisibilityWithNullCheck(holder.pbPending, isManager || isTeam ? View.GONE :  View.VISIBLE);
        Utils.setTextWithNullCheck(holder.tvName, user.getFirstName() + " " + user.getLastName());

        String radioName = user.getRadioName();
        Utils.setTextWithNullCheck(holder.tvRadioName, radioName);
        // Hidden when the radio name is null, empty or only whitespace, so a value such as "  "
        // takes no space.
        Utils.setVisibilityWithNullCheck(holder.tvRadioName, radioName == null || radioName.trim().isEmpty() ? View.GONE : View.VISIBLE);

        Utils.setTextWithNullCheck(holder.tvLastSignal, BWUtils.getFormattedTimeOrDate(user.getLastActivity()));
        // The last-signal time is hidden when the mission ID equals
        // scarpedAPI.getInvalidMissionID().
        Utils.setVisibilityWithNullCheck(holder.tvLastSignal, !missionID.equals(scarpedAPI.getInvalidMissionID())  ? View.VISIBLE : View.GONE);

        Utils.setOnClickListenerWithNullCheck(holder.btnParticipantDetails, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is true only for invite rows, which makes the dialog's remove
                // button withdraw the invite instead of expelling.
                showParticipantDetailsDialog(user, bwActivity.getMissionId(), isManager || isTeam ? false : true);
            }
        });

        Utils.setOnClickListenerWithNullCheck(holder.ivDelete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeParticipant(userUID);
            }
        });

        // The listener is set or cleared on every bind because holders are recycled; without the
        // else branch a reused row could keep the previous user's withdraw action.
        if (BWUtils.canRemoveUserFromMission(userID, missionID) )
            Utils.setOnClickListenerWithNullCheck(holder.pbPending, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    withdrawInvite(user.getUid());
                }
            });
        else
            Utils.setOnClickListenerWithNullCheck(holder.pbPending, null);
    }

    @Override
    public int getItemCount() {
        // Without the mission-details interface there is nothing to list.
        if ( bwActivity == null)
            return 0;

        int itemCount = 0;
        UIntArray managerArray = this.bwActivity.getManagers();
        UIntArray teamArray = this.bwActivity.getTeam();
        UIntArray invitedArray = this.bwActivity.getPendingInvites();
        // A null array counts as an empty group, so the total is the sum of the groups present,
        // e.g. 2 + 3 + 1 = 6.
        if (managerArray != null)
            itemCount += (int) managerArray.size();
        if (teamArray != null)
            itemCount += (int) teamArray.size();
        if (invitedArray != null)
            itemCount += (int) invitedArray.size();

        return itemCount;
    }

    /**
     * Caches the row's subviews once per inflated row; any field stays null if the root is null or
     * the layout lacks that id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvRadioName;
        private TextView tvLastSignal;
        private View btnParticipantDetails;
        private View ivDelete;
        private View pbPending;

        public ViewHolder(View rootView) {
            super(rootView);
            if (rootView != null) {
                this.rootView = rootView;
                ivIcon = (ImageView) this.rootView.findViewById(R.id.ivIcon);
                tvName = (TextView) this.rootView.findViewById(R.id.tvName);
                tvRadioName = (TextView) this.rootView.findViewById(R.id.tvRadioName);
                tvLastSignal = (TextView) this.rootView.findViewById(R.id.tvLastSignal);
                btnParticipantDetails = this.rootView.findViewById(R.id.btnParticipantDetails);
                ivDelete = this.rootView.findViewById(R.id.ivDelete);
                pbPending = this.rootView.findViewById(R.id.pbPending);
            }
        }
    }


    /**
     * Asks for confirmation before expelling: the user's full name, trimmed so an empty first or
     * last name leaves no stray space, is formatted into the translated message. An optional text
     * field carries a message sent along with the expel request.
     */
    private void removeParticipant(final long userID) {
        ELAAlpinUser user = BWUtils.elaAlpinServerRequests.getUser(userID);
        String userName = (user.getFirstName() + " " + user.getLastName()).trim();

        Builder builder = new Builder(activity);
        builder.setTitle(CommonUtils.translateString("mission_expel_user_title"));
        builder.setMessage(String.format(CommonUtils.translateString("mission_expel_user_message"), userName));
        final EditText input = builder.addEditText(CommonUtils.translateString("message_to_mission_participants"));
        builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK button pressed
                String message = input.getText().toString();
                // The field is read only when Yes is pressed, so whatever the user typed at that
                // moment is sent.
                BWUtils.elaAlpinMessageBrokerClient.sendExpelMember(userID, message);
            }
        });
        builder.setNegativeButton("No", null);
        builder.show();
    }

    /**
     * Confirms and then withdraws an invitation through the same sendExpelMember call as
     * removeParticipant, but offers no message field and always sends an empty message.
     */
    private void withdrawInvite(final long userID) {
        ELAAlpinUser user = BWUtils.elaAlpinServerRequests.getUser(userID);
        String userName = (user.getFirstName() + " " + user.getLastName()).trim();

        Builder builder = new Builder(activity);
        builder.setTitle(CommonUtils.translateString("mission_withdraw_invitation_title"));
        builder.setMessage(String.format(CommonUtils.translateString("mission_withdraw_invitation_message"), userName));
        builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK button pressed
                BWUtils.elaAlpinMessageBrokerClient.sendExpelMember(userID, "");
            }
        });
        builder.setNegativeButton("No", null);
        builder.show();
    }

    /**
     * Builds the participant details dialog from its own layout, with a null parent because the
     * dialog hosts it. The text fields are filled before showing. The buttons are wired after
     * show() because their handlers need the returned AlertDialog to dismiss it.
     */
    private void showParticipantDetailsDialog(final ELAAlpinUser user, BigInteger missionID, final boolean isPending ) {
        Builder builder = new Builder(activity);
        View rootView = RMLayoutInflater.from(activity).inflate(R.layout.bw_participant_details, null);
        builder.setView(rootView);

        TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
        TextView tvRadioName = (TextView) rootView.findViewById(R.id.tvRadioName);
        TextView tvSignalStatus = (TextView) rootView.findViewById(R.id.tvSignalStatus);
        TextView tvLastSignal = (TextView) rootView.findViewById(R.id.tvLastSignal);
        TextView tvJoinedMission = (TextView) rootView.findViewById(R.id.tvJoinedMission);

        Utils.setTextWithNullCheck(tvName, user.getFirstName() + " " + user.getLastName());
        Utils.setTextWithNullCheck(tvRadioName, user.getRadioName());
        // The active flag selects which translation key is shown for the signal status.
        Utils.setTextWithNullCheck(tvSignalStatus, CommonUtils.translateString(user.getActive() ? "SignalStatusActive" : "SignalStatusInactive"));
        Utils.setTextWithNullCheck(tvLastSignal, BWUtils.getFormattedDateTime(user.getLastActivity()));
        Utils.setTextWithNullCheck(tvJoinedMission, BWUtils.getFormattedDateTime(user.getJoinedMissionTS()));

        final AlertDialog dialog = builder.show();

        View btnRemoveFromMission = rootView.findViewById(R.id.btnRemoveFromMission);
        // The remove button appears only when BWUtils.canRemoveUserFromMission allows it for this
        // user and mission.
        Utils.setVisibilityWithNullCheck(btnRemoveFromMission, BWUtils.canRemoveUserFromMission(user.getUid(), missionID) ? View.VISIBLE : View.GONE);
        Utils.setOnClickListenerWithNullCheck(btnRemoveFromMission, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pending flag set at bind time decides between withdrawing an invite and
                // expelling a member.
                if (isPending)
                    withdrawInvite(user.getUid());
                else
                    removeParticipant(user.getUid());
                // Runs after the confirmation dialog has been opened, so only the details dialog
                // closes and the confirmation stays up.
                dialog.dismiss();
            }
        });

        Utils.setOnClickListenerWithNullCheck(rootView.findViewById(R.id.btnCancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}

/*
 * Participants tab that lists mission participants through BWMissionParticipantsAdapter and offers
 * an add-participants button. onCreateView binds the hosting activity as IBWMissionDetails, builds
 * the list, wires the button, and hides the last-activity label when the mission ID is the invalid
 * sentinel. updateUI, called from onResume, redraws the whole list and shows the button only when
 * the host reports that adding is enabled.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.IBWMissionDetails;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

/**
 * Mission Details Participants
 */
public class BWMissionDetailsParticipants extends RMFragment{

    private Activity activity;
    private RecyclerView recyclerView;
    private View btnAddParticipants;
    private IBWMissionDetails bwActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is read here, when the view is created, so getActivity returns the attached
        // activity for the interface check.
        activity = getActivity();
        if(activity instanceof IBWMissionDetails)
            bwActivity = (IBWMissionDetails) activity;

        ViewGroup rootView = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_mission_details_participants, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // The adapter is built from the activity alone and is not stored in a field, so updateUI
        // reaches it through recyclerView.getAdapter().
        BWMissionParticipantsAdapter adapter = new BWMissionParticipantsAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Add participants button
        btnAddParticipants = rootView.findViewById(R.id.btnAddParticipants);
        Utils.setOnClickListenerWithNullCheck(btnAddParticipants, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionAddParticipants(view);
            }
        });

        // Last activity
        View tvLastActivity = rootView.findViewById(R.id.tvLastActivity);
        if(tvLastActivity != null){
            // Only the invalid-ID case hides the label; otherwise it keeps the visibility set in
            // the layout.
            if(bwActivity.getMissionId().equals(scarpedAPI.getInvalidMissionID())){
                tvLastActivity.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void updateUI(){
        super.updateUI();

        // Redraws every row on each resume. The add button below follows isAddParticipantsEnabled
        // and stays GONE when no IBWMissionDetails host is bound.
        recyclerView.getAdapter().notifyDataSetChanged();

        // Add participants button activation
        Utils.setVisibilityWithNullCheck(btnAddParticipants,
                (bwActivity != null && bwActivity.isAddParticipantsEnabled()) ? View.VISIBLE : View.GONE);
    }

    public void actionAddParticipants(View view) {
        // Opens the add-participants screen with a translated title; unlike the details link in
        // BWMissionAdapter, no mission ID is passed in a bundle.
        QuickLinkFactory.startActivity(getActivity(), QuickLinkFactory.IntentActionAddParticipants,
                CommonUtils.translateString("btn_add_participants"));
    }
}

/*
 * Provides the participants step of mission creation. It shows a list through
 * BWMissionParticipantsAdapter, a button that opens the add-participants screen, and a next button
 * that advances the hosting BWCreateMission. The list is refreshed on every resume so that it is
 * redrawn when the user comes back from the add screen.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

/**
 * User interface to create a mission. This fragment is used in order to add
 * the mission participants.
 */
public class BWCreateMissionFragmentParticipants extends RMFragment
{
    private BWCreateMission activity;
    private View btnNext;

    private RecyclerView recyclerView;
    private BWMissionParticipantsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Under any other host, activity stays null and the next button does nothing.
        if (getActivity() instanceof BWCreateMission)
        {
            activity = (BWCreateMission) getActivity();
        }

        ViewGroup root = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_create_mission_fragment_participants, container, false);

        btnNext = root.findViewById(R.id.btnNext);

        Utils.setOnClickListenerWithNullCheck(btnNext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(activity != null)
                {
                    activity.actionNext(view);
                }
            }
        });

        Utils.setOnClickListenerWithNullCheck(root.findViewById(R.id.btnAddParticipants), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                actionAddParticipants(view);
            }
        });

        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);

        // The adapter is built from the activity context alone; this fragment passes it no data.
        adapter = new BWMissionParticipantsAdapter(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        return root;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs again on returning from the add-participants screen, so the list is redrawn from
        // the adapter's data; requires onCreateView to have created the adapter first.
        adapter.notifyDataSetChanged();
    }

    public void actionAddParticipants(View view)
    {
        // Starts the add-participants screen through QuickLinkFactory, passing the translated
        // button text along with the action.
        QuickLinkFactory.startActivity(getActivity(), QuickLinkFactory.IntentActionAddParticipants, CommonUtils.translateString("btn_add_participants"));
    }
}

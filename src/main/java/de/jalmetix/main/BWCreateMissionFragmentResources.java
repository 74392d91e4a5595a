/*
 * Fragment for the mission-resources step of the BWCreateMission flow. It shows a vertical
 * RecyclerView backed by a BWMissionResourcesAdapter and a next button that forwards to the host
 * activity's actionNext. An add button opens another screen through QuickLinkFactory. The fragment
 * keeps no mission state of its own.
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

public class BWCreateMissionFragmentResources extends RMFragment {

    View btnNext;

    /**
     * Assigned only when the host is a BWCreateMission; otherwise it stays null and the next
     * button is inert.
     */
    BWCreateMission activity;

    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getActivity() instanceof BWCreateMission) {
            activity = (BWCreateMission) getActivity();
        }

        ViewGroup layout = (ViewGroup)RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_create_mission_fragment_resources, container, false);

        btnNext = layout.findViewById(R.id.btnNext);
        Utils.setOnClickListenerWithNullCheck(btnNext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the fragment be shown outside BWCreateMission without
                // crashing on tap.
                if(activity != null) {
                    activity.actionNext(view);
                }
            }
        });

        View btnAddResources = layout.findViewById(R.id.btnAddResources);
        Utils.setOnClickListenerWithNullCheck(btnAddResources, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionAddResources(view);
            }
        });

        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        // A new adapter is created each time the view is created, and the fragment holds no
        // reference to it. The list content therefore comes entirely from how
        // BWMissionResourcesAdapter loads its data from the activity.
        BWMissionResourcesAdapter adapter = new BWMissionResourcesAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        return layout;
    }

    /**
     * Launches the add-resources intent through QuickLinkFactory, passing the translated string
     * for the key "btn_add_participants". The view argument is ignored, so it may be null.
     */
    public void actionAddResources(View view) {
        QuickLinkFactory.startActivity(getActivity(), QuickLinkFactory.IntentActionAddResources, CommonUtils.translateString("btn_add_participants"));
    }
}

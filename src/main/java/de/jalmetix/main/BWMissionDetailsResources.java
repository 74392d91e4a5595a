/*
 * Resources tab that inflates a layout with a RecyclerView and fills it through a
 * BWMissionResourcesAdapter in a vertical linear list. It has no updateUI override, unlike the
 * participants tab, so nothing here asks the adapter to redraw after the view is created.
 */
package de.jalmetix.main;

import android.annotation.SuppressLint;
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
import de.jalmetix.utils.RMLayoutInflater;

/**
 * Mission Details Resources
 */
public class BWMissionDetailsResources extends RMFragment{

    private Activity activity = getActivity();
    RecyclerView recyclerView;
    private IBWMissionDetails bwActivity;

    /**
     * Constructor
     */
    public BWMissionDetailsResources(){
        if(activity instanceof IBWMissionDetails)
            bwActivity = (IBWMissionDetails) activity;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_mission_details_resources, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // The adapter receives only the activity, so what it lists is decided by the adapter
        // itself.
        BWMissionResourcesAdapter adapter = new BWMissionResourcesAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}

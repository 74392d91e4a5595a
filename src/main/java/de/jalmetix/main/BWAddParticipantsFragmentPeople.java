/*
 * Fragment for the people tab that shows the adapter's list of selectable users in a vertical
 * RecyclerView. The host activity calls notifyFiltersChanged whenever the search text changes, and
 * the adapter then rebuilds its list.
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
import de.jalmetix.utils.RMLayoutInflater;

public class BWAddParticipantsFragmentPeople extends RMFragment {

    private RecyclerView recyclerView;
    private BWAddParticipantsPeopleAdapter adapter;
    private BWAddParticipants activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getActivity() instanceof BWAddParticipants){
            activity = (BWAddParticipants) getActivity();
        }

        final ViewGroup rootView = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_add_participants_fragment_people, container, false);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        this.adapter = new BWAddParticipantsPeopleAdapter(getActivity());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * Does nothing until onCreateView has created the adapter. Nothing is lost, because the
     * adapter reads the current search text when it is built.
     */
    public void notifyFiltersChanged(){
        if(adapter != null){
            adapter.updateListUserIds();
        }
    }
}

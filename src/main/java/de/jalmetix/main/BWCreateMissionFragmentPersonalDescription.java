/*
 * Fragment for one step of the BWCreateMission flow. It inflates a layout with a
 * personal-description text field and a next button. The next button hands control back to the
 * host activity's actionNext. getPersonalDescription lets whoever holds the fragment read what was
 * typed.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

public class BWCreateMissionFragmentPersonalDescription extends RMFragment {

    private EditText etPersonalDescription;
    private View btnNext;

    /**
     * Stays null when the fragment is hosted by any other activity, and the next button then does
     * nothing.
     */
    private BWCreateMission activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getActivity() instanceof BWCreateMission) {
            activity = (BWCreateMission) getActivity();
        }

        ViewGroup layout = (ViewGroup)RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_create_mission_fragment_personal_description, container, false);

        btnNext = layout.findViewById(R.id.btnNext);
        Utils.setOnClickListenerWithNullCheck(btnNext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(activity != null) {
                    activity.actionNext(view);
                }
            }
        });

        etPersonalDescription = (EditText) layout.findViewById(R.id.etPersonalDescription);

        return layout;
    }

    /**
     * Returns "" while etPersonalDescription is unassigned, for example before onCreateView has
     * run, so callers get an empty description rather than an exception.
     */
    public String getPersonalDescription() {
        String personalDescription = "";
        if (etPersonalDescription != null) {
            personalDescription = etPersonalDescription.getText().toString();
        }
        return personalDescription;
    }
}

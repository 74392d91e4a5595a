/*
 * Fragment for the title step of the mission-creation flow. It holds a title text field and a next
 * button. Next shows a message instead of advancing when the title is empty, and otherwise calls
 * the host activity's actionNext. getMissionTitle exposes the entered text to callers.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

public class BWCreateMissionFragmentTitle extends RMFragment {

    private EditText etTitle;

    private View btnNext;

    private BWCreateMission activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getActivity() instanceof BWCreateMission) {
            activity = (BWCreateMission) getActivity();
        }

        ViewGroup layout = (ViewGroup)RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_create_mission_fragment_title, container, false);

        btnNext = layout.findViewById(R.id.btnNext);
        Utils.setOnClickListenerWithNullCheck(btnNext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the raw text, so a title of "  " (two spaces) is not empty and
                // passes, while "" shows the PleaseEnterMissionName message.
                if(getMissionTitle().isEmpty()) {
                    CommonUtils.presentMessage("PleaseEnterMissionName");
                } else {
                    if(activity != null) {
                        activity.actionNext(view);
                    }
                }
            }
        });

        etTitle = (EditText) layout.findViewById(R.id.etTitle);

        return layout;
    }

    /**
     * Returns "" while etTitle is unassigned, which the next-button check treats as a missing
     * title.
     */
    public String getMissionTitle() {
        String missionTitle = "";
        if (etTitle != null) {
            missionTitle = etTitle.getText().toString();
        }
        return missionTitle;
    }
}

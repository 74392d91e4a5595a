/*
 * Provides the description step of mission creation. Its view has a text field whose contents
 * getDescription returns, and a next button that asks the hosting BWCreateMission to move to the
 * following step.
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

/**
 * User interface to create a mission. This fragment is used in order to enter
 * a mission description.
 */
public class BWCreateMissionFragmentDescription extends RMFragment
{
    private BWCreateMission activity;
    private View btnNext;
    private EditText etDescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Under any other host, activity stays null and the next button does nothing.
        if (getActivity() instanceof BWCreateMission)
        {
            activity = (BWCreateMission) getActivity();
        }

        ViewGroup root = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_create_mission_fragment_description, container, false);

        btnNext = root.findViewById(R.id.btnNext);

        // The helper takes btnNext even when the layout lacks it, so a missing button does not
        // stop the view from being built.
        Utils.setOnClickListenerWithNullCheck(btnNext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(activity != null)
                {
                    activity.actionNext(view);
                }
            }
        });

        etDescription = (EditText)root.findViewById(R.id.etDescription);

        return root;
    }

    /**
     * Returns "" until onCreateView has run, because etDescription is only set there.
     */
    public String getDescription()
    {
        if(etDescription != null)
        {
            return etDescription.getText().toString();
        }
        else
        {
            return "";
        }
    }
}

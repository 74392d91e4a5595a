/*
 * Builds a settings panel used by two host activities: sort options, a "show all tracks on map"
 * checkbox and an automatic-upload checkbox. initialize runs from onCreateView once the layout is
 * in rootView. It wires the clickable rows to onClick and hides the sections that do not apply to
 * the host, RMTourSuggestions or RMMyTracksHost. onClick forwards sort taps to the matching host
 * method and toggles a checkbox when its row is tapped. The checkboxes' change listeners then
 * write the new state to the host or to the preferences.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.utils.PreferenceKeys;

public class ListSettingsFragment extends RMTooltipFragment implements View.OnClickListener
{
    /**
     * Stays null if the lookup fails; initialize checks for null before wiring it.
     */
    private AppCompatCheckBox appCompatCheckBoxDisplayAllInMap;
    private AppCompatCheckBox appCompatCheckBoxAutomaticallyUpload;

    public void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // createView must run first, because initialize and the returned view both read rootView.
        super.createView(inflater, container, R.layout.list_settings_fragment);

        this.initialize();

        return this.rootView;
    }

    public void initialize()
    {
        // Any exception during the lookups stops the wiring at that point. The code after the try
        // block checks the checkbox fields for null and carries on.
        try
        {
            ((View) this.rootView.findViewById(R.id.appCompatTextViewSortByDate)).setOnClickListener(this);
            ((View) this.rootView.findViewById(R.id.appCompatTextViewSortByName)).setOnClickListener(this);
            ((View) this.rootView.findViewById(R.id.appCompatTextViewSortByDuration)).setOnClickListener(this);
            ((View) this.rootView.findViewById(R.id.appCompatTextViewSortByAltitude)).setOnClickListener(this);
            ((View) this.rootView.findViewById(R.id.appCompatTextViewSortByLength)).setOnClickListener(this);
            ((View) this.rootView.findViewById(R.id.appCompatTextViewSortByDifficulty)).setOnClickListener(this);
            ((View) this.rootView.findViewById(R.id.appCompatTextViewSortByActivity)).setOnClickListener(this);
            ((View) this.rootView.findViewById(R.id.grpEnableAllTracks)).setOnClickListener(this);
            ((View) this.rootView.findViewById(R.id.grpAutomaticSync)).setOnClickListener(this);

            this.appCompatCheckBoxDisplayAllInMap = (AppCompatCheckBox) ((View) this.rootView.findViewById(R.id.appCompatCheckBoxDisplayAllInMap));
            this.appCompatCheckBoxAutomaticallyUpload = (AppCompatCheckBox) ((View) this.rootView.findViewById(R.id.appCompatCheckBoxAutomaticallyUpload));

            // Tour suggestions cannot sort by date or activity and have no edit options, so those
            // rows are hidden. A my-tracks host hides the tour-suggestion sort section instead.
            // Any other host keeps everything visible.
            if (this.getActivity() instanceof RMTourSuggestions)
            {
                ((View) this.rootView.findViewById(R.id.LinearLayoutSortByDate)).setVisibility(View.GONE);
                ((View) this.rootView.findViewById(R.id.LinearLayoutSortByActivity)).setVisibility(View.GONE);
                ((View) this.rootView.findViewById(R.id.LinearLayoutEditOptions)).setVisibility(View.GONE);
            }
            else
            if (this.getActivity() instanceof RMMyTracksHost)
            {
                ((View) this.rootView.findViewById(R.id.LinearLayoutSortOptionsForTourSuggestions)).setVisibility(View.GONE);
            }
        }
        catch (Exception ex)
        {
            // exceptions are silently ignored
        }

        // Wired only for a my-tracks host. The initial state comes from the host before the
        // listener is attached, so setting it does not echo back into setAllTracksVisibility.
        if (this.appCompatCheckBoxDisplayAllInMap!=null && this.getActivity() instanceof RMMyTracksHost)
        {
            this.appCompatCheckBoxDisplayAllInMap.setChecked(((RMMyTracksHost) this.getActivity()).areAllTracksVisible());

            this.appCompatCheckBoxDisplayAllInMap.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    ((RMMyTracksHost) ListSettingsFragment.this.getActivity()).setAllTracksVisibility(isChecked);
                }
            });
        }

        // Same order as above: the stored preference is applied first and the listener attached
        // afterwards, so only user changes are written back.
        if (this.appCompatCheckBoxAutomaticallyUpload!=null)
        {
            this.appCompatCheckBoxAutomaticallyUpload.setChecked(PreferenceKeys.get(PreferenceKeys.AutomaticUploadOfUnsyncedTracks));

            this.appCompatCheckBoxAutomaticallyUpload.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    PreferenceKeys.put(PreferenceKeys.AutomaticUploadOfUnsyncedTracks, isChecked);
                }
            });
        }
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);

        // For tour suggestions, name, duration, altitude, length and difficulty map to sort
        // methods; the altitude row sorts by ascent.
        if (this.getActivity() instanceof RMTourSuggestions)
        {
            if (view.getId()==R.id.appCompatTextViewSortByName)
                ((RMTourSuggestions) this.getActivity()).sortByName(view);
            else
            if (view.getId()==R.id.appCompatTextViewSortByDuration)
                ((RMTourSuggestions) this.getActivity()).sortByDuration(view);
            else
            if (view.getId()==R.id.appCompatTextViewSortByAltitude)
                ((RMTourSuggestions) this.getActivity()).sortByAscent(view);
            else
            if (view.getId()==R.id.appCompatTextViewSortByLength)
                ((RMTourSuggestions) this.getActivity()).sortByLength(view);
            else
            if (view.getId()==R.id.appCompatTextViewSortByDifficulty)
                ((RMTourSuggestions) this.getActivity()).sortByDifficulty(view);
        }
        else
        if (this.getActivity() instanceof RMMyTracksHost)
        {
            // A my-tracks host only handles date, name and activity (sortByType); the other sort
            // rows do nothing for it.
            if (view.getId()==R.id.appCompatTextViewSortByDate)
                ((RMMyTracksHost) this.getActivity()).sortByDate();
            else
            if (view.getId()==R.id.appCompatTextViewSortByName)
                ((RMMyTracksHost) this.getActivity()).sortByName();
            else
            if (view.getId()==R.id.appCompatTextViewSortByActivity)
                ((RMMyTracksHost) this.getActivity()).sortByType();
        }

        // Tapping the surrounding row toggles the checkbox, which fires its change listener, so
        // the host or preference update happens through that listener.
        if (view.getId()==R.id.grpEnableAllTracks)
        {
            this.appCompatCheckBoxDisplayAllInMap.toggle();
        }
        else
        if (view.getId()==R.id.grpAutomaticSync)
        {
            this.appCompatCheckBoxAutomaticallyUpload.toggle ();
        }
    }

    /**
     * Has the same effect as tapping the display-all row: the checkbox toggles and its listener
     * runs.
     */
    public void actionToggleEnableAllTracks(View view)
    {
        this.appCompatCheckBoxDisplayAllInMap.toggle();
    }
}

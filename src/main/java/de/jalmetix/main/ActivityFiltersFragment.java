/*
 * Builds a vertical list of toggleable activity filters for whichever host activity contains this
 * fragment. It reads the available activity names and a parallel array of checked flags from the
 * host, either RMTourSuggestions or RMMyTracksHost, turns each name into a translated title and an
 * icon name, and hands the rows to AdapterPresentation inside a RecyclerView. A row click is
 * passed back to the host's actionToggleActivityFilter, so the host owns the filter state. The
 * base createView inflates rootView before initialize runs, and initialize looks up its views in
 * rootView.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.tracker.Utils;
import de.jalmetix.utils.ScarpedApp;

import java.util.ArrayList;
import java.util.List;

public class ActivityFiltersFragment extends RMTooltipFragment {

    private RecyclerView recyclerViewSliderPresentation;
    private StringArray mAvailableActivities;
    private boolean[] mIsActivityChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createView(inflater, container, R.layout.activity_filters_fragment);
        initialize();
        return rootView;
    }

    /**
     * Requires the host to be one of the two handled types. The checked array is read at the same
     * index as each name, so it must hold at least as many entries as there are names.
     */
    public void initialize() {
        if (getActivity() instanceof RMTourSuggestions) {
            RMTourSuggestions activity = (RMTourSuggestions)getActivity();
            mAvailableActivities = activity.getAvailableActivities();
            mIsActivityChecked = activity.getIsActivityChecked();
        } else if (getActivity() instanceof RMMyTracksHost) {
            RMMyTracksHost activity = (RMMyTracksHost)getActivity();
            mAvailableActivities = activity.getAvailableActivities();
            mIsActivityChecked = activity.getIsActivityChecked();
        }

        ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

        // One listener serves every row. It checks the host type again at click time and leaves it
        // to the host to work out which filter the clicked view stands for.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof RMTourSuggestions) {
                    ((RMTourSuggestions) getActivity()).actionToggleActivityFilter(v);
                } else if (getActivity() instanceof RMMyTracksHost) {
                    ((RMMyTracksHost) getActivity()).actionToggleActivityFilter(v);
                }
            }
        };

        List<ModelPresentation> mListActivityFilters = new ArrayList<>();
        // Each row's id is its index i, which ties the row to the same slot in both host arrays.
        for (int i = 0; i < mAvailableActivities.size(); ++i) {
            String activity = mAvailableActivities.get(i);
            String strTitle = "";
            String strImage = "";

            if (getActivity() instanceof RMTourSuggestions) {
                // activity is a tour suggestion class name
                strTitle = shapeDatabaseAPI.translateClassName(activity);
                // Tour icons use the class name as is, so a name Hike gives icon_tourtype_Hike.
                strImage = "icon_tourtype_" + activity;
            } else if (getActivity() instanceof RMMyTracksHost) {
                // activity is a track type string
                strTitle = Utils.translateTrackType(activity);
                // Track icons are lower-cased, so a type Bike gives icon_tracktype_bike.
                strImage = "icon_tracktype_" + activity.toLowerCase();
            }

            mListActivityFilters.add(new ModelPresentation(
                i, strTitle, strImage, mIsActivityChecked[i], onClickListener
            ));
        }

        recyclerViewSliderPresentation = (RecyclerView)rootView.findViewById(R.id.recyclerViewSliderPresentation);
        // Without a layout manager the RecyclerView lays out no rows.
        recyclerViewSliderPresentation.setLayoutManager(new LinearLayoutManager(getContext()));

        AdapterPresentation adapterPresentation = new AdapterPresentation(getActivity(), mListActivityFilters);
        recyclerViewSliderPresentation.setAdapter(adapterPresentation);
    }

}

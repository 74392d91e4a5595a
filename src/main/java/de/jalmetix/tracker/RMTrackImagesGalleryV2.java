/*
 * Hosts the track image pager and its circle indicator for the track id given in the fragment's
 * arguments, and reloads the images each time the fragment resumes.
 */
package de.jalmetix.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;

public class RMTrackImagesGalleryV2 extends RMFragment {

    private ViewPager pagerView;
    private RMTrackImagesGalleryAdapterV2 adapter;
    private int trackId;
    private CirclePageIndicator circlePageIndicator;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View view = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_track_image_gallery_viewpager_v2, container, false);
        // The fragment must be created with arguments; if the TRACK_ID key is missing, the id is
        // 0.
        trackId = getArguments().getInt("TRACK_ID");

        // Attach the adapter to a ViewPager widget
        pagerView = (ViewPager) view.findViewById(R.id.pager_view);
        circlePageIndicator = (CirclePageIndicator) view.findViewById(R.id.circlePageIndicator);
        // The hosting activity must be an RMActivity, which the adapter uses for its dialogs and
        // UI updates.
        adapter = new RMTrackImagesGalleryAdapterV2( ( RMActivity) getActivity(), trackId, circlePageIndicator);
        pagerView.setAdapter(adapter);
        // The indicator is bound to the pager after the adapter is set, so it follows the pager's
        // pages.
        circlePageIndicator.setViewPager(pagerView);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the paths so that images added or removed while the fragment was paused are
        // shown.
        adapter.resetImagePaths();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}

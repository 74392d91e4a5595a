/*
 * Information tab that shows the mission description, the personal description and an image
 * gallery, all read from the hosting activity through IBWMissionDetails. onCreateView finds the
 * two text fields, sets up a two-column grid RecyclerView with a gallery adapter, and then loads
 * the data. onResume and setUserVisibleHint(true) load it again, so the tab refreshes whenever it
 * is shown. getDataFromParentActivity resolves the host the first time it is needed, and
 * setGalleryImages builds a new gallery adapter on every call.
 */
package de.jalmetix.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.IBWMissionDetails;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMCustomImageGalleryAdapter;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;

/**
 * Mission Details Info
 */
public class BWMissionDetailsInfo extends RMFragment implements RMCustomImageGalleryAdapter.OnImageClickListener, RMCustomImageGalleryAdapter.ImageThumbnailLoader {
    /**
     *  Layout: View object for inflating and containing the fragment views and layout. All findViewById
     *  instances must be declared in the rootView scope.
     */
    private View rootView;
    private Activity activity = getActivity();
    /**
     * Set in getDataFromParentActivity once the host is known. It stays null when the activity
     * does not implement IBWMissionDetails, and then no data is loaded.
     */
    private IBWMissionDetails bwActivity;

    // UI views
    private EditText etDescription;
    private EditText etPersonalDescription;

    // Gallery
    private RecyclerView mRecyclerView;
    private RMCustomImageGalleryAdapter adapter;
    private ArrayList<String> images = new ArrayList<>();

    /**
     * Constructor
     */
    public BWMissionDetailsInfo(){
        if(activity instanceof IBWMissionDetails)
            bwActivity = (IBWMissionDetails) activity;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_mission_details_info, container, false);

        etDescription = (EditText) rootView.findViewById(R.id.etDescription);
        etPersonalDescription = (EditText) rootView.findViewById(R.id.etPersonalDescription);

        // Get RecyclerView and adjust UI
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        // Thumbnails are laid out in two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Create Adapter instance
        adapter = new RMCustomImageGalleryAdapter(images, false, mRecyclerView);
        // The fragment serves as both the click listener and the thumbnail loader for the gallery.
        adapter.setOnImageClickListener(this);
        adapter.setImageThumbnailLoader(this);
        mRecyclerView.setAdapter(adapter);

        // Data is loaded after the views are found, because the setters write into etDescription,
        // etPersonalDescription and mRecyclerView.
        getDataFromParentActivity();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDataFromParentActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleForParticipant) {
        super.setUserVisibleHint(isVisibleForParticipant);

        // setUserVisibleHint can arrive before onCreateView; in that case setGalleryImages stores
        // the list but skips the adapter step, because mRecyclerView is still null.
        if(isVisibleForParticipant){
            getDataFromParentActivity();
        }
    }

    public void getDataFromParentActivity(){
        // Fills the activity and interface references on first use after the fragment is attached.
        if(activity == null)
            activity = getActivity();
        if(bwActivity == null && activity instanceof IBWMissionDetails)
            bwActivity = (IBWMissionDetails) activity;

        if(bwActivity != null) {
            setDescription(bwActivity.getMissionDescription());
            setPersonalDescription(bwActivity.getPersonalDescription());
            setGalleryImages(bwActivity.getGalleryImagesList());
        }
    }

    /**
     * Set Mission description text
     */
    public void setDescription(String description){
        Utils.setTextWithNullCheck(etDescription, description);
    }

    /**
     * Set Personal description text
     */
    public void setPersonalDescription(String description){
        Utils.setTextWithNullCheck(etPersonalDescription, description);
    }

    /**
     * Set Gallery Images
     */
    public void setGalleryImages(ArrayList<String> images){
        // Replaces the list reference. The previous adapter is discarded, and a new one is built
        // around this list instead of updating the old one.
        this.images = images;

        if(mRecyclerView != null) {
            // Create Adapter instance
            adapter = new RMCustomImageGalleryAdapter(images, false, mRecyclerView);
            adapter.setOnImageClickListener(this);
            adapter.setImageThumbnailLoader(this);
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImageClick(int imagePosition) {

    }

    @Override
    public void onAddImageButtonClick() {

    }

    @Override
    public void loadImageThumbnail(ImageView ivThumbnail, String imagePath, int position) {
        // Each thumbnail is loaded directly from the given path through Utils.loadImagePath.
        Utils.loadImagePath(ivThumbnail, imagePath);
    }
}

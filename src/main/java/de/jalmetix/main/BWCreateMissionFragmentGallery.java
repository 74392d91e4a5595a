/*
 * Provides the gallery step of mission creation, holding a list of image file paths shown as a
 * thumbnail grid. The hosting BWCreateMission adds paths through addImage after camera or gallery
 * results. Tapping a thumbnail asks whether to remove it. The add button offers either picking
 * from the gallery or taking a photo, and both are launched on the activity so their results
 * return there. getGalleryImagesList hands out the same list the grid shows.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.etiennelawlor.imagegallery.library.util.ImageGalleryUtils;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMCustomImageGalleryAdapter;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;

public class BWCreateMissionFragmentGallery extends RMFragment implements RMCustomImageGalleryAdapter.OnImageClickListener, RMCustomImageGalleryAdapter.ImageThumbnailLoader
{

    BWCreateMission activity;
    View  btnNext;
    private RecyclerView mRecyclerView;
    private RMCustomImageGalleryAdapter adapter;
    /**
     * Created with the fragment rather than the view, so paths survive the view being rebuilt; the
     * adapter is given this same list.
     */
    private ArrayList<String> images = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getActivity() instanceof BWCreateMission)
        {
            activity = (BWCreateMission) getActivity();
        }

        ViewGroup root = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_create_mission_fragment_gallery, container, false);

        btnNext = root.findViewById(R.id.btnNext);

        Utils.setOnClickListenerWithNullCheck(btnNext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(activity != null)
                {
                    activity.actionNext(view);
                }
            }
        });

        mRecyclerView = (RecyclerView) root.findViewById(R.id.rv);

        // Three columns in landscape and two in portrait.
        int spanCount = ImageGalleryUtils.isInLandscapeMode(getActivity()) ? 3 : 2;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter reads this list directly, so every change to images must be followed by
        // notifyDataSetChanged.
        adapter = new RMCustomImageGalleryAdapter(images, true, mRecyclerView);
        adapter.setOnImageClickListener(this);
        adapter.setImageThumbnailLoader(this);
        mRecyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        return root;
    }

    @Override
    public void loadImageThumbnail(ImageView imageView, String imagePath, int dimension) {
        Utils.loadImagePath(imageView, imagePath);
    }

    @Override
    public void onImageClick(final int position) {

        // Removal needs confirmation; "No" has no listener and only closes the dialog.
        Builder alert = new Builder(activity);

        alert.setMessage(CommonUtils.translateString("trackImageDeleteQ"));

        alert.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // position is the index captured when the thumbnail was tapped.
                images.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        alert.setNegativeButton(CommonUtils.translateString("No"), null);

        alert.show();
    }

    @Override
    public void onAddImageButtonClick()
    {
        Builder dialog = new Builder(activity);

        final ArrayList<CharSequence> items = new ArrayList<>();

        items.add(CommonUtils.translateString("AddPictureFromGallery"));
        items.add(CommonUtils.translateString("AddPictureFromCamera"));

        CharSequence[] itemsArray = new CharSequence[items.size()];
        itemsArray = items.toArray(itemsArray);

        dialog.setItems(itemsArray, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                 // which is the index into items: 0 for the gallery entry and 1 for the camera
                 // entry, in the order they were added.
                 if(which == 0)
                 {
                     // request code 16 is handled by BWCreateMission as "pick picture"
                     QuickLinkFactory.dispatchPickPictureIntent(activity, PreferenceKeys.REQUEST_PICK_IMAGE_MULTIPLE, true);
                 }
                 else  if(which == 1)
                 {
                     // The camera result goes to BWCreateMission, which reads the stored photo
                     // path and calls addImage.
                     QuickLinkFactory.dispatchTakePhotoIntent(activity);
                 }
            }
        });

        dialog.show();
    }

    /**
     * Requires onCreateView to have run, because adapter is created there.
     */
    public void addImage(String path)
    {
        images.add(path);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and removals.
     */
    public ArrayList<String> getGalleryImagesList()
    {
        return images;
    }
}

package de.jalmetix.utils;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.tracker.RMTrackDetailsV2;

import java.util.ArrayList;

/**
 * Grid of the pictures of one track (argument "TRACK_ID"). Tapping a picture offers to delete it;
 * pictures are added by the hosting activity's photo buttons.
 */
public class FragmentGallery extends RMFragment implements RMCustomImageGalleryAdapter.OnImageClickListener, RMCustomImageGalleryAdapter.ImageThumbnailLoader {

	private int trackId = TrackManagerAPI.getInvalidTrackId();
	/**
	 * Shared with the adapter, so every change is followed by notifyDataSetChanged.
	 */
	private final ArrayList<String> images = new ArrayList<>();
	private RMCustomImageGalleryAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null)
			trackId = getArguments().getInt("TRACK_ID", trackId);
		RecyclerView recyclerView = new RecyclerView(inflater.getContext());
		// Three columns in landscape, two in portrait.
		int spanCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
		recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), spanCount));
		adapter = new RMCustomImageGalleryAdapter(images, false, recyclerView);
		adapter.setOnImageClickListener(this);
		adapter.setImageThumbnailLoader(this);
		recyclerView.setAdapter(adapter);
		return recyclerView;
	}

	public void setTrackId(int trackId) {
		this.trackId = trackId;
		updateUI();
	}

	/**
	 * Reloads the paths of the track's valid pictures, in their order. Runs on every resume and
	 * after a picture was deleted.
	 */
	@Override
	public void updateUI() {
		images.clear();
		TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		if (trackId != TrackManagerAPI.getInvalidTrackId() && trackManagerAPI.trackExists(trackId)) {
			XLContentFileArray files = trackManagerAPI.getValidImages(trackId);
			for (int i = 0; i < files.size(); i++) {
				if (files.get(i).isValid())
					images.add(files.get(i).getPathString());
			}
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onImageClick(int position) {
		RMTrackDetailsV2.showImageDeletionDialog(this, trackId, position);
	}

	@Override
	public void onAddImageButtonClick() {
		// no add button in this gallery
	}

	@Override
	public void loadImageThumbnail(ImageView imageView, String imagePath, int dimension) {
		Utils.loadImagePath(imageView, imagePath);
	}
}

package de.jalmetix.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;

import java.util.ArrayList;

/**
 * Grid of square image thumbnails, one per image path, optionally followed by an add button. The
 * thumbnail size is the width of the recycler view divided by its grid's span count. Loading a
 * thumbnail and handling clicks is left to the listeners.
 */
public class RMCustomImageGalleryAdapter extends RecyclerView.Adapter<RMCustomImageGalleryAdapter.ViewHolder> {

	public interface OnImageClickListener {
		void onImageClick(int position);

		void onAddImageButtonClick();
	}

	public interface ImageThumbnailLoader {
		void loadImageThumbnail(ImageView imageView, String imagePath, int dimension);
	}

	private static final int VIEW_TYPE_IMAGE = 0;
	private static final int VIEW_TYPE_ADD_BUTTON = 1;

	/**
	 * The caller's list, not a copy: the caller changes it and then notifies this adapter. A
	 * caller without a gallery hands in null, which shows no images.
	 */
	private final ArrayList<String> images;
	private final boolean showAddButton;
	private final RecyclerView recyclerView;
	private OnImageClickListener onImageClickListener;
	private ImageThumbnailLoader imageThumbnailLoader;

	public RMCustomImageGalleryAdapter(ArrayList<String> images, boolean showAddButton, RecyclerView recyclerView) {
		this.images = images != null ? images : new ArrayList<>();
		this.showAddButton = showAddButton;
		this.recyclerView = recyclerView;
	}

	public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
		this.onImageClickListener = onImageClickListener;
	}

	public void setImageThumbnailLoader(ImageThumbnailLoader imageThumbnailLoader) {
		this.imageThumbnailLoader = imageThumbnailLoader;
	}

	@Override
	public int getItemCount() {
		return images.size() + (showAddButton ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		return position < images.size() ? VIEW_TYPE_IMAGE : VIEW_TYPE_ADD_BUTTON;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ImageView imageView = new ImageView(parent.getContext());
		int dimension = getThumbnailDimension();
		imageView.setLayoutParams(new RecyclerView.LayoutParams(dimension, dimension));
		imageView.setScaleType(viewType == VIEW_TYPE_IMAGE ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
		return new ViewHolder(imageView);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
		if (getItemViewType(position) == VIEW_TYPE_ADD_BUTTON) {
			holder.imageView.setImageResource(R.drawable.plus_256px);
		} else if (imageThumbnailLoader != null) {
			imageThumbnailLoader.loadImageThumbnail(holder.imageView, images.get(position), getThumbnailDimension());
		}
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time, so it is right after earlier removals.
				int position = holder.getAdapterPosition();
				if (onImageClickListener == null || position == RecyclerView.NO_POSITION)
					return;
				if (getItemViewType(position) == VIEW_TYPE_ADD_BUTTON)
					onImageClickListener.onAddImageButtonClick();
				else
					onImageClickListener.onImageClick(position);
			}
		});
	}

	private int getThumbnailDimension() {
		int spanCount = recyclerView.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() : 1;
		int width = recyclerView.getWidth() > 0 ? recyclerView.getWidth() : recyclerView.getResources().getDisplayMetrics().widthPixels;
		return width / spanCount;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView imageView;

		ViewHolder(ImageView imageView) {
			super(imageView);
			this.imageView = imageView;
		}
	}
}

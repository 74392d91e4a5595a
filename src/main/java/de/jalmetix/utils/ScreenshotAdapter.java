package de.jalmetix.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.main.RMActivity;
import de.jalmetix.main.ShareActivity;
import de.jalmetix.package_placeholder.R;

import java.util.List;

/**
 * Implements a RecylerView list to list multiple Screenshots which can be deleted on user interaction.
 */

public class ScreenshotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference, not copied. It may be null, which getItemCount treats as
     * empty.
     */
    protected List<String> listFilePaths;

    private RMActivity parentActivity;
    private RMLayoutInflater mInflater;

    private static final String TAG = "ScreenshotAdapter";

    /**
     * View Holder class for a row of the ScreenshotAdapter.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        private ImageView mImage;
        private View ivClose;
        private String imageFilePath;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            mImage = (ImageView) rootView.findViewById(R.id.screenshot);
            ivClose = rootView.findViewById(R.id.ivClose);
        }

        /**
         * Binds a RecylerView item.
         *
         * @param activity  the activity showing the list
         * @param position  position of the item
         * @param imagePath path of the image file
         */
        public void bind(final RMActivity activity, final int position, String imagePath) {

            // Clears the old bitmap before loading, so a recycled row does not keep showing the
            // previous screenshot.
            if (mImage != null) {
                mImage.setImageBitmap(null);
                mImage.destroyDrawingCache();
                Utils.loadImagePath(mImage, imagePath);
            }

            // The close button gets a listener only inside a ShareActivity.
            if (ivClose != null && activity instanceof ShareActivity) {
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShareActivity) activity).deleteScreenshot(position);
                    }
                });
            }
        }

        // getters and setters
        public ImageView getImageView() {
            return mImage;
        }

        public void setImageDrawable(Drawable resource) {
            //resize the drawable appropriately
            int fullWidth = mImage.getWidth();
            if (resource.getIntrinsicWidth() == 0) {
                mImage.setImageDrawable(resource);
            }
            // Scale factor from the drawable's intrinsic width to the view's current width.
            float aspectRatio = (float) fullWidth / (float) resource.getIntrinsicWidth();
            resource.setBounds(new Rect(0, (int) (aspectRatio * resource.getIntrinsicHeight()), fullWidth, 0));
            mImage.setImageDrawable(resource);
            rootView.forceLayout();
        }

        public String getFilePath() {
            return this.imageFilePath;
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * Constructor to init array adapter for ScreenshotAdapter
     *
     * @param context   for loading screenshot image
     * @param dataIn    list of file paths (strings)
     */
    public ScreenshotAdapter(RMActivity context, List<String> dataIn) {
        mInflater= RMLayoutInflater.from(context);
        parentActivity = context;
        listFilePaths = dataIn;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, and RecyclerView adds the
        // view itself.
        RMLayoutInflater inflater = RMLayoutInflater.from(parentActivity);
        View convertView = inflater.inflate(R.layout.rm_screenshot_list_row, parent, false);

        return new ViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //set image path by file path from list
        String imagePath = position >= 0 && position < listFilePaths.size()
            ? listFilePaths.get(position) : null;

        // Only this adapter's own holder type is bound.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(parentActivity, position, imagePath);
        }
    }


    @Override
    public int getItemCount() {
        if (listFilePaths != null)
            return listFilePaths.size();
        else
            return 0;
    }
}

/*
 * Pager adapter that shows one page per valid image of a track, loading each page's picture from
 * its file path. resetImagePaths rebuilds the path list from the track manager and tells both the
 * pager and the page indicator to refresh. A long press on a page asks for confirmation, removes
 * that image from the track and rebuilds the list. When no image is left, the activity is told to
 * update its UI.
 */
package de.jalmetix.tracker;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

import java.util.ArrayList;

public class RMTrackImagesGalleryAdapterV2 extends PagerAdapter {

    private final RMActivity                activity;
    private RMLayoutInflater       inflater;
    /**
     * Paths of valid images in the manager's order; a page position indexes this list.
     */
    private ArrayList<String>        imagePaths = new ArrayList<>();
    private final TrackManagerAPI       trackManagerAPI;
    private final int                     trackId;
    private final CirclePageIndicator     circlePageIndicator;


    /**
     * The paths are loaded at once, and that already notifies the indicator, so the indicator must
     * not be null.
     */
    public RMTrackImagesGalleryAdapterV2( RMActivity activity, int trackId, CirclePageIndicator circlePageIndicator) {
        this.activity = activity;
        trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        this.trackId = trackId;
        this.circlePageIndicator=circlePageIndicator;
        resetImagePaths();
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject( View view, Object object) {
        // Each page object is the root layout returned by instantiateItem.
        return view == (RelativeLayout) object;
    }

    @Override
    public Object instantiateItem( final ViewGroup container, final int position) {
        inflater = RMLayoutInflater.from(ScarpedApp.getContext());
        View viewLayout = inflater.inflate(R.layout.rm_track_image_v2, container, false);
        ImageView imageView = (ImageView) viewLayout.findViewById(R.id.track_gallery_imageview);
        // The page position is captured for the delete dialog.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dialog( container, position);
                return true;
            }
        });

        // The image loader reads the picture from local storage into this page's image view.
        CommonUtils.getImageLoader().displayImage("file://" + imagePaths.get(position), imageView);
        ((ViewPager) container).addView(viewLayout);
        return viewLayout;
    }

    private void dialog(final ViewGroup container, final  int position){
        Builder builder = new Builder(activity);
        builder.setMessage( "Do you want to delete this image?");
        builder.setPositiveButton( "Yes" , new DialogInterface.OnClickListener() {
            public void onClick( DialogInterface dialog, int which) {
                // The image is looked up again by position among the valid entries of the manager's
                // list. After removal, the paths are rebuilt and the pager and indicator are notified.
                XLContentFileArray fileList = trackManagerAPI.getValidImages(trackId);
                // valid is only incremented for valid entries, so it counts them and matches the
                // page position. Example: with entries valid, invalid, valid and position 1, the
                // entry at index 2 is removed.
                for( int i = 0, valid = 0; i < fileList.size(); i++) {
                    if( fileList.get(i).isValid() && valid++ == position) {
                        trackManagerAPI.removeImage(trackId, fileList.get(i));
                        break;
                    }
                }
                resetImagePaths();
                CommonUtils.showStyledToast(ScarpedApp.getContext() , "Image deleted", Toast.LENGTH_SHORT);
                // When no images are left, the activity refreshes its UI.
                if(imagePaths.size()==0)
                    activity.updateUI();
            }
        });
        builder.setNegativeButton( "No" , new DialogInterface.OnClickListener() {
            public void onClick( DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    public void resetImagePaths() {
        imagePaths.clear();
        // An invalid track id leaves the list empty.
        if( trackId != TrackManagerAPI.getInvalidTrackId()) {
            XLContentFileArray fileList = trackManagerAPI.getValidImages(trackId);
            if( !fileList.isEmpty()) {
                for( int i = 0; i < fileList.size(); i++) {
                    if( fileList.get(i).isValid() )
                        imagePaths.add(fileList.get(i).getPathString());
                }
            }
        }
        notifyDataSetChanged();
        circlePageIndicator.notifyDataSetChanged();
    }

    @Override
    public void destroyItem( ViewGroup container, int position,  Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    /**
     * Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
     * Deleted images then disappear, and the positions captured for long presses are renewed.
     */
    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }

}

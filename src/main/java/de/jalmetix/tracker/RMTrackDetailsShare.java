/*
 * Share tab of the track details screen, with two buttons that hand the tap to the hosting
 * RMTrackDetailsV2: one to share with a friend, one to upload to Komoot. Each button gets an icon,
 * loaded from a PNG in the app's persistent images folder and placed at its left. Only below
 * Lollipop do the buttons also get fixed background colours.
 */
package de.jalmetix.tracker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

public class RMTrackDetailsShare extends RMFragment {

    /**
     * Buttons whose icons, and on older platforms background colours, are set in onCreateView.
     */
    AppCompatButton btnKomoot, btnShareFriend;
    /**
     * Activity that performs the share and upload actions. It stays null if the fragment was built
     * without one and the host is not an RMTrackDetailsV2.
     */
    RMTrackDetailsV2 parentActivity;

    /**
     * The no-argument constructor lets the framework re-create the fragment. parentActivity is
     * then taken from the hosting activity in onCreateView.
     */
    public RMTrackDetailsShare(){}
    /**
     * Used when the activity is known at creation time.
     */
    public RMTrackDetailsShare(RMTrackDetailsV2 activity){
        super();
        parentActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_track_details_share, container, false);
        // After re-creation through the no-argument constructor, the reference is recovered from
        // the host activity.
        if (parentActivity == null && getActivity() instanceof RMTrackDetailsV2) {
            parentActivity = (RMTrackDetailsV2) getActivity();
        }


        String imgPath = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/" + "images" + "/";

        btnShareFriend = (AppCompatButton)view.findViewById(R.id.btnShareFriend);
        if (btnShareFriend != null) {
            // Loaded synchronously, so onCreateView waits until the bitmap is decoded.
            Bitmap bitmapShareFriend = CommonUtils.getImageLoader().loadImageSync(imgPath + "icon_trackdetails_share" + ".png");
            Drawable drawShareFriend = new BitmapDrawable(getResources(), bitmapShareFriend);
            btnShareFriend.setCompoundDrawablesWithIntrinsicBounds(drawShareFriend, null, null, null);
        }
        btnKomoot = (AppCompatButton)view.findViewById(R.id.btnKomoot);
        if (btnKomoot != null) {
            Bitmap bitmapKomoot = CommonUtils.getImageLoader().loadImageSync(imgPath + "icon_komoot" + ".png");
            Drawable drawKomoot = new BitmapDrawable(getResources(), bitmapKomoot);
            btnKomoot.setCompoundDrawablesWithIntrinsicBounds(drawKomoot, null, null, null);
        }

        // Only below Lollipop are fixed background colours applied to the buttons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (btnShareFriend != null) {
                btnShareFriend.setBackgroundColor(Color.parseColor("#00b0f0"));
            }
            if (btnKomoot != null) {
                btnKomoot.setBackgroundColor(Color.parseColor("#76b71a"));
            }
        }

        // Looks up the same view again to attach the click handler. The tap goes to the parent
        // activity and is dropped when there is none.
        AppCompatButton btnShare = (AppCompatButton)view.findViewById(R.id.btnShareFriend);
        if (btnShare != null){
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentActivity != null){
                        parentActivity.actionShareWithFriend(v);
                    }

                }
            });
        }

        // The upload button follows the same pattern, forwarding its tap to the parent activity
        // when one is set.
        AppCompatButton btnUploadKomoot = (AppCompatButton)view.findViewById(R.id.btnKomoot);
        if (btnUploadKomoot != null){
            btnUploadKomoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentActivity != null){
                        parentActivity.actionUploadToKomoot(v);
                    }
                }
            });
        }

        return view;
    }



}

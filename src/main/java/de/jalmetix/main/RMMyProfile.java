/*
 * Shows the logged-in user's profile: name and photo, username, email, creation date and the
 * upload progress, all read from XLContentUtils by updateUI. The picture dialog offers camera,
 * gallery or removal. Camera and gallery start external activities through QuickLinkFactory, and
 * their results return through onActivityResult. There the chosen file is copied to the profile
 * picture path, the image memory cache is cleared, the screen is refreshed and an async upload
 * starts. updateUI rereads every value, so each change calls it afterwards.
 */
package de.jalmetix.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.FileUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

public class RMMyProfile extends RMActivity implements IRequestCallbackListener {

    private TextView tvName;
    private TextView tvUserName;
    private TextView tvEmail;
    private ImageView ivPhoto;
    private TextView tvMemberSince;
    private TextView tvPremiumUntil;
    private View progressBarPictureUpload;

    /**
     * A new dialog is created on each actionEditProfilePicture call; the action methods dismiss it
     * when it is set.
     */
    private AppCompatDialog changePictureDialog;

    private String TAG = "RMMyProfile";

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.rm_my_profile);

        ivPhoto = (ImageView)findViewById(R.id.ivPhoto);
        tvName = (TextView)findViewById(R.id.tvName);
        tvUserName = (TextView)findViewById(R.id.tvUserName);
        tvEmail = (TextView)findViewById(R.id.tvEmail);
        tvMemberSince = (TextView)findViewById(R.id.tvMemberSince);
        tvPremiumUntil = (TextView)findViewById(R.id.tvPremiumUntil);
        progressBarPictureUpload = findViewById(R.id.progressBar);
    }

    @Override
    public void onResume() {
        super.onResume();

        // finish does not return here, so updateUI still runs once for a logged-out user.
        if (!XLContentUtils.loggedIn())
            finish();

        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        XLContentUtils.loadUserNameAndPhoto(tvName, ivPhoto);
        Utils.setTextWithNullCheck(tvUserName, XLContentUtils.getLoggedInUsername());
        Utils.setTextWithNullCheck(tvEmail, XLContentUtils.getLoggedInEmail());
        Utils.setTextWithNullCheck(tvMemberSince, XLContentUtils.getLoggedInCreationDate());
        // The premium field always shows "-".
        Utils.setTextWithNullCheck(tvPremiumUntil, "-");
        // The progress bar stays visible while XLContentUtils reports a picture upload in
        // progress.
        Utils.setVisibilityWithNullCheck(progressBarPictureUpload, XLContentUtils.isProfilePictureUploadInProgress() ? View.VISIBLE : View.GONE);
    }

    public void actionPremium(View v) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionPurchases);
    }

    public void actionEditProfileData(View v) {
        startActivity(RMMyProfileEditData.class, "linktype_my_profile");
    }

    public void actionEditProfilePicture(View v) {
        changePictureDialog = new AppCompatDialog(this, R.style.TransparentDialog);
        changePictureDialog.setContentView(R.layout.dialog_edit_my_profile_picture);
        // Translates the text views and loads the images inside the dialog's llOutsideArea
        // subtree.
        CommonUtils.translateTextViewsAndLoadImages(changePictureDialog.findViewById(R.id.llOutsideArea));

        setDialogWindowMatchParent(this, changePictureDialog);
        showDialog(changePictureDialog);

        // One listener serves both the close icon and the outside area, so either one dismisses
        // the dialog.
        View.OnClickListener dismissClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(changePictureDialog);
            }
        };

        AppCompatImageView appCompactImageViewClose = (AppCompatImageView) changePictureDialog.findViewById(R.id.appCompactImageViewClose);
        LinearLayout llOutsideArea = changePictureDialog.findViewById(R.id.llOutsideArea);
        Utils.setOnClickListenerWithNullCheck(appCompactImageViewClose, dismissClickListener);
        Utils.setOnClickListenerWithNullCheck(llOutsideArea, dismissClickListener);


        // The dialog buttons delegate to the public action methods and pass the tapped button as
        // v.
        Utils.setOnClickListenerWithNullCheck(changePictureDialog.findViewById(R.id.btnPhotoFromCamera), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPhotoFromCamera(v);
            }
        });


        Utils.setOnClickListenerWithNullCheck(changePictureDialog.findViewById(R.id.btnPhotoFromGallery), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPhotoFromGallery(v);
            }
        });

        Utils.setOnClickListenerWithNullCheck(changePictureDialog.findViewById(R.id.btnRemovePhoto), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeProfilePicture(v);
            }
        });
    }

    public void actionPhotoFromGallery(View v) {
        // When the connection check fails, nothing is started and the dialog stays open.
        if (checkInternetConnection(true)) {
            QuickLinkFactory.dispatchPickPictureIntent(this);
            if (changePictureDialog != null) {
                dismissDialog(changePictureDialog);
            }
        }
    }

    public void actionPhotoFromCamera(View v) {
        if (checkInternetConnection(true)) {
            // The dialog is dismissed only after the camera intent has been dispatched.
            QuickLinkFactory.dispatchTakePhotoIntent(this);
            if (changePictureDialog != null) {
                dismissDialog(changePictureDialog);
            }
        }
    }

    public void removeProfilePicture(View v) {
        if (checkInternetConnection(true)) {
            // The removal is followed by updateUI so the photo and upload state refresh right
            // away.
            XLContentUtils.removeProfilePicture();
            if (changePictureDialog != null) {
                dismissDialog(changePictureDialog);
            }
            updateUI();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the result is handled, the screen is refreshed; any other request or a failed result
        // goes to the base class.
        if (handleActivityResult(getIntent(), requestCode, resultCode, data))
            updateUI();
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean handleActivityResult(Intent intent, int requestCode, int resultCode, Intent data) {
        String resultPath;
        // Any result other than RESULT_OK, such as a cancel, skips both cases and returns false.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case PreferenceKeys.REQUEST_TAKE_PHOTO: // Request take photo
                    // The camera result uses the file path stored under RequestTakePhotoFilepath
                    // rather than the returned data.
                    resultPath = PreferenceKeys.getStringPreference(PreferenceKeys.RequestTakePhotoFilepath);
                    if (resultPath != null) {
                        FileUtils.copyFile(resultPath, XLContentUtils.getLoggedInProfilePictureURL());
                        // The memory cache is cleared after the copy so ivPhoto loads the new file
                        // instead of a cached bitmap. The upload then starts from the source path.
                        CommonUtils.getImageLoader().clearMemoryCache();
                        updateUI();
                        XLContentUtils.uploadProfileDataAsync(resultPath);
                        return true;
                    }
                    break;
                case PreferenceKeys.REQUEST_PICK_IMAGE: // Request pick picture

                    // The gallery result resolves the returned URI to a file path. A copy error is
                    // only logged, then falls through to break, so the result goes to the base
                    // class.
                    Uri selectedImageUri = data.getData();
                    resultPath = CommonUtils.getPathFromUri(this, selectedImageUri);
                    if (resultPath != null) {
                        try {
                            FileUtils.copyFile(resultPath, XLContentUtils.getLoggedInProfilePictureURL());
                            CommonUtils.getImageLoader().clearMemoryCache();
                            updateUI();
                            XLContentUtils.uploadProfileDataAsync(resultPath);
                            return true;
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                    break;
            }
        }
        // Reached for a failed result, an unknown request code, a null path or a failed gallery
        // copy.
        return false;
    }
}

/*
 * Collects images to share, lets the user add more, and sends them with a text through the system
 * share chooser. The image paths live in this activity's own intent extras, under a screenshot
 * array and a description array. onResume rebuilds imageFilePaths from both, while deletions and
 * gallery or camera results write back into those extras. Screens opened to add pictures are
 * handed the current screenshot array and text. The text field is saved into the intent on pause
 * and restored on resume.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.interfaces.IShareProgressCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.FileUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ScreenshotAdapter;
import de.jalmetix.utils.Utils;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;

public class ShareActivity extends RMActivityWithTabLayout implements IShareProgressCallback {

    private static final String TAG = "ShareActivity";
    /**
     * Static handle on the application object; the static handleActivityResult needs it for the
     * content resolver, and the share event is logged through it.
     */
    protected static final ScarpedApp scarpedApp = ScarpedApp.getInstance();

    protected EditText mTextField;
    protected RecyclerView mList;
    protected Button mAddPictureButton;
    protected Button mShareButton;
    protected ProgressBar mShareProgress;

    /**
     * Static, so the flag is shared by every instance; while true, updateUI shows the progress
     * bar, and both share callbacks reset it to false.
     */
    private static boolean mSharing = false;

    private ShapeDatabaseAPI shapeDatabaseAPI;
    private TrackManagerAPI trackManagerAPI;

    public enum OpenGraphObjectType {
        TOUR, TRACK, PICTURE
    }

    /**
     * Paths currently shown in the horizontal list; rebuilt in onResume from the intent extras and
     * handed to each new ScreenshotAdapter.
     */
    protected ArrayList<String> imageFilePaths = new ArrayList<>();

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

        setContentView(R.layout.rm_share_activity);

        mTextField = (EditText) findViewById(R.id.textField);
        mList = (RecyclerView) findViewById(android.R.id.list);

        mAddPictureButton = findViewById(R.id.addPictureButton);
        mShareButton = findViewById(R.id.shareButton);
        mShareProgress = findViewById(R.id.shareProgress);

        // The list scrolls horizontally and starts with the still-empty path list; onResume fills
        // it and sets a fresh adapter.
        if (null != mList) {
            LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mList.setLayoutManager(llm);
            mList.setAdapter(new ScreenshotAdapter(this, imageFilePaths));
        }

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        if (tabLayout != null) {
            setupTabLayout(
                    new String[]{"icon_image.png", "icon_share.png"},
                    new String[]{"AddPicture", "share"},
                    new OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Tab 0 opens the add-picture menu and tab 1 shares; other positions
                            // do nothing. Deselecting afterwards leaves the tabs usable as plain
                            // action buttons.
                            switch (tab.getPosition()) {
                                case 0:
                                    addPictureAction(null);
                                    break;
                                case 1:
                                    shareAction(null);
                                    break;
                            }
                            deselectAllTabs();
                        }
                    });
        }
    }

    /**
     * Asks for confirmation, then removes the image at pos from the shown list and from whichever
     * intent array holds its path, so the next onResume does not bring it back. Cancelling changes
     * nothing.
     */
    public void deleteScreenshot(final int pos) {
        Builder dialogBuilder = new Builder(this);
        dialogBuilder.setMessage(CommonUtils.translateString("RemoveThisPictureQ")).setTitle(CommonUtils.translateString("dialog_hint"))
                .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        // The path is read before removal because it is needed afterwards to find
                        // the same entry in the intent arrays.
                        String filepath = imageFilePaths.get(pos);
                        imageFilePaths.remove(pos);
                        // finish() does not return early: the intent arrays are still updated
                        // below, and with an empty list no new adapter is set.
                        if (imageFilePaths.size() == 0) {
                            finish();
                        }

                        // update intent as well
                        // - DESCRIPTION
                        ArrayList<String> oldFilepathArray = getIntent().getStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY");
                        if (oldFilepathArray != null && oldFilepathArray.contains(filepath)) {
                            oldFilepathArray.remove(filepath);
                            // put filepathArray back in intent
                            getIntent().putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", oldFilepathArray);
                        }

                        // - SCREENSHOTS
                        oldFilepathArray = getIntent().getStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY");
                        if (oldFilepathArray != null && oldFilepathArray.contains(filepath)) {
                            oldFilepathArray.remove(filepath);
                            // put filepathArray back in intent
                            getIntent().putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", oldFilepathArray);
                        }

                        // A fresh adapter is set only when images remain; with none left the
                        // activity is already finishing.
                        if (imageFilePaths.size() > 0) {
                            mList.setAdapter(new ScreenshotAdapter(ShareActivity.this, imageFilePaths));
                        }

                        dialog.cancel();

                    }
                })
                .setNegativeButton(CommonUtils.translateString("abort"), null);
        dialogBuilder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts from empty on each resume so entries do not pile up. Screenshots are added first,
        // then description images, skipping paths already present; a path found in both arrays
        // appears once, at its screenshot position.
        imageFilePaths.clear();
        // update image paths from intent extras
        Bundle appData = getIntent().getExtras();
        if (appData != null) {
            // - SCREENSHOTS
            ArrayList<String> filepathArray = appData.getStringArrayList("SCREENSHOT_FILEPATH_STRING_ARRAY");
            if (filepathArray != null) {
                for (String s : filepathArray) {
                    if (!imageFilePaths.contains(s))
                        imageFilePaths.add(s);
                }
            }

            // - DESCRIPTION
            filepathArray = appData.getStringArrayList("DESCRIPTION_FILEPATH_STRING_ARRAY");
            if (filepathArray != null) {
                for (String s : filepathArray) {
                    if (!imageFilePaths.contains(s))
                        imageFilePaths.add(s);
                }
            }

            mList.setAdapter(new ScreenshotAdapter(this, imageFilePaths));
            // Scrolls to the last entry so the newest image is in view; with three paths this is
            // position 2.
            mList.scrollToPosition(imageFilePaths.size()-1);
        }

        if (getIntent().hasExtra("TEXT_FOR_FACEBOOK")) {
            mTextField.setText(getIntent().getStringExtra("TEXT_FOR_FACEBOOK"));
        }

        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();

        // The share button is enabled only when at least one image is listed; the add button is
        // visible either way.
        if (imageFilePaths.size() >= 1) {
            mAddPictureButton.setVisibility(View.VISIBLE);
            mShareButton.setEnabled(true);
        } else {
            mAddPictureButton.setVisibility(View.VISIBLE);
            mShareButton.setEnabled(false);
        }

        if (mSharing) {
            mShareProgress.setVisibility(View.VISIBLE);
        } else {
            mShareProgress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // ADD_SCREENSHOT is a one-shot request: it is removed from the intent before acting, so a
        // later resume does not open the map capture again.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("ADD_SCREENSHOT", false)) {
            intent.removeExtra("ADD_SCREENSHOT");

            addScreenshotAction(null);
        }
    }

    @Override
    protected void onPause() {
        // Storing the text in the intent lets onResume put it back when the activity returns.
        getIntent().putExtra("TEXT_FOR_FACEBOOK", mTextField.getText().toString());

        // The adapter is detached when pausing without finishing; onResume sets a new one.
        if (!isFinishing())
            mList.setAdapter(null);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * True only when the description array extra exists and holds at least one path; decides
     * whether the add-description menu entry is offered.
     */
    private boolean containsDescription() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            ArrayList<String> fileArray = extras.getStringArrayList("DESCRIPTION_FILEPATH_STRING_ARRAY");
            if (fileArray != null && fileArray.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void adjustActionBar() {
        super.adjustActionBar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(CommonUtils.translateString("ActivityShare"));
        }
    }

    public void shareAction(View view) {
        // Each image is copied into a screenshots folder under the app cache, and the copy is
        // shared as a content URI from FileProvider using the translated provider authority;
        // images whose copy fails are left out. The tracked event counts all listed paths, so with
        // three paths and one failed copy two images are sent and 3 is logged.
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        File cacheDir = new File(ScarpedApp.getInstance().getCacheDir().getAbsolutePath() + File.separator + "screenshots");

        for (String filepath : imageFilePaths) {
            File originalFile = new File(filepath);
            String newFilepath = cacheDir.getAbsolutePath() + File.separator + originalFile.getName();
            boolean copySuccessful = FileUtils.copyFile(filepath, newFilepath);

            // share the cached copy through the file provider
            if(copySuccessful) {
                String provider_authority = CommonUtils.translateString("provider_authority");
                File f = new File(newFilepath);
                imageUris.add(FileProvider.getUriForFile(ScarpedApp.getInstance().getApplicationContext(), provider_authority, f));
            }
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        String subject = CommonUtils.translateString("screenshots_subject");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        String text = mTextField.getText().toString();
        // The translated SentWithApp pattern is filled with the app label and the publisher link,
        // and appended after a line break to the user's text.
        String sentWithApp = String.format(
                CommonUtils.translateString("SentWithApp"),
                ScarpedApp.getApplicationLabel(),
                CommonUtils.translateString("publisher_url_app"));

        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + sentWithApp);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.setType("image/*");
        // Gives the app picked in the chooser read access to the content URIs in the stream extra.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(intent, CommonUtils.translateString("ActivityShare")));

        scarpedApp.TrackEvent("Share", "Screenshots", (long) imageFilePaths.size());
    }

    /**
     * Builds a menu whose first four entries keep positions 0 to 3; the description entry, when
     * shown, is always index 4, matching the listener below.
     */
    public void addPictureAction(View view) {
        Builder builder = new Builder(this);
        ArrayList<CharSequence> options = new ArrayList<>();
        options.add(CommonUtils.translateString("AddScreenshot") + " " + CommonUtils.translateString("ThreeDMap"));
        options.add(CommonUtils.translateString("AddScreenshot") + " " + CommonUtils.translateString("LauncherOSMTitle"));
        options.add(CommonUtils.translateString("AddPictureFromGallery"));
        options.add(CommonUtils.translateString("AddPictureFromCamera"));

        // will add option to put objekte description screenshot into share intent
        if (!containsDescription()
                && (
                    getIntent().hasExtra("SHAPE_RENDERABLE_ID") ||
                    getIntent().hasExtra("TRACK_ID")
                )
        ) {
            options.add(CommonUtils.translateString("AddDescription"));
        }

        builder.setItems(options.toArray(new CharSequence[]{}), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    addScreenshotAction(null, false);
                } else if (which == 1) {
                    addScreenshotAction(null, true);
                } else if (which == 2) {
                    QuickLinkFactory.dispatchPickPictureIntent(ShareActivity.this);
                } else if (which == 3) {
                    QuickLinkFactory.dispatchTakePhotoIntent(ShareActivity.this);
                } else if (which == 4) {
                    addDescriptionAction(null);
                }
            }
        });

        builder.show();
    }

    // opens the 3D map or the topo map to take a further screenshot
    public void addScreenshotAction(View view, boolean topoMap) {

        // topoMap selects which capture action the generated intent uses. The current screenshot
        // paths and text are copied into it. A track id then takes precedence: the track is made
        // visible and the camera flown to it; otherwise a shape id flies to that shape; with
        // neither, the capture screen starts directly.
        Intent intent;
        if (topoMap) {
            intent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionShareScreenshotTopoMap, "", "");
        } else {
            intent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionShareScreenshot, "", "");
        }

        // add existing images paths to intent
        intent.putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", getIntent().getExtras().getStringArrayList("SCREENSHOT_FILEPATH_STRING_ARRAY"));
        intent.putExtra("TEXT_FOR_FACEBOOK", mTextField.getText().toString());

        // handle tracks
        int id = getIntent().getIntExtra("TRACK_ID", TrackManagerAPI.getInvalidTrackId());
        // The invalid-track id is also the default, so a missing TRACK_ID extra falls through to
        // the shape and plain branches.
        if (id != TrackManagerAPI.getInvalidTrackId()) {
            ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().enableTrackRendering(id);
            ScarpedApp.getInstance().flyToTrack(this, id, intent, false);
            // handle shapes
        } else if (getIntent().hasExtra("SHAPE_ID")) {
            BigInteger targetShapeId = (BigInteger) getIntent().getExtras().get("SHAPE_ID");
            ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
            // The shape is remembered as the last shape object, and its fly-to information is
            // stored only when its distance is zero or more.
            ScarpedApp.getInstance().setLastShapeObject(targetShapeId);
            FlyToInformation flyToInformation = shapeDatabaseAPI.getFlyToInformation(targetShapeId, ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getCamera());
            if (flyToInformation.getDistance() >= 0) {
                ScarpedApp.getInstance().setFlyToInfo(flyToInformation);
            }

            ScarpedApp.flyToShape(this, targetShapeId, intent);

        } else {
            startActivity(intent);
        }
    }

    public void addScreenshotAction(View view) {
        addScreenshotAction(view, false);
    }

    /**
     * Opens the track details when a valid TRACK_ID is present, otherwise the shape description
     * built from SHAPE_RENDERABLE_ID and the title and URL extras; either way the current
     * screenshot paths and text go along.
     */
    public void addDescriptionAction(View view){
        Intent intent;
        int id = getIntent().getIntExtra("TRACK_ID", TrackManagerAPI.getInvalidTrackId());
        if (id != TrackManagerAPI.getInvalidTrackId()) {
            intent = QuickLinkFactory.generateGetTrackDetailsIntent(this, id) ;
        } else{
            intent = QuickLinkFactory.generateGetShapeDescriptionIntent(this,
                    (BigInteger) getIntent().getExtras().get("SHAPE_RENDERABLE_ID"),
                    getIntent().getStringExtra("ACTIVITY_TITLE"),
                    getIntent().getStringExtra("URL"));
        }

        intent.putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", getIntent().getStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY"));
        intent.putExtra("TEXT_FOR_FACEBOOK", mTextField.getText().toString());

        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a camera or gallery result was added to this activity's intent, only updateUI runs
        // here; Android calls onResume after onActivityResult, and onResume rebuilds the shown
        // list from the updated intent.
        if(handleActivityResult(getIntent(), requestCode, resultCode, data)){
            updateUI();
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true only for RESULT_OK with a known request code whose image path was found and
     * added. It returns false otherwise, including when the camera path preference is null or the
     * gallery lookup yields no path.
     */
    static boolean handleActivityResult(Intent intent, int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            // 1: photo taken with the camera
            if (requestCode == PreferenceKeys.REQUEST_TAKE_PHOTO) {
                // The camera photo's path is read from a preference rather than from the result
                // data.
                String currentPhotoPath = PreferenceKeys.getStringPreference(PreferenceKeys.RequestTakePhotoFilepath);
                if (currentPhotoPath != null) {
                    File f = new File(currentPhotoPath);

                    // sharing intent:
                    // add picture to gallery and set image file as image path
                    Utils.addPicToGallery(f);
                    addImageFilepathToIntent(intent, f.getAbsolutePath());
                    return true;
                }
            // 2: picture picked from the device
            } else if (requestCode == PreferenceKeys.REQUEST_PICK_IMAGE) {
                Uri selectedImage = data.getData();
                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column; the cursor is closed whether or not a row was found.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = scarpedApp.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                String picturePath = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                }
                if (cursor != null) {
                    cursor.close();
                }

                if (picturePath != null) {
                    addImageFilepathToIntent(intent, picturePath);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends to the screenshot array, creating it if absent, and writes it back; nothing is added
     * when the intent has no extras at all. A leading "/file:" is stripped first, so
     * "/file:/sdcard/a.jpg" becomes "/sdcard/a.jpg".
     */
    private static void addImageFilepathToIntent(Intent intent, String filepath) {
        // remove leading /file:
        filepath = filepath.replaceFirst("^\\/file\\:","");

        Bundle appData = intent.getExtras();
        if (appData != null) {
            ArrayList<String> imagePathStringArray = appData.getStringArrayList("SCREENSHOT_FILEPATH_STRING_ARRAY");
            if (imagePathStringArray == null) {
                imagePathStringArray = new ArrayList<>();
            }
            imagePathStringArray.add(filepath);
            intent.putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", imagePathStringArray);
        }
    }

    /**
     * Clears the sharing flag, shows a toast and closes the screen; onShareFailure below does the
     * same but keeps the screen open.
     */
    @Override
    public void onShareSuccess() {
        mSharing = false;
        CommonUtils.showStyledToast(ShareActivity.this, CommonUtils.translateString("shareSuccess"), Toast.LENGTH_LONG);
        updateUI();

        finish();
    }

    @Override
    public void onShareFailure() {
        mSharing = false;
        CommonUtils.showStyledToast(ShareActivity.this, CommonUtils.translateString("shareFailure"), Toast.LENGTH_LONG);
        updateUI();
    }

}

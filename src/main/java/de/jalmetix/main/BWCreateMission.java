/*
 * Runs a seven-step mission creation wizard in a ViewPager and answers the IBWMissionDetails
 * queries by reading from the step fragments. initialize creates one fragment per step, and the
 * pager adapter hands them out by position. onAttachFragment re-points the fields at whichever
 * fragment instances the fragment manager attaches. actionNext and onBackPressed move between
 * steps and refresh the action bar subtitle, which shows the entered mission title only on the
 * last step. Camera and gallery results arriving in onActivityResult become file paths that are
 * added to the gallery step. Selected participants live in a static set reached through static
 * accessors.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.jalmetix.interfaces.IBWMissionDetails;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ELAAlpinMessageBrokerResult;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * This UI can be used to create a mission.
 */
public class BWCreateMission extends RMActivity implements IBWMissionDetails
{
    private String TAG = "BWCreateMission";
    /**
     * Must match ScreenSlidePagerAdapter.getItem: positions 0 to 5 map to fixed steps, and every
     * other position, including 6, returns the summary.
     */
    private static final int NUM_PAGES = 7;

    private ViewPager mPager;
    private PagerAdapter pagerAdapter;

    private BWCreateMissionFragmentTitle mFragmentTitle;
    private BWCreateMissionFragmentDescription mFragmentDescription;
    private BWCreateMissionFragmentPersonalDescription mFragmentPersonalDescription;
    private BWCreateMissionFragmentGallery mFragmentGallery;
    private BWCreateMissionFragmentParticipants mFragmentParticipants;
    private BWCreateMissionFragmentResources mFragmentResources;
    private BWCreateMissionFragmentSummary mFragmentSummary;

    /**
     * Static, so it is shared by all instances of this activity and reachable without one;
     * initialize resets it to an empty TreeSet each time. A TreeSet keeps ids ascending and drops
     * duplicates, which fixes the order getTeam returns.
     */
    private static Set<Integer> selectedParticipants = new TreeSet<>();

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        selectedParticipants = new TreeSet<>();

        setContentView(R.layout.bw_create_mission);

        mPager = findViewById(R.id.pager);
        // Without a pager view neither the adapter nor the step fragments are created here, so
        // actionNext does nothing and the detail getters fall back to empty values.
        if (mPager != null)
        {
            pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
            mPager.setAdapter(pagerAdapter);

            // Create Parts
            mFragmentTitle = new BWCreateMissionFragmentTitle();
            mFragmentDescription = new BWCreateMissionFragmentDescription();
            mFragmentPersonalDescription = new BWCreateMissionFragmentPersonalDescription();
            mFragmentGallery = new BWCreateMissionFragmentGallery();
            mFragmentParticipants = new BWCreateMissionFragmentParticipants();
            mFragmentResources = new BWCreateMissionFragmentResources();
            mFragmentSummary = new BWCreateMissionFragmentSummary();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();
    }

    @Override
    public void onBackPressed() {

        if(mPager.getCurrentItem() == 0)
        {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed();
        }
        else
        {
            // Otherwise, select the previous step.
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            // Passing false resets the subtitle to the generic create-mission text; stepping back
            // can never land on the last page, so the title is not needed here.
            updateActivityTitle(false);
        }
    }

    public void actionNext(View view)
    {
        if(mPager != null && pagerAdapter != null)
        {
            // On the last page this equals getCount(), so the check below skips the move and the
            // subtitle stays as it is.
            int index = mPager.getCurrentItem() + 1;
            if (index < pagerAdapter.getCount())
            {
                mPager.setCurrentItem(index);

                // Only the final summary page (index 6 of 7) shows the mission title; for example
                // moving from 5 to 6 passes true, and moving from 2 to 3 passes false.
                if(index == pagerAdapter.getCount() - 1)
                {
                    updateActivityTitle(true);
                }
                else
                {
                    updateActivityTitle(false);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A true result refreshes the UI instead of forwarding, so OK results for the photo and
        // gallery request codes never reach super.onActivityResult.
        if(handleActivityResult(getIntent(), requestCode, resultCode, data) == true)
        {
            updateUI();
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean handleActivityResult(Intent intent, int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed results return false and are passed on to the superclass.
        if (resultCode == Activity.RESULT_OK)
        {
            // take photo
            if (requestCode == PreferenceKeys.REQUEST_TAKE_PHOTO)
            {
                // The camera path comes from preferences, not from the result intent; if nothing
                // is stored under this key, no image is added.
                String filepath = PreferenceKeys.getStringPreference(PreferenceKeys.RequestTakePhotoFilepath);

                if(filepath != null && mFragmentGallery != null)
                {
                    mFragmentGallery.addImage(filepath); // Here you get the select image.
                }
            }
            // pick picture
            else if (requestCode == PreferenceKeys.REQUEST_PICK_IMAGE_MULTIPLE)
            {
                String[] projection = { MediaStore.Images.Media.DATA };

                ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                Cursor cursor;

                // Checked before getData because a multi-select result lists every chosen image in
                // ClipData.
                if (data.getClipData() != null)
                {
                    ClipData clipData = data.getClipData();
                    ArrayList<Uri> mArrayUri2 = new ArrayList<Uri>();
                    String path = "";

                    for (int i = 0; i < clipData.getItemCount(); i++)
                    {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        mArrayUri2.add(uri);

                        // First tries the MediaStore DATA column for a file path; if the query
                        // returns no cursor, no row or no such column, path stays null and
                        // getPathFromUri is tried next.
                        cursor = getContentResolver().query(uri, projection, null, null, null);
                        // Reset for each item so a path from the previous image is never reused.
                        path = null;
                        if (cursor != null)
                        {
                            try
                            {
                                int columnIndex = cursor.getColumnIndex(projection[0]);
                                if (columnIndex >= 0 && cursor.moveToFirst())
                                {
                                    path = cursor.getString(columnIndex);
                                }
                            }
                            finally
                            {
                                // Closed in finally so the cursor is released even if reading the
                                // column throws.
                                cursor.close();
                            }
                        }
                        if (path == null)
                        {
                            path = CommonUtils.getPathFromUri(this, uri);
                        }

                        // Images whose path cannot be resolved are skipped without notice.
                        if(path != null && mFragmentGallery != null)
                        {
                            mFragmentGallery.addImage(path); // Here you get the select image.
                        }
                    }

                    Log.v("LOG_TAG", "Selected Images" + mArrayUri2.size());
                }
                else if (data.getData() != null)
                {
                    String path = CommonUtils.getPathFromUri(this, data.getData());
                    if(path != null && mFragmentGallery != null)
                    {
                        mFragmentGallery.addImage(path);
                    }
                }
            }

            // Reached for every OK result; it is true only for the two handled request codes, even
            // when no image was actually added.
            return requestCode == PreferenceKeys.REQUEST_TAKE_PHOTO || requestCode == PreferenceKeys.REQUEST_PICK_IMAGE_MULTIPLE;
        }

        return false;
    }

    public void updateActivityTitle(boolean force)
    {
        // With force and a non-empty title, the title becomes the subtitle, e.g. "Summit" gives
        // "Summit". With force and a null or empty title, the subtitle is left unchanged.
        if(force && mFragmentTitle != null)
        {
            String title = mFragmentTitle.getMissionTitle();
            if(title != null && title.isEmpty() == false)
            {
                subtitle = title;
            }
        }
        else
        {
            subtitle = CommonUtils.translateString("LauncherCreateMissionTitle");
        }

        // Called after subtitle is set so the action bar picks up the new value.
        adjustActionBar();
    }

    @Override
    public BigInteger getMissionId()
    {
        // Always returns the API's invalid mission id instead of a real one.
        return scarpedAPI.getInvalidMissionID();
    }

    public String getMissionTitle()
    {
        // Returns "" when no title fragment exists, e.g. when the pager view was missing.
        if(mFragmentTitle != null)
        {
            return mFragmentTitle.getMissionTitle();
        }
        else
        {
            return "";
        }
    }

    @Override
    public String getMissionDescription()
    {
        if(mFragmentDescription != null)
        {
            return mFragmentDescription.getDescription();
        }
        else
        {
            return "";
        }
    }

    @Override
    public String getPersonalDescription()
    {
        if(mFragmentPersonalDescription != null)
        {
            return mFragmentPersonalDescription.getPersonalDescription();
        }
        else
        {
            return "";
        }
    }

    @Override
    public ArrayList<String> getGalleryImagesList()
    {
        // Returns the same list instance the gallery grid displays, not a copy.
        if(mFragmentGallery != null)
        {
            return mFragmentGallery.getGalleryImagesList();
        }
        else
        {
            return new ArrayList<String>();
        }
    }

    @Override
    public UIntArray getManagers()
    {
        // Managers and pending invites are always empty here; only the team is built from the
        // selection.
        return new UIntArray();
    }

    @Override
    public  UIntArray getTeam()
    {
        // Iterates the current set: it is ascending while it is the TreeSet from initialize, e.g.
        // ids added as 7 then 3 give [3, 7]. A set passed to setParticipants keeps its own
        // iteration order.
        UIntArray array = new UIntArray();
        for(Integer uid : selectedParticipants)
        {
            array.add(uid);
        }

        return array;
    }

    @Override
    public UIntArray getPendingInvites()
    {
        return new UIntArray();
    }

    public static void setParticipants(Set<Integer> participants)
    {
        // Stores the caller's set itself, replacing the TreeSet, so later changes to that set show
        // up in getTeam.
        selectedParticipants = participants;
    }

    public static Set<Integer> getParticipants()
    {
        // Returns the live set, so callers can add or remove ids in place.
        return selectedParticipants;
    }

    @Override
    public void onCreateMissionResult(ELAAlpinMessageBrokerResult callResult, int result, String message)
    {
        // Re-enables the summary's create button for every result before the superclass handles
        // it.
        if(mFragmentSummary != null)
        {
            mFragmentSummary.enableButtonCreate();
        }

        super.onCreateMissionResult(callResult, result, message);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment)
    {
        // Points the fields at the fragments the fragment manager actually attaches, which can
        // differ from the instances created in initialize, so the getters read the attached
        // instances.
        super.onAttachFragment(fragment);
        if (fragment instanceof BWCreateMissionFragmentTitle)
        {
            mFragmentTitle = (BWCreateMissionFragmentTitle ) fragment;
        }
        else if (fragment instanceof BWCreateMissionFragmentDescription)
        {
            mFragmentDescription = (BWCreateMissionFragmentDescription ) fragment;
        }
        else if (fragment instanceof BWCreateMissionFragmentPersonalDescription)
        {
            mFragmentPersonalDescription = (BWCreateMissionFragmentPersonalDescription ) fragment;
        }
        else if (fragment instanceof BWCreateMissionFragmentGallery)
        {
            mFragmentGallery = (BWCreateMissionFragmentGallery ) fragment;
        }
        else if (fragment instanceof BWCreateMissionFragmentParticipants)
        {
            mFragmentParticipants = (BWCreateMissionFragmentParticipants ) fragment;
        }
        else if (fragment instanceof BWCreateMissionFragmentResources)
        {
            mFragmentResources = (BWCreateMissionFragmentResources ) fragment;
        }
        else if (fragment instanceof BWCreateMissionFragmentSummary)
        {
            mFragmentSummary = (BWCreateMissionFragmentSummary ) fragment;
        }
    }

    @Override
    public boolean isAddParticipantsEnabled()
    {
        return true;
    }

    //--------------------------------------------------------------------------------
    // A simple pager adapter that represents NUM_PAGES sequential Fragment objects.
    //--------------------------------------------------------------------------------

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
    {
        public ScreenSlidePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Returns the stored instances rather than new ones, so the pager and the detail
            // getters use the same fragment objects.
            if(position == 0)
            {
                return mFragmentTitle;
            }
            else if(position == 1)
            {
                return mFragmentDescription;
            }
            else if(position == 2)
            {
                return mFragmentPersonalDescription;
            }
            else if(position == 3)
            {
                return mFragmentGallery;
            }
            else if(position == 4)
            {
                return mFragmentParticipants;
            }
            else if(position == 5)
            {
                return mFragmentResources;
            }

            // Position 6, and any position outside 0 to 5, falls back to the summary.
            return mFragmentSummary;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}

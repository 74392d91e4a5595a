/*
 * Shows one track's details as switchable fragments (stats overview, chart, gallery, share) and,
 * for the track being recorded, the start, stop, pause, resume and abort controls. The track id
 * comes from the intent's "TRACK_ID" extra or, failing that, from the tracking service's current
 * track. The resolved RMTrackLog is kept in the static CURRENT_TRACK, which fragments read through
 * getCurrentTrackLog and observers follow through TRACK_CHANGED. updateUI is the central refresh
 * that most actions and callbacks end with; it sets every toolbar, tab and button for one of three
 * states: plain track view, live recording, or an idle tracking screen. onResume re-resolves the
 * track, registers listeners and binds to RMTrackingService while recording, and onPause undoes
 * this and saves the track.
 */
package de.jalmetix.tracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMActivityWithTabLayout;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.XLContentFile;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.DummyMenu;
import de.jalmetix.utils.FragmentGallery;
import de.jalmetix.utils.KomootUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TextWatcherForbidNewLine;
import de.jalmetix.utils.TrackChangeListener;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class RMTrackDetailsV2 extends RMActivityWithTabLayout implements View.OnClickListener, MenuItem.OnMenuItemClickListener, TrackChangeListener,
XLContentUtils.ISyncTracksProgressCallback,
TrackingListener, ServiceConnection, ITrackChangeCallback, GpsStateListener {

    /**
     * Bundle key for mTrackAdapterPosition; initialize restores it only when this key and the
     * track id key are both present and the saved track still exists.
     */
    private static final String instanceStateAdapterPosition = "INSTANCE_STATE_ADAPTER_POSITION";
    /**
     * Bundle key for mTrackId, written in onSaveInstanceState and read back in initialize, where
     * it overrides the id taken from the intent.
     */
    private static final String instanceStateTrackId = "INSTANCE_STATE_TRACK_ID";
    /**
     * Log tag, used when the tab views cannot be looked up in initialize.
     */
    private final String TAG = "RMTrackDetailsOverview2";

    /**
     * Static, so every instance and every fragment share one observable; observers get the new
     * RMTrackLog, which can be null, each time setCurrentTrackLog runs.
     */
    public static final Observable TRACK_CHANGED = new TrackObservable();

    /**
     * java.util.Observable only notifies while its changed flag is set, so setChanged must come
     * before notifyObservers or no observer is told. CURRENT_TRACK is written first so observers
     * calling getCurrentTrackLog already see the new track.
     */
    private static class TrackObservable extends Observable {
        public void trackChanged(final RMTrackLog log) {
            setChanged();
            CURRENT_TRACK = log;
            notifyObservers(log);
        }
    }

    /**
     * Fragments are created lazily on first selection and reused after that; each select method
     * compares currentFragment by identity with them to skip a replacement that would change
     * nothing.
     */
    private RMTrackDetailsChartV2 chartFragment;
    private RMTrackDetailsChartV3 chartFragmentV3;
    /**
     * Whatever fragment was last put into R.id.fragmentContent; updateUI uses it to choose toolbar
     * buttons and to show the photo buttons only for the gallery.
     */
    private Fragment currentFragment;
    private RMTrackDetailsOverviewV2 detailsFragment;
    private FragmentGallery galleryFragment;
    private RMTrackDetailsShare shareFragment;
    private FragmentTransaction fragmentTransaction;

    /**
     * Holds the tab-like views built in initialize from R.array.track_details_items, each tagged
     * with its menu item id as an Integer.
     */
    private ViewGroup mVgButtonsMenu;
    private View buttonStats;
    private View buttonGraph;
    private View buttonGallery;
    private View buttonShare;
    private View buttonCut;
    private LinearLayout buttonSync, buttonDownload;
    private Button buttonDelete;
    /**
     * Classic tracking buttons; any of them may be absent from the layout, which is why most code
     * reaches them through null checks. They are hidden when a TabLayout is present.
     */
    private View btnStart, btnStop, btnPause, btnResume, btnAbort, btnShowInMap;
    private View btnImgShowInMap;
    private View mVGButtonsTracking;
    /**
     * Settings action bar item; created in onCreateOptionsMenu, so it stays null until the menu
     * exists.
     */
    MenuItem editItem;
    private View trackDetailsOptions;
    private View trackDetailsOptionsBackground;
    private EditText etTrackRename;
    private TextView txtTrackRename;
    /**
     * Overlay shown together with the options panel; its empty click listener swallows taps meant
     * for the content underneath.
     */
    private View contentOverlay;

    private RMTrackLog mTrack;
    /**
     * True when the id is invalid or equals the service's recording track; this decides which of
     * the toolbar states updateUI shows.
     */
    private boolean mTrackingMode = false;
    /**
     * Result of bindService in onResume, so onPause can unbind a binding whose connection has not
     * arrived yet.
     */
    private boolean mBoundOnResume = false;
    /**
     * Set before a resume that follows a permission grant; it suppresses the GPS info window once
     * and is then cleared.
     */
    public boolean mUserHasJustGrantedLocationPermission = false;
    private int mTrackAdapterPosition = 0;
    /**
     * Login prompt from ActionSync; kept so a second prompt dismisses the first instead of
     * stacking.
     */
    private AlertDialog notLoggedInAlert;
    private TrackManagerAPI trackManagerAPI;
    private DynamicRegionsAPI dynamicRegionsAPI;
    /**
     * Created in initialize; cancelling it, by the user or through hidePendingDialog(true),
     * finishes the activity.
     */
    private ProgressDialog dialog;


    // track details v2 fields
    private View tabChart, tabGallery, tabShare, tabMap;
    /**
     * Bottom toolbar groups of the tabbed layout; any can be null, so they are only touched
     * through Utils.setVisibilityWithNullCheck.
     */
    private LinearLayout llBottomToolbar, llStartButton, llStopButton, llPauseButton, llResumeButton, llNewTrackButton, llDeleteButton,
            llFollowButton, llMapButton, llNumbersButton, llGraphButton, llDiaryButton, llButtonsSharePhotosSeason;
    private View llTakePhotoButton, llUploadPhotoButton, btnTakePhoto, btnTakePhotoDisabled;


    /**
     * Last selected content tab, 0 to 3; the map tab (4) is never stored, so the selection can
     * jump back after the map opens.
     */
    private int mCurrentTab;

    /**
     * Refilled by resetImagePaths; both keep their old contents when the track id is invalid or
     * unknown.
     */
    private XLContentFileArray imagesArray;
    private ArrayList<String> imagePaths;


    /**
     * Shared by all instances; updateCurrentTrackLog writes it directly without notifying
     * observers, while setCurrentTrackLog goes through TRACK_CHANGED.
     */
    private static RMTrackLog CURRENT_TRACK;

    /**
     * Resolves mTrack in three steps: the cached track from Utils.getTrack, otherwise a new
     * RMTrackLog when the API still knows the id, otherwise mTrackId becomes invalid and mTrack
     * stays null. The result, null included, is published to observers, then the title and
     * tracking mode are refreshed. Example: id 7 missing from the cache but known to the API gives
     * new RMTrackLog(7), and tracking mode is false unless 7 is the recording track.
     */
    public void getTrackDetails() {
        mTrack = Utils.getTrack(mTrackId);
        if (mTrack == null) {
            if (trackManagerAPI.trackExists(mTrackId)) {
                mTrack = new RMTrackLog(mTrackId);
            } else {
                mTrackId = TrackManagerAPI.getInvalidTrackId();
            }
        } else {
            // touch the track unless it is the one currently being recorded
            if (mTrackId != trackManagerAPI.getCurrentlyRecordingTrack()) {
                mTrack.touch();
            }
        }
        setCurrentTrackLog(mTrack);
        setTitle(mTrack);
        // Tracking mode covers both the idle tracking screen (invalid id) and the track currently
        // being recorded by the service.
        mTrackingMode = (mTrackId == TrackManagerAPI.getInvalidTrackId()) || (mTrackId == RMTrackingService.getCurrentTrackingTrackId());
        updateSettingsVisibility();
    }

    /**
     * Static synchronized methods lock on the class, so reads and writes of CURRENT_TRACK from
     * different threads do not interleave.
     */
    public static synchronized RMTrackLog getCurrentTrackLog() {
        return CURRENT_TRACK;
    }

    public static synchronized void setCurrentTrackLog(final RMTrackLog log) {
        CURRENT_TRACK = log;
        ((TrackObservable)TRACK_CHANGED).trackChanged(log);
    }

    /**
     * Order matters: the track id is resolved before trackManagerAPI is assigned, so on first
     * creation the existence check in updateCurrentTrackLog is skipped and a later check, after
     * the API is fetched, re-resolves a vanished track. Saved state is applied after that, and the
     * tab layout setup runs last because it selects tab 0 and needs the fragments' host ready.
     */
    @Override
    public void initialize(final Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.rm_track_details_v2);

        updateCurrentTrackLog();

        mVgButtonsMenu = (ViewGroup)findViewById(R.id.vg_buttons_menu);

        btnStart = findViewById(R.id.btnStartTracking);
        btnStop = findViewById(R.id.btnStopTracking);
        btnPause = findViewById(R.id.btnPauseTracking);
        btnResume = findViewById(R.id.btnResumeTracking);
        btnAbort = findViewById(R.id.btnAbortTracking);
        btnImgShowInMap = findViewById(R.id.btnShowInMap);
        btnShowInMap = findViewById(R.id.showTrackInMap);

        // Each tracking button is optional; ImageButtons also get a state-list drawable built from
        // an icon name so pressed and activated states show differently.
        if (btnStart != null) {
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    actionStartTracking(v);
                }
            });

            if (btnStart instanceof ImageButton) {
                ((ImageButton) btnStart).setImageDrawable(Utils.createStateListDrawable("icon_play"));
            }
        }
        if (btnStop != null) {
            btnStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    actionStop(v);
                }
            });

            if (btnStop instanceof ImageButton) {
                ((ImageButton) btnStop).setImageDrawable(Utils.createStateListDrawable("icon_stop"));
            }
        }
        if (btnPause != null) {
            btnPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    actionPause(v);
                }
            });

            if (btnPause instanceof ImageButton) {
                ((ImageButton) btnPause).setImageDrawable(Utils.createStateListDrawable("icon_pause"));
            }
        }
        if (btnResume != null) {
            btnResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    actionResume(v);
                }
            });

            if (btnResume instanceof ImageButton) {
                ((ImageButton) btnResume).setImageDrawable(Utils.createStateListDrawable("icon_play"));
            }
        }
        if (btnAbort != null) {
            btnAbort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    actionAbort(v);
                }
            });

            if (btnAbort instanceof ImageButton) {
                ((ImageButton) btnAbort).setImageDrawable(Utils.createStateListDrawable("icon_stop"));
            }
        }
        if (btnShowInMap != null) {
            btnShowInMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    actionShowInMap(v);
                }
            });

            if (btnShowInMap instanceof ImageButton) {
                ((ImageButton) btnShowInMap).setImageDrawable(Utils.createStateListDrawable("icon_map"));
            }
        }
        if (btnImgShowInMap != null) {
            btnImgShowInMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    actionShowInMap(v);
                }
            });

            if (btnImgShowInMap instanceof ImageButton) {
                ((ImageButton) btnImgShowInMap).setImageDrawable(Utils.createStateListDrawable("icon_map"));
            }
        }

        mVGButtonsTracking = findViewById(R.id.vg_buttons_tracking);
        trackDetailsOptions = findViewById(R.id.track_details_options);
        trackDetailsOptionsBackground = findViewById(R.id.track_details_options_background_hack);
        etTrackRename = (EditText)findViewById(R.id.track_name_rename);
        txtTrackRename = (TextView)findViewById(R.id.track_name_rename_txt);
        txtTrackRename.setText(CommonUtils.translateString("byName") + ": ");
        txtTrackRename.setGravity(Gravity.CENTER);
        contentOverlay = findViewById(R.id.track_details_content_overlay);

        // The menu is inflated into a DummyMenu only to look up item titles; each name from the
        // string array becomes a view id through getIdentifier with the form package + ":id/" +
        // name, and a name with no such id yields 0 and matches no branch.
        DummyMenu dummyMenu = new DummyMenu();
        getMenuInflater().inflate(R.menu.menu_item_ids, dummyMenu);
        final String[] trackItemIds = getResources().getStringArray(R.array.track_details_items);
        for (final String s : trackItemIds) {
            final int id = getResources().getIdentifier(this.getPackageName() + ":id/" + s, null, null);
            View childView = Utils.createClassTabView(this, s, CommonUtils.translateString(dummyMenu.getItemTitle(id)), R.layout.tabwidget_tab_track_details);

            if (id == R.id.track_stats) {
                buttonStats = childView;
            } else if (id == R.id.track_graph) {
                buttonGraph = childView;
            } else if (id == R.id.track_gallery) {
                buttonGallery = childView;
            } else if (id == R.id.track_share) {
                buttonShare = childView;
            } else if (id == R.id.track_cut) {
                buttonCut = childView;
            }

            // The id is stored as the view's tag so the shared click handler and
            // updateMenuItemSelection can read it back.
            childView.setTag(Integer.valueOf(id));
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onMenuItemClick((Integer)v.getTag());
                }
            });

            mVgButtonsMenu.addView(childView);
        }

        // A cancelable progress dialog while waiting for a GPS position; see the cancel listener,
        // which ends the activity.
        dialog = new ProgressDialog(this);
        dialog.setCancelable(true);
        dialog.setMessage(CommonUtils.translateString("requesting_gps_pos"));
        dialog.setTitle(CommonUtils.translateString("noGPSSignal"));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                finish();
            }
        });
        trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

        dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
        // Re-resolves when the static track left by an earlier screen no longer exists in the
        // track manager.
        if (CURRENT_TRACK != null && !trackManagerAPI.trackExists(CURRENT_TRACK.getTrackId())) {
            getTrackDetails();
        }

        // The saved id wins over the intent's only when both keys were saved and that track still
        // exists; otherwise the intent's id stays.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(instanceStateAdapterPosition) && savedInstanceState.containsKey(instanceStateTrackId)) {
                int trackId = savedInstanceState.getInt(instanceStateTrackId);
                if (trackManagerAPI.trackExists(trackId)) {
                    mTrackId = trackId;
                    mTrackAdapterPosition = savedInstanceState.getInt(instanceStateAdapterPosition);
                }
            }
        }

        contentOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });

        // Leaving the rename field persists the in-memory name change made by the text watcher.
        etTrackRename.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // save change
                if (CURRENT_TRACK != null && !hasFocus) {
                    ActionSave();
                }
            }
        });

        // Done hides the keyboard and consumes the action; any other action is left to the default
        // handling.
        etTrackRename.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    return true;
                }

                return false;
            }
        });

        // Every edit renames CURRENT_TRACK in memory and updates the title at once; writing to
        // storage waits for focus loss or onPause.
        etTrackRename.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (CURRENT_TRACK != null) {
                    if (etTrackRename.getText().toString() != CURRENT_TRACK.getName()) {
                    CURRENT_TRACK.setName(etTrackRename.getText().toString());
                        setTitle(CURRENT_TRACK);
                    }
                }
            }


            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

        // Tapping the label focuses the rename field, puts the cursor after the last character and
        // asks for the soft keyboard.
        txtTrackRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                etTrackRename.requestFocus();
                etTrackRename.setSelection(etTrackRename.getText().length());
                final InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etTrackRename, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // The tab layout exists only in some layouts; when present, it replaces the classic
        // buttons, which are hidden below.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        if (tabLayout != null) {
            // Icons and translation keys are parallel arrays: entry i becomes tab i, and that
            // index must match the switch cases below.
            setupTabLayout(new String[]{"icon_trackdetails.png", "icon_trackdetails_graph.png", "icon_trackdetails_gallery.png", "icon_share.png", "icon_map.png"},
                           new String[]{"tab_overview", "tour_details_graph", "tour_details_pictures", "tour_details_share", "tab_map"}, new OnTabSelectedListener() {
                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                    int i = tab.getPosition();
                    // Tab 4 opens the map and reselects the remembered tab, so the map tab never
                    // stays selected. Example: on the graph tab (1), tapping map calls
                    // actionShowInMap, then tab 1 is selected again, running selectGraphFragment,
                    // which only refreshes because the chart is already current.
                    if (i < 4) {
                        mCurrentTab = i;
                    }
                    switch (i) {
                        case 0:
                            selectStatsFragment();

                            break;

                        case 1:
                            selectGraphFragment();

                            break;

                        case 2:
                            selectGalleryFragment();

                            break;

                        case 3:
                            selectShareFragment();

                            break;

                        case 4:
                            actionShowInMap(null);
                            tabLayout.getTabAt(mCurrentTab).select();
                            break;
                    }
                }
            });
            isTabDeselectionAllowed = false;
            tabLayout.getTabAt(0).select();

            // Tab views are read from the TabLayout's first child by index; on failure the error
            // is logged and the fields stay null, which the null-checking visibility helper
            // tolerates.
            try {
                tabChart = ((ViewGroup)tabLayout.getChildAt(0)).getChildAt(1);
                tabGallery = ((ViewGroup)tabLayout.getChildAt(0)).getChildAt(2);
                tabShare = ((ViewGroup)tabLayout.getChildAt(0)).getChildAt(3);
                tabMap = ((ViewGroup)tabLayout.getChildAt(0)).getChildAt(4);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

            Utils.setVisibilityWithNullCheck(btnStart, View.GONE);
            Utils.setVisibilityWithNullCheck(btnStop, View.GONE);
            Utils.setVisibilityWithNullCheck(btnPause, View.GONE);
            Utils.setVisibilityWithNullCheck(btnResume, View.GONE);
            Utils.setVisibilityWithNullCheck(btnAbort, View.GONE);
            Utils.setVisibilityWithNullCheck(btnImgShowInMap, View.GONE);
            Utils.setVisibilityWithNullCheck(btnShowInMap, View.GONE);
            Utils.setVisibilityWithNullCheck(mVgButtonsMenu, View.GONE);
        }


        // track details v2 fields
        llBottomToolbar = (LinearLayout) findViewById(R.id.bottomToolbar);
        llStartButton = (LinearLayout) findViewById(R.id.linearLayoutStartButton);
        llStopButton = (LinearLayout) findViewById(R.id.linearLayoutStopButton);
        llPauseButton = (LinearLayout) findViewById(R.id.linearLayoutPauseButton);
        llResumeButton = (LinearLayout) findViewById(R.id.linearLayoutResumeButton);
        llNewTrackButton = (LinearLayout) findViewById(R.id.linearLayoutNewTrackButton);
        llDeleteButton = (LinearLayout) findViewById(R.id.linearLayoutDeleteButton);
        llFollowButton = (LinearLayout) findViewById(R.id.linearLayoutFollowButton);
        llMapButton = (LinearLayout) findViewById(R.id.linearLayoutMapButton);
        llNumbersButton = (LinearLayout) findViewById(R.id.linearLayoutNumbersButton);
        llGraphButton = (LinearLayout) findViewById(R.id.linearLayoutGraphButton);
        llDiaryButton = (LinearLayout) findViewById(R.id.linearLayoutDiaryButton);
        llButtonsSharePhotosSeason = (LinearLayout) findViewById(R.id.llButtonsSharePhotosSeason);
        llTakePhotoButton = findViewById(R.id.linearLayoutTakePhotoButton);
        llUploadPhotoButton = findViewById(R.id.linearLayoutUploadPhotoButton);
        btnTakePhoto = findViewById(R.id.buttonTakePhoto);
        btnTakePhotoDisabled = findViewById(R.id.buttonTakePhotoDisabled);
    }

    /**
     * Takes "TRACK_ID" from the intent and falls back to the service's recording track; when the
     * API is available, an id it does not know becomes invalid. CURRENT_TRACK is set directly, so
     * no observer is notified here.
     */
    private void updateCurrentTrackLog() {
        mTrackId = this.getIntent().getIntExtra("TRACK_ID", TrackManagerAPI.getInvalidTrackId());
        if (mTrackId == TrackManagerAPI.getInvalidTrackId()) {
            mTrackId = RMTrackingService.getCurrentTrackingTrackId();
        }
        if (trackManagerAPI != null) { // fall back to an invalid id if the track doesn't exist
            if (!trackManagerAPI.trackExists(mTrackId)) {
                mTrackId = TrackManagerAPI.getInvalidTrackId();
            }
        }
        CURRENT_TRACK = Utils.getTrack(mTrackId);
    }

    /**
     * Graph and cut show the same chart and differ only in the V2 chart's cutting mode; cutting
     * mode is not set when the V3 chart is in use, since chartFragment stays null then.
     */
    private void onMenuItemClick(final int id) {
        if (id == R.id.track_stats) {
            selectStatsFragment();
        } else if (id  == R.id.track_graph) {
            selectGraphFragment();
            if (chartFragment != null) {
                chartFragment.setCuttingMode(false);
            }
            updateUI();
        } else if (id == R.id.track_gallery) {
            selectGalleryFragment();
        } else if (id == R.id.track_share) {
            selectShareFragment();
        } else if (id == R.id.track_cut) {
            selectGraphFragment();
            if (chartFragment != null) {
                chartFragment.setCuttingMode(true);
            }
            updateUI();
        }

        updateMenuItemSelection(id);
        updateUI();
    }

    /**
     * Marks as selected the child whose tag equals id and clears all others; an id no child
     * carries leaves none selected.
     */
    private void updateMenuItemSelection(final int id) {
        for (int i = 0; i < mVgButtonsMenu.getChildCount(); i++) {
            View v = mVgButtonsMenu.getChildAt(i);
            if (((Integer)v.getTag()).intValue() == id) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }

    /**
     * Empties the whole back stack first (popBackStackImmediate returns false once nothing is
     * left), then replaces the content. Unlike the other select methods it replaces even when the
     * overview is already shown.
     */
    public void selectStatsFragment() {
        if (detailsFragment == null) {
            detailsFragment = new RMTrackDetailsOverviewV2();
        }
        FragmentManager supportFManager = getSupportFragmentManager();
        while (supportFManager.popBackStackImmediate());
        fragmentTransaction = supportFManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContent, detailsFragment);
        fragmentTransaction.commit();
        currentFragment = detailsFragment;
        updateUI();
    }

    /**
     * Config.USE_TRACK_DETAILS_CHART_V3 picks which chart class fills the content area; the
     * replacement is skipped when that chart is already current.
     */
    public void selectGraphFragment() {
        if (Config.USE_TRACK_DETAILS_CHART_V3) {
            if (chartFragmentV3 == null) {
                chartFragmentV3 = new RMTrackDetailsChartV3();
            }
            if (currentFragment != chartFragmentV3) {
                FragmentManager supportFManager = getSupportFragmentManager();
                while (supportFManager.popBackStackImmediate());
                fragmentTransaction = supportFManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContent, chartFragmentV3);
                fragmentTransaction.commit();
                currentFragment = chartFragmentV3;
            }
        } else {
            if (chartFragment == null) {
                chartFragment = new RMTrackDetailsChartV2();
            }
            if (currentFragment != chartFragment) {
                FragmentManager supportFManager = getSupportFragmentManager();
                while (supportFManager.popBackStackImmediate());
                fragmentTransaction = supportFManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContent, chartFragment);
                fragmentTransaction.commit();
                currentFragment = chartFragment;
            }
        }

        updateUI();
    }

    /**
     * Layouts with a graph placeholder get the V3 chart placed there as well; layouts without one
     * return at once, leaving the back stack alone.
     */
    public void putGraphFragmentInFixedPlaceHolder() {
        FrameLayout frameLayout;
        frameLayout = (FrameLayout)findViewById(R.id.graphFragmentPlaceHolder);
        if (frameLayout == null) {
            return;
        }

        if (chartFragmentV3 == null) {
            chartFragmentV3 = new RMTrackDetailsChartV3();
        }

        FragmentManager supportFManager = getSupportFragmentManager();
        while (supportFManager.popBackStackImmediate());
        fragmentTransaction = supportFManager.beginTransaction();
        fragmentTransaction.replace(R.id.graphFragmentPlaceHolder, chartFragmentV3);
        fragmentTransaction.commit();
    }

    /**
     * GPS availability changes whether show-in-map is enabled in tracking mode, so both GPS
     * callbacks refresh the UI.
     */
    @Override
    public void onGpsSignalLost() {
        updateUI();
    }

    @Override
    public void onGpsSignalFound() {
        updateUI();
    }

    /**
     * Image paths are refreshed on every call; the track id argument is set only when switching to
     * the gallery, because arguments are applied as the fragment is attached.
     */
    public void selectGalleryFragment() {
        if (galleryFragment == null) {
            galleryFragment = new FragmentGallery();
        }

        resetImagePaths();

        if (currentFragment != galleryFragment) {
            Bundle bundle = new Bundle();
            bundle.putInt("TRACK_ID", mTrackId);
            galleryFragment.setArguments(bundle);

            FragmentManager supportFManager = getSupportFragmentManager();
            while (supportFManager.popBackStackImmediate());
            fragmentTransaction = supportFManager.beginTransaction();

            fragmentTransaction.replace(R.id.fragmentContent, galleryFragment);
            fragmentTransaction.commit();
            currentFragment = galleryFragment;
        }
        updateUI();
    }

    /**
     * Switch to the "share" fragment inside the activity.
     */
    private void selectShareFragment() {
        if (shareFragment == null) {
            shareFragment = new RMTrackDetailsShare(this);
        }

        if (currentFragment != shareFragment) {
            Bundle bundle = new Bundle();
        bundle.putInt("TRACK_ID", mTrackId);
        shareFragment.setArguments(bundle);

            FragmentManager supportFManager = getSupportFragmentManager();
            while (supportFManager.popBackStackImmediate());
            fragmentTransaction = supportFManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContent, shareFragment);
        fragmentTransaction.commit();
        currentFragment = shareFragment;
        }

        updateUI();
    }

    /**
     * Resets the gallery images paths array list.
     */
    private void resetImagePaths() {
        if (mTrackId != TrackManagerAPI.getInvalidTrackId() && trackManagerAPI.trackExists(mTrackId)) {
            imagesArray = trackManagerAPI.getValidImages(mTrackId);
            imagePaths = new ArrayList<>();
            if (!imagesArray.isEmpty()) {
                for (int i = 0; i < imagesArray.size(); i++) {
                    if (imagesArray.get(i).isValid()) {
                        final String path = imagesArray.get(i).getPathString();
                        imagePaths.add(path);
                    }
                }
            }
        }
    }

    /**
     * Refreshes the title and overview, then sets the bottom toolbar for one of three cases:
     * outside tracking mode (track actions, tabs enabled), recording (pause or resume, stop,
     * photo), or idle tracking screen (start only, graph and picture tabs disabled). It then
     * handles the classic buttons, community and origin-specific buttons, and finally the current
     * fragment.
     */
    public void updateUI() {
        setTitle(CURRENT_TRACK);
        List<Fragment> fragmentsInManager = getSupportFragmentManager().getFragments();
        if (fragmentsInManager != null) {
            for (Fragment fragement: fragmentsInManager) {
                if (fragement instanceof RMTrackDetailsOverviewV2) {
                    ((RMTrackDetailsOverviewV2) fragement).updateTrackDetails();
                }
            }
        }
        resetImagePaths();
        super.updateUI();

        // track details v2
        final boolean recording = isCurrentlyTracking();
        final boolean paused = RMTrackingService.isPaused();
        final boolean isDetailsFragmentVisible = currentFragment == detailsFragment;

        if (!isTrackingMode()) {
            Utils.setVisibilityWithNullCheck(llStartButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llPauseButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llStopButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llResumeButton, View.GONE);

            Utils.setVisibilityWithNullCheck(llNewTrackButton, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llDeleteButton, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llFollowButton, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llMapButton, View.VISIBLE);
            // Numbers and graph buttons switch between the overview and the chart, so only the one
            // leading away from the shown content is visible.
            Utils.setVisibilityWithNullCheck(llNumbersButton, isDetailsFragmentVisible ? View.GONE : View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llGraphButton, isDetailsFragmentVisible ? View.VISIBLE : View.GONE);
            Utils.setVisibilityWithNullCheck(llDiaryButton, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llButtonsSharePhotosSeason, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(btnTakePhoto, View.GONE);
            Utils.setVisibilityWithNullCheck(btnTakePhotoDisabled, View.GONE);

            enableTab(tabLayout, 1);
            enableTab(tabLayout, 2);
        } else if (recording) {
            Utils.setVisibilityWithNullCheck(llStartButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llPauseButton, paused ? View.GONE : View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llStopButton, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llResumeButton, paused ? View.VISIBLE : View.GONE);

            Utils.setVisibilityWithNullCheck(llNewTrackButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llDeleteButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llFollowButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llMapButton, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llNumbersButton, isDetailsFragmentVisible ? View.GONE : View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llGraphButton, isDetailsFragmentVisible ? View.VISIBLE : View.GONE);
            Utils.setVisibilityWithNullCheck(llDiaryButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llButtonsSharePhotosSeason, View.GONE);
            Utils.setVisibilityWithNullCheck(btnTakePhoto, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(btnTakePhotoDisabled, View.GONE);

            enableTab(tabLayout, 1);
            enableTab(tabLayout, 2);
        } else {
            Utils.setVisibilityWithNullCheck(llStartButton, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llPauseButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llStopButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llResumeButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llNewTrackButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llDeleteButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llFollowButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llMapButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llNumbersButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llGraphButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llDiaryButton, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llButtonsSharePhotosSeason, View.GONE);
            Utils.setVisibilityWithNullCheck(btnTakePhoto, View.GONE);
            Utils.setVisibilityWithNullCheck(btnTakePhotoDisabled, View.VISIBLE);

            // The graph and pictures tabs are disabled only on the idle tracking screen, where no
            // recording exists yet.
            disableTab(tabLayout, 1);
            disableTab(tabLayout, 2);
        }

        // photo button visibility in case of gallery fragment
        if (currentFragment == galleryFragment) {
            Utils.setVisibilityWithNullCheck(llTakePhotoButton, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(llUploadPhotoButton, View.VISIBLE);
        } else {
            Utils.setVisibilityWithNullCheck(llTakePhotoButton, View.GONE);
            Utils.setVisibilityWithNullCheck(llUploadPhotoButton, View.GONE);
        }

        // The classic button set follows mTrackingMode, not recording, so the idle tracking screen
        // keeps the tracking buttons visible.
        if (mTrackingMode) {
            mVGButtonsTracking.setVisibility(View.VISIBLE);

            Utils.setVisibilityWithNullCheck(buttonGraph, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(buttonShare, View.GONE);
            Utils.setVisibilityWithNullCheck(buttonSync, View.GONE);

            Utils.setVisibilityWithNullCheck(buttonCut, View.GONE);

            Utils.setVisibilityWithNullCheck(tabShare, View.GONE);
            Utils.setVisibilityWithNullCheck(tabMap, View.GONE);
            // In tracking mode the map can be opened when GPS is available even without samples;
            // outside tracking mode at least one recorded sample is required.
            btnShowInMap.setEnabled(CURRENT_TRACK != null && (ScarpedApp.getInstance().isGpsAvailable() || (trackManagerAPI.calculateSampleCount(CURRENT_TRACK.getTrackId()) > 0)));
        } else {
            Utils.setVisibilityWithNullCheck(mVGButtonsTracking, View.INVISIBLE);

            Utils.setVisibilityWithNullCheck(buttonGraph, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(buttonShare, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(buttonSync, View.VISIBLE);

            Utils.setVisibilityWithNullCheck(buttonCut, View.VISIBLE);

            Utils.setVisibilityWithNullCheck(tabShare, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(tabMap, View.VISIBLE);

            btnShowInMap.setEnabled((CURRENT_TRACK != null && trackManagerAPI.calculateSampleCount(CURRENT_TRACK.getTrackId()) > 0));
        }

        if (Config.NATIONAL_PARK) {
            Utils.setVisibilityWithNullCheck(tabShare, View.GONE);
        }

        // True only when a valid id is the one the service is recording; this can show the map tab
        // again after the tracking-mode branch hid it.
        boolean isTracking = (mTrackId != TrackManagerAPI.getInvalidTrackId() && mTrackId == RMTrackingService.getCurrentTrackingTrackId());

        if (btnStart != null) {
            btnStart.setActivated(isTracking);
        }
        if (btnResume != null) {
            btnResume.setActivated(isTracking);
        }
        if (btnAbort != null) {
            btnAbort.setActivated(isTracking);
        }
        if (btnPause != null) {
            btnPause.setActivated(isTracking);
        }
        if (btnStop != null) {
            btnStop.setActivated(isTracking);
        }

        // show the map tab while this track is being recorded
        if (isTracking && tabMap != null) {
            tabMap.setVisibility(View.VISIBLE);
        }

        if (!Config.ENABLED_COMMUNITY) {
            if (buttonShare != null) {
                buttonShare.setVisibility(View.GONE);
            }
            if (buttonSync != null) {
                buttonSync.setVisibility(View.GONE);
            }
        }

        updateButtonStates();

        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        if (fragment instanceof RMFragment) {
            ((RMFragment)fragment).updateUI();
        }

        // A download button appears only for temporary tracks whose origin group matches the
        // special origin group from TrackManagerAPI. Every track of that origin loses sync, share
        // and cut, and delete is hidden whenever download is shown.
        final boolean showDownloadButton;
        final boolean fromKomoot;
        if (mTrackId != TrackManagerAPI.getInvalidTrackId()) {
            fromKomoot = trackManagerAPI.trackExists(mTrackId) && trackManagerAPI.getOriginGroup(mTrackId).equals(TrackManagerAPI.getOriginGroupKomoot());
            showDownloadButton = trackManagerAPI.trackExists(mTrackId) && trackManagerAPI.isTemporaryTrack(mTrackId) && fromKomoot;
        } else {
            fromKomoot = false;
            showDownloadButton = false;
        }

        if (buttonDownload != null) {
            buttonDownload.setVisibility((showDownloadButton ? View.VISIBLE : View.GONE));
        }
        if (showDownloadButton || fromKomoot) {
            if (buttonSync != null) {
                buttonSync.setVisibility(View.GONE);
            }

            if (buttonShare != null) {
                buttonShare.setVisibility(View.GONE);
            }
            if (buttonCut != null) {
                buttonCut.setVisibility(View.GONE);
            }
        }

        // hidden for temporary tracks that can be downloaded
        if (buttonDelete != null) {
            buttonDelete.setVisibility(showDownloadButton ? View.GONE : View.VISIBLE);
        }

        // Runs last so its rule for the show-in-map button overrides the visibility the code above
        // gave it.
        updateShowInMapVisibility();
    }

    /**
     * Undoes onResume: when connected, stops listening, unbinds, and stops the service if it
     * reports it is not running; when only a binding was requested, it is still unbound. Clearing
     * focus fires the rename field's focus listener, and ActionSave then persists the track in any
     * case.
     */
    @Override
    protected void onPause() {
        if (connected) {
            service.unregisterForUpdates((TrackingListener) this);
            connected = false;
            unbindService(this);
            if (!RMTrackingService.isRunning()) {
                stopService(new Intent(this, RMTrackingService.class));
            }
        } else if (mBoundOnResume) {
            // bound in onResume, but not connected yet
            unbindService(this);
        }
        mBoundOnResume = false;
        XLContentUtils.unregisterSyncTrackProgressListener(this);

        ScarpedApp.getInstance().unregisterTrackChangeListener(this);
        ScarpedApp.getInstance().unregisterGpsStateListener(this);

        if (etTrackRename.hasFocus()) {
            etTrackRename.clearFocus();
        }
        ActionSave();
        super.onPause();
    }

    /**
     * Only the id and adapter position are saved; everything else is rebuilt from the track
     * manager on recreation.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        int oldId = mTrackId;
        outState.putInt(instanceStateTrackId, oldId);
        outState.putInt(instanceStateAdapterPosition, mTrackAdapterPosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restoring happens in initialize, which reads the same keys from the bundle passed to it.
     */
    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Listeners are registered first so no change is missed while the track is resolved. A changed
     * intent id resets to the overview and drops the V2 chart so it is rebuilt for the new track.
     * The service is bound only in tracking mode while recording, and the gallery extra is removed
     * after use so a later resume does not reopen the gallery.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ScarpedApp.getInstance().registerGpsStateListener(this);
        XLContentUtils.registerSyncTrackProgressListener(this);
        ScarpedApp.getInstance().registerTrackChangeListener(this);

        int oldId = mTrackId;
        updateCurrentTrackLog();
        if (mTrackId != oldId) {
            selectStatsFragment();
            chartFragment = null;
            updateMenuItemSelection(R.id.track_stats);
        }

        if (currentFragment == null) {
            selectStatsFragment();
            updateMenuItemSelection(R.id.track_stats);
        }

        putGraphFragmentInFixedPlaceHolder();

        // This first value is recomputed inside getTrackDetails, which may also turn a vanished id
        // invalid; the finish check below reads the recomputed value.
        mTrackingMode = (mTrackId == TrackManagerAPI.getInvalidTrackId());
        getTrackDetails();
        if (mTrack != null) {
            resetImagePaths();
            mTrackAdapterPosition = getIntent().getIntExtra("TRACK_ADAPTER_POSITION", 0);
            setTitle(getCurrentTrackLog());
        } else {
            if (!mTrackingMode) {
                finish();
            }
        }

        if (mTrackingMode && isCurrentlyTracking()) {
            mBoundOnResume = bindService(new Intent(this, RMTrackingService.class), this, Service.BIND_AUTO_CREATE);
            if (!ScarpedApp.isGpsActivated()) {
                if (!mUserHasJustGrantedLocationPermission) {
                    if (!Config.SHOWCASE_VERSION) {
                        ScarpedApp.showGPSInfowindow(this, true);
                    }
                }
            }
            mUserHasJustGrantedLocationPermission = false;
        }

        if (this.getIntent().getBooleanExtra("SHOW_GALLERY_FRAGMENT", false)) {
            selectGalleryFragment();
            this.getIntent().removeExtra("SHOW_GALLERY_FRAGMENT");
        }
    }

    /**
     * With a tab layout the button is always hidden, since the map tab takes its place; otherwise
     * it is hidden only while the V2 chart is in cutting mode.
     */
    protected void updateShowInMapVisibility() {
        if (tabLayout != null) {
            if (btnShowInMap != null) {
                btnShowInMap.setVisibility(View.GONE);
            }
        } else {
            if (btnShowInMap != null) {
                if (currentFragment instanceof RMTrackDetailsChartV2 && ((RMTrackDetailsChartV2)currentFragment).getCuttingMode()) {
                    btnShowInMap.setVisibility(View.GONE);
                } else {
                    btnShowInMap.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Starting a recording changes the track id, so the old chart series are cleared, the track is
     * re-resolved and the gallery is pointed at the new id.
     */
    @Override
    public void startTracking(final View v) {
        super.startTracking(v);
        if (chartFragment != null) {
            chartFragment.clearSeries();
        }
        getTrackDetails();

        if (galleryFragment != null) {
            galleryFragment.setTrackId(mTrackId);
        }
    }

    /**
     * Asks for confirmation first; under one config flag the dialog uses a themed builder with
     * round buttons.
     */
    public void actionStop(final View view) {
        Builder builder = new Builder(thisActivity);
        if (Config.BERGWACHT) {
            builder = new Builder(thisActivity, R.style.MyAlertDialogTheme, R.layout.bw_dialog_frame_round_buttons);
        }
        builder.setMessage(CommonUtils.translateString("trackingStopQ"));
        builder.setNegativeButton(CommonUtils.translateString("No"), null);
        builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                actionStopConfirmed();
            }
        });

        builder.show();
    }

    /**
     * After the superclass stops recording, the finished track is re-resolved and the rename
     * dialog is offered with its current name; no dialog appears when no track resolves.
     */
    @Override
    protected void actionStopConfirmed() {
        super.actionStopConfirmed();
        getTrackDetails();
        updateUI();
        if (mTrack != null) {
            de.jalmetix.tracker.Utils.showTrackRenameDialog(mTrack.getName(), this, this);
        }
    }

    /**
     * Sets the resumed to paused and vice versa.
     */
    public void actionPause(final View v) {
        if (connected) {
            service.pauseResumeTracking();
        }
        updateUI();
    }

    /**
     * Without GPS, resuming only shows the info window (skipped in the showcase build). Otherwise
     * the service is started in the foreground before toggling, so it keeps running while
     * recording continues.
     */
    public void actionResume(final View v) {
        if (!ScarpedApp.isGpsActivated()) {
            if (!Config.SHOWCASE_VERSION) {
                ScarpedApp.showGPSInfowindow(this, true);
            }
        } else {
            ContextCompat.startForegroundService(this, new Intent(this, RMTrackingService.class));
            if (connected) {
                service.pauseResumeTracking();
            }
            updateUI();
        }
    }

    /**
     * Confirmation dialog; only the positive button aborts, and dismissing or cancelling keeps the
     * recording.
     */
    public void actionAbort(final View v) {
        Builder builder = new Builder(this);
        builder.setMessage(CommonUtils.translateString("trackingAbortTrackQ"))
        .setCancelable(true)
        .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                abortTracking();
            }
        })
        .setNegativeButton(CommonUtils.translateString("abort"), null);
        builder.show();
    }

    /**
     * Needs the bound service; without a connection it does nothing, not even a refresh.
     */
    private void abortTracking() {
        if (connected) {
            service.abortTracking();
            updateUI();
        }
    }

    /**
     * Deletion is delegated to the app with no service; its completion callback closes this
     * screen. An invalid id does nothing.
     */
    public void actionDelete(final View v) {
        if (mTrackId != TrackManagerAPI.getInvalidTrackId()) {
            IOperationDone o = new IOperationDone() {
                @Override
                public void operationDone() {
                    thisActivity.finish();
                }
            };
            ScarpedApp.getInstance().deleteTrack(mTrackId, this, null, o);
        }
    }

    public void actionFollow(final View v) {
        if (mTrackId != TrackManagerAPI.getInvalidTrackId()) {
            ScarpedApp.followTrack(this, mTrackId);
        }
    }

    /**
     * Enabled states follow the service: when not recording only start is enabled; when recording,
     * stop and abort are, plus pause while running or resume while paused.
     */
    private void updateButtonStates() {
        final boolean recording = RMTrackingService.isRecording();
        final boolean paused = RMTrackingService.isPaused();

        btnStart.setEnabled(!recording);
        btnStop.setEnabled(recording);
        btnPause.setEnabled(recording && !paused);
        btnResume.setEnabled(recording && paused);
        btnAbort.setEnabled(recording);
    }

    /**
     * A "TAKE_SCREENSHOT" extra starts the share screenshot flow, which resets the extra to false
     * so later resumes do not repeat it.
     */
    @Override
    protected void onPostResume() {
        if (getIntent().getBooleanExtra("TAKE_SCREENSHOT", false)) {
            takeScreenshotAction(null);
        }
        updateUI();
        super.onPostResume();
    }

    /**
     * Live tracking values are forwarded only when the current fragment implements
     * TrackingListener; other fragments ignore them.
     */
    public void updateUiValues(final float elapsedTime, final float distance, final float elevation, final float elevationDiff,
            final float latitude, final float longitude, final float velocity, final float maxvelocity,
            final float currentNumberOfSatellites, final float speedProfile, final boolean isMoving) {
        if (currentFragment instanceof TrackingListener) {
            ((TrackingListener)currentFragment).updateUiValues(elapsedTime, distance, elevation, elevationDiff, latitude, longitude,
                    velocity, maxvelocity, currentNumberOfSatellites, speedProfile, isMoving);
        }
    }

    public void showPendingDialog() {
        dialog.show();
    }

    /**
     * Cancel shows a toast and cancels, which runs the dialog's cancel listener and finishes the
     * activity; dismiss just hides it.
     */
    public void hidePendingDialog(final boolean cancel) {
        if (cancel) {
            CommonUtils.showStyledToast(this, CommonUtils.translateString("noTrackingAvailable"), Toast.LENGTH_LONG);
            dialog.cancel();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Re-resolves and refreshes; when a chart is shown, it goes through the overview and drops the
     * V2 chart so selectGraphFragment builds a fresh one for the updated track.
     */
    public void goToDetailActivity(final int trackId) {
        getTrackDetails();
        updateUI();

        if (currentFragment == chartFragment || currentFragment == chartFragmentV3) {
            selectStatsFragment();
            chartFragment = null;
            selectGraphFragment();
        }
    }

    public void gotoListActivity() {
        getTrackDetails();
        finish();
    }

    /**
     * Opened from the map view, this just finishes and returns there; otherwise it clears the
     * tracks to render and flies to this track, passing the intent so extras such as the share
     * overlay flags go along. An invalid id does nothing.
     */
    @Override
    public void onClick(final View v) {
        if (getIntent().getBooleanExtra(PreferenceKeys.FromMapView.key, PreferenceKeys.FromMapView.defaultValue)) {
            finish();
        } else {
            if (mTrackId != TrackManagerAPI.getInvalidTrackId()) {
                final ScarpedApp app = ScarpedApp.getInstance();
                ScarpedApp.clearTracksToRender();
                app.flyToTrack(this, mTrackId, this.getIntent());
            }
        }
    }

    public void actionShowInMap(final View v) {
        onClick(v);
    }

    /**
     * The title uses the passed log and the adapter position, but the rename field follows
     * CURRENT_TRACK. setText runs only when the text differs, because it fires the text watcher,
     * which renames and calls setTitle again; equal text ends that loop after one round.
     */
    public void setTitle(final RMTrackLog log) {
        final String title;
        if (log == null) {
            title = CommonUtils.translateString("ActivityTracking");
        } else {
            title = RMTrackLog.getTrackName(log.getName(), getIntent().getIntExtra("TRACK_ADAPTER_POSITION", 0));
        }
        String oldName = etTrackRename.getText().toString();
        String newName = CURRENT_TRACK == null ? "" : CURRENT_TRACK.getName();
        if (!oldName.equals(newName)) {
            etTrackRename.setText(newName);
        }

        // The title is also kept as an intent extra and as the subtitle that adjustActionBar
        // shows.
        this.getIntent().putExtra("ACTIVITY_TITLE", title);
        subtitle = title;
        adjustActionBar();
    }

    /**
     * @param shareIntent The intent to start once the screenshot is taken.
     */
    public void takeScreenshot(final Intent shareIntent) {
        View summaryView = findViewById(R.id.tabSummary);

        if (summaryView == null) {
            selectStatsFragment();
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    takeScreenshot(shareIntent);
                }
            }, 100L);
            return;
        }

        int w = 400;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        summaryView.measure(widthMeasureSpec, heightMeasureSpec);

        summaryView.layout(0, 0, summaryView.getMeasuredWidth(), summaryView.getMeasuredHeight());

        View v = summaryView;

        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        String tempDirPath = ScarpedApp.getInstance().getExternalCacheDir() + "/temp";
        String tempPath = ScarpedApp.getInstance().getExternalCacheDir() + "/temp/description.png";

        FileOutputStream fos = null;
        BufferedOutputStream bos;

        try {
            File dir = new File(tempDirPath);
            File f;
            dir.mkdirs();
            f = new File(tempPath);
            f.createNewFile();
            fos = new FileOutputStream(f);
            // 8 KiB write buffer around the file stream.
            bos = new BufferedOutputStream(fos, 8 * 1024);
            b.compress(Bitmap.CompressFormat.PNG, 92, bos);
            bos.flush();
            bos.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            b.recycle();
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        b.recycle();

        final ArrayList<String> descriptionImagesPath = new ArrayList<>();
        descriptionImagesPath.add(tempPath);

        if (shareIntent != null) {
            shareIntent.putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", descriptionImagesPath);
        }

        // The path is also stored on this activity's intent, and the screenshot flag is cleared so
        // onPostResume does not take the shot again.
        getIntent().putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", descriptionImagesPath);
        getIntent().putExtra("TAKE_SCREENSHOT", false);

        if (shareIntent != null) {
            startActivity(shareIntent);
        }
    }

    /**
     * Builds the share intent for the track and takes the screenshot for it.
     */
    public void takeScreenshotAction(final View v) {
        final Intent shareIntent = QuickLinkFactory.generateShareTrackIntent(this, mTrackId);
        shareIntent.putExtras(getIntent());

        takeScreenshot(shareIntent);
    }

    /**
     * The settings item is always added, but updateSettingsVisibility hides it at once.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        editItem = menu.add(Menu.NONE, R.id.track_details_settings, Menu.NONE, "");
        MenuItemCompat.setShowAsAction(editItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        editItem.setIcon(R.drawable.icon_trackdetails_settings);

        updateSettingsVisibility();

        return true;
    }

    /**
     * Called from getTrackDetails too, which can run before the menu exists, hence the null check.
     */
    private void updateSettingsVisibility() {
        if (editItem != null) {
            editItem.setVisible(false);
        }
    }

    /**
     * The settings item toggles the options panel. Closing hides the keyboard and clears focus,
     * which saves the name; opening shows the overlay and, after layout, moves the overlay's top
     * to the panel's bottom so it covers only the content below.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.track_details_settings) {
            if (trackDetailsOptions.getVisibility() == View.VISIBLE) {
                final InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                etTrackRename.clearFocus();
                trackDetailsOptions.setVisibility(View.GONE);
                trackDetailsOptionsBackground.setVisibility(View.GONE);
                contentOverlay.setVisibility(View.GONE);
            } else {
                trackDetailsOptions.setVisibility(View.VISIBLE);
                trackDetailsOptionsBackground.setVisibility(View.VISIBLE);
                contentOverlay.setVisibility(View.VISIBLE);
                ViewTreeObserver vto = trackDetailsOptions.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentOverlay.setTop(trackDetailsOptions.getBottom());
                    }
                });
            }
        } else if (item.getItemId() == R.id.map3d) {
            onClick(null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Persists whatever is in CURRENT_TRACK, including a name changed by the text watcher; nothing
     * happens without a track.
     */
    public void ActionSave() {
        if (CURRENT_TRACK != null) {
            CURRENT_TRACK.save();
        }
    }

    /**
     * Sharing needs three things in order: the track exists, it has been synced (its NID is not
     * the invalid one) and the user is logged in, with a message for each missing step. OK
     * resolves the typed username or mail to a uid; only a valid uid leads to a second
     * confirmation, after which the track is shared with that single user.
     */
    public void actionShareWithFriend(final View v) {
        if (trackManagerAPI.trackExists(mTrackId)) {
            if (trackManagerAPI.getNID(mTrackId).equals(scarpedAPI.getInvalidNID())) {
                XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("TrackSyncBeforeSharing"));
            } else {
                if (!XLContentUtils.loggedIn()) {
                    XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("LoginBeforeSharing"));
                } else {
                    View dialoglayout = RMLayoutInflater.from(
                    new ContextThemeWrapper(this, R.style.MyAlertDialogTheme)).inflate(R.layout.dialog_share_track_with, null);
                    final AutoCompleteTextView actv = (AutoCompleteTextView)dialoglayout.findViewById(R.id.actv_usernames);
                    onUsersRetrieved(actv);
                    actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {

                        }
                    });
                    actv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(final TextView textView, final int i, final KeyEvent keyEvent) {
                            if (i == EditorInfo.IME_ACTION_GO) {
                                actv.dismissDropDown();
                                return true;
                            }
                            return false;
                        }
                    });
                    actv.addTextChangedListener(new TextWatcherForbidNewLine());
                    Builder builder = new Builder(this);
                    final RMTrackDetailsV2 thisActivity = this;
                    builder.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            final long uid = (Long) XLContentUtils.getUIDFromUsernameOrMail(actv.getText().toString().trim()).first;
                            if (uid != scarpedAPI.getInvalidUID()) {
                                final Builder innerBuilder = new Builder((RMActivity)thisActivity);
                                innerBuilder.setMessage(String.format(CommonUtils.translateString("ShareTrackWithQ"),
                                        Utils.getTrack(mTrackId).getName(),
                                        XLContentUtils.getUsername(uid)));
                                innerBuilder.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        UIntArray addThis = new UIntArray();
                                        addThis.add(uid);
                                        XLContentUtils.shareTrack(mTrackId, addThis);
                                    }
                                });
                                innerBuilder.setNegativeButton(CommonUtils.translateString("Cancel"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int id) {
                                    }
                                });
                                innerBuilder.show();
                            }
                        }
                    });
                    builder.setView(dialoglayout);
                    builder.setNegativeButton(CommonUtils.translateString("Cancel"), null);
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                            actv.dismissDropDown();
                            final InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(actv.getWindowToken(), 0);
                        }
                    });


                    builder.show();

                    // Focus and the keyboard are requested after show so the username field is
                    // ready for typing.
                    actv.requestFocus();
                    ((InputMethodManager)scarpedApp.getSystemService( Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        }
    }

    /**
     * An access token is set up first; the upload runs in its callback and only for an existing,
     * non-temporary track, otherwise a message is shown.
     */
    public void actionUploadToKomoot(final View v) {
        KomootUtils.setUserAccessToken(this, new IOperationDone() {
            @Override
            public void operationDone() {
                if (trackManagerAPI.trackExists(mTrackId) && !trackManagerAPI.isTemporaryTrack(mTrackId)) {
                    KomootUtils.uploadTrack(mTrackId);
                } else {
                    CommonUtils.presentMessage(CommonUtils.translateString("TrackDoesNotExist"), true);
                }
            }
        });
    }

    /**
     * Deletes the static current track using the bound service; the callback closes the screen.
     */
    public void ActionRemove() {
        scarpedApp.deleteTrack(CURRENT_TRACK.getTrackId(), this, service, new IOperationDone() {
            @Override
            public void operationDone() {
                finish();
            }
        });
    }

    public void ActionRename(final View v) {
        de.jalmetix.tracker.Utils.showTrackRenameDialog(CURRENT_TRACK.getName(), this, this);
    }

    /**
     * Logged in: syncs at once, or after a confirmation dialog when Config.DSS is set; results
     * come back through onSyncFinished. Not logged in: shows a login prompt, or under DSS opens
     * the "ds_challenge" quick link instead.
     */
    public void ActionSync() {
        if (XLContentUtils.loggedIn()) {
            if (Config.DSS) {
                String message = "";
                message = CommonUtils.translateString("message_syncConfirmation");
                Builder builder = new Builder(this);
                builder.setTitle(CommonUtils.translateString("title_syncConfirmation"))
                .setMessage(message)
                .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        XLContentUtils.syncTrackAsync(RMTrackDetailsV2.this, mTrackId);
                    }
                })
                .setNegativeButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                });
                builder.show();
            } else {
                XLContentUtils.syncTrackAsync(this, mTrackId);
            }
        } else {
            if (!Config.DSS) {
                View ntLI = RMLayoutInflater.from(this).inflate(R.layout.dialog_sync_tracks_not_logged_in, null);
                Builder builder = new Builder(this);
                builder.setView(ntLI);

                Button loginButton = (Button)ntLI.findViewById(R.id.loginButton);
                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        QuickLinkFactory.startActivity(RMTrackDetailsV2.this, QuickLinkFactory.IntentActionXLContentLogin, CommonUtils.translateString("Community"));
                        if (notLoggedInAlert != null) {
                            notLoggedInAlert.dismiss();
                            notLoggedInAlert = null;
                        }
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        notLoggedInAlert = null;
                    }
                });

                // Replaces any earlier prompt so at most one is shown; the login button and
                // cancelling both clear the field.
                if (notLoggedInAlert != null) {
                    notLoggedInAlert.dismiss();
                }
                notLoggedInAlert = builder.show();
            } else {
                String str = "ds_challenge";
                QuickLinkFactory.startActivity(this, str, "");
            }
        }
        updateUI();
    }

    /**
     * Makes a temporary track permanent; the refresh then hides the download button and shows
     * delete again, as the track is no longer temporary.
     */
    public void ActionDownload() {
        trackManagerAPI.persistTrack(mTrackId);
        updateUI();
    }

    /**
     * Called by the rename dialog; the name changes in memory and is saved by ActionSave on focus
     * loss or pause.
     */
    @Override
    public void onNameChanged(final String newName) {
        CURRENT_TRACK.setName(newName);
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragmentContent);

        if (f != null && f instanceof RMTrackDetailsOverviewV2) {
            ((RMTrackDetailsOverviewV2)f).updateTrackDetails();
        }
        setTitle(CURRENT_TRACK);
    }

    @Override
    public void onTypeChanged(final int mtrackId) {
    }

    @Override
    public void onTracksChanged() {
    }

    @Override
    public void onTracksImageRenderingChanged() {
    }

    /**
     * Posted to the UI handler because the callback may arrive off the main thread; updates for
     * other tracks are ignored.
     */
    @Override
    public void onTrackDataUpdated(int trackId) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (trackId == mTrackId) {
                    getTrackDetails();
                    updateUI();
                }
            }
        });
    }

    /**
     * A sync can remove the local track; in that case the screen closes, otherwise it refreshes.
     */
    @Override
    public void onSyncFinished(final boolean success) {
        if (!trackManagerAPI.trackExists(mTrackId)) {
            finish();
        } else {
            updateUI();
        }
    }

    @Override
    public void onTrackAdded(final int trackId) {
    }

    /**
     * Posted at the front of the queue so closing runs before other pending UI work for the
     * removed track; observers are told that no track is current.
     */
    @Override
    public void onTrackRemoved(final int trackId) {
        CommonUtils.uiHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (trackId == mTrackId) {
                    setCurrentTrackLog(null);
                    finish();
                }
            }
        });
    }

    /**
     * Metadata changes are handled like data updates.
     */
    @Override
    public void onTrackMetaDataChanged(int trackId) {
        onTrackDataUpdated(trackId);
    }

    @Override
    public void onCommentChanged(final String newComment) {
    }

    @Override
    public void onTrackSampleAdded(final int trackId, final TrackSample sample) {
    }

    @Override
    public void onTrackSamplesAdded(final int trackId, final TrackSamplesArray samples) {
    }

    @Override
    public void onTrackDownloaded(final int trackId) {
    }

    @Override
    public void onTrackUploaded(int trackId) {
    }

    public boolean isTrackingMode() {
        return mTrackingMode;
    }

    /**
     * Deletes the image at the given position among valid images only. k starts at -1 and rises
     * for each valid image. Example: images [valid, invalid, valid] with pos 1: i=0 gives k=0, i=1
     * keeps k=0, i=2 gives k=1 and picks the third image. A pos at or beyond the valid count
     * matches nothing and throws AssertionError.
     */
    private static class CommenDialogInterfaceOnClickListener implements DialogInterface.OnClickListener {
        private RMFragment frag;
        private int trackId;
        private int pos;

        private CommenDialogInterfaceOnClickListener(RMFragment frag, int trackId, int pos) {
            this.frag = frag;
            this.trackId = trackId;
            this.pos = pos;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

            XLContentFileArray images = trackManagerAPI.getValidImages(trackId);

            XLContentFile img = null;

            // find the image at the given position among the valid images
            int k = -1;
            for (int i = 0; i < images.size(); i++) {
                XLContentFile candidate = images.get(i);
                if (candidate.isValid()) {
                    k += 1;
                }

                if (pos == k) {
                    img = candidate;
                    break;
                }
            }

            if (img == null) {
                throw new AssertionError();
            }

            trackManagerAPI.removeImage(trackId, img);
            // The toast uses the application context, so it does not depend on the fragment's
            // activity.
            CommonUtils.showStyledToast(ScarpedApp.getContext(), CommonUtils.translateString("trackImageDeleted"), Toast.LENGTH_SHORT);

            // update
            frag.updateUI();
        }
    }

    /**
     * Static so fragments can ask for deletion without a reference to this activity; the dialog is
     * built on the fragment's activity.
     */
    public static void showImageDeletionDialog(final RMFragment frag, final int trackId, final int pos) {
        Builder builder = new Builder(frag.getActivity());
        builder.setMessage(CommonUtils.translateString("trackImageDeleteQ"));
        builder.setPositiveButton(CommonUtils.translateString("Yes"), new RMTrackDetailsV2.CommenDialogInterfaceOnClickListener(frag, trackId, pos));
        builder.setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
            }
        });
        builder.show();
    }

    /**
     * The track id is stored in preferences, which outlive this activity instance, before the
     * camera intent starts.
     */
    public void actionTakeTrackPhoto(View view) {
        PreferenceKeys.putIntPreference(PreferenceKeys.RequestTakePhotoTrackId, mTrackId);
        QuickLinkFactory.dispatchTakePhotoIntent(this, PreferenceKeys.REQUEST_TAKE_TRACK_PHOTO);
    }

    /**
     * Same as taking a photo, but dispatches a picture picker with the pick request code.
     */
    public void actionUploadTrackPhoto(View view) {
        PreferenceKeys.putIntPreference(PreferenceKeys.RequestTakePhotoTrackId, mTrackId);
        QuickLinkFactory.dispatchPickPictureIntent(this, PreferenceKeys.REQUEST_PICK_TRACK_PHOTO, false);
    }

    /**
     * Username suggestions come from XLContentUtils.getUsernames at the moment of the call; a null
     * view is ignored.
     */
    public void onUsersRetrieved(AutoCompleteTextView actv) {
        if (actv != null) {
            actv.setAdapter(new ArrayAdapter<>(this, R.layout.text_list_item, R.id.text, XLContentUtils.getUsernames()));
        }
    }

    public void actionRecordTrack(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTracking, "");
    }

    /**
     * Toolbar handlers switch content and refresh again, so the toolbar reflects the new
     * currentFragment.
     */
    public void actionGraph(View view) {
        selectGraphFragment();
        updateUI();
    }

    public void actionNumbers(View view) {
        selectStatsFragment();
        updateUI();
    }

    public void actionPhotos(View view) {
        selectGalleryFragment();
        updateUI();
    }

    public void actionShare(View view) {
        selectShareFragment();
        updateUI();
    }

    /**
     * The share overlay flags are put on this activity's intent, which onClick hands to
     * flyToTrack; the track id is added only for an existing track.
     */
    public void actionShareWithScreenshot(View view) {
        this.getIntent().putExtra("SHOW_SHARE_TRACK_OVERLAY", true);
        if (trackManagerAPI.trackExists(mTrackId)) {
            this.getIntent().putExtra("TRACK_BEING_SHARED", mTrackId);
        }
        actionShowInMap(view);
    }

    /**
     * setIntent runs first so the onResume called here reads the new extras through getIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onResume();
    }
}

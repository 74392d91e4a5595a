/*
 * Overlay layout drawn over the topo map. It holds the weather layer controls (layer spinner,
 * legend image, time seek bar and play/pause animation), the navigation toggle, a zoom label, and
 * the save-selection download button with its progress bar. The constructors only inflate the
 * layout and read the metgisMode attribute. The views are looked up and wired in
 * remainingInitializations, which has to run before most other methods, since they dereference
 * those fields. Layer choices go from the controls through selectMetGisLayer to the map view given
 * by setTopoMapView. The selection-drawing flag, progressStarted and the download progress bar are
 * static, so all instances share them.
 */
package de.jalmetix.utils;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import de.jalmetix.interfaces.IOverlay;
import de.jalmetix.interfaces.ITopoMapViewForTopoMapOverlay;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TopoMapOverlay extends RelativeLayout implements IOverlay {

    private static final String TAG = TopoMapOverlay.class.getName();

    private final Context context;
    private ImageView mImageViewMetgisLayerLegend;
    private Spinner mMetGisLayerSpinner;
    private TextView mMetGisDateTimeTextLable;
    private TextView mTVZoomLevel;
    private SeekBar mSeekBarMetgisLayer;
    private ToggleButton mPlayPauseButton;
    private SliderAnimationRunnable mSliderAnimation;
    /**
     * Layer last requested by these controls or reported back through
     * setMetgisLayerLegendImageResource. Seek bar moves reuse it, and onSaveInstanceState stores
     * it; after setMetgisStates it can be null if the bundle had no entry.
     */
    private MetGisWebSourceTileLayer.LayerType mCurrentLayerType;
    /**
     * Replaced by a fresh instance on every progressToDate call, so it carries no state between
     * calls.
     */
    private Calendar calendar;
    private ITopoMapViewForTopoMapOverlay imapView;
    /**
     * Defaults to false and is overridden by the metgisMode XML attribute in init or by
     * setShowMetgisLayer; it decides whether the weather controls are shown and whether a real
     * layer or none is requested.
     */
    private boolean mMetgisMode = false;
    private ToggleButton mNavigationButton;
    private View mActionBarPlaceholder;
    private Button mSaveSelectionDownload;
    public static boolean drawSelectionEnabled = false;
    private String selectionName;
    /**
     * Static, so it tells whether a download is running regardless of which overlay instance
     * started it.
     */
    private static boolean progressStarted = false;
    /**
     * Static and set in remainingInitializations, so it points to the bar of whichever instance
     * ran that method last.
     */
    private static ProgressBar mDownloadProgress;
    /**
     * Makes endProgress re-enable the button and show its toast only once per startProgress, even
     * if the end is reported several times.
     */
    private boolean isEndNotified;

    /**
     * Unlike the other constructors this one reads no attributes, so mMetgisMode stays false until
     * setShowMetgisLayer is called.
     */
    public TopoMapOverlay(Context context) {
        super(context);
        this.context = context;
        inflateView(context);
    }

    public TopoMapOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public TopoMapOverlay(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs);
    }

    public TopoMapOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init(context, attrs);
    }

    public static boolean isProgressStarted() {
        return progressStarted;
    }

    public int getHeightOfNavigationButton() {
        // Bottom minus top of the laid-out button, so this is 0 before the first layout pass as
        // well as when the button has not been looked up yet.
        return (mNavigationButton == null) ? 0 : mNavigationButton.getBottom() - mNavigationButton.getTop();
    }

    public void setSelectionName(String selectionName) {
        this.selectionName=selectionName;
    }

    public void setZoomLevelTextVisibility(boolean visible)
    {
        // Needs remainingInitializations first, because mTVZoomLevel is only assigned there.
        mTVZoomLevel.setVisibility((visible ? View.VISIBLE : View.GONE));
    }

    public void setTopoMapView(ITopoMapViewForTopoMapOverlay mapView)
    {
        this.imapView = mapView;
    }

    /**
     * Inflates before reading attributes; the TypedArray is recycled in finally even if reading
     * throws, and the current false default is kept when the attribute is absent.
     */
    private void init(Context context, AttributeSet attrs) {
        inflateView(context);

        TypedArray choiceArray = context.obtainStyledAttributes(attrs, R.styleable.TopoMapOverlay, 0, 0);

        try {
            mMetgisMode = choiceArray.getBoolean(R.styleable.TopoMapOverlay_metgisMode, mMetgisMode);
        } finally {
            choiceArray.recycle();
        }
    }

    @Override
    public void onZoom(double zoomLevel) {

        // Floors before casting, so a zoom of 12.7 shows "ZoomLevel: 12".
        mTVZoomLevel.setText("ZoomLevel: " + Integer.toString((int) Math.floor(zoomLevel)));

        // While selection drawing is on, each zoom change recomputes the size label of the
        // selection marker.
        if (drawSelectionEnabled)
        addMiddleMarker();
    }

    @Override
    public boolean drawSelectionEnabled() {
        return drawSelectionEnabled;
    }

    @Override
    public void setDrawSelectionEnabled(boolean enabled) {
        drawSelectionEnabled = enabled;
    }

    /**
     * Must run once after inflation and after setTopoMapView, because the initial layer selection
     * below is silently dropped while imapView is null.
     */
    public void remainingInitializations() {

        mMetGisLayerSpinner = (Spinner) findViewById(R.id.metGisLayerSpinner);

        mNavigationButton = (ToggleButton) findViewById(R.id.toggleNavigation);

        mSaveSelectionDownload = (Button) findViewById(R.id.SaveSelection);

        mSeekBarMetgisLayer = (SeekBar) findViewById(R.id.seekbar_metgis_layer);
        mSeekBarMetgisLayer.setIndeterminate(false);
        // Progress runs from 0 to 24, and progressToDate turns each step into 3 hours, so the bar
        // covers 72 hours.
        mSeekBarMetgisLayer.setMax(24);

        mPlayPauseButton = (ToggleButton) findViewById(R.id.togglePlayPause);

        mMetGisDateTimeTextLable = (TextView) findViewById(R.id.metGisDateTimeTextLable);

        mTVZoomLevel = (TextView) findViewById(R.id.tv_zoomLevel);

        mMetGisDateTimeTextLable.setText(progressToDate(0));

        mImageViewMetgisLayerLegend = (ImageView) findViewById(R.id.imageview_metgis_layer_legend);

        mDownloadProgress = (ProgressBar) findViewById(R.id.download_progress);
        mDownloadProgress.setVisibility(GONE);

        // Fires for user drags and for the animation alike; each change requests the layer for
        // that time step and refreshes the date label.
        mSeekBarMetgisLayer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                selectMetGisLayer(mCurrentLayerType, progress);
                mMetGisDateTimeTextLable.setText(progressToDate(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // tapping the layer legend switches to the next metgis layer
        mImageViewMetgisLayerLegend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets the next index in the ordered layer list and keeps the current time step,
                // then moves the spinner to the same index so both controls agree.
                int newLayerIndex = MetGisWebSourceTileLayer.INSTANCE.getNextLayerTypeIndex(mCurrentLayerType);
                selectMetGisLayer(MetGisWebSourceTileLayer.INSTANCE.getOrderedLayerTypes().get(newLayerIndex), mSeekBarMetgisLayer.getProgress());
                mMetGisLayerSpinner.setSelection(newLayerIndex);
            }
        });

        // initialize spinner for metgis layer selection
        ArrayList<MetGisWebSourceTileLayer.LayerType> layers = MetGisWebSourceTileLayer.INSTANCE.getOrderedLayerTypes();
        // Filled in the same order as getOrderedLayerTypes, so a spinner position equals the layer
        // index used by the legend tap.
        String[] layerTranslations = new String[layers.size()];

        for (int i = 0; i < layers.size(); i++) {
            // The key is "metgis_" plus the enum name, e.g. temperature gives
            // "metgis_temperature", with an empty fallback.
            layerTranslations[i] = ScarpedApp.translateString("metgis_" + layers.get(i).name(), "");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(ScarpedApp.getContext(), R.layout.rm_metgis_spinner_item, layerTranslations);
        mMetGisLayerSpinner.setAdapter(adapter);
        mMetGisLayerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Turning on needs location permission and a last known location, and, when a default
        // bounding box exists, a location inside it. If any check fails, follow mode is switched
        // off and the button is unchecked again, which re-enters this listener with isChecked
        // false.
        mNavigationButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // turning on navigation
                    boolean turnOn = true;
                    if (ScarpedApp.getInstance().checkAndRequestPermission(RMActivity.getForegroundActivity(), Manifest.permission.ACCESS_FINE_LOCATION, PreferenceKeys.LOCATION_PERMISSION_REQUIRED_FOR_NAVIGATION_MODE)) {
                        Location lastLocation = ScarpedApp.getInstance().getLastKnownLocation();

                        if (lastLocation == null) {
                            turnOn = false;
                            CommonUtils.presentMessage("noUserPosition");
                        } else {
                            final LatLngBounds defaultBoundingBox = RMTopoManager.Companion.getDefaultBoundingBox();
                            LatLng userCoord = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                            if (defaultBoundingBox != null && !defaultBoundingBox.contains(userCoord)) {
                                turnOn = false;
                                CommonUtils.presentMessage("topomap_pos_outofarea");
                            }
                        }
                    } else
                        turnOn = false;

                    if (turnOn) {
                        imapView.goToUserLocation(true);
                        RMTopoManager.Companion.getInstance().userFollowLocation(true);
                    } else { //abort here ...
                        RMTopoManager.Companion.getInstance().userFollowLocation(false);
                        buttonView.setChecked(false);
                    }
                } else
                    RMTopoManager.Companion.getInstance().userFollowLocation(false);
            }
        });

        mSaveSelectionDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof RMActivity) {
                    // Opens the download dialog only when hosted by an RMActivity, using the
                    // custom rectangle the manager holds at the moment of the tap.
                    new DialogTopoCoverageDownload((RMActivity) context, "Custom Selection", RMTopoManager.Companion.getInstance().getCustomRectF());
                }
            }
        });

        // Resets to the first time step before the animation toggle and the initial layer are set
        // up.
        mSeekBarMetgisLayer.setProgress(0);

        mPlayPauseButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // execute animation
                    mSliderAnimation = new SliderAnimationRunnable();
                    // A new runnable is made on each check, so a stopped one is never reused.
                    CommonUtils.runOnBackgroundThread(mSliderAnimation);
                } else {
                    // stop animation
                    if (mSliderAnimation != null) {
                        // The flag is cleared first so a loop that is already sleeping returns
                        // when it wakes; removeCallbacks then drops the runnable if it was still
                        // queued.
                        mSliderAnimation.stop();
                        // NOte: stop thread before removing callback!
                        CommonUtils.bgHandler().removeCallbacks(mSliderAnimation);
                        mSliderAnimation = null;
                    }
                }
            }
        });

        // Set even outside metgis mode, so switching into metgis mode later has a layer to
        // request.
        mCurrentLayerType = MetGisWebSourceTileLayer.LayerType.temperature; //must be fixed to a valid default, regardless of metgis mode

        if (mMetgisMode) {
            if (mCurrentLayerType != null) {
                mSeekBarMetgisLayer.setProgress(0);
                selectMetGisLayer(mCurrentLayerType, 0);
            }
        } else {
            // Outside metgis mode the map is asked to show no weather layer.
            selectMetGisLayer(MetGisWebSourceTileLayer.LayerType.none, mSeekBarMetgisLayer.getProgress());
        }

        // Applies visibility to the weather controls and requests the layer once more for the
        // current mode.
        applyMetgisMode(); //must be called for proper initialization (otherwise metgis stuff may be shown, among others)
    }

    public void onNavigationModeChanged() {
        // If this changes the checked state, the listener above runs; when the button becomes
        // checked, that includes the permission and location checks.
        mNavigationButton.setChecked(RMTopoManager.Companion.getInstance().isUserFollowLocationActive());
    }

    public void adjustVisibilities() { adjustVisibilities(drawSelectionEnabled); }

    /**
     * True shows the save button and draws the manager's custom rectangle; false hides the button
     * and removes the rectangle.
     */
    public void adjustVisibilities(boolean visible) {
        if (visible)
        {
            mSaveSelectionDownload.setVisibility(View.VISIBLE);
            RMTopoManager.Companion.getInstance().drawCustomRectF();
        }
        else
        {
            mSaveSelectionDownload.setVisibility(View.GONE);
            RMTopoManager.Companion.getInstance().removeRectBoundingBox();
        }
    }

    private void applyMetgisMode()
    {
        // Covers only the five weather controls; the zoom label, navigation toggle and save button
        // are untouched.
        int meteoVisibility = mMetgisMode ? VISIBLE : GONE;
        mMetGisLayerSpinner.setVisibility(meteoVisibility);
        mImageViewMetgisLayerLegend.setVisibility(meteoVisibility);
        mSeekBarMetgisLayer.setVisibility(meteoVisibility);
        mPlayPauseButton.setVisibility(meteoVisibility);
        mMetGisDateTimeTextLable.setVisibility(meteoVisibility);

        // Off requests no layer; on re-requests the current layer at the current step, unless no
        // layer is known.
        if (!mMetgisMode) {
            selectMetGisLayer(MetGisWebSourceTileLayer.LayerType.none, mSeekBarMetgisLayer.getProgress());
        } else if (mCurrentLayerType != null) {
            selectMetGisLayer(mCurrentLayerType, mSeekBarMetgisLayer.getProgress());
        }
    }

    /**
     * Only the legend and the seek bar follow metgisMode here, while the spinner, play button and
     * date label keep the state from applyMetgisMode. When no layer is known in metgis mode, the
     * map is asked directly for temperature.
     */
    public void onResume(boolean metgisMode, boolean reload) {

        if (metgisMode && (mCurrentLayerType == null))
            imapView.selectMetGisLayer(MetGisWebSourceTileLayer.LayerType.temperature, mSeekBarMetgisLayer.getProgress());

        mImageViewMetgisLayerLegend.setVisibility(metgisMode ? VISIBLE : GONE);
        mSeekBarMetgisLayer.setVisibility(metgisMode ? VISIBLE : GONE);

        if (reload) {
            // Reload clears selection drawing both here and in the manager, then hides the save
            // button and removes the rectangle.
            drawSelectionEnabled = false;
            RMTopoManager.Companion.setDrawSelectionEnabled(drawSelectionEnabled);
            adjustVisibilities(false);
        }
    }

    public void onPause(TopoMapOverlay topoMapOverlay) {

        // Unchecking runs the play/pause listener, which stops the slider animation so it does not
        // keep running while paused.
        mPlayPauseButton.setChecked(false);
    }

    private void inflateView(Context context) {
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById on this view finds them.
        RMLayoutInflater.from(context).inflate(R.layout.topomap_overlay, this, true);
        mActionBarPlaceholder = findViewById(R.id.actionBarPlaceHolder);
    }

    public void setShowMetgisLayer(boolean bShowMetgis) {
        mMetgisMode = bShowMetgis;

        applyMetgisMode();
    }

    @Override
    public void setMetgisLayerLegendImageResource(MetGisWebSourceTileLayer.LayerType layerType) {
        ScarpedApp appInstance = ScarpedApp.getInstance();
        mCurrentLayerType = layerType;
        // Builds a name like "<package>:drawable/metgis_legend_<layer name>" and also records the
        // layer as current, so the seek bar keeps using it.
        int imageResourceId = appInstance.getResources().getIdentifier(appInstance.getPackageName() + ":drawable/metgis_legend_" + MetGisWebSourceTileLayer.INSTANCE.getLayerName(layerType), null, null);
        mImageViewMetgisLayerLegend.setImageResource(imageResourceId);
    }

    /**
     * Adds three hours per step to a fixed base time, e.g. progress 4 adds 12 hours, then formats
     * day.month.year - hour:minute with zero padding; Date months are zero-based, hence the +1.
     */
    public String progressToDate(int progress) {
        calendar = Calendar.getInstance();
        calendar.setTime(new Date(2015, 1, 3, 12, 0));
        calendar.add(Calendar.HOUR_OF_DAY, progress * 3);
        Date updateDate = calendar.getTime();

        return String.format("%02d.%02d.%04d - %02d:%02d",
                updateDate.getDate(), updateDate.getMonth() + 1, updateDate.getYear(),
                updateDate.getHours(), updateDate.getMinutes());
    }

    public int getActionBarPlaceholderBottom() {
        return mActionBarPlaceholder != null ? mActionBarPlaceholder.getBottom() : 0;
    }

    /**
     * Uses the same two keys that setMetgisStates reads back.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("METGIS_LAYER_TYPE", mCurrentLayerType);
        outState.putInt("METGIS_LAYER_PROGRESS_INDEX", mSeekBarMetgisLayer.getProgress());
    }

    public void setMetgisStates(Bundle savedInstanceState) {
        // The restored type is kept even outside metgis mode; the bar position and the layer
        // request are only applied in metgis mode with a non-null type.
        mCurrentLayerType = (MetGisWebSourceTileLayer.LayerType) savedInstanceState.getSerializable("METGIS_LAYER_TYPE");
        int selectedProgressIndex = savedInstanceState.getInt("METGIS_LAYER_PROGRESS_INDEX");

        if (mMetgisMode && (mCurrentLayerType != null)) {
            mSeekBarMetgisLayer.setProgress(selectedProgressIndex);
            selectMetGisLayer(mCurrentLayerType, selectedProgressIndex);
        }
    }

    /**
     * Requests made before setTopoMapView are dropped, not queued.
     */
    private void selectMetGisLayer(MetGisWebSourceTileLayer.LayerType layerType, int progress) {
        if (imapView != null) {
            imapView.selectMetGisLayer(layerType, progress);
        }
    }

    public double calculateTotalSize() {
        // Tile count of the custom rectangle for zoom levels 0 to 16, times the average tile size.
        return RMTopoDownloadsManager.Companion.totalNumberOfTiles(RMTopoManager.Companion.getInstance().getCustomRectF(), 0, 16) * RMCustomSelections.Companion.getInstance().averageTileSize();
    }

    @Override
    public void addMiddleMarker() {

        // Same estimate as calculateTotalSize, recomputed for the current rectangle so the marker
        // shows the up-to-date size.
        double totalSize = RMTopoDownloadsManager.Companion.totalNumberOfTiles(RMTopoManager.Companion.getInstance().getCustomRectF(), 0, 16) * RMCustomSelections.Companion.getInstance().averageTileSize();

        imapView.addMiddleMarkerWithUpdatedSize(totalSize);
    }

    public void updateMiddleMarkerDrawable() {
    }

    /**
     * Disables the save button so a second download cannot start, and shows an indeterminate bar
     * until the first setPercentage.
     */
    public void startProgress() {
        progressStarted = true;
        Log.d(TAG, "Download started: " + this.selectionName);
        mSaveSelectionDownload.setEnabled(false);
        isEndNotified = false;
        mDownloadProgress.setIndeterminate(true);
        mDownloadProgress.setVisibility(VISIBLE);
    }
    public void setPercentage(int percentage) {
        // The first percentage switches the bar from indeterminate to a determinate value.
        mDownloadProgress.setIndeterminate(false);
        mDownloadProgress.setProgress(percentage);
    }
    public void endProgress(String endMessage) {
        // The static flag is cleared on every call, but the UI reset and the toast happen only for
        // the first call after startProgress.
        progressStarted = false;
        if (!isEndNotified) {
            mSaveSelectionDownload.setEnabled(true);
            isEndNotified = true;
            mDownloadProgress.setIndeterminate(false);
            mDownloadProgress.setVisibility(GONE);
            CommonUtils.showStyledToast(ScarpedApp.getContext(), endMessage, Toast.LENGTH_LONG);
        }
    }

    public static ProgressBar getProgressBar(){
        // Null until some instance has run remainingInitializations.
        return mDownloadProgress;
    }
    public void setNavigationButtonChecked(boolean test) {
            if (mNavigationButton !=null)
            mNavigationButton.setChecked(test);
    }

    /**
     * Every 5 seconds it moves the seek bar one step on the main thread, and setProgress fires the
     * seek bar listener, which requests the layer and updates the label. With max 24, step 23
     * gives (23+1)%24 = 0, so the animation cycles through 0 to 23.
     */
    protected class SliderAnimationRunnable implements Runnable {

        /**
         * Volatile because stop is called from the main thread while run reads it on the
         * background thread.
         */
        private volatile boolean running = true;

        @Override
        public void run() {
            while (running) {
                try {
                    // An interrupt is only logged; the loop keeps going, and only the running flag
                    // ends it.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Checked again after the sleep so a stop during the pause does not advance one
                // more step.
                if (!running) return;

                // Computed here, and only the setProgress call is posted to the main thread.
                final int newProgress = (mSeekBarMetgisLayer.getProgress() + 1) % mSeekBarMetgisLayer.getMax();

                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mSeekBarMetgisLayer.setProgress(newProgress);
                    }
                });
            }
        }

        public void stop() {
            running = false;
        }
    }
}

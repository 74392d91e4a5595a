/*
 * A fragment that plots a track's elevation and speed against distance in kilometres with
 * AChartEngine, and lets the user mark an interval to cut out as a new track. updateSeries fetches
 * only the samples after those already loaded, appends them to mDistanceSeries and the two
 * XYSeries, and recomputes axis limits. UpdateChart then posts work to a background HandlerThread,
 * which sets the ranges, swaps series into the dataset and sends REDRAW to mRedrawHandler, which
 * rebuilds the GraphicalView. In cutting mode a tap picks the nearest sample as a lower or upper
 * bound, and storeCut passes those sample indices to TrackManagerAPI.cutTrack. onResume registers
 * the listeners and loads the data; onPause unregisters them and clears the series, so every
 * resume reloads the track from sample 0.
 */
package de.jalmetix.tracker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FloatArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeSet;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Observer receives TRACK_CHANGED notifications, the click and touch listeners are attached to
 * each new chart view, and ITrackChangeCallback delivers live sample additions while a track is
 * being recorded.
 */
public class RMTrackDetailsChartV2 extends RMFragment implements Observer, View.OnClickListener, View.OnTouchListener, ITrackChangeCallback {
    private final static ScarpedApp scarpedApp = ScarpedApp.getInstance();
    private GraphicalView mCurrentView = null;
    private final static String TAG = "Track Details Chart";
    private RMTrackLog mTrack;
    /**
     * Created by the SHOW_LOADING message and dismissed once a REDRAW has built the chart view;
     * null until the first dialog is shown.
     */
    private ProgressDialog mLoading = null;
    /**
     * Built in onCreateView and then shared by the UI thread and the background runnables;
     * UpdateChart does nothing while it is still null.
     */
    private XYMultipleSeriesRenderer mRenderer;

    /**
     * Created once in onCreate and quit in onDestroy; because every UpdateChart run is posted
     * here, chart updates run one at a time, in order.
     */
    private Handler backgroundHandler;
    private HandlerThread handlerThread;

    /**
     * Axis limits recomputed by updateSeries: speed runs from 0 to 110% of its maximum, elevation
     * is padded by 10% of its range, and the "Both" pair spans the two.
     */
    private double mMinElevation;
    private double mMaxElevation;
    private double mMinSpeed;
    private double mMaxSpeed;
    private double mMinBoth;
    private double mMaxBoth;

    /**
     * Converts metres to the kilometres on the X axis, e.g. 2500 m becomes 2.5; the inverse factor
     * below turns chart X values back into metres.
     */
    private final double SIToDistanceFactor  = 1.0 / 1000.0;
    private final double DistanceToSIFactor  = 1000.0;
    /**
     * Distance in metres of the last loaded sample; it sets the X extent, the zoom and pan limits
     * and the default upper end of the highlighted interval.
     */
    private double mTotalDistSI;

    /**
     * The constructor gives these untitled placeholders; onCreateView replaces them with titled
     * series bound to scale 0 and scale 1, updateSeries appends to them and clearSeries empties
     * them.
     */
    private XYSeries mElevationSeries;
    private XYSeries mSpeedSeries;

    
    private TextView mTextViewCutTrackInstructions;
    private Button mButtonCutTrack;
    private Button mButtonAbortTrackCut;

    private View mViewStartTrackModification;
    private View mGrpTrackModification;
    private View mGrpStartTrackModification;
    
    /** When in cutting mode or normal mode */
    private boolean cutTourActive = false;
    
    private CheckBox mCbxSpeedProfile;
    private CheckBox mCbxElevationProfile;
    /**
     * Last state chosen by switchGraphProfiles: 0 for elevation only, 1 for speed only, 2 for
     * both.
     */
    private int profileSwitchState;

    /**
     * Creates empty series so the fields are not null before onCreateView replaces them.
     */
    public RMTrackDetailsChartV2() {
        mElevationSeries = new XYSeries("");
        mSpeedSeries = new XYSeries("");
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The null check avoids starting a second thread while one exists; onDestroy sets the
        // field back to null, so a later onCreate starts a fresh thread.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("BackgroundOperationsTrackDetailsChart");
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * The dialog is indeterminate, with an empty title and message; it is stored so the REDRAW
     * case can dismiss it. Nothing is shown when the fragment is detached.
     */
    private void ShowProgressDialog() {
        if (getActivity() != null) {
            mLoading = ProgressDialog.show(getActivity(), "", "", true);
        }
    }

    /**
     * Cumulative distance in metres for each loaded sample, so list index equals sample index. Its
     * size is the start offset passed to getSeries, and its indices are what cutTrack receives.
     */
    private ArrayList<Double> mDistanceSeries = new ArrayList<>();
    /**
     * Root of the inflated layout; onResume and the REDRAW handler look up child views through it.
     */
    private View thisView = null;
    private XYMultipleSeriesDataset mDataset;

    /**
     * Each set holds at most one (distance in metres, sample index) pair, because selectedOption
     * clears a set before adding to it. An empty set means the bound is the start or the end of
     * the track.
     */
    private TreeSet<Utils.Pair<Double, Integer>> lowerBounds = new TreeSet<>();
    private TreeSet<Utils.Pair<Double, Integer>> upperBounds = new TreeSet<>();
    
    /**
     * Message code for mRedrawHandler; REDRAW uses 1.
     */
    private final static int SHOW_LOADING = 2;

    /**
     * These ids double as indices into the options array of createIntervalAdjustmentAlert and into
     * optionStrings.
     */
    private final static int optionSetBeginning = 0;
    private final static int optionSetEnd = 1;
    private final static int optionRemoveBeginning = 2;
    private final static int optionRemoveEnd = 3;

    /**
     * Labels listed in the same order as the option ids above, translated once when the class is
     * initialised.
     */
    private final static CharSequence[] optionStrings = {
        CommonUtils.translateString("trackingIntervalSetBeginning"),
        CommonUtils.translateString("trackingIntervalSetEnd"),
        CommonUtils.translateString("trackingIntervalRemoveBeginning"),
        CommonUtils.translateString("trackingIntervalRemoveEnd")
    };

    /**
     * Inflates the layout, wires the buttons and checkboxes, and builds a two-scale renderer:
     * scale 0 holds elevation on the left axis, scale 1 holds speed on the right. The chart view
     * itself only appears after a later REDRAW.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_track_details_chart_v2,
                container, false);

        thisView = view;

        mTextViewCutTrackInstructions = (TextView) view.findViewById(R.id.TextViewCutTrackInstructions);

        mGrpTrackModification = view.findViewById(R.id.groupTrackModification);
        mGrpStartTrackModification = view.findViewById(R.id.groupStartTrackModification);

        mViewStartTrackModification = view.findViewById(R.id.viewStartTrackModification);
        // This view is optional in the layout, so its listener is attached only when it exists.
        if (mViewStartTrackModification != null) {
        	mViewStartTrackModification.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
                    setCuttingMode(true);
                }
            });
        }
        
        mButtonCutTrack = (Button) view.findViewById(R.id.ButtonCutTrack);
        mButtonAbortTrackCut = (Button) view.findViewById(R.id.ButtonAbortTrackCut);
        // In normal mode the first press enters cutting mode and shows the instructions; pressed
        // again while cutting, it opens the name dialog that performs the cut.
        mButtonCutTrack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (!cutTourActive) {
                    RMTrackDetailsChartV2.this.cutTourActive = true;
                    mTextViewCutTrackInstructions.setVisibility(View.VISIBLE);
                    adjustCutTrackButtons();
                } else {
                    actionCutTrack(null);
                }
            }
        });
        mButtonCutTrack.setText(CommonUtils.translateString("trackingCutTrack"));
        mTextViewCutTrackInstructions = (TextView) view.findViewById(R.id.TextViewCutTrackInstructions);
        mTextViewCutTrackInstructions.setText(CommonUtils.translateString("trackingCutTrackInstructions"));
        // A confirmation is asked for only when a bound has already been chosen; with nothing
        // selected, cutting mode is left at once.
        mButtonAbortTrackCut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (lowerBounds.size() != 0 || upperBounds.size() != 0) {
                    new Builder(getActivity())
                            .setMessage(CommonUtils.translateString("trackDetailsEndModifyTrack"))
                            .setPositiveButton(CommonUtils.translateString("Yes"),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            discardCutChanges();
                                        }
                                    })
                            .setNegativeButton(CommonUtils.translateString("No"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // do nothing...
                                        }
                                    })
                            .show();
                } else {
                    discardCutChanges();
                }
            }
        });

        this.mCbxSpeedProfile = (CheckBox) view.findViewById(R.id.cbxSpeedProfile);
        this.mCbxElevationProfile = (CheckBox) view.findViewById(R.id.cbxElevationProfile);
        // Redraws for the new selection once a track is known. Unchecking the last checked box
        // re-checks it, which keeps at least one profile visible; that setChecked call fires this
        // listener again, so UpdateChart is queued a second time.
        this.mCbxSpeedProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			    if (RMTrackDetailsChartV2.this.mTrack != null) {
            		UpdateChart(false);
            	}
            	if(!isChecked && !mCbxElevationProfile.isChecked())
            		mCbxSpeedProfile.setChecked(true);
			}
		});
        this.mCbxElevationProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			    if (RMTrackDetailsChartV2.this.mTrack != null) {
            		UpdateChart(false);
            	}
            	if(!isChecked && !mCbxSpeedProfile.isChecked())
            		mCbxElevationProfile.setChecked(true);
			}
		});

        // The second argument is the scale number, which ties elevation to the left axis (0) and
        // speed to the right axis (1).
        mElevationSeries = new XYSeries(CommonUtils.translateString("trackingElevationProfile"), 0);
        mSpeedSeries = new XYSeries(CommonUtils.translateString("trackingSpeedProfile"), 1);

        mTrack = RMTrackDetailsV2.getCurrentTrackLog();

        // Reset so the X axis starts at 0 km; updateSeries extends it once samples arrive.
        mTotalDistSI = 0;
        mDistanceSeries.clear();

        // Two scales, one for each profile, so each can keep its own Y range.
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(2);
        renderer.setShowLegend(false);
        renderer.setBackgroundColor(getResources().getColor(R.color.graph_background));
        renderer.setAxesColor(getResources().getColor(R.color.graph_axes));
        renderer.setLabelsColor(getResources().getColor(R.color.graph_labels));
        renderer.setXLabelsColor(getResources().getColor(R.color.graph_x_labels));
        renderer.setYLabelsColor(0, getResources().getColor(R.color.graph_y_labels));
        renderer.setYLabelsColor(1, getResources().getColor(R.color.graph_y_labels));
        renderer.setMarginsColor(getResources().getColor(R.color.graph_margins));
        renderer.setGridColor(getResources().getColor(R.color.graph_grid));
        renderer.setApplyBackgroundColor(true);

        renderer.setAxisTitleTextSize(CommonUtils.convertDpToPixel(11));
        renderer.setChartTitleTextSize(CommonUtils.convertDpToPixel(12));
        renderer.setLabelsTextSize(CommonUtils.convertDpToPixel(11));
        renderer.setLegendTextSize(CommonUtils.convertDpToPixel(11));
        renderer.setPointSize(0);
        renderer.setShowGrid(false);
        renderer.setChartTitle("");
        renderer.setXTitle(CommonUtils.translateString("trackingChartDomain"));
        renderer.setXAxisMin(0);
        renderer.setXAxisMax(mTotalDistSI*SIToDistanceFactor);
        renderer.setYLabels(7); // max 7 y labels
        
        //set margins for the chart
        renderer.setMargins(new int[]{20, 130, 20, 100});
        renderer.setMarginsColor(getResources().getColor(R.color.graph_margins));

        //------------------------------------------------------
        //---------------Elevation rendering--------------------
        //------------------------------------------------------
        //adding elevation
        XYSeriesRenderer rendererSeriesElevation = new XYSeriesRenderer();
        rendererSeriesElevation.setColor(getResources().getColor(R.color.track_altitude));            
        // BOUNDS_ALL fills the area between the elevation line and the axis, drawing the profile
        // as a filled shape.
        XYSeriesRenderer.FillOutsideLine fof = new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
        fof.setColor(getResources().getColor(R.color.track_altitude_filler));
        rendererSeriesElevation.addFillOutsideLine(fof);            
        rendererSeriesElevation.setPointStyle(PointStyle.POINT);
        rendererSeriesElevation.setFillPoints(true);
        //size in pixels from in dp
        rendererSeriesElevation.setLineWidth(CommonUtils.convertDpToPixel(4));
        renderer.addSeriesRenderer(0, rendererSeriesElevation);
        // With the legend hidden, the checkbox text takes the line colour and serves as the
        // legend.
        this.mCbxElevationProfile.setTextColor(rendererSeriesElevation.getColor());
        
        //------------------------------------------------------
        //---------------Speed rendering------------------------
        //------------------------------------------------------
        //adding speed
        XYSeriesRenderer rendererSeriesSpeed = new XYSeriesRenderer();
        rendererSeriesSpeed.setColor(getResources().getColor(R.color.track_speed));            
        rendererSeriesSpeed.setPointStyle(PointStyle.POINT);
        rendererSeriesSpeed.setFillPoints(true);
        rendererSeriesSpeed.setFillBelowLine(false);
        //size in pixels from in dp
        rendererSeriesSpeed.setLineWidth(CommonUtils.convertDpToPixel(2));
        renderer.addSeriesRenderer(1, rendererSeriesSpeed);
        this.mCbxSpeedProfile.setTextColor(rendererSeriesSpeed.getColor());
        
        // Scale 0 puts its axis on the left with labels aligned toward it, and scale 1 mirrors
        // this on the right.
        renderer.setYAxisAlign(Paint.Align.LEFT, 0);
        renderer.setYLabelsAlign(Paint.Align.RIGHT, 0);
        renderer.setYAxisAlign(Paint.Align.RIGHT, 1);
        renderer.setYLabelsAlign(Paint.Align.LEFT, 1);

        renderer.setYLabelsPadding(3.0f);

        renderer.setZoomButtonsVisible(false);
        // Zoom works only horizontally; panning is bounded by the pan limits that updateSeries
        // sets.
        renderer.setZoomEnabled(true, false);
        renderer.setPanEnabled(true);

        // Empty placeholders fill slots 0 and 1 so updateDataset can always remove both indices.
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(0, new XYSeries(CommonUtils.translateString("trackingElevationProfile"), 0));
        dataset.addSeries(1, new XYSeries(CommonUtils.translateString("trackingSpeedProfile"), 1));

        this.mDataset = dataset;
        this.mRenderer = renderer;

        // restore stored values if available 
        if (savedInstanceState != null) {
        	this.mCbxSpeedProfile.setChecked(savedInstanceState.getBoolean("cbxSpeedProfile"));
            this.mCbxElevationProfile.setChecked(savedInstanceState.getBoolean("cbxElevationProfile"));
        }


        // init. chart data

        updateDataset(false, false);
        setCuttingMode(cutTourActive);

        return view;
    }

    /**
     * Loads samples incrementally. With 100 samples already loaded, getSeries is asked for samples
     * from index 100 on, and only those are appended. Does nothing without a track.
     */
    private void updateSeries() {
        if (mTrack == null) return;

        TrackManagerAPI trackManagerAPI =  ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        FloatArray distances = new FloatArray();
        FloatArray speedSeries = new FloatArray();
        FloatArray elevationSeries = new FloatArray();

        // only the samples after the ones already loaded are fetched
        trackManagerAPI.getSeries(mTrack.getTrackId(), distances, speedSeries, elevationSeries, mDistanceSeries.size());

        long count = distances.size();
        // Passed to UpdateChart as labelsOnly: once series are in the dataset, new points are
        // appended to the same objects, so no swap is needed.
        final boolean hadSamples = (mDistanceSeries.size() > 0);
        boolean rightAligned = true;

        mDistanceSeries.ensureCapacity((int) (mDistanceSeries.size() + count));
        // The view counts as showing the end if its X max is at most 10 m (0.01 km) short of the
        // last loaded distance. For example, a last sample at 5.000 km with the axis max at 4.995
        // gives 4.995 >= 4.990, so the axis follows the new end.
        if (mDistanceSeries.size() != 0)
            rightAligned = (mRenderer.getXAxisMax() >= mDistanceSeries.get(mDistanceSeries.size() - 1) * SIToDistanceFactor - 0.01 );

        for (int i = 0; i < count; i++) {
            mTotalDistSI = distances.get(i);

            mDistanceSeries.add((mTotalDistSI));
            mElevationSeries.add(mTotalDistSI*SIToDistanceFactor, elevationSeries.get(i));
            mSpeedSeries.add(mTotalDistSI*SIToDistanceFactor, speedSeries.get(i)*3.6);
        }

        mMinSpeed = 0;
        // Example: a maximum speed of 50 gives a limit of 55.
        mMaxSpeed = mSpeedSeries.getMaxY() * 1.1;

        // Example: elevations from 200 to 300 give a range of 100 and limits of 190 and 310; with
        // a minimum of 5 the lower limit is clamped from -5 up to 0.
        double eleRange = (mElevationSeries.getMaxY() - mElevationSeries.getMinY());
        mMinElevation = Math.max(0, mElevationSeries.getMinY() - 0.1*eleRange);
        mMaxElevation = mElevationSeries.getMaxY() + 0.1*eleRange;


        //get min and max speed and elevation
        mMinBoth    = mMinElevation > mMinSpeed ? mMinSpeed : mMinElevation; 
        mMaxBoth    = mMaxElevation < mMaxSpeed ? mMaxSpeed : mMaxElevation; 


        // keep following the end of the track if the view was showing it
        if (rightAligned == true) mRenderer.setXAxisMax(mTotalDistSI*SIToDistanceFactor);
        // Both arrays are [minX, maxX, minY, maxY], with X in kilometres, so the user cannot zoom
        // or pan past the loaded track.
        mRenderer.setZoomLimits(new double[]{0,mTotalDistSI*SIToDistanceFactor, mMinBoth, mMaxBoth});

        mRenderer.setPanLimits(new double[]{0, mTotalDistSI*SIToDistanceFactor, mMinBoth, mMaxBoth});

        UpdateChart(hadSamples);
    }

    /**
     * Emptying mDistanceSeries also resets the getSeries offset, so the next updateSeries reloads
     * from sample 0. The repaint shows the emptied chart.
     */
    protected void clearSeries() {
        mDistanceSeries.clear();
        mSpeedSeries.clear();
        mElevationSeries.clear();

        if (mCurrentView != null) mCurrentView.repaint();
    }


    /**
     * The cut button and the instructions appear only while cutting and not recording. The
     * modification group shows while cutting, and the optional start group shows otherwise.
     */
    private void updateCutTrackVisibilities() {
        if (getActivity() == null)
            return;
        
        boolean trackingMode = isTrackingMode();
        
        mButtonCutTrack.setVisibility((!trackingMode && cutTourActive) ? View.VISIBLE : View.GONE);
        mTextViewCutTrackInstructions.setVisibility((!trackingMode && cutTourActive) ? View.VISIBLE : View.GONE);
        
        mGrpTrackModification.setVisibility(cutTourActive ? View.VISIBLE : View.GONE);
        if (mGrpStartTrackModification != null)
            mGrpStartTrackModification.setVisibility(cutTourActive ? View.GONE : View.VISIBLE);
    }

    /**
     * While recording, both buttons are hidden. In cutting mode the cut button is enabled only
     * once a bound exists; in normal mode it reads as "modify" and abort is disabled. Callers that
     * call both methods call this one second, so its visibility settings are the ones that remain.
     */
    private void adjustCutTrackButtons() {
        
        if (getActivity() == null) return;

        final boolean something_selected = lowerBounds.size() != 0 || upperBounds.size() != 0;

        if(isTrackingMode())
        {
            mButtonCutTrack.setVisibility(View.GONE);
            mButtonAbortTrackCut.setVisibility(View.GONE);
        }
        else
        {
            mButtonCutTrack.setVisibility(View.VISIBLE);
            mButtonAbortTrackCut.setVisibility(View.VISIBLE);

            if (cutTourActive) {
                mButtonCutTrack.setText(getResources().getString(R.string.trackingCutTrack));
                mButtonCutTrack.setEnabled(something_selected);
                mButtonAbortTrackCut.setEnabled(true);
            } else {
                mButtonCutTrack.setText(getResources().getString(R.string.trackDetailsModifyTrack));
                mButtonCutTrack.setEnabled(true);
                mButtonAbortTrackCut.setEnabled(false);
            }   
        }
    }

    /**
     * Leaves cutting mode and drops both bounds. A highlight colour of 0 (fully transparent) hides
     * the band. mCurrentView must already exist, because it is repainted here.
     */
    private void discardCutChanges() {
        cutTourActive = false;
        mTextViewCutTrackInstructions.setVisibility(View.GONE);
        lowerBounds.clear();
        upperBounds.clear();
        mRenderer.setHighlightColor(0);
        mCurrentView.repaint();
        
        updateCutTrackVisibilities();
        adjustCutTrackButtons();
    }
    
    /**
     * Re-reads the current track, moves focus to the focusCatcher view and hides the soft
     * keyboard, then reloads the series that onPause cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        RMTrackDetailsV2.TRACK_CHANGED.addObserver(this);
        mTrack = RMTrackDetailsV2.getCurrentTrackLog();

        LinearLayout focusLayout = (LinearLayout) thisView.findViewById(R.id.focusCatcher);
        if (focusLayout != null) {
            focusLayout.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusLayout.getApplicationWindowToken(), 0);
        }

        ScarpedApp.getInstance().registerTrackChangeListener(this);
        
        updateCutTrackVisibilities();
        adjustCutTrackButtons();
        
        updateSeries();
    }

    /**
     * Mirrors onResume: stops listening and clears the series so stale data is not kept while
     * paused.
     */
    @Override
    public void onPause() {
        ScarpedApp.getInstance().unregisterTrackChangeListener(this);
        super.onPause();
        RMTrackDetailsV2.TRACK_CHANGED.deleteObserver(this);
        clearSeries();
    }

    /**
     * quit stops the background looper, and runnables still pending are dropped; the null lets a
     * later onCreate start a new thread.
     */
    @Override
    public void onDestroy() {
        mTrack = null;
        handlerThread.quit();
        handlerThread = null;
        super.onDestroy();
    }

    private void UpdateChart(){
    	this.UpdateChart(false);
    }
    /**
     * Runs on the background thread: it shows the loading dialog through the main handler, reads
     * which profiles are checked, sets the Y ranges, swaps the series unless labelsOnly is true,
     * sets the titles and per-scale ranges, and finally requests a REDRAW.
     */
    private void UpdateChart(final boolean labelsOnly) {
    	if(mRenderer==null){
    		return;
    	}
    	backgroundHandler.post(new Runnable() {

            @Override
            public void run() {
                mRedrawHandler.sendEmptyMessage(SHOW_LOADING);

                boolean displayElevation = RMTrackDetailsChartV2.this.mCbxElevationProfile.isChecked();
                boolean displaySpeed = RMTrackDetailsChartV2.this.mCbxSpeedProfile.isChecked();

                // With both profiles shown, scale 0 gets the elevation limits and scale 1 the
                // speed limits; with only one, the default scale gets that profile's limits.
                if (displayElevation && displaySpeed) {
                    RMTrackDetailsChartV2.this.mRenderer.setYAxisMin(RMTrackDetailsChartV2.this.mMinElevation, 0);
                    RMTrackDetailsChartV2.this.mRenderer.setYAxisMax(RMTrackDetailsChartV2.this.mMaxElevation, 0);

                    RMTrackDetailsChartV2.this.mRenderer.setYAxisMin(RMTrackDetailsChartV2.this.mMinSpeed, 1);
                    RMTrackDetailsChartV2.this.mRenderer.setYAxisMax(RMTrackDetailsChartV2.this.mMaxSpeed, 1);
                } else if (displaySpeed) {
                    RMTrackDetailsChartV2.this.mRenderer.setYAxisMin(RMTrackDetailsChartV2.this.mMinSpeed);
                    RMTrackDetailsChartV2.this.mRenderer.setYAxisMax(RMTrackDetailsChartV2.this.mMaxSpeed);
                } else {
                    RMTrackDetailsChartV2.this.mRenderer.setYAxisMin(RMTrackDetailsChartV2.this.mMinElevation);
                    RMTrackDetailsChartV2.this.mRenderer.setYAxisMax(RMTrackDetailsChartV2.this.mMaxElevation);
                }
                // After the branch, the default-scale limits are set to the combined minimum and
                // maximum.
                RMTrackDetailsChartV2.this.mRenderer.setYAxisMin(RMTrackDetailsChartV2.this.mMinBoth);
                RMTrackDetailsChartV2.this.mRenderer.setYAxisMax(RMTrackDetailsChartV2.this.mMaxBoth);

                if (!labelsOnly) {
                    // wait until the chart has finished drawing before swapping the series
                    if (mCurrentView != null) {
                        // setSkipDrawing stops the view from drawing while the dataset changes,
                        // and the loop polls every 10 ms until any draw already running ends;
                        // skipping is then turned off so the view draws again.
                        mCurrentView.setSkipDrawing(true);
                        while (mCurrentView.isDrawing()) {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    updateDataset(displayElevation, displaySpeed);
                    if (mCurrentView != null) {
                        mCurrentView.setSkipDrawing(false);
                    }
                    
                }
                
                // The elevation title goes on scale 0. The speed title goes on scale 1 when
                // elevation is also shown, and on scale 0 otherwise; with speed alone it replaces
                // the empty elevation title written just before.
                RMTrackDetailsChartV2.this.mRenderer.setYTitle(displayElevation ? CommonUtils.translateString("trackingChartRangeElevation") : "", 0);
                RMTrackDetailsChartV2.this.mRenderer.setYTitle(displaySpeed ? CommonUtils.translateString("trackingChartRangeSpeed") : "", displayElevation ? 1 : 0);

                // The initial range always spans the whole track, from 0 to the total distance in
                // kilometres, while setRange keeps the current zoomed X window and only updates Y.
                // Scale 0 takes elevation limits when elevation is shown, otherwise speed limits.
                if (displayElevation) {
                    RMTrackDetailsChartV2.this.mRenderer.setInitialRange(new double[]{0, RMTrackDetailsChartV2.this.mTotalDistSI * SIToDistanceFactor, RMTrackDetailsChartV2.this.mMinElevation, RMTrackDetailsChartV2.this.mMaxElevation}, 0);
                    RMTrackDetailsChartV2.this.mRenderer.setRange(new double[]{RMTrackDetailsChartV2.this.mRenderer.getXAxisMin(), RMTrackDetailsChartV2.this.mRenderer.getXAxisMax(), RMTrackDetailsChartV2.this.mMinElevation, RMTrackDetailsChartV2.this.mMaxElevation}, 0);
                } else {
                    RMTrackDetailsChartV2.this.mRenderer.setInitialRange(new double[]{0, RMTrackDetailsChartV2.this.mTotalDistSI * SIToDistanceFactor, RMTrackDetailsChartV2.this.mMinSpeed, RMTrackDetailsChartV2.this.mMaxSpeed}, 0);
                    RMTrackDetailsChartV2.this.mRenderer.setRange(new double[]{RMTrackDetailsChartV2.this.mRenderer.getXAxisMin(), RMTrackDetailsChartV2.this.mRenderer.getXAxisMax(), RMTrackDetailsChartV2.this.mMinSpeed, RMTrackDetailsChartV2.this.mMaxSpeed}, 0);
                }
                // Scale 1 takes speed limits when speed is shown, otherwise elevation limits.
                if (displaySpeed) {
                    RMTrackDetailsChartV2.this.mRenderer.setInitialRange(new double[]{0, RMTrackDetailsChartV2.this.mTotalDistSI * SIToDistanceFactor, RMTrackDetailsChartV2.this.mMinSpeed, RMTrackDetailsChartV2.this.mMaxSpeed}, 1);
                    RMTrackDetailsChartV2.this.mRenderer.setRange(new double[]{RMTrackDetailsChartV2.this.mRenderer.getXAxisMin(), RMTrackDetailsChartV2.this.mRenderer.getXAxisMax(), RMTrackDetailsChartV2.this.mMinSpeed, RMTrackDetailsChartV2.this.mMaxSpeed}, 1);
                } else {
                    RMTrackDetailsChartV2.this.mRenderer.setInitialRange(new double[]{0, RMTrackDetailsChartV2.this.mTotalDistSI * SIToDistanceFactor, RMTrackDetailsChartV2.this.mMinElevation, RMTrackDetailsChartV2.this.mMaxElevation}, 1);
                    RMTrackDetailsChartV2.this.mRenderer.setRange(new double[]{RMTrackDetailsChartV2.this.mRenderer.getXAxisMin(), RMTrackDetailsChartV2.this.mRenderer.getXAxisMax(), RMTrackDetailsChartV2.this.mMinElevation, RMTrackDetailsChartV2.this.mMaxElevation}, 1);
                }

                // The view is rebuilt on the main thread, since views may only be changed there.
                mRedrawHandler.sendEmptyMessage(REDRAW);
            }


        });
    }


    /**
     * Index 1 is removed before index 0 because removing 0 first would shift the speed series into
     * slot 0. A hidden profile gets an empty series in its slot, which keeps the scale mapping 0 =
     * elevation, 1 = speed.
     */
    private void updateDataset(boolean elevation, boolean speed) {
        mDataset.removeSeries(1);
        mDataset.removeSeries(0);

        if (elevation)
            mDataset.addSeries(0, mElevationSeries);
        else
            mDataset.addSeries(0, new XYSeries(CommonUtils.translateString("trackingElevationProfile"), 0));

        if (speed)
            mDataset.addSeries(1, mSpeedSeries);
        else
            mDataset.addSeries(1, new XYSeries(CommonUtils.translateString("trackingSpeedProfile"), 1));
    }

    /**
     * Ring-buffer write: the position wraps to 0 at the end of the array, then the value is stored
     * and the next position returned. Example: length 3 and p 3 writes slot 0 and returns 1.
     */
    private int pushValue(float[] values, float val, int p) {
        if (p == values.length) p = 0;
        values[p] = val;
        ++p;
        return p;
    }

    /**
     * Sums every slot and divides by counter + 1 while counter is below the array length,
     * otherwise by the length. Example: length 5 and counter 2 divide by 3; slots never written
     * count with whatever value they hold.
     */
    private float average(float[] values, int counter) {
        float result = 0;
        for (int k = 0; k < values.length; ++k) {
            result += values[k];
        }
        result = result / (counter < values.length ? counter + 1 : values.length);
        return result;
    }

    private final static int REDRAW = 1;
    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the fragment.
     * Messages that arrive after the fragment is detached are ignored.
     */
    private final Handler mRedrawHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (getActivity() != null)
            switch (msg.what) {
                case REDRAW:
                    // Transparent colours replace those set in onCreateView, so the layout behind
                    // the chart shows through.
                    mRenderer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    mRenderer.setMarginsColor(getResources().getColor(android.R.color.transparent));
                    // Each REDRAW builds a new GraphicalView from the current dataset and renderer
                    // and replaces the previous child of crtTrackChart; the listeners are attached
                    // again to the new view.
                    mCurrentView = ChartFactory.getLineChartView(RMTrackDetailsChartV2.this.getActivity(), mDataset, mRenderer);
                    if (mCurrentView != null) {
                        LinearLayout crtTrackChart = (LinearLayout) thisView.findViewById(R.id.crtTrackChart);
                        crtTrackChart.removeAllViews();
                        crtTrackChart.addView(mCurrentView);
                        mCurrentView.setOnClickListener(RMTrackDetailsChartV2.this);
                        mCurrentView.setOnTouchListener(RMTrackDetailsChartV2.this);
                        mRenderer.setClickEnabled(true);
                        mCurrentView.repaint();
                        if (mLoading != null)
                            mLoading.dismiss();
                    }
                    break;
                case SHOW_LOADING:
                    ShowProgressDialog();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Called through TRACK_CHANGED. Only a non-null RMTrackLog that differs from the current track
     * clears and reloads the series; other data, including null, is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {

        if (data instanceof RMTrackLog) {
            RMTrackLog newTrack = (RMTrackLog) data;
            if (newTrack != null && newTrack != mTrack) {
                mTrack = newTrack;
                clearSeries();
                updateSeries();
            }
            mTrack = newTrack;
        }
    }

    /**
     * The checkbox states saved here are read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	outState.putBoolean("cbxSpeedProfile", this.mCbxSpeedProfile.isChecked());
    	outState.putBoolean("cbxElevationProfile", this.mCbxElevationProfile.isChecked());
        super.onSaveInstanceState(outState);
    }

    /**
     * Sample index 0 is the start of the track.
     */
    private boolean isFirstPoint (Utils.Pair<Double, Integer> item) {
        return item.second == 0;
    }

    /**
     * Compares against the last loaded sample, so this index grows while new samples are arriving.
     */
    private boolean isLastPoint (Utils.Pair<Double, Integer> item) {
        return item.second == mDistanceSeries.size() - 1;
    }

    /**
     * Setting the beginning at the first sample, or the end at the last one, only clears that
     * bound, since an empty set already means the track edge. The highlight then spans from the
     * lower bound (or 0) to the upper bound (or the total), in kilometres: a lower bound at 1500
     * m, no upper bound and a 4000 m track give 1.5 to 4.0 km.
     */
    private void selectedOption(int option, final Utils.Pair<Double, Integer> item) {
        // update lower and upper bounds

        if (option == optionSetBeginning) {
            lowerBounds.clear();

            // if it is the first point then just remove the existing bound
            if (!isFirstPoint(item)) lowerBounds.add(item);
        } else if (option == optionSetEnd) {
            upperBounds.clear();

            // if it is the last point then just remove the existing bound
            if (!isLastPoint(item)) upperBounds.add(item);
        } else if (option == optionRemoveBeginning) {
            lowerBounds.clear();
        } else if (option == optionRemoveEnd) {
            upperBounds.clear();
        }

        // highlight the selected interval
        if (lowerBounds.isEmpty() && upperBounds.isEmpty()) {
            mRenderer.setHighlightColor(Color.TRANSPARENT);
        } else {
            mRenderer.setHighlightColor(getResources().getColor(R.color.track_profile));
            mRenderer.setHighlightMinX(lowerBounds.isEmpty() ? 0: lowerBounds.first().first*SIToDistanceFactor);
            mRenderer.setHighlightMaxX((upperBounds.isEmpty() ? mTotalDistSI : upperBounds.first().first)*SIToDistanceFactor);
        }

        adjustCutTrackButtons();
        mCurrentView.repaint();
    }

    /**
     * The name field starts with the current track's name. The keyboard is shown when the dialog
     * opens and hidden on close or cancel; the inclusive and exclusive buttons pass their flag to
     * storeCut and dismiss the dialog.
     */
    private void showCutTrackDialog() {
        final ScarpedApp scarpedApp = ScarpedApp.getInstance();
        View view = RMLayoutInflater.from(getActivity()).inflate(R.layout.rm_dialog_track_cut, null);
        final EditText textField = (EditText) view.findViewById(R.id.TextField);
        final Button inclButton = (Button) view.findViewById(R.id.ButtonInclusive);
        final Button exclButton = (Button) view.findViewById(R.id.ButtonExclusive);

        textField.setText(mTrack.getName());
        final Dialog alert = new Builder(getActivity())
                .setTitle(CommonUtils.translateString("trackingCutTrackName"))
                .setView(view)
                .setPositiveButton(CommonUtils.translateString("close_dialog"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                InputMethodManager inputMethodManager = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(textField.getWindowToken(), 0);
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(final DialogInterface dialog) {
                        InputMethodManager inputMethodManager = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(textField.getWindowToken(), 0);
                    }
                }).show();

        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                textField.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        inclButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Editable trackString = textField.getText();
                storeCut(trackString.toString(), true);
                alert.dismiss();
            }
        });

        exclButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Editable trackString = textField.getText();
                storeCut(trackString.toString(), false);
                alert.dismiss();
            }
        });
    }

    private void actionCutTrack(View view) {
        showCutTrackDialog();
    }

    /**
     * Creates a new track by cutting the selected interval out of the current track.
     *
     * @param cutTrackName String
     */
    private void storeCut(String cutTrackName, boolean inclusive) {
        long beg;
        long end;
        
        // A missing lower bound means sample 0, and a missing upper bound means the last loaded
        // sample. With 200 samples, a lower bound at index 50 and no upper bound, the range is 50
        // to 199.
        if(lowerBounds.isEmpty())
        	beg = 0;
        else
        	beg = lowerBounds.first().second;

        if(upperBounds.isEmpty())
        	end = mDistanceSeries.size()-1;
        else
        	end = upperBounds.first().second;

        UIntArray indicesBegin = new UIntArray();
        UIntArray indicesEnd = new UIntArray();
        indicesBegin.add(beg);
        indicesEnd.add(end);
        
        TrackManagerAPI trackManagerAPI =  ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        // cutTrack returns the new track's id, or the invalid id when the cut fails; only on
        // success is the track added to the lists and named in a toast.
        int success = trackManagerAPI.cutTrack(mTrack.getTrackId(), indicesBegin, indicesEnd, cutTrackName, inclusive);
        if (success != TrackManagerAPI.getInvalidTrackId()) {
            Utils.addTrackToTrackLists(success);
            CommonUtils.showStyledToast(getActivity(), String.format(CommonUtils.translateString("trackingCutTrackSuccess"), trackManagerAPI.getName(success)), Toast.LENGTH_SHORT);
        }

        // Cutting mode is left whether or not the cut succeeded.
        discardCutChanges();
    }

    /**
     * Works out which bound changes make sense for the tapped sample. Distances are in metres, and
     * the threshold is a tenth of the visible X span: a visible window of 0 to 5 km gives 5000 m /
     * 10 = 500 m, so "remove" is offered only for a bound within 500 m of the tap.
     */
    private void createIntervalAdjustmentAlert(final Utils.Pair<Double, Integer> itemToInterval) {
        // distances from the clicked point to the current bounds
        double distanceToLower = lowerBounds.isEmpty() ? itemToInterval.first : Math.abs(itemToInterval.first - lowerBounds.first().first);
        double distanceToUpper = upperBounds.isEmpty() ? mTotalDistSI - itemToInterval.first : Math.abs(itemToInterval.first - upperBounds.first().first);

        // consider the maximum distance that is visible in the current chart
        // 10-th of the chart is considered as the threshold
        double maxDistance = ((mRenderer.getXAxisMax() - mRenderer.getXAxisMin())*DistanceToSIFactor) / 10;

        // determine which options to display.
        // first two items are Set Beginning and Set End
        // next two are Remove Beginning and Remove End
        boolean options[] = new boolean[]{false, false, false, false};
        if (!lowerBounds.isEmpty() && distanceToLower < maxDistance) options[optionRemoveBeginning] = true;
        if (!upperBounds.isEmpty() && distanceToUpper < maxDistance) options[optionRemoveEnd] = true;

        // enable options based on overlaps and margins
        options[optionSetBeginning] = ((lowerBounds.isEmpty() || !itemToInterval.equals(lowerBounds.first()))
                && (upperBounds.isEmpty() || itemToInterval.first <= upperBounds.first().first)) && (!isFirstPoint(itemToInterval) || !lowerBounds.isEmpty());
        options[optionSetEnd] = ((upperBounds.isEmpty() || !itemToInterval.equals(upperBounds.first()))
                && (lowerBounds.isEmpty() || itemToInterval.first >= lowerBounds.first().first)) && (!isLastPoint(itemToInterval) || !upperBounds.isEmpty());


        int count = 0;
        for (boolean option: options)
            if (option) count++;

        // if there are not enough options then just go ahead
        if (count < 2) {
            for (int i = 0; i < options.length; ++i)
                if (options[i]) {
                    selectedOption(i, itemToInterval);
                    break;
                }

            return;
        }

        // otherwise make a dialog with options
        final CharSequence[] items = new CharSequence[count];
        final ArrayList<Integer> itemToOption = new ArrayList<>(count);
        if (options[optionSetBeginning]) itemToOption.add(optionSetBeginning);
        if (options[optionSetEnd]) itemToOption.add(optionSetEnd);
        if (options[optionRemoveBeginning]) itemToOption.add(optionRemoveBeginning);
        if (options[optionRemoveEnd]) itemToOption.add(optionRemoveEnd);

        for (int i = 0; i < itemToOption.size(); ++i) items[i] = optionStrings[itemToOption.get(i)];

        Builder b = new Builder(getActivity());
        b.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                selectedOption(itemToOption.get(item), itemToInterval);
            }
        });
        b.show();
    }

    /**
     * Acts only when onTouch marked the gesture as a tap, so pans and zooms do not trigger it. In
     * cutting mode the tap is turned into data coordinates on scale 0, its kilometre X value is
     * converted to metres, and the sample at the index Utils.closestIndex returns becomes the
     * candidate bound; otherwise the shown profiles cycle.
     */
    @Override
    public void onClick(View view) {
        if (tapDetected) {
        if (cutTourActive) {
            double seriesPoint[] = mCurrentView.toRealPoint(0);
            int indexOfSeries = Utils.closestIndex(mDistanceSeries, seriesPoint[0]*DistanceToSIFactor);
            double distance = mDistanceSeries.get(indexOfSeries);

            createIntervalAdjustmentAlert(new Utils.Pair<>(distance, indexOfSeries));
        } else {
            switchGraphProfiles();
        }
        }
    }
    
    /**
     * Cycles both → elevation → speed → both. Each setChecked fires the checkbox listeners and
     * redraws. In case 1, speed is checked before elevation is cleared, so the listener's rule of
     * always keeping one box checked never has to step in.
     */
    private void switchGraphProfiles(){
    	profileSwitchState = getNextProfileState();
    	switch(profileSwitchState){
    	case 0://just elevation
    		this.mCbxSpeedProfile.setChecked(false);
			break;
    	case 1://just speed
    		this.mCbxSpeedProfile.setChecked(true);
    		this.mCbxElevationProfile.setChecked(false);
    		break;
    	case 2://elevation and speed
    		this.mCbxElevationProfile.setChecked(true);
    		break;
    	}
    }
    
    /**
     * Encodes the current boxes as 2 for both, 1 for speed only and 0 otherwise, and returns the
     * next state; e.g. 2 wraps to 0.
     */
    private int getNextProfileState() {
    	int state = 0;
    	if(this.mCbxElevationProfile.isChecked() && this.mCbxSpeedProfile.isChecked()){
    		state = 2;
    	} else if(this.mCbxSpeedProfile.isChecked()){
    		state = 1;
    	}    	    	
    	return (state + 1)%3;
    }
    
    
    MotionEvent.PointerCoords lastTouchCoords = new MotionEvent.PointerCoords();
    boolean tapDetected = false; 
    
	/**
	 * Records the position on ACTION_DOWN; on ACTION_UP the gesture counts as a tap when it moved
	 * less than 10 dp on both axes. Returning false leaves the event unconsumed, so the chart view
	 * still pans, zooms and fires onClick.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			tapDetected = false;
			event.getPointerCoords(0, lastTouchCoords);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			MotionEvent.PointerCoords actualTouchCoords = new MotionEvent.PointerCoords();
			event.getPointerCoords(0, actualTouchCoords);
			
			float maxMovementThreshold = CommonUtils.convertDpToPixel(10);
			if(Math.abs(lastTouchCoords.x - actualTouchCoords.x) < maxMovementThreshold
					&& Math.abs(lastTouchCoords.y - actualTouchCoords.y) < maxMovementThreshold){
				tapDetected = true;
			}
		}
		
		return false;
	}

	/**
	 * Live samples refresh the chart only for the displayed track, and only after the renderer
	 * exists; updateSeries then loads just the new samples.
	 */
	@Override
	public void onTrackSampleAdded(int newTrack, TrackSample trackSample) {
		if(mTrack != null && newTrack == mTrack.getTrackId() && mRenderer != null)
            updateSeries();
	}
	
	@Override
    public void onTrackSamplesAdded(int newTrack, TrackSamplesArray trackSamples) {
		if(mTrack != null && newTrack == mTrack.getTrackId() && mRenderer != null)
            updateSeries();
	}

	/**
	 * Assumes the host activity is RMTrackDetailsV2; when the fragment is detached it reports that
	 * it is not recording.
	 */
	private boolean isTrackingMode() {
		if (getActivity() != null)
			return ((RMTrackDetailsV2) getActivity()).isTrackingMode();
		return false;
	}

    /**
     * Refreshes both the visibilities and the button states for the new mode; any bounds already
     * chosen are kept.
     */
    public void setCuttingMode(boolean mode) {
        cutTourActive = mode;
        updateCutTrackVisibilities();
        adjustCutTrackButtons();
    }
    
    public boolean getCuttingMode() {
    	return cutTourActive;
    }
    
	/**
	 * These ITrackChangeCallback events need no action here; only sample additions refresh the
	 * chart.
	 */
	@Override
	public void onTrackAdded(int trackId) {
	}

	@Override
	public void onTrackRemoved(int trackId) {
	}

	@Override
	public void onTracksImageRenderingChanged() {
	}

	@Override
	public void onTracksChanged() {
	}

	@Override
	public void onTrackMetaDataChanged(int trackId) {
	}
}

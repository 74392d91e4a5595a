/*
 * Shows one track's elevation and speed as two curves over distance, and lets the user mark part
 * of it on the chart and save that part as a new track. createChart reads the whole series from
 * the track manager through getEntries, which also fills distanceSeries, the per-sample x values
 * that tap handling and cutting index into; updateChartData later appends only samples beyond the
 * current entry count. Track switches arrive through the TRACK_CHANGED observable or are detected
 * in onResume and rebuild the chart, while sample callbacks append to it. In cutting mode a tap
 * maps to the nearest sample, the chosen option moves the begin or end index (drawn as limit
 * lines), and the cut button opens a naming dialog whose buttons call storeCut, which ends the
 * mode.
 */
package de.jalmetix.tracker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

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
import de.jalmetix.utils.RMSelectableLineChart;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Fragment that is both an Observer of RMTrackDetailsV2.TRACK_CHANGED and a track change listener
 * of the app; both registrations exist only between onResume and onPause.
 */
public class RMTrackDetailsChartV3 extends RMFragment implements Observer, ITrackChangeCallback {

    /**
     * Row order must match the option constants below, because processChartTap looks labels up by
     * option number; the strings are translated once, when the class is loaded.
     */
    private static final CharSequence[] optionStrings = {
            CommonUtils.translateString("trackingIntervalSetBeginning"),
            CommonUtils.translateString("trackingIntervalSetEnd"),
            CommonUtils.translateString("trackingIntervalRemoveBeginning"),
            CommonUtils.translateString("trackingIntervalRemoveEnd")
    };

    /**
     * These numbers are used directly as indexes into the options array of processChartTap and
     * into optionStrings.
     */
    private static final int optionSetBeginning = 0;
    private static final int optionSetEnd = 1;
    private static final int optionRemoveBeginning = 2;
    private static final int optionRemoveEnd = 3;

    private View rootView;
    private RMTrackLog mTrack;

    private RMSelectableLineChart chart;
    private View btnResetZoom;
    private View grpLegend;

    private View tvTitleElevationProfile;
    private View tvTitleSpeedProfile;

    private CompoundButton cbxElevationProfile;
    private CompoundButton cbxSpeedProfile;

    private LineData lineData;
    private LineDataSet elevDataSet;
    private LineDataSet speedDataSet;

    /**
     * Gates chart tap handling and decides which of the cut controls are shown.
     */
    private boolean cutTrackActive = false;

    /**
     * -1 means that bound is not set; once an option is applied both are valid indexes into
     * distanceSeries, and the option rules keep begin no greater than end.
     */
    private int selectionBeginIndex = -1;
    private int selectionEndIndex = -1;

    private TextView mTextViewCutTrackInstructions;
    private View mGrpTrackModification;
    private Button mButtonCutTrack;
    private Button mButtonAbortTrackCut;

    /**
     * One x value per track sample, in sample order, so an index here is a sample index for
     * cutTrack; it stays parallel to the entries of both data sets.
     */
    private ArrayList<Double> distanceSeries;

    private View mViewStartTrackModification;
    private View mGrpStartTrackModification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = RMLayoutInflater.from(getContext())
                .inflate(R.layout.rm_track_details_chart_v3, container, false);

        // The track comes from RMTrackDetailsV2's current track log, which may be null; getEntries
        // then produces no entries.
        mTrack = RMTrackDetailsV2.getCurrentTrackLog();

        chart = (RMSelectableLineChart) rootView.findViewById(R.id.chart);
        tvTitleElevationProfile = rootView.findViewById(R.id.tvTitleElevationProfile);
        tvTitleSpeedProfile = rootView.findViewById(R.id.tvTitleSpeedProfile);

        cbxElevationProfile = (CompoundButton) rootView.findViewById(R.id.cbxElevationProfile);
        // Toggling a checkbox only re-applies visibility, which also redraws through
        // updateChartData.
        Utils.setOnClickListenerWithNullCheck(cbxElevationProfile, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateVisibilityOfChartDataSets();
            }
        });

        cbxSpeedProfile = (CompoundButton) rootView.findViewById(R.id.cbxSpeedProfile);
        Utils.setOnClickListenerWithNullCheck(cbxSpeedProfile, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateVisibilityOfChartDataSets();
            }
        });

        btnResetZoom = rootView.findViewById(R.id.btnResetZoom);
        Utils.setOnClickListenerWithNullCheck(btnResetZoom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionResetZoom(v);
            }
        });

        grpLegend = rootView.findViewById(R.id.grpLegend);

        // Must run before the size check below, since it creates and fills distanceSeries.
        createChart();


        //Cut Track Controls
        mTextViewCutTrackInstructions = (TextView) rootView.findViewById(R.id.TextViewCutTrackInstructions);
        mGrpTrackModification = rootView.findViewById(R.id.groupTrackModification);
        mGrpStartTrackModification = rootView.findViewById(R.id.groupStartTrackModification);
        mViewStartTrackModification = rootView.findViewById(R.id.viewStartTrackModification);

        //hide modify track at once if track is too short. (Distance series holds all samples.)
        if(distanceSeries.size() < 2 || isTrackingMode()){
            Utils.setVisibilityWithNullCheck(mViewStartTrackModification, View.GONE);
        }

        Utils.setOnClickListenerWithNullCheck(mViewStartTrackModification, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCuttingMode(true);
            }
        });

        mButtonCutTrack = (Button) rootView.findViewById(R.id.ButtonCutTrack);
        mButtonAbortTrackCut = (Button) rootView.findViewById(R.id.ButtonAbortTrackCut);
        Utils.setOnClickListenerWithNullCheck(mButtonCutTrack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button first enters cutting mode and then confirms the cut;
                // adjustCutTrackButtons swaps its label and enabled state between the two roles.
                if( ! cutTrackActive ){
                    setCuttingMode(true);
                }else{
                    showCutTrackDialog();
                }
            }
        });

        Utils.setTextWithNullCheck(mButtonCutTrack, CommonUtils.translateString("trackingCutTrack") );

        mTextViewCutTrackInstructions = (TextView) rootView.findViewById(R.id.TextViewCutTrackInstructions);
        Utils.setTextWithNullCheck( mTextViewCutTrackInstructions, CommonUtils.translateString("trackingCutTrackInstructions") );

        Utils.setOnClickListenerWithNullCheck(mButtonAbortTrackCut, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation is asked only when a begin or end was already chosen, because
                // leaving the mode discards that selection.
                if( selectionBeginIndex != -1 || selectionEndIndex != -1 ) {
                    new Builder(getActivity())
                            .setMessage(CommonUtils.translateString("trackDetailsEndModifyTrack"))
                            .setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    setCuttingMode(false);
                                }
                            })
                            .setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
                                // Choosing No leaves cutting mode and the selection as they are.
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .show();
                }else{
                    setCuttingMode(false);
                }
            }
        });
        //end Cut Track Controls

        setCuttingMode(false);

        return rootView;
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();


        // The observer is removed in onPause, so a switch made while paused is caught only by the
        // comparison below.
        RMTrackDetailsV2.TRACK_CHANGED.addObserver(this);
        // The current track may have changed while paused; a different one rebuilds the chart.
        // updateChartData then appends any samples recorded meanwhile.
        RMTrackLog currentTrack = RMTrackDetailsV2.getCurrentTrackLog();
        if (currentTrack != mTrack) {
            mTrack = currentTrack;
            createChart();
            setCuttingMode(false);
        }

        // Sample callbacks are received only while resumed; samples added in the meantime are
        // picked up by the updateChartData call that follows.
        ScarpedApp.getInstance().registerTrackChangeListener(this);

        // Reads from the current entry count onward, so after a rebuild only samples recorded
        // since are appended.
        updateChartData();

        updateVisibilityOfResetZoomButton();

        updateCutTrackVisibilities();
        adjustCutTrackButtons();
    }

    @Override
    public void onPause() {
        // Undoes both registrations from onResume, so no callback reaches a paused fragment.
        ScarpedApp.getInstance().unregisterTrackChangeListener(this);
        super.onPause();
        RMTrackDetailsV2.TRACK_CHANGED.deleteObserver(this);
    }

    /**
     * Rebuilds everything from sample 0: gesture listener, distanceSeries, both data sets and axis
     * styling. It ends with updateVisibilityOfChartDataSets, which applies the checkbox states and
     * then appends any further samples through updateChartData. Without a chart view it returns
     * before touching distanceSeries.
     */
    private void createChart() {
        if (chart == null) {
            return;
        }

        OnChartGestureListener onChartGestureListener = new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent arg0,
                                            ChartTouchListener.ChartGesture arg1) {
                // Keeps the reset zoom button in step with the zoom level at the start and end of
                // each pinch or drag.
                updateVisibilityOfResetZoomButton();
            }

            @Override
            public void onChartScale(MotionEvent me, float sx, float sy) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent arg0,
                                          ChartTouchListener.ChartGesture arg1) {
                updateVisibilityOfResetZoomButton();
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2,
                                     float velocityX, float velocityY) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // Outside cutting mode a tap does nothing.
                if(cutTrackActive) {
                    processChartTap(me);
                }
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        };
        chart.setOnChartGestureListener( onChartGestureListener );

        // A new list here restarts sample indexes at 0, matching the freshly built data sets.
        distanceSeries = new ArrayList<Double>();
        ArrayList<Entry> elevationEntries = new ArrayList<Entry>();
        ArrayList<Entry> speedEntries = new ArrayList<Entry>();

        // Start index 0 reads the full series.
        getEntries(elevationEntries, speedEntries, 0);

        elevDataSet = new LineDataSet(elevationEntries, "Elevation");
        elevDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        elevDataSet.setColor(getResources().getColor(R.color.chartElevationLine));
        elevDataSet.setDrawFilled(true);
        elevDataSet.setFillColor(getResources().getColor(R.color.chartElevationFill));
        // 255 makes the area under the elevation curve fully opaque.
        elevDataSet.setFillAlpha(255);
        elevDataSet.setDrawCircles(false);
        elevDataSet.setDrawValues(false);
        elevDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        //SPEED
        speedDataSet = new LineDataSet(speedEntries, "Speed");
        speedDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        speedDataSet.setColor(getResources().getColor(R.color.chartSpeedLine));
        speedDataSet.setLineWidth(0.7f);
        speedDataSet.setDrawCircles(false);
        speedDataSet.setDrawValues(false);
        speedDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        lineData = new LineData();
        lineData.addDataSet(elevDataSet);
        lineData.addDataSet(speedDataSet);
        // Turns off the library's own value highlight on tap, so taps only feed the cut selection.
        lineData.setHighlightEnabled(false);

        chart.setData(lineData);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);

        YAxis leftAxis = (YAxis) chart.getAxisLeft();

        ValueFormatter valueFormatterAltitude = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Rounds to a whole number with no grouping, e.g. 412.6 is shown as "413".
                return "" + new DecimalFormat("######0").format(value);
            }
        };
        leftAxis.setValueFormatter( valueFormatterAltitude );
        leftAxis.setTextColor(getResources().getColor(R.color.chartElevationLabels));
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = (YAxis) chart.getAxisRight();
        rightAxis.setTextColor(getResources().getColor(R.color.chartSpeedLabels));
        rightAxis.setDrawGridLines(false);

        XAxis xAxis = (XAxis) chart.getXAxis();
        xAxis.setTextColor(getResources().getColor(R.color.chartDistanceLabels));
        xAxis.setDrawGridLines(false);

        updateVisibilityOfChartDataSets();
    }

    /**
     * The start index equals the number of entries already drawn; with 120 entries, samples are
     * read from index 120 on. Both lists come from getEntries with one entry each per sample, so
     * they have the same size and can be appended in one loop. The data is notified before the
     * chart so that the chart recomputes its bounds from the updated values, then redraws.
     */
    private void updateChartData() {
        List<Entry> elevationEntries = new ArrayList<Entry>();
        List<Entry> speedEntries = new ArrayList<Entry>();

        getEntries(elevationEntries, speedEntries, elevDataSet.getEntryCount());

        for (int ii = 0; ii < elevationEntries.size(); ii++) {
            elevDataSet.addEntry(elevationEntries.get(ii));
            speedDataSet.addEntry(speedEntries.get(ii));
        }

        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    private void updateVisibilityOfChartDataSets() {
        // A missing checkbox counts as checked, so its curve stays visible.
        final boolean showElevation = (cbxElevationProfile == null || cbxElevationProfile.isChecked());
        final boolean showSpeed = (cbxSpeedProfile == null || cbxSpeedProfile.isChecked());

        elevDataSet.setVisible(showElevation);
        chart.getAxisLeft().setEnabled(showElevation);
        Utils.setVisibilityWithNullCheck(tvTitleElevationProfile, showElevation ? View.VISIBLE : View.GONE);

        speedDataSet.setVisible(showSpeed);
        chart.getAxisRight().setEnabled(showSpeed);
        Utils.setVisibilityWithNullCheck(tvTitleSpeedProfile, showSpeed ? View.VISIBLE : View.GONE);

        // Also appends new samples and redraws, which is what makes the visibility change show up.
        updateChartData();
    }

    /**
     * Appends to the given lists and, as a side effect, to distanceSeries, starting at sample
     * startIndex; without a track it adds nothing. Callers rely on both lists receiving one entry
     * for every sample read.
     */
    private void getEntries(List<Entry> elevationEntries, List<Entry> speedEntries, int startIndex) {
        if ( mTrack == null ) { return; }

        TrackManagerAPI trackManager = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

        FloatArray distances = new FloatArray();
        FloatArray speeds = new FloatArray();
        FloatArray altitudes = new FloatArray();

        final int trackId = mTrack.getTrackId();
        // Fills the three arrays in parallel, so index ii refers to the same sample in each.
        trackManager.getSeries(trackId, distances, speeds, altitudes, startIndex);

        for (int ii = 0; ii < distances.size(); ii++) {
            // Distance is scaled by 0.001 and speed by 3.6, e.g. a raw distance of 2500 is plotted
            // at 2.5 and a raw speed of 10 as 36.
            float distance = distances.get(ii) * 0.001f;
            distanceSeries.add(Double.valueOf(distance));
            elevationEntries.add(new Entry(distance, altitudes.get(ii)));
            speedEntries.add(new Entry(distance, speeds.get(ii) * 3.6f));
        }
    }

    private void updateVisibilityOfResetZoomButton() {
        // INVISIBLE rather than GONE keeps the button's layout space while the chart is fully
        // zoomed out.
        final boolean isEnabled = ! chart.getViewPortHandler().isFullyZoomedOut();
        Utils.setVisibilityWithNullCheck(btnResetZoom, isEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void actionResetZoom(View v) {
        if ( chart != null ) {
            // Action 0 is ACTION_DOWN at position 0,0; the chart receives it as the start of a new
            // gesture before fitScreen resets scale and offset.
            chart.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 0, 0, 0));
            chart.fitScreen();
        }

        updateVisibilityOfResetZoomButton();
    }

    @Override
    public void update(Observable observable, Object data) {

        // Reacts only to RMTrackLog payloads while attached to a context; the same track again
        // causes no rebuild.
        if (data instanceof RMTrackLog && getContext() != null) {
            RMTrackLog trackLog = (RMTrackLog) data;
            if (trackLog != null && trackLog != mTrack) {
                mTrack = trackLog;
                createChart();
                setCuttingMode(false);
            }
        }
    }


    @Override
    public void onTrackSampleAdded(int trackId, TrackSample sample)
    {
        // Callbacks for other tracks are ignored; only the shown track's samples are appended.
        if ( mTrack == null || trackId != mTrack.getTrackId())
        { return; }
        updateChartData();
    }

    @Override
    public void onTrackSamplesAdded(int trackId, TrackSamplesArray samples)
    {
        // Same filter as above for batches; updateChartData reads all new samples regardless of
        // how many the callback carried.
        if ( mTrack == null || trackId != mTrack.getTrackId())
        { return; }
        updateChartData();
    }

    @Override
    public void onTrackRemoved(int trackId) {
        //ignored;
    }

    @Override
    public void onTrackMetaDataChanged(int trackId){
        //ignored;
    }

    @Override
    public void onTracksImageRenderingChanged(){
        //ignored;
    }

    @Override
    public void onTrackAdded(int trackId){
        //ignored;
    }

    @Override
    public void onTracksChanged(){
        //ignored;
    }

    /**
     * Switches cutting mode on or off and brings controls, curves and limit lines in line with it.
     * It is also called after every track switch and after each cut, so leaving the mode always
     * clears the selection.
     */
    public void setCuttingMode(boolean active) {
        cutTrackActive = active;

        updateCutTrackVisibilities();
        adjustCutTrackButtons();

        // Both curves are forced on so the whole track is visible while choosing bounds.
        if(active){
            if( cbxElevationProfile != null ) {
                cbxElevationProfile.setChecked(true);
            }
            if( cbxSpeedProfile != null ) {
                cbxSpeedProfile.setChecked(true);
            }
            updateVisibilityOfChartDataSets();
        }else{
            selectionBeginIndex = selectionEndIndex = -1; //cutting mode ended, reset selection;
            // Removes the begin and end markers; invalidate redraws without them.
            chart.getXAxis().removeAllLimitLines();
            chart.invalidate();
        }
    }

    private boolean isTrackingMode(){
        // Asks the host activity, which must be an RMTrackDetailsV2 or the cast throws; with no
        // activity it counts as not tracking.
        return getActivity() != null ? ((RMTrackDetailsV2)getActivity()).isTrackingMode() : false;
    }

    private void updateCutTrackVisibilities(){
        if(getActivity() == null){;return;}

        boolean trackingMode = isTrackingMode();

        // Cut button and instructions appear only in cutting mode and outside tracking mode; the
        // modification group and the legend take turns.
        Utils.setVisibilityWithNullCheck(mButtonCutTrack, (!trackingMode && cutTrackActive) ? View.VISIBLE : View.GONE);
        Utils.setVisibilityWithNullCheck(mTextViewCutTrackInstructions, (!trackingMode && cutTrackActive) ? View.VISIBLE : View.GONE);

        Utils.setVisibilityWithNullCheck(mGrpTrackModification, cutTrackActive ? View.VISIBLE : View.GONE);
        Utils.setVisibilityWithNullCheck(grpLegend, cutTrackActive ? View.GONE : View.VISIBLE);

        Utils.setVisibilityWithNullCheck(mGrpStartTrackModification, cutTrackActive ? View.GONE : View.VISIBLE);


    }

    /**
     * Runs after updateCutTrackVisibilities and sets the two buttons' visibility again, so its
     * result is what stays: outside tracking mode both buttons are shown even when cutting mode is
     * off. In cutting mode the cut button needs a selection; otherwise it enters the mode and
     * abort is disabled.
     */
    private void adjustCutTrackButtons(){
        if(getActivity() == null){return;}

        if( mGrpTrackModification == null )
        {
            return;
        }

        // One bound being set is enough, since selectedOption always fills in the other.
        final boolean selectionAvailable = selectionBeginIndex != -1 || selectionEndIndex != -1;

        if( isTrackingMode() ){
            mButtonCutTrack.setVisibility(View.GONE);
            mButtonAbortTrackCut.setVisibility(View.GONE);
        }else{
            mButtonCutTrack.setVisibility(View.VISIBLE);
            mButtonAbortTrackCut.setVisibility(View.VISIBLE);
            
            if( cutTrackActive ) {
                mButtonCutTrack.setText(getResources().getString(R.string.trackingCutTrack));
                mButtonCutTrack.setEnabled(selectionAvailable);
                mButtonAbortTrackCut.setEnabled(true);
            }else{
                mButtonCutTrack.setText(getResources().getString(R.string.trackDetailsModifyTrack));
                mButtonCutTrack.setEnabled(true);
                mButtonAbortTrackCut.setEnabled(false);
            }
        }
    }

    /**
     * Turns a tap into a sample index and offers only the options that fit the current selection;
     * one option is applied directly, two or more open a choice dialog. Example with 10 samples
     * and no selection: a tap nearest sample 5 enables set beginning and set end. After choosing
     * set beginning (begin 5, end 9), a tap at sample 3 enables set beginning and remove
     * beginning.
     */
    public void processChartTap(MotionEvent e) {
        // Fewer than two samples leave nothing to select between.
        if (distanceSeries.size() < 2) return;

        double x = e.getX();
        double y = e.getY();

        // Converts the touch position from pixels to chart values using the left axis; x is the
        // distance value, compared against distanceSeries.
        double t = chart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint((float) x, (float) y).x;

        final int closestIndex = Utils.closestIndex(distanceSeries, t);

        boolean options[] = new boolean[] { false, false, false, false };

        // Removing the beginning is offered only when it is past the first sample and the tap lies
        // before the end, or no end is set.
        if ((selectionBeginIndex > 0) &&
                ((closestIndex < selectionEndIndex) || (selectionEndIndex == -1))) {
            options[optionRemoveBeginning] = true;
        }

        // Removing the end is offered only when an end is set before the last sample and the tap
        // lies after the beginning.
        if ( (selectionEndIndex >= 0) && (selectionEndIndex < distanceSeries.size()-1) &&
                (closestIndex > selectionBeginIndex) ) {
            options[optionRemoveEnd] = true;
        }

        // A new beginning must lie before the current end; with no end set, any tap qualifies.
        if ((closestIndex < selectionEndIndex) || (selectionEndIndex == -1)) {
            options[0] = true;
        }

        // With no beginning set (-1), any tap qualifies as a new end.
        if (closestIndex > selectionBeginIndex) {
            options[1] = true;
        }

        int numOptions = 0;
        for (boolean b : options) {
            if (b) numOptions++;
        }

        // A single option is applied without asking; if none applies the tap is ignored.
        if (numOptions < 2) {
            for (int ii = 0; ii < options.length; ii++) {
                if (options[ii]) {
                    selectedOption(ii, closestIndex);
                    return;
                }
            }
            return;
        }

        // itemToOption maps each dialog row back to its option number, keeping the rows in option
        // order.
        final CharSequence[] items = new CharSequence[numOptions];
        final List<Integer> itemToOption = new ArrayList<Integer>(numOptions);

        if (options[0]) itemToOption.add(0);
        if (options[1]) itemToOption.add(1);
        if (options[2]) itemToOption.add(2);
        if (options[3]) itemToOption.add(3);

        for (int ii = 0; ii < itemToOption.size(); ii++) {
            items[ii] = optionStrings[itemToOption.get(ii)];
        }

        Builder builder = new Builder(getActivity());
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                selectedOption(itemToOption.get(item), closestIndex);
            }
        };
        builder.setItems(items, clickListener);
        builder.show();
    }

    /**
     * Applies the option at the tapped index and fills in a missing bound: a beginning alone gets
     * the last sample as end, an end alone gets sample 0 as beginning. Both indexes are therefore
     * valid before the limit lines are drawn.
     */
    private void selectedOption(int option, int closestIndex) {
        switch (option) {
            case optionSetBeginning: {
                selectionBeginIndex = closestIndex;
                // Example with 10 samples: beginning at 4 and no end yields the selection 4 to 9.
                if (selectionEndIndex < 0) {
                    selectionEndIndex = distanceSeries.size() - 1;
                }
                break;
            }
            case optionSetEnd: {
                selectionEndIndex = closestIndex;
                if (selectionBeginIndex < 0) {
                    selectionBeginIndex = 0;
                }
                break;
            }
            case optionRemoveBeginning : {
                selectionBeginIndex = 0;
                break;
            }
            case optionRemoveEnd: {
                // Last case, so no break is needed.
                selectionEndIndex = distanceSeries.size() - 1;
            }
        }

        // Markers are drawn at the distance values of the two samples, not at the tapped x
        // position.
        setLimitLines(distanceSeries.get(selectionBeginIndex).floatValue(), distanceSeries.get(selectionEndIndex).floatValue());

        adjustCutTrackButtons();
    }

    /**
     * Replaces any earlier markers with the two new ones and redraws.
     */
    private void setLimitLines(float xStart, float xEnd) {
        if( chart == null ){ return; }

        XAxis xa = chart.getXAxis();
        if (xa == null) { return; }

        LimitLine llXAxis = new LimitLine(xStart);
        LimitLine llXAxisEnd = new LimitLine(xEnd);

        llXAxis.setLineColor(getResources().getColor(R.color.chartSelectedRegionBounds));
        llXAxisEnd.setLineColor(getResources().getColor(R.color.chartSelectedRegionBounds));

        xa.removeAllLimitLines();
        xa.addLimitLine(llXAxis);
        xa.addLimitLine(llXAxisEnd);

        chart.invalidate();
    }

    /**
     * Asks for the new track's name, prefilled with the current one, and brings up the keyboard.
     * The inclusive and exclusive buttons inside the layout call storeCut and dismiss the dialog;
     * the dialog's own button and cancelling only hide the keyboard.
     */
    private void showCutTrackDialog(){

        final ScarpedApp scarpedApp = ScarpedApp.getInstance();

        LayoutInflater factory = RMLayoutInflater.from(getActivity());
        final View textEntryView = factory.inflate(R.layout.rm_dialog_track_cut, null);

        final EditText textField = (EditText) textEntryView.findViewById(R.id.TextField);
        final TextView inclusiveButton = (TextView)  textEntryView.findViewById(R.id.ButtonInclusive);
        final TextView exclusiveButton = (TextView)  textEntryView.findViewById(R.id.ButtonExclusive);

        // Prefill; mTrack must be set here, which holds because the cut button is usable only with
        // a loaded track's samples.
        textField.setText(mTrack.getName());

        final Dialog alert = new Builder(getActivity())
                .setTitle(CommonUtils.translateString("trackingCutTrackName"))
                .setView(textEntryView)
                .setPositiveButton(CommonUtils.translateString("close_dialog"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Only hides the keyboard; no cut is stored from this button.
                        InputMethodManager in = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(textField.getWindowToken(), 0);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        InputMethodManager in = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(textField.getWindowToken(), 0);
                    }
                })
                .show();

        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // set focus to text field and show keyboard
                textField.requestFocus();
                InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // The dialog is already showing here, so focus and keyboard are applied directly as well.
        textField.requestFocus();
        // Keeps the soft keyboard shown while this window has focus.
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // button inclusive
        inclusiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable newTrackName = textField.getText();
                // true selects the inclusive cut; the exclusive button passes false.
                storeCut(newTrackName.toString(), true);
                alert.dismiss();
            }
        });

        // button exclusive
        exclusiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable newTrackName = textField.getText();
                storeCut(newTrackName.toString(), false);
                alert.dismiss();
            }
        });

    }

    /**
     * Sends one begin and end pair to the track manager and, on success, adds the new track to the
     * track lists and shows its name in a toast. Cutting mode ends whether or not the cut worked.
     */
    private void storeCut(String newTrackName, boolean inclusive){

        // An unset bound falls back to the track edge, e.g. no end with 10 samples gives index 9.
        final long selectedStartIdx = selectionBeginIndex == -1 ? 0 : selectionBeginIndex;
        final long selectedEndIdx = selectionEndIndex == -1 ? distanceSeries.size() - 1 : selectionEndIndex;

        UIntArray startIndex = new UIntArray();
        UIntArray endIndex = new UIntArray();

        startIndex.add(selectedStartIdx);
        endIndex.add(selectedEndIdx);

        TrackManagerAPI trackManager = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        // The result is a track id; the invalid id marks a failed cut.
        int cutTracks = trackManager.cutTrack(mTrack.getTrackId(), startIndex, endIndex, newTrackName, inclusive);
        int invalidId = TrackManagerAPI.getInvalidTrackId();
        if(cutTracks != invalidId) {
            Utils.addTrackToTrackLists(cutTracks);
            CommonUtils.showStyledToast(getActivity(), String.format(CommonUtils.translateString("trackingCutTrackSuccess"),
                    trackManager.getName(cutTracks)), Toast.LENGTH_SHORT);
        }

        // Also clears the selection and limit lines, ready for the next cut.
        setCuttingMode(false);
    }


}

/*
 * Draws a tour's elevation profile as a filled line chart, with distance along the track in km on
 * the x axis and height on the y axis. The shape ID comes from the constructor, or from the host
 * RMTourDetails whenever the fragment sits in one. onCreateView inflates the layout and builds the
 * chart. getEntries turns the shape's vertices into thinned-out chart points. A reset-zoom button
 * appears only while the chart is zoomed in. Chart gestures and onResume refresh the button, and
 * the button itself restores the full view.
 */
package de.jalmetix.main;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FloatArray;
import de.jalmetix.scarpedAPI.GeodCoordHArray;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Needs the no-argument constructor when Android recreates the fragment; the shape ID is then
 * taken from the host activity.
 */
public class RMTourDetailsFragmentChart extends RMFragment {

    RMTourDetails       activity;
    private View        rootView;
    private LineChart   chart;
    private LineData    lineData;
    private LineDataSet elevDataSet;
    /**
     * Holds the same km values as the chart entries' x values, in the same order; this class only
     * fills it.
     */
    private ArrayList<Double> distanceSeries;
    private BigInteger  shapeID;
    private View        tvTitleElevationProfile;
    private View        btnResetZoom;

    public RMTourDetailsFragmentChart() {
    }

    public RMTourDetailsFragmentChart(BigInteger shapeID) {
        this.shapeID = shapeID;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateShapeID();
    }

    /**
     * A host that is not an RMTourDetails leaves the constructor value in place; otherwise the
     * activity's ID replaces it.
     */
    private void updateShapeID() {

        if (getActivity() instanceof RMTourDetails) {
            activity = (RMTourDetails) getActivity();
        }

        if(activity != null) {
            this.shapeID = activity.getShapeID();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs again here because the fragment may have been created before it was attached to its
        // activity.
        updateShapeID();

        rootView = RMLayoutInflater.from(getContext())
                .inflate(R.layout.rm_tour_details_fragment_chart, container, false);

        chart = (LineChart) rootView.findViewById( R.id.chart );

        tvTitleElevationProfile = rootView.findViewById(R.id.tvTitleElevationProfile);

        btnResetZoom = rootView.findViewById(R.id.btnResetZoom);
        Utils.setOnClickListenerWithNullCheck(btnResetZoom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionResetZoom(view);
            }
        });

        createChart();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume(){
        super.onResume();

        updateVisibilityOfResetZoomButton();
    }

    private void createChart() {
        // A layout without a chart view leaves the chart unbuilt.
        if(chart == null)
            return;

        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // The button state is refreshed at both the start and the end of a gesture, so it
                // matches the zoom after a pinch or a drag.
                updateVisibilityOfResetZoomButton();
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                updateVisibilityOfResetZoomButton();
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        distanceSeries = new ArrayList<>();

        ArrayList<Entry> entriesElevation = new ArrayList<>();

        // Get track geometry and elevation
        getEntries( entriesElevation );

        elevDataSet = new LineDataSet(entriesElevation, "Elevation");
        elevDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        elevDataSet.setColor(getResources().getColor(R.color.chartElevationLine));
        elevDataSet.setDrawFilled(true);
        elevDataSet.setFillColor(getResources().getColor(R.color.chartElevationFill));
        elevDataSet.setFillAlpha(255);
        elevDataSet.setDrawCircles(false);
        elevDataSet.setDrawValues(false);

        elevDataSet.setMode(LineDataSet.Mode.LINEAR);

        lineData = new LineData();
        lineData.addDataSet(elevDataSet);

        // No mouse-over effect
        lineData.setHighlightEnabled(false);

        chart.setData(lineData);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        chart.setDescription(null);

        // Y-Left axis (elevation)

        chart.getLegend().setEnabled(false);
        final YAxis yAxis1 = chart.getAxisLeft();
        yAxis1.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The pattern has no decimals, so 812.6 is labeled "813".
                return "" + (new DecimalFormat("######0")).format(value);
            }
        });
        yAxis1.setTextColor(getResources().getColor(R.color.chartElevationLabels));
        yAxis1.setDrawGridLines(true);

        // To show a 'frame' around the highest and lowest elevation, add 100 m margin at each side of the Y-axis min/max...
        yAxis1.setAxisMaximum(yAxis1.getAxisMaximum() + 100);
        // Reads the range that setData derived from the elevations and widens it by 100 m on each
        // side. Heights 350 to 1200 give an axis from 250 to 1300. Heights from 60 give a minimum
        // of 0, not -40.
        yAxis1.setAxisMinimum(Math.max(0,yAxis1.getAxisMinimum() - 100));

        // Y-Right axis is not used

        chart.getAxisRight().setEnabled(false);

        XAxis xAxisBottom = chart.getXAxis();
        xAxisBottom.setTextColor(getResources().getColor(R.color.chartDistanceLabels));
        xAxisBottom.setDrawGridLines(true);

        chart.invalidate();
    }

    /**
     * Returns without adding entries for a null or invalid shape, and the chart then has an empty
     * data set.
     */
    private void getEntries(List<Entry> entriesElevation){

        if (shapeID == null || shapeID.equals(PreferenceKeys.InvalidShapeID))
            return;

        ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

        FloatArray trackDistances = new FloatArray();
        FloatArray elevations = new FloatArray();

        int numValues;

        ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

        GeodCoordHArray trackGeometry = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID);

        float cumAbsoluteTrackSegmentLength = 0;
        float[] results = new float[3];

        // Each vertex adds its height and the running sum of great-circle distances in meters.
        // results[0] is the distance from the previous vertex, so the first vertex is at 0.
        for(int i=0; i<trackGeometry.size(); i++) {
            // Height of the current vertex
            GeodCoordHFloat p = trackGeometry.get(i);
            elevations.add(p.getHeight());

            // Compute accumulated distances
            if(i > 0) {
                GeodCoordHFloat p0 = trackGeometry.get(i - 1);
                GeodCoordHFloat p1 = trackGeometry.get(i);
                android.location.Location.distanceBetween(p0.getGeodCoord().getLat(), p0.getGeodCoord().getLon(),
                        p1.getGeodCoord().getLat(), p1.getGeodCoord().getLon(),
                        results);
                cumAbsoluteTrackSegmentLength += results[0];
            }
            trackDistances.add(cumAbsoluteTrackSegmentLength);
        }

        int factor = 20; // reduction factor
        // Keeps every numValues-th vertex, so about 20 points remain. 1000 vertices give a step of
        // 50 (indices 0, 50, ... 950). 45 vertices give a step of 2, which keeps 23 points. Fewer
        // than 40 vertices give a step of 1, which keeps them all. The last vertex is kept only if
        // its index is a multiple of the step.
        numValues = (int)Math.max( 1, trackGeometry.size() / factor );

        for(int i = 0; i < trackDistances.size(); i++)
        {
            if(i % numValues == 0)
            {
                // Convert from m to km
                float elevKM = trackDistances.get(i) * 0.001f;

                distanceSeries.add(Double.valueOf(elevKM));
                entriesElevation.add( new Entry(elevKM, elevations.get(i)));
            }
        }
    }



    private void updateVisibilityOfResetZoomButton() {

        // Zoomed means any zoom or pan left the fully zoomed-out viewport.
        boolean isZoomed = !chart.getViewPortHandler().isFullyZoomedOut();

        // INVISIBLE rather than GONE keeps the layout from shifting when the button toggles.
        Utils.setVisibilityWithNullCheck(btnResetZoom, isZoomed ? View.VISIBLE : View.INVISIBLE);
    }

    public void actionResetZoom(View v) {

        if(chart != null) {

            // Execute this event, otherwise the re-drawing of the chart may be cancelled and the chart
            // remains zoomed in, but the reset zoom button would already disappear, hence the chart can't be 'unzoomed' any more.
            long current_time = SystemClock.uptimeMillis();
            MotionEvent dummyEvent = MotionEvent.obtain(current_time, current_time, MotionEvent.ACTION_DOWN,
                    0, 0, 0);
            chart.dispatchTouchEvent(dummyEvent);

            // Restores the unzoomed viewport. The visibility update then hides the button because
            // the chart is fully zoomed out again.
            chart.fitScreen();
        }

        updateVisibilityOfResetZoomButton();
    }

}

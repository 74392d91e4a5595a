/*
 * Singleton that binds the route-planning overlay's controls (profile spinner, preference
 * seekbars, vehicle toggles, change-vehicle button) to the shared RoutingOverlayHelper state. It
 * draws computed routes both on the map through RMTopoManager and as an elevation-over-distance
 * chart. The first getInstance call creates the object, registers it as routing listener, loads
 * the marker animations and initializes the routes. Views are bound or released each time an
 * overlay is attached or detached through setGraphHopperRoutingOverlay. User input updates helper
 * state (weighting, vehicle) and starts routing on the overlay; results come back through the
 * IRoutingCallback methods, which redraw map and chart and forward to the attached overlay. Chart
 * segments are coloured according to the helper's render mode, using the two nested formatters for
 * slope and way type.
 */
package de.jalmetix.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.androidplot.Plot;
import com.androidplot.ui.HorizontalPosition;
import com.androidplot.ui.HorizontalPositioning;
import com.androidplot.xy.AdvancedLineAndPointRenderer;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.FastLineAndPointRenderer;
import com.androidplot.xy.PanZoom;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.StepMode;
import com.androidplot.xy.XYGraphWidget;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYRegionFormatter;
import com.androidplot.xy.XYSeriesFormatter;

import de.jalmetix.interfaces.IRoutingCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.RoutingServerRequests;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.views.GraphHopperRoutingOverlay;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutingOverlayManager implements IRoutingCallback {

    protected static ScarpedApp scarpedApp = ScarpedApp.getInstance();


    /**
     * Shared by all instances and loaded in setupRoutingOverlay, so they are null until the first
     * getInstance call has finished its setup; the show/hide helpers below depend on them.
     */
    private static Animation anim_appear;
    private static Animation anim_disappear;
    private static Animation anim_grow_from_bottom;
    private static Animation anim_shrink_to_bottom;
    private static Animation anim_grow_from_top;
    private static Animation anim_shrink_to_top;

    /**
     * Currently attached overlay; null while detached, and deinitViews then clears the view fields
     * as well.
     */
    GraphHopperRoutingOverlay graphHopperRoutingOverlay;

    protected XYPlot plot;

    private ToggleButton toggleButtonHike;
    private ToggleButton toggleButtonBikeHike;
    private ToggleButton toggleButtonBike;
    protected LinearLayout legend;

    public TextView loadingGraphTV;
    public ImageButton changeVehicleIB;

    protected Spinner profileSpinner;
    protected SeekBar slopinessSeekbar, pavednessSeekbar;
    protected SeekBar[] wtPrioSeekbars = new SeekBar[0];

    private static RoutingOverlayManager instance;

    protected RoutingOverlayManager(){}

    /**
     * Assigns instance before running setup, which matters because setupRoutingOverlay itself
     * calls getInstance.
     */
    private static void updateInstance() {
        instance = new RoutingOverlayManager();
        instance.setupRoutingOverlay();
    }

    /**
     * Lazily creates the singleton under the class lock; the lock is reentrant, so the nested
     * getInstance call made during setup on the same thread returns the object already assigned
     * instead of blocking.
     */
    public static synchronized RoutingOverlayManager getInstance() {
        if (instance == null) {
            updateInstance();
        }
        return instance;
    }

    /**
     * Attaching binds and configures this overlay's views; passing null releases them.
     * startRouting and onButtonClick dereference the toggles and the overlay, so they need a
     * non-null overlay attached first.
     */
    public void setGraphHopperRoutingOverlay(GraphHopperRoutingOverlay graphHopperRoutingOverlay) {
        this.graphHopperRoutingOverlay = graphHopperRoutingOverlay;

        if(this.graphHopperRoutingOverlay == null) {
            deinitViews();
        } else {
            initViews();
        }
    }

    /**
     * Drops every view reference so the singleton keeps nothing from a detached overlay.
     */
    private void deinitViews() {
        profileSpinner = null;
        slopinessSeekbar = null;
        pavednessSeekbar = null;
        toggleButtonHike = null;
        toggleButtonBikeHike = null;
        toggleButtonBike = null;
        loadingGraphTV = null;
        changeVehicleIB = null;
        legend = null;
        plot = null;
    }

    /**
     * Controls are looked up by id in the overlay itself, while the plot is looked up in the
     * overlay's route details layout.
     */
    private void initViews() {
        profileSpinner = (Spinner) graphHopperRoutingOverlay.findViewById(R.id.kr_spinner_profile);
        slopinessSeekbar = (SeekBar) graphHopperRoutingOverlay.findViewById(R.id.kr_seekBar_prefs_slopiness);
        pavednessSeekbar = (SeekBar) graphHopperRoutingOverlay.findViewById(R.id.kr_seekBar_prefs_pavedness);
        toggleButtonHike = (ToggleButton) graphHopperRoutingOverlay.findViewById(R.id.kr_button_hike);
        toggleButtonBikeHike = (ToggleButton) graphHopperRoutingOverlay.findViewById(R.id.kr_button_bikehike);
        toggleButtonBike = (ToggleButton) graphHopperRoutingOverlay.findViewById(R.id.kr_button_mtb);
        changeVehicleIB = (ImageButton) graphHopperRoutingOverlay.findViewById(R.id.kr_button_changeVehicle);


        //setup profileSpinner
        final List<String> spinnerItems = new ArrayList<>(3);
        // Items are the enum constant names, so a list position maps back to a Weighting through
        // valueOf in the listener below.
        spinnerItems.add(RoutingServerRequests.Weighting.Fastest.name());
        spinnerItems.add(RoutingServerRequests.Weighting.Shortest.name());
        spinnerItems.add(RoutingServerRequests.Weighting.LowestEnergy.name());
        ArrayAdapter<String> profileSpinnerAdapter = new ArrayAdapter<>(graphHopperRoutingOverlay.getContext(), android.R.layout.simple_spinner_dropdown_item, spinnerItems);
        profileSpinner.setAdapter(profileSpinnerAdapter);
        // Preselects the helper's current weighting by finding its name in the item list.
        profileSpinner.setSelection(spinnerItems.indexOf(RoutingOverlayHelper.INSTANCE.getRouteWeighting().name()));

        profileSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only stores the new weighting; this listener starts no routing.
                RoutingOverlayHelper.INSTANCE.setRouteWeighting(RoutingServerRequests.Weighting.valueOf(spinnerItems.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Routing restarts only when the user releases the thumb, not on every progress step while
        // dragging.
        slopinessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                graphHopperRoutingOverlay.startRouting();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        pavednessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                graphHopperRoutingOverlay.startRouting();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });




        LinearLayout wtPrioLayout = (LinearLayout) graphHopperRoutingOverlay.findViewById(R.id.kr_layout_wtprios);

        //plot setup
        plot = (XYPlot) graphHopperRoutingOverlay.getRouteDetailsLayout().findViewById(R.id.plot_route);
        // The plot may be absent from the layout; then chart setup is skipped here and drawRoute
        // only draws on the map.
        if(plot != null) {

            // Plot, grid and graph backgrounds are each fetched, recoloured transparent and set
            // back, so the chart shows whatever lies behind it.
            plot.setBackgroundColor(Color.TRANSPARENT);
            Paint paint = plot.getGraph().getGridBackgroundPaint();
            paint.setColor(Color.TRANSPARENT);
            plot.getGraph().setGridBackgroundPaint(paint);
            paint = plot.getBackgroundPaint();
            paint.setColor(Color.TRANSPARENT);
            plot.setBackgroundPaint(paint);
            paint = plot.getGraph().getBackgroundPaint();
            paint.setColor(Color.TRANSPARENT);
            plot.getGraph().setBackgroundPaint(paint);
            plot.setBorderStyle(Plot.BorderStyle.NONE, null, null);

            // SUBDIVIDE with 5 splits each axis into a fixed number of steps, whatever the value
            // span is.
            plot.setDomainStep(StepMode.SUBDIVIDE, 5.d);
            plot.setDomainLabel(CommonUtils.translateString("trackingChartDomain"));
            // An absolute offset of 0 from the centre keeps the domain title horizontally centred.
            plot.getDomainTitle().getPositionMetrics().setXPositionMetric(new HorizontalPosition(0.f, HorizontalPositioning.ABSOLUTE_FROM_CENTER));
            plot.setRangeStep(StepMode.SUBDIVIDE, 5.d);
            plot.setRangeLabel(CommonUtils.translateString("trackingChartRangeElevation"));

            Resources rs = graphHopperRoutingOverlay.getContext().getResources();
            plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).getPaint().setColor(rs.getColor(R.color.green_dark));
            plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).getPaint().setColor(rs.getColor(R.color.green_dark));
            plot.getRangeTitle().getLabelPaint().setColor(rs.getColor(R.color.green_dark));
            plot.getDomainTitle().getLabelPaint().setColor(rs.getColor(R.color.green_dark));
            plot.getGraph().getDomainOriginLinePaint().setColor(rs.getColor(R.color.green_dark));
            plot.getGraph().getRangeOriginLinePaint().setColor(rs.getColor(R.color.green_dark));

            // One light grey paint is shared by the domain and range grid lines.
            Paint p = new Paint();
            p.setColor(Color.LTGRAY);
            plot.getGraph().setDomainGridLinePaint(p);
            plot.getGraph().setRangeGridLinePaint(p);

            plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).getPaint().setTextAlign(Paint.Align.CENTER);
        }

    }

    public GraphHopperRoutingOverlay getRoutingOverlay(){
        return graphHopperRoutingOverlay;
    }


    /**
     * Registers this manager as routing listener, loads the {@link Animation}s and initializes the routes
     */
    private void setupRoutingOverlay() {

        ScarpedApp srpdApp = ScarpedApp.getInstance();
        // getInstance here returns the object under construction, because updateInstance assigned
        // it before calling this method.
        RoutingOverlayHelper.INSTANCE.registerRoutingListener(getInstance());

        RMTopoManager.Companion.getInstance().setupRoutingOverlay();


        //Load anims for markers
        anim_appear = AnimationUtils.loadAnimation(srpdApp, R.anim.kr_appear);
        // Only the appear and disappear animations are handed to the helper; grow_from_top and
        // shrink_to_top are used by the profile/stats helpers below.
        RoutingOverlayHelper.INSTANCE.setAnimAppear(anim_appear);
        anim_disappear = AnimationUtils.loadAnimation(srpdApp, R.anim.disappear);
        RoutingOverlayHelper.INSTANCE.setAnimDisappear(anim_disappear);
        anim_grow_from_bottom = AnimationUtils.loadAnimation(srpdApp, R.anim.grow_from_bottomright_to_topleft);
        anim_shrink_to_bottom = AnimationUtils.loadAnimation(srpdApp, R.anim.shrink_from_topleft_to_bottomright);
        anim_grow_from_top = AnimationUtils.loadAnimation(srpdApp, R.anim.grow_from_topright_to_bottomleft);
        anim_shrink_to_top = AnimationUtils.loadAnimation(srpdApp, R.anim.shrink_from_bottomleft_to_topright);

        // Marker interactions are set up according to whether routing is currently running.
        RMTopoManager.Companion.getInstance().initializeMarkerInteractions(RoutingOverlayHelper.INSTANCE.isRoutingRunning());

        RoutingOverlayHelper.INSTANCE.initializeRoutes();
    }

    /**
     * If no route planning is in progress, ends the waypoint editing and performs the routing.
     * <p/>
     * In combi mode at least three waypoints are needed, otherwise an error dialog is shown instead.
     */
    public void startRouting() {
        if(!RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {

            // Clears marker focus, redraws the map, closes the edit session and hides the waypoint
            // options, all before routing is requested.
            RoutingOverlayHelper.INSTANCE.wpMarkerOverlayClearFocus();
            RMTopoManager.Companion.getInstance().invalidateMapView();

            RoutingOverlayHelper.INSTANCE.endEditSession();
            anim_hideWpOptions();

            // Routes unless combi mode (bike-hike toggle checked) is active with fewer than three
            // waypoints; e.g. combi with 2 markers shows the error dialog instead of routing.
            if (!toggleButtonBikeHike.isChecked() || RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize() >= 3) {
                RoutingOverlayHelper.INSTANCE.performRouting();

            } else {
                // Without a foreground activity neither the dialog nor the return to planning mode
                // happens, so the call has no visible effect.
                RMActivity rmActivity = RMActivity.getForegroundActivity();
                if (rmActivity != null) {
                    new de.jalmetix.utils.AlertDialog.Builder(rmActivity)
                            .setMessage(R.string.kr_dialog_error_combiModePoints)
                            .setNeutralButton(R.string.kr_dialog_ok, null)
                            .show();
                    // Switches the overlay back into route planning mode after the dialog is
                    // shown.
                    graphHopperRoutingOverlay.routePlanning(true);
                }
            }

        }
    }

    /**
     * Resets the routing of the routing overlay
     */
    private void resetRouting(){
        graphHopperRoutingOverlay.resetRouting();
    }

    /**
     * Hides the route details and removes all wayPointMarkers
     */
    public void deleteAllWaypoints() {
        // Route details are hidden and the vehicle-change marker dropped before the markers are
        // removed; the map is invalidated last to redraw without them.
        RoutingOverlayHelper.INSTANCE.anim_hideRouteDetails();
        RoutingOverlayHelper.INSTANCE.nullifyVehicleChangeMarker();

        RoutingOverlayHelper.INSTANCE.wpMarkerOverlayClearFocus();
        RoutingOverlayHelper.INSTANCE.wpMarkerOverlayRemoveAllItems();
        RMTopoManager.Companion.getInstance().invalidateMapView();

    }

    /**
     * Handles clicks on the vehicle buttons and the waypoint option buttons
     */
    public void onButtonClick(View view) {

        // Set only when the chosen vehicle differs from the helper's current one; in that case
        // updateRoute runs at the end.
        boolean needsReRouting = false;

        // Each vehicle branch checks the clicked toggle and unchecks the other two, so the three
        // toggles behave as one radio group; the change-vehicle button is visible only in the
        // combi branch.
        if (view.getId() == R.id.kr_button_mtb) {
            ((ToggleButton) view).setChecked(true);
            view.invalidate();
            toggleButtonHike.setChecked(false);
            toggleButtonBikeHike.setChecked(false);
            changeVehicleIB.setVisibility(View.INVISIBLE);
            if(!"custommtb".equals(RoutingOverlayHelper.INSTANCE.getVehicle())){
                RoutingOverlayHelper.INSTANCE.setVehicle("custommtb");
                needsReRouting = true;
            }

            // Outside planning mode routing starts on every vehicle click, even when the vehicle
            // did not change.
            if(!RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {
                graphHopperRoutingOverlay.startRouting();
            }

        } else if (view.getId() == R.id.kr_button_hike) {

            ((ToggleButton) view).setChecked(true);
            view.postInvalidate();
            toggleButtonBike.setChecked(false);
            toggleButtonBikeHike.setChecked(false);
            changeVehicleIB.setVisibility(View.INVISIBLE);

            RoutingOverlayHelper.INSTANCE.updateMarkerColor();

            if(!"customhike".equals(RoutingOverlayHelper.INSTANCE.getVehicle())){
                RoutingOverlayHelper.INSTANCE.setVehicle("customhike");
                needsReRouting = true;
            }

            if(!RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {
                graphHopperRoutingOverlay.startRouting();

            }

        } else if (view.getId() == R.id.kr_button_bikehike) {
            ((ToggleButton) view).setChecked(true);
            toggleButtonBike.setChecked(false);
            toggleButtonHike.setChecked(false);
            changeVehicleIB.setVisibility(View.VISIBLE);
            RoutingOverlayHelper.INSTANCE.updateMarkerColor();

            if(!"combi".equals(RoutingOverlayHelper.INSTANCE.getVehicle())){
                RoutingOverlayHelper.INSTANCE.setVehicle("combi");
                needsReRouting = true;
            }

            if(!RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {
                graphHopperRoutingOverlay.startRouting();

            }
        } else if (view.getId() == R.id.kr_button_editWp) {
            // The waypoint option buttons only call into the helper and never set needsReRouting.
            RoutingOverlayHelper.INSTANCE.editWapPointMarker();
        } else if (view.getId() == R.id.kr_button_deleteWp) {
            RoutingOverlayHelper.INSTANCE.deleteWayPointMarker();
        } else if (view.getId() == R.id.kr_button_changeVehicle) {
            // Switches the vehicle used in combi mode and re-routes outside planning mode, without
            // the updateRoute call.
            RoutingOverlayHelper.INSTANCE.changeUsedVehicle();
            if(!RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {
                graphHopperRoutingOverlay.startRouting();

            }
        }

        // On a vehicle change outside planning mode both startRouting and updateRoute are called,
        // in that order.
        if(needsReRouting) {
            graphHopperRoutingOverlay.updateRoute();
        }

    }

    /**
     * Syncs the hike and MTB toggles with the helper's vehicle; for any other vehicle, e.g. combi,
     * they are left unchanged, and before views are bound nothing happens.
     */
    public void updateVehicleButtons(){
        if(toggleButtonHike != null && toggleButtonBike != null) {
            if (RoutingOverlayHelper.INSTANCE.getVehicle().equals("customhike")) {
                toggleButtonHike.setChecked(true);
                toggleButtonBike.setChecked(false);
            } else if (RoutingOverlayHelper.INSTANCE.getVehicle().equals("custommtb")) {
                toggleButtonHike.setChecked(false);
                toggleButtonBike.setChecked(true);
            }
        }
    }

    private static void checkAndPreventOverlap(View which) {
    }

    /**
     * Show and hide check the current visibility first, so repeated calls are no-ops and the
     * animation never replays on a panel already in that state.
     */
    private static void anim_hideProfileOrStats(View layout) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.startAnimation(anim_shrink_to_top);
            layout.setVisibility(View.INVISIBLE);
        }
    }

    private static void anim_showProfileOrStats(View layout) {
        if (layout.getVisibility() != View.VISIBLE) {
            layout.startAnimation(anim_grow_from_top);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the waypoint marker options are visible, hides them with the disappear animation
     */
    public void anim_hideWpOptions() {
        // With no overlay attached nothing happens.
        if (graphHopperRoutingOverlay != null) {
            View lay = graphHopperRoutingOverlay.getWpMarkerOptions();
            if (lay.getVisibility() == View.VISIBLE) {

                lay.startAnimation(anim_disappear);
                lay.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * If the waypoint marker options are not visible, shows them with the appear animation
     */
    public void anim_showWpOptions() {
        if (graphHopperRoutingOverlay != null) {
            View lay = graphHopperRoutingOverlay.getWpMarkerOptions();
            if (lay.getVisibility() != View.VISIBLE) {
                lay.startAnimation(anim_appear);
                lay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNewRoute(long results) {
        drawRoute(results);
        if(graphHopperRoutingOverlay != null) {
            graphHopperRoutingOverlay.onNewRoute(results);
        }
    }

    @Override
    public void onRoutingFailed(int code, String errorMsg) {
        if(graphHopperRoutingOverlay != null) {
            graphHopperRoutingOverlay.onRoutingFailed(code, errorMsg);
        }
    }

    @Override
    public void onRenderModeChanged() {
        // Redraws the route currently being rendered so map and chart pick up the new colouring.
        drawRoute(RoutingOverlayHelper.INSTANCE.getRenderingRouteID());
    }

    /**
     * Draws the route on the map first, then rebuilds the chart: clears it, stops there for the
     * invalid route id, otherwise loads the series, converts metres to km, picks a formatter by
     * render mode and fits the axes.
     */
    protected void drawRoute(long routeID) {
        RMTopoManager.Companion.getInstance().drawRoute(routeID);
        if(plot != null) {
            plot.clear();
            if (routeID == scarpedAPI.getInvalidRouteID()) {
                return;
            }

            ArrayList<Float> distances = new ArrayList<>();
            ArrayList<Float> elevations = new ArrayList<>();
            ArrayList<Float> slopes = new ArrayList<>();
            ArrayList<Short> wayTypes = new ArrayList<>();

            // Fills the four lists in place; they must stay index-aligned, because the formatters
            // look up slope or way type by point index.
            RoutingOverlayHelper.INSTANCE.getRouteSeries(routeID, distances, elevations, slopes, wayTypes);

            for (int i = 0; i < distances.size(); i++) {
                // route distances are given in meter, we want km
                distances.set(i, distances.get(i) / 1000.f);
            }

            SimpleXYSeries elevationSeries = new SimpleXYSeries(distances, elevations, "elevations");
            XYSeriesFormatter<XYRegionFormatter> elevationSeriesFormatter;

            // Render modes other than the three named ones fall back to slope colouring.
            switch (RoutingOverlayHelper.INSTANCE.getRouteRenderMode()) {
                case Slope:
                    elevationSeriesFormatter = new SlopeSeriesFormatter(slopes);
                    break;
                case WayType:
                    elevationSeriesFormatter = new WayTypeSeriesFormatter(wayTypes);
                    break;
                case SingleColor:
                    elevationSeriesFormatter = new FastLineAndPointRenderer.Formatter(RoutingOverlayHelper.INSTANCE.getSingleColorInt(), null, null);
                    break;

                default:
                    elevationSeriesFormatter = new SlopeSeriesFormatter(slopes);
                    break;
            }
            plot.addSeries(elevationSeries, elevationSeriesFormatter);

            // round the plot limits to powers of ten matching the spans of the values
            long domainExp = Math.max(0, Math.round(Math.log10(Collections.max(distances) - Collections.min(distances)) - 1));
            long rangeExp  = Math.max(1, Math.round(Math.log10(Collections.max(elevations) - Collections.min(elevations)) - 1));
            long domainFactor = Math.round(Math.pow(10.f, domainExp));
            long rangeFactor  = Math.round(Math.pow(10.f, rangeExp));
            long domainLower = Math.round(Math.floor(Collections.min(distances) / domainFactor)) * domainFactor;
            long domainUpper = Math.round(Math.ceil(Collections.max(distances) / domainFactor)) * domainFactor;
            long rangeLower = Math.round(Math.floor(Collections.min(elevations) / rangeFactor)) * rangeFactor;
            long rangeUpper = Math.round(Math.ceil(Collections.max(elevations) / rangeFactor)) * rangeFactor;
            // A zero span gives log10(0) = -Infinity, which rounds to Long.MIN_VALUE and is lifted
            // by max to 0 or 1; if both limits then coincide one step is added, e.g. a constant
            // 500 m elevation gives factor 10 and limits 500..510.
            if (domainUpper == domainLower) domainUpper += domainFactor;
            if (rangeUpper == rangeLower) rangeUpper += rangeFactor;

            // Outer limits bound how far PanZoom may pan or zoom, and the fixed boundaries below
            // start the view on the same box.
            plot.getOuterLimits().set(domainLower, domainUpper, rangeLower, rangeUpper);

            PanZoom.attach(plot);
            plot.setRangeBoundaries(rangeLower, rangeUpper, BoundaryMode.FIXED);
            plot.setDomainBoundaries(domainLower, domainUpper, BoundaryMode.FIXED);
            // eliminate unwanted decimal places in the range labels
            plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(new DecimalFormat("0"));
            plot.invalidate();
        }
    }

    /**
     * Clears the chart if present, then removes the route from the map.
     */
    public void undrawRoute() {
        if(plot != null) {
            plot.clear();
        }
        RMTopoManager.Companion.getInstance().undrawRoute();
    }

    /**
     * Colours each line segment by the way type stored at that point's index; wayTypes needs an
     * entry for every index the renderer asks for.
     */
    protected static class WayTypeSeriesFormatter extends AdvancedLineAndPointRenderer.Formatter {

        private ArrayList<Short> wayTypes;

        WayTypeSeriesFormatter(ArrayList<Short> wayTypes) {
            super();

            this.wayTypes = wayTypes;
        }

        @Override
        public Paint getLinePaint(int thisIndex, int latestIndex, int seriesSize)
        {
            short wayType = wayTypes.get(thisIndex);
            // Reuses the formatter's single line paint, changing width and colour on each call, so
            // the returned object reflects only the latest call.
            Paint paint = getLinePaint();
            paint.setStrokeWidth(CommonUtils.convertDpToPixel(2.f));
            paint.setColor(RoutingOverlayHelper.INSTANCE.getWayTypeColorInt(wayType));
            return paint;
        }
    }

    /**
     * Same scheme as the way-type formatter, with the colour taken from the slope value at each
     * point index.
     */
    protected static class SlopeSeriesFormatter extends AdvancedLineAndPointRenderer.Formatter {

        private ArrayList<Float> slopes;

        SlopeSeriesFormatter(ArrayList<Float> slopes) {
            super();

            this.slopes = slopes;
        }

        @Override
        public Paint getLinePaint(int thisIndex, int latestIndex, int seriesSize)
        {
            float slope = slopes.get(thisIndex);
            Paint paint = getLinePaint();
            paint.setStrokeWidth(CommonUtils.convertDpToPixel(2.f));
            paint.setColor(RoutingOverlayHelper.INSTANCE.getSlopeColorInt(slope));
            return paint;
        }
    }

}

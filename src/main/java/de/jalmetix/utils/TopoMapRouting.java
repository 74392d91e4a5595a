/*
 * Routing panel layout over the topo map. It inflates the topomap_routing layout as its single
 * child view and stretches that child over its own bounds in onLayout. After
 * remainingInitializations, the panel and its toggle label are shown only while routing mode is
 * on, and tapping the header collapses or expands the content area. setTopOfViews places the panel
 * vertically from borders supplied by the caller.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.jalmetix.interfaces.ITopoMapViewForTopoMapOverlay;
import de.jalmetix.package_placeholder.R;

public class TopoMapRouting extends RelativeLayout implements ITopoMapViewForTopoMapOverlay {

    private ITopoMapViewForTopoMapOverlay imapView;
    /**
     * False by default, so the panel stays hidden until setShowRoutingLayer(true).
     */
    private boolean mRoutingMode = false;
    /**
     * The single child added in inflateView; onLayout sizes it.
     */
    View mRootView;
    private LinearLayout routingOverlayView;
    private TextView toggleTextView;
    private LinearLayout headerView;
    private RelativeLayout contentView;
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Matches the other constructors, since init only inflates.
     */
    public TopoMapRouting(Context context) {
        super(context);
        inflateView(context);
    }

    public TopoMapRouting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopoMapRouting(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public TopoMapRouting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setTopoMapView(ITopoMapViewForTopoMapOverlay mapView)
    {
        this.imapView = mapView;

    }

    private void init(Context context, AttributeSet attrs) {
        inflateView(context);
    }

    /**
     * Must run before setShowRoutingLayer or setTopOfViews, because both use the views looked up
     * here.
     */
    public void remainingInitializations() {

        routingOverlayView = (LinearLayout) findViewById(R.id.topo_map_routing_ui);
        headerView = (LinearLayout) findViewById(R.id.topomap_routing_header);
        toggleTextView = (TextView) findViewById(R.id.routingToggleTextView);
            contentView = (RelativeLayout) findViewById(R.id.topomap_routing_contentView);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE; VISIBLE becomes
                // GONE.
                contentView.setVisibility(contentView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        showRoutingLayer();
    }

    private void showRoutingLayer()
    {
        routingOverlayView.setVisibility(mRoutingMode ? VISIBLE : GONE);
        toggleTextView.setVisibility(mRoutingMode ? VISIBLE : GONE);
    }

    /**
     * Acts on the instance passed in, not on this one.
     */
    public void adjustOverlayUI(TopoMapRouting topoMapRoutingOverlay, int topUIBorder, int bottomUIBorder, int notificationTextTopOfRoutingIcon, int ICONbelowCompass) {

        topoMapRoutingOverlay.setTopOfViews(topUIBorder, bottomUIBorder, notificationTextTopOfRoutingIcon, ICONbelowCompass);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the child at 0,0 with this view's size, e.g. l=0, r=1080 gives a width of 1080.
        mRootView.layout(0, 0, r - l, b - t);
    }
    private void inflateView(Context context) {
        // Inflated with no parent, so layout params on the XML root are not applied; addView
        // attaches it with default params.
        mRootView = RMLayoutInflater.from(context).inflate(R.layout.topomap_routing, null);

        addView(mRootView);

    }

    public void setShowRoutingLayer(boolean bShowRouting) {
        mRoutingMode = bShowRouting;

        showRoutingLayer();
    }

    @Override
    public void addMiddleMarkerWithUpdatedSize(double size) {
    }

    @Override
    public boolean getShapeLayersVisibility() {
        return false;
    }

    @Override
    public void goToUserLocation(boolean animated) {
    }

    public void onResume(TopoMapRouting topoMapRouting) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void removeRectBoundingBox() {

    }

    @Override
    public void restoreSavedInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void selectMetGisLayer(MetGisWebSourceTileLayer.LayerType layerType, int progressAnimationIndex) {
    }

    @Override
    public void showTilesDownloadDialog() {

    }

    @Override
    public void showShapeLayersSelectionDialog() {

    }

    @Override
    public void userFollowLocation(boolean switchedOn) {

    }

    public void setTopOfViews(int topUIBorder, int bottomUIBorder, int notificationTextTopOfRoutingIcon, int ICONbelowCompass)
    {
        // Top is the icon offset plus the top border, e.g. 40 + 100 = 140. These values are set
        // directly on the view, so a later layout pass of its parent can replace them.
        routingOverlayView.setTop(ICONbelowCompass + topUIBorder);
        routingOverlayView.setBottom(notificationTextTopOfRoutingIcon + bottomUIBorder);
    }

}

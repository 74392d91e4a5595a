/*
 * Shows the topo map in one of three modes (Default, RegionSelection, Routing), and adjusts its
 * toolbars, tabs, overlays and track rendering to match. The mode is read from boolean intent
 * extras at the start of every onResume, and switchTopoMapMode rewrites those extras before
 * reapplying, so the intent is what carries the mode across resumes. Most map work goes through
 * the RMTopoManager singleton. This activity pulls track, shape and region state from ScarpedApp
 * and its APIs, decides what is drawn, and reacts to the many callbacks it registers in onResume
 * and removes in onPause. The camera position and zoom are kept in the default SharedPreferences
 * across pauses and mode switches. Fly-to requests arrive as intent extras or as app-wide
 * FlyToInformation, and performFlyTo uses each one once and then clears it.
 */
package de.jalmetix.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTabHost;

import com.google.android.material.tabs.TabLayout;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.IMapEventsCallback;
import de.jalmetix.interfaces.IPOISearchCallback;
import de.jalmetix.interfaces.IRoutingCallback;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.interfaces.ITakeScreenshot;
import de.jalmetix.interfaces.ITopoMapViewForTopoMapOverlay;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.Camera;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.GeodCoordHArray;
import de.jalmetix.scarpedAPI.MLTIDArray;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.Vector4f;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AddRemoveMarkersRunnable;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.BalloonOverlayView;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.DialogTopoCoverageDownload;
import de.jalmetix.utils.MetGisWebSourceTileLayer;
import de.jalmetix.utils.NoOpFragment;
import de.jalmetix.utils.POISearcher;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMMapboxManager;
import de.jalmetix.utils.RMTopoDownloadsManager;
import de.jalmetix.utils.RMTopoGridOverlayManager;
import de.jalmetix.utils.RMTopoLayerListAdapter;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.RMTopoTilesManager;
import de.jalmetix.utils.RoutingNewWayPointBalloon;
import de.jalmetix.utils.RoutingOverlayHelper;
import de.jalmetix.utils.RoutingOverlayManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TaskCompletionDelegate;
import de.jalmetix.utils.TopoMapOverlay;
import de.jalmetix.utils.TopoMapRouting;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.UserPositionsUpdateListener;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;
import de.jalmetix.views.GraphHopperRoutingOverlay;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The same instance acts as the listener for ScarpedApp, XLContentUtils, RoutingOverlayHelper and
 * RMTopoManager. Each registration made in onResume has a matching removal in onPause, so the
 * activity gets no callbacks while it is paused.
 */
public class RMTopoMap extends RMGenericMapActivity implements ITopoMapViewForTopoMapOverlay,
		TabHost.OnTabChangeListener, UserPositionsUpdateListener, ITrackChangeCallback,
		XLContentUtils.ISyncTracksProgressCallback, IMapEventsCallback,
		DialogTopoCoverageDownload.IDownloadTopoCoverageDialogListener,
		IPOISearchCallback, IShapeSearchActivity, IShapeLayerStateCallback,
		IRoutingCallback, ITakeScreenshot, IConnectionChangeListener {

	/**
	 * Tab positions in the routing TabLayout. They must follow the order of tabIconNames and
	 * tabTexts in setupTabLayoutForRoutingMode (waypoints, statistics, settings, reset), because
	 * the tab listener and updateTabLayoutForRoutingMode look tabs up by position.
	 */
	private static final int tabLayoutForRoutingMode_ManageRoute = 0;
	private static final int tabLayoutForRoutingMode_ShowStatistics = 1;
	private static final int tabLayoutForRoutingMode_ShowSettings = 2;
	private static final int tabLayoutForRoutingMode_ResetRouting = 3;
	
	/**
	 * While this is true, onResume skips mTopoManager.onTopoMapResume and onPause skips
	 * onTopoMapPause. The last line of onResume always resets it to false, so only one resume is
	 * skipped.
	 */
	public static boolean requestingPermission = false;

	// tab layout for region selection mode
	private TabLayout tabLayoutForRegionSelectionMode;
	
	// tab layout for routing mode
	private TabLayout tabLayoutForRoutingMode;
	
	private View mCompassOverlay;
	private Button mDisablePanning;
	private TextView mTextViewTitle;
	/**
	 * Tag of the selected category tab, or null outside region selection. updateTileSource chooses
	 * winter tiles when it is "ski", and updateCategory receives it on each post-resume.
	 */
	String currentTab;
	private View grpBottomToolbar, grpBottomToolbarForRegionSelectionMode, grpBottomToolbarForRoutingMode;
	private Toolbar fakeToolbar;
	private TabWidget tabs;
	protected static final String TAG = "OSM";
	public final float MinMarkerZoom = 14;
	private TopoMapOverlay overlay;
	private TopoMapRouting routing;
	private GraphHopperRoutingOverlay graphHopperRoutingOverlay;
	private FragmentTabHost tabHost;
	private RMTopoDownloadsManager rmTopoDownloadsManager;
	protected RMTopoManager mTopoManager;
	private Intent trackIntent = null;
	private boolean regionSelectionStartedFromTopoMap = false;
	private boolean routingStartedFromTopoMap = false;
	private BalloonOverlayView balloonOverlay;
	private RoutingNewWayPointBalloon routingNewWayPointBalloon;
	private View mVTrackStats;
	private transient AddRemoveMarkersRunnable addRemoveMarkersRunnable;
	float lastZoom;
	/**
	 * Set in onResume only when the CURRENT_CATEGORY extra differs from currentTab, so that
	 * updateCategory runs once per real change. onTabChanged clears it because that method has
	 * already called updateCategory.
	 */
	private boolean mUpdateCurrentTab;
	private RoutingOverlayManager routingOverlayManager;

	public static enum TopoMapMode {
		Default, RegionSelection, Routing
	}

	/**
	 * onResume resets this to Default and then derives it again from the intent extras, so a stale
	 * value never survives a resume.
	 */
	private TopoMapMode currentMode = TopoMapMode.Default;

	ShapeLayerAPI shapeLayersAPI;
	ScarpedApplication scarpedApplication;
	ScarpedApp scarpedApp;
	ScarpedRendererAPI scarpedRendererAPI;
	TrackManagerAPI trackManagerAPI;
	GeoProcessingAPI geoProcessingAPI;
	DynamicRegionsAPI dynamicRegionsAPI;
	ShapeDatabaseAPI shapeDatabaseAPI;

	/**
	 * Ids of the tracks that should be visible. updateTracksToRenderSet rebuilds it as a new set
	 * each time instead of editing it, and it is left empty in RegionSelection.
	 * updateTrackRendering shows or hides a track according to whether it is in this set.
	 */
	HashSet<Integer> mTracksToRender = new HashSet<Integer>();
	/**
	 * Maps a tab tag to its position. "ALL" is always 0, and the non-empty categories follow from
	 * 1 in the iteration order of the sorted region map. A size above 2 therefore means at least
	 * two real categories, which onResume requires before it shows the tab bar.
	 */
	HashMap<String, Integer> category2TabIndex = new HashMap<String, Integer>();
	private boolean showShapesOverlay;
    /**
     * Snapshots of the active region and the selected shape ids, taken in initialize and refreshed
     * in each onResume. They are kept only when the shapes overlay is on, and they let onResume
     * detect that the region or the selection changed while the activity was away.
     */
    private long currentActiveRegion;
    private List<BigInteger> selectedShapeIds;

    @Override
    public void selectMetGisLayer(MetGisWebSourceTileLayer.LayerType layerType, int index) {
        mTopoManager.selectMetGisLayer(layerType, index);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        overlay.onSaveInstanceState(outState);

        if (routing != null) {
            routing.onSaveInstanceState(outState);
        }

        if (graphHopperRoutingOverlay != null) {
            graphHopperRoutingOverlay.onSaveInstanceState(outState);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
		// The flag is set before super.onCreate so that it is already in place while the base
		// class sets itself up.
		forceAllowRotation = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initialize(Bundle savedInstanceState) {
		// The order matters. The APIs are fetched before anything uses them, the layout is
		// inflated before views are looked up, the overlay views are initialized before the map
		// view, and the tab host is filled before onResume selects a tab from it.
		super.initialize(savedInstanceState);
		mTopoManager = RMTopoManager.Companion.getInstance();
		mActionItemViewRes = R.layout.tabwidget_tab_icon_map;

		scarpedApp = ScarpedApp.getInstance();
		scarpedApplication = scarpedApp.getScarpedApp();
		dynamicRegionsAPI = scarpedApplication.getDynamicRegionsAPI();
		trackManagerAPI = scarpedApplication.getTrackManagerAPI();
		shapeDatabaseAPI = scarpedApplication.getShapeDatabaseAPI();
		shapeLayersAPI = scarpedApplication.getShapeLayerAPI();
		geoProcessingAPI = scarpedApplication.getGeoProcessingAPI();
		scarpedRendererAPI = scarpedApplication.getScarpedRendererAPI();

		// Starts with the non-winter tile source. updateTileSource() and onSeasonChanged switch it
		// later once the category or season is known.
		mTopoManager.updateTileSource(false);

		RMTopoTilesManager.INSTANCE.setScarpedApplication(scarpedApplication);
		RMMapboxManager.Companion.setMinMaxZoomPreferences(
				scarpedApplication.getTopoNavigationBBMinZoom(),
				scarpedApplication.getTopoNavigationBBMaxZoom());

		// inflate layout
		final View innerFrame = findViewById(R.id.background_content_frame);

		RMLayoutInflater inflater = RMLayoutInflater.from(RMTopoMap.this);

		// When the base layout provides a RelativeLayout frame, the map layout is added inside it
		// so the base chrome stays. Otherwise the map layout becomes the whole content view.
		if (innerFrame instanceof RelativeLayout) {
			View inflated = inflater.inflate(R.layout.rm_topo_map, null);
			((ViewGroup) innerFrame).addView(inflated);
		} else {
			setContentView(R.layout.rm_topo_map);
		}

		initMapOverlayViews();
		mTopoManager.InitializeMapview(savedInstanceState,
				ScarpedApp.getInstance());

		// Edit fields and click handlers
		mCompassOverlay = (View) findViewById(R.id.compass_overlay);
		mTextViewTitle = (TextView) findViewById(R.id.TextViewTitle);
		grpBottomToolbar = (View) findViewById(R.id.grpBottomToolbar);
		grpBottomToolbarForRegionSelectionMode = (View) findViewById(R.id.grpBottomToolbarForRegionSelectionMode);
		grpBottomToolbarForRoutingMode = (View) findViewById(R.id.grpBottomToolbarForRoutingMode);
		fakeToolbar = (Toolbar) findViewById(R.id.fakeToolbar);

		// get extras (if the topo map gets opened directly on a specific shape
		// layer)
		showShapesOverlay = getIntent().getBooleanExtra(
				PreferenceKeys.TopoMapShapesOverlay.key,
				(Boolean) PreferenceKeys.TopoMapShapesOverlay.defaultValue);
		if (showShapesOverlay) {
            currentActiveRegion = dynamicRegionsAPI.getActiveRegion();
            selectedShapeIds = new ArrayList<>(ScarpedApp.getSelectedShapeIDs());
        }

		// The overlay gets a back-reference to this activity through ITopoMapViewForTopoMapOverlay
		// before it finishes its own setup. RMTopoManager is then handed the same overlay
		// instance, so both work on one view.
		overlay = (TopoMapOverlay) findViewById(R.id.topo_map_overlay);
		if (overlay != null) {
			overlay.setTopoMapView(this);
			overlay.remainingInitializations();

			mTopoManager.setOverlay(overlay);
		}

		// Hook tab host
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// The FragmentTabHost must be set up before addTab is called. Every tab uses NoOpFragment,
		// so the tabs show no content and serve only as a category selector whose changes arrive
		// in onTabChanged.
		tabHost.setup(this, getSupportFragmentManager(),
				R.id.realtabcontent);
		tabHost.setOnTabChangedListener(this);
		tabs = (TabWidget) findViewById(android.R.id.tabs);

		tabs.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						updateOverlayPosition();
					}
				});

		routing = (TopoMapRouting) findViewById(R.id.topo_map_routing);
		if (routing != null) {
			routing.setTopoMapView(this);
			routing.remainingInitializations();
		}

		if (toolbar != null) {
			// Alpha 128 of 255 gives a black toolbar at about half opacity over the map. The
			// navigation icon is removed here and again in adjustActionBar.
			toolbar.setBackgroundColor(Color.argb(128, 0, 0, 0));
			toolbar.setNavigationIcon(null);
		}

		title = "";
		subtitle = "";

		String region_folder_name = "outlines/";

		// Region outlines are read from the "outlines/" folder appended to the persistents path
		// before the category tabs are built from the sorted region lists.
		mTopoManager
				.parseRegionObjects(new File(
						scarpedApp.getPersistentsPath() + region_folder_name));

		// Fill tab host
		HashMap<String, ArrayList<Long>> sortedRegionLists = Utils
				.getSortedRegionLists();

		View tabIndicatorAll = new View(this);
		tabIndicatorAll.setVisibility(View.GONE);
		// A hidden "ALL" tab is always added first at index 0. It gives onTabChanged a tag meaning
		// "no category" and keeps the real categories at index 1 and up.
		tabHost.addTab(tabHost.newTabSpec("ALL").setIndicator( tabIndicatorAll), NoOpFragment.class,
				null);
		category2TabIndex.put("ALL", 0);
		int i = 1;
		for (Map.Entry<String, ArrayList<Long>> entry : sortedRegionLists
				.entrySet()) {
			// Only categories with at least one region get a tab, and i increases only for those,
			// so the indices stay contiguous. For example, {summer:[4], ski:[], winter:[7]} gives
			// ALL=0, summer=1, winter=2.
			if (entry.getValue() != null && entry.getValue().size() > 0) {
				tabHost.addTab(
						tabHost.newTabSpec(entry.getKey()).setIndicator(
								ScarpedApp.translateCategory(entry.getKey())),
						NoOpFragment.class, null);
				category2TabIndex.put(entry.getKey(), i);
				i++;
			}
		}

		rmTopoDownloadsManager = RMTopoDownloadsManager.Companion.getInstance();

		ScarpedApp.getInstance();
		WindowManager manager = (WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		// The display size in pixels is passed to both balloon views through setScreenDim.
		display.getMetrics(dm);

		mCompassOverlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the compass rotates the map back to bearing 0.
				mTopoManager.rotateMap(0.0);
			}
		});

		if (routing != null)
			routing.setShowRoutingLayer(false);

		if (savedInstanceState != null) {
			// Restores the MetGIS layer states that overlay.onSaveInstanceState wrote into the
			// bundle.
			overlay.setMetgisStates(savedInstanceState);
		}

		// Resets RoutingOverlayHelper's markers-added flag while this map instance is being
		// created.
		RoutingOverlayHelper.INSTANCE.setMarkersAdded(false);

		// Both balloons are added full-size over the map container and start invisible. Their
		// position is set later with updatePosition, and they are revealed on demand. The
		// container id is resolved by name at runtime.
		balloonOverlay = new BalloonOverlayView(this, 0);
		balloonOverlay.setVisibility(View.INVISIBLE);
		balloonOverlay.setScreenDim(dm.widthPixels, dm.heightPixels);
		ViewGroup mapContainer = (ViewGroup) findViewById(getResources()
				.getIdentifier("id/mapview_placeholder", null,
						getPackageName()));
		ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mapContainer.addView(balloonOverlay, ll);

		routingNewWayPointBalloon = new RoutingNewWayPointBalloon(this, 0);
		routingNewWayPointBalloon.setVisibility(View.INVISIBLE);
		routingNewWayPointBalloon.setScreenDim(dm.widthPixels, dm.heightPixels);
		ViewGroup.LayoutParams ll2 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mapContainer.addView(routingNewWayPointBalloon, ll2);

		mVTrackStats = findViewById(R.id.vTrackingStats);
	}

	private void updateOverlayPosition() {
		getTopAnchor();
	}

	@Override
	public void addMiddleMarkerWithUpdatedSize(double length) {

		CommonUtils.DisplayableSize ds = new CommonUtils.DisplayableSize(
				new BigInteger(Long.toString(Math.round(length))));
		String size_in_km = CommonUtils.translateString("ca") + " "
				+ Integer.toString(ds.value) + " " + ds.unit;
	}

	@Override
	public int getColorForShape(BigInteger sid, Boolean highlighted) {
		Vector4f col;

		if (highlighted) {
			col = shapeDatabaseAPI.getShapeHighlightColor(sid);
		} else {
			// check if selected
			if (ScarpedApp.getSelectedShapeIDs().contains(sid)) {
				col = shapeDatabaseAPI.getShapeHighlightColor(sid);
			} else {
				col = shapeDatabaseAPI.getShapeColor(sid);
			}
		}

		return Color.argb((int) (col.getW() * 255.0f),
				(int) (col.getX() * 255.0f), (int) (col.getY() * 255.0f),
				(int) (col.getZ() * 255.0f));
	}

	@Override
	protected void adjustActionBar() {
		// The base class can restore the navigation icon, so it is removed again after super, and
		// the toolbar visibility is then recomputed.
		super.adjustActionBar();

		if (toolbar != null) {
			toolbar.setNavigationIcon(null);
		}

		updateToolbarVisibility();
	}

	@Override
	public Intent getIntentForShape(BigInteger shapeId) {

		ShapeObject so = shapeDatabaseAPI.getShapeObject(shapeId);
		Intent intent = null;
		if (ScarpedApp.getInstance().getScarpedApp()
				.getShapeDatabaseAPI().getClass(shapeId).equals("webcam")) {
			intent = new Intent(this, RMWebView.class);
			intent.putExtra("ACTIVITY_TITLE", so.getName());
			intent.putExtra("URL",
					so.getAttributeValue("quelle"));
		} else if (so.hasAttribute("html_info")
				&& !so.getAttributeValue("html_info").equals("")) {
			intent = new Intent(this, RMWebView.class);

			intent.putExtra("SHAPE_ID", so.getID());
			intent.putExtra("ACTIVITY_TITLE", CommonUtils.translateString("ActivityTours"));
			intent.putExtra("HAS_BUTTON", true);
			intent.putExtra("URL", so.getAttributeValue("html_info"));
		} else if (so.hasAttribute("link")
				&& !so.getAttributeValue("link").equals("")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(so
					.getAttributeValue("link")));
		}

		return intent;
	}

	public void startManageDownloadsActivity() {
		QuickLinkFactory.startActivity(RMTopoMap.this,
				QuickLinkFactory.IntentActionCoverages);
	}

	public void unhighlightShapes() {
		mTopoManager.unhighlightShapes();
	}

	public void updateHighlightingOfPermanentlySelectedShape() {
		mTopoManager.updateHighlightingOfPermanentlySelectedShape();
	}

	public void updateTracksToRenderSet() {
		// In RegionSelection no tracks are drawn, so the set is replaced with an empty one and the
		// method returns before it reads any app lists.
		ArrayList<Integer> tracks = new ArrayList<Integer>();
		if (currentMode == TopoMapMode.RegionSelection) {
			mTracksToRender = new HashSet<Integer>(0);
			return;
		}
		// Add all tracks to render (then update ScarpedApp)
		tracks.addAll(ScarpedApp.setOwnTracksRendering(ScarpedApp
				.getOwnTracksRendering()));
		tracks.addAll(ScarpedApp.setGPXTracksRendering(ScarpedApp
				.getGPXTracksRendering()));
		tracks.addAll(ScarpedApp.setMLTTracksRendering(ScarpedApp
				.getMLTTracksRendering()));
		tracks.addAll(ScarpedApp.getTracksToRender());

        int flyToTrackId = getFlyToTrackId();

		if (flyToTrackId != TrackManagerAPI.getInvalidTrackId()) {
			tracks.add(flyToTrackId);
		}

		// Copying the list into a set removes ids that appear in more than one list. The currently
		// recording track is added last so it stays visible whatever the other lists contain.
		mTracksToRender = new HashSet<Integer>(tracks.size());
		mTracksToRender.addAll(tracks);
		// Then add the currently recording track
		if(RMTrackingService.getCurrentTrackingTrackId() != TrackManagerAPI.getInvalidTrackId()) {
			mTracksToRender.add(RMTrackingService.getCurrentTrackingTrackId());
		}
	}

	public void updateTracksRendering() {


		// Every track is hidden first and each member of the new set is then shown again, so a
		// track that has left the set disappears without being handled on its own. Image features
		// are uploaded once at the end instead of once per track.
		updateTracksToRenderSet();

		// Update the rendered state of each track
		mTopoManager.hideAllTracks();
        for (Integer id : mTracksToRender) {
            updateTrackRendering(id, false);
        }

		mTopoManager.uploadTrackImageFeaturesToMapView();
	}

	private void updateTracksImagesRendering() {
        // With track images switched on, the images of every track in the set are refreshed and
        // uploaded once. Otherwise every track image is cleared from the map.
        if (trackManagerAPI.getRenderingTrackImages()) {
            for (Integer id : mTracksToRender) {
                updateTrackImagesRendering(id, false);
            }
            mTopoManager.uploadTrackImageFeaturesToMapView();
        } else {
            mTopoManager.clearTracksImages();
        }
	}

	public void updateShapesRendering() {
		onShapeLayersChanged();
	}

	protected void onStart() {
		super.onStart();
		mTopoManager.onTopoMapStart(this);
	}

	@Override
	protected void onResume() {
		RMTopoManager.Companion.setMapEventsListener(this);

		// The mode must be known before super.onResume runs. If both extras are set, the
		// region-selection extra takes priority over the routing extra.
		currentMode = TopoMapMode.Default;
		// check if we got started for region selection
		if (getIntent().getBooleanExtra("SHOW_REGION_SELECTION_OVERLAY", false)) {
			currentMode = TopoMapMode.RegionSelection;

			// check if we got started for routing
		} else if (getIntent().getBooleanExtra("TOPOMAP_ROUTING_OVERLAY",
				false)) {
			currentMode = TopoMapMode.Routing;
		}

		super.onResume();

		mTopoManager.setShowRoutingOverlay(currentMode == TopoMapMode.Routing);
		mTopoManager.setShowRegionSelection(currentMode == TopoMapMode.RegionSelection);
		mTopoManager.setShowBound(getIntent().getBooleanExtra(
				"SHOW_REGION_SELECTION_BOUNDS", false));
		mTopoManager.setFlightZoneSelection(getIntent().getBooleanExtra(
				PreferenceKeys.FlightZoneSelection.key,
				PreferenceKeys.FlightZoneSelection.defaultValue));
		boolean gridMode = getIntent().getBooleanExtra(
				"TOPOMAP_TILES_GRID_MODE", false);
		// Grid mode comes only from the TOPOMAP_TILES_GRID_MODE extra. Later in onResume it also
		// moves the map onto the grid.
		RMTopoGridOverlayManager.Companion.getInstance().setEnableGridOverlay(gridMode);

		ScarpedApp.getInstance().registerUserPositionsUpdateListener(this);
		XLContentUtils.registerSyncTrackProgressListener(this);

		subtitle = "";
		// The title extra is overwritten with the empty subtitle on every resume.
		getIntent().putExtra("ACTIVITY_TITLE", subtitle);

		scarpedApp.registerTrackChangeListener(this);
		// Puts the last known sample of the recording track and each live-tracking track on the
		// map before the general track refresh.
		updateDynamicTracks();
		RMTrackingService.enableRenderingOfCurrentlyRecordingTrack();

		// Opened to take a screenshot (link share_screenshot_topo_map): the screenshot button shows.
		if (getIntent().getBooleanExtra(PreferenceKeys.TakeScreenshotOption, false)) {
			// The extra is removed before the action item is selected, so the screenshot button is
			// offered only once and not again on the next resume.
			getIntent().removeExtra(PreferenceKeys.TakeScreenshotOption);
			selectActionItem(R.id.share_screenshot_topo_map);
		}

		ScarpedApp.registerConnectionChangeListener(this);

		// The offline dialog appears at most once until a connection callback, or a resume while
		// connected, clears the static flag. Because the flag is static, it is shared by every
		// instance of this activity.
		if (!scarpedApp.isConnectionEstablished(true)) {
			if (!mDidShowOfflineDialog) {
				showOfflineDialog();
				mDidShowOfflineDialog = true;
			}
		} else {
			mDidShowOfflineDialog = false;
		}

		// The saved camera is restored first so that a pending fly-to in performFlyTo can override
		// it. SHAPE_ID is removed only after performFlyTo has read it, so a later resume does not
		// fly to the shape again.
		restoreMapStateFromPrefs();

		performFlyTo();
		
		getIntent().removeExtra("SHAPE_ID");

		if (gridMode) {
			RMTopoGridOverlayManager.Companion.getInstance().setMapPositionToGrid();
		}

		mTopoManager.showShapes(showShapesOverlay);

        if (showShapesOverlay) {
            // When the active region changed while the activity was away, the existing shape
            // overlays are removed before colours are refreshed.
            if (currentActiveRegion != dynamicRegionsAPI.getActiveRegion()) {
                mTopoManager.removeShapeOverlays();
            }
            currentActiveRegion = dynamicRegionsAPI.getActiveRegion();

            if (selectedShapeIds == null) {
                selectedShapeIds = new ArrayList<>(ScarpedApp.getSelectedShapeIDs());
            }

            if (!selectedShapeIds.equals(ScarpedApp.getSelectedShapeIDs())) {
                updateColorsForShapeIds(selectedShapeIds);
            }
            updateColorsForShapeIds(ScarpedApp.getSelectedShapeIDs());

            // A new snapshot of the selection is taken for the comparison on the next resume.
            selectedShapeIds = new ArrayList<>(ScarpedApp.getSelectedShapeIDs());
        }

		// check if region selection is in a certain category tab
		if (currentMode != TopoMapMode.RegionSelection) {
			// Outside region selection no category applies, and the minimum zoom is released back
			// to 0.
			currentTab = null;
			mTopoManager.setMapMinZoomLevel(0);
		} else if (getIntent().hasExtra("CURRENT_CATEGORY"))  {
			String currentCategory = getIntent()
					.getStringExtra("CURRENT_CATEGORY");
			Integer tabIndex = category2TabIndex.get(currentCategory);
			mUpdateCurrentTab = false;
			// TabHost.setCurrentTab calls onTabChanged only when the index actually changes, and
			// that callback already calls updateCategory and clears mUpdateCurrentTab. This makes
			// the call at the end of the block a fallback for when the tab stays the same.
			if (!currentCategory.equals(currentTab)) {
				mUpdateCurrentTab = true;
			}
			currentTab = currentCategory;
			if (tabIndex != null) {
				tabHost.setCurrentTab(tabIndex);
				mTopoManager.setCameraToOverview();
			} else {
				// For an unknown category, tab 1 (the first real category) is chosen when it
				// exists, then "ALL" at 0. currentTab becomes null only when there are no tabs at
				// all.
				if (tabs.getTabCount() > 1) {
					tabHost.setCurrentTab(1);
				} else if (tabs.getTabCount() > 0) {
					tabHost.setCurrentTab(0);
				} else {
					currentTab = null;
				}
			}
			if (mUpdateCurrentTab) {
				mTopoManager.updateCategory(currentTab);
			}
		}

		// The category bar is shown only in region selection, with at least two real categories,
		// and when the current tab is not "ALL". For example, ALL, summer and ski give a size of
		// 3, so the bar is visible unless "ALL" is selected.
		tabs.setVisibility(currentMode == TopoMapMode.RegionSelection
				&& category2TabIndex.size() > 2 && !"ALL".equals(currentTab) ? View.VISIBLE
				: View.GONE);
        // The MetGIS flag is read from the intent here and read again in onDidFinishLoadingStyle,
        // so that a reloaded map style gets it too.
        boolean showMetgis = getIntent().getBooleanExtra(
                "TOPOMAP_METGIS_MODE", false);

        overlay.setShowMetgisLayer(showMetgis);
        overlay.onResume(showMetgis, currentMode == TopoMapMode.Routing);

		if (routing != null)
			routing.onResume(routing);

		updateMLTPosLabels();

		updateGraphHopperOverlay();

		// Only the region-selection and routing modes ask the manager whether tracking should be
		// enabled.
		if (currentMode == TopoMapMode.RegionSelection || currentMode == TopoMapMode.Routing) {
			mTopoManager.checkTrackingToBeEnabled();
		}

		// The way-state shape layer is drawn only when the path rendering style is path_condition.
		// onShapeLayersChanged applies the same rule.
		mTopoManager.renderWayStateShapeLayer(shapeDatabaseAPI
				.getPathRenderingStyle() == ShapeDatabaseAPI.PathRenderStyle.path_condition);

		mTopoManager.invalidateMapView(); // force redraw
		scarpedApp.registerShapeLayerStateListener(this);
		RoutingOverlayHelper.INSTANCE.registerRoutingListener(this);

		// Tracks, images and shapes are refreshed after all listeners are registered, so that
		// changes arriving afterwards are handled by the callbacks.
		updateTracksRendering();
		updateTracksImagesRendering();
		updateShapesRendering();

		if (Config.APP_HAS_REGION_SELECTION_ON_TOPO_MAP) {
			mTopoManager.updateRegionSelectionOverlay();
		}

		int mPermissionGrantedCode = getIntent().getIntExtra(
				PreferenceKeys.PERMISSION_GRANTED, -1);
		// A positive PERMISSION_GRANTED code triggers a delayed follow-up action. The extra is
		// removed afterwards so the action does not run again on the next resume.
		if (mPermissionGrantedCode > 0) {

			if (mPermissionGrantedCode == 12) {
				CommonUtils.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (overlay != null) {
							overlay.setNavigationButtonChecked(true);
						}
					}
				}, 500);
				getIntent().removeExtra(PreferenceKeys.PERMISSION_GRANTED);

			} else if (mPermissionGrantedCode == 13) {
				// permission granted to use fine location
				CommonUtils.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						actionFlyToUser(null);
					}
				}, 500);
				getIntent().removeExtra(PreferenceKeys.PERMISSION_GRANTED);
			}
		}

		// While a track is being recorded, the navigation button is switched on automatically, but
		// only the first time because of the base-class flag. The 100 ms delay lets the overlay
		// settle first.
		if (isCurrentlyTracking() && !automaticallyStartedFollowUserModeOnce) {
			automaticallyStartedFollowUserModeOnce = true;
			CommonUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (overlay != null) {
						overlay.setNavigationButtonChecked(true);
					}
				}
			}, 100);
		}

		adjustActionBar();
		updateUI();
		// false is passed because onResume calls onTopoMapResume itself on the next lines, subject
		// to requestingPermission.
		updateViewsForCurrentMode(false);
		if (!requestingPermission) {
			mTopoManager.onTopoMapResume(this);
		}
		requestingPermission = false;
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// The tracking statistics view and its button are visible only while a track is being
		// recorded and the map is not in region selection.
		boolean bShowTrackingStats = currentMode != TopoMapMode.RegionSelection
				&& RMTrackingService.getCurrentTrackingTrackId() != TrackManagerAPI
						.getInvalidTrackId();

		if (mVTrackStats != null) {
			mVTrackStats.setVisibility(bShowTrackingStats ? View.VISIBLE : View.GONE);
		}
		ImageView ivStats = (ImageView) findViewById(R.id.btnTrackStats);
		if (ivStats != null) {
			ivStats.setVisibility(bShowTrackingStats ? View.VISIBLE : View.GONE);
		}

		if (currentMode == TopoMapMode.Routing && graphHopperRoutingOverlay != null)
			graphHopperRoutingOverlay.updateUI();
	}

	public TopoMapMode getCurrentMode() {
		return currentMode;
	}

	/**
	 * Leaving Default saves the camera first, so the restore later in this method brings it back.
	 * All mode extras are then cleared and only those of the new mode are set, so a later onResume
	 * derives the same mode.
	 */
	public void switchTopoMapMode(TopoMapMode modeToSwitchTo) {
		if (currentMode == TopoMapMode.Default) {
			storeMapStateToPrefs();
		}
		
		removeAllModeExtrasFromIntent();

		// set new mode
		currentMode = modeToSwitchTo;

		if (currentMode == TopoMapMode.Default) {
			// switch to default mode
			mTopoManager.setMapMinZoomLevel(0);
			updateUI();
			updateViewsForCurrentMode();

		} else if (currentMode == TopoMapMode.RegionSelection) {
			// switch to region selection mode
			getIntent().putExtra("SHOW_REGION_SELECTION_OVERLAY", true);
			getIntent().putExtra("SHOW_REGION_SELECTION_BOUNDS", true);
			regionSelectionStartedFromTopoMap = true;
			// Region selection reruns the whole of onResume, which rereads the extras set just
			// above and applies the category tab, the bounds and the listeners.
			onResume();
			updateViewsForCurrentMode();
			
		} else if (currentMode == TopoMapMode.Routing) {
			// we inform the TopoMap that it was started from the TopoMap and not from the Dashboard
			getIntent().putExtra("TOPOMAP_ROUTING_OVERLAY", true);
			getIntent().putExtra("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG", true);
			// switch to routing mode
			mTopoManager.setMapMinZoomLevel(0);
			routingStartedFromTopoMap = true;
			updateUI();
			updateViewsForCurrentMode();
		}
		
		// Every switch ends with the same steps: restore the camera, apply a pending fly-to, lay
		// out the views and re-render the tracks. Notifying the manager last means it sees the
		// final mode.
		restoreMapStateFromPrefs();
		performFlyTo();
		updateViewsForCurrentMode();
		updateTracksRendering();
		mTopoManager.updateHighlightingOfPermanentlySelectedShape();

		mTopoManager.onTopoMapResume(this);
	}

	private void removeAllModeExtrasFromIntent() {
		getIntent().removeExtra("TOPOMAP_ROUTING_OVERLAY");
		getIntent().removeExtra("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG");
		getIntent().removeExtra("SHOW_REGION_SELECTION_OVERLAY");
		getIntent().removeExtra("SHOW_REGION_SELECTION_BOUNDS");
	}
	
	private void updateGraphHopperOverlay() {
		// The routing overlay view is looked up lazily and kept, so later calls reuse it even
		// while it is hidden.
		if (graphHopperRoutingOverlay == null) {
			graphHopperRoutingOverlay = (GraphHopperRoutingOverlay) findViewById(R.id.topo_map_routing_overlay);
		}

		if (currentMode == TopoMapMode.Routing) {
			
			if (graphHopperRoutingOverlay != null) {
				// check whether we remove the show instructions Intent extra
				if (getIntent().getBooleanExtra("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG", false)) {
					// The instructions-dialog extra is dropped when no route bounding box exists
					// yet.
					if (RoutingOverlayHelper.INSTANCE.getRoutingBbRect() == null) {
						getIntent().removeExtra("TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG");
					}
				}
				
				// The first time the overlay becomes visible, it finishes its setup and resets its
				// views. Later calls only refresh its activity reference and restart route
				// planning.
				if (graphHopperRoutingOverlay.getVisibility() != View.VISIBLE) {
					graphHopperRoutingOverlay.setVisibility(View.VISIBLE);
					graphHopperRoutingOverlay.remainingInitializations();
					graphHopperRoutingOverlay.setViewsToInitialState();
				}

				graphHopperRoutingOverlay.setTopoMapActivity(this);
				graphHopperRoutingOverlay.routePlanning(true);
			}
			
			RoutingOverlayManager.getInstance()
					.setGraphHopperRoutingOverlay(graphHopperRoutingOverlay);

			if (routingOverlayManager == null)
				routingOverlayManager = RoutingOverlayManager.getInstance();

			mTopoManager.closeAllToolTipsOnMapView();

			overlay.setZoomLevelTextVisibility(false);

			RoutingOverlayHelper.INSTANCE.addRoutingMarkersToMapview();
			RoutingOverlayHelper.INSTANCE.paintPathOverlay(mTopoManager.getSelectedColorization());

			// Zooming to the route is delayed by 1000 ms on the main thread, after the markers and
			// path above have been added.
			if (RoutingOverlayHelper.INSTANCE.getRoutingBbRect() != null) {
				CommonUtils.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						mTopoManager.zoomToBoundingBox(RoutingOverlayHelper.INSTANCE.getRoutingBbRect(), true, true, true);
					}
				}, 1000);
			}

			mTopoManager.setMapEventsForRoutingOverlay();
		} else {
			// Outside routing, the overlay is hidden and the route path and markers are taken off
			// the map, so nothing from routing stays drawn in other modes.
			if (graphHopperRoutingOverlay != null) {
				graphHopperRoutingOverlay.setVisibility(View.GONE);
			}
			RoutingOverlayHelper.INSTANCE.removePathOverlays();
			RoutingOverlayHelper.INSTANCE.removeRoutingMarkersFromMapview();
		}
	}

	private void onResumeRoutingMode() {
		mTopoManager.setShowRoutingOverlay(currentMode == TopoMapMode.Routing);
		updateGraphHopperOverlay();
	}

	public void performFlyTo() {
        // Takes the first request that applies: a track (the fly-to track id, or the current
        // route's track while routing with a valid route), then a SHAPE_ID extra, then the
        // app-wide fly-to info. When none of these has a valid target, it falls back to the first
        // waypoint or to an explicit FLYTO_POSITION.
        int trackIdToFlyTo = getFlyToTrackId();
        int invalidTrack = TrackManagerAPI.getInvalidTrackId();
		FlyToInformation flyToInformation = scarpedApp.getFlyToInfo();
		LatLngBounds boundingBox = null;
		
		if (currentMode == TopoMapMode.Routing) {
			if (graphHopperRoutingOverlay != null && graphHopperRoutingOverlay.getCurrentRouteID() != scarpedAPI.getInvalidRouteID()) {
				trackIdToFlyTo = graphHopperRoutingOverlay.getCurrentTrackID();
			}
		}

        // The track must also still exist. If it has been deleted, the method goes on to the
        // SHAPE_ID branch.
        if (trackIdToFlyTo != invalidTrack && trackManagerAPI.trackExists(trackIdToFlyTo)) {
                                                                  
            ScarpedApp app = ScarpedApp.getInstance();
            Camera cam = app.getScarpedApp().getNavigationAPI().getCamera();
            flyToInformation = trackManagerAPI.getFlyToInfo(trackIdToFlyTo, cam, false, false);
            
            if(flyToInformation.isValid()) {
	            long iSampleCount = trackManagerAPI.calculateSampleCount(trackIdToFlyTo);
	            if(iSampleCount > 0) {                  
	                    float[] lat = new float[1];
	                    float[] lon = new float[1];
	                    float[] height = new float[1];
	                    
	                    // A live-tracking track targets its newest sample (index count − 1, so 249
	                    // for 250 samples). Any other track that is not the user's own targets its
	                    // first sample and also gets a bounding box. Own tracks keep the target
	                    // given by getFlyToInfo.
	                    if(trackManagerAPI.isMultiLiveTrackingTrack(trackIdToFlyTo)) {
	                            trackManagerAPI.calculateLatLonHeightShort(trackIdToFlyTo, iSampleCount-1, lat, lon, height);
	                            flyToInformation.setTargetPosition(new GeodCoordFloat(lat[0], lon[0]));
	                            flyToInformation.setTargetHeight(height[0]);
	                    } else if(!trackManagerAPI.getOriginGroup(trackIdToFlyTo).equals(TrackManagerAPI.getOriginGroupOwn())) {
	                            trackManagerAPI.calculateLatLonHeightShort(trackIdToFlyTo, 0, lat, lon, height);
	                            flyToInformation.setTargetPosition(new GeodCoordFloat(lat[0], lon[0]));
	                            flyToInformation.setTargetHeight(height[0]);
	                            
	                            // zoom to bounding box
	    		            	boundingBox = computeTrackBoundingBox(trackIdToFlyTo);
	                    }
	            }
            } else {
            	CommonUtils.showStyledToast(this, CommonUtils.translateString("error_no_flyto_position_found"), Toast.LENGTH_LONG);
            }
		} else if (getIntent().hasExtra("SHAPE_ID")) {
			// fly to shape position
			BigInteger shapeId = (BigInteger) getIntent().getSerializableExtra(
					"SHAPE_ID");
			flyToInformation = shapeDatabaseAPI.getFlyToInformation(shapeId);
		} 
		
		if (flyToInformation != null
				&& flyToInformation.getTargetPosition().isValid()) {
			// A negative zoom from computeZoomFromDistance skips the camera move entirely.
			// Otherwise the camera eases over 1000 ms, either to the track's bounding box or to
			// the target position, and the new camera is saved.
			double zoom = mTopoManager.computeZoomFromDistance(flyToInformation
					.getDistance());

			if (zoom >= 0) {
				if (boundingBox != null) {
					mTopoManager.easeCameraToBoundingBox(boundingBox, 1000);

				} else {
					LatLng location = new LatLng(flyToInformation
							.getTargetPosition().getLat(),
							flyToInformation.getTargetPosition().getLon());
					mTopoManager.easeCameraToPosition(location, zoom, 1000, null);
				}
				storeMapStateToPrefs();
			} 
			
		} else {
			// no fly to info object set
			if (currentMode == TopoMapMode.Routing && RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize() > 0) {
				
				// fly to the first marker set

				LatLng firstMarker = ((MarkerOptions) RoutingOverlayHelper.INSTANCE.getWpMarkersOptionsList().get(0)).getPosition();
				Pair pos = new Pair<Double,Double>(firstMarker.getLatitude(), firstMarker.getLongitude());
				
				float MAX_ZOOM = 15.0f;
				float zoom = getIntent().getFloatExtra("FLYTO_POSITION_ZOOM", MAX_ZOOM);
				mTopoManager.setMapCenter(pos);
				mTopoManager.setMapZoom(zoom);
				
			} else {
				// An explicit position is used only when the position and zoom extras are both
				// present.
				if (getIntent().hasExtra("FLYTO_POSITION")
					&& getIntent().hasExtra("FLYTO_POSITION_ZOOM")) {
					Pair<Float, Float> pos = (Pair<Float, Float>) mTopoManager.getFlyToPosition(getIntent(), "FLYTO_POSITION");
					float zoom = getIntent().getFloatExtra("FLYTO_POSITION_ZOOM", 10);
						
					mTopoManager.setMapCenter(pos);
					mTopoManager.setMapZoom(zoom);
					
					storeMapStateToPrefs();
				}
				
			}
		}
		
		// Every request this method can use is cleared at the end, so each fly-to happens once.
		// SHAPE_ID is left to the caller, which onResume removes.
		scarpedApp.setFlyToInfo(null);

		getIntent().removeExtra("FLYTO_TRACK_ID");
		getIntent().removeExtra("FLYTO_POSITION");
		getIntent().removeExtra("FLYTO_POSITION_ZOOM");
	}
	
	@Override
	public void onBackPressed() {
		// A mode entered from this map returns to Default instead of closing the activity. Its
		// flag is cleared so that the next back press leaves normally.
		if (currentMode == TopoMapMode.RegionSelection && regionSelectionStartedFromTopoMap) {
			regionSelectionStartedFromTopoMap = false; // next time act normally
			switchTopoMapMode(TopoMapMode.Default);
			return;
		} else if (currentMode == TopoMapMode.Routing && routingStartedFromTopoMap) {
			routingStartedFromTopoMap = false; // next time act normally
			switchTopoMapMode(TopoMapMode.Default);
			return;
		}

		super.onBackPressed();
		// On a normal exit the app-wide list of extra tracks to render is emptied.
		ScarpedApp.clearTracksToRender();
	}

	private void updateColorsForShapeIds(List<BigInteger> shapeIds) {
		for (BigInteger id : shapeIds) {
			getColorForShape(id, false);
		}
	}

	/**
	 * Each point is copied into a new PointF, so moving a point in the copy leaves the original
	 * list unchanged.
	 */
	public static ArrayList<PointF> deepCopyList(ArrayList<PointF> original) {
		ArrayList<PointF> copy = new ArrayList<PointF>();
		for (PointF p : original) {
			copy.add(new PointF(p.x, p.y));
		}
		return copy;
	}

	public void onButtonClick(View v) {
		// Button clicks declared in the layout are forwarded to the routing overlay manager
		// singleton.
		RoutingOverlayManager mgr = RoutingOverlayManager.getInstance();
		mgr.onButtonClick(v);
	}

	@Override
	protected void onPause() {
		super.onPause();
		scarpedApp.unregisterUserPositionsUpdateListener(this);
		scarpedApp.unregisterTrackChangeListener(this);
		scarpedApp.unregisterShapeLayerStateListener(this);
		XLContentUtils.unregisterSyncTrackProgressListener(this);
        mTopoManager.removeShapeOverlays();

		// Live-tracking tracks are taken off the map while paused. On resume, updateDynamicTracks
		// and updateTracksRendering add them again.
		MLTIDArray mltLiveTrackingTrackIds = trackManagerAPI
				.getMultiLiveTrackingEnabledTrackIds();
		for (int i = 0; i < mltLiveTrackingTrackIds.size(); i++) {
			mTopoManager.removeTrack(mltLiveTrackingTrackIds.get(i)
					.getTrackId(), false);
		}

        if (!requestingPermission) {
            mTopoManager.onTopoMapPause();
        }

		ScarpedApp.storeTopoShapelayersEnabledState();
		overlay.onPause(overlay);

		// Dropped so that updateGraphHopperOverlay fetches the manager again on the next routing
		// resume.
		routingOverlayManager = null;

		// Saving the camera on every pause lets restoreMapStateFromPrefs in the next onResume or
		// mode switch start from the same view.
		storeMapStateToPrefs();

		RMTopoManager.Companion.setMapEventsListener(null);
		RoutingOverlayHelper.INSTANCE.unregisterRoutingListener(this);
		ScarpedApp.unregisterConnectionChangeListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mTopoManager.onTopoMapStop();
	}

	private void storeMapStateToPrefs() {

		String lastMapCenterJSON = mTopoManager.getCenterJson();

		// Nothing is written when the manager has no center. The zoom is stored as a float, and
		// apply writes the change asynchronously.
		if (lastMapCenterJSON != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
					ScarpedApp.getContext()).edit();
			editor.putString("TOPO_MAP_POSITION_CACHE", lastMapCenterJSON);
			editor.putFloat("TOPO_MAP_ZOOM_LEVEL_CACHE", (float) mTopoManager.getCameraZoomLevel());

			editor.apply();
		}
	}

	private void restoreMapStateFromPrefs() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(ScarpedApp.getContext());
		String lastMapCenterJSON = preferences.getString(
				"TOPO_MAP_POSITION_CACHE", "");
		// When nothing has been stored yet, the empty default string and the default zoom constant
		// are passed to the manager.
		Float lastZoomLevel = preferences.getFloat("TOPO_MAP_ZOOM_LEVEL_CACHE",
				PreferenceKeys.TopoMapZoomLevelCacheDefaultValue);
		mTopoManager.restoreMapStateFromPrefs(lastMapCenterJSON,
				lastZoomLevel);
	}

	/**
	 * Returns the bottom of the category tab bar when it is visible. Otherwise, when any menu item
	 * is visible and the overlay exists, it returns the bottom of the action-bar placeholder, and
	 * 0 in every other case.
	 */
	public int getTopAnchor() {
		// Move the map to compensate for toolbar max height
		int top = tabs.getBottom();

		if (tabs.getVisibility() != View.VISIBLE) {
			top = 0;
		}

		if (top == 0) {
			if (isAnyMenuItemVisible()) {
				if (overlay != null) {
					top = overlay.getActionBarPlaceholderBottom();
				}
			}
		}

		return top;
	}

	public boolean getShapeLayersVisibility() {
		return showShapesOverlay;
	}

	public void showShapeLayersSelectionDialog() {
		// A full-screen dialog with no dimming lists the shape layers. Each tap toggles a layer
		// through the adapter and then refreshes which path overlays on the map can be clicked.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		dialog.setContentView(R.layout.rm_shape_layers);
		Window w = dialog.getWindow();
		w.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
				R.color.background_dialog)));
		w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// after the button is clicked, close the dialog
		View closeButton = w.findViewById(R.id.ButtonClose);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ListView lst = (ListView) w.findViewById(R.id.list);
		final RMTopoLayerListAdapter adapter = new RMTopoLayerListAdapter(this,
				R.layout.centered_text_list_item);
		lst.setAdapter(adapter);
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.clickItem(position);
				mTopoManager.updateClickablePathOverlaysForShapes();
			}
		});
		dialog.show();
	}

	private void updateTrackRendering(int trackId, boolean forceUpdate) {
        // Visibility depends only on membership of mTracksToRender, so callers must rebuild the
        // set first, as onTrackDownloaded does.
        mTopoManager.updateTrackRendering(trackId, mTracksToRender.contains(trackId), forceUpdate);
	}

	private void updateTrackImagesRendering(int trackId, boolean forceUpdate) {
        mTopoManager.updateTrackImagesRendering(trackId, mTracksToRender.contains(trackId), forceUpdate);
	}

	@Override
	public void updateTileSource() {
		// With a category selected, only "ski" chooses winter tiles. Otherwise the active region's
		// style decides: "winter" chooses winter tiles, while any other style or an invalid region
		// gives the normal tiles.
		if (currentTab != null) {
			mTopoManager.updateTileSource("ski".equals(currentTab));
		} else {
			long currentRegionId = dynamicRegionsAPI.getActiveRegion();
			String style = DynamicRegionsAPI.getInvalidRegionIndex() != currentRegionId ? dynamicRegionsAPI
					.getRegionStyle(currentRegionId) : null;
			if ("winter".equals(style)) {
				mTopoManager.updateTileSource(true);
			} else {
				mTopoManager.updateTileSource(false);
			}
		}
	}

	@Override
	public void onFollowUserModeChanged() {
		updateMenuItemUserPosNavigation();
		overlay.onNavigationModeChanged();
	}

	public boolean isRoutingRunning() {
		return RoutingOverlayHelper.INSTANCE.isRoutingRunning();
	}

	@Override
	public void anim_hideWpOptions() {
		RoutingOverlayManager mgr = RoutingOverlayManager.getInstance();
		mgr.anim_hideWpOptions();
	}

	@Override
	public void anim_showWpOptions() {
		RoutingOverlayManager mgr = RoutingOverlayManager.getInstance();
		mgr.anim_showWpOptions();
	}

	@Override
	public void initBalloonInfoWindowWithShape(final ShapeObject so,
			PointF pos, Rect bbox) {

		if (balloonOverlay != null) {
			// get parameters

			balloonOverlay.initWithShape(so);

			// The default anchor is 2 dp to the right of and 25 dp above the tapped point.
			float delta_x = CommonUtils.convertDpToPixel(2.f);
			float delta_y = CommonUtils.convertDpToPixel(25.f);

			final Point topleft = new Point((int) (pos.x + delta_x),
					(int) (pos.y - delta_y));

			// if the balloon does not fit into the bounding box, place it
			// relative to the center of the bounding box instead
			int[] coords = balloonOverlay.getCoords();
			Point topleft2;
			// If the balloon's rectangle from getCoords does not fit inside bbox, the same offsets
			// are applied to the center of bbox instead.
			if (!bbox.contains(coords[0], coords[1], coords[2], coords[3])) {
				int center_x = bbox.centerX();
				int center_y = bbox.centerY();
				topleft2 = new Point((int) (center_x + delta_x),
						(int) (center_y - delta_y));
			} else {
				topleft2 = topleft;
			}
			balloonOverlay.updatePosition(topleft2);

			// The balloon is shown 500 ms after it has been positioned.
			CommonUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					setBalloonInfoWindowVisibility(true);
				}
			}, 500);
		}
	}

	@Override
	public void showTrackBalloon(int track_id, PointF pos) {
		// A single track gets its name and comment, plus a type key that depends on whether it was
		// imported from GPX. A live-tracking track gets the friend's name as title, with no
		// intent, no description and an empty type string.
		boolean singleTrack = !trackManagerAPI
				.isMultiLiveTrackingTrack(track_id);

		// get parameters
		String title = trackManagerAPI.getName(track_id);

		String typeString = singleTrack ? (trackManagerAPI
				.getOrigin(track_id) == TrackManagerAPI.getOriginGPXImport() ? "type_gpximport"
				: "type_usertracking") : "mlt_track";
		String description = singleTrack ? trackManagerAPI
				.getComment(track_id) : null;

		Intent intent = new Intent();
		if (!singleTrack) {
			title = trackManagerAPI.getMLTFriendNameForTrack(track_id);
			intent = null;
			typeString = "";
		}

		typeString = CommonUtils.translateString(typeString);

		// fill balloon
		balloonOverlay.init(title, typeString, description, intent, track_id);
		balloonOverlay.updatePosition(new Point((int) pos.x, (int) pos.y));

		CommonUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				setBalloonInfoWindowVisibility(true);
			}
		}, 100);
	}

	@Override
	public void setBalloonInfoWindowVisibility(boolean visibility) {
		balloonOverlay.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setRoutingBalloonVisibility(boolean visibility) {
		if (routingNewWayPointBalloon != null)
			routingNewWayPointBalloon.setVisibility(visibility ? View.VISIBLE
					: View.GONE);
	}

	@Override
	public void onDidFinishLoadingStyle() {
		// Reapplies the MetGIS flag and the track rendering once a map style has finished loading.
		boolean showMetgis = getIntent().getBooleanExtra(
				"TOPOMAP_METGIS_MODE", false);

		overlay.setShowMetgisLayer(showMetgis);
		updateTracksRendering();
	}

	@Override
	public void onTabChanged(String tabId) {
		currentTab = tabId;
		// A real category is stored in the intent, so the next onResume selects the same tab.
		// "ALL" is never stored.
		if (!currentTab.equals("ALL")) {
			getIntent().putExtra("CURRENT_CATEGORY", currentTab);
		}
		mTopoManager.updateCategory(currentTab);
		mUpdateCurrentTab = false;
	}

	protected void updateMLTPosLabels() {
		// All position labels are rebuilt from scratch. Tracks whose last-update query returns a
		// negative value get no label.
		mTopoManager.clearMLTPosLables();

		MLTIDArray mltidArray = trackManagerAPI
				.getMultiLiveTrackingEnabledTrackIds();

		for (int k = 0; k < mltidArray.size(); k++) {
			TrackManagerAPI.MLTTrackId mltTrackId = mltidArray.get(k);
			GeodCoordFloat position = new GeodCoordFloat();
			// check whether we got an update for this track yet
			if (trackManagerAPI
					.getMultiLiveTrackingLastUpdate(mltTrackId.getUid(),
							position) >= 0) {
				long uid = mltTrackId.getUid();
				String userAbbreviation = trackManagerAPI
						.getMultiLiveTrackingUserAbbreviation(uid);
				// When a user has no abbreviation, the label becomes the user's index followed by
				// the initials, for example "3 AB".
				if (userAbbreviation == null || userAbbreviation.isEmpty()) {
					userAbbreviation = Long.toString(trackManagerAPI
							.getMultiLiveTrackingUserIndex(uid))
							+ " " + XLContentUtils.getUserInitials(uid);
				}

				int userColor = CommonUtils.getColor(trackManagerAPI
						.getMultiLiveTrackingTrackColor(mltTrackId.getUid(),
								true));
				String skill = trackManagerAPI
						.multiLiveTrackingGetUserSkill(mltTrackId.getUid());
				mTopoManager.updateMLTPosLabel(mltTrackId.getTrackId(), uid,
						userAbbreviation, XLContentUtils.getOwnUID(), position,
						userColor, skill);
			}
		}

	}

	@Override
	public void onTrackSampleAdded(int trackID, TrackSample sample) {
		mTopoManager.onTrackSampleAdded(trackID, sample.lat, sample.lon);

		// A sample for a track that is not yet in the render set triggers a full rendering
		// refresh.
		if (!mTracksToRender.contains(trackID)) {
			updateTracksRendering();
		}

		if (trackManagerAPI.isMultiLiveTrackingTrack(trackID)) {
			// When a live-tracking label cannot be moved because it does not exist yet, all labels
			// are rebuilt.
			if (!mTopoManager.updateMLTPosLabelPos(trackID, new GeodCoordFloat(sample.lat, sample.lon))) {
				// create new pos label
				updateMLTPosLabels();
			}
		}

	}

	@Override
	public void onTrackSamplesAdded(final int trackID, TrackSamplesArray array) {
		// The work is posted to the main thread. The track is added to the app-wide render list
		// before rendering, so updateTracksToRenderSet picks it up.
		CommonUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ScarpedApp.addTrackToRender(trackID);
				updateTracksRendering();
			}
		});
	}

	@Override
	public void onTracksChanged() {
		updateTracksRendering();
	}

	@Override
	public void onNewRoute(long routeID) {
	}

	@Override
	public void onTrackAdded(final int trackID) {
		CommonUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The track is added to the app-wide list but not to mTracksToRender, so this call
				// uses the current set, which is rebuilt on the next full refresh.
				ScarpedApp.addTrackToRender(trackID);
				updateTrackRendering(trackID, false);
			}
		});
	}

	@Override
	public void onUserPositionsUpdate() {

	}

	private void updateDynamicTracks() {
		ArrayList<Integer> dynamic_tracks = new ArrayList<Integer>();

		// The dynamic tracks are the track currently being recorded plus each live-tracking track
		// that is valid and still exists.
		if (trackManagerAPI.getCurrentlyRecordingTrack() != TrackManagerAPI
				.getInvalidTrackId()) {
			dynamic_tracks.add(trackManagerAPI.getCurrentlyRecordingTrack());
		}

		MLTIDArray mltidArray = trackManagerAPI
				.getMultiLiveTrackingEnabledTrackIds();

		for (int k = 0; k < mltidArray.size(); k++) {
			int tid = mltidArray.get(k).getTrackId();
			if (tid != TrackManagerAPI.getInvalidTrackId()
					&& trackManagerAPI.trackExists(tid)) {
				dynamic_tracks.add(tid);
			}
		}

		for (int track_id : dynamic_tracks) {
			GeodCoordFloat pos = new GeodCoordFloat();
			trackManagerAPI.getLastSample(track_id, pos);

			// Only a valid last sample is passed to the map. A track with no samples yet is
			// skipped.
			if (pos.isValid()) {
				mTopoManager.onTrackSampleAdded(track_id, pos.getLat(), pos.getLon());
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);

		updateToolbarVisibility();

		return result;
	}

	@Override
	public void updateMenuItemUserPosNavigation() {
		if (mActionItemFollowUserPos != null
				&& mActionItemFollowUserPos instanceof ImageView) {
			mActionItemFollowUserPos.setSelected(mTopoManager.isUserFollowLocationActive());

			// hide icon if neither pro nor full features activated
			if (!ScarpedApp.getInstance().isPro()
					&& !ScarpedApp.getInstance().fullFeaturesActivated()) {
				mMenuItemUserPos.setVisible(false);
			} else {
				mMenuItemUserPos.setVisible(true);
				Utils.setVisibilityWithNullCheck(mActionItemFollowUserPos,
						View.VISIBLE);
			}
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.map3d:

		case R.id.map2d:

		case R.id.osm:

			// if the menu item is selected, do not go back and do not change
			// to 3D view
			if (item.getItemId() == R.id.osm) {
				return true;
			}

			boolean retVal = super.onMenuItemClick(item);

			if (retVal) {
				finish();
			}

			return retVal;

		default:
			return super.onMenuItemClick(item);
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// After resume the manager gets the current category again, and each routing shape is
		// drawn in its highlight colour.
		mTopoManager.updateCategory(currentTab);
		adjustActionBar();

        List<BigInteger> ids = ScarpedApp.getRoutingShapeIDs();
        for (BigInteger id : ids) {
            mTopoManager.addShape(id, CommonUtils.getColor(shapeDatabaseAPI
                    .getShapeHighlightColor(id)));
        }
	}

	private void updateToolbarVisibility() {
		if (mGrpActionItems != null) {
			// With the action-item group present, the group is hidden while category tabs or
			// region selection are shown. Without it, the toolbar is hidden while tabs are shown,
			// when no menu item is visible, or in routing.
			mGrpActionItems.setVisibility(tabs.getVisibility() == View.VISIBLE
					|| mTopoManager.getShowRegionSelection() ? View.GONE
					: View.VISIBLE);
		} else if (toolbar != null) {
			toolbar.setVisibility(tabs.getVisibility() == View.VISIBLE
					|| !isAnyMenuItemVisible()
					|| currentMode == TopoMapMode.Routing ? View.GONE
					: View.VISIBLE);
			updateOverlayPosition();
		}
	}

	@Override
	public void showTilesDownloadDialog() {
	}

	@Override
	public void onDownloadTopoCoverageDialogPositiveClick(String url) {
	}

	@Override
	public void onTrackDownloaded(int track_id) {
		// The set is rebuilt before the forced update, so the downloaded track is shown if it now
		// belongs in the set.
		updateTracksToRenderSet();
		updateTrackRendering(track_id, true);
	}

	@Override
	public void onSyncFinished(boolean success) {
		// nothing
	}

	@Override
	public void onTrackDataUpdated(int trackID) {
		updateTrackImagesRendering(trackID, true);
	}

	@Override
	public void onTrackRemoved(int trackID) {
		super.onTrackRemoved(trackID);
		// The track is removed from the set so that later per-track updates treat it as hidden,
		// then it is taken off the map.
		mTracksToRender.remove(trackID);
		mTopoManager.removeTrack(trackID, true);
	}

	@Override
	public void onTrackMetaDataChanged(int trackID) {
		updateTrackImagesRendering(trackID, true);
	}

	@Override
	public void onTracksImageRenderingChanged() {
		updateTracksImagesRendering();
	}

	@Override
	public void onTrackUploaded(int track_id) {
        // nothing
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		switch (id) {

		case R.id.custom_selection_download:

			// The drawing flag is static on TopoMapOverlay and is mirrored into RMTopoManager. The
			// tile grid is shown only while selection drawing is off.
			TopoMapOverlay.drawSelectionEnabled = !TopoMapOverlay.drawSelectionEnabled;
			RMTopoManager.Companion.setDrawSelectionEnabled(
					TopoMapOverlay.drawSelectionEnabled);
			overlay.adjustVisibilities();
			RMTopoGridOverlayManager.Companion.getInstance().showGridOverlay(
					!TopoMapOverlay.drawSelectionEnabled);
			return true;
		case R.id.user_pos_navigation:

			mTopoManager.onUserLocationOverlayClick();

			return true;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void goToUserLocation(boolean followUser) {
		// nothing
	}

	@Override
	public void userFollowLocation(boolean follow) {
		// nothing
	}

	@Override
	public boolean onClickLocation(final PointF lonLat) {

		balloonOverlay.setVisibility(View.GONE);
		routingNewWayPointBalloon.setVisibility(View.GONE);
		CommonUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				scarpedApp.notifyAboutTap(lonLat.y, lonLat.x, false);
			}
		});

		if (currentMode == TopoMapMode.RegionSelection) {
			final GeodCoordFloat coord = new GeodCoordFloat(lonLat.y, lonLat.x);
			// Only the first region containing the tap is used. When selection completes, a new
			// fly-to opens at the tapped point at a distance of 4000, with height 0 when no height
			// sample is available.
			UIntArray ids = dynamicRegionsAPI.getContainingRegions(coord);

            if (ids.size() > 0) {
                long regionId = ids.get(0);
                scarpedApp.TrackEvent("RegionSelectionFromOverview", dynamicRegionsAPI
                        .getName(regionId), null);

                selectRegion(regionId, true, true,
                        new TaskCompletionDelegate() {
                            @Override
                            public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
                                FlyToInformation flyToInformation = new FlyToInformation();
                                float[] height = new float[1];
                                if (!geoProcessingAPI.getHeightFieldSample(coord,
                                        height))
                                    height[0] = 0.0f;
                                flyToInformation.setTargetPosition(coord);
                                flyToInformation
                                        .setTargetHeight(height[0]);
                                flyToInformation.setDistance(4000.0f);
                                QuickLinkFactory.startActivityWithFlyTo(
                                        RMTopoMap.this, flyToInformation,
                                        null, null);

                            }
                        });
            }
		}

		return true;
	}

	@Override
	public boolean onLongClickLocation(final PointF lonLat) {

		CommonUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				scarpedApp.notifyAboutTap(lonLat.y, lonLat.x, true);
			}
		});

		// In routing, a long press goes to the helper to place a waypoint. After that the panel is
		// refreshed and the tabs are re-enabled according to the new waypoint count.
		if (currentMode == TopoMapMode.Routing) {
			RoutingOverlayHelper.INSTANCE.handleMapLongPress(this,
					routingNewWayPointBalloon, lonLat);
			if (RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {
				graphHopperRoutingOverlay.updateUI();
				updateTabLayoutForRoutingMode();		// enable manage & reset tabs
			}
		} else {
			Location lastKnownLocation = ScarpedApp.getInstance()
					.getLastKnownLocation();
			if (lastKnownLocation != null) {
				Location destLoc = new Location("distanceChecker");
				destLoc.setLatitude(lonLat.y);
				destLoc.setLongitude(lonLat.x);
				// Outside routing, the straight-line distance from the last known location is
				// shown in kilometres, so 2500 m is passed as 2.5 to the translated format. One
				// toast instance is reused across long presses.
				float distanceInMeters = lastKnownLocation.distanceTo(destLoc);

				String sDist = String.format(
						CommonUtils.translateString("tapDistanceKm"),
						distanceInMeters / 1000);
				if (mTapToast == null) {
					mTapToast = Toast.makeText(this, "", Toast.LENGTH_LONG);
				}
				mTapToast.setGravity(Gravity.CENTER, 0,
						(int) CommonUtils.convertDpToPixel(20));
				CommonUtils.showStyledToast(this, mTapToast, sDist);
			}
		}
		return true;
	}

	@Override
	public void onTapMarkerRegion(long regionId) {
		QuickLinkFactory.startDynamicRegionActivity(this, regionId);
	}

	@Override
	public void onTapMarkerFile(File file) {
		ScarpedApp.showImageDialog(this, file);
	}

    @Override
    public void onPolygonClick(long id) {
        Log.d(TAG, "Clicked polygon with id " + Long.toString(id));
	}

    @Override
    public void onPolylineClick(long id) {
        Log.d(TAG, "Clicked polyline with id " + Long.toString(id));

        // A polyline is first resolved to a shape and then to a track. Either match is only
        // logged.
        BigInteger shapeID = mTopoManager.getPolylineShapeID(id);
        if (!shapeID.equals(scarpedAPI.getInvalidShapeID())) {
            Log.d(TAG, "Clicked shape with id " + shapeID.toString());
        } else {
            int trackID = mTopoManager.getPolylineTrackID(id);
            if (trackID != TrackManagerAPI.getInvalidTrackId()) {
                Log.d(TAG, "Clicked track with id " + Integer.toString(trackID));
            }
        }
    }

    @Override
	public void onShapeClick(BigInteger shapeId, PointF pt) {

		// Clears all renderer highlights, highlights this shape in both the renderer and the map
		// manager, and fills the balloon. The balloon is positioned and shown after 100 ms only
		// when the point converts to view coordinates.
		scarpedRendererAPI.unhighlightShapeRenderables();
		scarpedRendererAPI.highlightShapeRenderable(shapeDatabaseAPI
				.getShapeRenderableIDFromShapeID(shapeId));
		ScarpedApp.confirmSelectedShapesHighlighting();

		mTopoManager.highlightShape(shapeId);

		balloonOverlay
				.initWithShape(shapeDatabaseAPI.getShapeObject(shapeId));

		PointF viewPos = mTopoManager.convertToViewCoordinates(
				pt);

		if (viewPos != null) {
			balloonOverlay.updatePosition(new Point(
					Math.round(viewPos.x), Math.round(viewPos.y)));
			CommonUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					balloonOverlay.setVisibility(View.VISIBLE);
				}
			}, 100);
		}
	}

	@Override
	public String getRegionPriceString(long rid) {
		return ScarpedApp.getInstance().getRegionPriceString(rid);
	}

	@Override
    protected void fillGrpActionItems() {
		super.fillGrpActionItems();
		// mark the osm action item as selected

        if (mGrpActionItems == null) {
            return;
        }
        // The action items are tagged with their menu ids as Integer, and the one with the osm id
        // is marked selected.
        for (int i = 0, n = mGrpActionItems.getChildCount(); i < n; i++) {
            View v = mGrpActionItems.getChildAt(i);
            if (((Integer)v.getTag()).intValue() == R.id.osm) {
                v.setSelected(true);
                break;
            }
        }
	}

	@Override
	public void onMultiLiveTrackingUserChanged(long uid) {
		updateMLTPosLabels();
	}

	// POI Search callback
	@Override
	public void endSearch() {
		// Closing the search hides the search group and selects the search action item.
		mGrpSearch.setVisibility(View.GONE);
		selectActionItem(R.id.map_location_search);
	}

	@Override
	public void flyToShape(BigInteger shapeId) {

		// The box is in lon/lat: left and right hold longitude, top holds the smallest latitude
		// and bottom the largest. Starting at ±infinity lets the first point set every edge.
		RectF bb = new RectF(Float.POSITIVE_INFINITY,
				Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY,
				Float.NEGATIVE_INFINITY);

		// calculate bounding box
		GeodCoordHArray polygon = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeId);

		long cnt = polygon.size();
		if (cnt > 0) {
			for (int i = 0; i < cnt; i++) {
				GeodCoordFloat loc = polygon.get(i).getGeodCoord();
				float x = (float) loc.getLon();
				float y = (float) loc.getLat();
				bb.left = Math.min(bb.left, x);
				bb.right = Math.max(bb.right, x);
				bb.top = Math.min(bb.top, y);
				bb.bottom = Math.max(bb.bottom, y);
			}

			FlyToInformation flyToInformation = new FlyToInformation();
			flyToInformation.setTargetPosition(new GeodCoordFloat(bb.centerY(), bb.centerX()));

			double dist = new LatLng(bb.top, bb.left).distanceTo(new LatLng(
					bb.bottom, bb.right));

			// The fly distance is the diagonal of the box, but at least 800. A shape 300 across
			// its diagonal is therefore flown to at 800. A shape with no geometry causes no
			// fly-to.
			dist = Math.max(800.0f, dist);
			flyToInformation.setDistance((float) dist);

			// The result goes through the app-wide fly-to info, which performFlyTo uses only when
			// no track or SHAPE_ID request comes first.
			scarpedApp.setFlyToInfo(flyToInformation);
			performFlyTo();
		}
	}

	@Override
	public void pickedPOI(POISearcher.SearchData data) {
		mPOISearcher.hideSoftInput();
		endSearch();
		FlyToInformation flyToInformation = new FlyToInformation();
		flyToInformation.setTargetPosition(data.coordinate);
		float[] height = new float[1];
		// With no height sample at the POI, height 0 is used. The fixed distance of 4000 matches
		// the one used for region taps.
		if (!geoProcessingAPI.getHeightFieldSample(data.coordinate, height))
			height[0] = 0.0f;
		flyToInformation.setTargetHeight(height[0]);
		flyToInformation.setDistance(4000.0f);
		scarpedApp.setFlyToInfo(flyToInformation);
		performFlyTo();
	}



	@Override
	public void onShapeLayersChanged() {
        // render all enabled shape layers
		for (Long layerId : CommonUtils.toArrayList(shapeLayersAPI.listShapeLayerIDs())) {
            mTopoManager.renderShapeLayer(layerId, shapeLayersAPI.isRenderingEnabled(layerId));
		}

		mTopoManager.renderWayStateShapeLayer(shapeDatabaseAPI
				.getPathRenderingStyle() == ShapeDatabaseAPI.PathRenderStyle.path_condition);
	}

	@Override
	public void onPathConditionsUpdated() {
		super.onPathConditionsUpdated();
		onShapeLayersChanged();
	}

	@Override
	public void removeRectBoundingBox() {

	}

	@Override
	public void restoreSavedInstanceState(Bundle savedInstanceState) {

	}

	@Override
	public void onRoutingFailed(int error, String message) {
		updateTabLayoutForRoutingMode();
	}

	public void actionPerformShareScreenshot(View v) {
		takeScreenshotTopoMap(v);

		selectActionItem(R.id.share_screenshot_topo_map);
	}

	public void takeScreenshotTopoMap(View v) {
		mTopoManager.takeScreenshot(this);
	}

	@Override
	public void onScreenshotReady(String absolutePath) {
		String path = drawShareTrackOverlayOverScreenshot(absolutePath);

		// New screenshot paths are appended to any list already in the intent, and the whole list
		// is passed to ShareActivity.
		ArrayList<String> paths = getIntent().getStringArrayListExtra(
				"SCREENSHOT_FILEPATH_STRING_ARRAY");
		if (paths == null) {
			paths = new ArrayList<String>();
		}
		paths.add(path);

        Intent intent = new Intent(RMTopoMap.this, ShareActivity.class);
        intent.putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", paths);

		QuickLinkFactory.startShareActivity(this, intent);
	}

	@Override
	public void onScreenshotFailed(String reason) {

	}

	/**
	 * Static, so the offline dialog state is shared by every instance of this activity.
	 */
	private static boolean mDidShowOfflineDialog = false;
	private static Dialog mOfflineDialog = null;

	@Override
	public void onMobileConnected() {
		Log.w(RMTopoMap.TAG, "Mobile connected");
		mDidShowOfflineDialog = false;
		// Any connection clears the shown flag, so the next disconnect shows the dialog again, and
		// an open offline dialog is closed.
		if (mOfflineDialog != null && mOfflineDialog.isShowing()) {
			mOfflineDialog.dismiss();
		}
	}

	@Override
	public void onWiFiConnected() {
		Log.w(RMTopoMap.TAG, "WiFi connected");
		mDidShowOfflineDialog = false;
		if (mOfflineDialog != null && mOfflineDialog.isShowing()) {
			mOfflineDialog.dismiss();
		}
	}

	@Override
	public void onDisconnected() {
		Log.w(RMTopoMap.TAG, "Disconnected");

		// Message display to notify the user to connect to internet
		if (!mDidShowOfflineDialog) {
			showOfflineDialog();
			mDidShowOfflineDialog = true;
		}

	}

    public void showOfflineDialog() {
        Builder builder = new Builder(RMTopoMap.this);
        builder.setMessage(CommonUtils.translateString("offline_message_cache_only"));
        builder.setPositiveButton(CommonUtils.translateString("okLabel"), null);
        // The dialog is kept so the connection callbacks can close it.
        mOfflineDialog = builder.show();
    }

	// setup tab layout
		private void setupTabLayoutForRegionSelectionMode() {
			// Built once. Position 0 keeps the map, 1 toggles follow-user mode, and 2 and 3 open
			// the region selection overview with the tapped position passed as an extra.
			if (tabLayoutForRegionSelectionMode != null) {
				return;
			}
			
			tabLayoutForRegionSelectionMode = (TabLayout) findViewById(R.id.tabLayoutForRegionSelectionMode);
			
			if (tabLayoutForRegionSelectionMode != null) {
				RMActivityWithTabLayout.OnTabSelectedListener listener = new RMActivityWithTabLayout.OnTabSelectedListener() {
					
					@Override
					public void onTabSelected(TabLayout.Tab tab) {
						switch (tab.getPosition()) {
						case 0: // map
							
							break;
						case 1: // follow user location
							ScarpedApp.getInstance().toggleUserNavigationMode(thisActivity, true);
							break;
						case 2:
						case 3:
							Bundle extras = new Bundle();
							extras.putInt("SELECT_TAB_IN_TAB_LAYOUT", tab.getPosition());
							QuickLinkFactory.startActivity(thisActivity, QuickLinkFactory.IntentActionRegionSelectionOverviewActivity,
									"LauncherRegionSelectionTitle", extras);
							break;
						default:
							break;
						}
					}
				};
				
				setupTabLayout(tabLayoutForRegionSelectionMode, RMRegionSelectionOverview.tabIcons,
						RMRegionSelectionOverview.tabTexts, listener, false);
			}
		}

	// setup tab layout
	private void setupTabLayoutForRoutingMode() {
		// Built once. The final deselectAllTabs still runs on every call, so the routing tabs
		// always start with none selected.
		if (tabLayoutForRoutingMode != null) {
			return;
		}
		
		tabLayoutForRoutingMode = (TabLayout) findViewById(R.id.tabLayoutForRoutingMode);
		
		if (tabLayoutForRoutingMode != null) {
			
			RMActivityWithTabLayout.OnTabSelectedListener listener = new RMActivityWithTabLayout.OnTabSelectedListener() {
				
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					
					boolean shouldPlaceTooltipBelowLastTab = false;
					switch (tab.getPosition()) {
					case tabLayoutForRoutingMode_ManageRoute:
						graphHopperRoutingOverlay.hideStatisticsBalloon();
						graphHopperRoutingOverlay.showManageRouteBalloon();
						graphHopperRoutingOverlay.hideSettingsBalloon();
						shouldPlaceTooltipBelowLastTab = true;
						break;
					// Reset clears the route, and then the tabs are updated as if there were no
					// waypoints.
					case tabLayoutForRoutingMode_ResetRouting:
						graphHopperRoutingOverlay.resetRouting();
						deselectAllTabs();
						updateTabLayoutForRoutingMode(0);
						break;
					case tabLayoutForRoutingMode_ShowStatistics:
						graphHopperRoutingOverlay.hideManageRouteBalloon();
						graphHopperRoutingOverlay.showStatisticsBalloon();
						graphHopperRoutingOverlay.hideSettingsBalloon();
						shouldPlaceTooltipBelowLastTab = true;
						break;
					case tabLayoutForRoutingMode_ShowSettings:
						graphHopperRoutingOverlay.hideManageRouteBalloon();
						graphHopperRoutingOverlay.hideStatisticsBalloon();
						graphHopperRoutingOverlay.showSettingsBalloon();
						shouldPlaceTooltipBelowLastTab = true;
						break;
					default:
						break;
					}
					
					if (shouldPlaceTooltipBelowLastTab) {
						// The tooltip is anchored to the tab's view inside the TabLayout's first
						// child, which holds one child per tab.
						graphHopperRoutingOverlay.placeBottomTooltipAboveView(((ViewGroup) tabLayoutForRoutingMode.getChildAt(0)).getChildAt(tab.getPosition()));
					}
					
					// hide balloon for adding/editing the waypoint title
					setRoutingBalloonVisibility(false);
					
					if (graphHopperRoutingOverlay != null) {
						graphHopperRoutingOverlay.hideTooltipIfNotNecessary();
					}
				}
				
				@Override
				public void onTabReselected(TabLayout.Tab tab) {
					// Tapping the selected tab again deselects all tabs and closes every panel
					// balloon.
					deselectAllTabs();
					
					graphHopperRoutingOverlay.hideStatisticsBalloon();
					graphHopperRoutingOverlay.hideManageRouteBalloon();
					graphHopperRoutingOverlay.hideSettingsBalloon();
				}
			};
			
			String[] tabIconNames = new String[] {
					"icon_routing_waypoints.png",
					"icon_routing_stats.png",
					"icon_settings_list.png",
					"icon_routing_reset.png"
					};
			String[] tabTexts = new String[] {
					"routing_manage_waypoints",
					"Statistics",
					"routing_settings",
					"routing_reset"
			};
			setupTabLayout(tabLayoutForRoutingMode, tabIconNames, tabTexts, listener, true);
			updateTabLayoutForRoutingMode();
		}
		
		deselectAllTabs();
	}

	public void updateTabLayoutForRoutingMode() {
		updateTabLayoutForRoutingMode(RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize());
	}
	
	/**
	 * With 0 waypoints, manage, statistics and reset are disabled and only settings stays usable.
	 * With 1 waypoint, manage and reset are enabled. With 2 or more, statistics is also enabled,
	 * but only once a route has been computed.
	 */
	private void updateTabLayoutForRoutingMode(int numberOfWps) {
		if (tabLayoutForRoutingMode == null) {
			return;
		}
		
		if (numberOfWps == 0) {
			disableTab(tabLayoutForRoutingMode, tabLayoutForRoutingMode_ManageRoute);
			disableTab(tabLayoutForRoutingMode, tabLayoutForRoutingMode_ShowStatistics);
			disableTab(tabLayoutForRoutingMode, tabLayoutForRoutingMode_ResetRouting);
			
			if (tabLayoutForRoutingMode.getSelectedTabPosition() == tabLayoutForRoutingMode_ManageRoute) {
				tabLayoutForRoutingMode.getTabAt(tabLayoutForRoutingMode_ManageRoute).select();
			}
			if (tabLayoutForRoutingMode.getSelectedTabPosition() == tabLayoutForRoutingMode_ShowStatistics) {
				tabLayoutForRoutingMode.getTabAt(tabLayoutForRoutingMode_ShowStatistics).select();
			}
			
			if (graphHopperRoutingOverlay != null) {
				graphHopperRoutingOverlay.hideStatisticsBalloon();
				graphHopperRoutingOverlay.hideManageRouteBalloon();
				graphHopperRoutingOverlay.hideTooltipIfNotNecessary();
			}
			
		} else if (numberOfWps == 1) {
			enableTab(tabLayoutForRoutingMode, tabLayoutForRoutingMode_ManageRoute);
			disableTab(tabLayoutForRoutingMode, tabLayoutForRoutingMode_ShowStatistics);
			enableTab(tabLayoutForRoutingMode, tabLayoutForRoutingMode_ResetRouting);
			
		} else if (numberOfWps > 1) {
			enableTab(tabLayoutForRoutingMode, tabLayoutForRoutingMode_ManageRoute);
			disableTab(tabLayoutForRoutingMode, tabLayoutForRoutingMode_ShowStatistics);
			enableTab(tabLayoutForRoutingMode, tabLayoutForRoutingMode_ResetRouting);

			if (graphHopperRoutingOverlay != null && graphHopperRoutingOverlay.getCurrentRouteID() != scarpedAPI.getInvalidRouteID()) {
				enableTab(tabLayoutForRoutingMode, tabLayoutForRoutingMode_ShowStatistics);
			}
		}
	}
	
	public GraphHopperRoutingOverlay getGraphHopperRoutingOverlay() {
		return graphHopperRoutingOverlay;
	}

	@Override
	public void onFollowUserPosFailedUserPosInvalid() {
		selectMapTabInTabLayout();
		super.onFollowUserPosFailedUserPosInvalid();
	}
	
	@Override
	public void onFollowUserPosFailedNoGPS() {
		super.onFollowUserPosFailedNoGPS();
		selectMapTabInTabLayout();
		CommonUtils.showStyledToast(this, CommonUtils.translateString("followUserPosNoPosition"), Toast.LENGTH_LONG);
	}
	
	@Override
	public void onFollowUserPosDeactivated() {
		selectMapTabInTabLayout();
		super.onFollowUserPosDeactivated();
	}
	
	private void selectMapTabInTabLayout() {
		// Only in region selection with its tab layout built. A missing tab 0 is ignored.
		if (currentMode == TopoMapMode.RegionSelection && tabLayoutForRegionSelectionMode != null) {
			try {
				tabLayoutForRegionSelectionMode.getTabAt(0).select();
			} catch (Exception e) {
				// we don't care if the tab is not available so can ignore the exception
			}
		}
	}
	
	private void updateViewsForCurrentMode() {
		updateViewsForCurrentMode(true);
	}
	
	private void updateViewsForCurrentMode(boolean notifyTopoMap) {
		// Every mode-specific view is hidden first and the mode flags are cleared, then only the
		// views of the current mode are shown again, so no view from a previous mode is left
		// visible.
		Utils.setVisibilityWithNullCheck(vgToolbar, View.GONE);
		Utils.setVisibilityWithNullCheck(grpBottomToolbar, View.GONE);
		Utils.setVisibilityWithNullCheck(grpBottomToolbarForRegionSelectionMode, View.GONE);
		Utils.setVisibilityWithNullCheck(grpBottomToolbarForRoutingMode, View.GONE);
		Utils.setVisibilityWithNullCheck(fakeToolbar, View.GONE);
		overlay.setZoomLevelTextVisibility(false);
		mTopoManager.setShowRegionSelection(false);
		mTopoManager.setShowRoutingOverlay(false);
		
		if (currentMode == TopoMapMode.Default) {
			Utils.setVisibilityWithNullCheck(vgToolbar, View.VISIBLE);
			Utils.setVisibilityWithNullCheck(grpBottomToolbar, View.VISIBLE);
			deselectAllTabs();
		} else if (currentMode == TopoMapMode.RegionSelection) {
			mTopoManager.setShowRegionSelection(true);
			setupTabLayoutForRegionSelectionMode();
			selectMapTabInTabLayout();
			Utils.setVisibilityWithNullCheck(grpBottomToolbarForRegionSelectionMode, View.VISIBLE);
			Utils.setVisibilityWithNullCheck(fakeToolbar, View.VISIBLE);
		} else if (currentMode == TopoMapMode.Routing) {
			mTopoManager.setShowRoutingOverlay(true);
			updateGraphHopperOverlay();
			setupTabLayoutForRoutingMode();
			Utils.setVisibilityWithNullCheck(vgToolbar, View.VISIBLE);
			Utils.setVisibilityWithNullCheck(grpBottomToolbarForRoutingMode, View.VISIBLE);
		}
		
		// onResume passes false because it calls onTopoMapResume itself.
		if (notifyTopoMap) {
			mTopoManager.onTopoMapResume(this);
		}
		
		mTopoManager.updateRegionSelectionOverlay();
		updateGraphHopperOverlay();

		updateToolbarVisibility();
	}
	
	public void selectTrack(int trackId, boolean select) {
		if (mTopoManager != null) {
			mTopoManager.selectTrack(trackId, select);
			// Selecting a track changes how it is drawn, so a full rendering refresh follows.
			updateTracksRendering();
		}
	}

	public void easeCameraToTrackBoundingBox(int trackId) {
		LatLngBounds trackBoundingBox = computeTrackBoundingBox(trackId);
		if (trackBoundingBox != null) {
			mTopoManager.easeCameraToBoundingBox(trackBoundingBox, 1000);
		}
	}
	
	public LatLngBounds computeTrackBoundingBox(final int trackID) {
		if (trackID == TrackManagerAPI.getInvalidTrackId()) {
			return null;
		}

		// Takes the minimum and maximum over all samples. For example, lat 47.1 and 47.3 with lon
		// 11.2 and 11.5 give south-west (47.1, 11.2) and north-east (47.3, 11.5).
		long sampleCount = trackManagerAPI.calculateSampleCount(trackID);

		double south = 90.0d;
		double north = - 90.0d;
		double west = Double.MAX_VALUE;
		double east = - Double.MAX_VALUE;
		
		float[] lat = new float[1];
		float[] lon = new float[1];
		float[] height = new float[1];
		
		for (long iSample = 0; iSample < sampleCount; iSample++) {
			trackManagerAPI.calculateLatLonHeightShort(trackID, iSample, lat, lon, height);
		
			south = Math.min(south, lat[0]);
			north = Math.max(north, lat[0]);
			west = Math.min(west, lon[0]);
			east = Math.max(east, lon[0]);
		}		
		
		return new LatLngBounds.Builder().include(new LatLng(south, west)).include(new LatLng(north, east)).build();
	}

	@Override
	public void onSeasonChanged(boolean winterSaison) {
		super.onSeasonChanged(winterSaison);
		
		RMTopoManager.Companion.getInstance().updateTileSource(winterSaison);
	
	}

	public void rotateCompass(final double orientation)
	{
		CommonUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The pivot is the view's center, so the compass turns in place. The work is
				// posted to the main thread before the view is changed.
				mCompassOverlay.setPivotX(mCompassOverlay.getWidth() / 2);
				mCompassOverlay.setPivotY(mCompassOverlay.getHeight() / 2);
				mCompassOverlay.setRotation((float) orientation);
			}
		});
	}

    public void actionFlyToUser(View v) {
		// Returns when the fine-location permission is not granted yet. With GPS off, a toast and
		// the GPS info window are shown instead of moving the camera.
		if (!scarpedApp.checkAndRequestPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION, PreferenceKeys.LOCATION_PERMISSION_REQUIRED_TO_FLY_TO_USER_POSITION)) {
            return;
        }
		if (ScarpedApp.isGpsActivated()) {
			mTopoManager.flyToUser();
		} else {
			CommonUtils.showStyledToast(this, CommonUtils.translateString("gps_disabled"), Toast.LENGTH_LONG);
            ScarpedApp.showGPSInfowindow(this);
		}
	}

	@Override
    public void onRenderModeChanged() {
        // nothing
    }

}

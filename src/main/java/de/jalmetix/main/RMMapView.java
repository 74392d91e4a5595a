package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.jalmetix.interfaces.IRMMapView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.TerrainCoordinates;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.GLView;
import de.jalmetix.utils.POISearcher;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMFlyToListener;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TakeMapViewScreenshot;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * The 3D map (or the engine's 2D vector map, MAP_VIEW_IN_3D false): the engine renders into a
 * GLView. It also hosts the virtual panorama (the phone as camera at a chosen position), the SOS
 * view with the user's coordinates, and choosing coordinates on the map for CoordinatesInput.
 */
public class RMMapView extends RMGenericMapActivity implements IRMMapView, LocationListener {

	private static final float PanoramaFlyToDistance = 100.0f;

	private GLView mGLView;
	private NavigationAPI mNavigationAPI;
	private View mGrpLoading;
	private View mGrpMapControls;
	private View mIvCrosshair;
	private View mBtnEndPanorama;
	private TextView mTvSosCoordinates;
	private Rect mDisplayRect = new Rect();
	private boolean mPassLocationUpdates = false;
	// Kept referenced while the engine flies, as it calls back into it.
	private RMFlyToListener mPanoramaFlyToListener;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		mActionItemViewRes = R.layout.tabwidget_tab_icon_map;
		mNavigationAPI = scarpedApp.getScarpedApp().getNavigationAPI();

		// The layout is nested inside the shared background frame when it is a RelativeLayout.
		// Otherwise it becomes the whole content view.
		final View innerFrame = findViewById(R.id.background_content_frame);
		if (innerFrame instanceof RelativeLayout) {
			((ViewGroup) innerFrame).addView(RMLayoutInflater.from(this).inflate(R.layout.rm_map_view, null));
		} else {
			setContentView(R.layout.rm_map_view);
		}
		initMapOverlayViews();

		mGrpLoading = findViewById(R.id.grpLoading);
		mGrpMapControls = findViewById(R.id.grpMapControls);
		mIvCrosshair = findViewById(R.id.ivCrosshair);
		mBtnEndPanorama = findViewById(R.id.btnEndPanorama);
		mTvSosCoordinates = (TextView) findViewById(R.id.tvSosCoordinates);
		mCompassOverlay = findViewById(R.id.compass_overlay);
		Utils.setOnClickListenerWithNullCheck(mCompassOverlay, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGLView.queueEvent(new Runnable() {
					@Override
					public void run() {
						mNavigationAPI.turnNorth();
					}
				});
				mGLView.requestRender();
			}
		});

		// Without MAP_VIEW_IN_3D the renderer stays in its current mode.
		boolean is3dView = getIntent().getBooleanExtra(PreferenceKeys.MapViewIn3D, !mScarpedRendererAPI.is2DMapRenderingEnabled());
		mGLView = new GLView(this, (ViewGroup) findViewById(R.id.mapview_placeholder), is3dView);
		scarpedApp.setGLView(mGLView);
		ScarpedApp.restoreShapeLayersEnabledState(mGLView);

		// Opened for a group of shapes: look at them from the group's camera.
		if (getIntent().hasExtra(PreferenceKeys.UseCamOfGroup)) {
			ShapeDatabaseAPI.group_camera_t camera = mShapeDatabaseAPI.getGroupCamera(getIntent().getLongExtra(PreferenceKeys.UseCamOfGroup, 0));
			GeodCoordHFloat camPos = camera.getCamPos();
			if (camPos.isValid()) {
				mNavigationAPI.flyToCameraPos(new GeodCoordDouble(camPos.getGeodCoord().getLat(), camPos.getGeodCoord().getLon()), camPos.getHeight(),
						camera.getCamYPR().getY(), camera.getCamYPR().getX(), 0.0);
			}
		}

		// The SOS view follows the user and shows the user's coordinates.
		if (getIntent().getBooleanExtra(PreferenceKeys.SOSMode, PreferenceKeys.SOSModeDefaultValue)) {
			Utils.setVisibilityWithNullCheck(mTvSosCoordinates, View.VISIBLE);
			if (mNavigationAPI.getCurrentNavigationMode() != NavigationAPI.NavigationMode.FollowUserNavigation) {
				scarpedApp.toggleUserNavigationMode(this, true);
			}
			onUserPositionUpdated();
		}

		// Opened from the path conditions: the paths show their conditions.
		if (getIntent().getBooleanExtra(PreferenceKeys.SwitchToPathConditions, PreferenceKeys.SwitchToPathConditionsDefaultValue)
				&& !mShapeDatabaseAPI.getPathRenderingStyle().equals(ShapeDatabaseAPI.PathRenderStyle.path_condition)) {
			actionPathConditions(null);
		}
	}

	public GLView getGLView() {
		return mGLView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		scarpedApp.setGLView(mGLView);
		mGLView.onResume();
		ScarpedApp.getTracksToRender();
		RMTrackingService.enableRenderingOfCurrentlyRecordingTrack();
		resetCrosshairVisibility();
		scarpedApp.registerLocationListener(this);

		// Opened to take a screenshot (link share_screenshot): the screenshot button shows.
		if (getIntent().getBooleanExtra(PreferenceKeys.TakeScreenshotOption, false)) {
			getIntent().removeExtra(PreferenceKeys.TakeScreenshotOption);
			selectActionItem(R.id.share_screenshot);
		}

		if (getIntent().getBooleanExtra(PreferenceKeys.StartPanoramaMode, false)) {
			getIntent().removeExtra(PreferenceKeys.StartPanoramaMode);
			showPanoramaChoosePosDialog();
		} else if (getIntent().getBooleanExtra(PreferenceKeys.PhoneToCameraMode, PreferenceKeys.PhoneToCameraModeDefaultValue)) {
			startPanoramaMode();
		}
	}

	@Override
	protected void onPause() {
		// The panorama's sensors and camera mode are restored in onResume.
		if (getIntent().getBooleanExtra(PreferenceKeys.PhoneToCameraMode, PreferenceKeys.PhoneToCameraModeDefaultValue)) {
			scarpedApp.stopRequestingSensorEvents();
			scarpedApp.setDeviceAsCameraMode(false);
		}
		ScarpedApp.storeShapelayersEnabledState();
		scarpedApp.unregisterLocationListener(this);
		mGLView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (scarpedApp.getGLView() == mGLView) {
			scarpedApp.setGLView(null);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back ends the panorama before it leaves the map.
		if (getIntent().getBooleanExtra(PreferenceKeys.PhoneToCameraMode, PreferenceKeys.PhoneToCameraModeDefaultValue)) {
			actionEndPanorama(null);
			return;
		}
		super.onBackPressed();
	}

	/**
	 * The user position item switches following the user's position on and off.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.user_pos_navigation) {
			scarpedApp.toggleUserNavigationMode(this, true);
			updateMenuItemUserPosNavigation();
			return true;
		}
		return super.onMenuItemClick(item);
	}

	/**
	 * While the map is shown, the user's positions go to the engine, which shows and follows them.
	 */
	@Override
	public void onLocationChanged(Location location) {
		scarpedApp.updateUserPosition();
	}

	//
	// virtual panorama
	//

	/**
	 * Asks where the panorama is to be seen from: the user's position, or a point tapped on the map.
	 */
	public void showPanoramaChoosePosDialog() {
		Builder builder = new Builder(this);
		builder.setTitle(CommonUtils.translateString("LauncherVirtualPanoramaTitle"));
		builder.setMessage(CommonUtils.translateString("panorama_choose_position"));
		builder.setPositiveButton(CommonUtils.translateString("panorama_my_position"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Location loc = scarpedApp.getLastKnownLocation();
				if (loc != null && mNavigationAPI.isValidUserPosition(loc.getLatitude(), loc.getLongitude())) {
					flyBeforePanoramaMode(new GeodCoordFloat((float) loc.getLatitude(), (float) loc.getLongitude()));
				} else {
					CommonUtils.showStyledToast(RMMapView.this, CommonUtils.translateString(loc == null ? "map_pos_notyetfound" : "map_pos_outofarea"), Toast.LENGTH_LONG);
				}
			}
		});
		builder.setNegativeButton(CommonUtils.translateString("panorama_choose_on_map"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getIntent().putExtra(PreferenceKeys.PhoneToCameraModeWaitingForTap, true);
				resetCrosshairVisibility();
			}
		});
		builder.show();
	}

	/**
	 * Flies to the position; RMFlyToListener starts the panorama when the flight has ended.
	 */
	private void flyBeforePanoramaMode(GeodCoordFloat position) {
		mPanoramaFlyToListener = new RMFlyToListener(this, mGLView.getRenderer());
		mPanoramaFlyToListener.setFlightMode(RMFlyToListener.FlightMode.FLYBEFOREPANORAMAMODE);
		float[] height = new float[1];
		scarpedApp.getScarpedApp().getGeoProcessingAPI().getHeightFieldSample(position, height);
		mNavigationAPI.flyTo(position, height[0], PanoramaFlyToDistance, mPanoramaFlyToListener);
		mGLView.requestRender();
	}

	/**
	 * The device's orientation steers the camera until the panorama is ended.
	 */
	public void startPanoramaMode() {
		getIntent().putExtra(PreferenceKeys.PhoneToCameraMode, true);
		scarpedApp.setDeviceAsCameraMode(true);
		scarpedApp.startRequestingSensorEvents();
		Utils.setVisibilityWithNullCheck(mBtnEndPanorama, View.VISIBLE);
		mGLView.requestRender();
	}

	public void actionEndPanorama(View v) {
		getIntent().removeExtra(PreferenceKeys.PhoneToCameraMode);
		scarpedApp.stopRequestingSensorEvents();
		scarpedApp.setDeviceAsCameraMode(false);
		Utils.setVisibilityWithNullCheck(mBtnEndPanorama, View.GONE);
		if (Config.FINISH_ACTIVITY_WHEN_ENDING_PANORAMA) {
			finish();
		}
	}

	/**
	 * Ends choosing coordinates on the map (opened by CoordinatesInput).
	 */
	public void removeInputCoordinatesMode() {
		getIntent().removeExtra(PreferenceKeys.InputCoordinateOnMapMode);
		resetCrosshairVisibility();
	}

	//
	// screenshot
	//

	/**
	 * Renders a screenshot off the UI thread and shares it, with the share track overlay drawn over it.
	 */
	public void takeScreenshot(final View v) {
		CommonUtils.runOnBackgroundThread(new Runnable() {
			@Override
			public void run() {
				final String screenshotPath = TakeMapViewScreenshot.takeScreenshot();
				CommonUtils.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						Utils.setVisibilityWithNullCheck(v, View.VISIBLE);
						if (screenshotPath == null || screenshotPath.isEmpty()) {
							return;
						}
						// Screenshots add to any paths already in the intent extra.
						ArrayList<String> paths = getIntent().getStringArrayListExtra(PreferenceKeys.ScreenshotFilepathStringArray);
						if (paths == null) {
							paths = new ArrayList<String>();
						}
						paths.add(drawShareTrackOverlayOverScreenshot(screenshotPath));
						Intent intent = new Intent(RMMapView.this, ShareActivity.class);
						intent.putStringArrayListExtra(PreferenceKeys.ScreenshotFilepathStringArray, paths);
						QuickLinkFactory.startShareActivity(RMMapView.this, intent);
					}
				});
			}
		});
	}

	//
	// interface IShapeSearchActivity, IPOISearchCallback
	//

	@Override
	public void endSearch() {
		mGrpSearch.setVisibility(View.GONE);
		selectActionItem(R.id.map_location_search);
	}

	/**
	 * The renderer performs the fly-to order with the next frame.
	 */
	@Override
	public void flyToShape(BigInteger shapeId) {
		FlyToInformation flyToInfo = mShapeDatabaseAPI.getFlyToInformation(shapeId, mNavigationAPI.getCamera());
		// A negative distance means no usable fly-to.
		if (flyToInfo.getDistance() >= 0.0f) {
			scarpedApp.setLastShapeObject(shapeId);
			scarpedApp.setFlyToInfo(flyToInfo);
			mGLView.requestRender();
		}
	}

	@Override
	public void pickedPOI(POISearcher.SearchData data) {
		mPOISearcher.hideSoftInput();
		endSearch();
		FlyToInformation flyToInformation = new FlyToInformation();
		flyToInformation.setTargetPosition(data.coordinate);
		float[] height = new float[1];
		if (!scarpedApp.getScarpedApp().getGeoProcessingAPI().getHeightFieldSample(data.coordinate, height))
			height[0] = 0.0f;
		flyToInformation.setTargetHeight(height[0]);
		flyToInformation.setDistance(4000.0f);
		scarpedApp.setFlyToInfo(flyToInformation);
		mGLView.requestRender();
	}

	//
	// interface ITapListener
	//

	/**
	 * A tap chooses the panorama's position while it is awaited; in input-coordinates mode (or
	 * always, with terrain_coords_on_short_tap) it shows the tapped point's coordinates.
	 */
	@Override
	public void onTap(float lat, float lon) {
		if (getIntent().getBooleanExtra(PreferenceKeys.PhoneToCameraModeWaitingForTap, false)) {
			getIntent().removeExtra(PreferenceKeys.PhoneToCameraModeWaitingForTap);
			resetCrosshairVisibility();
			flyBeforePanoramaMode(new GeodCoordFloat(lat, lon));
		} else if (getIntent().getBooleanExtra(PreferenceKeys.InputCoordinateOnMapMode, false) || Config.TERRAIN_COORDS_ON_SHORT_TAP) {
			mGLView.showNewCoordinateBalloon();
		}
	}

	//
	// interface IRMMapView
	//

	@Override
	public void onUserPositionUpdated() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mPassLocationUpdates) {
					mGLView.requestRender();
				}
				if (mTvSosCoordinates != null && getIntent().getBooleanExtra(PreferenceKeys.SOSMode, PreferenceKeys.SOSModeDefaultValue)) {
					TerrainCoordinates coords = new TerrainCoordinates();
					coords.setGeodCoord(mNavigationAPI.getUserPosition());
					coords.setHeight(mNavigationAPI.getUserPositionHeight());
					mTvSosCoordinates.setText(Utils.getFormattedCoords(coords));
				}
			}
		});
	}

	@Override
	public boolean areControlsVisible() {
		return mGrpMapControls != null && mGrpMapControls.getVisibility() == View.VISIBLE;
	}

	@Override
	public void showControls(int controlsVisibilityType) {
		Utils.setVisibilityWithNullCheck(mGrpMapControls, controlsVisibilityType);
	}

	/**
	 * A picked hut also gets the POI info box.
	 */
	@Override
	public void onShowPOIBalloon() {
		BigInteger shapeId = mGLView.getLastPOIid();
		if (shapeId != null) {
			showPoiInfoOverlay(mShapeDatabaseAPI.getShapeObject(shapeId));
		}
	}

	/**
	 * The compass overlay turns with the camera heading (radians).
	 */
	@Override
	public void onFrameDrawn() {
		if (mCompassOverlay != null) {
			mCompassOverlay.setRotation((float) -Math.toDegrees(mNavigationAPI.getHeading()));
		}
	}

	/**
	 * loadMode is the visibility of the loading view; the renderer hides it (GONE) with its first frame.
	 */
	@Override
	public void setLoadMode(int loadMode) {
		Utils.setVisibilityWithNullCheck(mGrpLoading, loadMode);
	}

	@Override
	public void setNavigationButton(boolean show) {
		if (mActionItemFollowUserPos != null) {
			mActionItemFollowUserPos.setSelected(show);
		}
	}

	@Override
	public Rect getControlRect() {
		return getVisibleRect(mGrpMapControls);
	}

	@Override
	public Rect getCompassOverlayPosition() {
		return getVisibleRect(mCompassOverlay);
	}

	private static Rect getVisibleRect(View v) {
		Rect rect = new Rect();
		if (v != null) {
			v.getGlobalVisibleRect(rect);
		}
		return rect;
	}

	/**
	 * Data still being streamed in needs further frames.
	 */
	@Override
	public void drawFrameFinished(boolean redrawNeeded) {
		if (redrawNeeded) {
			mGLView.requestRender();
		}
	}

	@Override
	public void setDisplayRect(Rect displayRect) {
		mDisplayRect = displayRect;
	}

	@Override
	public Rect getDisplayRect() {
		return mDisplayRect;
	}

	@Override
	public void shouldMapViewGetLocationUpdates(boolean passOnToMapView) {
		mPassLocationUpdates = passOnToMapView;
	}

	/**
	 * The crosshair shows while a point is to be chosen on the map.
	 */
	@Override
	public void resetCrosshairVisibility() {
		boolean choosing = getIntent().getBooleanExtra(PreferenceKeys.PhoneToCameraModeWaitingForTap, false)
				|| getIntent().getBooleanExtra(PreferenceKeys.InputCoordinateOnMapMode, false);
		Utils.setVisibilityWithNullCheck(mIvCrosshair, choosing ? View.VISIBLE : View.GONE);
	}
}

package de.jalmetix.utils;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.jalmetix.main.RMMapView;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.TerrainCoordinates;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;

import java.math.BigInteger;

/**
 * The GL surface of the 3D map: GLRenderer draws the engine's frames into it and RMTouchListener
 * turns its touches into navigation gestures. Above it, in the map view's container, it shows the
 * balloon of a picked POI or track, the route-here balloon and the coordinate balloon.
 */
public class GLView extends GLSurfaceView {

	public static final String TAG = "GLView";

	public final RMMapView mapActivity;

	private final GLRenderer mRenderer;
	private final ScarpedRendererAPI mRenderAPI;
	private final ShapeDatabaseAPI mShapeAPI;
	private final TrackManagerAPI mTrackAPI;
	private final NavigationAPI mNavAPI;
	private final BalloonOverlayView mBalloon;
	private final NewCoordinateBalloon mNewCoordinateBalloon;
	private final View mBtnZoomIn, mBtnZoomOut;
	private final long mPickMargin;

	private BigInteger mLastPickedRenderableID;
	private BigInteger mLastPOIid;
	private TerrainCoordinates mLastTerrainCoordinates;
	private Point mLastTerrainPosition;

	public GLView(RMMapView mapActivity, ViewGroup mapContainer, boolean is3dView) {
		super(mapActivity);
		this.mapActivity = mapActivity;
		ScarpedApplication api = ScarpedApp.getInstance().getScarpedApp();
		mRenderAPI = api.getScarpedRendererAPI();
		mShapeAPI = api.getShapeDatabaseAPI();
		mTrackAPI = api.getTrackManagerAPI();
		mNavAPI = api.getNavigationAPI();

		setEGLContextClientVersion(2);
		mRenderer = new GLRenderer(mapActivity, this, is3dView, mapActivity);
		setRenderer(mRenderer);
		// Frames are drawn on request only; the renderer asks for the next one while it animates.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
		mNavAPI.setAlternativeGestureHandling(ScarpedApp.shouldUseNewMapGestures());
		setOnTouchListener(new RMTouchListener(this, mNavAPI));

		DisplayMetrics dm = getResources().getDisplayMetrics();
		mPickMargin = Math.round(20 * dm.density);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mapContainer.addView(this, lp);
		mBalloon = new BalloonOverlayView(mapActivity, 0);
		mBalloon.setVisibility(View.INVISIBLE);
		mBalloon.setScreenDim(dm.widthPixels, dm.heightPixels);
		mapContainer.addView(mBalloon, lp);
		mNewCoordinateBalloon = new NewCoordinateBalloon(mapActivity, 0);
		mNewCoordinateBalloon.setVisibility(View.INVISIBLE);
		mNewCoordinateBalloon.setScreenDim(dm.widthPixels, dm.heightPixels);
		mapContainer.addView(mNewCoordinateBalloon, lp);

		// A held zoom control zooms on every frame, see dispatchButtons; pressing it starts the frames.
		mBtnZoomIn = mapActivity.findViewById(R.id.btnZoomIn);
		mBtnZoomOut = mapActivity.findViewById(R.id.btnZoomOut);
		View.OnTouchListener startFrames = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				requestRender();
				return false;
			}
		};
		for (View button : new View[] { mBtnZoomIn, mBtnZoomOut }) {
			if (button != null) {
				button.setOnTouchListener(startFrames);
			}
		}
	}

	public GLRenderer getRenderer() {
		return mRenderer;
	}

	public void setContinuousRedraw(boolean continuous) {
		setRenderMode(continuous ? RENDERMODE_CONTINUOUSLY : RENDERMODE_WHEN_DIRTY);
	}

	public void setOrderExecution(boolean status) {
		mRenderer.setOrderExecution(status);
	}

	/**
	 * The renderer's GL structures go with the GL context that pausing releases.
	 */
	@Override
	public void onPause() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.shutdownGL();
			}
		});
		super.onPause();
	}

	/**
	 * Called for every frame on the GL thread: while a zoom control is held the map zooms by 2 % a
	 * frame around the centre, and the next frame is requested.
	 */
	public void dispatchButtons() {
		float factor = mBtnZoomIn != null && mBtnZoomIn.isPressed() ? 1.02f : (mBtnZoomOut != null && mBtnZoomOut.isPressed() ? 0.98f : 1.0f);
		if (factor != 1.0f) {
			int x = getWidth() / 2, y = getHeight() / 2, d = getWidth() / 8;
			mNavAPI.submitPinchZoomGesture(x - d, y, x + d, y, x - Math.round(d * factor), y, x + Math.round(d * factor), y, factor);
			requestRender();
		}
	}

	/**
	 * Leaves the follow-user navigation, e.g. when the user moves the map by hand.
	 */
	public void resetNavigationMode(boolean updateNavigationButton) {
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("FOLLOW_USER_POS_NAVIGATION", false).apply();
		mNavAPI.switchNavigationMode(NavigationAPI.NavigationMode.DefaultNavigation);
		if (updateNavigationButton) {
			mapActivity.setNavigationButton(false);
		}
	}

	public void resetCrosshairVisibility() {
		mapActivity.resetCrosshairVisibility();
	}

	/**
	 * Highlights the selected shapes again after layers or GL structures changed; with
	 * includeLastPicked also the last picked POI or track.
	 */
	public void confirmShapeHighlighting(boolean includeLastPicked) {
		ScarpedApp.confirmSelectedShapesHighlighting();
		if (includeLastPicked && mLastPickedRenderableID != null) {
			mRenderAPI.highlightShapeRenderable(mLastPickedRenderableID);
		}
		requestRender();
	}

	public void confirmShapeHighlighting() {
		confirmShapeHighlighting(false);
	}

	/**
	 * Remembers the picked renderable and, if it is a shape, its shape id as the last POI.
	 */
	public void setLastPickedRenderableID(BigInteger renderableId) {
		mLastPickedRenderableID = renderableId;
		BigInteger shapeId = mShapeAPI.getShapeIDFromShapeRenderableID(renderableId);
		mLastPOIid = shapeId.equals(scarpedAPI.getInvalidShapeId()) ? null : shapeId;
	}

	/**
	 * The shape id of the last picked POI, or null when the last pick was no shape.
	 */
	public BigInteger getLastPOIid() {
		return mLastPOIid;
	}

	/**
	 * Runs on the GL thread after a tap: highlights the shape or track under the finger and shows
	 * its balloon. A tap on neither clears the highlighting. Returns the picked shape id or null.
	 */
	public BigInteger getShapeIdFromEvent(MotionEvent event) {
		ShapeIDArray picked = mRenderAPI.pickShapeRenderable((long) event.getX(), (long) event.getY(), mPickMargin);
		mRenderAPI.unhighlightShapeRenderables();
		BigInteger shapeId = null;
		if (picked != null && !picked.isEmpty()) {
			BigInteger renderableId = picked.get(0);
			mRenderAPI.highlightShapeRenderable(renderableId);
			setLastPickedRenderableID(renderableId);
			shapeId = mLastPOIid;
			float[] screenX = new float[1];
			float[] screenY = new float[1];
			if (mRenderAPI.suggestShapeRenderableMarkerPosition(renderableId, event.getX(), event.getY(), screenX, screenY)) {
				showPOIBalloon(screenX[0], screenY[0]);
			}
		}
		ScarpedApp.confirmSelectedShapesHighlighting();
		requestRender();
		return shapeId;
	}

	/**
	 * Shows the balloon of the last picked POI or track with its tip at the given screen position.
	 */
	public void showPOIBalloon(final float x, final float y) {
		final BigInteger renderableId = mLastPickedRenderableID;
		final BigInteger shapeId = mLastPOIid;
		post(new Runnable() {
			@Override
			public void run() {
				if (shapeId != null) {
					mBalloon.initWithShape(mShapeAPI.getShapeObject(shapeId));
				} else {
					int trackId = mTrackAPI.getTrackIDfromShapeRenderableID(renderableId);
					if (trackId == TrackManagerAPI.getInvalidTrackId()) {
						return;
					}
					String type = TrackManagerAPI.getOriginGPXImport().equals(mTrackAPI.getOrigin(trackId)) ? "type_gpximport" : "type_usertracking";
					mBalloon.init(mTrackAPI.getName(trackId), CommonUtils.translateString(type), mTrackAPI.getComment(trackId), new Intent(), trackId);
				}
				mBalloon.updatePosition(new Point(Math.round(x), Math.round(y)));
				mBalloon.setVisibility(View.VISIBLE);
				mapActivity.onShowPOIBalloon();
			}
		});
	}

	public void hidePOIInfo() {
		post(new Runnable() {
			@Override
			public void run() {
				mBalloon.setVisibility(View.INVISIBLE);
				mapActivity.hidePoiInfoOverlay();
			}
		});
	}

	/**
	 * Offers a route from the user's position to the long-tapped terrain point.
	 */
	public void showRouteHereBalloon(MotionEvent event) {
		GeodCoordDouble userPos = mNavAPI.getUserPosition();
		PointF target = getTerrainCoordinates(event);
		if (target != null && userPos.isValid()) {
			mBalloon.initAsRoutingBallon(new GeodCoordFloat((float) userPos.getLat(), (float) userPos.getLon()), new GeodCoordFloat(target.y, target.x));
			mBalloon.updatePosition(new Point((int) event.getX(), (int) event.getY()));
			mBalloon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The terrain point under the event, x longitude and y latitude, or null off the terrain. It
	 * is kept for showNewCoordinateBalloon.
	 */
	public PointF getTerrainCoordinates(MotionEvent event) {
		TerrainCoordinates coords = mRenderAPI.getTerrainCoordinates((int) event.getX(), (int) event.getY());
		if (!coords.isValid()) {
			return null;
		}
		mLastTerrainCoordinates = coords;
		mLastTerrainPosition = new Point((int) event.getX(), (int) event.getY());
		return new PointF((float) coords.getGeodCoord().getLon(), (float) coords.getGeodCoord().getLat());
	}

	/**
	 * Shows the coordinates of the last tapped terrain point.
	 */
	public void showNewCoordinateBalloon() {
		final TerrainCoordinates coords = mLastTerrainCoordinates;
		final Point pos = mLastTerrainPosition;
		if (coords != null) {
			post(new Runnable() {
				@Override
				public void run() {
					mNewCoordinateBalloon.init(coords);
					mNewCoordinateBalloon.updatePosition(pos);
					mNewCoordinateBalloon.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	public void hideNewCoordinateBalloon() {
		post(new Runnable() {
			@Override
			public void run() {
				mNewCoordinateBalloon.setVisibility(View.INVISIBLE);
			}
		});
	}
}

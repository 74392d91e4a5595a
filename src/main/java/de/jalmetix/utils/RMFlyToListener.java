/*
 * Receives the renderer's fly-to status callbacks and reacts according to the flight mode set
 * before the flight: it shows a POI balloon, resumes following the user, or starts panorama mode.
 * The constructor takes the shape database, renderer, navigation and track manager APIs from the
 * ScarpedApp singleton, and update later swaps only the context and renderer. For a POI flight the
 * target is read from the last fly-to info stored on the app and resolved to a renderable id
 * through either its shape or its track. That id is then passed to showPOIBalloon, which asks the
 * renderer where to place the marker.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import de.jalmetix.main.RMMapView;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.StatusCallback;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;

import java.math.BigInteger;

/**
 * Displays Tooltip-Overlay for the POI
 * by catching a fly-to-end event from renderer.
 */
public class RMFlyToListener extends StatusCallback {

    /**
     * Chooses the reaction in onCompleted: FLYTOPOI shows a balloon, FLYTOPOS follows the user
     * after 50 ms, and FLYBEFOREPANORAMAMODE starts panorama mode. Only FLYTOPOS reacts to a
     * cancel.
     */
    public enum FlightMode { 
        FLYTOPOI, FLYTOPOS, FLYBEFOREPANORAMAMODE
    }

    public static final String TAG = "RMFlyToListener";

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private SharedPreferences mPrefs;

    private final ShapeDatabaseAPI shapeDatabaseAPI;
    private final ScarpedRendererAPI scarpedRendererAPI;
    private final NavigationAPI navigationAPI;
    private final TrackManagerAPI trackManagerAPI;

    private Context mContext;

    private GLRenderer mGLRenderer;

    /**
     * Stays null until setFlightMode is called. Both callbacks call equals on it, so a callback
     * that arrives before then throws a NullPointerException.
     */
    private FlightMode mFlightMode;

    /**
     * The API handles are fetched once here and are final, so update does not replace them.
     */
    public RMFlyToListener(Context context, GLRenderer glRenderer) {
        mContext = context;
        mGLRenderer = glRenderer;
        ScarpedApplication invisibleApplication = ScarpedApp.getInstance().getScarpedApp();
        shapeDatabaseAPI = invisibleApplication.getShapeDatabaseAPI();
        scarpedRendererAPI = invisibleApplication.getScarpedRendererAPI();
        navigationAPI = invisibleApplication.getNavigationAPI();
        trackManagerAPI = invisibleApplication.getTrackManagerAPI();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * Replaces only the context and renderer. The flight mode and API handles are kept.
     */
    public void update(Context context, GLRenderer glRenderer) {
        mContext = context;
        mGLRenderer = glRenderer;
    }

    @Override
    public void onCanceled() {
        Log.i(TAG, "FlyTo canceled.");
        if (mFlightMode.equals(FlightMode.FLYTOPOS)) {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    @Override
    public void onCompleted() {
        Log.i(TAG, "FlyTo completed.");
        if (mFlightMode.equals(FlightMode.FLYTOPOI)) {
            FlyToInformation flyToInformation = ScarpedApp.getInstance().getLastFlyToInfo();

            if (flyToInformation != null && flyToInformation.isValid()) {
                // A valid shape id takes precedence, and the track id is only examined when the
                // shape id is the invalid marker.
                if (!flyToInformation.getShapeId().equals(scarpedAPI.getInvalidShapeID())) {
                    // got shape
                    showPOIBalloon(shapeDatabaseAPI
                            .getShapeRenderableIDFromShapeID(flyToInformation.getShapeId()));
                } else if (!(flyToInformation.getTrackId() == TrackManagerAPI.getInvalidTrackId())) {
                    // got track
                    if (!trackManagerAPI.getOriginGroup(flyToInformation.getTrackId())
                            .equals(TrackManagerAPI.getOriginGroupMLT())) {
                        // enable track rendering to be able to show the balloon
                        trackManagerAPI.enableTrackRendering(flyToInformation.getTrackId());
                    }
                    // Tracks outside the MLT origin group get rendering enabled first. MLT tracks
                    // are shown as they are.
                    showPOIBalloon(trackManagerAPI.getTrackRenderableId(flyToInformation
                            .getTrackId()));
                }
            }
            // Continuous redraw is switched off after every POI flight, even when the info was
            // missing or invalid and no balloon was shown.
            mGLRenderer.getGLView().setContinuousRedraw(false);
        } else if (mFlightMode.equals(FlightMode.FLYTOPOS)) {
            // Following the user is posted to the view with a 50 ms delay instead of being called
            // directly from the callback.
            mGLRenderer.getGLView().postDelayed(new Runnable() {
                public void run() {
                    mGLRenderer.followUser();
                }
            }, 50);

        } else if (mFlightMode.equals(FlightMode.FLYBEFOREPANORAMAMODE)) {
            // start panorama mode on the UI thread
            mGLRenderer.getGLView().post(new Runnable() {
                public void run() {
                    // Panorama mode only starts when the current context is an RMMapView. With any
                    // other context the posted task does nothing.
                    if (mContext instanceof RMMapView) {
                        ((RMMapView) mContext).startPanoramaMode();
                    }
                }
            });
        }
    }

    /**
     * Does nothing for a null renderable id or for the invalid shape renderable id. Otherwise it
     * records the id as last picked and asks the renderer for a marker position. If the renderer
     * finds one, the balloon is shown there; if not, the case is only logged.
     */
    protected void showPOIBalloon(BigInteger iniRenderableId) {
        // this is the renderableID we want to show
        BigInteger renderableId = iniRenderableId;
        // check if renderableId is valid
        if (renderableId != null
                && !renderableId.equals(scarpedAPI.getInvalidShapeRenderableID())) {
            // The id is recorded as last picked before the position lookup, so this happens even
            // when no balloon can be shown.
            mGLRenderer.getGLView().setLastPickedRenderableID(renderableId);
            // These one-element arrays act as out-parameters that
            // suggestShapeRenderableMarkerPosition fills with world coordinates.
            float[] worldX = new float[1];
            float[] worldY = new float[1];
            if (scarpedRendererAPI.suggestShapeRenderableMarkerPosition(renderableId, worldX,
                    worldY)) {
                mGLRenderer.getGLView().showPOIBalloon(worldX[0], worldY[0]);
            } else {
                Log.d(TAG, "RenderableID seems to be invisible!");
            }

        }
    }

    /**
     * Must be called before each flight, because the callbacks read the mode only when they fire.
     */
    public void setFlightMode(FlightMode mode) {
        mFlightMode = mode;
    }

}

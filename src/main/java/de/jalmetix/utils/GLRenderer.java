package de.jalmetix.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import de.jalmetix.interfaces.IRMMapView;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer implements GLSurfaceView.Renderer {

    public static final String TAG = "GLRenderer"; 
    
    private RMFlyToListener mFlyToListener;
    private ScarpedApp mScarpedApp;

    ScarpedRendererAPI mRenderAPI;
    private TrackManagerAPI mTrackAPI;
    private ShapeDatabaseAPI mShapeAPI;
    private NavigationAPI mNavAPI;

    private GLView mView;
    private Context mContext;
    private SharedPreferences mPrefs;
    private IRMMapView mapActivity;
    private boolean mIs3dView;
    private boolean mIsRendering;
    public int mOrientation;
    private static long lastFrameTime;
    private static double lastFPS;
    private static long lastFPSTime;
    public ProgressDialog progressDialog = null;
    public long timestamp = 0;
    private final int mWaitInterval = 10*1000;
    private int mTimeElapsed = 0;
    private boolean mCheckRedrawCancelled = false;
    
    /**
     * Polls the native side every 500 ms on the background thread and requests a frame when a
     * redraw is pending. The cancel check and the re-post share one lock with shutdownGL(), so a
     * run in progress cannot re-post after the flag is set.
     */
    private final Runnable mCheckRedrawRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRenderAPI.redrawRequested()) {
                Log.v("checkRedraw", "redraw is again requested!");
                mView.requestRender();
            } else {
                Log.v("checkRedraw", "redraw is not needed. sleeping again.");
            }
            synchronized (mCheckRedrawRunnable) {
                if (!mCheckRedrawCancelled)
                    CommonUtils.runOnBackgroundThread(500, mCheckRedrawRunnable);
            }
        }
    };
    private Boolean mOrderExecution = true;
    
    public GLRenderer(Context context, GLView glView, boolean is3dView, IRMMapView mAct) {
        Log.d(TAG, new Date().toString()+": Created " + hashCode());

    	mScarpedApp = ScarpedApp.getInstance();
    	
    	mapActivity = mAct;
    	mContext = context;
    	mView = glView;
        mIs3dView = is3dView;
        
        mRenderAPI =  ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI();
        mTrackAPI =  ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        mNavAPI =  ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
        mShapeAPI =  ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        mFlyToListener = new RMFlyToListener(context, this);
        
        Log.i(TAG, "Renderer created.");
    }

    public ScarpedRendererAPI getRenderAPI() {
        return mRenderAPI;
    }
    public TrackManagerAPI getTrackAPI() {
      return mTrackAPI;
    }
    public GLView getGLView() {
        return mView;
    }

    /**
     * lastFPS counts frames since lastFPSTime; both reset once at least 1000 ms have passed.
     */
    public void onDrawFrame(GL10 gl) {
        long time=new Date().getTime();
        lastFPS+=1;

        if(time<lastFPSTime+1000){
        	
        }
        else{
        	lastFPSTime=time;
            lastFPS=0;
        }

        lastFrameTime=time;
    	
    	// Execute queued orders
    	executeOrders();
  
    	//This allows dispatching button events even with idling rendering to create animation effects
    	mView.dispatchButtons();
    	
        // update the camera before rendering
        mNavAPI.updateCamera();
        
        // update renderables that move (e.g. areas around tracks)
        mTrackAPI.updateTrackRenderables();

        // render the frame
        if (mRenderAPI.render()) {
            // we still have pending actions and want the next frame
            mView.requestRender();
        }
        // Captured on the GL thread into a final local so the posted runnable reports this frame's
        // value.
        final boolean streamingNeeded = mRenderAPI.getNeedsStreaming();
        // notification that the frame was drawn (not in GL-Thread)
        mView.post(new Runnable() {
            public void run() {
                mapActivity.drawFrameFinished(streamingNeeded);
            }
        });

        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // mechanism to notify listeners about rendering cycles
                mView.mapActivity.onFrameDrawn();
            }
        });
        // render for the first time since loading
        if (!mIsRendering) {
            mView.post(new Runnable() {
                public void run() {
                    // end display of the loading screen
                	mapActivity.setLoadMode(8);
                	
                	// Show map controls or not
                	if (mPrefs.getBoolean("MAP_CONTROLS", false)) {
                		mapActivity.showControls(View.VISIBLE);
    				} else {
                		mapActivity.showControls(View.INVISIBLE);
    				}
                	
    				// Show the compass or not
    				if (Config.COMPASS_ONLY_IN_UI == false && mPrefs.getBoolean("SHOW_COMPASS", true)) {
    					if (!mRenderAPI.isCompassEnabled()) {
                    		mRenderAPI.enableCompass(true);
    					}
    				} else {
                		mRenderAPI.enableCompass(false);
    				}
    			}
                
            });
            mIsRendering = true;
        }

    }

    // Call back when the surface is changed.
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // notify the display information API about the changed display dimensions
        ScarpedApp.getInstance().getScarpedApp().getDisplayInformationAPI().setResolution(width, height);
        mapActivity.setDisplayRect(new Rect(0, 0, width, height));
        mView.hidePOIInfo();
        
        // Balloons may take at most half the surface width, e.g. 1080 px gives 540 px.
        BalloonOverlayView.Companion.setSMaxBalloonWidth(width/2);
        Log.i(TAG, "INITAL SETTING - Max Balloon Size: "+(width/2));
        
        Log.i(TAG, "Surface Changed, new Res is "+width+" Width and "+height+" Height." );
    }

    // Call back when the surface is created.
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        // this is the first frame we'll render
        mIsRendering = false;
        
    	// Highlighted renderables are translated to shape or track IDs before startupGL() and back
    	// to renderable IDs afterwards, so highlighting carries over to the recreated GL
    	// structures.
    	ShapeIDArray renderableIDs =  mRenderAPI.getHighlightedShapeRenderables();
    	ArrayList<BigInteger> shapeIds = new ArrayList<BigInteger>((int)renderableIDs.size());
    	ArrayList<Integer> trackIds = new ArrayList<Integer>((int)renderableIDs.size());
    	for (int i = 0; i < renderableIDs.size(); i++) {
    		BigInteger renderableId = renderableIDs.get(i);
    		BigInteger shapeId = mShapeAPI.getShapeIDFromShapeRenderableID(renderableId);
    		// A renderable that is not a shape is tried as a track; one that is neither is dropped
    		// and stays unhighlighted.
    		if (!shapeId.equals(scarpedAPI.getInvalidShapeId())) {
    			shapeIds.add(shapeId);
    		} else {
    			int trackId = mTrackAPI.getTrackIDfromShapeRenderableID(renderableId);
    			if (trackId != TrackManagerAPI.getInvalidTrackId())
    				trackIds.add(trackId);
    		}
    	}

        // create all OpenGL structures
    	ScarpedApp.getInstance().getScarpedApp().startupGL();
    	for (BigInteger shapeId : shapeIds) {
        	mRenderAPI.highlightShapeRenderable(mShapeAPI.getShapeRenderableIDFromShapeID(shapeId));
    	}
    	for (Integer trackId : trackIds) {
        	mRenderAPI.highlightShapeRenderable(mTrackAPI.getTrackRenderableId(trackId));
    	}
    
    	getGLView().confirmShapeHighlighting(true);
    	
        // start listening for redaw request from native side
    	mCheckRedrawCancelled = false;
    	CommonUtils.runOnBackgroundThread(500, mCheckRedrawRunnable);

    	// Set the navigation mode to follow user
    	if(mPrefs.getBoolean("FOLLOW_USER_POS_NAVIGATION", false)) {
    		
    		// check whether the 2d/3d mode is already set and switch if necessary (i.e., when auto setting navigation mode)
    		boolean is2DMapRenderingEnabled = mRenderAPI.is2DMapRenderingEnabled();
    		// The flags disagree exactly when 3D is wanted and 2D is on, or 2D is wanted and 2D is
    		// off; only then is the mode switched.
    		if (mIs3dView == is2DMapRenderingEnabled)
    			mRenderAPI.enable2DMapRendering(!mIs3dView);

            // The navigation mode switch and the activity calls are posted to the UI thread rather
            // than run on the GL thread.
            mView.post(new Runnable() {
                public void run() {
                	// switch to navigation mode
            	    mNavAPI.switchNavigationMode(NavigationAPI.NavigationMode.FollowUserNavigation);

                	// Display the navigation button
                	mapActivity.setNavigationButton(true);
                	mapActivity.shouldMapViewGetLocationUpdates(true);
                }
            });
    	} else {
            // proceed with map navigation
    		// check whether the 2d/3d mode is already set and switch if necessary (i.e., when auto setting navigation mode)
    		boolean is2DMapRenderingEnabled = mRenderAPI.is2DMapRenderingEnabled();
    		if (mIs3dView == is2DMapRenderingEnabled)
    			mRenderAPI.enable2DMapRendering(!mIs3dView);
    	}  
    	
    	Log.i(TAG, "startupGL() executed, NavigationMode: "+mNavAPI.getCurrentNavigationMode().toString());

    }

    public void shutdownGL() {
    	// stop listening for redraw request from native side
        synchronized (mCheckRedrawRunnable) {
        	mCheckRedrawCancelled = true;
        	CommonUtils.bgHandler().removeCallbacks(mCheckRedrawRunnable);
        }
        // remove the status callback
        mNavAPI.resetStatusCallback();
      
    	// Destroy all OpenGL stuff like shaders that were loaded
    	ScarpedApp.getInstance().getScarpedApp().shutdownGL();			        	
    	
		// After changing the activity, we make sure that finish is called
    	GLES20.glFinish();
    	
    	Log.i(TAG, "shutdownGL() executed.");
    	
    }

    /**
     * mIs3dView is flipped only after the renderer is switched, so the branch tests the mode being
     * left.
     */
    public void toggleMapRendering() {
        // toggle map rendering between 3D and 2D map, keeping all centering as it is
		if (mIs3dView == false) {
            mRenderAPI.enable2DMapRendering(false);
            mView.requestRender();
			Log.i(TAG, "Switched to 3D MapRendering");
		} else {
            mRenderAPI.enable2DMapRendering(true);
            mView.requestRender();
			Log.i(TAG, "Switched to 2D MapRendering");
		}
		mIs3dView ^= true;
    }

    /**
     * True only while the progress dialog exists and is showing.
     */
    public boolean isFollowUserWaitingOnPos() {
    	if(progressDialog != null) {
			return(progressDialog.isShowing());
		} else {
			return(false);
		}
    }
    
    public boolean isRendering() {
    	return mIsRendering;
    }
    
    /**
     * Returns true only when a last known location exists and lies in a valid user area. Otherwise
     * a toast tells whether no fix exists yet or the fix is outside the area.
     */
    public boolean initiateFollowUser() {
    	
    	// Show the location of the user. Function takes care by itself, whether the user is present there or not
		Location loc = ScarpedApp.getInstance().getLastKnownLocation();
    	if(loc!=null && mNavAPI.isValidUserPosition(loc.getLatitude(), loc.getLongitude())) {		    	 				    	 								    	 			
    		// Make sure that it show on the open screen
    		PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("SHOW_POS", true).commit();
    		// Activate follow user mode
    		CommonUtils.showStyledToast(mContext, CommonUtils.translateString("pos_found"), Toast.LENGTH_SHORT);
    		// A zero timestamp stops the elapsed-seconds logging in executeOrders().
    		timestamp = 0;
    		followUser();
    		ScarpedApp.setUserPosition(loc.getLatitude(), loc.getLongitude(), loc.getAltitude());
    		Log.i(TAG, "Follow user mode active (GPS available...)");
			return true;
		} else {
			// Show that ScarpedApp is looking for location
			if (loc==null) {
		        Context context = ScarpedApp.getInstance().getApplicationContext();
	            CommonUtils.showStyledToast(context, CommonUtils.translateString("map_pos_notyetfound"), Toast.LENGTH_LONG);
 			} else {
		        Context context = ScarpedApp.getInstance().getApplicationContext();
	            CommonUtils.showStyledToast(context, CommonUtils.translateString("map_pos_outofarea"), Toast.LENGTH_LONG);
 			}
 			return false;
		}	    			
    }
    
    
    public void followUser() {

        // Persisted so that onSurfaceCreated() restores follow mode after the surface is
        // recreated.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("FOLLOW_USER_POS_NAVIGATION", true).commit();
		
		// Enable it in the native code as well
        mNavAPI.switchNavigationMode(NavigationAPI.NavigationMode.FollowUserNavigation);
        // Show the user position indicator
        mapActivity.setNavigationButton(true);
        Log.i(TAG, "Activated FollowUserMode: "+mNavAPI.getCurrentNavigationMode().toString());
    }
    
    /**
     * While false, executeOrders() does nothing, and a pending fly-to order stays stored until
     * execution is enabled again.
     */
    public void setOrderExecution(boolean status){
    	synchronized (mOrderExecution) {
    		mOrderExecution=status;
    	}
    }
    
    private void executeOrders(){
    	synchronized (mOrderExecution) {
			if(mOrderExecution == false)
				return;
		}
    	performFlyTo();
    	if(timestamp!=0){
            // Whole seconds since timestamp; the long division truncates first, e.g. 2999 ms gives
            // 2.
            if(mTimeElapsed!=Math.round((System.currentTimeMillis() - timestamp)/1000))
            {
            	mTimeElapsed=Math.round((System.currentTimeMillis() - timestamp)/1000);
            }        
            Log.d(TAG, mTimeElapsed + " seconds passed...");
    	}
    }
    
    @Override
    protected void finalize() throws Throwable {
	    Log.d(TAG, new Date().toString()+": Finalized " + hashCode());
        super.finalize();
    }

    /**
     * Consumes the pending fly-to order at most once. Targets under 50000 m (50 km) from the
     * virtual position get an animated flight with continuous redraw off; farther ones jump there
     * with the current heading and pitch. The order is cleared in both cases.
     */
    public void performFlyTo() {

    	FlyToInformation flyToInfo = ScarpedApp.getInstance().getFlyToInfo();
    	if(flyToInfo!=null) {
        	// get current virtual user location
        	GeodCoordDouble vPos = mNavAPI.getVirtualUserPosition();
        	Location userLocation = new Location("location");
        	userLocation.setLatitude(vPos.getLat());
        	userLocation.setLongitude(vPos.getLon());
        	
    		// Move to the according point...
        	Location POILocation = new Location("location");
    		POILocation.setLatitude(flyToInfo.getTargetPosition().getLat()); 
    		POILocation.setLongitude(flyToInfo.getTargetPosition().getLon());
        	
    		// Check the distance - if close enough use flyTo(), otherwise jump there
    		if (userLocation.distanceTo(POILocation) < 50000.0) {
    			
    			// Disable continuous redraw
    			getGLView().setContinuousRedraw(false);
    			mFlyToListener.setFlightMode(RMFlyToListener.FlightMode.FLYTOPOI);
                mNavAPI.flyTo(flyToInfo.getTargetPosition(), flyToInfo.getTargetHeight(), flyToInfo.getDistance(), mFlyToListener);
    			Log.i(TAG, "FlyTo executed.");
    		} else {
                    mNavAPI.setCameraTarget(
                        flyToInfo.getTargetPosition(),
                        flyToInfo.getTargetHeight(),
                        flyToInfo.getDistance(),
                        mNavAPI.getHeading(),
                        mNavAPI.getPitch());
    			Log.i(TAG, "JumpTo executed.");
    		}
	        ScarpedApp.getInstance().setFlyToInfo(null);
        }
    }

	
}

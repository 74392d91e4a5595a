package de.jalmetix.utils;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingState;
import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMCoverages;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * ScarpedApp is the application class and is responsible
 * for managing application (global) variables and routines
 */
public class ScarpedApp extends Application 
	implements ServiceConnection, IConnectionChangeListener,
			   TaskCompletionDelegate, ICallbackFollowUserPos,
			   android.app.Application.ActivityLifecycleCallbacks, SharedPreferences.OnSharedPreferenceChangeListener,
			   SensorEventListener, YawPitchRollProvider.ChangeEventListener, IGroupsChangeCallback,
			   LocationListener, ITrackChangeCallback, IMultiLiveTrackingState,
		       IRequestCallbackListener, IMultiLiveTrackingCallback, IBerchtesgadenServerRequestsCallback,
			   ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback, INetworkRequestCallback, 
			   IShapeLayerStateCallback, IUsersRetrievedCallback
{
	public static final String TAG = ScarpedApp.class.getName(); 
	
	private static SharedPreferences		mPrefs;

	// Call backs for other parts of the app that want to be told about the state of following the user position   
	static ArrayList<WeakReference<ICallbackFollowUserPos>> sFollowUserPosCallbacks;
	/**
	 * True from the start of a follow-user request until it is stopped, and read by
	 * toggleUserNavigationMode.
	 */
	static boolean isRequestingUserPosition;

	/**
	 * Shared by all callers and locked on itself in getDownloadCoverageObject.
	 */
	static final HashMap<String, RMCoverages.DownloadCoverage> sID2DownloadCoverage;
	/**
	 * Every access locks on this list, including the completion listener.
	 */
	private static ArrayList<MediaPlayer> sMediaPlayers;

	private RMLocationListener mLocationListener;

	private SensorManager mSensorManager;
	private Sensor mSensorAccelerometer;
	private Sensor mSensorMagneticField;
	private Sensor mSensorRotation;
	private float[] mSensorDataAccelerometer;
	private float[] mSensorDataMagneticField;
	private float[] mSensorDataRotation;
	private YawPitchRollProvider mYawPitchRollProvider;
	/**
	 * Held weakly so registration does not keep a listener alive.
	 */
	private ArrayList<WeakReference<YawPitchRollProvider.ChangeEventListener>> mYawPitchRollChangeListeners;

	private ArrayList<IGroupsChangeCallback> mGroupsChangeListeners;
	
	final FollowUserPosLocationGetter sFollowUserPosLocationGetter;
	final Runnable sFollowUserTimeOutRunnable;
	
	/// *** STUFF for getting the gps signal and forwarding it to the navigation api ***
	
	private void startFollowUserPosLocationRequests( )
	{
		// Without a location listener nothing is registered and isRequestingUserPosition stays
		// false.
		if ( mLocationListener != null )
		{
			mLocationListener.registerLocationListener( sFollowUserPosLocationGetter );
			
			// plan to cancel this request after 3 seconds
			CommonUtils.uiHandler().postDelayed( sFollowUserTimeOutRunnable, 3000L );						
			
			isRequestingUserPosition = true;
			
			// Try the last known location, if it is not older than 5 minutes
			Location fix = getLastKnownLocation();
			// A cached fix counts only if it is at most 300000 ms (5 minutes) old. For example, a
			// fix taken 4 minutes ago is passed on at once, while the 3 second request keeps
			// running for a better one.
			if ( fix != null &&
				 fix.getTime() >= new Date().getTime() - 300000L )
				sFollowUserPosLocationGetter.onLocationChanged(fix);
		}
	}
	
	private void stopFollowUserPosLocationRequests( )
	{
		if ( mLocationListener != null )
			mLocationListener.unregisterLocationListener( sFollowUserPosLocationGetter );

		// The timeout is removed even when there is no location listener, so a runnable posted
		// earlier cannot fire after the stop.
		CommonUtils.uiHandler().removeCallbacks( sFollowUserTimeOutRunnable );
		
		isRequestingUserPosition = false;
	}
	
	
	// ****************************************** Implementation of ICallbackFollowUserPos **********************************************
	
	/**
	 * call when the user position is being requested
	 */
	public void onRequestingUserPos()
	{
		startFollowUserPosLocationRequests();
				
		// Callbacks are held weakly, so collected ones are skipped. The list is not cleared here
		// because the callers still wait for the result.
		for ( WeakReference<ICallbackFollowUserPos> cur : sFollowUserPosCallbacks )
		{
			ICallbackFollowUserPos callback = cur.get();
			if ( callback != null )
				callback.onRequestingUserPos();
		}
}

	/**
	 * call when request to GPS positioning has failed, since the user is outside of the available region
	 */
	public void onFollowUserPosFailedUserPosInvalid()
	{
		// stop the pending location request
		stopFollowUserPosLocationRequests();
		
		for ( WeakReference<ICallbackFollowUserPos> cur : sFollowUserPosCallbacks )
		{
			ICallbackFollowUserPos callback = cur.get();
			if ( callback != null )
				callback.onFollowUserPosFailedUserPosInvalid();
		}
		
		// cleanup. The calling activities have to re-register if they want any notification again
		sFollowUserPosCallbacks.clear();
	}

	/**
	 * call when request to GPS positioning has failed, since GPS is disabled
	 */
	public void onFollowUserPosFailedNoGPS()
	{
		// stop the pending location request
		stopFollowUserPosLocationRequests();
		
		for ( WeakReference<ICallbackFollowUserPos> cur : sFollowUserPosCallbacks )
		{
			ICallbackFollowUserPos callback = cur.get();
			if ( callback != null )
				callback.onFollowUserPosFailedNoGPS();
		}

		// cleanup. The calling activities have to re-register if they want any notification again
		sFollowUserPosCallbacks.clear();
	}

	/**
	 * call when request to GPS positioning has been activated
	 */
	public void onFollowUserPosActivated()
	{
		// The preference is written synchronously before the mode switch, so it is stored by the
		// time callbacks run.
		mPrefs.edit().putBoolean( "FOLLOW_USER_POS_NAVIGATION", true ).commit();			
		getScarpedApp().getNavigationAPI().switchNavigationMode( NavigationAPI.NavigationMode.FollowUserNavigation);
	
		// stop the pending location request
		stopFollowUserPosLocationRequests();

		for ( WeakReference<ICallbackFollowUserPos> cur : sFollowUserPosCallbacks )
		{
			ICallbackFollowUserPos callback = cur.get();
			if ( callback != null )
				callback.onFollowUserPosActivated();
		}

		// cleanup. The calling activities have to re-register if they want any notification again
		sFollowUserPosCallbacks.clear();
	}
	
	/**
	 * call when request to GPS positioning has been deactivated
	 */
	public void onFollowUserPosDeactivated()
	{
		// stop the pending location request
		stopFollowUserPosLocationRequests();
		
		for ( WeakReference<ICallbackFollowUserPos> cur : sFollowUserPosCallbacks )
		{
			ICallbackFollowUserPos callback = cur.get();
			if ( callback != null )
				callback.onFollowUserPosDeactivated();
		}
		
		// cleanup. The calling activities have to re-register if they want any notification again
		sFollowUserPosCallbacks.clear();
	}
	
	/**
	 * toggle following user position navigation
	 * @param caller the activity to be notified about the result, if it implements ICallbackFollowUserPos
	 * @param forceResetOnFailure if the user should be told that GPS is disabled
	 * 
	 */
	public void toggleUserNavigationMode( RMActivity caller, boolean forceResetOnFailure )
	{
		NavigationAPI nav = getScarpedApp().getNavigationAPI();

		// The caller is registered again on every toggle without a duplicate check. Registrations
		// last only until the next result, which empties the list.
		if ( caller instanceof ICallbackFollowUserPos )
			sFollowUserPosCallbacks.add( new WeakReference<ICallbackFollowUserPos>( (ICallbackFollowUserPos) caller) );

		// A pending request counts as following, so toggling during the 3 second request cancels
		// it instead of starting a second one.
		if ( nav.getCurrentNavigationMode() == NavigationAPI.NavigationMode.FollowUserNavigation ||
			 isRequestingUserPosition == true )
		{
			getScarpedApp().getScarpedRendererAPI();
			nav.switchNavigationMode( NavigationAPI.NavigationMode.DefaultNavigation );
			PreferenceManager.getDefaultSharedPreferences( caller ).edit().putBoolean( "FOLLOW_USER_POS_NAVIGATION", false ).apply();
			
			onFollowUserPosDeactivated();
			
		}
		else
		{		
			if ( isGpsActivated() == true )
			{
				// we might be ready for putting the user directly to the user pos, but we enter "requesting-userpos mode" anyway
				// that includes subscribing to more (probably more precise) position updates and a timeout for this request
	
				Location fix = getLastKnownLocation();
				// This is stricter than the 5 minute rule used while requesting: the fix must be
				// under 60000 ms (1 minute) old and, when a listener exists, fine. Otherwise a
				// timed request is started instead of jumping straight to the position.
				if ( fix == null ||
					 fix.getTime() < new Date().getTime() - 60000L ||
					 mLocationListener != null && mLocationListener.isFineLocation(fix) == false )
				{	
					onRequestingUserPos();
				}
				else
				{
					// A fresh, fine fix outside every region ends the request as a failure, and
					// the position is never handed to the navigation API.
					if ( nav.isValidUserPosition( fix.getLatitude(), fix.getLongitude()) == false )
					{
						// outside any of the available regions
						onFollowUserPosFailedUserPosInvalid();
						return;
					}
					
					nav.setUserPosition( fix.getLatitude(), fix.getLongitude(), fix.getAltitude() );
					onFollowUserPosActivated();										
				}
			}
			else if ( forceResetOnFailure == true )
			{
				CommonUtils.showStyledToast( this, CommonUtils.translateString( "gps_disabled" ), Toast.LENGTH_LONG );
				showGPSInfowindow( caller );							
						
				onFollowUserPosFailedNoGPS();
			}
		}
	}
	 
	/**
	 * *** END OF STUFF for getting the gps signal and forwarding it to the navigation api ***
	 */

	// ######################################## download coverages
	public static RMCoverages.DownloadCoverage getDownloadCoverageObject( String id )
	{
		return getDownloadCoverageObject( id, true );
	}

	/**
	 * Returns the cached download coverage for the given id and updates it.
	 * If there is none yet, a new one is created and cached if createIfMissing is set.
	 */
	public static RMCoverages.DownloadCoverage getDownloadCoverageObject( String id, boolean createIfMissing )
	{
		// Every access in this method holds the map's own monitor. An existing coverage is updated
		// on each lookup. With createIfMissing false, an unknown id yields null.
		synchronized ( sID2DownloadCoverage )
		{
			RMCoverages.DownloadCoverage coverage = sID2DownloadCoverage.get( id );
			if ( coverage == null )
			{
				if ( createIfMissing )
				{
					coverage = new RMCoverages.DownloadCoverage( id );
					sID2DownloadCoverage.put( id, coverage );
				}
			}
			else
				coverage.update();
			return coverage;
		}
	}

	public static RMCoverages.DownloadCoverage removeDownloadCoverageObject( String id )
	{
		return sID2DownloadCoverage.remove( id );
	}

	// ######################################## audio playback
	public static void playAudio( Uri uri )
	{
		playAudio( uri, true );
	}

	/**
	 * Plays the given audio file
	 * @param stopOthers if all players currently running should be released first
	 */
	public static void playAudio( Uri uri, boolean stopOthers )
	{
		// A null or empty uri is ignored, and running players are left untouched.
		if ( uri == null || Uri.EMPTY.equals( uri ) )
			return;

		synchronized ( sMediaPlayers )
		{
			if ( stopOthers )
			{
				// Players are released before the list is cleared, so none stays alive outside the
				// list.
				for ( MediaPlayer cur : sMediaPlayers )
					cur.release();
				sMediaPlayers.clear();
			}

			MediaPlayer player = MediaPlayer.create( getInstance(), uri );
			player.start();
			// A finished player removes itself under the same lock before being released. It then
			// no longer counts in getAudioPlayerCount or getExclusiveAudioPlayer.
			player.setOnCompletionListener( new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion( MediaPlayer mp )
				{
					synchronized ( sMediaPlayers )
					{
						sMediaPlayers.remove( mp );
					}
					mp.release();
				}
			});
			sMediaPlayers.add( player );
		}
	}

	public static void pauseAudio()
	{
		synchronized ( sMediaPlayers )
		{
			for ( MediaPlayer cur : sMediaPlayers )
				cur.pause();
		}
	}

	public static void resumeAudio()
	{
		synchronized ( sMediaPlayers )
		{
			for ( MediaPlayer cur : sMediaPlayers )
				cur.start();
		}
	}

	public static void stopAudio()
	{
		synchronized ( sMediaPlayers )
		{
			for ( MediaPlayer cur : sMediaPlayers )
			{
				// Players are stopped before release, and the emptied list means later pause or
				// resume calls find nothing.
				cur.stop();
				cur.release();
			}
			sMediaPlayers.clear();
		}
	}

	public static int getAudioPlayerCount()
	{
		synchronized ( sMediaPlayers )
		{
			return sMediaPlayers.size();
		}
	}

	/**
	 * Returns the player if exactly one is running, otherwise null
	 */
	public static MediaPlayer getExclusiveAudioPlayer()
	{
		synchronized ( sMediaPlayers )
		{
			// Returns null both when no player exists and when several do.
			if ( sMediaPlayers.size() == 1 )
				return sMediaPlayers.get( 0 );
			return null;
		}
	}

	public static boolean isAudioPlaying()
	{
		synchronized ( sMediaPlayers )
		{
			for ( MediaPlayer cur : sMediaPlayers )
				if ( cur.isPlaying() )
					return true;
			return false;
		}
	}

	public static int AndroidAPILevel()
	{
		return Build.VERSION.SDK_INT;
	}

	public static Context getContext()
	{
		return getInstance();
	}

	public static boolean downloadOnMobileAllowed()
	{
		// Both conditions must hold. The preference defaults to false, so mobile downloads stay
		// off until it is set.
		return connectionsAllowed() && mPrefs.getBoolean( "DOWNLOAD_ON_MOBILE", false );
	}

	private boolean mUseRotationVector;
	private int mOrientation;

	public static String getDefaultRegionSeasonIdentifier()
	{
		// Returns the style of the default region if it is winter, otherwise summer
		DynamicRegionsAPI regions = getInstance().getScarpedApp().getDynamicRegionsAPI();
		long id = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getRegionIndex( regions.getDefaultName() );
		if ( id != DynamicRegionsAPI.getInvalidRegionIndex() )
		{
			String climateZone = regions.getRegionStyle(id);
			// Any style other than "winter" maps to "summer". An invalid region index falls back
			// to Utils.getSeasonIdentifier().
			return climateZone.equals( "winter" ) ? climateZone : "summer";
		}
		else
			return Utils.getSeasonIdentifier();
	}
	
	public static String getCurrentRegionSeasonIdentifier()
	{
		// Returns the style of the active region if it is winter, otherwise summer
		DynamicRegionsAPI regions = getInstance().getScarpedApp().getDynamicRegionsAPI();
		long id = regions.getActiveRegion();
		if ( id != DynamicRegionsAPI.getInvalidRegionIndex() )
		{
			String climateZone = regions.getRegionStyle(id);
			// Same mapping as for the default region, but applied to the active region.
			return climateZone.equals( "winter" ) ? climateZone : "summer";
		}
		else
			return Utils.getSeasonIdentifier();
	}

	private void registerSensorListeners()
	{
		// Unregistering first lets this run repeatedly, or switch modes, without leaving the other
		// sensor set registered or registering twice.
		mSensorManager.unregisterListener( this );

		if ( mUseRotationVector && mSensorRotation != null )
			mSensorManager.registerListener(this, mSensorRotation, SensorManager.SENSOR_DELAY_GAME );
		else{
			// Without a rotation sensor the flag is forced back to false. The getter then reports
			// the mode actually in use, and onSensorChanged forwards the accelerometer and
			// magnetic events.
			mUseRotationVector = false;
			// so if we didn't find the rotation vector sensor, we need to use the fallback solution, with the old sensors
		    mSensorManager.registerListener(this, mSensorAccelerometer, SensorManager.SENSOR_DELAY_GAME );
		    mSensorManager.registerListener(this, mSensorMagneticField, SensorManager.SENSOR_DELAY_GAME );
			}
		
	}

	public void switchSensorEventsType( boolean preferRotationVectorSensor )
	{
		if ( mUseRotationVector != preferRotationVectorSensor )
		{		
			mUseRotationVector = preferRotationVectorSensor;
			
			// Without a provider, sensor events are not being requested. The choice is only stored
			// and takes effect on the next start.
			if ( mYawPitchRollProvider != null )
				registerSensorListeners( );
		}
	}

	public boolean getSensorEventsTypeRotationVector()
	{
		return mUseRotationVector;
	}

	public void startRequestingSensorEvents()
	{
		// The provider is reused until stopRequestingSensorEvents drops it.
		if ( mYawPitchRollProvider == null )
			mYawPitchRollProvider = new YawPitchRollProvider( this );
		
		registerSensorListeners();
		registerLocationListener( mYawPitchRollProvider );
		
		// pass the current (last known) location to the provider
		if ( mLocationListener != null && mLocationListener.getLastKnownLocation() != null )
			mYawPitchRollProvider.onLocationChanged( mLocationListener.getLastKnownLocation() );

		mYawPitchRollProvider.setChangeEventListener( this );
	}

	public void stopRequestingSensorEvents()
	{
		mSensorManager.unregisterListener( this );
		unregisterLocationListener( mYawPitchRollProvider );

		// Clearing the provider makes the next start create a fresh one and stops
		// switchSensorEventsType from re-registering sensors.
		mYawPitchRollProvider = null;
	}
	
	public boolean registerYawPitchRollChangeListener( YawPitchRollProvider.ChangeEventListener listener )
	{
		// A negative index means the listener is not registered yet, so duplicates are rejected
		// and false is returned.
		int idx = CommonUtils.findInWeakRefArray( listener, mYawPitchRollChangeListeners );
		if ( idx < 0 )
		{
			mYawPitchRollChangeListeners.add( new WeakReference<YawPitchRollProvider.ChangeEventListener>( listener ) );
			return true;
		}
		else
			return false;
	}
	
	public boolean unregisterYawPitchRollChangeListener( YawPitchRollProvider.ChangeEventListener listener )
	{
		int idx = CommonUtils.findInWeakRefArray( listener, mYawPitchRollChangeListeners );
		if ( idx >= 0 )
		{
			mYawPitchRollChangeListeners.remove( idx );
			return true;
		}
		else
			return false;
	}
	
	// implementation of interface SensorEventListener
	/**
	 * Called when the underlying sensor provider provides us with a new event.
	 * 
	 * Only events of the sensors used in the current mode are forwarded
	 * to the yaw/pitch/roll provider.
	 */
	public void onSensorChanged(SensorEvent event)
	{
	    boolean dataReceived = false;
	
	    // Values from all three sensors are kept, but an event reaches the provider only if its
	    // sensor belongs to the current mode.
	    if( event.sensor == mSensorAccelerometer ) 
	    { 
	        mSensorDataAccelerometer = event.values; 
	        if ( !mUseRotationVector )
	            dataReceived = true;
	     } 
	     else if( event.sensor == mSensorMagneticField ) 
	     { 
	         mSensorDataMagneticField = event.values;
	         if ( !mUseRotationVector )
	             dataReceived = true;
	     }
	     else if ( event.sensor == mSensorRotation )
	     {
	    	 mSensorDataRotation = event.values;
	    	 if ( mUseRotationVector )
	    		 dataReceived = true; 
	     }
	     else
	     {
	    	 Log.e( TAG, "SensorEvent for unknown sensor (type) received!");
	     }

	     if ( dataReceived && mYawPitchRollProvider != null )
	    	 mYawPitchRollProvider.onSensorChanged(event);
	}
	
	private static void printMatrix( int cols, int rows, float[] data )
	{
		// data holds cols*rows values. Each log line prints rows values starting at i*rows. For
		// example, with cols=2 and rows=3, the second line prints data[3..5], formatted like
		// "+0.500".
		if ( data.length < cols*rows )
		{
			Log.e( TAG, "The matrix is larger than the provided array!");
			return;
		}
		
		String line;
        for( int i = 0; i < cols; i++) 
        {
        	line = "( ";
            for( int j = 0; j < rows; j++) 
                line += String.format( "%+1.03f ", data[i*rows+j] );
            line += ")";
            Log.e( TAG, line );
        }
	}
	
    
    public void onOrientationChanged(int orientation)
    {
		Configuration config = this.getResources().getConfiguration();
		boolean bIsLandscape = ( config.orientation == Configuration.ORIENTATION_LANDSCAPE );
        
        if (bIsLandscape == true) 
        {
            // Only the direction within the current configuration's axis is chosen, never a switch
            // between portrait and landscape. For example, in landscape 90 gives LANDSCAPE and 200
            // gives REVERSE_LANDSCAPE.
            if (orientation < 180)
            	mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            else
            	mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } 
        else 
        {
            // Portrait covers [0, 90) and [270, 360). For example, 45 and 300 give PORTRAIT, and
            // 180 gives REVERSE_PORTRAIT.
            if ((orientation < 90) || (orientation >= 270))
            	mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            else
            	mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
    }	
	
	// ######################################## open ressources
	public static void openPDF( final RMActivity activity, Uri pdfUri )
	{
		Intent pdfIntent;
		pdfIntent = new Intent( Intent.ACTION_VIEW );
		pdfIntent.setDataAndType( pdfUri, "application/pdf" );

		// find out whether there is an app installed that can handle PDFs at all
		PackageManager packageManager = activity.getPackageManager();
		// MATCH_DEFAULT_ONLY keeps only activities that take CATEGORY_DEFAULT, which are the ones
		// startActivity can resolve. An empty list leads to the dialog.
		List<ResolveInfo> availablePDFViewers = packageManager.queryIntentActivities( pdfIntent, PackageManager.MATCH_DEFAULT_ONLY );
			
		if ( availablePDFViewers.size() > 0 )
			activity.startActivity( pdfIntent );
		else
		{
			final Builder alertDialogWindowBuilder = new Builder( activity );
	
			alertDialogWindowBuilder.setTitle( CommonUtils.translateString( "TitleNoPDFViewerFound" ) );
			alertDialogWindowBuilder.setMessage( CommonUtils.translateString( "MessageNoPDFViewerFound" ) );

			alertDialogWindowBuilder.setNegativeButton( CommonUtils.translateString( "abort" ), new DialogInterface.OnClickListener()
			{
				public void onClick( DialogInterface dialog, int id )
				{
					// Both buttons finish the calling activity. Abort only skips the store search.
					activity.finish();
				}
			});

			alertDialogWindowBuilder.setPositiveButton( CommonUtils.translateString( "okLabel" ), new DialogInterface.OnClickListener()
			{
				public void onClick( DialogInterface dialog, int id )
				{									
					// search the store for a PDF viewer
					Intent storeIntent = new Intent( Intent.ACTION_VIEW );
					storeIntent.setData( Uri.parse( "http://play.google.com/store/search?q=pdf&c=apps" ) );
					activity.startActivity( storeIntent  );
					
					activity.finish();
				}
			});
						
			alertDialogWindowBuilder.show();
		}
			
	}
	
	// callbacks in case the groups have changed
	
	public void onGroupChanged( long id )
	{
		// forward and call everybody who's interested
		for ( IGroupsChangeCallback cur : mGroupsChangeListeners )
			cur.onGroupChanged( id );
	}

	public void onGroupAdded( long id )
	{
		// forward and call everybody who's interested
		for ( IGroupsChangeCallback cur : mGroupsChangeListeners )
			cur.onGroupAdded( id );
	}
	
	public void onGroupInvited( long id )
	{
		// forward and call everybody who's interested
		for ( IGroupsChangeCallback cur : mGroupsChangeListeners )
			cur.onGroupInvited( id );
	}
	
	public void onGroupLost( long id )
	{
		// forward and call everybody who's interested
		for ( IGroupsChangeCallback cur : mGroupsChangeListeners )
			cur.onGroupLost( id );
	}
	
	public void onGroupsChecked()
	{
		// forward and call everybody who's interested
		for ( IGroupsChangeCallback cur : mGroupsChangeListeners )
			cur.onGroupsChecked();
	}
	
	public static void showImageDialog( final Context context, final File imageFile )
	{
		final Dialog imageDialog = new Dialog( context );

		imageDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		// The transparent background and missing title leave only the image and its margins
		// visible.
		imageDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
		imageDialog.setOnDismissListener(new Dialog.OnDismissListener()
		{
			@Override
			public void onDismiss( DialogInterface dialog )
			{
			}
		});

		RelativeLayout imageNDescriptionLayout = new RelativeLayout( context );
		// Tapping either the image or the margin around it closes the dialog.
		imageNDescriptionLayout.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				imageDialog.dismiss();
			}
		});

		ImageView markerImage = new ImageView( context );							
		CommonUtils.getImageLoader().displayImage("file://" + imageFile.getAbsolutePath(), markerImage );
		markerImage.setScaleType( ImageView.ScaleType.FIT_CENTER );	
		markerImage.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				imageDialog.dismiss();
			}
		});

		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
		int margin = (int) context.getResources().getDimension(R.dimen.standard_margin); 
		rllp.setMargins( margin, margin, margin, margin );
		imageNDescriptionLayout.addView( markerImage, rllp );

		imageDialog.addContentView( imageNDescriptionLayout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );

		// let the dialog fill the whole screen
		DialogInterface.OnShowListener osl = new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow( DialogInterface dialog ) 
			{								
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				Window wnd = null;
				if ( dialog instanceof Dialog )
					wnd = ((Dialog)dialog).getWindow();
							    	
				if (wnd != null) 
				{
				    // The current window attributes are copied so that only width and height
				    // change when the dialog is shown.
				    lp.copyFrom(wnd.getAttributes());
				    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
				    wnd.setAttributes( lp );
				}							    	
			}
		}; 

		imageDialog.setOnShowListener( osl );
		imageDialog.show();
	}
	
	public static File getPictureStorageDirectory()
	{		
		File appDir = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), getApplicationLabel() );

		// if a file with the app's name exists, try the name with a suffix
		while( appDir.exists() == true && appDir.isDirectory() == false)
			appDir = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), getApplicationLabel() + Integer.toString( 1 ) );
			
		// mkdirs does nothing if the directory already exists.
		appDir.mkdirs();
		
		return appDir;
	}

	/**
	 * Returns true if the device is in RestrictedMode from the keyguard but the screen might actually be still on
	 */
	public static boolean isScreenLocked() 
	{
		KeyguardManager km = (KeyguardManager)getInstance().getSystemService(Context.KEYGUARD_SERVICE);
		return km.inKeyguardRestrictedInputMode();	
	}
	
	public static boolean isServiceRunning( Class<?> serviceClass ) 
	{
	    ActivityManager manager = (ActivityManager) getInstance().getSystemService(Context.ACTIVITY_SERVICE);
	    // Integer.MAX_VALUE asks for every running service. A null class never matches, so the
	    // result is false.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
	    	if (serviceClass != null && serviceClass.getName().equals( service.service.getClassName() ) ) 
	            return true;
	    return false;
	}
}

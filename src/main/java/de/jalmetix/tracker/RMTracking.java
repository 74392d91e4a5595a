/*
 * Activity front end for live track recording. Its initialize step forwards to the track details
 * screen for the track currently being recorded and then finishes itself. While resumed it binds
 * to RMTrackingService, registers for tracking updates once the connection arrives, and listens
 * for GPS state changes. Button handlers forward start/stop, pause/resume and abort to the service
 * only while connected. Each then redraws the buttons from the service's static recording and
 * paused flags. onPause reverses the registration, binding and GPS listener, and service callbacks
 * fill the text views, drive a pending dialog and navigate away.
 */
package de.jalmetix.tracker;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;

import java.util.Timer;

public class RMTracking extends RMActivity implements TrackingListener, ServiceConnection, GpsStateListener {
	
	/**
	 * Set in onServiceConnected and cleared in onPause or onServiceDisconnected; every service
	 * call checks it, since service stays null until the connection arrives.
	 */
	private boolean connected = false;
	/**
	 * Holds bindService's result, so onPause unbinds only after a successful bind.
	 */
	private boolean bound = false;
	private ITrackingService service;
	
	/**
	 * Package-visible because RMTrackingLayoutListener reads them to place the drawer indicator.
	 */
	View btnStart, btnStop;
	private View btnPause, btnResume, btnAbort;
	private TextView tv_currTrackedTime, tv_currStoppedTime, 
	                 tv_currDistance, tv_currSpeed, tv_heightDiff,
	                 tv_maxSpeed, tv_avgSpeed, tv_currAltitude, 
	                 tv_currAscent, tv_currDescent, tv_lookingForGPS;
	
		
	private ProgressDialog dialog;
	private Timer clock;
	

	
	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		// An intent without extras gets a fresh bundle; any TRACK_ID it carried is overwritten
		// with the current tracking track id.
		if(extras == null) {
			extras = new Bundle();
		}
			
		extras.putInt("TRACK_ID", RMTrackingService.getCurrentTrackingTrackId());
		QuickLinkFactory.startActivity(this, 
		                               QuickLinkFactory.IntentActionTrackDetails, 
		                               "", 
		                               extras);
		
		// Finishes right after forwarding, so this screen never stays on the back stack.
		finish();
	}
	
	
	@Override
	protected void onResume() {	
		super.onResume();

	    // BIND_AUTO_CREATE creates the service if needed; the binder arrives asynchronously in
	    // onServiceConnected.
	    bound = bindService(new Intent(this,RMTrackingService.class), this, BIND_AUTO_CREATE);

		if(!ScarpedApp.isGpsActivated()) {
		    if (!Config.SHOWCASE_VERSION)
		        ScarpedApp.showGPSInfowindow(this);
		}

		// check gps signal when activity is resumed
		ScarpedApp.getInstance().registerGpsStateListener(this);
		// Sets the initial GPS look from current availability instead of waiting for a listener
		// callback.
		if (ScarpedApp.getInstance().isGpsAvailable()) onGpsSignalFound(); else onGpsSignalLost();

	}
	
	/**
	 * Reads the service's static flags, not the bound connection. Example: recording and paused
	 * enables Stop, Resume and Abort and disables Start and Pause.
	 */
	private void updateButtonStates() {
		boolean captured = RMTrackingService.isRecording();
		boolean paused = RMTrackingService.isPaused();
		
		btnStart.setEnabled(!captured);
		btnStop.setEnabled(captured);
		btnPause.setEnabled(captured && !paused);
		btnResume.setEnabled(captured && paused);
		btnAbort.setEnabled(captured);

		btnStart.setVisibility(btnStart.isEnabled() ? View.VISIBLE : View.INVISIBLE);
		// Stop is shown exactly when Start is hidden, so only one of the pair is visible.
		btnStop.setVisibility(btnStart.isEnabled() ? View.INVISIBLE : View.VISIBLE);

		btnResume.setVisibility(btnResume.isEnabled() ? View.VISIBLE : View.INVISIBLE);
		// Pause is shown whenever Resume is hidden, so when nothing is recording Pause is visible
		// but disabled.
		btnPause.setVisibility(btnResume.isEnabled() ? View.INVISIBLE : View.VISIBLE);
	}
	
	
	@Override
	protected void onPause() {
		if(this.connected) {
			// Stops updates before unbinding; the service is stopped only when it reports it is
			// not running.
			service.unregisterForUpdates(this);
			connected = false;
			if(!RMTrackingService.isRunning()) {
	            this.stopService(new Intent(this,RMTrackingService.class));
	        }
		}
		if(this.bound) {
			this.unbindService(this);
			bound = false;
		}

		ScarpedApp.getInstance().unregisterGpsStateListener(this);
		
		super.onPause();
	}
	
	

	public void actionStart(View view) {

		// check permission to record gps data
		boolean success = scarpedApp.checkAndRequestPermission(
				this, Manifest.permission.ACCESS_FINE_LOCATION,
				PreferenceKeys.LOCATION_PERMISSION_REQUIRED_TO_START_TRACKING);
		// A false result means the permission request was dispatched; tracking waits for the
		// grant.
		if (!success) { // request has been dispatched
			return; // stop further processing until the permission is granted
		}

		// check if gps is activated
		if(!ScarpedApp.isGpsActivated()){
		    if (!Config.SHOWCASE_VERSION)
		        ScarpedApp.showGPSInfowindow(this);
			return;
		}
		
		/* Started tracking from menu */
		ContextCompat.startForegroundService(this, new Intent(this, RMTrackingService.class));
		if(this.connected) {
			service.startStopTracking();
		}
		
		Intent i = getIntent(); 
		// Records the current tracking track id in this activity's intent extras after starting.
		mTrackId = RMTrackingService.getCurrentTrackingTrackId();
		i.putExtra("TRACK_ID", mTrackId);
		
		updateUI();
		updateButtonStates();
	}
	
	public void actionStop(View view) {
		if(this.connected) {
			service.startStopTracking();
		}
		updateButtonStates();
	}
	
	public void actionPause(View view) {
		if(this.connected) {
			service.pauseResumeTracking();
		}
		updateButtonStates();
	}
	
	public void actionResume(View view) {
		// Resuming requires activated GPS, like starting; otherwise the info window is shown and
		// nothing changes.
		if(!ScarpedApp.isGpsActivated()){
		    if (!Config.SHOWCASE_VERSION)
		        ScarpedApp.showGPSInfowindow(this);
			return;
		}
		if(this.connected) {
			service.pauseResumeTracking();
		}
		updateButtonStates();
	}
	
	public void actionAbort(View view) {
		// Asks for confirmation; only the positive button aborts, and the negative button just
		// closes the dialog.
		Builder builder = new Builder(this);
		builder.setMessage(CommonUtils.translateString("trackingAbortTrackQ")).setCancelable(true)
			.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					abortTracking();
				}
			})
			.setNegativeButton(CommonUtils.translateString("abort"), null);
		builder.show();
	}

	private void abortTracking() {
		// Without a connection, nothing is aborted and the buttons are not redrawn.
		if(this.connected){
			service.abortTracking();
			updateButtonStates();
		}
	}
	

	public void onServiceConnected(ComponentName name, IBinder binder) {
		//Get service instance
		this.service = ((RMTrackingService.LocalBinder) binder).getTrackingService();
		this.service.registerForUpdates(this);
		this.connected = true;
		
		updateButtonStates();
	}

	public void onServiceDisconnected(ComponentName name) {
		this.connected = false;
	}

	public void updateUiValues(float pStoppedTime, float pTrackTime, float pInMotionTime,
			float pDistance, float pCurrSpeed, float pAvgSpeed, float pTopSpeed,
			float pAltitude, float pAscent, float pDescent, 
			boolean pHasGPSFix) {

		// Adding 0.5 before the long cast rounds non-negative seconds to the nearest whole, e.g.
		// 59.6 gives 60.
		tv_currStoppedTime.setText(Utils.formatSecondsToHHMMSS((long) (pStoppedTime+0.5f)));
		tv_currTrackedTime.setText(Utils.formatSecondsToHHMMSS((long) (pInMotionTime+0.5f)));
		
		// Display distance
		if (pDistance < 1000) {
			tv_currDistance.setText(String.format(CommonUtils.translateString("trackingFormatDistanceInM"),pDistance));
		} else {
			tv_currDistance.setText(String.format(CommonUtils.translateString("trackingFormatDistanceInKm"),(pDistance/1000)));
		}
			
		// Speeds are multiplied by 3.6 for km/h display, e.g. 10 becomes 36.
		tv_currSpeed.setText(String.format(CommonUtils.translateString("trackingFormatSpeed"),(pCurrSpeed*3.6f)));
		tv_maxSpeed.setText(String.format(CommonUtils.translateString("trackingFormatSpeed"),(pTopSpeed*3.6f)));
		tv_avgSpeed.setText(String.format(CommonUtils.translateString("trackingFormatSpeed"),(pAvgSpeed*3.6f)));
		
		tv_currAltitude.setText(String.format(CommonUtils.translateString("trackingFormatAltitude"),pAltitude));
		tv_currAscent.setText(String.format(CommonUtils.translateString("trackingFormatAscent"),pAscent));
		tv_currDescent.setText(String.format(CommonUtils.translateString("trackingFormatDescent"),pDescent));
		// Shows the larger of total ascent and descent as the height difference.
		tv_heightDiff.setText(String.format(CommonUtils.translateString("trackingFormatAltitude"),Math.max(pAscent, pDescent)));		
	}

	
	@Override
	public void showPendingDialog() {
		dialog.show();
	}

	@Override
	public void hidePendingDialog(boolean pShowWarningView) {
		// Unlike dismiss, cancel also fires any cancel listener registered on the dialog.
		if (pShowWarningView) {
			CommonUtils.showStyledToast(this, CommonUtils.translateString("noTrackingAvailable"), Toast.LENGTH_LONG);
			dialog.cancel();
		} else {
			dialog.dismiss();
		}
	}

	@Override
	public void goToDetailActivity(int pTrackId) {
		// Switch to detail activity 
		QuickLinkFactory.showTrackDetails(this, pTrackId);
		// Finishes after opening the details so this screen is not returned to.
		finish();
	}
	
	@Override
	public void gotoListActivity() {
		finish();
	}

    public void onGpsSignalLost() {
        // Greys the tracked time and distance and shows the searching-for-GPS label until
        // onGpsSignalFound restores them.
        tv_currTrackedTime.setTextColor(0xFFAAAAAA);
        tv_currDistance.setTextColor(0xFFAAAAAA);
        tv_lookingForGPS.setVisibility(View.VISIBLE);
    }

    public void onGpsSignalFound() {
        tv_currTrackedTime.setTextColor(getResources().getColor(R.color.standard_text));
        tv_currDistance.setTextColor(getResources().getColor(R.color.standard_text));
        tv_lookingForGPS.setVisibility(View.INVISIBLE);
    }

//==========================================================================
// Callbacks
//==========================================================================	
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		    // Opens the map with the current track only when a valid tracking track id exists;
		    // otherwise this case falls through to the superclass handler.
		    case R.id.map3d:
		        int trackId = RMTrackingService.getCurrentTrackingTrackId();
		        if (trackId != TrackManagerAPI.getInvalidTrackId()) {
		            ScarpedApp.addTrackToRender(trackId);
		            QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMapView, "");
		            return true;
		        }
		}
	
		return super.onOptionsItemSelected(item);
	}
	
	
    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }
    
	
}

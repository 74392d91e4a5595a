package de.jalmetix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.tracker.GpsStateListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * The app's single source of user positions. While any location or GPS-state listener is
 * registered, it requests fixes from the GPS and network providers at the minimum sample interval
 * and hands each one to all location listeners. It keeps the last fix, and tells the GPS-state
 * listeners when GPS fixes arrive (signal found) and when none came for three intervals (at least
 * 15 s) or GPS was switched off (signal lost). It is created only once fine location is permitted.
 */
@SuppressLint("MissingPermission")
public class RMLocationListener implements LocationListener {
	private static final String TAG = RMLocationListener.class.getName();
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
	private static final long MIN_GPS_SIGNAL_TIMEOUT = 15000L; // ms
	private static final double METERS_PER_DEGREE = 111320.0;
	private static final double WALKING_SPEED = 1.4; // m/s

	private final LocationManager mLocationManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<LocationListener> mLocationListeners = new ArrayList<>();
	private final ArrayList<GpsStateListener> mGpsStateListeners = new ArrayList<>();
	private Location mLastKnownLocation;
	private int mMinSampleIntervalMilliseconds;
	private boolean mListening;
	private boolean mGpsSignal;
	private final Random mRandom = new Random();
	private boolean mRandomWalk;
	private double mRandomWalkBearing;

	private final Runnable mGpsSignalTimeout = new Runnable() {
		@Override
		public void run() {
			setGpsSignal(false);
		}
	};

	/**
	 * One step of the random walk per sample interval (at least a second), at walking speed with
	 * the heading changing by up to 30 degrees each way. It stops once the debug setting is
	 * switched off.
	 */
	private final Runnable mRandomWalkStep = new Runnable() {
		@Override
		public void run() {
			if (!ScarpedApp.generateRandomWalk()) {
				mRandomWalk = false;
				return;
			}
			mRandomWalkBearing = (mRandomWalkBearing + (mRandom.nextDouble() - 0.5) * 60 + 360) % 360;
			long interval = Math.max(mMinSampleIntervalMilliseconds, 1000);
			double step = WALKING_SPEED * interval / 1000.0;
			double bearing = Math.toRadians(mRandomWalkBearing);
			Location next = new Location(LocationManager.GPS_PROVIDER);
			next.setLatitude(mLastKnownLocation.getLatitude() + step * Math.cos(bearing) / METERS_PER_DEGREE);
			next.setLongitude(mLastKnownLocation.getLongitude() + step * Math.sin(bearing) / (METERS_PER_DEGREE * Math.cos(Math.toRadians(mLastKnownLocation.getLatitude()))));
			next.setAltitude(mLastKnownLocation.getAltitude());
			next.setAccuracy(5f);
			next.setBearing((float) mRandomWalkBearing);
			next.setSpeed((float) WALKING_SPEED);
			next.setTime(System.currentTimeMillis());
			next.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			deliver(next);
			mHandler.postDelayed(this, interval);
		}
	};

	public RMLocationListener() {
		mLocationManager = (LocationManager) ScarpedApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
		mMinSampleIntervalMilliseconds = PreferenceKeys.get(PreferenceKeys.MinSampleInterval) * 1000;
		// Start with the newest fix any provider still has.
		for (String provider : PROVIDERS) {
			Location location = mLocationManager.getAllProviders().contains(provider) ? mLocationManager.getLastKnownLocation(provider) : null;
			if (location != null && (mLastKnownLocation == null || location.getTime() > mLastKnownLocation.getTime()))
				mLastKnownLocation = location;
		}
	}

	/**
	 * @return false if the listener was null or already registered.
	 */
	public boolean registerLocationListener(LocationListener listener) {
		if (listener == null || mLocationListeners.contains(listener))
			return false;
		mLocationListeners.add(listener);
		updateListening();
		return true;
	}

	public boolean unregisterLocationListener(LocationListener listener) {
		boolean removed = mLocationListeners.remove(listener);
		updateListening();
		return removed;
	}

	public boolean registerGpsStateListener(GpsStateListener listener) {
		if (listener == null || mGpsStateListeners.contains(listener))
			return false;
		mGpsStateListeners.add(listener);
		updateListening();
		return true;
	}

	public boolean unregisterGpsStateListener(GpsStateListener listener) {
		boolean removed = mGpsStateListeners.remove(listener);
		updateListening();
		return removed;
	}

	/**
	 * @return the last fix handed on, or the newest one the providers had at start; null if none.
	 */
	public Location getLastKnownLocation() {
		return mLastKnownLocation;
	}

	/**
	 * @return true if the location comes from the precise GPS provider.
	 */
	public boolean isFineLocation(Location location) {
		return LocationManager.GPS_PROVIDER.equals(location.getProvider());
	}

	/**
	 * @return true while location updates are requested from the providers.
	 */
	public boolean isListening() {
		return mListening;
	}

	/**
	 * @return true while GPS fixes arrive.
	 */
	public boolean isGpsAvailable() {
		return mGpsSignal;
	}

	/**
	 * Takes effect at once: running requests are renewed with the new interval.
	 */
	public void setMinimumSampleIntervalMilliseconds(int milliseconds) {
		mMinSampleIntervalMilliseconds = milliseconds;
		if (mListening) {
			mLocationManager.removeUpdates(this);
			mListening = false;
			updateListening();
		}
	}

	/**
	 * Debug aid: replaces the providers' fixes by a random walk that starts at the last fix, or
	 * where the map shows when there is none, until the debug setting is switched off.
	 */
	public void startGenerateRandomWalk() {
		if (mRandomWalk)
			return;
		if (mLastKnownLocation == null) {
			GeodCoordDouble pos = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getVirtualUserPosition();
			mLastKnownLocation = new Location(LocationManager.GPS_PROVIDER);
			mLastKnownLocation.setLatitude(pos.getLat());
			mLastKnownLocation.setLongitude(pos.getLon());
		}
		mRandomWalk = true;
		mRandomWalkBearing = mRandom.nextDouble() * 360;
		mHandler.post(mRandomWalkStep);
	}

	@Override
	public void onLocationChanged(Location location) {
		if (!mRandomWalk)
			deliver(location);
	}

	@Override
	public void onProviderDisabled(String provider) {
		if (LocationManager.GPS_PROVIDER.equals(provider))
			setGpsSignal(false);
	}

	private void deliver(Location location) {
		if (isFineLocation(location)) {
			setGpsSignal(true);
			mHandler.removeCallbacks(mGpsSignalTimeout);
			mHandler.postDelayed(mGpsSignalTimeout, Math.max(3L * mMinSampleIntervalMilliseconds, MIN_GPS_SIGNAL_TIMEOUT));
		} else if (mGpsSignal) {
			// a coarse fix is not passed on while GPS fixes arrive
			return;
		}
		mLastKnownLocation = location;
		// A copy, since listeners may unregister themselves while being called.
		for (LocationListener listener : new ArrayList<>(mLocationListeners))
			listener.onLocationChanged(location);
	}

	private void updateListening() {
		boolean listen = !mLocationListeners.isEmpty() || !mGpsStateListeners.isEmpty();
		if (listen && !mListening) {
			for (String provider : PROVIDERS) {
				if (mLocationManager.getAllProviders().contains(provider))
					mLocationManager.requestLocationUpdates(provider, mMinSampleIntervalMilliseconds, 0f, this, Looper.getMainLooper());
			}
			mListening = true;
			Log.d(TAG, "Location updates requested every " + mMinSampleIntervalMilliseconds + " ms");
		} else if (!listen && mListening) {
			mLocationManager.removeUpdates(this);
			mListening = false;
			mHandler.removeCallbacks(mGpsSignalTimeout);
			setGpsSignal(false);
		}
	}

	private void setGpsSignal(boolean found) {
		if (found == mGpsSignal)
			return;
		mGpsSignal = found;
		for (GpsStateListener listener : new ArrayList<>(mGpsStateListeners)) {
			if (found)
				listener.onGpsSignalFound();
			else
				listener.onGpsSignalLost();
		}
	}
}

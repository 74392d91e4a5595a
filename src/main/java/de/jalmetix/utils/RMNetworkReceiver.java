/*
 * Tracks the device's connectivity as one of three states and notifies weakly held listeners only
 * when that state changes. The constructor and every system broadcast delivered to onReceive query
 * ConnectivityManager and map the active network to WIFI_CONNECTED, MOBILE_CONNECTED or
 * DISCONNECTED. broadcastConnectionChange compares the new state with the last one, picks the
 * matching listener method by reflection and passes it with the listener list to CommonUtils. The
 * shared instance built by getInstance depends on setContext having been called first.
 */
package de.jalmetix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import de.jalmetix.interfaces.IConnectionChangeListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class RMNetworkReceiver extends BroadcastReceiver {
	static final String TAG = "RMNetworkReceiver";
	
	public enum STATE {
		MOBILE_CONNECTED, WIFI_CONNECTED, DISCONNECTED
	}
	
	private static RMNetworkReceiver instance;
	private static Context context;
	public static void setContext(Context context) {RMNetworkReceiver.context = context;}
	/**
	 * The constructor calls getSystemService on the stored context at once, so setContext must run
	 * before the first call; later calls return the existing instance whatever context is set.
	 */
	public static RMNetworkReceiver getInstance() {
		if (instance == null) {
			instance = new RMNetworkReceiver(context);
		}
		return instance;
	}
	
	/**
	 * Field initializers run before the constructor body, so the first query compares against
	 * DISCONNECTED with an empty list; a device offline at construction therefore produces no
	 * change.
	 */
	private STATE mLastBroadcastedState = STATE.DISCONNECTED;
	private ArrayList<WeakReference<IConnectionChangeListener>> mListeners = new ArrayList<WeakReference<IConnectionChangeListener>>();
		
	public RMNetworkReceiver(Context context) {
		updateNetworkState(context);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		updateNetworkState(context);
	}

	private void updateNetworkState(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connectivityManager != null) {
	        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	        // Any connected type other than WiFi counts as mobile, and a null manager leaves the
	        // stored state untouched.
	        if(networkInfo != null && networkInfo.isConnected()) {
				Log.w(TAG, networkInfo.getDetailedState().name());
				if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					broadcastConnectionChange(STATE.WIFI_CONNECTED);
				}
				else { // could be ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIMAX, ConnectivityManager.TYPE_ETHERNET
					broadcastConnectionChange(STATE.MOBILE_CONNECTED);
				}
	        }
	        else {
				broadcastConnectionChange(STATE.DISCONNECTED);
	        }
	    }
	}
	
	public STATE getCurrentState() {
		return mLastBroadcastedState;
	}
	
	public int getListenerCount() {
		// Counts every stored reference, including ones whose listener has already been collected,
		// because only unregister purges the list.
		return mListeners.size();
	}	

	/**
	 * Listeners are held through WeakReference, so one with no other strong reference can
	 * disappear; registering the same listener twice returns false and adds nothing.
	 */
	public boolean registerConnectionChangeListener(IConnectionChangeListener listener) {
		int found = CommonUtils.findInWeakRefArray(listener, mListeners);
		if(found != -1) {
			return false;
		}
		
		return mListeners.add(new WeakReference<IConnectionChangeListener>(listener));
	}
	
	public boolean unregisterConnectionChangeListener(IConnectionChangeListener listener) {
		// klein aufräumeinsatz
		CommonUtils.expurgeWeakRefArray(mListeners);
		
		// The index is looked up after the purge so that it matches the list that remove then
		// works on.
		int found = CommonUtils.findInWeakRefArray(listener, mListeners);
		if(found != -1) {
			mListeners.remove(found);
			return true;
		}
		
		return false;
	}
	
	private void broadcastConnectionChange(STATE state) {
		// Identical states in a row are dropped; for example, two WiFi broadcasts notify listeners
		// once.
		if(state != mLastBroadcastedState) {
			mLastBroadcastedState = state;
			
			Method method = null;
			try {
				if (mLastBroadcastedState == STATE.MOBILE_CONNECTED) {
					method = IConnectionChangeListener.class.getMethod("onMobileConnected");
				} else if (mLastBroadcastedState == STATE.DISCONNECTED) {
					method = IConnectionChangeListener.class.getMethod("onDisconnected");
				} else if (mLastBroadcastedState == STATE.WIFI_CONNECTED) {
					method = IConnectionChangeListener.class.getMethod("onWiFiConnected");
				}
			} 
			catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			
			// If every reflective lookup fails, method is still null when it is handed on.
			CommonUtils.expurgeAndCallWeakRefArray(mListeners, method);
		}
	}
}

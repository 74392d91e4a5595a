package de.jalmetix.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.ICustomSelectionsUpdateListener;
import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingState;
import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.interfaces.ITapListener;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.SyncPersistentsProgressCallback;
import de.jalmetix.tracker.GpsStateListener;
import de.jalmetix.utils.AlertDialog.Builder;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

/**
 * Application-wide hub that owns listener registries, location and GPS access, network state,
 * region activation and the wake lock. Most register methods return false for null or duplicate
 * listeners instead of throwing.
 */
public class ScarpedApp extends Application  implements ServiceConnection, TaskCompletionDelegate, IConnectionChangeListener, ICallbackFollowUserPos, android.app.Application.ActivityLifecycleCallbacks, SharedPreferences.OnSharedPreferenceChangeListener,
		SensorEventListener, IGroupsChangeCallback,IUsersRetrievedCallback, LocationListener, YawPitchRollProvider.ChangeEventListener, ITrackChangeCallback, IMultiLiveTrackingState, IRequestCallbackListener, IMultiLiveTrackingCallback, IBerchtesgadenServerRequestsCallback, ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback, INetworkRequestCallback, IShapeLayerStateCallback {

    /**
     * Receives network connection changes; registered while connection change listeners exist.
     */
    private static RMNetworkReceiver mNetworkReceiver;
    /**
     * Date(0) lies far in the past, so the first GPS dialog is never throttled.
     */
    private static Date sLastGPSDialogPresentation = new Date(0);
    public static final String TAG = ScarpedApp.class.getName();
    private static ArrayList<PurchaseCompletedListener> mPurchaseCompletedListeners = new ArrayList<>();
    private RMLocationListener mLocationListener;
    private LocationManager mLocationManager;
    private ScarpedApplication mScarpedApp;
    private TrackChangeUpdates mTrackChangeUpdates;
    PowerManager.WakeLock wakeLock;
    private ArrayList<UserPositionsUpdateListener> mUserPositionsUpdateListeners;
    private ArrayList<IGroupsChangeCallback> mGroupsChangeListeners;
    /**
     * Registries of WeakReference let listeners be collected without unregistering. The plain
     * lists below hold listeners until they are removed.
     */
    private ArrayList<WeakReference<IUsersRetrievedCallback>> mUsersRetrievedListeners;
    private ArrayList<WeakReference<IBerchtesgadenServerRequestsCallback>> mBerchtesgadenServerRequestsListeners;
    private ArrayList<WeakReference<ISkiAmadeWeatherServerRequestsCallback>> mSkiAmadeWeatherServerRequestsListeners;
    private ArrayList<WeakReference<IKomootServerRequestsCallback>> mKomootServerRequestsListeners;
    private ArrayList<ITapListener> mTapListeners;
    private ArrayList<ITrackChangeCallback> mTrackChangeListeners;
    private ArrayList<IRequestCallbackListener> mRequestCallbackListeners;
    private ArrayList<ICustomSelectionsUpdateListener> mCustomSelectionsUpdateListeners;

    public boolean isRegionAvailable(long active) {
    	OfflineCoverageAPI ocAPI = mScarpedApp.getOfflineCoverageAPI();
        DynamicRegionsAPI drAPI = mScarpedApp.getDynamicRegionsAPI();

        // The invalid index means "use the currently active region". If that is also invalid, the
        // branches below decide.
        if(active == DynamicRegionsAPI.getInvalidRegionIndex()) {
            active = drAPI.getActiveRegion();
        }

        String rName;

        // With a valid index the region is matched by its name. With no active region the choice
        // depends on whether any regions are known. If none are known, any usable coverage counts.
        // Otherwise the renderer's default region name is checked.
        if(active != DynamicRegionsAPI.getInvalidRegionIndex()) {
            rName = drAPI.getRegionName(active);
        }
        else if(drAPI.getRegionCount() == 0) {
            // Without a given region and without known regions, any available coverage counts.
            for (long i = 0; i < ocAPI.getCoverageCount(); i++) {
                OfflineCoverageAPI.CoverageStatus status = ocAPI.getCoverageStatus(i);
                if (status.equals(OfflineCoverageAPI.CoverageStatus.Available) || status.equals(OfflineCoverageAPI.CoverageStatus.Outdated)) {
                    return true;
                }
            }
            return false;
        }
        else {
            rName = mScarpedApp.getScarpedRendererAPI().getDefaultRegionName();
        }

        for (long i = 0; i < ocAPI.getCoverageCount(); i++) {
            Log.d(TAG, "Compare: \"" + rName + "\" and \"" + ocAPI.getAssociatedRegion(i) + "\" --> Already loaded: " + ocAPI.getCoverageStatus(i).equals(OfflineCoverageAPI.CoverageStatus.Available));
            // The match uses getRealAssociatedRegion. Both Available and Outdated coverage count
            // as present, so an outdated download still makes the region usable offline.
            if (ocAPI.getRealAssociatedRegion(i).equals(rName)) {
                OfflineCoverageAPI.CoverageStatus status = ocAPI.getCoverageStatus(i);
                if (status.equals(OfflineCoverageAPI.CoverageStatus.Available) || status.equals(OfflineCoverageAPI.CoverageStatus.Outdated)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAnyRegionAvailable(){
        OfflineCoverageAPI ocAPI = mScarpedApp.getOfflineCoverageAPI();

        for(long i = 0; i < ocAPI.getCoverageCount(); ++i){
            // Unlike isRegionAvailable, only Available counts here. A device holding nothing but
            // Outdated coverage returns false.
            if(ocAPI.getCoverageStatus(i).equals(OfflineCoverageAPI.CoverageStatus.Available)) {
                Log.d(TAG, "At least region \""+ocAPI.getAssociatedRegion(i)+" is available offline.");
                return true;
            }
        }
        return false;
    }

    public RMLocationListener getRMLocationListener(){
        return mLocationListener;
    }

    /**
     * Check if the GPS location provider is enabled
     *
     * @return true if GPS is enabled
     * @see LocationManager#isProviderEnabled(String)
     */
    public boolean isProviderEnabled() {
        // Without a LocationManager, GPS is reported as disabled rather than throwing.
        if (mLocationManager == null)
            return false;

        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Make sure a User position has been computed or collected. If not, return false. Otherwise, return true.
     *
     * @return true if a user position is available, otherwise false.
     */
    public boolean hasUserPosition(){
        // True only when a listener exists and has recorded at least one location.
        if(mLocationListener != null && mLocationListener.getLastKnownLocation() != null){
            return true;
        }
        return false;
    }

    /**
     * Retrieve the user's last known position. If no position is available, null is returned.
     *
     * @return A Location reflecting the user's position.
     */
    public Location getUserPosition(){
        if(mLocationListener != null){
            return mLocationListener.getLastKnownLocation();
        }
        return null;
    }

    /**
     * Check whether the given location is from a much more precise location provider (e.g. GPS)
     *
     * @param location
     *            to check
     * @return true if location is a Fine location.
     */
    public boolean isFineLocation(Location location) {
        if (mLocationListener == null)
            return false;

        return mLocationListener.isFineLocation(location);
    }

    /**
     * Gets a wake lock
     */
    public void acquireWakeLock() {
        // Checking isHeld keeps at most one acquisition outstanding. A single releaseWakeLock then
        // undoes any number of acquireWakeLock calls. wakeLock must be set before either method is
        // called.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Register an {@link IBerchtesgadenServerRequestsCallback}.
     *
     * @param listener
     *            the object which listens to the object status
     */
    public boolean registerBerchtesgadenServerRequestsListener(IBerchtesgadenServerRequestsCallback listener) {
        // Listeners are held through WeakReference, so this registry does not keep them alive. A
        // listener already present yields false instead of a second entry.
        int index = CommonUtils.findInWeakRefArray(listener, mBerchtesgadenServerRequestsListeners);
        if(index < 0) {
            mBerchtesgadenServerRequestsListeners.add(new WeakReference<>(listener));
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Unregisters the registered object
     *
     * @param listener
     *            the object which should be removed from the internal container of listeners
     */
    public boolean unregisterBerchtesgadenServerRequestsListener(IBerchtesgadenServerRequestsCallback listener) {
        // Removes only the entry found for this listener and returns false if it was never
        // registered.
        int index = CommonUtils.findInWeakRefArray(listener, mBerchtesgadenServerRequestsListeners);
        if(index >= 0) {
            mBerchtesgadenServerRequestsListeners.remove(index);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Register an {@link ISkiAmadeWeatherServerRequestsCallback}.
     *
     * @param listener
     *            the object which listens to the object status
     */
    public boolean registerSkiamadeServerRequestsListener(ISkiAmadeWeatherServerRequestsCallback listener) {
        int index = CommonUtils.findInWeakRefArray(listener, mSkiAmadeWeatherServerRequestsListeners );
        if(index < 0) {
            mSkiAmadeWeatherServerRequestsListeners.add(new WeakReference<>(listener));
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Unregisters the registered object
     *
     * @param listener
     *            the object which should be removed from the internal container of listeners
     */
    public boolean unregisterSkiamadeServerRequestsListener(ISkiAmadeWeatherServerRequestsCallback listener) {
        int index = CommonUtils.findInWeakRefArray(listener,mSkiAmadeWeatherServerRequestsListeners);
        if(index >= 0) {
            mSkiAmadeWeatherServerRequestsListeners.remove(index);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Register an {@link IKomootServerRequestsCallback}.
     *
     * @param listener
     *            the object which listens to the object status
     */
    public boolean registerKomootServerRequestsListener(IKomootServerRequestsCallback listener) {
        int index = CommonUtils.findInWeakRefArray(listener,mKomootServerRequestsListeners);
        if(index < 0) {
            mKomootServerRequestsListeners.add(new WeakReference<>(listener));
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Unregisters the registered object
     *
     * @param listener
     *            the object which should be removed from the internal container of listeners
     */
    public boolean unregisterKomootServerRequestsListener(IKomootServerRequestsCallback listener) {
        int index = CommonUtils.findInWeakRefArray(listener,mKomootServerRequestsListeners);
        if(index >= 0) {
            mKomootServerRequestsListeners.remove(index);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Registers the listener for the user location updates and ensures show the decision dialog if GPS has been disabled by the user.
     *
     * @param listener
     *            which will receive updates
     */
    public boolean registerLocationListener(LocationListener listener) {
        // The GPS hint is shown whenever a location listener registers while GPS is off, subject
        // to the five minute throttle. A null foreground activity simply suppresses it.
        // Registration still goes ahead either way.
        if (mLocationManager != null && !isGpsActivated()) {
            showGPSInfowindow(RMActivity.getForegroundActivity());
        }

        if (mLocationListener != null) {
            return mLocationListener.registerLocationListener(listener);
        }
        return false;
    }

    /**
     * Registers a listener getting purchase completed event. Can be forced to get removed with the function below.
     *
     * @param listener which will receive updates.
     * @return True if successfully registered, otherwise false.
     */
    public static boolean registerPurchaseCompletedListener(PurchaseCompletedListener listener)
    {
        // The list is static and holds strong references, so listeners stay alive until
        // unregistered. Null and duplicates (by equals) are rejected with false.
        if(listener != null && !mPurchaseCompletedListeners.contains(listener))
        {
            mPurchaseCompletedListeners.add(listener);
            return true;
        }
        else
            return false;
    }

    /**
     * Remove a previously registered listener.
     * @param listener to be removed
     * @return True if it was removed, otherwise false.
     */
    public static boolean unregisterPurchaseCompletedListener(PurchaseCompletedListener listener)
    {
        if(listener != null)
            return mPurchaseCompletedListeners.remove(listener);
        else
            return false;
    }

    /**
     * Registers a listener for updates of the user positions.
     *
     * @param listener
     *            to be registered.
     * @return True if it was successfully registered, otherwise false.
     */
    public boolean registerUserPositionsUpdateListener(UserPositionsUpdateListener listener)
    {
        // Strong references: a registered listener is kept alive until it is explicitly
        // unregistered. Null and duplicates return false.
        if(listener != null && !mUserPositionsUpdateListeners.contains(listener))
        {
            mUserPositionsUpdateListeners.add(listener);
            return true;
        }
        else
            return false;
    }

    /**
     * Remove a previously registered listener.
     * @param listener to be removed
     * @return True if it was removed, otherwise false.
     */
    public boolean unregisterUserPositionsUpdateListener(UserPositionsUpdateListener listener)
    {
        if(listener != null)
            return mUserPositionsUpdateListeners.remove(listener);
        else
            return false;
    }


    public boolean registerGroupsChangeListener(IGroupsChangeCallback listener)
    {
        if(listener != null && !mGroupsChangeListeners.contains(listener))
        {
            mGroupsChangeListeners.add(listener);
            return true;
        }
        else
            return false;
    }

    /**
     * Remove a previously registered listener.
     * @param listener to be removed
     * @return True if it was removed, otherwise false.
     */
    public boolean unregisterGroupsChangeListener(IGroupsChangeCallback listener)
    {
        if(listener != null)
            return mGroupsChangeListeners.remove(listener);
        else
            return false;
    }

    /**
     * Registers a listener for retrieved users.
     * @param listener to be registered
     * @return True if it was registered, otherwise false.
     */
    public boolean registerUsersRetrievedListener(IUsersRetrievedCallback listener)
    {
        int index = CommonUtils.findInWeakRefArray(listener,mUsersRetrievedListeners);
        if(index < 0)
        {
            mUsersRetrievedListeners.add(new WeakReference<>(listener));
            return true;
        }
        else
            return false;
    }

    /**
     * Remove a previously registered listener.
     * @param listener to be removed
     * @return True if it was removed, otherwise false.
     */
    public boolean unregisterUsersRetrievedListener(IUsersRetrievedCallback listener)
    {
        int index = CommonUtils.findInWeakRefArray(listener,mUsersRetrievedListeners);
        if(index >= 0)
        {
            mUsersRetrievedListeners.remove(index);
            return true;
        }
        else
            return false;
    }


    /**
     * Registers a listener getting a notification about updated custom selections
     *
     * @param listener which will receive notifications
     * @return True if the listener was successfully registered, otherwise false
     */
    public boolean registerCustomSelectionUpdateListener(ICustomSelectionsUpdateListener listener)
    {
        if(listener != null && !mCustomSelectionsUpdateListeners.contains(listener))
        {
            mCustomSelectionsUpdateListeners.add(listener);
            return true;
        }
        else
            return false;
    }

    /**
     * Unregisters a listener for custom selection updates.
     * @param listener to unregister
     * @return True is successful, otherwise false
     */
    public boolean unregisterCustomSelectionUpdateListener(ICustomSelectionsUpdateListener listener)
    {
        if(listener != null)
            return mCustomSelectionsUpdateListeners.remove(listener);
        else
            return false;
    }

    /**
     * Register an listener for touches.
     *
     * @param listener
     *            to be registered.
     * @return TRUE if registered successfully, otherwise false.
     */
    public boolean registerTapListener(ITapListener listener) {
        if (listener != null && !mTapListeners.contains(listener)) {
            mTapListeners.add(listener);
            return true;
        } else
            return false;
    }

    /**
     * Unregister an listener for touches.
     *
     * @param listener
     *          to be unregistered.
     * @return TRUE if unregister successfully, otherwise false.
     */
    public boolean unregisterTapListener(ITapListener listener) {
        if (listener != null)
            return mTapListeners.remove(listener);
        else
            return false;
    }

    /**
     * Passing tap information to all registered listeners.
     *
     * @param x
     *          coordinates of tap
     * @param y
     *          coordinates of tap
     * @param longTap
     *          indicating if the user used long tap or not
     */
    public void notifyAboutTap(float x, float y, boolean longTap) {
        // Iterates the live list. A listener that registers or unregisters tap listeners from
        // inside onTap or onLongTap changes the list during the for-each loop, which throws
        // ConcurrentModificationException.
        for (ITapListener listener : mTapListeners) {
            if(longTap) {
                listener.onLongTap(x, y);
            } else {
                listener.onTap(x, y);
            }
        }
    }

    /**
     * Passing tap information to all registered listeners.
     *
     * @param x
     *          coordinates of tap
     * @param y
     *          coordinates of tap
     * @param longTap
     *          indicating if the user used long tap or not
     */
    public void notifyAboutTap(int x, int y, boolean longTap) {
        for (ITapListener listener : mTapListeners) {
            if(longTap) {
                listener.onLongTap(x, y);
            } else {
                listener.onTap(x, y);
            }
        }
    }

    /**
     * Register an listener for track changes.
     *
     * @param listener
     *            to be registered.
     * @return TRUE if registered successfully, otherwise false.
     */
    public boolean registerTrackChangeListener(ITrackChangeCallback listener) {
        if (listener != null && !mTrackChangeListeners.contains(listener)) {
            mTrackChangeListeners.add(listener);
            // The list is added to first, so a size of 1 means this is the first listener. Only
            // then is the single shared TrackChangeUpdates handed to the track manager. It is
            // created lazily once and reused after every later re-registration.
            if(mTrackChangeListeners.size() == 1){
                //Register at Scarped if first listener
                if(mTrackChangeUpdates == null)
                    mTrackChangeUpdates = new TrackChangeUpdates();
                getScarpedApp().getTrackManagerAPI().registerTrackChangeCallback(mTrackChangeUpdates);
            }
            return true;
        } else
            return false;
    }

    /**
     * Unregister an listener for track changes.
     *
     * @param listener
     *          to be unregistered.
     * @return TRUE if unregister successfully, otherwise false.
     */
    public boolean unregisterTrackChangeListener(ITrackChangeCallback listener) {
        if (listener != null){
            boolean result = mTrackChangeListeners.remove(listener);
            // Only a successful removal of the last listener detaches from the track manager, by
            // registering null. Removing an unknown listener leaves the registration untouched.
            if(result && mTrackChangeListeners.size() == 0){
                //Unregister at Scarped if last listener
                getScarpedApp().getTrackManagerAPI().registerTrackChangeCallback(null);
            }
            return result;
        } else
            return false;
    }

    /**
     * Register an listener for request callbacks.
     *
     * @param listener
     *            to be registered.
     * @return TRUE if registered successfully, otherwise false.
     */
    public boolean registerRequestCallbackListener(IRequestCallbackListener listener) {
        if (listener != null && !mRequestCallbackListeners.contains(listener)) {
            mRequestCallbackListeners.add(listener);
            return true;
        } else
            return false;
    }

    /**
     * Unregister an listener for request callbacks.
     *
     * @param listener
     *          to be unregistered.
     * @return TRUE if unregister successfully, otherwise false.
     */
    public boolean unregisterRequestCallbackListener(IRequestCallbackListener listener) {
        if (listener != null)
            return mRequestCallbackListeners.remove(listener);
        else
            return false;
    }

    /**
     * Registers a {@link IConnectionChangeListener} which gets a notification whether the network is available.
     *
     * @param listener
     *            which to be added to the internal container
     * @return True if the listener was added, otherwise false
     */
    public static boolean registerConnectionChangeListener(IConnectionChangeListener listener) {
        // If no listener exists before this one, then register the BroadcastReceiver
        if (mNetworkReceiver.getListenerCount() == 0 && listener != null) {
            // The receiver is registered before the listener is added, so the count check above
            // sees the state before this call. Only the transition from zero to one listeners
            // registers the receiver.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            getInstance().registerReceiver(mNetworkReceiver, filter);
        }
        return mNetworkReceiver.registerConnectionChangeListener(listener);
    }

    /**
     * Un-registers a {@link IConnectionChangeListener} which remove the given listener if it has been contained before.
     *
     * @param listener
     *            which to be removed from the internal container
     * @return True if the listener was removed, otherwise false
     */
    public static boolean unregisterConnectionChangeListener(IConnectionChangeListener listener) {
        // The listener is removed first, so the count reflects the remaining listeners when
        // deciding whether to unregister the receiver.
        boolean listenerRemoved = mNetworkReceiver.unregisterConnectionChangeListener(listener);

        // If there is no network listener, then unregister the BroadcastReceiver
        if (mNetworkReceiver.getListenerCount() == 0) {
            getInstance().unregisterReceiver(mNetworkReceiver);
        }
        return listenerRemoved;
    }

    /**
     * Get the current network state from the internal {@link RMNetworkReceiver} object
     *
     * @return the enum value of the current state
     */
    public static RMNetworkReceiver.STATE getCurrentNetworkState() {
        // mNetworkReceiver is dereferenced without a null check in all static network methods. It
        // must be assigned before any of them run.
        return mNetworkReceiver.getCurrentState();
    }

    /**
     * Check whether network connections, stream and downloads are allowed to be initiated or not.
     *
     * @return true if they are allowed, otherwise false
     */
    public static boolean connectionsAllowed() {
        // When mobile data use is disabled, only MOBILE_CONNECTED blocks connections. Every other
        // state, including no connection, returns true. With mobile use enabled the network state
        // is not consulted.
        if (!PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile)) {
            return !getCurrentNetworkState().equals(RMNetworkReceiver.STATE.MOBILE_CONNECTED);
        }
        return true;
    }

    /**
     * Check whether network streams are allowed to be initiated or not.
     *
     * @return true if they are allowed, otherwise false
     */
    public static boolean streamingAllowed() {
        // StreamingOnMobile alone allows streaming, even if NetworkUsageOnMobile is off. Without
        // it, streaming needs a state other than MOBILE_CONNECTED. Examples:
        // StreamingOnMobile=false on WiFi gives true, on mobile gives false.
        // StreamingOnMobile=true on mobile gives true.
        return PreferenceKeys.get(PreferenceKeys.StreamingOnMobile)
                || (!getCurrentNetworkState().equals(RMNetworkReceiver.STATE.MOBILE_CONNECTED) && connectionsAllowed());
    }

    public void onUserPositionsUpdate() {
        for (final UserPositionsUpdateListener listener : mUserPositionsUpdateListeners) {
            // Each listener gets its own runnable on the UI handler, so callbacks run later on the
            // main thread. A listener unregistered after this loop still receives the already
            // posted call.
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserPositionsUpdate();
                }
            });
        }
    }


    /**
     * Unregisters a LocationListener, if it was registered.
     * 
     * @param listener
     *            to be unregistered.
     * @return TRUE if unregistered successfully, otherwise false.
     */
    public boolean unregisterLocationListener(LocationListener listener) {
        if (mLocationListener != null) {
            return mLocationListener.unregisterLocationListener(listener);
        }
        return false;
    }

    /**
     * Registers the listener for the GPS availability updates.
     *
     * @param listener
     *            which will receive updates
     */
    public boolean registerGpsStateListener(GpsStateListener listener) {
        if (mLocationListener != null) {
            return mLocationListener.registerGpsStateListener(listener);
        }
        return false;
    }

    /**
     * Unregisters the listener for the GPS availability updates.
     * 
     * @param listener
     *            which will no longer receive updates
     * @return true if removed from the container of listeners
     */
    public boolean unregisterGpsStateListener(GpsStateListener listener) {
        if (mLocationListener != null) {
            return mLocationListener.unregisterGpsStateListener(listener);
        }
        return false;
    }



    /**
     * Disengage wake-lock holder
     */
    public void releaseWakeLock() {
        // Releasing only when held keeps repeated calls from releasing a lock that is not held.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Check whether location updates are received.
     * 
     * @return true if the location manager is listening for regular updates
     */
    public boolean isLocationUpdate() {
        if (mLocationListener == null)
            return false;

        return mLocationListener.isListening();
    }

    /**
     * Check whether any low accuracy of GPS position is available.
     * This does not say that any position has been received.
     * 
     * @return true if GPS is available (disabled or enabled)
     */
    public boolean isGpsAvailable() {
        if (mLocationListener == null)
            return false;

        return mLocationListener.isGpsAvailable();
    }


    /**
     * Check whether the GPS provider is enabled.
     *
     * @return true if GPS is enabled
     */
    public static boolean isGpsActivated() {
        // Goes through getInstance(), so it reports false until this instance has a
        // LocationManager.
        return getInstance().isProviderEnabled();
    }

    /**
     * Returns the last saved location
     * 
     * @return null if no location was saved
     */
    public Location getLastKnownLocation() {
        if (mLocationListener != null)
            return mLocationListener.getLastKnownLocation();
        return null;
    }

    public static AlertDialog showGPSInfowindow(final RMActivity activity) {
        // Not forced: the five minute throttle applies.
        return showGPSInfowindow(activity, false);
    }

    /**
     * Returns null when there is no activity, when the fine location permission check fails, when
     * throttled, or when the dialog could not be shown. Callers must handle null.
     */
    public static AlertDialog showGPSInfowindow(final RMActivity activity, boolean forced) {

        // Without an activity no dialog can be shown.

        if (activity == null || !checkForAccessFineLocationPermission())
            return null;

        // Keep the previous presentation time so it can be restored when no dialog appears. A
        // failed attempt then does not block the next one for five minutes.
        Date last = sLastGPSDialogPresentation;

        // Show the dialog at most every five minutes unless forced
        if (forced || sLastGPSDialogPresentation.getTime() < new Date().getTime() - 5 * 60 * 1000L) {
            sLastGPSDialogPresentation = new Date();
        } else {
            sLastGPSDialogPresentation = last;
            return null;
        }

        Builder builder = new Builder(activity);
        builder.setTitle(CommonUtils.translateString("gps_dialog_title"))
                .setMessage(CommonUtils.translateString("gps_dialog_message"))
                .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(gpsOptionsIntent);
                    }

                }).setNegativeButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // A finishing activity cannot host the dialog. Restoring the old time lets the next call
        // with a live activity show it at once.
        if (activity == null || activity.isFinishing()) {
            sLastGPSDialogPresentation = last;
            return null;
        }

        // Any exception from show() is logged and swallowed, and the method returns null as if the
        // dialog were throttled.
        try {
            return builder.show();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // Dialog was not shown, so keep the previous presentation time
        sLastGPSDialogPresentation = last;
        return null;

    }

    /**
     * Activates a region, sets this region as active in the settings and refreshes the QuickLinkFactory.
     * Furthermore it removes the cached map positions if the region changed.
     *
     * @param regionIndex The index of the region to be activated
     * @param listener    optional listener to get notified on what currently performs
     * @return True if the activation was successful
     */
    public boolean activateDynamicRegion(long regionIndex, SyncPersistentsProgressCallback listener){
        DynamicRegionsAPI regionsAPI = getScarpedApp().getDynamicRegionsAPI();

        // If the region is already active, setActiveRegion is not called and the selected shape is
        // kept. Only the stored region name and version are refreshed, and the result is always
        // true.
        if(regionsAPI.getActiveRegion() != regionIndex){
            //Reset selected shape if region changes
            setSelectedShapeID(null);

            boolean successful = regionsAPI.setActiveRegion(regionIndex, listener);

            // Reset the stored sync size information of the region
            String regionIndexIdentifierIndex = Long.toString(regionIndex);
            // Stored sync size and its timestamp are dropped whether or not activation succeeded.
            // The activateable flag is written only on success, so when written it is always true.
            if (successful) {
                PreferenceKeys.remove(
                        PreferenceKeys.LastSyncSizeForRegionIndex,
                        regionIndexIdentifierIndex
                );
                PreferenceKeys.remove(
                        PreferenceKeys.LastSyncSizeForRegionIndexTimestamp,
                        regionIndexIdentifierIndex
                );
                PreferenceKeys.put(
                        PreferenceKeys.LastSyncSizeForRegionIndexActivateable,
                        regionIndexIdentifierIndex,
                        successful
                );
            }
            else{
                PreferenceKeys.remove(
                        PreferenceKeys.LastSyncSizeForRegionIndex,
                        regionIndexIdentifierIndex
                );
                PreferenceKeys.remove(
                        PreferenceKeys.LastSyncSizeForRegionIndexTimestamp,
                        regionIndexIdentifierIndex
                );
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // If the activation was successful, then put the region name etc. to the settings
            if (regionsAPI.getActiveRegion() == regionIndex) {
                String lastActiveRegion = regionsAPI.getName(regionIndex);
                PreferenceKeys.put(PreferenceKeys.LastActiveRegion, lastActiveRegion);
                // The activation version is stored only for the default region. For other regions
                // any earlier LastActiveRegionVersion stays as it was.
                if (lastActiveRegion.equals(regionsAPI.getDefaultName()))
                    PreferenceKeys.put(PreferenceKeys.LastActiveRegionVersion, regionsAPI.getDefaultActivationVersion());
            }

            //Update settings only if region actually changed
            if(successful) {

                // Delete the cached map positions of the old region
                prefs.edit().remove("TOPO_MAP_POSITION_CACHE").apply();

                QuickLinkFactory.updateDrawer();
            }

            return successful;
        }
        else{
            String lastActiveRegion = regionsAPI.getName(regionIndex);
            PreferenceKeys.put(PreferenceKeys.LastActiveRegion, lastActiveRegion);
            if (lastActiveRegion.equals(regionsAPI.getDefaultName()))
                PreferenceKeys.put(PreferenceKeys.LastActiveRegionVersion, regionsAPI.getDefaultActivationVersion());

            return true;
        }

    }



    /**
     * Activates a specific region, sets this region as active and refreshes the quick link panel.
     *
     * @param regionName Name of the region to be activated
     * @return Index of the region, or the invalid region index if it is unknown
     */
    public long activateDynamicRegion(String regionName) {
        long regionIndex = getScarpedApp().getDynamicRegionsAPI().getRegionIndex(regionName);
        // An unknown name returns the invalid index without attempting activation. For a known
        // name the activation result is not reported, only the index.
        if(regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
            activateDynamicRegion(regionIndex, null);
        }
        return regionIndex;
    }

    public int getScreenWidth() {
        return this.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return this.getResources().getDisplayMetrics().heightPixels;
    }

}

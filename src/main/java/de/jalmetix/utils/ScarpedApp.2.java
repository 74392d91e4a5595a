package de.jalmetix.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.preference.PreferenceManager;
import com.robobunny.SeekBarPreference;

import de.jalmetix.interfaces.IApplicationStateCallback;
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
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.utils.AlertDialog.Builder;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * Application-wide hub that receives callbacks from many sources and forwards each to the
 * listeners registered for it.
 */
public class ScarpedApp extends Application implements ServiceConnection,
        TaskCompletionDelegate,
        IConnectionChangeListener,
        ICallbackFollowUserPos,
        android.app.Application.ActivityLifecycleCallbacks,
        SharedPreferences.OnSharedPreferenceChangeListener,
        SensorEventListener,
        IGroupsChangeCallback,
        IUsersRetrievedCallback,
        LocationListener, YawPitchRollProvider.ChangeEventListener,
        ITrackChangeCallback,
        IMultiLiveTrackingState,
        IRequestCallbackListener,
        IMultiLiveTrackingCallback,
        IBerchtesgadenServerRequestsCallback,
        ISkiAmadeWeatherServerRequestsCallback,
        IKomootServerRequestsCallback,
        INetworkRequestCallback,
        IShapeLayerStateCallback {

    /**
     * Static and shared by all instances. It is iterated during state changes, so a listener must
     * not register or unregister from inside its own callback.
     */
    private static HashSet<IApplicationStateCallback> mApplicationStateListeners = new HashSet<IApplicationStateCallback>();
    private static boolean inForeground = false;
    private int startedCount;
    private boolean autoPausedAudio;
    private ArrayList<WeakReference<IUsersRetrievedCallback>> mUsersRetrievedListeners;
    /**
     * Static. Holds the last bearing sent to the navigation API, which later readings are compared
     * against.
     */
    private static float sLastBearing = 0.f;
    private ArrayList<WeakReference<IMultiLiveTrackingState>> mMultiLiveTrackingStateListeners;
    private boolean mDeviceAsCameraMode;
    private ArrayList<WeakReference<YawPitchRollProvider.ChangeEventListener>> mYawPitchRollChangeListeners;
    private ArrayList<ITrackChangeCallback> mTrackChangeListeners;
    private ArrayList<IRequestCallbackListener> mRequestCallbackListeners;
    private GLView mGLView;
    private ArrayList<SharedPreferences.OnSharedPreferenceChangeListener> mSharedPreferenceChangedListeners;
    private ArrayList<WeakReference<IMultiLiveTrackingCallback>> mMultiLiveTrackingListeners;

    public static void selectGPSTimeIntervalPreset(SeekBarPreference seekBarPreference, String preset) {
        if ("expert_mode".equals(preset)) {
            if (seekBarPreference != null) {
                seekBarPreference.setEnabled(true);
            }
        } else {
            if ("trekking".equals(preset)) {
                PreferenceKeys.put(PreferenceKeys.MinSampleInterval, PreferenceKeys.MinSampleInterval.defaultValue.intValue());
            } else if ("mtb".equals(preset)) {
                PreferenceKeys.put(PreferenceKeys.MinSampleInterval, PreferenceKeys.MinSampleInterval.defaultValue.intValue());
            } else if ("energy_saving".equals(preset)) {
                PreferenceKeys.put(PreferenceKeys.MinSampleInterval, 20);
            }
            // Any preset other than expert_mode locks the slider and shows the stored value. An
            // unknown preset leaves the stored value as it is but still locks the slider.
            if (seekBarPreference != null) {
                seekBarPreference.setEnabled(false);
                seekBarPreference.setValue(PreferenceKeys.get(PreferenceKeys.MinSampleInterval));
            }
        }
        RMLocationListener rmLocationListener = ScarpedApp.getInstance().getRMLocationListener();
        if (rmLocationListener != null) {
            // The preference holds seconds and the listener takes milliseconds. Example: the
            // energy_saving value 20 becomes 20000 ms. This runs for every preset, expert_mode
            // included, so the listener always matches the stored value.
            rmLocationListener.setMinimumSampleIntervalMilliseconds(PreferenceKeys.get(PreferenceKeys.MinSampleInterval) * 1000);
        }
    }

    private void onApplicationEnteredForeground() {
        inForeground = true;
        if (autoPausedAudio) {
            resumeAudio();
        }
        for (IApplicationStateCallback listener : mApplicationStateListeners) {
            listener.onApplicationEnteredForeground();
        }
        // The language is selected again each time the app returns to the foreground, but only
        // after API startup is done.
        if (ScarpedApplicationSingletonWrapper.isAPIStartupDone()) {
            getScarpedApp().getInternationalizationAPI().selectLanguage(Utils.getLanguageCode());
        }
    }

    private void onApplicationEnteredBackground() {
        inForeground = false;
        // Remember whether audio was playing before pausing it, so the return to foreground
        // resumes only audio this method paused. Audio the user had already stopped stays stopped.
        autoPausedAudio = isAudioPlaying();
        pauseAudio();
        for (IApplicationStateCallback listener : mApplicationStateListeners) {
            listener.onApplicationEnteredBackground();
        }
    }

    /**
     * A new listener is told the current state at once, so it never has to ask for it. The set is
     * a HashSet, so registering twice adds nothing, but the callback still runs again.
     */
    public static void registerApplicationStateListener(IApplicationStateCallback callback) {
        mApplicationStateListeners.add(callback);
        if (inForeground) {
            callback.onApplicationEnteredForeground();
        } else {
            callback.onApplicationEnteredBackground();
        }
    }

    public static boolean isApplicationInForeground() {
        return inForeground;
    }

    public static void unregisterApplicationStateListener(IApplicationStateCallback callback) {
        mApplicationStateListeners.remove(callback);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // startedCount counts started activities. Foreground fires only on the 0 to 1 step and
        // background only on the 1 to 0 step. When one activity opens another, the new one starts
        // before the old one stops, so the count stays above zero and no background event fires.
        if(startedCount == 0) {
            onApplicationEnteredForeground();
        }
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if(startedCount == 0) {
            onApplicationEnteredBackground();
        }
    }

    /**
     * Derived from startedCount. The static isApplicationInForeground changes only when a
     * foreground or background transition runs.
     */
    public boolean isInForeground() {
        return startedCount > 0;
    }

    public boolean isInBackground() {
        return !isInForeground();
    }

    public boolean registerSharedPreferenceChangedListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // Null and duplicate listeners are rejected. Returns true only when the listener was
        // added.
        if(onSharedPreferenceChangeListener != null && !mSharedPreferenceChangedListeners.contains(onSharedPreferenceChangeListener)) {
            mSharedPreferenceChangedListeners.add(onSharedPreferenceChangeListener);
            return true;
        }
        return false;
    }

    public boolean unregisterSharedPreferenceChangedListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // Returns true only when the listener was in the list.
        if(onSharedPreferenceChangeListener != null) {
            return mSharedPreferenceChangedListeners.remove(onSharedPreferenceChangeListener);
        }
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        for(SharedPreferences.OnSharedPreferenceChangeListener listener : mSharedPreferenceChangedListeners) {
            listener.onSharedPreferenceChanged(sharedPreferences, key);
        }
        // Shared preference listeners are called first. Only the DOWNLOAD_ON_MOBILE key changes
        // download permission: downloads are allowed on Wi-Fi, or on any network when the key is
        // true.
        if ("DOWNLOAD_ON_MOBILE".equals(key)) {
            onDownloadingAllowed(getCurrentNetworkState().equals(RMNetworkReceiver.STATE.WIFI_CONNECTED) ||
                    sharedPreferences.getBoolean("DOWNLOAD_ON_MOBILE", false));
        }
    }

    public void onConnectionsAllowed(boolean allow) {
        getScarpedApp().getDisplayInformationAPI().connectionsAllowed(allow);
    }

    public void onDownloadingAllowed(boolean allow) {
        RMTopoDownloadsManager.Companion.setDownloadingAllowed(allow);
    }

    public void onStreamingAllowed(boolean allow) {
        getScarpedApp().getDisplayInformationAPI().streamingAllowed(allow);
    }

    @Override
    public void onUsersRetrieved() {
        // Cleared weak references are skipped here but not removed from the list.
        for(WeakReference<IUsersRetrievedCallback> ref : mUsersRetrievedListeners) {
            IUsersRetrievedCallback callback = ref.get();
            if(callback != null) {
                callback.onUsersRetrieved();
            }
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Location handling runs off the calling thread. A null location is ignored inside the
        // runnable.
        CommonUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (location != null) {
                    final TrackManagerAPI trackMgr = getScarpedApp().getTrackManagerAPI();
                    // A multi live tracking sample is sent only when the preference is on and
                    // tracking is active. Otherwise, in Bergwacht builds, the position goes to the
                    // message broker instead, never to both.
                    if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("MULTI_LIVE_TRACKING_ENABLED", PreferenceKeys.MultiLiveTrackingEnabledDefaultValue) &&
                            trackMgr.isMultiLiveTrackingActive()) {
                        trackMgr.addMultiLiveTrackingSample(XLContentUtils.getOwnUID(), (float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), location.getAccuracy(), new Date(location.getTime()), true);
                    } else {
                        if(Config.BERGWACHT) {
                            //Bergwacht: Send own position
                            BWUtils.elaAlpinMessageBrokerClient.sendPosition((float) location.getLatitude(), (float) location.getLongitude(), location.getTime() / 1000);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBearingChanged(double bearing) {
        float fltBearing = (float) bearing;
        float diff = Math.abs(fltBearing - sLastBearing);
        // Wraps the difference across north so it is the shorter arc. Example: last 359, new 1
        // gives abs 358, which becomes 2, so it counts as a 2 degree turn and not as 358.
        if (diff > 180) {
            diff = 360 - diff;
        }
        // Changes of 1 degree or less are dropped. sLastBearing moves only when an update is
        // applied, so slow drift adds up until it exceeds 1 degree from the last applied heading.
        if (diff > 1) {
            getScarpedApp().getNavigationAPI().setUserHeading(fltBearing);
            GLView glView = mGLView;
            if(glView != null) {
                glView.requestRender();
            }
            sLastBearing = fltBearing;
        }
    }

    @Override
    public void onYawPitchRollChanged(double yaw, double pitch, double roll) {
        if(mDeviceAsCameraMode) {
            NavigationAPI navAPI = getScarpedApp().getNavigationAPI();
            // The sensor gives degrees and the navigation API takes radians. Example: yaw 90
            // becomes about 1.5708. The camera is driven only in device-as-camera mode, but
            // listeners below are notified in every mode.
            navAPI.setHeading((float) (yaw * Math.PI / 180.0));
            navAPI.setPitch((float)(Math.PI * pitch / 180.0));
            GLView glView = getGLView();
            if (glView != null) {
                glView.requestRender();
            }
        }
        // Cleared references are collected first and removed after the loop. Removing from the
        // list while the for-each loop runs would throw ConcurrentModificationException.
        ArrayList<WeakReference<YawPitchRollProvider.ChangeEventListener>> toRemove = new ArrayList<WeakReference<YawPitchRollProvider.ChangeEventListener>>();
        for(final WeakReference<YawPitchRollProvider.ChangeEventListener> ref : mYawPitchRollChangeListeners) {
            YawPitchRollProvider.ChangeEventListener listener = ref.get();
            if(listener == null) {
                toRemove.add(ref);
            } else {
                listener.onYawPitchRollChanged(yaw, pitch, roll);
            }
        }
        for(WeakReference<YawPitchRollProvider.ChangeEventListener> ref : toRemove) {
            mYawPitchRollChangeListeners.remove(ref);
        }
    }

    public void setDeviceAsCameraMode(boolean deviceAsCameraMode) {
        // Runs only on a real change, so repeated calls with the same value do nothing. Both
        // navigation calls always get the same flag.
        if(mDeviceAsCameraMode != deviceAsCameraMode) {
            mDeviceAsCameraMode = deviceAsCameraMode;
            final NavigationAPI navAPI = getScarpedApp().getNavigationAPI();
            navAPI.fixCameraAtTerrainHeight(deviceAsCameraMode);
            navAPI.setPhoneAsCameraMode(deviceAsCameraMode);
        }
    }

    public boolean getDeviceAsCameraMode() {
        return mDeviceAsCameraMode;
    }

    @Override
    public void onTrackSampleAdded(int trackIndex, TrackSample trackSample) {
        // Track listeners are held by strong references, unlike the weak lists, so each stays
        // reachable while it is in the list.
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTrackSampleAdded(trackIndex, trackSample);
        }
    }

    @Override
    public void onTrackSamplesAdded(int trackIndex, TrackSamplesArray trackSamples) {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTrackSamplesAdded(trackIndex, trackSamples);
        }
    }

    @Override
    public void onTracksChanged() {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTracksChanged();
        }
    }

    @Override
    public void onTrackAdded(int trackIndex) {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTrackAdded(trackIndex);
        }
    }

    @Override
    public void onTrackRemoved(int trackIndex) {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTrackRemoved(trackIndex);
        }
    }

    @Override
    public void onTrackMetaDataChanged(int trackIndex) {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTrackMetaDataChanged(trackIndex);
        }
    }

    @Override
    public void onTracksImageRenderingChanged() {
        for(ITrackChangeCallback callback : mTrackChangeListeners) {
            callback.onTracksImageRenderingChanged();
        }
    }

    public boolean registerMultiLiveTrackingStartedListener(IMultiLiveTrackingState callback) {
        // findInWeakRefArray gives a negative index when the callback is absent. A callback
        // already in the list is not added again, and false is returned.
        int listenerIndex = CommonUtils.findInWeakRefArray(callback, mMultiLiveTrackingStateListeners);
        if(listenerIndex < 0) {
            mMultiLiveTrackingStateListeners.add(new WeakReference<IMultiLiveTrackingState>(callback));
            return true;
        }
        return false;
    }

    public boolean unregisterMultiLiveTrackingStartedListener(IMultiLiveTrackingState callback) {
        int listenerIndex = CommonUtils.findInWeakRefArray(callback, mMultiLiveTrackingStateListeners);
        if(listenerIndex >= 0) {
            mMultiLiveTrackingStateListeners.remove(listenerIndex);
            return true;
        }
        return false;
    }

    @Override
    public void onMultiLiveTrackingStarted() {
        XLContentUtils.onMultiLiveTrackingStarted();
        // Cleared references are pruned from the state list before notifying.
        // mMultiLiveTrackingListeners is not pruned here, and its cleared entries are skipped.
        CommonUtils.expurgeWeakRefArray(mMultiLiveTrackingStateListeners);
        for (WeakReference<IMultiLiveTrackingState> mMultiLiveTrackingStateListener : mMultiLiveTrackingStateListeners) {
            IMultiLiveTrackingState listener = mMultiLiveTrackingStateListener.get();
            if (listener != null) {
                listener.onMultiLiveTrackingStarted();
            }
        }
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingStarted();
            }
        }
    }

    @Override
    public void onMultiLiveTrackingStopped() {
        XLContentUtils.onMultiLiveTrackingStopped();
        CommonUtils.expurgeWeakRefArray(mMultiLiveTrackingStateListeners);
        for (WeakReference<IMultiLiveTrackingState> mMultiLiveTrackingStateListener : mMultiLiveTrackingStateListeners) {
            IMultiLiveTrackingState listener = mMultiLiveTrackingStateListener.get();
            if (listener != null) {
                listener.onMultiLiveTrackingStopped();
            }
        }
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingStopped();
            }
        }
    }

    @Override
    public void onMultiLiveTrackingLogin() {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingLogin();
            }
        }
    }

    @Override
    public void onMultiLiveTrackingLogout() {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingLogout();
            }
        }
    }

    @Override
    public void onMultiLiveTrackingInvitationReceived(final long uid, final String name) {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingInvitationReceived(uid, name);
            }
        }
        // The foreground activity and API are captured on the calling thread before the dialog is
        // built on the main thread.
        final RMActivity foregroundActivity = RMActivity.getForegroundActivity();
        final TrackManagerAPI trackManagerAPI = getScarpedApp().getTrackManagerAPI();
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Builder alertDialogBuilder = new Builder(foregroundActivity);
                alertDialogBuilder.setTitle(CommonUtils.translateString("mlt_friend_invitation_received_title"));
                alertDialogBuilder.setMessage(String.format(CommonUtils.translateString("mlt_friend_invitation_received_message"), name));
                alertDialogBuilder.setPositiveButton(CommonUtils.translateString("okLabel"),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whether tracking is active is checked when the button is clicked, not
                        // when the invitation arrived. If tracking has stopped in between, the
                        // user only gets a message.
                        if(trackManagerAPI != null && trackManagerAPI.isMultiLiveTrackingActive()) {
                            trackManagerAPI.sendMLTFriendAccept(uid);
                        } else {
                            CommonUtils.presentMessage("mlt_friend_invitation_not_handled");
                        }
                    }
                });
                alertDialogBuilder.setNegativeButton(CommonUtils.translateString("Cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(trackManagerAPI != null && trackManagerAPI.isMultiLiveTrackingActive()) {
                            trackManagerAPI.sendMLTFriendDelete(uid);
                        } else {
                            CommonUtils.presentMessage("mlt_friend_invitation_not_handled");
                        }
                    }
                });
                // Not cancelable, so the dialog closes only through accept or delete.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.show();
            }
        });
    }

    @Override
    public void onMultiLiveTrackingDeletedByFriend(String friendName) {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingDeletedByFriend(friendName);
            }
        }
        // After the listeners are called, the user sees a message and the friend-list-changed
        // callback also fires. Listeners therefore get two callbacks for one deletion.
        CommonUtils.presentMessage(String.format(CommonUtils.translateString("mlt_deleted_by_friend"), friendName));
        onMultiLiveTrackingFriendListChanged();
    }

    @Override
    public void onMultiLiveTrackingFriendListChanged() {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingFriendListChanged();
            }
        }
    }

    @Override
    public void onMultiLiveTrackingError(long uid, String errorMessage) {
        for (WeakReference<IMultiLiveTrackingCallback> mMultiLiveTrackingListener : mMultiLiveTrackingListeners) {
            IMultiLiveTrackingCallback callback = mMultiLiveTrackingListener.get();
            if (callback != null) {
                callback.onMultiLiveTrackingError(uid, errorMessage);
            }
        }
    }

    @Override
    public void onRegistrationResult(final RegistrationResult result) {
        // Results are posted to the UI handler, so listeners run on the main thread whatever
        // thread delivered the result.
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onRegistrationResult(result);
                }
            }
        });
    }

    @Override
    public void onLoginResult(final LoginResult result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onLoginResult(result);
                }
            }
        });
    }

    @Override
    public void onLogoutResult(final ActionResult result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onLogoutResult(result);
                }
            }
        });
    }

    @Override
    public void onResetResult(final ResetResult result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onResetResult(result);
                }
            }
        });
    }

    @Override
    public void onLoggedInResult(final LoggedInState result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onLoggedInResult(result);
                }
            }
        });
    }

    @Override
    public void onUIDActionResponse(final UIDActionResponse result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onUIDActionResponse(result);
                }
            }
        });
    }

    @Override
    public void onGroupActionResponse(final GroupActionResponse result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onGroupActionResponse(result);
                }
            }
        });
    }

    @Override
    public void onGroupsActionResponse(final GroupsActionResponse result) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener listener : mRequestCallbackListeners) {
                    listener.onGroupsActionResponse(result);
                }
            }
        });
    }


}

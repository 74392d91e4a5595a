/*
 * Keeps a foreground service alive that restarts multi live tracking once the application is
 * ready. onStartCommand starts a worker thread that polls until the application object, its splash
 * screen API and its track manager API exist, then posts the restart to the main thread. The
 * static sInstance lets start, stop and activateForegroundMode reach the running service, and the
 * thread field lets stop and the main-thread callback tell whether the worker is still current.
 */
package de.jalmetix.tracker;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.SkiAmadeUtils;
import de.jalmetix.utils.XLContentUtils;

public class MultiLiveTrackingService extends Service {

    private static final String TAG = MultiLiveTrackingService.class.getName();
    /**
     * Set in onCreate and cleared in stop; while it is null, the static methods do nothing to the
     * service.
     */
    private static MultiLiveTrackingService sInstance = null;
    /**
     * Holds the current worker; set to null after a restart or by stop, which tells a pending
     * callback to do nothing.
     */
    private Thread thread;
    private SharedPreferences mPrefs;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Log.d(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // Loaded here because restartMultiLiveTracking writes the enabled flag into these
        // preferences.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ScarpedApp app = null;
        // Spins on the calling thread until the application instance exists.
        while (app == null)
            app = ScarpedApp.getInstance();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Wait until the application and its splash screen API are ready
                final Thread worker = Thread.currentThread();
                ScarpedApplication api = null;
                while (api == null) {
                    // stop() interrupts the worker, so this check lets the wait end without an
                    // API.
                    if (worker.isInterrupted())
                        return;
                    api = ScarpedApp.getInstance().getScarpedApp();
                }
                while (!api.isSplashScreenAPIAvailable()) {
                    // While the splash screen API is missing and initialization was interrupted, a
                    // finalization task is posted to the main thread on every 50 ms pass.
                    if (ScarpedApp.getInstance().initInterrupted()) {
                        CommonUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ScarpedApp.getInstance().finalizeInitialization(false);
                                ScarpedApp.getInstance().onAPIPostInitialization();
                            }
                        });
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }

                }
                TrackManagerAPI tmAPI = null;
                while (tmAPI == null) {
                    if (worker.isInterrupted())
                        return;
                    tmAPI = api.getTrackManagerAPI();
                }
                final TrackManagerAPI trackManagerAPI = tmAPI;

                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // If stop() cleared the field or a later start replaced the worker, this
                        // stale result is dropped.
                        if (thread == worker)
                            restartMultiLiveTracking(trackManagerAPI);
                    }
                });

            }
        });
        thread.start();
        // Calling startForeground right away meets the rule that a service started with
        // startForegroundService must soon go to the foreground.
        sInstance.startForeground(2,
                ScarpedApp.getNotification(2, 0));
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and starts a new worker.
        return android.app.Service.START_STICKY;
    }

    public void restartMultiLiveTracking(TrackManagerAPI api) {
        Log.d(TAG, "restartMultiLiveTracking");
        // With SKIAMADE, tracking is always started; otherwise it runs only when BERGWACHT is off
        // and the restart succeeds.
        if (Config.SKIAMADE) {
            activateForegroundMode(true);
            SkiAmadeUtils.startMLT(api);
        } else if (!Config.BERGWACHT && XLContentUtils.restartMultiLiveTracking(api)) {
            ScarpedApp.getInstance().updateMLTLocationRequests();
            mPrefs.edit().putBoolean("MULTI_LIVE_TRACKING_ENABLED", true).apply();
            activateForegroundMode(true);
        }
        // Cleared so that stop() does not interrupt a worker that has already finished.
        thread = null;
    }

    public static void activateForegroundMode(boolean activate) {
        if (sInstance != null) {
            if (activate)
                sInstance.startForeground(2,
                        ScarpedApp.getNotification(2, 0));
            else
                sInstance.stopForeground(true);
        }
    }

    public static void start() {
        Log.d(TAG, "start");
        ScarpedApp application = ScarpedApp.getInstance();
        Intent intent = new Intent(application, MultiLiveTrackingService.class);
        ContextCompat.startForegroundService(application, intent);
    }

    public static void stop() {
        Log.d(TAG, "stop");
        if (sInstance != null) {
            if (sInstance.thread != null) {
                // The worker is interrupted before stopSelf, so a pending wait ends and its posted
                // restart sees a null field.
                sInstance.thread.interrupt();
                sInstance.thread = null;
            }
            sInstance.stopSelf();
            sInstance = null;
        }
    }
}

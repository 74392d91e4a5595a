/*
 * The service promotes itself to the foreground with notification id 2. onStartCommand first spins
 * on the calling thread until the ScarpedApp instance exists. It then starts a worker that polls,
 * in order, for the ScarpedApplication, for the splash-screen API and for the track manager. While
 * initInterrupted reports true, each 50 ms poll posts finalizeInitialization(false) and
 * onAPIPostInitialization to the main thread. The static sInstance lets start, stop and
 * activateForegroundMode act on the running service.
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
import de.jalmetix.utils.ScarpedApp;

/**
 * Foreground service that waits in a background thread until the application API is initialized
 */
public class MessageBrokerService extends Service {

    /**
     * Set in onCreate and cleared in stop. The static helpers do nothing while it is null.
     */
    private static MessageBrokerService sInstance;
    private SharedPreferences mPrefs;
    private Thread thread;

    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static final String TAG = MessageBrokerService.class.getName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); // Read the preferences

        // wait until the application instance exists
        ScarpedApp app = null;
        // Busy loop with no sleep; it blocks the calling thread until the instance appears.
        while (app == null) {
            app = ScarpedApp.getInstance();
        }

        // wait in background until the API and the track manager are available
        if (thread != null) {
            // Interrupting the previous worker means a repeated start leaves only one poller
            // running.
            thread.interrupt();
        }
        thread = new Thread(new Runnable() {
            public void run() {
                ScarpedApplication scarpedApp = null;
                // Spins without sleeping; the interrupt check is the only way out if no
                // application ever appears.
                while (scarpedApp==null) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    scarpedApp = ScarpedApp.getInstance().getScarpedApp();
                }

                while (!scarpedApp.isSplashScreenAPIAvailable()) {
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
                        // Polls every 50 ms. An interruption is logged and ends the
                        // polling.
                        Thread.sleep(50);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        return;
                    }
                }

                TrackManagerAPI trackManagerAPIProviderRef = scarpedApp.getTrackManagerAPI();
                while (trackManagerAPIProviderRef == null) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    trackManagerAPIProviderRef = scarpedApp.getTrackManagerAPI();
                }
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        thread.start();
        // A service started through startForegroundService must call startForeground soon after,
        // or Android stops it with an error.
        sInstance.startForeground(2, ScarpedApp.getNotification(2, 0));
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, and the only use of it here is the call to super.
        return START_STICKY;
    }

    public static void activateForegroundMode(boolean activate) {
        // check if MessageBrokerService is started
        if (sInstance != null) {
            if(activate) {
                sInstance.startForeground(2, ScarpedApp.getNotification(2, 0));
            }
            else      {
                // true also removes the notification.
                sInstance.stopForeground(true);
            }
        }
    }

    public static void start() {
        Log.d(TAG, "start");
        ScarpedApp instance = ScarpedApp.getInstance();
        // ContextCompat uses startForegroundService where the platform requires it and
        // startService on older versions.
        ContextCompat.startForegroundService(instance, new Intent(instance, MessageBrokerService.class));
    }

    public static void stop() {
        Log.d(TAG, "stop");
        if(sInstance != null) {
            sInstance.stopSelf();
            // Cleared at once, so the static helpers stop acting on the service; the worker is
            // interrupted later in onDestroy.
            sInstance = null;
        }
    }
}

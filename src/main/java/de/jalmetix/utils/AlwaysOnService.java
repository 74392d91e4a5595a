/*
 * Sticky service that waits for the application and its API to finish starting, then runs
 * post-initialization on the main thread. onStartCommand spins until ScarpedApp.getInstance()
 * returns an instance, then starts a background thread. That thread polls every 50 ms, first for
 * the splash-screen API and then for its progress to reach 1, before posting
 * onAPIPostInitialization. Each start command launches its own polling thread.
 */
package de.jalmetix.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import de.jalmetix.scarpedAPI.ScarpedApplication;

public class AlwaysOnService extends Service{
    private static final String TAG = AlwaysOnService.class.getName();
    private Thread thread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");

        super.onStartCommand(intent, flags, startId);

        ScarpedApp scarpedApp = null;
        // Busy-waits on the calling thread, without sleeping, until the instance exists.
        while (scarpedApp==null){
            scarpedApp = ScarpedApp.getInstance();
        }

        thread = new Thread(new Runnable() {

            public void run() {
                ScarpedApplication api = null;
                while (api == null){
                    api = ScarpedApp.getInstance().getScarpedApp();
                }
                //finalize initialization as failed if init was interrupted
                while (!api.isSplashScreenAPIAvailable()){
                    // While init is interrupted, each 50 ms pass posts
                    // finalizeInitialization(false) to the main thread, and the loop keeps waiting
                    // for the splash API.
                    if(ScarpedApp.getInstance().initInterrupted()) {
                        CommonUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ScarpedApp.getInstance().finalizeInitialization(false);
                            }
                        });
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //wait until the splash screen progress is complete
                while (api.getSplashScreenAPI().getProgress() < 1f){
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                //run post initialization on the main thread
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ScarpedApp.getInstance().onAPIPostInitialization();
                    }
                });
                // Drops the reference once finished; the field is set again only by the next start
                // command.
                thread = null;
            }
        });
        thread.start();

        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

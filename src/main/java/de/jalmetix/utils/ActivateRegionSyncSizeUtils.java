/*
 * Fetches, caches and broadcasts the sync size and activatability of each dynamic region.
 * getSyncSizeForRegionAsync checks a per-region busy flag in sTasks and the cached result and
 * timestamp in PreferenceKeys. Only when the cache is missing or stale does it submit the lookup
 * to an eight-thread pool. The worker stores the result, clears the flag and notifies every
 * registered listener on the pool thread, not on the caller's thread.
 */
package de.jalmetix.utils;

import de.jalmetix.interfaces.IActivateRegionSyncSizeGetter;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.SyncPersistentsProgressCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivateRegionSyncSizeUtils {
    private final static String TAG = ActivateRegionSyncSizeUtils.class.getName();

    private static final ScarpedApp scarpedApp = ScarpedApp.getInstance();
    private static final DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
    private static final ArrayList<IActivateRegionSyncSizeGetter> sListeners = new ArrayList<IActivateRegionSyncSizeGetter>();
    private static final ExecutorService service = Executors.newFixedThreadPool(8);
    /**
     * One busy flag per region index, guarded by synchronizing on the list itself.
     */
    private static ArrayList<Boolean> sTasks = new ArrayList<>();

    //fill sTasks with false to ensure that every region will be called at least once and the tasks
    //array will not stuff up and block requests
    static {
        // Sized once at class load; a region index at or above this count makes sTasks.get throw.
        long regionCount = dynamicRegionsAPI.getRegionCount();
        for (long i = 0; i < regionCount; i++) {
            sTasks.add(false);
        }
    }

    private static void notifyListeners(long index, boolean activateable, long totalSize){
        // Copying under the lock lets a listener register or unregister from inside its callback
        // without disturbing this loop.
        ArrayList<IActivateRegionSyncSizeGetter> listeners;
        synchronized (sListeners) {
            listeners = new ArrayList<IActivateRegionSyncSizeGetter>(sListeners);
        }
        for (IActivateRegionSyncSizeGetter listener : listeners){
            listener.onActivateRegionSyncSizeResult(index, activateable, totalSize);
        }
    }

    public static void registerActivateRegionSyncSizeListener(IActivateRegionSyncSizeGetter listener){
        synchronized (sListeners) {
            sListeners.add(listener);
        }
    }

    public static void unregisterActivateRegionSyncSizeListener(IActivateRegionSyncSizeGetter listener){
        synchronized (sListeners) {
            if (!sListeners.remove(listener)){
                // Removing a listener that is not registered is treated as an error and throws.
                throw new RuntimeException("This listener has not been registered, or is being unregistered twice!");
            }
        }
    }

    public static void getSyncSizeForRegionAsync(final long regionIndex, long maxAge){
        synchronized (sTasks) {
            // A region whose lookup is already queued or running is skipped, so repeated calls
            // cause no duplicate work.
            if (sTasks.get((int) regionIndex)) {
                return;
            }

            boolean requestSync = false;
            String key = Long.toString(regionIndex);
            long lastResult = PreferenceKeys.get(PreferenceKeys.LastSyncSizeForRegionIndex, key);
            // A stored -2 forces a new request without the timestamp being checked.
            if (lastResult == -2){
                requestSync = true;
            }
            //request again if the stored timestamp lies in the future or is older than maxAge seconds
            else {
                long lastTimestamp = PreferenceKeys.get(PreferenceKeys.LastSyncSizeForRegionIndexTimestamp, key);
                long utcCurrent = new Date().getTime();

                // With maxAge 3600 and a stored timestamp T, a call at T + 3,600,001 ms passes T +
                // 3,600,000 and requests again; a timestamp ahead of the clock also counts as
                // stale.
                if ((lastTimestamp > utcCurrent) || ((lastTimestamp + maxAge * 1000L) < utcCurrent)) {
                    requestSync = true;
                }
            }

            if (requestSync){
                service.submit(new Runnable() {
                    @Override
                    public void run() {
                        SyncProgressUpdates progress = new SyncProgressUpdates();
                        boolean activateable = dynamicRegionsAPI.getActivateRegionSyncSize(regionIndex, progress);
                        String key = Long.toString(regionIndex);

                        //if successfully calculated, save new sync size
                        if ((progress.totalSize >= 0) || (PreferenceKeys.get(PreferenceKeys.LastSyncSizeForRegionIndex, key) < 0)) {
                            PreferenceKeys.put(PreferenceKeys.LastSyncSizeForRegionIndex, key, progress.totalSize);
                        }
                        PreferenceKeys.put(PreferenceKeys.LastSyncSizeForRegionIndexActivateable, key, activateable);
                        PreferenceKeys.put(PreferenceKeys.LastSyncSizeForRegionIndexTimestamp, key, new Date().getTime());

                        notifyListeners(regionIndex, activateable, progress.totalSize);
                        // The flag is cleared only after listeners are notified, so a listener
                        // that asks for the same region from its callback is skipped.
                        synchronized (sTasks) {
                            sTasks.set((int) regionIndex, false);
                        }
                    }
                });
                // The flag is set after submit but inside the same lock; the worker needs this
                // lock to clear it, so the clear cannot happen before this set.
                sTasks.set((int) regionIndex,true);
            }
        }
    }

    public static void getSyncSizeForRegionAsync(long regionIndex){
        //default max age of one hour
        getSyncSizeForRegionAsync(regionIndex,3600L);
    }

    private static class SyncProgressUpdates extends SyncPersistentsProgressCallback{
        /**
         * Stays -1 until the API reports progress; afterwards it holds the last total passed to
         * onProgressUpdate.
         */
        public long totalSize = -1;

        public void onProgressUpdate(long downloaded, long total) {
            totalSize = total;
        }

        public void onPersistentsDownloadSuccessful() {
        }

        public void onConnectionError() {
        }
    }
}

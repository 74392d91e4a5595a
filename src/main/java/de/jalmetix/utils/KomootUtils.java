/*
 * Wraps the native komoot server requests so that the tour-list refresh runs once at a time, and
 * so does each track's download completion or upload. Static guards record what is in progress: a
 * flag for the refresh, guarded by its own lock, and two sets of track IDs, each used as its own
 * monitor. A start method sets its guard and issues the request with one shared callback object.
 * That callback clears the guard, copies the result and hands it to ScarpedApp on the main thread.
 * setUserAccessToken links the OAuth login to the request layer.
 */
package de.jalmetix.utils;

import de.jalmetix.interfaces.IKomootUserAccessTokenCallback;
import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.main.RMActivity;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.KomootServerRequests;
import de.jalmetix.scarpedAPI.KomootServerRequestsCallback;

import java.util.ArrayList;
import java.util.HashSet;

public class KomootUtils {

    final static ScarpedApp scarpedApp = ScarpedApp.getInstance();
    final static KomootServerRequests komootServerRequests = scarpedApp.getScarpedApp().getServerCommunicationAPI().getKomootServerRequests(
            scarpedApp.getScarpedApp().getTrackManagerAPI());
    final static KomootServerRequestsUpdates komootServerRequestsUpdates = new KomootServerRequestsUpdates();
    static Boolean sTourListUpdateRunning = false;
    private static final Object sTourListUpdateLock = new Object();
    static HashSet<Integer> sCompletingTracks = new HashSet<>();
    static HashSet<Integer> sUploadingTracks = new HashSet<>();

    /**
     * Copies the code and both strings into a new ResultBase, so the posted Runnable uses the copy
     * rather than the object passed to the callback; new String throws if either string is null.
     */
    private static KomootServerRequests.ResultBase deepCopyResult(KomootServerRequests.ResultBase result)
    {
        KomootServerRequests.ResultBase dup = new KomootServerRequests.ResultBase();
        dup.setCode(result.getCode());
        dup.setErrorString(new String(result.getErrorString()));
        dup.setErrorMessage(new String(result.getErrorMessage()));

        return dup;
    }

    /**
     * Reads the flag under the same lock that updateTrackLists and the callback use.
     */
    public static boolean isToursListUpdateRunning() {
        boolean result = false;
        synchronized (sTourListUpdateLock) {
            result = sTourListUpdateRunning;
        }
        return result;
    }

    /**
     * True while any track completion is in progress; uploads are not counted.
     */
    public static boolean isTourDownloading() {
        boolean result = true;
        synchronized (sCompletingTracks) {
            result = !sCompletingTracks.isEmpty();
        }
        return result;
    }

    public static boolean isTourDownloading(int trackId) {
        boolean result = true;
        synchronized (sCompletingTracks) {
            result = sCompletingTracks.contains(trackId);
        }
        return result;
    }

    /**
     * KomootOAuth calls back on a background thread. The token is handed to the request layer
     * there, and only operationDone is posted to the main thread. If no token is delivered,
     * operationDoneCallback is not called.
     */
    public static void setUserAccessToken(RMActivity activity, final IOperationDone operationDoneCallback) {
        KomootOAuth.generateAccessToken(activity, new IKomootUserAccessTokenCallback() {
            @Override
            public void onUserAccessToken(String userId, String accessToken) {
                KomootUtils.setUserAccessToken(userId, accessToken);
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        operationDoneCallback.operationDone();
                    }
                });
            }
        });
    }

    public static void setUserAccessToken(String userId, String accessToken) {
        komootServerRequests.setUserAccessToken(userId, accessToken);
    }

    /**
     * The check and the set happen under one lock, so concurrent calls start only one refresh.
     * Later calls are dropped, not queued, until onToursListUpdated clears the flag.
     */
    public static void updateTrackLists() {
        synchronized (sTourListUpdateLock) {
            if(!sTourListUpdateRunning) {
                komootServerRequests.updateToursListAsync(komootServerRequestsUpdates);
                // The flag is set after the request is issued, but still inside the lock, so the
                // clear in the callback waits for this block to finish.
                sTourListUpdateRunning = true;
            }
        }
    }

    /**
     * Adds the ID and starts the request while holding the set's monitor. A second call for the
     * same trackId is ignored until onCompleteTourDownload removes it.
     */
    public static void completeTourDownload(int trackId) {
        synchronized (sCompletingTracks) {
            if(!sCompletingTracks.contains(trackId)) {
                sCompletingTracks.add(trackId);
                komootServerRequests.completeTourDownloadAsync(trackId, komootServerRequestsUpdates);
            }
        }
    }

    /**
     * Same guard as completeTourDownload, using the upload set; onCompleteTourUpload removes the
     * entry.
     */
    public static void uploadTrack(int trackId) {
        synchronized (sUploadingTracks) {
            if(!sUploadingTracks.contains(trackId)) {
                sUploadingTracks.add(trackId);
                komootServerRequests.uploadTrackAsync(trackId, komootServerRequestsUpdates);
            }
        }
    }

    /**
     * One instance serves every request. Each method copies the result before handing it to
     * ScarpedApp on the main thread.
     */
    private static class KomootServerRequestsUpdates extends KomootServerRequestsCallback {

        /**
         * Called when the list of available tours was updated.
         *
         * @param result Result of the operation
         * @param newIds IDs reported by the update
         */
        @Override
        public void onToursListUpdated(KomootServerRequests.ResultBase result, IntArray newIds) {
            final KomootServerRequests.ResultBase resultCopy = deepCopyResult(result);
            final ArrayList<Integer> addedTracksArray = Utils.addToArray(newIds);
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared on the main thread just before ScarpedApp is told, so
                    // isToursListUpdateRunning stays true until the update is delivered.
                    synchronized (sTourListUpdateLock) {
                        sTourListUpdateRunning = false;
                    }
                    scarpedApp.onToursListUpdated(resultCopy, addedTracksArray);
                }
            });
        }

        /**
         * Called when the download of a tour was completed.
         *
         * @param result  Result of the operation
         * @param tourID  ID of the tour
         */
        @Override
        public void onCompleteTourDownload(KomootServerRequests.ResultBase result, final int tourID) {
            final KomootServerRequests.ResultBase resultCopy = deepCopyResult(result);
            // Unlike the tour list, the track is removed on the callback thread before posting, so
            // isTourDownloading(tourID) is already false when ScarpedApp's handler runs.
            synchronized (sCompletingTracks) {
                 sCompletingTracks.remove(tourID);
            }
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Records a DownloadedKomootTour event for every completion, whatever the
                    // result code.
                    scarpedApp.TrackEvent("TrackManager", "DownloadedKomootTour", null);
                    scarpedApp.onCompleteTourDownload(resultCopy, tourID);
                }
            });
        }

        /**
         * Called when the upload of a track to Komoot finished.
         *
         * @param result  Result of the operation
         * @param tourID  ID of the track
         */
        @Override
        public void onCompleteTourUpload(KomootServerRequests.ResultBase result, final int tourID) {
            final KomootServerRequests.ResultBase resultCopy = deepCopyResult(result);
            // Removing the ID lets uploadTrack start a new upload for this track.
            synchronized (sUploadingTracks) {
                sUploadingTracks.remove(tourID);
            }
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    scarpedApp.onCompleteTourUpload(resultCopy, tourID);
                }
            });
        }
    };
}

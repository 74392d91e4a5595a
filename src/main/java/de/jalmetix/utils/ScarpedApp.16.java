package de.jalmetix.utils;
import android.app.Application;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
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
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.MultiLiveTrackingCallback;
import de.jalmetix.scarpedAPI.SwigableTrackSample;
import de.jalmetix.scarpedAPI.SyncPersistentsProgressCallback;
import de.jalmetix.scarpedAPI.TrackChangeCallback;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.tracker.RMTrackLog;
import java.util.ArrayList;
import java.util.Date;

/**
 * Application singleton that receives sync, live-tracking and track callbacks and passes them on
 * to the UI thread.
 */
public class ScarpedApp extends Application
        implements ServiceConnection, TaskCompletionDelegate, IConnectionChangeListener, ICallbackFollowUserPos, Application.ActivityLifecycleCallbacks, SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener, IGroupsChangeCallback, IUsersRetrievedCallback, LocationListener, YawPitchRollProvider.ChangeEventListener, ITrackChangeCallback, IMultiLiveTrackingState, IRequestCallbackListener, IMultiLiveTrackingCallback, IBerchtesgadenServerRequestsCallback, ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback, INetworkRequestCallback, IShapeLayerStateCallback {

    // Controlling Variables
    private static ScarpedApp sInstance;
    /**
     * Compared against the removed track id in onTrackRemoved to stop following a deleted track.
     */
    private static int currentlyFollowedTrack;
    private static SharedPreferences mPrefs;
    /**
     * Access is synchronized on the list itself, as done in onTrackSampleAdded.
     */
    private ArrayList<ITrackChangeCallback> mTrackChangeListeners;

    class SplashSyncProgressUpdates extends SyncPersistentsProgressCallback {
        /**
         * Field initializers run before the constructor and read the static sInstance, so the app
         * instance must already be set before this class is created. The group is inflated with no
         * parent, and whoever shows it must attach the view returned by getSyncProgressGroup.
         */
        private View syncGroup = LayoutInflater.from(sInstance).inflate(R.layout.rm_sync_progress_group
                , null);
        private ProgressBar progressBar = (ProgressBar) syncGroup.findViewById(R.id.syncSplashBar);
        private TextView syncTextView = (TextView) syncGroup.findViewById(R.id.TextSplashSync);
        private TextView syncProgressTextView = (TextView) syncGroup.findViewById(R.id.TextSplashProgressSync);

        public SplashSyncProgressUpdates() {
            syncGroup.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPersistentsDownloadSuccessful() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        syncGroup.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        @Override
        public void onConnectionError() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        syncGroup.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        @Override
        public void onProgressUpdate(final long transferredSize, final long totalSize) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (syncGroup != null) {
                        // Shows the group only while a transfer is still running and hides it once
                        // transferredSize reaches totalSize. A report with totalSize 0 also lands
                        // in the hide branch.
                        if ((syncGroup.getVisibility() != View.VISIBLE) && (transferredSize < totalSize)) {
                            syncGroup.setVisibility(View.VISIBLE);
                        } else if (transferredSize >= totalSize) {
                            syncGroup.setVisibility(View.INVISIBLE);
                        }
                        // With an unknown or empty total, the bar and the text keep their last
                        // values.
                        if (totalSize == 0) return;
                        // Sizes are cut down to whole kilobytes. For example, 5,242,880 of
                        // 10,485,760 bytes shows as 5120/10240 kb. The int cast keeps the value
                        // correct only up to about 2 TB.
                        int curSyncProgressInKB = (int) (transferredSize / 1024);
                        int curSyncMaxSizeInKB = (int) (totalSize / 1024);
                        progressBar.setProgress(curSyncProgressInKB);
                        progressBar.setMax(curSyncMaxSizeInKB);
                        // The format gives minimum widths of 1 and 2 digits, so short numbers get
                        // padded on the left.
                        syncProgressTextView.setText(String.format("%1d/%2d kb", curSyncProgressInKB, curSyncMaxSizeInKB));
                    }
                }
            });
        }

        public View getSyncProgressGroup() {
            return syncGroup;
        }
    }

    /**
     * Each callback forwards to the matching ScarpedApp method on the UI thread. Only the error
     * callback does extra work before forwarding.
     */
    private class MultiLiveTrackingUpdates extends MultiLiveTrackingCallback {
        @Override
        public void onMultiLiveTrackingUserAdded(final long uid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingUserAdded(uid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingUserLost(final long uid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingUserLost(uid);
                }
            });
        }


        @Override
        public void onMultiLiveTrackingGroupAdded(final long gid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onGroupAdded(gid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingGroupLost(final long gid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onGroupLost(gid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingGroupChanged(final long gid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onGroupChanged(gid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingGroupInvited(final long gid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onGroupInvited(gid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingGroupsChecked() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onGroupsChecked();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingUserChanged(final long uid) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingUserChanged(uid);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingStarted() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingStarted();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingStopped() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingStopped();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingLogin() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingLogin();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingLogout() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingLogout();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingInvitationReceived(final long gid, final String userName) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingInvitationReceived(gid, userName);
                }
            });
        }

        @Override
        public void onMultiLiveTrackingDeletedByFriend(final String userName) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingDeletedByFriend(userName);
                }
            });
        }

        @Override
         public void onMultiLiveTrackingFriendListChanged()
        {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingFriendListChanged();
                }
            });
        }

        @Override
        public void onMultiLiveTrackingError(final long errorCode, final String errorStr) {
            // Every error is logged to analytics first, even the codes that otherwise get no
            // handling of their own.
            TrackEvent(CommonUtils.translateString("analytics_friendtracker_error"), errorCode + "", null);
            if ((errorCode == 200)
                    || (errorCode == 400)) {
                // For 200 and 400, tracking is stopped before it is restarted, so the restart
                // begins from a stopped state.
                stopMultiLiveTracking();
                restartMultiLiveTracking();
            } else if (errorCode == 601) {
                CommonUtils.presentMessage("mlt_friend_error_title", "friendtracker_restart_required_message");
            } else if ((errorCode == 500)
                    || (errorCode == 501)) {
                SkiAmadeUtils.tryAutomaticLogin();
            } else if (errorCode == 600) {
            } else if (errorCode == 100) {
                CommonUtils.presentMessage("mlt_friend_error_title", "friendtracker_already_friends_message");
            } else if (errorCode == 101) {
                CommonUtils.presentMessage("mlt_friend_error_title", "friendtracker_self_invite_message");
            } else if (errorCode == 102) {
                CommonUtils.presentMessage("mlt_friend_error_title", "friendtracker_invited_nonexistent_user_message");
            } else if (errorCode == 103) {
                CommonUtils.presentMessage("mlt_friend_error_title", "friendtracker_kicked_by_new_login_message");
                // The enabled flag is saved as false before tracking stops, so the stored setting
                // stays off after being kicked by another login.
                mPrefs.edit().putBoolean("MULTI_LIVE_TRACKING_ENABLED", false).apply();
                stopMultiLiveTracking();
            } else if ((errorCode == 300)
                    || (errorCode == 401)) {
            } else {
                // Codes not listed above show the server's own error text. Codes 600, 300 and 401
                // show nothing but are still passed on below.
                CommonUtils.presentMessage("mlt_friend_error_title", errorStr);
            }
            // Code-specific handling runs right away on the calling thread. Only forwarding to the
            // app's own handler is posted to the UI thread.
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.this.onMultiLiveTrackingError(errorCode, errorStr);
                }
            });
        }
    }

    /**
     * Forwards track events to the app instance on the UI thread. Shared track state is updated
     * before each post.
     */
    private class TrackChangeUpdates extends TrackChangeCallback {
        @Override
        public void onTrackSampleAdded(final int trackId, SwigableTrackSample sample) {
            // With no registered listeners, the method returns before the stats refresh and the
            // sample copy, so nothing is done for this sample.
            synchronized (mTrackChangeListeners) {
                if (mTrackChangeListeners.isEmpty()) return;
            }
            RMTrackLog track = Utils.getTrack(trackId);
            if (track != null) track.refreshStats();
            // Copies the sample's fields into a plain TrackSample on the calling thread, so the
            // posted runnable doesn't hold on to sample. The timestamp is wrapped in a new Date
            // built from its millisecond value.
            final TrackSample s = new TrackSample();
            s.ele = sample.getElevation();
            s.lat = sample.getLat();
            s.lon = sample.getLon();
            s.timestamp = new Date(sample.getTimestamp().getTime());
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTrackSampleAdded(trackId, s);
                }
            });
        }

        @Override
        public void onTrackSamplesAdded(final int trackId, final TrackSamplesArray samples) {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTrackSamplesAdded(trackId, samples);
                }
            });
        }

        @Override
        public void onTracksChanged() {
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTracksChanged();
                }
            });
        }

        @Override
        public void onTrackAdded(final int trackId) {
            // The track lists are updated on the calling thread before the UI notification is
            // posted, so listeners already see the new track.
            Utils.addTrackToTrackLists(trackId);
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTrackAdded(trackId);
                }
            });
        }

        @Override
        public void onTrackRemoved(final int trackId) {
            Utils.removeTrackFromTrackList(trackId);
            // If the removed track is the one being followed, following stops here, before
            // listeners are told it is gone.
            if (trackId == currentlyFollowedTrack) stopFollowingTrack();
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTrackRemoved(trackId);
                }
            });
        }

        @Override
        public void onTrackMetaDataChanged(final int trackId) {
            // Track data is refreshed before listeners are notified, so they read the changed
            // metadata.
            Utils.refreshTrack(trackId);
            CommonUtils.uiHandler().post(new Runnable() {
                @Override
                public void run() {
                    getInstance().onTrackMetaDataChanged(trackId);
                }
            });
        }
    }

}

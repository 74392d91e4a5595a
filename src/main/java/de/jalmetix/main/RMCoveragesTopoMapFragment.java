/*
 * Shows a single list row that lets the user download or delete offline topo map tiles for the
 * bounding boxes in the box table. A switch shows when the download is complete, and a progress
 * bar shows an active download. When the view is created, the stored offline regions are listed
 * once. They are either wrapped as they are or deleted and recreated from the box table, filling a
 * static wrapper list shared by all instances. Each wrapper observes its region and, on every
 * status change, recomputes its state and notifies the weakly held listeners; this fragment
 * listens while resumed and refreshes its switch and bar. Tapping the row opens a dialog that
 * deletes or downloads the regions depending on their combined state.
 */
package de.jalmetix.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionDefinition;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMTopoDownloadsManager;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class RMCoveragesTopoMapFragment extends RMFragment implements IOnTopoMapOfflineRegionStatusChangedListener {
    private static String TAG = RMCoverages.class.getName();
    private View rootView;
    private TextView tvTitle;
    private TextView tvSize;
    private ProgressBar progressBar;
    private CompoundButton checkBox;
    /**
     * Static and shared by all instances; assigned in onCreate, which runs before onViewCreated,
     * so it is set before any wrapper uses it to list or create regions.
     */
    private static OfflineManager mapboxOfflineManager;
    /**
     * Static, so later fragment views reuse the wrappers built first, because
     * createOfflineRegionWrappers fills it only while it is empty.
     */
    private static ArrayList<RMTopoMapOfflineRegionWrapper> offlineRegionWrappers = new ArrayList<RMTopoMapOfflineRegionWrapper>();
    /**
     * Held weakly so a registered fragment does not stay reachable through this static list;
     * cleared references are skipped when notifying.
     */
    private static ArrayList<WeakReference<IOnTopoMapOfflineRegionStatusChangedListener>> onRegionStatusChangedListeners = new ArrayList<WeakReference<IOnTopoMapOfflineRegionStatusChangedListener>>();

    // TODO is there a better way of specifying multiple bounding boxes than manually like this?
    private LatLng offlineRegionsBoundingBoxes[][] = {
            {
                    new LatLng(48.672, 13.091),
                    new LatLng(49.227, 14.023)
            },
            {
                    new LatLng(48.672, 13.091),
                    new LatLng(48.227, 13.001)
            }
    };

    public RMCoveragesTopoMapFragment() { }

    /**
     * State derived from an offline region status in updateStatus; UNKNOWN holds only until the
     * first status arrives.
     */
    private enum OfflineRegionState {
        UNKNOWN,
        NOT_DOWNLOADED,
        DOWNLOAD_IN_PROGRESS,
        DOWNLOAD_COMPLETE
    }

    /**
     * Pairs one box, by its index in the box table, with its Mapbox offline region and the last
     * status and state reported for it. mRegion stays null until asynchronous creation succeeds,
     * so the methods that use it check for null first.
     */
    public static class RMTopoMapOfflineRegionWrapper {
        final int mIndex;
        final OfflineRegionDefinition mDefinition;
        OfflineRegion mRegion;
        OfflineRegionStatus mStatus;
        OfflineRegionState mState = OfflineRegionState.UNKNOWN;
        final LatLngBounds mLatLngBounds;

        /**
         * Builds a new tile pyramid definition for the box, covering zoom levels 10 through 13 at
         * the system display density, then has the offline manager create the region
         * asynchronously.
         */
        RMTopoMapOfflineRegionWrapper(int index, LatLngBounds latLngBounds) {
            Log.e(TAG, "Creating region " + index);
            this.mIndex = index;
            this.mLatLngBounds = latLngBounds;
            mDefinition = new OfflineTilePyramidRegionDefinition(RMTopoDownloadsManager.Companion.getStyleUrl(), latLngBounds, 10, 13, Resources.getSystem().getDisplayMetrics().density);
            createRegionObject();
        }

        /**
         * Wraps a region the offline manager already stores, taking its definition and bounds from
         * it, and starts observing it at once because the region already exists.
         */
        RMTopoMapOfflineRegionWrapper(int index, OfflineRegion region) {
            Log.e(TAG, "Reusing region " + index);
            this.mIndex = index;
            this.mRegion = region;
            this.mDefinition = region.getDefinition();
            this.mLatLngBounds = this.mDefinition.getBounds();
            setupRegionObserver();
        }

        /**
         * A metadata encoding failure is only logged, and the region is then created with null
         * metadata. If creation fails, mRegion stays null, so later startDownload and
         * triggerStatusUpdate calls do nothing for this wrapper.
         */
        private void createRegionObject() {
            // Encode the offline region metadata
            byte[] metadata = null;
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("FIELD_REGION_NAME", "TopoMap Offline Coverage");
                String json = jsonObject.toString();
                metadata = json.getBytes("UTF-8");
            } catch (Exception exception) {
                Log.e(TAG, "Failed to encode metadata: " + exception.getMessage());
            }

            // Create the offline region and attach the status observer
            mapboxOfflineManager.createOfflineRegion(mDefinition, metadata, new OfflineManager.CreateOfflineRegionCallback() {
                @Override
                public void onCreate(OfflineRegion offlineRegion) {
                    // The region must be stored before setupRegionObserver runs, because that
                    // method dereferences mRegion.
                    mRegion = offlineRegion;
                    setupRegionObserver();
                }

                @Override
                public void onError(String error) {
                    Log.e(TAG, "Error: " + error);
                }
            });
        }

        /**
         * Forwards every status change to updateStatus. It then requests the current status once,
         * so the state is known without waiting for a change. Requires mRegion to be non-null.
         */
        private void setupRegionObserver() {
            mRegion.setObserver(new OfflineRegion.OfflineRegionObserver() {
                @Override
                public void onStatusChanged(OfflineRegionStatus status) {
                    updateStatus(status);
                }

                @Override
                public void onError(OfflineRegionError error) {
                    Log.e(TAG, "onError reason: " + error.getReason());
                    Log.e(TAG, "onError message: " + error.getMessage());
                }

                @Override
                public void mapboxTileCountLimitExceeded(long limit) {
                    // Only logged; the wrapper's state is left unchanged.
                    Log.e(TAG, "Mapbox tile count limit exceeded: " + limit);
                }
            });
            triggerStatusUpdate();
        }

        /**
         * Reads the current status first and switches the region to active only when its reported
         * download state is inactive, so repeated taps do not restart an active download. Does
         * nothing while the region is still being created.
         */
        private void startDownload() {
            if (mRegion != null) {
                mRegion.getStatus(new OfflineRegion.OfflineRegionStatusCallback() {
                    @Override
                    public void onStatus(OfflineRegionStatus status) {
                        updateStatus(status);

                        // If the mRegion is complete or in the process of downloading, don't
                        // attempt to start the download again
                        if (status.getDownloadState() == OfflineRegion.STATE_INACTIVE) {
                            mRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
                            Log.e(TAG, "Started download of region " + mIndex);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e(TAG, "Error: " + error);
                    }
                });
            }
        }

        /**
         * Deletes the stored region without checking the result, marks the wrapper not downloaded
         * and at once creates a new empty region from the same definition, ready for a later
         * download. Listeners hear of the change when the new region reports its status.
         */
        private void delete() {
            if (mRegion != null) {
                mRegion.delete(new OfflineRegion.OfflineRegionDeleteCallback() {
                    @Override public void onDelete() {}
                    @Override public void onError(String error) {}
                });
            }

            mState = OfflineRegionState.NOT_DOWNLOADED;
            mRegion = null;
            createRegionObject();
        }

        /**
         * Complete wins over active, so a finished region that is still active counts as complete.
         * Otherwise an active region counts as in progress and anything else as not downloaded.
         * Each live listener is then told this wrapper's index.
         */
        private void updateStatus(OfflineRegionStatus status) {
            mStatus = status;

            if (mStatus.isComplete()) {
                mState = OfflineRegionState.DOWNLOAD_COMPLETE;
            } else if (mStatus.getDownloadState() == OfflineRegion.STATE_ACTIVE) {
                mState = OfflineRegionState.DOWNLOAD_IN_PROGRESS;
            } else { // inactive and not complete
                mState = OfflineRegionState.NOT_DOWNLOADED;
            }

            for (WeakReference<IOnTopoMapOfflineRegionStatusChangedListener> listener : onRegionStatusChangedListeners) {
                IOnTopoMapOfflineRegionStatusChangedListener cbObject = listener.get();
                if (cbObject != null) {
                    cbObject.onTopoMapOfflineRegionStatusChanged(mIndex);
                }
            }
        }

        /**
         * Errors are ignored, so the previous status and state stay in place.
         */
        public void triggerStatusUpdate() {
            // Request a status update if the region exists
            if (mRegion != null) {
                mRegion.getStatus(new OfflineRegion.OfflineRegionStatusCallback() {
                    @Override
                    public void onStatus(OfflineRegionStatus status) {
                        updateStatus(status);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        }

    }

    /**
     * Mapbox account setup is started before the shared offline manager is obtained.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start the Mapbox account manager
        RMTopoManager.Companion.startMapboxAccountManager(getContext());

        mapboxOfflineManager = OfflineManager.getInstance(getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rm_coverage_list_single_row, container, false);
    }

    /**
     * Caches the row's views, shows the title with an empty size and a hidden bar, and makes the
     * whole row tappable. It then builds the region wrappers if none exist yet.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        tvTitle = (TextView) view.findViewById(R.id.tvName);
        tvSize = (TextView) view.findViewById(R.id.tvSize);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        checkBox = (CompoundButton) view.findViewById(R.id.switchDownloaded);

        Utils.setTextWithNullCheck(tvTitle, CommonUtils.translateString("LauncherOSMTitle"));
        Utils.setTextWithNullCheck(tvSize, "");
        Utils.setVisibilityWithNullCheck(progressBar, View.GONE);
        Utils.setOnClickListenerWithNullCheck(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionToggleTopoMapOfflineCoverage(v);
            }
        });

        createOfflineRegionWrappers();
    }

    /**
     * Runs on each region status change while resumed and after a deletion, so the switch and bar
     * follow the wrappers' latest states.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        updateCheckBox();
        updateProgressBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated resumes add no duplicate, because registration checks for an existing entry.
        registerRegionStatusChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterRegionStatusChangedListener(this);
    }

    /**
     * Returns true if any one wrapper is downloading; returns false for an empty list.
     */
    private boolean isDownloadInProgress() {
        for (RMTopoMapOfflineRegionWrapper region : offlineRegionWrappers) {
            if (region.mState == OfflineRegionState.DOWNLOAD_IN_PROGRESS)
                return true;
        }

        return false;
    }

    /**
     * Needs at least one wrapper and every wrapper complete. An empty list, as before listing
     * finishes, counts as not complete, so the switch stays off.
     */
    private boolean isDownloadComplete() {
        if (offlineRegionWrappers.size() == 0)
            return false;

        for (RMTopoMapOfflineRegionWrapper region : offlineRegionWrappers)
            if (region.mState != OfflineRegionState.DOWNLOAD_COMPLETE)
                return false;

        return true;
    }

    private void updateCheckBox() {
        if (checkBox != null)
            checkBox.setChecked(isDownloadComplete());
    }

    /**
     * Shows the bar only while some region is downloading. It combines the resource counts of all
     * regions into one progress value, tinted by the connection state.
     */
    private void updateProgressBar() {
        if (progressBar == null)
            return;

        progressBar.setVisibility(isDownloadInProgress() ? View.VISIBLE : View.GONE);
        // Use Gray progress bar if we have no connection

        progressBar.setProgressDrawable(ScarpedApp.getInstance().isConnectionEstablished(false) ? getResources().getDrawable(R.drawable.progress_bar_color) : getResources().getDrawable(R.drawable.progress_bar_color_inactive));

        // Only regions whose required count is precise add to the sums; the others are skipped
        // here and accounted for by the scaling below.
        int totalRequiredResources = 0, totalCompletedResources = 0, numberOfRegionsWithValidStatus = 0;

        // Calculate total requiredResources
        for (RMTopoMapOfflineRegionWrapper region : offlineRegionWrappers) {
            if (region.mStatus == null || !region.mStatus.isRequiredResourceCountPrecise())
                continue;
            ++numberOfRegionsWithValidStatus;
            totalRequiredResources += region.mStatus.getRequiredResourceCount();
            totalCompletedResources += region.mStatus.getCompletedResourceCount();
        }

        // Extrapolate the total from the regions that report precise counts
        if (numberOfRegionsWithValidStatus < offlineRegionWrappers.size() && numberOfRegionsWithValidStatus > 0) {
            Log.e(TAG, "Estimating totalRequiredResources based on " + numberOfRegionsWithValidStatus + " of " + offlineRegionWrappers.size() + "regions with precise data.");
            // Scales the summed requirement by the number of wrappers over the number of reporting
            // regions. With 2 wrappers and one reporting 4000 required, the total becomes 4000 * 2
            // / 1 = 8000. When none report, the sum stays 0.
            totalRequiredResources = (int) (totalRequiredResources * ((float) offlineRegionWrappers.size() / numberOfRegionsWithValidStatus));
        }

        Log.e(TAG, "Download progress: " + totalCompletedResources + "/" + totalRequiredResources);

        // A maximum of 1,000,000 gives progress in millionths, so 1234 of 8000 resources becomes
        // 0.15425 * 1000000 = 154250.
        progressBar.setMax(1000000); // We need the real-valued precision
        int progress = (int)(1000000.0 * ((double)totalCompletedResources / totalRequiredResources));

        if (isDownloadInProgress()) {
            // Show at least 1% while a download is in progress
            progress = Math.max(progress, 10000);
        }

        progressBar.setProgress(progress);
    }

    /**
     * Returns at once when wrappers already exist, so listing and any recreation happen once for
     * the shared list. The list is filled later in the asynchronous callback, and a listing error
     * leaves it empty.
     */
    private void createOfflineRegionWrappers() {
        if (offlineRegionWrappers.size() > 0)
            return;

        offlineRegionWrappers.clear();

        // Reuse the existing offline regions if they match the configured boxes, otherwise delete and recreate them
        mapboxOfflineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                // Check if all regions are there and have the desired boxes. Reinit if not
                // TODO Add comparison for min/max_zoom_level
                boolean needReinit = offlineRegions.length != offlineRegionsBoundingBoxes.length;

                // Compares stored region i with box i by position, so the stored order must match
                // the box table; the loop stops at the first mismatch.
                for (int i = 0; !needReinit && i < offlineRegions.length; ++i) {
                    OfflineRegion region = offlineRegions[i];

                    LatLng boxCorners[] = offlineRegionsBoundingBoxes[i];
                    // Built from the two corners the same way as the boxes recreated below, so an
                    // unchanged box yields equal bounds.
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    boundsBuilder.include(boxCorners[0]);
                    boundsBuilder.include(boxCorners[1]);
                    LatLngBounds bounds = boundsBuilder.build();

                    // Compare bounds. Re-init if they are different
                    needReinit = !region.getDefinition().getBounds().equals(bounds);
                }

                // Any mismatch in count or bounds deletes all stored regions, ignoring the
                // results, and builds one wrapper per box; each wrapper then creates its own
                // region asynchronously.
                if (needReinit) {
                    for (OfflineRegion region : offlineRegions) {
                        region.delete(new OfflineRegion.OfflineRegionDeleteCallback() {
                            @Override public void onDelete() { }
                            @Override public void onError(String error) { }
                        });
                    }
                    for (int i = 0; i < offlineRegionsBoundingBoxes.length; ++i) {
                        LatLng boxCorners[] = offlineRegionsBoundingBoxes[i];
                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                        boundsBuilder.include(boxCorners[0]);
                        boundsBuilder.include(boxCorners[1]);
                        LatLngBounds bounds = boundsBuilder.build();
                        RMTopoMapOfflineRegionWrapper wrapper = new RMTopoMapOfflineRegionWrapper(i, bounds);
                        offlineRegionWrappers.add(wrapper);
                    }
                } else {
                    for (int i = 0; i < offlineRegions.length; ++i) {
                        // Wrapped in stored order, so each wrapper's index equals its box index.
                        RMTopoMapOfflineRegionWrapper wrapper = new RMTopoMapOfflineRegionWrapper(i, offlineRegions[i]);
                        offlineRegionWrappers.add(wrapper);
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Chooses the dialog from the combined state in this order. Complete coverage offers deletion.
     * An active download offers stopping, which also deletes the regions. Otherwise a download is
     * offered only when a connection is reported.
     */
    public void actionToggleTopoMapOfflineCoverage(View v) {
        // Offline offline storages:
        // when clicked:
        // - check if offline data is present
        // - ask if user wants do DL OR delete offline data
        if (isDownloadComplete()) {
            Builder alertDialogBuilder = new Builder(getActivity());
            alertDialogBuilder.setTitle(CommonUtils.translateString("LauncherOSMTitle"));
            alertDialogBuilder.setMessage("Are you sure you want do delete the TopoMap?");
            alertDialogBuilder.setPositiveButton("Delete TopoMap", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    deleteOfflineRegions();
                }
            });
            alertDialogBuilder.setNegativeButton(CommonUtils.translateString("abort"), null);
            alertDialogBuilder.show();
        } else if (isDownloadInProgress()) {
            Builder alertDialogBuilder = new Builder(getActivity());
            alertDialogBuilder.setTitle(CommonUtils.translateString("LauncherOSMTitle"));
            alertDialogBuilder.setMessage("Do you want to stop the download?");
            alertDialogBuilder.setPositiveButton("Stop downloading", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    deleteOfflineRegions();
                }
            });
            alertDialogBuilder.setNegativeButton(CommonUtils.translateString("Cancel"), null);
            alertDialogBuilder.show();
        } else {
            // Check internet availability

            if (!ScarpedApp.getInstance().isConnectionEstablished(false)) {
                CommonUtils.presentMessage(CommonUtils.translateString("no_connection"));
            } else {
                Builder alertDialogBuilder = new Builder(getActivity());
                alertDialogBuilder.setTitle(CommonUtils.translateString("LauncherOSMTitle"));
                alertDialogBuilder.setMessage("Download Offline TopoMap coverage?");
                alertDialogBuilder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        downloadOfflineRegions();
                    }
                });
                alertDialogBuilder.setNegativeButton(CommonUtils.translateString("No"), null);
                alertDialogBuilder.show();
            }
        }
    }

    /**
     * Refreshes at once after deleting. Each wrapper recreates an empty region, and that region's
     * later status reports update the UI again.
     */
    public void deleteOfflineRegions() {
        for (RMTopoMapOfflineRegionWrapper region : offlineRegionWrappers) {
            region.delete();
        }
        updateUI();
    }

    /**
     * No refresh here; progress appears as each region's status change reaches the listeners.
     */
    public void downloadOfflineRegions() {
        for (RMTopoMapOfflineRegionWrapper region : offlineRegionWrappers) {
            region.startDownload();
        }
    }

    /**
     * Adds the listener only when findInWeakRefArray reports no existing entry, so a listener is
     * never notified twice per change.
     */
    static void registerRegionStatusChangedListener(IOnTopoMapOfflineRegionStatusChangedListener listener) {
        if (CommonUtils.findInWeakRefArray(listener, onRegionStatusChangedListeners) < 0) {
            onRegionStatusChangedListeners.add(new WeakReference<IOnTopoMapOfflineRegionStatusChangedListener>(listener));
        }
    }

    static void unregisterRegionStatusChangedListener(IOnTopoMapOfflineRegionStatusChangedListener listener) {
        int idx = CommonUtils.findInWeakRefArray(listener, onRegionStatusChangedListeners);
        if (idx >= 0) {
            onRegionStatusChangedListeners.remove(idx);
        }
    }

    /**
     * Ignores which region changed and refreshes the whole row, since the switch and bar combine
     * all wrappers.
     */
    @Override
    public void onTopoMapOfflineRegionStatusChanged(int regionIndex) {
        updateUI();
    }
}

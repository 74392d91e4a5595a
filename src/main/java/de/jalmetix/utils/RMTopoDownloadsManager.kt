/*
 * Downloads topographic map areas for offline use through the Mapbox offline API, and tracks each
 * area as a custom selection kept and persisted by RMCustomSelections. A caller goes through
 * createNewSelectionAndDownload or createOfflineRegion, which builds a tile-pyramid definition and
 * asks the shared OfflineManager to create a region; launchDownload then attaches an observer
 * whose status callbacks update the selection's size, percentage and status. Registered listeners
 * are told on the main thread about creation, progress and completion. Paused or interrupted
 * downloads are found again by matching region names to selection names. Size estimates come from
 * a cumulative per-zoom table scaled by distance.
 */
package de.jalmetix.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.widget.Toast
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import de.jalmetix.interfaces.ICustomSelectionsUpdateListener
import de.jalmetix.interfaces.IRMCoverages
import java.math.BigInteger
import org.json.JSONObject

/**
 * Only reachable through the lazy companion instance, so the init block runs once, on first access
 * to instance.
 */
class RMTopoDownloadsManager protected constructor() : SharedPreferences.OnSharedPreferenceChangeListener {

    // Cumulative zoom level to size in MB for a distance of 20 km
    var zoomToSizeInMBFor20kmList: ArrayList<Double>? = null
    /**
     * Last result of calculateEstimate in MB; -1.0 means the zoom range was rejected.
     */
    var estimate: Double? = null
    /**
     * Set only when an existing selection is being updated, and cleared once the new region has
     * been created and the old selection deleted.
     */
    private var previousSelectionToDelete: RMCustomSelection? = null


    /**
     * Restores persisted selections before anything else touches them, then builds the cumulative
     * size table that getEstimateOfDownload indexes.
     */
    init {
        // load persisted CustomSelections
        RMCustomSelections.restoreFromPrefs()
        updateZoomToSizeList()
    }

    /**
     * Each listener gets its own runnable posted to the main thread, so the order of delivery
     * follows the registration order. The other three notifiers below work the same way.
     */
    fun onCreateOfflineRegion(selectionName: String) {
        for (listener in mCustomSelectionsUpdateListeners) {
            CommonUtils.runOnMainThread(Runnable { listener.onCreateOfflineRegion(selectionName) })
        }
    }

    fun onDeleteOfflineRegions(selectionName: String) {
        for (listener in mCustomSelectionsUpdateListeners) {
            CommonUtils.runOnMainThread(Runnable { listener.onDeleteOfflineRegion(selectionName) })
        }
    }

    /**
     * percentage runs from 0.0 to 100.0, as computed in launchDownload's observer.
     */
    fun onOfflineRegionProgressUpdates(selectionName: String, percentage: Double) {
        for (listener in mCustomSelectionsUpdateListeners) {
            CommonUtils.runOnMainThread(Runnable { listener.onOfflineRegionProgressUpdates(selectionName, percentage) })
        }
    }

    fun onOfflineRegionProgressCompleted(selectionName: String, percentage: Double) {
        for (listener in mCustomSelectionsUpdateListeners) {
            CommonUtils.runOnMainThread(Runnable { listener.onOfflineRegionProgressCompleted(selectionName, percentage) })
        }
    }

    /**
     * Checks run in a fixed order: an empty name shows a toast and returns, a duplicate name
     * returns only for new selections, and a null rect throws only after the previous selection
     * has been remembered. Region creation is asynchronous; the RMCustomSelection is built and
     * registered only in onCreate, so nothing is stored if Mapbox reports an error.
     */
    fun createOfflineRegion(updatingExistingSelection: Boolean?, selectionName: String, selectionRectF: RectF?, minZoom: Int, maxZoom: Int,
                            totalCount: Long, exclusiveCount: Long, sizeString: String, totalSizeString: String, regionIndex: Long,
                            uncoveredRectList: List<RectF>) {
        // Don't continue if selectionName has not been specified
        if (TextUtils.isEmpty(selectionName)) {
            // Returns before any state is changed, so a later call with a valid name starts clean.
            CommonUtils.showStyledToast(RMMapboxManager.activity_context, "Please_enter_a_name_for_the_map", Toast.LENGTH_SHORT)
            return
        }

        // Validate uniqueness of selectionName if we're not updating an existing selection
        if (!updatingExistingSelection!!) {
            // Updates skip this check because they reuse the existing name on purpose.
            if (RMCustomSelections.containsSelection(selectionName))  { // selectionName exists
                CommonUtils.showStyledToast(RMMapboxManager.activity_context, "Map_name_already_exists", Toast.LENGTH_SHORT)
                return
            }
        }

        // keep previous selection so it can be deleted upon successful creation of the new selection
        if (updatingExistingSelection) {
            // Captured before the asynchronous create so the old selection can be dropped once its
            // replacement exists.
            previousSelectionToDelete = RMCustomSelections.getCustomSelection(selectionName)
        }

        // Throws NullPointerException rather than building bounds from nothing; callers going
        // through createNewSelectionAndDownload in update mode never reach this with null.
        if (selectionRectF == null) {
            throw NullPointerException()
        }

        // The RectF holds latitudes in top and bottom and longitudes in left and right, so each
        // corner is LatLng(top or bottom, left or right).
        val bounds = LatLngBounds.Builder()
                .include(LatLng(selectionRectF.top.toDouble(), selectionRectF.left.toDouble())) // NW
                .include(LatLng(selectionRectF.top.toDouble(), selectionRectF.right.toDouble())) // NE
                .include(LatLng(selectionRectF.bottom.toDouble(), selectionRectF.right.toDouble())) // SE
                .include(LatLng(selectionRectF.bottom.toDouble(), selectionRectF.left.toDouble())) // SW
                .build()

        // Screen density is passed as the pixel ratio of the tile pyramid. With no activity
        // context the definition is null and no region is created, with no message shown.
        val definition = RMMapboxManager.activity_context?.resources?.displayMetrics?.density?.let {
            OfflineTilePyramidRegionDefinition(
                    styleUrlForTilesDownloading, bounds, minZoom.toDouble(), maxZoom.toDouble(), it)
        }

        // Store and persist offline map region name in metadata
        var metadata: ByteArray?
        try {
            // The selection name is stored as JSON under JSON_FIELD_REGION_NAME in the region's
            // metadata, which Mapbox keeps with the region; resumeSelection later matches regions
            // to selections by this name.
            val jsonObject = JSONObject()
            jsonObject.put(RMCustomSelections.JSON_FIELD_REGION_NAME, selectionName)
            val json = jsonObject.toString()
            metadata = json.toByteArray(RMCustomSelections.JSON_CHARSET)
        } catch (exception: Exception) {
            Log.e(TAG, "Failed to encode metadata: " + exception.message)
            metadata = null
        }

        // Only proceeds when a definition could be built.
        if (definition != null) {
            offlineManager.createOfflineRegion(
                    definition,
                    metadata!!,
                    object : OfflineManager.CreateOfflineRegionCallback {
                        // Runs once Mapbox has stored the region; from here on the selection and
                        // the region share selectionName.
                        override fun onCreate(offlineRegion: OfflineRegion) {
                            Log.d(TAG, "Offline region created: " + selectionName)

                            // Create a new selection with provided selectionName and zoom range
                            val selection = RMCustomSelection(selectionName, minZoom, maxZoom, bounds)
                            selection.boundingBox = selectionRectF
                            selection.regionRectF = selectionRectF
                            selection.regionIndex = regionIndex
                            selection.totalSize = totalSizeString
                            // Estimated total bytes are the tile count times the average tile
                            // size, for example 500 tiles at 20000 bytes gives 10,000,000.0.
                            // launchDownload scales this value for partial progress.
                            selection.sizeInBytes = (totalCount * averageTileSize()).toDouble()


                            // Launch offline region download.
                            launchDownload(selection, updatingExistingSelection, offlineRegion)

                            // delete the previous selection this one replaces
                            val selectionToDelete = if (updatingExistingSelection) previousSelectionToDelete else null
                            // The old selection is removed before the new one is added, so the
                            // list never holds two entries with the same name from this path.
                            if (selectionToDelete != null) {
                                RMCustomSelections.deleteSelection(selectionToDelete)
                                previousSelectionToDelete = null
                            }

                            // Adds to the list and persists it, then tells listeners the region
                            // now exists.
                            addCustomSelection(selection)
                            instance.onCreateOfflineRegion(selectionName)
                        }

                        override fun onError(error: String) {
                            Log.e(TAG, "Error: $error")
                        }
                    })
        }
    }

    /**
     * Restarts the observer and download state on a region found by resumeSelection, reusing
     * launchDownload in update mode.
     */
    fun resumeOfflineRegion(offlineRegion: OfflineRegion, currSel: RMCustomSelection) {
        launchDownload(currSel, true, offlineRegion)
        // Listeners hear about a creation only when resumingExistingSelection is false;
        // resumeDownloadOnSelection sets it to true.
        if (!resumingExistingSelection)
            instance.onCreateOfflineRegion(currSel.selectionName)
    }

    /**
     * The observer is attached before setDownloadState(STATE_ACTIVE), so status changes from the
     * started download reach it. updatingExistingSelection is accepted here but not read.
     */
    private fun launchDownload(customSelection: RMCustomSelection, updatingExistingSelection: Boolean?, offlineRegion: OfflineRegion) {
        // Set an observer
        offlineRegion.setObserver(object : OfflineRegion.OfflineRegionObserver {
            // Three cases per callback: complete, which updates everything, persists and returns;
            // precise count, which updates partial size and percentage; imprecise count, which
            // changes no selection state. The complete and precise cases both fall through to the
            // size logging unless they returned.
            override fun onStatusChanged(status: OfflineRegionStatus) {

                // For example 250 of 1000 resources gives 25.0. A zero required count gives 0.0
                // instead of dividing by zero.
                var percentage = if (status.requiredResourceCount > 0)
                    100.0 * status.completedResourceCount / status.requiredResourceCount
                else
                    0.0


                // On completion the displayable size uses the full estimate from
                // createOfflineRegion, and listeners get a progress update followed by a
                // completion call.
                if (status.isComplete) {
                    Log.d(TAG, "onStatusChanged: " + customSelection.selectionName + " download complete.")

                    // update customSelection displayable size
                    customSelection.displayableSize = CommonUtils.DisplayableSize(BigInteger(customSelection.sizeInBytes.toLong().toString()))

                    // always calls onOfflineRegionProgressUpdates upon download progress update from Mapbox
                    instance.onOfflineRegionProgressUpdates(RMCustomSelections.getRegionName(offlineRegion), percentage)

                    // when Download is completed successfully, the following is called
                    instance.onOfflineRegionProgressCompleted(RMCustomSelections.getRegionName(offlineRegion), percentage)

                    // The flag is set before updateStatus so the status can reflect completion,
                    // and percentage is pinned to maxPercentage rather than the computed value.
                    customSelection.downloadComplete = true
                    customSelection.updateStatus()
                    customSelection.percentage = customSelection.maxPercentage

                    // save selections to prefs
                    RMCustomSelections.storeToPrefs()

                    // Returning here skips the size logging below for the finished download.
                    return
                } else if (status.isRequiredResourceCountPrecise) {
                    // The partial size is proportional to progress; for example 10,000,000
                    // estimated bytes at 25.0 percent gives 2,500,000.
                    val sizeInBytes = (customSelection.sizeInBytes * (percentage / 100)).toLong()
                    val size1 = sizeInBytes.toString()
                    val size = BigInteger(size1)
                    customSelection.displayableSize = CommonUtils.DisplayableSize(size)

                    // always calls onOfflineRegionProgressUpdates upon download progress update from Mapbox
                    instance.onOfflineRegionProgressUpdates(RMCustomSelections.getRegionName(offlineRegion), percentage)
                    customSelection.updateStatus()

                    // update customSelection percentage property
                    customSelection.percentage = percentage.toInt()
                }

                // Both counts divide below, so either being zero ends the callback.
                if (status.completedResourceCount == 0L || status.completedTileCount == 0L) {
                    return // avoid division by zero
                }
                // Extrapolates the region's total size from what has arrived so far. For example
                // 1000 required resources with 250 done totalling 5,000,000 bytes gives 20,000,000
                // bytes, logged as 20 MB.
                val averageResourceSize = (status.requiredResourceCount * status.completedResourceSize).toDouble() / status.completedResourceCount
                val averageTileSize = status.completedTileSize.toDouble() / status.completedTileCount

                // Values are truncated to whole MB and KB by toLong, so a 19,500-byte average tile
                // logs as 19 KB.
                val message = String.format(
                        "%s/%s resources; %s bytes downloaded."
                                + " TotalSize: %s MB. AverageTileSize: %s KB.",
                        status.completedResourceCount.toString(),
                        status.requiredResourceCount.toString(),
                        status.completedResourceSize.toString(),
                        (averageResourceSize / 1000000).toLong().toString(),
                        (averageTileSize / 1000).toLong().toString())
                Log.d(TAG, message)
            }

            override fun onError(error: OfflineRegionError) {
                Log.e(TAG, "onError reason: " + error.reason)
                Log.e(TAG, "onError message: " + error.message)
            }

            override fun mapboxTileCountLimitExceeded(limit: Long) {
                Log.e(TAG, "Mapbox tile count limit exceeded: " + limit)
            }
        })

        // Change the region state
        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)
    }

    /**
     * New selections are always forwarded. Updates are forwarded only with a non-null rect, so an
     * update without a rect does nothing instead of throwing.
     */
    fun createNewSelectionAndDownload(updatingExistingSelection: Boolean, selectionName: String, regionRectF: RectF?, minZoom: Int, maxZoom: Int,
                                      totalCount: Long, exclusiveCount: Long, totalSizeString: String, exclusiveSizeString: String,
                                      regionIndex: Long, uncoveredRectList: List<RectF>) {

        if (!updatingExistingSelection) {
            createOfflineRegion(updatingExistingSelection, selectionName, regionRectF, minZoom, maxZoom, totalCount, exclusiveCount, totalSizeString,
                    exclusiveSizeString, regionIndex, uncoveredRectList)
        } else if (regionRectF != null) {
            // Passes true directly; this branch is reached only when updatingExistingSelection is
            // true.
            createOfflineRegion(true, selectionName, regionRectF, minZoom,
                    maxZoom, totalCount, exclusiveCount, totalSizeString, exclusiveSizeString, regionIndex, uncoveredRectList)
        }
    }

    /**
     * Reads the selection's own cancelled flag; this manager keeps no separate cancel state.
     */
    fun isDownloadCancelled(selection: RMCustomSelection): Boolean {
        return selection.isDownloadRunnableCancelled
    }

    /**
     * Cancels only once, so repeated calls do not invoke cancelDownloadRunnable again.
     */
    fun cancelDownload(selection: RMCustomSelection) {
        if (!selection.isDownloadRunnableCancelled) {
            selection.cancelDownloadRunnable()
        }
    }

    /**
     * Builds 17 entries for zoom 0 to 16, then turns them into running totals so that entry i is
     * the size of all levels up to i. For example entry 6 becomes 6 × 0.000425 + 0.069378 =
     * 0.071928, and entry 7 becomes 0.29973.
     */
    private fun updateZoomToSizeList() {
        if (zoomToSizeInMBFor20kmList == null) {
            zoomToSizeInMBFor20kmList = ArrayList()
            zoomToSizeInMBFor20kmList!!.add(0.000425)
            zoomToSizeInMBFor20kmList!!.add(0.000425)
            zoomToSizeInMBFor20kmList!!.add(0.000425)
            zoomToSizeInMBFor20kmList!!.add(0.000425)
            zoomToSizeInMBFor20kmList!!.add(0.000425)
            zoomToSizeInMBFor20kmList!!.add(0.000425)
            zoomToSizeInMBFor20kmList!!.add(0.069378)
            zoomToSizeInMBFor20kmList!!.add(0.227802)
            zoomToSizeInMBFor20kmList!!.add(0.209020)
            zoomToSizeInMBFor20kmList!!.add(0.209372)
            zoomToSizeInMBFor20kmList!!.add(0.171217)
            zoomToSizeInMBFor20kmList!!.add(0.432505)
            zoomToSizeInMBFor20kmList!!.add(1.256980)
            zoomToSizeInMBFor20kmList!!.add(4.151333)
            zoomToSizeInMBFor20kmList!!.add(13.786516)
            zoomToSizeInMBFor20kmList!!.add(38.047388)
            zoomToSizeInMBFor20kmList!!.add(56.829177)


            // Each entry adds the already-summed previous one, so the loop must run in ascending
            // order.
            for (i in 1..zoomToSizeInMBFor20kmList!!.size - 1) {
                zoomToSizeInMBFor20kmList!![i] = zoomToSizeInMBFor20kmList!![i - 1] + zoomToSizeInMBFor20kmList!![i]
            }
        }
    }

    /**
     *
     * @param minZoom
     * @param maxZoom
     * @param distanceInKm
     * @return estimate in MB
     */
    fun getEstimateOfDownload(minZoom: Int, maxZoom: Int, distanceInKm: Double): Double? {
        // This local value shadows the estimate property; only calculateEstimate writes the
        // property.
        var estimate = -1.0

        // Indices above 16 would exceed the 17-entry table, and a reversed range has no meaning,
        // so both return -1.0.
        if (minZoom < 0 || maxZoom > 16 || maxZoom < minZoom) {
            return estimate
        }

        // From zoom 0 the running total is used directly. For example maxZoom 7 over 40 km gives
        // 0.29973 × 2 × 1.4 = 0.839244 MB.
        if (minZoom == 0) {
            estimate = zoomToSizeInMBFor20kmList!![maxZoom] * (distanceInKm / 20) * 1.4
        } else {
            // Subtracting the total up to minZoom − 1 leaves only the levels in range. For example
            // zoom 7 to 7 gives 0.29973 − 0.071928 = 0.227802 per 20 km, before the 1.4 factor.
            estimate = (zoomToSizeInMBFor20kmList!![maxZoom]
                    - zoomToSizeInMBFor20kmList!![minZoom - 1]) * (distanceInKm / 20) * 1.4
        }

        return estimate
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {

    }


    /**
     * Holds the process-wide state: listeners, flags, the style base URL and the lazily created
     * OfflineManager.
     */
    companion object {
        var context: Context? = null

        val TAG = RMTopoDownloadsManager::class.java.name

        private const val HandlerName = "RMManageCustomSelectionsBackgroundOperations"
        /**
         * Shared by the single instance; the notifier methods iterate it and the register methods
         * below guard it against null and duplicates.
         */
        private val mCustomSelectionsUpdateListeners = ArrayList<ICustomSelectionsUpdateListener>()

        /** the value to be used for determining whether a tile download area is to be modified - set to TRUE, or a new selection is to be added - set to FALSE  */
        var modifyingExistingSelection = false
        /**
         * Written only by resumeDownloadOnSelection and read by resumeOfflineRegion.
         */
        private var resumingExistingSelection: Boolean = false

        // Base URL of the topo-styled tiles server; the placeholder "##STYLE##" is replaced by the style name.
        var tileServerStyleBaseURL = ""

        // determines whether tiles downloading is allowed; allowing it resumes the killed selections
        var downloadingAllowed: Boolean = false
            set(value) {
                // Every assignment of true resumes, even if the value was already true; assigning
                // false only stores the value.
                field = value
                // Resuming triggers lazy creation of offlineManager, and through instance, the
                // restore from prefs.
                if (value) {
                    resumeDownloadOnKilledSelections()
                }
            }

        // globally accessible instance of RMTopoDownloadsManager
        val instance by lazy { RMTopoDownloadsManager() }

        /**
         * Kotlin's default lazy is synchronized, so the account manager is started once, before
         * the first OfflineManager lookup. The activity context is preferred and the
         * application-level context is the fallback.
         */
        val offlineManager: OfflineManager by lazy {
            // Start Mapbox account manager
            RMMapboxManager.startMapboxAccountManager(RMMapboxManager.context.applicationContext)
            OfflineManager.getInstance(RMMapboxManager.activity_context ?: RMMapboxManager.context)
        }

        // tile server style-url (defaults to the "summer" style)
        val styleUrl: String
            get() = getStyleUrl(null)

        val winterStyleUrl: String
            get() = getStyleUrl("winter")

        val styleUrlForTilesDownloading: String
            get() = getStyleUrl(null)

        /**
         * Both styleUrl and styleUrlForTilesDownloading pass null and so resolve to the same URL.
         */
        fun getStyleUrl(style: String?): String {
            // Null and empty both fall back to "summer".
            val styleName = if (style == null || style.isEmpty()) "summer" else style

            val baseUrl = tileServerStyleBaseURL

            // Every occurrence of the placeholder is replaced. For example a base of
            // .../##STYLE##/style.json with "winter" gives .../winter/style.json. A base without
            // the placeholder comes back unchanged.
            return baseUrl.replace("##STYLE##", styleName)
        }

        // returns the computed average tile size in bytes
        fun averageTileSize(): Int {
            // The average from RMCustomSelections is truncated to whole bytes by toInt.
            return RMCustomSelections.instance.averageTileSize().toInt()
        }

        /**
         * Appends without a name check, so callers keep names unique, as createOfflineRegion does,
         * and then persists the whole list.
         */
        fun addCustomSelection(customSelection: RMCustomSelection) {
            RMCustomSelections.listOfCustomSelections.add(customSelection)
            RMCustomSelections.storeToPrefs()
            Log.d(TAG, "addCustomSelection: " + customSelection.selectionName + " added to ListOfCustomSelections.")
        }

        fun deleteAllSelections() {
            // Each region delete is asynchronous and its result ignored. The list is cleared and
            // persisted right after the deletes are issued, not after they finish, and nothing
            // happens if listing the regions fails.
            offlineManager.listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
                override fun onList(offlineRegions: Array<OfflineRegion>) {
                    for (offlineRegion in offlineRegions) {
                        offlineRegion.delete(object : OfflineRegion.OfflineRegionDeleteCallback {
                            override fun onDelete() {
                                // nothing to do here
                            }

                            override fun onError(error: String) {
                                // nothing to do here
                            }
                        })
                    }
                    // The toast is shown even when there were no regions to delete.
                    CommonUtils.showStyledToast(RMMapboxManager.activity_context, "All custom selections deleted", Toast.LENGTH_SHORT)
                    RMCustomSelections.listOfCustomSelections.clear()
                    RMCustomSelections.storeToPrefs()
                }

                override fun onError(error: String) {
                    // nothing to do here
                }
            })
        }

        // Resumes download progress of a paused tile-download, corresponding to a specific custom-selection
        fun resumeDownloadOnSelection(customSelection: RMCustomSelection) {
            // Set before the search, so resumeOfflineRegion skips the creation notice for this
            // resume.
            resumingExistingSelection = true
            val selections = RMCustomSelections.instance
            val count = selections.size()

            for (i in 0..count - 1) {
                val currSel = selections.getSelectionAtIndex(i)
                // Matches by identity (===), so the caller must pass the very object held in
                // RMCustomSelections; the first match ends the loop.
                if (customSelection === currSel) {
                    resumeSelection(currSel)
                    CommonUtils.showStyledToast(RMMapboxManager.activity_context,
                            customSelection.selectionName + " download resumed", Toast.LENGTH_SHORT)
                    break
                }
            }

        }

        /**
         * Resumes every selection still marked Downloading, such as ones interrupted when the app
         * stopped.
         */
        fun resumeDownloadOnKilledSelections() {
            val selections = RMCustomSelections.instance
            val count = selections.size()
            var countOfResumedSelections = 0
            for (i in 0..count - 1) {
                val currSel = selections.getSelectionAtIndex(i)
                if (currSel.downloadStatus === RMDownloadStatus.Downloading) {
                    resumeSelection(currSel)
                    countOfResumedSelections++
                    if (countOfResumedSelections == 1) {
                        // Shown for the first resumed selection only, so many resumes produce one
                        // toast.
                        CommonUtils.showStyledToast(RMMapboxManager.activity_context, "Topo-map offline maps download resumed", Toast.LENGTH_SHORT)
                    }
                }
            }
        }

        /**
         * Region listing is asynchronous, so the selection is resumed later on callback. Every
         * region whose stored name equals selectionName is resumed, each through
         * resumeOfflineRegion.
         */
        private fun resumeSelection(currSel: RMCustomSelection) {
            offlineManager.listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
                override fun onList(offlineRegions: Array<OfflineRegion>) {
                    for (i in offlineRegions.indices) {
                        // The comparison relies on the name written into the metadata by
                        // createOfflineRegion.
                        if (RMCustomSelections.getRegionName(offlineRegions[i]) == currSel.selectionName) {
                            currSel.setStatus(RMDownloadStatus.Downloading)
                            // Clears a previous cancellation so the resumed download is not
                            // treated as cancelled.
                            if (currSel.isDownloadRunnableCancelled) {
                                currSel.setDownloadCancelled(false)
                            }
                            instance.resumeOfflineRegion(offlineRegions[i], currSel)
                        }
                    }
                }

                override fun onError(error: String) {
                    // nothing to do here
                }
            })
        }


        /**
         * Returns true only when the listener was actually added; null and already-registered
         * listeners return false.
         */
        fun registerCustomSelectionUpdateListener(listener: ICustomSelectionsUpdateListener?): Boolean {
            if (listener != null && !mCustomSelectionsUpdateListeners.contains(listener)) {
                mCustomSelectionsUpdateListeners.add(listener)
                return true
            }
            return false
        }

        /**
         * Returns whether the listener was present; null returns false.
         */
        fun unregisterCustomSelectionUpdateListener(listener: ICustomSelectionsUpdateListener?): Boolean {
            if (listener != null) {
                return mCustomSelectionsUpdateListeners.remove(listener)
            }
            return false
        }


        fun sweepCountOfTilesToDownload(boundingBox: RectF, maxZoom: Int, totalNumberOfTiles: Int): Pair<Long, List<RectF>> {
            var totalCount: Long = 0
            val uncoveredRectList = ArrayList<RectF>()

            return Pair(totalCount, uncoveredRectList)
        }

        fun calculateEstimate(selection: RMCustomSelection) {
            calculateEstimate(selection.regionRectF, selection.maxZoom)
        }

        // calculate Estimate using bounding box of selection and maxZoom
        fun calculateEstimate(regionRectF: RectF?, maxZoom: Int) {
            // Throws on a null rect, as createOfflineRegion does.
            if (regionRectF == null) {
                throw NullPointerException()
            }

            // The two points are the top-left and bottom-right corners, so the distance is the box
            // diagonal.
            val lf1 = LatLng(regionRectF.top.toDouble(), regionRectF.left.toDouble())
            val lf2 = LatLng(regionRectF.bottom.toDouble(), regionRectF.right.toDouble())
            // distanceTo returns meters, so dividing by 1000 gives km; for example 28,284 m
            // becomes 28.284 km.
            val distanceKm = lf1.distanceTo(lf2) / 1000

            // Always estimates from zoom 0, so the result includes every level up to maxZoom. A
            // maxZoom above 16 stores -1.0.
            instance.estimate = instance.getEstimateOfDownload(0, maxZoom, distanceKm)
        }

        /**
         * The double byte estimate is truncated by toLong before conversion, so 2,500,000.9
         * becomes 2500000.
         */
        fun getEstimatedSizeinBytes(selection: RMCustomSelection): BigInteger {
            return BigInteger(selection.sizeInBytes.toLong().toString())
        }

        fun createNewSelection(newID: Long, selectionName: String, boundingBox: RectF,
                               minZoomPlusOneLevel: Int, maxZoomMinusOneLevel: Int,
                               totalCount: Long, exclusiveCount: Long,
                               sizeString: String, totalSizeString: String): RMCustomSelection? {

            return null

        }

        fun downloadSelection(selectionToDownload: RMCustomSelection, selectionsIndex: Any) {

        }

        fun numberOfTilesToDownloadPrecise(boundingBox: RectF, minZoom: Int, maxZoom: Int): Long {
            return 0
        }

        fun totalNumberOfTiles(boundingBox: RectF, minZoom: Int, maxZoom: Int): Long {
            // the tiles of each zoom level that the box (longitudes left and right, latitudes top and bottom) meets
            var count = 0L
            for (zoom in minZoom..maxZoom) {
                // Converts the two opposite corners to tile numbers at this zoom. Math.abs below
                // makes the order of the corners irrelevant.
                val a = RMTopoTilesManager.getTileNumber(boundingBox.top.toDouble(), boundingBox.left.toDouble(), zoom)
                val b = RMTopoTilesManager.getTileNumber(boundingBox.bottom.toDouble(), boundingBox.right.toDouble(), zoom)
                // Adds one to each span because both edge tiles count. For example corners (10,
                // 20) and (12, 23) give 3 × 4 = 12 tiles for this level, and each level's count is
                // added to the total.
                count += (Math.abs(b.first - a.first) + 1).toLong() * (Math.abs(b.second - a.second) + 1)
            }
            return count
        }


        fun registerDownloadTileListener(downloadTileListener: IRMCoverages) {

        }

        fun unregisterDownloadTileListener(downloadTileListener: IRMCoverages) {

        }

        fun registerDownloadSelectionListener(downloadSelectionListener: IRMCoverages) {

        }

        fun unregisterDownloadSelectionListener(downloadSelectionListener: IRMCoverages) {

        }

        fun registerCheckSelectionListener(checkSelectionListener: IRMCoverages) {

        }

        fun unregisterCheckSelectionListener(checkSelectionListener: IRMCoverages) {

        }

        fun registerDeleteSelectionListener(deleteSelectionListener: IRMCoverages) {

        }

        fun unregisterDeleteSelectionListener(deleteSelectionListener: IRMCoverages) {

        }

        fun setTilesDownloadLocations(tilesDownloadLocations: ArrayList<String>) {

        }
    }


}

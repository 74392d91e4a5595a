/*
 * Holds the state of one offline map selection: its name, zoom range, bounds, and download
 * progress and status. Gson converts the whole object to JSON and back for storage.
 * cancelDownloadRunnable asks the Mapbox OfflineManager for all regions, deactivates those whose
 * name matches, then recomputes the status and saves the selection list. updateStatus derives the
 * status from the two flags, with completion taking priority over cancellation.
 */
package de.jalmetix.utils

import android.graphics.Rect
import android.graphics.RectF
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion

class RMCustomSelection {

    val selectionName: String
    val latLngBounds: LatLngBounds
    var downloadStatus = RMDownloadStatus.Downloading
    var boundingBox: RectF? = null
    var regionRectF: RectF? = null
    var displayableSize: CommonUtils.DisplayableSize? = null
    var uncoveredRectList: List<List<Rect>>? = null
    var maxPercentage: Int = 100
    var percentage: Int = 0
    var sizeInBytes: Double = 0.0
    var totalTiles: Int = 0
    var downloadedTilesCount: Int = 0
    var regionIndex: Long = 0
    var isDownloadRunnableCancelled = false
        private set
    var totalSize: String? = null
    val minZoom: Int
    val maxZoom: Int
    var selectionId: Int = 0
        private set
    var downloadComplete: Boolean = false


    constructor(name_: String, minZoom: Int, maxZoom: Int, latLngBounds: LatLngBounds) {
        this.selectionName = name_
        this.minZoom = minZoom
        this.maxZoom = maxZoom
        this.latLngBounds = latLngBounds
    }

    /**
     * Gives a name-only selection a zoom range of 0 to 16 and degenerate bounds where all four
     * edges are 0.
     */
    constructor(name_: String) : this(name_, 0, 16, LatLngBounds.from(0.0, 0.0, 0.0, 0.0))


    fun setStatus(status: RMDownloadStatus) {
        downloadStatus = status
    }

    fun cancelDownloadRunnable() {
        // The listing is asynchronous, so the flag, the status and the saved prefs change only
        // after the callback runs. An error leaves all of them unchanged.
        RMTopoDownloadsManager.offlineManager.listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
            override fun onList(offlineRegions: Array<OfflineRegion>) {
                for (i in offlineRegions.indices) {
                    // Every region with a matching name is deactivated, and the selections are
                    // saved once for each match.
                    if (selectionName == RMCustomSelections.Companion.getRegionName(offlineRegions[i])) {
                        offlineRegions[i].setDownloadState(OfflineRegion.STATE_INACTIVE)
                        isDownloadRunnableCancelled = true
                        updateStatus()
                        RMCustomSelections.Companion.storeToPrefs()
                    }
                }
            }

            override fun onError(error: String) {}
        })
    }


    /**
     * Completed outranks cancelled: with downloadComplete true and the cancel flag also true, the
     * status is still Completed.
     */
    fun updateStatus() {
        if (downloadComplete) {
            downloadStatus = RMDownloadStatus.Completed
        } else if (isDownloadRunnableCancelled) {
            downloadStatus = RMDownloadStatus.Incomplete
        } else {
            downloadStatus = RMDownloadStatus.Downloading
        }
    }

    /**
     * Only sets the flag, so updateStatus must be called afterwards for downloadStatus to reflect
     * the change.
     */
    fun setDownloadCancelled(downloadCancelled_: Boolean) {
        isDownloadRunnableCancelled = downloadCancelled_
    }

    companion object {
        val KEY = "RMCustomSelection"
        val KEYCOUNT = KEY + "Count"

        fun toJSON(rmcs: RMCustomSelection): String {
            return Gson().toJson(rmcs)
        }

        /**
         * Gson creates the object without running these constructors, so fields missing from the
         * JSON do not receive the initial values declared above.
         */
        fun fromJSON(json: String): RMCustomSelection {
            return Gson().fromJson(json, object : TypeToken<RMCustomSelection>() {
            }.type)
        }

    }
}

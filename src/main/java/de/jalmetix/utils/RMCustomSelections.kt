package de.jalmetix.utils

import android.preference.PreferenceManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * The user's custom download selections. They are kept in one list and stored in the default
 * SharedPreferences as JSON: their number under RMCustomSelection.KEYCOUNT and each selection under
 * RMCustomSelection.KEY followed by its index.
 */
class RMCustomSelections private constructor() {

    fun size(): Int = listOfCustomSelections.size

    fun getSelectionAtIndex(index: Int): RMCustomSelection = listOfCustomSelections[index]

    /**
     * Average size of one downloaded tile in bytes, used to turn tile counts into download sizes.
     */
    fun averageTileSize(): Double = AVERAGE_TILE_SIZE_BYTES

    companion object {
        /** metadata field of an offline region that holds the name of its selection */
        const val JSON_FIELD_REGION_NAME = "FIELD_REGION_NAME"
        val JSON_CHARSET: Charset = Charsets.UTF_8

        private const val AVERAGE_TILE_SIZE_BYTES = 20000.0

        val instance by lazy { RMCustomSelections() }

        val listOfCustomSelections = ArrayList<RMCustomSelection>()

        private var dynamicRegionsAPI: DynamicRegionsAPI? = null

        fun setDynamicRegionsAPI(api: DynamicRegionsAPI) {
            dynamicRegionsAPI = api
        }

        fun containsSelection(selectionName: String): Boolean = getCustomSelection(selectionName) != null

        fun getCustomSelection(selectionName: String): RMCustomSelection? =
            listOfCustomSelections.firstOrNull { it.selectionName == selectionName }

        /**
         * The selection of a predefined region: the one whose region index is the region's first
         * index, as DialogTopoCoverageDownload stores it. Null if there is none.
         */
        fun getSelectionByRegionName(regionName: String): RMCustomSelection? {
            val indices = dynamicRegionsAPI?.getRegionIndicesForRegion(regionName) ?: return null
            if (indices.isEmpty) return null
            val regionIndex = indices.get(0)
            return listOfCustomSelections.firstOrNull { it.regionIndex == regionIndex }
        }

        /**
         * Removes the selection from the list and stores the list.
         */
        fun deleteSelection(selection: RMCustomSelection) {
            listOfCustomSelections.remove(selection)
            storeToPrefs()
        }

        /**
         * The selection name stored in the region's metadata, or "" if the metadata holds none.
         */
        fun getRegionName(offlineRegion: OfflineRegion): String {
            return try {
                JSONObject(String(offlineRegion.metadata, JSON_CHARSET)).getString(JSON_FIELD_REGION_NAME)
            } catch (e: JSONException) {
                ""
            }
        }

        /**
         * Does nothing until RMTopoDownloadsManager has a context.
         */
        fun storeToPrefs() {
            val context = RMTopoDownloadsManager.context ?: return
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putInt(RMCustomSelection.KEYCOUNT, listOfCustomSelections.size)
            for ((i, selection) in listOfCustomSelections.withIndex()) {
                editor.putString(RMCustomSelection.KEY + i, RMCustomSelection.toJSON(selection))
            }
            editor.apply()
        }

        /**
         * Replaces the list with the stored selections. Does nothing until RMTopoDownloadsManager
         * has a context.
         */
        fun restoreFromPrefs() {
            val context = RMTopoDownloadsManager.context ?: return
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            listOfCustomSelections.clear()
            for (i in 0 until prefs.getInt(RMCustomSelection.KEYCOUNT, 0)) {
                prefs.getString(RMCustomSelection.KEY + i, null)?.let {
                    listOfCustomSelections.add(RMCustomSelection.fromJSON(it))
                }
            }
        }
    }
}

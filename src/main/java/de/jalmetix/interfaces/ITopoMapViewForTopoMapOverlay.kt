/*
 * Exposes the map view operations an overlay may call: dialogs, layer choice, location following,
 * the middle size marker, and saving and restoring instance state.
 */
package de.jalmetix.interfaces

import android.os.Bundle
import de.jalmetix.utils.MetGisWebSourceTileLayer

interface ITopoMapViewForTopoMapOverlay {
    /**
     * A val here, so an overlay can read shape-layer visibility through this interface but not set
     * it.
     */
    val shapeLayersVisibility: Boolean

    fun removeRectBoundingBox()

    fun showTilesDownloadDialog()

    fun selectMetGisLayer(layerType: MetGisWebSourceTileLayer.LayerType, index: Int)

    fun addMiddleMarkerWithUpdatedSize(exclusiveSize: Double)

    fun goToUserLocation(animated: Boolean)

    fun showShapeLayersSelectionDialog()

    fun userFollowLocation(enable: Boolean): Unit

    fun onSaveInstanceState(outState: Bundle): Unit

    fun restoreSavedInstanceState(savedState: Bundle): Unit
}

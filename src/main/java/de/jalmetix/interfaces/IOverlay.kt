/*
 * Lets the map view drive an overlay: the layer legend, zoom changes and the draw-selection
 * toggle.
 */
package de.jalmetix.interfaces

import de.jalmetix.utils.MetGisWebSourceTileLayer

interface IOverlay {
    fun setMetgisLayerLegendImageResource(layerType: MetGisWebSourceTileLayer.LayerType)

    fun onZoom(newZoomLevel: Double)

    fun drawSelectionEnabled(): Boolean

    fun setDrawSelectionEnabled(drawSelectionEnabled: Boolean)

    fun addMiddleMarker()
}

package de.jalmetix.utils

import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.interfaces.IOverlay
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.scarpedAPI.scarpedAPI
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Receives camera-move, rotate and orientation-change events and keeps overlay zoom, coverage
 * annotations, compass and shape layers in step with them.
 */
class RMTopoManager constructor () : IFeatureTraversalCallback, MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {
    companion object {
        private lateinit var dynamicRegionsAPI: DynamicRegionsAPI
        private var mapEventsListener: IMapEventsCallback? = null
        private lateinit var shapeDatabaseAPI: ShapeDatabaseAPI
        private lateinit var shapeLayersAPI: ShapeLayerAPI
        private var terrainDistance: Double? = null // elevation derived from the camera zoom (nullable)

        var lastZoom: Double = 0.0
    }

    private var mapStyleHasBeenLoaded = false

    // if it's set, overlay is notified of zoom changes on camera move
    private var overlay: IOverlay? = null


    //-----------------------------------------------
    // map camera handling
    //-----------------------------------------------
    override fun onCameraMove() {

        val cp = RMMapboxManager.mapviewMap?.getCameraPosition()
        // Throws if no map is set. The zoom is rounded to a tile-source zoom, and only
        // non-negative results reach the overlay.
        val actZoom = RMMapboxManager.roundCameraZoomToTileSourceZoom(cp!!.zoom)
        updateCompassOrientation()


        if (actZoom >= 0) {
            overlay?.onZoom(actZoom)
        }

        RMMapboxManager.mapviewMap!!.getCameraPosition()
        RMMapboxManager.deselectAllMarkers()
        addRemoveMapCoveragesAnnotations(actZoom)

        // Uses the unrounded camera zoom, unlike actZoom.
        terrainDistance = RMMapboxManager.zoomToElevation(cp.zoom)
        updateDistanceShapeMarkers(terrainDistance)
    }


    private var shapePolylinesAdded: Boolean = false

    fun closeSelectedShapeMarkerInfoWindow() {
        mapEventsListener?.setBalloonInfoWindowVisibility(false)
    }

    /**
     * Removes every polyline on the map, not only shape polylines.
     */
    private fun removeShapePolylines() {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.let { map ->
                for (pline in map.polylines) {
                    map.removePolyline(pline)
                }
            }
        }
    }

    private var showRoutingOverlay : Boolean = false

    private fun updateDistanceShapeMarkers(terrainDistance: Double?) {
        RMMapboxManager.mapviewMap
        // While the routing overlay is shown, markers are removed and queryQTKey keeps its value.
        if (showRoutingOverlay) {
            removeActiveDistanceShapeMarkers()
            return
        }
        queryQTKey = Double.MAX_VALUE
    }


    private fun removeActiveDistanceShapeMarkers() {
        RMMapboxManager.mapviewMap
    }

    private var queryQTKey : Double? = Double.MAX_VALUE
    private val annotationsThresholdZoom : Double = 0.0
    private val textMarkerThresholdZoom : Double = 0.0

    private val addedPolylines = ArrayList<Polyline>()
    private val addedPolygones = ArrayList<Polygon>()
    private val polylineOptionsToAdd: ArrayList<PolylineOptions>? = ArrayList()
    private val polygonOptionsToAdd: ArrayList<PolygonOptions>? = ArrayList()
    private val textAndBorderAlpha: Float = 0.toFloat()
    private val fillAplha: Float = 0.toFloat()

    /**
     * Coverage annotations change only when the zoom crosses annotationsThresholdZoom between the
     * previous and the current call, so moves that stay on one side never add or remove the same
     * annotations twice.
     */
    private fun addRemoveMapCoveragesAnnotations(ZOOM : Double) {
        RMMapboxManager.runOnMapBoxMap {
            var mapviewMap = RMMapboxManager.mapviewMap
            if ( (ZOOM > 0) && (ZOOM != lastZoom) && (this.overlay != null) ) {
                this.overlay!!.onZoom(ZOOM)
            }

            if  (ZOOM >= annotationsThresholdZoom && lastZoom < annotationsThresholdZoom) {
                run {
                    if (polylineOptionsToAdd != null) {
                        for (polylineOptions in polylineOptionsToAdd!!) {
                            val pline = mapviewMap!!.addPolyline(polylineOptions)
                            pline.alpha = textAndBorderAlpha
                            addedPolylines.add(pline)
                        }

                    }
                    if (polygonOptionsToAdd != null) {
                        for (polygonOptions in polygonOptionsToAdd!!) {
                            val poly = mapviewMap!!.addPolygon(polygonOptions)
                            poly.alpha = fillAplha
                            addedPolygones.add(poly)
                        }
                    }
                }
            }
            else if (ZOOM < annotationsThresholdZoom && lastZoom >= annotationsThresholdZoom) {
                run {
                    for (pline in addedPolylines) {
                        val annotation = pline
                        if (mapviewMap!!.annotations.contains(annotation)) {
                            mapviewMap.removePolyline(pline)
                        }
                    }
                    for (poly in addedPolygones) {
                        val annotation = poly
                        if (mapviewMap!!.annotations.contains(annotation)) {
                            mapviewMap.removePolygon(poly)
                        }
                    }
                }
            }

            if (ZOOM>=textMarkerThresholdZoom && lastZoom<textMarkerThresholdZoom) {

            } else if (ZOOM<textMarkerThresholdZoom && lastZoom>=textMarkerThresholdZoom) {

            }

            // Updated last so the threshold checks above compare against the previous call's zoom.
            // It lives in the companion, so it is shared by every instance.
            lastZoom = ZOOM
        }
    }

    fun showHideShapePolylines (show: Boolean) {
        if (show) {
            if(!shapePolylinesAdded) {
                addShapePolyLines()
            }
        } else {
            removeShapePolylines()
        }
    }

    /**
     * Returns the invalid shape ID for every annotation, whatever its type. Throws if no map is
     * set.
     */
    fun getPolylineShapeID(id: Long) : BigInteger {
        val map : MapboxMap = RMMapboxManager.mapviewMap!!
        val annt = map.getAnnotation(id)
        if (annt is Polyline) {
            // shape IDs of polylines are not resolved, so the invalid ID is returned
        }
        return scarpedAPI.getInvalidShapeID()
    }

    /**
     * The id is ignored, so the invalid track ID is always returned.
     */
    fun getPolylineTrackID(id: Long) : Int {
        return TrackManagerAPI.getInvalidTrackId()
    }

    /**
     * set the layer's visibility property
     *
     * @param id id of the style layer
     * @param visible true to show the layer, false to hide it
     */
    fun setLayerVisibility(id: String, visible: Boolean) {

        // Throws if no map is set. A missing style or layer makes this a no-op.
        val map = RMMapboxManager.mapviewMap!!
        val style = map.getStyle()
        val layer = style?.getLayer(id)
        layer?.setProperties(PropertyFactory.visibility(if (visible) Property.VISIBLE else Property.NONE))
    }

    fun showLayer(id: String) {
        setLayerVisibility(id, true)
    }

    fun hideLayer(id: String) {
        setLayerVisibility(id, false)
    }



    /**
     * The removals are posted to the map, while the entries are cleared at once under the lock.
     */
    fun removeAllShapeLayers() {
        synchronized(this.mLayer2LayerNames) {
            for (entry in mLayer2LayerNames.entries) {
                val layerNames = entry.value
                RMMapboxManager.runOnMapBoxMap(Runnable {
                    val style = RMMapboxManager.mapviewMap?.getStyle()
                    for (layerName in layerNames) {
                        style?.removeLayer(layerName)
                    }
                })
            }
            mLayer2LayerNames.clear()
        }
    }

    /**
     * Enabling is posted to the main thread and does nothing unless the manager is resumed when it
     * runs. Disabling hides the layer at once.
     */
    fun renderShapeLayer(layerID: Long, enabled: Boolean) {
        if(enabled) {
            CommonUtils.runOnMainThread {
                if(mResumed.get()) {
                    createShapeLayer(layerID)
                }
            }
        }
        else {
            hideShapeLayer(layerID.toString())
        }
    }

    /**
     * @brief flag set while in resumed state
     */
    private var mResumed = AtomicBoolean(false)
    private var mLastRegionUsedToCreateShapeLayers = 0L
    /**
     * Keys are layer IDs as decimal strings, or WayStateLayerID. Values are the style layer names
     * that removeAllShapeLayers deletes.
     */
    private val mLayer2LayerNames = HashMap<String, HashSet<String>>()
    internal val WayStateLayerID: String = "WayStateLayer"


    fun renderWayStateShapeLayer(enabled : Boolean) {
        if (enabled) {
            CommonUtils.runOnMainThread {
                if(mResumed.get()) {
                    createWayStateShapeLayer()
                }
            }
        }
        else {
            hideShapeLayer(WayStateLayerID)
        }
    }

    fun createShapeLayer(layerID: Long) {
        // Does nothing until the map style has loaded.
        if (!this.mapStyleHasBeenLoaded) return

        // On a change of the active region, all shape layers are dropped before this layer is
        // built, so layers from the previous region are not kept.
        synchronized(mLastRegionUsedToCreateShapeLayers) {
            if (
                dynamicRegionsAPI.getActiveRegion() != mLastRegionUsedToCreateShapeLayers) {
                removeAllShapeLayers()
                mLastRegionUsedToCreateShapeLayers = dynamicRegionsAPI.getActiveRegion()
            }
        }

        // The entry is stored before the shapes are queried. A second call for the same layer then
        // only adjusts visibility instead of adding the shapes again.
        synchronized(mLayer2LayerNames) {
            val layerNames = mLayer2LayerNames[layerID.toString()]
            if(layerNames != null) {
                RMMapboxManager.runOnMapBoxMap { adjustShapeLayerVisibility(layerID.toString()) }
                return
            }
            mLayer2LayerNames[layerID.toString()] = HashSet<String>()
        }
        // Queried outside the lock. The shapes are then added on a background thread.
        val shapeIDArray = shapeLayersAPI.listShapeIDsInLayer(layerID)
        if(shapeIDArray.isEmpty()) {
            //the layer entry was already stored above, so later calls
            //don't query this layer again
            return
        }
        CommonUtils.runOnBackgroundThread () {
            addShapesToTopoMap(layerID.toString(), shapeIDArray)
        }
    }

    fun createWayStateShapeLayer() {
        if (!this.mapStyleHasBeenLoaded) return

        synchronized(mLastRegionUsedToCreateShapeLayers) {
            if (
                    dynamicRegionsAPI.getActiveRegion() != mLastRegionUsedToCreateShapeLayers) {
                removeAllShapeLayers()
                mLastRegionUsedToCreateShapeLayers = dynamicRegionsAPI.getActiveRegion()
            }
        }

        // Same steps as createShapeLayer, keyed by WayStateLayerID and filled with the shapes
        // whose class name is "waysnet".
        synchronized(mLayer2LayerNames) {
            val layerNames = mLayer2LayerNames[WayStateLayerID]
            if(layerNames != null) {
                RMMapboxManager.runOnMapBoxMap { adjustShapeLayerVisibility(WayStateLayerID) }
                return
            }
            mLayer2LayerNames[WayStateLayerID] = HashSet<String>()
        }
        val shapeIDArray = shapeDatabaseAPI.filterShapes(shapeDatabaseAPI.filterByClassNameEquals("waysnet"))
        if(shapeIDArray.isEmpty()) {
            //the layer entry was already stored above, so later calls
            //don't query this layer again
            return
        }
        CommonUtils.runOnBackgroundThread () {
            addShapesToTopoMap(WayStateLayerID, shapeIDArray)
        }
    }


}

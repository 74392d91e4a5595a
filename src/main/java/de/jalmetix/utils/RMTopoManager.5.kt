package de.jalmetix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import com.google.gson.Gson
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.scarpedAPI.GeodCoordFloat
import de.jalmetix.scarpedAPI.ScarpedRendererAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.scarpedAPI.Vector3fArray
import de.jalmetix.scarpedAPI.scarpedAPI
import java.io.File
import java.math.BigInteger
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

// This part of RMTopoManager holds the map and shape click handlers, the style-loaded
// and touch hooks, and the shape retrieval, camera and track overlay helpers.
// Members used here that are declared in other parts of the class:
//   fun selectTrack(trackId: Int, select: Boolean)
//   private fun showTrackBalloon(trackId: Int, position: GeodCoordFloat)
//   private fun drag(index: Int, v: View, event: MotionEvent): Boolean
//   private fun modifyBoundingBox()
//   fun createRegionSelectionOverlay()
//   fun closeSelectedShapeMarkerInfoWindow()
//   fun createShapeLayer(layerID: Long)
//   fun createWayStateShapeLayer()
//   fun updateHighlightingOfSelectedShapes()
//   fun addSymbol(id: String, lonLat: PointF, icon: Bitmap, force: Boolean)
//   fun easeCameraToPosition(position: LatLng, zoom: Double, durationMs: Int, callback: MapboxMap.CancelableCallback)
//   private fun addShapeOverlay(shapeID: BigInteger, color: Int?)
//   fun addSymbol(s: String, f: PointF, bitmap: Bitmap)
class RMTopoManager : IFeatureTraversalCallback,
        MapboxMap.OnCameraMoveListener,
        YawPitchRollProvider.ChangeEventListener,
        MapboxMap.OnRotateListener {

    private var bottom: Marker? = null
    private var left: Marker? = null
    private var right: Marker? = null
    private var top: Marker? = null

    private var mShowShapes: Boolean = false
    private var mapStyleHasBeenLoaded: Boolean = false
    private var showRegionSelection: Boolean = false

    internal val BackgroundHandlerName: String = "RMTopoManager"

    private var mResumed: AtomicBoolean? = null

    internal val existingTrackLayers: HashSet<Int> = HashSet()
    private val activeShapes: HashSet<BigInteger> = HashSet()

    private var mDraggedIndex: Int = 0

    private val mAddedSymbols:HashMap<String, android.util.Pair<PointF, Bitmap>> = HashMap()

    private fun onTrackClick(
            trackId: Int, point: LatLng
    ) {
        if (activityContext == null) {
            return
        }

        // center selected track on map
        easeCameraToPosition(
                point,
                0.0,
                300,
                object : MapboxMap.CancelableCallback {
                    // The balloon appears only when the camera move completes, and a cancelled
                    // move shows none. GeodCoordFloat takes latitude first here.
                    override fun onFinish() {
                        showTrackBalloon(
                                trackId, GeodCoordFloat(point.latitude.toFloat(), point.longitude.toFloat())
                        )
                    }

                    override fun onCancel() {}
                })

        // All shape highlights are cleared first so only the clicked track stays highlighted.
        rendererAPI.unhighlightShapeRenderables()
        selectTrack(trackId, true)

        val trackRenderableID = trackManagerAPI.getTrackRenderableId(trackId)
        // A track with no renderable reports the invalid ID and is only selected, not highlighted.
        if (trackRenderableID != scarpedAPI.getInvalidShapeRenderableID()) {
            rendererAPI.highlightShapeRenderable(trackRenderableID)
        }
    }

    private fun onTrackImageClick(file: File) {
        if (mapEventsListener != null) {
            mapEventsListener!!.onTapMarkerFile(file)
        }
    }

    private fun onShapeClick(
            shapeID: BigInteger, point: LatLng
    ) {
        if (activityContext == null) {
            return
        }

        // center selected shape on map
        easeCameraToPosition(
                point,
                0.0,
                300,
                object : MapboxMap.CancelableCallback {
                    // PointF carries longitude in x and latitude in y, the reverse of
                    // GeodCoordFloat.
                    override fun onFinish() {
                        if (mapEventsListener != null) {
                            mapEventsListener!!.onShapeClick(
                                    shapeID, PointF(point.longitude.toFloat(), point.latitude.toFloat())
                            )
                        }
                    }

                    override fun onCancel() {}
                })
    }

    /**
     * Called when MapBox has finished loading the map style
     *
     * Map styles will need to be reloaded and added shapes / markers again
     */
    fun onDidFinishLoadingStyle() {
        mapStyleHasBeenLoaded = true

        // Add the order for the layers in map
        addOrderLayers()

        // shutdown GL
        val app = ScarpedApp.getInstance()
        app.scarpedApp.shutdownGL()

        // A freshly loaded style has none of the earlier symbols, so every remembered symbol is
        // re-added with force set. The lock keeps other holders of mAddedSymbols from changing it
        // during the loop.
        synchronized (mAddedSymbols) {
            for ((key, value) in mAddedSymbols) {
                addSymbol(key, value.first, value.second, true)
            }
        }

        if (mapEventsListener != null) {
            mapEventsListener!!.onDidFinishLoadingStyle()
        }


        // Region selection takes precedence, so shape layers are only set up when it is off.
        if (showRegionSelection) {
            createRegionSelectionOverlay()
        } else if (mShowShapes) {
            // setup shapes after a small delay
            for (layerID in CommonUtils.toArrayList(shapeLayersAPI.listShapeLayerIDs())) {
                // Layers with rendering enabled are built after 200 ms and the rest after 1500 ms.
                // Each delayed task rechecks mResumed because the manager may have been paused in
                // the meantime.
                val delayMS = if (shapeLayersAPI.isRenderingEnabled(layerID)) 200 else 1500
                CommonUtils.runOnMainThread({
                    // mResumed!! throws if the flag was never assigned.
                    if (mResumed!!.get()) {
                        createShapeLayer(layerID)
                    }
                }, delayMS.toLong())
            }

            // The way-state layer is built quickly only under the path_condition style.
            val delayMS = if (shapeDatabaseAPI.pathRenderingStyle == ShapeDatabaseAPI.PathRenderStyle.path_condition) 200 else 1500
            CommonUtils.runOnMainThread({
                if (mResumed!!.get()) {
                    createWayStateShapeLayer()
                }
            }, delayMS.toLong())
        }

        RMMapboxManager.runOnMapBoxMap {
            val map = RMMapboxManager.mapviewMap!!
            val style = map.style

            // The zoom is compared with labelVisibleThresh. Below it the coordinate labels are
            // opaque orange, at or above it they are yellow at alpha 100 of 255, and with labels
            // off both text layers are hidden.
            val east = map.cameraPosition.zoom
            if (east < RMTopoCoordsOverlayManager.labelVisibleThresh && RMTopoCoordsOverlayManager.labelVisible) {
                // style!! throws if the map has no style.
                style!!.getLayer(CoordsText1_Layer).setProperties(PropertyFactory.textColor(Color.argb(255, 255, 165, 0)))
                style.getLayer(CoordsText2_Layer).setProperties(PropertyFactory.textColor(Color.argb(255, 255, 165, 0)))
            } else if (RMTopoCoordsOverlayManager.labelVisible){
                style!!.getLayer(CoordsText1_Layer).setProperties(PropertyFactory.textColor(Color.argb(100, 255, 255, 0)))
                style.getLayer(CoordsText2_Layer).setProperties(PropertyFactory.textColor(Color.argb(100, 255, 255, 0)))
            } else {
                style!!.getLayer(CoordsText1_Layer).setProperties(PropertyFactory.visibility(Property.NONE))
                style.getLayer(CoordsText2_Layer).setProperties(PropertyFactory.visibility(Property.NONE))
            }
        }

        updateHighlightingOfSelectedShapes()
    }

    /**
     * addLayerAbove places each layer directly above the anchor, below any layer added earlier
     * against the same anchor. Above "road-secondary-tertiary" the final order from bottom to top
     * is dNdvi, dRed, dPathqual, WaySlope, WaySurface, WaySA. CoordsText2 likewise sits below
     * CoordsText1.
     */
    private fun addOrderLayers(){
        // Adds layers for rendering order
        RMMapboxManager.runOnMapBoxMap {
            val style = RMMapboxManager.mapviewMap?.style
            // addLayer puts each layer at the top of the stack, so these draw in call order with
            // Regions uppermost.
            style?.addLayer(FillLayer(FillLayer_dSlope, "composite"))
            style?.addLayer(FillLayer(FillLayer_Rules, "composite"))
            style?.addLayer(FillLayer(FillLayer_dTRI, "composite"))
            style?.addLayer(FillLayer(FillLayer_dTPI, "composite"))
            style?.addLayer(FillLayer(FillLayer_Fuzzy, "composite"))
            style?.addLayer(FillLayer(FillLayer_Regions, "composite"))

            style?.addLayerAbove(FillLayer(FillLayer_WaySA, "composite"), "road-secondary-tertiary")
            style?.addLayerAbove(FillLayer(FillLayer_WaySurface, "composite"), "road-secondary-tertiary")
            style?.addLayerAbove(FillLayer(FillLayer_WaySlope, "composite"), "road-secondary-tertiary")
            style?.addLayerAbove(FillLayer(FillLayer_dPathqual, "composite"), "road-secondary-tertiary")

            style?.addLayerAbove(FillLayer(FillLayer_dRed, "composite"), "road-secondary-tertiary")
            style?.addLayerAbove(FillLayer(FillLayer_dNdvi, "composite"), "road-secondary-tertiary")

            style?.addLayerAbove(SymbolLayer(CoordsPolyline_Layer, "composite"), "admin-2-boundaries")
            style?.addLayerAbove(SymbolLayer(CoordsText1_Layer, "composite"), "place-residential")
            style?.addLayerAbove(SymbolLayer(CoordsText2_Layer, "composite"), "place-residential")
        }
    }

    fun initializeMapViewDependentItems() {
        val mapView = RMMapboxManager.mapView

        // Returning true consumes the touch, so the map does not also pan while a selection handle
        // is dragged.
        mapView?.setOnTouchListener { v, event ->
            // hide way shape selection marker balloon
            closeSelectedShapeMarkerInfoWindow()

            var draggedHandle: Boolean
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // hide routing balloon
                    mapEventsListener!!.setRoutingBalloonVisibility(false)
                }
            }

            draggedHandle = false
            if (drawSelectionEnabled) {
                // drag() is called for each handle up to and including mDraggedIndex, and handles
                // after it never see the event. The value returned is drag()'s result for that
                // index, or for the last handle if the index is out of range.
                for (i in draggableMarkerList.indices) {
                    draggedHandle = drag(i, v, event)
                    if (i == mDraggedIndex) {
                        // only one bounding marker can be dragged
                        modifyBoundingBox()
                        break
                    }
                }
            }

            draggedHandle
        }
    }

    fun removeShapeOverlays() {
        if (RMMapboxManager.mapviewMap == null) {
            return
        }

        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {

            if (!mResumed!!.get()) {
                return@Runnable
            }
        })
    }

    fun updateClickablePathOverlaysForShapes() {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {
            if (!mResumed!!.get()) {
                return@Runnable
            }

            val layerIDs = shapeLayersAPI.listShapeLayers()
            val count = layerIDs.size().toInt()
            for (i in 0 until count) {
                val layerID = layerIDs.get(i)

                if (shapeLayersAPI.isRenderingEnabled(layerID) && shapeLayersAPI.getShapeCount(
                                layerID
                        ) > 0
                ) {
                    val itemIDs = shapeLayersAPI.listShapeIDsInLayer(
                            layerID
                    )
                    val count2 = itemIDs.size().toInt()
                    for (j in 0 until count2) {
                        val shapeID = itemIDs.get(j)
                        // activeShapes is shared by background tasks, so it is only changed under
                        // its own monitor.
                        synchronized(activeShapes) {
                            if (!activeShapes.contains(shapeID)) {
                                activeShapes.add(shapeID!!)
                            }
                        }
                        retrieveShapeOptions(shapeID, null)
                    }
                }
            }
        })
    }

    fun addShape(
            shapeID: BigInteger,
            color: Int?
    ) {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {
            if (!mResumed!!.get()) {
                return@Runnable
            }

            // there may still be a chance that the map-view is not yet loaded/started
            while (RMMapboxManager.mapView == null && RMTopoManager.mapEventsListener == null) {
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }

            synchronized(activeShapes) {
                if (!activeShapes.contains(shapeID)) {
                    activeShapes.add(shapeID)
                }
            }
            retrieveShapeOptions(shapeID, color)
        })
    }

    fun retrieveShapeOptions(shapeID: BigInteger, color: Int?) {
        // Without a listener no overlay is created for the shape.
        if (RMTopoManager.mapEventsListener == null) {
            return
        }

        val positions = Vector3fArray()
        // This SRS yields WGS84 longitude/latitude, so each point's x is longitude and y is
        // latitude.
        shapeDatabaseAPI.getShapeGeometryInSrs(shapeID, positions, "+proj=longlat +datum=wgs84 +ellps=wgs84")
        // Two or more points become a polyline and exactly one becomes an icon. With zero points
        // neither branch runs, but addShapeOverlay is still reached.
        if (positions.size() > 1) {
            val shapeObject = shapeDatabaseAPI.getShapeObject(shapeID)

            var color = 0
            if (mapEventsListener != null)
                color = mapEventsListener!!.getColorForShape(shapeObject.id, false)

            // Edges start inverted at plus or minus Float.MAX_VALUE so the first point sets all
            // four. Points (10, 50) and (12, 48) give left 10, right 12, top 50, bottom 48, so top
            // is the northern edge and is larger than bottom.
            val wndBB = RectF(java.lang.Float.MAX_VALUE, -java.lang.Float.MAX_VALUE, -java.lang.Float.MAX_VALUE, java.lang.Float.MAX_VALUE)
            val polylineOptions = PolylineOptions().color(color).width(CommonUtils.convertDpToPixel(1f))
            for (i in 0 until positions.size().toInt()) {
                val curPos = positions.get(i)

                // LatLng takes latitude first, so y comes before x.
                polylineOptions.add(LatLng(curPos.y.toDouble(), curPos.x.toDouble()))

                wndBB.left = Math.min(wndBB.left, curPos.x)
                wndBB.top = Math.max(wndBB.top, curPos.y)
                wndBB.right = Math.max(wndBB.right, curPos.x)
                wndBB.bottom = Math.min(wndBB.bottom, curPos.y)
            }

        } else if (positions.size() == 1L) {
            val shapeObject = shapeDatabaseAPI.getShapeObject(shapeID)

            val type = shapeObject.name
            val iconPath = shapeObject.iconFilename
            val position = positions.get(0)
            val iconAndType = shapeObject.getAttributeValue("icon")
            // A point shape with an empty "icon" attribute returns here and never reaches
            // addShapeOverlay.
            if (iconAndType.isEmpty()) {
                return
            }
            val drawableSymbol = Drawable.createFromPath(iconPath + "/" + shapeObject.getAttributeValue("icon"))
            // createFromPath returns null for a file it cannot decode, and then this !! throws.
            drawableSymbol!!.setBounds(0, 0, 150, 150)

            IconFactory.recreate(type, CommonUtils.drawableToBitmap(drawableSymbol))
            // Double.valueOf throws NumberFormatException when the attribute is not numeric.
            val distance = java.lang.Double.valueOf(shapeObject.getAttributeValue("distance"))
            val distanceOut = java.lang.Double.valueOf(shapeObject.getAttributeValue("dist_out"))
        }
        addShapeOverlay(shapeID, color)
    }

    fun zoomToBoundingBox(
            bb: RectF,
            regionFit: Boolean,
            animated: Boolean,
            roundedZoom: Boolean
    ) {

        // bb holds longitudes in left/right and latitudes in top/bottom, and all four corners are
        // included.
        val bounds = LatLngBounds.Builder()
                .include(LatLng(bb.bottom.toDouble(), bb.left.toDouble())) // Southwest
                .include(LatLng(bb.bottom.toDouble(), bb.right.toDouble())) // Southeast
                .include(LatLng(bb.top.toDouble(), bb.left.toDouble())) // Northwest
                .include(LatLng(bb.top.toDouble(), bb.right.toDouble())) // Northeast
                .build()

        // The padding is left 0, top 100, right 0, bottom 400 px, so the bounds fit into the upper
        // part of the view.
        RMMapboxManager.mapviewMap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        0,
                        100,
                        0,
                        400
                )
        )
    }

    /**
     * lonLat.x is longitude and lonLat.y is latitude. The result is null while there is no map or
     * projection.
     */
    fun convertToViewCoordinates(lonLat: PointF): PointF? {
        return if (RMMapboxManager.mapviewMap == null || RMMapboxManager.mapviewMap!!.projection == null) {
            null
        } else RMMapboxManager.mapviewMap!!.projection.toScreenLocation(LatLng(lonLat.y.toDouble(), lonLat.x.toDouble()))

    }

    fun restoreMapStateFromPrefs(json: String, previousZoomLevel: Float?) {
        val gson = Gson()

        // The stored JSON is decoded directly as a LatLng.
        val mapState = gson.fromJson(json, LatLng::class.java)

        if (showRegionSelection || RMTopoGridOverlayManager.isGridOverlayEnabled()) {
            return
        }

        // there may still be a chance that the map-view is not yet loaded/started
        RMMapboxManager.runOnMapBoxMap {
            // previousZoomLevel!! throws if no zoom was stored. The 10 ms duration makes the move
            // nearly instant.
            RMMapboxManager.mapviewMap?.easeCamera(CameraUpdateFactory.newLatLngZoom(mapState, previousZoomLevel!!.toDouble()), 10)
        }

    }

    fun trackOverlayExists(trackId: Int): Boolean {
        // Reads share the lock of existingTrackLayers with its writers.
        synchronized(existingTrackLayers) {
            return existingTrackLayers.contains(trackId)
        }
    }

    companion object {

        private var activityContext: Context? = null

        // pointers to associated scarpedAPIs
        private lateinit var rendererAPI: ScarpedRendererAPI
        private lateinit var shapeDatabaseAPI: ShapeDatabaseAPI
        internal lateinit var trackManagerAPI: TrackManagerAPI
        private lateinit var shapeLayersAPI: ShapeLayerAPI

        var mapEventsListener: IMapEventsCallback? = null

        private val draggableMarkerList: ArrayList<Marker> = ArrayList()

        var drawSelectionEnabled: Boolean = false

    }
}

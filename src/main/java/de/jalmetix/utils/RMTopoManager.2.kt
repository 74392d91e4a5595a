package de.jalmetix.utils

import android.content.Intent
import android.graphics.RectF
import android.util.Pair

import com.esri.core.geometry.MultiPoint
import com.esri.core.geometry.OperatorConvexHull
import com.google.gson.Gson
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.mapbox.mapboxsdk.style.sources.TileSet

import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.interfaces.IOverlay
import de.jalmetix.maputils.geometry.Bounds
import de.jalmetix.scarpedAPI.GeodCoordFloat

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

/**
 * Manager class for Mapbox map related operations:
 *
 * - handling updates of Mapbox UI elements
 *
 */

class RMTopoManager : IFeatureTraversalCallback,
    MapboxMap.OnCameraMoveListener,
    MapboxMap.OnRotateListener,
    YawPitchRollProvider.ChangeEventListener {

    companion object {
        private var mapEventsListener: IMapEventsCallback? = null

        // name of the layer below which the metgis layer is inserted
        lateinit var LayerNameOrderMarkTracksLower: String
    }

    var currentTrackPathOverlay: Polyline? = null

    lateinit var trackImages: HashMap<Int, HashMap<File, Marker>>
    lateinit var mMLTPosLabels: HashMap<Int, Marker>
    private var customRectF : RectF? = null

    private var isFollowUserModeTemporarilyDisabled = false

    private var mShowShapes = false

    private var overlay: IOverlay? = null

    private val uiObjects: HashMap<String, ArrayList<Any>> = HashMap()
    private var uiObjectsUpdateDone = false


    var showRegionSelection = false
        set(show) {
            if (field != show) {
                field = show
            }
        }

    var showBound = false
        set(show) {
            if (field != show) {
                field = show
            }
        }

    var showRoutingOverlay  = false

    internal var mapStyleHasBeenLoaded = false

    lateinit var regionSelectionOverlayBoundingBox: RectF
    lateinit var convexHullOperator: OperatorConvexHull
        private set
    lateinit var selectedRegion: MultiPoint
        private set

    internal lateinit var mLayer2LayerNames: HashMap<String, HashSet<String>>
        private set

    internal lateinit var WayStateLayerID: String
        private set

    internal var mLastRegionUsedToCreateShapeLayers: Long = 0

    internal var queryQTBounds: Bounds = Bounds(0.0, 0.0, 0.0, 0.0)
    internal var queryQTKey: Double? = Double.MAX_VALUE

    internal lateinit var distanceShapeMarkerOptionsBounds: Bounds

    val centerJson: String?
        get() = if (showRegionSelection) null else RMMapboxManager.mapviewMap?.let { Gson().toJson(it.cameraPosition.target) }

    val tileZoomLevel: Long
        get() = RMMapboxManager.tileSourceZoomLevel

    /**
     * Takes the center of the visible bounds rather than the camera target. It is (0, 0) while no
     * map exists.
     */
    fun getCameraPosition() : LatLng{
        var latLng = LatLng(0.0, 0.0)
        if (RMMapboxManager.mapviewMap != null) {
            val proj = RMMapboxManager.mapviewMap!!.projection
            val visibleBounds = proj.visibleRegion.latLngBounds

            latLng = visibleBounds.center
        }
        return latLng
    }

    fun getCameraRotation(): Double {
        // Direction that the camera is pointing in, measured clockwise in degrees from true north
        val bearing: Double = if (RMMapboxManager.mapviewMap != null) RMMapboxManager.mapviewMap!!.cameraPosition.bearing else 0.0
        return bearing
    }


    val cameraZoomLevel: Double
        get() = if (RMMapboxManager.mapviewMap == null) RMMapboxManager.initialZoom else RMMapboxManager.mapviewMap!!.cameraPosition.zoom

    val isUserFollowLocationActive: Boolean
        get() = RMMapboxManager.followUserMode || isFollowUserModeTemporarilyDisabled


    fun getCustomRectF(): RectF {
        // Falls back to the screen rect when no custom rect has been set.
        return customRectF ?: RMMapboxManager.instance.screenRectF
    }

    private fun getRegionPriceString(regionIndex: Long): String {
        // Returns an empty string when no events listener is registered.
        return mapEventsListener?.getRegionPriceString(regionIndex) ?: ""
    }

    fun getFlyToPosition(intent: Intent, flyToPosition: String) : Pair<Float, Float> {
        // The cast throws if the intent has no LatLng extra under this key.
        val latlngPosition = intent.getParcelableExtra(flyToPosition) as LatLng
        // The coordinates are narrowed to Float, so some precision is lost.
        val latitude: Float = latlngPosition.latitude.toFloat()
        val longitude: Float = latlngPosition.longitude.toFloat()
        return Pair(latitude, longitude)
    }

    fun setOverlay(overlay_: IOverlay) {
        overlay = overlay_
    }


    fun setMapCenter(pair: Pair<Float, Float>){
        val position = LatLng(pair.first.toDouble(), pair.second.toDouble())
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.cameraPosition = CameraPosition.Builder().target(position).build()
        }
    }


    fun setMapInitialZoom(dist : Float) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.cameraPosition = CameraPosition.Builder().zoom(computeZoomFromDistance(dist)).build()
        }
    }

    fun computeZoomFromDistance(dist : Float) : Double {
        if (RMMapboxManager.mapviewMap == null) {
            // Returns -1.0 while no map exists, so a caller must check for that value before using
            // it as a zoom.
            return -1.0
        }
        val min_zoom = RMMapboxManager.mapviewMap!!.minZoomLevel
        val max_zoom = RMMapboxManager.mapviewMap!!.maxZoomLevel
        val circumference_earth: Double = (40000 * 1000).toDouble()
        // Solves 2^zoom = 40,000,000 m / dist. For example, dist 1000 m gives log2(40000), about
        // 15.3. A dist of 0 gives infinity, which the clamp below then cuts to the maximum zoom.
        val zoom_estimate = ln(circumference_earth / dist)/ln(2.0)  // from formula 2^zoom = 40M meters / distance[in meter]
        // Clamps the estimate to the map's own minimum and maximum zoom levels.
        return min(max(min_zoom, zoom_estimate), max_zoom)
    }

    fun setMapZoom(mapZoom: Float) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.cameraPosition = CameraPosition.Builder().zoom(mapZoom.toDouble()).build()
        }
    }

    fun setMapMinZoomLevel(mapMinZoom: Int) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.setMinZoomPreference(mapMinZoom.toDouble())
        }
    }

    fun setCameraToOverview() {
        RMMapboxManager.runOnMapBoxMap {
            // Keeps the current center and zooms out to the map's minimum zoom.
            RMMapboxManager.mapviewMap!!.cameraPosition = CameraPosition.Builder()
                .target(getCameraPosition())
                .zoom(RMMapboxManager.mapviewMap!!.minZoomLevel)
                .build()
        }
    }

    fun setOnCameraChangeListener() {
        // The map must already exist here, or the non-null assertion throws.
        RMMapboxManager.mapviewMap!!.addOnCameraMoveListener(this)
        RMMapboxManager.mapviewMap!!.addOnRotateListener(this)
    }

    fun showShapes(showShapes: Boolean) {
        mShowShapes = showShapes
    }

    fun checkTrackingToBeEnabled() {
        // enable user follow location if appropriate
        RMMapboxManager.runOnMapBoxMap {
            // wait until the map is available
            while (RMMapboxManager.mapviewMap == null) {
            }
            if (RMMapboxManager.followUserMode) {
                enableUserFollowLocation(false)
            }
        }
    }

    fun selectMetGisLayer(layerType : MetGisWebSourceTileLayer.LayerType, index : Int) {
        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap

            // remove the layer and the source if already existing
            if (mapviewMap?.style?.getLayer("metgis_layer") != null) {
                mapviewMap.style?.removeLayer("metgis_layer")
            }

            if (mapviewMap?.style?.getSource("metgis_source") != null) {
                removeSourceNoThrow(mapviewMap, "metgis_source")
            }

            // With LayerType.none, the calls above only remove the old layer and source, and no
            // new layer is added.
            if (layerType != MetGisWebSourceTileLayer.LayerType.none) {
                // retrieve the new data and add a layer
                val url = MetGisWebSourceTileLayer.getMetgisTileSourceURL(layerType, index)

                // "2.1.0" is the TileJSON spec version of this tile set.
                val metgisTileSet = TileSet("2.1.0", url)

                // The tiles are 256 px raster tiles.
                val metgisWebTileSource = RasterSource("metgis_source", metgisTileSet, 256)
                mapviewMap?.style?.addSource(metgisWebTileSource)

                val rasterLayer = RasterLayer("metgis_layer", "metgis_source")
                // At 40% opacity the base map stays visible under the layer.
                rasterLayer.setProperties(PropertyFactory.rasterOpacity(0.4f))

                // The layer goes below LayerNameOrderMarkTracksLower, which must be initialized
                // before this call. Otherwise accessing it throws.
                mapviewMap?.let { addLayerBelowNoThrow(it, rasterLayer, LayerNameOrderMarkTracksLower) }

                overlay?.setMetgisLayerLegendImageResource(layerType)
            }
        }
    }

    fun traversalDone(): Boolean {
        // A traversal that collected no UI objects reads as not done.
        return uiObjects.isNotEmpty()
    }

    fun updateDone(): Boolean {
        return uiObjectsUpdateDone
    }

    fun updateMLTPosLabelPos(trackId: Int, pos: GeodCoordFloat): Boolean {
        // Returns false when no label exists for trackId, and the position is then left unchanged.
        mMLTPosLabels[trackId]?.let {
            it.position = LatLng(pos.lat.toDouble(), pos.lon.toDouble())
            return true
        }
        return false
    }

    /** clears the collected ui objects and resets the update state
     */
    fun undoTraversal() {
        uiObjects.clear()
        uiObjectsUpdateDone = false
    }
}

package de.jalmetix.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.interfaces.IOverlay
import de.jalmetix.main.RMTopoMap
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException

class RMTopoManager : IFeatureTraversalCallback, MapboxMap.OnCameraMoveListener,
    MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {

    private val uiObjects = HashMap<String, ArrayList<Any>>()
    private val pathOverlayBoundingBox = RectF()

    private var mMapViewPlaceHolder: ViewGroup? = null

    private var overlay: IOverlay? = null

    private var rm3dTileSource: RMWebSourceTileLayer? = null
    private var loadedStyle: Boolean? = null
    private var customRectF: RectF? = null

    private var top: Marker? = null
    private var bottom: Marker? = null
    private var left: Marker? = null
    private var right: Marker? = null

    private var showRoutingOverlay: Boolean = false
    private var showRegionSelection: Boolean = false
    private var uiObjectsUpdateDone = false
    private var mResumed: AtomicBoolean = AtomicBoolean(false)
    private var mapStyleHasBeenLoaded = false


    /**
     * Returns the region's bounds only for regions known to dynamicRegionsAPI, and null for
     * unknown names or when the feature can't be parsed. Synchronized with updateRegionObjects so
     * the map isn't changed while it is being iterated.
     */
    @Synchronized
    override fun addFeatureForRegion(
        feature: com.cocoahero.android.geojson.Feature,
        regionName: String
    ): RectF? {
        var uiObjects: ArrayList<Any>? = null

        // Build the UI objects of the region from the GeoJSON feature
        try {
            uiObjects = DataLoadingUtils.createUIObjectsFromFeature(feature, null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (uiObjects != null) {
            this.uiObjects.put(regionName, uiObjects)

            var polyline: Polyline? = null
            var marker: Marker? = null

            // Stops scanning as soon as both a polyline and a marker have been seen.
            for (o in uiObjects) {
                if (o is Polyline) {
                    polyline = o
                } else if (o is Marker) {
                    marker = o
                }
                if (marker != null && polyline != null) {
                    break
                }
            }

            // The rectangle uses x = longitude and y = latitude. RectF.union keeps top as the
            // smallest latitude, so top is the southern edge here. This is the opposite of
            // pathOverlayBoundingBox.
            var bounds: RectF? = null
            val regionIndex = dynamicRegionsAPI!!.getRegionIndex(regionName)
            if (polyline != null) {
                // Bounds are needed for a known region's return value, or to place a synthesized
                // marker when the feature has none.
                if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() || marker == null) {
                    // Starts inverted so the first union sets all four edges from that point. For
                    // example, points (lon 10, lat 50) and (11, 51) give left 10, top 50, right
                    // 11, bottom 51.
                    bounds = RectF(
                        Float.MAX_VALUE,
                        Float.MAX_VALUE,
                        -Float.MAX_VALUE,
                        -Float.MAX_VALUE
                    )
                    for (point in polyline.getPoints()) {
                        bounds.union(
                            point.getLongitude().toFloat(),
                            point.getLatitude().toFloat()
                        )
                    }
                }
            }
            if (marker == null) {
                var displayName = regionName
                if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                    displayName = dynamicRegionsAPI!!.getRegionDisplayName(regionIndex)
                }
                // centerY is the latitude and centerX the longitude, so they swap places in the
                // LatLng. With the example above this gives lat 50.5, lon 10.5.
                val center = LatLng(bounds!!.centerY().toDouble(), bounds.centerX().toDouble())
                val markerOptions = MarkerOptions().title(displayName).position(center)
                // The list was already stored in the map above, so this marker is also visible
                // under regionName.
                uiObjects.add(Marker(markerOptions))
            }
            // Even when bounds were computed for the fallback marker, an unknown region returns
            // null.
            return if (regionIndex == DynamicRegionsAPI.getInvalidRegionIndex()) {
                null
            } else bounds
        }
        return null
    }


    override fun expandLatLonRect(rect: RectF, expansionMeters: Float): RectF {
        return MapViewUtils.expandLatLonRect(rect, expansionMeters)
    }


    override fun traversalDone(dir: File) {
        dir.endsWith("outlines")
    }


    fun updateTileSource(winter: Boolean) {
        rm3dTileSource = RMWebSourceTileLayer(winter)
        setTileSource(rm3dTileSource!!)
    }

    private fun setTileSource(rm3dTileSource: RMWebSourceTileLayer) {
        RMMapboxManager.runOnMapBoxMap {
            if (RMMapboxManager.getMapView() == null) return@runOnMapBoxMap
            // loadedStyle starts as null, so the first call always sets a style. Later calls
            // reload only when the winter flag changes.
            if (rm3dTileSource.winter != loadedStyle) {
                loadedStyle = rm3dTileSource.winter
                if (rm3dTileSource.winter) {
                    RMMapboxManager.setStyle(RMTopoDownloadsManager.getWinterStyleUrl())
                } else {
                    RMMapboxManager.setStyle(RMTopoDownloadsManager.getStyleUrl())
                }
            }
        }
    }

    fun parseRegionObjects(dir: File) {
        if (!traversalDone()) {
            CommonUtils.traverse(dir, this)
        }
        updateRegionObjects()
    }

    /**
     * Runs once per instance. After the flag is set, later calls return immediately.
     */
    @Synchronized
    fun updateRegionObjects() {
        if (uiObjectsUpdateDone) return
        for ((key, uiObjects) in uiObjects) {
            val regionIndex = dynamicRegionsAPI.getRegionIndex(key)
            // A fallback color is drawn for every region, even when parsing below replaces it.
            var strokeColor: Int = CommonUtils.getNextFallBackColor()
            if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                val strokeStr = dynamicRegionsAPI.getMapStrokeColor(regionIndex)
                val fillStr = dynamicRegionsAPI.getMapShadowColor(regionIndex)
                try {
                    // If the shadow color doesn't parse, the exception skips the stroke
                    // assignment, so the fallback color is kept.
                    Color.parseColor(fillStr)
                    strokeColor = Color.parseColor(strokeStr)
                } catch (e: Exception) {
                }
            }
            var polyline: Polyline? = null
            // When a feature has several polylines, the last one wins.
            for (o in uiObjects) {
                if (o is Polyline) {
                    val options = PolylineOptions().color(strokeColor)
                        .width(CommonUtils.convertDpToPixel(1f))
                    options.addAll(o.getPoints())
                    polyline = options.getPolyline()
                }
            }
            if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                if (polyline != null) {
                    var pos: LatLng? = null
                    val avgPos = dynamicRegionsAPI.getMapMarkerPos(regionIndex)
                    if (CommonUtils.isValidGeodCoord(avgPos)) {
                        pos = LatLng(avgPos!!.getLat(), avgPos.getLon())
                    }
                    // Used only when the API has no valid marker position for the region.
                    if (pos == null) {
                        // Average the points and widen the overlay bounding box
                        val posArr = doubleArrayOf(0.0, 0.0)
                        for (p in polyline.getPoints()) {
                            posArr[0] += p.getLatitude()
                            posArr[1] += p.getLongitude()
                            // Here top holds the largest latitude, so top is the northern edge.
                            pathOverlayBoundingBox.left =
                                Math.min(pathOverlayBoundingBox.left, p.getLongitude().toFloat())
                            pathOverlayBoundingBox.right =
                                Math.max(pathOverlayBoundingBox.right, p.getLongitude().toFloat())
                            pathOverlayBoundingBox.top =
                                Math.max(pathOverlayBoundingBox.top, p.getLatitude().toFloat())
                            pathOverlayBoundingBox.bottom =
                                Math.min(pathOverlayBoundingBox.bottom, p.getLatitude().toFloat())
                        }
                        // With no points, pos stays null. Otherwise it is the mean, e.g. latitudes
                        // 50 and 52 give 51.
                        if (polyline.getPoints().size > 0) {
                            posArr[0] /= polyline.getPoints().size.toDouble()
                            posArr[1] /= polyline.getPoints().size.toDouble()
                            pos = LatLng(posArr[0], posArr[1])
                        }
                    }
                    if (pos != null) {
                        dynamicRegionsAPI.getRegionDisplayName(regionIndex)
                        getRegionPriceString(regionIndex)
                    }
                }
            }
        }
        uiObjectsUpdateDone = true
    }


    fun onTopoMapCreate(savedInstanceState: Bundle?) {
        RMMapboxManager.onMapViewCreate(savedInstanceState)
    }

    fun onTopoMapStart(mapview_activity: Activity) {
        RMMapboxManager.onMapViewStart()
    }

    /**
     * The activity's layout must contain a view named mapview_placeholder that is a ViewGroup,
     * otherwise the cast throws.
     */
    fun onTopoMapResume(mapview_activity: Activity) {
        telemetryEnabled = false
        mResumed.set(true)

        // Find the placeholder that hosts the map view
        mMapViewPlaceHolder = mapview_activity.findViewById<View>(
            mapview_activity.resources.getIdentifier(
                "id/mapview_placeholder",
                null,
                mapview_activity.packageName
            )
        ) as ViewGroup


        RMMapboxManager.onMapViewResume()
        val mapView = RMMapboxManager.getMapView()

        activityContext = mapview_activity
        topoMapActivity = mapview_activity as? RMTopoMap

        // Reattaching is posted so it runs after the current message on the main thread, not
        // inside resume itself.
        mMapViewPlaceHolder!!.postDelayed(
            {
                if (mapView!!.getParent() != null)
                    (mMapViewPlaceHolder as ViewGroup?)!!.removeView(mapView)
                // Checked again because addView throws for a view that still has a parent.
                if (mapView!!.getParent() == null) {
                    // Index 0 puts the map beneath the placeholder's other children.
                    mMapViewPlaceHolder!!.addView(
                        mapView,
                        0,
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            },
            1
        )


        RMMapboxManager.setOnMyLocationTrackingModeChangeListener { newTrackingModeCode ->
            val listener = mapEventsListener
            listener?.onFollowUserModeChanged()
            // Tracking mode 24 follows the user location
            enableUserFollowLocation(newTrackingModeCode == 24)
        }

        if (overlay?.drawSelectionEnabled() == true) {
            RMTopoDownloadsManager.calculateEstimate(customRectF, 16)
        }


        RMTopoGridOverlayManager.getInstance()
            .setGRID_TYPE(RMTopoGridOverlayManager.TILES_GRID_TYPE.TILE_BASED_GRID)

        // The tile grid stays hidden while routing, region selection or selection drawing is
        // active.
        if (!showRoutingOverlay && !showRegionSelection) {
            if (overlay != null) {
                if (!overlay!!.drawSelectionEnabled()) {
                    RMTopoGridOverlayManager.getInstance().showGridOverlay(true)
                }
            } else {
                RMTopoGridOverlayManager.getInstance().showGridOverlay(true)
            }
        }


        // Highlighting needs the loaded style, and it is deferred by 200 ms.
        if (mapStyleHasBeenLoaded) {
            CommonUtils.runOnMainThread(Runnable { updateHighlightingOfSelectedShapes() }, 200)
        }
        updateCompassOrientation()
    }

    fun onTopoMapSaveInstanceState(outState: Bundle) {
        RMMapboxManager.onMapViewSaveInstanceState(outState)
    }

    fun onTopoMapDestroy() {
        RMMapboxManager.onMapViewDestroy()
    }

    fun onTopoMapPause() {
        mResumed.set(false)

        RMMapboxManager.onMapViewPause()
        val mapView = RMMapboxManager.getMapView()
        // Mirrors resume: the map view is detached on every pause and attached again on resume.
        mMapViewPlaceHolder!!.removeView(mapView)
        if (showRoutingOverlay) {
            enableUserFollowLocation(false)
        }

        if (RMTopoGridOverlayManager.isGridShowing) {
            RMTopoGridOverlayManager.getInstance().showGridOverlay(false)
        }
        closeSelectedShapeMarkerInfoWindow()
        trackManagerAPI.getCurrentlyRecordingTrack()
        TrackManagerAPI.getInvalidTrackId()
    }

    fun onTopoMapStop() {
        RMMapboxManager.onMapViewStop()
    }

    fun closeAllToolTipsOnMapView() {
        RMMapboxManager.deselectAllMarkers()
    }

    fun invalidateMapView() {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.getMapView()?.invalidate()
        }
    }

    fun InitializeMapview(savedInstanceState: Bundle?, context: Context) {

        // getAndSet makes map view creation happen once, even across several calls or instances.
        val started = RMMapboxManager.getStarted().getAndSet(true)
        if (!started) {
            RMMapboxManager.startMapboxAccountManager(context)
            RMMapboxManager.createMapView(savedInstanceState)
            val mapView = RMMapboxManager.getMapView()!!
            mapView.addOnCameraDidChangeListener(object : MapView.OnCameraDidChangeListener {
                // Only animated camera changes are forwarded to onCameraMove.
                override fun onCameraDidChange(animated: Boolean) {
                    if (animated) {
                        onCameraMove()
                    }
                }
            })

            initializeMapViewDependentItems()

            RMMapboxManager.runOnMapBoxMap {
                activityContext = context
                updateCompassOrientation()
            }

        }
    }

    /**
     * These fields are shared by all instances, so they keep the most recent activity and
     * listener.
     */
    companion object {

        private var activityContext: Context? = null
        private var drawSelectionEnabled: Boolean = false
        private lateinit var dynamicRegionsAPI: DynamicRegionsAPI
        var mapEventsListener: IMapEventsCallback? = null
        private var topoMapActivity: RMTopoMap? = null
        internal lateinit var trackManagerAPI: TrackManagerAPI
    }
}

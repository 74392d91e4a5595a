/*
 * Wraps a single Mapbox map for the app: the companion object owns the MapView, its MapboxMap, the
 * loaded style and the location component, and the instance adds only a view of the visible area.
 * createMapView must run first; its async map callback stores the map, starts a background worker,
 * loads the style and sets camera and zoom limits, and the style callback then sets up location
 * tracking and tells RMTopoManager. Work sent through runOnMapBoxMap is queued and handed to the
 * main thread by the worker, which is started only once the map exists. The onMapView* lifecycle
 * methods forward to the MapView and dereference it with !!, so they need createMapView to have
 * run.
 */
package de.jalmetix.utils

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.util.Pair

import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponent
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Layer

import de.jalmetix.main.RMActivity
import de.jalmetix.rmmapboxgllibrary.R

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToLong

class RMMapboxManager private constructor() {
    /**
     * Visible region as a RectF in degrees: left is the west longitude, top the north latitude,
     * right the east longitude and bottom the south latitude, so top is numerically greater than
     * bottom. Throws if the map is not ready yet.
     */
    val screenRectF: RectF
        get() {
            val latLngBounds: LatLngBounds = mapviewMap!!.projection.visibleRegion.latLngBounds

            val topleft = Pair(latLngBounds.lonWest, latLngBounds.latNorth)
            val bottomRight = Pair(latLngBounds.lonEast, latLngBounds.latSouth)

            return RectF(
                topleft.first.toFloat(),
                topleft.second.toFloat(),
                bottomRight.first.toFloat(),
                bottomRight.second.toFloat()
            )
        }

    /**
     * Acts as the listener for camera tracking changes and location permission results, so the
     * location component and PermissionsManager are given this object.
     */
    companion object : OnCameraTrackingChangedListener, PermissionsListener {
        private var permissionsManager: PermissionsManager? = null
        var activity_context: Context? = null
        lateinit var context: Context
        var mapView: MapView? = null
            private set
        var mapviewMap: MapboxMap? = null
            internal set
        private var locationComponent: LocationComponent? = null
        var onMyLocationTrackingModeChangeListener: (mode: Int) -> Unit = {}

        private var resumed = false

        private val TAG = RMMapboxManager::class.java.name

        /**
         * Each call builds a new instance; instance below keeps only the first one, created lazily
         * on first access.
         */
        internal fun updateInstance() = RMMapboxManager()

        val instance by lazy { updateInstance() }

        internal var style: Style? = null

        internal val sQueuedRunnables = ConcurrentLinkedQueue<Runnable>()
        internal val lock = ReentrantLock()
        internal val condition: Condition = lock.newCondition()
        /**
         * Consumer loop started from createMapView; it waits while the queue is empty, then drains
         * every queued runnable to the main thread in FIFO order. Because runOnMapBoxMap signals
         * only while holding the lock and the emptiness check also runs under it, a runnable added
         * between the check and await cannot be missed.
         */
        internal val sQueueWorker: Runnable = Runnable {
            while (true) {
                lock.lock()
                try {
                    while (sQueuedRunnables.isEmpty()) {
                        condition.await()
                    }

                    while (sQueuedRunnables.peek() != null) {
                        CommonUtils.runOnMainThread(sQueuedRunnables.poll())
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } finally {
                    lock.unlock()
                }
            }
        }

        var started = AtomicBoolean(false)

        val initialZoom = 7.55
        val regionSelectionZoom = 6.55

        var maxZoom = 15.5
        var minZoom = 5.5

        /**
         * Reads false while no location component exists, and setting it then does nothing; true
         * maps to TRACKING and false to NONE.
         */
        var followUserMode: Boolean
            get() = locationComponent?.cameraMode == CameraMode.TRACKING
            set(value) {
                locationComponent?.cameraMode =
                    if (value) CameraMode.TRACKING else CameraMode.NONE
            }

        /**
         * Rounds the camera zoom and adds one, falling back to initialZoom without a map, e.g.
         * 7.55 gives 8 + 1 = 9.
         */
        val tileSourceZoomLevel: Long
            get() {
                if (mapviewMap != null) {
                    return roundCameraZoomToTileSourceZoom(mapviewMap!!.cameraPosition.zoom)
                }

                return roundCameraZoomToTileSourceZoom(initialZoom)
            }

        val mapviewZoomLevel: Double
            get() {
                if (mapviewMap != null) {
                    return mapviewMap!!.cameraPosition.zoom
                }
                return initialZoom
            }

        /**
         * Only stores the values; they reach the map in createMapView's callback, so calls after
         * the map has loaded do not change its limits.
         */
        fun setMinMaxZoomPreferences(min: Double, max: Double) {
            minZoom = min
            maxZoom = max
        }

        /**
         * Halves with each zoom step: zoom 19 gives 100, zoom 17 gives 100 · 2² = 400.
         */
        fun zoomToElevation(tileSourceZoom: Double): Double {
            return 100 * 2.0.pow(19 - tileSourceZoom)
        }

        /**
         * Inverse of zoomToElevation: 400 gives 19 − log2(4) = 17; zero or negative elevations
         * yield non-finite results.
         */
        fun elevationToZoom(elevation: Double): Double {
            return 19 - ln(elevation / 100) / ln(2.0)
        }

        /**
         * When permissions are granted, style must already be loaded, because it is dereferenced
         * with !!. Without permissions, it asks the screen in front for them, and the answer, passed on
         * by RMActivity.onRequestPermissionsResult, reaches onPermissionResult, which calls back here.
         */
        fun setupLocationComponent() {
            if (activity_context == null) return
            if (PermissionsManager.areLocationPermissionsGranted(activity_context)) {
                // With no map yet this stays null, and every later ?. call in this branch does
                // nothing.
                locationComponent = mapviewMap?.locationComponent


                val locationComponentOptions: LocationComponentOptions =
                    LocationComponentOptions.builder(activity_context!!)
                        .trackingGesturesManagement(true)
                        .build()

                val locationComponentActivationOptions = LocationComponentActivationOptions.builder(
                    activity_context!!, style!!
                ).locationComponentOptions(locationComponentOptions).build()

                locationComponent?.activateLocationComponent(locationComponentActivationOptions)
                locationComponent?.isLocationComponentEnabled = true
                locationComponent?.setLocationComponentEnabled(true)
                // Tracking changes and dismissals are relayed to
                // onMyLocationTrackingModeChangeListener by the overrides at the end.
                locationComponent?.addOnCameraTrackingChangedListener(this)
                locationComponent?.renderMode = RenderMode.COMPASS
            } else {
                permissionsManager = PermissionsManager(this)
                // If no activity is in front, no request is made and the component stays unset
                // until the next call.
                RMActivity.getForegroundActivity()?.let { permissionsManager?.requestLocationPermissions(it) }
            }
        }

        fun createMapView(savedInstanceState: Bundle?) {
            // Guarded so a second call reuses the existing view and does not start a second queue
            // worker.
            if (mapView == null) {
                mapView = MapView(RMTopoManager.context)
                mapView?.getMapAsync { mapboxMap: MapboxMap ->
                    mapviewMap = mapboxMap

                    CommonUtils.runOnBackgroundThread(
                        "RMMapBoxManagerQueuedRunnablesThread",
                        sQueueWorker
                    )

                    val map = mapviewMap

                    // Loading is asynchronous; setStyle's callback later stores the style and sets
                    // up location, so style is still null for the rest of this callback.
                    setStyle("mapbox://styles/mapbox/streets-v11")

                    val mapInitPos = LatLng(47.420829, 10.98547)
                    map!!.cameraPosition = CameraPosition.Builder().target(mapInitPos).build()

                    // Initial zoom, clamped to the map's allowed zoom range
                    val pixelsPerMeter = 10f
                    val maxMeters = 4E07
                    // log2(4e7 / 10) = log2(4e6) ≈ 21.93, which the next step clamps into the
                    // map's own min and max zoom.
                    val realZoom = ln(maxMeters / pixelsPerMeter) / ln(2.0)

                    val mapZoomLimitedToMaxPossibleZoom =
                        min(max(map.minZoomLevel, realZoom), map.maxZoomLevel)

                    map.cameraPosition = CameraPosition.Builder()
                        .zoom(mapZoomLimitedToMaxPossibleZoom.toFloat().toDouble())
                        .build()

                    mapboxMap.uiSettings.isLogoEnabled = false
                    mapboxMap.uiSettings.isAttributionEnabled = false
                    mapboxMap.uiSettings.isRotateGesturesEnabled = true
                    mapboxMap.uiSettings.isIncreaseScaleThresholdWhenRotating = true
                    mapboxMap.uiSettings.isCompassEnabled = false

                    // The stored limits are applied here, after the initial zoom was computed
                    // against the map's defaults.
                    mapboxMap.setMaxZoomPreference(maxZoom)
                    mapboxMap.setMinZoomPreference(minZoom)

                    // Stored in tile-source terms (camera zoom rounded plus one), not as the raw
                    // camera zoom.
                    RMTopoManager.lastZoom = tileSourceZoomLevel.toDouble()

                    RMTopoManager.instance.setOnCameraChangeListener()
                }
            }
        }

        fun setStyle(styleString: String) {
            // The callback runs on style load: it publishes the style first, since
            // setupLocationComponent dereferences it with !!, then notifies RMTopoManager.
            mapviewMap?.setStyle(styleString) { style: Style ->
                RMMapboxManager.style = style
                RMMapboxManager.setupLocationComponent()
                RMTopoManager.instance.onDidFinishLoadingStyle()
            }
        }

        /**
         * Adding before signalling ensures the worker finds the runnable when woken; runnables
         * queued before the map is ready wait until the worker starts.
         */
        fun runOnMapBoxMap(runnable: Runnable) {
            sQueuedRunnables.add(runnable)

            lock.lock()
            try {
                condition.signal()
            } finally {
                lock.unlock()
            }
        }

        /**
         * Convenience overload so Kotlin callers can pass a lambda.
         */
        fun runOnMapBoxMap(lambda: () -> Unit) {
            runOnMapBoxMap(Runnable(lambda))
        }

        /**
         * Must be called before any MapView is created, since it also sets the context that
         * setupLocationComponent requires.
         */
        fun startMapboxAccountManager(activity_context_: Context) {
            activity_context = activity_context_
            Mapbox.getInstance(activity_context_, activity_context_.resources.getString(R.string.mapbox_access_token))
        }

        fun onMapViewSaveInstanceState(outState: Bundle) {
            mapView!!.onSaveInstanceState(outState)
        }

        fun onMapViewCreate(savedInstanceState: Bundle?) {
            mapView!!.onCreate(savedInstanceState)
        }

        fun onMapViewStart() {
            mapView!!.onStart()
        }

        fun onMapViewResume() {
            // Guarded by the companion's monitor so the flag is read and written consistently
            // across threads.
            synchronized(this) {
                resumed = true
            }

            mapView!!.onResume()
        }

        fun onMapViewPause() {
            synchronized(this) {
                resumed = false
            }

            mapView!!.onPause()
        }

        fun onMapViewStop() {

        }

        fun onMapViewDestroy() {
            mapView!!.onDestroy()
        }

        fun deselectAllMarkers() {
            // Queued rather than run directly, so the map exists by the time it executes.
            runOnMapBoxMap(Runnable {
                mapviewMap!!.deselectMarkers()
            })
        }

        fun roundCameraZoomToTileSourceZoom(cameraPositionZoom: Double): Long {
            // roundToLong rounds halves upward, so 6.5 gives 7 + 1 = 8.
            return cameraPositionZoom.roundToLong() + 1
        }

        /**
         * When permission is still missing, setupLocationComponent only requests it, so the
         * component stays null and the no-position message is shown at once. Otherwise it warns if
         * there is no fix or the fix lies outside a non-null default bounding box, and eases the
         * camera there over 1000 ms at the topo manager's zoom.
         */
        fun flyToUser() {
            if (locationComponent == null) {
                setupLocationComponent()
            }
            if (locationComponent != null) {
                val currentLocation = locationComponent!!.lastKnownLocation
                val defaultTopoAvailabilityArea = RMTopoManager.getDefaultBoundingBox()

                if (currentLocation == null) {
                    CommonUtils.presentMessage(CommonUtils.translateString("noUserPosition"))
                } else if (defaultTopoAvailabilityArea != null && !defaultTopoAvailabilityArea.contains(
                        LatLng(
                            currentLocation.latitude,
                            currentLocation.longitude
                        )
                    )
                ) {
                    CommonUtils.presentMessage(CommonUtils.translateString("topomap_pos_outofarea"))
                } else {
                    RMTopoManager.instance.easeCameraToPosition(
                        LatLng(currentLocation.latitude, currentLocation.longitude),
                        RMTopoManager.instance.cameraZoomLevel,
                        1000,
                        null
                    )
                }
            } else {
                CommonUtils.presentMessage(CommonUtils.translateString("noUserPosition"))
            }
        }

        /**
         * Forwarded from the activity; only has an effect after a request here created
         * permissionsManager.
         */
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            permissionsManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

        override fun onExplanationNeeded(permissionsToExplain: List<String>) {
        }

        /**
         * Called on denial too; setupLocationComponent then checks permission again and asks once
         * more if it is still missing.
         */
        override fun onPermissionResult(granted: Boolean) {
            setupLocationComponent()
        }

        override fun onCameraTrackingChanged(currentMode: Int) {
            onMyLocationTrackingModeChangeListener.invoke(currentMode)
        }

        /**
         * Reported to the listener as mode NONE so callers see tracking as ended.
         */
        override fun onCameraTrackingDismissed() {
            onMyLocationTrackingModeChangeListener.invoke(CameraMode.NONE)
        }
    }
}

/**
 * Returns false both when the source could not be removed and when any throwable occurs, including
 * a null style.
 */
fun MapboxMap.removeSourceNoThrow(sourceID: String): Boolean
{
    try {
        return style!!.removeSource(sourceID)
    } catch (t: Throwable) {
    }

    return false
}

/**
 * Any throwable, such as a missing "below" layer or a null style, is swallowed, so the layer may
 * silently not be added.
 */
fun MapboxMap.addLayerBelowNoThrow(layer: Layer, below: String)
{
    try
    {
        style!!.addLayerBelow(layer, below)
    }
    catch (t: Throwable){}
}

fun MapboxMap.addLayerAboveNoThrow(layer: Layer, above: String)
{
    try
    {
        style!!.addLayerAbove(layer, above)
    }
    catch (t: Throwable){}
}

/**
 * Plain-function forms for Java callers; the distinct JVM names are needed because each extension
 * compiles to a static method with the same parameters.
 */
@JvmName("removeSourceNoThrowOn") fun removeSourceNoThrow(map: MapboxMap, sourceID: String) = map.removeSourceNoThrow(sourceID)
@JvmName("addLayerBelowNoThrowOn") fun addLayerBelowNoThrow(map: MapboxMap, layer: Layer, below: String) = map.addLayerBelowNoThrow(layer, below)
@JvmName("addLayerAboveNoThrowOn") fun addLayerAboveNoThrow(map: MapboxMap, layer: Layer, above: String) = map.addLayerAboveNoThrow(layer, above)

package de.jalmetix.utils

import android.content.Context
import android.graphics.RectF
import android.preference.PreferenceManager
import android.util.Pair
import android.widget.TextView
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.android.telemetry.TelemetryEnabler
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.nostra13.universalimageloader.core.ImageLoader

import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.main.RMTopoMap
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.ScarpedApplication
import de.jalmetix.scarpedAPI.ScarpedRendererAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicBoolean

class RMTopoManager : IFeatureTraversalCallback, MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener,
    YawPitchRollProvider.ChangeEventListener {

    private val mLocalFollowLocationState = AtomicBoolean()
    var isFollowUserModeTemporarilyDisabled = false
    var flightZoneSelection = false
    private var top: Marker? = null
    private var bottom: Marker? = null
    private var left: Marker? = null
    private var right: Marker? = null

    fun undrawRoute() {
        RMMapboxManager.runOnMapBoxMap {
            val mapboxMap = RMMapboxManager.getMapviewMap()
            if (mapboxMap != null) {
                // The layers are removed before their source because a source that is still
                // referenced by a layer cannot be removed.
                mapboxMap.style?.removeLayer(routeLayerID)
                mapboxMap.style?.removeLayer(routeDirectionLayerID)
                removeSourceNoThrow(mapboxMap, routeSourceID)
            }
        }
    }

    fun easeCameraToPosition(position: LatLng, zoom: Double, durationMs: Int, callback: MapboxMap.CancelableCallback?) {
        if (RMMapboxManager.getMapviewMap() != null)
            RMMapboxManager.runOnMapBoxMap {
                val mapboxMap = RMMapboxManager.getMapviewMap()
                mapboxMap?.let {
                    val cameraPosition = it.cameraPosition

                    // Large zoom jumps are done in two steps: first to one level below the target, then to the target.
                    if (cameraPosition.zoom > 3 && zoom > 14)
                        // Only the second step receives the caller's callback. If this first step
                        // is cancelled, the callback gets neither onFinish nor onCancel. For
                        // example, a target zoom of 16 animates to 15 over durationMs and then to
                        // 16 over 100 ms.
                        it.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom - 1), durationMs, object : MapboxMap.CancelableCallback {
                            override fun onFinish() {
                                it.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom), 100, callback)
                            }

                            override fun onCancel() {

                            }
                        })
                    else
                        it.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom), durationMs, callback)
                }
            }
    }

    fun easeCameraToBoundingBox(bb: LatLngBounds, durationMs: Int) {
        if (RMMapboxManager.getMapviewMap() != null)
            RMMapboxManager.runOnMapBoxMap {
                val mapboxMap = RMMapboxManager.getMapviewMap()
                mapboxMap?.let {
                    // A padding of 0 fits the box exactly to the view.
                    it.easeCamera(CameraUpdateFactory.newLatLngBounds(bb, 0), durationMs)
                }
            }
    }

    fun rotateMap(orientation: Double) {
        if (RMMapboxManager.getMapviewMap() != null)
            RMMapboxManager.runOnMapBoxMap {
                val mapboxMap = RMMapboxManager.getMapviewMap()
                mapboxMap?.let {
                    val cameraPosition = it.cameraPosition
                    val newPosition =
                        CameraPosition.Builder()
                            .target(LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude))
                            .zoom(cameraPosition.zoom)
                            .bearing(orientation)
                            .tilt(cameraPosition.tilt)
                            .build()
                    // Only the bearing changes. Target, zoom and tilt are copied from the current
                    // camera, and the change is applied at once without animation.
                    it.cameraPosition = newPosition
                }
            }
    }

    override fun onRotate(detector: RotateGestureDetector) {
        updateCompassOrientation()

    }

    fun updateCompassOrientation() {
        // The compass turns opposite to the map. A camera rotation of 90 gives 270.
        topoMapActivity?.rotateCompass(360 - cameraRotation)
    }

    override fun onRotateBegin(detector: RotateGestureDetector) {}

    override fun onRotateEnd(detector: RotateGestureDetector) {}

    override fun onBearingChanged(bearing: Double) {}

    override fun onYawPitchRollChanged(yaw: Double, pitch: Double, roll: Double) {
        // Orientation sensor changes redraw the compass only while the local follow-location state
        // is set.
        if (mLocalFollowLocationState.get()) {
            updateCompassOrientation()
        }
    }

    fun flyToUser() {
        RMMapboxManager.flyToUser()
    }

    private fun addShapeOverlay(shapeID: BigInteger, color: Int?) {}

    private fun addShapePolyLines() {}

    private fun removeNonActiveOverlaysOfShapes() {}

    fun setMapEventsForRoutingOverlay() {}

    fun setupRoutingOverlay() {}

    fun initializeMarkerInteractions(isRoutingRunning: Boolean) {}

    fun getSelectedColorization(): Int = 0

    companion object {
        protected val TAG = RMTopoManager::class.simpleName

        /**
         * The singleton is created on first access, and the default lazy initialisation is
         * synchronized.
         */
        val instance: RMTopoManager by lazy { RMTopoManager() }

        private lateinit var dynamicRegionsAPI: DynamicRegionsAPI
        private lateinit var shapeDatabaseAPI : ShapeDatabaseAPI
        private lateinit var shapeLayersAPI: ShapeLayerAPI
        private lateinit var trackManagerAPI: TrackManagerAPI
        private lateinit var rendererAPI: ScarpedRendererAPI

        lateinit var context: Context
        var imageLoader: ImageLoader = ImageLoader.getInstance()
        private var textViewDefaultSize : Float = 0.toFloat()

        var activityContext: Context? = null
        var topoMapActivity: RMTopoMap? = null
        var persistentsPath: String? = null
        var mapEventsListener: IMapEventsCallback? = null

        var lastZoom: Double = 0.toDouble()

        var drawSelectionEnabled = false
        internal var terrainDistance: Double? = null
        internal var RMLastSelectionID: String? = null
            private set

        fun zoomToElevation(zoom: Double): Double {
            return RMMapboxManager.Companion.zoomToElevation(zoom)
        }

        fun elevationToZoom(elevation: Double): Double {
            return RMMapboxManager.Companion.elevationToZoom(elevation)
        }

        fun startMapboxAccountManager(activityContext: Context) {
            RMMapboxManager.Companion.startMapboxAccountManager(activityContext)
        }

        /**
         * This must run before generateNewID or getLastID, because they read the lateinit context.
         * The helpers receive the context before the saved selections are restored.
         */
        fun setup(context_: Context, scarpedApplication : ScarpedApplication) {
            Companion.context = context_
            RMNetworkReceiver.setContext(context_)
            RMTopoDownloadsManager.setContext(context_)
            RMMapboxManager.setContext(context_)

            val tv = TextView(context_)
            // This records the platform's default text size in pixels, read from a fresh TextView.
            textViewDefaultSize = tv.textSize

            dynamicRegionsAPI = scarpedApplication.dynamicRegionsAPI
            shapeDatabaseAPI = scarpedApplication.shapeDatabaseAPI
            shapeLayersAPI = scarpedApplication.shapeLayerAPI
            trackManagerAPI = scarpedApplication.trackManagerAPI
            rendererAPI = scarpedApplication.scarpedRendererAPI

            RMCustomSelections.setDynamicRegionsAPI(scarpedApplication.dynamicRegionsAPI)

            Companion.restoreFromPrefs()
        }

        fun restoreFromPrefs() {
            RMCustomSelections.restoreFromPrefs()
        }

        fun generateNewID() : Long {
            // generate new ID
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)

            // The stored counter is incremented and written back, so the first ID is 1. commit()
            // writes synchronously, so getLastID() called afterwards returns this same value.
            var value = prefs.getLong(RMLastSelectionID, 0) + 1

            val editor = prefs.edit()
            editor.putLong(RMLastSelectionID, value)
            editor.commit()

            return value
        }

        fun setTelemetryEnabled(enabled: Boolean) {
            TelemetryEnabler.updateTelemetryState(if (enabled) TelemetryEnabler.State.ENABLED else TelemetryEnabler.State.DISABLED)
        }

        fun applyDefaultBoundingBox() {
            val bb = getDefaultBoundingBox()
            bb?.let {
                // If the camera target lies outside the box, the camera is first moved to the box
                // centre so that it sits inside the bounds set below.
                if (!it.contains(RMMapboxManager.getMapviewMap()!!.cameraPosition.target)) {
                    RMMapboxManager.getMapviewMap()!!.setCameraPosition(
                        CameraPosition.Builder()
                            .target(it.center)
                            .build()
                    )
                }
            }
            // This runs even when the box is null, which passes null to the map as the camera
            // target bounds.
            RMMapboxManager.getMapviewMap()!!.setLatLngBoundsForCameraTarget(
                bb
            )
        }

        fun getDefaultBoundingBox() : LatLngBounds? {
            val leftTop = ScarpedApp.getInstance().scarpedApp.topoNavigationBBSouthWest
            val rightBottom = ScarpedApp.getInstance().scarpedApp.topoNavigationBBNorthEast

            // (-1, -1) for both corners means that no bounding box is configured
            if(!(leftTop.x.toInt() == -1 && leftTop.y.toInt() == -1)
                || !(rightBottom.x.toInt() == -1 && rightBottom.y.toInt() == -1)) {
                // The x value is used as latitude and y as longitude. The builder orders the two
                // points itself, so it makes no difference which corner is the south-west one.
                val bb = LatLngBounds.Builder()
                    .include(LatLng(leftTop.x.toDouble(), leftTop.y.toDouble()))
                    .include(LatLng(rightBottom.x.toDouble(), rightBottom.y.toDouble()))
                    .build()
                return bb
            }
            return null
        }

        internal var SHAPE_HIGHLIGHT_LAYER_ID : String? = null
            private set
        internal var SHAPE_HIGHLIGHT_SOURCE_ID : String? = null
            private set

        internal var SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID : String? = null
            private set
        internal var SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID : String? = null
            private set

        /**
         * Returns 0 until generateNewID has run at least once.
         */
        fun getLastID() : Long {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)

            return prefs.getLong(RMLastSelectionID, 0)
        }

        fun getLatLngForDistance(latLng1: LatLng, distanceInMeters : Double?, trueCourse : Double?) : LatLng {
            // The coordinates are narrowed to Float for the calculation, so the result carries
            // only single-precision accuracy when it is widened back.
            val pair = CommonUtils.getLatLngPairForDistance(Pair(latLng1.latitude.toFloat(), latLng1.longitude.toFloat()), distanceInMeters, trueCourse)
            return LatLng(pair.first.toDouble(), pair.second.toDouble())
        }

        fun getDiagonalDistance(regionRectF: RectF): Double {
            val leftTopLatLng = LatLng(regionRectF.left.toDouble(), regionRectF.top.toDouble())
            val rightBottomLatLng = LatLng(regionRectF.right.toDouble(), regionRectF.bottom.toDouble())
            // The rect's left/right values are used as latitude and its top/bottom values as
            // longitude. distanceTo returns metres, so 5000 m becomes 5.0 km.
            return leftTopLatLng.distanceTo(rightBottomLatLng) / 1000
        }
    }
}

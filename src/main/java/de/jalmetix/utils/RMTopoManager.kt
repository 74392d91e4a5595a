/*
 * Drives a Mapbox map from the app's native region, track, shape and route data: the singleton
 * turns that data into GeoJSON sources and style layers, reacts to map taps, touches, camera
 * moves, rotation and device orientation, and keeps camera, compass and overlays in step.
 * Companion setup has to run first, since it fills the lateinit API handles that the instance
 * methods read. Shape layers are built only after onDidFinishLoadingStyle has set
 * mapStyleHasBeenLoaded, and that callback also replays symbols and clears track bookkeeping,
 * because a new style starts without runtime layers. Many style changes are posted through
 * RMMapboxManager.runOnMapBoxMap, while slow reads from the native APIs run on the background
 * thread named by BackgroundHandlerName. Where bookkeeping is shared between those threads
 * (existingTrackLayers, dynamicTrackLayers, trackImagesFeatures, mLayer2LayerNames, mAddedSymbols,
 * activeShapes), it is locked on the collection itself.
 */
package de.jalmetix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.util.Pair
import android.view.ViewGroup

import com.esri.core.geometry.MultiPoint
import com.esri.core.geometry.OperatorConvexHull
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.nostra13.universalimageloader.core.ImageLoader

import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.interfaces.IMapEventsCallback
import de.jalmetix.interfaces.IOverlay
import de.jalmetix.main.RMTopoMap
import de.jalmetix.maputils.geometry.Bounds
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.ScarpedRendererAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI

import java.io.File
import java.math.BigInteger
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.WorkerThread
import com.esri.core.geometry.MultiVertexGeometry
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.android.telemetry.TelemetryEnabler
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Projection
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import de.jalmetix.interfaces.ITakeScreenshot
import de.jalmetix.main.RMActivity
import de.jalmetix.main.RMMapView
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.GeodCoordFloat
import de.jalmetix.scarpedAPI.GeodCoordHArray
import de.jalmetix.scarpedAPI.GeodCoordHFloat
import de.jalmetix.scarpedAPI.PathConditionStatus
import de.jalmetix.scarpedAPI.RoutingServerRequests
import de.jalmetix.scarpedAPI.ScarpedApplication
import de.jalmetix.scarpedAPI.ShapeIDArray
import de.jalmetix.scarpedAPI.Vector3fArray
import de.jalmetix.scarpedAPI.XLContentFile
import de.jalmetix.scarpedAPI.scarpedAPI
import de.jalmetix.utils.RMMapboxManager.Companion.mapviewMap
import de.jalmetix.utils.RMMapboxManager.Companion.runOnMapBoxMap
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException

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

/**
 * Single shared manager. It listens to camera moves, map rotation and orientation changes while
 * also walking features for IFeatureTraversalCallback.
 *
 * Manager class for Mapbox map related operations:
 *
 * - handling updates of Mapbox UI elements
 *
 * Keeps per-track sources and layers, incrementally grown live track lines, coverage annotations
 * and track thumbnail symbols on the Mapbox map; map changes are queued through
 * RMMapboxManager.runOnMapBoxMap.
 *
 * Keeps the region selection overlay on the map, built from the markers and polylines in
 * uiObjects. It keeps one symbol layer for region titles and one line layer for outlines.
 *
 * Receives camera-move, rotate and orientation-change events and keeps overlay zoom, coverage
 * annotations, compass and shape layers in step with them.
 */
@SuppressLint("StaticFieldLeak")
class RMTopoManager private constructor() : IFeatureTraversalCallback
                                                                   , MapboxMap.OnCameraMoveListener
                                                                   , MapboxMap.OnRotateListener
                                                                   , YawPitchRollProvider.ChangeEventListener
{
    companion object
    {
        // lateinit exposes this as a plain static field on RMTopoManager, so Java code reads and
        // writes it with no getter.
        lateinit var context: Context

        // Companion.javaClass.name yields the companion's JVM class name, which is the outer class
        // name followed by $Companion; every log line here uses it as its tag.
        private val TAG: String = Companion.javaClass.name

        // Preference key under which generateNewID stores its running counter and getLastID reads
        // it back.
        private var RMLastSelectionID = "RMLastSelectionID"

        // elevation derived from the camera zoom (nullable)
        private var terrainDistance: Double? = -1.0

        // Handles to the native APIs, filled by setup; because they are lateinit, any use before
        // setup throws instead of returning a default.
        private lateinit var dynamicRegionsAPI: DynamicRegionsAPI
        internal lateinit var trackManagerAPI: TrackManagerAPI
        private lateinit var shapeDatabaseAPI: ShapeDatabaseAPI
        private lateinit var shapeLayersAPI: ShapeLayerAPI
        // pointers to associated scarpedAPIs
        private lateinit var rendererAPI: ScarpedRendererAPI

        // Read by the map touch listener: while true, each touch is offered to the draggable
        // rectangle handles before the map sees it.
        var drawSelectionEnabled = false

        // Default text size of a plain TextView in pixels, measured once in setup.
        private var textViewDefaultSize = 0f

        // Context of the resumed map activity, set in onTopoMapResume and InitializeMapview;
        // onTrackClick and onShapeClick return at once while it is null.
        var activityContext: Context? = null

        // Root folder of persisted files; updateMLTPosLabel reads skill icons from its images
        // subfolder.
        var persistentsPath: String? = null

        // Set in onTopoMapResume only when the activity is an RMTopoMap; while it is null,
        // updateCompassOrientation does nothing.
        private var topoMapActivity : RMTopoMap? = null

        // Receives map taps, long taps, shape and track clicks and balloon requests; most calls
        // use ?. so a null listener just drops them, and retrieveShapeOptions returns early
        // without one.
        var mapEventsListener: IMapEventsCallback? = null

        // Lazily created through the private constructor; the init block then registers the new
        // object with CommonUtils.
        val instance: RMTopoManager by lazy { RMTopoManager() }

        // Loader used by updateMLTPosLabel to read skill icons synchronously.
        private var imageLoader: ImageLoader = CommonUtils.getImageLoader()

        // Zoom seen by the last addRemoveMapCoveragesAnnotations run; starting at
        // -Double.MAX_VALUE makes the first call count as rising past every threshold from below.
        var lastZoom = -Double.MAX_VALUE

        // Drag handles of the selection rectangle in the order left, top, right, bottom; index i
        // here pairs with index i of draggableMarkerOptionsList, and drag relies on that pairing.
        private val draggableMarkerList = ArrayList<Marker>()

        private val draggableMarkerOptionsList = ArrayList<MarkerOptions>()

        // Prefix of the style layer IDs built by addShapesToTopoMap; the full ID is prefix, shape
        // layer ID, underscore, then icon name or colour.
        internal var LayerBaserNameShape = "SHAPE_LAYER_"

        // Track sources and layers are named prefix plus track ID, for example
        // SOURCE_TRACK_BASE_42 and LAYER_TRACK_BASE_42; removeAllTracks and hideAllTracks find
        // them by these prefixes.
        internal var SourceBaseNameTrack = "SOURCE_TRACK_BASE_"

        internal var LayerBaseNameTrack = "LAYER_TRACK_BASE_"

        // The DYN prefixes name the live line grown sample by sample in onTrackSampleAdded, kept
        // apart from the full line built by createTrackOverlay.
        internal var SourceBaseNameDynTrack = "SOURCE_TRACK_DYN_"

        internal var LayerBaseNameDynTrack = "LAYER_TRACK_DYN_"

        // One GeoJSON source and one symbol layer hold the photo markers of all tracks; features
        // are told apart by their ID, which is the track ID.
        private var SourceNameTrackImages = "SOURCE_TRACK_IMAGES"

        internal var LayerNameTrackImages = "LAYER_TRACK_IMAGES"

        // Style image IDs for track photos are this prefix plus the photo's file path, so each
        // photo gets its own image.
        private var IconIDBaseTrackImages = "TRACK_IMAGE_ICON_"

        // Line and text layers of the region selection overlay; each name is also used as the ID
        // of the layer's own source.
        private var LayerNameRegionFeaturesLines = "RegionFeaturesLines"

        private var LayerNameRegionFeaturesTexts = "RegionFeaturesTexts"

        // Source, layer and image of the tap balloon; showTrackBalloonAsLayer rebuilds all three,
        // while hideBalloon only hides the layer.
        private var SourceNameClickBalloon = "SOURCE_CLICK_BALLOON"

        internal var LayerNameClickBalloon = "LAYER_CLICK_BALLOON"

        private var ImageNameClickBalloon = "IMAGE_CLICK_BALLOON"

        // Feature property keys of track photo features: the full image path goes to the tap
        // handler, the thumbnail path to loadTrackImageFiles.
        private var PropertyTrackImageFilePath = "TRACK_IMAGE_FILE_PATH"

        private var PropertyTrackImageThumbnailFilePath = "TRACK_IMAGE_TN_FILE_PATH"

        // Builds a throwaway property only to read its name, the style key for line colour;
        // addObjects and drawRoute store colours under that key and the line layers read it back
        // per feature with Expression.get.
        internal val PropertyLineColor: String = PropertyFactory.lineColor(Color.TRANSPARENT).name

        /**
         * Must equal the name of PropertyFactory.iconImage, because the symbol layer reads each
         * feature's image key from this property.
         */
        // Same approach as PropertyLineColor: the empty string only builds the property so its
        // name ("icon-image") can be read.
        private val PropertyIconImage: String = PropertyFactory.iconImage("").name

        // Boolean property that selectTrack writes on each queried feature of a track's two
        // sources.
        private var PropertySelected = "isSelected"

        // Each flight area geometry uses one string for both its source and its layer; Mapbox
        // keeps source IDs and layer IDs in separate namespaces, so equal IDs do not clash.
        internal var SourceNameFlightAreaSelectionPoints = "FLIGHT_AREA_SELECTION_POINTS"

        internal var LayerNameFlightAreaSelectionPoints = "FLIGHT_AREA_SELECTION_POINTS"

        internal var SourceNameFlightAreaSelectionPolygon = "FLIGHT_AREA_SELECTION_POLYGON"

        internal var LayerNameFlightAreaSelectionPolygon = "FLIGHT_AREA_SELECTION_POLYGON"

        internal var SourceNameDummySource = "SOURCE_DUMMY"

        // Marker layer IDs that bracket groups of runtime layers: new layers are put above a Lower
        // mark or below an Upper mark so each group keeps its place in the draw order.
        internal var LayerNameOrderMarkLineShapesLower = "ORDER_MARK_LINE_SHAPES_LOWER"

        internal var LayerNameOrderMarkLineShapesUpper = "ORDER_MARK_LINE_SHAPES_UPPER"

        // name of the layer below which the metgis layer is inserted
        internal var LayerNameOrderMarkTracksLower = "ORDER_MARK_TRACKS_LOWER"

        internal var LayerNameOrderMarkTracksUpper = "ORDER_MARK_TRACKS_UPPER"

        internal var LayerNameOrderMarkRoutesLower = "ORDER_MARK_ROUTES_LOWER"

        internal var LayerNameOrderMarkRoutesUpper = "ORDER_MARK_ROUTES_UPPER"

        internal var LayerNameOrderMarkTrackImagesLower = "ORDER_MARK_TRACK_IMAGES_LOWER"

        internal var LayerNameOrderMarkTrackImagesUpper = "ORDER_MARK_TRACK_IMAGES_UPPER"

        internal var LayerNameOrderMarkTrackingLower = "ORDER_MARK_TRACKING_LOWER"

        internal var LayerNameOrderMarkTrackingUpper = "ORDER_MARK_TRACKING_UPPER"

        internal var LayerNameOrderMarkBalloonLower = "ORDER_MARK_BALLOON_LOWER"

        internal var LayerNameOrderMarkBalloonUpper = "ORDER_MARK_BALLOON_UPPER"

        internal var LayerNameOrderMarkPointShapesLower = "ORDER_MARK_POINT_SHAPES_LOWER"

        internal var LayerNameOrderMarkPointShapesUpper = "ORDER_MARK_POINT_SHAPES_UPPER"

        internal var ImageIDFlightAreaSelectionPoint = "SYMBOL_IMAGE_FLIGHT_AREA"

        // The ordinary highlight and the permanent highlight use separate source and layer pairs,
        // so unhighlightShapes can clear one without touching the other.
        private var SHAPE_HIGHLIGHT_SOURCE_ID = "SHAPE_HIGHLIGHT_SOURCE_ID"

        private var SHAPE_HIGHLIGHT_LAYER_ID = "SHAPE_HIGHLIGHT_LAYER_ID"

        private var SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID = "SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID"

        private var SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID = "SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID"

        // IDs of the layers that addOrderLayers adds to fix the rendering order
        private const val FillLayer_dSlope = "FillLayer_dSlope"
        private const val FillLayer_Rules = "FillLayer_Rules"
        private const val FillLayer_dTRI = "FillLayer_dTRI"
        private const val FillLayer_dTPI = "FillLayer_dTPI"
        private const val FillLayer_Fuzzy = "FillLayer_Fuzzy"
        private const val FillLayer_Regions = "FillLayer_Regions"
        private const val FillLayer_WaySA = "FillLayer_WaySA"
        private const val FillLayer_WaySurface = "FillLayer_WaySurface"
        private const val FillLayer_WaySlope = "FillLayer_WaySlope"
        private const val FillLayer_dPathqual = "FillLayer_dPathqual"
        private const val FillLayer_dRed = "FillLayer_dRed"
        private const val FillLayer_dNdvi = "FillLayer_dNdvi"
        private const val CoordsPolyline_Layer = "CoordsPolyline_Layer"
        private const val CoordsText1_Layer = "CoordsText1_Layer"
        private const val CoordsText2_Layer = "CoordsText2_Layer"

        //tracks
        private const val PropertyIsTrack = "isTrack"

        //trackImages
        private const val PropertyIsTrackImage = "isTrackImage"

        // Last number handed out by generateName; it sits in the companion and is not persisted,
        // so numbering restarts with the process.
        private var lastID: Long = -1

        // Bearing last applied by onYawPitchRollChange; a new bearing is only used when it differs
        // from this one by more than 3 degrees.
        private var lastBearing: Double = 0.toDouble()

        // Splits a packed colour int into its red, green and blue bytes as floats from 0 to 255,
        // dropping alpha. Example: 0xFF3366CC gives [51, 102, 204].
        fun HexToARBG(color: Int): FloatArray {
            val arrayColor = FloatArray(3)
            val currentRedColor = color shr 16 and 0xFF
            val currentGreenColor = color shr 8 and 0xFF
            val currentBlueColor = color and 0xFF
            arrayColor[0] = currentRedColor.toFloat()
            arrayColor[1] = currentGreenColor.toFloat()
            arrayColor[2] = currentBlueColor.toFloat()
            return arrayColor
        }

        fun zoomToElevation(zoom: Double): Double {
            return RMMapboxManager.Companion.zoomToElevation(zoom)
        }

        fun elevationToZoom(elevation: Double): Double {
            return RMMapboxManager.Companion.elevationToZoom(elevation)
        }

        fun startMapboxAccountManager(activityContext: Context) {
            RMMapboxManager.Companion.startMapboxAccountManager(activityContext)
        }

        // Has to run before the instance methods: it hands the context to the network, download
        // and Mapbox helpers and fills the lateinit API handles. RMCustomSelections receives the
        // regions API before restoreFromPrefs runs.
        fun setup(context_: Context, scarpedApplication : ScarpedApplication) {
            Companion.context = context_
            RMNetworkReceiver.setContext(context_)
            RMTopoDownloadsManager.context = context_
            RMMapboxManager.context = context_

            // A throwaway TextView is created only to read the platform's default text size in
            // pixels.
            val tv = TextView(context_)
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

        // Returns the next value of a counter kept in default shared preferences: the first call
        // ever gives 1. commit writes synchronously, so the new value is stored before it is
        // returned and survives a restart.
        fun generateNewID() : Long {
            // generate new ID
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)

            var value = prefs.getLong(RMLastSelectionID, 0) + 1

            val editor = prefs.edit()
            editor.putLong(RMLastSelectionID, value)
            editor.commit()

            return value
        }

        // Mapbox telemetry is switched through the global TelemetryEnabler state; onTopoMapResume
        // switches it off on every resume.
        fun setTelemetryEnabled(enabled: Boolean) {
            TelemetryEnabler.updateTelemetryState(if (enabled) TelemetryEnabler.State.ENABLED else TelemetryEnabler.State.DISABLED)
        }

        // Limits where the camera target may go to the configured box. If a box exists and the
        // current target lies outside it, the camera first jumps to the box centre; when no box is
        // configured, null is passed on to setLatLngBoundsForCameraTarget.
        fun applyDefaultBoundingBox() {
            val bb = getDefaultBoundingBox()
            bb?.let {
                if (!it.contains(RMMapboxManager.mapviewMap!!.cameraPosition.target)) {
                    RMMapboxManager.mapviewMap!!.setCameraPosition(
                        CameraPosition.Builder()
                            .target(it.center)
                            .build()
                    )
                }
            }
            RMMapboxManager.mapviewMap!!.setLatLngBoundsForCameraTarget(
                bb
            )
        }

        // The configured corners are read with x as latitude and y as longitude. A box is built
        // unless both corners truncate to (-1, -1); for example (-1.4, -1.2) counts as unset
        // because toInt gives -1 for both. The builder only includes the two points, so which
        // corner is north or east does not matter.
        fun getDefaultBoundingBox() : LatLngBounds? {
            val leftTop = ScarpedApp.getInstance().scarpedApp.topoNavigationBBSouthWest
            val rightBottom = ScarpedApp.getInstance().scarpedApp.topoNavigationBBNorthEast

            // (-1, -1) for both corners means that no bounding box is configured
            if(!(leftTop.x.toInt() == -1 && leftTop.y.toInt() == -1)
                || !(rightBottom.x.toInt() == -1 && rightBottom.y.toInt() == -1)) {
                val bb = LatLngBounds.Builder()
                    .include(LatLng(leftTop.x.toDouble(), leftTop.y.toDouble()))
                    .include(LatLng(rightBottom.x.toDouble(), rightBottom.y.toDouble()))
                    .build()
                return bb
            }
            return null
        }

        // Reads the counter without advancing it; returns 0 until generateNewID has run once.
        fun getLastID() : Long {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)

            return prefs.getLong(RMLastSelectionID, 0)
        }

        // The position is narrowed to Float before CommonUtils computes the destination, so the
        // result carries only float precision.
        fun getLatLngForDistance(latLng1: LatLng, distanceInMeters : Double?, trueCourse : Double?) : LatLng {
            val pair = CommonUtils.getLatLngPairForDistance(Pair(latLng1.latitude.toFloat(), latLng1.longitude.toFloat()), distanceInMeters, trueCourse)
            return LatLng(pair.first.toDouble(), pair.second.toDouble())
        }

        // distanceTo returns metres and the division gives kilometres; the first LatLng is built
        // from the rectangle's left and top, the second from right and bottom.
        fun getDiagonalDistance(regionRectF: RectF): Double {
            val leftTopLatLng = LatLng(regionRectF.left.toDouble(), regionRectF.top.toDouble())
            val rightBottomLatLng = LatLng(regionRectF.right.toDouble(), regionRectF.bottom.toDouble())
            return leftTopLatLng.distanceTo(rightBottomLatLng) / 1000
        }
    }

    // Balloon view of the last shown track balloon; created in showTrackBalloonAsLayer and handed
    // to the app when the balloon is tapped.
    private lateinit var balloon: BalloonOverlayView

    // The four handle markers of the selection rectangle and their options: the options hold the
    // positions being dragged, and adjustAllMarkerPositions moves the markers onto the rectangle's
    // edges.
    private var bottom: Marker? = null

    private var bottomOptions: MarkerOptions? = null

    // Category last passed to updateCategory; createRegionSelectionOverlay shows every purchased
    // region when it is "ALL".
    private var currentTab: String? = null

    private var currentTrackPathOverlay: Polyline? = null

    // Selection rectangle in degrees as built by drawRectPathOverlay: left and right are west and
    // east longitude, top is the southern and bottom the northern latitude; null until a rectangle
    // has been drawn.
    private var customRectF: RectF? = null

    // While true, map taps extend the flight area selection instead of hitting features.
    var flightZoneSelection = false

    private var isFollowUserModeTemporarilyDisabled = false

    // overview
    private var left: Marker? = null

    private var leftOptions: MarkerOptions? = null

    // Winter flag of the style last requested; null until the first request, so the first
    // setTileSource after a map view exists always loads a style.
    private var loadedStyle: Boolean? = null

    // variable to know what ball is dragged
    private var mDx = 0f

    // Offset from the finger to the handle centre in screen pixels, captured on touch down so the
    // handle keeps its place under the finger while it moves.
    private var mDy = 0f

    // True from a touch down inside a handle's hit area until up or cancel; one flag shared by all
    // four handles.
    private var mIsDragged = false

    // View group that hosts the shared map view while an activity is resumed.
    private var mMapViewPlaceHolder: ViewGroup? = null

    // Set by showShapes; onDidFinishLoadingStyle builds shape layers only when it is true and
    // region selection is off.
    private var mShowShapes = false

    // Set once a style has finished loading; createShapeLayer and createWayStateShapeLayer return
    // at once before that.
    private var mapStyleHasBeenLoaded = false

    private var openedImage: File? = null

    // if it's set, overlay is notified of zoom changes on camera move
    private var overlay: IOverlay? = null

    private var rectBorderPolyline: Polyline? = null

    private var rectBoundingBox: LatLngBounds? = null

    private var rectPolygon: Polygon? = null

    private var right: Marker? = null

    private var rightOptions: MarkerOptions? = null

    // Current tile source; its winter flag decides which style URL setTileSource loads.
    private var rm3dTileSource: RMWebSourceTileLayer? = null

    private var shapePolylinesAdded = false

    // The setter writes only on a change; createRegionSelectionOverlay adds the "bound" outline
    // only while it is true.
    var showBound = false
        set(show) {
            if (field != show) {
                field = show
            }
        }

    // While true, createRegionSelectionOverlay and updateRegionSelectionOverlay show region
    // outlines and titles, onDidFinishLoadingStyle builds that overlay instead of shapes,
    // centerJson returns null and restoreMapStateFromPrefs does nothing.
    var showRegionSelection = false
        set(show) {
            if (field != show) {
                field = show
            }
        }

    // While true, the tile grid stays hidden on resume, follow mode is turned off on pause and
    // distance shape markers are cleared on camera moves.
    var showRoutingOverlay  = false

    private var top: Marker? = null

    private var topOptions: MarkerOptions? = null

    // Set after updateRegionObjects has run once; undoTraversal clears it so the next update runs
    // again.
    private var uiObjectsUpdateDone = false

    private var queryQTBounds = Bounds(0.0, 0.0, 0.0, 0.0)

    private var queryQTKey: Double? = Double.MAX_VALUE

    // Zoom level at which coverage outlines and fills are added when it is reached from below and
    // removed when the zoom drops beneath it.
    private val annotationsThresholdZoom = 7.0

    private val textMarkerThresholdZoom = 9.0

    internal val regionSelectionMinZoom = 5.5

    // Name of the background thread that runs the track, photo and shape work posted from here.
    internal val BackgroundHandlerName = "BackgroundOperationsRMTopoManager"

    // Position label marker per multi-live-tracking track ID, showing another user's name; filled
    // by updateMLTPosLabel and moved by updateMLTPosLabelPos.
    private var mMLTPosLabels = HashMap<Int, Marker>()

    //list of track IDs which have layers
    internal val existingTrackLayers = HashSet<Int>()

    //same for dynamic tracks
    private val dynamicTrackLayers = HashMap<Int, LineString>()

    private var trackImages = HashMap<Int, HashMap<File, Marker>>()

    // Map objects of each region as built from its GeoJSON, keyed by region name: Polyline
    // outlines and Marker labels; an entry under "bound" is drawn only while showBound is set.
    private val uiObjects = HashMap<String, ArrayList<Any>>()

    private var distanceShapeMarkerOptionsBounds = Bounds(Double.MAX_VALUE, Double.MIN_VALUE, Double.MAX_VALUE, Double.MIN_VALUE)

    // Starts inverted, with left and bottom at +MAX and right and top at -MAX, so the first point
    // processed in updateRegionObjects sets all four edges; top keeps the largest latitude and
    // bottom the smallest.
    private val pathOverlayBoundingBox = RectF(Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE)

    // Union of the purchased regions' boxes built in createRegionSelectionOverlay, with left and
    // right as longitude and top and bottom as latitude; its centre is where the camera goes when
    // the overlay is shown.
    private var regionSelectionOverlayBoundingBox = RectF()

    // Shape IDs registered by addShape and updateClickablePathOverlaysForShapes, locked on its own
    // monitor because both add from the background thread.
    private val activeShapes = HashSet<BigInteger>()

    private val shapesToRemove = HashSet<BigInteger>()

    private val shapesToAdd = HashSet<BigInteger>()

    // Index into draggableMarkerList of the handle being dragged, or -1 while none is.
    private var mDraggedIndex = -1

    // Coverage annotations now on the map, paired with the options they are built from;
    // addRemoveMapCoveragesAnnotations adds and removes them as the zoom crosses
    // annotationsThresholdZoom, and updateCategory empties all four lists.
    private val addedPolylines = ArrayList<Polyline>()

    private val addedPolygones = ArrayList<Polygon>()

    private val polylineOptionsToAdd = ArrayList<PolylineOptions>()

    private val polygonOptionsToAdd = ArrayList<PolygonOptions>()

    // Alpha given to coverage outlines and fills when they are added.
    private val textAndBorderAlpha = 0.8f

    private val fillAplha = 0.1f

    /**
     * @brief flag set while in resumed state
     */
    private var mResumed = AtomicBoolean(false)

    // Last value enableUserFollowLocation applied; getAndSet on it tells a real change from a
    // repeated call, so sensors and the orientation listener start and stop once per change.
    private val mLocalFollowLocationState = AtomicBoolean(false)

    // Features of all track photos as uploaded to SourceNameTrackImages; locked on its own monitor
    // since background tasks and map runnables both touch it.
    private val trackImagesFeatures = ArrayList<Feature>()

    // Computes the convex hull of the flight area taps.
    private val convexHullOperator: OperatorConvexHull = OperatorConvexHull.local()

    // Every flight area tap so far, longitude as x and latitude as y; the set only grows.
    private val selectedRegion = MultiPoint()

    // Symbols added through addSymbol, with position and bitmap, kept so onDidFinishLoadingStyle
    // can put them back into a new style.
    private val mAddedSymbols = HashMap<String, Pair<PointF, Bitmap>>()

    // Active region for which shape layers were last built; when the active region differs,
    // createShapeLayer and createWayStateShapeLayer first remove every shape layer.
    private var mLastRegionUsedToCreateShapeLayers: Long = DynamicRegionsAPI.getInvalidRegionIndex()

    // Maps a shape layer ID, or WayStateLayerID, to the style layer IDs built for it. A key with
    // an empty set marks the layer as reserved or being built, which stops a second build;
    // removing the key makes addShapesToTopoMap discard its result. Its monitor also serialises
    // tap handling in onClickLocation.
    private val mLayer2LayerNames = HashMap<String, HashSet<String>>()

    // Key of the way condition layer in mLayer2LayerNames, which cannot collide with the numeric
    // shape layer IDs.
    private val WayStateLayerID = "WayState"

    private val tracks = HashMap<Int, ArrayList<Feature>>()

    // Runs for each new instance, so the singleton is registered with CommonUtils as soon as it is
    // created.
    init
    {
        CommonUtils.setRMTopoManager(this)
    }

    // Track drawn with its highlight colour, or the invalid ID for none; getColorForTrackId reads
    // it, so it must be updated before a colour is taken.
    private var currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()

    internal val trackImageIcons = HashMap<String, Bitmap>()

    internal var lastTrackImageIconUpload = Date().time

    // The route's source and line layer share one ID string; the direction layer is only ever
    // removed here.
    private val routeSourceID = "RouteFeaturesLines"

    private val routeLayerID = "RouteFeaturesLines"

    private val routeDirectionLayerID = "RouteFeaturesDirections"

    // Null while region selection is shown or no map exists; otherwise the camera target as Gson
    // JSON, the form restoreMapStateFromPrefs reads back.
    val centerJson: String?
        get() = if (showRegionSelection) null else RMMapboxManager.mapviewMap?.let { Gson().toJson(it.cameraPosition.target) }

    val tileZoomLevel: Long
        get() = RMMapboxManager.tileSourceZoomLevel

    // Centre of the visible region's bounds rather than cameraPosition.target; (0, 0) when there
    // is no map.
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
        return if (RMMapboxManager.mapviewMap != null) RMMapboxManager.mapviewMap!!.cameraPosition.bearing else 0.0
    }


    // Falls back to RMMapboxManager.initialZoom before a map exists.
    val cameraZoomLevel: Double
        get() = if (RMMapboxManager.mapviewMap == null) RMMapboxManager.initialZoom else RMMapboxManager.mapviewMap!!.cameraPosition.zoom

    // True while follow mode is on or marked as only paused; RMMapboxManager.followUserMode is the
    // switch enableUserFollowLocation sets.
    val isUserFollowLocationActive: Boolean
        get() = RMMapboxManager.followUserMode || isFollowUserModeTemporarilyDisabled


    // Falls back to the screen rectangle before any selection rectangle has been drawn.
    fun getCustomRectF(): RectF {
        return customRectF ?: RMMapboxManager.instance.screenRectF
    }

    // Empty string when no listener is set.
    private fun getRegionPriceString(regionIndex: Long): String {
        return mapEventsListener?.getRegionPriceString(regionIndex) ?: ""
    }

    // Reads a LatLng parcelable extra under the given key and returns it as (latitude, longitude)
    // floats.
    fun getFlyToPosition(intent: Intent, flyToPosition: String) : Pair<Float, Float> {
        val latlngPosition = intent.getParcelableExtra<LatLng>(flyToPosition) as LatLng
        val latitude: Float = latlngPosition.latitude.toFloat()
        val longitude: Float = latlngPosition.longitude.toFloat()
        return Pair(latitude, longitude)
    }

    fun setOverlay(overlay_: IOverlay) {
        overlay = overlay_
    }


    // The pair is (latitude, longitude), the order getFlyToPosition returns; only the target is
    // given to the builder, on the map thread.
    fun setMapCenter(pair: Pair<Float, Float>){
        val position = LatLng(pair.first.toDouble(), pair.second.toDouble())
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.cameraPosition = CameraPosition.Builder().target(position).build()
        }
    }


    // Zooms so that roughly dist metres span the view, using the zoom computed by
    // computeZoomFromDistance.
    fun setMapInitialZoom(dist : Float) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.cameraPosition = CameraPosition.Builder().zoom(computeZoomFromDistance(dist)).build()
        }
    }

    // Returns -1 without a map. Example: dist 10,000 m gives log2(4,000), about 11.97, which is
    // kept as is when it lies between the map's minimum and maximum zoom.
    fun computeZoomFromDistance(dist : Float) : Double {
        if (RMMapboxManager.mapviewMap == null) {
            return -1.0
        }
        val min_zoom = RMMapboxManager.mapviewMap!!.minZoomLevel
        val max_zoom = RMMapboxManager.mapviewMap!!.maxZoomLevel
        val circumference_earth: Double = (40000 * 1000).toDouble()
        val zoom_estimate = ln(circumference_earth / dist)/ln(2.0)  // from formula 2^zoom = 40M meters / distance[in meter]
        // max then min clamps the estimate: below the minimum the minimum is returned, above the
        // maximum the maximum.
        return min(max(min_zoom, zoom_estimate), max_zoom)
    }

    fun setMapZoom(mapZoom: Float) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.cameraPosition = CameraPosition.Builder().zoom(mapZoom.toDouble()).build()
        }
    }

    // Sets the lowest zoom the camera may reach; the user cannot zoom out further.
    fun setMapMinZoomLevel(mapMinZoom: Int) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.setMinZoomPreference(mapMinZoom.toDouble())
        }
    }

    // Keeps the visible centre and zooms out to the map's minimum level.
    fun setCameraToOverview() {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.cameraPosition = CameraPosition.Builder()
                .target(getCameraPosition())
                .zoom(RMMapboxManager.mapviewMap!!.minZoomLevel)
                .build()
        }
    }

    fun setOnCameraChangeListener() {
        RMMapboxManager.mapviewMap!!.addOnCameraMoveListener(this)
        // if the camera was moved by the user then we disable user to follow the location
        RMMapboxManager.mapviewMap!!.addOnCameraMoveStartedListener { reason ->
            if (reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE) userFollowLocation(false)
        }
        RMMapboxManager.mapviewMap!!.addOnRotateListener(this)
        // taps go to the manager (shapes, tracks, flight zone) and then to the topo map activity
        RMMapboxManager.mapviewMap!!.addOnMapClickListener { onClickLocation(it) or (mapEventsListener?.onClickLocation(PointF(it.longitude.toFloat(), it.latitude.toFloat())) == true) }
        // Long taps go only to the listener, and Mapbox treats them as handled only when it
        // returns true.
        RMMapboxManager.mapviewMap!!.addOnMapLongClickListener { mapEventsListener?.onLongClickLocation(PointF(it.longitude.toFloat(), it.latitude.toFloat())) == true }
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

    // Replaces the weather raster overlay: any existing metgis layer and source are removed, the
    // layer first because it references the source. For any type other than none, a source of
    // 256-pixel raster tiles and a layer at 40% opacity are added and the overlay's legend is
    // switched; LayerType.none only clears.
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

            if (layerType != MetGisWebSourceTileLayer.LayerType.none) {
                // retrieve the new data and add a layer
                val url = MetGisWebSourceTileLayer.getMetgisTileSourceURL(layerType, index)

                // TileSet takes the TileJSON spec version and the tile URL template.
                val metgisTileSet = TileSet("2.1.0", url)

                val metgisWebTileSource = RasterSource("metgis_source", metgisTileSet, 256)
                mapviewMap?.style?.addSource(metgisWebTileSource)

                val rasterLayer = RasterLayer("metgis_layer", "metgis_source")
                rasterLayer.setProperties(PropertyFactory.rasterOpacity(0.4f))

                // The layer goes below LayerNameOrderMarkTracksLower.
                mapviewMap?.let { addLayerBelowNoThrow(it, rasterLayer, LayerNameOrderMarkTracksLower) }

                overlay?.setMetgisLayerLegendImageResource(layerType)
            }
        }
    }

    // True once any region's map objects have been collected, which makes parseRegionObjects skip
    // the directory walk.
    fun traversalDone(): Boolean {
        return uiObjects.isNotEmpty()
    }

    fun updateDone(): Boolean {
        return uiObjectsUpdateDone
    }

    // Moves an existing label and returns true; returns false when the track has no label yet.
    fun updateMLTPosLabelPos(trackId: Int, pos: GeodCoordFloat): Boolean {
        mMLTPosLabels[trackId]?.let {
            it.position = LatLng(pos.lat.toDouble(), pos.lon.toDouble())
            return true
        }
        return false
    }

    /** clears the collected ui objects and resets the update state
     */
    fun undoTraversal() {
        // After this, parseRegionObjects walks the directory again and updateRegionObjects
        // recolours the regions again.
        uiObjects.clear()
        uiObjectsUpdateDone = false
    }


    // Traversal callback for one region feature. It builds the region's map objects, stores them
    // under regionName (replacing an earlier list), and takes the first Polyline and first Marker
    // found. Bounds in (longitude, latitude) come from the polyline when the region is known to
    // the regions API or has no marker; a region without a marker gets one titled with its display
    // name at the bounds centre. Unknown regions return null although their objects are stored.
    // @Synchronized shares the instance monitor with updateRegionObjects and addShapesToTopoMap.
    @Synchronized
    override fun addFeatureForRegion(
        feature: com.cocoahero.android.geojson.Feature,
        regionName: String
    ): RectF? {
        var uiObjects: ArrayList<Any>? = null

        // Build the UI objects of the region from the GeoJSON feature
        try {
            // A JSONException is printed and leaves uiObjects null, so nothing is stored and null
            // is returned.
            uiObjects = DataLoadingUtils.createUIObjectsFromFeature(feature, null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (uiObjects != null) {
            this.uiObjects.put(regionName, uiObjects)

            var polyline: Polyline? = null
            var marker: Marker? = null

            // Stops at the first Polyline and Marker pair; further polylines or markers of the
            // same region are not looked at here.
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

            var bounds: RectF? = null
            val regionIndex = dynamicRegionsAPI!!.getRegionIndex(regionName)
            if (polyline != null) {
                if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() || marker == null) {
                    bounds = RectF(
                        Float.MAX_VALUE,
                        Float.MAX_VALUE,
                        -Float.MAX_VALUE,
                        -Float.MAX_VALUE
                    )
                    // Each point is unioned as (longitude, latitude), so centerX below is a
                    // longitude and centerY a latitude.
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
                // centerY is the latitude and centerX the longitude of the bounds.
                val center = LatLng(bounds!!.centerY().toDouble(), bounds.centerX().toDouble())
                val markerOptions = MarkerOptions().title(displayName).position(center)
                uiObjects.add(Marker(markerOptions))
            }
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


    // Creates a new tile source for the season and loads its style if the season flag changed.
    fun updateTileSource(winter: Boolean) {
        rm3dTileSource = RMWebSourceTileLayer(winter)
        setTileSource(rm3dTileSource!!)
    }

    // Only a change of the winter flag reloads the style; two summer requests in a row load the
    // summer style once. Without a map view the call returns before recording the flag, so the
    // next call tries again.
    private fun setTileSource(rm3dTileSource: RMWebSourceTileLayer) {
        RMMapboxManager.runOnMapBoxMap {
            if (RMMapboxManager.mapView == null) return@runOnMapBoxMap
            if (rm3dTileSource.winter != loadedStyle) {
                loadedStyle = rm3dTileSource.winter
                if (rm3dTileSource.winter) {
                    RMMapboxManager.setStyle(RMTopoDownloadsManager.winterStyleUrl)
                } else {
                    RMMapboxManager.setStyle(RMTopoDownloadsManager.styleUrl)
                }
            }
        }
    }

    // Walks the region directory only while nothing has been collected, passing this manager as
    // the traversal callback, then colours the collected objects.
    fun parseRegionObjects(dir: File) {
        if (!traversalDone()) {
            CommonUtils.traverse(dir, this)
        }
        updateRegionObjects()
    }

    // Runs once per traversal, guarded by uiObjectsUpdateDone. For each region it picks the stroke
    // colour from the regions API, falling back to the next fallback colour, rebuilds a 1 dp
    // polyline from the stored outline, and for known regions finds a label position: the API's
    // marker position if valid, otherwise the mean of the outline's points, which also widens
    // pathOverlayBoundingBox.
    @Synchronized
    fun updateRegionObjects() {
        if (uiObjectsUpdateDone) return
        for ((key, uiObjects) in uiObjects) {
            val regionIndex = dynamicRegionsAPI.getRegionIndex(key)
            var strokeColor: Int = CommonUtils.getNextFallBackColor()
            if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                val strokeStr = dynamicRegionsAPI.getMapStrokeColor(regionIndex)
                val fillStr = dynamicRegionsAPI.getMapShadowColor(regionIndex)
                // The fill colour is parsed first: if it is malformed, parseColor throws before
                // the stroke is read and the fallback colour stays, even when the stroke string is
                // valid.
                try {
                    Color.parseColor(fillStr)
                    strokeColor = Color.parseColor(strokeStr)
                } catch (e: Exception) {
                }
            }
            var polyline: Polyline? = null
            // Each Polyline is rebuilt, so a region with several outlines keeps only the last one
            // in polyline.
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
                    if (pos == null) {
                        // Average the points and widen the overlay bounding box
                        val posArr = doubleArrayOf(0.0, 0.0)
                        for (p in polyline.getPoints()) {
                            posArr[0] += p.getLatitude()
                            posArr[1] += p.getLongitude()
                            pathOverlayBoundingBox.left =
                                Math.min(pathOverlayBoundingBox.left, p.getLongitude().toFloat())
                            pathOverlayBoundingBox.right =
                                Math.max(pathOverlayBoundingBox.right, p.getLongitude().toFloat())
                            pathOverlayBoundingBox.top =
                                Math.max(pathOverlayBoundingBox.top, p.getLatitude().toFloat())
                            pathOverlayBoundingBox.bottom =
                                Math.min(pathOverlayBoundingBox.bottom, p.getLatitude().toFloat())
                        }
                        // Guards the division; an empty outline leaves pos null.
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

    // Runs on each resume: switches telemetry off, marks the manager resumed, looks up the view
    // with the resource name mapview_placeholder in the activity's layout and moves the shared map
    // view into it, installs the tracking-mode callback, restores the grid overlay and, once a
    // style has loaded, re-applies shape highlighting. The activity is kept as activityContext
    // and, if it is an RMTopoMap, as the compass target.
    fun onTopoMapResume(mapview_activity: Activity) {
        setTelemetryEnabled(false)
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
        val mapView = RMMapboxManager.mapView

        activityContext = mapview_activity
        topoMapActivity = mapview_activity as? RMTopoMap

        // Posted to run 1 ms later: the map view is detached from any parent it still has, then
        // inserted at index 0, filling the placeholder, so the placeholder's other children draw
        // over the map.
        mMapViewPlaceHolder!!.postDelayed(
            {
                if (mapView!!.getParent() != null)
                    (mMapViewPlaceHolder as ViewGroup?)!!.removeView(mapView)
                if (mapView!!.getParent() == null) {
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


        RMMapboxManager.onMyLocationTrackingModeChangeListener = { newTrackingModeCode ->
            val listener = mapEventsListener
            listener?.onFollowUserModeChanged()
            // Tracking mode 24 follows the user location
            enableUserFollowLocation(newTrackingModeCode == 24)
        }

        // Recomputes the download estimate for the current rectangle at zoom level 16.
        if (overlay?.drawSelectionEnabled() == true) {
            RMTopoDownloadsManager.calculateEstimate(customRectF, 16)
        }


        RMTopoGridOverlayManager.instance
            .GRID_TYPE = RMTopoGridOverlayManager.TILES_GRID_TYPE.TILE_BASED_GRID

        // The tile grid is shown unless routing or region selection is active, or the overlay is
        // drawing a selection rectangle.
        if (!showRoutingOverlay && !showRegionSelection) {
            if (overlay != null) {
                if (!overlay!!.drawSelectionEnabled()) {
                    RMTopoGridOverlayManager.instance.showGridOverlay(true)
                }
            } else {
                RMTopoGridOverlayManager.instance.showGridOverlay(true)
            }
        }


        // Highlighting is re-applied 200 ms later, and only after a style has loaded.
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

    // Counterpart of onTopoMapResume: the resumed flag is cleared first so pending background and
    // delayed tasks drop their work, then the map view is detached, follow mode is left when
    // routing, the grid is hidden and the shape balloon closed.
    fun onTopoMapPause() {
        mResumed.set(false)

        RMMapboxManager.onMapViewPause()
        val mapView = RMMapboxManager.mapView
        mMapViewPlaceHolder!!.removeView(mapView)
        if (showRoutingOverlay) {
            enableUserFollowLocation(false)
        }

        if (RMTopoGridOverlayManager.isGridShowing) {
            RMTopoGridOverlayManager.instance.showGridOverlay(false)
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
            RMMapboxManager.mapView?.invalidate()
        }
    }

    // started.getAndSet(true) lets only the first caller create the map view, so later calls, for
    // example from a recreated activity, do nothing. Animated camera changes are forwarded to
    // onCameraMove, and the compass is updated once the map is ready.
    fun InitializeMapview(savedInstanceState: Bundle?, context: Context) {

        val started = RMMapboxManager.started.getAndSet(true)
        if (!started) {
            RMMapboxManager.startMapboxAccountManager(context)
            RMMapboxManager.createMapView(savedInstanceState)
            val mapView = RMMapboxManager.mapView!!
            mapView.addOnCameraDidChangeListener(object : MapView.OnCameraDidChangeListener {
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

    // Handles every map tap and always returns true. In flight zone mode the tap extends the
    // selection, and the convex hull of all taps is drawn as a filled polygon with each tap as a
    // circle. Otherwise highlights are cleared and the tap is tested against the balloon, track
    // photos, shapes and tracks. In both modes the balloon is hidden at the end.
    protected fun onClickLocation(point: LatLng): Boolean {
        if (flightZoneSelection) {
            val points =
                MutableList<MutableList<Point>>(1) { ArrayList<Point>(0) }
            val holePoints = MutableList<Point>(1) { Point.fromLngLat(0.0, 0.0) }
            // MultiPoint takes x then y, so longitude is x and latitude y, matching
            // Point.fromLngLat below.
            selectedRegion.add(point.longitude, point.latitude)

            val polygon = ArrayList<Feature>()
            for (i in 0 until selectedRegion.pointCount) {

                polygon.add(
                    Feature.fromGeometry(
                        Point.fromLngLat(
                            selectedRegion.getPoint(i).x,
                            selectedRegion.getPoint(i).y
                        )
                    )
                )
            }

            // Example: taps (0,0), (1,0), (0,1) and (0.2,0.2) give a hull of three vertices,
            // closed to four positions below, while the inner tap is still drawn as a circle.
            val convexHullGeometry =
                convexHullOperator.execute(selectedRegion, null)
            if (convexHullGeometry is com.esri.core.geometry.Point) {
                convexHullGeometry.xy?.let { points[0].add(Point.fromLngLat(it.x, it.y)) }
            } else if (convexHullGeometry is MultiVertexGeometry) {
                for (i in 0 until convexHullGeometry.pointCount) {
                    points[0].add(
                        Point.fromLngLat(
                            convexHullGeometry.getPoint(i).x,
                            convexHullGeometry.getPoint(i).y
                        )
                    )
                }
                // close the ring
                if (convexHullGeometry.pointCount > 0) {
                    points[0].add(
                        Point.fromLngLat(
                            convexHullGeometry.getPoint(0).x,
                            convexHullGeometry.getPoint(0).y
                        )
                    )
                }

            }

            val featureCollectionPolygon = FeatureCollection.fromFeatures(
                arrayListOf(
                    Feature.fromGeometry(
                        com.mapbox.geojson.Polygon.fromLngLats(points)
                    )
                )
            )

            // Every tap so far is drawn as a circle, including taps inside the hull.
            val featureCollectionPoints = FeatureCollection.fromFeatures(polygon)

            // The first tap creates the sources and layers; every tap then replaces the data of
            // both sources.
            RMMapboxManager.runOnMapBoxMap {
                RMMapboxManager.mapviewMap?.style?.let { style ->
                    // the first tap adds the selection's sources and layers
                    if (style.getSource(SourceNameFlightAreaSelectionPolygon) == null) {
                        style.addSource(GeoJsonSource(SourceNameFlightAreaSelectionPolygon))
                        style.addLayer(FillLayer(LayerNameFlightAreaSelectionPolygon, SourceNameFlightAreaSelectionPolygon).withProperties(PropertyFactory.fillOpacity(0.3f)))
                        style.addSource(GeoJsonSource(SourceNameFlightAreaSelectionPoints))
                        style.addLayer(CircleLayer(LayerNameFlightAreaSelectionPoints, SourceNameFlightAreaSelectionPoints))
                    }
                    (style.getSource(SourceNameFlightAreaSelectionPolygon) as? GeoJsonSource)
                        ?.setGeoJson(featureCollectionPolygon)
                    (style.getSource(SourceNameFlightAreaSelectionPoints) as? GeoJsonSource)
                        ?.setGeoJson(featureCollectionPoints)
                }
            }
        } else {

            // Tap resolution holds the monitor of mLayer2LayerNames, so it cannot interleave with
            // shape layers being registered or removed.
            synchronized(mLayer2LayerNames) {
                val mapboxMap = RMMapboxManager.mapviewMap!!
                // The queries below work in screen pixels around the tap.
                val mapTargetPosition = mapboxMap.projection.toScreenLocation(point)

                unhighlightShapes()
                rendererAPI.unhighlightShapeRenderables()

                // dist starts as the full search width, 15 dp in pixels; halfRangeValueUpdate is
                // half the current box side and halfRangeUpdate the bisection step.
                var dist = CommonUtils.convertDpToPixel(15f)
                var halfRangeValueUpdate = (dist + 0f) / 2f
                var halfRangeUpdate = (dist - 0f) / 2f
                var pointHitSet: List<Feature> = ArrayList()
                var shapeHitSet: List<Feature> = ArrayList()
                var trackHitSet: List<Feature> = ArrayList()

                //Check ClickBalloon on MapView
                val balloonHitSet = mapboxMap.queryRenderedFeatures(
                    mapTargetPosition, LayerNameClickBalloon
                )

                if (balloonHitSet.isEmpty()) {
                    // Bisect the query rectangle size between minRange and dist
                    // until at most one feature is hit.
                    var minRange = 0f
                    // Example with dist 45 px: the first box is 45 px wide. If it hits two shapes,
                    // dist becomes 22.5 and the next box is 22.5 px wide; if that hits nothing,
                    // minRange becomes 11.25 and the box grows to 33.75 px. If the very first box
                    // hits nothing, no hits are recorded and the loop ends at once.
                    try {
                        do {
                            val rec = RectF(
                                mapTargetPosition.x - halfRangeValueUpdate,
                                mapTargetPosition.y - halfRangeValueUpdate,
                                mapTargetPosition.x + halfRangeValueUpdate,
                                mapTargetPosition.y + halfRangeValueUpdate
                            )

                            // Track photo hits are limited to the track photo layer, while shape
                            // and track hits are searched across all layers by their flag
                            // property.
                            val pointHitsInRec = mapboxMap.queryRenderedFeatures(
                                rec,
                                Expression.eq(
                                    Expression.get("isTrackImage"),
                                    true
                                ), LayerNameTrackImages
                            )
                            val shapeHitsInRec = mapboxMap.queryRenderedFeatures(
                                rec,
                                Expression.eq(
                                    Expression.get("isShape"),
                                    true
                                )
                            )

                            val trackHitsInRec = mapboxMap.queryRenderedFeatures(
                                rec,
                                Expression.eq(
                                    Expression.get("isTrack"),
                                    true
                                )
                            )
                            // pointHits only tests whether this box hit anything at all.
                            val pointHits = ArrayList(shapeHitsInRec)
                            pointHits.addAll(pointHitsInRec)
                            pointHits.addAll(trackHitsInRec)

                            // A box is rejected, raising minRange, when it hits nothing, or when
                            // it has lost all track photos after a larger box had found some;
                            // otherwise it is accepted, dist shrinks and its hits become the
                            // recorded sets.
                            if (pointHitsInRec.isEmpty() && !pointHitSet.isEmpty() || pointHits.isEmpty()) {
                                minRange += halfRangeUpdate
                            } else {
                                dist -= halfRangeUpdate
                                pointHitSet = pointHitsInRec
                                shapeHitSet = shapeHitsInRec
                                trackHitSet = trackHitsInRec
                            }

                            halfRangeValueUpdate = (dist + minRange) / 2f
                            halfRangeUpdate = (dist - minRange) / 2f
                        } while (halfRangeUpdate >= 0.01f && shapeHitSet.size + pointHitSet.size + trackHitSet.size > 1)
                    } catch (e: NullPointerException) {
                        // A NullPointerException from the queries is logged and the sets recorded
                        // so far are used.
                        e.message?.let { Log.e(TAG, it) }
                    }

                    // Every recorded hit is dispatched, so a tap that still covers several
                    // features when the search ends reaches each handler.
                    for (feature in pointHitSet) {
                        val file =
                            File(feature.getStringProperty(PropertyTrackImageFilePath))
                        onTrackImageClick(file)
                    }

                    for (feature in shapeHitSet) {
                        // Shape feature IDs are decimal shape IDs and track feature IDs are track
                        // numbers, as set when those features are built.
                        onShapeClick(BigInteger(feature.id()), point)
                    }

                    for (feature in trackHitSet) {
                        onTrackClick(feature.id()!!.toInt(), point)
                    }

                    // A tap that hits no track clears the track selection.
                    if (trackHitSet.isEmpty()) {
                        deselectTracks()
                    }

                } else {
                    //Consume Click and select ClickBalloon
                    ScarpedApp.getInstance().onClickBalloonOverlay(balloon)
                }
            }
        }
        // Runs after every tap, including the one that hit the balloon.
        hideBalloon()
        return true
    }

    // Deselects through selectTrack so the old track is recoloured before the ID is cleared.
    private fun deselectTracks()
    {
        if (currentlySelectedTrack != TrackManagerAPI.getInvalidTrackId())
        {
            deselectTrack(currentlySelectedTrack)
            currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
        }
    }

    private fun deselectTrack(trackId: Int)
    {
        selectTrack(trackId, false)
    }

    // Selecting first deselects the current track and then records the new ID, so
    // getColorForTrackId in the posted runnable already sees the new state and returns the
    // highlight colour; deselecting clears the ID only if it names this track. Both the full and
    // the live line layer receive the colour.
    fun selectTrack(trackId: Int, select: Boolean = true) {
        if (select)
        {
            deselectTracks()
            currentlySelectedTrack = trackId
        }
        else
        {
            if (trackId == currentlySelectedTrack)
                currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
        }
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.let { mapboxMap ->
                listOf(
                    SourceBaseNameTrack,
                    SourceBaseNameDynTrack
                ).forEach { sourceName ->
                    (mapboxMap.style?.getSource(sourceName+trackId.toString())
                            as? GeoJsonSource)?.querySourceFeatures(null)?.forEach { feature ->
                        feature.addBooleanProperty(PropertySelected, select)
                    }
                }
                getColorForTrackId(trackId).let { color ->

                    mapboxMap.style?.getLayer(LayerBaseNameDynTrack+trackId.toString())?.also { layer ->
                        layer.setProperties(PropertyFactory.lineColor(color))
                    }
                    mapboxMap.style?.getLayer(LayerBaseNameTrack+trackId.toString())?.also { layer ->
                        layer.setProperties(PropertyFactory.lineColor(color))
                    }
                }
            }
        }
    }

    // Hides rather than removes; showTrackBalloonAsLayer builds a new, visible layer next time.
    private fun hideBalloon() {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.style?.getLayer(LayerNameClickBalloon)?.also { layer ->
                layer.setProperties(PropertyFactory.visibility(Property.NONE))
            }
        }
    }

    // Builds the balloon view for a track, renders it to a bitmap and shows it as a symbol at the
    // track point closest to the tap, anchored at its bottom edge. Multi-live-tracking tracks show
    // the friend's name with no subtitle, comment or intent; other tracks show their name and a
    // type label for GPX imports or user tracking.
    private fun showTrackBalloonAsLayer(trackId: Int, position: GeodCoordFloat) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.let {
                balloon = BalloonOverlayView(
                    ScarpedApp.getInstance(), 0
                )
                val isSimpleTrack = !trackManagerAPI.isMultiLiveTrackingTrack(trackId)
                val trackName = trackManagerAPI.getName(trackId)

                val trackType = CommonUtils.translateString(
                    if (isSimpleTrack) if (trackManagerAPI.getOrigin(trackId) == TrackManagerAPI.getOriginGPXImport()) "type_gpximport" else "type_usertracking"
                    else "mlt_track"
                )
                val comment =
                    if (isSimpleTrack) trackManagerAPI.getComment(trackId) else null;

                var intent: Intent? = Intent()
                val title: String =
                    if (isSimpleTrack) trackName else trackManagerAPI.getMLTFriendNameForTrack(
                        trackId
                    )
                val subtitle: String = if (isSimpleTrack) trackType else String()
                if (!isSimpleTrack) {
                    intent = null
                }
                balloon.init(title, subtitle, comment, intent, trackId)

                val closestGCF = trackManagerAPI.findClosestPoint(trackId, position)

                // Nothing is drawn when no closest point exists, though balloon already holds the
                // new view.
                if (closestGCF.isValid) {
                    // The old layer goes before its source, and the image is removed before being
                    // added again under the same name.
                    it.style?.removeLayer(LayerNameClickBalloon)
                    removeSourceNoThrow(it, SourceNameClickBalloon)
                    val feature = Feature.fromGeometry(
                        Point.fromLngLat(closestGCF.lon.toDouble(), closestGCF.lat.toDouble())
                    )

                    val source = GeoJsonSource(
                        SourceNameClickBalloon, FeatureCollection.fromFeature(
                            feature
                        )
                    );
                    it.style?.addSource(source)
                    it.style?.removeImage(ImageNameClickBalloon);
                    it.style?.addImage(
                        ImageNameClickBalloon,
                        CommonUtils.SymbolGenerator.generate(balloon)
                    )


                    val symbolLayer = SymbolLayer(
                        LayerNameClickBalloon,
                        SourceNameClickBalloon
                    ).withProperties(
                        PropertyFactory.iconImage(
                            ImageNameClickBalloon
                        ),
                        PropertyFactory.iconAnchor("bottom"),
                        PropertyFactory.iconOffset(arrayOf(0f, 0f))
                    )

                    addLayerAboveNoThrow(it, symbolLayer, LayerNameOrderMarkBalloonLower)
                }
            }
        }
    }

    // Converts the track point to screen pixels for the listener; onTrackClick calls it after the
    // camera animation, so the pixels match the final view.
    private fun showTrackBalloon(trackId: Int, position: GeodCoordFloat) {
        val mapboxMap = RMMapboxManager.mapviewMap!!

        val projection = mapboxMap.projection
        val screenTapPoint = LatLng(position.lat.toDouble(), position.lon.toDouble())
        val mapTargetPosition = projection.toScreenLocation(screenTapPoint)
        mapEventsListener?.showTrackBalloon(trackId, mapTargetPosition)
    }

    // Centres the tapped point at the current zoom over 300 ms; the balloon opens when the
    // animation finishes and not if it is cancelled. Selection and renderer highlighting happen at
    // once, and a track without a renderable is only selected.
    private fun onTrackClick(
            trackId: Int, point: LatLng
    ) {
        if (activityContext == null) {
            return
        }

        // center selected track on map
        easeCameraToPosition(
                point,
                cameraZoomLevel,
                300,
                object : MapboxMap.CancelableCallback {
                    override fun onFinish() {
                        showTrackBalloon(
                                trackId, GeodCoordFloat(point.latitude.toFloat(), point.longitude.toFloat())
                        )
                    }

                    override fun onCancel() {}
                })

        rendererAPI.unhighlightShapeRenderables()
        selectTrack(trackId, true)

        val trackRenderableID = trackManagerAPI.getTrackRenderableId(trackId)
        if (trackRenderableID != scarpedAPI.getInvalidShapeRenderableID()) {
            rendererAPI.highlightShapeRenderable(trackRenderableID)
        }
    }

    private fun onTrackImageClick(file: File) {
        if (mapEventsListener != null) {
            mapEventsListener!!.onTapMarkerFile(file)
        }
    }

    // Centres the tap like onTrackClick and reports the shape to the listener once the animation
    // finishes, with the point as PointF(longitude, latitude).
    private fun onShapeClick(
            shapeID: BigInteger, point: LatLng
    ) {
        if (activityContext == null) {
            return
        }

        // center selected shape on map
        easeCameraToPosition(
                point,
                cameraZoomLevel,
                300,
                object : MapboxMap.CancelableCallback {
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
        // Set first, so the createShapeLayer calls below, direct and delayed, pass their style
        // check.
        mapStyleHasBeenLoaded = true

        // Add the order for the layers in map
        addOrderLayers()

        // shutdown GL
        val app = ScarpedApp.getInstance()
        app.scarpedApp.shutdownGL()

        // Each remembered symbol is re-added with force true, which skips addSymbol's
        // unchanged-pair check.
        synchronized (mAddedSymbols) {
            for ((key, value) in mAddedSymbols) {
                addSymbol(key, value.first, value.second, true)
            }
        }
        // nor has it the track layers: the listener renders the tracks again
        synchronized(existingTrackLayers) {
            existingTrackLayers.clear()
        }

        if (mapEventsListener != null) {
            mapEventsListener!!.onDidFinishLoadingStyle()
        }


        if (showRegionSelection) {
            createRegionSelectionOverlay()
        } else if (mShowShapes) {
            // setup shapes after a small delay
            for (layerID in CommonUtils.toArrayList(shapeLayersAPI.listShapeLayerIDs())) {
                // Layers with rendering enabled are built after 200 ms and disabled ones after
                // 1500 ms; each delayed call is dropped if the manager has been paused meanwhile.
                val delayMS = if (shapeLayersAPI.isRenderingEnabled(layerID)) 200 else 1500
                CommonUtils.runOnMainThread({
                    if (mResumed!!.get()) {
                        createShapeLayer(layerID)
                    }
                }, delayMS.toLong())
            }

            // The way condition layer follows the same rule: 200 ms when paths are drawn by
            // condition, otherwise 1500 ms.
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

            // Coordinate labels: below labelVisibleThresh they are opaque orange, at or above it
            // translucent yellow with alpha 100 of 255, and hidden while labels are switched off;
            // the variable named east holds the zoom.
            val east = map.cameraPosition.zoom
            if (east < RMTopoCoordsOverlayManager.labelVisibleThresh && RMTopoCoordsOverlayManager.labelVisible) {
                style!!.getLayer(CoordsText1_Layer)?.setProperties(PropertyFactory.textColor(Color.argb(255, 255, 165, 0)))
                style.getLayer(CoordsText2_Layer)?.setProperties(PropertyFactory.textColor(Color.argb(255, 255, 165, 0)))
            } else if (RMTopoCoordsOverlayManager.labelVisible){
                style!!.getLayer(CoordsText1_Layer)?.setProperties(PropertyFactory.textColor(Color.argb(100, 255, 255, 0)))
                style.getLayer(CoordsText2_Layer)?.setProperties(PropertyFactory.textColor(Color.argb(100, 255, 255, 0)))
            } else {
                style!!.getLayer(CoordsText1_Layer)?.setProperties(PropertyFactory.visibility(Property.NONE))
                style.getLayer(CoordsText2_Layer)?.setProperties(PropertyFactory.visibility(Property.NONE))
            }
        }

        updateHighlightingOfSelectedShapes()
    }

    // Adds empty fill and symbol layers on the composite source that serve only as fixed slots in
    // the draw order. addLayer puts a layer on top, while addLayerAbove puts it directly above the
    // named style layer, so layers added above the same anchor stack in reverse: above
    // road-secondary-tertiary the order upward is dNdvi, dRed, dPathqual, WaySlope, WaySurface,
    // WaySA.
    private fun addOrderLayers(){
        // Adds layers for rendering order
        RMMapboxManager.runOnMapBoxMap {
            val style = RMMapboxManager.mapviewMap?.style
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

    // Installs the map's touch listener. Every touch closes the shape balloon and a touch down
    // hides the routing balloon. With drawSelectionEnabled the event is offered to each handle in
    // list order until the dragged one is reached, which then redraws the rectangle. Returning
    // true consumes the event, so the map does not pan while a handle is dragged.
    fun initializeMapViewDependentItems() {
        val mapView = RMMapboxManager.mapView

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
                for (i in draggableMarkerList.indices) {
                    // draggedHandle keeps only the last result, which equals mIsDragged since drag
                    // returns that shared flag.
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

    // On the background thread and only while resumed: for each shape layer that renders and holds
    // shapes, each shape ID joins activeShapes and its geometry is read through
    // retrieveShapeOptions.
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

    // Registers one shape and reads its geometry on the background thread, passing the colour on.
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
        if (RMTopoManager.mapEventsListener == null) {
            return
        }

        val positions = Vector3fArray()
        // The geometry comes back in WGS 84 longitude and latitude, so x is longitude and y
        // latitude in the loops below.
        shapeDatabaseAPI.getShapeGeometryInSrs(shapeID, positions, "+proj=longlat +datum=wgs84 +ellps=wgs84")
        if (positions.size() > 1) {
            val shapeObject = shapeDatabaseAPI.getShapeObject(shapeID)

            var color = 0
            if (mapEventsListener != null)
                color = mapEventsListener!!.getColorForShape(shapeObject.id, false)

            val wndBB = RectF(java.lang.Float.MAX_VALUE, -java.lang.Float.MAX_VALUE, -java.lang.Float.MAX_VALUE, java.lang.Float.MAX_VALUE)
            val polylineOptions = PolylineOptions().color(color).width(CommonUtils.convertDpToPixel(1f))
            for (i in 0 until positions.size().toInt()) {
                val curPos = positions.get(i)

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
            // Point shapes without an icon attribute stop here, before the overlay call.
            if (iconAndType.isEmpty()) {
                return
            }
            val drawableSymbol = Drawable.createFromPath(iconPath + "/" + shapeObject.getAttributeValue("icon"))
            drawableSymbol!!.setBounds(0, 0, 150, 150)

            IconFactory.recreate(type, CommonUtils.drawableToBitmap(drawableSymbol))
            val distance = java.lang.Double.valueOf(shapeObject.getAttributeValue("distance"))
            val distanceOut = java.lang.Double.valueOf(shapeObject.getAttributeValue("dist_out"))
        }
        addShapeOverlay(shapeID, color)
    }

    // bb holds longitude in left and right and latitude in top and bottom, top being north. The
    // camera animates to fit the four corners with 100 px of padding at the top and 400 px at the
    // bottom.
    fun zoomToBoundingBox(
            bb: RectF,
            regionFit: Boolean,
            animated: Boolean,
            roundedZoom: Boolean
    ) {

        val bounds = LatLngBounds.Builder()
                .include(LatLng(bb.bottom.toDouble(), bb.left.toDouble())) // Southwest
                .include(LatLng(bb.bottom.toDouble(), bb.right.toDouble())) // Southeast
                .include(LatLng(bb.top.toDouble(), bb.left.toDouble())) // Northwest
                .include(LatLng(bb.top.toDouble(), bb.right.toDouble())) // Northeast
                .build()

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

    // lonLat.x is longitude and y latitude; null before a map exists.
    fun convertToViewCoordinates(lonLat: PointF): PointF? {
        return if (RMMapboxManager.mapviewMap == null || RMMapboxManager.mapviewMap!!.projection == null) {
            null
        } else RMMapboxManager.mapviewMap!!.projection.toScreenLocation(LatLng(lonLat.y.toDouble(), lonLat.x.toDouble()))

    }

    // Parses a centre saved in the centerJson format and eases there at previousZoomLevel within
    // 10 ms; nothing happens while region selection or the grid overlay is active, and
    // previousZoomLevel must be non-null.
    fun restoreMapStateFromPrefs(json: String, previousZoomLevel: Float?) {
        val gson = Gson()

        val mapState = gson.fromJson(json, LatLng::class.java)

        if (showRegionSelection || RMTopoGridOverlayManager.isGridOverlayEnabled) {
            return
        }

        // there may still be a chance that the map-view is not yet loaded/started
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.easeCamera(CameraUpdateFactory.newLatLngZoom(mapState, previousZoomLevel!!.toDouble()), 10)
        }

    }

    // True once updateTrackRendering has claimed the track, even before its layer reaches the map.
    fun trackOverlayExists(trackId: Int): Boolean {
        synchronized(existingTrackLayers) {
            return existingTrackLayers.contains(trackId)
        }
    }

    // Multi-live-tracking tracks use their user's colour. Other existing tracks use the highlight
    // colour while selected now or permanently, otherwise their normal colour. A track the manager
    // does not know falls back to the multi-live-tracking lookup.
    fun getColorForTrackId(trackId:Int): Int {
        if(trackManagerAPI.isMultiLiveTrackingTrack(trackId)){
            return CommonUtils.getColor(trackManagerAPI.getMultiLiveTrackingTrackColor(trackManagerAPI.getMultiLiveTrackingUID(trackId),true))
        }
        if(trackManagerAPI.trackExists(trackId)) {
            if (trackId != currentlySelectedTrack && !ScarpedApp.getPermanentlySelectedTrackIDs().contains(BigInteger.valueOf(trackId.toLong()))) {
                return CommonUtils.getColor(trackManagerAPI.getTrackColor(trackId))
            } else {
                return CommonUtils.getColor(trackManagerAPI.getTrackHighlightColor(trackId))
            }
        } else {
            return CommonUtils.getColor(trackManagerAPI.getMultiLiveTrackingTrackColor(trackManagerAPI.getMultiLiveTrackingUID(trackId),true))
        }
    }

    // Removes every track line layer and source found by prefix, clears both bookkeeping
    // collections so later rendering rebuilds tracks, and uploads an empty photo source.
    fun removeAllTracks(){
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.apply {
                for (layer in this.style!!.layers) {
                    if (layer.id.startsWith(LayerBaseNameTrack) || layer.id.startsWith(LayerBaseNameDynTrack)) {
                        this.style?.removeLayer(layer)
                    }
                }
                for (source in this.style!!.sources) {
                    if (source.id.startsWith(SourceBaseNameTrack) || source.id.startsWith(SourceBaseNameDynTrack)) {
                        this.style?.removeSource(source)
                    }
                }
                synchronized(existingTrackLayers) {
                    existingTrackLayers.clear()
                }
                synchronized(dynamicTrackLayers) {
                    dynamicTrackLayers.clear()
                }
            }
        }
        removeTrackImageFeatures()
        uploadTrackImageFeaturesToMapView()
    }

    // Only hides: existingTrackLayers is kept, so updateTrackRendering later shows the same layers
    // again instead of rebuilding them. Track photo features are cleared and uploaded empty.
    fun hideAllTracks(){
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.style?.apply {
                for (layer in this.layers) {
                    if (layer.id.startsWith(LayerBaseNameTrack) || layer.id.startsWith(LayerBaseNameDynTrack)) {
                        layer.setProperties(PropertyFactory.visibility(Property.NONE))
                    }
                }
            }
        }
        removeTrackImageFeatures()
        uploadTrackImageFeaturesToMapView()
    }

    // Hides every style layer whose ID starts with lowercase "shape".
    fun hideAllShapes(){
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.style?.apply {
                for (layer in this.layers) {
                    if (layer.id.startsWith("shape")) {
                        layer.setProperties(PropertyFactory.visibility(Property.NONE))
                    }
                }
            }
        }
    }

    // Shows or hides one track on the background thread. existingTrackLayers.add returns false
    // when the ID is already there, so a known track is only shown again, while a new one is
    // claimed before its layer is built and a second call cannot build it twice. The track's photo
    // features are replaced; with upload false the photo source keeps its old data until a later
    // upload.
    fun updateTrackRendering(trackId: Int, render: Boolean, upload: Boolean = true) {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {
            if (render) {
                // a track that already has a layer only needs to be shown again
                val hasLayer = synchronized(existingTrackLayers) { !existingTrackLayers.add(trackId) }
                if (hasLayer) {
                    showTrack(trackId)
                } else {
                    createTrackOverlay(trackId)
                }
            } else {
                hideTrack(trackId)
            }
            removeTrackImageFeatures(trackId)
            if (render) {
                addTrackImageFeatures(trackId)
            }
            if (upload) {
                uploadTrackImageFeaturesToMapView()
            }
        })
    }

    internal fun hideTrack(trackId: Int) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.style?.apply {
                this.getLayer(LayerBaseNameTrack + trackId.toString())?.setProperties(PropertyFactory.visibility(Property.NONE))
                this.getLayer(LayerBaseNameDynTrack + trackId.toString())?.setProperties(PropertyFactory.visibility(Property.NONE))
            }
        }
    }

    // Re-applies the colour before showing, so a selection change made while the track was hidden
    // is visible.
    internal fun showTrack(trackId: Int) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.apply {
                val color = getColorForTrackId(trackId)
                this.style?.getLayer(LayerBaseNameTrack + trackId.toString())?.setProperties(PropertyFactory.lineColor(color))
                this.style?.getLayer(LayerBaseNameDynTrack + trackId.toString())?.setProperties(PropertyFactory.lineColor(color))
                this.style?.getLayer(LayerBaseNameTrack + trackId.toString())?.setProperties(PropertyFactory.visibility(Property.VISIBLE))
                this.style?.getLayer(LayerBaseNameDynTrack + trackId.toString())?.setProperties(PropertyFactory.visibility(Property.VISIBLE))
            }
        }
    }

    fun clearTracksImages() {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {
            removeTrackImageFeatures()
            uploadTrackImageFeaturesToMapView()
        })
    }

    // Like the photo half of updateTrackRendering, but uploads only when asked.
    fun updateTrackImagesRendering(trackId: Int, render: Boolean, upload: Boolean = false){
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {
            removeTrackImageFeatures(trackId)
            if(render) {
                addTrackImageFeatures(trackId)
            }
            if(upload) {
                uploadTrackImageFeaturesToMapView()
            }
        })
    }

    // Reads every sample of the track from the native API, with one-element arrays as out
    // parameters, and builds one LineString feature whose ID is the track ID and which carries
    // isTrack for tap queries. The colour is computed before posting; on the map thread an
    // existing source just receives new data, otherwise the source and a line layer are added on
    // top of the style.
    fun createTrackOverlay(trackId:Int){
        val latArray = FloatArray(1)
        val lonArray = FloatArray(1)
        val altArray = FloatArray(1)
        val numSamples = trackManagerAPI.calculateSampleCount(trackId)
        val trackCoordinates = ArrayList<Point>(numSamples.toInt())
        var i = 0L
        while (i < numSamples) {
            trackManagerAPI.calculateLatLonHeightShort(trackId, i, latArray, lonArray, altArray)
            trackCoordinates.add(Point.fromLngLat(lonArray[0].toDouble(), latArray[0].toDouble()))
            i++
        }
        val lineString = LineString.fromLngLats(trackCoordinates)
        val trackFeature = Feature.fromGeometry(lineString, JsonObject(), trackId.toString())
        trackFeature.addBooleanProperty(PropertyIsTrack, true)
        val trackFeatures = ArrayList<Feature>()
        trackFeatures.add(trackFeature)
        val featureCollection = FeatureCollection.fromFeatures(trackFeatures)
        val color = getColorForTrackId(trackId)

        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.style?.apply {
                val sourceId = SourceBaseNameTrack + trackId.toString()
                val source = this.getSourceAs<GeoJsonSource>(sourceId)
                if (source != null) {
                    source.setGeoJson(featureCollection)
                } else {
                    this.addSource(GeoJsonSource(sourceId, featureCollection))
                    this.addLayer(LineLayer(LayerBaseNameTrack + trackId.toString(), sourceId).withProperties(PropertyFactory.lineColor(color)))
                }
            }
        }
    }

    // Adds one feature per image that is valid and has valid coordinates, but only while photo
    // rendering is on and the track exists.
    @WorkerThread
    private fun addTrackImageFeatures(trackId:Int) {
        if (trackManagerAPI.renderingTrackImages) {
            if (trackManagerAPI.trackExists(trackId)) {
                val validImages = trackManagerAPI.getValidImages(trackId)
                val imageCount = validImages.size().toInt()
                for (i in 0 until imageCount) {
                    val trackImage = validImages.get(i)
                    if(trackImage.isValid) {
                        val trackImageCoordinate = trackManagerAPI.getImageCoordinates(trackImage)
                        if(trackImageCoordinate.isValid) {
                            addTrackImageFeature(trackId, trackImageCoordinate, trackImage)
                        }
                    }
                }
            }
        }
    }

    // Each feature's ID is the track ID, which removeTrackImageFeatures(trackId) filters on; its
    // icon-image property names the per-photo image that loadTrackImageFiles supplies.
    @WorkerThread
    private fun addTrackImageFeature(trackId: Int,coord: GeodCoordHFloat, image: XLContentFile) {
        val coordPoint = Point.fromLngLat(coord.geodCoord.lon.toDouble(), coord.geodCoord.lat.toDouble())
        val key = trackId.toString()
        val trackImageFeature = Feature.fromGeometry(coordPoint, JsonObject(), key)
        trackImageFeature.addStringProperty(PropertyTrackImageFilePath, image.pathString)
        trackImageFeature.addStringProperty(PropertyTrackImageThumbnailFilePath, trackManagerAPI.getImageThumbnailPathString(image))
        // The property is built only to read its name and value, so the feature stores its image
        // name under the key the symbol layer reads.
        val iconProperty = PropertyFactory.iconImage(IconIDBaseTrackImages + image.pathString) as PropertyValue<*>
        trackImageFeature.addStringProperty(iconProperty.name, iconProperty.value as String)
        trackImageFeature.addBooleanProperty(PropertyIsTrackImage, true)
        synchronized(trackImagesFeatures) {
            trackImagesFeatures.add(trackImageFeature)
        }
    }

    private fun removeTrackImageFeatures(trackId: Int){
        synchronized(trackImagesFeatures){
            trackImagesFeatures.removeAll { trackImagesFeature: Feature ->  trackImagesFeature.id() == trackId.toString() }
        }
    }

    private fun removeTrackImageFeatures(){
        synchronized(trackImagesFeatures){
            trackImagesFeatures.clear()
        }
    }


    fun uploadTrackImageFeaturesToMapView() {
        // The tracks' image features are added on the background thread: the upload waits behind those tasks.
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable { uploadTrackImageFeatures() })
    }

    // Pushes trackImagesFeatures to the style: on first use it adds the source and a symbol layer
    // above the lower photo mark, otherwise it replaces the data and moves the layer back above
    // that mark. Thumbnails are requested for icons the style lacks.
    private fun uploadTrackImageFeatures() {
        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap ?: return@runOnMapBoxMap

            mapviewMap.style?.getSource(SourceNameTrackImages).let { src ->
                if (src == null) {
                    // add new layer
                    synchronized(trackImagesFeatures) {
                        mapviewMap.style?.addSource(GeoJsonSource(SourceNameTrackImages, FeatureCollection.fromFeatures(trackImagesFeatures)))

                        loadTrackImageFiles()
                    }

                    // Icons appear from zoom 10; below it the step yields an empty image name, so
                    // nothing is drawn. The size factor shows a 256 px wide bitmap at 45 dp; at 3
                    // px per dp that is 135/256, about 0.53.
                    val layerImages =
                        SymbolLayer(LayerNameTrackImages, SourceNameTrackImages)
                            .withProperties(
                                PropertyFactory.iconImage(Expression.step(Expression.zoom(),
                                    Expression.literal(""),
                                    Expression.stop(10, Expression.toString(Expression.get(
                                        PropertyIconImage)))
                                )),
                                PropertyFactory.iconAllowOverlap(true),
                                PropertyFactory.iconSize(
                                    CommonUtils.convertDpToPixel(45f)/256f
                                )
                            )

                    // If placing above the lower mark fails, the layer is added on top of the
                    // style instead.
                    try {
                        mapviewMap.style?.addLayerAbove(layerImages, LayerNameOrderMarkTrackImagesLower)
                    }
                    catch (tr: Throwable) {
                        mapviewMap.style?.addLayer(layerImages)
                    }

                }
                else {
                    // update
                    synchronized(trackImagesFeatures) {
                        (src as GeoJsonSource).setGeoJson(FeatureCollection.fromFeatures(trackImagesFeatures))

                        loadTrackImageFiles()
                    }

                    mapviewMap.style?.getLayer(LayerNameTrackImages)?.let { layer ->
                        try {
                            mapviewMap.style?.removeLayer(layer)
                            mapviewMap.style?.addLayerAbove(layer, LayerNameOrderMarkTrackImagesLower)
                        }
                        catch (tr: Throwable) {
                            mapviewMap.style?.addLayer(layer)
                        }
                    }
                }
            }
        }
    }

    // For each feature whose icon the style lacks, loads the thumbnail file asynchronously through
    // Universal Image Loader and adds it under the feature's icon name when loading completes; on
    // failure or cancellation the icon stays missing and the symbol is not drawn. A call made
    // before an earlier load finishes starts another load of the same file.
    fun loadTrackImageFiles() {
        synchronized(trackImagesFeatures) {
            val mapboxMap = RMMapboxManager.mapviewMap ?: return

            trackImagesFeatures.forEach { feature ->
                val iconImage = feature.getStringProperty(PropertyIconImage) ?: return@forEach
                val thumbImageFilPath = feature.getStringProperty(PropertyTrackImageThumbnailFilePath) ?: return@forEach

                if (mapboxMap.style?.getImage(iconImage) == null) {
                    CommonUtils.getImageLoader().loadImage("file://$thumbImageFilPath", object : ImageLoadingListener {
                        override fun onLoadingStarted(imageUri: String?, view: View?) {
                        }

                        override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                        }

                        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                            if (loadedImage != null) {
                                mapboxMap.style?.addImage(iconImage, loadedImage, false)
                            }
                        }

                        override fun onLoadingCancelled(imageUri: String?, view: View?) {
                        }

                    })
                }
            }
        }
    }


    // Removes the track's layers before their sources and forgets the track in both bookkeeping
    // collections on the map thread, then drops its photo features and clears the selection if
    // this track was selected.
    fun removeTrack(trackId: Int, upload: Boolean = true) {
        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap ?: return@runOnMapBoxMap

            mapviewMap.style?.removeLayer(LayerBaseNameTrack + trackId.toString())
            mapviewMap.style?.removeLayer(LayerBaseNameDynTrack + trackId.toString())

            mapviewMap.removeSourceNoThrow(SourceBaseNameTrack + trackId.toString())
            mapviewMap.removeSourceNoThrow(SourceBaseNameDynTrack + trackId.toString())

            synchronized(existingTrackLayers) {
                existingTrackLayers.remove(trackId)
            }

            synchronized(dynamicTrackLayers) {
                dynamicTrackLayers.remove(trackId)
            }
        }

        removeTrackImageFeatures(trackId)
        if (upload) {
            uploadTrackImageFeaturesToMapView()
        }


        if (trackId == currentlySelectedTrack) {
            currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
        }
    }


    // Switches season and resets coverage annotations. The "ski" tab picks winter and any other
    // tab summer; without a tab the active region's style decides, winter for "winter", otherwise
    // the previous source is kept or summer chosen. All coverage annotations and pending options
    // are removed, and lastZoom is reset so the next check treats the zoom as newly reached from
    // below.
    fun updateCategory(currentTab: String?) {
        instance.currentTab = currentTab

        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap

            if (currentTab != null) {
                rm3dTileSource = RMWebSourceTileLayer(currentTab == "ski")
            } else {
                val newRegion = dynamicRegionsAPI.getActiveRegion()
                if (newRegion != DynamicRegionsAPI.getInvalidRegionIndex()) {
                    if (dynamicRegionsAPI.getRegionStyle(newRegion) == "winter") {
                        rm3dTileSource = RMWebSourceTileLayer(true)
                    }
                }
                if (rm3dTileSource == null) {
                    rm3dTileSource = RMWebSourceTileLayer(false)
                }
            }

            setTileSource(rm3dTileSource!!)


            addedPolylines.forEach { poly ->
                if (mapviewMap!!.annotations.contains(poly)) {
                    mapviewMap.removePolyline(poly)
                }
            }
            addedPolylines.clear()
            polylineOptionsToAdd.clear()

            addedPolygones.forEach { poly ->
                if (mapviewMap!!.annotations.contains(poly)) {
                    mapviewMap.removePolygon(poly)
                }
            }
            addedPolygones.clear()
            polygonOptionsToAdd.clear()


            lastZoom = -Double.MAX_VALUE

            addRemoveMapCoveragesAnnotations(RMMapboxManager.tileSourceZoomLevel.toDouble())

        }
    }

    // Removes the label markers still on the map and forgets all of them.
    fun clearMLTPosLables() {
        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap

            mMLTPosLabels.values.forEach { marker ->
                if (mapviewMap!!.annotations.contains(marker)) {
                    mapviewMap.removeMarker(marker)
                }
            }

            mMLTPosLabels.clear()
        }
    }

    // Grows the live line of a recording track by the samples added since the previous call and
    // pushes it to the track's DYN source, creating source and layer on first use. A sample
    // matches a coordinate when both differ by less than 1e-5 degrees.
    fun onTrackSampleAdded(trackId: Int, sampleLat: Float, sampleLon: Float) {
        synchronized(dynamicTrackLayers) {
            val lat = FloatArray(1)
            val lon = FloatArray(1)
            val height = FloatArray(1)

            val sampleCount = trackManagerAPI.calculateSampleCount(trackId)
            var lineString = dynamicTrackLayers[trackId]

            // Example with samples 0 to 9 and the new sample equal to sample 9: index 9 matches,
            // index 8 is added, and the new point follows, giving [s8, new]. Without any match
            // only the new point is used, and for an unknown track the line starts empty.
            if (lineString == null) {
                val points = ArrayList<Point>(2)
                if (trackManagerAPI.trackExists(trackId)) {
                    // search backwards for the added sample and start the line at the sample before it
                    var found = false
                    var index = sampleCount - 1L
                    while (index >= 0L) {
                        trackManagerAPI.calculateLatLonHeightShort(trackId, index, lat, lon, height)
                        if (found) {
                            points.add(Point.fromLngLat(lon[0].toDouble(), lat[0].toDouble()))
                            break
                        }
                        if (abs(lon[0] - sampleLon) < 1e-5f && abs(lat[0] - sampleLat) < 1e-5f) {
                            found = true
                        }
                        index--
                    }
                    points.add(Point.fromLngLat(sampleLon.toDouble(), sampleLat.toDouble()))
                }
                lineString = LineString.fromLngLats(points)
                dynamicTrackLayers[trackId] = lineString
            }
            else {
                if (trackManagerAPI.trackExists(trackId)) {
                    // If no sample matches the line's last point, the scan stops at index 0 and
                    // every sample from 1 on is appended.
                    val lastLatitude = lineString.coordinates().last().latitude()
                    val lastLongitude = lineString.coordinates().last().longitude()

                    // find the sample matching the last point of the line
                    val newestIndex = sampleCount - 1L
                    var index = newestIndex
                    while (true) {
                        if (index < 0L) {
                            index = 0L
                            break
                        }
                        trackManagerAPI.calculateLatLonHeightShort(trackId, index, lat, lon, height)
                        if (abs(lon[0] - lastLongitude) < 1e-5f && abs(lat[0] - lastLatitude) < 1e-5f) {
                            break
                        }
                        index--
                    }

                    // No newer samples: return without touching the map.
                    if (index == newestIndex) {
                        return
                    }

                    // append all samples after it
                    while (++index < sampleCount) {
                        // Example: the line ends at sample 8 and sampleCount is 12, so samples 9,
                        // 10 and 11 are appended in order.
                        trackManagerAPI.calculateLatLonHeightShort(trackId, index, lat, lon, height)
                        lineString.coordinates().add(Point.fromLngLat(lon[0].toDouble(), lat[0].toDouble()))
                    }
                }
            }

            // isTrack makes the live line hittable by taps; the layer is added without a colour,
            // which selectTrack and showTrack apply later.
            val feature = Feature.fromGeometry(lineString, JsonObject(), trackId.toString())
            feature.addBooleanProperty("isTrack", true)
            val collection = FeatureCollection.fromFeatures(arrayOf(feature))

            RMMapboxManager.runOnMapBoxMap {
                val mapviewMap = RMMapboxManager.mapviewMap ?: return@runOnMapBoxMap

                val source = mapviewMap.style?.getSource(SourceBaseNameDynTrack + trackId.toString())
                if (source is GeoJsonSource) {
                    source.setGeoJson(collection)
                }
                else {
                    mapviewMap.style?.addSource(GeoJsonSource(SourceBaseNameDynTrack + trackId.toString(), collection))
                    mapviewMap.style?.addLayer(LineLayer(LayerBaseNameDynTrack + trackId.toString(), SourceBaseNameDynTrack + trackId.toString()))
                }
            }
        }
    }

    // Draws or moves a name label for another user's multi-live-tracking position; an invalid UID
    // or the logged-in user's own UID draws nothing. A new label renders the name as a bitmap and,
    // when a skill icon is found under persistentsPath/images, puts the icon to its left; an
    // existing label is only moved, so name, colour and skill stay as first drawn. A null or empty
    // skill uses "default".
    fun updateMLTPosLabel(trackId: Int, uid: Long, username: String, loggedInUID: Long, pos: GeodCoordFloat?, color: Int, skill: String?) {
        var skill = skill
        if (skill == null || skill.isEmpty()) {
            skill = "default"
        }

        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap

            if (uid != scarpedAPI.getInvalidUID() && uid != loggedInUID) { // only draw for other uids
                var m: Marker? = mMLTPosLabels.get(trackId)

                if (m == null) {
                    val options = MarkerOptions().position(LatLng(pos!!.lat.toDouble(), pos.lon.toDouble())).title(username)

                    var mapViewImage = CommonUtils.drawableToBitmap(TextDrawable(username, CommonUtils.convertDpToPixel(15f).toFloat(), color, Color.BLACK))

                    // get skill icon from cache
                    val iconSize = (mapViewImage.height.toFloat() * 1.5f).toInt()

                    val bitmap = imageLoader!!.loadImageSync("file://" + persistentsPath + "/images/icon_skill_" + skill + ".png",
                            ImageSize(iconSize, iconSize))

                    if (bitmap != null) {
                        // The icon is square and 1.5 times the text height; for text 40 px high it
                        // is 60 px, and the text is drawn 10 px down to centre it in the 60 px
                        // strip.
                        val overlayBitmap = Bitmap.createBitmap(mapViewImage.width + iconSize, iconSize, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(overlayBitmap)

                        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true), 0f, 0f, null)
                        canvas.drawBitmap(mapViewImage, iconSize.toFloat(), ((iconSize - mapViewImage.height) / 2).toFloat(), null)
                        mapViewImage = overlayBitmap
                    }

                    options.icon(IconFactory.recreate(username, mapViewImage))
                    val marker = mapviewMap!!.addMarker(options)

                    mMLTPosLabels.put(trackId, marker)
                } else {
                    m.position = LatLng(pos!!.lat.toDouble(), pos.lon.toDouble())
                }
            }
        }
    }



    // Cycles names through 1 to 99 using the companion's lastID: 0 is skipped, and after 99 the
    // next value 100 becomes 0 and then 1, so "Selection#01" follows "Selection#99". Numbers below
    // 10 get a leading zero.
    fun generateName(): String {
        var id = lastID + 1
        while (id > 99) { //if more than 99 selections drawn overwrite the name
            id %= 100
        }
        if (id == 0L) {
            id++
        }
        lastID = id

        return if (id < 10) {
            "Selection#0$id"
        } else "Selection#$id"
    }

    // Toggles follow mode from the current switch state; does nothing without a map.
    fun onUserLocationOverlayClick() {
        if (RMMapboxManager.mapviewMap != null) {

            if (RMMapboxManager.followUserMode) {
                enableUserFollowLocation(false)
            } else {
                enableUserFollowLocation(true)
            }
        }


    }

    fun userFollowLocation(enable: Boolean) {
        if (enable) {
            enableUserFollowLocation(true)
        } else {
            enableUserFollowLocation(false)
        }
    }

    // getAndSet returns the previous value, so sensors and the orientation listener start or stop
    // only on a real change; repeating a value does nothing, which keeps register and unregister
    // balanced.
    private fun enableUserFollowLocation(enabled: Boolean) {
        if (mLocalFollowLocationState.getAndSet(enabled) != enabled) {
            RMMapboxManager.followUserMode = enabled
            if (enabled) {
                ScarpedApp.getInstance().startRequestingSensorEvents()
                ScarpedApp.getInstance().registerYawPitchRollChangeListener(this)
            } else {
                ScarpedApp.getInstance().stopRequestingSensorEvents()
                ScarpedApp.getInstance().unregisterYawPitchRollChangeListener(this)
            }
        }
    }


    // Places the selection rectangle inside the visible area: the bounds are ordered so west is
    // below east and south below north, then each side moves inward by 20% of the width in degrees
    // of longitude, the same amount being used for latitude. Example: a width of 1.0 degree gives
    // a 0.2 degree inset on all four sides. Handle options sit at the middle of each side, and
    // existing handle markers are moved rather than added again.
    fun drawCustomRectF() {

        var mapboxMap = RMMapboxManager.mapviewMap
        var projection: Projection = mapboxMap!!.projection
        var bounds: LatLngBounds = projection.visibleRegion.latLngBounds

        var center = bounds.center

        var top = bounds.latNorth
        var right = bounds.lonEast
        var left = bounds.lonWest
        var bottom = bounds.latSouth

        // change the values that it always is (N > S and W < E)
        if (left > right) {
            val help = right
            right = left
            left = help
        }

        if (bottom > top) {
            val help = top
            top = bottom
            bottom = help
        }

        // overview rect
        var factor = .2
        var diff = (right - left) * factor
        if (diff < 0)
            diff *= -1
        top = top - diff
        right = right - diff
        left = left + diff
        bottom = bottom + diff

        // CREATE MARKER
        leftOptions = MarkerOptions().position(LatLng(center.latitude, left))
        rightOptions = MarkerOptions().position(LatLng(center.latitude, right))
        topOptions = MarkerOptions().position(LatLng(top, center.longitude))
        bottomOptions = MarkerOptions().position(LatLng(bottom, center.longitude))
        // set icon, what the user can drag for resizing
        val leftDrag = context.getResources().getDrawable(R.drawable.custom_marker_drag)
        val rightDrag = context.getResources().getDrawable(R.drawable.custom_marker_drag)
        val topDrag = context.getResources().getDrawable(R.drawable.custom_marker_drag)
        val bottomDrag = context.getResources().getDrawable(R.drawable.custom_marker_drag)
        leftOptions!!.icon(IconFactory.recreate("left", CommonUtils.drawableToBitmap(leftDrag)))
        rightOptions!!.icon(IconFactory.recreate("right", CommonUtils.drawableToBitmap(rightDrag)))
        topOptions!!.icon(IconFactory.recreate("top", CommonUtils.drawableToBitmap(topDrag)))
        bottomOptions!!.icon(IconFactory.recreate("bottom", CommonUtils.drawableToBitmap(bottomDrag)))

        // RE-DRAW THE POLY-LINE
        drawRectPathOverlay()


        // this. picks the marker fields, because the locals of the same names hold the edge
        // coordinates.
        if (this.left == null) {
            this.left = mapboxMap.addMarker(leftOptions!!)
        } else {
            this.left!!.position = leftOptions!!.position
        }

        if (this.right == null) {
            this.right = mapboxMap.addMarker(rightOptions!!)
        } else {
            this.right!!.position = rightOptions!!.position
        }

        if (this.top == null) {
            this.top = mapboxMap.addMarker(topOptions!!)
        } else {
            this.top!!.position = topOptions!!.position
        }


        if (this.bottom == null) {
            this.bottom = mapboxMap.addMarker(bottomOptions!!)
        } else {
            this.bottom!!.position = bottomOptions!!.position
        }

        if (overlay != null) {
            overlay!!.addMiddleMarker()
        }

        // The handle lists are rebuilt in the order left, top, right, bottom, the order the touch
        // listener walks.
        draggableMarkerList.clear()
        draggableMarkerOptionsList.clear()
        draggableMarkerList.add(this.left!!)
        draggableMarkerOptionsList.add(leftOptions!!)
        draggableMarkerList.add(this.top!!)
        draggableMarkerOptionsList.add(topOptions!!)
        draggableMarkerList.add(this.right!!)
        draggableMarkerOptionsList.add(rightOptions!!)
        draggableMarkerList.add(this.bottom!!)
        draggableMarkerOptionsList.add(bottomOptions!!)

        initializeMapViewDependentItems()

        invalidateMapView()
    }

    // Secondary constructor beside the singleton's private one: it stores the context, runs a
    // camera update at once and registers the listeners once the map is available.
    constructor(context: Context) : this() {
        RMTopoManager.context = context

        this.onCameraMove()

        RMMapboxManager.runOnMapBoxMap{onSetMapBoxMapListeners()}
    }

    // Registers the same camera and rotate listeners as setOnCameraChangeListener, without the tap
    // listeners.
    fun onSetMapBoxMapListeners() {
        RMMapboxManager.mapviewMap!!.addOnCameraMoveListener(this)
        RMMapboxManager.mapviewMap!!.addOnCameraMoveStartedListener { reason ->
            if (reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE) userFollowLocation(false)
        }
        RMMapboxManager.mapviewMap!!.addOnRotateListener(this)
    }


    fun onTopoItemLongClicked(item: Int) {}

    //-----------------------------------------------
    // map camera handling
    //-----------------------------------------------
    /**
     * A camera move by a user gesture turns off location following (see the move-started
     * listener), which also stops the sensor updates.
     */
    override fun onCameraMove() {
        val cp = RMMapboxManager.mapviewMap?.getCameraPosition()
        // The raw zoom is rounded to a tile source level, and the overlay hears about it only when
        // the result is not negative.
        val actZoom = RMMapboxManager.roundCameraZoomToTileSourceZoom(cp!!.zoom).toDouble()
        updateCompassOrientation()


        if (actZoom >= 0) {
            overlay?.onZoom(actZoom)
        }

        RMMapboxManager.mapviewMap!!.getCameraPosition()
        RMMapboxManager.deselectAllMarkers()
        addRemoveMapCoveragesAnnotations(actZoom)

        // terrainDistance follows the unrounded zoom.
        terrainDistance = RMMapboxManager.zoomToElevation(cp.zoom)
        updateDistanceShapeMarkers(terrainDistance)
    }

    fun onRotate() {

    }

    fun onFeatureTraversal(containerOrFeatureID: Int, feature: Int, isFeature: Boolean, abstractionID: Int) {

    }


    private val rectButtonID = View.generateViewId()
    private val listOfRectsParents = ArrayList<TopographicButton>()

    // Returns the button for a level, creating and caching it on the first request, so repeated
    // calls for one level share one button; all of them use rectButtonID.
    fun createRectButtonCallbackPerLevel(level: Int): TopographicButton {
        var back: TopographicButton? = null
        for (btn in listOfRectsParents) {
            if (btn.level == level) {
                back = btn
                break
            }
        }
        if (back == null) {
            back = TopographicButton(false, level, rectButtonID)
            listOfRectsParents.add(back)
        }
        return back
    }


    private fun addRootNode(callback: TopographicButton, name: String) {}

    // Only in follow mode: recentres on the user when the camera is more than 1 m away, keeping
    // the zoom, then turns the camera to -yaw once the yaw differs from lastBearing by more than 3
    // degrees.
    fun onYawPitchRollChange(pitch: Float, roll: Float, yaw: Float) {
        var p = pitch.toDouble()
        var y = yaw.toDouble()

        RMMapboxManager.runOnMapBoxMap {
            var mapboxmap = RMMapboxManager.mapviewMap
            if (RMMapboxManager.followUserMode) {

                // map should be centered on user at start - check in case camera was moved in order to center again
                var cameraPosition: CameraPosition = mapboxmap!!.cameraPosition
                val currentCameraPos = LatLng(cameraPosition.target)

                var latLng = LatLng(User.getUserPosition().lat, User.getUserPosition().lon)

                if (CommonUtils.calculateDistanceBetweenGeoCoords(latLng, currentCameraPos) > 1) { // shift only if moved at least 1 meter
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder()
                                    .zoom(cameraPosition.zoom)
                                    .target(latLng)
                                    .build())

                    mapboxmap.moveCamera(cameraUpdate)
                }

                if (NavigationManager.getInstance().isInTwoDimensionalMode) {

                    // Tilt in 2D mode: a negative pitch counts as 0, 40 is added and the result is
                    // capped at 50. Examples: pitch 5 gives 45, pitch 20 gives 50, pitch -10 gives
                    // 40.
                    if (p < 0) {
                        p = 0.0
                    }

                    p += 40.0
                    if (p > 50) {
                        p = 50.0
                    }



                    // only needs to be changed if greater then 3 degrees
                    if (Math.abs(lastBearing - y) > 3) {

                        cameraPosition = CameraPosition.Builder()
                                .target(latLng)
                                .bearing(-y)
                                .tilt(p)
                                .zoom(mapboxmap.cameraPosition.zoom)
                                .build()


                        mapboxmap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    }


                } else {
                    // In the other mode the camera is fixed at zoom 20 and tilt 50.
                    if (Math.abs(lastBearing - yaw) > 3) {
                        cameraPosition = CameraPosition.Builder()
                                .target(latLng)
                                .zoom(20.0)
                                .tilt(50.0)
                                .bearing(-yaw.toDouble())
                                .build()
                        mapboxmap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    }
                }

                // lastBearing moves only on a change above 3 degrees, so slow drift adds up until
                // it passes the threshold; from 10, yaw 12 is ignored and yaw 14 is applied and
                // stored.
                if (Math.abs(lastBearing - y) > 3) {
                    lastBearing = y
                }

            }
        }
    }

    // Rebuilds the selection rectangle from the four handle options: a handle dragged past its
    // opposite jumps onto it, the filled polygon and its 0.5 dp border get the ring top-right,
    // top-left, bottom-left, bottom-right, top-right, existing annotations are updated in place,
    // and rectBoundingBox, customRectF and the download estimate follow.
    private fun drawRectPathOverlay() {
        var mapboxmap: MapboxMap? = RMMapboxManager.mapviewMap
        val polygonOptions = PolygonOptions()
        val polylineOptions = PolylineOptions()
        // align all the corner coordinates clockwise
        if (topOptions != null && rightOptions != null && leftOptions != null && bottomOptions != null) {

            /*******************************************************
             * Re adjust all four corner coordinates
             */
            if (leftOptions!!.position.longitude > rightOptions!!.position.longitude) {
                // Example: left dragged to longitude 11.5 while right is at 11.3 gives left the
                // whole position of right, so the width becomes zero.
                leftOptions!!.position(rightOptions!!.position)
            }

            if (bottomOptions!!.position.latitude > topOptions!!.position.latitude) {
                bottomOptions!!.position(topOptions!!.position)
            }
            // add polygon coordinates
            polygonOptions.add(LatLng(topOptions!!.position.latitude, rightOptions!!.position.longitude))
            polygonOptions.add(LatLng(topOptions!!.position.latitude, leftOptions!!.position.longitude))
            polygonOptions.add(LatLng(bottomOptions!!.position.latitude, leftOptions!!.position.longitude))
            polygonOptions.add(LatLng(bottomOptions!!.position.latitude, rightOptions!!.position.longitude))
            polygonOptions.add(LatLng(topOptions!!.position.latitude, rightOptions!!.position.longitude))
            // pass the same collection of points of polygonOptions into polylineOptions to share the coordinates
            polylineOptions.addAll(polygonOptions.getPoints())
            // design graphic style of relevant overlay path
            polygonOptions.strokeColor(Color.BLACK)
            polygonOptions.fillColor(Color.parseColor("#96464646"))

            polylineOptions.color(Color.BLACK).width(CommonUtils.convertDpToPixel(0.5F))

            if (rectPolygon != null) {
                rectPolygon!!.points = polygonOptions.getPoints()
            } else {
                rectPolygon = mapboxmap!!.addPolygon(polygonOptions)
            }
            if (rectBorderPolyline != null) {
                rectBorderPolyline!!.points = polylineOptions.getPoints()
            } else {
                rectBorderPolyline = mapboxmap!!.addPolyline(polylineOptions);
            }

            val p1 = LatLng(topOptions!!.position.latitude, leftOptions!!.position.longitude)
            val p2 = LatLng(topOptions!!.position.latitude, rightOptions!!.position.longitude)
            val p3 = LatLng(bottomOptions!!.position.latitude, leftOptions!!.position.longitude)
            val p4 = LatLng(bottomOptions!!.position.latitude, rightOptions!!.position.longitude)
            val latLngBoundsBuilder = LatLngBounds.Builder().include(p1).include(p2).include(p3).include(p4)
            rectBoundingBox = latLngBoundsBuilder.build()
            /**
             * Create a rectangle from the bottom left corner (p3)
             * and the top right corner (p2)
             */
            customRectF = RectF(p3.getLongitude().toFloat(), p3.getLatitude().toFloat(), p2.getLongitude().toFloat(), p2.getLatitude().toFloat())
            // distance between two opposite corners in km
            val distanceBet = p1.distanceTo(p4) / 1000
            // The estimate covers zoom levels 0 to 16 for the diagonal in kilometres.
            RMTopoDownloadsManager.instance.estimate = RMTopoDownloadsManager.instance.getEstimateOfDownload(0, 16, distanceBet)
        }
    }

    // Removes polygon, border and handle markers and forgets them, so drawCustomRectF creates them
    // anew next time.
    fun removeRectBoundingBox() {
        val mapboxMap: MapboxMap? = RMMapboxManager.mapviewMap
        /**
         * Remove overlays - rect polygon, rect polyline
         * */
        if (rectPolygon != null) {
            // remove previous polygon and give it to GC
            mapboxMap!!.removePolygon(rectPolygon!!)
            rectPolygon = null
        }
        if (rectBorderPolyline != null) {
            // remove previous polyline and give it to GC
            mapboxMap!!.removePolyline(rectBorderPolyline!!)
            rectBorderPolyline = null
        }
        /**
         * Now remove the draggable markers
         * */
        if (left != null) {
            mapboxMap!!.removeMarker(left!!)
            left = null
        }
        if (right != null) {
            mapboxMap!!.removeMarker(right!!)
            right = null
        }
        if (top != null) {
            mapboxMap!!.removeMarker(top!!)
            top = null
        }
        if (bottom != null) {
            mapboxMap!!.removeMarker(bottom!!)
            bottom = null
        }
        draggableMarkerList.clear()
        draggableMarkerOptionsList.clear()
    }


    // Shows the route details when the route has points, otherwise the not-found layout and a
    // toast.
    protected fun onFinishRouting(size: Int) {
        if (size > 0) {
            //Show distance and time
            RoutingOverlayHelper.routingOverlayDetails?.setVisibility(View.VISIBLE)
            RoutingOverlayHelper.noRouteFoundLayout?.setVisibility(View.GONE)
            RoutingOverlayHelper.anim_showRouteDetails()
        } else {
            // No route found
            RoutingOverlayHelper.routingOverlayDetails?.setVisibility(View.GONE)
            RoutingOverlayHelper.noRouteFoundLayout?.setVisibility(View.VISIBLE)
            CommonUtils.showStyledToast(RMTopoManager.context, "_No route found", Toast.LENGTH_SHORT)
        }
    }

    // Hit test and drag for one handle. On touch down the hit area is a square of the icon's half
    // width around the marker, stretched along the rectangle's edge by readjustMarkerBounds and
    // widened by 25 dp; a touch inside starts the drag and stores the finger offset. Move events
    // update only the dragged handle's options, and up or cancel end the drag.
    private fun drag(markerIndex: Int, view: View, event: MotionEvent): Boolean {
        var mapboxMap : MapboxMap? = RMMapboxManager.mapviewMap
        val marker: Marker = draggableMarkerList.get(markerIndex)
        val mMarkerOptions: MarkerOptions = draggableMarkerOptionsList.get(markerIndex)
        val action = event.actionMasked

        if (action == MotionEvent.ACTION_DOWN) {
            val projection = mapboxMap!!.projection
            val iconsWidth = marker.icon?.bitmap?.width!! / 2
            val markerGeoLocation = projection.toScreenLocation(marker.position)
            // Identify if the touch lies within this image bounds
            val markerLeft: Float = markerGeoLocation.x - iconsWidth
            val markerRight: Float = markerGeoLocation.x + iconsWidth
            val markerTop: Float = markerGeoLocation.y - iconsWidth
            val markerBottom: Float = markerGeoLocation.y + iconsWidth
            var emulatedRectF : RectF = RectF(markerLeft, markerTop, markerRight, markerBottom) // pass a emulated rect coordinates to re-adjust
            emulatedRectF = readjustMarkerBounds(marker, emulatedRectF)
            // widen the touch area by 25dp on every side
            val density: Float = Resources.getSystem().displayMetrics.densityDpi.toFloat()
            // densityDpi / 160 converts dp to pixels; at 480 dpi the 25 dp margin is 75 px.
            val hackFactor: Float = 160F
            val dpToPixels: Float = 25F * (density / hackFactor)
            emulatedRectF.left -= dpToPixels
            emulatedRectF.right += dpToPixels
            emulatedRectF.top -= dpToPixels
            emulatedRectF.bottom += dpToPixels
            if (emulatedRectF.contains(event.x, event.y)) {
                mIsDragged = true
                mDraggedIndex = markerIndex
                mDx = markerGeoLocation.x - event.x
                mDy = markerGeoLocation.y - event.y
            }
        }

        if (mIsDragged) {
            when (action) {
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    mIsDragged = false
                    mDraggedIndex = -1
                }
                MotionEvent.ACTION_MOVE -> if (markerIndex == mDraggedIndex) {
                    val projection = mapboxMap?.projection
                    // Adding the stored offset back keeps the handle where it was relative to the
                    // finger. Only the options move here; the marker is placed by
                    // adjustAllMarkerPositions after drawRectPathOverlay.
                    val dragLatLong: LatLng = projection!!.fromScreenLocation(PointF(event.x + mDx, event.y + mDy))
                    //Modifying marker position
                    mMarkerOptions.position(com.mapbox.mapboxsdk.geometry.LatLng(dragLatLong.getLatitude(), dragLatLong.getLongitude()))
                    Log.d(TAG, dragLatLong.getLatitude().toString())
                }
            }
        }
        return mIsDragged
    }


    // Left and right handles get a hit area spanning the whole height between the top and bottom
    // handles, top and bottom handles the whole width, so grabbing anywhere along an edge drags
    // that edge.
    fun readjustMarkerBounds(marker: Marker, aBound: RectF): RectF {

        var mapboxMap: MapboxMap? = RMMapboxManager.mapviewMap
        val projection = mapboxMap!!.projection

        // let's fix the rect offsets
        val rectF: RectF
        when {
            marker.equals(left) || marker.equals(right) ->
                // for left and right marker
                rectF = RectF(
                        aBound.left,
                        projection.toScreenLocation(topOptions!!.position).y,
                        aBound.right, projection.toScreenLocation(bottomOptions!!.position).y)
            marker.equals(top) || marker.equals(bottom) ->
                // for top and bottom marker
                rectF = RectF(
                        projection.toScreenLocation(leftOptions!!.position).x,
                        aBound.top,
                        projection.toScreenLocation(rightOptions!!.position).x,
                        aBound.bottom)
            else -> rectF = aBound
        }
        return rectF
    }

    // Order matters: the rectangle is rebuilt from the moved options first, and only then are the
    // markers snapped to the new edge midpoints.
    private fun modifyBoundingBox() {

        drawRectPathOverlay()
        adjustAllMarkerPositions()
        overlay?.addMiddleMarker()
    }



    // Puts each handle on the midpoint of its edge of rectBoundingBox.
    private fun adjustAllMarkerPositions() {
        val center = rectBoundingBox!!.center
        left!!.position = LatLng(center.latitude, rectBoundingBox!!.lonWest)
        right!!.position = LatLng(center.latitude, rectBoundingBox!!.lonEast)
        top!!.position = LatLng(rectBoundingBox!!.latNorth, center.longitude)
        bottom!!.position = LatLng(rectBoundingBox!!.latSouth, center.longitude)
    }

    // With region selection on and both layers present, they are shown, tracks and shapes are
    // hidden and the camera moves to the regions' centre at regionSelectionZoom; missing layers
    // are built instead. With it off, both layers are hidden and the default camera bounds are
    // applied.
    fun updateRegionSelectionOverlay() {
        val mapboxMap = RMMapboxManager.mapviewMap
        mapboxMap?.let {
            val style = mapboxMap.style
            val lines = style?.getLayer(LayerNameRegionFeaturesLines)
            val texts = style?.getLayer(LayerNameRegionFeaturesTexts)
            if (showRegionSelection) {
                if (lines != null && texts != null) {
                    lines.setProperties(PropertyFactory.visibility(Property.VISIBLE))
                    texts.setProperties(PropertyFactory.visibility(Property.VISIBLE))
                    hideAllTracks()
                    hideAllShapes()
                    // RectF.isEmpty is true when left >= right or top >= bottom, so a box that no
                    // region has grown skips the camera move.
                    val regionSelectionOverlayBoundingBox = regionSelectionOverlayBoundingBox
                    if (null != regionSelectionOverlayBoundingBox) {
                        if (!regionSelectionOverlayBoundingBox.isEmpty) {
                            val cameraPosition = CameraPosition.Builder()
                                .target(
                                    LatLng(
                                        regionSelectionOverlayBoundingBox.centerY()
                                            .toDouble(),
                                        regionSelectionOverlayBoundingBox.centerX().toDouble()
                                    )
                                )
                                .zoom(RMMapboxManager.regionSelectionZoom).build()
                            RMMapboxManager.runOnMapBoxMap {
                                RMMBImpl.moveCamera(
                                    this,
                                    cameraPosition
                                )
                            }
                        }
                    }
                    invalidateMapView()
                } else {
                    createRegionSelectionOverlay()
                }
            } else {
                lines?.setProperties(PropertyFactory.visibility(Property.NONE))
                texts?.setProperties(PropertyFactory.visibility(Property.NONE))
                applyDefaultBoundingBox()
            }
        }
    }

    // Builds the region selection overlay from uiObjects. With tab "ALL" every purchased region is
    // added under its title; otherwise regions are taken in API order and labelled with their
    // display name. The "bound" outline is added without text while showBound is set. Lines
    // replace LayerNameRegionFeaturesLines; texts replace LayerNameRegionFeaturesTexts with one
    // label image per region, after which updateRegionSelectionOverlay shows them.
    fun createRegionSelectionOverlay() {
        // empty box, grown by the bounds of the added regions
        regionSelectionOverlayBoundingBox =
            RectF(
                Float.MAX_VALUE, Float.MAX_VALUE,
                -Float.MAX_VALUE, Float.MAX_VALUE
            )
        val features = ArrayList<Feature>()
        val featuresTexts = ArrayList<Feature>()

        val sources = HashMap<String, Bitmap>()
        //Add all the regions within the tab
        if ("ALL" == currentTab) {
            for ((key, value) in uiObjects) {
                val regionIndex = dynamicRegionsAPI.getRegionIndex(key)
                if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                    val purchased = dynamicRegionsAPI.isPurchase(regionIndex)
                    if (purchased) {
                        val descriptor = dynamicRegionsAPI.getRegionTitle(regionIndex)
                        // RectF.union ignores an empty argument, and a region without polylines
                        // returns its inverted starting box, so such regions leave the overlay box
                        // unchanged.
                        regionSelectionOverlayBoundingBox!!.union(
                            addObjects(
                                value, regionIndex, descriptor,
                                features, featuresTexts, sources
                            )
                        )
                    }
                }
            }
        } else {
            val len = dynamicRegionsAPI.getRegionCount()
            for (i in 0 until len) {
                dynamicRegionsAPI.getRegionCategory(i)
                //check if ui objects exist for the region
                val regions: ArrayList<Any>? = uiObjects[dynamicRegionsAPI.getName(i)]
                if (null != regions) {
                    val myRegionIndex = dynamicRegionsAPI.getRegionIndex(
                        dynamicRegionsAPI.getName(
                            i
                        )
                    )
                    if (myRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                        val purchased = dynamicRegionsAPI.isPurchase(myRegionIndex)
                        if (purchased) {
                            regionSelectionOverlayBoundingBox!!.union(
                                addObjects(
                                    regions,
                                    myRegionIndex,
                                    features,
                                    featuresTexts,
                                    sources
                                )
                            )
                        }
                    }
                }
            }
        }
        if (showBound) {
            val boundObjects: ArrayList<Any>? = uiObjects["bound"]
            if (null != boundObjects) {
                regionSelectionOverlayBoundingBox!!.union(
                    addObjects(
                        boundObjects,
                        DynamicRegionsAPI.getInvalidRegionIndex(),
                        null,
                        features,
                        null,
                        null
                    )
                )
            }
        }
        //Shapes
        if (!features.isEmpty()) {
            val layerName = LayerNameRegionFeaturesLines
            val sourceName = layerName
            val symbolsSource = GeoJsonSource(
                sourceName,
                FeatureCollection.fromFeatures(features)
            )
            RMMapboxManager.runOnMapBoxMap {

                addLine(layerName, sourceName, symbolsSource)

            }
        }
        //Symbols
        if (!featuresTexts.isEmpty()) {
            val layerName = LayerNameRegionFeaturesTexts
            val sourceName = layerName
            val symbolsSource = GeoJsonSource(
                sourceName,
                FeatureCollection.fromFeatures(featuresTexts)
            )
            RMMapboxManager.runOnMapBoxMap {
                val mapboxMap = RMMapboxManager.mapviewMap!!
                if (mapboxMap.style?.getLayer(layerName) != null) {
                    mapboxMap.style?.removeLayer(layerName)
                }
                if (mapboxMap.style?.getSource(sourceName) != null) {
                    mapboxMap.removeSourceNoThrow(sourceName)
                }
                mapboxMap.style?.addSource(symbolsSource)
                for (feature in featuresTexts) {
                    // Images are keyed by region index, which is also the feature ID, and named
                    // REGION_TEXT_ plus that ID, matching the icon-image value addObjects stored.
                    val curImage = sources[feature.id()]
                    if (null != curImage) {
                        mapboxMap.style?.addImage("REGION_TEXT_" + feature.id(), curImage)
                    }
                }
                val symbolLayer =
                    SymbolLayer(layerName, sourceName)
                mapboxMap.style?.addLayer(
                    symbolLayer.withProperties(
                        PropertyFactory.iconAllowOverlap(false),
                        PropertyFactory.iconImage(
                            Expression.toString(Expression.get(PropertyIconImage))
                        )
                    )
                )
                updateRegionSelectionOverlay()
            }
        }
        invalidateMapView()
    }

    /**
     * Replaces the line layer and its source; each line takes its colour from its feature's
     * PropertyLineColor property, as addObjects stores it.
     */
    private fun addLine(layerName: String, sourceName: String, source: GeoJsonSource) {
        // Without a map nothing happens; otherwise the layer and then the source are removed, so
        // the new source can be added under the same ID.
        val mapboxMap = RMMapboxManager.mapviewMap ?: return
        mapboxMap.style?.removeLayer(layerName)
        mapboxMap.removeSourceNoThrow(sourceName)
        mapboxMap.style?.addSource(source)
        mapboxMap.style?.addLayer(LineLayer(layerName, sourceName).withProperties(
            lineColor(Expression.get(PropertyLineColor)), lineWidth(CommonUtils.convertDpToPixel(1f))))
    }

    // Uses the region's display name as label text, or no text for the invalid index, and
    // delegates.
    private fun addObjects(
        objects: ArrayList<Any>,
        myRegionIndex: Long,
        features: ArrayList<Feature>?,
        featuresSymbols: ArrayList<Feature>?,
        symbolsSources: HashMap<String, Bitmap>?
    ): RectF {
        var descriptor: String? = null
        if (myRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
            descriptor = dynamicRegionsAPI.getRegionDisplayName(myRegionIndex)
        }
        return addObjects(
            objects,
            myRegionIndex,
            descriptor,
            features,
            featuresSymbols,
            symbolsSources
        )
    }

    // Turns one region's objects into GeoJSON features: each Marker becomes a point whose icon is
    // a bold text bitmap in the stroke colour with the shadow colour as halo, and each non-empty
    // Polyline becomes a line carrying its colour. Both kinds use the region index as ID. Returns
    // the lines' box with left and right as longitude, top as the smallest and bottom as the
    // largest latitude; without polylines it stays inverted.
    private fun addObjects(
        objects: ArrayList<Any>,
        myRegionIndex: Long,
        descriptor: String?,
        features: ArrayList<Feature>?,
        featuresSymbols: ArrayList<Feature>?,
        symbolsSources: HashMap<String, Bitmap>?
    ): RectF {
        val boundingBox =
            RectF(
                Float.MAX_VALUE, Float.MAX_VALUE,
                -Float.MAX_VALUE, -Float.MAX_VALUE
            )
        val id = myRegionIndex.toString()
        // The fallback colour and black halo stay when the index is invalid or either colour
        // string fails to parse.
        var color = CommonUtils.getNextFallBackColor()
        var haloColor = Color.BLACK
        if (myRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
            val colorStr =
                dynamicRegionsAPI.getMapStrokeColor(myRegionIndex)
            val hColorStr =
                dynamicRegionsAPI.getMapShadowColor(myRegionIndex)
            try {
                color = Color.parseColor(colorStr)
                haloColor = Color.parseColor(hColorStr)
            } catch (_: Exception) {
            }
        }
        for (o in objects) {
            // A text label needs a text list, an image map and a descriptor together; the "bound"
            // call passes none of them, so its markers produce nothing.
            if (null != featuresSymbols && null != symbolsSources && null != descriptor && o is Marker) {
                val textView =
                    TextView(context)
                textView.text = descriptor
                textView.setTypeface(textView.typeface, Typeface.BOLD)
                textView.setTextColor(color)
                textView.setShadowLayer(5f, 2f, 2f, haloColor)
                val bitmap = CommonUtils.SymbolGenerator.generate(
                    textView)
                symbolsSources[id] = bitmap
                val position = o.getPosition()
                val feature = Feature.fromGeometry(
                    Point.fromLngLat(
                        position.longitude,
                        position.latitude
                    ), JsonObject(), id
                )
                val iconImage = PropertyFactory.iconImage("REGION_TEXT_" + id)
                feature.addStringProperty(
                    iconImage.name,
                    iconImage.value
                )
                featuresSymbols.add(feature)
            } else if (o is Polyline) {
                if (null != features) {
                    // Without a descriptor the line takes the polyline's own colour, and that
                    // value carries over to the later objects of this call.
                    if (descriptor == null) {
                        color = o.color
                    }
                    if (o.points.isNotEmpty()) {
                        //Create a lineString feature:
                        val gPoints: MutableList<Point> = ArrayList(o.points.size)
                        for (mbPoint in o.points) {
                            val gPoint = Point.fromLngLat(
                                mbPoint.longitude,
                                mbPoint.latitude
                            )
                            gPoints.add(gPoint)

                            //box
                            boundingBox.left =
                                Math.min(boundingBox.left, mbPoint.longitude.toFloat())
                            boundingBox.top =
                                Math.min(boundingBox.top, mbPoint.latitude.toFloat())
                            boundingBox.right =
                                Math.max(boundingBox.right, mbPoint.longitude.toFloat())
                            boundingBox.bottom =
                                Math.max(boundingBox.bottom, mbPoint.latitude.toFloat())
                        }
                        val featureLine = Feature.fromGeometry(
                            LineString.fromLngLats(gPoints),
                            JsonObject(),
                            id
                        )
                        val lineColor = PropertyFactory.lineColor(color)
                        featureLine.addStringProperty(
                            lineColor.name,
                            lineColor.value
                        )
                        features.add(featureLine)
                    }
                }
            }
        }
        return boundingBox
    }

    fun closeSelectedShapeMarkerInfoWindow() {
        mapEventsListener?.setBalloonInfoWindowVisibility(false)
    }

    // Removes every polyline annotation on the map, coverage outlines included, not only shape
    // lines.
    private fun removeShapePolylines() {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.let { map ->
                for (pline in map.polylines) {
                    map.removePolyline(pline)
                }
            }
        }
    }

    private fun updateDistanceShapeMarkers(terrainDistance: Double?) {
        RMMapboxManager.mapviewMap
        if (showRoutingOverlay) {
            removeActiveDistanceShapeMarkers()
            return
        }
        queryQTKey = Double.MAX_VALUE
    }


    private fun removeActiveDistanceShapeMarkers() {
        RMMapboxManager.mapviewMap
    }

    // Reacts to a zoom on the map thread: the overlay hears about a positive zoom that changed,
    // and coverage annotations are added when the zoom reaches annotationsThresholdZoom from below
    // and removed when it drops under it. Example: 6.5 to 7.2 adds them, 7.2 to 8 changes nothing,
    // 8 to 6 removes them. lastZoom is stored last, so the next call compares against this one.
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

            lastZoom = ZOOM
        }
    }

    // Showing adds shape polylines only if they are not there yet; hiding removes every polyline
    // annotation.
    fun showHideShapePolylines (show: Boolean) {
        if (show) {
            if(!shapePolylinesAdded) {
                addShapePolyLines()
            }
        } else {
            removeShapePolylines()
        }
    }

    fun getPolylineShapeID(id: Long) : BigInteger {
        val map : MapboxMap = RMMapboxManager.mapviewMap!!
        val annt = map.getAnnotation(id)
        if (annt is Polyline) {
            // shape IDs of polylines are not resolved, so the invalid ID is returned
        }
        return scarpedAPI.getInvalidShapeID()
    }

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

        val map = RMMapboxManager.mapviewMap!!
        val style = map.getStyle()
        // A layer missing from the style is ignored.
        val layer = style?.getLayer(id)
        layer?.setProperties(PropertyFactory.visibility(if (visible) Property.VISIBLE else Property.NONE))
    }

    fun showLayer(id: String) {
        setLayerVisibility(id, true)
    }

    fun hideLayer(id: String) {
        setLayerVisibility(id, false)
    }



    // Posts one removal runnable per shape layer and clears the map at once; each runnable holds
    // its own set, so clearing does not affect it. Only layers are removed, while sources stay
    // until a rebuild replaces them, and a build still in flight finds its key gone and discards
    // its result.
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

    // Enabling builds or re-shows the layer on the main thread while resumed; disabling only hides
    // its style layers.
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

    // Builds a shape layer once per active region and does nothing before a style has loaded. A
    // change of active region first removes every shape layer. If the layer already has an entry
    // it is only shown or hidden; otherwise an empty entry is reserved under the monitor before
    // the slow shape query, so a concurrent call sees it and stops. An empty layer keeps its
    // reservation, and the build itself runs on a background thread.
    fun createShapeLayer(layerID: Long) {
        if (!this.mapStyleHasBeenLoaded) return

        synchronized(this) {
            if (
                dynamicRegionsAPI.getActiveRegion() != mLastRegionUsedToCreateShapeLayers) {
                removeAllShapeLayers()
                mLastRegionUsedToCreateShapeLayers = dynamicRegionsAPI.getActiveRegion()
            }
        }

        synchronized(mLayer2LayerNames) {
            val layerNames = mLayer2LayerNames[layerID.toString()]
            if(layerNames != null) {
                RMMapboxManager.runOnMapBoxMap { adjustShapeLayerVisibility(layerID.toString()) }
                return
            }
            mLayer2LayerNames[layerID.toString()] = HashSet<String>()
        }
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

    // Same flow as createShapeLayer for the way condition layer, whose shapes are those of class
    // "waysnet".
    fun createWayStateShapeLayer() {
        if (!this.mapStyleHasBeenLoaded) return

        synchronized(this) {
            if (
                    dynamicRegionsAPI.getActiveRegion() != mLastRegionUsedToCreateShapeLayers) {
                removeAllShapeLayers()
                mLastRegionUsedToCreateShapeLayers = dynamicRegionsAPI.getActiveRegion()
            }
        }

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


    // Builds the style layers of one shape layer; @Synchronized runs one build at a time, also
    // excluding the synchronized(this) blocks of the create methods. Point features are grouped by
    // icon name and line features by colour, and each group becomes its own GeoJSON source and
    // layer. The map work is posted and skipped if the reservation in mLayer2LayerNames has been
    // removed meanwhile.
    @Synchronized
    fun addShapesToTopoMap(layerID: String, shapeIDs: ShapeIDArray) {
        // Carries one group's source and layer IDs, feature data and icon or colour from the
        // background pass to the map runnable.
        class SourceLayer {
            var sourceID : String? = null
            var layerID : String? = null
            var collection : FeatureCollection? = null
            var icon : String? = null
            var color : Int = 0
        }

        val t0 = System.nanoTime()
        val isWayState = (layerID == WayStateLayerID)
        var colorRed = Color.argb(255, 255, 0, 0)
        var colorGreen = Color.argb(255, 0, 255, 0)
        var colorYellow = Color.argb(255, 255, 255, 0)

        val layer2Features = HashMap<Int, ArrayList<Feature>>()
        val icon2Features = HashMap<String, ArrayList<Feature>>()
        var coordsAPITime = 0.0f
        var iconTime = 0.0f
        var colorTime = 0.0f
        var pointsTime = 0.0f
        var featuresTime = 0.0f
        for (id in 0 until shapeIDs.size()) {
            val shapeID = shapeIDs[id.toInt()]
            // Stops when an RMMapView activity is in front, dropping the reservation so a later
            // create call builds the layer again.
            if (RMActivity.getForegroundActivity() is RMMapView) {
                synchronized(mLayer2LayerNames) {
                    mLayer2LayerNames.remove(layerID);
                }
                return
            }
            val t0a = System.nanoTime()
            val geocoords = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID)
            coordsAPITime += System.nanoTime() - t0a
            val pointsCount = geocoords.size()
            if (pointsCount > 0) {
                val t0a = System.nanoTime()
                var icon: String? = null
                var pathConditionStatus = PathConditionStatus.unknown
                // Ordinary shapes use their icon attribute; way condition shapes get an icon only
                // when red and blocked.
                if (!isWayState) {
                    icon = shapeDatabaseAPI.getShapeObject(shapeID).getAttributeValue("icon")
                }
                else {
                    val wayState = shapeDatabaseAPI.getPathCondition(shapeID)
                    pathConditionStatus = wayState.status
                    if (pathConditionStatus == PathConditionStatus.red_and_blocked) {
                        icon = "icon_road_blocked.png"
                    }
                }

                if (icon != null) {
                    val features = icon2Features.getOrPut(icon) { ArrayList() }
                    // Way condition icons sit on the middle vertex and other icons on the first; 9
                    // points give index 4.
                    val index = if (isWayState) pointsCount.toInt() / 2 else 0
                    val feature = Feature.fromGeometry(
                        Point.fromLngLat(
                            geocoords[index].geodCoord.lon.toDouble(),
                            geocoords[index].geodCoord.lat.toDouble()
                        ), JsonObject(), shapeID.toString()
                    )
                    feature.addStringProperty("icon", icon)
                    feature.addBooleanProperty("isShape", true)
                    features.add(feature)
                }
                iconTime += System.nanoTime() - t0a

                if (pointsCount > 1) {
                    val t0a = System.nanoTime()
                    // Way condition colours: red for red or blocked, green for green, the shape's
                    // own colour for unknown, yellow for anything else.
                    val color = if (isWayState) {
                        when (pathConditionStatus) {
                            PathConditionStatus.red, PathConditionStatus.red_and_blocked -> colorRed
                            PathConditionStatus.green -> colorGreen
                            PathConditionStatus.unknown -> CommonUtils.getColor(shapeDatabaseAPI.getShapeColor(shapeID))
                            else -> colorYellow
                        }
                    }
                    else {
                        CommonUtils.getColor(shapeDatabaseAPI.getShapeColor(shapeID))
                    }
                    colorTime += System.nanoTime() - t0a

                    val t0b = System.nanoTime()
                    val features = layer2Features.getOrPut(color) { ArrayList() }
                    val points = ArrayList<Point>(pointsCount.toInt())
                    for (i in 0 until pointsCount.toInt()) {
                        points.add(
                            Point.fromLngLat(
                                geocoords[i].geodCoord.lon.toDouble(),
                                geocoords[i].geodCoord.lat.toDouble()
                            )
                        )
                    }
                    pointsTime += System.nanoTime() - t0b

                    val t0c = System.nanoTime()
                    val feature = Feature.fromGeometry(LineString.fromLngLats(points), JsonObject(), shapeID.toString())
                    feature.addNumberProperty("color", color)
                    feature.addBooleanProperty("isShape", true)
                    features.add(feature)
                    featuresTime += System.nanoTime() - t0c

                }
            }
        }
                // Timings are summed in nanoseconds, so dividing by 1,000,000 logs milliseconds.
                Log.e("TopoMapShapes", "Layer $layerID, coordsAPITime = ${coordsAPITime/1000000}")
                Log.e("TopoMapShapes", "Layer $layerID, iconTime = ${iconTime/1000000}")
                Log.e("TopoMapShapes", "Layer $layerID, colorTime = ${colorTime/1000000}")
                Log.e("TopoMapShapes", "Layer $layerID, pointsTime = ${pointsTime/1000000}")
                Log.e("TopoMapShapes", "Layer $layerID, featuresTime = ${featuresTime/1000000}")

        Log.e("TopoMapShapes", "Layer $layerID, A = ${(System.nanoTime() - t0) / 1000000}")

        val sourceIconLayers = ArrayList<SourceLayer>(icon2Features.size)
        val sourceColorLayers = ArrayList<SourceLayer>(layer2Features.size)

        for (entry in icon2Features) {
            val icon = entry.key
            var collection: FeatureCollection?
            collection = FeatureCollection.fromFeatures(entry.value)
            val iconLayer = SourceLayer()
            // IDs are shapeLayerSource_ or SHAPE_LAYER_ plus layer ID, underscore and icon name;
            // colour groups below use the colour int in decimal instead of the icon.
            iconLayer.sourceID = "shapeLayerSource_" + layerID + "_" + icon
            iconLayer.layerID = LayerBaserNameShape + layerID + "_" + icon
            iconLayer.icon = entry.value[0].getStringProperty("icon")
            iconLayer.collection = collection
            sourceIconLayers.add(iconLayer)
        }

        Log.e("TopoMapShapes", "Layer $layerID, B = ${(System.nanoTime() - t0) / 1000000}")

        for (entry in layer2Features) {
            val layer = entry.key
            val layername = layer.toString()
            var collection: FeatureCollection?
            collection = FeatureCollection.fromFeatures(entry.value)
            val colorLayer = SourceLayer()
            colorLayer.sourceID = "shapeLayerSource_" + layerID + "_" + layername
            colorLayer.layerID = LayerBaserNameShape + layerID + "_" + layername
            colorLayer.color = entry.value[0].getNumberProperty("color").toInt()
            colorLayer.collection = collection
            sourceColorLayers.add(colorLayer)
        }

        Log.e("TopoMapShapes", "Layer $layerID, C = ${(System.nanoTime() - t0) / 1000000}")

        RMMapboxManager.runOnMapBoxMap(object : Runnable {


            override fun run() {

                synchronized(mLayer2LayerNames) {
                    // Returns when removeAllShapeLayers cleared the entry after this build
                    // started, discarding the groups.
                    val layerNames = mLayer2LayerNames[layerID] ?: return
                    val mapBoxMap = RMMapboxManager.mapviewMap
                    for (layer in sourceColorLayers) {
                        // An existing layer and source with the same ID are replaced, the layer
                        // first.
                        mapBoxMap!!.style?.removeLayer(layer.layerID!!)
                        mapBoxMap.removeSourceNoThrow(layer.sourceID!!)
                        mapBoxMap.style?.addSource(
                            GeoJsonSource(
                                layer.sourceID!!,
                                layer.collection!!
                            )
                        )
                        // Lines are 0.7 dp wide below zoom 12 and 1 dp from zoom 12 on.
                        val minLineWdith = CommonUtils.convertDpToPixel(0.7f)
                        val maxLineWdith = CommonUtils.convertDpToPixel(1f)
                        val newLayer = LineLayer(layer.layerID, layer.sourceID)
                        newLayer.setProperties(
                            PropertyFactory.lineCap(Property.LINE_CAP_SQUARE),
                            PropertyFactory.lineJoin(Property.LINE_JOIN_BEVEL),
                            PropertyFactory.lineWidth(
                                Expression.step(
                                    Expression.zoom(),
                                    minLineWdith,
                                    Expression.stop(12, maxLineWdith)
                                )
                            ),
                            PropertyFactory.lineColor(layer.color),
                            PropertyFactory.lineOpacity(1.0f)
                        )
                        // Ordinary shape lines go directly below the upper line mark, so each new
                        // group draws over those added before it; way condition lines go directly
                        // above the mark, so each of them covers every ordinary shape line.
                        if (layerID != WayStateLayerID) {
                            mapBoxMap.style?.addLayerBelow(
                                newLayer,
                                LayerNameOrderMarkLineShapesUpper
                            )
                        } else {
                            mapBoxMap.style?.addLayerAbove(
                                newLayer,
                                LayerNameOrderMarkLineShapesUpper
                            )
                        }

                        layerNames.add(layer.layerID!!)
                    }
                    for (layer in sourceIconLayers) {
                        mapBoxMap!!.style?.removeLayer(layer.layerID!!)
                        mapBoxMap.removeSourceNoThrow(layer.sourceID!!)
                        mapBoxMap.style?.addSource(
                            GeoJsonSource(
                                layer.sourceID!!,
                                layer.collection!!
                            )
                        )
                        // A missing icon bitmap skips the layer, leaving its source added with
                        // nothing drawing it.
                        val bitmap = Utils.loadBitmap(layer.icon) ?: continue
                        val iconID = "SHAPE_ICON_" + layer.icon
                        mapBoxMap.style?.addImage(iconID, bitmap)
                        val newLayer = SymbolLayer(layer.layerID, layer.sourceID)
                        // Icons show from zoom 10, and the size factor scales the bitmap to 23 dp
                        // wide; a 64 px bitmap at 3 px per dp gets 69/64, about 1.08.
                        newLayer.setProperties(
                            PropertyFactory.iconImage(
                                Expression.step(
                                    Expression.zoom(),
                                    Expression.literal(""), Expression.stop(10, iconID)
                                )
                            ),
                            PropertyFactory.iconSize(CommonUtils.convertDpToPixel(23.0f) / bitmap.width),
                            PropertyFactory.iconAllowOverlap(false),
                            PropertyFactory.iconIgnorePlacement(true)
                        )
                        if (layerID != WayStateLayerID) {
                            mapBoxMap.style?.addLayerBelow(
                                newLayer,
                                LayerNameOrderMarkPointShapesUpper
                            )
                        } else {
                            mapBoxMap.style?.addLayerAbove(
                                newLayer,
                                LayerNameOrderMarkPointShapesUpper
                            )
                        }
                        layerNames.add(layer.layerID!!)
                    }

                    // Visibility follows the layer's rendering setting as soon as the layers
                    // exist.
                    adjustShapeLayerVisibility(layerID)

                            Log.e(
                                "TopoMapShapes",
                                "Layer $layerID, full-time = ${(System.nanoTime() - t0) / 1000000}"
                            )

                }
            }

        })
    }


    // Rebuilds highlighting from the renderer's highlighted renderables, resolving each to a
    // shape, else to a track. highlightShape reuses one source and layer and selectTrack deselects
    // the previous track, so with several renderables only the last shape and the last track stay
    // marked.
    fun updateHighlightingOfSelectedShapes() {
        unhighlightShapes()
        deselectTracks()
        val highlightedRenderables = rendererAPI.highlightedShapeRenderables
        for (i in 0 until highlightedRenderables.size()) {
            val renderableID = highlightedRenderables[i.toInt()]
            val shapeID = shapeDatabaseAPI.getShapeIDFromShapeRenderableID(renderableID)
            if (shapeID != scarpedAPI.getInvalidShapeId()) {
                highlightShape(shapeID)
            }
            else {
                val trackID = trackManagerAPI.getTrackIDfromShapeRenderableID(renderableID)
                if (trackID != TrackManagerAPI.getInvalidTrackId()) {
                    selectTrack(trackID, true)
                }
            }
        }
    }

    // Only the first permanently selected shape is drawn; an empty list removes the permanent
    // highlight.
    fun updateHighlightingOfPermanentlySelectedShape() {
        val permanentlySelectedShapeIDs = ScarpedApp.getPermanentlySelectedShapeIDs()
        if (permanentlySelectedShapeIDs.size > 0)
            highlightShape(permanentlySelectedShapeIDs[0], SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID, SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID)
        else
            runOnMapBoxMap {
                val mapboxMap = mapviewMap ?: return@runOnMapBoxMap
                mapboxMap.getStyle()?.removeLayer(SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID)
                removeSourceNoThrow(mapboxMap, SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID)
            }
    }

    fun unhighlightShapes(){
        runOnMapBoxMap {
            val mapboxMap = mapviewMap ?: return@runOnMapBoxMap
            mapboxMap.getStyle()?.removeLayer(SHAPE_HIGHLIGHT_LAYER_ID)
            removeSourceNoThrow(mapboxMap, SHAPE_HIGHLIGHT_SOURCE_ID)
        }
    }

    fun highlightShape(shapeID: BigInteger) {
        highlightShape(shapeID, SHAPE_HIGHLIGHT_SOURCE_ID, SHAPE_HIGHLIGHT_LAYER_ID)
    }

    // Draws one shape's outline as a 1.5 dp line in its highlight colour into the given source and
    // layer, replacing what was there and placing the layer on top of the style; shapes with fewer
    // than two points are not drawn.
    fun highlightShape(shapeID: BigInteger, sourceID: String, layerID: String) {

        val points = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID)
        val numberPoints = points.size()
        if (numberPoints <= 0)
            return
        if (numberPoints == 1L)
            return
        val col = shapeDatabaseAPI!!.getShapeHighlightColor(shapeID)
        val highlightColor = CommonUtils.getColor(col)
        val listPoints = ArrayList<Point>(numberPoints.toInt())
        for (iPoint in 0 until numberPoints.toInt()) {
            val point = points.get(iPoint)
            val ll = point.geodCoord!!
            listPoints.add(Point.fromLngLat(ll.lon.toDouble(), ll.lat.toDouble()))
        }
        val highlightShape = Feature.fromGeometry(LineString.fromLngLats(listPoints), JsonObject(), shapeID.toString())
        highlightShape.addBooleanProperty("isShape", true)
        val shapeHighlightFeatureCollection = ArrayList<Feature>(1)
        shapeHighlightFeatureCollection.add(highlightShape)
        val shapeGeoJsonSource = GeoJsonSource(sourceID, FeatureCollection.fromFeatures(shapeHighlightFeatureCollection))
        val shapeLineLayer = LineLayer(layerID, sourceID).withProperties(
                lineCap(Property.LINE_CAP_SQUARE), lineJoin(Property.LINE_JOIN_BEVEL), lineWidth(CommonUtils.convertDpToPixel(1.5f)), lineColor(highlightColor), lineOpacity(1.0f))
        runOnMapBoxMap {
            val mapboxMap = mapviewMap ?: return@runOnMapBoxMap
            mapboxMap.getStyle()?.removeLayer(layerID)
            removeSourceNoThrow(mapboxMap, sourceID)
            mapboxMap.getStyle()?.addSource(shapeGeoJsonSource)
            mapboxMap.getStyle()?.addLayer(shapeLineLayer)
        }
    }

    // The way condition layer is visible when paths are drawn by condition. Any other ID is parsed
    // as a number for the rendering flag; a non-numeric ID is logged and the layer stays hidden.
    fun adjustShapeLayerVisibility(layerID : String){
        var showLayer = false
        if(layerID == WayStateLayerID){
            showLayer = shapeDatabaseAPI.pathRenderingStyle == ShapeDatabaseAPI.PathRenderStyle.path_condition
        }
        else {
            try {
                showLayer = shapeLayersAPI.isRenderingEnabled(layerID.toLong())
            }
            catch (exc :Exception){
                Log.e(TAG, exc.toString())
            }
        }

        if(showLayer)
            showShapeLayer(layerID)
        else
            hideShapeLayer(layerID)
    }

    private fun hideShapeLayer(shapeLayerID : String){
        synchronized(mLayer2LayerNames) {
            val setLayers = mLayer2LayerNames[shapeLayerID]
            if (setLayers != null) {
                for (layerID in setLayers) {
                    hideLayer(layerID)
                }
            }
        }
    }

    private fun showShapeLayer(shapeLayerID : String) {
        synchronized(mLayer2LayerNames) {
            val setLayers = mLayer2LayerNames[shapeLayerID]
            if (setLayers != null) {
                for (layerID in setLayers) {
                    showLayer(layerID)
                }
            }
        }
    }

    // Adds or replaces a single-icon symbol layer with its own source and image, all named from
    // id. The position and bitmap are recorded before drawing so onDidFinishLoadingStyle can
    // replay them. Without force an identical pair returns early; Pair compares members with
    // equals, PointF by coordinates and Bitmap by identity, so a new bitmap with the same pixels
    // is drawn again.
    @JvmOverloads fun addSymbol(id: String,lonLat: PointF, icon: Bitmap, force: Boolean = false ){
        val pair = Pair.create(lonLat, icon)
        synchronized(mAddedSymbols){
            if (!force && pair == mAddedSymbols[id])
                return
            mAddedSymbols[id] = pair

            runOnMapBoxMap {
                val layerID = "SYMBOL_LAYER_$id"
                val sourceID = "SYMBOL_SOURCE_$id"
                val imageID = "SYMBOL_IMAGE_$id"
                val mapboxMap = mapviewMap!!
                mapboxMap.getStyle()?.removeLayer(layerID)

                val sourceSymbols = GeoJsonSource(sourceID,
                        FeatureCollection.fromFeatures(arrayOf(Feature.fromGeometry(Point.fromLngLat(lonLat.x.toDouble(), lonLat.y.toDouble()), JsonObject(), imageID))))

                removeSourceNoThrow(mapboxMap, sourceID)
                mapboxMap.getStyle()?.addSource(sourceSymbols)
                mapboxMap.getStyle()?.addImage(imageID, icon)

                // The size factor scales the bitmap to 25 dp wide.
                val layerSymbols = SymbolLayer(layerID, sourceID).withProperties(
                        iconImage(imageID),
                        iconAllowOverlap(false),
                        iconSize(CommonUtils.convertDpToPixel(25F) / icon.width))

                // Placed above the upper track photo mark.
                addLayerAboveNoThrow(mapboxMap, layerSymbols, LayerNameOrderMarkTrackImagesUpper)
            }
        }
    }

    // The removal is posted to the map thread while the record is dropped at once, so a later
    // style reload no longer replays this symbol.
    fun removeSymbol(id: String){
        synchronized(mAddedSymbols){
            runOnMapBoxMap {
                val layerID = "SYMBOL_LAYER_$id"
                val sourceID = "SYMBOL_SOURCE_$id"
                val imageID = "SYMBOL_IMAGE_$id"
                val mapboxMap = mapviewMap!!
                mapboxMap.getStyle()?.removeLayer(layerID)
                removeSourceNoThrow(mapboxMap, sourceID)
                mapboxMap.getStyle()?.removeImage(imageID)
            }
            mAddedSymbols.remove(id)
        }
    }

    fun hasLayer(id: String) : Boolean{
        return mapviewMap!!.getStyle()?.getLayer(id)  != null
    }

    fun takeScreenshot(callback : ITakeScreenshot) {
        runOnMapBoxMap {
            mapviewMap?.snapshot { snapshot -> callback.onScreenshotTaken(snapshot) }
        }
    }

    fun toPositionsArray(points: GeodCoordHArray): ArrayList<Point> {
        return toPositionsArray(points, 0, points.size().toInt())
    }

    // endIndex is exclusive: 4 to 9 yields points 4 to 8.
    fun toPositionsArray(points: GeodCoordHArray, startIndex: Int, endIndex: Int): ArrayList<Point> {
        val positions = ArrayList<Point>(endIndex - startIndex)
        for (i in startIndex until endIndex) {
            val geodCoordWithHeight = points.get(i)
            val geodCoord = geodCoordWithHeight.geodCoord
            positions.add(Point.fromLngLat(geodCoord.lon.toDouble(), geodCoord.lat.toDouble()))
        }
        return positions
    }

    // Replaces the drawn route; the invalid ID only clears. Single colour mode draws the whole
    // route as one line, while slope and way type modes draw one line per segment coloured by its
    // slope or way type. Every feature stores its colour under the line-color key and the layer
    // reads it per feature; the layer sits below the annotation points layer, so markers draw over
    // the route.
    fun drawRoute(routeID : Long) {
        undrawRoute()
        if (routeID == scarpedAPI.getInvalidRouteID())
            return
        val routingFeatures = ArrayList<Feature>()
        val route = RoutingOverlayHelper.getRoute(routeID)
        val renderMode = RoutingOverlayHelper.routeRenderMode
        if (renderMode == RoutingServerRequests.RenderMode.SingleColor) {
            val feature = Feature.fromGeometry(LineString.fromLngLats(toPositionsArray(route.points)))
            val p = lineColor(RoutingOverlayHelper.getSingleColorInt())
            feature.addStringProperty(p.name, p.value)
            routingFeatures.add(feature)
        } else if (renderMode == RoutingServerRequests.RenderMode.Slope) {
            var fromIndex = 0
            for (i in 0 until route.segmentsSlope.size().toInt()) {
                val segment = route.segmentsSlope.get(i)
                // A segment's index is its last point: toIndex is exclusive and the next segment
                // starts at that same point. Example: indices 4 and 9 give points 0 to 4 and 4 to
                // 9.
                val toIndex = segment.index.toInt() + 1
                val feature = Feature.fromGeometry(LineString.fromLngLats(toPositionsArray(route.points, fromIndex, toIndex)))
                val p = lineColor(RoutingOverlayHelper.getSlopeColorInt(segment.slope))
                feature.addStringProperty(p.name, p.value)
                routingFeatures.add(feature)
                // Consecutive segments share their boundary point
                fromIndex = toIndex - 1
            }
        } else if (renderMode == RoutingServerRequests.RenderMode.WayType) {
            var fromIndex = 0
            for (i in 0 until route.segmentsWayType.size().toInt()) {
                val segment = route.segmentsWayType.get(i)
                val toIndex = segment.index.toInt() + 1
                val feature = Feature.fromGeometry(LineString.fromLngLats(toPositionsArray(route.points, fromIndex, toIndex)))
                val p = lineColor(RoutingOverlayHelper.getWayTypeColorInt(segment.type.toShort()))
                feature.addStringProperty(p.name, p.value)
                routingFeatures.add(feature)
                fromIndex = toIndex - 1
            }
        }
        val routingSource = GeoJsonSource(routeSourceID, FeatureCollection.fromFeatures(routingFeatures))
        runOnMapBoxMap{
            val mapboxMap = mapviewMap
            if (mapboxMap != null) {
                mapboxMap.getStyle()?.removeLayer(routeLayerID)
                mapboxMap.getStyle()?.removeLayer(routeDirectionLayerID)
                removeSourceNoThrow(mapboxMap, routeSourceID)
                mapboxMap.getStyle()?.addSource(routingSource)
                val layerRoute = LineLayer(routeLayerID, routeSourceID).withProperties(
                        lineColor(Expression.get(PropertyLineColor)), // Read from the feature properties
                        lineWidth(CommonUtils.convertDpToPixel(1.5f)))
                addLayerBelowNoThrow(mapboxMap, layerRoute, "com.mapbox.annotations.points")
            }
        }
    }

    fun undrawRoute() {
        RMMapboxManager.runOnMapBoxMap {
            val mapboxMap = RMMapboxManager.mapviewMap
            if (mapboxMap != null) {
                mapboxMap.style?.removeLayer(routeLayerID)
                mapboxMap.style?.removeLayer(routeDirectionLayerID)
                removeSourceNoThrow(mapboxMap, routeSourceID)
            }
        }
    }

    // Animates to a position and zoom. Starting above zoom 3 and aiming above 14, it first
    // animates to one level below the target over durationMs, then takes 100 ms for the last
    // level; from 8 to 16 it goes to 15, then 16. The callback is passed only to the final step,
    // so cancelling the first step means it is never called.
    fun easeCameraToPosition(position: LatLng, zoom: Double, durationMs: Int, callback: MapboxMap.CancelableCallback?) {
        if (RMMapboxManager.mapviewMap != null)
            RMMapboxManager.runOnMapBoxMap {
                val mapboxMap = RMMapboxManager.mapviewMap
                mapboxMap?.let {
                    val cameraPosition = it.cameraPosition

                    // Large zoom jumps are done in two steps: first to one level below the target, then to the target.
                    if (cameraPosition.zoom > 3 && zoom > 14)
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
        if (RMMapboxManager.mapviewMap != null)
            RMMapboxManager.runOnMapBoxMap {
                val mapboxMap = RMMapboxManager.mapviewMap
                mapboxMap?.let {
                    it.easeCamera(CameraUpdateFactory.newLatLngBounds(bb, 0), durationMs)
                }
            }
    }

    // Keeps target, zoom and tilt and sets only the bearing, without animation.
    fun rotateMap(orientation: Double) {
        if (RMMapboxManager.mapviewMap != null)
            RMMapboxManager.runOnMapBoxMap {
                val mapboxMap = RMMapboxManager.mapviewMap
                mapboxMap?.let {
                    val cameraPosition = it.cameraPosition
                    val newPosition =
                        CameraPosition.Builder()
                            .target(LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude))
                            .zoom(cameraPosition.zoom)
                            .bearing(orientation)
                            .tilt(cameraPosition.tilt)
                            .build()
                    it.cameraPosition = newPosition
                }
            }
    }

    override fun onRotate(detector: RotateGestureDetector) {
        updateCompassOrientation()

    }

    // The compass is turned by 360 minus the bearing; bearing 30 gives 330.
    fun updateCompassOrientation() {
        topoMapActivity?.rotateCompass(360 - getCameraRotation())
    }

    override fun onRotateBegin(detector: RotateGestureDetector) {}

    override fun onRotateEnd(detector: RotateGestureDetector) {}

    override fun onBearingChanged(bearing: Double) {}

    // The listener delivers yaw, pitch, roll while onYawPitchRollChange takes pitch, roll, yaw;
    // the compass is refreshed only while follow mode is on.
    override fun onYawPitchRollChanged(yaw: Double, pitch: Double, roll: Double) {
        onYawPitchRollChange(pitch.toFloat(), roll.toFloat(), yaw.toFloat())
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
}

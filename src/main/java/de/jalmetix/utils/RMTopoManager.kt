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

/**
 * Single shared manager. It listens to camera moves, map rotation and orientation changes while
 * also walking features for IFeatureTraversalCallback.
 */
class RMTopoManager private constructor() : IFeatureTraversalCallback
                                                                   , MapboxMap.OnCameraMoveListener
                                                                   , MapboxMap.OnRotateListener
                                                                   , YawPitchRollProvider.ChangeEventListener
{
    companion object
    {
        // @JvmField makes this a plain static field on RMTopoManager, so Java code reads and
        // writes it with no getter.
        @JvmField
        var context: Context? = null

        // Companion.javaClass is the nested companion class, so this tag ends in "$Companion"
        // rather than the outer class name.
        private val TAG: String = Companion.javaClass.name

        private var RMLastSelectionID = "RMLastSelectionID"

        private var terrainDistance: Double? = -1.0

        private var dynamicRegionsAPI: DynamicRegionsAPI? = null
        internal var trackManagerAPI: TrackManagerAPI? = null
        private var shapeDatabaseAPI: ShapeDatabaseAPI? = null
        private var shapeLayersAPI: ShapeLayerAPI? = null
        private var rendererAPI: ScarpedRendererAPI? = null

        private var drawSelectionEnabled = false

        private var textViewDefaultSize = 0f

        private var activityContext: Context? = null

        private var persistentsPath : String? = null

        private var topoMapActivity : RMTopoMap? = null

        private var mapEventsListener: IMapEventsCallback? = null

        // lazy is synchronized by default, so only one instance is built even if first access
        // races between threads. Together with the private constructor, this is the only place a
        // manager is created.
        private val instance by lazy { RMTopoManager() }

        private var imageLoader: ImageLoader = CommonUtils.getImageLoader()

        // Starts below any real zoom level, so the first zoom seen always compares as different.
        private var lastZoom = -Double.MAX_VALUE

        private val draggableMarkerList = ArrayList<Marker>()

        private val draggableMarkerOptionsList = ArrayList<MarkerOptions>()

        internal var LayerBaserNameShape = "SHAPE_LAYER_"

        internal var SourceBaseNameTrack = "SOURCE_TRACK_BASE_"

        internal var LayerBaseNameTrack = "LAYER_TRACK_BASE_"

        internal var SourceBaseNameDynTrack = "SOURCE_TRACK_DYN_"

        internal var LayerBaseNameDynTrack = "LAYER_TRACK_DYN_"

        private var SourceNameTrackImages = "SOURCE_TRACK_IMAGES"

        internal var LayerNameTrackImages = "LAYER_TRACK_IMAGES"

        private var IconIDBaseTrackImages = "TRACK_IMAGE_ICON_"

        private var LayerNameRegionFeaturesLines = "RegionFeaturesLines"

        private var LayerNameRegionFeaturesTexts = "RegionFeaturesTexts"

        private var SourceNameClickBalloon = "SOURCE_CLICK_BALLOON"

        internal var LayerNameClickBalloon = "LAYER_CLICK_BALLOON"

        private var ImageNameClickBalloon = "IMAGE_CLICK_BALLOON"

        private var PropertyTrackImageFilePath = "TRACK_IMAGE_FILE_PATH"

        private var PropertyTrackImageThumbnailFilePath = "TRACK_IMAGE_TN_FILE_PATH"

        // Only the property name is used here, not the value, so the key always matches the Mapbox
        // SDK's own spelling (e.g. "line-color"). The colour argument exists only to build the
        // property.
        internal val PropertyLineColor: String = PropertyFactory.lineColor(Color.TRANSPARENT).name

        // Same approach as PropertyLineColor: the empty string only builds the property so its
        // name ("icon-image") can be read.
        private val PropertyIconImage: String = PropertyFactory.iconImage("").name

        private var PropertySelected = "isSelected"

        // A source and a layer may share one ID because Mapbox styles keep sources and layers in
        // separate ID spaces. The same holds for the polygon pair and the route IDs below.
        internal var SourceNameFlightAreaSelectionPoints = "FLIGHT_AREA_SELECTION_POINTS"

        internal var LayerNameFlightAreaSelectionPoints = "FLIGHT_AREA_SELECTION_POINTS"

        internal var SourceNameFlightAreaSelectionPolygon = "FLIGHT_AREA_SELECTION_POLYGON"

        internal var LayerNameFlightAreaSelectionPolygon = "FLIGHT_AREA_SELECTION_POLYGON"

        internal var SourceNameDummySource = "SOURCE_DUMMY"

        internal var LayerNameOrderMarkLineShapesLower = "ORDER_MARK_LINE_SHAPES_LOWER"

        internal var LayerNameOrderMarkLineShapesUpper = "ORDER_MARK_LINE_SHAPES_UPPER"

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

        private var SHAPE_HIGHLIGHT_SOURCE_ID = "SHAPE_HIGHLIGHT_SOURCE_ID"

        private var SHAPE_HIGHLIGHT_LAYER_ID = "SHAPE_HIGHLIGHT_LAYER_ID"

        private var SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID = "SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID"

        private var SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID = "SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID"
    }

    // Reading this before it is assigned throws UninitializedPropertyAccessException.
    private lateinit var balloon: BalloonOverlayView

    private var bottom: Marker? = null

    private var bottomOptions: MarkerOptions? = null

    private var currentTab: String? = null

    private var currentTrackPathOverlay: Polyline? = null

    private var customRectF: RectF? = null

    private var flightZoneSelection = false

    private var isFollowUserModeTemporarilyDisabled = false

    private var left: Marker? = null

    private var leftOptions: MarkerOptions? = null

    private var loadedStyle: Boolean? = null

    private var mDx = 0f

    private var mDy = 0f

    private var mIsDragged = false

    private var mMapViewPlaceHolder: ViewGroup? = null

    private var mShowShapes = false

    private var mapStyleHasBeenLoaded = false

    private var openedImage: File? = null

    private var overlay: IOverlay? = null

    private var rectBorderPolyline: Polyline? = null

    private var rectBoundingBox: LatLngBounds? = null

    private var rectPolygon: Polygon? = null

    private var right: Marker? = null

    private var rightOptions: MarkerOptions? = null

    private var rm3dTileSource: RMWebSourceTileLayer? = null

    private var shapePolylinesAdded = false

    private var showBound = false

    private var showRegionSelection = false

    private var showRoutingOverlay = false

    private var top: Marker? = null

    private var topOptions: MarkerOptions? = null

    private var uiObjectsUpdateDone = false

    private var queryQTBounds = Bounds(0.0, 0.0, 0.0, 0.0)

    private var queryQTKey: Double? = Double.MAX_VALUE

    private val annotationsThresholdZoom = 7.0

    private val textMarkerThresholdZoom = 9.0

    internal val regionSelectionMinZoom = 5.5

    internal val BackgroundHandlerName = "BackgroundOperationsRMTopoManager"

    private var mMLTPosLabels = HashMap<Int, Marker>()

    internal val existingTrackLayers = HashSet<Int>()

    private val dynamicTrackLayers = HashMap<Int, LineString>()

    private var trackImages = HashMap<Int, HashMap<File, Marker>>()

    private val uiObjects = HashMap<String, ArrayList<Any>>()

    private var distanceShapeMarkerOptionsBounds = Bounds(Double.MAX_VALUE, Double.MIN_VALUE, Double.MAX_VALUE, Double.MIN_VALUE)

    private val pathOverlayBoundingBox = RectF(Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE)

    private var regionSelectionOverlayBoundingBox = RectF()

    private val activeShapes = HashSet<BigInteger>()

    private val shapesToRemove = HashSet<BigInteger>()

    private val shapesToAdd = HashSet<BigInteger>()

    private var mDraggedIndex = -1

    private val addedPolylines = ArrayList<Polyline>()

    private val addedPolygones = ArrayList<Polygon>()

    private val polylineOptionsToAdd = ArrayList<PolylineOptions>()

    private val polygonOptionsToAdd = ArrayList<PolygonOptions>()

    private val textAndBorderAlpha = 0.8f

    private val fillAplha = 0.1f

    private var mResumed = AtomicBoolean(false)

    private val mLocalFollowLocationState = AtomicBoolean(false)

    private val trackImagesFeatures = ArrayList<Feature>()

    private val convexHullOperator: OperatorConvexHull = OperatorConvexHull.local()

    private val selectedRegion = MultiPoint()

    private val mAddedSymbols = HashMap<String, Pair<PointF, Bitmap>>()

    // No region is valid at start, so the first region seen never matches this value.
    private var mLastRegionUsedToCreateShapeLayers: Long = DynamicRegionsAPI.getInvalidRegionIndex()

    private val mLayer2LayerNames = HashMap<String, HashSet<String>>()

    private val WayStateLayerID = "WayState"

    private val tracks = HashMap<Int, ArrayList<Feature>>()

    init
    {
        // Kotlin runs property initializers and init blocks in the order they are written, so this
        // call hands out the instance before the properties declared below it
        // (currentlySelectedTrack, trackImageIcons, lastTrackImageIconUpload and the route IDs)
        // have been assigned. Whatever setRMTopoManager triggers must not read them yet.
        CommonUtils.setRMTopoManager(this)
    }

    // Holds the invalid ID until a track is selected.
    private var currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()

    internal val trackImageIcons = HashMap<String, Bitmap>()

    // Milliseconds since the epoch, taken when the instance is built, not when the companion
    // loads.
    internal var lastTrackImageIconUpload = Date().time

    private val routeSourceID = "RouteFeaturesLines"

    private val routeLayerID = "RouteFeaturesLines"

    private val routeDirectionLayerID = "RouteFeaturesDirections"
}

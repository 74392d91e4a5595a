package de.jalmetix.utils

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.util.Pair
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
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
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.interfaces.ITakeScreenshot
import de.jalmetix.scarpedAPI.GeodCoordHArray
import de.jalmetix.scarpedAPI.RoutingServerRequests
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeLayerAPI
import de.jalmetix.scarpedAPI.scarpedAPI
import de.jalmetix.utils.RMMapboxManager.Companion.getMapviewMap
import de.jalmetix.utils.RMMapboxManager.Companion.runOnMapBoxMap
import java.math.BigInteger

class RMTopoManager : IFeatureTraversalCallback, MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {

    companion object {
        private val TAG = "RMTopoManager"

        /**
         * Shared by all instances through the companion. Using either before assignment throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var shapeDatabaseAPI: ShapeDatabaseAPI
        private lateinit var shapeLayersAPI: ShapeLayerAPI

        private var LayerNameOrderMarkTrackImagesUpper = "com.mapbox.map.roads_mid"

        private val PropertyLineColor = "color"
        private var SHAPE_HIGHLIGHT_SOURCE_ID = "SHAPE_HIGHLIGHT_SOURCE_ID"
        private var SHAPE_HIGHLIGHT_LAYER_ID = "SHAPE_HIGHLIGHT_LAYER_ID"
        private var SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID = "SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID"
        private var SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID = "SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID"
    }

    private val mAddedSymbols : HashMap<String, Pair<PointF, Bitmap>> = HashMap()

    private val mLayer2LayerNames :HashMap<String, HashSet<String>> = HashMap()

    private val WayStateLayerID  = "way_layer"

    val routeSourceID = "route_source"
    val routeLayerID = "route_layer"
    val routeDirectionLayerID = "route_direction_layer"

    /**
     * Only the first permanently selected shape is highlighted. An empty selection removes the
     * permanent highlight.
     */
    fun updateHighlightingOfPermanentlySelectedShape() {
        val permanentlySelectedShapeIDs = ScarpedApp.getPermanentlySelectedShapeIDs()
        if (permanentlySelectedShapeIDs.size > 0)
            highlightShape(permanentlySelectedShapeIDs[0], SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID, SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID)
        else
            runOnMapBoxMap {
                val mapboxMap = getMapviewMap() ?: return@runOnMapBoxMap
                mapboxMap.getStyle()?.removeLayer(SHAPE_PERMANENTLY_HIGHLIGHT_LAYER_ID)
                removeSourceNoThrow(mapboxMap, SHAPE_PERMANENTLY_HIGHLIGHT_SOURCE_ID)
            }
    }

    fun unhighlightShapes(){
        runOnMapBoxMap {
            val mapboxMap = getMapviewMap() ?: return@runOnMapBoxMap
            mapboxMap.getStyle()?.removeLayer(SHAPE_HIGHLIGHT_LAYER_ID)
            removeSourceNoThrow(mapboxMap, SHAPE_HIGHLIGHT_SOURCE_ID)
        }
    }

    fun highlightShape(shapeID: BigInteger) {
        highlightShape(shapeID, SHAPE_HIGHLIGHT_SOURCE_ID, SHAPE_HIGHLIGHT_LAYER_ID)
    }

    fun highlightShape(shapeID: BigInteger, sourceID: String, layerID: String) {

        val points = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID)
        val numberPoints = points.size()
        // A GeoJSON LineString needs at least two positions, so shapes with zero or one point draw
        // nothing and leave any earlier highlight in place.
        if (numberPoints <= 0)
            return
        if (numberPoints == 1L)
            return
        val col = shapeDatabaseAPI!!.getShapeHighlightColor(shapeID)
        val highlightColor = CommonUtils.getColor(col)
        val listPoints = ArrayList<Point>(numberPoints.toInt())
        for (iPoint in 0 until numberPoints.toInt()) {
            val point = points.get(iPoint)
            // Throws if any point of the shape has no geodetic coordinate.
            val ll = point.geodCoord!!
            listPoints.add(Point.fromLngLat(ll.lon.toDouble(), ll.lat.toDouble()))
        }
        // The feature ID is the shape ID in decimal.
        val highlightShape = Feature.fromGeometry(LineString.fromLngLats(listPoints), JsonObject(), shapeID.toString())
        highlightShape.addBooleanProperty("isShape", true)
        val shapeHighlightFeatureCollection = ArrayList<Feature>(1)
        shapeHighlightFeatureCollection.add(highlightShape)
        val shapeGeoJsonSource = GeoJsonSource(sourceID, FeatureCollection.fromFeatures(shapeHighlightFeatureCollection))
        val shapeLineLayer = LineLayer(layerID, sourceID).withProperties(
                lineCap(Property.LINE_CAP_SQUARE), lineJoin(Property.LINE_JOIN_BEVEL), lineWidth(CommonUtils.convertDpToPixel(1.5f)), lineColor(highlightColor), lineOpacity(1.0f))
        runOnMapBoxMap {
            val mapboxMap = getMapviewMap() ?: return@runOnMapBoxMap
            // Removing the old layer and source first keeps at most one highlighted shape per
            // sourceID/layerID pair.
            mapboxMap.getStyle()?.removeLayer(layerID)
            removeSourceNoThrow(mapboxMap, sourceID)
            mapboxMap.getStyle()?.addSource(shapeGeoJsonSource)
            mapboxMap.getStyle()?.addLayer(shapeLineLayer)
        }
    }

    /**
     * The way-state layer follows the path-condition rendering style. Every other ID must parse as
     * a Long, and a parse or lookup failure is logged and leaves the layer hidden.
     */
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

    /**
     * Hides every map layer recorded for this shape layer. Does nothing if none is recorded.
     */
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

    fun addSymbol(id: String,lonLat: PointF, icon: Bitmap, force: Boolean = false ){
        val pair = Pair.create(lonLat, icon)
        synchronized(mAddedSymbols){
            // Pair equality compares both the position and the bitmap, so an unchanged symbol is
            // skipped unless force is set. The cache is updated before the posted map work runs.
            if (!force && pair == mAddedSymbols[id])
                return
            mAddedSymbols[id] = pair

            runOnMapBoxMap {
                val layerID = "SYMBOL_LAYER_$id"
                val sourceID = "SYMBOL_SOURCE_$id"
                val imageID = "SYMBOL_IMAGE_$id"
                val mapboxMap = getMapviewMap()!!
                mapboxMap.getStyle()?.removeLayer(layerID)

                val sourceSymbols = GeoJsonSource(sourceID,
                        FeatureCollection.fromFeatures(arrayOf(Feature.fromGeometry(Point.fromLngLat(lonLat.x.toDouble(), lonLat.y.toDouble()), JsonObject(), imageID))))

                removeSourceNoThrow(mapboxMap, sourceID)
                mapboxMap.getStyle()?.addSource(sourceSymbols)
                mapboxMap.getStyle()?.addImage(imageID, icon)

                val layerSymbols = SymbolLayer(layerID, sourceID).withProperties(
                        iconImage(imageID),
                        iconAllowOverlap(false),
                        iconSize(CommonUtils.convertDpToPixel(25F) / icon.width))

                // Symbols go above the roads_mid layer of the style.
                addLayerAboveNoThrow(mapboxMap, layerSymbols, LayerNameOrderMarkTrackImagesUpper)
            }
        }
    }

    fun removeSymbol(id: String){
        synchronized(mAddedSymbols){
            runOnMapBoxMap {
                val layerID = "SYMBOL_LAYER_$id"
                val sourceID = "SYMBOL_SOURCE_$id"
                val imageID = "SYMBOL_IMAGE_$id"
                val mapboxMap = getMapviewMap()!!
                mapboxMap.getStyle()?.removeLayer(layerID)
                removeSourceNoThrow(mapboxMap, sourceID)
                mapboxMap.getStyle()?.removeImage(imageID)
            }
            // The entry is dropped at once, while the map-side removal runs whenever
            // runOnMapBoxMap executes it.
            mAddedSymbols.remove(id)
        }
    }

    /**
     * Throws if there is no map, and returns false if the style is not loaded.
     */
    fun hasLayer(id: String) : Boolean{
        return getMapviewMap()!!.getStyle()?.getLayer(id)  != null
    }

    fun takeScreenshot(callback : ITakeScreenshot) {
        runOnMapBoxMap {
            getMapviewMap()?.snapshot { snapshot -> callback.onScreenshotTaken(snapshot) }
        }
    }

    fun toPositionsArray(points: GeodCoordHArray): ArrayList<Point> {
        return toPositionsArray(points, 0, points.size().toInt())
    }
    /**
     * startIndex is inclusive and endIndex is exclusive.
     */
    fun toPositionsArray(points: GeodCoordHArray, startIndex: Int, endIndex: Int): ArrayList<Point> {
        val positions = ArrayList<Point>(endIndex - startIndex)
        for (i in startIndex until endIndex) {
            val geodCoordWithHeight = points.get(i)
            val geodCoord = geodCoordWithHeight.geodCoord
            positions.add(Point.fromLngLat(geodCoord.lon.toDouble(), geodCoord.lat.toDouble()))
        }
        return positions
    }

    fun drawRoute(routeID : Long) {
        // Runs before the invalid-ID check, so the invalid route ID still goes through undrawRoute
        // and then adds nothing.
        undrawRoute()
        if (routeID == scarpedAPI.getInvalidRouteID())
            return
        val routingFeatures = ArrayList<Feature>()
        val route = RoutingOverlayHelper.getRoute(routeID)
        val renderMode = RoutingOverlayHelper.getRouteRenderMode()
        if (renderMode == RoutingServerRequests.RenderMode.SingleColor) {
            val feature = Feature.fromGeometry(LineString.fromLngLats(toPositionsArray(route.points)))
            val p = lineColor(RoutingOverlayHelper.getSingleColorInt())
            // Each piece carries its own colour as a string property, so one source can hold
            // differently coloured parts of the route.
            feature.addStringProperty(p.name, p.value)
            routingFeatures.add(feature)
        } else if (renderMode == RoutingServerRequests.RenderMode.Slope) {
            var fromIndex = 0
            for (i in 0 until route.segmentsSlope.size().toInt()) {
                val segment = route.segmentsSlope.get(i)
                // segment.index is the last point of the segment, inclusive, while
                // toPositionsArray excludes endIndex, hence the +1. With indices 4 and 9 the first
                // piece takes points 0..4 (toIndex 5) and the next takes points 4..9.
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
                val p = lineColor(RoutingOverlayHelper.getWayTypeColorInt(segment.type.toInt()))
                feature.addStringProperty(p.name, p.value)
                routingFeatures.add(feature)
                fromIndex = toIndex - 1
            }
        }
        // The GeoJSON is built on the calling thread. Only the style changes are posted through
        // runOnMapBoxMap.
        val routingSource = GeoJsonSource(routeSourceID, FeatureCollection.fromFeatures(routingFeatures))
        runOnMapBoxMap{
            val mapboxMap = getMapviewMap()
            if (mapboxMap != null) {
                // Layers come off before their source because a Mapbox style refuses to remove a
                // source that a layer still uses.
                mapboxMap.getStyle()?.removeLayer(routeLayerID)
                mapboxMap.getStyle()?.removeLayer(routeDirectionLayerID)
                removeSourceNoThrow(mapboxMap, routeSourceID)
                mapboxMap.getStyle()?.addSource(routingSource)
                val layerRoute = LineLayer(routeLayerID, routeSourceID).withProperties(
                        lineColor(Expression.get(PropertyLineColor)), // Read from the feature properties
                        lineWidth(CommonUtils.convertDpToPixel(1.5f)))
                // Inserted below the layer with this ID, so anything in that layer draws over the
                // route.
                addLayerBelowNoThrow(mapboxMap, layerRoute, "com.mapbox.annotations.points")
            }
        }
    }

}

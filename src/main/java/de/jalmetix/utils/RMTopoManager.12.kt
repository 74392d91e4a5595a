package de.jalmetix.utils

import android.graphics.Color
import android.util.Log
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.main.RMActivity
import de.jalmetix.main.RMMapView
import de.jalmetix.scarpedAPI.PathConditionStatus
import de.jalmetix.scarpedAPI.ScarpedRendererAPI
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeIDArray
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.scarpedAPI.scarpedAPI

class RMTopoManager : IFeatureTraversalCallback, MapboxMap.OnCameraMoveListener,
    MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {

    companion object {
        lateinit var LayerBaserNameShape : String
        lateinit var LayerNameOrderMarkLineShapesUpper : String
        lateinit var LayerNameOrderMarkPointShapesUpper : String

        private lateinit var shapeDatabaseAPI : ShapeDatabaseAPI
        private lateinit var rendererAPI : ScarpedRendererAPI
        lateinit var trackManagerAPI : TrackManagerAPI

    }

    /**
     * Maps a shape layer ID to the Mapbox layer names created for it. The map thread reads and
     * writes it under its own lock, separate from the method's instance lock.
     */
    internal val mLayer2LayerNames = HashMap<String, HashSet<String>>()


    @Synchronized
    fun addShapesToTopoMap(layerID: String, shapeIDs: ShapeIDArray) {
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
            // Aborts and forgets this layer's names while RMMapView is in the foreground. Nothing
            // is posted to the map, and already queued runs for this layerID find no entry and
            // skip.
            if (RMActivity.getForegroundActivity() is RMMapView) {
                mLayer2LayerNames.remove(layerID);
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
                if (!isWayState) {
                    icon = shapeDatabaseAPI.getShapeObject(shapeID).getAttributeValue("icon")
                }
                else {
                    val wayState = shapeDatabaseAPI.getPathCondition(shapeID)
                    pathConditionStatus = wayState.status
                    // Among way-state shapes, only blocked paths get an icon.
                    if (pathConditionStatus == PathConditionStatus.red_and_blocked) {
                        icon = "icon_road_blocked.png"
                    }
                }

                if (icon != null) {
                    val features = icon2Features.getOrPut(icon) { ArrayList() }
                    // Way-state icons sit on the middle vertex (5 points gives index 2); other
                    // icons sit on the first vertex.
                    val index = if (isWayState) pointsCount.toInt() / 2 else 0
                    val feature = Feature.fromGeometry(
                        Point.fromLngLat(
                            geocoords[index].geodCoord.lon,
                            geocoords[index].geodCoord.lat
                        ), JsonObject(), shapeID.toString()
                    )
                    feature.addStringProperty("icon", icon)
                    feature.addBooleanProperty("isShape", true)
                    features.add(feature)
                }
                iconTime += System.nanoTime() - t0a

                // A single-point shape only gets an icon feature and never a line.
                if (pointsCount > 1) {
                    val t0a = System.nanoTime()
                    // Red and blocked paths draw red, green draws green, unknown falls back to the
                    // shape's own color, and any other status draws yellow.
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
                    // Lines are grouped by ARGB color, so each distinct color becomes one source
                    // and one LineLayer.
                    val features = layer2Features.getOrPut(color) { ArrayList() }
                    val points = ArrayList<Point>(pointsCount.toInt())
                    for (i in 0 until pointsCount.toInt()) {
                        points.add(
                            Point.fromLngLat(
                                geocoords[i].geodCoord.lon,
                                geocoords[i].geodCoord.lat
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
                // Accumulated nanoseconds divided by 1000000 give milliseconds per phase, summed
                // over all shapes.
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
            // IDs combine layerID with the icon or color, so re-adding a layer replaces the same
            // source and layer instead of adding duplicates.
            iconLayer.sourceID = "shapeLayerSource_" + layerID + "_" + icon
            iconLayer.layerID = LayerBaserNameShape + layerID + "_" + icon
            // A group is created only when a feature is added, so it is never empty, and all its
            // features share one icon.
            iconLayer.icon = entry.value[0].getStringProperty("icon")
            iconLayer.collection = collection
            sourceIconLayers.add(iconLayer)
        }

        Log.e("TopoMapShapes", "Layer $layerID, B = ${(System.nanoTime() - t0) / 1000000}")

        for (entry in layer2Features) {
            val layer = entry.key
            // The color Int is used as text in the IDs and can be negative: opaque red,
            // Color.argb(255, 255, 0, 0), gives "-65536".
            val layername = layer.toString()
            var collection: FeatureCollection?
            collection = FeatureCollection.fromFeatures(entry.value)
            val colorLayer = SourceLayer()
            colorLayer.sourceID = "shapeLayerSource_" + layerID + "_" + layername
            colorLayer.layerID = LayerBaserNameShape + layerID + "_" + layername
            // All features in a color group share one color, so reading it from the first feature
            // is enough.
            colorLayer.color = entry.value[0].getNumberProperty("color").toInt()
            colorLayer.collection = collection
            sourceColorLayers.add(colorLayer)
        }

        Log.e("TopoMapShapes", "Layer $layerID, C = ${(System.nanoTime() - t0) / 1000000}")

        // Map edits run through RMMapboxManager.runOnMapBoxMap, so everything it needs (features,
        // IDs, colors) is built beforehand and captured by this Runnable.
        RMMapboxManager.runOnMapBoxMap(object : Runnable {


            override fun run() {

                synchronized(mLayer2LayerNames) {
                    // The entry must already exist for layerID, since this method never creates
                    // it. If it was removed meanwhile (for example by the early return above), the
                    // prepared layers are dropped.
                    val layerNames = mLayer2LayerNames[layerID] ?: return
                    val mapBoxMap = RMMapboxManager.mapviewMap
                    for (layer in sourceColorLayers) {
                        // The old layer is removed before its source so the source is no longer in
                        // use when it is replaced under the same ID.
                        mapBoxMap!!.style?.removeLayer(layer.layerID!!)
                        mapBoxMap.removeSourceNoThrow(layer.sourceID!!)
                        mapBoxMap.style?.addSource(
                            GeoJsonSource(
                                layer.sourceID!!,
                                layer.collection!!
                            )
                        )
                        // Lines are 0.7dp wide below zoom 12 and 1dp from zoom 12 up.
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
                        // Way-state lines go above the marker layer and all other shape lines go
                        // below it, so way state draws over ordinary shapes.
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
                        // If the bitmap cannot be loaded, the source stays added but no layer is
                        // created and no name is recorded.
                        val bitmap = Utils.loadBitmap(layer.icon) ?: continue
                        val iconID = "SHAPE_ICON_" + layer.icon
                        mapBoxMap.style?.addImage(iconID, bitmap)
                        val newLayer = SymbolLayer(layer.layerID, layer.sourceID)
                        // The empty image name hides icons below zoom 10. The size scales the
                        // bitmap to 23dp wide: at 46px for 23dp, a 92px bitmap gets 0.5.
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

                    // Visibility is applied only after every layer of this group has been added.
                    adjustShapeLayerVisibility(layerID)

                            Log.e(
                                "TopoMapShapes",
                                "Layer $layerID, full-time = ${(System.nanoTime() - t0) / 1000000}"
                            )

                }
            }

        })
    }


    /**
     * Clears all shape highlights and track selections first, then re-applies them from the
     * renderer's current highlighted renderables.
     */
    fun updateHighlightingOfSelectedShapes() {
        unhighlightShapes()
        deselectTracks()
        val highlightedRenderables = rendererAPI.highlightedShapeRenderables
        for (i in 0 until highlightedRenderables.size()) {
            val renderableID = highlightedRenderables[i.toInt()]
            val shapeID = shapeDatabaseAPI.getShapeIDFromShapeRenderableID(renderableID)
            // A renderable that maps to no shape is tried as a track. If it maps to neither, it is
            // ignored.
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

}

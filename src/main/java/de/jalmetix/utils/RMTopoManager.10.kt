package de.jalmetix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.widget.TextView
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.scarpedAPI.DynamicRegionsAPI

/**
 * Keeps the region selection overlay on the map, built from the markers and polylines in
 * uiObjects. It keeps one symbol layer for region titles and one line layer for outlines.
 */
class RMTopoManager : IFeatureTraversalCallback, MapboxMap.OnCameraMoveListener,
    MapboxMap.OnRotateListener,
    YawPitchRollProvider.ChangeEventListener {
    companion object {
        /**
         * Must be set before createRegionSelectionOverlay runs. addObjects builds a TextView from
         * it, and reading it unset throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        private lateinit var dynamicRegionsAPI: DynamicRegionsAPI
        private var LayerNameRegionFeaturesLines = "REGION_FEATURES_LINES"
        private var LayerNameRegionFeaturesTexts = "REGION_FEATURES_TEXTS"
        /**
         * Must equal the name of PropertyFactory.iconImage, because the symbol layer reads each
         * feature's image key from this property.
         */
        private val PropertyIconImage = "icon-image"
    }

    var currentTab: String? = null
    private var showRegionSelection = false
    private var left: Marker? = null
    private var right: Marker? = null
    private var top: Marker? = null
    private var bottom: Marker? = null
    private var rectBoundingBox: LatLngBounds? = null
    private var regionSelectionOverlayBoundingBox: RectF? = null

    /**
     * Keys are region names as given to getRegionIndex, plus the key "bound" for the bound
     * outline. Values hold Marker and Polyline objects; other types are skipped.
     */
    val uiObjects: java.util.HashMap<String, java.util.ArrayList<Any>> = java.util.HashMap()
    var showBound = false



    /**
     * Needs rectBoundingBox and all four markers to be non-null. Each marker goes to the midpoint
     * of one edge. For a box of latitude 50..52 and longitude 10..12, left goes to (51, 10) and
     * top to (52, 11).
     */
    private fun adjustAllMarkerPositions() {
        val center = rectBoundingBox!!.center
        left!!.position = LatLng(center.latitude, rectBoundingBox!!.lonWest)
        right!!.position = LatLng(center.latitude, rectBoundingBox!!.lonEast)
        top!!.position = LatLng(rectBoundingBox!!.latNorth, center.longitude)
        bottom!!.position = LatLng(rectBoundingBox!!.latSouth, center.longitude)
    }

    /**
     * When both layers exist they are only shown, and the camera moves. When either is missing,
     * the overlay is built first; its map callback calls back here once the text layer exists.
     */
    fun updateRegionSelectionOverlay() {
        val mapboxMap = RMMapboxManager.getMapviewMap()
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
                    // A local copy, so the null check smart-casts the mutable property.
                    val regionSelectionOverlayBoundingBox = regionSelectionOverlayBoundingBox
                    if (null != regionSelectionOverlayBoundingBox) {
                        // An isEmpty box comes from a single point or from no polyline points. In
                        // that case the camera stays where it is.
                        if (!regionSelectionOverlayBoundingBox.isEmpty) {
                            // The box holds longitude in left/right and latitude in top/bottom. So
                            // centerY is the latitude and centerX the longitude.
                            val cameraPosition = CameraPosition.Builder()
                                .target(
                                    LatLng(
                                        regionSelectionOverlayBoundingBox.centerY()
                                            .toDouble(),
                                        regionSelectionOverlayBoundingBox.centerX().toDouble()
                                    )
                                )
                                .zoom(RMMapboxManager.getRegionSelectionZoom()).build()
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
                // Safe calls, because the overlay may never have been built.
                lines?.setProperties(PropertyFactory.visibility(Property.NONE))
                texts?.setProperties(PropertyFactory.visibility(Property.NONE))
                applyDefaultBoundingBox()
            }
        }
    }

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
                        regionSelectionOverlayBoundingBox!!.union(
                            addObjects(
                                value, regionIndex, descriptor,
                                null, featuresTexts, sources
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
                                    null,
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
                val mapboxMap = RMMapboxManager.getMapviewMap()!!
                // The layer is removed before its source, since a source still used by a layer
                // cannot be removed.
                if (mapboxMap.style?.getLayer(layerName) != null) {
                    mapboxMap.style?.removeLayer(layerName)
                }
                if (mapboxMap.style?.getSource(sourceName) != null) {
                    mapboxMap.removeSourceNoThrow(sourceName)
                }
                mapboxMap.style?.addSource(symbolsSource)
                // Images are registered before the layer is added, so every "REGION_TEXT_" key the
                // features name already exists.
                for (feature in featuresTexts) {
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
     * Uses the region display name as the label. An invalid index gives no label, so markers get
     * no text and polylines keep their own color.
     */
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

    /**
     * Returns the lon/lat extent of all polyline points. With no points it returns the inverted
     * sentinel box. RectF.union ignores that box because it is empty, so it never grows the
     * overlay box.
     */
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
        // The region index is shared as feature id, image key and bitmap map key. Several markers
        // of one region overwrite the same bitmap.
        val id = myRegionIndex.toString()
        var color = CommonUtils.getNextFallBackColor()
        var haloColor = Color.BLACK
        if (myRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
            val colorStr =
                dynamicRegionsAPI.getMapStrokeColor(myRegionIndex)
            val hColorStr =
                dynamicRegionsAPI.getMapShadowColor(myRegionIndex)
            // If either color fails to parse, the values already set stay. That is the fallback
            // color and black halo, or the parsed stroke color with a black halo.
            try {
                color = Color.parseColor(colorStr)
                haloColor = Color.parseColor(hColorStr)
            } catch (_: Exception) {
            }
        }
        for (o in objects) {
            // Markers turn into labels only when label lists and a descriptor are given. Otherwise
            // they are skipped.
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
                // The key must match the image name registered in createRegionSelectionOverlay.
                val iconImage = PropertyFactory.iconImage("REGION_TEXT_" + id)
                feature.addStringProperty(
                    iconImage.name,
                    iconImage.value
                )
                featuresSymbols.add(feature)
            } else if (o is Polyline) {
                if (null != features) {
                    if (descriptor == null) {
                        color = o.color
                    }
                    // Polylines with no points add nothing, because a LineString needs
                    // coordinates.
                    if (o.points.isNotEmpty()) {
                        //Create a lineString feature:
                        val gPoints: MutableList<Point> = ArrayList(o.points.size)
                        for (mbPoint in o.points) {
                            // GeoJSON order is longitude first.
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
                        // The color is stored as a string feature property under the line-color
                        // name.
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
}

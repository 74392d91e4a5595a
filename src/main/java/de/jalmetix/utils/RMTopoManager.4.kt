package de.jalmetix.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.RectF
import android.util.Log

import com.esri.core.geometry.MultiPoint
import com.esri.core.geometry.MultiVertexGeometry
import com.esri.core.geometry.OperatorConvexHull
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.scarpedAPI.GeodCoordFloat
import de.jalmetix.scarpedAPI.TrackManagerAPI

import java.io.File
import java.math.BigInteger
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

@SuppressLint("StaticFieldLeak")
class RMTopoManager private constructor() : MapboxMap.OnCameraMoveListener,
    MapboxMap.OnRotateListener,
    YawPitchRollProvider.ChangeEventListener,
    IFeatureTraversalCallback {

    private lateinit var balloon: BalloonOverlayView
    private var flightZoneSelection: Boolean = false
    private val convexHullOperator: OperatorConvexHull
    private val selectedRegion: MultiPoint

    protected fun onClickLocation(point: LatLng): Boolean {
        if (flightZoneSelection) {
            val points =
                MutableList<MutableList<Point>>(1) { ArrayList<Point>(0) }
            val holePoints = MutableList<Point>(1) { Point.fromLngLat(0.0, 0.0) }
            // Every click adds a vertex. The region is never cleared here, so the hull grows
            // across clicks.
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

            val convexHullGeometry =
                convexHullOperator.execute(selectedRegion, null)
            // A single stored point yields a Point hull, which gives a ring with one position.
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

            val featureCollectionPoints = FeatureCollection.fromFeatures(polygon)

            RMMapboxManager.runOnMapBoxMap {
                RMMapboxManager.mapviewMap?.style?.let { style ->
                    (style.getSource(SourceNameFlightArea) as? GeoJsonSource)
                        ?.setGeoJson(featureCollectionPolygon)
                    (style.getSource(SourceNameFlightAreaPoints) as? GeoJsonSource)
                        ?.setGeoJson(featureCollectionPoints)
                }
            }
        } else {

            // Held for the whole hit test, so it is serialized with any other code that locks this
            // map.
            synchronized(mLayer2LayerNames) {
                // Outside zone selection this requires a live map and throws if there is none.
                val mapboxMap = RMMapboxManager.mapviewMap!!
                val mapTargetPosition = mapboxMap.projection.toScreenLocation(point)

                // Earlier highlights are cleared before the new hit test, so a click on empty map
                // only removes highlights.
                unhighlightShapes()
                rendererAPI.unhighlightShapeRenderables()

                // dist is the half-width of the largest query square; it starts at 15 dp and only
                // shrinks.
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

                // The balloon layer exists only after showTrackBalloonAsLayer has assigned
                // balloon, so a hit here never reads it uninitialized.
                if (balloonHitSet.isEmpty()) {
                    // Bisect the query rectangle size between minRange and dist
                    // until at most one feature is hit.
                    var minRange = 0f
                    try {
                        // Worked example with dist = 30: the first square spans ±15 px. A hit
                        // keeps the sets and shrinks dist to 15, so the next square spans ±7.5. A
                        // miss raises minRange to 15, so the next square spans ±22.5. Each pass
                        // halves the step.
                        do {
                            val rec = RectF(
                                mapTargetPosition.x - halfRangeValueUpdate,
                                mapTargetPosition.y - halfRangeValueUpdate,
                                mapTargetPosition.x + halfRangeValueUpdate,
                                mapTargetPosition.y + halfRangeValueUpdate
                            )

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
                            val pointHits = ArrayList(shapeHitsInRec)
                            pointHits.addAll(pointHitsInRec)
                            pointHits.addAll(trackHitsInRec)

                            // && binds tighter than ||. Once track images have been hit, a
                            // rectangle without track images counts as a miss, so they win over
                            // shapes and tracks.
                            if (pointHitsInRec.isEmpty() && !pointHitSet.isEmpty() || pointHits.isEmpty()) {
                                minRange += halfRangeUpdate
                            } else {
                                // The hit sets change only on a counted hit, so they always hold
                                // the last counted result, or stay empty.
                                dist -= halfRangeUpdate
                                pointHitSet = pointHitsInRec
                                shapeHitSet = shapeHitsInRec
                                trackHitSet = trackHitsInRec
                            }

                            halfRangeValueUpdate = (dist + minRange) / 2f
                            halfRangeUpdate = (dist - minRange) / 2f
                        } while (halfRangeUpdate >= 0.01f && shapeHitSet.size + pointHitSet.size + trackHitSet.size > 1)
                    } catch (e: NullPointerException) {
                        e.message?.let { Log.e(TAG, it) }
                    }

                    for (feature in pointHitSet) {
                        val file =
                            File(feature.getStringProperty(PropertyTrackImageFilePath))
                        onTrackImageClick(file)
                    }

                    for (feature in shapeHitSet) {
                        // Shape features must carry an id that parses as a decimal integer;
                        // otherwise BigInteger throws.
                        onShapeClick(BigInteger(feature.id()), point)
                    }

                    for (feature in trackHitSet) {
                        // Track features need a non-null id that fits in an Int.
                        onTrackClick(feature.id()!!.toInt(), point)
                    }

                    // A click that hits no track clears any track selection.
                    if (trackHitSet.isEmpty()) {
                        deselectTracks()
                    }

                } else {
                    //Consume Click and select ClickBalloon
                    Application.getInstance().onClickBalloonOverlay(balloon)
                }
            }
        }
        // The balloon is hidden after every click, in both modes, including one that was passed to
        // onClickBalloonOverlay.
        hideBalloon()
        // The click is always reported as consumed.
        return true
    }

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

    fun selectTrack(trackId: Int, select: Boolean = true) {
        if (select)
        {
            // The old selection must be cleared before currentlySelectedTrack is overwritten, or
            // the deselect would target the new id. The nested call passes false, so it cannot
            // recurse further.
            deselectTracks()
            currentlySelectedTrack = trackId
        }
        else
        {
            // Deselecting a track other than the current one leaves the current selection in
            // place.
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

    private var currentlySelectedTrack: Int = 0
    private val mLayer2LayerNames = HashMap<String, HashSet<String>>()

    private fun hideBalloon() {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap!!.style?.getLayer(LayerNameClickBalloon)?.also { layer ->
                layer.setProperties(PropertyFactory.visibility(Property.NONE))
            }
        }
    }

    private fun showTrackBalloonAsLayer(trackId: Int, position: GeodCoordFloat) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.let {
                balloon = BalloonOverlayView(
                    Application.getInstance(), 0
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
                // Multi-live-tracking balloons get no intent, and only their friend name as title.
                if (!isSimpleTrack) {
                    intent = null
                }
                balloon.init(title, subtitle, comment, intent, trackId)

                val closestGCF = trackManagerAPI.findClosestPoint(trackId, position)

                // Without a valid closest point nothing is drawn, but balloon has already been
                // replaced.
                if (closestGCF.isValid) {
                    // The layer is removed before its source, because a source still used by a
                    // layer cannot be removed.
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
                    // The image is replaced because the balloon view, and so its bitmap, is
                    // rebuilt for each track.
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

    private fun showTrackBalloon(trackId: Int, position: GeodCoordFloat) {
        val mapboxMap = RMMapboxManager.mapviewMap!!

        val projection = mapboxMap.projection
        val screenTapPoint = LatLng(position.lat.toDouble(), position.lon.toDouble())
        // The listener receives screen coordinates, not geographic ones, so the position is only
        // valid for the current camera.
        val mapTargetPosition = projection.toScreenLocation(screenTapPoint)
        mapEventsListener?.showTrackBalloon(trackId, mapTargetPosition)
    }
}

package de.jalmetix.utils

import android.graphics.Bitmap
import android.view.View
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.scarpedAPI.TrackManagerAPI
import kotlin.math.abs

/**
 * Keeps per-track sources and layers, incrementally grown live track lines, coverage annotations
 * and track thumbnail symbols on the Mapbox map; map changes are queued through
 * RMMapboxManager.runOnMapBoxMap.
 */
class RMTopoManager : IFeatureTraversalCallback, MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {

    private var currentTab: String? = null
    private var rm3dTileSource: RMWebSourceTileLayer? = null

    val existingTrackLayers = HashSet<Int>()
    /**
     * Live line per track id; guarded by locking on this map.
     */
    private val dynamicTrackLayers = HashMap<Int, LineString>()

    private val addedPolylines = ArrayList<Polyline>()
    private val addedPolygones = ArrayList<Polygon>()

    private val polylineOptionsToAdd = ArrayList<PolylineOptions>()
    private val polygonOptionsToAdd = ArrayList<PolygonOptions>()

    private val trackImagesFeatures = ArrayList<Feature>()

    private var currentlySelectedTrack = 0

    companion object {
        private lateinit var dynamicRegionsAPI: DynamicRegionsAPI
        lateinit var trackManagerAPI: TrackManagerAPI

        lateinit var SourceBaseNameTrack: String
        lateinit var LayerBaseNameTrack: String

        lateinit var SourceBaseNameDynTrack: String
        lateinit var LayerBaseNameDynTrack: String

        private lateinit var SourceNameTrackImages: String
        lateinit var LayerNameTrackImages: String
        private lateinit var PropertyTrackImageThumbnailFilePath: String

        private lateinit var PropertyIconImage: String
        lateinit var LayerNameOrderMarkTrackImagesLower: String
    }


    fun uploadTrackImageFeaturesToMapView() {
        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap ?: return@runOnMapBoxMap

            mapviewMap.style?.getSource(SourceNameTrackImages).let { src ->
                if (src == null) {
                    // add new layer
                    synchronized(trackImagesFeatures) {
                        mapviewMap.style?.addSource(GeoJsonSource(SourceNameTrackImages, FeatureCollection.fromFeatures(trackImagesFeatures)))

                        loadTrackImageFiles()
                    }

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

                    // addLayerAbove throws when the anchor layer is missing; the layer then goes
                    // on top instead.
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
                            // Removing and re-adding moves the layer back above the anchor after
                            // other layers were added; it goes on top if the anchor is missing.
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

    /**
     * Registers each feature's thumbnail as a style image named by its icon property. Features
     * lacking either property are skipped, and failed loads leave the feature without an icon.
     */
    fun loadTrackImageFiles() {
        synchronized(trackImagesFeatures) {
            val mapboxMap = RMMapboxManager.mapviewMap ?: return

            trackImagesFeatures.forEach { feature ->
                val iconImage = feature.getStringProperty(PropertyIconImage) ?: return@forEach
                val thumbImageFilPath = feature.getStringProperty(PropertyTrackImageThumbnailFilePath) ?: return@forEach

                if (mapboxMap.style?.getImage(iconImage) == null) {
                    // The image is added later from the load callback, so it may appear after the
                    // source has been uploaded.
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


    fun removeTrack(trackId: Int, upload: Boolean = true) {
        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap ?: return@runOnMapBoxMap

            // Layers go first because a source still used by a layer cannot be removed.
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

        // This runs at once on the caller's thread, while the map removals above are only queued.
        removeTrackImageFeatures(trackId)
        // Pass false to batch several removals and upload the image features once.
        if (upload) {
            uploadTrackImageFeaturesToMapView()
        }


        if (trackId == currentlySelectedTrack) {
            currentlySelectedTrack = TrackManagerAPI.getInvalidTrackId()
        }
    }


    fun updateCategory(currentTab: String?) {
        getInstance().currentTab = currentTab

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
                // Without a tab, the flag is true only for a "winter" region; false is used only
                // when no tile source exists yet.
                if (rm3dTileSource == null) {
                    rm3dTileSource = RMWebSourceTileLayer(false)
                }
            }

            setTileSource(rm3dTileSource!!)


            // Only annotations still on the map are removed; both lists are cleared anyway so
            // nothing is added twice.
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


            // No real zoom equals this value, so the next coverage pass treats the zoom as
            // changed.
            lastZoom = -Double.MAX_VALUE

            addRemoveMapCoveragesAnnotations(RMMapboxManager.tileSourceZoomLevel)

        }
    }

    fun clearMLTPosLables() {
        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap

            getMMLTPosLabels().values.forEach { marker ->
                if (mapviewMap!!.annotations.contains(marker)) {
                    mapviewMap.removeMarker(marker)
                }
            }

            getMMLTPosLabels().clear()
        }
    }

    fun onTrackSampleAdded(trackId: Int, sampleLat: Float, sampleLon: Float) {
        synchronized(dynamicTrackLayers) {
            val lat = FloatArray(1)
            val lon = FloatArray(1)
            val height = FloatArray(1)

            val sampleCount = trackManagerAPI.calculateSampleCount(trackId)
            var lineString = dynamicTrackLayers[trackId]

            // First sample for this track: the line starts at the sample just before the match,
            // e.g. with 5 samples and a match at index 4 it holds index 3 and the new point. If
            // there is no match, or the match is index 0, the line holds only the new point.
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
                        // A match within 1e-5 degrees on both axes (about a metre of latitude)
                        // counts as the same sample, since stored samples are read back as floats.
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
                // Later samples: walk back from the newest sample to the line's last point, then
                // append everything after it. If no sample matches, index drops to 0 and appending
                // starts at index 1.
                if (trackManagerAPI.trackExists(trackId)) {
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

                    // The newest sample is already the line's end, so the map update is skipped;
                    // returning also releases the lock.
                    if (index == newestIndex) {
                        return
                    }

                    // append all samples after it
                    while (++index < sampleCount) {
                        trackManagerAPI.calculateLatLonHeightShort(trackId, index, lat, lon, height)
                        // Grows the cached line in place, so the next call resumes from its new
                        // last point.
                        lineString.coordinates().add(Point.fromLngLat(lon[0].toDouble(), lat[0].toDouble()))
                    }
                }
            }

            val feature = Feature.fromGeometry(lineString, JsonObject(), trackId.toString())
            feature.addBooleanProperty("isTrack", true)
            val collection = FeatureCollection.fromFeatures(arrayOf(feature))

            RMMapboxManager.runOnMapBoxMap {
                val mapviewMap = RMMapboxManager.mapviewMap ?: return@runOnMapBoxMap

                val source = mapviewMap.style?.getSource(SourceBaseNameDynTrack + trackId.toString())
                // Source and layer are created once per track; later samples only replace the
                // GeoJSON.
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

}

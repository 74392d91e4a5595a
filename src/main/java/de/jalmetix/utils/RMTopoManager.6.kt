package de.jalmetix.utils

import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.scarpedAPI.GeodCoordHFloat
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.scarpedAPI.XLContentFile
import java.math.BigInteger

@SuppressLint("StaticFieldLeak")
class RMTopoManager: IFeatureTraversalCallback, MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {

    companion object {
        //tracks
        private const val PropertyIsTrack = "isTrack"
        private lateinit var SourceBaseNameTrack: String
        private lateinit var LayerBaseNameTrack: String
        private lateinit var SourceBaseNameDynTrack: String
        private lateinit var LayerBaseNameDynTrack: String

        //trackImages
        private const val PropertyIsTrackImage = "isTrackImage"
        private lateinit var IconIDBaseTrackImages: String

        private lateinit var PropertyTrackImageFilePath: String
        private lateinit var PropertyTrackImageThumbnailFilePath: String

        private lateinit var trackManagerAPI: TrackManagerAPI
    }

    private lateinit var BackgroundHandlerName:String

    private val existingTrackLayers = HashSet<Int>()//list of track IDs which have layers
    private val dynamicTrackLayers = HashMap<Int,LineString>()//same for dynamic tracks

    private val trackImagesFeatures = ArrayList<Feature>()
    private var currentlySelectedTrack = -1

    fun getColorForTrackId(trackId:Int): Int {
        if(trackManagerAPI.isMultiLiveTrackingTrack(trackId)){
            return CommonUtils.getColor(trackManagerAPI.getMultiLiveTrackingTrackColor(trackManagerAPI.getMultiLiveTrackingUID(trackId),true))
        }
        if(trackManagerAPI.trackExists(trackId)) {
            // A track uses its highlight colour when it is the current selection or in the
            // permanent selection, whose IDs are held as BigInteger.
            if (trackId != currentlySelectedTrack && !ScarpedApp.getPermanentlySelectedTrackIDs().contains(BigInteger.valueOf(trackId.toLong()))) {
                return CommonUtils.getColor(trackManagerAPI.getTrackColor(trackId))
            } else {
                return CommonUtils.getColor(trackManagerAPI.getTrackHighlightColor(trackId))
            }
        } else {
            // Track IDs unknown to the track manager fall back to the multi-live-tracking colour
            // lookup.
            return CommonUtils.getColor(trackManagerAPI.getMultiLiveTrackingTrackColor(trackManagerAPI.getMultiLiveTrackingUID(trackId),true))
        }
    }

    fun removeAllTracks(){
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.apply {
                for (layer in this.style!!.layers) {
                    // Prefix matching removes both static and dynamic track layers.
                    if (layer.id.startsWith(LayerBaseNameTrack) || layer.id.startsWith(LayerBaseNameDynTrack)) {
                        this.style?.removeLayer(layer)
                    }
                }
                for (source in this.style!!.sources) {
                    if (source.id.startsWith(SourceBaseNameTrack) || source.id.startsWith(SourceBaseNameDynTrack)) {
                        this.style?.removeSource(source)
                    }
                }
                // The bookkeeping is cleared with the layers, so a later updateTrackRendering
                // recreates overlays instead of trying to show layers that no longer exist.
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
        // Hiding keeps the track layers but discards the image features; they are rebuilt only
        // when a track is rendered again.
        removeTrackImageFeatures()
        uploadTrackImageFeaturesToMapView()
    }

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

    fun updateTrackRendering(trackId: Int, render: Boolean, upload: Boolean = true) {
        CommonUtils.runOnBackgroundThread(BackgroundHandlerName, Runnable {
            if (render) {
                // a track that already has a layer only needs to be shown again
                val hasLayer = synchronized(existingTrackLayers) { !existingTrackLayers.add(trackId) }
                // The ID is recorded before the overlay is built, so a repeated render request for
                // the same track only shows and recolours it and never adds a second source or
                // layer.
                if (hasLayer) {
                    showTrack(trackId)
                } else {
                    createTrackOverlay(trackId)
                }
            } else {
                hideTrack(trackId)
            }
            // Images of this track are always dropped first and re-added only when rendering, so
            // repeated calls never duplicate image features.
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

    internal fun showTrack(trackId: Int) {
        RMMapboxManager.runOnMapBoxMap {
            RMMapboxManager.mapviewMap?.apply {
                // The colour is recomputed each time because the current or permanently selected
                // tracks may have changed since the layer was created.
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

    /**
     * Upload defaults to false here, so callers can change several tracks and push the image list
     * to the map once.
     */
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

    fun createTrackOverlay(trackId:Int){
        // One-element arrays act as out-parameters, refilled by calculateLatLonHeightShort for
        // each sample.
        val latArray = FloatArray(1)
        val lonArray = FloatArray(1)
        val altArray = FloatArray(1)
        val numSamples = trackManagerAPI.calculateSampleCount(trackId)
        val trackCoordinates = ArrayList<Point>(numSamples.toInt())
        var i = 0L
        while (i < numSamples) {
            trackManagerAPI.calculateLatLonHeightShort(trackId, i, latArray, lonArray, altArray)
            // GeoJSON points are longitude first. Altitude is read but not drawn.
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
                // An existing source only gets new data; its layer keeps the colour it was created
                // with, so showTrack reapplies the colour.
                if (source != null) {
                    source.setGeoJson(featureCollection)
                } else {
                    this.addSource(GeoJsonSource(sourceId, featureCollection))
                    this.addLayer(LineLayer(LayerBaseNameTrack + trackId.toString(), sourceId).withProperties(PropertyFactory.lineColor(color)))
                }
            }
        }
    }

    @WorkerThread
    private fun addTrackImageFeatures(trackId:Int) {
        // When image rendering is off nothing is added, so a preceding removal leaves the track
        // without images.
        if (trackManagerAPI.renderingTrackImages) {
            if (trackManagerAPI.trackExists(trackId)) {
                val validImages = trackManagerAPI.getValidImages(trackId)
                val imageCount = validImages.size().toInt()
                for (i in 0 until imageCount) {
                    val trackImage = validImages.get(i)
                    // An image is skipped unless both the image and its coordinate are valid.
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

    @WorkerThread
    private fun addTrackImageFeature(trackId: Int,coord: GeodCoordHFloat, image: XLContentFile) {
        val coordPoint = Point.fromLngLat(coord.geodCoord.lon.toDouble(), coord.geodCoord.lat.toDouble())
        // Every image of a track gets the track ID as its feature id;
        // removeTrackImageFeatures(trackId) matches on exactly this string.
        val key = trackId.toString()
        val trackImageFeature = Feature.fromGeometry(coordPoint, JsonObject(), key)
        trackImageFeature.addStringProperty(PropertyTrackImageFilePath, image.pathString)
        trackImageFeature.addStringProperty(PropertyTrackImageThumbnailFilePath, trackManagerAPI.getImageThumbnailPathString(image))
        // The icon ID is the base name plus the image path, giving one icon per image file; its
        // name and value are stored on the feature.
        val iconProperty = PropertyFactory.iconImage(IconIDBaseTrackImages + image.pathString) as PropertyValue<*>
        trackImageFeature.addStringProperty(iconProperty.name, iconProperty.value as String)
        trackImageFeature.addBooleanProperty(PropertyIsTrackImage, true)
        synchronized(trackImagesFeatures) {
            trackImagesFeatures.add(trackImageFeature)
        }
    }

    private fun removeTrackImageFeatures(trackId: Int){
        synchronized(trackImagesFeatures){
            // Removes all images of the track at once, because they share one feature id.
            trackImagesFeatures.removeAll { trackImagesFeature: Feature ->  trackImagesFeature.id() == trackId.toString() }
        }
    }

    private fun removeTrackImageFeatures(){
        synchronized(trackImagesFeatures){
            trackImagesFeatures.clear()
        }
    }
}

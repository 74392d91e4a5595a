/*
 * Builds tile URLs for weather overlay layers and steps through a fixed display order of those
 * layers. The order list decides which layer comes next, and a separate map turns each layer type
 * into the name placed in the URL. setMetgisKey must run before getMetgisTileSourceURL, because
 * the URL builder dereferences the stored key with a non-null assertion.
 */
package de.jalmetix.utils

object MetGisWebSourceTileLayer {
    var mMetgisKey: String? = null
    private var url = "http://tiles.metgis.com/tiles-demo/tiles.py/{layer}/{z}/{x}/{y}.png?key={key}"

    private val layerOrder: ArrayList<LayerType> = arrayListOf(
            LayerType.temperature, LayerType.precipitation, LayerType.fresh_snow,
            LayerType.wind, LayerType.cloudiness)

    // from layer type to MetGis layer name
    private val layerKeys: Map<LayerType, String> = mapOf(
            LayerType.wind to "wind",
            LayerType.precipitation to "hr_p",
            LayerType.fresh_snow to "hr_sn",
            LayerType.cloudiness to "tcdcprs",
            LayerType.temperature to "tmp2m"
    )

    fun getOrderedLayerTypes() : ArrayList<LayerType> = ArrayList(layerOrder)

    fun getLayerName(layerType: LayerType) : String = layerType.name

    /**
     * Returns the position after the current type in layerOrder, wrapping at the end:
     * precipitation at 1 gives 2, and cloudiness at 4 gives 0. A type missing from the order, such
     * as none, also gives 0.
     */
    fun getNextLayerTypeIndex(currentLayerType: LayerType) : Int {
        var newIndex = 0
        for (i in layerOrder.indices) {
            if (layerOrder[i] == currentLayerType) {
                newIndex = (i + 1) % layerOrder.size
                break
            }
        }
        return newIndex
    }

    fun setMetgisKey(key: String) {
        mMetgisKey = key
    }

    fun getMetgisTileSourceURL(layerType: LayerType, index: Int) : String {
        // The layer placeholder becomes the mapped name plus a one-based suffix, so temperature
        // with index 0 becomes "tmp2m_1".
        val layerURL = url.replace("{layer}", layerKeys[layerType] + "_" + (index + 1).toString())
        return layerURL.replace("{key}", mMetgisKey!!)
    }

    enum class LayerType {
        wind, precipitation, fresh_snow, cloudiness, temperature, none
    }
}

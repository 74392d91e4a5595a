package de.jalmetix.utils

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.Layer

/**
 * Returns false when removal fails or throws, including when no style is loaded yet.
 */
fun MapboxMap.removeSourceNoThrow(sourceID: String): Boolean
{
    try {
        return style!!.removeSource(sourceID)
    } catch (t: Throwable) {
    }

    return false
}

/**
 * Any failure, such as a missing style or an unknown layer id in below, is swallowed.
 */
fun MapboxMap.addLayerBelowNoThrow(layer: Layer, below: String)
{
    try
    {
        style!!.addLayerBelow(layer, below)
    }
    catch (t: Throwable){}
}

fun MapboxMap.addLayerAboveNoThrow(layer: Layer, above: String)
{
    try
    {
        style!!.addLayerAbove(layer, above)
    }
    catch (t: Throwable){}
}

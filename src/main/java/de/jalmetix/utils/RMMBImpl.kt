package de.jalmetix.utils

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory

/**
 * Camera operations on the Mapbox map that RMMapboxManager holds.
 */
object RMMBImpl {
    /**
     * Moves the camera of the manager's map to cameraPosition at once, without animation. Does
     * nothing while there is no map.
     */
    fun moveCamera(topoManager: RMTopoManager, cameraPosition: CameraPosition) {
        RMMapboxManager.mapviewMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }
}

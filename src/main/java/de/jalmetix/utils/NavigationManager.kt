package de.jalmetix.utils

/**
 * Read access to the navigation state of the 3D engine.
 */
class NavigationManager private constructor() {

    /**
     * True while the engine renders the map two-dimensionally (its vector map mode).
     */
    val isInTwoDimensionalMode: Boolean
        get() = ScarpedApp.getInstance().scarpedApp.scarpedRendererAPI.is2DMapRenderingEnabled()

    companion object {
        private val instance = NavigationManager()

        fun getInstance() = instance
    }
}

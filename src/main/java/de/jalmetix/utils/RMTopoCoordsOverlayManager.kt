package de.jalmetix.utils

/**
 * State of the coordinate overlay whose labels RMTopoManager draws in its CoordsText layers.
 */
object RMTopoCoordsOverlayManager {
    /**
     * Whether the coordinate labels are shown at all.
     */
    var labelVisible = false

    /**
     * Camera zoom below which the labels are drawn opaque, and at or above which translucent.
     */
    var labelVisibleThresh = 9.0
}

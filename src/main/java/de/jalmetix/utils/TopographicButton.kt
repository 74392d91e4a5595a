package de.jalmetix.utils

/**
 * One button per topo level, created and cached by RMTopoManager.createRectButtonCallbackPerLevel.
 */
class TopographicButton(val selected: Boolean, val level: Int, val buttonID: Int)

package de.jalmetix.utils

import de.jalmetix.scarpedAPI.GeodCoordDouble

/**
 * The device user as the engine's navigation sees them.
 */
object User {
    /**
     * The user's position as last handed to the navigation API (see ScarpedApp.setUserPosition).
     */
    @JvmStatic
    fun getUserPosition(): GeodCoordDouble = ScarpedApp.getInstance().scarpedApp.navigationAPI.userPosition
}

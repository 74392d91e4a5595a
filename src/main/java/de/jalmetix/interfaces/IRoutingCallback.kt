/*
 * Receives routing outcomes: a new route ID, or an error code with a message.
 */
package de.jalmetix.interfaces

interface IRoutingCallback {
    fun onNewRoute(routeID: Long)
    fun onRoutingFailed(error: Int, message: String)
    fun onRenderModeChanged()
}

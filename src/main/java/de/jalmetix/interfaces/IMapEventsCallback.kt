/*
 * Declares what a map view reports to its host and asks of it. Clicks, long clicks and taps on
 * locations, shapes, markers, polylines and polygons arrive as callbacks. Colors, intents and
 * price strings for shapes and regions are looked up through it. Nothing is implemented here, so
 * all behavior lies with the implementer.
 */
package de.jalmetix.interfaces

import android.content.Intent
import android.graphics.PointF
import android.graphics.Rect
import de.jalmetix.scarpedAPI.ShapeObject
import java.io.File
import java.math.BigInteger

interface IMapEventsCallback {

    fun initBalloonInfoWindowWithShape(shapeObject: ShapeObject, screenPoint: PointF, mapviewRect: Rect)

    fun onShapeClick(shapeID: BigInteger, suggestMarkerLonLat: PointF)

    fun onLongClickLocation(lonLat: PointF): Boolean

    fun onClickLocation(lonLat: PointF): Boolean

    fun onTapMarkerFile(file: File): Unit

    fun onTapMarkerRegion(regionIndex: Long)

    fun getRegionPriceString(regionIndex: Long): String

    fun getIntentForShape(shapeID: BigInteger): Intent

    /**
     * focused is nullable, so implementers must handle null as well as true and false.
     */
    fun getColorForShape(shapeId: BigInteger, focused: Boolean?): Int

    fun startActivity(intent: Intent)

    fun setRoutingBalloonVisibility(visibility: Boolean): Unit

    fun setBalloonInfoWindowVisibility(visibility: Boolean): Unit

    fun onFollowUserModeChanged()

    fun updateTileSource()

    fun onPolylineClick(id: Long): Unit

    fun onPolygonClick(id: Long): Unit

    fun onDidFinishLoadingStyle()

    fun showTrackBalloon(trackId: Int, position: PointF): Unit

    fun anim_showWpOptions()

    fun anim_hideWpOptions()
}

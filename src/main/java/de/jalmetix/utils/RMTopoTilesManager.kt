/*
 * Converts between latitude/longitude and Web Mercator tile numbers at a zoom level, and supplies
 * tile lists for a grid. getTileBoundsForLatLngZoom passes the result of getTileNumber to
 * tileNumberZoomToLatLngBounds. Blocked tiles come from scarpedApplication, which must be assigned
 * before getGridBlockedTiles is called.
 */
package de.jalmetix.utils

import android.util.Pair
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import de.jalmetix.scarpedAPI.ScarpedApplication
import de.jalmetix.scarpedAPI.Vector3iArray
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.tan

object RMTopoTilesManager {

    /**
     * Null until the first getGridBoughtTiles call; once it is non-null, later calls return an
     * empty list.
     */
    private var boughtTilesList: ArrayList<CommonUtils.Triplet<Int,Int,Int>>? = null

    var scarpedApplication: ScarpedApplication? = null
    fun getGridBlockedTiles(): Vector3iArray {
        return scarpedApplication!!.getBlockedTiles()
    }

    // only the first call gets the list, later calls get an empty one
    @Synchronized
    fun getGridBoughtTiles(): ArrayList<CommonUtils.Triplet<Int, Int, Int>> {
        // Runs under the object's lock, so even with concurrent callers only one of them sees null
        // and receives the list.
        if (boughtTilesList == null) {
            boughtTilesList = ArrayList()
            boughtTilesList!!.add(CommonUtils.Triplet<Int, Int, Int>(274, 180, 9))
            return boughtTilesList!!
        }
        return ArrayList()
    }

    /**
     * North is the top and west is the left, so LEFT_TOP is (latNorth, lonWest).
     */
    fun getBoundsCorner(tileBounds: LatLngBounds, boundsCorner: BOUNDS_CORNER): LatLng {
        return when (boundsCorner) {
            BOUNDS_CORNER.LEFT_TOP -> LatLng(tileBounds.latNorth, tileBounds.lonWest)
            BOUNDS_CORNER.RIGHT_BOTTOM -> LatLng(tileBounds.latSouth, tileBounds.lonEast)
            BOUNDS_CORNER.RIGHT_TOP -> LatLng(tileBounds.latNorth, tileBounds.lonEast)
            BOUNDS_CORNER.LEFT_BOTTOM -> LatLng(tileBounds.latSouth, tileBounds.lonWest)
            else -> LatLng(tileBounds.latSouth, tileBounds.lonWest)
        }
    }

    enum class BOUNDS_CORNER {
        LEFT_BOTTOM, RIGHT_BOTTOM, RIGHT_TOP, LEFT_TOP
    }

    //region coordinate conversion helper
    // Calculates the possible tile of type x: Int, y: Int, zoom: Int,
    // within which a passed lat lon on this level will result
    //calculate bounding box from tile
    fun getTileBoundsForLatLngZoom(pointInsideTheTile: LatLng, zoom: Int): LatLngBounds {
        val tileNumber = getTileNumber(pointInsideTheTile.latitude, pointInsideTheTile.longitude, zoom)
        return tileNumberZoomToLatLngBounds(tileNumber.first, tileNumber.second, zoom)
    }

    internal fun getTileNumber(lat: Double, lon: Double, zoom: Int): Pair<Int, Int> {
        val zoomPow2 = 1 shl zoom
        // Longitude maps linearly onto 2^zoom columns: lon 0 at zoom 1 gives floor(180/360*2) = 1.
        var tileX = floor(((lon + 180) / 360.0 * zoomPow2.toDouble())).toInt()
        // Lat 0 gives log(tan 0 + 1/cos 0) = 0, so at zoom 1 the row is floor((1-0)/2*2) = 1; rows
        // grow southward.
        var tileY = floor(((1.0 - Math.log(tan(Math.toRadians(lat)) + 1.0 / cos(
            Math.toRadians(lat)
        )) /
                Math.PI) / 2.0 * zoomPow2.toDouble())).toInt()
        // Clamps into 0..2^zoom-1, because lon 180 or a latitude beyond the Mercator limit would
        // otherwise give an index outside the grid.
        if (tileX < 0) tileX = 0
        if (tileX >= zoomPow2) tileX = zoomPow2 - 1
        if (tileY < 0) tileY = 0
        if (tileY >= zoomPow2) tileY = zoomPow2 - 1
        return Pair(tileX, tileY)
    }

    fun tileNumberZoomToLatLngBounds(x: Int, y: Int, zoom: Int): LatLngBounds {
        // y+1 is the southern edge because rows grow southward.
        val top = tileNumberToLatitude(y, zoom)
        val bottom = tileNumberToLatitude(y + 1, zoom)
        val left = tileNumberToLongitude(x, zoom)
        val right = tileNumberToLongitude(x + 1, zoom)
        return LatLngBounds.Builder()
            .include(LatLng(bottom, left))
            .include(LatLng(bottom, right))
            .include(LatLng(top, right))
            .include(LatLng(top, left)).build()
    }

    private fun tileNumberToLongitude(x: Int, z: Int): Double {
        // For example, x 1 at z 1 gives 1/2*360-180 = 0, the tile's western edge.
        return x / Math.pow(2.0, z.toDouble()) * 360.0 - 180
    }

    private fun tileNumberToLatitude(y: Int, z: Int): Double {
        // y 0 gives n = PI, which is about 85.05 degrees north.
        val n = Math.PI - 2.0 * Math.PI * y / 2.0.pow(z.toDouble())
        return Math.toDegrees(Math.atan(Math.sinh(n)))
    }
    //endregion
}

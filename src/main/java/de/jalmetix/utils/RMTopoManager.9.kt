package de.jalmetix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polygon
import com.mapbox.mapboxsdk.annotations.PolygonOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.interfaces.IOverlay
import java.util.ArrayList

class RMTopoManager : IFeatureTraversalCallback,
        MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {

    private var overlay: IOverlay? = null
    private var top: Marker? = null
    private var left: Marker? = null
    private var right: Marker? = null
    private var bottom: Marker? = null
    private var topOptions: MarkerOptions? = null
    private var leftOptions: MarkerOptions? = null
    private var rightOptions: MarkerOptions? = null
    private var bottomOptions: MarkerOptions? = null

    private var rectPolygon: Polygon? = null
    private var rectBorderPolyline: Polyline? = null
    private var rectBoundingBox: LatLngBounds? = null
    private var customRectF: RectF? = null

    // variable to know what ball is dragged
    private var mDx: Float = 0.toFloat()
    private var mDy: Float = 0.toFloat()
    private var mDraggedIndex = 0
    private var mIsDragged = false

    private fun drawRectPathOverlay() {
        var mapboxmap: MapboxMap? = RMMapboxManager.getMapviewMap()
        val polygonOptions = PolygonOptions()
        val polylineOptions = PolylineOptions()
        // align all the corner coordinates clockwise
        if (topOptions != null && rightOptions != null && leftOptions != null && bottomOptions != null) {

            /*******************************************************
             * Re adjust all four corner coordinates
             */
            if (leftOptions!!.position.longitude > rightOptions!!.position.longitude) {
                // Clamping rather than swapping: a left handle dragged past the right one
                // collapses the rectangle to zero width at the right edge, so the corners never
                // cross.
                leftOptions!!.position(rightOptions!!.position)
            }

            if (bottomOptions!!.position.latitude > topOptions!!.position.latitude) {
                // Likewise, a bottom handle dragged above the top one collapses the height to zero
                // at the top latitude.
                bottomOptions!!.position(topOptions!!.position)
            }
            // add polygon coordinates
            polygonOptions.add(LatLng(topOptions!!.position.latitude, rightOptions!!.position.longitude))
            polygonOptions.add(LatLng(topOptions!!.position.latitude, leftOptions!!.position.longitude))
            polygonOptions.add(LatLng(bottomOptions!!.position.latitude, leftOptions!!.position.longitude))
            polygonOptions.add(LatLng(bottomOptions!!.position.latitude, rightOptions!!.position.longitude))
            polygonOptions.add(LatLng(topOptions!!.position.latitude, rightOptions!!.position.longitude))
            // pass the same collection of points of polygonOptions into polylineOptions to share the coordinates
            polylineOptions.addAll(polygonOptions.getPoints())
            // design graphic style of relevant overlay path
            polygonOptions.strokeColor(Color.BLACK)
            polygonOptions.fillColor(Color.parseColor("#96464646"))

            polylineOptions.color(Color.BLACK).width(CommonUtils.convertDpToPixel(0.5F))

            // An existing polygon is updated in place so repeated drags never stack extra shapes
            // on the map.
            if (rectPolygon != null) {
                rectPolygon!!.points = polygonOptions.getPoints()
            } else {
                rectPolygon = mapboxmap!!.addPolygon(polygonOptions)
            }
            if (rectBorderPolyline != null) {
                rectBorderPolyline!!.points = polylineOptions.getPoints()
            } else {
                rectBorderPolyline = mapboxmap!!.addPolyline(polylineOptions);
            }

            val p1 = LatLng(topOptions!!.position.latitude, leftOptions!!.position.longitude)
            val p2 = LatLng(topOptions!!.position.latitude, rightOptions!!.position.longitude)
            val p3 = LatLng(bottomOptions!!.position.latitude, leftOptions!!.position.longitude)
            val p4 = LatLng(bottomOptions!!.position.latitude, rightOptions!!.position.longitude)
            val latLngBoundsBuilder = LatLngBounds.Builder().include(p1).include(p2).include(p3).include(p4)
            rectBoundingBox = latLngBoundsBuilder.build()
            /**
             * Create a rectangle from the bottom left corner (p3)
             * and the top right corner (p2)
             */
            customRectF = RectF(p3.getLongitude().toFloat(), p3.getLatitude().toFloat(), p2.getLongitude().toFloat(), p2.getLatitude().toFloat())
            // distance between two opposite corners in km
            val distanceBet = p1.distanceTo(p4) / 1000
            // The diagonal in km (p1 to p4) drives the download estimate for zoom levels 0 through
            // 16.
            RMTopoDownloadsManager.getInstance().setEstimate(RMTopoDownloadsManager.getInstance().getEstimateOfDownload(0, 16, distanceBet))
        }
    }

    fun removeRectBoundingBox() {
        val mapboxMap: MapboxMap? = RMMapboxManager.getMapviewMap()
        /**
         * Remove overlays - rect polygon, rect polyline
         * */
        if (rectPolygon != null) {
            // remove previous polygon and give it to GC
            mapboxMap!!.removePolygon(rectPolygon!!)
            // Nulling the fields makes the next draw add fresh shapes instead of updating removed
            // ones.
            rectPolygon = null
        }
        if (rectBorderPolyline != null) {
            // remove previous polyline and give it to GC
            mapboxMap!!.removePolyline(rectBorderPolyline!!)
            rectBorderPolyline = null
        }
        /**
         * Now remove the draggable markers
         * */
        if (left != null) {
            mapboxMap!!.removeMarker(left!!)
            left = null
        }
        if (right != null) {
            mapboxMap!!.removeMarker(right!!)
            right = null
        }
        if (top != null) {
            mapboxMap!!.removeMarker(top!!)
            top = null
        }
        if (bottom != null) {
            mapboxMap!!.removeMarker(bottom!!)
            bottom = null
        }
        // These lists live in the companion object and are shared by every instance, so clearing
        // them here affects all instances.
        draggableMarkerList.clear()
        draggableMarkerOptionsList.clear()
    }


    protected fun onFinishRouting(size: Int) {
        if (size > 0) {
            //Show distance and time
            RoutingOverlayHelper.getRoutingOverlayDetails()?.setVisibility(View.VISIBLE)
            RoutingOverlayHelper.getNoRouteFoundLayout()?.setVisibility(View.GONE)
            RoutingOverlayHelper.anim_showRouteDetails()
        } else {
            // No route found
            RoutingOverlayHelper.getRoutingOverlayDetails()?.setVisibility(View.GONE)
            RoutingOverlayHelper.getNoRouteFoundLayout()?.setVisibility(View.VISIBLE)
            CommonUtils.showStyledToast(RMTopoManager.context, "_No route found", Toast.LENGTH_SHORT)
        }
    }

    private fun drag(markerIndex: Int, view: View, event: MotionEvent): Boolean {
        var mapboxMap : MapboxMap? = RMMapboxManager.getMapviewMap()
        val marker: Marker = draggableMarkerList.get(markerIndex)
        val mMarkerOptions: MarkerOptions = draggableMarkerOptionsList.get(markerIndex)
        val action = event.actionMasked

        if (action == MotionEvent.ACTION_DOWN) {
            val projection = mapboxMap!!.projection
            // Half the icon width is used for both axes, so the hit box is square; a marker
            // without an icon bitmap throws here.
            val iconsWidth = marker.icon?.bitmap?.width!! / 2
            val markerGeoLocation = projection.toScreenLocation(marker.position)
            // Identify if the touch lies within this image bounds
            val markerLeft: Float = markerGeoLocation.x - iconsWidth
            val markerRight: Float = markerGeoLocation.x + iconsWidth
            val markerTop: Float = markerGeoLocation.y - iconsWidth
            val markerBottom: Float = markerGeoLocation.y + iconsWidth
            var emulatedRectF : RectF = RectF(markerLeft, markerTop, markerRight, markerBottom) // pass a emulated rect coordinates to re-adjust
            // For an edge handle, the hit box is stretched along the whole edge it controls, so
            // the user can grab anywhere on that side.
            emulatedRectF = readjustMarkerBounds(marker, emulatedRectF)
            // widen the touch area by 25dp on every side
            val density: Float = Resources.getSystem().displayMetrics.densityDpi.toFloat()
            val hackFactor: Float = 160F
            // densityDpi / 160 gives pixels per dp, e.g. 480 dpi gives 3, so 25 dp becomes 75 px.
            val dpToPixels: Float = 25F * (density / hackFactor)
            emulatedRectF.left -= dpToPixels
            emulatedRectF.right += dpToPixels
            emulatedRectF.top -= dpToPixels
            emulatedRectF.bottom += dpToPixels
            if (emulatedRectF.contains(event.x, event.y)) {
                mIsDragged = true
                mDraggedIndex = markerIndex
                // Keeping the finger-to-marker offset stops the marker from jumping under the
                // finger when a move starts.
                mDx = markerGeoLocation.x - event.x
                mDy = markerGeoLocation.y - event.y
            }
        }

        if (mIsDragged) {
            when (action) {
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    mIsDragged = false
                    // -1 means no marker is being dragged, so no index matches on ACTION_MOVE.
                    mDraggedIndex = -1
                }
                // Only the grabbed marker moves; the drag state is shared, so calls for other
                // indices ignore the move.
                MotionEvent.ACTION_MOVE -> if (markerIndex == mDraggedIndex) {
                    val projection = mapboxMap?.projection
                    val dragLatLong: LatLng = projection!!.fromScreenLocation(PointF(event.x + mDx, event.y + mDy))
                    //Modifying marker position
                    mMarkerOptions.position(com.mapbox.mapboxsdk.geometry.LatLng(dragLatLong.getLatitude(), dragLatLong.getLongitude()))
                    Log.d(TAG, dragLatLong.getLatitude().toString())
                }
            }
        }
        // True while dragging, so the caller can consume the event instead of letting the map pan.
        return mIsDragged
    }


    fun readjustMarkerBounds(marker: Marker, aBound: RectF): RectF {

        var mapboxMap: MapboxMap? = RMMapboxManager.getMapviewMap()
        val projection = mapboxMap!!.projection

        // let's fix the rect offsets
        val rectF: RectF
        when {
            // Left and right handles span from the top handle's screen y to the bottom handle's;
            // screen y grows downward, so top stays above bottom.
            marker.equals(left) || marker.equals(right) ->
                // for left and right marker
                rectF = RectF(
                        aBound.left,
                        projection.toScreenLocation(topOptions!!.position).y,
                        aBound.right, projection.toScreenLocation(bottomOptions!!.position).y)
            marker.equals(top) || marker.equals(bottom) ->
                // for top and bottom marker
                rectF = RectF(
                        projection.toScreenLocation(leftOptions!!.position).x,
                        aBound.top,
                        projection.toScreenLocation(rightOptions!!.position).x,
                        aBound.bottom)
            else -> rectF = aBound
        }
        return rectF
    }

    @SuppressLint("StaticFieldLeak")
    companion object {
        @JvmStatic
        lateinit var context: Context
        private lateinit var TAG: String
        /**
         * Index i in this list must match index i in the options list, because drag reads both by
         * the same index.
         */
        private val draggableMarkerList = ArrayList<Marker>()
        private val draggableMarkerOptionsList = ArrayList<MarkerOptions>()
    }

    private fun modifyBoundingBox() {

        // Drawing first clamps the corner options, so the markers are repositioned from the
        // corrected corners.
        drawRectPathOverlay()
        adjustAllMarkerPositions()
        overlay?.addMiddleMarker()
    }
}

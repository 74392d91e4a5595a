/*
 * Keeps the waypoints of a route on the Mapbox map and passes them to the routing backend. Two
 * index-aligned lists do this: wpMarkersOptionsList holds each waypoint's position and icon, and
 * wpMarkersList holds the Marker objects currently drawn from those options. Inserting, removing
 * or swapping a waypoint edits the options list first, then removes and re-adds the drawn markers
 * from the first affected index. performRouting turns the marker positions into start, via and end
 * points and calls routeAsync with this object as callback. onRouteResult then reports failures
 * and new route IDs to registered IRoutingCallback listeners on the main thread; these two methods
 * share routingUnderway and synchronize on this object.
 */
package de.jalmetix.utils

import android.app.AlertDialog
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.graphhopper.util.PointList
import com.graphhopper.util.shapes.GHPoint
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.Polyline
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import de.jalmetix.interfaces.IRoutingCallback
import de.jalmetix.main.RMTopoMap
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.BoolVector
import de.jalmetix.scarpedAPI.FloatArray
import de.jalmetix.scarpedAPI.GeodCoordArray
import de.jalmetix.scarpedAPI.GeodCoordFloat
import de.jalmetix.scarpedAPI.RoutingServerRequests
import de.jalmetix.scarpedAPI.RoutingServerRequestsCallback
import de.jalmetix.scarpedAPI.UCharArray
import de.jalmetix.scarpedAPI.Vector4f
import de.jalmetix.scarpedAPI.scarpedAPI
import java.util.Collections

/**
 * A singleton that extends the request callback type so that performRouting can hand itself to
 * routeAsync and receive onRouteResult.
 */
object RoutingOverlayHelper : RoutingServerRequestsCallback() {
    private val TAG = javaClass.name
    private var MAXMARKERS: Int = Integer.MAX_VALUE //dont use any limit
    const val VEHICLE_COMBI = "combi"
    const val VEHICLE_HIKE = "customhike"
    const val VEHICLE_MTB  = "custommtb"
    /**
     * Built on first use from the application singleton's server communication API and renderer
     * API; every route, series, color and render-mode query below goes through this one instance.
     */
    private val routingServerRequests : RoutingServerRequests by lazy {
        ScarpedApplicationSingletonWrapper.scarpedApplication().serverCommunicationAPI.getRoutingServerRequests(
            ScarpedApplicationSingletonWrapper.scarpedApplication().scarpedRendererAPI
        )
    }

    /**
     * Starts from the stored preference, and the setter writes each new value back to preferences
     * before keeping it, so the choice persists.
     */
    var vehicle = PreferenceKeys.get(PreferenceKeys.RoutingVehicleType)
        set(value) {
            PreferenceKeys.put(PreferenceKeys.RoutingVehicleType, value)
            field = value
        }

    private var wpMarkerOptions: View? = null //Edit options icon
    private var editWp: Marker? = null //marker selected for edition
    private var selectedMarker: Marker? = null //marker selected
    private var markerSelected: Boolean = false
    private var vehicleChangeMarker: Marker? = null
    /**
     * Markers currently added to the map, kept in the same order as wpMarkersOptionsList;
     * index-based methods such as swapMarkers and deleteWayPointMarker assume both lists line up.
     */
    val wpMarkersList = ArrayList<Marker>()
    /**
     * The authoritative waypoint order and icons; updateAllMarkersStartingAtPosition recreates map
     * markers from these entries.
     */
    val wpMarkersOptionsList = ArrayList<MarkerOptions>()

    private const val BackgroundHandlerName = "RoutingOverlayHelperBackgroundOperations"

    var graphBBpolyLinesToAdd: MutableList<PolylineOptions> = ArrayList()

    private var topoMap: RMTopoMap? = null

    var routingOverlayDetails : View? = null
    val distFactor = 1000

    /**
     * Three path slots chosen by the caller's index; paths holds drawn polylines and pathsOptions
     * the options they are drawn from, so a slot can be redrawn after its polylines are removed.
     */
    val paths: Array<ArrayList<Polyline>> = Array(3) { ArrayList<Polyline>() }
    val pathsOptions: Array<ArrayList<PolylineOptions>> = Array(3) { ArrayList<PolylineOptions>() }
    private val routingListeners = HashSet<IRoutingCallback>()
    /**
     * Set when a request is sent and cleared by onRouteResult or abortRouting; performRouting
     * starts nothing while it is true.
     */
    var routingUnderway = false
    /**
     * While false, moving a waypoint (or deleting one with more than one left) clears the paths
     * and switches it on; the new-waypoint balloon and the UI refresh in addWayPoint only happen
     * while it is true.
     */
    var routePlanning = false

    /**
     * Stops addRoutingMarkersToMapview from adding the same markers twice;
     * removeRoutingMarkersFromMapview resets it.
     */
    var markersAdded = false
    var routingBbRect: RectF? = null
    var animAppear: Animation? = null
    var animDisappear: Animation? = null
    var noRouteFoundLayout: LinearLayout? = null
    var routeWeighting : RoutingServerRequests.Weighting = RoutingServerRequests.Weighting.Fastest

    fun registerRoutingListener(listener: IRoutingCallback) {
        routingListeners.add(listener)
    }

    fun unregisterRoutingListener(listener: IRoutingCallback) {
        routingListeners.remove(listener)
    }

    /**
     * Any code other than 200 counts as a failure: a message is chosen, shown unless the code is
     * 42, and passed to listeners on the main thread. Whether a failure happened or not, a valid
     * route ID in the result is announced afterwards through onNewRoute.
     */
    override fun onRouteResult(result: RoutingServerRequests.ResultRoute) {
        synchronized(this) {
            routingUnderway = false

            if(result.code != 200) {
                val errorTitle = CommonUtils.translateString("routing_failed_title")

                // Example: code 400 gives only the no-route text; code 500 with errorMessage "x"
                // gives the connection text, a newline, then "x".
                val errorMessage = if (result.code == 400) {
                    CommonUtils.translateString("routing_failed_no_route_message")
                }
                else {
                    val message = CommonUtils.translateString("routing_failed_internet_connection_message")
                    if(result.errorMessage != null) {
                        "${message}\n${result.errorMessage}"
                    }
                    else {
                        message
                    }
                }

                // Code 42 skips the dialog, but listeners still get onRoutingFailed below.
                if(result.code != 42) {
                    CommonUtils.presentMessage(errorTitle, errorMessage)
                }

                CommonUtils.runOnMainThread {
                    routingListeners.forEach { callback ->
                        callback.onRoutingFailed(result.code, result.errorMessage)
                    }
                }
            }

            // Not tied to the success branch; only the route ID check decides whether a new route
            // is announced.
            CommonUtils.runOnMainThread {
                if (result.routeID != scarpedAPI.getInvalidRouteID()) {
                    onNewRoute(result.routeID)
                }
            }
        }
    }

    /**
     * Called from the main thread in onRouteResult and directly from initializeRoutes; listeners
     * sit in a HashSet, so their call order is not fixed.
     */
    internal fun onNewRoute(routeID: Long) {
            for(callback in routingListeners) {
                callback.onNewRoute(routeID)
            }
    }

    private fun onRouteRenderModeChanged() {
        for(callback in routingListeners) {
            callback.onRenderModeChanged()
        }
    }

    /**
     * Removes the drawn polylines of all three slots, then draws only slot index from its stored
     * options, walking them from last to first.
     */
    fun paintPathOverlay(index: Int) {
        RMMapboxManager.runOnMapBoxMap {
            val mapboxMap = RMMapboxManager.mapviewMap
            if (mapboxMap != null) {
                removePathOverlays()

                for (i in pathsOptions[index].size - 1 downTo 0) {
                    val polylineOpt = pathsOptions[index][i]
                    paths[index].add(mapboxMap.addPolyline(polylineOpt))

                }
            }
        }
    }

    fun abortRouting() {
        routingUnderway = false
    }

    /**
     * Takes drawn polylines off the map and empties the drawn lists but keeps pathsOptions, so
     * paintPathOverlay can draw them again; it expects mapviewMap to be set whenever any polyline
     * is stored.
     */
    fun removePathOverlays() {
        val mapboxMap = RMMapboxManager.mapviewMap
        //removing old paths
        paths.forEach {
            it.forEach {
                mapboxMap!!.removePolyline(it)
            }
            it.clear()
        }
    }

    /**
     * Unlike removePathOverlays, this also drops the stored options, so nothing is left to
     * repaint.
     */
    fun clearPathOverlays() {
        removePathOverlays()

        paths.forEach {
            it.clear()
        }
        pathsOptions.forEach {
            it.clear()
        }
    }

    /**
     * Each entry of indices is the last point index of one segment, colored by the matching
     * colorList entry, so colorList needs at least as many entries. Segment i runs from the
     * previous end through its own end inclusive, e.g. indices [3, 7] give points 0..3 and 3..7.
     * Results are appended to the slot, and the whole slot list is returned, including earlier
     * entries.
     */
    fun createPathOverlay(pointList: PointList, indices:List<Int>, colorList:List<Int>, indexOfPaths: Int): MutableList<PolylineOptions> {
        var startOffset = 0

        val displayPathList = ArrayList<PolylineOptions>(indices.size)

        indices.forEachIndexed { i, offset ->
            val displayPath = PolylineOptions()
                .color(colorList[i])
                .width(4F)

            val pairs = startOffset..offset
            pairs.forEach {
                val coord = LatLng(
                    pointList.getLatitude(it),
                    pointList.getLongitude(it)
                )
                displayPath.add(coord)
            }
            // The next segment begins at this shared point, so consecutive colored pieces meet
            // without a gap.
            startOffset = offset
            displayPathList.add(displayPath)
        }

        pathsOptions[indexOfPaths].addAll(displayPathList)

        return pathsOptions[indexOfPaths]
    }

    /**
     * Reads the drawn markers, not the options, so it returns nothing while markers are off the
     * map even if options remain.
     */
    fun getWpsList(): List<GHPoint> {
        val list = ArrayList<GHPoint>()
        for (i in 0 until wpMarkersList.size) {
            val tmpCoord = wpMarkersList[i].position
            val tmpLat = tmpCoord.latitude
            val tmpLon = tmpCoord.longitude
            list.add(GHPoint(tmpLat, tmpLon))
        }
        return list
    }

    fun anim_showRouteDetails() {
        if (routingOverlayDetails == null) return
        //only show the details when they are not already visible.
        if (routingOverlayDetails!!.visibility != View.VISIBLE)
            routingOverlayDetails!!.startAnimation(animAppear)
    }

    fun anim_hideRouteDetails() {
        if (routingOverlayDetails == null) return
        //only hide the details when they are visible.
        if (routingOverlayDetails!!.visibility == View.VISIBLE)
            routingOverlayDetails!!.startAnimation(animDisappear)
    }

    /**
     * Adds one marker per stored option only when markersAdded is false; the flag is set to true
     * either way.
     */
    fun addRoutingMarkersToMapview() {
        RMMapboxManager.runOnMapBoxMap {
            val mapboxMap = RMMapboxManager.mapviewMap
            if (!markersAdded) {
                for (i in 0 until wpMarkersOptionsList.size) {
                    wpMarkersList.add(mapboxMap!!.addMarker(wpMarkersOptionsList[i]))
                }
            }
            markersAdded = true
        }
    }

    /**
     * Markers are taken off the map only when both lists have equal length; the marker list is
     * cleared in every case while the options stay, so addRoutingMarkersToMapview can recreate
     * them.
     */
    fun removeRoutingMarkersFromMapview() {
        val mapboxMap = RMMapboxManager.mapviewMap
        val optionsSize = wpMarkersOptionsList.size
        val markerSize = wpMarkersList.size
        var i = 0
        while (i < optionsSize && optionsSize == markerSize) {
            val marker = wpMarkersList[i]
            mapboxMap!!.removeMarker(marker)
            i++
        }
        wpMarkersList.clear()
        markersAdded = false
    }

    fun setViewWpMarkerOptions(wpMarkerOptions_: View) {
        wpMarkerOptions = wpMarkerOptions_
    }

    /**
     * The PointF carries longitude in x and latitude in y, so they are swapped into LatLng order;
     * the activity is kept for the UI refreshes in addWayPoint and removeMarker.
     */
    fun handleMapLongPress(topoMapActivity: RMTopoMap, routingNewWayPointBalloon: RoutingNewWayPointBalloon, lonLat: PointF) {
        topoMap = topoMapActivity
        handleMapLongPress(routingNewWayPointBalloon, LatLng(lonLat.y.toDouble(), lonLat.x.toDouble()))
    }

    /**
     * Three cases: a selection without an edit session is cleared; during an edit session the
     * edited marker moves to the pressed point; otherwise, while planning with nothing selected,
     * the new-waypoint balloon opens there. The map is invalidated in every case.
     */
    private fun handleMapLongPress(routingNewWayPointBalloon: RoutingNewWayPointBalloon?, pPosition: LatLng) {
        if (markerSelected && editWp == null) {
            deselectMarker()
        } else if (editWp != null) {
            editWp!!.position = LatLng(pPosition.latitude, pPosition.longitude)
            val editIndex = getMarkerIndex(editWp)
            // The option is moved too, so later rebuilds keep the new position; an index of -1
            // (marker not in the list) skips this.
            if (editIndex >= 0) wpMarkersOptionsList[editIndex].position(LatLng(pPosition.latitude, pPosition.longitude))
            endEditSession()
            if (!routePlanning) {
                clearPathOverlays()
                routePlanning = true
            }
        } else {
            if (!markerSelected && routePlanning) {
                routingNewWayPointBalloon?.init(pPosition)
            }
        }
        RMTopoManager.instance.invalidateMapView()
    }

    /**
     * Inserts a new option at the requested place and rebuilds markers from the first index whose
     * icon can change. With more than one marker, vehicleChangeMarker defaults to the last one, or
     * follows from the second-last to the last, e.g. three markers and none set picks index 2.
     */
    fun addWayPoint(coords: LatLng, position: NEW_WAY_POINT_POSITION) {
        val mapboxMap = RMMapboxManager.mapviewMap
        if (wpMarkersList.size < MAXMARKERS) {
            val markerOption: MarkerOptions = MarkerOptions().position(LatLng(coords.latitude, coords.longitude))
            if (wpMarkersList.size > 1) {
                if (vehicleChangeMarker != null) {
                    if (vehicleChangeMarker === wpMarkersList[wpMarkersList.size - 2]) vehicleChangeMarker = wpMarkersList[wpMarkersList.size - 1]
                } else {
                    vehicleChangeMarker = wpMarkersList[wpMarkersList.size - 1]
                }
            }

            // The Marker is remembered through its options object, because the rebuild below
            // replaces Marker instances while the options objects stay the same.
            val vcOptions = wpMarkersOptionsList.getOrNull(getMarkerIndex(vehicleChangeMarker))
            var startUpdatePosition = 0
            when(position) {
                // Every index shifts, so startUpdatePosition stays 0 and all markers are rebuilt.
                NEW_WAY_POINT_POSITION.AT_START -> {
                    wpMarkersOptionsList.add(0, markerOption)
                }
                NEW_WAY_POINT_POSITION.BEFORE_END -> {
                    // Needs at least one existing option; example: [A, B] becomes [A, X, B] and
                    // markers from 1 on are rebuilt, so X gets a via icon and B keeps the
                    // destination icon.
                    wpMarkersOptionsList.add(wpMarkersOptionsList.size - 1, markerOption)
                    startUpdatePosition = Math.max(0, wpMarkersOptionsList.size - 2)
                }
                NEW_WAY_POINT_POSITION.AT_END -> {
                    wpMarkersOptionsList.add(markerOption)
                    // Example: [A, B] becomes [A, B, X] and rebuilding starts at 1, because B
                    // changes from destination to via.
                    startUpdatePosition = Math.max(0, wpMarkersOptionsList.size - 2)
                }
            }

            updateAllMarkersStartingAtPosition(startUpdatePosition)
            val vcNewIndex = wpMarkersOptionsList.indexOfFirst { it === vcOptions }
            // Only accepted when the option was found and a marker exists at that index after the
            // rebuild.
            if (vcNewIndex >= 0 && vcNewIndex < wpMarkersList.size) vehicleChangeMarker = wpMarkersList[vcNewIndex]

            markersAdded = true

            updateMarkerColor()
        } else {
            val ab = AlertDialog.Builder(RMTopoManager.activityContext)
            ab.setMessage("_Reached Max WayPoints").setNeutralButton("_OK", null).show()
        }
        if(routePlanning) {
            topoMap?.updateTabLayoutForRoutingMode()
            topoMap?.getGraphHopperRoutingOverlay()?.updateUI()
            topoMap?.getGraphHopperRoutingOverlay()?.updateRvManageRoute()
        }
        RMTopoManager.instance.invalidateMapView()
    }

    enum class NEW_WAY_POINT_POSITION {
        AT_START, BEFORE_END, AT_END
    }

    /**
     * Removes drawn markers from the end down to position, then for every option from position on
     * recomputes its icon and adds a fresh marker. Markers before position are left as they are,
     * so callers must start no later than the first index whose icon or order changed; with
     * nothing to do, the loops do not run.
     */
    internal fun updateAllMarkersStartingAtPosition(position: Int) {
        val mapboxMap = RMMapboxManager.mapviewMap

        //RESET all markers from position TO end
        var i = wpMarkersList.size-1
        while(i>=position) {
            mapboxMap!!.removeMarker(wpMarkersList[i])
            wpMarkersList.removeAt(i)

            i--
        }

        //SET all markers from position TO end
        i = position
        while(i <= wpMarkersOptionsList.size-1) {
            val markerOpt = wpMarkersOptionsList[i]

            addIconToMarkerOptions(markerOpt, i)

            wpMarkersList.add(mapboxMap!!.addMarker(wpMarkersOptionsList[i]))

            i++
        }
    }

    /**
     * Icon choice depends on the index and the current options size, so the list must already be
     * in final order: index 0 gets the start icon, the last index the destination icon, and others
     * the via icon with their index as text. A single waypoint counts as start. The icon id is the
     * index string.
     */
    private fun addIconToMarkerOptions(markerOption: MarkerOptions, position: Int) {
        val inflater = RMLayoutInflater.from(RMTopoManager.context)
        val view = inflater.inflate(R.layout.routing_way_point_marker, null)

        val imageView = view.findViewById<View>(R.id.icon) as ImageView
        val textView = view.findViewById<View>(R.id.text) as TextView

        if (position == 0) {
            Utils.loadImageSync(imageView, "icon_routing_marker_start.png")
            textView.visibility = View.GONE
        } else if (position == wpMarkersOptionsList.size - 1) {
            Utils.loadImageSync(imageView, "icon_routing_marker_dest.png")
            textView.visibility = View.GONE
        } else {
            Utils.loadImageSync(imageView, "icon_routing_marker_via.png")
            textView.text = position.toString()
        }

        val bm = Utils.loadBitmapFromView(view)
        val icon = IconFactory.recreate(position.toString(), bm)
        markerOption.icon(icon)
    }

    /**
     * Both swapped entries get new icons, because start, destination and via numbering follow the
     * index; markers between them are not touched.
     */
    fun swapMarkers(pos1: Int, pos2: Int) {
        Collections.swap(wpMarkersOptionsList, pos1, pos2)

        addIconToMarkerOptions(wpMarkersOptionsList[pos1], pos1)
        addIconToMarkerOptions(wpMarkersOptionsList[pos2], pos2)

        val mapboxMap = RMMapboxManager.mapviewMap
        mapboxMap!!.removeMarker(wpMarkersList[pos1])
        mapboxMap.removeMarker(wpMarkersList[pos2])

        wpMarkersList[pos1] = mapboxMap.addMarker(wpMarkersOptionsList[pos1])
        wpMarkersList[pos2] = mapboxMap.addMarker(wpMarkersOptionsList[pos2])
    }

    /**
     * If the removed entry was the last, rebuilding starts one earlier so the new last entry gets
     * the destination icon, e.g. [A, B, C] minus index 2 rebuilds B. An index out of range changes
     * nothing, but the tab layout is refreshed anyway.
     */
    fun removeMarker(pos: Int) {
        if (pos >= 0 && pos < wpMarkersOptionsList.size) {
            wpMarkersOptionsList.removeAt(pos)
            val startPosition = if(pos == wpMarkersOptionsList.size)
                Math.max(pos-1, 0)
            else
                pos

            updateAllMarkersStartingAtPosition(startPosition)
        }

        topoMap?.updateTabLayoutForRoutingMode()
    }

    fun deselectMarker() {
        markerSelected = false
        updateMarkerOptions()
    }

    //region selected marker Options handling
    fun selectMarker(marker: Marker) {
        markerSelected = true
        selectedMarker = marker
        updateMarkerOptions()
    }

    /**
     * Hides the options view when there are no markers or nothing is selected; otherwise places it
     * over selectedMarker and shows it.
     */
    private fun updateMarkerOptions() {
        if (wpMarkersList.size == 0 || !markerSelected) {
            if (wpMarkerOptions != null) wpMarkerOptions!!.visibility = View.INVISIBLE
        } else {
            updateOptionsPos(selectedMarker)
            if (wpMarkerOptions != null) wpMarkerOptions!!.visibility = View.VISIBLE
        }
    }

    /**
     * The list entry is found by comparing the selected marker's icon bitmap with each option's
     * icon bitmap using ==, not by marker identity; that index is removed from both lists. Then
     * vehicleChangeMarker is reassigned, markers are renumbered and the selection is cleared.
     */
    fun deleteWayPointMarker() {
        if (selectedMarker != null) {
            val mapboxMap = RMMapboxManager.mapviewMap
            mapboxMap?.removeMarker(selectedMarker!!)
            // Read before removal, so pos2 is an index in the old list.
            val pos2 = getMarkerIndex(vehicleChangeMarker)
            val bitmap = selectedMarker?.icon?.bitmap
            for (i in wpMarkersOptionsList.indices) {
                val bitmap2 = wpMarkersOptionsList[i].icon.bitmap
                if (bitmap == bitmap2) {
                    wpMarkersOptionsList.removeAt(i)
                    wpMarkersList.removeAt(i)
                    break
                }
            }

            // With more than two left: if the deleted marker was the vehicle-change marker, the
            // one now at its index takes over, or the previous one if that index is past the end.
            // Example: five markers, index 2 deleted, four left, so the former index 3 takes over.
            // A vehicle-change marker now at either end moves one step inward. With two or fewer
            // left it is cleared.
            if (pos2 >= 0 && wpMarkerOverlaySize() > 2) {
                if (vehicleChangeMarker === selectedMarker) {
                    if (wpMarkerOverlaySize() > pos2 + 1) {
                        vehicleChangeMarker = wpMarkersList[pos2]
                    } else {
                        vehicleChangeMarker = wpMarkersList[pos2 - 1]
                    }
                } else if (vehicleChangeMarker === wpMarkersList[0]) {
                    vehicleChangeMarker = wpMarkersList[1]
                } else if (vehicleChangeMarker === wpMarkersList[wpMarkerOverlaySize() - 1]) {
                    vehicleChangeMarker = wpMarkersList[wpMarkerOverlaySize() - 2]
                }
            } else {
                vehicleChangeMarker = null
            }

            RMTopoManager.instance.invalidateMapView()
            updateMarkerColor()

            //renumbering our remaining markers
            var i = 0
            val markcount = wpMarkerOverlaySize()
            while (i < markcount) {
                // Every remaining marker, start and end included, gets the normal drawable with a
                // 1-based number, replacing the start, via and destination icons.
                val icon = CommonUtils.getDrawableWithText(
                    RMTopoManager.context,
                    R.drawable.kr_wp_marker_normal, (i + 1).toString()
                ).bitmap
                val markerIcon = IconFactory.recreate((i + 1).toString(), icon)
                wpMarkersList[i].icon = markerIcon
                wpMarkersOptionsList[i].icon(markerIcon)
                i++
            }

            RMTopoManager.instance.invalidateMapView()
            if (!routePlanning) {
                clearPathOverlays()
                if (wpMarkerOverlaySize() > 1) {
                    routePlanning = true
                }
            }
            deselectMarker()
        }

        //reset the cache.
        routingBbRect = null
    }

    /**
     * Only an interior waypoint can become the vehicle-change point; with four markers, only
     * indices 1 and 2 are accepted.
     */
    fun changeUsedVehicle() {
        if (selectedMarker != null) {
            if (getMarkerIndex(selectedMarker) > 0 && getMarkerIndex(selectedMarker) < wpMarkerOverlaySize() - 1) {
                vehicleChangeMarker = selectedMarker
                updateMarkerColor()
            }
        }
    }

    fun endEditSession() {
        if (editWp != null) {
            editWp = null
        }
    }

    /**
     * The options view is centered horizontally on the marker's screen point and lifted by half
     * the icon height plus its own height, e.g. marker y 500, icon 40, view 60 gives y 420.
     */
    private fun updateOptionsPos(marker: Marker?) {
        if (marker != null) {
            val mapboxMap = RMMapboxManager.mapviewMap!!
            val projection = mapboxMap.projection
            val position = projection.toScreenLocation(marker.position)
            if (wpMarkerOptions != null) {
                wpMarkerOptions!!.x = position.x - wpMarkerOptions!!.width / 2
                wpMarkerOptions!!.y = position.y - marker.icon!!.bitmap!!.height / 2 - wpMarkerOptions!!.height
            }
        }
    }

    fun nullifyVehicleChangeMarker() {
        vehicleChangeMarker = null
    }

    fun updateMarkerColor() {
        val wpPosition = getMarkerIndex(vehicleChangeMarker)
        for (i in 0 until wpMarkersList.size) {
        }
        RMTopoManager.instance.invalidateMapView()
    }

    /**
     * Toggles editing: a running edit session ends, otherwise the selected marker becomes editWp.
     * Deselecting then clears markerSelected but keeps editWp, so the next long press takes the
     * move branch in handleMapLongPress.
     */
    fun editWapPointMarker() {
        if (editWp != null) {
            endEditSession()
        } else if (markerSelected) {
            editWp = selectedMarker
            if (editWp != null) {
                CommonUtils.showStyledToast(RMTopoManager.activityContext,
                    "Marker selected, click on map to move the marker.",
                    Toast.LENGTH_SHORT
                )
                RMTopoManager.instance.invalidateMapView()
            }
        }
        deselectMarker()
    }

    /**
     * Works for any marker despite the parameter name; it matches by identity and returns -1 for
     * null or a marker not in the list.
     */
    fun getMarkerIndex(vehicleChangeMarker: Marker?): Int {
        if (vehicleChangeMarker != null) {
            for (i in wpMarkersList.indices) {
                if (vehicleChangeMarker === wpMarkersList[i]) return i
            }
        }
        return -1
    }

    /**
     * Counts stored options, which can differ from the number of drawn markers.
     */
    fun wpMarkerOverlaySize(): Int = wpMarkersOptionsList.size

    fun wpMarkerOverlayClearFocus() = RMMapboxManager.deselectAllMarkers()

    /**
     * Runs on the map through runOnMapBoxMap, taking every drawn marker off the map before both
     * lists are emptied.
     */
    fun wpMarkerOverlayRemoveAllItems() {
        RMMapboxManager.runOnMapBoxMap {
            val mapboxMap = RMMapboxManager.mapviewMap
            var i = 0
            for (m in wpMarkersList) {
                if (mapboxMap != null) {
                    mapboxMap.removeMarker(wpMarkersList[i])
                }
                i++
            }
            wpMarkersList.clear()
            wpMarkersOptionsList.clear()

            updateAllMarkersStartingAtPosition(0)
        }
    }

    fun isRoutingRunning(): Boolean = routingUnderway

    /**
     * Shares the lock with onRouteResult, so the check-and-set of routingUnderway cannot
     * interleave with a result. At least two markers are needed; positions are narrowed to Float.
     */
    fun performRouting() {
        synchronized(this) {
            if(!routingUnderway && wpMarkersList.size > 1) {
                routingUnderway = true

                val startPoint = GeodCoordFloat(wpMarkersList[0].position.latitude.toFloat(), wpMarkersList[0].position.longitude.toFloat())
                val endPoint = GeodCoordFloat(wpMarkersList[wpMarkersList.size-1].position.latitude.toFloat(), wpMarkersList[wpMarkersList.size-1].position.longitude.toFloat())
                val viaPoints = GeodCoordArray()

                // Interior markers become via points; with exactly two markers the range 1..0 is
                // empty.
                for(i in 1..(wpMarkersList.size-2)) {
                    viaPoints.add(GeodCoordFloat(wpMarkersList[i].position.latitude.toFloat(), wpMarkersList[i].position.longitude.toFloat()))
                }

                // Eight flags in a fixed order: two fixed true values, then preference values,
                // with the roads preference filling two slots.
                val wayTypeRestrictions = BoolVector().apply {
                    // The first two way types are always allowed
                    add(true)
                    add(true)

                    // These are configured by settings
                    add(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeLowQPaths))
                    add(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeHighQPaths))
                    add(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeLowQTracks))
                    add(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeHighQTracks))
                    add(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeRoads))
                    add(PreferenceKeys.get(PreferenceKeys.RoutingWayTypeRoads))
                }

                // The track manager API is attached again before every request.
                routingServerRequests.setTrackManagerAPI(ScarpedApplicationSingletonWrapper.trackManagerAPI())
                routingServerRequests.routeAsync(startPoint, endPoint, vehicleToType(vehicle), routeWeighting, viaPoints, wayTypeRestrictions, this)
            }
        }
    }

    /**
     * Combi maps to the same type as MTB, and any unknown string falls back to Hike.
     */
    fun vehicleToType(vehicle: String): RoutingServerRequests.Type {
        return when(vehicle) {
            VEHICLE_HIKE -> RoutingServerRequests.Type.Hike
            VEHICLE_MTB -> RoutingServerRequests.Type.MTB
            VEHICLE_COMBI -> RoutingServerRequests.Type.MTB
            else -> RoutingServerRequests.Type.Hike
        }
    }

    /**
     * A blocking query whose four native arrays are converted into the caller's lists through
     * CommonUtils.toArrayList.
     */
    fun getRouteSeries(routeID: Long, distances: ArrayList<Float>, elevations: ArrayList<Float>, slopes: ArrayList<Float>, wayTypes: ArrayList<Short>) {
        val serverRequests = routingServerRequests

        val serverDistances = FloatArray()
        val serverElevations = FloatArray()
        val serverSlopes = FloatArray()
        val serverWayTypes = UCharArray()

        serverRequests.getSeries(routeID, serverDistances, serverElevations, serverSlopes, serverWayTypes)

        CommonUtils.toArrayList(serverDistances, distances)
        CommonUtils.toArrayList(serverElevations, elevations)
        CommonUtils.toArrayList(serverSlopes, slopes)
        CommonUtils.toArrayList(serverWayTypes, wayTypes)
    }

    fun getSlopeColor(slope: Float): Vector4f {
        return routingServerRequests.getSlopeColor(slope)
    }

    fun getSlopeColorInt(slope: Float): Int {
        return CommonUtils.getColor(getSlopeColor(slope))
    }

    fun getWayTypeColor(wayType: Short): Vector4f {
        return routingServerRequests.getWayTypeColor(wayType)
    }

    fun getWayTypeColorInt(wayType: Short): Int {
        return CommonUtils.getColor(getWayTypeColor(wayType))
    }

    fun getSingleColor(): Vector4f {
        // Converts the color resource int into a Vector4f; getSingleColorInt converts that back to
        // an int.
        return CommonUtils.getColor(ScarpedApp.getContext().resources.getColor(R.color.green_dark))
    }

    fun getSingleColorInt(): Int {
        return CommonUtils.getColor(getSingleColor())
    }

    /**
     * Deleting index 0 again and again keeps the entry that was last in the ID list, e.g. [5, 7,
     * 9] leaves 9, which is then announced to listeners.
     */
    fun initializeRoutes() {
        val serverRequests = routingServerRequests

        // Delete all routes but the first one
        while(serverRequests.getRouteIDs().size() > 1) {
            serverRequests.deleteRoute(serverRequests.getRouteIDs()[0])
        }

        // Load the route (if there is one)
        if(serverRequests.getRouteIDs().size() > 0) {
            onNewRoute(serverRequests.getRouteIDs()[0])
        }
    }

    /**
     * Read from the request object every time, not cached here.
     */
    val routeRenderMode: RoutingServerRequests.RenderMode
        get() = routingServerRequests.getRenderMode()

    fun setRouteRenderMode(value: RoutingServerRequests.RenderMode) {
        // Listeners hear about a change only when the mode actually differs.
        if(routeRenderMode != value) {
            routingServerRequests.setRenderMode(value)
            onRouteRenderModeChanged()
        }
    }

    fun getRoute(routeID: Long): RoutingServerRequests.RouteData {
        return routingServerRequests.getRoute(routeID)
    }

    /**
     * Only the last route ID is checked; if rendering is off for it, the invalid ID is returned
     * even when other routes render.
     */
    fun getRenderingRouteID(): Long {
        val routeIDs = routingServerRequests.getRouteIDs()
        if(!routeIDs.isEmpty())
        {
            val candidate = routeIDs[routeIDs.size().toInt()-1]

            if(routingServerRequests.isRenderingEnabled(candidate)) {
                return candidate
            }
        }

        return scarpedAPI.getInvalidRouteID()
    }

    /**
     * Has no body; failures reach listeners through onRouteResult.
     */
    fun onRoutingFailed(error: Int, message: String) {}
}

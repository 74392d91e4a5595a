package de.jalmetix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Projection
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageSize
import de.jalmetix.interfaces.IFeatureTraversalCallback
import de.jalmetix.interfaces.IOverlay
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.GeodCoordFloat
import de.jalmetix.scarpedAPI.scarpedAPI
import java.util.concurrent.atomic.AtomicBoolean

class RMTopoManager : IFeatureTraversalCallback, MapboxMap.OnCameraMoveListener, MapboxMap.OnRotateListener, YawPitchRollProvider.ChangeEventListener {

    // overview
    private var left: Marker? = null
    private var right: Marker? = null
    private var top: Marker? = null
    private var bottom: Marker? = null
    private var leftOptions: MarkerOptions? = null
    private var rightOptions: MarkerOptions? = null
    private var topOptions: MarkerOptions? = null
    private var bottomOptions: MarkerOptions? = null

    private val mLocalFollowLocationState = AtomicBoolean()

    private var overlay: IOverlay? = null

    fun updateMLTPosLabel(trackId: Int, uid: Long, username: String, loggedInUID: Long, pos: GeodCoordFloat?, color: Int, skill: String?) {
        var skill = skill
        // A null or empty skill falls back to the "icon_skill_default.png" file.
        if (skill == null || skill.isEmpty()) {
            skill = "default"
        }

        RMMapboxManager.runOnMapBoxMap {
            val mapviewMap = RMMapboxManager.mapviewMap

            // The invalid UID and the logged-in user get no label.
            if (uid != scarpedAPI.getInvalidUID() && uid != loggedInUID) { // only draw for other uids
                var m: Marker? = getMMLTPosLabels().get(trackId)

                // Markers are keyed by trackId and built only once. Later calls only move them, so
                // a changed username, colour or skill is not redrawn.
                if (m == null) {
                    val options = MarkerOptions().position(LatLng(pos!!.lat, pos.lon)).title(username)

                    var mapViewImage = CommonUtils.drawableToBitmap(TextDrawable(username, CommonUtils.convertDpToPixel(15f).toFloat(), color, Color.BLACK))

                    // get skill icon from cache
                    val iconSize = (mapViewImage.height.toFloat() * 1.5f).toInt()

                    val bitmap = imageLoader!!.loadImageSync("file://" + persistentsPath + "/images/icon_skill_" + skill + ".png",
                            ImageSize(iconSize, iconSize))

                    // If the skill image cannot be loaded, the plain text label is used as the
                    // marker icon.
                    if (bitmap != null) {
                        val overlayBitmap = Bitmap.createBitmap(mapViewImage.width + iconSize, iconSize, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(overlayBitmap)

                        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true), 0f, 0f, null)
                        canvas.drawBitmap(mapViewImage, iconSize.toFloat(), ((iconSize - mapViewImage.height) / 2).toFloat(), null)
                        mapViewImage = overlayBitmap
                    }

                    options.icon(IconFactory.recreate(username, mapViewImage))
                    val marker = mapviewMap!!.addMarker(options)

                    getMMLTPosLabels().put(trackId, marker)
                } else {
                    m.position = LatLng(pos!!.lat, pos.lon)
                }
            }
        }
    }



    fun generateName(): String {
        var id = lastID + 1
        // Wraps into 1..99 so names stay two digits. For example, lastID 104 gives 105, then 5,
        // then "Selection#05". lastID 99 gives 100, then 0, then 1.
        while (id > 99) { //if more than 99 selections drawn overwrite the name
            id %= 100
        }
        // Zero is skipped, so the first name (lastID -1) is "Selection#01".
        if (id == 0L) {
            id++
        }

        return if (id < 10) {
            "Selection#0$id"
        } else "Selection#$id"
    }

    fun onUserLocationOverlayClick() {
        // Nothing happens when no map is set. Otherwise the call toggles the current follow mode.
        if (RMMapboxManager.mapviewMap != null) {

            if (RMMapboxManager.followUserMode) {
                enableUserFollowLocation(false)
            } else {
                enableUserFollowLocation(true)
            }
        }


    }

    fun userFollowLocation(enable: Boolean) {
        if (enable) {
            enableUserFollowLocation(true)
        } else {
            enableUserFollowLocation(false)
        }
    }

    private fun enableUserFollowLocation(enabled: Boolean) {
        // Acts only on a real state change, so sensor start/stop and listener register/unregister
        // always come in pairs. Repeated calls with the same value do nothing.
        if (mLocalFollowLocationState.getAndSet(enabled) != enabled) {
            RMMapboxManager.followUserMode = enabled
            if (enabled) {
                ScarpedApp.getInstance().startRequestingSensorEvents()
                ScarpedApp.getInstance().registerYawPitchRollChangeListener(this)
            } else {
                ScarpedApp.getInstance().stopRequestingSensorEvents()
                ScarpedApp.getInstance().unregisterYawPitchRollChangeListener(this)
            }
        }
    }


    fun drawCustomRectF() {

        var mapboxMap = RMMapboxManager.mapviewMap
        var projection: Projection = mapboxMap!!.projection
        var bounds: LatLngBounds = projection.visibleRegion.latLngBounds

        var center = bounds.center

        var top = bounds.latNorth
        var right = bounds.lonEast
        var left = bounds.lonWest
        var bottom = bounds.latSouth

        // change the values that it always is (N > S and W < E)
        if (left > right) {
            val help = right
            right = left
            left = help
        }

        if (bottom > top) {
            val help = top
            top = bottom
            bottom = help
        }

        // overview rect
        var factor = .2
        // Every edge is pulled inward by 20% of the visible longitude span, and this same degree
        // value is also used for latitude. For example, west 10, east 12 gives diff 0.4, so the
        // longitude edges become 10.4 and 11.6, and north/south each move 0.4 degrees inward.
        var diff = (right - left) * factor
        if (diff < 0)
            diff *= -1
        top = top - diff
        right = right - diff
        left = left + diff
        bottom = bottom + diff

        // CREATE MARKER
        leftOptions = MarkerOptions().position(LatLng(center.latitude, left))
        rightOptions = MarkerOptions().position(LatLng(center.latitude, right))
        topOptions = MarkerOptions().position(LatLng(top, center.longitude))
        bottomOptions = MarkerOptions().position(LatLng(bottom, center.longitude))
        // set icon, what the user can drag for resizing
        val leftDrag = context.getResources().getDrawable(R.drawable.custom_marker_drag)
        val rightDrag = context.getResources().getDrawable(R.drawable.custom_marker_drag)
        val topDrag = context.getResources().getDrawable(R.drawable.custom_marker_drag)
        val bottomDrag = context.getResources().getDrawable(R.drawable.custom_marker_drag)
        leftOptions!!.icon(IconFactory.recreate("left", CommonUtils.drawableToBitmap(leftDrag)))
        rightOptions!!.icon(IconFactory.recreate("right", CommonUtils.drawableToBitmap(rightDrag)))
        topOptions!!.icon(IconFactory.recreate("top", CommonUtils.drawableToBitmap(topDrag)))
        bottomOptions!!.icon(IconFactory.recreate("bottom", CommonUtils.drawableToBitmap(bottomDrag)))

        // RE-DRAW THE POLY-LINE
        drawRectPathOverlay()


        // Existing handles are reused and only repositioned, so redrawing does not stack markers
        // on the map.
        if (this.left == null) {
            this.left = mapboxMap.addMarker(leftOptions!!)
        } else {
            this.left!!.position = leftOptions!!.position
        }

        if (this.right == null) {
            this.right = mapboxMap.addMarker(rightOptions!!)
        } else {
            this.right!!.position = rightOptions!!.position
        }

        if (this.top == null) {
            this.top = mapboxMap.addMarker(topOptions!!)
        } else {
            this.top!!.position = topOptions!!.position
        }


        if (this.bottom == null) {
            this.bottom = mapboxMap.addMarker(bottomOptions!!)
        } else {
            this.bottom!!.position = bottomOptions!!.position
        }

        if (overlay != null) {
            overlay!!.addMiddleMarker()
        }

        // The list order is left, top, right, bottom, and each marker sits at the same index as
        // its options.
        draggableMarkerList.add(this.left!!)
        draggableMarkerOptionsList.add(leftOptions!!)
        draggableMarkerList.add(this.top!!)
        draggableMarkerOptionsList.add(topOptions!!)
        draggableMarkerList.add(this.right!!)
        draggableMarkerOptionsList.add(rightOptions!!)
        draggableMarkerList.add(this.bottom!!)
        draggableMarkerOptionsList.add(bottomOptions!!)

        initializeMapViewDependentItems()

        invalidateMapView()
    }

    constructor(context: Context) {
        RMTopoManager.context = context

        this.onCameraMove()

        RMMapboxManager.runOnMapBoxMap{onSetMapBoxMapListeners()}
    }

    fun onSetMapBoxMapListeners() {
        RMMapboxManager.mapviewMap!!.addOnCameraMoveListener(this)
        RMMapboxManager.mapviewMap!!.addOnRotateListener(this)
    }


    fun onTopoItemLongClicked(item: Int) {}


    /**
     * Any camera move turns off location following, which also stops the sensor updates.
     */
    override fun onCameraMove() {
        // if the camera was moved then we disable user to follow the location
        userFollowLocation(false)
    }

    override fun onRotate() {

    }

    override fun onFeatureTraversal(containerOrFeatureID: Int, feature: Int, isFeature: Boolean, abstractionID: Int) {

    }


    private val listOfRectsParents = ArrayList<TopographicButton>()
    /**
     * Returns one cached button per level and creates it on first request.
     */
    fun createRectButtonCallbackPerLevel(level: Int): TopographicButton {
        var back: TopographicButton? = null
        for (btn in listOfRectsParents) {
            if (btn.level == level) {
                back = btn
                break
            }
        }
        if (back == null) {
            back = TopographicButton(false, level, rectButtonID)
            listOfRectsParents.add(back)
        }
        return back
    }


    private fun addRootNode(callback: TopographicButton, name: String) {}

    override fun onYawPitchRollChange(pitch: Float, roll: Float, yaw: Float) {
        var p = pitch.toDouble()
        var y = yaw.toDouble()

        RMMapboxManager.runOnMapBoxMap {
            var mapboxmap = RMMapboxManager.mapviewMap
            if (RMMapboxManager.followUserMode) {

                // map should be centered on user at start - check in case camera was moved in order to center again
                var cameraPosition: CameraPosition = mapboxmap!!.cameraPosition
                val currentCameraPos = LatLng(cameraPosition.target)

                var latLng = LatLng(User.getUserPosition().lat, User.getUserPosition().lon)

                // The camera is re-centred on the user only when it is more than 1 meter away, and
                // the zoom is kept.
                if (CommonUtils.calculateDistanceBetweenGeoCoords(latLng, currentCameraPos) > 1) { // shift only if moved at least 1 meter
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder()
                                    .zoom(cameraPosition.zoom)
                                    .target(latLng)
                                    .build())

                    mapboxmap.moveCamera(cameraUpdate)
                }

                if (NavigationManager.getInstance().isInTwoDimensionalMode) {

                    // Pitch is clamped to 0 and offset by 40, then capped at 50, so the tilt is
                    // always between 40 and 50. For example, pitch -10 gives 40, pitch 5 gives 45
                    // and pitch 20 gives 50.
                    if (p < 0) {
                        p = 0.0
                    }

                    p += 40.0
                    if (p > 50) {
                        p = 50.0
                    }



                    // only needs to be changed if greater then 3 degrees
                    if (Math.abs(lastBearing - y) > 3) {

                        cameraPosition = CameraPosition.Builder()
                                .target(latLng)
                                .bearing(-y.toFloat())
                                .tilt(p.toFloat())
                                .zoom(mapboxmap.cameraPosition.zoom)
                                .build()


                        mapboxmap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    }


                } else {
                    // Outside two-dimensional mode, zoom and tilt are fixed at 20 and 50.
                    if (Math.abs(lastBearing - yaw) > 3) {
                        cameraPosition = CameraPosition.Builder()
                                .target(latLng)
                                .zoom(20.0)
                                .tilt(50.0)
                                .bearing(-yaw.toDouble())
                                .build()
                        mapboxmap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    }
                }

                if (Math.abs(lastBearing - y) > 3) {
                    lastBearing = -y
                }

            }
        }
    }

    companion object {

        private var lastID: Long = -1

        private var lastBearing: Double = 0.toDouble()
        private val draggableMarkerList = ArrayList<Marker>()
        private val draggableMarkerOptionsList = ArrayList<MarkerOptions>()

        lateinit var context: Context
        private var imageLoader: ImageLoader? = null
        /**
         * Returns red, green and blue as 0..255 floats, and alpha is ignored. For example,
         * 0xFF3366CC gives [51, 102, 204].
         */
        fun HexToARBG(color: Int): FloatArray {
            val arrayColor = FloatArray(3)
            val currentRedColor = color shr 16 and 0xFF
            val currentGreenColor = color shr 8 and 0xFF
            val currentBlueColor = color and 0xFF
            arrayColor[0] = currentRedColor.toFloat()
            arrayColor[1] = currentGreenColor.toFloat()
            arrayColor[2] = currentBlueColor.toFloat()
            return arrayColor
        }
    }


}

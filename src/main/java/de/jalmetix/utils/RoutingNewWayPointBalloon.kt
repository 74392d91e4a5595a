/*
 * A map balloon lets the user add a chosen coordinate as a routing waypoint at the start, before
 * the end, or at the end of the route. init stores the LatLng, measures the view against the
 * display size, and shows the via button only when enough waypoint markers exist. It then projects
 * the coordinate to a screen point and places the balloon with updatePosition before making it
 * visible. updatePosition centres the balloon on that point through left and top padding and
 * records the resulting bounds in coords. A button tap hides the balloon, passes the stored
 * coordinate to RoutingOverlayHelper and asks the activity's routing overlay to update the route.
 */
package de.jalmetix.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.PointF
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.mapbox.mapboxsdk.geometry.LatLng

import de.jalmetix.main.RMTopoMap
import de.jalmetix.package_placeholder.R

class RoutingNewWayPointBalloon(
        private val mTopoMapActivity: RMTopoMap,
        private val mOffset: Int
): FrameLayout(mTopoMapActivity){


    private var mBalloon: View? = null
    private var mBalloonContainer: LinearLayout? = null
    /**
     * Left, top, right and bottom of the balloon in pixels as computed by the last updatePosition
     * call; all zeros until then.
     */
    var coords: IntArray


    private var screen_height: Int = 0
    private var screen_width: Int = 0
    private val res: Resources
    /**
     * Last screen point handed to updatePosition, or null before the balloon was first placed.
     */
    var position: PointF? = null
        private set

    /**
     * Coordinate given to init; while it is null a button tap only hides the balloon.
     */
    private var wayPointCoords: LatLng? = null

    init {

        val lApplication = ScarpedApp.getInstance()
        res = lApplication.resources

        // Full-size container inside this FrameLayout that serves as the parent the balloon layout
        // is inflated into.
        val lViewContainer = LinearLayout(mTopoMapActivity)
        lViewContainer.visibility = View.VISIBLE
        val lLayoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        lLayoutParams.gravity = Gravity.NO_GRAVITY
        addView(lViewContainer, lLayoutParams)

        setupView(mTopoMapActivity,lViewContainer)

        coords = IntArray(4)

    }

    protected fun setupView(context: Context,parent: ViewGroup) {

        mBalloon = RMLayoutInflater.from(context).inflate(R.layout.routing_new_way_point_balloon,
                parent)

        mBalloonContainer = mBalloon!!.findViewById<View>(R.id.balloon_main_layout) as LinearLayout

        //set button click listeners

        val lStartBtn = mBalloon!!.findViewById<View>(R.id.grpStartButton) as View
        // The three buttons differ only in where RoutingOverlayHelper inserts the new waypoint.
        lStartBtn.setOnClickListener {
            addNewWayPoint(RoutingOverlayHelper.NEW_WAY_POINT_POSITION.AT_START)
        }

        val lViaBtn = mBalloon!!.findViewById<View>(R.id.grpViaButton) as View
        lViaBtn.setOnClickListener {
            addNewWayPoint(RoutingOverlayHelper.NEW_WAY_POINT_POSITION.BEFORE_END)
        }

        val lDestBtn = mBalloon!!.findViewById<View>(R.id.grpDestButton) as View
        lDestBtn.setOnClickListener {
            addNewWayPoint(RoutingOverlayHelper.NEW_WAY_POINT_POSITION.AT_END)
        }
    }

    protected fun addNewWayPoint(pos: RoutingOverlayHelper.NEW_WAY_POINT_POSITION) {
        // Hidden before the null check, so the balloon closes on every tap even when nothing is
        // added.
        this.visibility = View.GONE
        if (wayPointCoords != null) {
            RoutingOverlayHelper.addWayPoint(wayPointCoords!!,pos)
            //activate update of route
            if (mTopoMapActivity != null) {
                val l_gh_routing_overlay = mTopoMapActivity.graphHopperRoutingOverlay
                if (l_gh_routing_overlay != null) {
                    l_gh_routing_overlay.updateRoute()
                }

            }
        }
    }

    fun init(pPosition: LatLng) {
        wayPointCoords = pPosition

        this.setPadding(0,0,0,0)

        val lWindowManager = ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val lDisplay = lWindowManager.getDefaultDisplay()
        val lSize = Point()

        lDisplay.getSize(lSize)
        val lScreenWidth = lSize.x
        val lScreenHeight = lSize.y

        // AT_MOST lets the balloon take its own size, capped at the display size, so measuredWidth
        // and measuredHeight are valid for the placement below.
        val lWidthSpec = View.MeasureSpec.makeMeasureSpec(lScreenWidth, View.MeasureSpec.AT_MOST)
        val lHeightSpec = View.MeasureSpec.makeMeasureSpec(lScreenHeight, View.MeasureSpec.AT_MOST)
        this.measure(lWidthSpec, lHeightSpec)

        //check if via button shall be visible or not by checking number of waypoints
        val lViaBtn = this.findViewById<LinearLayout?>(R.id.grpViaButton)
        if (lViaBtn != null){
            // With fewer than two markers (for example only one) the via choice is removed and
            // only start and destination are offered.
            if (RoutingOverlayHelper.wpMarkersList.size >= 2){
                lViaBtn.visibility = View.VISIBLE
            } else {
                lViaBtn.visibility = View.GONE
            }

        }

        val lHalfBalloonWidth = (mBalloon!!.measuredWidth * 0.5).toInt()
        val lHalfBalloonHeight = (mBalloon!!.measuredHeight * 0.5).toInt()

        val lMapviewMap = RMMapboxManager.mapviewMap
        val lProjection = lMapviewMap!!.projection

        // Screen position is derived from the current map projection, so the balloon must be
        // placed again with updatePosition if the map moves.
        val pos = lProjection.toScreenLocation(pPosition)

        this.updatePosition(pos)

        this.visibility = View.VISIBLE
    }

    //sets position of this balloon to pos
    fun updatePosition(pos: PointF) {
        //measure balloon to get its current size
        this.setPadding(0, 0, 0, 0)

        val lWindowManager = ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val lDisplay = lWindowManager.getDefaultDisplay()
        val lSize = Point()

        lDisplay.getSize(lSize)
        val lScreenWidth = lSize.x
        val lScreenHeight = lSize.y

        val lWidthSpec = View.MeasureSpec.makeMeasureSpec(lScreenWidth, View.MeasureSpec.AT_MOST)
        val lHeightSpec = View.MeasureSpec.makeMeasureSpec(lScreenHeight, View.MeasureSpec.AT_MOST)
        this.measure(lWidthSpec, lHeightSpec)

        //Test if x position should be cropped
        Log.d("GLRenderer", "Used balloon coords: " + pos.x + " / "
                + pos.y)
        // Centres the balloon on the point: with pos.x 500 and a measured width of 200, x becomes
        // 400.
        val x = pos.x - 0.5f * this.measuredWidth
        val y = pos.y - 0.5f * this.measuredHeight
        // Clamps so the balloon stays inside the right and bottom edges: on a 1080 px wide display
        // with width 200, an x of 950 becomes min(950, 880) = 880. The float is truncated to whole
        // pixels.
        this.setPadding(
                Math.min(x, (lScreenWidth - this.measuredWidth).toFloat()).toInt(),
                Math.min(y, (lScreenHeight - this.measuredHeight).toFloat()).toInt(), 0, 0)

        val lLeft = this.paddingLeft
        val lTop = this.paddingTop
        // Bounds use the inflated balloon's measured size, while the clamp above uses this
        // container's measured size.
        val lRight = lLeft + mBalloon!!.measuredWidth
        val lBottom = lTop + mBalloon!!.measuredHeight

        // A new array is stored on each call, so a reference taken earlier keeps the old bounds.
        coords = intArrayOf(lLeft, lTop, lRight, lBottom)

        position = pos
    }

    fun setScreenDim(pWidth: Int, pHeight: Int) {
        screen_width = pWidth
        screen_height = pHeight
    }

    companion object {
        private val TAG = "RoutingNewWayPointBalloon"
    }
}

/*
 * Shows a balloon overlay that displays formatted terrain coordinates and places itself above a
 * screen point by using its own padding. The constructor adds a full-size container and inflates
 * the balloon layout into it. init stores the coordinates, measures the view and fills in the
 * text. updatePosition measures again, shifts the balloon so it sits centred above the point, and
 * records its screen rectangle. Confirm hides the balloon and tells the map view to leave
 * coordinate input mode, while delete only hides it.
 */
package de.jalmetix.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import de.jalmetix.main.RMMapView
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.TerrainCoordinates

class NewCoordinateBalloon(private val mMapViewActivity: RMMapView, private val mOffset: Int) : FrameLayout(mMapViewActivity) {
    private var mBalloonContainer: LinearLayout? = null
    private var tvCoords: TextView? = null
    private var latLngCoords: TerrainCoordinates? = null
    private var mBalloon: View? = null
    private val res: Resources
    private var btnDelete: View? = null
    private var btnConfirm: View? = null
    /**
     * Holds left, top, right and bottom of the balloon in this view's coordinates. It stays all
     * zeros until updatePosition runs.
     */
    var coords: IntArray?
    private var screen_height: Int = 0
    private var screen_width: Int = 0

    var position: Point? = null
        private set

    init {
        val app = ScarpedApp.getInstance()

        val rx = app.resources
        res = rx
        val container = LinearLayout(mMapViewActivity)
        container.visibility = View.VISIBLE

        val fpll = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        fpll.gravity = Gravity.NO_GRAVITY

        addView(container, fpll)
        // Runs after addView so that the balloon is inflated into a container that is already
        // attached to this view.
        setupView(mMapViewActivity, container)


        coords = IntArray(4)
    }


    protected fun setupView(context: Context, parent: ViewGroup) {
        val mInflater = RMLayoutInflater.from(context)

        mBalloon = mInflater.inflate(R.layout.new_coordinate_balloon, parent)

        mBalloonContainer = mBalloon!!.findViewById<View>(R.id.balloon_main_layout) as LinearLayout
        tvCoords = mBalloon!!.findViewById<View>(R.id.tvCoords) as TextView?
        btnDelete = mBalloon!!.findViewById(R.id.btnDelete)
        btnConfirm = mBalloon!!.findViewById(R.id.btnConfirm)

        btnDelete?.setOnClickListener { v -> actionDelete(v) }

        btnConfirm?.setOnClickListener { v -> actionConfirm(v) }
    }

    fun init(pPosition: TerrainCoordinates) {
        latLngCoords = pPosition
        setPadding(0, 0, 0, 0)
        val wm = ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val displaysize = Point()
        display.getSize(displaysize)
        val WWidth = displaysize.x
        val WHeight = displaysize.y
        // AT_MOST with the display size lets measure report a wrapped size capped at the screen.
        // updatePosition relies on that measured size to place the balloon.
        val MMSpecW = MeasureSpec.makeMeasureSpec(WWidth, MeasureSpec.AT_MOST)
        val MMSpecH = MeasureSpec.makeMeasureSpec(WHeight, MeasureSpec.AT_MOST)
        measure(MMSpecW, MMSpecH)


        if (latLngCoords != null) {
            Utils.setTextWithNullCheck(tvCoords, Utils.getFormattedCoords(latLngCoords!!))
        }
    }


    fun updatePosition(pos: Point) {


        // Padding is cleared before measuring so that the padding from the previous position does
        // not grow the measured size.
        setPadding(0, 0, 0, 0)
        val wm = ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val displaysize = Point()
        display.getSize(displaysize)
        val WWidth = displaysize.x
        val WHeight = displaysize.y
        val MMSpecW = MeasureSpec.makeMeasureSpec(WWidth, MeasureSpec.AT_MOST)
        val MMSpecH = MeasureSpec.makeMeasureSpec(WHeight, MeasureSpec.AT_MOST)
        measure(MMSpecW, MMSpecH)

        Log.d("GLRenderer", "Used balloon coords: " + pos.x + " / " + pos.y)


        // Centres the balloon horizontally on the point and puts its bottom edge at the point. For
        // example, a point at (500, 800) with a measured size of 200 by 150 gives a left padding
        // of 400 and a top padding of 650.
        setPadding((pos.x - measuredWidth * 0.5).toInt(), pos.y - measuredHeight, 0, 0)

        val newCoords = IntArray(4)
        newCoords[0] = paddingLeft
        newCoords[1] = paddingTop
        // The right and bottom edges use the inflated balloon's own measured size, not the size of
        // this wrapper view.
        newCoords[2] = paddingLeft + mBalloon!!.measuredWidth
        newCoords[3] = paddingTop + mBalloon!!.measuredHeight
        coords = newCoords
        position = pos
    }

    fun setScreenDim(width: Int, height: Int) {
        screen_width = width
        screen_height = height
    }


    /**
     * Hides the balloon before telling the map view to leave coordinate input mode.
     */
    fun actionConfirm(v: View) {
        QuickLinkFactory.comingSoon()


        visibility = View.GONE
        mMapViewActivity.removeInputCoordinatesMode()
    }

    fun actionDelete(v: View) {
        visibility = View.GONE
    }

    companion object {
        private val TAG = "NewCoordinateBalloon"
    }

}

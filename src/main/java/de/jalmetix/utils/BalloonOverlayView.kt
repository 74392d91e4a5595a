/*
 * Shows an info balloon over the map as a full-size overlay for a map shape, a track, a "route
 * here" target or a plain action. One of the public init variants fills the title, category,
 * description and icon, decides which buttons and click handlers are live, and then the private
 * init() measures the balloon to compute its anchor in position. updatePosition later moves the
 * balloon by padding so that the given screen point sits at the bottom centre, and it records the
 * balloon's bounds in coords. A click on the container or the more button passes this view to
 * onClickBalloonOverlay, which can read intent, trackId, shape, action, audioUri, routingBalloon
 * and the route endpoints. The follow and show buttons hide the balloon and hand off to
 * route-following or camera helpers.
 */
package de.jalmetix.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import de.jalmetix.main.RMActivity
import de.jalmetix.main.RMTopoMap
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.GeodCoordFloat
import de.jalmetix.scarpedAPI.GeodCoordHFloat
import de.jalmetix.scarpedAPI.PathConditionStatus
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI
import de.jalmetix.scarpedAPI.ShapeObject
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.scarpedAPI.scarpedAPI

import java.math.BigInteger

/**
 * mOffset is added to the measured balloon height when position is computed in the private init().
 */
class BalloonOverlayView(private val mContext: Context, private val mOffset: Int) : FrameLayout(mContext), View.OnClickListener {

    private var mBalloon: View? = null
    private var mBalloonContainer: LinearLayout? = null
    private var mVgTitleIcons: LinearLayout? = null
    private var mMultipleIconsSeparator: View? = null
    private var mTitleView: TextView? = null
    private var mCatView: TextView? = null
    private var mDescriptionView: TextView? = null
    private var mMoreButton: View? = null
    private var mFollowButton: View? = null
    private var mShowButton: View? = null
    private var mSeparator: View? = null
    private var mIcon: ImageView? = null
    /**
     * Holds TrackManagerAPI.getInvalidTrackId() whenever the balloon is not showing a track; the
     * follow, show and route-start code use it to choose between the track and the shape.
     */
    var trackId: Int = 0
    /**
     * The shape behind the current content, or null after reset(). While it is null, isActive is
     * false and initWithShape always rebuilds the content.
     */
    var shape: ShapeObject? = null
        private set
    private var screen_width: Int = 0
    private var screen_height: Int = 0
    /**
     * True only after initAsRoutingBallon, until the next reset() or initWithShape call.
     */
    var routingBalloon: Boolean = false
        private set
    private val trackManagerAPI: TrackManagerAPI
    private val shapeDatabaseAPI: ShapeDatabaseAPI

    private val res: Resources
    /**
     * Base file URI under the persistents path; setTitle(ShapeObject) loads path icons from its
     * "path_icons/" subfolder.
     */
    private val imagesDir: String
    /**
     * The margin and the icon size are dimension resources rounded to whole pixels, used for the
     * row of path icons in the title.
     */
    private val margin: Int
    private val iconSize: Int
    private val LINE_BRAKE: Int

    /**
     * Cleared by reset() and initWithShape. setupButtonFunctionality or a track init may set it
     * again, so a non-null value goes with a clickable balloon, apart from the MLT case in the
     * track init.
     */
    var intent: Intent? = null
        private set
    var position: Point? = null
        private set
    /**
     * Balloon bounds as left, top, right, bottom in this view's coordinates, filled by
     * updatePosition.
     */
    var coords: IntArray
    var startPos: GeodCoordFloat? = null
        private set
    var endPos: GeodCoordFloat? = null
        private set
    var action: Runnable? = null
        private set
    /**
     * Uri.EMPTY means there is no audio; any other value makes a shape balloon clickable in
     * setupButtonFunctionality.
     */
    var audioUri: Uri = Uri.EMPTY
        private set

    val isActive: Boolean
        get() = shape != null && visibility == View.VISIBLE

    init {
        audioUri = Uri.EMPTY
        trackManagerAPI = ScarpedApplicationSingletonWrapper.trackManagerAPI()
        shapeDatabaseAPI = ScarpedApplicationSingletonWrapper.shapeDatabaseAPI()
        trackId = TrackManagerAPI.getInvalidTrackId()

        val resources = ScarpedApp.getInstance().resources
        res = resources
        imagesDir = "file://" + ScarpedApplicationSingletonWrapper.scarpedApplication().persistentsPath + "images/"
        margin = Math.round(resources.getDimension(R.dimen._5sdp))
        iconSize = Math.round(resources.getDimension(R.dimen._35sdp))
        LINE_BRAKE = 15
        intent = Intent()

        // The wrapper layout must be attached before setupView inflates into it, so the inflated
        // balloon becomes its child.
        val vgBalloonLayout = LinearLayout(mContext)
        vgBalloonLayout.visibility = View.VISIBLE
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.NO_GRAVITY
        addView(vgBalloonLayout, params)
        setupView(mContext, vgBalloonLayout)
        coords = IntArray(4)
    }

    protected fun setupView(context: Context, parent: ViewGroup) {
        mBalloon = RMLayoutInflater.from(context).inflate(R.layout.balloon_overlay, parent)
        mBalloonContainer = mBalloon!!.findViewById<View>(R.id.balloon_main_layout) as LinearLayout
        mVgTitleIcons = mBalloon!!.findViewById<View>(R.id.vgMultipleIcons) as LinearLayout
        mMultipleIconsSeparator = mBalloon!!.findViewById(R.id.vMultipleIconsSeparator)
        mTitleView = mBalloon!!.findViewById<View>(R.id.balloon_item_title) as TextView
        mCatView = mBalloon!!.findViewById<View>(R.id.balloon_item_category) as TextView
        mDescriptionView = mBalloon!!.findViewById<View>(R.id.balloon_item_description) as TextView
        mMoreButton = mBalloon!!.findViewById<View>(R.id.balloon_more) as View
        mFollowButton = mBalloon!!.findViewById(R.id.balloon_button_follow)
        mShowButton = mBalloon!!.findViewById(R.id.balloon_button_show)
        mSeparator = mBalloon!!.findViewById(R.id.separator)
        mIcon = mBalloon!!.findViewById<View>(R.id.balloon_icon) as ImageView

        // The more button and the container share onClick, which forwards to the app. Follow and
        // show get their own handlers.
        mMoreButton?.setOnClickListener(this)
        mFollowButton?.setOnClickListener { actionFollowRoute() }
        mShowButton?.setOnClickListener { actionShowRoute() }
    }

    /**
     * Clears the content state and the text and icon views. Button visibility, startPos and endPos
     * are left as they were.
     */
    private fun reset() {
        intent = null
        trackId = TrackManagerAPI.getInvalidTrackId()
        action = null
        shape = null
        audioUri = Uri.EMPTY
        routingBalloon = false
        setTitle(null as String?)
        setCategory(null)
        setDescription(null)
        setIcon(null)
    }

    /**
     * The intent, trackId and routingBalloon state is cleared first so that
     * setupButtonFunctionality can decide clickability for the shape alone.
     */
    fun initWithShape(shape: ShapeObject) {
        intent = null
        trackId = TrackManagerAPI.getInvalidTrackId()
        routingBalloon = false

        val hadNoShape = this.shape == null
        if (this.shape == null) {
            this.shape = shape
            audioUri = Uri.EMPTY
        }

        // Content is rebuilt when nothing was shown before or this comparison finds the IDs
        // different; intent, trackId and routingBalloon above are cleared on every call, even
        // when the block is skipped.
        if (hadNoShape || this.shape!!.getID() !== shape.getID()) {
            setTitle(shape)
            setCategory(shape.getCategory())
            setDescription(null)
            setIcon("file://" + CommonUtils.imagesDir + shape.getAttributeValue("icon"))
            this.shape = shape
            audioUri = RMBaseObject(shape).audioUri

            // Description priority: status text first, then the "green" text, then a no-data note
            // for an unknown condition on a waysnet shape. In any other case the description stays
            // hidden.
            if (!Config.BERCHTESGADEN) {
                val pathCondition = shapeDatabaseAPI.getPathCondition(this.shape!!.getID())
                val pathConditionText = pathCondition.statusText

                if (pathConditionText.isNotEmpty()) {
                    setDescription(pathConditionText)
                } else {
                    if (pathCondition.status == PathConditionStatus.green) {
                        val greenText = CommonUtils.translateString("GreenPathConditionDataForWay")
                        setDescription(greenText)
                    } else if (pathCondition.status == PathConditionStatus.unknown
                            && shapeDatabaseAPI.belongsToClass(this.shape!!.getID(), "waysnet")) {
                        // Inform the user, that no pathConditionData are available for pathtypes that need them.
                        val noDataText = CommonUtils.translateString("NoPathConditionDataForWay")
                        setDescription(noDataText)
                    }
                }
            }

            // Routing buttons only for multi-point shapes that are neither boundaries nor ways
            if (ScarpedApp.getShapeGeometryInGeodCoordinates(shape.getID()).size() > 1L &&
                    !shapeDatabaseAPI.belongsToClass(this.shape!!.getID(), "boundary") &&
                    !shapeDatabaseAPI.belongsToClass(this.shape!!.getID(), "waysnet")) {
                mFollowButton?.visibility = View.VISIBLE
                mShowButton?.visibility = if (!Config.NATIONAL_PARK) View.VISIBLE else View.GONE
                mSeparator?.visibility = View.VISIBLE
            } else {
                mFollowButton?.visibility = View.GONE
                mShowButton?.visibility = View.GONE
                mSeparator?.visibility = View.GONE
            }
            // Button wiring reads this.shape and audioUri, so it has to run after both are
            // assigned. init() comes last so the measurement includes the final content.
            setupButtonFunctionality()
            init()
        }
    }

    /**
     * Shows a "route here" balloon between start and end. init() is not called, so position keeps
     * its previous value, and reset() has already hidden the icon.
     */
    fun initAsRoutingBallon(start: GeodCoordFloat, end: GeodCoordFloat) {
        reset()
        routingBalloon = true
        startPos = start
        endPos = end

        setTitle(CommonUtils.translateString("routeHere"))
        setCategory(CommonUtils.translateString("action"))
        setDescription(null)

        mBalloonContainer?.setOnClickListener(this)
    }

    /**
     * A non-null renderable ID is first mapped to its track ID. A null ID only clears the balloon
     * and leaves position unchanged.
     */
    fun init(title: String, category: String, description: String?, action: Intent?, renderableId: BigInteger?) {
        if (renderableId != null)
            init(title, category, description, action, trackManagerAPI.getTrackIDfromShapeRenderableID(renderableId))
        else
            reset()
    }

    /**
     * The follow button and the separator are always shown for a track; the show button is hidden
     * only in the national-park configuration.
     */
    fun init(title: String, category: String, description: String?, action: Intent?, trackId: Int) {
        reset()
        mFollowButton?.visibility = View.VISIBLE
        mShowButton?.visibility = if (Config.NATIONAL_PARK) View.GONE else View.VISIBLE
        mSeparator?.visibility = View.VISIBLE

        this.trackId = trackId

        setTitle(title)
        setCategory(category)
        setDescription(description)
        intent = action

        val validImages = trackManagerAPI.getValidImages(trackId)
        // Falls back to the dummy image unless the track has valid images. In that case the title
        // image index picks the entry and its thumbnail path is used.
        var imagePath = CommonUtils.imagesDir + "track_image_dummy.jpg"
        if (validImages.size() > 0L) {
            val imageIndex = trackManagerAPI.getTitleImageIndex(trackId)
            val xlContentFile = validImages.get(imageIndex)
            imagePath = trackManagerAPI.getImageThumbnailPathString(xlContentFile)
        }
        setIcon("file://$imagePath")

        // Only a temporary track whose origin group is not MLT, and which has no intent, gets the
        // "removeTrack" text as its description.
        val isTemporaryTrack = trackId != TrackManagerAPI.getInvalidTrackId() && trackManagerAPI.isTemporaryTrack(trackId)
        if (intent == null && isTemporaryTrack && trackManagerAPI.getOriginGroup(trackId) != TrackManagerAPI.getOriginGroupMLT()) {
            val removeText = CommonUtils.translateString("removeTrack")
            setDescription(removeText)
        }

        // Measured before the click wiring is set, because clickability and the more button come
        // after the content is final.
        init()

        // The balloon is not clickable when there is no intent and the track is not temporary, or
        // when the track's origin group is MLT. For example, a temporary track with no intent from
        // another group stays clickable.
        if ((intent == null && !isTemporaryTrack) || trackManagerAPI.getOriginGroup(trackId) == TrackManagerAPI.getOriginGroupMLT()) {
            mBalloonContainer?.setOnClickListener(null)
            mMoreButton?.visibility = View.GONE
        } else {
            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Generic balloon: it is clickable, and shows the more button, only when a Runnable is given.
     */
    fun init(title: String, category: String, description: String, action: Runnable?) {
        reset()
        setTitle(title)
        setCategory(category)
        setDescription(description)
        this.action = action

        init()

        if (this.action != null) {
            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE
        } else {
            mBalloonContainer?.setOnClickListener(null)
            mMoreButton?.visibility = View.GONE
        }
    }

    /**
     * Measures with AT_MOST specs of the display size, so the balloon wraps its content up to the
     * screen. Example: measured 300 wide and 120 high with a cap of 250 and an mOffset of 20 gives
     * position (135, 140).
     */
    private fun init() {
        setPadding(0, 0, 0, 0)
        val windowManager = ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val displaySize = Point()
        display.getSize(displaySize)

        val screenWidth = displaySize.x
        val widthMeasureSpec: Int? = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec: Int? = View.MeasureSpec.makeMeasureSpec(displaySize.y, View.MeasureSpec.AT_MOST)
        measure(widthMeasureSpec!!, heightMeasureSpec!!)

        var ballonWidth = mBalloon!!.measuredWidth

        // sMaxBalloonWidth is shared by every balloon; any measured width above it is replaced by
        // the cap.
        if (ballonWidth > sMaxBalloonWidth) {
            Log.i(TAG, "Maximum balloon size was exceeded, set max value")
            ballonWidth = sMaxBalloonWidth
        } else {
            ballonWidth = mBalloon!!.measuredWidth
        }

        val ballonHeight = mBalloon!!.measuredHeight

        position = Point(ballonWidth / 2 + 10, ballonHeight + mOffset)
    }

    /**
     * When the shape has path icons, they replace the text title: one horizontal row is created
     * for the first icon and every icon is appended to it. Otherwise the shape's name is shown as
     * text.
     */
    private fun setTitle(shape: ShapeObject) {
        if (mVgTitleIcons != null) {
            mVgTitleIcons!!.visibility = View.GONE
            mMultipleIconsSeparator?.visibility = View.GONE

            val pathIconsList = CommonUtils.getIconNames(shape)
            if (pathIconsList != null && pathIconsList.isNotEmpty()) {

                mVgTitleIcons?.visibility = View.VISIBLE
                mMultipleIconsSeparator?.visibility = View.VISIBLE
                mTitleView?.visibility = View.GONE

                // Removes the icons from the previous shape, so repeated calls do not stack rows.
                mVgTitleIcons?.removeAllViews()

                for (i in pathIconsList.indices) {
                    if (i == 0) {
                        val context = mVgTitleIcons!!.context
                        val llNewVertical = LinearLayout(context)
                        llNewVertical.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        llNewVertical.orientation = LinearLayout.HORIZONTAL
                        mVgTitleIcons!!.addView(llNewVertical)
                    }

                    val llCurrentHorizontal = mVgTitleIcons!!.getChildAt(mVgTitleIcons!!.childCount - 1) as LinearLayout

                    val context = mVgTitleIcons!!.context
                    val mIconImageView = ImageView(context)
                    val imageParams = LinearLayout.LayoutParams(iconSize, iconSize)
                    // Only the first icon has no left margin; the rest are spaced by margin
                    // pixels.
                    imageParams.setMargins(if (i == 0) 0 else margin, 0, 0, 0)
                    mIconImageView.layoutParams = imageParams
                    mIconImageView.scaleType = ImageView.ScaleType.FIT_XY
                    CommonUtils.getImageLoader().displayImage("${imagesDir}path_icons/${pathIconsList[i]}", mIconImageView)
                    llCurrentHorizontal.addView(mIconImageView)
                }
                return
            }
        }
        mTitleView!!.visibility = View.VISIBLE
        setTitle(shape.getName())
    }

    /**
     * Null or empty hides the view and clears its text, so empty titles take no space in the
     * measurement.
     */
    private fun setTitle(title: String?) {
        if (title == null || title.isEmpty()) {
            mTitleView!!.text = ""
            mTitleView!!.visibility = View.GONE
        } else {
            mTitleView!!.visibility = View.VISIBLE
            mTitleView!!.text = title
        }
    }

    /**
     * Loads synchronously on the calling thread. It tries the path with the "_rec" suffix first
     * and falls back to the plain path; if neither loads, the icon is hidden.
     */
    private fun setIcon(iconPath: String?) {
        mIcon?.setImageDrawable(null)

        if (iconPath == null || iconPath.isEmpty()) {
            mIcon?.visibility = View.GONE
        } else {

            var iconBitmap = CommonUtils.getImageLoader().loadImageSync(Utils.appendSuffixToFilePath(iconPath, "_rec"))
            if (iconBitmap == null)
                iconBitmap = CommonUtils.getImageLoader().loadImageSync(iconPath)

            if (iconBitmap != null) {
                mIcon?.setImageDrawable(BitmapDrawable(res, iconBitmap))
                mIcon?.visibility = View.VISIBLE
            } else {
                mIcon?.visibility = View.GONE
            }
        }
    }

    /**
     * Besides null or empty, the literal category "boundary" is also hidden.
     */
    private fun setCategory(cat: String?) {
        if (cat == null || cat.isEmpty() || cat == "boundary") {
            mCatView!!.text = ""
            mCatView!!.visibility = View.GONE
        } else {
            mCatView!!.visibility = View.VISIBLE
            mCatView!!.text = cat
        }
    }

    private fun setDescription(description: String?) {
        if (description == null || description.isEmpty()) {
            mDescriptionView!!.text = ""
            mDescriptionView!!.visibility = View.GONE
        } else {
            mDescriptionView!!.visibility = View.VISIBLE
            mDescriptionView!!.text = description
        }
    }

    /**
     * The padding is cleared before measuring, so the measured size is the balloon alone. Example:
     * pos (500, 800) and a measured size of 300 by 200 give padding left 350 and top 600, so pos
     * lands at the bottom centre.
     */
    fun updatePosition(pos: Point) {
        setPadding(0, 0, 0, 0)
        val windowManager = ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val displaySize = Point()
        display.getSize(displaySize)

        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(displaySize.x, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(displaySize.y, View.MeasureSpec.AT_MOST)
        measure(widthMeasureSpec, heightMeasureSpec)

        Log.d("GLRenderer", "Used balloon coords: " + pos.x + " / " + pos.y)

        setPadding((pos.x - 0.5*measuredWidth).toInt(), pos.y - measuredHeight, 0, 0)
        // The right and bottom edges use the inflated balloon's own measured size, added to the
        // new padding.
        coords = intArrayOf(paddingLeft, paddingTop, paddingLeft + mBalloon!!.measuredWidth, paddingTop + mBalloon!!.measuredHeight)
        position = pos
    }

    /**
     * Requires shape to be set. A webcam class, or a non-empty html_info or link attribute, gives
     * intent a fresh empty Intent and makes the container clickable.
     */
    private fun setupButtonFunctionality() {
        val shapeObject = shape!!

        if (shapeDatabaseAPI.getClass(shapeObject.getID()).equals("webcam")) {
            intent = Intent()

            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE

        } else if (shapeObject.hasAttribute("html_info") && shapeObject.getAttributeValue("html_info") != "" ||
                shapeObject.hasAttribute("link") && shapeObject.getAttributeValue("link") != "") {
            intent = Intent()

            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE

        } else if (audioUri != Uri.EMPTY) {
            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE
        } else {
            // Unlike the init variants, this branch only clears the clickable flag and does not
            // remove a listener that was set earlier.
            mBalloonContainer?.isClickable = false
            mMoreButton?.visibility = View.GONE

            Log.d(TAG, "Removed MoreButton (no additional info)")
        }
    }

    /**
     * Every click source set up here lands in this method. The app decides the action from this
     * view's state.
     */
    override fun onClick(v: View) {
        ScarpedApp.getInstance().onClickBalloonOverlay(this)
    }

    fun setScreenDim(width: Int, height: Int) {
        screen_width = width
        screen_height = height
    }

    /**
     * The balloon is hidden before any check, so it also disappears when there is nothing to
     * follow.
     */
    private fun actionFollowRoute() {
        visibility = View.GONE

        // Nothing to follow without a shape or a valid track
        if (shape == null && trackId == TrackManagerAPI.getInvalidTrackId())
            return

        // When the tracking action is not permitted, the tracking quick link is opened in the
        // foreground activity instead, and nothing happens if there is none. Otherwise route
        // following starts from getRouteStart.
        if (!DefaultQuickLinkFactory.mayPerformAction(QuickLinkFactory.IntentActionTracking, ""))
            RMActivity.getForegroundActivity()?.let { foregroundActivity ->
                QuickLinkFactory.startActivity(foregroundActivity, QuickLinkFactory.IntentActionTracking)
            }
        else
            ScarpedApp.actionFollowRoute(context, getRouteStart(), shape?.getID(), trackId)
    }

    /**
     * A valid track takes precedence and yields its first sample (index 0) with latitude,
     * longitude and height; a track with no samples yields null. Otherwise the first point of the
     * shape's geometry is returned.
     */
    private fun getRouteStart(): GeodCoordHFloat? {
        if (trackId != TrackManagerAPI.getInvalidTrackId()) {
            val sampleCount = trackManagerAPI.calculateSampleCount(trackId)
            if (sampleCount > 0) {
                val latitudeArray = FloatArray(1)
                val longitudeArray = FloatArray(1)
                val heightArray = FloatArray(1)
                trackManagerAPI.calculateLatLonHeightShort(trackId, 0, latitudeArray, longitudeArray, heightArray)
                val startPoint = GeodCoordHFloat()
                startPoint.geodCoord.lat = latitudeArray[0]
                startPoint.geodCoord.lon = longitudeArray[0]
                startPoint.height = heightArray[0]
                return startPoint
            }
        } else if (shape?.getID() != scarpedAPI.getInvalidShapeID()) {
            return ScarpedApp.getShapeGeometryInGeodCoordinates(shape?.getID())[0]
        }
        return null
    }

    /**
     * A valid track wins over the shape. On the topo map the camera eases to the track's bounding
     * box; from any other activity the app flies to the track, passing the foreground activity's
     * intent.
     */
    private fun actionShowRoute() {
        visibility = View.GONE
        val foregroundActivity = RMActivity.getForegroundActivity()

        if (trackId != TrackManagerAPI.getInvalidTrackId()) {

            // on the topo map, ease the camera to the track
            if (foregroundActivity is RMTopoMap)
                foregroundActivity.easeCameraToTrackBoundingBox(trackId)
            else // from other activities fly to the track
                ScarpedApp.getInstance().flyToTrack(foregroundActivity, trackId, foregroundActivity?.intent)


        } else {
            ScarpedApp.flyToShape(foregroundActivity, shape?.getID(), foregroundActivity?.intent)
        }
    }

    companion object {

        private val TAG = "BalloonOverlayView"
        /**
         * Mutable and shared by every instance; the private init() uses it as the upper bound for
         * the width that goes into position.
         */
        var sMaxBalloonWidth = 0
    }


}

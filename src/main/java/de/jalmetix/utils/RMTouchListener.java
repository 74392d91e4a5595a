/*
 * Turns raw touch events on the GL map view into gesture calls on NavigationAPI. For each event it
 * first leaves follow-user navigation mode if that preference is set. It then counts fingers to
 * hold the camera movement lock and lets GesturesDetector classify the event. Next it reads the
 * current position and finger vector and submits a drag, two-finger drag, rotation or pinch zoom.
 * Each of these is measured from the previous position, which is kept as a gesture start point
 * plus a cached difference. Taps wait up to 300 ms so a second tap can turn them into a double
 * tap. mEvent keeps a copy of the latest event for the tap and long-tap handlers that run later.
 */
package de.jalmetix.utils;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.ConditionVariable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;

import de.jalmetix.interfaces.ITapListener;
import de.jalmetix.main.CoordinatesInput;
import de.jalmetix.scarpedAPI.NavigationAPI;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

public class RMTouchListener implements View.OnTouchListener {

	public static final String TAG = "RMTouchListener";

	int numberOfTouches;

	long lastEventTime;
	long mStartPress;
	long mLastTap;
	long mBalloonTriggerIntervall;
	private int mode;

	Point finger1;

	int startPointX;
	int startPointY;
	double[] oldVector, rotationCenter, lastDiagonal;
	float prev1X, prev1Y, prev0X, prev0Y, oldDist;
	int differenceX, differenceY;
	GLView mGLView;
	ConditionVariable mCondition;
	SharedPreferences mPrefs;
	NavigationAPI mNavigationAPI;
	/**
	 * Set in the constructor from screen density and static, so every instance shares the value
	 * last written.
	 */
	public static float minDist; // in pixels
	public static float minDeltaDist; // in pixels
	public static final float minAngle = 0.01f;
	private GesturesDetector detector;
	GesturesDetector.Gestures mCurrGesture;

	private Timer timer = new Timer();
	private TimerTask mIssuedTask;
	/**
	 * Window in milliseconds during which a second tap turns a pending single tap into a double
	 * tap.
	 */
	private final long doubleTapDelay = 300;
	private HashSet<ITapListener> tapListeners = new HashSet<ITapListener>();
	MotionEvent mEvent;

	/**
	 * The start point and start vector are the reference of the current gesture, and mPosDiff and
	 * mVectorDiff the offset to the last handled event, so start plus diff is the previous value.
	 * Example: start (100,100), one event at (110,105) gives diff (10,5); the next event at
	 * (120,110) drags from (110,105) to (120,110).
	 */
	Utils.Vector2Df mGestureStartPoint;
	Utils.Vector2Df	mGestureStartVector;
	Utils.Vector2Df mPosDiff;
	Utils.Vector2Df	mVectorDiff;



	RMTouchListener(GLView glView, NavigationAPI navigationAPI) {

		mPrefs = PreferenceManager.getDefaultSharedPreferences(glView.getContext());
		differenceX = 0;
		differenceY = 0;
		mLastTap = 0;
		mBalloonTriggerIntervall = 100;
		// 100 dp converted to pixels, for example 200 px at density 2.
		minDist = 100f * glView.getContext().getResources().getDisplayMetrics().density;
		minDeltaDist = 2f * glView.getContext().getResources().getDisplayMetrics().density;
		detector = new GesturesDetector(
				glView.getContext().getResources().getDisplayMetrics().density, this);
		mGLView = glView;
		mNavigationAPI = navigationAPI;
		mCondition = new ConditionVariable();
		mode = 0;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// discard current follow user position navigation mode
		if (mPrefs.getBoolean("FOLLOW_USER_POS_NAVIGATION", false)) {
			mGLView.resetNavigationMode(true);
		}

		// Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL change the count; pointer events do not.
		// The camera movement lock stays on while the count is above zero.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			numberOfTouches++;
			mNavigationAPI.submitCameraMovementLockEnabled(true);
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP
				|| event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			numberOfTouches--;
			mNavigationAPI.submitCameraMovementLockEnabled(numberOfTouches > 0);
		}

		GesturesDetector.Gestures gesture = detector.handleEvent(event);

		// Hide POI info and the coordinate balloon unless a long tap was reported
		if (detector.getLastReportedGesture() != GesturesDetector.Gestures.LONGTAP) {
			mGLView.hidePOIInfo();
			mGLView.hideNewCoordinateBalloon();
		}

		// reset vectors for next pan etc.
		// first touch down
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN ||
				// second finger lifted
				(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() <= 2) ||
				// second finger touched down
				(event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() <= 2) ) {
				// POINTER_UP counts the finger being lifted and POINTER_DOWN counts the new one,
				// so a pointer count of at most 2 means the change was to or from a second finger;
				// a third finger does not reset the reference.
				mGestureStartPoint = detector.getPosOnLastGestureChange();
				mGestureStartVector = detector.getFingerVectorOnLastGestureChange();
				mPosDiff = new Utils.Vector2Df(0, 0);
				mVectorDiff = new Utils.Vector2Df(0, 0);
		}
		Log.d(TAG, "======================================\n>>Event: " + event.getActionMasked()
				+ " || Modus: " + mode + " || EventTime: " + event.getEventTime()
				+ " || DownTime: " + event.getDownTime()
				+ " recognized Gesture: " + gesture);

		// detect a switch between two different two-finger gestures
		if (mCurrGesture != null && GesturesDetector.isTwoFingerGesture(mCurrGesture) && 
				GesturesDetector.isTwoFingerGesture(gesture)) {
			if (mCurrGesture != gesture) {
				// Set new start point to the recognized starting point of the new gesture:
				mGestureStartPoint = detector.getPosOnLastGestureChange();
				mGestureStartVector = detector.getFingerVectorOnLastGestureChange();
				mPosDiff = new Utils.Vector2Df(0, 0);
				mVectorDiff = new Utils.Vector2Df(0, 0);
			}
		}

		mCurrGesture = gesture;

		// deep copy:
		mEvent = MotionEvent.obtain(event);
		Utils.Vector2Df v1 = null, point1 = null;
		// Only these four gestures set point1 or v1; for every other gesture both stay null, and
		// the cached diffs are kept as they are.
		switch (gesture) { 
		case DRAG :
			point1 = MotionUtils.getPos(event);
			break;
		case ACTION_DRAG :
		case ACTION_ROTATION :
			v1 = MotionUtils.getVector(event);
			point1 = MotionUtils.getPos(event);
			break;
		case ACTION_ZOOM :
			v1 = MotionUtils.getVector(event);
			point1 = MotionUtils.getPos(event);
			break;
		default:
			break;
		}

		boolean updateGLView = false;

		// send updates to native lib
		switch (gesture) {
		case ACTION_DRAG:
			// Sends the previous position (start plus diff) and the current one.
			mNavigationAPI.submitTwoFingerDragGesture(
					(int) (mGestureStartPoint.x + mPosDiff.x),
					(int) (mGestureStartPoint.y + mPosDiff.y),
					(int) point1.x, (int) point1.y);
			updateGLView = true;
			break;
		case ACTION_ROTATION: {

			Utils.Vector2Df v = Utils.add(mGestureStartVector, mVectorDiff);

			// rotation direction from the sign of the dot product with the perpendicular vector
			int dir = 1;
			// The sign of the dot product with the perpendicular (-v.y, v.x) tells which side the
			// new vector turned to. For example, v=(1,0) gives the perpendicular (0,1); v1=(1,1)
			// has dot 1, so dir stays 1, while v1=(1,-1) has dot -1, so dir is -1.
			if (Utils.dotProd(new Utils.Vector2Df(-v.y, v.x), v1) < 0) {
				dir = -1;
			}

			// degrees to radians
			final double angleInRad = Utils.angle(v, v1) * 0.017453292519943295;

			// Final copies are needed because the Runnable runs later on the GL thread. It passes
			// half the finger vector length and the signed angle doubled.
			final int dirTrigger = dir;
			final Utils.Vector2Df rotatePos = point1;
			final Utils.Vector2Df rotateVector = v1;
			ScarpedApp.runOnGLView(new Runnable() {
				@Override
				public void run() {
					mNavigationAPI.submitTwoFingerRotateGesture((int) rotatePos.x,
							(int) rotatePos.y, (float) (Utils.length(rotateVector) * 0.5f), (float) angleInRad * dirTrigger * 2f);
				}
			});
			updateGLView = true;
			break;
		}
		case ACTION_ZOOM: {
			Utils.Vector2Df v = Utils.add(mGestureStartVector, mVectorDiff);

			// Ratio of the current finger distance to the previous one; for example, 200 px now
			// over 100 px before gives 2.
			float zoomFactor = Utils.length(v1) / Utils.length(v);

			// Gives the previous two touch points as position and position plus vector, then the
			// current two the same way, then the factor.
			mNavigationAPI.submitPinchZoomGesture(
					(int) (mGestureStartPoint.x + mPosDiff.x),
					(int) (mGestureStartPoint.y + mPosDiff.y),
					(int) (mGestureStartPoint.x + mPosDiff.x + mGestureStartVector.x + mVectorDiff.x),
					(int) (mGestureStartPoint.y + mPosDiff.y + mGestureStartVector.y + mVectorDiff.y),
					(int) point1.x, (int) point1.y,
					(int) (point1.x + v1.x), (int) (point1.y + v1.y), 
					zoomFactor);
			updateGLView = true;
			break;
		}
		case DRAG: {

			// The previous position is fixed now, because mPosDiff is overwritten further down
			// before the GL thread runs the Runnable.
			final Utils.Vector2Df prevPosFinal = new Utils.Vector2Df(mGestureStartPoint.x + mPosDiff.x, mGestureStartPoint.y + mPosDiff.y);
			final Utils.Vector2Df currPosFinal = point1;
			ScarpedApp.runOnGLView(new Runnable() {
				@Override
				public void run() {
					mNavigationAPI.submitDragGesture(
							(int) prevPosFinal.x,
							(int) prevPosFinal.y,
							(int) currPosFinal.x, (int) currPosFinal.y);
				}
			});

			updateGLView = true;
			break;
		}
		case TAP : 
			// Doubletap-Detection: a pending single tap that can still be
			// cancelled means this is the second tap
			final MotionEvent tapEvent = mEvent;
			// TimerTask.cancel returns true only if the task had not yet run. A successful cancel
			// therefore means this tap came within 300 ms of the last one. A null task, or one
			// that already ran, starts a new single tap instead.
			if (mIssuedTask == null || !mIssuedTask.cancel()) {
				mIssuedTask = new TimerTask() {
					@Override
					public void run() {
						// Runs on the Timer thread; doTap hands the listener and shape lookups to
						// other threads.
						mNavigationAPI.submitSingleTapGesture((int) tapEvent.getX(), (int) tapEvent.getY());
						doTap(tapEvent);
					}
				};
				timer.schedule(mIssuedTask, doubleTapDelay);
			} else {
				// It was a doubletap and not a single tap!
				mIssuedTask = new TimerTask() {
					@Override
					public void run() {
						mNavigationAPI.submitDoubleTapGesture((int) tapEvent.getX(), (int) tapEvent.getY());
					}
				};
				timer.schedule(mIssuedTask, 0L);
			}

			break;
		}

		// Cache the current point and vector diffs 
		if (point1 != null) {
			// The diffs are stored after the submissions, so the next event sees this event as its
			// previous state.
			mPosDiff = Utils.sub(point1, mGestureStartPoint);
		}
		if (v1 != null) {
			mVectorDiff = Utils.sub(v1, mGestureStartVector);
		}

		// A render is requested for every event; the crosshair is reset only after a movement
		// gesture.
		mGLView.requestRender();
		if (updateGLView) {
			mGLView.resetCrosshairVisibility();
		}

		// Returning true consumes the event, so the rest of the touch stream keeps arriving here.
		return true;
	}

	/**
	 * Uses the copy cached by the most recent onTouch call.
	 */
	public void doTap() {
		doTap(mEvent);
	}

	/**
	 * Tap listeners run on the main thread, and the shape lookup is queued onto the GL thread with
	 * queueEvent.
	 */
	private void doTap(final MotionEvent tapEvent) {
		CommonUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				callTapListener(false, tapEvent);
			}
		});

		mGLView.queueEvent(new Runnable() {
			@Override
			public void run() {
				mGLView.getShapeIdFromEvent(tapEvent);
			}
		});
	}
	
	/**
	 * Listeners are notified on the calling thread; the balloon is posted to the view's thread
	 * with the cached event.
	 */
	public void doLongTap() {
		Log.d(TAG, "LongTap method called...");
 		callTapListener(true);
		mGLView.post(new Runnable()
		{
			@Override
			public void run()
			{
				mGLView.showRouteHereBalloon(mEvent);						
			}
		});
	
	}

	private void callTapListener(boolean bIsLongTap) {
		callTapListener(bIsLongTap, mEvent);
	}

	/**
	 * Listeners get the screen pixel position first. If the tap hits terrain, they get a second
	 * call with y as latitude and x as longitude, which also updates CoordinatesInput.
	 */
	private void callTapListener(boolean bIsLongTap, MotionEvent tapEvent) {
		ScarpedApp app = ScarpedApp.getInstance();
		app.notifyAboutTap((int) tapEvent.getX(), (int) tapEvent.getY(), bIsLongTap);

		// get coordinate
		PointF terrain_coordinate = mGLView.getTerrainCoordinates(tapEvent);
		if (terrain_coordinate != null) {
			CoordinatesInput.getsInstance().updateCoordinate(
					new LatLng(terrain_coordinate.y, terrain_coordinate.x));
			app.notifyAboutTap(terrain_coordinate.y, terrain_coordinate.x, bIsLongTap);
		}
	}


	/**
	 * Example: clamp(5, 0, 3) is 3 and clamp(-1, 0, 3) is 0.
	 */
	public double clamp(double coord, double min, double max) {
		return Math.max(Math.min(coord, max), min);
	}

}

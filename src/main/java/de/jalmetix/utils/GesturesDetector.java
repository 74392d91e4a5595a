package de.jalmetix.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Classifies the touch events of the map view into gestures. One finger gives TAP, LONGTAP or
 * DRAG; two fingers give ACTION_ZOOM (distance between the fingers changes), ACTION_ROTATION (the
 * finger vector turns) or ACTION_DRAG (both fingers move the same way). A two-finger gesture
 * switches to another one once that one's motion clearly dominates; the position and finger
 * vector at each such change are kept for the caller.
 */
public class GesturesDetector {

	public enum Gestures {
		NONE, TAP, LONGTAP, DRAG, ACTION_DRAG, ACTION_ROTATION, ACTION_ZOOM
	}

	private final float mSlop;          // pixels a finger may move and still tap
	private final float mTwoFingerSlop; // pixels of motion before a two-finger gesture is chosen
	private final RMTouchListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private Gestures mCurrent = Gestures.NONE;
	private Gestures mLastReported = Gestures.NONE;
	private Utils.Vector2Df mDownPos = new Utils.Vector2Df(0, 0);
	private Utils.Vector2Df mPosOnChange = new Utils.Vector2Df(0, 0);
	private Utils.Vector2Df mVectorOnChange = new Utils.Vector2Df(0, 0);
	private Utils.Vector2Df mPrevPos, mPrevVector;
	// motion summed since the last two-finger gesture change, in pixels
	private float mZoomSum, mRotationSum, mDragSum;
	private boolean mMoved, mMultiTouch, mLongTapped;

	private final Runnable mLongTapRunnable = new Runnable() {
		@Override
		public void run() {
			mLongTapped = true;
			mLastReported = Gestures.LONGTAP;
			mListener.doLongTap();
		}
	};

	public GesturesDetector(float density, RMTouchListener listener) {
		mSlop = 8f * density;
		mTwoFingerSlop = 10f * density;
		mListener = listener;
	}

	public static boolean isTwoFingerGesture(Gestures gesture) {
		return gesture == Gestures.ACTION_DRAG || gesture == Gestures.ACTION_ROTATION || gesture == Gestures.ACTION_ZOOM;
	}

	public Gestures getLastReportedGesture() {
		return mLastReported;
	}

	public Utils.Vector2Df getPosOnLastGestureChange() {
		return mPosOnChange;
	}

	public Utils.Vector2Df getFingerVectorOnLastGestureChange() {
		return mVectorOnChange;
	}

	/**
	 * @return the gesture this event belongs to, NONE while none is recognised yet.
	 */
	public Gestures handleEvent(MotionEvent event) {
		Gestures gesture = Gestures.NONE;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mHandler.removeCallbacks(mLongTapRunnable);
			mCurrent = Gestures.NONE;
			mLastReported = Gestures.NONE;
			mMoved = mMultiTouch = mLongTapped = false;
			mDownPos = MotionUtils.getPos(event);
			setChangePoint(mDownPos, new Utils.Vector2Df(0, 0));
			mHandler.postDelayed(mLongTapRunnable, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mHandler.removeCallbacks(mLongTapRunnable);
			if (event.getPointerCount() == 2) {
				mMultiTouch = true;
				mCurrent = Gestures.NONE;
				setChangePoint(MotionUtils.getPos(event), MotionUtils.getVector(event));
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			if (event.getPointerCount() == 2) {
				// back to one finger: the remaining one is the reference for a following drag
				int remaining = event.getActionIndex() == 0 ? 1 : 0;
				mDownPos = new Utils.Vector2Df(event.getX(remaining), event.getY(remaining));
				setChangePoint(mDownPos, new Utils.Vector2Df(0, 0));
				mCurrent = Gestures.NONE;
				mMoved = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			gesture = event.getPointerCount() >= 2 ? handleTwoFingerMove(event) : handleOneFingerMove(event);
			break;
		case MotionEvent.ACTION_UP:
			mHandler.removeCallbacks(mLongTapRunnable);
			if (!mMoved && !mMultiTouch && !mLongTapped)
				gesture = Gestures.TAP;
			mCurrent = Gestures.NONE;
			break;
		case MotionEvent.ACTION_CANCEL:
			mHandler.removeCallbacks(mLongTapRunnable);
			mCurrent = Gestures.NONE;
			break;
		}
		if (gesture != Gestures.NONE)
			mLastReported = gesture;
		return gesture;
	}

	private Gestures handleOneFingerMove(MotionEvent event) {
		if (!mMoved && Utils.distance(mDownPos, MotionUtils.getPos(event)) > mSlop) {
			mMoved = true;
			mHandler.removeCallbacks(mLongTapRunnable);
		}
		// A long tap ends the gesture: moving afterwards does not drag the map.
		mCurrent = mMoved && !mLongTapped ? Gestures.DRAG : Gestures.NONE;
		return mCurrent;
	}

	private Gestures handleTwoFingerMove(MotionEvent event) {
		Utils.Vector2Df pos = MotionUtils.getPos(event);
		Utils.Vector2Df vector = MotionUtils.getVector(event);
		Utils.Vector2Df center = Utils.add(pos, new Utils.Vector2Df(vector.x / 2, vector.y / 2));
		Utils.Vector2Df prevCenter = Utils.add(mPrevPos, new Utils.Vector2Df(mPrevVector.x / 2, mPrevVector.y / 2));
		mZoomSum += Math.abs(Utils.length(vector) - Utils.length(mPrevVector));
		// turned angle as arc length at the fingers
		mRotationSum += Math.toRadians(Utils.angle(mPrevVector, vector)) * Utils.length(vector) / 2;
		mDragSum += Utils.distance(center, prevCenter);

		Gestures dominant = Gestures.ACTION_ZOOM;
		float max = mZoomSum;
		if (mRotationSum > max) {
			dominant = Gestures.ACTION_ROTATION;
			max = mRotationSum;
		}
		if (mDragSum > max) {
			dominant = Gestures.ACTION_DRAG;
			max = mDragSum;
		}
		if (mCurrent == Gestures.NONE ? max > mTwoFingerSlop : dominant != mCurrent && max > mTwoFingerSlop && max > 2 * sumOf(mCurrent)) {
			// the new gesture starts where the previous event left off
			if (mCurrent != Gestures.NONE)
				setChangePoint(mPrevPos, mPrevVector);
			mCurrent = dominant;
			mZoomSum = mRotationSum = mDragSum = 0;
		}
		mPrevPos = pos;
		mPrevVector = vector;
		return mCurrent;
	}

	private float sumOf(Gestures gesture) {
		return gesture == Gestures.ACTION_ZOOM ? mZoomSum : gesture == Gestures.ACTION_ROTATION ? mRotationSum : mDragSum;
	}

	private void setChangePoint(Utils.Vector2Df pos, Utils.Vector2Df vector) {
		mPosOnChange = pos;
		mVectorOnChange = vector;
		mPrevPos = pos;
		mPrevVector = vector;
		mZoomSum = mRotationSum = mDragSum = 0;
	}
}

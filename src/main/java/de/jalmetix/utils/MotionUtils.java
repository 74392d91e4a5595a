package de.jalmetix.utils;

import android.view.MotionEvent;

/**
 * Reads gesture geometry from touch events: the position of the first finger and the vector from
 * the first to the second finger.
 */
public class MotionUtils {
	private MotionUtils() {
		throw new AssertionError();
	}

	public static Utils.Vector2Df getPos(MotionEvent event) {
		return new Utils.Vector2Df(event.getX(0), event.getY(0));
	}

	/**
	 * Zero vector while only one finger is down.
	 */
	public static Utils.Vector2Df getVector(MotionEvent event) {
		if (event.getPointerCount() < 2)
			return new Utils.Vector2Df(0, 0);
		return new Utils.Vector2Df(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}
}

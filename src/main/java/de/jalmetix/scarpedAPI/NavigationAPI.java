/*
 * Wraps a native navigation and camera controller behind a Java handle that holds the native
 * address and a flag saying whether this wrapper must free it. Every public method passes that
 * address, plus the Java object itself, to a static native method on scarpedAPIJNI, and returned
 * native objects come back as new Java handles. Some of those handles own their memory
 * (getUserPosition, createPathBuilder, getUserTrack) and getCamera's does not. delete releases the
 * native object at most once and finalize calls it as a fallback; after delete the address is 0,
 * and later calls pass 0 to the native side. Three nested enums translate between Java constants
 * and native integers through swigValue and swigToEnum, and MultiTouchFingerState wraps one native
 * per-finger record.
 */
package de.jalmetix.scarpedAPI;

public class NavigationAPI {
	/**
	 * Native address of the wrapped object; 0 stands for no object, either from a null handle or
	 * after delete has run.
	 */
	private transient long swigCPtr;
	/**
	 * True when this wrapper is responsible for freeing the native object; delete clears it before
	 * freeing so the free happens only once.
	 */
	protected transient boolean swigCMemOwn;

	/**
	 * Allocates nothing; it only adopts an existing native address, and cMemoryOwn decides whether
	 * a later delete frees it.
	 */
	protected NavigationAPI(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for a null wrapper, so a null Java argument reaches native code as a zero address
	 * instead of throwing here.
	 */
	protected static long getCPtr(NavigationAPI obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Fallback release when the wrapper is garbage-collected; the annotation only silences the
	 * warning on overriding Object.finalize, and since collection timing is unspecified, explicit
	 * delete releases native memory promptly.
	 */
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so an explicit delete and the finalizer cannot both free the same address; a
	 * second call finds swigCPtr at 0 and does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Ownership is dropped before the native free, so even a re-entrant call cannot
				// free twice.
				swigCMemOwn = false;
				scarpedAPIJNI.delete_NavigationAPI(swigCPtr);
			}
			// Zeroed even for a non-owning wrapper, detaching it from memory it never owned
			// without freeing that memory.
			swigCPtr = 0;
		}
	}

	public void setCamera(Camera cam) {
		// The Java object is passed alongside its address so it stays reachable, and its finalizer
		// cannot free the native camera, while the native call runs.
		scarpedAPIJNI.NavigationAPI_setCamera__SWIG_0(swigCPtr, this, Camera.getCPtr(cam), cam);
	}

	public Camera getCamera() {
		// The returned Camera is created with ownership false, so calling delete on it frees
		// nothing; the native side keeps managing that memory.
		return new Camera(scarpedAPIJNI.NavigationAPI_getCamera(swigCPtr, this), false);
	}

	public boolean updateCamera() {
		return scarpedAPIJNI.NavigationAPI_updateCamera(swigCPtr, this);
	}

	/**
	 * With reset, the caller chooses whether the changed state is cleared by this query; the
	 * result is whatever the native side reports.
	 */
	public boolean hasCameraChanged(boolean reset) {
		return scarpedAPIJNI.NavigationAPI_hasCameraChanged__SWIG_0(swigCPtr, this, reset);
	}

	/**
	 * Calls its own native entry instead of forwarding a Java default, so the default for reset is
	 * decided natively.
	 */
	public boolean hasCameraChanged() {
		return scarpedAPIJNI.NavigationAPI_hasCameraChanged__SWIG_1(swigCPtr, this);
	}

	public float getFOV() {
		return scarpedAPIJNI.NavigationAPI_getFOV(swigCPtr, this);
	}

	public void setFOV(float value) {
		scarpedAPIJNI.NavigationAPI_setFOV(swigCPtr, this, value);
	}

	public void enable2DNavigation(boolean flag) {
		scarpedAPIJNI.NavigationAPI_enable2DNavigation(swigCPtr, this, flag);
	}

	public SWIGTYPE_p_boost__shared_ptrT_NavigationPathBuilder_t createPathBuilder() {
		// Returned with ownership true, so deleting this handle frees the native shared-pointer
		// holder it wraps.
		return new SWIGTYPE_p_boost__shared_ptrT_NavigationPathBuilder_t(scarpedAPIJNI.NavigationAPI_createPathBuilder(swigCPtr, this), true);
	}

	public void cancelTransition() {
		scarpedAPIJNI.NavigationAPI_cancelTransition(swigCPtr, this);
	}

	public boolean switchToDefaultNavigationMode() {
		return scarpedAPIJNI.NavigationAPI_switchToDefaultNavigationMode(swigCPtr, this);
	}

	public boolean switchNavigationMode(NavigationAPI.NavigationMode mode) {
		// Sends the native integer from swigValue, not the ordinal; a null mode throws
		// NullPointerException before any native call.
		return scarpedAPIJNI.NavigationAPI_switchNavigationMode(swigCPtr, this, mode.swigValue());
	}

	public boolean followPath(SWIGTYPE_p_boost__shared_ptrT_NavigationPath_t path) {
		// Only the path's address is passed, not the Java object; a null path arrives as address
		// 0.
		return scarpedAPIJNI.NavigationAPI_followPath(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_NavigationPath_t.getCPtr(path));
	}

	public void applyPath(SWIGTYPE_p_boost__shared_ptrT_NavigationPath_t path, double transitionTime) {
		scarpedAPIJNI.NavigationAPI_applyPath(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_NavigationPath_t.getCPtr(path), transitionTime);
	}

	public NavigationAPI.NavigationMode getCurrentNavigationMode() {
		// The native integer is mapped back through swigToEnum, which throws
		// IllegalArgumentException for a value no constant carries.
		return NavigationMode.swigToEnum(scarpedAPIJNI.NavigationAPI_getCurrentNavigationMode(swigCPtr, this));
	}

	public void turnNorth() {
		scarpedAPIJNI.NavigationAPI_turnNorth(swigCPtr, this);
	}

	public void turnToHeading(float heading) {
		scarpedAPIJNI.NavigationAPI_turnToHeading(swigCPtr, this, heading);
	}

	public void setHeading(float heading) {
		scarpedAPIJNI.NavigationAPI_setHeading(swigCPtr, this, heading);
	}

	public float getHeading() {
		return scarpedAPIJNI.NavigationAPI_getHeading(swigCPtr, this);
	}

	public void setPitch(float pitch) {
		scarpedAPIJNI.NavigationAPI_setPitch(swigCPtr, this, pitch);
	}

	public float getPitch() {
		return scarpedAPIJNI.NavigationAPI_getPitch(swigCPtr, this);
	}

	public void flyTo(GeodCoordFloat target, float dist, float pitch, StatusCallback callback) {
		// A null callback becomes address 0; the overload below omits the callback and uses a
		// separate native entry.
		scarpedAPIJNI.NavigationAPI_flyTo__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(target), target, dist, pitch, StatusCallback.getCPtr(callback), callback);
	}

	public void flyTo(GeodCoordFloat target, float dist, float pitch) {
		// Same flight as above with no status callback supplied at all.
		scarpedAPIJNI.NavigationAPI_flyTo__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(target), target, dist, pitch);
	}

	public void flyToCameraPos(GeodCoordDouble coord, double height, float pitch, float heading, double time, StatusCallback callback) {
		// Camera position given by coordinate, height, pitch, heading and duration; a null
		// callback is passed as address 0.
		scarpedAPIJNI.NavigationAPI_flyToCameraPos__SWIG_0(swigCPtr, this, GeodCoordDouble.getCPtr(coord), coord, height, pitch, heading, time, StatusCallback.getCPtr(callback), callback);
	}

	public void flyToCameraPos(GeodCoordDouble coord, double height, float pitch, float heading, double time) {
		scarpedAPIJNI.NavigationAPI_flyToCameraPos__SWIG_1(swigCPtr, this, GeodCoordDouble.getCPtr(coord), coord, height, pitch, heading, time);
	}

	public void flyTo(int mouse_x, int mouse_y, float dist, StatusCallback callback) {
		// Target chosen by screen coordinates instead of a geodetic coordinate; mouse_x and
		// mouse_y pass through unchanged.
		scarpedAPIJNI.NavigationAPI_flyTo__SWIG_2(swigCPtr, this, mouse_x, mouse_y, dist, StatusCallback.getCPtr(callback), callback);
	}

	public void flyTo(int mouse_x, int mouse_y, float dist) {
		scarpedAPIJNI.NavigationAPI_flyTo__SWIG_3(swigCPtr, this, mouse_x, mouse_y, dist);
	}

	public void animateLookAt(int mouse_x, int mouse_y, StatusCallback callback) {
		// Screen-point variant with a callback; the overload below calls a separate native entry
		// without one.
		scarpedAPIJNI.NavigationAPI_animateLookAt__SWIG_0(swigCPtr, this, mouse_x, mouse_y, StatusCallback.getCPtr(callback), callback);
	}

	public void animateLookAt(int mouse_x, int mouse_y) {
		scarpedAPIJNI.NavigationAPI_animateLookAt__SWIG_1(swigCPtr, this, mouse_x, mouse_y);
	}

	public void resetStatusCallback() {
		scarpedAPIJNI.NavigationAPI_resetStatusCallback(swigCPtr, this);
	}

	public void setCameraTarget(GeodCoordFloat target, float dist, float pitch, float heading, float duration) {
		// Five-argument form with an explicit duration; the shorter overloads below drop trailing
		// arguments, and each maps to its own native entry.
		scarpedAPIJNI.NavigationAPI_setCameraTarget__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(target), target, dist, pitch, heading, duration);
	}

	public void setCameraTarget(GeodCoordFloat target, float dist, float pitch, float heading) {
		scarpedAPIJNI.NavigationAPI_setCameraTarget__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(target), target, dist, pitch, heading);
	}

	public void setCameraTarget(GeodCoordFloat target, float dist, float pitch) {
		scarpedAPIJNI.NavigationAPI_setCameraTarget__SWIG_2(swigCPtr, this, GeodCoordFloat.getCPtr(target), target, dist, pitch);
	}

	public void setCamera(GeodCoordFloat target, float dist, float pitch, float heading) {
		// Overload of setCamera that takes a target and view parameters instead of a Camera
		// object.
		scarpedAPIJNI.NavigationAPI_setCamera__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(target), target, dist, pitch, heading);
	}

	public void setCamera(DynamicRegionsAPI dynAPI, GeodCoordFloat target, float dist, float pitch, float heading, boolean seek_from_ground) {
		// Also passes a DynamicRegionsAPI handle and its wrapper; seek_from_ground is forwarded as
		// given.
		scarpedAPIJNI.NavigationAPI_setCamera__SWIG_2(swigCPtr, this, DynamicRegionsAPI.getCPtr(dynAPI), dynAPI, GeodCoordFloat.getCPtr(target), target, dist, pitch, heading, seek_from_ground);
	}

	public boolean isValidUserPosition(GeodCoordDouble coord, double accuracy) {
		// Four overloads cover coordinate or x/y input, with and without accuracy, each through a
		// distinct native entry.
		return scarpedAPIJNI.NavigationAPI_isValidUserPosition__SWIG_0(swigCPtr, this, GeodCoordDouble.getCPtr(coord), coord, accuracy);
	}

	public boolean isValidUserPosition(double x, double y, double accuracy) {
		return scarpedAPIJNI.NavigationAPI_isValidUserPosition__SWIG_1(swigCPtr, this, x, y, accuracy);
	}

	public boolean isValidUserPosition(GeodCoordDouble coord) {
		return scarpedAPIJNI.NavigationAPI_isValidUserPosition__SWIG_2(swigCPtr, this, GeodCoordDouble.getCPtr(coord), coord);
	}

	public boolean isValidUserPosition(double x, double y) {
		return scarpedAPIJNI.NavigationAPI_isValidUserPosition__SWIG_3(swigCPtr, this, x, y);
	}

	public void setUserPosition(double x, double y, double accuracy) {
		// x and y are raw doubles here; the next overload takes the same position as a
		// GeodCoordDouble.
		scarpedAPIJNI.NavigationAPI_setUserPosition__SWIG_0(swigCPtr, this, x, y, accuracy);
	}

	public void setUserPosition(GeodCoordDouble coord, double accuracy) {
		scarpedAPIJNI.NavigationAPI_setUserPosition__SWIG_1(swigCPtr, this, GeodCoordDouble.getCPtr(coord), coord, accuracy);
	}

	public void setUserHeading(float heading) {
		scarpedAPIJNI.NavigationAPI_setUserHeading(swigCPtr, this, heading);
	}

	public GeodCoordDouble getUserPosition() {
		// Each call builds a new wrapper with ownership true, so every returned GeodCoordDouble
		// must be deleted or finalized on its own.
		return new GeodCoordDouble(scarpedAPIJNI.NavigationAPI_getUserPosition(swigCPtr, this), true);
	}

	public double getUserPositionHeight() {
		return scarpedAPIJNI.NavigationAPI_getUserPositionHeight(swigCPtr, this);
	}

	public float getUserHeading() {
		return scarpedAPIJNI.NavigationAPI_getUserHeading(swigCPtr, this);
	}

	public GeodCoordDouble getVirtualUserPosition() {
		// Owning handle like getUserPosition, but read from a separate native accessor.
		return new GeodCoordDouble(scarpedAPIJNI.NavigationAPI_getVirtualUserPosition(swigCPtr, this), true);
	}

	public double getVirtualUserPositionHeight() {
		return scarpedAPIJNI.NavigationAPI_getVirtualUserPositionHeight(swigCPtr, this);
	}

	public void flyToUserPosition(StatusCallback callback) {
		// Callback variant; the no-argument overload below uses another native entry without a
		// callback.
		scarpedAPIJNI.NavigationAPI_flyToUserPosition__SWIG_0(swigCPtr, this, StatusCallback.getCPtr(callback), callback);
	}

	public void flyToUserPosition() {
		scarpedAPIJNI.NavigationAPI_flyToUserPosition__SWIG_1(swigCPtr, this);
	}

	public void jumpToUserPosition() {
		scarpedAPIJNI.NavigationAPI_jumpToUserPosition(swigCPtr, this);
	}

	public void enableUserTracking(boolean flag) {
		scarpedAPIJNI.NavigationAPI_enableUserTracking(swigCPtr, this, flag);
	}

	public boolean isUserTrackingEnabled() {
		return scarpedAPIJNI.NavigationAPI_isUserTrackingEnabled(swigCPtr, this);
	}

	public SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t getUserTrack() {
		// Owning handle; deleting it frees the native shared-pointer holder for the track.
		return new SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t(scarpedAPIJNI.NavigationAPI_getUserTrack(swigCPtr, this), true);
	}

	public void submitMouseMoveEvent(int x, int y, int dx, int dy, int modifiers) {
		// Position, delta and modifier bits are forwarded unchanged as ints; their meaning is
		// defined by the native side.
		scarpedAPIJNI.NavigationAPI_submitMouseMoveEvent(swigCPtr, this, x, y, dx, dy, modifiers);
	}

	public void submitMouseButtonEvent(int x, int y, NavigationAPI.MouseButton button, NavigationAPI.MouseButtonEvent evt) {
		// Both enums are converted with swigValue; a null button or event throws
		// NullPointerException before the native call.
		scarpedAPIJNI.NavigationAPI_submitMouseButtonEvent(swigCPtr, this, x, y, button.swigValue(), evt.swigValue());
	}

	public void submitMouseWheelEvent(int delta, int buttons) {
		scarpedAPIJNI.NavigationAPI_submitMouseWheelEvent(swigCPtr, this, delta, buttons);
	}

	public void submitFingerDown(long finger_id, long ms_since_start, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t finger_state) {
		// The finger-state vector is passed only by address; a null vector handle becomes 0.
		scarpedAPIJNI.NavigationAPI_submitFingerDown(swigCPtr, this, finger_id, ms_since_start, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t.getCPtr(finger_state));
	}

	public void submitFingerUp(long finger_id, long ms_since_start, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t finger_state) {
		scarpedAPIJNI.NavigationAPI_submitFingerUp(swigCPtr, this, finger_id, ms_since_start, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t.getCPtr(finger_state));
	}

	public void submitFingerMotion(long ms_since_start, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t finger_state) {
		// Motion carries no finger id, only the timestamp and the full finger-state vector.
		scarpedAPIJNI.NavigationAPI_submitFingerMotion(swigCPtr, this, ms_since_start, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t.getCPtr(finger_state));
	}

	public void submitDragGesture(int x, int y, int dx, int dy) {
		scarpedAPIJNI.NavigationAPI_submitDragGesture(swigCPtr, this, x, y, dx, dy);
	}

	public void submitTwoFingerDragGesture(int x, int y, int dx, int dy) {
		scarpedAPIJNI.NavigationAPI_submitTwoFingerDragGesture(swigCPtr, this, x, y, dx, dy);
	}

	public void submitTwoFingerRotateGesture(int x, int y, float degree_delta, float scale) {
		scarpedAPIJNI.NavigationAPI_submitTwoFingerRotateGesture(swigCPtr, this, x, y, degree_delta, scale);
	}

	public void submitSingleTapGesture(int x, int y) {
		scarpedAPIJNI.NavigationAPI_submitSingleTapGesture(swigCPtr, this, x, y);
	}

	public void submitDoubleTapGesture(int x, int y) {
		scarpedAPIJNI.NavigationAPI_submitDoubleTapGesture(swigCPtr, this, x, y);
	}

	public void submitPinchZoomGesture(int x1, int y1, int x2, int y2, int dx1, int dy1, int dx2, int dy2, float scale) {
		// Two start points, two per-finger deltas and a scale, forwarded unchanged in that order.
		scarpedAPIJNI.NavigationAPI_submitPinchZoomGesture(swigCPtr, this, x1, y1, x2, y2, dx1, dy1, dx2, dy2, scale);
	}

	public void submitFlickGesture(int x, int y, int dx, int dy) {
		scarpedAPIJNI.NavigationAPI_submitFlickGesture(swigCPtr, this, x, y, dx, dy);
	}

	public void submitCameraMovementLockEnabled(boolean enable_camera_lock) {
		// Forwards the lock flag; reading it back has no getter here.
		scarpedAPIJNI.NavigationAPI_submitCameraMovementLockEnabled(swigCPtr, this, enable_camera_lock);
	}

	public void fixCameraAtTerrainHeight(boolean flag) {
		// Setter paired with isFixCameraAtTerrainHeight below, which reads the value from the
		// native side.
		scarpedAPIJNI.NavigationAPI_fixCameraAtTerrainHeight(swigCPtr, this, flag);
	}

	public boolean isFixCameraAtTerrainHeight() {
		return scarpedAPIJNI.NavigationAPI_isFixCameraAtTerrainHeight(swigCPtr, this);
	}

	public void setPhoneAsCameraMode(boolean enabled) {
		// Paired with getPhoneAsCameraMode; no value is cached on the Java side.
		scarpedAPIJNI.NavigationAPI_setPhoneAsCameraMode(swigCPtr, this, enabled);
	}

	public boolean getPhoneAsCameraMode() {
		return scarpedAPIJNI.NavigationAPI_getPhoneAsCameraMode(swigCPtr, this);
	}

	public void setAlternativeGestureHandling(boolean enabled) {
		// Paired with getAlternativeGestureHandling, which reads back the native flag.
		scarpedAPIJNI.NavigationAPI_setAlternativeGestureHandling(swigCPtr, this, enabled);
	}

	public boolean getAlternativeGestureHandling() {
		return scarpedAPIJNI.NavigationAPI_getAlternativeGestureHandling(swigCPtr, this);
	}

	public void rereadConfiguration() {
		scarpedAPIJNI.NavigationAPI_rereadConfiguration(swigCPtr, this);
	}

	public enum MouseButton {
		/**
		 * Values are fetched from native getters when the enum class initializes, so they track
		 * the native definitions instead of Java ordinals.
		 */
		LeftButton(scarpedAPIJNI.NavigationAPI_LeftButton_get()),
		MiddleButton(scarpedAPIJNI.NavigationAPI_MiddleButton_get()),
		RightButton(scarpedAPIJNI.NavigationAPI_RightButton_get());

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * Fast path assumes the value equals the constant's position and checks that; otherwise a
		 * linear scan finds the match, and no match throws. For MouseButton the native values may
		 * not match positions, so the scan may be needed.
		 */
		public static MouseButton swigToEnum(int swigValue) {
			MouseButton[] swigValues = MouseButton.class.getEnumConstants();
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (MouseButton swigEnum : swigValues)
				if (swigEnum.swigValue == swigValue)
					return swigEnum;
			throw new IllegalArgumentException("No enum " + MouseButton.class + " with value " + swigValue);
		}

		@SuppressWarnings("unused")
		private MouseButton() {
			this.swigValue = SwigNext.next++;
		}

		@SuppressWarnings("unused")
		private MouseButton(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue + 1;
		}

		@SuppressWarnings("unused")
		private MouseButton(MouseButton swigEnum) {
			this.swigValue = swigEnum.swigValue;
			SwigNext.next = this.swigValue+1;
		}

		private final int swigValue;

		/**
		 * The counter sits in a nested class because Java forbids enum constructors from reading
		 * the enum's own non-constant static fields.
		 */
		private static class SwigNext {
			private static int next = 0;
		}
	}

	public enum MouseButtonEvent {
		/**
		 * With no arguments, the counter assigns MouseClick 0, MouseDoubleClick 1 and MouseRelease
		 * 2.
		 */
		MouseClick,
		MouseDoubleClick,
		MouseRelease;

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * swigToEnum(1) hits the fast path, since position 1 holds MouseDoubleClick with value 1;
		 * -1 or 3 falls through to the scan and throws.
		 */
		public static MouseButtonEvent swigToEnum(int swigValue) {
			MouseButtonEvent[] swigValues = MouseButtonEvent.class.getEnumConstants();
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (MouseButtonEvent swigEnum : swigValues)
				if (swigEnum.swigValue == swigValue)
					return swigEnum;
			throw new IllegalArgumentException("No enum " + MouseButtonEvent.class + " with value " + swigValue);
		}

		@SuppressWarnings("unused")
		private MouseButtonEvent() {
			this.swigValue = SwigNext.next++;
		}

		@SuppressWarnings("unused")
		private MouseButtonEvent(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue + 1;
		}

		@SuppressWarnings("unused")
		private MouseButtonEvent(MouseButtonEvent swigEnum) {
			this.swigValue = swigEnum.swigValue;
			SwigNext.next = this.swigValue+1;
		}

		private final int swigValue;

		private static class SwigNext {
			private static int next = 0;
		}
	}

	public enum NavigationMode {
		/**
		 * The counter numbers these 0 to 7 in declaration order, so DefaultNavigation is 0 and
		 * TransitionMode is 7.
		 */
		DefaultNavigation,
		BypassNavigation,
		POINavigation,
		FreeNavigation,
		HelicopterNavigation,
		MapNavigation,
		FollowUserNavigation,
		TransitionMode;

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * swigToEnum(3) reads position 3, FreeNavigation, whose value is 3, and returns it without
		 * scanning.
		 */
		public static NavigationMode swigToEnum(int swigValue) {
			NavigationMode[] swigValues = NavigationMode.class.getEnumConstants();
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (NavigationMode swigEnum : swigValues)
				if (swigEnum.swigValue == swigValue)
					return swigEnum;
			throw new IllegalArgumentException("No enum " + NavigationMode.class + " with value " + swigValue);
		}

		@SuppressWarnings("unused")
		private NavigationMode() {
			this.swigValue = SwigNext.next++;
		}

		@SuppressWarnings("unused")
		private NavigationMode(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue + 1;
		}

		@SuppressWarnings("unused")
		private NavigationMode(NavigationMode swigEnum) {
			this.swigValue = swigEnum.swigValue;
			SwigNext.next = this.swigValue+1;
		}

		private final int swigValue;

		private static class SwigNext {
			private static int next = 0;
		}
	}

	public static class MultiTouchFingerState {
		/**
		 * Native address of one finger record; 0 after delete or when the wrapper was null.
		 */
		private transient long swigCPtr;
		protected transient boolean swigCMemOwn;

		protected MultiTouchFingerState(long cPtr, boolean cMemoryOwn) {
			swigCMemOwn = cMemoryOwn;
			swigCPtr = cPtr;
		}

		protected static long getCPtr(MultiTouchFingerState obj) {
			return (obj == null) ? 0 : obj.swigCPtr;
		}

		@SuppressWarnings("deprecation")
		protected void finalize() {
			delete();
		}

		/**
		 * Synchronized and idempotent like NavigationAPI.delete, freeing only when this wrapper
		 * owns the record.
		 */
		public synchronized void delete() {
			if (swigCPtr != 0) {
				if (swigCMemOwn) {
					swigCMemOwn = false;
					scarpedAPIJNI.delete_NavigationAPI_MultiTouchFingerState(swigCPtr);
				}
				swigCPtr = 0;
			}
		}

		public void setFingerID(int value) {
			// Setters write straight into the native record and getters read it back; nothing is
			// held on the Java side.
			scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_FingerID_set(swigCPtr, this, value);
		}

		public int getFingerID() {
			return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_FingerID_get(swigCPtr, this);
		}

		public void setX(int value) {
			scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_x_set(swigCPtr, this, value);
		}

		public int getX() {
			return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_x_get(swigCPtr, this);
		}

		public void setY(int value) {
			scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_y_set(swigCPtr, this, value);
		}

		public int getY() {
			return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_y_get(swigCPtr, this);
		}

		public void setDX(int value) {
			// dX and dY are the per-finger deltas stored beside the absolute x and y.
			scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_dX_set(swigCPtr, this, value);
		}

		public int getDX() {
			return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_dX_get(swigCPtr, this);
		}

		public void setDY(int value) {
			scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_dY_set(swigCPtr, this, value);
		}

		public int getDY() {
			return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_dY_get(swigCPtr, this);
		}

		public void setPressure(float value) {
			// Pressure is the only float field; the other fields are ints.
			scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_pressure_set(swigCPtr, this, value);
		}

		public float getPressure() {
			return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_pressure_get(swigCPtr, this);
		}

		public MultiTouchFingerState() {
			// Public constructor allocates a fresh native record and takes ownership, so delete or
			// finalize frees it.
			this(scarpedAPIJNI.new_NavigationAPI_MultiTouchFingerState(), true);
		}

	}

}

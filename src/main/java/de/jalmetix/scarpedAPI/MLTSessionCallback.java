/*
 * Callback for the end of an MLT session whose native counterpart is linked to this Java object by
 * director_connect in the public constructor. onEndSessionResult delivers an ActionResponse, and
 * isCurrentlyEndingSession chooses its native entry point based on the runtime class. Ownership
 * can be moved with swigReleaseOwnership and swigTakeOwnership, as in the other callbacks.
 */
package de.jalmetix.scarpedAPI;

public class MLTSessionCallback {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected MLTSessionCallback(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(MLTSessionCallback obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_MLTSessionCallback(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Clearing ownership first means the following delete() only zeroes swigCPtr.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		scarpedAPIJNI.MLTSessionCallback_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		scarpedAPIJNI.MLTSessionCallback_change_ownership(this, swigCPtr, true);
	}

	public void onEndSessionResult(ActionResponse response) {
		scarpedAPIJNI.MLTSessionCallback_onEndSessionResult(swigCPtr, this, ActionResponse.getCPtr(response), response);
	}

	public boolean isCurrentlyEndingSession(long sessionId) {
		// For a plain MLTSessionCallback the normal entry point is called; for a subclass the
		// SwigExplicit variant is used, so a subclass calling super.isCurrentlyEndingSession
		// reaches the native base implementation instead of being dispatched back to its own
		// override.
		return (getClass() == MLTSessionCallback.class) ? scarpedAPIJNI.MLTSessionCallback_isCurrentlyEndingSession(swigCPtr, this, sessionId) : scarpedAPIJNI.MLTSessionCallback_isCurrentlyEndingSessionSwigExplicitMLTSessionCallback(swigCPtr, this, sessionId);
	}

	public MLTSessionCallback() {
		// Connecting after this(...) relies on swigCPtr and swigCMemOwn already being set.
		this(scarpedAPIJNI.new_MLTSessionCallback(), true);
		scarpedAPIJNI.MLTSessionCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

}

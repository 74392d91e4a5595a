/*
 * Java side of a callback with three result methods for tour list updates, tour downloads and tour
 * uploads. The public constructor creates a native counterpart and then registers this object with
 * it through director_connect, so a subclass overrides the on... methods to receive results.
 * Ownership can move between Java and native code with swigReleaseOwnership and swigTakeOwnership,
 * which update both the Java flag and the native side.
 */
package de.jalmetix.scarpedAPI;

public class KomootServerRequestsCallback {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected KomootServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(KomootServerRequestsCallback obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_KomootServerRequestsCallback(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Drops ownership first, so the delete() that follows only zeroes the pointer and never calls
	 * delete_KomootServerRequestsCallback.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	/**
	 * After this, neither delete() nor finalize frees the native object; the native side is told
	 * of the change too.
	 */
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		scarpedAPIJNI.KomootServerRequestsCallback_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		scarpedAPIJNI.KomootServerRequestsCallback_change_ownership(this, swigCPtr, true);
	}

	public void onToursListUpdated(KomootServerRequests.ResultBase resultBase, IntArray ids) {
		scarpedAPIJNI.KomootServerRequestsCallback_onToursListUpdated(swigCPtr, this, KomootServerRequests.ResultBase.getCPtr(resultBase), resultBase, IntArray.getCPtr(ids), ids);
	}

	public void onCompleteTourDownload(KomootServerRequests.ResultBase resultBase, int id) {
		scarpedAPIJNI.KomootServerRequestsCallback_onCompleteTourDownload(swigCPtr, this, KomootServerRequests.ResultBase.getCPtr(resultBase), resultBase, id);
	}

	public void onCompleteTourUpload(KomootServerRequests.ResultBase resultBase, int id) {
		scarpedAPIJNI.KomootServerRequestsCallback_onCompleteTourUpload(swigCPtr, this, KomootServerRequests.ResultBase.getCPtr(resultBase), resultBase, id);
	}

	/**
	 * The connect call must follow this(...) because it reads swigCPtr and swigCMemOwn, which that
	 * constructor sets.
	 */
	public KomootServerRequestsCallback() {
		this(scarpedAPIJNI.new_KomootServerRequestsCallback(), true);
		scarpedAPIJNI.KomootServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

}

/*
 * Wraps a native request object held as a raw pointer in swigCPtr, and forwards every call through
 * scarpedAPIJNI along with that pointer and this. The constructor gives the BaseDataServerRequests
 * base an upcast pointer, so the object carries two handles and two ownership flags that delete()
 * releases level by level. The asynchronous methods pass a KomootServerRequestsCallback both as a
 * pointer and as an object; results come back through that callback's on... methods, whose
 * arguments include a ResultBase holding a code and two error strings.
 */
package de.jalmetix.scarpedAPI;

public class KomootServerRequests extends BaseDataServerRequests {
	private transient long swigCPtr;
	/**
	 * Holds this level's ownership separately because the base is always built with ownership
	 * true, whatever cMemoryOwn the caller passed.
	 */
	private transient boolean swigCMemOwnDerived;

	protected KomootServerRequests(long cPtr, boolean cMemoryOwn) {
		// The base gets the pointer returned by the upcast call, not cPtr itself, and always takes
		// ownership of it.
		super(scarpedAPIJNI.KomootServerRequests_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null wrapper maps to pointer 0, so callers can pass null without a separate check.
	 */
	protected static long getCPtr(KomootServerRequests obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * The flag is cleared before the native delete and the pointer is zeroed after it, so a second
	 * call (for example from finalize after an explicit delete) does nothing at this level;
	 * super.delete() still runs on every call.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				scarpedAPIJNI.delete_KomootServerRequests(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public KomootServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t serverCommunicationAPI, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationAPI, SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t trackManagerAPI) {
		// The new native object is owned (true), so delete or finalization hands it to
		// delete_KomootServerRequests.
		this(scarpedAPIJNI.new_KomootServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(serverCommunicationAPI), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationAPI), SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t.getCPtr(trackManagerAPI)), true);
	}

	public void setUserAccessToken(String userName, String accessToken) {
		scarpedAPIJNI.KomootServerRequests_setUserAccessToken(swigCPtr, this, userName, accessToken);
	}

	/**
	 * Only the request is started here; its outcome reaches the caller through the callback's
	 * onToursListUpdated, not through a return value.
	 */
	public void updateToursListAsync(KomootServerRequestsCallback callback) {
		scarpedAPIJNI.KomootServerRequests_updateToursListAsync(swigCPtr, this, KomootServerRequestsCallback.getCPtr(callback), callback);
	}

	/**
	 * The two overloads use separate native entry points (__SWIG_0 and __SWIG_1); the overload
	 * without downloadHighResImage leaves that choice to the native side.
	 */
	public void completeTourDownloadAsync(int tourId, KomootServerRequestsCallback callback, boolean downloadHighResImage) {
		scarpedAPIJNI.KomootServerRequests_completeTourDownloadAsync__SWIG_0(swigCPtr, this, tourId, KomootServerRequestsCallback.getCPtr(callback), callback, downloadHighResImage);
	}

	public void completeTourDownloadAsync(int tourId, KomootServerRequestsCallback callback) {
		scarpedAPIJNI.KomootServerRequests_completeTourDownloadAsync__SWIG_1(swigCPtr, this, tourId, KomootServerRequestsCallback.getCPtr(callback), callback);
	}

	public void uploadTrackAsync(int trackId, KomootServerRequestsCallback callback) {
		scarpedAPIJNI.KomootServerRequests_uploadTrackAsync(swigCPtr, this, trackId, KomootServerRequestsCallback.getCPtr(callback), callback);
	}

	/**
	 * Every getter and setter reads or writes the native struct through swigCPtr, so nothing is
	 * cached on the Java side.
	 */
	public static class ResultBase {
		private transient long swigCPtr;
		protected transient boolean swigCMemOwn;

		protected ResultBase(long cPtr, boolean cMemoryOwn) {
			swigCMemOwn = cMemoryOwn;
			swigCPtr = cPtr;
		}

		protected static long getCPtr(ResultBase obj) {
			return (obj == null) ? 0 : obj.swigCPtr;
		}

		protected void finalize() {
			delete();
		}

		public synchronized void delete() {
			if (swigCPtr != 0) {
				if (swigCMemOwn) {
					swigCMemOwn = false;
					scarpedAPIJNI.delete_KomootServerRequests_ResultBase(swigCPtr);
				}
				swigCPtr = 0;
			}
		}

		/**
		 * Creates a native instance and owns it, so this wrapper's delete or finalize releases it.
		 */
		public ResultBase() {
			this(scarpedAPIJNI.new_KomootServerRequests_ResultBase(), true);
		}

		public void setCode(int value) {
			scarpedAPIJNI.KomootServerRequests_ResultBase_code_set(swigCPtr, this, value);
		}

		public int getCode() {
			return scarpedAPIJNI.KomootServerRequests_ResultBase_code_get(swigCPtr, this);
		}

		public void setErrorString(String value) {
			scarpedAPIJNI.KomootServerRequests_ResultBase_errorString_set(swigCPtr, this, value);
		}

		public String getErrorString() {
			return scarpedAPIJNI.KomootServerRequests_ResultBase_errorString_get(swigCPtr, this);
		}

		public void setErrorMessage(String value) {
			scarpedAPIJNI.KomootServerRequests_ResultBase_errorMessage_set(swigCPtr, this, value);
		}

		public String getErrorMessage() {
			return scarpedAPIJNI.KomootServerRequests_ResultBase_errorMessage_get(swigCPtr, this);
		}

	}

}

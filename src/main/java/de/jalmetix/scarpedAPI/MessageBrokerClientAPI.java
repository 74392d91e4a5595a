package de.jalmetix.scarpedAPI;

/**
 * API for obtaining message broker clients.
 */
public class MessageBrokerClientAPI {

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected MessageBrokerClientAPI(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(MessageBrokerClientAPI obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Releases the native object if this wrapper owns it.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_MessageBrokerClientAPI(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * Returns the ELAAlpin message broker client, or null if none is available.
	 */
	public ELAAlpinMessageBrokerClient getELAAlpinMessageBrokerClient(ELAAlpinServerRequests sr, TrackManagerAPI trackManager) {
		// A null sr or trackManager reaches native code as pointer 0.
		long cPtr = scarpedAPIJNI.MessageBrokerClientAPI_getELAAlpinMessageBrokerClient(swigCPtr, this, ELAAlpinServerRequests.getCPtr(sr), sr, TrackManagerAPI.getCPtr(trackManager), trackManager);
		// Pointer 0 means no client is available. Any other value is wrapped with ownership, so
		// the caller frees it.
		return (cPtr == 0) ? null : new ELAAlpinMessageBrokerClient(cPtr, true);
	}

	/**
	 * Returns the Skiamade message broker client, or null if none is available.
	 */
	public SkiamadeMessageBrokerClient getSkiamadeMessageBrokerClient(TrackManagerAPI trackManager) {
		// This follows the same null rule and ownership as the ELAAlpin client.
		long cPtr = scarpedAPIJNI.MessageBrokerClientAPI_getSkiamadeMessageBrokerClient(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager);
		return (cPtr == 0) ? null : new SkiamadeMessageBrokerClient(cPtr, true);
	}

}

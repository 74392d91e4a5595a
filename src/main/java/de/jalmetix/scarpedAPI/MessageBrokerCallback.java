package de.jalmetix.scarpedAPI;

/**
 * Interface for receiving callback information from the message broker client.
 */
public class MessageBrokerCallback {

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected MessageBrokerCallback(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(MessageBrokerCallback obj) {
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
				scarpedAPIJNI.delete_MessageBrokerCallback(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Ownership is cleared first, so delete only forgets the pointer and does not free the native
	 * object.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	/**
	 * After this call, the native side owns the object and delete will not free it.
	 */
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		scarpedAPIJNI.MessageBrokerCallback_change_ownership(this, swigCPtr, false);
	}

	/**
	 * After this call, delete and finalize free the native object again.
	 */
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		scarpedAPIJNI.MessageBrokerCallback_change_ownership(this, swigCPtr, true);
	}
	
	/**
	 * Called after login to the message broker.
	 */
	public void onMessageBrokerLogin() {
		scarpedAPIJNI.MessageBrokerCallback_onMessageBrokerLogin(swigCPtr, this);
	}

	/**
	 * Called after logout from the message broker.
	 */
	public void onMessageBrokerLogout() {
		scarpedAPIJNI.MessageBrokerCallback_onMessageBrokerLogout(swigCPtr, this);
	}

	/**
	 * Called when a message broker error occurred.
	 */
	public void onMessageBrokerError(long errorCode, String errorMessage) {
		scarpedAPIJNI.MessageBrokerCallback_onMessageBrokerError(swigCPtr, this, errorCode, errorMessage);
	}

	public MessageBrokerCallback() {
		this(scarpedAPIJNI.new_MessageBrokerCallback(), true);
		// The director is connected after the native object exists. This lets native code call
		// methods that a Java subclass overrides.
		scarpedAPIJNI.MessageBrokerCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

}

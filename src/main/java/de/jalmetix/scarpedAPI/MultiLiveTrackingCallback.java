package de.jalmetix.scarpedAPI;

/**
 * Interface for receiving callback information from the multi live tracking client.
 */
public class MultiLiveTrackingCallback {

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	/**
	 * When cMemoryOwn is false, delete only drops the pointer and never frees the native callback.
	 */
	protected MultiLiveTrackingCallback(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(MultiLiveTrackingCallback obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Releases the native object if this wrapper owns it.
	 */
	public synchronized void delete() {
		// The flag is cleared before the native free and the pointer is zeroed after it, so
		// finalize and an explicit call never free twice.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_MultiLiveTrackingCallback(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Ownership is cleared first, so delete drops the pointer without freeing the native object.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	/**
	 * After release, the native side owns the callback and delete no longer frees it.
	 */
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		scarpedAPIJNI.MultiLiveTrackingCallback_change_ownership(this, swigCPtr, false);
	}

	/**
	 * After this call, delete and finalize free the native callback again.
	 */
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		scarpedAPIJNI.MultiLiveTrackingCallback_change_ownership(this, swigCPtr, true);
	}
	
	/**
	 * Called when a user was added.
	 */
	public void onMultiLiveTrackingUserAdded(long friendId) {
		// This callback and the others without a class check always make the plain native call.
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingUserAdded(swigCPtr, this, friendId);
	}

	/**
	 * Called when a user was lost.
	 */
	public void onMultiLiveTrackingUserLost(long friendId) {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingUserLost(swigCPtr, this, friendId);
	}

	/**
	 * Called when a new group was added.
	 */
	public void onMultiLiveTrackingGroupAdded(long groupId) {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingGroupAdded(swigCPtr, this, groupId);
	}

	/**
	 * Called when a group was lost.
	 */
	public void onMultiLiveTrackingGroupLost(long groupId) {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingGroupLost(swigCPtr, this, groupId);
	}

	/**
	 * Called when a group changed.
	 */
	public void onMultiLiveTrackingGroupChanged(long groupId) {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingGroupChanged(swigCPtr, this, groupId);
	}

	/**
	 * Called when an invitation to a group was issued.
	 */
	public void onMultiLiveTrackingGroupInvited(long invitedGroupId) {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingGroupInvited(swigCPtr, this, invitedGroupId);
	}

	/**
	 * Called when the groups were checked.
	 */
	public void onMultiLiveTrackingGroupsChecked() {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingGroupsChecked(swigCPtr, this);
	}

	/**
	 * Called when a user changed.
	 */
	public void onMultiLiveTrackingUserChanged(long changedFriendId) {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingUserChanged(swigCPtr, this, changedFriendId);
	}

	/**
	 * Called when the tracking service was started.
	 */
	public void onMultiLiveTrackingStarted() {

		// A bare instance makes the plain native call. A subclass calls the explicit base version,
		// so a super call from an override does not dispatch back into Java and recurse.
		if (getClass() == MultiLiveTrackingCallback.class)
			scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingStarted(swigCPtr, this);
		else
			scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingStartedSwigExplicitMultiLiveTrackingCallback(swigCPtr, this);
	}

	/**
	 * Called when the tracking service was stopped.
	 */
	public void onMultiLiveTrackingStopped() {

		// This uses the same class check as onMultiLiveTrackingStarted, for the same reason.
		if (getClass() == MultiLiveTrackingCallback.class)
			scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingStopped(swigCPtr, this);
		else
			scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingStoppedSwigExplicitMultiLiveTrackingCallback(swigCPtr, this);
	}

	/**
	 * Called after login to the tracking client.
	 */
	public void onMultiLiveTrackingLogin() {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingLogin(swigCPtr, this);
	}

	/**
	 * Called after logout from the tracking client.
	 */
	public void onMultiLiveTrackingLogout() {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingLogout(swigCPtr, this);
	}

	/**
	 * Called when an invitation was received.
	 */
	public void onMultiLiveTrackingInvitationReceived(long requestID, String userName) {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingInvitationReceived(swigCPtr, this, requestID, userName);
	}

	/**
	 * Called when a friend deleted this user.
	 */
	public void onMultiLiveTrackingDeletedByFriend(String userName) {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingDeletedByFriend(swigCPtr, this, userName);
	}

	/**
	 * Called when the friend list changed.
	 */
	public void onMultiLiveTrackingFriendListChanged() {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingFriendListChanged(swigCPtr, this);
	}

	/**
	 * Called when a tracking error occurred.
	 */
	public void onMultiLiveTrackingError(long errorCode, String errorMessage) {
		scarpedAPIJNI.MultiLiveTrackingCallback_onMultiLiveTrackingError(swigCPtr, this, errorCode, errorMessage);
	}

	public MultiLiveTrackingCallback() {
		this(scarpedAPIJNI.new_MultiLiveTrackingCallback(), true);
		// Connecting the director lets native code call the overrides of a Java subclass. It has
		// to come after this() has stored the native pointer.
		scarpedAPIJNI.MultiLiveTrackingCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

}

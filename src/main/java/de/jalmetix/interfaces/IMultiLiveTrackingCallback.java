/*
 * Callbacks for multi live tracking: login, logout and errors, friend list changes, start and
 * stop, users added, changed or lost, deletion by a friend, and received invitations.
 */
package de.jalmetix.interfaces;

/**
 * Interface for MultiLiveTracking related callbacks
 */
public interface IMultiLiveTrackingCallback
{
	public void onMultiLiveTrackingLogin();
	public void onMultiLiveTrackingLogout();
	/**
	 * Receives the error's numeric id together with its message text.
	 */
	public void onMultiLiveTrackingError(long message_id, String message_text);

	public void onMultiLiveTrackingFriendListChanged();
	public void onMultiLiveTrackingStarted();
	public void onMultiLiveTrackingStopped();

	public void onMultiLiveTrackingUserAdded(long user_id);
	public void onMultiLiveTrackingUserChanged(long user_id);
	public void onMultiLiveTrackingUserLost(long user_id);

	public void onMultiLiveTrackingDeletedByFriend(String friendName);

	public void onMultiLiveTrackingInvitationReceived(long invitingUserId, String invitingUserName);
}

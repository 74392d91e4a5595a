package de.jalmetix.interfaces;

/**
 * callback interface for group change activity
 */
public interface IGroupsChangeCallback
{
	/**
	 * gets called after the groups have been checked for existence on the server
	 */
	public void onGroupsChecked();
	
	/**
	 * gets called after a group is lost on after being checked on the server
	 * @param groupId the group ID of the group that was lost
	 */
	public void onGroupLost(long groupId);
	
	/**
	 * gets called when a user was invited to a group
	 * @param groupId the group ID of the group that the user was invited to
	 */
	public void onGroupInvited(long groupId);
	
	/**
	 * gets called when a group was added
	 * @param groupId the group ID of the group that was added
	 */
	public void onGroupAdded(long groupId);
	
	/**
	 * gets called when a change was detected in a group on the server
	 * @param groupId the group ID of the group that was changed
	 */
	public void onGroupChanged(long groupId);
}

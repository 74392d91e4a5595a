package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.ELAAlpinMessageBrokerResult;

import java.math.BigInteger;

/**
 * Interface for callbacks caused by requests situated to the Bergwacht server
 */
public interface IBergwachtServerRequestsCallback
{
	/**
	 * called when the user has successfully logged into the ELAAlpinMessageBroker
	 */
	public void onMessageBrokerLogin();

	/**
	 * called when the user has successfully disconnected from the ELAAlpinMessageBroker
	 */
	public void onMessageBrokerLogout();

	/**
	 * called when an error has been received from the ELAAlpinMessageBroker
	 * @param resultId: long the result ID
	 * @param description: String the resulting error message
	 */
	public void onMessageBrokerError(long resultId, String description);

	/**
	 * called when an invitation for a mission has been received
	 * @param missionId: BigInteger the unique identifier of the mission the user has been invited to
	 * @param userName: String the name of the user related to the invitation
	 * @param userAccept: long the associated invitation value
	 */
	public void onMissionInvitation(BigInteger missionId, String userName, long userAccept);

	/**
	 * called when another user has rejected an invitation for a mission
	 * @param missionId: long the unique identifier of the mission the user has been invited to
	 * @param userName: String the name of the user who replied
	 */
	public void onMemberRejectedInvitation(long missionId, String userName);

	/**
	 * called when the user request to leave a mission has been accepted by the ELAAlpinMessageBroker
	 */
	public void onMissionLeft();

	/**
	 * called when another user has left a mission
	 * @param id: long the ID of the user
	 */
	public void onMemberLeft(long id);

	/**
	 * called when another user has joined a mission
	 * @param id: long the ID of the user
	 */
	public void onMemberJoined(long id);

	/**
	 * called as callback for the JoinMission request
	 * @param r: {@link ELAAlpinMessageBrokerResult} the result which describes the success state of the request
	 * @param what: int the associated code value
	 * @param description: String the reply message from the server
	 */
	public void onJoinMissionResult(ELAAlpinMessageBrokerResult r, int what, String description);

	/**
	 * called when another users request to join the mission is received
	 * @param id: long the ID of the user
	 */
	public void onMemberJoinRequestReceived(long id);

	/**
	 * called when the request to join a mission has been denied by the ELAAlpinMessageBroker
	 * @param missionId: long the ID of the mission
	 */
	public void onMissionJoinRequestDenied(long missionId);

	/**
	 * called when the request to join a mission has been denied for some members by the ELAAlpinMessageBroker
	 * @param missionId: long the ID of the mission
	 * @param userId: long the ID of the user for which the join request has been denied by the ELAAlpinMessageBroker
	 */
	public void onMemberJoinRequestDenied(long missionId, long userId);

	/**
	 * called when other users have been invited to some mission
	 * @param id: long the ID of the user which has been invited for the mission
	 */
	public void onMemberInvited(long id);

	/**
	 * called when another users status has changed to either active or inactive
	 * @param id: long the ID of the user
	 */
	public void onMemberActiveChanged(long id);

	/**
	 * called when another users role has changed
	 * @param id: long the ID of the user
	 */
	public void onMemberRoleChanged(long id);

	/**
	 * called when another users status data has changed concerning some other properties but with no result listed above
	 * @param id: long the ID of the user
	 */
	public void onMemberDataChanged(long id);

	/**
	 * called when the user is expelled from some mission
	 * @param id: long the ID of the mission
	 * @param reason: String a description why the user has been expelled
	 */
	public void onMissionExpulsion(long id, String reason);

	/**
	 * called when another user has been expelled from some mission
	 * @param missionId: long the ID of the mission
	 * @param userId: long the ID of the member who has been expelled from the mission
	 * @param reason: String a description why the user has been expelled
	 */
	public void onMemberExpelled(long missionId, long userId, String reason);

	
	/**
	 * Gets called when the mission has been terminated by another user.
	 * @param reason: String a description why the mission has been terminated
	 */
	public void onMissionFinished(String reason);

	/*
	 * Gets called when the mission has been terminated.
	 * @param missionId: long the ID of the mission
	 * @param reason: String a description why the mission has been terminated
	 */
	public void onMissionTerminated(long missionId, String reason);

	/**
	 * called as callback for the CreateMission request
	 * @param r: {@link ELAAlpinMessageBrokerResult} the result which describes the success state of the request
	 * @param what: int the associated code value
	 * @param description: String the reply message from the server
	 */
	public void onCreateMissionResult(ELAAlpinMessageBrokerResult r, int what, String description);

	/**
	 * called when the user has successfully created a new mission on the ELAAlpinMessageBroker
	 * @param id: BigInteger the ID of the created mission
	 */
	public void onMissionCreated(BigInteger id);

	/**
	 * called as callback for the TerminateMission request
	 * @param r: {@link ELAAlpinMessageBrokerResult} the result which describes the success state of the request
	 * @param what: int the associated code value
	 * @param description: String the reply message from the server
	 */
	public void onTerminateMissionResult(ELAAlpinMessageBrokerResult r, int what, String description);

	/**
	 * called as callback for the LeaveMission request
	 * @param r: {@link ELAAlpinMessageBrokerResult} the result which describes the success state of the request
	 * @param what: int the associated code value
	 * @param description: String the reply message from the server
	 */
	public void onLeaveMissionResult(ELAAlpinMessageBrokerResult r, int what, String description);

	/**
	 * called as callback for the InviteMissionMembers request
	 * @param r: {@link ELAAlpinMessageBrokerResult} the result which describes the success state of the request
	 * @param what: int the associated code value
	 * @param description: String the reply message from the server
	 */
	public void onInviteMembersResult(ELAAlpinMessageBrokerResult r, int what, String description);

	/**
	 * called as callback for the ExpelMember request
	 * @param r: {@link ELAAlpinMessageBrokerResult} the result which describes the success state of the request
	 * @param what: int the associated code value
	 * @param description: String the reply message from the server
	 */
	public void onExpelMemberResult(ELAAlpinMessageBrokerResult r, int what, String description);

	/**
	 * called as callback for the RejectMission request
	 * @param r: {@link ELAAlpinMessageBrokerResult} the result which describes the success state of the request
	 * @param what: int the associated code value
	 * @param description: String the reply message from the server
	 */
	public void onRejectMissionResult(ELAAlpinMessageBrokerResult r, int what, String description);

	/**
	 * called as callback for the UpdateMission request
	 * @param r: {@link ELAAlpinMessageBrokerResult} the result which describes the success state of the request
	 * @param what: int the associated code value
	 * @param description: String the reply message from the server
	 */
	public void onUpdateMissionResult(ELAAlpinMessageBrokerResult r, int what, String description);

	/**
	 * called as callback for the GetAllUsersRequest request
	 * @param result: {@link ActionResult} a reference to the action result object which describes the success state of the request
	 */
	public void onUsersRetrieved(ActionResult result);

	/**
	 * called as callback for the GetMissions request
	 * @param result: {@link ActionResult} a reference to the action result object which describes the success state of the request
	 */
	public void onMissionsRetrieved(ActionResult result);

	/**
	 * called as callback for the GetMissionById request
	 * @param missionId: BigInteger the unique identifier of the mission which has been retrieved
	 * @param result: {@link ActionResult} a reference to the action result object which describes the success state of the request
	 */
	public void onMissionRetrieved(BigInteger missionId, ActionResult result);

	/**
	 * called when the user has joined a mission
	 */
	public void onMissionJoined();

	/**
	 * called as callback for the GetSupportedVocabularies request
	 * @param result: {@link ActionResult} a reference to the action result object which describes the success state of the request
	 */
	public void onVocabulariesRetrieved(ActionResult result);
}

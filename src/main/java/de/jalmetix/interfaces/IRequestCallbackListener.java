package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;

/**
 * the interface that provides callbacks for general network requests.
 */
public interface IRequestCallbackListener
{
	/**
	 * receives the resulting {@link LoginResult}
	 * @param result:{@link LoginResult} the result that results from the login request
	 */
	public void onLoginResult(LoginResult result);

	/**
	 * called when any reply on a trackRequest has been received
	 * @param result:ShareActionResponse a wrapper object containing the result of the runnable and a reference to the runnable caused the network activity
	 */
	public void onShareTrackResponse(final ShareActionResponse result);

	/**
	 * called when any user sends some positional data to the server
	 * @param result:ActionResponse a wrapper object containing the result of the runnable and a reference to the runnable caused the network activity
	 */
	public void onSendPositionResponse(final ActionResponse result);

	/**
	 * called when the positions have been updated
	 * @param counts:long the associated count value
	 */
	public void onUpdatePositionsResponse(long counts);

	/**
	 * receives the resulting {@link ResetResult}
	 * @param result:{@link ResetResult} the result that results from the sending a reset request of the user password for the account, if known
	 */
	public void onResetResult(ResetResult result);

	/**
	 * receives the resulting {@link ChangeDataResult}
	 * @param result:{@link ChangeDataResult} the result that results from trying to change the user data
	 */
	public void onChangeProfileDataResult(ChangeDataResult result);
	
	/**
	 * receives the resulting {@link RegistrationResult}
	 * @param result:{@link RegistrationResult} the result that results from trying to register the user
	 */
	public void onRegistrationResult(RegistrationResult result);
	
	
	/**
	 * receives the resulting {@link LoggedInState} describing if the user is logged in
	 * 
	 * @param result: {@link LoggedInState} result state of login request
	 */
	public void onLoggedInResult(LoggedInState result);
	
	/**
	 * receives the result of a track removal request
	 * @param result:{@link ActionResult} the result that results from trying to remove a track
	 */
	public void onTrackRemovalResponse(ActionResult result);

	/**
	 * receives the result of a logout request
	 * @param result:{@link ActionResult} the result that results from the logout request
	 */
	public void onLogoutResult(ActionResult result);

	/**
	 * Called when an ActionResponse of the retrieveSharesRequest is available
	 * @param param: {@link GetSharesResponse} returns the actionresponse with boolean,String,HashMap<String,Share> if everything went good
	 */
	public void onRetrieveSharesResponse(GetSharesResponse param);

	/**
	 * Called when an ActionResponse of the updateShareRequest is available
	 * @param param -> {@link UpdateShareActionResponse} returns the actionresponse with boolean,String,Share if everything went good
	 */
	public void onUpdateShareResponse(UpdateShareActionResponse param);

	/**
	 * Receives a UIDActionResponse. As with the other methods of this listener, the result arrives
	 * through this call rather than as a return value of the request. Every implementer must
	 * provide this method even if it ignores the response, because the interface declares no
	 * default bodies.
	 */
	public void onUIDActionResponse(UIDActionResponse param);

	/**
	 * Receives the response to an action on a single group as a GroupActionResponse. It must be
	 * told apart from the plural variant below, which takes a different response type for requests
	 * covering several groups.
	 */
	public void onGroupActionResponse(GroupActionResponse groupActionResponse);

	/**
	 * Plural counterpart of onGroupActionResponse, taking a GroupsActionResponse. Like every
	 * method here it has no default body, so adding further callbacks to this listener forces
	 * changes in each implementing class.
	 */
	public void onGroupsActionResponse(GroupsActionResponse retrieveGroupsResponse);
}

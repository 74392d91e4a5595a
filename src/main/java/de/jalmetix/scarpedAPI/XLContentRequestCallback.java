/*
 * Wraps a pointer to a native callback object and, through the director link made in the public
 * constructor, lets native code call the on... handlers and isCurrentlyLeavingGroup on this Java
 * object, so a subclass can override them. swigCPtr and swigCMemOwn are the shared state: every
 * handler passes swigCPtr to scarpedAPIJNI, and delete uses swigCMemOwn to decide whether the
 * native object is freed. Each handler tests the runtime class to choose between a plain and an
 * explicit native entry point. After delete, swigCPtr is zero, and the handlers pass that zero on
 * to native code.
 */
package de.jalmetix.scarpedAPI;

/**
 * Callback class that receives the results of the async content requests
 */
public class XLContentRequestCallback {
  /**
   * Address of the native callback object; it is zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native object; delete,
   * swigDirectorDisconnect and the two ownership methods change it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer without connecting a director; cMemoryOwn decides whether
   * delete frees it, so pass false for objects owned elsewhere.
   */
  protected XLContentRequestCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the raw pointer for JNI calls, with null mapped to 0, so callers can pass an absent
   * callback without their own null check.
   */
  protected static long getCPtr(XLContentRequestCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector finalizes the wrapper, so an owned native object is
   * freed even if delete was never called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the first call frees an owned native object and zeroes the
   * pointer, and later calls find swigCPtr at 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native delete leaves the wrapper marked as not owning, even
        // if that call fails.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_XLContentRequestCallback(swigCPtr);
      }
      // Zeroed whether or not the object was owned, so a non-owning wrapper also stops referring
      // to it.
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership before delete, so the native object is not freed; only this wrapper forgets
   * its pointer.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete and finalize leave the native object alone; native code is told of the
   * change with false.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.XLContentRequestCallback_change_ownership(this, swigCPtr, false);
  }

  /**
   * Reverse of swigReleaseOwnership: delete will free the native object again, and native code is
   * told with true.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.XLContentRequestCallback_change_ownership(this, swigCPtr, true);
  }

  /**
   * Sends the enum's integer value to native code; a null registrationResult throws
   * NullPointerException at swigValue before any native call.
   */
  public void onRegistrationResult(RegistrationResult registrationResult) {
    // An exact XLContentRequestCallback uses the plain entry point, and any subclass uses the
    // SwigExplicit one, which runs the native base behaviour directly, so an override that calls
    // super is not routed back to itself.
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onRegistrationResult(swigCPtr, this, registrationResult.swigValue());
    else
      scarpedAPIJNI.XLContentRequestCallback_onRegistrationResultSwigExplicitXLContentRequestCallback(swigCPtr, this, registrationResult.swigValue());
  }

  /**
   * Same dispatch as onRegistrationResult, carrying a LoginResult value.
   */
  public void onLoginResult(LoginResult loginResult) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onLoginResult(swigCPtr, this, loginResult.swigValue());
    else
      scarpedAPIJNI.XLContentRequestCallback_onLoginResultSwigExplicitXLContentRequestCallback(swigCPtr, this, loginResult.swigValue());
  }

  public void onLogoutResult(ActionResult actionResult) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onLogoutResult(swigCPtr, this, actionResult.swigValue());
    else
      scarpedAPIJNI.XLContentRequestCallback_onLogoutResultSwigExplicitXLContentRequestCallback(swigCPtr, this, actionResult.swigValue());
  }

  public void onResetResult(ResetResult resetResult) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onResetResult(swigCPtr, this, resetResult.swigValue());
    else
      scarpedAPIJNI.XLContentRequestCallback_onResetResultSwigExplicitXLContentRequestCallback(swigCPtr, this, resetResult.swigValue());
  }

  public void onLoggedInResult(LoggedInState loggedInResult) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onLoggedInResult(swigCPtr, this, loggedInResult.swigValue());
    else
      scarpedAPIJNI.XLContentRequestCallback_onLoggedInResultSwigExplicitXLContentRequestCallback(swigCPtr, this, loggedInResult.swigValue());
  }

  public void onChangeProfileDataResult(ChangeDataResult changeDataResult) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onChangeProfileDataResult(swigCPtr, this, changeDataResult.swigValue());
    else
      scarpedAPIJNI.XLContentRequestCallback_onChangeProfileDataResultSwigExplicitXLContentRequestCallback(swigCPtr, this, changeDataResult.swigValue());
  }

  public void onProfilePictureUploadResult(ActionResult uploadProfilePictureResult) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onProfilePictureUploadResult(swigCPtr, this, uploadProfilePictureResult.swigValue());
    else
      scarpedAPIJNI.XLContentRequestCallback_onProfilePictureUploadResultSwigExplicitXLContentRequestCallback(swigCPtr, this, uploadProfilePictureResult.swigValue());
  }

  public void onProfilePictureRemoveResult(ActionResult removeProfilePictureResult) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onProfilePictureRemoveResult(swigCPtr, this, removeProfilePictureResult.swigValue());
    else
      scarpedAPIJNI.XLContentRequestCallback_onProfilePictureRemoveResultSwigExplicitXLContentRequestCallback(swigCPtr, this, removeProfilePictureResult.swigValue());
  }

  /**
   * The URL string goes to native code unchanged; with no swigValue call, a null string is not
   * rejected on the Java side.
   */
  public void onProfilePictureURLReceived(String receivedProfilePictureURL) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onProfilePictureURLReceived(swigCPtr, this, receivedProfilePictureURL);
    else
      scarpedAPIJNI.XLContentRequestCallback_onProfilePictureURLReceivedSwigExplicitXLContentRequestCallback(swigCPtr, this, receivedProfilePictureURL);
  }

  /**
   * Object arguments are passed twice: as the native pointer from getCPtr, which is 0 for null,
   * and as the Java reference itself.
   */
  public void onUIDActionResponse(UIDActionResponse uidActionResponse) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onUIDActionResponse(swigCPtr, this, UIDActionResponse.getCPtr(uidActionResponse), uidActionResponse);
    else
      scarpedAPIJNI.XLContentRequestCallback_onUIDActionResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, UIDActionResponse.getCPtr(uidActionResponse), uidActionResponse);
  }

  public void onGroupActionResponse(GroupActionResponse groupActionResponse) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onGroupActionResponse(swigCPtr, this, GroupActionResponse.getCPtr(groupActionResponse), groupActionResponse);
    else
      scarpedAPIJNI.XLContentRequestCallback_onGroupActionResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, GroupActionResponse.getCPtr(groupActionResponse), groupActionResponse);
  }

  public void onGroupsActionResponse(GroupsActionResponse groupsActionResponse) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onGroupsActionResponse(swigCPtr, this, GroupsActionResponse.getCPtr(groupsActionResponse), groupsActionResponse);
    else
      scarpedAPIJNI.XLContentRequestCallback_onGroupsActionResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, GroupsActionResponse.getCPtr(groupsActionResponse), groupsActionResponse);
  }

  public void onSendPositionResponse(ActionResponse actionResponse) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onSendPositionResponse(swigCPtr, this, ActionResponse.getCPtr(actionResponse), actionResponse);
    else
      scarpedAPIJNI.XLContentRequestCallback_onSendPositionResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, ActionResponse.getCPtr(actionResponse), actionResponse);
  }

  /**
   * bytesTransferred is passed through as a plain long, with no conversion.
   */
  public void onUpdatePositionsResponse(long bytesTransferred) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onUpdatePositionsResponse(swigCPtr, this, bytesTransferred);
    else
      scarpedAPIJNI.XLContentRequestCallback_onUpdatePositionsResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, bytesTransferred);
  }

  public void onTrackRemovalResponse(ActionResult actionResult) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onTrackRemovalResponse(swigCPtr, this, actionResult.swigValue());
    else
      scarpedAPIJNI.XLContentRequestCallback_onTrackRemovalResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, actionResult.swigValue());
  }

  public void onShareTrackResponse(ShareActionResponse shareActionResponse) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onShareTrackResponse(swigCPtr, this, ShareActionResponse.getCPtr(shareActionResponse), shareActionResponse);
    else
      scarpedAPIJNI.XLContentRequestCallback_onShareTrackResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, ShareActionResponse.getCPtr(shareActionResponse), shareActionResponse);
  }

  public void onRetrieveSharesResponse(GetSharesResponse getSharesResponse) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onRetrieveSharesResponse(swigCPtr, this, GetSharesResponse.getCPtr(getSharesResponse), getSharesResponse);
    else
      scarpedAPIJNI.XLContentRequestCallback_onRetrieveSharesResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, GetSharesResponse.getCPtr(getSharesResponse), getSharesResponse);
  }

  public void onUpdateShareResponse(UpdateShareActionResponse updateShareActionResponse) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onUpdateShareResponse(swigCPtr, this, UpdateShareActionResponse.getCPtr(updateShareActionResponse), updateShareActionResponse);
    else
      scarpedAPIJNI.XLContentRequestCallback_onUpdateShareResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, UpdateShareActionResponse.getCPtr(updateShareActionResponse), updateShareActionResponse);
  }

  public void onSetGoOverThereResponse(ActionResponse actionResponse) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onSetGoOverThereResponse(swigCPtr, this, ActionResponse.getCPtr(actionResponse), actionResponse);
    else
      scarpedAPIJNI.XLContentRequestCallback_onSetGoOverThereResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, ActionResponse.getCPtr(actionResponse), actionResponse);
  }

  public void onSetDontFlyHereResponse(ActionResponse actionResponse) {
    if (getClass() == XLContentRequestCallback.class)
      scarpedAPIJNI.XLContentRequestCallback_onSetDontFlyHereResponse(swigCPtr, this, ActionResponse.getCPtr(actionResponse), actionResponse);
    else
      scarpedAPIJNI.XLContentRequestCallback_onSetDontFlyHereResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, ActionResponse.getCPtr(actionResponse), actionResponse);
  }

  /**
   * The only handler with a result: the boolean comes from whichever native entry point the class
   * test selects, given the uid.
   */
  public boolean isCurrentlyLeavingGroup(long uid) {
    return (getClass() == XLContentRequestCallback.class) ? scarpedAPIJNI.XLContentRequestCallback_isCurrentlyLeavingGroup(swigCPtr, this, uid) : scarpedAPIJNI.XLContentRequestCallback_isCurrentlyLeavingGroupSwigExplicitXLContentRequestCallback(swigCPtr, this, uid);
  }

  /**
   * Creates a new native callback owned by this wrapper, then connects it to this Java object, so
   * native calls to the handlers reach subclass overrides.
   */
  public XLContentRequestCallback() {
    this(scarpedAPIJNI.new_XLContentRequestCallback(), true);
    // Must come after this(...), which sets swigCPtr and swigCMemOwn; both are passed to the
    // connect call.
    scarpedAPIJNI.XLContentRequestCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

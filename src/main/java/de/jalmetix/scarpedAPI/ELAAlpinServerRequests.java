/*
 * Wraps an ELAAlpinServerRequests object held through the handle swigCPtr, and each request method
 * forwards that handle and this wrapper to scarpedAPIJNI. The constructor gives
 * BaseDataServerRequests its own upcast handle, so the base and this class each keep a handle, and
 * delete releases this class's part before the base's. Methods ending in Async return nothing; the
 * visible ways results come back are the XLContentRequestCallback passed in and the callback set
 * through registerELAAlpinServerRequestsCallback.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ELAAlpinServerRequests extends BaseDataServerRequests {
  /**
   * Handle to this class's own object; it is 0 after delete has run.
   */
  private transient long swigCPtr;
  /**
   * Kept separate from the base class's ownership flag; only this flag decides whether
   * delete_ELAAlpinServerRequests is called.
   */
  private transient boolean swigCMemOwnDerived;

  protected ELAAlpinServerRequests(long cPtr, boolean cMemoryOwn) {
    // The base receives the handle converted by ELAAlpinServerRequests_SWIGSmartPtrUpcast and is
    // always told it owns it (true), whatever cMemoryOwn says.
    super(scarpedAPIJNI.ELAAlpinServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinServerRequests obj) {
    // A null wrapper maps to handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the object during garbage collection if delete was never called; after an explicit
   * delete this class's part is skipped because swigCPtr is already 0.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // Ownership is dropped before the free, and swigCPtr is zeroed below in both branches, so
        // a later call skips this block.
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_ELAAlpinServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs on every call, even when this part was already released, so the base handle is handled
    // too.
    super.delete();
  }

  public ELAAlpinServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t communicationAPI, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationAPI, SWIGTYPE_p_SharedPtrT_MessageBrokerClientAPI_t messageBrokerClientAPI, TrackManagerAPI trackManagerAPI) {
    // Each dependency is passed both as its handle and as its Java object; the new object is owned
    // (true), so delete frees it.
    this(scarpedAPIJNI.new_ELAAlpinServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(communicationAPI), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationAPI), SWIGTYPE_p_SharedPtrT_MessageBrokerClientAPI_t.getCPtr(messageBrokerClientAPI), TrackManagerAPI.getCPtr(trackManagerAPI), trackManagerAPI), true);
  }

  public void loginAsync(XLContentRequestCallback callback, String username, String passwordHash) {
    // A null callback is passed as handle 0.
    scarpedAPIJNI.ELAAlpinServerRequests_loginAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username, passwordHash);
  }

  public void loggedInAsync(XLContentRequestCallback callback) {
    scarpedAPIJNI.ELAAlpinServerRequests_loggedInAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback);
  }

  public void requestVocabulariesAsync() {
    scarpedAPIJNI.ELAAlpinServerRequests_requestVocabulariesAsync(swigCPtr, this);
  }

  public void requestUsersAsync() {
    scarpedAPIJNI.ELAAlpinServerRequests_requestUsersAsync(swigCPtr, this);
  }

  public void requestMissionsAsync() {
    scarpedAPIJNI.ELAAlpinServerRequests_requestMissionsAsync(swigCPtr, this);
  }

  public void requestMissionAsync(BigInteger missionID) {
    scarpedAPIJNI.ELAAlpinServerRequests_requestMissionAsync(swigCPtr, this, missionID);
  }

  public void uploadImage(String folderPath) {
    scarpedAPIJNI.ELAAlpinServerRequests_uploadImage(swigCPtr, this, folderPath);
  }

  public ELAAlpinUser getUser(long uid) {
    // Wrapped as owning, so each call's result is freed by its own delete or finalize.
    return new ELAAlpinUser(scarpedAPIJNI.ELAAlpinServerRequests_getUser(swigCPtr, this, uid), true);
  }

  public UIntArray getAllUsers() {
    // The returned UIntArray is owning; uid is a long here while getUsersInRegion takes a
    // BigInteger region id.
    return new UIntArray(scarpedAPIJNI.ELAAlpinServerRequests_getAllUsers(swigCPtr, this), true);
  }

  public UIntArray getUsersInTeam(long teamUid) {
    return new UIntArray(scarpedAPIJNI.ELAAlpinServerRequests_getUsersInTeam(swigCPtr, this, teamUid), true);
  }

  public UIntArray getUsersInRegion(BigInteger regionUid) {
    return new UIntArray(scarpedAPIJNI.ELAAlpinServerRequests_getUsersInRegion(swigCPtr, this, regionUid), true);
  }

  public void setUserActive(long uid, boolean active) {
    scarpedAPIJNI.ELAAlpinServerRequests_setUserActive(swigCPtr, this, uid, active);
  }

  public void setUserLastActivity(long uid, java.util.Date lastActivity) {
    scarpedAPIJNI.ELAAlpinServerRequests_setUserLastActivity(swigCPtr, this, uid, lastActivity);
  }

  public void registerELAAlpinServerRequestsCallback(ELAAlpinServerRequestsCallback callback) {
    // The callback is passed as handle and object, so its onUsersRetrieved,
    // onVocabulariesRetrieved, onMissionsRetrieved and onMissionRetrieved methods are the
    // receivers.
    scarpedAPIJNI.ELAAlpinServerRequests_registerELAAlpinServerRequestsCallback(swigCPtr, this, ELAAlpinServerRequestsCallback.getCPtr(callback), callback);
  }

  public ELAAlpinMessageBrokerClient getMessageBrokerClientObject() {
    long cPtr = scarpedAPIJNI.ELAAlpinServerRequests_getMessageBrokerClientObject(swigCPtr, this);
    // A zero handle yields null; otherwise the returned wrapper owns the object.
    return (cPtr == 0) ? null : new ELAAlpinMessageBrokerClient(cPtr, true);
  }

}

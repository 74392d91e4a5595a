/*
 * Drives a native mission message-broker client through its handle swigCPtr. Construction builds
 * the native client from configuration, push, server-request and track-manager objects; callers
 * then register a callback, start the client, send mission requests and poll the is*InProgress
 * flags. Every method forwards to scarpedAPIJNI with the handle and this object. Mission and array
 * results come back as new Java wrappers that own their native objects. Ownership of this client's
 * own handle is tracked in swigCMemOwnDerived, separately from the base class.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

public class ELAAlpinMessageBrokerClient extends GenericMessageBrokerClient {
  /**
   * Decides whether delete() frees this class's handle. The base wrapper is always told it owns
   * its handle in the constructor.
   */
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  protected ELAAlpinMessageBrokerClient(long cPtr, boolean cMemoryOwn) {
    // The base class always gets true along with the smart-pointer upcast handle, whatever
    // cMemoryOwn says. cMemoryOwn only governs freeing swigCPtr.
    super(scarpedAPIJNI.ELAAlpinMessageBrokerClient_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinMessageBrokerClient obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees this class's native handle first, at most once, and then always calls the base delete
   * for the upcast handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_ELAAlpinMessageBrokerClient(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ELAAlpinMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configuration, SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t pushApi, ELAAlpinServerRequests serverRequests, SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t trackManager) {
    // Each wrapper argument goes in as its handle. serverRequests is also passed as an object,
    // which keeps it reachable during the native call.
    this(scarpedAPIJNI.new_ELAAlpinMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configuration), SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t.getCPtr(pushApi), ELAAlpinServerRequests.getCPtr(serverRequests), serverRequests, SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t.getCPtr(trackManager)), true);
  }

  public void registerMessageBrokerCallback(ELAAlpinMessageBrokerCallback callback) {
    // A null callback reaches native code as handle 0 through
    // ELAAlpinMessageBrokerCallback.getCPtr.
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_registerMessageBrokerCallback(swigCPtr, this, ELAAlpinMessageBrokerCallback.getCPtr(callback), callback);
  }

  public ELAAlpinMission getCurrentMission() {
    // Each call wraps the returned native mission in a new owning wrapper, so the caller's
    // delete() or garbage collection frees it.
    return new ELAAlpinMission(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getCurrentMission(swigCPtr, this), true);
  }

  public ELAAlpinMission getMission(BigInteger missionID) {
    return new ELAAlpinMission(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getMission(swigCPtr, this, missionID), true);
  }

  /**
   * The returned ShapeIDArray likewise owns its native array.
   */
  public ShapeIDArray getMissions(boolean ongoing) {
    return new ShapeIDArray(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getMissions(swigCPtr, this, ongoing), true);
  }

  public void updateMission(BigInteger missionID, ELAAlpinMissionState state, String title, String description, String personDescription, Date created, UIntArray team, UIntArray pendingInvites, ShapeIDArray devices) {
    // state travels as its int swigValue, so a null state throws NullPointerException. Each array
    // is passed as handle plus object.
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_updateMission(swigCPtr, this, missionID, state.swigValue(), title, description, personDescription, created, UIntArray.getCPtr(team), team, UIntArray.getCPtr(pendingInvites), pendingInvites, ShapeIDArray.getCPtr(devices), devices);
  }

  public boolean currentUserIsManager(BigInteger id) {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_currentUserIsManager(swigCPtr, this, id);
  }

  public void start(long reportInterval, String endpoint) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_start(swigCPtr, this, reportInterval, endpoint);
  }

  public void stop() {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_stop(swigCPtr, this);
  }

  public void sendCreateMission(String referenceId, String title, String team, UIntArray teamArray, ShapeIDArray teamDeviceArray) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendCreateMission(swigCPtr, this, referenceId, title, team, UIntArray.getCPtr(teamArray), teamArray, ShapeIDArray.getCPtr(teamDeviceArray), teamDeviceArray);
  }

  public boolean isCreateMissionInProgress() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isCreateMissionInProgress(swigCPtr, this);
  }

  public void sendJoinMission(BigInteger missionID) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendJoinMission(swigCPtr, this, missionID);
  }

  public boolean isJoinMissionInProgress() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isJoinMissionInProgress(swigCPtr, this);
  }

  public BigInteger getJoinMissionID() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getJoinMissionID(swigCPtr, this);
  }

  public void sendRejectMission(BigInteger missionID, String rejectMessage) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendRejectMission(swigCPtr, this, missionID, rejectMessage);
  }

  public void sendLeaveMission(String leaveMessage) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendLeaveMission(swigCPtr, this, leaveMessage);
  }

  public boolean isLeaveMissionInProgress() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isLeaveMissionInProgress(swigCPtr, this);
  }

  public void sendInviteMember(long userID) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendInviteMember(swigCPtr, this, userID);
  }

  public void sendExpelMember(long userID, String reason) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendExpelMember(swigCPtr, this, userID, reason);
  }

  public void sendTerminateMission(String message) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendTerminateMission(swigCPtr, this, message);
  }

  public boolean isTerminateMissionInProgress() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isTerminateMissionInProgress(swigCPtr, this);
  }

  public void sendPosition(float latitude, float longitude, long timestamp) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendPosition(swigCPtr, this, latitude, longitude, timestamp);
  }

}

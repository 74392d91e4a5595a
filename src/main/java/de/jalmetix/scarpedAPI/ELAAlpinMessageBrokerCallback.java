/*
 * Wraps a native message-broker callback object behind the long handle swigCPtr so Java code can
 * both call and override its event methods. Each on* method forwards to scarpedAPIJNI with the
 * handle, this object and its arguments, and enum results become ints through swigValue(). The
 * public constructor creates the native object and then connects this Java object to it as a
 * director, so native-side events can reach Java overrides. delete() frees the native object at
 * most once, only while this wrapper owns it, and then chains to the base class.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ELAAlpinMessageBrokerCallback extends MessageBrokerCallback {
  /**
   * Native address of the wrapped object. It is 0 once delete() has run, and the forwarding
   * methods then pass 0 to native code.
   */
  private transient long swigCPtr;

  protected ELAAlpinMessageBrokerCallback(long cPtr, boolean cMemoryOwn) {
    // The base class receives the handle converted by SWIGUpcast to its own type. This class keeps
    // the unconverted cPtr for its own JNI calls, and both refer to the same native object.
    super(scarpedAPIJNI.ELAAlpinMessageBrokerCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinMessageBrokerCallback obj) {
    // A null wrapper maps to handle 0, which is how registerMessageBrokerCallback passes a missing
    // callback to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection free an owned native object that was never deleted explicitly.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete and the finalizer cannot both pass the swigCPtr check and
   * free the native object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a later call never frees again.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinMessageBrokerCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Clearing ownership first means delete() only drops the handle and calls the base delete,
   * leaving the native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * delete() will no longer free the native object, and change_ownership is told false.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_change_ownership(this, swigCPtr, false);
  }

  /**
   * Opposite of swigReleaseOwnership: delete() will free the native object again, and
   * change_ownership is told true.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_change_ownership(this, swigCPtr, true);
  }

  /**
   * A null result throws NullPointerException at swigValue() before the native call; the same
   * holds for every on*Result method here.
   */
  public void onUpdateMissionResult(ELAAlpinMessageBrokerResult result, int responseId, String missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onUpdateMissionResult(swigCPtr, this, result.swigValue(), responseId, missionId);
  }

  public void onCreateMissionResult(ELAAlpinMessageBrokerResult result, int responseId, String missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onCreateMissionResult(swigCPtr, this, result.swigValue(), responseId, missionId);
  }

  public void onInviteMembersResult(ELAAlpinMessageBrokerResult result, int responseId, String missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onInviteMembersResult(swigCPtr, this, result.swigValue(), responseId, missionId);
  }

  public void onJoinMissionResult(ELAAlpinMessageBrokerResult result, int responseId, String missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onJoinMissionResult(swigCPtr, this, result.swigValue(), responseId, missionId);
  }

  public void onRejectMissionResult(ELAAlpinMessageBrokerResult result, int responseId, String missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onRejectMissionResult(swigCPtr, this, result.swigValue(), responseId, missionId);
  }

  public void onLeaveMissionResult(ELAAlpinMessageBrokerResult result, int responseId, String missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onLeaveMissionResult(swigCPtr, this, result.swigValue(), responseId, missionId);
  }

  public void onExpelMemberResult(ELAAlpinMessageBrokerResult result, int responseId, String missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onExpelMemberResult(swigCPtr, this, result.swigValue(), responseId, missionId);
  }

  public void onTerminateMissionResult(ELAAlpinMessageBrokerResult result, int responseId, String missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onTerminateMissionResult(swigCPtr, this, result.swigValue(), responseId, missionId);
  }

  public void onMemberActiveChanged(long memberRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberActiveChanged(swigCPtr, this, memberRef);
  }

  public void onMemberInvited(long memberRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberInvited(swigCPtr, this, memberRef);
  }

  public void onMemberRejectedInvitation(long memberRef, String reason) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberRejectedInvitation(swigCPtr, this, memberRef, reason);
  }

  public void onMemberJoined(long memberRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberJoined(swigCPtr, this, memberRef);
  }

  public void onMemberLeft(long memberRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberLeft(swigCPtr, this, memberRef);
  }

  public void onMemberExpelled(long memberRef, long expellerRef, String reason) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberExpelled(swigCPtr, this, memberRef, expellerRef, reason);
  }

  public void onMemberRoleChanged(long memberRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberRoleChanged(swigCPtr, this, memberRef);
  }

  public void onMemberDataChanged(long memberRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberDataChanged(swigCPtr, this, memberRef);
  }

  public void onMemberJoinRequestReceived(long memberRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberJoinRequestReceived(swigCPtr, this, memberRef);
  }

  public void onMemberJoinRequestDenied(long memberRef, long missionRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberJoinRequestDenied(swigCPtr, this, memberRef, missionRef);
  }

  /**
   * Mission references here are BigInteger, unlike the long references in the member events.
   */
  public void onMissionCreated(BigInteger missionRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionCreated(swigCPtr, this, missionRef);
  }

  public void onMissionInvitation(BigInteger missionRef, String missionName, long inviterRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionInvitation(swigCPtr, this, missionRef, missionName, inviterRef);
  }

  public void onMissionJoinRequestDenied(long missionRef) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionJoinRequestDenied(swigCPtr, this, missionRef);
  }

  public void onMissionExpulsion(long missionRef, String reason) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionExpulsion(swigCPtr, this, missionRef, reason);
  }

  public void onMissionJoined() {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionJoined(swigCPtr, this);
  }

  public void onMissionLeft() {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionLeft(swigCPtr, this);
  }

  public void onMissionFinished(String reason) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionFinished(swigCPtr, this, reason);
  }

  public void onMissionTerminated(long missionRef, String reason) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionTerminated(swigCPtr, this, missionRef, reason);
  }

  /**
   * this(...) must run first so that swigCPtr and ownership are set before director_connect links
   * this Java object to the new native object, which this wrapper owns.
   */
  public ELAAlpinMessageBrokerCallback() {
    this(scarpedAPIJNI.new_ELAAlpinMessageBrokerCallback(), true);
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

/*
 * Wraps a native mission record behind the handle swigCPtr. Each get/set pair reads or writes one
 * native field through scarpedAPIJNI, and the state is stored as its int swigValue. The list
 * getters return new wrappers that own their native arrays. delete() frees the record at most once
 * and only when this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

public class ELAAlpinMission {
  /**
   * True when delete() must free the native record; both public constructors set it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ELAAlpinMission(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinMission obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned record that the program never deleted explicitly.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinMission(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMissionID(BigInteger value) {
    scarpedAPIJNI.ELAAlpinMission_missionID_set(swigCPtr, this, value);
  }

  public BigInteger getMissionID() {
    return scarpedAPIJNI.ELAAlpinMission_missionID_get(swigCPtr, this);
  }

  public void setState(ELAAlpinMissionState value) {
    scarpedAPIJNI.ELAAlpinMission_state_set(swigCPtr, this, value.swigValue());
  }

  public ELAAlpinMissionState getState() {
    // An int stored natively that matches no ELAAlpinMissionState makes swigToEnum throw
    // IllegalArgumentException.
    return ELAAlpinMissionState.swigToEnum(scarpedAPIJNI.ELAAlpinMission_state_get(swigCPtr, this));
  }

  public void setTitle(String value) {
    scarpedAPIJNI.ELAAlpinMission_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return scarpedAPIJNI.ELAAlpinMission_title_get(swigCPtr, this);
  }

  public void setDescription(String value) {
    scarpedAPIJNI.ELAAlpinMission_description_set(swigCPtr, this, value);
  }

  public String getDescription() {
    return scarpedAPIJNI.ELAAlpinMission_description_get(swigCPtr, this);
  }

  public void setPersonDescription(String value) {
    scarpedAPIJNI.ELAAlpinMission_personDescription_set(swigCPtr, this, value);
  }

  public String getPersonDescription() {
    return scarpedAPIJNI.ELAAlpinMission_personDescription_get(swigCPtr, this);
  }

  public void setCreated(Date value) {
    scarpedAPIJNI.ELAAlpinMission_created_set(swigCPtr, this, value);
  }

  public Date getCreated() {
    return scarpedAPIJNI.ELAAlpinMission_created_get(swigCPtr, this);
  }

  public ELAAlpinMission() {
    // Creates a new native record that this wrapper owns.
    this(scarpedAPIJNI.new_ELAAlpinMission__SWIG_0(), true);
  }

  public ELAAlpinMission(BigInteger missionID, String title, String referenceID, String team, Date timestamp, UIntArray members, UIntArray invitees, UIntArray managers, ShapeIDArray deviceIDs) {
    // Each array is passed as handle plus object so it stays reachable during the native call.
    // referenceID, team and managers have no matching Java setter in this class.
    this(scarpedAPIJNI.new_ELAAlpinMission__SWIG_1(missionID, title, referenceID, team, timestamp, UIntArray.getCPtr(members), members, UIntArray.getCPtr(invitees), invitees, UIntArray.getCPtr(managers), managers, ShapeIDArray.getCPtr(deviceIDs), deviceIDs), true);
  }

  public UIntArray getTeam() {
    // Each call returns a new owning wrapper, so callers should delete each one or leave it to
    // garbage collection.
    return new UIntArray(scarpedAPIJNI.ELAAlpinMission_getTeam(swigCPtr, this), true);
  }

  public UIntArray getPendingInvites() {
    return new UIntArray(scarpedAPIJNI.ELAAlpinMission_getPendingInvites(swigCPtr, this), true);
  }

  public UIntArray getManagers() {
    return new UIntArray(scarpedAPIJNI.ELAAlpinMission_getManagers(swigCPtr, this), true);
  }

  public ShapeIDArray getDevices() {
    return new ShapeIDArray(scarpedAPIJNI.ELAAlpinMission_getDevices(swigCPtr, this), true);
  }

  public boolean isManager(long id) {
    return scarpedAPIJNI.ELAAlpinMission_isManager(swigCPtr, this, id);
  }

}

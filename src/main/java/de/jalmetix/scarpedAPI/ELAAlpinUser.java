/*
 * Holds one user record of ids, names, an active flag and two timestamps in an underlying object,
 * and each get/set pair reads or writes one field through scarpedAPIJNI with the handle and this
 * wrapper. Instances are created owning, either empty or from the six identifying fields.
 * ELAAlpinServerRequests.getUser also returns owning instances of this class.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ELAAlpinUser {
  /**
   * Handle to the record; it is 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the record through delete_ELAAlpinUser.
   */
  protected transient boolean swigCMemOwn;

  protected ELAAlpinUser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to handle 0.
   */
  protected static long getCPtr(ELAAlpinUser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the free; with swigCPtr zeroed below, a repeated delete or a finalize
        // after delete does nothing.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinUser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * uid is a long, the same type taken by getUser, setUserActive and setUserLastActivity.
   */
  public void setUid(long value) {
    scarpedAPIJNI.ELAAlpinUser_uid_set(swigCPtr, this, value);
  }

  public long getUid() {
    return scarpedAPIJNI.ELAAlpinUser_uid_get(swigCPtr, this);
  }

  public void setTeamID(long value) {
    scarpedAPIJNI.ELAAlpinUser_teamID_set(swigCPtr, this, value);
  }

  public long getTeamID() {
    return scarpedAPIJNI.ELAAlpinUser_teamID_get(swigCPtr, this);
  }

  /**
   * regionID is a BigInteger, while uid and teamID are long; the ids taken by getUsersInRegion and
   * getUsersInTeam have the same types.
   */
  public void setRegionID(BigInteger value) {
    scarpedAPIJNI.ELAAlpinUser_regionID_set(swigCPtr, this, value);
  }

  public BigInteger getRegionID() {
    return scarpedAPIJNI.ELAAlpinUser_regionID_get(swigCPtr, this);
  }

  public void setFirstName(String value) {
    scarpedAPIJNI.ELAAlpinUser_firstName_set(swigCPtr, this, value);
  }

  public String getFirstName() {
    return scarpedAPIJNI.ELAAlpinUser_firstName_get(swigCPtr, this);
  }

  public void setLastName(String value) {
    scarpedAPIJNI.ELAAlpinUser_lastName_set(swigCPtr, this, value);
  }

  public String getLastName() {
    return scarpedAPIJNI.ELAAlpinUser_lastName_get(swigCPtr, this);
  }

  public void setRadioName(String value) {
    scarpedAPIJNI.ELAAlpinUser_radioName_set(swigCPtr, this, value);
  }

  public String getRadioName() {
    return scarpedAPIJNI.ELAAlpinUser_radioName_get(swigCPtr, this);
  }

  public void setActive(boolean value) {
    scarpedAPIJNI.ELAAlpinUser_active_set(swigCPtr, this, value);
  }

  public boolean getActive() {
    return scarpedAPIJNI.ELAAlpinUser_active_get(swigCPtr, this);
  }

  /**
   * Timestamps pass as java.util.Date, like setUserLastActivity on the server requests class.
   */
  public void setJoinedMissionTS(java.util.Date value) {
    scarpedAPIJNI.ELAAlpinUser_joinedMissionTS_set(swigCPtr, this, value);
  }

  public java.util.Date getJoinedMissionTS() {
    return scarpedAPIJNI.ELAAlpinUser_joinedMissionTS_get(swigCPtr, this);
  }

  public void setLastActivity(java.util.Date value) {
    scarpedAPIJNI.ELAAlpinUser_lastActivity_set(swigCPtr, this, value);
  }

  public java.util.Date getLastActivity() {
    return scarpedAPIJNI.ELAAlpinUser_lastActivity_get(swigCPtr, this);
  }

  public ELAAlpinUser() {
    // Creates an owning, empty record.
    this(scarpedAPIJNI.new_ELAAlpinUser__SWIG_0(), true);
  }

  public ELAAlpinUser(long inUid, long inTeamID, BigInteger inRegionID, String inFirstName, String inLastName, String inRadioName) {
    // active, joinedMissionTS and lastActivity are not arguments here; their setters can fill them
    // afterwards.
    this(scarpedAPIJNI.new_ELAAlpinUser__SWIG_1(inUid, inTeamID, inRegionID, inFirstName, inLastName, inRadioName), true);
  }

}

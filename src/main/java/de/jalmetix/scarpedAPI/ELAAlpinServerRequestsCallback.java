/*
 * Wraps a callback object whose onUsersRetrieved, onVocabulariesRetrieved, onMissionsRetrieved and
 * onMissionRetrieved methods forward an ActionResult, as its swigValue, to scarpedAPIJNI. The
 * public constructor creates the object and then runs director_connect with this instance.
 * Ownership can move later through swigReleaseOwnership and swigTakeOwnership, each updating
 * swigCMemOwn and calling change_ownership.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ELAAlpinServerRequestsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ELAAlpinServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinServerRequestsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinServerRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Ownership is cleared first, so the delete that follows only zeroes the handle and frees
    // nothing.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // After this, delete no longer calls delete_ELAAlpinServerRequestsCallback.
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

  public void onUsersRetrieved(ActionResult result) {
    // result must not be null, because result.swigValue() is called on it.
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_onUsersRetrieved(swigCPtr, this, result.swigValue());
  }

  public void onVocabulariesRetrieved(ActionResult result) {
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_onVocabulariesRetrieved(swigCPtr, this, result.swigValue());
  }

  public void onMissionsRetrieved(ActionResult result) {
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_onMissionsRetrieved(swigCPtr, this, result.swigValue());
  }

  public void onMissionRetrieved(BigInteger missionUID, ActionResult result) {
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_onMissionRetrieved(swigCPtr, this, missionUID, result.swigValue());
  }

  public ELAAlpinServerRequestsCallback() {
    this(scarpedAPIJNI.new_ELAAlpinServerRequestsCallback(), true);
    // Must follow this(...), since it reads swigCPtr and swigCMemOwn that the delegated
    // constructor has just set.
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

/*
 * Wraps a native callback object whose methods report counts of weather, lift, slope, webcam and
 * ski-circuit updates, plus news and completion. The public constructor creates the native object
 * and then passes this instance to the native connect call. The ownership methods keep the Java
 * flag and the native side in step.
 */
package de.jalmetix.scarpedAPI;

public class DSJsonUpdatesCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DSJsonUpdatesCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSJsonUpdatesCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases only while owned, then zeros the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSJsonUpdatesCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes the following delete only zero the pointer without calling
    // the native delete.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After release, delete and finalization no longer pass the pointer to the native delete.
    swigCMemOwn = false;
    scarpedAPIJNI.DSJsonUpdatesCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // After this, delete or finalization passes the pointer to the native delete call.
    swigCMemOwn = true;
    scarpedAPIJNI.DSJsonUpdatesCallback_change_ownership(this, swigCPtr, true);
  }

  public void onWeatherUpdates(int updateCount) {
    // Each update method forwards its count with the pointer and this wrapper; these public,
    // non-final methods can be overridden by a subclass.
    scarpedAPIJNI.DSJsonUpdatesCallback_onWeatherUpdates(swigCPtr, this, updateCount);
  }

  public void onLiftUpdates(int updateCount) {
    scarpedAPIJNI.DSJsonUpdatesCallback_onLiftUpdates(swigCPtr, this, updateCount);
  }

  public void onSlopeUpdates(int updateCount) {
    scarpedAPIJNI.DSJsonUpdatesCallback_onSlopeUpdates(swigCPtr, this, updateCount);
  }

  public void onWebcamUpdates(int updateCount) {
    scarpedAPIJNI.DSJsonUpdatesCallback_onWebcamUpdates(swigCPtr, this, updateCount);
  }

  public void onSkiCircuitsUpdates(int updateCount) {
    scarpedAPIJNI.DSJsonUpdatesCallback_onSkiCircuitsUpdates(swigCPtr, this, updateCount);
  }

  public void onNewsUpdates() {
    scarpedAPIJNI.DSJsonUpdatesCallback_onNewsUpdates(swigCPtr, this);
  }

  public void onCompleted() {
    scarpedAPIJNI.DSJsonUpdatesCallback_onCompleted(swigCPtr, this);
  }

  public DSJsonUpdatesCallback() {
    this(scarpedAPIJNI.new_DSJsonUpdatesCallback(), true);
    // Must follow the this(...) call, because it needs the pointer and ownership flag that call
    // set.
    scarpedAPIJNI.DSJsonUpdatesCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

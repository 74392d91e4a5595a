/*
 * Callback object with a native peer that is linked back to this Java object. The public
 * constructor creates the peer and connects it, after which onCompleted and onCanceled forward
 * through JNI. swigReleaseOwnership and swigTakeOwnership move ownership of the peer between the
 * two sides, updating both the Java flag and the native side.
 */
package de.jalmetix.scarpedAPI;

public class StatusCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StatusCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StatusCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StatusCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is dropped before delete, so the peer is detached without being freed from Java.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.StatusCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.StatusCallback_change_ownership(this, swigCPtr, true);
  }

  public void onCompleted() {
    scarpedAPIJNI.StatusCallback_onCompleted(swigCPtr, this);
  }

  public void onCanceled() {
    scarpedAPIJNI.StatusCallback_onCanceled(swigCPtr, this);
  }

  public StatusCallback() {
    this(scarpedAPIJNI.new_StatusCallback(), true);
    // This must follow the this(...) call, because connecting needs the pointer and ownership flag
    // it has just set.
    scarpedAPIJNI.StatusCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

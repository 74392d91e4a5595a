/*
 * Callback base class that Java code can extend. The constructor creates a native peer and links
 * this Java object to it through director_connect. The ownership methods then move the duty of
 * freeing that peer between Java and the native side.
 */
package de.jalmetix.scarpedAPI;

public class BerchtesgadenServerRequestsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BerchtesgadenServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BerchtesgadenServerRequestsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_BerchtesgadenServerRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership before calling delete, so delete only zeroes the address and never frees the
   * native peer.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Java stops freeing the peer, and the native side is told so through change_ownership.
   * swigTakeOwnership reverses both steps.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.BerchtesgadenServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.BerchtesgadenServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

  /**
   * The default handlers forward to the native peer, and subclasses may override them.
   */
  public void onEventsUpdated() {
    scarpedAPIJNI.BerchtesgadenServerRequestsCallback_onEventsUpdated(swigCPtr, this);
  }

  public void onPathConditionsUpdated() {
    scarpedAPIJNI.BerchtesgadenServerRequestsCallback_onPathConditionsUpdated(swigCPtr, this);
  }

  public BerchtesgadenServerRequestsCallback() {
    this(scarpedAPIJNI.new_BerchtesgadenServerRequestsCallback(), true);
    // Runs after the this(...) call, so swigCPtr and swigCMemOwn are already set when they are
    // passed to director_connect.
    scarpedAPIJNI.BerchtesgadenServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

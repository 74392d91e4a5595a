/*
 * Director-style callback wrapper, where a native callback object is connected to this Java object
 * so that native code can call back into Java. The constructor allocates the native side and
 * connects it. swigReleaseOwnership and swigTakeOwnership decide which side frees the native
 * object. onUsersRetrieved forwards to native code.
 */
package de.jalmetix.scarpedAPI;

public class UsersRetrievedCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UsersRetrievedCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UsersRetrievedCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UsersRetrievedCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership before delete(), so disconnecting only zeroes the address and leaves the
   * native object unfreed.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Hands lifetime to native code: the Java flag is cleared and the native side is told through
   * change_ownership.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.UsersRetrievedCallback_change_ownership(this, swigCPtr, false);
  }

  /**
   * Takes lifetime back, so a later delete() or finalize frees the native object from Java.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.UsersRetrievedCallback_change_ownership(this, swigCPtr, true);
  }

  public void onUsersRetrieved() {
    scarpedAPIJNI.UsersRetrievedCallback_onUsersRetrieved(swigCPtr, this);
  }

  public UsersRetrievedCallback() {
    this(scarpedAPIJNI.new_UsersRetrievedCallback(), true);
    // Connection must follow the this(...) call, because it needs the swigCPtr and swigCMemOwn
    // values that call just set.
    scarpedAPIJNI.UsersRetrievedCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

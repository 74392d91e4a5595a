/*
 * Wraps a native callback object that native code can route back into Java. The public constructor
 * creates the native object and then connects this Java object to it. Ownership can move between
 * the two sides through swigReleaseOwnership and swigTakeOwnership.
 */
package de.jalmetix.scarpedAPI;

public class NetworkRequestsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected NetworkRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NetworkRequestsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_NetworkRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Ownership is dropped first, so delete only clears the pointer and never frees the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Both ownership switches update the local flag and also tell the native side who now owns the
    // object.
    scarpedAPIJNI.NetworkRequestsCallback_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.NetworkRequestsCallback_change_ownership(this, swigCPtr, true);
  }
  
  public void onFileUpdateCheckComplete(
    String filename,
    String url,
    String md5sum,
    long size,
    NetworkFileUpdateCheckResult resultType) {
    // The enum crosses as its integer code from swigValue(); a null resultType throws
    // NullPointerException here before any native call.
    scarpedAPIJNI.NetworkRequestsCallback_onFileUpdateCheckComplete(swigCPtr, this, filename, url, md5sum, size, resultType.swigValue());
  }
  
  public NetworkRequestsCallback() {
    this(scarpedAPIJNI.new_NetworkRequestsCallback(), true);
    // Connecting must come after this(...) has stored swigCPtr and swigCMemOwn, because both are
    // passed in.
    scarpedAPIJNI.NetworkRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
}

/*
 * Java handle for the callback that receives POI query results. Building it creates the native
 * object and then registers this Java object with native code through the director connect call.
 * `swigReleaseOwnership` and `swigTakeOwnership` change ownership on the native side and update
 * the local flag that `delete()` checks.
 */
package de.jalmetix.scarpedAPI;

public class POISearchServerRequestsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected POISearchServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(POISearchServerRequestsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_POISearchServerRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is dropped first, so `delete()` only zeroes the address and leaves native memory
   * alone.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.POISearchServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.POISearchServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

  public void onQueriedPOIs(POISearchServerRequests.ResultBase result, POIArray pois) {
    scarpedAPIJNI.POISearchServerRequestsCallback_onQueriedPOIs(swigCPtr, this, POISearchServerRequests.ResultBase.getCPtr(result), result, POIArray.getCPtr(pois), pois);
  }

  public POISearchServerRequestsCallback() {
    this(scarpedAPIJNI.new_POISearchServerRequestsCallback(), true);
    // Connect must follow the `this(...)` call because it passes the freshly set `swigCPtr` and
    // ownership flag.
    scarpedAPIJNI.POISearchServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

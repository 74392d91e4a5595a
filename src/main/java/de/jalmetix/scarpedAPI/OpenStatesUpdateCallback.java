/*
 * Thin handle over a native callback object whose single method forwards to the native
 * implementation. Unlike OfflineCoverageDownloadCallback it has no public constructor and no
 * director hookup, so instances only come from pointers handed out elsewhere.
 */
package de.jalmetix.scarpedAPI;

public class OpenStatesUpdateCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OpenStatesUpdateCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OpenStatesUpdateCallback obj) {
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
        scarpedAPIJNI.delete_OpenStatesUpdateCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onOpenStatesUpdate() {
    scarpedAPIJNI.OpenStatesUpdateCallback_onOpenStatesUpdate(swigCPtr, this);
  }

}

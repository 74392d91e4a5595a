/*
 * Java-side callback for offline coverage downloads that native code can invoke. The public
 * constructor creates a native object and connects it back to this instance, and subclasses
 * override onDownloadComplete and onDownloadError to receive events. Responsibility for the native
 * object can be moved between Java and native with swigReleaseOwnership and swigTakeOwnership.
 */
package de.jalmetix.scarpedAPI;

public class OfflineCoverageDownloadCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OfflineCoverageDownloadCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OfflineCoverageDownloadCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_OfflineCoverageDownloadCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clears ownership first, so delete only zeroes the pointer and never frees the native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.OfflineCoverageDownloadCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.OfflineCoverageDownloadCallback_change_ownership(this, swigCPtr, true);
  }

  public void onDownloadComplete(long coverageIndex) {
    // A subclass that calls super reaches the explicit base entry, which avoids dispatching back
    // into its own override.
    if (getClass() == OfflineCoverageDownloadCallback.class) scarpedAPIJNI.OfflineCoverageDownloadCallback_onDownloadComplete(swigCPtr, this, coverageIndex); else scarpedAPIJNI.OfflineCoverageDownloadCallback_onDownloadCompleteSwigExplicitOfflineCoverageDownloadCallback(swigCPtr, this, coverageIndex);
  }

  public void onDownloadError(long coverageIndex) {
    if (getClass() == OfflineCoverageDownloadCallback.class) scarpedAPIJNI.OfflineCoverageDownloadCallback_onDownloadError(swigCPtr, this, coverageIndex); else scarpedAPIJNI.OfflineCoverageDownloadCallback_onDownloadErrorSwigExplicitOfflineCoverageDownloadCallback(swigCPtr, this, coverageIndex);
  }

  public OfflineCoverageDownloadCallback() {
    // The native object is owned by Java from the start; director_connect then ties it to this
    // instance so native calls reach the overrides.
    this(scarpedAPIJNI.new_OfflineCoverageDownloadCallback(), true);
    scarpedAPIJNI.OfflineCoverageDownloadCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

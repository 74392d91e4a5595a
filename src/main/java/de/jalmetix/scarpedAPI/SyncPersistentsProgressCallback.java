/*
 * Java end of a native progress callback for downloading persistents. The constructor creates the
 * native object and connects it to this instance as a director, so native calls to
 * onProgressUpdate, onPersistentsDownloadSuccessful or onConnectionError reach this object. The
 * ownership methods move responsibility for freeing the native object between Java and native
 * code.
 */
package de.jalmetix.scarpedAPI;

public class SyncPersistentsProgressCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SyncPersistentsProgressCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SyncPersistentsProgressCallback obj) {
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
        scarpedAPIJNI.delete_SyncPersistentsProgressCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so the following delete() only forgets the address instead of freeing
   * the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this call, delete() and finalize() leave the native object alone; change_ownership
   * reports the same change to the native side.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.SyncPersistentsProgressCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.SyncPersistentsProgressCallback_change_ownership(this, swigCPtr, true);
  }

  public void onProgressUpdate(long numDownloaded, long totalNumberToDownload) {
    scarpedAPIJNI.SyncPersistentsProgressCallback_onProgressUpdate(swigCPtr, this, numDownloaded, totalNumberToDownload);
  }

  public void onPersistentsDownloadSuccessful() {
    scarpedAPIJNI.SyncPersistentsProgressCallback_onPersistentsDownloadSuccessful(swigCPtr, this);
  }

  public void onConnectionError() {
    scarpedAPIJNI.SyncPersistentsProgressCallback_onConnectionError(swigCPtr, this);
  }

  public SyncPersistentsProgressCallback() {
    this(scarpedAPIJNI.new_SyncPersistentsProgressCallback(), true);
    scarpedAPIJNI.SyncPersistentsProgressCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

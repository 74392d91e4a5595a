/*
 * Java end of a native callback that reports track synchronization. It carries per-track download,
 * upload, removal and data-update events, each with a track ID, and a final onSyncFinished with a
 * success flag. The constructor creates the native object and connects it to this instance as a
 * director; the ownership methods decide which side frees it.
 */
package de.jalmetix.scarpedAPI;

public class SyncTracksProgressCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SyncTracksProgressCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SyncTracksProgressCallback obj) {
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
        scarpedAPIJNI.delete_SyncTracksProgressCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership before delete() keeps the native object alive while the Java wrapper drops
   * its address.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.SyncTracksProgressCallback_change_ownership(this, swigCPtr, false);
  }

  /**
   * Makes delete() and finalize() free the native object again, and informs the native side
   * through change_ownership.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.SyncTracksProgressCallback_change_ownership(this, swigCPtr, true);
  }

  public void onTrackDownloaded(int trackID) {
    scarpedAPIJNI.SyncTracksProgressCallback_onTrackDownloaded(swigCPtr, this, trackID);
  }

  public void onTrackUploaded(int trackID) {
    scarpedAPIJNI.SyncTracksProgressCallback_onTrackUploaded(swigCPtr, this, trackID);
  }

  public void onTrackRemoved(int trackID) {
    scarpedAPIJNI.SyncTracksProgressCallback_onTrackRemoved(swigCPtr, this, trackID);
  }

  public void onTrackDataUpdated(int trackID) {
    scarpedAPIJNI.SyncTracksProgressCallback_onTrackDataUpdated(swigCPtr, this, trackID);
  }

  public void onSyncFinished(boolean success) {
    scarpedAPIJNI.SyncTracksProgressCallback_onSyncFinished(swigCPtr, this, success);
  }

  public SyncTracksProgressCallback() {
    // director_connect must run after the native allocation, because it needs swigCPtr and the
    // ownership flag that the delegating constructor has just stored.
    this(scarpedAPIJNI.new_SyncTracksProgressCallback(), true);
    scarpedAPIJNI.SyncTracksProgressCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

/*
 * Java end of a native callback for changes to the track store: tracks added or removed, one or
 * many samples appended, metadata changed, or a general change. The constructor creates the native
 * object and registers this instance as its director. The ownership methods choose whether Java or
 * native code frees it.
 */
package de.jalmetix.scarpedAPI;

public class TrackChangeCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TrackChangeCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TrackChangeCallback obj) {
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
        scarpedAPIJNI.delete_TrackChangeCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership before delete(), so only the address is cleared and the native object stays
   * alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.TrackChangeCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.TrackChangeCallback_change_ownership(this, swigCPtr, true);
  }

  public void onTrackAdded(int trackID) {
    scarpedAPIJNI.TrackChangeCallback_onTrackAdded(swigCPtr, this, trackID);
  }

  public void onTrackRemoved(int trackID) {
    scarpedAPIJNI.TrackChangeCallback_onTrackRemoved(swigCPtr, this, trackID);
  }

  public void onTrackSampleAdded(int trackID, SwigableTrackSample sample) {
    // Sends the sample's address along with the sample object; a null sample is passed as address
    // 0.
    scarpedAPIJNI.TrackChangeCallback_onTrackSampleAdded(swigCPtr, this, trackID, SwigableTrackSample.getCPtr(sample), sample);
  }

  public void onTrackSamplesAdded(int trackID, TrackSamplesArray samples) {
    // Passes the batch as an address plus the object, as onTrackSampleAdded does for one sample.
    scarpedAPIJNI.TrackChangeCallback_onTrackSamplesAdded(swigCPtr, this, trackID, TrackSamplesArray.getCPtr(samples), samples);
  }

  public void onTrackMetaDataChanged(int trackID) {
    scarpedAPIJNI.TrackChangeCallback_onTrackMetaDataChanged(swigCPtr, this, trackID);
  }

  public void onTracksChanged() {
    scarpedAPIJNI.TrackChangeCallback_onTracksChanged(swigCPtr, this);
  }

  public TrackChangeCallback() {
    this(scarpedAPIJNI.new_TrackChangeCallback(), true);
    scarpedAPIJNI.TrackChangeCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

/*
 * Wraps one native track sample holding a timestamp, latitude, longitude and elevation; each
 * accessor reads or writes the native fields through scarpedAPIJNI using the stored address.
 * Instances made with the public constructor own their native memory, while instances built with
 * the protected constructor do not, such as those returned by TrackSamplesArray.get.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class SwigableTrackSample {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SwigableTrackSample(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SwigableTrackSample obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native sample only when it is owned; the address is cleared either way, so repeated
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_SwigableTrackSample(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTimestamp(Date value) {
    scarpedAPIJNI.SwigableTrackSample_timestamp_set(swigCPtr, this, value);
  }

  public Date getTimestamp() {
    return scarpedAPIJNI.SwigableTrackSample_timestamp_get(swigCPtr, this);
  }

  public void setLat(float value) {
    scarpedAPIJNI.SwigableTrackSample_lat_set(swigCPtr, this, value);
  }

  public float getLat() {
    return scarpedAPIJNI.SwigableTrackSample_lat_get(swigCPtr, this);
  }

  public void setLon(float value) {
    scarpedAPIJNI.SwigableTrackSample_lon_set(swigCPtr, this, value);
  }

  public float getLon() {
    return scarpedAPIJNI.SwigableTrackSample_lon_get(swigCPtr, this);
  }

  public void setElevation(float value) {
    scarpedAPIJNI.SwigableTrackSample_elevation_set(swigCPtr, this, value);
  }

  public float getElevation() {
    return scarpedAPIJNI.SwigableTrackSample_elevation_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native sample and takes ownership of it.
   */
  public SwigableTrackSample() {
    this(scarpedAPIJNI.new_SwigableTrackSample(), true);
  }

}

/*
 * Wraps a native record with four fields. Every getter and setter reads or writes the native field
 * directly through scarpedAPIJNI, and no Java copy of any value is kept.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class OpenInvite {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OpenInvite(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OpenInvite obj) {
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
        scarpedAPIJNI.delete_OpenInvite(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * This id travels as BigInteger, while sharer_uid uses a plain long.
   */
  public void setOriginal_nid(BigInteger value) {
    scarpedAPIJNI.OpenInvite_original_nid_set(swigCPtr, this, value);
  }

  public BigInteger getOriginal_nid() {
    return scarpedAPIJNI.OpenInvite_original_nid_get(swigCPtr, this);
  }

  public void setSharer_uid(long value) {
    scarpedAPIJNI.OpenInvite_sharer_uid_set(swigCPtr, this, value);
  }

  public long getSharer_uid() {
    return scarpedAPIJNI.OpenInvite_sharer_uid_get(swigCPtr, this);
  }

  public void setSharer_name(String value) {
    scarpedAPIJNI.OpenInvite_sharer_name_set(swigCPtr, this, value);
  }

  public String getSharer_name() {
    return scarpedAPIJNI.OpenInvite_sharer_name_get(swigCPtr, this);
  }

  public void setTrack_name(String value) {
    scarpedAPIJNI.OpenInvite_track_name_set(swigCPtr, this, value);
  }

  public String getTrack_name() {
    return scarpedAPIJNI.OpenInvite_track_name_get(swigCPtr, this);
  }

  public OpenInvite() {
    // Allocates a fresh native record owned by this wrapper, so delete or finalization frees it.
    this(scarpedAPIJNI.new_OpenInvite(), true);
  }

}

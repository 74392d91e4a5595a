/*
 * Java view of a native track record, where each setter and getter forwards one field access
 * through scarpedAPIJNI using swigCPtr. Simple fields cross the boundary as Java values: nid as
 * BigInteger, modDate as java.util.Date, and the rest as long, String or boolean. uuid and
 * imagesFids cross as native handles instead. The public no-argument constructor creates a new
 * owned native record, while the protected constructor wraps an existing address that may be owned
 * or borrowed.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ServerTrack {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ServerTrack(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ServerTrack obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ServerTrack(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUuid(SWIGTYPE_p_boost__uuids__uuid value) {
    // The uuid is passed by native address; a null value becomes address zero.
    scarpedAPIJNI.ServerTrack_uuid_set(swigCPtr, this, SWIGTYPE_p_boost__uuids__uuid.getCPtr(value));
  }

  public SWIGTYPE_p_boost__uuids__uuid getUuid() {
    // Wrapped with ownership and without a zero check, so this never returns null, and delete() on
    // the result frees the returned native value.
    return new SWIGTYPE_p_boost__uuids__uuid(scarpedAPIJNI.ServerTrack_uuid_get(swigCPtr, this), true);
  }

  /**
   * nid travels as a BigInteger rather than a long.
   */
  public void setNid(BigInteger value) {
    scarpedAPIJNI.ServerTrack_nid_set(swigCPtr, this, value);
  }

  public BigInteger getNid() {
    return scarpedAPIJNI.ServerTrack_nid_get(swigCPtr, this);
  }

  public void setFid(long value) {
    scarpedAPIJNI.ServerTrack_fid_set(swigCPtr, this, value);
  }

  public long getFid() {
    return scarpedAPIJNI.ServerTrack_fid_get(swigCPtr, this);
  }

  public void setName(String value) {
    scarpedAPIJNI.ServerTrack_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return scarpedAPIJNI.ServerTrack_name_get(swigCPtr, this);
  }

  public void setComment(String value) {
    scarpedAPIJNI.ServerTrack_comment_set(swigCPtr, this, value);
  }

  public String getComment() {
    return scarpedAPIJNI.ServerTrack_comment_get(swigCPtr, this);
  }

  public void setType(String value) {
    scarpedAPIJNI.ServerTrack_type_set(swigCPtr, this, value);
  }

  public String getType() {
    return scarpedAPIJNI.ServerTrack_type_get(swigCPtr, this);
  }

  public void setPublished(boolean value) {
    scarpedAPIJNI.ServerTrack_published_set(swigCPtr, this, value);
  }

  public boolean getPublished() {
    return scarpedAPIJNI.ServerTrack_published_get(swigCPtr, this);
  }

  public void setSharer_uid(long value) {
    scarpedAPIJNI.ServerTrack_sharer_uid_set(swigCPtr, this, value);
  }

  public long getSharer_uid() {
    return scarpedAPIJNI.ServerTrack_sharer_uid_get(swigCPtr, this);
  }

  /**
   * The field is exchanged as a java.util.Date in both directions.
   */
  public void setModDate(java.util.Date value) {
    scarpedAPIJNI.ServerTrack_modDate_set(swigCPtr, this, value);
  }

  public java.util.Date getModDate() {
    return scarpedAPIJNI.ServerTrack_modDate_get(swigCPtr, this);
  }

  public void setImagesFids(UIntArray value) {
    // The array is passed as its native address plus the Java wrapper; a null argument becomes
    // address zero.
    scarpedAPIJNI.ServerTrack_imagesFids_set(swigCPtr, this, UIntArray.getCPtr(value), value);
  }

  public UIntArray getImagesFids() {
    long cPtr = scarpedAPIJNI.ServerTrack_imagesFids_get(swigCPtr, this);
    // Wrapped without ownership (flag false), so delete() on the result frees nothing. A zero
    // address yields null.
    return (cPtr == 0) ? null : new UIntArray(cPtr, false);
  }

  public void setTitleImageFid(long value) {
    scarpedAPIJNI.ServerTrack_titleImageFid_set(swigCPtr, this, value);
  }

  public long getTitleImageFid() {
    return scarpedAPIJNI.ServerTrack_titleImageFid_get(swigCPtr, this);
  }

  public ServerTrack() {
    // Allocates a fresh native record and takes ownership, so delete() or finalize() frees it.
    this(scarpedAPIJNI.new_ServerTrack(), true);
  }

  public boolean isShare() {
    // Computed on the native side from the record's fields.
    return scarpedAPIJNI.ServerTrack_isShare(swigCPtr, this);
  }

}

/*
 * Exposes the fields of one slope record held behind the handle swigCPtr. Every getter and setter
 * forwards to a matching scarpedAPIJNI call, so no value is kept on the Java side. Enum fields
 * cross as ints, through swigValue on the way in and swigToEnum on the way out. Only the public
 * no-argument constructor creates a record, and it makes this wrapper its owner.
 */
package de.jalmetix.scarpedAPI;

public class DSSlope {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSSlope(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSSlope obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the record only if this wrapper owns it. Wrappers handed out by DSSlopesArray.get are
   * built with ownership false, so delete on them just zeroes the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSSlope(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setName(String value) {
    scarpedAPIJNI.DSSlope_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return scarpedAPIJNI.DSSlope_name_get(swigCPtr, this);
  }

  public void setTypeName(String value) {
    scarpedAPIJNI.DSSlope_typeName_set(swigCPtr, this, value);
  }

  public String getTypeName() {
    return scarpedAPIJNI.DSSlope_typeName_get(swigCPtr, this);
  }

  public void setRid(int value) {
    scarpedAPIJNI.DSSlope_rid_set(swigCPtr, this, value);
  }

  public int getRid() {
    return scarpedAPIJNI.DSSlope_rid_get(swigCPtr, this);
  }

  public void setRid_skiresort(int value) {
    scarpedAPIJNI.DSSlope_rid_skiresort_set(swigCPtr, this, value);
  }

  public int getRid_skiresort() {
    return scarpedAPIJNI.DSSlope_rid_skiresort_get(swigCPtr, this);
  }

  public void setPid(long value) {
    scarpedAPIJNI.DSSlope_pid_set(swigCPtr, this, value);
  }

  public long getPid() {
    return scarpedAPIJNI.DSSlope_pid_get(swigCPtr, this);
  }

  public void setState(DSOpenState value) {
    // A null state throws NullPointerException at swigValue before anything is written.
    scarpedAPIJNI.DSSlope_state_set(swigCPtr, this, value.swigValue());
  }

  public DSOpenState getState() {
    return DSOpenState.swigToEnum(scarpedAPIJNI.DSSlope_state_get(swigCPtr, this));
  }

  public void setNumber(long value) {
    scarpedAPIJNI.DSSlope_number_set(swigCPtr, this, value);
  }

  public long getNumber() {
    return scarpedAPIJNI.DSSlope_number_get(swigCPtr, this);
  }

  public void setDifficulty(ShapeDatabaseAPI.Difficulty value) {
    // As with setState, a null difficulty throws at swigValue before the call is made.
    scarpedAPIJNI.DSSlope_difficulty_set(swigCPtr, this, value.swigValue());
  }

  public ShapeDatabaseAPI.Difficulty getDifficulty() {
    return ShapeDatabaseAPI.Difficulty.swigToEnum(scarpedAPIJNI.DSSlope_difficulty_get(swigCPtr, this));
  }

  public boolean isValid() {
    return scarpedAPIJNI.DSSlope_isValid(swigCPtr, this);
  }

  public DSSlope() {
    this(scarpedAPIJNI.new_DSSlope(), true);
  }

}

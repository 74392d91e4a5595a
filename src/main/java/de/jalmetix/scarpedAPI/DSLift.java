/*
 * Wraps a native lift record with names and a type, numeric ids, capacity, season and opening
 * dates, an open state and info text. Each field is read and written through scarpedAPIJNI with
 * the wrapper's pointer. The public constructor creates an owned record, while DSLiftsArray.get
 * returns wrappers that do not own theirs. isValid takes its result entirely from the native side.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class DSLift {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DSLift(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSLift obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the record only while owned. Clearing the flag first means a throwing native call is
   * never repeated by a later delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSLift(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setName(String value) {
    scarpedAPIJNI.DSLift_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return scarpedAPIJNI.DSLift_name_get(swigCPtr, this);
  }

  public void setTypeCode(long value) {
    // typeCode, pid, number and capacity travel as Java long values; rid and rid_skiresort as int.
    scarpedAPIJNI.DSLift_typeCode_set(swigCPtr, this, value);
  }

  public long getTypeCode() {
    return scarpedAPIJNI.DSLift_typeCode_get(swigCPtr, this);
  }

  public void setTypeName(String value) {
    scarpedAPIJNI.DSLift_typeName_set(swigCPtr, this, value);
  }

  public String getTypeName() {
    return scarpedAPIJNI.DSLift_typeName_get(swigCPtr, this);
  }

  public void setRid(int value) {
    scarpedAPIJNI.DSLift_rid_set(swigCPtr, this, value);
  }

  public int getRid() {
    return scarpedAPIJNI.DSLift_rid_get(swigCPtr, this);
  }

  public void setRid_skiresort(int value) {
    scarpedAPIJNI.DSLift_rid_skiresort_set(swigCPtr, this, value);
  }

  public int getRid_skiresort() {
    return scarpedAPIJNI.DSLift_rid_skiresort_get(swigCPtr, this);
  }

  public void setPid(long value) {
    scarpedAPIJNI.DSLift_pid_set(swigCPtr, this, value);
  }

  public long getPid() {
    return scarpedAPIJNI.DSLift_pid_get(swigCPtr, this);
  }

  public void setNumber(long value) {
    scarpedAPIJNI.DSLift_number_set(swigCPtr, this, value);
  }

  public long getNumber() {
    return scarpedAPIJNI.DSLift_number_get(swigCPtr, this);
  }

  public void setCapacity(long value) {
    scarpedAPIJNI.DSLift_capacity_set(swigCPtr, this, value);
  }

  public long getCapacity() {
    return scarpedAPIJNI.DSLift_capacity_get(swigCPtr, this);
  }

  public void setSeasenStart(Date value) {
    // Season and opening times pass to and from native code as java.util.Date objects, not as
    // pointers.
    scarpedAPIJNI.DSLift_seasenStart_set(swigCPtr, this, value);
  }

  public Date getSeasenStart() {
    return scarpedAPIJNI.DSLift_seasenStart_get(swigCPtr, this);
  }

  public void setSeasenEnd(Date value) {
    scarpedAPIJNI.DSLift_seasenEnd_set(swigCPtr, this, value);
  }

  public Date getSeasenEnd() {
    return scarpedAPIJNI.DSLift_seasenEnd_get(swigCPtr, this);
  }

  public void setOpenStart(Date value) {
    scarpedAPIJNI.DSLift_openStart_set(swigCPtr, this, value);
  }

  public Date getOpenStart() {
    return scarpedAPIJNI.DSLift_openStart_get(swigCPtr, this);
  }

  public void setOpenEnd(Date value) {
    scarpedAPIJNI.DSLift_openEnd_set(swigCPtr, this, value);
  }

  public Date getOpenEnd() {
    return scarpedAPIJNI.DSLift_openEnd_get(swigCPtr, this);
  }

  public void setState(DSOpenState value) {
    // The enum is sent as its swigValue integer; a null state throws NullPointerException before
    // any native call.
    scarpedAPIJNI.DSLift_state_set(swigCPtr, this, value.swigValue());
  }

  public DSOpenState getState() {
    // The native integer is turned back into a constant by DSOpenState.swigToEnum.
    return DSOpenState.swigToEnum(scarpedAPIJNI.DSLift_state_get(swigCPtr, this));
  }

  public void setInfoText(String value) {
    scarpedAPIJNI.DSLift_infoText_set(swigCPtr, this, value);
  }

  public String getInfoText() {
    return scarpedAPIJNI.DSLift_infoText_get(swigCPtr, this);
  }

  public boolean isValid() {
    // No Java field is read; the answer comes from the native call alone.
    return scarpedAPIJNI.DSLift_isValid(swigCPtr, this);
  }

  public DSLift() {
    // The new record is owned, so delete or finalization passes it to the native delete.
    this(scarpedAPIJNI.new_DSLift(), true);
  }

}

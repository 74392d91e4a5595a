/*
 * Java handle to a native record holding a resort RID, a lift array and an open-lift count, each
 * reached by a scarpedAPIJNI call on the stored address. The public constructor creates a record
 * this handle owns. getLifts returns a non-owning view, so the array stays tied to this record.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionLiftData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionLiftData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionLiftData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionLiftData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSkiresortRID(int value) {
    scarpedAPIJNI.DSRegionLiftData_skiresortRID_set(swigCPtr, this, value);
  }

  public int getSkiresortRID() {
    return scarpedAPIJNI.DSRegionLiftData_skiresortRID_get(swigCPtr, this);
  }

  /**
   * The lift array goes over as its native address together with the wrapper object.
   */
  public void setLifts(DSLiftsArray value) {
    scarpedAPIJNI.DSRegionLiftData_lifts_set(swigCPtr, this, DSLiftsArray.getCPtr(value), value);
  }

  public DSLiftsArray getLifts() {
    long cPtr = scarpedAPIJNI.DSRegionLiftData_lifts_get(swigCPtr, this);
    // A zero address yields null. Otherwise the wrapper is non-owning, so deleting it leaves this
    // record's lifts intact.
    return (cPtr == 0) ? null : new DSLiftsArray(cPtr, false);
  }

  public void setOpenLiftCount(long value) {
    scarpedAPIJNI.DSRegionLiftData_openLiftCount_set(swigCPtr, this, value);
  }

  public long getOpenLiftCount() {
    return scarpedAPIJNI.DSRegionLiftData_openLiftCount_get(swigCPtr, this);
  }

  public DSRegionLiftData() {
    this(scarpedAPIJNI.new_DSRegionLiftData(), true);
  }

}

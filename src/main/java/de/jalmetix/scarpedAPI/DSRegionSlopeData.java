/*
 * Java handle to a native record holding one slope array, read and written through scarpedAPIJNI
 * with the stored address. The public constructor creates an owned record; delete frees it at most
 * once, and finalize calls delete.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionSlopeData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionSlopeData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionSlopeData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionSlopeData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSlopes(DSSlopesArray value) {
    scarpedAPIJNI.DSRegionSlopeData_slopes_set(swigCPtr, this, DSSlopesArray.getCPtr(value), value);
  }

  /**
   * A zero address yields null. Otherwise the array wrapper is non-owning, so it never frees this
   * record's slopes.
   */
  public DSSlopesArray getSlopes() {
    long cPtr = scarpedAPIJNI.DSRegionSlopeData_slopes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DSSlopesArray(cPtr, false);
  }

  public DSRegionSlopeData() {
    this(scarpedAPIJNI.new_DSRegionSlopeData(), true);
  }

}

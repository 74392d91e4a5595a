/*
 * Java handle to a native growable array of DSRegionSlopeData, with each operation forwarded to
 * scarpedAPIJNI on the stored address. The public constructors own the array, and one of them
 * passes an initial reserve count. delete frees it only while owned, and finalize calls delete.
 * Items handed out by get are non-owning views of the native elements.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionSlopesDataArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionSlopesDataArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionSlopesDataArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, so a later finalize after an explicit delete
   * finds address 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionSlopesDataArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSRegionSlopesDataArray() {
    this(scarpedAPIJNI.new_DSRegionSlopesDataArray__SWIG_0(), true);
  }

  public DSRegionSlopesDataArray(long reserve) {
    this(scarpedAPIJNI.new_DSRegionSlopesDataArray__SWIG_1(reserve), true);
  }

  public long size() {
    return scarpedAPIJNI.DSRegionSlopesDataArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSRegionSlopesDataArray_capacity(swigCPtr, this);
  }

  public void reserve(long size) {
    scarpedAPIJNI.DSRegionSlopesDataArray_reserve(swigCPtr, this, size);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSRegionSlopesDataArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DSRegionSlopesDataArray_clear(swigCPtr, this);
  }

  /**
   * getCPtr turns a null item into address 0 before the native add sees it.
   */
  public void add(DSRegionSlopeData p) {
    scarpedAPIJNI.DSRegionSlopesDataArray_add(swigCPtr, this, DSRegionSlopeData.getCPtr(p), p);
  }

  /**
   * The wrapper is built with ownership false, so deleting it leaves the element in the array.
   */
  public DSRegionSlopeData get(int i) {
    return new DSRegionSlopeData(scarpedAPIJNI.DSRegionSlopesDataArray_get(swigCPtr, this, i), false);
  }

  /**
   * Like add, a null item is passed as address 0, and the index is an int.
   */
  public void set(int i, DSRegionSlopeData p) {
    scarpedAPIJNI.DSRegionSlopesDataArray_set(swigCPtr, this, i, DSRegionSlopeData.getCPtr(p), p);
  }

}

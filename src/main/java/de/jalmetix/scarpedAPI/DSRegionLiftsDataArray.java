/*
 * Java handle to a native growable array of DSRegionLiftData, with each operation forwarded to
 * scarpedAPIJNI on the stored address. The public constructors own the array, and one of them
 * passes an initial reserve count. Elements move in and out as native addresses. Handles returned
 * by get are non-owning, while add and set take the item's address from DSRegionLiftData.getCPtr.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionLiftsDataArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionLiftsDataArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionLiftsDataArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionLiftsDataArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSRegionLiftsDataArray() {
    this(scarpedAPIJNI.new_DSRegionLiftsDataArray__SWIG_0(), true);
  }

  public DSRegionLiftsDataArray(long reserve) {
    this(scarpedAPIJNI.new_DSRegionLiftsDataArray__SWIG_1(reserve), true);
  }

  public long size() {
    return scarpedAPIJNI.DSRegionLiftsDataArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSRegionLiftsDataArray_capacity(swigCPtr, this);
  }

  public void reserve(long size) {
    scarpedAPIJNI.DSRegionLiftsDataArray_reserve(swigCPtr, this, size);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSRegionLiftsDataArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DSRegionLiftsDataArray_clear(swigCPtr, this);
  }

  /**
   * getCPtr maps a null item to address 0, so a null argument reaches the native add as 0.
   */
  public void add(DSRegionLiftData p) {
    scarpedAPIJNI.DSRegionLiftsDataArray_add(swigCPtr, this, DSRegionLiftData.getCPtr(p), p);
  }

  /**
   * The index is an int although size returns a long. The wrapper has ownership false, so its
   * delete never frees the element.
   */
  public DSRegionLiftData get(int i) {
    return new DSRegionLiftData(scarpedAPIJNI.DSRegionLiftsDataArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, DSRegionLiftData p) {
    scarpedAPIJNI.DSRegionLiftsDataArray_set(swigCPtr, this, i, DSRegionLiftData.getCPtr(p), p);
  }

}

/*
 * Wraps a growable list of DSSkiCircuit entries that sits behind the long handle swigCPtr, and
 * each method passes that handle and this to a static scarpedAPIJNI call that does the work. The
 * public constructors make the wrapper the owner, so delete, whether called directly or from
 * finalize, releases the list once.
 */
package de.jalmetix.scarpedAPI;

public class DSSkiCircuitArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSSkiCircuitArray(long cPtr, boolean cMemoryOwn)
  {
    // When cMemoryOwn is false, delete only zeroes the handle and never asks scarpedAPIJNI to
    // release it.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSSkiCircuitArray obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a direct call and finalize cannot both release an owned handle. The flag
   * drops before the release and the handle is zeroed after, so any repeat call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSSkiCircuitArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSSkiCircuitArray() {
    this(scarpedAPIJNI.new_DSSkiCircuitArray__SWIG_0(), true);
  }

  public DSSkiCircuitArray(long n) {
    this(scarpedAPIJNI.new_DSSkiCircuitArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.DSSkiCircuitArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSSkiCircuitArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DSSkiCircuitArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSSkiCircuitArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DSSkiCircuitArray_clear(swigCPtr, this);
  }

  public void add(DSSkiCircuit x) {
    scarpedAPIJNI.DSSkiCircuitArray_add(swigCPtr, this, DSSkiCircuit.getCPtr(x), x);
  }

  public DSSkiCircuit get(int i) {
    // Passes false as the ownership flag, so the returned wrapper is not marked as owning the
    // entry.
    return new DSSkiCircuit(scarpedAPIJNI.DSSkiCircuitArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, DSSkiCircuit val) {
    scarpedAPIJNI.DSSkiCircuitArray_set(swigCPtr, this, i, DSSkiCircuit.getCPtr(val), val);
  }

}

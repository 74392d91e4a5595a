/*
 * Growable sequence of DoublePair values reached through a handle. size, capacity and reserve
 * report and shape its storage, add and set pass in a pair's handle, and get hands back a pair
 * wrapper over one element; release uses the same ownership flag and zeroed handle as the pair
 * itself.
 */
package de.jalmetix.scarpedAPI;

public class DoublePairArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DoublePairArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DoublePairArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that two threads, such as a caller and the finalizer thread, cannot both see a
   * nonzero handle and free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DoublePairArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DoublePairArray() {
    this(scarpedAPIJNI.new_DoublePairArray__SWIG_0(), true);
  }
  
  public DoublePairArray(long size) {
    this(scarpedAPIJNI.new_DoublePairArray__SWIG_1(size), true);
  }
  
  public long size() {
    return scarpedAPIJNI.DoublePairArray_size(swigCPtr, this);
  }
  
  public long capacity() {
    return scarpedAPIJNI.DoublePairArray_capacity(swigCPtr, this);
  }
  
  public void reserve(long size) {
    scarpedAPIJNI.DoublePairArray_reserve(swigCPtr, this, size);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.DoublePairArray_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.DoublePairArray_clear(swigCPtr, this);
  }
  
  /**
   * A null x is sent to the bridge as handle 0.
   */
  public void add(DoublePair x) {
    scarpedAPIJNI.DoublePairArray_add(swigCPtr, this, DoublePair.getCPtr(x), x);
  }
  
  /**
   * The element wrapper is built with ownership false, so deleting or finalizing it never frees
   * the element; note the int index against the long size.
   */
  public DoublePair get(int i) {
    return new DoublePair(scarpedAPIJNI.DoublePairArray_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, DoublePair val) {
    scarpedAPIJNI.DoublePairArray_set(swigCPtr, this, i, DoublePair.getCPtr(val), val);
  }
  
}

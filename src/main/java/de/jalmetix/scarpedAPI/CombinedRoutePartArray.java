/*
 * Holds a native sequence of CombinedRoutePart records behind swigCPtr and forwards every query
 * and edit to scarpedAPIJNI with that pointer. Instances made by the public constructors own the
 * native sequence and release it on delete or finalization.
 */
package de.jalmetix.scarpedAPI;

public class CombinedRoutePartArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CombinedRoutePartArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CombinedRoutePartArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases only while owned, then zeros the pointer, so repeated calls are harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_CombinedRoutePartArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CombinedRoutePartArray() {
    this(scarpedAPIJNI.new_CombinedRoutePartArray__SWIG_0(), true);
  }

  public CombinedRoutePartArray(long count) {
    // count goes to the native constructor unchanged, with no check on the Java side.
    this(scarpedAPIJNI.new_CombinedRoutePartArray__SWIG_1(count), true);
  }

  public long size() {
    return scarpedAPIJNI.CombinedRoutePartArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.CombinedRoutePartArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.CombinedRoutePartArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.CombinedRoutePartArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.CombinedRoutePartArray_clear(swigCPtr, this);
  }

  public void add(CombinedRoutePart x) {
    // A null x reaches the native call as pointer 0 through getCPtr.
    scarpedAPIJNI.CombinedRoutePartArray_add(swigCPtr, this, CombinedRoutePart.getCPtr(x), x);
  }

  public CombinedRoutePart get(int i) {
    // No 0-pointer check is made here. The element wrapper has ownership false, so deleting it
    // never releases the element. The index is an int, though size returns a long.
    return new CombinedRoutePart(scarpedAPIJNI.CombinedRoutePartArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, CombinedRoutePart val) {
    scarpedAPIJNI.CombinedRoutePartArray_set(swigCPtr, this, i, CombinedRoutePart.getCPtr(val), val);
  }

}

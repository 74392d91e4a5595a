/*
 * A growable float list behind a handle, with the same size, capacity, reserve, clear, add, get
 * and set operations as FlightPlanPoints. The floats are stored directly, so get returns a float
 * value rather than a wrapper, and set stores one.
 */
package de.jalmetix.scarpedAPI;

public class FloatArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Used by the public constructors with ownership true.
   */
  protected FloatArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FloatArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the free and the handle is zeroed below, so a later finalize
      // does nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_FloatArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FloatArray() {
    this(scarpedAPIJNI.new_FloatArray__SWIG_0(), true);
  }

  /**
   * Starts with the given capacity; add raises size().
   */
  public FloatArray(long capacity) {
    this(scarpedAPIJNI.new_FloatArray__SWIG_1(capacity), true);
  }

  public long size() {
    return scarpedAPIJNI.FloatArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.FloatArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.FloatArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.FloatArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.FloatArray_clear(swigCPtr, this);
  }

  public void add(float x) {
    scarpedAPIJNI.FloatArray_add(swigCPtr, this, x);
  }

  public float get(int i) {
    // Index is an int, while size() and capacity() return long.
    return scarpedAPIJNI.FloatArray_get(swigCPtr, this, i);
  }

  public void set(int i, float val) {
    scarpedAPIJNI.FloatArray_set(swigCPtr, this, i, val);
  }

}

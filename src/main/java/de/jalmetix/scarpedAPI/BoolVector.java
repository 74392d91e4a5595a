/*
 * Java view of a native growable list of booleans. Size, capacity, reserve, add, get, set and
 * clear all forward to the native vector, so no element is held in Java.
 */
package de.jalmetix.scarpedAPI;

public class BoolVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BoolVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BoolVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_BoolVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BoolVector() {
    this(scarpedAPIJNI.new_BoolVector__SWIG_0(), true);
  }

  /**
   * count is a long passed to its own native constructor. Note that get and set take an int index
   * even though size returns a long.
   */
  public BoolVector(long count) {
    this(scarpedAPIJNI.new_BoolVector__SWIG_1(count), true);
  }

  public long size() {
    return scarpedAPIJNI.BoolVector_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.BoolVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.BoolVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.BoolVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.BoolVector_clear(swigCPtr, this);
  }

  public void add(boolean x) {
    scarpedAPIJNI.BoolVector_add(swigCPtr, this, x);
  }

  /**
   * Java does no bounds check here, so an index outside the range is left for the native side to
   * handle.
   */
  public boolean get(int i) {
    return scarpedAPIJNI.BoolVector_get(swigCPtr, this, i);
  }

  public void set(int i, boolean val) {
    scarpedAPIJNI.BoolVector_set(swigCPtr, this, i, val);
  }

}

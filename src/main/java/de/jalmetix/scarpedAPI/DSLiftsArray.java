/*
 * Holds a native sequence of DSLift records behind swigCPtr and forwards every query and edit to
 * scarpedAPIJNI. The public constructors own the sequence. get hands out non-owning element
 * wrappers, so deleting one never releases the element.
 */
package de.jalmetix.scarpedAPI;

public class DSLiftsArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DSLiftsArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSLiftsArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: once swigCPtr is 0, later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSLiftsArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSLiftsArray() {
    this(scarpedAPIJNI.new_DSLiftsArray__SWIG_0(), true);
  }

  public DSLiftsArray(long count) {
    // count goes to the native constructor with no Java-side check.
    this(scarpedAPIJNI.new_DSLiftsArray__SWIG_1(count), true);
  }

  public long size() {
    return scarpedAPIJNI.DSLiftsArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSLiftsArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DSLiftsArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSLiftsArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DSLiftsArray_clear(swigCPtr, this);
  }

  public void add(DSLift x) {
    // A null x is sent as pointer 0 through DSLift.getCPtr.
    scarpedAPIJNI.DSLiftsArray_add(swigCPtr, this, DSLift.getCPtr(x), x);
  }

  public DSLift get(int i) {
    // No 0-pointer check is made, and the index is an int while size returns a long.
    return new DSLift(scarpedAPIJNI.DSLiftsArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, DSLift val) {
    scarpedAPIJNI.DSLiftsArray_set(swigCPtr, this, i, DSLift.getCPtr(val), val);
  }

}

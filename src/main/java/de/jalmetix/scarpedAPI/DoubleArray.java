/*
 * Holds a growable list of doubles behind the handle swigCPtr and forwards every call to
 * scarpedAPIJNI. Unlike the object lists, add, get and set pass plain double values, so no element
 * wrapper or ownership flag is involved.
 */
package de.jalmetix.scarpedAPI;

public class DoubleArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DoubleArray(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DoubleArray obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DoubleArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DoubleArray() {
    this(scarpedAPIJNI.new_DoubleArray__SWIG_0(), true);
  }

  /**
   * The n argument goes straight to the sized constructor call, and both constructors mark the
   * wrapper as owner.
   */
  public DoubleArray(long n) {
    this(scarpedAPIJNI.new_DoubleArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.DoubleArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DoubleArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DoubleArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DoubleArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DoubleArray_clear(swigCPtr, this);
  }

  public void add(double x) {
    scarpedAPIJNI.DoubleArray_add(swigCPtr, this, x);
  }

  public double get(int i) {
    // Returns a plain copy of the stored value, so changing the result does not alter the list;
    // set is needed for that.
    return scarpedAPIJNI.DoubleArray_get(swigCPtr, this, i);
  }

  public void set(int i, double val) {
    scarpedAPIJNI.DoubleArray_set(swigCPtr, this, i, val);
  }

}

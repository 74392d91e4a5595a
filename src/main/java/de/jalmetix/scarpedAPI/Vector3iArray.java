/*
 * Wraps a native list of Vector3i values behind a long handle and releases it through the same
 * owning delete/finalize scheme as the vectors. size, capacity, reserve, isEmpty and clear forward
 * to native calls. add and set hand over an element's address. get returns a non-owning Vector3i.
 */
package de.jalmetix.scarpedAPI;

public class Vector3iArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Vector3iArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3iArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  /**
   * Synchronized. Once swigCPtr is 0, repeat calls and finalize do nothing, and only an owning
   * wrapper frees the native list.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Vector3iArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Vector3iArray() {
    this(scarpedAPIJNI.new_Vector3iArray__SWIG_0(), true);
  }

  /**
   * initial_size reaches native code unchanged as a long.
   */
  public Vector3iArray(long initial_size) {
    this(scarpedAPIJNI.new_Vector3iArray__SWIG_1(initial_size), true);
  }

  public long size() {
    return scarpedAPIJNI.Vector3iArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.Vector3iArray_capacity(swigCPtr, this);
  }

  public void reserve(long new_cap) {
    scarpedAPIJNI.Vector3iArray_reserve(swigCPtr, this, new_cap);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.Vector3iArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.Vector3iArray_clear(swigCPtr, this);
  }

  public void add(Vector3i x) {
    scarpedAPIJNI.Vector3iArray_add(swigCPtr, this, Vector3i.getCPtr(x), x);
  }

  public Vector3i get(int n) {
    // The wrapper does not own the element, so deleting or finalizing it never frees it; n is not
    // checked on the Java side.
    return new Vector3i(scarpedAPIJNI.Vector3iArray_get(swigCPtr, this, n), false);
  }

  public void set(int n, Vector3i val) {
    // val goes through getCPtr, so a null val sends address 0.
    scarpedAPIJNI.Vector3iArray_set(swigCPtr, this, n, Vector3i.getCPtr(val), val);
  }

}

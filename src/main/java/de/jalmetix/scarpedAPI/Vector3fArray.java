/*
 * Wraps a native list of Vector3f values through a long handle and frees it with the same owning
 * delete/finalize scheme as the vector classes. size, capacity, reserve, isEmpty and clear forward
 * to native calls. add and set pass an element's address. get returns a Vector3f that does not own
 * its address.
 */
package de.jalmetix.scarpedAPI;

public class Vector3fArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Vector3fArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3fArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  /**
   * Synchronized. Zeroing swigCPtr makes a repeat call or a later finalize do nothing, and only an
   * owning wrapper frees the native list.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Vector3fArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Vector3fArray() {
    this(scarpedAPIJNI.new_Vector3fArray__SWIG_0(), true);
  }

  /**
   * initial_size is passed to native code unchanged as a long.
   */
  public Vector3fArray(long initial_size) {
    this(scarpedAPIJNI.new_Vector3fArray__SWIG_1(initial_size), true);
  }

  public long size() {
    return scarpedAPIJNI.Vector3fArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.Vector3fArray_capacity(swigCPtr, this);
  }

  public void reserve(long new_cap) {
    scarpedAPIJNI.Vector3fArray_reserve(swigCPtr, this, new_cap);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.Vector3fArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.Vector3fArray_clear(swigCPtr, this);
  }

  public void add(Vector3f x) {
    scarpedAPIJNI.Vector3fArray_add(swigCPtr, this, Vector3f.getCPtr(x), x);
  }

  public Vector3f get(int n) {
    // The returned wrapper is non-owning, so deleting or finalizing it never frees the element; n
    // is not checked on the Java side.
    return new Vector3f(scarpedAPIJNI.Vector3fArray_get(swigCPtr, this, n), false);
  }

  public void set(int n, Vector3f val) {
    // val is unwrapped with getCPtr, so a null val sends address 0.
    scarpedAPIJNI.Vector3fArray_set(swigCPtr, this, n, Vector3f.getCPtr(val), val);
  }

}

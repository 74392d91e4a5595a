/*
 * Wraps a native growable array of Vector4f elements held by a long handle; sizing, insertion and
 * indexed access all go to scarpedAPIJNI. Arrays built by these constructors own their storage and
 * free it in delete, which finalize also calls.
 */
package de.jalmetix.scarpedAPI;

public class Vector4fArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Vector4fArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Vector4fArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Vector4fArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Vector4fArray() {
    this(scarpedAPIJNI.new_Vector4fArray__SWIG_0(), true);
  }
  
  public Vector4fArray(long size) {
    this(scarpedAPIJNI.new_Vector4fArray__SWIG_1(size), true);
  }
  
  public long size() {
    return scarpedAPIJNI.Vector4fArray_size(swigCPtr, this);
  }
  
  public long capacity() {
    return scarpedAPIJNI.Vector4fArray_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    scarpedAPIJNI.Vector4fArray_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.Vector4fArray_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.Vector4fArray_clear(swigCPtr, this);
  }
  
  public void add(Vector4f x) {
    // A null element is sent as handle 0, and the element's wrapper travels with its handle for
    // the length of the call.
    scarpedAPIJNI.Vector4fArray_add(swigCPtr, this, Vector4f.getCPtr(x), x);
  }
  
  public Vector4f get(int i) {
    // The element wrapper is created with owner flag false, so deleting it leaves the array's
    // storage untouched; indices are int even though size returns long.
    return new Vector4f(scarpedAPIJNI.Vector4fArray_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, Vector4f val) {
    scarpedAPIJNI.Vector4fArray_set(swigCPtr, this, i, Vector4f.getCPtr(val), val);
  }
  
}

/*
 * Wraps a native, growable sequence of MSNILocation values behind a raw pointer and forwards every
 * call to scarpedAPIJNI. swigCMemOwn decides whether delete frees the native memory. Elements
 * returned by get are views into the native array, not copies.
 */
package de.jalmetix.scarpedAPI;

public class MSNILocationsArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected MSNILocationsArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MSNILocationsArray obj) {
    // A null wrapper is passed to native calls as pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Both delete and finalize come here. Zeroing the pointer makes later calls do nothing, and
   * clearing the ownership flag before the native free stops a second free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_MSNILocationsArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public MSNILocationsArray() {
    this(scarpedAPIJNI.new_MSNILocationsArray__SWIG_0(), true);
  }
  
  public MSNILocationsArray(long arg0) {
    this(scarpedAPIJNI.new_MSNILocationsArray__SWIG_1(arg0), true);
  }
  
  public long size() {
    return scarpedAPIJNI.MSNILocationsArray_size(swigCPtr, this);
  }
  
  public long capacity() {
    return scarpedAPIJNI.MSNILocationsArray_capacity(swigCPtr, this);
  }
  
  public void reserve(long arg0) {
    scarpedAPIJNI.MSNILocationsArray_reserve(swigCPtr, this, arg0);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.MSNILocationsArray_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.MSNILocationsArray_clear(swigCPtr, this);
  }
  
  public void add(MSNILocation arg0) {
    scarpedAPIJNI.MSNILocationsArray_add(swigCPtr, this, MSNILocation.getCPtr(arg0), arg0);
  }
  
  public MSNILocation get(int arg0) {
    // With false, the element wrapper never frees its memory, so its lifetime is tied to this
    // array.
    return new MSNILocation(scarpedAPIJNI.MSNILocationsArray_get(swigCPtr, this, arg0), false);
  }
  
  public void set(int arg0, MSNILocation arg1) {
    scarpedAPIJNI.MSNILocationsArray_set(swigCPtr, this, arg0, MSNILocation.getCPtr(arg1), arg1);
  }
  
}

/*
 * Holds a growable list of DSWebcam records behind the handle swigCPtr, and each method forwards
 * that handle and this to scarpedAPIJNI. A wrapper from either public constructor owns the list,
 * and delete, also run by finalize, frees it once and then zeroes the handle.
 */
package de.jalmetix.scarpedAPI;

public class DSWebcamsArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSWebcamsArray(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSWebcamsArray obj)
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
        scarpedAPIJNI.delete_DSWebcamsArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSWebcamsArray() {
    this(scarpedAPIJNI.new_DSWebcamsArray__SWIG_0(), true);
  }

  public DSWebcamsArray(long n) {
    this(scarpedAPIJNI.new_DSWebcamsArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.DSWebcamsArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSWebcamsArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DSWebcamsArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSWebcamsArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DSWebcamsArray_clear(swigCPtr, this);
  }

  public void add(DSWebcam x) {
    // Passes the webcam's handle, which is 0 for a null x, together with x itself.
    scarpedAPIJNI.DSWebcamsArray_add(swigCPtr, this, DSWebcam.getCPtr(x), x);
  }

  public DSWebcam get(int i) {
    // Wraps the entry with ownership false, so deleting the returned DSWebcam never calls the
    // release for an entry that still sits in this list.
    return new DSWebcam(scarpedAPIJNI.DSWebcamsArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, DSWebcam val) {
    scarpedAPIJNI.DSWebcamsArray_set(swigCPtr, this, i, DSWebcam.getCPtr(val), val);
  }

}

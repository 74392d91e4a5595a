/*
 * Wraps a native growable array of XLContentFile records behind a long handle; sizing, insertion
 * and indexed reads and writes all go to scarpedAPIJNI with that handle. Arrays made by these
 * constructors own their storage, and delete or finalize releases it once.
 */
package de.jalmetix.scarpedAPI;

public class XLContentFileArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected XLContentFileArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(XLContentFileArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_XLContentFileArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public XLContentFileArray() {
    this(scarpedAPIJNI.new_XLContentFileArray__SWIG_0(), true);
  }
  
  public XLContentFileArray(long size) {
    // size is a long element count passed unchanged to native code, while get and set take int
    // indices.
    this(scarpedAPIJNI.new_XLContentFileArray__SWIG_1(size), true);
  }
  
  public long size() {
    return scarpedAPIJNI.XLContentFileArray_size(swigCPtr, this);
  }
  
  public long capacity() {
    return scarpedAPIJNI.XLContentFileArray_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    scarpedAPIJNI.XLContentFileArray_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.XLContentFileArray_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.XLContentFileArray_clear(swigCPtr, this);
  }
  
  public void add(XLContentFile x) {
    scarpedAPIJNI.XLContentFileArray_add(swigCPtr, this, XLContentFile.getCPtr(x), x);
  }
  
  public XLContentFile get(int i) {
    // Returned record wrappers do not own their native memory, so calling delete on one frees
    // nothing in this array.
    return new XLContentFile(scarpedAPIJNI.XLContentFileArray_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, XLContentFile val) {
    scarpedAPIJNI.XLContentFileArray_set(swigCPtr, this, i, XLContentFile.getCPtr(val), val);
  }
  
}

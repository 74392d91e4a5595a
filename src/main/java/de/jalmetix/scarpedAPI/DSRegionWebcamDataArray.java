/*
 * Wraps a growable list of webcam records held outside the Java heap. Every operation forwards the
 * list handle and this object to scarpedAPIJNI. Records enter by address and are read back as
 * wrappers that never own their element, so only an owning list wrapper frees storage, once, in
 * delete().
 */
package de.jalmetix.scarpedAPI;

public class DSRegionWebcamDataArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DSRegionWebcamDataArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DSRegionWebcamDataArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionWebcamDataArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DSRegionWebcamDataArray() {
    this(scarpedAPIJNI.new_DSRegionWebcamDataArray__SWIG_0(), true);
  }
  
  public DSRegionWebcamDataArray(long n) {
    this(scarpedAPIJNI.new_DSRegionWebcamDataArray__SWIG_1(n), true);
  }
  
  public long size() {
    return scarpedAPIJNI.DSRegionWebcamDataArray_size(swigCPtr, this);
  }
  
  public long capacity() {
    return scarpedAPIJNI.DSRegionWebcamDataArray_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    scarpedAPIJNI.DSRegionWebcamDataArray_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.DSRegionWebcamDataArray_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.DSRegionWebcamDataArray_clear(swigCPtr, this);
  }
  
  public void add(DSRegionWebcamData x) {
    // Converts x with getCPtr, so adding null forwards a 0 address.
    scarpedAPIJNI.DSRegionWebcamDataArray_add(swigCPtr, this, DSRegionWebcamData.getCPtr(x), x);
  }
  
  public DSRegionWebcamData get(int i) {
    // Takes an int index even though size() returns a long. Each call makes a fresh non-owning
    // wrapper over the element, so repeated calls yield distinct Java objects.
    return new DSRegionWebcamData(scarpedAPIJNI.DSRegionWebcamDataArray_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, DSRegionWebcamData val) {
    scarpedAPIJNI.DSRegionWebcamDataArray_set(swigCPtr, this, i, DSRegionWebcamData.getCPtr(val), val);
  }
  
}

/*
 * Holds a growable list of DSSlope records behind the handle swigCPtr, and forwards each call to
 * scarpedAPIJNI with that handle and this. A wrapper built by either public constructor owns the
 * list and frees it once through delete, which finalize also calls.
 */
package de.jalmetix.scarpedAPI;

public class DSSlopesArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSSlopesArray(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSSlopesArray obj)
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
        scarpedAPIJNI.delete_DSSlopesArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSSlopesArray() {
    this(scarpedAPIJNI.new_DSSlopesArray__SWIG_0(), true);
  }

  public DSSlopesArray(long n) {
    this(scarpedAPIJNI.new_DSSlopesArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.DSSlopesArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSSlopesArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DSSlopesArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSSlopesArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DSSlopesArray_clear(swigCPtr, this);
  }

  public void add(DSSlope x) {
    // Sends the DSSlope's handle, which is 0 when x is null, along with x itself.
    scarpedAPIJNI.DSSlopesArray_add(swigCPtr, this, DSSlope.getCPtr(x), x);
  }

  public DSSlope get(int i) {
    // The DSSlope is built with ownership false, so calling delete on it zeroes its handle without
    // releasing the entry held by this list.
    return new DSSlope(scarpedAPIJNI.DSSlopesArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, DSSlope val) {
    scarpedAPIJNI.DSSlopesArray_set(swigCPtr, this, i, DSSlope.getCPtr(val), val);
  }

}

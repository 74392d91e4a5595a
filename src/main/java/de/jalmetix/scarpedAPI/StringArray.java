/*
 * Growable array of strings held in native memory, with every Java call forwarding the pointer and
 * this object to scarpedAPIJNI. Arrays made by the public constructors own their native storage.
 * delete frees that storage once and zeroes the pointer, so a later finalize frees nothing.
 */
package de.jalmetix.scarpedAPI;

public class StringArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * synchronized so that two threads calling delete free the array at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StringArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringArray() {
    this(scarpedAPIJNI.new_StringArray__SWIG_0(), true);
  }

  public StringArray(long n) {
    this(scarpedAPIJNI.new_StringArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.StringArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.StringArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.StringArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.StringArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.StringArray_clear(swigCPtr, this);
  }

  public void add(String x) {
    scarpedAPIJNI.StringArray_add(swigCPtr, this, x);
  }

  /**
   * No bounds check happens on the Java side; the int index goes straight to native code even
   * though size returns a long.
   */
  public String get(int i) {
    return scarpedAPIJNI.StringArray_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    scarpedAPIJNI.StringArray_set(swigCPtr, this, i, val);
  }

}

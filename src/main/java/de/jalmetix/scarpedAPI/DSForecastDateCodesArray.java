/*
 * Holds a native sequence of DSForecastDateCode pairs behind swigCPtr and forwards size, capacity,
 * reserve, clear and element access to scarpedAPIJNI. The public constructors own the sequence,
 * while the element wrappers returned by get never own their pointer.
 */
package de.jalmetix.scarpedAPI;

public class DSForecastDateCodesArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DSForecastDateCodesArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSForecastDateCodesArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: once swigCPtr is 0, later calls skip everything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSForecastDateCodesArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSForecastDateCodesArray() {
    this(scarpedAPIJNI.new_DSForecastDateCodesArray__SWIG_0(), true);
  }

  public DSForecastDateCodesArray(long count) {
    // count goes to the native constructor as given; no Java check rejects a negative value.
    this(scarpedAPIJNI.new_DSForecastDateCodesArray__SWIG_1(count), true);
  }

  public long size() {
    return scarpedAPIJNI.DSForecastDateCodesArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSForecastDateCodesArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DSForecastDateCodesArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSForecastDateCodesArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DSForecastDateCodesArray_clear(swigCPtr, this);
  }

  public void add(DSForecastDateCode x) {
    // A null x is sent as pointer 0 through getCPtr.
    scarpedAPIJNI.DSForecastDateCodesArray_add(swigCPtr, this, DSForecastDateCode.getCPtr(x), x);
  }

  public DSForecastDateCode get(int i) {
    // No 0-pointer check is made. The wrapper has ownership false, so deleting it never releases
    // the element.
    return new DSForecastDateCode(scarpedAPIJNI.DSForecastDateCodesArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, DSForecastDateCode val) {
    // The index is an int, though size reports a long.
    scarpedAPIJNI.DSForecastDateCodesArray_set(swigCPtr, this, i, DSForecastDateCode.getCPtr(val), val);
  }

}

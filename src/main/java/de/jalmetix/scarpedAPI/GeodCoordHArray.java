/*
 * Growable native array of GeodCoordHFloat values, shaped like GeodCoordArray. size, capacity,
 * reserve, isEmpty, clear, add, get and set all forward to native code. get wraps the element's
 * native address with ownership false, so the array keeps ownership of every element it hands out.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordHArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GeodCoordHArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordHArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeodCoordHArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GeodCoordHArray() {
    this(scarpedAPIJNI.new_GeodCoordHArray__SWIG_0(), true);
  }

  /**
   * Calls a separate native constructor with the requested size, while the no-argument form uses
   * its own constructor.
   */
  public GeodCoordHArray(long size) {
    this(scarpedAPIJNI.new_GeodCoordHArray__SWIG_1(size), true);
  }

  public long size() {
    return scarpedAPIJNI.GeodCoordHArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.GeodCoordHArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.GeodCoordHArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.GeodCoordHArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.GeodCoordHArray_clear(swigCPtr, this);
  }

  /**
   * The element is passed as its address together with the object, which keeps the element
   * reachable during the call.
   */
  public void add(GeodCoordHFloat x) {
    scarpedAPIJNI.GeodCoordHArray_add(swigCPtr, this, GeodCoordHFloat.getCPtr(x), x);
  }

  /**
   * Deleting the returned wrapper leaves the element in the array, because only owning wrappers
   * free native memory.
   */
  public GeodCoordHFloat get(int i) {
    return new GeodCoordHFloat(scarpedAPIJNI.GeodCoordHArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, GeodCoordHFloat val) {
    scarpedAPIJNI.GeodCoordHArray_set(swigCPtr, this, i, GeodCoordHFloat.getCPtr(val), val);
  }

}

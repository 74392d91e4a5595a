/*
 * Growable native array of GeodCoordFloat values, with size, capacity, reserve, isEmpty, clear,
 * add, get and set forwarded to native code. get wraps the element's native address without
 * ownership, so an element is never freed through it. add and set pass both the element's address
 * and the element itself.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GeodCoordArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordArray obj) {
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
        scarpedAPIJNI.delete_GeodCoordArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GeodCoordArray() {
    this(scarpedAPIJNI.new_GeodCoordArray__SWIG_0(), true);
  }

  /**
   * Sizes and capacities are longs here, while get and set take int indexes.
   */
  public GeodCoordArray(long size) {
    this(scarpedAPIJNI.new_GeodCoordArray__SWIG_1(size), true);
  }

  public long size() {
    return scarpedAPIJNI.GeodCoordArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.GeodCoordArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.GeodCoordArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.GeodCoordArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.GeodCoordArray_clear(swigCPtr, this);
  }

  /**
   * A null element reaches native code as address 0, since getCPtr maps null to 0.
   */
  public void add(GeodCoordFloat x) {
    scarpedAPIJNI.GeodCoordArray_add(swigCPtr, this, GeodCoordFloat.getCPtr(x), x);
  }

  /**
   * Ownership is false, so deleting the returned wrapper only zeroes its own address and leaves
   * the array's element in place. No bounds check happens on the Java side before the native call.
   */
  public GeodCoordFloat get(int i) {
    return new GeodCoordFloat(scarpedAPIJNI.GeodCoordArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, GeodCoordFloat val) {
    scarpedAPIJNI.GeodCoordArray_set(swigCPtr, this, i, GeodCoordFloat.getCPtr(val), val);
  }

}

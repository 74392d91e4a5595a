/*
 * Growable native array of POISearchServerRequests.POI with the same shape as OrderGroupArray.
 * Both constructors create an owned native array, and every size, reserve, add, get and set call
 * forwards the stored pointer to scarpedAPIJNI.
 */
package de.jalmetix.scarpedAPI;

public class POIArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected POIArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(POIArray obj) {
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
        scarpedAPIJNI.delete_POIArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public POIArray() {
    this(scarpedAPIJNI.new_POIArray__SWIG_0(), true);
  }

  public POIArray(long n) {
    this(scarpedAPIJNI.new_POIArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.POIArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.POIArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.POIArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.POIArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.POIArray_clear(swigCPtr, this);
  }

  public void add(POISearchServerRequests.POI x) {
    // A null POI is sent as address 0; the wrapper object is passed too, so it cannot be collected
    // mid-call.
    scarpedAPIJNI.POIArray_add(swigCPtr, this, POISearchServerRequests.POI.getCPtr(x), x);
  }

  public POISearchServerRequests.POI get(int i) {
    // Wraps the element's address without ownership, so the result's delete only zeroes its own
    // pointer; the int index is not checked in Java.
    return new POISearchServerRequests.POI(scarpedAPIJNI.POIArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, POISearchServerRequests.POI val) {
    scarpedAPIJNI.POIArray_set(swigCPtr, this, i, POISearchServerRequests.POI.getCPtr(val), val);
  }

}

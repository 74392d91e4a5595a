/*
 * Wraps a native sequence of BerchtesgadenServerRequests.Event with size, capacity, add, get and
 * set calls that each forward to scarpedAPIJNI.
 */
package de.jalmetix.scarpedAPI;

public class BSREventArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BSREventArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BSREventArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_BSREventArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both public constructors own the native array they create, so delete or finalize frees it.
   */
  public BSREventArray() {
    this(scarpedAPIJNI.new_BSREventArray__SWIG_0(), true);
  }

  public BSREventArray(long n) {
    this(scarpedAPIJNI.new_BSREventArray__SWIG_1(n), true);
  }

  /**
   * Sizes are longs, yet get and set take int indexes.
   */
  public long size() {
    return scarpedAPIJNI.BSREventArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.BSREventArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.BSREventArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.BSREventArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.BSREventArray_clear(swigCPtr, this);
  }

  public void add(BerchtesgadenServerRequests.Event x) {
    // Passes x as well as its pointer, which keeps x reachable during the native call.
    scarpedAPIJNI.BSREventArray_add(swigCPtr, this, BerchtesgadenServerRequests.Event.getCPtr(x), x);
  }

  /**
   * The returned Event is created with ownership false, so it never frees the native element and
   * must not be used after this array is deleted.
   */
  public BerchtesgadenServerRequests.Event get(int i) {
    return new BerchtesgadenServerRequests.Event(scarpedAPIJNI.BSREventArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, BerchtesgadenServerRequests.Event val) {
    scarpedAPIJNI.BSREventArray_set(swigCPtr, this, i, BerchtesgadenServerRequests.Event.getCPtr(val), val);
  }

}

/*
 * Wraps a native sequence of BerchtesgadenServerRequests.Event.Date; every operation forwards this
 * wrapper's pointer to scarpedAPIJNI.
 */
package de.jalmetix.scarpedAPI;

public class BSREventDateArray {
  private transient long swigCPtr;
  /**
   * Set true by the public constructors; delete clears it before freeing, so the native array is
   * deleted at most once.
   */
  protected transient boolean swigCMemOwn;

  protected BSREventDateArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BSREventDateArray obj) {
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
        scarpedAPIJNI.delete_BSREventDateArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BSREventDateArray() {
    this(scarpedAPIJNI.new_BSREventDateArray__SWIG_0(), true);
  }

  public BSREventDateArray(long n) {
    this(scarpedAPIJNI.new_BSREventDateArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.BSREventDateArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.BSREventDateArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.BSREventDateArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.BSREventDateArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.BSREventDateArray_clear(swigCPtr, this);
  }

  public void add(BerchtesgadenServerRequests.Event.Date x) {
    // The Java Date is passed along with its pointer, so it stays reachable until the native call
    // returns.
    scarpedAPIJNI.BSREventDateArray_add(swigCPtr, this, BerchtesgadenServerRequests.Event.Date.getCPtr(x), x);
  }

  public BerchtesgadenServerRequests.Event.Date get(int i) {
    // Returns a non-owning Date that frees nothing on delete and depends on this array staying
    // alive.
    return new BerchtesgadenServerRequests.Event.Date(scarpedAPIJNI.BSREventDateArray_get(swigCPtr, this, i), false);
  }

  /**
   * As in add, val is passed alongside its pointer.
   */
  public void set(int i, BerchtesgadenServerRequests.Event.Date val) {
    scarpedAPIJNI.BSREventDateArray_set(swigCPtr, this, i, BerchtesgadenServerRequests.Event.Date.getCPtr(val), val);
  }

}

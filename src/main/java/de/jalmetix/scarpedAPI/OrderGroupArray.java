/*
 * Growable native array of ShapeDatabaseAPI.OrderGroup elements in which every access goes through
 * JNI. Both constructors make this wrapper the owner, so delete or finalization frees the whole
 * native array.
 */
package de.jalmetix.scarpedAPI;

public class OrderGroupArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OrderGroupArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OrderGroupArray obj) {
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
        scarpedAPIJNI.delete_OrderGroupArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public OrderGroupArray() {
    this(scarpedAPIJNI.new_OrderGroupArray__SWIG_0(), true);
  }

  public OrderGroupArray(long n) {
    this(scarpedAPIJNI.new_OrderGroupArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.OrderGroupArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.OrderGroupArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.OrderGroupArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.OrderGroupArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.OrderGroupArray_clear(swigCPtr, this);
  }

  public void add(ShapeDatabaseAPI.OrderGroup x) {
    // Passes the element's native address together with the wrapper, which keeps the element
    // reachable during the call; a null element becomes address 0.
    scarpedAPIJNI.OrderGroupArray_add(swigCPtr, this, ShapeDatabaseAPI.OrderGroup.getCPtr(x), x);
  }

  public ShapeDatabaseAPI.OrderGroup get(int i) {
    // The returned wrapper does not own the element, so deleting or finalizing it never frees
    // native memory. Indexes are int even though size returns long.
    return new ShapeDatabaseAPI.OrderGroup(scarpedAPIJNI.OrderGroupArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, ShapeDatabaseAPI.OrderGroup val) {
    // Forwards both the index and the new element's address; the index is not checked on the Java
    // side.
    scarpedAPIJNI.OrderGroupArray_set(swigCPtr, this, i, ShapeDatabaseAPI.OrderGroup.getCPtr(val), val);
  }

}

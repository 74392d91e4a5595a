package de.jalmetix.scarpedAPI;

/**
 * An array of GeodCoordDouble values.
 */
public class RoutingPointArray {
  /**
   * When true, delete() frees the native array. Element wrappers from get() never own their
   * memory.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RoutingPointArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to address 0 for native calls that take this array.
   */
  protected static long getCPtr(RoutingPointArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Safe to repeat. The owner flag is cleared before the native free, and the address is always
   * dropped, so the array is never freed twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RoutingPointArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates an empty array.
   */
  public RoutingPointArray() {
    this(scarpedAPIJNI.new_RoutingPointArray__SWIG_0(), true);
  }

  /**
   * Creates an array with the given number of elements.
   * @param size Number of elements.
   */
  public RoutingPointArray(long size) {
    this(scarpedAPIJNI.new_RoutingPointArray__SWIG_1(size), true);
  }

  /**
   * Returns the number of elements in the array.
   */
  public long size() {
    return scarpedAPIJNI.RoutingPointArray_size(swigCPtr, this);
  }

  /**
   * Returns the capacity of the array.
   */
  public long capacity() {
    return scarpedAPIJNI.RoutingPointArray_capacity(swigCPtr, this);
  }

  /**
   * Asks the array to reserve enough memory to store size elements.
   * @param size The size of the array to reserve.
   */
  public void reserve(long size) {
    scarpedAPIJNI.RoutingPointArray_reserve(swigCPtr, this, size);
  }

  /**
   * Returns true if the array contains no elements; false otherwise.
   */
  public boolean isEmpty() {
    return scarpedAPIJNI.RoutingPointArray_isEmpty(swigCPtr, this);
  }

  /**
   * Removes all elements from the array.
   */
  public void clear() {
    scarpedAPIJNI.RoutingPointArray_clear(swigCPtr, this);
  }

  /**
   * Append an element at the end of the array.
   * @param v The additional element.
   */
  public void add(GeodCoordDouble v) {
    scarpedAPIJNI.RoutingPointArray_add(swigCPtr, this, GeodCoordDouble.getCPtr(v), v);
  }

  /**
   * Returns the element at idx.
   */
  public GeodCoordDouble get(int idx) {
    // The returned element is not owned by the wrapper (false), so calling delete() on it never
    // frees array memory.
    return new GeodCoordDouble(scarpedAPIJNI.RoutingPointArray_get(swigCPtr, this, idx), false);
  }

  /**
   * Assigns the element at location idx to v.
   */
  public void set(int idx, GeodCoordDouble v) {
    // idx is an int, while size() returns a long, so only the first Integer.MAX_VALUE elements can
    // be reached here.
    scarpedAPIJNI.RoutingPointArray_set(swigCPtr, this, idx, GeodCoordDouble.getCPtr(v), v);
  }

}

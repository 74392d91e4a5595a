/*
 * Growable array of `ShapeDatabaseAPI.path_condition_t` values held in native memory. Size,
 * capacity, reserve, clear and element access each forward to one native call on `swigCPtr`. `add`
 * and `set` pass the element's native address with the Java object, and `get` returns a wrapper
 * that does not own its element.
 */
package de.jalmetix.scarpedAPI;

public class PathConditionArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PathConditionArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PathConditionArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete and the address zeroed after, so repeated calls
   * free the array at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_PathConditionArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PathConditionArray() {
    this(scarpedAPIJNI.new_PathConditionArray__SWIG_0(), true);
  }

  public PathConditionArray(long initialCapacity) {
    this(scarpedAPIJNI.new_PathConditionArray__SWIG_1(initialCapacity), true);
  }

  public long size() {
    return scarpedAPIJNI.PathConditionArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.PathConditionArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.PathConditionArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.PathConditionArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.PathConditionArray_clear(swigCPtr, this);
  }

  public void add(ShapeDatabaseAPI.path_condition_t x) {
    scarpedAPIJNI.PathConditionArray_add(swigCPtr, this, ShapeDatabaseAPI.path_condition_t.getCPtr(x), x);
  }

  /**
   * `size()` is a long while the index here is an int, so elements past `Integer.MAX_VALUE` cannot
   * be reached; the returned element does not own its memory (false) and refers into the native
   * array.
   */
  public ShapeDatabaseAPI.path_condition_t get(int i) {
    return new ShapeDatabaseAPI.path_condition_t(scarpedAPIJNI.PathConditionArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, ShapeDatabaseAPI.path_condition_t val) {
    scarpedAPIJNI.PathConditionArray_set(swigCPtr, this, i, ShapeDatabaseAPI.path_condition_t.getCPtr(val), val);
  }

}

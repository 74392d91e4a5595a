/*
 * Growable native array of `path_condition_renderable_t` elements, the type nested in
 * `ShapeDatabaseAPI.path_condition_t`. Every method forwards to one native call on `swigCPtr`, and
 * the wrapper frees the array in `delete()` when it owns it. Elements go in by native address
 * through `add` and `set`, and come out through `get` as non-owning views.
 */
package de.jalmetix.scarpedAPI;

public class PathConditionRenderableArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PathConditionRenderableArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PathConditionRenderableArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the address zeroed after, so `finalize()`
   * after an explicit `delete()` does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_PathConditionRenderableArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PathConditionRenderableArray() {
    this(scarpedAPIJNI.new_PathConditionRenderableArray__SWIG_0(), true);
  }

  /**
   * `initialCapacity` goes straight to a separate native constructor; the no-argument form uses
   * another one.
   */
  public PathConditionRenderableArray(long initialCapacity) {
    this(scarpedAPIJNI.new_PathConditionRenderableArray__SWIG_1(initialCapacity), true);
  }

  public long size() {
    return scarpedAPIJNI.PathConditionRenderableArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.PathConditionRenderableArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.PathConditionRenderableArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.PathConditionRenderableArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.PathConditionRenderableArray_clear(swigCPtr, this);
  }

  /**
   * A null element is passed as address 0 together with the null Java reference.
   */
  public void add(ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t x) {
    scarpedAPIJNI.PathConditionRenderableArray_add(swigCPtr, this, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t.getCPtr(x), x);
  }

  /**
   * Index is an int though `size()` returns a long; the result is created non-owning (false), so
   * deleting it does not free the element inside the array.
   */
  public ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t get(int i) {
    return new ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t(scarpedAPIJNI.PathConditionRenderableArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t val) {
    scarpedAPIJNI.PathConditionRenderableArray_set(swigCPtr, this, i, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t.getCPtr(val), val);
  }

}

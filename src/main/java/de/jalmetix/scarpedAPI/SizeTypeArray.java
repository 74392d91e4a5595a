/*
 * Wraps a native list of long values held through the handle in swigCPtr. The list operations pass
 * that handle to matching scarpedAPIJNI calls, and delete or finalization frees the native list
 * only if this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

@SuppressWarnings("all")
public class SizeTypeArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SizeTypeArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, otherwise the raw handle.
   */
  protected static long getCPtr(SizeTypeArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free and the handle is zeroed after it, so
        // repeated delete calls free at most once.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_SizeTypeArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SizeTypeArray() {
    this(scarpedAPIJNI.new_SizeTypeArray__SWIG_0(), true);
  }

  /**
   * Both public constructors create a new native list and pass true for ownership, so delete frees
   * it.
   */
  public SizeTypeArray(long _size) {
    this(scarpedAPIJNI.new_SizeTypeArray__SWIG_1(_size), true);
  }

  public long size() {
    return scarpedAPIJNI.SizeTypeArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.SizeTypeArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.SizeTypeArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.SizeTypeArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.SizeTypeArray_clear(swigCPtr, this);
  }

  public void add(long x) {
    scarpedAPIJNI.SizeTypeArray_add(swigCPtr, this, x);
  }

  public long get(int i) {
    return scarpedAPIJNI.SizeTypeArray_get(swigCPtr, this, i);
  }

  public void set(int i, long val) {
    scarpedAPIJNI.SizeTypeArray_set(swigCPtr, this, i, val);
  }

}

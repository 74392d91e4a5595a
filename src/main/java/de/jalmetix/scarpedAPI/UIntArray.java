/*
 * Java handle to a native growable array whose elements are passed as Java long values. Both
 * public constructors allocate a native array owned by this wrapper, and delete() or finalize
 * frees it once. Every operation on the contents is done natively on swigCPtr.
 */
package de.jalmetix.scarpedAPI;

public class UIntArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UIntArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UIntArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the address afterwards, so a second call
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UIntArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public UIntArray() {
    this(scarpedAPIJNI.new_UIntArray__SWIG_0(), true);
  }

  /**
   * Uses a separate native constructor that takes the capacity; the resulting array is owned like
   * the default one.
   */
  public UIntArray(long capacity) {
    this(scarpedAPIJNI.new_UIntArray__SWIG_1(capacity), true);
  }

  public long size() {
    return scarpedAPIJNI.UIntArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.UIntArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.UIntArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.UIntArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.UIntArray_clear(swigCPtr, this);
  }

  public void add(long x) {
    scarpedAPIJNI.UIntArray_add(swigCPtr, this, x);
  }

  /**
   * The index is an int although size() is long; the Java side checks no bounds and leaves that to
   * native code.
   */
  public long get(int i) {
    return scarpedAPIJNI.UIntArray_get(swigCPtr, this, i);
  }

  /**
   * Writes in place through the native array; no Java-side copy of the elements exists.
   */
  public void set(int i, long val) {
    scarpedAPIJNI.UIntArray_set(swigCPtr, this, i, val);
  }

}

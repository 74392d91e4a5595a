/*
 * Java handle to a native growable array whose elements cross the boundary as Java short values.
 * Both public constructors allocate a native array that this wrapper owns, while the protected
 * constructor can wrap an existing address without ownership. All size, capacity and element
 * operations run in native code on swigCPtr.
 */
package de.jalmetix.scarpedAPI;

public class UCharArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UCharArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UCharArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native array only when owned, clears the flag first, and zeroes the address so
   * repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UCharArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public UCharArray() {
    this(scarpedAPIJNI.new_UCharArray__SWIG_0(), true);
  }

  /**
   * The capacity goes to a separate native constructor; like the default one, the result is owned
   * and freed by delete().
   */
  public UCharArray(long capacity) {
    this(scarpedAPIJNI.new_UCharArray__SWIG_1(capacity), true);
  }

  public long size() {
    return scarpedAPIJNI.UCharArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.UCharArray_capacity(swigCPtr, this);
  }

  /**
   * The request is passed straight to native code; size and capacity can afterwards be read back
   * through the methods above.
   */
  public void reserve(long n) {
    scarpedAPIJNI.UCharArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.UCharArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.UCharArray_clear(swigCPtr, this);
  }

  public void add(short x) {
    scarpedAPIJNI.UCharArray_add(swigCPtr, this, x);
  }

  /**
   * The index is an int while size() returns long, and no bounds check happens on the Java side;
   * any range handling is native.
   */
  public short get(int i) {
    return scarpedAPIJNI.UCharArray_get(swigCPtr, this, i);
  }

  public void set(int i, short val) {
    scarpedAPIJNI.UCharArray_set(swigCPtr, this, i, val);
  }

}

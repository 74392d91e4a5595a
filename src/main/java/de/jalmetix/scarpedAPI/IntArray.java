/*
 * Wraps a growable int sequence behind a long handle and forwards each operation to scarpedAPIJNI.
 * Both public constructors own their handle, and delete releases it once and then zeroes it.
 */
package de.jalmetix.scarpedAPI;

public class IntArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IntArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_IntArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntArray() {
    this(scarpedAPIJNI.new_IntArray__SWIG_0(), true);
  }

  /**
   * capacity is forwarded as a long. size and capacity also come back as long values.
   */
  public IntArray(long capacity) {
    this(scarpedAPIJNI.new_IntArray__SWIG_1(capacity), true);
  }

  public long size() {
    return scarpedAPIJNI.IntArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.IntArray_capacity(swigCPtr, this);
  }

  public void reserve(long count) {
    scarpedAPIJNI.IntArray_reserve(swigCPtr, this, count);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.IntArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.IntArray_clear(swigCPtr, this);
  }

  public void add(int value) {
    scarpedAPIJNI.IntArray_add(swigCPtr, this, value);
  }

  /**
   * index is an int with no Java-side check against size().
   */
  public int get(int index) {
    return scarpedAPIJNI.IntArray_get(swigCPtr, this, index);
  }

  public void set(int index, int value) {
    scarpedAPIJNI.IntArray_set(swigCPtr, this, index, value);
  }

}

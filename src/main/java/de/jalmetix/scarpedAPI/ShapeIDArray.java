/*
 * Java handle to a native growable array of shape IDs, where each ID crosses the boundary as a
 * BigInteger. Storage is managed natively: size and capacity report it, reserve grows it, and
 * clear empties it. add appends an element, while get and set address elements by an int index.
 * Ownership and release follow the same swigCPtr and swigCMemOwn scheme as the other wrappers.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ShapeIDArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ShapeIDArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShapeIDArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ShapeIDArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ShapeIDArray() {
    // Creates an empty native array owned by this wrapper.
    this(scarpedAPIJNI.new_ShapeIDArray__SWIG_0(), true);
  }

  public ShapeIDArray(long count) {
    // count is forwarded to the native constructor, and the result is owned by this wrapper.
    this(scarpedAPIJNI.new_ShapeIDArray__SWIG_1(count), true);
  }

  public long size() {
    return scarpedAPIJNI.ShapeIDArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.ShapeIDArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.ShapeIDArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.ShapeIDArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.ShapeIDArray_clear(swigCPtr, this);
  }

  /**
   * Appends at the end; the BigInteger is converted on the native side.
   */
  public void add(BigInteger x) {
    scarpedAPIJNI.ShapeIDArray_add(swigCPtr, this, x);
  }

  /**
   * index is an int while size() returns a long. Out-of-range handling is decided natively.
   */
  public BigInteger get(int index) {
    return scarpedAPIJNI.ShapeIDArray_get(swigCPtr, this, index);
  }

  public void set(int index, BigInteger val) {
    scarpedAPIJNI.ShapeIDArray_set(swigCPtr, this, index, val);
  }

}

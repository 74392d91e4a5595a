/*
 * Native-backed list of StringTimestampPair elements, built the same way as StringArray but
 * holding pair objects. add and set pass each pair both as a pointer and as an object. get wraps
 * the element pointer in a non-owning StringTimestampPair, so the array rather than the returned
 * pair stays responsible for that memory. The array frees its own storage once, in delete or
 * finalize, when it owns it.
 */
package de.jalmetix.scarpedAPI;

public class StringTimestampPairArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringTimestampPairArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringTimestampPairArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroing the pointer, owned or not, makes repeated delete calls and a later finalize harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StringTimestampPairArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringTimestampPairArray() {
    this(scarpedAPIJNI.new_StringTimestampPairArray__SWIG_0(), true);
  }

  public StringTimestampPairArray(long n) {
    this(scarpedAPIJNI.new_StringTimestampPairArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.StringTimestampPairArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.StringTimestampPairArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.StringTimestampPairArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.StringTimestampPairArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.StringTimestampPairArray_clear(swigCPtr, this);
  }

  public void add(StringTimestampPair x) {
    // A null x gives pointer 0 through getCPtr, and the native call decides what that means.
    scarpedAPIJNI.StringTimestampPairArray_add(swigCPtr, this, StringTimestampPair.getCPtr(x), x);
  }

  public StringTimestampPair get(int i) {
    // The element wrapper is made with ownership false, so calling delete on it only zeroes its
    // pointer.
    return new StringTimestampPair(scarpedAPIJNI.StringTimestampPairArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, StringTimestampPair val) {
    // val is passed both as a pointer and as an object, which keeps it reachable while native code
    // reads it.
    scarpedAPIJNI.StringTimestampPairArray_set(swigCPtr, this, i, StringTimestampPair.getCPtr(val), val);
  }

}

/*
 * Pair of a string and a java.util.Date backed by a native pair, with a getter and setter for each
 * half that read and write the native fields. Pairs from the public constructors own their memory.
 * Wrappers made with ownership false, as StringTimestampPairArray.get makes them, free nothing on
 * delete.
 */
package de.jalmetix.scarpedAPI;

public class StringTimestampPair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringTimestampPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringTimestampPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StringTimestampPair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringTimestampPair() {
    this(scarpedAPIJNI.new_StringTimestampPair__SWIG_0(), true);
  }

  /**
   * first and second go to native code as Java objects; converting them is left to the JNI layer.
   */
  public StringTimestampPair(String first, java.util.Date second) {
    this(scarpedAPIJNI.new_StringTimestampPair__SWIG_1(first, second), true);
  }

  public StringTimestampPair(StringTimestampPair other) {
    // The copy is a separate native pair owned by the new wrapper, so deleting it does not touch
    // other.
    this(scarpedAPIJNI.new_StringTimestampPair__SWIG_2(StringTimestampPair.getCPtr(other), other), true);
  }

  public void setFirst(String value) {
    scarpedAPIJNI.StringTimestampPair_first_set(swigCPtr, this, value);
  }

  public String getFirst() {
    return scarpedAPIJNI.StringTimestampPair_first_get(swigCPtr, this);
  }

  public void setSecond(java.util.Date value) {
    scarpedAPIJNI.StringTimestampPair_second_set(swigCPtr, this, value);
  }

  public java.util.Date getSecond() {
    return scarpedAPIJNI.StringTimestampPair_second_get(swigCPtr, this);
  }

}

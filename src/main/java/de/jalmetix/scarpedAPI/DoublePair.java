/*
 * Wraps a pair of doubles held behind a long handle on the far side of scarpedAPIJNI: the
 * constructors obtain the handle, the accessors forward every read and write through it, and
 * delete releases it at most once.
 */
package de.jalmetix.scarpedAPI;

public class DoublePair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DoublePair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DoublePair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the free and the handle is zeroed after it, so a repeat call finds
   * 0 and does nothing; this includes the finalize call after an explicit delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DoublePair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DoublePair() {
    this(scarpedAPIJNI.new_DoublePair__SWIG_0(), true);
  }
  
  public DoublePair(double first, double second) {
    this(scarpedAPIJNI.new_DoublePair__SWIG_1(first, second), true);
  }
  
  /**
   * A null other is passed on as handle 0, and the wrapper travels with its handle so it stays
   * referenced during the call.
   */
  public DoublePair(DoublePair other) {
    this(scarpedAPIJNI.new_DoublePair__SWIG_2(DoublePair.getCPtr(other), other), true);
  }
  
  public void setFirst(double value) {
    scarpedAPIJNI.DoublePair_first_set(swigCPtr, this, value);
  }
  
  public double getFirst() {
    return scarpedAPIJNI.DoublePair_first_get(swigCPtr, this);
  }
  
  public void setSecond(double value) {
    scarpedAPIJNI.DoublePair_second_set(swigCPtr, this, value);
  }
  
  public double getSecond() {
    return scarpedAPIJNI.DoublePair_second_get(swigCPtr, this);
  }
  
}

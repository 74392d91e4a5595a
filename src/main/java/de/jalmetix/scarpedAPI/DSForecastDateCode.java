/*
 * Wraps a native pair of a java.util.Date and an int, exposed as first and second. Each of the
 * three constructors builds an owned native object: an empty one, one from a date and a code, or a
 * copy of another instance made through its pointer.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class DSForecastDateCode {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DSForecastDateCode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSForecastDateCode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases only while owned; afterwards swigCPtr is 0 and further calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSForecastDateCode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSForecastDateCode() {
    this(scarpedAPIJNI.new_DSForecastDateCode__SWIG_0(), true);
  }

  public DSForecastDateCode(Date d, int c) {
    this(scarpedAPIJNI.new_DSForecastDateCode__SWIG_1(d, c), true);
  }

  public DSForecastDateCode(DSForecastDateCode oth) {
    // A null oth reaches the native copy call as pointer 0.
    this(scarpedAPIJNI.new_DSForecastDateCode__SWIG_2(DSForecastDateCode.getCPtr(oth), oth), true);
  }

  public void setFirst(Date value) {
    // The Date object itself goes to the native setter, not a pointer.
    scarpedAPIJNI.DSForecastDateCode_first_set(swigCPtr, this, value);
  }

  public Date getFirst() {
    return scarpedAPIJNI.DSForecastDateCode_first_get(swigCPtr, this);
  }

  public void setSecond(int value) {
    scarpedAPIJNI.DSForecastDateCode_second_set(swigCPtr, this, value);
  }

  public int getSecond() {
    return scarpedAPIJNI.DSForecastDateCode_second_get(swigCPtr, this);
  }

}

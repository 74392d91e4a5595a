/*
 * Wraps a native reprojection_error object by pointer; the public constructor builds one from the
 * message what and owns it, and delete, also run from finalize, frees it once and then zeroes the
 * pointer.
 */
package de.jalmetix.scarpedAPI;

public class reprojection_error {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected reprojection_error(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(reprojection_error obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_reprojection_error(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public reprojection_error(String what) {
    this(scarpedAPIJNI.new_reprojection_error(what), true);
  }

}

/*
 * Opaque handle holding a native pointer, with no operations of its own. Other wrappers read the
 * pointer through getCPtr, and delete or finalization frees the native object only when this
 * handle owns it.
 */
package de.jalmetix.scarpedAPI;

public class OrderExpression {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OrderExpression(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OrderExpression obj) {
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
        scarpedAPIJNI.delete_OrderExpression(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}

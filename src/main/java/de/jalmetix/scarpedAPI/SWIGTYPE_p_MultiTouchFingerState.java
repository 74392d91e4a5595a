/*
 * Opaque holder of a native MultiTouchFingerState pointer; getCPtr gives 0 for a null holder, and
 * the boolean constructor argument is ignored.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_MultiTouchFingerState {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_MultiTouchFingerState(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_MultiTouchFingerState() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_MultiTouchFingerState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

/*
 * Opaque handle holding a native address as a long; every member is protected, limiting use to
 * this package and subclasses.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_std__vectorT_boost__filesystem__path_t {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_std__vectorT_boost__filesystem__path_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_std__vectorT_boost__filesystem__path_t() {
    swigCPtr = 0;
  }
  
  /**
   * Null maps to 0.
   */
  protected static long getCPtr(SWIGTYPE_p_std__vectorT_boost__filesystem__path_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

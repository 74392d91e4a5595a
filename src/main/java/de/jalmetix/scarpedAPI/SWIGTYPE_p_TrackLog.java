/*
 * Opaque handle holding a native pointer as a long, with no operations of its own.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_TrackLog {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_TrackLog(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_TrackLog() {
    swigCPtr = 0;
  }
  
  /**
   * Null maps to 0.
   */
  protected static long getCPtr(SWIGTYPE_p_TrackLog obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

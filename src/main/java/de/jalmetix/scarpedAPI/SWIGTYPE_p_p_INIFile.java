/*
 * Holds a native address as a long, read only through the static getCPtr.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_p_INIFile {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_p_INIFile(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_p_INIFile() {
    swigCPtr = 0;
  }
  
  /**
   * Null maps to 0.
   */
  protected static long getCPtr(SWIGTYPE_p_p_INIFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

/*
 * Wraps a raw native address in a distinct Java type, so it can only be passed where this type is
 * expected; getCPtr hands the address back.
 */
package de.jalmetix.scarpedAPI;

/**
 * Holds a native pointer only; nothing here ever frees the memory.
 */
public class SWIGTYPE_p_boost__signals2__signalT_void_fDisplayInformationAPI__DisplayOrientationF_t__slot_function_type {
  private transient long swigCPtr;
  
  /**
   * The boolean argument is ignored; only cPtr is kept.
   */
  protected SWIGTYPE_p_boost__signals2__signalT_void_fDisplayInformationAPI__DisplayOrientationF_t__slot_function_type(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_boost__signals2__signalT_void_fDisplayInformationAPI__DisplayOrientationF_t__slot_function_type() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_boost__signals2__signalT_void_fDisplayInformationAPI__DisplayOrientationF_t__slot_function_type obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

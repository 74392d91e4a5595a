/*
 * Opaque holder of a native pointer of the type this class is named after, with no operations of
 * its own; nothing here frees it.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_SharedPtrT_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t_t {
  private transient long swigCPtr;
  
  /**
   * The boolean argument is not stored or read, so the holder carries only the pointer.
   */
  protected SWIGTYPE_p_SharedPtrT_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_SharedPtrT_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t_t() {
    swigCPtr = 0;
  }
  
  /**
   * A null holder yields 0, so null can be passed on to native code as a null pointer.
   */
  protected static long getCPtr(SWIGTYPE_p_SharedPtrT_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

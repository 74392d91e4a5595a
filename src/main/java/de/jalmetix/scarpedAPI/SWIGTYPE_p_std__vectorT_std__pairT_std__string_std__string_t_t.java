/*
 * Wraps a native pointer as an opaque long for getCPtr; the ownership flag is discarded and
 * nothing here frees it.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t obj) {
    // Null maps to 0, as the empty constructor does.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

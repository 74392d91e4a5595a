/*
 * Opaque wrapper that keeps only a native pointer for getCPtr; the ownership flag is dropped and
 * no method frees it.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_utils__ByteBuffer {
  private transient long swigCPtr;

  protected SWIGTYPE_p_utils__ByteBuffer(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_utils__ByteBuffer() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_utils__ByteBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

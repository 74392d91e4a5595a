/*
 * Opaque holder of a native pointer, read back through getCPtr; null or empty-constructed gives 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_trDatum {
  private transient long swigCPtr;

  protected SWIGTYPE_p_trDatum(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_trDatum() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_trDatum obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

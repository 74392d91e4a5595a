/*
 * Opaque holder of a native LegacyCollisionAPI pointer; getCPtr gives 0 for a null holder, and the
 * boolean constructor argument is ignored.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_LegacyCollisionAPI {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_LegacyCollisionAPI(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_LegacyCollisionAPI() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_LegacyCollisionAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

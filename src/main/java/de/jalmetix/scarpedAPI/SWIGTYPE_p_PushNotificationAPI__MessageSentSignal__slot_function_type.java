/*
 * Opaque holder of a native pointer of the type this class is named after; it exposes no
 * operations.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_PushNotificationAPI__MessageSentSignal__slot_function_type {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_PushNotificationAPI__MessageSentSignal__slot_function_type(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_PushNotificationAPI__MessageSentSignal__slot_function_type() {
    swigCPtr = 0;
  }
  
  /**
   * Returns 0 for a null holder, so callers can pass null through to native code as a null
   * pointer.
   */
  protected static long getCPtr(SWIGTYPE_p_PushNotificationAPI__MessageSentSignal__slot_function_type obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

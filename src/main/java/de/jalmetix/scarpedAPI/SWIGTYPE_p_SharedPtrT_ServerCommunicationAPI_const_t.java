/*
 * Opaque holder of a native SharedPtrT_ServerCommunicationAPI_const_t pointer with no methods of
 * its own; getCPtr gives 0 for a null holder, and the boolean constructor argument is ignored.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

/*
 * Wraps a native server-request object held through a smart pointer and built from a server
 * communication factory and a configuration. It is exposed to BaseServerRequests through an upcast
 * pointer.
 */
package de.jalmetix.scarpedAPI;

public class BaseDataServerRequests extends BaseServerRequests {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected BaseDataServerRequests(long cPtr, boolean cMemoryOwn) {
    // The base always owns its upcast pointer, whatever cMemoryOwn says; this class tracks its own
    // ownership separately in swigCMemOwnDerived.
    super(scarpedAPIJNI.BaseDataServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BaseDataServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Releases this level's pointer first, then lets BaseServerRequests release its own.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_BaseDataServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BaseDataServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t serverCommunicationAPIFactory, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationAPI) {
    this(scarpedAPIJNI.new_BaseDataServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(serverCommunicationAPIFactory), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationAPI)), true);
  }

}

/*
 * Java handle for a native message broker client that is built from configuration, push
 * notification and track manager shared pointers and then driven by start and stop. It keeps its
 * own native pointer and ownership flag beside those of GenericMessageBrokerClient, which receives
 * an upcast pointer. delete releases this layer first and then calls the parent's delete.
 */
package de.jalmetix.scarpedAPI;

public class SkiamadeMessageBrokerClient extends GenericMessageBrokerClient {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected SkiamadeMessageBrokerClient(long cPtr, boolean cMemoryOwn) {
    // The parent is always told it owns the upcast pointer, while this class's ownership follows
    // cMemoryOwn.
    super(scarpedAPIJNI.SkiamadeMessageBrokerClient_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SkiamadeMessageBrokerClient obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After the first call the pointer is 0, so later calls, including the one from finalize, free
   * nothing at this level.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_SkiamadeMessageBrokerClient(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public SkiamadeMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configuration, SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t push, SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t trackManager) {
    this(scarpedAPIJNI.new_SkiamadeMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configuration), SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t.getCPtr(push), SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t.getCPtr(trackManager)), true);
  }

  /**
   * The timeout in milliseconds and the configuration name go straight to native code; after
   * delete the pointer passed is 0.
   */
  public void start(long timeoutInMs, String configName) {
    scarpedAPIJNI.SkiamadeMessageBrokerClient_start(swigCPtr, this, timeoutInMs, configName);
  }

  public void stop() {
    scarpedAPIJNI.SkiamadeMessageBrokerClient_stop(swigCPtr, this);
  }

}

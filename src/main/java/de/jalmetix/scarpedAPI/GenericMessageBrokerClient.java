/*
 * Java handle to a native client built from a shared configuration handle and a shared
 * push-notification handle. start, stop and isStarted all delegate to that client. The public
 * constructor gives this wrapper ownership, so delete or finalize frees the native client once.
 */
package de.jalmetix.scarpedAPI;

public class GenericMessageBrokerClient {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GenericMessageBrokerClient(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GenericMessageBrokerClient obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GenericMessageBrokerClient(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both handles are reduced to their native addresses with getCPtr, and a null handle becomes 0.
   */
  public GenericMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configAPI, SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t pushNotificationAPI) {
    this(scarpedAPIJNI.new_GenericMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configAPI), SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t.getCPtr(pushNotificationAPI)), true);
  }

  /**
   * epsgCode and prefix go to the native start unchanged; stop and isStarted act on the same
   * native client.
   */
  public void start(long epsgCode, String prefix) {
    scarpedAPIJNI.GenericMessageBrokerClient_start(swigCPtr, this, epsgCode, prefix);
  }

  public void stop() {
    scarpedAPIJNI.GenericMessageBrokerClient_stop(swigCPtr, this);
  }

  public boolean isStarted() {
    return scarpedAPIJNI.GenericMessageBrokerClient_isStarted(swigCPtr, this);
  }

}

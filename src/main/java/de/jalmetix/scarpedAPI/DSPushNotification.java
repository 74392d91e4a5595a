/*
 * Java handle to a native push notification built from a native JSON value, optionally with an id
 * string. Callers can test whether it is empty and read its message or link for a language string.
 * Each call goes through scarpedAPIJNI with the stored address. Both public constructors own the
 * native object, so delete or finalize frees it.
 */
package de.jalmetix.scarpedAPI;

public class DSPushNotification {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSPushNotification(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSPushNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before freeing, so the native delete runs at most once per handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSPushNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSPushNotification(SWIGTYPE_p_Json__Value json_, String id_) {
    this(scarpedAPIJNI.new_DSPushNotification__SWIG_0(SWIGTYPE_p_Json__Value.getCPtr(json_), id_), true);
  }

  public DSPushNotification(SWIGTYPE_p_Json__Value json_) {
    this(scarpedAPIJNI.new_DSPushNotification__SWIG_1(SWIGTYPE_p_Json__Value.getCPtr(json_)), true);
  }

  public boolean empty() {
    return scarpedAPIJNI.DSPushNotification_empty(swigCPtr, this);
  }

  public String getMessage(String language) {
    return scarpedAPIJNI.DSPushNotification_getMessage(swigCPtr, this, language);
  }

  public String getLink(String language) {
    return scarpedAPIJNI.DSPushNotification_getLink(swigCPtr, this, language);
  }

}

/*
 * Java base class for receiving push notifications from native code. The public constructor
 * creates an owned native callback and then connects it back to this object, so Java overrides can
 * be reached from native code. The ownership methods switch swigCMemOwn and tell the native side
 * about the change. swigDirectorDisconnect drops ownership and then detaches the handle.
 */
package de.jalmetix.scarpedAPI;

public class DSPushNotificationCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSPushNotificationCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSPushNotificationCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSPushNotificationCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared before delete, so the native object is left alone and only the address is
   * zeroed.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.DSPushNotificationCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.DSPushNotificationCallback_change_ownership(this, swigCPtr, true);
  }

  public void onPushNotificationReceived(DSPushNotification pushNote) {
    // A plain instance calls the ordinary native method. A subclass instance calls the explicit
    // variant, which runs the native base behaviour instead of dispatching back into the Java
    // override.
    if (getClass() == DSPushNotificationCallback.class) scarpedAPIJNI.DSPushNotificationCallback_onPushNotificationReceived(swigCPtr, this, DSPushNotification.getCPtr(pushNote), pushNote); else scarpedAPIJNI.DSPushNotificationCallback_onPushNotificationReceivedSwigExplicitDSPushNotificationCallback(swigCPtr, this, DSPushNotification.getCPtr(pushNote), pushNote);
  }

  public DSPushNotificationCallback() {
    this(scarpedAPIJNI.new_DSPushNotificationCallback(), true);
    // The connect step runs after this(...), so swigCPtr and swigCMemOwn are already set when the
    // native side links to this object.
    scarpedAPIJNI.DSPushNotificationCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

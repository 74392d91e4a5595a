/*
 * Wraps a native action response that adds a list of notified user IDs to ActionResponse.
 * Construction hands an upcast address to the superclass, and delete() frees through this
 * subclass's native destructor before calling super.delete(), which sees the cleared inherited
 * ownership flag.
 */
package de.jalmetix.scarpedAPI;

public class ShareActionResponse extends ActionResponse {
  private transient long swigCPtr;

  protected ShareActionResponse(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.ShareActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShareActionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ShareActionResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setNotified_users(UIntArray value) {
    // The array is passed as its native address plus the wrapper; a null argument becomes address
    // zero.
    scarpedAPIJNI.ShareActionResponse_notified_users_set(swigCPtr, this, UIntArray.getCPtr(value), value);
  }

  public UIntArray getNotified_users() {
    long cPtr = scarpedAPIJNI.ShareActionResponse_notified_users_get(swigCPtr, this);
    // Non-owning wrapper, so deleting it frees nothing. A zero address yields null.
    return (cPtr == 0) ? null : new UIntArray(cPtr, false);
  }

  public ShareActionResponse() {
    this(scarpedAPIJNI.new_ShareActionResponse(), true);
  }

}

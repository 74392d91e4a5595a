/*
 * Java wrapper for a native response object derived from ActionResponse that carries a uid. It
 * keeps two addresses: its own for uid access and the converted one held by the base class.
 */
package de.jalmetix.scarpedAPI;

public class UIDActionResponse extends ActionResponse {
  private transient long swigCPtr;

  protected UIDActionResponse(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address returned by UIDActionResponse_SWIGUpcast rather than cPtr
    // itself; this class keeps cPtr for its own native calls.
    super(scarpedAPIJNI.UIDActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UIDActionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is the inherited field, so clearing it here means super.delete() afterwards
      // sees a non-owning wrapper.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UIDActionResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Always runs, even when this class's address was already 0, so the base address is also
    // zeroed.
    super.delete();
  }

  public void setUid(long value) {
    scarpedAPIJNI.UIDActionResponse_uid_set(swigCPtr, this, value);
  }

  public long getUid() {
    return scarpedAPIJNI.UIDActionResponse_uid_get(swigCPtr, this);
  }

  public UIDActionResponse() {
    this(scarpedAPIJNI.new_UIDActionResponse(), true);
  }

}

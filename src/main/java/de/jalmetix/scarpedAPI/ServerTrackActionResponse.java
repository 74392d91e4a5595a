/*
 * Wraps a native action response that carries one ServerTrack and extends ActionResponse. The
 * constructor hands an upcast address to the superclass and keeps its own address for subclass
 * calls. delete() frees the object through this subclass's native destructor and then calls
 * super.delete().
 */
package de.jalmetix.scarpedAPI;

public class ServerTrackActionResponse extends ActionResponse {
  private transient long swigCPtr;

  protected ServerTrackActionResponse(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast address of the same object, while swigCPtr keeps the
    // subclass address used by the accessors below.
    super(scarpedAPIJNI.ServerTrackActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ServerTrackActionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is inherited from ActionResponse, so clearing it here is also seen by
      // super.delete() when it runs afterwards.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ServerTrackActionResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setServerTrack(ServerTrack value) {
    scarpedAPIJNI.ServerTrackActionResponse_serverTrack_set(swigCPtr, this, ServerTrack.getCPtr(value), value);
  }

  public ServerTrack getServerTrack() {
    long cPtr = scarpedAPIJNI.ServerTrackActionResponse_serverTrack_get(swigCPtr, this);
    // Non-owning wrapper, so deleting it frees nothing. A zero address yields null.
    return (cPtr == 0) ? null : new ServerTrack(cPtr, false);
  }

  public ServerTrackActionResponse() {
    this(scarpedAPIJNI.new_ServerTrackActionResponse(), true);
  }

}

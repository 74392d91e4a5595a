/*
 * Java wrapper for a native response derived from ActionResponse that carries an nid value. Its
 * constructor gives the base class an upcast address and keeps its own address for nid access, and
 * delete() releases this layer before calling the base.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class UpdateShareActionResponse extends ActionResponse {
  private transient long swigCPtr;

  protected UpdateShareActionResponse(long cPtr, boolean cMemoryOwn) {
    // The base receives the converted address from UpdateShareActionResponse_SWIGUpcast; cPtr
    // itself stays here for this class's native calls.
    super(scarpedAPIJNI.UpdateShareActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UpdateShareActionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Shares the base's swigCMemOwn, so clearing it before super.delete() leaves the base with a
      // non-owning wrapper.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UpdateShareActionResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * nid crosses the boundary as BigInteger, so it is not limited to the signed range of a Java
   * long.
   */
  public void setNid(BigInteger value) {
    scarpedAPIJNI.UpdateShareActionResponse_nid_set(swigCPtr, this, value);
  }

  public BigInteger getNid() {
    return scarpedAPIJNI.UpdateShareActionResponse_nid_get(swigCPtr, this);
  }

  public UpdateShareActionResponse() {
    this(scarpedAPIJNI.new_UpdateShareActionResponse(), true);
  }

}

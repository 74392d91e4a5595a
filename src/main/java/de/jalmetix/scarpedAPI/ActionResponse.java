/*
 * Wraps a native ActionResponse through the pointer in swigCPtr, while ResponseBase holds an
 * upcast pointer to the same object. The action result crosses as the enum's integer value and
 * comes back through ActionResult.swigToEnum.
 */
package de.jalmetix.scarpedAPI;

public class ActionResponse extends ResponseBase {
  private transient long swigCPtr;

  protected ActionResponse(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.ActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ActionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only if owned, then zeroes the pointer so a second call does nothing,
   * then lets ResponseBase clear its part.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ActionResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setActionResult(ActionResult actionResult) {
    scarpedAPIJNI.ActionResponse_actionResult_set(swigCPtr, this, actionResult.swigValue());
  }

  public ActionResult getActionResult() {
    return ActionResult.swigToEnum(scarpedAPIJNI.ActionResponse_actionResult_get(swigCPtr, this));
  }

  public ActionResponse() {
    this(scarpedAPIJNI.new_ActionResponse(), true);
  }

}

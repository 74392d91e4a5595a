/*
 * Owning wrapper for a callback object that offers only creation and deletion; unlike
 * ELAAlpinServerRequestsCallback, it has no director link, no ownership transfer and no event
 * methods.
 */
package de.jalmetix.scarpedAPI;

public class FlightPlannerCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FlightPlannerCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FlightPlannerCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Objects made by the public constructor are owning, so their delete frees the object once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_FlightPlannerCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FlightPlannerCallback() {
    this(scarpedAPIJNI.new_FlightPlannerCallback(), true);
  }

}

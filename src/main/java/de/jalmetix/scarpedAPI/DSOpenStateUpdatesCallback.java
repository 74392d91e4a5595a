/*
 * Java handle to a native callback that is told about lift and slope open-state changes by RID,
 * and then about completion. Each method forwards straight to the native object through
 * scarpedAPIJNI. The state arrives as a short, not a DSOpenState. The only constructor is
 * protected and wraps an existing address.
 */
package de.jalmetix.scarpedAPI;

public class DSOpenStateUpdatesCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSOpenStateUpdatesCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSOpenStateUpdatesCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSOpenStateUpdatesCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onLiftOpenStateUpdate(int liftRID, short state) {
    scarpedAPIJNI.DSOpenStateUpdatesCallback_onLiftOpenStateUpdate(swigCPtr, this, liftRID, state);
  }

  public void onSlopeOpenStateUpdate(int slopeRID, short state) {
    scarpedAPIJNI.DSOpenStateUpdatesCallback_onSlopeOpenStateUpdate(swigCPtr, this, slopeRID, state);
  }

  public void onCompleted() {
    scarpedAPIJNI.DSOpenStateUpdatesCallback_onCompleted(swigCPtr, this);
  }

}

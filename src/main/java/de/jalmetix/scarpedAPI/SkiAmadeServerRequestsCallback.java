/*
 * Java base for a native callback that receives per-region weather-update notices; a subclass
 * overrides onWeatherUpdatedForRegion, and the connection the constructor sets up lets native code
 * call into that Java override.
 */
package de.jalmetix.scarpedAPI;

public class SkiAmadeServerRequestsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SkiAmadeServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SkiAmadeServerRequestsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_SkiAmadeServerRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes the following delete only zero the address, without freeing
    // native memory.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Dropping ownership here keeps delete and finalize from freeing the native callback object.
    scarpedAPIJNI.SkiAmadeServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.SkiAmadeServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

  public void onWeatherUpdatedForRegion(long regionIndex) {
    scarpedAPIJNI.SkiAmadeServerRequestsCallback_onWeatherUpdatedForRegion(swigCPtr, this, regionIndex);
  }

  public SkiAmadeServerRequestsCallback() {
    this(scarpedAPIJNI.new_SkiAmadeServerRequestsCallback(), true);
    // Connects the new native object to this Java instance so that calls made on the native side
    // reach Java overrides.
    scarpedAPIJNI.SkiAmadeServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}

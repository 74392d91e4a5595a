/*
 * Wraps one region's webcam record held outside the Java heap and exposes only its webcams list,
 * through scarpedAPIJNI calls on the handle swigCPtr. swigCMemOwn decides whether delete() frees
 * the record.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionWebcamData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DSRegionWebcamData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DSRegionWebcamData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionWebcamData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setWebcams(DSWebcamsArray value) {
    scarpedAPIJNI.DSRegionWebcamData_webcams_set(swigCPtr, this, DSWebcamsArray.getCPtr(value), value);
  }
  
  public DSWebcamsArray getWebcams() {
    long cPtr = scarpedAPIJNI.DSRegionWebcamData_webcams_get(swigCPtr, this);
    // Returns the list as a non-owning wrapper, or null for a 0 address, so freeing it stays with
    // the record.
    return (cPtr == 0) ? null : new DSWebcamsArray(cPtr, false);
  }
  
  public DSRegionWebcamData() {
    this(scarpedAPIJNI.new_DSRegionWebcamData(), true);
  }
  
}

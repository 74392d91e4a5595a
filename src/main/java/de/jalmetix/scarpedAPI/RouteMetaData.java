/*
 * Wraps a native summary of a route: a length and a duration for each of three kinds of segment
 * (slope, lift and bus), plus an integer difficulty. Every accessor forwards the stored pointer to
 * scarpedAPIJNI, so values live only on the native side and nothing is cached here. A wrapper
 * obtained from Routing.RouteData.getMetaData is built with ownership false, so deleting it leaves
 * the native record in place. Only a wrapper made with the public constructor frees its record.
 */
package de.jalmetix.scarpedAPI;

public class RouteMetaData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected RouteMetaData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(RouteMetaData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that two threads, such as the finalizer and an explicit caller, cannot both
   * pass the ownership check and free the record twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RouteMetaData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public  void setSlopeLength(double value) {
    scarpedAPIJNI.RouteMetaData_slopeLength_set(swigCPtr, this, value);
  }
  
  public  double getSlopeLength() {
    return scarpedAPIJNI.RouteMetaData_slopeLength_get(swigCPtr, this);
  }
  
  public  void setSlopeDuration(double value) {
    scarpedAPIJNI.RouteMetaData_slopeDuration_set(swigCPtr, this, value);
  }
  
  public  double getSlopeDuration() {
    return scarpedAPIJNI.RouteMetaData_slopeDuration_get(swigCPtr, this);
  }
  
  public  void setLiftLength(double value) {
    scarpedAPIJNI.RouteMetaData_liftLength_set(swigCPtr, this, value);
  }
  
  public  double getLiftLength() {
    return scarpedAPIJNI.RouteMetaData_liftLength_get(swigCPtr, this);
  }
  
  public  void setLiftDuration(double value) {
    scarpedAPIJNI.RouteMetaData_liftDuration_set(swigCPtr, this, value);
  }
  
  public  double getLiftDuration() {
    return scarpedAPIJNI.RouteMetaData_liftDuration_get(swigCPtr, this);
  }
  
  public  void setBusLength(double value) {
    scarpedAPIJNI.RouteMetaData_busLength_set(swigCPtr, this, value);
  }
  
  public  double getBusLength() {
    return scarpedAPIJNI.RouteMetaData_busLength_get(swigCPtr, this);
  }
  
  public  void setBusDuration(double value) {
    scarpedAPIJNI.RouteMetaData_busDuration_set(swigCPtr, this, value);
  }
  
  public  double getBusDuration() {
    return scarpedAPIJNI.RouteMetaData_busDuration_get(swigCPtr, this);
  }
  
  public  void setDifficulty(int value) {
    scarpedAPIJNI.RouteMetaData_difficulty_set(swigCPtr, this, value);
  }
  
  public  int getDifficulty() {
    return scarpedAPIJNI.RouteMetaData_difficulty_get(swigCPtr, this);
  }
  
  public RouteMetaData() {
    this(scarpedAPIJNI.new_RouteMetaData(), true);
  }
  
}

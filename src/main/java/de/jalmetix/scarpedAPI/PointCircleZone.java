/*
 * Wraps a native point-and-radius zone record held behind a raw pointer. Every getter and setter
 * forwards that pointer, plus the wrapper itself, to a static scarpedAPIJNI call, so the Java
 * object holds no field values of its own. The two public constructors allocate a fresh native
 * record and mark it owned. The protected one adopts an existing pointer with whatever ownership
 * the caller passes in. Native memory is released through delete, either called directly or from
 * finalize.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class PointCircleZone {
  /**
   * Address of the native record; it reads 0 once delete has run.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected PointCircleZone(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PointCircleZone obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Clearing the ownership flag before the native free and zeroing the pointer after it make any
    // second delete a no-op, including the one from finalize.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_PointCircleZone(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public PointCircleZone(float lat, float lon) {
    this(scarpedAPIJNI.new_PointCircleZone__SWIG_0(lat, lon), true);
  }
  
  public PointCircleZone() {
    this(scarpedAPIJNI.new_PointCircleZone__SWIG_1(), true);
  }
  
  public boolean isValid() {
    return scarpedAPIJNI.PointCircleZone_isValid(swigCPtr, this);
  }
  
  public void setAdded_at(Date value) {
    scarpedAPIJNI.PointCircleZone_added_at_set(swigCPtr, this, value);
  }
  
  public Date getAdded_at() {
    return scarpedAPIJNI.PointCircleZone_added_at_get(swigCPtr, this);
  }
  
  public void setLat(float value) {
    scarpedAPIJNI.PointCircleZone_lat_set(swigCPtr, this, value);
  }
  
  public float getLat() {
    return scarpedAPIJNI.PointCircleZone_lat_get(swigCPtr, this);
  }
  
  public void setLon(float value) {
    scarpedAPIJNI.PointCircleZone_lon_set(swigCPtr, this, value);
  }
  
  public float getLon() {
    return scarpedAPIJNI.PointCircleZone_lon_get(swigCPtr, this);
  }
  
  public void setElevation(float value) {
    scarpedAPIJNI.PointCircleZone_elevation_set(swigCPtr, this, value);
  }
  
  public float getElevation() {
    return scarpedAPIJNI.PointCircleZone_elevation_get(swigCPtr, this);
  }
  
  public void setRadius(float value) {
    scarpedAPIJNI.PointCircleZone_radius_set(swigCPtr, this, value);
  }
  
  public float getRadius() {
    return scarpedAPIJNI.PointCircleZone_radius_get(swigCPtr, this);
  }
  
  public void setText(String value) {
    scarpedAPIJNI.PointCircleZone_text_set(swigCPtr, this, value);
  }
  
  public String getText() {
    return scarpedAPIJNI.PointCircleZone_text_get(swigCPtr, this);
  }
  
}

/*
 * Wraps one native route segment: a shape value, length, duration, start and end coordinates with
 * heights, and string fields for shape class, database ID and part ID. Scalar and string accessors
 * pass values through scarpedAPIJNI. The coordinate getters instead return non-owning
 * GeodCoordFloat wrappers around the pointer the native side gives back. Instances come either
 * from the public constructor, which owns its record, or from RoutePartArray.get, which returns
 * non-owning wrappers.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class RoutePart {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected RoutePart(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(RoutePart obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // A non-owning wrapper still zeroes its pointer here but skips the native free.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RoutePart(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setShape(BigInteger value) {
    scarpedAPIJNI.RoutePart_shape_set(swigCPtr, this, value);
  }
  
  public BigInteger getShape() {
    return scarpedAPIJNI.RoutePart_shape_get(swigCPtr, this);
  }
  
  public  void setLength(double value) {
    scarpedAPIJNI.RoutePart_length_set(swigCPtr, this, value);
  }
  
  public  double getLength() {
    return scarpedAPIJNI.RoutePart_length_get(swigCPtr, this);
  }
  
  public  void setDuration(double value) {
    scarpedAPIJNI.RoutePart_duration_set(swigCPtr, this, value);
  }
  
  public  double getDuration() {
    return scarpedAPIJNI.RoutePart_duration_get(swigCPtr, this);
  }
  
  public  void setStartCoord(GeodCoordFloat value) {
    // A null value is passed as pointer 0; what that does is decided on the native side.
    scarpedAPIJNI.RoutePart_startCoord_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }
  
  public  GeodCoordFloat getStartCoord() {
    // A returned pointer of 0 becomes null. Otherwise the GeodCoordFloat is created without
    // ownership, so deleting or finalizing it never frees the native coordinate.
    long cPtr = scarpedAPIJNI.RoutePart_startCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }
  
  public  void setStartHeight(double value) {
    scarpedAPIJNI.RoutePart_startHeight_set(swigCPtr, this, value);
  }
  
  public  double getStartHeight() {
    return scarpedAPIJNI.RoutePart_startHeight_get(swigCPtr, this);
  }
  
  public  void setEndCoord(GeodCoordFloat value) {
    scarpedAPIJNI.RoutePart_endCoord_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }
  
  public  GeodCoordFloat getEndCoord() {
    // Same null and ownership handling as getStartCoord.
    long cPtr = scarpedAPIJNI.RoutePart_endCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }
  
  public  void setEndHeight(double value) {
    scarpedAPIJNI.RoutePart_endHeight_set(swigCPtr, this, value);
  }
  
  public  double getEndHeight() {
    return scarpedAPIJNI.RoutePart_endHeight_get(swigCPtr, this);
  }
  
  public  void setShapeClass(String value) {
    scarpedAPIJNI.RoutePart_shapeClass_set(swigCPtr, this, value);
  }
  
  public  String getShapeClass() {
    return scarpedAPIJNI.RoutePart_shapeClass_get(swigCPtr, this);
  }
  
  public  void setDatabaseID(String value) {
    scarpedAPIJNI.RoutePart_databaseID_set(swigCPtr, this, value);
  }
  
  public  String getDatabaseID() {
    return scarpedAPIJNI.RoutePart_databaseID_get(swigCPtr, this);
  }
  
  public  void setPartID(String value) {
    scarpedAPIJNI.RoutePart_partID_set(swigCPtr, this, value);
  }
  
  public  String getPartID() {
    return scarpedAPIJNI.RoutePart_partID_get(swigCPtr, this);
  }
  
  public RoutePart() {
    this(scarpedAPIJNI.new_RoutePart(), true);
  }
  
}

/*
 * Wraps a native list of RoutePart records, with size, capacity, reserve, clear, add, and indexed
 * get and set. The no-argument constructor and the capacity constructor both create a list that
 * this wrapper owns and frees in delete.
 */
package de.jalmetix.scarpedAPI;

public class RoutePartArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected RoutePartArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(RoutePartArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RoutePartArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public RoutePartArray() {
    this(scarpedAPIJNI.new_RoutePartArray__SWIG_0(), true);
  }
  
  public RoutePartArray(long capacity) {
    this(scarpedAPIJNI.new_RoutePartArray__SWIG_1(capacity), true);
  }
  
  public  long size() {
    return scarpedAPIJNI.RoutePartArray_size(swigCPtr, this);
  }
  
  public  long capacity() {
    return scarpedAPIJNI.RoutePartArray_capacity(swigCPtr, this);
  }
  
  public  void reserve(long n) {
    scarpedAPIJNI.RoutePartArray_reserve(swigCPtr, this, n);
  }
  
  public  boolean isEmpty() {
    return scarpedAPIJNI.RoutePartArray_isEmpty(swigCPtr, this);
  }
  
  public  void clear() {
    scarpedAPIJNI.RoutePartArray_clear(swigCPtr, this);
  }
  
  public  void add(RoutePart x) {
    scarpedAPIJNI.RoutePartArray_add(swigCPtr, this, RoutePart.getCPtr(x), x);
  }
  
  public  RoutePart get(int i) {
    // The element wrapper is built with ownership false, so its delete never frees the element.
    // Unlike RoutePart's coordinate getters, this does not turn a 0 pointer into null.
    return new RoutePart(scarpedAPIJNI.RoutePartArray_get(swigCPtr, this, i), false);
  }
  
  public  void set(int i, RoutePart val) {
    scarpedAPIJNI.RoutePartArray_set(swigCPtr, this, i, RoutePart.getCPtr(val), val);
  }
  
}

/*
 * Wraps a native growable array of RoutingServerRequests.RouteData.WayTypeSegment values behind a
 * long handle, and sends sizing, insertion and indexed access to scarpedAPIJNI. Arrays created by
 * the two public constructors own their storage; delete frees it once, zeroes the handle, and is
 * also called by finalize.
 */
package de.jalmetix.scarpedAPI;

public class WayTypeSegments {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected WayTypeSegments(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(WayTypeSegments obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the native free, so repeated calls, whether explicit or from
   * finalize, never free the storage twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_WayTypeSegments(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public WayTypeSegments() {
    this(scarpedAPIJNI.new_WayTypeSegments__SWIG_0(), true);
  }
  
  public WayTypeSegments(long size) {
    this(scarpedAPIJNI.new_WayTypeSegments__SWIG_1(size), true);
  }
  
  public long size() {
    return scarpedAPIJNI.WayTypeSegments_size(swigCPtr, this);
  }
  
  public long capacity() {
    return scarpedAPIJNI.WayTypeSegments_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    scarpedAPIJNI.WayTypeSegments_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.WayTypeSegments_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.WayTypeSegments_clear(swigCPtr, this);
  }
  
  public void add(RoutingServerRequests.RouteData.WayTypeSegment x) {
    scarpedAPIJNI.WayTypeSegments_add(swigCPtr, this, RoutingServerRequests.RouteData.WayTypeSegment.getCPtr(x), x);
  }
  
  public RoutingServerRequests.RouteData.WayTypeSegment get(int i) {
    // Returned segment wrappers are non-owning: deleting one detaches it without freeing anything
    // this array holds.
    return new RoutingServerRequests.RouteData.WayTypeSegment(scarpedAPIJNI.WayTypeSegments_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, RoutingServerRequests.RouteData.WayTypeSegment val) {
    // Passing val together with its handle keeps it reachable during the native call; a null val
    // is sent as handle 0.
    scarpedAPIJNI.WayTypeSegments_set(swigCPtr, this, i, RoutingServerRequests.RouteData.WayTypeSegment.getCPtr(val), val);
  }
  
}

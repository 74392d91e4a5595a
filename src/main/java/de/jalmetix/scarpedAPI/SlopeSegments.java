/*
 * Resizable list of route slope segments that lives in native memory, and every operation forwards
 * the pointer plus this object to scarpedAPIJNI. Objects built through the public constructors own
 * their native list and free it once, in delete or finalize. The protected constructor can wrap a
 * list owned elsewhere.
 */
package de.jalmetix.scarpedAPI;

public class SlopeSegments {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SlopeSegments(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SlopeSegments obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The pointer is cleared even when this object does not own it, so a wrapper of borrowed memory
   * just detaches.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_SlopeSegments(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SlopeSegments() {
    this(scarpedAPIJNI.new_SlopeSegments__SWIG_0(), true);
  }

  public SlopeSegments(long n) {
    this(scarpedAPIJNI.new_SlopeSegments__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.SlopeSegments_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.SlopeSegments_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.SlopeSegments_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.SlopeSegments_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.SlopeSegments_clear(swigCPtr, this);
  }

  public void add(RoutingServerRequests.RouteData.SlopeSegment x) {
    // x is passed both as a raw pointer and as an object, which keeps it reachable during the
    // native call.
    scarpedAPIJNI.SlopeSegments_add(swigCPtr, this, RoutingServerRequests.RouteData.SlopeSegment.getCPtr(x), x);
  }

  public RoutingServerRequests.RouteData.SlopeSegment get(int i) {
    // The returned pointer is wrapped with ownership false, so deleting the segment never frees
    // it; that memory stays with the native side.
    return new RoutingServerRequests.RouteData.SlopeSegment(scarpedAPIJNI.SlopeSegments_get(swigCPtr, this, i), false);
  }

  public void set(int i, RoutingServerRequests.RouteData.SlopeSegment val) {
    scarpedAPIJNI.SlopeSegments_set(swigCPtr, this, i, RoutingServerRequests.RouteData.SlopeSegment.getCPtr(val), val);
  }

}

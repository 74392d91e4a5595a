/*
 * A list-like container of FlightPlannerAPI.FlightPlan.Point, with size, capacity, reserve, clear,
 * add, get and set forwarded to scarpedAPIJNI. FlightPlan.setPoints takes such a container, and
 * FlightPlan.getPoints returns one that does not own its storage.
 */
package de.jalmetix.scarpedAPI;

public class FlightPlanPoints {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FlightPlanPoints(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to handle 0.
   */
  protected static long getCPtr(FlightPlanPoints obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // A container returned by FlightPlan.getPoints is non-owning, so this branch is skipped for
      // it.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_FlightPlanPoints(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FlightPlanPoints() {
    this(scarpedAPIJNI.new_FlightPlanPoints__SWIG_0(), true);
  }

  public FlightPlanPoints(long capacity) {
    // Starts with the given capacity; size() and capacity() are separate counts.
    this(scarpedAPIJNI.new_FlightPlanPoints__SWIG_1(capacity), true);
  }

  public long size() {
    return scarpedAPIJNI.FlightPlanPoints_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.FlightPlanPoints_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.FlightPlanPoints_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.FlightPlanPoints_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.FlightPlanPoints_clear(swigCPtr, this);
  }

  public void add(FlightPlannerAPI.FlightPlan.Point x) {
    // x is passed as handle and object; a null x becomes handle 0.
    scarpedAPIJNI.FlightPlanPoints_add(swigCPtr, this, FlightPlannerAPI.FlightPlan.Point.getCPtr(x), x);
  }

  public FlightPlannerAPI.FlightPlan.Point get(int i) {
    // The returned Point is non-owning (false), so its delete frees nothing; it refers to an
    // element of this container.
    return new FlightPlannerAPI.FlightPlan.Point(scarpedAPIJNI.FlightPlanPoints_get(swigCPtr, this, i), false);
  }

  public void set(int i, FlightPlannerAPI.FlightPlan.Point val) {
    // val is passed as handle and object, like add.
    scarpedAPIJNI.FlightPlanPoints_set(swigCPtr, this, i, FlightPlannerAPI.FlightPlan.Point.getCPtr(val), val);
  }

}

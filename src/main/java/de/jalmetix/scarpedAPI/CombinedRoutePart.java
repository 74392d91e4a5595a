/*
 * Wraps a native route-part record behind the long pointer in swigCPtr, and each getter and setter
 * forwards to a static scarpedAPIJNI call that takes that pointer and this wrapper. Passing the
 * wrapper keeps it reachable while the native call runs. The public constructors create the native
 * record and make this wrapper its owner. The coordinate and shape getters return wrappers that do
 * not own their pointer. combine passes a RoutePart to the native combine call and returns that
 * call's boolean.
 */
package de.jalmetix.scarpedAPI;

public class CombinedRoutePart {
  /**
   * True only while this wrapper must release the native record; delete clears it, so the release
   * is attempted at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CombinedRoutePart(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object to native calls; a null wrapper becomes pointer 0.
   */
  protected static long getCPtr(CombinedRoutePart obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A second call finds swigCPtr at 0 and does nothing. The flag is cleared before the native
   * call, so if that call throws, a later delete skips it and only zeros the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_CombinedRoutePart(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setShapes(ShapeIDArray value) {
    scarpedAPIJNI.CombinedRoutePart_shapes_set(swigCPtr, this, ShapeIDArray.getCPtr(value), value);
  }

  public ShapeIDArray getShapes() {
    // A native pointer of 0 becomes null; otherwise the wrapper gets ownership false, so its
    // delete only clears its own field.
    long cPtr = scarpedAPIJNI.CombinedRoutePart_shapes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ShapeIDArray(cPtr, false);
  }

  public void setLength(double value) {
    scarpedAPIJNI.CombinedRoutePart_length_set(swigCPtr, this, value);
  }

  public double getLength() {
    return scarpedAPIJNI.CombinedRoutePart_length_get(swigCPtr, this);
  }

  public void setDuration(double value) {
    scarpedAPIJNI.CombinedRoutePart_duration_set(swigCPtr, this, value);
  }

  public double getDuration() {
    return scarpedAPIJNI.CombinedRoutePart_duration_get(swigCPtr, this);
  }

  public void setStartCoord(GeodCoordFloat value) {
    scarpedAPIJNI.CombinedRoutePart_startCoord_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  public GeodCoordFloat getStartCoord() {
    long cPtr = scarpedAPIJNI.CombinedRoutePart_startCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setStartHeight(double value) {
    scarpedAPIJNI.CombinedRoutePart_startHeight_set(swigCPtr, this, value);
  }

  public double getStartHeight() {
    return scarpedAPIJNI.CombinedRoutePart_startHeight_get(swigCPtr, this);
  }

  public void setEndCoord(GeodCoordFloat value) {
    scarpedAPIJNI.CombinedRoutePart_endCoord_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  public GeodCoordFloat getEndCoord() {
    long cPtr = scarpedAPIJNI.CombinedRoutePart_endCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setEndHeight(double value) {
    scarpedAPIJNI.CombinedRoutePart_endHeight_set(swigCPtr, this, value);
  }

  public double getEndHeight() {
    return scarpedAPIJNI.CombinedRoutePart_endHeight_get(swigCPtr, this);
  }

  public void setShapeClass(String value) {
    scarpedAPIJNI.CombinedRoutePart_shapeClass_set(swigCPtr, this, value);
  }

  public String getShapeClass() {
    return scarpedAPIJNI.CombinedRoutePart_shapeClass_get(swigCPtr, this);
  }

  public void setDatabaseID(String value) {
    scarpedAPIJNI.CombinedRoutePart_databaseID_set(swigCPtr, this, value);
  }

  public String getDatabaseID() {
    return scarpedAPIJNI.CombinedRoutePart_databaseID_get(swigCPtr, this);
  }

  public CombinedRoutePart() {
    // Owns the new native record, so delete or finalization passes it to the native delete call.
    this(scarpedAPIJNI.new_CombinedRoutePart__SWIG_0(), true);
  }

  public CombinedRoutePart(RoutePart data) {
    // The source part goes in as its pointer plus the object; a null data reaches native code as
    // pointer 0.
    this(scarpedAPIJNI.new_CombinedRoutePart__SWIG_1(RoutePart.getCPtr(data), data), true);
  }

  public boolean combine(RoutePart nextPart) {
    // A null nextPart is sent as pointer 0 through RoutePart.getCPtr.
    return scarpedAPIJNI.CombinedRoutePart_combine(swigCPtr, this, RoutePart.getCPtr(nextPart), nextPart);
  }

}

/*
 * Wraps a native fly-to record that holds a geodetic target position, a target height, a distance,
 * a shape id and a track id, each read and written through its own native accessor. An instance
 * made with the public constructor owns its native memory. delete, also reached from finalize,
 * frees that memory once and then zeroes the address. getTargetPosition returns a view of the
 * record's position rather than an owned object.
 */
package de.jalmetix.scarpedAPI;

public class FlyToInformation {
  /**
   * Native address of the wrapped record; it is zero once deleted.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native record itself.
   */
  protected transient boolean swigCMemOwn;

  protected FlyToInformation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets sibling wrappers pass this record to native calls; a null wrapper becomes address 0.
   */
  protected static long getCPtr(FlyToInformation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the native free and the address is zeroed afterwards, so a second
    // call, explicit or from finalize, does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_FlyToInformation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FlyToInformation() {
    this(scarpedAPIJNI.new_FlyToInformation(), true);
  }

  public boolean isValid() {
    return scarpedAPIJNI.FlyToInformation_isValid(swigCPtr, this);
  }

  public void setTargetPosition(GeodCoordFloat value) {
    scarpedAPIJNI.FlyToInformation_targetPosition_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  public GeodCoordFloat getTargetPosition() {
    // The wrapper below is built with ownership false, so deleting it never frees memory that
    // belongs to this record.
    long cPtr = scarpedAPIJNI.FlyToInformation_targetPosition_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setTargetHeight(float value) {
    scarpedAPIJNI.FlyToInformation_targetHeight_set(swigCPtr, this, value);
  }

  public float getTargetHeight() {
    return scarpedAPIJNI.FlyToInformation_targetHeight_get(swigCPtr, this);
  }

  public void setDistance(float value) {
    scarpedAPIJNI.FlyToInformation_distance_set(swigCPtr, this, value);
  }

  public float getDistance() {
    return scarpedAPIJNI.FlyToInformation_distance_get(swigCPtr, this);
  }

  public void setShapeId(java.math.BigInteger value) {
    // The BigInteger goes unchanged to the native setter, and the getter returns the native value
    // as a BigInteger.
    scarpedAPIJNI.FlyToInformation_shapeId_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getShapeId() {
    return scarpedAPIJNI.FlyToInformation_shapeId_get(swigCPtr, this);
  }

  public void setTrackId(int value) {
    scarpedAPIJNI.FlyToInformation_trackId_set(swigCPtr, this, value);
  }

  public int getTrackId() {
    return scarpedAPIJNI.FlyToInformation_trackId_get(swigCPtr, this);
  }

}

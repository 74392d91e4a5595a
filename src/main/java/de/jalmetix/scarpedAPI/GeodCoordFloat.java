/*
 * Float counterpart of GeodCoordDouble, wrapping a native latitude/longitude pair.
 * FlyToInformation, GeodCoordArray and GeodCoordHFloat create it with ownership false to expose
 * values they hold. The public constructors create owning instances instead.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordFloat {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GeodCoordFloat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so methods elsewhere that take a GeodCoordFloat hand 0 to native code when
   * given null.
   */
  protected static long getCPtr(GeodCoordFloat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * For a non-owning view only the address is zeroed, and the memory stays with its owner.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeodCoordFloat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLat(float value) {
    scarpedAPIJNI.GeodCoordFloat_lat_set(swigCPtr, this, value);
  }

  public float getLat() {
    return scarpedAPIJNI.GeodCoordFloat_lat_get(swigCPtr, this);
  }

  public void setLon(float value) {
    scarpedAPIJNI.GeodCoordFloat_lon_set(swigCPtr, this, value);
  }

  public float getLon() {
    return scarpedAPIJNI.GeodCoordFloat_lon_get(swigCPtr, this);
  }

  public GeodCoordFloat() {
    this(scarpedAPIJNI.new_GeodCoordFloat__SWIG_0(), true);
  }

  public GeodCoordFloat(float lat, float lon) {
    this(scarpedAPIJNI.new_GeodCoordFloat__SWIG_1(lat, lon), true);
  }

  public boolean isValid() {
    return scarpedAPIJNI.GeodCoordFloat_isValid(swigCPtr, this);
  }

}

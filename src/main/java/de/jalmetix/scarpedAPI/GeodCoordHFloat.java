/*
 * Float version of GeodCoordHDouble, holding a native GeodCoordFloat position plus a float height.
 * It is used by GeodCoordHArray and by the geoid lookup in GeoProcessingAPI. The public
 * constructors map onto five native overloads and produce owning instances. getGeodCoord hands out
 * a non-owning view of the position, and delete frees native memory only when this wrapper owns
 * it.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordHFloat {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GeodCoordHFloat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordHFloat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeodCoordHFloat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGeodCoord(GeodCoordFloat value) {
    scarpedAPIJNI.GeodCoordHFloat_geodCoord_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  public GeodCoordFloat getGeodCoord() {
    long cPtr = scarpedAPIJNI.GeodCoordHFloat_geodCoord_get(swigCPtr, this);
    // Null for a zero address. Otherwise the view has ownership false, so it never frees memory
    // through delete or finalize.
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setHeight(float value) {
    scarpedAPIJNI.GeodCoordHFloat_height_set(swigCPtr, this, value);
  }

  public float getHeight() {
    return scarpedAPIJNI.GeodCoordHFloat_height_get(swigCPtr, this);
  }

  public GeodCoordHFloat() {
    this(scarpedAPIJNI.new_GeodCoordHFloat__SWIG_0(), true);
  }

  public GeodCoordHFloat(float lat, float lon, float height) {
    this(scarpedAPIJNI.new_GeodCoordHFloat__SWIG_1(lat, lon, height), true);
  }

  /**
   * Selects the native constructor that takes no height, so the resulting height is set natively.
   */
  public GeodCoordHFloat(float lat, float lon) {
    this(scarpedAPIJNI.new_GeodCoordHFloat__SWIG_2(lat, lon), true);
  }

  public GeodCoordHFloat(GeodCoordFloat geodCoord, float height) {
    this(scarpedAPIJNI.new_GeodCoordHFloat__SWIG_3(GeodCoordFloat.getCPtr(geodCoord), geodCoord, height), true);
  }

  /**
   * geodCoord is passed as both address and object, and a null argument arrives in native code as
   * address 0.
   */
  public GeodCoordHFloat(GeodCoordFloat geodCoord) {
    this(scarpedAPIJNI.new_GeodCoordHFloat__SWIG_4(GeodCoordFloat.getCPtr(geodCoord), geodCoord), true);
  }

  /**
   * Validity is computed natively over the position and height held in native memory.
   */
  public boolean isValid() {
    return scarpedAPIJNI.GeodCoordHFloat_isValid(swigCPtr, this);
  }

}

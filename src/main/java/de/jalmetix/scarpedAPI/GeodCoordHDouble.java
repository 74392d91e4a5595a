/*
 * Wraps a native geodetic coordinate with height, made of a GeodCoordDouble position and a double
 * height. The public constructors map to separate native overloads: none, lat/lon/height, lat/lon,
 * position plus height, and position alone. Each of them produces an owning instance. getGeodCoord
 * returns a non-owning view of the position, while setGeodCoord passes a position's address to the
 * native setter.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordHDouble {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GeodCoordHDouble(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordHDouble obj) {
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
        scarpedAPIJNI.delete_GeodCoordHDouble(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGeodCoord(GeodCoordDouble value) {
    scarpedAPIJNI.GeodCoordHDouble_geodCoord_set(swigCPtr, this, GeodCoordDouble.getCPtr(value), value);
  }

  public GeodCoordDouble getGeodCoord() {
    // A zero address yields null. Otherwise the view is built with ownership false, so deleting it
    // leaves this coordinate intact.
    long cPtr = scarpedAPIJNI.GeodCoordHDouble_geodCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordDouble(cPtr, false);
  }

  public void setHeight(double value) {
    scarpedAPIJNI.GeodCoordHDouble_height_set(swigCPtr, this, value);
  }

  public double getHeight() {
    return scarpedAPIJNI.GeodCoordHDouble_height_get(swigCPtr, this);
  }

  public GeodCoordHDouble() {
    this(scarpedAPIJNI.new_GeodCoordHDouble__SWIG_0(), true);
  }

  public GeodCoordHDouble(double lat, double lon, double height) {
    this(scarpedAPIJNI.new_GeodCoordHDouble__SWIG_1(lat, lon, height), true);
  }

  /**
   * Leaving out the height calls a different native constructor, and any height it sets is decided
   * there.
   */
  public GeodCoordHDouble(double lat, double lon) {
    this(scarpedAPIJNI.new_GeodCoordHDouble__SWIG_2(lat, lon), true);
  }

  public GeodCoordHDouble(GeodCoordDouble geodCoord, double height) {
    this(scarpedAPIJNI.new_GeodCoordHDouble__SWIG_3(GeodCoordDouble.getCPtr(geodCoord), geodCoord, height), true);
  }

  /**
   * Takes the position's address through getCPtr, so a null geodCoord reaches native code as 0.
   */
  public GeodCoordHDouble(GeodCoordDouble geodCoord) {
    this(scarpedAPIJNI.new_GeodCoordHDouble__SWIG_4(GeodCoordDouble.getCPtr(geodCoord), geodCoord), true);
  }

  public boolean isValid() {
    return scarpedAPIJNI.GeodCoordHDouble_isValid(swigCPtr, this);
  }

}

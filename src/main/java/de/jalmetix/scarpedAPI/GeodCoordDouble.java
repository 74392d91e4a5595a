/*
 * Wraps a native latitude/longitude pair held as doubles, with a getter and setter for each field
 * and a native validity check. Objects built by either public constructor own their native memory,
 * which delete or finalize frees once.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordDouble {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GeodCoordDouble(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordDouble obj) {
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
        scarpedAPIJNI.delete_GeodCoordDouble(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLat(double value) {
    scarpedAPIJNI.GeodCoordDouble_lat_set(swigCPtr, this, value);
  }

  public double getLat() {
    return scarpedAPIJNI.GeodCoordDouble_lat_get(swigCPtr, this);
  }

  public void setLon(double value) {
    scarpedAPIJNI.GeodCoordDouble_lon_set(swigCPtr, this, value);
  }

  public double getLon() {
    return scarpedAPIJNI.GeodCoordDouble_lon_get(swigCPtr, this);
  }

  /**
   * Uses a separate native constructor from the two-argument form, so the starting lat and lon are
   * whatever that constructor sets.
   */
  public GeodCoordDouble() {
    this(scarpedAPIJNI.new_GeodCoordDouble__SWIG_0(), true);
  }

  public GeodCoordDouble(double lat, double lon) {
    this(scarpedAPIJNI.new_GeodCoordDouble__SWIG_1(lat, lon), true);
  }

  /**
   * The validity rule lives in native code; nothing on the Java side limits the values passed to
   * setLat or setLon.
   */
  public boolean isValid() {
    return scarpedAPIJNI.GeodCoordDouble_isValid(swigCPtr, this);
  }

}

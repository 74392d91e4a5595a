/*
 * Wraps a native terrain position holding a geodetic coordinate, a height, UTM x and y values and
 * a UTM zone, with each accessor forwarding to scarpedAPIJNI by the stored address. The validity
 * check is also answered by the native side.
 */
package de.jalmetix.scarpedAPI;

public class TerrainCoordinates {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TerrainCoordinates(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TerrainCoordinates obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned, clearing the flag before the native delete, so a repeated call cannot
   * free twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_TerrainCoordinates(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGeodCoord(GeodCoordDouble value) {
    // Passes both the address of value and the object itself; a null value becomes address 0.
    scarpedAPIJNI.TerrainCoordinates_geodCoord_set(swigCPtr, this, GeodCoordDouble.getCPtr(value), value);
  }

  public GeodCoordDouble getGeodCoord() {
    // The returned GeodCoordDouble does not own its native memory, so deleting it frees nothing; a
    // zero address yields null.
    long cPtr = scarpedAPIJNI.TerrainCoordinates_geodCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordDouble(cPtr, false);
  }

  public void setHeight(double value) {
    scarpedAPIJNI.TerrainCoordinates_height_set(swigCPtr, this, value);
  }

  public double getHeight() {
    return scarpedAPIJNI.TerrainCoordinates_height_get(swigCPtr, this);
  }

  public void setUtmx(double value) {
    scarpedAPIJNI.TerrainCoordinates_utmx_set(swigCPtr, this, value);
  }

  public double getUtmx() {
    return scarpedAPIJNI.TerrainCoordinates_utmx_get(swigCPtr, this);
  }

  public void setUtmy(double value) {
    scarpedAPIJNI.TerrainCoordinates_utmy_set(swigCPtr, this, value);
  }

  public double getUtmy() {
    return scarpedAPIJNI.TerrainCoordinates_utmy_get(swigCPtr, this);
  }

  public void setUtm_zone(long value) {
    scarpedAPIJNI.TerrainCoordinates_utm_zone_set(swigCPtr, this, value);
  }

  public long getUtm_zone() {
    return scarpedAPIJNI.TerrainCoordinates_utm_zone_get(swigCPtr, this);
  }

  public TerrainCoordinates() {
    this(scarpedAPIJNI.new_TerrainCoordinates(), true);
  }

  /**
   * The result comes from native code; nothing is cached in Java.
   */
  public boolean isValid() {
    return scarpedAPIJNI.TerrainCoordinates_isValid(swigCPtr, this);
  }

}

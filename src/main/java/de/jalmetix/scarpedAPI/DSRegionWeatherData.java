/*
 * Wraps one region's weather record that lives outside the Java heap and is reached only through
 * the handle swigCPtr. Every getter and setter forwards that handle and this object to a matching
 * static call in scarpedAPIJNI, so no field value is cached in Java. The swigCMemOwn flag decides
 * whether delete() frees the record: the public constructor owns its record, while wrappers built
 * with false never free theirs.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionWeatherData {
  /**
   * Address of the wrapped record. It is 0 after delete() has run or when the wrapper was built
   * from a 0 address, and every accessor then forwards 0.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the record. delete() clears it before freeing, so a
   * record is released at most once.
   */
  protected transient boolean swigCMemOwn;
  
  protected DSRegionWeatherData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets sibling wrappers pass this record by address. A null object maps to 0, so setting a null
   * value forwards a 0 pointer.
   */
  protected static long getCPtr(DSRegionWeatherData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Calls delete() when the collector reclaims an object that was never deleted explicitly, so an
   * owned record is still released.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so two threads cannot both see a non-zero owned pointer and free it twice. A
   * later call finds swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionWeatherData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setId(int value) {
    scarpedAPIJNI.DSRegionWeatherData_id_set(swigCPtr, this, value);
  }
  
  public int getId() {
    return scarpedAPIJNI.DSRegionWeatherData_id_get(swigCPtr, this);
  }
  
  public void setName(String value) {
    scarpedAPIJNI.DSRegionWeatherData_name_set(swigCPtr, this, value);
  }
  
  public String getName() {
    return scarpedAPIJNI.DSRegionWeatherData_name_get(swigCPtr, this);
  }
  
  public void setForecastDateCodes(DSForecastDateCodesArray value) {
    scarpedAPIJNI.DSRegionWeatherData_forecastDateCodes_set(swigCPtr, this, DSForecastDateCodesArray.getCPtr(value), value);
  }
  
  public DSForecastDateCodesArray getForecastDateCodes() {
    // Wraps the result with ownership false, so deleting or finalizing it frees nothing. A 0
    // address comes back as null instead of a wrapper.
    long cPtr = scarpedAPIJNI.DSRegionWeatherData_forecastDateCodes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DSForecastDateCodesArray(cPtr, false);
  }
  
  public void setSlopesOpen(long value) {
    scarpedAPIJNI.DSRegionWeatherData_slopesOpen_set(swigCPtr, this, value);
  }
  
  public long getSlopesOpen() {
    return scarpedAPIJNI.DSRegionWeatherData_slopesOpen_get(swigCPtr, this);
  }
  
  public void setSlopesTotal(long value) {
    scarpedAPIJNI.DSRegionWeatherData_slopesTotal_set(swigCPtr, this, value);
  }
  
  public long getSlopesTotal() {
    return scarpedAPIJNI.DSRegionWeatherData_slopesTotal_get(swigCPtr, this);
  }
  
  public void setMountainWeatherCode(int value) {
    scarpedAPIJNI.DSRegionWeatherData_mountainWeatherCode_set(swigCPtr, this, value);
  }
  
  public int getMountainWeatherCode() {
    return scarpedAPIJNI.DSRegionWeatherData_mountainWeatherCode_get(swigCPtr, this);
  }
  
  public void setMountainSnowDepthCentiMeters(long value) {
    scarpedAPIJNI.DSRegionWeatherData_mountainSnowDepthCentiMeters_set(swigCPtr, this, value);
  }
  
  public long getMountainSnowDepthCentiMeters() {
    return scarpedAPIJNI.DSRegionWeatherData_mountainSnowDepthCentiMeters_get(swigCPtr, this);
  }
  
  public void setMountainWindSpeed(float value) {
    scarpedAPIJNI.DSRegionWeatherData_mountainWindSpeed_set(swigCPtr, this, value);
  }
  
  public float getMountainWindSpeed() {
    return scarpedAPIJNI.DSRegionWeatherData_mountainWindSpeed_get(swigCPtr, this);
  }
  
  public void setMountainTemperature(float value) {
    scarpedAPIJNI.DSRegionWeatherData_mountainTemperature_set(swigCPtr, this, value);
  }
  
  public float getMountainTemperature() {
    return scarpedAPIJNI.DSRegionWeatherData_mountainTemperature_get(swigCPtr, this);
  }
  
  public void setValleyWeatherCode(int value) {
    scarpedAPIJNI.DSRegionWeatherData_valleyWeatherCode_set(swigCPtr, this, value);
  }
  
  public int getValleyWeatherCode() {
    return scarpedAPIJNI.DSRegionWeatherData_valleyWeatherCode_get(swigCPtr, this);
  }
  
  public void setValleySnowDepthCentiMeters(long value) {
    scarpedAPIJNI.DSRegionWeatherData_valleySnowDepthCentiMeters_set(swigCPtr, this, value);
  }
  
  public long getValleySnowDepthCentiMeters() {
    return scarpedAPIJNI.DSRegionWeatherData_valleySnowDepthCentiMeters_get(swigCPtr, this);
  }
  
  public void setValleyWindSpeed(float value) {
    scarpedAPIJNI.DSRegionWeatherData_valleyWindSpeed_set(swigCPtr, this, value);
  }
  
  public float getValleyWindSpeed() {
    return scarpedAPIJNI.DSRegionWeatherData_valleyWindSpeed_get(swigCPtr, this);
  }
  
  public void setValleyTemperature(float value) {
    scarpedAPIJNI.DSRegionWeatherData_valleyTemperature_set(swigCPtr, this, value);
  }
  
  public float getValleyTemperature() {
    return scarpedAPIJNI.DSRegionWeatherData_valleyTemperature_get(swigCPtr, this);
  }
  
  public DSRegionWeatherData() {
    // Allocates a fresh record through scarpedAPIJNI and takes ownership, so delete() or
    // finalize() will free it.
    this(scarpedAPIJNI.new_DSRegionWeatherData(), true);
  }
  
}

/*
 * Wraps a growable list of weather records held outside the Java heap. Sizing, clearing, adding,
 * reading and replacing are each forwarded to scarpedAPIJNI with the list handle. Elements go in
 * by address and come out as non-owning views, so only the list wrapper itself frees anything.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionWeatherDataArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DSRegionWeatherDataArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DSRegionWeatherDataArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionWeatherDataArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DSRegionWeatherDataArray() {
    this(scarpedAPIJNI.new_DSRegionWeatherDataArray__SWIG_0(), true);
  }
  
  public DSRegionWeatherDataArray(long n) {
    this(scarpedAPIJNI.new_DSRegionWeatherDataArray__SWIG_1(n), true);
  }
  
  public long size() {
    return scarpedAPIJNI.DSRegionWeatherDataArray_size(swigCPtr, this);
  }
  
  public long capacity() {
    return scarpedAPIJNI.DSRegionWeatherDataArray_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    scarpedAPIJNI.DSRegionWeatherDataArray_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.DSRegionWeatherDataArray_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.DSRegionWeatherDataArray_clear(swigCPtr, this);
  }
  
  public void add(DSRegionWeatherData x) {
    // Passes x by address through getCPtr, so a null x forwards 0.
    scarpedAPIJNI.DSRegionWeatherDataArray_add(swigCPtr, this, DSRegionWeatherData.getCPtr(x), x);
  }
  
  public DSRegionWeatherData get(int i) {
    // Builds a new wrapper over the element address on every call, with ownership false and no
    // null check. Deleting it frees nothing, unlike deleting the list.
    return new DSRegionWeatherData(scarpedAPIJNI.DSRegionWeatherDataArray_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, DSRegionWeatherData val) {
    scarpedAPIJNI.DSRegionWeatherDataArray_set(swigCPtr, this, i, DSRegionWeatherData.getCPtr(val), val);
  }
  
}

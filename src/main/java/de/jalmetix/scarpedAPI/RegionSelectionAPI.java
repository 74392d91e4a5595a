/*
 * Gives indexed access to a native list of regions: the count, and a display name, image and
 * internal name for each index. It also looks up a region by name or by coordinate, activates one,
 * and offers two ways of moving to one. Each call forwards this wrapper's pointer to a static
 * scarpedAPIJNI method and returns the result unchanged, so indexes and results follow the native
 * side's rules. Only the protected pointer-adopting constructor exists, so code outside the
 * package and its subclasses cannot create an instance directly.
 */
package de.jalmetix.scarpedAPI;

public class RegionSelectionAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected RegionSelectionAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(RegionSelectionAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native object only when this wrapper owns it; once the pointer is 0, further calls
   * do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RegionSelectionAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public  long getRegionCount() {
    return scarpedAPIJNI.RegionSelectionAPI_getRegionCount(swigCPtr, this);
  }
  
  public  String getRegionName(long regionIndex) {
    return scarpedAPIJNI.RegionSelectionAPI_getRegionName(swigCPtr, this, regionIndex);
  }
  
  public  String getRegionImage(long regionIndex) {
    return scarpedAPIJNI.RegionSelectionAPI_getRegionImage(swigCPtr, this, regionIndex);
  }
  
  public  String getInternalName(long regionIndex) {
    return scarpedAPIJNI.RegionSelectionAPI_getInternalName(swigCPtr, this, regionIndex);
  }
  
  public  long getActiveRegion() {
    return scarpedAPIJNI.RegionSelectionAPI_getActiveRegion(swigCPtr, this);
  }
  
  public  long getRegionAt(GeodCoordDouble coords) {
    // getCPtr turns a null coords into pointer 0 before the native call.
    return scarpedAPIJNI.RegionSelectionAPI_getRegionAt(swigCPtr, this, GeodCoordDouble.getCPtr(coords), coords);
  }
  
  public  void activateRegion(long regionIndex) {
    scarpedAPIJNI.RegionSelectionAPI_activateRegion(swigCPtr, this, regionIndex);
  }
  
  public  boolean hasRegion(String sRegionName) {
    return scarpedAPIJNI.RegionSelectionAPI_hasRegion(swigCPtr, this, sRegionName);
  }
  
  public  int getRegionIndex(String sRegionName) {
    return scarpedAPIJNI.RegionSelectionAPI_getRegionIndex(swigCPtr, this, sRegionName);
  }
  
  public  void flyToRegion(long regionIndex) {
    scarpedAPIJNI.RegionSelectionAPI_flyToRegion(swigCPtr, this, regionIndex);
  }
  
  public  void jumpToRegion(long regionIndex) {
    scarpedAPIJNI.RegionSelectionAPI_jumpToRegion(swigCPtr, this, regionIndex);
  }
  
}

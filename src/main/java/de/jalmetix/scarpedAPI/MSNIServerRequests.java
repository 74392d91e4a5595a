/*
 * Wraps a native server-request object whose calls take plain strings and return a string, a flag
 * or a native collection. StringArray, StringMap and MSNILocationsArray results are wrapped with
 * ownership true, so the caller's wrappers free them on delete or finalization. getTour instead
 * takes a caller-owned MSNILocationsArray and an int array and passes both to the native call.
 */
package de.jalmetix.scarpedAPI;

public class MSNIServerRequests {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  protected MSNIServerRequests(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MSNIServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_MSNIServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public MSNIServerRequests() {
    // The default constructor owns its new native object.
    this(scarpedAPIJNI.new_MSNIServerRequests(), true);
  }
  
  public String login(String arg0, String arg1) {
    return scarpedAPIJNI.MSNIServerRequests_login(swigCPtr, this, arg0, arg1);
  }
  
  public StringArray getTourIds(String arg0) {
    // With true, the returned StringArray frees the native result when it is deleted.
    return new StringArray(scarpedAPIJNI.MSNIServerRequests_getTourIds(swigCPtr, this, arg0), true);
  }
  
  /**
   * This overload also hands a TrackManagerAPI pointer to the native call. The int array is a Java
   * reference, so the native side can write into it.
   */
  public boolean getTour(String arg0, String arg1, MSNILocationsArray arg2, int[] arg3, TrackManagerAPI arg4) {
    return scarpedAPIJNI.MSNIServerRequests_getTour__SWIG_0(swigCPtr, this, arg0, arg1, MSNILocationsArray.getCPtr(arg2), arg2, arg3, TrackManagerAPI.getCPtr(arg4), arg4);
  }
  
  public boolean getTour(String arg0, String arg1, MSNILocationsArray arg2, int[] arg3) {
    return scarpedAPIJNI.MSNIServerRequests_getTour__SWIG_1(swigCPtr, this, arg0, arg1, MSNILocationsArray.getCPtr(arg2), arg2, arg3);
  }
  
  public StringMap getTouristDetails(String arg0) {
    return new StringMap(scarpedAPIJNI.MSNIServerRequests_getTouristDetails(swigCPtr, this, arg0), true);
  }
  
  public MSNILocationsArray explore(String arg0, String arg1) {
    // Each call builds a fresh owning wrapper, so each result must be deleted separately.
    return new MSNILocationsArray(scarpedAPIJNI.MSNIServerRequests_explore__SWIG_0(swigCPtr, this, arg0, arg1), true);
  }
  
  public MSNILocationsArray explore(String arg0) {
    return new MSNILocationsArray(scarpedAPIJNI.MSNIServerRequests_explore__SWIG_1(swigCPtr, this, arg0), true);
  }
  
  public boolean logout(String arg0) {
    return scarpedAPIJNI.MSNIServerRequests_logout(swigCPtr, this, arg0);
  }
  
}

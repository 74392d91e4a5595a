/*
 * Holds a native route-result callback by raw pointer, with swigCMemOwn recording whether Java
 * must free it. The public constructor creates the native object, then connects this Java object
 * as a director so native code can call back into it. onRouteResult passes both the pointer and
 * this object to scarpedAPIJNI. After delete, swigCPtr stays 0.
 */
package de.jalmetix.scarpedAPI;

public class RoutingServerRequestsCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected RoutingServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(RoutingServerRequestsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Repeat calls and finalize do nothing once swigCPtr is 0. The native delete runs only while
   * Java still owns the object, and ownership is cleared before that call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RoutingServerRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.RoutingServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.RoutingServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }
  
  public void onRouteResult(RoutingServerRequests.ResultRoute route) {
    scarpedAPIJNI.RoutingServerRequestsCallback_onRouteResult(swigCPtr, this, RoutingServerRequests.ResultRoute.getCPtr(route), route);
  }
  
  public RoutingServerRequestsCallback() {
    this(scarpedAPIJNI.new_RoutingServerRequestsCallback(), true);
    scarpedAPIJNI.RoutingServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
}

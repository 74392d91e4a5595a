/*
 * Wraps a native routing object whose only public operation here is clear. A nested RouteData type
 * pairs source and target strings with a RouteMetaData summary and a RoutePartArray of segments.
 * RouteData's getters for metaData and parts return non-owning wrappers, so deleting those
 * wrappers frees nothing. Its setters hand the native side the pointer of the given object,
 * sending null as 0.
 */
package de.jalmetix.scarpedAPI;

public class Routing {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Routing(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Routing obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Routing(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public  void clear() {
    scarpedAPIJNI.Routing_clear(swigCPtr, this);
  }
  
  public Routing() {
    this(scarpedAPIJNI.new_Routing(), true);
  }
  
  /**
   * A RouteData made with the public constructor owns its own native record and frees it in its
   * own delete, separately from any Routing instance.
   */
  public static class RouteData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    protected RouteData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    protected static long getCPtr(RouteData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    protected void finalize() {
      delete();
    }
    
    public synchronized void delete() {
      if(swigCPtr != 0) {
        if(swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_Routing_RouteData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    public  void setSource(String value) {
      scarpedAPIJNI.Routing_RouteData_source_set(swigCPtr, this, value);
    }
    
    public  String getSource() {
      return scarpedAPIJNI.Routing_RouteData_source_get(swigCPtr, this);
    }
    
    public  void setTarget(String value) {
      scarpedAPIJNI.Routing_RouteData_target_set(swigCPtr, this, value);
    }
    
    public  String getTarget() {
      return scarpedAPIJNI.Routing_RouteData_target_get(swigCPtr, this);
    }
    

    public void setMetaData(RouteMetaData value) {
      scarpedAPIJNI.Routing_RouteData_metaData_set(swigCPtr, this, RouteMetaData.getCPtr(value), value);
    }
    
    public RouteMetaData getMetaData() {
      long cPtr = scarpedAPIJNI.Routing_RouteData_metaData_get(swigCPtr, this);
      return (cPtr == 0) ? null : new RouteMetaData(cPtr, false);
    }
    
    public void setParts(RoutePartArray value) {
      scarpedAPIJNI.Routing_RouteData_parts_set(swigCPtr, this, RoutePartArray.getCPtr(value), value);
    }
    
    public RoutePartArray getParts() {
      // A 0 pointer from the native side is returned as null rather than as a wrapper around
      // address 0.
      long cPtr = scarpedAPIJNI.Routing_RouteData_parts_get(swigCPtr, this);
      return (cPtr == 0) ? null : new RoutePartArray(cPtr, false);
    }
    
    public RouteData() {
      this(scarpedAPIJNI.new_Routing_RouteData(), true);
    }
    
  }

}

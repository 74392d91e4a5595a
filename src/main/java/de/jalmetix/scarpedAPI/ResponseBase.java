/*
 * Wraps a native response record holding a numeric status code and a status message. The public
 * constructor allocates a new record and owns it, and each accessor reads or writes its field
 * through scarpedAPIJNI.
 */
package de.jalmetix.scarpedAPI;

public class ResponseBase {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ResponseBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ResponseBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Only an owning wrapper frees the record; a wrapper built with cMemoryOwn false just drops its
   * pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ResponseBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public  void setStatusCode(int value) {
    scarpedAPIJNI.ResponseBase_statusCode_set(swigCPtr, this, value);
  }
  
  public  int getStatusCode() {
    return scarpedAPIJNI.ResponseBase_statusCode_get(swigCPtr, this);
  }
  
  public  void setStatusMessage(String value) {
    scarpedAPIJNI.ResponseBase_statusMessage_set(swigCPtr, this, value);
  }
  
  public  String getStatusMessage() {
    return scarpedAPIJNI.ResponseBase_statusMessage_get(swigCPtr, this);
  }
  
  public ResponseBase() {
    this(scarpedAPIJNI.new_ResponseBase(), true);
  }
  
}

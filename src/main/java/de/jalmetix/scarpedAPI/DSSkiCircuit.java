package de.jalmetix.scarpedAPI;

/**
 * Exposes Scarped server ski circuit data. 
 */
public class DSSkiCircuit {
  /**
   * Native ski circuit record. The wrapper owns it only when created through the public
   * constructor. Get, set and delete follow the usual handle rules.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DSSkiCircuit(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DSSkiCircuit obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSSkiCircuit(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  /**
   * Every accessor dereferences swigCPtr, so none may be called after delete().
   */
  public void setPid(long value) {
    scarpedAPIJNI.DSSkiCircuit_pid_set(swigCPtr, this, value);
  }
  
  public long getPid() {
    return scarpedAPIJNI.DSSkiCircuit_pid_get(swigCPtr, this);
  }
  
  /**
   * The timestamp when the ski circuit was updated.
   */
  public void setUpdateDate(java.util.Date value) {
    // The Date is handed straight to native code. Any conversion happens there.
    scarpedAPIJNI.DSSkiCircuit_updateDate_set(swigCPtr, this, value);
  }
  
  public java.util.Date getUpdateDate() {
    return scarpedAPIJNI.DSSkiCircuit_updateDate_get(swigCPtr, this);
  }
  public void setTitle(String value) {
    scarpedAPIJNI.DSSkiCircuit_title_set(swigCPtr, this, value);
  }
  
  public String getTitle() {
    return scarpedAPIJNI.DSSkiCircuit_title_get(swigCPtr, this);
  }
  
  /**
   * Text information about the ski circuit.
   */
  public void setInfo_text(String value) {
    scarpedAPIJNI.DSSkiCircuit_info_text_set(swigCPtr, this, value);
  }
  
  public String getInfo_text() {
    return scarpedAPIJNI.DSSkiCircuit_info_text_get(swigCPtr, this);
  }
  
  /**
   * The color key of the ski circuit.
   */
  public void setColorKey(String value) {
    scarpedAPIJNI.DSSkiCircuit_colorKey_set(swigCPtr, this, value);
  }
  
  public String getColorKey() {
    return scarpedAPIJNI.DSSkiCircuit_colorKey_get(swigCPtr, this);
  }
  
  /**
   * The color value of the ski circuit.
   */
  public void setColorString(String value) {
    scarpedAPIJNI.DSSkiCircuit_colorString_set(swigCPtr, this, value);
  }
  
  public String getColorString() {
    return scarpedAPIJNI.DSSkiCircuit_colorString_get(swigCPtr, this);
  }
  
  /**
   * If true the direction of the DSSkiCircuit is clockwise (otherwise counter clockwise).
   */
  public void setClockwise(boolean value) {
    scarpedAPIJNI.DSSkiCircuit_clockwise_set(swigCPtr, this, value);
  }
  
  public boolean getClockwise() {
    return scarpedAPIJNI.DSSkiCircuit_clockwise_get(swigCPtr, this);
  }
  
  /**
   * The Scarped server region id associated with this ski circuit.
   */
  public void setAssociatedRegionID(long value) {
    scarpedAPIJNI.DSSkiCircuit_associatedRegionID_set(swigCPtr, this, value);
  }
  
  public long getAssociatedRegionID() {
    return scarpedAPIJNI.DSSkiCircuit_associatedRegionID_get(swigCPtr, this);
  }
  
  /**
   * The open state of the ski circuit.
   */
  public void setState(DSOpenState value) {
    // value must not be null: swigValue() would throw before the native call is made.
    scarpedAPIJNI.DSSkiCircuit_state_set(swigCPtr, this, value.swigValue());
  }
  
  public DSOpenState getState() {
    // The stored native int is mapped back to the enum through DSOpenState.swigToEnum.
    return DSOpenState.swigToEnum(scarpedAPIJNI.DSSkiCircuit_state_get(swigCPtr, this));
  }
  
  /**
   * Allocates a new native circuit owned by this wrapper. Call delete() to free it.
   */
  public DSSkiCircuit() {
    this(scarpedAPIJNI.new_DSSkiCircuit(), true);
  }
  
}

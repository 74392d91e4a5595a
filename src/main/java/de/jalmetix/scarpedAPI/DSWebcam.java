/*
 * Exposes the fields of one webcam record behind the handle swigCPtr. Each accessor forwards to a
 * matching scarpedAPIJNI call, so the Java object holds no copies of the values. The type travels
 * as the int from DSWebcamType.swigValue and comes back through DSWebcamType.swigToEnum.
 */
package de.jalmetix.scarpedAPI;

public class DSWebcam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSWebcam(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSWebcam obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSWebcam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPid(long value) {
    scarpedAPIJNI.DSWebcam_pid_set(swigCPtr, this, value);
  }

  public long getPid() {
    return scarpedAPIJNI.DSWebcam_pid_get(swigCPtr, this);
  }

  public void setName(String value) {
    scarpedAPIJNI.DSWebcam_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return scarpedAPIJNI.DSWebcam_name_get(swigCPtr, this);
  }

  public void setType(DSWebcamType value) {
    // A null type throws NullPointerException at swigValue before the call is made.
    scarpedAPIJNI.DSWebcam_type_set(swigCPtr, this, value.swigValue());
  }

  public DSWebcamType getType() {
    // A stored int outside 0 to 3 makes swigToEnum throw IllegalArgumentException, so a bad type
    // value surfaces here rather than as null.
    return DSWebcamType.swigToEnum(scarpedAPIJNI.DSWebcam_type_get(swigCPtr, this));
  }

  public void setId(long value) {
    scarpedAPIJNI.DSWebcam_id_set(swigCPtr, this, value);
  }

  public long getId() {
    return scarpedAPIJNI.DSWebcam_id_get(swigCPtr, this);
  }

  public void setUrl(String value) {
    scarpedAPIJNI.DSWebcam_url_set(swigCPtr, this, value);
  }

  public String getUrl() {
    return scarpedAPIJNI.DSWebcam_url_get(swigCPtr, this);
  }

  public DSWebcam() {
    this(scarpedAPIJNI.new_DSWebcam(), true);
  }

}

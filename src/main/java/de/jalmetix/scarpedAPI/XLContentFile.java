/*
 * Wraps a native content-file record that the constructors build from a numeric file id, a path, a
 * base directory and a deleted flag, all reached through a long handle and scarpedAPIJNI calls.
 * The constructor overloads drop arguments step by step down to none, and each produces an owning
 * wrapper that delete or finalize frees. toBinary and fromBinary move the record through native
 * stream handles.
 */
package de.jalmetix.scarpedAPI;

public class XLContentFile {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected XLContentFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(XLContentFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Only owning wrappers free the native record; borrowed ones, such as elements from
   * XLContentFileArray.get, are just detached.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_XLContentFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public XLContentFile(long fid, SWIGTYPE_p_boost__filesystem__path path, SWIGTYPE_p_boost__filesystem__path baseDir, boolean deleted) {
    this(scarpedAPIJNI.new_XLContentFile__SWIG_0(fid, SWIGTYPE_p_boost__filesystem__path.getCPtr(path), SWIGTYPE_p_boost__filesystem__path.getCPtr(baseDir), deleted), true);
  }
  
  public XLContentFile(long fid, SWIGTYPE_p_boost__filesystem__path path, SWIGTYPE_p_boost__filesystem__path baseDir) {
    this(scarpedAPIJNI.new_XLContentFile__SWIG_1(fid, SWIGTYPE_p_boost__filesystem__path.getCPtr(path), SWIGTYPE_p_boost__filesystem__path.getCPtr(baseDir)), true);
  }
  
  public XLContentFile(SWIGTYPE_p_boost__filesystem__path path, SWIGTYPE_p_boost__filesystem__path baseDir) {
    // Path handles are passed as raw addresses without their wrappers, and a null path becomes
    // handle 0.
    this(scarpedAPIJNI.new_XLContentFile__SWIG_2(SWIGTYPE_p_boost__filesystem__path.getCPtr(path), SWIGTYPE_p_boost__filesystem__path.getCPtr(baseDir)), true);
  }
  
  public XLContentFile() {
    this(scarpedAPIJNI.new_XLContentFile__SWIG_3(), true);
  }
  
  public void setFID(long fid) {
    scarpedAPIJNI.XLContentFile_setFID(swigCPtr, this, fid);
  }
  
  public void resetFID() {
    scarpedAPIJNI.XLContentFile_resetFID(swigCPtr, this);
  }
  
  public long getFID() {
    return scarpedAPIJNI.XLContentFile_getFID(swigCPtr, this);
  }
  
  public SWIGTYPE_p_boost__filesystem__path getPath() {
    // getPath returns an owning path wrapper that frees its native path on delete, while
    // getBasePath and getRelativePath below return non-owning wrappers.
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.XLContentFile_getPath(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_boost__filesystem__path getBasePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.XLContentFile_getBasePath(swigCPtr, this), false);
  }
  
  public SWIGTYPE_p_boost__filesystem__path getRelativePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.XLContentFile_getRelativePath(swigCPtr, this), false);
  }
  
  public String getPathString() {
    return scarpedAPIJNI.XLContentFile_getPathString(swigCPtr, this);
  }
  
  public void flagDeleted() {
    scarpedAPIJNI.XLContentFile_flagDeleted(swigCPtr, this);
  }
  
  public boolean isDeleted() {
    return scarpedAPIJNI.XLContentFile_isDeleted(swigCPtr, this);
  }
  
  public boolean isValid() {
    return scarpedAPIJNI.XLContentFile_isValid(swigCPtr, this);
  }
  
  public void toBinary(SWIGTYPE_p_std__ostream os) {
    // Only the stream's raw address reaches native code, without the stream wrapper itself.
    scarpedAPIJNI.XLContentFile_toBinary(swigCPtr, this, SWIGTYPE_p_std__ostream.getCPtr(os));
  }
  
  public void fromBinary(SWIGTYPE_p_std__istream is) {
    scarpedAPIJNI.XLContentFile_fromBinary(swigCPtr, this, SWIGTYPE_p_std__istream.getCPtr(is));
  }
  
}

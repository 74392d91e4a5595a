/*
 * String-to-string map stored in native memory, with lookup, insert, removal and key tests
 * forwarded over JNI. The copy constructor builds a separate native map from another one. Like any
 * publicly constructed map, the copy owns its memory and frees it in delete or finalize.
 */
package de.jalmetix.scarpedAPI;

public class StringMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StringMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringMap() {
    this(scarpedAPIJNI.new_StringMap__SWIG_0(), true);
  }

  public StringMap(StringMap other) {
    // Passing other as an object keeps it reachable while its pointer is read; a null other gives
    // pointer 0 through getCPtr.
    this(scarpedAPIJNI.new_StringMap__SWIG_1(StringMap.getCPtr(other), other), true);
  }

  public long size() {
    return scarpedAPIJNI.StringMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return scarpedAPIJNI.StringMap_empty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.StringMap_clear(swigCPtr, this);
  }

  public String get(String key) {
    return scarpedAPIJNI.StringMap_get(swigCPtr, this, key);
  }

  public void set(String key, String x) {
    scarpedAPIJNI.StringMap_set(swigCPtr, this, key, x);
  }

  public void del(String key) {
    scarpedAPIJNI.StringMap_del(swigCPtr, this, key);
  }

  /**
   * has_key is the Java-side way to test whether a key is present; what get does for an absent key
   * is left to native code.
   */
  public boolean has_key(String key) {
    return scarpedAPIJNI.StringMap_has_key(swigCPtr, this, key);
  }

}

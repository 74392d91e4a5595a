/*
 * Wraps a native configuration object that supplies the INI configuration, the path settings and a
 * hook for change notifications. The constructor creates the native object and owns it. The
 * getters return wrappers with ownership false, while the connection from connectIniChangeSlot is
 * wrapped with ownership true.
 */
package de.jalmetix.scarpedAPI;

public class ConfigurationAPI {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ConfigurationAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConfigurationAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the native object only while owned, then zeros the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ConfigurationAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConfigurationAPI(INIFile iniFileForDefaultConfig, SWIGTYPE_p_boost__filesystem__path logDirIn, boolean offlineIn) {
    // The INI file is passed as pointer plus object, but the log directory only as its pointer;
    // offlineIn is a plain flag.
    this(scarpedAPIJNI.new_ConfigurationAPI(INIFile.getCPtr(iniFileForDefaultConfig), iniFileForDefaultConfig, SWIGTYPE_p_boost__filesystem__path.getCPtr(logDirIn), offlineIn), true);
  }

  public INIFile getConfiguration() {
    // Built with ownership false, so this wrapper never passes the pointer to a native delete.
    return new INIFile(scarpedAPIJNI.ConfigurationAPI_getConfiguration(swigCPtr, this), false);
  }

  public boolean addConfiguration(String user, boolean updateIni) {
    return scarpedAPIJNI.ConfigurationAPI_addConfiguration__SWIG_0(swigCPtr, this, user, updateIni);
  }

  public boolean addConfiguration(String user) {
    // Calls its own native overload instead of delegating to the two-argument form in Java.
    return scarpedAPIJNI.ConfigurationAPI_addConfiguration__SWIG_1(swigCPtr, this, user);
  }

  public PathConfig getPaths() {
    return new PathConfig(scarpedAPIJNI.ConfigurationAPI_getPaths(swigCPtr, this), false);
  }

  public SWIGTYPE_p_boost__signals2__connection connectIniChangeSlot(SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type func) {
    // Built with ownership true, unlike the getters above; func is passed only as its pointer.
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.ConfigurationAPI_connectIniChangeSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type.getCPtr(func)), true);
  }

}

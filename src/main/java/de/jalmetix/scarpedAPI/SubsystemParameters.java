/*
 * Wraps a native parameter record through scarpedAPIJNI. The Java object holds only the address of
 * the native object and an ownership flag, and every getter and setter forwards that address to a
 * native call. Path-valued getters return wrapper objects; some own their native memory and some
 * do not. Native memory is freed by delete(), called explicitly or from finalize(), and only when
 * this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

public class SubsystemParameters {
  /**
   * Native address of the wrapped object; 0 means none or already released, and each accessor
   * passes it unchanged to scarpedAPIJNI.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native object; the public constructor sets it, and the protected
   * one takes it from the caller.
   */
  protected transient boolean swigCMemOwn;

  protected SubsystemParameters(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, so callers can pass null on to native calls without checking
   * first.
   */
  protected static long getCPtr(SubsystemParameters obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees native memory at garbage collection if delete() was never called; delete() makes a
   * second call harmless.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the first call frees the native object only if it is owned,
   * clearing the flag before the native delete, and later calls see a zero address and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_SubsystemParameters(swigCPtr);
      }
      // Zeroed even when not owned, so the wrapper stops pointing at native memory it never
      // controlled.
      swigCPtr = 0;
    }
  }

  public void setM_proVersion(boolean value) {
    scarpedAPIJNI.SubsystemParameters_m_proVersion_set(swigCPtr, this, value);
  }

  public boolean getM_proVersion() {
    return scarpedAPIJNI.SubsystemParameters_m_proVersion_get(swigCPtr, this);
  }

  public void setM_basePath(SWIGTYPE_p_boost__filesystem__path value) {
    scarpedAPIJNI.SubsystemParameters_m_basePath_set(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(value));
  }

  /**
   * The wrapper is created as owner, so deleting or collecting it frees the native path it
   * receives.
   */
  public SWIGTYPE_p_boost__filesystem__path getM_basePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.SubsystemParameters_m_basePath_get(swigCPtr, this), true);
  }

  public void setM_configPath(SWIGTYPE_p_boost__filesystem__path value) {
    scarpedAPIJNI.SubsystemParameters_m_configPath_set(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(value));
  }

  public SWIGTYPE_p_boost__filesystem__path getM_configPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.SubsystemParameters_m_configPath_get(swigCPtr, this), true);
  }

  public void setM_initialRegion(String value) {
    scarpedAPIJNI.SubsystemParameters_m_initialRegion_set(swigCPtr, this, value);
  }

  public String getM_initialRegion() {
    return scarpedAPIJNI.SubsystemParameters_m_initialRegion_get(swigCPtr, this);
  }

  public void setM_registryAppName(String value) {
    scarpedAPIJNI.SubsystemParameters_m_registryAppName_set(swigCPtr, this, value);
  }

  public String getM_registryAppName() {
    return scarpedAPIJNI.SubsystemParameters_m_registryAppName_get(swigCPtr, this);
  }

  public void setM_proxyHostName(String value) {
    scarpedAPIJNI.SubsystemParameters_m_proxyHostName_set(swigCPtr, this, value);
  }

  public String getM_proxyHostName() {
    return scarpedAPIJNI.SubsystemParameters_m_proxyHostName_get(swigCPtr, this);
  }

  public void setM_proxyPort(int value) {
    scarpedAPIJNI.SubsystemParameters_m_proxyPort_set(swigCPtr, this, value);
  }

  public int getM_proxyPort() {
    return scarpedAPIJNI.SubsystemParameters_m_proxyPort_get(swigCPtr, this);
  }

  public void setM_coverageStoragePaths(SWIGTYPE_p_std__vectorT_boost__filesystem__path_t value) {
    scarpedAPIJNI.SubsystemParameters_m_coverageStoragePaths_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_boost__filesystem__path_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_boost__filesystem__path_t getM_coverageStoragePaths() {
    long cPtr = scarpedAPIJNI.SubsystemParameters_m_coverageStoragePaths_get(swigCPtr, this);
    // A zero address gives null; otherwise the wrapper does not own the vector, so deleting it
    // frees nothing.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_boost__filesystem__path_t(cPtr, false);
  }

  public void setM_desiredLanguage(String value) {
    scarpedAPIJNI.SubsystemParameters_m_desiredLanguage_set(swigCPtr, this, value);
  }

  public String getM_desiredLanguage() {
    return scarpedAPIJNI.SubsystemParameters_m_desiredLanguage_get(swigCPtr, this);
  }

  public void setM_preferredAppStringsSuffix(String value) {
    scarpedAPIJNI.SubsystemParameters_m_preferredAppStringsSuffix_set(swigCPtr, this, value);
  }

  public String getM_preferredAppStringsSuffix() {
    return scarpedAPIJNI.SubsystemParameters_m_preferredAppStringsSuffix_get(swigCPtr, this);
  }

  public SubsystemParameters() {
    this(scarpedAPIJNI.new_SubsystemParameters(), true);
  }

  public SWIGTYPE_p_boost__filesystem__path startupSettingsPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.SubsystemParameters_startupSettingsPath(swigCPtr, this), true);
  }

  /**
   * Unlike getM_coverageStoragePaths, a zero address is not mapped to null here; the wrapper is
   * again non-owning.
   */
  public SWIGTYPE_p_std__vectorT_boost__filesystem__path_t getCoverageStoragePaths() {
    return new SWIGTYPE_p_std__vectorT_boost__filesystem__path_t(scarpedAPIJNI.SubsystemParameters_getCoverageStoragePaths(swigCPtr, this), false);
  }

  public void setCoverageStoragePaths(SWIGTYPE_p_std__vectorT_boost__filesystem__path_t vec) {
    scarpedAPIJNI.SubsystemParameters_setCoverageStoragePaths__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__vectorT_boost__filesystem__path_t.getCPtr(vec));
  }

  public void setCoverageStoragePaths(StringArray paths) {
    // Passes the StringArray object alongside its address; a null array becomes address 0 through
    // getCPtr.
    scarpedAPIJNI.SubsystemParameters_setCoverageStoragePaths__SWIG_1(swigCPtr, this, StringArray.getCPtr(paths), paths);
  }

  public void setBasePath(String v) {
    scarpedAPIJNI.SubsystemParameters_setBasePath(swigCPtr, this, v);
  }

  public void setDesiredLanguage(String language) {
    scarpedAPIJNI.SubsystemParameters_setDesiredLanguage(swigCPtr, this, language);
  }

}

/*
 * Wraps a language and string-lookup service behind a long handle, built from a
 * SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t and optionally a language directory. Its
 * methods select or query languages, look up strings by ID and reload string files, each
 * forwarding the handle to scarpedAPIJNI. connectLanguageChangeSlot registers a slot function and
 * returns a connection wrapper. delete follows the same rule as the other wrappers: release only
 * when owned, then zero the handle.
 */
package de.jalmetix.scarpedAPI;

public class InternationalizationAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected InternationalizationAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InternationalizationAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases only when owned, and swigCPtr is zeroed in both cases, so repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_InternationalizationAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both constructors mark the handle they receive as owned. A null api is passed as 0, and the
   * one-argument form sends no directory at all.
   */
  public InternationalizationAPI(SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t api, String langDirectory) {
    this(scarpedAPIJNI.new_InternationalizationAPI__SWIG_0(SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t.getCPtr(api), langDirectory), true);
  }

  public InternationalizationAPI(SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t api) {
    this(scarpedAPIJNI.new_InternationalizationAPI__SWIG_1(SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t.getCPtr(api)), true);
  }

  public boolean selectLanguage(String languageID) {
    return scarpedAPIJNI.InternationalizationAPI_selectLanguage(swigCPtr, this, languageID);
  }

  public StringArray listAvailableLanguages() {
    return new StringArray(scarpedAPIJNI.InternationalizationAPI_listAvailableLanguages(swigCPtr, this), true);
  }

  public boolean supportsLanguage(String languageID) {
    return scarpedAPIJNI.InternationalizationAPI_supportsLanguage(swigCPtr, this, languageID);
  }

  public String getDefaultLanguageID() {
    return scarpedAPIJNI.InternationalizationAPI_getDefaultLanguageID(swigCPtr, this);
  }

  public String getCurrentLanguageID() {
    return scarpedAPIJNI.InternationalizationAPI_getCurrentLanguageID(swigCPtr, this);
  }

  public String translateLanguageID(String ISOCode3) {
    return scarpedAPIJNI.InternationalizationAPI_translateLanguageID(swigCPtr, this, ISOCode3);
  }

  public String findBestFittingFileLocalization(String directory, String baseName) {
    return scarpedAPIJNI.InternationalizationAPI_findBestFittingFileLocalization(swigCPtr, this, directory, baseName);
  }

  public String getValue(String ID) {
    return scarpedAPIJNI.InternationalizationAPI_getValue(swigCPtr, this, ID);
  }

  public boolean keyExists(String ID) {
    return scarpedAPIJNI.InternationalizationAPI_keyExists(swigCPtr, this, ID);
  }

  public void reloadStringFiles() {
    scarpedAPIJNI.InternationalizationAPI_reloadStringFiles(swigCPtr, this);
  }

  /**
   * The returned SWIGTYPE_p_boost__signals2__connection is built with true as its second argument.
   * Each call therefore gives a separate wrapper object around the handle from scarpedAPIJNI.
   */
  public SWIGTYPE_p_boost__signals2__connection connectLanguageChangeSlot(SWIGTYPE_p_boost__signals2__signalT_void_fstd__string_const_RF_t__slot_function_type languageChangeSlotFn) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.InternationalizationAPI_connectLanguageChangeSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fstd__string_const_RF_t__slot_function_type.getCPtr(languageChangeSlotFn)), true);
  }

}

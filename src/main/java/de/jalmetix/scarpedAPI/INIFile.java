/*
 * Wraps an INI-style settings store that sits behind a long handle, and forwards its operations to
 * scarpedAPIJNI. The static overloads work on a path and a SWIGTYPE_p_std__stringstream handle,
 * with no instance needed. The instance methods load, append, write, query and change the settings
 * of one store, passing swigCPtr with each call. Each object records whether it owns its handle,
 * and delete releases an owned handle once and then sets it to zero. Overloads with fewer
 * arguments go to separate scarpedAPIJNI entry points instead of filling in defaults on the Java
 * side.
 */
package de.jalmetix.scarpedAPI;

public class INIFile {
  /**
   * Handle of the underlying object, where 0 means none or already released. Being transient, it
   * is left out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must release the handle itself. Wrappers made by instance() start with
   * false, so delete never passes their handle to delete_INIFile.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Takes an existing handle as given, with no check. cMemoryOwn decides whether delete will later
   * release it.
   */
  protected INIFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Turns a wrapper into its handle for scarpedAPIJNI calls. A null wrapper maps to 0, so a null
   * argument arrives as a zero handle instead of throwing here.
   */
  protected static long getCPtr(INIFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If delete was never called, finalization releases an owned handle. After an explicit delete,
   * the zero check inside delete makes this call do nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so two threads calling delete together cannot both pass the same handle to
   * delete_INIFile.
   */
  public synchronized void delete() {
    // Example: a wrapper from instance() has swigCMemOwn false, so delete_INIFile is skipped and
    // only swigCPtr becomes 0. A second delete then finds 0 and does nothing. Instance methods
    // called after delete pass a zero handle.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_INIFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Static form that works on the stream's handle, not on an instance, and a null stream is passed
   * as 0. The three overloads differ only in whether key and iv are forwarded.
   */
  static public boolean loadEncrypted(String path, SWIGTYPE_p_std__stringstream stream, boolean key, String iv) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_0(path, SWIGTYPE_p_std__stringstream.getCPtr(stream), key, iv);
  }

  static public boolean loadEncrypted(String path, SWIGTYPE_p_std__stringstream stream, boolean key) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_1(path, SWIGTYPE_p_std__stringstream.getCPtr(stream), key);
  }

  static public boolean loadEncrypted(String path, SWIGTYPE_p_std__stringstream stream) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_2(path, SWIGTYPE_p_std__stringstream.getCPtr(stream));
  }

  /**
   * Same pattern as the static loadEncrypted overloads, with the stream handle forwarded to the
   * write entry points.
   */
  static public boolean writeEncrypted(String path, SWIGTYPE_p_std__stringstream stream, boolean key, String iv) {
    return scarpedAPIJNI.INIFile_writeEncrypted__SWIG_0(path, SWIGTYPE_p_std__stringstream.getCPtr(stream), key, iv);
  }

  static public boolean writeEncrypted(String path, SWIGTYPE_p_std__stringstream stream, boolean key) {
    return scarpedAPIJNI.INIFile_writeEncrypted__SWIG_1(path, SWIGTYPE_p_std__stringstream.getCPtr(stream), key);
  }

  static public boolean writeEncrypted(String path, SWIGTYPE_p_std__stringstream stream) {
    return scarpedAPIJNI.INIFile_writeEncrypted__SWIG_2(path, SWIGTYPE_p_std__stringstream.getCPtr(stream));
  }

  /**
   * Static loadINI follows the same three-overload pattern: path and stream handle, plus key, plus
   * iv.
   */
  static public boolean loadINI(String path, SWIGTYPE_p_std__stringstream stream, boolean key, String iv) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_0(path, SWIGTYPE_p_std__stringstream.getCPtr(stream), key, iv);
  }

  static public boolean loadINI(String path, SWIGTYPE_p_std__stringstream stream, boolean key) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_1(path, SWIGTYPE_p_std__stringstream.getCPtr(stream), key);
  }

  static public boolean loadINI(String path, SWIGTYPE_p_std__stringstream stream) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_2(path, SWIGTYPE_p_std__stringstream.getCPtr(stream));
  }

  static public boolean writeINI(String path, SWIGTYPE_p_std__stringstream stream, boolean key, String iv) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_0(path, SWIGTYPE_p_std__stringstream.getCPtr(stream), key, iv);
  }

  static public boolean writeINI(String path, SWIGTYPE_p_std__stringstream stream, boolean key) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_1(path, SWIGTYPE_p_std__stringstream.getCPtr(stream), key);
  }

  static public boolean writeINI(String path, SWIGTYPE_p_std__stringstream stream) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_2(path, SWIGTYPE_p_std__stringstream.getCPtr(stream));
  }

  /**
   * In the instance form the parameter order is path, iv, key, while the static form takes key
   * before iv. Callers switching between the two must reorder their arguments.
   */
  public boolean loadEncrypted(String path, String iv, boolean key) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_3(swigCPtr, this, path, iv, key);
  }

  public boolean loadEncrypted(String path, String iv) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_4(swigCPtr, this, path, iv);
  }

  public boolean loadEncrypted(String path) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_5(swigCPtr, this, path);
  }

  /**
   * The instance writeEncrypted has only path and path-plus-iv overloads. No boolean is forwarded
   * here, unlike the static form.
   */
  public boolean writeEncrypted(String path, String iv) {
    return scarpedAPIJNI.INIFile_writeEncrypted__SWIG_3(swigCPtr, this, path, iv);
  }

  public boolean writeEncrypted(String path) {
    return scarpedAPIJNI.INIFile_writeEncrypted__SWIG_4(swigCPtr, this, path);
  }

  /**
   * Static, and it passes no handle, so the value is not tied to any single INIFile object.
   * getMagicIniID reads it back the same way.
   */
  static public void setMagicIniID(String value) {
    scarpedAPIJNI.INIFile_magicIniID_set(value);
  }

  static public String getMagicIniID() {
    return scarpedAPIJNI.INIFile_magicIniID_get();
  }

  /**
   * Creates a fresh underlying store and marks it owned, so delete or finalization releases it.
   */
  public INIFile() {
    this(scarpedAPIJNI.new_INIFile__SWIG_0(), true);
  }

  /**
   * Sets a flag held by the underlying store, and getResolveReferences reads the same flag back
   * through the handle.
   */
  public void setResolveReferences(boolean b) {
    scarpedAPIJNI.INIFile_setResolveReferences(swigCPtr, this, b);
  }

  public boolean getResolveReferences() {
    return scarpedAPIJNI.INIFile_getResolveReferences(swigCPtr, this);
  }

  /**
   * Builds a new wrapper on every call around the handle from INIFile_instance, with ownership
   * false. Deleting such a wrapper only zeroes its own handle and never calls delete_INIFile.
   */
  static public INIFile instance() {
    return new INIFile(scarpedAPIJNI.INIFile_instance(), false);
  }

  /**
   * Static and taking an int, so it does not override Object.toString(). It turns an ID number
   * into a string through scarpedAPIJNI.
   */
  static public String toString(int iniID) {
    return scarpedAPIJNI.INIFile_toString(iniID);
  }

  public boolean loadINI(String path, boolean key, String iv) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_3(swigCPtr, this, path, key, iv);
  }

  public boolean loadINI(String path, boolean key) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_4(swigCPtr, this, path, key);
  }

  public boolean loadINI(String path) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_5(swigCPtr, this, path);
  }

  /**
   * Reads from a SWIGTYPE_p_std__istream handle instead of a path; a null stream is passed as 0.
   */
  public boolean loadINI(SWIGTYPE_p_std__istream istream) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_6(swigCPtr, this, SWIGTYPE_p_std__istream.getCPtr(istream));
  }

  public boolean appendINI(String path, boolean key) {
    return scarpedAPIJNI.INIFile_appendINI__SWIG_0(swigCPtr, this, path, key);
  }

  public boolean appendINI(String path) {
    return scarpedAPIJNI.INIFile_appendINI__SWIG_1(swigCPtr, this, path);
  }

  public boolean writeINI(String path, boolean key, String iv) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_3(swigCPtr, this, path, key, iv);
  }

  public boolean writeINI(String path, boolean key) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_4(swigCPtr, this, path, key);
  }

  public boolean writeINI(String path) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_5(swigCPtr, this, path);
  }

  /**
   * Static, and works only on the stream handle, returning the collected text as a Java String.
   */
  static public String collectINI(SWIGTYPE_p_std__stringstream stream) {
    return scarpedAPIJNI.INIFile_collectINI(SWIGTYPE_p_std__stringstream.getCPtr(stream));
  }

  /**
   * Unlike the path-based writeINI overloads, this one returns nothing, so the caller gets no
   * success flag.
   */
  public void writeINI(SWIGTYPE_p_std__ostream ostream) {
    scarpedAPIJNI.INIFile_writeINI__SWIG_6(swigCPtr, this, SWIGTYPE_p_std__ostream.getCPtr(ostream));
  }

  public boolean hasParam(String key) {
    return scarpedAPIJNI.INIFile_hasParam(swigCPtr, this, key);
  }

  public boolean deleteParam(String key) {
    return scarpedAPIJNI.INIFile_deleteParam(swigCPtr, this, key);
  }

  /**
   * Wraps the returned handle in a new StringArray with true as the second argument. Each call
   * gives a separate array object.
   */
  public StringArray getKeys() {
    return new StringArray(scarpedAPIJNI.INIFile_getKeys(swigCPtr, this), true);
  }

  /**
   * Same wrapping as getKeys, using a SWIGTYPE_p_std__setT_std__string_t built with true.
   */
  public SWIGTYPE_p_std__setT_std__string_t getGroupedKeys() {
    return new SWIGTYPE_p_std__setT_std__string_t(scarpedAPIJNI.INIFile_getGroupedKeys(swigCPtr, this), true);
  }

  public boolean getBool(String key) {
    return scarpedAPIJNI.INIFile_getBool__SWIG_0(swigCPtr, this, key);
  }

  public boolean getBool(String key, boolean defaultValue) {
    return scarpedAPIJNI.INIFile_getBool__SWIG_1(swigCPtr, this, key, defaultValue);
  }

  public char getChar(String key) {
    return scarpedAPIJNI.INIFile_getChar__SWIG_0(swigCPtr, this, key);
  }

  public char getChar(String key, char defaultValue) {
    return scarpedAPIJNI.INIFile_getChar__SWIG_1(swigCPtr, this, key, defaultValue);
  }

  public float getFloat(String key) {
    return scarpedAPIJNI.INIFile_getFloat__SWIG_0(swigCPtr, this, key);
  }

  public float getFloat(String key, float defaultValue) {
    return scarpedAPIJNI.INIFile_getFloat__SWIG_1(swigCPtr, this, key, defaultValue);
  }

  public double getDouble(String key) {
    return scarpedAPIJNI.INIFile_getDouble__SWIG_0(swigCPtr, this, key);
  }

  public double getDouble(String key, double defaultValue) {
    return scarpedAPIJNI.INIFile_getDouble__SWIG_1(swigCPtr, this, key, defaultValue);
  }

  public int getInt(String key) {
    return scarpedAPIJNI.INIFile_getInt__SWIG_0(swigCPtr, this, key);
  }

  /**
   * Passes defaultValue, min and max through unchanged. The Java side checks neither the bounds
   * nor that min is at most max.
   */
  public int getInt(String key, int defaultValue, int min, int max) {
    return scarpedAPIJNI.INIFile_getInt__SWIG_1(swigCPtr, this, key, defaultValue, min, max);
  }

  public int getInt(String key, int defaultValue, int max) {
    return scarpedAPIJNI.INIFile_getInt__SWIG_2(swigCPtr, this, key, defaultValue, max);
  }

  public int getInt(String key, int defaultValue) {
    return scarpedAPIJNI.INIFile_getInt__SWIG_3(swigCPtr, this, key, defaultValue);
  }

  /**
   * Mirrors the getInt overloads one for one, with the same argument forwarding, through the
   * getIntHex entry points.
   */
  public int getIntHex(String key) {
    return scarpedAPIJNI.INIFile_getIntHex__SWIG_0(swigCPtr, this, key);
  }

  public int getIntHex(String key, int defaultValue, int min, int max) {
    return scarpedAPIJNI.INIFile_getIntHex__SWIG_1(swigCPtr, this, key, defaultValue, min, max);
  }

  public int getIntHex(String key, int defaultValue, int max) {
    return scarpedAPIJNI.INIFile_getIntHex__SWIG_2(swigCPtr, this, key, defaultValue, max);
  }

  public int getIntHex(String key, int defaultValue) {
    return scarpedAPIJNI.INIFile_getIntHex__SWIG_3(swigCPtr, this, key, defaultValue);
  }

  public String getString(String key) {
    return scarpedAPIJNI.INIFile_getString__SWIG_0(swigCPtr, this, key);
  }

  public String getString(String key, String defaultValue) {
    return scarpedAPIJNI.INIFile_getString__SWIG_1(swigCPtr, this, key, defaultValue);
  }

  /**
   * Each setter returns the boolean from its scarpedAPIJNI call rather than throwing on failure.
   */
  public boolean setFloat(String key, float value) {
    return scarpedAPIJNI.INIFile_setFloat(swigCPtr, this, key, value);
  }

  public boolean setInt(String key, int value) {
    return scarpedAPIJNI.INIFile_setInt(swigCPtr, this, key, value);
  }

  public boolean setString(String key, String value) {
    return scarpedAPIJNI.INIFile_setString(swigCPtr, this, key, value);
  }

  public String resolveReferences(String str) {
    return scarpedAPIJNI.INIFile_resolveReferences(swigCPtr, this, str);
  }

  public boolean hasGroup(String sectionName) {
    return scarpedAPIJNI.INIFile_hasGroup(swigCPtr, this, sectionName);
  }

  public String getGroupItemName(String sectionName, int item) {
    return scarpedAPIJNI.INIFile_getGroupItemName(swigCPtr, this, sectionName, item);
  }

  public StringArray getGroupSuffixes(String groupName) {
    return new StringArray(scarpedAPIJNI.INIFile_getGroupSuffixes(swigCPtr, this, groupName), true);
  }

  public boolean isUserSetting(String key) {
    return scarpedAPIJNI.INIFile_isUserSetting(swigCPtr, this, key);
  }

  /**
   * Same path, key and iv overload pattern as the instance writeINI methods, but through the
   * storeUserSettings entry points.
   */
  public boolean storeUserSettings(String path, boolean key, String iv) {
    return scarpedAPIJNI.INIFile_storeUserSettings__SWIG_0(swigCPtr, this, path, key, iv);
  }

  public boolean storeUserSettings(String path, boolean key) {
    return scarpedAPIJNI.INIFile_storeUserSettings__SWIG_1(swigCPtr, this, path, key);
  }

  public boolean storeUserSettings(String path) {
    return scarpedAPIJNI.INIFile_storeUserSettings__SWIG_2(swigCPtr, this, path);
  }

  /**
   * Passes the handle of a SWIGTYPE_p_p_INIFile holder and returns nothing to Java. Any result can
   * only come back through that holder.
   */
  static public void create(SWIGTYPE_p_p_INIFile file) {
    scarpedAPIJNI.INIFile_create__SWIG_0(SWIGTYPE_p_p_INIFile.getCPtr(file));
  }

  static public void create(SWIGTYPE_p_p_INIFile file, String path, boolean key) {
    scarpedAPIJNI.INIFile_create__SWIG_1(SWIGTYPE_p_p_INIFile.getCPtr(file), path, key);
  }

  static public void create(SWIGTYPE_p_p_INIFile file, String path) {
    scarpedAPIJNI.INIFile_create__SWIG_2(SWIGTYPE_p_p_INIFile.getCPtr(file), path);
  }

  /**
   * Copy constructor that sends the source's handle, or 0 when ini is null, and marks the handle
   * it gets back as owned by the new wrapper.
   */
  public INIFile(INIFile ini) {
    this(scarpedAPIJNI.new_INIFile__SWIG_1(getCPtr(ini), ini), true);
  }

  public void clear() {
    scarpedAPIJNI.INIFile_clear(swigCPtr, this);
  }

  public void purgeAllSectionsExceptFor(String sectionName) {
    scarpedAPIJNI.INIFile_purgeAllSectionsExceptFor(swigCPtr, this, sectionName);
  }

}

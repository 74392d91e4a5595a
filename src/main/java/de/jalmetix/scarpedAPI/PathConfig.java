/*
 * Exposes a native path configuration object. It offers folder-type lookups, fixed application
 * paths and an install-folder map, all returned as native path or container wrappers. `FolderType`
 * links Java constants to integers that native code supplies when the enum class initialises, and
 * methods send those integers across through `swigValue()`. Each path-returning method wraps its
 * result with ownership true, so each returned wrapper frees its own native object.
 */
package de.jalmetix.scarpedAPI;

public class PathConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PathConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PathConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_PathConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each constant's integer comes from a native getter, so the values follow the native
   * definition, not the declaration order.
   */
  public enum FolderType {
    ImageFolder(scarpedAPIJNI.PathConfig_ImageFolder_get()),
    MeshFolder(scarpedAPIJNI.PathConfig_MeshFolder_get()),
    CADMeshFolder(scarpedAPIJNI.PathConfig_CADMeshFolder_get()),
    TerrainFolder(scarpedAPIJNI.PathConfig_TerrainFolder_get()),
    OverViewMapFolder(scarpedAPIJNI.PathConfig_OverViewMapFolder_get()),
    HtmlFolder(scarpedAPIJNI.PathConfig_HtmlFolder_get()),
    ShapeFolder(scarpedAPIJNI.PathConfig_ShapeFolder_get()),
    FontFolder(scarpedAPIJNI.PathConfig_FontFolder_get()),
    PrivateFontFolder(scarpedAPIJNI.PathConfig_PrivateFontFolder_get());

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the value as an array index first, which succeeds when values match ordinals: for
     * example, value 2 returns `swigValues[2]` if that constant holds 2. Otherwise it scans every
     * constant and throws `IllegalArgumentException` when none matches.
     */
    public static FolderType swigToEnum(int swigValue) {
      FolderType[] swigValues = FolderType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (FolderType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + FolderType.class + " with value " + swigValue);
    }

    /**
     * Assigns the counter's value and advances it; every listed constant uses the int constructor
     * instead.
     */
    FolderType() {
      this.swigValue = SwigNext.next++;
    }

    FolderType(int swigValue) {
      this.swigValue = swigValue;
      // Records value+1 so that a following constant without an explicit value would continue the
      // sequence.
      SwigNext.next = swigValue+1;
    }

    FolderType(FolderType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because enum constructors may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next;
    }
  }

  /**
   * `isOutPut` travels as the native address of a bool wrapper; this overload differs from the
   * next only by the filename argument, and each calls its own native entry.
   */
  public SWIGTYPE_p_boost__filesystem__path getFileFromFolder(PathConfig.FolderType folderType, String subPath, SWIGTYPE_p_bool isOutPut, String filename) {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getFileFromFolder__SWIG_0(swigCPtr, this, folderType.swigValue(), subPath, SWIGTYPE_p_bool.getCPtr(isOutPut), filename), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getFileFromFolder(PathConfig.FolderType folderType, String subPath, SWIGTYPE_p_bool isOutPut) {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getFileFromFolder__SWIG_1(swigCPtr, this, folderType.swigValue(), subPath, SWIGTYPE_p_bool.getCPtr(isOutPut)), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getFileFromInstallFolders(SWIGTYPE_p_boost__filesystem__path directory, SWIGTYPE_p_bool isOutput, String filename) {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getFileFromInstallFolders(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(directory), SWIGTYPE_p_bool.getCPtr(isOutput), filename), true);
  }

  public SWIGTYPE_p_std__mapT_std__string_boost__filesystem__path_t getInstallFolders() {
    return new SWIGTYPE_p_std__mapT_std__string_boost__filesystem__path_t(scarpedAPIJNI.PathConfig_getInstallFolders(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getApplicationExecutablePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getApplicationExecutablePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getAssetPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getAssetPath(swigCPtr, this), true);
  }

  /**
   * `companyName` selects a separate native overload from the no-argument form below.
   */
  public SWIGTYPE_p_boost__filesystem__path getApplicationDataPath(String companyName) {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getApplicationDataPath__SWIG_0(swigCPtr, this, companyName), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getApplicationDataPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getApplicationDataPath__SWIG_1(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getTemporaryDataPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getTemporaryDataPath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getDiskCachePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getDiskCachePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getPersistentDatasetPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getPersistentDatasetPath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getTrackImagesPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getTrackImagesPath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getTrackImagesThumbnailsPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getTrackImagesThumbnailsPath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getBasePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getBasePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getLogfilePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getLogfilePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getApplicationCachePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getApplicationCachePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getDataCachePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getDataCachePath(swigCPtr, this), true);
  }

  /**
   * The folder type is sent as its integer value; the returned wrapper owns a native vector of
   * paths.
   */
  public SWIGTYPE_p_std__vectorT_boost__filesystem__path_t getSearchPaths(PathConfig.FolderType folderType) {
    return new SWIGTYPE_p_std__vectorT_boost__filesystem__path_t(scarpedAPIJNI.PathConfig_getSearchPaths(swigCPtr, this, folderType.swigValue()), true);
  }

}

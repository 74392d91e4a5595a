/*
 * Wraps a native asset loader held by the raw pointer in swigCPtr. Each method forwards that
 * pointer and this wrapper to scarpedAPIJNI, passing any other wrapped argument as its raw
 * pointer.
 */
package de.jalmetix.scarpedAPI;

public class AssetLoaderAPI {
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native object; delete clears it before freeing, so the
   * native delete runs at most once.
   */
  protected transient boolean swigCMemOwn;

  protected AssetLoaderAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AssetLoaderAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized because finalize can run on the finalizer thread. Afterwards swigCPtr is 0, so
   * later calls pass a zero pointer to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_AssetLoaderAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The loaded length goes through a pointer wrapper rather than the return value, which is only a
   * boolean.
   */
  public boolean loadAsset(String assetName, String destinationDirectoryPath, SWIGTYPE_p_unsigned_int loadedAssetLengthPtr1) {
    return scarpedAPIJNI.AssetLoaderAPI_loadAsset(swigCPtr, this, assetName, destinationDirectoryPath, SWIGTYPE_p_unsigned_int.getCPtr(loadedAssetLengthPtr1));
  }

  public boolean loadImage(String imageName, SWIGTYPE_p_p_ImageBuffer imageBuffer) {
    return scarpedAPIJNI.AssetLoaderAPI_loadImage(swigCPtr, this, imageName, SWIGTYPE_p_p_ImageBuffer.getCPtr(imageBuffer));
  }

  public boolean loadTexture(String textureName, SWIGTYPE_p_p_TextureMap textureMap) {
    return scarpedAPIJNI.AssetLoaderAPI_loadTexture(swigCPtr, this, textureName, SWIGTYPE_p_p_TextureMap.getCPtr(textureMap));
  }

  public void renameFolderEntries(SWIGTYPE_p_boost__filesystem__path rootFolderPath, boolean recursively) {
    scarpedAPIJNI.AssetLoaderAPI_renameFolderEntries__SWIG_0(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(rootFolderPath), recursively);
  }

  /**
   * Overload without the recursively flag, routed to a separate native entry.
   */
  public void renameFolderEntries(SWIGTYPE_p_boost__filesystem__path rootFolderPath) {
    scarpedAPIJNI.AssetLoaderAPI_renameFolderEntries__SWIG_1(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(rootFolderPath));
  }

  public boolean isFullyInitialized() {
    return scarpedAPIJNI.AssetLoaderAPI_isFullyInitialized(swigCPtr, this);
  }

  public boolean extractFile(String filePath, String destinationAbsoluteFilePath) {
    return scarpedAPIJNI.AssetLoaderAPI_extractFile(swigCPtr, this, filePath, destinationAbsoluteFilePath);
  }

}

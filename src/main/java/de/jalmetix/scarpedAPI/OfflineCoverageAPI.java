/*
 * Wraps a native offline-coverage manager through JNI: each instance holds a raw native pointer,
 * and every public method forwards that pointer, together with this object, to a static method of
 * scarpedAPIJNI. Integer status and error codes coming back are turned into enums on the way out.
 * Coverages can be addressed either by string id or by long index, so most operations come in both
 * overloads, and getCoverageID and getCoverageIndex convert between the two key forms. After
 * delete the stored pointer is 0, and later calls pass 0 to the native side.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class OfflineCoverageAPI {
  /**
   * Address of the native object; 0 means none or already released, and getCPtr also yields 0 for
   * a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; delete clears it before
   * freeing, so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Only reachable from this package or from subclasses, so wrappers are built around pointers
   * handed out by other native calls, with cMemoryOwn deciding whether delete frees them.
   */
  protected OfflineCoverageAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OfflineCoverageAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Runs delete when the collector reclaims the wrapper, so an owned native object that was
    // never deleted explicitly is still freed, though at an unpredictable time.
    delete();
  }

  /**
   * Synchronized so that an explicit delete and finalization cannot both free the object. The
   * owner flag is cleared before the native free, and the pointer is zeroed even for non-owning
   * wrappers, which detaches them without touching native memory.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_OfflineCoverageAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both sentinels are read from the native side on every call rather than cached in Java.
   */
  public static String getInvalidOfflineCoverageID() {
    return scarpedAPIJNI.OfflineCoverageAPI_InvalidOfflineCoverageID_get();
  }

  public static long getInvalidOfflineCoverageIndex() {
    return scarpedAPIJNI.OfflineCoverageAPI_InvalidOfflineCoverageIndex_get();
  }

  public void loadLocalIndex(String path) {
    scarpedAPIJNI.OfflineCoverageAPI_loadLocalIndex__SWIG_0(swigCPtr, this, path);
  }

  /**
   * Calls a separate native entry that receives no path at all, rather than passing a default
   * string.
   */
  public void loadLocalIndex() {
    scarpedAPIJNI.OfflineCoverageAPI_loadLocalIndex__SWIG_1(swigCPtr, this);
  }

  public void removeObsoleteCoverages() {
    scarpedAPIJNI.OfflineCoverageAPI_removeObsoleteCoverages(swigCPtr, this);
  }

  public int getObsoleteCoverageCount() {
    return scarpedAPIJNI.OfflineCoverageAPI_getObsoleteCoverageCount(swigCPtr, this);
  }

  public void requestIndex() {
    scarpedAPIJNI.OfflineCoverageAPI_requestIndex(swigCPtr, this);
  }

  /**
   * The native int is mapped through CoverageStatus.swigToEnum, which throws
   * IllegalArgumentException for any code outside the six constants; the same holds for both
   * getCoverageStatus overloads.
   */
  public OfflineCoverageAPI.CoverageStatus getIndexStatus() {
    return OfflineCoverageAPI.CoverageStatus.swigToEnum(scarpedAPIJNI.OfflineCoverageAPI_getIndexStatus(swigCPtr, this));
  }

  public long getCoverageCount() {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageCount(swigCPtr, this);
  }

  /**
   * Together with getCoverageIndex this converts between the two key forms that the overloaded
   * methods below accept.
   */
  public String getCoverageID(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageID(swigCPtr, this, coverageIndex);
  }

  public long getCoverageIndex(String coverageID) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageIndex(swigCPtr, this, coverageID);
  }

  public String getCoverageName(String id) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageName__SWIG_0(swigCPtr, this, id);
  }

  public String getCoverageName(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageName__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public OfflineCoverageAPI.CoverageStatus getCoverageStatus(String id) {
    return OfflineCoverageAPI.CoverageStatus.swigToEnum(scarpedAPIJNI.OfflineCoverageAPI_getCoverageStatus__SWIG_0(swigCPtr, this, id));
  }

  public OfflineCoverageAPI.CoverageStatus getCoverageStatus(long coverageIndex) {
    return OfflineCoverageAPI.CoverageStatus.swigToEnum(scarpedAPIJNI.OfflineCoverageAPI_getCoverageStatus__SWIG_1(swigCPtr, this, coverageIndex));
  }

  /**
   * Error codes use the TransferError enum of NetworkTransferHandle rather than CoverageStatus.
   */
  public NetworkTransferHandle.TransferError getCoverageError(String id) {
    return NetworkTransferHandle.TransferError.swigToEnum(scarpedAPIJNI.OfflineCoverageAPI_getCoverageError__SWIG_0(swigCPtr, this, id));
  }

  public NetworkTransferHandle.TransferError getCoverageError(long coverageIndex) {
    return NetworkTransferHandle.TransferError.swigToEnum(scarpedAPIJNI.OfflineCoverageAPI_getCoverageError__SWIG_1(swigCPtr, this, coverageIndex));
  }

  public boolean isCoverageAvailable(String id) {
    return scarpedAPIJNI.OfflineCoverageAPI_isCoverageAvailable__SWIG_0(swigCPtr, this, id);
  }

  public boolean isCoverageAvailable(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_isCoverageAvailable__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public String getAssociatedRegion(String id) {
    return scarpedAPIJNI.OfflineCoverageAPI_getAssociatedRegion__SWIG_0(swigCPtr, this, id);
  }

  public String getAssociatedRegion(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getAssociatedRegion__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public String getRealAssociatedRegion(String id) {
    return scarpedAPIJNI.OfflineCoverageAPI_getRealAssociatedRegion__SWIG_0(swigCPtr, this, id);
  }

  public String getRealAssociatedRegion(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getRealAssociatedRegion__SWIG_1(swigCPtr, this, coverageIndex);
  }

  /**
   * Sizes and downloaded byte counts come back as BigInteger rather than long.
   */
  public BigInteger getCoverageSize(String id) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageSize__SWIG_0(swigCPtr, this, id);
  }

  public BigInteger getCoverageSize(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageSize__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public BigInteger getCoverageBytesDownloaded(String id) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_0(swigCPtr, this, id);
  }

  public BigInteger getCoverageBytesDownloaded(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public void downloadCoverage(String id) {
    scarpedAPIJNI.OfflineCoverageAPI_downloadCoverage__SWIG_0(swigCPtr, this, id);
  }

  public void downloadCoverage(long coverageIndex) {
    scarpedAPIJNI.OfflineCoverageAPI_downloadCoverage__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public void stopCoverageDownload(String id) {
    scarpedAPIJNI.OfflineCoverageAPI_stopCoverageDownload__SWIG_0(swigCPtr, this, id);
  }

  public void stopCoverageDownload(long coverageIndex) {
    scarpedAPIJNI.OfflineCoverageAPI_stopCoverageDownload__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public void enableCoverage(String id) {
    scarpedAPIJNI.OfflineCoverageAPI_enableCoverage__SWIG_0(swigCPtr, this, id);
  }

  public void enableCoverage(long coverageIndex) {
    scarpedAPIJNI.OfflineCoverageAPI_enableCoverage__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public void disableCoverage(String id) {
    scarpedAPIJNI.OfflineCoverageAPI_disableCoverage__SWIG_0(swigCPtr, this, id);
  }

  public void disableCoverage(long coverageIndex) {
    scarpedAPIJNI.OfflineCoverageAPI_disableCoverage__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public void removeCoverage(String id) {
    scarpedAPIJNI.OfflineCoverageAPI_removeCoverage__SWIG_0(swigCPtr, this, id);
  }

  public void removeCoverage(long coverageIndex) {
    scarpedAPIJNI.OfflineCoverageAPI_removeCoverage__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public boolean isDownloadRunning() {
    return scarpedAPIJNI.OfflineCoverageAPI_isDownloadRunning(swigCPtr, this);
  }

  /**
   * Passes the StringArray's native address together with the wrapper itself, which keeps the
   * wrapper reachable for the duration of the call; a null array becomes address 0.
   */
  public void setCoverageDownloadPaths(StringArray url) {
    scarpedAPIJNI.OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_0(swigCPtr, this, StringArray.getCPtr(url), url);
  }

  /**
   * Opaque pointer wrapper: only its address is forwarded, with no Java object alongside.
   */
  public void setCoverageDownloadPaths(SWIGTYPE_p_std__vectorT_boost__filesystem__path_t paths) {
    scarpedAPIJNI.OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__vectorT_boost__filesystem__path_t.getCPtr(paths));
  }

  /**
   * The listener's native address is handed over, and a null listener yields 0; this class keeps
   * no Java reference to the listener.
   */
  public void setOfflineCoverageDownloadListener(OfflineCoverageDownloadCallback caller) {
    scarpedAPIJNI.OfflineCoverageAPI_setOfflineCoverageDownloadListener(swigCPtr, this, OfflineCoverageDownloadCallback.getCPtr(caller), caller);
  }

  /**
   * Every constant uses the no-argument constructor, so codes run consecutively from 0: Available
   * 0, Downloading 1, Outdated 2, Dead 3, Error 4, NotDownloaded 5.
   */
  public enum CoverageStatus {
    Available,
    Downloading,
    Outdated,
    Dead,
    Error,
    NotDownloaded;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Takes a fast path that indexes the constant array directly when a code equals its own
     * position, e.g. 2 gives Outdated. Otherwise it scans every constant for a matching code and
     * throws IllegalArgumentException when none exists, e.g. for 6, or for -1, which skips the
     * fast path and fails the scan.
     */
    public static CoverageStatus swigToEnum(int swigValue) {
      CoverageStatus[] swigValues = CoverageStatus.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CoverageStatus swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CoverageStatus.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private CoverageStatus() {
      // Takes the next free code and advances the counter, so declaration order decides the codes.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private CoverageStatus(int swigValue) {
      this.swigValue = swigValue;
      // Restarts numbering after an explicit code, so a following default constant receives
      // swigValue+1.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private CoverageStatus(CoverageStatus swigEnum) {
      this.swigValue = swigEnum.swigValue;
      // Copies another constant's code and continues numbering after it.
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Holds the counter outside the enum because enum constructors may not read the enum's own
     * non-constant static fields. The nested class is initialized when the first constructor
     * touches it.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}

package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

/**
 * Each method binds by name to a native function, so renaming a method, this class or its package
 * unbinds it, and the first call then throws UnsatisfiedLinkError. The native library has to be
 * loaded before any method here runs. A long jargN followed by a proxy jargN_ is that object's
 * native address. The proxy is passed too so it stays reachable and its native memory is not freed
 * while the call runs.
 */
public class scarpedAPIJNI {

  /**
   * _0 sends all four trailing floats, and _1 and _2 leave out the last one and two. Which
   * overload runs depends on the suffix, not on Java overload resolution.
   */
  public final static native void NavigationAPI_setCameraTarget__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3,
      float jarg4, float jarg5, float jarg6);

  public final static native void NavigationAPI_setCameraTarget__SWIG_1(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3,
      float jarg4, float jarg5);

  public final static native void NavigationAPI_setCameraTarget__SWIG_2(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3,
      float jarg4);

  public final static native void NavigationAPI_setCamera__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, Camera jarg2_);

  public final static native void NavigationAPI_setCamera__SWIG_1(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3,
      float jarg4, float jarg5);

  /**
   * Two address and proxy pairs come before the floats. Each pair must stay together and in this
   * order.
   */
  public final static native void NavigationAPI_setCamera__SWIG_2(long jarg1, NavigationAPI jarg1_, long jarg2, DynamicRegionsAPI jarg2_,
      long jarg3, GeodCoordFloat jarg3_, float jarg4, float jarg5, float jarg6, boolean jarg7);

  public final static native void NavigationAPI_setFOV(long jarg1, NavigationAPI jarg1_, float jarg2);

  public final static native void NavigationAPI_setHeading(long jarg1, NavigationAPI jarg1_, float jarg2);

  public final static native void NavigationAPI_setPhoneAsCameraMode(long jarg1, NavigationAPI jarg1_, boolean jarg2);

  public final static native void NavigationAPI_setPitch(long jarg1, NavigationAPI jarg1_, float jarg2);

  public final static native void NavigationAPI_setUserHeading(long jarg1, NavigationAPI jarg1_, float jarg2);

  public final static native void NavigationAPI_setUserPosition__SWIG_0(long jarg1, NavigationAPI jarg1_, double jarg2, double jarg3, double jarg4);

  public final static native void NavigationAPI_setUserPosition__SWIG_1(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3);

  public final static native void NavigationAPI_submitCameraMovementLockEnabled(long jarg1, NavigationAPI jarg1_, boolean jarg2);

  public final static native void NavigationAPI_submitDoubleTapGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3);

  /**
   * All four arguments are int, so a swapped pair compiles silently. The same holds for the other
   * int-only gesture and mouse methods below.
   */
  public final static native void NavigationAPI_submitDragGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void NavigationAPI_submitFingerDown(long jarg1, NavigationAPI jarg1_, long jarg2, long jarg3, long jarg4);

  public final static native void NavigationAPI_submitFingerMotion(long jarg1, NavigationAPI jarg1_, long jarg2, long jarg3);

  public final static native void NavigationAPI_submitFingerUp(long jarg1, NavigationAPI jarg1_, long jarg2, long jarg3, long jarg4);

  public final static native void NavigationAPI_submitFlickGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void NavigationAPI_submitMouseButtonEvent(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void NavigationAPI_submitMouseMoveEvent(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6);

  public final static native void NavigationAPI_submitMouseWheelEvent(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3);

  /**
   * Eight ints come before the float. The compiler cannot catch two swapped coordinates, so keep
   * the argument order exactly as the native side declares it.
   */
  public final static native void NavigationAPI_submitPinchZoomGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9, float jarg10);

  public final static native void NavigationAPI_submitSingleTapGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3);

  public final static native void NavigationAPI_submitTwoFingerDragGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void NavigationAPI_submitTwoFingerRotateGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, float jarg4, float jarg5);

  public final static native boolean NavigationAPI_switchNavigationMode(long jarg1, NavigationAPI jarg1_, int jarg2);

  public final static native boolean NavigationAPI_switchToDefaultNavigationMode(long jarg1, NavigationAPI jarg1_);

  public final static native void NavigationAPI_turnNorth(long jarg1, NavigationAPI jarg1_);

  public final static native void NavigationAPI_turnToHeading(long jarg1, NavigationAPI jarg1_, float jarg2);

  public final static native boolean NavigationAPI_updateCamera(long jarg1, NavigationAPI jarg1_);

  /**
   * The proxy argument keeps the callback reachable only for the duration of this call. A result
   * delivered later reaches it only if the Java side still holds it.
   */
  public final static native void NetworkAPI_checkIfUpdateAvailableAsync__SWIG_0(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3, long jarg4, NetworkRequestsCallback jarg4_);

  public final static native void NetworkAPI_checkIfUpdateAvailableAsync__SWIG_1(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, NetworkRequestsCallback jarg5_);

  public final static native void NetworkAPI_disableProxy(long jarg1, NetworkAPI jarg1_);

  public final static native void NetworkAPI_enableProxy(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, String jarg4, String jarg5);

  public final static native String NetworkAPI_getMd5Sum(long jarg1, NetworkAPI jarg1_, String jarg2);

  public final static native boolean NetworkAPI_isProxyEnabled(long jarg1, NetworkAPI jarg1_);

  /**
   * Sixteen overloads, listed in name order, so _10 to _15 sit between _1 and _2. There are four
   * leading forms: (String), (String, String), (String, long) and (String, long, String). Each
   * form then drops the trailing float, boolean, boolean one at a time. For example, _12 takes all
   * three and _15 none. The suffix is part of the native symbol, so suffixes cannot be renumbered.
   */
  public final static native long NetworkAPI_queueHTTPGet__SWIG_0(long jarg1, NetworkAPI jarg1_, String jarg2, float jarg3, boolean jarg4, boolean jarg5);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_1(long jarg1, NetworkAPI jarg1_, String jarg2, float jarg3, boolean jarg4);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_10(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, float jarg4);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_11(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_12(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, String jarg4, float jarg5, boolean jarg6, boolean jarg7);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_13(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, String jarg4, float jarg5, boolean jarg6);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_14(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, String jarg4, float jarg5);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_15(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, String jarg4);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_2(long jarg1, NetworkAPI jarg1_, String jarg2, float jarg3);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_3(long jarg1, NetworkAPI jarg1_, String jarg2);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_4(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3, float jarg4, boolean jarg5, boolean jarg6);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_5(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3, float jarg4, boolean jarg5);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_6(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3, float jarg4);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_7(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_8(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, float jarg4, boolean jarg5, boolean jarg6);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_9(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, float jarg4, boolean jarg5);

  /**
   * take true gives ownership of the native object to the Java proxy, and false hands it to native
   * code. Both sides must not free it, so flip this only together with the proxy's own ownership
   * flag.
   */
  public final static native void NetworkRequestsCallback_change_ownership(NetworkRequestsCallback obj, long cptr, boolean take);

  /**
   * Makes obj the receiver of native virtual calls on cptr. mem_own says whether the Java side
   * owns the native object. With weak_global true, native code holds obj only weakly, so this link
   * alone does not keep obj alive.
   */
  public final static native void NetworkRequestsCallback_director_connect(NetworkRequestsCallback obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native void NetworkRequestsCallback_onFileUpdateCheckComplete(long jarg1, NetworkRequestsCallback jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, int jarg6);

  public final static native void NetworkTransferHandle_cancelTransfer(long jarg1, NetworkTransferHandle jarg1_);

  public final static native long NetworkTransferHandle_connectTransferCompleteSlot(long jarg1, NetworkTransferHandle jarg1_, long jarg2);

  public final static native long NetworkTransferHandle_connectTransferErrorSlot(long jarg1, NetworkTransferHandle jarg1_, long jarg2);

  public final static native boolean NetworkTransferHandle_finishTransfer(long jarg1, NetworkTransferHandle jarg1_);

  public final static native long NetworkTransferHandle_getCRC32(long jarg1, NetworkTransferHandle jarg1_);

  public final static native long NetworkTransferHandle_getData(long jarg1, NetworkTransferHandle jarg1_);

  public final static native int NetworkTransferHandle_getErrorCode(long jarg1, NetworkTransferHandle jarg1_);

  public final static native float NetworkTransferHandle_getProgress(long jarg1, NetworkTransferHandle jarg1_);

  public final static native long NetworkTransferHandle_getRequestFileSize(long jarg1, NetworkTransferHandle jarg1_);

  public final static native String NetworkTransferHandle_getTargetFileName(long jarg1, NetworkTransferHandle jarg1_);

  /**
   * BigInteger carries an unsigned 64-bit count. longValue() wraps silently above Long.MAX_VALUE,
   * so compare and add as BigInteger.
   */
  public final static native BigInteger NetworkTransferHandle_getTotalBytesToBeTransmitted(long jarg1, NetworkTransferHandle jarg1_);

  public final static native BigInteger NetworkTransferHandle_getTransmittedBytes(long jarg1, NetworkTransferHandle jarg1_);

  public final static native String NetworkTransferHandle_getURL(long jarg1, NetworkTransferHandle jarg1_);

  public final static native boolean NetworkTransferHandle_hasTargetFile(long jarg1, NetworkTransferHandle jarg1_);

  public final static native boolean NetworkTransferHandle_hasTransferFailed(long jarg1, NetworkTransferHandle jarg1_);

  public final static native boolean NetworkTransferHandle_hasTransferFinished(long jarg1, NetworkTransferHandle jarg1_);

  public final static native boolean NetworkTransferHandle_hasTransferSucceeded(long jarg1, NetworkTransferHandle jarg1_);

  public final static native boolean NetworkTransferHandle_isTransferCancelled(long jarg1, NetworkTransferHandle jarg1_);

  /**
   * Both values are defined only on the native side. Read them through these getters instead of
   * copying a constant into Java code.
   */
  public final static native String OfflineCoverageAPI_InvalidOfflineCoverageID_get();

  public final static native long OfflineCoverageAPI_InvalidOfflineCoverageIndex_get();

  /**
   * Coverage calls come in pairs: _0 names a coverage by its String ID, _1 by its index.
   * getCoverageID and getCoverageIndex convert between the two.
   */
  public final static native void OfflineCoverageAPI_disableCoverage__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_disableCoverage__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native void OfflineCoverageAPI_downloadCoverage__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_downloadCoverage__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native void OfflineCoverageAPI_enableCoverage__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_enableCoverage__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native String OfflineCoverageAPI_getAssociatedRegion__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native String OfflineCoverageAPI_getAssociatedRegion__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  /**
   * Byte counts and sizes come back as BigInteger because they are unsigned 64-bit values. Treat
   * them like the transfer counters above.
   */
  public final static native BigInteger OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native BigInteger OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native long OfflineCoverageAPI_getCoverageCount(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native int OfflineCoverageAPI_getCoverageError__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native int OfflineCoverageAPI_getCoverageError__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native String OfflineCoverageAPI_getCoverageID(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native long OfflineCoverageAPI_getCoverageIndex(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native String OfflineCoverageAPI_getCoverageName__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native String OfflineCoverageAPI_getCoverageName__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native BigInteger OfflineCoverageAPI_getCoverageSize__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native BigInteger OfflineCoverageAPI_getCoverageSize__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native int OfflineCoverageAPI_getCoverageStatus__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native int OfflineCoverageAPI_getCoverageStatus__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native int OfflineCoverageAPI_getIndexStatus(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native int OfflineCoverageAPI_getObsoleteCoverageCount(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native String OfflineCoverageAPI_getRealAssociatedRegion__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native String OfflineCoverageAPI_getRealAssociatedRegion__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native boolean OfflineCoverageAPI_isCoverageAvailable__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native boolean OfflineCoverageAPI_isCoverageAvailable__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native boolean OfflineCoverageAPI_isDownloadRunning(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native void OfflineCoverageAPI_loadLocalIndex__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_loadLocalIndex__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native void OfflineCoverageAPI_removeCoverage__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_removeCoverage__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native void OfflineCoverageAPI_removeObsoleteCoverages(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native void OfflineCoverageAPI_requestIndex(long jarg1, OfflineCoverageAPI jarg1_);

  /**
   * _1 passes a bare address with no proxy. Nothing in this call keeps the owner of that address
   * reachable, so the caller has to.
   */
  public final static native void OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, long jarg2, StringArray jarg2_);

  public final static native void OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  /**
   * As with the network callbacks, passing the listener here does not by itself keep the Java
   * object reachable after the call returns.
   */
  public final static native void OfflineCoverageAPI_setOfflineCoverageDownloadListener(long jarg1, OfflineCoverageAPI jarg1_, long jarg2, OfflineCoverageDownloadCallback jarg2_);

  public final static native void OfflineCoverageAPI_stopCoverageDownload__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_stopCoverageDownload__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native void OfflineCoverageDownloadCallback_change_ownership(OfflineCoverageDownloadCallback obj, long cptr, boolean take);

  public final static native void OfflineCoverageDownloadCallback_director_connect(OfflineCoverageDownloadCallback obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native void OfflineCoverageDownloadCallback_onDownloadComplete(long jarg1, OfflineCoverageDownloadCallback jarg1_, long jarg2);

  /**
   * The SwigExplicit variant runs the base implementation directly instead of dispatching to a
   * Java override. A subclass that calls super from its override therefore does not loop back into
   * itself. The same holds for the error variant below.
   */
  public final static native void OfflineCoverageDownloadCallback_onDownloadCompleteSwigExplicitOfflineCoverageDownloadCallback(long jarg1, OfflineCoverageDownloadCallback jarg1_, long jarg2);

  public final static native void OfflineCoverageDownloadCallback_onDownloadError(long jarg1, OfflineCoverageDownloadCallback jarg1_, long jarg2);

  public final static native void OfflineCoverageDownloadCallback_onDownloadErrorSwigExplicitOfflineCoverageDownloadCallback(long jarg1, OfflineCoverageDownloadCallback jarg1_, long jarg2);

  public final static native BigInteger OpenInvite_original_nid_get(long jarg1, OpenInvite jarg1_);

  /**
   * The value has to fit an unsigned 64-bit field, so it must be non-negative and below 2^64.
   */
  public final static native void OpenInvite_original_nid_set(long jarg1, OpenInvite jarg1_, BigInteger jarg2);

  public final static native String OpenInvite_sharer_name_get(long jarg1, OpenInvite jarg1_);

  public final static native void OpenInvite_sharer_name_set(long jarg1, OpenInvite jarg1_, String jarg2);

  public final static native long OpenInvite_sharer_uid_get(long jarg1, OpenInvite jarg1_);

  public final static native void OpenInvite_sharer_uid_set(long jarg1, OpenInvite jarg1_, long jarg2);

  public final static native String OpenInvite_track_name_get(long jarg1, OpenInvite jarg1_);

  public final static native void OpenInvite_track_name_set(long jarg1, OpenInvite jarg1_, String jarg2);

  public final static native void OpenStatesUpdateCallback_onOpenStatesUpdate(long jarg1, OpenStatesUpdateCallback jarg1_);

  /**
   * get and set index with int, while size, capacity and reserve use long. Entries beyond
   * Integer.MAX_VALUE can be counted but not addressed.
   */
  public final static native void OrderGroupArray_add(long jarg1, OrderGroupArray jarg1_, long jarg2, ShapeDatabaseAPI.OrderGroup jarg2_);

  public final static native long OrderGroupArray_capacity(long jarg1, OrderGroupArray jarg1_);

  public final static native void OrderGroupArray_clear(long jarg1, OrderGroupArray jarg1_);

  /**
   * Returns a native address, not a proxy. Whatever wraps it must not outlive the array it came
   * from.
   */
  public final static native long OrderGroupArray_get(long jarg1, OrderGroupArray jarg1_, int jarg2);

  public final static native boolean OrderGroupArray_isEmpty(long jarg1, OrderGroupArray jarg1_);

  public final static native void OrderGroupArray_reserve(long jarg1, OrderGroupArray jarg1_, long jarg2);

  public final static native void OrderGroupArray_set(long jarg1, OrderGroupArray jarg1_, int jarg2, long jarg3, ShapeDatabaseAPI.OrderGroup jarg3_);

  public final static native long OrderGroupArray_size(long jarg1, OrderGroupArray jarg1_);

  public final static native void POIArray_add(long jarg1, POIArray jarg1_, long jarg2, POISearchServerRequests.POI jarg2_);

  public final static native long POIArray_capacity(long jarg1, POIArray jarg1_);

  public final static native void POIArray_clear(long jarg1, POIArray jarg1_);

  public final static native long POIArray_get(long jarg1, POIArray jarg1_, int jarg2);

  public final static native boolean POIArray_isEmpty(long jarg1, POIArray jarg1_);

  public final static native void POIArray_reserve(long jarg1, POIArray jarg1_, long jarg2);

  public final static native void POIArray_set(long jarg1, POIArray jarg1_, int jarg2, long jarg3, POISearchServerRequests.POI jarg3_);

  public final static native long POIArray_size(long jarg1, POIArray jarg1_);

  public final static native void POISearchServerRequestsCallback_change_ownership(POISearchServerRequestsCallback obj, long cptr, boolean take);

  public final static native void POISearchServerRequestsCallback_director_connect(POISearchServerRequestsCallback obj, long cptr, boolean mem_own, boolean weak_global);

  /**
   * Both the result and the POI list arrive as address and proxy pairs. Their proxies are kept
   * reachable only during this call.
   */
  public final static native void POISearchServerRequestsCallback_onQueriedPOIs(long jarg1, POISearchServerRequestsCallback jarg1_, long jarg2, POISearchServerRequests.ResultBase jarg2_, long jarg3, POIArray jarg3_);

  public final static native String POISearchServerRequests_POI_category_get(long jarg1, POISearchServerRequests.POI jarg1_);

  public final static native void POISearchServerRequests_POI_category_set(long jarg1, POISearchServerRequests.POI jarg1_, String jarg2);

  public final static native long POISearchServerRequests_POI_coordinate_get(long jarg1, POISearchServerRequests.POI jarg1_);

  public final static native void POISearchServerRequests_POI_coordinate_set(long jarg1, POISearchServerRequests.POI jarg1_, long jarg2, GeodCoordFloat jarg2_);

  public final static native String POISearchServerRequests_POI_icon_get(long jarg1, POISearchServerRequests.POI jarg1_);

  public final static native void POISearchServerRequests_POI_icon_set(long jarg1, POISearchServerRequests.POI jarg1_, String jarg2);

  public final static native String POISearchServerRequests_POI_name_get(long jarg1, POISearchServerRequests.POI jarg1_);

  public final static native void POISearchServerRequests_POI_name_set(long jarg1, POISearchServerRequests.POI jarg1_, String jarg2);

  public final static native int POISearchServerRequests_ResultBase_code_get(long jarg1, POISearchServerRequests.ResultBase jarg1_);

  public final static native void POISearchServerRequests_ResultBase_code_set(long jarg1, POISearchServerRequests.ResultBase jarg1_, int jarg2);

  public final static native String POISearchServerRequests_ResultBase_errorMessage_get(long jarg1, POISearchServerRequests.ResultBase jarg1_);

  public final static native void POISearchServerRequests_ResultBase_errorMessage_set(long jarg1, POISearchServerRequests.ResultBase jarg1_, String jarg2);

  public final static native String POISearchServerRequests_ResultBase_errorString_get(long jarg1, POISearchServerRequests.ResultBase jarg1_);

  public final static native void POISearchServerRequests_ResultBase_errorString_set(long jarg1, POISearchServerRequests.ResultBase jarg1_, String jarg2);

  /**
   * Turns a ResultQueryPOIs address into its ResultBase address. The two numbers may differ, so
   * pass the upcast result, never the derived address, wherever a ResultBase is expected.
   */
  public final static native long POISearchServerRequests_ResultQueryPOIs_SWIGUpcast(long jarg1);

  public final static native long POISearchServerRequests_ResultQueryPOIs_pois_get(long jarg1, POISearchServerRequests.ResultQueryPOIs jarg1_);

  public final static native void POISearchServerRequests_ResultQueryPOIs_pois_set(long jarg1, POISearchServerRequests.ResultQueryPOIs jarg1_, long jarg2, POIArray jarg2_);

  /**
   * Same conversion for an object held through a smart pointer. Pass its result, not the original
   * address, where the base type is expected.
   */
  public final static native long POISearchServerRequests_SWIGSmartPtrUpcast(long jarg1);

  public final static native void POISearchServerRequests_abortAllTransfers(long jarg1, POISearchServerRequests jarg1_);

  public final static native long POISearchServerRequests_queryPOIs(long jarg1, POISearchServerRequests jarg1_, String jarg2);
}

/*
 * Wraps a native network object behind a Java handle that stores its native pointer, and every
 * public method forwards that pointer and the wrapper itself to a static native method in
 * scarpedAPIJNI. The queueHTTPGet overloads start a transfer and wrap the returned pointer in a
 * NetworkTransferHandle that owns it. Proxy, update-check and checksum calls return their results
 * directly. Native memory is released by delete, either called by hand or reached from finalize,
 * and only when this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

public class NetworkAPI {
  /**
   * Address of the native object; 0 means there is none or it was already released.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete clears it before the native free,
   * so that free runs at most once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Only subclasses and the package can wrap a raw pointer, and the flag decides whether delete
   * will free it.
   */
  protected NetworkAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers hand this object to native calls; a null argument maps to address 0.
   */
  protected static long getCPtr(NetworkAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Garbage collection goes through the same release path as an explicit delete.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so a concurrent delete and finalize cannot both free the pointer. A wrapper that
   * does not own its pointer only forgets it. Once swigCPtr is reset to 0, every later call in
   * this class passes 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_NetworkAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean isProxyEnabled() {
    // Passing this alongside the pointer keeps the wrapper reachable, so it cannot be finalized
    // while the native call runs.
    return scarpedAPIJNI.NetworkAPI_isProxyEnabled(swigCPtr, this);
  }
  
  public void enableProxy(
    String hostName,
    long port,
    String userName,
    String password) {
    // The settings go straight to the native object and nothing is kept in this wrapper, so
    // isProxyEnabled reads the state back from native code.
    scarpedAPIJNI.NetworkAPI_enableProxy(swigCPtr, this, hostName, port, userName, password);
  }
  
  public void disableProxy() {
    scarpedAPIJNI.NetworkAPI_disableProxy(swigCPtr, this);
  }
  
  /**
   * Each overload maps to its own numbered native entry point, and leaving out trailing arguments
   * selects a shorter entry that settles them natively. A returned address of 0 yields null. Any
   * other address yields a handle created with ownership true, so that handle frees the transfer
   * on delete.
   */
  public NetworkTransferHandle queueHTTPGet(
    String file,
    float timeoutSecondsDL,
    boolean waitForConnectivity,
    boolean useProxy) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_0(swigCPtr, this, file, timeoutSecondsDL, waitForConnectivity, useProxy);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String file,
    float timeoutSecondsDL,
    boolean waitForConnectivity) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_1(swigCPtr, this, file, timeoutSecondsDL, waitForConnectivity);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String file,
    float timeoutSecondsDL) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_2(swigCPtr, this, file, timeoutSecondsDL);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  /**
   * Single-argument form: only the path crosses to native code, so the timeout, the connectivity
   * wait and proxy use are all chosen there.
   */
  public NetworkTransferHandle queueHTTPGet(String file) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_3(swigCPtr, this, file);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  /**
   * Same shape as the overloads above, with an added storagePath string passed unchanged after the
   * url.
   */
  public NetworkTransferHandle queueHTTPGet(
    String url,
    String storagePath,
    float timeoutSecondsDL,
    boolean waitForConnectivity,
    boolean useProxy) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_4(swigCPtr, this, url, storagePath, timeoutSecondsDL, waitForConnectivity, useProxy);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String url,
    String storagePath,
    float timeoutSecondsDL,
    boolean waitForConnectivity) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_5(swigCPtr, this, url, storagePath, timeoutSecondsDL, waitForConnectivity);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String url,
    String storagePath,
    float timeoutSecondsDL) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_6(swigCPtr, this, url, storagePath, timeoutSecondsDL);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String url,
    String storagePath) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_7(swigCPtr, this, url, storagePath);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  /**
   * Headers cross as the native address of a vector of string pairs. From this side only the
   * address is passed, so the header wrapper must stay alive at least until the call returns.
   */
  public NetworkTransferHandle queueHTTPGet(
    String url,
    SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t requestHeaders,
    float timeoutSecondsDL,
    boolean waitForConnectivity,
    boolean useProxy) {
    // The Java wrapper for the headers is not passed, only its address; this differs from the
    // callback methods below.
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_8(swigCPtr, this, url, SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t.getCPtr(requestHeaders), timeoutSecondsDL, waitForConnectivity, useProxy);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String url,
    SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t requestHeaders,
    float timeoutSecondsDL,
    boolean waitForConnectivity) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_9(swigCPtr, this, url, SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t.getCPtr(requestHeaders), timeoutSecondsDL, waitForConnectivity);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String url,
    SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t requestHeaders,
    float timeoutSecondsDL) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_10(swigCPtr, this, url, SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t.getCPtr(requestHeaders), timeoutSecondsDL);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String url,
    SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t requestHeaders) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_11(swigCPtr, this, url, SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t.getCPtr(requestHeaders));
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  /**
   * Combines headers and a storage path; the native argument order matches the Java parameter
   * order.
   */
  public NetworkTransferHandle queueHTTPGet(
    String url,
    SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t requestHeaders,
    String storagePath,
    float timeoutSecondsDL,
    boolean waitForConnectivity,
    boolean useProxy) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_12(swigCPtr, this, url, SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t.getCPtr(requestHeaders), storagePath, timeoutSecondsDL, waitForConnectivity, useProxy);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String url,
    SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t requestHeaders,
    String storagePath,
    float timeoutSecondsDL,
    boolean waitForConnectivity) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_13(swigCPtr, this, url, SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t.getCPtr(requestHeaders), storagePath, timeoutSecondsDL, waitForConnectivity);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String url,
    SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t requestHeaders,
    String storagePath,
    float timeoutSecondsDL) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_14(swigCPtr, this, url, SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t.getCPtr(requestHeaders), storagePath, timeoutSecondsDL);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  public NetworkTransferHandle queueHTTPGet(
    String url,
    SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t requestHeaders,
    String storagePath) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_15(swigCPtr, this, url, SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t.getCPtr(requestHeaders), storagePath);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }
  
  /**
   * The callback is passed both as its native address and as the Java object, so native code can
   * reach a Java subclass of NetworkRequestsCallback.
   */
  public void checkIfUpdateAvailableAsync(
    String url,
    String storagePath,
    NetworkRequestsCallback callback) {
    scarpedAPIJNI.NetworkAPI_checkIfUpdateAvailableAsync__SWIG_0(swigCPtr, this, url, storagePath, NetworkRequestsCallback.getCPtr(callback), callback);
  }
  
  /**
   * Same as the overload above, but it also hands an expected MD5 string to the native check.
   */
  public void checkIfUpdateAvailableAsync(
    String url,
    String storagePath,
    String expectedMd5Sum,
    NetworkRequestsCallback callback) {
    scarpedAPIJNI.NetworkAPI_checkIfUpdateAvailableAsync__SWIG_1(swigCPtr, this, url, storagePath, expectedMd5Sum, NetworkRequestsCallback.getCPtr(callback), callback);
  }
  
  public String getMd5Sum(String filePath) {
    // The string is returned exactly as the native side produces it; no parsing or checking
    // happens here.
    return scarpedAPIJNI.NetworkAPI_getMd5Sum(swigCPtr, this, filePath);
  }
  
}

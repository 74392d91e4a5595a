/*
 * Wraps a native server-communication object behind a Java handle and hands out Java wrappers for
 * native request objects built from it. Every call passes the stored address swigCPtr together
 * with this wrapper into scarpedAPIJNI. A returned address of zero becomes null, and any other
 * address is wrapped with ownership, so that wrapper's own delete() frees it. Wrapper arguments
 * are turned into native addresses through their getCPtr helpers. The native object lives until
 * delete() frees it once and zeroes the address; finalize() calls delete() as a fallback.
 */
package de.jalmetix.scarpedAPI;

public class ServerCommunicationAPI {
  /**
   * Native address of the wrapped object; zero means there is no object or it was already
   * released.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() must free the native object; when false, this wrapper only borrows it.
   */
  protected transient boolean swigCMemOwn;

  protected ServerCommunicationAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object into native calls; a null wrapper maps to address zero.
   */
  protected static long getCPtr(ServerCommunicationAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the garbage collector reclaims the wrapper, so an owned native object that
   * was never released explicitly is still freed.
   */
  protected void finalize() {
    delete();
  }

  /**
   * The method is synchronized, and the ownership flag is cleared before the native free, so
   * repeated calls release the native object at most once. A non-owning wrapper only forgets its
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ServerCommunicationAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The result owns its native object, because the ownership flag passed is true, so the caller
   * frees it with delete(). A zero address from native code yields null.
   */
  public MSNIServerRequests createMSNIServerRequests() {
    long cPtr = scarpedAPIJNI.ServerCommunicationAPI_createMSNIServerRequests(swigCPtr, this);
    return (cPtr == 0) ? null : new MSNIServerRequests(cPtr, true);
  }

  public XLContentServerRequests createXLContentServerRequests() {
    long cPtr = scarpedAPIJNI.ServerCommunicationAPI_createXLContentServerRequests(swigCPtr, this);
    return (cPtr == 0) ? null : new XLContentServerRequests(cPtr, true);
  }

  /**
   * url is handed to the native call as a Java string, together with the usual address and wrapper
   * pair.
   */
  public DSServerRequests createDSServerRequests(String url) {
    long cPtr = scarpedAPIJNI.ServerCommunicationAPI_createDSServerRequests(swigCPtr, this, url);
    return (cPtr == 0) ? null : new DSServerRequests(cPtr, true);
  }

  /**
   * Despite the get prefix, the result is wrapped as owning, exactly like the create methods, so
   * its delete() frees the native object.
   */
  public BerchtesgadenServerRequests getBerchtesgadenServerRequests() {
    long cPtr = scarpedAPIJNI.ServerCommunicationAPI_getBerchtesgadenServerRequests(swigCPtr, this);
    return (cPtr == 0) ? null : new BerchtesgadenServerRequests(cPtr, true);
  }

  /**
   * Each dependency is passed as its native address plus the wrapper object; a null argument
   * becomes address zero.
   */
  public ELAAlpinServerRequests getELAAlpinServerRequests(MessageBrokerClientAPI messageBroker, TrackManagerAPI trackManager) {
    long cPtr = scarpedAPIJNI.ServerCommunicationAPI_getELAAlpinServerRequests(swigCPtr, this, MessageBrokerClientAPI.getCPtr(messageBroker), messageBroker, TrackManagerAPI.getCPtr(trackManager), trackManager);
    return (cPtr == 0) ? null : new ELAAlpinServerRequests(cPtr, true);
  }

  public SkiAmadeServerRequests getSkiAmadeServerRequests(DynamicRegionsAPI dynamicRegions) {
    long cPtr = scarpedAPIJNI.ServerCommunicationAPI_getSkiAmadeServerRequests(swigCPtr, this, DynamicRegionsAPI.getCPtr(dynamicRegions), dynamicRegions);
    return (cPtr == 0) ? null : new SkiAmadeServerRequests(cPtr, true);
  }

  public KomootServerRequests getKomootServerRequests(TrackManagerAPI trackManager) {
    long cPtr = scarpedAPIJNI.ServerCommunicationAPI_getKomootServerRequests(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager);
    return (cPtr == 0) ? null : new KomootServerRequests(cPtr, true);
  }

  public RoutingServerRequests getRoutingServerRequests(ScarpedRendererAPI scarpedRenderer) {
    long cPtr = scarpedAPIJNI.ServerCommunicationAPI_getRoutingServerRequests(swigCPtr, this, ScarpedRendererAPI.getCPtr(scarpedRenderer), scarpedRenderer);
    return (cPtr == 0) ? null : new RoutingServerRequests(cPtr, true);
  }

  public POISearchServerRequests getPOISearchServerRequests() {
    long cPtr = scarpedAPIJNI.ServerCommunicationAPI_getPOISearchServerRequests(swigCPtr, this);
    return (cPtr == 0) ? null : new POISearchServerRequests(cPtr, true);
  }

  /**
   * Unlike the methods above, the returned address is wrapped without a zero check, so this never
   * returns null. The wrapper is owning.
   */
  public SWIGTYPE_p_SharedPtrT_server_communication__LoginSessionSingleton_t getLoginSessionSingleton() {
    return new SWIGTYPE_p_SharedPtrT_server_communication__LoginSessionSingleton_t(scarpedAPIJNI.ServerCommunicationAPI_getLoginSessionSingleton(swigCPtr, this), true);
  }

  /**
   * Registers the given native slot for path condition updates and returns an owning wrapper of
   * the connection handle. There is no null check on the result.
   */
  public SWIGTYPE_p_boost__signals2__connection connectPathConditionUpdateSlot(SWIGTYPE_p_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t__slot_function_type slot) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.ServerCommunicationAPI_connectPathConditionUpdateSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t__slot_function_type.getCPtr(slot)), true);
  }

}

package de.jalmetix.scarpedAPI;

/** 
 * Provides methods for getting weather, slope, lift, ski circuit, news and webcam data from the Scarped server.
 */
public class DSServerRequests extends BaseDataServerRequests {
  /**
   * Pointer to the derived native object. The base class holds its own separate, upcast pointer.
   */
  private transient long swigCPtr;
  /**
   * Kept apart from the base class flag, so this level frees only the derived handle it owns.
   */
  private transient boolean swigCMemOwnDerived;
  
  protected DSServerRequests(long cPtr, boolean cMemoryOwn) {
    // The base wrapper always receives the upcast pointer with ownership true, whatever cMemoryOwn
    // says.
    super(scarpedAPIJNI.DSServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DSServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Releases the derived handle first, then always hands over to the base delete(). Repeated calls
   * are harmless at this level because swigCPtr is zeroed.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_DSServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when swigCPtr is already 0, so the base handle is still released.
    super.delete();
  }
  
  /**
   * Filter for news.
   */
  public static String getNewsFilter() {
    // Static getters that read native constants, so no instance or login is needed.
    return scarpedAPIJNI.DSServerRequests_NewsFilter_get();
  }
  
  /**
   * Filter for lift base data.
   */
  public static String getLiftBaseFilter() {
    return scarpedAPIJNI.DSServerRequests_LiftBaseFilter_get();
  }
  
  /**
   * Filter for lift status data.
   */
  public static String getLiftStatusFilter() {
    return scarpedAPIJNI.DSServerRequests_LiftStatusFilter_get();
  }
  
  /**
   * Filter for lift type data.
   */
  public static String getLiftTypeFilter() {
    return scarpedAPIJNI.DSServerRequests_LiftTypeFilter_get();
  }
  
  /**
   * Filter for slope base data.
   */
  public static String getSlopeBaseFilter() {
    return scarpedAPIJNI.DSServerRequests_SlopeBaseFilter_get();
  }
  
  /**
   * Filter for slope status data.
   */
  public static String getSlopeStatusFilter() {
    return scarpedAPIJNI.DSServerRequests_SlopeStatusFilter_get();
  }
  
  /**
   * Filter for weather data.
   */
  public static String getWeatherFilter() {
    return scarpedAPIJNI.DSServerRequests_WeatherFilter_get();
  }
  
  /**
   * Filter for webcam data.
   */
  public static String getWebcamsFilter() {
    return scarpedAPIJNI.DSServerRequests_WebcamsFilter_get();
  }
  
  /**
   * Filter for ski circuit data.
   */
  public static String getSkiCircuitsFilter() {
    return scarpedAPIJNI.DSServerRequests_SkiCircuitsFilter_get();
  }
  
  /**
   * Filter for ski area data.
   */
  public static String getSkiAreasFilter() {
    return scarpedAPIJNI.DSServerRequests_SkiAreasFilter_get();
  }
  
  /**
   * Filter for snow park base data.
   */
  public static String getSnowparkBaseFilter() {
    return scarpedAPIJNI.DSServerRequests_SnowparkBaseFilter_get();
  }
  
  /**
   * Filter for snow park status data.
   */
  public static String getSnowparkStatusFilter() {
    return scarpedAPIJNI.DSServerRequests_SnowparkStatusFilter_get();
  }
  
  /**
   * Filter for completed data.
   */
  public static String getCompletedFilter() {
    return scarpedAPIJNI.DSServerRequests_CompletedFilter_get();
  }
  
  /**
   * Endpoint names are read from native constants, like the filter getters above.
   */
  public static String getEndPointProfile() {
    return scarpedAPIJNI.DSServerRequests_EndPointProfile_get();
  }
  
  public static String getEndPointSkipass() {
    return scarpedAPIJNI.DSServerRequests_EndPointSkipass_get();
  }
  
  public static String getEndPointCheckSkiPerformance() {
    return scarpedAPIJNI.DSServerRequests_EndPointCheckSkiPerformance_get();
  }
  
  /**
   * Set language to be selected.
   */
  public void selectLanguage(String languageID) {
    scarpedAPIJNI.DSServerRequests_selectLanguage(swigCPtr, this, languageID);
  }
  
  public void addJsonUpdatesCallback(DSJsonUpdatesCallback callback) {
    // This class keeps no Java reference to the callback. Hold your own reference for as long as
    // it stays registered. A null callback is sent as pointer 0.
    scarpedAPIJNI.DSServerRequests_addJsonUpdatesCallback(swigCPtr, this, DSJsonUpdatesCallback.getCPtr(callback), callback);
  }
  
  public void removeJsonUpdatesCallback(DSJsonUpdatesCallback callback) {
    // Pass the same wrapper instance that was added. Its native pointer is what gets handed over.
    scarpedAPIJNI.DSServerRequests_removeJsonUpdatesCallback(swigCPtr, this, DSJsonUpdatesCallback.getCPtr(callback), callback);
  }
  
  public void addOpenStateUpdatesCallback(DSOpenStateUpdatesCallback callback) {
    scarpedAPIJNI.DSServerRequests_addOpenStateUpdatesCallback(swigCPtr, this, DSOpenStateUpdatesCallback.getCPtr(callback), callback);
  }
  
  public void removeOpenStateUpdatesCallback(DSOpenStateUpdatesCallback callback) {
    scarpedAPIJNI.DSServerRequests_removeOpenStateUpdatesCallback(swigCPtr, this, DSOpenStateUpdatesCallback.getCPtr(callback), callback);
  }
  
  /**
   * Get weather data of `regionID`.
   */
  public DSRegionWeatherDataArray getWeatherData(int regionID) {
    // The result is created owning its native memory (true), so the caller should delete() it when
    // finished. The same applies to the other per-region getters, getNews, getLift and getSlope.
    return new DSRegionWeatherDataArray(scarpedAPIJNI.DSServerRequests_getWeatherData(swigCPtr, this, regionID), true);
  }
  
  /**
   * Get lift data of `regionID`.
   */
  public DSRegionLiftsDataArray getLiftData(int regionID) {
    return new DSRegionLiftsDataArray(scarpedAPIJNI.DSServerRequests_getLiftData(swigCPtr, this, regionID), true);
  }
  
  /**
   * Get slope data of `regionID`.
   */
  public DSRegionSlopesDataArray getSlopeData(int regionID) {
    return new DSRegionSlopesDataArray(scarpedAPIJNI.DSServerRequests_getSlopeData(swigCPtr, this, regionID), true);
  }
  
  /**
   * Get webcam data of `regionID`.
   */
  public DSRegionWebcamDataArray getWebcamData(int regionID) {
    return new DSRegionWebcamDataArray(scarpedAPIJNI.DSServerRequests_getWebcamData(swigCPtr, this, regionID), true);
  }
  
  /**
   * Get the ski circuits of `regionID`.
   */
  public DSSkiCircuitArray getRegionSkiCircuits(int regionID) {
    return new DSSkiCircuitArray(scarpedAPIJNI.DSServerRequests_getRegionSkiCircuits(swigCPtr, this, regionID), true);
  }
  
  /**
   * Get the news.
   */
  public DSNewsArray getNews() {
    return new DSNewsArray(scarpedAPIJNI.DSServerRequests_getNews(swigCPtr, this), true);
  }
  
  /**
   * Retrieve the lift with the given id `liftID`.
   */
  public DSLift getLift(long liftID) {
    // Returns an owned wrapper for any liftID. No null check is made on the Java side.
    return new DSLift(scarpedAPIJNI.DSServerRequests_getLift(swigCPtr, this, liftID), true);
  }
  
  /**
   * Retrieve the slope with the given id `slopeID`.
   */
  public DSSlope getSlope(long slopeID) {
    return new DSSlope(scarpedAPIJNI.DSServerRequests_getSlope(swigCPtr, this, slopeID), true);
  }
  
  /**
   * Get the skipass purchase URL.
   */
  public String getSkipassPurchaseURL() {
    return scarpedAPIJNI.DSServerRequests_getSkipassPurchaseURL(swigCPtr, this);
  }
  
  /**
   * Get the lowest id of a known Scarped region.
   */
  public int getMinRegionID() {
    // Together with getMaxRegionID, this bounds the region ids that the per-region getters know
    // about.
    return scarpedAPIJNI.DSServerRequests_getMinRegionID(swigCPtr, this);
  }
  
  /**
   * Get the highest id of a known Scarped region.
   */
  public int getMaxRegionID() {
    return scarpedAPIJNI.DSServerRequests_getMaxRegionID(swigCPtr, this);
  }
  
  /**
   * Get the lowest id of a known Scarped region circuit.
   */
  public int getMinCircuitRegionID() {
    // Bounds for circuit region ids. They are read separately from the plain region id range.
    return scarpedAPIJNI.DSServerRequests_getMinCircuitRegionID(swigCPtr, this);
  }
  
  /**
   * Get the highest id of a known Scarped region circuit.
   */
  public int getMaxCircuitRegionID() {
    return scarpedAPIJNI.DSServerRequests_getMaxCircuitRegionID(swigCPtr, this);
  }
  
  public long getLoggedInUserID() {
    return scarpedAPIJNI.DSServerRequests_getLoggedInUserID(swigCPtr, this);
  }
  
  /**
   * Get update interval for polling data. 
   */
  public long getUpdateInterval() {
    return scarpedAPIJNI.DSServerRequests_getUpdateInterval(swigCPtr, this);
  }
  
  /**
   * Get the name of the Skiresort with the given `regionID`. 
   */
  public String getSkiresortName(int regionID) {
    return scarpedAPIJNI.DSServerRequests_getSkiresortName(swigCPtr, this, regionID);
  }
  
  public void registerPushNotificationCallback(DSPushNotificationCallback callback) {
    // Same reachability rule as addJsonUpdatesCallback: keep a Java reference to the callback
    // while it is registered.
    scarpedAPIJNI.DSServerRequests_registerPushNotificationCallback(swigCPtr, this, DSPushNotificationCallback.getCPtr(callback), callback);
  }
  
  /**
   * Get URL for the forgot password procedure.
   */
  public String getForgotPasswordUrl() {
    return scarpedAPIJNI.DSServerRequests_getForgotPasswordUrl(swigCPtr, this);
  }
  
  /**
   * Get URL for the registration procedure.
   */
  public String getRegisterUrl() {
    return scarpedAPIJNI.DSServerRequests_getRegisterUrl(swigCPtr, this);
  }
  
  /**
   * Get URL for the direct login. 
   */
  public String getDirectLoginUrl() {
    return scarpedAPIJNI.DSServerRequests_getDirectLoginUrl(swigCPtr, this);
  }
  
  /**
   * Get POST fields required for the direct login.
   */
  public String getDirectLoginPostFields(String targetLanguage) {
    return scarpedAPIJNI.DSServerRequests_getDirectLoginPostFields__SWIG_0(swigCPtr, this, targetLanguage);
  }
  
  /**
   * Separate native overload with no target language. Which language it uses is decided natively.
   */
  public String getDirectLoginPostFields() {
    return scarpedAPIJNI.DSServerRequests_getDirectLoginPostFields__SWIG_1(swigCPtr, this);
  }
  
  /**
   * iOS clients may set their iOS device id. 
   */
  public void setIOSDeviceID(String mobileDeviceId, String platformName) {
    scarpedAPIJNI.DSServerRequests_setIOSDeviceID__SWIG_0(swigCPtr, this, mobileDeviceId, platformName);
  }
  
  public void setIOSDeviceID(String mobileDeviceId) {
    scarpedAPIJNI.DSServerRequests_setIOSDeviceID__SWIG_1(swigCPtr, this, mobileDeviceId);
  }
  
  /**
   * Clients may set their GCM registration token. 
   */
  public void setGcmRegistrationToken(String gcmRegistrationToken, String platformName) {
    scarpedAPIJNI.DSServerRequests_setGcmRegistrationToken__SWIG_0(swigCPtr, this, gcmRegistrationToken, platformName);
  }
  
  public void setGcmRegistrationToken(String gcmRegistrationToken) {
    scarpedAPIJNI.DSServerRequests_setGcmRegistrationToken__SWIG_1(swigCPtr, this, gcmRegistrationToken);
  }
  
  public void startUpdates() {
    // Starts native polling, whose interval is reported by getUpdateInterval. Registered callbacks
    // receive the results.
    scarpedAPIJNI.DSServerRequests_startUpdates(swigCPtr, this);
  }
  
  public void stopUpdates() {
    scarpedAPIJNI.DSServerRequests_stopUpdates(swigCPtr, this);
  }
  
}

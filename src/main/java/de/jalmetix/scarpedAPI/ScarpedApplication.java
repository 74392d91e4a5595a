/*
 * Java handle on a native application object: the public constructor creates and owns it, and most
 * methods forward the stored pointer together with this wrapper to a static function in
 * scarpedAPIJNI. The startup overloads take window size, orientation and optional flags, subsystem
 * parameters and a progress callback, and return a splash-screen shared-pointer wrapper. Tile
 * server, navigation bounding box and URL getters read settings, while paired get/isAvailable
 * methods expose subsystem objects as wrappers built with ownership false. delete, also reached
 * from finalize, frees the native object at most once and zeroes the pointer.
 */
package de.jalmetix.scarpedAPI;

public class ScarpedApplication {
  /**
   * Address of the native object, 0 once delete has run; transient keeps it out of Java
   * serialization.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object; the public
   * constructor sets it, the protected one takes it from the caller.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer; cMemoryOwn alone decides whether delete will call the native
   * destructor.
   */
  protected ScarpedApplication(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, otherwise the stored address, which is itself 0 after delete.
   */
  protected static long getCPtr(ScarpedApplication obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims this wrapper, so an owned native object is freed even
   * if delete was never called; finalization timing is not guaranteed.
   */
  protected void finalize() {
    delete();
  }

  /**
   * synchronized so two concurrent calls cannot both pass the nonzero check and free the same
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so a repeated call skips freeing even if
        // this one throws before the pointer is zeroed.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ScarpedApplication(swigCPtr);
      }
      // Zeroed whether or not it was owned, so later delete calls do nothing and later method
      // calls pass 0 to native code.
      swigCPtr = 0;
    }
  }

  /**
   * Creates a fresh native application and takes ownership, so delete or finalize will free it.
   */
  public ScarpedApplication() {
    this(scarpedAPIJNI.new_ScarpedApplication(), true);
  }

  /**
   * Full form of the first group: the progress callback goes across as its native pointer plus the
   * Java object, so a null callback becomes pointer 0, while a null defaultOrientation throws
   * NullPointerException at swigValue(). Example: startup(1920, 1080, orientation, true, false,
   * cb) lands here; dropping cb selects the next overload.
   */
  public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long windowWidth, long windowHeight, DisplayInformationAPI.DisplayOrientation defaultOrientation, boolean fullScreen, boolean hiDPISupport, SyncPersistentsProgressCallback progress) {
    return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(scarpedAPIJNI.ScarpedApplication_startup__SWIG_0(swigCPtr, this, windowWidth, windowHeight, defaultOrientation.swigValue(), fullScreen, hiDPISupport, SyncPersistentsProgressCallback.getCPtr(progress), progress), true);
  }

  /**
   * Each shorter overload drops the last trailing argument and calls its own numbered native entry
   * point, so Java supplies no value for the dropped argument.
   */
  public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long windowWidth, long windowHeight, DisplayInformationAPI.DisplayOrientation defaultOrientation, boolean fullScreen, boolean hiDPISupport) {
    return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(scarpedAPIJNI.ScarpedApplication_startup__SWIG_1(swigCPtr, this, windowWidth, windowHeight, defaultOrientation.swigValue(), fullScreen, hiDPISupport), true);
  }

  public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long windowWidth, long windowHeight, DisplayInformationAPI.DisplayOrientation defaultOrientation, boolean fullScreen) {
    return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(scarpedAPIJNI.ScarpedApplication_startup__SWIG_2(swigCPtr, this, windowWidth, windowHeight, defaultOrientation.swigValue(), fullScreen), true);
  }

  /**
   * Shortest form of the first group: only window size and orientation are sent.
   */
  public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long windowWidth, long windowHeight, DisplayInformationAPI.DisplayOrientation defaultOrientation) {
    return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(scarpedAPIJNI.ScarpedApplication_startup__SWIG_3(swigCPtr, this, windowWidth, windowHeight, defaultOrientation.swigValue()), true);
  }

  /**
   * Second group takes SubsystemParameters in place of hiDPISupport; the parameters object is sent
   * as pointer plus Java object, so null becomes pointer 0.
   */
  public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long windowWidth, long windowHeight, DisplayInformationAPI.DisplayOrientation defaultOrientation, SubsystemParameters subsystemParams, boolean fullScreen, SyncPersistentsProgressCallback progress) {
    return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(scarpedAPIJNI.ScarpedApplication_startup__SWIG_4(swigCPtr, this, windowWidth, windowHeight, defaultOrientation.swigValue(), SubsystemParameters.getCPtr(subsystemParams), subsystemParams, fullScreen, SyncPersistentsProgressCallback.getCPtr(progress), progress), true);
  }

  public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long windowWidth, long windowHeight, DisplayInformationAPI.DisplayOrientation defaultOrientation, SubsystemParameters subsystemParams, boolean fullScreen) {
    return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(scarpedAPIJNI.ScarpedApplication_startup__SWIG_5(swigCPtr, this, windowWidth, windowHeight, defaultOrientation.swigValue(), SubsystemParameters.getCPtr(subsystemParams), subsystemParams, fullScreen), true);
  }

  /**
   * Shortest of the second group; fullScreen and the callback are both omitted.
   */
  public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long windowWidth, long windowHeight, DisplayInformationAPI.DisplayOrientation defaultOrientation, SubsystemParameters subsystemParams) {
    return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(scarpedAPIJNI.ScarpedApplication_startup__SWIG_6(swigCPtr, this, windowWidth, windowHeight, defaultOrientation.swigValue(), SubsystemParameters.getCPtr(subsystemParams), subsystemParams), true);
  }

  /**
   * The wrapper tracks no startup state; this and the following lifecycle calls forward directly
   * with the current pointer, including 0 after delete.
   */
  public void waitForStartupFinished() {
    scarpedAPIJNI.ScarpedApplication_waitForStartupFinished(swigCPtr, this);
  }

  public void startupGL() {
    scarpedAPIJNI.ScarpedApplication_startupGL(swigCPtr, this);
  }

  public void shutdownGL() {
    scarpedAPIJNI.ScarpedApplication_shutdownGL(swigCPtr, this);
  }

  /**
   * Returns the native result unchanged and leaves the pointer and ownership flag as they were, so
   * only delete frees the native object.
   */
  public boolean shutdown() {
    return scarpedAPIJNI.ScarpedApplication_shutdown(swigCPtr, this);
  }

  public String getPersistentsPath() {
    return scarpedAPIJNI.ScarpedApplication_getPersistentsPath(swigCPtr, this);
  }

  public String getTileServerString() {
    return scarpedAPIJNI.ScarpedApplication_getTileServerString(swigCPtr, this);
  }

  public String getTileServerStyleURL() {
    return scarpedAPIJNI.ScarpedApplication_getTileServerStyleURL(swigCPtr, this);
  }

  /**
   * The native integer is mapped to the enum through TileScheme.swigToEnum.
   */
  public TileScheme getTileServerTileScheme() {
    return TileScheme.swigToEnum(scarpedAPIJNI.ScarpedApplication_getTileServerTileScheme(swigCPtr, this));
  }

  public int getTileServerZoomLevelMin() {
    return scarpedAPIJNI.ScarpedApplication_getTileServerZoomLevelMin(swigCPtr, this);
  }

  public int getTileServerZoomLevelMax() {
    return scarpedAPIJNI.ScarpedApplication_getTileServerZoomLevelMax(swigCPtr, this);
  }

  public int getTileServerZoomTilesMinMax() {
    return scarpedAPIJNI.ScarpedApplication_getTileServerZoomTilesMinMax(swigCPtr, this);
  }

  public int getTileServerTilesMinX() {
    return scarpedAPIJNI.ScarpedApplication_getTileServerTilesMinX(swigCPtr, this);
  }

  public int getTileServerTilesMaxX() {
    return scarpedAPIJNI.ScarpedApplication_getTileServerTilesMaxX(swigCPtr, this);
  }

  public int getTileServerTilesMinY() {
    return scarpedAPIJNI.ScarpedApplication_getTileServerTilesMinY(swigCPtr, this);
  }

  public int getTileServerTilesMaxY() {
    return scarpedAPIJNI.ScarpedApplication_getTileServerTilesMaxY(swigCPtr, this);
  }

  /**
   * Each call wraps the returned pointer in a new object with ownership true, unlike the subsystem
   * getters below, which pass false.
   */
  public Vector3iArray getBlockedTiles() {
    return new Vector3iArray(scarpedAPIJNI.ScarpedApplication_getBlockedTiles(swigCPtr, this), true);
  }

  public StringArray getTileServerSwitchValues() {
    return new StringArray(scarpedAPIJNI.ScarpedApplication_getTileServerSwitchValues(swigCPtr, this), true);
  }

  /**
   * Ownership true again; the southwest and northeast corners come from two separate native calls.
   */
  public Vector2f getTopoNavigationBBSouthWest() {
    return new Vector2f(scarpedAPIJNI.ScarpedApplication_getTopoNavigationBBSouthWest(swigCPtr, this), true);
  }

  public Vector2f getTopoNavigationBBNorthEast() {
    return new Vector2f(scarpedAPIJNI.ScarpedApplication_getTopoNavigationBBNorthEast(swigCPtr, this), true);
  }

  public int getTopoNavigationBBMinZoom() {
    return scarpedAPIJNI.ScarpedApplication_getTopoNavigationBBMinZoom(swigCPtr, this);
  }

  public int getTopoNavigationBBMaxZoom() {
    return scarpedAPIJNI.ScarpedApplication_getTopoNavigationBBMaxZoom(swigCPtr, this);
  }

  public String getMetgisKey() {
    return scarpedAPIJNI.ScarpedApplication_getMetgisKey(swigCPtr, this);
  }

  /**
   * The product name is passed to native code as a Java String and the count returns as int.
   */
  public int getSubscriptionCount(String subscriptionProductName) {
    return scarpedAPIJNI.ScarpedApplication_getSubscriptionCount(swigCPtr, this, subscriptionProductName);
  }

  public String getHtmlBaseUrl() {
    return scarpedAPIJNI.ScarpedApplication_getHtmlBaseUrl(swigCPtr, this);
  }

  public String getLoginUrl() {
    return scarpedAPIJNI.ScarpedApplication_getLoginUrl(swigCPtr, this);
  }

  public String getFakeUserAgentString() {
    return scarpedAPIJNI.ScarpedApplication_getFakeUserAgentString(swigCPtr, this);
  }

  /**
   * Ownership false: the wrapper refers to the subsystem object without owning it, and each call
   * builds a new wrapper. No availability check happens first; isAssetLoaderAPIAvailable reports
   * availability separately.
   */
  public AssetLoaderAPI getAssetLoaderAPI() {
    return new AssetLoaderAPI(scarpedAPIJNI.ScarpedApplication_getAssetLoaderAPI__SWIG_0(swigCPtr, this), false);
  }

  public boolean isAssetLoaderAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isAssetLoaderAPIAvailable(swigCPtr, this);
  }

  /**
   * Same non-owning wrapper pattern as getAssetLoaderAPI; the get/isAvailable pairs that follow
   * use it too.
   */
  public ConfigurationAPI getConfigurationAPI() {
    return new ConfigurationAPI(scarpedAPIJNI.ScarpedApplication_getConfigurationAPI__SWIG_0(swigCPtr, this), false);
  }

  public boolean isConfigurationAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isConfigurationAPIAvailable(swigCPtr, this);
  }

  /**
   * Distinct from the shared-pointer wrapper returned by startup: this wraps the pointer from its
   * own native call with ownership false.
   */
  public SplashScreenAPI getSplashScreenAPI() {
    return new SplashScreenAPI(scarpedAPIJNI.ScarpedApplication_getSplashScreenAPI(swigCPtr, this), false);
  }

  public boolean isSplashScreenAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isSplashScreenAPIAvailable(swigCPtr, this);
  }

  public MenuStructureAPI getMenuStructureAPI() {
    return new MenuStructureAPI(scarpedAPIJNI.ScarpedApplication_getMenuStructureAPI(swigCPtr, this), false);
  }

  public boolean isMenuStructureAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isMenuStructureAPIAvailable(swigCPtr, this);
  }

  public NetworkAPI getNetworkAPI() {
    return new NetworkAPI(scarpedAPIJNI.ScarpedApplication_getNetworkAPI(swigCPtr, this), false);
  }

  public boolean isNetworkAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isNetworkAPIAvailable(swigCPtr, this);
  }

  public ShapeDatabaseAPI getShapeDatabaseAPI() {
    return new ShapeDatabaseAPI(scarpedAPIJNI.ScarpedApplication_getShapeDatabaseAPI(swigCPtr, this), false);
  }

  public boolean isShapeDatabaseAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isShapeDatabaseAPIAvailable(swigCPtr, this);
  }

  public ScarpedRendererAPI getScarpedRendererAPI() {
    return new ScarpedRendererAPI(scarpedAPIJNI.ScarpedApplication_getScarpedRendererAPI(swigCPtr, this), false);
  }

  public boolean isScarpedRendererAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isScarpedRendererAPIAvailable(swigCPtr, this);
  }

  public NavigationAPI getNavigationAPI() {
    return new NavigationAPI(scarpedAPIJNI.ScarpedApplication_getNavigationAPI(swigCPtr, this), false);
  }

  public boolean isNavigationAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isNavigationAPIAvailable(swigCPtr, this);
  }

  public TrackManagerAPI getTrackManagerAPI() {
    return new TrackManagerAPI(scarpedAPIJNI.ScarpedApplication_getTrackManagerAPI(swigCPtr, this), false);
  }

  public boolean isTrackManagerAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isTrackManagerAPIAvailable(swigCPtr, this);
  }

  public DisplayInformationAPI getDisplayInformationAPI() {
    return new DisplayInformationAPI(scarpedAPIJNI.ScarpedApplication_getDisplayInformationAPI(swigCPtr, this), false);
  }

  public boolean isDisplayInformationAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isDisplayInformationAPIAvailable(swigCPtr, this);
  }

  public DynamicRegionsAPI getDynamicRegionsAPI() {
    return new DynamicRegionsAPI(scarpedAPIJNI.ScarpedApplication_getDynamicRegionsAPI(swigCPtr, this), false);
  }

  public boolean isDynamicRegionsAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isDynamicRegionsAPIAvailable(swigCPtr, this);
  }

  public OfflineCoverageAPI getOfflineCoverageAPI() {
    return new OfflineCoverageAPI(scarpedAPIJNI.ScarpedApplication_getOfflineCoverageAPI(swigCPtr, this), false);
  }

  public boolean isOfflineCoverageAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isOfflineCoverageAPIAvailable(swigCPtr, this);
  }

  public RegionSelectionAPI getRegionSelectionAPI() {
    return new RegionSelectionAPI(scarpedAPIJNI.ScarpedApplication_getRegionSelectionAPI(swigCPtr, this), false);
  }

  public boolean isRegionSelectionAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isRegionSelectionAPIAvailable(swigCPtr, this);
  }

  public GeographyAPI getGeographyAPI() {
    return new GeographyAPI(scarpedAPIJNI.ScarpedApplication_getGeographyAPI(swigCPtr, this), false);
  }

  public boolean isGeographyAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isGeographyAPIAvailable(swigCPtr, this);
  }

  /**
   * Here the availability check precedes its getter, the reverse of the neighbouring pairs; the
   * behaviour is the same.
   */
  public boolean isGeoProcessingAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isGeoProcessingAPIAvailable(swigCPtr, this);
  }

  public GeoProcessingAPI getGeoProcessingAPI() {
    return new GeoProcessingAPI(scarpedAPIJNI.ScarpedApplication_getGeoProcessingAPI(swigCPtr, this), false);
  }

  public boolean isLegacyCollisionAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isLegacyCollisionAPIAvailable(swigCPtr, this);
  }

  /**
   * Returns an opaque pointer wrapper rather than a typed API class, still built with ownership
   * false.
   */
  public SWIGTYPE_p_LegacyCollisionAPI getLegacyCollisionAPI() {
    return new SWIGTYPE_p_LegacyCollisionAPI(scarpedAPIJNI.ScarpedApplication_getLegacyCollisionAPI__SWIG_0(swigCPtr, this), false);
  }

  public InternationalizationAPI getInternationalizationAPI() {
    return new InternationalizationAPI(scarpedAPIJNI.ScarpedApplication_getInternationalizationAPI(swigCPtr, this), false);
  }

  public boolean isInternationalizationAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isInternationalizationAPIAvailable(swigCPtr, this);
  }

  public ShapeLayerAPI getShapeLayerAPI() {
    return new ShapeLayerAPI(scarpedAPIJNI.ScarpedApplication_getShapeLayerAPI(swigCPtr, this), false);
  }

  public boolean isShapeLayerAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isShapeLayerAPIAvailable(swigCPtr, this);
  }

  public ServerCommunicationAPI getServerCommunicationAPI() {
    return new ServerCommunicationAPI(scarpedAPIJNI.ScarpedApplication_getServerCommunicationAPI(swigCPtr, this), false);
  }

  public boolean isServerCommunicationAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isServerCommunicationAPIAvailable(swigCPtr, this);
  }

  public RoutingAPI getRoutingAPI() {
    return new RoutingAPI(scarpedAPIJNI.ScarpedApplication_getRoutingAPI(swigCPtr, this), false);
  }

  public boolean isRoutingAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isRoutingAPIAvailable(swigCPtr, this);
  }

  public FlightPlannerAPI getFlightPlannerAPI() {
    return new FlightPlannerAPI(scarpedAPIJNI.ScarpedApplication_getFlightPlannerAPI__SWIG_0(swigCPtr, this), false);
  }

  public boolean isFlightPlannerAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isFlightPlannerAPIAvailable(swigCPtr, this);
  }

  public MessageBrokerClientAPI getMessageBrokerClientAPI() {
    return new MessageBrokerClientAPI(scarpedAPIJNI.ScarpedApplication_getMessageBrokerClientAPI(swigCPtr, this), false);
  }

  public boolean isMessageBrokerClientAPIAvailable() {
    return scarpedAPIJNI.ScarpedApplication_isMessageBrokerClientAPIAvailable(swigCPtr, this);
  }

  /**
   * Forwards the flag to native code; Java keeps no copy, so the wrapper has no matching getter.
   */
  public void enableDebugMessages(boolean enable) {
    scarpedAPIJNI.ScarpedApplication_enableDebugMessages(swigCPtr, this, enable);
  }

}

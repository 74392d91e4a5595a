/*
 * Region catalogue and activation interface reached through a handle. Every instance method passes
 * the handle and the wrapper itself to a matching scarpedAPIJNI entry. Results come back as
 * primitives or strings, as a RegionState decoded from an int, or as wrapper objects whose
 * ownership flag decides who frees them. Regions are addressed by a long index or by a title
 * string, and coverages by their own index; RegionState and OfflineCoverageAPI.CoverageStatus
 * values cross as ints.
 */
package de.jalmetix.scarpedAPI;

public class DynamicRegionsAPI {
  /**
   * Handle to the region object; it becomes 0 once deleted, and every call forwards it unchanged.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the handle; an instance built by the protected constructor
   * with false never frees it.
   */
  protected transient boolean swigCMemOwn;
  
  protected DynamicRegionsAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers pass this object as an argument; a null object becomes handle 0.
   */
  protected static long getCPtr(DynamicRegionsAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and idempotent: ownership is dropped before the free and the handle is zeroed
   * after, so the finalize that follows an explicit delete finds 0 and returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DynamicRegionsAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Each constant takes its int from the no-argument constructor, so the values run in declaration
   * order: Unavailable 0, Available 1, Preloading 2, Loaded 3, Unloading 4.
   */
  public static enum RegionState {
      Unavailable, 
      Available, 
      Preloading, 
      Loaded, 
      Unloading;
    
    /**
     * This is the int the constant crosses the bridge as; with the numbering above it equals the
     * ordinal.
     */
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Tries the array slot at position swigValue first, then falls back to a linear scan for
     * constants whose value differs from their position. For example, 3 hits Loaded in the fast
     * path, while 7 or -1 fails both and throws IllegalArgumentException.
     */
    public static RegionState swigToEnum(int swigValue) {
      // getEnumConstants returns the constants in declaration order, so slot k holds the k-th
      // declared constant.
      RegionState[] swigValues = RegionState.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (RegionState swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + RegionState.class + " with value " + swigValue);
    }
    
    @SuppressWarnings("unused")
    private RegionState() {
      // Takes the shared counter and then advances it, which numbers the constants by declaration
      // order.
      this.swigValue = SwigNext.next++;
    }
    
    @SuppressWarnings("unused")
    private RegionState(int swigValue) {
      // Sets an explicit value and moves the counter past it, so a later no-argument constant
      // would continue from swigValue plus one.
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    @SuppressWarnings("unused")
    private RegionState(RegionState swigEnum) {
      // Copies another constant's value and likewise continues the counter after it.
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    /**
     * Fixed at construction; swigToEnum matches on this value, not on ordinal().
     */
    private final int swigValue;
    
    /**
     * The counter sits in a nested holder because an enum constructor may not read the enum's own
     * non-constant static fields; the holder is initialized on first use, before the first
     * constant is built.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  /**
   * This getter and getInvalidRegionIndex both read their value from the bridge on every call; no
   * copy is cached here.
   */
  public static long getInvalidRegionID() {
    return scarpedAPIJNI.DynamicRegionsAPI_InvalidRegionID_get();
  }
  
  public static long getInvalidRegionIndex() {
    return scarpedAPIJNI.DynamicRegionsAPI_InvalidRegionIndex_get();
  }
  
  public static String getRegionTopoMap() {
    return scarpedAPIJNI.DynamicRegionsAPI_RegionTopoMap_get();
  }
  
  public long getSurroundingRegion(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getSurroundingRegion(swigCPtr, this, regionIndex);
  }
  
  public long getRegionCount() {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionCount(swigCPtr, this);
  }
  
  public long getPurchasableRegionCount() {
    return scarpedAPIJNI.DynamicRegionsAPI_getPurchasableRegionCount(swigCPtr, this);
  }
  
  public String getCollectionId(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getCollectionId(swigCPtr, this, regionIndex);
  }
  
  public String getCollectionPrefix(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getCollectionPrefix(swigCPtr, this, regionIndex);
  }
  
  public String getName(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getName(swigCPtr, this, regionIndex);
  }
  
  public String getRegionName(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionName(swigCPtr, this, regionIndex);
  }
  
  /**
   * If the bridge returns an int the enum does not know, swigToEnum throws
   * IllegalArgumentException here rather than returning null.
   */
  public RegionState getRegionState(long regionIndex) {
    return RegionState.swigToEnum(scarpedAPIJNI.DynamicRegionsAPI_getRegionState(swigCPtr, this, regionIndex));
  }
  
  public String getRegionStyle(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionStyle(swigCPtr, this, regionIndex);
  }
  
  public boolean setRegionStyle(long regionIndex, String regionStyle) {
    return scarpedAPIJNI.DynamicRegionsAPI_setRegionStyle(swigCPtr, this, regionIndex, regionStyle);
  }
  
  public long getRegionIndex(String regionTitle) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionIndex(swigCPtr, this, regionTitle);
  }
  
  /**
   * Returned with ownership true, so the caller's wrapper frees the index list on delete or
   * finalize.
   */
  public UIntArray getRegionIndicesForRegion(String regionName) {
    return new UIntArray(scarpedAPIJNI.DynamicRegionsAPI_getRegionIndicesForRegion(swigCPtr, this, regionName), true);
  }
  
  /**
   * Built with ownership false, so this wrapper never frees its list, unlike the one from
   * getCountryOrder just below.
   */
  public StringArray getCategoryOrder() {
    return new StringArray(scarpedAPIJNI.DynamicRegionsAPI_getCategoryOrder(swigCPtr, this), false);
  }
  
  public StringArray getCountryOrder() {
    return new StringArray(scarpedAPIJNI.DynamicRegionsAPI_getCountryOrder(swigCPtr, this), true);
  }
  
  /**
   * The boolean overload returns an owning list, while the long overload below returns one whose
   * wrapper never frees it.
   */
  public StringArray getCountries(boolean onlyPurchasable) {
    return new StringArray(scarpedAPIJNI.DynamicRegionsAPI_getCountries__SWIG_0(swigCPtr, this, onlyPurchasable), true);
  }
  
  public StringArray getCountries(long size) {
    return new StringArray(scarpedAPIJNI.DynamicRegionsAPI_getCountries__SWIG_1(swigCPtr, this, size), false);
  }
  
  public UIntArray getRegionIndices(String country, boolean onlyPurchasable) {
    return new UIntArray(scarpedAPIJNI.DynamicRegionsAPI_getRegionIndices(swigCPtr, this, country, onlyPurchasable), true);
  }
  
  /**
   * Non-owning view: deleting the returned wrapper leaves the ellipsoid in place.
   */
  public SWIGTYPE_p_CollisionEllipsoid getRegionEllipsoid(long regionIndex) {
    return new SWIGTYPE_p_CollisionEllipsoid(scarpedAPIJNI.DynamicRegionsAPI_getRegionEllipsoid(swigCPtr, this, regionIndex), false);
  }
  
  /**
   * Owning wrapper: the INIFile returned by each call is freed when that wrapper is deleted or
   * finalized.
   */
  public INIFile getINIFile(long regionIndex) {
    return new INIFile(scarpedAPIJNI.DynamicRegionsAPI_getINIFile(swigCPtr, this, regionIndex), true);
  }
  
  public String getRegionTitle(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionTitle(swigCPtr, this, regionIndex);
  }
  
  public String getRegionDisplayName(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionDisplayName(swigCPtr, this, regionIndex);
  }
  
  public String getRegionSection(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionSection(swigCPtr, this, regionIndex);
  }
  
  public String getRegionFeatureList(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionFeatureList(swigCPtr, this, regionIndex);
  }
  
  public String getRegionDescription(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionDescription(swigCPtr, this, regionIndex);
  }
  
  public String getRegionImageName(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionImageName(swigCPtr, this, regionIndex);
  }
  
  public String getRegionDetailImageName(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionDetailImageName(swigCPtr, this, regionIndex);
  }
  
  public String getRegionCategory(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionCategory(swigCPtr, this, regionIndex);
  }
  
  /**
   * The tile list comes back as a non-owning wrapper, so deleting it does not free the tiles.
   */
  public SWIGTYPE_p_std__vectorT_Vector2T_int_t_t getRegionTiles(long regionIndex) {
    return new SWIGTYPE_p_std__vectorT_Vector2T_int_t_t(scarpedAPIJNI.DynamicRegionsAPI_getRegionTiles(swigCPtr, this, regionIndex), false);
  }
  
  public String getWeatherURL(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getWeatherURL(swigCPtr, this, regionIndex);
  }
  
  public void resetActiveRegion() {
    scarpedAPIJNI.DynamicRegionsAPI_resetActiveRegion(swigCPtr, this);
  }
  
  /**
   * A null callback is sent as handle 0; the overloads without a callback reach separate bridge
   * entries instead of passing 0.
   */
  public boolean setActiveRegion(long regionIndex, SyncPersistentsProgressCallback callback) {
    return scarpedAPIJNI.DynamicRegionsAPI_setActiveRegion__SWIG_0(swigCPtr, this, regionIndex, SyncPersistentsProgressCallback.getCPtr(callback), callback);
  }
  
  public boolean setActiveRegion(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_setActiveRegion__SWIG_1(swigCPtr, this, regionIndex);
  }
  
  /**
   * Same split as the index overloads above, but the region is chosen by its title string.
   */
  public boolean setActiveRegion(String title, SyncPersistentsProgressCallback callback) {
    return scarpedAPIJNI.DynamicRegionsAPI_setActiveRegion__SWIG_2(swigCPtr, this, title, SyncPersistentsProgressCallback.getCPtr(callback), callback);
  }
  
  public boolean setActiveRegion(String title) {
    return scarpedAPIJNI.DynamicRegionsAPI_setActiveRegion__SWIG_3(swigCPtr, this, title);
  }
  
  public boolean getActivateRegionSyncSize(long regionIndex, SyncPersistentsProgressCallback callback) {
    return scarpedAPIJNI.DynamicRegionsAPI_getActivateRegionSyncSize(swigCPtr, this, regionIndex, SyncPersistentsProgressCallback.getCPtr(callback), callback);
  }
  
  public long getActiveRegion() {
    return scarpedAPIJNI.DynamicRegionsAPI_getActiveRegion(swigCPtr, this);
  }
  
  public long findFirstRegionAssociatedToCoverage(long coverageIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_findFirstRegionAssociatedToCoverage(swigCPtr, this, coverageIndex);
  }
  
  public long findFirstCoverageAssociatedToRegion(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_findFirstCoverageAssociatedToRegion(swigCPtr, this, regionIndex);
  }
  
  public String getCoverageTitle(long coverageIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getCoverageTitle(swigCPtr, this, coverageIndex);
  }
  
  /**
   * Coverage indices for one region, returned as an owning list that is freed with its wrapper.
   */
  public UIntArray getCoverageIndices(long regionIndex) {
    return new UIntArray(scarpedAPIJNI.DynamicRegionsAPI_getCoverageIndices(swigCPtr, this, regionIndex), true);
  }
  
  public long downloadCoverages(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_downloadCoverages(swigCPtr, this, regionIndex);
  }
  
  public long updateCoverages(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_updateCoverages(swigCPtr, this, regionIndex);
  }
  
  /**
   * filter.swigValue() runs before the bridge call, so a null filter throws NullPointerException
   * on the Java side.
   */
  public long removeCoverages(long regionIndex, OfflineCoverageAPI.CoverageStatus filter) {
    return scarpedAPIJNI.DynamicRegionsAPI_removeCoverages(swigCPtr, this, regionIndex, filter.swigValue());
  }
  
  public boolean isRegionWithDataset(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_isRegionWithDataset(swigCPtr, this, regionIndex);
  }
  
  public boolean isRegionActivateable(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_isRegionActivateable(swigCPtr, this, regionIndex);
  }
  
  public boolean purgeRegionActivateable(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_purgeRegionActivateable(swigCPtr, this, regionIndex);
  }
  
  public boolean isPurchase(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_isPurchase(swigCPtr, this, regionIndex);
  }
  
  public boolean isDemoRegion(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_isDemoRegion(swigCPtr, this, regionIndex);
  }
  
  /**
   * Each call yields a fresh owning wrapper, freed when that wrapper is deleted or finalized.
   */
  public GeodCoordDouble getMapMarkerPos(long regionIndex) {
    return new GeodCoordDouble(scarpedAPIJNI.DynamicRegionsAPI_getMapMarkerPos(swigCPtr, this, regionIndex), true);
  }
  
  public String getMapStrokeColor(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getMapStrokeColor(swigCPtr, this, regionIndex);
  }
  
  public String getMapShadowColor(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getMapShadowColor(swigCPtr, this, regionIndex);
  }
  
  public int getSortIndex(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getSortIndex(swigCPtr, this, regionIndex);
  }
  
  public long getParentRegionIndex(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getParentRegionIndex(swigCPtr, this, regionIndex);
  }
  
  public String getParentRegion(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getParentRegion(swigCPtr, this, regionIndex);
  }
  
  public boolean hasRegionTrialStarted() {
    return scarpedAPIJNI.DynamicRegionsAPI_hasRegionTrialStarted(swigCPtr, this);
  }
  
  public boolean isRegionTrialExpired(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_isRegionTrialExpired(swigCPtr, this, regionIndex);
  }
  
  public String getTrialRegionName() {
    return scarpedAPIJNI.DynamicRegionsAPI_getTrialRegionName(swigCPtr, this);
  }
  
  public String getDefaultName() {
    return scarpedAPIJNI.DynamicRegionsAPI_getDefaultName(swigCPtr, this);
  }
  
  public long getDefaultActivationVersion() {
    return scarpedAPIJNI.DynamicRegionsAPI_getDefaultActivationVersion(swigCPtr, this);
  }
  
  public void abortSyncPersistents() {
    scarpedAPIJNI.DynamicRegionsAPI_abortSyncPersistents(swigCPtr, this);
  }
  
  /**
   * Both terrain-coordinate getters return owning wrappers, one per call.
   */
  public TerrainCoordinates getCameraCoordinates(long regionIndex) {
    return new TerrainCoordinates(scarpedAPIJNI.DynamicRegionsAPI_getCameraCoordinates(swigCPtr, this, regionIndex), true);
  }
  
  public TerrainCoordinates getCenterTerrainCoordinates(long regionIndex) {
    return new TerrainCoordinates(scarpedAPIJNI.DynamicRegionsAPI_getCenterTerrainCoordinates(swigCPtr, this, regionIndex), true);
  }
  
  /**
   * A null coord reaches the bridge as handle 0; the result list is owned by the returned wrapper.
   */
  public UIntArray getContainingRegions(GeodCoordFloat coord) {
    return new UIntArray(scarpedAPIJNI.DynamicRegionsAPI_getContainingRegions(swigCPtr, this, GeodCoordFloat.getCPtr(coord), coord), true);
  }
  
  public boolean setRegionCamera(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_setRegionCamera(swigCPtr, this, regionIndex);
  }
  
}

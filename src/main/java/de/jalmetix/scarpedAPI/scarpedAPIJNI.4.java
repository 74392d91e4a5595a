package de.jalmetix.scarpedAPI;
import java.util.Date;

/**
 * Each method here is bound by native code, so each one throws UnsatisfiedLinkError until the
 * library that provides them is loaded. Unless the natives are registered explicitly, each
 * resolves by the JNI naming rule from package, class and method name. Underscores in a name are
 * escaped as "_1". For example, DSServerRequests_getNews binds to
 * Java_de_jalmetix_scarpedAPI_scarpedAPIJNI_DSServerRequests_1getNews. Renaming a method, the
 * class or the package therefore breaks linking at the first call, not at compile time.
 */
public class scarpedAPIJNI {
    /**
     * Instance methods take the native address as a long and the owning Java proxy beside it. The
     * proxy argument keeps the Java owner reachable for the whole call, so its finalizer cannot
     * free the native object while native code still uses the address. The __SWIG_0 and __SWIG_1
     * suffixes keep overloads on distinct native symbols; this one takes one more String than the
     * next.
     */
    public final static native String DSServerRequests_getDirectLoginPostFields__SWIG_0(long jarg1, DSServerRequests jarg1_, String jarg2);
    public final static native String DSServerRequests_getDirectLoginPostFields__SWIG_1(long jarg1, DSServerRequests jarg1_);
    public final static native String DSServerRequests_getSkipassPurchaseURL(long jarg1, DSServerRequests jarg1_);
    public final static native String DSServerRequests_getForgotPasswordUrl(long jarg1, DSServerRequests jarg1_);
    public final static native String DSServerRequests_getRegisterUrl(long jarg1, DSServerRequests jarg1_);
    public final static native String DSServerRequests_getDirectLoginUrl(long jarg1, DSServerRequests jarg1_);
    public final static native void DSServerRequests_selectLanguage(long jarg1, DSServerRequests jarg1_, String jarg2);
    /**
     * Same split as the login overloads: the two variants differ only by the trailing String, and
     * each needs its own native symbol.
     */
    public final static native void DSServerRequests_setIOSDeviceID__SWIG_0(long jarg1, DSServerRequests jarg1_, String jarg2, String jarg3);
    public final static native void DSServerRequests_setIOSDeviceID__SWIG_1(long jarg1, DSServerRequests jarg1_, String jarg2);
    public final static native void DSServerRequests_setGcmRegistrationToken__SWIG_0(long jarg1, DSServerRequests jarg1_, String jarg2, String jarg3);
    public final static native void DSServerRequests_setGcmRegistrationToken__SWIG_1(long jarg1, DSServerRequests jarg1_, String jarg2);
    /**
     * Nothing in this class keeps the callback object once the call returns. The caller must hold
     * a reference for as long as native code may use it.
     */
    public final static native void DSServerRequests_registerPushNotificationCallback(long jarg1, DSServerRequests jarg1_, long jarg2, DSPushNotificationCallback jarg2_);
    public final static native void DSServerRequests_startUpdates(long jarg1, DSServerRequests jarg1_);
    public final static native void DSServerRequests_stopUpdates(long jarg1, DSServerRequests jarg1_);
    public final static native long DSServerRequests_getUpdateInterval(long jarg1, DSServerRequests jarg1_);
    public final static native void DSServerRequests_addJsonUpdatesCallback(long jarg1, DSServerRequests jarg1_, long jarg2, DSJsonUpdatesCallback jarg2_);
    public final static native void DSServerRequests_removeJsonUpdatesCallback(long jarg1, DSServerRequests jarg1_, long jarg2, DSJsonUpdatesCallback jarg2_);
    public final static native void DSServerRequests_addOpenStateUpdatesCallback(long jarg1, DSServerRequests jarg1_, long jarg2, DSOpenStateUpdatesCallback jarg2_);
    public final static native void DSServerRequests_removeOpenStateUpdatesCallback(long jarg1, DSServerRequests jarg1_, long jarg2, DSOpenStateUpdatesCallback jarg2_);
    /**
     * These constants take no instance address, so they can be read before any DSServerRequests
     * exists. Every read crosses into native code, so cache the value if it is read in a loop.
     */
    public final static native String DSServerRequests_CompletedFilter_get();
    public final static native String DSServerRequests_LiftTypeFilter_get();
    public final static native String DSServerRequests_LiftBaseFilter_get();
    public final static native String DSServerRequests_LiftStatusFilter_get();
    public final static native String DSServerRequests_SlopeBaseFilter_get();
    public final static native String DSServerRequests_SlopeStatusFilter_get();
    public final static native String DSServerRequests_SnowparkBaseFilter_get();
    public final static native String DSServerRequests_SnowparkStatusFilter_get();
    public final static native String DSServerRequests_WebcamsFilter_get();
    public final static native String DSServerRequests_WeatherFilter_get();
    public final static native String DSServerRequests_NewsFilter_get();
    public final static native String DSServerRequests_SkiCircuitsFilter_get();
    public final static native String DSServerRequests_SkiAreasFilter_get();
    public final static native String DSServerRequests_EndPointProfile_get();
    public final static native String DSServerRequests_EndPointCheckSkiPerformance_get();
    public final static native String DSServerRequests_EndPointSkipass_get();
    public final static native int DSServerRequests_getMinRegionID(long jarg1, DSServerRequests jarg1_);
    public final static native int DSServerRequests_getMaxRegionID(long jarg1, DSServerRequests jarg1_);
    public final static native int DSServerRequests_getMinCircuitRegionID(long jarg1, DSServerRequests jarg1_);
    public final static native int DSServerRequests_getMaxCircuitRegionID(long jarg1, DSServerRequests jarg1_);
    public final static native long DSServerRequests_getLiftData(long jarg1, DSServerRequests jarg1_, int jarg2);
    public final static native long DSServerRequests_getLift(long jarg1, DSServerRequests jarg1_, long jarg2);
    public final static native String DSServerRequests_getSkiresortName(long jarg1, DSServerRequests jarg1_, int jarg2);
    public final static native long DSServerRequests_getRegionSkiCircuits(long jarg1, DSServerRequests jarg1_, int jarg2);
    public final static native long DSServerRequests_getNews(long jarg1, DSServerRequests jarg1_);
    public final static native long DSServerRequests_getLoggedInUserID(long jarg1, DSServerRequests jarg1_);
    public final static native long DSServerRequests_getSlopeData(long jarg1, DSServerRequests jarg1_, int jarg2);
    public final static native long DSServerRequests_getSlope(long jarg1, DSServerRequests jarg1_, long jarg2);
    public final static native long DSServerRequests_getWebcamData(long jarg1, DSServerRequests jarg1_, int jarg2);
    public final static native long DSServerRequests_getWeatherData(long jarg1, DSServerRequests jarg1_, int jarg2);
    /**
     * Converts a DSServerRequests address into the address a base-class proxy expects. The result
     * can differ from the input, so pass the returned value to the base class rather than reusing
     * jarg1.
     */
    public final static native long DSServerRequests_SWIGSmartPtrUpcast(long jarg1);
    /**
     * Field accessors read and write the native struct directly, and the Java side keeps no copy.
     * A set is therefore seen by every other holder of the same native object.
     */
    public final static native long DSSkiCircuit_pid_get(long jarg1, DSSkiCircuit jarg1_);
    public final static native void DSSkiCircuit_pid_set(long jarg1, DSSkiCircuit jarg1_, long jarg2);
    public final static native int DSSkiCircuit_state_get(long jarg1, DSSkiCircuit jarg1_);
    public final static native void DSSkiCircuit_state_set(long jarg1, DSSkiCircuit jarg1_, int jarg2);
    public final static native boolean DSSkiCircuit_clockwise_get(long jarg1, DSSkiCircuit jarg1_);
    public final static native void DSSkiCircuit_clockwise_set(long jarg1, DSSkiCircuit jarg1_, boolean jarg2);
    public final static native long DSSkiCircuit_associatedRegionID_get(long jarg1, DSSkiCircuit jarg1_);
    public final static native void DSSkiCircuit_associatedRegionID_set(long jarg1, DSSkiCircuit jarg1_, long jarg2);
    public final static native String DSSkiCircuit_title_get(long jarg1, DSSkiCircuit jarg1_);
    public final static native void DSSkiCircuit_title_set(long jarg1, DSSkiCircuit jarg1_, String jarg2);
    public final static native String DSSkiCircuit_info_text_get(long jarg1, DSSkiCircuit jarg1_);
    public final static native void DSSkiCircuit_info_text_set(long jarg1, DSSkiCircuit jarg1_, String jarg2);
    public final static native String DSSkiCircuit_colorKey_get(long jarg1, DSSkiCircuit jarg1_);
    public final static native void DSSkiCircuit_colorKey_set(long jarg1, DSSkiCircuit jarg1_, String jarg2);
    public final static native String DSSkiCircuit_colorString_get(long jarg1, DSSkiCircuit jarg1_);
    public final static native void DSSkiCircuit_colorString_set(long jarg1, DSSkiCircuit jarg1_, String jarg2);
    /**
     * java.util.Date is imported only for this field pair, which moves the update time across the
     * boundary as a Java Date.
     */
    public final static native Date DSSkiCircuit_updateDate_get(long jarg1, DSSkiCircuit jarg1_);
    public final static native void DSSkiCircuit_updateDate_set(long jarg1, DSSkiCircuit jarg1_, Date jarg2);
    public final static native void DSSkiCircuitArray_add(long jarg1, DSSkiCircuitArray jarg1_, long jarg2, DSSkiCircuit jarg2_);
    public final static native long DSSkiCircuitArray_size(long jarg1, DSSkiCircuitArray jarg1_);
    public final static native long DSSkiCircuitArray_capacity(long jarg1, DSSkiCircuitArray jarg1_);
    public final static native void DSSkiCircuitArray_reserve(long jarg1, DSSkiCircuitArray jarg1_, long jarg2);
    public final static native boolean DSSkiCircuitArray_isEmpty(long jarg1, DSSkiCircuitArray jarg1_);
    public final static native void DSSkiCircuitArray_clear(long jarg1, DSSkiCircuitArray jarg1_);
    /**
     * Indexes are int while size and capacity are long. Only the first Integer.MAX_VALUE elements
     * can be addressed from Java, even if size reports more.
     */
    public final static native long DSSkiCircuitArray_get(long jarg1, DSSkiCircuitArray jarg1_, int jarg2);
    public final static native void DSSkiCircuitArray_set(long jarg1, DSSkiCircuitArray jarg1_, int jarg2, long jarg3, DSSkiCircuit jarg3_);
    public final static native long DSSlope_pid_get(long jarg1, DSSlope jarg1_);
    public final static native void DSSlope_pid_set(long jarg1, DSSlope jarg1_, long jarg2);
    public final static native int DSSlope_state_get(long jarg1, DSSlope jarg1_);
    public final static native void DSSlope_state_set(long jarg1, DSSlope jarg1_, int jarg2);
    public final static native int DSSlope_rid_get(long jarg1, DSSlope jarg1_);
    public final static native void DSSlope_rid_set(long jarg1, DSSlope jarg1_, int jarg2);
    public final static native int DSSlope_rid_skiresort_get(long jarg1, DSSlope jarg1_);
    public final static native void DSSlope_rid_skiresort_set(long jarg1, DSSlope jarg1_, int jarg2);
    public final static native int DSSlope_difficulty_get(long jarg1, DSSlope jarg1_);
    public final static native void DSSlope_difficulty_set(long jarg1, DSSlope jarg1_, int jarg2);
    public final static native long DSSlope_number_get(long jarg1, DSSlope jarg1_);
    public final static native void DSSlope_number_set(long jarg1, DSSlope jarg1_, long jarg2);
    public final static native String DSSlope_name_get(long jarg1, DSSlope jarg1_);
    public final static native void DSSlope_name_set(long jarg1, DSSlope jarg1_, String jarg2);
    public final static native String DSSlope_typeName_get(long jarg1, DSSlope jarg1_);
    public final static native void DSSlope_typeName_set(long jarg1, DSSlope jarg1_, String jarg2);
    public final static native boolean DSSlope_isValid(long jarg1, DSSlope jarg1_);
    /**
     * The slope, webcam and pair arrays below follow the same shape as the ski circuit array:
     * element objects travel as address plus proxy, and indexes are int.
     */
    public final static native void DSSlopesArray_add(long jarg1, DSSlopesArray jarg1_, long jarg2, DSSlope jarg2_);
    public final static native long DSSlopesArray_size(long jarg1, DSSlopesArray jarg1_);
    public final static native long DSSlopesArray_capacity(long jarg1, DSSlopesArray jarg1_);
    public final static native void DSSlopesArray_reserve(long jarg1, DSSlopesArray jarg1_, long jarg2);
    public final static native boolean DSSlopesArray_isEmpty(long jarg1, DSSlopesArray jarg1_);
    public final static native void DSSlopesArray_clear(long jarg1, DSSlopesArray jarg1_);
    public final static native long DSSlopesArray_get(long jarg1, DSSlopesArray jarg1_, int jarg2);
    public final static native void DSSlopesArray_set(long jarg1, DSSlopesArray jarg1_, int jarg2, long jarg3, DSSlope jarg3_);
    public final static native long DSWebcam_id_get(long jarg1, DSWebcam jarg1_);
    public final static native void DSWebcam_id_set(long jarg1, DSWebcam jarg1_, long jarg2);
    public final static native long DSWebcam_pid_get(long jarg1, DSWebcam jarg1_);
    public final static native void DSWebcam_pid_set(long jarg1, DSWebcam jarg1_, long jarg2);
    public final static native int DSWebcam_type_get(long jarg1, DSWebcam jarg1_);
    public final static native void DSWebcam_type_set(long jarg1, DSWebcam jarg1_, int jarg2);
    public final static native String DSWebcam_url_get(long jarg1, DSWebcam jarg1_);
    public final static native void DSWebcam_url_set(long jarg1, DSWebcam jarg1_, String jarg2);
    public final static native String DSWebcam_name_get(long jarg1, DSWebcam jarg1_);
    public final static native void DSWebcam_name_set(long jarg1, DSWebcam jarg1_, String jarg2);
    public final static native void DSWebcamsArray_add(long jarg1, DSWebcamsArray jarg1_, long jarg2, DSWebcam jarg2_);
    public final static native long DSWebcamsArray_size(long jarg1, DSWebcamsArray jarg1_);
    public final static native long DSWebcamsArray_capacity(long jarg1, DSWebcamsArray jarg1_);
    public final static native void DSWebcamsArray_reserve(long jarg1, DSWebcamsArray jarg1_, long jarg2);
    public final static native boolean DSWebcamsArray_isEmpty(long jarg1, DSWebcamsArray jarg1_);
    public final static native void DSWebcamsArray_clear(long jarg1, DSWebcamsArray jarg1_);
    public final static native long DSWebcamsArray_get(long jarg1, DSWebcamsArray jarg1_, int jarg2);
    public final static native void DSWebcamsArray_set(long jarg1, DSWebcamsArray jarg1_, int jarg2, long jarg3, DSWebcam jarg3_);
    /**
     * The invalid index and invalid ID are separate sentinels read from native code. Compare index
     * results against InvalidRegionIndex and ID results against InvalidRegionID, never against a
     * literal, and never mix the two.
     */
    public final static native long DynamicRegionsAPI_InvalidRegionIndex_get();
    public final static native long DynamicRegionsAPI_InvalidRegionID_get();
    public final static native String DynamicRegionsAPI_RegionTopoMap_get();
    /**
     * jarg2 is a bare address with no proxy beside it, unlike the callback in jarg3. Whatever owns
     * that address must be kept alive by the caller across the call.
     */
    public final static native boolean DynamicRegionsAPI_getActivateRegionSyncSize(long jarg1, DynamicRegionsAPI jarg1_, long jarg2, long jarg3, SyncPersistentsProgressCallback jarg3_);
    public final static native void DynamicRegionsAPI_abortSyncPersistents(long jarg1, DynamicRegionsAPI jarg1_);
    public final static native long DynamicRegionsAPI_getRegionCount(long jarg1, DynamicRegionsAPI jarg1_);
    public final static native long DynamicRegionsAPI_getRegionIndex(long jarg1, DynamicRegionsAPI jarg1_, String jarg2);
    public final static native long DynamicRegionsAPI_getRegionIndicesForRegion(long jarg1, DynamicRegionsAPI jarg1_, String jarg2);
    public final static native long DynamicRegionsAPI_getRegionIndices(long jarg1, DynamicRegionsAPI jarg1_, String jarg2, boolean jarg3);
    public final static native String DynamicRegionsAPI_getRegionName(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getRegionDisplayName(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getRegionStyle(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native int DynamicRegionsAPI_getRegionState(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getRegionImageName(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getRegionDetailImageName(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native boolean DynamicRegionsAPI_isDemoRegion(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native boolean DynamicRegionsAPI_isRegionTrialExpired(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native boolean DynamicRegionsAPI_isRegionActivateable(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native boolean DynamicRegionsAPI_isPurchase(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native boolean DynamicRegionsAPI_hasRegionTrialStarted(long jarg1, DynamicRegionsAPI jarg1_);
    public final static native long DynamicRegionsAPI_getPurchasableRegionCount(long jarg1, DynamicRegionsAPI jarg1_);
    public final static native String DynamicRegionsAPI_getTrialRegionName(long jarg1, DynamicRegionsAPI jarg1_);
    public final static native String DynamicRegionsAPI_getDefaultName(long jarg1, DynamicRegionsAPI jarg1_);
    public final static native long DynamicRegionsAPI_getActiveRegion(long jarg1, DynamicRegionsAPI jarg1_);
    public final static native String DynamicRegionsAPI_getRegionTitle(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getRegionDescription(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getRegionSection(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_getRegionTiles(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getCoverageTitle(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getCollectionPrefix(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getCollectionId(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_getINIFile(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_getCameraCoordinates(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_getCenterTerrainCoordinates(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_getParentRegionIndex(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getParentRegion(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_getSurroundingRegion(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getMapStrokeColor(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getMapShadowColor(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getWeatherURL(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getName(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native int DynamicRegionsAPI_getSortIndex(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getRegionCategory(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native String DynamicRegionsAPI_getRegionFeatureList(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_getCategoryOrder(long jarg1, DynamicRegionsAPI jarg1_);
    public final static native long DynamicRegionsAPI_getCountryOrder(long jarg1, DynamicRegionsAPI jarg1_);
    public final static native long DynamicRegionsAPI_getCoverageIndices(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_findFirstRegionAssociatedToCoverage(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_findFirstCoverageAssociatedToRegion(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_downloadCoverages(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_getMapMarkerPos(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    /**
     * The coordinate travels as address plus proxy, so it stays reachable during the lookup. The
     * returned long is a native address, not a count.
     */
    public final static native long DynamicRegionsAPI_getContainingRegions(long jarg1, DynamicRegionsAPI jarg1_, long jarg2, GeodCoordFloat jarg2_);
    public final static native long DynamicRegionsAPI_getDefaultActivationVersion(long jarg1, DynamicRegionsAPI jarg1_);
    /**
     * Both overloads return a native address. They differ by parameter type, boolean versus long,
     * so the suffix decides which native symbol is called.
     */
    public final static native long DynamicRegionsAPI_getCountries__SWIG_0(long jarg1, DynamicRegionsAPI jarg1_, boolean jarg2);
    public final static native long DynamicRegionsAPI_getCountries__SWIG_1(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    public final static native long DynamicRegionsAPI_getRegionEllipsoid(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
    /**
     * Elements are primitive doubles passed by value, so unlike the object arrays, add and set
     * carry no proxy and raise no lifetime question for the element.
     */
    public final static native double DoubleArray_get(long jarg1, DoubleArray jarg1_, int jarg2);
    public final static native long DoubleArray_size(long jarg1, DoubleArray jarg1_);
    public final static native void DoubleArray_add(long jarg1, DoubleArray jarg1_, double jarg2);
    public final static native long DoubleArray_capacity(long jarg1, DoubleArray jarg1_);
    public final static native boolean DoubleArray_isEmpty(long jarg1, DoubleArray jarg1_);
    public final static native void DoubleArray_clear(long jarg1, DoubleArray jarg1_);
    public final static native void DoubleArray_reserve(long jarg1, DoubleArray jarg1_, long jarg2);
    public final static native void DoubleArray_set(long jarg1, DoubleArray jarg1_, int jarg2, double jarg3);
    public final static native double DoublePair_first_get(long jarg1, DoublePair jarg1_);
    public final static native void DoublePair_first_set(long jarg1, DoublePair jarg1_, double jarg2);
    public final static native double DoublePair_second_get(long jarg1, DoublePair jarg1_);
    public final static native void DoublePair_second_set(long jarg1, DoublePair jarg1_, double jarg2);
    public final static native void DoublePairArray_add(long jarg1, DoublePairArray jarg1_, long jarg2, DoublePair jarg2_);
    public final static native long DoublePairArray_size(long jarg1, DoublePairArray jarg1_);
    public final static native long DoublePairArray_capacity(long jarg1, DoublePairArray jarg1_);
    public final static native void DoublePairArray_reserve(long jarg1, DoublePairArray jarg1_, long jarg2);
    public final static native boolean DoublePairArray_isEmpty(long jarg1, DoublePairArray jarg1_);
    public final static native void DoublePairArray_clear(long jarg1, DoublePairArray jarg1_);
    public final static native long DoublePairArray_get(long jarg1, DoublePairArray jarg1_, int jarg2);
    public final static native void DoublePairArray_set(long jarg1, DoublePairArray jarg1_, int jarg2, long jarg3, DoublePair jarg3_);
    public final static native void DisplayInformationAPI_setDPI(long jarg1, DisplayInformationAPI jarg1_, float jarg2, float jarg3);
    /**
     * Unlike getResolution, the two outputs are passed as native addresses rather than Java
     * arrays. The caller must supply native storage, and a Java array cannot stand in here.
     */
    public final static native void DisplayInformationAPI_getDPI(long jarg1, DisplayInformationAPI jarg1_, long jarg2, long jarg3);
    public final static native void DisplayInformationAPI_setResolution(long jarg1, DisplayInformationAPI jarg1_, long jarg2, long jarg3);
    /**
     * The method returns nothing, so width and height can only come back through the two arrays.
     * Callers must pass non-empty arrays they keep.
     */
    public final static native void DisplayInformationAPI_getResolution(long jarg1, DisplayInformationAPI jarg1_, long[] jarg2, long[] jarg3);
    public final static native void DisplayInformationAPI_setOrientation(long jarg1, DisplayInformationAPI jarg1_, int jarg2);
    public final static native int DisplayInformationAPI_getOrientation(long jarg1, DisplayInformationAPI jarg1_);
    /**
     * Setter and getter share one name: __SWIG_0 takes the boolean and returns nothing, while
     * __SWIG_1 takes no value and returns the current flag. connectionsAllowed below follows the
     * same split.
     */
    public final static native void DisplayInformationAPI_streamingAllowed__SWIG_0(long jarg1, DisplayInformationAPI jarg1_, boolean jarg2);
    public final static native boolean DisplayInformationAPI_streamingAllowed__SWIG_1(long jarg1, DisplayInformationAPI jarg1_);
    public final static native void DisplayInformationAPI_connectionsAllowed__SWIG_0(long jarg1, DisplayInformationAPI jarg1_, boolean jarg2);
    public final static native boolean DisplayInformationAPI_connectionsAllowed__SWIG_1(long jarg1, DisplayInformationAPI jarg1_);
    public final static native boolean DisplayInformationAPI_isPro(long jarg1, DisplayInformationAPI jarg1_);
    /**
     * The slot is a bare address with no proxy, so nothing here keeps its owner reachable during
     * or after the call. The returned long is a native handle the caller must keep if the
     * connection is to be referred to later.
     */
    public final static native long DisplayInformationAPI_connectResolutionChangeSlot(long jarg1, DisplayInformationAPI jarg1_, long jarg2);
    public final static native long DisplayInformationAPI_connectOrientationChangeSlot(long jarg1, DisplayInformationAPI jarg1_, long jarg2);
    public final static native long DisplayInformationAPI_connectStreamingAllowedChangeSlot(long jarg1, DisplayInformationAPI jarg1_, long jarg2);
    public final static native long DisplayInformationAPI_connectConnectionsAllowedChangeSlot(long jarg1, DisplayInformationAPI jarg1_, long jarg2);
    /**
     * Resetting and reading the sync progress callback both go through the same
     * DisplayInformationAPI address. A callback read after a reset reflects the reset, since the
     * Java side caches nothing.
     */
    public final static native void DisplayInformationAPI_resetSyncPersistentsCallback(long jarg1, DisplayInformationAPI jarg1_);
    public final static native long DisplayInformationAPI_getSyncPersistentsProgressCallback(long jarg1, DisplayInformationAPI jarg1_);
}

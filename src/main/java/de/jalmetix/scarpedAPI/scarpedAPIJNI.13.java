package de.jalmetix.scarpedAPI;

import java.util.Date;

/**
 * Native entry points for the de.jalmetix.scarpedAPI proxies. JNI links each method to a C
 * symbol built from the package, this class name and the method name, with every underscore in the
 * Java name escaped as "_1". Renaming a method, the class or the package breaks linking, and the
 * first call then throws UnsatisfiedLinkError. That same error is thrown if the native library was
 * not loaded before any method here is called. By convention, a long jargN is the raw native
 * address of an object and the jargN_ that follows it is its Java proxy. The proxy is passed so it
 * stays reachable for the length of the call and its native object cannot be finalized mid-call.
 */
public class scarpedAPIJNI {
	/**
	 * The map is passed by native address only, with no proxy to keep it reachable. The caller
	 * must keep the owning Java object alive until the call returns.
	 */
	public final static native void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight_set(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, long jarg2);
	public final static native String SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text_get(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text_set(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, java.lang.String jarg2);
	public final static native int SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode_get(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode_set(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, int jarg2);
	/**
	 * The native side builds and returns a java.util.Date, which is why Date is imported. The
	 * setter passes one back the same way.
	 */
	public final static native Date SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_date_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecastText jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_date_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecastText jarg1_, Date jarg2);
	public final static native java.lang.String SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_forecastText_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecastText jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_forecastText_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecastText jarg1_, java.lang.String jarg2);
	public final static native Date SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast jarg1_, Date jarg2);
	public final static native float SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast jarg1_, float jarg2);
	public final static native float SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast jarg1_, float jarg2);
	public final static native int SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_type_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_type_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast jarg1_, int jarg2);
	public final static native int SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast jarg1_, int jarg2);
	/**
	 * Container-typed fields cross as native addresses rather than Java collections. The forecast
	 * maps and the snow height map below follow the same rule.
	 */
	public final static native long SkiAmadeServerRequests_SkiAmadeRegionWeatherData_forecastTexts_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_forecastTexts_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_, long jarg2);
	public final static native long SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToDailyForecasts_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToDailyForecasts_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_, long jarg2);
	public final static native long SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToHourlyForecasts_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToHourlyForecasts_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_, long jarg2);
	public final static native long SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToSnowHeight_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToSnowHeight_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_, long jarg2);
	public final static native String SkiAmadeServerRequests_SkiAmadeRegionWeatherData_name_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_name_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_, java.lang.String jarg2);
	public final static native long SkiAmadeServerRequests_SkiAmadeRegionWeatherData_regionIndex_get(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_);
	public final static native void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_regionIndex_set(long jarg1, SkiAmadeServerRequests.SkiAmadeRegionWeatherData jarg1_, long jarg2);
	public final static native long SkiAmadeServerRequests_getCurrentWeatherData(long jarg1, SkiAmadeServerRequests jarg1_, long jarg2);
	/**
	 * The callback is passed by address with its proxy. Its director must already be connected for
	 * native calls to reach the Java overrides.
	 */
	public final static native void SkiAmadeServerRequests_registerSkiAmadeServerRequestsCallback(long jarg1, SkiAmadeServerRequests jarg1_, long jarg2, SkiAmadeServerRequestsCallback jarg2_);
	/**
	 * Takes only the requests object and carries no arguments. Results arrive through whatever
	 * callback was registered.
	 */
	public final static native void SkiAmadeServerRequests_triggerWeatherUpdate(long jarg1, SkiAmadeServerRequests jarg1_);
	/**
	 * Takes the native address of this type's smart pointer and returns one for its base-class
	 * smart pointer. A plain address cast is not used because the smart pointer is a separate
	 * object from what it points to.
	 */
	public final static native long SkiamadeMessageBrokerClient_SWIGSmartPtrUpcast(long jarg1);
	/**
	 * Takes a native address and a Java string in addition to the client itself.
	 */
	public final static native void SkiamadeMessageBrokerClient_start(long jarg1, SkiamadeMessageBrokerClient jarg1_, long jarg2, java.lang.String jarg3);
	public final static native void SkiamadeMessageBrokerClient_stop(long jarg1, SkiamadeMessageBrokerClient jarg1_);
	/**
	 * The element is passed by address together with its proxy. Mutating the proxy afterwards
	 * touches the native element, not anything stored in the list.
	 */
	public final static native void SlopeSegments_add(long jarg1, SlopeSegments jarg1_, long jarg2, RoutingServerRequests.RouteData.SlopeSegment jarg2_);
	public final static native long SlopeSegments_capacity(long jarg1, SlopeSegments jarg1_);
	public final static native void SlopeSegments_clear(long jarg1, SlopeSegments jarg1_);
	/**
	 * Index is an int while size and capacity are long, so positions beyond Integer.MAX_VALUE
	 * cannot be reached through get or set.
	 */
	public final static native long SlopeSegments_get(long jarg1, SlopeSegments jarg1_, int jarg2);
	public final static native boolean SlopeSegments_isEmpty(long jarg1, SlopeSegments jarg1_);
	public final static native void SlopeSegments_reserve(long jarg1, SlopeSegments jarg1_, long jarg2);
	public final static native void SlopeSegments_set(long jarg1, SlopeSegments jarg1_, int jarg2, long jarg3, RoutingServerRequests.RouteData.SlopeSegment jarg3_);
	public final static native long SlopeSegments_size(long jarg1, SlopeSegments jarg1_);
	public final static native boolean SplashScreenAPI_executeOpenGLThreadCallback(long jarg1, SplashScreenAPI jarg1_);
	public final static native long SplashScreenAPI_getLastImage(long jarg1, SplashScreenAPI jarg1_);
	public final static native java.lang.String SplashScreenAPI_getLastMessage(long jarg1, SplashScreenAPI jarg1_);
	public final static native java.lang.String SplashScreenAPI_getParameter(long jarg1, SplashScreenAPI jarg1_, java.lang.String jarg2);
	public final static native float SplashScreenAPI_getProgress(long jarg1, SplashScreenAPI jarg1_);
	/**
	 * The __SWIG_0 and __SWIG_1 suffixes separate overloads of one native method. Each suffix is
	 * tied to one signature, so swapping the suffixes between these declarations calls the wrong
	 * native overload. This overload takes an extra long and returns boolean, while the other
	 * returns int.
	 */
	public final static native boolean SplashScreenAPI_waitForSplashEvent__SWIG_0(long jarg1, SplashScreenAPI jarg1_, long jarg2);
	public final static native int SplashScreenAPI_waitForSplashEvent__SWIG_1(long jarg1, SplashScreenAPI jarg1_);
	/**
	 * The boolean chooses whether the native side holds the Java callback object strongly or
	 * weakly. Getting it wrong either leaks the Java object or lets it be collected while native
	 * code can still call it.
	 */
	public final static native void StatusCallback_change_ownership(StatusCallback jarg1, long jarg2, boolean jarg3);
	/**
	 * Binds the native director to this Java object so native virtual calls reach the Java
	 * overrides. Callbacks fired before this runs do not reach Java. The last two flags cover
	 * native memory ownership and whether the Java reference is weak.
	 */
	public final static native void StatusCallback_director_connect(StatusCallback jarg1, long jarg2, boolean jarg3, boolean jarg4);
	/**
	 * Calls the native implementation of the callback, not a Java override. Only a proxy's own
	 * default path should use it, or a Java override would loop back into itself.
	 */
	public final static native void StatusCallback_onCanceled(long jarg1, StatusCallback jarg1_);
	public final static native void StatusCallback_onCompleted(long jarg1, StatusCallback jarg1_);
	/**
	 * Strings cross by value as Java strings. StringTimestampPairArray instead passes elements by
	 * native address plus proxy.
	 */
	public final static native void StringArray_add(long jarg1, StringArray jarg1_, java.lang.String jarg2);
	public final static native long StringArray_capacity(long jarg1, StringArray jarg1_);
	public final static native void StringArray_clear(long jarg1, StringArray jarg1_);
	public final static native java.lang.String StringArray_get(long jarg1, StringArray jarg1_, int jarg2);
	public final static native boolean StringArray_isEmpty(long jarg1, StringArray jarg1_);
	public final static native void StringArray_reserve(long jarg1, StringArray jarg1_, long jarg2);
	public final static native void StringArray_set(long jarg1, StringArray jarg1_, int jarg2, java.lang.String jarg3);
	public final static native long StringArray_size(long jarg1, StringArray jarg1_);
	public final static native void StringMap_clear(long jarg1, StringMap jarg1_);
	/**
	 * Removes the entry for the given key.
	 */
	public final static native void StringMap_del(long jarg1, StringMap jarg1_, java.lang.String jarg2);
	public final static native boolean StringMap_empty(long jarg1, StringMap jarg1_);
	public final static native java.lang.String StringMap_get(long jarg1, StringMap jarg1_, java.lang.String jarg2);
	/**
	 * Checks whether the key is present, so callers can look this up before calling get or del.
	 */
	public final static native boolean StringMap_has_key(long jarg1, StringMap jarg1_, java.lang.String jarg2);
	public final static native void StringMap_set(long jarg1, StringMap jarg1_, java.lang.String jarg2, java.lang.String jarg3);
	public final static native long StringMap_size(long jarg1, StringMap jarg1_);
	/**
	 * Each pair crosses by native address plus proxy, like SlopeSegments.
	 */
	public final static native void StringTimestampPairArray_add(long jarg1, StringTimestampPairArray jarg1_, long jarg2, StringTimestampPair jarg2_);
	public final static native long StringTimestampPairArray_capacity(long jarg1, StringTimestampPairArray jarg1_);
	public final static native void StringTimestampPairArray_clear(long jarg1, StringTimestampPairArray jarg1_);
	/**
	 * Returns the native address of the element, not a copy of its fields.
	 */
	public final static native long StringTimestampPairArray_get(long jarg1, StringTimestampPairArray jarg1_, int jarg2);
	public final static native boolean StringTimestampPairArray_isEmpty(long jarg1, StringTimestampPairArray jarg1_);
	public final static native void StringTimestampPairArray_reserve(long jarg1, StringTimestampPairArray jarg1_, long jarg2);
	public final static native void StringTimestampPairArray_set(long jarg1, StringTimestampPairArray jarg1_, int jarg2, long jarg3, StringTimestampPair jarg3_);
	public final static native long StringTimestampPairArray_size(long jarg1, StringTimestampPairArray jarg1_);
	public final static native java.lang.String StringTimestampPair_first_get(long jarg1, StringTimestampPair jarg1_);
	public final static native void StringTimestampPair_first_set(long jarg1, StringTimestampPair jarg1_, java.lang.String jarg2);
	public final static native Date StringTimestampPair_second_get(long jarg1, StringTimestampPair jarg1_);
	public final static native void StringTimestampPair_second_set(long jarg1, StringTimestampPair jarg1_, Date jarg2);
	public final static native long SubsystemParameters_getCoverageStoragePaths(long jarg1, SubsystemParameters jarg1_);
	/**
	 * Returns a native address, not a string. Wrap it in the matching proxy before use.
	 */
	public final static native long SubsystemParameters_m_basePath_get(long jarg1, SubsystemParameters jarg1_);
	public final static native void SubsystemParameters_m_basePath_set(long jarg1, SubsystemParameters jarg1_, long jarg2);
	public final static native long SubsystemParameters_m_configPath_get(long jarg1, SubsystemParameters jarg1_);
	public final static native void SubsystemParameters_m_configPath_set(long jarg1, SubsystemParameters jarg1_, long jarg2);
	public final static native long SubsystemParameters_m_coverageStoragePaths_get(long jarg1, SubsystemParameters jarg1_);
	public final static native void SubsystemParameters_m_coverageStoragePaths_set(long jarg1, SubsystemParameters jarg1_, long jarg2);
	public final static native java.lang.String SubsystemParameters_m_desiredLanguage_get(long jarg1, SubsystemParameters jarg1_);
	public final static native void SubsystemParameters_m_desiredLanguage_set(long jarg1, SubsystemParameters jarg1_, java.lang.String jarg2);
	public final static native java.lang.String SubsystemParameters_m_initialRegion_get(long jarg1, SubsystemParameters jarg1_);
	public final static native void SubsystemParameters_m_initialRegion_set(long jarg1, SubsystemParameters jarg1_, java.lang.String jarg2);
	public final static native java.lang.String SubsystemParameters_m_preferredAppStringsSuffix_get(long jarg1, SubsystemParameters jarg1_);
	public final static native void SubsystemParameters_m_preferredAppStringsSuffix_set(long jarg1, SubsystemParameters jarg1_, java.lang.String jarg2);
	public final static native boolean SubsystemParameters_m_proVersion_get(long jarg1, SubsystemParameters jarg1_);
	public final static native void SubsystemParameters_m_proVersion_set(long jarg1, SubsystemParameters jarg1_, boolean jarg2);
	public final static native java.lang.String SubsystemParameters_m_proxyHostName_get(long jarg1, SubsystemParameters jarg1_);
	public final static native void SubsystemParameters_m_proxyHostName_set(long jarg1, SubsystemParameters jarg1_, java.lang.String jarg2);
	public final static native int SubsystemParameters_m_proxyPort_get(long jarg1, SubsystemParameters jarg1_);
	public final static native void SubsystemParameters_m_proxyPort_set(long jarg1, SubsystemParameters jarg1_, int jarg2);
	public final static native java.lang.String SubsystemParameters_m_registryAppName_get(long jarg1, SubsystemParameters jarg1_);
	public final static native void SubsystemParameters_m_registryAppName_set(long jarg1, SubsystemParameters jarg1_, java.lang.String jarg2);
	/**
	 * The base path field is a native object, so its getter and setter move an address. This
	 * setter instead takes a Java String and leaves the conversion to native code.
	 */
	public final static native void SubsystemParameters_setBasePath(long jarg1, SubsystemParameters jarg1_, String jarg2);
	/**
	 * Overload that takes only the native address of a string list.
	 */
	public final static native void SubsystemParameters_setCoverageStoragePaths__SWIG_0(long jarg1, SubsystemParameters jarg1_, long jarg2);
	/**
	 * Overload that also takes the StringArray proxy so it stays reachable during the call. Its
	 * suffix must stay paired with this signature.
	 */
	public final static native void SubsystemParameters_setCoverageStoragePaths__SWIG_1(long jarg1, SubsystemParameters jarg1_, long jarg2, StringArray jarg2_);
	public final static native void SubsystemParameters_setDesiredLanguage(long jarg1, SubsystemParameters jarg1_, String jarg2);
	public final static native long SubsystemParameters_startupSettingsPath(long jarg1, SubsystemParameters jarg1_);
	public final static native float SwigableTrackSample_elevation_get(long jarg1, SwigableTrackSample jarg1_);
	public final static native void SwigableTrackSample_elevation_set(long jarg1, SwigableTrackSample jarg1_, float jarg2);
	public final static native float SwigableTrackSample_lat_get(long jarg1, SwigableTrackSample jarg1_);
	public final static native void SwigableTrackSample_lat_set(long jarg1, SwigableTrackSample jarg1_, float jarg2);
	public final static native float SwigableTrackSample_lon_get(long jarg1, SwigableTrackSample jarg1_);
	public final static native void SwigableTrackSample_lon_set(long jarg1, SwigableTrackSample jarg1_, float jarg2);
	public final static native Date SwigableTrackSample_timestamp_get(long jarg1, SwigableTrackSample jarg1_);
	public final static native void SwigableTrackSample_timestamp_set(long jarg1, SwigableTrackSample jarg1_, Date jarg2);
	/**
	 * Same ownership switch as the other callback types. The same strong-or-weak rule applies.
	 */
	public final static native void SyncPersistentsProgressCallback_change_ownership(SyncPersistentsProgressCallback jarg1, long jarg2, boolean jarg3);
	/**
	 * Same director binding as the other callback types. Callbacks that fire before it do not
	 * reach Java.
	 */
	public final static native void SyncPersistentsProgressCallback_director_connect(SyncPersistentsProgressCallback jarg1, long jarg2, boolean jarg3, boolean jarg4);
	public final static native void SyncPersistentsProgressCallback_onConnectionError(long jarg1, SyncPersistentsProgressCallback jarg1_);
	public final static native void SyncPersistentsProgressCallback_onPersistentsDownloadSuccessful(long jarg1, SyncPersistentsProgressCallback jarg1_);
	public final static native void SyncPersistentsProgressCallback_onProgressUpdate(long jarg1, SyncPersistentsProgressCallback jarg1_, long jarg2, long jarg3);
	/**
	 * Same ownership switch as the other callback types.
	 */
	public final static native void SyncTracksProgressCallback_change_ownership(SyncTracksProgressCallback jarg1, long jarg2, boolean jarg3);
	/**
	 * Same director binding as the other callback types.
	 */
	public final static native void SyncTracksProgressCallback_director_connect(SyncTracksProgressCallback jarg1, long jarg2, boolean jarg3, boolean jarg4);
	public final static native void SyncTracksProgressCallback_onSyncFinished(long jarg1, SyncTracksProgressCallback jarg1_, boolean jarg2);
	public final static native void SyncTracksProgressCallback_onTrackDataUpdated(long jarg1, SyncTracksProgressCallback jarg1_, int jarg2);
	public final static native void SyncTracksProgressCallback_onTrackDownloaded(long jarg1, SyncTracksProgressCallback jarg1_, int jarg2);
	public final static native void SyncTracksProgressCallback_onTrackRemoved(long jarg1, SyncTracksProgressCallback jarg1_, int jarg2);
	public final static native void SyncTracksProgressCallback_onTrackUploaded(long jarg1, SyncTracksProgressCallback jarg1_, int jarg2);
	/**
	 * Returns the address of the coordinate object, not its values. The setter takes the same
	 * form: an address together with a GeodCoordDouble proxy.
	 */
	public final static native long TerrainCoordinates_geodCoord_get(long jarg1, TerrainCoordinates jarg1_);
	public final static native void TerrainCoordinates_geodCoord_set(long jarg1, TerrainCoordinates jarg1_, long jarg2, GeodCoordDouble jarg2_);
	public final static native double TerrainCoordinates_height_get(long jarg1, TerrainCoordinates jarg1_);
	public final static native void TerrainCoordinates_height_set(long jarg1, TerrainCoordinates jarg1_, double jarg2);
	public final static native boolean TerrainCoordinates_isValid(long jarg1, TerrainCoordinates jarg1_);
	public final static native long TerrainCoordinates_utm_zone_get(long jarg1, TerrainCoordinates jarg1_);
	public final static native void TerrainCoordinates_utm_zone_set(long jarg1, TerrainCoordinates jarg1_, long jarg2);
	public final static native double TerrainCoordinates_utmx_get(long jarg1, TerrainCoordinates jarg1_);
	public final static native void TerrainCoordinates_utmx_set(long jarg1, TerrainCoordinates jarg1_, double jarg2);
	public final static native double TerrainCoordinates_utmy_get(long jarg1, TerrainCoordinates jarg1_);
	public final static native void TerrainCoordinates_utmy_set(long jarg1, TerrainCoordinates jarg1_, double jarg2);
	/**
	 * Same ownership switch as the other callback types.
	 */
	public final static native void TrackChangeCallback_change_ownership(TrackChangeCallback jarg1, long jarg2, boolean jarg3);
	/**
	 * Same director binding as the other callback types.
	 */
	public final static native void TrackChangeCallback_director_connect(TrackChangeCallback jarg1, long jarg2, boolean jarg3, boolean jarg4);
	public final static native void TrackChangeCallback_onTrackAdded(long jarg1, TrackChangeCallback jarg1_, int jarg2);
	public final static native void TrackChangeCallback_onTrackMetaDataChanged(long jarg1, TrackChangeCallback jarg1_, int jarg2);
	public final static native void TrackChangeCallback_onTrackRemoved(long jarg1, TrackChangeCallback jarg1_, int jarg2);
	/**
	 * One sample crosses by address plus proxy, after the int track argument.
	 */
	public final static native void TrackChangeCallback_onTrackSampleAdded(long jarg1, TrackChangeCallback jarg1_, int jarg2, long jarg3, SwigableTrackSample jarg3_);
	/**
	 * Several samples cross as one TrackSamplesArray, by address plus proxy.
	 */
	public final static native void TrackChangeCallback_onTrackSamplesAdded(long jarg1, TrackChangeCallback jarg1_, int jarg2, long jarg3, TrackSamplesArray jarg3_);
	public final static native void TrackChangeCallback_onTracksChanged(long jarg1, TrackChangeCallback jarg1_);
	/**
	 * Constants are read from the native side on each call, so their values always match the
	 * loaded library. The track id getter returns int, while the track index and user index
	 * getters return long.
	 */
	public final static native int TrackManagerAPI_InvalidTrackId_get();
	public final static native long TrackManagerAPI_InvalidTrackIndex_get();
	public final static native long TrackManagerAPI_InvalidUserIndex_get();
	public final static native java.lang.String TrackManagerAPI_MLTFriendListEntry_name_get(long jarg1, TrackManagerAPI.MLTFriendListEntry jarg1_);
	public final static native void TrackManagerAPI_MLTFriendListEntry_name_set(long jarg1, TrackManagerAPI.MLTFriendListEntry jarg1_, java.lang.String jarg2);
	public final static native boolean TrackManagerAPI_MLTFriendListEntry_online_get(long jarg1, TrackManagerAPI.MLTFriendListEntry jarg1_);
	public final static native void TrackManagerAPI_MLTFriendListEntry_online_set(long jarg1, TrackManagerAPI.MLTFriendListEntry jarg1_, boolean jarg2);
	public final static native int TrackManagerAPI_MLTFriendListEntry_status_get(long jarg1, TrackManagerAPI.MLTFriendListEntry jarg1_);
	public final static native void TrackManagerAPI_MLTFriendListEntry_status_set(long jarg1, TrackManagerAPI.MLTFriendListEntry jarg1_, int jarg2);
	public final static native int TrackManagerAPI_MLTTrackId_trackId_get(long jarg1, TrackManagerAPI.MLTTrackId jarg1_);
	public final static native void TrackManagerAPI_MLTTrackId_trackId_set(long jarg1, TrackManagerAPI.MLTTrackId jarg1_, int jarg2);
	public final static native long TrackManagerAPI_MLTTrackId_uid_get(long jarg1, TrackManagerAPI.MLTTrackId jarg1_);
	public final static native void TrackManagerAPI_MLTTrackId_uid_set(long jarg1, TrackManagerAPI.MLTTrackId jarg1_, long jarg2);
	/**
	 * Origin names come back as Java strings read from native constants. Compare them by value,
	 * not by reference.
	 */
	public final static native java.lang.String TrackManagerAPI_OriginGPXImport_get();
	public final static native java.lang.String TrackManagerAPI_OriginGroupImported_get();
	public final static native java.lang.String TrackManagerAPI_OriginGroupKomoot_get();
	public final static native java.lang.String TrackManagerAPI_OriginGroupMLT_get();
	
}

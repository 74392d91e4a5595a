/*
 * Exposes a native track manager to Java: each instance method forwards its arguments, together
 * with the native pointer held in swigCPtr, to one static method of scarpedAPIJNI and hands back
 * the result, wrapped where it is a native object. Native objects are referred to by raw long
 * pointers with an ownership flag, and delete frees a native object only when that flag is set. An
 * overload with fewer parameters calls its own native entry point rather than filling defaults in
 * Java, so default values live entirely on the native side. Three nested classes wrap small native
 * records (a friend-list entry, a track image, and a track id paired with a user id) with the same
 * pointer-and-ownership scheme. A nested enum maps friend-status numbers to constants and back.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * Keeps no Java state besides one pointer and one ownership flag, so every answer comes from
 * native code at call time, and two wrappers holding the same pointer see the same tracks, colors
 * and settings.
 */
public class TrackManagerAPI {
  /**
   * True when this wrapper must free the native object. delete clears it before calling the native
   * destructor, so a later explicit delete or the finalizer cannot free the same memory twice.
   * Being transient, Java serialization skips it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native manager, or 0 once delete has run. Every instance method passes it as
   * the first argument to scarpedAPIJNI, and nothing on the Java side checks it for 0 first.
   */
  private transient long swigCPtr;
  
  /**
   * Protected because a wrapper is built around a pointer that already exists. With cMemoryOwn
   * false, for example new TrackManagerAPI(p, false), delete only forgets p; with true, delete
   * also runs the native destructor on p. No constructor here creates a native manager.
   */
  protected TrackManagerAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Gives other wrapper classes in the package the raw pointer to pass on to native calls. A null
   * wrapper yields 0 instead of throwing, so a null argument reaches native code as a null
   * pointer.
   */
  protected static long getCPtr(TrackManagerAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned native object is
   * freed even if no caller ever calls delete. The collector picks the moment, so call delete
   * explicitly when the native object must go at a known point. The annotation silences the
   * warning about overriding the deprecated finalize.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so two threads cannot both see a nonzero pointer and free it twice. The ownership
   * flag is cleared before the destructor call, and the pointer is zeroed whether or not the
   * object was owned. Example: an owned wrapper holding p frees p on the first call, and a second
   * call finds 0 and does nothing. A non-owned wrapper only forgets p.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_TrackManagerAPI(swigCPtr);
      }
      // Zeroing also happens for non-owned wrappers, so after delete every instance method passes
      // 0 to native code.
      swigCPtr = 0;
    }
  }
  
  /**
   * The Invalid getters read their values from native code on each call, and nothing is cached in
   * Java. The track id comes back as an int, the same type as every TrackID parameter below. The
   * two index values come back as long.
   */
  public static int getInvalidTrackId() {
    return scarpedAPIJNI.TrackManagerAPI_InvalidTrackId_get();
  }
  
  public static long getInvalidTrackIndex() {
    return scarpedAPIJNI.TrackManagerAPI_InvalidTrackIndex_get();
  }
  
  /**
   * Returned as a long, the same type getMultiLiveTrackingUserIndex returns, so the two compare
   * directly without conversion.
   */
  public static long getInvalidUserIndex() {
    return scarpedAPIJNI.TrackManagerAPI_InvalidUserIndex_get();
  }
  
  /**
   * Each Type getter returns one native string per call. getType, setType and getDefaultTrackType
   * also use plain Strings, and getTypeList returns the type strings as a StringArray, so nothing
   * on the Java side limits a track's type to these values.
   */
  public static String getTypeUndefined() {
    return scarpedAPIJNI.TrackManagerAPI_TypeUndefined_get();
  }
  
  public static String getTypeBicycle() {
    return scarpedAPIJNI.TrackManagerAPI_TypeBicycle_get();
  }
  
  public static String getTypeMTB() {
    return scarpedAPIJNI.TrackManagerAPI_TypeMTB_get();
  }
  
  public static String getTypeRacingCycle() {
    return scarpedAPIJNI.TrackManagerAPI_TypeRacingCycle_get();
  }
  
  public static String getTypeViaFerrata() {
    return scarpedAPIJNI.TrackManagerAPI_TypeViaFerrata_get();
  }
  
  public static String getTypeHike() {
    return scarpedAPIJNI.TrackManagerAPI_TypeHike_get();
  }
  
  public static String getTypeMountainHike() {
    return scarpedAPIJNI.TrackManagerAPI_TypeMountainHike_get();
  }
  
  public static String getTypeAlpineTour() {
    return scarpedAPIJNI.TrackManagerAPI_TypeAlpineTour_get();
  }
  
  public static String getTypeSkiTour() {
    return scarpedAPIJNI.TrackManagerAPI_TypeSkiTour_get();
  }
  
  public static String getTypeAlpineSkiing() {
    return scarpedAPIJNI.TrackManagerAPI_TypeAlpineSkiing_get();
  }
  
  public static String getTypeJogging() {
    return scarpedAPIJNI.TrackManagerAPI_TypeJogging_get();
  }
  
  public static String getTypeFlight() {
    return scarpedAPIJNI.TrackManagerAPI_TypeFlight_get();
  }
  
  public static String getTypeOther() {
    return scarpedAPIJNI.TrackManagerAPI_TypeOther_get();
  }
  
  /**
   * The Origin getters work the same way. Origins stay plain strings throughout: getTrackIds and
   * hasTrackWithOrigin filter by them, and getOriginGroup(String) and getOriginsInGroup map
   * between origins and groups in native code. A misspelt origin is therefore never caught in
   * Java.
   */
  public static String getOriginUndefined() {
    return scarpedAPIJNI.TrackManagerAPI_OriginUndefined_get();
  }
  
  public static String getOriginUserTracking() {
    return scarpedAPIJNI.TrackManagerAPI_OriginUserTracking_get();
  }
  
  public static String getOriginGPXImport() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGPXImport_get();
  }
  
  public static String getOriginIGCImport() {
    return scarpedAPIJNI.TrackManagerAPI_OriginIGCImport_get();
  }
  
  public static String getOriginPlanned() {
    return scarpedAPIJNI.TrackManagerAPI_OriginPlanned_get();
  }
  
  public static String getOriginShared() {
    return scarpedAPIJNI.TrackManagerAPI_OriginShared_get();
  }
  
  public static String getOriginMLTSession() {
    return scarpedAPIJNI.TrackManagerAPI_OriginMLTSession_get();
  }
  
  public static String getOriginMLTSessionProvisional() {
    return scarpedAPIJNI.TrackManagerAPI_OriginMLTSessionProvisional_get();
  }
  
  public static String getOriginKomootTourPlanned() {
    return scarpedAPIJNI.TrackManagerAPI_OriginKomootTourPlanned_get();
  }
  
  public static String getOriginKomootTourRecorded() {
    return scarpedAPIJNI.TrackManagerAPI_OriginKomootTourRecorded_get();
  }
  
  public static String getOriginKomootTourUnknown() {
    return scarpedAPIJNI.TrackManagerAPI_OriginKomootTourUnknown_get();
  }
  
  public static String getOriginRouting() {
    return scarpedAPIJNI.TrackManagerAPI_OriginRouting_get();
  }
  
  public static String getOriginGroupOwn() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupOwn_get();
  }
  
  public static String getOriginGroupImported() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupImported_get();
  }
  
  public static String getOriginGroupShared() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupShared_get();
  }
  
  public static String getOriginGroupMLT() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupMLT_get();
  }
  
  public static String getOriginGroupKomoot() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupKomoot_get();
  }
  
  public static String getOriginGroupRouting() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupRouting_get();
  }
  
  /**
   * Forwards one position sample for TrackID and returns the native boolean result. Timestamp is
   * passed as a java.util.Date and converted by the JNI layer. The four trailing flags are the
   * only Java-side control over filtering, storing, statistics and background handling.
   */
  public boolean addSample(int TrackID, float Latitude, float Longitude, float Height, float Accuracy, Date Timestamp, boolean FilterData, boolean StoreData, boolean CalcStatistics, boolean IsFromBackgroundTracking) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_0(swigCPtr, this, TrackID, Latitude, Longitude, Height, Accuracy, Timestamp, FilterData, StoreData, CalcStatistics, IsFromBackgroundTracking);
  }
  
  /**
   * Every shorter overload calls a separate native entry point. The value used for an omitted flag
   * is therefore decided natively: dropping CalcStatistics here equals passing false only if the
   * native default is false.
   */
  public boolean addSample(int TrackID, float Latitude, float Longitude, float Height, float Accuracy, Date Timestamp, boolean FilterData, boolean StoreData, boolean CalcStatistics) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_1(swigCPtr, this, TrackID, Latitude, Longitude, Height, Accuracy, Timestamp, FilterData, StoreData, CalcStatistics);
  }
  
  public boolean addSample(int TrackID, float Latitude, float Longitude, float Height, float Accuracy, Date Timestamp, boolean FilterData, boolean StoreData) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_2(swigCPtr, this, TrackID, Latitude, Longitude, Height, Accuracy, Timestamp, FilterData, StoreData);
  }
  
  public boolean addSample(int TrackID, float Latitude, float Longitude, float Height, float Accuracy, Date Timestamp, boolean FilterData) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_3(swigCPtr, this, TrackID, Latitude, Longitude, Height, Accuracy, Timestamp, FilterData);
  }
  
  /**
   * Shortest form: position, accuracy and time only, and all four flags take native defaults.
   */
  public boolean addSample(int TrackID, float Latitude, float Longitude, float Height, float Accuracy, Date Timestamp) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_4(swigCPtr, this, TrackID, Latitude, Longitude, Height, Accuracy, Timestamp);
  }
  
  /**
   * Samples is a native vector passed by pointer only; its wrapper object is not passed alongside,
   * unlike FloatArray or StringArray arguments elsewhere. A null Samples crosses as pointer 0. The
   * method returns nothing, so no outcome is reported back to Java.
   */
  public void addSamples(int TrackID, SWIGTYPE_p_std__vectorT_TrackSample_t Samples, boolean SortBeforeAdding, boolean CalcStatistics) {
    scarpedAPIJNI.TrackManagerAPI_addSamples__SWIG_0(swigCPtr, this, TrackID, SWIGTYPE_p_std__vectorT_TrackSample_t.getCPtr(Samples), SortBeforeAdding, CalcStatistics);
  }
  
  /**
   * Omitting CalcStatistics, or both trailing flags, selects other native entry points whose
   * defaults are not visible here.
   */
  public void addSamples(int TrackID, SWIGTYPE_p_std__vectorT_TrackSample_t Samples, boolean SortBeforeAdding) {
    scarpedAPIJNI.TrackManagerAPI_addSamples__SWIG_1(swigCPtr, this, TrackID, SWIGTYPE_p_std__vectorT_TrackSample_t.getCPtr(Samples), SortBeforeAdding);
  }
  
  public void addSamples(int TrackID, SWIGTYPE_p_std__vectorT_TrackSample_t Samples) {
    scarpedAPIJNI.TrackManagerAPI_addSamples__SWIG_2(swigCPtr, this, TrackID, SWIGTYPE_p_std__vectorT_TrackSample_t.getCPtr(Samples));
  }
  
  /**
   * MaxAge is a long whose unit is set by native code. Like clearTrackSamples, it reports nothing
   * back to Java.
   */
  public void removeOldSamples(int TrackID, long MaxAge) {
    scarpedAPIJNI.TrackManagerAPI_removeOldSamples(swigCPtr, this, TrackID, MaxAge);
  }
  
  public void clearTrackSamples(int TrackID) {
    scarpedAPIJNI.TrackManagerAPI_clearTrackSamples(swigCPtr, this, TrackID);
  }
  
  /**
   * The count comes back as a long, while the track ids themselves are ints.
   */
  public long getNumberOfTracks() {
    return scarpedAPIJNI.TrackManagerAPI_getNumberOfTracks(swigCPtr, this);
  }
  
  /**
   * Every getTrackIds variant builds a new IntArray with the ownership flag set, so the caller's
   * wrapper is responsible for releasing the native array through its delete or finalizer.
   */
  public IntArray getTrackIds(boolean SortByName) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_0(swigCPtr, this, SortByName), true);
  }
  
  /**
   * No-argument form: sorting is left to the native default.
   */
  public IntArray getTrackIds() {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_1(swigCPtr, this), true);
  }
  
  /**
   * Filters by one origin string. Dropping VisibleOnly, or both flags, moves to entry points whose
   * flag values are set natively.
   */
  public IntArray getTrackIds(String Origin, boolean SortByName, boolean VisibleOnly) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_2(swigCPtr, this, Origin, SortByName, VisibleOnly), true);
  }
  
  public IntArray getTrackIds(String Origin, boolean SortByName) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_3(swigCPtr, this, Origin, SortByName), true);
  }
  
  public IntArray getTrackIds(String Origin) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_4(swigCPtr, this, Origin), true);
  }
  
  /**
   * Takes several origins as a StringArray. Passing the wrapper alongside its pointer keeps
   * AddOrigins reachable until the native call returns, so its finalizer cannot free the list
   * mid-call. A null AddOrigins arrives as pointer 0.
   */
  public IntArray getTrackIds(StringArray AddOrigins, boolean SortByName, boolean VisibleOnly) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_5(swigCPtr, this, StringArray.getCPtr(AddOrigins), AddOrigins, SortByName, VisibleOnly), true);
  }
  
  public IntArray getTrackIds(StringArray AddOrigins, boolean SortByName) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_6(swigCPtr, this, StringArray.getCPtr(AddOrigins), AddOrigins, SortByName), true);
  }
  
  public IntArray getTrackIds(StringArray AddOrigins) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_7(swigCPtr, this, StringArray.getCPtr(AddOrigins), AddOrigins), true);
  }
  
  public boolean hasTrackWithOrigin(String Origin) {
    return scarpedAPIJNI.TrackManagerAPI_hasTrackWithOrigin(swigCPtr, this, Origin);
  }
  
  /**
   * trackExists and deleteTrack both key on the int id, and deleteTrack returns nothing. Among the
   * methods here, trackExists is how a caller confirms a deletion took effect.
   */
  public boolean trackExists(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_trackExists(swigCPtr, this, TrackID);
  }
  
  public void deleteTrack(int TrackID) {
    scarpedAPIJNI.TrackManagerAPI_deleteTrack(swigCPtr, this, TrackID);
  }
  
  /**
   * Every createTrack overload returns the new track's id as an int. MLTSessionUUID is a native
   * object passed by pointer only, and a null wrapper crosses as 0.
   */
  public int createTrack(String Name, boolean SetAsCurrentlyRecording, SWIGTYPE_p_boost__optionalT_boost__uuids__uuid_t MLTSessionUUID) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_0(swigCPtr, this, Name, SetAsCurrentlyRecording, SWIGTYPE_p_boost__optionalT_boost__uuids__uuid_t.getCPtr(MLTSessionUUID));
  }
  
  /**
   * The name-only and two-argument forms reach separate native entry points, so origin, creation
   * time, statistics and the recording flag come from native defaults.
   */
  public int createTrack(String Name, boolean SetAsCurrentlyRecording) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_1(swigCPtr, this, Name, SetAsCurrentlyRecording);
  }
  
  public int createTrack(String Name) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_2(swigCPtr, this, Name);
  }
  
  /**
   * Statistics is passed with its wrapper, keeping it reachable for the duration of the call.
   * Omitting it, or also CreationTime, selects shorter native entry points.
   */
  public int createTrack(String Name, String Origin, boolean SetAsCurrentlyRecording, Date CreationTime, TrackStatistics Statistics) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_3(swigCPtr, this, Name, Origin, SetAsCurrentlyRecording, CreationTime, TrackStatistics.getCPtr(Statistics), Statistics);
  }
  
  public int createTrack(String Name, String Origin, boolean SetAsCurrentlyRecording, Date CreationTime) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_4(swigCPtr, this, Name, Origin, SetAsCurrentlyRecording, CreationTime);
  }
  
  public int createTrack(String Name, String Origin, boolean SetAsCurrentlyRecording) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_5(swigCPtr, this, Name, Origin, SetAsCurrentlyRecording);
  }
  
  public int createTrack(String Name, String Origin) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_6(swigCPtr, this, Name, Origin);
  }
  
  /**
   * Adds an existing native track object by pointer only and returns the int id native code
   * assigns.
   */
  public int addTrack(SWIGTYPE_p_TrackLog NewTrack) {
    return scarpedAPIJNI.TrackManagerAPI_addTrack(swigCPtr, this, SWIGTYPE_p_TrackLog.getCPtr(NewTrack));
  }
  
  /**
   * The currently recording track is native state: set, get and reset only change or read the
   * manager, so other wrappers around the same pointer see the change at once. set and reset
   * return the native boolean result.
   */
  public boolean setCurrentlyRecordingTrack(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_setCurrentlyRecordingTrack(swigCPtr, this, TrackID);
  }
  
  public int getCurrentlyRecordingTrack() {
    return scarpedAPIJNI.TrackManagerAPI_getCurrentlyRecordingTrack(swigCPtr, this);
  }
  
  public boolean resetCurrentlyRecordingTrack() {
    return scarpedAPIJNI.TrackManagerAPI_resetCurrentlyRecordingTrack(swigCPtr, this);
  }
  
  /**
   * Returns a track id as an int. Whether a value means "none found" is decided by native code;
   * getInvalidTrackId gives the int that the native layer exposes under that name.
   */
  public int findDuplicateTrack(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_findDuplicateTrack(swigCPtr, this, TrackID);
  }
  
  /**
   * Renderable ids and NIDs travel as BigInteger, which can hold values beyond the range of Java's
   * signed long. The same type appears in getNID, setNID, findTrackID and getTrackRenderableId.
   */
  public int getTrackIDfromShapeRenderableID(BigInteger ID) {
    return scarpedAPIJNI.TrackManagerAPI_getTrackIDfromShapeRenderableID(swigCPtr, this, ID);
  }
  
  public int getTrackIDfromNID(BigInteger NID) {
    return scarpedAPIJNI.TrackManagerAPI_getTrackIDfromNID(swigCPtr, this, NID);
  }
  
  /**
   * Hues come back as single floats per track category, separately from the Vector4f colors below.
   */
  public float getUserTrackColorHue() {
    return scarpedAPIJNI.TrackManagerAPI_getUserTrackColorHue(swigCPtr, this);
  }
  
  public float getGPXImportTrackColorHue() {
    return scarpedAPIJNI.TrackManagerAPI_getGPXImportTrackColorHue(swigCPtr, this);
  }
  
  public float getSharedTrackColorHue() {
    return scarpedAPIJNI.TrackManagerAPI_getSharedTrackColorHue(swigCPtr, this);
  }
  
  public float getRoutingTrackColorHue() {
    return scarpedAPIJNI.TrackManagerAPI_getRoutingTrackColorHue(swigCPtr, this);
  }
  
  public float getCurrentlyRecordingTrackColorHue() {
    return scarpedAPIJNI.TrackManagerAPI_getCurrentlyRecordingTrackColorHue(swigCPtr, this);
  }
  
  /**
   * Each color getter returns a new Vector4f wrapper built with the ownership flag set, so the
   * caller's wrapper owns the native vector it receives.
   */
  public Vector4f getUserTrackColor() {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getUserTrackColor(swigCPtr, this), true);
  }
  
  public Vector4f getGPXImportTrackColor() {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getGPXImportTrackColor(swigCPtr, this), true);
  }
  
  public Vector4f getSharedTrackColor() {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getSharedTrackColor(swigCPtr, this), true);
  }
  
  public Vector4f getCurrentlyRecordingTrackColor() {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getCurrentlyRecordingTrackColor(swigCPtr, this), true);
  }
  
  /**
   * The two-argument form sets both normal and highlighted color. The one-argument form leaves the
   * highlighted color to native code. Each color is passed with its wrapper so it stays reachable
   * during the call.
   */
  public void setUserTrackColor(Vector4f NormalColor, Vector4f HighlightedColor) {
    scarpedAPIJNI.TrackManagerAPI_setUserTrackColor__SWIG_0(swigCPtr, this, Vector4f.getCPtr(NormalColor), NormalColor, Vector4f.getCPtr(HighlightedColor), HighlightedColor);
  }
  
  public void setUserTrackColor(Vector4f NormalColor) {
    scarpedAPIJNI.TrackManagerAPI_setUserTrackColor__SWIG_1(swigCPtr, this, Vector4f.getCPtr(NormalColor), NormalColor);
  }
  
  public void setGPXImportTrackColor(Vector4f NormalColor, Vector4f HighlightedColor) {
    scarpedAPIJNI.TrackManagerAPI_setGPXImportTrackColor__SWIG_0(swigCPtr, this, Vector4f.getCPtr(NormalColor), NormalColor, Vector4f.getCPtr(HighlightedColor), HighlightedColor);
  }
  
  public void setGPXImportTrackColor(Vector4f NormalColor) {
    scarpedAPIJNI.TrackManagerAPI_setGPXImportTrackColor__SWIG_1(swigCPtr, this, Vector4f.getCPtr(NormalColor), NormalColor);
  }
  
  public void setSharedTrackColor(Vector4f NormalColor, Vector4f HighlightedColor) {
    scarpedAPIJNI.TrackManagerAPI_setSharedTrackColor__SWIG_0(swigCPtr, this, Vector4f.getCPtr(NormalColor), NormalColor, Vector4f.getCPtr(HighlightedColor), HighlightedColor);
  }
  
  public void setSharedTrackColor(Vector4f NormalColor) {
    scarpedAPIJNI.TrackManagerAPI_setSharedTrackColor__SWIG_1(swigCPtr, this, Vector4f.getCPtr(NormalColor), NormalColor);
  }
  
  /**
   * The same two-form pattern is used for the recording track and, below, for routing tracks.
   */
  public void setCurrentlyRecordingTrackColor(Vector4f NormalColor, Vector4f HighlightedColor) {
    scarpedAPIJNI.TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_0(swigCPtr, this, Vector4f.getCPtr(NormalColor), NormalColor, Vector4f.getCPtr(HighlightedColor), HighlightedColor);
  }
  
  public void setCurrentlyRecordingTrackColor(Vector4f NormalColor) {
    scarpedAPIJNI.TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_1(swigCPtr, this, Vector4f.getCPtr(NormalColor), NormalColor);
  }
  
  public void setRoutingTrackColor(Vector4f NormalColor, Vector4f HighlightedColor) {
    scarpedAPIJNI.TrackManagerAPI_setRoutingTrackColor__SWIG_0(swigCPtr, this, Vector4f.getCPtr(NormalColor), NormalColor, Vector4f.getCPtr(HighlightedColor), HighlightedColor);
  }
  
  public void setRoutingTrackColor(Vector4f NormalColor) {
    scarpedAPIJNI.TrackManagerAPI_setRoutingTrackColor__SWIG_1(swigCPtr, this, Vector4f.getCPtr(NormalColor), NormalColor);
  }
  
  /**
   * Unlike most object results in this class, the statistics wrapper is built with the ownership
   * flag false, so calling delete on it does not run a native destructor.
   */
  public TrackStatistics getTrackStatistics(int TrackID) {
    return new TrackStatistics(scarpedAPIJNI.TrackManagerAPI_getTrackStatistics(swigCPtr, this, TrackID), false);
  }
  
  /**
   * Also built without ownership, like getTrackStatistics.
   */
  public TrackStatistics getCurrentTrackStatistics(int TrackID) {
    return new TrackStatistics(scarpedAPIJNI.TrackManagerAPI_getCurrentTrackStatistics(swigCPtr, this, TrackID), false);
  }
  
  /**
   * Returns nothing. Any recalculation shows only in later getTrackStatistics or
   * getCurrentTrackStatistics results.
   */
  public void updateTrackStatistics(int TrackID) {
    scarpedAPIJNI.TrackManagerAPI_updateTrackStatistics(swigCPtr, this, TrackID);
  }
  
  /**
   * The three FloatArray arguments go in by pointer together with their wrappers, so native code
   * works on the caller's arrays and they cannot be collected mid-call. The boolean result comes
   * straight from native code.
   */
  public boolean getSeries(int TrackID, FloatArray PointValues, FloatArray PointTimes, FloatArray PointAltitudes, long NumPoints, boolean UseVariableAveraging, boolean SmoothValues) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_0(swigCPtr, this, TrackID, FloatArray.getCPtr(PointValues), PointValues, FloatArray.getCPtr(PointTimes), PointTimes, FloatArray.getCPtr(PointAltitudes), PointAltitudes, NumPoints, UseVariableAveraging, SmoothValues);
  }
  
  public boolean getSeries(int TrackID, FloatArray PointValues, FloatArray PointTimes, FloatArray PointAltitudes, long NumPoints, boolean UseVariableAveraging) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_1(swigCPtr, this, TrackID, FloatArray.getCPtr(PointValues), PointValues, FloatArray.getCPtr(PointTimes), PointTimes, FloatArray.getCPtr(PointAltitudes), PointAltitudes, NumPoints, UseVariableAveraging);
  }
  
  /**
   * Shorter forms drop SmoothValues, then UseVariableAveraging, then NumPoints, each time calling
   * a different native entry point with its own defaults.
   */
  public boolean getSeries(int TrackID, FloatArray PointValues, FloatArray PointTimes, FloatArray PointAltitudes, long NumPoints) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_2(swigCPtr, this, TrackID, FloatArray.getCPtr(PointValues), PointValues, FloatArray.getCPtr(PointTimes), PointTimes, FloatArray.getCPtr(PointAltitudes), PointAltitudes, NumPoints);
  }
  
  public boolean getSeries(int TrackID, FloatArray PointValues, FloatArray PointTimes, FloatArray PointAltitudes) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_3(swigCPtr, this, TrackID, FloatArray.getCPtr(PointValues), PointValues, FloatArray.getCPtr(PointTimes), PointTimes, FloatArray.getCPtr(PointAltitudes), PointAltitudes);
  }
  
  /**
   * Each per-track text field (description, comment, name, type, region, origin, author) has a
   * getter and a setter that cross JNI once per call. No value is cached in Java, so a getter
   * right after a setter returns whatever native code stored.
   */
  public String getDescription(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getDescription(swigCPtr, this, TrackID);
  }
  
  public void setDescription(int TrackID, String NewDescription) {
    scarpedAPIJNI.TrackManagerAPI_setDescription(swigCPtr, this, TrackID, NewDescription);
  }
  
  public String getComment(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getComment(swigCPtr, this, TrackID);
  }
  
  public void setComment(int TrackID, String NewComment) {
    scarpedAPIJNI.TrackManagerAPI_setComment(swigCPtr, this, TrackID, NewComment);
  }
  
  public String getName(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getName(swigCPtr, this, TrackID);
  }
  
  public void setName(int TrackID, String NewName) {
    scarpedAPIJNI.TrackManagerAPI_setName(swigCPtr, this, TrackID, NewName);
  }
  
  public String getType(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getType(swigCPtr, this, TrackID);
  }
  
  public void setType(int TrackID, String NewType) {
    scarpedAPIJNI.TrackManagerAPI_setType(swigCPtr, this, TrackID, NewType);
  }
  
  public String getRegion(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getRegion(swigCPtr, this, TrackID);
  }
  
  public void setRegion(int TrackID, String NewRegion) {
    scarpedAPIJNI.TrackManagerAPI_setRegion(swigCPtr, this, TrackID, NewRegion);
  }
  
  public String getOrigin(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getOrigin(swigCPtr, this, TrackID);
  }
  
  public void setOrigin(int TrackID, String NewOrigin) {
    scarpedAPIJNI.TrackManagerAPI_setOrigin(swigCPtr, this, TrackID, NewOrigin);
  }
  
  /**
   * Two overloads differ only in argument type. An int looks up the group of that track's origin,
   * while a String maps an origin string to its group without needing a track. Example:
   * getOriginGroup(5) asks about track 5, but getOriginGroup("5") treats "5" as an origin string.
   */
  public String getOriginGroup(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getOriginGroup__SWIG_0(swigCPtr, this, TrackID);
  }
  
  public String getOriginGroup(String OriginStr) {
    return scarpedAPIJNI.TrackManagerAPI_getOriginGroup__SWIG_1(swigCPtr, this, OriginStr);
  }
  
  /**
   * Returns a new StringArray built with the ownership flag set.
   */
  public StringArray getOriginsInGroup(String OriginGroup) {
    return new StringArray(scarpedAPIJNI.TrackManagerAPI_getOriginsInGroup(swigCPtr, this, OriginGroup), true);
  }
  
  public String getAuthor(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getAuthor(swigCPtr, this, TrackID);
  }
  
  public void setAuthor(int TrackID, String NewAuthor) {
    scarpedAPIJNI.TrackManagerAPI_setAuthor(swigCPtr, this, TrackID, NewAuthor);
  }
  
  /**
   * getImages builds its wrapper with ownership false, while getValidImages below uses true. Only
   * a getValidImages result runs the native destructor when deleted.
   */
  public XLContentFileArray getImages(int TrackID) {
    return new XLContentFileArray(scarpedAPIJNI.TrackManagerAPI_getImages(swigCPtr, this, TrackID), false);
  }
  
  public XLContentFileArray getValidImages(int TrackID) {
    return new XLContentFileArray(scarpedAPIJNI.TrackManagerAPI_getValidImages(swigCPtr, this, TrackID), true);
  }
  
  /**
   * NewImages is passed with its wrapper. Omitting CalculateCoordinates uses the native default.
   */
  public void setImages(int TrackID, XLContentFileArray NewImages, boolean CalculateCoordinates) {
    scarpedAPIJNI.TrackManagerAPI_setImages__SWIG_0(swigCPtr, this, TrackID, XLContentFileArray.getCPtr(NewImages), NewImages, CalculateCoordinates);
  }
  
  public void setImages(int TrackID, XLContentFileArray NewImages) {
    scarpedAPIJNI.TrackManagerAPI_setImages__SWIG_1(swigCPtr, this, TrackID, XLContentFileArray.getCPtr(NewImages), NewImages);
  }
  
  /**
   * Returns an int index. The setter below takes an image object rather than an index.
   */
  public int getTitleImageIndex(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getTitleImageIndex(swigCPtr, this, TrackID);
  }
  
  public void setTitleImage(int TrackID, XLContentFile TitleImage) {
    scarpedAPIJNI.TrackManagerAPI_setTitleImage(swigCPtr, this, TrackID, XLContentFile.getCPtr(TitleImage), TitleImage);
  }
  
  /**
   * Returns a String from native code. Overloads differ by whether the image is an XLContentFile
   * (passed with its wrapper) or a path String, and by whether an override coordinate and
   * CopyOriginal are given. A null OverrideGeoCoord crosses as pointer 0.
   */
  public String addImage(int TrackID, XLContentFile NewImage, GeodCoordHFloat OverrideGeoCoord, boolean CopyOriginal) {
    return scarpedAPIJNI.TrackManagerAPI_addImage__SWIG_0(swigCPtr, this, TrackID, XLContentFile.getCPtr(NewImage), NewImage, GeodCoordHFloat.getCPtr(OverrideGeoCoord), OverrideGeoCoord, CopyOriginal);
  }
  
  public String addImage(int TrackID, XLContentFile NewImage, GeodCoordHFloat OverrideGeoCoord) {
    return scarpedAPIJNI.TrackManagerAPI_addImage__SWIG_1(swigCPtr, this, TrackID, XLContentFile.getCPtr(NewImage), NewImage, GeodCoordHFloat.getCPtr(OverrideGeoCoord), OverrideGeoCoord);
  }
  
  public String addImage(int TrackID, XLContentFile NewImage) {
    return scarpedAPIJNI.TrackManagerAPI_addImage__SWIG_2(swigCPtr, this, TrackID, XLContentFile.getCPtr(NewImage), NewImage);
  }
  
  /**
   * The String forms take no CopyOriginal argument, so for them that choice always rests with
   * native code.
   */
  public String addImage(int TrackID, String NewImage, GeodCoordHFloat OverrideGeoCoord) {
    return scarpedAPIJNI.TrackManagerAPI_addImage__SWIG_3(swigCPtr, this, TrackID, NewImage, GeodCoordHFloat.getCPtr(OverrideGeoCoord), OverrideGeoCoord);
  }
  
  public String addImage(int TrackID, String NewImage) {
    return scarpedAPIJNI.TrackManagerAPI_addImage__SWIG_4(swigCPtr, this, TrackID, NewImage);
  }
  
  /**
   * Takes the same parameter set as addImage, but each form calls its own addImageSimpleCopy
   * native entry point.
   */
  public String addImageSimpleCopy(int TrackID, XLContentFile NewImage, GeodCoordHFloat OverrideGeoCoord, boolean CopyOriginal) {
    return scarpedAPIJNI.TrackManagerAPI_addImageSimpleCopy__SWIG_0(swigCPtr, this, TrackID, XLContentFile.getCPtr(NewImage), NewImage, GeodCoordHFloat.getCPtr(OverrideGeoCoord), OverrideGeoCoord, CopyOriginal);
  }
  
  public String addImageSimpleCopy(int TrackID, XLContentFile NewImage, GeodCoordHFloat OverrideGeoCoord) {
    return scarpedAPIJNI.TrackManagerAPI_addImageSimpleCopy__SWIG_1(swigCPtr, this, TrackID, XLContentFile.getCPtr(NewImage), NewImage, GeodCoordHFloat.getCPtr(OverrideGeoCoord), OverrideGeoCoord);
  }
  
  public String addImageSimpleCopy(int TrackID, XLContentFile NewImage) {
    return scarpedAPIJNI.TrackManagerAPI_addImageSimpleCopy__SWIG_2(swigCPtr, this, TrackID, XLContentFile.getCPtr(NewImage), NewImage);
  }
  
  public String addImageSimpleCopy(int TrackID, String NewImage, GeodCoordHFloat OverrideGeoCoord) {
    return scarpedAPIJNI.TrackManagerAPI_addImageSimpleCopy__SWIG_3(swigCPtr, this, TrackID, NewImage, GeodCoordHFloat.getCPtr(OverrideGeoCoord), OverrideGeoCoord);
  }
  
  public String addImageSimpleCopy(int TrackID, String NewImage) {
    return scarpedAPIJNI.TrackManagerAPI_addImageSimpleCopy__SWIG_4(swigCPtr, this, TrackID, NewImage);
  }
  
  /**
   * Takes the image as a path String and returns a String from native code.
   */
  public String createTrackImageRenderable(int TrackID, String ImagePath) {
    return scarpedAPIJNI.TrackManagerAPI_createTrackImageRenderable(swigCPtr, this, TrackID, ImagePath);
  }
  
  /**
   * DeleteFile is a single flag. The two-argument form leaves it to the native default.
   */
  public void removeImage(int TrackID, XLContentFile Image, boolean DeleteFile) {
    scarpedAPIJNI.TrackManagerAPI_removeImage__SWIG_0(swigCPtr, this, TrackID, XLContentFile.getCPtr(Image), Image, DeleteFile);
  }
  
  public void removeImage(int TrackID, XLContentFile Image) {
    scarpedAPIJNI.TrackManagerAPI_removeImage__SWIG_1(swigCPtr, this, TrackID, XLContentFile.getCPtr(Image), Image);
  }
  
  /**
   * Removes all images of a track. Dropping SetDefaultTitleImage, then DeleteFiles, selects native
   * entry points with their own defaults.
   */
  public void removeImages(int TrackID, boolean DeleteFiles, boolean SetDefaultTitleImage) {
    scarpedAPIJNI.TrackManagerAPI_removeImages__SWIG_0(swigCPtr, this, TrackID, DeleteFiles, SetDefaultTitleImage);
  }
  
  public void removeImages(int TrackID, boolean DeleteFiles) {
    scarpedAPIJNI.TrackManagerAPI_removeImages__SWIG_1(swigCPtr, this, TrackID, DeleteFiles);
  }
  
  public void removeImages(int TrackID) {
    scarpedAPIJNI.TrackManagerAPI_removeImages__SWIG_2(swigCPtr, this, TrackID);
  }
  
  /**
   * Always returns a TrackImage wrapper with the ownership flag set and never null, even when
   * native code finds no image. Inspect its fields to tell.
   */
  public TrackManagerAPI.TrackImage getImageForRenderable(BigInteger ShapeRenderableID) {
    return new TrackManagerAPI.TrackImage(scarpedAPIJNI.TrackManagerAPI_getImageForRenderable(swigCPtr, this, ShapeRenderableID), true);
  }
  
  public GeodCoordHFloat getImageCoordinates(XLContentFile Image) {
    return new GeodCoordHFloat(scarpedAPIJNI.TrackManagerAPI_getImageCoordinates(swigCPtr, this, XLContentFile.getCPtr(Image), Image), true);
  }
  
  /**
   * Two forms of the same lookup: a native path object with the ownership flag set, or a plain
   * String.
   */
  public SWIGTYPE_p_boost__filesystem__path getImageThumbnailPath(XLContentFile Image) {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.TrackManagerAPI_getImageThumbnailPath(swigCPtr, this, XLContentFile.getCPtr(Image), Image), true);
  }
  
  public String getImageThumbnailPathString(XLContentFile Image) {
    return scarpedAPIJNI.TrackManagerAPI_getImageThumbnailPathString(swigCPtr, this, XLContentFile.getCPtr(Image), Image);
  }
  
  /**
   * The three methods below share one native flag for drawing track images. The getter reports it
   * and the setter replaces it.
   */
  public boolean imagesExist() {
    return scarpedAPIJNI.TrackManagerAPI_imagesExist(swigCPtr, this);
  }
  
  public boolean getRenderingTrackImages() {
    return scarpedAPIJNI.TrackManagerAPI_getRenderingTrackImages(swigCPtr, this);
  }
  
  public void setRenderingTrackImages(boolean Render) {
    scarpedAPIJNI.TrackManagerAPI_setRenderingTrackImages(swigCPtr, this, Render);
  }
  
  /**
   * NIDs are BigInteger values. findTrackID(BigInteger) and getTrackIDfromNID map back from an NID
   * to an int track id.
   */
  public BigInteger getNID(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getNID(swigCPtr, this, TrackID);
  }
  
  public void setNID(int TrackID, BigInteger NewNID) {
    scarpedAPIJNI.TrackManagerAPI_setNID(swigCPtr, this, TrackID, NewNID);
  }
  
  /**
   * Creation time, first sample time and modification time all travel as java.util.Date, converted
   * in the JNI layer.
   */
  public Date getCreationTime(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getCreationTime(swigCPtr, this, TrackID);
  }
  
  public void setCreationTime(int TrackID, Date NewCreationTime) {
    scarpedAPIJNI.TrackManagerAPI_setCreationTime(swigCPtr, this, TrackID, NewCreationTime);
  }
  
  public Date getFirstSampleTimestamp(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getFirstSampleTimestamp(swigCPtr, this, TrackID);
  }
  
  public void setModificationTime(int TrackID, Date NewTime) {
    scarpedAPIJNI.TrackManagerAPI_setModificationTime__SWIG_0(swigCPtr, this, TrackID, NewTime);
  }
  
  /**
   * Without NewTime, the native entry point picks the modification time.
   */
  public void setModificationTime(int TrackID) {
    scarpedAPIJNI.TrackManagerAPI_setModificationTime__SWIG_1(swigCPtr, this, TrackID);
  }
  
  public Date getModificationTime(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getModificationTime(swigCPtr, this, TrackID);
  }
  
  /**
   * Sampling distance is stored per track as a float.
   */
  public void setSamplingDistance(int TrackID, float NewDistance) {
    scarpedAPIJNI.TrackManagerAPI_setSamplingDistance(swigCPtr, this, TrackID, NewDistance);
  }
  
  public float getSamplingDistance(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getSamplingDistance(swigCPtr, this, TrackID);
  }
  
  /**
   * Returns a uuid wrapper with the ownership flag set. It can be passed back to findTrackID,
   * which takes it by pointer only.
   */
  public SWIGTYPE_p_boost__uuids__uuid getUuid(int TrackID) {
    return new SWIGTYPE_p_boost__uuids__uuid(scarpedAPIJNI.TrackManagerAPI_getUuid(swigCPtr, this, TrackID), true);
  }
  
  /**
   * Two lookups chosen by argument type: a uuid wrapper, or a BigInteger NID. A null uuid wrapper
   * crosses as pointer 0.
   */
  public int findTrackID(SWIGTYPE_p_boost__uuids__uuid TrackUuid) {
    return scarpedAPIJNI.TrackManagerAPI_findTrackID__SWIG_0(swigCPtr, this, SWIGTYPE_p_boost__uuids__uuid.getCPtr(TrackUuid));
  }
  
  public int findTrackID(BigInteger TrackNID) {
    return scarpedAPIJNI.TrackManagerAPI_findTrackID__SWIG_1(swigCPtr, this, TrackNID);
  }
  
  /**
   * Returns a long count. The one-argument form leaves IncludeOutArr to the native default.
   */
  public long calculateSampleCount(int TrackID, boolean IncludeOutArr) {
    return scarpedAPIJNI.TrackManagerAPI_calculateSampleCount__SWIG_0(swigCPtr, this, TrackID, IncludeOutArr);
  }
  
  public long calculateSampleCount(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_calculateSampleCount__SWIG_1(swigCPtr, this, TrackID);
  }
  
  /**
   * The four Java float arrays go straight to native code. The wrapper does not compare
   * TrackSampleCount with their lengths, so callers size them. Epoch is a native time object
   * passed by pointer only, and null crosses as 0.
   */
  public void calculateLatLonHeight(int TrackID, long TrackSampleCount, float[] Latitudes, float[] Longitudes, float[] Heights, float[] Timestamps, SWIGTYPE_p_boost__posix_time__ptime Epoch) {
    scarpedAPIJNI.TrackManagerAPI_calculateLatLonHeight(swigCPtr, this, TrackID, TrackSampleCount, Latitudes, Longitudes, Heights, Timestamps, SWIGTYPE_p_boost__posix_time__ptime.getCPtr(Epoch));
  }
  
  /**
   * Same as calculateLatLonHeight without timestamps or epoch: three arrays and the count.
   */
  public void calculateLatLonHeightShort(int TrackID, long TrackSampleCount, float[] Latitudes, float[] Longitudes, float[] Heights) {
    scarpedAPIJNI.TrackManagerAPI_calculateLatLonHeightShort(swigCPtr, this, TrackID, TrackSampleCount, Latitudes, Longitudes, Heights);
  }
  
  /**
   * Returns a TrackSamplesArray with the ownership flag set. LastTime is converted from a Date in
   * the JNI layer.
   */
  public TrackSamplesArray collectSamplesSince(int TrackID, Date LastTime) {
    return new TrackSamplesArray(scarpedAPIJNI.TrackManagerAPI_collectSamplesSince(swigCPtr, this, TrackID, LastTime), true);
  }
  
  /**
   * Passing the callback with its wrapper keeps it reachable for the duration of this call.
   * Nothing in this class stores a reference afterwards.
   */
  public void registerTrackChangeCallback(TrackChangeCallback Callback) {
    scarpedAPIJNI.TrackManagerAPI_registerTrackChangeCallback(swigCPtr, this, TrackChangeCallback.getCPtr(Callback), Callback);
  }
  
  /**
   * The camera is passed with its wrapper, and the FlyToInformation result is built with the
   * ownership flag set.
   */
  public FlyToInformation getFlyToInfo(int TrackID, Camera camera, boolean Adjust2D, boolean isMLTTrack) {
    return new FlyToInformation(scarpedAPIJNI.TrackManagerAPI_getFlyToInfo(swigCPtr, this, TrackID, Camera.getCPtr(camera), camera, Adjust2D, isMLTTrack), true);
  }
  
  /**
   * isTemporaryTrack reports native state, and persistTrack returns nothing. Only a later
   * isTemporaryTrack call shows its effect.
   */
  public boolean isTemporaryTrack(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_isTemporaryTrack(swigCPtr, this, TrackID);
  }
  
  public void persistTrack(int TrackID) {
    scarpedAPIJNI.TrackManagerAPI_persistTrack(swigCPtr, this, TrackID);
  }
  
  /**
   * The overload is picked by coordinate type. A GeodCoordFloat point returns a new GeodCoordFloat
   * and a GeodCoordHFloat point returns a new GeodCoordHFloat, each with the ownership flag set.
   * Trigger is optional in both.
   */
  public GeodCoordFloat findClosestPoint(int TrackID, GeodCoordFloat Point, boolean Trigger) {
    return new GeodCoordFloat(scarpedAPIJNI.TrackManagerAPI_findClosestPoint__SWIG_0(swigCPtr, this, TrackID, GeodCoordFloat.getCPtr(Point), Point, Trigger), true);
  }
  
  public GeodCoordFloat findClosestPoint(int TrackID, GeodCoordFloat Point) {
    return new GeodCoordFloat(scarpedAPIJNI.TrackManagerAPI_findClosestPoint__SWIG_1(swigCPtr, this, TrackID, GeodCoordFloat.getCPtr(Point), Point), true);
  }
  
  public GeodCoordHFloat findClosestPoint(int TrackID, GeodCoordHFloat Point, boolean Trigger) {
    return new GeodCoordHFloat(scarpedAPIJNI.TrackManagerAPI_findClosestPoint__SWIG_2(swigCPtr, this, TrackID, GeodCoordHFloat.getCPtr(Point), Point, Trigger), true);
  }
  
  public GeodCoordHFloat findClosestPoint(int TrackID, GeodCoordHFloat Point) {
    return new GeodCoordHFloat(scarpedAPIJNI.TrackManagerAPI_findClosestPoint__SWIG_3(swigCPtr, this, TrackID, GeodCoordHFloat.getCPtr(Point), Point), true);
  }
  
  /**
   * A track can map to several renderables, returned as a ShapeIDArray with the ownership flag
   * set. The single-id getter below returns one BigInteger.
   */
  public ShapeIDArray getTrackRenderableIds(int TrackID) {
    return new ShapeIDArray(scarpedAPIJNI.TrackManagerAPI_getTrackRenderableIds(swigCPtr, this, TrackID), true);
  }
  
  public BigInteger getTrackRenderableId(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getTrackRenderableId(swigCPtr, this, TrackID);
  }
  
  /**
   * Enables drawing for one track. The disable side offers three overloads with different scopes.
   */
  public void enableTrackRendering(int TrackID) {
    scarpedAPIJNI.TrackManagerAPI_enableTrackRendering(swigCPtr, this, TrackID);
  }
  
  /**
   * The overloads differ in scope. An int names one track, while the boolean and no-argument forms
   * call entry points that take no track id. Example: disableTrackRendering(0) targets track 0,
   * while disableTrackRendering(false) is the DisableImageRendering form.
   */
  public void disableTrackRendering(int TrackID) {
    scarpedAPIJNI.TrackManagerAPI_disableTrackRendering__SWIG_0(swigCPtr, this, TrackID);
  }
  
  public void disableTrackRendering(boolean DisableImageRendering) {
    scarpedAPIJNI.TrackManagerAPI_disableTrackRendering__SWIG_1(swigCPtr, this, DisableImageRendering);
  }
  
  public void disableTrackRendering() {
    scarpedAPIJNI.TrackManagerAPI_disableTrackRendering__SWIG_2(swigCPtr, this);
  }
  
  public boolean isTrackRenderingEnabled(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_isTrackRenderingEnabled(swigCPtr, this, TrackID);
  }
  
  /**
   * SampleCount is an int here even though calculateSampleCount returns a long. Values above
   * Integer.MAX_VALUE need an explicit narrowing cast by the caller.
   */
  public void updateTrackRenderable(int TrackID, int SampleCount) {
    scarpedAPIJNI.TrackManagerAPI_updateTrackRenderable__SWIG_0(swigCPtr, this, TrackID, SampleCount);
  }
  
  public void updateTrackRenderable(int TrackID) {
    scarpedAPIJNI.TrackManagerAPI_updateTrackRenderable__SWIG_1(swigCPtr, this, TrackID);
  }
  
  /**
   * Takes no track id: the native call covers the manager as a whole.
   */
  public void updateTrackRenderables() {
    scarpedAPIJNI.TrackManagerAPI_updateTrackRenderables(swigCPtr, this);
  }
  
  /**
   * Returns a long from native code. OutReferencePoint goes in as a pointer together with its
   * wrapper, so it stays reachable while native code uses it.
   */
  public long getFirstSample(int TrackID, GeodCoordFloat OutReferencePoint) {
    return scarpedAPIJNI.TrackManagerAPI_getFirstSample(swigCPtr, this, TrackID, GeodCoordFloat.getCPtr(OutReferencePoint), OutReferencePoint);
  }
  
  public long getLastSample(int TrackID, GeodCoordFloat OutReferencePoint) {
    return scarpedAPIJNI.TrackManagerAPI_getLastSample(swigCPtr, this, TrackID, GeodCoordFloat.getCPtr(OutReferencePoint), OutReferencePoint);
  }
  
  /**
   * store with an id and without one call separate native entry points, and both return the native
   * boolean result.
   */
  public boolean store(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_store__SWIG_0(swigCPtr, this, TrackID);
  }
  
  public boolean store() {
    return scarpedAPIJNI.TrackManagerAPI_store__SWIG_1(swigCPtr, this);
  }
  
  public boolean isMultiLiveTrackingCommunityMode() {
    return scarpedAPIJNI.TrackManagerAPI_isMultiLiveTrackingCommunityMode(swigCPtr, this);
  }
  
  /**
   * Returns null only when native code gives back pointer 0. Any other pointer is wrapped with the
   * ownership flag set, so the returned wrapper's delete runs the native destructor.
   */
  public XLContentServerRequests getMultiLiveTrackingServerRequestsObject() {
    long cPtr = scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingServerRequestsObject(swigCPtr, this);
    return (cPtr == 0) ? null : new XLContentServerRequests(cPtr, true);
  }
  
  /**
   * Same null rule as above. TrackingInterval is a long, and dropping TrackingPrefix selects the
   * shorter native entry point.
   */
  public XLContentServerRequests startMultiLiveTracking(long TrackingInterval, String TrackingPrefix) {
    long cPtr = scarpedAPIJNI.TrackManagerAPI_startMultiLiveTracking__SWIG_0(swigCPtr, this, TrackingInterval, TrackingPrefix);
    return (cPtr == 0) ? null : new XLContentServerRequests(cPtr, true);
  }
  
  public XLContentServerRequests startMultiLiveTracking(long TrackingInterval) {
    long cPtr = scarpedAPIJNI.TrackManagerAPI_startMultiLiveTracking__SWIG_1(swigCPtr, this, TrackingInterval);
    return (cPtr == 0) ? null : new XLContentServerRequests(cPtr, true);
  }
  
  /**
   * Returns nothing. isMultiLiveTrackingActive is the way to read the resulting state.
   */
  public void stopMultiLiveTracking() {
    scarpedAPIJNI.TrackManagerAPI_stopMultiLiveTracking(swigCPtr, this);
  }
  
  public boolean isMultiLiveTrackingActive() {
    return scarpedAPIJNI.TrackManagerAPI_isMultiLiveTrackingActive(swigCPtr, this);
  }
  
  public boolean isMultiLiveTrackingTrack(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_isMultiLiveTrackingTrack(swigCPtr, this, TrackID);
  }
  
  /**
   * The update interval is a long, set and read through native state shared by all wrappers of
   * this manager.
   */
  public void setMultiLiveTrackingUpdateInterval(long Interval) {
    scarpedAPIJNI.TrackManagerAPI_setMultiLiveTrackingUpdateInterval(swigCPtr, this, Interval);
  }
  
  public long getMultiLiveTrackingUpdateInterval() {
    return scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingUpdateInterval(swigCPtr, this);
  }
  
  /**
   * Three overloads share this name. No argument gives one uid, an int is a TrackID and a long is
   * a UserIndex. Java picks by static type: getMultiLiveTrackingUID(3) looks up track 3, while
   * getMultiLiveTrackingUID(3L) looks up user index 3.
   */
  public long getMultiLiveTrackingUID() {
    return scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingUID__SWIG_0(swigCPtr, this);
  }
  
  /**
   * As with track callbacks, the wrapper is kept reachable only for this call.
   */
  public void registerMultiLiveTrackingCallback(MultiLiveTrackingCallback Callback) {
    scarpedAPIJNI.TrackManagerAPI_registerMultiLiveTrackingCallback(swigCPtr, this, MultiLiveTrackingCallback.getCPtr(Callback), Callback);
  }
  
  /**
   * Adds a sample for a user identified by a long uid rather than a track id. Omitting Filtered
   * calls the shorter native entry point.
   */
  public void addMultiLiveTrackingSample(long uid, float Latitude, float Longitude, float Height, float Accuracy, Date SampleTime, boolean Filtered) {
    scarpedAPIJNI.TrackManagerAPI_addMultiLiveTrackingSample__SWIG_0(swigCPtr, this, uid, Latitude, Longitude, Height, Accuracy, SampleTime, Filtered);
  }
  
  public void addMultiLiveTrackingSample(long uid, float Latitude, float Longitude, float Height, float Accuracy, Date SampleTime) {
    scarpedAPIJNI.TrackManagerAPI_addMultiLiveTrackingSample__SWIG_1(swigCPtr, this, uid, Latitude, Longitude, Height, Accuracy, SampleTime);
  }
  
  /**
   * Takes no argument and returns nothing: it is a bare call into native code.
   */
  public void addedMultiLiveTrackingSamples() {
    scarpedAPIJNI.TrackManagerAPI_addedMultiLiveTrackingSamples(swigCPtr, this);
  }
  
  /**
   * Returns a message id wrapper with the ownership flag set, like every send, group and update
   * call below that returns a MessageID. Omitting Radius uses the native default.
   */
  public SWIGTYPE_p_PushNotificationAPI__MessageID addMultiLiveTrackingGoOverThere(GeodCoordFloat Location, String Reason, float Radius) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_addMultiLiveTrackingGoOverThere__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(Location), Location, Reason, Radius), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID addMultiLiveTrackingGoOverThere(GeodCoordFloat Location, String Reason) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_addMultiLiveTrackingGoOverThere__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(Location), Location, Reason), true);
  }
  
  /**
   * Ids come back as a UIntArray with the ownership flag set. The zone itself is fetched
   * separately by a long Index.
   */
  public UIntArray getMultiLiveTrackingGoOverThereIDs() {
    return new UIntArray(scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingGoOverThereIDs(swigCPtr, this), true);
  }
  
  public PointCircleZone getMultiLiveTrackingGoOverThere(long Index) {
    return new PointCircleZone(scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingGoOverThere(swigCPtr, this, Index), true);
  }
  
  /**
   * Drone zones follow the same pattern as go-over-there points. Omitting Height uses the native
   * default.
   */
  public SWIGTYPE_p_PushNotificationAPI__MessageID addMultiLiveTrackingDroneZone(GeodCoordFloat Location, float Radius, float Height) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_addMultiLiveTrackingDroneZone__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(Location), Location, Radius, Height), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID addMultiLiveTrackingDroneZone(GeodCoordFloat Location, float Radius) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_addMultiLiveTrackingDroneZone__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(Location), Location, Radius), true);
  }
  
  public UIntArray getMultiLiveTrackingDroneZoneIDs() {
    return new UIntArray(scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingDroneZoneIDs(swigCPtr, this), true);
  }
  
  public PointCircleZone getMultiLiveTrackingDroneZone(long Index) {
    return new PointCircleZone(scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingDroneZone(swigCPtr, this, Index), true);
  }
  
  /**
   * Takes one long ID rather than a zone type.
   */
  public SWIGTYPE_p_PushNotificationAPI__MessageID removeMultiLiveTrackingObject(long ID) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_removeMultiLiveTrackingObject(swigCPtr, this, ID), true);
  }
  
  /**
   * Each friend action crosses JNI once and returns its own message id wrapper. The other friend
   * actions identify the friend by a long uid.
   */
  public SWIGTYPE_p_PushNotificationAPI__MessageID sendMLTFriendInvite(String Name) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_sendMLTFriendInvite(swigCPtr, this, Name), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID sendMLTFriendDelete(long uid) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_sendMLTFriendDelete(swigCPtr, this, uid), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID sendMLTFriendAccept(long uid) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_sendMLTFriendAccept(swigCPtr, this, uid), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID sendMLTFriendChangeActive(long uid, boolean Active) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_sendMLTFriendChangeActive(swigCPtr, this, uid, Active), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID sendMLTFriendLogout() {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_sendMLTFriendLogout(swigCPtr, this), true);
  }
  
  /**
   * Data is passed with its wrapper, so it stays reachable during the call. A null Data crosses as
   * pointer 0.
   */
  public void addMLTFriend(long uid, TrackManagerAPI.MLTFriendListEntry Data) {
    scarpedAPIJNI.TrackManagerAPI_addMLTFriend(swigCPtr, this, uid, TrackManagerAPI.MLTFriendListEntry.getCPtr(Data), Data);
  }
  
  public void removeMLTFriend(long uid) {
    scarpedAPIJNI.TrackManagerAPI_removeMLTFriend(swigCPtr, this, uid);
  }
  
  /**
   * Returns an MLTFriendsArray with the ownership flag set.
   */
  public MLTFriendsArray getSortedMLTFriendList() {
    return new MLTFriendsArray(scarpedAPIJNI.TrackManagerAPI_getSortedMLTFriendList(swigCPtr, this), true);
  }
  
  public String getMLTFriendName(long uid) {
    return scarpedAPIJNI.TrackManagerAPI_getMLTFriendName(swigCPtr, this, uid);
  }
  
  /**
   * Looks up the friend name through a track id instead of a uid.
   */
  public String getMLTFriendNameForTrack(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getMLTFriendNameForTrack(swigCPtr, this, TrackID);
  }
  
  public MLTIDArray getMultiLiveTrackingEnabledTrackIds() {
    return new MLTIDArray(scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingEnabledTrackIds(swigCPtr, this), true);
  }
  
  /**
   * Returns a long from native code. Location is passed by pointer with its wrapper.
   */
  public long getMultiLiveTrackingLastUpdate(long uid, GeodCoordFloat Location) {
    return scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingLastUpdate(swigCPtr, this, uid, GeodCoordFloat.getCPtr(Location), Location);
  }
  
  /**
   * Omitting Selected calls the shorter native entry point, and both forms return an owned
   * Vector4f.
   */
  public Vector4f getMultiLiveTrackingTrackColor(long uid, boolean Selected) {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingTrackColor__SWIG_0(swigCPtr, this, uid, Selected), true);
  }
  
  public Vector4f getMultiLiveTrackingTrackColor(long uid) {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingTrackColor__SWIG_1(swigCPtr, this, uid), true);
  }
  
  /**
   * The three enable calls take a uid and a flag and return the native boolean result. They change
   * a user overall, their track, or their marker.
   */
  public boolean enableMultiLiveTrackingUser(long uid, boolean Enable) {
    return scarpedAPIJNI.TrackManagerAPI_enableMultiLiveTrackingUser(swigCPtr, this, uid, Enable);
  }
  
  public boolean enableMultiLiveTrackingUserTrack(long uid, boolean Enable) {
    return scarpedAPIJNI.TrackManagerAPI_enableMultiLiveTrackingUserTrack(swigCPtr, this, uid, Enable);
  }
  
  public boolean enableMultiLiveTrackingUserMarker(long uid, boolean Enable) {
    return scarpedAPIJNI.TrackManagerAPI_enableMultiLiveTrackingUserMarker(swigCPtr, this, uid, Enable);
  }
  
  /**
   * Maps a long uid to an int track id. getMultiLiveTrackingUID(int) maps back.
   */
  public int getMultiLiveTrackingTrackId(long uid) {
    return scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingTrackId(swigCPtr, this, uid);
  }
  
  public long getMultiLiveTrackingUID(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingUID__SWIG_1(swigCPtr, this, TrackID);
  }
  
  public long getMultiLiveTrackingUserIndex(long uid) {
    return scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingUserIndex(swigCPtr, this, uid);
  }
  
  /**
   * This long-parameter overload is only reached with a long argument. An int argument resolves to
   * the TrackID overload above.
   */
  public long getMultiLiveTrackingUID(long UserIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingUID__SWIG_2(swigCPtr, this, UserIndex);
  }
  
  /**
   * Both color lists are built with ownership false, so deleting them does not run a native
   * destructor.
   */
  public Vector4fArray getMLTUserColorsList() {
    return new Vector4fArray(scarpedAPIJNI.TrackManagerAPI_getMLTUserColorsList(swigCPtr, this), false);
  }
  
  public Vector4fArray getMLTUserColorsTopomapList() {
    return new Vector4fArray(scarpedAPIJNI.TrackManagerAPI_getMLTUserColorsTopomapList(swigCPtr, this), false);
  }
  
  /**
   * The second argument's type picks the overload: a long SessionID or a String of Keywords. Both
   * return an int track id.
   */
  public int createMultiLiveTrackingSessionTrack(long uid, long SessionID) {
    return scarpedAPIJNI.TrackManagerAPI_createMultiLiveTrackingSessionTrack__SWIG_0(swigCPtr, this, uid, SessionID);
  }
  
  public int createMultiLiveTrackingSessionTrack(long uid, String Keywords) {
    return scarpedAPIJNI.TrackManagerAPI_createMultiLiveTrackingSessionTrack__SWIG_1(swigCPtr, this, uid, Keywords);
  }
  
  public int createOrFindMultiLiveTrackingSessionTrack(long uid, long SessionID) {
    return scarpedAPIJNI.TrackManagerAPI_createOrFindMultiLiveTrackingSessionTrack(swigCPtr, this, uid, SessionID);
  }
  
  /**
   * The callback comes first and is passed with its wrapper, then the long SessionID.
   */
  public void endMultiLiveTrackingSession(MLTSessionCallback Callback, long SessionID) {
    scarpedAPIJNI.TrackManagerAPI_endMultiLiveTrackingSession(swigCPtr, this, MLTSessionCallback.getCPtr(Callback), Callback, SessionID);
  }
  
  /**
   * The same session ids are available as a native set wrapper or as a UIntArray, both with the
   * ownership flag set.
   */
  public SWIGTYPE_p_std__setT_unsigned_int_t getMultiLiveTrackingSessionIds() {
    return new SWIGTYPE_p_std__setT_unsigned_int_t(scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingSessionIds(swigCPtr, this), true);
  }
  
  public UIntArray getMultiLiveTrackingSessionIdsArray() {
    return new UIntArray(scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingSessionIdsArray(swigCPtr, this), true);
  }
  
  /**
   * Returns an IntArray of ints for one uid, with the ownership flag set.
   */
  public IntArray getMultiLiveTrackingSession(long uid) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingSession(swigCPtr, this, uid), true);
  }
  
  /**
   * The listener is a native function object passed by pointer only. The returned connection
   * wrapper has the ownership flag set.
   */
  public SWIGTYPE_p_boost__signals2__connection connectMultiLiveTrackingMessageSentListener(SWIGTYPE_p_PushNotificationAPI__MessageSentSignal__slot_function_type Listener) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.TrackManagerAPI_connectMultiLiveTrackingMessageSentListener(swigCPtr, this, SWIGTYPE_p_PushNotificationAPI__MessageSentSignal__slot_function_type.getCPtr(Listener)), true);
  }
  
  /**
   * InitialMembers is passed with its wrapper. Group ids are longs throughout the group calls
   * below.
   */
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingGroupCreate(String GroupName, UIntArray InitialMembers) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGroupCreate(swigCPtr, this, GroupName, UIntArray.getCPtr(InitialMembers), InitialMembers), true);
  }
  
  /**
   * Members can be a UIntArray or a single long uid. Java picks the overload by argument type.
   */
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingGroupInvite(long GroupID, UIntArray Members) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGroupInvite__SWIG_0(swigCPtr, this, GroupID, UIntArray.getCPtr(Members), Members), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingGroupInvite(long GroupID, long Member) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGroupInvite__SWIG_1(swigCPtr, this, GroupID, Member), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingGroupAcceptInvitation(long GroupID) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGroupAcceptInvitation(swigCPtr, this, GroupID), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingGroupLeave(long GroupID) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGroupLeave(swigCPtr, this, GroupID), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingGroupKick(long GroupID, long Member) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGroupKick(swigCPtr, this, GroupID, Member), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingGroupRename(long GroupID, String GroupName) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGroupRename(swigCPtr, this, GroupID, GroupName), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingGroupSetActive(long GroupID, boolean Active) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGroupSetActive(swigCPtr, this, GroupID, Active), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingGroupDelete(long GroupID) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGroupDelete(swigCPtr, this, GroupID), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingGroupFinish(long GroupID) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGroupFinish(swigCPtr, this, GroupID), true);
  }
  
  /**
   * Returns a GroupArray with the ownership flag set.
   */
  public GroupArray multiLiveTrackingGetGroups() {
    return new GroupArray(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGetGroups(swigCPtr, this), true);
  }
  
  /**
   * Passes the enum's swigValue number to native code, so a null NewTypeOfMovement throws
   * NullPointerException in Java before any native call. The String overload updates the skill
   * instead.
   */
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingUserUpdate(TypeOfMovement NewTypeOfMovement) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingUserUpdate__SWIG_0(swigCPtr, this, NewTypeOfMovement.swigValue()), true);
  }
  
  public SWIGTYPE_p_PushNotificationAPI__MessageID multiLiveTrackingUserUpdate(String NewSkill) {
    return new SWIGTYPE_p_PushNotificationAPI__MessageID(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingUserUpdate__SWIG_1(swigCPtr, this, NewSkill), true);
  }
  
  /**
   * Converts the native int back through TypeOfMovement.swigToEnum.
   */
  public TypeOfMovement multiLiveTrackingGetUserTypeOfMovement(long uid) {
    return TypeOfMovement.swigToEnum(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGetUserTypeOfMovement(swigCPtr, this, uid));
  }
  
  public String multiLiveTrackingGetUserSkill(long uid) {
    return scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGetUserSkill(swigCPtr, this, uid);
  }
  
  /**
   * The possible skills come back as a StringArray with the ownership flag set.
   */
  public StringArray multiLiveTrackingGetPossibleSkills() {
    return new StringArray(scarpedAPIJNI.TrackManagerAPI_multiLiveTrackingGetPossibleSkills(swigCPtr, this), true);
  }
  
  /**
   * Tracks is passed with its wrapper. A null list crosses as pointer 0.
   */
  public void replaceMultiLiveTrackingSessionTracks(long SessionID, IntArray Tracks) {
    scarpedAPIJNI.TrackManagerAPI_replaceMultiLiveTrackingSessionTracks(swigCPtr, this, SessionID, IntArray.getCPtr(Tracks), Tracks);
  }
  
  /**
   * The current session is a long. hasMultiLiveTrackingCurrentSession reports separately whether
   * one exists.
   */
  public long getMultiLiveTrackingCurrentSession() {
    return scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingCurrentSession(swigCPtr, this);
  }
  
  public boolean hasMultiLiveTrackingCurrentSession() {
    return scarpedAPIJNI.TrackManagerAPI_hasMultiLiveTrackingCurrentSession(swigCPtr, this);
  }
  
  public String getMultiLiveTrackingUserAbbreviation(long uid) {
    return scarpedAPIJNI.TrackManagerAPI_getMultiLiveTrackingUserAbbreviation(swigCPtr, this, uid);
  }
  
  /**
   * Takes start and end as four floats and returns an int from native code.
   */
  public int getRouting(float StartLatitude, float StartLongitude, float EndLatitude, float EndLongitude) {
    return scarpedAPIJNI.TrackManagerAPI_getRouting(swigCPtr, this, StartLatitude, StartLongitude, EndLatitude, EndLongitude);
  }
  
  /**
   * Returns a String from native code. Omitting AddImages uses the native default.
   */
  public String exportGPXTrack(int TrackID, boolean AddImages) {
    return scarpedAPIJNI.TrackManagerAPI_exportGPXTrack__SWIG_0(swigCPtr, this, TrackID, AddImages);
  }
  
  public String exportGPXTrack(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_exportGPXTrack__SWIG_1(swigCPtr, this, TrackID);
  }
  
  /**
   * One GPX import can yield several tracks, so the ids come back as an IntArray with the
   * ownership flag set. OverrideUUIDs is a native vector passed by pointer only.
   */
  public IntArray importGPXTrack(String Path, boolean AddAsCurrentlyRecording, SWIGTYPE_p_std__vectorT_boost__uuids__uuid_t OverrideUUIDs) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_importGPXTrack__SWIG_0(swigCPtr, this, Path, AddAsCurrentlyRecording, SWIGTYPE_p_std__vectorT_boost__uuids__uuid_t.getCPtr(OverrideUUIDs)), true);
  }
  
  public IntArray importGPXTrack(String Path, boolean AddAsCurrentlyRecording) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_importGPXTrack__SWIG_1(swigCPtr, this, Path, AddAsCurrentlyRecording), true);
  }
  
  public IntArray importGPXTrack(String Path) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_importGPXTrack__SWIG_2(swigCPtr, this, Path), true);
  }
  
  /**
   * Returns a single int, unlike the GPX import. UnignoreID is passed by pointer only, and a null
   * wrapper crosses as 0.
   */
  public int importIGCTrack(String Path, SWIGTYPE_p_boost__uuids__uuid UnignoreID) {
    return scarpedAPIJNI.TrackManagerAPI_importIGCTrack(swigCPtr, this, Path, SWIGTYPE_p_boost__uuids__uuid.getCPtr(UnignoreID));
  }
  
  /**
   * Needs a DynamicRegionsAPI passed with its wrapper, and returns a UIntArray with the ownership
   * flag set.
   */
  public UIntArray getContainingRegions(int TrackID, DynamicRegionsAPI api) {
    return new UIntArray(scarpedAPIJNI.TrackManagerAPI_getContainingRegions(swigCPtr, this, TrackID, DynamicRegionsAPI.getCPtr(api), api), true);
  }
  
  public String getDefaultTrackType() {
    return scarpedAPIJNI.TrackManagerAPI_getDefaultTrackType(swigCPtr, this);
  }
  
  public StringArray getTypeList() {
    return new StringArray(scarpedAPIJNI.TrackManagerAPI_getTypeList(swigCPtr, this), true);
  }
  
  /**
   * Language is a plain String. The result is a new StringArray, like getTypeList.
   */
  public StringArray getTranslatedTypeList(String Language) {
    return new StringArray(scarpedAPIJNI.TrackManagerAPI_getTranslatedTypeList(swigCPtr, this, Language), true);
  }
  
  public StringArray getOriginList() {
    return new StringArray(scarpedAPIJNI.TrackManagerAPI_getOriginList(swigCPtr, this), true);
  }
  
  /**
   * Two separate native values are read here, plus a setter that returns the native boolean
   * result.
   */
  public String getStorageLocation() {
    return scarpedAPIJNI.TrackManagerAPI_getStorageLocation(swigCPtr, this);
  }
  
  public String getBaseStorageLocation() {
    return scarpedAPIJNI.TrackManagerAPI_getBaseStorageLocation(swigCPtr, this);
  }
  
  public boolean setStorageLocation(String newLoc) {
    return scarpedAPIJNI.TrackManagerAPI_setStorageLocation(swigCPtr, this, newLoc);
  }
  
  /**
   * CutSampleIndices and StartAndStopSampleIndices are passed with their wrappers. Omitting
   * GroupMode uses the native default. The int result comes straight from native code.
   */
  public int cutTrack(int TrackID, UIntArray CutSampleIndices, UIntArray StartAndStopSampleIndices, String NameFirstPart, boolean GroupMode) {
    return scarpedAPIJNI.TrackManagerAPI_cutTrack__SWIG_0(swigCPtr, this, TrackID, UIntArray.getCPtr(CutSampleIndices), CutSampleIndices, UIntArray.getCPtr(StartAndStopSampleIndices), StartAndStopSampleIndices, NameFirstPart, GroupMode);
  }
  
  public int cutTrack(int TrackID, UIntArray CutSampleIndices, UIntArray StartAndStopSampleIndices, String NameFirstPart) {
    return scarpedAPIJNI.TrackManagerAPI_cutTrack__SWIG_1(swigCPtr, this, TrackID, UIntArray.getCPtr(CutSampleIndices), CutSampleIndices, UIntArray.getCPtr(StartAndStopSampleIndices), StartAndStopSampleIndices, NameFirstPart);
  }
  
  /**
   * Returns a native nested map wrapped with the ownership flag set. Java sees only the opaque
   * wrapper.
   */
  public SWIGTYPE_p_std__mapT_std__string_std__mapT_boost__posix_time__ptime_int_t_t getTracksByAuthor() {
    return new SWIGTYPE_p_std__mapT_std__string_std__mapT_boost__posix_time__ptime_int_t_t(scarpedAPIJNI.TrackManagerAPI_getTracksByAuthor(swigCPtr, this), true);
  }
  
  /**
   * The two-argument form sets OverrideColor. The one-argument form calls a separate entry point
   * that takes no color.
   */
  public void setTrackColor(int TrackID, Vector4f OverrideColor) {
    scarpedAPIJNI.TrackManagerAPI_setTrackColor__SWIG_0(swigCPtr, this, TrackID, Vector4f.getCPtr(OverrideColor), OverrideColor);
  }
  
  public void setTrackColor(int TrackID) {
    scarpedAPIJNI.TrackManagerAPI_setTrackColor__SWIG_1(swigCPtr, this, TrackID);
  }
  
  /**
   * Both color getters return owned Vector4f wrappers. Omitting Selected calls the shorter native
   * entry point.
   */
  public Vector4f getTrackColor(int TrackID, boolean Selected) {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getTrackColor__SWIG_0(swigCPtr, this, TrackID, Selected), true);
  }
  
  public Vector4f getTrackColor(int TrackID) {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getTrackColor__SWIG_1(swigCPtr, this, TrackID), true);
  }
  
  public Vector4f getTrackHighlightColor(int TrackID, boolean Selected) {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getTrackHighlightColor__SWIG_0(swigCPtr, this, TrackID, Selected), true);
  }
  
  public Vector4f getTrackHighlightColor(int TrackID) {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getTrackHighlightColor__SWIG_1(swigCPtr, this, TrackID), true);
  }
  
  /**
   * Sets three double parameters on the manager as a whole. No track id is involved.
   */
  public void setFilterParms(double Nu1, double Nu2, double Zeta2) {
    scarpedAPIJNI.TrackManagerAPI_setFilterParms(swigCPtr, this, Nu1, Nu2, Zeta2);
  }
  
  /**
   * Takes one sample without a track id and returns the native boolean result.
   */
  public boolean filterSample(float Latitude, float Longitude, float Height, float Accuracy, Date Timestamp) {
    return scarpedAPIJNI.TrackManagerAPI_filterSample(swigCPtr, this, Latitude, Longitude, Height, Accuracy, Timestamp);
  }
  
  /**
   * Filter smoother versions are longs: the maximum is read-only, while the default can be set
   * below.
   */
  public long getMaxSupportedFilterSmootherVersion() {
    return scarpedAPIJNI.TrackManagerAPI_getMaxSupportedFilterSmootherVersion(swigCPtr, this);
  }
  
  public long getDefaultFilterSmootherVersion() {
    return scarpedAPIJNI.TrackManagerAPI_getDefaultFilterSmootherVersion(swigCPtr, this);
  }
  
  public void setDefaultFilterSmootherVersion(long NewVersion) {
    scarpedAPIJNI.TrackManagerAPI_setDefaultFilterSmootherVersion(swigCPtr, this, NewVersion);
  }
  
  /**
   * A per-track boolean, read and written through native state.
   */
  public boolean getAllowReFilterSmoothing(int TrackID) {
    return scarpedAPIJNI.TrackManagerAPI_getAllowReFilterSmoothing(swigCPtr, this, TrackID);
  }
  
  public void setAllowReFilterSmoothing(int TrackID, boolean Allow) {
    scarpedAPIJNI.TrackManagerAPI_setAllowReFilterSmoothing(swigCPtr, this, TrackID, Allow);
  }
  
  /**
   * Returns the native track object wrapped with ownership false, so deleting the wrapper does not
   * run a native destructor.
   */
  public SWIGTYPE_p_TrackLog getTrack(int TrackID) {
    return new SWIGTYPE_p_TrackLog(scarpedAPIJNI.TrackManagerAPI_getTrack__SWIG_0(swigCPtr, this, TrackID), false);
  }
  
  /**
   * Friend status as Java constants. Each carries the int that native code uses, read by swigValue
   * and turned back into a constant by swigToEnum.
   */
  public enum MLTFriendStatus {
    Deactivated,
    Activated,
    Pending;
    
    /**
     * The int sent to native code by MLTFriendListEntry.setStatus and the constructor below.
     */
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Fast path first: if the constants are numbered 0, 1, 2 in order, the value is also the array
     * index. Example: 1 gives swigValues[1], Activated, whose swigValue is 1, so it returns at
     * once. Otherwise it scans every constant.
     */
    public static MLTFriendStatus swigToEnum(int swigValue) {
      MLTFriendStatus[] swigValues = MLTFriendStatus.class.getEnumConstants();
      // The bounds checks come before the array access, so a negative value or 3 never indexes
      // past the array.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (MLTFriendStatus swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // Reached for any number no constant carries, for example 5 or -1. getStatus then propagates
      // this exception to its caller.
      throw new IllegalArgumentException("No enum " + MLTFriendStatus.class + " with value " + swigValue);
    }
    
    /**
     * Each constant without an explicit value takes the next counter value and advances it, so
     * Deactivated, Activated and Pending get 0, 1 and 2 in declaration order.
     */
    MLTFriendStatus() {
      this.swigValue = SwigNext.next++;
    }
    
    /**
     * A constant given an explicit value resets the counter, so a following default constant
     * continues after it: an explicit 10 would make the next one 11.
     */
    MLTFriendStatus(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    /**
     * Copies another constant's number and continues counting after it, in the same way as the int
     * constructor.
     */
    MLTFriendStatus(MLTFriendStatus swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    // Enum constants cannot touch their own static fields while being constructed, so the counter lives here.
    private static class SwigNext {
      /**
       * Starts at 0 as a static int default, which is where the first constant's number comes
       * from.
       */
      private static int next;
    }
  }
  
  /**
   * Wraps one native friend record with a name, a status and an online flag. Reads and writes go
   * straight to native memory, and addMLTFriend takes it as its Data argument.
   */
  public static class MLTFriendListEntry {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    /**
     * The same pointer and ownership rules as the outer class apply: true makes delete run the
     * native destructor, false only lets it forget the pointer.
     */
    protected MLTFriendListEntry(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    protected static long getCPtr(MLTFriendListEntry obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }
    
    /**
     * Synchronized and idempotent for the same reasons as the outer delete. After it runs, the
     * getters and setters pass pointer 0.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_TrackManagerAPI_MLTFriendListEntry(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    /**
     * Each accessor crosses JNI once, and there is no Java-side copy of the name, status or online
     * flag.
     */
    public void setName(String value) {
      scarpedAPIJNI.TrackManagerAPI_MLTFriendListEntry_name_set(swigCPtr, this, value);
    }
    
    public String getName() {
      return scarpedAPIJNI.TrackManagerAPI_MLTFriendListEntry_name_get(swigCPtr, this);
    }
    
    /**
     * Sends value.swigValue(), so a null status throws NullPointerException in Java before
     * anything reaches native code.
     */
    public void setStatus(TrackManagerAPI.MLTFriendStatus value) {
      scarpedAPIJNI.TrackManagerAPI_MLTFriendListEntry_status_set(swigCPtr, this, value.swigValue());
    }
    
    /**
     * Converts the stored int through swigToEnum, which throws IllegalArgumentException if native
     * code holds a number outside 0 to 2.
     */
    public TrackManagerAPI.MLTFriendStatus getStatus() {
      return TrackManagerAPI.MLTFriendStatus.swigToEnum(scarpedAPIJNI.TrackManagerAPI_MLTFriendListEntry_status_get(swigCPtr, this));
    }
    
    public void setOnline(boolean value) {
      scarpedAPIJNI.TrackManagerAPI_MLTFriendListEntry_online_set(swigCPtr, this, value);
    }
    
    public boolean getOnline() {
      return scarpedAPIJNI.TrackManagerAPI_MLTFriendListEntry_online_get(swigCPtr, this);
    }
    
    /**
     * Allocates a new native record and takes ownership of it, so delete or the finalizer will
     * free it.
     */
    public MLTFriendListEntry() {
      this(scarpedAPIJNI.new_TrackManagerAPI_MLTFriendListEntry__SWIG_0(), true);
    }
    
    /**
     * As above, but fills all three fields. A null Status throws NullPointerException in Java
     * before any native call.
     */
    public MLTFriendListEntry(String Name, TrackManagerAPI.MLTFriendStatus Status, boolean Online) {
      this(scarpedAPIJNI.new_TrackManagerAPI_MLTFriendListEntry__SWIG_1(Name, Status.swigValue(), Online), true);
    }
    
  }
  
  /**
   * Pairs a track id with one image in a native record. getImageForRenderable returns one of these
   * with the ownership flag set.
   */
  public static class TrackImage {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    protected TrackImage(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    protected static long getCPtr(TrackImage obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }
    
    /**
     * Same release rules as the other wrappers: the destructor runs at most once and only when
     * owned.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_TrackManagerAPI_TrackImage(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    public void setTrackId(int value) {
      scarpedAPIJNI.TrackManagerAPI_TrackImage_trackId_set(swigCPtr, this, value);
    }
    
    public int getTrackId() {
      return scarpedAPIJNI.TrackManagerAPI_TrackImage_trackId_get(swigCPtr, this);
    }
    
    /**
     * The image is passed with its wrapper, and a null value crosses as pointer 0.
     */
    public void setImage(XLContentFile value) {
      scarpedAPIJNI.TrackManagerAPI_TrackImage_image_set(swigCPtr, this, XLContentFile.getCPtr(value), value);
    }
    
    /**
     * The only accessor here that can return null: pointer 0 becomes null. Otherwise the
     * XLContentFile is built with ownership false, so deleting it does not run a native
     * destructor.
     */
    public XLContentFile getImage() {
      long cPtr = scarpedAPIJNI.TrackManagerAPI_TrackImage_image_get(swigCPtr, this);
      return (cPtr == 0) ? null : new XLContentFile(cPtr, false);
    }
    
    /**
     * Allocates a fresh native record owned by this wrapper.
     */
    public TrackImage() {
      this(scarpedAPIJNI.new_TrackManagerAPI_TrackImage(), true);
    }
    
  }
  
  /**
   * Pairs an int track id with a long uid in a native record, using the same pointer and ownership
   * handling as the other nested classes.
   */
  public static class MLTTrackId {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    protected MLTTrackId(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    protected static long getCPtr(MLTTrackId obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }
    
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_TrackManagerAPI_MLTTrackId(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    public void setTrackId(int value) {
      scarpedAPIJNI.TrackManagerAPI_MLTTrackId_trackId_set(swigCPtr, this, value);
    }
    
    public int getTrackId() {
      return scarpedAPIJNI.TrackManagerAPI_MLTTrackId_trackId_get(swigCPtr, this);
    }
    
    /**
     * The uid is a long, matching the uid parameters of the outer multi-live-tracking methods.
     */
    public void setUid(long value) {
      scarpedAPIJNI.TrackManagerAPI_MLTTrackId_uid_set(swigCPtr, this, value);
    }
    
    public long getUid() {
      return scarpedAPIJNI.TrackManagerAPI_MLTTrackId_uid_get(swigCPtr, this);
    }
    
    /**
     * Allocates a fresh native record owned by this wrapper, freed on delete or finalization.
     */
    public MLTTrackId() {
      this(scarpedAPIJNI.new_TrackManagerAPI_MLTTrackId(), true);
    }
    
  }
  
}

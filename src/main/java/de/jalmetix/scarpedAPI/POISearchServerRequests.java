/*
 * Wraps a native POI search requester for Java. The constructor hands three shared native API
 * handles to native code and keeps the returned address. Every query or abort call forwards that
 * address together with this object. Results come back either at once, as a `ResultQueryPOIs` that
 * owns its native memory, or through a `POISearchServerRequestsCallback` passed to
 * `queryPOIsAsync`. The nested `POI`, `ResultBase` and `ResultQueryPOIs` classes read and write
 * native struct fields. Each wrapper releases native memory in `delete()`, which `finalize()` also
 * calls, so `delete()` must tolerate being called twice.
 */
package de.jalmetix.scarpedAPI;

public class POISearchServerRequests extends BaseDataServerRequests {
  /**
   * Address of the derived native object, zero after `delete()`; the base class holds the address
   * produced by the upcast call instead of this one.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper must free the derived native object. The base is always built with
   * ownership true, so this flag alone carries the caller's choice.
   */
  private transient boolean swigCMemOwnDerived;

  protected POISearchServerRequests(long cPtr, boolean cMemoryOwn) {
    // The base gets the upcast address and ownership true whatever `cMemoryOwn` is; the derived
    // ownership is stored separately just below.
    super(scarpedAPIJNI.POISearchServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(POISearchServerRequests obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete and the address zeroed after, so a second call,
   * for example from `finalize()` after an explicit `delete()`, skips the native delete; the base
   * `delete()` always runs last to release its own address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_POISearchServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public POISearchServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t serverCommunicationAPI, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationAPI, SWIGTYPE_p_SharedPtrT_InternationalizationAPI_t internationalizationAPI) {
    this(scarpedAPIJNI.new_POISearchServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(serverCommunicationAPI), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationAPI), SWIGTYPE_p_SharedPtrT_InternationalizationAPI_t.getCPtr(internationalizationAPI)), true);
  }

  public void queryPOIsAsync(String level, POISearchServerRequestsCallback callback) {
    // Both the callback's native address and the Java callback object are passed; a null callback
    // gives address 0.
    scarpedAPIJNI.POISearchServerRequests_queryPOIsAsync(swigCPtr, this, level, POISearchServerRequestsCallback.getCPtr(callback), callback);
  }

  public POISearchServerRequests.ResultQueryPOIs queryPOIs(String level) {
    // The result is created owning its native memory (true), so it is released when that result is
    // deleted or finalized.
    return new POISearchServerRequests.ResultQueryPOIs(scarpedAPIJNI.POISearchServerRequests_queryPOIs(swigCPtr, this, level), true);
  }

  public void abortAllTransfers() {
    scarpedAPIJNI.POISearchServerRequests_abortAllTransfers(swigCPtr, this);
  }

/**
 * Each accessor reads or writes one native field through its own native call; no field value is
 * held on the Java side.
 */
public static class POI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected POI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(POISearchServerRequests.POI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_POISearchServerRequests_POI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public POI() {
    this(scarpedAPIJNI.new_POISearchServerRequests_POI(), true);
  }

  public void setName(String value) {
    scarpedAPIJNI.POISearchServerRequests_POI_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return scarpedAPIJNI.POISearchServerRequests_POI_name_get(swigCPtr, this);
  }

  public void setIcon(String value) {
    scarpedAPIJNI.POISearchServerRequests_POI_icon_set(swigCPtr, this, value);
  }

  public String getIcon() {
    return scarpedAPIJNI.POISearchServerRequests_POI_icon_get(swigCPtr, this);
  }

  public void setCategory(String value) {
    scarpedAPIJNI.POISearchServerRequests_POI_category_set(swigCPtr, this, value);
  }

  public String getCategory() {
    return scarpedAPIJNI.POISearchServerRequests_POI_category_get(swigCPtr, this);
  }

  public void setCoordinate(GeodCoordFloat value) {
    scarpedAPIJNI.POISearchServerRequests_POI_coordinate_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  /**
   * The returned coordinate wrapper does not own its memory (false), so deleting it leaves the
   * POI's field untouched; a zero address yields null.
   */
  public GeodCoordFloat getCoordinate() {
    long cPtr = scarpedAPIJNI.POISearchServerRequests_POI_coordinate_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

}

/**
 * Outcome fields common to result types, a numeric code plus an error string and message, each
 * stored natively and reached through its own native getter and setter.
 */
public static class ResultBase {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ResultBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(POISearchServerRequests.ResultBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_POISearchServerRequests_ResultBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ResultBase() {
    this(scarpedAPIJNI.new_POISearchServerRequests_ResultBase(), true);
  }

  public void setCode(int value) {
    scarpedAPIJNI.POISearchServerRequests_ResultBase_code_set(swigCPtr, this, value);
  }

  public int getCode() {
    return scarpedAPIJNI.POISearchServerRequests_ResultBase_code_get(swigCPtr, this);
  }

  public void setErrorString(String value) {
    scarpedAPIJNI.POISearchServerRequests_ResultBase_errorString_set(swigCPtr, this, value);
  }

  public String getErrorString() {
    return scarpedAPIJNI.POISearchServerRequests_ResultBase_errorString_get(swigCPtr, this);
  }

  public void setErrorMessage(String value) {
    scarpedAPIJNI.POISearchServerRequests_ResultBase_errorMessage_set(swigCPtr, this, value);
  }

  public String getErrorMessage() {
    return scarpedAPIJNI.POISearchServerRequests_ResultBase_errorMessage_get(swigCPtr, this);
  }

}

/**
 * Keeps its own derived address next to the upcast address given to `ResultBase`; both parts share
 * the single `swigCMemOwn` flag inherited from the base.
 */
public static class ResultQueryPOIs extends POISearchServerRequests.ResultBase {
  private transient long swigCPtr;

  protected ResultQueryPOIs(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.POISearchServerRequests_ResultQueryPOIs_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(POISearchServerRequests.ResultQueryPOIs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The shared ownership flag is cleared before the native delete, so when `super.delete()` runs
   * it sees false and only zeroes the base address rather than deleting a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_POISearchServerRequests_ResultQueryPOIs(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setPois(POIArray value) {
    scarpedAPIJNI.POISearchServerRequests_ResultQueryPOIs_pois_set(swigCPtr, this, POIArray.getCPtr(value), value);
  }

  /**
   * Returns a non-owning view of the pois field, or null when the native getter yields address 0.
   */
  public POIArray getPois() {
    long cPtr = scarpedAPIJNI.POISearchServerRequests_ResultQueryPOIs_pois_get(swigCPtr, this);
    return (cPtr == 0) ? null : new POIArray(cPtr, false);
  }

  public ResultQueryPOIs() {
    this(scarpedAPIJNI.new_POISearchServerRequests_ResultQueryPOIs(), true);
  }

}

}

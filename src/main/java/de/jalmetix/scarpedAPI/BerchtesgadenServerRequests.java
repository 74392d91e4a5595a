/*
 * Java handle for a native object that provides Berchtesgaden events and path-condition data,
 * using the same address-and-ownership scheme as the other wrappers. The nested Event and
 * Event.Date classes wrap native records whose fields are read and written through paired get/set
 * calls, and the values live only on the native side. Events come back as an owned BSREventArray
 * and each Event's dates as a non-owning BSREventDateArray. A BerchtesgadenServerRequestsCallback
 * can be registered, a path-condition update can be triggered, and the time of the last update can
 * be read.
 */
package de.jalmetix.scarpedAPI;

public class BerchtesgadenServerRequests {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected BerchtesgadenServerRequests(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BerchtesgadenServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Same one-shot release as the other wrappers: ownership is cleared before freeing and the
   * address is zeroed after.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_BerchtesgadenServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Event's ownership flag is protected rather than private, unlike the outer class's, so
   * subclasses can reach it.
   */
  public static class Event {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Event(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Event obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_BerchtesgadenServerRequests_Event(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Title and description are stored only in the native record, and this wrapper keeps no copy
     * of them.
     */
    public void setTitle(String value) {
      scarpedAPIJNI.BerchtesgadenServerRequests_Event_title_set(swigCPtr, this, value);
    }

    public String getTitle() {
      return scarpedAPIJNI.BerchtesgadenServerRequests_Event_title_get(swigCPtr, this);
    }

    public void setDescription(String value) {
      scarpedAPIJNI.BerchtesgadenServerRequests_Event_description_set(swigCPtr, this, value);
    }

    public String getDescription() {
      return scarpedAPIJNI.BerchtesgadenServerRequests_Event_description_get(swigCPtr, this);
    }

    /**
     * Passes the array's address together with the Java object. A null array is sent as address 0
     * through getCPtr.
     */
    public void setDates(BSREventDateArray value) {
      scarpedAPIJNI.BerchtesgadenServerRequests_Event_dates_set(swigCPtr, this, BSREventDateArray.getCPtr(value), value);
    }

    public BSREventDateArray getDates() {
      // The wrapper is built with ownership false, so deleting or finalizing it never frees the
      // array. A zero address yields null instead of a wrapper.
      long cPtr = scarpedAPIJNI.BerchtesgadenServerRequests_Event_dates_get(swigCPtr, this);
      return (cPtr == 0) ? null : new BSREventDateArray(cPtr, false);
    }

    /**
     * Allocates a new native Event and owns it.
     */
    public Event() {
      this(scarpedAPIJNI.new_BerchtesgadenServerRequests_Event(), true);
    }

    /**
     * This nested Date hides java.util.Date inside Event, which is why its accessors spell out
     * java.util.Date in full.
     */
    public static class Date {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected Date(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(Date obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_BerchtesgadenServerRequests_Event_Date(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      /**
       * Start and end are plain java.util.Date values handed to the native side. Java does not
       * check that the end comes after the start.
       */
      public void setStartDateTimeLocal(java.util.Date value) {
        scarpedAPIJNI.BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_set(swigCPtr, this, value);
      }

      public java.util.Date getStartDateTimeLocal() {
        return scarpedAPIJNI.BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_get(swigCPtr, this);
      }

      public void setEndDateTimeLocal(java.util.Date value) {
        scarpedAPIJNI.BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_set(swigCPtr, this, value);
      }

      public java.util.Date getEndDateTimeLocal() {
        return scarpedAPIJNI.BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_get(swigCPtr, this);
      }

      public Date() {
        this(scarpedAPIJNI.new_BerchtesgadenServerRequests_Event_Date(), true);
      }

    }

  }

  /**
   * Builds and owns a native object from three opaque shared-pointer handles: configuration,
   * internationalization, and the one passed as pathConditionUpdateSignal.
   */
  public BerchtesgadenServerRequests(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configAPI, SWIGTYPE_p_SharedPtrT_InternationalizationAPI_t language, SWIGTYPE_p_SharedPtrT_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t_t pathConditionUpdateSignal) {
    this(scarpedAPIJNI.new_BerchtesgadenServerRequests(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configAPI), SWIGTYPE_p_SharedPtrT_InternationalizationAPI_t.getCPtr(language), SWIGTYPE_p_SharedPtrT_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t_t.getCPtr(pathConditionUpdateSignal)), true);
  }

  /**
   * Each call wraps a fresh owned BSREventArray, which frees its native array on delete or
   * finalization.
   */
  public BSREventArray getEvents() {
    return new BSREventArray(scarpedAPIJNI.BerchtesgadenServerRequests_getEvents(swigCPtr, this), true);
  }

  /**
   * Passes the callback's address and its Java object. A null callback becomes address 0 through
   * getCPtr.
   */
  public void registerBerchtesgadenServerRequestsCallback(BerchtesgadenServerRequestsCallback callback) {
    scarpedAPIJNI.BerchtesgadenServerRequests_registerBerchtesgadenServerRequestsCallback(swigCPtr, this, BerchtesgadenServerRequestsCallback.getCPtr(callback), callback);
  }

  /**
   * Returns a java.util.Date produced by the native call, with no conversion in Java.
   */
  public java.util.Date getPathConditionsLastUpdate() {
    return scarpedAPIJNI.BerchtesgadenServerRequests_getPathConditionsLastUpdate(swigCPtr, this);
  }

  public void triggerPathConditionsUpdate() {
    scarpedAPIJNI.BerchtesgadenServerRequests_triggerPathConditionsUpdate(swigCPtr, this);
  }

}

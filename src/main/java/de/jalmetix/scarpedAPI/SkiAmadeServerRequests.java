/*
 * Gives Java code a handle on a native weather-request object and its nested weather records
 * through JNI. Each object holds only a native address in swigCPtr and passes every field access
 * and operation to a static method of scarpedAPIJNI, along with that address and itself. A caller
 * builds the request object from three shared-pointer handles, can register a callback and trigger
 * an update, and reads each region's data with getCurrentWeatherData, which returns a new owning
 * record. Native memory is freed by delete, called directly or from finalize, and a wrapper never
 * frees the same address twice.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class SkiAmadeServerRequests extends BaseDataServerRequests {
  /**
   * Native address of the wrapped request object, kept for this class's own JNI calls; zero once
   * delete has run.
   */
  private transient long swigCPtr;
  /**
   * Tells whether this wrapper frees the derived native object; it is kept apart from the base
   * class's own flag so that each level frees only what it owns.
   */
  private transient boolean swigCMemOwnDerived;

  protected SkiAmadeServerRequests(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address returned by the native upcast call rather than cPtr itself,
    // and is always told it owns that, while this class keeps the raw cPtr for its own calls.
    super(scarpedAPIJNI.SkiAmadeServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SkiAmadeServerRequests obj) {
    // A null wrapper maps to address 0, so callers can pass null objects to native calls without a
    // check here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    // Relies on delete being safe to repeat, because an explicit delete may already have run
    // before the collector finalizes the object.
    delete();
  }

  /**
   * Synchronized so that two threads, or an explicit call racing the finalizer, cannot both pass
   * the ownership check and free the native object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // The flag is cleared before the native free, so a second call finds nothing to free even
        // if the first one reached this point.
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_SkiAmadeServerRequests(swigCPtr);
      }
      // The address is zeroed even when this wrapper did not own it, so later calls on this object
      // no longer reach the old native object.
      swigCPtr = 0;
    }
    // Runs after the derived part is released, so the base class can then release its own view of
    // the object.
    super.delete();
  }

  public SkiAmadeServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t serverCommunicationAPI, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationAPI, SWIGTYPE_p_SharedPtrT_DynamicRegionsAPI_t dynamicRegionsAPI) {
    // Each shared-pointer argument is reduced to its native address; a null argument becomes
    // address 0 through its getCPtr.
    this(scarpedAPIJNI.new_SkiAmadeServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(serverCommunicationAPI), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationAPI), SWIGTYPE_p_SharedPtrT_DynamicRegionsAPI_t.getCPtr(dynamicRegionsAPI)), true);
  }

  public void registerSkiAmadeServerRequestsCallback(SkiAmadeServerRequestsCallback callback) {
    // Both the callback's native address and the Java callback object are passed, so the native
    // side can call back into Java methods that a subclass overrides.
    scarpedAPIJNI.SkiAmadeServerRequests_registerSkiAmadeServerRequestsCallback(swigCPtr, this, SkiAmadeServerRequestsCallback.getCPtr(callback), callback);
  }

  public SkiAmadeCurrentWeatherData getCurrentWeatherData(long regionIndex) {
    // The returned record is marked as owning, so its native memory is freed when the caller calls
    // delete on it or the record is finalized.
    return new SkiAmadeCurrentWeatherData(scarpedAPIJNI.SkiAmadeServerRequests_getCurrentWeatherData(swigCPtr, this, regionIndex), true);
  }

  public void triggerWeatherUpdate() {
    scarpedAPIJNI.SkiAmadeServerRequests_triggerWeatherUpdate(swigCPtr, this);
  }

  /**
   * A weather snapshot for one region: a date, per-location temperature and snow-height maps, a
   * weather code, a text and a list of forecasts, all kept in native memory and read or written
   * one field at a time through JNI.
   */
  public static class SkiAmadeCurrentWeatherData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Used both by the public constructor, which owns what it creates, and by code that wraps an
     * address it must not free.
     */
    protected SkiAmadeCurrentWeatherData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(SkiAmadeCurrentWeatherData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Same free-once pattern as the outer class: clearing the flag before the native free and
     * zeroing the address make repeated calls do nothing.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setDate(Date value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_set(swigCPtr, this, value);
    }

    public Date getDate() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_get(swigCPtr, this);
    }

    public void setMapLocationToCurrentTemperatures(SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures_set(swigCPtr, this, SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t.getCPtr(value));
    }

    public SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t getMapLocationToCurrentTemperatures() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures_get(swigCPtr, this);
      // The handle is built with ownership false, so deleting it never frees the map, which stays
      // tied to this record; a zero address gives null instead of a handle.
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t(cPtr, false);
    }

    public void setMapLocationToSnowHeight(SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight_set(swigCPtr, this, SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t.getCPtr(value));
    }

    public SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t getMapLocationToSnowHeight() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight_get(swigCPtr, this);
      // As with the temperature map, the handle does not own the map and is null when the native
      // address is zero.
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t(cPtr, false);
    }

    public void setWeatherCode(int value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode_set(swigCPtr, this, value);
    }

    public int getWeatherCode() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode_get(swigCPtr, this);
    }

    public void setText(String value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text_set(swigCPtr, this, value);
    }

    public String getText() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text_get(swigCPtr, this);
    }

    public void setForecasts(SWIGTYPE_p_std__vectorT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t.getCPtr(value));
    }

    public SWIGTYPE_p_std__vectorT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t getForecasts() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts_get(swigCPtr, this);
      // The vector handle does not own its memory; getNumberOfForecasts and getForecast give
      // indexed access without working on this raw handle.
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t(cPtr, false);
    }

    public SkiAmadeCurrentWeatherData() {
      // A record made in Java owns its native memory from the start.
      this(scarpedAPIJNI.new_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData(), true);
    }

    public float getTemperatureForLocation(SkiAmadeWeatherLocation location) {
      // The enum goes across as its integer value from swigValue, so a null location throws
      // NullPointerException in Java before any native call.
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getTemperatureForLocation(swigCPtr, this, location.swigValue());
    }

    public float getSnowHeight(SkiAmadeWeatherLocation location) {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getSnowHeight(swigCPtr, this, location.swigValue());
    }

    public int getNumberOfForecasts() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getNumberOfForecasts(swigCPtr, this);
    }

    /**
     * Each call wraps the native result as a new owning forecast, so every forecast fetched this
     * way should be deleted or left to the finalizer on its own; index bounds are not checked on
     * the Java side.
     */
    public SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast getForecast(int index) {
      return new SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast(scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getForecast(swigCPtr, this, index), true);
    }

  }

  /**
   * Weather data for a region, kept in native memory: an index and a name, hourly and daily
   * forecast sets keyed by location, a snow-height map and a set of dated forecast texts.
   */
  public static class SkiAmadeRegionWeatherData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected SkiAmadeRegionWeatherData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(SkiAmadeRegionWeatherData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Frees the native record only when this wrapper owns it, and zeroes the address either way so
     * a second call does nothing.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setRegionIndex(long value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_regionIndex_set(swigCPtr, this, value);
    }

    public long getRegionIndex() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_regionIndex_get(swigCPtr, this);
    }

    public void setName(String value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_name_set(swigCPtr, this, value);
    }

    public String getName() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_name_get(swigCPtr, this);
    }

    public void setMapLocationToHourlyForecasts(SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToHourlyForecasts_set(swigCPtr, this, SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t.getCPtr(value));
    }

    public SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t getMapLocationToHourlyForecasts() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToHourlyForecasts_get(swigCPtr, this);
      // The handle to the hourly map does not own it and becomes null when the native address is
      // zero.
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t(cPtr, false);
    }

    public void setMapLocationToDailyForecasts(SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToDailyForecasts_set(swigCPtr, this, SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t.getCPtr(value));
    }

    public SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t getMapLocationToDailyForecasts() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToDailyForecasts_get(swigCPtr, this);
      // Same non-owning, null-on-zero rule as the hourly map.
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t(cPtr, false);
    }

    public void setMapLocationToSnowHeight(SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToSnowHeight_set(swigCPtr, this, SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t.getCPtr(value));
    }

    public SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t getMapLocationToSnowHeight() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToSnowHeight_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t(cPtr, false);
    }

    public void setForecastTexts(SWIGTYPE_p_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecastText_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_forecastTexts_set(swigCPtr, this, SWIGTYPE_p_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecastText_t.getCPtr(value));
    }

    public SWIGTYPE_p_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecastText_t getForecastTexts() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_forecastTexts_get(swigCPtr, this);
      // The returned set handle never frees the native set, which belongs to this record.
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecastText_t(cPtr, false);
    }

    public SkiAmadeRegionWeatherData() {
      this(scarpedAPIJNI.new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData(), true);
    }

    /**
     * A single dated forecast text, with its date and text read and written through JNI.
     */
    public static class SkiAmadeWeatherForecastText {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected SkiAmadeWeatherForecastText(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(SkiAmadeWeatherForecastText obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      protected void finalize() {
        delete();
      }

      /**
       * Guarded like the other records: ownership is dropped before the native free, and the
       * address is zeroed either way.
       */
      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      public void setDate(Date value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_date_set(swigCPtr, this, value);
      }

      public Date getDate() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_date_get(swigCPtr, this);
      }

      public void setForecastText(String value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_forecastText_set(swigCPtr, this, value);
      }

      public String getForecastText() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_forecastText_get(swigCPtr, this);
      }

      public SkiAmadeWeatherForecastText() {
        this(scarpedAPIJNI.new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText(), true);
      }

    }

    /**
     * A single forecast entry: a forecast type, a date, a weather code and maximum and minimum
     * temperatures, all held natively.
     */
    public static class SkiAmadeWeatherForecast {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected SkiAmadeWeatherForecast(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(SkiAmadeWeatherForecast obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      public void setType(SkiAmadeWeatherForecastType value) {
        // The enum is sent as its integer value, so passing null throws NullPointerException
        // before the native setter runs.
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_type_set(swigCPtr, this, value.swigValue());
      }

      public SkiAmadeWeatherForecastType getType() {
        // The native integer is turned back into a Java enum constant by
        // SkiAmadeWeatherForecastType.swigToEnum.
        return SkiAmadeWeatherForecastType.swigToEnum(scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_type_get(swigCPtr, this));
      }

      public void setDate(Date value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date_set(swigCPtr, this, value);
      }

      public Date getDate() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date_get(swigCPtr, this);
      }

      public void setWeatherCode(int value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode_set(swigCPtr, this, value);
      }

      public int getWeatherCode() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode_get(swigCPtr, this);
      }

      public void setTempMax(float value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax_set(swigCPtr, this, value);
      }

      public float getTempMax() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax_get(swigCPtr, this);
      }

      public void setTempMin(float value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin_set(swigCPtr, this, value);
      }

      public float getTempMin() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin_get(swigCPtr, this);
      }

      public SkiAmadeWeatherForecast() {
        // A forecast built in Java owns its native memory, unlike a handle that wraps an address
        // it was given without ownership.
        this(scarpedAPIJNI.new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast(), true);
      }

    }

  }

}

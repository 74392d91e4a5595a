/*
 * Wraps a native routing object reached through JNI calls in scarpedAPIJNI. Every wrapper holds a
 * native address and an ownership flag, and forwards each getter, setter and request to a native
 * function with that address. delete() frees the native object only if the wrapper owns it.
 * RoutingServerRequests asks for routes either synchronously, returning a ResultRoute with status
 * code, error text and route ID, or through a callback, then reads route data, names, rendering
 * state and colours by route ID. Nested classes mirror native result and route structures, and the
 * enums convert between Java constants and the integers passed across.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

public class RoutingServerRequests extends BaseDataServerRequests {
	/**
	 * Native address of the derived object, used by every call in this class; zero once delete()
	 * has run, after which calls would pass address 0.
	 */
	private transient long swigCPtr;
	/**
	 * Ownership of the derived native object, kept apart from the base wrapper's flag: the base is
	 * always built as owner of its upcast pointer, and only this flag decides whether delete()
	 * frees the derived object.
	 */
	private transient boolean swigCMemOwnDerived;

	protected RoutingServerRequests(long cPtr, boolean cMemoryOwn) {
		// The upcast turns the derived address into the base-class address, and the base wrapper
		// is told it owns that address (true) whatever cMemoryOwn says.
		super(scarpedAPIJNI.RoutingServerRequests_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;

	}

	/**
	 * Returns 0 for null, so native functions receive a null address instead of this method
	 * throwing.
	 */
	protected static long getCPtr(RoutingServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native delete, so a later call, for example finalize after
      // an explicit delete, finds nothing left to free; synchronized keeps two threads from both
      // passing this check.
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_RoutingServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs on every call, after the derived part is handled, so the base side is released in its
    // own delete even when this level was already cleared.
    super.delete();
  }

  /**
   * Mirrors a native result with a status code and two error strings; the accessors read and write
   * the native fields directly, so nothing is cached in Java.
   */
  public static class ResultBase {
    private transient long swigCPtr;
    /**
     * Protected so ResultRoute can clear it before calling super.delete(), which stops the shared
     * native result from being freed twice.
     */
    protected transient boolean swigCMemOwn;

    protected ResultBase(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(ResultBase obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_RoutingServerRequests_ResultBase(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates a new native result and takes ownership of it.
     */
    public ResultBase() {
      this(scarpedAPIJNI.new_RoutingServerRequests_ResultBase(), true);
    }

    public void setCode(int value) {
      scarpedAPIJNI.RoutingServerRequests_ResultBase_code_set(swigCPtr, this, value);
    }

    public int getCode() {
      return scarpedAPIJNI.RoutingServerRequests_ResultBase_code_get(swigCPtr, this);
    }

    public void setErrorString(String value) {
      scarpedAPIJNI.RoutingServerRequests_ResultBase_errorString_set(swigCPtr, this, value);
    }

    public String getErrorString() {
      return scarpedAPIJNI.RoutingServerRequests_ResultBase_errorString_get(swigCPtr, this);
    }

    public void setErrorMessage(String value) {
      scarpedAPIJNI.RoutingServerRequests_ResultBase_errorMessage_set(swigCPtr, this, value);
    }

    public String getErrorMessage() {
      return scarpedAPIJNI.RoutingServerRequests_ResultBase_errorMessage_get(swigCPtr, this);
    }

  }

  /**
   * Keeps its own address for the route-specific field while the base receives the upcast address;
   * both refer to one native object, and ownership is the shared swigCMemOwn flag.
   */
  public static class ResultRoute extends ResultBase {
    private transient long swigCPtr;

    protected ResultRoute(long cPtr, boolean cMemoryOwn) {
      super(scarpedAPIJNI.RoutingServerRequests_ResultRoute_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
    }

    protected static long getCPtr(ResultRoute obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Trace for an owned result: swigCMemOwn is true, so the derived native delete runs and the
     * flag turns false; super.delete() then sees false and only zeroes the base address, so the
     * object is freed once.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_RoutingServerRequests_ResultRoute(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }

    public void setRouteID(long value) {
      scarpedAPIJNI.RoutingServerRequests_ResultRoute_routeID_set(swigCPtr, this, value);
    }

    public long getRouteID() {
      return scarpedAPIJNI.RoutingServerRequests_ResultRoute_routeID_get(swigCPtr, this);
    }

    public ResultRoute() {
      this(scarpedAPIJNI.new_RoutingServerRequests_ResultRoute(), true);
    }

  }

  /**
   * Mirrors native route data: scalar fields are copied across on each get or set, while points,
   * segment lists and bounding-box corners come back as wrappers pointing at storage inside this
   * object.
   */
  public static class RouteData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected RouteData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(RouteData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_RoutingServerRequests_RouteData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public RouteData() {
      this(scarpedAPIJNI.new_RoutingServerRequests_RouteData(), true);
    }

    public void setName(String value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_name_set(swigCPtr, this, value);
    }

    public String getName() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_name_get(swigCPtr, this);
    }

    /**
     * The creation time crosses JNI as a java.util.Date object.
     */
    public void setCreationDateTime(Date value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_creationDateTime_set(swigCPtr, this, value);
    }

    public Date getCreationDateTime() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_creationDateTime_get(swigCPtr, this);
    }

    public void setPoints(GeodCoordHArray value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_points_set(swigCPtr, this, GeodCoordHArray.getCPtr(value), value);
    }

    /**
     * The returned wrapper does not own its memory (false), so deleting it never frees the field;
     * a native address of 0 yields null.
     */
    public GeodCoordHArray getPoints() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_points_get(swigCPtr, this);
      return (cPtr == 0) ? null : new GeodCoordHArray(cPtr, false);
    }

    public void setDistance(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_distance_set(swigCPtr, this, value);
    }

    public float getDistance() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_distance_get(swigCPtr, this);
    }

    /**
     * Duration travels as BigInteger rather than long, so values above Long.MAX_VALUE can be
     * represented.
     */
    public void setDurationMS(BigInteger value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_durationMS_set(swigCPtr, this, value);
    }

    public BigInteger getDurationMS() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_durationMS_get(swigCPtr, this);
    }

    public void setEnergy(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_energy_set(swigCPtr, this, value);
    }

    public float getEnergy() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_energy_get(swigCPtr, this);
    }

    public void setAscent(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_ascent_set(swigCPtr, this, value);
    }

    public float getAscent() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_ascent_get(swigCPtr, this);
    }

    public void setDescent(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_descent_set(swigCPtr, this, value);
    }

    public float getDescent() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_descent_get(swigCPtr, this);
    }

    public void setElevationMax(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_elevationMax_set(swigCPtr, this, value);
    }

    public float getElevationMax() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_elevationMax_get(swigCPtr, this);
    }

    public void setElevationMin(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_elevationMin_set(swigCPtr, this, value);
    }

    public float getElevationMin() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_elevationMin_get(swigCPtr, this);
    }

    /**
     * Only the address crosses here, unlike the other struct setters, which pass the Java object
     * alongside it.
     */
    public void setDistancePerWayType(SWIGTYPE_p_float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_distancePerWayType_set(swigCPtr, this, SWIGTYPE_p_float.getCPtr(value));
    }

    public SWIGTYPE_p_float getDistancePerWayType() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_distancePerWayType_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
    }

    /**
     * A null argument becomes address 0 through getCPtr before reaching the native setter.
     */
    public void setSegmentsWayType(WayTypeSegments value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_segmentsWayType_set(swigCPtr, this, WayTypeSegments.getCPtr(value), value);
    }

    public WayTypeSegments getSegmentsWayType() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_segmentsWayType_get(swigCPtr, this);
      return (cPtr == 0) ? null : new WayTypeSegments(cPtr, false);
    }

    public void setSegmentsSlope(SlopeSegments value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_segmentsSlope_set(swigCPtr, this, SlopeSegments.getCPtr(value), value);
    }

    public SlopeSegments getSegmentsSlope() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_segmentsSlope_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SlopeSegments(cPtr, false);
    }

    public void setBboxMin(GeodCoordFloat value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_bboxMin_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
    }

    /**
     * Like the other struct getters, returns a non-owning view of the field, or null for address
     * 0; bboxMin and bboxMax are separate fields read independently.
     */
    public GeodCoordFloat getBboxMin() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_bboxMin_get(swigCPtr, this);
      return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
    }

    public void setBboxMax(GeodCoordFloat value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_bboxMax_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
    }

    public GeodCoordFloat getBboxMax() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_bboxMax_get(swigCPtr, this);
      return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
    }

    /**
     * A way-type entry pairing an index with a short type code; the Java side does not interpret
     * the code.
     */
    public static class WayTypeSegment {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected WayTypeSegment(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(WayTypeSegment obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_RoutingServerRequests_RouteData_WayTypeSegment(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      public void setIndex(long value) {
        scarpedAPIJNI.RoutingServerRequests_RouteData_WayTypeSegment_index_set(swigCPtr, this, value);
      }

      public long getIndex() {
        return scarpedAPIJNI.RoutingServerRequests_RouteData_WayTypeSegment_index_get(swigCPtr, this);
      }

      public void setType(short value) {
        scarpedAPIJNI.RoutingServerRequests_RouteData_WayTypeSegment_type_set(swigCPtr, this, value);
      }

      public short getType() {
        return scarpedAPIJNI.RoutingServerRequests_RouteData_WayTypeSegment_type_get(swigCPtr, this);
      }

      public WayTypeSegment() {
        this(scarpedAPIJNI.new_RoutingServerRequests_RouteData_WayTypeSegment(), true);
      }

    }

    /**
     * A slope entry pairing an index with a float slope value, stored and read natively.
     */
    public static class SlopeSegment {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected SlopeSegment(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(SlopeSegment obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_RoutingServerRequests_RouteData_SlopeSegment(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      public void setIndex(long value) {
        scarpedAPIJNI.RoutingServerRequests_RouteData_SlopeSegment_index_set(swigCPtr, this, value);
      }

      public long getIndex() {
        return scarpedAPIJNI.RoutingServerRequests_RouteData_SlopeSegment_index_get(swigCPtr, this);
      }

      public void setSlope(float value) {
        scarpedAPIJNI.RoutingServerRequests_RouteData_SlopeSegment_slope_set(swigCPtr, this, value);
      }

      public float getSlope() {
        return scarpedAPIJNI.RoutingServerRequests_RouteData_SlopeSegment_slope_get(swigCPtr, this);
      }

      public SlopeSegment() {
        this(scarpedAPIJNI.new_RoutingServerRequests_RouteData_SlopeSegment(), true);
      }

    }

  }

  /**
   * Read from native code when this class is initialised, so the native library must be loaded
   * before RoutingServerRequests is first touched.
   */
  public final static short WayTypeCount = scarpedAPIJNI.RoutingServerRequests_WayTypeCount_get();
  /**
   * Hike and MTB get 0 and 1 from the no-argument constructor, which takes SwigNext.next and
   * increments it in declaration order.
   */
  public enum Type {
    Hike,
    MTB;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Fast path: if the value is a valid index and the constant there carries that value, it is
     * returned directly, e.g. swigToEnum(1) gives MTB. Otherwise a linear scan covers
     * non-sequential values, and an unknown value such as 7 throws IllegalArgumentException.
     */
    public static Type swigToEnum(int swigValue) {
      Type[] swigValues = Type.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Type swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }

    private Type() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * An explicit value resets the counter to value+1, so a following constant without a value
     * continues from there.
     */
    private Type(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private Type(Type swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested holder because an enum constructor may not read the enum's own
     * static fields; the holder is initialised on its own.
     */
    private static class SwigNext {
      private static int next;
    }
  }

  /**
   * Fastest=0, Shortest=1, LowestEnergy=2 through the same counter; these integers are what the
   * route requests send natively.
   */
  public enum Weighting {
    Fastest,
    Shortest,
    LowestEnergy;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * swigToEnum(2) returns LowestEnergy by index; -1 fails the range test, matches nothing in the
     * scan and throws.
     */
    public static Weighting swigToEnum(int swigValue) {
      Weighting[] swigValues = Weighting.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Weighting swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Weighting.class + " with value " + swigValue);
    }

    private Weighting() {
      this.swigValue = SwigNext.next++;
    }

    private Weighting(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private Weighting(Weighting swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next;
    }
  }

  /**
   * SingleColor=0, WayType=1, Slope=2; setRenderMode sends these integers and getRenderMode maps
   * the native integer back through swigToEnum, which throws for an unknown value.
   */
  public enum RenderMode {
    SingleColor,
    WayType,
    Slope;

    public final int swigValue() {
      return swigValue;
    }

    public static RenderMode swigToEnum(int swigValue) {
      RenderMode[] swigValues = RenderMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (RenderMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + RenderMode.class + " with value " + swigValue);
    }

    private RenderMode() {
      this.swigValue = SwigNext.next++;
    }

    private RenderMode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private RenderMode(RenderMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next;
    }
  }

  /**
   * Passes the three shared-pointer wrappers by address and owns the new native object; a null
   * argument becomes address 0.
   */
  public RoutingServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t serverCommunicationAPI, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configAPI, SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t rendererAPI) {
    this(scarpedAPIJNI.new_RoutingServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(serverCommunicationAPI), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configAPI), SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t.getCPtr(rendererAPI)), true);
  }

  /**
   * Each enum goes native as its integer, so a null t or w throws NullPointerException before the
   * native call. The returned ResultRoute owns its native result, which is freed on delete() or
   * finalize.
   */
  public ResultRoute route(GeodCoordFloat start, GeodCoordFloat dest, Type t, Weighting w, GeodCoordArray viaPoints, BoolVector wayTypeFilters) {
    return new ResultRoute(scarpedAPIJNI.RoutingServerRequests_route__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(start), start, GeodCoordFloat.getCPtr(dest), dest, t.swigValue(), w.swigValue(), GeodCoordArray.getCPtr(viaPoints), viaPoints, BoolVector.getCPtr(wayTypeFilters), wayTypeFilters), true);
  }

  /**
   * Same request without way-type filters, through a separate native entry point; the
   * four-argument form below also leaves out via points.
   */
  public ResultRoute route(GeodCoordFloat start, GeodCoordFloat dest, Type t, Weighting w, GeodCoordArray viaPoints) {
    return new ResultRoute(scarpedAPIJNI.RoutingServerRequests_route__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(start), start, GeodCoordFloat.getCPtr(dest), dest, t.swigValue(), w.swigValue(), GeodCoordArray.getCPtr(viaPoints), viaPoints), true);
  }

  public ResultRoute route(GeodCoordFloat start, GeodCoordFloat dest, Type t, Weighting w) {
    return new ResultRoute(scarpedAPIJNI.RoutingServerRequests_route__SWIG_2(swigCPtr, this, GeodCoordFloat.getCPtr(start), start, GeodCoordFloat.getCPtr(dest), dest, t.swigValue(), w.swigValue()), true);
  }

  /**
   * Returns nothing, so the outcome can reach the caller only through the callback, which is
   * passed by address together with the Java object.
   */
  public void routeAsync(GeodCoordFloat start, GeodCoordFloat dest, Type t, Weighting w, GeodCoordArray viaPoints, RoutingServerRequestsCallback callback)
	{
    scarpedAPIJNI.RoutingServerRequests_routeAsync__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(start), start, GeodCoordFloat.getCPtr(dest), dest, t.swigValue(), w.swigValue(), GeodCoordArray.getCPtr(viaPoints), viaPoints, RoutingServerRequestsCallback.getCPtr(callback), callback);
  }

  public void routeAsync(GeodCoordFloat start, GeodCoordFloat dest, Type t, Weighting w, GeodCoordArray viaPoints, BoolVector wayTypeFilters, RoutingServerRequestsCallback callback)
	{
    scarpedAPIJNI.RoutingServerRequests_routeAsync__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(start), start, GeodCoordFloat.getCPtr(dest), dest, t.swigValue(), w.swigValue(), GeodCoordArray.getCPtr(viaPoints), viaPoints, BoolVector.getCPtr(wayTypeFilters), wayTypeFilters, RoutingServerRequestsCallback.getCPtr(callback), callback);
  }

  /**
   * The returned ID array owns its native memory and frees it when deleted.
   */
  public SizeTypeArray getRouteIDs() {
    return new SizeTypeArray(scarpedAPIJNI.RoutingServerRequests_getRouteIDs(swigCPtr, this), true);
  }

  /**
   * Not owned (false): delete() on the returned RouteData never frees native memory, so its
   * lifetime rests with this object's native side.
   */
  public RouteData getRoute(long routeID) {
    return new RouteData(scarpedAPIJNI.RoutingServerRequests_getRoute(swigCPtr, this, routeID), false);
  }

  /**
   * Name reads and writes go by route ID straight to the native object; nothing is stored in this
   * wrapper.
   */
  public void setName(long routeID, String name) {
    scarpedAPIJNI.RoutingServerRequests_setName(swigCPtr, this, routeID, name);
  }

  public String getName(long routeID) {
    return scarpedAPIJNI.RoutingServerRequests_getName(swigCPtr, this, routeID);
  }

  public int getCorrespondingTrackId(long routeID) {
    return scarpedAPIJNI.RoutingServerRequests_getCorrespondingTrackId(swigCPtr, this, routeID);
  }

  public void persistRoute(long routeID) {
    scarpedAPIJNI.RoutingServerRequests_persistRoute(swigCPtr, this, routeID);
  }

  public void deleteRoute(long routeID) {
    scarpedAPIJNI.RoutingServerRequests_deleteRoute(swigCPtr, this, routeID);
  }

  /**
   * The overloads without an argument and those taking a routeID reach different native functions.
   */
  public void enableRendering() {
    scarpedAPIJNI.RoutingServerRequests_enableRendering__SWIG_0(swigCPtr, this);
  }

  public void enableRendering(long routeID) {
    scarpedAPIJNI.RoutingServerRequests_enableRendering__SWIG_1(swigCPtr, this, routeID);
  }

  public void disableRendering() {
    scarpedAPIJNI.RoutingServerRequests_disableRendering__SWIG_0(swigCPtr, this);
  }

  public void disableRendering(long routeID) {
    scarpedAPIJNI.RoutingServerRequests_disableRendering__SWIG_1(swigCPtr, this, routeID);
  }

  public boolean isRenderingEnabled(long routeID) {
    return scarpedAPIJNI.RoutingServerRequests_isRenderingEnabled(swigCPtr, this, routeID);
  }

  /**
   * Way-type and single colours come back unowned (false), whereas getSlopeColor's result is owned
   * (true) and freed when that Vector4f is deleted, so the two kinds of result have different
   * lifetimes.
   */
  public Vector4f getWayTypeColor(short wayType) {
    return new Vector4f(scarpedAPIJNI.RoutingServerRequests_getWayTypeColor(swigCPtr, this, wayType), false);
  }

  public Vector4f getSlopeColor(float slope) {
    return new Vector4f(scarpedAPIJNI.RoutingServerRequests_getSlopeColor(swigCPtr, this, slope), true);
  }

  public Vector4f getSingleColor() {
    return new Vector4f(scarpedAPIJNI.RoutingServerRequests_getSingleColor(swigCPtr, this), false);
  }

  public void setRenderMode(RenderMode renderMode) {
    scarpedAPIJNI.RoutingServerRequests_setRenderMode(swigCPtr, this, renderMode.swigValue());
  }

  public RenderMode getRenderMode() {
    return RenderMode.swigToEnum(scarpedAPIJNI.RoutingServerRequests_getRenderMode(swigCPtr, this));
  }

  /**
   * Maps an object ID, passed as BigInteger, to a route ID.
   */
  public long getRouteID(BigInteger objectID) {
    return scarpedAPIJNI.RoutingServerRequests_getRouteID(swigCPtr, this, objectID);
  }

  /**
   * Returns nothing; the four arrays go native by address with their Java objects, so any series
   * output reaches the caller only through them.
   */
  public void getSeries(long routeID, FloatArray values, FloatArray xValues, FloatArray yValues, UCharArray vertexSlope) {
    scarpedAPIJNI.RoutingServerRequests_getSeries(swigCPtr, this, routeID, FloatArray.getCPtr(values), values, FloatArray.getCPtr(xValues), xValues, FloatArray.getCPtr(yValues), yValues, UCharArray.getCPtr(vertexSlope), vertexSlope);
  }

  /**
   * The track manager wrapper is passed by address along with the Java object; a null argument
   * becomes address 0.
   */
  public void setTrackManagerAPI(TrackManagerAPI trackMgrAPI) {
    scarpedAPIJNI.RoutingServerRequests_setTrackManagerAPI(swigCPtr, this, TrackManagerAPI.getCPtr(trackMgrAPI), trackMgrAPI);
  }

  public void abortAllTransfers() {
    scarpedAPIJNI.RoutingServerRequests_abortAllTransfers(swigCPtr, this);
  }

}

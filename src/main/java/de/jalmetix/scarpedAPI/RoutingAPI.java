/*
 * Exposes a native routing engine to Java through JNI calls on scarpedAPIJNI. Each wrapper object
 * holds a native address and a flag that says whether it owns that memory. Every method forwards
 * this address and its arguments to a native function. Most results come back as new wrappers that
 * own their native copy. The nested Difficulty enum carries native integer codes for route cost
 * modes, and the nested classes give field access to native point, progress and edge records.
 * After delete the address is zero, and no method checks for that before it calls native code.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class RoutingAPI {
  /**
   * True while this wrapper must free the native object. delete clears it before freeing, so the
   * native delete runs at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the wrapped object. Zero means there is no object, either because the
   * wrapper was deleted or because it never had one.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native address. cMemoryOwn decides whether delete frees it or only forgets
   * it.
   */
  protected RoutingAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0, so native calls can receive a null argument.
   */
  protected static long getCPtr(RoutingAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees owned native memory when the garbage collector collects the wrapper. The annotation only
   * silences the warning for overriding finalize.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so explicit calls and the finalizer cannot race. The first call frees owned
   * memory and zeroes the address, and later calls find 0 and do nothing. A non-owning wrapper
   * only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RoutingAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Static, so it needs no RoutingAPI instance.
   */
  public static String getDummyRoutePartClassName() {
    return scarpedAPIJNI.RoutingAPI_DummyRoutePartClassName_get();
  }

  /**
   * Passes the raw addresses of the five shared-pointer wrappers, with any null argument becoming
   * 0. The new native object is owned by this wrapper (true).
   */
  public RoutingAPI(SWIGTYPE_p_boost__shared_ptrT_GeoProcessingAPI_t geoProcessingAPI, SWIGTYPE_p_boost__shared_ptrT_GeographyAPI_t geographyAPI, SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t configurationAPI, SWIGTYPE_p_boost__shared_ptrT_ShapeDatabaseAPI_t shapeDB, SWIGTYPE_p_boost__shared_ptrT_InternationalizationAPI_t i18nAPI) {
    this(scarpedAPIJNI.new_RoutingAPI(SWIGTYPE_p_boost__shared_ptrT_GeoProcessingAPI_t.getCPtr(geoProcessingAPI), SWIGTYPE_p_boost__shared_ptrT_GeographyAPI_t.getCPtr(geographyAPI), SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t.getCPtr(configurationAPI), SWIGTYPE_p_boost__shared_ptrT_ShapeDatabaseAPI_t.getCPtr(shapeDB), SWIGTYPE_p_boost__shared_ptrT_InternationalizationAPI_t.getCPtr(i18nAPI)), true);
  }

  /**
   * Kept separate from the constructor, so the caller decides when it runs.
   */
  public void initialize() {
    scarpedAPIJNI.RoutingAPI_initialize(swigCPtr, this);
  }

  /**
   * The returned connection wrapper owns its native connection object, so deleting it frees that
   * object.
   */
  public SWIGTYPE_p_boost__signals2__connection connectUpdatedSlot(SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type slotFunction) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.RoutingAPI_connectUpdatedSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type.getCPtr(slotFunction)), true);
  }

  public ShapeIDArray getSources() {
    return new ShapeIDArray(scarpedAPIJNI.RoutingAPI_getSources(swigCPtr, this), true);
  }

  /**
   * Shape IDs are BigInteger values and are handed to native code unchanged.
   */
  public ShapeIDArray getTargets(BigInteger source) {
    return new ShapeIDArray(scarpedAPIJNI.RoutingAPI_getTargets(swigCPtr, this, source), true);
  }

  public GeodCoordHFloat getShapePos(BigInteger ID) {
    return new GeodCoordHFloat(scarpedAPIJNI.RoutingAPI_getShapePos(swigCPtr, this, ID), true);
  }

  /**
   * difficulty.swigValue() is evaluated before the native call, so a null difficulty throws
   * NullPointerException in Java.
   */
  public boolean hasRoute(BigInteger source, BigInteger target, Difficulty difficulty) {
    return scarpedAPIJNI.RoutingAPI_hasRoute(swigCPtr, this, source, target, difficulty.swigValue());
  }

  public RouteMetaData getRouteMetaData(BigInteger source, BigInteger target, Difficulty difficulty) {
    return new RouteMetaData(scarpedAPIJNI.RoutingAPI_getRouteMetaData(swigCPtr, this, source, target, difficulty.swigValue()), true);
  }

  public RoutePartArray getRouteParts(BigInteger source, BigInteger target, Difficulty difficulty) {
    return new RoutePartArray(scarpedAPIJNI.RoutingAPI_getRouteParts__SWIG_0(swigCPtr, this, source, target, difficulty.swigValue()), true);
  }

  /**
   * Unlike the overload above, this one fills four caller-supplied arrays instead of returning a
   * result. Each array goes in as its address plus the wrapper, and a null array becomes address
   * 0.
   */
  public void getRouteParts(BigInteger source, BigInteger target, Difficulty difficulty, ShapeIDArray nodes, DoubleArray edgeLength, DoubleArray edgeDuration, DoublePairArray edgeCoords) {
    scarpedAPIJNI.RoutingAPI_getRouteParts__SWIG_1(swigCPtr, this, source, target, difficulty.swigValue(), ShapeIDArray.getCPtr(nodes), nodes, DoubleArray.getCPtr(edgeLength), edgeLength, DoubleArray.getCPtr(edgeDuration), edgeDuration, DoublePairArray.getCPtr(edgeCoords), edgeCoords);
  }

  public CombinedRoutePartArray getCombinedRouteParts(BigInteger source, BigInteger target, Difficulty difficulty) {
    return new CombinedRoutePartArray(scarpedAPIJNI.RoutingAPI_getCombinedRouteParts(swigCPtr, this, source, target, difficulty.swigValue()), true);
  }

  /**
   * Takes an extra list of coordinates alongside start and end. The other overload omits it.
   */
  public CombinedRoutePartArray computeCombinedRouteParts(GeodCoordDouble start, GeodCoordDouble end, Difficulty difficulty, RoutingPointArray routingPoints) {
    return new CombinedRoutePartArray(scarpedAPIJNI.RoutingAPI_computeCombinedRouteParts__SWIG_0(swigCPtr, this, GeodCoordDouble.getCPtr(start), start, GeodCoordDouble.getCPtr(end), end, difficulty.swigValue(), RoutingPointArray.getCPtr(routingPoints), routingPoints), true);
  }

  public CombinedRoutePartArray computeCombinedRouteParts(GeodCoordDouble start, GeodCoordDouble target, Difficulty difficulty) {
    return new CombinedRoutePartArray(scarpedAPIJNI.RoutingAPI_computeCombinedRouteParts__SWIG_1(swigCPtr, this, GeodCoordDouble.getCPtr(start), start, GeodCoordDouble.getCPtr(target), target, difficulty.swigValue()), true);
  }

  /**
   * Both inputs are borrowed by address, and the result is a new owned RouteProgress.
   */
  public RouteProgress computeRouteProgress(CombinedRoutePartArray routeParts, GeodCoordHDouble pos) {
    return new RouteProgress(scarpedAPIJNI.RoutingAPI_computeRouteProgress(swigCPtr, this, CombinedRoutePartArray.getCPtr(routeParts), routeParts, GeodCoordHDouble.getCPtr(pos), pos), true);
  }

  /**
   * Clears the route progress state held inside the native object.
   */
  public void clearRouteProgress() {
    scarpedAPIJNI.RoutingAPI_clearRouteProgress(swigCPtr, this);
  }

  public String getNumberAttributeName() {
    return scarpedAPIJNI.RoutingAPI_getNumberAttributeName(swigCPtr, this);
  }

  public String getTypeAttributeName() {
    return scarpedAPIJNI.RoutingAPI_getTypeAttributeName(swigCPtr, this);
  }

  public GeodCoordHArray getBaseVertexPositions() {
    // Wrapped with false, so deleting or collecting the returned array never frees the native
    // data, which stays owned on the native side.
    return new GeodCoordHArray(scarpedAPIJNI.RoutingAPI_getBaseVertexPositions(swigCPtr, this), false);
  }

  /**
   * Returns an opaque vector type with no accessors here. The two methods below return positions
   * and names as separate owned arrays.
   */
  public SWIGTYPE_p_std__vectorT_RoutingAPI__RoutingPoint_t getRoutingPoints() {
    return new SWIGTYPE_p_std__vectorT_RoutingAPI__RoutingPoint_t(scarpedAPIJNI.RoutingAPI_getRoutingPoints(swigCPtr, this), true);
  }

  public GeodCoordArray getRoutingPointPositions() {
    return new GeodCoordArray(scarpedAPIJNI.RoutingAPI_getRoutingPointPositions(swigCPtr, this), true);
  }

  public StringArray getRoutingPointNames() {
    return new StringArray(scarpedAPIJNI.RoutingAPI_getRoutingPointNames(swigCPtr, this), true);
  }

  /**
   * The index is passed to native code unchanged, and no bounds check happens on the Java side.
   */
  public GeodCoordFloat getRoutingPointPosition(long index) {
    return new GeodCoordFloat(scarpedAPIJNI.RoutingAPI_getRoutingPointPosition(swigCPtr, this, index), true);
  }

  public String getRoutingPointName(long index) {
    return scarpedAPIJNI.RoutingAPI_getRoutingPointName(swigCPtr, this, index);
  }

/**
 * Each constant takes its integer code from a native getter when the enum class initializes. These
 * codes, not the ordinals, are what native calls receive.
 */
public enum Difficulty {
    fastest(scarpedAPIJNI.RoutingAPI_fastest_get()),
    easy(scarpedAPIJNI.RoutingAPI_easy_get()),
    medium(scarpedAPIJNI.RoutingAPI_medium_get()),
    hard(scarpedAPIJNI.RoutingAPI_hard_get()),
    shortest(scarpedAPIJNI.RoutingAPI_shortest_get());

    public final int swigValue() {
      return swigValue;
    }

    /**
     * A fast path returns the constant at position swigValue if its code equals swigValue.
     * Otherwise it scans every constant. For example, -1 fails the range check, matches nothing in
     * the scan, and throws.
     */
    public static Difficulty swigToEnum(int swigValue) {
      Difficulty[] swigValues = Difficulty.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Difficulty swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Difficulty.class + " with value " + swigValue);
    }

    /**
     * Gives the next sequential code. None of the constants above use this constructor.
     */
    @SuppressWarnings("unused")
    private Difficulty() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Records value+1 so that a later no-argument constant would continue the sequence.
     */
    @SuppressWarnings("unused")
    private Difficulty(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Reuses another constant's code, and the sequence continues after it.
     */
    @SuppressWarnings("unused")
    private Difficulty(Difficulty swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because Java enum constructors may not read or write the
     * enum's own non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }


  /**
   * Wraps a native record holding a name and a position. The no-argument constructor creates an
   * owned instance.
   */
  public static class RoutingPoint {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected RoutingPoint(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(RoutingPoint obj) {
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
          scarpedAPIJNI.delete_RoutingAPI_RoutingPoint(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setName(String value) {
      scarpedAPIJNI.RoutingAPI_RoutingPoint_name_set(swigCPtr, this, value);
    }

    public String getName() {
      return scarpedAPIJNI.RoutingAPI_RoutingPoint_name_get(swigCPtr, this);
    }

    /**
     * The value is passed by address, and a null value becomes 0.
     */
    public void setPosition(GeodCoordFloat value) {
      scarpedAPIJNI.RoutingAPI_RoutingPoint_position_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
    }

    /**
     * The result is a non-owning wrapper around the position stored inside this record. It is null
     * when native code returns address 0.
     */
    public GeodCoordFloat getPosition() {
      long cPtr = scarpedAPIJNI.RoutingAPI_RoutingPoint_position_get(swigCPtr, this);
      return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
    }

    public RoutingPoint() {
      this(scarpedAPIJNI.new_RoutingAPI_RoutingPoint(), true);
    }

  }

  /**
   * Wraps a native progress record with a route part index and three distances.
   * computeRouteProgress returns owned instances of it.
   */
  public static class RouteProgress {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected RouteProgress(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(RouteProgress obj) {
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
          scarpedAPIJNI.delete_RoutingAPI_RouteProgress(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public RouteProgress() {
      this(scarpedAPIJNI.new_RoutingAPI_RouteProgress(), true);
    }

    /**
     * Validity is decided by native code, not by the Java fields.
     */
    public boolean isValid() {
      return scarpedAPIJNI.RoutingAPI_RouteProgress_isValid(swigCPtr, this);
    }

    public void setCurrentRoutePartIndex(long value) {
      scarpedAPIJNI.RoutingAPI_RouteProgress_currentRoutePartIndex_set(swigCPtr, this, value);
    }

    public long getCurrentRoutePartIndex() {
      return scarpedAPIJNI.RoutingAPI_RouteProgress_currentRoutePartIndex_get(swigCPtr, this);
    }

    public void setDistanceSoFar(double value) {
      scarpedAPIJNI.RoutingAPI_RouteProgress_distanceSoFar_set(swigCPtr, this, value);
    }

    public double getDistanceSoFar() {
      return scarpedAPIJNI.RoutingAPI_RouteProgress_distanceSoFar_get(swigCPtr, this);
    }

    public void setDistanceToNextRoutePart(double value) {
      scarpedAPIJNI.RoutingAPI_RouteProgress_distanceToNextRoutePart_set(swigCPtr, this, value);
    }

    public double getDistanceToNextRoutePart() {
      return scarpedAPIJNI.RoutingAPI_RouteProgress_distanceToNextRoutePart_get(swigCPtr, this);
    }

    public void setDistanceToTarget(double value) {
      scarpedAPIJNI.RoutingAPI_RouteProgress_distanceToTarget_set(swigCPtr, this, value);
    }

    public double getDistanceToTarget() {
      return scarpedAPIJNI.RoutingAPI_RouteProgress_distanceToTarget_get(swigCPtr, this);
    }

  }

  /**
   * Wraps a native per-edge record with a route part and five costs: length, duration, and one per
   * easy, medium and hard difficulty.
   */
  public static class RoutingEdgeProperty {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected RoutingEdgeProperty(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(RoutingEdgeProperty obj) {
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
          scarpedAPIJNI.delete_RoutingAPI_RoutingEdgeProperty(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * The route part is passed by address, and null becomes 0.
     */
    public void setRoutePart(RoutePart value) {
      scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_routePart_set(swigCPtr, this, RoutePart.getCPtr(value), value);
    }

    /**
     * Like getPosition, this returns a non-owning view, or null when the native address is 0.
     */
    public RoutePart getRoutePart() {
      long cPtr = scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_routePart_get(swigCPtr, this);
      return (cPtr == 0) ? null : new RoutePart(cPtr, false);
    }

    public void setCostLength(double value) {
      scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costLength_set(swigCPtr, this, value);
    }

    public double getCostLength() {
      return scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costLength_get(swigCPtr, this);
    }

    public void setCostDuration(double value) {
      scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costDuration_set(swigCPtr, this, value);
    }

    public double getCostDuration() {
      return scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costDuration_get(swigCPtr, this);
    }

    public void setCostEasy(double value) {
      scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costEasy_set(swigCPtr, this, value);
    }

    public double getCostEasy() {
      return scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costEasy_get(swigCPtr, this);
    }

    public void setCostMedium(double value) {
      scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costMedium_set(swigCPtr, this, value);
    }

    public double getCostMedium() {
      return scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costMedium_get(swigCPtr, this);
    }

    public void setCostHard(double value) {
      scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costHard_set(swigCPtr, this, value);
    }

    public double getCostHard() {
      return scarpedAPIJNI.RoutingAPI_RoutingEdgeProperty_costHard_get(swigCPtr, this);
    }

    public RoutingEdgeProperty() {
      this(scarpedAPIJNI.new_RoutingAPI_RoutingEdgeProperty(), true);
    }

  }

}

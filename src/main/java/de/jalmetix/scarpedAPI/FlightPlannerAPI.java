/*
 * Plans flights from a scene position: the constructor takes six shared-pointer handles, and
 * getFlightPlan turns a Vector3f into a new owning FlightPlan. A plan exposes its points as a
 * non-owning FlightPlanPoints, and each Point exposes its position as a non-owning
 * GeodCoordHFloat, so only the plan and the planner wrappers free anything on delete. FlightPlan
 * and Point are static nested classes with the same handle and ownership pattern as the outer
 * class. InvalidFlightPlanID is read from scarpedAPIJNI once, when the class is initialised.
 */
package de.jalmetix.scarpedAPI;

public class FlightPlannerAPI {
  /**
   * Handle to the planner; 0 after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FlightPlannerAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FlightPlannerAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Frees the planner only when this wrapper owns it, which holds for instances made by the
        // public constructor.
        scarpedAPIJNI.delete_FlightPlannerAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Static, so a plan needs no enclosing planner instance.
   */
  public static class FlightPlan {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected FlightPlan(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(FlightPlan obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_FlightPlannerAPI_FlightPlan(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setPoints(FlightPlanPoints value) {
      // value is passed as handle and object; a null value becomes handle 0.
      scarpedAPIJNI.FlightPlannerAPI_FlightPlan_points_set(swigCPtr, this, FlightPlanPoints.getCPtr(value), value);
    }

    public FlightPlanPoints getPoints() {
      long cPtr = scarpedAPIJNI.FlightPlannerAPI_FlightPlan_points_get(swigCPtr, this);
      // A zero handle yields null; otherwise the wrapper is non-owning, so deleting it leaves the
      // points in place.
      return (cPtr == 0) ? null : new FlightPlanPoints(cPtr, false);
    }

    public FlightPlan() {
      // Creates an owning, empty plan.
      this(scarpedAPIJNI.new_FlightPlannerAPI_FlightPlan(), true);
    }

    /**
     * One plan point, carrying a GeodCoordHFloat coordinate.
     */
    public static class Point {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected Point(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(Point obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_FlightPlannerAPI_FlightPlan_Point(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      public void setCoordinate(GeodCoordHFloat value) {
        // value is passed as handle and object; a null value becomes handle 0.
        scarpedAPIJNI.FlightPlannerAPI_FlightPlan_Point_coordinate_set(swigCPtr, this, GeodCoordHFloat.getCPtr(value), value);
      }

      public GeodCoordHFloat getCoordinate() {
        long cPtr = scarpedAPIJNI.FlightPlannerAPI_FlightPlan_Point_coordinate_get(swigCPtr, this);
        // As with getPoints, zero gives null and the wrapper is non-owning.
        return (cPtr == 0) ? null : new GeodCoordHFloat(cPtr, false);
      }

      public Point() {
        this(scarpedAPIJNI.new_FlightPlannerAPI_FlightPlan_Point(), true);
      }

    }

  }

  /**
   * A static constant; it is set before any instance is built.
   */
  public static final long InvalidFlightPlanID = scarpedAPIJNI.FlightPlannerAPI_InvalidFlightPlanID_get();

  public FlightPlannerAPI(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationAPI, SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t scarpedRendererAPI, SWIGTYPE_p_SharedPtrT_GeoProcessingAPI_t geoProcessingAPI, SWIGTYPE_p_SharedPtrT_ShapeDatabaseAPI_t shapeDatabaseAPI, SWIGTYPE_p_SharedPtrT_GeographyAPI_t geographyAPI, SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_t serverCommunicationAPI) {
    // Each argument is reduced to its handle; the planner is owning, so delete frees it.
    this(scarpedAPIJNI.new_FlightPlannerAPI(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationAPI), SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t.getCPtr(scarpedRendererAPI), SWIGTYPE_p_SharedPtrT_GeoProcessingAPI_t.getCPtr(geoProcessingAPI), SWIGTYPE_p_SharedPtrT_ShapeDatabaseAPI_t.getCPtr(shapeDatabaseAPI), SWIGTYPE_p_SharedPtrT_GeographyAPI_t.getCPtr(geographyAPI), SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_t.getCPtr(serverCommunicationAPI)), true);
  }

  public FlightPlannerAPI.FlightPlan getFlightPlan(Vector3f CoordinateInScene) {
    // Returns a new owning plan on each call; CoordinateInScene is passed as handle and object.
    return new FlightPlannerAPI.FlightPlan(scarpedAPIJNI.FlightPlannerAPI_getFlightPlan(swigCPtr, this, Vector3f.getCPtr(CoordinateInScene), CoordinateInScene), true);
  }

}

package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * JNI bridge declaring native entry points for the dynamic regions API, the Alpin message broker
 * and its related types, filter expressions, flight plan points and arrays, fly-to information,
 * the generic message broker client, and the geo processing API.
 */
public class scarpedAPIJNI {
  
  /**
   * Instance calls pass the native address as a long together with the Java wrapper that owns it.
   * The wrapper argument keeps that object reachable for the whole call, so the garbage collector
   * cannot finalize it and free the native memory while native code is still using the address.
   * Callers must never pass a pointer taken from one wrapper alongside a different wrapper.
   */
  public final static native boolean DynamicRegionsAPI_isRegionWithDataset(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
  public final static native boolean DynamicRegionsAPI_purgeRegionActivateable(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
  public final static native long DynamicRegionsAPI_removeCoverages(long jarg1, DynamicRegionsAPI jarg1_, long jarg2, int jarg3);
  public final static native void DynamicRegionsAPI_resetActiveRegion(long jarg1, DynamicRegionsAPI jarg1_);
  /**
   * The four setActiveRegion overloads differ only by suffix. Variants 0 and 1 take a region
   * handle and variants 2 and 3 take a name, each with and without a progress callback. The suffix
   * must match the argument list exactly or the link fails at run time.
   */
  public final static native boolean DynamicRegionsAPI_setActiveRegion__SWIG_0(long jarg1, DynamicRegionsAPI jarg1_, long jarg2, long jarg3, SyncPersistentsProgressCallback jarg3_);
  public final static native boolean DynamicRegionsAPI_setActiveRegion__SWIG_1(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
  public final static native boolean DynamicRegionsAPI_setActiveRegion__SWIG_2(long jarg1, DynamicRegionsAPI jarg1_, String jarg2, long jarg3, SyncPersistentsProgressCallback jarg3_);
  public final static native boolean DynamicRegionsAPI_setActiveRegion__SWIG_3(long jarg1, DynamicRegionsAPI jarg1_, String jarg2);
  public final static native boolean DynamicRegionsAPI_setRegionCamera(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
  public final static native boolean DynamicRegionsAPI_setRegionStyle(long jarg1, DynamicRegionsAPI jarg1_, long jarg2, String jarg3);
  public final static native long DynamicRegionsAPI_updateCoverages(long jarg1, DynamicRegionsAPI jarg1_, long jarg2);
  /**
   * Converts a derived-class address into the matching base-class address. The two can differ
   * under multiple inheritance, so the raw long must go through this call and never be reused as a
   * base pointer.
   */
  public final static native long ELAAlpinMessageBrokerCallback_SWIGUpcast(long jarg1);
  /**
   * Moves responsibility for deleting the native callback between Java and native code. Calling it
   * with the wrong flag leads to a double delete, or to a director that calls into a collected
   * Java object.
   */
  public final static native void ELAAlpinMessageBrokerCallback_change_ownership(ELAAlpinMessageBrokerCallback obj, long ptr, boolean own);
  /**
   * Binds a Java subclass instance to its native director so that native virtual calls reach the
   * Java overrides. mem_own tells whether Java is responsible for deleting the native object.
   * weak_global selects a weak global reference, which does not keep the Java object alive on its
   * own. The caller must therefore hold a strong reference to the callback for as long as native
   * code may call it.
   */
  public final static native void ELAAlpinMessageBrokerCallback_director_connect(ELAAlpinMessageBrokerCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * These on-methods call the native base implementation directly, not the virtual one. Java
   * overrides use this path to call super without calling themselves again through the director.
   */
  public final static native void ELAAlpinMessageBrokerCallback_onCreateMissionResult(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, int jarg2, int jarg3, String jarg4);
  public final static native void ELAAlpinMessageBrokerCallback_onExpelMemberResult(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, int jarg2, int jarg3, String jarg4);
  public final static native void ELAAlpinMessageBrokerCallback_onInviteMembersResult(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, int jarg2, int jarg3, String jarg4);
  public final static native void ELAAlpinMessageBrokerCallback_onJoinMissionResult(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, int jarg2, int jarg3, String jarg4);
  public final static native void ELAAlpinMessageBrokerCallback_onLeaveMissionResult(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, int jarg2, int jarg3, String jarg4);
  public final static native void ELAAlpinMessageBrokerCallback_onMemberActiveChanged(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2);
  public final static native void ELAAlpinMessageBrokerCallback_onMemberDataChanged(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2);
  public final static native void ELAAlpinMessageBrokerCallback_onMemberExpelled(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native void ELAAlpinMessageBrokerCallback_onMemberInvited(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2);
  public final static native void ELAAlpinMessageBrokerCallback_onMemberJoinRequestDenied(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2, long jarg3);
  public final static native void ELAAlpinMessageBrokerCallback_onMemberJoinRequestReceived(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2);
  public final static native void ELAAlpinMessageBrokerCallback_onMemberJoined(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2);
  public final static native void ELAAlpinMessageBrokerCallback_onMemberLeft(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2);
  public final static native void ELAAlpinMessageBrokerCallback_onMemberRejectedInvitation(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2, String jarg3);
  public final static native void ELAAlpinMessageBrokerCallback_onMemberRoleChanged(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2);
  /**
   * BigInteger carries native 64-bit unsigned IDs whose upper half does not fit into a Java long.
   * Values must lie between 0 and 2^64-1.
   */
  public final static native void ELAAlpinMessageBrokerCallback_onMissionCreated(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, BigInteger jarg2);
  public final static native void ELAAlpinMessageBrokerCallback_onMissionExpulsion(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2, String jarg3);
  public final static native void ELAAlpinMessageBrokerCallback_onMissionFinished(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, String jarg2);
  public final static native void ELAAlpinMessageBrokerCallback_onMissionInvitation(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, BigInteger jarg2, String jarg3, long jarg4);
  public final static native void ELAAlpinMessageBrokerCallback_onMissionJoinRequestDenied(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2);
  public final static native void ELAAlpinMessageBrokerCallback_onMissionJoined(long jarg1, ELAAlpinMessageBrokerCallback jarg1_);
  public final static native void ELAAlpinMessageBrokerCallback_onMissionLeft(long jarg1, ELAAlpinMessageBrokerCallback jarg1_);
  public final static native void ELAAlpinMessageBrokerCallback_onMissionTerminated(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, long jarg2, String jarg3);
  public final static native void ELAAlpinMessageBrokerCallback_onRejectMissionResult(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, int jarg2, int jarg3, String jarg4);
  public final static native void ELAAlpinMessageBrokerCallback_onTerminateMissionResult(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, int jarg2, int jarg3, String jarg4);
  public final static native void ELAAlpinMessageBrokerCallback_onUpdateMissionResult(long jarg1, ELAAlpinMessageBrokerCallback jarg1_, int jarg2, int jarg3, String jarg4);
  /**
   * Works like the plain upcast but for objects held by a native smart pointer. The long here
   * addresses the smart pointer, not the object itself.
   */
  public final static native long ELAAlpinMessageBrokerClient_SWIGSmartPtrUpcast(long jarg1);
  public final static native boolean ELAAlpinMessageBrokerClient_currentUserIsManager(long jarg1, ELAAlpinMessageBrokerClient jarg1_, BigInteger jarg2);
  public final static native long ELAAlpinMessageBrokerClient_getCurrentMission(long jarg1, ELAAlpinMessageBrokerClient jarg1_);
  public final static native BigInteger ELAAlpinMessageBrokerClient_getJoinMissionID(long jarg1, ELAAlpinMessageBrokerClient jarg1_);
  public final static native long ELAAlpinMessageBrokerClient_getMission(long jarg1, ELAAlpinMessageBrokerClient jarg1_, BigInteger jarg2);
  public final static native long ELAAlpinMessageBrokerClient_getMissions(long jarg1, ELAAlpinMessageBrokerClient jarg1_, boolean jarg2);
  public final static native boolean ELAAlpinMessageBrokerClient_isCreateMissionInProgress(long jarg1, ELAAlpinMessageBrokerClient jarg1_);
  public final static native boolean ELAAlpinMessageBrokerClient_isJoinMissionInProgress(long jarg1, ELAAlpinMessageBrokerClient jarg1_);
  public final static native boolean ELAAlpinMessageBrokerClient_isLeaveMissionInProgress(long jarg1, ELAAlpinMessageBrokerClient jarg1_);
  public final static native boolean ELAAlpinMessageBrokerClient_isTerminateMissionInProgress(long jarg1, ELAAlpinMessageBrokerClient jarg1_);
  /**
   * The callback is passed as address plus wrapper, like the receiver. Registration does not keep
   * the Java callback reachable, so the caller has to hold it.
   */
  public final static native void ELAAlpinMessageBrokerClient_registerMessageBrokerCallback(long jarg1, ELAAlpinMessageBrokerClient jarg1_, long jarg2, ELAAlpinMessageBrokerCallback jarg2_);
  /**
   * Each array argument is passed as a native address followed by its wrapper. The wrapper keeps
   * the native vector alive while the call runs.
   */
  public final static native void ELAAlpinMessageBrokerClient_sendCreateMission(long jarg1, ELAAlpinMessageBrokerClient jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, UIntArray jarg5_, long jarg6, ShapeIDArray jarg6_);
  public final static native void ELAAlpinMessageBrokerClient_sendExpelMember(long jarg1, ELAAlpinMessageBrokerClient jarg1_, long jarg2, String jarg3);
  public final static native void ELAAlpinMessageBrokerClient_sendInviteMember(long jarg1, ELAAlpinMessageBrokerClient jarg1_, long jarg2);
  public final static native void ELAAlpinMessageBrokerClient_sendJoinMission(long jarg1, ELAAlpinMessageBrokerClient jarg1_, BigInteger jarg2);
  public final static native void ELAAlpinMessageBrokerClient_sendLeaveMission(long jarg1, ELAAlpinMessageBrokerClient jarg1_, String jarg2);
  public final static native void ELAAlpinMessageBrokerClient_sendPosition(long jarg1, ELAAlpinMessageBrokerClient jarg1_, float jarg2, float jarg3, long jarg4);
  public final static native void ELAAlpinMessageBrokerClient_sendRejectMission(long jarg1, ELAAlpinMessageBrokerClient jarg1_, BigInteger jarg2, String jarg3);
  public final static native void ELAAlpinMessageBrokerClient_sendTerminateMission(long jarg1, ELAAlpinMessageBrokerClient jarg1_, String jarg2);
  public final static native void ELAAlpinMessageBrokerClient_start(long jarg1, ELAAlpinMessageBrokerClient jarg1_, long jarg2, String jarg3);
  public final static native void ELAAlpinMessageBrokerClient_stop(long jarg1, ELAAlpinMessageBrokerClient jarg1_);
  public final static native void ELAAlpinMessageBrokerClient_updateMission(long jarg1, ELAAlpinMessageBrokerClient jarg1_, BigInteger jarg2, int jarg3, String jarg4, String jarg5, String jarg6, Date jarg7, long jarg8, UIntArray jarg8_, long jarg9, UIntArray jarg9_, long jarg10, ShapeIDArray jarg10_);
  public final static native Date ELAAlpinMission_created_get(long jarg1, ELAAlpinMission jarg1_);
  public final static native void ELAAlpinMission_created_set(long jarg1, ELAAlpinMission jarg1_, Date jarg2);
  public final static native String ELAAlpinMission_description_get(long jarg1, ELAAlpinMission jarg1_);
  public final static native void ELAAlpinMission_description_set(long jarg1, ELAAlpinMission jarg1_, String jarg2);
  public final static native long ELAAlpinMission_getDevices(long jarg1, ELAAlpinMission jarg1_);
  public final static native long ELAAlpinMission_getManagers(long jarg1, ELAAlpinMission jarg1_);
  public final static native long ELAAlpinMission_getPendingInvites(long jarg1, ELAAlpinMission jarg1_);
  public final static native long ELAAlpinMission_getTeam(long jarg1, ELAAlpinMission jarg1_);
  public final static native boolean ELAAlpinMission_isManager(long jarg1, ELAAlpinMission jarg1_, long jarg2);
  public final static native BigInteger ELAAlpinMission_missionID_get(long jarg1, ELAAlpinMission jarg1_);
  public final static native void ELAAlpinMission_missionID_set(long jarg1, ELAAlpinMission jarg1_, BigInteger jarg2);
  public final static native String ELAAlpinMission_personDescription_get(long jarg1, ELAAlpinMission jarg1_);
  public final static native void ELAAlpinMission_personDescription_set(long jarg1, ELAAlpinMission jarg1_, String jarg2);
  public final static native int ELAAlpinMission_state_get(long jarg1, ELAAlpinMission jarg1_);
  public final static native void ELAAlpinMission_state_set(long jarg1, ELAAlpinMission jarg1_, int jarg2);
  public final static native String ELAAlpinMission_title_get(long jarg1, ELAAlpinMission jarg1_);
  public final static native void ELAAlpinMission_title_set(long jarg1, ELAAlpinMission jarg1_, String jarg2);
  /**
   * The server-request callback uses the same director and ownership rules as the message broker
   * callback above.
   */
  public final static native void ELAAlpinServerRequestsCallback_change_ownership(ELAAlpinServerRequestsCallback obj, long ptr, boolean own);
  public final static native void ELAAlpinServerRequestsCallback_director_connect(ELAAlpinServerRequestsCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ELAAlpinServerRequestsCallback_onMissionRetrieved(long jarg1, ELAAlpinServerRequestsCallback jarg1_, BigInteger jarg2, int jarg3);
  public final static native void ELAAlpinServerRequestsCallback_onMissionsRetrieved(long jarg1, ELAAlpinServerRequestsCallback jarg1_, int jarg2);
  public final static native void ELAAlpinServerRequestsCallback_onUsersRetrieved(long jarg1, ELAAlpinServerRequestsCallback jarg1_, int jarg2);
  public final static native void ELAAlpinServerRequestsCallback_onVocabulariesRetrieved(long jarg1, ELAAlpinServerRequestsCallback jarg1_, int jarg2);
  public final static native long ELAAlpinServerRequests_SWIGSmartPtrUpcast(long jarg1);
  public final static native long ELAAlpinServerRequests_getAllUsers(long jarg1, ELAAlpinServerRequests jarg1_);
  public final static native long ELAAlpinServerRequests_getMessageBrokerClientObject(long jarg1, ELAAlpinServerRequests jarg1_);
  public final static native long ELAAlpinServerRequests_getUser(long jarg1, ELAAlpinServerRequests jarg1_, long jarg2);
  public final static native long ELAAlpinServerRequests_getUsersInRegion(long jarg1, ELAAlpinServerRequests jarg1_, BigInteger jarg2);
  public final static native long ELAAlpinServerRequests_getUsersInTeam(long jarg1, ELAAlpinServerRequests jarg1_, long jarg2);
  /**
   * The content-request callback is invoked later, after this call returns. It has to stay
   * reachable until then, because only the address is handed to native code.
   */
  public final static native void ELAAlpinServerRequests_loggedInAsync(long jarg1, ELAAlpinServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  public final static native void ELAAlpinServerRequests_loginAsync(long jarg1, ELAAlpinServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4);
  public final static native void ELAAlpinServerRequests_registerELAAlpinServerRequestsCallback(long jarg1, ELAAlpinServerRequests jarg1_, long jarg2, ELAAlpinServerRequestsCallback jarg2_);
  public final static native void ELAAlpinServerRequests_requestMissionAsync(long jarg1, ELAAlpinServerRequests jarg1_, BigInteger jarg2);
  public final static native void ELAAlpinServerRequests_requestMissionsAsync(long jarg1, ELAAlpinServerRequests jarg1_);
  public final static native void ELAAlpinServerRequests_requestUsersAsync(long jarg1, ELAAlpinServerRequests jarg1_);
  public final static native void ELAAlpinServerRequests_requestVocabulariesAsync(long jarg1, ELAAlpinServerRequests jarg1_);
  public final static native void ELAAlpinServerRequests_setUserActive(long jarg1, ELAAlpinServerRequests jarg1_, long jarg2, boolean jarg3);
  public final static native void ELAAlpinServerRequests_setUserLastActivity(long jarg1, ELAAlpinServerRequests jarg1_, long jarg2, Date jarg3);
  public final static native void ELAAlpinServerRequests_uploadImage(long jarg1, ELAAlpinServerRequests jarg1_, String jarg2);
  public final static native boolean ELAAlpinUser_active_get(long jarg1, ELAAlpinUser jarg1_);
  public final static native void ELAAlpinUser_active_set(long jarg1, ELAAlpinUser jarg1_, boolean jarg2);
  public final static native String ELAAlpinUser_firstName_get(long jarg1, ELAAlpinUser jarg1_);
  public final static native void ELAAlpinUser_firstName_set(long jarg1, ELAAlpinUser jarg1_, String jarg2);
  public final static native Date ELAAlpinUser_joinedMissionTS_get(long jarg1, ELAAlpinUser jarg1_);
  public final static native void ELAAlpinUser_joinedMissionTS_set(long jarg1, ELAAlpinUser jarg1_, Date jarg2);
  public final static native Date ELAAlpinUser_lastActivity_get(long jarg1, ELAAlpinUser jarg1_);
  public final static native void ELAAlpinUser_lastActivity_set(long jarg1, ELAAlpinUser jarg1_, Date jarg2);
  public final static native String ELAAlpinUser_lastName_get(long jarg1, ELAAlpinUser jarg1_);
  public final static native void ELAAlpinUser_lastName_set(long jarg1, ELAAlpinUser jarg1_, String jarg2);
  public final static native String ELAAlpinUser_radioName_get(long jarg1, ELAAlpinUser jarg1_);
  public final static native void ELAAlpinUser_radioName_set(long jarg1, ELAAlpinUser jarg1_, String jarg2);
  public final static native BigInteger ELAAlpinUser_regionID_get(long jarg1, ELAAlpinUser jarg1_);
  public final static native void ELAAlpinUser_regionID_set(long jarg1, ELAAlpinUser jarg1_, BigInteger jarg2);
  public final static native long ELAAlpinUser_teamID_get(long jarg1, ELAAlpinUser jarg1_);
  public final static native void ELAAlpinUser_teamID_set(long jarg1, ELAAlpinUser jarg1_, long jarg2);
  public final static native long ELAAlpinUser_uid_get(long jarg1, ELAAlpinUser jarg1_);
  public final static native void ELAAlpinUser_uid_set(long jarg1, ELAAlpinUser jarg1_, long jarg2);
  /**
   * Each combinator takes its operands as address plus wrapper and returns the address of the
   * combined expression. Both wrappers stay reachable for the duration of the call.
   */
  public final static native long FilterExpression_FilterAnd(long jarg1, FilterExpression jarg1_, long jarg2, FilterExpression jarg2_);
  public final static native long FilterExpression_FilterNot(long jarg1, FilterExpression jarg1_);
  public final static native long FilterExpression_FilterOr(long jarg1, FilterExpression jarg1_, long jarg2, FilterExpression jarg2_);
  public final static native long FilterExpression_FilterXor(long jarg1, FilterExpression jarg1_, long jarg2, FilterExpression jarg2_);
  /**
   * FlightPlanPoints and FloatArray expose a native vector. size and capacity come back as long
   * because the native count is unsigned. Indexes for get and set are Java ints, so elements
   * beyond Integer.MAX_VALUE cannot be addressed.
   */
  public final static native void FlightPlanPoints_add(long jarg1, FlightPlanPoints jarg1_, long jarg2, FlightPlannerAPI.FlightPlan.Point jarg2_);
  public final static native long FlightPlanPoints_capacity(long jarg1, FlightPlanPoints jarg1_);
  public final static native void FlightPlanPoints_clear(long jarg1, FlightPlanPoints jarg1_);
  /**
   * Returns a native address for the point at the index, not a copy of a Java object. Indexes
   * outside 0 to size-1 are checked by native code.
   */
  public final static native long FlightPlanPoints_get(long jarg1, FlightPlanPoints jarg1_, int jarg2);
  public final static native boolean FlightPlanPoints_isEmpty(long jarg1, FlightPlanPoints jarg1_);
  /**
   * reserve only changes capacity: size stays the same and get and set are still limited to
   * existing elements.
   */
  public final static native void FlightPlanPoints_reserve(long jarg1, FlightPlanPoints jarg1_, long jarg2);
  public final static native void FlightPlanPoints_set(long jarg1, FlightPlanPoints jarg1_, int jarg2, long jarg3, FlightPlannerAPI.FlightPlan.Point jarg3_);
  public final static native long FlightPlanPoints_size(long jarg1, FlightPlanPoints jarg1_);
  public final static native long FlightPlannerAPI_FlightPlan_Point_coordinate_get(long jarg1, FlightPlannerAPI.FlightPlan.Point jarg1_);
  public final static native void FlightPlannerAPI_FlightPlan_Point_coordinate_set(long jarg1, FlightPlannerAPI.FlightPlan.Point jarg1_, long jarg2, GeodCoordHFloat jarg2_);
  public final static native long FlightPlannerAPI_FlightPlan_points_get(long jarg1, FlightPlannerAPI.FlightPlan jarg1_);
  public final static native void FlightPlannerAPI_FlightPlan_points_set(long jarg1, FlightPlannerAPI.FlightPlan jarg1_, long jarg2, FlightPlanPoints jarg2_);
  /**
   * The invalid flight-plan ID is read from the native side on every call. Compare IDs against
   * this value, not against a copied literal, so both sides stay in agreement.
   */
  public final static native long FlightPlannerAPI_InvalidFlightPlanID_get();
  public final static native long FlightPlannerAPI_getFlightPlan(long jarg1, FlightPlannerAPI jarg1_, long jarg2, Vector3f jarg2_);
  public final static native void FloatArray_add(long jarg1, FloatArray jarg1_, float jarg2);
  public final static native long FloatArray_capacity(long jarg1, FloatArray jarg1_);
  public final static native void FloatArray_clear(long jarg1, FloatArray jarg1_);
  public final static native float FloatArray_get(long jarg1, FloatArray jarg1_, int jarg2);
  public final static native boolean FloatArray_isEmpty(long jarg1, FloatArray jarg1_);
  public final static native void FloatArray_reserve(long jarg1, FloatArray jarg1_, long jarg2);
  public final static native void FloatArray_set(long jarg1, FloatArray jarg1_, int jarg2, float jarg3);
  public final static native long FloatArray_size(long jarg1, FloatArray jarg1_);
  public final static native float FlyToInformation_distance_get(long jarg1, FlyToInformation jarg1_);
  public final static native void FlyToInformation_distance_set(long jarg1, FlyToInformation jarg1_, float jarg2);
  public final static native boolean FlyToInformation_isValid(long jarg1, FlyToInformation jarg1_);
  public final static native BigInteger FlyToInformation_shapeId_get(long jarg1, FlyToInformation jarg1_);
  public final static native void FlyToInformation_shapeId_set(long jarg1, FlyToInformation jarg1_, BigInteger jarg2);
  public final static native float FlyToInformation_targetHeight_get(long jarg1, FlyToInformation jarg1_);
  public final static native void FlyToInformation_targetHeight_set(long jarg1, FlyToInformation jarg1_, float jarg2);
  public final static native long FlyToInformation_targetPosition_get(long jarg1, FlyToInformation jarg1_);
  public final static native void FlyToInformation_targetPosition_set(long jarg1, FlyToInformation jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native int FlyToInformation_trackId_get(long jarg1, FlyToInformation jarg1_);
  public final static native void FlyToInformation_trackId_set(long jarg1, FlyToInformation jarg1_, int jarg2);
  /**
   * start and stop are keyed on the same client address. isStarted lets callers check the state
   * before calling start or stop again.
   */
  public final static native boolean GenericMessageBrokerClient_isStarted(long jarg1, GenericMessageBrokerClient jarg1_);
  public final static native void GenericMessageBrokerClient_start(long jarg1, GenericMessageBrokerClient jarg1_, long jarg2, String jarg3);
  public final static native void GenericMessageBrokerClient_stop(long jarg1, GenericMessageBrokerClient jarg1_);
  /**
   * The float[] argument is an output slot: the result is written into its first element, so the
   * array must have at least one element. The boolean return reports whether a value was produced,
   * and when it is false the slot must not be read.
   */
  public final static native boolean GeoProcessingAPI_getGeoidCorrectedHeight(long jarg1, GeoProcessingAPI jarg1_, long jarg2, GeodCoordHFloat jarg2_, float[] jarg3);
  public final static native boolean GeoProcessingAPI_getHeightFieldSample(long jarg1, GeoProcessingAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float[] jarg3);
  /**
   * Same output convention as above. The String selects the grid to sample, and the value lands in
   * the first element of the last array.
   */
  public final static native boolean GeoProcessingAPI_getValueFromGrid(long jarg1, GeoProcessingAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, String jarg3, float[] jarg4);
  /**
   * Variants 1 and 2 drop trailing float arguments, letting the native side supply its own values
   * for the omitted ones.
   */
  public final static native long GeoProcessingAPI_projectOntoHeightfield__SWIG_0(long jarg1, GeoProcessingAPI jarg1_, long jarg2, float jarg3, float jarg4);
  public final static native long GeoProcessingAPI_projectOntoHeightfield__SWIG_1(long jarg1, GeoProcessingAPI jarg1_, long jarg2, float jarg3);
  public final static native long GeoProcessingAPI_projectOntoHeightfield__SWIG_2(long jarg1, GeoProcessingAPI jarg1_, long jarg2);
}

package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * Static entry points that native code calls to reach Java callback objects. Each method takes the
 * target object as jself and forwards the call to it. Native code finds these methods over JNI by
 * name and signature, so renaming one or changing its parameter list breaks that lookup.
 */
/**
 * Static JNI bridge for the native library. Each instance call takes the raw native address as a
 * long and then the Java wrapper that owns it. Passing the wrapper makes it a local reference for
 * the length of the call, so it cannot be collected while native code still uses that address.
 */
/**
 * Static native entry points into the native library. In nearly every method the first long is the
 * address of the native object being acted on. The proxy argument after it is the Java wrapper
 * holding that address, and passing it keeps the wrapper reachable until the call returns. Without
 * it, the wrapper could be collected and its native object freed while native code still uses the
 * address.
 */
/**
 * Each method here is bound by native code, so each one throws UnsatisfiedLinkError until the
 * library that provides them is loaded. Unless the natives are registered explicitly, each
 * resolves by the JNI naming rule from package, class and method name. Underscores in a name are
 * escaped as "_1". For example, DSServerRequests_getNews binds to
 * Java_de_jalmetix_scarpedAPI_scarpedAPIJNI_DSServerRequests_1getNews. Renaming a method, the
 * class or the package therefore breaks linking at the first call, not at compile time.
 */
/**
 * JNI bridge declaring native entry points for the dynamic regions API, the Alpin message broker
 * and its related types, filter expressions, flight plan points and arrays, fly-to information,
 * the generic message broker client, and the geo processing API.
 */
/**
 * Holds the raw native entry points for the wrapper classes of this package. Every method here
 * binds by name to a JNI symbol built from package, class and method name. For example,
 * GeodCoordArray_add binds to Java_de_jalmetix_scarpedAPI_scarpedAPIJNI_GeodCoordArray_1add,
 * with each underscore in the Java name escaped as "_1". Renaming a method, this class or the
 * package therefore breaks linking at the first call. The native library must be loaded before any
 * of these methods runs, or the JVM throws UnsatisfiedLinkError.
 */
/**
 * Every entry point is a static native whose JNI symbol is derived from the package, class and
 * method name, so renaming any of these or moving the class breaks linking with an
 * UnsatisfiedLinkError at the first call. The native library has to be loaded before any method
 * here runs. For instance calls, the long argument is the address of the C++ object, and the
 * paired Java argument is its proxy. Passing the proxy keeps it reachable for the length of the
 * call, so the garbage collector cannot finalize it and free the native object while native code
 * still uses it.
 */
/**
 * Each method binds by name to a native function, so renaming a method, this class or its package
 * unbinds it, and the first call then throws UnsatisfiedLinkError. The native library has to be
 * loaded before any method here runs. A long jargN followed by a proxy jargN_ is that object's
 * native address. The proxy is passed too so it stays reachable and its native memory is not freed
 * while the call runs.
 */
/*
 * Native JNI bridge methods for the POI search requests, point-circle zones, path conditions,
 * path configuration, regions, responses, routes, route parts, routing, and routing callbacks and results.
 */
// Native JNI bridge methods for routing data accessors, routing server requests,
// application startup and lifecycle, and renderer gizmos and shape icons.
/**
 * Native entry points for the wrapper classes of this package, one static method per bound member.
 * Each is resolved by its JNI symbol name, so renaming a method, this class or the package breaks
 * the link. The native library must be loaded before the first call, or that call throws
 * UnsatisfiedLinkError.
 */
// Native JNI bridge methods for the shape database, shape layer, shape object, share action,
// array and weather API types.
/**
 * Native entry points for the de.jalmetix.scarpedAPI proxies. JNI links each method to a C
 * symbol built from the package, this class name and the method name, with every underscore in the
 * Java name escaped as "_1". Renaming a method, the class or the package breaks linking, and the
 * first call then throws UnsatisfiedLinkError. That same error is thrown if the native library was
 * not loaded before any method here is called. By convention, a long jargN is the raw native
 * address of an object and the jargN_ that follows it is its Java proxy. The proxy is passed so it
 * stays reachable for the length of the call and its native object cannot be finalized mid-call.
 */
/**
 * Each method here is a bare binding to a native function, with no Java body. The native library
 * matches methods by class, method name and signature, so renaming a method, changing a parameter
 * type or moving the class breaks that match. Calls then fail with UnsatisfiedLinkError, and they
 * also fail that way until the library that holds these functions has been loaded.
 */
/**
 * Every member is a static native entry point that takes native objects as raw addresses in a
 * long. The native library has to be loaded before the first call, or the JVM throws
 * UnsatisfiedLinkError. Each method name has to match its exported JNI symbol, so renaming a
 * method, this class or its package still compiles but fails at run time when the method is
 * called.
 */
// Native JNI bridge methods for the User, UsersArray, UsersRetrievedCallback, Vector2f, Vector3d, Vector3f,
// Vector3i, Vector4f, WayTypeSegments, XLContentFile and XLContentRequestCallback types.
/**
 * JNI bridge to the native scarped library. Among others, declares the native methods for
 * XLContentRequestCallback, XLContentServerRequests, vector math, and the delete and
 * constructor entry points for many wrapped native types.
 */
/**
 * JNI bridge class. Declares native constructor factories for many API types,
 * the provider registration hooks, and a set of native vector min/max helpers.
 */
public class scarpedAPIJNI {

    /**
     * Primitive arguments such as bytesLoaded are handed to jself unchanged. No wrapper is built
     * and no conversion is done.
     */
    public static void SwigDirector_OfflineCoverageDownloadCallback_onDownloadComplete(OfflineCoverageDownloadCallback jself, long bytesLoaded) {
      jself.onDownloadComplete(bytesLoaded);
    }

    public static void SwigDirector_OfflineCoverageDownloadCallback_onDownloadError(OfflineCoverageDownloadCallback jself, long errorCode) {
      jself.onDownloadError(errorCode);
    }

    public static void SwigDirector_NetworkRequestsCallback_onFileUpdateCheckComplete(NetworkRequestsCallback jself, String fileName, String failedUrl, String failedUrlError, long downloadSpeed, int result) {
      // The result code arrives as a plain int and swigToEnum maps it to the enum constant. The
      // value must be one the enum knows. The three strings and the speed are passed through as
      // they arrive.
      jself.onFileUpdateCheckComplete(fileName, failedUrl, failedUrlError, downloadSpeed, NetworkFileUpdateCheckResult.swigToEnum(result));
    }

    public static void SwigDirector_XLContentRequestCallback_onRegistrationResult(XLContentRequestCallback jself, int result) {
      jself.onRegistrationResult(RegistrationResult.swigToEnum(result));
    }

    public static void SwigDirector_XLContentRequestCallback_onLoginResult(XLContentRequestCallback jself, int result) {
      jself.onLoginResult(LoginResult.swigToEnum(result));
    }

    public static void SwigDirector_XLContentRequestCallback_onLogoutResult(XLContentRequestCallback jself, int result) {
      jself.onLogoutResult(ActionResult.swigToEnum(result));
    }

    public static void SwigDirector_XLContentRequestCallback_onResetResult(XLContentRequestCallback jself, int result) {
      jself.onResetResult(ResetResult.swigToEnum(result));
    }

    public static void SwigDirector_XLContentRequestCallback_onLoggedInResult(XLContentRequestCallback jself, int result) {
      jself.onLoggedInResult(LoggedInState.swigToEnum(result));
    }

    public static void SwigDirector_XLContentRequestCallback_onChangeProfileDataResult(XLContentRequestCallback jself, int result) {
      jself.onChangeProfileDataResult(ChangeDataResult.swigToEnum(result));
    }

    public static void SwigDirector_XLContentRequestCallback_onProfilePictureUploadResult(XLContentRequestCallback jself, int result) {
      jself.onProfilePictureUploadResult(ActionResult.swigToEnum(result));
    }

    public static void SwigDirector_XLContentRequestCallback_onProfilePictureRemoveResult(XLContentRequestCallback jself, int result) {
      jself.onProfilePictureRemoveResult(ActionResult.swigToEnum(result));
    }

    public static void SwigDirector_XLContentRequestCallback_onProfilePictureURLReceived(XLContentRequestCallback jself, String url) {
      jself.onProfilePictureURLReceived(url);
    }

    public static void SwigDirector_XLContentRequestCallback_onUIDActionResponse(XLContentRequestCallback jself, long response) {
      // The native address in response is wrapped in a new Java proxy. The second argument set to
      // true marks the proxy as owning that native object. The same pattern applies to every other
      // response, result and array wrapper here that passes true.
      jself.onUIDActionResponse(new UIDActionResponse(response, true));
    }

    public static void SwigDirector_XLContentRequestCallback_onGroupActionResponse(XLContentRequestCallback jself, long response) {
      jself.onGroupActionResponse(new GroupActionResponse(response, true));
    }

    public static void SwigDirector_XLContentRequestCallback_onGroupsActionResponse(XLContentRequestCallback jself, long response) {
      jself.onGroupsActionResponse(new GroupsActionResponse(response, true));
    }

    public static void SwigDirector_XLContentRequestCallback_onSendPositionResponse(XLContentRequestCallback jself, long response) {
      jself.onSendPositionResponse(new ActionResponse(response, true));
    }

    public static void SwigDirector_XLContentRequestCallback_onUpdatePositionsResponse(XLContentRequestCallback jself, long response) {
      // Unlike the neighbouring response callbacks, this value is passed on as a raw long without
      // a wrapper. The receiver gets the number itself and no ownership is taken on this side.
      jself.onUpdatePositionsResponse(response);
    }

    public static void SwigDirector_XLContentRequestCallback_onTrackRemovalResponse(XLContentRequestCallback jself, int result) {
      jself.onTrackRemovalResponse(ActionResult.swigToEnum(result));
    }

    public static void SwigDirector_XLContentRequestCallback_onShareTrackResponse(XLContentRequestCallback jself, long response) {
      jself.onShareTrackResponse(new ShareActionResponse(response, true));
    }

    public static void SwigDirector_XLContentRequestCallback_onRetrieveSharesResponse(XLContentRequestCallback jself, long response) {
      jself.onRetrieveSharesResponse(new GetSharesResponse(response, true));
    }

    public static void SwigDirector_XLContentRequestCallback_onUpdateShareResponse(XLContentRequestCallback jself, long response) {
      jself.onUpdateShareResponse(new UpdateShareActionResponse(response, true));
    }

    public static void SwigDirector_XLContentRequestCallback_onSetGoOverThereResponse(XLContentRequestCallback jself, long response) {
      jself.onSetGoOverThereResponse(new ActionResponse(response, true));
    }

    public static void SwigDirector_XLContentRequestCallback_onSetDontFlyHereResponse(XLContentRequestCallback jself, long response) {
      jself.onSetDontFlyHereResponse(new ActionResponse(response, true));
    }

    /**
     * The boolean returned by jself goes straight back to the native caller. Whatever this method
     * answers is what the native side acts on for groupId.
     */
    public static boolean SwigDirector_XLContentRequestCallback_isCurrentlyLeavingGroup(XLContentRequestCallback jself, long groupId) {
      return jself.isCurrentlyLeavingGroup(groupId);
    }

    public static void SwigDirector_MLTSessionCallback_onEndSessionResult(MLTSessionCallback jself, long deleteSessionActionResponse) {
      jself.onEndSessionResult(new ActionResponse(deleteSessionActionResponse, true));
    }

    /**
     * As with the group query above, the answer for sessionId is returned to native code
     * unchanged.
     */
    public static boolean SwigDirector_MLTSessionCallback_isCurrentlyEndingSession(MLTSessionCallback jself, long sessionId) {
      return jself.isCurrentlyEndingSession(sessionId);
    }

    public static void SwigDirector_SyncTracksProgressCallback_onTrackDownloaded(SyncTracksProgressCallback jself, int trackIdx) {
      jself.onTrackDownloaded(trackIdx);
    }

    public static void SwigDirector_SyncTracksProgressCallback_onTrackUploaded(SyncTracksProgressCallback jself, int trackIdx) {
      jself.onTrackUploaded(trackIdx);
    }

    public static void SwigDirector_SyncTracksProgressCallback_onTrackRemoved(SyncTracksProgressCallback jself, int trackIdx) {
      jself.onTrackRemoved(trackIdx);
    }

    public static void SwigDirector_SyncTracksProgressCallback_onTrackDataUpdated(SyncTracksProgressCallback jself, int trackIdx) {
      jself.onTrackDataUpdated(trackIdx);
    }

    public static void SwigDirector_SyncTracksProgressCallback_onSyncFinished(SyncTracksProgressCallback jself, boolean isSyncFinished) {
      jself.onSyncFinished(isSyncFinished);
    }

    public static void SwigDirector_GroupsChangeCallback_onGroupChanged(GroupsChangeCallback jself, long groupId) {
      jself.onGroupChanged(groupId);
    }

    public static void SwigDirector_GroupsChangeCallback_onGroupAdded(GroupsChangeCallback jself, long groupId) {
      jself.onGroupAdded(groupId);
    }

    public static void SwigDirector_GroupsChangeCallback_onGroupInvited(GroupsChangeCallback jself, long groupId) {
      jself.onGroupInvited(groupId);
    }

    public static void SwigDirector_GroupsChangeCallback_onGroupLost(GroupsChangeCallback jself, long groupId) {
      jself.onGroupLost(groupId);
    }

    public static void SwigDirector_GroupsChangeCallback_onGroupsChecked(GroupsChangeCallback jself) {
      jself.onGroupsChecked();
    }

    public static void SwigDirector_UsersRetrievedCallback_onUsersRetrieved(UsersRetrievedCallback jself) {
      jself.onUsersRetrieved();
    }

    public static void SwigDirector_DSPushNotificationCallback_onPushNotificationReceived(DSPushNotificationCallback jself, long pushNotification) {
      // This is the only wrapper here built with false. The proxy does not take ownership, so the
      // native object stays owned by native code.
      jself.onPushNotificationReceived(new DSPushNotification(pushNotification, false));
    }

    public static void SwigDirector_DSJsonUpdatesCallback_onWeatherUpdates(DSJsonUpdatesCallback jself, int result) {
      jself.onWeatherUpdates(result);
    }

    public static void SwigDirector_DSJsonUpdatesCallback_onLiftUpdates(DSJsonUpdatesCallback jself, int result) {
      jself.onLiftUpdates(result);
    }

    public static void SwigDirector_DSJsonUpdatesCallback_onSlopeUpdates(DSJsonUpdatesCallback jself, int result) {
      jself.onSlopeUpdates(result);
    }

    public static void SwigDirector_DSJsonUpdatesCallback_onWebcamUpdates(DSJsonUpdatesCallback jself, int result) {
      jself.onWebcamUpdates(result);
    }

    public static void SwigDirector_DSJsonUpdatesCallback_onSkiCircuitsUpdates(DSJsonUpdatesCallback jself, int result) {
      jself.onSkiCircuitsUpdates(result);
    }

    public static void SwigDirector_DSJsonUpdatesCallback_onNewsUpdates(DSJsonUpdatesCallback jself) {
      jself.onNewsUpdates();
    }

    public static void SwigDirector_DSJsonUpdatesCallback_onCompleted(DSJsonUpdatesCallback jself) {
      jself.onCompleted();
    }

    public static void SwigDirector_BerchtesgadenServerRequestsCallback_onEventsUpdated(BerchtesgadenServerRequestsCallback jself) {
      jself.onEventsUpdated();
    }

    public static void SwigDirector_BerchtesgadenServerRequestsCallback_onPathConditionsUpdated(BerchtesgadenServerRequestsCallback jself) {
      jself.onPathConditionsUpdated();
    }

    public static void SwigDirector_KomootServerRequestsCallback_onToursListUpdated(KomootServerRequestsCallback jself, long resultBase, long tourIds) {
      // Two separate proxies are built, and both take ownership of their native objects. Neither
      // result depends on the other.
      jself.onToursListUpdated(new KomootServerRequests.ResultBase(resultBase, true), new IntArray(tourIds, true));
    }

    public static void SwigDirector_KomootServerRequestsCallback_onCompleteTourDownload(KomootServerRequestsCallback jself, long resultBase, int estimatedMinutes) {
      jself.onCompleteTourDownload(new KomootServerRequests.ResultBase(resultBase, true), estimatedMinutes);
    }

    public static void SwigDirector_KomootServerRequestsCallback_onCompleteTourUpload(KomootServerRequestsCallback jself, long resultBase, int estimatedMinutes) {
      jself.onCompleteTourUpload(new KomootServerRequests.ResultBase(resultBase, true), estimatedMinutes);
    }

    public static void SwigDirector_RoutingServerRequestsCallback_onRouteResult(RoutingServerRequestsCallback jself, long result) {
      jself.onRouteResult(new RoutingServerRequests.ResultRoute(result, true));
    }

    public static void SwigDirector_POISearchServerRequestsCallback_onQueriedPOIs(POISearchServerRequestsCallback jself, long resultBase, long result) {
      jself.onQueriedPOIs(new POISearchServerRequests.ResultBase(resultBase, true), new POIArray(result, true));
    }

    public static void SwigDirector_SkiAmadeServerRequestsCallback_onWeatherUpdatedForRegion(SkiAmadeServerRequestsCallback jself, long resultBase) {
      // resultBase is passed on as a raw long rather than wrapped in a ResultBase proxy. This
      // differs from the other server-request callbacks in this class.
      jself.onWeatherUpdatedForRegion(resultBase);
    }

    public static void SwigDirector_ELAAlpinServerRequestsCallback_onUsersRetrieved(ELAAlpinServerRequestsCallback jself, int result) {
      jself.onUsersRetrieved(ActionResult.swigToEnum(result));
    }

    public static void SwigDirector_ELAAlpinServerRequestsCallback_onVocabulariesRetrieved(ELAAlpinServerRequestsCallback jself, int result) {
      jself.onVocabulariesRetrieved(ActionResult.swigToEnum(result));
    }

    public static void SwigDirector_ELAAlpinServerRequestsCallback_onMissionsRetrieved(ELAAlpinServerRequestsCallback jself, int result) {
      jself.onMissionsRetrieved(ActionResult.swigToEnum(result));
    }

    /**
     * missionId arrives as a BigInteger. That lets it carry the full unsigned 64-bit range. For
     * example, 18446744073709551615 fits in a BigInteger but would read as -1 in a Java long.
     */
    public static void SwigDirector_ELAAlpinServerRequestsCallback_onMissionRetrieved(ELAAlpinServerRequestsCallback jself, BigInteger missionId, int result) {
      jself.onMissionRetrieved(missionId, ActionResult.swigToEnum(result));
    }

    public static void SwigDirector_MessageBrokerCallback_onMessageBrokerLogin(MessageBrokerCallback jself) {
      jself.onMessageBrokerLogin();
    }

    public static void SwigDirector_MessageBrokerCallback_onMessageBrokerLogout(MessageBrokerCallback jself) {
      jself.onMessageBrokerLogout();
    }

    public static void SwigDirector_MessageBrokerCallback_onMessageBrokerError(MessageBrokerCallback jself, long error, String errorDescription) {
      jself.onMessageBrokerError(error, errorDescription);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMessageBrokerLogin(ELAAlpinMessageBrokerCallback jself) {
      jself.onMessageBrokerLogin();
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMessageBrokerLogout(ELAAlpinMessageBrokerCallback jself) {
      jself.onMessageBrokerLogout();
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMessageBrokerError(ELAAlpinMessageBrokerCallback jself, long error, String errorDescription) {
      jself.onMessageBrokerError(error, errorDescription);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onUpdateMissionResult(ELAAlpinMessageBrokerCallback jself, int result, int taskId, String missionId) {
      jself.onUpdateMissionResult(ELAAlpinMessageBrokerResult.swigToEnum(result), taskId, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onCreateMissionResult(ELAAlpinMessageBrokerCallback jself, int result, int taskId, String missionId) {
      jself.onCreateMissionResult(ELAAlpinMessageBrokerResult.swigToEnum(result), taskId, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onInviteMembersResult(ELAAlpinMessageBrokerCallback jself, int result, int taskId, String missionId) {
      jself.onInviteMembersResult(ELAAlpinMessageBrokerResult.swigToEnum(result), taskId, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onJoinMissionResult(ELAAlpinMessageBrokerCallback jself, int result, int taskId, String missionId) {
      jself.onJoinMissionResult(ELAAlpinMessageBrokerResult.swigToEnum(result), taskId, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onRejectMissionResult(ELAAlpinMessageBrokerCallback jself, int result, int taskId, String missionId) {
      jself.onRejectMissionResult(ELAAlpinMessageBrokerResult.swigToEnum(result), taskId, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onLeaveMissionResult(ELAAlpinMessageBrokerCallback jself, int result, int taskId, String missionId) {
      jself.onLeaveMissionResult(ELAAlpinMessageBrokerResult.swigToEnum(result), taskId, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onExpelMemberResult(ELAAlpinMessageBrokerCallback jself, int result, int taskId, String missionId) {
      jself.onExpelMemberResult(ELAAlpinMessageBrokerResult.swigToEnum(result), taskId, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onTerminateMissionResult(ELAAlpinMessageBrokerCallback jself, int result, int taskId, String missionId) {
      jself.onTerminateMissionResult(ELAAlpinMessageBrokerResult.swigToEnum(result), taskId, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMemberActiveChanged(ELAAlpinMessageBrokerCallback jself, long membersInfo) {
      // The memberInfo value is forwarded as a raw long. The same holds for the other member-info
      // callbacks below. No proxy is built, so nothing here takes ownership of it.
      jself.onMemberActiveChanged(membersInfo);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMemberInvited(ELAAlpinMessageBrokerCallback jself, long memberInfo) {
      jself.onMemberInvited(memberInfo);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMemberRejectedInvitation(ELAAlpinMessageBrokerCallback jself, long memberId, String missionId) {
      // memberId is a long while missionId is a String. Both are passed through without
      // conversion.
      jself.onMemberRejectedInvitation(memberId, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMemberJoined(ELAAlpinMessageBrokerCallback jself, long memberInfo) {
      jself.onMemberJoined(memberInfo);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMemberLeft(ELAAlpinMessageBrokerCallback jself, long memberId) {
      jself.onMemberLeft(memberId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMemberExpelled(ELAAlpinMessageBrokerCallback jself, long expellerId, long memberId, String missionId) {
      jself.onMemberExpelled(expellerId, memberId, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMemberRoleChanged(ELAAlpinMessageBrokerCallback jself, long memberInfo) {
      jself.onMemberRoleChanged(memberInfo);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMemberDataChanged(ELAAlpinMessageBrokerCallback jself, long memberInfo) {
      jself.onMemberDataChanged(memberInfo);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMemberJoinRequestReceived(ELAAlpinMessageBrokerCallback jself, long memberInfo) {
      jself.onMemberJoinRequestReceived(memberInfo);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMemberJoinRequestDenied(ELAAlpinMessageBrokerCallback jself, long denierId, long memberId) {
      jself.onMemberJoinRequestDenied(denierId, memberId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMissionCreated(ELAAlpinMessageBrokerCallback jself, BigInteger missionId) {
      jself.onMissionCreated(missionId);
    }

    /**
     * inviterId comes as a BigInteger but missionId as a plain long. The parameter types differ,
     * so the two values cannot be swapped. They also cannot be treated alike by the receiver.
     */
    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMissionInvitation(ELAAlpinMessageBrokerCallback jself, BigInteger inviterId, String inviterName, long missionId) {
      jself.onMissionInvitation(inviterId, inviterName, missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMissionJoinRequestDenied(ELAAlpinMessageBrokerCallback jself, long missionId) {
      jself.onMissionJoinRequestDenied(missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMissionExpulsion(ELAAlpinMessageBrokerCallback jself, long missionId, String expellerName) {
      jself.onMissionExpulsion(missionId, expellerName);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMissionJoined(ELAAlpinMessageBrokerCallback jself) {
      jself.onMissionJoined();
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMissionLeft(ELAAlpinMessageBrokerCallback jself) {
      jself.onMissionLeft();
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMissionFinished(ELAAlpinMessageBrokerCallback jself, String missionId) {
      jself.onMissionFinished(missionId);
    }

    public static void SwigDirector_ELAAlpinMessageBrokerCallback_onMissionTerminated(ELAAlpinMessageBrokerCallback jself, long terminatorId, String terminatorName) {
      jself.onMissionTerminated(terminatorId, terminatorName);
    }

    public static void SwigDirector_TrackChangeCallback_onTrackAdded(TrackChangeCallback jself, int index) {
      jself.onTrackAdded(index);
    }

    public static void SwigDirector_TrackChangeCallback_onTrackRemoved(TrackChangeCallback jself, int index) {
      jself.onTrackRemoved(index);
    }

    public static void SwigDirector_TrackChangeCallback_onTrackSampleAdded(TrackChangeCallback jself, int trackIndex, long sample) {
      // A single sample arrives as its own owning proxy. The bulk variant below wraps a whole
      // array instead.
      jself.onTrackSampleAdded(trackIndex, new SwigableTrackSample(sample, true));
    }

    public static void SwigDirector_TrackChangeCallback_onTrackSamplesAdded(TrackChangeCallback jself, int index, long samples) {
      jself.onTrackSamplesAdded(index, new TrackSamplesArray(samples, true));
    }

    public static void SwigDirector_TrackChangeCallback_onTrackMetaDataChanged(TrackChangeCallback jself, int index) {
      jself.onTrackMetaDataChanged(index);
    }

    public static void SwigDirector_TrackChangeCallback_onTracksChanged(TrackChangeCallback jself) {
      jself.onTracksChanged();
    }

    public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingUserAdded(MultiLiveTrackingCallback jself, long id) {
      jself.onMultiLiveTrackingUserAdded(id);
    }

    public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingUserLost(MultiLiveTrackingCallback jself, long id) {
      jself.onMultiLiveTrackingUserLost(id);
    }

    public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingGroupAdded(MultiLiveTrackingCallback jself, long id) {
      jself.onMultiLiveTrackingGroupAdded(id);
    }

    public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingGroupLost(MultiLiveTrackingCallback jself, long id) {
      jself.onMultiLiveTrackingGroupLost(id);
    }

    public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingGroupChanged(MultiLiveTrackingCallback jself, long id) {
      jself.onMultiLiveTrackingGroupChanged(id);
    }

    public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingGroupInvited(MultiLiveTrackingCallback jself, long id) {
      jself.onMultiLiveTrackingGroupInvited(id);
    }

    public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingGroupsChecked(MultiLiveTrackingCallback jself) {
      jself.onMultiLiveTrackingGroupsChecked();
    }

    static {
        // Runs once when the class is loaded. This ensures module setup happens before native code
        // can reach any of the static methods above.
        swig_module_init();
    }

  // Director upcalls from native code, forwarded to the Java callback implementations
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingUserChanged(MultiLiveTrackingCallback self, long userID) {
    self.onMultiLiveTrackingUserChanged(userID);
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingStarted(MultiLiveTrackingCallback self) {
    self.onMultiLiveTrackingStarted();
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingStopped(MultiLiveTrackingCallback self) {
    self.onMultiLiveTrackingStopped();
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingLogin(MultiLiveTrackingCallback self) {
    self.onMultiLiveTrackingLogin();
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingLogout(MultiLiveTrackingCallback self) {
    self.onMultiLiveTrackingLogout();
  }
  /**
   * id and userName are passed on unchanged. A null userName reaches the callback as null.
   */
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingInvitationReceived(MultiLiveTrackingCallback self, long id, String userName) {
    self.onMultiLiveTrackingInvitationReceived(id, userName);
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingDeletedByFriend(MultiLiveTrackingCallback self, String userName) {
    self.onMultiLiveTrackingDeletedByFriend(userName);
  }
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingFriendListChanged(MultiLiveTrackingCallback self) {
    self.onMultiLiveTrackingFriendListChanged();
  }
  /**
   * errorCode arrives as a Java long and is forwarded without being range-checked or mapped.
   */
  public static void SwigDirector_MultiLiveTrackingCallback_onMultiLiveTrackingError(MultiLiveTrackingCallback self, long errorCode, String errorMessage) {
    self.onMultiLiveTrackingError(errorCode, errorMessage);
  }
  public static void SwigDirector_StatusCallback_onCompleted(StatusCallback self) {
    self.onCompleted();
  }
  public static void SwigDirector_StatusCallback_onCanceled(StatusCallback self) {
    self.onCanceled();
  }
  /**
   * progress and total are forwarded as received with no division, so a total of zero reaches the
   * callback unchanged.
   */
  public static void SwigDirector_SyncPersistentsProgressCallback_onProgressUpdate(SyncPersistentsProgressCallback self, long progress, long total) {
    self.onProgressUpdate(progress, total);
  }
  public static void SwigDirector_SyncPersistentsProgressCallback_onPersistentsDownloadSuccessful(SyncPersistentsProgressCallback self) {
    self.onPersistentsDownloadSuccessful();
  }
  public static void SwigDirector_SyncPersistentsProgressCallback_onConnectionError(SyncPersistentsProgressCallback self) {
    self.onConnectionError();
  }
  /**
   * Returns the base-class address of the same native object. The result can differ from the
   * input, so where a base pointer is expected the converted value must be passed, not the
   * original.
   */
  public final static native long ActionResponse_SWIGUpcast(long jarg1);
  /**
   * The result is carried as a plain int both ways. Any meaning attached to its values lives on
   * the native side.
   */
  public final static native int ActionResponse_actionResult_get(long jarg1, ActionResponse jarg1_);
  public final static native void ActionResponse_actionResult_set(long jarg1, ActionResponse jarg1_, int jarg2);
  public final static native boolean AssetLoaderAPI_extractFile(long jarg1, AssetLoaderAPI jarg1_, String jarg2, String jarg3);
  public final static native boolean AssetLoaderAPI_isFullyInitialized(long jarg1, AssetLoaderAPI jarg1_);
  public final static native boolean AssetLoaderAPI_loadAsset(long jarg1, AssetLoaderAPI jarg1_, String jarg2, String jarg3, long jarg4);
  public final static native boolean AssetLoaderAPI_loadImage(long jarg1, AssetLoaderAPI jarg1_, String jarg2, long jarg3);
  public final static native boolean AssetLoaderAPI_loadTexture(long jarg1, AssetLoaderAPI jarg1_, String jarg2, long jarg3);
  /**
   * The overload with fewer arguments leaves the omitted trailing argument to its native default.
   * The same split applies to every other name that ends in a __SWIG_n suffix.
   */
  public final static native void AssetLoaderAPI_renameFolderEntries__SWIG_0(long jarg1, AssetLoaderAPI jarg1_, long jarg2, boolean jarg3);
  public final static native void AssetLoaderAPI_renameFolderEntries__SWIG_1(long jarg1, AssetLoaderAPI jarg1_, long jarg2);
  public final static native boolean AugmentedRealityRendererAPI_redrawRequested(long jarg1, AugmentedRealityRendererAPI jarg1_);
  /**
   * The overload without the trailing long leaves that argument to the native default.
   */
  public final static native void AugmentedRealityRendererAPI_renderAugmentedRealityDisplay__SWIG_0(long jarg1, AugmentedRealityRendererAPI jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, long jarg8);
  public final static native void AugmentedRealityRendererAPI_renderAugmentedRealityDisplay__SWIG_1(long jarg1, AugmentedRealityRendererAPI jarg1_, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7);
  public final static native void AugmentedRealityRendererAPI_setCameraParameters(long jarg1, AugmentedRealityRendererAPI jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native int BOOST_PARAMETER_MAX_ARITY_get();
  /**
   * The element is passed as its native address plus its wrapper object. Indices are int, while
   * size, capacity and reserve use long, so elements past Integer.MAX_VALUE cannot be reached
   * through get or set.
   */
  public final static native void BSREventArray_add(long jarg1, BSREventArray jarg1_, long jarg2, BerchtesgadenServerRequests.Event jarg2_);
  public final static native long BSREventArray_capacity(long jarg1, BSREventArray jarg1_);
  public final static native void BSREventArray_clear(long jarg1, BSREventArray jarg1_);
  /**
   * Returns the element's native address, which the Java side then wraps.
   */
  public final static native long BSREventArray_get(long jarg1, BSREventArray jarg1_, int jarg2);
  public final static native boolean BSREventArray_isEmpty(long jarg1, BSREventArray jarg1_);
  public final static native void BSREventArray_reserve(long jarg1, BSREventArray jarg1_, long jarg2);
  public final static native void BSREventArray_set(long jarg1, BSREventArray jarg1_, int jarg2, long jarg3, BerchtesgadenServerRequests.Event jarg3_);
  public final static native long BSREventArray_size(long jarg1, BSREventArray jarg1_);
  public final static native void BSREventDateArray_add(long jarg1, BSREventDateArray jarg1_, long jarg2, BerchtesgadenServerRequests.Event.Date jarg2_);
  public final static native long BSREventDateArray_capacity(long jarg1, BSREventDateArray jarg1_);
  public final static native void BSREventDateArray_clear(long jarg1, BSREventDateArray jarg1_);
  public final static native long BSREventDateArray_get(long jarg1, BSREventDateArray jarg1_, int jarg2);
  public final static native boolean BSREventDateArray_isEmpty(long jarg1, BSREventDateArray jarg1_);
  public final static native void BSREventDateArray_reserve(long jarg1, BSREventDateArray jarg1_, long jarg2);
  public final static native void BSREventDateArray_set(long jarg1, BSREventDateArray jarg1_, int jarg2, long jarg3, BerchtesgadenServerRequests.Event.Date jarg3_);
  public final static native long BSREventDateArray_size(long jarg1, BSREventDateArray jarg1_);
  /**
   * Counterpart of SWIGUpcast for objects held through a smart pointer. Its result only belongs
   * where a smart-pointer handle of the base type is expected, and must not be mixed with values
   * from plain SWIGUpcast.
   */
  public final static native long BaseDataServerRequests_SWIGSmartPtrUpcast(long jarg1);
  public final static native int BaseServerRequests_changeProfileData(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  /**
   * In the Async variants the outcome is reported through the callback instead of being returned
   * as an int. The callback is passed as its native address plus its wrapper so it stays
   * referenced for the call.
   */
  public final static native void BaseServerRequests_changeProfileDataAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);
  public final static native int BaseServerRequests_changeProfilePictureFID(long jarg1, BaseServerRequests jarg1_, long jarg2);
  public final static native long BaseServerRequests_getChallengeStats(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getCookiePath(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getHost(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getHostName(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInAddress(long jarg1, BaseServerRequests jarg1_);
  /**
   * The native side returns a java.util.Date directly, which is why Date is imported.
   */
  public final static native Date BaseServerRequests_getLoggedInCreationDate(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInEmail(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInFirstName(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInLastName(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInPassword(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInProfilePictureURL(long jarg1, BaseServerRequests jarg1_);
  public final static native void BaseServerRequests_getLoggedInProfilePictureURLAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  public final static native int BaseServerRequests_getLoggedInState(long jarg1, BaseServerRequests jarg1_);
  public final static native long BaseServerRequests_getLoggedInUID(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getLoggedInUsername(long jarg1, BaseServerRequests jarg1_);
  public final static native boolean BaseServerRequests_getPremium(long jarg1, BaseServerRequests jarg1_);
  public final static native long BaseServerRequests_getPromoRegions(long jarg1, BaseServerRequests jarg1_);
  public final static native String BaseServerRequests_getUserToken(long jarg1, BaseServerRequests jarg1_);
  public final static native void BaseServerRequests_loggedInAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  /**
   * The shorter overload takes the boolean flag's native default.
   */
  public final static native int BaseServerRequests_loggedIn__SWIG_0(long jarg1, BaseServerRequests jarg1_, boolean jarg2);
  public final static native int BaseServerRequests_loggedIn__SWIG_1(long jarg1, BaseServerRequests jarg1_);
  public final static native int BaseServerRequests_login(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3);
  public final static native int BaseServerRequests_loginAsMyDolomitiUser(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_loginAsMyDolomitiUserAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native void BaseServerRequests_loginAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4);
  public final static native int BaseServerRequests_loginViaFacebook(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_loginViaFacebookAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native int BaseServerRequests_loginViaSession(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3);
  public final static native void BaseServerRequests_loginViaSessionAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4);
  public final static native int BaseServerRequests_loginViaToken(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_loginViaTokenAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native void BaseServerRequests_logoutAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  public final static native int BaseServerRequests_logout__SWIG_0(long jarg1, BaseServerRequests jarg1_, boolean jarg2);
  public final static native int BaseServerRequests_logout__SWIG_1(long jarg1, BaseServerRequests jarg1_);
  /**
   * The three overloads take five, four or three trailing strings. The shorter ones leave the
   * remaining strings to native defaults, and the same pattern applies to the synchronous
   * registerUser overloads.
   */
  public final static native void BaseServerRequests_registerUserAsync__SWIG_0(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);
  public final static native void BaseServerRequests_registerUserAsync__SWIG_1(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native void BaseServerRequests_registerUserAsync__SWIG_2(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3, String jarg4, String jarg5);
  public final static native int BaseServerRequests_registerUser__SWIG_0(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native int BaseServerRequests_registerUser__SWIG_1(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int BaseServerRequests_registerUser__SWIG_2(long jarg1, BaseServerRequests jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native int BaseServerRequests_resetPasswordWithMailAddress(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_resetPasswordWithMailAddressAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native int BaseServerRequests_resetPasswordWithUsername(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_resetPasswordWithUsernameAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native int BaseServerRequests_resetPasswordWithUsernameOrMailAddress(long jarg1, BaseServerRequests jarg1_, String jarg2);
  public final static native void BaseServerRequests_resetPasswordWithUsernameOrMailAddressAsync(long jarg1, BaseServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  public final static native void BaseServerRequests_setPremium(long jarg1, BaseServerRequests jarg1_, boolean jarg2);
  public final static native void BaseServerRequests_setUserID(long jarg1, BaseServerRequests jarg1_, long jarg2);
  public final static native void BaseServerRequests_setUserToken(long jarg1, BaseServerRequests jarg1_, String jarg2);
  /**
   * jarg3 sets whether the Java wrapper owns the native object and so deletes it when released.
   * Switching it off hands deletion to the native side.
   */
  public final static native void BerchtesgadenServerRequestsCallback_change_ownership(BerchtesgadenServerRequestsCallback jarg1, long jarg2, boolean jarg3);
  /**
   * Links the Java object to its native director so that native calls to onEventsUpdated and
   * onPathConditionsUpdated reach Java overrides. When weak_global is true the native side holds
   * only a weak global reference, so the Java object must be kept strongly reachable elsewhere for
   * as long as callbacks can arrive.
   */
  public final static native void BerchtesgadenServerRequestsCallback_director_connect(BerchtesgadenServerRequestsCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void BerchtesgadenServerRequestsCallback_onEventsUpdated(long jarg1, BerchtesgadenServerRequestsCallback jarg1_);
  public final static native void BerchtesgadenServerRequestsCallback_onPathConditionsUpdated(long jarg1, BerchtesgadenServerRequestsCallback jarg1_);
  /**
   * Date values cross the boundary as java.util.Date in both directions, for the start and end
   * fields alike.
   */
  public final static native Date BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_get(long jarg1, BerchtesgadenServerRequests.Event.Date jarg1_);
  public final static native void BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_set(long jarg1, BerchtesgadenServerRequests.Event.Date jarg1_, Date jarg2);
  public final static native Date BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_get(long jarg1, BerchtesgadenServerRequests.Event.Date jarg1_);
  public final static native void BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_set(long jarg1, BerchtesgadenServerRequests.Event.Date jarg1_, Date jarg2);
  /**
   * Returns the native address of the dates array inside the event, not a separate Java list.
   */
  public final static native long BerchtesgadenServerRequests_Event_dates_get(long jarg1, BerchtesgadenServerRequests.Event jarg1_);
  public final static native void BerchtesgadenServerRequests_Event_dates_set(long jarg1, BerchtesgadenServerRequests.Event jarg1_, long jarg2, BSREventDateArray jarg2_);
  public final static native String BerchtesgadenServerRequests_Event_description_get(long jarg1, BerchtesgadenServerRequests.Event jarg1_);
  public final static native void BerchtesgadenServerRequests_Event_description_set(long jarg1, BerchtesgadenServerRequests.Event jarg1_, String jarg2);
  public final static native String BerchtesgadenServerRequests_Event_title_get(long jarg1, BerchtesgadenServerRequests.Event jarg1_);
  public final static native void BerchtesgadenServerRequests_Event_title_set(long jarg1, BerchtesgadenServerRequests.Event jarg1_, String jarg2);
  public final static native long BerchtesgadenServerRequests_getEvents(long jarg1, BerchtesgadenServerRequests jarg1_);
  public final static native Date BerchtesgadenServerRequests_getPathConditionsLastUpdate(long jarg1, BerchtesgadenServerRequests jarg1_);
  /**
   * Registers the callback by its native address. Its wrapper is passed along so that it stays
   * referenced for the call.
   */
  public final static native void BerchtesgadenServerRequests_registerBerchtesgadenServerRequestsCallback(long jarg1, BerchtesgadenServerRequests jarg1_, long jarg2, BerchtesgadenServerRequestsCallback jarg2_);
  public final static native void BerchtesgadenServerRequests_triggerPathConditionsUpdate(long jarg1, BerchtesgadenServerRequests jarg1_);
  public final static native void BoolVector_add(long jarg1, BoolVector jarg1_, boolean jarg2);
  public final static native long BoolVector_capacity(long jarg1, BoolVector jarg1_);
  public final static native void BoolVector_clear(long jarg1, BoolVector jarg1_);
  public final static native boolean BoolVector_get(long jarg1, BoolVector jarg1_, int jarg2);
  public final static native boolean BoolVector_isEmpty(long jarg1, BoolVector jarg1_);
  public final static native void BoolVector_reserve(long jarg1, BoolVector jarg1_, long jarg2);
  public final static native void BoolVector_set(long jarg1, BoolVector jarg1_, int jarg2, boolean jarg3);
  public final static native long BoolVector_size(long jarg1, BoolVector jarg1_);
  public final static native void Camera_activate(long jarg1, Camera jarg1_);
  /**
   * These constants are read from the native library at runtime. Code should call the getters
   * rather than copy the values as literals, because the native values can change without any
   * change here.
   */
  public final static native int Camera_cfBottom_get();
  public final static native int Camera_cfFar_get();
  public final static native int Camera_cfLeft_get();
  public final static native int Camera_cfNear_get();
  public final static native int Camera_cfRight_get();
  public final static native int Camera_cfTop_get();
  /**
   * The overload without the trailing int leaves that argument to the native default.
   */
  public final static native double Camera_clipEdge__SWIG_0(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_, long jarg3, Vector3d jarg3_, int jarg4);
  public final static native double Camera_clipEdge__SWIG_1(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_, long jarg3, Vector3d jarg3_);
  public final static native int Camera_cpBottom_get();
  public final static native int Camera_cpFar_get();
  public final static native int Camera_cpLeft_get();
  public final static native int Camera_cpNear_get();
  public final static native int Camera_cpRight_get();
  public final static native int Camera_cpTop_get();
  public final static native void Camera_draw(long jarg1, Camera jarg1_);
  /**
   * Returns the native address of the plane object.
   */
  public final static native long Camera_getClipPlane(long jarg1, Camera jarg1_, int jarg2);
  public final static native long Camera_getClippedCamera(long jarg1, Camera jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native int Camera_getClippingFlags(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  public final static native double Camera_getDeviceRotation(long jarg1, Camera jarg1_);
  /**
   * Both overloads have the same Java signature, so only the suffix picks the native overload. The
   * two longs are untyped native addresses and must point to storage of the type that overload
   * expects. The same holds for getPixelProjection __SWIG_1 and __SWIG_3.
   */
  public final static native void Camera_getDistanceRange__SWIG_0(long jarg1, Camera jarg1_, long jarg2, long jarg3);
  public final static native void Camera_getDistanceRange__SWIG_1(long jarg1, Camera jarg1_, long jarg2, long jarg3);
  public final static native long Camera_getEyePosition(long jarg1, Camera jarg1_);
  public final static native double Camera_getFoV(long jarg1, Camera jarg1_);
  public final static native double Camera_getFocalLength(long jarg1, Camera jarg1_);
  public final static native long Camera_getForwardVector(long jarg1, Camera jarg1_);
  /**
   * The f-suffixed getters return the float variant of each matrix. Their addresses must not be
   * used where the double variant is expected.
   */
  public final static native long Camera_getModelViewMatrix(long jarg1, Camera jarg1_);
  public final static native long Camera_getModelViewMatrixf(long jarg1, Camera jarg1_);
  public final static native long Camera_getOrientation(long jarg1, Camera jarg1_);
  public final static native long Camera_getOrientationf(long jarg1, Camera jarg1_);
  public final static native double Camera_getOrthogonal(long jarg1, Camera jarg1_);
  /**
   * __SWIG_0 takes a double and __SWIG_2 a float as the last argument. The output addresses must
   * match the precision of the overload chosen.
   */
  public final static native void Camera_getPixelProjection__SWIG_0(long jarg1, Camera jarg1_, long jarg2, long jarg3, double jarg4);
  public final static native void Camera_getPixelProjection__SWIG_1(long jarg1, Camera jarg1_, long jarg2, long jarg3);
  public final static native void Camera_getPixelProjection__SWIG_2(long jarg1, Camera jarg1_, long jarg2, long jarg3, float jarg4);
  public final static native void Camera_getPixelProjection__SWIG_3(long jarg1, Camera jarg1_, long jarg2, long jarg3);
  public final static native long Camera_getPosition(long jarg1, Camera jarg1_);
  public final static native long Camera_getProjectionMatrix(long jarg1, Camera jarg1_);
  public final static native long Camera_getProjectionMatrixf(long jarg1, Camera jarg1_);
  /**
   * Both the input and the result are passed as raw native addresses.
   */
  public final static native long Camera_getRayDirection(long jarg1, Camera jarg1_, long jarg2);
  public final static native void Camera_getResolution(long jarg1, Camera jarg1_, long jarg2, long jarg3);
  public final static native int Camera_getResolutionX(long jarg1, Camera jarg1_);
  public final static native int Camera_getResolutionY(long jarg1, Camera jarg1_);
  public final static native long Camera_getRightVector(long jarg1, Camera jarg1_);
  public final static native double Camera_getSeparation(long jarg1, Camera jarg1_);
  public final static native long Camera_getUpVector(long jarg1, Camera jarg1_);
  public final static native long Camera_getViewRay(long jarg1, Camera jarg1_, int jarg2, int jarg3);
  /**
   * isDirty stays set until resetDirty is called. Calling resetDirty before the changed state is
   * consumed loses the change signal.
   */
  public final static native boolean Camera_isDirty(long jarg1, Camera jarg1_);
  public final static native long Camera_projectToDevice(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long Camera_projectToScreen(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long Camera_projectToWindow(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  /**
   * These two conversions take a depth value and return one as float. The first starts from clip
   * space and the second from window space, so passing the wrong kind of depth gives a wrong
   * result.
   */
  public final static native float Camera_rescaleClipSpaceToEyeSpaceDepth(long jarg1, Camera jarg1_, float jarg2);
  public final static native float Camera_rescaleWindowSpaceToEyeSpaceDepth(long jarg1, Camera jarg1_, float jarg2);
  public final static native void Camera_resetDirty(long jarg1, Camera jarg1_);
  public final static native void Camera_setDeviceRotation(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setDistanceRange(long jarg1, Camera jarg1_, double jarg2, double jarg3);
  /**
   * The boolean is passed to the native side unchanged.
   */
  public final static native void Camera_setExternalProjectionMatrix(long jarg1, Camera jarg1_, boolean jarg2);
  public final static native void Camera_setFoV(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setFocalLength(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setLookAt(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_, long jarg3, Vector3d jarg3_, long jarg4, Vector3d jarg4_);
  public final static native void Camera_setModelViewMatrix(long jarg1, Camera jarg1_, long jarg2);
  public final static native void Camera_setOrientation(long jarg1, Camera jarg1_, long jarg2);
  public final static native void Camera_setOrthogonal(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setPosition(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  public final static native void Camera_setProjectionMatrix(long jarg1, Camera jarg1_, long jarg2);
  /**
   * The four overloads take six, five, four and three arguments. Each drops trailing parameters
   * and leaves them to native defaults, so the first two ints are always required.
   */
  public final static native void Camera_setResolution__SWIG_0(long jarg1, Camera jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, double jarg6);
  public final static native void Camera_setResolution__SWIG_1(long jarg1, Camera jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void Camera_setResolution__SWIG_2(long jarg1, Camera jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void Camera_setResolution__SWIG_3(long jarg1, Camera jarg1_, int jarg2, int jarg3);

  /**
   * The numbered variants differ only in how many trailing doubles they pass: four in _0, then
   * three, two, one, and none in _4. What the omitted values become is decided on the native side.
   */
  public final static native void Camera_setTiling__SWIG_0(long jarg1, Camera jarg1_, double jarg2, double jarg3, double jarg4, double jarg5);
  public final static native void Camera_setTiling__SWIG_1(long jarg1, Camera jarg1_, double jarg2, double jarg3, double jarg4);
  public final static native void Camera_setTiling__SWIG_2(long jarg1, Camera jarg1_, double jarg2, double jarg3);
  public final static native void Camera_setTiling__SWIG_3(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setTiling__SWIG_4(long jarg1, Camera jarg1_);
  public final static native void Camera_setSeparation(long jarg1, Camera jarg1_, double jarg2);
  public final static native void Camera_setTargetRoll(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_, long jarg3, Vector3d jarg3_, double jarg4);
  /**
   * Returns the native address of the result rather than the coordinates themselves, and the
   * caller must wrap it before use.
   */
  public final static native long Camera_unprojectFromDevice__SWIG_0(long jarg1, Camera jarg1_, long jarg2, Vector3d jarg2_);
  /**
   * The trailing long has no proxy companion, so nothing on the Java side keeps that native object
   * alive during the call; the caller must.
   */
  public final static native long Camera_unprojectFromDevice__SWIG_1(long jarg1, Camera jarg1_, int jarg2, int jarg3, long jarg4);

  /**
   * BigInteger carries the value instead of long, so counts past Long.MAX_VALUE
   * (9223372036854775807) cross without wrapping to negative. Callers must not narrow the value
   * with longValue() unless they know it fits.
   */
  public final static native BigInteger ChallengeStats_distance_get(long jarg1, ChallengeStats jarg1_);
  /**
   * The BigInteger must fit the native field's range, and a negative or oversized value is left to
   * the native conversion.
   */
  public final static native void ChallengeStats_distance_set(long jarg1, ChallengeStats jarg1_, BigInteger jarg2);
  public final static native BigInteger ChallengeStats_descent_get(long jarg1, ChallengeStats jarg1_);
  public final static native void ChallengeStats_descent_set(long jarg1, ChallengeStats jarg1_, BigInteger jarg2);
  public final static native BigInteger ChallengeStats_seconds_get(long jarg1, ChallengeStats jarg1_);
  public final static native void ChallengeStats_seconds_set(long jarg1, ChallengeStats jarg1_, BigInteger jarg2);

  /**
   * Combines a RoutePart into this object and reports the outcome as a boolean, which callers
   * should check rather than assume success.
   */
  public final static native boolean CombinedRoutePart_combine(long jarg1, CombinedRoutePart jarg1_, long jarg2, RoutePart jarg2_);
  public final static native String CombinedRoutePart_shapeClass_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_shapeClass_set(long jarg1, CombinedRoutePart jarg1_, String jarg2);
  /**
   * Struct-typed field getters like this return a native address that the caller wraps; they do
   * not return a Java value.
   */
  public final static native long CombinedRoutePart_shapes_get(long jarg1, CombinedRoutePart jarg1_);
  /**
   * The array is passed by address together with its proxy, so the wrapper stays reachable while
   * native code reads it.
   */
  public final static native void CombinedRoutePart_shapes_set(long jarg1, CombinedRoutePart jarg1_, long jarg2, ShapeIDArray jarg2_);
  public final static native double CombinedRoutePart_startHeight_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_startHeight_set(long jarg1, CombinedRoutePart jarg1_, double jarg2);
  public final static native double CombinedRoutePart_endHeight_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_endHeight_set(long jarg1, CombinedRoutePart jarg1_, double jarg2);
  public final static native double CombinedRoutePart_length_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_length_set(long jarg1, CombinedRoutePart jarg1_, double jarg2);
  public final static native double CombinedRoutePart_duration_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_duration_set(long jarg1, CombinedRoutePart jarg1_, double jarg2);
  public final static native String CombinedRoutePart_databaseID_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_databaseID_set(long jarg1, CombinedRoutePart jarg1_, String jarg2);
  /**
   * Returns an address to be wrapped as GeodCoordFloat, not a coordinate value.
   */
  public final static native long CombinedRoutePart_startCoord_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_startCoord_set(long jarg1, CombinedRoutePart jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native long CombinedRoutePart_endCoord_get(long jarg1, CombinedRoutePart jarg1_);
  public final static native void CombinedRoutePart_endCoord_set(long jarg1, CombinedRoutePart jarg1_, long jarg2, GeodCoordFloat jarg2_);

  /**
   * Size and capacity come back as long, but get and set take an int index. Only indices 0 to
   * 2147483647 can be reached, even if size reports more.
   */
  public final static native long CombinedRoutePartArray_size(long jarg1, CombinedRoutePartArray jarg1_);
  public final static native long CombinedRoutePartArray_capacity(long jarg1, CombinedRoutePartArray jarg1_);
  /**
   * Takes a long count, unlike the int index used by get and set.
   */
  public final static native void CombinedRoutePartArray_reserve(long jarg1, CombinedRoutePartArray jarg1_, long jarg2);
  public final static native boolean CombinedRoutePartArray_isEmpty(long jarg1, CombinedRoutePartArray jarg1_);
  public final static native void CombinedRoutePartArray_clear(long jarg1, CombinedRoutePartArray jarg1_);
  public final static native void CombinedRoutePartArray_add(long jarg1, CombinedRoutePartArray jarg1_, long jarg2, CombinedRoutePart jarg2_);
  /**
   * Returns the native address of the element at the index, not a Java copy, and the caller must
   * wrap it before reading fields.
   */
  public final static native long CombinedRoutePartArray_get(long jarg1, CombinedRoutePartArray jarg1_, int jarg2);
  /**
   * The index is an int, so the same 2147483647 ceiling applies as for get. The element is passed
   * as an address together with its proxy to keep it alive during the call.
   */
  public final static native void CombinedRoutePartArray_set(long jarg1, CombinedRoutePartArray jarg1_, int jarg2, long jarg3, CombinedRoutePart jarg3_);

  /**
   * The one-argument overload below passes no boolean, leaving that choice to the native side.
   */
  public final static native boolean ConfigurationAPI_addConfiguration__SWIG_0(long jarg1, ConfigurationAPI jarg1_, String jarg2, boolean jarg3);
  public final static native boolean ConfigurationAPI_addConfiguration__SWIG_1(long jarg1, ConfigurationAPI jarg1_, String jarg2);
  /**
   * Returns a native address that the caller wraps, not a Java object.
   */
  public final static native long ConfigurationAPI_getConfiguration(long jarg1, ConfigurationAPI jarg1_);
  public final static native long ConfigurationAPI_getPaths(long jarg1, ConfigurationAPI jarg1_);
  /**
   * Both the argument and the result are raw native values without a proxy, so their lifetime is
   * managed entirely by the caller.
   */
  public final static native long ConfigurationAPI_connectIniChangeSlot(long jarg1, ConfigurationAPI jarg1_, long jarg2);

  /**
   * Date values cross the boundary as java.util.Date in both directions for this pair's first
   * member.
   */
  public final static native Date DSForecastDateCode_first_get(long jarg1, DSForecastDateCode jarg1_);
  public final static native void DSForecastDateCode_first_set(long jarg1, DSForecastDateCode jarg1_, Date jarg2);
  public final static native int DSForecastDateCode_second_get(long jarg1, DSForecastDateCode jarg1_);
  public final static native void DSForecastDateCode_second_set(long jarg1, DSForecastDateCode jarg1_, int jarg2);

  /**
   * Same container contract as the other arrays: long size and capacity, int index for get and
   * set.
   */
  public final static native long DSForecastDateCodesArray_size(long jarg1, DSForecastDateCodesArray jarg1_);
  public final static native long DSForecastDateCodesArray_capacity(long jarg1, DSForecastDateCodesArray jarg1_);
  public final static native void DSForecastDateCodesArray_reserve(long jarg1, DSForecastDateCodesArray jarg1_, long jarg2);
  public final static native boolean DSForecastDateCodesArray_isEmpty(long jarg1, DSForecastDateCodesArray jarg1_);
  public final static native void DSForecastDateCodesArray_clear(long jarg1, DSForecastDateCodesArray jarg1_);
  public final static native void DSForecastDateCodesArray_add(long jarg1, DSForecastDateCodesArray jarg1_, long jarg2, DSForecastDateCode jarg2_);
  public final static native long DSForecastDateCodesArray_get(long jarg1, DSForecastDateCodesArray jarg1_, int jarg2);
  public final static native void DSForecastDateCodesArray_set(long jarg1, DSForecastDateCodesArray jarg1_, int jarg2, long jarg3, DSForecastDateCode jarg3_);

  /**
   * The int arguments of these entry points are passed through as given, with no range checks on
   * the Java side.
   */
  public final static native void DSJsonUpdatesCallback_onWebcamUpdates(long jarg1, DSJsonUpdatesCallback jarg1_, int jarg2);
  public final static native void DSJsonUpdatesCallback_onWeatherUpdates(long jarg1, DSJsonUpdatesCallback jarg1_, int jarg2);
  public final static native void DSJsonUpdatesCallback_onSkiCircuitsUpdates(long jarg1, DSJsonUpdatesCallback jarg1_, int jarg2);
  public final static native void DSJsonUpdatesCallback_onSlopeUpdates(long jarg1, DSJsonUpdatesCallback jarg1_, int jarg2);
  public final static native void DSJsonUpdatesCallback_onLiftUpdates(long jarg1, DSJsonUpdatesCallback jarg1_, int jarg2);
  /**
   * Unlike the other update entry points, this one and onCompleted take no int argument.
   */
  public final static native void DSJsonUpdatesCallback_onNewsUpdates(long jarg1, DSJsonUpdatesCallback jarg1_);
  public final static native void DSJsonUpdatesCallback_onCompleted(long jarg1, DSJsonUpdatesCallback jarg1_);
  /**
   * Binds this Java object to its native counterpart so that native calls to the callback methods
   * reach the Java overrides. mem_own says whether the Java side is responsible for deleting the
   * native object. weak_global picks a weak global reference, which lets the Java object be
   * collected even while native code still holds its counterpart. This must run before native code
   * invokes any callback, or the overrides are never reached.
   */
  public final static native void DSJsonUpdatesCallback_director_connect(DSJsonUpdatesCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Switches ownership of the native object after construction. take_or_release chooses between
   * the Java side taking deletion responsibility and releasing it to native code. Whichever side
   * ends up not owning must not delete the object.
   */
  public final static native void DSJsonUpdatesCallback_change_ownership(DSJsonUpdatesCallback obj, long cptr, boolean take_or_release);

  public final static native int DSLift_rid_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_rid_set(long jarg1, DSLift jarg1_, int jarg2);
  public final static native long DSLift_pid_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_pid_set(long jarg1, DSLift jarg1_, long jarg2);
  public final static native void DSLift_name_set(long jarg1, DSLift jarg1_, String jarg2);
  public final static native String DSLift_name_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_number_set(long jarg1, DSLift jarg1_, long jarg2);
  public final static native long DSLift_number_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_typeCode_set(long jarg1, DSLift jarg1_, long jarg2);
  public final static native long DSLift_typeCode_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_typeName_set(long jarg1, DSLift jarg1_, String jarg2);
  public final static native String DSLift_typeName_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_capacity_set(long jarg1, DSLift jarg1_, long jarg2);
  public final static native long DSLift_capacity_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_infoText_set(long jarg1, DSLift jarg1_, String jarg2);
  public final static native String DSLift_infoText_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_seasenStart_set(long jarg1, DSLift jarg1_, Date jarg2);
  public final static native Date DSLift_seasenStart_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_seasenEnd_set(long jarg1, DSLift jarg1_, Date jarg2);
  public final static native Date DSLift_seasenEnd_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_state_set(long jarg1, DSLift jarg1_, int jarg2);
  public final static native int DSLift_state_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_openEnd_set(long jarg1, DSLift jarg1_, Date jarg2);
  public final static native Date DSLift_openEnd_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_openStart_set(long jarg1, DSLift jarg1_, Date jarg2);
  public final static native Date DSLift_openStart_get(long jarg1, DSLift jarg1_);
  public final static native void DSLift_rid_skiresort_set(long jarg1, DSLift jarg1_, int jarg2);
  public final static native int DSLift_rid_skiresort_get(long jarg1, DSLift jarg1_);
  /**
   * Validity is reported by native code, and the check happens entirely on the native side.
   */
  public final static native boolean DSLift_isValid(long jarg1, DSLift jarg1_);

  public final static native long DSLiftsArray_size(long jarg1, DSLiftsArray jarg1_);
  public final static native long DSLiftsArray_capacity(long jarg1, DSLiftsArray jarg1_);
  public final static native void DSLiftsArray_reserve(long jarg1, DSLiftsArray jarg1_, long jarg2);
  public final static native boolean DSLiftsArray_isEmpty(long jarg1, DSLiftsArray jarg1_);
  public final static native void DSLiftsArray_clear(long jarg1, DSLiftsArray jarg1_);
  public final static native void DSLiftsArray_add(long jarg1, DSLiftsArray jarg1_, long jarg2, DSLift jarg2_);
  public final static native long DSLiftsArray_get(long jarg1, DSLiftsArray jarg1_, int jarg2);
  public final static native void DSLiftsArray_set(long jarg1, DSLiftsArray jarg1_, int jarg2, long jarg3, DSLift jarg3_);

  public final static native long DSNewsArray_size(long jarg1, DSNewsArray jarg1_);
  public final static native long DSNewsArray_capacity(long jarg1, DSNewsArray jarg1_);
  public final static native void DSNewsArray_reserve(long jarg1, DSNewsArray jarg1_, long jarg2);
  public final static native boolean DSNewsArray_isEmpty(long jarg1, DSNewsArray jarg1_);
  public final static native void DSNewsArray_clear(long jarg1, DSNewsArray jarg1_);
  public final static native void DSNewsArray_add(long jarg1, DSNewsArray jarg1_, long jarg2, DSNewsItem jarg2_);
  public final static native long DSNewsArray_get(long jarg1, DSNewsArray jarg1_, int jarg2);
  public final static native void DSNewsArray_set(long jarg1, DSNewsArray jarg1_, int jarg2, long jarg3, DSNewsItem jarg3_);

  public final static native void DSNewsItem_date_set(long jarg1, DSNewsItem jarg1_, Date jarg2);
  public final static native Date DSNewsItem_date_get(long jarg1, DSNewsItem jarg1_);
  public final static native void DSNewsItem_headline_set(long jarg1, DSNewsItem jarg1_, String jarg2);
  public final static native String DSNewsItem_headline_get(long jarg1, DSNewsItem jarg1_);
  public final static native void DSNewsItem_short_text_set(long jarg1, DSNewsItem jarg1_, String jarg2);
  public final static native String DSNewsItem_short_text_get(long jarg1, DSNewsItem jarg1_);
  public final static native void DSNewsItem_detail_text_set(long jarg1, DSNewsItem jarg1_, String jarg2);
  public final static native String DSNewsItem_detail_text_get(long jarg1, DSNewsItem jarg1_);
  public final static native void DSNewsItem_title_set(long jarg1, DSNewsItem jarg1_, String jarg2);
  public final static native String DSNewsItem_title_get(long jarg1, DSNewsItem jarg1_);
  public final static native void DSNewsItem_imageURL_set(long jarg1, DSNewsItem jarg1_, String jarg2);
  public final static native String DSNewsItem_imageURL_get(long jarg1, DSNewsItem jarg1_);

  /**
   * The state argument is a short, which is narrower than the int used for the identifier before
   * it.
   */
  public final static native void DSOpenStateUpdatesCallback_onLiftOpenStateUpdate(long jarg1, DSOpenStateUpdatesCallback jarg1_, int jarg2, short jarg3);
  public final static native void DSOpenStateUpdatesCallback_onSlopeOpenStateUpdate(long jarg1, DSOpenStateUpdatesCallback jarg1_, int jarg2, short jarg3);
  public final static native void DSOpenStateUpdatesCallback_onCompleted(long jarg1, DSOpenStateUpdatesCallback jarg1_);

  /**
   * Goes through virtual dispatch, so once the director is connected this reaches a Java override
   * when one exists.
   */
  public final static native void DSPushNotificationCallback_onPushNotificationReceived(long jarg1, DSPushNotificationCallback jarg1_, long jarg2, DSPushNotification jarg2_);
  /**
   * Calls the native base implementation directly, skipping dispatch to a Java override. A Java
   * subclass needs this for super-style calls, because the plain entry point would route back into
   * the override and recurse without end.
   */
  public final static native void DSPushNotificationCallback_onPushNotificationReceivedSwigExplicitDSPushNotificationCallback(long jarg1, DSPushNotificationCallback jarg1_, long jarg2, DSPushNotification jarg2_);
  /**
   * Same binding rules as DSJsonUpdatesCallback_director_connect: mem_own decides who deletes the
   * native object, and weak_global decides whether the Java object may be collected first.
   */
  public final static native void DSPushNotificationCallback_director_connect(DSPushNotificationCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void DSPushNotificationCallback_change_ownership(DSPushNotificationCallback obj, long cptr, boolean take_or_release);

  /**
   * Returns a String built on the native side from the String argument.
   */
  public final static native String DSPushNotification_getLink(long jarg1, DSPushNotification jarg1_, String jarg2);
  public final static native String DSPushNotification_getMessage(long jarg1, DSPushNotification jarg1_, String jarg2);
  /**
   * Lets callers test for an empty notification before reading its link or message.
   */
  public final static native boolean DSPushNotification_empty(long jarg1, DSPushNotification jarg1_);

  public final static native void DSRegionLiftData_skiresortRID_set(long jarg1, DSRegionLiftData jarg1_, int jarg2);
  public final static native int DSRegionLiftData_skiresortRID_get(long jarg1, DSRegionLiftData jarg1_);
  public final static native void DSRegionLiftData_openLiftCount_set(long jarg1, DSRegionLiftData jarg1_, long jarg2);
  public final static native long DSRegionLiftData_openLiftCount_get(long jarg1, DSRegionLiftData jarg1_);
  /**
   * The lifts array is passed by address together with its proxy, so the wrapper stays reachable
   * while native code reads it.
   */
  public final static native void DSRegionLiftData_lifts_set(long jarg1, DSRegionLiftData jarg1_, long jarg2, DSLiftsArray jarg2_);
  /**
   * Returns the native address of the lifts array, which the caller wraps.
   */
  public final static native long DSRegionLiftData_lifts_get(long jarg1, DSRegionLiftData jarg1_);

  public final static native long DSRegionLiftsDataArray_size(long jarg1, DSRegionLiftsDataArray jarg1_);
  public final static native long DSRegionLiftsDataArray_capacity(long jarg1, DSRegionLiftsDataArray jarg1_);
  public final static native void DSRegionLiftsDataArray_reserve(long jarg1, DSRegionLiftsDataArray jarg1_, long jarg2);
  public final static native boolean DSRegionLiftsDataArray_isEmpty(long jarg1, DSRegionLiftsDataArray jarg1_);
  public final static native void DSRegionLiftsDataArray_clear(long jarg1, DSRegionLiftsDataArray jarg1_);
  public final static native void DSRegionLiftsDataArray_add(long jarg1, DSRegionLiftsDataArray jarg1_, long jarg2, DSRegionLiftData jarg2_);
  public final static native long DSRegionLiftsDataArray_get(long jarg1, DSRegionLiftsDataArray jarg1_, int jarg2);
  public final static native void DSRegionLiftsDataArray_set(long jarg1, DSRegionLiftsDataArray jarg1_, int jarg2, long jarg3, DSRegionLiftData jarg3_);

  /**
   * The slopes array is passed by address together with its proxy, following the same rule as the
   * lifts setter.
   */
  public final static native void DSRegionSlopeData_slopes_set(long jarg1, DSRegionSlopeData jarg1_, long jarg2, DSSlopesArray jarg2_);
  public final static native long DSRegionSlopeData_slopes_get(long jarg1, DSRegionSlopeData jarg1_);

  public final static native long DSRegionSlopesDataArray_size(long jarg1, DSRegionSlopesDataArray jarg1_);
  public final static native long DSRegionSlopesDataArray_capacity(long jarg1, DSRegionSlopesDataArray jarg1_);
  public final static native void DSRegionSlopesDataArray_reserve(long jarg1, DSRegionSlopesDataArray jarg1_, long jarg2);
  public final static native boolean DSRegionSlopesDataArray_isEmpty(long jarg1, DSRegionSlopesDataArray jarg1_);
  public final static native void DSRegionSlopesDataArray_clear(long jarg1, DSRegionSlopesDataArray jarg1_);
  public final static native void DSRegionSlopesDataArray_add(long jarg1, DSRegionSlopesDataArray jarg1_, long jarg2, DSRegionSlopeData jarg2_);
  public final static native long DSRegionSlopesDataArray_get(long jarg1, DSRegionSlopesDataArray jarg1_, int jarg2);
  public final static native void DSRegionSlopesDataArray_set(long jarg1, DSRegionSlopesDataArray jarg1_, int jarg2, long jarg3, DSRegionSlopeData jarg3_);

  public final static native long DSRegionWeatherDataArray_size(long jarg1, DSRegionWeatherDataArray jarg1_);
  public final static native long DSRegionWeatherDataArray_capacity(long jarg1, DSRegionWeatherDataArray jarg1_);
  public final static native void DSRegionWeatherDataArray_reserve(long jarg1, DSRegionWeatherDataArray jarg1_, long jarg2);
  public final static native boolean DSRegionWeatherDataArray_isEmpty(long jarg1, DSRegionWeatherDataArray jarg1_);
  public final static native void DSRegionWeatherDataArray_clear(long jarg1, DSRegionWeatherDataArray jarg1_);
  public final static native void DSRegionWeatherDataArray_add(long jarg1, DSRegionWeatherDataArray jarg1_, long jarg2, DSRegionWeatherData jarg2_);
  public final static native long DSRegionWeatherDataArray_get(long jarg1, DSRegionWeatherDataArray jarg1_, int jarg2);
  public final static native void DSRegionWeatherDataArray_set(long jarg1, DSRegionWeatherDataArray jarg1_, int jarg2, long jarg3, DSRegionWeatherData jarg3_);

  public final static native void DSRegionWeatherData_id_set(long jarg1, DSRegionWeatherData jarg1_, int jarg2);
  public final static native int DSRegionWeatherData_id_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_name_set(long jarg1, DSRegionWeatherData jarg1_, String jarg2);
  public final static native String DSRegionWeatherData_name_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_mountainWeatherCode_set(long jarg1, DSRegionWeatherData jarg1_, int jarg2);
  public final static native int DSRegionWeatherData_mountainWeatherCode_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_valleyWeatherCode_set(long jarg1, DSRegionWeatherData jarg1_, int jarg2);
  public final static native int DSRegionWeatherData_valleyWeatherCode_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_mountainTemperature_set(long jarg1, DSRegionWeatherData jarg1_, float jarg2);
  public final static native float DSRegionWeatherData_mountainTemperature_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_valleyTemperature_set(long jarg1, DSRegionWeatherData jarg1_, float jarg2);
  public final static native float DSRegionWeatherData_valleyTemperature_get(long jarg1, DSRegionWeatherData jarg1_);
  /**
   * Snow depths are exchanged as long values in centimeters, as the field name states.
   */
  public final static native void DSRegionWeatherData_mountainSnowDepthCentiMeters_set(long jarg1, DSRegionWeatherData jarg1_, long jarg2);
  public final static native long DSRegionWeatherData_mountainSnowDepthCentiMeters_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_valleySnowDepthCentiMeters_set(long jarg1, DSRegionWeatherData jarg1_, long jarg2);
  public final static native long DSRegionWeatherData_valleySnowDepthCentiMeters_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_mountainWindSpeed_set(long jarg1, DSRegionWeatherData jarg1_, float jarg2);
  public final static native float DSRegionWeatherData_mountainWindSpeed_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_valleyWindSpeed_set(long jarg1, DSRegionWeatherData jarg1_, float jarg2);
  public final static native float DSRegionWeatherData_valleyWindSpeed_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_slopesTotal_set(long jarg1, DSRegionWeatherData jarg1_, long jarg2);
  public final static native long DSRegionWeatherData_slopesTotal_get(long jarg1, DSRegionWeatherData jarg1_);
  public final static native void DSRegionWeatherData_slopesOpen_set(long jarg1, DSRegionWeatherData jarg1_, long jarg2);
  public final static native long DSRegionWeatherData_slopesOpen_get(long jarg1, DSRegionWeatherData jarg1_);
  /**
   * The forecast codes array is passed by address together with its proxy.
   */
  public final static native void DSRegionWeatherData_forecastDateCodes_set(long jarg1, DSRegionWeatherData jarg1_, long jarg2, DSForecastDateCodesArray jarg2_);
  /**
   * Returns a native address to be wrapped as DSForecastDateCodesArray.
   */
  public final static native long DSRegionWeatherData_forecastDateCodes_get(long jarg1, DSRegionWeatherData jarg1_);

  public final static native long DSRegionWebcamDataArray_size(long jarg1, DSRegionWebcamDataArray jarg1_);
  public final static native long DSRegionWebcamDataArray_capacity(long jarg1, DSRegionWebcamDataArray jarg1_);
  public final static native void DSRegionWebcamDataArray_reserve(long jarg1, DSRegionWebcamDataArray jarg1_, long jarg2);
  public final static native boolean DSRegionWebcamDataArray_isEmpty(long jarg1, DSRegionWebcamDataArray jarg1_);
  public final static native void DSRegionWebcamDataArray_clear(long jarg1, DSRegionWebcamDataArray jarg1_);
  public final static native void DSRegionWebcamDataArray_add(long jarg1, DSRegionWebcamDataArray jarg1_, long jarg2, DSRegionWebcamData jarg2_);
  public final static native long DSRegionWebcamDataArray_get(long jarg1, DSRegionWebcamDataArray jarg1_, int jarg2);
  public final static native void DSRegionWebcamDataArray_set(long jarg1, DSRegionWebcamDataArray jarg1_, int jarg2, long jarg3, DSRegionWebcamData jarg3_);

  /**
   * The webcams array is passed by address together with its proxy.
   */
  public final static native void DSRegionWebcamData_webcams_set(long jarg1, DSRegionWebcamData jarg1_, long jarg2, DSWebcamsArray jarg2_);
  public final static native long DSRegionWebcamData_webcams_get(long jarg1, DSRegionWebcamData jarg1_);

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
  /**
   * The __SWIG_n suffixes give each overload its own native symbol. Overloads with fewer trailing
   * arguments, such as __SWIG_1 below, leave those arguments to the native side instead of taking
   * them from Java.
   */
  public final static native long GeoProcessingAPI_sampleCartesianLineString__SWIG_0(long jarg1, GeoProcessingAPI jarg1_, long jarg2, Vector3fArray jarg3, float jarg4, int jarg5);
  public final static native long GeoProcessingAPI_sampleCartesianLineString__SWIG_1(long jarg1, GeoProcessingAPI jarg1_, long jarg2, Vector3fArray jarg3, float jarg4);
  public final static native long GeoProcessingAPI_sampleLineString__SWIG_0(long jarg1, GeoProcessingAPI jarg1_, long jarg2, float jarg3, int jarg4);
  public final static native long GeoProcessingAPI_sampleLineString__SWIG_1(long jarg1, GeoProcessingAPI jarg1_, long jarg2, float jarg3);

  /**
   * Each object argument comes as a pair: the long is the native address, and the wrapper object
   * next to it keeps that wrapper reachable for the length of the call. This stops a finalizer
   * from freeing the native object while native code still uses the address. Passing a long that
   * does not belong to the given wrapper breaks this.
   */
  public final static native void GeodCoordArray_add(long jarg1, GeodCoordArray jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native long GeodCoordArray_capacity(long jarg1, GeodCoordArray jarg1_);
  public final static native void GeodCoordArray_clear(long jarg1, GeodCoordArray jarg1_);
  /**
   * The index is an int while size and capacity come back as long. Only the first
   * Integer.MAX_VALUE elements can be addressed, and callers should keep the index between 0 and
   * size minus 1.
   */
  public final static native long GeodCoordArray_get(long jarg1, GeodCoordArray jarg1_, int jarg2);
  public final static native boolean GeodCoordArray_isEmpty(long jarg1, GeodCoordArray jarg1_);
  /**
   * The requested count is a long, matching what capacity returns.
   */
  public final static native void GeodCoordArray_reserve(long jarg1, GeodCoordArray jarg1_, long jarg2);
  public final static native void GeodCoordArray_set(long jarg1, GeodCoordArray jarg1_, int jarg2, long jarg3, GeodCoordFloat jarg3_);
  public final static native long GeodCoordArray_size(long jarg1, GeodCoordArray jarg1_);

  public final static native boolean GeodCoordDouble_isValid(long jarg1, GeodCoordDouble jarg1_);
  public final static native double GeodCoordDouble_lat_get(long jarg1, GeodCoordDouble jarg1_);
  public final static native void GeodCoordDouble_lat_set(long jarg1, GeodCoordDouble jarg1_, double jarg2);
  public final static native double GeodCoordDouble_lon_get(long jarg1, GeodCoordDouble jarg1_);
  public final static native void GeodCoordDouble_lon_set(long jarg1, GeodCoordDouble jarg1_, double jarg2);

  public final static native boolean GeodCoordFloat_isValid(long jarg1, GeodCoordFloat jarg1_);
  public final static native float GeodCoordFloat_lat_get(long jarg1, GeodCoordFloat jarg1_);
  public final static native void GeodCoordFloat_lat_set(long jarg1, GeodCoordFloat jarg1_, float jarg2);
  public final static native float GeodCoordFloat_lon_get(long jarg1, GeodCoordFloat jarg1_);
  public final static native void GeodCoordFloat_lon_set(long jarg1, GeodCoordFloat jarg1_, float jarg2);

  public final static native void GeodCoordHArray_add(long jarg1, GeodCoordHArray jarg1_, long jarg2, GeodCoordHFloat jarg2_);
  public final static native long GeodCoordHArray_capacity(long jarg1, GeodCoordHArray jarg1_);
  public final static native void GeodCoordHArray_clear(long jarg1, GeodCoordHArray jarg1_);
  public final static native long GeodCoordHArray_get(long jarg1, GeodCoordHArray jarg1_, int jarg2);
  public final static native boolean GeodCoordHArray_isEmpty(long jarg1, GeodCoordHArray jarg1_);
  public final static native void GeodCoordHArray_reserve(long jarg1, GeodCoordHArray jarg1_, long jarg2);
  public final static native void GeodCoordHArray_set(long jarg1, GeodCoordHArray jarg1_, int jarg2, long jarg3, GeodCoordHFloat jarg3_);
  public final static native long GeodCoordHArray_size(long jarg1, GeodCoordHArray jarg1_);

  /**
   * Returns the address of a nested coordinate as a long. The wrapper built from it should not
   * outlive the GeodCoordHDouble it was read from.
   */
  public final static native long GeodCoordHDouble_geodCoord_get(long jarg1, GeodCoordHDouble jarg1_);
  public final static native void GeodCoordHDouble_geodCoord_set(long jarg1, GeodCoordHDouble jarg1_, long jarg2, GeodCoordDouble jarg2_);
  public final static native double GeodCoordHDouble_height_get(long jarg1, GeodCoordHDouble jarg1_);
  public final static native void GeodCoordHDouble_height_set(long jarg1, GeodCoordHDouble jarg1_, double jarg2);
  public final static native boolean GeodCoordHDouble_isValid(long jarg1, GeodCoordHDouble jarg1_);

  public final static native long GeodCoordHFloat_geodCoord_get(long jarg1, GeodCoordHFloat jarg1_);
  public final static native void GeodCoordHFloat_geodCoord_set(long jarg1, GeodCoordHFloat jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native float GeodCoordHFloat_height_get(long jarg1, GeodCoordHFloat jarg1_);
  public final static native void GeodCoordHFloat_height_set(long jarg1, GeodCoordHFloat jarg1_, float jarg2);
  public final static native boolean GeodCoordHFloat_isValid(long jarg1, GeodCoordHFloat jarg1_);

  public final static native long GeographyAPI_getGeodeticDatum(long jarg1, GeographyAPI jarg1_);
  public final static native long GeographyAPI_getRenderSpaceDatum(long jarg1, GeographyAPI jarg1_);
  public final static native long GeographyAPI_transformGKtoGeodetic(long jarg1, GeographyAPI jarg1_, double jarg2, double jarg3);
  public final static native long GeographyAPI_transformGeodeticToCartesian__SWIG_0(long jarg1, GeographyAPI jarg1_, double jarg2, double jarg3, double jarg4);
  public final static native long GeographyAPI_transformGeodeticToCartesian__SWIG_1(long jarg1, GeographyAPI jarg1_, double jarg2, double jarg3);
  /**
   * The boolean reports whether the transform succeeded. The double arrays exist so the native
   * side can write the results back, which a plain double parameter cannot carry. Read them only
   * when true is returned.
   */
  public final static native boolean GeographyAPI_transformGeodeticToGK(long jarg1, GeographyAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double[] jarg3, double[] jarg4);
  public final static native boolean GeographyAPI_transformGeodeticToSpecificUTMZone(long jarg1, GeographyAPI jarg1_, double jarg2, double jarg3, long jarg4, boolean jarg5, double[] jarg6, double[] jarg7);
  /**
   * Works like the GK transform above, and the long array additionally receives a third result.
   * The arrays must be allocated by the caller before the call.
   */
  public final static native boolean GeographyAPI_transformGeodeticToUTM(long jarg1, GeographyAPI jarg1_, double jarg2, double jarg3, double[] jarg4, double[] jarg5, long[] jarg6);
  public final static native long GeographyAPI_transformUTMtoCartesian(long jarg1, GeographyAPI jarg1_, long jarg2, Vector3d jarg3, long jarg4);
  public final static native long GeographyAPI_transformUTMtoGeodetic(long jarg1, GeographyAPI jarg1_, long jarg2, Vector3d jarg3, long jarg4);

  /**
   * Turns a derived-object address into the address of its base. The two addresses can differ, so
   * a raw long must never be reused as the base pointer without passing it through here.
   */
  public final static native long GetSharesResponse_SWIGUpcast(long jarg1);
  public final static native long GetSharesResponse_open_invites_get(long jarg1, GetSharesResponse jarg1_);
  public final static native void GetSharesResponse_open_invites_set(long jarg1, GetSharesResponse jarg1_, long jarg2, SharesArray jarg2_);

  public final static native long GroupActionResponse_SWIGUpcast(long jarg1);
  public final static native long GroupActionResponse_group_get(long jarg1, GroupActionResponse jarg1_);
  public final static native void GroupActionResponse_group_set(long jarg1, GroupActionResponse jarg1_, long jarg2, Group jarg2_);

  public final static native void GroupArray_add(long jarg1, GroupArray jarg1_, long jarg2, Group jarg2_);
  public final static native long GroupArray_capacity(long jarg1, GroupArray jarg1_);
  public final static native void GroupArray_clear(long jarg1, GroupArray jarg1_);
  public final static native long GroupArray_get(long jarg1, GroupArray jarg1_, int jarg2);
  public final static native boolean GroupArray_isEmpty(long jarg1, GroupArray jarg1_);
  public final static native void GroupArray_reserve(long jarg1, GroupArray jarg1_, long jarg2);
  public final static native void GroupArray_set(long jarg1, GroupArray jarg1_, int jarg2, long jarg3, Group jarg3_);
  public final static native long GroupArray_size(long jarg1, GroupArray jarg1_);

  public final static native void GroupMembersMap_clear(long jarg1, GroupMembersMap jarg1_);
  public final static native void GroupMembersMap_del(long jarg1, GroupMembersMap jarg1_, long jarg2);
  public final static native boolean GroupMembersMap_empty(long jarg1, GroupMembersMap jarg1_);
  public final static native long GroupMembersMap_get(long jarg1, GroupMembersMap jarg1_, long jarg2);
  public final static native boolean GroupMembersMap_has_key(long jarg1, GroupMembersMap jarg1_, long jarg2);
  /**
   * The value is passed as an address plus wrapper, like array elements. The key is a plain long,
   * so no wrapper needs to stay alive for it.
   */
  public final static native void GroupMembersMap_set(long jarg1, GroupMembersMap jarg1_, long jarg2, long jarg3, GroupMembership jarg3_);
  public final static native long GroupMembersMap_size(long jarg1, GroupMembersMap jarg1_);

  public final static native boolean GroupMembership_accepted_get(long jarg1, GroupMembership jarg1_);
  public final static native void GroupMembership_accepted_set(long jarg1, GroupMembership jarg1_, boolean jarg2);
  public final static native boolean GroupMembership_active_get(long jarg1, GroupMembership jarg1_);
  public final static native void GroupMembership_active_set(long jarg1, GroupMembership jarg1_, boolean jarg2);
  public final static native Date GroupMembership_last_state_change_get(long jarg1, GroupMembership jarg1_);
  public final static native void GroupMembership_last_state_change_set(long jarg1, GroupMembership jarg1_, Date jarg2);
  public final static native boolean GroupMembership_owner_get(long jarg1, GroupMembership jarg1_);
  public final static native void GroupMembership_owner_set(long jarg1, GroupMembership jarg1_, boolean jarg2);
  public final static native int GroupMembership_typeOfMovement_get(long jarg1, GroupMembership jarg1_);
  public final static native void GroupMembership_typeOfMovement_set(long jarg1, GroupMembership jarg1_, int jarg2);

  public final static native Date Group_getLastStateChangeTimestamp(long jarg1, Group jarg1_, long jarg2);
  public final static native long Group_getOwner(long jarg1, Group jarg1_);
  public final static native int Group_getTypeOfMovement(long jarg1, Group jarg1_, long jarg2);
  public final static native long Group_gid_get(long jarg1, Group jarg1_);
  public final static native void Group_gid_set(long jarg1, Group jarg1_, long jarg2);
  public final static native boolean Group_hasAccepted(long jarg1, Group jarg1_, long jarg2);
  public final static native boolean Group_isActive(long jarg1, Group jarg1_, long jarg2);
  public final static native boolean Group_isMember(long jarg1, Group jarg1_, long jarg2);
  public final static native boolean Group_isOwner(long jarg1, Group jarg1_, long jarg2);
  public final static native long Group_listMembers(long jarg1, Group jarg1_);
  public final static native long Group_members_get(long jarg1, Group jarg1_);
  public final static native void Group_members_set(long jarg1, Group jarg1_, long jarg2, GroupMembersMap jarg2_);
  public final static native String Group_name_get(long jarg1, Group jarg1_);
  public final static native void Group_name_set(long jarg1, Group jarg1_, String jarg2);

  public final static native long GroupsActionResponse_SWIGUpcast(long jarg1);
  public final static native long GroupsActionResponse_groups_get(long jarg1, GroupsActionResponse jarg1_);
  public final static native void GroupsActionResponse_groups_set(long jarg1, GroupsActionResponse jarg1_, long jarg2, GroupArray jarg2_);

  /**
   * Moves responsibility for deleting the native peer between Java and the native side. The
   * boolean selects the direction, and the long is the peer's address.
   */
  public final static native void GroupsChangeCallback_change_ownership(GroupsChangeCallback jarg1, long jarg2, boolean jarg3);
  /**
   * Links a Java subclass instance to its native peer so that native calls to the callback methods
   * reach the Java overrides. mem_own says whether Java owns the peer. weak_global says whether
   * the native side holds only a weak reference to the Java object, in which case the Java object
   * must be kept reachable elsewhere or callbacks stop arriving once it is collected.
   */
  public final static native void GroupsChangeCallback_director_connect(GroupsChangeCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Takes the callback's own address and wrapper, like every instance method in this class.
   */
  public final static native void GroupsChangeCallback_onGroupAdded(long jarg1, GroupsChangeCallback jarg1_, long jarg2);
  public final static native void GroupsChangeCallback_onGroupChanged(long jarg1, GroupsChangeCallback jarg1_, long jarg2);
  public final static native void GroupsChangeCallback_onGroupInvited(long jarg1, GroupsChangeCallback jarg1_, long jarg2);
  public final static native void GroupsChangeCallback_onGroupLost(long jarg1, GroupsChangeCallback jarg1_, long jarg2);
  public final static native void GroupsChangeCallback_onGroupsChecked(long jarg1, GroupsChangeCallback jarg1_);

  /**
   * The one-argument overload leaves the boolean to the native side.
   */
  public final static native boolean INIFile_appendINI__SWIG_0(long jarg1, INIFile jarg1_, String jarg2, boolean jarg3);
  public final static native boolean INIFile_appendINI__SWIG_1(long jarg1, INIFile jarg1_, String jarg2);
  public final static native void INIFile_clear(long jarg1, INIFile jarg1_);
  /**
   * Unlike the instance methods, this and the static load and write overloads below take a long
   * without a wrapper beside it. Whatever object owns that address must be kept reachable by the
   * caller until the call returns.
   */
  public final static native String INIFile_collectINI(long jarg1);
  public final static native void INIFile_create__SWIG_0(long jarg1);
  public final static native void INIFile_create__SWIG_1(long jarg1, String jarg2, boolean jarg3);
  public final static native void INIFile_create__SWIG_2(long jarg1, String jarg2);
  public final static native boolean INIFile_deleteParam(long jarg1, INIFile jarg1_, String jarg2);
  public final static native boolean INIFile_getBool__SWIG_0(long jarg1, INIFile jarg1_, String jarg2);
  public final static native boolean INIFile_getBool__SWIG_1(long jarg1, INIFile jarg1_, String jarg2, boolean jarg3);
  public final static native char INIFile_getChar__SWIG_0(long jarg1, INIFile jarg1_, String jarg2);
  public final static native char INIFile_getChar__SWIG_1(long jarg1, INIFile jarg1_, String jarg2, char jarg3);
  public final static native double INIFile_getDouble__SWIG_0(long jarg1, INIFile jarg1_, String jarg2);
  public final static native double INIFile_getDouble__SWIG_1(long jarg1, INIFile jarg1_, String jarg2, double jarg3);
  public final static native float INIFile_getFloat__SWIG_0(long jarg1, INIFile jarg1_, String jarg2);
  public final static native float INIFile_getFloat__SWIG_1(long jarg1, INIFile jarg1_, String jarg2, float jarg3);
  public final static native String INIFile_getGroupItemName(long jarg1, INIFile jarg1_, String jarg2, int jarg3);
  public final static native long INIFile_getGroupSuffixes(long jarg1, INIFile jarg1_, String jarg2);
  public final static native long INIFile_getGroupedKeys(long jarg1, INIFile jarg1_);
  public final static native int INIFile_getIntHex__SWIG_0(long jarg1, INIFile jarg1_, String jarg2);
  /**
   * getInt and getIntHex come in four arities each. Only the overloads named here with three extra
   * ints take all optional arguments from Java.
   */
  public final static native int INIFile_getIntHex__SWIG_1(long jarg1, INIFile jarg1_, String jarg2, int jarg3, int jarg4, int jarg5);
  public final static native int INIFile_getIntHex__SWIG_2(long jarg1, INIFile jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native int INIFile_getIntHex__SWIG_3(long jarg1, INIFile jarg1_, String jarg2, int jarg3);
  public final static native int INIFile_getInt__SWIG_0(long jarg1, INIFile jarg1_, String jarg2);
  public final static native int INIFile_getInt__SWIG_1(long jarg1, INIFile jarg1_, String jarg2, int jarg3, int jarg4, int jarg5);
  public final static native int INIFile_getInt__SWIG_2(long jarg1, INIFile jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native int INIFile_getInt__SWIG_3(long jarg1, INIFile jarg1_, String jarg2, int jarg3);
  public final static native long INIFile_getKeys(long jarg1, INIFile jarg1_);
  public final static native boolean INIFile_getResolveReferences(long jarg1, INIFile jarg1_);
  public final static native String INIFile_getString__SWIG_0(long jarg1, INIFile jarg1_, String jarg2);
  public final static native String INIFile_getString__SWIG_1(long jarg1, INIFile jarg1_, String jarg2, String jarg3);
  public final static native boolean INIFile_hasGroup(long jarg1, INIFile jarg1_, String jarg2);
  public final static native boolean INIFile_hasParam(long jarg1, INIFile jarg1_, String jarg2);
  /**
   * Returns a native address with no wrapper attached, so nothing on the Java side takes ownership
   * of it through this call.
   */
  public final static native long INIFile_instance();
  public final static native boolean INIFile_isUserSetting(long jarg1, INIFile jarg1_, String jarg2);
  /**
   * Static counterparts of the instance loadEncrypted overloads further down. Each shorter form
   * drops trailing arguments in order: first the last String, then the boolean.
   */
  public final static native boolean INIFile_loadEncrypted__SWIG_0(String jarg1, long jarg2, boolean jarg3, String jarg4);
  public final static native boolean INIFile_loadEncrypted__SWIG_1(String jarg1, long jarg2, boolean jarg3);
  public final static native boolean INIFile_loadEncrypted__SWIG_2(String jarg1, long jarg2);
  public final static native boolean INIFile_loadEncrypted__SWIG_3(long jarg1, INIFile jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native boolean INIFile_loadEncrypted__SWIG_4(long jarg1, INIFile jarg1_, String jarg2, String jarg3);
  public final static native boolean INIFile_loadEncrypted__SWIG_5(long jarg1, INIFile jarg1_, String jarg2);
  public final static native boolean INIFile_loadINI__SWIG_0(String jarg1, long jarg2, boolean jarg3, String jarg4);
  public final static native boolean INIFile_loadINI__SWIG_1(String jarg1, long jarg2, boolean jarg3);
  public final static native boolean INIFile_loadINI__SWIG_2(String jarg1, long jarg2);
  public final static native boolean INIFile_loadINI__SWIG_3(long jarg1, INIFile jarg1_, String jarg2, boolean jarg3, String jarg4);
  public final static native boolean INIFile_loadINI__SWIG_4(long jarg1, INIFile jarg1_, String jarg2, boolean jarg3);
  public final static native boolean INIFile_loadINI__SWIG_5(long jarg1, INIFile jarg1_, String jarg2);
  public final static native boolean INIFile_loadINI__SWIG_6(long jarg1, INIFile jarg1_, long jarg2);
  /**
   * Static accessors to a single native value shared by every INIFile user. Setting it affects all
   * callers in the process, not one instance.
   */
  public final static native String INIFile_magicIniID_get();
  public final static native void INIFile_magicIniID_set(String jarg1);
  public final static native void INIFile_purgeAllSectionsExceptFor(long jarg1, INIFile jarg1_, String jarg2);
  public final static native String INIFile_resolveReferences(long jarg1, INIFile jarg1_, String jarg2);
  public final static native boolean INIFile_setFloat(long jarg1, INIFile jarg1_, String jarg2, float jarg3);
  public final static native boolean INIFile_setInt(long jarg1, INIFile jarg1_, String jarg2, int jarg3);
  public final static native void INIFile_setResolveReferences(long jarg1, INIFile jarg1_, boolean jarg2);
  public final static native boolean INIFile_setString(long jarg1, INIFile jarg1_, String jarg2, String jarg3);
  public final static native boolean INIFile_storeUserSettings__SWIG_0(long jarg1, INIFile jarg1_, String jarg2, boolean jarg3, String jarg4);
  public final static native boolean INIFile_storeUserSettings__SWIG_1(long jarg1, INIFile jarg1_, String jarg2, boolean jarg3);
  public final static native boolean INIFile_storeUserSettings__SWIG_2(long jarg1, INIFile jarg1_, String jarg2);
  public final static native String INIFile_toString(int jarg1);
  public final static native boolean INIFile_writeEncrypted__SWIG_0(String jarg1, long jarg2, boolean jarg3, String jarg4);
  public final static native boolean INIFile_writeEncrypted__SWIG_1(String jarg1, long jarg2, boolean jarg3);
  public final static native boolean INIFile_writeEncrypted__SWIG_2(String jarg1, long jarg2);
  public final static native boolean INIFile_writeEncrypted__SWIG_3(long jarg1, INIFile jarg1_, String jarg2, String jarg3);
  public final static native boolean INIFile_writeEncrypted__SWIG_4(long jarg1, INIFile jarg1_, String jarg2);
  public final static native boolean INIFile_writeINI__SWIG_0(String jarg1, long jarg2, boolean jarg3, String jarg4);
  public final static native boolean INIFile_writeINI__SWIG_1(String jarg1, long jarg2, boolean jarg3);
  public final static native boolean INIFile_writeINI__SWIG_2(String jarg1, long jarg2);
  public final static native boolean INIFile_writeINI__SWIG_3(long jarg1, INIFile jarg1_, String jarg2, boolean jarg3, String jarg4);
  public final static native boolean INIFile_writeINI__SWIG_4(long jarg1, INIFile jarg1_, String jarg2, boolean jarg3);
  public final static native boolean INIFile_writeINI__SWIG_5(long jarg1, INIFile jarg1_, String jarg2);
  /**
   * This overload returns nothing, unlike the other writeINI overloads, so it gives no success
   * result to check.
   */
  public final static native void INIFile_writeINI__SWIG_6(long jarg1, INIFile jarg1_, long jarg2);

  public final static native void IntArray_add(long jarg1, IntArray jarg1_, int jarg2);
  public final static native long IntArray_capacity(long jarg1, IntArray jarg1_);
  public final static native void IntArray_clear(long jarg1, IntArray jarg1_);
  public final static native int IntArray_get(long jarg1, IntArray jarg1_, int jarg2);
  public final static native boolean IntArray_isEmpty(long jarg1, IntArray jarg1_);
  public final static native void IntArray_reserve(long jarg1, IntArray jarg1_, long jarg2);
  public final static native void IntArray_set(long jarg1, IntArray jarg1_, int jarg2, int jarg3);
  public final static native long IntArray_size(long jarg1, IntArray jarg1_);

  public final static native long InternationalizationAPI_connectLanguageChangeSlot(long jarg1, InternationalizationAPI jarg1_, long jarg2);
  public final static native String InternationalizationAPI_findBestFittingFileLocalization(long jarg1, InternationalizationAPI jarg1_, String jarg2, String jarg3);
  public final static native String InternationalizationAPI_getCurrentLanguageID(long jarg1, InternationalizationAPI jarg1_);
  public final static native String InternationalizationAPI_getDefaultLanguageID(long jarg1, InternationalizationAPI jarg1_);
  public final static native String InternationalizationAPI_getValue(long jarg1, InternationalizationAPI jarg1_, String jarg2);
  public final static native boolean InternationalizationAPI_keyExists(long jarg1, InternationalizationAPI jarg1_, String jarg2);
  public final static native long InternationalizationAPI_listAvailableLanguages(long jarg1, InternationalizationAPI jarg1_);
  public final static native void InternationalizationAPI_reloadStringFiles(long jarg1, InternationalizationAPI jarg1_);
  public final static native boolean InternationalizationAPI_selectLanguage(long jarg1, InternationalizationAPI jarg1_, String jarg2);
  public final static native boolean InternationalizationAPI_supportsLanguage(long jarg1, InternationalizationAPI jarg1_, String jarg2);
  public final static native String InternationalizationAPI_translateLanguageID(long jarg1, InternationalizationAPI jarg1_, String jarg2);

  /**
   * Sentinel values read from the native side on every call. Java code should compare against
   * these rather than copy the numbers, so both sides stay in agreement.
   */
  public final static native long InvalidFID_get();
  public final static native long InvalidGID_get();

  public final static native long InvalidGeodCoord_get();
  /**
   * BigInteger carries 64-bit identifiers whose full range a signed Java long cannot hold.
   */
  public final static native BigInteger InvalidMissionID_get();
  public final static native BigInteger InvalidNID_get();

  /**
   * This sentinel is a String, so compare it with equals rather than ==.
   */
  public final static native String InvalidOfflineCoverageID_get();
  public final static native long InvalidOfflineCoverageIndex_get();

  public final static native long InvalidPID_get();
  public final static native int InvalidRID_get();
  public final static native long InvalidRouteID_get();
  public final static native BigInteger InvalidShapeID_get();
  public final static native BigInteger InvalidShapeId_get();
  public final static native BigInteger InvalidShapeRenderableID_get();
  public final static native BigInteger InvalidShapeRenderableId_get();
  public final static native int InvalidTrackId_get();
  public final static native long InvalidUID_get();

  /**
   * Same ownership and director linking as for GroupsChangeCallback above, with the same rule
   * about keeping the Java object reachable when weak_global is true.
   */
  public final static native void KomootServerRequestsCallback_change_ownership(KomootServerRequestsCallback jarg1, long jarg2, boolean jarg3);
  public final static native void KomootServerRequestsCallback_director_connect(KomootServerRequestsCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void KomootServerRequestsCallback_onCompleteTourDownload(long jarg1, KomootServerRequestsCallback jarg1_, long jarg2, KomootServerRequests.ResultBase jarg2_, int jarg3);
  public final static native void KomootServerRequestsCallback_onCompleteTourUpload(long jarg1, KomootServerRequestsCallback jarg1_, long jarg2, KomootServerRequests.ResultBase jarg2_, int jarg3);
  /**
   * The IntArray is passed as address plus wrapper, so the caller's array must stay alive until
   * the call returns.
   */
  public final static native void KomootServerRequestsCallback_onToursListUpdated(long jarg1, KomootServerRequestsCallback jarg1_, long jarg2, KomootServerRequests.ResultBase jarg2_, long jarg3, IntArray jarg4);

  /**
   * ResultBase is nested in KomootServerRequests, and its entry points join the outer and inner
   * names with an underscore, which becomes "_1" in the JNI symbol.
   */
  public final static native int KomootServerRequests_ResultBase_code_get(long jarg1, KomootServerRequests.ResultBase jarg1_);
  public final static native void KomootServerRequests_ResultBase_code_set(long jarg1, KomootServerRequests.ResultBase jarg1_, int jarg2);
  public final static native String KomootServerRequests_ResultBase_errorMessage_get(long jarg1, KomootServerRequests.ResultBase jarg1_);
  public final static native void KomootServerRequests_ResultBase_errorMessage_set(long jarg1, KomootServerRequests.ResultBase jarg1_, String jarg2);
  public final static native String KomootServerRequests_ResultBase_errorString_get(long jarg1, KomootServerRequests.ResultBase jarg1_);
  public final static native void KomootServerRequests_ResultBase_errorString_set(long jarg1, KomootServerRequests.ResultBase jarg1_, String jarg2);

  /**
   * Counterpart of the SWIGUpcast methods for objects held through a smart pointer. It must be
   * used instead of reinterpreting the long, because the base view is a different native address.
   */
  public final static native long KomootServerRequests_SWIGSmartPtrUpcast(long jarg1);
  public final static native void KomootServerRequests_setUserAccessToken(long jarg1, KomootServerRequests jarg1_, String jarg2, String jarg3);
  /**
   * The callback proxy is held only for the length of this native call. If native code invokes the
   * callback after the request finishes, a Java reference to it must be kept elsewhere, or it can
   * be collected first.
   */
  public final static native void KomootServerRequests_updateToursListAsync(long jarg1, KomootServerRequests jarg1_, long jarg2, KomootServerRequestsCallback jarg2_);
  /**
   * Overload pair. __SWIG_1 below omits the trailing boolean, so the C++ default for that
   * parameter applies instead of a Java-chosen value.
   */
  public final static native void KomootServerRequests_completeTourDownloadAsync__SWIG_0(long jarg1, KomootServerRequests jarg1_, int jarg2, long jarg3, KomootServerRequestsCallback jarg3_, boolean jarg4);
  public final static native void KomootServerRequests_completeTourDownloadAsync__SWIG_1(long jarg1, KomootServerRequests jarg1_, int jarg2, long jarg3, KomootServerRequestsCallback jarg3_);
  public final static native void KomootServerRequests_uploadTrackAsync(long jarg1, KomootServerRequests jarg1_, int jarg2, long jarg3, KomootServerRequestsCallback jarg3_);
  /**
   * Read from native code on every call; nothing here caches the value.
   */
  public final static native int MINIMUM_VECTOR_OUTPUT_PRECISION_get();
  public final static native long MLTFriendPair_first_get(long jarg1, MLTFriendPair jarg1_);
  public final static native void MLTFriendPair_first_set(long jarg1, MLTFriendPair jarg1_, long jarg2);
  public final static native long MLTFriendPair_second_get(long jarg1, MLTFriendPair jarg1_);
  /**
   * The setter takes a list-entry proxy, but the getter above returns only an address. A caller
   * must wrap that address itself to use the entry.
   */
  public final static native void MLTFriendPair_second_set(long jarg1, MLTFriendPair jarg1_, long jarg2, TrackManagerAPI.MLTFriendListEntry jarg2_);
  /**
   * add receives the pair's native address; the proxy argument only keeps that pair reachable
   * during the call.
   */
  public final static native void MLTFriendsArray_add(long jarg1, MLTFriendsArray jarg1_, long jarg2, MLTFriendPair jarg2_);
  public final static native long MLTFriendsArray_capacity(long jarg1, MLTFriendsArray jarg1_);
  public final static native void MLTFriendsArray_clear(long jarg1, MLTFriendsArray jarg1_);
  /**
   * Element access takes a Java int index, while size, capacity and reserve use long. Indices
   * above Integer.MAX_VALUE cannot be addressed even when size reports more.
   */
  public final static native long MLTFriendsArray_get(long jarg1, MLTFriendsArray jarg1_, int jarg2);
  public final static native boolean MLTFriendsArray_isEmpty(long jarg1, MLTFriendsArray jarg1_);
  public final static native void MLTFriendsArray_reserve(long jarg1, MLTFriendsArray jarg1_, long jarg2);
  public final static native void MLTFriendsArray_set(long jarg1, MLTFriendsArray jarg1_, int jarg2, long jarg3, MLTFriendPair jarg3_);
  public final static native long MLTFriendsArray_size(long jarg1, MLTFriendsArray jarg1_);
  public final static native void MLTIDArray_add(long jarg1, MLTIDArray jarg1_, long jarg2, TrackManagerAPI.MLTTrackId jarg2_);
  public final static native long MLTIDArray_capacity(long jarg1, MLTIDArray jarg1_);
  public final static native void MLTIDArray_clear(long jarg1, MLTIDArray jarg1_);
  public final static native long MLTIDArray_get(long jarg1, MLTIDArray jarg1_, int jarg2);
  public final static native boolean MLTIDArray_isEmpty(long jarg1, MLTIDArray jarg1_);
  public final static native void MLTIDArray_reserve(long jarg1, MLTIDArray jarg1_, long jarg2);
  public final static native void MLTIDArray_set(long jarg1, MLTIDArray jarg1_, int jarg2, long jarg3, TrackManagerAPI.MLTTrackId jarg3_);
  public final static native long MLTIDArray_size(long jarg1, MLTIDArray jarg1_);
  /**
   * Switches the native director's hold on the Java object between weak and strong, according to
   * jarg3. It must match whichever side is meant to free the object, or the object is either freed
   * twice or never collected.
   */
  public final static native void MLTSessionCallback_change_ownership(MLTSessionCallback jarg1, long jarg2, boolean jarg3);
  /**
   * Binds a Java subclass instance to its native director, so C++ virtual calls reach the Java
   * overrides. mem_own says whether the Java side owns the C++ object. weak_global says whether
   * the director holds the Java object only weakly, in which case the native side does not by
   * itself keep it alive.
   */
  public final static native void MLTSessionCallback_director_connect(MLTSessionCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The result object is passed as an address plus proxy, like the owner, so it stays reachable
   * while the callback runs.
   */
  public final static native void MLTSessionCallback_onEndSessionResult(long jarg1, MLTSessionCallback jarg1_, long jarg2, ActionResponse jarg2_);
  public final static native boolean MLTSessionCallback_isCurrentlyEndingSession(long jarg1, MLTSessionCallback jarg1_, long jarg2);
  /**
   * The SwigExplicit form runs the C++ base implementation directly instead of dispatching through
   * the director. It is used when the Java class does not override the method, because dispatching
   * would call back into Java and loop.
   */
  public final static native boolean MLTSessionCallback_isCurrentlyEndingSessionSwigExplicitMLTSessionCallback(long jarg1, MLTSessionCallback jarg1_, long jarg2);
  public final static native String MSNILocation_uuid_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_uuid_set(long jarg1, MSNILocation jarg1_, String jarg2);
  public final static native String MSNILocation_category_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_category_set(long jarg1, MSNILocation jarg1_, String jarg2);
  public final static native String MSNILocation_title_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_title_set(long jarg1, MSNILocation jarg1_, String jarg2);
  public final static native String MSNILocation_subtitle_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_subtitle_set(long jarg1, MSNILocation jarg1_, String jarg2);
  public final static native String MSNILocation_address_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_address_set(long jarg1, MSNILocation jarg1_, String jarg2);
  /**
   * Latitude and longitude are stored as 32-bit floats with a 24-bit significand. For example,
   * near 47 degrees the step between adjacent values is 2^-18, about 3.8e-6 degrees, or roughly
   * 0.4 m of latitude, so finer input is rounded.
   */
  public final static native float MSNILocation_latitude_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_latitude_set(long jarg1, MSNILocation jarg1_, float jarg2);
  /**
   * Same float rounding as latitude. Near 11 degrees the step is 2^-20, about 9.5e-7 degrees.
   */
  public final static native float MSNILocation_longitude_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_longitude_set(long jarg1, MSNILocation jarg1_, float jarg2);
  public final static native boolean MSNILocation_favourite_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_favourite_set(long jarg1, MSNILocation jarg1_, boolean jarg2);
  public final static native boolean MSNILocation_checkin_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_checkin_set(long jarg1, MSNILocation jarg1_, boolean jarg2);
  public final static native String MSNILocation_weather_get(long jarg1, MSNILocation jarg1_);
  public final static native void MSNILocation_weather_set(long jarg1, MSNILocation jarg1_, String jarg2);
  public final static native void MSNILocationsArray_add(long jarg1, MSNILocationsArray jarg1_, long jarg2, MSNILocation jarg2_);
  public final static native long MSNILocationsArray_capacity(long jarg1, MSNILocationsArray jarg1_);
  public final static native void MSNILocationsArray_clear(long jarg1, MSNILocationsArray jarg1_);
  public final static native long MSNILocationsArray_get(long jarg1, MSNILocationsArray jarg1_, int jarg2);
  public final static native boolean MSNILocationsArray_isEmpty(long jarg1, MSNILocationsArray jarg1_);
  public final static native void MSNILocationsArray_reserve(long jarg1, MSNILocationsArray jarg1_, long jarg2);
  public final static native void MSNILocationsArray_set(long jarg1, MSNILocationsArray jarg1_, int jarg2, long jarg3, MSNILocation jarg3_);
  public final static native long MSNILocationsArray_size(long jarg1, MSNILocationsArray jarg1_);
  public final static native String MSNIServerRequests_login(long jarg1, MSNIServerRequests jarg1_, String jarg2, String jarg3);
  public final static native boolean MSNIServerRequests_logout(long jarg1, MSNIServerRequests jarg1_, String jarg2);
  public final static native long MSNIServerRequests_getTouristDetails(long jarg1, MSNIServerRequests jarg1_, String jarg2);
  public final static native long MSNIServerRequests_getTourIds(long jarg1, MSNIServerRequests jarg1_, String jarg2);
  /**
   * A Java int array can be written by native code, so jarg5 lets values come back to the caller
   * in addition to the boolean result. __SWIG_1 is the same call without the trailing
   * TrackManagerAPI argument.
   */
  public final static native boolean MSNIServerRequests_getTour__SWIG_0(long jarg1, MSNIServerRequests jarg1_, String jarg2, String jarg3, long jarg4, MSNILocationsArray jarg4_, int[] jarg5, long jarg6, TrackManagerAPI jarg6_);
  public final static native boolean MSNIServerRequests_getTour__SWIG_1(long jarg1, MSNIServerRequests jarg1_, String jarg2, String jarg3, long jarg4, MSNILocationsArray jarg4_, int[] jarg5);
  /**
   * The shorter __SWIG_1 form drops the second string and relies on the C++ default for it.
   */
  public final static native long MSNIServerRequests_explore__SWIG_0(long jarg1, MSNIServerRequests jarg1_, String jarg2, String jarg3);
  public final static native long MSNIServerRequests_explore__SWIG_1(long jarg1, MSNIServerRequests jarg1_, String jarg2);
  public final static native String MenuEntry_getType(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getLabel(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getSubLabel(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getIconBaseName(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getImageBaseName(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getLinkType(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getLinkData(long jarg1, MenuEntry jarg1_);
  public final static native String MenuEntry_getGravity(long jarg1, MenuEntry jarg1_);
  public final static native long MenuEntry_getMinRow(long jarg1, MenuEntry jarg1_);
  public final static native long MenuEntry_getMaxRow(long jarg1, MenuEntry jarg1_);
  public final static native long MenuEntry_getMinCol(long jarg1, MenuEntry jarg1_);
  public final static native long MenuEntry_getMaxCol(long jarg1, MenuEntry jarg1_);
  public final static native long MenuEntry_getLabelBarColor(long jarg1, MenuEntry jarg1_);
  /**
   * Overload pair. __SWIG_1 omits the boolean and falls back to the C++ default.
   */
  public final static native long MenuStructureAPI_getMainMenu__SWIG_0(long jarg1, MenuStructureAPI jarg1_, boolean jarg2);
  public final static native long MenuStructureAPI_getMainMenu__SWIG_1(long jarg1, MenuStructureAPI jarg1_);
  public final static native boolean MenuStructureAPI_hasQuickLinkMenu(long jarg1, MenuStructureAPI jarg1_, String jarg2);
  public final static native long MenuStructureAPI_getQuickLinkMenu(long jarg1, MenuStructureAPI jarg1_, String jarg2);
  public final static native long MenuStructureAPI_getSubMenu(long jarg1, MenuStructureAPI jarg1_, String jarg2);
  public final static native void MenuListing_appendMenuEntry(long jarg1, MenuListing jarg1_, long jarg2, MenuEntry jarg2_);
  /**
   * Insert, set and remove address entries by int position; getMenuEntryCount gives the current
   * upper bound.
   */
  public final static native void MenuListing_insertMenuEntry(long jarg1, MenuListing jarg1_, int jarg2, long jarg3, MenuEntry jarg3_);
  public final static native void MenuListing_setMenuEntry(long jarg1, MenuListing jarg1_, int jarg2, long jarg3, MenuEntry jarg3_);
  public final static native void MenuListing_removeMenuEntry(long jarg1, MenuListing jarg1_, int jarg2);
  /**
   * Takes a bare address with no proxy, so the same reachability caveat applies to whatever object
   * jarg2 points to.
   */
  public final static native void MenuListing_setMenuEntries(long jarg1, MenuListing jarg1_, long jarg2);
  public final static native void MenuListing_clearMenuEntries(long jarg1, MenuListing jarg1_);
  public final static native long MenuListing_getMenuEntry(long jarg1, MenuListing jarg1_, int jarg2);
  public final static native int MenuListing_getMenuEntryCount(long jarg1, MenuListing jarg1_);
  public final static native void MenuListing_setIconSizeDiP(long jarg1, MenuListing jarg1_, float jarg2);
  public final static native float MenuListing_getIconSizeDiP(long jarg1, MenuListing jarg1_);
  public final static native void MenuListing_setTextSizePt(long jarg1, MenuListing jarg1_, float jarg2);
  public final static native float MenuListing_getTextSizePt(long jarg1, MenuListing jarg1_);
  public final static native void MessageBrokerCallback_change_ownership(MessageBrokerCallback jarg1, long jarg2, boolean jarg3);
  public final static native void MessageBrokerCallback_director_connect(MessageBrokerCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MessageBrokerCallback_onMessageBrokerError(long jarg1, MessageBrokerCallback jarg1_, long jarg2, String jarg3);
  public final static native void MessageBrokerCallback_onMessageBrokerLogin(long jarg1, MessageBrokerCallback jarg1_);
  public final static native void MessageBrokerCallback_onMessageBrokerLogout(long jarg1, MessageBrokerCallback jarg1_);
  public final static native long MessageBrokerClientAPI_getELAAlpinMessageBrokerClient(long jarg1, MessageBrokerClientAPI jarg1_, long jarg2, ELAAlpinServerRequests jarg2_, long jarg3, TrackManagerAPI jarg3_);
  public final static native long MessageBrokerClientAPI_getSkiamadeMessageBrokerClient(long jarg1, MessageBrokerClientAPI jarg1_, long jarg2, TrackManagerAPI jarg2_);
  public final static native void MultiLiveTrackingCallback_change_ownership(MultiLiveTrackingCallback jarg1, long jarg2, boolean jarg3);
  public final static native void MultiLiveTrackingCallback_director_connect(MultiLiveTrackingCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingError(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2, String jarg3);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingLogin(long jarg1, MultiLiveTrackingCallback jarg1_);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingLogout(long jarg1, MultiLiveTrackingCallback jarg1_);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingStarted(long jarg1, MultiLiveTrackingCallback jarg1_);
  /**
   * Same base-call variant as above, for the started event; it bypasses any Java override.
   */
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingStartedSwigExplicitMultiLiveTrackingCallback(long jarg1, MultiLiveTrackingCallback jarg1_);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingStopped(long jarg1, MultiLiveTrackingCallback jarg1_);
  /**
   * Same base-call variant as above, for the stopped event.
   */
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingStoppedSwigExplicitMultiLiveTrackingCallback(long jarg1, MultiLiveTrackingCallback jarg1_);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingInvitationReceived(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2, String jarg3);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingGroupInvited(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingGroupAdded(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingGroupChanged(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingGroupLost(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingDeletedByFriend(long jarg1, MultiLiveTrackingCallback jarg1_, String jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingFriendListChanged(long jarg1, MultiLiveTrackingCallback jarg1_);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingUserAdded(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingUserChanged(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingUserLost(long jarg1, MultiLiveTrackingCallback jarg1_, long jarg2);
  public final static native void MultiLiveTrackingCallback_onMultiLiveTrackingGroupsChecked(long jarg1, MultiLiveTrackingCallback jarg1_);
  /**
   * Unlike the other array wrappers, add and set here take no proxy object alongside the element
   * address. Nothing in this call keeps the element's Java wrapper reachable, so the caller must
   * hold it until the call returns.
   */
  public final static native void MultiTouchStateArray_add(long jarg1, MultiTouchStateArray jarg1_, long jarg2);
  public final static native long MultiTouchStateArray_capacity(long jarg1, MultiTouchStateArray jarg1_);
  public final static native void MultiTouchStateArray_clear(long jarg1, MultiTouchStateArray jarg1_);
  public final static native long MultiTouchStateArray_get(long jarg1, MultiTouchStateArray jarg1_, int jarg2);
  public final static native boolean MultiTouchStateArray_isEmpty(long jarg1, MultiTouchStateArray jarg1_);
  public final static native void MultiTouchStateArray_reserve(long jarg1, MultiTouchStateArray jarg1_, long jarg2);
  public final static native void MultiTouchStateArray_set(long jarg1, MultiTouchStateArray jarg1_, int jarg2, long jarg3);
  public final static native long MultiTouchStateArray_size(long jarg1, MultiTouchStateArray jarg1_);
  public final static native int NavigationAPI_MultiTouchFingerState_FingerID_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_FingerID_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, int jarg2);
  public final static native int NavigationAPI_MultiTouchFingerState_x_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_x_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, int jarg2);
  public final static native int NavigationAPI_MultiTouchFingerState_y_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_y_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, int jarg2);
  public final static native int NavigationAPI_MultiTouchFingerState_dX_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_dX_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, int jarg2);
  public final static native int NavigationAPI_MultiTouchFingerState_dY_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_dY_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, int jarg2);
  public final static native float NavigationAPI_MultiTouchFingerState_pressure_get(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_);
  public final static native void NavigationAPI_MultiTouchFingerState_pressure_set(long jarg1, NavigationAPI.MultiTouchFingerState jarg1_, float jarg2);
  /**
   * Button constants are fetched from native code each time rather than held as Java constants, so
   * they cannot be used in a switch case label.
   */
  public final static native int NavigationAPI_LeftButton_get();
  public final static native int NavigationAPI_MiddleButton_get();
  public final static native int NavigationAPI_RightButton_get();
  public final static native void NavigationAPI_setAlternativeGestureHandling(long jarg1, NavigationAPI jarg1_, boolean jarg2);
  public final static native boolean NavigationAPI_getAlternativeGestureHandling(long jarg1, NavigationAPI jarg1_);
  public final static native void NavigationAPI_enableUserTracking(long jarg1, NavigationAPI jarg1_, boolean jarg2);
  public final static native boolean NavigationAPI_isUserTrackingEnabled(long jarg1, NavigationAPI jarg1_);
  /**
   * Four overloads: a coordinate object or separate doubles, each with or without a trailing
   * double. The shorter forms leave that last value to the C++ default.
   */
  public final static native boolean NavigationAPI_isValidUserPosition__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3);
  public final static native boolean NavigationAPI_isValidUserPosition__SWIG_1(long jarg1, NavigationAPI jarg1_, double jarg2, double jarg3, double jarg4);
  public final static native boolean NavigationAPI_isValidUserPosition__SWIG_2(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordDouble jarg2_);
  public final static native boolean NavigationAPI_isValidUserPosition__SWIG_3(long jarg1, NavigationAPI jarg1_, double jarg2, double jarg3);
  public final static native long NavigationAPI_getUserPosition(long jarg1, NavigationAPI jarg1_);
  public final static native double NavigationAPI_getUserPositionHeight(long jarg1, NavigationAPI jarg1_);
  public final static native long NavigationAPI_getVirtualUserPosition(long jarg1, NavigationAPI jarg1_);
  public final static native double NavigationAPI_getVirtualUserPositionHeight(long jarg1, NavigationAPI jarg1_);
  public final static native float NavigationAPI_getHeading(long jarg1, NavigationAPI jarg1_);
  public final static native float NavigationAPI_getPitch(long jarg1, NavigationAPI jarg1_);
  public final static native float NavigationAPI_getFOV(long jarg1, NavigationAPI jarg1_);
  public final static native long NavigationAPI_getCamera(long jarg1, NavigationAPI jarg1_);
  public final static native int NavigationAPI_getCurrentNavigationMode(long jarg1, NavigationAPI jarg1_);
  public final static native void NavigationAPI_rereadConfiguration(long jarg1, NavigationAPI jarg1_);
  /**
   * The path is passed as a bare address with no proxy, so its Java wrapper must stay referenced
   * by the caller during the call.
   */
  public final static native void NavigationAPI_applyPath(long jarg1, NavigationAPI jarg1_, long jarg2, double jarg3);
  public final static native void NavigationAPI_cancelTransition(long jarg1, NavigationAPI jarg1_);
  /**
   * Overloads taking a StatusCallback differ from those without it only by that argument. The
   * callback proxy rides along for the same reachability reason as the owner proxy.
   */
  public final static native void NavigationAPI_flyTo__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3, float jarg4, long jarg5, StatusCallback jarg5_);
  public final static native void NavigationAPI_flyTo__SWIG_1(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3, float jarg4);
  public final static native void NavigationAPI_flyTo__SWIG_2(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, float jarg4, long jarg5, StatusCallback jarg5_);
  public final static native void NavigationAPI_flyTo__SWIG_3(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, float jarg4);
  public final static native void NavigationAPI_flyToCameraPos__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3, float jarg4, float jarg5, double jarg6, long jarg7, StatusCallback jarg7_);
  public final static native void NavigationAPI_flyToCameraPos__SWIG_1(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3, float jarg4, float jarg5, double jarg6);
  public final static native void NavigationAPI_animateLookAt__SWIG_0(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, long jarg4, StatusCallback jarg4_);
  public final static native void NavigationAPI_animateLookAt__SWIG_1(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3);
  public final static native boolean NavigationAPI_getPhoneAsCameraMode(long jarg1, NavigationAPI jarg1_);
  public final static native float NavigationAPI_getUserHeading(long jarg1, NavigationAPI jarg1_);
  public final static native void  NavigationAPI_enable2DNavigation(long jarg1, NavigationAPI jarg1_, boolean enable);
  public final static native void  NavigationAPI_resetStatusCallback(long jarg1, NavigationAPI jarg1_);
  public final static native void  NavigationAPI_fixCameraAtTerrainHeight(long jarg1, NavigationAPI jarg1_, boolean fix);
  public final static native boolean NavigationAPI_isFixCameraAtTerrainHeight(long jarg1, NavigationAPI jarg1_);
  public final static native long  NavigationAPI_getUserTrack(long jarg1, NavigationAPI jarg1_);
  /**
   * Without doReset, the __SWIG_1 form below uses the C++ default for resetting the changed flag,
   * so two calls in a row may not report the same change.
   */
  public final static native boolean NavigationAPI_hasCameraChanged__SWIG_0(long jarg1, NavigationAPI jarg1_, boolean doReset);
  public final static native boolean NavigationAPI_hasCameraChanged__SWIG_1(long jarg1, NavigationAPI jarg1_);
  public final static native void  NavigationAPI_jumpToUserPosition(long jarg1, NavigationAPI jarg1_);
  /**
   * Overload numbering, not declaration order, ties each method to its native symbol, so listing
   * __SWIG_1 before __SWIG_0 has no effect.
   */
  public final static native void  NavigationAPI_flyToUserPosition__SWIG_1(long jarg1, NavigationAPI jarg1_);
  public final static native void  NavigationAPI_flyToUserPosition__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, StatusCallback jarg2_);
  public final static native long NavigationAPI_createPathBuilder(long jarg1, NavigationAPI jarg1_);
  /**
   * Same as applyPath: the path address has no accompanying proxy.
   */
  public final static native boolean NavigationAPI_followPath(long jarg1, NavigationAPI jarg1_, long jarg2);

  /**
   * _0 sends all four trailing floats, and _1 and _2 leave out the last one and two. Which
   * overload runs depends on the suffix, not on Java overload resolution.
   */
  public final static native void NavigationAPI_setCameraTarget__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3,
      float jarg4, float jarg5, float jarg6);

  public final static native void NavigationAPI_setCameraTarget__SWIG_1(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3,
      float jarg4, float jarg5);

  public final static native void NavigationAPI_setCameraTarget__SWIG_2(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3,
      float jarg4);

  public final static native void NavigationAPI_setCamera__SWIG_0(long jarg1, NavigationAPI jarg1_, long jarg2, Camera jarg2_);

  public final static native void NavigationAPI_setCamera__SWIG_1(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3,
      float jarg4, float jarg5);

  /**
   * Two address and proxy pairs come before the floats. Each pair must stay together and in this
   * order.
   */
  public final static native void NavigationAPI_setCamera__SWIG_2(long jarg1, NavigationAPI jarg1_, long jarg2, DynamicRegionsAPI jarg2_,
      long jarg3, GeodCoordFloat jarg3_, float jarg4, float jarg5, float jarg6, boolean jarg7);

  public final static native void NavigationAPI_setFOV(long jarg1, NavigationAPI jarg1_, float jarg2);

  public final static native void NavigationAPI_setHeading(long jarg1, NavigationAPI jarg1_, float jarg2);

  public final static native void NavigationAPI_setPhoneAsCameraMode(long jarg1, NavigationAPI jarg1_, boolean jarg2);

  public final static native void NavigationAPI_setPitch(long jarg1, NavigationAPI jarg1_, float jarg2);

  public final static native void NavigationAPI_setUserHeading(long jarg1, NavigationAPI jarg1_, float jarg2);

  public final static native void NavigationAPI_setUserPosition__SWIG_0(long jarg1, NavigationAPI jarg1_, double jarg2, double jarg3, double jarg4);

  public final static native void NavigationAPI_setUserPosition__SWIG_1(long jarg1, NavigationAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3);

  public final static native void NavigationAPI_submitCameraMovementLockEnabled(long jarg1, NavigationAPI jarg1_, boolean jarg2);

  public final static native void NavigationAPI_submitDoubleTapGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3);

  /**
   * All four arguments are int, so a swapped pair compiles silently. The same holds for the other
   * int-only gesture and mouse methods below.
   */
  public final static native void NavigationAPI_submitDragGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void NavigationAPI_submitFingerDown(long jarg1, NavigationAPI jarg1_, long jarg2, long jarg3, long jarg4);

  public final static native void NavigationAPI_submitFingerMotion(long jarg1, NavigationAPI jarg1_, long jarg2, long jarg3);

  public final static native void NavigationAPI_submitFingerUp(long jarg1, NavigationAPI jarg1_, long jarg2, long jarg3, long jarg4);

  public final static native void NavigationAPI_submitFlickGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void NavigationAPI_submitMouseButtonEvent(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void NavigationAPI_submitMouseMoveEvent(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6);

  public final static native void NavigationAPI_submitMouseWheelEvent(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3);

  /**
   * Eight ints come before the float. The compiler cannot catch two swapped coordinates, so keep
   * the argument order exactly as the native side declares it.
   */
  public final static native void NavigationAPI_submitPinchZoomGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9, float jarg10);

  public final static native void NavigationAPI_submitSingleTapGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3);

  public final static native void NavigationAPI_submitTwoFingerDragGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void NavigationAPI_submitTwoFingerRotateGesture(long jarg1, NavigationAPI jarg1_, int jarg2, int jarg3, float jarg4, float jarg5);

  public final static native boolean NavigationAPI_switchNavigationMode(long jarg1, NavigationAPI jarg1_, int jarg2);

  public final static native boolean NavigationAPI_switchToDefaultNavigationMode(long jarg1, NavigationAPI jarg1_);

  public final static native void NavigationAPI_turnNorth(long jarg1, NavigationAPI jarg1_);

  public final static native void NavigationAPI_turnToHeading(long jarg1, NavigationAPI jarg1_, float jarg2);

  public final static native boolean NavigationAPI_updateCamera(long jarg1, NavigationAPI jarg1_);

  /**
   * The proxy argument keeps the callback reachable only for the duration of this call. A result
   * delivered later reaches it only if the Java side still holds it.
   */
  public final static native void NetworkAPI_checkIfUpdateAvailableAsync__SWIG_0(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3, long jarg4, NetworkRequestsCallback jarg4_);

  public final static native void NetworkAPI_checkIfUpdateAvailableAsync__SWIG_1(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, NetworkRequestsCallback jarg5_);

  public final static native void NetworkAPI_disableProxy(long jarg1, NetworkAPI jarg1_);

  public final static native void NetworkAPI_enableProxy(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, String jarg4, String jarg5);

  public final static native String NetworkAPI_getMd5Sum(long jarg1, NetworkAPI jarg1_, String jarg2);

  public final static native boolean NetworkAPI_isProxyEnabled(long jarg1, NetworkAPI jarg1_);

  /**
   * Sixteen overloads, listed in name order, so _10 to _15 sit between _1 and _2. There are four
   * leading forms: (String), (String, String), (String, long) and (String, long, String). Each
   * form then drops the trailing float, boolean, boolean one at a time. For example, _12 takes all
   * three and _15 none. The suffix is part of the native symbol, so suffixes cannot be renumbered.
   */
  public final static native long NetworkAPI_queueHTTPGet__SWIG_0(long jarg1, NetworkAPI jarg1_, String jarg2, float jarg3, boolean jarg4, boolean jarg5);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_1(long jarg1, NetworkAPI jarg1_, String jarg2, float jarg3, boolean jarg4);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_10(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, float jarg4);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_11(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_12(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, String jarg4, float jarg5, boolean jarg6, boolean jarg7);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_13(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, String jarg4, float jarg5, boolean jarg6);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_14(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, String jarg4, float jarg5);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_15(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, String jarg4);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_2(long jarg1, NetworkAPI jarg1_, String jarg2, float jarg3);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_3(long jarg1, NetworkAPI jarg1_, String jarg2);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_4(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3, float jarg4, boolean jarg5, boolean jarg6);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_5(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3, float jarg4, boolean jarg5);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_6(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3, float jarg4);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_7(long jarg1, NetworkAPI jarg1_, String jarg2, String jarg3);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_8(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, float jarg4, boolean jarg5, boolean jarg6);

  public final static native long NetworkAPI_queueHTTPGet__SWIG_9(long jarg1, NetworkAPI jarg1_, String jarg2, long jarg3, float jarg4, boolean jarg5);

  /**
   * take true gives ownership of the native object to the Java proxy, and false hands it to native
   * code. Both sides must not free it, so flip this only together with the proxy's own ownership
   * flag.
   */
  public final static native void NetworkRequestsCallback_change_ownership(NetworkRequestsCallback obj, long cptr, boolean take);

  /**
   * Makes obj the receiver of native virtual calls on cptr. mem_own says whether the Java side
   * owns the native object. With weak_global true, native code holds obj only weakly, so this link
   * alone does not keep obj alive.
   */
  public final static native void NetworkRequestsCallback_director_connect(NetworkRequestsCallback obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native void NetworkRequestsCallback_onFileUpdateCheckComplete(long jarg1, NetworkRequestsCallback jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, int jarg6);

  public final static native void NetworkTransferHandle_cancelTransfer(long jarg1, NetworkTransferHandle jarg1_);

  public final static native long NetworkTransferHandle_connectTransferCompleteSlot(long jarg1, NetworkTransferHandle jarg1_, long jarg2);

  public final static native long NetworkTransferHandle_connectTransferErrorSlot(long jarg1, NetworkTransferHandle jarg1_, long jarg2);

  public final static native boolean NetworkTransferHandle_finishTransfer(long jarg1, NetworkTransferHandle jarg1_);

  public final static native long NetworkTransferHandle_getCRC32(long jarg1, NetworkTransferHandle jarg1_);

  public final static native long NetworkTransferHandle_getData(long jarg1, NetworkTransferHandle jarg1_);

  public final static native int NetworkTransferHandle_getErrorCode(long jarg1, NetworkTransferHandle jarg1_);

  public final static native float NetworkTransferHandle_getProgress(long jarg1, NetworkTransferHandle jarg1_);

  public final static native long NetworkTransferHandle_getRequestFileSize(long jarg1, NetworkTransferHandle jarg1_);

  public final static native String NetworkTransferHandle_getTargetFileName(long jarg1, NetworkTransferHandle jarg1_);

  /**
   * BigInteger carries an unsigned 64-bit count. longValue() wraps silently above Long.MAX_VALUE,
   * so compare and add as BigInteger.
   */
  public final static native BigInteger NetworkTransferHandle_getTotalBytesToBeTransmitted(long jarg1, NetworkTransferHandle jarg1_);

  public final static native BigInteger NetworkTransferHandle_getTransmittedBytes(long jarg1, NetworkTransferHandle jarg1_);

  public final static native String NetworkTransferHandle_getURL(long jarg1, NetworkTransferHandle jarg1_);

  public final static native boolean NetworkTransferHandle_hasTargetFile(long jarg1, NetworkTransferHandle jarg1_);

  public final static native boolean NetworkTransferHandle_hasTransferFailed(long jarg1, NetworkTransferHandle jarg1_);

  public final static native boolean NetworkTransferHandle_hasTransferFinished(long jarg1, NetworkTransferHandle jarg1_);

  public final static native boolean NetworkTransferHandle_hasTransferSucceeded(long jarg1, NetworkTransferHandle jarg1_);

  public final static native boolean NetworkTransferHandle_isTransferCancelled(long jarg1, NetworkTransferHandle jarg1_);

  /**
   * Both values are defined only on the native side. Read them through these getters instead of
   * copying a constant into Java code.
   */
  public final static native String OfflineCoverageAPI_InvalidOfflineCoverageID_get();

  public final static native long OfflineCoverageAPI_InvalidOfflineCoverageIndex_get();

  /**
   * Coverage calls come in pairs: _0 names a coverage by its String ID, _1 by its index.
   * getCoverageID and getCoverageIndex convert between the two.
   */
  public final static native void OfflineCoverageAPI_disableCoverage__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_disableCoverage__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native void OfflineCoverageAPI_downloadCoverage__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_downloadCoverage__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native void OfflineCoverageAPI_enableCoverage__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_enableCoverage__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native String OfflineCoverageAPI_getAssociatedRegion__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native String OfflineCoverageAPI_getAssociatedRegion__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  /**
   * Byte counts and sizes come back as BigInteger because they are unsigned 64-bit values. Treat
   * them like the transfer counters above.
   */
  public final static native BigInteger OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native BigInteger OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native long OfflineCoverageAPI_getCoverageCount(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native int OfflineCoverageAPI_getCoverageError__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native int OfflineCoverageAPI_getCoverageError__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native String OfflineCoverageAPI_getCoverageID(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native long OfflineCoverageAPI_getCoverageIndex(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native String OfflineCoverageAPI_getCoverageName__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native String OfflineCoverageAPI_getCoverageName__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native BigInteger OfflineCoverageAPI_getCoverageSize__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native BigInteger OfflineCoverageAPI_getCoverageSize__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native int OfflineCoverageAPI_getCoverageStatus__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native int OfflineCoverageAPI_getCoverageStatus__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native int OfflineCoverageAPI_getIndexStatus(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native int OfflineCoverageAPI_getObsoleteCoverageCount(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native String OfflineCoverageAPI_getRealAssociatedRegion__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native String OfflineCoverageAPI_getRealAssociatedRegion__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native boolean OfflineCoverageAPI_isCoverageAvailable__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native boolean OfflineCoverageAPI_isCoverageAvailable__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native boolean OfflineCoverageAPI_isDownloadRunning(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native void OfflineCoverageAPI_loadLocalIndex__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_loadLocalIndex__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native void OfflineCoverageAPI_removeCoverage__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_removeCoverage__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native void OfflineCoverageAPI_removeObsoleteCoverages(long jarg1, OfflineCoverageAPI jarg1_);

  public final static native void OfflineCoverageAPI_requestIndex(long jarg1, OfflineCoverageAPI jarg1_);

  /**
   * _1 passes a bare address with no proxy. Nothing in this call keeps the owner of that address
   * reachable, so the caller has to.
   */
  public final static native void OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, long jarg2, StringArray jarg2_);

  public final static native void OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  /**
   * As with the network callbacks, passing the listener here does not by itself keep the Java
   * object reachable after the call returns.
   */
  public final static native void OfflineCoverageAPI_setOfflineCoverageDownloadListener(long jarg1, OfflineCoverageAPI jarg1_, long jarg2, OfflineCoverageDownloadCallback jarg2_);

  public final static native void OfflineCoverageAPI_stopCoverageDownload__SWIG_0(long jarg1, OfflineCoverageAPI jarg1_, String jarg2);

  public final static native void OfflineCoverageAPI_stopCoverageDownload__SWIG_1(long jarg1, OfflineCoverageAPI jarg1_, long jarg2);

  public final static native void OfflineCoverageDownloadCallback_change_ownership(OfflineCoverageDownloadCallback obj, long cptr, boolean take);

  public final static native void OfflineCoverageDownloadCallback_director_connect(OfflineCoverageDownloadCallback obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native void OfflineCoverageDownloadCallback_onDownloadComplete(long jarg1, OfflineCoverageDownloadCallback jarg1_, long jarg2);

  /**
   * The SwigExplicit variant runs the base implementation directly instead of dispatching to a
   * Java override. A subclass that calls super from its override therefore does not loop back into
   * itself. The same holds for the error variant below.
   */
  public final static native void OfflineCoverageDownloadCallback_onDownloadCompleteSwigExplicitOfflineCoverageDownloadCallback(long jarg1, OfflineCoverageDownloadCallback jarg1_, long jarg2);

  public final static native void OfflineCoverageDownloadCallback_onDownloadError(long jarg1, OfflineCoverageDownloadCallback jarg1_, long jarg2);

  public final static native void OfflineCoverageDownloadCallback_onDownloadErrorSwigExplicitOfflineCoverageDownloadCallback(long jarg1, OfflineCoverageDownloadCallback jarg1_, long jarg2);

  public final static native BigInteger OpenInvite_original_nid_get(long jarg1, OpenInvite jarg1_);

  /**
   * The value has to fit an unsigned 64-bit field, so it must be non-negative and below 2^64.
   */
  public final static native void OpenInvite_original_nid_set(long jarg1, OpenInvite jarg1_, BigInteger jarg2);

  public final static native String OpenInvite_sharer_name_get(long jarg1, OpenInvite jarg1_);

  public final static native void OpenInvite_sharer_name_set(long jarg1, OpenInvite jarg1_, String jarg2);

  public final static native long OpenInvite_sharer_uid_get(long jarg1, OpenInvite jarg1_);

  public final static native void OpenInvite_sharer_uid_set(long jarg1, OpenInvite jarg1_, long jarg2);

  public final static native String OpenInvite_track_name_get(long jarg1, OpenInvite jarg1_);

  public final static native void OpenInvite_track_name_set(long jarg1, OpenInvite jarg1_, String jarg2);

  public final static native void OpenStatesUpdateCallback_onOpenStatesUpdate(long jarg1, OpenStatesUpdateCallback jarg1_);

  /**
   * get and set index with int, while size, capacity and reserve use long. Entries beyond
   * Integer.MAX_VALUE can be counted but not addressed.
   */
  public final static native void OrderGroupArray_add(long jarg1, OrderGroupArray jarg1_, long jarg2, ShapeDatabaseAPI.OrderGroup jarg2_);

  public final static native long OrderGroupArray_capacity(long jarg1, OrderGroupArray jarg1_);

  public final static native void OrderGroupArray_clear(long jarg1, OrderGroupArray jarg1_);

  /**
   * Returns a native address, not a proxy. Whatever wraps it must not outlive the array it came
   * from.
   */
  public final static native long OrderGroupArray_get(long jarg1, OrderGroupArray jarg1_, int jarg2);

  public final static native boolean OrderGroupArray_isEmpty(long jarg1, OrderGroupArray jarg1_);

  public final static native void OrderGroupArray_reserve(long jarg1, OrderGroupArray jarg1_, long jarg2);

  public final static native void OrderGroupArray_set(long jarg1, OrderGroupArray jarg1_, int jarg2, long jarg3, ShapeDatabaseAPI.OrderGroup jarg3_);

  public final static native long OrderGroupArray_size(long jarg1, OrderGroupArray jarg1_);

  public final static native void POIArray_add(long jarg1, POIArray jarg1_, long jarg2, POISearchServerRequests.POI jarg2_);

  public final static native long POIArray_capacity(long jarg1, POIArray jarg1_);

  public final static native void POIArray_clear(long jarg1, POIArray jarg1_);

  public final static native long POIArray_get(long jarg1, POIArray jarg1_, int jarg2);

  public final static native boolean POIArray_isEmpty(long jarg1, POIArray jarg1_);

  public final static native void POIArray_reserve(long jarg1, POIArray jarg1_, long jarg2);

  public final static native void POIArray_set(long jarg1, POIArray jarg1_, int jarg2, long jarg3, POISearchServerRequests.POI jarg3_);

  public final static native long POIArray_size(long jarg1, POIArray jarg1_);

  public final static native void POISearchServerRequestsCallback_change_ownership(POISearchServerRequestsCallback obj, long cptr, boolean take);

  public final static native void POISearchServerRequestsCallback_director_connect(POISearchServerRequestsCallback obj, long cptr, boolean mem_own, boolean weak_global);

  /**
   * Both the result and the POI list arrive as address and proxy pairs. Their proxies are kept
   * reachable only during this call.
   */
  public final static native void POISearchServerRequestsCallback_onQueriedPOIs(long jarg1, POISearchServerRequestsCallback jarg1_, long jarg2, POISearchServerRequests.ResultBase jarg2_, long jarg3, POIArray jarg3_);

  public final static native String POISearchServerRequests_POI_category_get(long jarg1, POISearchServerRequests.POI jarg1_);

  public final static native void POISearchServerRequests_POI_category_set(long jarg1, POISearchServerRequests.POI jarg1_, String jarg2);

  public final static native long POISearchServerRequests_POI_coordinate_get(long jarg1, POISearchServerRequests.POI jarg1_);

  public final static native void POISearchServerRequests_POI_coordinate_set(long jarg1, POISearchServerRequests.POI jarg1_, long jarg2, GeodCoordFloat jarg2_);

  public final static native String POISearchServerRequests_POI_icon_get(long jarg1, POISearchServerRequests.POI jarg1_);

  public final static native void POISearchServerRequests_POI_icon_set(long jarg1, POISearchServerRequests.POI jarg1_, String jarg2);

  public final static native String POISearchServerRequests_POI_name_get(long jarg1, POISearchServerRequests.POI jarg1_);

  public final static native void POISearchServerRequests_POI_name_set(long jarg1, POISearchServerRequests.POI jarg1_, String jarg2);

  public final static native int POISearchServerRequests_ResultBase_code_get(long jarg1, POISearchServerRequests.ResultBase jarg1_);

  public final static native void POISearchServerRequests_ResultBase_code_set(long jarg1, POISearchServerRequests.ResultBase jarg1_, int jarg2);

  public final static native String POISearchServerRequests_ResultBase_errorMessage_get(long jarg1, POISearchServerRequests.ResultBase jarg1_);

  public final static native void POISearchServerRequests_ResultBase_errorMessage_set(long jarg1, POISearchServerRequests.ResultBase jarg1_, String jarg2);

  public final static native String POISearchServerRequests_ResultBase_errorString_get(long jarg1, POISearchServerRequests.ResultBase jarg1_);

  public final static native void POISearchServerRequests_ResultBase_errorString_set(long jarg1, POISearchServerRequests.ResultBase jarg1_, String jarg2);

  /**
   * Turns a ResultQueryPOIs address into its ResultBase address. The two numbers may differ, so
   * pass the upcast result, never the derived address, wherever a ResultBase is expected.
   */
  public final static native long POISearchServerRequests_ResultQueryPOIs_SWIGUpcast(long jarg1);

  public final static native long POISearchServerRequests_ResultQueryPOIs_pois_get(long jarg1, POISearchServerRequests.ResultQueryPOIs jarg1_);

  public final static native void POISearchServerRequests_ResultQueryPOIs_pois_set(long jarg1, POISearchServerRequests.ResultQueryPOIs jarg1_, long jarg2, POIArray jarg2_);

  /**
   * Same conversion for an object held through a smart pointer. Pass its result, not the original
   * address, where the base type is expected.
   */
  public final static native long POISearchServerRequests_SWIGSmartPtrUpcast(long jarg1);

  public final static native void POISearchServerRequests_abortAllTransfers(long jarg1, POISearchServerRequests jarg1_);

  public final static native long POISearchServerRequests_queryPOIs(long jarg1, POISearchServerRequests jarg1_, String jarg2);
  /**
   * Each proxy argument is passed twice: its native address as a long and the Java object itself.
   * The object keeps the proxy reachable for the length of the call, so its finalizer cannot free
   * the native memory while native code still uses it. For this asynchronous query, that
   * protection ends when the method returns. The caller keeps its own reference to the callback
   * until the result has arrived.
   */
  public final static native void POISearchServerRequests_queryPOIsAsync(long jarg1, POISearchServerRequests jarg1_, String jarg2, long jarg3, POISearchServerRequestsCallback jarg3_);
  /**
   * Array wrappers share one shape: add, set and get take the element as address plus proxy and
   * hand back element addresses as long. The Java wrapper builds the proxy around the returned
   * address.
   */
  public final static native void PathConditionArray_add(long jarg1, PathConditionArray jarg1_, long jarg2, ShapeDatabaseAPI.path_condition_t jarg2_);
  /**
   * Size and capacity come back as long so that native unsigned counts fit. Indices for get and
   * set are int, so elements past Integer.MAX_VALUE cannot be addressed from Java.
   */
  public final static native long PathConditionArray_capacity(long jarg1, PathConditionArray jarg1_);
  public final static native void PathConditionArray_clear(long jarg1, PathConditionArray jarg1_);
  /**
   * Returns an element address, not a Java object. A zero address must not be wrapped as if it
   * were an element.
   */
  public final static native long PathConditionArray_get(long jarg1, PathConditionArray jarg1_, int jarg2);
  public final static native boolean PathConditionArray_isEmpty(long jarg1, PathConditionArray jarg1_);
  /**
   * The reserve count is a long to match the long size and capacity values.
   */
  public final static native void PathConditionArray_reserve(long jarg1, PathConditionArray jarg1_, long jarg2);
  public final static native void PathConditionArray_set(long jarg1, PathConditionArray jarg1_, int jarg2, long jarg3, ShapeDatabaseAPI.path_condition_t jarg3_);
  public final static native long PathConditionArray_size(long jarg1, PathConditionArray jarg1_);
  public final static native void PathConditionRenderableArray_add(long jarg1, PathConditionRenderableArray jarg1_, long jarg2, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg2_);
  public final static native long PathConditionRenderableArray_capacity(long jarg1, PathConditionRenderableArray jarg1_);
  public final static native void PathConditionRenderableArray_clear(long jarg1, PathConditionRenderableArray jarg1_);
  public final static native long PathConditionRenderableArray_get(long jarg1, PathConditionRenderableArray jarg1_, int jarg2);
  public final static native boolean PathConditionRenderableArray_isEmpty(long jarg1, PathConditionRenderableArray jarg1_);
  public final static native void PathConditionRenderableArray_reserve(long jarg1, PathConditionRenderableArray jarg1_, long jarg2);
  public final static native void PathConditionRenderableArray_set(long jarg1, PathConditionRenderableArray jarg1_, int jarg2, long jarg3, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg3_);
  public final static native long PathConditionRenderableArray_size(long jarg1, PathConditionRenderableArray jarg1_);
  /**
   * Status values are read from the native library at run time, so the Java side never hard-codes
   * them. The library must be loaded before any of these getters is called.
   */
  public final static native int PathConditionStatus_green_get();
  public final static native int PathConditionStatus_red_and_blocked_get();
  public final static native int PathConditionStatus_red_get();
  public final static native int PathConditionStatus_unknown_get();
  public final static native int PathConditionStatus_yellow_get();
  /**
   * Folder identifiers are read from the native side and passed as the int folder argument of
   * getFileFromFolder and getSearchPaths. Only values obtained from these getters are known to be
   * accepted.
   */
  public final static native int PathConfig_CADMeshFolder_get();
  public final static native int PathConfig_FontFolder_get();
  public final static native int PathConfig_HtmlFolder_get();
  public final static native int PathConfig_ImageFolder_get();
  public final static native int PathConfig_MeshFolder_get();
  public final static native int PathConfig_OverViewMapFolder_get();
  public final static native int PathConfig_PrivateFontFolder_get();
  public final static native int PathConfig_ShapeFolder_get();
  public final static native int PathConfig_TerrainFolder_get();
  public final static native long PathConfig_getApplicationCachePath(long jarg1, PathConfig jarg1_);
  /**
   * __SWIG_0 and __SWIG_1 are overloads of one native method. The shorter form drops the trailing
   * argument and so gets the native default for it.
   */
  public final static native long PathConfig_getApplicationDataPath__SWIG_0(long jarg1, PathConfig jarg1_, String jarg2);
  public final static native long PathConfig_getApplicationDataPath__SWIG_1(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getApplicationExecutablePath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getAssetPath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getBasePath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getDataCachePath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getDiskCachePath(long jarg1, PathConfig jarg1_);
  /**
   * Same split as getApplicationDataPath: __SWIG_1 omits the final String argument.
   */
  public final static native long PathConfig_getFileFromFolder__SWIG_0(long jarg1, PathConfig jarg1_, int jarg2, String jarg3, long jarg4, String jarg5);
  public final static native long PathConfig_getFileFromFolder__SWIG_1(long jarg1, PathConfig jarg1_, int jarg2, String jarg3, long jarg4);
  /**
   * Both long arguments are native addresses of objects without a Java proxy here, so no proxy is
   * passed to keep them alive. The caller must hold whatever owns them.
   */
  public final static native long PathConfig_getFileFromInstallFolders(long jarg1, PathConfig jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native long PathConfig_getInstallFolders(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getLogfilePath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getPersistentDatasetPath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getSearchPaths(long jarg1, PathConfig jarg1_, int jarg2);
  public final static native long PathConfig_getTemporaryDataPath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getTrackImagesPath(long jarg1, PathConfig jarg1_);
  public final static native long PathConfig_getTrackImagesThumbnailsPath(long jarg1, PathConfig jarg1_);
  /**
   * The Date is converted on the native side, in both directions.
   */
  public final static native Date PointCircleZone_added_at_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_added_at_set(long jarg1, PointCircleZone jarg1_, Date jarg2);
  public final static native float PointCircleZone_elevation_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_elevation_set(long jarg1, PointCircleZone jarg1_, float jarg2);
  /**
   * Call this before trusting lat, lon and radius. The validity rule lives in native code.
   */
  public final static native boolean PointCircleZone_isValid(long jarg1, PointCircleZone jarg1_);
  public final static native float PointCircleZone_lat_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_lat_set(long jarg1, PointCircleZone jarg1_, float jarg2);
  public final static native float PointCircleZone_lon_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_lon_set(long jarg1, PointCircleZone jarg1_, float jarg2);
  public final static native float PointCircleZone_radius_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_radius_set(long jarg1, PointCircleZone jarg1_, float jarg2);
  public final static native String PointCircleZone_text_get(long jarg1, PointCircleZone jarg1_);
  public final static native void PointCircleZone_text_set(long jarg1, PointCircleZone jarg1_, String jarg2);
  /**
   * Regions are addressed by a long index here but looked up by name through getRegionIndex, which
   * returns an int. hasRegion can be called first to avoid passing an unknown name.
   */
  public final static native void RegionSelectionAPI_activateRegion(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  public final static native void RegionSelectionAPI_flyToRegion(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  public final static native long RegionSelectionAPI_getActiveRegion(long jarg1, RegionSelectionAPI jarg1_);
  public final static native String RegionSelectionAPI_getInternalName(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  /**
   * The coordinate is passed as address plus proxy, so the GeodCoordDouble must not be disposed
   * before this returns.
   */
  public final static native long RegionSelectionAPI_getRegionAt(long jarg1, RegionSelectionAPI jarg1_, long jarg2, GeodCoordDouble jarg2_);
  public final static native long RegionSelectionAPI_getRegionCount(long jarg1, RegionSelectionAPI jarg1_);
  public final static native String RegionSelectionAPI_getRegionImage(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  public final static native int RegionSelectionAPI_getRegionIndex(long jarg1, RegionSelectionAPI jarg1_, String jarg2);
  public final static native String RegionSelectionAPI_getRegionName(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  public final static native boolean RegionSelectionAPI_hasRegion(long jarg1, RegionSelectionAPI jarg1_, String jarg2);
  public final static native void RegionSelectionAPI_jumpToRegion(long jarg1, RegionSelectionAPI jarg1_, long jarg2);
  public final static native int ResponseBase_statusCode_get(long jarg1, ResponseBase jarg1_);
  public final static native void ResponseBase_statusCode_set(long jarg1, ResponseBase jarg1_, int jarg2);
  public final static native String ResponseBase_statusMessage_get(long jarg1, ResponseBase jarg1_);
  public final static native void ResponseBase_statusMessage_set(long jarg1, ResponseBase jarg1_, String jarg2);
  public final static native double RouteMetaData_busDuration_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_busDuration_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native double RouteMetaData_busLength_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_busLength_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native int RouteMetaData_difficulty_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_difficulty_set(long jarg1, RouteMetaData jarg1_, int jarg2);
  public final static native double RouteMetaData_liftDuration_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_liftDuration_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native double RouteMetaData_liftLength_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_liftLength_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native double RouteMetaData_slopeDuration_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_slopeDuration_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native double RouteMetaData_slopeLength_get(long jarg1, RouteMetaData jarg1_);
  public final static native void RouteMetaData_slopeLength_set(long jarg1, RouteMetaData jarg1_, double jarg2);
  public final static native void RoutePartArray_add(long jarg1, RoutePartArray jarg1_, long jarg2, RoutePart jarg2_);
  public final static native long RoutePartArray_capacity(long jarg1, RoutePartArray jarg1_);
  public final static native void RoutePartArray_clear(long jarg1, RoutePartArray jarg1_);
  public final static native long RoutePartArray_get(long jarg1, RoutePartArray jarg1_, int jarg2);
  public final static native boolean RoutePartArray_isEmpty(long jarg1, RoutePartArray jarg1_);
  public final static native void RoutePartArray_reserve(long jarg1, RoutePartArray jarg1_, long jarg2);
  public final static native void RoutePartArray_set(long jarg1, RoutePartArray jarg1_, int jarg2, long jarg3, RoutePart jarg3_);
  public final static native long RoutePartArray_size(long jarg1, RoutePartArray jarg1_);
  public final static native String RoutePart_databaseID_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_databaseID_set(long jarg1, RoutePart jarg1_, String jarg2);
  public final static native double RoutePart_duration_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_duration_set(long jarg1, RoutePart jarg1_, double jarg2);
  public final static native long RoutePart_endCoord_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_endCoord_set(long jarg1, RoutePart jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native double RoutePart_endHeight_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_endHeight_set(long jarg1, RoutePart jarg1_, double jarg2);
  public final static native double RoutePart_length_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_length_set(long jarg1, RoutePart jarg1_, double jarg2);
  public final static native String RoutePart_partID_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_partID_set(long jarg1, RoutePart jarg1_, String jarg2);
  public final static native String RoutePart_shapeClass_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_shapeClass_set(long jarg1, RoutePart jarg1_, String jarg2);
  /**
   * Shape identifiers travel as BigInteger, so native unsigned 64-bit values above Long.MAX_VALUE
   * survive the trip. Converting them to long would wrap large IDs to negative numbers.
   */
  public final static native BigInteger RoutePart_shape_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_shape_set(long jarg1, RoutePart jarg1_, BigInteger jarg2);
  public final static native long RoutePart_startCoord_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_startCoord_set(long jarg1, RoutePart jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native double RoutePart_startHeight_get(long jarg1, RoutePart jarg1_);
  public final static native void RoutePart_startHeight_set(long jarg1, RoutePart jarg1_, double jarg2);
  /**
   * Static getter with no instance argument: the value belongs to the RoutingAPI type, not to one
   * routing object.
   */
  public final static native String RoutingAPI_DummyRoutePartClassName_get();
  /**
   * The part index is a long, matching the long sizes of the part arrays. It has to be narrowed to
   * int before it can be used with RoutePartArray_get.
   */
  public final static native long RoutingAPI_RouteProgress_currentRoutePartIndex_get(long jarg1, RoutingAPI.RouteProgress jarg1_);
  public final static native void RoutingAPI_RouteProgress_currentRoutePartIndex_set(long jarg1, RoutingAPI.RouteProgress jarg1_, long jarg2);
  public final static native double RoutingAPI_RouteProgress_distanceSoFar_get(long jarg1, RoutingAPI.RouteProgress jarg1_);
  public final static native void RoutingAPI_RouteProgress_distanceSoFar_set(long jarg1, RoutingAPI.RouteProgress jarg1_, double jarg2);
  public final static native double RoutingAPI_RouteProgress_distanceToNextRoutePart_get(long jarg1, RoutingAPI.RouteProgress jarg1_);
  public final static native void RoutingAPI_RouteProgress_distanceToNextRoutePart_set(long jarg1, RoutingAPI.RouteProgress jarg1_, double jarg2);
  public final static native double RoutingAPI_RouteProgress_distanceToTarget_get(long jarg1, RoutingAPI.RouteProgress jarg1_);
  public final static native void RoutingAPI_RouteProgress_distanceToTarget_set(long jarg1, RoutingAPI.RouteProgress jarg1_, double jarg2);
  /**
   * Check this before reading the distance fields or the part index of a progress result.
   */
  public final static native boolean RoutingAPI_RouteProgress_isValid(long jarg1, RoutingAPI.RouteProgress jarg1_);
  public final static native double RoutingAPI_RoutingEdgeProperty_costDuration_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_costDuration_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, double jarg2);
  public final static native double RoutingAPI_RoutingEdgeProperty_costEasy_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_costEasy_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, double jarg2);
  public final static native double RoutingAPI_RoutingEdgeProperty_costHard_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_costHard_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, double jarg2);
  public final static native double RoutingAPI_RoutingEdgeProperty_costLength_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_costLength_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, double jarg2);
  public final static native double RoutingAPI_RoutingEdgeProperty_costMedium_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_costMedium_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, double jarg2);
  public final static native long RoutingAPI_RoutingEdgeProperty_routePart_get(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_);
  public final static native void RoutingAPI_RoutingEdgeProperty_routePart_set(long jarg1, RoutingAPI.RoutingEdgeProperty jarg1_, long jarg2, RoutePart jarg2_);
  public final static native String RoutingAPI_RoutingPoint_name_get(long jarg1, RoutingAPI.RoutingPoint jarg1_);
  public final static native void RoutingAPI_RoutingPoint_name_set(long jarg1, RoutingAPI.RoutingPoint jarg1_, String jarg2);
  public final static native long RoutingAPI_RoutingPoint_position_get(long jarg1, RoutingAPI.RoutingPoint jarg1_);
  public final static native void RoutingAPI_RoutingPoint_position_set(long jarg1, RoutingAPI.RoutingPoint jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native void RoutingAPI_clearRouteProgress(long jarg1, RoutingAPI jarg1_);
  /**
   * __SWIG_0 also takes the points to route through. __SWIG_1 takes only start, target and the
   * routing mode int, which is one of the easy, medium, hard, fastest or shortest values below.
   */
  public final static native long RoutingAPI_computeCombinedRouteParts__SWIG_0(long jarg1, RoutingAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, long jarg3, GeodCoordDouble jarg3_, int jarg4, long jarg5, RoutingPointArray jarg5_);
  public final static native long RoutingAPI_computeCombinedRouteParts__SWIG_1(long jarg1, RoutingAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, long jarg3, GeodCoordDouble jarg3_, int jarg4);
  /**
   * The route parts and the position are both borrowed for the call only. Both proxies must stay
   * alive until it returns.
   */
  public final static native long RoutingAPI_computeRouteProgress(long jarg1, RoutingAPI jarg1_, long jarg2, CombinedRoutePartArray jarg2_, long jarg3, GeodCoordHDouble jarg3_);
  /**
   * Takes and returns bare addresses. The returned value is not wrapped in a proxy here, so its
   * lifetime is up to the caller.
   */
  public final static native long RoutingAPI_connectUpdatedSlot(long jarg1, RoutingAPI jarg1_, long jarg2);
  /**
   * Routing mode values are read from native code, like the status constants. They are passed as
   * the int mode argument of the route queries.
   */
  public final static native int RoutingAPI_easy_get();
  public final static native int RoutingAPI_fastest_get();
  public final static native long RoutingAPI_getBaseVertexPositions(long jarg1, RoutingAPI jarg1_);
  /**
   * Source and target are shape identifiers as BigInteger, and the int is a routing mode value.
   * hasRoute takes the same three arguments and can be checked first.
   */
  public final static native long RoutingAPI_getCombinedRouteParts(long jarg1, RoutingAPI jarg1_, BigInteger jarg2, BigInteger jarg3, int jarg4);
  public final static native String RoutingAPI_getNumberAttributeName(long jarg1, RoutingAPI jarg1_);
  public final static native long RoutingAPI_getRouteMetaData(long jarg1, RoutingAPI jarg1_, BigInteger jarg2, BigInteger jarg3, int jarg4);
  public final static native long RoutingAPI_getRouteParts__SWIG_0(long jarg1, RoutingAPI jarg1_, BigInteger jarg2, BigInteger jarg3, int jarg4);
  /**
   * Unlike __SWIG_0 this overload returns nothing. Its results come back through the shape ID,
   * double and pair arrays passed in, which must be live proxies.
   */
  public final static native void RoutingAPI_getRouteParts__SWIG_1(long jarg1, RoutingAPI jarg1_, BigInteger jarg2, BigInteger jarg3, int jarg4, long jarg5, ShapeIDArray jarg5_, long jarg6, DoubleArray jarg6_, long jarg7, DoubleArray jarg7_, long jarg8, DoublePairArray jarg8_);
  public final static native String RoutingAPI_getRoutingPointName(long jarg1, RoutingAPI jarg1_, long jarg2);
  public final static native long RoutingAPI_getRoutingPointNames(long jarg1, RoutingAPI jarg1_);
  public final static native long RoutingAPI_getRoutingPointPosition(long jarg1, RoutingAPI jarg1_, long jarg2);
  public final static native long RoutingAPI_getRoutingPointPositions(long jarg1, RoutingAPI jarg1_);
  public final static native long RoutingAPI_getRoutingPoints(long jarg1, RoutingAPI jarg1_);
  /**
   * Takes a BigInteger shape identifier, like the route queries, so IDs above Long.MAX_VALUE are
   * not truncated.
   */
  public final static native long RoutingAPI_getShapePos(long jarg1, RoutingAPI jarg1_, BigInteger jarg2);
  public final static native long RoutingAPI_getSources(long jarg1, RoutingAPI jarg1_);
  public final static native long RoutingAPI_getTargets(long jarg1, RoutingAPI jarg1_, BigInteger jarg2);
  public final static native String RoutingAPI_getTypeAttributeName(long jarg1, RoutingAPI jarg1_);
  public final static native int RoutingAPI_hard_get();
  public final static native boolean RoutingAPI_hasRoute(long jarg1, RoutingAPI jarg1_, BigInteger jarg2, BigInteger jarg3, int jarg4);
  /**
   * Other RoutingAPI queries are made against the native object after this call. The order is left
   * to the caller.
   */
  public final static native void RoutingAPI_initialize(long jarg1, RoutingAPI jarg1_);
  public final static native int RoutingAPI_medium_get();
  public final static native int RoutingAPI_shortest_get();
  public final static native void RoutingPointArray_add(long jarg1, RoutingPointArray jarg1_, long jarg2, GeodCoordDouble jarg2_);
  public final static native long RoutingPointArray_capacity(long jarg1, RoutingPointArray jarg1_);
  public final static native void RoutingPointArray_clear(long jarg1, RoutingPointArray jarg1_);
  public final static native long RoutingPointArray_get(long jarg1, RoutingPointArray jarg1_, int jarg2);
  public final static native boolean RoutingPointArray_isEmpty(long jarg1, RoutingPointArray jarg1_);
  public final static native void RoutingPointArray_reserve(long jarg1, RoutingPointArray jarg1_, long jarg2);
  public final static native void RoutingPointArray_set(long jarg1, RoutingPointArray jarg1_, int jarg2, long jarg3, GeodCoordDouble jarg3_);
  public final static native long RoutingPointArray_size(long jarg1, RoutingPointArray jarg1_);
  /**
   * Hands ownership of the native callback object to or from the Java proxy. The boolean says
   * whether Java takes it over. Getting this wrong means a double free or a leak.
   */
  public final static native void RoutingServerRequestsCallback_change_ownership(RoutingServerRequestsCallback jarg1, long jarg2, boolean jarg3);
  /**
   * Links a Java subclass to its native counterpart so that native calls to onRouteResult reach
   * the Java override. weak_global picks a weak Java reference, which does not keep the callback
   * alive on its own.
   */
  public final static native void RoutingServerRequestsCallback_director_connect(RoutingServerRequestsCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Calls the native implementation directly with the result as address plus proxy.
   */
  public final static native void RoutingServerRequestsCallback_onRouteResult(long jarg1, RoutingServerRequestsCallback jarg1_, long jarg2, RoutingServerRequests.ResultRoute jarg2_);
  public final static native int RoutingServerRequests_ResultBase_code_get(long jarg1, RoutingServerRequests.ResultBase jarg1_);
  public final static native void RoutingServerRequests_ResultBase_code_set(long jarg1, RoutingServerRequests.ResultBase jarg1_, int jarg2);
  public final static native String RoutingServerRequests_ResultBase_errorMessage_get(long jarg1, RoutingServerRequests.ResultBase jarg1_);
  public final static native void RoutingServerRequests_ResultBase_errorMessage_set(long jarg1, RoutingServerRequests.ResultBase jarg1_, String jarg2);
  public final static native String RoutingServerRequests_ResultBase_errorString_get(long jarg1, RoutingServerRequests.ResultBase jarg1_);
  public final static native void RoutingServerRequests_ResultBase_errorString_set(long jarg1, RoutingServerRequests.ResultBase jarg1_, String jarg2);
  /**
   * Converts a ResultRoute address into its ResultBase address. The base part need not sit at the
   * same address, so reusing the derived long as a base pointer is not equivalent.
   */
  public final static native long RoutingServerRequests_ResultRoute_SWIGUpcast(long jarg1);
  public final static native long RoutingServerRequests_ResultRoute_routeID_get(long jarg1, RoutingServerRequests.ResultRoute jarg1_);
  public final static native void RoutingServerRequests_ResultRoute_routeID_set(long jarg1, RoutingServerRequests.ResultRoute jarg1_, long jarg2);
  /**
   * Segment indices are long, like the other native unsigned counts in this class.
   */
  public final static native long RoutingServerRequests_RouteData_SlopeSegment_index_get(long jarg1, RoutingServerRequests.RouteData.SlopeSegment jarg1_);
  public final static native void RoutingServerRequests_RouteData_SlopeSegment_index_set(long jarg1, RoutingServerRequests.RouteData.SlopeSegment jarg1_, long jarg2);
  public final static native float RoutingServerRequests_RouteData_SlopeSegment_slope_get(long jarg1, RoutingServerRequests.RouteData.SlopeSegment jarg1_);
  public final static native void RoutingServerRequests_RouteData_SlopeSegment_slope_set(long jarg1, RoutingServerRequests.RouteData.SlopeSegment jarg1_, float jarg2);
  public final static native long RoutingServerRequests_RouteData_WayTypeSegment_index_get(long jarg1, RoutingServerRequests.RouteData.WayTypeSegment jarg1_);
  public final static native void RoutingServerRequests_RouteData_WayTypeSegment_index_set(long jarg1, RoutingServerRequests.RouteData.WayTypeSegment jarg1_, long jarg2);
  /**
   * The way type comes back as a short, a width that holds the native value without sign loss.
   */
  public final static native short RoutingServerRequests_RouteData_WayTypeSegment_type_get(long jarg1, RoutingServerRequests.RouteData.WayTypeSegment jarg1_);
  public final static native void RoutingServerRequests_RouteData_WayTypeSegment_type_set(long jarg1, RoutingServerRequests.RouteData.WayTypeSegment jarg1_, short jarg2);
  public final static native float RoutingServerRequests_RouteData_ascent_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_ascent_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);

  /**
   * Every method here binds by name to a native symbol of the form
   * Java_de_jalmetix_scarpedAPI_scarpedAPIJNI_<method>, and each underscore in the method name
   * is written as _1 in that symbol. Renaming a method, this class or its package breaks the
   * binding. The break only shows up as an UnsatisfiedLinkError on the first call, not at compile
   * or load time. The same error comes from any call made before the native library is loaded. The
   * parameterless int getters in this block return constants held on the native side, so read them
   * at run time instead of copying their numbers into Java code.
   */
  public final static native int ScarpedRendererAPI_SteepIndicator_get();
  public final static native int ScarpedRendererAPI_LODMeshGeometry_get();
  public final static native int ScarpedRendererAPI_LensFlare_get();
  public final static native int ScarpedRendererAPI_ForceShapesVisible_get();
  public final static native int ScarpedRendererAPI_DryRun_get();
  public final static native int ScarpedRendererAPI_UnrestrictedRefine_get();
  public final static native int ScarpedRendererAPI_TerrainBoundingBoxes_get();
  public final static native int ScarpedRendererAPI_FixedDistanceRange_get();
  public final static native int ScarpedRendererAPI_TerrainTexture_get();
  public final static native int ScarpedRendererAPI_SkyDome_get();
  public final static native int ScarpedRendererAPI_TerrainGeometry_get();
  public final static native int ScarpedRendererAPI_VectorGeometry_get();
  public final static native int ScarpedRendererAPI_RenderDecorators_get();
  public final static native int ScarpedRendererAPI_ShadeDecorators_get();
  /**
   * Instance accessors take the native object's address as a long, followed by the Java proxy that
   * holds that address. Passing the proxy keeps it reachable for the whole call. Without it, the
   * garbage collector could finalize the proxy and free the native object while native code is
   * still using it. Both arguments must describe the same object.
   */
  public final static native long ScarpedRendererAPI_DiscConfiguration_position_get(long jarg1, ScarpedRendererAPI.DiscConfiguration jarg1_);
  public final static native void ScarpedRendererAPI_DiscConfiguration_position_set(long jarg1, ScarpedRendererAPI.DiscConfiguration jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native float ScarpedRendererAPI_DiscConfiguration_radius_get(long jarg1, ScarpedRendererAPI.DiscConfiguration jarg1_);
  public final static native void ScarpedRendererAPI_DiscConfiguration_radius_set(long jarg1, ScarpedRendererAPI.DiscConfiguration jarg1_, float jarg2);
  public final static native int ScarpedRendererAPI_Atmosphere_get();
  /**
   * Native way type values travel as Java short. The argument of getWayTypeColor uses the same
   * type, so values read here can be passed there without conversion.
   */
  public final static native short RoutingServerRequests_WayTypeCount_get();
  public final static native Date RoutingServerRequests_RouteData_creationDateTime_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_creationDateTime_set(long jarg1, RoutingServerRequests.RouteData jarg1_, Date jarg2);
  public final static native String RoutingServerRequests_RouteData_name_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_name_set(long jarg1, RoutingServerRequests.RouteData jarg1_, String jarg2);
  public final static native long RoutingServerRequests_RouteData_bboxMin_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_bboxMin_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native long RoutingServerRequests_RouteData_bboxMax_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_bboxMax_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2, GeodCoordFloat jarg2_);
  public final static native float RoutingServerRequests_RouteData_distance_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_distance_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);
  public final static native float RoutingServerRequests_RouteData_elevationMin_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_elevationMin_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);
  public final static native float RoutingServerRequests_RouteData_elevationMax_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_elevationMax_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);
  public final static native float RoutingServerRequests_RouteData_descent_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_descent_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);
  public final static native float RoutingServerRequests_RouteData_energy_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_energy_set(long jarg1, RoutingServerRequests.RouteData jarg1_, float jarg2);
  /**
   * Unsigned 64-bit native values cross as BigInteger because a Java long tops out at 2^63 - 1.
   * For example, 2^64 - 1 = 18446744073709551615 would read as -1 in a long. Any value passed back
   * must lie between 0 and 2^64 - 1.
   */
  public final static native BigInteger RoutingServerRequests_RouteData_durationMS_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_durationMS_set(long jarg1, RoutingServerRequests.RouteData jarg1_, BigInteger jarg2);
  public final static native long RoutingServerRequests_RouteData_points_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_points_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2, GeodCoordHArray jarg2_);
  public final static native long RoutingServerRequests_RouteData_segmentsSlope_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_segmentsSlope_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2, SlopeSegments jarg2_);
  public final static native long RoutingServerRequests_RouteData_segmentsWayType_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_segmentsWayType_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2, WayTypeSegments jarg2_);
  public final static native long RoutingServerRequests_RouteData_distancePerWayType_get(long jarg1, RoutingServerRequests.RouteData jarg1_);
  public final static native void RoutingServerRequests_RouteData_distancePerWayType_set(long jarg1, RoutingServerRequests.RouteData jarg1_, long jarg2);
  /**
   * Only a native address goes in and comes out, with no proxy alongside it. Nothing in this call
   * keeps the Java object behind jarg1 reachable, so the caller must do that.
   */
  public final static native long RoutingServerRequests_SWIGSmartPtrUpcast(long jarg1);
  public final static native void RoutingServerRequests_setRenderMode(long jarg1, RoutingServerRequests jarg1_, int jarg2);
  public final static native int RoutingServerRequests_getRenderMode(long jarg1, RoutingServerRequests jarg1_);
  /**
   * Overload _0 takes nothing beyond the instance, while _1 (further down) adds one long argument.
   * Both bind to separate native symbols that differ only in the suffix.
   */
  public final static native void RoutingServerRequests_enableRendering__SWIG_0(long jarg1, RoutingServerRequests jarg1_);
  public final static native void RoutingServerRequests_disableRendering__SWIG_0(long jarg1, RoutingServerRequests jarg1_);
  /**
   * Passing the TrackManagerAPI proxy guarantees its reachability only while this call runs. The
   * Java side keeps the object alive afterwards only through references it holds itself.
   */
  public final static native void RoutingServerRequests_setTrackManagerAPI(long jarg1, RoutingServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_);
  public final static native long RoutingServerRequests_getSingleColor(long jarg1, RoutingServerRequests jarg1_);
  public final static native long RoutingServerRequests_getSlopeColor(long jarg1, RoutingServerRequests jarg1_, float jarg2);
  public final static native long RoutingServerRequests_getWayTypeColor(long jarg1, RoutingServerRequests jarg1_, short jarg2);
  public final static native void RoutingServerRequests_deleteRoute(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native void RoutingServerRequests_abortAllTransfers(long jarg1, RoutingServerRequests jarg1_);
  public final static native void RoutingServerRequests_persistRoute(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native long RoutingServerRequests_getRouteIDs(long jarg1, RoutingServerRequests jarg1_);
  public final static native long RoutingServerRequests_getRouteID(long jarg1, RoutingServerRequests jarg1_, BigInteger jarg2);
  public final static native long RoutingServerRequests_getRoute(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native void RoutingServerRequests_setName(long jarg1, RoutingServerRequests jarg1_, long jarg2, String jarg3);
  public final static native int RoutingServerRequests_getCorrespondingTrackId(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native String RoutingServerRequests_getName(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native boolean RoutingServerRequests_isRenderingEnabled(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native void RoutingServerRequests_enableRendering__SWIG_1(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  public final static native void RoutingServerRequests_disableRendering__SWIG_1(long jarg1, RoutingServerRequests jarg1_, long jarg2);
  /**
   * Each of the four array arguments travels as an address followed by its proxy, under the same
   * pairing rule as the accessors above.
   */
  public final static native void RoutingServerRequests_getSeries(long jarg1, RoutingServerRequests jarg1_, long jarg2, long jarg3, FloatArray jarg3_, long jarg4, FloatArray jarg4_, long jarg5, FloatArray jarg5_, long jarg6, UCharArray jarg6_);
  /**
   * For route, _0 takes the extra GeodCoordArray and BoolVector, _1 drops the BoolVector and _2
   * drops both. routeAsync numbers its overloads the other way round: its _0 lacks the BoolVector
   * and its _1 includes it. A suffix therefore does not mean the same argument set across
   * different method names.
   */
  public final static native long RoutingServerRequests_route__SWIG_0(long jarg1, RoutingServerRequests jarg1_, long jarg2, GeodCoordFloat jarg2_, long jarg3, GeodCoordFloat jarg3_, int jarg4, int jarg5, long jarg6, GeodCoordArray jarg6_, long jarg7, BoolVector jarg7_);
  public final static native long RoutingServerRequests_route__SWIG_1(long jarg1, RoutingServerRequests jarg1_, long jarg2, GeodCoordFloat jarg2_, long jarg3, GeodCoordFloat jarg3_, int jarg4, int jarg5, long jarg6, GeodCoordArray jarg6_);
  public final static native long RoutingServerRequests_route__SWIG_2(long jarg1, RoutingServerRequests jarg1_, long jarg2, GeodCoordFloat jarg2_, long jarg3, GeodCoordFloat jarg3_, int jarg4, int jarg5);
  /**
   * The callback proxy is guaranteed reachable only for the length of this call. An asynchronous
   * request may report after the call returns, so the caller has to hold its own reference to the
   * callback until then.
   */
  public final static native void RoutingServerRequests_routeAsync__SWIG_0(long jarg1, RoutingServerRequests jarg1_, long jarg2, GeodCoordFloat jarg2_, long jarg3, GeodCoordFloat jarg3_, int jarg4, int jarg5, long jarg6, GeodCoordArray jarg6_, long jarg7, RoutingServerRequestsCallback jarg7_);
  public final static native void RoutingServerRequests_routeAsync__SWIG_1(long jarg1, RoutingServerRequests jarg1_, long jarg2, GeodCoordFloat jarg2_, long jarg3, GeodCoordFloat jarg3_, int jarg4, int jarg5, long jarg6, GeodCoordArray jarg6_, long jarg7, BoolVector jarg7_, long jarg8, RoutingServerRequestsCallback jarg8_);
  public final static native void Routing_clear(long jarg1, Routing jarg1_);
  public final static native String Routing_RouteData_source_get(long jarg1, Routing.RouteData jarg1_);
  public final static native void Routing_RouteData_source_set(long jarg1, Routing.RouteData jarg1_, String jarg2);
  public final static native String Routing_RouteData_target_get(long jarg1, Routing.RouteData jarg1_);
  public final static native void Routing_RouteData_target_set(long jarg1, Routing.RouteData jarg1_, String jarg2);
  public final static native long Routing_RouteData_metaData_get(long jarg1, Routing.RouteData jarg1_);
  public final static native void Routing_RouteData_metaData_set(long jarg1, Routing.RouteData jarg1_, long jarg2, RouteMetaData jarg2_);
  public final static native long Routing_RouteData_parts_get(long jarg1, Routing.RouteData jarg1_);
  public final static native void Routing_RouteData_parts_set(long jarg1, Routing.RouteData jarg1_, long jarg2, RoutePartArray jarg2_);
  public final static native void ScarpedApplication_enableDebugMessages(long jarg1, ScarpedApplication jarg1_, boolean jarg2);
  /**
   * The startup overloads form a chain in which each higher suffix drops trailing parameters. _1
   * omits the progress callback, _2 also drops the second boolean, and _3 drops both booleans. _4
   * to _6 replace the first boolean with a SubsystemParameters object and shorten in the same way.
   * The suffix number is part of the native symbol name, so it cannot be renumbered on this side
   * alone.
   */
  public final static native long ScarpedApplication_startup__SWIG_0(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, boolean jarg5, boolean jarg6, long jarg7, SyncPersistentsProgressCallback jarg7_);
  public final static native long ScarpedApplication_startup__SWIG_1(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, boolean jarg5, boolean jarg6);
  public final static native long ScarpedApplication_startup__SWIG_2(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, boolean jarg5);
  public final static native long ScarpedApplication_startup__SWIG_3(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4);
  public final static native long ScarpedApplication_startup__SWIG_4(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, long jarg5, SubsystemParameters jarg5_, boolean jarg6, long jarg7, SyncPersistentsProgressCallback jarg7_);
  public final static native long ScarpedApplication_startup__SWIG_5(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, long jarg5, SubsystemParameters jarg5_, boolean jarg6);
  public final static native long ScarpedApplication_startup__SWIG_6(long jarg1, ScarpedApplication jarg1_, long jarg2, long jarg3, int jarg4, long jarg5, SubsystemParameters jarg5_);
  public final static native void ScarpedApplication_waitForStartupFinished(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_shutdown(long jarg1, ScarpedApplication jarg1_);
  public final static native void ScarpedApplication_startupGL(long jarg1, ScarpedApplication jarg1_);
  public final static native void ScarpedApplication_shutdownGL(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getRegionSelectionAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getShapeLayerAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getTrackManagerAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getShapeDatabaseAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getNavigationAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getSplashScreenAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getScarpedRendererAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getServerCommunicationAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getGeoProcessingAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getGeographyAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getMessageBrokerClientAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getDynamicRegionsAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getInternationalizationAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getMenuStructureAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getRoutingAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getFlightPlannerAPI__SWIG_0(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getLegacyCollisionAPI__SWIG_0(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getNetworkAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getConfigurationAPI__SWIG_0(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getOfflineCoverageAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getAssetLoaderAPI__SWIG_0(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getBlockedTiles(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getDisplayInformationAPI(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isRegionSelectionAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isShapeLayerAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isTrackManagerAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isShapeDatabaseAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isNavigationAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isSplashScreenAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isScarpedRendererAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isServerCommunicationAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isGeoProcessingAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isGeographyAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isMessageBrokerClientAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isDynamicRegionsAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isInternationalizationAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isMenuStructureAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isRoutingAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isFlightPlannerAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isLegacyCollisionAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isNetworkAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isConfigurationAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isOfflineCoverageAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isAssetLoaderAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native boolean ScarpedApplication_isDisplayInformationAPIAvailable(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getLoginUrl(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getMetgisKey(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getFakeUserAgentString(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getHtmlBaseUrl(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getTileServerString(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerTileScheme(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerZoomTilesMinMax(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerZoomLevelMin(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerZoomLevelMax(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerTilesMinX(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerTilesMaxX(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerTilesMinY(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTileServerTilesMaxY(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getTileServerStyleURL(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getTileServerSwitchValues(long jarg1, ScarpedApplication jarg1_);
  public final static native String ScarpedApplication_getPersistentsPath(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTopoNavigationBBMinZoom(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getTopoNavigationBBMaxZoom(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getTopoNavigationBBSouthWest(long jarg1, ScarpedApplication jarg1_);
  public final static native long ScarpedApplication_getTopoNavigationBBNorthEast(long jarg1, ScarpedApplication jarg1_);
  public final static native int ScarpedApplication_getSubscriptionCount(long jarg1, ScarpedApplication jarg1_, String jarg2);
  public final static native void ScarpedRendererAPI_beginSynchronization(long jarg1, ScarpedRendererAPI jarg1_);
  public final static native boolean ScarpedRendererAPI_addUserPositionMarker__SWIG_0(long jarg1, ScarpedRendererAPI jarg1_, String jarg2, long jarg3, Vector4f jarg3_);
  public final static native boolean ScarpedRendererAPI_addUserPositionMarker__SWIG_1(long jarg1, ScarpedRendererAPI jarg1_, String jarg2);
  public final static native boolean ScarpedRendererAPI_addUserPositionMarker__SWIG_2(long jarg1, ScarpedRendererAPI jarg1_, String jarg2, String jarg3);
  public final static native void ScarpedRendererAPI_clearGizmos(long jarg1, ScarpedRendererAPI jarg1_);
  public final static native void ScarpedRendererAPI_addGizmo(long jarg1, ScarpedRendererAPI jarg1_, long jarg2);
  public final static native void ScarpedRendererAPI_clearDiscGizmos(long jarg1, ScarpedRendererAPI jarg1_);
  public final static native void ScarpedRendererAPI_addDiscGizmos(long jarg1, ScarpedRendererAPI jarg1_, long jarg2);
  public final static native void ScarpedRendererAPI_addArrowGizmos(long jarg1, ScarpedRendererAPI jarg1_, long jarg2, long jarg3, Vector4f jarg3_);
  /**
   * The BigInteger results of createLineStringRenderable and createShapeIcon have the same
   * unsigned 64-bit type that addToParent takes for both of its arguments.
   */
  public final static native BigInteger ScarpedRendererAPI_createLineStringRenderable__SWIG_0(long jarg1, ScarpedRendererAPI jarg1_, long jarg2);
  public final static native BigInteger ScarpedRendererAPI_createLineStringRenderable__SWIG_1(long jarg1, ScarpedRendererAPI jarg1_, long jarg2, long jarg3);
  /**
   * All arguments are positional: two floats, five Strings, four floats, an int, a Vector4f and
   * booleans. Swapping two arguments of the same type still compiles and is passed through without
   * any error. Overload _1 is this call minus the final boolean.
   */
  public final static native BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_0(long jarg1, ScarpedRendererAPI jarg1_, float jarg2, float jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, float jarg9, float jarg10, float jarg11, float jarg12, int jarg13, long jarg14, Vector4f jarg14_, boolean jarg15, boolean jarg16);
  public final static native BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_1(long jarg1, ScarpedRendererAPI jarg1_, float jarg2, float jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, float jarg9, float jarg10, float jarg11, float jarg12, int jarg13, long jarg14, Vector4f jarg14_, boolean jarg15);
  public final static native void ScarpedRendererAPI_addToParent(long jarg1, ScarpedRendererAPI jarg1_, BigInteger jarg2, BigInteger jarg3);
  /**
   * Instance members take the object's native address as a long, followed by the Java wrapper
   * itself. Passing the wrapper keeps it reachable while native code runs, so it cannot be
   * collected mid-call. Every object argument, such as the Vector4f here, follows the same
   * address-plus-wrapper pattern.
   */
  public final static native BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_2(long jarg1, ScarpedRendererAPI jarg1obj, float jarg2, float jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, float jarg9, float jarg10, float jarg11, float jarg12, int jarg13, long jarg14, Vector4f jarg15);
  /**
   * JNI escapes each underscore in a method name as "_1". For example, this method binds to
   * Java_de_jalmetix_scarpedAPI_scarpedAPIJNI_ScarpedRendererAPI_1deinitializeGLContext.
   */
  public final static native void ScarpedRendererAPI_deinitializeGLContext(long jarg1, ScarpedRendererAPI jarg1obj);
  /**
   * Shape identifiers travel as BigInteger, so they can exceed Long.MAX_VALUE. For example,
   * 18446744073709551615 (2^64 - 1) fits the native type, but a long tops out at
   * 9223372036854775807. A value outside 0..2^64-1 has no native counterpart.
   */
  public final static native void ScarpedRendererAPI_deleteShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_disableNetworkStreaming(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_disableShapeBold(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_disableShapeFade(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_disableShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_enable2DMapRendering(long jarg1, ScarpedRendererAPI jarg1obj, boolean jarg2);
  public final static native void ScarpedRendererAPI_enableCompass(long jarg1, ScarpedRendererAPI jarg1obj, boolean jarg2);
  public final static native boolean ScarpedRendererAPI_enableNetworkStreaming(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_enableShapeBold(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_enableShapeFade(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native boolean ScarpedRendererAPI_enableShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  /**
   * The __SWIG_n suffixes only tell the variants of one overloaded member apart. Each suffix is
   * part of its own symbol, so renumbering a variant breaks its binding.
   */
  public final static native void ScarpedRendererAPI_enableUserPositionMarker__SWIG_0(long jarg1, ScarpedRendererAPI jarg1obj, boolean jarg2);
  public final static native boolean ScarpedRendererAPI_enableUserPositionMarker__SWIG_1(long jarg1, ScarpedRendererAPI jarg1obj, String jarg2, boolean jarg3);
  public final static native void ScarpedRendererAPI_endSynchronization(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native double ScarpedRendererAPI_getCameraHeight(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native String ScarpedRendererAPI_getDefaultRegionName(long jarg1, ScarpedRendererAPI jarg1obj);
  /**
   * The returned distance comes back as a float, while the position argument is passed as a
   * Vector3d.
   */
  public final static native float ScarpedRendererAPI_getEstimatedDistance(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, long jarg3, Vector3d jarg4);
  /**
   * A long return from a member that yields an object is a native address. Only a wrapper built
   * around that address can use it; the number alone carries no meaning in Java.
   */
  public final static native long ScarpedRendererAPI_getHighlightedShapeRenderables(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_getNeedsStreaming(long jarg1, ScarpedRendererAPI jarg1obj);
  /**
   * The argument and the result are both unsigned-64-bit identifiers carried as BigInteger, not as
   * long.
   */
  public final static native BigInteger ScarpedRendererAPI_getParent(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native float ScarpedRendererAPI_getPixelError(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native float ScarpedRendererAPI_getProgress(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native float ScarpedRendererAPI_getProgressiveTimeout(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native int ScarpedRendererAPI_getRenderFlags(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native long ScarpedRendererAPI_getShapeStyle(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native float ScarpedRendererAPI_getShapeZScale(long jarg1, ScarpedRendererAPI jarg1obj);
  /**
   * These three overloads differ in return type as well as parameters. Variants 0 and 1 hand back
   * an address, while variant 2 answers with a boolean and takes a Vector3d.
   */
  public final static native long ScarpedRendererAPI_getTerrainCoordinates__SWIG_0(long jarg1, ScarpedRendererAPI jarg1obj, int jarg2, int jarg3, BigInteger jarg4);
  public final static native long ScarpedRendererAPI_getTerrainCoordinates__SWIG_1(long jarg1, ScarpedRendererAPI jarg1obj, int jarg2, int jarg3);
  public final static native boolean ScarpedRendererAPI_getTerrainCoordinates__SWIG_2(long jarg1, ScarpedRendererAPI jarg1obj, int jarg2, int jarg3, long jarg4, Vector3d jarg5);
  public final static native float ScarpedRendererAPI_getVerticalFoV(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_hasMapData(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, GeodCoordFloat jarg3);
  public final static native boolean ScarpedRendererAPI_hasOfflineMapData(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, GeodCoordFloat jarg3);
  public final static native void ScarpedRendererAPI_highlightShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_initializeGLContext(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_interruptConnections(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_is2DMapRenderingEnabled(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_isCompassEnabled(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_isNetworkStreamingAvailable(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_isNetworkStreamingEnabled(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_isShapeBoldEnabled(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native boolean ScarpedRendererAPI_isShapeFadeEnabled(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native boolean ScarpedRendererAPI_isShapeRenderableEnabled(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native boolean ScarpedRendererAPI_isShapeVisible(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native boolean ScarpedRendererAPI_isUserPositionMarkerEnabled__SWIG_0(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native boolean ScarpedRendererAPI_isUserPositionMarkerEnabled__SWIG_1(long jarg1, ScarpedRendererAPI jarg1obj, String jarg2);
  /**
   * Native unsigned 32-bit values also arrive as long, because int cannot hold values above
   * 2147483647. A long parameter is therefore not always an address; the wrapper decides which it
   * is.
   */
  public final static native long ScarpedRendererAPI_pickShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, long jarg3, long jarg4);
  public final static native boolean ScarpedRendererAPI_redrawRequested(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_removeGizmo(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2);
  public final static native boolean ScarpedRendererAPI_removeUserPositionMarker(long jarg1, ScarpedRendererAPI jarg1obj, String jarg2);
  public final static native boolean ScarpedRendererAPI_render(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native String ScarpedRendererAPI_renderScreenshot(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_requestRedraw(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_setCompassPosition(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native void ScarpedRendererAPI_setDontFlyHeres(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, Vector3fArray jarg3, long jarg4, Vector4fArray jarg5);
  public final static native void ScarpedRendererAPI_setPixelError(long jarg1, ScarpedRendererAPI jarg1obj, float jarg2);
  public final static native void ScarpedRendererAPI_setProgressiveTimeout(long jarg1, ScarpedRendererAPI jarg1obj, float jarg2);
  public final static native void ScarpedRendererAPI_setRenderFlags(long jarg1, ScarpedRendererAPI jarg1obj, int jarg2);
  public final static native void ScarpedRendererAPI_setShapeStyle(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, long jarg3);
  public final static native void ScarpedRendererAPI_setTerrainBrightnessCorrection(long jarg1, ScarpedRendererAPI jarg1obj, boolean jarg2);
  public final static native void ScarpedRendererAPI_setUserPositionLabel(long jarg1, ScarpedRendererAPI jarg1obj, String jarg2);
  public final static native boolean ScarpedRendererAPI_setUserPositionMarkerColor(long jarg1, ScarpedRendererAPI jarg1obj, long jarg2, Vector4f jarg3);
  public final static native void ScarpedRendererAPI_setVerticalFoV(long jarg1, ScarpedRendererAPI jarg1obj, float jarg2);
  /**
   * Java arrays are passed by reference, so anything the native side stores into these float
   * arrays is visible to the caller afterwards.
   */
  public final static native boolean ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_0(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, float[] jarg3, float[] jarg4);
  /**
   * This variant adds two float inputs ahead of the two float arrays. Otherwise it matches variant
   * 0 and returns a boolean the same way.
   */
  public final static native boolean ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_1(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, float jarg3, float jarg4, float[] jarg5, float[] jarg6);
  public final static native void ScarpedRendererAPI_unhighlightShapeRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2);
  public final static native void ScarpedRendererAPI_unhighlightShapeRenderables(long jarg1, ScarpedRendererAPI jarg1obj);
  public final static native void ScarpedRendererAPI_updateLineStringRenderable(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, long jarg3);
  public final static native void ScarpedRendererAPI_updateLineStringRenderableColor(long jarg1, ScarpedRendererAPI jarg1obj, BigInteger jarg2, long jarg3, Vector4f jarg4);
  public final static native boolean ScarpedRendererAPI_updateUserPosition(long jarg1, ScarpedRendererAPI jarg1obj, String jarg2, long jarg3, GeodCoordFloat jarg4, float jarg5);
  public final static native long ServerCommunicationAPI_connectPathConditionUpdateSlot(long jarg1, ServerCommunicationAPI jarg1obj, long jarg2);
  public final static native long ServerCommunicationAPI_createDSServerRequests(long jarg1, ServerCommunicationAPI jarg1obj, String jarg2);
  public final static native long ServerCommunicationAPI_createMSNIServerRequests(long jarg1, ServerCommunicationAPI jarg1obj);
  public final static native long ServerCommunicationAPI_createXLContentServerRequests(long jarg1, ServerCommunicationAPI jarg1obj);
  public final static native long ServerCommunicationAPI_getBerchtesgadenServerRequests(long jarg1, ServerCommunicationAPI jarg1obj);
  public final static native long ServerCommunicationAPI_getELAAlpinServerRequests(long jarg1, ServerCommunicationAPI jarg1obj, long jarg2, MessageBrokerClientAPI jarg3, long jarg4, TrackManagerAPI jarg5);
  public final static native long ServerCommunicationAPI_getKomootServerRequests(long jarg1, ServerCommunicationAPI jarg1obj, long jarg2, TrackManagerAPI jarg3);
  public final static native long ServerCommunicationAPI_getLoginSessionSingleton(long jarg1, ServerCommunicationAPI jarg1obj);
  public final static native long ServerCommunicationAPI_getPOISearchServerRequests(long jarg1, ServerCommunicationAPI jarg1obj);
  public final static native long ServerCommunicationAPI_getRoutingServerRequests(long jarg1, ServerCommunicationAPI jarg1obj, long jarg2, ScarpedRendererAPI jarg3);
  public final static native long ServerCommunicationAPI_getSkiAmadeServerRequests(long jarg1, ServerCommunicationAPI jarg1obj, long jarg2, DynamicRegionsAPI jarg3);
  /**
   * This converts a ServerTrackActionResponse address to the address of its base part. Under C++
   * inheritance the two addresses can differ, so the result of this call must be used rather than
   * the original value.
   */
  public final static native long ServerTrackActionResponse_SWIGUpcast(long jarg1);
  /**
   * The member accessors below come in _get/_set pairs named after the native fields. Setters for
   * object fields take the address and the wrapper of the new value.
   */
  public final static native long ServerTrackActionResponse_serverTrack_get(long jarg1, ServerTrackActionResponse jarg1obj);
  public final static native void ServerTrackActionResponse_serverTrack_set(long jarg1, ServerTrackActionResponse jarg1obj, long jarg2, ServerTrack jarg2obj);
  public final static native String ServerTrack_comment_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_comment_set(long jarg1, ServerTrack jarg1obj, String jarg2);
  public final static native long ServerTrack_fid_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_fid_set(long jarg1, ServerTrack jarg1obj, long jarg2);
  public final static native long ServerTrack_imagesFids_get(long jarg1, ServerTrack jarg1obj);
  /**
   * The UIntArray is passed as an address plus its wrapper, like any other object argument.
   */
  public final static native void ServerTrack_imagesFids_set(long jarg1, ServerTrack jarg1obj, long jarg2, UIntArray jarg2obj);
  public final static native boolean ServerTrack_isShare(long jarg1, ServerTrack jarg1obj);
  /**
   * Native dates cross the boundary as java.util.Date in both directions.
   */
  public final static native Date ServerTrack_modDate_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_modDate_set(long jarg1, ServerTrack jarg1obj, Date jarg2);
  public final static native String ServerTrack_name_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_name_set(long jarg1, ServerTrack jarg1obj, String jarg2);
  /**
   * nid is read and written as BigInteger, unlike fid and the other identifiers here, which use
   * long.
   */
  public final static native BigInteger ServerTrack_nid_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_nid_set(long jarg1, ServerTrack jarg1obj, BigInteger jarg2);
  public final static native boolean ServerTrack_published_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_published_set(long jarg1, ServerTrack jarg1obj, boolean jarg2);
  public final static native long ServerTrack_sharer_uid_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_sharer_uid_set(long jarg1, ServerTrack jarg1obj, long jarg2);
  public final static native long ServerTrack_titleImageFid_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_titleImageFid_set(long jarg1, ServerTrack jarg1obj, long jarg2);
  public final static native String ServerTrack_type_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_type_set(long jarg1, ServerTrack jarg1obj, String jarg2);
  public final static native long ServerTrack_uuid_get(long jarg1, ServerTrack jarg1obj);
  public final static native void ServerTrack_uuid_set(long jarg1, ServerTrack jarg1obj, long jarg2);
  /**
   * OrderGroup is nested inside ShapeDatabaseAPI, so its accessors carry both names joined by an
   * underscore. The JNI symbol escapes each of those underscores as "_1" too.
   */
  public final static native long ShapeDatabaseAPI_OrderGroup_groupID_get(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj);
  public final static native void ShapeDatabaseAPI_OrderGroup_groupID_set(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj, long jarg2);
  public final static native String ShapeDatabaseAPI_OrderGroup_groupName_get(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj);
  public final static native void ShapeDatabaseAPI_OrderGroup_groupName_set(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj, String jarg2);
  public final static native int ShapeDatabaseAPI_OrderGroup_orderIndex_get(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj);
  public final static native void ShapeDatabaseAPI_OrderGroup_orderIndex_set(long jarg1, ShapeDatabaseAPI.OrderGroup jarg1obj, int jarg2);
  /**
   * The class name is passed as a String and compared on the native side; the result is only a yes
   * or no.
   */
  public final static native boolean ShapeDatabaseAPI_belongsToClass(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, String jarg3);
  /**
   * Overloads 0 to 2 measure from a Camera, a Vector3d, or a GeodCoordDouble with an extra double.
   * All of them take the same BigInteger shape identifier first.
   */
  public final static native double ShapeDatabaseAPI_calcDistance__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, long jarg3, Camera jarg4);
  public final static native double ShapeDatabaseAPI_calcDistance__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, long jarg3, Vector3d jarg4);
  public final static native double ShapeDatabaseAPI_calcDistance__SWIG_2(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, long jarg3, GeodCoordDouble jarg4, double jarg5);
  public final static native void ShapeDatabaseAPI_cancelFilterShapes(long jarg1, ShapeDatabaseAPI jarg1obj);
  public final static native long ShapeDatabaseAPI_connectShapesChangeSlot(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2);
  public final static native boolean ShapeDatabaseAPI_disableShapeRendering(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native boolean ShapeDatabaseAPI_enableShapeRendering(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native long ShapeDatabaseAPI_filterByAttributeExists(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native long ShapeDatabaseAPI_filterByAttributeValueEquals(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, String jarg3);
  public final static native long ShapeDatabaseAPI_filterByClassNameEquals(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  /**
   * The StringArray list is passed as an address plus its wrapper, so the wrapper must stay valid
   * for the call.
   */
  public final static native long ShapeDatabaseAPI_filterByClassNameIn(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, StringArray jarg2obj);
  public final static native long ShapeDatabaseAPI_filterByFreeformText__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_filterByFreeformText__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native long ShapeDatabaseAPI_filterByOpenStatus(long jarg1, ShapeDatabaseAPI jarg1obj, short jarg2);
  public final static native long ShapeDatabaseAPI_filterByShapeCategoryEquals(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  /**
   * filterShapes variants 0 to 4 take a String query, and variants 5 to 9 take a FilterExpression
   * object. The added long arguments in each group are passed through unchanged.
   */
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_2(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, long jarg3, long jarg4, boolean jarg5);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_3(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, long jarg3, long jarg4);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_4(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, long jarg3);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_5(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, FilterExpression jarg3);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_6(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, FilterExpression jarg3, long jarg4, long jarg5);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_7(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, FilterExpression jarg3, long jarg4);
  /**
   * The OrderExpression is passed by address plus wrapper, after the FilterExpression pair and a
   * long.
   */
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_8(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, FilterExpression jarg3, long jarg4, OrderExpression jarg5, long jarg6, long jarg7);
  public final static native long ShapeDatabaseAPI_filterShapes__SWIG_9(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, FilterExpression jarg3, long jarg4, OrderExpression jarg5, long jarg6);
  /**
   * The short parameter is used where a value may exceed the signed byte range. The BigInteger
   * names a renderable here and a shape in the next method.
   */
  public final static native long ShapeDatabaseAPI_getBlendIconNameFromRenderable(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, short jarg3);
  public final static native long ShapeDatabaseAPI_getBlendIconNameFromShape(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, short jarg3);
  public final static native String ShapeDatabaseAPI_getClass(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);
  public final static native String ShapeDatabaseAPI_getCurrentLanguageID(long jarg1, ShapeDatabaseAPI jarg1obj);
  /**
   * Variants 0 and 1 compute against a given Camera, and variants 2 and 3 take only the shape
   * identifier. The boolean in variants 0 and 2 is the only difference from their neighbours.
   */
  public final static native long ShapeDatabaseAPI_getFlyToInformation__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, long jarg3, Camera jarg4, boolean jarg5);
  public final static native long ShapeDatabaseAPI_getFlyToInformation__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, long jarg3, Camera jarg4);
  public final static native long ShapeDatabaseAPI_getFlyToInformation__SWIG_2(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_getFlyToInformation__SWIG_3(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);
  public final static native long ShapeDatabaseAPI_getGroupCamera(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2);
  public final static native long ShapeDatabaseAPI_getGroupID(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);
  public final static native String ShapeDatabaseAPI_getGroupName(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2);
  /**
   * The SizeTypeArray is passed as an address plus its wrapper, next to the String search
   * category.
   */
  public final static native long ShapeDatabaseAPI_getGroupOrderForSearchCategory(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, long jarg3, SizeTypeArray jarg3obj);
  public final static native long ShapeDatabaseAPI_getGroupOrder__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2, long jarg3, SizeTypeArray jarg3obj);
  public final static native long ShapeDatabaseAPI_getGroupOrder__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1obj, long jarg2, StringArray jarg2obj, long jarg3, SizeTypeArray jarg3obj);
  public final static native short ShapeDatabaseAPI_getOpenStatus(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);
  /**
   * This returns a single Date for the whole database, not one per shape.
   */
  public final static native Date ShapeDatabaseAPI_getOpenStatusDate(long jarg1, ShapeDatabaseAPI jarg1obj);
  public final static native long ShapeDatabaseAPI_getPathCondition(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);
  public final static native long ShapeDatabaseAPI_getPathConditions(long jarg1, ShapeDatabaseAPI jarg1obj);
  public final static native int ShapeDatabaseAPI_getPathRenderingStyle(long jarg1, ShapeDatabaseAPI jarg1obj);
  public final static native String ShapeDatabaseAPI_getShapeCategoryIcon(long jarg1, ShapeDatabaseAPI jarg1obj, String jarg2);
  public final static native long ShapeDatabaseAPI_getShapeColor(long jarg1, ShapeDatabaseAPI jarg1obj, BigInteger jarg2);


  /**
   * Every instance method here takes the native object's address as a long, followed by the Java
   * wrapper that holds that address. The wrapper argument keeps the wrapper reachable for the
   * whole call, so its cleanup cannot free the native memory while native code still uses it. Both
   * arguments must describe the same object. Vector3fArray is passed the same way, as an address
   * plus its wrapper.
   */
  public final static native String ShapeDatabaseAPI_getShapeGeometry(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2, long jarg3, Vector3fArray jarg3_);
  public final static native long ShapeDatabaseAPI_getShapeGeometryInGeodCoordinates(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  /**
   * Returns nothing. Any result can only come back through the Vector3fArray passed by address and
   * wrapper, so that array must stay alive until the call returns.
   */
  public final static native void ShapeDatabaseAPI_getShapeGeometryInSrs(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2, long jarg3, Vector3fArray jarg3_, String jarg4);
  public final static native long ShapeDatabaseAPI_getShapeHighlightColor(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  /**
   * Shape IDs and renderable IDs are BigInteger throughout, because a Java long cannot hold the
   * full range of an unsigned 64-bit value. Converting them to long can turn large IDs negative.
   */
  public final static native BigInteger ShapeDatabaseAPI_getShapeIDFromShapeRenderableID(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  public final static native long ShapeDatabaseAPI_getShapeIDsForRouting(long jarg1, ShapeDatabaseAPI jarg1_);
  public final static native long ShapeDatabaseAPI_getShapeObject(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  /**
   * Counts and sizes come back as long because Java has no unsigned int. Callers that narrow them
   * to int must handle values above Integer.MAX_VALUE.
   */
  public final static native long ShapeDatabaseAPI_getShapeRenderableCount(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native BigInteger ShapeDatabaseAPI_getShapeRenderableIDFromShapeID(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  /**
   * A long result that is not a count is the address of a native object. It means nothing until it
   * is wrapped in the matching Java class, and it must not be used as a number.
   */
  public final static native long ShapeDatabaseAPI_getShapeRenderableIDs(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native BigInteger ShapeDatabaseAPI_getUngroupedShapeRenderableIDFromShapeID(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  /**
   * Struct fields get a get/set pair each. The first argument addresses the struct instance, not
   * the database object.
   */
  public final static native long ShapeDatabaseAPI_group_camera_t_camPos_get(long jarg1, ShapeDatabaseAPI.group_camera_t jarg1_);
  public final static native void ShapeDatabaseAPI_group_camera_t_camPos_set(long jarg1, ShapeDatabaseAPI.group_camera_t jarg1_, long jarg2, GeodCoordHFloat jarg2_);
  public final static native long ShapeDatabaseAPI_group_camera_t_camYPR_get(long jarg1, ShapeDatabaseAPI.group_camera_t jarg1_);
  public final static native void ShapeDatabaseAPI_group_camera_t_camYPR_set(long jarg1, ShapeDatabaseAPI.group_camera_t jarg1_, long jarg2, Vector3f jarg2_);
  public final static native boolean ShapeDatabaseAPI_isRenderingEnabled(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native boolean ShapeDatabaseAPI_isRenderingSwitchable(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native long ShapeDatabaseAPI_listAttributeEnumerationValues(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2, String jarg3);
  public final static native long ShapeDatabaseAPI_listClassAttributes(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native long ShapeDatabaseAPI_listClassesInCategory(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native long ShapeDatabaseAPI_listSearchCategories(long jarg1, ShapeDatabaseAPI jarg1_);
  public final static native long ShapeDatabaseAPI_listSearchCategoriesContainingClass(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native long ShapeDatabaseAPI_listSearchCategoriesContainingShape(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  public final static native long ShapeDatabaseAPI_listSearchableClassAttributes(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  /**
   * The __SWIG_0, __SWIG_1 suffixes keep overloads with the same native name apart. Each suffix is
   * tied to one parameter list, so a new overload must not renumber the existing ones.
   */
  public final static native long ShapeDatabaseAPI_listShapeCategories__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_listShapeCategories__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native long ShapeDatabaseAPI_listSharedAttributeEnumerationValues(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, StringArray jarg2_, String jarg3);
  public final static native long ShapeDatabaseAPI_listSharedClassAttributes(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, StringArray jarg2_);
  public final static native long ShapeDatabaseAPI_listSharedSearchableClassAttributes(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, StringArray jarg2_);
  public final static native boolean ShapeDatabaseAPI_loadLocalTOCDatabase(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  /**
   * This field accessor and registerOpenStatesUpdateCallback below both receive an
   * OpenStatesUpdateCallback. Each one passes the callback as an address plus its wrapper.
   */
  public final static native long ShapeDatabaseAPI_m_openStatesUpdateCallback_get(long jarg1, ShapeDatabaseAPI jarg1_);
  public final static native void ShapeDatabaseAPI_m_openStatesUpdateCallback_set(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, OpenStatesUpdateCallback jarg2_);
  public final static native long ShapeDatabaseAPI_orderByAscent(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByDescent(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByDifficulty(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  /**
   * The four orderByDistance overloads differ only in the reference point type and the extra
   * parameters. Vector3d takes an optional float, and GeodCoordDouble takes a double plus an
   * optional float. The trailing boolean sits last in every ordering call.
   */
  public final static native long ShapeDatabaseAPI_orderByDistance__SWIG_0(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, Vector3d jarg2_, boolean jarg3);
  public final static native long ShapeDatabaseAPI_orderByDistance__SWIG_1(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3, boolean jarg4);
  public final static native long ShapeDatabaseAPI_orderByDistance__SWIG_2(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, Vector3d jarg2_, float jarg3, boolean jarg4);
  public final static native long ShapeDatabaseAPI_orderByDistance__SWIG_3(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, GeodCoordDouble jarg2_, double jarg3, float jarg4, boolean jarg5);
  public final static native long ShapeDatabaseAPI_orderByDuration(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByFirstOccurenceOf(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_orderByLength(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByName(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByNumberAttribute(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2, boolean jarg3);
  public final static native long ShapeDatabaseAPI_orderByOrderAttribute(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native long ShapeDatabaseAPI_orderByStringAttribute(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2, boolean jarg3);
  /**
   * getRenderableID is a method on the path condition struct, unlike the plain field accessors
   * that follow. It still returns an unsigned 64-bit ID as BigInteger.
   */
  public final static native BigInteger ShapeDatabaseAPI_path_condition_t_getRenderableID(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_);
  public final static native long ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor_get(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor_set(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_, long jarg2, Vector4f jarg2_);
  public final static native BigInteger ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID_get(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID_set(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_, BigInteger jarg2);
  public final static native BigInteger ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID_get(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID_set(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_, BigInteger jarg2);
  public final static native BigInteger ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID_get(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID_set(long jarg1, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t jarg1_, BigInteger jarg2);
  public final static native long ShapeDatabaseAPI_path_condition_t_renderables_get(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_renderables_set(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_, long jarg2, PathConditionRenderableArray jarg2_);
  public final static native String ShapeDatabaseAPI_path_condition_t_statusText_get(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_statusText_set(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_, String jarg2);
  public final static native int ShapeDatabaseAPI_path_condition_t_status_get(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_);
  public final static native void ShapeDatabaseAPI_path_condition_t_status_set(long jarg1, ShapeDatabaseAPI.path_condition_t jarg1_, int jarg2);
  public final static native void ShapeDatabaseAPI_registerOpenStatesUpdateCallback(long jarg1, ShapeDatabaseAPI jarg1_, long jarg2, OpenStatesUpdateCallback jarg2_);
  public final static native void ShapeDatabaseAPI_reload(long jarg1, ShapeDatabaseAPI jarg1_, boolean jarg2);
  public final static native boolean ShapeDatabaseAPI_selectLanguage(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native void ShapeDatabaseAPI_setPathRenderingStyle(long jarg1, ShapeDatabaseAPI jarg1_, int jarg2);
  public final static native boolean ShapeDatabaseAPI_shapeExists(long jarg1, ShapeDatabaseAPI jarg1_, BigInteger jarg2);
  public final static native void ShapeDatabaseAPI_shapesChanged(long jarg1, ShapeDatabaseAPI jarg1_);
  public final static native String ShapeDatabaseAPI_translateAttributeName(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native String ShapeDatabaseAPI_translateClassName(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  public final static native String ShapeDatabaseAPI_translateSearchCategoryName(long jarg1, ShapeDatabaseAPI jarg1_, String jarg2);
  /**
   * The array wrappers share one pattern: get and set take an int index, while size, capacity and
   * reserve use long. An index beyond Integer.MAX_VALUE cannot be reached through get or set, even
   * when size reports it.
   */
  public final static native void ShapeIDArray_add(long jarg1, ShapeIDArray jarg1_, BigInteger jarg2);
  public final static native long ShapeIDArray_capacity(long jarg1, ShapeIDArray jarg1_);
  public final static native void ShapeIDArray_clear(long jarg1, ShapeIDArray jarg1_);
  public final static native BigInteger ShapeIDArray_get(long jarg1, ShapeIDArray jarg1_, int jarg2);
  public final static native boolean ShapeIDArray_isEmpty(long jarg1, ShapeIDArray jarg1_);
  public final static native void ShapeIDArray_reserve(long jarg1, ShapeIDArray jarg1_, long jarg2);
  public final static native void ShapeIDArray_set(long jarg1, ShapeIDArray jarg1_, int jarg2, BigInteger jarg3);
  public final static native long ShapeIDArray_size(long jarg1, ShapeIDArray jarg1_);
  /**
   * This is the only ShapeLayerAPI entry that takes no object address, so it can be called without
   * a ShapeLayerAPI instance. It returns a layer ID as a long.
   */
  public final static native long ShapeLayerAPI_InvalidShapeLayerID();
  public final static native boolean ShapeLayerAPI_addShapeRenderableToLayer(long jarg1, ShapeLayerAPI jarg1_, BigInteger jarg2, String jarg3);
  public final static native boolean ShapeLayerAPI_createShapeLayer(long jarg1, ShapeLayerAPI jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native boolean ShapeLayerAPI_deleteShapeLayer(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native void ShapeLayerAPI_disableShapeCategoryRendering(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native void ShapeLayerAPI_disableShapeRendering__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  /**
   * Layer calls come in pairs: __SWIG_0 names the layer by a String and __SWIG_1 by a numeric
   * layer ID passed as long. A numeric ID equal to InvalidShapeLayerID does not name a layer.
   */
  public final static native void ShapeLayerAPI_disableShapeRendering__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native void ShapeLayerAPI_enableShapeCategoryRendering(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native void ShapeLayerAPI_enableShapeRendering__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native void ShapeLayerAPI_enableShapeRendering__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_getLayerChildren(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_getLayerParent(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_getShapeCount__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native long ShapeLayerAPI_getShapeCount__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native String ShapeLayerAPI_getShapeLayerButtonIcon(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native String ShapeLayerAPI_getShapeLayerIcon(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native String ShapeLayerAPI_getShapeLayerName(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native boolean ShapeLayerAPI_isRenderingEnabled__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native boolean ShapeLayerAPI_isRenderingEnabled__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native boolean ShapeLayerAPI_isRenderingSwitchable__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native boolean ShapeLayerAPI_isRenderingSwitchable__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_listShapeIDsInLayer__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native long ShapeLayerAPI_listShapeIDsInLayer__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_listShapeLayerIDs(long jarg1, ShapeLayerAPI jarg1_);
  public final static native long ShapeLayerAPI_listShapeLayerIDsContainingShapeFromCategory(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native long ShapeLayerAPI_listShapeLayerIDsContainingShapeFromClassList(long jarg1, ShapeLayerAPI jarg1_, long jarg2, StringArray jarg2_);
  public final static native long ShapeLayerAPI_listShapeLayers(long jarg1, ShapeLayerAPI jarg1_);
  public final static native long ShapeLayerAPI_listShapeLayersContainingShapeFromCategory(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native long ShapeLayerAPI_listShapeLayersContainingShapeFromClassList(long jarg1, ShapeLayerAPI jarg1_, long jarg2, StringArray jarg2_);
  public final static native long ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_0(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native long ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_1(long jarg1, ShapeLayerAPI jarg1_, long jarg2);
  public final static native long ShapeLayerAPI_listTopLevelShapeLayerIDs(long jarg1, ShapeLayerAPI jarg1_);
  public final static native String ShapeLayerAPI_mapKeyToShapeLayer(long jarg1, ShapeLayerAPI jarg1_, String jarg2);
  public final static native void ShapeLayerAPI_recreateLayerToShapetreeMappings(long jarg1, ShapeLayerAPI jarg1_);
  public final static native boolean ShapeLayerAPI_removeShapeRenderableFromLayer(long jarg1, ShapeLayerAPI jarg1_, BigInteger jarg2, String jarg3);
  public final static native void ShapeLayerAPI_synchronizeShapeTreeRenderables(long jarg1, ShapeLayerAPI jarg1_);
  public final static native String ShapeObject_getAttributeValue(long jarg1, ShapeObject jarg1_, String jarg2);
  public final static native String ShapeObject_getCategory(long jarg1, ShapeObject jarg1_);
  public final static native BigInteger ShapeObject_getID(long jarg1, ShapeObject jarg1_);
  public final static native String ShapeObject_getIconFilename(long jarg1, ShapeObject jarg1_);
  public final static native String ShapeObject_getName(long jarg1, ShapeObject jarg1_);
  public final static native int ShapeObject_getSortIndex(long jarg1, ShapeObject jarg1_);
  public final static native boolean ShapeObject_hasAttribute(long jarg1, ShapeObject jarg1_, String jarg2);
  public final static native long ShapeObject_listAttributes(long jarg1, ShapeObject jarg1_);
  /**
   * Takes only an address and returns that object's address as its base type. It must be used
   * whenever a ShareActionResponse is handed to code that expects the base type.
   */
  public final static native long ShareActionResponse_SWIGUpcast(long jarg1);
  public final static native long ShareActionResponse_notified_users_get(long jarg1, ShareActionResponse jarg1_);
  public final static native void ShareActionResponse_notified_users_set(long jarg1, ShareActionResponse jarg1_, long jarg2, UIntArray jarg2_);
  /**
   * SharesArray stores OpenInvite values. Add and set take the element as an address plus its
   * wrapper, and get returns an address that has to be wrapped.
   */
  public final static native void SharesArray_add(long jarg1, SharesArray jarg1_, long jarg2, OpenInvite jarg2_);
  public final static native long SharesArray_capacity(long jarg1, SharesArray jarg1_);
  public final static native void SharesArray_clear(long jarg1, SharesArray jarg1_);
  public final static native long SharesArray_get(long jarg1, SharesArray jarg1_, int jarg2);
  public final static native boolean SharesArray_isEmpty(long jarg1, SharesArray jarg1_);
  public final static native void SharesArray_reserve(long jarg1, SharesArray jarg1_, long jarg2);
  public final static native void SharesArray_set(long jarg1, SharesArray jarg1_, int jarg2, long jarg3, OpenInvite jarg3_);
  public final static native long SharesArray_size(long jarg1, SharesArray jarg1_);
  public final static native void SizeTypeArray_add(long jarg1, SizeTypeArray jarg1_, long jarg2);
  public final static native long SizeTypeArray_capacity(long jarg1, SizeTypeArray jarg1_);
  public final static native void SizeTypeArray_clear(long jarg1, SizeTypeArray jarg1_);
  public final static native long SizeTypeArray_get(long jarg1, SizeTypeArray jarg1_, int jarg2);
  public final static native boolean SizeTypeArray_isEmpty(long jarg1, SizeTypeArray jarg1_);
  public final static native void SizeTypeArray_reserve(long jarg1, SizeTypeArray jarg1_, long jarg2);
  public final static native void SizeTypeArray_set(long jarg1, SizeTypeArray jarg1_, int jarg2, long jarg3);
  public final static native long SizeTypeArray_size(long jarg1, SizeTypeArray jarg1_);
  /**
   * Takes the Java object itself, not an address. The boolean switches which side owns the native
   * object, and so which side must release it.
   */
  public final static native void SkiAmadeServerRequestsCallback_change_ownership(SkiAmadeServerRequestsCallback jarg1, long jarg2, boolean jarg3);
  /**
   * Binds a Java subclass of the callback to its native counterpart, so that native calls such as
   * onWeatherUpdatedForRegion reach the Java override. The two booleans set ownership and how
   * strongly the native side holds the Java object. The connection has to exist before native code
   * invokes the callback.
   */
  public final static native void SkiAmadeServerRequestsCallback_director_connect(SkiAmadeServerRequestsCallback jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void SkiAmadeServerRequestsCallback_onWeatherUpdatedForRegion(long jarg1, SkiAmadeServerRequestsCallback jarg1_, long jarg2);
  /**
   * Converts a shared-pointer address to one of its base type without unwrapping it. The result is
   * still a smart-pointer address, not a raw object address.
   */
  public final static native long SkiAmadeServerRequests_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The date field crosses the bridge directly as java.util.Date.
   */
  public final static native Date SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_get(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
  public final static native void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_set(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, Date jarg2);
  public final static native long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts_get(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
  /**
   * This setter takes only the address of the forecasts value, with no Java wrapper. Nothing in
   * the call keeps the wrapper of that value alive, so the caller must hold a reference to it
   * until the call returns.
   */
  public final static native void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts_set(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, long jarg2);
  /**
   * getForecast, getSnowHeight and getTemperatureForLocation all take an int argument. getForecast
   * returns an address to wrap, while the other two return the float value directly.
   */
  public final static native long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getForecast(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, int jarg2);
  public final static native int SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getNumberOfForecasts(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
  public final static native float SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getSnowHeight(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, int jarg2);
  public final static native float SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getTemperatureForLocation(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, int jarg2);
  public final static native long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures_get(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
  public final static native void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures_set(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_, long jarg2);
  public final static native long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight_get(long jarg1, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData jarg1_);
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
	

  /**
   * Read-only string constants held on the native side. Only getters exist, so Java cannot change
   * these values. Every call crosses into native code, so callers that need a value often should
   * keep the result instead of calling again.
   */
  public final static native String TrackManagerAPI_OriginGroupShared_get();
  public final static native String TrackManagerAPI_OriginGroupRouting_get();
  public final static native String TrackManagerAPI_OriginGroupOwn_get();
  public final static native String TrackManagerAPI_OriginUndefined_get();
  public final static native String TrackManagerAPI_OriginShared_get();
  public final static native String TrackManagerAPI_OriginRouting_get();
  public final static native String TrackManagerAPI_OriginPlanned_get();
  public final static native String TrackManagerAPI_OriginUserTracking_get();
  public final static native String TrackManagerAPI_OriginMLTSession_get();
  public final static native String TrackManagerAPI_OriginMLTSessionProvisional_get();
  public final static native String TrackManagerAPI_OriginIGCImport_get();
  public final static native String TrackManagerAPI_OriginKomootTourRecorded_get();
  public final static native String TrackManagerAPI_OriginKomootTourPlanned_get();
  public final static native String TrackManagerAPI_OriginKomootTourUnknown_get();
  public final static native String TrackManagerAPI_TypeUndefined_get();
  public final static native String TrackManagerAPI_TypeHike_get();
  public final static native String TrackManagerAPI_TypeBicycle_get();
  public final static native String TrackManagerAPI_TypeFlight_get();
  public final static native String TrackManagerAPI_TypeSkiTour_get();
  public final static native String TrackManagerAPI_TypeOther_get();
  public final static native String TrackManagerAPI_TypeMountainHike_get();
  public final static native String TrackManagerAPI_TypeAlpineTour_get();
  public final static native String TrackManagerAPI_TypeViaFerrata_get();
  public final static native String TrackManagerAPI_TypeAlpineSkiing_get();
  public final static native String TrackManagerAPI_TypeRacingCycle_get();
  public final static native String TrackManagerAPI_TypeMTB_get();
  public final static native String TrackManagerAPI_TypeJogging_get();
  /**
   * Convention for every member call below: the first long is the address of the native object,
   * and the typed argument after it is that object's Java wrapper. The wrapper is passed so it
   * stays reachable for the whole call. If the wrapper frees its native object when it is
   * collected, a call given only the address could see that object freed mid-call. Nothing on the
   * Java side validates the address, so 0 or an already released address reaches native code
   * unchecked.
   */
  public final static native long TrackManagerAPI_TrackImage_image_get(long jarg1, TrackManagerAPI.TrackImage jarg1_);
  /**
   * The image is passed the same way as the receiver: its address plus its wrapper, which keeps
   * the XLContentFile wrapper reachable while the call runs.
   */
  public final static native void TrackManagerAPI_TrackImage_image_set(long jarg1, TrackManagerAPI.TrackImage jarg1_, long jarg2, XLContentFile jarg2_);
  public final static native int TrackManagerAPI_TrackImage_trackId_get(long jarg1, TrackManagerAPI.TrackImage jarg1_);
  public final static native void TrackManagerAPI_TrackImage_trackId_set(long jarg1, TrackManagerAPI.TrackImage jarg1_, int jarg2);
  public final static native void TrackManagerAPI_enableTrackRendering(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * The numbered suffixes give each overload its own native function, because a native name cannot
   * be overloaded. The three variants differ only in their trailing argument: an int, a boolean,
   * or none.
   */
  public final static native void TrackManagerAPI_disableTrackRendering__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native void TrackManagerAPI_disableTrackRendering__SWIG_1(long jarg1, TrackManagerAPI jarg1_, boolean jarg2);
  public final static native void TrackManagerAPI_disableTrackRendering__SWIG_2(long jarg1, TrackManagerAPI jarg1_);
  /**
   * Java arrays pass by reference, so any values the native side writes into these float arrays
   * are visible to the caller after return. Their required lengths are not checked in Java.
   */
  public final static native void TrackManagerAPI_calculateLatLonHeight(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, float[] jarg4, float[] jarg5, float[] jarg6, float[] jarg7, long jarg8);
  public final static native void TrackManagerAPI_calculateLatLonHeightShort(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, float[] jarg4, float[] jarg5, float[] jarg6);
  public final static native String TrackManagerAPI_exportGPXTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
  public final static native String TrackManagerAPI_exportGPXTrack__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * The callback wrapper passed here keeps the callback reachable only for the duration of this
   * call. Any later use of the callback from native code depends on the caller keeping its own
   * reference.
   */
  public final static native void TrackManagerAPI_endMultiLiveTrackingSession(long jarg1, TrackManagerAPI jarg1_, long jarg2, MLTSessionCallback jarg2_, long jarg3);
  public final static native void TrackManagerAPI_addedMultiLiveTrackingSamples(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingCurrentSession(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_connectMultiLiveTrackingMessageSentListener(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native void TrackManagerAPI_clearTrackSamples(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * BigInteger carries a value that may not fit a signed long. For example, 18446744073709551615
   * (2^64 - 1) fits in a BigInteger, while a long tops out at 9223372036854775807.
   */
  public final static native BigInteger TrackManagerAPI_getNID(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * Two lookups with one name: the long overload and the BigInteger overload below bind to
   * separate native functions. The BigInteger form can take values above Long.MAX_VALUE.
   */
  public final static native int TrackManagerAPI_findTrackID__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native int TrackManagerAPI_findTrackID__SWIG_1(long jarg1, TrackManagerAPI jarg1_, BigInteger jarg2);
  public final static native String TrackManagerAPI_getMLTFriendNameForTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getMLTFriendName(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native boolean TrackManagerAPI_enableMultiLiveTrackingUserTrack(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
  public final static native boolean TrackManagerAPI_enableMultiLiveTrackingUserMarker(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
  public final static native boolean TrackManagerAPI_enableMultiLiveTrackingUser(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
  public final static native long TrackManagerAPI_getMultiLiveTrackingSessionIds(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingSessionIdsArray(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingUID__SWIG_0(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
  public final static native long TrackManagerAPI_getMultiLiveTrackingTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native int TrackManagerAPI_getMultiLiveTrackingTrackId(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native long TrackManagerAPI_getMultiLiveTrackingUserIndex(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native String TrackManagerAPI_getMultiLiveTrackingUserAbbreviation(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  /**
   * The GeodCoordFloat is passed as address plus wrapper, like the receiver, so that object stays
   * reachable for the call.
   */
  public final static native long TrackManagerAPI_getMultiLiveTrackingLastUpdate(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3, GeodCoordFloat jarg3_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingSession(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native long TrackManagerAPI_getMLTUserColorsList(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMLTUserColorsTopomapList(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingUID__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native long TrackManagerAPI_getMultiLiveTrackingUID__SWIG_2(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native long TrackManagerAPI_getMultiLiveTrackingUpdateInterval(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingEnabledTrackIds(long jarg1, TrackManagerAPI jarg1_);
  public final static native void TrackManagerAPI_addMLTFriend(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3, TrackManagerAPI.MLTFriendListEntry jarg3_);
  public final static native boolean TrackManagerAPI_getAllowReFilterSmoothing(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getComment(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getDescription(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getOrigin(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native long TrackManagerAPI_getOriginList(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getOriginsInGroup(long jarg1, TrackManagerAPI jarg1_, String jarg2);
  public final static native String TrackManagerAPI_getOriginGroup__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getOriginGroup__SWIG_1(long jarg1, TrackManagerAPI jarg1_, String jarg2);
  public final static native String TrackManagerAPI_getDefaultTrackType(long jarg1, TrackManagerAPI jarg1_);
  public final static native float TrackManagerAPI_getSamplingDistance(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native int TrackManagerAPI_addTrack(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native String TrackManagerAPI_getRegion(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native void TrackManagerAPI_deleteTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * The two cutTrack variants differ only in the final boolean. Both UIntArray arguments are
   * passed as address plus wrapper and must refer to live native arrays.
   */
  public final static native int TrackManagerAPI_cutTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, UIntArray jarg3_, long jarg4, UIntArray jarg4_, String jarg5, boolean jarg6);
  public final static native int TrackManagerAPI_cutTrack__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, UIntArray jarg3_, long jarg4, UIntArray jarg4_, String jarg5);
  /**
   * The getSeries variants shrink by dropping trailing booleans, from two to none. Argument order
   * must match the native side exactly, because native code matches arguments by position, not by
   * name.
   */
  public final static native boolean TrackManagerAPI_getSeries__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, FloatArray jarg3_, long jarg4, FloatArray jarg4_, long jarg5, FloatArray jarg5_, long jarg6, boolean jarg7, boolean jarg8);
  public final static native boolean TrackManagerAPI_getSeries__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, FloatArray jarg3_, long jarg4, FloatArray jarg4_, long jarg5, FloatArray jarg5_, long jarg6, boolean jarg7);
  public final static native boolean TrackManagerAPI_getSeries__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, FloatArray jarg3_, long jarg4, FloatArray jarg4_, long jarg5, FloatArray jarg5_, long jarg6);
  public final static native String TrackManagerAPI_getBaseStorageLocation(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getContainingRegions(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, DynamicRegionsAPI jarg3_);
  public final static native long TrackManagerAPI_calculateSampleCount__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
  public final static native long TrackManagerAPI_calculateSampleCount__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * The Date travels as a Java object. Converting it to a native time happens on the native side,
   * not here.
   */
  public final static native long TrackManagerAPI_collectSamplesSince(long jarg1, TrackManagerAPI jarg1_, int jarg2, Date jarg2_);
  public final static native String TrackManagerAPI_getAuthor(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native String TrackManagerAPI_getName(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native int TrackManagerAPI_getRouting(long jarg1, TrackManagerAPI jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  /**
   * Seven createTrack bindings: three take a single string and four take two strings. Within each
   * group, variants drop trailing arguments one at a time. The suffix number, not the argument
   * list, picks the native function.
   */
  public final static native int TrackManagerAPI_createTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3, long jarg4);
  public final static native int TrackManagerAPI_createTrack__SWIG_1(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3);
  public final static native int TrackManagerAPI_createTrack__SWIG_2(long jarg1, TrackManagerAPI jarg1_, String jarg2);
  public final static native int TrackManagerAPI_createTrack__SWIG_3(long jarg1, TrackManagerAPI jarg1_, String jarg2, String jarg3, boolean jarg4, Date jarg4_, long jarg5, TrackStatistics jarg5_);
  public final static native int TrackManagerAPI_createTrack__SWIG_4(long jarg1, TrackManagerAPI jarg1_, String jarg2, String jarg3, boolean jarg4, Date jarg4_);
  public final static native int TrackManagerAPI_createTrack__SWIG_5(long jarg1, TrackManagerAPI jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native int TrackManagerAPI_createTrack__SWIG_6(long jarg1, TrackManagerAPI jarg1_, String jarg2, String jarg3);
  public final static native void TrackManagerAPI_addSamples__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, boolean jarg4, boolean jarg5);
  public final static native void TrackManagerAPI_addSamples__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, boolean jarg4);
  public final static native void TrackManagerAPI_addSamples__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3);
  public final static native long TrackManagerAPI_getMaxSupportedFilterSmootherVersion(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getDefaultFilterSmootherVersion(long jarg1, TrackManagerAPI jarg1_);
  public final static native boolean TrackManagerAPI_getRenderingTrackImages(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingGoOverThereIDs(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingGoOverThere(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  public final static native long TrackManagerAPI_getMultiLiveTrackingDroneZoneIDs(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingDroneZone(long jarg1, TrackManagerAPI jarg1_, long jarg2);
  /**
   * The two variants differ only in the final float. The coordinate is passed as address plus
   * wrapper.
   */
  public final static native long TrackManagerAPI_addMultiLiveTrackingDroneZone__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3, float jarg4);
  public final static native long TrackManagerAPI_addMultiLiveTrackingDroneZone__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, float jarg3);
  public final static native long TrackManagerAPI_addMultiLiveTrackingGoOverThere__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, String jarg3, float jarg4);
  public final static native long TrackManagerAPI_addMultiLiveTrackingGoOverThere__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, GeodCoordFloat jarg2_, String jarg3);
  /**
   * The two variants differ only in the final boolean. The float arguments are passed positionally
   * and must keep this order.
   */
  public final static native void TrackManagerAPI_addMultiLiveTrackingSample__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_, boolean jarg7);
  public final static native void TrackManagerAPI_addMultiLiveTrackingSample__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_);
  public final static native long TrackManagerAPI_getMultiLiveTrackingServerRequestsObject(long jarg1, TrackManagerAPI jarg1_);
  public final static native int TrackManagerAPI_createOrFindMultiLiveTrackingSessionTrack(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3);
  public final static native int TrackManagerAPI_createMultiLiveTrackingSessionTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3);
  public final static native int TrackManagerAPI_createMultiLiveTrackingSessionTrack__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, String jarg3);
  /**
   * addSample comes in five forms, from four trailing booleans in SWIG_0 down to none in SWIG_4.
   * Each form binds separately, so a change to the native parameter list must be matched in every
   * form that includes that parameter.
   */
  public final static native boolean TrackManagerAPI_addSample__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_, boolean jarg7, boolean jarg8, boolean jarg9, boolean jarg10);
  public final static native boolean TrackManagerAPI_addSample__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_, boolean jarg7, boolean jarg8, boolean jarg9);
  public final static native boolean TrackManagerAPI_addSample__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_, boolean jarg7, boolean jarg8);
  public final static native boolean TrackManagerAPI_addSample__SWIG_3(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_, boolean jarg7);
  public final static native boolean TrackManagerAPI_addSample__SWIG_4(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3, float jarg4, float jarg5, float jarg6, Date jarg6_);
  public final static native String TrackManagerAPI_createTrackImageRenderable(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
  /**
   * The renderable id is passed as a BigInteger, so its full unsigned range survives the crossing
   * into native code.
   */
  public final static native long TrackManagerAPI_getImageForRenderable(long jarg1, TrackManagerAPI jarg1_, BigInteger jarg2);
  public final static native boolean TrackManagerAPI_filterSample(long jarg1, TrackManagerAPI jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, Date jarg5_);
  public final static native int TrackManagerAPI_findDuplicateTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native Date TrackManagerAPI_getModificationTime(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native Date TrackManagerAPI_getCreationTime(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native Date TrackManagerAPI_getFirstSampleTimestamp(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  /**
   * Overloads split by coordinate type (GeodCoordFloat or GeodCoordHFloat) and by whether a
   * trailing boolean is given. That makes four separate native entry points.
   */
  public final static native long TrackManagerAPI_findClosestPoint__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordFloat jarg3_, boolean jarg4);
  public final static native long TrackManagerAPI_findClosestPoint__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordFloat jarg3_);
  public final static native long TrackManagerAPI_findClosestPoint__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordHFloat jarg3_, boolean jarg4);
  public final static native long TrackManagerAPI_findClosestPoint__SWIG_3(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordHFloat jarg3_);
  public final static native long TrackManagerAPI_getImages(long jarg1, TrackManagerAPI jarg1_, int jarg2);
  public final static native long TrackManagerAPI_getImageCoordinates(long jarg1, TrackManagerAPI jarg1_, long jarg2, XLContentFile jarg2_);
  public final static native long TrackManagerAPI_getImageThumbnailPath(long jarg1, TrackManagerAPI jarg1_, long jarg2, XLContentFile jarg2_);
  public final static native String TrackManagerAPI_getImageThumbnailPathString(long jarg1, TrackManagerAPI jarg1_, long jarg2, XLContentFile jarg2_);
  /**
   * The addImage variants accept the image either as an XLContentFile wrapper with its address or
   * as a String. The optional GeodCoordHFloat and boolean come after it.
   */
  public final static native String TrackManagerAPI_addImage__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_, long jarg4, GeodCoordHFloat jarg4_, boolean jarg5);
  public final static native String TrackManagerAPI_addImage__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_, long jarg4, GeodCoordHFloat jarg4_);
  public final static native String TrackManagerAPI_addImage__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_);
  public final static native String TrackManagerAPI_addImage__SWIG_3(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3, long jarg4, GeodCoordHFloat jarg4_);
  public final static native String TrackManagerAPI_addImage__SWIG_4(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
  /**
   * Same argument layout as addImage, bound to separate native functions. Native code tells them
   * apart by name only.
   */
  public final static native String TrackManagerAPI_addImageSimpleCopy__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_, long jarg4, GeodCoordHFloat jarg4_, boolean jarg5);
  public final static native String TrackManagerAPI_addImageSimpleCopy__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_, long jarg4, GeodCoordHFloat jarg4_);
  public final static native String TrackManagerAPI_addImageSimpleCopy__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_);
  public final static native String TrackManagerAPI_addImageSimpleCopy__SWIG_3(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3, long jarg4, GeodCoordHFloat jarg4_);
  public final static native String TrackManagerAPI_addImageSimpleCopy__SWIG_4(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
  public final static native long TrackManagerAPI_getGPXImportTrackColor(long jarg1, TrackManagerAPI jarg1_);
  public final static native float TrackManagerAPI_getGPXImportTrackColorHue(long jarg1, TrackManagerAPI jarg1_);
  public final static native float TrackManagerAPI_getRoutingTrackColorHue(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getFirstSample(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordFloat jarg3_);
  public final static native long TrackManagerAPI_getLastSample(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, GeodCoordFloat jarg3_);
  public final static native long TrackManagerAPI_getCurrentlyRecordingTrackColor(long jarg1, TrackManagerAPI jarg1_);
  public final static native float TrackManagerAPI_getCurrentlyRecordingTrackColorHue(long jarg1, TrackManagerAPI jarg1_);
  public final static native int TrackManagerAPI_getCurrentlyRecordingTrack(long jarg1, TrackManagerAPI jarg1_);
  /**
   * The Camera is passed as address plus wrapper, and the two booleans follow it in fixed order.
   */
  public final static native long TrackManagerAPI_getFlyToInfo(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, Camera jarg3_, boolean jarg4, boolean jarg5);
  public final static native long TrackManagerAPI_getNumberOfTracks(long jarg1, TrackManagerAPI jarg1_);
  public final static native long TrackManagerAPI_getCurrentTrackStatistics(long jarg1, TrackManagerAPI jarg1_, int jarg2);


	/**
	 * In each TrackManagerAPI call, jarg1 is the address of the native object and jarg1_ is its
	 * Java proxy. The proxy goes along so it stays reachable and cannot be finalized, freeing the
	 * native object, while the call runs. Every later long/object argument pair follows the same
	 * rule.
	 */
	public final static native boolean TrackManagerAPI_getSeries__SWIG_3(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, FloatArray jarg3_, long jarg4, FloatArray jarg4_, long jarg5, FloatArray jarg5_);
	public final static native long TrackManagerAPI_getSharedTrackColor(long jarg1, TrackManagerAPI jarg1_);
	public final static native float TrackManagerAPI_getSharedTrackColorHue(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_getSortedMLTFriendList(long jarg1, TrackManagerAPI jarg1_);
	public final static native String TrackManagerAPI_getStorageLocation(long jarg1, TrackManagerAPI jarg1_);
	public final static native int TrackManagerAPI_getTitleImageIndex(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	/**
	 * The __SWIG_n suffix gives each native overload its own Java name and JNI symbol. Each suffix
	 * number must stay paired with its exact parameter list, or the call binds to the wrong native
	 * variant.
	 */
	public final static native long TrackManagerAPI_getTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_getTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getTrackHighlightColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_getTrackHighlightColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	/**
	 * NIDs and renderable IDs cross as BigInteger so the full unsigned 64-bit range survives.
	 * 18446744073709551615 (2^64 - 1) would not fit in a signed long.
	 */
	public final static native int TrackManagerAPI_getTrackIDfromNID(long jarg1, TrackManagerAPI jarg1_, BigInteger jarg2);
	public final static native int TrackManagerAPI_getTrackIDfromShapeRenderableID(long jarg1, TrackManagerAPI jarg1_, BigInteger jarg2);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_0(long jarg1, TrackManagerAPI jarg1_, boolean jarg2);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_1(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_2(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3, boolean jarg4);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_3(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_4(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_5(long jarg1, TrackManagerAPI jarg1_, long jarg2, StringArray jarg2_, boolean jarg3, boolean jarg4);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_6(long jarg1, TrackManagerAPI jarg1_, long jarg2, StringArray jarg2_, boolean jarg3);
	public final static native long TrackManagerAPI_getTrackIds__SWIG_7(long jarg1, TrackManagerAPI jarg1_, long jarg2, StringArray jarg2_);
	public final static native BigInteger TrackManagerAPI_getTrackRenderableId(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getTrackRenderableIds(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getTrackStatistics(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	/**
	 * Returns an address rather than an object, like the other long-returning getters here. The
	 * Java side has to wrap it before use.
	 */
	public final static native long TrackManagerAPI_getTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getTracksByAuthor(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_getTranslatedTypeList(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native String TrackManagerAPI_getType(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getTypeList(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_getUserTrackColor(long jarg1, TrackManagerAPI jarg1_);
	public final static native float TrackManagerAPI_getUserTrackColorHue(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_getUuid(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_getValidImages(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native boolean TrackManagerAPI_hasMultiLiveTrackingCurrentSession(long jarg1, TrackManagerAPI jarg1_);
	public final static native boolean TrackManagerAPI_hasTrackWithOrigin(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native boolean TrackManagerAPI_imagesExist(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_importGPXTrack__SWIG_0(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3, long jarg4);
	public final static native long TrackManagerAPI_importGPXTrack__SWIG_1(long jarg1, TrackManagerAPI jarg1_, String jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_importGPXTrack__SWIG_2(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native int TrackManagerAPI_importIGCTrack(long jarg1, TrackManagerAPI jarg1_, String jarg2, long jarg3);
	public final static native boolean TrackManagerAPI_isMultiLiveTrackingActive(long jarg1, TrackManagerAPI jarg1_);
	public final static native boolean TrackManagerAPI_isMultiLiveTrackingCommunityMode(long jarg1, TrackManagerAPI jarg1_);
	public final static native boolean TrackManagerAPI_isMultiLiveTrackingTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native boolean TrackManagerAPI_isTemporaryTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native boolean TrackManagerAPI_isTrackRenderingEnabled(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingGetGroups(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_multiLiveTrackingGetPossibleSkills(long jarg1, TrackManagerAPI jarg1_);
	public final static native String TrackManagerAPI_multiLiveTrackingGetUserSkill(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native int TrackManagerAPI_multiLiveTrackingGetUserTypeOfMovement(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupAcceptInvitation(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	/**
	 * The member list travels as a UIntArray, so member ids are unsigned 32-bit values carried in
	 * the array's long elements.
	 */
	public final static native long TrackManagerAPI_multiLiveTrackingGroupCreate(long jarg1, TrackManagerAPI jarg1_, String jarg2, long jarg3, UIntArray jarg3_);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupDelete(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupFinish(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupInvite__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3, UIntArray jarg3_);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupInvite__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupKick(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupLeave(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupRename(long jarg1, TrackManagerAPI jarg1_, long jarg2, String jarg3);
	public final static native long TrackManagerAPI_multiLiveTrackingGroupSetActive(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_multiLiveTrackingUserUpdate__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native long TrackManagerAPI_multiLiveTrackingUserUpdate__SWIG_1(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native void TrackManagerAPI_persistTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	/**
	 * The callback crosses as an address plus its Java proxy, the same pairing used for every
	 * object argument here.
	 */
	public final static native void TrackManagerAPI_registerMultiLiveTrackingCallback(long jarg1, TrackManagerAPI jarg1_, long jarg2, MultiLiveTrackingCallback jarg2_);
	public final static native void TrackManagerAPI_registerTrackChangeCallback(long jarg1, TrackManagerAPI jarg1_, long jarg2, TrackChangeCallback jarg2_);
	public final static native void TrackManagerAPI_removeImage__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_, boolean jarg4);
	public final static native void TrackManagerAPI_removeImage__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_);
	public final static native void TrackManagerAPI_removeImages__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3, boolean jarg4);
	public final static native void TrackManagerAPI_removeImages__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
	public final static native void TrackManagerAPI_removeImages__SWIG_2(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_removeMLTFriend(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_removeMultiLiveTrackingObject(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native void TrackManagerAPI_removeOldSamples(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3);
	/**
	 * The track ids go over as an IntArray address and proxy, not as a Java int[].
	 */
	public final static native void TrackManagerAPI_replaceMultiLiveTrackingSessionTracks(long jarg1, TrackManagerAPI jarg1_, long jarg2, long jarg3, IntArray jarg3_);
	public final static native boolean TrackManagerAPI_resetCurrentlyRecordingTrack(long jarg1, TrackManagerAPI jarg1_);
	public final static native long TrackManagerAPI_sendMLTFriendAccept(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_sendMLTFriendChangeActive(long jarg1, TrackManagerAPI jarg1_, long jarg2, boolean jarg3);
	public final static native long TrackManagerAPI_sendMLTFriendDelete(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native long TrackManagerAPI_sendMLTFriendInvite(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native long TrackManagerAPI_sendMLTFriendLogout(long jarg1, TrackManagerAPI jarg1_);
	public final static native void TrackManagerAPI_setAllowReFilterSmoothing(long jarg1, TrackManagerAPI jarg1_, int jarg2, boolean jarg3);
	public final static native void TrackManagerAPI_setAuthor(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setComment(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	/**
	 * Times cross as java.util.Date, which holds only milliseconds since the epoch. No time zone
	 * is passed along.
	 */
	public final static native void TrackManagerAPI_setCreationTime(long jarg1, TrackManagerAPI jarg1_, int jarg2, Date jarg3);
	public final static native boolean TrackManagerAPI_setCurrentlyRecordingTrack(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_);
	public final static native void TrackManagerAPI_setDefaultFilterSmootherVersion(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native void TrackManagerAPI_setDescription(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setFilterParms(long jarg1, TrackManagerAPI jarg1_, double jarg2, double jarg3, double jarg4);
	public final static native void TrackManagerAPI_setGPXImportTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setGPXImportTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_);
	public final static native void TrackManagerAPI_setImages__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFileArray jarg3_, boolean jarg4);
	public final static native void TrackManagerAPI_setImages__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFileArray jarg3_);
	public final static native void TrackManagerAPI_setModificationTime__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, Date jarg3);
	public final static native void TrackManagerAPI_setModificationTime__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_setMultiLiveTrackingUpdateInterval(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native void TrackManagerAPI_setNID(long jarg1, TrackManagerAPI jarg1_, int jarg2, BigInteger jarg3);
	public final static native void TrackManagerAPI_setName(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setOrigin(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setRegion(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setRenderingTrackImages(long jarg1, TrackManagerAPI jarg1_, boolean jarg2);
	public final static native void TrackManagerAPI_setRoutingTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setRoutingTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_);
	public final static native void TrackManagerAPI_setSamplingDistance(long jarg1, TrackManagerAPI jarg1_, int jarg2, float jarg3);
	public final static native void TrackManagerAPI_setSharedTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setSharedTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_);
	public final static native boolean TrackManagerAPI_setStorageLocation(long jarg1, TrackManagerAPI jarg1_, String jarg2);
	public final static native void TrackManagerAPI_setTitleImage(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, XLContentFile jarg3_);
	public final static native void TrackManagerAPI_setTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_setType(long jarg1, TrackManagerAPI jarg1_, int jarg2, String jarg3);
	public final static native void TrackManagerAPI_setUserTrackColor__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_, long jarg3, Vector4f jarg3_);
	public final static native void TrackManagerAPI_setUserTrackColor__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2, Vector4f jarg2_);
	public final static native long TrackManagerAPI_startMultiLiveTracking__SWIG_0(long jarg1, TrackManagerAPI jarg1_, long jarg2, String jarg3);
	public final static native long TrackManagerAPI_startMultiLiveTracking__SWIG_1(long jarg1, TrackManagerAPI jarg1_, long jarg2);
	public final static native void TrackManagerAPI_stopMultiLiveTracking(long jarg1, TrackManagerAPI jarg1_);
	public final static native boolean TrackManagerAPI_store__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native boolean TrackManagerAPI_store__SWIG_1(long jarg1, TrackManagerAPI jarg1_);
	public final static native boolean TrackManagerAPI_trackExists(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_updateTrackRenderable__SWIG_0(long jarg1, TrackManagerAPI jarg1_, int jarg2, int jarg3);
	public final static native void TrackManagerAPI_updateTrackRenderable__SWIG_1(long jarg1, TrackManagerAPI jarg1_, int jarg2);
	public final static native void TrackManagerAPI_updateTrackRenderables(long jarg1, TrackManagerAPI jarg1_);
	public final static native void TrackManagerAPI_updateTrackStatistics(long jarg1, TrackManagerAPI jarg1_, int jarg2);

	public final static native void TrackSamplesArray_add(long jarg1, TrackSamplesArray jarg1_, long jarg2, SwigableTrackSample jarg2_);
	public final static native long TrackSamplesArray_capacity(long jarg1, TrackSamplesArray jarg1_);
	public final static native void TrackSamplesArray_clear(long jarg1, TrackSamplesArray jarg1_);
	/**
	 * Object results come back as a native address in a long, not as a Java object; a value of 0
	 * is a null pointer.
	 */
	public final static native long TrackSamplesArray_get(long jarg1, TrackSamplesArray jarg1_, int jarg2);
	public final static native boolean TrackSamplesArray_isEmpty(long jarg1, TrackSamplesArray jarg1_);
	public final static native void TrackSamplesArray_reserve(long jarg1, TrackSamplesArray jarg1_, long jarg2);
	public final static native void TrackSamplesArray_set(long jarg1, TrackSamplesArray jarg1_, int jarg2, long jarg3, SwigableTrackSample jarg3_);
	public final static native long TrackSamplesArray_size(long jarg1, TrackSamplesArray jarg1_);

	/**
	 * Reads a native constant, so it takes no object address. Each call crosses into native code
	 * again, so callers that need the value often can read it once.
	 */
	public final static native double TrackStatistics_SPEED_IN_MOTION_THRESHOLD_get();
	/**
	 * Each statistic comes as a pair: __SWIG_0 takes an extra boolean, and __SWIG_1 takes only the
	 * statistics object.
	 */
	public final static native float TrackStatistics_getAverageSpeed__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getAverageSpeed__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getDurationInMotion__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getDurationInMotion__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getDuration__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getDuration__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getElevationDown__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getElevationDown__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getElevationMax__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getElevationMax__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getElevationMin__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getElevationMin__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getElevationUp__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getElevationUp__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getElevation__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getElevation__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getLength__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getLength__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getMaxSpeed__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getMaxSpeed__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native int TrackStatistics_getNumSamples(long jarg1, TrackStatistics jarg1_);
	public final static native float TrackStatistics_getSpeed__SWIG_0(long jarg1, TrackStatistics jarg1_, boolean jarg2);
	public final static native float TrackStatistics_getSpeed__SWIG_1(long jarg1, TrackStatistics jarg1_);
	public final static native boolean TrackStatistics_hasTime(long jarg1, TrackStatistics jarg1_);

	/**
	 * Elements are widened to short because an unsigned byte runs from 0 to 255 while Java's byte
	 * stops at 127. This way 200 arrives as 200 rather than -56.
	 */
	public final static native void UCharArray_add(long jarg1, UCharArray jarg1_, short jarg2);
	public final static native long UCharArray_capacity(long jarg1, UCharArray jarg1_);
	public final static native void UCharArray_clear(long jarg1, UCharArray jarg1_);
	public final static native short UCharArray_get(long jarg1, UCharArray jarg1_, int jarg2);
	public final static native boolean UCharArray_isEmpty(long jarg1, UCharArray jarg1_);
	public final static native void UCharArray_reserve(long jarg1, UCharArray jarg1_, long jarg2);
	public final static native void UCharArray_set(long jarg1, UCharArray jarg1_, int jarg2, short jarg3);
	public final static native long UCharArray_size(long jarg1, UCharArray jarg1_);

	/**
	 * Converts a UIDActionResponse address into the address of its native base class. Use this
	 * instead of reusing the long as is, because with multiple or virtual inheritance the base
	 * part can sit at a different address.
	 */
	public final static native long UIDActionResponse_SWIGUpcast(long jarg1);
	public final static native long UIDActionResponse_uid_get(long jarg1, UIDActionResponse jarg1_);
	public final static native void UIDActionResponse_uid_set(long jarg1, UIDActionResponse jarg1_, long jarg2);

	/**
	 * Elements are carried in a long because Java has no unsigned 32-bit int. For example,
	 * 4294967295 only fits this way. Size and capacity come back as long too, but get and set take
	 * an int index, so only positions up to Integer.MAX_VALUE can be reached from here.
	 */
	public final static native void UIntArray_add(long jarg1, UIntArray jarg1_, long jarg2);
	public final static native long UIntArray_capacity(long jarg1, UIntArray jarg1_);
	public final static native void UIntArray_clear(long jarg1, UIntArray jarg1_);
	public final static native long UIntArray_get(long jarg1, UIntArray jarg1_, int jarg2);
	public final static native boolean UIntArray_isEmpty(long jarg1, UIntArray jarg1_);
	public final static native void UIntArray_reserve(long jarg1, UIntArray jarg1_, long jarg2);
	public final static native void UIntArray_set(long jarg1, UIntArray jarg1_, int jarg2, long jarg3);
	public final static native long UIntArray_size(long jarg1, UIntArray jarg1_);

	/**
	 * Base-class conversion as with UIDActionResponse; the same warning against reusing the raw
	 * long applies.
	 */
	public final static native long UpdateShareActionResponse_SWIGUpcast(long jarg1);
	public final static native BigInteger UpdateShareActionResponse_nid_get(long jarg1, UpdateShareActionResponse jarg1_);
	public final static native void UpdateShareActionResponse_nid_set(long jarg1, UpdateShareActionResponse jarg1_, BigInteger jarg2);

	/**
	 * These _get/_set pairs read and write a native field directly. The returned String is a Java
	 * value, so later native changes to the field do not reach it.
	 */
	public final static native String User_bereitschaft_get(long jarg1, User jarg1_);
	public final static native void User_bereitschaft_set(long jarg1, User jarg1_, String jarg2);
	/**
	 * Asks the native User object whether it is empty; no Java-side state is consulted.
	 */
	public final static native boolean User_empty(long jarg1, User jarg1_);
  /**
   * Each method binds to a native symbol made from the package, this class name and the method
   * name, as JNI requires. If a method, this class or the package is renamed without matching the
   * native side, the first call throws UnsatisfiedLinkError. Underscores in a name are escaped in
   * that symbol, so User_firstName_get resolves to a symbol ending in User_1firstName_1get.
   */
  public final static native String User_firstName_get(long jarg1, User jarg1_);
  /**
   * Instance methods take the native address as a long, followed by the Java proxy that holds it.
   * Passing the proxy keeps it reachable for the whole call, so the collector cannot finalize it
   * and free the native object while native code still reads through the address.
   */
  public final static native void User_firstName_set(long jarg1, User jarg1_, String jarg2);
  public final static native String User_lastName_get(long jarg1, User jarg1_);
  public final static native void User_lastName_set(long jarg1, User jarg1_, String jarg2);
  public final static native String User_username_get(long jarg1, User jarg1_);
  public final static native void User_username_set(long jarg1, User jarg1_, String jarg2);

  /**
   * Container elements use the same address-plus-proxy pairing, which keeps both the array proxy
   * and the element proxy reachable during the call.
   */
  public final static native void UsersArray_add(long jarg1, UsersArray jarg1_, long jarg2, User jarg2_);
  public final static native long UsersArray_capacity(long jarg1, UsersArray jarg1_);
  public final static native void UsersArray_clear(long jarg1, UsersArray jarg1_);
  /**
   * get and set take an int index, while size and capacity report a long. Only the first
   * Integer.MAX_VALUE elements can be addressed through these calls, whatever size reports.
   */
  public final static native long UsersArray_get(long jarg1, UsersArray jarg1_, int jarg2);
  public final static native boolean UsersArray_isEmpty(long jarg1, UsersArray jarg1_);
  public final static native void UsersArray_reserve(long jarg1, UsersArray jarg1_, long jarg2);
  public final static native void UsersArray_set(long jarg1, UsersArray jarg1_, int jarg2, long jarg3, User jarg3_);
  public final static native long UsersArray_size(long jarg1, UsersArray jarg1_);

  /**
   * take_or_release moves responsibility for deleting the native object between the Java proxy and
   * the native side. Call it before handing the callback to native code that will delete it, or
   * the object may be deleted twice.
   */
  public final static native void UsersRetrievedCallback_change_ownership(UsersRetrievedCallback obj, long cptr, boolean take_or_release);
  /**
   * Links this Java object to the native callback so that native virtual calls reach the Java
   * override. mem_own marks the proxy as owner of the native memory. With weak_global the native
   * side holds only a weak global reference, so the Java object must stay reachable elsewhere or
   * the link is lost once it is collected.
   */
  public final static native void UsersRetrievedCallback_director_connect(UsersRetrievedCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Unlike the XLContentRequestCallback methods below, this method has no base-only variant.
   */
  public final static native void UsersRetrievedCallback_onUsersRetrieved(long jarg1, UsersRetrievedCallback jarg1_);
  /**
   * The getters with no arguments return the address of one class-wide native value, and the
   * matching _set overwrites that shared value for every user of the type, not for a single
   * instance. The returned address has no proxy beside it.
   */
  public final static native long Vector2f_baseX_get();
  public final static native void Vector2f_baseX_set(long jarg1, Vector2f jarg1_);
  public final static native long Vector2f_baseY_get();
  public final static native void Vector2f_baseY_set(long jarg1, Vector2f jarg1_);
  /**
   * The second vector is passed as address plus proxy, so both operands stay reachable during the
   * comparison.
   */
  public final static native boolean Vector2f_fuzzyEq(long jarg1, Vector2f jarg1_, long jarg2, Vector2f jarg2_);
  public final static native boolean Vector2f_isUnitVector(long jarg1, Vector2f jarg1_);
  public final static native float Vector2f_length(long jarg1, Vector2f jarg1_);
  public final static native float Vector2f_length2(long jarg1, Vector2f jarg1_);
  public final static native float Vector2f_manhattanLength(long jarg1, Vector2f jarg1_);
  /**
   * maxValues and minValues also take no instance, and each returns a bare native address.
   */
  public final static native long Vector2f_maxValues();
  public final static native long Vector2f_minValues();
  public final static native void Vector2f_normalize(long jarg1, Vector2f jarg1_);
  public final static native long Vector2f_null_get();
  public final static native void Vector2f_null_set(long jarg1, Vector2f jarg1_);
  /**
   * Overloads are distinguished by the __SWIG_ suffix. The __SWIG_1 form omits the trailing
   * argument and leaves that value to the native default. If the native signature changes, both
   * forms must change with it.
   */
  public final static native long Vector2f_to3d__SWIG_0(long jarg1, Vector2f jarg1_, float jarg2);
  public final static native long Vector2f_to3d__SWIG_1(long jarg1, Vector2f jarg1_);
  public final static native boolean Vector2f_vgreater(long jarg1, Vector2f jarg1_, long jarg2, Vector2f jarg2_);
  public final static native boolean Vector2f_vless(long jarg1, Vector2f jarg1_, long jarg2, Vector2f jarg2_);
  public final static native float Vector2f_x_get(long jarg1, Vector2f jarg1_);
  public final static native void Vector2f_x_set(long jarg1, Vector2f jarg1_, float jarg2);
  public final static native float Vector2f_y_get(long jarg1, Vector2f jarg1_);
  public final static native void Vector2f_y_set(long jarg1, Vector2f jarg1_, float jarg2);
  public final static native double Vector3d_angleTo(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long Vector3d_baseX_get();
  public final static native void Vector3d_baseX_set(long jarg1, Vector3d jarg1_);
  public final static native long Vector3d_baseY_get();
  public final static native void Vector3d_baseY_set(long jarg1, Vector3d jarg1_);
  public final static native long Vector3d_baseZ_get();
  public final static native void Vector3d_baseZ_set(long jarg1, Vector3d jarg1_);
  public final static native boolean Vector3d_fuzzyEq(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native boolean Vector3d_isUnitVector(long jarg1, Vector3d jarg1_);
  public final static native double Vector3d_length(long jarg1, Vector3d jarg1_);
  public final static native double Vector3d_length2(long jarg1, Vector3d jarg1_);
  public final static native double Vector3d_manhattanLength(long jarg1, Vector3d jarg1_);
  public final static native long Vector3d_maxValues();
  public final static native long Vector3d_minValues();
  public final static native void Vector3d_normalize(long jarg1, Vector3d jarg1_);
  public final static native long Vector3d_null_get();
  public final static native void Vector3d_null_set(long jarg1, Vector3d jarg1_);
  /**
   * The boolean selects between native behaviours, and the __SWIG_1 form leaves the choice to the
   * native default.
   */
  public final static native long Vector3d_to2d__SWIG_0(long jarg1, Vector3d jarg1_, boolean jarg2);
  public final static native long Vector3d_to2d__SWIG_1(long jarg1, Vector3d jarg1_);
  public final static native long Vector3d_to4d__SWIG_0(long jarg1, Vector3d jarg1_, double jarg2);
  public final static native long Vector3d_to4d__SWIG_1(long jarg1, Vector3d jarg1_);
  public final static native boolean Vector3d_vgreater(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native boolean Vector3d_vless(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native double Vector3d_x_get(long jarg1, Vector3d jarg1_);
  public final static native void Vector3d_x_set(long jarg1, Vector3d jarg1_, double jarg2);
  public final static native long Vector3d_xy(long jarg1, Vector3d jarg1_);
  public final static native double Vector3d_y_get(long jarg1, Vector3d jarg1_);
  public final static native void Vector3d_y_set(long jarg1, Vector3d jarg1_, double jarg2);
  public final static native double Vector3d_z_get(long jarg1, Vector3d jarg1_);
  public final static native void Vector3d_z_set(long jarg1, Vector3d jarg1_, double jarg2);

  public final static native void Vector3fArray_add(long jarg1, Vector3fArray jarg1_, long jarg2, Vector3f jarg2_);
  public final static native long Vector3fArray_capacity(long jarg1, Vector3fArray jarg1_);
  public final static native void Vector3fArray_clear(long jarg1, Vector3fArray jarg1_);
  public final static native long Vector3fArray_get(long jarg1, Vector3fArray jarg1_, int jarg2);
  public final static native boolean Vector3fArray_isEmpty(long jarg1, Vector3fArray jarg1_);
  public final static native void Vector3fArray_reserve(long jarg1, Vector3fArray jarg1_, long jarg2);
  public final static native void Vector3fArray_set(long jarg1, Vector3fArray jarg1_, int jarg2, long jarg3, Vector3f jarg3_);
  public final static native long Vector3fArray_size(long jarg1, Vector3fArray jarg1_);
  public final static native float Vector3f_angleTo(long jarg1, Vector3f jarg1_, long jarg2, Vector3f jarg2_);
  public final static native long Vector3f_baseX_get();
  public final static native void Vector3f_baseX_set(long jarg1, Vector3f jarg1_);
  public final static native long Vector3f_baseY_get();
  public final static native void Vector3f_baseY_set(long jarg1, Vector3f jarg1_);
  public final static native long Vector3f_baseZ_get();
  public final static native void Vector3f_baseZ_set(long jarg1, Vector3f jarg1_);
  public final static native boolean Vector3f_fuzzyEq(long jarg1, Vector3f jarg1_, long jarg2, Vector3f jarg2_);
  public final static native boolean Vector3f_isUnitVector(long jarg1, Vector3f jarg1_);
  public final static native float Vector3f_length(long jarg1, Vector3f jarg1_);
  public final static native float Vector3f_length2(long jarg1, Vector3f jarg1_);
  public final static native float Vector3f_manhattanLength(long jarg1, Vector3f jarg1_);
  public final static native long Vector3f_maxValues();
  public final static native long Vector3f_minValues();
  public final static native void Vector3f_normalize(long jarg1, Vector3f jarg1_);
  public final static native long Vector3f_null_get();
  public final static native void Vector3f_null_set(long jarg1, Vector3f jarg1_);
  public final static native long Vector3f_to2d__SWIG_0(long jarg1, Vector3f jarg1_, boolean jarg2);
  public final static native long Vector3f_to2d__SWIG_1(long jarg1, Vector3f jarg1_);
  public final static native long Vector3f_to4d__SWIG_0(long jarg1, Vector3f jarg1_, float jarg2);
  public final static native long Vector3f_to4d__SWIG_1(long jarg1, Vector3f jarg1_);
  public final static native boolean Vector3f_vgreater(long jarg1, Vector3f jarg1_, long jarg2, Vector3f jarg2_);
  public final static native boolean Vector3f_vless(long jarg1, Vector3f jarg1_, long jarg2, Vector3f jarg2_);
  public final static native float Vector3f_x_get(long jarg1, Vector3f jarg1_);
  public final static native void Vector3f_x_set(long jarg1, Vector3f jarg1_, float jarg2);
  public final static native long Vector3f_xy(long jarg1, Vector3f jarg1_);
  public final static native float Vector3f_y_get(long jarg1, Vector3f jarg1_);
  public final static native void Vector3f_y_set(long jarg1, Vector3f jarg1_, float jarg2);
  public final static native float Vector3f_z_get(long jarg1, Vector3f jarg1_);
  public final static native void Vector3f_z_set(long jarg1, Vector3f jarg1_, float jarg2);

  public final static native void Vector3iArray_add(long jarg1, Vector3iArray jarg1_, long jarg2, Vector3i jarg2_);
  public final static native long Vector3iArray_capacity(long jarg1, Vector3iArray jarg1_);
  public final static native void Vector3iArray_clear(long jarg1, Vector3iArray jarg1_);
  public final static native long Vector3iArray_get(long jarg1, Vector3iArray jarg1_, int jarg2);
  public final static native boolean Vector3iArray_isEmpty(long jarg1, Vector3iArray jarg1_);
  public final static native void Vector3iArray_reserve(long jarg1, Vector3iArray jarg1_, long jarg2);
  public final static native void Vector3iArray_set(long jarg1, Vector3iArray jarg1_, int jarg2, long jarg3, Vector3i jarg3_);
  public final static native long Vector3iArray_size(long jarg1, Vector3iArray jarg1_);
  /**
   * angleTo, length, length2 and manhattanLength return int for Vector3i, so any fractional part
   * that the float and double types keep cannot be carried back here.
   */
  public final static native int Vector3i_angleTo(long jarg1, Vector3i jarg1_, long jarg2, Vector3i jarg2_);
  public final static native long Vector3i_baseX_get();
  public final static native void Vector3i_baseX_set(long jarg1, Vector3i jarg1_);
  public final static native long Vector3i_baseY_get();
  public final static native void Vector3i_baseY_set(long jarg1, Vector3i jarg1_);
  public final static native long Vector3i_baseZ_get();
  public final static native void Vector3i_baseZ_set(long jarg1, Vector3i jarg1_);
  public final static native boolean Vector3i_fuzzyEq(long jarg1, Vector3i jarg1_, long jarg2, Vector3i jarg2_);
  public final static native boolean Vector3i_isUnitVector(long jarg1, Vector3i jarg1_);
  public final static native int Vector3i_length(long jarg1, Vector3i jarg1_);
  public final static native int Vector3i_length2(long jarg1, Vector3i jarg1_);
  public final static native int Vector3i_manhattanLength(long jarg1, Vector3i jarg1_);
  public final static native long Vector3i_maxValues();
  public final static native long Vector3i_minValues();
  public final static native void Vector3i_normalize(long jarg1, Vector3i jarg1_);
  public final static native long Vector3i_null_get();
  public final static native void Vector3i_null_set(long jarg1, Vector3i jarg1_);
  public final static native long Vector3i_to2d__SWIG_0(long jarg1, Vector3i jarg1_, boolean jarg2);
  public final static native long Vector3i_to2d__SWIG_1(long jarg1, Vector3i jarg1_);
  public final static native long Vector3i_to4d__SWIG_0(long jarg1, Vector3i jarg1_, int jarg2);
  public final static native long Vector3i_to4d__SWIG_1(long jarg1, Vector3i jarg1_);
  public final static native boolean Vector3i_vgreater(long jarg1, Vector3i jarg1_, long jarg2, Vector3i jarg2_);
  public final static native boolean Vector3i_vless(long jarg1, Vector3i jarg1_, long jarg2, Vector3i jarg2_);
  public final static native int Vector3i_x_get(long jarg1, Vector3i jarg1_);
  public final static native void Vector3i_x_set(long jarg1, Vector3i jarg1_, int jarg2);
  public final static native long Vector3i_xy(long jarg1, Vector3i jarg1_);
  public final static native int Vector3i_y_get(long jarg1, Vector3i jarg1_);
  public final static native void Vector3i_y_set(long jarg1, Vector3i jarg1_, int jarg2);
  public final static native int Vector3i_z_get(long jarg1, Vector3i jarg1_);
  public final static native void Vector3i_z_set(long jarg1, Vector3i jarg1_, int jarg2);

  public final static native void Vector4fArray_add(long jarg1, Vector4fArray jarg1_, long jarg2, Vector4f jarg2_);
  public final static native long Vector4fArray_capacity(long jarg1, Vector4fArray jarg1_);
  public final static native void Vector4fArray_clear(long jarg1, Vector4fArray jarg1_);
  public final static native long Vector4fArray_get(long jarg1, Vector4fArray jarg1_, int jarg2);
  public final static native boolean Vector4fArray_isEmpty(long jarg1, Vector4fArray jarg1_);
  public final static native void Vector4fArray_reserve(long jarg1, Vector4fArray jarg1_, long jarg2);
  public final static native void Vector4fArray_set(long jarg1, Vector4fArray jarg1_, int jarg2, long jarg3, Vector4f jarg3_);
  public final static native long Vector4fArray_size(long jarg1, Vector4fArray jarg1_);
  public final static native long Vector4f_baseW_get();
  public final static native void Vector4f_baseW_set(long jarg1, Vector4f jarg1_);
  public final static native long Vector4f_baseX_get();
  public final static native void Vector4f_baseX_set(long jarg1, Vector4f jarg1_);
  public final static native long Vector4f_baseY_get();
  public final static native void Vector4f_baseY_set(long jarg1, Vector4f jarg1_);
  public final static native long Vector4f_baseZ_get();
  public final static native void Vector4f_baseZ_set(long jarg1, Vector4f jarg1_);
  /**
   * begin and end return bare addresses with no proxy. Whatever they point into belongs to this
   * Vector4f, so keep its proxy reachable for as long as they are used.
   */
  public final static native long Vector4f_begin__SWIG_0(long jarg1, Vector4f jarg1_);
  public final static native long Vector4f_end__SWIG_0(long jarg1, Vector4f jarg1_);
  public final static native boolean Vector4f_fuzzyEq(long jarg1, Vector4f jarg1_, long jarg2, Vector4f jarg2_);
  public final static native boolean Vector4f_isUnitVector(long jarg1, Vector4f jarg1_);
  public final static native float Vector4f_length(long jarg1, Vector4f jarg1_);
  public final static native float Vector4f_length2(long jarg1, Vector4f jarg1_);
  public final static native float Vector4f_manhattanLength(long jarg1, Vector4f jarg1_);
  public final static native long Vector4f_maxValues();
  public final static native long Vector4f_minValues();
  public final static native void Vector4f_normalize(long jarg1, Vector4f jarg1_);
  public final static native long Vector4f_null_get();
  public final static native void Vector4f_null_set(long jarg1, Vector4f jarg1_);
  public final static native long Vector4f_to3d__SWIG_0(long jarg1, Vector4f jarg1_, boolean jarg2);
  public final static native long Vector4f_to3d__SWIG_1(long jarg1, Vector4f jarg1_);
  public final static native boolean Vector4f_vgreater(long jarg1, Vector4f jarg1_, long jarg2, Vector4f jarg2_);
  public final static native boolean Vector4f_vless(long jarg1, Vector4f jarg1_, long jarg2, Vector4f jarg2_);
  public final static native float Vector4f_w_get(long jarg1, Vector4f jarg1_);
  public final static native void Vector4f_w_set(long jarg1, Vector4f jarg1_, float jarg2);
  public final static native float Vector4f_x_get(long jarg1, Vector4f jarg1_);
  public final static native void Vector4f_x_set(long jarg1, Vector4f jarg1_, float jarg2);
  public final static native long Vector4f_xyz(long jarg1, Vector4f jarg1_);
  public final static native float Vector4f_y_get(long jarg1, Vector4f jarg1_);
  public final static native void Vector4f_y_set(long jarg1, Vector4f jarg1_, float jarg2);
  public final static native float Vector4f_z_get(long jarg1, Vector4f jarg1_);
  public final static native void Vector4f_z_set(long jarg1, Vector4f jarg1_, float jarg2);

  /**
   * The element type is the nested RoutingServerRequests.RouteData.WayTypeSegment proxy, while the
   * symbols are named after the WayTypeSegments container.
   */
  public final static native void WayTypeSegments_add(long jarg1, WayTypeSegments jarg1_, long jarg2, RoutingServerRequests.RouteData.WayTypeSegment jarg2_);
  public final static native long WayTypeSegments_capacity(long jarg1, WayTypeSegments jarg1_);
  public final static native void WayTypeSegments_clear(long jarg1, WayTypeSegments jarg1_);
  public final static native long WayTypeSegments_get(long jarg1, WayTypeSegments jarg1_, int jarg2);
  public final static native boolean WayTypeSegments_isEmpty(long jarg1, WayTypeSegments jarg1_);
  public final static native void WayTypeSegments_reserve(long jarg1, WayTypeSegments jarg1_, long jarg2);
  public final static native void WayTypeSegments_set(long jarg1, WayTypeSegments jarg1_, int jarg2, long jarg3, RoutingServerRequests.RouteData.WayTypeSegment jarg3_);
  public final static native long WayTypeSegments_size(long jarg1, WayTypeSegments jarg1_);

  public final static native void XLContentFileArray_add(long jarg1, XLContentFileArray jarg1_, long jarg2, XLContentFile jarg2_);
  public final static native long XLContentFileArray_capacity(long jarg1, XLContentFileArray jarg1_);
  public final static native void XLContentFileArray_clear(long jarg1, XLContentFileArray jarg1_);
  public final static native long XLContentFileArray_get(long jarg1, XLContentFileArray jarg1_, int jarg2);
  public final static native boolean XLContentFileArray_isEmpty(long jarg1, XLContentFileArray jarg1_);
  public final static native void XLContentFileArray_reserve(long jarg1, XLContentFileArray jarg1_, long jarg2);
  public final static native void XLContentFileArray_set(long jarg1, XLContentFileArray jarg1_, int jarg2, long jarg3, XLContentFile jarg3_);
  public final static native long XLContentFileArray_size(long jarg1, XLContentFileArray jarg1_);
  public final static native void XLContentFile_flagDeleted(long jarg1, XLContentFile jarg1_);
  /**
   * jarg2 is a bare long with no proxy beside it, unlike the address arguments elsewhere. Nothing
   * in this call keeps a Java owner of that value reachable, so the caller must do so.
   */
  public final static native void XLContentFile_fromBinary(long jarg1, XLContentFile jarg1_, long jarg2);
  /**
   * getBasePath, getPath and getRelativePath return native addresses tied to this file object.
   * getPathString returns a Java String, which remains usable after the file object is freed.
   */
  public final static native long XLContentFile_getBasePath(long jarg1, XLContentFile jarg1_);
  public final static native long XLContentFile_getFID(long jarg1, XLContentFile jarg1_);
  public final static native long XLContentFile_getPath(long jarg1, XLContentFile jarg1_);
  public final static native String XLContentFile_getPathString(long jarg1, XLContentFile jarg1_);
  public final static native long XLContentFile_getRelativePath(long jarg1, XLContentFile jarg1_);
  public final static native boolean XLContentFile_isDeleted(long jarg1, XLContentFile jarg1_);
  public final static native boolean XLContentFile_isValid(long jarg1, XLContentFile jarg1_);
  public final static native void XLContentFile_resetFID(long jarg1, XLContentFile jarg1_);
  /**
   * setFID takes its value as a bare long with no proxy. resetFID takes only the file itself.
   */
  public final static native void XLContentFile_setFID(long jarg1, XLContentFile jarg1_, long jarg2);
  public final static native void XLContentFile_toBinary(long jarg1, XLContentFile jarg1_, long jarg2);

  /**
   * This works like the ownership transfer for UsersRetrievedCallback. Change it before native
   * code takes over deletion of the callback.
   */
  public final static native void XLContentRequestCallback_change_ownership(XLContentRequestCallback obj, long cptr, boolean take_or_release);
  /**
   * As with UsersRetrievedCallback, a weak global link lasts only while the Java object is
   * reachable elsewhere. After that, native calls no longer reach the Java override.
   */
  public final static native void XLContentRequestCallback_director_connect(XLContentRequestCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Every XLContentRequestCallback method comes as a pair. The plain form dispatches virtually, so
   * on a connected callback it can land in the Java override. The SwigExplicit form calls the
   * native base implementation directly. A Java override that calls the plain form on itself
   * re-enters itself without end, so it must use the explicit form to reach the base behaviour.
   */
  public final static native boolean XLContentRequestCallback_isCurrentlyLeavingGroup(long jarg1, XLContentRequestCallback jarg1_, long jarg2);
  public final static native boolean XLContentRequestCallback_isCurrentlyLeavingGroupSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2);
  /**
   * The result arrives as a plain int. The meaning of its values is defined on the native side.
   */
  public final static native void XLContentRequestCallback_onChangeProfileDataResult(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onChangeProfileDataResultSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onGroupActionResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, GroupActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onGroupActionResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, GroupActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onGroupsActionResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, GroupsActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onGroupsActionResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, GroupsActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onLoggedInResult(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onLoggedInResultSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onLoginResult(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onLoginResultSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onLogoutResult(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onLogoutResultSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onProfilePictureRemoveResult(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onProfilePictureRemoveResultSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  /**
   * The URL crosses as a Java String rather than as a native address, so no proxy follows it.
   */
  public final static native void XLContentRequestCallback_onProfilePictureURLReceived(long jarg1, XLContentRequestCallback jarg1_, String jarg2);
  public final static native void XLContentRequestCallback_onProfilePictureURLReceivedSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, String jarg2);
  public final static native void XLContentRequestCallback_onProfilePictureUploadResult(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onProfilePictureUploadResultSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onRegistrationResult(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onRegistrationResultSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onResetResult(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onResetResultSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  /**
   * Response objects arrive as address plus proxy, so they stay reachable for the duration of the
   * call.
   */
  public final static native void XLContentRequestCallback_onRetrieveSharesResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, GetSharesResponse jarg2_);
  public final static native void XLContentRequestCallback_onRetrieveSharesResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, GetSharesResponse jarg2_);
  public final static native void XLContentRequestCallback_onSendPositionResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onSendPositionResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onSetDontFlyHereResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onSetDontFlyHereResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ActionResponse jarg2_);

  /**
   * Each wrapped argument arrives as a pair: the native address as a long and the Java proxy it
   * came from. The proxy is passed only to keep it reachable until the call returns. Without it,
   * the garbage collector could finalize the proxy and free the native object while native code is
   * still using the address. This plain form dispatches virtually, so an override in a Java
   * subclass is reached.
   */
  public final static native void XLContentRequestCallback_onSetGoOverThereResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ActionResponse jarg2_);
  /**
   * The SwigExplicit form runs the native base implementation directly instead of dispatching
   * virtually. A Java subclass that wants the default behaviour from inside its own override must
   * use this form. Calling the plain form from there would re-enter the override and recurse
   * without end. The same pairing applies to every SwigExplicit method below.
   */
  public final static native void XLContentRequestCallback_onSetGoOverThereResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onShareTrackResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ShareActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onShareTrackResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, ShareActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onTrackRemovalResponse(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onTrackRemovalResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, int jarg2);
  public final static native void XLContentRequestCallback_onUIDActionResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, UIDActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onUIDActionResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, UIDActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onUpdatePositionsResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2);
  public final static native void XLContentRequestCallback_onUpdatePositionsResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2);
  public final static native void XLContentRequestCallback_onUpdateShareResponse(long jarg1, XLContentRequestCallback jarg1_, long jarg2, UpdateShareActionResponse jarg2_);
  public final static native void XLContentRequestCallback_onUpdateShareResponseSwigExplicitXLContentRequestCallback(long jarg1, XLContentRequestCallback jarg1_, long jarg2, UpdateShareActionResponse jarg2_);
  /**
   * The long is the address of a smart pointer to XLContentServerRequests. The result is the
   * address of a smart pointer to its base type, so a base-class proxy can share ownership of the
   * same object instead of copying or stealing it.
   */
  public final static native long XLContentServerRequests_SWIGSmartPtrUpcast(long jarg1);
  public final static native void XLContentServerRequests_abortAllTransfers(long jarg1, XLContentServerRequests jarg1_);
  /**
   * The callback proxy is pinned only for the duration of this call. If the native side reports
   * through it after returning, the caller must keep its own reference to the callback until then.
   * The __SWIG_1 overload leaves out the progress callback, and its native default applies.
   */
  public final static native void XLContentServerRequests_deleteTrackAsync__SWIG_0(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, long jarg3, TrackManagerAPI jarg3_, int jarg4, long jarg5, SyncTracksProgressCallback jarg5_);
  public final static native void XLContentServerRequests_deleteTrackAsync__SWIG_1(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, long jarg3, TrackManagerAPI jarg3_, int jarg4);
  /**
   * This is the synchronous counterpart of deleteTrackAsync and reports its outcome as the
   * returned int. The __SWIG_1 overload leaves out the progress callback.
   */
  public final static native int XLContentServerRequests_deleteTrack__SWIG_0(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, int jarg3, long jarg4, SyncTracksProgressCallback jarg4_);
  public final static native int XLContentServerRequests_deleteTrack__SWIG_1(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, int jarg3);
  public final static native long XLContentServerRequests_getBasePointer(long jarg1, XLContentServerRequests jarg1_);
  public final static native String XLContentServerRequests_getTokenMLT(long jarg1, XLContentServerRequests jarg1_);
  public final static native long XLContentServerRequests_getUID(long jarg1, XLContentServerRequests jarg1_, String jarg2);
  public final static native long XLContentServerRequests_getUIDForMail(long jarg1, XLContentServerRequests jarg1_, String jarg2);
  public final static native long XLContentServerRequests_getUser(long jarg1, XLContentServerRequests jarg1_, long jarg2);
  public final static native String XLContentServerRequests_getUsername(long jarg1, XLContentServerRequests jarg1_, long jarg2);
  public final static native long XLContentServerRequests_getUsernames(long jarg1, XLContentServerRequests jarg1_);
  public final static native long XLContentServerRequests_getUsernamesCount(long jarg1, XLContentServerRequests jarg1_);
  /**
   * The three importTracks overloads drop trailing arguments from right to left. __SWIG_1 leaves
   * out the boolean flag, and __SWIG_2 also leaves out the progress callback. The native defaults
   * fill in whatever is left out.
   */
  public final static native long XLContentServerRequests_importTracks__SWIG_0(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, IntArray jarg3_, long jarg4, SyncTracksProgressCallback jarg4_, boolean jarg5);
  public final static native long XLContentServerRequests_importTracks__SWIG_1(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, IntArray jarg3_, long jarg4, SyncTracksProgressCallback jarg4_);
  public final static native long XLContentServerRequests_importTracks__SWIG_2(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, IntArray jarg3_);
  public final static native boolean XLContentServerRequests_isTrackAssociatedWithServer(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, int jarg3);
  public final static native long XLContentServerRequests_listUsers(long jarg1, XLContentServerRequests jarg1_);
  /**
   * Only this call keeps the callback proxy reachable. For the callback to stay usable afterwards,
   * the caller has to hold a reference to it for as long as it should receive results.
   */
  public final static native void XLContentServerRequests_registerUsersRetrievedCallback(long jarg1, XLContentServerRequests jarg1_, long jarg2, UsersRetrievedCallback jarg2_);
  /**
   * The callback proxy is pinned only while this call runs. Any later response relies on the
   * caller's own reference.
   */
  public final static native void XLContentServerRequests_removeProfilePictureAsync(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  public final static native void XLContentServerRequests_requestUserNames(long jarg1, XLContentServerRequests jarg1_);
  public final static native long XLContentServerRequests_retrieveShares(long jarg1, XLContentServerRequests jarg1_);
  /**
   * retrieveShares above blocks and returns the address of its result. This async form delivers
   * the result through the callback instead, so the callback must stay referenced until it has
   * been called.
   */
  public final static native void XLContentServerRequests_retrieveSharesAsync(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_);
  public final static native void XLContentServerRequests_setTokenMLT(long jarg1, XLContentServerRequests jarg1_, String jarg2);
  public final static native void XLContentServerRequests_setTrackManager(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_);
  /**
   * The track id is a Java BigInteger because it is an unsigned 64-bit value that a signed long
   * cannot hold above 2^63 - 1. For example, 2^63 is 9223372036854775808, one past Long.MAX_VALUE.
   * Values must lie between 0 and 2^64 - 1. UIntArray likewise holds unsigned 32-bit entries.
   */
  public final static native long XLContentServerRequests_shareTrack(long jarg1, XLContentServerRequests jarg1_, java.math.BigInteger jarg2, long jarg3, UIntArray jarg3_);
  /**
   * This combines the callback rule of the async methods with the unsigned 64-bit id rule of
   * shareTrack.
   */
  public final static native void XLContentServerRequests_shareTrackAsync(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, java.math.BigInteger jarg3, long jarg4, UIntArray jarg4_);
  /**
   * syncTracks overloads drop trailing arguments in the same way. __SWIG_1 leaves out the
   * IntArray, and __SWIG_2 also leaves out the progress callback.
   */
  public final static native boolean XLContentServerRequests_syncTracks__SWIG_0(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, SyncTracksProgressCallback jarg3_, long jarg4, IntArray jarg4_);
  public final static native boolean XLContentServerRequests_syncTracks__SWIG_1(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, SyncTracksProgressCallback jarg3_);
  public final static native boolean XLContentServerRequests_syncTracks__SWIG_2(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_);
  public final static native long XLContentServerRequests_updateShareState(long jarg1, XLContentServerRequests jarg1_, java.math.BigInteger jarg2, boolean jarg3);
  /**
   * The share id follows the same unsigned 64-bit BigInteger rule as shareTrack. The callback must
   * stay referenced until the response arrives.
   */
  public final static native void XLContentServerRequests_updateShareStateAsync(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, java.math.BigInteger jarg3, boolean jarg4);
  public final static native int XLContentServerRequests_uploadProfilePicture(long jarg1, XLContentServerRequests jarg1_, String jarg2);
  /**
   * This is the callback form of uploadProfilePicture. The callback proxy is pinned only while
   * this call runs.
   */
  public final static native void XLContentServerRequests_uploadProfilePictureAsync(long jarg1, XLContentServerRequests jarg1_, long jarg2, XLContentRequestCallback jarg2_, String jarg3);
  /**
   * __SWIG_1 leaves out the progress callback, and the native default applies.
   */
  public final static native long XLContentServerRequests_uploadTracks__SWIG_0(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, IntArray jarg3_, long jarg4, SyncTracksProgressCallback jarg4_);
  public final static native long XLContentServerRequests_uploadTracks__SWIG_1(long jarg1, XLContentServerRequests jarg1_, long jarg2, TrackManagerAPI jarg2_, long jarg3, IntArray jarg3_);
  public final static native long ceilogb(long jarg1);
  public final static native boolean checkForNoErrorJFM(long jarg1, ActionResponse jarg1_, long jarg2, long jarg3);
  /**
   * The result is a new native vector returned by value. The receiving proxy owns it and must free
   * it with the matching delete_ method. For example, the cross product of (1, 0, 0) and (0, 1, 0)
   * is (0, 0, 1). The overloads differ only in component type: float, double and int.
   */
  public final static native long cross__SWIG_1(long jarg1, Vector3f jarg1_, long jarg2, Vector3f jarg2_);
  public final static native long cross__SWIG_2(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long cross__SWIG_3(long jarg1, Vector3i jarg1_, long jarg2, Vector3i jarg2_);
  /**
   * Every delete_ method frees the native object at the given address. Call it at most once per
   * object, and only for objects the Java side owns. Afterwards the address dangles, and any proxy
   * still holding it must no longer be used.
   */
  public final static native void delete_ActionResponse(long jarg1);
  public final static native void delete_AssetLoaderAPI(long jarg1);
  public final static native void delete_AugmentedRealityRendererAPI(long jarg1);
  public final static native void delete_BSREventArray(long jarg1);
  public final static native void delete_BSREventDateArray(long jarg1);
  public final static native void delete_BaseDataServerRequests(long jarg1);
  public final static native void delete_BaseServerRequests(long jarg1);
  public final static native void delete_BerchtesgadenServerRequests(long jarg1);
  public final static native void delete_BerchtesgadenServerRequestsCallback(long jarg1);
  public final static native void delete_BerchtesgadenServerRequests_Event(long jarg1);
  public final static native void delete_BerchtesgadenServerRequests_Event_Date(long jarg1);
  public final static native void delete_BoolVector(long jarg1);
  public final static native void delete_Camera(long jarg1);
  public final static native void delete_ChallengeStats(long jarg1);
  public final static native void delete_CombinedRoutePart(long jarg1);
  public final static native void delete_CombinedRoutePartArray(long jarg1);
  public final static native void delete_ConfigurationAPI(long jarg1);
  public final static native void delete_DSForecastDateCode(long jarg1);
  public final static native void delete_DSForecastDateCodesArray(long jarg1);
  public final static native void delete_DSJsonUpdatesCallback(long jarg1);
  public final static native void delete_DSLift(long jarg1);
  public final static native void delete_DSLiftsArray(long jarg1);
  public final static native void delete_DSNewsArray(long jarg1);
  public final static native void delete_DSNewsItem(long jarg1);
  public final static native void delete_DSOpenStateUpdatesCallback(long jarg1);
  public final static native void delete_DSPushNotification(long jarg1);
  public final static native void delete_DSPushNotificationCallback(long jarg1);
  public final static native void delete_DSRegionLiftData(long jarg1);
  public final static native void delete_DSRegionLiftsDataArray(long jarg1);
  public final static native void delete_DSRegionSlopeData(long jarg1);
  public final static native void delete_DSRegionSlopesDataArray(long jarg1);
  public final static native void delete_DSRegionWeatherData(long jarg1);
  public final static native void delete_DSRegionWeatherDataArray(long jarg1);
  public final static native void delete_DSRegionWebcamData(long jarg1);
  public final static native void delete_DSRegionWebcamDataArray(long jarg1);
  public final static native void delete_DSServerRequests(long jarg1);
  public final static native void delete_DSSkiCircuit(long jarg1);
  public final static native void delete_DSSkiCircuitArray(long jarg1);
  public final static native void delete_DSSlope(long jarg1);
  public final static native void delete_DSSlopesArray(long jarg1);
  public final static native void delete_DSWebcam(long jarg1);
  public final static native void delete_DSWebcamsArray(long jarg1);
  public final static native void delete_DisplayInformationAPI(long jarg1);
  public final static native void delete_DoubleArray(long jarg1);
  public final static native void delete_DoublePair(long jarg1);
  public final static native void delete_DoublePairArray(long jarg1);
  public final static native void delete_DynamicRegionsAPI(long jarg1);
  public final static native void delete_ELAAlpinMessageBrokerCallback(long jarg1);
  public final static native void delete_ELAAlpinMessageBrokerClient(long jarg1);
  public final static native void delete_ELAAlpinMission(long jarg1);
  public final static native void delete_ELAAlpinServerRequests(long jarg1);
  public final static native void delete_ELAAlpinServerRequestsCallback(long jarg1);
  public final static native void delete_ELAAlpinUser(long jarg1);
  public final static native void delete_FilterExpression(long jarg1);
  public final static native void delete_FlightPlanPoints(long jarg1);
  public final static native void delete_FlightPlannerAPI(long jarg1);
  public final static native void delete_FlightPlannerAPI_FlightPlan(long jarg1);
  public final static native void delete_FlightPlannerAPI_FlightPlan_Point(long jarg1);
  public final static native void delete_FlightPlannerCallback(long jarg1);
  public final static native void delete_FloatArray(long jarg1);
  public final static native void delete_FlyToInformation(long jarg1);
  public final static native void delete_GenericMessageBrokerClient(long jarg1);
  public final static native void delete_GeoProcessingAPI(long jarg1);
  public final static native void delete_GeodCoordArray(long jarg1);
  public final static native void delete_GeodCoordDouble(long jarg1);
  public final static native void delete_GeodCoordFloat(long jarg1);
  public final static native void delete_GeodCoordHArray(long jarg1);
  public final static native void delete_GeodCoordHDouble(long jarg1);
  public final static native void delete_GeodCoordHFloat(long jarg1);
  public final static native void delete_GeographyAPI(long jarg1);
  public final static native void delete_GetSharesResponse(long jarg1);
  public final static native void delete_Group(long jarg1);
  public final static native void delete_GroupActionResponse(long jarg1);
  public final static native void delete_GroupArray(long jarg1);
  public final static native void delete_GroupMembersMap(long jarg1);
  public final static native void delete_GroupMembership(long jarg1);
  public final static native void delete_GroupsActionResponse(long jarg1);
  public final static native void delete_GroupsChangeCallback(long jarg1);
  public final static native void delete_INIFile(long jarg1);
  public final static native void delete_IntArray(long jarg1);
  public final static native void delete_InternationalizationAPI(long jarg1);
  public final static native void delete_KomootServerRequests(long jarg1);
  public final static native void delete_KomootServerRequestsCallback(long jarg1);
  public final static native void delete_KomootServerRequests_ResultBase(long jarg1);
  public final static native void delete_MLTFriendPair(long jarg1);
  public final static native void delete_MLTFriendsArray(long jarg1);
  public final static native void delete_MLTIDArray(long jarg1);
  public final static native void delete_MLTSessionCallback(long jarg1);
  public final static native void delete_MSNILocation(long jarg1);
  public final static native void delete_MSNILocationsArray(long jarg1);
  public final static native void delete_MSNIServerRequests(long jarg1);
  public final static native void delete_MenuEntry(long jarg1);
  public final static native void delete_MenuListing(long jarg1);
  public final static native void delete_MenuStructureAPI(long jarg1);
  public final static native void delete_MessageBrokerCallback(long jarg1);
  public final static native void delete_MessageBrokerClientAPI(long jarg1);
  public final static native void delete_MultiLiveTrackingCallback(long jarg1);
  public final static native void delete_MultiTouchStateArray(long jarg1);
  public final static native void delete_NavigationAPI(long jarg1);
  public final static native void delete_NavigationAPI_MultiTouchFingerState(long jarg1);
  public final static native void delete_NetworkAPI(long jarg1);
  public final static native void delete_NetworkRequestsCallback(long jarg1);
  public final static native void delete_NetworkTransferHandle(long jarg1);
  public final static native void delete_OfflineCoverageAPI(long jarg1);
  public final static native void delete_OfflineCoverageDownloadCallback(long jarg1);
  public final static native void delete_OpenInvite(long jarg1);
  public final static native void delete_OpenStatesUpdateCallback(long jarg1);
  public final static native void delete_OrderExpression(long jarg1);
  public final static native void delete_OrderGroupArray(long jarg1);
  public final static native void delete_POIArray(long jarg1);
  public final static native void delete_POISearchServerRequests(long jarg1);
  public final static native void delete_POISearchServerRequestsCallback(long jarg1);
  public final static native void delete_POISearchServerRequests_POI(long jarg1);
  public final static native void delete_POISearchServerRequests_ResultBase(long jarg1);
  public final static native void delete_POISearchServerRequests_ResultQueryPOIs(long jarg1);
  public final static native void delete_PathConditionArray(long jarg1);
  public final static native void delete_PathConditionRenderableArray(long jarg1);
  public final static native void delete_PathConfig(long jarg1);
  public final static native void delete_PointCircleZone(long jarg1);
  public final static native void delete_RegionSelectionAPI(long jarg1);
  public final static native void delete_ResponseBase(long jarg1);
  public final static native void delete_RouteMetaData(long jarg1);
  public final static native void delete_RoutePart(long jarg1);
  public final static native void delete_RoutePartArray(long jarg1);
  public final static native void delete_Routing(long jarg1);
  public final static native void delete_RoutingAPI(long jarg1);
  public final static native void delete_RoutingAPI_RouteProgress(long jarg1);
  public final static native void delete_RoutingAPI_RoutingEdgeProperty(long jarg1);
  public final static native void delete_RoutingAPI_RoutingPoint(long jarg1);
  public final static native void delete_RoutingPointArray(long jarg1);
  public final static native void delete_RoutingServerRequests(long jarg1);
  public final static native void delete_RoutingServerRequestsCallback(long jarg1);
  public final static native void delete_RoutingServerRequests_ResultBase(long jarg1);
  public final static native void delete_RoutingServerRequests_ResultRoute(long jarg1);
  public final static native void delete_RoutingServerRequests_RouteData(long jarg1);
  public final static native void delete_RoutingServerRequests_RouteData_SlopeSegment(long jarg1);
  public final static native void delete_RoutingServerRequests_RouteData_WayTypeSegment(long jarg1);
  public final static native void delete_Routing_RouteData(long jarg1);
  public final static native void delete_ScarpedApplication(long jarg1);
  public final static native void delete_ScarpedRendererAPI(long jarg1);
  public final static native void delete_ScarpedRendererAPI_DiscConfiguration(long jarg1);
  public final static native void delete_ServerCommunicationAPI(long jarg1);
  public final static native void delete_ServerTrack(long jarg1);
  public final static native void delete_ServerTrackActionResponse(long jarg1);
  public final static native void delete_ShapeDatabaseAPI(long jarg1);
  public final static native void delete_ShapeDatabaseAPI_OrderGroup(long jarg1);
  public final static native void delete_ShapeDatabaseAPI_group_camera_t(long jarg1);
  public final static native void delete_ShapeDatabaseAPI_path_condition_t(long jarg1);
  public final static native void delete_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t(long jarg1);
  public final static native void delete_ShapeIDArray(long jarg1);
  public final static native void delete_ShapeLayerAPI(long jarg1);
  public final static native void delete_ShapeObject(long jarg1);
  public final static native void delete_ShareActionResponse(long jarg1);
  public final static native void delete_SharesArray(long jarg1);
  public final static native void delete_SizeTypeArray(long jarg1);
  public final static native void delete_SkiAmadeServerRequests(long jarg1);
  public final static native void delete_SkiAmadeServerRequestsCallback(long jarg1);
  public final static native void delete_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData(long jarg1);
  public final static native void delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData(long jarg1);
  public final static native void delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast(long jarg1);
  public final static native void delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText(long jarg1);
  public final static native void delete_SkiamadeMessageBrokerClient(long jarg1);
  public final static native void delete_SlopeSegments(long jarg1);
  public final static native void delete_SplashScreenAPI(long jarg1);
  public final static native void delete_StatusCallback(long jarg1);
  public final static native void delete_StringArray(long jarg1);
  public final static native void delete_StringMap(long jarg1);
  public final static native void delete_StringTimestampPair(long jarg1);
  public final static native void delete_StringTimestampPairArray(long jarg1);
  public final static native void delete_SubsystemParameters(long jarg1);
  public final static native void delete_SwigableTrackSample(long jarg1);
  public final static native void delete_SyncPersistentsProgressCallback(long jarg1);
  public final static native void delete_SyncTracksProgressCallback(long jarg1);
  public final static native void delete_TerrainCoordinates(long jarg1);
  public final static native void delete_TrackChangeCallback(long jarg1);
  public final static native void delete_TrackManagerAPI(long jarg1);
  public final static native void delete_TrackManagerAPI_MLTFriendListEntry(long jarg1);
  public final static native void delete_TrackManagerAPI_MLTTrackId(long jarg1);
  public final static native void delete_TrackManagerAPI_TrackImage(long jarg1);
  public final static native void delete_TrackSamplesArray(long jarg1);
  public final static native void delete_TrackStatistics(long jarg1);
  public final static native void delete_UCharArray(long jarg1);
  public final static native void delete_UIDActionResponse(long jarg1);
  public final static native void delete_UIntArray(long jarg1);
  public final static native void delete_UpdateShareActionResponse(long jarg1);
  public final static native void delete_User(long jarg1);
  public final static native void delete_UsersArray(long jarg1);
  public final static native void delete_UsersRetrievedCallback(long jarg1);
  public final static native void delete_Vector2f(long jarg1);
  public final static native void delete_Vector3d(long jarg1);
  public final static native void delete_Vector3f(long jarg1);
  public final static native void delete_Vector3fArray(long jarg1);
  public final static native void delete_Vector3i(long jarg1);
  public final static native void delete_Vector3iArray(long jarg1);
  public final static native void delete_Vector4f(long jarg1);
  public final static native void delete_Vector4fArray(long jarg1);
  public final static native void delete_WayTypeSegments(long jarg1);
  public final static native void delete_XLContentFile(long jarg1);
  public final static native void delete_XLContentFileArray(long jarg1);
  public final static native void delete_XLContentRequestCallback(long jarg1);
  /**
   * For a type handled through a smart pointer, the address points at the smart-pointer holder, so
   * this releases that holder's reference rather than necessarily destroying the shared object.
   */
  public final static native void delete_XLContentServerRequests(long jarg1);
  public final static native void delete_reprojection_error(long jarg1);
  /**
   * Every new_ method allocates a native object and returns its address. The proxy that receives
   * the address owns the object and must release it exactly once through the matching delete_
   * method.
   */
  public final static native long new_ActionResponse();
  public final static native long new_BSREventArray__SWIG_0();
  public final static native long new_BSREventArray__SWIG_1(long jarg1);
  public final static native long new_BSREventDateArray__SWIG_0();
  public final static native long new_BSREventDateArray__SWIG_1(long jarg1);
  public final static native long new_BaseDataServerRequests(long jarg1, long jarg2);
  public final static native long new_BaseServerRequests(long jarg1, long jarg2);
  public final static native long new_BerchtesgadenServerRequests(long jarg1, long jarg2, long jarg3);
  public final static native long new_BerchtesgadenServerRequestsCallback();
  public final static native long new_BerchtesgadenServerRequests_Event();
  public final static native long new_BerchtesgadenServerRequests_Event_Date();
  public final static native long new_BoolVector__SWIG_0();
  public final static native long new_BoolVector__SWIG_1(long jarg1);
  public final static native long new_Camera();
  public final static native long new_ChallengeStats();
  public final static native long new_CombinedRoutePartArray__SWIG_0();
  public final static native long new_CombinedRoutePartArray__SWIG_1(long jarg1);
  public final static native long new_CombinedRoutePart__SWIG_0();
  /**
   * This builds a CombinedRoutePart from a RoutePart. The RoutePart proxy is passed only to keep
   * it reachable during construction.
   */
  public final static native long new_CombinedRoutePart__SWIG_1(long jarg1, RoutePart jarg1_);
  /**
   * The INIFile proxy is kept reachable only for the duration of this constructor call. The
   * boolean maps directly to a native bool.
   */
  public final static native long new_ConfigurationAPI(long jarg1, INIFile jarg1_, long jarg2, boolean jarg3);
  /**
   * Every name here binds to an exported native symbol built from the package, class and method
   * name. For example, new_DSLift links to
   * Java_de_jalmetix_scarpedAPI_scarpedAPIJNI_new_1DSLift, with each underscore in the method
   * name written as _1. Renaming a method, the class or the package breaks that link. The break
   * only shows as an UnsatisfiedLinkError on the first call, not at compile time.
   */
  public final static native long new_DSForecastDateCode__SWIG_0();
  public final static native long new_DSForecastDateCode__SWIG_1(Date jarg1, int jarg2);
  /**
   * In a (long, proxy) pair the long is the native address and the proxy is the Java object
   * holding it. The proxy is passed as well so it stays reachable until the native call returns.
   * Without it the collector could finalize the proxy and free the native object while the call is
   * still reading it. This is the copy-from-existing form, so the source must stay valid for the
   * whole call.
   */
  public final static native long new_DSForecastDateCode__SWIG_2(long jarg1, DSForecastDateCode jarg1_);
  public final static native long new_DSForecastDateCodesArray__SWIG_0();
  public final static native long new_DSForecastDateCodesArray__SWIG_1(long jarg1);
  public final static native long new_DSJsonUpdatesCallback();
  public final static native long new_DSLift();
  public final static native long new_DSLiftsArray__SWIG_0();
  public final static native long new_DSLiftsArray__SWIG_1(long jarg1);
  public final static native long new_DSNewsArray__SWIG_0();
  public final static native long new_DSNewsArray__SWIG_1(long jarg1);
  public final static native long new_DSNewsItem();
  public final static native long new_DSPushNotificationCallback();
  public final static native long new_DSPushNotification__SWIG_0(long jarg1, String jarg1_);
  public final static native long new_DSPushNotification__SWIG_1(long jarg1);
  public final static native long new_DSRegionLiftData();
  public final static native long new_DSRegionLiftsDataArray__SWIG_0();
  public final static native long new_DSRegionLiftsDataArray__SWIG_1(long jarg1);
  public final static native long new_DSRegionSlopeData();
  public final static native long new_DSRegionSlopesDataArray__SWIG_0();
  public final static native long new_DSRegionSlopesDataArray__SWIG_1(long jarg1);
  public final static native long new_DSRegionWeatherData();
  public final static native long new_DSRegionWeatherDataArray__SWIG_0();
  public final static native long new_DSRegionWeatherDataArray__SWIG_1(long jarg1);
  public final static native long new_DSRegionWebcamData();
  public final static native long new_DSRegionWebcamDataArray__SWIG_0();
  public final static native long new_DSRegionWebcamDataArray__SWIG_1(long jarg1);
  public final static native long new_DSSkiCircuit();
  public final static native long new_DSSkiCircuitArray__SWIG_0();
  public final static native long new_DSSkiCircuitArray__SWIG_1(long jarg1);
  public final static native long new_DSSlope();
  public final static native long new_DSSlopesArray__SWIG_0();
  public final static native long new_DSSlopesArray__SWIG_1(long jarg1);
  public final static native long new_DSWebcam();
  public final static native long new_DSWebcamsArray__SWIG_0();
  public final static native long new_DSWebcamsArray__SWIG_1(long jarg1);
  /**
   * The four DisplayInformationAPI entries differ only in how many trailing arguments they pass.
   * __SWIG_0 takes all six plus the progress callback, and __SWIG_3 takes only the first three.
   * The native side fills the rest with its own defaults. Adding an argument in the middle shifts
   * every overload, so all four must change together.
   */
  public final static native long new_DisplayInformationAPI__SWIG_0(long jarg1, long jarg2, int jarg3, boolean jarg4, boolean jarg5, long jarg6, SyncPersistentsProgressCallback jarg6_);
  public final static native long new_DisplayInformationAPI__SWIG_1(long jarg1, long jarg2, int jarg3, boolean jarg4, boolean jarg5);
  public final static native long new_DisplayInformationAPI__SWIG_2(long jarg1, long jarg2, int jarg3, boolean jarg4);
  public final static native long new_DisplayInformationAPI__SWIG_3(long jarg1, long jarg2, int jarg3);
  public final static native long new_DoubleArray__SWIG_0();
  public final static native long new_DoubleArray__SWIG_1(long jarg1);
  public final static native long new_DoublePairArray__SWIG_0();
  public final static native long new_DoublePairArray__SWIG_1(long jarg1);
  public final static native long new_DoublePair__SWIG_0();
  public final static native long new_DoublePair__SWIG_1(double jarg1, double jarg2);
  public final static native long new_DoublePair__SWIG_2(long jarg1, DoublePair jarg1_);
  public final static native long new_ELAAlpinMessageBrokerCallback();
  public final static native long new_ELAAlpinMessageBrokerClient(long jarg1, long jarg2, long jarg3, ELAAlpinServerRequests jarg3_, long jarg4);
  public final static native long new_ELAAlpinMission__SWIG_0();
  /**
   * BigInteger stands for an unsigned 64-bit native value. Only 0 through 2^64-1 is representable,
   * and a negative value or one with more than 64 bits has no matching native value. Each
   * UIntArray and ShapeIDArray argument is again a pointer/proxy pair, so all four arrays stay
   * reachable during construction.
   */
  public final static native long new_ELAAlpinMission__SWIG_1(BigInteger jarg1, String jarg2, String jarg3, String jarg4, Date jarg5, long jarg6, UIntArray jarg6_, long jarg7, UIntArray jarg7_, long jarg8, UIntArray jarg8_, long jarg9, ShapeIDArray jarg9_);
  public final static native long new_ELAAlpinServerRequests(long jarg1, long jarg2, long jarg3, long jarg4, TrackManagerAPI jarg4_);
  public final static native long new_ELAAlpinServerRequestsCallback();
  public final static native long new_ELAAlpinUser__SWIG_0();
  public final static native long new_ELAAlpinUser__SWIG_1(long jarg1, long jarg2, BigInteger jarg3, String jarg4, String jarg5, String jarg6);
  public final static native long new_FilterExpression__SWIG_0(boolean jarg1);
  public final static native long new_FilterExpression__SWIG_1();
  public final static native long new_FlightPlanPoints__SWIG_0();
  public final static native long new_FlightPlanPoints__SWIG_1(long jarg1);
  public final static native long new_FlightPlannerAPI(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native long new_FlightPlannerAPI_FlightPlan();
  public final static native long new_FlightPlannerAPI_FlightPlan_Point();
  public final static native long new_FlightPlannerCallback();
  public final static native long new_FloatArray__SWIG_0();
  public final static native long new_FloatArray__SWIG_1(long jarg1);
  public final static native long new_FlyToInformation();
  public final static native long new_GenericMessageBrokerClient(long jarg1, long jarg2);
  public final static native long new_GeodCoordArray__SWIG_0();
  public final static native long new_GeodCoordArray__SWIG_1(long jarg1);
  public final static native long new_GeodCoordDouble__SWIG_0();
  public final static native long new_GeodCoordDouble__SWIG_1(double jarg1, double jarg2);
  public final static native long new_GeodCoordFloat__SWIG_0();
  public final static native long new_GeodCoordFloat__SWIG_1(float jarg1, float jarg2);
  public final static native long new_GeodCoordHArray__SWIG_0();
  public final static native long new_GeodCoordHArray__SWIG_1(long jarg1);
  public final static native long new_GeodCoordHDouble__SWIG_0();
  public final static native long new_GeodCoordHDouble__SWIG_1(double jarg1, double jarg2, double jarg3);
  public final static native long new_GeodCoordHDouble__SWIG_2(double jarg1, double jarg2);
  public final static native long new_GeodCoordHDouble__SWIG_3(long jarg1, GeodCoordDouble jarg1_, double jarg2);
  public final static native long new_GeodCoordHDouble__SWIG_4(long jarg1, GeodCoordDouble jarg1_);
  public final static native long new_GeodCoordHFloat__SWIG_0();
  public final static native long new_GeodCoordHFloat__SWIG_1(float jarg1, float jarg2, float jarg3);
  public final static native long new_GeodCoordHFloat__SWIG_2(float jarg1, float jarg2);
  public final static native long new_GeodCoordHFloat__SWIG_3(long jarg1, GeodCoordFloat jarg1_, float jarg2);
  public final static native long new_GeodCoordHFloat__SWIG_4(long jarg1, GeodCoordFloat jarg1_);
  public final static native long new_GeographyAPI();
  public final static native long new_GetSharesResponse();
  public final static native long new_GroupActionResponse();
  public final static native long new_GroupArray__SWIG_0();
  public final static native long new_GroupArray__SWIG_1(long jarg1);
  public final static native long new_GroupMembersMap__SWIG_0();
  public final static native long new_GroupMembersMap__SWIG_1(long jarg1, GroupMembersMap jarg1_);
  public final static native long new_GroupMembership();
  public final static native long new_Group__SWIG_0();
  public final static native long new_Group__SWIG_1(long jarg1);
  public final static native long new_GroupsActionResponse();
  public final static native long new_GroupsChangeCallback();
  public final static native long new_INIFile__SWIG_0();
  public final static native long new_INIFile__SWIG_1(long jarg1, INIFile jarg1_);
  public final static native long new_IntArray__SWIG_0();
  public final static native long new_IntArray__SWIG_1(long jarg1);
  public final static native long new_InternationalizationAPI__SWIG_0(long jarg1, String jarg2);
  public final static native long new_InternationalizationAPI__SWIG_1(long jarg1);
  public final static native long new_KomootServerRequests(long jarg1, long jarg2, long jarg3);
  public final static native long new_KomootServerRequestsCallback();
  public final static native long new_KomootServerRequests_ResultBase();
  public final static native long new_MLTFriendPair__SWIG_0();
  public final static native long new_MLTFriendPair__SWIG_1(long jarg1, long jarg2, TrackManagerAPI.MLTFriendListEntry jarg2_);
  public final static native long new_MLTFriendPair__SWIG_2(long jarg1, MLTFriendPair jarg1_);
  public final static native long new_MLTFriendsArray__SWIG_0();
  public final static native long new_MLTFriendsArray__SWIG_1(long jarg1);
  public final static native long new_MLTIDArray__SWIG_0();
  public final static native long new_MLTIDArray__SWIG_1(long jarg1);
  public final static native long new_MLTSessionCallback();
  public final static native long new_MSNILocation();
  public final static native long new_MSNILocationsArray__SWIG_0();
  public final static native long new_MSNILocationsArray__SWIG_1(long jarg1);
  public final static native long new_MSNIServerRequests();
  /**
   * The eight MenuEntry entries form one chain that drops one trailing argument per step. __SWIG_0
   * passes 14 values (13 logical arguments plus a proxy), and __SWIG_7 passes only the six
   * strings. jarg12 and jarg12_ count as one Vector4f argument, so they appear or disappear
   * together, never one without the other.
   */
  public final static native long new_MenuEntry__SWIG_0(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, long jarg9, long jarg10, String jarg11, long jarg12, Vector4f jarg12_, String jarg13);
  public final static native long new_MenuEntry__SWIG_1(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, long jarg9, long jarg10, String jarg11, long jarg12, Vector4f jarg12_);
  public final static native long new_MenuEntry__SWIG_2(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, long jarg9, long jarg10, String jarg11);
  public final static native long new_MenuEntry__SWIG_3(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, long jarg9, long jarg10);
  public final static native long new_MenuEntry__SWIG_4(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, long jarg9);
  public final static native long new_MenuEntry__SWIG_5(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8);
  public final static native long new_MenuEntry__SWIG_6(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, long jarg7);
  public final static native long new_MenuEntry__SWIG_7(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native long new_MenuListing();
  public final static native long new_MessageBrokerCallback();
  public final static native long new_MultiLiveTrackingCallback();
  public final static native long new_MultiTouchStateArray__SWIG_0();
  public final static native long new_MultiTouchStateArray__SWIG_1(long jarg1);
  public final static native long new_NavigationAPI_MultiTouchFingerState();
  public final static native long new_NetworkRequestsCallback();
  public final static native long new_OfflineCoverageDownloadCallback();
  public final static native long new_OpenInvite();
  public final static native long new_OrderGroupArray__SWIG_0();
  public final static native long new_OrderGroupArray__SWIG_1(long jarg1);
  public final static native long new_POIArray__SWIG_0();
  public final static native long new_POIArray__SWIG_1(long jarg1);
  public final static native long new_POISearchServerRequests(long jarg1, long jarg2, long jarg3);
  public final static native long new_POISearchServerRequestsCallback();
  public final static native long new_POISearchServerRequests_POI();
  public final static native long new_POISearchServerRequests_ResultBase();
  public final static native long new_POISearchServerRequests_ResultQueryPOIs();
  public final static native long new_PathConditionArray__SWIG_0();
  public final static native long new_PathConditionArray__SWIG_1(long jarg1);
  public final static native long new_PathConditionRenderableArray__SWIG_0();
  public final static native long new_PathConditionRenderableArray__SWIG_1(long jarg1);
  /**
   * PointCircleZone has both a two-float form and a no-argument form. The suffix numbers follow
   * the native overload order, not the argument count, so __SWIG_0 is not always the empty
   * constructor.
   */
  public final static native long new_PointCircleZone__SWIG_0(float jarg1, float jarg2);
  public final static native long new_PointCircleZone__SWIG_1();
  public final static native long new_ResponseBase();
  public final static native long new_RouteMetaData();
  public final static native long new_RoutePart();
  public final static native long new_RoutePartArray__SWIG_0();
  public final static native long new_RoutePartArray__SWIG_1(long jarg1);
  public final static native long new_Routing();
  public final static native long new_RoutingAPI(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native long new_RoutingAPI_RouteProgress();
  public final static native long new_RoutingAPI_RoutingEdgeProperty();
  public final static native long new_RoutingAPI_RoutingPoint();
  public final static native long new_RoutingPointArray__SWIG_0();
  public final static native long new_RoutingPointArray__SWIG_1(long jarg1);
  public final static native long new_RoutingServerRequests(long jarg1, long jarg2, long jarg3);
  public final static native long new_RoutingServerRequestsCallback();
  public final static native long new_RoutingServerRequests_ResultBase();
  public final static native long new_RoutingServerRequests_ResultRoute();
  public final static native long new_RoutingServerRequests_RouteData();
  public final static native long new_RoutingServerRequests_RouteData_SlopeSegment();
  public final static native long new_RoutingServerRequests_RouteData_WayTypeSegment();
  public final static native long new_Routing_RouteData();
  public final static native long new_ScarpedApplication();
  public final static native long new_ScarpedRendererAPI_DiscConfiguration();
  public final static native long new_ServerTrack();
  public final static native long new_ServerTrackActionResponse();
  public final static native long new_ShapeDatabaseAPI_OrderGroup__SWIG_0();
  public final static native long new_ShapeDatabaseAPI_OrderGroup__SWIG_1(int jarg1, long jarg2, String jarg3);
  public final static native long new_ShapeDatabaseAPI_group_camera_t();
  public final static native long new_ShapeDatabaseAPI_path_condition_t__SWIG_0();
  /**
   * The first two arguments are unsigned 64-bit values carried as BigInteger and follow the same
   * range rule as above. The Vector4f travels as pointer plus proxy.
   */
  public final static native long new_ShapeDatabaseAPI_path_condition_t__SWIG_1(BigInteger jarg1, BigInteger jarg2, long jarg3, Vector4f jarg3_);
  public final static native long new_ShapeDatabaseAPI_path_condition_t__SWIG_2(int jarg1, String jarg2);
  public final static native long new_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t__SWIG_0();
  /**
   * This nested renderable type takes the same argument shape as path_condition_t__SWIG_1, so the
   * two native constructors must keep matching signatures for callers that build one from the
   * other's data.
   */
  public final static native long new_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t__SWIG_1(BigInteger jarg1, BigInteger jarg2, long jarg3, Vector4f jarg3_);
  public final static native long new_ShapeIDArray__SWIG_0();
  public final static native long new_ShapeIDArray__SWIG_1(long jarg1);
  public final static native long new_ShareActionResponse();
  public final static native long new_SharesArray__SWIG_0();
  public final static native long new_SharesArray__SWIG_1(long jarg1);
  public final static native long new_SizeTypeArray__SWIG_0();
  public final static native long new_SizeTypeArray__SWIG_1(long jarg1);
  public final static native long new_SkiAmadeServerRequests(long jarg1, long jarg2, long jarg3);
  public final static native long new_SkiAmadeServerRequestsCallback();
  public final static native long new_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData();
  public final static native long new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData();
  public final static native long new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast();
  public final static native long new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText();
  public final static native long new_SkiamadeMessageBrokerClient(long jarg1, long jarg2, long jarg3);
  public final static native long new_SlopeSegments__SWIG_0();
  public final static native long new_SlopeSegments__SWIG_1(long jarg1);
  public final static native long new_StatusCallback();
  public final static native long new_StringArray__SWIG_0();
  public final static native long new_StringArray__SWIG_1(long jarg1);
  public final static native long new_StringMap__SWIG_0();
  public final static native long new_StringMap__SWIG_1(long jarg1, StringMap jarg1_);
  public final static native long new_StringTimestampPairArray__SWIG_0();
  public final static native long new_StringTimestampPairArray__SWIG_1(long jarg1);
  public final static native long new_StringTimestampPair__SWIG_0();
  public final static native long new_StringTimestampPair__SWIG_1(String jarg1, Date jarg2);
  public final static native long new_StringTimestampPair__SWIG_2(long jarg1, StringTimestampPair jarg1_);
  public final static native long new_SubsystemParameters();
  public final static native long new_SwigableTrackSample();
  public final static native long new_SyncPersistentsProgressCallback();
  public final static native long new_SyncTracksProgressCallback();
  public final static native long new_TerrainCoordinates();
  public final static native long new_TrackChangeCallback();
  public final static native long new_TrackManagerAPI_MLTFriendListEntry__SWIG_0();
  public final static native long new_TrackManagerAPI_MLTFriendListEntry__SWIG_1(String jarg1, int jarg2, boolean jarg3);
  public final static native long new_TrackManagerAPI_MLTTrackId();
  public final static native long new_TrackManagerAPI_TrackImage();
  public final static native long new_TrackSamplesArray__SWIG_0();
  public final static native long new_TrackSamplesArray__SWIG_1(long jarg1);
  public final static native long new_UCharArray__SWIG_0();
  public final static native long new_UCharArray__SWIG_1(long jarg1);
  public final static native long new_UIDActionResponse();
  public final static native long new_UIntArray__SWIG_0();
  public final static native long new_UIntArray__SWIG_1(long jarg1);
  public final static native long new_UpdateShareActionResponse();
  public final static native long new_User();
  public final static native long new_UsersArray__SWIG_0();
  public final static native long new_UsersArray__SWIG_1(long jarg1);
  public final static native long new_UsersRetrievedCallback();
  public final static native long new_Vector2f__SWIG_0();
  /**
   * The (long, proxy) form copies an existing Vector2f. The later single-long form passes a bare
   * long with no proxy, so nothing keeps a Java owner alive for that value. The two must not be
   * confused, because they differ only in whether the proxy is present.
   */
  public final static native long new_Vector2f__SWIG_1(long jarg1, Vector2f jarg1_);
  public final static native long new_Vector2f__SWIG_2(float jarg1, float jarg2);
  public final static native long new_Vector2f__SWIG_3(float jarg1);
  public final static native long new_Vector2f__SWIG_4(long jarg1);
  public final static native long new_Vector3d__SWIG_0();
  public final static native long new_Vector3d__SWIG_1(long jarg1, Vector3d jarg1_);
  public final static native long new_Vector3d__SWIG_2(double jarg1, double jarg2, double jarg3);
  public final static native long new_Vector3d__SWIG_3(double jarg1);
  public final static native long new_Vector3d__SWIG_4(long jarg1);
  public final static native long new_Vector3fArray__SWIG_0();
  public final static native long new_Vector3fArray__SWIG_1(long jarg1);
  public final static native long new_Vector3f__SWIG_0();
  public final static native long new_Vector3f__SWIG_1(long jarg1, Vector3f jarg1_);
  public final static native long new_Vector3f__SWIG_2(float jarg1, float jarg2, float jarg3);
  public final static native long new_Vector3f__SWIG_3(float jarg1);
  public final static native long new_Vector3f__SWIG_4(long jarg1);
  public final static native long new_Vector3iArray__SWIG_0();
  public final static native long new_Vector3iArray__SWIG_1(long jarg1);
  public final static native long new_Vector3i__SWIG_0();
  public final static native long new_Vector3i__SWIG_1(long jarg1, Vector3i jarg1_);
  public final static native long new_Vector3i__SWIG_2(int jarg1, int jarg2, int jarg3);
  public final static native long new_Vector3i__SWIG_3(int jarg1);
  public final static native long new_Vector3i__SWIG_4(long jarg1);
  public final static native long new_Vector4fArray__SWIG_0();
  public final static native long new_Vector4fArray__SWIG_1(long jarg1);
  public final static native long new_Vector4f__SWIG_0();
  /**
   * Vector4f can be built from a Vector3f plus one float. The Vector3f is passed as pointer and
   * proxy, and the float is a separate plain argument, so it is not part of the pair.
   */
  public final static native long new_Vector4f__SWIG_1(long jarg1, Vector3f jarg1_, float jarg2);
  public final static native long new_Vector4f__SWIG_2(long jarg1, Vector4f jarg1_);
  public final static native long new_Vector4f__SWIG_3(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_Vector4f__SWIG_4(float jarg1);
  public final static native long new_Vector4f__SWIG_5(long jarg1);
  public final static native long new_WayTypeSegments__SWIG_0();
  public final static native long new_WayTypeSegments__SWIG_1(long jarg1);
  public final static native long new_XLContentFileArray__SWIG_0();
  public final static native long new_XLContentFileArray__SWIG_1(long jarg1);
  public final static native long new_XLContentFile__SWIG_0(long jarg1, long jarg2, long jarg3, boolean jarg4);
  public final static native long new_XLContentFile__SWIG_1(long jarg1, long jarg2, long jarg3);
  public final static native long new_XLContentFile__SWIG_2(long jarg1, long jarg2);
  public final static native long new_XLContentFile__SWIG_3();
  public final static native long new_XLContentRequestCallback();
  public final static native long new_XLContentServerRequests(long jarg1, long jarg2);
  /**
   * The message string is copied across the boundary during the call. The returned long is a new
   * native object, just like the other new_ entries.
   */
  public final static native long new_reprojection_error(String jarg1);
  /**
   * The register hooks take no arguments and return nothing. Any failure inside them can only
   * reach Java as an exception thrown from native code, not as a return value.
   */
  public final static native void registerAssetLoaderAPIProviders();
  public final static native void registerConfigurationAPIProviders();
  public final static native void registerDisplayInformationAPIProviders();
  public final static native void registerDynamicRegionsAPIProviders();
  public final static native void registerFlightPlannerAPIProviders();
  public final static native void registerGeoProcessingAPIProviders();
  public final static native void registerGeographyAPIProviders();
  public final static native void registerInternationalizationAPIProviders();
  public final static native void registerMenuStructureAPIProviders();
  public final static native void registerMessageBrokerClientAPIProviders();
  public final static native void registerNavigationAPIProviders();
  public final static native void registerNetworkAPIProviders();
  public final static native void registerOfflineCoverageAPIProviders();
  public final static native void registerRegionSelectionAPIProviders();
  public final static native void registerRoutingAPIProviders();
  public final static native void registerServerCommunicationAPIProviders();
  public final static native void registerShapeDatabaseAPIProviders();
  public final static native void registerShapeLayerAPIProviders();
  public final static native void registerTrackManagerAPIProviders();
  /**
   * This entry is private, so only this class can run the native module setup. Callers outside the
   * class cannot reach it.
   */
  private final static native void swig_module_init();
  public final static native int toOpenState(int jarg1);
  /**
   * The vmax suffixes run from 3 to 7 because they mirror each overload's index in the native
   * overload set. They must keep matching the native symbol names even though they do not start at
   * 0. Each call passes two (pointer, proxy) pairs of the same vector type so both inputs stay
   * reachable. The result is a new native vector whose address the caller owns.
   */
  public final static native long vmax__SWIG_3(long jarg1, Vector2f jarg1_, long jarg2, Vector2f jarg2_);
  public final static native long vmax__SWIG_4(long jarg1, Vector3f jarg1_, long jarg2, Vector3f jarg2_);
  public final static native long vmax__SWIG_5(long jarg1, Vector4f jarg1_, long jarg2, Vector4f jarg2_);
  public final static native long vmax__SWIG_6(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long vmax__SWIG_7(long jarg1, Vector3i jarg1_, long jarg2, Vector3i jarg2_);
  /**
   * vmin follows the same numbering and ownership rules as vmax. Suffix n covers the same vector
   * type in both families, for example __SWIG_6 is Vector3d for each. Any change to one family's
   * suffixes must be made to the other as well.
   */
  public final static native long vmin__SWIG_3(long jarg1, Vector2f jarg1_, long jarg2, Vector2f jarg2_);
  public final static native long vmin__SWIG_4(long jarg1, Vector3f jarg1_, long jarg2, Vector3f jarg2_);
  public final static native long vmin__SWIG_5(long jarg1, Vector4f jarg1_, long jarg2, Vector4f jarg2_);
  public final static native long vmin__SWIG_6(long jarg1, Vector3d jarg1_, long jarg2, Vector3d jarg2_);
  public final static native long vmin__SWIG_7(long jarg1, Vector3i jarg1_, long jarg2, Vector3i jarg2_);
}

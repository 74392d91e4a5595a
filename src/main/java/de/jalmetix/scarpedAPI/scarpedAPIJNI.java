package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

/**
 * Static entry points that native code calls to reach Java callback objects. Each method takes the
 * target object as jself and forwards the call to it. Native code finds these methods over JNI by
 * name and signature, so renaming one or changing its parameter list breaks that lookup.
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
}

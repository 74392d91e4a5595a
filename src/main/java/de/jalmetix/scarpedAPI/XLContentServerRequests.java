/*
 * Java handle on a native object that sends requests to the server: each request method passes
 * swigCPtr and this to a scarpedAPIJNI entry point and wraps what comes back. Methods without
 * Async return their result directly, either as an ActionResult built from the native integer or
 * as a new wrapper that owns the returned native object. Methods ending in Async return nothing
 * and hand an XLContentRequestCallback to native code instead. The object keeps two pointers, its
 * own in swigCPtr and an upcast one held by BaseDataServerRequests, and delete releases them in
 * that order.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

/**
 * class used to transmit data to the server
 */
public class XLContentServerRequests extends BaseDataServerRequests {
  /**
   * Pointer to the native object as this class sees it; the base class holds its own upcast copy.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag for swigCPtr only, kept apart from the base class's flag so each level handles
   * its own pointer.
   */
  private transient boolean swigCMemOwnDerived;

  protected XLContentServerRequests(long cPtr, boolean cMemoryOwn) {
    // The base always receives the upcast pointer with ownership true; only the derived pointer
    // follows the caller's cMemoryOwn.
    super(scarpedAPIJNI.XLContentServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(XLContentServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived native pointer if owned, then always calls super.delete so the base pointer
   * is handled too; repeated calls skip the first part because swigCPtr is already 0.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_XLContentServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BaseServerRequests getBasePointer() {
    long cPtr = scarpedAPIJNI.XLContentServerRequests_getBasePointer(swigCPtr, this);
    // A returned 0 becomes null; any other pointer gets a new BaseServerRequests that owns it, so
    // each call yields a separate wrapper.
    return (cPtr == 0) ? null : new BaseServerRequests(cPtr, true);
  }

  /**
   * constructor
   */
  public XLContentServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t communication, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t config) {
    // Only the raw pointers of the two shared-pointer handles are passed, and the new native
    // object is owned by this wrapper.
    this(scarpedAPIJNI.new_XLContentServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(communication), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(config)), true);
  }

  /**
   * syncs local track directory with the server
   */
  public boolean syncTracks(TrackManagerAPI trackManager, SyncTracksProgressCallback progresscallack, IntArray big) {
    // All three overloads return the native boolean unchanged; this one also passes big, which the
    // others omit.
    return scarpedAPIJNI.XLContentServerRequests_syncTracks__SWIG_0(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager, SyncTracksProgressCallback.getCPtr(progresscallack), progresscallack, IntArray.getCPtr(big), big);
  }

  /**
   * syncs local track directory with the server
   */
  public boolean syncTracks(TrackManagerAPI trackManager, SyncTracksProgressCallback progresscallack) {
    return scarpedAPIJNI.XLContentServerRequests_syncTracks__SWIG_1(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager, SyncTracksProgressCallback.getCPtr(progresscallack), progresscallack);
  }

  /**
   * syncs local track directory with the server
   */
  public boolean syncTracks(TrackManagerAPI trackManager) {
    // Each overload calls its own native entry point, so missing arguments are not filled in on
    // the Java side.
    return scarpedAPIJNI.XLContentServerRequests_syncTracks__SWIG_2(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager);
  }

  public IntArray importTracks(TrackManagerAPI trackManager, IntArray big, SyncTracksProgressCallback progresscallack, boolean deleteOnServer) {
    // The native result is wrapped in a new IntArray that owns it, so it is freed when the caller
    // deletes that array or it is finalized.
    return new IntArray(scarpedAPIJNI.XLContentServerRequests_importTracks__SWIG_0(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager, IntArray.getCPtr(big), big, SyncTracksProgressCallback.getCPtr(progresscallack), progresscallack, deleteOnServer), true);
  }

  public IntArray importTracks(TrackManagerAPI trackManager, IntArray big, SyncTracksProgressCallback progresscallack) {
    return new IntArray(scarpedAPIJNI.XLContentServerRequests_importTracks__SWIG_1(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager, IntArray.getCPtr(big), big, SyncTracksProgressCallback.getCPtr(progresscallack), progresscallack), true);
  }

  public IntArray importTracks(TrackManagerAPI trackManager, IntArray big) {
    return new IntArray(scarpedAPIJNI.XLContentServerRequests_importTracks__SWIG_2(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager, IntArray.getCPtr(big), big), true);
  }

  /**
   * upload local tracks to server
   */
  public IntArray uploadTracks(TrackManagerAPI trackManager, IntArray big, SyncTracksProgressCallback progresscallack) {
    // As with importTracks, the returned IntArray owns its native array.
    return new IntArray(scarpedAPIJNI.XLContentServerRequests_uploadTracks__SWIG_0(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager, IntArray.getCPtr(big), big, SyncTracksProgressCallback.getCPtr(progresscallack), progresscallack), true);
  }

  /**
   * upload local tracks to server
   */
  public IntArray uploadTracks(TrackManagerAPI trackManager, IntArray big) {
    return new IntArray(scarpedAPIJNI.XLContentServerRequests_uploadTracks__SWIG_1(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager, IntArray.getCPtr(big), big), true);
  }

  public ActionResult deleteTrack(TrackManagerAPI trackManager, int trackID, SyncTracksProgressCallback callback) {
    // The native integer result is mapped back to an ActionResult by swigToEnum.
    return ActionResult.swigToEnum(scarpedAPIJNI.XLContentServerRequests_deleteTrack__SWIG_0(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager, trackID, SyncTracksProgressCallback.getCPtr(callback), callback));
  }

  public ActionResult deleteTrack(TrackManagerAPI trackManager, int trackID) {
    return ActionResult.swigToEnum(scarpedAPIJNI.XLContentServerRequests_deleteTrack__SWIG_1(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager, trackID));
  }

  public boolean isTrackAssociatedWithServer(TrackManagerAPI trackManager, int trackID) {
    return scarpedAPIJNI.XLContentServerRequests_isTrackAssociatedWithServer(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager, trackID);
  }

  public void setTrackManager(TrackManagerAPI trackManager) {
    scarpedAPIJNI.XLContentServerRequests_setTrackManager(swigCPtr, this, TrackManagerAPI.getCPtr(trackManager), trackManager);
  }

  /**
   * setTokenMLT and getTokenMLT both go through native code; the Java object keeps no copy of the
   * token.
   */
  public void setTokenMLT(String tokenMLT) {
    scarpedAPIJNI.XLContentServerRequests_setTokenMLT(swigCPtr, this, tokenMLT);
  }

  public ActionResult uploadProfilePicture(String profilePicture) {
    return ActionResult.swigToEnum(scarpedAPIJNI.XLContentServerRequests_uploadProfilePicture(swigCPtr, this, profilePicture));
  }

  /**
   * Returns at once with nothing; the callback's native pointer, which is 0 for null, and the Java
   * object are handed over together.
   */
  public void uploadProfilePictureAsync(XLContentRequestCallback callback, String profilePicture) {
    scarpedAPIJNI.XLContentServerRequests_uploadProfilePictureAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, profilePicture);
  }

  public void removeProfilePictureAsync(XLContentRequestCallback callback) {
    scarpedAPIJNI.XLContentServerRequests_removeProfilePictureAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback);
  }

  /**
   * uid travels as a BigInteger and the track list as a UIntArray; the reply comes back as a new
   * ShareActionResponse that owns its native object.
   */
  public ShareActionResponse shareTrack(BigInteger uid, UIntArray tracks) {
    return new ShareActionResponse(scarpedAPIJNI.XLContentServerRequests_shareTrack(swigCPtr, this, uid, UIntArray.getCPtr(tracks), tracks), true);
  }

  public void shareTrackAsync(XLContentRequestCallback callback, BigInteger uid, UIntArray tracks) {
    scarpedAPIJNI.XLContentServerRequests_shareTrackAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, uid, UIntArray.getCPtr(tracks), tracks);
  }

  /**
   * Same ownership rule: the returned GetSharesResponse frees its native object when deleted.
   */
  public GetSharesResponse retrieveShares() {
    return new GetSharesResponse(scarpedAPIJNI.XLContentServerRequests_retrieveShares(swigCPtr, this), true);
  }

  public void retrieveSharesAsync(XLContentRequestCallback callback) {
    scarpedAPIJNI.XLContentServerRequests_retrieveSharesAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback);
  }

  /**
   * shareID is a BigInteger like the uid in shareTrack; the result is a new owned ActionResponse.
   */
  public ActionResponse updateShareState(BigInteger shareID, boolean state) {
    return new ActionResponse(scarpedAPIJNI.XLContentServerRequests_updateShareState(swigCPtr, this, shareID, state), true);
  }

  public void updateShareStateAsync(XLContentRequestCallback callback, BigInteger shareID, boolean state) {
    scarpedAPIJNI.XLContentServerRequests_updateShareStateAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, shareID, state);
  }

  /**
   * Hands a UsersRetrievedCallback to the native object, passing both its pointer and the Java
   * reference.
   */
  public void registerUsersRetrievedCallback(UsersRetrievedCallback callback) {
    scarpedAPIJNI.XLContentServerRequests_registerUsersRetrievedCallback(swigCPtr, this, UsersRetrievedCallback.getCPtr(callback), callback);
  }

  /**
   * The list comes back as a new owned UsersArray.
   */
  public UsersArray listUsers() {
    return new UsersArray(scarpedAPIJNI.XLContentServerRequests_listUsers(swigCPtr, this), true);
  }

  /**
   * Unlike shareTrack, user ids here are plain long values; the User wrapper owns the returned
   * object.
   */
  public User getUser(long uid) {
    return new User(scarpedAPIJNI.XLContentServerRequests_getUser(swigCPtr, this, uid), true);
  }

  public String getUsername(long uid) {
    return scarpedAPIJNI.XLContentServerRequests_getUsername(swigCPtr, this, uid);
  }

  public StringArray getUsernames() {
    return new StringArray(scarpedAPIJNI.XLContentServerRequests_getUsernames(swigCPtr, this), true);
  }

  public long getUsernamesCount() {
    return scarpedAPIJNI.XLContentServerRequests_getUsernamesCount(swigCPtr, this);
  }

  /**
   * getUID returns only a number for a mail address, while getUIDForMail returns a whole
   * UIDActionResponse owned by the caller.
   */
  public long getUID(String mail) {
    return scarpedAPIJNI.XLContentServerRequests_getUID(swigCPtr, this, mail);
  }

  public UIDActionResponse getUIDForMail(String mail) {
    return new UIDActionResponse(scarpedAPIJNI.XLContentServerRequests_getUIDForMail(swigCPtr, this, mail), true);
  }

  public void requestUserNames() {
    scarpedAPIJNI.XLContentServerRequests_requestUserNames(swigCPtr, this);
  }

  /**
   * Same arguments as deleteTrack, plus an XLContentRequestCallback first and no return value.
   */
  public void deleteTrackAsync(XLContentRequestCallback callback, TrackManagerAPI trackManager, int trackID, SyncTracksProgressCallback progresscallback) {
    scarpedAPIJNI.XLContentServerRequests_deleteTrackAsync__SWIG_0(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, TrackManagerAPI.getCPtr(trackManager), trackManager, trackID, SyncTracksProgressCallback.getCPtr(progresscallback), progresscallback);
  }

  public void deleteTrackAsync(XLContentRequestCallback callback, TrackManagerAPI trackManager, int trackID) {
    scarpedAPIJNI.XLContentServerRequests_deleteTrackAsync__SWIG_1(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, TrackManagerAPI.getCPtr(trackManager), trackManager, trackID);
  }

  /**
   * Passes only this object's pointer and reference to the native entry point.
   */
  public void abortAllTransfers() {
    scarpedAPIJNI.XLContentServerRequests_abortAllTransfers(swigCPtr, this);
  }

  public String getTokenMLT() {
    return scarpedAPIJNI.XLContentServerRequests_getTokenMLT(swigCPtr, this);
  }

}

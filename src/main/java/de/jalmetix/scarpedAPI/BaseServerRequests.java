/*
 * Java front end for a native account and server-session object. Every public method forwards its
 * arguments to a static entry point on scarpedAPIJNI, together with the stored native address and
 * this wrapper, and returns whatever comes back. Blocking calls return integer codes that the
 * result enums turn into constants through swigToEnum. Each Async variant returns nothing and
 * instead hands over an XLContentRequestCallback, both as its native address and as the Java
 * object. A wrapper that owns its native object frees it once, through delete or finalization, and
 * from then on holds address 0.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class BaseServerRequests {
  /**
   * Address of the native object this wrapper stands for. It is 0 after delete has run or when the
   * wrapper was built around no object. Every forwarding method passes it on unchanged, so any
   * call made after delete sends 0 to the native side.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object. The public constructor sets it to true,
   * and the protected one takes it from the caller, so borrowed objects are never freed here.
   */
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address. cMemoryOwn decides whether delete may free it, so pass false
   * for objects that are owned elsewhere.
   */
  protected BaseServerRequests(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object into native calls. A null argument becomes address 0
   * rather than throwing a NullPointerException.
   */
  protected static long getCPtr(BaseServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector finalizes the wrapper, so an owned native object is
   * freed even if delete was never called. Finalization timing is not guaranteed, so calling
   * delete explicitly releases the object sooner.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent. The ownership flag is cleared before the native free and the
   * address is zeroed after it. A second call, or a finalizer running after an explicit delete,
   * therefore finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_BaseServerRequests(swigCPtr);
      }
      // Zeroed even for objects this wrapper does not own, so it stops referring to memory it
      // never controlled.
      swigCPtr = 0;
    }
  }

  /**
   * Creates a fresh native object from the two opaque handles and takes ownership of it by passing
   * true to the protected constructor.
   */
  public BaseServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t serverCommunicationAPI, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configAPI) {
    this(scarpedAPIJNI.new_BaseServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(serverCommunicationAPI), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configAPI)), true);
  }

  public String getHost() {
    return scarpedAPIJNI.BaseServerRequests_getHost(swigCPtr, this);
  }

  public String getHostName() {
    return scarpedAPIJNI.BaseServerRequests_getHostName(swigCPtr, this);
  }

  public String getCookiePath() {
    return scarpedAPIJNI.BaseServerRequests_getCookiePath(swigCPtr, this);
  }

  /**
   * Blocking login: the native integer result is mapped to a LoginResult constant by swigToEnum.
   * The token, Facebook, session and MyDolomiti variants below follow the same pattern.
   */
  public LoginResult login(String username, String password) {
    return LoginResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_login(swigCPtr, this, username, password));
  }

  public LoginResult loginViaToken(String token) {
    return LoginResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_loginViaToken(swigCPtr, this, token));
  }

  public LoginResult loginViaFacebook(String facebookToken) {
    return LoginResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_loginViaFacebook(swigCPtr, this, facebookToken));
  }

  public LoginResult loginViaSession(String sessionId, String sessionKey) {
    return LoginResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_loginViaSession(swigCPtr, this, sessionId, sessionKey));
  }

  public LoginResult loginAsMyDolomitiUser(String token) {
    return LoginResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_loginAsMyDolomitiUser(swigCPtr, this, token));
  }

  /**
   * The two logout overloads reach different native entry points, __SWIG_0 with the flag and
   * __SWIG_1 without it. The no-argument form therefore does not forward a fixed value chosen in
   * Java.
   */
  public ActionResult logout(boolean allDevices) {
    return ActionResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_logout__SWIG_0(swigCPtr, this, allDevices));
  }

  public ActionResult logout() {
    return ActionResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_logout__SWIG_1(swigCPtr, this));
  }

  /**
   * reload is passed straight through. The overload without it calls a separate entry point, and
   * Java picks no value for it.
   */
  public LoggedInState loggedIn(boolean reload) {
    return LoggedInState.swigToEnum(scarpedAPIJNI.BaseServerRequests_loggedIn__SWIG_0(swigCPtr, this, reload));
  }

  public LoggedInState loggedIn() {
    return LoggedInState.swigToEnum(scarpedAPIJNI.BaseServerRequests_loggedIn__SWIG_1(swigCPtr, this));
  }

  public ResetResult resetPasswordWithUsername(String username) {
    return ResetResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_resetPasswordWithUsername(swigCPtr, this, username));
  }

  public ResetResult resetPasswordWithMailAddress(String mailAddress) {
    return ResetResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_resetPasswordWithMailAddress(swigCPtr, this, mailAddress));
  }

  public ResetResult resetPasswordWithUsernameOrMailAddress(String username) {
    return ResetResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_resetPasswordWithUsernameOrMailAddress(swigCPtr, this, username));
  }

  /**
   * The registerUser overloads drop lastName and then firstName, and each maps to its own native
   * entry point. Whatever the shorter forms use for the missing names is decided natively, not
   * here.
   */
  public RegistrationResult registerUser(String username, String mailAddress, String password, String firstName, String lastName) {
    return RegistrationResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_registerUser__SWIG_0(swigCPtr, this, username, mailAddress, password, firstName, lastName));
  }

  public RegistrationResult registerUser(String username, String mailAddress, String password, String firstName) {
    return RegistrationResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_registerUser__SWIG_1(swigCPtr, this, username, mailAddress, password, firstName));
  }

  public RegistrationResult registerUser(String username, String mailAddress, String password) {
    return RegistrationResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_registerUser__SWIG_2(swigCPtr, this, username, mailAddress, password));
  }

  public ChangeDataResult changeProfileData(String email, String currentPassword, String newPassword, String xl_username, String firstname) {
    return ChangeDataResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_changeProfileData(swigCPtr, this, email, currentPassword, newPassword, xl_username, firstname));
  }

  /**
   * fid reaches the native call unchanged as a Java long, and the result is mapped through
   * ActionResult in the same way as logout.
   */
  public ActionResult changeProfilePictureFID(long fid) {
    return ActionResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_changeProfilePictureFID(swigCPtr, this, fid));
  }

  /**
   * Returns at once with no result. The callback is passed both as its native address and as the
   * Java object, and a null callback becomes address 0 through getCPtr.
   */
  public void loginAsync(XLContentRequestCallback loginCallback, String username, String password) {
    scarpedAPIJNI.BaseServerRequests_loginAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(loginCallback), loginCallback, username, password);
  }

  public void loginViaTokenAsync(XLContentRequestCallback loginCallback, String token) {
    scarpedAPIJNI.BaseServerRequests_loginViaTokenAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(loginCallback), loginCallback, token);
  }

  public void loginViaFacebookAsync(XLContentRequestCallback loginCallback, String facebookToken) {
    scarpedAPIJNI.BaseServerRequests_loginViaFacebookAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(loginCallback), loginCallback, facebookToken);
  }

  public void loginViaSessionAsync(XLContentRequestCallback loginCallback, String sessionId, String sessionKey) {
    scarpedAPIJNI.BaseServerRequests_loginViaSessionAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(loginCallback), loginCallback, sessionId, sessionKey);
  }

  public void loginAsMyDolomitiUserAsync(XLContentRequestCallback loginCallback, String token) {
    scarpedAPIJNI.BaseServerRequests_loginAsMyDolomitiUserAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(loginCallback), loginCallback, token);
  }

  /**
   * Unlike the blocking logout, the async form takes no allDevices flag and has only one overload.
   */
  public void logoutAsync(XLContentRequestCallback logoutCallback) {
    scarpedAPIJNI.BaseServerRequests_logoutAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(logoutCallback), logoutCallback);
  }

  public void loggedInAsync(XLContentRequestCallback loggedInCallback) {
    scarpedAPIJNI.BaseServerRequests_loggedInAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(loggedInCallback), loggedInCallback);
  }

  public void resetPasswordWithUsernameAsync(XLContentRequestCallback resetCallback, String username) {
    scarpedAPIJNI.BaseServerRequests_resetPasswordWithUsernameAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(resetCallback), resetCallback, username);
  }

  public void resetPasswordWithMailAddressAsync(XLContentRequestCallback resetCallback, String mailAddress) {
    scarpedAPIJNI.BaseServerRequests_resetPasswordWithMailAddressAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(resetCallback), resetCallback, mailAddress);
  }

  public void resetPasswordWithUsernameOrMailAddressAsync(XLContentRequestCallback resetCallback, String username) {
    scarpedAPIJNI.BaseServerRequests_resetPasswordWithUsernameOrMailAddressAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(resetCallback), resetCallback, username);
  }

  /**
   * Mirrors the three blocking registerUser overloads; each one calls its own native async entry
   * point.
   */
  public void registerUserAsync(XLContentRequestCallback registerCallback, String username, String mailAddress, String password, String firstName, String lastName) {
    scarpedAPIJNI.BaseServerRequests_registerUserAsync__SWIG_0(swigCPtr, this, XLContentRequestCallback.getCPtr(registerCallback), registerCallback, username, mailAddress, password, firstName, lastName);
  }

  public void registerUserAsync(XLContentRequestCallback registerCallback, String username, String mailAddress, String password, String firstName) {
    scarpedAPIJNI.BaseServerRequests_registerUserAsync__SWIG_1(swigCPtr, this, XLContentRequestCallback.getCPtr(registerCallback), registerCallback, username, mailAddress, password, firstName);
  }

  public void registerUserAsync(XLContentRequestCallback registerCallback, String username, String mailAddress, String password) {
    scarpedAPIJNI.BaseServerRequests_registerUserAsync__SWIG_2(swigCPtr, this, XLContentRequestCallback.getCPtr(registerCallback), registerCallback, username, mailAddress, password);
  }

  public void changeProfileDataAsync(XLContentRequestCallback changeDataCallback, String email, String currentPassword, String newPassword, String xl_username, String firstname) {
    scarpedAPIJNI.BaseServerRequests_changeProfileDataAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(changeDataCallback), changeDataCallback, email, currentPassword, newPassword, xl_username, firstname);
  }

  /**
   * No field of this wrapper stores the token. The getter, setUserToken and setUserID all go
   * straight to the native object through swigCPtr.
   */
  public String getUserToken() {
    return scarpedAPIJNI.BaseServerRequests_getUserToken(swigCPtr, this);
  }

  public void setUserToken(String userToken) {
    scarpedAPIJNI.BaseServerRequests_setUserToken(swigCPtr, this, userToken);
  }

  public void setUserID(long userId) {
    scarpedAPIJNI.BaseServerRequests_setUserID(swigCPtr, this, userId);
  }

  /**
   * Reads the state through its own native entry point, separate from both loggedIn overloads. The
   * integer is then mapped with LoggedInState.swigToEnum.
   */
  public LoggedInState getLoggedInState() {
    return LoggedInState.swigToEnum(scarpedAPIJNI.BaseServerRequests_getLoggedInState(swigCPtr, this));
  }

  public String getLoggedInUsername() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInUsername(swigCPtr, this);
  }

  public String getLoggedInPassword() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInPassword(swigCPtr, this);
  }

  public String getLoggedInFirstName() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInFirstName(swigCPtr, this);
  }

  public String getLoggedInLastName() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInLastName(swigCPtr, this);
  }

  public String getLoggedInAddress() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInAddress(swigCPtr, this);
  }

  public String getLoggedInEmail() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInEmail(swigCPtr, this);
  }

  /**
   * The java.util.Date comes straight back from the native call, and Java does no conversion.
   */
  public Date getLoggedInCreationDate() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInCreationDate(swigCPtr, this);
  }

  /**
   * The profile picture URL has both an async getter and a blocking one. The async one delivers
   * through the callback and returns nothing itself.
   */
  public void getLoggedInProfilePictureURLAsync(XLContentRequestCallback callback) {
    scarpedAPIJNI.BaseServerRequests_getLoggedInProfilePictureURLAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback);
  }

  public String getLoggedInProfilePictureURL() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInProfilePictureURL(swigCPtr, this);
  }

  public long getLoggedInUID() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInUID(swigCPtr, this);
  }

  /**
   * Wraps the returned native address with ownership true, so the new ChallengeStats frees that
   * native object when deleted or finalized. Each call yields a separate wrapper.
   */
  public ChallengeStats getChallengeStats() {
    return new ChallengeStats(scarpedAPIJNI.BaseServerRequests_getChallengeStats(swigCPtr, this), true);
  }

  public boolean getPremium() {
    return scarpedAPIJNI.BaseServerRequests_getPremium(swigCPtr, this);
  }

  public void setPremium(boolean premium) {
    scarpedAPIJNI.BaseServerRequests_setPremium(swigCPtr, this, premium);
  }

  /**
   * Same ownership rule as getChallengeStats: the returned StringTimestampPairArray owns its
   * native array and frees it on delete or finalization.
   */
  public StringTimestampPairArray getPromoRegions() {
    return new StringTimestampPairArray(scarpedAPIJNI.BaseServerRequests_getPromoRegions(swigCPtr, this), true);
  }

}

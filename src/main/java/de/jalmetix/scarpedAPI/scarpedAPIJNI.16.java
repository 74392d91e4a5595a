package de.jalmetix.scarpedAPI;

// Native JNI bridge methods for the User, UsersArray, UsersRetrievedCallback, Vector2f, Vector3d, Vector3f,
// Vector3i, Vector4f, WayTypeSegments, XLContentFile and XLContentRequestCallback types.
public class scarpedAPIJNI {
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

}

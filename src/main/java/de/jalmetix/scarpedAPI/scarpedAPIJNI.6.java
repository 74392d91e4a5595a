package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * Holds the raw native entry points for the wrapper classes of this package. Every method here
 * binds by name to a JNI symbol built from package, class and method name. For example,
 * GeodCoordArray_add binds to Java_de_jalmetix_scarpedAPI_scarpedAPIJNI_GeodCoordArray_1add,
 * with each underscore in the Java name escaped as "_1". Renaming a method, this class or the
 * package therefore breaks linking at the first call. The native library must be loaded before any
 * of these methods runs, or the JVM throws UnsatisfiedLinkError.
 */
public class scarpedAPIJNI {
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
}

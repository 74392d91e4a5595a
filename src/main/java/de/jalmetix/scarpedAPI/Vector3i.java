/*
 * Wraps a native three-component int vector through a long handle, following the same ownership
 * scheme as the float and double versions. Instance methods pass swigCPtr and this to
 * scarpedAPIJNI. Static getters return non-owning views of native shared values. Constructors and
 * conversions return owning wrappers. length, length2, manhattanLength and angleTo all return int
 * here. The 2D and 4D results are opaque handle types.
 */
package de.jalmetix.scarpedAPI;

public class Vector3i {
  /**
   * True only for wrappers responsible for freeing the native object; cleared before the free so
   * it runs once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address, zeroed by delete.
   */
  private transient long swigCPtr;

  /**
   * Stores the address as given; cMemoryOwn true means delete will free it.
   */
  protected Vector3i(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3i obj) {
    // Null-safe: a null wrapper unwraps to address 0 instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable. A zero swigCPtr short-circuits later calls, and non-owning
   * wrappers never reach the native destructor.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Vector3i(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static void setNull(Vector3i value) {
    scarpedAPIJNI.Vector3i_null_set(Vector3i.getCPtr(value), value);
  }

  public static Vector3i getNull() {
    long cPtr = scarpedAPIJNI.Vector3i_null_get();
    // Non-owning view, so delete leaves the shared value alone; an address of 0 maps to null.
    return (cPtr == 0) ? null : new Vector3i(cPtr, false);
  }

  public static void setBaseX(Vector3i value) {
    // The base vectors reuse the setNull and getNull pattern.
    scarpedAPIJNI.Vector3i_baseX_set(Vector3i.getCPtr(value), value);
  }

  public static Vector3i getBaseX() {
    long cPtr = scarpedAPIJNI.Vector3i_baseX_get();
    return (cPtr == 0) ? null : new Vector3i(cPtr, false);
  }

  public static void setBaseY(Vector3i value) {
    scarpedAPIJNI.Vector3i_baseY_set(Vector3i.getCPtr(value), value);
  }

  public static Vector3i getBaseY() {
    long cPtr = scarpedAPIJNI.Vector3i_baseY_get();
    return (cPtr == 0) ? null : new Vector3i(cPtr, false);
  }

  public static void setBaseZ(Vector3i value) {
    scarpedAPIJNI.Vector3i_baseZ_set(Vector3i.getCPtr(value), value);
  }

  public static Vector3i getBaseZ() {
    long cPtr = scarpedAPIJNI.Vector3i_baseZ_get();
    return (cPtr == 0) ? null : new Vector3i(cPtr, false);
  }

  public void setX(int value) {
    // Passing this keeps the wrapper reachable, so it cannot be finalized and freed mid-call.
    scarpedAPIJNI.Vector3i_x_set(swigCPtr, this, value);
  }

  public int getX() {
    return scarpedAPIJNI.Vector3i_x_get(swigCPtr, this);
  }

  public void setY(int value) {
    scarpedAPIJNI.Vector3i_y_set(swigCPtr, this, value);
  }

  public int getY() {
    return scarpedAPIJNI.Vector3i_y_get(swigCPtr, this);
  }

  public void setZ(int value) {
    scarpedAPIJNI.Vector3i_z_set(swigCPtr, this, value);
  }

  public int getZ() {
    return scarpedAPIJNI.Vector3i_z_get(swigCPtr, this);
  }

  public Vector3i() {
    // Every constructor owns the address returned by its native factory.
    this(scarpedAPIJNI.new_Vector3i__SWIG_0(), true);
  }

  public Vector3i(Vector3i other) {
    this(scarpedAPIJNI.new_Vector3i__SWIG_1(Vector3i.getCPtr(other), other), true);
  }

  public Vector3i(int x, int y, int z) {
    this(scarpedAPIJNI.new_Vector3i__SWIG_2(x, y, z), true);
  }

  public Vector3i(int n) {
    this(scarpedAPIJNI.new_Vector3i__SWIG_3(n), true);
  }

  public Vector3i(SWIGTYPE_p_int data) {
    this(scarpedAPIJNI.new_Vector3i__SWIG_4(SWIGTYPE_p_int.getCPtr(data)), true);
  }

  public SWIGTYPE_p_Vector2T_int_t to2d(boolean moveZToW) {
    // The result is an owning opaque wrapper, responsible for freeing the converted vector.
    return new SWIGTYPE_p_Vector2T_int_t(scarpedAPIJNI.Vector3i_to2d__SWIG_0(swigCPtr, this, moveZToW), true);
  }

  public SWIGTYPE_p_Vector2T_int_t to2d() {
    return new SWIGTYPE_p_Vector2T_int_t(scarpedAPIJNI.Vector3i_to2d__SWIG_1(swigCPtr, this), true);
  }

  public SWIGTYPE_p_Vector4T_int_t to4d(int w) {
    return new SWIGTYPE_p_Vector4T_int_t(scarpedAPIJNI.Vector3i_to4d__SWIG_0(swigCPtr, this, w), true);
  }

  public SWIGTYPE_p_Vector4T_int_t to4d() {
    return new SWIGTYPE_p_Vector4T_int_t(scarpedAPIJNI.Vector3i_to4d__SWIG_1(swigCPtr, this), true);
  }

  public SWIGTYPE_p_Vector2T_int_t xy() {
    return new SWIGTYPE_p_Vector2T_int_t(scarpedAPIJNI.Vector3i_xy(swigCPtr, this), true);
  }

  public boolean fuzzyEq(Vector3i rhs) {
    // rhs passes through getCPtr, so null becomes address 0; the result comes from native code.
    return scarpedAPIJNI.Vector3i_fuzzyEq(swigCPtr, this, Vector3i.getCPtr(rhs), rhs);
  }

  public boolean vless(Vector3i rhs) {
    return scarpedAPIJNI.Vector3i_vless(swigCPtr, this, Vector3i.getCPtr(rhs), rhs);
  }

  public boolean vgreater(Vector3i rhs) {
    return scarpedAPIJNI.Vector3i_vgreater(swigCPtr, this, Vector3i.getCPtr(rhs), rhs);
  }

  public int length() {
    return scarpedAPIJNI.Vector3i_length(swigCPtr, this);
  }

  public int length2() {
    return scarpedAPIJNI.Vector3i_length2(swigCPtr, this);
  }

  public int manhattanLength() {
    return scarpedAPIJNI.Vector3i_manhattanLength(swigCPtr, this);
  }

  public int angleTo(Vector3i other) {
    // The native result is returned as int, like the length methods.
    return scarpedAPIJNI.Vector3i_angleTo(swigCPtr, this, Vector3i.getCPtr(other), other);
  }

  public void normalize() {
    // Returns nothing, so its effect is on the native object behind swigCPtr.
    scarpedAPIJNI.Vector3i_normalize(swigCPtr, this);
  }

  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector3i_isUnitVector(swigCPtr, this);
  }

  public static Vector3i minValues() {
    // These return owning wrappers, unlike the static getters.
    return new Vector3i(scarpedAPIJNI.Vector3i_minValues(), true);
  }

  public static Vector3i maxValues() {
    return new Vector3i(scarpedAPIJNI.Vector3i_maxValues(), true);
  }

}

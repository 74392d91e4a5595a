/*
 * Wraps a native three-component double vector behind a long handle: each instance keeps the
 * native address in swigCPtr and forwards its work to static methods of scarpedAPIJNI. Instance
 * methods pass the handle together with the Java object. swigCMemOwn decides whether delete,
 * called explicitly or from finalize, frees the native object. The static getters hand out
 * non-owning views of native shared values. Constructors and the to2d, to4d, xy, minValues and
 * maxValues results own what they wrap.
 */
package de.jalmetix.scarpedAPI;

public class Vector3d {
  /**
   * True only when this wrapper must free the native object; it is cleared before the free so the
   * native destructor runs at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address; it becomes 0 once delete has run.
   */
  private transient long swigCPtr;

  /**
   * Stores the address as given; passing cMemoryOwn true makes this wrapper responsible for
   * freeing it.
   */
  protected Vector3d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null-safe unwrap used before every native call that takes another vector: a null wrapper
   * becomes address 0 instead of throwing.
   */
  protected static long getCPtr(Vector3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable. Zeroing swigCPtr turns a second call, or a later finalize, into a
   * no-op, and only an owning wrapper reaches the native destructor.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Vector3d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static void setNull(Vector3d value) {
    // Writes the native shared value from value's address; a null value sends address 0.
    scarpedAPIJNI.Vector3d_null_set(Vector3d.getCPtr(value), value);
  }

  public static Vector3d getNull() {
    long cPtr = scarpedAPIJNI.Vector3d_null_get();
    // The view is non-owning, so deleting it never frees the shared native value; a native address
    // of 0 maps to null.
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public static void setBaseX(Vector3d value) {
    // baseX, baseY and baseZ follow the same set and get pattern as setNull and getNull.
    scarpedAPIJNI.Vector3d_baseX_set(Vector3d.getCPtr(value), value);
  }

  public static Vector3d getBaseX() {
    long cPtr = scarpedAPIJNI.Vector3d_baseX_get();
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public static void setBaseY(Vector3d value) {
    scarpedAPIJNI.Vector3d_baseY_set(Vector3d.getCPtr(value), value);
  }

  public static Vector3d getBaseY() {
    long cPtr = scarpedAPIJNI.Vector3d_baseY_get();
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public static void setBaseZ(Vector3d value) {
    scarpedAPIJNI.Vector3d_baseZ_set(Vector3d.getCPtr(value), value);
  }

  public static Vector3d getBaseZ() {
    long cPtr = scarpedAPIJNI.Vector3d_baseZ_get();
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void setX(double value) {
    // Passing this beside swigCPtr keeps the wrapper reachable, so its finalizer cannot free the
    // native object while the native call runs.
    scarpedAPIJNI.Vector3d_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return scarpedAPIJNI.Vector3d_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    scarpedAPIJNI.Vector3d_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return scarpedAPIJNI.Vector3d_y_get(swigCPtr, this);
  }

  public void setZ(double value) {
    scarpedAPIJNI.Vector3d_z_set(swigCPtr, this, value);
  }

  public double getZ() {
    return scarpedAPIJNI.Vector3d_z_get(swigCPtr, this);
  }

  public Vector3d() {
    // Every constructor takes ownership of the address returned by the native factory, so delete
    // or finalize will free it.
    this(scarpedAPIJNI.new_Vector3d__SWIG_0(), true);
  }

  public Vector3d(Vector3d other) {
    // other is unwrapped with getCPtr, so a null other sends address 0 to the native copy.
    this(scarpedAPIJNI.new_Vector3d__SWIG_1(Vector3d.getCPtr(other), other), true);
  }

  public Vector3d(double x, double y, double z) {
    this(scarpedAPIJNI.new_Vector3d__SWIG_2(x, y, z), true);
  }

  public Vector3d(double n) {
    this(scarpedAPIJNI.new_Vector3d__SWIG_3(n), true);
  }

  public Vector3d(SWIGTYPE_p_double data) {
    this(scarpedAPIJNI.new_Vector3d__SWIG_4(SWIGTYPE_p_double.getCPtr(data)), true);
  }

  public SWIGTYPE_p_Vector2T_double_t to2d(boolean moveZToW) {
    // The result is a new owning wrapper of an opaque type, so freeing the converted vector is
    // left to that wrapper.
    return new SWIGTYPE_p_Vector2T_double_t(scarpedAPIJNI.Vector3d_to2d__SWIG_0(swigCPtr, this, moveZToW), true);
  }

  public SWIGTYPE_p_Vector2T_double_t to2d() {
    return new SWIGTYPE_p_Vector2T_double_t(scarpedAPIJNI.Vector3d_to2d__SWIG_1(swigCPtr, this), true);
  }

  public SWIGTYPE_p_Vector4T_double_t to4d(double w) {
    return new SWIGTYPE_p_Vector4T_double_t(scarpedAPIJNI.Vector3d_to4d__SWIG_0(swigCPtr, this, w), true);
  }

  public SWIGTYPE_p_Vector4T_double_t to4d() {
    return new SWIGTYPE_p_Vector4T_double_t(scarpedAPIJNI.Vector3d_to4d__SWIG_1(swigCPtr, this), true);
  }

  public SWIGTYPE_p_Vector2T_double_t xy() {
    return new SWIGTYPE_p_Vector2T_double_t(scarpedAPIJNI.Vector3d_xy(swigCPtr, this), true);
  }

  public boolean fuzzyEq(Vector3d rhs) {
    // rhs goes through getCPtr, so null becomes address 0; the comparison itself is computed
    // natively.
    return scarpedAPIJNI.Vector3d_fuzzyEq(swigCPtr, this, Vector3d.getCPtr(rhs), rhs);
  }

  public boolean vless(Vector3d rhs) {
    return scarpedAPIJNI.Vector3d_vless(swigCPtr, this, Vector3d.getCPtr(rhs), rhs);
  }

  public boolean vgreater(Vector3d rhs) {
    return scarpedAPIJNI.Vector3d_vgreater(swigCPtr, this, Vector3d.getCPtr(rhs), rhs);
  }

  public double length() {
    return scarpedAPIJNI.Vector3d_length(swigCPtr, this);
  }

  public double length2() {
    return scarpedAPIJNI.Vector3d_length2(swigCPtr, this);
  }

  public double manhattanLength() {
    return scarpedAPIJNI.Vector3d_manhattanLength(swigCPtr, this);
  }

  public double angleTo(Vector3d other) {
    return scarpedAPIJNI.Vector3d_angleTo(swigCPtr, this, Vector3d.getCPtr(other), other);
  }

  public void normalize() {
    // Returns nothing, so any effect lands on the native object behind swigCPtr and is visible
    // through every wrapper of that address.
    scarpedAPIJNI.Vector3d_normalize(swigCPtr, this);
  }

  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector3d_isUnitVector(swigCPtr, this);
  }

  public static Vector3d minValues() {
    // Unlike getNull and the base getters, these return owning wrappers, so each result is freed
    // by its own delete or finalize.
    return new Vector3d(scarpedAPIJNI.Vector3d_minValues(), true);
  }

  public static Vector3d maxValues() {
    return new Vector3d(scarpedAPIJNI.Vector3d_maxValues(), true);
  }

}

/*
 * Wraps a native three-component float vector through a long handle, with the same ownership
 * scheme as the double version. Instance methods forward to scarpedAPIJNI, passing swigCPtr and
 * the Java object. Static getters return non-owning views of native shared values. Constructors,
 * conversions and minValues/maxValues return owning wrappers. Here to2d, to4d and xy yield
 * Vector2f and Vector4f wrappers rather than opaque handles.
 */
package de.jalmetix.scarpedAPI;

public class Vector3f {
  /**
   * Set only for wrappers that must free their native object; delete clears it before freeing, so
   * the free happens once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address; it is reset to 0 by delete.
   */
  private transient long swigCPtr;

  /**
   * Keeps the address as given; cMemoryOwn true hands responsibility for freeing it to this
   * wrapper.
   */
  protected Vector3f(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3f obj) {
    // A null wrapper unwraps to address 0, so null arguments reach native code rather than
    // throwing here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  /**
   * Synchronized. Once swigCPtr is 0, further calls and finalize do nothing, and a non-owning
   * wrapper never calls the native destructor.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Vector3f(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static void setNull(Vector3f value) {
    scarpedAPIJNI.Vector3f_null_set(Vector3f.getCPtr(value), value);
  }

  public static Vector3f getNull() {
    long cPtr = scarpedAPIJNI.Vector3f_null_get();
    // Non-owning view: deleting it leaves the shared native value intact; an address of 0 yields
    // null.
    return (cPtr == 0) ? null : new Vector3f(cPtr, false);
  }

  public static void setBaseX(Vector3f value) {
    // baseX, baseY and baseZ repeat the setNull and getNull pattern.
    scarpedAPIJNI.Vector3f_baseX_set(Vector3f.getCPtr(value), value);
  }

  public static Vector3f getBaseX() {
    long cPtr = scarpedAPIJNI.Vector3f_baseX_get();
    return (cPtr == 0) ? null : new Vector3f(cPtr, false);
  }

  public static void setBaseY(Vector3f value) {
    scarpedAPIJNI.Vector3f_baseY_set(Vector3f.getCPtr(value), value);
  }

  public static Vector3f getBaseY() {
    long cPtr = scarpedAPIJNI.Vector3f_baseY_get();
    return (cPtr == 0) ? null : new Vector3f(cPtr, false);
  }

  public static void setBaseZ(Vector3f value) {
    scarpedAPIJNI.Vector3f_baseZ_set(Vector3f.getCPtr(value), value);
  }

  public static Vector3f getBaseZ() {
    long cPtr = scarpedAPIJNI.Vector3f_baseZ_get();
    return (cPtr == 0) ? null : new Vector3f(cPtr, false);
  }

  public void setX(float value) {
    // this travels with swigCPtr so the wrapper stays reachable, and is not finalized, during the
    // native call.
    scarpedAPIJNI.Vector3f_x_set(swigCPtr, this, value);
  }

  public float getX() {
    return scarpedAPIJNI.Vector3f_x_get(swigCPtr, this);
  }

  public void setY(float value) {
    scarpedAPIJNI.Vector3f_y_set(swigCPtr, this, value);
  }

  public float getY() {
    return scarpedAPIJNI.Vector3f_y_get(swigCPtr, this);
  }

  public void setZ(float value) {
    scarpedAPIJNI.Vector3f_z_set(swigCPtr, this, value);
  }

  public float getZ() {
    return scarpedAPIJNI.Vector3f_z_get(swigCPtr, this);
  }

  public Vector3f() {
    // Each constructor owns the address from its native factory.
    this(scarpedAPIJNI.new_Vector3f__SWIG_0(), true);
  }

  public Vector3f(Vector3f other) {
    this(scarpedAPIJNI.new_Vector3f__SWIG_1(Vector3f.getCPtr(other), other), true);
  }

  public Vector3f(float x, float y, float z) {
    this(scarpedAPIJNI.new_Vector3f__SWIG_2(x, y, z), true);
  }

  public Vector3f(float n) {
    this(scarpedAPIJNI.new_Vector3f__SWIG_3(n), true);
  }

  public Vector3f(SWIGTYPE_p_float data) {
    // data is unwrapped through its own getCPtr and only its address is passed.
    this(scarpedAPIJNI.new_Vector3f__SWIG_4(SWIGTYPE_p_float.getCPtr(data)), true);
  }

  public Vector2f to2d(boolean moveZToW) {
    // Wraps the native result as an owning Vector2f, so the caller's wrapper frees it.
    return new Vector2f(scarpedAPIJNI.Vector3f_to2d__SWIG_0(swigCPtr, this, moveZToW), true);
  }

  public Vector2f to2d() {
    return new Vector2f(scarpedAPIJNI.Vector3f_to2d__SWIG_1(swigCPtr, this), true);
  }

  public Vector4f to4d(float w) {
    return new Vector4f(scarpedAPIJNI.Vector3f_to4d__SWIG_0(swigCPtr, this, w), true);
  }

  public Vector4f to4d() {
    return new Vector4f(scarpedAPIJNI.Vector3f_to4d__SWIG_1(swigCPtr, this), true);
  }

  public Vector2f xy() {
    return new Vector2f(scarpedAPIJNI.Vector3f_xy(swigCPtr, this), true);
  }

  public boolean fuzzyEq(Vector3f rhs) {
    // rhs is unwrapped with getCPtr, so a null rhs sends address 0; the outcome is decided
    // natively.
    return scarpedAPIJNI.Vector3f_fuzzyEq(swigCPtr, this, Vector3f.getCPtr(rhs), rhs);
  }

  public boolean vless(Vector3f rhs) {
    return scarpedAPIJNI.Vector3f_vless(swigCPtr, this, Vector3f.getCPtr(rhs), rhs);
  }

  public boolean vgreater(Vector3f rhs) {
    return scarpedAPIJNI.Vector3f_vgreater(swigCPtr, this, Vector3f.getCPtr(rhs), rhs);
  }

  public float length() {
    return scarpedAPIJNI.Vector3f_length(swigCPtr, this);
  }

  public float length2() {
    return scarpedAPIJNI.Vector3f_length2(swigCPtr, this);
  }

  public float manhattanLength() {
    return scarpedAPIJNI.Vector3f_manhattanLength(swigCPtr, this);
  }

  public float angleTo(Vector3f other) {
    return scarpedAPIJNI.Vector3f_angleTo(swigCPtr, this, Vector3f.getCPtr(other), other);
  }

  public void normalize() {
    // Returns nothing, so its effect is on the native object behind swigCPtr.
    scarpedAPIJNI.Vector3f_normalize(swigCPtr, this);
  }

  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector3f_isUnitVector(swigCPtr, this);
  }

  public static Vector3f minValues() {
    // Returns an owning wrapper, unlike the static getters, so each call's result is freed
    // independently.
    return new Vector3f(scarpedAPIJNI.Vector3f_minValues(), true);
  }

  public static Vector3f maxValues() {
    return new Vector3f(scarpedAPIJNI.Vector3f_maxValues(), true);
  }

}

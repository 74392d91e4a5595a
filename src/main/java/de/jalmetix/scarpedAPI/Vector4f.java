/*
 * Wraps a native four-component float vector held by a long handle, and sends every accessor,
 * constructor and query to scarpedAPIJNI together with that handle. Vectors built by the public
 * constructors, to3d, xyz, minValues and maxValues own their native memory, and delete frees it.
 * Vectors returned by the static getters, and the float pointers from begin and end, are borrowed,
 * so delete only detaches them. delete can be called more than once and also runs from finalize,
 * so an explicit call followed by collection frees the native object at most once.
 */
package de.jalmetix.scarpedAPI;

public class Vector4f {
  /**
   * Native address of the wrapped vector; 0 means there is none, either because a getter received
   * a null address or because delete has already run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native vector; delete reads this flag and clears it.
   */
  protected transient boolean swigCMemOwn;
  
  protected Vector4f(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Vector4f obj) {
    // A null wrapper maps to handle 0, so the static setters and the comparisons can pass null
    // through to the native side.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Clearing swigCMemOwn before the native free and zeroing swigCPtr afterwards turn any second
   * call, including the one from finalize, into a no-op; a borrowed wrapper is only detached and
   * its native object is left alone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Vector4f(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public static void setNull(Vector4f value) {
    // The wrapper is passed along with its handle so it stays reachable, and its finalizer cannot
    // free the vector, while the native call runs.
    scarpedAPIJNI.Vector4f_null_set(getCPtr(value), value);
  }
  
  public static Vector4f getNull() {
    long cPtr = scarpedAPIJNI.Vector4f_null_get();
    // The result is borrowed (owner flag false), so deleting it never frees the shared native
    // value; a 0 handle comes back as null.
    return (cPtr == 0) ? null : new Vector4f(cPtr, false);
  }
  
  public static void setBaseX(Vector4f value) {
    scarpedAPIJNI.Vector4f_baseX_set(getCPtr(value), value);
  }
  
  public static Vector4f getBaseX() {
    long cPtr = scarpedAPIJNI.Vector4f_baseX_get();
    return (cPtr == 0) ? null : new Vector4f(cPtr, false);
  }
  
  public static void setBaseY(Vector4f value) {
    scarpedAPIJNI.Vector4f_baseY_set(getCPtr(value), value);
  }
  
  public static Vector4f getBaseY() {
    long cPtr = scarpedAPIJNI.Vector4f_baseY_get();
    return (cPtr == 0) ? null : new Vector4f(cPtr, false);
  }
  
  public static void setBaseZ(Vector4f value) {
    scarpedAPIJNI.Vector4f_baseZ_set(getCPtr(value), value);
  }
  
  public static Vector4f getBaseZ() {
    long cPtr = scarpedAPIJNI.Vector4f_baseZ_get();
    return (cPtr == 0) ? null : new Vector4f(cPtr, false);
  }
  
  public static void setBaseW(Vector4f value) {
    scarpedAPIJNI.Vector4f_baseW_set(getCPtr(value), value);
  }
  
  public static Vector4f getBaseW() {
    long cPtr = scarpedAPIJNI.Vector4f_baseW_get();
    return (cPtr == 0) ? null : new Vector4f(cPtr, false);
  }
  
  public void setX(float value) {
    scarpedAPIJNI.Vector4f_x_set(swigCPtr, this, value);
  }
  
  public float getX() {
    return scarpedAPIJNI.Vector4f_x_get(swigCPtr, this);
  }
  
  public void setY(float value) {
    scarpedAPIJNI.Vector4f_y_set(swigCPtr, this, value);
  }
  
  public float getY() {
    return scarpedAPIJNI.Vector4f_y_get(swigCPtr, this);
  }
  
  public void setZ(float value) {
    scarpedAPIJNI.Vector4f_z_set(swigCPtr, this, value);
  }
  
  public float getZ() {
    return scarpedAPIJNI.Vector4f_z_get(swigCPtr, this);
  }
  
  public void setW(float value) {
    scarpedAPIJNI.Vector4f_w_set(swigCPtr, this, value);
  }
  
  public float getW() {
    return scarpedAPIJNI.Vector4f_w_get(swigCPtr, this);
  }
  
  public Vector4f() {
    // Each constructor passes true, so the new wrapper owns the vector the native call allocates,
    // and delete will free it.
    this(scarpedAPIJNI.new_Vector4f__SWIG_0(), true);
  }
  
  public Vector4f(Vector3f vec, float w) {
    this(scarpedAPIJNI.new_Vector4f__SWIG_1(Vector3f.getCPtr(vec), vec, w), true);
  }
  
  public Vector4f(Vector4f vec) {
    this(scarpedAPIJNI.new_Vector4f__SWIG_2(getCPtr(vec), vec), true);
  }
  
  public Vector4f(float x, float y, float z, float w) {
    this(scarpedAPIJNI.new_Vector4f__SWIG_3(x, y, z, w), true);
  }
  
  public Vector4f(float alpha) {
    this(scarpedAPIJNI.new_Vector4f__SWIG_4(alpha), true);
  }
  
  public Vector4f(SWIGTYPE_p_float ptr) {
    this(scarpedAPIJNI.new_Vector4f__SWIG_5(SWIGTYPE_p_float.getCPtr(ptr)), true);
  }
  
  public Vector3f to3d(boolean homogenize) {
    // The returned Vector3f owns its native object and frees it when deleted or finalized.
    return new Vector3f(scarpedAPIJNI.Vector4f_to3d__SWIG_0(swigCPtr, this, homogenize), true);
  }
  
  public Vector3f to3d() {
    return new Vector3f(scarpedAPIJNI.Vector4f_to3d__SWIG_1(swigCPtr, this), true);
  }
  
  public Vector3f xyz() {
    return new Vector3f(scarpedAPIJNI.Vector4f_xyz(swigCPtr, this), true);
  }
  
  public boolean fuzzyEq(Vector4f other) {
    return scarpedAPIJNI.Vector4f_fuzzyEq(swigCPtr, this, getCPtr(other), other);
  }
  
  public boolean vless(Vector4f other) {
    return scarpedAPIJNI.Vector4f_vless(swigCPtr, this, getCPtr(other), other);
  }
  
  public boolean vgreater(Vector4f other) {
    return scarpedAPIJNI.Vector4f_vgreater(swigCPtr, this, getCPtr(other), other);
  }
  
  public SWIGTYPE_p_float begin() {
    // Non-owning float pointer from the native side: deleting it frees nothing, and a 0 address
    // comes back as null.
    long cPtr = scarpedAPIJNI.Vector4f_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }
  
  public SWIGTYPE_p_float end() {
    long cPtr = scarpedAPIJNI.Vector4f_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }
  
  public float length() {
    return scarpedAPIJNI.Vector4f_length(swigCPtr, this);
  }
  
  public float length2() {
    return scarpedAPIJNI.Vector4f_length2(swigCPtr, this);
  }
  
  public float manhattanLength() {
    return scarpedAPIJNI.Vector4f_manhattanLength(swigCPtr, this);
  }
  
  public void normalize() {
    scarpedAPIJNI.Vector4f_normalize(swigCPtr, this);
  }
  
  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector4f_isUnitVector(swigCPtr, this);
  }
  
  public static Vector4f minValues() {
    // Owning result, unlike getNull and the base getters, which return borrowed wrappers.
    return new Vector4f(scarpedAPIJNI.Vector4f_minValues(), true);
  }
  
  public static Vector4f maxValues() {
    return new Vector4f(scarpedAPIJNI.Vector4f_maxValues(), true);
  }
  
}

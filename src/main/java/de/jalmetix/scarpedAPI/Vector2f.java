/*
 * Java handle to a native two-component float vector. Three static accessor pairs expose native
 * global vectors as non-owning wrappers. Constructors, to3d, minValues and maxValues produce
 * objects that the returned wrapper owns, and all arithmetic and comparison runs in native code.
 */
package de.jalmetix.scarpedAPI;

public class Vector2f {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Vector2f(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector2f obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Vector2f(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null argument is sent as address 0 through getCPtr.
   */
  public static void setNull(Vector2f value) {
    scarpedAPIJNI.Vector2f_null_set(Vector2f.getCPtr(value), value);
  }

  public static Vector2f getNull() {
    long cPtr = scarpedAPIJNI.Vector2f_null_get();
    // The wrapper is non-owning because the global belongs to native code; a 0 address gives null
    // instead of a wrapper.
    return (cPtr == 0) ? null : new Vector2f(cPtr, false);
  }

  public static void setBaseX(Vector2f value) {
    scarpedAPIJNI.Vector2f_baseX_set(Vector2f.getCPtr(value), value);
  }

  public static Vector2f getBaseX() {
    long cPtr = scarpedAPIJNI.Vector2f_baseX_get();
    return (cPtr == 0) ? null : new Vector2f(cPtr, false);
  }

  public static void setBaseY(Vector2f value) {
    scarpedAPIJNI.Vector2f_baseY_set(Vector2f.getCPtr(value), value);
  }

  public static Vector2f getBaseY() {
    long cPtr = scarpedAPIJNI.Vector2f_baseY_get();
    return (cPtr == 0) ? null : new Vector2f(cPtr, false);
  }

  public void setX(float value) {
    scarpedAPIJNI.Vector2f_x_set(swigCPtr, this, value);
  }

  public float getX() {
    return scarpedAPIJNI.Vector2f_x_get(swigCPtr, this);
  }

  public void setY(float value) {
    scarpedAPIJNI.Vector2f_y_set(swigCPtr, this, value);
  }

  public float getY() {
    return scarpedAPIJNI.Vector2f_y_get(swigCPtr, this);
  }

  public Vector2f() {
    this(scarpedAPIJNI.new_Vector2f__SWIG_0(), true);
  }

  /**
   * Builds a new owned native vector from copy's address; a null copy passes 0.
   */
  public Vector2f(Vector2f copy) {
    this(scarpedAPIJNI.new_Vector2f__SWIG_1(Vector2f.getCPtr(copy), copy), true);
  }

  public Vector2f(float x, float y) {
    this(scarpedAPIJNI.new_Vector2f__SWIG_2(x, y), true);
  }

  /**
   * The single-float and two-float forms call different native constructors; both results are
   * owned.
   */
  public Vector2f(float v) {
    this(scarpedAPIJNI.new_Vector2f__SWIG_3(v), true);
  }

  /**
   * Takes the address of a raw native float pointer wrapper rather than Java values.
   */
  public Vector2f(SWIGTYPE_p_float ptr) {
    this(scarpedAPIJNI.new_Vector2f__SWIG_4(SWIGTYPE_p_float.getCPtr(ptr)), true);
  }

  public Vector3f to3d(float z) {
    // Returns an owning Vector3f, so the caller's wrapper frees the native result.
    return new Vector3f(scarpedAPIJNI.Vector2f_to3d__SWIG_0(swigCPtr, this, z), true);
  }

  public Vector3f to3d() {
    return new Vector3f(scarpedAPIJNI.Vector2f_to3d__SWIG_1(swigCPtr, this), true);
  }

  /**
   * The comparison, including any tolerance, is done natively; rhs goes as address plus wrapper.
   */
  public boolean fuzzyEq(Vector2f rhs) {
    return scarpedAPIJNI.Vector2f_fuzzyEq(swigCPtr, this, Vector2f.getCPtr(rhs), rhs);
  }

  public boolean vless(Vector2f rhs) {
    return scarpedAPIJNI.Vector2f_vless(swigCPtr, this, Vector2f.getCPtr(rhs), rhs);
  }

  public boolean vgreater(Vector2f rhs) {
    return scarpedAPIJNI.Vector2f_vgreater(swigCPtr, this, Vector2f.getCPtr(rhs), rhs);
  }

  public float length() {
    return scarpedAPIJNI.Vector2f_length(swigCPtr, this);
  }

  public float length2() {
    return scarpedAPIJNI.Vector2f_length2(swigCPtr, this);
  }

  public float manhattanLength() {
    return scarpedAPIJNI.Vector2f_manhattanLength(swigCPtr, this);
  }

  /**
   * Changes this vector in place in native memory; the return is void.
   */
  public void normalize() {
    scarpedAPIJNI.Vector2f_normalize(swigCPtr, this);
  }

  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector2f_isUnitVector(swigCPtr, this);
  }

  /**
   * Each call returns a new owned vector, unlike the static global getters above.
   */
  public static Vector2f minValues() {
    return new Vector2f(scarpedAPIJNI.Vector2f_minValues(), true);
  }

  public static Vector2f maxValues() {
    return new Vector2f(scarpedAPIJNI.Vector2f_maxValues(), true);
  }

}

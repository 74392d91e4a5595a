/*
 * Wraps a native camera object held by address in swigCPtr, and forwards each call to a static
 * native method in scarpedAPIJNI along with that address and the wrapper itself. The wrapper frees
 * the native object in delete, whether delete is called directly or from finalize, but only when
 * swigCMemOwn is set; the public constructor sets it. Matrices, vectors and planes come back as
 * new wrappers, and each constructor flag shows whether that wrapper owns its native memory. The
 * two nested enums map clip flags and clip planes to integer values that are read from native code
 * once, when each enum class is initialized.
 */
package de.jalmetix.scarpedAPI;

public class Camera {
  /**
   * Address of the native camera; 0 once delete has run, and also what getCPtr reports for a null
   * wrapper.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; wrappers made with false leave that memory alone.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Adopts an existing native address; cMemoryOwn decides whether this wrapper will later free it.
   */
  protected Camera(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Camera obj) {
    // Null maps to address 0, so native calls receive 0 for a null Camera argument.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Frees native memory if delete was never called; finalize runs when the collector chooses, so
    // an explicit delete is the dependable way to release it.
    delete();
  }

  public synchronized void delete() {
    // The guard makes delete idempotent: a second call, including one from finalize after an
    // explicit delete, sees 0 and does nothing.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // Ownership is cleared before the native free, so a repeated delete cannot free the same
        // object twice.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Camera(swigCPtr);
      }
      // Zeroed whether or not this wrapper owned the memory, so a non-owning wrapper also
      // detaches.
      swigCPtr = 0;
    }
  }

  /**
   * Each constant takes its integer from a native getter when the enum class is initialized, so
   * the numbers follow the native side rather than declaration order.
   */
  public enum eClipFlags {
    cfLeft(scarpedAPIJNI.Camera_cfLeft_get()),
    cfRight(scarpedAPIJNI.Camera_cfRight_get()),
    cfBottom(scarpedAPIJNI.Camera_cfBottom_get()),
    cfTop(scarpedAPIJNI.Camera_cfTop_get()),
    cfNear(scarpedAPIJNI.Camera_cfNear_get()),
    cfFar(scarpedAPIJNI.Camera_cfFar_get());

    public final int swigValue() {
      return swigValue;
    }

    public static eClipFlags swigToEnum(int swigValue) {
      eClipFlags[] swigValues = eClipFlags.class.getEnumConstants();
      // Fast path: when a constant's value equals its position, the value indexes the array
      // directly; for example, value 2 with six constants checks index 2.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Fallback scan for values that do not match a position, e.g. a constant at index 1 holding
      // 8: 8 is past the length of 6, so only this loop finds it.
      for (eClipFlags swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // Unknown values, including negatives, end here rather than returning null.
      throw new IllegalArgumentException("No enum " + eClipFlags.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private eClipFlags() {
      // Gives a constant the number after the previous one; no constant here uses this
      // constructor, since all of them pass a native value.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private eClipFlags(int swigValue) {
      this.swigValue = swigValue;
      // Records the successor, so a later constant built with the no-argument constructor would
      // continue from this value.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private eClipFlags(eClipFlags swigEnum) {
      // Copies another constant's value, so two constants could share a number; swigToEnum would
      // then return whichever comes first.
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Holder class for the counter, since Java forbids an enum constructor from reading the enum's
     * own non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Uses the same mapping scheme as eClipFlags; getClipPlane sends a constant's swigValue to
   * native code.
   */
  public enum eClipPlane {
    cpLeft(scarpedAPIJNI.Camera_cpLeft_get()),
    cpRight(scarpedAPIJNI.Camera_cpRight_get()),
    cpBottom(scarpedAPIJNI.Camera_cpBottom_get()),
    cpTop(scarpedAPIJNI.Camera_cpTop_get()),
    cpNear(scarpedAPIJNI.Camera_cpNear_get()),
    cpFar(scarpedAPIJNI.Camera_cpFar_get());

    public final int swigValue() {
      return swigValue;
    }

    public static eClipPlane swigToEnum(int swigValue) {
      eClipPlane[] swigValues = eClipPlane.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (eClipPlane swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + eClipPlane.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private eClipPlane() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private eClipPlane(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private eClipPlane(eClipPlane swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public Camera() {
    // Creates a native camera and takes ownership, so delete or finalize will free it.
    this(scarpedAPIJNI.new_Camera(), true);
  }

  public boolean isDirty() {
    // Passing this along with the address keeps the wrapper reachable for the native call, so
    // finalize cannot free the object mid-call.
    return scarpedAPIJNI.Camera_isDirty(swigCPtr, this);
  }

  public void resetDirty() {
    scarpedAPIJNI.Camera_resetDirty(swigCPtr, this);
  }

  public void activate() {
    scarpedAPIJNI.Camera_activate(swigCPtr, this);
  }

  public Camera getClippedCamera(SWIGTYPE_p_unsigned_int offsetX, SWIGTYPE_p_unsigned_int offsetY, SWIGTYPE_p_unsigned_int width, SWIGTYPE_p_unsigned_int height) {
    // The four pointer wrappers travel as raw addresses (0 for null); the returned Camera owns its
    // native object and needs its own delete.
    return new Camera(scarpedAPIJNI.Camera_getClippedCamera(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(offsetX), SWIGTYPE_p_unsigned_int.getCPtr(offsetY), SWIGTYPE_p_unsigned_int.getCPtr(width), SWIGTYPE_p_unsigned_int.getCPtr(height)), true);
  }

  public void setResolution(int width, int height, int windowWidth, int windowHeight, double pixelAspectRatio) {
    // Each of the four setResolution overloads calls its own native entry point; the native side
    // handles the arguments a shorter overload leaves out.
    scarpedAPIJNI.Camera_setResolution__SWIG_0(swigCPtr, this, width, height, windowWidth, windowHeight, pixelAspectRatio);
  }

  public void setResolution(int width, int height, int windowWidth, int windowHeight) {
    scarpedAPIJNI.Camera_setResolution__SWIG_1(swigCPtr, this, width, height, windowWidth, windowHeight);
  }

  public void setResolution(int width, int height, int pixelAspectRatio) {
    scarpedAPIJNI.Camera_setResolution__SWIG_2(swigCPtr, this, width, height, pixelAspectRatio);
  }

  public void setResolution(int width, int height) {
    scarpedAPIJNI.Camera_setResolution__SWIG_3(swigCPtr, this, width, height);
  }

  public void setDistanceRange(double nearz, double farz) {
    scarpedAPIJNI.Camera_setDistanceRange(swigCPtr, this, nearz, farz);
  }

  public void setFoV(double fovy) {
    scarpedAPIJNI.Camera_setFoV(swigCPtr, this, fovy);
  }

  public void setExternalProjectionMatrix(boolean set) {
    scarpedAPIJNI.Camera_setExternalProjectionMatrix(swigCPtr, this, set);
  }

  public void setTiling(double planes, double columns, double rows, double maxTileSize) {
    // As with setResolution, each shorter setTiling overload goes to a separate native function,
    // down to the form with no arguments.
    scarpedAPIJNI.Camera_setTiling__SWIG_0(swigCPtr, this, planes, columns, rows, maxTileSize);
  }

  public void setTiling(double planes, double columns, double rows) {
    scarpedAPIJNI.Camera_setTiling__SWIG_1(swigCPtr, this, planes, columns, rows);
  }

  public void setTiling(double planes, double columns) {
    scarpedAPIJNI.Camera_setTiling__SWIG_2(swigCPtr, this, planes, columns);
  }

  public void setTiling(double planes) {
    scarpedAPIJNI.Camera_setTiling__SWIG_3(swigCPtr, this, planes);
  }

  public void setTiling() {
    scarpedAPIJNI.Camera_setTiling__SWIG_4(swigCPtr, this);
  }

  public void setPosition(Vector3d pp) {
    // Both the address and the Vector3d are passed, so pp stays reachable for the call; a null pp
    // sends address 0.
    scarpedAPIJNI.Camera_setPosition(swigCPtr, this, Vector3d.getCPtr(pp), pp);
  }

  public void setTargetRoll(Vector3d pos, Vector3d target, double roll) {
    scarpedAPIJNI.Camera_setTargetRoll(swigCPtr, this, Vector3d.getCPtr(pos), pos, Vector3d.getCPtr(target), target, roll);
  }

  public void setLookAt(Vector3d pos, Vector3d target, Vector3d up) {
    scarpedAPIJNI.Camera_setLookAt(swigCPtr, this, Vector3d.getCPtr(pos), pos, Vector3d.getCPtr(target), target, Vector3d.getCPtr(up), up);
  }

  public void setOrientation(SWIGTYPE_p_Matrix3x3d mm) {
    scarpedAPIJNI.Camera_setOrientation(swigCPtr, this, SWIGTYPE_p_Matrix3x3d.getCPtr(mm));
  }

  public SWIGTYPE_p_Matrix3x3d getOrientation() {
    // Owning wrapper: deleting it frees the returned matrix.
    return new SWIGTYPE_p_Matrix3x3d(scarpedAPIJNI.Camera_getOrientation(swigCPtr, this), true);
  }

  public SWIGTYPE_p_Matrix3x3 getOrientationf() {
    return new SWIGTYPE_p_Matrix3x3(scarpedAPIJNI.Camera_getOrientationf(swigCPtr, this), true);
  }

  public double getDeviceRotation() {
    return scarpedAPIJNI.Camera_getDeviceRotation(swigCPtr, this);
  }

  public void setProjectionMatrix(SWIGTYPE_p_Matrix4x4d pm) {
    scarpedAPIJNI.Camera_setProjectionMatrix(swigCPtr, this, SWIGTYPE_p_Matrix4x4d.getCPtr(pm));
  }

  public SWIGTYPE_p_Matrix4x4d getProjectionMatrix() {
    // Built with ownership false, so deleting this wrapper never frees the matrix, unlike the
    // result of getProjectionMatrixf, which is owned.
    return new SWIGTYPE_p_Matrix4x4d(scarpedAPIJNI.Camera_getProjectionMatrix(swigCPtr, this), false);
  }

  public SWIGTYPE_p_Matrix4x4 getProjectionMatrixf() {
    return new SWIGTYPE_p_Matrix4x4(scarpedAPIJNI.Camera_getProjectionMatrixf(swigCPtr, this), true);
  }

  public void setDeviceRotation(double deviceRotation) {
    scarpedAPIJNI.Camera_setDeviceRotation(swigCPtr, this, deviceRotation);
  }

  public void setModelViewMatrix(SWIGTYPE_p_Matrix4x4d mvm) {
    scarpedAPIJNI.Camera_setModelViewMatrix(swigCPtr, this, SWIGTYPE_p_Matrix4x4d.getCPtr(mvm));
  }

  public SWIGTYPE_p_Matrix4x4d getModelViewMatrix() {
    // Non-owning like getProjectionMatrix; getModelViewMatrixf returns an owning wrapper instead.
    return new SWIGTYPE_p_Matrix4x4d(scarpedAPIJNI.Camera_getModelViewMatrix(swigCPtr, this), false);
  }

  public SWIGTYPE_p_Matrix4x4 getModelViewMatrixf() {
    return new SWIGTYPE_p_Matrix4x4(scarpedAPIJNI.Camera_getModelViewMatrixf(swigCPtr, this), true);
  }

  public void setOrthogonal(double modeOrthogonal) {
    scarpedAPIJNI.Camera_setOrthogonal(swigCPtr, this, modeOrthogonal);
  }

  public double getOrthogonal() {
    return scarpedAPIJNI.Camera_getOrthogonal(swigCPtr, this);
  }

  public void setSeparation(double tx) {
    scarpedAPIJNI.Camera_setSeparation(swigCPtr, this, tx);
  }

  public double getSeparation() {
    return scarpedAPIJNI.Camera_getSeparation(swigCPtr, this);
  }

  public void setFocalLength(double length) {
    scarpedAPIJNI.Camera_setFocalLength(swigCPtr, this, length);
  }

  public double getFocalLength() {
    return scarpedAPIJNI.Camera_getFocalLength(swigCPtr, this);
  }

  public double getFoV() {
    return scarpedAPIJNI.Camera_getFoV(swigCPtr, this);
  }

  public void getResolution(SWIGTYPE_p_int winx, SWIGTYPE_p_int winy) {
    // winx and winy go to native code as raw addresses, 0 for null; getResolutionX and
    // getResolutionY return plain ints instead.
    scarpedAPIJNI.Camera_getResolution(swigCPtr, this, SWIGTYPE_p_int.getCPtr(winx), SWIGTYPE_p_int.getCPtr(winy));
  }

  public int getResolutionX() {
    return scarpedAPIJNI.Camera_getResolutionX(swigCPtr, this);
  }

  public int getResolutionY() {
    return scarpedAPIJNI.Camera_getResolutionY(swigCPtr, this);
  }

  public void getPixelProjection(SWIGTYPE_p_double vx, SWIGTYPE_p_double vy, double depth) {
    scarpedAPIJNI.Camera_getPixelProjection__SWIG_0(swigCPtr, this, SWIGTYPE_p_double.getCPtr(vx), SWIGTYPE_p_double.getCPtr(vy), depth);
  }

  public void getPixelProjection(SWIGTYPE_p_double vx, SWIGTYPE_p_double vy) {
    scarpedAPIJNI.Camera_getPixelProjection__SWIG_1(swigCPtr, this, SWIGTYPE_p_double.getCPtr(vx), SWIGTYPE_p_double.getCPtr(vy));
  }

  public void getPixelProjection(SWIGTYPE_p_float vx, SWIGTYPE_p_float vy, float depth) {
    scarpedAPIJNI.Camera_getPixelProjection__SWIG_2(swigCPtr, this, SWIGTYPE_p_float.getCPtr(vx), SWIGTYPE_p_float.getCPtr(vy), depth);
  }

  public void getPixelProjection(SWIGTYPE_p_float vx, SWIGTYPE_p_float vy) {
    scarpedAPIJNI.Camera_getPixelProjection__SWIG_3(swigCPtr, this, SWIGTYPE_p_float.getCPtr(vx), SWIGTYPE_p_float.getCPtr(vy));
  }

  public Vector3d getPosition() {
    // Unlike the other vector getters, the position wrapper is non-owning, so its delete leaves
    // native memory alone.
    return new Vector3d(scarpedAPIJNI.Camera_getPosition(swigCPtr, this), false);
  }

  public Vector3d getEyePosition() {
    return new Vector3d(scarpedAPIJNI.Camera_getEyePosition(swigCPtr, this), true);
  }

  public Vector3d getRightVector() {
    return new Vector3d(scarpedAPIJNI.Camera_getRightVector(swigCPtr, this), true);
  }

  public Vector3d getUpVector() {
    return new Vector3d(scarpedAPIJNI.Camera_getUpVector(swigCPtr, this), true);
  }

  public Vector3d getForwardVector() {
    return new Vector3d(scarpedAPIJNI.Camera_getForwardVector(swigCPtr, this), true);
  }

  public SWIGTYPE_p_Planed getClipPlane(Camera.eClipPlane pl) {
    // pl.swigValue() is evaluated before the native call, so a null pl throws NullPointerException
    // in Java; the returned plane wrapper does not own its memory.
    return new SWIGTYPE_p_Planed(scarpedAPIJNI.Camera_getClipPlane(swigCPtr, this, pl.swigValue()), false);
  }

  public Vector3f getRayDirection(long viewIndex) {
    // viewIndex is passed through unchanged as a Java long; the returned Vector3f owns its native
    // memory.
    return new Vector3f(scarpedAPIJNI.Camera_getRayDirection(swigCPtr, this, viewIndex), true);
  }

  public void getDistanceRange(SWIGTYPE_p_double nearz, SWIGTYPE_p_double farz) {
    // The double and float overloads differ only in pointer type and native entry point.
    scarpedAPIJNI.Camera_getDistanceRange__SWIG_0(swigCPtr, this, SWIGTYPE_p_double.getCPtr(nearz), SWIGTYPE_p_double.getCPtr(farz));
  }

  public void getDistanceRange(SWIGTYPE_p_float nearz, SWIGTYPE_p_float farz) {
    scarpedAPIJNI.Camera_getDistanceRange__SWIG_1(swigCPtr, this, SWIGTYPE_p_float.getCPtr(nearz), SWIGTYPE_p_float.getCPtr(farz));
  }

  public Vector3d projectToScreen(Vector3d vv) {
    return new Vector3d(scarpedAPIJNI.Camera_projectToScreen(swigCPtr, this, Vector3d.getCPtr(vv), vv), true);
  }

  public Vector3d projectToWindow(Vector3d vv) {
    return new Vector3d(scarpedAPIJNI.Camera_projectToWindow(swigCPtr, this, Vector3d.getCPtr(vv), vv), true);
  }

  public Vector3d unprojectFromDevice(Vector3d vv) {
    return new Vector3d(scarpedAPIJNI.Camera_unprojectFromDevice__SWIG_0(swigCPtr, this, Vector3d.getCPtr(vv), vv), true);
  }

  public Vector3d unprojectFromDevice(int screen_x, int screen_y, SWIGTYPE_p_bool shouldComputZ) {
    // shouldComputZ crosses as a raw address, 0 if null.
    return new Vector3d(scarpedAPIJNI.Camera_unprojectFromDevice__SWIG_1(swigCPtr, this, screen_x, screen_y, SWIGTYPE_p_bool.getCPtr(shouldComputZ)), true);
  }

  public float rescaleWindowSpaceToEyeSpaceDepth(float win_z) {
    return scarpedAPIJNI.Camera_rescaleWindowSpaceToEyeSpaceDepth(swigCPtr, this, win_z);
  }

  public float rescaleClipSpaceToEyeSpaceDepth(float clip_w) {
    return scarpedAPIJNI.Camera_rescaleClipSpaceToEyeSpaceDepth(swigCPtr, this, clip_w);
  }

  public Vector3d getViewRay(int screen_x, int screen_y) {
    return new Vector3d(scarpedAPIJNI.Camera_getViewRay(swigCPtr, this, screen_x, screen_y), true);
  }

  public Vector3d projectToDevice(Vector3d vv) {
    return new Vector3d(scarpedAPIJNI.Camera_projectToDevice(swigCPtr, this, Vector3d.getCPtr(vv), vv), true);
  }

  public void draw() {
    scarpedAPIJNI.Camera_draw(swigCPtr, this);
  }

  public double clipEdge(Vector3d op1, Vector3d op2, int clipLoop) {
    // The two clipEdge overloads call separate native functions; the shorter one leaves clipLoop
    // to the native side.
    return scarpedAPIJNI.Camera_clipEdge__SWIG_0(swigCPtr, this, Vector3d.getCPtr(op1), op1, Vector3d.getCPtr(op2), op2, clipLoop);
  }

  public double clipEdge(Vector3d op1, Vector3d op2) {
    return scarpedAPIJNI.Camera_clipEdge__SWIG_1(swigCPtr, this, Vector3d.getCPtr(op1), op1, Vector3d.getCPtr(op2), op2);
  }

  public int getClippingFlags(Vector3d onePoint) {
    // Returns a plain int that is not mapped through eClipFlags.swigToEnum.
    return scarpedAPIJNI.Camera_getClippingFlags(swigCPtr, this, Vector3d.getCPtr(onePoint), onePoint);
  }

}

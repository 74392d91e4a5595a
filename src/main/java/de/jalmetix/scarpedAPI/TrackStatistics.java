/*
 * Wraps a native track-statistics object behind a Java handle. Each instance stores the native
 * address in swigCPtr and sends every query through scarpedAPIJNI, passing both the address and
 * itself. swigCMemOwn records whether this wrapper must free the native object; delete() does that
 * at most once, and finalize calls delete as a fallback. Most statistics come as a pair of
 * getters, one with a total flag and one without, and each pair member calls its own native entry
 * point. After delete() the stored address is 0, and later getter calls pass that 0 to native
 * code.
 */
package de.jalmetix.scarpedAPI;

public class TrackStatistics {
  /**
   * Set only by the constructor; delete() clears it before freeing, so the native object cannot be
   * freed through this wrapper twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TrackStatistics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0, so native calls that take a TrackStatistics can receive
   * null.
   */
  protected static long getCPtr(TrackStatistics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector reclaims the wrapper; if delete() was already called,
   * swigCPtr is 0 and nothing happens.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads, or an explicit call racing finalize, cannot both see a nonzero
   * address and free the native object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_TrackStatistics(swigCPtr);
      }
      // The address is zeroed even for non-owning wrappers, which detaches them without freeing
      // memory they do not own.
      swigCPtr = 0;
    }
  }

  /**
   * Static and read from native code on every call; no value is cached on the Java side.
   */
  public static double getSPEED_IN_MOTION_THRESHOLD() {
    return scarpedAPIJNI.TrackStatistics_SPEED_IN_MOTION_THRESHOLD_get();
  }

  /**
   * The flag goes to the first native overload; the no-argument form below calls a separate
   * overload, so any default for total is decided in native code. The other paired getters follow
   * the same pattern.
   */
  public float getLength(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getLength__SWIG_0(swigCPtr, this, total);
  }

  public float getLength() {
    return scarpedAPIJNI.TrackStatistics_getLength__SWIG_1(swigCPtr, this);
  }

  public float getDuration(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getDuration__SWIG_0(swigCPtr, this, total);
  }

  public float getDuration() {
    return scarpedAPIJNI.TrackStatistics_getDuration__SWIG_1(swigCPtr, this);
  }

  public float getDurationInMotion(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getDurationInMotion__SWIG_0(swigCPtr, this, total);
  }

  public float getDurationInMotion() {
    return scarpedAPIJNI.TrackStatistics_getDurationInMotion__SWIG_1(swigCPtr, this);
  }

  public float getElevation(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getElevation__SWIG_0(swigCPtr, this, total);
  }

  public float getElevation() {
    return scarpedAPIJNI.TrackStatistics_getElevation__SWIG_1(swigCPtr, this);
  }

  public float getElevationUp(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getElevationUp__SWIG_0(swigCPtr, this, total);
  }

  public float getElevationUp() {
    return scarpedAPIJNI.TrackStatistics_getElevationUp__SWIG_1(swigCPtr, this);
  }

  public float getElevationDown(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getElevationDown__SWIG_0(swigCPtr, this, total);
  }

  public float getElevationDown() {
    return scarpedAPIJNI.TrackStatistics_getElevationDown__SWIG_1(swigCPtr, this);
  }

  public float getElevationMin(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getElevationMin__SWIG_0(swigCPtr, this, total);
  }

  public float getElevationMin() {
    return scarpedAPIJNI.TrackStatistics_getElevationMin__SWIG_1(swigCPtr, this);
  }

  public float getElevationMax(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getElevationMax__SWIG_0(swigCPtr, this, total);
  }

  public float getElevationMax() {
    return scarpedAPIJNI.TrackStatistics_getElevationMax__SWIG_1(swigCPtr, this);
  }

  public float getSpeed(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getSpeed__SWIG_0(swigCPtr, this, total);
  }

  public float getSpeed() {
    return scarpedAPIJNI.TrackStatistics_getSpeed__SWIG_1(swigCPtr, this);
  }

  public float getAverageSpeed(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getAverageSpeed__SWIG_0(swigCPtr, this, total);
  }

  public float getAverageSpeed() {
    return scarpedAPIJNI.TrackStatistics_getAverageSpeed__SWIG_1(swigCPtr, this);
  }

  public float getMaxSpeed(boolean total) {
    return scarpedAPIJNI.TrackStatistics_getMaxSpeed__SWIG_0(swigCPtr, this, total);
  }

  public float getMaxSpeed() {
    return scarpedAPIJNI.TrackStatistics_getMaxSpeed__SWIG_1(swigCPtr, this);
  }

  /**
   * Answered by native code from the wrapped object; nothing is stored in Java.
   */
  public boolean hasTime() {
    return scarpedAPIJNI.TrackStatistics_hasTime(swigCPtr, this);
  }

  public int getNumSamples() {
    return scarpedAPIJNI.TrackStatistics_getNumSamples(swigCPtr, this);
  }

}

/*
 * Wraps a native augmented-reality renderer. Camera parameters are set in their own call, while
 * each render call passes geographic position and device heading, pitch and roll, optionally with
 * an image.
 */
package de.jalmetix.scarpedAPI;

public class AugmentedRealityRendererAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AugmentedRealityRendererAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AugmentedRealityRendererAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native renderer only if this wrapper owns it, then zeroes the pointer, so repeated
   * calls and finalize do nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_AugmentedRealityRendererAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCameraParameters(float iFx, float iFy, float iCx, float iCy) {
    scarpedAPIJNI.AugmentedRealityRendererAPI_setCameraParameters(swigCPtr, this, iFx, iFy, iCx, iCy);
  }

  public void renderAugmentedRealityDisplay(double geoPositionLatitude, double geoPositionLongitude, double geoPositionAltitude, double deviceHeading, double devicePitch, double deviceRoll, SWIGTYPE_p_Image image) {
    scarpedAPIJNI.AugmentedRealityRendererAPI_renderAugmentedRealityDisplay__SWIG_0(swigCPtr, this, geoPositionLatitude, geoPositionLongitude, geoPositionAltitude, deviceHeading, devicePitch, deviceRoll, SWIGTYPE_p_Image.getCPtr(image));
  }

  /**
   * Without an image this goes to a separate native entry rather than passing a null image
   * pointer.
   */
  public void renderAugmentedRealityDisplay(double geoPositionLatitude, double geoPositionLongitude, double geoPositionAltitude, double deviceHeading, double devicePitch, double deviceRoll) {
    scarpedAPIJNI.AugmentedRealityRendererAPI_renderAugmentedRealityDisplay__SWIG_1(swigCPtr, this, geoPositionLatitude, geoPositionLongitude, geoPositionAltitude, deviceHeading, devicePitch, deviceRoll);
  }

  /**
   * Returns the native side's answer as is; the wrapper keeps no redraw state of its own.
   */
  public boolean redrawRequested() {
    return scarpedAPIJNI.AugmentedRealityRendererAPI_redrawRequested(swigCPtr, this);
  }

}

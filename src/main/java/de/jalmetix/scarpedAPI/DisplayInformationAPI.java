/*
 * Keeps display settings behind swigCPtr: resolution, orientation, DPI, the connections and
 * streaming permissions, and a SyncPersistentsProgressCallback. Each setting has a setter and a
 * getter that forward to scarpedAPIJNI. Resolution, orientation and both permissions also offer a
 * connect method that registers a slot handle and returns a connection wrapper. The four public
 * constructors differ only in how many trailing arguments they pass, each to its own scarpedAPIJNI
 * constructor call. All of them make this wrapper the owner that delete releases.
 */
package de.jalmetix.scarpedAPI;

public class DisplayInformationAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DisplayInformationAPI(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DisplayInformationAPI obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the settings object only when this wrapper owns it, and then zeroes the handle so
   * that later calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DisplayInformationAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Orientation values travel as ints numbered in declaration order, LandscapeLeft 0 through
   * BottomUpPortrait 3. swigToEnum turns an int back and throws IllegalArgumentException for any
   * value it cannot match.
   */
  public enum DisplayOrientation {
    LandscapeLeft,
    LandscapeRight,
    Portrait,
    BottomUpPortrait;

    public final int swigValue() {
      return swigValue;
    }

    public static DisplayOrientation swigToEnum(int swigValue) {
      DisplayOrientation[] swigValues = DisplayOrientation.class.getEnumConstants();
      // For 2, this check finds Portrait at index 2 with swigValue 2 and returns it straight away.
      // The loop runs only when positions and values differ.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (DisplayOrientation swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + DisplayOrientation.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private DisplayOrientation() {
      // The counter lives in the nested SwigNext class because enum constructors cannot touch the
      // enum's own static state.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private DisplayOrientation(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private DisplayOrientation(DisplayOrientation swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public DisplayInformationAPI(long iWidth, long iHeight, DisplayInformationAPI.DisplayOrientation eOrientation, boolean bConnectionsAllowed, boolean bStreamingAllowed, SyncPersistentsProgressCallback callback) {
    // eOrientation must not be null, because swigValue is called on it before the constructor
    // call.
    this(scarpedAPIJNI.new_DisplayInformationAPI__SWIG_0(iWidth, iHeight, eOrientation.swigValue(), bConnectionsAllowed, bStreamingAllowed, SyncPersistentsProgressCallback.getCPtr(callback), callback), true);
  }

  /**
   * Omits the callback. The next two overloads then drop the streaming flag and the connections
   * flag in turn, and each reaches a separate constructor call.
   */
  public DisplayInformationAPI(long iWidth, long iHeight, DisplayInformationAPI.DisplayOrientation eOrientation, boolean bConnectionsAllowed, boolean bStreamingAllowed) {
    this(scarpedAPIJNI.new_DisplayInformationAPI__SWIG_1(iWidth, iHeight, eOrientation.swigValue(), bConnectionsAllowed, bStreamingAllowed), true);
  }

  public DisplayInformationAPI(long iWidth, long iHeight, DisplayInformationAPI.DisplayOrientation eOrientation, boolean bConnectionsAllowed) {
    this(scarpedAPIJNI.new_DisplayInformationAPI__SWIG_2(iWidth, iHeight, eOrientation.swigValue(), bConnectionsAllowed), true);
  }

  public DisplayInformationAPI(long iWidth, long iHeight, DisplayInformationAPI.DisplayOrientation eOrientation) {
    this(scarpedAPIJNI.new_DisplayInformationAPI__SWIG_3(iWidth, iHeight, eOrientation.swigValue()), true);
  }

  public void setResolution(long iWidth, long iHeight) {
    scarpedAPIJNI.DisplayInformationAPI_setResolution(swigCPtr, this, iWidth, iHeight);
  }

  public void getResolution(long[] pPixelW, long[] pPixelH) {
    // Returns nothing itself, so any result reaches the caller only through the two arrays passed
    // in.
    scarpedAPIJNI.DisplayInformationAPI_getResolution(swigCPtr, this, pPixelW, pPixelH);
  }

  public SWIGTYPE_p_boost__signals2__connection connectResolutionChangeSlot(SWIGTYPE_p_boost__signals2__signalT_void_fuint_uintF_t__slot_function_type slot) {
    // Sends only the slot's handle, not the slot object, and builds the returned connection
    // wrapper with true as its second argument.
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.DisplayInformationAPI_connectResolutionChangeSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fuint_uintF_t__slot_function_type.getCPtr(slot)), true);
  }

  public void setOrientation(DisplayInformationAPI.DisplayOrientation e) {
    scarpedAPIJNI.DisplayInformationAPI_setOrientation(swigCPtr, this, e.swigValue());
  }

  public DisplayInformationAPI.DisplayOrientation getOrientation() {
    // An int that matches no orientation makes swigToEnum throw IllegalArgumentException here.
    return DisplayOrientation.swigToEnum(scarpedAPIJNI.DisplayInformationAPI_getOrientation(swigCPtr, this));
  }

  public boolean isPro() {
    return scarpedAPIJNI.DisplayInformationAPI_isPro(swigCPtr, this);
  }

  public SWIGTYPE_p_boost__signals2__connection connectOrientationChangeSlot(SWIGTYPE_p_boost__signals2__signalT_void_fDisplayInformationAPI__DisplayOrientationF_t__slot_function_type slot) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.DisplayInformationAPI_connectOrientationChangeSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fDisplayInformationAPI__DisplayOrientationF_t__slot_function_type.getCPtr(slot)), true);
  }

  public void connectionsAllowed(boolean allowed) {
    // The same name serves as a setter when given an argument and as a getter without one, and
    // each form maps to its own numbered scarpedAPIJNI call.
    scarpedAPIJNI.DisplayInformationAPI_connectionsAllowed__SWIG_0(swigCPtr, this, allowed);
  }

  public boolean connectionsAllowed() {
    return scarpedAPIJNI.DisplayInformationAPI_connectionsAllowed__SWIG_1(swigCPtr, this);
  }

  public SWIGTYPE_p_boost__signals2__connection connectConnectionsAllowedChangeSlot(SWIGTYPE_p_boost__signals2__signalT_void_fboolF_t__slot_function_type slot) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.DisplayInformationAPI_connectConnectionsAllowedChangeSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fboolF_t__slot_function_type.getCPtr(slot)), true);
  }

  public void streamingAllowed(boolean allowed) {
    scarpedAPIJNI.DisplayInformationAPI_streamingAllowed__SWIG_0(swigCPtr, this, allowed);
  }

  public boolean streamingAllowed() {
    return scarpedAPIJNI.DisplayInformationAPI_streamingAllowed__SWIG_1(swigCPtr, this);
  }

  public SWIGTYPE_p_boost__signals2__connection connectStreamingAllowedChangeSlot(SWIGTYPE_p_boost__signals2__signalT_void_fboolF_t__slot_function_type slot) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.DisplayInformationAPI_connectStreamingAllowedChangeSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fboolF_t__slot_function_type.getCPtr(slot)), true);
  }

  public void setDPI(float d1, float d2) {
    scarpedAPIJNI.DisplayInformationAPI_setDPI(swigCPtr, this, d1, d2);
  }

  public void getDPI(SWIGTYPE_p_float d1, SWIGTYPE_p_float d2) {
    // The float wrappers go in only as handles, and nothing is returned, so any reading reaches
    // the caller only through d1 and d2.
    scarpedAPIJNI.DisplayInformationAPI_getDPI(swigCPtr, this, SWIGTYPE_p_float.getCPtr(d1), SWIGTYPE_p_float.getCPtr(d2));
  }

  public void resetSyncPersistentsCallback() {
    scarpedAPIJNI.DisplayInformationAPI_resetSyncPersistentsCallback(swigCPtr, this);
  }

  public SyncPersistentsProgressCallback getSyncPersistentsProgressCallback() {
    long cPtr = scarpedAPIJNI.DisplayInformationAPI_getSyncPersistentsProgressCallback(swigCPtr, this);
    // A 0 handle yields null instead of a wrapper. Any other handle is wrapped with ownership
    // false.
    return (cPtr == 0) ? null : new SyncPersistentsProgressCallback(cPtr, false);
  }

}

/*
 * Java handle over a native splash screen whose startup is observed through events. A caller
 * blocks in waitForSplashEvent, gets an EventType decoded from the native integer code, and then
 * reads the matching state: progress, last message, last image or a named parameter. Native memory
 * is freed once, by delete or finalize, and only when this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

public class SplashScreenAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SplashScreenAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SplashScreenAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroing the pointer makes a second call, such as from finalize after an explicit delete, free
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_SplashScreenAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Event kinds are numbered from 0 in declaration order, so SplashMessage is 0 and SplashFinished
   * is 6.
   */
  public enum EventType {
    SplashMessage,
    SplashProgress,
    SplashGLThreadCallback,
    SplashImage,
    SplashWarn,
    SplashError,
    SplashFinished;

    public final int swigValue() {
      return swigValue;
    }

    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      // When the code equals the ordinal the lookup is direct; for example 4 gives SplashWarn.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // A code no constant carries, such as 7, reaches the caller of waitForSplashEvent as this
      // unchecked exception.
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private EventType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private EventType(EventType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * This overload takes an opaque event handle rather than an EventType and returns only the
   * native boolean.
   */
  public boolean waitForSplashEvent(SWIGTYPE_p_SplashScreenAPI__EventType eventId) {
    return scarpedAPIJNI.SplashScreenAPI_waitForSplashEvent__SWIG_0(swigCPtr, this, SWIGTYPE_p_SplashScreenAPI__EventType.getCPtr(eventId));
  }

  public EventType waitForSplashEvent() {
    return EventType.swigToEnum(scarpedAPIJNI.SplashScreenAPI_waitForSplashEvent__SWIG_1(swigCPtr, this));
  }

  public float getProgress() {
    return scarpedAPIJNI.SplashScreenAPI_getProgress(swigCPtr, this);
  }

  public String getLastMessage() {
    return scarpedAPIJNI.SplashScreenAPI_getLastMessage(swigCPtr, this);
  }

  public SWIGTYPE_p_Image__SharedPointer getLastImage() {
    // The result is wrapped with ownership flag true, unlike element getters such as
    // SlopeSegments.get.
    return new SWIGTYPE_p_Image__SharedPointer(scarpedAPIJNI.SplashScreenAPI_getLastImage(swigCPtr, this), true);
  }

  public String getParameter(String arg0) {
    return scarpedAPIJNI.SplashScreenAPI_getParameter(swigCPtr, this, arg0);
  }

  public boolean executeOpenGLThreadCallback() {
    return scarpedAPIJNI.SplashScreenAPI_executeOpenGLThreadCallback(swigCPtr, this);
  }

}

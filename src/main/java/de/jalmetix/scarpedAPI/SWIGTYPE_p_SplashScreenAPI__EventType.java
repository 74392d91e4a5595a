/*
 * Opaque holder of a native SplashScreenAPI__EventType pointer; getCPtr gives 0 for a null holder,
 * and the boolean constructor argument is ignored.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_SplashScreenAPI__EventType {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_SplashScreenAPI__EventType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_SplashScreenAPI__EventType() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_SplashScreenAPI__EventType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

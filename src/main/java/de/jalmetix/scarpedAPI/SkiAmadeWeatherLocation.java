/*
 * Maps the three weather heights to the integer codes used across the native boundary, and back
 * again through swigToEnum. The no-argument constructor numbers constants from a shared counter in
 * declaration order, so Valley is 0, Middle 1 and Mountain 2.
 */
package de.jalmetix.scarpedAPI;

public enum SkiAmadeWeatherLocation {
  Valley,
  Middle,
  Mountain;

  public final int swigValue() {
    return swigValue;
  }

  public static SkiAmadeWeatherLocation swigToEnum(int swigValue) {
    SkiAmadeWeatherLocation[] swigValues = SkiAmadeWeatherLocation.class.getEnumConstants();
    // A code of 2 indexes Mountain directly when codes match ordinals.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The scan covers codes that differ from the ordinal, for example after an explicit-code
    // constructor moves the counter for later constants.
    for (SkiAmadeWeatherLocation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SkiAmadeWeatherLocation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherLocation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherLocation(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherLocation(SkiAmadeWeatherLocation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

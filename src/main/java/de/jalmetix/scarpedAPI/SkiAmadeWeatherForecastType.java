/*
 * Maps the two forecast kinds to the integer codes used across the native boundary, in both
 * directions. swigValue reads a constant's code and swigToEnum turns a code back into a constant.
 * Codes come from a shared counter that each constructor advances, so with the no-argument
 * constructor Hourly gets 0 and Daily 1.
 */
package de.jalmetix.scarpedAPI;

public enum SkiAmadeWeatherForecastType {
  Hourly,
  Daily;

  public final int swigValue() {
    return swigValue;
  }

  public static SkiAmadeWeatherForecastType swigToEnum(int swigValue) {
    SkiAmadeWeatherForecastType[] swigValues = SkiAmadeWeatherForecastType.class.getEnumConstants();
    // Fast path for when codes equal ordinals: a code of 1 returns Daily directly, without
    // scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SkiAmadeWeatherForecastType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for codes no constant carries, such as -1 or 2.
    throw new IllegalArgumentException("No enum " + SkiAmadeWeatherForecastType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherForecastType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherForecastType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherForecastType(SkiAmadeWeatherForecastType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

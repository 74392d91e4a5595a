/*
 * Converts between the integer values used on the native side and these path condition constants;
 * each constant's value is its declaration position, counted up from 0 by SwigNext as the
 * constants are built.
 */
package de.jalmetix.scarpedAPI;

public enum PathConditionStatus {
  unknown,
  green,
  red,
  red_and_blocked;

  public final int swigValue() {
    return swigValue;
  }

  public static PathConditionStatus swigToEnum(int swigValue) {
    PathConditionStatus[] swigValues = PathConditionStatus.class.getEnumConstants();
    // The value is first tried as an array index, so 2 gives red at once; any other value falls
    // back to a scan and, if nothing matches, to IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PathConditionStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PathConditionStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PathConditionStatus() {
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

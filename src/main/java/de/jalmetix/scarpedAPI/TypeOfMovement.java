/*
 * Java mirror of a native integer enumeration. Each constant carries the integer exchanged with
 * native code in swigValue, and swigToEnum turns such an integer back into a constant.
 */
package de.jalmetix.scarpedAPI;

public enum TypeOfMovement {
  Unknown,
  Foot,
  Bike,
  Car,
  Helicopter;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Fast path: constants numbered from 0 in order let the value serve as the array index, so 1
   * finds Foot at swigValues[1]. Otherwise it scans every constant, and an unmatched value such as
   * 7 throws.
   */
  public static TypeOfMovement swigToEnum(int swigValue) {
    TypeOfMovement[] swigValues = TypeOfMovement.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TypeOfMovement swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TypeOfMovement.class + " with value " + swigValue);
  }

  /**
   * Constants declared without arguments take the counter's next value, so Unknown through
   * Helicopter get 0 through 4 in declaration order.
   */
  @SuppressWarnings("unused")
  private TypeOfMovement() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TypeOfMovement(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value also resets the counter, so implicit constants declared after it continue
    // from value+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TypeOfMovement(TypeOfMovement swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}

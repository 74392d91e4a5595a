/*
 * Maps webcam kinds to the ints used across the scarpedAPIJNI calls and back again.
 */
package de.jalmetix.scarpedAPI;

public enum DSWebcamType {
  Unknown,
  Image,
  iFrame,
  Feratel;

  public final int swigValue() {
    return swigValue;
  }

  public static DSWebcamType swigToEnum(int swigValue) {
    DSWebcamType[] swigValues = DSWebcamType.class.getEnumConstants();
    // When the value equals a constant's position, as 2 does for iFrame, that constant is returned
    // at once. Otherwise the loop scans every constant, and an unknown value such as 7 falls
    // through to the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DSWebcamType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DSWebcamType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DSWebcamType() {
    // Numbers the constants in declaration order, giving Unknown 0 through Feratel 3. The counter
    // sits in SwigNext because an enum constructor may not read the enum's own static fields.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DSWebcamType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DSWebcamType(DSWebcamType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

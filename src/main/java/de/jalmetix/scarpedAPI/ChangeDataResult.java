/*
 * Maps five result constants to integer codes and back, through swigValue and swigToEnum.
 */
package de.jalmetix.scarpedAPI;

public enum ChangeDataResult {
  /**
   * Every constant uses the no-argument constructor, so codes follow declaration order from 0:
   * CHANGE_DATA_OKAY is 0 and CHANGE_DATA_FAILURE_NOT_LOGGED_IN is 2.
   */
  CHANGE_DATA_OKAY,
  CHANGE_DATA_FAILURE,
  CHANGE_DATA_FAILURE_NOT_LOGGED_IN,
  CHANGE_DATA_FAILURE_EMAIL_ALREADY_IN_USE,
  CHANGE_DATA_FAILURE_USERNAME_ALREADY_IN_USE;

  public final int swigValue() {
    return swigValue;
  }

  public static ChangeDataResult swigToEnum(int swigValue) {
    ChangeDataResult[] swigValues = ChangeDataResult.class.getEnumConstants();
    // Because codes 0 to 4 match positions, every valid code is found here; swigToEnum(4) returns
    // CHANGE_DATA_FAILURE_USERNAME_ALREADY_IN_USE, while 5 or -1 fall through to the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChangeDataResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChangeDataResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChangeDataResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChangeDataResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChangeDataResult(ChangeDataResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}

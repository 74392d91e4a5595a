/*
 * Lists the outcomes of a reset attempt, each mapped to an int code. swigToEnum(2) returns
 * USERNAME_OR_EMAIL_DONT_EXIST because the no-argument constructor numbers the three constants 0,
 * 1 and 2 in declaration order.
 */
package de.jalmetix.scarpedAPI;

public enum ResetResult {
  RESET_OKAY,
  RESET_FAILURE,
  USERNAME_OR_EMAIL_DONT_EXIST;
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static ResetResult swigToEnum(int swigValue) {
    ResetResult[] swigValues = ResetResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ResetResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ResetResult.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private ResetResult() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private ResetResult(int swigValue) {
    // An explicit code also moves the shared counter to that code plus one, so any later constant
    // declared without a code continues from there.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private ResetResult(ResetResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}

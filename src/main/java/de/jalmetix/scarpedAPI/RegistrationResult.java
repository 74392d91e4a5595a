/*
 * Lists the outcomes of a registration attempt, each carrying an int code that swigToEnum maps
 * back to a constant.
 */
package de.jalmetix.scarpedAPI;

public enum RegistrationResult {
  REGISTRATION_OKAY,
  REGISTRATION_FAILURE,
  EMAIL_ALREADY_IN_USE,
  USERNAME_ALREADY_IN_USE,
  REGISTRATION_ALREADY_IN_PROGRESS;
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static RegistrationResult swigToEnum(int swigValue) {
    RegistrationResult[] swigValues = RegistrationResult.class.getEnumConstants();
    // When codes match declaration positions, as with the default counter (REGISTRATION_OKAY is 0
    // through REGISTRATION_ALREADY_IN_PROGRESS at 4), the array is indexed directly. Any other
    // code falls back to a linear scan, and an unknown code such as 7 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RegistrationResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RegistrationResult.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private RegistrationResult() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private RegistrationResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private RegistrationResult(RegistrationResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * The counter sits in a nested class because an enum constructor may not read a non-constant
   * static field of its own enum.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}

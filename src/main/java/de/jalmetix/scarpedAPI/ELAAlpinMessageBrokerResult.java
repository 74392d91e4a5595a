/*
 * Lists the three outcomes a broker response can report and maps them to and from the ints
 * exchanged with native code.
 */
package de.jalmetix.scarpedAPI;

public enum ELAAlpinMessageBrokerResult {
  ResponseSuccess,
  ResponseAwait,
  ResponseFailure;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then scans all constants, and throws
   * IllegalArgumentException if none matches. The no-argument constructors number the constants 0,
   * 1 and 2, so 1 returns ResponseAwait directly and 5 throws.
   */
  public static ELAAlpinMessageBrokerResult swigToEnum(int swigValue) {
    ELAAlpinMessageBrokerResult[] swigValues = ELAAlpinMessageBrokerResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ELAAlpinMessageBrokerResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ELAAlpinMessageBrokerResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ELAAlpinMessageBrokerResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ELAAlpinMessageBrokerResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ELAAlpinMessageBrokerResult(ELAAlpinMessageBrokerResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the running counter in a nested class because an enum constructor may not read the
   * enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}

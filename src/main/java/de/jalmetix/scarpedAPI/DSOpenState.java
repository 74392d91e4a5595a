/*
 * Three open states, each carrying an integer code for the native side. All use the no-argument
 * constructor, so the codes run 0, 1, 2 in declaration order.
 */
package de.jalmetix.scarpedAPI;

public enum DSOpenState {
  closed,
  opened,
  unknown;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The fast path indexes by the code and checks that it matches, so 1 gives opened. Otherwise
   * every constant is scanned, and a code such as 5 or -1 throws IllegalArgumentException.
   */
  public static DSOpenState swigToEnum(int swigValue) {
    DSOpenState[] swigValues = DSOpenState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DSOpenState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DSOpenState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DSOpenState() {
    // The counter lives in SwigNext because an enum constructor may not read the enum's own
    // non-constant static fields.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DSOpenState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DSOpenState(DSOpenState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

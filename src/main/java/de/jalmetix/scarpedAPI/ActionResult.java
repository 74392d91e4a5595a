/*
 * Lists action outcomes, each paired with an integer that native code uses.
 */
package de.jalmetix.scarpedAPI;

public enum ActionResult {
  ACTION_OKAY,
  ACTION_NETWORK_FAILURE,
  ACTION_SERVER_FAILURE,
  ACTION_PARSE_RESPONSE_FAILURE,
  ACTION_LOCAL_FAILURE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Indexing first is the fast path, and it works here because the values run 0 to 4 in
   * declaration order. A scan covers other layouts, and a value that matches no constant throws.
   */
  public static ActionResult swigToEnum(int swigValue) {
    ActionResult[] swigValues = ActionResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ActionResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ActionResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ActionResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ActionResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ActionResult(ActionResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Counts values for constructors given none; it is nested because an enum constructor may not
   * read the enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}

/*
 * Mirrors native update-check outcomes as a Java enum whose constants carry integer codes, and
 * swigToEnum converts a code back to a constant.
 */
package de.jalmetix.scarpedAPI;

public enum NetworkFileUpdateCheckResult {
  FileUpdateAvailable,
  FileUpToDate,
  FileDoesNotExist,
  NetworkError,
  Unknown;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Fast path: with the default numbering 0 to 4 the code equals the ordinal, so code 2 returns
   * swigValues[2], which is FileDoesNotExist. Otherwise a linear scan runs. A code such as 5 or -1
   * ends in IllegalArgumentException.
   */
  public static NetworkFileUpdateCheckResult swigToEnum(int swigValue) {
    NetworkFileUpdateCheckResult[] swigValues = NetworkFileUpdateCheckResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NetworkFileUpdateCheckResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NetworkFileUpdateCheckResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private NetworkFileUpdateCheckResult() {
    // Constants declared without arguments take the running counter, so declaration order gives 0,
    // 1, 2, 3, 4.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NetworkFileUpdateCheckResult(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so later constants continue from value plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NetworkFileUpdateCheckResult(NetworkFileUpdateCheckResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors cannot read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}

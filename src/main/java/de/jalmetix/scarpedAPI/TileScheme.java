/*
 * Lists two tile schemes, xyz and tms, each paired with an integer swigValue that swigToEnum maps
 * back to its constant.
 */
package de.jalmetix.scarpedAPI;

public enum TileScheme {
  xyz,
  tms;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then scans all constants: with xyz=0 and tms=1,
   * swigToEnum(1) returns tms at once, and swigToEnum(5) throws.
   */
  public static TileScheme swigToEnum(int swigValue) {
    TileScheme[] swigValues = TileScheme.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TileScheme swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TileScheme.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TileScheme() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TileScheme(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TileScheme(TileScheme swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read its own enum's
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}

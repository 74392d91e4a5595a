/*
 * Lists the mission states NoMission, Live and Ended, which the counter in SwigNext numbers 0 to
 * 2, and converts them to and from the ints stored in native mission records.
 */
package de.jalmetix.scarpedAPI;

public enum ELAAlpinMissionState {
  NoMission,
  Live,
  Ended;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by index first, then scans all constants. ELAAlpinMission.getState relies on this,
   * and an unknown int such as 3 throws IllegalArgumentException.
   */
  public static ELAAlpinMissionState swigToEnum(int swigValue) {
    ELAAlpinMissionState[] swigValues = ELAAlpinMissionState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ELAAlpinMissionState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ELAAlpinMissionState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ELAAlpinMissionState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ELAAlpinMissionState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ELAAlpinMissionState(ELAAlpinMissionState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

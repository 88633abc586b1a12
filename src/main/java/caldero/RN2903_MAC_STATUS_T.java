/*
 * Models the RN2903 MAC status as a fixed set of seven named constants, each carrying an int read
 * from the native library through javaupm_rn2903JNI when the class initializes. swigToEnum turns a
 * native int back into the matching constant, swigValue gives the int to pass back down, and
 * toString gives the constant's name rather than its number.
 */
package caldero;

public final class RN2903_MAC_STATUS_T {
  public final static RN2903_MAC_STATUS_T RN2903_MAC_STAT_IDLE = new RN2903_MAC_STATUS_T("RN2903_MAC_STAT_IDLE", javaupm_rn2903JNI.RN2903_MAC_STAT_IDLE_get());
  public final static RN2903_MAC_STATUS_T RN2903_MAC_STAT_TX_IN_PROGESS = new RN2903_MAC_STATUS_T("RN2903_MAC_STAT_TX_IN_PROGESS", javaupm_rn2903JNI.RN2903_MAC_STAT_TX_IN_PROGESS_get());
  public final static RN2903_MAC_STATUS_T RN2903_MAC_STAT_BEFORE_RX_WIN1 = new RN2903_MAC_STATUS_T("RN2903_MAC_STAT_BEFORE_RX_WIN1", javaupm_rn2903JNI.RN2903_MAC_STAT_BEFORE_RX_WIN1_get());
  public final static RN2903_MAC_STATUS_T RN2903_MAC_STAT_RX_WIN1_OPEN = new RN2903_MAC_STATUS_T("RN2903_MAC_STAT_RX_WIN1_OPEN", javaupm_rn2903JNI.RN2903_MAC_STAT_RX_WIN1_OPEN_get());
  public final static RN2903_MAC_STATUS_T RN2903_MAC_STAT_BETWEEN_RX_WIN1_WIN2 = new RN2903_MAC_STATUS_T("RN2903_MAC_STAT_BETWEEN_RX_WIN1_WIN2", javaupm_rn2903JNI.RN2903_MAC_STAT_BETWEEN_RX_WIN1_WIN2_get());
  public final static RN2903_MAC_STATUS_T RN2903_MAC_STAT_RX_WIN2_OPEN = new RN2903_MAC_STATUS_T("RN2903_MAC_STAT_RX_WIN2_OPEN", javaupm_rn2903JNI.RN2903_MAC_STAT_RX_WIN2_OPEN_get());
  public final static RN2903_MAC_STATUS_T RN2903_MAC_STAT_ACK_TIMEOUT = new RN2903_MAC_STATUS_T("RN2903_MAC_STAT_ACK_TIMEOUT", javaupm_rn2903JNI.RN2903_MAC_STAT_ACK_TIMEOUT_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, which succeeds when the constants are numbered 0, 1,
   * 2 and so on in declaration order; for example, 3 returns swigValues[3] if that entry holds 3.
   * Otherwise a linear scan finds the match, and an unmatched value such as -1 throws
   * IllegalArgumentException.
   */
  public static RN2903_MAC_STATUS_T swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RN2903_MAC_STATUS_T.class + " with value " + swigValue);
  }

  private RN2903_MAC_STATUS_T(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private RN2903_MAC_STATUS_T(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // The counter continues from the explicit value, so a value of 4 makes the next name-only
    // constant default to 5.
    swigNext = swigValue+1;
  }

  private RN2903_MAC_STATUS_T(String swigName, RN2903_MAC_STATUS_T swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants so that static initialization has already built them; an earlier
   * position would fill the table with nulls.
   */
  private static RN2903_MAC_STATUS_T[] swigValues = { RN2903_MAC_STAT_IDLE, RN2903_MAC_STAT_TX_IN_PROGESS, RN2903_MAC_STAT_BEFORE_RX_WIN1, RN2903_MAC_STAT_RX_WIN1_OPEN, RN2903_MAC_STAT_BETWEEN_RX_WIN1_WIN2, RN2903_MAC_STAT_RX_WIN2_OPEN, RN2903_MAC_STAT_ACK_TIMEOUT };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}

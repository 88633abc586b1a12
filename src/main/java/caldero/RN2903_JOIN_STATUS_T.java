/*
 * An enum-like set of join outcomes, each holding its name and an int read from the bridge when
 * the class is initialized. swigValue() exposes that int, and swigToEnum turns an int returned by
 * the bridge back into the matching constant, which is how RN2903.join reports its result.
 */
package caldero;

public final class RN2903_JOIN_STATUS_T {
  public final static RN2903_JOIN_STATUS_T RN2903_JOIN_STATUS_ACCEPTED = new RN2903_JOIN_STATUS_T("RN2903_JOIN_STATUS_ACCEPTED", javaupm_rn2903JNI.RN2903_JOIN_STATUS_ACCEPTED_get());
  public final static RN2903_JOIN_STATUS_T RN2903_JOIN_STATUS_BAD_KEYS = new RN2903_JOIN_STATUS_T("RN2903_JOIN_STATUS_BAD_KEYS", javaupm_rn2903JNI.RN2903_JOIN_STATUS_BAD_KEYS_get());
  public final static RN2903_JOIN_STATUS_T RN2903_JOIN_STATUS_NO_CHAN = new RN2903_JOIN_STATUS_T("RN2903_JOIN_STATUS_NO_CHAN", javaupm_rn2903JNI.RN2903_JOIN_STATUS_NO_CHAN_get());
  public final static RN2903_JOIN_STATUS_T RN2903_JOIN_STATUS_SILENT = new RN2903_JOIN_STATUS_T("RN2903_JOIN_STATUS_SILENT", javaupm_rn2903JNI.RN2903_JOIN_STATUS_SILENT_get());
  public final static RN2903_JOIN_STATUS_T RN2903_JOIN_STATUS_BUSY = new RN2903_JOIN_STATUS_T("RN2903_JOIN_STATUS_BUSY", javaupm_rn2903JNI.RN2903_JOIN_STATUS_BUSY_get());
  public final static RN2903_JOIN_STATUS_T RN2903_JOIN_STATUS_MAC_PAUSED = new RN2903_JOIN_STATUS_T("RN2903_JOIN_STATUS_MAC_PAUSED", javaupm_rn2903JNI.RN2903_JOIN_STATUS_MAC_PAUSED_get());
  public final static RN2903_JOIN_STATUS_T RN2903_JOIN_STATUS_DENIED = new RN2903_JOIN_STATUS_T("RN2903_JOIN_STATUS_DENIED", javaupm_rn2903JNI.RN2903_JOIN_STATUS_DENIED_get());
  public final static RN2903_JOIN_STATUS_T RN2903_JOIN_STATUS_ALREADY_JOINED = new RN2903_JOIN_STATUS_T("RN2903_JOIN_STATUS_ALREADY_JOINED", javaupm_rn2903JNI.RN2903_JOIN_STATUS_ALREADY_JOINED_get());
  public final static RN2903_JOIN_STATUS_T RN2903_JOIN_STATUS_UPM_ERROR = new RN2903_JOIN_STATUS_T("RN2903_JOIN_STATUS_UPM_ERROR", javaupm_rn2903JNI.RN2903_JOIN_STATUS_UPM_ERROR_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * First treats the value as an array index, which pays off when the constants are numbered 0 to
   * 8 in array order; under that numbering, 3 returns swigValues[3] at once. Otherwise it scans
   * all nine entries and returns the first one whose value is equal, and it throws
   * IllegalArgumentException when none match.
   */
  public static RN2903_JOIN_STATUS_T swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RN2903_JOIN_STATUS_T.class + " with value " + swigValue);
  }

  private RN2903_JOIN_STATUS_T(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Stores the given value and moves swigNext one past it, so a one-argument constant declared
   * next would take the following integer.
   */
  private RN2903_JOIN_STATUS_T(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private RN2903_JOIN_STATUS_T(String swigName, RN2903_JOIN_STATUS_T swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order of this array sets the indexes that the fast path in swigToEnum checks.
   */
  private static RN2903_JOIN_STATUS_T[] swigValues = { RN2903_JOIN_STATUS_ACCEPTED, RN2903_JOIN_STATUS_BAD_KEYS, RN2903_JOIN_STATUS_NO_CHAN, RN2903_JOIN_STATUS_SILENT, RN2903_JOIN_STATUS_BUSY, RN2903_JOIN_STATUS_MAC_PAUSED, RN2903_JOIN_STATUS_DENIED, RN2903_JOIN_STATUS_ALREADY_JOINED, RN2903_JOIN_STATUS_UPM_ERROR };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}

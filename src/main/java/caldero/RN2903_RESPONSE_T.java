/*
 * Holds the four generic command responses of the RN2903 driver as named constants, with int
 * values supplied by javaupm_rn2903JNI. swigToEnum converts a returned int into one of them and
 * throws IllegalArgumentException for an unknown code.
 */
package caldero;

public final class RN2903_RESPONSE_T {
  public final static RN2903_RESPONSE_T RN2903_RESPONSE_OK = new RN2903_RESPONSE_T("RN2903_RESPONSE_OK", javaupm_rn2903JNI.RN2903_RESPONSE_OK_get());
  public final static RN2903_RESPONSE_T RN2903_RESPONSE_INVALID_PARAM = new RN2903_RESPONSE_T("RN2903_RESPONSE_INVALID_PARAM", javaupm_rn2903JNI.RN2903_RESPONSE_INVALID_PARAM_get());
  public final static RN2903_RESPONSE_T RN2903_RESPONSE_TIMEOUT = new RN2903_RESPONSE_T("RN2903_RESPONSE_TIMEOUT", javaupm_rn2903JNI.RN2903_RESPONSE_TIMEOUT_get());
  public final static RN2903_RESPONSE_T RN2903_RESPONSE_UPM_ERROR = new RN2903_RESPONSE_T("RN2903_RESPONSE_UPM_ERROR", javaupm_rn2903JNI.RN2903_RESPONSE_UPM_ERROR_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * With four entries, any code from 0 to 3 that matches its index returns directly; values
   * outside that range, or a mismatch, fall back to scanning all four.
   */
  public static RN2903_RESPONSE_T swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RN2903_RESPONSE_T.class + " with value " + swigValue);
  }

  private RN2903_RESPONSE_T(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private RN2903_RESPONSE_T(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private RN2903_RESPONSE_T(String swigName, RN2903_RESPONSE_T swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Entries appear in declaration order after the constants, so each one is already constructed
   * when this table is built.
   */
  private static RN2903_RESPONSE_T[] swigValues = { RN2903_RESPONSE_OK, RN2903_RESPONSE_INVALID_PARAM, RN2903_RESPONSE_TIMEOUT, RN2903_RESPONSE_UPM_ERROR };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}

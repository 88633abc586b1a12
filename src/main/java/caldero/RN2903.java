/*
 * Wraps the address of a native RN2903 object and forwards its operations to static methods of
 * javaupm_rn2903JNI, passing the address and this wrapper along with each call's arguments. The
 * four public constructors ask the bridge for a new native object and take ownership of it.
 * delete() frees that object at most once and then zeroes the address, and finalize() calls
 * delete() so an unreleased object is freed when the wrapper is collected. Int results come back
 * through the swigToEnum lookups of the enum-like classes, and enum arguments leave as their
 * swigValue().
 */
package caldero;

public class RN2903 {
  /**
   * Address of the native object, or 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native object; delete() clears it
   * before calling the bridge, so the object cannot be freed twice.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing address, and cMemoryOwn decides whether delete() will free it or only
   * forget it.
   */
  protected RN2903(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the bridge the raw address, with 0 standing in for a null wrapper.
   */
  protected static long getCPtr(RN2903 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the collector trigger delete(); the annotation silences the warning that finalize is
   * deprecated.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Being synchronized and checking for a zero address, repeated or concurrent calls release the
   * native object at most once; a wrapper that does not own its address just drops it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        javaupm_rn2903JNI.delete_RN2903(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each constructor builds the native object from a UART index or a device path, with or without
   * a baud rate, and passes true so this wrapper owns it.
   */
  public RN2903(long uartIndex, long baudrate) {
    this(javaupm_rn2903JNI.new_RN2903__SWIG_0(uartIndex, baudrate), true);
  }

  public RN2903(long uartIndex) {
    this(javaupm_rn2903JNI.new_RN2903__SWIG_1(uartIndex), true);
  }

  public RN2903(String uartDev, long baudrate) {
    this(javaupm_rn2903JNI.new_RN2903__SWIG_2(uartDev, baudrate), true);
  }

  public RN2903(String uartDev) {
    this(javaupm_rn2903JNI.new_RN2903__SWIG_3(uartDev), true);
  }

  public void setResponseWaitTime(long ms) {
    javaupm_rn2903JNI.RN2903_setResponseWaitTime__SWIG_0(swigCPtr, this, ms);
  }

  /**
   * This overload sends no millisecond value, so the wait time it applies is decided on the native
   * side; the same holds for setResponse2WaitTime().
   */
  public void setResponseWaitTime() {
    javaupm_rn2903JNI.RN2903_setResponseWaitTime__SWIG_1(swigCPtr, this);
  }

  public void setResponse2WaitTime(long ms) {
    javaupm_rn2903JNI.RN2903_setResponse2WaitTime__SWIG_0(swigCPtr, this, ms);
  }

  public void setResponse2WaitTime() {
    javaupm_rn2903JNI.RN2903_setResponse2WaitTime__SWIG_1(swigCPtr, this);
  }

  public boolean dataAvailable(long millis) {
    return javaupm_rn2903JNI.RN2903_dataAvailable(swigCPtr, this, millis);
  }

  public void drain() {
    javaupm_rn2903JNI.RN2903_drain(swigCPtr, this);
  }

  /**
   * The int from the bridge goes through RN2903_RESPONSE_T.swigToEnum, which throws
   * IllegalArgumentException when no constant has that value; every method here that returns an
   * enum type behaves the same way.
   */
  public RN2903_RESPONSE_T command(String str) {
    return RN2903_RESPONSE_T.swigToEnum(javaupm_rn2903JNI.RN2903_command(swigCPtr, this, str));
  }

  public RN2903_RESPONSE_T commandWithArg(String str, String arg) {
    return RN2903_RESPONSE_T.swigToEnum(javaupm_rn2903JNI.RN2903_commandWithArg(swigCPtr, this, str, arg));
  }

  public RN2903_RESPONSE_T waitForResponse(int millis) {
    return RN2903_RESPONSE_T.swigToEnum(javaupm_rn2903JNI.RN2903_waitForResponse(swigCPtr, this, millis));
  }

  public String getResponse() {
    return javaupm_rn2903JNI.RN2903_getResponse(swigCPtr, this);
  }

  public int getResponseLen() {
    return javaupm_rn2903JNI.RN2903_getResponseLen(swigCPtr, this);
  }

  public void setDeviceEUI(String eui) {
    javaupm_rn2903JNI.RN2903_setDeviceEUI(swigCPtr, this, eui);
  }

  public void getDeviceEUI() {
    javaupm_rn2903JNI.RN2903_getDeviceEUI(swigCPtr, this);
  }

  public void setDeviceAddr(String addr) {
    javaupm_rn2903JNI.RN2903_setDeviceAddr(swigCPtr, this, addr);
  }

  public void getDeviceAddr() {
    javaupm_rn2903JNI.RN2903_getDeviceAddr(swigCPtr, this);
  }

  public void setNetworkSessionKey(String nskey) {
    javaupm_rn2903JNI.RN2903_setNetworkSessionKey(swigCPtr, this, nskey);
  }

  public void setApplicationSessionKey(String askey) {
    javaupm_rn2903JNI.RN2903_setApplicationSessionKey(swigCPtr, this, askey);
  }

  public void setApplicationEUI(String eui) {
    javaupm_rn2903JNI.RN2903_setApplicationEUI(swigCPtr, this, eui);
  }

  public void getApplicationEUI() {
    javaupm_rn2903JNI.RN2903_getApplicationEUI(swigCPtr, this);
  }

  public void setApplicationKey(String key) {
    javaupm_rn2903JNI.RN2903_setApplicationKey(swigCPtr, this, key);
  }

  public void getApplicationKey() {
    javaupm_rn2903JNI.RN2903_getApplicationKey(swigCPtr, this);
  }

  public String toHex(String str) {
    return javaupm_rn2903JNI.RN2903_toHex(swigCPtr, this, str);
  }

  public String fromHex(String str) {
    return javaupm_rn2903JNI.RN2903_fromHex(swigCPtr, this, str);
  }

  /**
   * jt must not be null, because swigValue() is called on it before the bridge is reached; the int
   * result is mapped back to a join status.
   */
  public RN2903_JOIN_STATUS_T join(RN2903_JOIN_TYPE_T jt) {
    return RN2903_JOIN_STATUS_T.swigToEnum(javaupm_rn2903JNI.RN2903_join(swigCPtr, this, jt.swigValue()));
  }

  /**
   * The message type crosses as its swigValue(), while portNo and data pass through unchanged; a
   * null mt throws before any native call.
   */
  public RN2903_MAC_TX_STATUS_T macTx(RN2903_MAC_MSG_TYPE_T mt, int portNo, String data) {
    return RN2903_MAC_TX_STATUS_T.swigToEnum(javaupm_rn2903JNI.RN2903_macTx(swigCPtr, this, mt.swigValue(), portNo, data));
  }

  public RN2903_RESPONSE_T radioTx(String data) {
    return RN2903_RESPONSE_T.swigToEnum(javaupm_rn2903JNI.RN2903_radioTx(swigCPtr, this, data));
  }

  public RN2903_RESPONSE_T radioRx(int millis) {
    return RN2903_RESPONSE_T.swigToEnum(javaupm_rn2903JNI.RN2903_radioRx(swigCPtr, this, millis));
  }

  public String getHardwareEUI() {
    return javaupm_rn2903JNI.RN2903_getHardwareEUI(swigCPtr, this);
  }

  public void updateMacStatus() {
    javaupm_rn2903JNI.RN2903_updateMacStatus(swigCPtr, this);
  }

  public int getMacStatusWord() {
    return javaupm_rn2903JNI.RN2903_getMacStatusWord(swigCPtr, this);
  }

  public RN2903_MAC_STATUS_T getMacStatus() {
    return RN2903_MAC_STATUS_T.swigToEnum(javaupm_rn2903JNI.RN2903_getMacStatus(swigCPtr, this));
  }

  public void macSave() {
    javaupm_rn2903JNI.RN2903_macSave(swigCPtr, this);
  }

  public void macPause() {
    javaupm_rn2903JNI.RN2903_macPause(swigCPtr, this);
  }

  public void macResume() {
    javaupm_rn2903JNI.RN2903_macResume(swigCPtr, this);
  }

  public void reset() {
    javaupm_rn2903JNI.RN2903_reset(swigCPtr, this);
  }

  public void macSetBattery(int level) {
    javaupm_rn2903JNI.RN2903_macSetBattery(swigCPtr, this, level);
  }

  public void setDebug(boolean enable) {
    javaupm_rn2903JNI.RN2903_setDebug(swigCPtr, this, enable);
  }

  public void setBaudrate(long baud) {
    javaupm_rn2903JNI.RN2903_setBaudrate(swigCPtr, this, baud);
  }

  /**
   * flowControl must not be null, since its swigValue() is read before the bridge is called.
   */
  public void setFlowControl(RN2903_FLOW_CONTROL_T flowControl) {
    javaupm_rn2903JNI.RN2903_setFlowControl(swigCPtr, this, flowControl.swigValue());
  }

  public boolean find(String str) {
    return javaupm_rn2903JNI.RN2903_find(swigCPtr, this, str);
  }

  public String getRadioRxPayload() {
    return javaupm_rn2903JNI.RN2903_getRadioRxPayload(swigCPtr, this);
  }

  public boolean autobaud(int timeout_ms) {
    return javaupm_rn2903JNI.RN2903_autobaud(swigCPtr, this, timeout_ms);
  }

}

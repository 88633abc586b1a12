/*
 * Talks to an RN2903 LoRa module over a jSerialComm serial port through static functions keyed by
 * a long handle. Opening a port registers a Device under a fresh handle and autobauds it, and
 * every later call looks that Device up by its handle. Each command drains stale input, writes one
 * CRLF-terminated line and reads one answer line into the Device's response. The getters, expect
 * and status then inspect that response. Commands that answer twice (join, mac tx, radio tx and
 * rx) read their second line with the longer second wait. Calls on one handle share its pending
 * buffer and response without any locking.
 */
package caldero;

import com.fazecast.jSerialComm.SerialPort;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.LockSupport;

public class javaupm_rn2903JNI {
  /**
   * Result codes shared by the raw command functions. waitForResponse gives INVALID_PARAM only for
   * the exact line invalid_param and OK for any other complete line.
   */
  private static final int OK = 0, INVALID_PARAM = 1, TIMEOUT = 2, UPM_ERROR = 3;
  private static final int DEFAULT_BAUDRATE = 57600;
  /**
   * The first wait bounds the first answer line of every command. The second wait bounds the
   * second line of a two-line command, which may arrive much later.
   */
  private static final long RESPONSE_WAIT_MS = 1000, RESPONSE2_WAIT_MS = 60000;
  private static final int AUTOBAUD_MS = 5000;

  /**
   * Per-handle state. The port is owned here and is closed only by delete_RN2903.
   */
  private static class Device {
    final SerialPort port;
    /**
     * Holds the bytes of a line not yet ended by CRLF. A timed-out read leaves them here, and the
     * next waitForResponse continues the line unless a drain clears it first.
     */
    final StringBuilder pending = new StringBuilder();
    /**
     * The last complete answer line without its CRLF. It is emptied at the start of each wait, so
     * a timeout leaves it empty.
     */
    String response = "";
    String radioRxPayload = "";
    long responseWaitTime = RESPONSE_WAIT_MS, response2WaitTime = RESPONSE2_WAIT_MS;
    /**
     * Cached from the last updateMacStatus; it is not read from the module on each access.
     */
    int macStatusWord;
    boolean debug;

    Device(SerialPort port) {
      this.port = port;
    }
  }

  /**
   * Maps each handle to its Device. Handles come from incrementAndGet, so the first is 1 and none
   * repeats while the process runs.
   */
  private static final Map<Long, Device> devices = new ConcurrentHashMap<>();
  private static final AtomicLong lastHandle = new AtomicLong();

  private static Device device(long cPtr) {
    return devices.get(cPtr);
  }

  /**
   * The getters below give the integer values behind the wrapper enums; the functions in this
   * class compare against them instead of repeating the numbers.
   */
  public static int RN2903_RESPONSE_OK_get() { return OK; }
  public static int RN2903_RESPONSE_INVALID_PARAM_get() { return INVALID_PARAM; }
  public static int RN2903_RESPONSE_TIMEOUT_get() { return TIMEOUT; }
  public static int RN2903_RESPONSE_UPM_ERROR_get() { return UPM_ERROR; }
  public static int RN2903_JOIN_TYPE_OTAA_get() { return 0; }
  public static int RN2903_JOIN_TYPE_ABP_get() { return 1; }
  public static int RN2903_MAC_MSG_TYPE_UNCONFIRMED_get() { return 0; }
  public static int RN2903_MAC_MSG_TYPE_CONFIRMED_get() { return 1; }
  public static int RN2903_JOIN_STATUS_ACCEPTED_get() { return 0; }
  public static int RN2903_JOIN_STATUS_BAD_KEYS_get() { return 1; }
  public static int RN2903_JOIN_STATUS_NO_CHAN_get() { return 2; }
  public static int RN2903_JOIN_STATUS_SILENT_get() { return 3; }
  public static int RN2903_JOIN_STATUS_BUSY_get() { return 4; }
  public static int RN2903_JOIN_STATUS_MAC_PAUSED_get() { return 5; }
  public static int RN2903_JOIN_STATUS_DENIED_get() { return 6; }
  public static int RN2903_JOIN_STATUS_ALREADY_JOINED_get() { return 7; }
  public static int RN2903_JOIN_STATUS_UPM_ERROR_get() { return 8; }
  public static int RN2903_MAC_TX_STATUS_TX_OK_get() { return 0; }
  public static int RN2903_MAC_TX_STATUS_NOT_JOINED_get() { return 1; }
  public static int RN2903_MAC_TX_STATUS_NO_CHAN_get() { return 2; }
  public static int RN2903_MAC_TX_STATUS_SILENT_get() { return 3; }
  public static int RN2903_MAC_TX_STATUS_FC_NEED_REJOIN_get() { return 4; }
  public static int RN2903_MAC_TX_STATUS_BUSY_get() { return 5; }
  public static int RN2903_MAC_TX_STATUS_MAC_PAUSED_get() { return 6; }
  public static int RN2903_MAC_TX_STATUS_BAD_DATA_LEN_get() { return 7; }
  public static int RN2903_MAC_TX_STATUS_RX_RECEIVED_get() { return 8; }
  public static int RN2903_MAC_TX_STATUS_MAC_ERR_get() { return 9; }
  public static int RN2903_MAC_TX_STATUS_UPM_ERROR_get() { return 10; }
  public static int RN2903_MAC_STAT_IDLE_get() { return 0; }
  public static int RN2903_MAC_STAT_TX_IN_PROGESS_get() { return 1; }
  public static int RN2903_MAC_STAT_BEFORE_RX_WIN1_get() { return 2; }
  public static int RN2903_MAC_STAT_RX_WIN1_OPEN_get() { return 3; }
  public static int RN2903_MAC_STAT_BETWEEN_RX_WIN1_WIN2_get() { return 4; }
  public static int RN2903_MAC_STAT_RX_WIN2_OPEN_get() { return 5; }
  public static int RN2903_MAC_STAT_ACK_TIMEOUT_get() { return 6; }
  /**
   * Single-bit flags of the MAC status word as parsed by updateMacStatus.
   */
  public static int RN2903_MAC_STATUS_JOINED_get() { return 0x0001; }
  public static int RN2903_MAC_STATUS_MAC_STATUS0_get() { return 0x0002; }
  public static int RN2903_MAC_STATUS_MAC_STATUS1_get() { return 0x0004; }
  public static int RN2903_MAC_STATUS_MAC_STATUS2_get() { return 0x0008; }
  /**
   * Mask and shift select bits 1 to 3 of the status word as the MAC state. For example, word
   * 0x0006 shifted right by 1 gives 3, and masked with 7 that is RX_WIN1_OPEN.
   */
  public static int _RN2903_MAC_STATUS_MAC_STATUS_MASK_get() { return 7; }
  public static int _RN2903_MAC_STATUS_MAC_STATUS_SHIFT_get() { return 1; }
  public static int RN2903_MAC_STATUS_AUTO_REPLY_get() { return 0x0010; }
  public static int RN2903_MAC_STATUS_ADR_get() { return 0x0020; }
  public static int RN2903_MAC_STATUS_SILENT_get() { return 0x0040; }
  public static int RN2903_MAC_STATUS_PAUSED_get() { return 0x0080; }
  public static int RN2903_MAC_STATUS_RFU_get() { return 0x0100; }
  public static int RN2903_MAC_STATUS_LINK_CHK_get() { return 0x0200; }
  public static int RN2903_MAC_STATUS_CHAN_UPD_get() { return 0x0400; }
  public static int RN2903_MAC_STATUS_OUT_PWR_UPD_get() { return 0x0800; }
  public static int RN2903_MAC_STATUS_NBREP_UPD_get() { return 0x1000; }
  public static int RN2903_MAC_STATUS_PRESCALER_UPD_get() { return 0x2000; }
  public static int RN2903_MAC_STATUS_SECOND_RX_UPD_get() { return 0x4000; }
  public static int RN2903_MAC_STATUS_TX_TIMING_UPD_get() { return 0x8000; }
  public static int RN2903_FLOW_CONTROL_NONE_get() { return 0; }

  public static String getVersion() {
    // Reads version.txt from this class's package on the classpath and trims surrounding
    // whitespace.
    try (InputStream in = javaupm_rn2903JNI.class.getResourceAsStream("version.txt")) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public static long new_RN2903__SWIG_0(long uartIndex, long baudrate) {
    // Picks the port by its position in the list jSerialComm enumerates now. An index outside that
    // list throws ArrayIndexOutOfBoundsException before anything opens.
    return open(SerialPort.getCommPorts()[(int) uartIndex], baudrate);
  }

  public static long new_RN2903__SWIG_1(long uartIndex) {
    return new_RN2903__SWIG_0(uartIndex, DEFAULT_BAUDRATE);
  }

  public static long new_RN2903__SWIG_2(String uartDev, long baudrate) {
    return open(SerialPort.getCommPort(uartDev), baudrate);
  }

  public static long new_RN2903__SWIG_3(String uartDev) {
    return new_RN2903__SWIG_2(uartDev, DEFAULT_BAUDRATE);
  }

  private static long open(SerialPort port, long baudrate) {
    // Line settings must be set before openPort: 8 data bits, one stop bit, no parity, no flow
    // control.
    port.setComPortParameters((int) baudrate, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
    port.setFlowControl(SerialPort.FLOW_CONTROL_DISABLED);
    if (!port.openPort())
      throw new RuntimeException("cannot open UART " + port.getSystemPortPath());
    // The Device is registered before autobauding because RN2903_autobaud and RN2903_command find
    // it by handle.
    long cPtr = lastHandle.incrementAndGet();
    devices.put(cPtr, new Device(port));
    if (!RN2903_autobaud(cPtr, null, AUTOBAUD_MS)) {
      // Unregisters the handle and closes the port, so a failed open leaves nothing behind.
      delete_RN2903(cPtr);
      throw new RuntimeException("no RN2903 answers on " + port.getSystemPortPath());
    }
    return cPtr;
  }

  public static void delete_RN2903(long cPtr) {
    // Removes the handle from the map before closing its port. Any later call with that handle
    // finds no Device.
    devices.remove(cPtr).port.closePort();
  }

  public static void RN2903_setResponseWaitTime__SWIG_0(long cPtr, RN2903 self, long ms) {
    device(cPtr).responseWaitTime = ms;
  }

  public static void RN2903_setResponseWaitTime__SWIG_1(long cPtr, RN2903 self) {
    device(cPtr).responseWaitTime = RESPONSE_WAIT_MS;
  }

  public static void RN2903_setResponse2WaitTime__SWIG_0(long cPtr, RN2903 self, long ms) {
    device(cPtr).response2WaitTime = ms;
  }

  public static void RN2903_setResponse2WaitTime__SWIG_1(long cPtr, RN2903 self) {
    device(cPtr).response2WaitTime = RESPONSE2_WAIT_MS;
  }

  // the bytes waiting once some came or millis passed; negative when the port fails
  private static int waitForData(SerialPort port, long millis) {
    // A zero or negative millis ends the loop after one check. Bytes already waiting are still
    // reported past the deadline.
    long end = System.currentTimeMillis() + millis;
    int available;
    // jSerialComm's bytesAvailable gives -1 on failure, which ends the loop as well. The loop
    // parks for about 1 ms per empty poll.
    while ((available = port.bytesAvailable()) == 0 && System.currentTimeMillis() < end)
      LockSupport.parkNanos(1000000);
    return available;
  }

  public static boolean RN2903_dataAvailable(long cPtr, RN2903 self, long millis) {
    return waitForData(device(cPtr).port, millis) > 0;
  }

  public static void RN2903_drain(long cPtr, RN2903 self) {
    Device d = device(cPtr);
    // Partial-line bytes are dropped along with everything readable now. This keeps a late second
    // line, such as a join's accepted, from being taken as the next command's answer.
    d.pending.setLength(0);
    for (int available; (available = d.port.bytesAvailable()) > 0; )
      d.port.readBytes(new byte[available], available);
  }

  public static int RN2903_command(long cPtr, RN2903 self, String str) {
    Device d = device(cPtr);
    // Drains first so the answer read below belongs to this command.
    RN2903_drain(cPtr, self);
    if (d.debug)
      System.out.println("CMD: " + str);
    // ISO-8859-1 maps each char of the command to one byte.
    byte[] line = (str + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
    if (d.port.writeBytes(line, line.length) != line.length) {
      // A short write clears the response, so callers that read it see no answer.
      d.response = "";
      return UPM_ERROR;
    }
    return RN2903_waitForResponse(cPtr, self, (int) d.responseWaitTime);
  }

  public static int RN2903_commandWithArg(long cPtr, RN2903 self, String str, String arg) {
    return RN2903_command(cPtr, self, str + " " + arg);
  }

  /**
   * Reads one byte at a time and ends at the first CRLF. The remaining time is recomputed each
   * round, so the whole line must arrive within millis, not each byte.
   */
  public static int RN2903_waitForResponse(long cPtr, RN2903 self, int millis) {
    Device d = device(cPtr);
    long end = System.currentTimeMillis() + millis;
    d.response = "";
    byte[] b = new byte[1];
    while (true) {
      int available = waitForData(d.port, end - System.currentTimeMillis());
      // On timeout the response stays empty and pending keeps any partial line.
      if (available == 0)
        return TIMEOUT;
      if (available < 0 || d.port.readBytes(b, 1) != 1)
        return UPM_ERROR;
      d.pending.append((char) (b[0] & 0xff));
      // Only a CR immediately followed by LF ends the line. A lone CR or LF stays inside the
      // response.
      if (d.pending.toString().endsWith("\r\n")) {
        d.response = d.pending.substring(0, d.pending.length() - 2);
        d.pending.setLength(0);
        if (d.debug)
          System.out.println("RESP: " + d.response);
        return d.response.equals("invalid_param") ? INVALID_PARAM : OK;
      }
    }
  }

  public static String RN2903_getResponse(long cPtr, RN2903 self) {
    return device(cPtr).response;
  }

  public static int RN2903_getResponseLen(long cPtr, RN2903 self) {
    return device(cPtr).response.length();
  }

  // sends a command that must be answered by a line matching answer, else throws
  private static void expect(long cPtr, String cmd, String answer) {
    Device d = device(cPtr);
    // String.matches tests the whole response, so "ok" rejects any longer line. A failed write, a
    // timeout or invalid_param all throw with the response or no answer in the message.
    if (RN2903_command(cPtr, null, cmd) != OK || !d.response.matches(answer))
      throw new RuntimeException(cmd + ": " + (d.response.isEmpty() ? "no answer" : d.response));
  }

  public static void RN2903_setDeviceEUI(long cPtr, RN2903 self, String eui) {
    expect(cPtr, "mac set deveui " + eui, "ok");
  }

  public static void RN2903_getDeviceEUI(long cPtr, RN2903 self) {
    // The getters throw on an empty answer and otherwise leave the value in the response for
    // getResponse.
    expect(cPtr, "mac get deveui", ".+");
  }

  public static void RN2903_setDeviceAddr(long cPtr, RN2903 self, String addr) {
    expect(cPtr, "mac set devaddr " + addr, "ok");
  }

  public static void RN2903_getDeviceAddr(long cPtr, RN2903 self) {
    expect(cPtr, "mac get devaddr", ".+");
  }

  public static void RN2903_setNetworkSessionKey(long cPtr, RN2903 self, String nskey) {
    expect(cPtr, "mac set nwkskey " + nskey, "ok");
  }

  public static void RN2903_setApplicationSessionKey(long cPtr, RN2903 self, String askey) {
    expect(cPtr, "mac set appskey " + askey, "ok");
  }

  public static void RN2903_setApplicationEUI(long cPtr, RN2903 self, String eui) {
    expect(cPtr, "mac set appeui " + eui, "ok");
  }

  public static void RN2903_getApplicationEUI(long cPtr, RN2903 self) {
    expect(cPtr, "mac get appeui", ".+");
  }

  public static void RN2903_setApplicationKey(long cPtr, RN2903 self, String key) {
    expect(cPtr, "mac set appkey " + key, "ok");
  }

  public static void RN2903_getApplicationKey(long cPtr, RN2903 self) {
    expect(cPtr, "mac get appkey", ".+");
  }

  public static String RN2903_toHex(long cPtr, RN2903 self, String str) {
    // Each char becomes one byte, then two uppercase hex digits. For example, "Hi" gives 48 69, so
    // "4869". A char above 0xFF is encoded as '?' by getBytes.
    return HexFormat.of().withUpperCase().formatHex(str.getBytes(StandardCharsets.ISO_8859_1));
  }

  public static String RN2903_fromHex(long cPtr, RN2903 self, String str) {
    // HexFormat.parseHex throws IllegalArgumentException on an odd length or a non-hex digit, such
    // as "486" or "4G".
    return new String(HexFormat.of().parseHex(str), StandardCharsets.ISO_8859_1);
  }

  // sends a command answered once, or with ok and then a second line, and maps the first word
  // of the answer that ends it to a status; an answer that neither map holds gives error
  private static int status(long cPtr, String cmd, Map<String, Integer> first, Map<String, Integer> second, int error) {
    Device d = device(cPtr);
    // The command's own result code is ignored. Only the response text decides the status, and a
    // timeout leaves it empty, so its first word is "".
    RN2903_command(cPtr, null, cmd);
    if (!d.response.equals("ok"))
      return first.getOrDefault(d.response.split(" ")[0], error);
    // The first line was ok, so the final answer comes as a second line within response2WaitTime.
    RN2903_waitForResponse(cPtr, null, (int) d.response2WaitTime);
    return second.getOrDefault(d.response.split(" ")[0], error);
  }

  public static int RN2903_join(long cPtr, RN2903 self, int jt) {
    // Reads the status word first. A failed status read turns into UPM_ERROR, not an exception.
    try {
      RN2903_updateMacStatus(cPtr, self);
    } catch (RuntimeException e) {
      return RN2903_JOIN_STATUS_UPM_ERROR_get();
    }
    // A set joined bit returns ALREADY_JOINED without sending mac join, whatever the join type.
    if ((device(cPtr).macStatusWord & RN2903_MAC_STATUS_JOINED_get()) != 0)
      return RN2903_JOIN_STATUS_ALREADY_JOINED_get();
    // Any join type value other than OTAA sends abp.
    return status(cPtr, "mac join " + (jt == RN2903_JOIN_TYPE_OTAA_get() ? "otaa" : "abp"),
        Map.of("keys_not_init", RN2903_JOIN_STATUS_BAD_KEYS_get(),
            "no_free_ch", RN2903_JOIN_STATUS_NO_CHAN_get(),
            "silent", RN2903_JOIN_STATUS_SILENT_get(),
            "busy", RN2903_JOIN_STATUS_BUSY_get(),
            "mac_paused", RN2903_JOIN_STATUS_MAC_PAUSED_get()),
        Map.of("accepted", RN2903_JOIN_STATUS_ACCEPTED_get(),
            "denied", RN2903_JOIN_STATUS_DENIED_get()),
        RN2903_JOIN_STATUS_UPM_ERROR_get());
  }

  public static int RN2903_macTx(long cPtr, RN2903 self, int mt, int portNo, String data) {
    // Any message type value other than CONFIRMED sends uncnf.
    String type = mt == RN2903_MAC_MSG_TYPE_CONFIRMED_get() ? "cnf" : "uncnf";
    return status(cPtr, "mac tx " + type + " " + portNo + " " + data,
        Map.of("not_joined", RN2903_MAC_TX_STATUS_NOT_JOINED_get(),
            "no_free_ch", RN2903_MAC_TX_STATUS_NO_CHAN_get(),
            "silent", RN2903_MAC_TX_STATUS_SILENT_get(),
            "frame_counter_err_rejoin_needed", RN2903_MAC_TX_STATUS_FC_NEED_REJOIN_get(),
            "busy", RN2903_MAC_TX_STATUS_BUSY_get(),
            "mac_paused", RN2903_MAC_TX_STATUS_MAC_PAUSED_get(),
            "invalid_data_len", RN2903_MAC_TX_STATUS_BAD_DATA_LEN_get()),
        Map.of("mac_tx_ok", RN2903_MAC_TX_STATUS_TX_OK_get(),
            "mac_rx", RN2903_MAC_TX_STATUS_RX_RECEIVED_get(),
            "mac_err", RN2903_MAC_TX_STATUS_MAC_ERR_get(),
            "invalid_data_len", RN2903_MAC_TX_STATUS_BAD_DATA_LEN_get()),
        RN2903_MAC_TX_STATUS_UPM_ERROR_get());
  }

  // no answer at all leaves an empty response: a timeout for the radio
  public static int RN2903_radioTx(long cPtr, RN2903 self, String data) {
    return status(cPtr, "radio tx " + data, Map.of("invalid_param", INVALID_PARAM, "", TIMEOUT),
        Map.of("radio_tx_ok", OK, "", TIMEOUT), UPM_ERROR);
  }

  public static int RN2903_radioRx(long cPtr, RN2903 self, int millis) {
    int status = status(cPtr, "radio rx " + millis, Map.of("invalid_param", INVALID_PARAM, "", TIMEOUT),
        Map.of("radio_rx", OK, "radio_err", TIMEOUT, "", TIMEOUT), UPM_ERROR);
    // The payload is whatever follows the radio_rx word, trimmed. For example, "radio_rx  4869"
    // gives "4869". On any other status the previous payload is kept.
    if (status == OK)
      device(cPtr).radioRxPayload = device(cPtr).response.substring("radio_rx".length()).trim();
    return status;
  }

  public static String RN2903_getHardwareEUI(long cPtr, RN2903 self) {
    // Unlike the other getters, a failed or timed-out command is not checked here; it returns
    // whatever the response holds, possibly empty.
    RN2903_command(cPtr, self, "sys get hweui");
    return device(cPtr).response;
  }

  public static void RN2903_updateMacStatus(long cPtr, RN2903 self) {
    // Accepts only an all-hex answer. parseUnsignedInt then reads it as base 16, so "0081" gives
    // 0x81, with the joined bit 0x01 and the paused bit 0x80 set.
    expect(cPtr, "mac get status", "\\p{XDigit}+");
    device(cPtr).macStatusWord = Integer.parseUnsignedInt(device(cPtr).response, 16);
  }

  public static int RN2903_getMacStatusWord(long cPtr, RN2903 self) {
    return device(cPtr).macStatusWord;
  }

  public static int RN2903_getMacStatus(long cPtr, RN2903 self) {
    // Uses the cached word and sends nothing. For 0x81, shifting right by 1 gives 0x40, and
    // masking with 7 leaves 0, which is IDLE.
    return (device(cPtr).macStatusWord >> _RN2903_MAC_STATUS_MAC_STATUS_SHIFT_get())
        & _RN2903_MAC_STATUS_MAC_STATUS_MASK_get();
  }

  public static void RN2903_macSave(long cPtr, RN2903 self) {
    expect(cPtr, "mac save", "ok");
  }

  public static void RN2903_macPause(long cPtr, RN2903 self) {
    // A pause is answered by a decimal number, not ok.
    expect(cPtr, "mac pause", "\\d+");
  }

  public static void RN2903_macResume(long cPtr, RN2903 self) {
    expect(cPtr, "mac resume", "ok");
  }

  public static void RN2903_reset(long cPtr, RN2903 self) {
    // A reset is answered by the version line, which starts with RN2903.
    expect(cPtr, "sys reset", "RN2903.*");
  }

  public static void RN2903_macSetBattery(long cPtr, RN2903 self, int level) {
    expect(cPtr, "mac set bat " + level, "ok");
  }

  public static void RN2903_setDebug(long cPtr, RN2903 self, boolean enable) {
    device(cPtr).debug = enable;
  }

  public static void RN2903_setBaudrate(long cPtr, RN2903 self, long baud) {
    // Changes the local rate first and then autobauds so the module measures the new rate. If
    // either step fails, this throws and the port stays at the new local rate.
    if (!device(cPtr).port.setBaudRate((int) baud) || !RN2903_autobaud(cPtr, self, AUTOBAUD_MS))
      throw new RuntimeException("no RN2903 answers at " + baud + " baud");
  }

  public static void RN2903_setFlowControl(long cPtr, RN2903 self, int flowControl) {
    // Any value other than NONE turns on both RTS and CTS.
    device(cPtr).port.setFlowControl(flowControl == RN2903_FLOW_CONTROL_NONE_get() ? SerialPort.FLOW_CONTROL_DISABLED
        : SerialPort.FLOW_CONTROL_RTS_ENABLED | SerialPort.FLOW_CONTROL_CTS_ENABLED);
  }

  public static boolean RN2903_find(long cPtr, RN2903 self, String str) {
    // A plain substring test on the last response.
    return device(cPtr).response.contains(str);
  }

  public static String RN2903_getRadioRxPayload(long cPtr, RN2903 self) {
    return device(cPtr).radioRxPayload;
  }

  // a break and the byte 0x55 let the module measure the baud rate; sys get ver checks it
  public static boolean RN2903_autobaud(long cPtr, RN2903 self, int timeout_ms) {
    SerialPort port = device(cPtr).port;
    long end = System.currentTimeMillis() + timeout_ms;
    // Repeats break, 0x55 and a version query until one answer counts as OK. Each try can wait the
    // full responseWaitTime, so the loop can overrun timeout_ms by up to one wait.
    while (System.currentTimeMillis() < end) {
      port.setBreak();
      // Holds the break for about 2 ms.
      LockSupport.parkNanos(2000000);
      port.clearBreak();
      port.writeBytes(new byte[] {0x55}, 1);
      if (RN2903_command(cPtr, self, "sys get ver") == OK)
        return true;
    }
    return false;
  }
}

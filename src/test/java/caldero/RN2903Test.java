/*
 * Runs the RN2903 wrapper against the module process started from stubs/RN2903Device.java, which
 * links a pseudo-terminal at a temporary path. Each test gets a fresh process and a handle opened
 * on that path in setup, and the handle is deleted and the process ended in teardown. The tests
 * cover raw commands and the two-line answers, key and identity setters, hex conversion, join and
 * uplink status mapping, radio transfer, the MAC status word, UART control, debug tracing and the
 * library version. Two tests pause the process with STOP and CONT signals to check timeouts while
 * nothing answers.
 */
package caldero;

import static org.junit.Assert.*;

import com.fazecast.jSerialComm.SerialPort;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Drives RN2903 against the stand-in module (stubs/RN2903Device.java) on a pseudo-terminal.
public class RN2903Test {
  /**
   * A 32-digit hex key. The module accepts it for every 32-digit key field.
   */
  static final String KEY = "000102030405060708090A0B0C0D0E0F";

  @Rule public TemporaryFolder folder = new TemporaryFolder();
  Process standIn;
  String path;
  RN2903 rn;

  @Before
  public void startStandIn() throws Exception {
    path = folder.getRoot() + "/rn2903";
    String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
    standIn = new ProcessBuilder(java, "stubs/RN2903Device.java", path).inheritIO().start();
    // Waits up to 300 × 50 ms, about 15 s, for socat to create the pseudo-terminal link before
    // opening it.
    for (int i = 0; i < 300 && !Files.exists(Path.of(path)); i++)
      Thread.sleep(50);
    rn = new RN2903(path);
  }

  @After
  public void stopStandIn() throws Exception {
    rn.delete();
    // Continues the process first, so a test that stopped it does not leave it stopped while it is
    // destroyed.
    signalStandIn("CONT");
    standIn.destroy();
    standIn.waitFor();
  }

  void signalStandIn(String signal) throws Exception {
    // Sends the signal with the shell's kill to the process id, then waits for kill to finish.
    new ProcessBuilder("sh", "-c", "kill -" + signal + " " + standIn.pid()).start().waitFor();
  }

  /**
   * Sets the three values an abp join needs; without them the module answers keys_not_init.
   */
  void setAbpKeys() {
    rn.setDeviceAddr("01020304");
    rn.setNetworkSessionKey(KEY);
    rn.setApplicationSessionKey(KEY);
  }

  @Test
  public void opensAndClosesModules() {
    rn.delete();
    rn = new RN2903(path, 57600);
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_OK, rn.command("sys get ver"));
    // No such path exists, so openPort fails and the constructor throws.
    assertThrows(RuntimeException.class, () -> new RN2903(folder.getRoot() + "/none"));
    int ports = SerialPort.getCommPorts().length;
    // Index ports is one past the last enumerated port, so the array lookup throws.
    assertThrows(RuntimeException.class, () -> new RN2903(ports));
    assertThrows(RuntimeException.class, () -> new RN2903(ports, 57600));
  }

  @Test
  public void talksInRawCommands() throws Exception {
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_OK, rn.command("sys get ver"));
    assertTrue(rn.getResponse().startsWith("RN2903"));
    assertEquals(rn.getResponse().length(), rn.getResponseLen());
    assertTrue(rn.find("RN2903"));
    assertFalse(rn.find("ok"));
    // The module wants 16 hex digits for a device EUI, so "00" is answered with invalid_param.
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_INVALID_PARAM, rn.commandWithArg("mac set deveui", "00"));

    // a join answers twice: the second line is read with waitForResponse, or dropped by drain
    setAbpKeys();
    rn.setResponse2WaitTime(5000);
    // Restores the default second wait.
    rn.setResponse2WaitTime();
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_OK, rn.command("mac join abp"));
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_OK, rn.waitForResponse(1000));
    assertEquals("accepted", rn.getResponse());
    // Nothing further is sent after accepted, so a short wait times out.
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_TIMEOUT, rn.waitForResponse(100));
    // Clears the joined state before joining again.
    rn.command("sys reset");
    // The command returns after the ok line; the accepted line is still on its way.
    rn.command("mac join abp");
    assertTrue(rn.dataAvailable(1000));
    rn.drain();
    assertFalse(rn.dataAvailable(100));

    // while the stand-in is stopped nothing answers, and a command waits as long as it is set to
    signalStandIn("STOP");
    // Discards any answers still in flight until half a second passes with no input.
    while (rn.dataAvailable(500))
      rn.drain();
    rn.setResponseWaitTime(100);
    long start = System.currentTimeMillis();
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_TIMEOUT, rn.command("sys get ver"));
    // With a 100 ms wait, the timeout comes well under a second.
    assertTrue(System.currentTimeMillis() - start < 1000);
    rn.setResponseWaitTime();
    start = System.currentTimeMillis();
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_TIMEOUT, rn.command("sys get ver"));
    // The default wait is 1000 ms, so the timeout takes at least a second.
    assertTrue(System.currentTimeMillis() - start >= 1000);
    signalStandIn("CONT");
    // Once continued, the module answers the queued version queries, and the first line counts as
    // OK.
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_OK, rn.waitForResponse(5000));
  }

  @Test
  public void setsAndGetsIdentityAndKeys() {
    rn.setDeviceEUI("0004A30B001A2B3C");
    // Each getter leaves the value it read in the response.
    rn.getDeviceEUI();
    assertEquals("0004A30B001A2B3C", rn.getResponse());
    rn.setDeviceAddr("01020304");
    rn.getDeviceAddr();
    assertEquals("01020304", rn.getResponse());
    rn.setApplicationEUI("70B3D57ED0000001");
    rn.getApplicationEUI();
    assertEquals("70B3D57ED0000001", rn.getResponse());
    rn.setApplicationKey(KEY);
    rn.getApplicationKey();
    assertEquals(KEY, rn.getResponse());
    rn.setNetworkSessionKey(KEY);
    rn.setApplicationSessionKey(KEY);
    // The module reports its hardware EUI as 16 hex digits.
    assertTrue(rn.getHardwareEUI().matches("\\p{XDigit}{16}"));
    // A four-digit application key is too short, so the module answers invalid_param and expect
    // puts that answer into the exception message.
    RuntimeException e = assertThrows(RuntimeException.class, () -> rn.setApplicationKey("0102"));
    assertTrue(e.getMessage().contains("invalid_param"));
  }

  @Test
  public void convertsHex() {
    assertEquals("4869", rn.toHex("Hi"));
    assertEquals("Hi", rn.fromHex("4869"));
    assertThrows(IllegalArgumentException.class, () -> rn.fromHex("486"));
    assertThrows(IllegalArgumentException.class, () -> rn.fromHex("4G"));
  }

  @Test
  public void joinsNetworks() {
    // No OTAA keys are set yet, so the join reports BAD_KEYS.
    assertEquals(RN2903_JOIN_STATUS_T.RN2903_JOIN_STATUS_BAD_KEYS, rn.join(RN2903_JOIN_TYPE_T.RN2903_JOIN_TYPE_OTAA));
    rn.setDeviceEUI("0004A30B001A2B3C");
    rn.setApplicationEUI("70B3D57ED0000001");
    rn.setApplicationKey(KEY);
    rn.macPause();
    assertEquals(RN2903_JOIN_STATUS_T.RN2903_JOIN_STATUS_MAC_PAUSED, rn.join(RN2903_JOIN_TYPE_T.RN2903_JOIN_TYPE_OTAA));
    rn.macResume();
    assertEquals(RN2903_JOIN_STATUS_T.RN2903_JOIN_STATUS_ACCEPTED, rn.join(RN2903_JOIN_TYPE_T.RN2903_JOIN_TYPE_OTAA));
    // The joined bit from the OTAA join makes even an ABP join stop before sending.
    assertEquals(RN2903_JOIN_STATUS_T.RN2903_JOIN_STATUS_ALREADY_JOINED, rn.join(RN2903_JOIN_TYPE_T.RN2903_JOIN_TYPE_ABP));
  }

  @Test
  public void sendsUplinks() {
    RN2903_MAC_MSG_TYPE_T uncnf = RN2903_MAC_MSG_TYPE_T.RN2903_MAC_MSG_TYPE_UNCONFIRMED;
    // The module checks joined before accepting an uplink.
    assertEquals(RN2903_MAC_TX_STATUS_T.RN2903_MAC_TX_STATUS_NOT_JOINED, rn.macTx(uncnf, 1, "4869"));
    setAbpKeys();
    assertEquals(RN2903_JOIN_STATUS_T.RN2903_JOIN_STATUS_ACCEPTED, rn.join(RN2903_JOIN_TYPE_T.RN2903_JOIN_TYPE_ABP));
    assertEquals(RN2903_MAC_TX_STATUS_T.RN2903_MAC_TX_STATUS_TX_OK, rn.macTx(uncnf, 1, "4869"));
    assertEquals(RN2903_MAC_TX_STATUS_T.RN2903_MAC_TX_STATUS_RX_RECEIVED,
        rn.macTx(RN2903_MAC_MSG_TYPE_T.RN2903_MAC_MSG_TYPE_CONFIRMED, 7, "4869"));
    assertEquals("mac_rx 7 4869", rn.getResponse());
    // Port 0 is rejected with invalid_param. The mac tx tables have no entry for that word, so it
    // falls to UPM_ERROR.
    assertEquals(RN2903_MAC_TX_STATUS_T.RN2903_MAC_TX_STATUS_UPM_ERROR, rn.macTx(uncnf, 0, "4869"));
    rn.macPause();
    assertEquals(RN2903_MAC_TX_STATUS_T.RN2903_MAC_TX_STATUS_MAC_PAUSED, rn.macTx(uncnf, 1, "4869"));
  }

  @Test
  public void sendsAndReceivesOverTheRadio() {
    // While the MAC runs, the module answers busy. The radio tables do not map that word, so it
    // becomes UPM_ERROR.
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_UPM_ERROR, rn.radioTx("4869"));
    rn.macPause();
    // Before any radio tx the module answers radio_err, which maps to TIMEOUT.
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_TIMEOUT, rn.radioRx(0));
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_INVALID_PARAM, rn.radioTx("48G9"));
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_OK, rn.radioTx("4869"));
    // Receives the payload last sent by radioTx.
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_OK, rn.radioRx(0));
    assertEquals("4869", rn.getRadioRxPayload());
  }

  @Test
  public void readsTheMacStatus() {
    rn.updateMacStatus();
    // A fresh module reports status word 0.
    assertEquals(0, rn.getMacStatusWord());
    setAbpKeys();
    rn.join(RN2903_JOIN_TYPE_T.RN2903_JOIN_TYPE_ABP);
    rn.macPause();
    rn.updateMacStatus();
    int word = rn.getMacStatusWord();
    assertNotEquals(0, word & RN2903_MAC_STATUS_BITS_T.RN2903_MAC_STATUS_JOINED.swigValue());
    assertNotEquals(0, word & RN2903_MAC_STATUS_BITS_T.RN2903_MAC_STATUS_PAUSED.swigValue());
    // the joined and paused bits lie outside the state bits
    assertEquals(RN2903_MAC_STATUS_T.RN2903_MAC_STAT_IDLE, rn.getMacStatus());
  }

  @Test
  public void controlsTheMac() {
    setAbpKeys();
    rn.join(RN2903_JOIN_TYPE_T.RN2903_JOIN_TYPE_ABP);
    rn.macSave();
    rn.macPause();
    rn.macResume();
    // 254 is within the battery range the module accepts, and 256 exceeds 255, so the setter
    // throws.
    rn.macSetBattery(254);
    assertThrows(RuntimeException.class, () -> rn.macSetBattery(256));
    rn.reset();
    // The reset cleared the joined bit, so the join goes through again instead of reporting
    // ALREADY_JOINED.
    assertEquals(RN2903_JOIN_STATUS_T.RN2903_JOIN_STATUS_ACCEPTED, rn.join(RN2903_JOIN_TYPE_T.RN2903_JOIN_TYPE_ABP));
  }

  @Test
  public void controlsTheUart() {
    // Throws unless the module answers at the new rate.
    rn.setBaudrate(115200);
    rn.setFlowControl(RN2903_FLOW_CONTROL_T.RN2903_FLOW_CONTROL_HARD);
    rn.setFlowControl(RN2903_FLOW_CONTROL_T.RN2903_FLOW_CONTROL_NONE);
    assertTrue(rn.autobaud(1000));
    assertEquals(RN2903_RESPONSE_T.RN2903_RESPONSE_OK, rn.command("sys get ver"));
  }

  @Test
  public void tracesLinesWhileDebugIsOn() {
    PrintStream out = System.out;
    ByteArrayOutputStream trace = new ByteArrayOutputStream();
    // Captures System.out so the CMD and RESP trace lines can be checked. The finally block puts
    // the original stream back even when an assertion fails.
    System.setOut(new PrintStream(trace, true));
    try {
      rn.setDebug(true);
      rn.command("sys get ver");
      assertTrue(trace.toString().contains("sys get ver"));
      assertTrue(trace.toString().contains("RN2903"));
      trace.reset();
      rn.setDebug(false);
      rn.command("sys get ver");
      // With debug off, a command prints nothing.
      assertEquals("", trace.toString());
    } finally {
      System.setOut(out);
    }
  }

  @Test
  public void reportsTheLibraryVersion() {
    // Expects a version starting with three dot-separated numbers.
    assertTrue(javaupm_rn2903.getVersion().matches("\\d+\\.\\d+\\.\\d+.*"));
  }
}

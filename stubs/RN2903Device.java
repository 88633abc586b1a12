// A stand-in for the Microchip RN2903 LoRa module, which is hardware that no machine here has.
// It is not the device: it plays its command set well enough for caldero to run against it.
// java stubs/RN2903Device.java PATH starts socat with a pseudo-terminal linked at PATH and
// answers each command line that arrives there from its own state.

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RN2903Device {
  static final String VERSION = "RN2903 0.0.0 caldero stand-in";
  static final String HEX = "(\\p{XDigit}{2})+";
  static final Map<String, Integer> KEY_LENGTHS =
      Map.of("deveui", 16, "appeui", 16, "devaddr", 8, "nwkskey", 32, "appskey", 32, "appkey", 32);
  static final List<String> OK = List.of("ok");
  static final List<String> BUSY = List.of("busy");

  /**
   * A new random EUI on each run, unlike a module, whose hardware EUI is fixed.
   */
  final String hweui = String.format("%016X", new Random().nextLong());
  final Map<String, String> keys = new HashMap<>();
  boolean joined, paused;
  String radioPayload; // the last payload sent by radio tx

  public static void main(String[] args) throws Exception {
    Process socat = new ProcessBuilder("socat", "PTY,link=" + args[0] + ",raw,echo=0", "STDIO")
        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
    Runtime.getRuntime().addShutdownHook(new Thread(socat::destroy));
    InputStream in = socat.getInputStream();
    OutputStream out = socat.getOutputStream();
    RN2903Device device = new RN2903Device();
    StringBuilder line = new StringBuilder();
    for (int c; (c = in.read()) >= 0; ) {
      if (c != '\n') {
        line.append((char) c);
        continue;
      }
      // a break, NUL bytes and the autobaud byte 0x55 may stand in front of a command
      String cmd = line.toString().replaceAll("^[\\x00U]+|\\r$", "");
      line.setLength(0);
      for (String answer : device.answer(cmd))
        out.write((answer + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
      out.flush();
    }
  }

  List<String> answer(String cmd) {
    String[] w = cmd.split(" ");
    String a = w.length > 2 ? w[2] : "", b = w.length > 3 ? w[3] : "";
    switch (w.length > 1 ? w[0] + " " + w[1] : cmd) {
      case "sys get":
        if (a.equals("ver")) return List.of(VERSION);
        if (a.equals("hweui")) return List.of(hweui);
        break;
      case "sys reset":
        joined = paused = false;
        return List.of(VERSION);
      case "mac set":
        if (a.equals("bat") && b.matches("\\d{1,3}") && Integer.parseInt(b) <= 255) return OK;
        if (KEY_LENGTHS.containsKey(a) && b.matches("\\p{XDigit}{" + KEY_LENGTHS.get(a) + "}")) {
          keys.put(a, b);
          return OK;
        }
        break;
      case "mac get":
        if (a.equals("status")) return List.of(String.format("%04X", (joined ? 0x01 : 0) | (paused ? 0x80 : 0)));
        if (KEY_LENGTHS.containsKey(a) && !a.endsWith("skey"))
          return List.of(keys.getOrDefault(a, "0".repeat(KEY_LENGTHS.get(a))));
        break;
      case "mac join":
        List<String> needed = a.equals("otaa") ? List.of("deveui", "appeui", "appkey")
            : a.equals("abp") ? List.of("devaddr", "nwkskey", "appskey") : null;
        if (needed == null) break;
        if (!keys.keySet().containsAll(needed)) return List.of("keys_not_init");
        if (paused) return List.of("mac_paused");
        joined = true;
        return List.of("ok", "accepted");
      case "mac tx":
        if (w.length != 5 || !a.matches("cnf|uncnf") || !b.matches("\\d{1,3}") || !w[4].matches(HEX)
            || Integer.parseInt(b) < 1 || Integer.parseInt(b) > 223) break;
        if (paused) return List.of("mac_paused");
        if (!joined) return List.of("not_joined");
        // a confirmed uplink brings the network's echo back as a downlink
        return List.of("ok", a.equals("cnf") ? "mac_rx " + b + " " + w[4] : "mac_tx_ok");
      case "mac pause":
        paused = true;
        return List.of("4294967245");
      case "mac resume":
        paused = false;
        return OK;
      case "mac save":
        return OK;
      case "radio tx":
        if (!a.matches(HEX)) break;
        if (!paused) return BUSY;
        radioPayload = a;
        return List.of("ok", "radio_tx_ok");
      case "radio rx":
        if (!a.matches("\\d+")) break;
        if (!paused) return BUSY;
        // Hands back this stub's own last radio tx payload; a real module only hears other radios.
        return List.of("ok", radioPayload == null ? "radio_err" : "radio_rx  " + radioPayload);
    }
    return List.of("invalid_param");
  }
}

import caldero.*;

// Joins a LoRaWAN network by ABP and sends one uplink.
// java -cp "target/classes:target/dependency/*" examples/RN2903_Example.java PORT
public class RN2903_Example {
  public static void main(String[] args) {
    // Opens the serial device at 57600 baud and throws when no module answers autobaud within five
    // seconds.
    RN2903 sensor = new RN2903(args[0]);

    System.out.println("Hardware EUI: " + sensor.getHardwareEUI());

    // ABP keys: use the ones your network server gives this device
    sensor.setDeviceAddr("00000000");
    sensor.setNetworkSessionKey("00000000000000000000000000000000");
    sensor.setApplicationSessionKey("00000000000000000000000000000000");

    RN2903_JOIN_STATUS_T joined = sensor.join(RN2903_JOIN_TYPE_T.RN2903_JOIN_TYPE_ABP);
    System.out.println("Join: " + joined);

    // The payload goes on the command line as hex: toHex turns "Hi" into "4869".
    String payload = sensor.toHex("Hello World!");
    RN2903_MAC_TX_STATUS_T sent = sensor.macTx(RN2903_MAC_MSG_TYPE_T.RN2903_MAC_MSG_TYPE_UNCONFIRMED, 1, payload);
    System.out.println("Uplink: " + sent);

    sensor.updateMacStatus();
    System.out.printf("MAC status word: 0x%04X%n", sensor.getMacStatusWord());

    sensor.delete();
  }
}

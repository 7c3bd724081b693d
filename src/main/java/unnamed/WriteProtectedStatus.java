/*
 * Decodes and prints a block of eleven 32-bit status words: configuration and mirror status,
 * driver flags, durations, last fault and interrupt values, and two free words.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class WriteProtectedStatus {
    public int configStatusEeprom;
    public int mirrorStatusRfid;
    public int driverFlags;
    public int durationLed;
    public int durationRfid;
    public int durationMaintenance;
    public int lastFaultEventFc;
    public int lastUnknownInterrupt;
    public int durationRfidSlowPolling;
    /**
     * Two words; readFrom fills both indexes.
     */
    public int[] free = new int[2];

    /**
     * Reads 44 bytes from the current position in the buffer's own byte order, in declaration
     * order; fewer than 44 remaining throws BufferUnderflowException after the words read so far
     * are set.
     */
    public void readFrom(ByteBuffer buffer) {
        configStatusEeprom = buffer.getInt();
        mirrorStatusRfid = buffer.getInt();
        driverFlags = buffer.getInt();
        durationLed = buffer.getInt();
        durationRfid = buffer.getInt();
        durationMaintenance = buffer.getInt();
        lastFaultEventFc = buffer.getInt();
        lastUnknownInterrupt = buffer.getInt();
        durationRfidSlowPolling = buffer.getInt();
        free[0] = buffer.getInt();
        free[1] = buffer.getInt();
    }

    @Override
    public String toString() {
        // Status and fault words print through HexFormatter, durationLed and durationRfid as
        // decimals suffixed x, durationMaintenance as a hex word, and free gets double brackets
        // such as [[0, 0]] since Arrays.toString adds its own.
        return "{classname : WRITE_PROTECTED_T" + ", \r\n" +
                "config_status_eeprom" + " : " + HexFormatter.formatHex(configStatusEeprom) + ", \r\n" +
                "mirror_status_rfid" + " : " + HexFormatter.formatHex(mirrorStatusRfid) + ", \r\n" +
                "driverFlags" + " : " + HexFormatter.formatHex(driverFlags) + ", \r\n" +
                "durationLed" + " : " + durationLed + "x, \r\n" +
                "durationRfid" + " : " + durationRfid + "x, \r\n" +
                "durationMaintenance" + " : " + HexFormatter.formatHexWord(durationMaintenance) + ", \r\n" +
                "last_fault_event_FC" + " : " + HexFormatter.formatHex(lastFaultEventFc) + ", \r\n" +
                "last_unknown_interrupt" + " : " + HexFormatter.formatHex(lastUnknownInterrupt) + ", \r\n" +
                "durationRfidSlowPolling" + " : " + durationRfidSlowPolling + ", \r\n" +
                "free" + " : " + "[" + Arrays.toString(free) + "]" + ", \r\n" +
                '}';
    }
}

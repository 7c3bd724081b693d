package unnamed;

import java.nio.ByteBuffer;

/**
 * Target logger state of GET_CONFIG_T: 0 idle, 1..3 logging active, 4 and up stopped or finished.
 */
public class TargetLoggerState {
    public int value;

    public void readFrom(ByteBuffer buffer) {
        // Reads four bytes in the buffer's byte order and advances its position.
        value = buffer.getInt();
    }

    @Override
    public String toString() {
        return "{classname : LOGGER_TARGET_STATE_T, \r\nvalue : " + value + " \r\n}";
    }
}

/*
 * Parses a fixed response header from a byte array, keeps the command that was sent alongside it,
 * and prints all fields in hex.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class NonResetConfigStructure {

    public int command;
    public int commandReceived;
    public int direction;
    public int errorCode;


    public NonResetConfigStructure(int command, byte[] buffer) {

        this.command = command;
        ByteBuffer bb = ByteBuffer.wrap(buffer);
        // Byte 0 and byte 1 are masked into the range 0..255, and bytes 2 to 5 are read as a
        // big-endian int, ByteBuffer's default order. The buffer therefore needs at least 6 bytes.
        commandReceived = bb.get(0) & 0xff;
        direction = (bb.get(1) & 0xff);
        ((Buffer) bb).position(2);
        errorCode = bb.getInt();

    }

    @Override
    public String toString() {
        return "NoDataResponseStructure{" +
                "command = " + HexFormatter.toHex(command) +
                ", commandreceived = " + HexFormatter.toHex(commandReceived) +
                ", direction = " + HexFormatter.toHex(direction) +
                ", errorCode = " + HexFormatter.toHex(errorCode) +
                '}';
    }
}

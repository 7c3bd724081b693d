package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AppIdSetCommand extends BaseMessage2 {

    public AppIdSetCommand() {
        messageId = MessageType.APP_ID_SET_TLV;
    }

    @Override
    public int getLength() {
        return 0x1AE;
    }

    @Override
    public ParsedResponse parse(byte[] buffer) {
        // The base parse runs first. The buffer must hold at least six bytes, or the reads below
        // throw.
        super.parse(buffer);
        messageId.getValue();

        ByteBuffer bb = ByteBuffer.wrap(buffer);

        // The response fields are read but their values are not used
        bb.get(0);
        bb.get(1);
        ((Buffer) bb).position(2);
        bb.getInt();

        return this;
    }

    @Override
    public byte[] encode() {
        byte[] bytes = super.encode();
        // Overwrites the first byte of the base encoding. The base encode must return at least
        // one byte.
        bytes[0] = (byte) 0x6F; // Fixed
        return bytes;

    }
}

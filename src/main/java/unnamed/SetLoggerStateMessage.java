package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetLoggerStateMessage extends BaseMessage2 {

    public ResponseStructure responseStructure;

    public SetLoggerStateMessage() {
        this.messageId = ResponseType.APP_MSG_ID_SET_CAPCONFIG;
    }

    @Override
    public ParsedResponse parse(byte[] responseBytes) {
        // The base class parses the reply first; the same raw bytes are then wrapped again as a
        // ResponseStructure.
        super.parse(responseBytes);
        this.responseStructure = new ResponseStructure(responseBytes);

        // Returns itself, so the caller gets this message with its fields filled in.
        return this;
    }

    @Override
    public int getLength() {
        return 6;
    }

    @Override
    public String toString() {
        return new StringBuilder("SetLoggerState{")
                .append("responseStructure=").append(responseStructure)
                .append('}')
                .append(super.toString())
                .toString();
    }

    /** Reply body: the id and direction bytes, then the little-endian error code. */
    public static class ResponseStructure {
        public int errorCode;

        public ResponseStructure(byte[] data) {
            errorCode = StringBuilderUtils.readIntAt(ByteBuffer.wrap(data), ByteOrder.LITTLE_ENDIAN, 2);
        }

        @Override
        public String toString() {
            return "ResponseStructure{errorCode=" + HexFormatter.errorCodeToString(errorCode) + '}';
        }
    }
}

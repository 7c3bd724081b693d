/*
 * Response message for the get-one-way request. withBytes keeps the base-class parsing, then
 * decodes the same bytes into a ResponseStructure, whose toString text nests inside this message's
 * own.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GetOneWayResponse extends BaseMessage {

    public ResponseStructure responseStructure;

    public GetOneWayResponse() {
        messageId = MessageType3.APP_ID_GET_ONE_WAY;
    }

    @Override
    public ParsedResponse withBytes(byte[] bytes) {
        super.withBytes(bytes);
        this.responseStructure = new ResponseStructure(bytes);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{classname : ").append("GetOneWay");
        sb.append(", \r\n");

        sb.append("responseStructure : ")
                .append(responseStructure).append(" \r\n");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getLength() {
        return 14;
    }

    public static class ResponseStructure {
        /**
         * Stamped with the current UTC time when the structure is built; nothing in the payload
         * sets it.
         */
        public DateTime currentTime = DateTime.now(DateTimeZone.UTC);
        public GetOneWayTokenResult config;

        public ResponseStructure(byte[] data) {
            ByteBuffer bb = ByteBuffer.wrap(data);
            // Multi-byte fields are little-endian, so the bytes 01 00 00 00 read as the int 1.
            bb.order(ByteOrder.LITTLE_ENDIAN);

            // Skip the 2-byte header
            ((Buffer) bb).position(2);

            this.config = new GetOneWayTokenResult();
            // After the header, the error code sits at offsets 2-5, the token at 6-9 and the flag
            // byte at 10; an array shorter than 11 bytes makes these reads throw
            // BufferUnderflowException.
            this.config.errorCode = bb.getInt();
            this.config.token = bb.getInt();
            // The byte is signed, so 0x80 to 0xFF read as negative and give false; only 1 to 127
            // give true.
            this.config.oneWayModusActivated = (bb.get() > 0);

        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{classname : ").append("ResponseStructure");
            sb.append(", \r\n");

            sb.append("currentTime : ").append("\"").append(this.currentTime).append("\"");
            sb.append(", \r\n");
            sb.append("config : ").append(this.config).append(" \r\n");
            sb.append('}');
            return sb.toString();
        }

    }


}

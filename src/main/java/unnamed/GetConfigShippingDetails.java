package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Response to GETCONFIGNEFTAG, 149 bytes long; its payload is read by ResponseStructure from the
 * same bytes the base class parses.
 */
public class GetConfigShippingDetails extends BaseMessage2 {

    public ResponseStructure responseStructure;

    /**
     * Default constructor.
     */
    public GetConfigShippingDetails() {
        super();
        super.messageId = ResponseType.APP_MSG_ID_GETCONFIGNEFTAG;
    }

    @Override
    public ParsedResponse parse(final byte[] bytes) {
        super.parse(bytes);
        this.responseStructure = new ResponseStructure(bytes);
        return this;
    }

    @Override
    public int getLength() {
        return 149;
    }

    @Override
    public String toString() {
        return "GetConfigShippingDetails{" + "responseStructure=" + responseStructure + "}" + super.toString();
    }

    public static class ResponseStructure {

        public byte loggerTargetState;
        public int errorCode;
        public long initialDelayTime;
        public int maxSampleCount;
        public byte[] shippingDetails;

        public ResponseStructure(final byte[] input) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(input);
            // The error code is a little-endian int at offset 2; reading it leaves the buffer
            // little-endian, so the other fields are little-endian too.
            this.errorCode = StringBuilderUtils.readIntAt(byteBuffer, ByteOrder.LITTLE_ENDIAN, 2);
            this.loggerTargetState = byteBuffer.get();
            // Seconds scaled to milliseconds; the & ~0 keeps the sign, so a raw value above
            // 0x7FFFFFFF gives a negative time.
            this.initialDelayTime = (byteBuffer.getInt() & ~0) * 1000L;
            this.maxSampleCount = byteBuffer.getShort() & 0xffff;
            int length = byteBuffer.position();
            // The byte after the fixed fields holds the length of the shipping details
            int len = length < input.length ? input[length] & 0xff : 0;
            // A length of zero or above 135 falls back to 135, so a missing or bad length byte
            // still yields up to 135 bytes.
            if (len < 1 || len > 135) {
                len = 135;
            }
            // Clamped to the bytes left after the length byte; for a 20-byte input with position 9
            // and length 135, only 10 bytes are copied.
            len = Math.min(len, Math.max(0, input.length - length - 1));
            shippingDetails = new byte[len];
            if (len > 0) {
                System.arraycopy(input, length + 1, shippingDetails, 0, len);
            }
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ResponseStructure{");
            sb.append("errorCode=").append(HexFormatter.errorCodeToString(this.errorCode));
            sb.append(", loggerTargetState=").append(HexFormatter.byteToHex(this.loggerTargetState));
            sb.append(", initialDelayTime=").append(this.initialDelayTime);
            sb.append(", maxSampleCount=").append(this.maxSampleCount);
            sb.append(", QUAVARIX_SHIPPING_DETAILS=").append(HexFormatter.arrayToHex(this.shippingDetails));
            sb.append('}');
            return sb.toString();
        }
    }
}

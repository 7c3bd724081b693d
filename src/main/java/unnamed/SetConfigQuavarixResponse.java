package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Response to the set-config command. */
public class SetConfigQuavarixResponse extends BaseMessage2
{
    public ResponseStructure responseStructure;

    /** Call superclass constructor and set the response type. */
    public SetConfigQuavarixResponse()
    {
        super();
        messageId = ResponseType.APP_MSG_ID_SETCONFIGNEFTAG;
    }

    /** {@inheritDoc} */
    @Override
    public int getLength()
    {
        // Fixed identifier for this response type.
        return 6;
    }

    /**
     * Parse method processes the passed byte array to update its getters.
     *
     * @param msg The byte array to be processed.
     * @return Return the reference to the response object.
     */
    @Override
    public ParsedResponse parse(byte[] msg)
    {
        // The superclass parses first, and the structure is then built from the same full array.
        super.parse(msg);

        responseStructure = new ResponseStructure(msg);

        return this;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        // The superclass text is appended after the closing brace.
        return "SetConfigQuavarix{"
            + "responseStructure=" + responseStructure
            + '}'
            + super.toString();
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

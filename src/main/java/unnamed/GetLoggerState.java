/*
 * Response to the get-logger-state request: the base class parses the message first, then the same
 * bytes are decoded into an error code and the logger's target state. toString prints both through
 * formatter helpers, and getLength reports a fixed 7 bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GetLoggerState extends BaseMessage2
{
    public GetLoggerState.ResponseStructure responseStructure;

    public static class ResponseStructure
    {
        public int errorCode;
        public byte loggerTargetState;
        
        public ResponseStructure(byte[] p_data)
        {
            // ByteBuffer.wrap starts at position 0 with big-endian order, so the error code's
            // little-endian order is passed explicitly.
            ByteBuffer buffer = ByteBuffer.wrap(p_data);
            
            errorCode = StringBuilderUtils.readIntAt(buffer, ByteOrder.LITTLE_ENDIAN, 2);
            // This relative read takes the byte at the buffer's current position, so its offset
            // depends on how far readIntAt moved the position.
            loggerTargetState = buffer.get();
            
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ResponseStructure{");
            sb.append("errorCode=").append(HexFormatter.errorCodeToString(errorCode));
            sb.append(", loggerTargetState=").append(HexFormatter.loggerStateToString(loggerTargetState));
            sb.append('}');
            return sb.toString();
        }
        
    }


    public GetLoggerState()
    {
        this.messageId = ResponseType.APP_MSG_ID_GETLOGGERSTATE;
    }

    @Override
    public ParsedResponse parse(byte[] p_data)
    {
        super.parse(p_data);
        // The structure decodes the whole p_data again, whatever super.parse consumed; a null
        // array fails in ByteBuffer.wrap.
        responseStructure=new GetLoggerState.ResponseStructure(p_data);
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetLoggerState{");
        sb.append("responseStructure=").append(responseStructure);
        sb.append('}');
        // The base class text is appended after the closing brace, not inside it.
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int getLength() {
        return 7;
    }


}

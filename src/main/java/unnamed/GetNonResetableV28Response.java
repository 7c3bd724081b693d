/*
 * Parses the reply to the non-resettable config request. parse lets the base class take the bytes
 * first and then decodes them into a ResponseStructure holding a NonResettableStatus and the time
 * of parsing. The constructor reads one little-endian buffer in fixed order: error code, token,
 * swdt params, temperature scales, event config and CPU frequency config. The order of the reads
 * therefore is the message layout, and reordering them shifts every later field.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GetNonResetableV28Response extends BaseMessage2
{
    public ResponseStructure responseStructure;

    public GetNonResetableV28Response()
    {
        messageId = MessageType.APP_ID_GET_NON_RESET_CONFIG;
    }

    @Override
    public ParsedResponse parse(byte[] response)
    {
        super.parse(response);
        this.responseStructure = new ResponseStructure(response);
        // Returns itself, so callers get this typed response as the parse result.
        return this;
    }

    @Override
    public String toString()
    {
        StringBuilder builder =
                StringBuilderUtils.newBuilderWithTwo("{classname : GetNonResetableV28", ", \r\n", "responseStructure : ");
        builder.append(responseStructure);
        builder.append(" \r\n");
        builder.append('}');
        return builder.toString();
    }

    @Override
    public int getLength()
    {
        // The reported length is a constant and does not depend on the bytes parsed.
        return 62;
    }

    public static class ResponseStructure
    {
        public NonResettableStatus config;
        public DateTime currentTime;

        public ResponseStructure(byte[] message)
        {
            // The timestamp comes from the device clock in UTC at parse time, not from the
            // message.
            this.currentTime = DateTime.now(DateTimeZone.UTC);

            ByteBuffer buffer = ByteBuffer.wrap(message);
            // Fields are little-endian and start after a 2-byte header, so errorCode is at bytes
            // 2–5, token at 6–9, and the three swdt params at 10–21. A short message throws
            // BufferUnderflowException.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.position(2);

            NonResettableStatus status = new NonResettableStatus();
            this.config = status;

            status.errorCode = buffer.getInt();
            status.token = buffer.getInt();
            ParamsHolder params = status.swdt;

            // The nested holders must already exist inside NonResettableStatus; requireNonNull
            // turns a missing one into a NullPointerException before any read.
            Objects.requireNonNull(params);
            params.one = buffer.getInt();
            params.two = buffer.getInt();
            params.flags = buffer.getInt();

            // readFrom advances the same buffer, so where the event and CPU config ints start
            // depends on how many bytes it consumes.
            status.tempScales.readFrom(buffer);

            EventConfig eventConfig = status.eventConfig;
            Objects.requireNonNull(eventConfig);
            eventConfig.first = buffer.getInt();
            eventConfig.second = buffer.getInt();

            // The CPU frequency pair is read last; a message shorter than these reads throws
            // BufferUnderflowException from the constructor.
            CpuFreqConfig cpuFreqConfig = status.cpuFreqConfig;
            Objects.requireNonNull(cpuFreqConfig);
            cpuFreqConfig.first = buffer.getInt();
            cpuFreqConfig.second = buffer.getInt();
        }

        @Override
        public String toString()
        {
            return "{classname : ResponseStructure, \r\ncurrentTime : \"" + currentTime + "\", \r\nconfig : " + config
                    + " \r\n}";
        }
    }
}

/*
 * Decodes the reply to a get-non-resettable-config request. After the base message parse,
 * ResponseStructure walks the same byte array in little-endian order, filling a ConfigStructure
 * section by section while stamping the current UTC time.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import unnamed.ConfigStructure.CounterSection;
import unnamed.ConfigStructure.FlagsSection;
import unnamed.ConfigStructure.LimitSection;
import unnamed.ConfigStructure.TimingSection;
import java.nio.ByteOrder;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GetNonResetConfigResponse extends BaseMessage {

    public ResponseStructure responseStructure;

    public GetNonResetConfigResponse() {
        this.messageId = MessageType3.APP_ID_GET_NON_RESET_CONFIG;
    }

    @Override
    public ParsedResponse parse(byte[] data) {
        super.parse(data);
        // The whole array is handed over, not just the payload, because ResponseStructure skips
        // the leading bytes itself.
        responseStructure = new ResponseStructure(data);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder result = StringBuilderUtils.newBuilderWithTwo("{classname : GetNonResetable", ", \r\n", "responseStructure : ");
        result.append(responseStructure).append(" \r\n");
        result.append('}');
        return result.toString();
    }

    @Override
    public int getPayloadLength() {
        // A fixed payload size, independent of what parse actually read.
        return 54;
    }

    public static class ResponseStructure {

        public DateTime currentTime;

        public ConfigStructure config;
        /** The version-28 non-resettable status in the current form (set when converted). */
        public GetNonResettableT nonResettable;

        public ResponseStructure(byte[] src) {
            // The timestamp is taken when parsing happens and is not read from the bytes.
            currentTime = DateTime.now(DateTimeZone.UTC);

            // An array shorter than the reads below need makes a get call throw
            // BufferUnderflowException partway through, leaving config partly filled.
            final ByteBuffer buffer = ByteBuffer.wrap(src);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) buffer).position(2);

            // Reading starts at offset 2, and every get advances the position, so the order of
            // reads must match the byte layout exactly.
            config = new ConfigStructure();
            // With the start at offset 2, primaryValue comes from bytes 2–5 and secondaryValue
            // from bytes 6–9.
            config.primaryValue = buffer.getInt();
            config.secondaryValue = buffer.getInt();

            // flags
            FlagsSection flags = config.flags;
            // get returns a signed byte, so 0x01–0x7F mean enabled while 0x00 and 0x80–0xFF both
            // read as false.
            flags.enabled = buffer.get() > 0;

            // counters
            CounterSection counters = config.counters;
            // The counters take bytes 11–12, 13–14 and 15, so the events section starts at offset
            // 16.
            counters.first = buffer.getShort();
            counters.second = buffer.getShort();
            counters.third = buffer.get();

            // event
            config.events.read(buffer);

            TimingSection timing = config.timing;
            // The timing offsets depend on how many bytes events.read consumed.
            timing.timestamp = buffer.getInt();
            timing.duration = buffer.getShort();

            // limits
            LimitSection limits = config.limits;
            limits.min = buffer.getInt();
            limits.max = buffer.getInt();
        }

        /**
         * Leaves currentTime, config and nonResettable all null.
         */
        public ResponseStructure() {
        }

        @Override
        public String toString() {
            return "{classname : ResponseStructure, \r\n" +
                    "currentTime : \"" + currentTime + "\", \r\n" +
                    "config : " + config + " \r\n" +
                    "}";
        }

    }

}

/*
 * Message for setting LED timers: encode builds an outgoing buffer starting with the message id,
 * and parse turns a reply into a ResponseStructure. Replies are read little-endian after a
 * two-byte header as an error code, a token, then four bytes for each LED entry. parse runs the
 * base parse first and then decodes the same bytes again.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class LedTimerData extends BaseMessage2 {

    public static class ResponseStructure {
        public DateTime currentTime;
        public LedTimerResponse ledTimerData;

        public ResponseStructure(byte[] bArr) {
            // The time is taken on this side in UTC when the reply is decoded, not read from the
            // reply.
            this.currentTime = DateTime.now(DateTimeZone.UTC);
            ByteBuffer wrap = ByteBuffer.wrap(bArr);
            wrap.order(ByteOrder.LITTLE_ENDIAN);
            // Skips two header bytes so reading starts at the error code.
            wrap.position(2);
            LedTimerResponse config = new LedTimerResponse();
            this.ledTimerData = config;
            config.data = new AllLedParams();
            // getInt reads four little-endian bytes, so 01 00 00 00 gives 1; a reply too short for
            // all entries throws BufferUnderflowException.
            config.errorCode = wrap.getInt();
            config.token = wrap.getInt();
            // The entry count comes from AllLedParams; getLength must agree with it.
            for (LedParam entry : config.data.leds) {
                entry.first = wrap.get();
                entry.second = wrap.get();
                entry.third = wrap.get();
                entry.fourth = wrap.get();
            }
        }

        @Override
        public String toString() {
            return "{classname : ResponseStructure, \r\ncurrentTime : \"" + this.currentTime + "\", \r\nledTimerData : " + this.ledTimerData + " \r\n}";
        }
    }

    public ResponseStructure responseStructure;
    public LedTimerParam param;
    private byte[] payload;

    public LedTimerData() {
        this.messageId = MessageType.APP_ID_SET_LED_TIMER;
        this.param = new LedTimerParam();
    }

    @Override
    public ParsedResponse parse(byte[] bArr) {
        super.parse(bArr);
        this.responseStructure = new ResponseStructure(bArr);
        return this;
    }

    @Override
    public int getLength() {
        // Expected reply size: two header bytes, eight for error code and token, and four per LED
        // entry; an index of 10 gives 40 + 8 + 2 = 50.
        return LedEventType.LE_MAXIMUM_VALUE.index * 4 + 8 + 2;
    }

    @Override
    public byte[] encode() {
        // Allocated once and reused, so later encode calls return and overwrite the same array.
        if (this.payload == null) {
            // Room for a two-byte header, a 36-byte fixed block and four bytes per LED entry; an
            // index of 10 gives 40 + 36 + 2 = 78 bytes.
            this.payload = new byte[LedEventType.LE_MAXIMUM_VALUE.index * 4 + 36 + 2];
        }
        // The byte cast keeps only the low eight bits of the id.
        this.payload[0] = (byte) this.messageId.getValue();
        this.payload[1] = 0;
        ByteBuffer wrap = ByteBuffer.wrap(this.payload);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        wrap.position(2);
        // The parameter block (password, options, then the LED table) follows the header.
        // LedTimerParam carries no values (password null, options 0, data null), so it stays
        // zero.
        Objects.requireNonNull(this.param);
        return this.payload;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.newBuilderWithTwo("{classname : RWLedTimerData", ", \r\n", "responseStructure : ").append(this.responseStructure).append(" \r\n").append('}').toString();
    }
}

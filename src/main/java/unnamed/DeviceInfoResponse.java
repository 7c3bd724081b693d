package unnamed;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Response to GETCONFIG (message id 72) of the current firmware: payload.timestamp is the time the
 * response was read, payload.config the GET_CONFIG_T structure.
 */
public class DeviceInfoResponse extends BaseMessage2 {

    public Payload payload;

    public DeviceInfoResponse() {
        this.messageId = MessageType.APP_MSG_ID_GETCONFIG;
    }

    public static class Payload {
        public DateTime timestamp;
        public GetConfigResponse3 config;

        @Override
        public String toString() {
            return "{timestamp : " + timestamp + ", config : " + config + "}";
        }
    }

    /**
     * GET_CONFIG_T after the id and direction bytes, little endian: 32-bit error code, 32-bit
     * token, 8-byte NFC UID, BC_T (11 words), RS_T (14 words), WRITE_PROTECTED_T (11 words), RSD_T
     * (7 words; its first word is the storage counter), the target logger state word, the 136-byte
     * shipping block, the free words and the 36-byte DECOR extra block. A shorter frame fills the
     * blocks that fit completely and leaves the rest null.
     */
    @Override
    public ParsedResponse parse(byte[] bytes) {
        super.parse(bytes);
        Payload p = new Payload();
        // The reading time is the phone's clock in UTC when parsing, not a value from the tag.
        p.timestamp = DateTime.now(DateTimeZone.UTC);
        GetConfigResponse3 c = new GetConfigResponse3();
        // GET_CONFIG_T holds no status word; a tag that answers GETCONFIG without an error code is
        // configured (an unconfigured one answers MSG_APP_NOT_READY_*), so bits 15 and 13-14 are set.
        c.status.bits = 0xE000;
        // The payload and config are attached before any length check, so even an early return
        // leaves both non-null.
        p.config = c;
        this.payload = p;
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Skips the id and direction bytes. min keeps the position valid for frames shorter than
        // two bytes.
        buffer.position(Math.min(2, bytes.length));
        // Under 8 bytes the error code and token are not read, and the config keeps its defaults.
        if (buffer.remaining() < 8) {
            return this;
        }
        c.errorCode = buffer.getInt();
        c.token = buffer.getInt();
        if (buffer.remaining() < 8) {
            return this;
        }
        buffer.get(c.nfcUid.rawArray);
        // BC_T is 11 words x 4 = 44 bytes.
        if (buffer.remaining() >= 44) {
            c.bc = new MeasurementConfig();
            c.bc.readFrom(buffer);
        } else {
            // Moving to the end makes every later block fail its check too. For example, a short
            // BC_T leaves rs, wpdata, rsd and the rest null.
            buffer.position(buffer.limit());
        }
        // RS_T is 14 words x 4 = 56 bytes.
        if (buffer.remaining() >= 56) {
            c.rs = new RsTimingStatus();
            c.rs.read(buffer);
        } else {
            buffer.position(buffer.limit());
        }
        // WRITE_PROTECTED_T is 11 words x 4 = 44 bytes.
        if (buffer.remaining() >= 44) {
            c.wpdata = new WriteProtectedStatus();
            c.wpdata.readFrom(buffer);
        } else {
            buffer.position(buffer.limit());
        }
        // RSD_T is 7 words x 4 = 28 bytes.
        if (buffer.remaining() >= 28) {
            c.rsd = new RsdData();
            c.rsd.readFrom(buffer);
            // Copies the RSD's first word into the storage counter that CollectStep reads.
            c.counter.value = c.rsd.memoryResetCounter;
        } else {
            buffer.position(buffer.limit());
        }
        if (buffer.remaining() >= 4) {
            c.sTargetLoggerState = new TargetLoggerState();
            c.sTargetLoggerState.readFrom(buffer);
        } else {
            buffer.position(buffer.limit());
        }
        if (buffer.remaining() >= 136) {
            c.shipping = new ShippingConfig();
            c.shipping.readFrom(buffer);
        } else {
            buffer.position(buffer.limit());
        }
        // Always created. It reads whole words up to the last 36 bytes, e.g. 44 left gives two
        // words and leaves the DECOR block unread; with 36 or fewer left, free is empty.
        c.bcFree = new FreeMeasurementConfig();
        c.bcFree.readFrom(buffer, 36);
        if (buffer.remaining() >= 36) {
            c.decorExtra = new DecorExtra();
            c.decorExtra.readFrom(buffer);
        }
        return this;
    }

    /** The current protocol's form of this response: the response itself. */
    public DtoWrapper<DeviceInfoResponse, DeviceInfoResponse> getConverted() {
        // Both sides are Current and the same object, so no conversion takes place.
        return DtoWrapper.create(ApiVersion.Current, this, ApiVersion.Current, this);
    }

    @Override
    public String toString() {
        return "{classname : DeviceInfoResponse, payload : " + payload + "}";
    }
}

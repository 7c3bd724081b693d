/*
 * Parses a GetConfig reply. parse lets the base message handle the buffer first, then builds a
 * ResponseStructure that decodes the device configuration from the same bytes. The structure reads
 * little-endian fields in a fixed order, starting two bytes into the buffer, into a DeviceConfig
 * made of an epoch block and four further blocks. It also stamps the moment of decoding in UTC.
 * toString renders both levels as brace-delimited text with CRLF line breaks.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import unnamed.DeviceConfig.ByteConfigBlock;
import unnamed.DeviceConfig.LargeConfigBlock;
import unnamed.DeviceConfig.SmallConfigBlock;
import unnamed.DeviceConfig.TrailingConfigBlock;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * This is a implementation of the Message Class for a GetConfig response.
 */
public class GetConfigResponse2 extends BaseMessage {
    public ResponseStructure responseStructure;

    public GetConfigResponse2() {
        this.messageId = MessageType3.APP_MSG_ID_GETCONFIG;
    }

    @Override
    public ParsedResponse parse(byte[] buffer) {
        super.parse(buffer);
        // The structure gets the whole buffer and skips its first two bytes itself.
        this.responseStructure = new ResponseStructure(buffer);

        return this;
    }

    @Override
    public String toString() {
        return "{classname : GetConfig" +
                ", \r\n" +
                "responseStructure : " + responseStructure +
                " \r\n" +
                '}';
    }

    @Override
    public int getMessageId() {
        // Fixed value; it does not read the messageId field set in the constructor.
        return 251;
    }

    public static class ResponseStructure {
        public DateTime currentTime;
        public DeviceConfig config;

        /**
         * Leaves currentTime and config null.
         */
        public ResponseStructure() {
        }

        public ResponseStructure(byte[] data) {
            // Time of decoding, not a value from the device. It is taken before any bytes are
            // read.
            this.currentTime = DateTime.now(DateTimeZone.UTC);
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            // Multi-byte fields are little-endian: bytes 01 00 00 00 read by getInt give 1.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).position(2);
            // Every block is created before reading, so each assignment below has a target.
            this.config = new DeviceConfig();
            this.config.epochConfig = new SetConfigMessage();
            this.config.largeBlock = new LargeConfigBlock();
            this.config.smallBlock = new SmallConfigBlock();
            this.config.byteBlock = new ByteConfigBlock();
            this.config.trailingBlock = new TrailingConfigBlock();
            this.config.intAt0 = byteBuffer.getInt();
            this.config.intAt4 = byteBuffer.getInt();
            // The epoch fields start at offset 10 and take 34 bytes, so they end just before
            // offset 44.
            this.config.epochConfig.time = byteBuffer.getInt();
            this.config.epochConfig.firstEpochStart = byteBuffer.getInt();
            this.config.epochConfig.epochSleepTime = byteBuffer.getShort();
            this.config.epochConfig.epochDuration = byteBuffer.getInt();
            this.config.epochConfig.maxSampleCountPerEpoch = byteBuffer.getShort();
            this.config.epochConfig.epochLoopsOffset = byteBuffer.getInt();
            this.config.epochConfig.intentionOneOrMultiWay = byteBuffer.get();
            this.config.epochConfig.epochStartNextOffset = byteBuffer.getInt();
            // Flag bytes count as true only when positive as a signed byte. 0x01 to 0x7F give
            // true; 0 and 0x80 to 0xFF give false.
            this.config.epochConfig.epochKeepRtcRunningAfterLastEpoch = byteBuffer.get() > 0;
            this.config.epochConfig.epochCalculateDriftedBuffer = byteBuffer.getShort();
            this.config.epochConfig.validMinimum = byteBuffer.getShort();
            this.config.epochConfig.validMaximum = byteBuffer.getShort();
            this.config.epochConfig.maxSampleCount = byteBuffer.getShort();
            // The large block starts at offset 44 (2 skipped, 8 for the two leading ints, 34 for
            // the epoch fields). Its field names give offsets inside this 52-byte block, for
            // example intAt42 at buffer offset 86.
            this.config.largeBlock.intAt0 = byteBuffer.getInt();
            this.config.largeBlock.intAt4 = byteBuffer.getInt();
            this.config.largeBlock.intAt8 = byteBuffer.getInt();
            this.config.largeBlock.intAt12 = byteBuffer.getInt();
            this.config.largeBlock.intAt16 = byteBuffer.getInt();
            this.config.largeBlock.intAt20 = byteBuffer.getInt();
            this.config.largeBlock.shortAt24 = byteBuffer.getShort();
            this.config.largeBlock.shortAt26 = byteBuffer.getShort();
            this.config.largeBlock.shortAt28 = byteBuffer.getShort();
            this.config.largeBlock.shortAt30 = byteBuffer.getShort();
            this.config.largeBlock.shortAt32 = byteBuffer.getShort();
            this.config.largeBlock.shortAt34 = byteBuffer.getShort();
            this.config.largeBlock.shortAt36 = byteBuffer.getShort();
            this.config.largeBlock.shortAt38 = byteBuffer.getShort();
            this.config.largeBlock.shortAt40 = byteBuffer.getShort();
            this.config.largeBlock.intAt42 = byteBuffer.getInt();
            this.config.largeBlock.intAt46 = byteBuffer.getInt();
            this.config.largeBlock.flagAt50 = byteBuffer.get() > 0;
            this.config.largeBlock.flagAt51 = byteBuffer.get() > 0;
            // The small block covers buffer offsets 96 to 113, 18 bytes in all.
            this.config.smallBlock.shortAt0 = byteBuffer.getShort();
            this.config.smallBlock.shortAt2 = byteBuffer.getShort();
            this.config.smallBlock.intAt4 = byteBuffer.getInt();
            this.config.smallBlock.intAt8 = byteBuffer.getInt();
            this.config.smallBlock.intAt12 = byteBuffer.getInt();
            this.config.smallBlock.flagAt16 = byteBuffer.get() > 0;
            this.config.smallBlock.flagAt17 = (byteBuffer.get() > 0);
            // Reads the single byte at offset 114.
            this.config.byteBlock.value = byteBuffer.get();
            // The trailing block continues from offset 115 with the position left here. Every read
            // above must consume exactly these sizes, or this block starts misaligned.
            this.config.trailingBlock.read(byteBuffer);
        }


        @Override
        public String toString() {
            // currentTime is quoted. config is rendered by DeviceConfig's own toString.
            return "{classname : ResponseStructure" +
                    ", \r\n" +
                    "currentTime : \"" + currentTime +
                    "\", \r\n" +
                    "config : " + config +
                    " \r\n" +
                    '}';
        }
    }

}

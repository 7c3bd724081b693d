/*
 * Decodes a temperature calibration reply into a Config2 of little-endian ints around a 32-byte
 * timestamp. Both parse and setResponseTlv build a ResponseStructure that skips two leading bytes
 * before reading; parse also runs the base class parse first. toString places the structure's
 * text, then the base class text, inside square brackets.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TemperatureCalibrationResponse extends BaseTlvResponse{

    public static final String TAG = "rn1";

    public ResponseStructure responseStructure;

    public TemperatureCalibrationResponse() {
        messageId = MessageType3.TLV_ID_TEMPERATURE_CALIBRATION;
    }

    @Override
    public int getPayloadLength() {
        // Matches the bytes ResponseStructure reads after its two-byte skip.
        return 52;
    }

    @Override
    public ParsedResponse parse(byte[] resp) {
        super.parse(resp);
        // The base class parses first, and the structure is then decoded from the same array.
        responseStructure = new ResponseStructure(resp);
        return this;
    }

    @Override
    public ParsedResponse setResponseTlv(byte[] raw) {
        // Decodes without calling the base parse. raw must still have the layout of a full
        // response, since two bytes are skipped here as well.
        responseStructure = new ResponseStructure(raw);
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[{");
        sb.append("classname").append(" : ").append(TAG).append(", ").append(", \r\n");
        sb.append("responseStructureTlv").append(" : ").append(responseStructure).append(", \r\n");
        // callParam is always printed as null.
        sb.append("callParam").append(" : ").append((Object) null).append(" \r\n");
        sb.append("}");
        sb.append(",");
        sb.append(super.toString());
        sb.append("]");
        return sb.toString();
    }

    /**
     * The calibration values. The 32-byte timestamp makes the payload 4 + 32 + 4 * 4 = 52 bytes,
     * the length getPayloadLength() gives.
     */
    public static class Config2 {
        public int catchUp;
        public TimeStamp timeStamp = new TimeStamp();
        public int latency;
        public int versionMajor;
        public int versionMinor;
        public int intervalSecond;

        public static class TimeStamp {
            /**
             * Raw bytes, printed in hex without decoding.
             */
            public byte[] bytes = new byte[32];

            @Override
            public String toString() {
                return "[" + HexFormatter.toHex(bytes) + "]";
            }
        }

        @Override
        public String toString() {
            return "{classname : Config, \r\ncatchUp : " + catchUp + ", \r\ntimeStamp : " + timeStamp
                    + ", \r\nlatency : " + latency + ", \r\nversionMajor : " + versionMajor
                    + ", \r\nversionMinor : " + versionMinor + ", \r\nintervalSecond : " + intervalSecond + " \r\n}";
        }
    }

    public static class ResponseStructure {

        public Config2 config;

        public ResponseStructure(byte[] resp) {
            ByteBuffer bb = ByteBuffer.wrap(resp);
            // Little-endian, so the bytes 01 00 00 00 read as the int 1.
            bb.order(ByteOrder.LITTLE_ENDIAN);
            bb.position(2);//skip the header
            // The buffer must hold at least 2 + 52 = 54 bytes, or a read throws
            // BufferUnderflowException; bytes past that are ignored.
            config = new Config2();
            {
                config.catchUp = bb.getInt();
                // get(byte[]) fills all 32 timestamp bytes and advances the position by 32.
                bb.get(config.timeStamp.bytes);
                config.latency = bb.getInt();
                config.versionMajor = bb.getInt();
                config.versionMinor = bb.getInt();
                config.intervalSecond = bb.getInt();
            }
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("{");
            sb.append("classname").append(" : ").append("ResponseStructure").append(", \r\n");
            sb.append("config").append(" : ").append(config).append(" \r\n");
            sb.append('}');
            return sb.toString();
        }
    }
}

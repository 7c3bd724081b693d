package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Configuration of the version-25 GETCONFIG response (GetConfigResponse2) in the order the tag
 * sends it: error code and token words, the epoch configuration, a 52-byte block, an 18-byte
 * block, one byte, and the trailing bytes.
 */
public class DeviceConfig {
    public int intAt0;
    public int intAt4;
    public SetConfigMessage epochConfig;
    public LargeConfigBlock largeBlock;
    public SmallConfigBlock smallBlock;
    public ByteConfigBlock byteBlock;
    public TrailingConfigBlock trailingBlock;

    /**
     * Field names give byte offsets within the 52-byte block. The nine shorts at 24..40 put the
     * later ints at unaligned offsets 42 and 46.
     */
    public static class LargeConfigBlock {
        public int intAt0, intAt4, intAt8, intAt12, intAt16, intAt20;
        public short shortAt24, shortAt26, shortAt28, shortAt30, shortAt32, shortAt34, shortAt36, shortAt38, shortAt40;
        public int intAt42, intAt46;
        public boolean flagAt50, flagAt51;
    }

    public static class SmallConfigBlock {
        public short shortAt0, shortAt2;
        public int intAt4, intAt8, intAt12;
        public boolean flagAt16, flagAt17;
    }

    public static class ByteConfigBlock {
        public byte value;
    }

    /** Whatever follows the byte block. */
    public static class TrailingConfigBlock {
        /**
         * Empty by default, so toString prints [] when nothing was read.
         */
        public byte[] bytes = new byte[0];

        public void read(ByteBuffer buffer) {
            // Takes every remaining byte, so this block has to be read last.
            bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
        }
    }

    @Override
    public String toString() {
        // Labels intAt0 and intAt4 as errorCode and token; the large and small blocks are not
        // printed.
        return "{classname : CONFIG_T, errorCode : " + intAt0 + ", token : " + intAt4 + ", epochConfig : " + epochConfig
                + ", byte : " + (byteBlock == null ? null : byteBlock.value) + ", trailing : "
                + (trailingBlock == null ? null : Arrays.toString(trailingBlock.bytes)) + "}";
    }
}

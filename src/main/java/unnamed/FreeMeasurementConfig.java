package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Free (reserved) words of the measurement configuration in GET_CONFIG_T, between the shipping
 * block and the DECOR extra block.
 */
public class FreeMeasurementConfig {
    public int[] free = new int[0];

    /** Reads the whole 32-bit words that stand before the last {@code keep} bytes. */
    public void readFrom(ByteBuffer buffer, int keep) {
        // Clamped at zero when fewer than keep bytes remain. E.g. 46 remaining with keep 36 gives
        // 2 words, leaving 38 bytes.
        int n = Math.max(0, (buffer.remaining() - keep) / 4);
        free = new int[n];
        for (int i = 0; i < n; i++) {
            free[i] = buffer.getInt();
        }
    }

    @Override
    public String toString() {
        return "{classname : BC_FREE_T, \r\nfree : " + Arrays.toString(free) + " \r\n}";
    }
}

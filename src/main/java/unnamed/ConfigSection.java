package unnamed;

import java.nio.ByteBuffer;

/**
 * Battery budget section of the BlackHolm2 battery response: the eight BBS counters and two more
 * words (40 bytes; the response holds two sections).
 */
public class ConfigSection extends BbsData {
    public int extra1;
    public int extra2;

    @Override
    public void readFrom(ByteBuffer buffer) {
        super.readFrom(buffer);
        extra1 = buffer.getInt();
        extra2 = buffer.getInt();
    }
}

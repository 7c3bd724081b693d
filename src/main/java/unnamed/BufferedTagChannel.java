package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Framed channel over a raw TagChannel: writes go through unchanged, reads return the decoded
 * replies the raw channel has buffered.
 */
public class BufferedTagChannel implements ByteTransport {
    public final ContainerHolder<?> owner;
    public final TagChannel raw;

    public BufferedTagChannel(ContainerHolder<?> owner, TagChannel raw) {
        this.owner = owner;
        this.raw = raw;
    }

    @Override
    public void write(byte[] data) throws IOException {
        // Writes are not framed here; the bytes go to the raw channel exactly as given.
        raw.write(data);
    }

    @Override
    public List<Object> read() throws IOException {
        // No decoding happens here; the list comes straight from the raw channel's buffered
        // replies.
        return raw.read();
    }
}

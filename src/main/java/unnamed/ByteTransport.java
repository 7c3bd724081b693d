/*
 * Contract for a byte channel: write sends raw bytes, and read returns a list of objects.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface ByteTransport {
    void write(byte[] data) throws IOException;

    List<Object> read() throws IOException;
}

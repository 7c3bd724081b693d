package unnamed;

import java.io.IOException;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): where ArchiveExtractingStream sends the bytes it does not extract. */
public interface ArchiveSink {
    void appendHeader(byte[] header, int length) throws IOException;

    void recordFileHeader(byte[] header) throws IOException;

    void writeData(long offset, byte[] buffer, int start, int length) throws IOException;
}

/*
 * Splits an incoming archive byte stream entry by entry. The decoder parses each header. Data of
 * entries marked for extraction is written to files under outputDir, while headers and data of all
 * other entries go to the sink at offsets within their entry. Once a central directory header is
 * seen, every later byte streams to the sink. remainingBytes and writtenBytes carry parser state
 * across write calls, so bytes must arrive in archive order.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that parses archive entries, extracting files into a directory and passing the rest to a sink.
 */
public final class ArchiveExtractingStream extends OutputStream {

  public final ArchiveSink sink;
  public final File outputDir;
  public final EntryHeaderParser decoder = new EntryHeaderParser();

  /**
   * Data bytes of the current entry still to be consumed. When this and writtenBytes are both
   * zero, the next bytes start a header.
   */
  public long remainingBytes;
  public FileOutputStream fileStream;
  public ArchiveEntry currentEntry;
  /**
   * Becomes nonzero only at the central directory and is never reset, so no further headers are
   * parsed after that point.
   */
  public long writtenBytes;

  public ArchiveExtractingStream(File outputDir, ArchiveSink sink) {
    this.outputDir = outputDir;
    this.sink = sink;
  }

  @Override
  public final void write(int b) throws IOException {
    write(new byte[] {(byte) b});
  }

  @Override
  public final void write(byte[] buffer) throws IOException {
    write(buffer, 0, buffer.length);
  }

  @Override
  public final void write(byte[] buffer, int start, int length) throws IOException {
    int position = start;
    int remaining = length;
    while (remaining > 0) {
      if (remainingBytes == 0 && writtenBytes == 0) {
        int bytesConsumed = decoder.parse(buffer, position, remaining);
        // -1 ends this call with no entry built. Both counters stay zero, so the next write
        // resumes header parsing with the same decoder.
        if (bytesConsumed == -1) {
          return;
        }

        position += bytesConsumed;
        remaining -= bytesConsumed;

        currentEntry = decoder.build();

        if (currentEntry.isCentralDirectory) {
          remainingBytes = 0;
          sink.appendHeader(currentEntry.headerBytes, currentEntry.headerBytes.length);
          writtenBytes = currentEntry.headerBytes.length;
        } else if (currentEntry.shouldExtract() && !currentEntry.isDirectory()) {
          sink.recordFileHeader(currentEntry.headerBytes);
          File file = new File(outputDir, currentEntry.name);
          // Canonical paths resolve "..", so a name like "../x" is rejected before any directory
          // or file is created.
          if (!isInsideOutputDir(file)) {
            throw new IOException("Archive entry is outside of the output directory: " + currentEntry.name);
          }
          file.getParentFile().mkdirs();
          remainingBytes = currentEntry.dataLength;
          fileStream = new FileOutputStream(file);
        } else {
          sink.appendHeader(currentEntry.headerBytes, currentEntry.headerBytes.length);
          remainingBytes = currentEntry.dataLength;
        }
      }
      if (!currentEntry.isDirectory()) {
        int consumedByThisCall;

        if (currentEntry.isCentralDirectory) {
          sink.writeData(writtenBytes, buffer, position, remaining);
          // Central directory: every remaining byte goes to the sink at a running offset that
          // starts right after the header.
          writtenBytes += remaining;
          consumedByThisCall = remaining;
        } else if (currentEntry.shouldExtract()) {
          // Caps the write at the entry's data, so bytes of the following header stay in the
          // buffer for the next pass of the loop.
          consumedByThisCall = (int) Math.min(remaining, remainingBytes);
          fileStream.write(buffer, position, consumedByThisCall);
          remainingBytes -= consumedByThisCall;
          if (remainingBytes == 0) {
            fileStream.close();
          }
        } else {
          consumedByThisCall = (int) Math.min(remaining, remainingBytes);
          // Offset within the entry. With a 30-byte header and 100 data bytes, the first chunk of
          // 40 goes at 30, leaving 60, so the next chunk goes at 70.
          sink.writeData(
              currentEntry.headerBytes.length + currentEntry.dataLength - remainingBytes,
              buffer,
              position,
              consumedByThisCall);
          remainingBytes -= consumedByThisCall;
        }

        position += consumedByThisCall;
        remaining -= consumedByThisCall;
      }
    }
  }

  private boolean isInsideOutputDir(File file) throws IOException {
    String base = outputDir.getCanonicalPath();
    // The trailing separator keeps a sibling such as /out2 from matching base /out by prefix.
    if (!base.endsWith(File.separator)) {
      base = base + File.separator;
    }
    return file.getCanonicalPath().startsWith(base);
  }
}

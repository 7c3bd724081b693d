/*
 * Writes one session's app fields into a protobuf stream as a single length-delimited field 7. It
 * first sums the encoded size of every subfield, then writes the tag and that length, then writes
 * the subfields in the same order. The native session id from the owning store is optional; when
 * it is present, it adds fields 8 and 9.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;

import java.io.IOException;
import com.google.firebase.crashlytics.internal.proto.ByteString;

public class CrashReportWriter implements ReportStore.SessionWriter {
    public final String version;
    public final String displayVersion;
    public final String buildId;
    public final String identifier;
    public final int platform;
    public final ReportStore owner;

    public CrashReportWriter(final ReportStore store,
                             final String identifier,
                             final String version,
                             final String displayVersion,
                             final String buildId,
                             final int platform) {
        owner = store;
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.buildId = buildId;
        this.platform = platform;
    }

    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        String identifier = this.identifier;
        String version = this.version;
        String displayVersion = this.displayVersion;
        String buildId = this.buildId;
        int platform = this.platform;
        String nativeSessionId = owner.nativeSessionId;
        ByteString EMPTY = ByteStrings.EMPTY;
        ByteString copyFromUtf8 = ByteString.copyFromUtf8(identifier);
        ByteString copyFromUtf82 = ByteString.copyFromUtf8(version);
        ByteString copyFromUtf83 = ByteString.copyFromUtf8(displayVersion);
        ByteString copyFromUtf84 = ByteString.copyFromUtf8(buildId);
        // Each size includes the field's tag, length prefix and bytes. For example, field 1
        // holding "abc" takes 1 tag byte, 1 length byte and 3 data bytes, which is 5. The total
        // must match the bytes written below exactly, or readers of the enclosing message misparse
        // it.
        int computeBytesSize = CodedOutputStream.computeBytesSize(1, copyFromUtf8) + 0;
        int computeBytesSize2 = computeBytesSize + CodedOutputStream.computeBytesSize(2, copyFromUtf82);
        int computeBytesSize3 = computeBytesSize2 + CodedOutputStream.computeBytesSize(3, copyFromUtf83);
        int computeBytesSize4 = computeBytesSize3 + CodedOutputStream.computeBytesSize(6, copyFromUtf84);
        ByteString byteString = null;
        // The owner's id is read once into a local, so the size sum and the writes both follow the
        // same null check.
        if (nativeSessionId != null) {
            ByteString copyFromUtf85 = ByteString.copyFromUtf8(nativeSessionId);
            computeBytesSize4 += CodedOutputStream.computeBytesSize(8, ByteStrings.UNKNOWN) + CodedOutputStream.computeBytesSize(9, copyFromUtf85);
            byteString = copyFromUtf85;
        }
        // Wire type 2 marks field 7 as length-delimited.
        codedOutputStream.writeTag(7, 2);
        // The length adds the enum field 10 to the running total, because the enum is written
        // after the byte fields.
        codedOutputStream.writeRawVarint32(computeBytesSize4 + CodedOutputStream.computeEnumSize(10, platform));
        codedOutputStream.writeBytes(1, copyFromUtf8);
        codedOutputStream.writeBytes(2, copyFromUtf82);
        codedOutputStream.writeBytes(3, copyFromUtf83);
        codedOutputStream.writeBytes(6, copyFromUtf84);
        if (byteString != null) {
            codedOutputStream.writeBytes(8, ByteStrings.UNKNOWN);
            codedOutputStream.writeBytes(9, byteString);
        }
        codedOutputStream.writeEnum(10, platform);
    }
}

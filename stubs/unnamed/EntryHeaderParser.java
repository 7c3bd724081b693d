package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): parses zip entry headers that may arrive in pieces. */
public class EntryHeaderParser {
    /** Returns the bytes consumed, or -1 while the header is incomplete. */
    public int parse(byte[] buffer, int start, int length) {
        // This stub always gives -1, so no header ever completes; the real parser returns the
        // bytes consumed.
        return -1;
    }

    public ArchiveEntry build() {
        return null;
    }
}

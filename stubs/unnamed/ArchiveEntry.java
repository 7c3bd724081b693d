package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): one parsed zip entry header (see ArchiveExtractingStream). */
public class ArchiveEntry {
    public String name;
    public byte[] headerBytes;
    public long dataLength;
    public boolean isCentralDirectory;

    public boolean isDirectory() {
        return false;
    }

    public boolean shouldExtract() {
        return false;
    }
}

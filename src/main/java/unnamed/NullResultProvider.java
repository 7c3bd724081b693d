package unnamed;

public class NullResultProvider extends GlyphNameTable {
    /**
     * Always returns null.
     */
    @Override
    public PdfObject getResult() {
        return null;
    }
}

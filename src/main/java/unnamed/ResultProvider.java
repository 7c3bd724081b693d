package unnamed;

/**
 * Source of a single PdfObject result.
 */
public interface ResultProvider {
    PdfObject getResult();
}

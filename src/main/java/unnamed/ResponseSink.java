package unnamed;

/**
 * Keeps the responses it accepts (also named MessageSource, ResponseSource).
 */
public interface ResponseSink {
    /** True when the response was kept. */
    boolean accept(Object response);
}

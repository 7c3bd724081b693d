/*
 * Exposes one static int constant, DEFAULT_VALUE, which a static block sets to zero.
 */
package unnamed;

public final class Defaults extends PlayServicesUtils {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}

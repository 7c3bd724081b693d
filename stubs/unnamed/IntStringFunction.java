package unnamed;

/**
 * Stand-in for the unidentified (int, String) -> int strategy interface that IdentityFunction
 * implements (its library is not served). Only the member its caller uses.
 */
public interface IntStringFunction {
    int apply(int value, String element);
}

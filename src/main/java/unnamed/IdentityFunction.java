/*
 * An IntStringFunction that returns its int argument unchanged and ignores the string; INSTANCE is
 * a shared instance.
 */
package unnamed;

public final class IdentityFunction implements IntStringFunction {

    public static final IntStringFunction INSTANCE = new IdentityFunction();

    @Override
    public final int apply(int lessThanLength, String elementBeingAdded) {
        return lessThanLength;
    }
}

package unnamed;

/**
 * Stateless factory; share INSTANCE instead of creating new ones.
 */
public final class EmptyFactory implements Factory
{
    public static final EmptyFactory INSTANCE = new EmptyFactory();
}

package unnamed;

/**
 * Combines indexed access with Releasable, so holders are expected to release it when done.
 */
public interface TypedSource<T> extends IntAccessor<T>, Releasable {
}

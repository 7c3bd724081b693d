package unnamed;

/**
 * Stand-in for the unidentified marker interface that EmptyFactory implements (no members are
 * used; dagger.internal.Factory does not fit, as EmptyFactory has no get()).
 */
public interface Factory {
}

package unnamed;

public interface IntAccessor<T> extends ValueAccessor<T> {
    /**
     * Gives the int offset for the given index.
     */
    int getOffset(int i);
}

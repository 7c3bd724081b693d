package unnamed;

/**
 * Combines IntAccessor and Versioned under one type and adds no members of its own.
 */
public interface TypedSource2<T> extends IntAccessor<T>, Versioned {

}

package unnamed;

import org.reactivestreams.Subscription;

/**
 * Combines IntAccessor and Subscription under one type and adds no members of its own.
 */
public interface TypedSource2<T> extends IntAccessor<T>, Subscription {

}

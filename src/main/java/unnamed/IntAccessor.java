/*
 * SimpleQueue that also takes part in RxJava operator fusion through requestFusion and its mode
 * value.
 */
package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;

public interface IntAccessor<T> extends SimpleQueue<T> {
    int requestFusion(int i);
}

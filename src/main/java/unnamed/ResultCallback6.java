/*
 * Reactive Streams Subscriber that restates the onSubscribe contract.
 */
package unnamed;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface ResultCallback6<T> extends Subscriber<T> {
    @Override
    void onSubscribe(Subscription result);
}

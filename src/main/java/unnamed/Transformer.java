/*
 * Turns a Flowable of upstream items into a Publisher of downstream items.
 */
package unnamed;

import io.reactivex.Flowable;
import org.reactivestreams.Publisher;

public interface Transformer<Upstream, Downstream> {
    Publisher<Downstream> apply(Flowable<Upstream> upstream);
}

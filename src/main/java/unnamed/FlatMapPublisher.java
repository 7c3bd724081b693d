/*
 * A Flowable that, at each subscription, applies a mapper to one fixed value and relays the
 * Publisher it returns. Publishers that are also Callable are read directly instead of being
 * subscribed to. A null result from such a Publisher completes the subscriber empty, and a value
 * is emitted through a ScalarSubscription. Failures from the mapper or from call() are reported as
 * onError.
 */
package unnamed;

import io.reactivex.internal.subscriptions.ScalarSubscription;

import java.util.Objects;
import java.util.concurrent.Callable;
import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.subscriptions.EmptySubscription;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class FlatMapPublisher<T, R> extends Flowable<R> {

    public final Function<? super T, ? extends Publisher<? extends R>> mapper;

    public final T source;

    public FlatMapPublisher(T source, Function<? super T, ? extends Publisher<? extends R>> mapper) {

        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> actual) {
        EmptySubscription empty;
        Object mapped;
        Publisher publisher;

        empty = EmptySubscription.INSTANCE;

        try {
            mapped = this.mapper.apply(this.source);
            Objects.requireNonNull(mapped, "The mapper returned a null Publisher");
            publisher = (Publisher) mapped;
        } catch (Throwable th) {
            // Reactive Streams requires onSubscribe before any other signal, so the empty
            // subscription is delivered before the error.
            actual.onSubscribe(empty);
            actual.onError(th);

            return;
        }

        if (publisher instanceof Callable) {
            Object value;

            try {
                value = ((Callable) publisher).call();
            } catch (Throwable e) {
                // Fatal errors such as VirtualMachineError are rethrown here instead of being
                // passed to onError.
                Exceptions.throwIfFatal(e);
                actual.onSubscribe(empty);
                actual.onError(e);

                return;
            }

            if (value == null) {
                actual.onSubscribe(empty);
                actual.onComplete();

                return;
            } else {
                // ScalarSubscription emits the single value when the subscriber first requests a
                // positive amount, then completes.
                actual.onSubscribe(new ScalarSubscription<>(actual, (R) value));
            }
        } else {
            publisher.subscribe(actual);
        }
    }
}

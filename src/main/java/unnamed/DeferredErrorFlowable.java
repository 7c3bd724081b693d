/*
 * A Flowable that emits no items. For each subscriber it calls the supplier at subscribe time and
 * signals the resulting Throwable as onError, so every subscription can get a fresh error
 * instance.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import org.reactivestreams.Subscriber;

public final class DeferredErrorFlowable<T> extends Flowable<T> {

    public final Callable<? extends Throwable> throwableSupplier;

    public DeferredErrorFlowable(Callable<? extends Throwable> throwableSupplier) {
        this.throwableSupplier = throwableSupplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        Throwable error;

        try {
            // A null result makes requireNonNull throw NullPointerException, and that exception
            // becomes the delivered error, as does anything thrown by call().
            Object o = throwableSupplier.call();
            Objects.requireNonNull(o, "Callable returned null throwable. " +
                    "Null values are generally not allowed in 2.x operators and sources.");
            error = (Throwable)o;
        } catch (Throwable t) {
            error = t;
            // Fatal throwables are rethrown here instead of being delivered to the subscriber.
            Exceptions.throwIfFatal(error);
        }
        // Reactive Streams requires onSubscribe before any other signal; EmptySubscription ignores
        // requests, since nothing will ever be emitted.
        s.onSubscribe(EmptySubscription.INSTANCE);
        s.onError(error);
    }
}

package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class DeferredErrorFlowable<T> extends Source<T> {

    public final Callable<? extends Throwable> throwableSupplier;

    public DeferredErrorFlowable(Callable<? extends Throwable> throwableSupplier) {
        this.throwableSupplier = throwableSupplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        Throwable error;

        try {
            // Called on every subscription, so each subscriber gets a freshly created error.
            Object o = throwableSupplier.call();
            Objects.requireNonNull(o, "Callable returned null throwable. " +
                    "Null values are generally not allowed in 2.x operators and sources.");
            error = (Throwable)o;
        } catch (Throwable t) {
            error = t;
            ParcelUtils.throwIfFatal(error);
        }
        // onSubscribe must come before onError under the subscriber protocol.
        s.onSubscribe(NoOpSubscription.INSTANCE);
        s.onError(error);
    }
}

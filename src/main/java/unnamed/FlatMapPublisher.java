package unnamed;

import io.reactivex.internal.subscriptions.ScalarSubscription;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class FlatMapPublisher<T, R> extends Source<R> {

    public final MapperFunction<? super T, ? extends Flow<? extends R>> mapper;

    public final T source;

    public FlatMapPublisher(T source, MapperFunction<? super T, ? extends Flow<? extends R>> mapper) {

        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(FlowSubscriber<? super R> actual) {
        NoOpSubscription empty;
        Object mapped;
        Flow publisher;

        empty = NoOpSubscription.INSTANCE;

        try {
            mapped = this.mapper.apply(this.source);
            Objects.requireNonNull(mapped, "The mapper returned a null Publisher");
            publisher = (Flow) mapped;
        } catch (Throwable th) {
            actual.onSubscribe(empty);
            actual.onError(th);

            return;
        }

        if (publisher instanceof Callable) {
            Object value;

            try {
                value = ((Callable) publisher).call();
            } catch (Throwable e) {
                ParcelUtils.throwIfFatal(e);
                actual.onSubscribe(empty);
                actual.onError(e);

                return;
            }

            if (value == null) {
                actual.onSubscribe(empty);
                actual.onComplete();

                return;
            } else {
                actual.onSubscribe(new ScalarSubscription<>(actual, value));
            }
        } else {
            publisher.subscribe(actual);
        }
    }
}

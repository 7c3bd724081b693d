/*
 * Applies a mapper to every value flowing from a source to a subscriber, choosing a conditional or
 * a plain wrapping subscriber depending on what the downstream supports. Both wrappers reject null
 * mapper results and route mapper failures to fail. When the upstream runs in a fused queue mode,
 * onNext only forwards a null signal and the mapper is applied inside poll instead.
 */
package unnamed;

import java.util.Objects;

/**
 * Maps the values of the source Source through a function.
 * @param <T> the source value type
 * @param <U> the output value type
 */
public final class MapPublisher<T, U> extends AbstractFlowable<T, U> {


    /** The mapper function. */
    public final MapFunction<? super T, ? extends U> mapper;

    public MapPublisher(Source<T> source,
                        MapFunction<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber<? super U> s) {
        // A conditional downstream gets a wrapper that also supports tryOnNext, so the per-item
        // acceptance result can pass back upstream.
        if (s instanceof ConditionalSubscriber) {
            source.subscribe(new MapConditionalSubscriber<>((ConditionalSubscriber<? super U>)s, mapper));
        } else {
            source.subscribe(new MapSubscriber<T, U>(s, mapper));
        }
    }

    public static final class MapConditionalSubscriber<T, U>
            extends BaseConditionalSubscriber<T, U> {


        public final MapFunction<? super T, ? extends U> mapper;

        public MapConditionalSubscriber(ConditionalSubscriber<? super U> actual, MapFunction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        /**
         * Fusion negotiation is delegated unchanged to the base class's fuse helper.
         */
        @Override
        public int requestFusion(int mode) {
            return fuse(mode);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // With a nonzero sourceMode the item is not mapped here; null is passed on, and the
            // real value is mapped when the downstream calls poll.
            if (sourceMode != 0) {
                actual.onNext(null);
                return;
            }

            U v;

            try {
                // A null mapper result becomes a NullPointerException, which is caught along with
                // any other mapper failure and passed to fail.
                v = Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }

            actual.onNext(v);
        }

        /**
         * Returns false once done; after a mapper failure it returns true, and otherwise it
         * returns the downstream's own tryOnNext answer.
         */
        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            U v;

            try {
                v = Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return true;
            }

            return actual.tryOnNext(v);
        }

        /**
         * An empty queue yields null; mapper exceptions here are not caught and reach the caller
         * of poll.
         */
        @Override
        public U poll() {
            T t = queue.poll();
            return t != null ? Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }


    }

    public static final class MapSubscriber<T, U> extends BaseSubscriber<T, U> {


        public final MapFunction<? super T, ? extends U> mapper;

        public MapSubscriber(Subscriber<? super U> actual, MapFunction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public int requestFusion(int mode) {
            return fuse(mode);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            if (sourceMode != 0) {
                actual.onNext(null);
                return;
            }

            U v;

            try {
                v = Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }

            actual.onNext(v);
        }


        @Override
        public U poll() {
            T t = queue.poll();
            return t != null ? Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }


    }
}

/*
 * Emits queued items to a subscriber as far as requests allow and completes it when the queue is
 * exhausted; the state packs a flag in the sign bit and the request count in the other 63 bits.
 * Returns true once it has stopped for good and false when requests run out.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BooleanSupplier;
import org.reactivestreams.Subscriber;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

public final class BackpressureDrain {

    public static <T> boolean drain(long r,
                                    Subscriber<? super T> a,
                                    Queue<T> q,
                                    AtomicLong state,
                                    BooleanSupplier source) {
        // e starts at the sign bit of r, so with r = Long.MIN_VALUE | 3 three items are emitted
        // before e equals r.
        long e = r & Long.MIN_VALUE;

        for (;;) {

            while (e != r) {
                boolean d;

                try {
                    d = source.getAsBoolean();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // A non-fatal exception from the check is treated as a true result.
                    d = true;
                }

                if (d) {
                    return true;
                }

                T v = q.poll();

                if (v == null) {
                    a.onComplete();
                    return true;
                }

                a.onNext(v);

                e++;
            }

            boolean d;

            try {
                d = source.getAsBoolean();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                d = true;
            }

            if (d) {
                return true;
            }

            if (q.isEmpty()) {
                a.onComplete();
                return true;
            }

            r = state.get();
            if (r == e) {
                // Only the emitted count is subtracted; if no requests remain, the drain ends with
                // false.
                r = state.addAndGet(-(e & Long.MAX_VALUE));

                if ((r & Long.MAX_VALUE) == 0L) {
                    return false;
                }

                e = r & Long.MIN_VALUE;
            }
        }
    }
}

/*
 * Closeable persistence contract for transport events keyed by TransportContext. Events are
 * persisted, counted, loaded and deleted per context, and each context also keeps a last-sent
 * timestamp. Failures are recorded for a batch of persisted events at once.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import java.io.Closeable;

public abstract interface EventStore
        extends Closeable {
    /**
     * Returns transport contexts, not events.
     */
    public abstract Iterable<TransportContext> getAllEvents();

    public abstract PersistedEvent persist(TransportContext transportContext, EventInternal event);

    public abstract int count();

    public abstract Iterable<PersistedEvent> loadEvents(TransportContext transportContext);

    public abstract void deleteEvents(Iterable<PersistedEvent> events);

    /**
     * Returns true if and only if we have pending events for the given context, else false.
     */
    public abstract boolean hasPendingEvents(TransportContext transportContext);

    public abstract long getLastSentTime(TransportContext transportContext);

    public abstract void setLastSentTime(TransportContext transportContext, long timestamp);

    public abstract void recordFailure(Iterable<PersistedEvent> events);
}

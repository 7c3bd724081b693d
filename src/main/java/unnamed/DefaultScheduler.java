/*
 * Scheduler that wraps each event, with its transport context and callback, into an
 * EventScheduleTask and hands it to the injected executor. The task receives this scheduler and
 * reaches the clock, work initializer, event store and synchronization guard through its public
 * fields. The constructor only stores these collaborators.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.TransportScheduleCallback;

public class DefaultScheduler implements Scheduler {
    /**
     * Uses TransportRuntime's class name, so log output appears under that logger rather than this
     * class.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final Callback2 workInitializer;
    public final ValueLookup clock;
    public final EventStore eventStore;
    public final TaskExecutor synchronizationGuard;

    @Inject
    public DefaultScheduler(
            Executor executor,
            ValueLookup clock,
            Callback2 workInitializer,
            EventStore eventStore,
            TaskExecutor synchronizationGuard) {

        this.executor = executor;
        this.clock = clock;
        this.workInitializer = workInitializer;
        this.eventStore = eventStore;
        this.synchronizationGuard = synchronizationGuard;

    }

    @Override
    public void schedule(TransportContext transportContext, EventInternal eventEvent, TransportScheduleCallback callback) {
        executor
                .execute(
                        new EventScheduleTask(this, transportContext, callback, eventEvent));
    }
}

package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

/**
 * Scheduler that hands each event to the injected executor, so schedule returns without waiting
 * for the work.
 */
public class DefaultScheduler implements Scheduler {
    /**
     * The logger is named after EventRuntime, not this class, so its output appears under that
     * name.
     */
    public static final Logger LOGGER = Logger.getLogger(EventRuntime.class.getName());
    public final Executor executor;
    public final WorkInitializer workInitializer;
    public final ClockProvider clock;
    public final EventStore eventStore;
    public final SynchronizationGuard synchronizationGuard;

    @Inject
    public DefaultScheduler(
            Executor executor,
            ClockProvider clock,
            WorkInitializer workInitializer,
            EventStore eventStore,
            SynchronizationGuard synchronizationGuard) {

        this.executor = executor;
        this.clock = clock;
        this.workInitializer = workInitializer;
        this.eventStore = eventStore;
        this.synchronizationGuard = synchronizationGuard;

    }

    /**
     * Runs asynchronously; the callback is invoked from ScheduleTask on the executor's thread, not
     * the caller's.
     */
    @Override
    public void schedule(TransportContext transportContext, Event eventEvent, ScheduleCallback callback) {
        executor
                .execute(
                        new ScheduleTask(this, transportContext, callback, eventEvent));
    }
}

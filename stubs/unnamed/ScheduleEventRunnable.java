package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stand-in for transport-runtime's DefaultScheduler critical-section lambda (lambda$schedule$0, no
 * public class): stores the event, then schedules its context for upload.
 */
public final class ScheduleEventRunnable implements TaskExecutor.ResultSupplier {
    public final DefaultScheduler scheduler;
    public final TransportContext transportContext;
    public final EventInternal event;

    public ScheduleEventRunnable(DefaultScheduler scheduler, TransportContext transportContext, EventInternal event) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public Object supply() {
        scheduler.eventStore.persist(transportContext, event);
        scheduler.workInitializer.dispatch(transportContext, 1);
        return null;
    }
}

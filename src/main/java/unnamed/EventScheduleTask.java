/*
 * Schedules one event on the transport backend named by its context and reports the outcome to a
 * callback. run looks the backend up by name through scheduler.clock. It then hands a
 * ScheduleEventRunnable carrying the backend-decorated event to the synchronization guard. Finally
 * it calls onSchedule with null on success or with the exception on failure.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.TransportScheduleCallback;

public final class EventScheduleTask implements Runnable {
    public final DefaultScheduler scheduler;
    public final TransportContext request;
    public final TransportScheduleCallback completion;
    public final EventInternal payload;

    public EventScheduleTask(DefaultScheduler scheduler, TransportContext job, TransportScheduleCallback taskCompletion, EventInternal eventPayload) {
        this.scheduler = scheduler;
        this.request = job;
        this.completion = taskCompletion;
        this.payload = eventPayload;
    }

    @Override
    public void run() {
        DefaultScheduler scheduler = this.scheduler;
        TransportContext request = this.request;
        TransportScheduleCallback completion = this.completion;
        EventInternal payload = this.payload;
        try {
            TransportBackend transport = scheduler.clock.get(request.getBackendName());
            // An unregistered backend name is not thrown; it reaches the caller only as an
            // IllegalArgumentException passed to the callback.
            if (transport == null) {
                String message = String.format("Transport backend '%s' is not registered", request.getBackendName());
                DefaultScheduler.LOGGER.warning(message);
                completion.onSchedule(new IllegalArgumentException(message));
            } else {
                scheduler.synchronizationGuard.execute(new ScheduleEventRunnable(scheduler, request, transport.decorate(payload)));
                completion.onSchedule(null);
            }
        } catch (Exception e) {
            // Any other exception, including one from decorate or execute, is logged and given to
            // the callback instead of escaping run.
            DefaultScheduler.LOGGER.warning(StringBuilderUtils.newStringBuilder("Error scheduling event ").append(e.getMessage()).toString());
            completion.onSchedule(e);
        }
    }
}

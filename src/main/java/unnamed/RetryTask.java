/*
 * Completes one send attempt of queued events, and the path depends on the result status. A
 * transient error records the events as failed and reschedules with an incremented attempt count.
 * Any other status deletes the events and, on OK, records the next allowed send time. It then
 * reschedules at attempt 1 if events are still pending. It always returns null, so only its
 * effects on the event store and the work scheduler matter.
 */
package unnamed;

public final class RetryTask implements SyncGuard.ResultSupplier {
    public final ServiceContext context;
    public final Result result;
    public final Iterable queue;
    public final Job scheduler;
    public final int attempt;

    public RetryTask(ServiceContext context, Result result, Iterable queue, Job scheduler, int attempt) {
            this.context = context;
            this.result = result;
            this.queue = queue;
            this.scheduler = scheduler;
            this.attempt = attempt;
    }

    @Override
    public Object supply() {
        ServiceContext context = this.context;
        Result result = this.result;
        Iterable queue = this.queue;
        Job scheduler = this.scheduler;
        int attempts = this.attempt;

        // On a transient error the queued events are recorded as failed rather than deleted, and
        // the job is rescheduled with attempt + 1.
        if (result.getStatus() == Result.Status.TRANSIENT_ERROR) {
            context.eventStore.recordFailure(queue);
            context.workScheduler.schedule(scheduler, attempts + 1);
        } else {
            context.eventStore.deleteEvents(queue);
            if (result.getStatus() == Result.Status.OK)
                context.eventStore.setLastSentTime(scheduler, result.getWaitMillis() + context.clock.getTime());
            if (context.eventStore.hasPendingEvents(scheduler))
                context.workScheduler.schedule(scheduler, 1);
        }
        return null;
    }
}

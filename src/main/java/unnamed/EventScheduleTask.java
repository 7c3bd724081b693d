package unnamed;

public final class EventScheduleTask implements Runnable {
    public final BackendScheduler scheduler;
    public final Job request;
    public final TaskCompletion completion;
    public final EventPayload payload;

    public EventScheduleTask(BackendScheduler scheduler, Job job, TaskCompletion taskCompletion, EventPayload eventPayload) {
        this.scheduler = scheduler;
        this.request = job;
        this.completion = taskCompletion;
        this.payload = eventPayload;
    }

    @Override
    public void run() {
        BackendScheduler scheduler = this.scheduler;
        Job request = this.request;
        TaskCompletion completion = this.completion;
        EventPayload payload = this.payload;
        try {
            // A backend name with no registered entry completes with IllegalArgumentException and
            // schedules nothing.
            EventBackend transport = scheduler.clock.get(request.getBackendName());
            if (transport == null) {
                String message = String.format("Transport backend '%s' is not registered", request.getBackendName());
                BackendScheduler.LOGGER.warning(message);
                completion.complete(new IllegalArgumentException(message));
            } else {
                scheduler.synchronizationGuard.execute(new ScheduleEventRunnable(scheduler, request, transport.decorate(payload)));
                // Success is reported once execute returns, after the decorated payload has been
                // handed over.
                completion.complete(null);
            }
        } catch (Exception e) {
            BackendScheduler.LOGGER.warning(StringBuilderUtils.newStringBuilder("Error scheduling event ").append(e.getMessage()).toString());
            completion.complete(e);
        }
    }
}

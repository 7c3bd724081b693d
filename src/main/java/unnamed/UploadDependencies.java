/*
 * Injected bundle of an executor, an event store, a Callback2 config and a TaskExecutor clock,
 * built through the @Inject constructor and read through its final fields.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class UploadDependencies
{
    public final Executor executor;
    public final EventStore store;
    public final Callback2 config;
    public final TaskExecutor clock;

    @Inject
    public UploadDependencies(Executor executor,
                               EventStore store,
                               Callback2 config,
                               TaskExecutor clock)
    {
        this.executor = executor;
        this.store = store;
        this.config = config;
        this.clock = clock;
    }
}

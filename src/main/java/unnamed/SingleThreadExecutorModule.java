/*
 * Provider whose get builds a new single-thread executor on every call, with threads from
 * BackgroundThreadFactory.INSTANCE, and returns it as a plain Object.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorModule implements Provider2 {
    @Override
    public final Object get() {
        ExecutorService service = Executors.newSingleThreadExecutor(BackgroundThreadFactory.INSTANCE);
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}

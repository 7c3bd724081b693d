/*
 * Supplies a fresh single-thread executor wrapped in WrappingExecutor on each get call, and
 * INSTANCE is a shared provider.
 */
package unnamed;

import java.util.concurrent.Executors;

import javax.inject.Provider;

public final class ExecutorFactory implements Provider
{
    @Override
    public Object get() {
        return new WrappingExecutor(Executors.newSingleThreadExecutor());
    }

    public static final ExecutorFactory INSTANCE = new ExecutorFactory();
}

/*
 * Dependency-injection factory that builds an UploadDependencies from four providers. get() asks
 * each provider once per call and passes the results to a new UploadDependencies, so nothing is
 * cached here. Whether instances are shared depends on the providers themselves.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class UploadDependenciesFactory implements Provider {
    public final Provider<Executor> executorProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<Callback2> schedulerProvider;
    public final Provider<TaskExecutor> guardProvider;

    public UploadDependenciesFactory(Provider<Executor> executorProvider, Provider<EventStore> storeProvider, Provider<Callback2> schedulerProvider, Provider<TaskExecutor> guardProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
        this.guardProvider = guardProvider;
    }


    @Override
    public Object get() {
        // The providers are called in constructor order: executor, store, scheduler, then guard.
        return new UploadDependencies(this.executorProvider.get(), this.storeProvider.get(), this.schedulerProvider.get(), this.guardProvider.get());
    }
}

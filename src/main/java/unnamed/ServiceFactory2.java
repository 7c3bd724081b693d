/*
 * Builds a new AssetPackHandler on each get call. The primary service and the storage provider are
 * fetched right away, while the Config provider is wrapped so it is fetched only when first used.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class ServiceFactory2 implements Provider2 {
    public final Provider2<PrimaryService> primaryProvider;
    public final Provider2<Config> serviceProvider;
    public final Provider2<StorageProvider> storageProvider;

    public ServiceFactory2(Provider2<PrimaryService> primaryProvider, Provider2<Config> serviceProvider, Provider2<StorageProvider> storageProvider) {
        this.primaryProvider = primaryProvider;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        Object primary = this.primaryProvider.get();
        // DoubleCheck.lazy fetches the Config at most once per handler, on first get, and is
        // thread safe.
        Lazy lazyServiceProvider = DoubleCheck.lazy(this.serviceProvider);
        StorageProvider storageProvider = this.storageProvider.get();
        return new AssetPackHandler((PrimaryService) primary,
                lazyServiceProvider,
                storageProvider);
    }
}

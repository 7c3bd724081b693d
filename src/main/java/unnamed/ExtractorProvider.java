/*
 * Builds a PackFileStore rooted in the app's external files directory from six providers: a name,
 * a cache value, an executor value, a Context, a storage helper and an Executor. Every get() call
 * reads the providers again and returns a new store.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class ExtractorProvider implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<CacheValue> cacheProvider;
    public final Provider2<StorageHelper> storageProvider;
    public final Provider2<ExecutorValue> executorValueProvider;
    public final Provider2<Executor> executorProvider;
    public final Provider2<String> nameProvider;

    public ExtractorProvider(Provider2<String> provider2, Provider2<CacheValue> provider22, Provider2<ExecutorValue> provider23, Provider2<Context> provider24, Provider2<StorageHelper> provider25, Provider2<Executor> provider26) {
        this.nameProvider = provider2;
        this.cacheProvider = provider22;
        this.executorValueProvider = provider23;
        this.contextProvider = provider24;
        this.storageProvider = provider25;
        this.executorProvider = provider26;
    }

    @Override // unnamed.Provider2
    public final Object get() {
        String str = this.nameProvider.get();
        CacheValue cacheValue = (CacheValue) this.cacheProvider.get();
        ExecutorValue executorValue = (ExecutorValue) this.executorValueProvider.get();
        // The context provider is cast to ContextWrapper, so any other Provider2 implementation
        // fails here with ClassCastException.
        Context context = ((ContextWrapper) this.contextProvider).get();
        StorageHelper storageHelper = (StorageHelper) this.storageProvider.get();
        // DoubleCheck.lazy defers fetching the Executor until first use and then keeps that one
        // instance.
        Lazy lazyExecutor = DoubleCheck.lazy(this.executorProvider);
        Object lock = PackFileStore.lock;
        File file;
        // A null name puts the store directly in the external files directory; otherwise it is a
        // subdirectory with that name. getExternalFilesDir returns null when external storage is
        // unavailable, and new File(null, name) then yields a path relative to the working
        // directory.
        if (str != null) {
            file = new File(context.getExternalFilesDir(null), str);
        } else {
            file = context.getExternalFilesDir(null);
        }
        return new PackFileStore(file, cacheValue, executorValue, context, storageHelper, lazyExecutor);
    }
}

package unnamed;

import android.content.Context;

import dagger.Lazy;

import java.io.File;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the store of pack files under the external files directory. */
public class PackFileStore {
    public static final Object lock = new Object();

    public PackFileStore(File directory, CacheValue cache, ExecutorValue executorValue, Context context, StorageHelper storage, Lazy executor) {
    }
}

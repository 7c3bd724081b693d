package unnamed;

import dagger.Lazy;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the object ServiceFactory2 builds. */
public class AssetPackHandler {
    public AssetPackHandler(PrimaryService primary, Lazy<Config> config, StorageProvider storage) {
    }
}

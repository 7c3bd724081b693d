package unnamed;

import dagger.Lazy;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the object ProviderHolder builds from a lazy Config. */
public class ProviderResult {
    public ProviderResult(Lazy<Config> config) {
    }
}

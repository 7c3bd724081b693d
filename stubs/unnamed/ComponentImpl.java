package unnamed;

import dagger.Lazy;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the asset-packs component built by ComponentFactory. */
public class ComponentImpl {
    public ComponentImpl(ConfigValue config, Lazy settings, Lazy cache, ExecutorValue executor) {
    }
}

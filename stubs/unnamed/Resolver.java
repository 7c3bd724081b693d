package unnamed;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): a task run by the extractor session store. */
public interface Resolver {
    Object resolve();
}

package unnamed;

/** Stand-in for Play Core's com.google.android.play.core.assetpacks.AssetPackLocation (asset packs, not served). */
public abstract class PackLocation {
    public abstract String getAssetsPath();

    public abstract int getPackStorageMethod();

    public abstract String getPath();
}
